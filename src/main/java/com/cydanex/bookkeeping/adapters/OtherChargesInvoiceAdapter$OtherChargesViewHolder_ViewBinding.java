/*
 * Connects the charge title TextView and the amount DecimalEditText of an other-charge row holder
 * to their layout ids, and nulls both fields on unbind. Each view is required: a missing id or a
 * view of the wrong type raises an error that names the field. Calling unbind a second time
 * throws.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class OtherChargesInvoiceAdapter$OtherChargesViewHolder_ViewBinding implements Unbinder {
    private OtherChargesInvoiceAdapter.OtherChargesViewHolder target;

    @UiThread
    public OtherChargesInvoiceAdapter$OtherChargesViewHolder_ViewBinding(OtherChargesInvoiceAdapter.OtherChargesViewHolder target,
                                                                         View source) {
        this.target = target;

        target.chargeTypeTitle = Utils.findRequiredViewAsType(source, R.id.chargeTypeTitle, "field 'chargeTypeTitle'", TextView.class);
        target.otherChargeTypeAmountDET = Utils.findRequiredViewAsType(source, R.id.otherChargeTypeAmountDET, "field 'otherChargeTypeAmountDET'", DecimalEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherChargesInvoiceAdapter.OtherChargesViewHolder target = this.target;
        // Clearing the stored holder before nulling its fields is what makes a repeated unbind
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chargeTypeTitle = null;
        target.otherChargeTypeAmountDET = null;
    }
}
