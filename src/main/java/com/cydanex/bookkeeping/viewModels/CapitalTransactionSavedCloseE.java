package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the record_saved message, then closes the module; activityCallBack must be non-null when
 * this runs.
 */
class CapitalTransactionSavedCloseE implements Runnable {

    final CapitalAccountTransactionViewModel viewModel;

    CapitalTransactionSavedCloseE(CapitalAccountTransactionViewModel capitalAccountTransactionviewmodel) {
        this.viewModel = capitalAccountTransactionviewmodel;
    }

    @Override
    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.record_saved);
        this.viewModel.activityCallBack.closeModule();
    }
}
