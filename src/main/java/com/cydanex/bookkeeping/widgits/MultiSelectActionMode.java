/*
 * Builds the three-item menu of an AppCompat action mode and passes each tap, and the end of the
 * mode, to the single listener given at construction; the class keeps no other state.
 */
package com.cydanex.bookkeeping.widgits;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.cydanex.bookkeeping.R;

/**
 * The action bar of a list in multi-select mode: select all, export the selection as PDF,
 * delete it. The list screen does the work through MultiSelectActionModeOnClickListener.
 */
public class MultiSelectActionMode implements ActionMode.Callback {

    public interface MultiSelectActionModeOnClickListener {
        void actionModeMenuClick(int id);

        void cancelActionMode();
    }

    private final MultiSelectActionModeOnClickListener listener;

    public MultiSelectActionMode(MultiSelectActionModeOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, R.id.action_select_all, 1, R.string.select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // Select all takes its title from a resource, but PDF and Delete use literal strings; the
        // order values 1, 2 and 3 fix where each item appears.
        menu.add(Menu.NONE, R.id.action_pdf, 2, "PDF").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, R.id.action_delete, 3, "Delete").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed, so the items added at
        // creation stay as they are.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Every item id goes to the listener unfiltered, so the listener must tell select all, PDF
        // and delete apart; returning true marks the click as handled.
        listener.actionModeMenuClick(item.getItemId());
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The framework calls this whenever the mode ends, so the listener hears of every exit,
        // not only those it starts.
        listener.cancelActionMode();
    }
}
