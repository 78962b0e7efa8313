/*
 * When run, gives the view model's dialog the number OrganizationViewModel uses after a successful
 * update, then resets it.
 */
package app.viewmodel;

class StatusTaskTwelve implements Runnable {
    final CapitalTransactionViewModel viewModel;

    StatusTaskTwelve(CapitalTransactionViewModel v){
        viewModel = v;
    }

    @Override
    public void run() {
        viewModel.dialog.onSelect(2131888204);
        viewModel.dialog.onReset();
    }

}
