/*
 * Binds Bluetooth devices into rows showing a display name, an address or bonding status and, in
 * mode 1, a marker for the device matching the saved connected device. setSavedDevices stores the
 * caller's saved device records and resolves the connected one through BluetoothUtils.
 * onBindViewHolder then looks up each row's saved record by MAC address to choose its name. Row
 * taps and settings taps go back to the BluetoothDeviceSelectionListener with the tapped device
 * and the adapter's mode.
 */
package app.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceEntity;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceListOldActivity;
import com.cydanex.bookkeeping.bluetooth.BluetoothUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.BluetoothDeviceViewHolder> {

    private ArrayList<BluetoothDevice> devices;
    private Context context;
    private BluetoothDeviceSelectionListener selectionListener;
    private int mode;
    private ArrayList<BluetoothDeviceEntity> savedDevices;
    /**
     * Saved record that BluetoothUtils reports as connected; it is recomputed on each
     * setSavedDevices call and compared by MAC address in mode 1.
     */
    private BluetoothDeviceEntity connectedDevice;

    public BluetoothDeviceAdapter(BluetoothDeviceListOldActivity context, ArrayList<BluetoothDevice> devices, BluetoothDeviceSelectionListener listener, int mode) {
        this.context = context;
        this.devices = devices;
        this.selectionListener = listener;
        this.mode = mode;
    }

    public interface BluetoothDeviceSelectionListener {
        void onBluetoothDeviceSelected(BluetoothDevice device, int mode);
        void onBluetoothDeviceSettingClicked(BluetoothDevice device, int mode);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Does not notify the adapter, so rows already bound show the new names and connection marker
     * only after the caller refreshes them.
     */
    public void setSavedDevices(ArrayList<BluetoothDeviceEntity> saved) {
        savedDevices=saved;
        connectedDevice = BluetoothUtils.getConnectedDeviceDataIfPresent(saved);
    }

    @Override
    public void onBindViewHolder(BluetoothDeviceViewHolder holder, int position) {
        BluetoothDevice device = devices.get(position);
        BluetoothDeviceEntity dataIfPresent = BluetoothUtils.getDeviceDataIfPresent(savedDevices, device.getAddress());
        // Name precedence is the user-defined name from a saved record with the same address, then
        // the name the device reports, then an empty string. Each branch sets the text, so a
        // recycled row never keeps the previous device's name.
        if (Utils.isObjNotNull(dataIfPresent) && Utils.isStringNotNull(dataIfPresent.getUserDefinedName())) {
            holder.nameView.setText(dataIfPresent.getUserDefinedName());
        } else if (Utils.isStringNotNull(device.getName())) {
            holder.nameView.setText(device.getName());
        } else {
            holder.nameView.setText("");
        }
        // While bonding is in progress, the address line shows the paired string followed by
        // "...", so the address is hidden until bonding ends.
        if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
            holder.addressView.setText(context.getString(R.string.paired) + "...");
        } else if (Utils.isStringNotNull(device.getAddress())) {
            holder.addressView.setText(String.valueOf(device.getAddress()));
        } else {
            holder.addressView.setText("");
        }

        // The marker shows only in mode 1, and only when the saved connected record has a MAC
        // address equal to this device's address; every other case hides it explicitly so recycled
        // rows are reset.
        if (mode == 1) {
            if(Utils.isObjNotNull(connectedDevice)&&Utils.isStringNotNull(connectedDevice.getMacAddress())) {
                if (connectedDevice.getMacAddress().equals(device.getAddress())) {
                    holder.connectedIndicator.setVisibility(View.VISIBLE);
                }else{
                    holder.connectedIndicator.setVisibility(View.GONE);
                }
            }else{
                holder.connectedIndicator.setVisibility(View.GONE);
            }
        } else {
            holder.connectedIndicator.setVisibility(View.GONE);
        }

        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The device is read again by the holder's current adapter position at tap time,
                // not by the bound position, so it follows the row if the list has shifted since
                // binding.
                selectionListener.onBluetoothDeviceSelected(devices.get(holder.getAdapterPosition()),mode);
            }
        });

        holder.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectionListener != null) {
                    selectionListener.onBluetoothDeviceSettingClicked(devices.get(holder.getAdapterPosition()), mode);
                }
            }
        });
    }

    @Override
    public BluetoothDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bluetooth_devices, parent, false);
        BluetoothDeviceViewHolder pvh = new BluetoothDeviceViewHolder(view);
        return pvh;
    }

    public class BluetoothDeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView addressView;
        LinearLayout selectButton;
        ImageView settingsButton;
        LinearLayout connectedIndicator;

        public BluetoothDeviceViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View view) {
            nameView = view.findViewById(R.id.txt_row_bluetooth_device_name);
            addressView = view.findViewById(R.id.txt_row_bluetooth_device_address);
            selectButton = view.findViewById(R.id.btn_row_bluetooth_device);
            connectedIndicator = view.findViewById(R.id.ll_row_bluetooth_device_connected);
            settingsButton=view.findViewById(R.id.btn_row_bluetooth_settings);
        }
    }
}
