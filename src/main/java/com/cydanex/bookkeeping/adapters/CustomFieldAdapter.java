/*
 * Lists custom field names, one row per name, and forwards taps on each row's edit and delete
 * icons as positions to a QuantityListener. The name list and both listeners arrive through the
 * constructor. The adapter only reads the list and never calls a notify method itself, so whoever
 * owns the list must signal its changes.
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

import java.util.ArrayList;
import java.util.List;

import app.listeners.QuantityListener;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

public class CustomFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<String> fieldNames = new ArrayList<>();

    private ContextMenuClickCallBack fieldSelectionListener;
    private QuantityListener fieldActionListener;
    private DeviceSettingEntity deviceSetting;



    public CustomFieldAdapter(Context context, ContextMenuClickCallBack fieldSelectionListener, List<String> fieldNames, QuantityListener fieldActionListener) {
        this.context = context;
        this.fieldSelectionListener = fieldSelectionListener;
        this.fieldActionListener = fieldActionListener;
        // The caller's list is kept as is; getItemCount and onBindViewHolder read it directly, so
        // it must not be null.
        this.fieldNames = fieldNames;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CustomViewHolder instances.
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        customViewHolder.fieldNameTV.setText(fieldNames.get(position));
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(this.context).inflate(R.layout.item_custom_field_adapter, parent, false);

        return new CustomViewHolder(view);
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

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.deleteIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A delete tap is reported through onIncrement with the holder's current
                    // position, which is -1 (RecyclerView.NO_POSITION) while the row has no
                    // adapter position.
                    fieldActionListener.onIncrement(getAdapterPosition());
                }
            });

            this.editIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An edit tap is reported through onDecrement, likewise with the current
                    // position, which may be -1.
                    fieldActionListener.onDecrement(getAdapterPosition());
                }
            });
        }
    }

}
