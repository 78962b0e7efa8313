/*
 * Shows a dialog for creating or editing a payment linked to a transaction: the user picks a cash
 * or bank account, an amount, a date and a note. setData must be called before the dialog is
 * shown, because it supplies the accounts, client, outstanding total, existing payment, mode,
 * payment type and listener. onCreateDialog inflates the layout, then loads device settings and
 * the numbering format from FormatNoStore on a background thread. It posts back through a Handler
 * to fill the views, or dismisses the dialog if settings are missing. Save validates the input,
 * builds or updates a PaymentLinkModel and passes it to the listener. In create mode it also
 * advances the receive or given payment number and persists it in the background. Delete only
 * reports the row index.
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

import androidx.fragment.app.DialogFragment;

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

import app.adapters.AccountsAdapter2;

public class PaymentEntryDialog extends DialogFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Mode flags compared against mode. MODE_EDIT fills the fields from an existing payment and
     * shows the delete button. Any other value takes the create path.
     */
    public static int MODE_CREATE = 101;
    public static int MODE_EDIT = 102;
    /**
     * A paymentType equal to this uses the receive numbering. Every other value uses the given
     * numbering.
     */
    public static int TYPE_RECEIVE = 1;

    TextView monthText, dayText, clientText, descriptionText, amountText, dateText, paymentNoText;
    AutoCompleteTextView accountInput;
    EditText noteInput;
    DecimalEditText amountInput;
    Button deleteButton, saveButton;
    private Dialog dialog;
    Context context;
    private FormatNoEntity formatNo;
    private List<AccountsEntity> accounts = new ArrayList<>();
    private AccountsEntity selectedAccount;
    private PaymentLinkListener listener;
    private PaymentLinkModel paymentLink;
    private ClientEntity client;
    private String reference;
    /**
     * paymentDate is the date stored on the payment and changed by the date picker.
     * transactionDate only feeds the day and month header and the date picker.
     */
    private Date paymentDate, transactionDate;
    /**
     * totalAmount is the ceiling the entered amount is checked against. In edit mode it also
     * includes the payment's existing invoice amount. originalAmount is only compared in read-only
     * mode.
     */
    private double totalAmount, originalAmount;
    private int index;
    private int mode = MODE_CREATE;
    /**
     * When true, the payment number is shown blank, the numbering is not advanced on save, and
     * validation rejects any amount that differs from originalAmount.
     */
    private boolean isReadOnly = false;
    /**
     * Replaced in initViews with the separator for the configured currency format. The amount
     * watcher uses it to judge each edit.
     */
    private String decimalSeparator = ".";
    private DeviceSettingEntity settings;
    private int paymentType;
    /**
     * Both are created in onCreateDialog. The Handler is created there on the main thread, so the
     * Runnables it posts run where views may be touched.
     */
    FormatNoStore store;
    Handler handler;

    /**
     * Every button, including the close icon, is handled in onClick by view id.
     */
    private void bindClickListeners() {
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        dialog.findViewById(R.id.imgCloseDialog).setOnClickListener(this);
    }

    private void findViews() {
        monthText = dialog.findViewById(R.id.monthText);
        dayText = dialog.findViewById(R.id.dayText);
        clientText = dialog.findViewById(R.id.clientText);
        descriptionText = dialog.findViewById(R.id.descriptionText);
        amountText = dialog.findViewById(R.id.amountText);
        accountInput = dialog.findViewById(R.id.accountInput);
        dateText = dialog.findViewById(R.id.dateText);
        amountInput = dialog.findViewById(R.id.amountInput);
        noteInput = dialog.findViewById(R.id.noteInput);
        deleteButton = dialog.findViewById(R.id.deleteButton);
        saveButton = dialog.findViewById(R.id.saveButton);
        paymentNoText = dialog.findViewById(R.id.paymentNoText);
    }

    /**
     * Returns an empty string on any failure, for example when settings is null. An empty date
     * text then fails validation with select_valid_date.
     */
    private String formatDate(Date date) {
        try {
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(settings.getDateFormat()), date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs on the main thread after settings and formatNo are loaded. updateSummary runs before
     * fillFromPayment, so in edit mode the payment number from the model overwrites the computed
     * one. Create mode starts from DateUtil.getValidatedDate.
     */
    private void initViews() {
        updateSummary();

        decimalSeparator = Utils.getdecimalSeparator(settings.getCurrencyFormat());
        if (mode == MODE_EDIT) {
            deleteButton.setVisibility(View.VISIBLE);
            saveButton.setText(R.string.save_changes);
            fillFromPayment();
        } else {
            paymentDate = DateUtil.getValidatedDate(settings);
            dateText.setText(formatDate(paymentDate));
            deleteButton.setVisibility(View.GONE);
        }

        // beforeTextChanged keeps the text as it was before each edit. When the helper returns a
        // non-null value, that value replaces the text and the cursor moves to its end. The
        // setText call re-enters this watcher with the replaced text.
        amountInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validValue = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);

                if (validValue != null) {
                    amountInput.setText(validValue);
                    amountInput.setSelection(validValue.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setupAccountInput();
    }

    /**
     * Puts a placeholder entry with account type -1 at index 0. The first-element check keeps it
     * from being added twice when the list already starts with one. An empty list ends up holding
     * only the placeholder. The caller's list is changed in place, because setData stores the list
     * itself.
     */
    private void setupAccountInput() {
        AccountsEntity selectAccount = new AccountsEntity();
        selectAccount.setAccountType(-1);
        selectAccount.setNameOfAccount(getString(R.string.select_account));

        if (accounts.size() > 0) {
            if (accounts.get(0).getAccountType() != -1) {
                accounts.add(0, selectAccount);
            }
        } else {
            accounts.add(0, selectAccount);
        }

        adapter = new AccountsAdapter2(getActivity(), accounts, false);
        // Suggestions filter after one typed character. The click and focus handlers open the full
        // list regardless.
        accountInput.setThreshold(1);
        accountInput.setAdapter(adapter);

        accountInput.setDropDownHeight(360);
        accountInput.setDropDownVerticalOffset(3);

        accountInput.setEnabled(true);

        accountInput.setOnClickListener(this::onAccountClick);
        accountInput.setOnFocusChangeListener(this::onAccountFocusChange);

        accountInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder at type -1 clears the field and starts AddAccountActivity with
                // request code 9995, whose result is handled in onActivityResult. Any other entry
                // is taken from the adapter at the clicked position.
                selectedAccount = accounts.get(position);
                if (selectedAccount.getAccountType() == -1) {
                    accountInput.setText("");
                    selectedAccount = null;
                    Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                    intent.putExtra("manual_account", 11);
                    intent.putExtra("get_result", true);
                    intent.putExtra("is_cash_bank_selection", true);
                    startActivityForResult(intent, 9995);
                } else {
                    selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
                }
                Utils.hideKeyboard(getActivity());
            }
        });
    }

    /**
     * After setupAccountInput the list holds at least the placeholder, so a click always opens the
     * drop-down.
     */
    private void onAccountClick(View v) {
        try {
            if (Utils.isObjNotNull(accounts) && accounts.size() > 0) {
                accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the drop-down whenever the field gains focus. After an account is created,
     * onActivityResult removes this listener.
     */
    private void onAccountFocusChange(View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(accounts) && accounts.size() > 0) {
                accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edit mode only; paymentLink must be non-null here. The account is matched by a
     * case-insensitive key comparison. If no account matches, selectedAccount stays null and
     * validation stops with select_bank.
     */
    private void fillFromPayment() {
        paymentDate = paymentLink.getDateOfPayment();
        dateText.setText(formatDate(paymentLink.getDateOfPayment()));
        accountInput.setText(paymentLink.getBankName());

        amountInput.setText(Utils.convertDoubleToStringEdit(settings.getCurrencyFormat(),
                paymentLink.getFullPaymentAmount(), 11));

        noteInput.setText(paymentLink.getNote());

        if (isReadOnly) {
            paymentNoText.setText("");
        } else {
            paymentNoText.setText(paymentLink.getPaymentNo());
        }

        // restore selectedAccount object
        for (int i = 0; i < accounts.size(); i++) {
            if (paymentLink.getUniqueKeyFKAccount().equalsIgnoreCase(accounts.get(i).getUniqueKeyOfAccount())) {
                selectedAccount = accounts.get(i);
                break;
            }
        }
    }


    /**
     * The header shows the transaction day as dd and the month as MMM. The payment number is the
     * prefix plus the currently stored number: a prefix of PR- and a number of 12 shows PR-12, and
     * a create-mode save then stores 13.
     */
    private void updateSummary() {
        dayText.setText(DateUtil.convertDateToStringForDisplay("dd", transactionDate));
        monthText.setText(DateUtil.convertDateToStringForDisplay("MMM", transactionDate));

        if (Utils.isObjNotNull(client)) {
            clientText.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
        } else {
            clientText.setText(R.string.unknown);
        }

        descriptionText.setText(reference);
        amountText.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), totalAmount,
                false));

        if (isReadOnly) {
            paymentNoText.setText("");
        } else {
            if (paymentType == TYPE_RECEIVE) {
                paymentNoText.setText(formatNo.getPaymentReceiveFormatName() + formatNo.getPaymentReceiveFormatNo());
            } else {
                paymentNoText.setText(formatNo.getPaymentGivenFormatName() + formatNo.getPaymentGivenFormatNo());
            }
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. For example, with
     * totalAmount 100, entering 120 fails with payment_receipt_exceed. In read-only mode, the
     * amount must also equal originalAmount.
     */
    private boolean validateInput() {
        String amount = amountInput.getText().toString().trim();

        double currentamount = Utils.convertStringToDouble(settings.getCurrencyFormat(), amountInput.getText().toString().trim(), 11);

        try {
            if (TextUtils.isEmpty(accountInput.getText().toString().trim()) || selectedAccount == null) {
                Utils.showToastMsg(getActivity(), getString(R.string.select_bank));
                return false;
            } else if (TextUtils.isEmpty(amount)) {
                Utils.showToastMsg(getActivity(), getString(R.string.enter_valid_amount));
                return false;
            } else if (Utils.convertStringToDouble(settings.getCurrencyFormat(), amount, 11) <= 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.invalid_payment_amount));
                return false;
            } else if (TextUtils.isEmpty(dateText.getText().toString().trim())) {
                Utils.showToastMsg(getActivity(), getString(R.string.select_valid_date));
                return false;
            } else if (currentamount > totalAmount) {
                Utils.showToastMsg(getActivity(), getString(R.string.payment_receipt_exceed));
                return false;
            } else if (isReadOnly && originalAmount != currentamount) {
                Utils.showToastMsg(getActivity(), getString(R.string.payment_cant_change_if_linked));
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Must be called before the dialog is shown. Account names are rewritten in place through
     * Utils.getAccountName. In edit mode the payment must be non-null, and its invoice amount is
     * added back to the total. For example, 40 outstanding plus an existing 60 gives 100, so the
     * payment can be saved again at its full value.
     */
    public void setData(List<AccountsEntity> accounts, ClientEntity client, String description, double total, Date date, double originalAmount,
                        PaymentLinkModel payment, int pos, int mode, int paymentType, PaymentLinkListener listener) {
        this.paymentLink = payment;
        this.transactionDate = date;
        this.index = pos;
        this.reference = description;
        this.paymentType = paymentType;
        this.client = client;
        this.originalAmount = originalAmount;
        int size = accounts.size();
        for (int i = 0; i < size; i++) {
            accounts.get(i).setNameOfAccount(Utils.getAccountName(AccountingApplication.getInstance().getApplicationContext(), accounts.get(i).getNameOfAccount()));
        }
        this.accounts = accounts;
        this.listener = listener;
        this.mode = mode;
        if (mode == MODE_EDIT) {
            this.totalAmount = total + payment.getInvoiceAmount();
        } else {
            this.totalAmount = total;
        }
    }

    /**
     * Created in setupAccountInput and refreshed after a new account is appended in
     * onActivityResult.
     */
    private AccountsAdapter2 adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request 9995 only. The new account is appended after the existing entries and
        // selected. setText with false leaves the suggestion list unfiltered. The focus listener
        // is then removed so that refocusing does not reopen the drop-down.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 9995:
                    AccountsEntity accountsEntity = (AccountsEntity) data.getSerializableExtra("account_data");
                    if (accountsEntity != null) {
                        accounts.add(accountsEntity);
                        adapter.notifyDataSetChanged();
                        selectedAccount = accountsEntity;
                        accountInput.setText(Utils.getAccountName(getActivity(),accountsEntity.getNameOfAccount()), false);
                        accountInput.setOnFocusChangeListener(null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCloseDialog:
                dialog.dismiss();
                break;
            case R.id.deleteButton:
                // Only reports the row index from setData. Removing the payment is left to the
                // listener.
                listener.onPaymentDeleted(index);
                dialog.dismiss();
                break;
            case R.id.saveButton:
                if (validateInput()) {
                    if (mode == MODE_CREATE) {
                        double amount = Utils.convertStringToDouble(settings.getCurrencyFormat(),amountInput.getText().toString().trim(), 11);
                        // The model keeps the number shown in paymentNoText, and the store
                        // receives the following number for the next payment. The JSON write runs
                        // off the main thread. The prefix is written back unchanged.
                        if (!isReadOnly) {
                            if (paymentType == TYPE_RECEIVE) {
                                String prefix = formatNo.getPaymentReceiveFormatName();
                                long n = formatNo.getPaymentReceiveFormatNo() + 1;
                                formatNo.setPaymentReceiveFormatName(prefix);
                                formatNo.setPaymentReceiveFormatNo(n);
                            } else {
                                String prefix = formatNo.getPaymentGivenFormatName();
                                long n = formatNo.getPaymentGivenFormatNo() + 1;
                                formatNo.setPaymentGivenFormatName(prefix);
                                formatNo.setPaymentGivenFormatNo(n);
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String formatJson = new Gson().toJson(PaymentEntryDialog.this.formatNo);
                                    store.updateTransactionNumber(formatJson, false);
                                }
                            }).start();
                        }

                        // Each new model gets fresh unique keys for its payment row and its link
                        // row.
                        PaymentLinkModel paymentLink = new PaymentLinkModel();
                        paymentLink.setBankName(accountInput.getText().toString().trim());
                        paymentLink.setNote(noteInput.getText().toString().trim());
                        paymentLink.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
                        paymentLink.setDateOfPayment(paymentDate);
                        paymentLink.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(getActivity(), "PaymentEntity"));
                        paymentLink.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
                        paymentLink.setPaymentNo(paymentNoText.getText().toString().trim());

                        // The full payment amount keeps what was entered, while the amount and
                        // invoice amount are capped at totalAmount. For example, a total of 100
                        // and an entry of 120 give a full amount of 120 and an amount and invoice
                        // amount of 100 each.
                        if (amount > totalAmount) {

                            paymentLink.setFullPaymentAmount(amount);
                            paymentLink.setAmount(Utils.roundOffByType(totalAmount, 11));
                            paymentLink.setInvoiceAmount(Utils.roundOffByType(totalAmount, 11));

                        } else {

                            paymentLink.setAmount(amount);
                            paymentLink.setFullPaymentAmount(Utils.roundOffByType(amount, 11));
                            paymentLink.setInvoiceAmount(Utils.roundOffByType(amount, 11));
                        }
                        Utils.hideKeyboard(getActivity());
                        listener.onPaymentCreated(paymentLink);
                        dialog.dismiss();

                    } else {
                        // Edit mode changes the model passed to setData in place and marks it
                        // newly created. It then applies the same capping as create mode, with
                        // every value rounded.
                        double amount = Utils.convertStringToDouble(settings.getCurrencyFormat(),amountInput.getText().toString().trim(), 11);
                        paymentLink.setBankName(accountInput.getText().toString().trim());
                        paymentLink.setNote(noteInput.getText().toString().trim());
                        paymentLink.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
                        paymentLink.setDateOfPayment(paymentDate);
                        paymentLink.setNewlyCreated(true);

                        if (amount > totalAmount) {

                            paymentLink.setFullPaymentAmount(Utils.roundOffByType(amount, 11));
                            paymentLink.setAmount(Utils.roundOffByType(totalAmount, 11));
                            paymentLink.setInvoiceAmount(Utils.roundOffByType(totalAmount, 11));

                        } else {

                            paymentLink.setAmount(Utils.roundOffByType(amount, 11));
                            paymentLink.setFullPaymentAmount(Utils.roundOffByType(amount, 11));
                            paymentLink.setInvoiceAmount(Utils.roundOffByType(amount, 11));
                        }
                        Utils.hideKeyboard(getActivity());
                        listener.onPaymentUpdated(paymentLink, index);
                        dialog.dismiss();

                    }
                }
                break;
            case R.id.dateText:
                // Passes the current date text, the settings, this fragment as the onDateSet
                // callback, and transactionDate.
                DatePickerFragment2 dateFragment = new DatePickerFragment2();
                dateFragment.initializeWithInvoiceDate(dateText.getText().toString().trim(), settings, this, transactionDate);
                dateFragment.show(getChildFragmentManager(), "TransactionalDatePickerDialog");
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If there is no activity, the method returns a null dialog. Because the dialog is not
        // cancelable, it closes only through the close icon, save, delete, or a missing-settings
        // result.
        context = getActivity();
        if (context != null) {
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_payment_link_v2);
            findViews();
            bindClickListeners();
            handler = new Handler();
            store = new FormatNoStore();
            // The store reads run off the main thread. View work is posted back through the
            // handler because views may only be changed on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    settings = store.getDeviceSettings();
                    formatNo = store.getFormatNoSettings();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (settings == null) {
                                dialog.dismiss();
                            } else {
                                initViews();
                            }
                        }
                    });
                }
            }).start();
        }

        return dialog;
    }

    /**
     * calendar.clear resets the time fields, so the payment date is midnight of the chosen day in
     * the default time zone. The month comes from DatePicker and is zero-based, as Calendar.MONTH
     * expects.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        paymentDate = calendar.getTime();
        dateText.setText(formatDate(calendar.getTime()));
    }

    /**
     * The position passed to update and delete is the index given to setData. Created payments
     * carry no index.
     */
    public interface PaymentLinkListener {
        void onPaymentCreated(PaymentLinkModel paymentLink);

        void onPaymentUpdated(PaymentLinkModel paymentLink, int pos);

        void onPaymentDeleted(int pos);
    }
}
