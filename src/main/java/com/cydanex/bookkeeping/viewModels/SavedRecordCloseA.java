package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the record-saved message, then closes the module through the view model's activityCallBack.
 */
class SavedRecordCloseA implements Runnable {
    final CapitalAccountPaymentViewModel viewModel;

    SavedRecordCloseA(CapitalAccountPaymentViewModel capitalAccountPaymentViewModel) {
        this.viewModel = capitalAccountPaymentViewModel;
    }

    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.record_saved);
        this.viewModel.activityCallBack.closeModule();
    }
}
