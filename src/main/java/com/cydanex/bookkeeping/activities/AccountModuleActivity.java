/*
 * Lists the organisation's accounts grouped by account type and lets the user expand or collapse
 * sections, search, open an account's ledger, edit accounts or clients, change an account's type
 * and delete accounts that have no linked records. Data arrives from AccountListViewModel2's
 * LiveData in onAccountsLoaded, which sorts it by a per-type sequence, reapplies the stored
 * section expand state and hands it to AccountListAdapter. The adapter reports taps back through
 * the AccountActionListener built in setupRecyclerView. Database work runs on new threads and
 * returns to the UI thread through runOnUiThread to show dialogs, start activities or update the
 * list. onResume reloads the list each time the screen comes back, and the activity supplies an
 * export Bundle to ExportDataFragment through BundleProvider.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.BundleProvider;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.SelectedAccount;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import app.accounting.account.RecordDeleter;
import app.adapters.AccountListAdapter;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import app.viewmodel.AccountListViewModel2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implements BundleProvider so an attached ExportDataFragment can pull the current account list as
 * an export Bundle via getSavedState.
 */
public class AccountModuleActivity extends EdgeToEdgeActivity implements BundleProvider {
    public static final String TAG = VoucherDetailViewActivity.class.getSimpleName();

    /**
     * Orders accounts by ascending accSequence, which sortAccounts fills in from each account's
     * type before sorting.
     */
    private static final Comparator<AccountListModel> ACCOUNT_SEQUENCE_COMPARATOR =
            (a, b) -> Double.compare(a.getAccSequence(), b.getAccSequence());

    Toolbar toolbar;
    RecyclerView recyclerView;
    RelativeLayout expandButton;

    TextView expandLabel;
    LinearLayoutManager layoutManager;
    private AccountListViewModel2 viewModel;
    private AccountListAdapter adapter;
    private final boolean hideEmpty = false;
    private List<AccountListModel> accountList;
    private boolean searchTextChanged;
    private SearchView searchView;
    /**
     * Holds the first fully visible row, recorded just before another screen is opened.
     */
    private int firstVisiblePosition = -1;
    /**
     * Global expand state: the toggle button flips it, any search text change forces it to true,
     * and onAccountsLoaded applies it to every row before the per-section state overrides it.
     */
    private boolean expandAll = false;
    /**
     * Per-section expand state matched by account type; it gets one entry for each account in the
     * first load, so several entries can share a type, and onSectionExpandChanged updates all of
     * them together.
     */
    private List<SelectedAccount> selectedAccounts = new ArrayList<>();
    boolean enabled = true;
    /**
     * Scroll state saved before the ledger screen opens and restored after each load, so returning
     * keeps the user's place.
     */
    private Parcelable listState;
    private long organisationId;
    /**
     * Set after the first load so selectedAccounts is built only once and later reloads keep the
     * user's section choices; a type first seen in a later load gets no entry.
     */
    private boolean accountsLoaded;
    DeviceSettingEntity deviceSetting;
    private SkeletonScreen loadingDialog;
    private Bundle exportBundle;

