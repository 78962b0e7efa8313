/*
 * Shows a payment entry screen where the user picks a debit account and a credit account from
 * autocomplete dropdowns, enters equal amounts and a note, all kept in an activity-scoped
 * PaymentViewModel. onCreateView binds the views, asks the view model to load both account lists
 * and observes them; each arriving list has its names localized and is turned into a dropdown
 * adapter. When the view model reports isReady, adapter setup also refreshes balances and observes
 * the view model's first and second account, whose values fill the fields. The save click runs
 * validateInput, copies the parsed amounts onto the two selected entities, then either updates in
 * the background or saves, depending on isReady.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.List;
import java.util.Objects;

public class AccountEntryFragment2 extends Fragment implements View.OnClickListener {

    LinearLayout debitContainer;
    LinearLayout creditContainer;

    /**
     * Plain AutoCompleteTextView for the debit side; the credit side uses the custom
     * AccountAutoCompleteView, and both get the same adapter configuration.
     */
    AutoCompleteTextView debitAccountField;
    AccountAutoCompleteView creditAccountField;

    EditText noteField;
    DecimalEditText creditAmountField;
    DecimalEditText debitAmountField;

    private PaymentViewModel viewModel;
    /**
     * Credit-side list, set by creditAccountsObserver before setupCreditAdapter reads it; the
     * credit dropdown handlers check it for null or empty.
     */
    private List<AccountsEntity> accountList;
    /**
     * Read once in onCreateView; when null, amounts format to "" and validateInput rejects saving.
     */
    private DeviceSettingEntity deviceSettings;

