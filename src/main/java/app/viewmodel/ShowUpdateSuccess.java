/*
 * Posted on the handler at the end of updateTransaction; passes the updated-payment string id to
 * onTabSelected, then calls onHome.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class ShowUpdateSuccess implements Runnable {
    final InvoicePaymentViewModel viewModel;
    ShowUpdateSuccess(InvoicePaymentViewModel viewModel_){
        this.viewModel = viewModel_;
    }
    @Override
    public void run() {
        viewModel.view.onTabSelected(R.string.outgoing_payment_updated);
        viewModel.view.onHome();
    }
}
