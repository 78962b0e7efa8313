package app.viewmodel;

/**
 * Sends the editor's save-done callbacks to its view in this order: onSelect, onRemove(2),
 * onReset.
 */
class SaveCompleteRunnable implements Runnable {
    final ExpenseEditorViewModel viewModel;

    SaveCompleteRunnable(ExpenseEditorViewModel expenseEditorViewModel) {
        viewModel = expenseEditorViewModel;
    }

    @Override
    public void run() {
        viewModel.view.onSelect(2131888204);
        viewModel.view.onRemove(2);
        viewModel.view.onReset();
    }
}
