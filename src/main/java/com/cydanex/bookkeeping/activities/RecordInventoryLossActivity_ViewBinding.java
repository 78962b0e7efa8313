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

/**
 * Binds the inventory loss form. Five views forward taps to the single onClick(View), which must
 * tell them apart by the view passed in.
 */
public class RecordInventoryLossActivity_ViewBinding implements Unbinder {
  private RecordInventoryLossActivity target;

  private View addProductView;

  private View dateChooserView;

  private View saveView;

  private View productQtyView;

  private View editProductView;

  public RecordInventoryLossActivity_ViewBinding(final RecordInventoryLossActivity target,
      View source) {
    this.target = target;

    target.productItemNameAutoEdt = Utils.findRequiredViewAsType(source, R.id.productItemNameAutoEdt, "field 'productItemNameAutoEdt'", AutoCompleteTextView.class);
    // lossEditText must be an AutoCompleteTextView in the layout. The type is checked at bind
    // time.
    target.lossEditText = Utils.findRequiredViewAsType(source, R.id.lossEditText, "field 'lossEditText'", AutoCompleteTextView.class);
    target.reasonSpinner = Utils.findRequiredViewAsType(source, R.id.reasonSpinner, "field 'reasonSpinner'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addProductItemBtn, "field 'addProductItemBtn' and method 'onClick'");
    target.addProductItemBtn = Utils.castView(view, R.id.addProductItemBtn, "field 'addProductItemBtn'", LinearLayout.class);
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This field is filled from the view with id productRateEdt, not from an id matching its name,
    // so the layout must keep productRateEdt. That view must be a DecimalEditText or castView
    // throws.
    target.productLossQtyEdt = Utils.findRequiredViewAsType(source, R.id.productRateEdt, "field 'productLossQtyEdt'", DecimalEditText.class);
    target.lossRv = Utils.findRequiredViewAsType(source, R.id.lossRv, "field 'lossRv'", RecyclerView.class);
    // dateChooser is a RelativeLayout that is both stored and clickable. A different container
    // type in the layout fails the check.
    view = Utils.findRequiredView(source, R.id.dateChooser, "field 'dateChooser' and method 'onClick'");
    target.dateChooser = Utils.castView(view, R.id.dateChooser, "field 'dateChooser'", RelativeLayout.class);
    dateChooserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.clientSelectedLayout = Utils.findRequiredViewAsType(source, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
    target.closingStockTv = Utils.findRequiredViewAsType(source, R.id.closingStockTv, "field 'closingStockTv'", TextView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productNameTv'", TextView.class);
    target.lossQtyTxt = Utils.findRequiredViewAsType(source, R.id.lossQtyTxt, "field 'lossQtyTxt'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    // saveBtn is debounced like the others: repeated taps before the main thread re-enables clicks
    // reach onClick only once.
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // productQtyTxtInpL and editProduct get only a listener. The activity has no field for either,
    // so the references kept here are needed for unbind.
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

  /**
   * Call this once. Field nulling and listener removal both depend on target being non-null at
   * entry.
   */
  @Override
  public void unbind() {
    RecordInventoryLossActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productItemNameAutoEdt = null;
    target.lossEditText = null;
    target.reasonSpinner = null;
    target.addProductItemBtn = null;
    target.productLossQtyEdt = null;
    target.lossRv = null;
    target.dateChooser = null;
    target.dateTv = null;
    target.commentTv = null;
    target.toolbar = null;
    target.clientSelectedLayout = null;
    target.closingStockTv = null;
    target.productNameTv = null;
    target.lossQtyTxt = null;
    target.saveBtn = null;

    // Each view here was stored during construction, so none is null on the first unbind. Removing
    // the listeners releases their captured reference to the activity.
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
