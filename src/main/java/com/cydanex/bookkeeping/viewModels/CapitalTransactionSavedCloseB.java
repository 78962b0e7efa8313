package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the record_saved message, then closes the module; activityCallBack must be non-null when
 * this runs.
 */
class CapitalTransactionSavedCloseB implements Runnable {

    final CapitalAccountTransactionViewModel viewModel;

    CapitalTransactionSavedCloseB(CapitalAccountTransactionViewModel capitalAccountTransactionviewmodel) {
        this.viewModel = capitalAccountTransactionviewmodel;
    }

    @Override
    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.record_saved);
        this.viewModel.activityCallBack.closeModule();
    }
}
