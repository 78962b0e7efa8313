/*
 * Binds the views of the profit and loss fragment's layout to the fragment's fields and routes
 * clicks on eight rows to the fragment's single onClick method. The constructor finds each view by
 * id under the given root. A missing view, or one of the wrong type, makes it throw instead of
 * leaving a field null. The eight clickable views are also kept in private fields, so unbind can
 * detach their listeners later. Call unbind once, after construction; a second call throws because
 * the target has already been cleared.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Holds the binding state between construction and unbind; the target field doubles as the "still
 * bound" flag.
 */
public class ProfitLossOpeningClosingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; it is set to null in unbind, and that null is what
     * the guard there checks.
     */
    private ProfitLossOpeningClosingFragment target;

    /**
     * Each of these view fields exists only so unbind can remove the click listener; for salesRl,
     * openingStockRl and closingStockRl it is the only reference kept, since the fragment has no
     * field for them.
     */
    private View closingStockRlView;

    private View expenseRlView;

    private View openingStockRlView;

    private View salesRlView;

    private View salesReturnLayoutView;

    private View purchaseRlView;

    private View otherExpenseLayoutView;

    private View otherIncomeLayoutView;

    /**
     * The source is the inflated root view; every lookup below searches under it, so it must
     * already hold every id used here.
     */
    public ProfitLossOpeningClosingFragment_ViewBinding(final ProfitLossOpeningClosingFragment target,
                                                        View source) {
        this.target = target;

        // Reused for each view that needs both a fragment field and a click listener, so the same
        // View object is stored in both places.
        View view;
        // The quoted description only feeds the error message raised when the id is absent or the
        // view cannot be cast to the requested class.
        target.salesTv = Utils.findRequiredViewAsType(source, R.id.salesTv, "field 'salesTv'", TextView.class);
        target.profitLossOpennigClossingRl = Utils.findRequiredViewAsType(source, R.id.profitLossOpenningClosingRl, "field 'profitLossOpennigClossingRl'", RelativeLayout.class);
        target.expenseTv = Utils.findRequiredViewAsType(source, R.id.expenseTv, "field 'expenseTv'", TextView.class);
        target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.purchaseTv, "field 'purchaseTv'", TextView.class);
        target.openingStockTv = Utils.findRequiredViewAsType(source, R.id.openingStockTv, "field 'openingStockTv'", TextView.class);
        target.closingStockTv = Utils.findRequiredViewAsType(source, R.id.closingStockTv, "field 'closingStockTv'", TextView.class);
        target.profitLossAmountTv = Utils.findRequiredViewAsType(source, R.id.profitLossAmountTv, "field 'profitLossAmountTv'", TextView.class);
        target.profitLossStatusTv = Utils.findRequiredViewAsType(source, R.id.profitLossStatusTv, "field 'profitLossStatusTv'", TextView.class);
        target.profitLossll = Utils.findRequiredViewAsType(source, R.id.profitLossll, "field 'profitLossll'", LinearLayout.class);
        target.salesLedgerRv = Utils.findRequiredViewAsType(source, R.id.salesLedgerRv, "field 'salesLedgerRv'", RecyclerView.class);
        target.purchaseLedgerRv = Utils.findRequiredViewAsType(source, R.id.purchaseLedgerRv, "field 'purchaseLedgerRv'", RecyclerView.class);
        target.expenseDiscLedgerRv = Utils.findRequiredViewAsType(source, R.id.expenseDiscLedgerRv, "field 'expenseDiscLedgerRv'", RecyclerView.class);
        target.openingStockRv = Utils.findRequiredViewAsType(source, R.id.openingStockRv, "field 'openingStockRv'", RecyclerView.class);
        target.closingStockRv = Utils.findRequiredViewAsType(source, R.id.closingStockRv, "field 'closingStockRv'", RecyclerView.class);
        target.grossTotalTv = Utils.findRequiredViewAsType(source, R.id.grossTotalTv, "field 'grossTotalTv'", TextView.class);
        target.saleLabel = Utils.findRequiredViewAsType(source, R.id.saleLabel, "field 'saleLabel'", TextView.class);
        target.purchaseLabel = Utils.findRequiredViewAsType(source, R.id.purchaseLabel, "field 'purchaseLabel'", TextView.class);
        target.expenseLabel = Utils.findRequiredViewAsType(source, R.id.expenseLabel, "field 'expenseLabel'", TextView.class);
        target.openingStockLabel = Utils.findRequiredViewAsType(source, R.id.openingStockLabel, "field 'openingStockLabel'", TextView.class);
        target.closingStockLabel = Utils.findRequiredViewAsType(source, R.id.closingStockLabel, "field 'closingStockLabel'", TextView.class);
        target.saleNoItem = Utils.findRequiredViewAsType(source, R.id.saleNoItem, "field 'saleNoItem'", TextView.class);
        target.purchaseNoItem = Utils.findRequiredViewAsType(source, R.id.purchaseNoItem, "field 'purchaseNoItem'", TextView.class);
        target.expenseNoItem = Utils.findRequiredViewAsType(source, R.id.expenseNoItem, "field 'expenseNoItem'", TextView.class);
        target.openingStockNoItem = Utils.findRequiredViewAsType(source, R.id.openingStockNoItem, "field 'openingStockNoItem'", TextView.class);
        target.closingStockNoItem = Utils.findRequiredViewAsType(source, R.id.closingStockNoItem, "field 'closingStockNoItem'", TextView.class);
        target.grossLabelTv = Utils.findRequiredViewAsType(source, R.id.grossLabelTv, "field 'grossLabelTv'", TextView.class);
        target.otherIncomeTitle = Utils.findRequiredViewAsType(source, R.id.otherIncomeTitle, "field 'otherIncomeTitle'", TextView.class);
        target.otherIncomeTotalTv = Utils.findRequiredViewAsType(source, R.id.otherIncomeTotalTv, "field 'otherIncomeTotalTv'", TextView.class);
        target.otherIncomeListRv = Utils.findRequiredViewAsType(source, R.id.otherIncomeListRv, "field 'otherIncomeListRv'", RecyclerView.class);
        target.otherExpenseListRv = Utils.findRequiredViewAsType(source, R.id.otherExpenseListRv, "field 'otherExpenseListRv'", RecyclerView.class);
        target.otherIncomeDetailsLayout = Utils.findRequiredViewAsType(source, R.id.otherIncomeDetailsLayout, "field 'otherIncomeDetailsLayout'", LinearLayout.class);
        target.noOtherIncomeRecord = Utils.findRequiredViewAsType(source, R.id.noOtherIncomeRecord, "field 'noOtherIncomeRecord'", TextView.class);
        target.otherExpensesTitle = Utils.findRequiredViewAsType(source, R.id.otherExpensesTitle, "field 'otherExpensesTitle'", TextView.class);
        target.otherExpensesTotalTv = Utils.findRequiredViewAsType(source, R.id.otherExpensesTotalTv, "field 'otherExpensesTotalTv'", TextView.class);
        target.otherExpenseDetailsLayout = Utils.findRequiredViewAsType(source, R.id.otherExpenseDetailsLayout, "field 'otherExpenseDetailsLayout'", LinearLayout.class);
        target.noOtherExpenseRecord = Utils.findRequiredViewAsType(source, R.id.noOtherExpenseRecord, "field 'noOtherExpenseRecord'", TextView.class);
        // The lookup and the cast are split into two steps because the uncast View is also kept
        // for listener removal; the description names both the field and the method, so a failure
        // points at either binding.
        view = Utils.findRequiredView(source, R.id.purchaseRl, "field 'purchaseRl' and method 'onClick'");
        target.purchaseRl = Utils.castView(view, R.id.purchaseRl, "field 'purchaseRl'", RelativeLayout.class);
        purchaseRlView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables
        // clicking, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row forwards to the same target.onClick(v), so the fragment must tell the
                // rows apart by v's id; a new clickable row needs a matching case there.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.expenseRl, "field 'expenseRl' and method 'onClick'");
        target.expenseRl = Utils.castView(view, R.id.expenseRl, "field 'expenseRl'", RelativeLayout.class);
        expenseRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.otherIncomeLayout, "field 'otherIncomeLayout' and method 'onClick'");
        target.otherIncomeLayout = Utils.castView(view, R.id.otherIncomeLayout, "field 'otherIncomeLayout'", RelativeLayout.class);
        otherIncomeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.otherExpenseLayout, "field 'otherExpenseLayout' and method 'onClick'");
        target.otherExpenseLayout = Utils.castView(view, R.id.otherExpenseLayout, "field 'otherExpenseLayout'", RelativeLayout.class);
        otherExpenseLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The sales return views are bound in the same way, and the row container for this section
        // gets a click listener just below.
        target.salesReturnDetailsLayout = Utils.findRequiredViewAsType(source, R.id.salesReturnDetailsLayout, "field 'salesReturnDetailsLayout'", LinearLayout.class);
        target.salesReturnListRv = Utils.findRequiredViewAsType(source, R.id.salesReturnListRv, "field 'salesReturnListRv'", RecyclerView.class);
        target.noSalesReturnRecord = Utils.findRequiredViewAsType(source, R.id.noSalesReturnRecord, "field 'noSalesReturnRecord'", TextView.class);
        target.salesReturnTotalTv = Utils.findRequiredViewAsType(source, R.id.salesReturnTotalTv, "field 'salesReturnTotalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.salesReturnLayout, "field 'salesReturnLayout' and method 'onClick'");
        target.salesReturnLayout = Utils.castView(view, R.id.salesReturnLayout, "field 'salesReturnLayout'", RelativeLayout.class);
        salesReturnLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This container is bound only as a field; it has no listener, so unbind merely nulls it.
        target.ll_negative_inventory = Utils.findRequiredViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
        // This row is bound for clicks only, which is why the description mentions just the method
        // and no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.salesRl, "method 'onClick'");
        salesRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.openingStockRl, "method 'onClick'");
        openingStockRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.closingStockRl, "method 'onClick'");
        closingStockRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up, and must run while the listener views are still
     * non-null, that is, only once.
     */
    @Override
    public void unbind() {
        ProfitLossOpeningClosingFragment target = this.target;
        // A second unbind finds target already null and throws, rather than failing on the
        // listener views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are nulled, so any later call hits the guard
        // above.
        this.target = null;

        // Nulling every bound field leaves the fragment holding no references into a view
        // hierarchy that is going away.
        target.salesTv = null;
        target.profitLossOpennigClossingRl = null;
        target.expenseTv = null;
        target.purchaseTv = null;
        target.openingStockTv = null;
        target.closingStockTv = null;
        target.profitLossAmountTv = null;
        target.profitLossStatusTv = null;
        target.profitLossll = null;
        target.salesLedgerRv = null;
        target.purchaseLedgerRv = null;
        target.expenseDiscLedgerRv = null;
        target.openingStockRv = null;
        target.closingStockRv = null;
        target.grossTotalTv = null;
        target.saleLabel = null;
        target.purchaseLabel = null;
        target.expenseLabel = null;
        target.openingStockLabel = null;
        target.closingStockLabel = null;
        target.saleNoItem = null;
        target.purchaseNoItem = null;
        target.expenseNoItem = null;
        target.openingStockNoItem = null;
        target.closingStockNoItem = null;
        target.grossLabelTv = null;
        target.otherIncomeTitle = null;
        target.otherIncomeTotalTv = null;
        target.otherIncomeListRv = null;
        target.otherExpenseListRv = null;
        target.otherIncomeDetailsLayout = null;
        target.noOtherIncomeRecord = null;
        target.otherExpensesTitle = null;
        target.otherExpensesTotalTv = null;
        target.otherExpenseDetailsLayout = null;
        target.noOtherExpenseRecord = null;
        target.purchaseRl = null;
        target.expenseRl = null;
        target.otherIncomeLayout = null;
        target.otherExpenseLayout = null;
        target.salesReturnDetailsLayout = null;
        target.salesReturnListRv = null;
        target.noSalesReturnRecord = null;
        target.salesReturnTotalTv = null;
        target.salesReturnLayout = null;
        target.ll_negative_inventory = null;

        // Each listener is removed before the field is dropped, because the anonymous listeners
        // capture target and would otherwise keep the fragment reachable from the views.
        purchaseRlView.setOnClickListener(null);
        purchaseRlView = null;
        expenseRlView.setOnClickListener(null);
        expenseRlView = null;
        otherIncomeLayoutView.setOnClickListener(null);
        otherIncomeLayoutView = null;
        otherExpenseLayoutView.setOnClickListener(null);
        otherExpenseLayoutView = null;
        salesReturnLayoutView.setOnClickListener(null);
        salesReturnLayoutView = null;
        salesRlView.setOnClickListener(null);
        salesRlView = null;
        openingStockRlView.setOnClickListener(null);
        openingStockRlView = null;
        closingStockRlView.setOnClickListener(null);
        closingStockRlView = null;
    }
}
