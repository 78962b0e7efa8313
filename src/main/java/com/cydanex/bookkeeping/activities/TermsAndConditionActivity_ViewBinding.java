/*
 * Binds the terms-and-conditions screen's views to the activity's fields by resource id and sends
 * clicks on the confirm and add-terms buttons to the activity's single onClick method, which
 * receives the clicked view. The constructor must run after the layout is set, because each lookup
 * fails if its view is absent. unbind reverses everything once and then refuses further calls.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TermsAndConditionActivity_ViewBinding implements Unbinder {
  private TermsAndConditionActivity target;

  private View addNewTerm;

  private View done;

  public TermsAndConditionActivity_ViewBinding(TermsAndConditionActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public TermsAndConditionActivity_ViewBinding(final TermsAndConditionActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
    // Kept so unbind can detach the click listener; the same view is also stored as the confirmButton
    // field.
    done = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one quick double tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_terms_button, "method 'onClick'");
    addNewTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TermsAndConditionActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.confirmButton = null;

    done.setOnClickListener(null);
    done = null;
    addNewTerm.setOnClickListener(null);
    addNewTerm = null;
  }
}
