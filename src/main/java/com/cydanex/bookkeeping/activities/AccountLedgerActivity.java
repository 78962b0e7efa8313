/*
 * Shows one account's ledger. onCreate reads the account, sets up the toolbar, column headings and
 * list, and hands the account and settings to AccountLedgerViewModel. That view model's opening
 * balance, closing balance and entry list are observed and drawn. onResume requests the entries,
 * so the first load and every later reload go through the same call. A tap on a row opens its
 * voucher, and a long press toggles the row's selection in the adapter.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.ValueCallback2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.AccountLedgerAdapter;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewModels.AccountLedgerViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;
import java.util.Objects;

import butterknife.ButterKnife;

/**
 * Ledger of one account, passed as the AccountsEntity extra "data" by the account list, the cash
 * and bank balances, the tax option, the receivable and payable lists and the merge screen. It
 * shows the opening balance, every entry of the account and the closing
 * balance; tapping an entry opens its voucher. The entries are reloaded on every resume, so a
 * voucher deleted from its detail screen leaves the list.
 */
public class AccountLedgerActivity extends EdgeToEdgeActivity implements ValueCallback2 {
    public static final String TAG = AccountLedgerActivity.class.getSimpleName();
    Toolbar toolbar;
    RelativeLayout openingBalanceLayout;
    TextView openingBalanceTv;
    RecyclerView accountLedgerListRv;
    TextView closingBalanceCrTv;
    TextView noRecordMessage;
    LinearLayout particularsLayout;
    RelativeLayout closingBalanceLayout;
    TextView dateLabelTv;
    TextView particularTv;
    TextView drTv;
    TextView crTv;
    CardView filterManagementCard;
    BottomNavigationView bottomNavigation;
    private AccountLedgerViewModel viewModel;
    private AccountLedgerAdapter adapter;
    private DeviceSettingEntity deviceSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_ledger);
        // Runs after setContentView, since ButterKnife looks up its views in the inflated layout.
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        AccountsEntity account = (AccountsEntity) getIntent().getSerializableExtra("data");
        // Without an account there is nothing to show. Finishing here, before the view model is
        // made, leaves viewModel null, which onResume checks.
        if (account == null) {
            finish();
            return;
        }
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The title goes through Utils.getAccountName rather than showing the stored name as it
        // is.
        toolbar.setTitle(Utils.getAccountName(this, account.getNameOfAccount()));
        dateLabelTv.setText(R.string.date);
        particularTv.setText(R.string.particulars);
        drTv.setText(R.string.label_dr);
        crTv.setText(R.string.label_cr);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        adapter = new AccountLedgerAdapter(this, this);
        adapter.setDeviceSetting(deviceSetting);
        accountLedgerListRv.setLayoutManager(new LinearLayoutManager(this));
        accountLedgerListRv.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(AccountLedgerViewModel.class);
        viewModel.setAccountEntity(account);
        viewModel.setDeviceSettings(deviceSetting);
        // Both balances go through formatBalance, which adds the debit or credit label after the
        // amount.
        viewModel.getOpeningBalance().observe(this, balance -> openingBalanceTv.setText(formatBalance(balance)));
        viewModel.getClosingBalance().observe(this, balance -> closingBalanceCrTv.setText(formatBalance(balance)));
        viewModel.getAllLedgerResult().observe(this, this::showLedgers);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // viewModel is null only when onCreate finished early because the account was missing.
        if (viewModel != null) {
            // Both date bounds are passed as null. Because onResume follows onCreate, this call is
            // the first load as well as the reload after returning from a voucher.
            viewModel.getLedgerListByDate(null, null);
        }
    }

    private void showLedgers(List<LedgerDetailsModel> ledgers) {
        adapter.setLedgerDetails(ledgers);
        // The empty message shows only when the list has no entries.
        noRecordMessage.setVisibility(ledgers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Type 1 is a debit balance, 2 a credit balance and 0 a nil balance.
     */
    private String formatBalance(AmountTypeModel balance) {
        // The amount is formatted without a currency symbol, and the type then picks the suffix.
        // For example, type 1 gives the amount, a space and the label_dr text, while type 0 or any
        // other type gives the bare amount.
        String amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), balance.getAmount(), 11);
        if (balance.getType() == 1) {
            return amount + " " + getString(R.string.label_dr);
        }
        if (balance.getType() == 2) {
            return amount + " " + getString(R.string.label_cr);
        }
        return amount;
    }

    /**
     * A tap opens the entry's voucher.
     */
    @Override
    public void onUpdated(int viewId, int position, Object item) {
        LedgerDetailsModel ledger = (LedgerDetailsModel) item;
        Intent intent = new Intent(this, VoucherDetailViewActivity.class);
        // The voucher screen receives the entry's ledger key and the same device settings used to
        // format this list.
        intent.putExtra("uniqueKeyLedger", ledger.getUniqueKeyLedger());
        intent.putExtra("deviceSettingEntity", deviceSetting);
        startActivity(intent);
    }

    /**
     * A long press selects an entry; selecting the last selected one again leaves selection mode.
     */
    @Override
    public void onChanged(int viewId, int position, Object item) {
        // Toggling adds or removes the entry; once the count drops to zero, the adapter leaves
        // selection mode.
        adapter.toggleSelection((LedgerDetailsModel) item);
        if (adapter.getSelectedCount() == 0) {
            adapter.setSelectionMode(false);
        }
    }
}
