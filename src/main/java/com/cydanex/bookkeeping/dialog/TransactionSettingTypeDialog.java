/*
 * Shows a small dialog offering two ways to change the transaction number setting. One option
 * reports a one-time change and the other a reset, each through the TransactionNoTypeClick
 * callback. Either tap then closes the dialog.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

/**
 * Dialog to Set Transaction Number Type
 */
public class TransactionSettingTypeDialog extends DialogFragment {

    public static final String TAG = TransactionSettingTypeDialog.class.getSimpleName();

    @BindView(R.id.oneTimeChange)
    TextView oneTimeChange;
    @BindView(R.id.resetTransactionSetting)
    TextView resetTransactionSetting;
    private Dialog dialog;
    private TransactionNoTypeClick transactionNoTypeClick;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Context context = getContext();
        Objects.requireNonNull(context);
        dialog = new Dialog(context);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_transaction_setting_type);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // dialog's content.
        ButterKnife.bind(this, dialog);

        oneTimeChange.setOnClickListener(view -> {
            // The callback is optional. If initialization was never called, a tap only closes the
            // dialog.
            if (Utils.isObjNotNull(transactionNoTypeClick))
                transactionNoTypeClick.oneTimeTransaction();
            dialog.dismiss();
        });

        resetTransactionSetting.setOnClickListener(view -> {
            if (Utils.isObjNotNull(transactionNoTypeClick))
                transactionNoTypeClick.resetTransactionSetting();
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Call this before the dialog is shown. The listener is kept only in this field, so a fragment
     * recreated by the system has none.
     */
    public void initialization(TransactionNoTypeClick transactionNoTypeClick) {
        this.transactionNoTypeClick = transactionNoTypeClick;
    }

    public interface TransactionNoTypeClick {
        void oneTimeTransaction();

        void resetTransactionSetting();
    }

}
