/*
 * Edits one existing payment of an invoice. initialization hands in the payment, its list
 * position, the cash/bank accounts, the invoice header data, the device settings and an
 * IUpdatePayment callback, and onCreateDialog fills the header, the payment fields and the account
 * picker from them. The user can pick another account, retype the amount, edit the note, or open a
 * TransactionalDatePickerDialog whose result comes back through onDateSet. Update validates the
 * input, writes the edits into the same PaymentEntity and hands it back with its position, while
 * delete reports only the position.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The type update payment dialog.
 */
public class UpdatePaymentDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.displayMonthTv)
    TextView displayMonthTv;
    @BindView(R.id.displayDateTv)
    TextView displayDateTv;
    @BindView(R.id.clientNameTv)
    TextView clientNameTv;
    @BindView(R.id.invoiceNoDisplayTv)
    TextView invoiceNoDisplayTv;
    @BindView(R.id.totalAmountDisplayTv)
    TextView totalAmountDisplayTv;
    @BindView(R.id.selectCashBankTv)
    AutoCompleteTextView selectCashBankTv;
    @BindView(R.id.paymentAmountTv)
    DecimalEditText paymentAmountEdt;
    @BindView(R.id.paymentNotesEdt)
    EditText paymentNotesEdt;
    @BindView(R.id.paymentDateTv)
    TextView paymentDateTv;
    /**
     * Replaced by the caller's list in initialization. Both the adapter and the account lookup in
     * setPaymentDetails read that list.
     */
    private List<AccountsEntity> allCashBankList = new ArrayList<>();
    private Dialog dialog;
    private IUpdatePayment iUpdatePayment;
    private String invoiceNo;
    private double totalAmount;
    private Date invoiceDate;
    /**
     * This is the account the update writes into the payment. It is first taken from the payment's
     * stored account key, then replaced by any drop-down pick. It stays null when nothing matches
     * and nothing is picked, which blocks the update.
     */
    private AccountsEntity selectedAccountEntity;
    private ClientEntity selectedClient;
    private DeviceSettingEntity deviceSettingEntity;
    private PaymentEntity paymentEntity;
    /**
     * This is the separator the amount watcher accepts. It stays "." until initialization derives
     * it from the currency format.
     */
    private String decimalSeparator = ".";
    /**
     * Index of the payment in the caller's list, passed back unchanged to both callbacks.
     */
    private int position;
    /**
     * This date is saved on update. It starts as the stored payment date and changes only through
     * onDateSet.
     */
    private Date paymentDate;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // initialization must run first, because the helpers below read paymentEntity and
        // deviceSettingEntity directly.
        Context context = getContext();
        Objects.requireNonNull(context);
        dialog = new Dialog(context);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update_payment);
        // Binding has to precede the three fill-in calls, since they all use the bound views.
        ButterKnife.bind(this, dialog);
        setTitleDisplay();
        setPaymentDetails();
        setAutoCompleteAdapter();
        return dialog;
    }

    private void setAutoCompleteAdapter() {
        Context context = getActivity();
        Objects.requireNonNull(context);
        ArrayAdapter<AccountsEntity> arrayAdapter = new ArrayAdapter<>(context, R.layout.list_item_auto_complete_white, allCashBankList);
        selectCashBankTv.setThreshold(1);//will start working from first character
        selectCashBankTv.setAdapter(arrayAdapter);//setting the adapter data into the AutoCompleteTextView
        // Drop-down height and vertical offset are given in pixels.
        selectCashBankTv.setDropDownHeight(360);
        selectCashBankTv.setDropDownVerticalOffset(3);
        selectCashBankTv.setEnabled(true);
        // Both a tap and gaining focus open the whole list, so the user need not type first.
        // Neither does anything when the list is empty.
        selectCashBankTv.setOnClickListener(view -> {
            try {
                if (Utils.isObjNotNull(allCashBankList) && allCashBankList.size() > 0) {
                    selectCashBankTv.showDropDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        selectCashBankTv.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus && Utils.isObjNotNull(allCashBankList) && allCashBankList.size() > 0) {
                    selectCashBankTv.showDropDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The item is read from the adapter, not from allCashBankList, because after typing
        // filters the list, i is an index into the filtered items.
        selectCashBankTv.setOnItemClickListener((adapterView, view, i, l) -> selectedAccountEntity = (AccountsEntity) adapterView.getAdapter().getItem(i));

    }

    private void setPaymentDetails() {

        // The field shows the stored bank name. The account the update uses is looked up
        // separately below by key.
        paymentDate = paymentEntity.getDateOfPayment();
        paymentDateTv.setText(getDateText(paymentEntity.getDateOfPayment()));
        selectCashBankTv.setText(paymentEntity.getBankName());

        // The amount is written with the currency format and third argument that the update step
        // later uses to parse it back.
        paymentAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), paymentEntity.getAmount(), 11));
        paymentNotesEdt.setText(paymentEntity.getNote());

        // The first account whose key matches the payment's account key, ignoring case, becomes
        // the selection. With no match, selectedAccountEntity keeps its previous value.
        for (int i = 0; i < allCashBankList.size(); i++) {
            if (paymentEntity.getUniqueKeyFKAccount().equalsIgnoreCase(allCashBankList.get(i).getUniqueKeyOfAccount())) {
                selectedAccountEntity = allCashBankList.get(i);
                break;
            }
        }
        paymentAmountEdt.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before each edit, so the helper can compare it with the new
            // text.
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int count) {
                oldTextValue = text.toString();
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String textValue = text.toString();
                String result;
                // A non-null result replaces the typed text and the cursor moves to its end. A
                // null result keeps the text as typed.
                result = Utils.getValidArgumentsToEnter(textValue, oldTextValue, decimalSeparator);
                if (result != null) {
                    paymentAmountEdt.setText(result);
                    paymentAmountEdt.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void setTitleDisplay() {
        // The header shows the invoice date as a day number and a short month name, such as 05 and
        // Jan in an English locale.
        displayDateTv.setText(DateUtil.convertDateToStringForDisplay("dd", invoiceDate));
        displayMonthTv.setText(DateUtil.convertDateToStringForDisplay("MMM", invoiceDate));

        // Without a client, the header shows the not-available string instead of a name.
        if (Utils.isObjNotNull(selectedClient)) {
            clientNameTv.setText(selectedClient.getOrgName());
        } else {
            clientNameTv.setText(getString(R.string.not_available));
        }
        invoiceNoDisplayTv.setText(invoiceNo);

        totalAmountDisplayTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), totalAmount, false));
    }

    private String getDateText(Date date) {
        // Uses the device's date format, the same one TransactionalDatePickerDialog uses to parse
        // this text back when it opens.
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), date);
    }

    /**
     * On button click.
     *
     * @param view the view
     */
    @OnClick({R.id.deleteBtn, R.id.cancelBtn, R.id.updateBtn, R.id.paymentDateTv})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.deleteBtn:
                // Delete passes only the position back and leaves paymentEntity untouched.
                iUpdatePayment.onPaymentRemove(position);
                dialog.dismiss();
                break;
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.updateBtn:
                // If validation fails, the dialog stays open and a toast names what is missing.
                if (Utils.isObjNotNull(paymentEntity) && validatePaymentUpdate()) {
                    double amount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), paymentAmountEdt.getText().toString(), 11);
                    // The edits are written into the PaymentEntity object given to initialization,
                    // so that object has already changed when the callback receives it.
                    paymentEntity.setAmount(amount);
                    paymentEntity.setNote(paymentNotesEdt.getText().toString().trim());
                    paymentEntity.setUniqueKeyFKAccount(selectedAccountEntity.getUniqueKeyOfAccount());
                    paymentEntity.setBankName(selectedAccountEntity.getNameOfAccount());
                    paymentEntity.setDateOfPayment(paymentDate);
                    iUpdatePayment.onPaymentUpdate(paymentEntity, position);
                    dialog.dismiss();
                }
                break;
            case R.id.paymentDateTv:
                // Opens the picker at the date now shown. This fragment is the picker's listener,
                // so the chosen date arrives in onDateSet. Using the child fragment manager ties
                // the picker to this dialog's lifecycle.
                TransactionalDatePickerDialog datePickerDialog = new TransactionalDatePickerDialog();
                datePickerDialog.setDateListener(paymentDateTv.getText().toString().trim(), deviceSettingEntity, this);
                datePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. An account object must be set, the
     * account text must not have been cleared, and the amount must not be blank. The first two
     * checks show the same message.
     */
    private boolean validatePaymentUpdate() {

        if (!Utils.isObjNotNull(selectedAccountEntity)) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
            return false;
        } else if (TextUtils.isEmpty(selectCashBankTv.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
            return false;
        } else if (TextUtils.isEmpty(paymentAmountEdt.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
            return false;
        }
        return true;
    }

    /**
     * Initialization.
     *
     * @param invoiceDate         the invoice date
     * @param selectedClient      the selected client
     * @param invoiceNo           the invoice no
     * @param deviceSettingEntity the device setting entity
     * @param totalAmount         the total amount
     * @param allCashBankList     the all cash bank list
     * @param iUpdatePayment      the i update payment
     */
    public void initialization(PaymentEntity paymentEntity, int position, List<AccountsEntity> allCashBankList, ClientEntity selectedClient, String invoiceNo, DeviceSettingEntity deviceSettingEntity, Date invoiceDate, double totalAmount, IUpdatePayment iUpdatePayment) {
        // Call this before show. deviceSettingEntity must be non-null, because the decimal
        // separator is derived from it here.
        this.paymentEntity = paymentEntity;
        this.invoiceDate = invoiceDate;
        this.position = position;
        this.invoiceNo = invoiceNo;
        this.deviceSettingEntity = deviceSettingEntity;
        this.selectedClient = selectedClient;
        this.totalAmount = totalAmount;
        this.allCashBankList = allCashBankList;
        this.iUpdatePayment = iUpdatePayment;
        this.decimalSeparator = Utils.getdecimalSeparator(deviceSettingEntity.getCurrencyFormat());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() unsets every field, so the stored date is midnight of the picked day in the
        // calendar's time zone. The month arrives zero-based from DatePicker, so 0 stands for
        // January.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        paymentDate = calendar.getTime();
        paymentDateTv.setText(getDateText(calendar.getTime()));
    }

    /**
     * The interface Update payment.
     */
    public interface IUpdatePayment {
        /**
         * On payment remove.
         *
         * @param position the position
         */
        void onPaymentRemove(int position);

        /**
         * On payment update.
         *
         * @param paymentEntity the payment entity
         * @param position      the position
         */
        void onPaymentUpdate(PaymentEntity paymentEntity, int position);
    }


}
