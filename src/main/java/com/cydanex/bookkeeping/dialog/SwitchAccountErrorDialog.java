/*
 * Shows an error dialog whose three texts are built from string resources using an organisation
 * name and a backup email, with a cancel button and a login button. setErrorDetails must run
 * before onCreateDialog, because the texts are formatted only once, when the dialog is built.
 * Cancel only dismisses. Login dismisses and then reports the login button id to the
 * ValueCallback2 listener.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;

import app.listeners.ValueCallback2;

import java.util.Objects;

public class SwitchAccountErrorDialog extends androidx.fragment.app.DialogFragment {

    @BindView(R.id.loginDetailsError)
    TextView loginDetailsError;
    @BindView(R.id.backupRegisteredEmail)
    TextView backupRegisteredEmail;
    @BindView(R.id.loginWithEmail)
    TextView loginWithEmail;
    /**
     * These default to empty strings, so the format calls still work when setErrorDetails was
     * never called.
     */
    String organisationName = "";
    String backupEmail = "";
    private ValueCallback2 listener;
    private Context context;
    private Dialog dialog;

    /**
     * Sets error details.
     *
     * @param organisationName the organisation name
     * @param backupEmail      the backup email
     * @param listener         the listener
     */
    public void setErrorDetails(String organisationName, String backupEmail, ValueCallback2 listener) {

        this.organisationName = organisationName;
        this.backupEmail = backupEmail;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getContext is null when the fragment is not attached; in that case nothing is built and
        // null is returned.
        context = getContext();

        if (context != null) {
            dialog = new Dialog(context);
            // With a transparent window background, only the layout's own drawing is visible
            // around its content.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            // Android requires window features to be requested before setContentView, so this
            // order must stay.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_switch_account_error);

            // Binding must come after setContentView, so that the annotated ids already exist in
            // the dialog.
            ButterKnife.bind(this, dialog);

            // The arguments are inserted before Html.fromHtml parses the string, so any markup
            // characters in the organisation name or email are parsed as HTML too.
            loginDetailsError.setText(Html.fromHtml(getString(R.string.restore_organisation_error, organisationName,backupEmail)));
            backupRegisteredEmail.setText(Html.fromHtml(getString(R.string.you_can_login_with_backup_mail, backupEmail)));
            loginWithEmail.setText(Html.fromHtml(getString(R.string.want_to_login_with_backup_mail, backupEmail)));
        }

        return dialog;
    }

    @OnClick({R.id.dialogCancelBtn, R.id.dialogLoginBtn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialogCancelBtn:
                // dialog stays null when onCreateDialog ran without a context.
                if (null != dialog)
                    dialog.dismiss();
                break;
            case R.id.dialogLoginBtn:
                // The listener is called only when a dialog exists. It receives the login button
                // id as the first value and 0 and null for the rest.
                if (null != dialog) {
                    dialog.dismiss();
                    if (null != listener)
                        listener.onUpdated(R.id.dialogLoginBtn, 0, null);
                }
                break;

        }
    }
}
