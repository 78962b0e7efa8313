/*
 * Lets the user record a payment against an invoice, or edit one already linked to it, by choosing
 * a cash or bank account, an amount, a date and a note. The caller first calls setupForClient or
 * setupForNoClient, which fill the fields and copy them into the fragment arguments.
 * onCreateDialog reads those arguments back and inflates the layout. It then loads device settings
 * and payment-number counters on a worker thread and posts setupFields to the main thread. Saving
 * validates the input, builds or updates a PaymentLinkModel with the invoice share capped at the
 * open balance, and hands it to a PaymentDialogListener before dismissing.
 */
package app.dialogs;

import app.accounting.account.FormatNoStore;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.adapters.AccountsAdapter2;

public class PaymentEntryDialog2 extends DialogFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {


    /**
     * Mode flags read in setupFields and onClick. TYPE_NEW builds a fresh PaymentLinkModel, while
     * TYPE_FROM_INVOICE edits the passed paymentLink and shows the delete button.
     */
    public static int TYPE_NEW = 101, TYPE_FROM_INVOICE = 102;


    Context context;
    TextView monthText, dayText, clientNameText, invoiceNoText, amountText, dateText, paymentNoText;
    AutoCompleteTextView accountInput;
    DecimalEditText amountInput;

    EditText noteInput;

    private Dialog dialog;

    Button deleteButton, saveButton;

    private Date paymentDate, invoiceDate;
    AccountsAdapter2 accountAdapter;
    private int paymentType = TYPE_NEW;

    /**
     * Backing list for the account drop-down. setupAccountInput puts a placeholder with account
     * type -1 at index 0, and accounts created through that placeholder are appended.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();

    /**
     * balanceAmount is the most the payment can apply to the invoice and is shown in the header.
     * totalAmount is only compared with the entered amount when no client is selected.
     */
    private double balanceAmount, totalAmount;

    private String invoiceNo;
    private PaymentLinkModel paymentLink;
    private int position;
    private ClientEntity client;
    /**
     * When true, no payment number is shown or consumed, and the entered amount has to equal
     * totalAmount exactly.
     */
    private boolean clientNotSelected = false;
    private PaymentDialogListener listener;

    FormatNoStore      repository;
    Handler handler;

    /**
     * Both are loaded on the worker thread in onCreateDialog; setupFields and the methods it calls
     * read them only after that load has posted back.
     */
    private FormatNoEntity   formatNumbers;
    private DeviceSettingEntity deviceSetting;
    /**
     * Selects which counter pair in formatNumbers names and advances the payment number:
     * DIRECTION_RECEIVE uses the receive counter, any other value the given counter.
     */
    public static int DIRECTION_RECEIVE = 1, DIRECTION_GIVE = 2;
    private int  paymentDirection;

    private AccountsEntity selectedAccount;
    /**
     * Replaced in setupFields from the currency format and passed to the amount watcher's check on
     * every edit.
     */
    private String decimalSeparator = ".";

    public PaymentEntryDialog2() {


    }

    private void setClickListeners() {

        dialog.findViewById(R.id.img_close).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        dateText.setOnClickListener(this);

    }

    private void bindViews() {

        monthText = dialog.findViewById(R.id.txt_month);
        dayText = dialog.findViewById(R.id.txt_day);
        clientNameText = dialog.findViewById(R.id.txt_clientName);
        invoiceNoText = dialog.findViewById(R.id.txt_invoice_number);
        amountText = dialog.findViewById(R.id.txt_amount);
        accountInput = dialog.findViewById(R.id.edit_account);
        dateText = dialog.findViewById(R.id.txt_date);
        amountInput = dialog.findViewById(R.id.edit_amount);
        noteInput = dialog.findViewById(R.id.edit_note);
        deleteButton = dialog.findViewById(R.id.btn_delete);
        saveButton = dialog.findViewById(R.id.btn_save);
        paymentNoText = dialog.findViewById(R.id.txt_payment_no);

    }

