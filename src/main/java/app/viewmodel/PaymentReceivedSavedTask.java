/*
 * Posted by insertPaymentLedger after the new payment rows are written; reports data_stored to the
 * view model's view, then calls onReset.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class PaymentReceivedSavedTask implements Runnable {

    final PaymentViewModel viewModel;

    PaymentReceivedSavedTask(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.view.onSelect(R.string.data_stored);
        viewModel.view.onReset();
    }
}
