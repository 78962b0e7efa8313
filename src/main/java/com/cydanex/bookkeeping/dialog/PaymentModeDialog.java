/*
 * Shows a two-choice dialog, paying against an invoice or as a lump sum, and reports the choice
 * through PaymentModeListener before closing. setListener must be called before the user can tap
 * an option. The two option layouts are filled by ButterKnife in onCreateDialog and given click
 * handlers right after.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class PaymentModeDialog extends DialogFragment {

    private PaymentModeListener listener;
    private Dialog dialog;

    public void setListener(PaymentModeListener listener) {
        this.listener = listener;
    }

    public interface PaymentModeListener {
        void onPayAgainstInvoice();
        void onPayLumpSum();
    }


    @BindView(R.id.payAgainstInvoice)
    LinearLayout payAgainstInvoice;
    @BindView(R.id.payLumpSum)
    LinearLayout payLumpSum;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        Window window = dialog.getWindow();
        // Fails fast if the dialog has no window, before the transparent background is applied.
        Objects.requireNonNull(window)
                .setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment_mode);

        ButterKnife.bind(this, dialog);

        payAgainstInvoice.setOnClickListener(this::handlePayAgainstInvoice);
        payLumpSum.setOnClickListener(this::handlePayLumpSum);

        return dialog;
    }

    private void handlePayAgainstInvoice(View view) {
        // The listener runs before dismiss, while the dialog is still showing; a null listener
        // throws here and the dialog stays open.
        listener.onPayAgainstInvoice();
        dialog.dismiss();
    }


    private void handlePayLumpSum(View view) {
        // Unlike the invoice path, any exception from the listener or from dismiss is printed and
        // sent to Crashlytics. If the listener throws, dismiss is skipped and the dialog stays
        // open.
        try {
            listener.onPayLumpSum();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
