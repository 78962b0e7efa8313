/*
 * Edits a format number: the field starts with the text given to initialization, and on save the
 * text is split by Utils.getNumber and Utils.getFormatPattern into a pattern and a number passed
 * to FormatNoListenerInterface. initialization must run before the dialog is created, because
 * onCreateDialog reads transactionName once to fill the field. Blank input is rejected by isValid
 * with a toast and leaves the dialog open; cancel closes without a callback.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

public class FormatNoDialog extends DialogFragment {

    public static final String TAG = FormatNoDialog.class.getSimpleName();
    @BindView(R.id.dialogFormatNoEdt)
    EditText dialogFormatNoEdt;
    @BindView(R.id.dialogFormatSave)
    Button dialogFormatSave;
    @BindView(R.id.dialogFormatCancel)
    Button dialogFormatCancel;

    private FormatNoListenerInterface formatNoListenerInterface;
    private Dialog dialog;

    /**
     * Starts empty so the field is blank when initialization was not called.
     */
    private String transactionName = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_format_no);

        ButterKnife.bind(FormatNoDialog.this, dialog);

        dialogFormatNoEdt.setText(transactionName);
        // Places the cursor after the trimmed text so typing continues at the end of the prefilled
        // value.
        dialogFormatNoEdt.setSelection(dialogFormatNoEdt.getText().toString().trim().length());

        dialogFormatSave.setOnClickListener((View v) -> {
            if (isValid()) {
                setFormatNo();
            }
        });

        dialogFormatCancel.setOnClickListener((View view) -> {
            dialog.dismiss();
        });

        return dialog;
    }

    private void setFormatNo() {
        String str = dialogFormatNoEdt.getText().toString().trim();
        if (Utils.isStringNotNull(str)) {
            String transactionNoStr = Utils.getNumber(str).toString();
            String formatePattern = Utils.getFormatPattern(str);
            long transactionNo = 0;
            // A blank number string leaves transactionNo at 0, which the next check raises to 1; a
            // number string of "0" also becomes 1, while "42" stays 42.
            if (Utils.isStringNotNull(transactionNoStr)) {
                transactionNo = Long.parseLong(transactionNoStr);
            }

            // Numbering starts at 1 when no number is given.
            if (transactionNo == 0) {
                transactionNo = 1;
            }

            // The listener gets the pattern and number before the dialog closes; with no listener
            // the dialog still closes.
            if (formatNoListenerInterface != null)
                formatNoListenerInterface.onOneTimeTransactionNoChange(formatePattern, transactionNo);

            dialog.dismiss();
        }
    }

    public void initialization(String transactionName, FormatNoListenerInterface formatNoListenerInterface) {
        this.formatNoListenerInterface = formatNoListenerInterface;
        this.transactionName = transactionName;
    }

    private boolean isValid() {
        String fromNo = dialogFormatNoEdt.getText().toString().trim();

        if (!Utils.isStringNotNull(fromNo)) {
            Utils.showToastMsg(getContext(), "Please Enter Format No.");
            return false;
        } else {
            return true;
        }
    }

    public interface FormatNoListenerInterface {
        void onOneTimeTransactionNoChange(String formatePattern, long transactionNo);
    }
}
