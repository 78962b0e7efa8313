/*
 * Shows a toast with the fixed text "issue payment", using the owning view model's application as
 * context.
 */
package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.utilities.Utils;

class OtherIncomeToastPaymentRunnable implements Runnable{
    final OtherIncomeViewModel viewModel;
    OtherIncomeToastPaymentRunnable(OtherIncomeViewModel otherIncomeViewModel) {
        this.viewModel = otherIncomeViewModel;
    }
    @Override
    public void run() {
        Utils.showToastMsg(this.viewModel.application,"issue payment");
    }
}
