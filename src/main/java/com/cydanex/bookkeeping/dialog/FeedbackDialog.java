/*
 * Shows a feedback prompt with three buttons that neither back press nor outside touch can close,
 * and reports which button was pressed to an OnFeedbackButtonClick listener. The caller stores the
 * listener with initialization, then calls show; onCreateDialog builds the window, binds the
 * buttons with ButterKnife and wires each one to dismiss and then call its matching listener
 * method.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

public class FeedbackDialog extends DialogFragment {

    public static int FEEDBACK_OK = 1, FEEDBACK_REMIND_LATER = 2, FEEDBACK_NEVER_REMIND = 3;
    @BindView(R.id.dialogOk)
    Button dialogOk;
    @BindView(R.id.dialogRemindLater)
    Button dialogRemindLater;
    @BindView(R.id.dialogNo)
    Button dialogNo;
    private OnFeedbackButtonClick onFeedbackButtonClick;
    private Dialog dialog;

    public FeedbackDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getContext()) {
            @Override
            public void onBackPressed() {
                // Back press is ignored; the dialog closes only through its buttons.
            }
        };
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The no-title feature must be requested before setContentView, since asking for a window
        // feature after content is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Binding must follow setContentView so that the button ids can be found in the dialog's
        // view tree.
        ButterKnife.bind(FeedbackDialog.this, dialog);


        // Each button dismisses first and then notifies the listener, so the listener runs after
        // the window is closed; when Utils.isObjNotNull rejects the listener the button only
        // closes it.
        dialogOk.setOnClickListener((View view) -> {
            dialog.dismiss();
            if (Utils.isObjNotNull(onFeedbackButtonClick))
                onFeedbackButtonClick.onOkClick();
        });

        dialogNo.setOnClickListener((View view) -> {
            dialog.dismiss();
            if (Utils.isObjNotNull(onFeedbackButtonClick))
                onFeedbackButtonClick.onOnCancelClick();
        });

        dialogRemindLater.setOnClickListener((View view) -> {
            dialog.dismiss();
            if (Utils.isObjNotNull(onFeedbackButtonClick))
                onFeedbackButtonClick.onAskLaterClick();
        });

        return dialog;
    }

    public void initialization(OnFeedbackButtonClick onFeedbackButtonClick1) {
        this.onFeedbackButtonClick = onFeedbackButtonClick1;

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding through a transaction with commitAllowingStateLoss lets the dialog be shown even
        // after the host has saved its state, though the dialog may then be missing if that state
        // is restored later.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
            Log.d("ABSDIALOGFRAG", "Exception", ignored);
        }
    }

    public interface OnFeedbackButtonClick {

        void onOkClick();

        void onOnCancelClick();

        void onAskLaterClick();
    }
}
