/*
 * Binds the three text views of one client row into a ClientListAdapter.ClientEntityItemViewHolder
 * and routes clicks on the row's itemView to its onClickPressEvent method. The click view is kept
 * in a field so that unbind can remove its listener. unbind also sets the text fields to null and
 * throws if called twice.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ClientListAdapter$ClientEntityItemViewHolder_ViewBinding implements Unbinder {
  private ClientListAdapter.ClientEntityItemViewHolder target;

  /**
   * Held only so that unbind can detach the click listener from it.
   */
  private View itemClickView;

  public ClientListAdapter$ClientEntityItemViewHolder_ViewBinding(
      final ClientListAdapter.ClientEntityItemViewHolder target, View source) {
    this.target = target;

    target.itemClientNameTv = Utils.findRequiredViewAsType(source, R.id.itemClientNameTv, "field 'itemClientNameTv'", TextView.class);
    target.itemContactPersonName = Utils.findRequiredViewAsType(source, R.id.itemContactPersonName, "field 'itemContactPersonName'", TextView.class);
    target.itemContactNo = Utils.findRequiredViewAsType(source, R.id.itemContactNo, "field 'itemContactNo'", TextView.class);
    itemClickView = Utils.findRequiredView(source, R.id.itemView, "method 'onClickPressEvent'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onClickPressEvent once.
    itemClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPressEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientListAdapter.ClientEntityItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemClientNameTv = null;
    target.itemContactPersonName = null;
    target.itemContactNo = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
