package app.viewmodel;

/**
 * Notifies the view once the opening balances have been saved.
 */
class ViewRefreshTask implements Runnable {

    final TrialBalanceViewModel viewModel;

    ViewRefreshTask(TrialBalanceViewModel trialBalanceViewModel) {
        this.viewModel = trialBalanceViewModel;
    }

    @Override
    public void run() {
        // Runs on the handler after a save. setView must have been called first, or view is null.
        viewModel.view.onSelect(2131888458);
        viewModel.view.onReset();
    }
}
