/*
 * Lets the user choose how documents are printed and then saves the choice. The options are a
 * standard printer, an invoice-size printer with a paper size, or a thermal printer of type 2 or
 * 3. Settings flow in from the DeviceSettingViewModel LiveData into applyDeviceSetting. That
 * method parses the JSON theme settings and redraws the radios and panels in refreshViews. Clicks
 * and checkbox changes edit the shared deviceSetting and invoiceThemeSettings objects in memory.
 * Paper-size picks push the entity straight back through the view model. The save button writes
 * the entity on a background thread through FormatNoStore and starts a sync.
 */
package com.cydanex.bookkeeping.activities;

import app.accounting.account.FormatNoStore;
import app.dialogs.InfoDialog;
import app.dialogs.PaperSizePickerDialog;
import app.viewmodel.DeviceSettingViewModel;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceEntity;
import com.cydanex.bookkeeping.bluetooth.BluetoothDeviceListOldActivity;
import com.cydanex.bookkeeping.bluetooth.BluetoothDevicePreference;
import com.cydanex.bookkeeping.bluetooth.BluetoothUtils;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaperSizeModel;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Objects;

/**
 * Acts as its own click and checked-change listener. The ids of the clicked views are dispatched
 * in onClick and onCheckedChanged.
 */
public class PrinterSettingActivity extends EdgeToEdgeActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener
 {
    private static final String TAG = PrinterSettingActivity.class.getSimpleName();
    Toolbar toolbar;

    // views
    RadioButton invoicePrinterRadio;
    RadioButton thermalPrinterRadio;
    LinearLayout thermalType2Layout;
    RadioButton thermalType2Radio;
    LinearLayout thermalType3Layout;
    RadioButton thermalType3Radio;

    /* Standard Printer Settings */
    LinearLayout standardLayout;
    RadioButton standardPrinterRadio;
    TextView deviceNameText;
    TextView macAddressText;
    LinearLayout deviceLayout;
    TextView selectDeviceText;
    RelativeLayout displaySettingsLayout;
    TextView printerTitleText;
    TextView printerLabelText;
    TextView invoicePaperSizeText;
    TextView reportPaperSizeText;
    RelativeLayout invoicePaperSizeLayout;

    RelativeLayout thermalOptionsLayout;
    CheckBox printInColorCheckBox;
    LinearLayout thermalExtrasLayout;

    /**
     * The one entity that every handler edits and that is persisted on save. It is replaced both
     * by the LiveData observer and by the database read in onResume.
     */
    private DeviceSettingEntity deviceSetting;
    private DeviceSettingViewModel settingsViewModel;
    /**
     * Decoded from the JSON string stored on deviceSetting. Any change made here reaches storage
     * only after it is serialised back with setInvoiceThemeSettings.
     */
    private InvoiceThemeSettings invoiceThemeSettings;
    private Gson gson;
    private FormatNoStore settingsWriter;
    /**
     * Set to true by the save button before saveSettings runs. finishAfterSync reads it to decide
     * whether to show the saved toast.
     */
    private boolean finishAfterSave = false;
    /**
     * Created in onCreate on the main thread, so posts from the save thread run on the main
     * thread.
     */
    private Handler handler;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_setting);
        settingsWriter = new FormatNoStore();

        bindViews();
        setClickListeners();
        Utils.logInCrashlatics(TAG);
        settingsViewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        gson = new Gson();
        handler = new Handler();
        // Each emitted value re-runs applyDeviceSetting, so the views are redrawn whenever the
        // view model publishes a setting.
        settingsViewModel.getDeviceSettingLiveData().observe(this, this::applyDeviceSetting);
        printInColorCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * A null emission keeps the previous entity and theme. If no theme exists yet, or the stored
     * JSON decodes to null, a default theme coloured sky blue is used so refreshViews never reads
     * a null theme.
     */
    private void applyDeviceSetting(DeviceSettingEntity deviceSetting)
    {
        if (deviceSetting != null) {
            this.deviceSetting = deviceSetting;
            invoiceThemeSettings = new Gson().fromJson(this.deviceSetting.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
        }
        if (invoiceThemeSettings == null) {
            invoiceThemeSettings = new InvoiceThemeSettings();
            invoiceThemeSettings.setColor(Utils.getColor(this, R.color.sky_blue));
        }

        refreshViews();
        setUpToolbar();
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * Copies the checked radio into the entity: standard gives 0, thermal type 2 gives 2 for both
     * the type and the print setting, and thermal type 3 gives 3 for both. The invoice radio is
     * not handled here; saveSettings sets it to 1. The default-printer popup flag is turned on
     * each time.
     */
    private void applySelectedPrintSetting() {
        if (standardPrinterRadio.isChecked()) {
            deviceSetting.setPrintSetting(0);
        } else if (thermalType2Radio.isChecked()) {
            deviceSetting.setThermalPrinterType(2);
            deviceSetting.setPrintSetting(2);
        } else if (thermalType3Radio.isChecked()) {
            deviceSetting.setThermalPrinterType(3);
            deviceSetting.setPrintSetting(3);
        }
        deviceSetting.setDisplayPrinterDefaultPopup(true);
    }

    /**
     * The device name prefers the user-defined name over the original name. Each text is written
     * only when it is non-empty, so an older value stays visible when a field is blank.
     */
    private void refreshViews() {
        BluetoothDeviceEntity device = BluetoothUtils.getConnectedDeviceDataIfPresent(BluetoothDevicePreference.getBluetoothDeviceList(this));
        if (device != null) {
            if (Utils.isStringNotNull(device.getUserDefinedName())) {
                deviceNameText.setText(device.getUserDefinedName());
            } else if (Utils.isStringNotNull(device.getOriginalName())) {
                deviceNameText.setText(device.getOriginalName());
            }
            if (Utils.isStringNotNull(device.getMacAddress())) {
                macAddressText.setText(device.getMacAddress());
            }
        }

        // Underscores in the report paper-size id are shown as spaces.
        reportPaperSizeText.setText(invoiceThemeSettings.getPaperSizeReport().replace("_", " "));
        printInColorCheckBox.setChecked(invoiceThemeSettings.isReportPrintInColor());

        // print setting: 0 standard, 1 invoice, 2 thermal 2 inch type, 3 thermal 3 inch type
        if (deviceSetting.getPrintSetting() == 0) {
            standardPrinterRadio.setChecked(true);
            invoicePrinterRadio.setChecked(false);
            thermalPrinterRadio.setChecked(false);
        } else if (deviceSetting.getPrintSetting() == 1) {
            thermalPrinterRadio.setChecked(false);
            standardPrinterRadio.setChecked(false);
            invoicePrinterRadio.setChecked(true);
            thermalOptionsLayout.setVisibility(View.GONE);
            invoicePaperSizeLayout.setVisibility(View.VISIBLE);
            invoicePaperSizeText.setText(invoiceThemeSettings.getPaperSizeInvoice());
        } else if (deviceSetting.getPrintSetting() == 2) {
            thermalPrinterRadio.setChecked(true);
            standardPrinterRadio.setChecked(false);
            invoicePrinterRadio.setChecked(false);
            thermalOptionsLayout.setVisibility(View.VISIBLE);
            invoicePaperSizeLayout.setVisibility(View.GONE);
            thermalType2Radio.setChecked(true);
        }else if (deviceSetting.getPrintSetting() == 3) {
            thermalPrinterRadio.setChecked(true);
            standardPrinterRadio.setChecked(false);
            invoicePrinterRadio.setChecked(false);
            thermalOptionsLayout.setVisibility(View.VISIBLE);
            invoicePaperSizeLayout.setVisibility(View.GONE);
            thermalType3Radio.setChecked(true);
        }else {
            thermalPrinterRadio.setChecked(false);
            standardPrinterRadio.setChecked(false);
            invoicePrinterRadio.setChecked(true);
            thermalOptionsLayout.setVisibility(View.GONE);
            invoicePaperSizeLayout.setVisibility(View.VISIBLE);
            invoicePaperSizeText.setText(invoiceThemeSettings.getPaperSizeInvoice());
        }
    }

    /**
     * All the save, device, printer-type, display-settings and paper-size views route to onClick.
     * A lookup failure is logged to Crashlytics rather than thrown.
     */
    private void setClickListeners() {
        try {
            findViewById(R.id.btn_save_and_close).setOnClickListener(this);
            selectDeviceText.setOnClickListener(this);
            findViewById(R.id.invoice_printer_option).setOnClickListener(this);
            findViewById(R.id.thermal_printer_option).setOnClickListener(this);
            thermalType2Layout.setOnClickListener(this);
            thermalType3Layout.setOnClickListener(this);
            displaySettingsLayout.setOnClickListener(this);
            standardLayout.setOnClickListener(this);
            invoicePaperSizeText.setOnClickListener(this);
            reportPaperSizeText.setOnClickListener(this);
        } catch (Exception ignore) {
            ignore.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignore);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The navigation arrow goes through onBackPressed, so it behaves like the system back
        // action.
        toolbar.setNavigationOnClickListener(view -> onNavigateBack(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.color_212121), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The checked radios are applied twice: first synchronously, then again on the worker thread.
     * There the invoice radio maps to 1 and the thermal flag in the theme is set or cleared before
     * the theme is re-serialised into the entity.
     */
    private void saveSettings() {
        try {
            applySelectedPrintSetting();
            // The setting write happens off the main thread. The sync start and toast are posted
            // back through the handler once insertUpdateAppSetting returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (standardPrinterRadio.isChecked()) {
                        deviceSetting.setPrintSetting(0);
                        invoiceThemeSettings.setThermalPrinter(false);
                        deviceSetting.setInvoiceThemeSettings(new Gson().toJson(invoiceThemeSettings));
                    } else if (thermalType2Radio.isChecked()) {
                        deviceSetting.setPrintSetting(2);
                        invoiceThemeSettings.setThermalPrinter(true);

                        deviceSetting.setInvoiceThemeSettings(new Gson().toJson(invoiceThemeSettings));
                    }
                    else if (thermalType3Radio.isChecked()) {
                        deviceSetting.setPrintSetting(3);
                        invoiceThemeSettings.setThermalPrinter(true);

                        deviceSetting.setInvoiceThemeSettings(new Gson().toJson(invoiceThemeSettings));
                    }
                    else if (invoicePrinterRadio.isChecked()) {
                        deviceSetting.setPrintSetting(1);
                        invoiceThemeSettings.setThermalPrinter(false);
                        deviceSetting.setInvoiceThemeSettings(new Gson().toJson(invoiceThemeSettings));
                    }

                    FormatNoStore settingsWriter = new FormatNoStore();
                    settingsWriter.insertUpdateAppSetting(deviceSetting);
                    handler.post(this::finishAfterSync);
                }

                // When reached from the save button, finishAfterSave is true, so only the sync
                // starts here. The activity has already been finished by the finally block in
                // saveSettings.
                private void finishAfterSync() {
                    SyncUtils.startSyncing(PrinterSettingActivity.this, false);

                    if (!finishAfterSave) {
                        Utils.showToastMsg(PrinterSettingActivity.this, getString(R.string.settings_saved));
                        finish();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the thread started, so the screen closes right after the save is
            // dispatched and does not wait for the write.
            finish();
        }
    }

    /**
     * Returns true only when the Bluetooth permission is already granted. Otherwise it starts
     * PermissionActivity, passing the view id and BLUETOOTH_CONNECT, and returns false. The result
     * comes back in onActivityResult.
     */
    private boolean checkBluetoothPermission(int viewId) {
        if (!Utils.isBluetoothPermissionAllowed(this)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            startActivityForResult(intent, Constance.BLUETOOTH_CONNECT_SCAN_PERMISSION_REQUEST);
            return false;
        }
        return true;
    }

    /**
     * The finish flag this activity was started with is passed on to the device list, defaulting
     * to false when the extra is absent.
     */
    private void openBluetoothDeviceList() {
        try {

            if (checkBluetoothPermission(R.id.select_device_layout))
            {
                Intent intent = new Intent(getApplicationContext(), BluetoothDeviceListOldActivity.class);
                boolean finishActivity = false;
                if (getIntent() != null) {
                    finishActivity = getIntent().getBooleanExtra("FINISH_ACTIVITY_BUNDLE_KEY", false);
                }
                intent.putExtra("FINISH_ACTIVITY_BUNDLE_KEY", finishActivity);
                startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before setClickListeners and before any setting is applied, because both use these
     * fields. Failures are logged rather than thrown.
     */
    private void bindViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            invoicePrinterRadio = findViewById(R.id.invoice_printer_radio);
            thermalPrinterRadio = findViewById(R.id.thermal_printer_radio);
            thermalType2Layout = findViewById(R.id.ll_thermal_type2);
            thermalType2Radio = findViewById(R.id.thermal_type2_radio);
            thermalType3Layout = findViewById(R.id.ll_thermal_type3);
            thermalType3Radio = findViewById(R.id.thermal_type3_radio);
            standardLayout = findViewById(R.id.layout_standard);
            standardPrinterRadio = findViewById(R.id.standard_printer_radio); // standard Printer
            deviceNameText = findViewById(R.id.device_name);
            macAddressText = findViewById(R.id.mac_address);
            deviceLayout = findViewById(R.id.device_layout);
            selectDeviceText = findViewById(R.id.btn_select_device);
            displaySettingsLayout = findViewById(R.id.rl_display_settings);
            printerTitleText = findViewById(R.id.printer_title_text);
            printerLabelText = findViewById(R.id.printer_label_text);
            invoicePaperSizeText = findViewById(R.id.invoicePaperSizeText);
            reportPaperSizeText = findViewById(R.id.reportPaperSizeText);
            invoicePaperSizeLayout = findViewById(R.id.invoicePaperSizeLayout);
            thermalOptionsLayout = findViewById(R.id.thermalOptionsLayout);
            printInColorCheckBox = findViewById(R.id._print_in_color);
            thermalExtrasLayout = findViewById(R.id.thermalExtrasLayout);
        } catch (Exception ignore) {
            ignore.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignore);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the permission request and only when a result intent came back. Granting
        // re-enters openBluetoothDeviceList, which now passes the permission check and opens the
        // device list.
        if (requestCode == Constance.BLUETOOTH_CONNECT_SCAN_PERMISSION_REQUEST && data != null) {
            boolean isAllowed = data.getBooleanExtra("permission_allowed", false);
            int viewId = data.getIntExtra("view_id", 0);
            if (isAllowed) {
                openBluetoothDeviceList();
            } else {
                Toast.makeText(this, getString(R.string.permission_not_allowed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_setting_activity, menu);
        return true;
    }

    /**
     * After handling home or help, the item is still passed to the superclass, whose return value
     * is used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_help:
                showHelpDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles only change the in-memory theme. They are persisted when saveSettings serialises the
     * theme or a paper-size pick pushes it through the view model.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {

            switch (buttonView.getId())
            {
                case R.id._print_in_color:

                    invoiceThemeSettings.setReportPrintInColor(isChecked);
                    break;
                case R.id.show_amount_in_word:

                    invoiceThemeSettings.setShowAmountInWord(isChecked);
                    break;
                case R.id.use_build_in_pdf_viewer:
                    invoiceThemeSettings.setUseBuildInViewer(isChecked);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {

            switch (view.getId())
            {
                case R.id.btn_select_device:
                    openBluetoothDeviceList();
                    break;
                case R.id.btn_save_and_close:
                    // Set before saveSettings so that finishAfterSync skips its own toast and
                    // finish.
                    finishAfterSave = true;
                    saveSettings();
                    break;
                // Selecting the invoice option clears every other radio and swaps the thermal
                // panels for the paper-size row. The print setting itself is stored as 1 only on
                // save.
                case R.id.invoice_printer_option:
                    invoicePrinterRadio.setChecked(true);
                    thermalType2Radio.setChecked(false);
                    thermalType3Radio.setChecked(false);
                    standardPrinterRadio.setChecked(false);
                    thermalPrinterRadio.setChecked(false);
                    thermalOptionsLayout.setVisibility(View.GONE);
                    invoicePaperSizeLayout.setVisibility(View.VISIBLE);
                    invoicePaperSizeText.setText(invoiceThemeSettings.getPaperSizeInvoice());
                    thermalExtrasLayout.setVisibility(View.GONE);
                    break;
                case R.id.layout_standard:
                    standardPrinterRadio.setChecked(true);
                    thermalType2Radio.setChecked(false);
                    thermalType3Radio.setChecked(false);
                    thermalPrinterRadio.setChecked(false);
                    invoicePrinterRadio.setChecked(false);
                    thermalOptionsLayout.setVisibility(View.GONE);
                    invoicePaperSizeLayout.setVisibility(View.GONE);
                    thermalExtrasLayout.setVisibility(View.GONE);
                    applySelectedPrintSetting();
                    break;

                // Choosing thermal defaults the sub-type to type 2 and shows the thermal panels.
                // The entity is not updated until a sub-type row is tapped or save runs.
                case R.id.thermal_printer_option:
                    thermalPrinterRadio.setChecked(true);
                    invoicePrinterRadio.setChecked(false);
                    thermalType2Radio.setChecked(false);
                    thermalType3Radio.setChecked(false);
                    standardPrinterRadio.setChecked(false);
                    thermalOptionsLayout.setVisibility(View.VISIBLE);
                    invoicePaperSizeLayout.setVisibility(View.GONE);
                    thermalType2Radio.setChecked(true);
                    thermalExtrasLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.rl_display_settings:
                    // The current radio choice is copied into this activity's entity before the
                    // display settings screen opens. That screen reads its own copy from the
                    // database.
                    applySelectedPrintSetting();
                    Intent intent = new Intent(this, PrinterDisplayDataSettingActivity.class);
                    startActivity(intent);
                    break;
                // Each sub-type row checks its own radio and writes the matching print setting and
                // thermal type into the entity at once.
                case R.id.ll_thermal_type2:
                    thermalType2Radio.setChecked(true);
                    thermalType3Radio.setChecked(false);
                    standardPrinterRadio.setChecked(false);
                    applySelectedPrintSetting();
                    break;
                case R.id.ll_thermal_type3:
                    thermalType3Radio.setChecked(true);
                    thermalType2Radio.setChecked(false);
                    standardPrinterRadio.setChecked(false);
                    applySelectedPrintSetting();
                    break;
                case R.id.invoicePaperSizeText:
                    // A picked invoice paper size also clears the thermal flag and stores print
                    // setting -1. It is sent through the view model, which refreshViews later
                    // shows as the invoice printer. The callback ignores a null pick and a missing
                    // entity or theme.
                    PaperSizePickerDialog paperSizePickerDialog = new PaperSizePickerDialog((requestCode, resultCode, data) ->
                    {
                        if (data != null && deviceSetting != null && invoiceThemeSettings != null) {
                            PaperSizeModel paperSize = (PaperSizeModel) data;
                            invoiceThemeSettings.setPaperSizeInvoice(paperSize.paperSizeUniqueId);
                            invoiceThemeSettings.setThermalPrinter(false);
                            deviceSetting.setInvoiceThemeSettings(new Gson().toJson(invoiceThemeSettings));
                            deviceSetting.setPrintSetting(-1);
                            settingsViewModel.updateDeviceSetting(deviceSetting);
                        }
                    }, invoiceThemeSettings.getPaperSizeInvoice(), true);
                    paperSizePickerDialog.show(getSupportFragmentManager(), "PrinterSetting1");
                    break;
                case R.id.reportPaperSizeText:
                    try {
                        // A report paper size changes only the report size in the theme. The print
                        // setting and thermal flag are left as they are.
                        PaperSizePickerDialog reportPaperSizePickerDialog = new PaperSizePickerDialog((requestCode, resultCode, data) ->
                        {
                            if (data != null && deviceSetting != null && invoiceThemeSettings != null) {
                                PaperSizeModel reportPaperSize = (PaperSizeModel) data;
                                invoiceThemeSettings.setPaperSizeReport(reportPaperSize.paperSizeUniqueId);
                                deviceSetting.setInvoiceThemeSettings(new Gson().toJson(invoiceThemeSettings));
                                settingsViewModel.updateDeviceSetting(deviceSetting);
                            }
                        }, invoiceThemeSettings.getPaperSizeReport(), false);
                        reportPaperSizePickerDialog.show(getSupportFragmentManager(), "PrinterSetting2");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }

    }


    /**
     * Re-reads the device setting for the stored organisation (0 when unset) on a background
     * thread each time the screen resumes. It only replaces the deviceSetting field; the views and
     * the theme are not redrawn from it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(PrinterSettingActivity.this);
                long id = PreferenceUtils.readFromPreferences(PrinterSettingActivity.this, "organisation_id", 0L);
                AppSettingEntity appSettings = appDatabase.appSettingDao().getDeviceSettingEntity(id);
                deviceSetting = Utils.getDeviceSetting(appSettings);
            }
        }).start();

    }

    /**
     * The help text is a string resource parsed as HTML. The dialog can only be closed from its
     * own controls because it is not cancelable.
     */
    public void showHelpDialog() {
        try {
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.setCancelable(false);
            infoDialog.setupWithCharSequence(getString(R.string.print_setting), Html.fromHtml(getString(R.string.print_settings_help)));
            infoDialog.show(getSupportFragmentManager(), "PrinterHelpDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
