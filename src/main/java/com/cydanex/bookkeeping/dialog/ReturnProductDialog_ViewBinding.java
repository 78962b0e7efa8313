/*
 * Connects the return-product dialog to its layout. It fills the dialog's fields for product name,
 * quantity, rate, total, description, unit, discount inputs, tax list, discount drop-down,
 * remaining stock and the discount layout. It routes clicks on the update, save, delete and cancel
 * buttons to the dialog's onButtonClick, which tells them apart by the view passed in. The four
 * clickable views are kept here so unbind can remove their listeners. Every lookup fails with an
 * error naming the field if the id is absent or has a different type. unbind works only once and
 * throws on a repeat call.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class ReturnProductDialog_ViewBinding implements Unbinder {
  private ReturnProductDialog target;

  /**
   * These four views are held only so unbind can detach the click listeners set on them.
   */
  private View dialogUpdateView;

  private View dialogSaveView;

  private View dialogDeleteView;

  private View dialogCancelView;

  public ReturnProductDialog_ViewBinding(final ReturnProductDialog target, View source) {
    this.target = target;

    View view;
    target.dialogProductName = Utils.findRequiredViewAsType(source, R.id.dialogProductName, "field 'dialogProductName'", EditText.class);
    // Quantity, rate, total and the two discount inputs use the app's DecimalEditText type, so the
    // layout must declare that type for these ids or the cast fails.
    target.dialogQtyEdt = Utils.findRequiredViewAsType(source, R.id.dialogQtyEdt, "field 'dialogQtyEdt'", DecimalEditText.class);
    target.dialogRateEdt = Utils.findRequiredViewAsType(source, R.id.dialogRateEdt, "field 'dialogRateEdt'", DecimalEditText.class);
    target.dialogTotalEdt = Utils.findRequiredViewAsType(source, R.id.dialogTotalEdt, "field 'dialogTotalEdt'", DecimalEditText.class);
    target.dialogProdDescription = Utils.findRequiredViewAsType(source, R.id.dialogProdDescription, "field 'dialogProdDescription'", EditText.class);
    target.dialogProdUnitEdt = Utils.findRequiredViewAsType(source, R.id.dialogProdUnitEdt, "field 'dialogProdUnitEdt'", EditText.class);
    // The view is fetched once, then cast for the field and given a listener, so the field and the
    // click target are the same object.
    view = Utils.findRequiredView(source, R.id.dialogUpdateBtn, "field 'dialogUpdateBtn' and method 'onButtonClick'");
    target.dialogUpdateBtn = Utils.castView(view, R.id.dialogUpdateBtn, "field 'dialogUpdateBtn'", Button.class);
    dialogUpdateView = view;
    // Each click is wrapped in a debouncing listener before it reaches onButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogSaveBtn, "field 'dialogSaveBtn' and method 'onButtonClick'");
    target.dialogSaveBtn = Utils.castView(view, R.id.dialogSaveBtn, "field 'dialogSaveBtn'", Button.class);
    dialogSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogDeleteBtn, "field 'dialogDeleteBtn' and method 'onButtonClick'");
    target.dialogDeleteBtn = Utils.castView(view, R.id.dialogDeleteBtn, "field 'dialogDeleteBtn'", Button.class);
    dialogDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onButtonClick(v);
      }
    });
    target.remainingStockTv = Utils.findRequiredViewAsType(source, R.id.remainingStockTv, "field 'remainingStockTv'", TextView.class);
    target.prodDiscountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountPercentageEdt, "field 'prodDiscountPercentageEdt'", DecimalEditText.class);
    target.prodDiscountAmountEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountAmountEdt, "field 'prodDiscountAmountEdt'", DecimalEditText.class);
    // The tax list is bound as a RecyclerView; its adapter is set elsewhere in the dialog.
    target.productTaxListRv = Utils.findRequiredViewAsType(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    target.productDiscountDropDown = Utils.findRequiredViewAsType(source, R.id.productDiscountDropDown, "field 'productDiscountDropDown'", AutoCompleteTextView.class);
    target.prodDiscountTotalTv = Utils.findRequiredViewAsType(source, R.id.prodDiscountTotalTv, "field 'prodDiscountTotalTv'", TextView.class);
    target.prodDiscountLL = Utils.findRequiredViewAsType(source, R.id.prodDiscountLL, "field 'prodDiscountLL'", LinearLayout.class);
    // Cancel is bound only for clicks and has no field in the dialog, so this object keeps the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.dialogCancelBtn, "method 'onButtonClick'");
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnProductDialog target = this.target;
    // Nulling target after this check makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogProductName = null;
    target.dialogQtyEdt = null;
    target.dialogRateEdt = null;
    target.dialogTotalEdt = null;
    target.dialogProdDescription = null;
    target.dialogProdUnitEdt = null;
    target.dialogUpdateBtn = null;
    target.dialogSaveBtn = null;
    target.dialogDeleteBtn = null;
    target.remainingStockTv = null;
    target.prodDiscountPercentageEdt = null;
    target.prodDiscountAmountEdt = null;
    target.productTaxListRv = null;
    target.productDiscountDropDown = null;
    target.prodDiscountTotalTv = null;
    target.prodDiscountLL = null;

    // Detaching the listeners releases their references to the dialog along with the views.
    dialogUpdateView.setOnClickListener(null);
    dialogUpdateView = null;
    dialogSaveView.setOnClickListener(null);
    dialogSaveView = null;
    dialogDeleteView.setOnClickListener(null);
    dialogDeleteView = null;
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
  }
}
