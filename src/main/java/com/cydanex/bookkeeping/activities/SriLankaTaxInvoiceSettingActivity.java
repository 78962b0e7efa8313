/*
 * Settings screen for the Sri Lanka tax invoice, with two switches. The company-details switch and
 * its container are shown only while the tax invoice switch is on. Both initial states come from
 * SriLankaTaxViewModel. Save disables the button and passes both switch states to applySettings.
 * The observed save result then finishes the screen on true or re-enables the button otherwise.
 * onCreate's order matters: views are looked up before the toolbar and settings use them, and the
 * view model exists before loadSettings reads it.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.SriLankaTaxViewModel;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;

import java.util.Objects;

public class SriLankaTaxInvoiceSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SriLankaTaxInvoiceSettingActivity.class.getSimpleName();
    private SriLankaTaxViewModel viewModel;

    private Toolbar toolbar;
    private SwitchCompat taxInvoiceSwitch;
    private SwitchCompat detailsSwitch;
    private View saveButton;
    private View detailsContainer;
    private TextView descriptionText;
    private TextView labelText;

    private void generateIds() {
        toolbar = findViewById(R.id.tb_title);
        taxInvoiceSwitch = findViewById(R.id.switchSriLankaTaxInvoice);
        detailsSwitch = findViewById(R.id.switchHideCompanyDetails);
        detailsContainer = findViewById(R.id.llDetailsContainer);
        saveButton = findViewById(R.id.btnSave);
        descriptionText = findViewById(R.id.tvDescription);
        labelText = findViewById(R.id.tvLabel);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SriLankaTaxViewModel.class);
    }

    private void loadSettings() {
        taxInvoiceSwitch.setChecked(viewModel.isTaxInvoiceEnabled());
        detailsSwitch.setChecked(viewModel.isHideCompanyDetails());
        // Visibility is set directly here because the change listener is attached only later in
        // onCreate by setUpListeners, so setChecked above does not trigger it.
        updateVisibility(taxInvoiceSwitch.isChecked());
        // The string resource is parsed as HTML so its markup renders as formatted text.
        descriptionText.setText(Html.fromHtml(getString(R.string.sl_tax_invoice_description), Html.FROM_HTML_MODE_LEGACY));
        descriptionText.setVisibility(View.VISIBLE);
        labelText.setText(getString(R.string.pref_upload_sticker_image) + " " + getString(R.string.sri_lanka_vat) );
    }

    private void setUpToolbar() {
        toolbar.setTitle(getString(R.string.sri_lanka_vat) + " " + getString(R.string.pref_invoice_settings));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        Objects.requireNonNull(toolbar
                .getNavigationIcon()).setColorFilter(getResources().getColor(R.color.clr_white),
                PorterDuff.Mode.SRC_ATOP);
    }

    private void setUpListeners() {
        saveButton.setOnClickListener(this);
        // Only the tax invoice switch has a listener, since it drives visibility. The details
        // switch is simply read when saving.
        taxInvoiceSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void saveSettings() {
        // The button stays disabled until handleSaveResult receives a value, which blocks repeated
        // submissions while a save is in progress.
        saveButton.setEnabled(false);
        // The details switch state is sent even when the switch is hidden because the tax invoice
        // is off.
        viewModel.applySettings(taxInvoiceSwitch.isChecked(), detailsSwitch.isChecked());
    }

    private void observeSaveResult() {
        viewModel.getSaveResult().observe(this, this::handleSaveResult);
    }

    private void handleSaveResult(Boolean success) {
        try {
            // A null or false result counts as failure and leaves the screen open with Save
            // enabled again.
            if (Boolean.TRUE.equals(success)) {
                finish();
            } else {
                saveButton.setEnabled(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        updateVisibility(isChecked);
    }

    private void updateVisibility(boolean visible) {
        // GONE removes the views from the layout, so the space they used collapses when the tax
        // invoice is off.
        int visibility = visible ? View.VISIBLE : View.GONE;
        detailsContainer.setVisibility(visibility);
        detailsSwitch.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSave) {
            saveSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception in any setup step is recorded through recordExceptionOnFirebase instead of
        // crashing, and the steps after the failing one are skipped.
        try {
            setContentView(R.layout.activity_sri_lanka_tax_invoice_setting);
            com.cydanex.bookkeeping.utilities.Utils.logInCrashlatics(TAG);
            generateIds();
            setUpToolbar();
            initViewModel();
            loadSettings();
            setUpListeners();
            observeSaveResult();
        } catch (Exception ex) {
            com.cydanex.bookkeeping.utilities.Utils.recordExceptionOnFirebase(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers onBackPressed, and the item is still passed on to the superclass, whose
        // return value is used.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
