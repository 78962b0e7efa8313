/*
 * Finds the six text views of one return invoice adjustment row and assigns them to the row
 * holder's fields, then sets them back to null on unbind. Every lookup is required, so a missing
 * id or a view of the wrong type makes ButterKnife throw during construction. A second unbind
 * throws, because the first one clears the target.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReturnInvoiceAdjustedListAdapter$PayReceiveViewHolder_ViewBinding implements Unbinder {
    private ReturnInvoiceAdjustedListAdapter.PayReceiveViewHolder target;

    public ReturnInvoiceAdjustedListAdapter$PayReceiveViewHolder_ViewBinding(ReturnInvoiceAdjustedListAdapter.PayReceiveViewHolder target, View source) {
        this.target = target;

        target.invoiceNoTv = Utils.findRequiredViewAsType(source, R.id.invoiceNoTv, "field 'invoiceNoTv'", TextView.class);
        // The field accountNamesTv is filled from the layout id accountOneTv, so renaming either
        // side means updating both this binding and the @BindView annotation.
        target.accountNamesTv = Utils.findRequiredViewAsType(source, R.id.accountOneTv, "field 'accountNamesTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
        target.paidNowTv = Utils.findRequiredViewAsType(source, R.id.paidNowTv, "field 'paidNowTv'", TextView.class);
        target.balanceAmountTv = Utils.findRequiredViewAsType(source, R.id.balanceAmountTv, "field 'balanceAmountTv'", TextView.class);
        target.checkStatusValueTv = Utils.findRequiredViewAsType(source, R.id.checkStatusValueTv, "field 'checkStatusValueTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the view fields is what makes any later unbind call throw.
        ReturnInvoiceAdjustedListAdapter.PayReceiveViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.invoiceNoTv = null;
        target.accountNamesTv = null;
        target.dateTv = null;
        target.paidNowTv = null;
        target.balanceAmountTv = null;
        target.checkStatusValueTv = null;
    }
}
