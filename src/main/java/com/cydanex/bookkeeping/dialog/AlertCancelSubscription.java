/*
 * Shows a yes/no dialog with no title bar over a transparent window, reports which choice was
 * tapped to a listener given through configure, then dismisses itself. configure must be called
 * before any tap arrives, since onButtonClick calls the listener without a null check. The
 * listener receives the tapped view's id, so callers compare it with R.id.yesTV or R.id.noTV.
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

public class AlertCancelSubscription extends DialogFragment {

    private Context context;
    private ButtonClickListener listener;
    private Dialog dialog;
    @BindView(R.id.yesTV)
    TextView yesTV;
    @BindView(R.id.noTV)
    TextView noTV;

    /**
     * Stores the listener. The context passed here is replaced by getActivity() in onCreateDialog.
     */
    public void configure(Context context, final ButtonClickListener clickListener) {
        this.context = context;
        this.listener = clickListener;
    }

    @OnClick({R.id.yesTV, R.id.noTV})
    public void onButtonClick(View view) {
        // The listener is told before the dismiss, so it runs while the dialog is still showing.
        listener.onButtonClicked(view.getId());
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        if (context != null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.alert_cancel_subscription);
        }
        // Binding must follow setContentView so that the ids resolve inside the inflated layout.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    public interface ButtonClickListener {
        void onButtonClicked(final int id);
    }

}
