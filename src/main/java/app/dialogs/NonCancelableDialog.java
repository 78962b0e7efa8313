/*
 * Shows a dialog built from the update alert layout that the user cannot close with the back key,
 * by tapping outside or by cancelling. The only way out is the close button, whose handler calls
 * dismiss() on the fragment.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class NonCancelableDialog extends DialogFragment {

    private Context context;

    private Dialog dialog;

    private Button closeButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built only when the fragment has an activity; without one, the dialog
        // field is returned as it stands, still null.
        context = getActivity();
        if (Utils.isObjNotNull(context)) {
            try {
                // An empty onBackPressed keeps the back key from closing the dialog.
                dialog = new Dialog(requireActivity()) {
                    @Override
                    public void onBackPressed() {
                        // Back press is ignored
                    }
                };
                // The transparent window background lets the layout draw its own shape.
                // requireNonNull throws when there is no window, and the catch below records that.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.updation_alert_dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // A missing close button id makes setOnClickListener throw; the exception is sent
                // to Crashlytics and the partly built dialog is still returned.
                closeButton = dialog.findViewById(R.id.closeUpdation);
                closeButton.setOnClickListener(v -> onCloseClicked(v));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return dialog;
    }


    private void onCloseClicked(View v) {
        dismiss();
    }


}
