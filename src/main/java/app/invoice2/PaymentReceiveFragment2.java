/*
 * Builds the payment-receipt screen and binds its views to a PaymentReceiveViewModel scoped to the
 * host activity. The screen reads the client, device setting, amount, date, account, note and
 * receipt number from that model and writes user edits back to it. The view model's payment type
 * decides what appears: a balance and write-off button in the viewing modes, an editable amount in
 * modes other than new and edit receipt, and which numbering dialog the number field opens.
 * Accounts arrive through a LiveData observer that rebuilds the dropdown with a leading
 * add-account entry. The date picker, numbering dialogs and the add-account and write-off screens
 * report back through the listener interfaces and onActivityResult, and saving is left to the view
 * model.
 */
package app.invoice2;

import app.dialogs.DatePickerFragment2;
import app.dialogs.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.viewmodel.PaymentReceiveViewModel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.activities.WriteOffActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.adapters.AccountsAdapter2;

public class PaymentReceiveFragment2 extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface, TransactionSettingTypeDialog.TransactionNoTypeClick, FormatNoDialog.SaveCallback {
    /**
     * Read once in onCreateView. It supplies the currency symbol, number format and date
     * formatting, and most handlers below dereference it.
     */
    private DeviceSettingEntity deviceSetting;
    TextView accountNameView;
    TextView titleView;
    EditText memoEdit;
    TextView dateView;

    TextView formatNoView;
    TextView currencyView;
    DecimalEditText amountEdit;
    AccountAutoCompleteView accountView;
    /**
     * Replaced from the currency format when a device setting exists. The amount watcher treats a
     * field holding only this separator as zero.
     */
    private String decimalSeparator = ".";

    Button actionButton;
    private PaymentReceiveViewModel viewModel;
    /**
     * The same list object emitted by the view model, changed in place here: names are rewritten,
     * an add-account entry is inserted at index 0, and accounts created elsewhere are appended.
     */
    private List<AccountsEntity> accounts;
    private AccountsEntity selectedAccount;
    /**
     * True in advance receipt, edit receipt and view-receipt-form modes; onClick uses it to choose
     * between the numbering dialog and the transaction-setting dialog.
     */
    private boolean showFormatNo;
    AccountsAdapter2 accountAdapter;
    TextView balanceView;
    TextView balanceLabel;
    TextView amountCaption;
    Button writeOffButton;

    /**
     * All four views share this fragment as listener, and onClick dispatches on the clicked view's
     * id.
     */
    private void setClickListeners(View view) {
        actionButton.setOnClickListener(this);
        dateView.setOnClickListener(this);
        formatNoView.setOnClickListener(this);
        writeOffButton.setOnClickListener(this);
    }

    /**
     * Must run before any other setup in onCreateView, because every view field is null until
     * assigned here.
     */
    private void findViews(View view) {
        dateView = view.findViewById(R.id.id_cde_date_textview);
        amountEdit = view.findViewById(R.id.id_cde_amount_edittext);
        amountCaption = view.findViewById(R.id.amount_caption);
        currencyView = view.findViewById(R.id.id_cde_currency_TextView);
        accountView = view.findViewById(R.id.id_cde_account_auto_complete);
        memoEdit = view.findViewById(R.id.id_cde_transaction_memo);
        formatNoView = view.findViewById(R.id.id_cde_bill_num);
        actionButton = view.findViewById(R.id.id_save_button);
        accountNameView = view.findViewById(R.id.account_name_view);
        titleView = view.findViewById(R.id.invoice_text_view);
        balanceView = view.findViewById(R.id.balance_view);
        balanceLabel = view.findViewById(R.id.balance_label);
        writeOffButton = view.findViewById(R.id.id_write_off);
    }

