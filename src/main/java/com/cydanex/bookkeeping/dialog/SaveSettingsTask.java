package com.cydanex.bookkeeping.dialog;

import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;

/**
 * Saves the checkbox state, then posts the listener call and the dismiss back through the dialog's
 * handler.
 */
class SaveSettingsTask implements Runnable {
    final InventoryWidgetSettingDialog dialog;

    SaveSettingsTask(InventoryWidgetSettingDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs on the handler's thread and reads the checkbox again when it runs.
     */
    private void notifyListenerAndDismiss() {
        dialog.listener.onAlwaysShowChanged(dialog.chkAlwaysShowThisCB.isChecked());
        dialog.dialog.dismiss();
    }

    // Stores the preference off the main thread, then notifies and dismisses on the dialog's handler
    @Override
    public void run() {

        DeviceSettingPreference.setIsShowInventoryQuantityInWidget(dialog.getContext(),dialog.chkAlwaysShowThisCB.isChecked());
        dialog.handler.post(() -> notifyListenerAndDismiss());
    }
}
