/*
 * Shows a one-button information dialog built from a title, a message and optional button text
 * held in fragment arguments. One of the setup methods fills the arguments before showing.
 * onCreateDialog reads them back, inflates the layout and fills the views. Pressing the button
 * notifies a ValueCallback2 listener, if there is one, and then dismisses. The listener comes from
 * setupWithListener or, failing that, from the parent fragment or host context in onAttach.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class InfoDialog extends DialogFragment {

    private Button actionButton;
    private TextView messageView;
    private TextView titleView;
    private String title;
    private String message;
    private CharSequence charSequenceMessage;
    private String actionButtonText = "";
    private Dialog dialog;
    private ValueCallback2 listener;

    private void bindViews() {
        actionButton = dialog.findViewById(R.id.button);
        messageView = dialog.findViewById(R.id.text_message);
        titleView = dialog.findViewById(R.id.title);
    }

    /**
     * Missing string keys become empty strings; the char-sequence message has no default and stays
     * null when absent.
     */
    private void readArguments(Bundle args) {
        title = args.getString("arg_title", "");
        message = args.getString("arg_msg", "");
        charSequenceMessage = args.getCharSequence("arg_msg_char_sequence");
        actionButtonText = args.getString("arg_btn_name", "");
    }

    /**
     * Reports the button id with -1 and null as the other two values, then dismisses even when
     * there is no listener.
     */
    private void onActionClicked(View view) {
        try {
            if (listener != null) {
                listener.onUpdated(R.id.button, -1, null);
            }
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Button text is replaced only when non-empty. A non-null charSequenceMessage takes precedence
     * over the plain message, which lets setupWithCharSequence pass styled text.
     */
    private void populateViews() {
        if (Utils.isStringNotNull(actionButtonText)) {
            actionButton.setText(actionButtonText);
        }
        titleView.setText(title);
        if (charSequenceMessage != null) {
            messageView.setText(charSequenceMessage);
        } else {
            messageView.setText(message);
        }
    }

    private void bindClickListeners() {
        actionButton.setOnClickListener(this::onActionClicked);
    }


    /**
     * Each setup method replaces the whole argument bundle, so when two are called only the last
     * one's values remain.
     */
    public void setupWithCharSequence(String title, CharSequence message) {
        // Create fragment arguments
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putCharSequence("arg_msg_char_sequence", message);
        setArguments(args);
    }

    public void setupWithMessage(String title, String message) {
        // Create fragment arguments
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_msg", message);
        setArguments(args);
    }

    /**
     * The listener is kept only in a field, not in the arguments, so after the fragment is
     * recreated onAttach has to find one again.
     */
    public void setupWithListener(String title, String message, ValueCallback2 listener) {
        // Create fragment arguments
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_msg", message);
        setArguments(args);
        this.listener = listener;
    }

    public void setupWithButton(String title, String message, String buttonText) {
        // Create fragment arguments
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_msg", message);
        args.putString("arg_btn_name", buttonText);
        setArguments(args);
    }

    /**
     * Tries the parent fragment before the host context, and never overwrites a listener already
     * set by setupWithListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (listener == null) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ValueCallback2) {
                    listener = (ValueCallback2) parentFragment;
                } else if (context instanceof ValueCallback2) {
                    listener = (ValueCallback2) context;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle args;
            // With no arguments an empty bundle is read, so the title and message show as empty
            // text.
            if (getArguments() != null) {
                args = getArguments();
            } else {
                args = new Bundle();
            }
            readArguments(args);

            // If the window is missing, requireNonNull throws; the catch prints the error and the
            // dialog is returned without content.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_information);

            bindViews();
            populateViews();
            bindClickListeners();

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return dialog;
    }
}
