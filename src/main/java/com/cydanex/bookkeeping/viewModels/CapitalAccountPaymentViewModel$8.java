package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the record-updated message, then closes the module through this$0's activityCallBack.
 */
class UpdatedRecordCloseB implements Runnable {
    final CapitalAccountPaymentViewModel this$0;

    UpdatedRecordCloseB(CapitalAccountPaymentViewModel capitalAccountPaymentViewModel) {
        this.this$0 = capitalAccountPaymentViewModel;
    }

    public void run() {
        this.this$0.activityCallBack.showMessage(R.string.msg_record_updated);
        this.this$0.activityCallBack.closeModule();
    }
}
