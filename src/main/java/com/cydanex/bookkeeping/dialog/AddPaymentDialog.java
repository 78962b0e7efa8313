/*
 * Records a new payment against an invoice, or edits an existing one, inside a non-cancelable
 * dialog. The caller first calls initNewPayment or initExistingPayment, which stores the accounts,
 * amounts, mode, type and listener, and then shows the fragment. onCreateDialog binds the views
 * and starts DataLoader on a worker thread. DataLoader reads the device and format-number
 * settings, then posts setupViews to the UI thread, or dismisses the dialog if there are no
 * settings. Save validates the form and caps the invoice share at totalAmount. It then hands a
 * PaymentLinkModel to the listener and dismisses. For a new payment that is not partial, it also
 * bumps the receive or give counter and saves it in the background.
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

import app.adapters.AccountsAdapter2;
import app.accounting.account.FormatNoStore;
import com.cydanex.bookkeeping.dialog.TransactionalDatePickerDialog;

public class AddPaymentDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Mode values for the init methods. MODE_EDIT shows the delete button, fills the form from the
     * passed payment and adds that payment's invoice amount back into totalAmount.
     */
    public static int MODE_NEW = 101;
    public static int MODE_EDIT = 102;

    /**
     * Type values. TYPE_RECEIVE selects the receive counter; every other value uses the given
     * counter.
     */
    public static int TYPE_RECEIVE = 1;
    public static int TYPE_GIVE = 2;

    @BindView(R.id.displayMonthTv)
    TextView displayMonthTv;

    @BindView(R.id.displayDateTv)
    TextView displayDateTv;

    @BindView(R.id.invoiceNoDisplayTv)
    TextView invoiceNoDisplayTv;

    @BindView(R.id.totalAmountDisplayTv)
    TextView totalAmountDisplayTv;

    @BindView(R.id.clientNameTv)
    TextView clientNameTv;

    @BindView(R.id.selectCashBankTv)
    AutoCompleteTextView selectCashBankTv;

    @BindView(R.id.paymentAmountTv)
    DecimalEditText paymentAmountEdt;

    @BindView(R.id.paymentDateTv)
    TextView paymentDateTv;

    @BindView(R.id.paymentFormatNoTv)
    TextView paymentFormatNoTv;

    @BindView(R.id.paymentNotesEdt)
    EditText paymentNotesEdt;

    @BindView(R.id.saveBtn)
    Button saveBtn;

    @BindView(R.id.deleteBtn)
    Button deleteBtn;

    /**
     * Upper bound on the share of a payment applied to the invoice. In edit mode it includes the
     * edited payment's own share: a remaining 300 plus an invoice amount of 200 gives 500.
     */
    private double totalAmount;

    /**
     * Read only when partialPay is set; the entered amount must then equal it exactly.
     */
    private double expectedAmount;

    private int mode = MODE_NEW;

    private PaymentLinkModel payment;

    private String invoiceNo;

    private ClientEntity client;
    private Date paymentDate;
    /**
     * Holds the caller's list itself, not a copy. setupCashBankAdapter inserts into it and
     * onActivityResult appends to it.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Must be non-null for save to pass validation. It is set by picking from the dropdown, by
     * matching an edited payment's account, or by a newly added account.
     */
    private AccountsEntity selectedAccount;

    private PaymentActionListener listener;

    AccountsAdapter2 accountAdapter;

    /**
     * Passed back unchanged to updatePayment and deletePayment so the caller can find its row.
     */
    private int rowPosition;
    private Date displayDate;
    /**
     * Set only by initExistingPayment. When true, the payment number is blanked, the counter is
     * not bumped and the amount must equal expectedAmount.
     */
    private boolean partialPay = false;

    /**
     * Created in onCreateDialog; save, delete and cancel each close the dialog through it.
     */
    Dialog dialog;

    private int paymentType;

    /**
     * Null until DataLoader finishes. setupViews, validateInput and save all read it, so they only
     * run after loading.
     */
    DeviceSettingEntity deviceSetting;

    /**
     * Holds the prefix and counter pairs for receive and give numbers. It is read for the header
     * preview and mutated on save.
     */
    FormatNoEntity formatNo;

    FormatNoStore repository;

    /**
     * Defaults to "." until setupViews derives it from the currency format. The amount text
     * watcher uses it.
     */
    private String decimalSeparator = ".";
    /**
     * Created in onCreateDialog on the UI thread, so work posted to it by DataLoader runs there.
     */
    Handler uiHandler;

    Context context;

    /**
     * Callbacks the dialog fires from save or delete, each followed by dismissing the dialog.
     */
    public interface PaymentActionListener {
        void addPayment(PaymentLinkModel paymentModel);

        void updatePayment(PaymentLinkModel paymentModel, int rowPosition);

        void deletePayment(int rowPosition);
    }

    /**
     * Public no-argument constructor for fragment creation; data arrives through the init methods,
     * not arguments.
     */
    public AddPaymentDialog() {
    }

    /**
     * Runs on the UI thread once settings are loaded. It fills the header, fills or initialises
     * the payment fields, then attaches the amount filter and the account dropdown.
     */
    private void setupViews() {
        updateHeader();

        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        if (mode == MODE_EDIT) {
            deleteBtn.setVisibility(View.VISIBLE);
            saveBtn.setText(R.string.update);

            // Runs after updateHeader, so the stored payment number replaces the next-counter
            // preview. It also runs before the text watcher is attached, so the prefilled amount
            // is not filtered.
            loadExistingPayment();
            paymentAmountEdt.clearFocus();
        } else {
            // A new payment starts on the date DateUtil validates against the device settings,
            // shown in the configured format.
            paymentDate = DateUtil.getValidatedDate(deviceSetting);
            paymentDateTv.setText(formatDate(paymentDate));
            deleteBtn.setVisibility(View.GONE);
        }


        // Each change to the amount goes through Utils.getValidArgumentsToEnter with the text
        // before the change. A non-null result replaces the text and puts the cursor at the end;
        // null leaves the edit as typed.
        paymentAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every change so the helper can fall back to or compare with the
                // prior text.
                previousText = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (newText != null) {
                    paymentAmountEdt.setText(newText);
                    paymentAmountEdt.setSelection(newText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        setupCashBankAdapter();
    }

    /**
     * Builds the cash/bank dropdown. Index 0 is a sentinel entry with account type -1 whose
     * selection launches the add-account screen.
     */
    private void setupCashBankAdapter() {
        try {
            // first entry (account type -1) opens the add-account screen
            AccountsEntity addCashBankAcc = new AccountsEntity();
            addCashBankAcc.setAccountType(-1);
            addCashBankAcc.setNameOfAccount(getString(R.string.add_new_cash_bank_account));
            // The sentinel is inserted only when index 0 is not already a -1 entry. Because the
            // list is the caller's, reopening the dialog with the same list adds no second one.
            if (accounts.size() > 0) {
                if (accounts.get(0).getAccountType() != -1) {
                    accounts.add(0, addCashBankAcc);
                }
            } else {
                accounts.add(0, addCashBankAcc);
            }

            accountAdapter = new AccountsAdapter2(getActivity(), accounts, false);
            // A threshold of 1 starts filtering after one typed character. Height 360 and offset 3
            // are in pixels.
            selectCashBankTv.setThreshold(1);
            selectCashBankTv.setAdapter(accountAdapter);
            selectCashBankTv.setDropDownHeight(360);
            selectCashBankTv.setDropDownVerticalOffset(3);

            selectCashBankTv.setEnabled(true);

            // Opens the full list on tap, without typing. The list is never empty here because of
            // the sentinel.
            selectCashBankTv.setOnClickListener(v -> {
                try {
                    if (Utils.isObjNotNull(accounts) && accounts.size() > 0) {
                        selectCashBankTv.showDropDown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Focus also opens the list. onActivityResult removes this listener after an account
            // is added.
            selectCashBankTv.setOnFocusChangeListener((v, hasFocus) -> {
                try {
                    if (hasFocus && Utils.isObjNotNull(accounts) && accounts.size() > 0) {
                        selectCashBankTv.showDropDown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            selectCashBankTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                /**
                 * Callback method to be invoked when an item in this AdapterView has
                 * been clicked.
                 * <p>
                 * Implementers can call getItemAtPosition(position) if they need
                 * to access the data associated with the selected item.
                 *
                 * @param parent   The AdapterView where the click happened.
                 * @param view     The view within the AdapterView that was clicked (this
                 *                 will be a view provided by the adapter)
                 * @param position The position of the view in the adapter.
                 * @param id       The row id of the item that was clicked.
                 */
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    {
                        // The adapter's item is used rather than the list index, since filtering
                        // changes positions.
                        selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);

                        // Picking the sentinel clears the field and selection, then starts the
                        // add-account screen. Request code 9995 is matched in onActivityResult.
                        if (selectedAccount.getAccountType() == -1) {
                            selectCashBankTv.setText("");
                            selectedAccount = null;
                            Intent addAccountIntent = new Intent(getActivity(), AddAccountActivity.class);
                            addAccountIntent.putExtra("manual_account", 11);
                            addAccountIntent.putExtra("get_result", true);
                            addAccountIntent.putExtra("is_cash_bank_selection", true);
                            startActivityForResult(addAccountIntent, 9995);
                        } else {
                            selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
                            // A real account moves focus to the amount field with the keyboard
                            // open.
                            paymentAmountEdt.requestFocus();
                            Utils.openKeyboard(getActivity(), paymentAmountEdt);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * Returns an empty string when formatting fails. validateInput then treats the date as
     * missing.
     */
    private String formatDate(Date date) {
        try {
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Shows the payment's full amount, not its capped invoice share, so the user edits what was
     * actually paid.
     */
    private void loadExistingPayment() {
        paymentDate = payment.getDateOfPayment();
        paymentDateTv.setText(formatDate(payment.getDateOfPayment()));
        selectCashBankTv.setText(payment.getBankName());

        paymentAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), payment.getFullPaymentAmount(), 11));

        paymentNotesEdt.setText(payment.getNote());
        if (partialPay) {
            paymentFormatNoTv.setText("");
        } else {
            paymentFormatNoTv.setText(payment.getPaymentNo());
        }

        // Finds the stored account by case-insensitive unique key; the first match wins. With no
        // match selectedAccount stays null and save reports a missing account. On first display
        // this runs before the sentinel is inserted.
        for (int index = 0; index < accounts.size(); index++) {
            if (payment.getUniqueKeyFKAccount().equalsIgnoreCase(accounts.get(index).getUniqueKeyOfAccount())) {
                selectedAccount = accounts.get(index);
                break;
            }
        }
    }

    /**
     * Shows the day ("dd") and short month ("MMM") of displayDate, the client name or a
     * placeholder, the invoice number and totalAmount with currency.
     */
    private void updateHeader() {
        displayDateTv.setText(DateUtil.convertDateToStringForDisplay("dd", displayDate));
        displayMonthTv.setText(DateUtil.convertDateToStringForDisplay("MMM", displayDate));
        if (Utils.isObjNotNull(client)) {
            clientNameTv.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
        } else {
            clientNameTv.setText(R.string.not_available);
        }
        invoiceNoDisplayTv.setText(invoiceNo);
        totalAmountDisplayTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));

        if (partialPay) {
            paymentFormatNoTv.setText("");
        } else {
            // Previews the number as prefix plus the current counter; with prefix "PR-" and
            // counter 7 it shows "PR-7". Saving stores 8 and uses the displayed "PR-7" as the
            // payment number.
            if (paymentType == TYPE_RECEIVE) {
                paymentFormatNoTv.setText(formatNo.getPaymentReceiveFormatName() + formatNo.getPaymentReceiveFormatNo());
            } else {
                paymentFormatNoTv.setText(formatNo.getPaymentGivenFormatName() + formatNo.getPaymentGivenFormatNo());
            }
        }

    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. The order is:
     * account chosen and named, amount present, amount above zero, date present, then for partial
     * pay an exact match with expectedAmount.
     */
    private boolean validateInput() {
        String amountStr = paymentAmountEdt.getText().toString().trim();
        double amountVal = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmountEdt.getText().toString().trim(), 11);
        try {
            if (TextUtils.isEmpty(selectCashBankTv.getText().toString().trim()) || selectedAccount == null) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
                return false;
            } else if (TextUtils.isEmpty(amountStr)) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
                return false;
            } else if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amountStr, 11) <= 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.amount_for_payment_zero));
                return false;

            } else if (TextUtils.isEmpty(paymentDateTv.getText().toString().trim())) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_payment_date));
                return false;
            } else {
                // Exact double comparison: with expectedAmount 150.0, entering 149.99 is rejected.
                if (partialPay) {
                    if (expectedAmount != amountVal) {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_supplier_not_selected_partial_pay));
                        return false;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Must be called before the dialog is shown. It rewrites each account's name in place through
     * Utils.getAccountName, on the caller's objects. In edit mode the model must be non-null,
     * since its invoice amount is added to totalAmount.
     */
    public void initNewPayment(List<AccountsEntity> accounts, ClientEntity client, String invoiceNo, double totalAmount,
                               Date displayDate, double expectedAmount, PaymentLinkModel model, int rowPosition, int mode, int type,
                               PaymentActionListener listener) {
        this.payment = model;
        this.displayDate = displayDate;
        this.rowPosition = rowPosition;
        this.invoiceNo = invoiceNo;
        this.paymentType = type;
        this.client = client;
        this.expectedAmount = expectedAmount;
        int size = accounts.size();
        for (int index = 0; index < size; index++) {
            accounts.get(index).setNameOfAccount(Utils.getAccountName(AccountingApplication.getInstance().getApplicationContext(), accounts.get(index).getNameOfAccount()));
        }
        this.accounts = accounts;
        this.listener = listener;
        this.mode = mode;
        if (mode == MODE_EDIT) {
            this.totalAmount = totalAmount + payment.getInvoiceAmount();
        } else {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * Same as initNewPayment but without a client, so the header shows the placeholder. It also
     * sets partialPay, which changes numbering and validation.
     */
    public void initExistingPayment(List<AccountsEntity> accounts, boolean partialPay, String invoiceNo, double totalAmount,
                                    Date displayDate, double expectedAmount, PaymentLinkModel model, int rowPosition,
                                    int mode, int type, PaymentActionListener listener) {
        this.payment = model;
        this.displayDate = displayDate;
        this.rowPosition = rowPosition;
        this.invoiceNo = invoiceNo;
        this.partialPay = partialPay;
        this.client = null;
        this.expectedAmount = expectedAmount;
        int size = accounts.size();
        for (int index = 0; index < size; index++) {
            accounts.get(index).setNameOfAccount(Utils.getAccountName(AccountingApplication.getInstance().getApplicationContext(), accounts.get(index).getNameOfAccount()));
        }
        this.accounts = accounts;
        this.listener = listener;
        this.paymentType = type;
        this.mode = mode;
        if (mode == MODE_EDIT) {
            this.totalAmount = totalAmount + payment.getInvoiceAmount();
        } else {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * Handles the add-account result (9995). The new account is appended, shown and selected.
     * Passing false to setText skips filtering so the dropdown does not pop up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            //Result from Add Cash Bank type account

            if (requestCode == 9995) {
                AccountsEntity accData = (AccountsEntity) data.getSerializableExtra("account_data");
                if (accData != null) {
                    accounts.add(accData);
                    accountAdapter.notifyDataSetChanged();
                    selectedAccount = accData;
                    selectCashBankTv.setText(Utils.getAccountName(getActivity(), accData.getNameOfAccount()), false);
                    // Stops focus from reopening the dropdown once an account has been chosen this
                    // way.
                    selectCashBankTv.setOnFocusChangeListener(null);
                }
            }
        }

    }

    /**
     * Dispatches every bound click: save, delete, cancel and the date field.
     */
    @OnClick({R.id.saveBtn, R.id.deleteBtn, R.id.paymentDateTv, R.id.cancelBtn})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.saveBtn:
                if (validateInput()) {
                    if (mode == MODE_NEW) {
                        double amount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmountEdt.getText().toString().trim(), 11);
                        // Only full payments consume a number. The prefix is written back
                        // unchanged, the counter rises by one, and the whole object is saved as
                        // JSON on a worker thread without waiting.
                        if (!partialPay) {
                            if (paymentType == TYPE_RECEIVE) {
                                String newPrePrefix = formatNo.getPaymentReceiveFormatName();
                                long newCount = formatNo.getPaymentReceiveFormatNo() + 1;
                                formatNo.setPaymentReceiveFormatName(newPrePrefix);
                                formatNo.setPaymentReceiveFormatNo(newCount);
                            } else {
                                String newPrePrefix = formatNo.getPaymentGivenFormatName();
                                long newCount = formatNo.getPaymentGivenFormatNo() + 1;
                                formatNo.setPaymentGivenFormatName(newPrePrefix);
                                formatNo.setPaymentGivenFormatNo(newCount);
                            }

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    repository.updateTransactionNumber(new Gson().toJson(formatNo), false);
                                }
                            }).start();
                        }

                        PaymentLinkModel paymentLinkModel = new PaymentLinkModel();

                        paymentLinkModel.setBankName(selectCashBankTv.getText().toString().trim());
                        paymentLinkModel.setNote(paymentNotesEdt.getText().toString().trim());
                        paymentLinkModel.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());

                        paymentLinkModel.setDateOfPayment(paymentDate);

                        // A new payment gets fresh unique keys for its payment row and its link
                        // row. Its number is the previewed text.
                        paymentLinkModel.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(getActivity(), "PaymentEntity"));
                        paymentLinkModel.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
                        paymentLinkModel.setPaymentNo(paymentFormatNoTv.getText().toString().trim());

                        // Caps the invoice share at totalAmount. With totalAmount 500, entering
                        // 650 gives full amount 650 and amount and invoice amount 500; entering
                        // 300 gives 300 for all three.
                        if (amount > totalAmount) {
                            paymentLinkModel.setFullPaymentAmount(amount);
                            paymentLinkModel.setAmount(Utils.roundOffByType(totalAmount, 11));
                            paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(totalAmount, 11));
                        } else {
                            paymentLinkModel.setAmount(amount);
                            paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(amount, 11));
                            paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(amount, 11));
                        }

                        Utils.hideKeyboard(getActivity());
                        listener.addPayment(paymentLinkModel);
                        dialog.dismiss();
                    } else {
                        // Edit mode updates the passed model in place, keeping its keys and
                        // payment number, and flags it as newly created before handing it back.
                        double amount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmountEdt.getText().toString().trim(), 11);

                        payment.setBankName(selectCashBankTv.getText().toString().trim());
                        payment.setNote(paymentNotesEdt.getText().toString().trim());
                        payment.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());

                        payment.setDateOfPayment(paymentDate);
                        payment.setNewlyCreated(true);

                        // Same cap as for a new payment, but all three values are rounded.
                        if (amount > totalAmount) {
                            payment.setFullPaymentAmount(Utils.roundOffByType(amount, 11));
                            payment.setAmount(Utils.roundOffByType(totalAmount, 11));
                            payment.setInvoiceAmount(Utils.roundOffByType(totalAmount, 11));
                        } else {
                            payment.setAmount(Utils.roundOffByType(amount, 11));
                            payment.setFullPaymentAmount(Utils.roundOffByType(amount, 11));
                            payment.setInvoiceAmount(Utils.roundOffByType(amount, 11));
                        }
                        Utils.hideKeyboard(getActivity());
                        listener.updatePayment(payment, rowPosition);
                        dialog.dismiss();
                    }
                }
                break;

            case R.id.deleteBtn:
                // Deletion passes only the row position; the model is not touched.
                listener.deletePayment(rowPosition);
                dialog.dismiss();
                break;

            case R.id.cancelBtn:
                dialog.dismiss();
                break;

            case R.id.paymentDateTv:
                // Opens the date picker seeded with the shown date and this dialog as date
                // listener, so the choice arrives in onDateSet.
                TransactionalDatePickerDialog transDatePickerDialog = new TransactionalDatePickerDialog();
                transDatePickerDialog.setDateListener(paymentDateTv.getText().toString().trim(), deviceSetting, this);
                transDatePickerDialog.show(getChildFragmentManager(), "TransactionalDatePickerDialog");
                break;

            default:
                break;
        }
    }

    /**
     * Returns null when there is no activity. Otherwise the dialog is transparent, untitled and
     * not cancelable, so only the buttons or a failed settings load close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();

        if (context != null) {
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_add_payment);
            // Binds the @BindView fields before the loader can post setupViews, which uses them.
            ButterKnife.bind(this, dialog);

            uiHandler = new Handler();
            // The repository must exist before DataLoader starts, since the loader reads from it.
            repository = new FormatNoStore();
            new Thread(new DataLoader(this)).start();
        }

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Clearing the calendar zeroes the time fields, so the date is midnight in the default
        // time zone. The picker's month is zero-based, like Calendar.MONTH.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        paymentDate = calendar.getTime();
        paymentDateTv.setText(formatDate(calendar.getTime()));
    }

    // Loads settings in the background, then sets up the views on the UI thread
    class DataLoader implements Runnable {

        /**
         * The dialog whose settings fields are filled and whose views are set up once loading
         * ends.
         */
        final AddPaymentDialog owner;

        DataLoader(AddPaymentDialog owner) {
            this.owner = owner;
        }

        /**
         * Both settings are read on the worker thread, then the result is posted to the UI
         * handler.
         */
        @Override
        public void run() {
            owner.deviceSetting = owner.repository.getDeviceSettings();
            owner.formatNo = owner.repository.getFormatNoSettings();

            owner.uiHandler.post(this::onDataLoaded);
        }

        /**
         * Without device settings the form cannot be formatted or validated, so the dialog closes
         * instead.
         */
        private void onDataLoaded() {
            if (owner.deviceSetting == null) {
                owner.dialog.dismiss();
            } else {
                owner.setupViews();
            }
        }
    }
}
