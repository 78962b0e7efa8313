package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the record-updated message, then closes the module; activityCallBack must be non-null when
 * this runs.
 */
class CapitalTransactionUpdatedCloseD implements Runnable {

    final CapitalAccountTransactionViewModel viewModel;

    CapitalTransactionUpdatedCloseD(CapitalAccountTransactionViewModel capitalAccountTransactionviewmodel) {
        this.viewModel = capitalAccountTransactionviewmodel;
    }

    @Override
    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.msg_record_updated);
        this.viewModel.activityCallBack.closeModule();
    }
}
