/*
 * Shows a two-button message dialog with a title, subtitle and message, and reports which button
 * was pressed along with a caller-chosen configType string. setup stores the values both in fields
 * and in fragment arguments. onCreateDialog reads them back from the arguments, so the text
 * survives fragment recreation. The dialog ignores back presses and cannot be cancelled, so it
 * closes only through its two buttons. The listener comes from setup or, if still null, from the
 * parent fragment or host context in onAttach.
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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class MessageDialog2 extends DialogFragment {

    Button confirmButton;
    Button cancelButton;
    TextView messageView;
    TextView titleView;
    TextView subTitleView;
    private String title;
    private String subTitle;
    private String message;
    private String configType;
    private Dialog dialog;
    private MessageDialogListener listener;

    private void bindViews() {
        try {
            confirmButton = dialog.findViewById(R.id.primaryButton);
            cancelButton = dialog.findViewById(R.id.secondaryButton);
            messageView = dialog.findViewById(R.id.message);
            titleView = dialog.findViewById(R.id.dialog_title);
            subTitleView = dialog.findViewById(R.id.subtitle);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each missing key falls back to the current field value, so values set by setup stay in place
     * when a key is absent.
     */
    private void readArguments(Bundle args) {
        title = args.getString("arg_title", title);
        subTitle = args.getString("arg_sub_title", subTitle);
        message = args.getString("arg_message", message);
        configType = args.getString("arg_config_type", configType);
    }

    /**
     * The empty onBackPressed override keeps the back key from closing the dialog, on top of
     * setCancelable(false) below.
     */
    private void createDialog() {
        dialog = new Dialog(requireContext()) {

            @Override
            public void onBackPressed() {
             /*Do nothing*/
            }
        };
    }

    /**
     * Dismisses first and then notifies, so the listener runs after the dialog has started
     * closing; with no listener it only dismisses.
     */
    private void onConfirmClicked(View view) {
        try {
            dialog.dismiss();
            if (Utils.isObjNotNull(listener)) {
                listener.onConfirmed(configType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like onConfirmClicked but calls onCancelled with the same configType.
     */
    private void onCancelClicked(View view) {
        try {
            dialog.dismiss();
            if (Utils.isObjNotNull(listener)) {
                listener.onCancelled(configType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reuses an existing argument bundle, so keys set elsewhere are kept and only these four are
     * overwritten.
     */
    private void storeArguments(String title, String subTitle, String message, String configType) {
        // Create fragment arguments
        Bundle args;
        if (getArguments() != null) {
            args = getArguments();
        } else {
            args = new Bundle();
        }
        args.putString("arg_title", title);
        args.putString("arg_sub_title", subTitle);
        args.putString("arg_message", message);
        args.putString("arg_config_type", configType);
        setArguments(args);
    }

    /**
     * Any exception while setting the text is dropped without being printed or recorded.
     */
    private void populateViews() {
        try {
            titleView.setText(title);
            subTitleView.setText(subTitle);
            messageView.setText(message);
        } catch (Exception ignore) {

        }
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    public void setup(String title, String subTitle, String message, String configType, MessageDialogListener listener) {
        this.title = title;
        this.subTitle = subTitle;
        this.message = message;
        this.configType = configType;
        this.listener = listener;
        storeArguments(title, subTitle, message, configType);
    }

    /**
     * Looks for a listener only when setup gave none, checking the parent fragment before the host
     * context.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (listener == null) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof MessageDialogListener) {
                    listener = (MessageDialogListener) parentFragment;
                } else if (context instanceof MessageDialogListener) {
                    listener = (MessageDialogListener) context;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            Bundle args;
            if (getArguments() != null) {
                args = getArguments();
            } else {
                args = new Bundle();
            }
            readArguments(args);

            createDialog();
            // If the window is missing, requireNonNull throws; the catch prints the error and the
            // dialog is returned without its content.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_2);
            // With both flags off, neither an outside touch nor the back key dismisses the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            bindViews();
            populateViews();
            bindClickListeners();

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return dialog;
    }

    public interface MessageDialogListener {
        void onConfirmed(String configType);

        void onCancelled(String configType);
    }
}