    /**
     * Rebuilds the adapter on each account emission. The add-account entry is inserted only when
     * index 0 does not already hold type -1, so repeated calls on the same list add no duplicates.
     * For example, [Cash, Bank] becomes [Add account, Cash, Bank], and a second call leaves it as
     * is. A threshold of 1 starts filtering after one typed character.
     */
    private void setupAccountDropdown() {
        try {
            // An entry of account type -1 at the top opens the add-account screen
            if (accounts.isEmpty() || accounts.get(0).getAccountType() != -1) {
                AccountsEntity accountsData = new AccountsEntity();
                accountsData.setAccountType(-1);
                accountsData.setNameOfAccount(getString(R.string.add_account));
                accounts.add(0, accountsData);
            }
            accountAdapter = new AccountsAdapter2(getActivity(), accounts, false);
            accountView.setThreshold(1);
            accountView.setAdapter(accountAdapter);
            accountView.setDropDownHeight(360);
            accountView.setDropDownVerticalOffset(3);
            accountView.setEnabled(true);
            accountView.setOnClickListener(view -> showAccountDropDown(view));
            accountView.setOnFocusChangeListener((view, hasFocus) -> onAccountFocusChanged(view, hasFocus));
            accountView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Choosing the add-account entry clears both the view model's account and the
                    // field text, so it is never kept as a real selection.
                    selectedAccount = (AccountsEntity) adapterView.getAdapter().getItem(position);
                    if (selectedAccount.getAccountType() == -1) {
                        viewModel.setAccount(null);
                        accountView.setText("");
                        Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                        intent.putExtra("manual_account", 11);
                        intent.putExtra("get_result", true);
                        intent.putExtra("is_cash_bank_selection", true);
                        // Request code 9995 is matched in onActivityResult, which appends and
                        // selects the newly created account.
                        startActivityForResult(intent, 9995);
                    } else {
                        selectedAccount = (AccountsEntity) adapterView.getAdapter().getItem(position);
                        viewModel.setAccount(selectedAccount);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Opens the full list on a click, but only when accounts are loaded and the field is attached
     * to a window.
     */
    private void showAccountDropDown(View dropDownAnchor) {
        try {
            if (Utils.isObjNotNull(accounts) && accounts.size() > 0 && accountView.isAttachedToWindow()) {
                accountView.showDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the same guard as a click and opens the list when the field gains focus;
     * onActivityResult removes this listener after an account is added.
     */
    private void onAccountFocusChanged(View view, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(accounts) && accounts.size() > 0 && accountView.isAttachedToWindow()) {
                accountView.showDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The view model is taken from the activity, so its state is shared with the host activity and
     * with other fragments that use the same scope. getClient() is dereferenced before any null
     * check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_purchase_order_main, container, false);
        findViews(view);
        setClickListeners(view);
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentReceiveViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        accountNameView.setText(Utils.getAccountName(getActivity(), viewModel.getClient().getOrgName()));
        titleView.setText(getString(R.string.payment_receipt_text));
        // Without a device setting, only the memo field is wired: amount, accounts, balance, date
        // and number stay unset.
        if (Utils.isObjNotNull(deviceSetting)) {
            currencyView.setText(deviceSetting.getCurrencySymbol());
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
            // On each emission, every account name is passed through Utils.getAccountName and the
            // dropdown is rebuilt. In view-receipt-form mode the stored amount is written into the
            // field again each time the list arrives.
            viewModel.getAccountList().observe(getViewLifecycleOwner(), new Observer<List<AccountsEntity>>() {
                @Override
                public void onChanged(List<AccountsEntity> accountsEntities) {
                    accounts = accountsEntities;
                    int size = accounts.size();
                    for (int i = 0; i < size; i++) {
                        accounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), accounts.get(i).getNameOfAccount()));
                    }
                    if (Utils.isObjNotNull(accountsEntities)) {
                        setupAccountDropdown();
                    }
                    if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                        amountEdit.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAmount3(), 11));
                    }
                }
            });
            // Triggers an emission to the observer above; onResume calls it again, so the list
            // refreshes when the user returns from another screen.
            viewModel.loadAccounts();

            // The balance is shown only in the two view-receipt modes.
            if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT ||
                    viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                balanceView.setVisibility(View.VISIBLE);
                balanceLabel.setVisibility(View.VISIBLE);
                viewModel.getBalance().observe(getViewLifecycleOwner(), new Observer<Double>() {
                    @Override
                    public void onChanged(Double balance) {
                        // Zero and positive balances show as credit, and the write-off button
                        // appears only when invoice payment tracking is 0. A negative balance
                        // shows its absolute value under a balance-due label, so -150.0 is
                        // displayed as 150.0 (debit).
                        if (balance >= 0) {
                            balanceLabel.setText(getString(R.string.balance_text_) + " (" + getString(R.string.credit) + ")");
                            balanceView.setText(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                                    balance, false));
                            if (deviceSetting.getInvoicePaymentTracking() == 0) {
                                writeOffButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            balanceLabel.setText(getString(R.string.balance_due) + " (" + getString(R.string.debit) + ")");
                            balanceView.setText(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                                    Math.abs(balance), false));
                        }
                    }
                });
            }

            // In every mode except new and edit receipt, the amount stays editable and each change
            // is parsed into the view model.
            if (viewModel.getPaymentType() != ManualPaymentReceiveActivity.MODE_NEW_RECEIPT &&
                    viewModel.getPaymentType() != ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                    amountEdit.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAmount3(), 11));
                }
                amountEdit.addTextChangedListener(new TextWatcher() {
                    // Captured before every change so the validation helper can compare the old
                    // text with the new.
                    private String previousText = "";
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        previousText = charSequence.toString();
                    }


                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // A non-null result is replacement text. setText runs this watcher again
                        // with the replacement, and the cursor is moved to the end.
                        String value = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                        if(value!=null) {
                            amountEdit.setText(value);
                            amountEdit.setSelection(value.length());
                        }
                        else{
                            // Empty text, or text that is only the separator such as ",", stores
                            // 0.0; anything else is parsed with the currency format.
                            if(!charSequence.toString().equals("") && !charSequence.toString().equals(decimalSeparator) ){
                                viewModel.setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), charSequence.toString(), 11));
                            }else{
                                viewModel.setAmount(0.0);
                            }
                        }
                    }


                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            } else {
                // In new and edit receipt modes the amount comes from the view model and is shown
                // disabled and greyed, so it cannot be changed here.
                amountEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), viewModel.getAmount3(), 11));
                amountEdit.setEnabled(false);
                currencyView.setTextColor(ContextCompat.getColor(getActivity(), R.color.skyline_gray));
                amountEdit.setTextColor(ContextCompat.getColor(getActivity(), R.color.skyline_gray));
}

            // Also sets the date, and stores a validated current date when the view model has
            // none.
            setupAccount();
            showFormatNo = viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT ||
                    viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT ||
                    viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM;


            formatNoView.setText(viewModel.getPaymentNo());

            // Four modes get the pay label; every other payment type gets the paid label.
            if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                    viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT ||
                    viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT ||
                    viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                actionButton.setText(getString(R.string.pos_pay_text));
            } else {
                actionButton.setText(getString(R.string.paid));
            }

        }

        // Wired whether or not a device setting exists. Every keystroke stores the full memo text
        // as the note.
        memoEdit.setText(viewModel.getNote());
        memoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setNote(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return view;
    }

    /**
     * i is the year, i1 the zero-based month (0 is January) and i2 the day of month. clear()
     * zeroes the time fields, so the stored date falls at midnight.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, i);
        c.set(Calendar.MONTH, i1);
        c.set(Calendar.DATE, i2);
        viewModel.setPaymentDate(c.getTime());
        dateView.setText(Utils.getDateText(deviceSetting,c.getTime()));
    }

    /**
     * Writes a default date back to the view model so that a save without a date pick still
     * carries one.
     */
    private void setupDate() {
        Date date = viewModel.getPaymentDate();
        if (Utils.isObjNotNull(date)) {
            dateView.setText(Utils.getDateText(deviceSetting,date));
        } else {
            Date now = DateUtil.getValidatedDate(deviceSetting);
            dateView.setText(Utils.getDateText(deviceSetting,now));
            viewModel.setPaymentDate(now);
        }
    }

    /**
     * Shows the view model's preselected account, if any, with its name passed through the same
     * formatting as the dropdown entries.
     */
    private void setupAccount() {
        setupDate();
        if (Utils.isObjNotNull(viewModel.getAccount())) {
            selectedAccount = viewModel.getAccount();
            accountView.setText(Utils.getAccountName(getActivity(), selectedAccount.getNameOfAccount()));
        }
    }

    /**
     * A one-off number is applied with keepFormatNo set to true. The text is the name followed by
     * the number, so "PR" and 12 give "PR12".
     */
    @Override
    public void onOneTimeTransactionNoChange(String formatName, long formatNo) {
        viewModel.setKeepFormatNo(true);
        viewModel.setPaymentNo(formatName + formatNo);
        formatNoView.setText(formatName + formatNo);
    }

    /**
     * Stores the new prefix and counter in the view model's FormatNoEntity, clears keepFormatNo,
     * and shows the same name-plus-number text.
     */
    @Override
    public void onFormatSaved(String formatName, long formatNo, int maxDigit) {
        viewModel.getFormatNo().setPaymentReceiveFormatName(formatName);
        viewModel.getFormatNo().setPaymentReceiveFormatNo(formatNo);
        viewModel.setKeepFormatNo(false);
        viewModel.setPaymentNo(formatName + formatNo);
        formatNoView.setText(formatName + formatNo);
    }

    /**
     * Opens the com.cydanex FormatNoDialog prefilled with the current number text and this
     * fragment as its listener.
     */
    @Override
    public void oneTimeTransaction() {
            com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
            dialog.initialization(formatNoView.getText().toString().trim(), this);
            dialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    /**
     * Code 1123 comes from the write-off screen and reloads invoices. Code 9995 comes from
     * add-account, and its result is handled only when data is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1123) {
            viewModel.loadInvoices();
        } else if (resultCode == Activity.RESULT_OK && data != null && requestCode == 9995) {
            AccountsEntity accountsData = (AccountsEntity) data.getSerializableExtra("account_data");
            if (accountsData != null) {
                // The new account is appended to the list the adapter already holds, and
                // notifyDataSetChanged refreshes the dropdown.
                accounts.add(accountsData);
                accountAdapter.notifyDataSetChanged();
                selectedAccount = accountsData;
                viewModel.setAccount(accountsData);
                // The false argument to AutoCompleteTextView.setText skips filtering, so setting
                // the name does not reopen the suggestion list.
                accountView.setText(Utils.getAccountName(getActivity(), accountsData.getNameOfAccount()), false);
                accountView.setOnFocusChangeListener(null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.id_cde_date_textview:
                Utils.shouldClickButton(view);
                DatePickerFragment2 datePickerFragment = new DatePickerFragment2();
                datePickerFragment.initialize(dateView.getText().toString(), deviceSetting,this);
                datePickerFragment.show(getChildFragmentManager(), "TransactionalDatePickerDialog");
                break;
            case R.id.id_save_button:
                Utils.shouldClickButton(view);
                viewModel.submitPayment();
                break;
            case R.id.id_cde_bill_num:
                Utils.shouldClickButton(view);
                // With showFormatNo set, the number dialog opens directly. Otherwise the
                // transaction-setting dialog opens and reports back through oneTimeTransaction or
                // resetTransactionSetting.
                if (showFormatNo) {
                    com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                    dialog.initialization(formatNoView.getText().toString().trim(), this);
                    dialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog transactionSettingTypeDialog = new TransactionSettingTypeDialog();
                    transactionSettingTypeDialog.initialization(this);
                    transactionSettingTypeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;
            case R.id.id_write_off:
                // The write-off screen always receives view-receipt-client mode and the client,
                // and its result returns under code 1123.
                Intent intent = new Intent(getActivity(), WriteOffActivity.class);
                intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT);
                intent.putExtra("client_entity", viewModel.getClient());
                startActivityForResult(intent, 1123);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadAccounts();
    }

    /**
     * Opens the app.dialogs FormatNoDialog configured with the stored payment-receive prefix and
     * counter, with this fragment registered as its save callback.
     */
    @Override
    public void resetTransactionSetting() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        FormatNoDialog dialog = new FormatNoDialog();
        dialog.configure(formatNoEntity.getPaymentReceiveFormatName(), formatNoEntity.getPaymentReceiveFormatNo(), 5, 0, true, PaymentReceiveFragment2.this);
        dialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }
}
