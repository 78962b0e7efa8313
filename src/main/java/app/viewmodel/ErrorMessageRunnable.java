package app.viewmodel;

/**
 * Reports to the editor's view with a single onSelect call.
 */
class ErrorMessageRunnable implements Runnable {
    final ExpenseEditorViewModel viewModel;

    ErrorMessageRunnable(ExpenseEditorViewModel expenseEditorViewModel) {
        viewModel = expenseEditorViewModel;
    }

    @Override
    public void run() {
        viewModel.view.onSelect(2131888108);
    }
}
