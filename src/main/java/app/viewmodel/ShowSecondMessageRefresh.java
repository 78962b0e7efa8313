/*
 * When run, passes the string resource object_is_not_valid to the view model's current callback
 * via onTabSelected, then calls its onHome.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class ShowSecondMessageRefresh implements Runnable {

    private final PaymentEntryViewModel viewModel;

    ShowSecondMessageRefresh(PaymentEntryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.callback.onTabSelected(R.string.object_is_not_valid);
        viewModel.callback.onHome();
    }
}
