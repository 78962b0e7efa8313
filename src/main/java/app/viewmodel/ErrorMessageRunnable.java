package app.viewmodel;

/**
 * Reports to the editor's view with a single onTabSelected call.
 */
class ErrorMessageRunnable implements Runnable {
    final ExpenseEditorViewModel viewModel;

    ErrorMessageRunnable(ExpenseEditorViewModel expenseEditorViewModel) {
        viewModel = expenseEditorViewModel;
    }

    @Override
    public void run() {
        viewModel.view.onTabSelected(2131888108);
    }
}
