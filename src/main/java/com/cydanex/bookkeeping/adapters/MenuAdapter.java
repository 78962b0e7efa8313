/*
 * Shows the navigation drawer's menu entries from a list of MenuModel. Each row gets its name from
 * a string resource id, its icon from a drawable id, and an optional colour tint. A tap on a row
 * passes that entry's unique menu id and its position to the ValueCallback2 listener given to the
 * constructor.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.MenuModel;
import com.cydanex.bookkeeping.utilities.Utils;

import app.listeners.ValueCallback2;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<MenuModel> menus;

    private ValueCallback2 listener;

    public MenuAdapter(Context context, List<MenuModel> menus, ValueCallback2 listener) {
        this.context = context;
        this.menus = menus;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuAdapter.MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_navigation_drawer_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuAdapter.MenuViewHolder holder, int position) {
        MenuModel menuModel = menus.get(position);
        if (Utils.isObjNotNull(menuModel))
            holder.bindMenu(menuModel);
    }

    @Override
    public int getItemCount() {
        return menus != null ? menus.size() : 0;
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menuNameTv)
        TextView menuNameTv;
        @BindView(R.id.iconIV)
        ImageView iconIV;
        @BindView(R.id.menuLLayout)
        RelativeLayout menuLLayout;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            menuLLayout.setOnClickListener(this::onItemClick);
        }

        private void bindMenu(MenuModel menuModel) {
            menuNameTv.setText(context.getString(menuModel.getNameStringId()));
            iconIV.setImageDrawable(ContextCompat.getDrawable(context, menuModel.getIconResourceId()));

            // 0 means no tint is set. A nonzero value is resolved as a colour resource and applied
            // with SRC_IN, which paints the icon's opaque pixels in that colour.
            if (menuModel.getTintColor() != 0) {
                iconIV.setColorFilter(ContextCompat.getColor(context, menuModel.getTintColor()), PorterDuff.Mode.SRC_IN);
            }

        }

        private void onItemClick(View view) {
            // Ignores taps on rows that have no adapter position (-1) and taps made when no
            // listener was supplied.
            if (getAdapterPosition() != -1 && listener != null) {
                // The third onUpdated argument is always null here.
                listener.onUpdated(menus.get(getAdapterPosition()).getUniqueMenuId(), getAdapterPosition(), null);
            }
        }
    }
}
