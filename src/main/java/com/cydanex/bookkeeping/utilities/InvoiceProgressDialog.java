/*
 * Keeps at most one static ProgressDialog: showProgress first dismisses and drops any earlier one,
 * then builds a dialog on the given context that cannot be cancelled.
 */
package com.cydanex.bookkeeping.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

/**
 * The one "please wait" dialog shown while a document or export is made; a second show replaces
 * the first.
 */
public class InvoiceProgressDialog {

    private static ProgressDialog progressDialog;

    @SuppressWarnings("deprecation")
    public static void showProgress(Context context, String message) {
        hideProgressDialog();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (RuntimeException e) {
            // A context whose window cannot show a dialog, such as a finished activity, throws
            // here; the reference is dropped so that hideProgressDialog has nothing stale to
            // dismiss.
            progressDialog = null;
            Log.w("InvoiceProgressDialog", e);
        }
    }

    public static void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (RuntimeException e) {
            Log.w("InvoiceProgressDialog", e);
        }
        progressDialog = null;
    }
}
