/*
 * Fills the journal list screen's toolbar, list, empty placeholder, main layout and fragment
 * container into the activity, and routes debounced taps on the add button to its onClick. The add
 * button has no activity field, so this binding keeps the only reference to it so that unbind can
 * detach the listener.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class JournalListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which marks the binding as cleared.
   */
  private JournalListActivity target;

  private View addNewFabView;

  public JournalListActivity_ViewBinding(final JournalListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted description appears only in the exception thrown when the id is missing or the
    // view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'journalListRv'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.fee_empty_layout, "field 'noItemLL'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'fabLL'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    // Debounced, so a fast double tap on the add button reaches onClick only once.
    view = Utils.findRequiredView(source, R.id.fab_add_journal, "method 'onClickEvent'");
    addNewFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalListActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.mainLayout = null;
    target.fragmentContainer = null;

    // Detaching the listener frees the anonymous class that captures the activity.
    addNewFabView.setOnClickListener(null);
    addNewFabView = null;
  }
}
