/*
 * When run, gives the view model's dialog the number OrganizationViewModel uses after inserting,
 * then calls onReset.
 */
package app.viewmodel;

class StatusTaskFourteen implements Runnable {
    final CapitalTransactionViewModel viewModel;

    StatusTaskFourteen(CapitalTransactionViewModel v){
        viewModel = v;
    }

    @Override
    public void run() {
        viewModel.dialog.onSelect(2131888203);
        viewModel.dialog.onReset();
    }

}
