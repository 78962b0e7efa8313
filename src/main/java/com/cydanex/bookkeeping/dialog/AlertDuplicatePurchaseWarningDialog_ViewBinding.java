/*
 * Connects the duplicate-purchase warning dialog to its layout. The title and message views are
 * bound as plain fields. The purchase and refresh actions are bound as fields that also get
 * debounced listeners forwarding to onButtonClick. The two action views are held here so that
 * unbind can remove their listeners before clearing all four fields. A second unbind throws
 * IllegalStateException.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlertDuplicatePurchaseWarningDialog_ViewBinding implements Unbinder {
  private AlertDuplicatePurchaseWarningDialog target;

  private View viewPurchaseTv;

  private View viewRefreshAccessTokenTv;

  public AlertDuplicatePurchaseWarningDialog_ViewBinding(final AlertDuplicatePurchaseWarningDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.purchaseTv, "field 'purchaseTv' and method 'onButtonClick'");
    target.purchaseTv = Utils.castView(view, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
    viewPurchaseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The title and message views have no handler, so a typed lookup is enough for them.
    target.dlgPurAlertTvTitle = Utils.findRequiredViewAsType(source, R.id.dlg_pur_alert_TvTitle, "field 'dlgPurAlertTvTitle'", TextView.class);
    target.msgTxtView = Utils.findRequiredViewAsType(source, R.id.msgTxtView, "field 'msgTxtView'", TextView.class);
    // The refresh action follows the same pattern as the purchase action: an untyped lookup, a
    // cast for the field, and the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.refreshAccessTokenTv, "field 'refreshAccessTokenTv' and method 'onButtonClick'");
    target.refreshAccessTokenTv = Utils.castView(view, R.id.refreshAccessTokenTv, "field 'refreshAccessTokenTv'", TextView.class);
    viewRefreshAccessTokenTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlertDuplicatePurchaseWarningDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseTv = null;
    target.dlgPurAlertTvTitle = null;
    target.msgTxtView = null;
    target.refreshAccessTokenTv = null;

    // Only the two views that have listeners need detaching; the title and message were cleared
    // above.
    viewPurchaseTv.setOnClickListener(null);
    viewPurchaseTv = null;
    viewRefreshAccessTokenTv.setOnClickListener(null);
    viewRefreshAccessTokenTv = null;
  }
}
