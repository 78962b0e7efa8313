package app.callbacks;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.cydanex.bookkeeping.R;

/**
 * The contextual action bar of a list in selection mode. It offers select all, add and view (a
 * screen hides the items it has no use for); the listener hears the chosen item and the end of the
 * mode.
 */
public class ActionModeCallback implements ActionMode.Callback {

    public interface Listener {
        void onActionItemSelected(int actionId);

        void onSelectionCleared();
    }

    private final Listener listener;

    public ActionModeCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, R.id.action_select_all, 0, R.string.select_all_problems_solver);
        menu.add(Menu.NONE, R.id.action_add, 1, R.string.add);
        menu.add(Menu.NONE, R.id.action_view, 2, R.string.view_receipt);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        listener.onActionItemSelected(item.getItemId());
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        listener.onSelectionCleared();
    }
}
