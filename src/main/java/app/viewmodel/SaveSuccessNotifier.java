/*
 * A Runnable posted after a transfer update. It shows the saved message through the view model's
 * view and context, then calls onFinished on that view.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class SaveSuccessNotifier implements Runnable {

    final BankCashTransferViewModel viewModel;

    SaveSuccessNotifier(BankCashTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.view.showMessage(viewModel.context.getString(R.string.saved));
        viewModel.view.onFinished();
    }
}
