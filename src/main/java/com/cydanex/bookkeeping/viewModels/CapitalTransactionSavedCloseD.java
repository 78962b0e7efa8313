package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the record_saved message, then closes the module; activityCallBack must be non-null when
 * this runs.
 */
class CapitalTransactionSavedCloseD implements Runnable {

    final CapitalAccountTransactionViewModel viewModel;

    CapitalTransactionSavedCloseD(CapitalAccountTransactionViewModel capitalAccountTransactionviewmodel) {
        this.viewModel = capitalAccountTransactionviewmodel;
    }

    @Override
    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.record_saved);
        this.viewModel.activityCallBack.closeModule();
    }
}
