/*
 * Posted on the handler after saveNewTransaction; passes the created-payment string id to the
 * view's onTabSelected, then calls onHome.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class ShowSaveSuccess implements Runnable {
    final InvoicePaymentViewModel viewModel;
    ShowSaveSuccess(InvoicePaymentViewModel viewModel_){
        this.viewModel = viewModel_;
    }
    @Override
    public void run() {
        viewModel.view.onTabSelected(R.string.outgoing_payment_created);
        viewModel.view.onHome();
    }
}
