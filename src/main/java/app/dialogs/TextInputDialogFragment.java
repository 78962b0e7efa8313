/*
 * Asks for a label in a rename dialog and reports the result to a CountListener together with the
 * position given to setup. onClick handles three buttons. Cancel only closes the dialog. Confirm,
 * visible only when setup supplied non-empty text, reports the position alone. Ok reports the
 * trimmed text if it is non-empty and otherwise shows a toast. Reports go through a Handler made
 * on the main thread, so they run there even when started from the worker threads that onClick
 * creates. setup must be called before the dialog is built, and its values are not kept across
 * recreation.
 */
package app.dialogs;

import app.listeners.CountListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class TextInputDialogFragment extends DialogFragment implements View.OnClickListener {
    TextView inputField;
    CheckBox hideCheckBox;
    Button confirmButton;
    private Dialog dialog;
    private Context context;
    private int position;
    private Handler handler;
    private AccountingAppDatabase database;
    private CountListener listener;

    /**
     * When this is null or empty, the field starts blank and the confirm button stays hidden.
     */
    private String initialText = null;

    /**
     * The position is passed back unchanged with every report, so the caller can tell which item
     * was renamed.
     */
    public void setup(String data, int position, CountListener callback) {
        this.listener = callback;

        initialText = data;
        this.position = position;
    }

    private void setClickListeners() {
        dialog.findViewById(R.id.cancel_rename).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        dialog.findViewById(R.id.ok_rename).setOnClickListener(this);
    }

    private void bindViews() {
        inputField = dialog.findViewById(R.id.edit_items);
        hideCheckBox = dialog.findViewById(R.id.checkbox_hide);
        confirmButton = dialog.findViewById(R.id.confirm_rename);
    }

    /**
     * The listener is not restored after recreation; when it is missing, nothing is reported.
     */
    private void notifyListenerWithPosition() {
        if (listener != null) {
            listener.onCountChanged(position);
        }
    }

    private void postNotifyListener() {
        handler.post(this::notifyListenerWithPosition);
    }

    private void notifyListenerWithText(String text) {
        if (listener != null) {
            listener.onLabelChanged(text, position);
        }
    }

    private void showEmptyNameToast() {
        Utils.showToastMsg(context, getString(R.string.name_should_not_be_empty));
    }

    /**
     * On a non-empty name the dialog is dismissed first and the listener runs after it has closed.
     * An empty or blank name keeps the dialog open and only shows the toast.
     */
    private void validateAndNotify() {
        String tagName = inputField.getText().toString().trim();

        if (Utils.isStringNotNull(tagName)) {
            dialog.dismiss();
            handler.post(() -> notifyListenerWithText(tagName));
        } else {
            handler.post(this::showEmptyNameToast);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_rename: {
                dialog.dismiss();
                break;
            }
            case R.id.confirm_rename: {
                // The dialog closes straight away; the position report reaches the listener on a
                // later main-thread pass.
                new Thread(this::postNotifyListener).start();
                dialog.dismiss();
                break;
            }
            case R.id.ok_rename: {
                new Thread(this::validateAndNotify).start();
                break;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        context = getActivity();
        // Without an activity no dialog is built and null is returned.
        if (context != null) {
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_label_rename_new);

            bindViews();
            setClickListeners();

            handler = new Handler();
            // The hide checkbox is always hidden in this dialog.
            hideCheckBox.setVisibility(View.GONE);

            database = AccountingAppDatabase.getInstance(context);

            if (Utils.isStringNotNull(initialText)) {
                confirmButton.setVisibility(View.VISIBLE);
                inputField.setText(initialText);
                inputField.clearFocus();
            }
        }
        return dialog;
    }

}
