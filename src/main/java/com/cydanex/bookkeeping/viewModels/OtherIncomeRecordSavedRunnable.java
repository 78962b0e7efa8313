/*
 * Shows the record-saved message through the view model's activityCallBack and then asks it to
 * close the module, in that order, each time run is called.
 */
package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

class OtherIncomeRecordSavedRunnable implements Runnable{
    final OtherIncomeViewModel viewModel;
    OtherIncomeRecordSavedRunnable(OtherIncomeViewModel otherIncomeViewModel) {
        this.viewModel = otherIncomeViewModel;
    }
    @Override
    public void run() {
        viewModel.activityCallBack.showMessage(R.string.msg_record_saved);
        viewModel.activityCallBack.closeModule();
    }
}
