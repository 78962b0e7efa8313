/*
 * Connects a profit-and-loss fragment to its inflated layout using Butter Knife. The constructor
 * looks up each required view under the given root, stores it in a field of the fragment, and puts
 * a debounced click listener on six row layouts so that each tap goes to the fragment's
 * onItemClick with the tapped view. The binding keeps its own references to those six clickable
 * views. That lets unbind() later detach their listeners after it has nulled every fragment field.
 * Create it once per inflated layout and call unbind() at most once.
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
 * Holds the fragment and the six clickable views between binding and unbinding. It implements
 * Butter Knife's Unbinder so the fragment can release every view reference through one call.
 */
public class ProfitLossCOGSFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind(). A null value marks the binding
     * as already released.
     */
    private ProfitLossCOGSFragment target;

    /**
     * Kept only so unbind() can clear its click listener; the fragment's own cogsLayout field is
     * nulled separately.
     */
    private View cogsLayoutView;

    private View expenseLayoutView;

    private View otherExpenseLayoutView;

    private View otherIncomeLayoutView;

    /**
     * The sales row has no matching fragment field. This reference is the only handle the binding
     * has for removing its listener.
     */
    private View salesLayoutView;

    private View salesReturnLayoutView;

    /**
     * The source must be the root view that contains every id used below. Each lookup is required,
     * so if one id is missing or has the wrong class, Butter Knife throws. The fields assigned
     * before that point stay set on the fragment, and no listeners are attached to the views after
     * it.
     */
    public ProfitLossCOGSFragment_ViewBinding(final ProfitLossCOGSFragment target, View source) {
        this.target = target;

        // Reused as a scratch variable for each clickable view so that the lookup and the listener
        // refer to the same instance.
        View view;
        // findRequiredViewAsType both finds and casts. The quoted field name only appears in the
        // exception message when the view is absent or of another type.
        target.salesListRv = Utils.findRequiredViewAsType(source, R.id.salesListRv, "field 'salesListRv'", RecyclerView.class);
        target.expenseListRv = Utils.findRequiredViewAsType(source, R.id.expenseListRv, "field 'expenseListRv'", RecyclerView.class);
        target.otherIncomeListRv = Utils.findRequiredViewAsType(source, R.id.otherIncomeListRv, "field 'otherIncomeListRv'", RecyclerView.class);
        target.cogsListRv = Utils.findRequiredViewAsType(source, R.id.cogsListRv, "field 'cogsListRv'", RecyclerView.class);
        target.nonInventoryPurchaseListRv = Utils.findRequiredViewAsType(source, R.id.nonInventoryPurchaseListRv, "field 'nonInventoryPurchaseListRv'", RecyclerView.class);
        target.profitLossStatusTv = Utils.findRequiredViewAsType(source, R.id.profitLossStatusTv, "field 'profitLossStatusTv'", TextView.class);
        target.profitLossAmountTv = Utils.findRequiredViewAsType(source, R.id.profitLossAmountTv, "field 'profitLossAmountTv'", TextView.class);
        target.salesTotalTv = Utils.findRequiredViewAsType(source, R.id.salesTotalTv, "field 'salesTotalTv'", TextView.class);
        target.expenseTotalTv = Utils.findRequiredViewAsType(source, R.id.expenseTotalTv, "field 'expenseTotalTv'", TextView.class);
        target.cogsTotalTv = Utils.findRequiredViewAsType(source, R.id.cogsTotalTv, "field 'cogsTotalTv'", TextView.class);
        target.salesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.salesDetailsLayout, "field 'salesDetailsLayout'", LinearLayout.class);
        target.profitLossll = Utils.findRequiredViewAsType(source, R.id.profitLossll, "field 'profitLossll'", LinearLayout.class);
        target.cogsDetailsLayout = Utils.findRequiredViewAsType(source, R.id.cogsDetailsLayout, "field 'cogsDetailsLayout'", LinearLayout.class);
        target.expenseDetailsLayout = Utils.findRequiredViewAsType(source, R.id.expenseDetailsLayout, "field 'expenseDetailsLayout'", LinearLayout.class);
        target.noSalesRecord = Utils.findRequiredViewAsType(source, R.id.noSalesRecord, "field 'noSalesRecord'", TextView.class);
        target.noExpenseRecord = Utils.findRequiredViewAsType(source, R.id.noExpenseRecord, "field 'noExpenseRecord'", TextView.class);
        target.noPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.noPurchaseRecord, "field 'noPurchaseRecord'", TextView.class);
        target.cogsTitle = Utils.findRequiredViewAsType(source, R.id.cogsTitle, "field 'cogsTitle'", TextView.class);
        target.unManagedInvTotalTv = Utils.findRequiredViewAsType(source, R.id.unManagedInvTotalTv, "field 'unManagedInvTotalTv'", TextView.class);
        target.managedInvTotalTv = Utils.findRequiredViewAsType(source, R.id.managedInvTotalTv, "field 'managedInvTotalTv'", TextView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.salesTitle, "field 'salesTitle'", TextView.class);
        target.expenseTitle = Utils.findRequiredViewAsType(source, R.id.expenseTitle, "field 'expenseTitle'", TextView.class);
        target.inventoryUnManagedRl = Utils.findRequiredViewAsType(source, R.id.inventoryUnManagedRl, "field 'inventoryUnManagedRl'", RelativeLayout.class);
        target.inventoryManagedRl = Utils.findRequiredViewAsType(source, R.id.inventoryManagedRl, "field 'inventoryManagedRl'", RelativeLayout.class);
        target.otherIncomeTitle = Utils.findRequiredViewAsType(source, R.id.otherIncomeTitle, "field 'otherIncomeTitle'", TextView.class);
        target.otherIncomeTotalTv = Utils.findRequiredViewAsType(source, R.id.otherIncomeTotalTv, "field 'otherIncomeTotalTv'", TextView.class);
        target.otherIncomeDetailsLayout = Utils.findRequiredViewAsType(source, R.id.otherIncomeDetailsLayout, "field 'otherIncomeDetailsLayout'", LinearLayout.class);
        target.noOtherIncomeRecord = Utils.findRequiredViewAsType(source, R.id.noOtherIncomeRecord, "field 'noOtherIncomeRecord'", TextView.class);
        target.otherExpenseTitle = Utils.findRequiredViewAsType(source, R.id.otherExpenseTitle, "field 'otherExpenseTitle'", TextView.class);
        target.otherExpenseTotalTv = Utils.findRequiredViewAsType(source, R.id.otherExpenseTotalTv, "field 'otherExpenseTotalTv'", TextView.class);
        target.otherExpenseDetailsLayout = Utils.findRequiredViewAsType(source, R.id.otherExpenseDetailsLayout, "field 'otherExpenseDetailsLayout'", LinearLayout.class);
        target.noOtherExpenseRecord = Utils.findRequiredViewAsType(source, R.id.noOtherExpenseRecord, "field 'noOtherExpenseRecord'", TextView.class);
        target.otherExpenseListRv = Utils.findRequiredViewAsType(source, R.id.otherExpenseListRv, "field 'otherExpenseListRv'", RecyclerView.class);
        target.grossTotalTv = Utils.findRequiredViewAsType(source, R.id.grossTotalTv, "field 'grossTotalTv'", TextView.class);
        target.grossLabelTv = Utils.findRequiredViewAsType(source, R.id.grossLabelTv, "field 'grossLabelTv'", TextView.class);
        // Clickable views are found untyped first so the same View can serve the field cast, the
        // stored reference and the listener. The description mentions both the field and the
        // method, so an error message names both uses.
        view = Utils.findRequiredView(source, R.id.cogsLayout, "field 'cogsLayout' and method 'onItemClick'");
        // castView throws if the view found under R.id.cogsLayout is not a RelativeLayout, before
        // any listener is set on it.
        target.cogsLayout = Utils.castView(view, R.id.cogsLayout, "field 'cogsLayout'", RelativeLayout.class);
        // Stored before the listener is attached, so unbind() can later call
        // setOnClickListener(null) on this exact view.
        cogsLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled. A quick double tap therefore reaches onItemClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable row forwards to the same onItemClick, passing the tapped view.
                // The fragment has to tell the rows apart by that view, for example by its id.
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.expenseLayout, "field 'expenseLayout' and method 'onItemClick'");
        target.expenseLayout = Utils.castView(view, R.id.expenseLayout, "field 'expenseLayout'", RelativeLayout.class);
        expenseLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.otherIncomeLayout, "field 'otherIncomeLayout' and method 'onItemClick'");
        target.otherIncomeLayout = Utils.castView(view, R.id.otherIncomeLayout, "field 'otherIncomeLayout'", RelativeLayout.class);
        otherIncomeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.otherExpenseLayout, "field 'otherExpenseLayout' and method 'onItemClick'");
        target.otherExpenseLayout = Utils.castView(view, R.id.otherExpenseLayout, "field 'otherExpenseLayout'", RelativeLayout.class);
        otherExpenseLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // The sales-return group is bound after the other-expense row, but the lookups do not
        // depend on each other, so this order only changes which fields are already set if a
        // lookup throws.
        target.salesReturnDetailsLayout = Utils.findRequiredViewAsType(source, R.id.salesReturnDetailsLayout, "field 'salesReturnDetailsLayout'", LinearLayout.class);
        target.salesReturnListRv = Utils.findRequiredViewAsType(source, R.id.salesReturnListRv, "field 'salesReturnListRv'", RecyclerView.class);
        target.noSalesReturnRecord = Utils.findRequiredViewAsType(source, R.id.noSalesReturnRecord, "field 'noSalesReturnRecord'", TextView.class);
        target.salesReturnTotalTv = Utils.findRequiredViewAsType(source, R.id.salesReturnTotalTv, "field 'salesReturnTotalTv'", TextView.class);
        // Same pattern as the other clickable rows: find the view, cast it into the fragment
        // field, keep a reference, then attach the debounced listener.
        view = Utils.findRequiredView(source, R.id.salesReturnLayout, "field 'salesReturnLayout' and method 'onItemClick'");
        target.salesReturnLayout = Utils.castView(view, R.id.salesReturnLayout, "field 'salesReturnLayout'", RelativeLayout.class);
        salesReturnLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        target.ll_negative_inventory = Utils.findRequiredViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
        target.inventoryLossRl = Utils.findRequiredViewAsType(source, R.id.inventoryLossRl, "field 'inventoryLossRl'", RelativeLayout.class);
        target.inventoryLossTotalTv = Utils.findRequiredViewAsType(source, R.id.inventoryLossTotalTv, "field 'inventoryLossTotalTv'", TextView.class);
        target.inventoryLossListRv = Utils.findRequiredViewAsType(source, R.id.inventoryLossListRv, "field 'inventoryLossListRv'", RecyclerView.class);
        target.inventory_loss = Utils.findRequiredViewAsType(source, R.id.inventory_loss, "field 'inventory_loss'", TextView.class);
        target.inventory_managed = Utils.findRequiredViewAsType(source, R.id.inventory_managed, "field 'inventory_managed'", TextView.class);
        // Unlike the other five rows, the sales row is looked up only for its click handler, so
        // the error text names just the method and no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.salesLayout, "method 'onItemClick'");
        salesLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    /**
     * Releases the binding: it drops the fragment reference, nulls each view field set by the
     * constructor, then removes and forgets the six click listeners. After this the fragment must
     * not touch those fields until a new binding is made.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        ProfitLossCOGSFragment target = this.target;
        // A second call finds target already null and throws. Calling unbind twice is an error,
        // not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step threw, a repeated call would
        // still be rejected by the check above.
        this.target = null;

        // Nulling the fragment's fields lets the fragment outlive the view hierarchy without
        // keeping the views reachable.
        target.salesListRv = null;
        target.expenseListRv = null;
        target.otherIncomeListRv = null;
        target.cogsListRv = null;
        target.nonInventoryPurchaseListRv = null;
        target.profitLossStatusTv = null;
        target.profitLossAmountTv = null;
        target.salesTotalTv = null;
        target.expenseTotalTv = null;
        target.cogsTotalTv = null;
        target.salesDetailsLayout = null;
        target.profitLossll = null;
        target.cogsDetailsLayout = null;
        target.expenseDetailsLayout = null;
        target.noSalesRecord = null;
        target.noExpenseRecord = null;
        target.noPurchaseRecord = null;
        target.cogsTitle = null;
        target.unManagedInvTotalTv = null;
        target.managedInvTotalTv = null;
        target.salesTitle = null;
        target.expenseTitle = null;
        target.inventoryUnManagedRl = null;
        target.inventoryManagedRl = null;
        target.otherIncomeTitle = null;
        target.otherIncomeTotalTv = null;
        target.otherIncomeDetailsLayout = null;
        target.noOtherIncomeRecord = null;
        target.otherExpenseTitle = null;
        target.otherExpenseTotalTv = null;
        target.otherExpenseDetailsLayout = null;
        target.noOtherExpenseRecord = null;
        target.otherExpenseListRv = null;
        target.grossTotalTv = null;
        target.grossLabelTv = null;
        // These five layouts were both stored in fragment fields and given listeners. Here only
        // the fields are nulled; their listeners are removed below through the binding's own
        // references.
        target.cogsLayout = null;
        target.expenseLayout = null;
        target.otherIncomeLayout = null;
        target.otherExpenseLayout = null;
        target.salesReturnDetailsLayout = null;
        target.salesReturnListRv = null;
        target.noSalesReturnRecord = null;
        target.salesReturnTotalTv = null;
        target.salesReturnLayout = null;
        target.ll_negative_inventory = null;
        target.inventoryLossRl = null;
        target.inventoryLossTotalTv = null;
        target.inventoryLossListRv = null;
        target.inventory_loss = null;
        target.inventory_managed = null;

        // Removing the listener breaks the view's reference to the anonymous listener, which holds
        // the fragment through the captured target. Without it, a view that outlives this binding
        // would keep the fragment reachable and could still call onItemClick.
        cogsLayoutView.setOnClickListener(null);
        cogsLayoutView = null;
        expenseLayoutView.setOnClickListener(null);
        expenseLayoutView = null;
        otherIncomeLayoutView.setOnClickListener(null);
        otherIncomeLayoutView = null;
        otherExpenseLayoutView.setOnClickListener(null);
        otherExpenseLayoutView = null;
        salesReturnLayoutView.setOnClickListener(null);
        salesReturnLayoutView = null;
        // The sales row has no fragment field, so this is the only place its listener and
        // reference are released.
        salesLayoutView.setOnClickListener(null);
        salesLayoutView = null;
    }
}
