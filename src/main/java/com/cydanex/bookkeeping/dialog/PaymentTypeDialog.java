/*
 * Offers two choices, receive or give. A tap calls the matching PaymentTypeClick method when
 * initialization supplied a listener, then closes the dialog.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

public class PaymentTypeDialog extends DialogFragment {
    public static final String TAG = PaymentTypeDialog.class.getSimpleName();

    @BindView(R.id.payReceive) TextView payReceive;
    @BindView(R.id.payGiven) TextView payGiven;

    private Dialog dialog;
    private PaymentTypeClick paymentTypeClick;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog=new Dialog(requireContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment_type);
        ButterKnife.bind(this,dialog);
        payReceive.setOnClickListener(v -> {
            if(Utils.isObjNotNull(paymentTypeClick)){
                paymentTypeClick.onPayReceiveClick();
            }
            // The dismiss runs even without a listener, so a tap on either option always closes
            // the dialog.
            dialog.dismiss();
        });
        payGiven.setOnClickListener(v -> {
            if(Utils.isObjNotNull(paymentTypeClick)){
                paymentTypeClick.onPayGiveClick();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    public void initialization(PaymentTypeClick paymentTypeClick){
        this.paymentTypeClick=paymentTypeClick;
    }

    public interface PaymentTypeClick{
        void onPayReceiveClick();
        void onPayGiveClick();
    }
}
