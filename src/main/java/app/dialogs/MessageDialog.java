/*
 * Shows a single message in an untitled dialog with a transparent background. The text comes from
 * setMessage before the dialog is shown, and onSaveInstanceState stores it under "message" so that
 * a recreated fragment, whose field starts null, reads it back in onCreateDialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;

import java.util.Objects;

public class MessageDialog extends DialogFragment {

    private Context context;
    private Dialog dialog;
    String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A message already set on this instance takes precedence over the saved one.
        if (savedInstanceState != null && message == null) {
            message = savedInstanceState.getString("message");
        }
        context = getContext();
        if (context != null) {
            dialog = new Dialog(context);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message);
            ((TextView) dialog.findViewById(R.id.tvMessage)).setText(message);
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
    }

}
