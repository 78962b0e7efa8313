/*
 * Lets the user review tax accounts and discount accounts in two lists and choose a discount type.
 * The user then either saves them through TaxAccountViewModel or, when the screen is opened in
 * edit mode, hands them back to the caller as an activity result. onCreate binds views, reads the
 * device setting and intent extras, then observes two account lists from the view model. Each
 * delivery is merged into taxAccounts or discountAccounts, overlaid with any tax settings from the
 * intent, counted and pushed to its adapter. Tapping an account opens TaxSettingsActivity, and its
 * returned entity replaces the entry with the same unique key in both lists. Intent extras and a
 * feature setting decide which sections are visible.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.SelectionDialog;

import app.viewmodel.TaxAccountViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.listeners.LifecycleListener;

import app.adapters.TaxAccountAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the listener for both adapters, the selection dialog and the screen's buttons, so
 * every callback lands on this one instance and its shared lists.
 */
public class TaxAndDiscountSettingActivity extends EdgeToEdgeActivity implements LifecycleListener, TaxAccountAdapter.TaxAccountClickListener, SelectionDialog.SelectionListener, View.OnClickListener {

    Toolbar toolbar;

    TextView discountTypeTitle;

    TextView selectAllText;

    TextView discountTypeSubtitle;

    RecyclerView taxRecyclerView;

    RecyclerView discountRecyclerView;

    RelativeLayout discountLayout;

    TextView taxCountText;

    TextView discountCountText;

    View divider;

    LinearLayout taxSectionLayout;

    LinearLayout discountSectionLayout;

    RelativeLayout taxFooterLayout;

    TextView headerText;

    /**
     * Set only from the edit_mode intent extra. It decides whether the save button returns the
     * lists to the caller or saves them through the view model.
     */
    boolean editMode;
    /**
     * Starts from the device setting, is overridden by discount_on_setting in edit mode, and
     * changes through the selection dialog. Values 0 and 1 have their own labels, and any other
     * value shares the third pair.
     */
    int discountType;
    /**
     * When false, counts include only entries whose enable value is 0. The toggle button flips it
     * and passes it to both adapters.
     */
    boolean showAll = false;

    private TaxAccountViewModel viewModel;
    private DeviceSettingEntity deviceSetting;

    TaxAccountAdapter taxAdapter;
    TaxAccountAdapter discountAdapter;
    /**
     * Backing lists handed to the adapters. The first delivery replaces an empty list with the
     * delivered list object itself, so later merges add to that object.
     */
    List<TaxAccountDetailEntity> taxAccounts = new ArrayList<>();
    List<TaxAccountDetailEntity> discountAccounts = new ArrayList<>();
    /**
     * Settings from the tax_entity_list extra, matched to accounts by unique key in
     * applyTaxSettings. The list stays empty unless the screen is in edit mode and that extra is
     * present.
     */
    List<TaxEntity> taxEntities = new ArrayList<>();
    /**
     * Compared in onActivityResult to pick out the results that come back from
     * TaxSettingsActivity.
     */
    private int taxRequestCode = 1009;

    // Appends only the accounts that are not already in the list
    private void mergeIntoDiscountAccounts(List<TaxAccountDetailEntity> newAccounts) {
        // Removes every delivered entry whose key matches an existing one from newAccounts itself,
        // so the caller's list changes too; j-- rechecks the element that shifted into slot j.
        // Example: existing [A] and delivered [A, B, A] leave [B]. Duplicates within newAccounts
        // that match nothing already present are all kept.
        for (int i = 0; i < discountAccounts.size(); i++) {
            for (int j = 0; j < newAccounts.size(); j++) {
                if (discountAccounts.get(i).getUniqueKeyAccountEntity().equals(newAccounts.get(j).getUniqueKeyAccountEntity())) {
                    newAccounts.remove(j);
                    j--;
                }
            }
        }
        discountAccounts.addAll(newAccounts);
    }

    // Appends only the accounts that are not already in the list
    private void mergeIntoTaxAccounts(List<TaxAccountDetailEntity> newAccounts) {
        // Same pruning as in mergeIntoDiscountAccounts, checked against taxAccounts. The pruned
        // newAccounts is what onTaxListLoaded then passes to applyTaxSettings.
        for (int i = 0; i < taxAccounts.size(); i++) {
            for (int j = 0; j < newAccounts.size(); j++) {
                if (taxAccounts.get(i).getUniqueKeyAccountEntity().equals(newAccounts.get(j).getUniqueKeyAccountEntity())) {
                    newAccounts.remove(j);
                    j--;
                }
            }
        }
        taxAccounts.addAll(newAccounts);
    }

