package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the msg_record_saved message, then closes the module; activityCallBack must be non-null
 * when this runs.
 */
class CapitalTransactionMsgSavedCloseB implements Runnable {

    final CapitalAccountTransactionViewModel viewModel;

    CapitalTransactionMsgSavedCloseB(CapitalAccountTransactionViewModel capitalAccountTransactionviewmodel) {
        this.viewModel = capitalAccountTransactionviewmodel;
    }

    @Override
    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.msg_record_saved);
        this.viewModel.activityCallBack.closeModule();
    }
}
