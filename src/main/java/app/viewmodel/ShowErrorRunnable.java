package app.viewmodel;

import com.cydanex.bookkeeping.R;

class ShowErrorRunnable implements Runnable {

    final PurchaseViewModel viewModel;

    ShowErrorRunnable(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.context.onSelect(R.string.sync_error);
    }
}
