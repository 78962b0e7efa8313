/*
 * Wires the six views of an invoice aging row into the holder's fields by id, and clears those
 * fields again on unbind. The constructor looks each view up inside the given source view and
 * stores it on the target. unbind works only once, because a second call finds the target already
 * null and throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class InvoiceAgingAdapter$InvoiceAgingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private InvoiceAgingAdapter.InvoiceAgingViewHolder target;

  @UiThread
  public InvoiceAgingAdapter$InvoiceAgingViewHolder_ViewBinding(
      InvoiceAgingAdapter.InvoiceAgingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that message.
    target.itemParentLayout = Utils.findRequiredViewAsType(source, R.id.itemParentLayout, "field 'itemParentLayout'", LinearLayout.class);
    target.itemClientNameTv = Utils.findRequiredViewAsType(source, R.id.itemClientNameTv, "field 'itemClientNameTv'", TextView.class);
    target.itemNormalDueTitleTv = Utils.findRequiredViewAsType(source, R.id.itemNormalDueTitleTv, "field 'itemNormalDueTitleTv'", TextView.class);
    target.itemOverDueTitleTv = Utils.findRequiredViewAsType(source, R.id.itemOverDueTitleTv, "field 'itemOverDueTitleTv'", TextView.class);
    target.itemLongOverdueTitleTv = Utils.findRequiredViewAsType(source, R.id.itemLongOverdueTitleTv, "field 'itemLongOverdueTitleTv'", TextView.class);
    target.itemTotalTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTotalTitleTv, "field 'itemTotalTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAgingAdapter.InvoiceAgingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a repeated unbind is rejected by the check
    // above.
    this.target = null;

    target.itemParentLayout = null;
    target.itemClientNameTv = null;
    target.itemNormalDueTitleTv = null;
    target.itemOverDueTitleTv = null;
    target.itemLongOverdueTitleTv = null;
    target.itemTotalTitleTv = null;
  }
}
