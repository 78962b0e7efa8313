/*
 * Posted on the handler when updateTransaction finds no cash payment link; passes a fixed message
 * to Utils.showToastMsg.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.utilities.Utils;

class ShowLinkIssueToast implements Runnable {
    final InvoicePaymentViewModel viewModel;

    ShowLinkIssueToast(InvoicePaymentViewModel viewModel_){
        this.viewModel = viewModel_;
    }
    @Override
    public void run() {
        Utils.showToastMsg(viewModel.application," link issue");
    }
}
