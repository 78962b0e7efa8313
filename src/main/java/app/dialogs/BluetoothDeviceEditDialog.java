/*
 * Shows a custom dialog that lets the user rename a stored Bluetooth device entity. onCreateDialog
 * builds the dialog, binds its views and buttons, fills the header and name field, then shows it.
 * On save, the typed name must be non-blank and must not match, ignoring case, any user-defined
 * name in the stored device list. If it passes, the name is written onto the entity and the entity
 * goes to the listener. The device, header and listener are set only by the three-argument
 * constructor, so they stay null when the no-argument constructor is used.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceEntity;
import com.cydanex.bookkeeping.bluetooth.BluetoothDevicePreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class BluetoothDeviceEditDialog extends DialogFragment implements View.OnClickListener {
    EditText nameEdit;
    TextView saveButton;
    TextView cancelButton;
    TextView headerView;
    private Dialog dialog;
    private Context context;
    private BluetoothDeviceEntity device;
    private String header;
    private BluetoothDeviceEditListener listener;

    public BluetoothDeviceEditDialog() {
    }

    public BluetoothDeviceEditDialog(BluetoothDeviceEntity device, String header, BluetoothDeviceEditListener listener) {
        this.device = device;
        this.header = header;
        this.listener = listener;
    }

    private void bindClickListeners() {
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * The context is the hosting activity, read once per onCreateDialog; validateName later uses
     * it for toasts and to load the stored device list.
     */
    private void loadContext() {
        context = getActivity();
    }

    private void bindViews() {
        nameEdit = dialog.findViewById(R.id.et);
        saveButton = dialog.findViewById(R.id.save_button);
        cancelButton = dialog.findViewById(R.id.cancel_button);
        headerView = dialog.findViewById(R.id.header);
    }

    /**
     * Any exception here is printed and swallowed, which can leave dialog null or its views only
     * partly bound.
     */
    private void createDialog() {
        try {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_edit_bluetooth_device);
            bindViews();
            bindClickListeners();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false after a toast for an empty or whitespace-only name, or for a name equal,
     * ignoring case, to a stored user-defined name; for example "Printer" clashes with a stored
     * "printer". The scan does not skip the device being edited, so if it is in the stored list,
     * saving its unchanged name is rejected.
     */
    private boolean validateName() {
        String name = nameEdit.getText().toString();
        if (name.trim().equals("")) {
            Utils.showToastMsg(context, context.getString(R.string.please_enter_name));
            return false;
        } else {
            // A null list means there is nothing to clash with, so any non-blank name passes.
            ArrayList<BluetoothDeviceEntity> deviceList = BluetoothDevicePreference.getBluetoothDeviceList(context);
            if (deviceList != null) {
                for (BluetoothDeviceEntity device : deviceList) {
                    if (Utils.isStringNotNull(device.getUserDefinedName())) {
                        if (name.equalsIgnoreCase(device.getUserDefinedName())) {
                            Utils.showToastMsg(context, context.getString(R.string.duplicate_name_not_allowed));
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Prefers the user-defined name and falls back to the original name; if neither is set the
     * field is left as inflated.
     */
    private void populateFields() {
        try {
            headerView.setText(header);
            if (Utils.isStringNotNull(device.getUserDefinedName())) {
                nameEdit.setText(device.getUserDefinedName());
            } else if (Utils.isStringNotNull(device.getOriginalName())) {
                nameEdit.setText(device.getOriginalName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                if (Utils.isObjNotNull(dialog)) {
                    dialog.dismiss();
                }
                break;

            // The dialog is dismissed whether or not validation passed, so a rejected name only
            // shows its toast. The name is stored untrimmed, and nothing is written when there is
            // no listener.
            case R.id.save_button:
                if (validateName()) {
                    if (listener != null) {
                        device.setUserDefinedName(nameEdit.getText().toString());
                        listener.bluetoothDevicePropertyEditResponce(device);
                    }
                }
                if (Utils.isObjNotNull(dialog)) {
                    dialog.dismiss();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Errors are printed and also sent to Crashlytics; if createDialog failed, the returned
        // dialog may be null.
        try {
            loadContext();
            createDialog();
            populateFields();
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return dialog;
    }

    /**
     * Receives the edited entity, with its new name already set, after the name passes validation.
     */
    public interface BluetoothDeviceEditListener {
        void bluetoothDevicePropertyEditResponce(BluetoothDeviceEntity device);
    }
}
