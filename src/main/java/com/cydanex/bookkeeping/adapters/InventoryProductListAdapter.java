/*
 * Shows inventory report rows with opening, in, out and closing stock and the stock value, and
 * filters them by a search text. The full list and the shown list start as the same list object.
 * The Filter from getFilter builds a new shown list in performFiltering and swaps it in with
 * publishResults, which then redraws every row. The last searched text is kept in a field that
 * bindTo reads, so matches are highlighted in every bound row. A row click passes the shown row
 * and its position to the callback.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists inventory report rows and filters them by the searched text.
 */
public class InventoryProductListAdapter extends RecyclerView.Adapter<InventoryProductListAdapter.ProductEntityItemViewHolder> implements Filterable {

    private Context context;
    private List<InventoryReport> inventoryReportList;
    /**
     * The list actually displayed and counted by getItemCount, and indexed by clicks. It is the
     * same object as the full list until a non-empty search replaces it.
     */
    private List<InventoryReport> inventoryReportListFilter;
    /**
     * Supplies the currency format and symbol used for every number in a row.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private ContextMenuClickCallBack contextMenuClickCallBack;
    /**
     * Written by the filter and read by bindTo for highlighting. It starts empty, and an empty
     * search text leaves the full list shown.
     */
    private String searchedText = "";

    public InventoryProductListAdapter(Context context, DeviceSettingEntity  deviceSettingEntity, List<InventoryReport> inventoryReportList, ContextMenuClickCallBack contextMenuClickCallBack) {
        this.context = context;
        this.deviceSettingEntity = deviceSettingEntity;
        // A null setting falls back to the application's current device setting. The adapter then
        // only goes without one if that is also null.
        if (deviceSettingEntity == null) {
            this.deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        }
        this.inventoryReportList = inventoryReportList;
        // Both fields point to the same list, so before any filter runs the rows shown are exactly
        // the rows given.
        this.inventoryReportListFilter = inventoryReportList;
        this.contextMenuClickCallBack = contextMenuClickCallBack;
    }

