/*
 * Lets the user pick the built-in device scanner or a Bluetooth scanner, or turn scanning off, and
 * reports the choice through ScannerCallback. The callback comes from setCallback or, failing
 * that, from onAttach, which tries the parent fragment and then the host context. onCreateDialog
 * inflates the layout, binds views, loads the device settings and routes every clickable view to
 * onClick. Confirming a type starts a background thread that may persist the settings and then
 * posts the dismiss back to the main thread through handler.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

import app.accounting.account.FormatNoStore;

public class BarcodeScannerDialog extends DialogFragment implements View.OnClickListener {
    LinearLayout builtInDeviceRow, bluetoothRow, alwaysAskRow;
    TextView disableButton, confirmButton;
    RadioButton builtInDeviceRadio, bluetoothRadio;
    CheckBox alwaysAskCheckBox;
    /**
     * Set in onCreateDialog and read in onStart, where a true value closes the dialog as soon as
     * it starts.
     */
    private boolean dismissOnStart;
    /**
     * True once setCallback has been used, and copied into the arguments under "arg_has_callback"
     * so it outlives recreation while the callback object itself does not.
     */
    private boolean hasCallback;
    private ScannerCallback callback;
    /**
     * Holds Constance.BUILT_IN_DEVICE_SCANNER or Constance.BLUETOOTH_SCANNER once a row is tapped,
     * and stays 0 until then, which confirm treats as no choice.
     */
    private int selectedDeviceType = 0;
    private Dialog dialog;
    private Handler handler;
    private DeviceSettingEntity deviceSettings;

    private void initState() {
        // Created on the main thread during onCreateDialog, so the dismiss posted from the save
        // thread runs back on the main thread.
        handler = new Handler();
        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
    }

    private void dismissDialog() {
        try {
            // The isShowing check lets this run harmlessly when the dialog has already closed
            // before the posted call arrives.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindViews() {
        disableButton = dialog.findViewById(R.id.disableButton);
        confirmButton = dialog.findViewById(R.id.btnConfirm2);
        builtInDeviceRow = dialog.findViewById(R.id.lnr_built_in_device_mode);
        bluetoothRow = dialog.findViewById(R.id.rlt_dialog_bluetooth);
        alwaysAskRow = dialog.findViewById(R.id.lnr_always_ask);
        builtInDeviceRadio = dialog.findViewById(R.id.radio_btn_built_in_device);
        bluetoothRadio = dialog.findViewById(R.id.radio_btn_bluetooth);
        alwaysAskCheckBox = dialog.findViewById(R.id.chk_always_ask);
    }

    private void restoreArguments(Bundle args) {
        // Falls back to the current field, so an instance without the key keeps false.
        hasCallback = args.getBoolean("arg_has_callback", hasCallback);
    }

    public void setCallback(ScannerCallback callback) {
        this.callback = callback;
        this.hasCallback = true;
        // Reuses existing arguments so other keys survive; only the flag is stored, while the
        // callback object stays in memory.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putBoolean("arg_has_callback", hasCallback);
        setArguments(bundle);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A callback already given through setCallback wins; otherwise the parent fragment is
            // tried before the host context.
            if (callback == null) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ScannerCallback) {
                    callback = (ScannerCallback) parentFragment;
                } else if (context instanceof ScannerCallback) {
                    callback = (ScannerCallback) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveAlwaysAskSetting() {
        try {
            // A checked box means stop asking: alwaysAsk is stored as false and the whole settings
            // object, including any device type set in onClick, is saved; with the box unchecked
            // nothing is written here.
            if (alwaysAskCheckBox.isChecked()) {
                deviceSettings.setBarcodeScannerAlwaysAsk(false);
                new FormatNoStore().insertUpdateAppSetting(deviceSettings);
            }
            // This runs on the save thread, so the dismiss is posted to the main-thread handler
            // rather than called directly.
            handler.post(this::dismissDialog);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private void setClickListeners() {
        disableButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        builtInDeviceRow.setOnClickListener(this);
        bluetoothRow.setOnClickListener(this);
        builtInDeviceRadio.setOnClickListener(this);
        bluetoothRadio.setOnClickListener(this);
        alwaysAskRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            int viewId = view.getId();
            if (viewId == R.id.disableButton) {
                if (Utils.isObjNotNull(callback)) {
                    // Disable reports mode 0, the same value used for no scanner type, and closes
                    // at once without saving anything; alwaysAsk is the inverse of the box, so a
                    // checked box sends false.
                    callback.onDeviceModeSelected(0, !alwaysAskCheckBox.isChecked());
                }
                dismissDialog();
            } else if ((viewId == R.id.lnr_built_in_device_mode) || (viewId == R.id.radio_btn_built_in_device)) {
                builtInDeviceRadio.setChecked(true);
                bluetoothRadio.setChecked(false);
                selectedDeviceType = Constance.BUILT_IN_DEVICE_SCANNER;
                // Only changes the in-memory settings; it reaches storage in saveAlwaysAskSetting,
                // and only when the box is checked.
                deviceSettings.setBarcodeScannerDeviceType(selectedDeviceType);
            } else if ((viewId == R.id.rlt_dialog_bluetooth) || (viewId == R.id.radio_btn_bluetooth)) {
                bluetoothRadio.setChecked(true);
                builtInDeviceRadio.setChecked(false);
                selectedDeviceType = Constance.BLUETOOTH_SCANNER;
                deviceSettings.setBarcodeScannerDeviceType(selectedDeviceType);
            } else if (viewId == R.id.btnConfirm2) {
                // 0 means no scanner type has been picked yet
                if (selectedDeviceType != 0) {
                    // Save and dismiss run on another thread, so the callback below can fire
                    // before the settings are written.
                    startSaveThread();
                    if (Utils.isObjNotNull(callback)) {
                        callback.onDeviceModeSelected(selectedDeviceType, !alwaysAskCheckBox.isChecked());
                    }
                } else {
                    Utils.showToastMsg(requireContext(), getString(R.string.please_select_type_barcode_scanner));
                }
            } else if (viewId == R.id.lnr_always_ask) {
                // The row toggles the box too, giving it a larger tap target.
                alwaysAskCheckBox.setChecked(!alwaysAskCheckBox.isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private void startSaveThread() {
        // Keeps the database write off the main thread.
        new Thread(this::saveAlwaysAskSetting).start();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            // hasCallback must be restored before the check below, which needs the value from
            // before recreation.
            restoreArguments(args);
            // Recreated without the callback that was set before: close on start
            dismissOnStart = savedInstanceState != null && (hasCallback && callback == null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            // Outside taps do not cancel, so the dialog closes through its buttons or back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.barcode_scanner_dialog);
            bindViews();
            // Must run before any click can arrive, since onClick uses handler and deviceSettings.
            initState();
            setClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // onAttach runs before onCreateDialog, so a parent or host implementing
            // ScannerCallback restores callback and keeps this false; only a callback given
            // through setCallback is lost on recreation.
            if (dismissOnStart) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ScannerCallback {
        /**
         * deviceMode is 0 for disable or one of the two Constance scanner types; alwaysAsk is
         * false when the user ticked the box.
         */
        void onDeviceModeSelected(int deviceMode, boolean alwaysAsk);
    }
}
