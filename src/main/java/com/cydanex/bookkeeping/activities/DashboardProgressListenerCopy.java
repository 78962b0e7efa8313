/*
 * Maps ScreenCallback events onto a ProgressDialog: showTitle puts the title in as the message and
 * shows the dialog, onRefresh dismisses it, and onCancel is empty. Both dialog calls are skipped
 * when no dialog was passed in.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.ScreenCallback;

import android.app.ProgressDialog;

class DashboardProgressListenerCopy implements ScreenCallback {

    final ProgressDialog progressDialog;
    final DashboardActivity activity;

    DashboardProgressListenerCopy(DashboardActivity activity, ProgressDialog progressDialog) {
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
