/*
 * Shows a yes/no dialog with a "don't show again" checkbox and reports only the yes choice to a
 * listener set through configure.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;

/**
 * Asks before a form with unsaved entries is left. Leaving reports R.id.primary to the listener,
 * with whether "don't show again" was ticked; staying reports nothing.
 */
public class UnsavedChangesDialog extends DialogFragment {

    /**
     * The listener is set only through configure and is not saved in the fragment's state, so
     * after the system recreates the fragment it is null.
     */
    private InvoiceTypeListener listener;

    public interface InvoiceTypeListener {
        void onUnsavedChoice(int choice, boolean showDialog);
    }

    public void configure(Context context, InvoiceTypeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The checkbox is built fresh on each dialog creation. Its tick is read when Yes is
        // pressed, not when the dialog is shown.
        CheckBox dontShowAgain = new CheckBox(requireContext());
        dontShowAgain.setText(R.string.dont_show_again);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.discard_entry_data)
                .setMessage(R.string.discard_entry_data_message)
                .setView(dontShowAgain)
                .setPositiveButton(R.string.yes, (d, which) -> {
                    // Without this guard, a dialog restored after recreation would crash on Yes,
                    // because configure was never called on the new instance.
                    if (listener != null)
                        listener.onUnsavedChoice(R.id.primary, dontShowAgain.isChecked());
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
