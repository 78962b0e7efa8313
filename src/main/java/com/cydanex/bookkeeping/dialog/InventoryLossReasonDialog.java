/*
 * Asks the user for the reason behind an inventory loss and passes the typed text to a
 * LossReasonListener. onCreateDialog captures the activity as context, builds the dialog from its
 * layout and binds the views. Clicks on OK and Cancel reach onViewClick through the binding class.
 * OK closes the dialog only once a reason that is not blank is entered, and Cancel closes it
 * without calling the listener.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class InventoryLossReasonDialog extends DialogFragment {
    @BindView(R.id.okButtonTV)
    TextView mBtnOk;
    @BindView(R.id.cancelButtonTV)
    TextView mBtnCancel;
    @BindView(R.id.reasonET)
    EditText reasonET;
    private Dialog dialog;
    private Context context;
    private LossReasonListener listener;

    /**
     * Used by the system when recreating the dialog; the listener is not restored then.
     */
    public InventoryLossReasonDialog() {
    }

    /**
     * The listener is not restored after recreation; OK then closes without calling it.
     */
    public InventoryLossReasonDialog(LossReasonListener lossReasonListener) {
        listener = lossReasonListener;
    }

    /**
     * Errors are printed and swallowed. If the Dialog cannot be built, dialog stays null.
     */
    private void createDialog() {
        try {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_inventory_loss_reason);
            ButterKnife.bind(this, dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reason made only of spaces trims to empty and is refused with a toast. A valid reason is
     * passed on as typed, surrounding spaces included.
     */
    private boolean validateReason() {
        String reason = reasonET.getText().toString();
        if (reason.trim().equals("")) {
            Utils.showToastMsg(context, context.getString(R.string.reason_cant_null));
            return false;
        }
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The context must be captured before createDialog, which builds the Dialog from it. Any
        // exception is printed and recorded with Firebase Crashlytics, and the dialog built so far
        // is returned.
        try {
            captureContext();
            createDialog();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialog;
    }

    @OnClick({R.id.okButtonTV, R.id.cancelButtonTV})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.okButtonTV:
                // When the check fails the dialog stays open, so the user can correct the text.
                if (validateReason()) {
                    if (Utils.isObjNotNull(listener))
                        listener.onReasonEntered(reasonET.getText().toString());
                    if (Utils.isObjNotNull(dialog))
                        dialog.dismiss();
                }
                break;
            case R.id.cancelButtonTV:
                if (Utils.isObjNotNull(dialog))
                    dialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void captureContext() {
        context = getActivity();
    }

    public interface LossReasonListener{
        void onReasonEntered(String reason);
    }
}
