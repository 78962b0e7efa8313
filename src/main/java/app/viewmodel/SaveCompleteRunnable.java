package app.viewmodel;

/**
 * Sends the editor's save-done callbacks to its view in this order: onTabSelected, onPageSelected(2),
 * onLogout.
 */
class SaveCompleteRunnable implements Runnable {
    final ExpenseEditorViewModel viewModel;

    SaveCompleteRunnable(ExpenseEditorViewModel expenseEditorViewModel) {
        viewModel = expenseEditorViewModel;
    }

    @Override
    public void run() {
        viewModel.view.onTabSelected(2131888204);
        viewModel.view.onPageSelected(2);
        viewModel.view.onLogout();
    }
}
