/*
 * Posted through the view model's handler after updateJournal finishes, it reports the update to
 * the view and asks it to reset.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;

class JournalViewUpdater implements Runnable {
    final JournalViewModel viewModel;

    JournalViewUpdater(JournalViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.view.onSelect(R.string.update_success);
        viewModel.view.onReset();
    }
}