    /**
     * Wires the expand/collapse button: it flips expandAll, swaps the label, pushes the new state
     * onto every row and every section entry, then redraws.
     */
    private void setupExpandToggle() {
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The skeleton is hidden only inside the list branch below, so it stays up if
                    // the list has not loaded yet.
                    loadingDialog.show();

                    if (expandAll) {
                        expandAll = false;
                        expandLabel.setText(getResources().getString(R.string.dialog_expand));
                    } else {
                        expandLabel.setText(getResources().getString(R.string.dialog_collapse));
                        expandAll = true;
                    }
                    // Example: with expandAll just set to true, every row gets expandFlag true and
                    // every section entry becomes selected, so the next reload also shows
                    // everything expanded.
                    if (Utils.isListNotNull(accountList)) {
                        final int size = accountList.size();
                        if (expandAll) {
                            for (int i = 0; i < size; i++) {
                                accountList.get(i).setExpandFlag(true);
                            }
                            for (int i = 0; i < selectedAccounts.size(); i++) {
                                selectedAccounts.get(i).setSelected(true);
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                accountList.get(i).setExpandFlag(false);
                            }
                            for (int i = 0; i < selectedAccounts.size(); i++) {
                                selectedAccounts.get(i).setSelected(false);
                            }
                        }
                        // refreshFilter reapplies an open search query after the list is replaced,
                        // so toggling does not bring back filtered-out rows.
                        adapter.setAccounts(accountList);
                        refreshFilter();
                        loadingDialog.hide();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.recordExceptionOnFirebase(e);
                }
            }
        });
    }

    /**
     * Runs updateAccountType on a new thread, keeping the Room read and write off the main thread.
     */
    private void deleteAccountInBackground(AccountListModel model, int accountType) {
        new Thread(() -> updateAccountType(model, accountType)).start();
    }

    /**
     * Runs the linked-record check and deletion in deleteAccount on a new thread.
     */
    private void deleteAccountWithChecks(AccountListModel item, int accountType) {
        new Thread(() -> deleteAccount(item)).start();
    }

    /**
     * Looks up the account entity on a new thread, then opens the account editor on the UI thread.
     */
    private void openAccountEditorInBackground(AccountListModel model) {
        new Thread(() -> loadAccountForEdit(model)).start();
    }

    /**
     * Reloads the account row by unique key, stores the new type and push flag 2, writes it back,
     * then asks the view model to reload on the UI thread so the account moves to its new section.
     */
    private void updateAccountType(AccountListModel model, int accountType) {
        AccountingAppDatabase room = AccountingAppDatabase.getInstance(this);
        AccountsEntity entity =
                room.accountsDao().getAccountEntityByUniqueKey(model.getUniqueKeyOfAccount());
        entity.setAccountType(accountType);
        entity.setPushFlag(2);
        room.accountsDao().update(entity);
        runOnUiThread(() -> refreshViewModel());
    }

    private void refreshViewModel() {
        viewModel.loadAccountList();
    }

    private void showLinkedDataMessage() {
        Utils.showToastMsg(this, getString(R.string.dialog_account_exists));
    }

    /**
     * Called on the UI thread after a deletion; it removes only the first row whose unique key
     * matches, and does nothing when no database row was changed.
     */
    private void removeAccountFromList(int updated, AccountListModel model) {
        if (updated > 0) {
            int size = accountList.size();
            for (int i = 0; i < size; i++) {
                String uniqueKeyOfAccount = model.getUniqueKeyOfAccount();
                if (uniqueKeyOfAccount.equals(accountList.get(i).getUniqueKeyOfAccount())) {
                    accountList.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // An open search view is collapsed and the keyboard hidden, so the remaining list is
            // shown without the stale filter.
            if (!searchView.isIconified()) {
                toolbar.collapseActionView();
                Utils.hideSoftKeyboard(this);
            }
        }
    }

    /**
     * Counts every record that still points at the account: ledger entries, plus sales, purchases
     * and payments of the linked client if there is one. Any count above zero blocks the deletion
     * with a toast. Example: 0 ledger entries and 2 payments for the client gives usage 2, so
     * nothing is changed.
     */
    private void deleteAccount(AccountListModel model) {
        AccountingAppDatabase room = AccountingAppDatabase.getInstance(this);
        long usage =
                room.ledgerEntryDao().getAccountTransactionCountByAccountId(model.getUniqueKeyOfAccount());
        ClientEntity client =
                room.clientsDao().getClientEntityByUniqueKeyClient(model.getUniqueKeyFKOtherTable());

        if (client != null) {
            String uniqueKeyClient = client.getUniqueKeyClient();
            usage += room.salesDao().getAllSalesListDataByFKClient(1, uniqueKeyClient, "", "").size()
                    + room.purchaseDao().getAllPurchaseListByClient(uniqueKeyClient).size()
                    + room.paymentDao().getPaymentsByClient(uniqueKeyClient).size();
        }

        if (usage > 0) {
            runOnUiThread(this::showLinkedDataMessage);
        } else {
            int updated = 0;
            // Types 12, 13 and 14 are only flagged (push flag 2, enable 1) on the account, client
            // and opening-balance rows. Every other type is removed outright and logged through
            // RecordDeleter.
            if (model.getAccountType() == 12 || model.getAccountType() == 13 || model.getAccountType() == 14) {
                room.accountsDao().updatePushFlagAndEnable(model.getUniqueKeyOfAccount(),
                                2, 1);
                // updated is set to 1 by hand so the row is still removed from the on-screen list,
                // because the return value of the flag update is not used.
                updated = 1;
                room.clientsDao().clientSoftDelete(model.getUniqueKeyFKOtherTable(),
                        2, 1);
                room.openingBalanceDao().updatePushFlagAndEnable(model.getUniqueKeyOfAccount(),
                        2, 1);

            } else {
                // The row count from the DAO delete decides whether the UI removes the row; 0
                // leaves the list as it is.
                updated =
                        room.accountsDao()
                                .deleteAccount(model.getUniqueKeyOfAccount());
                RecordDeleter deleter = new RecordDeleter(this);
                deleter.deleterRecordEntry(model.getUniqueKeyOfAccount(), 3);
                room.clientsDao().clientDeleteByAccount(model.getUniqueKeyFKOtherTable());
                room.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(model.getUniqueKeyOfAccount());
            }
            // Copied into an effectively final local so the lambda below can capture it.
            int finalUpdated = updated;
            runOnUiThread(() -> removeAccountFromList(finalUpdated, model));
        }
    }

    /**
     * Starts AddAccountActivity in edit mode with the full entity and the list model's type; a
     * null entity, such as a row not found, opens nothing.
     */
    private void openEditAccount(AccountsEntity entity, AccountListModel model) {
        if (entity != null) {
            firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            Intent intent = new Intent(this, AddAccountActivity.class);
            intent.putExtra("manual_account",
                    model.getAccountType());
            intent.putExtra("edit_mode", "edit_mode");
            intent.putExtra("account_data",
                    entity);
            // Types 5 and 9 with no system account key are flagged as expense accounts. Example:
            // type 9 with a null key sets the extra; type 5 with a non-empty key does not.
            if ((entity.getAccountType() == 5 && (entity.getSystemAccountKey() == null || entity.getSystemAccountKey().isEmpty())) || (entity.getAccountType() == 9 && (entity.getSystemAccountKey() == null || entity.getSystemAccountKey().isEmpty()))) {
                intent.putExtra("isExpenseAccounts", true);
            }
            startActivity(intent);
        }
    }

    /**
     * Runs on a worker thread; the entity lookup happens there and the screen change on the UI
     * thread.
     */
    private void loadAccountForEdit(AccountListModel model) {
        AccountsEntity entity =
                AccountingAppDatabase.getInstance(this).accountsDao()
                        .getAccountEntityByUniqueKey(model.getUniqueKeyOfAccount());
        runOnUiThread(() -> openEditAccount(entity, model));
    }

    /**
     * LiveData observer: ignores a null list; otherwise sorts it, localises names, seeds section
     * state on the first load, applies the expand flags, then filters or redraws and restores the
     * saved scroll position.
     */
    private void onAccountsLoaded(List<AccountListModel> models) {
        if (Utils.isObjNotNull(models)) {
            if (loadingDialog != null) loadingDialog.hide();
            // sortAccounts sorts the given list in place and returns the same list, so accountList
            // and the LiveData value are one object.
            accountList = sortAccounts(models);
            for (AccountListModel model : accountList) {
                // Replaces each stored name with the display name Utils.getAccountName gives for
                // it.
                model.setNameOfAccount(Utils.getAccountName(this, model.getNameOfAccount()));
                if (!accountsLoaded) {
                    SelectedAccount selectedAccount = new SelectedAccount();
                    selectedAccount.setAccountType(model.getAccountType());
                    selectedAccount.setSelected(false);
                    selectedAccounts.add(selectedAccount);
                }
            }
            accountsLoaded = true;
            // The global state is written first so the per-section loop below can override it type
            // by type.
            int size = accountList.size();
            if (expandAll) {
                for (int i = 0; i < size; i++) {
                    accountList.get(i).setExpandFlag(true);
                }
            } else {
                for (int i = 0; i < size; i++) {
                    accountList.get(i).setExpandFlag(false);
                }
            }
            // Each section entry sets expandFlag on every row of its type. Example: expandAll
            // false but the entries for type 5 are selected, so type 5 rows end up expanded and
            // all others collapsed.
            for (int i = 0; i < selectedAccounts.size(); i++) {
                for (int j = 0; j < accountList.size(); j++) {
                    if (selectedAccounts.get(i).getAccountType() == (accountList.get(j).getAccountType())) {
                        accountList.get(j).setExpandFlag(selectedAccounts.get(i).isSelected());
                    }
                }
            }
            adapter.setAccounts(accountList);
            refreshFilter();
            recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
    }

    /**
     * Positive button of the type-change dialog: passes the chosen value on as the account's new
     * type.
     */
    private void onConfirmDelete(AccountListModel model, int value,
                                 DialogInterface dialog, int which) {
        deleteAccountInBackground(model, value);
        dialog.dismiss();
    }

    private static void onCancelDeleteAccount(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Positive button of the delete warning: starts the linked-record check and deletion on a
     * worker thread.
     */
    private void onConfirmDeleteWithChecks(AccountListModel item, int accountType,
                                           DialogInterface dialog, int which) {
        deleteAccountWithChecks(item, accountType);
        dialog.dismiss();
    }

    private static void onCancelDeleteWithChecks(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Toolbar navigation acts like the back button.
     */
    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private static void onDismissMessage(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Each account gets its sequence from Utils.getAccountsSequence for its type; Collections.sort
     * is stable, so accounts with the same sequence keep the order the view model gave them.
     */
    private List<AccountListModel> sortAccounts(List<AccountListModel> models) {
        final int size = models.size();
        for (int i = 0; i < size; i++) {
            AccountListModel model = models.get(i);
            int sequence =
                    Utils.getAccountsSequence(model.getAccountType());
            model.setAccSequence(sequence);
        }
        Collections.sort(models, ACCOUNT_SEQUENCE_COMPARATOR);
        return models;
    }

    /**
     * With a search open the current query is lowercased, trimmed and reapplied; otherwise the
     * adapter only redraws. Nothing happens before the adapter and list both exist.
     */
    private void refreshFilter() {
        if (adapter != null && accountList != null) {
            if (searchView != null && !searchView.isIconified()) {
                String query = searchView.getQuery().toString();
                adapter.getFilter().filter(query.toLowerCase().trim());
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Must run before setUpToolbar and setupRecyclerView, which use these views.
     */
    private void generateIds() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        expandButton = findViewById(R.id.expandToggleButton);
        expandLabel = findViewById(R.id.expandLabel);
    }

    /**
     * Value 5 selects the expense wording and any other value the income wording; the dialog
     * cannot be dismissed by tapping outside.
     */
    private void showDeleteConfirmation(AccountListModel model, int value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = value == 5 ? getString(R.string.expense_deletion) : getString(R.string.income_deletion);
        builder.setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.delete), (dialog, which) -> onConfirmDelete(model, value, dialog, which)).setNegativeButton(getString(R.string.backup_and_sync_alert_dialog_negative_responce_text), (dialog, which) -> onCancelDeleteAccount(dialog, which));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Confirmation before deleteAccount runs; the dialog cannot be cancelled by tapping outside,
     * only through its buttons.
     */
    private void showDeleteWarning(AccountListModel item, int accountType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_delete_this)).setCancelable(false).setPositiveButton(getString(R.string.delete), (dialog, which) -> onConfirmDeleteWithChecks(item, accountType, dialog, which)).setNegativeButton(getString(R.string.backup_and_sync_alert_dialog_negative_responce_text), (dialog, which) -> onCancelDeleteWithChecks(dialog, which));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the list, its adapter, the loading skeleton and the listener that turns adapter
     * events into screens, dialogs and background work.
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Reads back the same manager so findFirstCompletelyVisibleItemPosition can be called on
        // it later.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        adapter = new AccountListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Shows 15 shimmering placeholder rows over the list until onAccountsLoaded or the expand
        // toggle hides them.
        loadingDialog = Skeleton.bind(recyclerView).adapter(adapter).shimmer(true).angle(30).frozen(false).duration(500).count(15).color(R.color.commonBlue).load(R.layout.progess_bg_round_corner).show();
        adapter.setActionListener(new AccountListAdapter.AccountActionListener() {
            // Saves scroll position and state before opening the ledger; a null entity opens
            // nothing.
            private void openLedger(AccountsEntity entity) {
                if (entity != null) {
                    firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    listState = recyclerView.getLayoutManager().onSaveInstanceState();
                    Intent intent = new Intent(AccountModuleActivity.this, AccountLedgerActivity.class);
                    intent.putExtra("data", entity);
                    startActivity(intent);
                }
            }

            // Runs on a worker thread started by onAccountClicked, then opens the ledger on the UI
            // thread.
            private void loadAccountAndOpen(AccountListModel model) {
                AccountsEntity entity = AccountingAppDatabase.getInstance(AccountModuleActivity.this).accountsDao().getAccountEntityByUniqueKey(model.getUniqueKeyOfAccount());
                runOnUiThread(() -> openLedger(entity));
            }

            // Maps account type 12 to client type 1, 13 to 2 and 14 to 3 and opens
            // AddClientActivity with the client row; any other type opens nothing. The client may
            // be null if no row matched.
            private void openClientEditor(AccountListModel model, ClientEntity clientEntity) {
                firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                switch (model.getAccountType()) {
                    case 12:
                        Intent customerIntent = new Intent(AccountModuleActivity.this, AddClientActivity.class);
                        customerIntent.putExtra("client_type", 1);
                        customerIntent.putExtra("edit_mode", "");
                        customerIntent.putExtra("Updatable", "");
                        customerIntent.putExtra("clientData", clientEntity);
                        startActivity(customerIntent);
                        break;
                    case 13:
                        Intent vendorIntent = new Intent(AccountModuleActivity.this, AddClientActivity.class);
                        vendorIntent.putExtra("client_type", 2);
                        vendorIntent.putExtra("edit_mode", "");
                        vendorIntent.putExtra("Updatable", "");
                        vendorIntent.putExtra("clientData", clientEntity);
                        startActivity(vendorIntent);
                        break;
                    case 14:
                        Intent expenseIntent = new Intent(AccountModuleActivity.this, AddClientActivity.class);
                        expenseIntent.putExtra("client_type", 3);
                        expenseIntent.putExtra("edit_mode", "");
                        expenseIntent.putExtra("Updatable", "");
                        expenseIntent.putExtra("clientData", clientEntity);
                        startActivity(expenseIntent);
                        break;
                }
            }

            // Worker-thread lookup of the client linked through the account's foreign key,
            // followed by opening the editor on the UI thread.
            private void loadClientAndOpenEditor(AccountListModel model) {
                ClientEntity client =
                        AccountingAppDatabase.getInstance(AccountModuleActivity.this).clientsDao()
                                .getClientEntityByUniqueKeyClient(model.getUniqueKeyFKOtherTable());
                runOnUiThread(() -> openClientEditor(model, client));
            }

            // Adding an account of type 3, 8, 9 or 6/15–21 needs a feature entry in the device
            // settings map (keys 102, 110, 109 and 109) that is marked shown; a missing or hidden
            // entry gives the upgrade toast. Example: type 17 with entry 109 shown opens
            // AddAccountActivity with account_type 17.
            @Override
            public void onHeaderActionClicked(int accountType) {
                HashMap<Integer, CustomDashboardModel> settingMap = Utils.getFeatureSetting(deviceSetting);
                switch (accountType) {
                    case 3:
                        if (settingMap.get(102) != null) {
                            CustomDashboardModel customFeatureModelForInventory = settingMap.get(102);
                            Objects.requireNonNull(customFeatureModelForInventory);
                            if ((customFeatureModelForInventory.isShow())) {
                                Intent intent = new Intent(AccountModuleActivity.this, AddAccountActivity.class);
                                intent.putExtra("account_type", accountType);
                                startActivity(intent);
                            } else {
                                Utils.showToastMsg(AccountModuleActivity.this, getString(R.string.upgrade_msg));
                            }
                        } else {
                            Utils.showToastMsg(AccountModuleActivity.this, getString(R.string.upgrade_msg));
                        }
                        // Each gated case returns so it never reaches the unconditional launch
                        // after the switch.
                        return;
                    case 8:
                        if (settingMap.get(110) != null) {
                            CustomDashboardModel customFeatureModelForInventory = settingMap.get(110);
                            Objects.requireNonNull(customFeatureModelForInventory);
                            if ((customFeatureModelForInventory.isShow())) {
                                Intent intent = new Intent(AccountModuleActivity.this, AddAccountActivity.class);
                                intent.putExtra("account_type", accountType);
                                startActivity(intent);
                            } else {
                                Utils.showToastMsg(AccountModuleActivity.this, getString(R.string.upgrade_msg));
                            }
                        } else {
                            Utils.showToastMsg(AccountModuleActivity.this, getString(R.string.upgrade_msg));
                        }
                        return;
                    case 9:
                        if (settingMap.get(109) != null) {
                            CustomDashboardModel customFeatureModelForInventory = settingMap.get(109);
                            Objects.requireNonNull(customFeatureModelForInventory);
                            if ((customFeatureModelForInventory.isShow())) {
                                Intent intent = new Intent(AccountModuleActivity.this, AddAccountActivity.class);
                                intent.putExtra("account_type", accountType);
                                startActivity(intent);
                            } else {
                                Utils.showToastMsg(AccountModuleActivity.this, getString(R.string.upgrade_msg));
                            }
                        } else {
                            Utils.showToastMsg(AccountModuleActivity.this, getString(R.string.upgrade_msg));
                        }
                        return;
                    case 6:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        if (settingMap.get(109) != null) {
                            CustomDashboardModel customFeatureModelForInventory = settingMap.get(109);
                            Objects.requireNonNull(customFeatureModelForInventory);
                            if ((customFeatureModelForInventory.isShow())) {
                                Intent intent = new Intent(AccountModuleActivity.this, AddAccountActivity.class);
                                intent.putExtra("account_type", accountType);
                                startActivity(intent);
                            } else {
                                Utils.showToastMsg(AccountModuleActivity.this, getString(R.string.upgrade_msg));
                            }
                        } else {
                            Utils.showToastMsg(AccountModuleActivity.this, getString(R.string.upgrade_msg));
                        }
                        return;
                }
                // Types not listed above open AddAccountActivity without any feature check.
                Intent intent = new Intent(AccountModuleActivity.this, AddAccountActivity.class);
                intent.putExtra("account_type", accountType);
                startActivity(intent);
            }

            // Accounts with a system key or isDefault 1 only get an explanatory message; all
            // others get the delete warning. isDefault is checked first, so a default account with
            // a system key shows the generic message.
            @Override
            public void onEditAccount(AccountListModel model, int accountType) {
                if (!TextUtils.isEmpty(model.getSystemAccountKey()) || model.getIsDefault() == 1) {
                    if (model.getIsDefault() == 1) {
                        showMessage(getString(R.string.invoice_account_edit));
                    } else {
                        String systemKey = model.getSystemAccountKey();
                        // In this branch isDefault is not 1, so the outer condition guarantees a
                        // non-empty key and the switch cannot get null.
                        switch (systemKey) {
                            case "AC_INT_P":
                                showMessage(getString(R.string.interest_account_edit));
                                break;
                            case "AC_WLK_CST":
                            case "AC_WLK_SPL":
                                showMessage(getString(R.string.walk_in_modify));
                                break;
                            case "AC_DISC":
                                showMessage(getString(R.string.account_disc_in_edit));
                                break;
                            case "AC_DEP":
                                showMessage(getString(R.string.account_in_edit));
                                break;
                            default:
                                showMessage(getString(R.string.invoice_account_edit));
                                break;
                        }
                    }
                } else {
                    showDeleteWarning(model, accountType);
                }
            }

            @Override
            public void onAccountClicked(AccountListModel model, int accountType) {
                new Thread(() -> loadAccountAndOpen(model)).start();
            }

            @Override
            public void onDeleteAccount(AccountListModel model, int accountType) {
                // Opens an editor only for accounts with no system key that are not default, or
                // are default but of type 7 or 11. Example: a default type 7 account with no key
                // opens the account editor; a default type 5 account gets the delete-blocked
                // message.
                if (TextUtils.isEmpty(model.getSystemAccountKey()) && (model.getIsDefault() != 1 || model.getAccountType() == 11 || model.getAccountType() == 7)) {
                    if (model.getAccountType() == 13 || model.getAccountType() == 12 || model.getAccountType() == 14) {
                        new Thread(() -> loadClientAndOpenEditor(model)).start();
                    } else {
                        openAccountEditorInBackground(model);
                    }
                } else {
                    if (model.getIsDefault() == 1) {
                        showMessage(getString(R.string.invoice_account_delete));
                    } else {
                        // Reached with isDefault not 1 only when the key is non-empty, so the
                        // switch below gets a real string.
                        String systemKey = model.getSystemAccountKey();
                        switch (systemKey) {
                            case "AC_INT_P":
                                showMessage(getString(R.string.interest_account_delete));
                                break;
                            case "AC_WLK_CST":
                            case "AC_WLK_SPL":
                                showMessage(getString(R.string.walk_in_modify_delete));
                                break;
                            case "AC_DISC":
                                showMessage(getString(R.string.account_disc_in_delete));
                                break;
                            case "AC_DEP":
                                showMessage(getString(R.string.account_in_delete));
                                break;
                            default:
                                showMessage(getString(R.string.invoice_account_delete));
                                break;
                        }
                    }
                }
            }

            @Override
            public void onAccountTypeChanged(AccountListModel model, int accountType) {
                // Asks for confirmation before updateAccountType changes the account to
                // accountType.
                showDeleteConfirmation(model, accountType);
            }

            @Override
            public void onSectionExpandChanged(int accountType, boolean expanded) {
                for (int i = 0; i < selectedAccounts.size(); i++) {
                    if (accountType == selectedAccounts.get(i).getAccountType()) {
                        selectedAccounts.get(i).setSelected(expanded);
                    }
                }
            }

        });
    }

    /**
     * One-button dialog that only dismisses; it cannot be closed by tapping outside.
     */
    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.delete), (dialog, which) -> onDismissMessage(dialog, which));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * requireNonNull makes a missing action bar or navigation icon fail at once; the up arrow is
     * then tinted white.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        final Drawable upArrow = Objects.requireNonNull(toolbar.getNavigationIcon());
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    /**
     * Returns null when there is nothing to export; otherwise reuses one Bundle and overwrites its
     * keys on each call with the adapter's current, possibly filtered, accounts and the toolbar
     * title.
     */
    public Bundle buildExportBundle() {

        if (adapter == null || adapter.getAccounts() == null || adapter.getAccounts().isEmpty()) {
            exportBundle = null;
            return exportBundle;
        }

        if (exportBundle == null) {
            exportBundle = new Bundle();
        }

        exportBundle.putInt(
                "uniqueReportId",
                109
        );

        exportBundle.putString(
                "fileName",
                getString(R.string.export_allaccount, "All Accounts")
        );

        exportBundle.putString(
                "reportTitle",
                toolbar.getTitle().toString()
        );

        exportBundle.putSerializable(
                "exportData",
                (Serializable) adapter.getAccounts()
        );

        return exportBundle;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_module);

        generateIds();
        organisationId =
                PreferenceUtils.readFromPreferences(this,
                        "organisation_id", 0L);
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        viewModel =
                new ViewModelProvider(this).get(AccountListViewModel2.class);
        setupRecyclerView();
        deviceSetting =
                AccountingApplication.getInstance().getDeviceSetting();
        // finish() does not return from onCreate; the guard below keeps the adapter settings and
        // the observer from being set up without device settings.
        if (deviceSetting == null) {
            finish();
        }
        setupExpandToggle();
        viewModel.setDeviceSetting(deviceSetting);
        if (Utils.isObjNotNull(deviceSetting)) {
            adapter.setSettings(deviceSetting);
            viewModel.getAccountList().observe(this, this::onAccountsLoaded);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overview_menu_widget, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The first text-change call is skipped because searchTextChanged starts false;
                // after that any change with a loaded list filters and forces all sections open.
                if (Utils.isObjNotNull(accountList) && !accountList.isEmpty() && searchTextChanged) {
                    adapter.getFilter().filter(newText.toLowerCase().trim());
                    expandAll = true;
                    for (int i = 0; i < selectedAccounts.size(); i++) {
                        selectedAccounts.get(i).setSelected(true);
                    }
                    if (expandAll) {
                        expandLabel.setText(getResources().getString(R.string.dialog_collapse));
                    }
                }
                searchTextChanged = true;
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.loadAccountList();
        }
    }

}
