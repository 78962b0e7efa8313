/*
 * Binds a BalanceSheetActivity to its layout. Nine views are stored in the activity's fields,
 * among them two RecyclerViews, the total texts and several RelativeLayouts. Four menu action
 * views get debounced listeners that all call onViewClick. unbind() nulls the nine fields and
 * detaches the four listeners, and it throws if the binding was already cleared.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class BalanceSheetActivity_ViewBinding implements Unbinder {
  private BalanceSheetActivity target;

  /**
   * The four menu views are kept only in these holders, not on the activity, so unbind() can still
   * reach them to remove their listeners.
   */
  private View imageMenuView;

  private View pdfMenuView;

  private View excelMenuView;

  private View htmlMenuView;

  /**
   * Fields are bound before listeners, so if any of the nine lookups throws, no listener has been
   * attached yet.
   */
  public BalanceSheetActivity_ViewBinding(final BalanceSheetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.liabilitiesRv = Utils.findRequiredViewAsType(source, R.id.liabilitiesRv, "field 'liabilitiesRv'", RecyclerView.class);
    target.assetsRv = Utils.findRequiredViewAsType(source, R.id.assetsRv, "field 'assetsRv'", RecyclerView.class);
    target.liabilityAmountTv = Utils.findRequiredViewAsType(source, R.id.liabilityAmountTv, "field 'liabilityAmountTv'", TextView.class);
    target.assetsAmountTv = Utils.findRequiredViewAsType(source, R.id.assetsAmountTv, "field 'assetsAmountTv'", TextView.class);
    // expandCollapseRl is bound as a field only, and no click listener is set on it in this class.
    target.expandCollapseRl = Utils.findRequiredViewAsType(source, R.id.expandCollapseRl, "field 'expandCollapseRl'", RelativeLayout.class);
    target.expandCollapseTv = Utils.findRequiredViewAsType(source, R.id.expandCollapseTv, "field 'expandCollapseTv'", TextView.class);
    target.calculationLayout = Utils.findRequiredViewAsType(source, R.id.calculationLayout, "field 'calculationLayout'", RelativeLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
    // All four menu views route to the same onViewClick, which must tell them apart by v's id.
    // Because the debounce is shared, a tap on one also blocks taps on the others until the
    // re-enable task runs.
    view = Utils.findRequiredView(source, R.id.action_menu_image, "method 'onViewClick'");
    imageMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_menu_pdf, "method 'onViewClick'");
    pdfMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_menu_excel, "method 'onViewClick'");
    excelMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_menu_html, "method 'onViewClick'");
    htmlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first is what turns a second unbind() into an IllegalStateException.
    this.target = null;

    target.toolbar = null;
    target.liabilitiesRv = null;
    target.assetsRv = null;
    target.liabilityAmountTv = null;
    target.assetsAmountTv = null;
    target.expandCollapseRl = null;
    target.expandCollapseTv = null;
    target.calculationLayout = null;
    target.headerLayout = null;

    // Each listener captures target, so clearing them releases the views' hold on the activity.
    imageMenuView.setOnClickListener(null);
    imageMenuView = null;
    pdfMenuView.setOnClickListener(null);
    pdfMenuView = null;
    excelMenuView.setOnClickListener(null);
    excelMenuView = null;
    htmlMenuView.setOnClickListener(null);
    htmlMenuView = null;

  }
}
