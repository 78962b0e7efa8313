/*
 * Attaches a BankingDetailsActivity to its layout: the constructor resolves required views into
 * the activity's fields, each checked against its expected type, and gives six more views
 * debounced click listeners that forward to the activity's onClick. Those six views are held in
 * this object's own fields because the activity has no field for them, and unbind needs them to
 * detach the listeners. unbind clears the activity's fields and the listeners in one pass and
 * refuses a second call.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds eleven input, checkbox and label fields of the banking form. All six clickable views go to
 * one onClick, which has to tell them apart by the clicked view.
 */
public class BankingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here means the bindings are
   * already released.
   */
  private BankingDetailsActivity target;

  private View saveClickView;

  private View cancelClickView;

  private View whatIsPayPalMeView;

  private View payPalMeIsSafeView;

  private View howItsWorkView;

  private View supportedCurrencyView;

  public BankingDetailsActivity_ViewBinding(BankingDetailsActivity target) {
    // Binds against the decor view, which contains the content view only after it has been set;
    // called earlier, the first lookup fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  public BankingDetailsActivity_ViewBinding(final BankingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class,
    // naming the quoted field in the message; the fields after a failing lookup stay unset and no
    // listener is attached.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.payableToEdit = Utils.findRequiredViewAsType(source, R.id.payableToEdit, "field 'payableToEdit'", EditText.class);
    target.bankingDetailsEdit = Utils.findRequiredViewAsType(source, R.id.bankingDetailsEdit, "field 'bankingDetailsEdit'", EditText.class);
    target.otherDetailsEdit = Utils.findRequiredViewAsType(source, R.id.otherDetailsEdit, "field 'otherDetailsEdit'", EditText.class);
    target.payPalMeNameEdit = Utils.findRequiredViewAsType(source, R.id.payPalMeNameEdit, "field 'payPalMeNameEdit'", EditText.class);
    target.addPayPalMeCheckBox = Utils.findRequiredViewAsType(source, R.id.addPayPalMeCheckBox, "field 'addPayPalMeCheckBox'", CheckBox.class);
    target.displayInEstimateCheckBox = Utils.findRequiredViewAsType(source, R.id.displayInEstimateCheckBox, "field 'displayInEstimateCheckBox'", CheckBox.class);
    target.payPalMeLayout = Utils.findRequiredViewAsType(source, R.id.payPalMeLayout, "field 'payPalMeLayout'", RelativeLayout.class);
    target.payableToLabel = Utils.findRequiredViewAsType(source, R.id.payableToLabel, "field 'payableToLabel'", TextView.class);
    target.bankingDetailsLabel = Utils.findRequiredViewAsType(source, R.id.bankingDetailsLabel, "field 'bankingDetailsLabel'", TextView.class);
    target.otherDetailsLabel = Utils.findRequiredViewAsType(source, R.id.otherDetailsLabel, "field 'otherDetailsLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveClick, "method 'onClick'");
    saveClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on the views have no field on the activity; this object's own fields are the only
    // handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.whatIsPayPalMeTv, "method 'onClick'");
    whatIsPayPalMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.payPalMeIsSafeTv, "method 'onClick'");
    payPalMeIsSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.howItsWorkTv, "method 'onClick'");
    howItsWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.supportedCurrency, "method 'onClick'");
    supportedCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BankingDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call throws at the check above rather than
    // touching views already released.
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout; code in the activity
    // that reads them after unbind will see null.
    target.toolbar = null;
    target.payableToEdit = null;
    target.bankingDetailsEdit = null;
    target.otherDetailsEdit = null;
    target.payPalMeNameEdit = null;
    target.addPayPalMeCheckBox = null;
    target.displayInEstimateCheckBox = null;
    target.payPalMeLayout = null;
    target.payableToLabel = null;
    target.bankingDetailsLabel = null;
    target.otherDetailsLabel = null;

    // Each listener is removed before the reference is dropped; the listener holds the activity,
    // so leaving it on a view that outlives the activity would keep the activity reachable.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    whatIsPayPalMeView.setOnClickListener(null);
    whatIsPayPalMeView = null;
    payPalMeIsSafeView.setOnClickListener(null);
    payPalMeIsSafeView = null;
    howItsWorkView.setOnClickListener(null);
    howItsWorkView = null;
    supportedCurrencyView.setOnClickListener(null);
    supportedCurrencyView = null;
  }
}