    /**
     * Restores the fields that saveArguments writes, under the same keys. The account list and
     * invoice date are replaced only when present. Client and paymentLink become null when their
     * keys are absent, while the primitive and string reads fall back to the current field values.
     */
    private void readArguments(Bundle argument) {

        Serializable accountList = argument.getSerializable("arg_all_cash_bank_list");
        if (accountList != null) {

            accounts = (List<AccountsEntity>) accountList;

        }

        client = (ClientEntity) argument.getSerializable("arg_selected_client");
        clientNotSelected = argument.getBoolean("arg_is_client_not_selected", clientNotSelected);
        invoiceNo = argument.getString("arg_invoice_no", invoiceNo);
        balanceAmount = argument.getDouble("arg_balance_invoice_amount", balanceAmount);

        Serializable date = argument.getSerializable("arg_invoice_date");
        if (date != null) {

            invoiceDate = (Date) date;

        }
        totalAmount = argument.getDouble("arg_total_amount", totalAmount);
        paymentLink = (PaymentLinkModel) argument.getSerializable("arg_payment_link_model");
        position = argument.getInt("arg_position", position);
        paymentType = argument.getInt("arg_payment_type", paymentType);
        paymentDirection = argument.getInt("arg_payment_from", paymentDirection);

    }


    /**
     * Formats a date with the user's chosen date format and returns an empty string if formatting
     * throws; an empty date text is later rejected by validateInput.
     */
    private String formatDate(Date invoiceDate) {

        try {
            return DateUtil.convertDateToStringForDisplay(
                    DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                    invoiceDate);
        } catch (Exception e) {


        }
        return "";
    }

