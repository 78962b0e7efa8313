/*
 * Fills a grid of menu tiles from MenuModel entries, each with a string title, an icon and an
 * optional tint. The click listener is attached once per holder when it is created. On a tap the
 * holder looks up the current item and reports its unique menu id and position through
 * ValueCallback2.onUpdated.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.MenuModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private List<MenuModel> menuItems;
    private Context context;
    private ValueCallback2  listener;

    public MenuAdapter(Context context, List<MenuModel> menuItems, ValueCallback2 listener) {
        this.context = context;
        this.menuItems = menuItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the grid shows no tiles instead of failing.
        return menuItems != null ? menuItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MenuModel menuModel = menuItems.get(position);
        if (Utils.isObjNotNull(menuModel))
            holder.bind(menuModel);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_menu_grid, parent, false);
        return new MenuViewHolder(view);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        RelativeLayout container;

        public MenuViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            container.setOnClickListener(this::onItemClick);
        }

        private void bind(MenuModel menu) {
            titleView.setText(context.getString(menu.getNameStringId()));
            iconView.setImageDrawable(ContextCompat.getDrawable(context, menu.getIconResourceId()));
            // A tint resource id of 0 means no tint; otherwise the icon's pixels are recoloured
            // with SRC_IN, so the tint follows the icon's shape.
            if (menu.getTintColor() != 0) {
                iconView.setColorFilter(ContextCompat.getColor(context, menu.getTintColor()), PorterDuff.Mode.SRC_IN);
            }
        }

        private void findViews(View view) {
            iconView = view.findViewById(R.id.img_menu_grid);
            titleView = view.findViewById(R.id.txt_menu_grid);
            container = view.findViewById(R.id.ll_menu_grid);
        }

        private void onItemClick(View view) {
            int pos = getAdapterPosition();
            // Position -1 means the holder is not currently bound to an adapter position, for
            // example while it is being removed, so the tap is ignored. The third argument passed
            // to the callback is always null.
            if (pos != -1 && listener != null)
                listener.onUpdated(menuItems.get(getAdapterPosition()).getUniqueMenuId(), getAdapterPosition(), null);
        }
    }
}
