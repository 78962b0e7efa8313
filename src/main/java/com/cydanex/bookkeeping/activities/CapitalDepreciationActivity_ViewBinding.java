/*
 * Finds the depreciation form's views in source and stores them in CapitalDepreciationActivity's
 * fields. The date and save views are kept both in the activity and here, while cancelClick and
 * formatNoLayout are kept only here. unbind nulls the activity fields first, then detaches the
 * four listeners through this class's own references. Calling unbind twice throws
 * IllegalStateException.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

/**
 * Binds CapitalDepreciationActivity's form fields. It sends save, cancel, date and formatNoLayout
 * clicks to onClick.
 */
public class CapitalDepreciationActivity_ViewBinding implements Unbinder {
  private CapitalDepreciationActivity target;

  /**
   * Kept apart from target.saveButton because unbind clears that field before it removes
   * listeners.
   */
  private View saveClickView;

  private View transactionDateView;

  private View cancelClickView;

  /**
   * The formatNoLayout view has no activity field, so this is the only way unbind can reach its
   * listener.
   */
  private View formatNoLayoutView;

  public CapitalDepreciationActivity_ViewBinding(final CapitalDepreciationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // In this screen the quoted names match the field names, so a lookup failure message names the
    // field directly.
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.account, "field 'accountInput'", AutoCompleteTextView.class);
    target.amountInput = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountInput'", DecimalEditText.class);
    target.noteInput = Utils.findRequiredViewAsType(source, R.id.note, "field 'noteInput'", EditText.class);
    // The date view takes two roles: its TextView cast goes to dateText, and the raw view goes to
    // transactionDateView for unbind.
    view = Utils.findRequiredView(source, R.id.date, "field 'dateText' and method 'onClick'");
    target.dateText = Utils.castView(view, R.id.date, "field 'dateText'", TextView.class);
    transactionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, so the listener keeps reaching the activity
        // until unbind removes it.
        target.onClick(v);
      }
    });
    target.costText = Utils.findRequiredViewAsType(source, R.id.cost, "field 'costText'", TextView.class);
    target.depreciationText = Utils.findRequiredViewAsType(source, R.id.depreciation, "field 'depreciationText'", TextView.class);
    target.netValueText = Utils.findRequiredViewAsType(source, R.id.net_value, "field 'netValueText'", TextView.class);
    // The group is bound by id radioGroup, and only one of its buttons, id type, gets a field.
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'typeGroup'", RadioGroup.class);
    target.typeRadio = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeRadio'", RadioButton.class);
    target.formatNoText = Utils.findRequiredViewAsType(source, R.id.format, "field 'formatNoText'", TextView.class);
    target.currencyLabel = Utils.findRequiredViewAsType(source, R.id.currencyTv, "field 'currencyLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save, "field 'saveButton'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cancelClick is a required lookup even though no field receives it, so the layout must
    // contain that id.
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.formatNoLayout, "method 'onClick'");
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
    CapitalDepreciationActivity target = this.target;
    // A second call finds null here and throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.accountInput = null;
    target.amountInput = null;
    target.noteInput = null;
    target.dateText = null;
    target.costText = null;
    target.depreciationText = null;
    target.netValueText = null;
    target.typeGroup = null;
    target.typeRadio = null;
    target.formatNoText = null;
    target.currencyLabel = null;
    target.saveButton = null;

    // This works after the activity fields are nulled because these views are reached through this
    // class's own fields, each set in the constructor.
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
