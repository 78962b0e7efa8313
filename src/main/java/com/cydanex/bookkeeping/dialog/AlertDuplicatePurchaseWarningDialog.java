/*
 * Shows a purchase warning with a title, a message and two tappable text actions. The tapped
 * action's view id is forwarded to a listener, and then the dialog is dismissed. configure
 * supplies the listener, a mode and a message string. onCreateDialog inflates the layout and binds
 * the views; for mode 1 or 2 it sets the title and formats the message string into the warning
 * text. Any other mode leaves the layout's own texts in place.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;

import java.util.Objects;

public class AlertDuplicatePurchaseWarningDialog extends DialogFragment {

    private Context context;
    private ButtonClickListener listener;
    private Dialog dialog;
    @BindView(R.id.purchaseTv)
    TextView purchaseTv;
    @BindView(R.id.dlg_pur_alert_TvTitle)
    TextView dlgPurAlertTvTitle;
    /**
     * Decides whether onCreateDialog fills in the title and message; only the values 1 and 2 do.
     * It stays 0 if configure was never called.
     */
    private int mode;
    @BindView(R.id.msgTxtView)
    TextView msgTxtView;
    @BindView(R.id.refreshAccessTokenTv)
    TextView refreshAccessTokenTv;
    /**
     * The argument substituted into the warning message format; configure replaces it.
     */
    private String message = "";

    public void configure(Context context, final ButtonClickListener clickListener , int mode ,String message ) {
        this.context = context;
        this.listener = clickListener;
        this.mode = mode ;
        this.message = message ;
    }

    /**
     * Both actions share one handler, and the listener tells them apart by the view id it
     * receives.
     */
    @OnClick({R.id.purchaseTv , R.id.refreshAccessTokenTv })
    public void onButtonClick(View view) {
        listener.onButtonClicked(view.getId());
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        if (context != null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.dialog_alert_duplicate_purchase_warning);
        }
        ButterKnife.bind(this, dialog);
        // Texts are set only after binding, because the fields are null until then. An exception
        // while formatting is printed, and the dialog is still returned with the layout's texts.
        if (mode == 1) {
            try {
                dlgPurAlertTvTitle.setText(getString(R.string.purchase_warning));
                msgTxtView.setText(getString(R.string.purchase_warning_message , message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode == 2) {
            try {
                dlgPurAlertTvTitle.setText(getString(R.string.purchase_warning));
                msgTxtView.setText(getString(R.string.purchase_warning_message , message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dialog;
    }

    public interface ButtonClickListener {
        void onButtonClicked(final int id);
    }

}
