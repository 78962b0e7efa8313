package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the tax and discount settings screen: the toolbar, the sale and purchase tax lists with
 * their counts, and the discount panel. Six click targets all go to onViewClick.
 */
public class TaxAndDiscountSettingActivity_ViewBinding implements Unbinder {
  private TaxAndDiscountSettingActivity target;

  private View discountSettingLayoutView;

  private View expandCollapseRlView;

  private View addNewTaxAccountBtnView;

  private View addNewPurchaseTaxAccountBtnView;

  private View doneClickView;

  private View cancelClickView;

  public TaxAndDiscountSettingActivity_ViewBinding(TaxAndDiscountSettingActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TaxAndDiscountSettingActivity_ViewBinding(final TaxAndDiscountSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is absent or has another view type, naming the quoted field.
    // Lookups run in order, so a failure leaves the earlier fields assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.discountSettingStatus = Utils.findRequiredViewAsType(source, R.id.discountSettingStatus, "field 'discountSettingStatus'", TextView.class);
    target.expandCollapseTv = Utils.findRequiredViewAsType(source, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
    target.discountSettingDescription = Utils.findRequiredViewAsType(source, R.id.discountSettingDescription, "field 'discountSettingDescription'", TextView.class);
    target.taxListRv = Utils.findRequiredViewAsType(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    target.purchaseTaxListRv = Utils.findRequiredViewAsType(source, R.id.purchaseTaxListRv, "field 'purchaseTaxListRv'", RecyclerView.class);
    // This layout is both a field and a click target. It is found once and cast, and the untyped
    // reference is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.discountSettingLayout, "field 'discountSettingLayout' and method 'onViewClick'");
    target.discountSettingLayout = Utils.castView(view, R.id.discountSettingLayout, "field 'discountSettingLayout'", RelativeLayout.class);
    discountSettingLayoutView = view;
    // After a click, this listener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.saleCountTv = Utils.findRequiredViewAsType(source, R.id.saleCountTv, "field 'saleCountTv'", TextView.class);
    target.purchaseCountTv = Utils.findRequiredViewAsType(source, R.id.purchaseCountTv, "field 'purchaseCountTv'", TextView.class);
    // discountDivider is taken as a plain View, so no type check applies to it.
    target.discountDivider = Utils.findRequiredView(source, R.id.discountDivider, "field 'discountDivider'");
    target.saleBlock = Utils.findRequiredViewAsType(source, R.id.saleBlock, "field 'saleBlock'", LinearLayout.class);
    target.purchaseBlock = Utils.findRequiredViewAsType(source, R.id.purchaseBlock, "field 'purchaseBlock'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.expandCollapseRl, "field 'expandCollapseRl' and method 'onViewClick'");
    target.expandCollapseRl = Utils.castView(view, R.id.expandCollapseRl, "field 'expandCollapseRl'", RelativeLayout.class);
    expandCollapseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // The add, done and cancel buttons are not activity fields. Only this binding holds them, and
    // onViewClick must distinguish them by id.
    view = Utils.findRequiredView(source, R.id.addNewTaxAccountBtn, "method 'onViewClick'");
    addNewTaxAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addNewPurchaseTaxAccountBtn, "method 'onViewClick'");
    addNewPurchaseTaxAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneClick, "method 'onViewClick'");
    doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onViewClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaxAndDiscountSettingActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.discountSettingStatus = null;
    target.expandCollapseTv = null;
    target.discountSettingDescription = null;
    target.taxListRv = null;
    target.purchaseTaxListRv = null;
    target.discountSettingLayout = null;
    target.saleCountTv = null;
    target.purchaseCountTv = null;
    target.discountDivider = null;
    target.saleBlock = null;
    target.purchaseBlock = null;
    target.expandCollapseRl = null;
    target.toolbarTitle = null;

    // Listeners are removed through this binding's own references, because the activity's fields
    // were already set to null above.
    discountSettingLayoutView.setOnClickListener(null);
    discountSettingLayoutView = null;
    expandCollapseRlView.setOnClickListener(null);
    expandCollapseRlView = null;
    addNewTaxAccountBtnView.setOnClickListener(null);
    addNewTaxAccountBtnView = null;
    addNewPurchaseTaxAccountBtnView.setOnClickListener(null);
    addNewPurchaseTaxAccountBtnView = null;
    doneClickView.setOnClickListener(null);
    doneClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
