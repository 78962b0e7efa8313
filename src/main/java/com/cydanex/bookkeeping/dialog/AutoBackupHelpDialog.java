/*
 * Shows help about automatic backup for one of two providers. The title and two description lines
 * are picked from string resources according to the provider code passed to configure. Each string
 * is parsed as HTML, so the resources may contain markup. configure must run before the dialog is
 * created; when the fragment is recreated without it, the dialog closes at once. Tapping the done
 * label closes the dialog.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;

public class AutoBackupHelpDialog extends DialogFragment {
    private Dialog dialog;
    @BindView(R.id.doneClick)
    TextView doneClick;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.descriptionOneTv)
    TextView descriptionOneTv;
    @BindView(R.id.descriptionTwoTv)
    TextView descriptionTwoTv;
    private Context context;
    /**
     * The value 0 selects the Dropbox texts; any other value selects the Drive texts.
     */
    int backupProvider;

    public void configure(Context context, int backupProvider) {
        this.context = context;
        this.backupProvider = backupProvider;
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        if (this.context == null) {
            // Recreated by the system without the context and provider from configure: close at once
            dismissAllowingStateLoss();
            // The base class's dialog is returned so that creation completes, and the dismissal
            // requested above then removes it.
            return super.onCreateDialog(state);
        }
        this.dialog = new Dialog(this.context);
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.dialog_auto_backup_help);
        // The views are bound before any text is set, because the fields are null until binding.
        ButterKnife.bind(this, this.dialog);

        if (backupProvider == 0) {
            titleTv.setText(Html.fromHtml(getString(R.string.label_auto_backup_dropbox_help_title)));
            descriptionOneTv.setText(Html.fromHtml(getString(R.string.label_dropbox_help_line1)));
            descriptionTwoTv.setText(Html.fromHtml(getString(R.string.label_auto_backup_dropbox_help_line2)));
        } else {
            titleTv.setText(Html.fromHtml(getString(R.string.label_auto_backup_drive_help_title)));
            descriptionOneTv.setText(Html.fromHtml(getString(R.string.label_drive_help_line1)));
            descriptionTwoTv.setText(Html.fromHtml(getString(R.string.label_auto_backup_drive_help_line2)));
        }
        // The done listener dismisses the Dialog object directly rather than the fragment.
        this.doneClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoBackupHelpDialog.this.dialog.dismiss();
            }
        });
        return this.dialog;
    }
}
