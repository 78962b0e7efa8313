/*
 * Shows a cash-flow statement for a date range and a set of cash and bank accounts, as an
 * expandable list of payment groups with client payments as children. onCreate binds the views,
 * restores the saved transfer and account filter, and observes the view model's accounts, payments
 * and balance. When no accounts were saved, the accounts observer selects every account. A filter
 * or account change resets the list and calls refreshReport, which builds the group and client
 * maps on a worker thread and then installs a new PaymentExpandableAdapter on the UI thread. The
 * two maps and their key lists are shared by group toggling, expand-all and the export bundle.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.AccountSelectPopup;

import app.listeners.BundleProvider;

import app.viewmodel.PaymentLedgerViewModel;

import com.ethanhua.skeleton.Skeleton;

import com.ethanhua.skeleton.SkeletonScreen;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.FilterModelCashFlow;
import com.cydanex.bookkeeping.models.PaymentModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.PaymentExpandableAdapter;

/**
 * Acts as the listener for AccountSelectPopup and GlobalFilterFragment, and as the BundleProvider
 * that ExportDataFragment calls for export data.
 */
public class CashFlowActivity extends EdgeToEdgeActivity implements AccountSelectPopup.AccountSelectListener, GlobalFilterFragment.FilterChangeListener, BundleProvider, View.OnClickListener {
    public static final String TAG = CashFlowActivity.class.getSimpleName();
    Toolbar toolbar;
    ExpandableListView expandableList;
    TextView emptyView, balanceView, toggleText;
    /**
     * Latest balance from the view model. Type 1 is labelled credit and type 2 debit;
     * buildExportBundle reads it for the opening-balance row.
     */
    AmountTypeModel balance;
    private PaymentLedgerViewModel viewModel;
    private SkeletonScreen loader;
    private List<PaymentEntity> payments;
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Client payments per group key, in the order the view model returned them; passed to the
     * adapter and exported as child data.
     */
    private LinkedHashMap<String, List<PaymentClientEntity>> clientPayments = new LinkedHashMap<>();
    /**
     * Payment groups in insertion order, so a list position matches the same index in groupKeys.
     */
    private LinkedHashMap<String, PaymentModel> paymentGroups = new LinkedHashMap<>();
    /**
     * Keys of paymentGroups in list order, used by toggleGroup to turn a group position into a map
     * key; rebuilt by updateGroupKeys after each refresh.
     */
    private ArrayList<String> groupKeys = new ArrayList<>();
    private ArrayList<String> childKeys = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;
    /**
     * Selected account keys; while empty, the accounts observer fills it with every account's key.
     */
    private List<String> accountIds = new ArrayList<>();
    private boolean hasData = false;
    /**
     * Whether the expand-all toggle last expanded every group; it decides both the next action and
     * the toggle label.
     */
    private boolean allExpanded = false;
    /**
     * Transfer filter type passed to the view model when no filter has been saved.
     */
    private int transferEntriesAllow = 4;
    private String defaultSubtitle = "";
    private Bundle exportBundle;
    /**
     * Null until onFilterChanged sets it, so a load before then throws inside loadPayments, is
     * caught, and shows no groups.
     */
    private DateRange dateRange;
    private int lastSelected = -1;
    /**
     * Optional label for the chosen range; when it is present it replaces the all-accounts export
     * subtitle.
     */
    private String rangeLabel;
    RelativeLayout expandCollaspRl;
    TextView dateTv;
    View blackTransparentLayout;

    public CashFlowActivity() {
    }

