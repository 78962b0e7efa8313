/*
 * When run, passes the string resource save_completed to the view model's current callback via
 * onTabSelected, then calls its onHome.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class ShowFifthMessageRefresh implements Runnable {

    private final PaymentEntryViewModel viewModel;

    ShowFifthMessageRefresh(PaymentEntryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.callback.onTabSelected(R.string.save_completed);
        viewModel.callback.onHome();
    }
}
