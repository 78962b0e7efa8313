package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the record-saved message, then closes the module through this$0's activityCallBack.
 */
class SavedRecordCloseC implements Runnable {
    final CapitalAccountPaymentViewModel this$0;

    SavedRecordCloseC(CapitalAccountPaymentViewModel capitalAccountPaymentViewModel) {
        this.this$0 = capitalAccountPaymentViewModel;
    }

    public void run() {
        this.this$0.activityCallBack.showMessage(R.string.record_saved);
        this.this$0.activityCallBack.closeModule();
    }
}
