/*
 * Shows a toast with the fixed text " link issue", using the owning view model's application as
 * context.
 */
package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.utilities.Utils;

class OtherIncomeToastLinkRunnable implements Runnable{
    final OtherIncomeViewModel viewModel;
    OtherIncomeToastLinkRunnable(OtherIncomeViewModel otherIncomeViewModel) {
        this.viewModel = otherIncomeViewModel;
    }
    @Override
    public void run() {
        Utils.showToastMsg(this.viewModel.application," link issue");
    }
}
