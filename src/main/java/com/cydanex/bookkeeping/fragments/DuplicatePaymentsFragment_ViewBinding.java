/*
 * Binds the fragment's three views. The constructor finds each required view in the source by id
 * and type and stores it in the target field, failing if one is missing; unbind clears those
 * fields again.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DuplicatePaymentsFragment_ViewBinding implements Unbinder {
    private DuplicatePaymentsFragment target;

    public DuplicatePaymentsFragment_ViewBinding(DuplicatePaymentsFragment target, View source) {
        this.target = target;

        target.ElvPayments = Utils.findRequiredViewAsType(source, R.id.ElvPayments, "field 'ElvPayments'",
                ExpandableListView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    DuplicatePaymentsFragment target = this.target;
    // A second unbind fails because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ElvPayments = null;
    target.mainLayout = null;
    target.noItemLL = null;
  }
}
