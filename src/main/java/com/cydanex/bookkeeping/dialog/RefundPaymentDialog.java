/*
 * Shows a dialog for recording one payment against an invoice: a cash or bank account, a date, an
 * amount and notes. It can add a new payment, or edit or delete an existing one, and reports the
 * result to the host through PaymentActionListener. The host calls setData before the dialog is
 * shown. onCreateDialog then binds the views and starts PaymentSetupTask on a background thread,
 * which loads the device setting and format numbers and posts initViews back through the handler,
 * or dismisses the dialog if there is no device setting. Save validates the input, then builds or
 * updates a PaymentLinkModel. In add mode, for non-suppliers, it also advances the payment number
 * counter and persists it on another thread.
 */
package com.cydanex.bookkeeping.dialog;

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

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import adapters.AccountDropDownAdapter;
import dialogs.TransactionDatePickerDialog;
import settings.DeviceSettingWriter;

public class RefundPaymentDialog extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * paymentType is compared only against TYPE_RECEIVE, so any other value is handled as a
     * payment given rather than received.
     */
    public static int TYPE_RECEIVE = 1;
    /**
     * The mode chooses between creating a new PaymentLinkModel and editing the one passed to
     * setData; MODE_UPDATE also shows the delete button.
     */
    public static int MODE_ADD = 101;
    public static int MODE_UPDATE = 102;

    @BindView
    TextView displayMonthTv;
    @BindView
    TextView displayDateTv;
    @BindView
    TextView clientNameTv;
    @BindView
    TextView invoiceNoDisplayTv;
    @BindView
    TextView totalAmountDisplayTv;
    @BindView
    AutoCompleteTextView selectCashBankTv;
    @BindView
    TextView paymentDateTv;
    @BindView
    DecimalEditText paymentAmountEdt;
    @BindView
    EditText paymentNotesEdt;
    @BindView
    Button deleteBtn;
    @BindView
    Button saveBtn;
    @BindView
    TextView paymentFormatNoTv;
    /**
     * Set by initViews in add mode, by fillPaymentData in update mode and by onDateSet; this is
     * the value saved, not the text of paymentDateTv.
     */
    private Date paymentDate;
    /**
     * Used for the day and month header and passed to the date picker along with the current date
     * text.
     */
    private Date invoiceDate;
    /**
     * The existing payment in update mode; save mutates this same object and hands it back through
     * onPaymentUpdated.
     */
    private PaymentLinkModel paymentLink;
    private int paymentId;
    private String invoiceNo;
    private ClientEntity client;
    private AccountsEntity selectedAccount;
    /**
     * Read only by the supplier check in validateInput, where the entered amount must equal it
     * exactly.
     */
    private double partialAmount;
    /**
     * Upper bound for the amount, shown in the header; in update mode setData adds the edited
     * payment's own invoice amount to it.
     */
    private double totalAmount;
    private PaymentActionListener listener;
    private int mode = RefundPaymentDialog.MODE_ADD;
    private int paymentType;
    /**
     * The same list object the host passed to setData; the dropdown adapter wraps it, so inserts
     * here change what the adapter shows.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Package-private so PaymentSetupTask can fill it off the main thread before initViews reads
     * it.
     */
    FormatNoEntity formatNo;
    Context context;
    AccountDropDownAdapter accountAdapter;
    DeviceSettingWriter settingsRepository;
    DeviceSettingEntity deviceSetting;
    /**
     * Created in onCreateDialog, so posted work runs on the looper of the thread that built the
     * dialog.
     */
    Handler handler;
    Dialog dialog;
    private boolean isSupplier = false;
    private String decimalSeparator = ".";

    public RefundPaymentDialog() {
    }

    /**
     * Instantiate setup.
     */
    final void initViews() {

        // updateDisplay reads deviceSetting and formatNo, so this method must run only after
        // PaymentSetupTask has loaded both.
        updateDisplay();

        // The separator depends on the currency format and is captured once here for the amount
        // text watcher.
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        if (mode == RefundPaymentDialog.MODE_UPDATE) {

            deleteBtn.setVisibility(View.VISIBLE);
            saveBtn.setText(R.string.update);
            fillPaymentData();
        } else {

            // A new payment starts on the date DateUtil validates against the device setting, not
            // necessarily today.
            paymentDate = DateUtil.getValidatedDate(deviceSetting);
            paymentDateTv.setText(formatDate(paymentDate));
            deleteBtn.setVisibility(View.GONE);
        }

        /*
         * Handle edit text entries
         */
        paymentAmountEdt.addTextChangedListener(
                new TextWatcher() {
                    // Holds the text from just before each edit so the validator can compare the
                    // old and new values.
                    String previousText = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Utils.getValidArgumentsToEnter returns null when the new text is
                        // acceptable, or a replacement string that is written back with the cursor
                        // moved to its end; that setText fires this watcher again.
                        String newText =
                                Utils.getValidArgumentsToEnter(
                                        s.toString(), previousText, decimalSeparator);
                        if (newText != null) {
                            paymentAmountEdt.setText(newText);
                            paymentAmountEdt.setSelection(newText.length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

        // In update mode this runs after fillPaymentData, so the account match there searches the
        // list before the add-new entry is inserted.
        setupCashBankDropDown();

    }

    private void showCashBankDropDown(View v) {
        try {
            // After setupCashBankDropDown the list holds at least the add-new entry, so a click
            // always opens the dropdown.
            if (Utils.isObjNotNull(accounts) && accounts.size() > 0)
                selectCashBankTv.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCashBankFocusChanged(View v, boolean hasFocus) {
        try {
            // Opens the list on focus gain; onActivityResult removes this listener once a new
            // account has been chosen.
            if (hasFocus && Utils.isObjNotNull(accounts) && accounts.size() > 0)
                selectCashBankTv.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setupCashBankDropDown() {
        // A placeholder entry with account type -1 stands for "add new cash or bank account" and
        // is kept at index 0.
        AccountsEntity addAccount = new AccountsEntity();
        addAccount.setAccountType(-1);
        addAccount.setNameOfAccount(getString(R.string.add_new_cash_bank_account));
        // The type check stops a second placeholder from being inserted if the list already starts
        // with one.
        if (accounts.size() > 0) {
            if (accounts.get(0).getAccountType() != -1) accounts.add(0, addAccount);
        } else accounts.add(0, addAccount);

        accountAdapter = new AccountDropDownAdapter(getActivity(), accounts, false);
        // A threshold of 1 lets filtering start after a single typed character.
        selectCashBankTv.setThreshold(1);
        selectCashBankTv.setAdapter(accountAdapter);
        selectCashBankTv.setDropDownHeight(360);
        selectCashBankTv.setDropDownVerticalOffset(3);
        selectCashBankTv.setEnabled(true);
        selectCashBankTv.setOnClickListener(v -> showCashBankDropDown(v));
        selectCashBankTv.setOnFocusChangeListener((v, hasFocus) -> onCashBankFocusChanged(v, hasFocus));

        selectCashBankTv.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent, View arg1, int position, long arg3){
                        // add new account option is selected
                        selectedAccount = accounts.get(position);
                        // Choosing the placeholder clears the field and the selection, then opens
                        // AddAccountActivity; request code 9995 is the one onActivityResult
                        // accepts.
                        if (selectedAccount.getAccountType() == -1) {
                            selectCashBankTv.setText("");
                            selectedAccount = null;
                            Intent intent =
                                    new Intent(getActivity(), AddAccountActivity.class);
                            intent.putExtra("manual_account", 11);
                            intent.putExtra("get_result", true);
                            intent.putExtra("is_cash_bank_selection", true);
                            startActivityForResult(intent, 9995);

                        } else
                            selectedAccount =
                                    (AccountsEntity) parent.getAdapter().getItem(position);
                        Utils.hideKeyboard(getActivity());
                    }
                });
    }

    /**
     * Copies the stored payment into the date, account text, amount, notes and payment number,
     * formatting the amount for editing with the device currency format.
     */
    private void fillPaymentData() {
        paymentDate = paymentLink.getDateOfPayment();
        paymentDateTv.setText(formatDate(paymentLink.getDateOfPayment()));
        selectCashBankTv.setText(paymentLink.getBankName());
        paymentAmountEdt.setText(
                Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(),
                        paymentLink.getFullPaymentAmount(), 11));
        paymentNotesEdt.setText(paymentLink.getNote());

        // no format number for supplier payments, keep it blank
        if (isSupplier) paymentFormatNoTv.setText("");
        else paymentFormatNoTv.setText(paymentLink.getPaymentNo());

        // set account as selected
        for (int i = 0; i < accounts.size(); i++) {
            if (paymentLink
                    .getUniqueKeyFKAccount().equalsIgnoreCase(accounts.get(i).getUniqueKeyOfAccount())) {
                selectedAccount = accounts.get(i);
                break;
            }
        }
    }

    private void updateDisplay() {

        // The header shows the invoice date split into day ("dd") and short month ("MMM").
        displayDateTv.setText(DateUtil.convertDateToStringForDisplay("dd", invoiceDate));
        displayMonthTv.setText(DateUtil.convertDateToStringForDisplay("MMM", invoiceDate));
        if (Utils.isObjNotNull(client))
            clientNameTv.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
        else clientNameTv.setText(R.string.not_available);
        invoiceNoDisplayTv.setText(invoiceNo);
        totalAmountDisplayTv.setText(
                Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        totalAmount, false));

        // no format number for supplier payments, keep it blank
        if (isSupplier) paymentFormatNoTv.setText("");
        else {
            // Shows the counter's current value with its prefix, for example name "R" and number 7
            // gives "R7"; saving then stores 8 as the counter, while this label keeps "R7" as the
            // payment number.
            if (paymentType == TYPE_RECEIVE)
                paymentFormatNoTv.setText(
                    formatNo.getPaymentReceiveFormatName() + formatNo.getPaymentReceiveFormatNo());
            else
                paymentFormatNoTv.setText(
                    formatNo.getPaymentGivenFormatName() + formatNo.getPaymentGivenFormatNo());
        }
    }

    /**
     * Validate the entries before processing
     *
     * @return result
     */
    private boolean validateInput() {
        // Checks run in order (account, non-empty amount, positive amount, date, cap, supplier
        // match); the first failure shows a toast and returns false.
        String amount = paymentAmountEdt.getText().toString().trim();

        double paymentAmount =
                Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmountEdt.getText().toString().trim(), 11);


        try {
            if (TextUtils.isEmpty(selectCashBankTv.getText().toString().trim())
                    || selectedAccount == null) {
                Utils.showToastMsg(
                        getActivity(), getString(R.string.msg_please_add_cash_bank_account));
                return false;
            }
            if (TextUtils.isEmpty(amount)) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
                return false;
            }
            if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amount, 11) <= 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.amount_for_payment_zero));
                return false;
            }
            if (TextUtils.isEmpty(paymentDateTv.getText().toString().trim())) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_payment_date));
                return false;
            }
            // a new payment amount must not exceed the total amount
            if (mode != RefundPaymentDialog.MODE_UPDATE && paymentAmount > totalAmount) {
                Utils.showToastMsg(
                        getActivity(), getString(R.string.msg_payment_must_be_equal_or_less));
                return false;
            }

            // Supplier payments must match partialAmount exactly, compared as doubles.
            if (isSupplier && partialAmount != paymentAmount) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_supplier_not_selected_partial_pay));
                return false;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Setup Values
     *
     * @param listener action listener
     */
    public void setData(
            List<AccountsEntity> accounts,
            ClientEntity client,
            String invoiceNo,
            double totalInvoiceAmount,
            Date invoiceDate,
            double partialAmount,
            PaymentLinkModel paymentLink,
            int paymentId,
            int mode,
            int paymentType,
            PaymentActionListener listener) {
        // All of these fields are read by initViews and the save path, so this must be called
        // before the dialog is shown.
        this.paymentLink = paymentLink;
        this.invoiceDate = invoiceDate;
        this.paymentId = paymentId;
        this.invoiceNo = invoiceNo;
        this.client = client;
        this.partialAmount = partialAmount;
        this.paymentType = paymentType;

        // set translation for cash bank account
        int length = accounts.size();
        for (int i = 0; i < length; i++) {
            accounts.get(i).setNameOfAccount(Utils.getAccountName(AccountingApplication.getInstance().getApplicationContext(), accounts.get(i).getNameOfAccount()));
        }
        this.accounts = accounts;
        this.listener = listener;
        this.mode = mode;
        // When editing, the payment's own invoice share is added back. For example, 40 still due
        // plus an existing 60 gives a cap of 100. Update mode therefore needs a non-null
        // paymentLink.
        if (mode == RefundPaymentDialog.MODE_UPDATE)
            this.totalAmount = totalInvoiceAmount + paymentLink.getInvoiceAmount();
        else this.totalAmount = totalInvoiceAmount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful AddAccountActivity result with request code 9995 and a non-null
        // "account_data" extra is used.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null && requestCode == 9995) {
                AccountsEntity account =
                        (AccountsEntity) intent.getSerializableExtra("account_data");
                if (account != null) {
                    // The new account is appended to the shared list and selected at once; setText
                    // with false sets the text without filtering the dropdown.
                    accounts.add(account);
                    accountAdapter.notifyDataSetChanged();
                    selectedAccount = account;
                    selectCashBankTv.setText(
                            Utils.getAccountName(getActivity(), account.getNameOfAccount()),
                            false);
                    // Dropping the focus listener stops the dropdown from reopening over the
                    // chosen account.
                    selectCashBankTv.setOnFocusChangeListener(null);
                }
            }
        }
    }

    @OnClick
    void onButtonClick(View view) {
        // Cancel, the date label, save and delete are wired to this method by
        // RefundPaymentDialog_ViewBinding.
        switch (view.getId()) {
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.paymentDateTv: {
                TransactionDatePickerDialog transactionalDatePickerDialog =
                        new TransactionDatePickerDialog();
                // The picker gets the current date text, the device setting, this dialog as its
                // OnDateSetListener and the invoice date; the chosen date arrives in onDateSet.
                transactionalDatePickerDialog.setDateData(
                        paymentDateTv.getText().toString().trim(), deviceSetting, this, invoiceDate);
                transactionalDatePickerDialog.show(
                        getChildFragmentManager(), "TransactionalDatePickerDialog");
            }
            break;

            case R.id.saveBtn: {
                if (validateInput()) {
                    if (mode == RefundPaymentDialog.MODE_ADD) {
                        double paymentAmount =
                                Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmountEdt.getText().toString().trim(), 11);
                        if (!isSupplier) {
                            if (paymentType == TYPE_RECEIVE) {
                                // Save format and number as per scheme
                                String paymentFormatName = formatNo.getPaymentReceiveFormatName();
                                // Advances the receive counter; the name is written back
                                // unchanged, so only the number moves.
                                long paymentNumber = formatNo.getPaymentReceiveFormatNo() + 1;
                                formatNo.setPaymentReceiveFormatName(paymentFormatName);
                                formatNo.setPaymentReceiveFormatNo(paymentNumber);
                            } else {
                                // Save format and number as per scheme
                                String paymentFormatName = formatNo.getPaymentGivenFormatName();
                                long paymentNumber = formatNo.getPaymentGivenFormatNo() + 1;
                                formatNo.setPaymentGivenFormatName(paymentFormatName);
                                formatNo.setPaymentGivenFormatNo(paymentNumber);
                            }
                            // The counter is persisted as JSON on a separate thread so the save
                            // click does not wait for storage.
                            Thread thread =
                                    new Thread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    settingsRepository.saveFormatNo(
                                                            new Gson().toJson(formatNo), false);
                                                }
                                            });

                            //PROCESS THREAD
                            thread.start();
                        }

                        // A fresh model gets new unique keys for both the payment row and its link
                        // row from Utils.getUniquekeyForTableRowId.
                        PaymentLinkModel paymentLink = new PaymentLinkModel();
                        paymentLink.setBankName(selectCashBankTv.getText().toString().trim());
                        paymentLink.setNote(paymentNotesEdt.getText().toString().trim());
                        paymentLink.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
                        paymentLink.setDateOfPayment(paymentDate);
                        paymentLink.setUniqueKeyPayment(
                                Utils.getUniquekeyForTableRowId(getActivity(), "PaymentEntity"));
                        paymentLink.setUniqueKeyLink(
                                Utils.getUniquekeyForTableRowId(
                                        getActivity(), "LinkWithPaymentEntity"));
                        // The payment number comes from the label, which still holds the value
                        // from before the counter was advanced.
                        paymentLink.setPaymentNo(paymentFormatNoTv.getText().toString().trim());

                        // If the amount exceeds the total, the full entered amount is kept while
                        // the applied amount and the invoice amount are capped at the total.
                        if (paymentAmount > totalAmount)  {
                            paymentLink.setFullPaymentAmount(paymentAmount);
                            paymentLink.setAmount(Utils.roundOffByType(totalAmount, 11));
                            paymentLink.setInvoiceAmount(Utils.roundOffByType(totalAmount, 11));
                        }else {
                            paymentLink.setAmount(paymentAmount);
                            paymentLink.setFullPaymentAmount(Utils.roundOffByType(paymentAmount, 11));
                            paymentLink.setInvoiceAmount(Utils.roundOffByType(paymentAmount, 11));
                        }

                        Utils.hideKeyboard(getActivity());
                        listener.onPaymentAdded(paymentLink);
                        dialog.dismiss();
                    } else {
                        double paymentAmount =
                                Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmountEdt.getText().toString().trim(), 11);

                        // Edits the existing model in place and flags it as newly created before
                        // passing it back with the original paymentId.
                        paymentLink.setBankName(selectCashBankTv.getText().toString().trim());
                        paymentLink.setNote(paymentNotesEdt.getText().toString().trim());
                        paymentLink.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
                        paymentLink.setDateOfPayment(paymentDate);
                        paymentLink.setNewlyCreated(true);

                        // while editing a payment, if payment amount is greater the total amount
                        // then payment amount will be equal to payable amount
                        if (paymentAmount > totalAmount) {
                            paymentLink.setFullPaymentAmount(Utils.roundOffByType(paymentAmount, 11));
                            paymentLink.setAmount(Utils.roundOffByType(totalAmount, 11));
                            paymentLink.setInvoiceAmount(Utils.roundOffByType(totalAmount, 11));
                        } else {
                            paymentLink.setAmount(Utils.roundOffByType(paymentAmount, 11));
                            paymentLink.setFullPaymentAmount(Utils.roundOffByType(paymentAmount, 11));
                            paymentLink.setInvoiceAmount(Utils.roundOffByType(paymentAmount, 11));
                        }

                        Utils.hideKeyboard(getActivity());
                        listener.onPaymentUpdated(paymentLink, paymentId);
                        dialog.dismiss();
                    }
                }
                break;
            }
            case R.id.deleteBtn: {
                // The delete button is visible only in update mode, so paymentId here refers to an
                // existing payment.
                listener.onPaymentDeleted(paymentId);
                dialog.dismiss();
            }
            break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no host activity, no dialog is built and null is returned.
        context = getActivity();
        if (context != null) {
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow())
                    .setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is not cancelable, so back presses and outside touches do not close it;
            // only cancel, save and delete dismiss it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_add_payment);
            // Binding goes through RefundPaymentDialog_ViewBinding and must come before initViews,
            // which uses the bound views.
            ButterKnife.bind(this, dialog);

            handler = new Handler();
            settingsRepository = new DeviceSettingWriter();

            // Settings are loaded off the main thread; PaymentSetupTask posts the view setup back
            // through the handler created just above.
            Thread thread = new Thread(new PaymentSetupTask(this));
            thread.start();
        }
        return dialog;
    }

    /**
     * Action taken after date is selected
     *
     * @param view view
     * @param year year
     * @param month month
     * @param dayOfMonth day
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes the time fields, so the stored date is local midnight; DatePicker
        // months are zero-based, matching Calendar.MONTH.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        paymentDate = calendar.getTime();
        paymentDateTv.setText(formatDate(calendar.getTime()));
    }


    private String formatDate(Date date) {
        // Any formatting failure yields an empty string, which validateInput then treats as a
        // missing payment date.
        try {
            return DateUtil.convertDateToStringForDisplay(
                    DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Callbacks from this dialog to its host
     */
    public interface PaymentActionListener {
        /**
         * Each callback is followed at once by dismissing the dialog.
         */
        void onPaymentUpdated(PaymentLinkModel payment, int paymentId);

        void onPaymentDeleted(int paymentId);

        void onPaymentAdded(PaymentLinkModel payment);
    }
}
