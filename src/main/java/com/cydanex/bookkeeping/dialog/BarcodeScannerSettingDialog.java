/*
 * Lets the user choose between the device's built-in scanner and a Bluetooth scanner, and
 * optionally remember that choice. A tap on either radio button or its row updates both buttons,
 * scannerType and the shared device-setting entity. The scan action starts SaveAndDismissTask on a
 * new thread; the task saves only when "always use this" is checked and then posts the dismiss
 * back through handler. The listener set with setListener learns the chosen type and whether to
 * keep asking, so it must be set before any cancel or scan tap.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;

public class BarcodeScannerSettingDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private ScannerChoiceListener listener;
    Dialog dialog;
    @BindView(R.id.txtDlgCancelBtn)
    TextView txtDlgCancelBtn;
    @BindView(R.id.txtDlgScanBtn)
    TextView txtDlgScanBtn;
    @BindView(R.id.llRadButtonDeviceScanner)
    LinearLayout llRadButtonDeviceScanner;
    @BindView(R.id.llRadButtonBluetoothScanner)
    LinearLayout llRadButtonBluetoothScanner;
    @BindView(R.id.linLayoutAlwaysUseThis)
    LinearLayout linLayoutAlwaysUseThis;
    @BindView(R.id.radButtonDeviceScanner)
    RadioButton radButtonDeviceScanner;
    @BindView(R.id.radButtonBluetoothScanner)
    RadioButton radButtonBluetoothScanner;
    @BindView(R.id.chkAlwaysUseThis)
    CheckBox chbxAlwaysUseThis;
    /**
     * Stays 0 until a scanner is picked. The scan action treats 0 as no choice and refuses to
     * continue.
     */
    private int scannerType = 0;
    /**
     * The entity from the application object, changed in place by each radio tap.
     * SaveAndDismissTask writes it to the repository only when the checkbox is checked.
     */
    DeviceSettingEntity settings;
    /**
     * Created in onCreateDialog on the thread that builds the dialog, so runnables posted from the
     * worker thread run on that thread's looper.
     */
    Handler handler;

    /**
     * The rows and radio buttons all share this fragment as their listener, so onClick can switch
     * on the view id.
     */
    private void bindClickListeners() {
        this.txtDlgCancelBtn.setOnClickListener(this);
        this.txtDlgScanBtn.setOnClickListener(this);
        this.llRadButtonDeviceScanner.setOnClickListener(this);
        this.llRadButtonBluetoothScanner.setOnClickListener(this);
        this.radButtonDeviceScanner.setOnClickListener(this);
        this.radButtonBluetoothScanner.setOnClickListener(this);
        this.linLayoutAlwaysUseThis.setOnClickListener(this);
    }

    /**
     * Saving runs off the calling thread. The dialog stays open until the task posts the dismiss.
     */
    private void saveSettingsAsync() {
        new Thread(new SaveAndDismissTask(this)).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linLayoutAlwaysUseThis:
                // Tapping anywhere on the row toggles the checkbox, so the whole row acts as its
                // touch target.
                this.chbxAlwaysUseThis.setChecked(!this.chbxAlwaysUseThis.isChecked());
                return;
            case R.id.llRadButtonBluetoothScanner:
            case R.id.radButtonBluetoothScanner:
                // Each branch sets both radio buttons itself, so exactly one of them is checked
                // after any tap.
                this.radButtonBluetoothScanner.setChecked(true);
                this.radButtonDeviceScanner.setChecked(false);
                this.scannerType = Constance.BLUETOOTH_SCANNER;
                this.settings.setBarcodeScannerDeviceType(this.scannerType);
                return;
            case R.id.llRadButtonDeviceScanner:
            case R.id.radButtonDeviceScanner:
                this.radButtonDeviceScanner.setChecked(true);
                this.radButtonBluetoothScanner.setChecked(false);
                this.scannerType = Constance.BUILT_IN_DEVICE_SCANNER;
                this.settings.setBarcodeScannerDeviceType(this.scannerType);
                return;
            case R.id.txtDlgCancelBtn:
                // Cancel reports type 0, with the inverse of the checkbox as the keep-asking flag:
                // a checked box gives false.
                this.listener.onScannerChosen(0, !this.chbxAlwaysUseThis.isChecked());
                this.dialog.dismiss();
                return;
            case R.id.txtDlgScanBtn:
                // Example: with Bluetooth picked and the box checked, the listener gets
                // (BLUETOOTH_SCANNER, false), and the task saves the setting with always-ask off
                // before dismissing.
                if (this.scannerType != 0) {
                    saveSettingsAsync();
                    this.listener.onScannerChosen(this.scannerType, !this.chbxAlwaysUseThis.isChecked());
                    return;
                }
                // When nothing has been picked, a toast asks for a choice and the dialog stays
                // open.
                Utils.showToastMsg(this.context, this.context.getString(R.string.choose_scanner_error_msg));
                return;
            default:
                return;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.context = getActivity();
        this.dialog = new Dialog(this.context);
        int i = 3 ^ 1;
        this.dialog.requestWindowFeature(1);
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog do not close it, so it ends through cancel, scan or the
        // system back action.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setContentView(R.layout.barcode_scanner_setting_dialog);
        ButterKnife.bind(this, this.dialog);
        this.handler = new Handler();
        // The settings entity is fetched before the listeners are attached, so every radio tap has
        // an entity to update.
        this.settings = AccountingApplication.getInstance().getDeviceSetting();
        bindClickListeners();
        return this.dialog;
    }

    public void setListener(ScannerChoiceListener listener) {
        this.listener = listener;
    }

    public interface ScannerChoiceListener {
        void onScannerChosen(int deviceScannerType, boolean chooseAlwaysFlag);
    }

}
