/*
 * Looks up each view field of a TermsAndConditionAdapter row holder in the row's view by resource
 * ID and stores it on the holder, then clears those fields again on unbind. The constructor must
 * run before the holder uses any of its views, and unbind may be called only once per instance.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class TermsAndConditionAdapter$TAndCViewHolder_ViewBinding implements Unbinder {
  private TermsAndConditionAdapter.TAndCViewHolder target;

  public TermsAndConditionAdapter$TAndCViewHolder_ViewBinding(TermsAndConditionAdapter.TAndCViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that includes the quoted field description
    // when the ID is missing from source or the view is of another class, so all eight lookups
    // must match the row layout.
    target.layoutTypeDefaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.layoutTypeDefaultHeaderLayout, "field 'layoutTypeDefaultHeaderLayout'", RelativeLayout.class);
    target.layoutTypeGeneralHeaderLayout = Utils.findRequiredViewAsType(source, R.id.layoutTypeGeneralHeaderLayout, "field 'layoutTypeGeneralHeaderLayout'", RelativeLayout.class);
    target.itemTAndCDetailsLayout = Utils.findRequiredViewAsType(source, R.id.itemTAndCDetailsLayout, "field 'itemTAndCDetailsLayout'", RelativeLayout.class);
    target.layoutTypeHeading = Utils.findRequiredViewAsType(source, R.id.layoutTypeHeading, "field 'layoutTypeHeading'", TextView.class);
    target.layoutTypeDescription = Utils.findRequiredViewAsType(source, R.id.layoutTypeDescription, "field 'layoutTypeDescription'", TextView.class);
    target.termConditionTv = Utils.findRequiredViewAsType(source, R.id.termConditionTv, "field 'termConditionTv'", TextView.class);
    target.defaultAndGeneralTv = Utils.findRequiredViewAsType(source, R.id.defaultAndGeneralTv, "field 'defaultAndGeneralTv'", TextView.class);
    target.isSelectedCb = Utils.findRequiredViewAsType(source, R.id.isSelectedCb, "field 'isSelectedCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionAdapter.TAndCViewHolder target = this.target;
    // A second unbind finds the target already null and throws, rather than quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTypeDefaultHeaderLayout = null;
    target.layoutTypeGeneralHeaderLayout = null;
    target.itemTAndCDetailsLayout = null;
    target.layoutTypeHeading = null;
    target.layoutTypeDescription = null;
    target.termConditionTv = null;
    target.defaultAndGeneralTv = null;
    target.isSelectedCb = null;
  }
}