    /**
     * Needs deviceSetting and formatNumbers, so it is only invoked from the handler post once both
     * are loaded. In edit mode the stored payment fills the inputs. Otherwise the date starts at
     * DateUtil's validated date for the device settings and the delete button is hidden.
     */
    private void setupFields() {

        populateHeader();

        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

        if (paymentType == TYPE_FROM_INVOICE) {

            deleteButton.setVisibility(View.VISIBLE);
            saveButton.setText(R.string.update);

            fillFromPaymentLink();
            amountInput.clearFocus();

        } else {
            paymentDate = DateUtil.getValidatedDate(deviceSetting);
            dateText.setText(formatDate(paymentDate));
            deleteButton.setVisibility(View.GONE);
        }

        // Keeps the amount text acceptable: it remembers the text before each change, asks
        // Utils.getValidArgumentsToEnter for a replacement, and, when one comes back, writes it
        // and moves the cursor to the end.
        amountInput.addTextChangedListener(new TextWatcher() {

            String preText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = Utils.getValidArgumentsToEnter(s.toString(), preText, decimalSeparator);
                if (text != null) {

                    // Writing the text fires this watcher again, so the replacement itself passes
                    // through the same check.
                    amountInput.setText(text);
                    amountInput.setSelection(text.length());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        setupAccountInput();
    }


    /**
     * The click handler and the focus handler both open the drop-down only when there are accounts
     * and the view is attached to a window; any exception is printed rather than thrown.
     */
    private void showAccountDropDown(View v) {
        try {
            if (Utils.isObjNotNull(accounts) && accounts.size() > 0 && accountInput.isAttachedToWindow()) {
                this.accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onAccountFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (Utils.isObjNotNull(accounts) && accounts.size() > 0 && accountInput.isAttachedToWindow()) {
                    accountInput.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors the setup fields into the fragment arguments under the keys readArguments uses,
     * reusing an existing bundle when there is one. The account list is copied into a new
     * ArrayList before it is stored.
     */
    private void saveArguments() {

        Bundle args;

        if (getArguments() != null) {
            args = getArguments();
        } else {
            args = new Bundle();
        }

        args.putSerializable("arg_all_cash_bank_list", new ArrayList<>(accounts));
        args.putSerializable("arg_selected_client", client);
        args.putBoolean("arg_is_client_not_selected", clientNotSelected);
        args.putString("arg_invoice_no", invoiceNo);
        args.putDouble("arg_balance_invoice_amount", balanceAmount);
        args.putSerializable("arg_invoice_date", invoiceDate);
        args.putDouble("arg_total_amount", totalAmount);
        args.putSerializable("arg_payment_link_model", paymentLink);
        args.putInt("arg_position", position);
        args.putInt("arg_payment_type", paymentType);
        args.putInt("arg_payment_from", paymentDirection);


        setArguments(args);

    }



    /**
     * The placeholder with account type -1 is inserted at index 0 only when the list is empty or
     * its first entry is not already a placeholder, so running this twice does not add a second
     * one. Threshold 1 lets the drop-down filter after a single typed character.
     */
    private void setupAccountInput() {

        try {

            AccountsEntity createNew = new AccountsEntity();
            createNew.setAccountType(-1);
            createNew.setNameOfAccount(getString(R.string.create_cash_bank));

            if (accounts.size() > 0 ) {

                if (accounts.get(0).getAccountType() != -1) {
                    accounts.add(0, createNew);
                }

            } else {

                accounts.add(0, createNew);
            }


            accountAdapter = new AccountsAdapter2(getActivity(), accounts, false);
            accountInput.setThreshold(1);

            accountInput.setAdapter(accountAdapter);
            accountInput.setDropDownHeight(360);
            accountInput.setDropDownVerticalOffset(3);

            accountInput.setEnabled(true);

            accountInput.setOnClickListener(v -> showAccountDropDown(v));
            accountInput.setOnFocusChangeListener((v, hasFocus) -> onAccountFocusChanged(v, hasFocus));


            // The placeholder check reads the backing list at the clicked position; a real pick is
            // then taken from the adapter's item at that position, and focus and the keyboard move
            // to the amount.
            accountInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    /*check for create new*/
                    /*create new cash bank and select from it*/
                    /*on result select newly created item */

                    selectedAccount = accounts.get(position);

                    // Choosing the placeholder clears the text and the selection and opens
                    // AddAccountActivity for a result under request code 9995, which
                    // onActivityResult handles.
                    if (selectedAccount.getAccountType() == -1) {


                        accountInput.setText("");
                        selectedAccount = null;

                        Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                        intent.putExtra("manual_account", 11);
                        intent.putExtra("get_result", true);
                        intent.putExtra("is_cash_bank_selection", true);
                        startActivityForResult(intent, 9995);

                        return;

                    }


                    selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);


                    amountInput.requestFocus();

                    Utils.openKeyboard(getActivity(), amountInput);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * Copies the date, account name, full amount, note and, unless no client is selected, the
     * payment number from the stored link. It runs before setupAccountInput adds the placeholder.
     */
    private void fillFromPaymentLink() {

        paymentDate = paymentLink.getDateOfPayment();

        dateText.setText(formatDate(paymentLink.getDateOfPayment()));

        accountInput.setText(paymentLink.getBankName());
        amountInput.setText(Utils.convertDoubleToStringEdit(
                deviceSetting.getCurrencyFormat(),
                paymentLink.getFullPaymentAmount(), 11));
        noteInput.setText(paymentLink.getNote());

        if (clientNotSelected) {
            paymentNoText.setText("");
        } else {
            paymentNoText.setText(paymentLink.getPaymentNo());
        }

        // Restores the selected account by matching the link's account key case-insensitively. The
        // first match wins; with no match selectedAccount stays null, so saving fails until an
        // account is picked.
        for (int i = 0; i < accounts.size(); i++) {
            if (paymentLink.getUniqueKeyFKAccount().equalsIgnoreCase(accounts.get(i).getUniqueKeyOfAccount())) {
                this.selectedAccount = accounts.get(i);
                break;
            }
        }

    }


    /**
     * Shows the invoice day and abbreviated month, the client name, the invoice number and
     * balanceAmount with its currency symbol. The payment number shown is the counter name joined
     * to the current counter value, which the save path then advances.
     */
    private void populateHeader() {

        dayText.setText(DateUtil.convertDateToStringForDisplay("dd", invoiceDate));
        monthText.setText(DateUtil.convertDateToStringForDisplay("MMM", invoiceDate));

        if (Utils.isObjNotNull(client)) {

            clientNameText.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
        } else {
            clientNameText.setText(R.string.no_client_is_selected);
        }

        invoiceNoText.setText(invoiceNo);

        amountText.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(),
                balanceAmount, false));


        if (clientNotSelected) {

            paymentNoText.setText("");

        } else {

            // For example, a receive counter at number 7 shows its name followed by 7, and saving
            // a new payment stores 8.
            if (paymentDirection == DIRECTION_RECEIVE) {

                paymentNoText.setText(formatNumbers.getPaymentReceiveFormatName() +
                        formatNumbers.getPaymentReceiveFormatNo());

            } else {

                paymentNoText.setText(formatNumbers.getPaymentGivenFormatName() +
                        formatNumbers.getPaymentGivenFormatNo());

            }
        }

    }

    /**
     * Checks in this order and stops at the first failure with a toast: account text empty or no
     * account picked, empty amount, amount zero or below, empty date, and, with no client, an
     * amount that differs from totalAmount. With no client, totalAmount 100 and 99.5 entered, the
     * last check fails.
     */
    private boolean validateInput() {

        String cash = amountInput.getText().toString().trim();

        double amount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amountInput.getText().toString().trim(),
                11);

        try {

            if (TextUtils.isEmpty(accountInput.getText().toString().trim()) || selectedAccount == null) {

                Utils.showToastMsg(getActivity(), getString(R.string.account_be_empty));
                return false;
            } else if (TextUtils.isEmpty(cash)) {
                Utils.showToastMsg(getActivity(), getString(R.string.add_valid_amount_for_expense));
                return false;

            } else if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), cash,
                    11) <= 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.cant_be_zero));
                return false;
            } else if (TextUtils.isEmpty(dateText.getText().toString().trim())) {
                Utils.showToastMsg(getActivity(), getString(R.string.add_payment_date));
                return false;
            } else if (clientNotSelected && (totalAmount != amount)) {
                Utils.showToastMsg(getActivity(), getString(R.string.payment_and_invoice_not_equal));
                return false;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Configures the dialog for an invoice with a client and must be called before the dialog is
     * created, because onCreateDialog rebuilds its state from the arguments written by
     * saveArguments.
     */
    public void setupForClient(List<AccountsEntity> cashBankList, ClientEntity client, String invoiceNo, double balance,
                               Date invoiceDate, double totalAmount, PaymentLinkModel paymentLink, int position, int type, int paymentTypeType, PaymentDialogListener listener) {

        this.paymentLink = paymentLink;
        this.invoiceDate = invoiceDate;
        this.position = position;
        this.invoiceNo = invoiceNo;
        this.paymentDirection = paymentTypeType;
        this.client = client;
        this.totalAmount = totalAmount;

        // Rewrites each account's name in place through Utils.getAccountName, so the caller's
        // entities carry the display name afterwards.
        int count = cashBankList.size();
        for (int i = 0; i < count; i++) {
            cashBankList.get(i).setNameOfAccount(Utils.getAccountName(AccountingApplication.getInstance().getApplicationContext(), cashBankList.get(i).getNameOfAccount()));
        }

        this.accounts = cashBankList;
        this.listener = listener;

        paymentType = type;

        // When editing, the link's invoice amount is added back: a balance of 40 plus a linked 60
        // lets the edit apply up to 100.
        if (type == TYPE_FROM_INVOICE) {
            this.balanceAmount = balance + paymentLink.getInvoiceAmount();
        } else {
            this.balanceAmount = balance;
        }

        saveArguments();

    }

    /**
     * Same as setupForClient but without a client. The flag it receives decides whether the
     * payment number is hidden and whether the amount must match totalAmount.
     */
    public void setupForNoClient(List<AccountsEntity> cashBankList, boolean isNoClientSelect, String invoiceNo, double balance,
                                 Date invoiceDate, double totalAmount, PaymentLinkModel paymentLink, int position, int type, int paymentTypeType, PaymentDialogListener listener) {

        this.paymentLink = paymentLink;
        this.invoiceDate = invoiceDate;
        this.position = position;
        this.invoiceNo = invoiceNo;
        this.clientNotSelected = isNoClientSelect;
        this.client = null;
        this.totalAmount = totalAmount;

        int count = cashBankList.size();
        for (int i = 0; i < count; i++) {
            cashBankList.get(i).setNameOfAccount(Utils.getAccountName(AccountingApplication.getInstance().getApplicationContext(), cashBankList.get(i).getNameOfAccount()));
        }

        this.accounts = cashBankList;
        this.listener = listener;
        this.paymentDirection = paymentTypeType;
        paymentType = type;

        if (type == TYPE_FROM_INVOICE) {
            this.balanceAmount = balance + paymentLink.getInvoiceAmount();

        } else {
            this.balanceAmount = balance;
        }
        saveArguments();

    }

    /**
     * Handles the account created from the placeholder. The new account is appended, selected and
     * shown without triggering filtering. The focus listener is removed so that regaining focus
     * does not reopen the drop-down.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        if (resultCode == Activity.RESULT_OK && resultIntent != null) {

            /*check request for new account from cash bank*/

            if (requestCode == 9995) {

                /*process the result*/
                AccountsEntity newAccount = (AccountsEntity) resultIntent.getSerializableExtra("account_data");
                if (newAccount != null) {

                    accounts.add(newAccount);
                    accountAdapter.notifyDataSetChanged();
                    selectedAccount = newAccount;
                    accountInput.setText(Utils.getAccountName(getActivity(), newAccount.getNameOfAccount()), false);
                    accountInput.setOnFocusChangeListener(null);
                }
            }
        }

    }

    /**
     * Takes the parent fragment, then the host context, as listener, and only when no setup method
     * supplied one.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (listener == null) {
                Fragment parent = getParentFragment();
                if (parent instanceof PaymentDialogListener) {
                    listener = (PaymentDialogListener) parent;
                } else if (context instanceof PaymentDialogListener) {
                    listener = (PaymentDialogListener) context;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Opens the date picker seeded with the current date text; its result comes back
            // through onDateSet.
            case R.id.txt_date:
                DatePickerFragment2 pickerFragment = new DatePickerFragment2();
                pickerFragment.initialize(dateText.getText().toString().trim(), deviceSetting, this);
                pickerFragment.show(getChildFragmentManager(), "TransactionalDatePickerDialog");
                break;

            // Only the position is reported; nothing is removed here.
            case R.id.btn_delete:
                listener.onDeleteRequested(position);
                dialog.dismiss();
                break;

            case R.id.btn_save:

                if (validateInput()) {

                    if (paymentType == TYPE_NEW) {

                        double amount = Utils.convertStringToDouble(
                                deviceSetting.getCurrencyFormat(),
                                amountInput.getText().toString().trim(),
                                11);

                        // A payment number is consumed only when a client is selected. The counter
                        // for the payment direction is raised by one, and the settings are saved
                        // as JSON on a separate thread that is not awaited.
                        if (!clientNotSelected) {

                            if (paymentDirection == DIRECTION_RECEIVE) {

                                String numFormatText = formatNumbers.getPaymentReceiveFormatName();
                                long  numFormat = formatNumbers.getPaymentReceiveFormatNo() + 1L;

                                formatNumbers.setPaymentReceiveFormatName(numFormatText);
                                formatNumbers.setPaymentReceiveFormatNo(numFormat);

                            } else {

                                String numFormatText = formatNumbers.getPaymentGivenFormatName();
                                long numFormat = formatNumbers.getPaymentGivenFormatNo() + 1L;

                                formatNumbers.setPaymentGivenFormatName(numFormatText);
                                formatNumbers.setPaymentGivenFormatNo(numFormat);

                            }

                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {


                                    repository.updateTransactionNumber(new Gson().toJson(formatNumbers), false);

                                }
                            });

                            thread.start();

                        }

                        PaymentLinkModel model = new PaymentLinkModel();
                        model.setBankName(accountInput.getText().toString().trim());
                        model.setNote(noteInput.getText().toString().trim());
                        model.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
                        model.setDateOfPayment(paymentDate);
                        // New unique keys are drawn for the payment row and for its link row.
                        model.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(getActivity(), "PaymentEntity"));
                        model.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
                        model.setPaymentNo(paymentNoText.getText().toString().trim());
                        // The invoice share is capped at balanceAmount while the full payment
                        // keeps what was entered. With a balance of 100 and 150 entered, the
                        // amount and invoice amount are 100 and the full amount is 150; with 80
                        // entered, all three are 80.
                        if (amount > balanceAmount) {
                            model.setFullPaymentAmount(amount);
                            model.setAmount(Utils.roundOffByType(balanceAmount, 11));
                            model.setInvoiceAmount(Utils.roundOffByType(balanceAmount, 11));
                        } else {
                            model.setAmount(amount);
                            model.setFullPaymentAmount(
                                    Utils.roundOffByType(amount, 11));
                            model.setInvoiceAmount(
                                    Utils.roundOffByType(amount, 11));
                        }

                        Utils.hideKeyboard(getActivity());

                        listener.onPaymentCreated(model);
                        dialog.dismiss();

                        /*create  new payment entity */
                        /*increase number */
                        /*create LinkEntity */

                    } else {

                        /*already  existing payment*/
                        /*change amount   */

                        double amount = Utils.convertStringToDouble(
                                deviceSetting.getCurrencyFormat(),
                                amountInput.getText().toString().trim(), 11);

                        // Edit mode changes the passed paymentLink object itself and marks it
                        // newly created before reporting it with its position.
                        paymentLink.setBankName(accountInput.getText().toString().trim());
                        paymentLink.setNote(noteInput.getText().toString().trim());
                        paymentLink.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
                        paymentLink.setDateOfPayment(paymentDate);

                        paymentLink.setNewlyCreated(true);

                        if (amount > balanceAmount) {
                            paymentLink.setFullPaymentAmount(
                                    Utils.roundOffByType(amount, 11));
                            paymentLink.setAmount(
                                    Utils.roundOffByType(balanceAmount, 11));
                            paymentLink.setInvoiceAmount(
                                    Utils.roundOffByType(balanceAmount, 11));
                        } else {

                            paymentLink.setAmount(
                                    Utils.roundOffByType(amount, 11));
                            paymentLink.setFullPaymentAmount(
                                    Utils.roundOffByType(amount, 11));
                            paymentLink.setInvoiceAmount(
                                    Utils.roundOffByType(amount, 11));
                        }
                        Utils.hideKeyboard(getActivity());
                        listener.onPaymentUpdated(paymentLink, position);
                        dialog.dismiss();
                    }
                }

                break;

            case R.id.img_close:
                dialog.dismiss();
                break;

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        try {

            context = getActivity();

            // Arguments are read first so the state set by a setup method is in place for the view
            // setup that follows.
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();

            readArguments(bundle);

            if (context != null) {
                dialog = new Dialog(context);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside taps do not close the dialog; only the close icon, save
                // or delete do.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_make_payment2);
                bindViews();
                setClickListeners();

                handler = new Handler();
                repository = new FormatNoStore();

                // Settings and counters are read off the main thread, and the handler, created
                // here on the main thread, posts the view setup back. If no device settings exist,
                // the dialog is dismissed instead.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            deviceSetting = repository.getDeviceSettings();
                            formatNumbers = repository.getFormatNoSettings();

                            handler.post(() -> {

                                try {

                                    if (deviceSetting == null) {
                                        dialog.dismiss();
                                    } else {
                                        setupFields();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                thread.start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;

    }

    /**
     * cal.clear() zeroes the time fields, so the payment date is midnight of the picked day; the
     * month is zero-based, as DatePicker delivers it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        paymentDate = cal.getTime();

        dateText.setText(formatDate(cal.getTime()));
    }


    /**
     * Receives the outcome: a new link, an edited link with its list position, or a delete request
     * for a position.
     */
    public interface PaymentDialogListener {

        void onPaymentCreated(PaymentLinkModel paymentLink);

        void onPaymentUpdated(PaymentLinkModel paymentLink, int position);

        void onDeleteRequested(int position);
    }
}
