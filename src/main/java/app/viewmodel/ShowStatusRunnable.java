/*
 * A Runnable that tells the PurchaseViewModel's navigationActions to select page 2.
 */
package app.viewmodel;

class ShowStatusRunnable implements Runnable {

    final PurchaseViewModel viewModel;

    ShowStatusRunnable(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.navigationActions.onPageSelected(2);
    }
}
