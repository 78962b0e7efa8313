/*
 * Lists cash and bank account balances as of a chosen date, with search, a date picker, ledger
 * navigation, account deletion and data export. onCreate wires the toolbar, the adapter and
 * AccountListViewModel, shows a shimmer skeleton, and then observes the view model's account list.
 * Each emitted list is sorted by a per-type sequence and its names are converted; the adapter is
 * then refreshed while any active search filter is kept. selectedDate is the only input to
 * viewModel.loadAccounts, which runs from onResume, from onDateSet and on every organisation
 * LiveData change. Database work runs on plain threads and returns through runOnUiThread before
 * views or the list are touched, and buildExportBundle packages the adapter's rows for
 * ExportDataFragment.
 */
package com.cydanex.bookkeeping.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounting.account.RecordDeleter;
import app.adapters.AccountListAdapter;
import app.dialogs.DatePickerFragment2;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.listeners.BundleProvider;
import app.viewmodel.AccountListViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CashBankBalanceActivity extends EdgeToEdgeActivity implements DatePickerDialog.OnDateSetListener, BundleProvider {

    public static final String TAG = "CashBankBalanceActivity";

    Toolbar toolbar;

    RecyclerView recyclerView;

    LinearLayout dateLayout;

    TextView dateTextView;

    FragmentContainerView fragmentContainer;

    TextView detailsAsOnTitle;

    private AccountListViewModel viewModel;

    private DeviceSettingEntity deviceSetting;

    /**
     * Holds the sorted list from the latest observer emission and is null until the first one. It
     * is shared by the observer, the search listener, refreshAccountList and
     * removeAccountFromList.
     */
    private List<AccountListModel> accountList;

    private AccountListAdapter accountAdapter;

    private SearchView searchView;

    private SkeletonScreen progressHelper;

    private long organisationId;

    /**
     * Reused across export requests; set back to null whenever there is nothing to export.
     */
    private Bundle reportBundle;

    /**
     * Starts at the current date and changes only in onDateSet; every reload formats it with
     * DateUtil.getDateString.
     */
    Date selectedDate = DateUtil.getCurrentDate();

    private void generateIds() {
        toolbar = findViewById(R.id.appBarLayout);
        recyclerView = findViewById(R.id.accountsRecyclerView);
        dateLayout = findViewById(R.id.dateLayout);
        dateTextView = findViewById(R.id.dateTextView);
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Static because it only needs the dialog it is given.
     */
    private static void onMessageDismissed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Non-cancelable, so the OK button is the only way to close the message.
     */
    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), CashBankBalanceActivity::onMessageDismissed);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Must run before onCreate calls accountAdapter.setSettings and binds the skeleton, since both
     * use the adapter created here.
     */
    private void setUpAccountList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        accountAdapter = new AccountListAdapter(this);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setCompact(true);
        accountAdapter.setActionListener(new AccountListAdapter.AccountActionListener() {
            @Override
            public void onHeaderActionClicked(int position) {
            }

            @Override
            public void onEditAccount(AccountListModel account, int position) {
                // Default accounts (isDefault == 1) are refused with a message before any dialog
                // opens.
                if (account.getIsDefault() == 1) {
                    showMessage(getString(R.string.can_not_edit_default_account));
                } else {
                    showDeleteConfirmation(account, position);
                }
            }

            @Override
            public void onAccountClicked(AccountListModel account, int position) {

                // The DAO lookup by unique key runs off the main thread; only the activity start
                // is posted back to the UI thread. If no entity is found (null), nothing happens.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(CashBankBalanceActivity.this);
                        AccountsEntity entity = appDatabase.accountsDao().getAccountByAccountUniqueKey(account.getUniqueKeyOfAccount());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (entity != null) {
                                    Intent intent = new Intent(CashBankBalanceActivity.this, AccountLedgerActivity.class);
                                    intent.putExtra("data", entity);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onDeleteAccount(AccountListModel account, int position) {
                // Default accounts (isDefault == 1) skip the lookup and only get a message.
                if (account.getIsDefault() != 1) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(CashBankBalanceActivity.this);
                            AccountsEntity entity = appDatabase.accountsDao().getAccountByAccountUniqueKey(account.getUniqueKeyOfAccount());

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entity != null) {
                                        Intent intent = new Intent(CashBankBalanceActivity.this, AddAccountActivity.class);
                                        intent.putExtra("manual_account", entity.getAccountType());
                                        intent.putExtra("edit_mode", "edit_mode");
                                        intent.putExtra("account_data", entity);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }).start();
                } else {
                    showMessage(getString(R.string.can_not_delete_default_account));
                }
            }

            @Override
            public void onAccountTypeChanged(AccountListModel accountModel, int position) {
            }

            @Override
            public void onSectionExpandChanged(int position, boolean expanded) {
            }
        });
    }

    /**
     * OK starts the deletion on a background thread and then dismisses the dialog; No only
     * dismisses it.
     */
    private void showDeleteConfirmation(AccountListModel account, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.delete_alert)).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, id) ->
                        onDeleteConfirmed(account, position, dialog, id)
                )
                .setNegativeButton(getString(R.string.no_2), CashBankBalanceActivity::onDeleteCancelled);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void onDeleteConfirmed(AccountListModel account, int position, DialogInterface dialog, int id) {
        deleteAccountInBackground(account, position);
        dialog.dismiss();
    }

    private void deleteAccountInBackground(AccountListModel account, int position) {
        new Thread(() -> deleteAccount(account, position)).start();
    }


    private static void onDeleteCancelled(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Runs on a worker thread. An account counts as in use when it has ledger entries, or, if it
     * links to a client, any sales, purchases or payments of that client. Example: 0 ledger
     * entries plus 2 purchases gives count 2, which blocks deletion and shows a toast on the UI
     * thread.
     */
    private void deleteAccount(AccountListModel account, int position) {
        AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(CashBankBalanceActivity.this);

        long count = appDatabase.ledgerEntryDao().getAccountTransactionCountByAccountId(account.getUniqueKeyOfAccount());
        ClientEntity clientEntity = appDatabase.clientsDao().getClientEntityByUniqueKeyClient(account.
                getUniqueKeyFKOtherTable());

        if (clientEntity != null) {
            String clientKey = clientEntity.getUniqueKeyClient();
            count += appDatabase.salesDao().getAllSalesListDataByFKClient(1, clientKey, "", "").size();
            count += appDatabase.purchaseDao().getAllPurchaseListByClient(clientKey).size();
            count += appDatabase.paymentDao().getPaymentsByClient(clientKey).size();
        }

        if (count > 0) {
            runOnUiThread(this::showAccountInUseToast);
        } else {
            // q holds how many account rows the deletion reports, and removeAccountFromList drops
            // the row from the list only when q is above 0.
            int q;
            // Account types 12, 13 and 14 are only marked by status; others are deleted
            if (account.getAccountType() == 12 || account.getAccountType() == 13 ||
                    account.getAccountType() == 14) {
                appDatabase.accountsDao().updatePushFlagAndEnable(account.getUniqueKeyOfAccount(), 2,
                        1);
                // The status-only path sets q to 1 so the row still leaves the visible list.
                q = 1;
                appDatabase.clientsDao().clientSoftDelete(account.getUniqueKeyFKOtherTable(), 2,
                        1);
                new RecordDeleter(CashBankBalanceActivity.this).deleterRecordEntry(account.getUniqueKeyOfAccount(), 3);
            } else {
                // deleteAccount returns the number of rows removed; 0 leaves the on-screen list
                // unchanged.
                q = appDatabase.accountsDao().deleteAccount(account.getUniqueKeyOfAccount());
                appDatabase.clientsDao().clientDeleteByAccount(account.getUniqueKeyFKOtherTable());
                RecordDeleter recordDeleter = new RecordDeleter(CashBankBalanceActivity.this);
                recordDeleter.deleterRecordEntry(account.getUniqueKeyOfAccount(), 3);
            }
            int finalQ = q;
            runOnUiThread(() -> removeAccountFromList(finalQ, position));
        }
    }

    private void showAccountInUseToast() {
        Utils.showToastMsg(this, getString(R.string.you_cannot_delete_this_account_because_it_is_being_used));
    }

    /**
     * Called on the UI thread; position indexes the full sorted accountList, and
     * notifyDataSetChanged redraws every row.
     */
    private void removeAccountFromList(int q, int position) {
        if (q > 0) {
            accountList.remove(position);
            accountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The emitted value is ignored: any organisation change reloads accounts for the current
     * selectedDate.
     */
    private void onDateUpdated(Long updated) {
        viewModel.loadAccounts(DateUtil.getDateString(selectedDate));
    }

    private void onDateLayoutClicked(View view) {
        showDatePicker();
    }


    /**
     * Sorts by the accSequence values that sortAccountsBySequence fills in. Collections.sort is
     * stable, so accounts with equal sequences keep their incoming order.
     */
    private static final Comparator<AccountListModel> ACCOUNT_SEQUENCE_COMPARATOR = CashBankBalanceActivity::compareAccSequence;

    private static int compareAccSequence(AccountListModel x, AccountListModel y) {
        return Double.compare(x.getAccSequence(), y.getAccSequence());
    }

    /**
     * Overwrites each model's accSequence from its account type, then sorts the given list in
     * place and returns that same list object. Example: types mapping to sequences 3, 1, 2 come
     * out in the order 1, 2, 3.
     */
    private List<AccountListModel> sortAccountsBySequence(List<AccountListModel> accountList) {
        for (int i = 0; i < accountList.size(); i++) {
            AccountListModel accountListModel = accountList.get(i);
            int sequence = Utils.getAccountsSequence(accountListModel.getAccountType());
            accountListModel.setAccSequence(sequence);
        }
        Collections.sort(accountList, ACCOUNT_SEQUENCE_COMPARATOR);
        return accountList;
    }

    Observer<List<AccountListModel>> accountsObserver = new Observer<List<AccountListModel>>() {
        @Override
        public void onChanged(List<AccountListModel> accountList) {
            if (accountList != null) {
                CashBankBalanceActivity.this.accountList = sortAccountsBySequence(accountList);
                // Names are replaced in place with the result of Utils.getAccountName, so the
                // adapter and the export both see the converted names.
                for (AccountListModel model : CashBankBalanceActivity.this.accountList) {
                    String accountName = Utils.getAccountName(CashBankBalanceActivity.this, model.getNameOfAccount());
                    model.setNameOfAccount(accountName);
                }
                // Because the sort works in place, the parameter and the field refer to the same
                // list here.
                accountAdapter.setAccounts(accountList);
                refreshAccountList();
                if (progressHelper != null) {
                    progressHelper.hide();
                }
            }
        }
    };

    /**
     * Does nothing until both the adapter and the first list exist.
     */
    private void refreshAccountList() {
        if (accountAdapter == null || accountList == null) return;

        // If search is active, re-filter to keep search results view
        if (searchView != null && !searchView.isIconified()) {
            accountAdapter.getFilter().filter(searchView.getQuery().toString().toLowerCase().trim());
        } else {
            accountAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The picker starts from selectedDate, formatted according to the device setting, and reports
     * back through onDateSet because this activity is passed in as its listener.
     */
    private void showDatePicker() {
        String date = Utils.getDateText(viewModel.getDeviceSetting(), selectedDate);
        DatePickerFragment2 datePickerFragment = new DatePickerFragment2();
        datePickerFragment.initialize(date, viewModel.getDeviceSetting(), this);
        datePickerFragment.show(getSupportFragmentManager(), "DatePickerDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_bank_balance2);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();

        // Falls back to 0 when no organisation id has been stored.
        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);

        viewModel = new ViewModelProvider(this).get(AccountListViewModel.class);

        setUpAccountList();

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null) {
            finish();
        }

        viewModel.setDeviceSetting(deviceSetting);
        accountAdapter.setSettings(deviceSetting);

        // Covers the RecyclerView with 10 shimmering placeholder rows until the observer hides
        // them on the first non-null list.
        progressHelper = Skeleton.bind(recyclerView)
                .adapter(accountAdapter)
                .shimmer(true)
                .count(10)
                .duration(600)
                .color(R.color.colorPrimary)
                .angle(20)
                .load(R.layout.layout_error2)
                .show();

        // The observer is registered before any loadAccounts call, so the first result is not
        // missed.
        viewModel.getAccountListLiveData().observe(this, accountsObserver);

        dateTextView.setText(Utils.getDateText(deviceSetting, selectedDate));

        // Each emission triggers onDateUpdated, which reloads the accounts.
        viewModel.getOrganisationLiveData().observe(this, this::onDateUpdated);

        dateLayout.setOnClickListener(this::onDateLayoutClicked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        MenuItem searchItem = menu.findItem(R.id.search_menu);
        // searchView exists only once the menu has been created, which is why refreshAccountList
        // checks it for null.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!accountList.isEmpty()) {
                    // The query is lowercased and trimmed, the same normalisation that
                    // refreshAccountList uses when it filters again.
                    accountAdapter.getFilter().filter(newText.toLowerCase().trim());
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDate = calendar.getTime();
        viewModel.loadAccounts(DateUtil.getDateString(selectedDate));
        dateTextView.setText(Utils.getDateText(deviceSetting, selectedDate));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is returned even after the calendar item has been handled.
        if (item.getItemId() == R.id.action_calendar) {
            showDatePicker();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (selectedDate != null) {
            viewModel.loadAccounts(DateUtil.getDateString(selectedDate));
        }
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    /**
     * Returns null when the adapter has no rows. The subtitle is the report_as_on text plus the
     * date shown on screen, falling back to as_on_today when that text is empty. The cast to
     * Serializable throws ClassCastException if the adapter's list type is not serializable.
     */
    public Bundle buildExportBundle() {
        if (accountAdapter != null && accountAdapter.getAccounts() != null && !accountAdapter.getAccounts().isEmpty()) {
            String dateLabel = getString(R.string.as_on_today);
            if (!TextUtils.isEmpty(dateTextView.getText().toString())) {
                dateLabel = getString(R.string.report_as_on) + " " + dateTextView.getText().toString();
            }
            if (reportBundle == null)
                reportBundle = new Bundle();
            reportBundle.putInt("uniqueReportId", 109);
            reportBundle.putString("fileName", getString(R.string.file_name_text, getString(R.string.cash_bank_balance)));
            reportBundle.putString("reportTitle", toolbar.getTitle().toString());
            reportBundle.putString("reportSubTitle", dateLabel);
            reportBundle.putSerializable("exportData", (Serializable) accountAdapter.getAccounts());
        } else {
            reportBundle = null;
        }
        return reportBundle;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }
}
