/*
 * Saves the tracking choice on a worker thread: reads the enable radio button, writes 1 or 0 into
 * the loaded settings and stores them, then posts a toast and a dismissal to the dialog's handler.
 */
package com.cydanex.bookkeeping.dialog;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

class SaveRunnable implements Runnable {
    final SaveClickListener clickListener;

    SaveRunnable(SaveClickListener l) {
        this.clickListener = l;
    }

    private void dismissDialog() {
        clickListener.fragment.dialog.dismiss();
    }

    /**
     * Runs on the handler's thread after the store call has returned.
     */
    private void showSavedToast() {
        Utils.showToastMsg(clickListener.fragment.getActivity(), clickListener.fragment.getString(R.string.settings_save));
        clickListener.fragment.trackingEnableRb.isChecked();
        // The dialog never holds a Callback, so the selection is not reported and the dialog just closes.
        dismissDialog();
    }

    @Override
    public void run() {
        // No settings were loaded yet, or none exist, so there is nothing to update; the dialog is
        // closed on the handler's thread.
        if (clickListener.fragment.setting == null) {
            clickListener.fragment.handler.post(this::dismissDialog);
            return;
        }
        if (clickListener.fragment.trackingEnableRb.isChecked()) {
            clickListener.fragment.setting.setInvoicePaymentTracking(1);
        } else {
            clickListener.fragment.setting.setInvoicePaymentTracking(0);
        }
        // Runs on this worker thread; all UI work after it goes through handler.post.
        clickListener.fragment.repository.insertUpdateAppSetting(clickListener.fragment.setting);
        clickListener.fragment.handler.post(this::showSavedToast);
    }
}
