package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

/**
 * Binds CapitalAccountTransactionActivity's fields to views under source and routes four clicks to
 * OnViewClick. unbind reverses this and may be called only once.
 */
public class CapitalAccountTransactionActivity_ViewBinding implements Unbinder {
  private CapitalAccountTransactionActivity target;

  /**
   * Views with listeners are kept so unbind can clear those listeners. cancelClick and
   * formatNoLayout have no field on the activity, so these are their only references.
   */
  private View saveClickView;

  private View transactionDateView;

  private View cancelClickView;

  private View formatNoLayoutView;

  /**
   * target is final because each anonymous listener captures it. A view keeps the activity
   * reachable through its listener until unbind clears that listener.
   */
  public CapitalAccountTransactionActivity_ViewBinding(final CapitalAccountTransactionActivity target,
      View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener. It must be copied into its
    // holder field before the next lookup overwrites it.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.assetTotalLayout = Utils.findRequiredViewAsType(source, R.id.assetTotalLayout, "field 'assetTotalLayout'", LinearLayout.class);
    target.accountNameOneAutoEdt = Utils.findRequiredViewAsType(source, R.id.accountNameOneAutoEdt, "field 'accountNameOneAutoEdt'", AutoCompleteTextView.class);
    target.remainingAmountTv = Utils.findRequiredViewAsType(source, R.id.remainingAmountTv, "field 'remainingAmountTv'", TextView.class);
    target.accountSelectionTwoLayout = Utils.findRequiredViewAsType(source, R.id.accountSelectionTwoLayout, "field 'accountSelectionTwoLayout'", LinearLayout.class);
    target.accountNameTwoAutoEdt = Utils.findRequiredViewAsType(source, R.id.accountNameTwoAutoEdt, "field 'accountNameTwoAutoEdt'", AutoCompleteTextView.class);
    target.amountEdt = Utils.findRequiredViewAsType(source, R.id.amountEdt, "field 'amountEdt'", DecimalEditText.class);
    target.narrationEdt = Utils.findRequiredViewAsType(source, R.id.narrationEdt, "field 'narrationEdt'", EditText.class);
    target.amountTwoEdt = Utils.findRequiredViewAsType(source, R.id.amountTwoEdt, "field 'amountTwoEdt'", DecimalEditText.class);
    target.amountTwoLl = Utils.findRequiredViewAsType(source, R.id.amountTwoLl, "field 'amountTwoLl'", RelativeLayout.class);
    target.accountTypeTwoTitle = Utils.findRequiredViewAsType(source, R.id.accountTypeTwoTitle, "field 'accountTypeTwoTitle'", TextView.class);
    target.amountTitleTv = Utils.findRequiredViewAsType(source, R.id.amountTitleTv, "field 'amountTitleTv'", TextView.class);
    target.formatNoTv = Utils.findRequiredViewAsType(source, R.id.formatNoTv, "field 'formatNoTv'", TextView.class);
    // One lookup serves both the saveClick field and its listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.saveClick, "field 'saveClick' and method 'OnViewClick'");
    target.saveClick = Utils.castView(view, R.id.saveClick, "field 'saveClick'", TextView.class);
    saveClickView = view;
    // All four listeners call the same OnViewClick with the clicked view, so the activity has to
    // tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.accountSelectionOneLayout = Utils.findRequiredViewAsType(source, R.id.accountSelectionOneLayout, "field 'accountSelectionOneLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.capitalTransactionDateTv, "field 'capitalTransactionDateTv' and method 'OnViewClick'");
    target.capitalTransactionDateTv = Utils.castView(view, R.id.capitalTransactionDateTv, "field 'capitalTransactionDateTv'", TextView.class);
    transactionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.transactionDescription = Utils.findRequiredViewAsType(source, R.id.transactionDescription, "field 'transactionDescription'", TextView.class);
    // The layout id rl_gain_loss differs from the field name rlGainLoss, and renaming one does not
    // rename the other. The same holds for gain_loss_check and gain_loss_amountRl below.
    target.rlGainLoss = Utils.findRequiredViewAsType(source, R.id.rl_gain_loss, "field 'rlGainLoss'", RelativeLayout.class);
    target.assetTotalTitle = Utils.findRequiredViewAsType(source, R.id.assetTotalTitle, "field 'assetTotalTitle'", TextView.class);
    target.gainLossCheck = Utils.findRequiredViewAsType(source, R.id.gain_loss_check, "field 'gainLossCheck'", CheckBox.class);
    target.gain_loss_Rg = Utils.findRequiredViewAsType(source, R.id.gain_loss_Rg, "field 'gain_loss_Rg'", RadioGroup.class);
    target.rb_gain = Utils.findRequiredViewAsType(source, R.id.rb_gain, "field 'rb_gain'", RadioButton.class);
    target.rb_loss = Utils.findRequiredViewAsType(source, R.id.rb_loss, "field 'rb_loss'", RadioButton.class);
    target.amountTitleTwoTv = Utils.findRequiredViewAsType(source, R.id.amountTitleTwoTv, "field 'amountTitleTwoTv'", TextView.class);
    target.rlgainLossAmountRl = Utils.findRequiredViewAsType(source, R.id.gain_loss_amountRl, "field 'rlgainLossAmountRl'", RelativeLayout.class);
    target.gainLossAmountTv = Utils.findRequiredViewAsType(source, R.id.gainLossAmountTv, "field 'gainLossAmountTv'", TextView.class);
    target.gainLossAmountEdt = Utils.findRequiredViewAsType(source, R.id.gainLossAmountEdt, "field 'gainLossAmountEdt'", DecimalEditText.class);
    // This one only sets a listener; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'OnViewClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.formatNoLayout, "method 'OnViewClick'");
    formatNoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // It is copied locally so this.target can be cleared before the fields are reset. A second
    // call then finds null and throws.
    CapitalAccountTransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the activity's references lets the released views be collected while the activity
    // lives on.
    target.toolbar = null;
    target.assetTotalLayout = null;
    target.accountNameOneAutoEdt = null;
    target.remainingAmountTv = null;
    target.accountSelectionTwoLayout = null;
    target.accountNameTwoAutoEdt = null;
    target.amountEdt = null;
    target.narrationEdt = null;
    target.amountTwoEdt = null;
    target.amountTwoLl = null;
    target.accountTypeTwoTitle = null;
    target.amountTitleTv = null;
    target.formatNoTv = null;
    target.saveClick = null;
    target.accountSelectionOneLayout = null;
    target.capitalTransactionDateTv = null;
    target.transactionDescription = null;
    target.rlGainLoss = null;
    target.assetTotalTitle = null;
    target.gainLossCheck = null;
    target.gain_loss_Rg = null;
    target.rb_gain = null;
    target.rb_loss = null;
    target.amountTitleTwoTv = null;
    target.rlgainLossAmountRl = null;
    target.gainLossAmountTv = null;
    target.gainLossAmountEdt = null;

    // Removing the listeners drops each view's captured reference to the activity.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    transactionDateView.setOnClickListener(null);
    transactionDateView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    formatNoLayoutView.setOnClickListener(null);
    formatNoLayoutView = null;
  }
}
