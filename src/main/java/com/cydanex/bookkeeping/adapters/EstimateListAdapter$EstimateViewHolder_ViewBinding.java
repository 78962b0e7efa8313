/*
 * Copies views found by id in an inflated estimate row into the fields of
 * EstimateListAdapter.EstimateViewHolder, and lets that link be released later. The constructor
 * looks up each id as a required view of the expected widget type, so a missing id or a wrong type
 * fails when the row is bound. unbind may run at most once, because a second call finds no target
 * and throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class EstimateListAdapter$EstimateViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind runs. It is null after that, which is how a repeated unbind
   * is detected.
   */
  private EstimateListAdapter.EstimateViewHolder target;

  public EstimateListAdapter$EstimateViewHolder_ViewBinding(EstimateListAdapter.EstimateViewHolder target,
      View source) {
    this.target = target;

    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    // The name field is filled from the accountTwoTv id, not from an id that matches its own name.
    // The holder's BindView annotation uses the same id.
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.accountTwoTv, "field 'itemNameTv'", TextView.class);
    target.itemNoTv = Utils.findRequiredViewAsType(source, R.id.itemNoTv, "field 'itemNoTv'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
    target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
    target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
    target.invDtlLl = Utils.findRequiredViewAsType(source, R.id.invDtlLl, "field 'invDtlLl'", LinearLayout.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    target.viewMoreTv = Utils.findRequiredViewAsType(source, R.id.viewMoreTv, "field 'viewMoreTv'", TextView.class);
    target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
    target.selectAllInMonthIV = Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
    target.customFieldTv = Utils.findRequiredViewAsType(source, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
    target.poNumberTv = Utils.findRequiredViewAsType(source, R.id.poNumberTv, "field 'poNumberTv'", TextView.class);
    target.poDateTv = Utils.findRequiredViewAsType(source, R.id.poDateTv, "field 'poDateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EstimateListAdapter.EstimateViewHolder target = this.target;
    // Only this reference is cleared. The holder's view fields keep the views assigned to them in
    // the constructor.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
