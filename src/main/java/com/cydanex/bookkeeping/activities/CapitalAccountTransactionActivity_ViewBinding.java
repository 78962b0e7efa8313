/*
 * Looks up the transaction form's views in source by id, stores them in
 * CapitalAccountTransactionActivity's fields, and gives four views a debouncing listener that
 * hands the clicked view to the activity. The layout holding these ids must already be inflated
 * into source, because a missing id or a wrong view class makes the constructor throw
 * IllegalStateException. unbind nulls the same fields, then uses this class's own view references
 * to detach the four listeners.
 */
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
 * onClick. unbind reverses this and may be called only once.
 */
public class CapitalAccountTransactionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private CapitalAccountTransactionActivity target;

  /**
   * Holds the buttonSave view so unbind can remove its listener after target.buttonSave has
   * already been nulled.
   */
  private View saveClickView;

  /**
   * Holds the textDate view for the same reason, since target.textDate is cleared before listeners
   * are removed.
   */
  private View transactionDateView;

  /**
   * The ivCancel view has no activity field, so this is the only reference through which its
   * listener can be removed.
   */
  private View cancelClickView;

  /**
   * Holds the view with id sideImage, which, like ivCancel, is bound only for its click.
   */
  private View formatNoLayoutView;

  public CapitalAccountTransactionActivity_ViewBinding(final CapitalAccountTransactionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class. The quoted string only feeds that message, so a crash naming 'assetTotalLayout'
    // points at layoutAmountInfo on the next line.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutAmountInfo = Utils.findRequiredViewAsType(source, R.id.layoutAmountInfo, "field 'assetTotalLayout'", LinearLayout.class);
    target.editFromAccount = Utils.findRequiredViewAsType(source, R.id.editFromAccount, "field 'accountNameOneAutoEdt'", AutoCompleteTextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.textBalance, "field 'remainingAmountTv'", TextView.class);
    target.layoutInterest = Utils.findRequiredViewAsType(source, R.id.layoutInterest, "field 'accountSelectionTwoLayout'", LinearLayout.class);
    target.editToAccount = Utils.findRequiredViewAsType(source, R.id.editToAccount, "field 'accountNameTwoAutoEdt'", AutoCompleteTextView.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'amountEdt'", DecimalEditText.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'narrationEdt'", EditText.class);
    target.editRate = Utils.findRequiredViewAsType(source, R.id.editRate, "field 'amountTwoEdt'", DecimalEditText.class);
    target.layoutRow = Utils.findRequiredViewAsType(source, R.id.layoutRow, "field 'amountTwoLl'", RelativeLayout.class);
    target.labelToAccount = Utils.findRequiredViewAsType(source, R.id.labelToAccount, "field 'accountTypeTwoTitle'", TextView.class);
    target.labelTitle = Utils.findRequiredViewAsType(source, R.id.labelTitle, "field 'amountTitleTv'", TextView.class);
    target.textFormatNo = Utils.findRequiredViewAsType(source, R.id.textFormatNo, "field 'formatNoTv'", TextView.class);
    // Views that also need a listener take two steps: the untyped view is kept in saveClickView
    // for unbind, and the cast copy goes to the activity field.
    view = Utils.findRequiredView(source, R.id.buttonSave, "field 'saveClick' and method 'OnViewClick'");
    target.buttonSave = Utils.castView(view, R.id.buttonSave, "field 'saveClick'", TextView.class);
    saveClickView = view;
    // All four listeners call the same onClick with the clicked view, so the activity has to
    // tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, not this.target, so nulling this.target
        // in unbind does not stop it; only removing the listener does.
        target.onClick(v);
      }
    });
    target.layoutToAccount = Utils.findRequiredViewAsType(source, R.id.layoutToAccount, "field 'accountSelectionOneLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textDate, "field 'capitalTransactionDateTv' and method 'OnViewClick'");
    target.textDate = Utils.castView(view, R.id.textDate, "field 'capitalTransactionDateTv'", TextView.class);
    transactionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Id labelSubTitle, with a capital T, fills the field labelSubtitle.
    target.labelSubtitle = Utils.findRequiredViewAsType(source, R.id.labelSubTitle, "field 'transactionDescription'", TextView.class);
    // The layout id layoutExtra matches the field name layoutExtra, but renaming one does not
    // rename the other. The same holds for checkboxToggle and layoutSecondary below.
    target.layoutExtra = Utils.findRequiredViewAsType(source, R.id.layoutExtra, "field 'rlGainLoss'", RelativeLayout.class);
    target.labelAmountTitle = Utils.findRequiredViewAsType(source, R.id.labelAmountTitle, "field 'assetTotalTitle'", TextView.class);
    // Id checkboxToggle fills the field checkBoxToggle; the capitalization differs between them.
    target.checkBoxToggle = Utils.findRequiredViewAsType(source, R.id.checkboxToggle, "field 'gainLossCheck'", CheckBox.class);
    target.radioGroupType = Utils.findRequiredViewAsType(source, R.id.radioGroupTransType, "field 'gain_loss_Rg'", RadioGroup.class);
    target.radioDefault = Utils.findRequiredViewAsType(source, R.id.radioDefault, "field 'rb_gain'", RadioButton.class);
    target.radioAlternate = Utils.findRequiredViewAsType(source, R.id.radioAlternate, "field 'rb_loss'", RadioButton.class);
    target.labelHeader = Utils.findRequiredViewAsType(source, R.id.labelHeaderType, "field 'amountTitleTwoTv'", TextView.class);
    // Id layoutSecondary fills the field panelSecondary.
    target.panelSecondary = Utils.findRequiredViewAsType(source, R.id.layoutSecondary, "field 'rlgainLossAmountRl'", RelativeLayout.class);
    target.labelAmountHint = Utils.findRequiredViewAsType(source, R.id.labelAmountHint, "field 'gainLossAmountTv'", TextView.class);
    target.editSecondAmount = Utils.findRequiredViewAsType(source, R.id.editSecondAmount, "field 'gainLossAmountEdt'", DecimalEditText.class);
    // The quoted text names no field because no activity field receives this view; the lookup is
    // still required and throws if ivCancel is missing.
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'OnViewClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sideImage, "method 'OnViewClick'");
    formatNoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CapitalAccountTransactionActivity target = this.target;
    // Checked before anything is cleared, so a second unbind throws without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips on any later call.
    this.target = null;

    // Drops the activity's references to every bound view so that the activity no longer holds
    // them after unbind.
    target.toolbar = null;
    target.layoutAmountInfo = null;
    target.editFromAccount = null;
    target.textBalance = null;
    target.layoutInterest = null;
    target.editToAccount = null;
    target.editAmount = null;
    target.editNote = null;
    target.editRate = null;
    target.layoutRow = null;
    target.labelToAccount = null;
    target.labelTitle = null;
    target.textFormatNo = null;
    target.buttonSave = null;
    target.layoutToAccount = null;
    target.textDate = null;
    target.labelSubtitle = null;
    target.layoutExtra = null;
    target.labelAmountTitle = null;
    target.checkBoxToggle = null;
    target.radioGroupType = null;
    target.radioDefault = null;
    target.radioAlternate = null;
    target.labelHeader = null;
    target.panelSecondary = null;
    target.labelAmountHint = null;
    target.editSecondAmount = null;

    // All four fields are non-null on the first unbind because the constructor sets each one
    // unconditionally. Removing the listeners is what ends their hold on the captured target.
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
