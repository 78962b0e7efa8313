/*
 * Binds the seven view fields of a return-product row holder to views found by id under a given
 * root view, and clears those fields again on unbind. The constructor looks up each required view
 * and casts it to the field's type. unbind may run only once per binding, because a second call
 * finds no target and throws.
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

public class ReturnProductListAdapter$ProductEntityItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null so the binding stops referencing
   * it.
   */
  private ReturnProductListAdapter.ProductEntityItemViewHolder target;

  @UiThread
  public ReturnProductListAdapter$ProductEntityItemViewHolder_ViewBinding(
      ReturnProductListAdapter.ProductEntityItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so the row layout must contain all seven ids.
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
    ReturnProductListAdapter.ProductEntityItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any later unbind call fail the
    // already-cleared check.
    this.target = null;

    target.selectionIv = null;
    target.productNameTv = null;
    target.orderNo = null;
    target.orderDate = null;
    target.quantityEt = null;
    target.rateEt = null;
    target.mainLayout = null;
  }
}
