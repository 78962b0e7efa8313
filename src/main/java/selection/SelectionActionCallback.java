package selection;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.cydanex.bookkeeping.R;

/**
 * The action mode of a multi-selection: a select-all item and the action on the selected rows
 * (menuDelete). Item clicks and the end of the mode go to the listener.
 */
public class SelectionActionCallback implements ActionMode.Callback {

    private final SelectionListener listener;

    public interface SelectionListener {
        void onActionItemClicked(int itemId);

        void OnSelectionEnded();
    }

    public SelectionActionCallback(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (listItemIds != null) {
            menu.add(Menu.NONE, listItemIds[0], 1, R.string.select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.add(Menu.NONE, listItemIds[1], 2, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            menu.add(Menu.NONE, listItemIds[2], 3, R.string.edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            return true;
        }
        menu.add(Menu.NONE, R.id.selectAll, 1, R.string.selectAll).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, R.id.menuDelete, 2, R.string.sale_return).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        listener.onActionItemClicked(item.getItemId());
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        listener.OnSelectionEnded();
    }

    private int[] listItemIds;

    /**
     * The selection mode of a list under the item ids that its screen handles: select all, delete,
     * and an edit (or remove) item that the screen hides while it has no use.
     */
    public SelectionActionCallback(SelectionListener listener, int selectAllId, int deleteId, int editId) {
        this(listener);
        listItemIds = new int[]{selectAllId, deleteId, editId};
    }
}
