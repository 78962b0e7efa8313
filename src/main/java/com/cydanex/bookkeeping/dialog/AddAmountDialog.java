/*
 * Dialog for entering one amount, with live input filtering and two optional upper limits.
 * initialization supplies the listener, a row position echoed back to it, both limits and the
 * device settings. onCreateDialog reads those settings right away to pick the decimal separator,
 * so initialization must come first. On Done the text is parsed using the currency format, checked
 * against each limit (-1 turns a check off), and on success it is reported with the position
 * before the dialog closes.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.Objects;

public class AddAmountDialog extends DialogFragment {
    public static final String TAG = AddAmountDialog.class.getSimpleName();
    @BindView(R.id.cancelClick)
    Button cancelClick;
    @BindView(R.id.doneClick)
    Button doneClick;
    @BindView(R.id.dialogAmountEdt)
    DecimalEditText dialogAmountEdt;
    /**
     * Not used here except to pass it back in onAddAmountClick, so the caller knows which row the
     * amount is for.
     */
    private int positionToUpdate = -1;
    private IAmountAdd iAmountAdd;
    private Dialog dialog;
    private String decimalSeparator = ".";
    /**
     * In this declaration only paymentLimited gets -1 and maximumAllowedAmount starts at 0.0;
     * initialization overwrites both.
     */
    private double maximumAllowedAmount, paymentLimited = -1;
    private DeviceSettingEntity deviceSettingEntity;


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(Objects.requireNonNull(getContext()));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_add_amount);
        ButterKnife.bind(this, dialog);
        // The separator follows the device's currency format, so the input filter accepts the
        // matching decimal mark.
        decimalSeparator = Utils.getdecimalSeparator(deviceSettingEntity.getCurrencyFormat());

        /* This will return only a valid integer and decimal, will erase other unnecessary data*/
        dialogAmountEdt.addTextChangedListener(new TextWatcher() {
            // Captured before each edit so the validator can compare the new text against the
            // previous valid text.
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result means the text must be replaced: it is written back and the
                // cursor moved to the end. A null result leaves the user's edit as typed.
                String output = Utils.getValidArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator);
                if (output != null) {
                    dialogAmountEdt.setText(output);
                    dialogAmountEdt.setSelection(output.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        doneClick.setOnClickListener(v -> {
            String valueToSend = dialogAmountEdt.getText().toString().trim();
            if (!TextUtils.isEmpty(valueToSend)) {
                // Parsing uses the same currency format that chose the separator, so text like
                // "12,50" is read with the correct decimal mark.
                double value = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), valueToSend, 11);
                // Example: max 500 and payment limit 200. An input of 600 fails here and shows
                // msg_validate_amount, while 300 passes here but exceeds 200 below and shows
                // msg_validate_payment_amount. An input of 150 is reported. The dialog stays open
                // on either error.
                if ((maximumAllowedAmount == -1 || value <= maximumAllowedAmount)) {
                    if (paymentLimited == -1) {
                        iAmountAdd.onAddAmountClick(value, positionToUpdate);
                        dialog.dismiss();
                    } else {
                        if (paymentLimited < value) {
                            Utils.showToastMsg(getContext(), getString(R.string.msg_validate_payment_amount));
                        } else {
                            iAmountAdd.onAddAmountClick(value, positionToUpdate);
                            dialog.dismiss();
                        }
                    }
                } else {
                    Utils.showToastMsg(getContext(), getString(R.string.msg_validate_amount));
                }

            } else {
                // Input that is empty or only spaces is rejected before any parsing.
                Utils.showToastMsg(getContext(), getString(R.string.please_enter_amount));
            }
        });
        cancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public interface IAmountAdd {
        void onAddAmountClick(double amountPaidValue, int positionToUpdate);
    }

    /**
     * Pass -1 for max or paidLimited to turn off that limit; any other value is an inclusive upper
     * bound on the entered amount.
     */
    public void initialization(IAmountAdd iAmountAdd, int positionToUpdate, double max, double paidLimited, DeviceSettingEntity deviceSettingEntity) {
        this.iAmountAdd = iAmountAdd;
        this.positionToUpdate = positionToUpdate;
        this.maximumAllowedAmount = max;
        this.deviceSettingEntity = deviceSettingEntity;
        this.paymentLimited = paidLimited;
    }
}
