package com.cydanex.bookkeeping.viewModels;

/**
 * Task that closes the screen through the owning view model.
 */
class PurchaseActivityViewModel$7 implements Runnable {
    final PurchaseActivityViewModel viewModel;

    PurchaseActivityViewModel$7(PurchaseActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void run() {
        this.viewModel.finishActivity();
    }
}
