/*
 * Shows a confirm dialog whose title and message are picked by an integer type, with an optional
 * cancel button. setup must be called before the dialog is created, since onCreateDialog reads
 * type and showCancel to fill the views. The confirm button calls the listener with the stored key
 * and value only when showCancel is true; otherwise both buttons only dismiss. The values from
 * setup live only in fields, not in fragment arguments.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;

import java.util.Objects;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    Button confirmButton;
    Button cancelButton;
    TextView detailView;
    TextView titleView;
    int type;
    boolean showCancel;
    private String key;
    private String value;
    private Dialog dialog;
    private ConfirmListener listener;

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void bindViews() {
        confirmButton = dialog.findViewById(R.id.open_file);
        cancelButton = dialog.findViewById(R.id.close);
        detailView = dialog.findViewById(R.id.tv_message);
        titleView = dialog.findViewById(R.id.title);
    }

    /**
     * Types 1, 2 and 429 share the upcoming-feature title with different messages, and 0 uses the
     * discard-entry pair; any other type sets no text at all.
     */
    private void populateViews() {
        try {
            switch (type) {
                case 1:
                    titleView.setText(R.string.upcoming_feature);
                    detailView.setText(R.string.message_upcoming_feature);
                    break;

                case 2:
                    titleView.setText(R.string.upcoming_feature);
                    detailView.setText(R.string.feature_will_be_added_soon_in_future_updates);
                    break;

                case 429:
                    titleView.setText(R.string.upcoming_feature);
                    detailView.setText(R.string.message_need_to_integrate_this_intent_in_purchase_voucher_view_activity);
                    break;

                case 0:
                    titleView.setText(R.string.discard_entry_data);
                    detailView.setText(R.string.discard_entry_data_message);
                    break;

            }
            // The same showCancel flag also decides, in onClick, whether confirm reaches the
            // listener.
            if (showCancel) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the values that onCreateDialog and onClick read later; key and value are passed back
     * unchanged to onConfirmed.
     */
    public void setup(ConfirmListener listener, int type, boolean showCancel, String key, String value) {
        this.type = type;
        this.showCancel = showCancel;
        this.key = key;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.close:
                dialog.dismiss();
                break;

            // The listener is not null-checked, so when showCancel is true setup must have
            // supplied one.
            case R.id.open_file:
                if (showCancel) {
                    listener.onConfirmed(key, value);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialog = new Dialog(requireContext());
        // requireNonNull throws if the dialog has no window; the transparent background replaces
        // the default window background, so only the layout's own views are drawn.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // The no-title feature must be requested before setContentView, which is why this order is
        // kept.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        bindViews();
        bindClickListeners();
        populateViews();
        return dialog;
    }

    public interface ConfirmListener {
        void onConfirmed(String key, String value);
    }
}
