/*
 * Shows a dialog that compares the installed app version with a newer one and sends the user to
 * the store listing to get it. The user cannot cancel it. Before the dialog is created, the caller
 * sets dialogType and showNotice through their setters. onCreateDialog reads both once, inflates
 * the layout, binds the views and picks one of two modes. Mode 1 shows the suggested version from
 * preferences with a single update button. Any other value shows the version installed on the
 * user's other devices, with store and dismiss buttons. Both store actions open the store app's
 * details page and fall back to the web page.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class AppUpdateDialog extends DialogFragment {
    TextView currentVersionView;
    TextView suggestedVersionView;
    Button primaryButton;
    Button dismissButton;
    Button storeButton;
    // 1 shows the suggested update, anything else the update installed on the user's other devices
    int dialogType;
    /**
     * Set from getActivity() at the start of onCreateDialog; when it is null no view setup runs
     * and the dialog field is returned as it stands.
     */
    Context context;
    /**
     * Read only in onCreateDialog, so setShowNotice must be called before the dialog is created;
     * false hides the notice text.
     */
    boolean showNotice = false;
    RelativeLayout suggestionLayout;
    TextView noticeView;
    private Dialog dialog;

    /**
     * Looks up each view in the dialog's inflated layout, so it must run after setContentView; any
     * exception is printed and reported to Crashlytics rather than thrown.
     */
    private void bindViews(Dialog dialog) {
        try {
            currentVersionView = dialog.findViewById(R.id.tv_current_version);
            suggestedVersionView = dialog.findViewById(R.id.tv_suggested_version);
            primaryButton = dialog.findViewById(R.id.btn_update_now);
            dismissButton = dialog.findViewById(R.id.btn_dismiss);
            storeButton = dialog.findViewById(R.id.btn_play_store);
            suggestionLayout = dialog.findViewById(R.id.rl_suggestion);
            noticeView = dialog.findViewById(R.id.tv_notice);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Tries the store app's market scheme first; when no activity handles it, startActivity throws
     * ActivityNotFoundException and the same listing is opened as a web page instead.
     */
    private void openStoreForUpdate(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.cydanex.bookkeeping")));
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.cydanex.bookkeeping")));
        }
    }

    /**
     * Same store lookup as openStoreForUpdate, used by the store button in the other-devices mode.
     */
    private void openStoreForNewVersion(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.cydanex.bookkeeping")));
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.cydanex.bookkeeping")));
        }
    }

    private void dismissUpdateDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Kept only in a field and not in the arguments bundle, so it must be set before the dialog is
     * created.
     */
    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        if (null != context) {
            // Back press is ignored so the dialog can only be left through its buttons
            dialog = new Dialog(requireActivity()) {
                @Override
                public void onBackPressed() {
                }
            };
            // Removes the default dialog window background so only what the layout itself draws is
            // visible.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            // The platform requires the title feature to be requested before setContentView, so
            // this order must stay.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_update_app);
            // Together with the empty onBackPressed, taps outside the dialog and cancel requests
            // are ignored as well.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            bindViews(dialog);
            if (showNotice) {
                noticeView.setVisibility(View.VISIBLE);
            } else {
                noticeView.setVisibility(View.GONE);
            }
            // Version labels combine the raw number with a derived name: with 57 the text argument
            // is "57 (1.57)". Only primaryButton gets a click listener in this branch, and it
            // opens the store without dismissing the dialog.
            if (dialogType == 1) {
                int appVersionNumber = Utils.getAppVersionNumber(getActivity());
                int suggestedAppVersion = PreferenceUtils.getSuggestedAppVersion(getActivity());
                currentVersionView.setText(getString(R.string.msg_current_version,
                        appVersionNumber + " (1." + appVersionNumber + ")"));
                suggestedVersionView.setText(getString(R.string.msg_suggested_version,
                        (suggestedAppVersion + " (" + "1." + suggestedAppVersion + ")")));
                primaryButton.setOnClickListener(this::openStoreForUpdate);
                suggestionLayout.setVisibility(View.GONE);
                primaryButton.setVisibility(View.VISIBLE);
            } else {
                // Shows the suggestion block and hides the primary button; here the store and
                // dismiss buttons carry the listeners, and the dismiss button is the only handler
                // that closes the dialog.
                suggestionLayout.setVisibility(View.VISIBLE);
                primaryButton.setVisibility(View.GONE);
                int appVersionNumber = Utils.getAppVersionNumber(getActivity());
                int userDevicesUpdatedVersion = PreferenceUtils.getUserDevicesUpdatedVersion(getActivity());
                currentVersionView.setText(getString(R.string.msg_new_version_current_version,
                        appVersionNumber + " (1." + appVersionNumber + ")"));
                suggestedVersionView.setText(getString(R.string.msg_new_version_suggested_version,
                        (userDevicesUpdatedVersion + " (" + "1." + userDevicesUpdatedVersion + ")")));
                storeButton.setOnClickListener(this::openStoreForNewVersion);
                dismissButton.setOnClickListener(this::dismissUpdateDialog);
            }
        }
        return dialog;
    }
}