private Observer<List<AccountsEntity>> debitAccountsObserver = list -> onDebitAccountsLoaded(
        list);

    /**
     * Route the view model's primary and secondary account LiveData into the methods that fill
     * each side's name and amount fields.
     */
    private final Observer<AccountsEntity> firstAccountObserver = this::onDebitAccountSelected;
    private final Observer<AccountsEntity> secondAccountObserver = this::onCreditAccountSelected;

    /**
     * Receives the credit-side list, rewrites each name in place through Utils.getAccountName, and
     * stores the list before building the adapter; a null list is ignored and leaves the previous
     * adapter in place.
     */
    private Observer<List<AccountsEntity>> creditAccountsObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            if (Utils.isObjNotNull(accountsEntities)) {
                for (AccountsEntity account : accountsEntities) {
                    account.setNameOfAccount(
                            Utils.getAccountName(getActivity(), account.getNameOfAccount()));
                }
                accountList = accountsEntities;
                setupCreditAdapter();
            }
        }
    };

    /**
     * Both amount watchers capture this separator; without device settings it falls back to ".".
     */
    private void setupTextWatchers() {
        String decimalSeparator =
                Utils.isObjNotNull(deviceSettings) ? Utils.getdecimalSeparator(
                        deviceSettings.getCurrencyFormat()) : ".";

        // Note
        noteField.setText(viewModel.getNarration());
        // The narration is seeded before this watcher is attached, so the initial setText does not
        // echo back into the view model; afterwards every edit is written through.
        noteField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setNarration(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Credit amount
        creditAmountField.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text before the current edit, refreshed in beforeTextChanged so
            // getValidArgumentsToEnter can compare old and new text.
            String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result replaces the field text and moves the cursor to the end; that
                // setText fires this watcher again, so the replacement is itself checked against a
                // fresh snapshot.
                String newText = Utils.getValidArgumentsToEnter(s.toString(), previousText,
                        decimalSeparator);
                if (newText != null) {
                    creditAmountField.setText(newText);
                    creditAmountField.setSelection(newText.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Debit amount
        debitAmountField.addTextChangedListener(new TextWatcher() {
            // Same per-field snapshot and rewrite scheme as the credit watcher, applied to the
            // debit amount.
            String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = Utils.getValidArgumentsToEnter(s.toString(), previousText,
                        decimalSeparator);
                if (newText != null) {
                    debitAmountField.setText(newText);
                    debitAmountField.setSelection(newText.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void bindSaveButton(View view) {
        // The view with this id acts as the save button; onClick matches the same id.
        View saveButton = view.findViewById(R.id.account_entry_switch);
        saveButton.setOnClickListener(this);
    }

    private void bindViews(View view) {
        debitContainer = view.findViewById(R.id.account_to_be_paid);
        creditContainer = view.findViewById(R.id.account_paid_through);

        debitAccountField = view.findViewById(R.id.account_select);
        creditAccountField = view.findViewById(R.id.account_select_amnt);

        noteField = view.findViewById(R.id.account_entry_cash_hand_value);
        creditAmountField = view.findViewById(R.id.account_how_much_to_pay_value);
        debitAmountField = view.findViewById(R.id.account_balance_tobe_paid_val);
    }

    /**
     * Localizes names in place before the adapter is built, so the dropdown lists the converted
     * names; a null list is skipped.
     */
    private void onDebitAccountsLoaded(List<AccountsEntity> accountsEntities) {
        if (Utils.isObjNotNull(accountsEntities)) {
            for (AccountsEntity account : accountsEntities) {
                account.setNameOfAccount(
                        Utils.getAccountName(getActivity(), account.getNameOfAccount()));
            }
            setupDebitAdapter(accountsEntities);
        }
    }

    /**
     * A tap opens the full dropdown, since with threshold 1 it would otherwise appear only after a
     * character is typed; empty lists show nothing and any exception is printed and swallowed.
     */
    private void showDebitDropDown(final List<AccountsEntity> list, View v) {
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                debitAccountField.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dropdown as soon as the field gains focus, under the same non-empty check as a
     * tap.
     */
    private void onDebitFocusChanged(final List<AccountsEntity> list, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(list) && list.size() > 0) {
                debitAccountField.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDebitItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to the adapter's current, possibly filtered, items, so the entity is
        // read from the adapter rather than from the original list.
        AccountsEntity account = (AccountsEntity) parent.getAdapter().getItem(position);
        viewModel.setPrimaryAccount(account);
    }

    /**
     * Fills the debit amount with the account's balance formatted by the device currency format,
     * using the same 11 passed to every conversion in this class, or "" without settings, then
     * shows the name and stores the account as primary.
     */
    private void onDebitAccountSelected(AccountsEntity primaryAccount) {
        if (primaryAccount != null) {
            String amount =
                    Utils.isObjNotNull(deviceSettings) ? Utils.convertDoubleToStringEdit(
                            deviceSettings.getCurrencyFormat(), primaryAccount.getAmount(), 11)
                            : "";
            debitAmountField.setText(amount);
            debitAccountField.setText(primaryAccount.getNameOfAccount());
            viewModel.setPrimaryAccount(primaryAccount);
        }
    }

    private void showCreditDropDown(View v) {
        try {
            if (Utils.isObjNotNull(accountList) && accountList.size() > 0) {
                creditAccountField.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCreditFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(accountList) && accountList.size() > 0) {
                creditAccountField.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCreditItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the debit side, a credit pick fills its amount field right away from the chosen
        // account's balance before storing it as secondary.
        AccountsEntity account = (AccountsEntity) parent.getAdapter().getItem(position);
        String amount =
                Utils.isObjNotNull(deviceSettings) ? Utils.convertDoubleToStringEdit(
                        deviceSettings.getCurrencyFormat(), account.getAmount(), 11) : "";
        creditAmountField.setText(amount);
        viewModel.setSecondaryAccount(account);
    }

    private void onCreditAccountSelected(AccountsEntity secondaryAccount) {
        if (secondaryAccount != null) {
            String amount =
                    Utils.isObjNotNull(deviceSettings) ? Utils.convertDoubleToStringEdit(
                            deviceSettings.getCurrencyFormat(), secondaryAccount.getAmount(), 11)
                            : "";
            creditAmountField.setText(amount);
            creditAccountField.setText(secondaryAccount.getNameOfAccount());
            viewModel.setSecondaryAccount(secondaryAccount);
        }
    }

    /**
     * The listeners capture this list, so a later emission with a new list replaces both the
     * adapter and the handlers.
     */
    private void setupDebitAdapter(final List<AccountsEntity> list) {

        ArrayAdapter<AccountsEntity> adapter =
                new ArrayAdapter<>(Objects.requireNonNull(getActivity()),
                        R.layout.autocomplete_textview_layout, list);

        // Threshold 1 starts filtering after one typed character; height and vertical offset are
        // in pixels.
        debitAccountField.setThreshold(1);
        debitAccountField.setAdapter(adapter);
        debitAccountField.setDropDownHeight(360);
        debitAccountField.setDropDownVerticalOffset(3);
        debitAccountField.setEnabled(true);

        debitAccountField.setOnClickListener(v -> showDebitDropDown(list, v));
        debitAccountField.setOnFocusChangeListener(
                (v, hasFocus) -> onDebitFocusChanged(list, v, hasFocus));

        debitAccountField.setOnItemClickListener(
                (parent, view, position, id) -> onDebitItemSelected(parent, view, position, id));

        // Each list emission may re-register the same observer with the same owner, which LiveData
        // treats as a no-op rather than a duplicate.
        if (viewModel.isReady()) {
            viewModel.refreshAllAccountAmount(2);
            viewModel.getFirstAccount().observe(getViewLifecycleOwner(), firstAccountObserver);
        }
    }

    /**
     * Mirrors setupDebitAdapter but reads the accountList field, which the credit handlers also
     * consult.
     */
    private void setupCreditAdapter() {

        ArrayAdapter<AccountsEntity> adapter =
                new ArrayAdapter<>(Objects.requireNonNull(getActivity()),
                        R.layout.autocomplete_textview_layout, accountList);

        creditAccountField.setThreshold(1);
        creditAccountField.setAdapter(adapter);
        creditAccountField.setDropDownHeight(360);
        creditAccountField.setDropDownVerticalOffset(3);
        creditAccountField.setEnabled(true);

        creditAccountField.setOnClickListener(this::showCreditDropDown);
        creditAccountField.setOnFocusChangeListener(
                (v, hasFocus) -> onCreditFocusChanged(v, hasFocus));

        creditAccountField.setOnItemClickListener(
                (parent, view, position, id) -> onCreditItemSelected(parent, view, position, id));

        if (viewModel.isReady()) {
            viewModel.refreshFirstAccountAmount();
            viewModel.getSecondAccount().observe(getViewLifecycleOwner(), secondAccountObserver);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: credit text,
     * settings, debit text, secondary account, credit non-zero, primary account, debit non-zero,
     * then equality.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(creditAmountField.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), getString(
                    R.string.account_entry_screen_please_enter_receivened_rupees));
            return false;
        }
        if (!Utils.isObjNotNull(deviceSettings)) {
            Utils.showToastMsg(getContext(),
                    getActivity().getString(R.string.settings_switch_account));
            return false;
        }
        // Parsed only after the settings check, because the currency format comes from
        // deviceSettings.
        double creditAmount = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(),
                creditAmountField.getText().toString().trim(), 11);

        if (TextUtils.isEmpty(debitAmountField.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), getString(
                    R.string.account_entry_screen_please_enter_your_balance_rupees));
            return false;
        }
        if (!Utils.isObjNotNull(deviceSettings)) {
            Utils.showToastMsg(getContext(),
                    getActivity().getString(R.string.settings_switch_account));
            return false;
        }
        double debitAmount = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(),
                debitAmountField.getText().toString().trim(), 11);

        if (!Utils.isObjNotNull(viewModel.getSecondaryAccount())) {
            Utils.showToastMsg(getActivity(),
                    getString(R.string.account_entry_screen_please_enter_account_to_be_paid));
            return false;
        }
        if (creditAmount == 0) {
            Utils.showToastMsg(getActivity(), getString(
                    R.string.account_entry_screen_please_enter_receivened_rupees));
            return false;
        }
        if (!Utils.isObjNotNull(viewModel.getPrimaryAccount())) {
            Utils.showToastMsg(getActivity(),
                    getString(R.string.account_entry_screen_please_enter_account_paid_through));
            return false;
        }
        if (debitAmount == 0) {
            Utils.showToastMsg(getActivity(),
                    getString(R.string.account_entry_screen_please_enter_your_balance_rupees));
            return false;
        }
        // Exact double comparison: if "150.00" and "150" both parse to 150.0 they pass, while
        // 150.0 against 149.99 is rejected.
        if (creditAmount != debitAmount) {
            Utils.showToastMsg(getActivity(),
                    getString(R.string.account_entry_screen_cash_should_equal_your_balance));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.account_entry_switch) {
            if (validateInput()) {
                // Amounts are parsed again from the fields and written onto the entities held by
                // the view model; validateInput has already ensured settings and both accounts are
                // non-null.
                viewModel.getSecondaryAccount().setAmount(Utils.convertStringToDouble(
                        deviceSettings.getCurrencyFormat(),
                        creditAmountField.getText().toString().trim(), 11));
                viewModel.getPrimaryAccount().setAmount(Utils.convertStringToDouble(
                        deviceSettings.getCurrencyFormat(),
                        debitAmountField.getText().toString().trim(), 11));

                // isReady selects between updating an existing payment in the background and
                // saving a new one.
                if (viewModel.isReady()) {
                    viewModel.updatePaymentReceivedInBackground();
                } else {
                    viewModel.savePaymentGiven();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.account_entry_layout, container, false);

        // Views must be bound before the text watchers and observers below use them.
        bindViews(v);
        bindSaveButton(v);

        // Scoped to the activity, so other fragments of the same activity get this same view model
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class);
        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();

        viewModel.loadAllAccounts();
        viewModel.loadFirstAccounts();

        // Observers are bound to the view lifecycle, so they are removed when this view is
        // destroyed; LiveData delivers any value already held as soon as observation starts.
        viewModel.getAllAccounts().observe(getViewLifecycleOwner(), debitAccountsObserver);
        viewModel.getFirstAccounts().observe(getViewLifecycleOwner(), creditAccountsObserver);

        // Runs after the view model is obtained, because the note watcher reads the current
        // narration.
        setupTextWatchers();

        return v;
    }
}
