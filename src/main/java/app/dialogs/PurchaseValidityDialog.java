/*
 * Shows a purchase-validity notice with Cancel and OK actions. It reports the tapped view's id to
 * ValidityListener, then closes. setup stores the click source and the validity date and also
 * writes them into the fragment arguments. onCreateDialog reads them back from the arguments, so a
 * fragment the system recreates can rebuild the same message. When no listener came from setup,
 * onAttach takes the host context if it implements ValidityListener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class PurchaseValidityDialog extends DialogFragment implements View.OnClickListener {

    TextView cancelText, titleText, messageText, okText;

    private Dialog dialog;
    private ValidityListener listener;
    private int clickFrom;
    private String validityDate = "";

    private void bindViews() {
        cancelText = dialog.findViewById(R.id.cancel_text);
        titleText = dialog.findViewById(R.id.title_text);
        messageText = dialog.findViewById(R.id.message_text);
        okText = dialog.findViewById(R.id.ok_text);
    }

    private void setClickListeners() {
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
    }

    private void readArguments(Bundle bundle) {
        // Each key defaults to the current field value, so an empty bundle keeps whatever setup
        // stored.
        clickFrom = bundle.getInt("arg_click_from", clickFrom);
        validityDate = bundle.getString("arg_purchase_validity_date", validityDate);
    }

    private void writeArguments() {
        // Existing arguments are reused so that other keys in them survive.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putInt("arg_click_from", clickFrom);
        bundle.putString("arg_purchase_validity_date", validityDate);
        setArguments(bundle);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showMessage() {
        // Only clickFrom 1 or 2 sets the expired title and a message with the validity date
        // formatted in. Other values keep the texts from the layout.
        if (clickFrom == 1 || clickFrom == 2) {
            titleText.setText(getString(R.string.purchase_expired));
            messageText.setText(getString(R.string.purchase_expired_details, validityDate));
        }
    }

    public void setup(Context context, ValidityListener listener, int clickFrom, String validity) {
        this.listener = listener;
        this.clickFrom = clickFrom;
        this.validityDate = validity;
        writeArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A listener from setup takes precedence. Fields are not kept when the system
            // recreates a fragment, so the host context is the fallback.
            if (listener == null) {
                if (context instanceof ValidityListener) {
                    listener = (ValidityListener) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (Utils.isObjNotNull(listener)) {
                // Both Cancel and OK report here. The caller tells them apart by the view id,
                // either R.id.cancel_text or R.id.ok_text.
                listener.onActionClicked(v.getId());
            }
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            readArguments(getArguments() != null ? getArguments() : new Bundle());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.dialog_purchase_validity);
            bindViews();
            setClickListeners();
            showMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public interface ValidityListener {
        void onActionClicked(int actionId);
    }
}
