package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the reconciliation entry screen. Two views forward taps to onClick.
 */
public class ReconciliationEntryActivity_ViewBinding implements Unbinder {
  private ReconciliationEntryActivity target;

  private View reconcileView;

  private View dateChooserView;

  public ReconciliationEntryActivity_ViewBinding(final ReconciliationEntryActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reconciliation_list, "field 'reconcileListRv'", RecyclerView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'dateTv'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_hint_layout, "field 'noItemLL'", LinearLayout.class);
    View view;
    // save_layout and date_select_layout have only a listener and no activity field. The
    // references kept in this binding are the only way unbind can unhook them.
    view = Utils.findRequiredView(source, R.id.save_layout, "method 'onItemClick'");
    reconcileView = view;
    // Both views call onClick with the clicked view, which is how the activity tells a
    // reconcile tap from a date tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_select_layout, "method 'onItemClick'");
    dateChooserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReconciliationEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.dateText = null;
    target.emptyView = null;

    // Listeners are removed after the fields are cleared. Neither step reads what the other
    // clears, so their order is free.
    reconcileView.setOnClickListener(null);
    reconcileView = null;
    dateChooserView.setOnClickListener(null);
    dateChooserView = null;
  }
}
