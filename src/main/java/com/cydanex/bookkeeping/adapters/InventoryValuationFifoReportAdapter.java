/*
 * Renders a FIFO inventory valuation report in a RecyclerView, one row per inventory movement,
 * showing what came in, which stock lots went out and what stock remains afterwards. The holder
 * uses the movement type to show either a received line with its value or a list of issued lots
 * with summed quantity and value. It then lists the remaining lots and the closing stock total.
 * Every quantity-and-rate line goes through one span builder that shrinks the unit text, and all
 * formatting uses the device setting read when the adapter is built.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.models.ItemQuantityAndRate;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayDeque;
import java.util.List;

public class InventoryValuationFifoReportAdapter extends RecyclerView.Adapter<InventoryValuationFifoReportAdapter.CogsFifoReportViewHolder> {

    private final Context context;
    private final List<InventoryDetailsModel> inventoryDetails;
    /**
     * Used without a null check during binding; if it is null, bindModel's catch records the
     * exception and the row keeps only what was set before it.
     */
    private final DeviceSettingEntity deviceSetting;


    public InventoryValuationFifoReportAdapter(Context context, List<InventoryDetailsModel> inventoryDetails) {
        this.context = context;
        this.inventoryDetails = inventoryDetails;
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public CogsFifoReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cogs_fifo_report, parent, false);
        return new CogsFifoReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CogsFifoReportViewHolder holder, int position) {
        InventoryDetailsModel model = inventoryDetails.get(position);
        if (Utils.isObjNotNull(model)) {
            holder.bindModel(model);
        }
    }


    @Override
    public int getItemCount() {
        // The list must not be null, since there is no empty fallback here.
        return inventoryDetails.size();
    }


    class CogsFifoReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateTv)
        TextView dateTv;

        @BindView(R.id.itemProductNameTv)
        TextView itemProductNameTv;

        @BindView(R.id.itemSaleIssuedTv)
        TextView itemSaleIssuedTv;

        @BindView(R.id.closingStockTv)
        TextView closingStockTv;

        @BindView(R.id.totalSaleIssuedTv)
        TextView totalSaleIssuedTv;

        @BindView(R.id.closingStockValueTv)
        TextView closingStockValueTv;

        @BindView(R.id.itemPurchaseReceivedTv)
        TextView itemPurchaseReceivedTv;

        @BindView(R.id.totalPurchaseReceivedTv)
        TextView totalPurchaseReceivedTv;

        @BindView(R.id.ll_negative_inventory)
        LinearLayout ll_negative_inventory;

        public CogsFifoReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds "prefix quantity unit @ rate", adds " (date)" when a date is accepted, and
         * shrinks only the unit to 70% size. The unit arrives with its leading space already
         * added, or empty, in which case the span has zero length. Example: prefix "(+) " (4
         * chars), quantity text "5" (1 char) and unit " kg" (3 chars) give a span from index 5 to
         * 8, covering " kg".
         */
        private SpannableString buildPriceSpan(String prefix, double quantity, double rate, String productUnit, String date) {

            String quantityText = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), quantity, 12);
            String couponPartPrice = prefix + quantityText.concat(productUnit)
                    .concat(" @ ")
                    .concat(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), rate, true));
            // The date is converted from database format before display and is left out when
            // isStringNotNull rejects it.
            if (Utils.isStringNotNull(date)) {
                couponPartPrice = couponPartPrice.concat(" (").concat(DateUtil.convertDbDateFormat(date)).concat(")");
            }
            SpannableString spannableString = new SpannableString(couponPartPrice);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), prefix.length() + quantityText.length(), prefix.length() + quantityText.length() + productUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set unit size
            return spannableString;
        }

        /**
         * All binding runs inside one try block, so any exception is logged and reported, and the
         * row keeps whatever was set before the failure.
         */
        public void bindModel(InventoryDetailsModel cogsModel) {
            try {
                // The invoice number fills the name view; types 88 and 99 later overwrite it with
                // a damage reason name.
                itemProductNameTv.setText(cogsModel.invoiceNo);
                dateTv.setText(DateUtil.convertDbDateToView(deviceSetting.getDateFormat(), cogsModel.createdDate));
                // The unit gets its leading space here so that buildPriceSpan and the totals can
                // append it directly after the quantity.
                String productUnit = Utils.isStringNotNull(cogsModel.productUnit) ? " " + cogsModel.productUnit : "";

                // A type value without a case leaves the received and issued views unchanged and
                // goes straight to the closing stock part.
                switch (cogsModel.type) {
                    case 0:
                    case 1:

                        // Types 0 and 1 show the movement as received: quantity at its rate, with
                        // quantity times rate as the total and the issued side blanked. For
                        // example, 5 at rate 10 totals 50.
                        SpannableString spannableString = buildPriceSpan(
                                "(+) ",
                                cogsModel.quantity,
                                cogsModel.rate,
                                productUnit,
                                cogsModel.createdDate);

                        itemPurchaseReceivedTv.setText(spannableString);
                        totalPurchaseReceivedTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), cogsModel.quantity * cogsModel.rate, false));

                        itemSaleIssuedTv.setText("");
                        totalSaleIssuedTv.setText("");
                        break;

                    case 2:
                    case 4:

                        // Types 2 and 4 show the movement as issued from the lots in
                        // purchasePriceList, one line per lot, with quantity and value summed
                        // across lots.
                        itemPurchaseReceivedTv.setText("");
                        totalPurchaseReceivedTv.setText("");

                        //set value to sold items
                        SpannableStringBuilder saleSpanPrices = new SpannableStringBuilder();
                        double saleTotalQty = 0.0;
                        double saleTotalValue = 0.0;
                        SpannableString spannableSaleCouponsString;

                        ArrayDeque<ItemQuantityAndRate> saleItemPriceList = cogsModel.purchasePriceList;
                        if (saleItemPriceList != null) {
                            for (ItemQuantityAndRate item : saleItemPriceList) {
                                // A lot's own quantity is used when it is positive, or when it is
                                // negative and more than one lot is listed. A zero quantity, or a
                                // lone negative lot, falls back to the movement's quantity at that
                                // lot's rate: a single lot of -3 at 10 with movement quantity 3
                                // shows 3 at 10 and adds 30.
                                if (item.quantity > 0 || (item.quantity < 0 && saleItemPriceList.size() > 1)) {
                                    saleTotalQty = saleTotalQty + Math.abs(item.quantity);
                                    // The quantity sum uses absolute values, but the value sum
                                    // keeps each lot's sign. For example, lots of 2 at 5 and 4 at
                                    // 6 give 6 units and a value of 34.
                                    saleTotalValue = saleTotalValue + (item.quantity * item.rate);
                                    spannableSaleCouponsString = buildPriceSpan(
                                            "(-) ",
                                            Math.abs(item.quantity),
                                            item.rate,
                                            productUnit,
                                            cogsModel.createdDate);
                                } else {
                                    saleTotalQty = saleTotalQty + Math.abs(cogsModel.quantity);
                                    saleTotalValue = saleTotalValue + (cogsModel.quantity * item.rate);
                                    spannableSaleCouponsString = buildPriceSpan(
                                            "(-) ",
                                            Math.abs(cogsModel.quantity),
                                            item.rate,
                                            productUnit,
                                            cogsModel.createdDate);
                                }
                                // A newline goes only between lines, so the text has no leading or
                                // trailing break.
                                if (saleSpanPrices.length() > 0) saleSpanPrices.append("\n");
                                saleSpanPrices.append(spannableSaleCouponsString);

                            }
                        }
                        itemSaleIssuedTv.setText(saleSpanPrices);//set issued value
                        // The summary is the formatted quantity, the unit, " = " and the
                        // currency-formatted value.
                        String saleTotal = String.format("%s%s = %s",
                                Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), saleTotalQty, 12),
                                productUnit,
                                Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), saleTotalValue, false));
                        totalSaleIssuedTv.setText(saleTotal);
                        break;

                    case 3:


                        // Type 3 is shown the same way as types 0 and 1.
                        SpannableString spannableString1 = buildPriceSpan(
                                "(+) ",
                                cogsModel.quantity,
                                cogsModel.rate,
                                productUnit,
                                cogsModel.createdDate);

                        itemPurchaseReceivedTv.setText(spannableString1);
                        totalPurchaseReceivedTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), cogsModel.quantity * cogsModel.rate, false));

                        itemSaleIssuedTv.setText("");
                        totalSaleIssuedTv.setText("");
                        break;


                    case 88:
                    case 99:
                        // Types 88 and 99 take the damage reason name from the invoice number,
                        // then choose a side by comparing opening and closing stock.
                        itemProductNameTv.setText(Utils.getDamageReasonName(context, cogsModel.invoiceNo));

                        // When stock fell, every lot in purchasePriceList is listed as issued at
                        // its own quantity and purchase date, with none of the single-lot fallback
                        // used for types 2 and 4.
                        if (cogsModel.openingStock > cogsModel.closingStock) {

                            itemPurchaseReceivedTv.setText("");
                            totalPurchaseReceivedTv.setText("");

                            //set value to issued items
                            SpannableStringBuilder damageSpanPrices = new SpannableStringBuilder();
                            double damageTotalQty = 0.0;
                            double damageTotalValue = 0.0;
                            SpannableString spannableDamageCouponsString;

                            ArrayDeque<ItemQuantityAndRate> damageItemPriceList = cogsModel.purchasePriceList;
                            if (damageItemPriceList != null) {
                                for (ItemQuantityAndRate item : damageItemPriceList) {

                                    damageTotalQty = damageTotalQty + Math.abs(item.quantity);
                                    damageTotalValue = damageTotalValue + (item.quantity * item.rate);
                                    spannableDamageCouponsString = buildPriceSpan(
                                            "(-) ",
                                            Math.abs(item.quantity),
                                            item.rate,
                                            productUnit,
                                            item.purchaseDate);


                                    if (damageSpanPrices.length() > 0) damageSpanPrices.append("\n");
                                    damageSpanPrices.append(spannableDamageCouponsString);

                                }
                            }
                            itemSaleIssuedTv.setText(damageSpanPrices);//set issued value
                            String saleTotal1 = String.format("%s%s = %s",
                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), damageTotalQty, 12),
                                    productUnit,
                                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), damageTotalValue, false));
                            totalSaleIssuedTv.setText(saleTotal1);

                        } else {

                            // When stock rose or stayed the same, the received line shows
                            // closingStock minus openingStock at the movement's rate, while the
                            // total uses quantity times rate. For example, opening 8, closing 10
                            // and rate 4 show 2 at 4.
                            SpannableString spannableString2 = buildPriceSpan(
                                    "(+) ",
                                    cogsModel.closingStock - cogsModel.openingStock,
                                    cogsModel.rate,
                                    productUnit,
                                    cogsModel.createdDate);

                            itemPurchaseReceivedTv.setText(spannableString2);
                            totalPurchaseReceivedTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), cogsModel.quantity * cogsModel.rate, false));

                            itemSaleIssuedTv.setText("");
                            totalSaleIssuedTv.setText("");
                        }
                        break;

                }

                //show closing stock
                SpannableStringBuilder closingStockSpanPrices = new SpannableStringBuilder();


                // The remaining lots are listed after every movement type, without a prefix and
                // with each lot's purchase date.
                ArrayDeque<ItemQuantityAndRate> availableStockItemPriceList = cogsModel.availableStockPriceList;
                if (availableStockItemPriceList != null) {
                    for (ItemQuantityAndRate item : availableStockItemPriceList) {

                        SpannableString spannableClosingStockCouponsString = buildPriceSpan(
                                "",
                                item.quantity,
                                item.rate,
                                productUnit,
                                item.purchaseDate);


                        if (closingStockSpanPrices.length() > 0)
                            closingStockSpanPrices.append("\n");
                        closingStockSpanPrices.append(spannableClosingStockCouponsString);

                    }
                }

                closingStockTv.setText(closingStockSpanPrices);//set closing stock

                // The closing summary uses the model's closingStock and closingStockValue directly
                // instead of summing the listed lots.
                String salesIssued = String.format("%s%s = %s",
                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), cogsModel.closingStock, 12),
                        productUnit,
                        Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), cogsModel.closingStockValue, false));

                closingStockValueTv.setText(salesIssued);

                // A negative closing stock shows the warning container; the else branch hides it
                // again, which matters when a holder is reused for another row.
                if(cogsModel.closingStock < 0){
                    ll_negative_inventory.setVisibility(View.VISIBLE);
                }else{
                    ll_negative_inventory.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // The exception is printed and recorded to Crashlytics without being rethrown, so
                // it does not propagate out of onBindViewHolder.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
