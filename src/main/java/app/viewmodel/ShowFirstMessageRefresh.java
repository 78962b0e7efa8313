/*
 * When run, passes the string resource unable_to_save to the view model's current callback via
 * onTabSelected, then calls its onHome.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class ShowFirstMessageRefresh implements Runnable {

    private final PaymentEntryViewModel viewModel;

    ShowFirstMessageRefresh(PaymentEntryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.callback.onTabSelected(R.string.unable_to_save);
        viewModel.callback.onHome();
    }
}
