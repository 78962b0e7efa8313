/*
 * Shows a plain informational dialog that has no result and no listener.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

/**
 * The settings screen's About row: the app's name and its installed version.
 */
public class SettingsInfoDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message is whatever Utils.getAppVersion returns for this context. OK has no handler
        // and only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(Utils.getAppVersion(requireContext()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
