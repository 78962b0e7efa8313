/*
 * Connects each view field of an order-product row holder to its layout id when the holder is
 * built, and clears those fields again on unbind. The constructor looks up all seven views by id
 * and expected type. It stores the holder so that unbind can later null the same fields. The
 * binding can be released only once.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class OrderProductListAdapter$ProductEntityItemViewHolder_ViewBinding implements Unbinder {
    private OrderProductListAdapter.ProductEntityItemViewHolder target;

    @UiThread
    public OrderProductListAdapter$ProductEntityItemViewHolder_ViewBinding(OrderProductListAdapter.ProductEntityItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing from the row layout or has a different view type, so the layout must contain
        // every one of these seven ids.
        target.selectionIv = Utils.findRequiredViewAsType(source, R.id.selectionIv, "field 'selectionIv'", ImageView.class);
        target.productNameTv = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productNameTv'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
        target.orderDate = Utils.findRequiredViewAsType(source, R.id.orderDate, "field 'orderDate'", TextView.class);
        target.quantityEt = Utils.findRequiredViewAsType(source, R.id.quantityEt, "field 'quantityEt'", EditText.class);
        target.rateEt = Utils.findRequiredViewAsType(source, R.id.rateEt, "field 'rateEt'", EditText.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local and the stored reference is cleared first, so a second
        // unbind finds null and throws instead of clearing a holder that was already released.
        OrderProductListAdapter.ProductEntityItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views once the binding is
        // released.
        target.selectionIv = null;
        target.productNameTv = null;
        target.orderNo = null;
        target.orderDate = null;
        target.quantityEt = null;
        target.rateEt = null;
        target.mainLayout = null;
    }
}
