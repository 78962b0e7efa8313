/*
 * Binds three views of a MergeAccountFragment layout into its fields and clears them again. The
 * constructor looks up each view by id and expected type in the given root, and fails with the
 * field name when a view is missing or mistyped; unbind nulls the fields.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class MergeAccountFragment_ViewBinding implements Unbinder {
  private MergeAccountFragment target;

  public MergeAccountFragment_ViewBinding(MergeAccountFragment target, View source) {
    this.target = target;

    target.accountListRv = Utils.findRequiredViewAsType(source, R.id.accountListRv, "field 'accountListRv'", RecyclerView.class);
    target.mainViewLayout = Utils.findRequiredViewAsType(source, R.id.mainViewLayout, "field 'mainViewLayout'", LinearLayout.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MergeAccountFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountListRv = null;
    target.mainViewLayout = null;
    target.noItemLL = null;
  }
}
