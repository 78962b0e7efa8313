/*
 * Lets the user fill two lists of account rows, debit and credit, each row an account with an
 * amount, held in a PaymentViewModel shared with the host activity. The view model's first and
 * second account lists, with names rewritten through Utils.getAccountName, build a fresh adapter
 * for the debit and the credit side. The rows themselves live in the view model's debit and credit
 * LiveData and are mirrored in debitAccounts and creditAccounts. Adapter callbacks change amounts
 * in place or remove rows, and the add buttons append blank rows; added and removed rows are
 * pushed back to the view model. The custom balance button validates both sides, then calls
 * updateTransaction or saveInputCreditPurchase depending on isReady.
 */
package app.invoice2;

import app.viewmodel.PaymentViewModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.AccountEntryAdapter;

public class AccountBalancesFragment extends Fragment implements View.OnClickListener {

    // ── Views ─────────────────────────────────────────────────────────────────
    RecyclerView creditList;
    RecyclerView debitList;
    EditText searchField;

    // ── Data ──────────────────────────────────────────────────────────────────
    private PaymentViewModel viewModel;
    /**
     * Read once from the application in onCreateView; both adapters get it, and when it is null an
     * amount edit shows a toast instead of storing a number.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Replaced by the view model's list whenever its debit or credit LiveData emits or a side is
     * set up. Adding or removing a row changes the list in place and then pushes it back through
     * setDebitAccounts or setCreditAccounts.
     */
    private List<AccountsEntity> debitAccounts = new ArrayList<>();
    private List<AccountsEntity> creditAccounts = new ArrayList<>();

    /**
     * Created anew by setupDebitList or setupCreditList each time the first or second account list
     * loads; null until then, so the row observers only store the emitted list before that.
     */
    private AccountEntryAdapter debitAdapter;
    private AccountEntryAdapter creditAdapter;

