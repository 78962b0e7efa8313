/*
 * Runs on a worker thread started by BarcodeScannerSettingDialog to persist the scanner choice,
 * then closes the dialog. It reads the dialog's checkbox, settings entity and handler directly.
 * The dialog must therefore have created all three before the task starts.
 */
package com.cydanex.bookkeeping.dialog;

import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;

class SaveAndDismissTask implements Runnable {
    final BarcodeScannerSettingDialog dialog;

    SaveAndDismissTask(BarcodeScannerSettingDialog barcodeScannerSettingDialog) {
        this.dialog = barcodeScannerSettingDialog;
    }

    @Override
    public void run() {
        // Only a checked box turns always-ask off and saves the entity; otherwise nothing is
        // written, and the dialog is still dismissed.
        if (this.dialog.chbxAlwaysUseThis.isChecked()) {
            this.dialog.settings.setBarcodeScannerAlwaysAsk(false);
            new DeviceSettingRepository().insertUpdateAppSetting(this.dialog.settings);
        }
        // Dismiss on the thread that owns the dialog's handler
        this.dialog.handler.post(() -> dismissDialog());
    }

    private void dismissDialog() {
        // Closes the underlying Dialog object rather than the fragment.
        this.dialog.dialog.dismiss();
    }
}
