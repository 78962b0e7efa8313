/*
 * Shows a list of strings, one text row per item, and reports taps through ItemSelectListener with
 * the tapped string and its position. setItems installs the items and the listener together; until
 * then the list is empty and there is no listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

//show List<String>
public class SimpleStringAdapter extends RecyclerView.Adapter<SimpleStringAdapter.StringViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called.
     */
    private List<String> items = new ArrayList<>();
    private ItemSelectListener listener;

    public SimpleStringAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        String item = items.get(position);
        // Text is set only when Utils.isStringNotNull accepts the item; otherwise the row keeps
        // its earlier text.
        if (Utils.isStringNotNull(item)) {
            holder.textView.setText(item);
        }
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_string, parent, false);
        StringViewHolder viewHolder = new StringViewHolder(view);
        return viewHolder;
    }


    /**
     * Keeps the given list by reference and redraws every row, so later edits to that list show
     * only after another notify.
     */
    public void setItems(List<String> items, ItemSelectListener listener) {
        this.items = items;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public interface ItemSelectListener {
        void onItemSelected(String item, int position);
    }

    class StringViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        private void bindViews(View itemView) {
            textView = itemView.findViewById(R.id.textView);
        }

        private StringViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at tap time and the listener from the latest setItems
                    // call.
                    listener.onItemSelected(items.get(getAdapterPosition()), getAdapterPosition());
                }
            });

        }
    }
}
