/*
 * When run, gives the view model's dialog the number OrganizationViewModel uses after a successful
 * update, then resets it.
 */
package app.viewmodel;

class StatusTaskFour implements Runnable {
    final CapitalTransactionViewModel viewModel;

    StatusTaskFour(CapitalTransactionViewModel v){
        viewModel = v;
    }

    @Override
    public void run() {
        viewModel.dialog.onSelect(2131888204);
        viewModel.dialog.onReset();
    }

}
