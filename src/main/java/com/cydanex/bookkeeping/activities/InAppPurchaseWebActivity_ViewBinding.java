/*
 * Looks up fifteen views of the purchase screen and writes them into the activity, routing taps on
 * the three payment rows through debounced listeners into the activity's onClick. Listeners are
 * attached only in the constructor and removed only in unbind, so the two must be kept in step
 * when a row is added. unbind does both the field clearing and the listener removal, and calling
 * it twice throws.
 */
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
 * Binds the purchase screen views and wires the three payment option rows to onClick. Those
 * three views are kept so unbind can remove their listeners.
 */
public class InAppPurchaseWebActivity_ViewBinding implements Unbinder {
  private InAppPurchaseWebActivity target;

  /**
   * Kept apart from the activity fields because unbind nulls those first, and this reference is
   * what still lets it detach the listener.
   */
  private View linPaypalBtnView;

  private View linStripeBtnView;

  private View linRazorPayBtnView;

  public InAppPurchaseWebActivity_ViewBinding(final InAppPurchaseWebActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.result_date_view, "field 'dateView'", TextView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'optionsLayout'", LinearLayout.class);
    // The lookup and the cast are split, instead of using findRequiredViewAsType, because the
    // untyped view is needed both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.lin_paypal_btn, "field 'lin_paypal_btn' and method 'onClick'");
    target.lin_paypal_btn = Utils.castView(view, R.id.lin_paypal_btn, "field 'lin_paypal_btn'", LinearLayout.class);
    linPaypalBtnView = view;
    // A second tap that lands before the next main-loop pass is dropped, so a quick double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows call the same onClick, so the activity must tell them apart by the view's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stripe_option, "field 'stripeOption' and method 'onClick'");
    target.stripeOption = Utils.castView(view, R.id.stripe_option, "field 'stripeOption'", LinearLayout.class);
    linStripeBtnView = view;
    // The anonymous listener captures target, so until unbind clears it, the row view keeps the
    // activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound from the id rezorpay_option into the field razorpayOption; that id spelling is what
    // must match the layout.
    view = Utils.findRequiredView(source, R.id.rezorpay_option, "field 'razorpayOption' and method 'onClick'");
    target.razorpayOption = Utils.castView(view, R.id.rezorpay_option, "field 'razorpayOption'", LinearLayout.class);
    linRazorPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three are fields only; paypalOption, from paypal_layout, is a different view from the
    // clickable lin_paypal_btn row.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_view, "field 'actionButton'", LinearLayout.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.paypalOption = Utils.findRequiredViewAsType(source, R.id.paypal_layout, "field 'paypalOption'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InAppPurchaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.titleView = null;
    target.messageView = null;
    target.statusView = null;
    target.dateView = null;
    target.statusIcon = null;
    target.resultLayout = null;
    target.optionsLayout = null;
    target.lin_paypal_btn = null;
    target.stripeOption = null;
    target.razorpayOption = null;
    target.actionButton = null;
    target.priceView = null;
    target.paypalOption = null;

    // Setting each listener to null drops the activity reference captured by the anonymous
    // listener, so the view no longer keeps the activity alive.
    linPaypalBtnView.setOnClickListener(null);
    linPaypalBtnView = null;
    linStripeBtnView.setOnClickListener(null);
    linStripeBtnView = null;
    linRazorPayBtnView.setOnClickListener(null);
    linRazorPayBtnView = null;
  }
}
