/*
 * Adapts a ScreenCallback to a ProgressDialog: showTitle sets the dialog's message and shows it,
 * onRefresh dismisses it, and onCancel does nothing. Each dialog call is skipped when the dialog
 * is null.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.ScreenCallback;

import android.app.ProgressDialog;

class ProgressDialogCallback implements ScreenCallback {
    final WebOptionForTrialUserActivity activity;
    final ProgressDialog dialog;
    ProgressDialogCallback(WebOptionForTrialUserActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onCancel() {
    }

    @Override
    public void onRefresh() {
        if(dialog!=null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showTitle(String message) {
        if (dialog!=null){
            dialog.setMessage(message);
            dialog.show();
        }

    }
}
