/*
 * Shows accounts in a RecyclerView fed by a shared view model, and turns adapter callbacks into
 * renames, ledger views and two-account merges. A merge runs in steps: the adapter reports a pair,
 * a confirmation dialog orders it so the system-keyed account leads, a new thread loads that
 * account's row, handler posts a launcher that opens an edit screen with request code 1008, and
 * onActivityResult passes the saved entity plus the other account to the view model.
 * accountDetails holds the ordered pair between launch and result.
 */
package app.invoice2;

import app.dialogs.EditNameDialog;
import app.dialogs.MessageDialogFragment;

import app.viewmodel.AccountAndProductViewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AccountLedgerActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.AccountDetailAdapter;

public class AccountListFragment extends Fragment implements AccountDetailAdapter.AccountDetailListener, EditNameDialog.OnNameSavedListener {
    AccountAndProductViewModel accountsViewModel;
    RecyclerView recyclerView;
    LinearLayout contentLayout;
    LinearLayout emptyLayout;
    AccountDetailAdapter adapter;
    /**
     * Created in onCreateView on the main thread, so runnables posted from the worker threads
     * below do their UI work there.
     */
    Handler handler;
    DeviceSettingEntity deviceSetting;
    /**
     * Holds the ordered pair from the last confirmed merge dialog; it starts empty, which the size
     * check in onActivityResult relies on.
     */
    List<AccountDetailModel> accountDetails = new ArrayList<>();
    private long organisationId;

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.account_recyclerview);
        contentLayout = view.findViewById(R.id.content_layout);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    // The account that has a system key goes first.
    private List<AccountDetailModel> orderMergePair(List<AccountDetailModel> result) {
        // Expects at least two entries and uses only the first two. For [A without a key, B with
        // one] this returns [B, A]; when both or neither have a key the order is kept.
        AccountDetailModel first = result.get(0);
        AccountDetailModel second = result.get(1);
        if (!TextUtils.isEmpty(first.getSystemAccountKey())) {
            return new ArrayList<>(java.util.Arrays.asList(first, second));
        } else if (!TextUtils.isEmpty(second.getSystemAccountKey())) {
            return new ArrayList<>(java.util.Arrays.asList(second, first));
        }
        return new ArrayList<>(java.util.Arrays.asList(first, second));
    }

    private void onMergeDialogResult(List<AccountDetailModel> result, int buttonTag, int requestCode,
                                      Object data) {
        // Any other button leaves accountDetails unchanged and opens nothing.
        if (buttonTag == R.id.ok_button) {
            accountDetails = orderMergePair(result);
            AccountDetailModel accountDetailModel = accountDetails.get(0);
            // Types 12, 13 and 14 are edited as clients, and ClientEditLauncher handles exactly
            // those three values; every other type goes to the account editor.
            boolean isClient = accountDetailModel.getAccountType() == 13
                    || accountDetailModel.getAccountType() == 12
                    || accountDetailModel.getAccountType() == 14;
            if (isClient) {
                // Database reads run on a new thread; the launchers then come back through handler
                // to start the activity.
                new Thread(() -> launchClientEdit(accountDetailModel)).start();
            } else {
                new Thread(() -> launchAccountEdit(accountDetailModel)).start();
            }
        }
    }

    /**
     * Runs on a worker thread; loads the client row linked through the account's other-table key
     * and hands it to ClientEditLauncher on the main thread.
     */
    private void launchClientEdit(AccountDetailModel accountDetailModel) {
        ClientEntity clientEntity = AccountingAppDatabase.getInstance(getActivity())
                .clientsDao().getClientEntityByUniqueKeyClient(accountDetailModel.getUniqueKeyFKOtherTable());
        handler.post(new ClientEditLauncher(this, accountDetailModel, clientEntity));
    }

    /**
     * Same pattern for plain accounts; AccountEditLauncher skips the launch when the lookup
     * returns null.
     */
    private void launchAccountEdit(AccountDetailModel accountDetailModel) {
        AccountsEntity accountsEntity = AccountingAppDatabase.getInstance(getActivity())
                .accountsDao().getAccountByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        handler.post(new AccountEditLauncher(this, accountsEntity, accountDetailModel));
    }

    /**
     * Worker-thread half of opening a ledger: reads the account by its unique key, then switches
     * to the main thread to start the activity.
     */
    private void openAccountLedger(AccountDetailModel accountDetailModel) {
        AccountsEntity accountsEntity = AccountingAppDatabase.getInstance(getActivity())
                .accountsDao().getAccountByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        handler.post(() -> openLedger(accountsEntity));
    }

    private void openLedger(AccountsEntity accountsEntity) {
        if (accountsEntity != null) {
            Intent intent = new Intent(getActivity(), AccountLedgerActivity.class);
            intent.putExtra("data", accountsEntity);
            startActivity(intent);
        }
    }

    private void onAccountsChanged(List result) {
        accountsViewModel.submitAccounts(result);
    }

    /**
     * A null list changes nothing; an empty list shows the empty layout and leaves the adapter
     * with its previous groups; only a non-empty list reaches the adapter.
     */
    private void updateEmptyState(List result) {
        if (result != null) {
            if (!result.isEmpty()) {
                contentLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                adapter.setAccountGroups(result);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setupAdapter() {
        adapter = new AccountDetailAdapter(getActivity(), deviceSetting, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_list_layout_fragment, container, false);
        bindViews(view);
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here.
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        // Scoped to the host activity, so other fragments of that activity get the same view model
        // instance.
        accountsViewModel = new ViewModelProvider(requireActivity())
                .get(AccountAndProductViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Without device settings no adapter is set and no observers are registered, so neither
        // layout's visibility is changed.
        if (deviceSetting != null) {
            setupAdapter();
            // The view lifecycle owner stops these observers when the view is destroyed rather
            // than when the fragment is.
            accountsViewModel.getAccounts().observe(getViewLifecycleOwner(),
                    this::onAccountsChanged);
            accountsViewModel.getAccountGroups().observe(getViewLifecycleOwner(),
                    this::updateEmptyState);
        }
        return view;
    }

    @Override
    public void onAccountSelected(AccountDetailModel accountDetailModel) {
        if (accountDetailModel != null) {
            EditNameDialog editNameDialog = new EditNameDialog();
            editNameDialog.editAccount(accountDetailModel, this);
            editNameDialog.show(getChildFragmentManager(), "AccountRenameDialog");
        }
    }

    @Override
    public void onGroupSelected(List<AccountDetailModel> result) {
        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.showMessageWithCancel(getActivity(), getString(R.string.str_merge_accounts),
                getString(R.string.str_merge_accounts_message),
                getString(R.string.str_merge),
                (buttonTag, requestCode, data) -> onMergeDialogResult(result, buttonTag, requestCode, data));
        dialogFragment.show(getChildFragmentManager(), "AccountMergeDialog");
    }

    @Override
    public void onAccountRename(AccountDetailModel accountDetailModel) {
        if (Utils.isObjNotNull(accountDetailModel)) {
            new Thread(() -> openAccountLedger(accountDetailModel)).start();
        }
    }

    @Override
    public void onNameSaved(Object model, String newName) {
        // The dialog was given an AccountDetailModel in onAccountSelected, which this cast relies
        // on.
        accountsViewModel.renameAccount((AccountDetailModel) model, newName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1008 is the request code both edit launchers use.
        if (resultCode == Activity.RESULT_OK && requestCode == 1008) {
            if (data != null && data.hasExtra("merge_account")) {
                AccountsEntity editAccount = (AccountsEntity) data.getSerializableExtra("merge_account");
                // The size check covers results that arrive before any merge, and the key match
                // makes sure the returned entity is the kept account, accountDetails[0].
                if (accountDetails != null && accountDetails.size() >= 2
                        && editAccount != null
                        && accountDetails.get(0).getUniqueKeyOfAccount().equals(editAccount.getUniqueKeyOfAccount())) {
                    // Passes the edited kept account and the other account of the pair to the view
                    // model; for the pair [B, A] this is updateAccount(editedB, A).
                    accountsViewModel.updateAccount(editAccount, accountDetails.get(1));
                }
            }
        }
    }
}
