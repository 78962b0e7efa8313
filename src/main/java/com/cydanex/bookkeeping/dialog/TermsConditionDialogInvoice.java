/*
 * Edits one terms text for a sales document through the terms layout, with the default checkbox
 * hidden. setData gives the starting text (null for none), a position and an
 * OnSalesTermsAndConditionListener. Done and Delete pass the dialog to runnables on a new Thread.
 * saveTerms dismisses the dialog and posts the text to the listener's onDoneClick, or posts a path
 * that ends in a toast when the text is empty. notifyTermsRemoved reports a deletion through
 * onDeleteClick.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.utilities.Utils;

import com.cydanex.bookkeeping.viewInterfaces.OnSalesTermsAndConditionListener;

import java.util.Objects;

import functions.InvoiceDeleteTermsRunnable;
import functions.InvoiceNotifyTermsSavedRunnable;
import functions.InvoiceSaveTermsRunnable;
import functions.InvoiceShowTermsRequiredMessageRunnable;
import functions.InvoiceShowTermsRequiredToastRunnable;

public class TermsConditionDialogInvoice extends androidx.fragment.app.DialogFragment {

    @BindView(R.id.deleteBtn)
    Button deleteBtn;
    @BindView(R.id.termsConditionTv)
    TextView termsConditionTv;
    @BindView(R.id.setDefaultChk)
    CheckBox setDefaultChk;
    private Context context;
    private Dialog dialog;
    private OnSalesTermsAndConditionListener listener;
    private AccountingAppDatabase database;
    private Handler handler;
    /**
     * Null or empty content means there is nothing to prefill, and the delete button stays hidden.
     */
    private String content = null;
    private int position;

    /**
     * Save terms.
     */
    private void saveTerms() {

        // The text is trimmed, so input made only of whitespace is treated like empty input.
        String terms = termsConditionTv.getText().toString().trim();

        if (Utils.isStringNotNull(terms)) {
            // The dialog is closed before the listener call, which is posted to handler and
            // therefore runs later.
            dialog.dismiss();

            handler.post(new InvoiceNotifyTermsSavedRunnable(TermsConditionDialogInvoice.this, terms));
        } else {
            // Empty text leaves the dialog open; reaching the toast takes two posts, through
            // showTermsRequiredMessage and then showTermsRequiredToast.
            handler.post(new InvoiceShowTermsRequiredMessageRunnable(TermsConditionDialogInvoice.this));
        }
    }

    public static void saveTermsInBackground(TermsConditionDialogInvoice obj) {
        obj.saveTerms();
    }

    /**
     * Show terms required message.
     */
    private void showTermsRequiredMessage() {
        // This posts again instead of showing the toast directly.
        handler.post(new InvoiceShowTermsRequiredToastRunnable(TermsConditionDialogInvoice.this));
    }

    public static void showTermsRequiredMessageInBackground(TermsConditionDialogInvoice obj) {
        obj.showTermsRequiredMessage();
    }

    /**
     * Show terms required toast.
     */
    private void showTermsRequiredToast() {
        Utils.showToastMsg(context, getString(R.string.msg_add_term_and_condition));
    }

    public static void showTermsRequiredToastInBackground(TermsConditionDialogInvoice obj) {
        obj.showTermsRequiredToast();
    }

    /**
     * Notify terms saved.
     *
     * @param termsConditions the terms conditions
     */
    private void notifyTermsSaved(String termsConditions) {
        // The listener is not null-checked, so setData must have been called before Done is used.
        listener.onDoneClick(termsConditions, position);
    }

    public static void notifyTermsSavedInBackground(TermsConditionDialogInvoice obj, String terms) {
        obj.notifyTermsSaved(terms);
    }


    /**
     * Notify terms removed.
     */
    private void notifyTermsRemoved() {
        // Only the position is reported; the caller decides what to remove.
        listener.onDeleteClick(position);
    }

    public static void notifyTermsRemovedInBackground(TermsConditionDialogInvoice obj) {
        obj.notifyTermsRemoved();
    }

    /**
     * Sets data.
     *
     * @param content  the content
     * @param listener the listener
     */
    public void setData(String content, int position, OnSalesTermsAndConditionListener listener) {
        // Call this before the dialog is created, because content is read once in onCreateDialog.
        this.listener = listener;
        this.content = content;
        this.position = position;
    }

    @OnClick({R.id.cancelBtn, R.id.deleteBtn, R.id.doneBtn})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.doneBtn:
                // The dialog is not dismissed here; saveTerms dismisses it only when the text is
                // not empty.
                Thread thread = new Thread(new InvoiceSaveTermsRunnable(TermsConditionDialogInvoice.this));
                thread.start();
                break;
            case R.id.deleteBtn:
                Thread deleteThread = new Thread(new InvoiceDeleteTermsRunnable(TermsConditionDialogInvoice.this));
                deleteThread.start();
                // The dialog closes at once while the delete work runs on the new thread.
                dialog.dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        if (context != null) {

            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_terms_and_condition);
            ButterKnife.bind(this, dialog);
            handler = new Handler();

            // The checkbox is hidden, and no method in this class reads its state.
            setDefaultChk.setVisibility(View.GONE);
            database = AccountingAppDatabase.getInstance(context);

            // Existing text is prefilled and the delete button is shown; focus is cleared so the
            // field does not start in edit mode.
            if (Utils.isStringNotNull(content)) {
                deleteBtn.setVisibility(View.VISIBLE);
                termsConditionTv.setText(content);
                termsConditionTv.clearFocus();
            }
        }

        return dialog;
    }
}
