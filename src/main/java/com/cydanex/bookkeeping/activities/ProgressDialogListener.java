/*
 * Links a ProgressDialog to the view model's screen callbacks. showTitle sets the message and
 * shows the dialog, onRefresh dismisses it, and onCancel does nothing.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.ScreenCallback;

import android.app.ProgressDialog;

class ProgressDialogListener implements ScreenCallback {

    final AccessDesktopVersionActivity activity;
    final ProgressDialog progressDialog;

    ProgressDialogListener(AccessDesktopVersionActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefresh() {
        // With a null dialog, both this method and showTitle do nothing.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void showTitle(String title) {
        if (progressDialog != null) {
            progressDialog.setMessage(title);
            progressDialog.show();
        }
    }

}
