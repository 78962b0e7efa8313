/*
 * Lets the user turn invoice payment tracking on or off. onCreate loads the device setting on a
 * worker thread through FormatNoStore and posts back to the main-thread handler, which either
 * reflects the stored value in the radio group or finishes when nothing was loaded. Save starts
 * another worker thread that writes 1 or 0 into that same deviceSetting object, persists it and
 * posts a toast and back navigation. deviceSetting is the state the two threads share, written by
 * the loader and read by the saver.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.accounting.account.FormatNoStore;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class SettingsPaymentTrackingActivity extends EdgeToEdgeActivity implements View.OnClickListener {

    Toolbar toolbar;

    RadioGroup paymentTrackingGroup;

    RadioButton enabledRadio;

    RadioButton disabledRadio;

    LinearLayout infoPanel;

    TextView infoToggleText;

    Handler handler;
    /**
     * Null until loadSetting finishes; saveSetting bails out while it is null, so a save tapped
     * before loading completes is dropped.
     */
    DeviceSettingEntity deviceSetting;
    FormatNoStore deviceSettingRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_payment_tracking);
        bindViews();
        setClickListeners();
        Utils.logInCrashlatics(getClass().getSimpleName());
        setUpToolbar();
        deviceSettingRepository = new FormatNoStore();
        // Created on the main thread before the loader starts, because loadSetting posts through
        // it as soon as it returns.
        handler = new Handler();
        new Thread(this::loadSetting).start();
        infoToggleText.setOnClickListener(v -> toggleInfoPanel(v));
    }

    private void setClickListeners() {
        try {
            findViewById(R.id.textViewSave).setOnClickListener(this);
            findViewById(R.id.ivBack).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void bindViews() {
        try {
            toolbar = findViewById(R.id.setption);
            paymentTrackingGroup = findViewById(R.id.radio_settings_tracking_enable_disable);
            enabledRadio = findViewById(R.id.radio_settings_tracking_enable);
            disabledRadio = findViewById(R.id.radio_settings_tracking_disable);
            infoPanel = findViewById(R.id.layout_info_payment_tracking);
            infoToggleText = findViewById(R.id.textViewPaymentTrackingInfo);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Only a stored 1 checks enabled; 0 or any other value checks disabled.
     */
    private void showCurrentSetting() {
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            enabledRadio.setChecked(true);
        } else {
            disabledRadio.setChecked(true);
        }
    }

    private void showSavedMessageAndClose() {
        Utils.showToastMsg(this, getString(R.string.txt_setting_updated));
        onBackPressed();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        toolbar.getNavigationIcon().setColorFilter(
                ContextCompat.getColor(SettingsPaymentTrackingActivity.this, R.color.primary_title_color),
                PorterDuff.Mode.SRC_ATOP
        );
    }

    /**
     * Runs on a worker thread and does nothing until deviceSetting has been loaded. The toast and
     * close are posted back to the main thread.
     */
    private void saveSetting() {
        if (deviceSetting == null) {
            return;
        }
        // Anything other than the enabled radio being checked stores 0.
        if (enabledRadio.isChecked()) {
            deviceSetting.setInvoicePaymentTracking(1);
        } else {
            deviceSetting.setInvoicePaymentTracking(0);
        }
        deviceSettingRepository.insertUpdateAppSetting(deviceSetting);
        handler.post(this::showSavedMessageAndClose);
    }

    /**
     * Runs on the main thread; no device setting means there is nothing to edit, so the screen
     * closes.
     */
    private void onSettingLoaded() {
        if (deviceSetting != null) {
            showCurrentSetting();
        } else {
            finish();
        }
    }

    private void loadSetting() {
        deviceSetting = deviceSettingRepository.getDeviceSettings();
        handler.post(this::onSettingLoaded);
    }

    /**
     * The button text always names the opposite action: hiding the panel sets the show text,
     * showing it sets the hide text.
     */
    private void toggleInfoPanel(View v) {
        if (infoPanel.getVisibility() == View.VISIBLE) {
            infoToggleText.setText(getString(R.string.txt_setting_show_tracking_info));
            infoPanel.setVisibility(View.GONE);
        } else {
            infoToggleText.setText(getString(R.string.txt_setting_hide_tracking_info));
            infoPanel.setVisibility(View.VISIBLE);
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * Handles the back icon and save button; the toolbar up arrow goes through onNavigationClick
     * instead. Each save tap starts its own thread.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.textViewSave) {
            new Thread(this::saveSetting).start();
        }
    }
}
