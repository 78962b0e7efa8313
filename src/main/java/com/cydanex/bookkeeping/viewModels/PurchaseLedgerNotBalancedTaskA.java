/*
 * Runnable that, when run, has the view model's iSalesPurchaseCallbacks show the
 * ledger-not-balanced string resource, holding no state besides that view model.
 */
package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

class PurchaseLedgerNotBalancedTaskA implements Runnable {
    final PurchaseActivityViewModel viewModel;

    PurchaseLedgerNotBalancedTaskA(PurchaseActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void run() {
        this.viewModel.iSalesPurchaseCallbacks.showMessage(R.string.msg_ledger_not_balance);
    }
}
