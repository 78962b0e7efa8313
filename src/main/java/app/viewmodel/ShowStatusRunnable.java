package app.viewmodel;

class ShowStatusRunnable implements Runnable {

    final PurchaseViewModel viewModel;

    ShowStatusRunnable(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.context.onRemove(2);
    }
}
