package com.cydanex.bookkeeping.viewModels;

/**
 * Task that closes the screen through the owning view model.
 */
class PurchaseActivityViewModel$4 implements Runnable {
    final PurchaseActivityViewModel viewModel;

    PurchaseActivityViewModel$4(PurchaseActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void run() {
        this.viewModel.finishActivity();
    }
}
