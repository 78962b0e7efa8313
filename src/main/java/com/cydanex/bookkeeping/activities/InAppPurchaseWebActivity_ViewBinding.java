package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the purchase screen views and wires the three payment option rows to onButtonClick. Those
 * three views are kept so unbind can remove their listeners.
 */
public class InAppPurchaseWebActivity_ViewBinding implements Unbinder {
  private InAppPurchaseWebActivity target;

  private View linPaypalBtnView;

  private View linStripeBtnView;

  private View linRazorPayBtnView;

  public InAppPurchaseWebActivity_ViewBinding(final InAppPurchaseWebActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.purchaseWebview = Utils.findRequiredViewAsType(source, R.id.purchaseWebview, "field 'purchaseWebview'", WebView.class);
    target.txtTransCompBtn = Utils.findRequiredViewAsType(source, R.id.txtTransCompBtn, "field 'txtTransCompBtn'", TextView.class);
    target.trans_result_txt = Utils.findRequiredViewAsType(source, R.id.trans_result_txt, "field 'trans_result_txt'", TextView.class);
    target.payment_succ_msg_txt = Utils.findRequiredViewAsType(source, R.id.payment_succ_msg_txt, "field 'payment_succ_msg_txt'", TextView.class);
    target.year_txt = Utils.findRequiredViewAsType(source, R.id.year_txt, "field 'year_txt'", TextView.class);
    target.payment_status_img = Utils.findRequiredViewAsType(source, R.id.payment_status_img, "field 'payment_status_img'", ImageView.class);
    target.trans_result_lay = Utils.findRequiredViewAsType(source, R.id.trans_result_lay, "field 'trans_result_lay'", LinearLayout.class);
    target.purchase_option_lay = Utils.findRequiredViewAsType(source, R.id.purchase_option_lay, "field 'purchase_option_lay'", LinearLayout.class);
    // One lookup serves both the field and the click handler. castView then checks the type, and
    // the quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.lin_paypal_btn, "field 'lin_paypal_btn' and method 'onButtonClick'");
    target.lin_paypal_btn = Utils.castView(view, R.id.lin_paypal_btn, "field 'lin_paypal_btn'", LinearLayout.class);
    linPaypalBtnView = view;
    // A second tap that lands before the next main-loop pass is dropped, so a quick double tap
    // reaches onButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_stripe_btn, "field 'lin_stripe_btn' and method 'onButtonClick'");
    target.lin_stripe_btn = Utils.castView(view, R.id.lin_stripe_btn, "field 'lin_stripe_btn'", LinearLayout.class);
    linStripeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // All three rows call the same handler, which gets the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.lin_razor_pay_btn, "field 'lin_razor_pay_btn' and method 'onButtonClick'");
    target.lin_razor_pay_btn = Utils.castView(view, R.id.lin_razor_pay_btn, "field 'lin_razor_pay_btn'", LinearLayout.class);
    linRazorPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // These lookups run after the click wiring, so a missing id here throws with the row listeners
    // already attached.
    target.trans_btn_lay = Utils.findRequiredViewAsType(source, R.id.trans_btn_lay, "field 'trans_btn_lay'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.llPaypal = Utils.findRequiredViewAsType(source, R.id.llPaypal, "field 'llPaypal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InAppPurchaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.purchaseWebview = null;
    target.txtTransCompBtn = null;
    target.trans_result_txt = null;
    target.payment_succ_msg_txt = null;
    target.year_txt = null;
    target.payment_status_img = null;
    target.trans_result_lay = null;
    target.purchase_option_lay = null;
    target.lin_paypal_btn = null;
    target.lin_stripe_btn = null;
    target.lin_razor_pay_btn = null;
    target.trans_btn_lay = null;
    target.tvAmount = null;
    target.llPaypal = null;

    // The listeners capture target. Clearing them stops the rows from keeping the activity
    // reachable after unbind.
    linPaypalBtnView.setOnClickListener(null);
    linPaypalBtnView = null;
    linStripeBtnView.setOnClickListener(null);
    linStripeBtnView = null;
    linRazorPayBtnView.setOnClickListener(null);
    linRazorPayBtnView = null;
  }
}