    /**
     * A failed lookup is printed and reported to Crashlytics instead of crashing, but any
     * listeners after the failing line in this block are then not attached.
     */
    private void bindClickListeners() {
        try {
            findViewById(2131296495).setOnClickListener(this);
            findViewById(2131297323).setOnClickListener(this);
            findViewById(2131296493).setOnClickListener(this);
            findViewById(2131297509).setOnClickListener(this);
            findViewById(2131297371).setOnClickListener(this);
            findViewById(2131296833).setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void updateSectionVisibility() {
        // An absent hasTax extra counts as false, and an absent tax feature setting counts as off.
        // Either one being true shows the tax sections.
        boolean hasTaxExtra = getIntent().hasExtra("hasTax") && getIntent().getBooleanExtra("hasTax", false);

        boolean taxSettingEnabled = viewModel.getFeatureSettings().get(Constance.FEATURE_TAX) != null &&
                Objects.requireNonNull(viewModel.getFeatureSettings().get(Constance.FEATURE_TAX)).isShow();

        if (taxSettingEnabled || hasTaxExtra) {
            headerText.setText(getString(2131889235));
            taxSectionLayout.setVisibility(View.VISIBLE);
            discountSectionLayout.setVisibility(View.VISIBLE);
            taxFooterLayout.setVisibility(View.VISIBLE);
            // The three sections are all made visible first, and only then does
            // updateSectionsForSource hide the ones the caller's from value excludes. The hidden
            // branch never calls it.
            updateSectionsForSource();
        } else {
            headerText.setText(getString(2131887091));
            taxSectionLayout.setVisibility(View.GONE);
            discountSectionLayout.setVisibility(View.GONE);
            taxFooterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The casts assume the layout's view types. A failure is printed and reported, and the fields
     * after the failing line stay null.
     */
    private void bindViews() {
        try {
            toolbar = (Toolbar) findViewById(2131299830);
            discountTypeTitle = (TextView) findViewById(2131297324);
            selectAllText = (TextView) findViewById(2131297510);
            discountTypeSubtitle = (TextView) findViewById(2131297322);
            taxRecyclerView = (RecyclerView) findViewById(2131299679);
            discountRecyclerView = (RecyclerView) findViewById(2131299029);
            discountLayout = (RelativeLayout) findViewById(2131297323);
            taxCountText = (TextView) findViewById(2131299266);
            discountCountText = (TextView) findViewById(2131298987);
            divider = findViewById(2131297315);
            taxSectionLayout = (LinearLayout) findViewById(2131299265);
            discountSectionLayout = (LinearLayout) findViewById(2131298986);
            taxFooterLayout = (RelativeLayout) findViewById(2131297509);
            headerText = (TextView) findViewById(2131299832);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * With showAll on, every entry counts. Otherwise only entries with enable 0 count, which
     * applyTaxSettings gives to accounts whose setting is not disabled. Example: enable values 0,
     * 1, 0 give 2, or 3 with showAll on.
     */
    private int countVisibleAccounts(List<TaxAccountDetailEntity> entities) {
        int count = 0;
        if (showAll) return entities.size();
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getEnable() == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * For each entity, copies applicable-on, inclusive/exclusive and the enable flag from the
     * first setting with the same unique key. Entities with no match keep their values. A disabled
     * setting maps to enable 1 and any other setting to 0.
     */
    private void applyTaxSettings(List<TaxAccountDetailEntity> entities, List<TaxEntity> taxSettings) {
        for (int i = 0; i < entities.size(); i++) {
            for (int j = 0; j < taxSettings.size(); j++) {
                if (entities.get(i).getUniqueKeyAccountEntity().equals(taxSettings.get(j).getUniqueKeyTaxAccountEntry())) {
                    entities.get(i).setTaxApplicableOn(taxSettings.get(j).getTaxApplicableOn());
                    entities.get(i).setTaxInclExcl(taxSettings.get(j).getTaxInclExcl());
                    if (taxSettings.get(j).isTaxDisable()) {
                        entities.get(i).setEnable(1);
                    } else {
                        entities.get(i).setEnable(0);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Needs bindViews to have run first, since it uses toolbar and headerText. requireNonNull
     * throws if there is no action bar or no navigation icon to tint.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigateBack(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(2131099730), PorterDuff.Mode.SRC_ATOP);
        headerText.setText(getString(2131889235));
    }

    /**
     * The first delivery adopts the delivered list as the backing list, and later deliveries merge
     * into it. Settings from the intent are applied only to entries newly added by each delivery.
     */
    private void onTaxListLoaded(List taxList) {
        if (taxAccounts.isEmpty()) {
            taxAccounts = taxList;
        } else {
            mergeIntoTaxAccounts(taxList);
        }
        if (!taxEntities.isEmpty()) {
            applyTaxSettings(taxList, taxEntities);
        }
        // The count and the adapter always use the whole backing list, not just the entries from
        // this delivery.
        taxCountText.setText(String.valueOf(countVisibleAccounts(taxAccounts)));
        taxAdapter.setEntities(taxAccounts);
    }

    /**
     * Mirrors onTaxListLoaded for the discount list, its count text and its adapter.
     */
    private void onDiscountListLoaded(List discountList) {
        if (discountAccounts.isEmpty()) {
            discountAccounts = discountList;
        } else {
            mergeIntoDiscountAccounts(discountList);
        }
        if (!taxEntities.isEmpty()) {
            applyTaxSettings(discountList, taxEntities);
        }
        discountCountText.setText(String.valueOf(countVisibleAccounts(discountAccounts)));
        discountAdapter.setEntities(discountAccounts);
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * The current discountType is preselected, and the user's choice returns through
     * onSelectionConfirmed.
     */
    private void showDiscountTypeDialog() {
        SelectionDialog dialog = new SelectionDialog();
        dialog.configure(discountType, 1, this);
        dialog.show(getSupportFragmentManager(), "DIALOG_DISCOUNT_TYPE");
    }

    /**
     * Called once after onCreate settles discountType and again after each dialog selection.
     */
    private void updateDiscountLabels() {
        if (discountType == 0) {
            discountTypeTitle.setText(getString(2131888433));
            discountTypeSubtitle.setText(getString(2131889238));
        } else if (discountType == 1) {
            discountTypeTitle.setText(getString(2131888435));
            discountTypeSubtitle.setText(getString(2131887090));
        } else {
            discountTypeTitle.setText(getString(2131887078));
            discountTypeSubtitle.setText(getString(2131887089));
        }
    }

    /**
     * Both adapters report item clicks back to this activity. They receive data only when the view
     * model's lists are delivered.
     */
    private void setupAdapters() {
        taxAdapter = new TaxAccountAdapter(this, this);
        taxRecyclerView.setAdapter(taxAdapter);
        discountAdapter = new TaxAccountAdapter(this, this);
        discountRecyclerView.setAdapter(discountAdapter);
    }

    /**
     * Reads the from extra only when it is present; with no extra both sections stay visible.
     * Example: from 666 hides the discount type row, its divider and the tax section. 111, 333 or
     * 444 hide the discount section, 222 or 555 hide the tax section, and any other value hides
     * nothing.
     */
    private void updateSectionsForSource() {
        if (getIntent().hasExtra("from")) {
            if (getIntent().getIntExtra("from", 111) == 666) {
                discountLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                taxSectionLayout.setVisibility(View.GONE);
            } else if (getIntent().getIntExtra("from", 111) == 111 ||
                    getIntent().getIntExtra("from", 111) == 333 ||
                    getIntent().getIntExtra("from", 111) == 444) {
                discountSectionLayout.setVisibility(View.GONE);
            } else if (getIntent().getIntExtra("from", 111) == 222 || getIntent().getIntExtra("from", 111) == 555) {
                taxSectionLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSelect(int stringId) {
        Utils.showToastMsg(this, this.getString(stringId));
    }

    /**
     * Combines tax entries and then discount entries into one ArrayList so they travel in the
     * intent as a single serializable extra. It returns them with the discount type as RESULT_OK
     * and closes the screen.
     */
    @Override
    public void onReset() {
        ArrayList<TaxAccountDetailEntity> allAccounts = new ArrayList<>();
        allAccounts.addAll(taxAccounts);
        allAccounts.addAll(discountAccounts);
        Intent intent = new Intent();
        intent.putExtra("discount_setting", discountType);
        intent.putExtra("tax_setting", allAccounts);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelectionConfirmed(int selection, int code) {
        // The code argument is not used.
        discountType = selection;
        updateDiscountLabels();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for taxRequestCode that come back with RESULT_OK are handled.
        if (requestCode == taxRequestCode && resultCode == RESULT_OK) {
            TaxAccountDetailEntity entity = (TaxAccountDetailEntity) data.getSerializableExtra("data");
            if (entity == null) return;

            // The returned entity replaces the first entry with the same unique key in each list,
            // so an account present in both lists is updated in both. The adapters and counts are
            // then refreshed.
            for (int i = 0; i < taxAccounts.size(); i++) {
                if (taxAccounts.get(i).getUniqueKeyAccountEntity().equals(entity.getUniqueKeyAccountEntity())) {
                    taxAccounts.set(i, entity);
                    break;
                }
            }
            for (int i = 0; i < discountAccounts.size(); i++) {
                if (discountAccounts.get(i).getUniqueKeyAccountEntity().equals(entity.getUniqueKeyAccountEntity())) {
                    discountAccounts.set(i, entity);
                    break;
                }
            }
            taxAdapter.setEntities(taxAccounts);
            discountAdapter.setEntities(discountAccounts);
            taxCountText.setText(String.valueOf(countVisibleAccounts(taxAccounts)));
            discountCountText.setText(String.valueOf(countVisibleAccounts(discountAccounts)));
        }
    }

    @Override
    public void onItemClick(TaxAccountDetailEntity entity, int position) {
        // The position is unused. The edited entity comes back through onActivityResult under the
        // data extra.
        Intent intent = new Intent(this, TaxSettingsActivity.class);
        intent.putExtra("taxAccountEntity", entity);
        startActivityForResult(intent, taxRequestCode);
    }

    @Override
    public void onRemove(int position) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296495: {
                Intent intent = new Intent(TaxAndDiscountSettingActivity.this, AddAccountActivity.class);
                intent.putExtra("manual_account", 8);
                intent.putExtra("taxType", 1);
                startActivity(intent);
                break;
            }

            case 2131297323:
                showDiscountTypeDialog();
                break;

            case 2131296493: {
                Intent intent = new Intent(TaxAndDiscountSettingActivity.this, AddAccountActivity.class);
                intent.putExtra("manual_account", 8);
                intent.putExtra("taxType", 2);
                startActivity(intent);
                break;
            }

            case 2131297509:
                // Flips showAll and swaps the toggle label. It then recounts both lists and tells
                // both adapters whether to show disabled entries.
                if (showAll) {
                    selectAllText.setText(getString(2131887621));
                    showAll = false;
                } else {
                    selectAllText.setText(getString(2131887552));
                    showAll = true;
                }
                taxCountText.setText(String.valueOf(countVisibleAccounts(taxAccounts)));
                discountCountText.setText(String.valueOf(countVisibleAccounts(discountAccounts)));
                discountAdapter.setShowDisabled(showAll);
                taxAdapter.setShowDisabled(showAll);
                break;

            case 2131297371:
                // In edit mode the lists go back to the caller through onReset. Otherwise the tax
                // entries, then the discount entries, are saved together with the discount type
                // through the view model.
                if (editMode) {
                    onReset();
                } else {
                    List<TaxAccountDetailEntity> allAccounts = new ArrayList<>();
                    allAccounts.addAll(taxAccounts);
                    allAccounts.addAll(discountAccounts);
                    viewModel.saveTaxAccounts(discountType, allAccounts);
                }
                break;

            case 2131296833:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before the toolbar and adapters use them, and a
        // missing device setting closes the screen before any adapter or observer is set up.
        super.onCreate(savedInstanceState);
        setContentView(2131493057);
        bindViews();
        bindClickListeners();
        Utils.logInCrashlatics(this.getClass().getSimpleName());
        setUpToolbar();
        viewModel = new ViewModelProvider(this).get(TaxAccountViewModel.class);
        viewModel.setCallback(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null) {
            finish();
            return;
        }
        setupAdapters();
        // The device default is read first so that edit mode can override it below.
        discountType = deviceSetting.getDiscountTypeSetting();
        viewModel.loadFeatureSettings(deviceSetting);

        if (getIntent().hasExtra("edit_mode") && getIntent().getBooleanExtra("edit_mode", false)) {
            editMode = true;
            discountType = getIntent().getIntExtra("discount_on_setting", 0);
            if (getIntent().hasExtra("tax_entity_list")) {
                // Read before the observers are registered, so the entries each delivery adds get
                // these settings applied.
                taxEntities = (List) getIntent().getSerializableExtra("tax_entity_list");
            }
        }

        // Registered only after taxEntities is read and the adapters exist, because every delivery
        // uses both.
        viewModel.getTaxAccountsOfType1().observe(this, list -> onTaxListLoaded(list));
        viewModel.getTaxAccountsOfType2().observe(this, list -> onDiscountListLoaded(list));
        // The labels reflect the final discountType, after any edit-mode override.
        updateDiscountLabels();
        updateSectionVisibility();
    }
}
