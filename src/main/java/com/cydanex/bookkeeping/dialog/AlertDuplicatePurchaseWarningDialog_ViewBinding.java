package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

import q1.b_2;
import q1.c_2;

/**
 * Binds the title, the message and two clickable text views. Both clickable views route to
 * onButtonClick.
 */
public class AlertDuplicatePurchaseWarningDialog_ViewBinding implements Unbinder {
  private AlertDuplicatePurchaseWarningDialog target;

  private View viewPurchaseTv;

  private View viewRefreshAccessTokenTv;

  public AlertDuplicatePurchaseWarningDialog_ViewBinding(final AlertDuplicatePurchaseWarningDialog target,
      View source) {
    this.target = target;

    View view;
    // The clickable view is fetched once and kept both as the typed field and as the listener
    // owner, so unbind can remove the listener later.
    view = c_2.c(source, R.id.purchaseTv, "field 'purchaseTv' and method 'onButtonClick'");
    target.purchaseTv = c_2.b(view, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
    viewPurchaseTv = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Title and message are plain fields with no listener.
    target.dlgPurAlertTvTitle = c_2.d(source, R.id.dlg_pur_alert_TvTitle, "field 'dlgPurAlertTvTitle'", TextView.class);
    target.msgTxtView = c_2.d(source, R.id.msgTxtView, "field 'msgTxtView'", TextView.class);
    view = c_2.c(source, R.id.refreshAccessTokenTv, "field 'refreshAccessTokenTv' and method 'onButtonClick'");
    target.refreshAccessTokenTv = c_2.b(view, R.id.refreshAccessTokenTv, "field 'refreshAccessTokenTv'", TextView.class);
    viewRefreshAccessTokenTv = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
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

    viewPurchaseTv.setOnClickListener(null);
    viewPurchaseTv = null;
    viewRefreshAccessTokenTv.setOnClickListener(null);
    viewRefreshAccessTokenTv = null;
  }
}
