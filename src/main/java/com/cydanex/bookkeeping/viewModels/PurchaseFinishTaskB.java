/*
 * Runnable that, when run, calls finishActivity on the purchase view model passed at construction.
 */
package com.cydanex.bookkeeping.viewModels;

class PurchaseFinishTaskB implements Runnable {
    final PurchaseActivityViewModel viewModel;

    PurchaseFinishTaskB(PurchaseActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void run() {
        this.viewModel.finishActivity();
    }
}
