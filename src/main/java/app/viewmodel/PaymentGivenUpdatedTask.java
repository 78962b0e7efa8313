/*
 * Posted by updatePaymentGiven once its writes have returned; reports data_updated to the view
 * model's view, then calls onReset on it.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class PaymentGivenUpdatedTask implements Runnable {

    final PaymentViewModel viewModel;

    PaymentGivenUpdatedTask(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.view.onSelect(R.string.data_updated);
        viewModel.view.onReset();
    }
}
