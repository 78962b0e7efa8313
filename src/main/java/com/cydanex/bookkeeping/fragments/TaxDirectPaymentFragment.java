/*
 * Lets the user record a direct tax payment by choosing a tax account and a contra account from
 * two auto-complete fields, entering amounts and a narration, then saving or updating through the
 * activity-scoped TaxInputViewModel. onCreateView binds the views, asks the view model to load
 * both account lists and observes them. Each loaded list has its names passed through
 * Utils.getAccountName and is placed in an ArrayAdapter. Selections and the narration are pushed
 * into the view model as they happen, while amounts stay in the edit fields until the payment
 * button is pressed. validateInput gates that button: both amounts must be non-zero, both accounts
 * chosen and the two amounts equal.
 */
package com.cydanex.bookkeeping.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import viewmodel.TaxInputViewModel;

import java.util.List;
import java.util.Objects;

public class TaxDirectPaymentFragment extends Fragment {
    @BindView
    LinearLayout taxSelectionLayout;
    @BindView
    LinearLayout contraAccountLl;
    @BindView
    AccountAutoCompleteView accountAutoEdt;
    @BindView
    DecimalEditText accountAmountEdt;
    @BindView
    EditText narrationEdt;
    @BindView
    AccountAutoCompleteView taxReceivableAutoComplete;
    @BindView
    DecimalEditText taxAmountEdt;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and
     * holds the chosen accounts, narration and edit-mode flag across view recreation.
     */
    private TaxInputViewModel viewModel;
    /**
     * Read once in onCreateView and may be null; the decimal separator then falls back to a dot
     * and validateInput refuses to save.
     */
    private DeviceSettingEntity deviceSetting;

    private Observer<List<AccountsEntity>> contraAccountsObserver = this::onContraAccountsLoaded;

    /**
     * Latest translated tax account list; the tax drop-down handlers check it so that a missing or
     * empty list never opens a popup.
     */
    private List<AccountsEntity> taxAccounts;
    /**
     * Renames each account in place before storing the list and rebuilding the adapter; a null
     * emission leaves the previous list and adapter untouched.
     */
    private Observer<List<AccountsEntity>> taxAccountsObserver =
            accts -> {
                if (Utils.isObjNotNull(accts)) {
                    for (AccountsEntity account : accts)
                        account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));

