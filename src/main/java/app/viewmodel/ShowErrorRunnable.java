/*
 * A Runnable that asks the PurchaseViewModel's navigationActions to select the tab given by the
 * sync_error string resource.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class ShowErrorRunnable implements Runnable {

    final PurchaseViewModel viewModel;

    ShowErrorRunnable(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.navigationActions.onTabSelected(R.string.sync_error);
    }
}
