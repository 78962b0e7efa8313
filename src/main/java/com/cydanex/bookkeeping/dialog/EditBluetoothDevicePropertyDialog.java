/*
 * Lets the user rename a stored Bluetooth device, and hands the renamed entity to a
 * PropertyEditListener. Blank names, and names already used by any stored device, are refused with
 * a toast. The three-argument constructor supplies the device, the title and the listener.
 * onCreateDialog then captures the activity as context, builds and binds the dialog, and fills in
 * the title and the current name, in that order, since each step uses what the step before set.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceEntity;
import com.cydanex.bookkeeping.bluetooth.BluetoothDevicePreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class EditBluetoothDevicePropertyDialog extends DialogFragment {
    @BindView(R.id.deviceNameET)
    EditText mEdtBluetoothDeviceName;
    @BindView(R.id.okButtonTV)
    TextView mBtnOk;
    @BindView(R.id.cancelButtonTV)
    TextView mBtnCancel;
    @BindView(R.id.DeviceTitleTV)
    TextView mTvTitle;
    private Dialog dialog;
    private PropertyEditListener listener;
    private BluetoothDeviceEntity device;
    private Context context;
    private String title;

    public EditBluetoothDevicePropertyDialog() {
    }

    /**
     * Exceptions are printed and swallowed. If the Dialog itself cannot be built, dialog stays
     * null.
     */
    private void createDialog() {
        try {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_edit_bluetooth);
            ButterKnife.bind(this, dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The emptiness check trims the text, but the name saved later is the untrimmed text. The name
     * is then compared, ignoring case, with the user-defined and the original name of every stored
     * device. So "printer" is refused when any stored device is called "Printer", and a null
     * stored list counts as no conflict.
     */
    private boolean validateName() {
        String bluetoothName = mEdtBluetoothDeviceName.getText().toString();
        if (bluetoothName.trim().equals("")) {
            Utils.showToastMsg(context, context.getString(R.string.printer_name_cannot_be_null));
            return false;
        }
        ArrayList<BluetoothDeviceEntity> bluetoothDevices = BluetoothDevicePreference.getBluetoothDeviceList(context);
        if (bluetoothDevices != null) {
            for (BluetoothDeviceEntity bluetoothDeviceEntity : bluetoothDevices) {
                if (Utils.isStringNotNull(bluetoothDeviceEntity.getUserDefinedName()) && bluetoothName.equalsIgnoreCase(bluetoothDeviceEntity.getUserDefinedName())) {
                    Utils.showToastMsg(context, context.getString(R.string.printer_name_already_exist));
                    return false;
                } else if (Utils.isStringNotNull(bluetoothDeviceEntity.getOriginalName()) && bluetoothName.equalsIgnoreCase(bluetoothDeviceEntity.getOriginalName())) {
                    Utils.showToastMsg(context, context.getString(R.string.printer_name_already_exist));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows the user-defined name when it is set, otherwise the original name. When neither is
     * set, the field keeps its layout text.
     */
    private void populateFields() {
        try {
            mTvTitle.setText(title);
            if (Utils.isStringNotNull(device.getUserDefinedName())) {
                mEdtBluetoothDeviceName.setText(device.getUserDefinedName());
            } else if (Utils.isStringNotNull(device.getOriginalName())) {
                mEdtBluetoothDeviceName.setText(device.getOriginalName());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An exception from any step is printed and also recorded with Firebase Crashlytics.
        // Whatever dialog exists by then is returned.
        try {
            captureContext();
            createDialog();
            populateFields();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialog;
    }

    @OnClick
    void onViewClick(View view) {
        switch (view.getId()) {
            // The new name is written into the device and sent to the listener only when it passes
            // validateName and a listener is set. The dialog closes either way, after the error
            // toast if validation failed.
            case R.id.okButtonTV:
                if (validateName() && listener != null) {
                    device.setUserDefinedName(mEdtBluetoothDeviceName.getText().toString());
                    listener.bluetoothDevicePropertyEditResponce(device);
                }
                if (Utils.isObjNotNull(dialog))
                    dialog.dismiss();
                break;
            case R.id.cancelButtonTV:
                if (Utils.isObjNotNull(dialog))
                    dialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void captureContext() {
        context = getActivity();
    }

    public EditBluetoothDevicePropertyDialog(BluetoothDeviceEntity device, String title, PropertyEditListener listener) {
        this.device = device;
        this.title = title;
        this.listener = listener;
    }

    public interface PropertyEditListener {
        void bluetoothDevicePropertyEditResponce(BluetoothDeviceEntity device);
    }
}
