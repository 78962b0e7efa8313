/*
 * Adds, edits or deletes a terms-and-conditions record through the app database's DAO. configure
 * puts the position and entity into fragment arguments and keeps the listener. onCreateDialog
 * reads those arguments back, builds the dialog and fills the form when an entity exists. Save and
 * delete do their database work on a new background thread, then post the listener callback
 * through a Handler created while building the dialog. The position is never used for lookups; it
 * is only handed back unchanged in each callback.
 */
package app.dialogs;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.accounting.account.RecordDeleter;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Date;
import java.util.Objects;

public class TermsAndConditionDialog extends DialogFragment implements View.OnClickListener {

    TextView termsText;
    CheckBox defaultCheckBox;
    Button saveButton;
    private Dialog dialog;
    private int position;
    private TermsAndConditionEntity terms = null;
    private AccountingAppDatabase database;
    private Handler handler;
    private TermsAndConditionListener listener;

    /**
     * saveButton holds the view with id delete, so this line wires the delete view; the save view
     * is looked up and wired by its id on the next line.
     */
    private void bindClickListeners() {
        dialog.findViewById(R.id.cancel).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        dialog.findViewById(R.id.save).setOnClickListener(this);
    }

    /**
     * new Handler() binds to the looper of the thread running onCreateDialog, which lets the
     * worker threads post UI work back. Both fields must be set before any click, since saveTerms
     * and deleteTerms use them.
     */
    private void initHandlerAndDatabase() {
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(requireContext());
    }

    private void bindViews() {
        termsText = dialog.findViewById(R.id.terms_text);
        defaultCheckBox = dialog.findViewById(R.id.default_checkbox);
        saveButton = dialog.findViewById(R.id.delete);
    }

    /**
     * position keeps its current value when the key is missing; terms is read only when the key is
     * present, and a null entity from configure stays null.
     */
    private void readArguments(Bundle args) {
        position = args.getInt("arg_position", position);
        if (args.containsKey("arg_terms_and_condition_entity")) {
            terms = (TermsAndConditionEntity) args.getSerializable("arg_terms_and_condition_entity");
        }
    }

    private void notifyTermsDeleted() {
        if (listener != null) {
            listener.onTermsDeleted(position);
        }
    }

    /**
     * Runs on a worker thread. It records the deletion with RecordDeleter under the entity's
     * unique key, removes the row by that same key, then posts the callback. terms must be
     * non-null here.
     */
    private void deleteTerms(Context context) {
        RecordDeleter deleter = new RecordDeleter(context);
        deleter.deleterRecordEntry(terms.getUniqueKeyTermsAndCondition(), 18);

        database.termsAndConditionDao().deleteTermAndConByUniqueKey(terms.getUniqueKeyTermsAndCondition());
        handler.post(this::notifyTermsDeleted);
    }

    /**
     * Runs on the handler's thread. It dismisses first, then reports the position together with
     * the inserted or updated entity.
     */
    private void notifyTermsSaved() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onTermsSaved(position, terms);
        }
    }

    private void showEmptyTermsError(Context context) {
        Utils.showToastMsg(context, getString(R.string.please_enter_terms_and_conditions));
    }

    /**
     * Runs on a worker thread; the trimmed text decides the path. Empty text posts a toast and
     * leaves the dialog open. With no entity, a new one gets push flag 1, the organisation id from
     * preferences (0 if unset), the current dates, the checkbox state and a fresh unique key, and
     * is inserted. Otherwise the existing entity gets the new text and default flag with push flag
     * 2, and is updated. For example "  Net 30 " is stored as "Net 30".
     */
    private void saveTerms(Context context) {
        String text = termsText.getText().toString().trim();
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        if (!TextUtils.isEmpty(text)) {
            if (!Utils.isObjNotNull(terms)) {
                terms = new TermsAndConditionEntity();
                terms.setTermsAndCondition(text);
                terms.setCreatedDate(new Date());
                terms.setOrgId(orgId);
                terms.setDeviceCreatedDate(new Date());
                terms.setDefault(defaultCheckBox.isChecked());
                terms.setPushFlag(1);
                terms.setUniqueKeyTermsAndCondition(Utils.getUniquekeyForTableRowId(getActivity(), "TermsAndCondition"));
                database.termsAndConditionDao().insert(terms);
            } else {
                terms.setPushFlag(2);
                terms.setTermsAndCondition(text);
                terms.setDefault(defaultCheckBox.isChecked());
                terms.setPushFlag(2);
                database.termsAndConditionDao().update(terms);
            }
            handler.post(this::notifyTermsSaved);
        } else {
            handler.post(() -> showEmptyTermsError(context));
        }
    }

    /**
     * For an existing entity, makes the delete view visible and fills the checkbox and text; for a
     * new entry the views keep their inflated state.
     */
    private void populateViews() {
        if (Utils.isObjNotNull(terms)) {
            saveButton.setVisibility(View.VISIBLE);
            defaultCheckBox.setChecked(terms.isDefault());
            termsText.setText(terms.getTermsAndCondition());
            termsText.clearFocus();
        }
    }

    /**
     * Only position and entity go into the arguments; the listener stays in a field, and onAttach
     * looks for one when it is null.
     */
    public void configure(int position, TermsAndConditionEntity terms, TermsAndConditionListener listener) {
        this.position = position;
        this.terms = terms;
        this.listener = listener;

        Bundle args = new Bundle();
        args.putInt("arg_position", position);
        args.putSerializable("arg_terms_and_condition_entity", terms);
        setArguments(args);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (listener == null) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof TermsAndConditionListener) {
                    listener = (TermsAndConditionListener) parentFragment;
                } else if (context instanceof TermsAndConditionListener) {
                    listener = (TermsAndConditionListener) context;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View viewClicked) {
        // The context is captured before any worker thread starts, because the fragment may
        // already be detached by the time that thread runs.
        Context context = requireContext();
        switch (viewClicked.getId()) {

            case R.id.cancel:
                dialog.dismiss();
                break;

            case R.id.delete:
                // The dialog closes at once while the delete runs in the background; the listener
                // hears of it later through notifyTermsDeleted.
                new Thread(() -> deleteTerms(context)).start();
                dialog.dismiss();
                break;

            case R.id.save:
                // Save leaves the dialog open; notifyTermsSaved closes it only after a write, and
                // empty text keeps it open with a toast.
                new Thread(() -> saveTerms(context)).start();
                break;

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle args;
            if (getArguments() != null) {
                args = getArguments();
            } else {
                args = new Bundle();
            }
            readArguments(args);

            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_add_terms_and_conditions);

            bindViews();
            bindClickListeners();
            initHandlerAndDatabase();
            populateViews();

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return dialog;
    }

    /**
     * Both callbacks arrive on the handler's thread and carry the position given to configure.
     */
    public interface TermsAndConditionListener {

        void onTermsDeleted(int position);

        void onTermsSaved(int position, TermsAndConditionEntity terms);

    }
}
