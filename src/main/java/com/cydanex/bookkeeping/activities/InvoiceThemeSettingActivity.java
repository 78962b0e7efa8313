/*
 * Edits invoice display settings, stored as a Gson JSON string inside a DeviceSettingEntity:
 * amount-in-words options, currency unit names, paper size and the built-in viewer flag. A
 * DeviceSettingViewModel LiveData drives the screen. Each delivery goes to onSettingsLoaded, which
 * parses the JSON into themeSettings and normally copies it into the views. Save does not write at
 * once. It sets saveRequested and asks the view model to refresh, and the next delivery copies the
 * checkbox states, writes the edited values back as JSON, persists and closes. The two currency
 * inputs are autocomplete fields whose suggestion lists open on focus or on a tap of their
 * surrounding layouts.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.OptionPickerDialog;
import app.dialogs.PaperSizePickerDialog;

import app.viewmodel.DeviceSettingViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.PaperSizeModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Objects;

public class InvoiceThemeSettingActivity extends EdgeToEdgeActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, OptionPickerDialog.OptionSelectListener {
    Toolbar toolbar;
    CheckBox useBuiltInViewerCheckBox, showAmountWordCheckBox;
    TextView templateButton, amountWordFormatText, saveButton;
    AutoCompleteTextView largeUnitInput, smallerUnitInput;
    LinearLayout largeUnitLayout, smallerUnitLayout, amountWordLayout;
    RelativeLayout amountWordFormatLayout;
    private InvoiceThemeSettings themeSettings;
    /**
     * Sorted in place in onCreate before the adapter is built, so suggestions appear
     * alphabetically. "Dirham" appears in both lists.
     */
    private final String[] largeUnitNames = {
            "Dollar", "Euro", "Pound", "Rupees", "Real", "Rial", "Franc",
            "Peso", "Rand", "Dinar", "Dirham",
            "Shilling", "Ringgit", "Baht", "Naira", "Cedis", "Taka", "Rupiah"
    };
    private final String[] smallerUnitNames = {
            "Cent", "Centime", "Centavo", "Paisa", "Dirham", "Penny", "Fils",
            "Sen", "Satang", "Kobo", "Pesewas", "Poisha"
    };
    private DeviceSettingEntity deviceSetting;
    private DeviceSettingViewModel viewModel;
    /**
     * Set by the Save click and cleared in onSettingsLoaded, so only the first settings delivery
     * after Save triggers the write-and-finish path.
     */
    private boolean saveRequested = false;
    private void onSmallUnitLayoutClick(View v) {
        try {
            if (smallerUnitInput.isAttachedToWindow()) {
                smallerUnitInput.requestFocus();
                // Posting defers showDropDown until after the focus change has been processed.
                // Calling it synchronously here could run before the field is ready to show a
                // popup.
                smallerUnitInput.post(this::showSmallerUnitDropDown);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showLargeUnitDropDownIfAttached(View view) {
        try {
            // The check is repeated inside the posted runnable because the activity may have
            // finished or the view may have detached between posting and running.
            if (!isFinishing() && !isDestroyed() && view.isAttachedToWindow()) {
                largeUnitInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void onLargeUnitFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus && v.isAttachedToWindow()) {
                v.post(() -> showLargeUnitDropDownIfAttached(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showLargeUnitDropDown() {
        try {
            largeUnitInput.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void onLargeUnitLayoutClick(View v) {
        try {
            if (largeUnitInput.isAttachedToWindow()) {
                largeUnitInput.requestFocus();
                largeUnitInput.post(this::showLargeUnitDropDown);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showAmountWordFormatDialog(View view) {
        try {
            OptionPickerDialog optionPickerDialog = new OptionPickerDialog();
            optionPickerDialog.configure(this, this,
                    themeSettings.getAmountWordFormat());
            optionPickerDialog.show(getSupportFragmentManager(), "InvoiceThemeSetting");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestCode and resultCode are ignored. Only the model's paperSizeUniqueId is stored, and
     * the change goes through updateDeviceSetting alone, without the saveInBackground call that
     * Save makes.
     */
    private void onPaperSizeSelected(int requestCode, int resultCode, Object data) {
        if (data != null && deviceSetting != null && themeSettings != null) {
            themeSettings.setPaperSizeReport(((PaperSizeModel) data).paperSizeUniqueId);
            deviceSetting.setInvoiceThemeSettings(new Gson().toJson(themeSettings));
            viewModel.updateDeviceSetting(deviceSetting);
        }
    }

    /**
     * A null entity keeps the previous themeSettings. If there is none, or the stored JSON parses
     * to null, a fresh default with the default invoice colour is used.
     */
    private void onSettingsLoaded(DeviceSettingEntity entity) {
        if (entity != null) {
            deviceSetting = entity;
            themeSettings = new Gson().fromJson(deviceSetting.getInvoiceThemeSettings(),
                    InvoiceThemeSettings.class);
        }
        if (themeSettings == null) {
            themeSettings = new InvoiceThemeSettings();
            themeSettings.setColor(Utils.getColor(this, R.color.defaultInvoiceModelColor));
        }
        // Pending Save path: the current checkbox states overwrite the freshly loaded values so
        // on-screen edits win over what was stored.
        if (saveRequested) {
            saveRequested = false;
            themeSettings.setShowAmountInWord(showAmountWordCheckBox.isChecked());
            themeSettings.setUseBuildInViewer(useBuiltInViewerCheckBox.isChecked());
            saveSettingsAndFinish();
        } else {
            bindSettingsToViews();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void bindSmallUnitListeners() {
        smallerUnitInput.setOnFocusChangeListener((v, hasFocus) -> onSmallerUnitFocusChanged(v, hasFocus));
        smallerUnitLayout.setOnClickListener(v -> onSmallUnitLayoutClick(v));
    }

    private void bindLargeUnitListeners() {
        largeUnitInput.setOnFocusChangeListener((v, hasFocus) -> onLargeUnitFocusChanged(v, hasFocus));
        largeUnitLayout.setOnClickListener(v -> onLargeUnitLayoutClick(v));
    }

    private void bindAmountWordListeners() {
        amountWordFormatLayout.setOnClickListener(view -> showAmountWordFormatDialog(view));
    }

    /**
     * Setting the checkboxes here fires onCheckedChanged, because listeners are bound in onCreate
     * before any settings arrive. That also shows or hides the amount-in-words layout to match.
     */
    private void bindSettingsToViews() {
        useBuiltInViewerCheckBox.setChecked(themeSettings.isUseBuildInViewer());
        showAmountWordCheckBox.setChecked(themeSettings.isShowAmountInWord());
        int color;
        // A stored colour of 0 is treated as unset and replaced by the default invoice colour.
        if (themeSettings.getColor() == 0) {
            color = ContextCompat.getColor(this, R.color.defaultInvoiceModelColor);
        } else color = themeSettings.getColor();
        Drawable myIcon = ContextCompat.getDrawable(this, R.drawable.right_arrow);
        Drawable leftIcon = ContextCompat.getDrawable(this, R.drawable.arrowline_left);
        if (myIcon != null) {
            myIcon.setColorFilter(color == R.color.black_font_color ? Utils.getColor(this, R.color.black_font_color) : color, PorterDuff.Mode.SRC_ATOP);
        }
        // When the selected language code is 11, the two arrow drawables swap sides on the
        // template button.
        if (deviceSetting != null && deviceSetting.getSelectedLanguageCode() == 11) {
            templateButton.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, myIcon, null);
        } else {
            templateButton.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, leftIcon, null);
        }
        largeUnitInput.setText(themeSettings.getCurrencyLargeUnit());
        smallerUnitInput.setText(themeSettings.getCurrencySmallerUnit());
        // Format 1 shows the "in details" label. Any other value, including 0, shows "simple".
        if (themeSettings.getAmountWordFormat() == 1) {
            amountWordFormatText.setText(getResources().getString(R.string.in_details));
        } else {
            amountWordFormatText.setText(getResources().getString(R.string.simple));
        }
    }
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    private void saveSettingsAndFinish() {
        if (deviceSetting != null && themeSettings != null) {
            // The format is derived from the label rather than themeSettings: if the label reads
            // the "simple" string, 0 is stored, and any other text stores 1. This matches the
            // values onOptionSelected writes.
            themeSettings.setAmountWordFormat(amountWordFormatText.getText().toString().equals(
                    getResources().getString(R.string.simple)) ? 0 : 1);
            themeSettings.setCurrencyLargeUnit(largeUnitInput.getText().toString());
            themeSettings.setCurrencySmallerUnit(smallerUnitInput.getText().toString());
            deviceSetting.setInvoiceThemeSettings(new Gson().toJson(themeSettings));
            viewModel.updateDeviceSetting(deviceSetting);
            // The screen closes even when deviceSetting or themeSettings is null and nothing was
            // written.
            viewModel.saveInBackground();
        }
        finish();
    }

    private void bindListeners() {
        try {
            saveButton.setOnClickListener(this);
            templateButton.setOnClickListener(this);
            showAmountWordCheckBox.setOnCheckedChangeListener(this);
            useBuiltInViewerCheckBox.setOnCheckedChangeListener(this);
            bindLargeUnitListeners();
            bindSmallUnitListeners();
            bindAmountWordListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            useBuiltInViewerCheckBox = findViewById(R.id.useBuiltInViewerCheckBox);
            showAmountWordCheckBox = findViewById(R.id.showAmountWordCheckBox);
            templateButton = findViewById(R.id.templateButton);
            saveButton = findViewById(R.id.saveButton);
            largeUnitInput = findViewById(R.id.largeUnitInput);
            smallerUnitInput = findViewById(R.id.smallerUnitInput);
            largeUnitLayout = findViewById(R.id.largeUnitLayout);
            smallerUnitLayout = findViewById(R.id.smallerUnitLayout);
            amountWordLayout = findViewById(R.id.amountWordLayout);
            amountWordFormatText = findViewById(R.id.amountWordFormatText);
            amountWordFormatLayout = findViewById(R.id.amountWordFormatLayout);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are reported to Crashlytics, but setup continues, so later steps may meet
            // unassigned views.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showSmallerUnitDropDownIfAttached(View v) {
        try {
            if (!isFinishing() && !isDestroyed() && v.isAttachedToWindow()) {
                smallerUnitInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSmallerUnitFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus && v.isAttachedToWindow()) {
                v.post(() -> showSmallerUnitDropDownIfAttached(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSmallerUnitDropDown() {
        try {
            smallerUnitInput.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        try {
            int id = compoundButton.getId();
            if (id == R.id.showAmountWordCheckBox) {
                if (b) {
                    amountWordLayout.setVisibility(View.VISIBLE);
                } else amountWordLayout.setVisibility(View.GONE);
                themeSettings.setShowAmountInWord(b);
            } else if (id == R.id.useBuiltInViewerCheckBox) {
                themeSettings.setUseBuildInViewer(b);
            }
        } catch (Exception e) {
            // Exceptions are recorded to Crashlytics instead of thrown. One example is a toggle
            // before the first settings delivery, while themeSettings is still null.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.saveButton) {
            // Saving happens once the refreshed settings arrive in onSettingsLoaded
            this.saveRequested = true;
            // refresh is expected to trigger a new LiveData delivery, and onSettingsLoaded then
            // finishes the save. Nothing is written if no delivery follows.
            viewModel.refresh();
        } else if (id == R.id.templateButton) {
            startActivity(new Intent(this, InvoiceTemplateActivity.class));
        } else if (id == R.id.paperSizeLayout) {
            // The picker starts on the currently stored paper size and reports the choice to
            // onPaperSizeSelected.
            new PaperSizePickerDialog(this::onPaperSizeSelected,
                    themeSettings.getPaperSizeReport(),
                    false).show(getSupportFragmentManager(), "PrinterSetting");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_theme_setting);
        findViews();
        setUpToolbar();
        // The observer is registered here, but LiveData delivers only once the activity is
        // started, so the views and listeners set up below are in place before the first
        // onSettingsLoaded.
        viewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        viewModel.getDeviceSettingLiveData().observe(this, this::onSettingsLoaded);
        Arrays.sort(largeUnitNames);
        ArrayAdapter<String> largeUnitsAdapter = new ArrayAdapter<>(this, R.layout.row_list_item_layout, R.id.titleTV, largeUnitNames);
        largeUnitInput.setAdapter(largeUnitsAdapter);
        // A threshold of 1 makes suggestions appear after a single typed character.
        largeUnitInput.setThreshold(1);
        Arrays.sort(smallerUnitNames);
        ArrayAdapter<String> smallerUnitsAdapter = new ArrayAdapter<>(this, R.layout.row_list_item_layout, R.id.titleTV, smallerUnitNames);
        smallerUnitInput.setAdapter(smallerUnitsAdapter);
        smallerUnitInput.setThreshold(1);
        bindListeners();
    }

    @Override
    public void onOptionSelected(int selectedOption) {
        if (selectedOption == 1) {
            amountWordFormatText.setText(getResources().getString(R.string.in_details));
        } else {
            amountWordFormatText.setText(getResources().getString(R.string.simple));
        }
        // Only the in-memory settings change here. They are persisted only by Save.
        themeSettings.setAmountWordFormat(selectedOption);
    }
}
