/*
 * Fills the two @BindView fields of ReceivablePayableListFragment from an inflated view by
 * resource id, and clears them again in unbind.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReceivablePayableListFragment_ViewBinding implements Unbinder {
    private ReceivablePayableListFragment target;

    public ReceivablePayableListFragment_ViewBinding(ReceivablePayableListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted
        // field name appears in that error.
        target.receivablePayableListRv = Utils.findRequiredViewAsType(source, R.id.receivablePayableListRv, "field 'receivablePayableListRv'", RecyclerView.class);
        target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    ReceivablePayableListFragment target = this.target;
    // Clearing target makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receivablePayableListRv = null;
    target.tv_empty_msg = null;
  }
}