    // ── LiveData observers ────────────────────────────────────────────────────
    private Observer<List<AccountsEntity>> debitObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> models) {
            // A null emission is ignored; an empty one, once the adapter exists, gets a blank row
            // appended and pushed back, so the debit side shows at least one row to fill in.
            if (Utils.isObjNotNull(models)) {
                debitAccounts = models;
                if (Utils.isObjNotNull(debitAdapter)) {
                    debitAdapter.setAccounts(debitAccounts);
                    if (debitAccounts.isEmpty()) {
                        addEmptyDebitAccount();
                    }
                }
            }
        }
    };

    private Observer<List<AccountsEntity>> creditObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> models) {
            // Mirrors the debit observer for the credit rows.
            creditAccounts = models;
            if (Utils.isObjNotNull(creditAdapter)) {
                creditAdapter.setAccounts(creditAccounts);
                if (creditAccounts.isEmpty()) {
                    addEmptyCreditAccount();
                }
            }
        }
    };

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_balance_layout_2, container, false);

        // Views are bound first because the observers and the text watcher below all touch
        // searchField or the lists.
        bindViews(view);
        bindButtons(view);

        // Scoped to the activity, so this fragment works on the same PaymentViewModel instance as
        // other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        viewModel.loadAccountBalances();

        // The second account list sets up the credit side and the first the debit side; each
        // emission rebuilds that side's adapter.
        viewModel.getSecondAccounts().observe(getViewLifecycleOwner(), accountsEntities -> {
            AccountBalancesFragment.this.onCreditAccountsLoaded(accountsEntities);
        });

        viewModel.getFirstAccounts().observe(getViewLifecycleOwner(), accountsEntities -> {
            AccountBalancesFragment.this.onDebitAccountsLoaded(accountsEntities);
        });

        // Every keystroke writes the field's full text to the view model's narration.
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setNarration(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The watcher is attached first, so restoring the saved narration here also runs
        // onTextChanged and writes the same value back.
        searchField.setText(viewModel.getNarration());

        // Attached after the setup observers; until a setup has run, the adapters are null and
        // these observers only keep the emitted list.
        viewModel.getDebitAccounts().observe(getViewLifecycleOwner(), debitObserver);
        viewModel.getCreditAccounts().observe(getViewLifecycleOwner(), creditObserver);

        return view;
    }

    // ── Setup helpers ─────────────────────────────────────────────────────────

    private void bindViews(View view) {
        creditList = view.findViewById(R.id.credit_account_list);
        debitList = view.findViewById(R.id.debit_account_list);
        searchField = view.findViewById(R.id.search_account_text);
    }

    private void bindButtons(View view) {
        view.findViewById(R.id.custom_balance_button).setOnClickListener(this);
        view.findViewById(R.id.add_debit_account_button).setOnClickListener(this);
        view.findViewById(R.id.add_credit_account_button).setOnClickListener(this);
    }

    /**
     * Rewrites each account's name in place with the text Utils.getAccountName returns for it,
     * before the credit adapter is built from that list; a null list leaves the credit side as it
     * was.
     */
    private void onCreditAccountsLoaded(List<AccountsEntity> accountsEntities) {
        if (Utils.isObjNotNull(accountsEntities)) {
            for (AccountsEntity account : accountsEntities) {
                account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
            }
            setupCreditList(accountsEntities);
        }
    }

    /**
     * Same as the credit loader for the debit side, and afterwards asks for a ledger refresh when
     * the view model reports isReady, even if the list was null.
     */
    private void onDebitAccountsLoaded(List<AccountsEntity> accountsEntities) {
        if (Utils.isObjNotNull(accountsEntities)) {
            for (AccountsEntity account : accountsEntities) {
                account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
            }
            setupDebitList(accountsEntities);
        }
        if (viewModel.isReady()) {
            viewModel.refreshLedgerAmounts();
        }
    }

    /**
     * Appends a row with empty name and key and zero amount and pushes the list back;
     * isValidAccountList rejects such a row while its name stays empty and its amount zero.
     */
    private void addEmptyDebitAccount() {
        AccountsEntity entry = new AccountsEntity();
        entry.setNameOfAccount("");
        entry.setUniqueKeyOfAccount("");
        entry.setAmount(0.0);
        debitAccounts.add(entry);
        viewModel.setDebitAccounts(debitAccounts);
    }

    private void addEmptyCreditAccount() {
        AccountsEntity entry = new AccountsEntity();
        entry.setNameOfAccount("");
        entry.setUniqueKeyOfAccount("");
        entry.setAmount(0.0);
        creditAccounts.add(entry);
        viewModel.setCreditAccounts(creditAccounts);
    }

    // Rejects rows without name and amount, rows with an amount but no account,
    // and rows with an account but no positive amount.
    private boolean isValidAccountList(List<AccountsEntity> accountsEntities) {
        // A null or empty list counts as valid, so a side with no rows never blocks saving.
        if (!Utils.isObjNotNull(accountsEntities) || accountsEntities.isEmpty()) {
            return true;
        }

        // Becomes true only after at least one row passes both tests; any failing row returns
        // false at once.
        boolean isValid = false;
        for (int i = 0; i < accountsEntities.size(); i++) {
            // A row with an empty name and zero amount, such as the blank row from
            // addEmptyDebitAccount, fails here.
            if (TextUtils.isEmpty(accountsEntities.get(i).getNameOfAccount()) && accountsEntities.get(i).getAmount() == 0.0) {
                return false;
            }
            // For example, a keyed row at 50 passes; an unkeyed row at 20 fails; a keyed row at -5
            // or 0 fails; an unkeyed row at 0 that has a name passes both tests.
            if ((!TextUtils.isEmpty(accountsEntities.get(i).getUniqueKeyOfAccount()) || accountsEntities.get(i).getAmount() != 0.0)
                    && (TextUtils.isEmpty(accountsEntities.get(i).getUniqueKeyOfAccount()) || !(accountsEntities.get(i).getAmount() > 0.0))) {
                return false;
            }
            isValid = true;
        }
        return isValid;
    }

    // ── List setup ────────────────────────────────────────────────────────────

    private void setupDebitList(List<AccountsEntity> accounts) {
        // Each call installs a new layout manager and adapter; the loaded accounts go to the
        // constructor, while the rows to edit reach it through setAccounts, either here or in
        // debitObserver.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        debitList.setLayoutManager(layoutManager);
        debitAdapter = new AccountEntryAdapter(getActivity(), deviceSetting, accounts);
        debitList.setAdapter(debitAdapter);
        debitAdapter.setListener(new AccountEntryAdapter.AccountEntryListener() {
            @Override
            public void onAmountChanged(String newAmount, int position) {
                // Empty text and a lone decimal point store 0.0, as does text the currency parser
                // rejects. With no device setting the row keeps its old amount and a toast is
                // shown. Only the row object changes; the list is not pushed back.
                if (!newAmount.equals("") && !newAmount.equals(".")) {
                    try {
                        if (Utils.isObjNotNull(deviceSetting)) {
                            debitAccounts.get(position).setAmount(
                                    Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), newAmount, 11));
                        } else {
                            Utils.showToastMsg(getContext(), getActivity().getString(R.string.psp_plans));
                        }
                    } catch (Exception ex) {
                        debitAccounts.get(position).setAmount(0.0);
                    }
                } else {
                    debitAccounts.get(position).setAmount(0.0);
                }
            }

            @Override
            public void onAccountSelected(AccountsEntity account, int position) {
            }

            @Override
            public void onRemoveClicked(int position) {
                // A position outside the list leaves it unchanged, and the list is pushed back
                // either way.
                try {
                    debitAccounts.remove(position);
                } catch (Exception ex) {
                }
                viewModel.setDebitAccounts(debitAccounts);
            }
        });
        // Reuses rows the view model already holds, so entered rows survive the adapter being
        // rebuilt; with none, a blank row is added instead.
        List<AccountsEntity> currentDebit = viewModel.getDebitAccounts().getValue();
        if (!Utils.isObjNotNull(currentDebit) || currentDebit.isEmpty()) {
            addEmptyDebitAccount();
        } else {
            debitAccounts = currentDebit;
            debitAdapter.setAccounts(debitAccounts);
        }
    }

    private void setupCreditList(List<AccountsEntity> accounts) {
        // Mirrors setupDebitList for the credit side, writing to creditAccounts and
        // setCreditAccounts.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        creditList.setLayoutManager(layoutManager);
        creditAdapter = new AccountEntryAdapter(getActivity(), deviceSetting, accounts);
        creditList.setAdapter(creditAdapter);
        creditAdapter.setListener(new AccountEntryAdapter.AccountEntryListener() {
            @Override
            public void onAmountChanged(String newAmount, int position) {
                if (!newAmount.equals("") && !newAmount.equals(".")) {
                    try {
                        if (Utils.isObjNotNull(deviceSetting)) {
                            creditAccounts.get(position).setAmount(
                                    Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), newAmount, 11));
                        } else {
                            Utils.showToastMsg(getContext(), getActivity().getString(R.string.psp_plans));
                        }
                    } catch (Exception ex) {
                        creditAccounts.get(position).setAmount(0.0);
                    }
                } else {
                    creditAccounts.get(position).setAmount(0.0);
                }
            }

            @Override
            public void onAccountSelected(AccountsEntity account, int position) {
            }

            @Override
            public void onRemoveClicked(int position) {
                try {
                    creditAccounts.remove(position);
                } catch (Exception ex) {
                }
                viewModel.setCreditAccounts(creditAccounts);
            }
        });
        List<AccountsEntity> currentCredit = viewModel.getCreditAccounts().getValue();
        if (!Utils.isObjNotNull(currentCredit) || currentCredit.isEmpty()) {
            addEmptyCreditAccount();
        } else {
            creditAccounts = currentCredit;
            creditAdapter.setAccounts(creditAccounts);
        }
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_balance_button:
                // Credit rows are checked before debit rows and only the first failure is
                // reported; with both valid, isReady chooses between updateTransaction and
                // saveInputCreditPurchase.
                if (!isValidAccountList(viewModel.getCreditAccounts().getValue())) {
                    Utils.showToastMsg(getActivity(), getString(R.string.paid_to_account_invalid));
                } else if (!isValidAccountList(viewModel.getDebitAccounts().getValue())) {
                    Utils.showToastMsg(getActivity(), getString(R.string.paid_from_account_invalid));
                } else if (viewModel.isReady()) {
                    viewModel.updateTransaction();
                } else {
                    viewModel.saveInputCreditPurchase();
                }
                break;

            case R.id.add_debit_account_button:
                // Appends another blank row even when blank rows are already present.
                addEmptyDebitAccount();
                break;

            case R.id.add_credit_account_button:
                addEmptyCreditAccount();
                break;

            default:
                break;
        }
    }
}
