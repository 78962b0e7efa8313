/*
 * Drives a ProgressDialog from ScreenCallback events: showTitle sets the message and shows the
 * dialog, onRefresh dismisses it, and onCancel does nothing. Each call is skipped when the dialog
 * passed in is null.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.ScreenCallback;

import android.app.ProgressDialog;

class DashboardProgressListener implements ScreenCallback {

    final ProgressDialog progressDialog;
    final DashboardActivity activity;

    DashboardProgressListener(DashboardActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void showTitle(String title) {
        if (progressDialog != null) {
            progressDialog.setMessage(title);
            progressDialog.show();
        }
    }

    @Override
    public void onRefresh() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
