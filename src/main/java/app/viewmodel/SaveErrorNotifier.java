/*
 * A Runnable posted after a transfer insert. It shows the message for a fixed resource id and then
 * calls onFinished on the view.
 */
package app.viewmodel;

class SaveErrorNotifier implements Runnable {

    final BankCashTransferViewModel viewModel;

    SaveErrorNotifier(BankCashTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.view.showMessage(viewModel.context.getString(2131888233));
        viewModel.view.onFinished();
    }
}