    /**
     * Runs on refreshReport's worker thread and fills new maps rather than the ones on screen. If
     * either view model call throws, the exception is printed and whatever was loaded before the
     * failure, possibly nothing, is still published.
     */
    private void loadPayments() {
        final LinkedHashMap<String, PaymentModel> loadedGroups = new LinkedHashMap<>();
        final LinkedHashMap<String, List<PaymentClientEntity>> loadedClients = new LinkedHashMap<>();
        try {
            // Both ends of the range are turned into date strings for the view model query.
            String starDate = DateUtil.getDateString(dateRange.getStart()), endDate = DateUtil.getDateString(dateRange.getEnd());
            loadedGroups.putAll(viewModel.buildStatement(accountIds, starDate, endDate));
            loadedClients.putAll(viewModel.groupClientPayments(accountIds));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The new maps replace the shown ones on the UI thread, before refreshReport's adapter
        // is built from them.
        runOnUiThread(() -> {
            this.paymentGroups = loadedGroups;
            this.clientPayments = loadedClients;
        });
    }

    /**
     * Must run after the maps are replaced, so the key lists match the adapter that was just built
     * from them.
     */
    private void updateGroupKeys() {
        if (Utils.isObjNotNull(this.groupKeys)) {
            this.groupKeys.clear();
        }
        if (Utils.isObjNotNull(this.childKeys)) {
            this.childKeys.clear();
        }
        this.groupKeys = new ArrayList<>(this.paymentGroups.keySet());
        this.childKeys = new ArrayList<>(this.clientPayments.keySet());
    }

    /**
     * Detaches the adapter and resets the toggle before a reload, so the old rows and an expanded
     * state do not stay on screen while the new data loads.
     */
    private void resetList() {
        toggleText.setText(getResources().getString(R.string.expand_all_accounts));
        allExpanded = false;
        expandableList.setAdapter((ExpandableListAdapter) null);
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        expandableList = findViewById(R.id.expandableList);
        emptyView = findViewById(R.id.emptyView);
        balanceView = findViewById(R.id.balanceView);
        toggleText = findViewById(R.id.toggleText);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.icon_tint_color), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.title_cash_flow));
    }

    private void bindClickListeners() {
        findViewById(R.id.toggleView).setOnClickListener(this);
    }

    private void loadFilter() {
        FilterModelCashFlow filterModelCashFlow = FilterSharedPreference.getCashFlowFilter(getApplicationContext());
        if (filterModelCashFlow != null) {
            transferEntriesAllow = filterModelCashFlow.getTransferEntriesAllow();
            accountIds = filterModelCashFlow.getCashBankAccountsId();
            viewModel.setFilterType(filterModelCashFlow.getTransferEntriesAllow());
        } else {
            viewModel.setFilterType(transferEntriesAllow);
        }
    }

    /**
     * Returns true, so the list's own click handling is skipped and this method alone keeps the
     * view and each group's expanded flag in step. A missing model for the key makes
     * requireNonNull throw; the exception is printed and the group stays as it is.
     */
    private boolean toggleGroup(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            if (Utils.isObjNotNull(paymentGroups)) {
                if (Objects.requireNonNull(this.paymentGroups.get(groupKeys.get(groupPosition))).isExpanded()) {
                    parent.collapseGroup(groupPosition);
                    Objects.requireNonNull(this.paymentGroups.get(groupKeys.get(groupPosition))).setExpanded(false);
                } else {
                    parent.expandGroup(groupPosition);
                    Objects.requireNonNull(this.paymentGroups.get(groupKeys.get(groupPosition))).setExpanded(true);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    /**
     * Posts the adapter build after loadPayments has queued its map swap from the same thread, so
     * the adapter sees the new maps. The loader is hidden either way, and the empty view is shown
     * only when no groups came back.
     */
    public void refreshReport() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadPayments();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is given the activity's map instances, not copies.
                        ExpandableListAdapter expandableAdapter = new PaymentExpandableAdapter(CashFlowActivity.this, clientPayments, paymentGroups,deviceSetting);
                        expandableList.setAdapter(expandableAdapter);
                        if (paymentGroups == null || paymentGroups.size() == 0) {
                            if (loader != null) {
                                loader.hide();
                            }
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            if (loader != null) {
                                loader.hide();
                            }
                            emptyView.setVisibility(View.GONE);
                        }
                        // Rebuilt last, once paymentGroups holds the maps just loaded.
                        updateGroupKeys();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Returns null when there are no groups, and getSavedState passes that to the export side.
     * Otherwise an opening_balance row goes first: the opening-balance label, a newline, then the
     * formatted balance with the credit label for type 1. Unlike the balance view, every other
     * type gets the debit label here. After that row, each group follows in order.
     */
    public Bundle buildExportBundle() {
        if (paymentGroups != null && !paymentGroups.isEmpty()) {
            // A new LinkedHashMap keeps the opening row ahead of the groups, because entries keep
            // their insertion order.
            LinkedHashMap<String, PaymentModel> exportParentData = new LinkedHashMap<>();
            PaymentModel paymentModel = new PaymentModel();
            // With no device setting, no currency can be formatted, so the opening row is left
            // out.
            if (deviceSetting != null) {
                if (balance.getType() == 1) {
                    paymentModel.setTitleName(getString(R.string.title_opening_balance) + "\n" + Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balance.getAmount(), false) + getString(R.string.header_credit));
                } else {
                    paymentModel.setTitleName(getString(R.string.title_opening_balance) + "\n" + Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balance.getAmount(), false) + getString(R.string.header_debit));
                }
                exportParentData.put("opening_balance", paymentModel);
            }
            exportParentData.putAll(paymentGroups);
            String reportSubTitle = getString(R.string.title_all_accounts);
            // The subtitle is the all-accounts title unless a range label exists; then it becomes
            // the selected-date title, a space and the label.
            if (!TextUtils.isEmpty(rangeLabel)) {
                reportSubTitle = getString(R.string.title_selected_date) + " " + rangeLabel;
            }
            // One bundle is reused across calls, and each key is overwritten.
            if (exportBundle == null) {
                exportBundle = new Bundle();
            }
            exportBundle.putInt("uniqueReportId", 204);
            // The file name is built from the toolbar title with its spaces removed; for example,
            // a title of "Cash Flow" gives "CashFlow" in the template.
            exportBundle.putString("fileName", getString(R.string.templ_report_file_name, toolbar.getTitle().toString().replace(" ", "")));
            exportBundle.putString("reportTitle", toolbar.getTitle().toString());
            exportBundle.putString("reportSubTitle", reportSubTitle);
            exportBundle.putSerializable("exportParentData", exportParentData);
            exportBundle.putSerializable("exportChildData", clientPayments);
        } else {
            exportBundle = null;
        }
        return exportBundle;
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    @Override
    public void onFilterChanged(DateRange dateRange, String rangeLabel) {
        this.dateRange = dateRange;
        this.rangeLabel = rangeLabel;
        resetList();
        refreshReport();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.toggleView) {
                for (int i = 0; i < paymentGroups.size(); i++) {
                    if (allExpanded) {
                        expandableList.collapseGroup(i);
                    } else {
                        expandableList.expandGroup(i, true);
                    }
                }
                if (allExpanded) {
                    allExpanded = false;
                    toggleText.setText(getResources().getString(R.string.expand_all_accounts));
                } else {
                    toggleText.setText(getResources().getString(R.string.collapse_all_accounts));
                    allExpanded = true;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_display_cash_flows);
        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(TAG);
        viewModel = new ViewModelProvider(this).get(PaymentLedgerViewModel.class);
        viewModel.setContext(this);
        loadFilter();
        setUpToolbar();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // finish() only schedules the close, so the rest of onCreate still runs with a null
        // setting.
        if (deviceSetting == null) {
            finish();
        }
        viewModel.setDeviceSetting(deviceSetting);
        // Starts the account load that the getAccounts observer below receives.
        viewModel.loadAccounts();

        // A shimmer placeholder covers the list until refreshReport or the payments observer hides
        // it.
        loader = Skeleton.bind(expandableList)
                .shimmer(true)
                .angle(20)
                .color(R.color.colorAccent)
                .duration(600)
                .load(R.layout.progress_dialog_row)
                .show();
        // With no saved selection, every account's unique key is selected. The selection, saved or
        // built here, is then passed to the view model.
        viewModel.getAccounts().observe(this, new Observer<List<AccountsEntity>>() {
            @Override
            public void onChanged(List<AccountsEntity> accounts) {
                CashFlowActivity.this.accounts = accounts;
                if (accountIds == null || accountIds.isEmpty()) {
                    accountIds = new ArrayList<>();
                    for (int i = 0; i < accounts.size(); i++) {
                        accountIds.add(accounts.get(i).getUniqueKeyOfAccount());
                    }
                }
                viewModel.setSelectedIds(accountIds);
            }
        });
        // Only hides the loader and switches the empty view; the list content comes from
        // refreshReport.
        viewModel.getPayments().observe(this, new Observer<List<PaymentEntity>>() {
            @Override
            public void onChanged(List<PaymentEntity> payments) {
                CashFlowActivity.this.payments = payments;
                if (payments != null) {
                    if (payments.isEmpty()) {
                        if (loader != null) {
                            loader.hide();
                        }
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        if (loader != null) {
                            loader.hide();
                        }
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        });

        viewModel.getBalance().observe(this, balanceObserver);
        setupList();
    }

    @Override
    public void onSelected(int type) {
        for (int i=0;i<accounts.size();i++){
            accounts.get(i).setNameOfAccount(Utils.getAccountName(this, accounts.get(i).getNameOfAccount()));
        }
        AccountSelectPopup popup = new AccountSelectPopup(this, toolbar, deviceSetting, transferEntriesAllow, accounts, accountIds, this);
        popup.show();
    }

    @Override
    public void onAccountsSelected(int filterType, List<String> selectedIds) {
        transferEntriesAllow = filterType;
        accountIds = selectedIds;
        viewModel.setFilterType(transferEntriesAllow);
        FilterSharedPreference.setCashFlowFilter(getApplicationContext(), new FilterModelCashFlow(filterType, selectedIds));
        resetList();
        refreshReport();
    }

    /**
     * Routes group clicks to toggleGroup so it controls expanding.
     */
    public void setupList() {
        expandableList.setChildDivider(getResources().getDrawable(R.color.grayFa));
        expandableList.setOnGroupClickListener((parent, v, groupPosition, id) -> toggleGroup(parent, v, groupPosition, id));
    }

    /**
     * Ignores a null balance. Type 1 adds the credit label, type 2 the debit label, and any other
     * type shows the formatted amount alone.
     */
    Observer<AmountTypeModel> balanceObserver = new Observer<AmountTypeModel>() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onChanged(AmountTypeModel amountTypeModel) {
            CashFlowActivity.this.balance = amountTypeModel;
            if (amountTypeModel != null) {
                if (amountTypeModel.getType() == 1) {
                    balanceView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), amountTypeModel.getAmount(), false) + getString(R.string.header_credit));
                } else if (amountTypeModel.getType() == 2) {
                    balanceView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), amountTypeModel.getAmount(), false) + getString(R.string.header_debit));
                } else {
                    balanceView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), amountTypeModel.getAmount(), false));
                }
            }
        }
    };
}
