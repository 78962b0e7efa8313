/*
 * Shows a modal message with a title, a text and two buttons, and reports which button was pressed
 * to a ValueCallback2 by passing the view id. One of the showMessage methods fills the fields and
 * copies everything except the callback into the arguments. onCreateDialog reads those arguments
 * back and builds the view. The back key is swallowed and outside taps do not close the dialog.
 * After recreation the callback is gone while hasCallback is still true, so the dialog closes
 * itself in onStart.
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

import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class MessageDialogFragment extends DialogFragment {
    private Button cancelButton, okButton;
    private TextView messageView, titleView;
    private Dialog dialog;
    private ValueCallback2 callback;
    /**
     * An empty button text keeps the label defined in the layout.
     */
    private String title, message, cancelButtonText = "";
    private String okButtonText = "";
    /**
     * Kept in the arguments so that a recreated instance knows a callback had been set.
     */
    private boolean hasCallback;
    private boolean dismissOnStart;

    public MessageDialogFragment() {
    }

    private void bindViews() {
        cancelButton = dialog.findViewById(R.id.cancel_btn);
        okButton = dialog.findViewById(R.id.ok_button);
        messageView = dialog.findViewById(R.id.edit_item_name);
        titleView = dialog.findViewById(R.id.title_message);
    }

    /**
     * Each value falls back to the current field when its key is absent.
     */
    private void readArguments(Bundle savedInstance) {
        title = savedInstance.getString("arg_title", title);
        message = savedInstance.getString("arg_msg", message);
        cancelButtonText = savedInstance.getString("arg_btn_name", cancelButtonText);
        okButtonText = savedInstance.getString("arg_ok_btn_name", okButtonText);
        hasCallback = savedInstance.getBoolean("arg_has_callback", hasCallback);
    }

    private void createDialog() {
        dialog = new Dialog(requireContext()) {
            @Override
            public void onBackPressed() {
                // Do nothing to prevent dismissal via back button
            }
        };
    }

    /**
     * Both buttons report the same way. The caller tells them apart by the view id, ok_button or
     * cancel_btn, and always receives 0 and null as the other arguments.
     */
    private void onOkClicked(View view) {
        try {
            if (Utils.isObjNotNull(callback))
                callback.onUpdated(view.getId(), 0, null);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClicked(View view) {
        try {
            if (Utils.isObjNotNull(callback))
                callback.onUpdated(view.getId(), 0, null);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before the fragment's state is saved, because setArguments throws after that. The
     * callback cannot go into the bundle and stays only in the field.
     */
    private void saveArguments() {
        Bundle bundle;
        if (getArguments() != null) bundle = getArguments();
        else bundle = new Bundle();

        bundle.putString("arg_title", title);
        bundle.putString("arg_msg", message);
        bundle.putString("arg_btn_name", cancelButtonText);
        bundle.putString("arg_ok_btn_name", okButtonText);
        bundle.putBoolean("arg_has_callback", hasCallback);
        setArguments(bundle);
    }

    private void populateViews() {
        if (!cancelButtonText.equals(""))
            cancelButton.setText(cancelButtonText);
        if (!okButtonText.equals(""))
            okButton.setText(okButtonText);

        titleView.setText(title);
        messageView.setText(message);
    }

    private void setClickListeners() {
        okButton.setOnClickListener(this::onOkClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * The cancel button is made visible on every path, including a dialog set up through
     * showMessage.
     */
    private void showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves both button labels at their layout defaults, because it sets neither button text.
     */
    public void showMessage(Context context, String title, String msg, ValueCallback2 callback) {
        this.title = title;
        this.message = msg;
        this.callback = callback;
        hasCallback = true;
        saveArguments();
    }

    /**
     * Sets only the cancel label; the ok button keeps its layout text.
     */
    public void showMessageWithCancel(Context context, String title, String msg, String cancelBtnName, ValueCallback2 callback) {
        this.title = title;
        this.message = msg;
        this.cancelButtonText = cancelBtnName;
        this.callback = callback;
        hasCallback = true;
        saveArguments();
    }

    /**
     * Sets both labels; an empty string for either keeps that button's layout text.
     */
    public void showMessageWithOk(Context context, String title, String msg, String okbtnName, String cancelBtnName, ValueCallback2 callback) {
        this.title = title;
        this.message = msg;
        this.cancelButtonText = cancelBtnName;
        this.okButtonText = okbtnName;
        this.callback = callback;
        hasCallback = true;
        saveArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            Bundle bundle;
            if (getArguments() != null) bundle = getArguments();
            else bundle = new Bundle();

            readArguments(bundle);

            // Recreated after a callback was set but lost: nothing to report to, so close on start
            dismissOnStart = savedInstanceState != null && hasCallback && callback == null;

            createDialog();
            dialog.setCanceledOnTouchOutside(false);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_new);

            bindViews();
            showCancelButton();
            populateViews();
            setClickListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Uses the state-loss variant so the dismissal does not throw if the state has already
            // been saved.
            if (dismissOnStart) dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