    @Override
    public ProductEntityItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate XML. Last parameter: don't immediately attach new view to the parent view group
        View view;
        view = inflater.inflate(R.layout.item_product_inventory_list, parent, false);
        ProductEntityItemViewHolder itemViewHolder = new ProductEntityItemViewHolder(view);
        // Return a new ViewHolder
        return itemViewHolder;
    }



    /**
     * Binds the item at the given position
     */
    @Override
    public void onBindViewHolder(ProductEntityItemViewHolder holder, int position) {
        // Binding data to Views
        if (!inventoryReportListFilter.isEmpty()) {
            // Positions index the filtered list, matching the size that getItemCount reports. Null
            // rows are skipped rather than bound.
            InventoryReport inventoryReport = inventoryReportListFilter.get(position);
            if (Utils.isObjNotNull(inventoryReport)) {
                holder.bindTo(inventoryReport);
            }
        }
    }

    /**
     * Return the size of the filtered list
     */
    @Override
    public int getItemCount() {
        return inventoryReportListFilter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charString) {
                // The text is stored before filtering, so rows bound after this point highlight
                // the new query.
                searchedText = charString.toString();
                List<InventoryReport> filteredList;
                if (searchedText.isEmpty()) {
                    // An empty query hands back the full list object itself, not a copy, which
                    // restores every row.
                    filteredList = inventoryReportList;
                } else {
                    filteredList = new ArrayList<>();
                    // Product fields are compared in lower case, so the query is too
                    String query = searchedText.toLowerCase();
                    // A missing unit or description is compared as empty text. A null name makes
                    // toLowerCase throw; the loop then stops at that row, and only the rows matched
                    // before it are returned.
                    try {
                        for (int i = 0; i < inventoryReportList.size(); i++) {
                            InventoryReport inventoryReport = inventoryReportList.get(i);
                            if (inventoryReport != null) {
                                String productName = inventoryReport.getProductName().toLowerCase();
                                String productUnit = inventoryReport.getProductUnit() != null ? inventoryReport.getProductUnit().toLowerCase() : "";
                                String productDesc = inventoryReport.getProductDesc() != null ? inventoryReport.getProductDesc().toLowerCase() : "";
                                // A row matches if the query appears in its name, unit or
                                // description. For example, the query "Kg" becomes "kg" and
                                // matches a row whose unit is "KG".
                                if (productName.contains(query) || productUnit.contains(query) || productDesc.contains(query)) {
                                    filteredList.add(inventoryReport);
                                }

                            }
                        }
                    }catch (Exception e){

                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores a List of InventoryReport
                // in values.
                inventoryReportListFilter = (List<InventoryReport>) filterResults.values;
                // A full refresh is used because the shown list may differ from the old one at any
                // position.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * An inner class, so it reads the adapter's searched text, device setting, context and
     * filtered list directly.
     */
    public class ProductEntityItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.productNameTv)
        TextView productNameTv;
        @BindView(R.id.descriptionTv)
        TextView descriptionTv;
        @BindView(R.id.openingStockTv)
        TextView openingStockTv;
        @BindView(R.id.inStockTv)
        TextView inStockTv;
        @BindView(R.id.outStockTv)
        TextView outStockTv;
        @BindView(R.id.closingStockTv)
        TextView closingStockTv;
        @BindView(R.id.stockValueTv)
        TextView stockValueTv;
        @BindView(R.id.stockValueLblTv)
        TextView stockValueLblTv;
        @BindView(R.id.stockLblLl)
        LinearLayout stockLblLl;

        ProductEntityItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // NO_POSITION is returned while the row is being removed or laid out again.
                // Skipping the click then avoids indexing the list with -1.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The row passed is taken from the filtered list, so it is the row on screen
                    // even while a search is active.
                    contextMenuClickCallBack.onItemClick(itemView.getId(), getAdapterPosition(), inventoryReportListFilter.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Binds inventory report data to the row views
         *
         * @param inventoryReport
         */
        public void bindTo(InventoryReport inventoryReport) {
            productNameTv.setText(Utils.highlightText(searchedText, inventoryReport.getProductName()));
            // A missing description is shown as "--". A unit gets a leading space so it stands
            // apart from the closing stock number.
            String productDesc = Utils.isStringNotNull(inventoryReport.getProductDesc()) ? inventoryReport.getProductDesc() : "--";
            String productUnit = Utils.isStringNotNull(inventoryReport.getProductUnit()) ? " " + inventoryReport.getProductUnit() : "";
            descriptionTv.setText(Utils.highlightText(searchedText, productDesc));
            String closingStock = "";
            // Without a device setting the stock views keep their previous text, and closingStock
            // stays empty for the collapsed label below.
            if (deviceSettingEntity != null) {
                openingStockTv.setText(Utils.highlightText(searchedText, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryReport.getOpeningStock(), 12)));
                inStockTv.setText(Utils.highlightText(searchedText, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryReport.getInStock(), 12)));
                // Out stock is shown as a magnitude, so -5 is displayed as 5.
                outStockTv.setText(Utils.highlightText(searchedText, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(inventoryReport.getOutStock()), 12)));
                stockValueTv.setText(Utils.highlightText(searchedText, Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), inventoryReport.getClosingStockValue(), false)));
                closingStock = Utils.highlightText(searchedText, Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), inventoryReport.getClosingStock(), 12)) + productUnit;

                SpannableString spannableString = new SpannableString(closingStock);
                // Both spans cover only the trailing unit text. If the number reads "12.00" and
                // the unit is " kg", the string is 8 characters long and the spans run from 5 to
                // 8. With no unit the range is empty.
                spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - productUnit.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color2)), spannableString.length() - productUnit.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                closingStockTv.setText(spannableString);
            }

            // A collapsed row puts the closing stock into the label at size 14 and hides the
            // separate stock label row. An expanded row shows the stock value label at size 11
            // instead.
            if (inventoryReport.isCollapse()) {
                stockValueLblTv.setText(closingStock);
                stockValueLblTv.setTextSize(14);
                stockLblLl.setVisibility(View.GONE);
                stockValueLblTv.setTextColor(context.getResources().getColor(R.color.text_color));
            } else {
                stockValueLblTv.setText(R.string.stock_value);
                stockValueLblTv.setTextSize(11);
                stockLblLl.setVisibility(View.VISIBLE);
                stockValueLblTv.setTextColor(context.getResources().getColor(R.color.secondary_text_color));
            }
        }
    }

    /**
     * Returns the shown list itself, the same object the adapter reads, so changes to it show up
     * in the adapter.
     */
    public List<InventoryReport> getInventoryReportListFilter() {
        return inventoryReportListFilter;
    }
}
