package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

/**
 * Binds the first expense-entry fragment's views into its fields and sends fifteen clickable views
 * to one handler, target.onButtonClick. One instance covers one bind, and unbind may run only
 * once.
 */
public class ExpenseStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null here means the bindings are already released, and another unbind
   * throws.
   */
  private ExpenseStepOneFragment target;

  /**
   * These fifteen view fields exist only so unbind can detach the listeners. Some of the views
   * also sit in fragment fields, but those are nulled first, so unbind relies on these.
   */
  private View saveClickView;

  private View expenseNoView;

  private View expenseDateView;

  private View addMoreExpenseView;

  private View updateClickView;

  private View addExpenseItemView;

  private View deleteClickView;

  private View taxesView;

  private View nextClickView;

  private View cancelClickView;

  private View removeExpenseLayoutView;

  private View editClientView;

  private View attachmentRowView;

  private View discountTaxSettingView;

  private View notesLayoutView;

  /**
   * target is final because every anonymous listener captures it. The listeners never read
   * this.target, so only clearing the listeners lets go of the fragment.
   */
  public ExpenseStepOneFragment_ViewBinding(final ExpenseStepOneFragment target, View source) {
    this.target = target;

    View view;
    // `view` is reused for every clickable lookup. Each result must go into its binding field
    // before the next lookup overwrites it.
    view = q1.c_2.c(source, R.id.saveClick, "field 'saveClick' and method 'onButtonClick'");
    target.saveClick = q1.c_2.b(view, R.id.saveClick, "field 'saveClick'", TextView.class);
    saveClickView = view;
    // Every listener in this class forwards to onButtonClick with the view it received. That view
    // is the handler's only clue to which control was pressed, so a new clickable id must be
    // handled there too.
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.saveTv = q1.c_2.d(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.clientSelectorRl = q1.c_2.d(source, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    view = q1.c_2.c(source, R.id.expenseNoTv, "field 'expenseNoTv' and method 'onButtonClick'");
    target.expenseNoTv = q1.c_2.b(view, R.id.expenseNoTv, "field 'expenseNoTv'", TextView.class);
    expenseNoView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.expenseDateTv, "field 'expenseDateTv' and method 'onButtonClick'");
    target.expenseDateTv = q1.c_2.b(view, R.id.expenseDateTv, "field 'expenseDateTv'", TextView.class);
    expenseDateView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.expensesListRv = q1.c_2.d(source, R.id.expensesListRv, "field 'expensesListRv'", RecyclerView.class);
    target.supplierDetailsLL = q1.c_2.d(source, R.id.supplierDetailsLL, "field 'supplierDetailsLL'", RelativeLayout.class);
    target.supplierDeliveryAddress = q1.c_2.d(source, R.id.supplierDeliveryAddress, "field 'supplierDeliveryAddress'", TextView.class);
    target.supplierEmailTv = q1.c_2.d(source, R.id.supplierEmailTv, "field 'supplierEmailTv'", TextView.class);
    target.supplierAddressTv = q1.c_2.d(source, R.id.supplierAddressTv, "field 'supplierAddressTv'", TextView.class);
    target.supplierContactTv = q1.c_2.d(source, R.id.supplierContactTv, "field 'supplierContactTv'", TextView.class);
    target.amountTotalTv = q1.c_2.d(source, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    target.supplierOrgName = q1.c_2.d(source, R.id.supplierOrgName, "field 'supplierOrgName'", AutoCompleteTextView.class);
    target.cashBankName = q1.c_2.d(source, R.id.cashBankName, "field 'cashBankName'", AutoCompleteTextView.class);
    target.expenseNameEdt = q1.c_2.d(source, R.id.expenseNameEdt, "field 'expenseNameEdt'", AutoCompleteTextView.class);
    target.expensePriceEdt = q1.c_2.d(source, R.id.expensePriceEdt, "field 'expensePriceEdt'", DecimalEditText.class);
    target.expenseNarration = q1.c_2.d(source, R.id.expenseNarration, "field 'expenseNarration'", EditText.class);
    target.addExpensesRL = q1.c_2.d(source, R.id.addExpensesRL, "field 'addExpensesRL'", RelativeLayout.class);
    target.expenseLayoutLL = q1.c_2.d(source, R.id.expenseLayoutLL, "field 'expenseLayoutLL'", RelativeLayout.class);
    target.expenseSelectionTv = q1.c_2.d(source, R.id.expenseSelectionTv, "field 'expenseSelectionTv'", TextView.class);
    view = q1.c_2.c(source, R.id.addMoreExpenseBtn, "field 'addMoreExpenseBtn' and method 'onButtonClick'");
    target.addMoreExpenseBtn = q1.c_2.b(view, R.id.addMoreExpenseBtn, "field 'addMoreExpenseBtn'", LinearLayout.class);
    addMoreExpenseView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.expenseBalanceRl = q1.c_2.d(source, R.id.expenseBalanceRl, "field 'expenseBalanceRl'", RelativeLayout.class);
    target.expenseTotalPaidRl = q1.c_2.d(source, R.id.expenseTotalPaidRl, "field 'expenseTotalPaidRl'", RelativeLayout.class);
    target.expenseTotalPaidTv = q1.c_2.d(source, R.id.expenseTotalPaidTv, "field 'expenseTotalPaidTv'", TextView.class);
    target.expenseBalanceTv = q1.c_2.d(source, R.id.expenseBalanceTv, "field 'expenseBalanceTv'", TextView.class);
    view = q1.c_2.c(source, R.id.updateClick, "field 'updateClick' and method 'onButtonClick'");
    target.updateClick = q1.c_2.b(view, R.id.updateClick, "field 'updateClick'", LinearLayout.class);
    updateClickView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.partialCreditLayout = q1.c_2.d(source, R.id.partialCreditLayout, "field 'partialCreditLayout'", LinearLayout.class);
    view = q1.c_2.c(source, R.id.addExpenseItemBtn, "field 'addExpenseItemBtn' and method 'onButtonClick'");
    target.addExpenseItemBtn = q1.c_2.b(view, R.id.addExpenseItemBtn, "field 'addExpenseItemBtn'", LinearLayout.class);
    addExpenseItemView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.supplierNameTv = q1.c_2.d(source, R.id.supplierNameTv, "field 'supplierNameTv'", TextView.class);
    target.organisationLayout = q1.c_2.d(source, R.id.organisationLayout, "field 'organisationLayout'", RelativeLayout.class);
    view = q1.c_2.c(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    target.deleteClick = q1.c_2.b(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteClickView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.attachmentCountTv = q1.c_2.d(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    target.taxListRv = q1.c_2.d(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    target.discountTaxBodyLL = q1.c_2.d(source, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    target.totalTaxAmountTv = q1.c_2.d(source, R.id.totalTaxAmountTv, "field 'totalTaxAmountTv'", TextView.class);
    target.noTaxAddedMessage = q1.c_2.d(source, R.id.noTaxAddedMessage, "field 'noTaxAddedMessage'", TextView.class);
    target.attachmentLl = q1.c_2.d(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    target.productTaxListRv = q1.c_2.d(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    view = q1.c_2.c(source, R.id.taxesRl, "field 'taxesRl' and method 'onButtonClick'");
    target.taxesRl = q1.c_2.b(view, R.id.taxesRl, "field 'taxesRl'", RelativeLayout.class);
    taxesView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Unlike the other fields, these two take the result of c with no class argument. It is the
    // same call whose result lands in the View local `view`, so they stay typed as plain View.
    target.bottomTaxBorder = q1.c_2.c(source, R.id.bottomTaxBorder, "field 'bottomTaxBorder'");
    target.dividerDiscount = q1.c_2.c(source, R.id.dividerDiscount, "field 'dividerDiscount'");
    target.expenseRbGroup = q1.c_2.d(source, R.id.expenseRbGroup, "field 'expenseRbGroup'", RadioGroup.class);
    target.expenseOnCreditRb = q1.c_2.d(source, R.id.expenseOnCreditRb, "field 'expenseOnCreditRb'", RadioButton.class);
    target.expenseInCashRb = q1.c_2.d(source, R.id.expenseInCashRb, "field 'expenseInCashRb'", RadioButton.class);
    view = q1.c_2.c(source, R.id.nextClick, "field 'nextClick' and method 'onButtonClick'");
    target.nextClick = q1.c_2.b(view, R.id.nextClick, "field 'nextClick'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.userIcon = q1.c_2.d(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.cashBankLayout = q1.c_2.d(source, R.id.cashBankLayout, "field 'cashBankLayout'", RelativeLayout.class);
    target.notesEt = q1.c_2.d(source, R.id.notesEt, "field 'notesEt'", EditText.class);
    target.notesTv = q1.c_2.d(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    // From here on only listeners are wired. cancelClick, removeExpenseLayoutImg, editClient,
    // attachmentRl, discountTaxSettingClick and notesLl have no fragment field, so the binding
    // fields are the only references unbind has to them.
    view = q1.c_2.c(source, R.id.cancelClick, "method 'onButtonClick'");
    cancelClickView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.removeExpenseLayoutImg, "method 'onButtonClick'");
    removeExpenseLayoutView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.editClient, "method 'onButtonClick'");
    editClientView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.attachmentRl, "method 'onButtonClick'");
    attachmentRowView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    discountTaxSettingView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = q1.c_2.c(source, R.id.notesLl, "method 'onButtonClick'");
    notesLayoutView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local so the fragment's fields can still be cleared once this.target is null.
    ExpenseStepOneFragment target = this.target;
    // Reached on a second unbind, so callers must call it only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound fragment field is null, so fragment code that runs after
    // unbind must not touch them. Each field assigned in the constructor needs a matching line
    // here, including the two plain View fields.
    target.saveClick = null;
    target.saveTv = null;
    target.clientSelectorRl = null;
    target.expenseNoTv = null;
    target.expenseDateTv = null;
    target.expensesListRv = null;
    target.supplierDetailsLL = null;
    target.supplierDeliveryAddress = null;
    target.supplierEmailTv = null;
    target.supplierAddressTv = null;
    target.supplierContactTv = null;
    target.amountTotalTv = null;
    target.supplierOrgName = null;
    target.cashBankName = null;
    target.expenseNameEdt = null;
    target.expensePriceEdt = null;
    target.expenseNarration = null;
    target.addExpensesRL = null;
    target.expenseLayoutLL = null;
    target.expenseSelectionTv = null;
    target.addMoreExpenseBtn = null;
    target.expenseBalanceRl = null;
    target.expenseTotalPaidRl = null;
    target.expenseTotalPaidTv = null;
    target.expenseBalanceTv = null;
    target.updateClick = null;
    target.partialCreditLayout = null;
    target.addExpenseItemBtn = null;
    target.supplierNameTv = null;
    target.organisationLayout = null;
    target.deleteClick = null;
    target.attachmentCountTv = null;
    target.taxListRv = null;
    target.discountTaxBodyLL = null;
    target.totalTaxAmountTv = null;
    target.noTaxAddedMessage = null;
    target.attachmentLl = null;
    target.productTaxListRv = null;
    target.taxesRl = null;
    target.bottomTaxBorder = null;
    target.dividerDiscount = null;
    target.expenseRbGroup = null;
    target.expenseOnCreditRb = null;
    target.expenseInCashRb = null;
    target.nextClick = null;
    target.userIcon = null;
    target.cashBankLayout = null;
    target.notesEt = null;
    target.notesTv = null;

    // Removing the listeners drops the captured fragment from views that may outlive it. Each
    // field is dereferenced without a null check, which holds because the constructor assigns all
    // fifteen before it returns.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    expenseNoView.setOnClickListener(null);
    expenseNoView = null;
    expenseDateView.setOnClickListener(null);
    expenseDateView = null;
    addMoreExpenseView.setOnClickListener(null);
    addMoreExpenseView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    addExpenseItemView.setOnClickListener(null);
    addExpenseItemView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    taxesView.setOnClickListener(null);
    taxesView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    removeExpenseLayoutView.setOnClickListener(null);
    removeExpenseLayoutView = null;
    editClientView.setOnClickListener(null);
    editClientView = null;
    attachmentRowView.setOnClickListener(null);
    attachmentRowView = null;
    discountTaxSettingView.setOnClickListener(null);
    discountTaxSettingView = null;
    notesLayoutView.setOnClickListener(null);
    notesLayoutView = null;
  }
}
