/*
 * Shows the record-updated message through the view model's activityCallBack, then asks it to
 * close the module, each time run is called.
 */
package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

class OtherIncomeRecordUpdatedRunnable implements Runnable{
    final OtherIncomeViewModel viewModel;
    OtherIncomeRecordUpdatedRunnable(OtherIncomeViewModel otherIncomeViewModel) {
        this.viewModel = otherIncomeViewModel;
    }
    @Override
    public void run() {
        viewModel.activityCallBack.showMessage(R.string.msg_record_updated);
        viewModel.activityCallBack.closeModule();
    }
}
