/*
 * Shows a list of strings, each with an edit icon and a delete icon, and passes icon taps by
 * adapter position to the QuantityListener. The string list is the constructor's reference, so
 * changes the caller makes appear after a notify call. Device settings can be supplied after
 * construction through setSettings.
 */
package app.adapters;

import app.listeners.QuantityListener;
import app.listeners.ValueCallback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private DeviceSettingEntity settings;
    private ValueCallback2 itemListener;
    private QuantityListener actionListener;
    private List<String> items = new ArrayList<>();


    public StringListAdapter2(
            Context context,
            ValueCallback2 listener,
            List<String> items,
            QuantityListener actionListener) {
        this.context = context;
        this.itemListener = listener;
        this.actionListener = actionListener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSettings(DeviceSettingEntity settings) {
        this.settings = settings;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a StringViewHolder for every view
        // type.
        StringViewHolder viewHolder = (StringViewHolder) holder;
        viewHolder.label.setText(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.string_list_item2, parent, false);
        StringViewHolder holder = new StringViewHolder(view);
        return holder;
    }

    class StringViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        ImageView editIcon;
        ImageView deleteIcon;

        public StringViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
            // The listeners are set once per holder and read the position at tap time, so a
            // recycled holder reports its current row. Delete maps to onIncrement and edit maps to
            // onDecrement.
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onIncrement(getAdapterPosition());
                }
            });
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onDecrement(getAdapterPosition());
                }
            });
        }

        private void bindViews(View itemView) {
            label = itemView.findViewById(R.id.name);
            editIcon = itemView.findViewById(R.id.edit);
            deleteIcon = itemView.findViewById(R.id.delete);
        }
    }
}
