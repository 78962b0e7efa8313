/*
 * Wires the add-product dialog's layout to its target. The constructor looks up each required view
 * by id in the source view, stores it in the matching field on the target, and gives four buttons
 * debounced click listeners that all forward to target.onButtonClick. Those four button views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind then
 * clears every target field, and it may run only once per binding.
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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddProductDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose view fields are filled here. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private AddProductDialog target;

  /**
   * Kept, like the other three button views below, so that unbind can remove the click listener
   * from this exact view.
   */
  private View viewDialogUpdateBtn;

  private View viewDialogSaveBtn;

  private View viewDialogDeleteBtn;

  private View viewDialogCancelBtn;

  /**
   * Each lookup throws if the layout lacks the id or if the view has another type. The quoted
   * description names the field in that message, so a layout change that removes or retypes a view
   * fails when binding rather than on first use.
   */
  public AddProductDialog_ViewBinding(final AddProductDialog target, View source) {
    this.target = target;

    View view;
    target.dialogProductName = Utils.findRequiredViewAsType(source, R.id.dialogProductName, "field 'dialogProductName'", EditText.class);
    target.dialogQtyEdt = Utils.findRequiredViewAsType(source, R.id.dialogQtyEdt, "field 'dialogQtyEdt'", DecimalEditText.class);
    target.dialogRateEdt = Utils.findRequiredViewAsType(source, R.id.dialogRateEdt, "field 'dialogRateEdt'", DecimalEditText.class);
    target.dialogTotalEdt = Utils.findRequiredViewAsType(source, R.id.dialogTotalEdt, "field 'dialogTotalEdt'", DecimalEditText.class);
    target.dialogProdDescription = Utils.findRequiredViewAsType(source, R.id.dialogProdDescription, "field 'dialogProdDescription'", EditText.class);
    target.dialogProdUnitEdt = Utils.findRequiredViewAsType(source, R.id.dialogProdUnitEdt, "field 'dialogProdUnitEdt'", EditText.class);
    // The update button is both stored as a field and given a listener. It is therefore found once
    // untyped, cast for the field, and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.dialogUpdateBtn, "field 'dialogUpdateBtn' and method 'onButtonClick'");
    target.dialogUpdateBtn = Utils.castView(view, R.id.dialogUpdateBtn, "field 'dialogUpdateBtn'", Button.class);
    viewDialogUpdateBtn = view;
    // The debouncing listener ignores further taps until the main thread has run the re-enable it
    // posts after the first tap. A quick double tap therefore reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogSaveBtn, "field 'dialogSaveBtn' and method 'onButtonClick'");
    target.dialogSaveBtn = Utils.castView(view, R.id.dialogSaveBtn, "field 'dialogSaveBtn'", Button.class);
    viewDialogSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogDeleteBtn, "field 'dialogDeleteBtn' and method 'onButtonClick'");
    target.dialogDeleteBtn = Utils.castView(view, R.id.dialogDeleteBtn, "field 'dialogDeleteBtn'", Button.class);
    viewDialogDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.remainingStockTv = Utils.findRequiredViewAsType(source, R.id.remainingStockTv, "field 'remainingStockTv'", TextView.class);
    target.prodDiscountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountPercentageEdt, "field 'prodDiscountPercentageEdt'", DecimalEditText.class);
    target.prodDiscountAmountEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountAmountEdt, "field 'prodDiscountAmountEdt'", DecimalEditText.class);
    target.productTaxListRv = Utils.findRequiredViewAsType(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    target.productDiscountDropDown = Utils.findRequiredViewAsType(source, R.id.productDiscountDropDown, "field 'productDiscountDropDown'", AutoCompleteTextView.class);
    target.prodDiscountTotalTv = Utils.findRequiredViewAsType(source, R.id.prodDiscountTotalTv, "field 'prodDiscountTotalTv'", TextView.class);
    target.prodDiscountLL = Utils.findRequiredViewAsType(source, R.id.prodDiscountLL, "field 'prodDiscountLL'", LinearLayout.class);
    // The cancel button gets a handler but no field on the target, so only this binding's field
    // holds it.
    view = Utils.findRequiredView(source, R.id.dialogCancelBtn, "method 'onButtonClick'");
    viewDialogCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets the rest of the method clear its fields while this.target
    // already marks the binding as cleared.
    AddProductDialog target = this.target;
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

    // Listeners are removed as well as fields cleared, because each listener captures target and
    // would keep the dialog reachable through the view.
    viewDialogUpdateBtn.setOnClickListener(null);
    viewDialogUpdateBtn = null;
    viewDialogSaveBtn.setOnClickListener(null);
    viewDialogSaveBtn = null;
    viewDialogDeleteBtn.setOnClickListener(null);
    viewDialogDeleteBtn = null;
    viewDialogCancelBtn.setOnClickListener(null);
    viewDialogCancelBtn = null;
  }
}
