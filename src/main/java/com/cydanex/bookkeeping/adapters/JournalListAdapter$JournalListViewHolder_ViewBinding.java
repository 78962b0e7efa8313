/*
 * Attaches the row views of a JournalListViewHolder to its fields by resource ID, and later
 * detaches them. The constructor fills all ten fields from the inflated row. unbind nulls the same
 * ten fields and can succeed only once for each binding.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.Utils;

public class JournalListAdapter$JournalListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private JournalListAdapter.JournalListViewHolder target;

  /**
   * Each lookup searches source for the ID and casts the view to the given class. A missing view,
   * or one of another type, raises an exception whose message names the field in the quoted
   * string.
   */
  public JournalListAdapter$JournalListViewHolder_ViewBinding(
      JournalListAdapter.JournalListViewHolder target, View source) {
    this.target = target;

    target.itemMonthTv = Utils.findRequiredViewAsType(source, R.id.itemMonthTv, "field 'itemMonthTv'", TextView.class);
    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.itemDateTv, "field 'itemDateTv'", TextView.class);
    target.itemAccountFromTv = Utils.findRequiredViewAsType(source, R.id.itemAccountFromTv, "field 'itemAccountFromTv'", TextView.class);
    target.itemAccountToTv = Utils.findRequiredViewAsType(source, R.id.itemAccountToTv, "field 'itemAccountToTv'", TextView.class);
    target.dateDividerLayout = Utils.findRequiredViewAsType(source, R.id.dateDividerLayout, "field 'dateDividerLayout'", RelativeLayout.class);
    target.dateDividerTv = Utils.findRequiredViewAsType(source, R.id.dateDividerTv, "field 'dateDividerTv'", TextView.class);
    target.itemListLayout = Utils.findRequiredViewAsType(source, R.id.itemListLayout, "field 'itemListLayout'", LinearLayout.class);
    target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
    target.selectAllInMonthIV = Utils.findRequiredViewAsType(source, R.id.selectAllInMonthIV, "field 'selectAllInMonthIV'", ImageView.class);
    // The field name tvNotes differs from its ID notesTv. The quoted text uses the field name, so
    // a lookup error points at the Java field.
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'tvNotes'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    // Copies target to a local and clears this.target before the fields are nulled, so a repeated
    // call throws instead of clearing twice.
    JournalListAdapter.JournalListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMonthTv = null;
    target.itemDateTv = null;
    target.itemAccountFromTv = null;
    target.itemAccountToTv = null;
    target.dateDividerLayout = null;
    target.dateDividerTv = null;
    target.itemListLayout = null;
    target.selectionIv = null;
    target.selectAllInMonthIV = null;
    target.tvNotes = null;
  }
}
