/*
 * Finds the views of a product average-cost report row by id and assigns them to the holder:
 * summary texts, the detail section, the clickable header with its arrow, and the
 * negative-inventory notice. unbind nulls every one of them and throws if called a second time.
 * Several fields differ from their id names. For example, tvFinancialYear comes from
 * tvfinancialyear, detailsLayout from detailLayout, and tvOpeningStock from txt_opening_units. A
 * rename must therefore change the id in the lookup, not the field name.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class CogsAvgReportAdapter$CogsAvgReportViewHolder_ViewBinding implements Unbinder {
  private CogsAvgReportAdapter.CogsAvgReportViewHolder target;

  public CogsAvgReportAdapter$CogsAvgReportViewHolder_ViewBinding(
      CogsAvgReportAdapter.CogsAvgReportViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks that id or the view has another class. The
    // quoted name appears in that error.
    target.tvFinancialYear = Utils.findRequiredViewAsType(source, R.id.tvfinancialyear, "field 'tvFinancialYear'", TextView.class);
    target.tvOpeningStock = Utils.findRequiredViewAsType(source, R.id.txt_opening_units, "field 'tvOpeningStock'", TextView.class);
    target.tvOpeningValue = Utils.findRequiredViewAsType(source, R.id.txt_opening_amount, "field 'tvOpeningValue'", TextView.class);
    target.tvPurchaseStock = Utils.findRequiredViewAsType(source, R.id.txt_purchase_units, "field 'tvPurchaseStock'", TextView.class);
    target.tvPurchaseValue = Utils.findRequiredViewAsType(source, R.id.txt_purchase_amount, "field 'tvPurchaseValue'", TextView.class);
    target.avgCostTv = Utils.findRequiredViewAsType(source, R.id.avgCostTv, "field 'avgCostTv'", TextView.class);
    target.tvTotalStock = Utils.findRequiredViewAsType(source, R.id.txt_total_units, "field 'tvTotalStock'", TextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'tvTotalValue'", TextView.class);
    target.tvSoldStock = Utils.findRequiredViewAsType(source, R.id.txt_sold_stock, "field 'tvSoldStock'", TextView.class);
    target.tvSoldValue = Utils.findRequiredViewAsType(source, R.id.txt_sold_value, "field 'tvSoldValue'", TextView.class);
    target.tvAvgStockValue = Utils.findRequiredViewAsType(source, R.id.txt_avg_stock_rate, "field 'tvAvgStockValue'", TextView.class);
    target.tvSoldCogsCost = Utils.findRequiredViewAsType(source, R.id.txt_sold_cogs_cost, "field 'tvSoldCogsCost'", TextView.class);
    target.tvRemainingCogsCost = Utils.findRequiredViewAsType(source, R.id.txt_remaining_cogs_cost, "field 'tvRemainingCogsCost'", TextView.class);
    // This layout and its siblings form the expandable header. toggleDetails later uses
    // detailsLayout and the arrow image to show or hide the details.
    target.expanding_arrow_parent_RL = Utils.findRequiredViewAsType(source, R.id.expanding_arrow_parent_RL, "field 'expanding_arrow_parent_RL'", RelativeLayout.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailsLayout'", LinearLayout.class);
    target.ipslact_RlDateLable = Utils.findRequiredViewAsType(source, R.id.ipslact_RlDateLable, "field 'ipslact_RlDateLable'", LinearLayout.class);
    target.ipslact_ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ipslact_ivArrowDown, "field 'ipslact_ivArrowDown'", ImageView.class);
    // A LinearLayout whose visibility bind sets when inventory tracking is on.
    target.ll_negative_inventory = Utils.findRequiredViewAsType(source, R.id.ll_negative_inventory, "field 'll_negative_inventory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CogsAvgReportAdapter.CogsAvgReportViewHolder target = this.target;
    // target was cleared by an earlier unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.tvFinancialYear = null;
    target.tvOpeningStock = null;
    target.tvOpeningValue = null;
    target.tvPurchaseStock = null;
    target.tvPurchaseValue = null;
    target.avgCostTv = null;
    target.tvTotalStock = null;
    target.tvTotalValue = null;
    target.tvSoldStock = null;
    target.tvSoldValue = null;
    target.tvAvgStockValue = null;
    target.tvSoldCogsCost = null;
    target.tvRemainingCogsCost = null;
    target.expanding_arrow_parent_RL = null;
    target.detailsLayout = null;
    target.ipslact_RlDateLable = null;
    target.ipslact_ivArrowDown = null;
    target.ll_negative_inventory = null;
  }
}
