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
 * Binds the reconciliation save screen. dateTv and doneBtn forward taps to onViewClick.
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
    // dateTv both shows a value on the activity and reacts to taps. The done button only reacts to
    // taps.
    view = Utils.findRequiredView(source, R.id.dateTv, "field 'dateTv' and method 'onViewClick'");
    target.dateTv = Utils.castView(view, R.id.dateTv, "field 'dateTv'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.manageReconcileRv = Utils.findRequiredViewAsType(source, R.id.manageReconcileRv, "field 'manageReconcileRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.doneBtn, "method 'onViewClick'");
    doneView = view;
    // Same onViewClick as dateTv, so the handler uses the clicked view to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReconciliationSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateTv = null;
    target.manageReconcileRv = null;

    // dateView and doneView are non-null after a completed constructor, so these calls cannot fail
    // on the first unbind.
    dateView.setOnClickListener(null);
    dateView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
