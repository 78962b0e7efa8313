/*
 * Lets the user choose how to print (always ask, or thermal printer type 2 or 3), set invoice and
 * report color, pick an invoice paper size and open the full printer settings. A
 * DeviceSettingEntity is loaded from FormatNoStore on a worker thread and handed back through a
 * Handler, where populateViews fills the views; checkbox and paper-size changes edit that entity
 * in memory. Saving writes it back on another worker thread, then posts the chosen ActionType to
 * the ItemCallback and dismisses. Both listeners come from setListeners or, when null, from the
 * parent fragment or the activity in onAttach.
 */
package app.dialogs;

import app.accounting.account.FormatNoStore;
import app.listeners.ActionType;
import app.listeners.ItemCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.PrinterDisplayDataSettingActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaperSizeModel;
import com.cydanex.bookkeeping.utilities.Utils;

public class PrinterSettingDialogFragment extends DialogFragment implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    public interface PrinterSettingListener {
        void onPrinterSettingsRequested();

        void onCancelRequested();
    }

    /**
     * When set, opening printer settings goes through this listener instead of starting
     * PrinterDisplayDataSettingActivity directly.
     */
    private PrinterSettingListener listener;
    /**
     * Loaded on a worker thread by loadSettings and assigned on the main thread; null until that
     * load returns.
     */
    private DeviceSettingEntity settings;
    private FormatNoStore settingsRepository;
    /**
     * Told which ActionType to run once the settings write has finished.
     */
    private ItemCallback actionListener;
    /**
     * Created in initialize on the thread running onCreateDialog, so work posted from worker
     * threads runs on that thread.
     */
    private Handler handler;
    private Dialog dialog;

    private LinearLayout alwaysAskLayout, thermal2Layout, thermal3Layout;
    private RadioButton alwaysAskRadio, thermal2Radio, thermal3Radio;
    private CheckBox saveCheckBox, reportColorCheck, invoiceColorCheck;
    private TextView invoicePaperSizeView, reportPaperSizeView;
    private TextView saveButton, cancelButton;
    private RelativeLayout printSettingsLayout;
    private TextView titleView;

    /**
     * Last size chosen in the picker; its id is also written into settings.
     */
    private PaperSizeModel selectedPaperSize;

    /**
     * Starts the load before the views are populated. If it has not finished, populateViews runs
     * again once the load returns.
     */
    private void initialize() {
        settingsRepository = new FormatNoStore();
        handler = new Handler();
        loadSettingsInBackground();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Each checked radio sets its printer fields and starts a save; onViewClicked keeps one
     * checked. With thermal 3 chosen and the save box ticked, thermalPrinterType and printSetting
     * both become 3, and THERMAL_PRINT is sent after the write. Always ask stores printSetting 1
     * and leaves the thermal type as it was.
     */
    private void onSaveClicked() {
        try {
            boolean isPrintSelected = false;
            if (alwaysAskRadio.isChecked()) {
                Log.d("PrintSettingAlwaysAsk", "dlgPrintBtnClick: "
                    + settings.getPageSizeNew());
                if (saveCheckBox.isChecked()) settings.setPrintSetting(1);
                performAction(ActionType.PRINT);
                isPrintSelected = true;
            }
            if (thermal2Radio.isChecked()) {
                settings.setThermalPrinterType(2);
                if (saveCheckBox.isChecked()) settings.setPrintSetting(2);
                performAction(ActionType.THERMAL_PRINT);
                isPrintSelected = true;
            }
            if (thermal3Radio.isChecked()) {
                settings.setThermalPrinterType(3);
                if (saveCheckBox.isChecked()) settings.setPrintSetting(3);
                performAction(ActionType.THERMAL_PRINT);
                isPrintSelected = true;
            }
            // With no radio checked there is only a toast, and the dialog stays open.
            if (!isPrintSelected) Toast.makeText(requireContext(),
                getString(R.string.no_printer_selected),
                Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            exception.printStackTrace();

        }
    }

    private void findViews() {
        alwaysAskLayout = dialog.findViewById(R.id.layout_always_ask);
        thermal2Layout = dialog.findViewById(R.id.layout_star_t2);
        thermal3Layout = dialog.findViewById(R.id.layout_star_t3);
        saveCheckBox = dialog.findViewById(R.id.chk_print_not_ask);
        invoicePaperSizeView = dialog.findViewById(R.id.tv_invoice_paper_size_dropdown);
        reportPaperSizeView = dialog.findViewById(R.id.tv_report_paper_size);
        reportColorCheck = dialog.findViewById(R.id.chk_report_color);
        invoiceColorCheck = dialog.findViewById(R.id.chk_invoice_color);
        alwaysAskRadio = dialog.findViewById(R.id.rdb_always_ask);
        thermal2Radio = dialog.findViewById(R.id.rdb_star_t2);
        thermal3Radio = dialog.findViewById(R.id.rdb_star_t3);
        titleView = dialog.findViewById(R.id.tv_printer_title);
        saveButton = dialog.findViewById(R.id.tv_save);
        cancelButton = dialog.findViewById(R.id.tv_cancel);
        printSettingsLayout = dialog.findViewById(R.id.layout_print_setting);
    }

    private void onViewClicked(View v) {
        // The rows act as a radio group: each row checks its own radio and clears the other two.
        switch (v.getId()) {
            case R.id.layout_always_ask:
                alwaysAskRadio.setChecked(true);
                thermal2Radio.setChecked(false);
                thermal3Radio.setChecked(false);
                break;
            case R.id.layout_star_t2:
                thermal2Radio.setChecked(true);
                alwaysAskRadio.setChecked(false);
                thermal3Radio.setChecked(false);
                break;
            case R.id.layout_star_t3:
                thermal3Radio.setChecked(true);
                alwaysAskRadio.setChecked(false);
                thermal2Radio.setChecked(false);
                break;
            case R.id.layout_print_setting:
                // The printer-settings activity is started only while the host is active and no
                // listener is set.
                if (Utils.isObjNotNull(listener)) {
                    listener.onPrinterSettingsRequested();
                    dismissDialog();
                } else if (isActivityActive()) {
                    startActivity(new Intent(requireContext(),
                        PrinterDisplayDataSettingActivity.class));
                    dismissDialog();
                }
                break;
            case R.id.tv_cancel:
                if (Utils.isObjNotNull(listener)) listener.onCancelRequested();
                dismissDialog();
                break;
            case R.id.tv_save:
                onSaveClicked();
                break;
            case R.id.tv_invoice_paper_size_dropdown:
                // Picking a paper size implies always ask, so that radio is checked first; the
                // picker gets the current page size and is shown on the child fragment manager.
                alwaysAskRadio.setChecked(true);
                thermal2Radio.setChecked(false);
                thermal3Radio.setChecked(false);
                if (isActivityActive()) {
                    new PaperSizePickerDialog((category, result, value) ->
                        onPaperSizeSelected(category, result, value),
                        settings.getPageSizeNew(),
                        true).show(getChildFragmentManager(), "PrinterSetting");
                }
                break;
        }
    }

    /**
     * Guards startActivity and showing the child dialog against a detached fragment or an activity
     * that is finishing or destroyed.
     */
    private boolean isActivityActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() &&
            !getActivity().isDestroyed();
    }

    public void loadSettingsInBackground() {
        new Thread(() -> loadSettings()).start();
    }

    /**
     * Exceptions are only printed; settings then stays null and the views keep their layout
     * values.
     */
    private void loadSettings() {
        try {
            DeviceSettingEntity loaded = settingsRepository.getDeviceSettings();
            // settings is assigned on the main thread, where the click and check handlers also
            // read it.
            handler.post(() -> {
                settings = loaded;
                populateViews();
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Ignored until settings is loaded. The unique id goes into both the invoice paper size and
     * the page size, and is shown without the underscore replacement that populateViews applies.
     */
    private void onPaperSizeSelected(int category, int code, Object object) {
        if (settings != null) {
            settings.setPaperSizeInvoice((selectedPaperSize = (PaperSizeModel) object).paperSizeUniqueId);
            settings.setPageSizeNew(selectedPaperSize.paperSizeUniqueId);
            invoicePaperSizeView.setText(selectedPaperSize.paperSizeUniqueId);
        }
    }

    /**
     * Call before showing; onAttach fills only fields still null, so these take precedence.
     */
    public void setListeners(ItemCallback actionListener, PrinterSettingListener listener) {
        this.actionListener = actionListener;
        this.listener = listener;
    }

    /**
     * The write runs off the main thread, and the callback follows only after it.
     */
    public void performAction(ActionType action) {
        new Thread(() -> saveSettings(action)).start();
    }

    private void onActionFinished(ActionType action) {
        try {
            Log.d("ActionButton", "action button Clicked (save) " + action);
            if (Utils.isObjNotNull(actionListener)) actionListener.onActionSelected(action);
            dismissDialog();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * If settings never loaded, nothing is written but the action is still reported; if the write
     * throws, no result is posted and the dialog stays open.
     */
    private void saveSettings(ActionType action) {
        try {
            if (settings != null) settingsRepository.insertUpdateAppSetting(settings);
            handler.post(() -> onActionFinished(action));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void populateViews() {
        try {
            // The title joins two string resources with a space and is set even before settings
            // arrives.
            titleView.setText(getString(R.string.printer_settings) + " " + getString(2131886378));
            if (Utils.isObjNotNull(settings)) {
                // Paper size ids show underscores as spaces, so a_b is displayed as a b.
                invoicePaperSizeView
                    .setText(settings.getPaperSizeInvoice().replace("_", " "));
                reportPaperSizeView
                    .setText(settings.getPaperSizeReport().replace("_", " "));
                // setChecked fires onCheckedChanged, which writes the value just read back into
                // settings.
                reportColorCheck.setChecked(settings.isReportPrintInColor());
                invoiceColorCheck.setChecked(settings.isInvoicePrintInColor());
            }
        } catch (Exception exception) {
            Utils.recordExceptionOnFirebase(exception);
        }
    }

    private void bindListeners() {
        alwaysAskLayout.setOnClickListener(this);
        thermal2Layout.setOnClickListener(this);
        thermal3Layout.setOnClickListener(this);
        // The save checkbox has no case in onViewClicked; its state is read only in onSaveClicked.
        saveCheckBox.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        printSettingsLayout.setOnClickListener(this);
        invoicePaperSizeView.setOnClickListener(this);
        reportPaperSizeView.setOnClickListener(this);
        reportColorCheck.setOnCheckedChangeListener(this);
        invoiceColorCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The two listeners are resolved independently, and each prefers the parent fragment
            // over the activity.
            Fragment parentFragment = getParentFragment();
            if (actionListener == null) {
                if (parentFragment instanceof ItemCallback)
                    actionListener = (ItemCallback) parentFragment;
                else if (context instanceof ItemCallback) actionListener = (ItemCallback) context;
            }
            if (listener == null) {
                if (parentFragment instanceof PrinterSettingListener)
                    listener = (PrinterSettingListener) parentFragment;
                else if (context instanceof PrinterSettingListener)
                    listener = (PrinterSettingListener) context;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggles made before the load finishes are not stored in settings.
        if (settings == null) return;
        switch (buttonView.getId()) {
            case R.id.chk_report_color:
                settings.setReportPrintInColor(isChecked);
                break;
            case R.id.chk_invoice_color:
                settings.setInvoicePrintInColor(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // An exception from any click is recorded on Firebase instead of propagating.
            onViewClicked(v);
        } catch (Exception exception) {
            Utils.recordExceptionOnFirebase(exception);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            // The load starts before the views exist. Its posted populateViews cannot run until
            // this method returns on the main thread, so the views are found by then.
            initialize();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_print_setting);
            // Back presses and outside taps do not close it; only cancel, save or printer settings
            // dismiss it.
            dialog.setCancelable(false);
            findViews();
            bindListeners();
            // If settings is not loaded yet, this sets only the title.
            populateViews();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return dialog;
    }
}
