/*
 * Binds six fields of the expense dialog and routes clicks on its OK and Cancel buttons to the
 * dialog's onButtonClick. The two button views are kept in this binding's own fields so unbind can
 * detach their listeners; without that, the views would keep calling into the released target.
 * Both listeners are ButterKnife DebouncingOnClickListener instances, which ignore rapid repeat
 * clicks.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class AddExpenseDialog_ViewBinding implements Unbinder {
  private AddExpenseDialog target;

  /**
   * Kept only so unbind can remove the OK button's listener.
   */
  private View dialogExpOkView;

  /**
   * The Cancel button has no field in the dialog, so this is the only reference the binding keeps
   * to it.
   */
  private View dialogExpCancelView;

  public AddExpenseDialog_ViewBinding(AddExpenseDialog target, View source) {
    this.target = target;

    target.dialogExpenseNameEdt = Utils.findRequiredViewAsType(source, R.id.dialogExpenseNameEdt, "field 'dialogExpenseNameEdt'", AutoCompleteTextView.class);
    target.dialogExpensePriceEdt = Utils.findRequiredViewAsType(source, R.id.dialogExpensePriceEdt, "field 'dialogExpensePriceEdt'", DecimalEditText.class);
    target.dialogExpenseNarration = Utils.findRequiredViewAsType(source, R.id.dialogExpenseNarration, "field 'dialogExpenseNarration'", EditText.class);
    View view;
    // The OK button is both a field and a click target, so it is found once and then cast. The
    // description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.dialogExpOk, "field 'dialogExpOk' and method 'onButtonClick'");
    target.dialogExpOk = Utils.castView(view, R.id.dialogExpOk, "field 'dialogExpOk'", Button.class);
    dialogExpOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.productTaxListRv = Utils.findRequiredViewAsType(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    target.dialogTotalEdt = Utils.findRequiredViewAsType(source, R.id.dialogTotalEdt, "field 'dialogTotalEdt'", TextView.class);
    // Cancel is only a click target. Both buttons call the same handler, which receives the
    // clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.dialogExpCancel, "method 'onButtonClick'");
    dialogExpCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddExpenseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogExpenseNameEdt = null;
    target.dialogExpensePriceEdt = null;
    target.dialogExpenseNarration = null;
    target.dialogExpOk = null;
    target.productTaxListRv = null;
    target.dialogTotalEdt = null;

    // After the dialog's fields are cleared, both listeners are removed and the stored views
    // dropped, so the binding no longer holds any view.
    dialogExpOkView.setOnClickListener(null);
    dialogExpOkView = null;
    dialogExpCancelView.setOnClickListener(null);
    dialogExpCancelView = null;
  }
}
