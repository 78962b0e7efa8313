package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the record-updated message, then closes the module through the view model's activityCallBack.
 */
class UpdatedRecordCloseB implements Runnable {
    final CapitalAccountPaymentViewModel viewModel;

    UpdatedRecordCloseB(CapitalAccountPaymentViewModel capitalAccountPaymentViewModel) {
        this.viewModel = capitalAccountPaymentViewModel;
    }

    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.msg_record_updated);
        this.viewModel.activityCallBack.closeModule();
    }
}
