/*
 * Lists Bluetooth devices for BluetoothDeviceListOldActivity, each row showing a display name, the
 * MAC address or a pairing notice, and a tick on the default device. Names and the default device
 * come from stored BluetoothDeviceEntity records that the caller supplies through
 * updateDeviceEntities. Taps on a row and on its settings icon go to
 * BluetoothDeviceActionListener, together with the selectionMode the adapter was built with.
 */
package com.cydanex.bookkeeping.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceEntity;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceListOldActivity;
import com.cydanex.bookkeeping.bluetooth.BluetoothUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference from the caller, which must call the notify methods itself after changing
     * it.
     */
    private ArrayList<BluetoothDevice> devices;
    /**
     * Stays null until updateDeviceEntities is called; the constructor does not set it.
     */
    private ArrayList<BluetoothDeviceEntity> deviceEntities;
    private BluetoothDeviceActionListener deviceActionListener;
    private BluetoothDeviceEntity selectedDevice;
    /**
     * Only the value 1 turns on the default-device tick; otherwise the value is just passed back
     * in both listener callbacks.
     */
    private int selectionMode;

    public BluetoothListAdapter(BluetoothDeviceListOldActivity activity, ArrayList<BluetoothDevice> devices, BluetoothDeviceActionListener deviceActionListener, int selectionMode) {
        this.context = activity;
        this.devices = devices;
        this.deviceActionListener = deviceActionListener;
        this.selectionMode = selectionMode;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPrinterName)
        TextView tvPrinterName;
        @BindView(R.id.tvMacAddress)
        TextView tvMacAddress;
        @BindView(R.id.llBTListItem)
        LinearLayout llBTListItem;
        @BindView(R.id.llDefaultTick)
        LinearLayout llDefaultTick;
        @BindView(R.id.printerDeviceSettingIV)
        ImageView printerDeviceSettingIV;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface BluetoothDeviceActionListener {
        void onBluetoothDeviceSelected(BluetoothDevice bluetoothDevice, int selectionMode);
        void onBluetoothDeviceSettingClicked(BluetoothDevice bluetoothDevice, int selectionMode);
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old names and tick until the
     * caller refreshes them.
     */
    public void updateDeviceEntities(ArrayList<BluetoothDeviceEntity> deviceEntities) {
        this.deviceEntities = deviceEntities;
        // selectedDevice is derived here from the new entities, and it is what onBindViewHolder
        // compares each device's address against.
        selectedDevice = BluetoothUtils.getConnectedDeviceDataIfPresent(deviceEntities);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BluetoothDevice device = devices.get(position);
        BluetoothDeviceEntity deviceEntity = BluetoothUtils.getDeviceDataIfPresent(deviceEntities, device.getAddress());
        // The user-defined name wins over the device's own name. If neither is set, the text is
        // cleared.
        if(Utils.isObjNotNull(deviceEntity) && Utils.isStringNotNull(deviceEntity.getUserDefinedName())) {
            holder.tvPrinterName.setText(deviceEntity.getUserDefinedName());
        } else if (Utils.isStringNotNull((device.getName()))) {
            holder.tvPrinterName.setText((device.getName()));
        } else {
            holder.tvPrinterName.setText("");
        }
        // While bonding, the address line shows the localized pairing text followed by three dots
        // instead of the MAC address.
        if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
            holder.tvMacAddress.setText(context.getString(R.string.pairing) + "...");
        } else if (Utils.isStringNotNull(device.getAddress())){
            holder.tvMacAddress.setText(String.valueOf(device.getAddress()));
        } else {
            holder.tvMacAddress.setText("");
        }
        // For example, with selectionMode 1 and a selected entity whose MAC address matches this
        // device's address, the tick shows; in any other mode, or with no selected entity or MAC
        // address, it is hidden.
        if (selectionMode == 1
                && Utils.isObjNotNull(selectedDevice)
                && Utils.isStringNotNull(selectedDevice.getMacAddress())) {
            if (selectedDevice.getMacAddress().equals(device.getAddress())) {
                holder.llDefaultTick.setVisibility(View.VISIBLE);
            } else {
                holder.llDefaultTick.setVisibility(View.GONE);
            }
        } else {
            holder.llDefaultTick.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind and read the position at tap time, so a reused
        // holder reports the device now in that row.
        holder.llBTListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, unlike the settings tap, so the listener must be
                // non-null before any row is tapped.
                deviceActionListener.onBluetoothDeviceSelected(devices.get(holder.getAdapterPosition()), selectionMode);
            }
        });
        holder.printerDeviceSettingIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceActionListener != null) {
                    deviceActionListener.onBluetoothDeviceSettingClicked(devices.get(holder.getAdapterPosition()), selectionMode);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while strings such as the pairing text come from the
        // context field.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_bluetooth_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
