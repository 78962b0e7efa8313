package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Task that shows the ledger-not-balanced message through the sales/purchase callbacks.
 */
class PurchaseActivityViewModel$8 implements Runnable {
    final PurchaseActivityViewModel viewModel;

    PurchaseActivityViewModel$8(PurchaseActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void run() {
        this.viewModel.iSalesPurchaseCallbacks.showMessage(R.string.msg_ledger_not_balance);
    }
}
