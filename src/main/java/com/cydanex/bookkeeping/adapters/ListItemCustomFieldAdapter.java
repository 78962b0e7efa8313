/*
 * Lists custom field names in a RecyclerView, one row per string, each row with an edit icon and a
 * delete icon. Icon clicks go to the QuantityListener with the row's position: the delete icon
 * calls onIncrement and the edit icon calls onDecrement.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;

import app.listeners.QuantityListener;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.List;

public class ListItemCustomFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> fieldNames = new ArrayList<>();

    private ContextMenuClickCallBack listener;
    private QuantityListener actionListener;
    private DeviceSettingEntity deviceSetting;

    public ListItemCustomFieldAdapter(Context context, ContextMenuClickCallBack listener, List<String> fieldNames, QuantityListener actionListener){
        this.context = context;
        this.listener = listener;
        this.actionListener = actionListener;
        // The caller's list replaces the empty default without being copied. It must be non-null
        // for getItemCount, and later changes to it appear only after a notify call.
        this.fieldNames = fieldNames;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_custom_field_adapter, parent, false);
        return new CustomViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns a CustomViewHolder.
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        customViewHolder.fieldNameTV.setText(fieldNames.get(position));
    }

    @Override
    public int getItemCount() {
        return fieldNames.size();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fieldNameTV)
        TextView fieldNameTV;
        @BindView(R.id.editIV)
        ImageView editIV;
        @BindView(R.id.deleteIV)
        ImageView deleteIV;

        public CustomViewHolder(View itemView) {
            super(itemView);
            // Listeners are set once per holder, not once per bind, so they read the position at
            // click time. getAdapterPosition gives RecyclerView.NO_POSITION while the holder has
            // no current position.
            ButterKnife.bind(this, itemView);

            deleteIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A delete tap calls onIncrement, so the receiver tells the two icons apart
                    // only by which method fires.
                    actionListener.onIncrement(getAdapterPosition());
                }
            });

            editIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An edit tap calls onDecrement with the same kind of position.
                    actionListener.onDecrement(getAdapterPosition());
                }
            });
        }
    }
}
