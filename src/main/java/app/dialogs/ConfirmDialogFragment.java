/*
 * Shows a yes/no confirmation whose title, message, note and int value are kept in the fragment's
 * arguments, so a recreated instance rebuilds the same dialog. setTitle and setContent write both
 * the fields and the Bundle. onCreateDialog reads the Bundle back, creates the dialog, finds the
 * views, binds clicks and fills the texts, in that order, because each step uses what the one
 * before set up. The listener comes from setListener or, when that left it null, from the parent
 * fragment or the activity in onAttach. Either button reports its choice with the stored value as
 * request code, then dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class ConfirmDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface ConfirmListener {
        void onResult(boolean confirmed, int requestCode);
    }

    /**
     * Not kept in the arguments, so after recreation only the onAttach lookup can set it.
     */
    private ConfirmListener listener;
    private Dialog dialog;

    private TextView titleView;
    private TextView messageView;
    private TextView noteView;
    private Button cancelButton;
    private Button confirmButton;

    private String title = "";
    private String message;
    private String note;

    /**
     * Passed back unchanged as requestCode in onResult; the value 5056 also changes the layout in
     * updateValueView.
     */
    private int value;

    private void findViews() {
        try {
            titleView = dialog.findViewById(R.id.tv_confirm_title);
            messageView = dialog.findViewById(R.id.tv_confirm_message);
            noteView = dialog.findViewById(R.id.tv_note);
            cancelButton = dialog.findViewById(R.id.btn_cancel);
            confirmButton = dialog.findViewById(R.id.btn_confirm);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void readArguments() {
        try {
            // Without arguments an empty Bundle is used, and each key then falls back to the
            // field's current value.
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            title = bundle.getString("arg_title", title);
            message = bundle.getString("arg_message", message);
            note = bundle.getString("arg_note", note);
            value = bundle.getInt("arg_value", value);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void createDialog() {
        try {
            dialog = new Dialog(requireContext());
            Objects.requireNonNull(dialog.getWindow()).
                    setBackgroundDrawableResource(android.R.color.transparent);
            // The no-title feature is requested before setContentView, which Dialog requires for
            // window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_confirm);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void bindListeners() {
        try {
            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void populateViews() {
        try {
            // Falls back to the confirmation string resource when Utils.isStringNotNull rejects
            // the title; message and note are trimmed, and a null one shows as empty text.
            if (Utils.isStringNotNull(title)) titleView.setText(title);
            else titleView.setText(requireContext().getResources().getString(R.string.confirmation));
            messageView.setText(message != null ? message.trim() : "");
            noteView.setText(note != null ? note.trim() : "");
            // The buttons get the yes and no strings; no setter changes these labels.
            confirmButton.setText(requireContext().getResources().getString(R.string.yes));
            cancelButton.setText(requireContext().getResources().getString(R.string.no));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void updateValueView() {
        try {
            // For value 5056 the note is hidden and the message may wrap
            if (value == 5056) {
                noteView.setVisibility(View.GONE);
                messageView.setSingleLine(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Call before the dialog is shown; the title is merged into any arguments setContent already
     * stored.
     */
    public void setTitle(String title) {
        this.title = title;
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putString("arg_title", title);
        setArguments(bundle);
    }

    /**
     * value comes back as requestCode: after setContent(7, ...), tapping the confirm button gives
     * onResult(true, 7).
     */
    public void setContent(int value, String message, String note) {
        this.message = message;
        this.note = note;
        this.value = value;
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putString("arg_message", message);
        bundle.putString("arg_note", note);
        bundle.putInt("arg_value", value);
        setArguments(bundle);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Runs only when setListener supplied nothing; a parent fragment implementing
            // ConfirmListener wins over the host activity.
            if (listener == null) {
                Fragment parFragment = getParentFragment();
                if (parFragment instanceof ConfirmListener) listener = (ConfirmListener) parFragment;
                else if (context instanceof ConfirmListener) listener = (ConfirmListener) context;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch reports before dismissing; cancelling with back, which setCancelable(true)
        // allows, dismisses without calling the listener.
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (listener != null) listener.onResult(false, value);
            dialog.dismiss();
        } else if (id == R.id.btn_confirm) {
            if (listener != null) listener.onResult(true, value);
            dialog.dismiss();
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Order matters: arguments before texts, content view before findViews, views before
        // listeners and texts; updateValueView runs last so its changes for the special value
        // override populateViews.
        readArguments();
        createDialog();
        findViews();
        bindListeners();
        populateViews();
        updateValueView();
        return dialog;
    }
}
