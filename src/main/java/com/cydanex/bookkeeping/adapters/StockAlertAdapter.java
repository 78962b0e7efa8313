/*
 * Shows products with their minimum and remaining stock in a RecyclerView and filters them by a
 * text query over name, description and both quantities. The constructor stores one list as both
 * the full and the displayed list. The Filter from getFilter scans the full list, and
 * publishResults swaps the displayed list and redraws. The query is kept in a field shared with
 * the row holders, so bind highlights it in each row. Quantities go through the device setting's
 * currency format when a setting is loaded, otherwise through plain String.valueOf.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

public class StockAlertAdapter extends RecyclerView.Adapter<StockAlertAdapter.ProductEntityItemViewHolder> implements Filterable {
    /**
     * Full list that every filter run scans; it is assigned only in the constructor and never
     * replaced.
     */
    private List<RemainingStockEntity> allStocks;
    /**
     * Starts as the same list object as allStocks; after filtering it is either that same list
     * (empty query) or a new list of matches.
     */
    private List<RemainingStockEntity> displayedStocks;
    private Context context;
    ContextMenuClickCallBack clickListener;
    private DeviceSettingEntity deviceSetting;
    /**
     * Last query seen by the filter, empty until the first filter run; bind reads it to highlight
     * matches.
     */
    private String filterText = "";

    public StockAlertAdapter(final Context context, final List<RemainingStockEntity> productEntityList, final ContextMenuClickCallBack clickListener) {
        this.context = context;
        allStocks = productEntityList;
        this.displayedStocks = productEntityList;
        // Read once here and may be null; each formatting branch below then falls back to
        // String.valueOf.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductEntityItemViewHolder holder, final int position) {
        // Null entries are skipped rather than bound.
        final RemainingStockEntity record = displayedStocks.get(position);
        if (Utils.isObjNotNull(record)) {
            holder.bind(record);
        }
    }

    @NonNull
    @Override
    public ProductEntityItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.item_stock_alert_list, parent, false);
        return new ProductEntityItemViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Storing the query before scanning lets bind highlight it once publishResults
                // triggers the redraw.
                filterText = charSequence.toString();
                List<RemainingStockEntity> filteredList;

                // An empty query returns allStocks itself rather than a copy, so displayedStocks
                // becomes the full list again.
                if (filterText.isEmpty()) {
                    filteredList = allStocks;
                } else {
                    filteredList = new ArrayList<>();
                    try {
                        for (RemainingStockEntity record : allStocks) {
                            // Name and description are lowercased for case-insensitive matching; a
                            // null name or description throws here and ends the scan through the
                            // catch below.
                            String productName = record.getProductName().toLowerCase();
                            String productDescription = record.getDescription().toLowerCase();
                            // Each quantity is matched both as its raw String.valueOf text and as
                            // the formatted text shown in the row, so a query typed in either
                            // spelling finds it.
                            String productQty = String.valueOf(record.getMinStockQty());
                            String productCurrQty = String.valueOf(record.getRemainingQuantity());
                            String productMinStock;
                            String productCurrStock;
                            if (deviceSetting != null) {
                                // The argument 12 is the same one bind passes, so the text
                                // searched here matches the text the row displays.
                                productMinStock = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), record.getMinStockQty(), 12);
                                productCurrStock = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), record.getRemainingQuantity(), 12);
                            } else {
                                productMinStock = String.valueOf(record.getMinStockQty());
                                productCurrStock = String.valueOf(record.getRemainingQuantity());
                            }

                            // The query is lowercased only for the name and description checks;
                            // the quantity checks use it as typed.
                            if (productName.contains(filterText.toLowerCase())
                                    || (Utils.isStringNotNull(productDescription) && productDescription.contains(filterText.toLowerCase()))
                                    || (Utils.isStringNotNull(productMinStock) && productMinStock.contains(filterText))
                                    || (Utils.isStringNotNull(productCurrStock) && productCurrStock.contains(filterText))
                                    || (Utils.isStringNotNull(productQty) && productQty.contains(filterText))
                                    || (Utils.isStringNotNull(productCurrQty) && productCurrQty.contains(filterText))
                            ) {
                                // Records are added in the order of allStocks, so the filtered
                                // rows keep the original order.
                                filteredList.add(record);
                            }
                        }
                    } catch (Exception e) {
                        // keep the entries matched so far
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws every row with notifyDataSetChanged; no item
                // diff is computed.
                displayedStocks = (List<RemainingStockEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the list currently shown, not a copy, so its indexes line up with the adapter
     * positions of the visible rows.
     */
    public List<RemainingStockEntity> getDisplayedStocks() {
        return displayedStocks;
    }

    @Override
    public int getItemCount() {
        return displayedStocks.size();
    }

    /**
     * Inner, non-static holder, so bind can read the adapter's context, deviceSetting, filterText
     * and clickListener directly.
     */
    public class ProductEntityItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.productNameTv) TextView productNameTv;
        @BindView(R.id.minStockTv) TextView minStockTv;
        @BindView(R.id.currentStockTv) TextView currentStockTv;
        @BindView(R.id.productDescTv) TextView productDescTv;
        @BindView(R.id.stockAlertLL) LinearLayout stockAlertLL;

        ProductEntityItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shrinks the last suffix.length() characters to 80% size and colors them. For example,
         * text "12 kg" with suffix " kg" gets both spans over indexes 2 to 5, leaving "12"
         * unchanged.
         */
        private SpannableString spanSuffix(String text, String suffix, int colorResId) {
            SpannableString spannable = new SpannableString(text);
            // Make suffix smaller
            spannable.setSpan(
                    new RelativeSizeSpan(0.8f),
                    spannable.length() - suffix.length(),
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // Color the suffix
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
                    spannable.length() - suffix.length(),
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spannable;
        }

        public void bind(RemainingStockEntity record) {
            productNameTv.setText(Utils.highlightText(filterText, record.getProductName()));
            // Space plus unit, or empty when the record has no unit, so the suffix span then
            // covers nothing.
            String unitSuffix = "";
            if (Utils.isStringNotNull(record.getUnit())) {
                unitSuffix = " " + record.getUnit();
            }
            CharSequence tvMinStock;
            CharSequence tvCurrentStock;
            // Formats with the same argument 12 that the filter uses, keeping what is searched and
            // what is shown in step.
            if (deviceSetting != null) {
                tvMinStock = Utils.highlightText(filterText, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), record.getMinStockQty(), 12) + unitSuffix);
                tvCurrentStock = Utils.highlightText(filterText, Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), record.getRemainingQuantity(), 12) + unitSuffix);
            } else {
                tvMinStock = record.getMinStockQty() + unitSuffix;
                tvCurrentStock = record.getRemainingQuantity() + unitSuffix;
            }
            // Minimum stock uses text_color2 for its unit suffix and current stock uses red.
            minStockTv.setText(spanSuffix(tvMinStock.toString(), unitSuffix, R.color.text_color2));
            currentStockTv.setText(spanSuffix(tvCurrentStock.toString(), unitSuffix, R.color.red));

            // A blank or whitespace-only description shows "----" instead of an empty line.
            if (record.getDescription().trim().equals("")) {
                productDescTv.setText("----");
            } else {
                productDescTv.setText(Utils.highlightText(filterText, record.getDescription()));
            }

            // The listener is replaced on every bind. The record is the one captured at bind time,
            // while the position is read when the click happens.
            stockAlertLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v.getId(), getAdapterPosition(), record);
                }
            });
        }

    }
}
