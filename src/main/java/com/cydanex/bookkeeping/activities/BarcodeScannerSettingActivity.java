/*
 * Edits the barcode scanner preference: an on/off switch plus one of three choices, built-in
 * scanner, Bluetooth scanner or always ask. onCreate copies the application's DeviceSettingEntity
 * into the switch and radio buttons. Clicks on the three rows make the radios behave as a group
 * with at most one checked, and a second tap clears the checked one. Save refuses an enabled
 * switch with no choice. Otherwise a worker thread writes the choices into settings, saves it
 * through FormatNoStore, and posts finishWithResult to the main thread. finishWithResult returns
 * code 4004 only when the screen was opened with the fromInvoiceCreation extra.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.dialogs.InfoDialog;

import app.accounting.account.FormatNoStore;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class BarcodeScannerSettingActivity extends EdgeToEdgeActivity implements View.OnClickListener {
    private static final String TAG = BarcodeScannerSettingActivity.class.getSimpleName();
    Toolbar toolbar;
    SwitchCompat enableSwitch;
    LinearLayout scannerOptionsLayout;
    TextView saveView;
    RadioButton builtInRadio, bluetoothRadio, alwaysAskRadio;
    LinearLayout builtInLayout, bluetoothLayout, alwaysAskLayout;
    /**
     * The save thread changes this instance in place and then persists it.
     */
    private DeviceSettingEntity settings;
    /**
     * Set when the launching intent has the fromInvoiceCreation extra. Only the key's presence
     * matters, so even a false value sets it.
     */
    private boolean fromInvoiceCreation;
    private Handler handler;
    private Context context;
    private BarcodeScannerSettingActivity activity;

    private void createObj() {
        // Sets adjust-resize and keeps the keyboard hidden on entry. This method must run before
        // loadSettings, which reads settings.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = this;
        context = this;
        handler = new Handler();
        settings = AccountingApplication.getInstance().getDeviceSetting();
    }

    private void generateIds() {
        try {
            toolbar = findViewById(R.id.toolbar);
            enableSwitch = findViewById(R.id.enableSwitch);
            scannerOptionsLayout = findViewById(R.id.scannerOptionsLayout);
            saveView = findViewById(R.id.saveView);
            builtInRadio = findViewById(R.id.builtInRadio);
            bluetoothRadio = findViewById(R.id.bluetoothRadio);
            alwaysAskRadio = findViewById(R.id.alwaysAskRadio);
            builtInLayout = findViewById(R.id.builtInLayout);
            bluetoothLayout = findViewById(R.id.bluetoothLayout);
            alwaysAskLayout = findViewById(R.id.alwaysAskLayout);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (Utils.isObjNotNull(intent)) {
            if (intent.hasExtra("fromInvoiceCreation")) {
                fromInvoiceCreation = true;
            }
        }
    }

    /**
     * Hides the options while the scanner is off, but keeps the radio states so they come back
     * when it is switched on again.
     */
    private void onScannerToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            scannerOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            scannerOptionsLayout.setVisibility(View.GONE);
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void showReturnUpdateAlert() {
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.setupWithMessage(getString(R.string.alert), getResources().getString(R.string.select_barcode_scanner_or_uncheck_enable_switch));
        infoDialog.show(getSupportFragmentManager(), "alertOnReturnUpdate");
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.icColorPrimary), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * The listeners go on the row layouts, not the radios, and onClick checks and unchecks the
     * radios itself.
     */
    private void setListeners() {
        saveView.setOnClickListener(this);
        builtInLayout.setOnClickListener(this);
        bluetoothLayout.setOnClickListener(this);
        alwaysAskLayout.setOnClickListener(this);
        enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onScannerToggled(buttonView, isChecked));
    }

    private void loadSettings() {
        // A stored always-ask flag checks only that radio and leaves the device radios alone. A
        // device type equal to neither constant leaves all three unchecked, and saving in that
        // state is then rejected.
        if (settings.isBarcodeScannerEnable()) {
            enableSwitch.setChecked(true);
            scannerOptionsLayout.setVisibility(View.VISIBLE);
            if (settings.getBarcodeScannerAlwaysAsk()) {
                alwaysAskRadio.setChecked(true);
            } else {
                alwaysAskRadio.setChecked(false);
                if (settings.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    builtInRadio.setChecked(true);
                    bluetoothRadio.setChecked(false);
                } else if (settings.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                    bluetoothRadio.setChecked(true);
                    builtInRadio.setChecked(false);
                }
            }
        } else {
            scannerOptionsLayout.setVisibility(View.GONE);
        }
    }

    private boolean validateSelection() {
        // Fails only when the scanner is enabled and none of the three radios is checked. A
        // disabled scanner passes whatever the radios show. onClick already runs on the UI thread,
        // so runOnUiThread shows the alert right away.
        if (enableSwitch.isChecked() &&
                !bluetoothRadio.isChecked() &&
                !builtInRadio.isChecked() &&
                !alwaysAskRadio.isChecked()) {
            try {
                runOnUiThread(activity::showReturnUpdateAlert);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.saveView) {
            if (validateSelection()) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Result code: 0 = always ask, 1 = built-in, 2 = bluetooth, -1 = none
                            int selectedScannerType = -1;
                            // Always-ask and device type are stored separately. Choosing always
                            // ask sets the flag but keeps the device type already saved. The row
                            // handlers leave at most one radio checked, so selectedScannerType is
                            // set at most once; for example, Bluetooth alone gives 2. With the
                            // switch off, only the enable flag changes and the type stays -1.
                            if (enableSwitch.isChecked()) {
                                settings.setBarcodeScannerEnable(true);
                                if (alwaysAskRadio.isChecked()) {
                                    settings.setBarcodeScannerAlwaysAsk(true);
                                    selectedScannerType = 0;
                                } else {
                                    settings.setBarcodeScannerAlwaysAsk(false);
                                }
                                if (builtInRadio.isChecked()) {
                                    settings.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
                                    selectedScannerType = 1;
                                }
                                if (bluetoothRadio.isChecked()) {
                                    settings.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
                                    selectedScannerType = 2;
                                }
                            } else {
                                settings.setBarcodeScannerEnable(false);
                            }
                            new FormatNoStore().insertUpdateAppSetting(settings);
                            int finalSelectedScannerType = selectedScannerType;
                            handler.post(() -> finishWithResult(finalSelectedScannerType));
                        }

                        // Without fromInvoiceCreation the activity finishes with no result data.
                        // With it, the caller gets code 4004, the saved enable flag and the chosen
                        // type, for example true and 1 for the built-in scanner.
                        private void finishWithResult(int selectedType) {
                            if (fromInvoiceCreation) {
                                Intent intent = new Intent();
                                intent.putExtra("scanner_enable_flag", settings.isBarcodeScannerEnable());
                                intent.putExtra("scanner_selected", selectedType);
                                setResult(4004, intent);
                            }
                            finish();
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.builtInLayout) {
            // Tapping a row whose radio is already checked clears it. Otherwise that radio is
            // checked and the other two are cleared, which is how the single-choice rule is kept.
            // The same pattern repeats for the Bluetooth and always-ask rows below.
            if (builtInRadio.isChecked()) {
                builtInRadio.setChecked(false);
            } else {
                builtInRadio.setChecked(true);
                bluetoothRadio.setChecked(false);
                alwaysAskRadio.setChecked(false);
            }
        } else if (id == R.id.bluetoothLayout) {
            if (bluetoothRadio.isChecked()) {
                bluetoothRadio.setChecked(false);
            } else {
                bluetoothRadio.setChecked(true);
                builtInRadio.setChecked(false);
                alwaysAskRadio.setChecked(false);
            }
        } else if (id == R.id.alwaysAskLayout) {
            if (alwaysAskRadio.isChecked()) {
                alwaysAskRadio.setChecked(false);
            } else {
                alwaysAskRadio.setChecked(true);
                bluetoothRadio.setChecked(false);
                builtInRadio.setChecked(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. generateIds comes before setUpToolbar and setListeners, which use the
        // found views. createObj supplies settings before loadSettings. setListeners comes before
        // loadSettings, so switching the switch on while restoring also runs onScannerToggled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner_setting);
        Utils.logInCrashlatics(TAG);
        generateIds();
        setUpToolbar();
        createObj();
        setListeners();
        readIntentExtras();
        loadSettings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item goes back here, and the call still passes through to super, whose return
        // value is used.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
