/*
 * Fills the tax and discount settings activity's fourteen view fields from a root view, using
 * numeric ids in place of R.id constants, and attaches debounced listeners to six views. Two of
 * the clickable views, the discount layout and the expand/collapse layout, are also stored as
 * fields; the other four live only in this binding. A missing or mistyped view makes the
 * constructor throw IllegalStateException. unbind must run at most once and reverses all of it.
 */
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
 * their counts, and the discount panel. Six click targets all go to onClick.
 */
public class TaxAndDiscountSettingActivity_ViewBinding implements Unbinder {
  private TaxAndDiscountSettingActivity target;

  /**
   * Click sources are kept so unbind can remove their listeners; discountSettingLayoutView and the
   * discountLayout field hold the same view.
   */
  private View discountSettingLayoutView;

  private View expandCollapseRlView;

  private View addNewTaxAccountBtnView;

  private View addNewPurchaseTaxAccountBtnView;

  private View doneClickView;

  private View cancelClickView;

  public TaxAndDiscountSettingActivity_ViewBinding(TaxAndDiscountSettingActivity target) {
    // Lookups start at the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaxAndDiscountSettingActivity_ViewBinding(final TaxAndDiscountSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, 2131299830, "field 'toolbar'", Toolbar.class);
    // The quoted text only feeds the exception message for a missing or mistyped view, so it does
    // not have to match the field being assigned.
    target.discountTypeTitle = Utils.findRequiredViewAsType(source, 2131297324, "field 'discountSettingStatus'", TextView.class);
    target.selectAllText = Utils.findRequiredViewAsType(source, 2131297510, "field 'expandCollapseTv'", TextView.class);
    target.discountTypeSubtitle = Utils.findRequiredViewAsType(source, 2131297322, "field 'discountSettingDescription'", TextView.class);
    // The two recycler views are only located here; this binding attaches no adapter or layout
    // manager.
    target.taxRecyclerView = Utils.findRequiredViewAsType(source, 2131299679, "field 'taxListRv'", RecyclerView.class);
    target.discountRecyclerView = Utils.findRequiredViewAsType(source, 2131299029, "field 'purchaseTaxListRv'", RecyclerView.class);
    // One lookup serves both the typed field and the listener; castView throws
    // IllegalStateException if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, 2131297323, "field 'discountSettingLayout' and method 'onViewClick'");
    target.discountLayout = Utils.castView(view, 2131297323, "field 'discountSettingLayout'", RelativeLayout.class);
    discountSettingLayoutView = view;
    // After a click, this listener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.taxCountText = Utils.findRequiredViewAsType(source, 2131299266, "field 'saleCountTv'", TextView.class);
    target.discountCountText = Utils.findRequiredViewAsType(source, 2131298987, "field 'purchaseCountTv'", TextView.class);
    // divider is taken as a plain View, so no type check applies to it.
    target.divider = Utils.findRequiredView(source, 2131297315, "field 'discountDivider'");
    target.taxSectionLayout = Utils.findRequiredViewAsType(source, 2131299265, "field 'saleBlock'", LinearLayout.class);
    target.discountSectionLayout = Utils.findRequiredViewAsType(source, 2131298986, "field 'purchaseBlock'", LinearLayout.class);
    // Same pattern as the discount layout: the view found here becomes taxFooterLayout and also a
    // click source.
    view = Utils.findRequiredView(source, 2131297509, "field 'expandCollapseRl' and method 'onViewClick'");
    target.taxFooterLayout = Utils.castView(view, 2131297509, "field 'expandCollapseRl'", RelativeLayout.class);
    expandCollapseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerText = Utils.findRequiredViewAsType(source, 2131299832, "field 'toolbarTitle'", TextView.class);
    // The add, done and cancel buttons are not activity fields. Only this binding holds them, and
    // onClick must distinguish them by id.
    view = Utils.findRequiredView(source, 2131296495, "method 'onViewClick'");
    addNewTaxAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296493, "method 'onViewClick'");
    addNewPurchaseTaxAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Done and cancel are wired last; if either id is missing, the constructor throws after all
    // the fields above are already set.
    view = Utils.findRequiredView(source, 2131297371, "method 'onViewClick'");
    doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296833, "method 'onViewClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaxAndDiscountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a second unbind fails at the check above.
    this.target = null;

    // All fourteen fields are nulled, including divider and the two that are also click sources.
    target.toolbar = null;
    target.discountTypeTitle = null;
    target.selectAllText = null;
    target.discountTypeSubtitle = null;
    target.taxRecyclerView = null;
    target.discountRecyclerView = null;
    target.discountLayout = null;
    target.taxCountText = null;
    target.discountCountText = null;
    target.divider = null;
    target.taxSectionLayout = null;
    target.discountSectionLayout = null;
    target.taxFooterLayout = null;
    target.headerText = null;

    // The listeners hold the constructor's target, so each must be removed or clicks would still
    // reach onClick after unbind.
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
