/*
 * Posted by updateLedgerEntries once its writes have returned; shows the data_updated string
 * through the view model's view, then calls onReset.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class LedgerUpdatedTask implements Runnable {

    final PaymentViewModel viewModel;

    LedgerUpdatedTask(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.view.onSelect(R.string.data_updated);
        viewModel.view.onReset();
    }
}
