/*
 * Shows a two-option dialog whose option rows report to a TwoButtonListener and then close it. The
 * listener comes only from setListener, with no lookup in onAttach. Cancel settings are left at
 * the Dialog defaults, so a back press closes it without any callback.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class TwoButtonDialog extends DialogFragment {

    /**
     * Held only in this field; recreation clears it because nothing restores it.
     */
    private TwoButtonListener listener;
    private Dialog dialog;

    LinearLayout firstOption, secondOption;

    private void initViews() {
        firstOption = dialog.findViewById(R.id.two_button_first_option_layout);
        secondOption = dialog.findViewById(R.id.two_button_second_option_layout);
    }

    /**
     * Notifies first and then dismisses; without a listener the tap just closes the dialog.
     */
    private void onFirstClick(View view) {
        if (listener != null) {
            listener.onFirstSelected();
        }
        dialog.dismiss();
    }

    private void onSecondClick(View view) {
        try {
            // If this call throws, the error is printed and sent to Crashlytics and the dialog
            // stays open.
            listener.onSecondSelected();
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public interface TwoButtonListener {
        void onFirstSelected();

        void onSecondSelected();
    }

    public void setListener(TwoButtonListener listener) {
        this.listener = listener;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_two_button);

        // The lookups go through the dialog's content, so they must follow setContentView.
        initViews();

        firstOption.setOnClickListener(this::onFirstClick);
        secondOption.setOnClickListener(this::onSecondClick);

        return dialog;
    }
}
