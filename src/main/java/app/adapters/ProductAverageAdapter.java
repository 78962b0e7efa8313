/*
 * Lists, per financial year, how a product's average rate and stock values are made up: opening,
 * purchase, sale and closing figures plus a one-line formula. The adapter holds a fixed list and
 * the device settings read once when it is built, and every holder formats numbers and money with
 * that setting's currency format and symbol. Each row has a details section that a tap on the
 * toggle area shows or hides while swapping the arrow image. Binding is wrapped so that a failure
 * on one row is logged and reported to Crashlytics instead of crashing the list.
 */
package app.adapters;

import static java.lang.String.format;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class ProductAverageAdapter extends RecyclerView.Adapter<ProductAverageAdapter.ProductAverageViewHolder> {

    private final Context context;
    private final List<ProductAverageEntity> productAverages;
    private final DeviceSettingEntity deviceSettings;
    /**
     * Read once per adapter. toggleDetails compares it with API level 12 (HONEYCOMB_MR1) before
     * using the view animator.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;

    public class ProductAverageViewHolder extends RecyclerView.ViewHolder {

        TextView financialYearText;
        TextView openingQtyText;
        TextView openingAmountText;
        TextView purchaseQtyText;
        TextView purchaseAmountText;
        TextView averageRateText;
        TextView totalQtyText;
        TextView totalAmountText;
        TextView saleQtyText;
        TextView saleAmountText;
        TextView formulaText;
        TextView soldText;
        TextView closingText;
        RelativeLayout itemRow;
        LinearLayout detailsLayout;
        LinearLayout toggleLayout;
        ImageView arrowIcon;
        LinearLayout negativeStockLayout;

        public ProductAverageViewHolder(@NonNull View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(final View view) {
            financialYearText = view.findViewById(R.id.financial_year);
            openingQtyText = view.findViewById(R.id.opening_qty);
            openingAmountText = view.findViewById(R.id.opening_amount);
            purchaseQtyText = view.findViewById(R.id.purchase_qty);
            purchaseAmountText = view.findViewById(R.id.purchase_amount);
            averageRateText = view.findViewById(R.id.average_rate);
            totalQtyText = view.findViewById(R.id.total_qty);
            totalAmountText = view.findViewById(R.id.total_amount);
            saleQtyText = view.findViewById(R.id.sale_qty);
            saleAmountText = view.findViewById(R.id.sale_amount);
            formulaText = view.findViewById(R.id.formula);
            soldText = view.findViewById(R.id.sold);
            closingText = view.findViewById(R.id.closing);
            itemRow = view.findViewById(R.id.item_row);
            detailsLayout = view.findViewById(R.id.details);
            toggleLayout = view.findViewById(R.id.toggle);
            arrowIcon = view.findViewById(R.id.arrow_icon);
            negativeStockLayout = view.findViewById(R.id.negative_stock);
        }

        /**
         * Flips the details section between GONE and VISIBLE from its current state, so two taps
         * return it to where it started. The unused View parameter lets this method serve as a
         * View.OnClickListener through a method reference. The arrow's tag mirrors the state as
         * imageUp or imageDown. Visibility changes at once, while the alpha animation runs with no
         * duration set here.
         */
        private void toggleDetails(final View view) {
            if (detailsLayout.getVisibility() == View.GONE) {
                detailsLayout.setVisibility(View.VISIBLE);
                arrowIcon.setImageResource(R.drawable.arrow_up);
                arrowIcon.setTag("imageUp");
                if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    detailsLayout.animate().alpha(1.0f);
                }
            } else {
                detailsLayout.setVisibility(View.GONE);
                arrowIcon.setImageResource(R.drawable.arrow_down);
                arrowIcon.setTag("imageDown");
                if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    detailsLayout.animate().alpha(0.0f);
                }
            }
        }

        /**
         * Fills every text in the row from one entity. The average rate comes from the entity and
         * is not computed here; it is only shown next to the totals it is based on.
         */
        public void bind(ProductAverageEntity productAverage) {
            try {
                String productUnit = "";
                String per = "";
                // The unit gets a leading space so it can be appended directly after a quantity,
                // and with no unit both suffixes stay empty. For example, the unit kg gives
                // quantities like 40 kg and the rate suffix Per kg.
                if (Utils.isStringNotNull(productAverage.getProductUnit())) {
                    productUnit = " " + productAverage.getProductUnit();
                }
                if (Utils.isStringNotNull(productAverage.getProductUnit())) {
                    per = " Per " + productAverage.getProductUnit();
                }
                // The total quantity and amount behind the rate are opening stock plus purchases.
                // For example, an opening of 10 units worth 100 and purchases of 30 worth 500 give
                // 40 and 600, which are reused in the totals row and in the formula line.
                String qtyUsedToFindRate = Utils.convertDoubleToStringNoCurrency(
                        deviceSettings.getCurrencyFormat(),
                        productAverage.getOpeningStockQty()
                                + productAverage.getTotalPurchaseQty(),
                        12);
                String amountUsedToFindRate = Utils.convertDoubleToStringWithCurrency(
                        deviceSettings.getCurrencySymbol(),
                        deviceSettings.getCurrencyFormat(),
                        productAverage.getOpeningStockAmount() + productAverage.getTotalPurchaseAmount(),
                        false);
                // Formatted once and reused in the rate text, the formula, the sold line and the
                // closing line, so all four show the same value.
                String averageRate = Utils.convertDoubleToStringWithCurrency(
                        deviceSettings.getCurrencySymbol(),
                        deviceSettings.getCurrencyFormat(),
                        productAverage.getProductAverageRate(),
                        true);
                openingQtyText.setText(format("%s%s",
                        Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(),
                                productAverage.getOpeningStockQty(), 12),
                        productUnit));
                openingAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSettings.getCurrencySymbol(),
                        deviceSettings.getCurrencyFormat(),
                        productAverage.getOpeningStockAmount(),
                        false));
                purchaseQtyText.setText(format("%s%s",
                        Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(),
                                productAverage.getTotalPurchaseQty(), 12),
                        productUnit));
                purchaseAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSettings.getCurrencySymbol(),
                        deviceSettings.getCurrencyFormat(),
                        productAverage.getTotalPurchaseAmount(),
                        false));
                averageRateText.setText(format("%s%s",
                        averageRate,
                        per));
                totalQtyText.setText(format("%s%s",
                        qtyUsedToFindRate,
                        productUnit));
                financialYearText.setText(productAverage.getFinancialYear());
                totalAmountText.setText(amountUsedToFindRate);
                // Produces the formula label followed by total amount / total quantity = rate,
                // with the per-unit suffix. With the figures above and a rate of 15 it reads like
                // label : 600/40 = 15 Per kg, with currency formatting applied to the money parts.
                formulaText.setText(format("%s : %s/%s = %s%s",
                        context.getResources().getString(R.string.formula),
                        amountUsedToFindRate,
                        qtyUsedToFindRate,
                        averageRate,
                        per));
                saleQtyText.setText(format("%s%s",
                        Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(),
                                productAverage.getTotalSaleQty(), 12),
                        productUnit));
                saleAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSettings.getCurrencySymbol(),
                        deviceSettings.getCurrencyFormat(),
                        productAverage.getTotalSaleAmount(),
                        false));
                // The sold line reads: sale quantity and unit, at the average rate, equals the
                // cost of goods sold amount from the entity. The closing line below has the same
                // shape, using closing quantity and closing amount.
                soldText.setText(format("%s%s @%s = %s",
                        Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(),
                                productAverage.getTotalSaleQty(), 12),
                        productUnit,
                        averageRate,
                        Utils.convertDoubleToStringWithCurrency(
                                deviceSettings.getCurrencySymbol(),
                                deviceSettings.getCurrencyFormat(),
                                productAverage.getTotalCOGSAmount(),
                                false)));
                closingText.setText(format("%s%s @%s = %s",
                        Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(),
                                productAverage.getClosingStockQty(), 12),
                        productUnit,
                        averageRate,
                        Utils.convertDoubleToStringWithCurrency(
                                deviceSettings.getCurrencySymbol(),
                                deviceSettings.getCurrencyFormat(),
                                productAverage.getClosingStockAmount(),
                                false)));
                // The negative stock notice is changed only when inventory is enabled, and it is
                // shown only for a non-null count below zero. With inventory off, its visibility
                // is left as it was.
                if (deviceSettings.isInventoryEnable()) {
                    if (Utils.isObjNotNull(productAverage.getNegativeClosingStockCount())
                            && productAverage.getNegativeClosingStockCount() < 0) {
                        negativeStockLayout.setVisibility(View.VISIBLE);
                    } else {
                        negativeStockLayout.setVisibility(View.GONE);
                    }
                }

                // Set on every bind, replacing the listener from the previous item. The toggle
                // acts on this holder's own views, so the expanded state stays with the reused
                // holder, not with the item.
                toggleLayout.setOnClickListener(this::toggleDetails);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public ProductAverageAdapter(final Context context, final List<ProductAverageEntity> productAverages) {
        this.context = context;
        this.productAverages = productAverages;
        // Settings are taken from the application instance here and not reread, so later changes
        // to them show only in a new adapter.
        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public int getItemCount() {
        return productAverages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductAverageViewHolder holder, int position) {
        // The list is used as given. Null entries are skipped when binding, and getItemCount
        // relies on the list itself being non-null.
        ProductAverageEntity item = productAverages.get(position);
        if (Utils.isObjNotNull(item)) {
            holder.bind(item);
        }
    }

    @NonNull
    @Override
    public ProductAverageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ProductAverageViewHolder(
                inflater.inflate(R.layout.product_average_item, parent, false));
    }
}
