/*
 * Dialog fragment for entering a payment amount against one account: it shows the account name,
 * pre-fills an amount, checks the entry against the pending amount and hands a PaymentLinkModel
 * back through RecordPaymentListener. configure must run before the dialog is created; it stores
 * the account, the existing link, the limits and the mode, and picks the decimal separator from
 * the currency format. When mode equals PaymentEntryDialog2.TYPE_NEW, Save builds a new link with
 * fresh keys and Remove is hidden. Otherwise Save updates the given link in place and Remove
 * reports the position to the listener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.Date;
import java.util.Objects;

public class RecordPaymentDialog extends DialogFragment {

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel_payment:
                    onCancel(v);
                    break;

                case R.id.btn_remove_payment:
                    onRemove(v);
                    break;

                case R.id.btn_save_payment:
                    onSave(v);
                    break;

            }
        }
    };

    // Private members variables
    private RecordPaymentListener listener;

    private TextView accountNameView;
    private DecimalEditText amountField;
    private Button cancelButton, removeButton, saveButton;

    private AccountsEntity account;
    private PaymentLinkModel paymentLink;

    /**
     * Upper bound for the entered amount in validateInput, raised by populateFields when the
     * account already carries an amount.
     */
    private double pendingAmount = 0;
    private double amountDue = 0;
    private int mode = 101;
    private int position = 0;
    private DeviceSettingEntity deviceSettings;
    /**
     * Set in configure from the currency format and used by the amount watcher to judge each edit.
     */
    private String decimalSeparator = ".";
    private Context context;
    private Dialog dialog;

    public RecordPaymentDialog() {
    }

    /**
     * Populates the view.
     */
    private void populateFields() {
        // With no account nothing is shown. An account amount of 0 pre-fills the pending amount;
        // otherwise the account's own amount is shown and added to pendingAmount, so with pending
        // 100 and account amount 40 the field shows 40 and up to 140 is accepted.
        if (Utils.isObjNotNull(account)) {
            accountNameView.setText(account.getNameOfAccount());

            // setting the default amount
            // else the user given amount
            if (account.getAmount() == 0) {
                amountField.setText(
                        Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(),
                                pendingAmount, 11));
            } else {
                amountField.setText(
                        Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(),
                                account.getAmount(), 11));
                pendingAmount += account.getAmount();
            }
        }
    }

    /**
     * Attach the listener to format the amount and get the value.
     */
    private void attachAmountWatcher() {
        // previousText holds the text before each edit; getValidArgumentsToEnter returns a
        // replacement when the edit must be corrected, or null to keep it. Writing the replacement
        // back runs this watcher again, and the cursor is moved to the end.
        amountField.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i,
                                          int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String value = s.toString();
                String calcValue = Utils.getValidArgumentsToEnter(value,
                        previousText, decimalSeparator);
                if (calcValue != null) {
                    // setting the text back on the view
                    amountField.setText(calcValue);
                    amountField.setSelection(calcValue.length());
                }
            }
        });
    }

    private void onCancel(View view) {
        dialog.dismiss();
    }

    /**
     * Only the position is reported; the listener decides what removing the link means.
     */
    private void onRemove(View view) {
        listener.onRemoveLink(position);
        dialog.dismiss();
    }

    /**
     * Called when the user clicks the save button.
     */
    private void onSave(View view) {
        // The amount is parsed with the device currency format and rounded with roundOffByType
        // using type 11; the same value is written as amount, full payment amount and invoice
        // amount.
        if (validateInput()) {
            if (mode == PaymentEntryDialog2.TYPE_NEW) {
                double amount = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(),
                        amountField.getText().toString().trim(), 11);

                // A new link gets fresh payment and link keys from getUniquekeyForTableRowId, an
                // empty note and the current date and time.
                PaymentLinkModel linkModel = new PaymentLinkModel();
                linkModel.setBankName(account.getNameOfAccount());
                linkModel.setNote("");
                linkModel.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());
                linkModel.setDateOfPayment(new Date());
                linkModel.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(getActivity(), "PaymentEntity"));
                linkModel.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
                linkModel.setAmount(
                        Utils.roundOffByType(
                                amount,
                                11));
                linkModel.setFullPaymentAmount(
                        Utils.roundOffByType(
                                amount,
                                11));
                linkModel.setInvoiceAmount(
                        Utils.roundOffByType(
                                amount,
                                11));

                Utils.hideKeyboard(getActivity());

                listener.onNewPayment(linkModel);

                dialog.dismiss();
            } else {
                // In any other mode the given paymentLink object itself is changed and marked
                // newly created before being passed back with its position; if no link was given,
                // Save does nothing.
                if (Utils.isObjNotNull(paymentLink)) {

                    double amount = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(),
                            amountField.getText().toString().trim(), 11);

                    paymentLink.setBankName(account.getNameOfAccount());
                    paymentLink.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());
                    paymentLink.setDateOfPayment(new Date());
                    paymentLink.setNewlyCreated(true);
                    paymentLink.setAmount(
                            Utils.roundOffByType(
                                    amount,
                                    11));
                    paymentLink.setFullPaymentAmount(Utils.roundOffByType(
                            amount,
                            11));
                    paymentLink.setInvoiceAmount(Utils.roundOffByType(
                            amount,
                            11));

                    Utils.hideKeyboard(getActivity());

                    listener.onPaymentUpdated(position, paymentLink);

                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Validate the user input for the amount.
     *
     * @return true if value is valid.
     */
    private boolean validateInput() {
        // Checks run in order: an account must be set, the text must be non-empty, and the parsed
        // value must be above zero and not above pendingAmount. With pendingAmount 140, an entry
        // of 150 is refused and 140 is accepted.
        String amountStr = amountField.getText().toString().trim();
        double amount = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(),
                amountField.getText().toString().trim(), 11);

        try {
            if (account == null) {
                Utils.showToastMsg(context,
                        getString(R.string.error_enter_payment_mode));
                return false;
            }

            // Invalid amount.
            if (TextUtils.isEmpty(amountStr)) {
                Utils.showToastMsg(context,
                        getString(R.string.error_enter_payment));
                return false;
            } else if (Utils.convertStringToDouble(
                    deviceSettings.getCurrencyFormat(), amountStr,
                    11) <= 0) {
                Utils.showToastMsg(context,
                        getString(R.string.error_payment_should_be_greater));
                return false;
            } else if (amount > pendingAmount) {
                Utils.showToastMsg(context,
                        getString(R.string.error_payment_pending_amount));
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Values are kept only in fields, so this must be called before the fragment shows its dialog.
     */
    public void configure(int position, AccountsEntity account, PaymentLinkModel paymentLink,
                          DeviceSettingEntity pSettings, double pendingAmount,
                          double amountDue, RecordPaymentListener listener,
                          int mode) {
        this.position = position;
        this.account = account;
        this.paymentLink = paymentLink;
        this.deviceSettings = pSettings;
        this.pendingAmount = pendingAmount;
        this.amountDue = amountDue;
        this.mode = mode;
        this.listener = listener;

        // Falls back to the application's device settings when none is given, since the separator
        // here and all amount formatting need them.
        if (deviceSettings == null)
            deviceSettings = AccountingApplication.getInstance().getDeviceSetting();

        decimalSeparator = Utils.getdecimalSeparator(deviceSettings.getCurrencyFormat());
    }

    private void findViews() {
        accountNameView = dialog.findViewById(R.id.tv_payment_account_name);
        amountField = dialog.findViewById(R.id.et_payment_amount);
        cancelButton = dialog.findViewById(R.id.btn_cancel_payment);
        removeButton = dialog.findViewById(R.id.btn_remove_payment);
        saveButton = dialog.findViewById(R.id.btn_save_payment);
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(clickListener);
        removeButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        // Recreated by the system without what configure gave it: close at once
        if (listener == null) dismissAllowingStateLoss();
        // Without an activity no dialog is built and the null dialog field is returned.
        if (Utils.isObjNotNull(context)) {
            dialog = new Dialog(context);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only Cancel, Remove or a successful Save closes it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_record_payment);

            // Populate the view.
            findViews();

            // Runs before attachAmountWatcher, so the pre-filled amount is not passed through the
            // watcher's correction.
            populateFields();

            bindClickListeners();

            attachAmountWatcher();

            if (mode == PaymentEntryDialog2.TYPE_NEW) {
                removeButton.setVisibility(View.GONE);
            } else {
                removeButton.setVisibility(View.VISIBLE);
            }
        }

        return dialog;
    }

    /**
     * onRemoveLink and onPaymentUpdated receive the position given to configure, and onNewPayment
     * receives a freshly built link.
     */
    public interface RecordPaymentListener {
        void onRemoveLink(int position);

        void onNewPayment(PaymentLinkModel linkModel);

        void onPaymentUpdated(int position, PaymentLinkModel linkModel);
    }
}
