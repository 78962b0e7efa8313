/*
 * Shows a plain list of strings as tappable rows and reports the tapped string and its position to
 * a listener. Each row's text goes through Utils.getAccountName before display, while the listener
 * receives the raw string from the list. Rows come from setItems, which replaces the list and
 * redraws every row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {

    //region ################################ Fields #################################### //

    private final StringClickListener listener;
    private final Context context;
    /**
     * Starts empty so that getItemCount returns 0 until setItems is called.
     */
    private List<String> items = new ArrayList<>();

    //endregion

    //region ##################### Construction / Data Binding ############################## //

    public StringListAdapter(Context context, StringClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_name, parent, false);
        return new StringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StringViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    //endregion

    //region #################################### Data ###################################### //

    public void setItems(List<String> items) {
        // The given list is kept by reference, so later changes the caller makes to it show only
        // after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class StringViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        RelativeLayout rowLayout;

        public StringViewHolder(@NonNull View itemView) {
            super(itemView);

            bindViews(itemView);

            // Taps are taken on the root layout found by id, not on itemView itself.
            rowLayout.setOnClickListener(view -> onItemClick(view));
        }

        private void bindViews(View itemView) {
            rowLayout = itemView.findViewById(R.id.itemRootLayout);
            nameView = itemView.findViewById(R.id.itemNameTextView);
        }

        private void onItemClick(View view){
            // Utils.shouldClickButton runs before the position check, so it also runs for taps
            // that are then dropped.
            Utils.shouldClickButton(view);

            int position = getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, seen while the row is no longer in the adapter, for
            // example in the middle of a removal, and such taps are ignored.
            if(position != -1) {
                listener.onItemClick(items.get(position), position);
            }
        }

        public void bind(String name) {
            // Only the displayed text is mapped; the listener still gets the unmapped value from
            // items.
            nameView.setText(Utils.getAccountName(context,name));
        }
    }

    //endregion

    //region #################################### Interface ################################# //

    public interface StringClickListener {
        void onItemClick(String category, int position);
    }

    //endregion
}
