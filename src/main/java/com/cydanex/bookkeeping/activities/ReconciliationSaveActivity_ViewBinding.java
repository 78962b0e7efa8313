package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the reconciliation save screen. dateText and the reconcile button forward taps to onClick.
 */
public class ReconciliationSaveActivity_ViewBinding implements Unbinder {
  private ReconciliationSaveActivity target;

  private View dateView;

  private View doneView;

  public ReconciliationSaveActivity_ViewBinding(final ReconciliationSaveActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // dateText both shows a value on the activity and reacts to taps. The done button only reacts to
    // taps.
    view = Utils.findRequiredView(source, R.id.message_text, "field 'dateText' and method 'onClick'");
    target.dateText = Utils.castView(view, R.id.message_text, "field 'dateText'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reconcile_btn, "method 'onClick'");
    doneView = view;
    // Same onClick as dateText, so the handler uses the clicked view to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReconciliationSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateText = null;
    target.recyclerView = null;

    // dateView and doneView are non-null after a completed constructor, so these calls cannot fail
    // on the first unbind.
    dateView.setOnClickListener(null);
    dateView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
