package com.cydanex.bookkeeping.dialog;

/**
 * Loads the device settings and format numbers, then sets up the payment dialog on its handler
 */
class PaymentSetupTask implements Runnable {
    final RefundPaymentDialog owner;

    PaymentSetupTask(RefundPaymentDialog refundPaymentDialog) {
        this.owner = refundPaymentDialog;
    }

    @Override
    public void run() {
        owner.deviceSetting = owner.settingsRepository.getDeviceSetting();

        owner.formatNo = owner.settingsRepository.getFormatNo();

        owner.handler.post(
                () -> {
                    // Without settings the dialog closes instead of building views.
                    if (owner.deviceSetting == null) {
                        owner.dialog.dismiss();
                    } else owner.initViews();
                });
    }
}
