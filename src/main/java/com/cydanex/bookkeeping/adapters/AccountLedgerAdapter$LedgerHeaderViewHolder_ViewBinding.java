/*
 * Connects the ten view fields of the ledger row holder to the views in one inflated row and later
 * releases them. The constructor looks up each view by its id in the row view and assigns it to
 * the holder field of the same name. unbind clears those fields and may run only once per binding.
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

public class AccountLedgerAdapter$LedgerHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  private AccountLedgerAdapter.LedgerHeaderViewHolder target;

  public AccountLedgerAdapter$LedgerHeaderViewHolder_ViewBinding(
      AccountLedgerAdapter.LedgerHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if a required
    // view is missing or has the wrong type, the library throws an exception whose message uses
    // the quoted field description.
    target.itemLedgerType = Utils.findRequiredViewAsType(source, R.id.itemLedgerType, "field 'itemLedgerType'", TextView.class);
    target.itemLedgerDate = Utils.findRequiredViewAsType(source, R.id.itemLedgerDate, "field 'itemLedgerDate'", TextView.class);
    target.itemLedgeDrTv = Utils.findRequiredViewAsType(source, R.id.itemLedgeDrTv, "field 'itemLedgeDrTv'", TextView.class);
    target.itemLedgeCrTv = Utils.findRequiredViewAsType(source, R.id.itemLedgeCrTv, "field 'itemLedgeCrTv'", TextView.class);
    target.itemLedgeParticularsTv = Utils.findRequiredViewAsType(source, R.id.itemLedgeParticularsTv, "field 'itemLedgeParticularsTv'", TextView.class);
    target.itemLedgeParticularDetailsTv = Utils.findRequiredViewAsType(source, R.id.itemLedgeParticularDetailsTv, "field 'itemLedgeParticularDetailsTv'", TextView.class);
    target.itemLedgerDetailsLayout = Utils.findRequiredViewAsType(source, R.id.itemLedgerDetailsLayout, "field 'itemLedgerDetailsLayout'", RelativeLayout.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", LinearLayout.class);
    target.checkedIV = Utils.findRequiredViewAsType(source, R.id.checkedIV, "field 'checkedIV'", ImageView.class);
    target.itemBalanceTv = Utils.findRequiredViewAsType(source, R.id.itemBalanceTv, "field 'itemBalanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountLedgerAdapter.LedgerHeaderViewHolder target = this.target;
    // A second call to unbind reaches this check and throws, so callers must unbind each binding
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.itemLedgerType = null;
    target.itemLedgerDate = null;
    target.itemLedgeDrTv = null;
    target.itemLedgeCrTv = null;
    target.itemLedgeParticularsTv = null;
    target.itemLedgeParticularDetailsTv = null;
    target.itemLedgerDetailsLayout = null;
    target.detailsLayout = null;
    target.checkedIV = null;
    target.itemBalanceTv = null;
  }
}
