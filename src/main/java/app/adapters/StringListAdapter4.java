/*
 * Shows a list of strings, one label per row, with an edit button and a delete button on each row
 * that report the row's position to a QuantityListener. Binding only sets the label text from the
 * list given to the constructor. That list is held directly and must not be null, because
 * getItemCount calls size on it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final QuantityListener itemListener;
    private List<String> items = new ArrayList<>();
    private Context context;
    private ValueCallback2 listener;
    private DeviceSettingEntity deviceSetting;

    public StringListAdapter4(Context context, ValueCallback2 listener, List<String> items, QuantityListener itemListener) {
        this.context = context;
        this.listener = listener;
        this.itemListener = itemListener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StringViewHolder holder1 = (StringViewHolder) holder;
        // The cast holds because onCreateViewHolder only ever creates StringViewHolder.
        holder1.labelView.setText(items.get(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v4 = LayoutInflater.from(context).inflate(R.layout.string_list_item4, parent, false);
        return new StringViewHolder(v4);
    }

    class StringViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        ImageView editButton, deleteButton;

        public StringViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);

            // The delete button reports through onIncrement and the edit button through
            // onDecrement, so an implementation of QuantityListener must treat onIncrement as
            // delete and onDecrement as edit.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects any moves made since the
                    // row was bound.
                    itemListener.onIncrement(getAdapterPosition());
                }
            });
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onDecrement(getAdapterPosition());
                }
            });
        }

        private void findViews(View view) {
            labelView = view.findViewById(R.id.label_view);
            editButton = view.findViewById(R.id.button_edit);
            deleteButton = view.findViewById(R.id.button_delete);

        }
    }
}
