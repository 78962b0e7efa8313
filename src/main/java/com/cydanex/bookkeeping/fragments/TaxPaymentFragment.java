/*
 * Lets the user record or edit a tax payment by choosing a tax-payable account and a cash/bank
 * account, entering two amounts that must match, and adding a narration. onCreateView binds the
 * views, takes the activity-scoped TaxInputViewModel, asks it to load both account lists and
 * observes them. Each list that arrives has its names rewritten through Utils.getAccountName and
 * then rebuilds its autocomplete adapter. In edit mode the first rebuild also loads and shows the
 * stored account and amount. The pay button validates the form, writes the parsed amounts onto the
 * view model's chosen accounts, then calls update or save.
 */
package com.cydanex.bookkeeping.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import viewmodels.TaxInputViewModel;

import java.util.List;
import java.util.Objects;

public class TaxPaymentFragment extends Fragment {

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreateView, so they are null
     * until that call runs.
     */
    @BindView(R.id.taxSelectionLayout)
    LinearLayout taxSelectionLayout;
    @BindView(R.id.contraAccountLl)
    LinearLayout contraAccountLl;
    @BindView(R.id.accountAutoEdt)
    AutoCompleteTextView accountAutoEdt;
    @BindView(R.id.taxPayableAutoComplete)
    AccountAutoCompleteView taxPayableAutoComplete;
    @BindView(R.id.narrationEdt)
    EditText narrationEdt;
    @BindView(R.id.taxAmountEdt)
    DecimalEditText taxAmountEdt;
    @BindView(R.id.accountAmountEdt)
    DecimalEditText accountAmountEdt;

