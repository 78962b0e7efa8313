/*
 * Shows a three-line confirmation dialog whose texts are filled from the name and detail passed to
 * setContent, and reports a confirm press to a callback. setContent has to run before the dialog
 * is created, because onCreateDialog formats the three lines from those fields once and later
 * calls do not change the shown text. Cancel only dismisses, while save dismisses and then
 * notifies the listener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.R;

import java.util.Objects;

public class ActionConfirmDialog extends DialogFragment implements View.OnClickListener {
    private Context context;
    private Dialog dialog;

    //Components
    TextView line1View, line2View, line3View;

    //Datas
    String name = "";
    String detail = "";

    private ValueCallback2 listener;

    private void setClickListeners() {
        dialog.findViewById(R.id.refund_button_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.refund_button_save).setOnClickListener(this);
    }

    private void bindViews() {
        line1View = dialog.findViewById(R.id.line1_txt);
        line2View = dialog.findViewById(R.id.line2_txt);
        line3View = dialog.findViewById(R.id.line3_txt);
    }

    /**
     * Only stores the values; they take effect only if set before onCreateDialog runs.
     */
    public void setContent(String name, String detail, ValueCallback2 listener){
        this.name = name;
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons wired in setClickListeners reach this switch, and any other view id
        // falls through with no action.
        switch (v.getId()) {
            case R.id.refund_button_cancel: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case R.id.refund_button_save: {
                if (dialog != null) {
                    dialog.dismiss();
                    // The dialog is dismissed before the callback runs. The listener is called only
                    // when set and receives the save id as a plain identifier, with 0 and null.
                    if (listener != null) {
                        listener.onUpdated(R.id.refund_button_save /*This is not a id of button only identifier*/, 0, null);
                    }
                }
                break;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        context = getContext();
        if(context != null){
            dialog = new Dialog(context);
            // The transparent window background lets only the layout's own drawn background show.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            // requestWindowFeature has to come before setContentView, or the platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_convert);
            // The views are looked up in the content set just above, so these two calls must
            // follow setContentView.
            bindViews();
            setClickListeners();
            line1View.setText(Html.fromHtml(getString(R.string.key_convert_guest_to_customer_line_1, name, detail)));
            line2View.setText(Html.fromHtml(getString(R.string.key_convert_guest_to_customer_line_2, detail)));
            line3View.setText(Html.fromHtml(getString(R.string.key_convert_guest_to_customer_line_3, detail)));
            return dialog;
        }else{
            // No dialog is built without a context, so the field is returned as it stands.
            return dialog;
        }
    }
}
