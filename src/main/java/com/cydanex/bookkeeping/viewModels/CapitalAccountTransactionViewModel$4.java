package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the record_saved message, then closes the module; activityCallBack must be non-null when
 * this runs.
 */
class CapitalAccountTransactionViewModel$4 implements Runnable {

    final CapitalAccountTransactionViewModel viewModel;

    CapitalAccountTransactionViewModel$4(CapitalAccountTransactionViewModel capitalAccountTransactionviewmodel) {
        this.viewModel = capitalAccountTransactionviewmodel;
    }

    @Override
    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.record_saved);
        this.viewModel.activityCallBack.closeModule();
    }
}
