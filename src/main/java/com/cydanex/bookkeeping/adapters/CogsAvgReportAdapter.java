/*
 * Shows a per-product average-cost report in a RecyclerView, one row per ProductAverageEntity.
 * Each row has a header with the financial year and a collapsible detail section. The entries list
 * and the device setting are fixed at construction. bind formats quantities without currency and
 * amounts with it, writes out the average-cost working as text, shows the negative-inventory
 * notice when needed, and makes the header toggle the details. Any exception in bind is logged and
 * sent to Crashlytics, so the row keeps whatever was set before the failure.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class CogsAvgReportAdapter extends RecyclerView.Adapter<CogsAvgReportAdapter.CogsAvgReportViewHolder> {

    private final Context context;
    /**
     * Held by reference with no setter; it must not be null, because getItemCount calls size on
     * it.
     */
    private final List<ProductAverageEntity> entries;
    /**
     * Read once, and then used to guard the alpha animation in toggleDetails.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;
    private final DeviceSettingEntity deviceSetting;


    public CogsAvgReportAdapter(Context context, List<ProductAverageEntity> entries) {
        this.context = context;
        this.entries = entries;
        // The setting is read once here, so changes made to currency or inventory settings later
        // are not seen by this adapter.
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public CogsAvgReportAdapter.CogsAvgReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cogs_avg_report, parent, false);
        return new CogsAvgReportAdapter.CogsAvgReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CogsAvgReportAdapter.CogsAvgReportViewHolder holder, int position) {
        ProductAverageEntity entry = entries.get(position);
        // A null entry skips bind, so a recycled row keeps its previous content.
        if (!Utils.isObjNotNull(entry))
            return;

        holder.bind(entry);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }


    public class CogsAvgReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_opening_units)
        TextView tvOpeningStock;
        @BindView(R.id.txt_opening_amount)
        TextView tvOpeningValue;

        @BindView(R.id.txt_purchase_units)
        TextView tvPurchaseStock;
        @BindView(R.id.txt_purchase_amount)
        TextView tvPurchaseValue;

        @BindView(R.id.avgCostTv)
        TextView avgCostTv;

        @BindView(R.id.txt_total_units)
        TextView tvTotalStock;
        @BindView(R.id.txt_total_amount)
        TextView tvTotalValue;

        @BindView(R.id.txt_sold_stock)
        TextView tvSoldStock;
        @BindView(R.id.txt_sold_value)
        TextView tvSoldValue;

        @BindView(R.id.tvfinancialyear)
        TextView tvFinancialYear;

        @BindView(R.id.txt_avg_stock_rate)
        TextView tvAvgStockValue;

        @BindView(R.id.txt_sold_cogs_cost)
        TextView tvSoldCogsCost;

        @BindView(R.id.txt_remaining_cogs_cost)
        TextView tvRemainingCogsCost;

        @BindView(R.id.expanding_arrow_parent_RL)
        RelativeLayout expanding_arrow_parent_RL;

        @BindView(R.id.detailLayout)
        LinearLayout detailsLayout;

        @BindView(R.id.ipslact_RlDateLable)
        LinearLayout ipslact_RlDateLable;

        @BindView(R.id.ipslact_ivArrowDown)
        ImageView ipslact_ivArrowDown;

        @BindView(R.id.ll_negative_inventory)
        LinearLayout ll_negative_inventory;


        /**
         * Switches on the current visibility of detailsLayout. The arrow image and its tag,
         * "imageUp" or "imageDown", follow the new state.
         */
        private void toggleDetails(View view) {
            if (detailsLayout.getVisibility() == View.GONE) {

                detailsLayout.setVisibility(View.VISIBLE);
                ipslact_ivArrowDown.setImageResource(R.drawable.ic_filled_arrow_up);
                ipslact_ivArrowDown.setTag("imageUp");
                // ViewPropertyAnimator through animate() exists only from API 12 (HONEYCOMB_MR1),
                // hence the check.
                if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR1)
                    detailsLayout.animate().alpha(1.0f);


            } else {

                // Visibility becomes GONE before the fade to 0 starts, so the collapse is not seen
                // as a fade. The next expand then animates alpha back up to 1.
                detailsLayout.setVisibility(View.GONE);
                ipslact_ivArrowDown.setImageResource(R.drawable.ic_filled_arrow_down);
                ipslact_ivArrowDown.setTag("imageDown");
                if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR1)
                    detailsLayout.animate().alpha(0.0f);

            }


        }

        public void bind(ProductAverageEntity entry) {
            try {
                // With a unit of "kg" these become " kg" and " Per kg"; with no unit both are
                // empty.
                String productUnit = Utils.isStringNotNull(entry.getProductUnit()) ? " " + entry.getProductUnit() : "";
                String productUnitPer = Utils.isStringNotNull(entry.getProductUnit()) ? " Per " + entry.getProductUnit() : "";

                // Total stock is opening plus purchased quantity, e.g. 10 + 5 = 15. The total
                // value adds the two amounts in the same way.
                double totalStock = entry.getOpeningStockQty() + entry.getTotalPurchaseQty();
                String totalStockText = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalStock, 12);
                String totalValueText = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entry.getOpeningStockAmount() + entry.getTotalPurchaseAmount(), false);
                // The average rate is read from the entity, not computed here, and it is used in
                // three lines below.
                String avgRateText = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entry.getProductAverageRate(), true);

                tvOpeningStock.setText(String.format("%s%s", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entry.getOpeningStockQty(), 12), productUnit));
                tvOpeningValue.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entry.getOpeningStockAmount(), false));

                tvPurchaseStock.setText(String.format("%s%s", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entry.getTotalPurchaseQty(), 12), productUnit));
                tvPurchaseValue.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entry.getTotalPurchaseAmount(), false));

                avgCostTv.setText(String.format("%s%s", avgRateText, productUnitPer));

                tvTotalStock.setText(String.format("%s%s", totalStockText, productUnit));
                tvFinancialYear.setText(entry.getFinancialYear());
                tvTotalValue.setText(totalValueText);

                // The shown division is text only. With a total value of 150 and a total stock of
                // 15, it prints both figures and then the stored rate, 10 if the data agree.
                // Nothing checks that they do.
                tvAvgStockValue.setText(String.format("%s : %s/%s = %s%s", context.getResources().getString(R.string.average_cost)
                        , totalValueText, totalStockText, avgRateText, productUnitPer));

                tvSoldStock.setText(String.format("%s%s", Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entry.getTotalSaleQty(), 12), productUnit));
                tvSoldValue.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entry.getTotalSaleAmount(), false));

                // The sold line reads qty unit @ rate = stored COGS amount, e.g. 4 kg @ 10 = 40.
                // The amount comes from getTotalCOGSAmount and not from multiplying here.
                tvSoldCogsCost.setText(String.format("%s%s @%s = %s",
                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entry.getTotalSaleQty(), 12),
                        productUnit,
                        avgRateText,
                        Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entry.getTotalCOGSAmount(), false)));

                // The remaining line follows the same pattern, using closing quantity and closing
                // amount.
                tvRemainingCogsCost.setText(String.format("%s%s @%s = %s",
                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entry.getClosingStockQty(), 12),
                        productUnit,
                        avgRateText,
                        Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entry.getClosingStockAmount(), false)));


                // With inventory disabled the notice's visibility is not touched, so a recycled
                // row keeps the state it had before.
                if (deviceSetting.isInventoryEnable()) {
                    // The notice shows only when the count exists and is below zero.
                    if (Utils.isObjNotNull(entry.getNegativeClosingStockCount()) && entry.getNegativeClosingStockCount() < 0.0) {
                        ll_negative_inventory.setVisibility(View.VISIBLE);
                    } else {
                        ll_negative_inventory.setVisibility(View.GONE);
                    }
                }


                // The listener is set again on each bind; it ignores the entry and only toggles
                // this holder's views.
                ipslact_RlDateLable.setOnClickListener(view -> toggleDetails(view));

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }

        /**
         * Binding the views here means every field is filled before bind first runs.
         */
        public CogsAvgReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
