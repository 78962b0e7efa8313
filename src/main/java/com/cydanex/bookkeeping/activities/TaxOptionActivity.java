/*
 * Shows two lists of tax ledger entries, output tax and tax credit, each with a running total, and
 * sends the user on to tax entry, account creation and account ledger screens. onCreate binds
 * views and listeners, then waits for the application's setting data. Each setting change stores
 * the derived device setting and calls loadTaxData, which builds the adapters and subscribes both
 * observers to the TaxViewModel streams. The observers cache the latest lists in outputList and
 * creditList, and onClick reads those caches to decide whether a tax entry screen may open.
 * Tapping a row looks up its account on a worker thread and opens the ledger back on the main
 * thread through handler.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.TaxViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;
import java.util.Objects;

import app.adapters.AccountTaxLedgerAdapter;
import app.adapters.AccountTaxLedgerAdapter2;

public class TaxOptionActivity extends EdgeToEdgeActivity implements View.OnClickListener {
    private static final String TAG = "TaxOptionActivity";

    /**
     * Each tax entry button passes a code in the "data" extra (10, 9, 11 or 8) to the same
     * TaxEntryActivity. The two add buttons replace the intent with one for AddAccountActivity, so
     * the first intent goes unused on those paths.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, TaxEntryActivity.class);
        switch (view.getId()) {
            case R.id.tax_output_button:
                // Needs both lists non-empty and at least one tax credit entry. The null and size
                // checks run first, so hasTaxCredit never iterates a null creditList.
                if (outputList != null && outputList.size() > 0 && creditList != null &&
                        creditList.size() > 0 && hasTaxCredit()) {
                    intent.putExtra("data", 10);
                    startActivity(intent);
                } else {
                    Utils.showToastMsg(this, getString(R.string.no_vat_data_exists));
                }
                break;
            case R.id.tax_bos_button:
                // Only output entries are needed here; the credit list is not consulted.
                if (outputList != null && outputList.size() > 0) {
                    intent.putExtra("data", 9);
                    startActivity(intent);
                } else {
                    Utils.showToastMsg(this, getString(R.string.bos_data_warning));
                }
                break;
            // Opens without any data check.
            case R.id.tax_refund_button:
                intent.putExtra("data", 11);
                startActivity(intent);
                break;
            case R.id.tax_vat_button:
                if (creditList != null && creditList.size() > 0 && hasTaxCredit()) {
                    intent.putExtra("data", 8);
                    startActivity(intent);
                } else {
                    Utils.showToastMsg(this, getString(R.string.no_tax_credit_data_exists));
                }
                break;
            case R.id.outputExpandButton:
                // Toggles the detail layout and flips the arrow at the end of the total text to
                // match: down when collapsed, up when expanded.
                if (outputExpandLayout.getVisibility() == View.VISIBLE) {
                    outputExpandLayout.setVisibility(View.GONE);
                    outputTotalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    outputExpandLayout.setVisibility(View.VISIBLE);
                    outputTotalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                }
                break;
            case R.id.creditExpandButton:
                if (creditExpandLayout.getVisibility() == View.VISIBLE) {
                    creditExpandLayout.setVisibility(View.GONE);
                    creditTotalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    creditExpandLayout.setVisibility(View.VISIBLE);
                    creditTotalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                }
                break;
            case R.id.add_output_tax:
                intent = new Intent(this, AddAccountActivity.class);
                // Both add buttons open the same manual account form (code 8) and differ only in
                // taxType: 1 for output tax, 2 for tax credit.
                intent.putExtra("manual_account", 8);
                intent.putExtra("taxType", 1);
                startActivity(intent);
                break;
            case R.id.add_credit_tax:
                intent = new Intent(this, AddAccountActivity.class);
                intent.putExtra("manual_account", 8);
                intent.putExtra("taxType", 2);
                startActivity(intent);
                break;
        }
    }

    Toolbar toolbar;
    RecyclerView outputRecycler, creditRecycler;
    LinearLayout outputEmptyView, creditEmptyView, outputExpandLayout, creditExpandLayout;
    TextView outputTotalView, creditTotalView;
    private AccountTaxLedgerAdapter2 outputAdapter;
    private AccountTaxLedgerAdapter creditAdapter;

    private TaxViewModel taxViewModel;
    /**
     * Created in loadTaxData on the main thread, before the adapters exist. Row-click threads can
     * only start once an adapter is set, so they always find it assigned when they post back.
     */
    private Handler handler;
    /**
     * Latest lists delivered by the observers. Each is null until its first delivery and is kept
     * when an observer receives null, so onClick and loadTaxData work from the last non-null data.
     */
    private List<AccountTaxLedgerEntity> creditList, outputList;
    private long organisationId;
    private DeviceSettingEntity deviceSetting;

    /**
     * Caches the list, feeds the adapter, swaps the recycler and the empty view, and writes the
     * formatted total. The total is written only once a device setting is known, because it
     * supplies the currency symbol and format. A formatting exception is printed and leaves the
     * previous text in place.
     */
    private Observer<List<AccountTaxLedgerEntity>> outputObserver = new Observer<List<AccountTaxLedgerEntity>>() {
        @Override
        public void onChanged(List<AccountTaxLedgerEntity> values) {
            if (values != null) {
                outputList = values;
                outputAdapter.setEntries(values);
                if (values.size() > 0) {
                    outputEmptyView.setVisibility(View.GONE);
                    outputRecycler.setVisibility(View.VISIBLE);
                } else {
                    outputRecycler.setVisibility(View.GONE);
                    outputEmptyView.setVisibility(View.VISIBLE);
                }
                double total = sumBalances(values);
                try {
                    if (Utils.isObjNotNull(deviceSetting)) {
                        outputTotalView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), total, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Mirrors outputObserver for the credit side, but fills its adapter through setItems.
     */
    private Observer<List<AccountTaxLedgerEntity>> creditObserver = new Observer<List<AccountTaxLedgerEntity>>() {
        @Override
        public void onChanged(List<AccountTaxLedgerEntity> values) {
            if (values != null) {
                creditList = values;
                creditAdapter.setItems(values);
                if (values.size() > 0) {
                    creditEmptyView.setVisibility(View.GONE);
                    creditRecycler.setVisibility(View.VISIBLE);
                } else {
                    creditRecycler.setVisibility(View.GONE);
                    creditEmptyView.setVisibility(View.VISIBLE);
                }
                double total = sumBalances(values);
                try {
                    if (Utils.isObjNotNull(deviceSetting)) {
                        creditTotalView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), total, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Returns true at the first entry flagged as tax credit; an empty list gives false. creditList
     * must be non-null, which both callers check first.
     */
    private boolean hasTaxCredit() {
        boolean hasCredit = false;
        for (AccountTaxLedgerEntity entity : creditList) {
            if (entity.isTaxCredit()) {
                hasCredit = true;
                break;
            }
        }
        return hasCredit;
    }

    private void openOutputAccountLedger(AccountsEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            Intent intent = new Intent(this, AccountLedgerActivity.class);
            intent.putExtra("data", entity);
            startActivity(intent);
        }
    }

    /**
     * Runs on the worker thread started by onOutputItemClicked and looks up the account by the
     * entry's unique key. A null result is posted as well and is then ignored by the null check in
     * openOutputAccountLedger.
     */
    private void loadOutputAccountAndOpen(AccountTaxLedgerEntity entity) {
        AccountsEntity account = AccountingAppDatabase.getInstance(this).accountsDao().
                getAccountByAccountUniqueKey(entity.getUniqueKeyOfAccount());
        handler.post(() -> openOutputAccountLedger(account));
    }

    // The account is read on a background thread, the ledger is opened on the main thread
    private void onOutputItemClicked(AccountTaxLedgerEntity entity, int position) {
        new Thread(() -> {
            loadOutputAccountAndOpen(entity);
        }).start();
    }

    private void openCreditAccountLedger(AccountsEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            Intent intent = new Intent(this, AccountLedgerActivity.class);
            intent.putExtra("data", entity);
            startActivity(intent);
        }
    }

    /**
     * Same lookup and post as loadOutputAccountAndOpen, for rows of the credit list.
     */
    private void loadCreditAccountAndOpen(AccountTaxLedgerEntity entity) {
        AccountsEntity account = AccountingAppDatabase.getInstance(this).accountsDao().
                getAccountByAccountUniqueKey(entity.getUniqueKeyOfAccount());
        handler.post(() -> openCreditAccountLedger(account));
    }

    private void onCreditItemClicked(AccountTaxLedgerEntity entity, int position) {
        new Thread(() -> {
            loadCreditAccountAndOpen(entity);
        }).start();
    }

    /**
     * Every app setting change rebuilds the adapters and re-subscribes through loadTaxData, so
     * rows and totals are redrawn with the new currency settings.
     */
    private void onAppSettingChanged(AppSettingEntity entity) {
        deviceSetting = Utils.getDeviceSetting(entity);
        loadTaxData();
    }

    /**
     * Each entry adds its amount plus its account opening balance. For example, entries (100, 20)
     * and (50, 0) give 170; an empty list gives 0.
     */
    private double sumBalances(List<AccountTaxLedgerEntity> list) {
        double amount = 0d;
        for (AccountTaxLedgerEntity entity : list) {
            amount = amount + entity.getAmount() + entity.getAccOpeningBalance();
        }
        return amount;
    }

    private void onToolbarBackClick(View view) {
        onBackPressed();
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        outputRecycler = findViewById(R.id.outputRecyclerView);
        creditRecycler = findViewById(R.id.creditRecyclerView);
        outputEmptyView = findViewById(R.id.emptyOutputLayout);
        creditEmptyView = findViewById(R.id.emptyCreditLayout);
        outputExpandLayout = findViewById(R.id.outputExpandLayout);
        creditExpandLayout = findViewById(R.id.creditExpandLayout);
        outputTotalView = findViewById(R.id.outputTotalText);
        creditTotalView = findViewById(R.id.creditTotalText);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // Home-as-up is enabled before the navigation icon is fetched below. requireNonNull makes
        // a missing action bar or icon fail at once.
        Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onToolbarBackClick);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(
                getResources().getColor(R.color.colorTextDark), PorterDuff.Mode.SRC_ATOP);
    }

    private void bindClickListeners() {
        findViewById(R.id.tax_output_button).setOnClickListener(this);
        findViewById(R.id.tax_bos_button).setOnClickListener(this);
        findViewById(R.id.tax_refund_button).setOnClickListener(this);
        findViewById(R.id.tax_vat_button).setOnClickListener(this);
        findViewById(R.id.add_output_tax).setOnClickListener(this);
        findViewById(R.id.add_credit_tax).setOnClickListener(this);
        findViewById(R.id.creditExpandButton).setOnClickListener(this);
        findViewById(R.id.outputExpandButton).setOnClickListener(this);
    }

    private void setUpAdapters() {
        outputAdapter = new AccountTaxLedgerAdapter2(this, deviceSetting, this::onOutputItemClicked);
        creditAdapter = new AccountTaxLedgerAdapter(this, deviceSetting, this::onCreditItemClicked);
        outputRecycler.setAdapter(outputAdapter);
        creditRecycler.setAdapter(creditAdapter);
    }

    /**
     * taxViewModel is assigned after the setting observer is registered. This works because
     * LiveData only delivers once the activity is started, so onAppSettingChanged, and through it
     * loadTaxData, runs after onCreate has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tax_layout);
        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        AccountingApplication.getInstance().getAppSettingData().observe(this, this::onAppSettingChanged);
        taxViewModel = new ViewModelProvider(this).get(TaxViewModel.class);
    }

    /**
     * Replays the cached lists into the fresh adapters so that rows and totals show at once after
     * a rebuild, then subscribes both observers. Later deliveries replace the caches.
     */
    void loadTaxData() {
        handler = new Handler();
        setUpAdapters();
        if (outputList != null) {
            outputObserver.onChanged(outputList);
        }
        if (creditList != null) {
            creditObserver.onChanged(creditList);
        }
        taxViewModel.getPrimaryTaxEntries().observe(this, outputObserver);
        taxViewModel.getSecondaryTaxEntries().observe(this, creditObserver);
    }
}
