/*
 * Creates, edits or deletes a stored terms-and-conditions record through a dialog. setData
 * supplies a list position, an existing entity (null for a new record) and a listener.
 * onCreateDialog prefills the fields from the entity and shows Delete only for an existing one.
 * Done and Delete pass the dialog to runnables on a new Thread. saveTerms and deleteTerms do the
 * database work and then post the dismiss, the toast or the listener call to a Handler created in
 * onCreateDialog. The public static methods give those runnables access to the private steps.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Date;
import java.util.Objects;

import helpers.DeleteRecordQueue;
import functions.DeleteTermsRunnable;
import functions.DismissAndNotifySavedRunnable;
import functions.NotifyTermsRemovedRunnable;
import functions.SaveTermsRunnable;
import functions.ShowTermsRequiredMessageRunnable;

public class TermsConditionDialog extends androidx.fragment.app.DialogFragment {

    private Context context;
    private Dialog dialog;
    /**
     * Made with the no-argument constructor in onCreateDialog, so it is tied to that thread's
     * Looper and posted runnables run there.
     */
    private Handler handler;

    private AccountingAppDatabase database;
    private TermsConditionDialog.TermsConditionListener listener;
    /**
     * When this is null, Done inserts a new record; otherwise Done updates this one.
     */
    private TermsAndConditionEntity entity = null;

    @BindView(R.id.setDefaultChk)
    CheckBox setDefaultChk;

    @BindView(R.id.deleteBtn)
    Button deleteBtn;

    @BindView(R.id.termsConditionTv)
    TextView termsConditionTv;
    /**
     * The position is only passed back to the listener, so the caller can find its row.
     */
    private int position;


    /**
     * Queues the deletion of the current Terms & Condition entity and deletes it from the local database.
     */
    private void deleteTerms() {

        // The record's key goes into a delete queue before the local row is removed.
        DeleteRecordQueue deleteRecordQueue = new DeleteRecordQueue(context);
        deleteRecordQueue.enqueue(entity.getUniqueKeyTermsAndCondition(), 18);

        // entity must be non-null here; the delete button is shown only when an entity was present
        // in onCreateDialog.
        database.termsAndConditionDao().deleteByUniqueKey(entity.getUniqueKeyTermsAndCondition());
        // The listener call is posted through handler rather than made directly from this thread.
        handler.post(new NotifyTermsRemovedRunnable(TermsConditionDialog.this));

    }

    public static void deleteTermsInBackground(TermsConditionDialog obj) {
        obj.deleteTerms();
    }


    /**
     * Notify terms removed.
     */
    private void notifyTermsRemoved() {
        // The listener is not null-checked here, so setData must have supplied one before a
        // delete.
        listener.onTermsRemoved(position);
    }

    /**
     * Run on UI thread to notify listener
     */
    public static void notifyTermsRemovedInBackground(TermsConditionDialog obj) {
        obj.notifyTermsRemoved();
    }

    /**
     * Saves the current Terms & Condition entity to the local database.
     * Updates the entity if one is already set.
     * Otherwise, creates a new entity and inserts it.
     */
    private void saveTerms() {

        // The text is trimmed, so input made only of whitespace counts as empty.
        String terms = termsConditionTv.getText().toString().trim();
        // If the preference is absent, the organisation id is stored as 0.
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        if (!TextUtils.isEmpty(terms)) {

            // A new entity gets push flag 1, both dates and a generated unique key. An existing
            // entity keeps its key and dates, and only its text, default flag and push flag 2
            // change.
            if (!Utils.isObjNotNull(entity)) {
                entity = new TermsAndConditionEntity();
                entity.setTermsAndCondition(terms);
                entity.setCreatedDate(new Date());
                entity.setOrgId(organisationId);
                entity.setDeviceCreatedDate(new Date());
                entity.setDefault(setDefaultChk.isChecked());
                entity.setPushFlag(1);
                entity.setUniqueKeyTermsAndCondition(Utils.getUniquekeyForTableRowId(getActivity(), "TermsAndCondition"));

                // After the insert, entity holds the new record, and the same object is passed to
                // the listener.
                database.termsAndConditionDao().insert(entity);

            } else {
                entity.setPushFlag(2);
                entity.setTermsAndCondition(terms);
                entity.setDefault(setDefaultChk.isChecked());
                entity.setPushFlag(2);
                database.termsAndConditionDao().update(entity);
            }
            // Only after the write are the dismiss and the listener call posted, so the caller is
            // told after the database has changed.
            handler.post(new DismissAndNotifySavedRunnable(TermsConditionDialog.this));
        } else {
            // With empty text, nothing is written and the dialog stays open; only a message is
            // posted.
            handler.post(new ShowTermsRequiredMessageRunnable(TermsConditionDialog.this));
        }
    }

    public static void saveTermsInBackground(TermsConditionDialog obj) {
        obj.saveTerms();
    }

    /**
     * Show terms required message.
     */
    private void showTermsRequiredMessage() {
        Utils.showToastMsg(context, getString(R.string.msg_add_term_and_condition));
    }

    /**
     * Displays a toast message for terms required. Used for call back from thread
     */
    public static void showTermsRequiredMessage(TermsConditionDialog obj) {
        obj.showTermsRequiredMessage();

    }

    /**
     * Dismisses the dialog and notifies the listener that the terms were saved
     */
    private void dismissAndNotifySaved() {
        if (null != dialog)
            dialog.dismiss();

        if (null != listener) {
            // The listener receives the entity that was just inserted or updated.
            listener.onTermsSaved(position, entity);
        }
    }

    /**
     * Run on UI thread to dismiss and notify listener
     */
    public static void dismissAndNotifySavedInBackground(TermsConditionDialog obj) {
        obj.dismissAndNotifySaved();
    }


    /**
     * Interface for the dialog to communicate with its parent class
     */
    public interface TermsConditionListener {
        void onTermsSaved(int position, TermsAndConditionEntity termsAndConditionEntity);

        void onTermsRemoved(int position);
    }

    /**
     * Sets the data for the dialog.
     *
     * @param termsAndConditionEntity The Terms & Condition entity to be saved.
     * @param listener                The listener to handle events after saving terms.
     */
    public void setData(int position, TermsAndConditionEntity termsAndConditionEntity, TermsConditionListener listener) {
        // Call this before the dialog is created, because onCreateDialog reads entity once to
        // prefill the fields.
        this.position = position;
        this.entity = termsAndConditionEntity;
        this.listener = listener;
    }

    @OnClick({R.id.cancelBtn, R.id.deleteBtn, R.id.doneBtn})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.doneBtn:
                // The dialog is not dismissed here. Dismissal waits for saveTerms, so empty text
                // leaves the dialog open.
                Thread thread = new Thread(new SaveTermsRunnable(this));
                thread.start();
                break;
            case R.id.deleteBtn:
                // The dialog closes at once while the delete runs, and the listener hears of the
                // removal later, through handler.
                Thread deleteThread = new Thread(new DeleteTermsRunnable(this));
                deleteThread.start();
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

            // Created here, on the thread that builds the dialog, so later posts from the worker
            // thread come back to it.
            handler = new Handler();
            database = AccountingAppDatabase.getInstance(context);

            // An existing entity prefills the checkbox and the text and makes the delete button
            // visible.
            if (Utils.isObjNotNull(entity)) {
                deleteBtn.setVisibility(View.VISIBLE);
                setDefaultChk.setChecked(entity.isDefault());
                termsConditionTv.setText(entity.getTermsAndCondition());
                // Removing focus keeps the prefilled field from starting in edit mode.
                termsConditionTv.clearFocus();
            }
        }
        return dialog;
    }
}
