/*
 * Posted on the handler when updateTransaction finds no stored cash payment; passes a fixed
 * message to Utils.showToastMsg.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.utilities.Utils;

class ShowPaymentIssueToast implements Runnable {
    final InvoicePaymentViewModel viewModel;

    ShowPaymentIssueToast(InvoicePaymentViewModel viewModel_){
        this.viewModel = viewModel_;
    }
    @Override
    public void run() {
        Utils.showToastMsg(viewModel.application,"issue payment");
    }
}
