/*
 * Binds the views of an expense-entry fragment's layout to the fragment's fields through Butter
 * Knife and wires fifteen clickable views to its one handler, `onButtonClick`. The constructor
 * looks up each view by resource id, casting it where a field type is required, and for clickable
 * views it also stores the raw view in a private field of this binder. `unbind` then undoes the
 * binding in two passes: first it nulls every fragment field it set, then it detaches and drops
 * each stored clickable view. Because `onButtonClick` receives every click, it has to branch on
 * the clicked view's id. The binder is single-use: `unbind` throws if it is called again.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

/**
 * The fragment must hold this `Unbinder` and call `unbind` when its views are destroyed. Otherwise
 * its fields and the views' listeners keep the old hierarchy and the fragment linked.
 */
public class ExpenseStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`. A null value here means the bindings have
   * already been released.
   */
  private ExpenseStepOneFragment target;

  /**
   * Each of the fifteen `...View` fields below holds one view that received a click listener, so
   * `unbind` can remove that listener. Several of them, such as `cancelClickView`, have no
   * fragment field at all.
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
   * `source` must contain every id listed below. Each `findRequired...` call throws
   * `IllegalStateException` as soon as a view is missing or has the wrong class, and any fields
   * bound before that point stay set on the fragment.
   */
  public ExpenseStepOneFragment_ViewBinding(final ExpenseStepOneFragment target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, the raw view is found once, then cast for
    // the fragment field, stored locally, and given a listener. All three uses share the same
    // instance.
    view = Utils.findRequiredView(source, R.id.saveClick, "field 'saveClick' and method 'onButtonClick'");
    target.saveClick = Utils.castView(view, R.id.saveClick, "field 'saveClick'", TextView.class);
    saveClickView = view;
    // Debounced, so a rapid double tap on save results in one `onButtonClick` call rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself. The fragment's handler decides what to do by the view's
        // id, because all fifteen listeners call this same method.
        target.onButtonClick(p0);
      }
    });
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.clientSelectorRl = Utils.findRequiredViewAsType(source, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    // The expense number text is clickable as well as displayed, so it is bound both as a
    // `TextView` field and as a click target.
    view = Utils.findRequiredView(source, R.id.expenseNoTv, "field 'expenseNoTv' and method 'onButtonClick'");
    target.expenseNoTv = Utils.castView(view, R.id.expenseNoTv, "field 'expenseNoTv'", TextView.class);
    expenseNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Like the expense number, the date text is both shown and tappable, and its clicks go through
    // the shared handler.
    view = Utils.findRequiredView(source, R.id.expenseDateTv, "field 'expenseDateTv' and method 'onButtonClick'");
    target.expenseDateTv = Utils.castView(view, R.id.expenseDateTv, "field 'expenseDateTv'", TextView.class);
    expenseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.expensesListRv = Utils.findRequiredViewAsType(source, R.id.expensesListRv, "field 'expensesListRv'", RecyclerView.class);
    target.supplierDetailsLL = Utils.findRequiredViewAsType(source, R.id.supplierDetailsLL, "field 'supplierDetailsLL'", RelativeLayout.class);
    target.supplierDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.supplierDeliveryAddress, "field 'supplierDeliveryAddress'", TextView.class);
    target.supplierEmailTv = Utils.findRequiredViewAsType(source, R.id.supplierEmailTv, "field 'supplierEmailTv'", TextView.class);
    target.supplierAddressTv = Utils.findRequiredViewAsType(source, R.id.supplierAddressTv, "field 'supplierAddressTv'", TextView.class);
    target.supplierContactTv = Utils.findRequiredViewAsType(source, R.id.supplierContactTv, "field 'supplierContactTv'", TextView.class);
    target.amountTotalTv = Utils.findRequiredViewAsType(source, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    // The supplier, cash/bank and expense-name inputs must be `AutoCompleteTextView` in the
    // layout. A plain `EditText` with these ids fails the cast here.
    target.supplierOrgName = Utils.findRequiredViewAsType(source, R.id.supplierOrgName, "field 'supplierOrgName'", AutoCompleteTextView.class);
    target.cashBankName = Utils.findRequiredViewAsType(source, R.id.cashBankName, "field 'cashBankName'", AutoCompleteTextView.class);
    target.expenseNameEdt = Utils.findRequiredViewAsType(source, R.id.expenseNameEdt, "field 'expenseNameEdt'", AutoCompleteTextView.class);
    // Bound as the project's `DecimalEditText` type, so the layout must declare that widget class
    // for `expensePriceEdt`.
    target.expensePriceEdt = Utils.findRequiredViewAsType(source, R.id.expensePriceEdt, "field 'expensePriceEdt'", DecimalEditText.class);
    target.expenseNarration = Utils.findRequiredViewAsType(source, R.id.expenseNarration, "field 'expenseNarration'", EditText.class);
    target.addExpensesRL = Utils.findRequiredViewAsType(source, R.id.addExpensesRL, "field 'addExpensesRL'", RelativeLayout.class);
    target.expenseLayoutLL = Utils.findRequiredViewAsType(source, R.id.expenseLayoutLL, "field 'expenseLayoutLL'", RelativeLayout.class);
    target.expenseSelectionTv = Utils.findRequiredViewAsType(source, R.id.expenseSelectionTv, "field 'expenseSelectionTv'", TextView.class);
    // The add-more button is a `LinearLayout` used as a button. Any tap inside it, not just on its
    // text, reaches `onButtonClick` with this layout as the view.
    view = Utils.findRequiredView(source, R.id.addMoreExpenseBtn, "field 'addMoreExpenseBtn' and method 'onButtonClick'");
    target.addMoreExpenseBtn = Utils.castView(view, R.id.addMoreExpenseBtn, "field 'addMoreExpenseBtn'", LinearLayout.class);
    addMoreExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.expenseBalanceRl = Utils.findRequiredViewAsType(source, R.id.expenseBalanceRl, "field 'expenseBalanceRl'", RelativeLayout.class);
    target.expenseTotalPaidRl = Utils.findRequiredViewAsType(source, R.id.expenseTotalPaidRl, "field 'expenseTotalPaidRl'", RelativeLayout.class);
    target.expenseTotalPaidTv = Utils.findRequiredViewAsType(source, R.id.expenseTotalPaidTv, "field 'expenseTotalPaidTv'", TextView.class);
    target.expenseBalanceTv = Utils.findRequiredViewAsType(source, R.id.expenseBalanceTv, "field 'expenseBalanceTv'", TextView.class);
    // Update is wired the same way as save, and the handler is expected to tell the two apart by
    // id.
    view = Utils.findRequiredView(source, R.id.updateClick, "field 'updateClick' and method 'onButtonClick'");
    target.updateClick = Utils.castView(view, R.id.updateClick, "field 'updateClick'", LinearLayout.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.partialCreditLayout = Utils.findRequiredViewAsType(source, R.id.partialCreditLayout, "field 'partialCreditLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addExpenseItemBtn, "field 'addExpenseItemBtn' and method 'onButtonClick'");
    target.addExpenseItemBtn = Utils.castView(view, R.id.addExpenseItemBtn, "field 'addExpenseItemBtn'", LinearLayout.class);
    addExpenseItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.supplierNameTv = Utils.findRequiredViewAsType(source, R.id.supplierNameTv, "field 'supplierNameTv'", TextView.class);
    target.organisationLayout = Utils.findRequiredViewAsType(source, R.id.organisationLayout, "field 'organisationLayout'", RelativeLayout.class);
    // Delete also goes through `onButtonClick`, so the debounce applies to it as well and a double
    // tap triggers one delete action.
    view = Utils.findRequiredView(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    target.deleteClick = Utils.castView(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.attachmentCountTv = Utils.findRequiredViewAsType(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    target.taxListRv = Utils.findRequiredViewAsType(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    target.discountTaxBodyLL = Utils.findRequiredViewAsType(source, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    target.totalTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.totalTaxAmountTv, "field 'totalTaxAmountTv'", TextView.class);
    target.noTaxAddedMessage = Utils.findRequiredViewAsType(source, R.id.noTaxAddedMessage, "field 'noTaxAddedMessage'", TextView.class);
    target.attachmentLl = Utils.findRequiredViewAsType(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    target.productTaxListRv = Utils.findRequiredViewAsType(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    // The whole taxes row is the click target, and it is also exposed to the fragment as a
    // `RelativeLayout` field.
    view = Utils.findRequiredView(source, R.id.taxesRl, "field 'taxesRl' and method 'onButtonClick'");
    target.taxesRl = Utils.castView(view, R.id.taxesRl, "field 'taxesRl'", RelativeLayout.class);
    taxesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Bound with `findRequiredView` and no cast, so any view class is accepted for the two divider
    // ids.
    target.bottomTaxBorder = Utils.findRequiredView(source, R.id.bottomTaxBorder, "field 'bottomTaxBorder'");
    target.dividerDiscount = Utils.findRequiredView(source, R.id.dividerDiscount, "field 'dividerDiscount'");
    // The group and both radio buttons are bound separately, so the fragment can read the checked
    // choice or set each button directly.
    target.expenseRbGroup = Utils.findRequiredViewAsType(source, R.id.expenseRbGroup, "field 'expenseRbGroup'", RadioGroup.class);
    target.expenseOnCreditRb = Utils.findRequiredViewAsType(source, R.id.expenseOnCreditRb, "field 'expenseOnCreditRb'", RadioButton.class);
    target.expenseInCashRb = Utils.findRequiredViewAsType(source, R.id.expenseInCashRb, "field 'expenseInCashRb'", RadioButton.class);
    // The next button is a `TextView` field as well as a click target, following the same find,
    // cast, store and listen sequence as save.
    view = Utils.findRequiredView(source, R.id.nextClick, "field 'nextClick' and method 'onButtonClick'");
    target.nextClick = Utils.castView(view, R.id.nextClick, "field 'nextClick'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.cashBankLayout = Utils.findRequiredViewAsType(source, R.id.cashBankLayout, "field 'cashBankLayout'", RelativeLayout.class);
    target.notesEt = Utils.findRequiredViewAsType(source, R.id.notesEt, "field 'notesEt'", EditText.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    // From here on, the clickable views have no fragment field. The lookup's description mentions
    // only the method, and the binder's stored reference is the only handle on the view.
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The id is `removeExpenseLayoutImg`, but it is looked up as a plain `View`, so the layout may
    // use any view class here.
    view = Utils.findRequiredView(source, R.id.removeExpenseLayoutImg, "method 'onButtonClick'");
    removeExpenseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editClient, "method 'onButtonClick'");
    editClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The attachment row's listener is separate from `attachmentLl` and `attachmentCountTv`, which
    // are bound only as fields.
    view = Utils.findRequiredView(source, R.id.attachmentRl, "method 'onButtonClick'");
    attachmentRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The discount/tax settings tap target is distinct from `discountTaxBodyLL` and `taxesRl`.
    view = Utils.findRequiredView(source, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    discountTaxSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Tapping the notes container reaches the handler. `notesEt` and `notesTv` themselves have no
    // listener here.
    view = Utils.findRequiredView(source, R.id.notesLl, "method 'onButtonClick'");
    notesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  /**
   * Clears the bindings the constructor made, in two passes: fragment fields first, then listeners
   * on the stored views.
   */
  @Override
  public void unbind() {
    ExpenseStepOneFragment target = this.target;
    // Guards against calling `unbind` twice. The first call leaves `this.target` null, so the
    // second call throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the field cleanup so this binder no longer references the fragment. The local
    // copy is enough for the rest of the method.
    this.target = null;

    // Only the fragment fields assigned in the constructor are nulled here. The six click targets
    // without fields are handled only in the listener pass.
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

    // Each listener captured `target` when it was created. Setting the listener to null stops a
    // later tap from calling `onButtonClick` on an unbound fragment, and stops the view from
    // keeping the fragment reachable.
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
    // The cancel, remove, edit-client, attachment, discount/tax and notes views can be reached
    // only through these stored references, so this is the only place their listeners are removed.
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
    // After this last pair, every view reference this binder held has been released.
    notesLayoutView.setOnClickListener(null);
    notesLayoutView = null;
  }
}
