/*
 * Starts a new SaveRunnable thread on each Done click, so repeated taps start repeated saves; if
 * starting the thread throws, the dialog closes if it is showing.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final OneTimePaymentTrackingModeDialog fragment;

    SaveClickListener(OneTimePaymentTrackingModeDialog f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        try {
            new Thread(new SaveRunnable(this)).start();
        } catch (Exception e) {
            if (fragment.dialog != null && fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        }
    }
}
