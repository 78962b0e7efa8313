/*
 * When run, passes a fixed number to onSelect on the held view model's dialog, then calls onReset.
 */
package app.viewmodel;

class StatusTaskFive implements Runnable {
    final CapitalTransactionViewModel viewModel;

    StatusTaskFive(CapitalTransactionViewModel v){
        viewModel = v;
    }

    @Override
    public void run() {
        viewModel.dialog.onSelect(2131888870);
        viewModel.dialog.onReset();
    }

}
