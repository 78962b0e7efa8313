/*
 * Lists accounts and drives the merge of two of them. The view model's account list fills the
 * adapter or an empty state, and each status emission is passed back to mergeAccounts. After the
 * user confirms a merge, the pair is ordered with a system account first, that account's record is
 * loaded on a worker thread, and its editor is opened on the main thread through handler with
 * request code 1008. When the editor returns the same account, onActivityResult passes it with the
 * second account to applyEditedAccount; selectedAccounts carries the pair across that round trip.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AccountLedgerActivity;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.adapters.AccountMergeAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AccountRenameDialog;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import viewmodels.MergeAccountViewModel;

import java.util.ArrayList;
import java.util.List;

import dialogs.MergeConfirmDialog;

public class MergeAccountFragment extends Fragment implements AccountMergeAdapter.OnAccountMergeListener, AccountRenameDialog.OnRenameListener {


    @BindView(R.id.accountListRv)
    RecyclerView accountListRv;
    @BindView(R.id.mainViewLayout)
    LinearLayout mainViewLayout;
    @BindView(R.id.noItemLL)
    LinearLayout noItemLL;

    MergeAccountViewModel mergeViewModel;
    AccountMergeAdapter accountAdapter;
    DeviceSettingEntity deviceSetting;
    /**
     * Holds the ordered pair from the confirm dialog until onActivityResult; starting empty means
     * a result with no prior confirm fails the size check.
     */
    List<AccountDetailModel> selectedAccounts = new ArrayList<>();
    /**
     * Read from preferences with default 0; every DAO lookup here is scoped to it.
     */
    private long organisationId;
    /**
     * Created in onCreateView on the main thread, so Runnables posted from worker threads run
     * there, where activities are started.
     */
    Handler handler;

    public MergeAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merge_account, container, false);
        ButterKnife.bind(this, view);

        handler = new Handler();

        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        mergeViewModel = new ViewModelProvider(requireActivity()).get(MergeAccountViewModel.class);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // With no device setting the adapter and both observers are skipped, so the list stays
        // blank.
        if (deviceSetting != null) {
            setupAdapter();

            mergeViewModel.getAccountListLiveData().observe(getViewLifecycleOwner(), this::showAccountList);

            mergeViewModel.getStatusLiveData().observe(getViewLifecycleOwner(), this::submitAccountList);
        }
        return view;
    }

    private void showAccountList(List<AccountDetailModel> accountGroups) {
        // A null list is ignored; an empty one shows the no-items layout in place of the list.
        if (accountGroups == null) return;

        if (!accountGroups.isEmpty()) {
            mainViewLayout.setVisibility(View.VISIBLE);
            noItemLL.setVisibility(View.GONE);
            accountAdapter.setAccountGroups(accountGroups);
        } else {
            noItemLL.setVisibility(View.VISIBLE);
            mainViewLayout.setVisibility(View.GONE);
        }
    }

    private void setupAdapter() {
        accountAdapter = new AccountMergeAdapter(getActivity(), deviceSetting, this);
        accountListRv.setAdapter(accountAdapter);
    }

    @Override
    public void onViewLedger(AccountDetailModel model) {
        if (model != null) {
            AccountRenameDialog accountRenameDialog = new AccountRenameDialog();
            accountRenameDialog.setup(model, this);
            accountRenameDialog.show(getChildFragmentManager(), "AccountRenameDialog");
        }

    }

    @Override
    public void onRenameAccount(AccountDetailModel model) {
        if (Utils.isObjNotNull(model)) {
            new Thread(() -> loadAndOpenLedger(model)).start();
        }
    }

    @Override
    public void onRenameConfirmed(Object model, String finalTextString) {
        // The cast relies on the dialog handing back the AccountDetailModel given to it in setup.
        AccountDetailModel clickedItem = (AccountDetailModel) model;
        mergeViewModel.renameAccount(clickedItem, finalTextString);
    }

    @Override
    public void onMergeAccounts(List<AccountDetailModel> accounts) {
        MergeConfirmDialog dialog = new MergeConfirmDialog();

        dialog.setCancelable(false);
        dialog.setup(
                getActivity(),
                getString(R.string.merge_account),
                getString(R.string.merge_account_dialog_message),
                getString(R.string.cancel),
                (action, clickId, data) -> onMergeDialogAction(accounts, action, clickId, data)
        );
        dialog.show(getChildFragmentManager(), "AccountMergeDialog");
    }

    private void onMergeDialogAction(List<AccountDetailModel> accounts, int action, int clickId, Object data) {
        // Only the OK button starts a merge; any other action does nothing.
        if (action == R.id.dialogOk) {
            selectedAccounts = putSystemAccountFirst(accounts);

            // After ordering, the first account is the one opened for editing and must come back
            // in onActivityResult.
            AccountDetailModel model = selectedAccounts.get(0);

            // Account types 12, 13 and 14 are backed by a client record
            if (model.getAccountType() == 12
                    || model.getAccountType() == 13
                    || model.getAccountType() == 14
            ) {
                new Thread(() -> openClientEditor(model)).start();
            } else {
                new Thread(() -> openAccountEditor(model)).start();
            }
        }
    }

    private List<AccountDetailModel> putSystemAccountFirst(List<AccountDetailModel> models) {
        // Only the first two models are read, so further entries are dropped, and fewer than two
        // throws IndexOutOfBoundsException. A model whose system account key is non-empty goes
        // first; if both or neither have one the order stays, e.g. [A, B with key] becomes [B, A].
        AccountDetailModel first = models.get(0);
        AccountDetailModel second = models.get(1);

        if (!TextUtils.isEmpty(first.getSystemAccountKey())) {
            List<AccountDetailModel> changedList = new ArrayList<>();
            changedList.add(first);
            changedList.add(second);
            return changedList;
        } else if (!TextUtils.isEmpty(second.getSystemAccountKey())) {
            List<AccountDetailModel> changedList = new ArrayList<>();
            changedList.add(second);
            changedList.add(first);
            return changedList;
        }

        List<AccountDetailModel> changedList = new ArrayList<>();
        changedList.add(first);
        changedList.add(second);
        return changedList;
    }

    private void openClientEditor(AccountDetailModel model) {
        // Runs on a worker thread: the client is looked up by the account's foreign key, then the
        // editor is started from the handler.
        ClientEntity clientEntity = AccountingAppDatabase.getDatabase(getActivity()).getClientDao().getClientByKey(model.getUniqueKeyFKOtherTable(), organisationId);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each of the three account types passes its own client_type extra; any other type
                // starts nothing.
                switch (model.getAccountType()) {
                    case 12: {
                        Intent goToAddClientActivity = new Intent(getActivity(), AddClientActivity.class);
                        goToAddClientActivity.putExtra("client_type", 1);
                        goToAddClientActivity.putExtra("edit_mode", "");
                        goToAddClientActivity.putExtra("Updatable", "");
                        goToAddClientActivity.putExtra("merge_account", true);
                        goToAddClientActivity.putExtra("clientData", clientEntity);
                        // 1008 is the request code onActivityResult checks before reading the
                        // edited account.
                        startActivityForResult(goToAddClientActivity, 1008);
                        break;
                    }
                    case 13: {
                        Intent goToAddClientActivity = new Intent(getActivity(), AddClientActivity.class);
                        goToAddClientActivity.putExtra("client_type", 2);
                        goToAddClientActivity.putExtra("edit_mode", "");
                        goToAddClientActivity.putExtra("Updatable", "");
                        goToAddClientActivity.putExtra("merge_account", true);
                        goToAddClientActivity.putExtra("clientData", clientEntity);
                        startActivityForResult(goToAddClientActivity, 1008);
                        break;
                    }
                    case 14: {
                        Intent goToAddClientActivity = new Intent(getActivity(), AddClientActivity.class);
                        goToAddClientActivity.putExtra("client_type", 3);
                        goToAddClientActivity.putExtra("edit_mode", "");
                        goToAddClientActivity.putExtra("Updatable", "");
                        goToAddClientActivity.putExtra("merge_account", true);
                        goToAddClientActivity.putExtra("clientData", clientEntity);
                        startActivityForResult(goToAddClientActivity, 1008);
                        break;
                    }
                }
            }
        });

    }

    private void loadAndOpenLedger(AccountDetailModel model) {
        // Runs on a worker thread; a null result leads openLedger to open nothing.
        AccountsEntity accountsEntity = AccountingAppDatabase.getDatabase(getActivity()).getAccountDao().getAccountByKey(model.getUniqueKeyOfAccount(), organisationId);
        handler.post(() -> openLedger(accountsEntity));
    }

    private void openLedger(AccountsEntity accountsEntity) {
        if (accountsEntity != null) {
            Intent intent = new Intent(getActivity(), AccountLedgerActivity.class);
            intent.putExtra("data", accountsEntity);
            startActivity(intent);
        }
    }

    private void openAccountEditor(AccountDetailModel model) {
        // If the account is not found no editor starts, so no result arrives and selectedAccounts
        // goes unused.
        AccountsEntity accountsEntity = AccountingAppDatabase.getDatabase(getActivity()).getAccountDao().getAccountByKey(model.getUniqueKeyOfAccount(), organisationId);

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (accountsEntity != null) {
                    Intent goToAddAccountActivity = new Intent(getActivity(), AddAccountActivity.class);
                    goToAddAccountActivity.putExtra("merge_account", true);
                    goToAddAccountActivity.putExtra("manual_account", model.getAccountType());
                    goToAddAccountActivity.putExtra("edit_mode", "edit_mode");
                    goToAddAccountActivity.putExtra("account_data", accountsEntity);
                    startActivityForResult(goToAddAccountActivity, 1008);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a successful result for request 1008 that carries the edited account.
        if (resultCode == Activity.RESULT_OK && requestCode == 1008 && data != null && data.hasExtra("merge_account")) {
            AccountsEntity mergedAccountData = (AccountsEntity) data.getSerializableExtra("merge_account");
            if (this.selectedAccounts == null || this.selectedAccounts.size() < 2) return;
            // The returned account must match the first selected one by unique key; the second
            // becomes the target passed as toAccount.
            if (mergedAccountData != null && this.selectedAccounts.get(0).getUniqueKeyOfAccount().equals(mergedAccountData.getUniqueKeyOfAccount())) {
                AccountDetailModel toAccount = this.selectedAccounts.get(1);
                mergeViewModel.applyEditedAccount(mergedAccountData, toAccount);
            }

        }
    }

    private void submitAccountList(List<AccountDetailModel> accountDetailModels) {
        // Hands each status list from the view model straight back to it for merging.
        mergeViewModel.mergeAccounts(accountDetailModels);
    }
}
