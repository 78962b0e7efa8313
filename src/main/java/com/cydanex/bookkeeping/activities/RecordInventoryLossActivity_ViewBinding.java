/*
 * Binds the inventory loss entry screen. The product and reason inputs, spinner, quantity input,
 * item list, date and comment texts, product detail views and save button go into the activity's
 * fields, and five views get debounced listeners that all call the activity's onClick. Three of
 * the tappable views, add_layout, date_picker_layout and save_button, are also activity fields,
 * while productQtyTxtInpL and editProduct are kept only here. unbind nulls the fields, then
 * detaches the five listeners through the references held in this binding, and it may run only
 * once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RecordInventoryLossActivity_ViewBinding implements Unbinder {
  private RecordInventoryLossActivity target;

  /**
   * These View fields keep each tappable view so unbind can still reach it after the activity's
   * fields are nulled.
   */
  private View addProductView;

  private View dateChooserView;

  private View saveView;

  private View productQtyView;

  private View editProductView;

  public RecordInventoryLossActivity_ViewBinding(final RecordInventoryLossActivity target,
      View source) {
    this.target = target;

    // Lookups run in the order written; if one id is missing or has the wrong class,
    // IllegalStateException is thrown and the fields after it stay unset.
    target.productInput = Utils.findRequiredViewAsType(source, R.id.product_name_input, "field 'productInput'", AutoCompleteTextView.class);
    target.reasonInput = Utils.findRequiredViewAsType(source, R.id.reason_input, "field 'reasonInput'", AutoCompleteTextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    View view;
    // The add_layout view fills saveLayout and also takes taps, so one lookup serves both uses and
    // the message names both.
    view = Utils.findRequiredView(source, R.id.add_layout, "field 'saveLayout' and method 'onClick'");
    target.saveLayout = Utils.castView(view, R.id.add_layout, "field 'saveLayout'", LinearLayout.class);
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // quantity_input must be this program's DecimalEditText, not a plain EditText, or the class
    // check fails.
    target.quantityInput = Utils.findRequiredViewAsType(source, R.id.quantity_input, "field 'quantityInput'", DecimalEditText.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.date_picker_layout, "field 'datePickerLayout' and method 'onClick'");
    target.datePickerLayout = Utils.castView(view, R.id.date_picker_layout, "field 'datePickerLayout'", RelativeLayout.class);
    dateChooserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    // commentText is typed as TextView, so an EditText at comment_input also passes, since
    // EditText is a TextView subclass.
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.productDetailLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_layout, "field 'productDetailLayout'", RelativeLayout.class);
    target.stockText = Utils.findRequiredViewAsType(source, R.id.stockText, "field 'stockText'", TextView.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.product_name_text, "field 'productNameText'", TextView.class);
    // reason_input_layout must be a material TextInputLayout, or the class check throws.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.reason_input_layout, "field 'inputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // productQtyTxtInpL and editProduct have no activity field; the same onClick receives the
    // tapped view and has to pick the action from it, as for the three views above.
    view = Utils.findRequiredView(source, R.id.productQtyTxtInpL, "method 'onClick'");
    productQtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProduct, "method 'onClick'");
    editProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordInventoryLossActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productInput = null;
    target.reasonInput = null;
    target.spinner = null;
    target.saveLayout = null;
    target.quantityInput = null;
    target.itemList = null;
    target.datePickerLayout = null;
    target.dateText = null;
    target.commentText = null;
    target.toolbar = null;
    target.productDetailLayout = null;
    target.stockText = null;
    target.productNameText = null;
    target.inputLayout = null;
    target.saveButton = null;

    // Removing the listeners, which capture target, stops the views from holding the activity
    // after unbind; this runs after the fields are nulled, using the views stored in this binding.
    addProductView.setOnClickListener(null);
    addProductView = null;
    dateChooserView.setOnClickListener(null);
    dateChooserView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    productQtyView.setOnClickListener(null);
    productQtyView = null;
    editProductView.setOnClickListener(null);
    editProductView = null;
  }
}
