/*
 * Edits the tax settings of one tax account received in the "taxAccountEntity" extra and hands the
 * edited account back to the caller. populateFromAccount parses the account's JSON rate list with
 * Gson and copies its flags into fields, which the update*Label methods then render. TaxRateDialog
 * and SelectionDialog report back through onRatesSaved and onSelectionConfirmed, which replace
 * those fields and refresh the matching views. Saving writes the fields back into the same entity,
 * serialises the rates to JSON and returns the entity as the "data" extra with RESULT_OK.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.SelectionDialog;
import app.dialogs.TaxRateDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.TaxListAdapter;

public class TaxSettingsActivity extends EdgeToEdgeActivity implements TaxRateDialog.TaxRateListener,
        SelectionDialog.SelectionListener, View.OnClickListener {

    Toolbar toolbar;
    TextView accountNameView, inclExclTitleView, inclExclDescView, applicableOnTitleView, enableView;
    TextView applicableOnDescView;
    RecyclerView taxValuesRecycler;
    CheckBox initiallyCheckedBox;

    DeviceSettingEntity deviceSetting;
    TaxAccountDetailEntity taxAccount;
    /**
     * Integer flags edited here and written back on save. enable holds 0 or 1. For taxApplicableOn
     * and taxInclExcl, 1 selects the first wording in the label methods and any other value
     * selects the second.
     */
    private int enable = 0, taxApplicableOn = 0, taxInclExcl = 0;
    List<TaxValueModel> taxValues = new ArrayList<>();
    private TaxListAdapter taxValueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_settings);
        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(getClass().getSimpleName());
        setUpToolbar();
        // Without a device setting the activity finishes, since both the rate adapter and the rate
        // dialog take it as an argument.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null) {
            finish();
        }
        if (getIntent().hasExtra("taxAccountEntity")) {
            taxAccount = (TaxAccountDetailEntity) getIntent()
                    .getSerializableExtra("taxAccountEntity");
            if (taxAccount != null) {
                populateFromAccount(taxAccount);
            }
        }
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        accountNameView = findViewById(R.id.accountNameTV);
        initiallyCheckedBox = findViewById(R.id.initiallyChecked);
        inclExclTitleView = findViewById(R.id.inclExclTitle);
        inclExclDescView = findViewById(R.id.inclExclDesc);
        applicableOnTitleView = findViewById(R.id.applicableOnTitle);
        enableView = findViewById(R.id.enableDisable);
        applicableOnDescView = findViewById(R.id.applicableOnDesc);
        taxValuesRecycler = findViewById(R.id.taxValuesRecycler);
    }

    private void bindClickListeners() {
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
        enableView.setOnClickListener(this);
        findViewById(R.id.manageTax).setOnClickListener(this);
        findViewById(R.id.disabledCheckboxHolder).setOnClickListener(this);
        findViewById(R.id.applicableOnButton).setOnClickListener(this);
        findViewById(R.id.inclExclButton).setOnClickListener(this);
    }

    private void populateFromAccount(TaxAccountDetailEntity entity) {
        Type saleToken = new TypeToken<List<TaxValueModel>>() {
        }.getType();
        // Gson returns null for a null or empty JSON string, so an account without stored rates
        // starts with an empty list.
        taxValues = new Gson().fromJson(entity.getDefaultTaxes(), saleToken);
        if (taxValues == null) {
            taxValues = new ArrayList<>();
        }
        accountNameView.setText(Utils.getAccountName(this, entity.getNameOfAccount()));
        // The adapter exists only when an account was loaded, which is why onRatesSaved checks it
        // for null.
        taxValueAdapter = new TaxListAdapter(this, taxValues, deviceSetting, this::setDefaultTax);
        taxValuesRecycler.setAdapter(taxValueAdapter);
        taxApplicableOn = entity.getTaxApplicableOn();
        taxInclExcl = entity.getTaxInclExcl();
        initiallyCheckedBox.setChecked(entity.isInitiallyChecked());
        enable = entity.getEnable();
        updateEnableLabel();
        updateApplicableOnLabels();
        updateInclExclLabels();
    }

    /**
     * Keeps exactly one default: the rate at position becomes the default and every other rate is
     * cleared. With three rates and position 1, the flags become false, true, false; a position
     * outside the list clears them all.
     */
    private void setDefaultTax(int position) {
        for (int m = 0; m < taxValues.size(); m++) {
            if (m == position) {
                taxValues.get(m).setDefault(true);
            } else {
                taxValues.get(m).setDefault(false);
            }
        }
        taxValueAdapter.notifyDataSetChanged();
    }

    /**
     * 1 shows the inclusive-or-exclusive wording with an HTML description; any other value falls
     * back to the exclusive-only wording.
     */
    private void updateInclExclLabels() {
        if (taxInclExcl == 1) {
            inclExclTitleView.setText(getString(R.string.price_inclusive_exclusive_text));
            inclExclDescView.setText(Html.fromHtml(getString(R.string.price_inclusive_exclusive_desc)));
        } else {
            inclExclTitleView.setText(getString(R.string.price_exclusive));
            inclExclDescView.setText(getString(R.string.price_exclusive_desc));
        }
    }

    /**
     * 1 means both exempt and non-exempt items; any other value means non-exempt items only.
     */
    private void updateApplicableOnLabels() {
        if (taxApplicableOn == 1) {
            applicableOnTitleView.setText(getString(R.string.exempt_and_non_exempt_items_text));
            applicableOnDescView.setText(getString(R.string.both_exempt_and_non_exempt_items_desc));
        } else {
            applicableOnTitleView.setText(getString(R.string.only_non_exempt_items_text));
            applicableOnDescView.setText(getString(R.string.non_exempt_items_only_desc));
        }
    }

    /**
     * 0 shows the disable label in the disabled font colour; any other value shows the enable
     * label in red. The enableDisable branch of onClick sets the same text and colours directly.
     */
    private void updateEnableLabel() {
        if (enable == 0) {
            enableView.setText(getString(R.string.disable));
            enableView.setTextColor(ContextCompat.getColor(this, R.color.colorFontDisabled));
        } else {
            enableView.setText(getString(R.string.enable));
            enableView.setTextColor(ContextCompat.getColor(this, R.color.colorMainRed));
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(
                ContextCompat.getColor(this, R.color.colorInvoicePrimaryFontLight),
                PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.tax_settings));
    }

    /**
     * Refuses to save, with a toast, only when the initially-checked box is ticked while enable is
     * 1; every other combination may be saved.
     */
    private boolean canSave() {
        boolean canSave = true;
        if (initiallyCheckedBox.isChecked()) {
            if (enable == 1) {
                canSave = false;
                Toast.makeText(this, R.string.disabled_tax_account_warning, Toast.LENGTH_SHORT).show();
            }
        }
        return canSave;
    }

    /**
     * A non-empty list with no default gets its first rate marked as default, so an edited list
     * carries at least one default. A null or empty list is stored unchanged.
     */
    @Override
    public void onRatesSaved(List<TaxValueModel> rates) {
        if (Utils.isObjNotNull(rates) && !rates.isEmpty()) {
            boolean hasDefaultRate = false;
            for (int m = 0; m < rates.size(); m++) {
                if (rates.get(m).isDefault()) {
                    hasDefaultRate = true;
                }
            }
            if (!hasDefaultRate) {
                rates.get(0).setDefault(true);
            }
        }
        this.taxValues = rates;
        if (taxValueAdapter != null) {
            taxValueAdapter.setTaxValues(rates);
        }
    }

    @Override
    public void onSelectionConfirmed(int data, int type) {
        if (type == 3) {
            taxInclExcl = data;
            updateInclExclLabels();
        } else {
            taxApplicableOn = data;
            updateApplicableOnLabels();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                // With no account loaded, save just closes the screen and sets no result.
                if (taxAccount == null) {
                    finish();
                    break;
                }
                if (canSave()) {
                    // The rate list is serialised back into the same JSON form that
                    // populateFromAccount parsed.
                    taxAccount.setDefaultTaxes(new Gson().toJson(taxValues));
                    taxAccount.setInitiallyChecked(initiallyCheckedBox.isChecked());
                    taxAccount.setTaxInclExcl(taxInclExcl);
                    taxAccount.setTaxApplicableOn(taxApplicableOn);
                    taxAccount.setEnable(enable);
                    Intent intent = new Intent();
                    intent.putExtra("data", taxAccount);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.manageTax:
                Utils.shouldClickButton(view);
                TaxRateDialog dialog = new TaxRateDialog();
                // The dialog gets a copy of the list, so its edits reach taxValues only through
                // onRatesSaved.
                dialog.configure(new ArrayList<>(taxValues), deviceSetting, this);
                dialog.show(getSupportFragmentManager(), "ManageTaxDlg");
                break;
            case R.id.inclExclButton:
                showTaxTypeDialog();
                break;
            case R.id.applicableOnButton:
                showTaxOnDialog();
                break;
            case R.id.disabledCheckboxHolder:
                initiallyCheckedBox.setChecked(!initiallyCheckedBox.isChecked());
                break;
            case R.id.enableDisable:
                // Flips between 1 and 0; any value other than 1 becomes 1.
                if (enable == 1) {
                    enable = 0;
                    enableView.setText(getString(R.string.disable));
                    enableView.setTextColor(ContextCompat.getColor(this, R.color.colorFontDisabled));
                } else {
                    enable = 1;
                    enableView.setText(getString(R.string.enable));
                    enableView.setTextColor(ContextCompat.getColor(this, R.color.colorMainRed));
                }
                break;
        }
    }

    private void showTaxTypeDialog() {
        SelectionDialog dialog = new SelectionDialog();
        dialog.configure(taxInclExcl, 3, this);
        dialog.show(getSupportFragmentManager(), "DIALOG_TAX_TYPE");
    }

    private void showTaxOnDialog() {
        SelectionDialog dialog = new SelectionDialog();
        dialog.configure(taxApplicableOn, 2, this);
        dialog.show(getSupportFragmentManager(), "DIALOG_TAX_ON");
    }
}