    /**
     * Forwards each emitted cash/bank list to onAccountsLoaded, which ignores a null list.
     */
    private Observer<List<AccountsEntity>> accountListObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
           onAccountsLoaded(accountsEntities);
        }
    };

    /**
     * Rewrites each tax account's display name in place, keeps the list for the drop-down helpers,
     * then rebuilds the tax autocomplete; a null emission leaves the previous adapter untouched.
     */
    private Observer<List<AccountsEntity>> taxAccountsObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            if (Utils.isObjNotNull(accountsEntities)) {
                for (AccountsEntity account : accountsEntities) {
                    account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
                }
                // Stored before setupTaxAutoComplete runs because that method builds its adapter
                // from this field.
                taxAccounts = accountsEntities;
                setupTaxAutoComplete();
            }
        }
    };

    /**
     * Stays null until the first non-null tax list arrives; showTaxDropDown and
     * showTaxDropDownOnFocus check for that before opening the list.
     */
    private List<AccountsEntity> taxAccounts;
    private TaxInputViewModel viewModel;
    /**
     * Supplies the currency format used to format and parse amounts; when it is null, amount
     * fields are filled with empty text and validation refuses to save.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * These flags make the edit-mode load and observe steps run once per view, even though a
     * re-emitted list rebuilds the adapter; onCreateView resets both flags.
     */
    private boolean cashBankAccountObserved;
    private boolean taxAccountObserved;

    public TaxPaymentFragment() { }

    private void setupTextWatchers() {
        // The decimal separator is fixed when the watchers are installed, falling back to "." when
        // there is no device setting.
        String separator = Utils.isObjNotNull(deviceSetting) ? Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat()) : ".";
        // The narration is restored before its watcher is added, so this setText does not echo
        // back into setNarration.
        narrationEdt.setText(viewModel.getNarration());
        narrationEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke is mirrored into the view model, so the narration outlives this
                // view while the activity's view model lives.
                viewModel.setNarration(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        taxAmountEdt.addTextChangedListener(new TextWatcher() {

            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text as it was before the edit, so Utils.getValidArgumentsToEnter can
                // compare the new text with it.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // A null result keeps the typed text. Any other result replaces the field and puts
                // the cursor at the end. That setText runs this watcher again, so the replacement
                // is checked as well.
                String cleanText = Utils.getValidArgumentsToEnter(text, previousText, separator);
                if (cleanText != null) {
                    taxAmountEdt.setText(cleanText);
                    taxAmountEdt.setSelection(cleanText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        accountAmountEdt.addTextChangedListener(new TextWatcher() {

            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Same rule as the tax amount field, using the same separator.
                String cleanText = Utils.getValidArgumentsToEnter(text, previousText, separator);
                if (cleanText != null) {
                    accountAmountEdt.setText(cleanText);
                    accountAmountEdt.setSelection(cleanText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Rewrites each cash/bank account name in place before the adapter is built, so the drop-down
     * shows the rewritten names.
     */
    private void onAccountsLoaded(List<AccountsEntity> accounts) {
        if (Utils.isObjNotNull(accounts)) {
            for (AccountsEntity account : accounts) {
                account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
            }
            setupAccountAutoComplete(accounts);
        }
    }

    /**
     * Opens the full suggestion list on tap, without waiting for typed text, but only when there
     * is at least one account; any failure is only logged.
     */
    private void showAccountDropDown(List<AccountsEntity> accounts, View view) {
        try {

            if (Utils.isObjNotNull(accounts) && accounts.size() > 0) {
                accountAutoEdt.showDropDown();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as the tap handler, but runs only when the field gains focus.
     */
    private void showAccountDropDownOnFocus(List<AccountsEntity> accounts, View viewList, boolean hasFocus) {

        try {

            if (hasFocus && Utils.isObjNotNull(accounts) && accounts.size() > 0) {
                accountAutoEdt.showDropDown();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the item from the adapter by position, so it matches the filtered list the user saw,
     * and records it as the chosen cash/bank account. Unlike tax selection, this does not change
     * the amount field.
     */
    private void onAccountItemSelected(AdapterView<?> parent, View view, int position, long id) {

        AccountsEntity account = (AccountsEntity) parent.getAdapter().getItem(position);
        viewModel.setCashBankAccount(account);

    }

    /**
     * Edit-mode callback for the stored cash/bank account. A null account is ignored. The amount
     * is formatted with the device currency format, or left blank when there is no device setting.
     */
    private void fillAccountFields(AccountsEntity account) {
        if (account != null) {
            String amount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), account.getAmount(), 11) : "";
            accountAmountEdt.setText(amount);
            accountAutoEdt.setText(account.getNameOfAccount());
            viewModel.setCashBankAccount(account);
        }
    }

    private void showTaxDropDown(View viewList) {
        try {

            if (Utils.isObjNotNull(taxAccounts) && taxAccounts.size() > 0) {
                taxPayableAutoComplete.showDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showTaxDropDownOnFocus(View viewList, boolean hasFocus) {

        try {
            if (hasFocus && Utils.isObjNotNull(taxAccounts) && taxAccounts.size() > 0) {
                taxPayableAutoComplete.showDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records the chosen tax account and also prefills the tax amount with that account's amount.
     */
    private void onTaxItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AccountsEntity account = (AccountsEntity) parent.getAdapter().getItem(position);
        String amount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), account.getAmount(), 11) : "";
        taxAmountEdt.setText(amount);
        viewModel.setTaxAccount(account);
    }

    /**
     * Edit-mode callback that shows the stored tax account's name and amount and records it in the
     * view model; a null account is ignored.
     */
    private void fillTaxAccount(AccountsEntity account) {
        if (account != null) {
            String amount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), account.getAmount(), 11) : "";
            taxAmountEdt.setText(amount);
            taxPayableAutoComplete.setText(account.getNameOfAccount());
            viewModel.setTaxAccount(account);
        }
    }

    /**
     * Builds the cash/bank adapter over the given list; requireNonNull throws if the fragment has
     * no activity. Threshold 1 starts filtering after one typed character, while the tap and focus
     * listeners show the whole list. The height and offset are in pixels.
     */
    private void setupAccountAutoComplete(List<AccountsEntity> accountsEntities) {

        ArrayAdapter<AccountsEntity> adapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()),
                R.layout.list_item_auto_complete, accountsEntities);

        accountAutoEdt.setThreshold(1);
        accountAutoEdt.setAdapter(adapter);
        accountAutoEdt.setDropDownHeight(360);
        accountAutoEdt.setDropDownVerticalOffset(3);
        accountAutoEdt.setEnabled(true);

        accountAutoEdt.setOnClickListener(view -> showAccountDropDown(accountsEntities, view));

        accountAutoEdt.setOnFocusChangeListener((v, hasFocus) -> showAccountDropDownOnFocus(accountsEntities, v, hasFocus));

        accountAutoEdt.setOnItemClickListener((parent,view,position,id) -> onAccountItemSelected(parent,view,position,id));

        // Guarded by the flag so that a later list emission does not request the stored account
        // again or add a second observer.
        if (viewModel.isEditMode() && !cashBankAccountObserved) {
            cashBankAccountObserved = true;
            viewModel.loadCashBankAccount(2);
            // Tied to the view's lifecycle, so the observer is removed when this view is
            // destroyed.
            viewModel.getCashBankAccountData().observe(this.getViewLifecycleOwner(), accountsEntity -> fillAccountFields(accountsEntity));
        }
    }

    private void setupTaxAutoComplete() {

        ArrayAdapter<AccountsEntity> adapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()),
                R.layout.list_item_auto_complete, taxAccounts);

        taxPayableAutoComplete.setThreshold(1);
        taxPayableAutoComplete.setAdapter(adapter);
        taxPayableAutoComplete.setDropDownHeight(360);
        taxPayableAutoComplete.setDropDownVerticalOffset(3);
        taxPayableAutoComplete.setEnabled(true);

        taxPayableAutoComplete.setOnClickListener(view -> showTaxDropDown(view));

        taxPayableAutoComplete.setOnFocusChangeListener((v, hasFocus) -> showTaxDropDownOnFocus(v, hasFocus));

        taxPayableAutoComplete.setOnItemClickListener((parent,view,position,id) -> onTaxItemSelected(parent,view,position,id));

        // Same once-per-view guard as for the cash/bank account, here for the stored tax account.
        if (viewModel.isEditMode() && !taxAccountObserved) {
            taxAccountObserved = true;
            viewModel.loadTaxAccount();
            viewModel.getTaxAccountData().observe(this.getViewLifecycleOwner(), accountsEntity -> fillTaxAccount(accountsEntity));
        }
    }

    /**
     * Wired by the view binding's debouncing listener. A true result from validateInput means
     * deviceSetting and both chosen accounts are non-null, so the dereferences below cannot hit
     * null. setAmount changes the account objects held by the view model before save or update
     * reads them.
     */
    @OnClick(R.id.taxPaymentBtn)
    void onItemClick(View v) {
        if (v.getId() == R.id.taxPaymentBtn) {
            if (validateInput()) {
                viewModel.getTaxAccount().setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), taxAmountEdt.getText().toString().trim(), 11));
                viewModel.getCashBankAccount().setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), accountAmountEdt.getText().toString().trim(), 11));

                if (viewModel.isEditMode())
                    viewModel.updateTaxPayment();
                else
                    viewModel.saveTaxPayment();
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast. The order is: tax text
     * present, device setting, cash text present, device setting, tax account chosen, tax amount
     * non-zero, cash account chosen, cash amount non-zero, and amounts equal. For example, tax 50
     * with cash 45 fails the last check, while 50 and 50 pass. The equality test is an exact
     * double comparison.
     */
    private boolean validateInput() {

        boolean result = true;

        if (!TextUtils.isEmpty(taxAmountEdt.getText().toString().trim())) {

            double taxAmount = 0;

            // Without a device setting the text cannot be parsed, so a generic error is shown and
            // false is returned at once.
            if (Utils.isObjNotNull(deviceSetting)) {
                taxAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), taxAmountEdt.getText().toString().trim(), 11);
            } else {
                Utils.showToastMsg(getContext(), getActivity().getString(R.string.something_went_wrong));
                return false;
            }

            if (!TextUtils.isEmpty(accountAmountEdt.getText().toString().trim())) {

                double accountAmount = 0;

                if (Utils.isObjNotNull(deviceSetting)) {
                    accountAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), accountAmountEdt.getText().toString().trim(), 11);
                } else {
                    Utils.showToastMsg(getContext(), getActivity().getString(R.string.something_went_wrong));
                    return false;
                }

                // These checks run only once both amount fields hold text.
                if (!Utils.isObjNotNull(viewModel.getTaxAccount())) {

                    Utils.showToastMsg(getActivity(), getString(R.string.msg_select_tax_account));
                    result = false;

                } else if (taxAmount == 0) {

                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_tax_amount));
                    result = false;

                } else if (!Utils.isObjNotNull(viewModel.getCashBankAccount())) {

                    Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
                    result = false;

                } else if (accountAmount == 0) {

                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
                    result = false;

                } else if (taxAmount != accountAmount) {

                    // Tax amount and cash/bank amount must balance
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_balance_tax_cash_amount));
                    result = false;

                } 

            } else {

                // Reached when the tax amount is filled but the cash/bank amount is empty.
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
                result = false;

            }

        } else {

            // Reached when the tax amount field is empty or holds only spaces.
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_tax_amount));
            result = false;

        }

        return result;
    }

    /**
     * The order matters here. Views are bound before anything touches them, and the flags are
     * reset because a fragment instance can create its view more than once. Loads are requested
     * before the lists are observed. The watchers come last because they read viewModel and
     * deviceSetting.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tax_payment, container, false);
        ButterKnife.bind(this, view);

        // Scoped to the activity, so every fragment of that activity that asks for
        // TaxInputViewModel gets this same instance and its state.
        viewModel = new ViewModelProvider(requireActivity()).get(TaxInputViewModel.class);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        cashBankAccountObserved = false;
        taxAccountObserved = false;
        viewModel.loadCashBankAccounts();
        viewModel.loadTaxAccounts();
        viewModel.getCashBankAccountList().observe(this.getViewLifecycleOwner(), accountListObserver);
        viewModel.getTaxAccountList().observe(this.getViewLifecycleOwner(), taxAccountsObserver);

        setupTextWatchers();
        return view;
    }
}
