/*
 * Wires WriteOffActivity's form to a source view: the amount input and text views are looked up as
 * optional, while the date, the number and the save button are required and clickable. Each
 * clickable view fills an activity field and also gets a debouncing listener that calls the
 * activity's onClick with the clicked view. unbind may run only once; it nulls every activity
 * field, then detaches the three listeners.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds WriteOffActivity's views. The date, the number and the submit button send clicks to
 * onClick and are kept here so unbind can detach those listeners.
 */
public class WriteOffActivity_ViewBinding implements Unbinder {
  private WriteOffActivity target;

  /**
   * Same view as target.formatNoText (id format_no).
   */
  private View writeOffNoView;

  /**
   * Same view as target.saveButton (id save_btn).
   */
  private View submitBtnView;

  /**
   * Same view as target.dateText (id date).
   */
  private View writeOffDateView;

  /**
   * target is final so the listeners below can capture it, and they hold the activity until unbind
   * removes them.
   */
  public WriteOffActivity_ViewBinding(final WriteOffActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field and the click listener share this single lookup, so dateText is the same
    // view that reports clicks.
    view = Utils.findRequiredView(source, R.id.date, "field 'dateText' and method 'onClick'");
    target.dateText = Utils.castView(view, R.id.date, "field 'dateText'", TextView.class);
    writeOffDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Date, number and submit clicks all land in onClick, which must distinguish them by
        // clickedView.
        target.onClick(clickedView);
      }
    });
    // amountInput is the app's DecimalEditText; as an optional lookup it is null when the layout
    // has no amount id, and a view of another type there fails the cast.
    target.amountInput = Utils.findOptionalViewAsType(source, R.id.amount, "field 'amountInput'", DecimalEditText.class);
    target.amountLabel = Utils.findOptionalViewAsType(source, R.id.amount_label, "field 'amountLabel'", TextView.class);
    target.currencySymbolText = Utils.findOptionalViewAsType(source, R.id.currency_sign, "field 'currencySymbolText'", TextView.class);
    // Like the date, format_no is required: a layout without it makes construction throw
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.format_no, "field 'formatNoText' and method 'onClick'");
    target.formatNoText = Utils.castView(view, R.id.format_no, "field 'formatNoText'", TextView.class);
    writeOffNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The save button must be a Button; castView throws if the view with id save_btn is another
    // type.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_btn, "field 'saveButton'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.orgNameText = Utils.findOptionalViewAsType(source, R.id.org_name, "field 'orgNameText'", TextView.class);
    target.clientTypeTv = Utils.findOptionalViewAsType(source, R.id.clientTypeTv, "field 'clientTypeTv'", TextView.class);
    target.absValueText = Utils.findOptionalViewAsType(source, R.id.abs_value_text, "field 'absValueText'", TextView.class);
    target.labelText = Utils.findOptionalViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
    target.amountText = Utils.findOptionalViewAsType(source, R.id.amount_text, "field 'amountText'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteOffActivity target = this.target;
    // target doubles as the unbound flag, so null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateText = null;
    target.amountInput = null;
    target.amountLabel = null;
    target.currencySymbolText = null;
    target.formatNoText = null;
    target.saveButton = null;
    target.orgNameText = null;
    target.clientTypeTv = null;
    target.absValueText = null;
    target.labelText = null;
    target.amountText = null;

    // Nulling the fields above detaches nothing, so the listeners are removed here; skipping this
    // would leave them holding the activity.
    writeOffDateView.setOnClickListener(null);
    writeOffDateView = null;
    writeOffNoView.setOnClickListener(null);
    writeOffNoView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
