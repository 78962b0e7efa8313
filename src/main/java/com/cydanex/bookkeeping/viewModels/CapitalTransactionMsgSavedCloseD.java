package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the msg_record_saved message, then closes the module; activityCallBack must be non-null
 * when this runs.
 */
class CapitalTransactionMsgSavedCloseD implements Runnable {

    final CapitalAccountTransactionViewModel viewModel;

    CapitalTransactionMsgSavedCloseD(CapitalAccountTransactionViewModel capitalAccountTransactionviewmodel) {
        this.viewModel = capitalAccountTransactionviewmodel;
    }

    @Override
    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.msg_record_saved);
        this.viewModel.activityCallBack.closeModule();
    }
}