                    taxAccounts = accts;
                    setupTaxAccountAdapter();
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tax_direct_input, container, false);
        // Binding must happen before any line below touches the view fields.
        ButterKnife.bind(this, view);

        viewModel = new ViewModelProvider(requireActivity()).get(TaxInputViewModel.class);

        // Get Device Setting
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.loadTaxAccounts();
        viewModel.loadContraAccounts();

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are attached afresh on the next onCreateView.
        viewModel.getContraAccountList().observe(getViewLifecycleOwner(), contraAccountsObserver);
        viewModel.getTaxAccountList().observe(getViewLifecycleOwner(), taxAccountsObserver);

        // Runs after deviceSetting is read, because the amount watchers take their decimal
        // separator from it.
        setupTextWatchers();

        return view;
    }

    private void setupTextWatchers() {
        // Defaults to a dot when no device setting exists; otherwise the separator follows the
        // stored currency format.
        String decimalSeparator = ".";
        if (Utils.isObjNotNull(deviceSetting))
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

        // The narration is restored from the view model before the listener is attached, so
        // restoring it does not write the same text back.
        narrationEdt.setText(viewModel.getNarration());
        narrationEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke copies the full text into the view model, so nothing has to be
                // read from this field at save time.
                viewModel.setNarration(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Copied into an effectively final local so the anonymous watchers below can capture it.
        String finalDecimalSeparator = decimalSeparator;
        taxAmountEdt.addTextChangedListener(new TextWatcher() {
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before the edit, passed to the helper so it can compare the
                // old text with the new.
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result means the field's text is to be replaced with it; null leaves
                // the user's edit as typed.
                String result = Utils.getValidArgumentsToEnter(s.toString(), lastText, finalDecimalSeparator);
                if (result != null) {
                    // setText re-enters this watcher with the replacement text, and the cursor is
                    // then moved to the end because setText resets it.
                    taxAmountEdt.setText(result);
                    taxAmountEdt.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same filtering as the tax amount field, applied to the contra amount with its own
        // snapshot of previous text.
        accountAmountEdt.addTextChangedListener(new TextWatcher() {
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = Utils.getValidArgumentsToEnter(s.toString(), lastText, finalDecimalSeparator);
                if (result != null) {
                    accountAmountEdt.setText(result);
                    accountAmountEdt.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Target of contraAccountsObserver: translates names in place and rebuilds the contra adapter
     * with this list; a null list is ignored.
     */
    private void onContraAccountsLoaded(List<AccountsEntity> accounts) {
        if (Utils.isObjNotNull(accounts)) {
            for (AccountsEntity accountsEntity : accounts)
                accountsEntity.setNameOfAccount(Utils.getAccountName(getActivity(), accountsEntity.getNameOfAccount()));

            setupContraAccountAdapter(accounts);
        }
    }

    /**
     * Opens the tax popup on click only when accounts are loaded; exceptions from showDropDown are
     * printed and not rethrown.
     */
    private void showTaxDropDown(View v) {
        try {
            if (Utils.isObjNotNull(taxAccounts) && taxAccounts.size() > 0) {
                taxReceivableAutoComplete.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onContraItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter rather than the original list because, after typing, the
        // adapter is filtered and position indexes the filtered results.
        AccountsEntity contraAccount = (AccountsEntity) parent.getAdapter().getItem(position);
        viewModel.setContraAccount(contraAccount);
    }

    private void onTaxFocusChanged(View view, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(taxAccounts) && taxAccounts.size() > 0) {
                taxReceivableAutoComplete.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the list the adapter was built with, captured by the listener lambda, rather than
     * reading a field.
     */
    private void onContraFocusChanged(List<AccountsEntity> contraAccounts, View view, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(contraAccounts) && contraAccounts.size() > 0) {
                accountAutoEdt.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTaxItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AccountsEntity taxAcc = (AccountsEntity) parent.getAdapter().getItem(position);
        viewModel.setTaxAccount(taxAcc);

        // Picking a tax account prefills the tax amount with that account's stored amount,
        // formatted by the device currency format.
        taxAmountEdt.setText(Utils.convertDoubleToStringEdit(
                deviceSetting.getCurrencyFormat(),
                taxAcc.getAmount(),
                11));
    }

    /**
     * Edit-mode preselection fills amount, name and view model together; with no device setting
     * the amount field is set to an empty string.
     */
    private void selectTaxAccount(AccountsEntity taxAccount) {
        if (taxAccount != null) {
            String amount = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                amount = Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(),
                        taxAccount.getAmount(),
                        11);
            }
            taxAmountEdt.setText(amount);
            taxReceivableAutoComplete.setText(taxAccount.getNameOfAccount());
            viewModel.setTaxAccount(taxAccount);
        }
    }

    private void showContraDropDown(List<AccountsEntity> accounts, View v) {
        try {
            if (Utils.isObjNotNull(accounts) && accounts.size() > 0) {
                accountAutoEdt.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Contra counterpart of selectTaxAccount, writing into the contra amount and name fields.
     */
    private void selectContraAccount(AccountsEntity accounts) {
        if (accounts != null) {
            String amount = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                amount = Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(),
                        accounts.getAmount(),
                        11);
            }
            accountAmountEdt.setText(amount);
            accountAutoEdt.setText(accounts.getNameOfAccount());
            viewModel.setContraAccount(accounts);
        }
    }

    private void setupTaxAccountAdapter() {
        Context context = Objects.requireNonNull(getActivity());
        // ArrayAdapter displays each item using its toString().
        ArrayAdapter<AccountsEntity> adapter = new ArrayAdapter<>(context, R.layout.list_item_auto_complete, taxAccounts);
        // Threshold 1 starts filtering after a single typed character, while clicks and focus open
        // the list without typing.
        taxReceivableAutoComplete.setThreshold(1);
        taxReceivableAutoComplete.setAdapter(adapter);
        // Integer division gives a fixed popup height of 360 pixels.
        taxReceivableAutoComplete.setDropDownHeight(1080 / 3);
        taxReceivableAutoComplete.setDropDownVerticalOffset(3);
        taxReceivableAutoComplete.setEnabled(true);

        taxReceivableAutoComplete.setOnClickListener((View v) ->
                showTaxDropDown(v));
        taxReceivableAutoComplete.setOnFocusChangeListener((v, hasFocus) ->
                onTaxFocusChanged(v, hasFocus));
        taxReceivableAutoComplete.setOnItemClickListener((parent, view, position, id) ->
                onTaxItemSelected(parent, view, position, id));
        // When editing, load the stored tax account and preselect it
        if (viewModel.isEditMode()) {
            // Because this method runs on every tax-list emission, each emission requests the edit
            // account again and adds one more observer on it.
            viewModel.loadEditTaxAccount();
            viewModel.getEditTaxAccount().observe(getViewLifecycleOwner(), (AccountsEntity account) ->
                    selectTaxAccount(account));
        }
    }

    private void setupContraAccountAdapter(List<AccountsEntity> contraAccounts) {
        ArrayAdapter<AccountsEntity> adapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.list_item_auto_complete, contraAccounts);
        accountAutoEdt.setThreshold(1);
        accountAutoEdt.setAdapter(adapter);
        accountAutoEdt.setDropDownHeight(1080 / 3);
        accountAutoEdt.setDropDownVerticalOffset(3);
        accountAutoEdt.setEnabled(true);

        accountAutoEdt.setOnClickListener((View v) ->
                showContraDropDown(contraAccounts, v));
        accountAutoEdt.setOnFocusChangeListener((v, hasFocus) ->
                onContraFocusChanged(contraAccounts, v, hasFocus));
        accountAutoEdt.setOnItemClickListener((parent, view, position, id) ->
                onContraItemSelected(parent, view, position, id));
        // When editing, load the stored contra account and preselect it
        if (viewModel.isEditMode()) {
            viewModel.loadEditContraAccount(1);
            viewModel.getEditContraAccount().observe(getViewLifecycleOwner(), (AccountsEntity account) ->
                    selectContraAccount(account));
        }
    }

    /**
     * Bound by the ViewBinding class to the payment button, whose clicks arrive debounced.
     */
    @OnClick
    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.taxPaymentBtn:
                // A true result guarantees that deviceSetting and both view-model accounts are
                // non-null, which the dereferences below rely on.
                if (validateInput()) {
                    AccountsEntity account = viewModel.getTaxAccount();
                    // Amounts are written into the entity objects held by the view model, so save
                    // and update read them from there.
                    account.setAmount(Utils.convertStringToDouble(
                            deviceSetting.getCurrencyFormat(),
                            taxAmountEdt.getText().toString().trim(),
                            11));

                    AccountsEntity contraAccount = viewModel.getContraAccount();
                    contraAccount.setAmount(Utils.convertStringToDouble(
                            deviceSetting.getCurrencyFormat(),
                            accountAmountEdt.getText().toString().trim(),
                            11));

                    // Edit mode decides between updating the existing payment and inserting a new
                    // one.
                    if (viewModel.isEditMode()) {
                        viewModel.updatePayment();
                    } else {
                        viewModel.savePayment();
                    }
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: tax text
     * present, device setting present, contra text present, then tax account chosen, tax amount
     * non-zero, contra account chosen, contra amount non-zero and amounts equal.
     */
    private boolean validateInput() {
        double amount, contraAmount;
        if (!TextUtils.isEmpty(taxAmountEdt.getText().toString().trim())) {
            if (Utils.isObjNotNull(deviceSetting)) {
                amount = Utils.convertStringToDouble(
                        deviceSetting.getCurrencyFormat(),
                        taxAmountEdt.getText().toString().trim(),
                        11);

                if (!TextUtils.isEmpty(accountAmountEdt.getText().toString().trim())) {
                    if (Utils.isObjNotNull(deviceSetting)) {
                        contraAmount = Utils.convertStringToDouble(
                                deviceSetting.getCurrencyFormat(),
                                accountAmountEdt.getText().toString().trim(),
                                11);

                    } else {
                        Utils.showToastMsg(getActivity(), getActivity().getString(R.string.something_went_wrong));
                        return false;
                    }
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
                    return false;
                }
            } else {
                Utils.showToastMsg(getActivity(), getActivity().getString(R.string.something_went_wrong));
                return false;
            }
        } else {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_tax_amount));
            return false;
        }

        // Both amounts are definitely assigned here, since every other branch above returns false.
        if (!Utils.isObjNotNull(viewModel.getTaxAccount())) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_select_tax_account));
            return false;
        } else if (amount == 0.0) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_tax_amount));
            return false;
        } else if (!Utils.isObjNotNull(viewModel.getContraAccount())) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
            return false;
        } else if (contraAmount == 0.0) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
            return false;
        } else if (amount != contraAmount) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_balance_tax_cash_amount));
            return false;
        } else {
            return true;
        }
    }
}
