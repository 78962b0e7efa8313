/*
 * Runnable that, when run, calls finishActivity on the purchase view model it was built with.
 */
package com.cydanex.bookkeeping.viewModels;

class PurchaseFinishTaskA implements Runnable {
    final PurchaseActivityViewModel viewModel;

    PurchaseFinishTaskA(PurchaseActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void run() {
        this.viewModel.finishActivity();
    }
}
