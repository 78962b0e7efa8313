/*
 * Runs the screen for entering or editing an other-income transaction: an income account, a
 * cash-or-credit choice, a cash/bank account or customer, an amount, a narration, a date and a
 * format number. All form state lives in an OtherIncomeViewModel scoped to the host activity, and
 * the fragment pushes each change into it. Account lists arrive through LiveData. Each list is
 * relabelled and gets an "add new" placeholder at index 0 before it backs a dropdown. Typed text,
 * dropdown picks and AddAccountActivity results are resolved to AccountsEntity selections. Save
 * and next first check the income account, then the customer, then the remaining input; in edit
 * mode populateForm fills the form once the view model reports that its data is loaded.
 */
package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import viewmodel.OtherIncomeViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import datepicker.TransactionDatePickerDialog;

/**
 * Implements the date, format-number, reset and setting-type callbacks so that the dialogs it
 * shows through the child fragment manager can report their choices back here.
 */
public class OtherIncomeFragment extends Fragment implements
        DatePickerDialog.OnDateSetListener,
        FormatNoDialog.FormatNoListener,
        TransactionNoResetDialog.TransactionNoResetListener,
        TransactionSettingTypeDialog.TransactionSettingTypeListener {

    @BindView(R.id.otherIncomeTypeLayout) LinearLayout otherIncomeTypeLayout;
    @BindView(R.id.otherIncomeDateTv) TextView otherIncomeDateTv;
    @BindView(R.id.incomeAccountNameEdt) AutoCompleteTextView incomeAccountNameEdt;
    @BindView(R.id.incomeTypeRg) RadioGroup incomeTypeRg;
    @BindView(R.id.inCashRb) RadioButton inCashRb;
    @BindView(R.id.inCreditRb) RadioButton inCreditRb;
    /**
     * Title above the second account field; its text switches between the cash/bank prompt and the
     * customer prompt with the income type.
     */
    @BindView(R.id.accountTypeTwoTitle) TextView accountTypeTwoTitle;
    @BindView(R.id.accountNameTwoAutoEdt) AutoCompleteTextView accountNameTwoAutoEdt;
    /**
     * Shown only while linked payments lock the customer field; clicking it tries to unlock that
     * field.
     */
    @BindView(R.id.editCustomer) LinearLayout editCustomer;
    @BindView(R.id.amountEdt) DecimalEditText amountEdt;
    @BindView(R.id.narrationEdt) EditText narrationEdt;
    /**
     * Visible only in credit mode, so saveAndNext can only be reached for credit income.
     */
    @BindView(R.id.nextClick) LinearLayout nextClick;
    @BindView(R.id.formatNoTv) TextView formatNoTv;
    @BindView(R.id.saveClick) TextView saveClick;
    /**
     * Income-account results come back under 1888; cash/bank or customer results come back under
     * 1889 (this value plus one).
     */
    private final int accountRequestCode = 1888;
    /**
     * Defaults to "."; onCreateView replaces it with the separator for the device currency format
     * before the amount watcher uses it.
     */
    private String decimalSeparator = ".";
    private DeviceSettingEntity deviceSetting;
    /**
     * Null means the typed text matched no loaded account; a non-null value reaches the view model
     * only through selectIncomeAccount.
     */
    private AccountsEntity selectedIncomeAccount;
    /**
     * May hold the type -1 placeholder right after a dropdown pick, which is why the focus
     * listener checks for that type.
     */
    private AccountsEntity selectedCustomerAccount;
    /**
     * Holds the same list object passed to the adapter, so after setupIncomeAdapter runs it also
     * contains the placeholder at index 0.
     */
    private List<AccountsEntity> incomeAccounts = new ArrayList<>();
    private List<AccountsEntity> customerAccounts = new ArrayList<>();
    /**
     * Last non-empty typed text that does not contain the "add new" label, so a placeholder label
     * is never kept here.
     */
    private String lastIncomeAccountName = "";
    /**
     * Restored into the customer field after the "add new" entry is picked, replacing the
     * placeholder label the dropdown wrote there.
     */
    private String lastCustomerAccountName = "";
    /**
     * Ignores null lists. For a non-null list it tells the view model the links are loaded; an
     * empty list unlocks the income type and the customer field, while any link disables both
     * radios, dims the group to half opacity and shows the unlock control.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkDetailEntities) {
            if (Utils.isObjNotNull(paymentLinkDetailEntities)) {
                viewModel.onPaymentLinksLoaded();
                if (paymentLinkDetailEntities.isEmpty()) {
                    inCashRb.setEnabled(true);
                    inCreditRb.setEnabled(true);
                    editCustomer.setVisibility(View.GONE);
                    accountNameTwoAutoEdt.setEnabled(true);
                    incomeTypeRg.setAlpha(1);
                } else {
                    // Linked payments exist: lock the income type and the customer
                    inCashRb.setEnabled(false);
                    inCreditRb.setEnabled(false);
                    editCustomer.setVisibility(View.VISIBLE);
                    accountNameTwoAutoEdt.setEnabled(false);
                    incomeTypeRg.setAlpha(0.5f);
                }
            }

        }
    };
    /**
     * Both observers route list deliveries to the setters below, which relabel the accounts and
     * rebuild the matching dropdown.
     */
    Observer<List<AccountsEntity>> accountsObserver = this::setCustomerAccounts;
    Observer<List<AccountsEntity>> incomeAccountsObserver = this::setIncomeAccounts;

    /**
     * Keeps the delivered list and rewrites each entity's name in place with Utils.getAccountName.
     * The name matching and the dropdown therefore work on the rewritten labels, not on the stored
     * names.
     */
    private void setCustomerAccounts(List accounts) {
        customerAccounts = accounts;
        for (int i = 0, length = accounts.size(); i < length; i++) {
            customerAccounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), customerAccounts.get(i).getNameOfAccount()));

        }
        // The adapter setup inserts the placeholder into this same list, so customerAccounts is
        // never empty afterwards.
        setupCustomerAdapter(customerAccounts);
    }

    /**
     * Same as the customer setter: names are rewritten in place, then the list backs the income
     * dropdown.
     */
    private void setIncomeAccounts(List account) {
        incomeAccounts = account;
        for (int i = 0, length = account.size(); i < length; i++) {
            incomeAccounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), incomeAccounts.get(i).getNameOfAccount()));
        }
        setupIncomeAdapter(incomeAccounts);
    }

    /**
     * The account type follows the checked radio button; the result returns under the customer
     * request code. The dialog is cancelled after launch.
     */
    private void launchAddCashBankAccount(DialogInterface dialog, int which) {
        // The manual_account values 11 and 12 match the account types this fragment loads for cash
        // and credit mode; both launches use request code 1889.
        Intent intentAccount = new Intent(getActivity(), AddAccountActivity.class);
        intentAccount.putExtra("get_result", true);
        if (inCashRb.isChecked()) {
            intentAccount.putExtra("manual_account", 11);
            intentAccount.putExtra("is_cash_bank_selection", true);
            startActivityForResult(intentAccount, accountRequestCode + 1);
        } else {
            intentAccount.putExtra("manual_account", 12);
            startActivityForResult(intentAccount, accountRequestCode + 1);
        }

        // Cancelling after startActivityForResult closes the non-cancelable prompt; the chosen
        // account arrives later in onActivityResult.
        dialog.cancel();
    }

    /**
     * Answering "No" empties the field; the customer text watcher then clears both the fragment
     * selection and the view model's customer.
     */
    private void clearCustomerText(DialogInterface dialog, int which) {
        accountNameTwoAutoEdt.setText("");
        dialog.cancel();
    }

    /**
     * Builds a non-cancelable prompt whose title and message follow the income type, with the
     * typed name put in front of the message. For example, typing "Acme" in credit mode gives
     * "Acme" followed by the not-a-customer text.
     */
    private void showAddCustomerPrompt() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        String title;
        String message;
        String text = accountNameTwoAutoEdt.getText().toString().trim();
        if (inCashRb.isChecked()) {
            title = getString(R.string.msg_no_account);
            message = text + " " + getString(R.string.msg_not_account);
        } else {
            title = getString(R.string.msg_no_customer);
            message = text + " " + getString(R.string.msg_not_customer);
        }
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), this::launchAddCashBankAccount)
                .setNegativeButton(getString(R.string.no), this::clearCustomerText);

        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(title);
        alertDialog.show();
    }

    /**
     * Requests an account with manual_account 6 under code 1888, so the first branch of
     * onActivityResult handles the result.
     */
    private void launchAddIncomeAccount(DialogInterface dialog, int which) {
        Intent intentAccount = new Intent(getActivity(), AddAccountActivity.class);
        intentAccount.putExtra("manual_account", 6);
        intentAccount.putExtra("get_result", true);
        startActivityForResult(intentAccount, accountRequestCode);
        dialog.cancel();
    }

    private void clearIncomeAccountText(DialogInterface dialog, int which) {
        incomeAccountNameEdt.setText("");
        dialog.cancel();
    }

    /**
     * Same prompt pattern as the customer one, but always with account wording; "Yes" opens
     * AddAccountActivity and "No" clears the income field.
     */
    private void showAddIncomeAccountPrompt() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder
                .setMessage(incomeAccountNameEdt.getText().toString().trim() + " " + getString(R.string.msg_not_account))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), this::launchAddIncomeAccount)
                .setNegativeButton(getString(R.string.no), this::clearIncomeAccountText);

        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(getString(R.string.msg_no_account));
        alertDialog.show();
    }

    /**
     * The placeholder's label and the adapter's isCustomer flag both follow the radio state at the
     * moment the list arrives. A later mode switch reloads the list, so this runs again with the
     * right values.
     */
    private void setupCustomerAdapter(List<AccountsEntity> accounts) {
        final AccountsEntity accountsEntity = new AccountsEntity();
        boolean isCustomer;
        // Account type -1 marks the "add new" entry at the top of the list
        accountsEntity.setAccountType(-1);
        if (inCashRb.isChecked()) {
            accountsEntity.setNameOfAccount(getString(R.string.add_new_cash_bank_account));
            isCustomer = false;
        } else {
            accountsEntity.setNameOfAccount(getString(R.string.addNewCustomer));
            isCustomer = true;
        }

        // Mutates the caller's list; for customer lists this is the customerAccounts field itself.
        accounts.add(0, accountsEntity);
        // Threshold 0 and the explicit showDropDown calls make the list appear with no typed text;
        // the dropdown is 380 pixels tall.
        adapter.AccountDropDownAdapter adapter = new adapter.AccountDropDownAdapter(getActivity(), accounts, isCustomer);
        accountNameTwoAutoEdt.setThreshold(0);
        accountNameTwoAutoEdt.setAdapter(adapter);
        accountNameTwoAutoEdt.setDropDownHeight(380);
        accountNameTwoAutoEdt.setDropDownVerticalOffset(1);
    }

    /**
     * Gaining focus opens the dropdown. Losing focus pushes only a real selection (non-null, not
     * the -1 placeholder) to the view model, so unmatched text never triggers the add-customer
     * prompt from here.
     */
    private View.OnFocusChangeListener customerFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                accountNameTwoAutoEdt.showDropDown();
            } else {
                if (selectedCustomerAccount == null || selectedCustomerAccount.getAccountType() == -1) {

                } else {
                    validateCustomerSelection(false);
                }
            }
        }
    };

    /**
     * Unlike the customer listener, losing focus here always validates. Unmatched income text
     * therefore opens the add-income-account prompt as soon as the field loses focus.
     */
    private View.OnFocusChangeListener incomeFocusListener = new View.OnFocusChangeListener() {

        @Override

        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                incomeAccountNameEdt.showDropDown();
            } else {
                validateIncomeSelection(false);
            }
        }
    };

    /**
     * Created in onCreateView from the activity's ViewModelProvider; every listener and observer
     * here expects it to be set.
     */
    private OtherIncomeViewModel viewModel;

    /**
     * One click handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.cancelClick, R.id.editCustomer, R.id.formatNoLayout, R.id.nextClick, R.id.otherIncomeDateTv, R.id.saveClick})
    public void OnViewClick(View view) {
        Utils.shouldClickButton(view);
        switch (view.getId()) {

            case R.id.cancelClick:
                viewModel.cancel();
                break;
            // With payment tracking set to 1, the customer can be unlocked only when the linked
            // payment amount is zero; otherwise a toast explains why not. Without tracking, the
            // field is always unlocked.
            case R.id.editCustomer:

                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (viewModel.getLinkedPaymentAmount() == 0) {
                        accountNameTwoAutoEdt.setEnabled(true);
                        editCustomer.setVisibility(View.GONE);
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_customer));
                    }
                } else {
                    accountNameTwoAutoEdt.setEnabled(true);
                    editCustomer.setVisibility(View.GONE);
                }

                break;
            case R.id.formatNoLayout:
                Utils.shouldClickButton(view);

                // In edit mode the format-number dialog opens directly. New entries go through the
                // setting-type dialog first, which calls back showFormatNoDialog or
                // showTransactionNoResetDialog.
                if (viewModel.isEditMode()) {
                    FormatNoDialog dialog = new FormatNoDialog();
                    dialog.setData(formatNoTv.getText().toString().trim(), this);
                    dialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog transactionSettingTypeDialog = new TransactionSettingTypeDialog();
                    transactionSettingTypeDialog.setListener(this);
                    transactionSettingTypeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;
            case R.id.nextClick:
                // The && chain stops at the first failure, so at most one prompt or toast appears.
                // Each of the first two checks also pushes its selection to the view model before
                // validateInput runs.
                if (validateIncomeSelection(true) && validateCustomerSelection(true) && validateInput()) {
                    viewModel.saveAndNext();
                }
                break;
            case R.id.otherIncomeDateTv:
                // The picker starts from the date text currently shown and reports back through
                // onDateSet.
                TransactionDatePickerDialog otherIncomeDateDialog = new TransactionDatePickerDialog();
                otherIncomeDateDialog.setData(otherIncomeDateTv.getText().toString(), deviceSetting, this);
                otherIncomeDateDialog.show(getChildFragmentManager(), "DatePickerDialog");
                break;
            case R.id.saveClick:
                if (validateIncomeSelection(true) && validateCustomerSelection(true) && validateInput()) {
                    viewModel.save();

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with a non-null intent is handled; a cancelled add-account screen leaves
        // the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == accountRequestCode) {
                AccountsEntity accountsEntity = (AccountsEntity) data.getSerializableExtra("account_data");
                // The focus listener is removed while the field text is set and restored
                // afterwards, so focus changes during the update cannot run validation.
                incomeAccountNameEdt.setOnFocusChangeListener(null);
                if (accountsEntity != null) {
                    selectedIncomeAccount = accountsEntity;
                    incomeAccountNameEdt.setText(Utils.getAccountName(getActivity(), selectedIncomeAccount.getNameOfAccount()));
                }
                // Called even when the extra is missing; a null entity clears the view model's
                // income account.
                selectIncomeAccount(accountsEntity);
                incomeAccountNameEdt.setOnFocusChangeListener(incomeFocusListener);

            } else if (requestCode == accountRequestCode + 1) {
                AccountsEntity accountsEntity = (AccountsEntity) data.getSerializableExtra("account_data");
                accountNameTwoAutoEdt.setOnFocusChangeListener(null);
                if (accountsEntity != null) {
                    selectedCustomerAccount = accountsEntity;
                    accountNameTwoAutoEdt.setText(Utils.getAccountName(getActivity(), selectedCustomerAccount.getNameOfAccount()));
                }
                // As with the income branch, a null result clears the view model's customer.
                selectCustomerAccount(accountsEntity);
                accountNameTwoAutoEdt.setOnFocusChangeListener(customerFocusListener);
                // After 100 ms the list for the current mode (12 for credit, 11 for cash) is
                // observed again, so the newly added account can show up in the dropdown.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (inCreditRb.isChecked())
                            viewModel.getAccountsByType(12).observe(getViewLifecycleOwner(), accountsObserver);
                        else
                            viewModel.getAccountsByType(11).observe(getViewLifecycleOwner(), accountsObserver);
                    }
                }, 100);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before any field is touched, and the view model must
        // exist before deviceSetting is read from it.
        View view = inflater.inflate(R.layout.fragment_other_income, container, false);
        ButterKnife.bind(this, view);
        Utils.hideSoftKeyboard(getActivity());
        viewModel = new ViewModelProvider(requireActivity()).get(OtherIncomeViewModel.class);

        deviceSetting = viewModel.getDeviceSetting();
        // The separator and the default date both come from the device setting; the date is stored
        // in the view model and shown using the same setting.
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        Date date = DateUtil.getValidatedDate(deviceSetting);
        viewModel.setCreatedDate(date);
        otherIncomeDateTv.setText(Utils.getDateText(deviceSetting, date));

        // The number comes from the application singleton. The shown text is prefix plus counter:
        // a name "OI-" and number 12 give "OI-12".
        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNoEntity();
        viewModel.setFormatNoEntity(formatNoEntity);
        String formatNo = formatNoEntity.getOtherIncomeFormatName() + formatNoEntity.getOtherIncomeFormatNo();
        formatNoTv.setText(formatNo);
        viewModel.setFormatNo(formatNo);
        // initialize runs only after the date, format entity and format number are set on the view
        // model.
        viewModel.initialize();
        attachIncomeTypeListener();

        // Restricts keyed characters to the set Utils allows for quantities and amounts under this
        // device setting.
        amountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        amountEdt.addTextChangedListener(new TextWatcher() {
            // Holds the text before each edit so the validator can compare the old text with the
            // new one.
            String previousText = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result means the edit is rejected and the field is rewritten with
                // that text, caret at the end; the rewrite re-enters this watcher.
                String result = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (result != null) {
                    amountEdt.setText(result);
                    amountEdt.setSelection(result.length());
                } else {
                    // Empty text or a lone separator counts as zero, e.g. typing only "," with a
                    // comma separator stores 0. Any other text is parsed with the currency format
                    // and the constant 11.
                    if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                        viewModel.setAmount(0);
                    } else {
                        double finalAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11);

                        viewModel.setAmount(finalAmount);
                    }
                }

            }

            public void afterTextChanged(Editable s) {
            }
        });
        narrationEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke goes straight to the view model, so save never reads the field
                // itself.
                viewModel.setNarration(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The income LiveData may be null and is observed only when it exists.
        LiveData<List<AccountsEntity>> incomeAccounts = viewModel.getIncomeAccounts();
        if (incomeAccounts != null) {
            incomeAccounts.observe(getViewLifecycleOwner(), incomeAccountsObserver);
        }
        // The first customer list is loaded with type 11, the same type the cash branch of the
        // radio listener uses.
        viewModel.getAccountsByType(11).observe(getViewLifecycleOwner(), accountsObserver);
        // Customer listeners are attached once here, while income listeners are attached by
        // setupIncomeAdapter whenever the income list arrives.
        setupCustomerAccountListeners();

        if (viewModel.isEditMode()) {
            saveClick.setText(getString(R.string.update));
            // The form is filled only when the loaded flag is true; a false value changes nothing.
            viewModel.getEditDataLoaded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean) {
                        populateForm();
                    }
                }
            });

        }

        return view;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Clearing first zeroes the time fields, so the stored date is midnight local time on the
        // picked day; the picker's month is zero-based, as Calendar expects.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        viewModel.setCreatedDate(calendar.getTime());
        otherIncomeDateTv.setText(Utils.getDateText(deviceSetting, calendar.getTime()));
    }

    @Override
    public void onFormatNoSelected(String selectedItem, long formatNo, int id) {
        // Writes the chosen prefix and counter into the shared format entity and records that no
        // reset happened.
        viewModel.getFormatNoEntity().setOtherIncomeFormatName(selectedItem);
        viewModel.getFormatNoEntity().setOtherIncomeFormatNo(formatNo);
        viewModel.setTransactionNoReset(false);
        // The stored and shown numbers are prefix plus counter, e.g. "INC" and 7 give "INC7".
        viewModel.setFormatNo(selectedItem.concat(String.valueOf(formatNo)));
        formatNoTv.setText(selectedItem.concat(String.valueOf(formatNo)));
    }

    @Override
    public void showFormatNoDialog() {
        FormatNoDialog dialog = new FormatNoDialog();
        dialog.setData(formatNoTv.getText().toString().trim(), this);
        dialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void showTransactionNoResetDialog() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNoEntity();
        TransactionNoResetDialog transactionNoResetDialog = new TransactionNoResetDialog();
        // Passes the current prefix and counter of the shared format entity along with fixed
        // arguments; the dialog's choice returns through onTransactionNoReset.
        transactionNoResetDialog.setData(formatNoEntity.getOtherIncomeFormatName(), formatNoEntity.getOtherIncomeFormatNo(), 11, 0, true, this);
        transactionNoResetDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onTransactionNoReset(String prefix, long nextNumber) {
        // Marks the number as coming from a reset, as opposed to onFormatNoSelected, which clears
        // this flag.
        viewModel.setTransactionNoReset(true);
        viewModel.setFormatNo(prefix.concat(String.valueOf(nextNumber)));
        formatNoTv.setText(prefix.concat(String.valueOf(nextNumber)));
    }

    /**
     * Copies the loaded entity into the view model and the views. The amount and both accounts are
     * read from the view model, not from the entity, so the view model must already hold them.
     */
    private void populateForm() {
        OtherIncomeEntity otherIncomeEntity = viewModel.getOtherIncomeEntity();
        viewModel.setFormatNo(otherIncomeEntity.getFormatNo());
        viewModel.setCreatedDate(otherIncomeEntity.getCreatedDate());
        viewModel.setNarration(otherIncomeEntity.getNarration());
        narrationEdt.setText(viewModel.getNarration());
        formatNoTv.setText(viewModel.getFormatNo());
        otherIncomeDateTv.setText(Utils.getDateText(deviceSetting, viewModel.getCreatedDate()));
        amountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAmount(), 11));
        selectedIncomeAccount = viewModel.getIncomeAccount();
        selectedCustomerAccount = viewModel.getCustomerAccount();
        incomeAccountNameEdt.setText(Utils.getAccountName(getActivity(), viewModel.getIncomeAccount().getNameOfAccount()));
        accountNameTwoAutoEdt.setText(Utils.getAccountName(getActivity(), viewModel.getCustomerAccount().getNameOfAccount()));
        // The links observer is attached in every edit. Links are fetched only when payment
        // tracking is 1 and the entry is on credit.
        viewModel.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);
        if (deviceSetting.getInvoicePaymentTracking() == 1) {

            if (otherIncomeEntity.isInCash()) {

            } else {
                viewModel.fetchPaymentLinks();
            }

        }

        // The radio listener is detached while the saved income type is checked. Otherwise it
        // would clear the customer account just restored above.
        incomeTypeRg.setOnCheckedChangeListener(null);
        if (otherIncomeEntity.isInCash()) {
            inCashRb.setChecked(true);
            accountTypeTwoTitle.setText(getString(R.string.select_cash_bank));
            accountNameTwoAutoEdt.setHint(getString(R.string.select_cash_bank));
            viewModel.setInCash(true);
            // Loads the account list for the restored mode: type 11 for cash with the next button
            // hidden, type 12 for credit with it shown.
            viewModel.getAccountsByType(11).observe(getViewLifecycleOwner(), accountsObserver);
            nextClick.setVisibility(View.GONE);
        } else {
            inCreditRb.setChecked(true);
            accountTypeTwoTitle.setText(getString(R.string.msg_select_customer));
            accountNameTwoAutoEdt.setHint(getString(R.string.msg_select_customer));
            viewModel.setInCash(false);
            viewModel.getAccountsByType(12).observe(getViewLifecycleOwner(), accountsObserver);
            nextClick.setVisibility(View.VISIBLE);
        }

        // Reattached here so that later user changes to the income type reset the customer again.
        incomeTypeRg.setOnCheckedChangeListener(incomeTypeListener);


    }


    /**
     * Builds the income dropdown with its placeholder (isCustomer false), then attaches the income
     * field's listeners.
     */
    private void setupIncomeAdapter(List<AccountsEntity> accounts) {
        final AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setAccountType(-1);
        accountsEntity.setNameOfAccount(getString(R.string.add_new_income_account));
        accounts.add(0, accountsEntity);
        adapter.AccountDropDownAdapter adapter = new adapter.AccountDropDownAdapter(getActivity(), accounts, false);
        incomeAccountNameEdt.setThreshold(0);
        incomeAccountNameEdt.setAdapter(adapter);
        incomeAccountNameEdt.setDropDownHeight(380);
        incomeAccountNameEdt.setDropDownVerticalOffset(1);

        setupIncomeAccountListeners();
    }

    /**
     * Switching the income type reloads the second list by type (11 cash, 12 credit), clears the
     * customer selection in both the fragment and the view model, empties the field and shows the
     * next button only for credit.
     */
    RadioGroup.OnCheckedChangeListener incomeTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group.getCheckedRadioButtonId() == R.id.inCashRb) {
                accountTypeTwoTitle.setText(getString(R.string.select_cash_bank));
                accountNameTwoAutoEdt.setHint(getString(R.string.select_cash_bank));
                viewModel.setInCash(true);
                viewModel.getAccountsByType(11).observe(getViewLifecycleOwner(), accountsObserver);
                selectedCustomerAccount = null;
                viewModel.setCustomerAccount(null);
                accountNameTwoAutoEdt.setText("");
                nextClick.setVisibility(View.GONE);
            } else {
                accountTypeTwoTitle.setText(getString(R.string.msg_select_customer));
                accountNameTwoAutoEdt.setHint(getString(R.string.msg_select_customer));
                viewModel.setInCash(false);
                viewModel.getAccountsByType(12).observe(getViewLifecycleOwner(), accountsObserver);
                selectedCustomerAccount = null;
                viewModel.setCustomerAccount(null);
                accountNameTwoAutoEdt.setText("");
                nextClick.setVisibility(View.VISIBLE);
            }
        }
    };


    private void attachIncomeTypeListener() {
        incomeTypeRg.setOnCheckedChangeListener(incomeTypeListener);
    }

    /**
     * Checks in this order: income account, second account, positive amount, then whether the
     * second account fits the mode. An amount such as "0.00" parses to 0 and fails.
     */
    private boolean validateInput() {

        if (selectedIncomeAccount == null) {
            Utils.showToastMsg(getActivity(), getString(R.string.select_income_account));
            return false;
        } else if (selectedCustomerAccount == null) {

            if (inCashRb.isChecked())
                Utils.showToastMsg(getActivity(), getString(R.string.select_cash_bank));
            else
                Utils.showToastMsg(getActivity(), getString(R.string.msg_select_customer));

            return false;
        } else if (viewModel.getAmount() <= 0) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
            return false;
        } else {

            // Cash mode accepts account type 11 or 7; credit mode accepts type 12, or a default
            // account of 12. For example, a type 12 account in cash mode shows the cash/bank toast
            // and returns false.
            if (viewModel.isInCash()) {
                if (selectedCustomerAccount.getAccountType() == 11 || selectedCustomerAccount.getAccountType() == 7) {
                    return true;
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.select_cash_bank));
                }
            } else {
                if (selectedCustomerAccount.getAccountType() == 12 || selectedCustomerAccount.getDefaultAccount() == 12) {
                    return true;
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_select_customer));

                }
            }


            return false;
        }

    }


    /**
     * Keeps the income selection in step with the typed text. Non-empty text is looked up by name,
     * which may yield null; empty text clears both the fragment and the view model. A match is not
     * pushed to the view model here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupIncomeAccountListeners() {
        incomeAccountNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().contains(getString(R.string.add_new)) && !TextUtils.isEmpty(s.toString())) {
                    lastIncomeAccountName = s.toString();
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedIncomeAccount = findIncomeAccountByName();
                } else {
                    selectedIncomeAccount = null;
                    viewModel.setIncomeAccount(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        incomeAccountNameEdt.setOnItemClickListener(this::onIncomeItemSelected);
        incomeAccountNameEdt.setOnFocusChangeListener(incomeFocusListener);
        incomeAccountNameEdt.setOnClickListener(this::onIncomeClick);
        // Makes the field focusable on touch and returns false, so normal touch handling,
        // including the click listener, still runs.
        incomeAccountNameEdt.setOnTouchListener(OtherIncomeFragment::enableFocusOnTouch);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupCustomerAccountListeners() {
        // Same syncing rules as the income watcher, applied to the customer field and
        // customerAccounts.
        accountNameTwoAutoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().contains(getString(R.string.add_new)) && !TextUtils.isEmpty(s.toString())) {
                    lastCustomerAccountName = s.toString();
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedCustomerAccount = findCustomerByName();
                } else {
                    selectedCustomerAccount = null;
                    viewModel.setCustomerAccount(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        accountNameTwoAutoEdt.setOnItemClickListener(this::onCustomerItemSelected);
        accountNameTwoAutoEdt.setOnFocusChangeListener(customerFocusListener);
        accountNameTwoAutoEdt.setOnClickListener(this::onCustomerClick);
        // Add for focusable
        accountNameTwoAutoEdt.setOnTouchListener(OtherIncomeFragment::enableCustomerFocusOnTouch);
    }

    /**
     * With no selection, this tries a name match first. A match is pushed and accepted; blank text
     * fails, with a mode-specific toast only when showError is true; unmatched text opens the add
     * prompt and fails whatever showError says. An existing selection is pushed and accepted.
     */
    private boolean validateCustomerSelection(boolean showError) {
        if (selectedCustomerAccount == null) {
            selectedCustomerAccount = findCustomerByName();
            if (Utils.isObjNotNull(selectedCustomerAccount)) {
                selectCustomerAccount(selectedCustomerAccount);
                return true;
            } else if (TextUtils.isEmpty(accountNameTwoAutoEdt.getText().toString().trim())) {
                if (showError) {
                    if (inCashRb.isChecked())
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
                    else
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_add_customer));
                }
                return false;
            } else {
                showAddCustomerPrompt();
                return false;
            }
        } else {
            selectCustomerAccount(selectedCustomerAccount);
            return true;
        }
    }

    /**
     * Same flow as the customer check, with the income lists, prompt and toast.
     */
    private boolean validateIncomeSelection(boolean showError) {
        if (selectedIncomeAccount == null) {
            selectedIncomeAccount = findIncomeAccountByName();
            if (Utils.isObjNotNull(selectedIncomeAccount)) {
                selectIncomeAccount(selectedIncomeAccount);
                return true;
            } else if (TextUtils.isEmpty(incomeAccountNameEdt.getText().toString().trim())) {
                if (showError)
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_income_account));
                return false;
            } else {
                showAddIncomeAccountPrompt();
                return false;
            }
        } else {
            selectIncomeAccount(selectedIncomeAccount);
            return true;
        }
    }

    /**
     * Returns the first account whose trimmed name equals the trimmed field text, ignoring case,
     * so " cash " matches "Cash". The placeholder is part of the list, and any exception during
     * the scan yields null.
     */
    private AccountsEntity findCustomerByName() {
        AccountsEntity accountsEntity = null;
        try {
            for (int i = 0; i < customerAccounts.size(); i++) {
                if (customerAccounts.get(i).getNameOfAccount().trim().equalsIgnoreCase(accountNameTwoAutoEdt.getText().toString().trim())) {
                    accountsEntity = customerAccounts.get(i);
                    break;
                }
            }
        } catch (Exception e) {
            accountsEntity = null;
        }
        return accountsEntity;
    }

    /**
     * Same lookup over incomeAccounts against the income field.
     */
    private AccountsEntity findIncomeAccountByName() {
        AccountsEntity customerAccountsEntity = null;
        try {
            for (int i = 0; i < incomeAccounts.size(); i++) {
                if (incomeAccounts.get(i).getNameOfAccount().trim().equalsIgnoreCase(incomeAccountNameEdt.getText().toString().trim())) {
                    customerAccountsEntity = incomeAccounts.get(i);
                    break;
                }
            }
        } catch (Exception e) {
            customerAccountsEntity = null;
        }
        return customerAccountsEntity;
    }


    /**
     * Focus moves to the customer field first. Picking the placeholder empties the income text and
     * starts the add flow under 1888; a real pick is stored, the field loses focus and the view
     * model is updated. The keyboard is hidden either way.
     */
    private void onIncomeItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        accountNameTwoAutoEdt.requestFocus();
        final AccountsEntity selectedItem = (AccountsEntity) arg0.getAdapter().getItem(position);

        if (selectedItem.getAccountType() == -1) {
            incomeAccountNameEdt.setText("");
            Intent intentAccount = new Intent(getActivity(), AddAccountActivity.class);
            intentAccount.putExtra("manual_account", 6);
            intentAccount.putExtra("get_result", true);
            startActivityForResult(intentAccount, accountRequestCode);
        } else {

            selectedIncomeAccount = selectedItem;
            //noinspection ConstantConditions
            incomeAccountNameEdt.clearFocus();
            if (Utils.isObjNotNull(selectedIncomeAccount)) {
                selectIncomeAccount(selectedIncomeAccount);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    private void onIncomeClick(final View v) {
        // Nothing opens until the income list has arrived.
        if (!incomeAccounts.isEmpty()) {
            incomeAccountNameEdt.showDropDown();
        }
    }

    private static boolean enableFocusOnTouch(View v, MotionEvent e) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }


    /**
     * Focus moves to the amount field. Picking the placeholder opens AddAccountActivity for the
     * current mode under 1889. The last typed customer name is then written back, replacing the
     * placeholder label the dropdown put in the field, and the watcher re-resolves the selection.
     */
    private void onCustomerItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        amountEdt.requestFocus();
        selectedCustomerAccount = (AccountsEntity) arg0.getAdapter().getItem(position);
        if (selectedCustomerAccount.getAccountType() == -1) {
            if (inCashRb.isChecked()) {
                Intent intentAccount = new Intent(getActivity(), AddAccountActivity.class);
                intentAccount.putExtra("manual_account", 11);
                intentAccount.putExtra("get_result", true);
                intentAccount.putExtra("is_cash_bank_selection", true);
                startActivityForResult(intentAccount, accountRequestCode + 1);
            } else {
                Intent intentAccount = new Intent(getActivity(), AddAccountActivity.class);
                intentAccount.putExtra("manual_account", 12);
                intentAccount.putExtra("get_result", true);
                startActivityForResult(intentAccount, accountRequestCode + 1);
            }
            accountNameTwoAutoEdt.setText(Utils.getAccountName(getActivity(), lastCustomerAccountName));

        } else {
            //noinspection ConstantConditions
            accountNameTwoAutoEdt.clearFocus();
            // A real pick is pushed to the view model only here, after the field loses focus.
            if (Utils.isObjNotNull(selectedCustomerAccount)) {
                selectCustomerAccount(selectedCustomerAccount);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    private void onCustomerClick(final View v) {
        // Nothing opens until the customer list has arrived.
        if (!customerAccounts.isEmpty()) {
            accountNameTwoAutoEdt.showDropDown();
        }
    }

    /**
     * Same touch handling as the income field: focusable on touch, event not consumed.
     */
    private static boolean enableCustomerFocusOnTouch(View v, MotionEvent e) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Forwards directly to the view model; null clears the view model's customer, as the
     * add-account result path can pass it.
     */
    private void selectCustomerAccount(AccountsEntity customerEntity) {
        viewModel.setCustomerAccount(customerEntity);
    }

    /**
     * Same forwarding for the income account, null included.
     */
    private void selectIncomeAccount(AccountsEntity customerEntity) {
        viewModel.setIncomeAccount(customerEntity);
    }

}
