/*
 * Shows a searchable list of products as RecyclerView rows, each with a checkbox whose taps are
 * recorded as pending selections. The constructor takes one list as both the full and the shown
 * list. The Filter from getFilter narrows it by name, code and rate text, keeps the query for
 * highlighting and swaps in the result, after which bind redraws the rows. Checkbox taps update
 * the entity's temp selection and two shared collections, selectedKeys and unselectedProducts.
 * bind reads these back so recycled rows keep the user's choice, and getUnselectedProducts hands
 * the unticked entities to the caller.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductInventoryAdapter extends RecyclerView.Adapter<ProductInventoryAdapter.ProductEntityItemViewHolder> implements Filterable {
    private Context context;
    /**
     * Full list given at construction; filtering reads it and never changes it.
     */
    private List<ProductEntity> allProducts;
    /**
     * List the rows show; starts as the same object as allProducts and is replaced on each filter
     * result.
     */
    private List<ProductEntity> filteredProducts;
    /**
     * Last filter query, kept so bind can highlight matches; empty means no filter.
     */
    private String searchQuery = "";
    /**
     * Read once in the constructor and may be null, in which case rates are neither searched as
     * currency text nor shown.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Entities the user has unticked; ticking one again removes it.
     */
    private List<ProductEntity> unselectedProducts = new ArrayList<>();
    /**
     * Unique keys of products the user has ticked, mapped to true; unticking removes the key.
     */
    private HashMap<String, Boolean> selectedKeys = new HashMap<>();

    public ProductInventoryAdapter(Context context, List<ProductEntity> entityList) {
        this.context = context;
        this.allProducts = entityList;
        this.filteredProducts = entityList;
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public void onBindViewHolder(ProductEntityItemViewHolder holder, int position) {
        // Position indexes the filtered list, matching getItemCount.
        ProductEntity entity = filteredProducts.get(position);

        if (Utils.isObjNotNull(entity)) {
            holder.bind(entity);
        }
    }

    @Override
    public ProductEntityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_inventory_enable, parent, false);
        return new ProductEntityItemViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Stored before matching so bind highlights the same text the list was filtered
                // by.
                searchQuery = constraint.toString();
                List<ProductEntity> filteredList;
                // An empty query restores the full list object itself, not a copy.
                if (searchQuery.isEmpty()) {
                    filteredList = allProducts;
                } else {
                    filteredList = new ArrayList<>();
                    // Name and code are compared lowercased against the lowercased query, so "ABC"
                    // matches "abc widget".
                    String query = searchQuery.toLowerCase();
                    try {
                        for (ProductEntity entity : allProducts) {
                            String name = entity.getProductName().toLowerCase();
                            // A null code stays null instead of being lowercased.
                            String code = entity.getProductCode() == null ? null : entity.getProductCode().toLowerCase();
                            String purchaseRate = "";
                            // Currency text is only built when settings exist; otherwise it stays
                            // "" and only the plain numeric text below can match a rate.
                            if (deviceSetting != null) {
                                purchaseRate = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getPurchaseRate(), false);
                            }
                            String rate = "";
                            if (deviceSetting != null) {
                                rate = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getRate(), false);
                            }
                            // Plain numeric text, e.g. a rate of 12.5 gives "12.5", so typing "12"
                            // matches without any currency formatting.
                            String purchaseRateStr = String.valueOf(entity.getPurchaseRate());
                            String rateStr = String.valueOf(entity.getRate());
                            if (name.contains(query) ||
                                    (Utils.isStringNotNull(code) && code.contains(query)) ||
                                    (Utils.isStringNotNull(purchaseRate) && purchaseRate.contains(searchQuery)) ||
                                    (Utils.isStringNotNull(rate) && rate.contains(searchQuery)) ||
                                    (Utils.isStringNotNull(purchaseRateStr) && purchaseRateStr.contains(searchQuery)) ||
                                    (Utils.isStringNotNull(rateStr) && rateStr.contains(searchQuery))) {
                                filteredList.add(entity);
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the shown list and redraws every row; the cast holds because
                // performFiltering always stores a List<ProductEntity>.
                filteredProducts = (List<ProductEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredProducts.size();
    }

    /**
     * Non-static inner class, so it reads the adapter's lists, query and settings directly.
     */
    public class ProductEntityItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.taxNameCb)
        CheckBox taxNameCb;
        @BindView(R.id.productNameItemTv)
        TextView productNameItemTv;
        @BindView(R.id.productDescTv)
        TextView productDescTv;
        @BindView(R.id.productRateTv)
        TextView productRateTv;
        @BindView(R.id.statusBadge)
        TextView statusBadge;
        @BindView(R.id.tvWarning)
        TextView tvWarning;
        @BindView(R.id.tvOpeningQty)
        TextView tvOpeningQty;
        @BindView(R.id.tvOpeningRate)
        TextView tvOpeningRate;

        ProductEntityItemViewHolder(View view) {
            super(view);
            // Fields must be bound before the listener below is set on taxNameCb.
            ButterKnife.bind(this, view);

            // One listener per holder, acting on whichever entity the holder shows at the time of
            // the tap.
            CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> applyCheckChange(buttonView,isChecked);

            taxNameCb.setOnCheckedChangeListener(listener);

        }

        private void applyCheckChange(CompoundButton buttonView, boolean isChecked) {
            // Read at tap time because the holder is reused for other positions.
            int position = getAdapterPosition();

            // NO_POSITION occurs while the item is being removed or a layout is pending.
            if (position == RecyclerView.NO_POSITION) return;
            // Only user taps change the selection, not setChecked calls made while binding
            if (buttonView.isPressed()) {
                filteredProducts.get(getAdapterPosition()).setTempSelection(isChecked);
                // Ticking records the key and withdraws any earlier untick; unticking does the
                // reverse, so tick then untick leaves no key and the entity in unselectedProducts.
                if (isChecked) {
                    selectedKeys.put(filteredProducts.get(position).getUniqueKeyProduct(), true);
                    unselectedProducts.remove(filteredProducts.get(position));
                } else {
                    selectedKeys.remove(filteredProducts.get(position).getUniqueKeyProduct());
                    unselectedProducts.add(filteredProducts.get(position));

                }
            }
        }

        /**
         * Sets every part of the row from the entity, since the holder may have shown another
         * product before.
         */
        public void bind(ProductEntity entity) {
            CharSequence spannable = Utils.highlightText(searchQuery, entity.getProductName());
            productNameItemTv.setText(spannable);
            // Only invoice-enabled products show the badge and opening stock lines.
            if (entity.isEnableInvoice()) {
                statusBadge.setVisibility(View.VISIBLE);
                tvOpeningQty.setVisibility(View.VISIBLE);
                tvOpeningRate.setVisibility(View.VISIBLE);
                tvOpeningQty.setText(context.getString(R.string.opening_stock) + " : " +entity.getOpeningStockQty());
                tvOpeningRate.setText(context.getString(R.string.opening_stock_rate) + " : " +entity.getOpeningStockRate());
            } else {
                statusBadge.setVisibility(View.GONE);
                tvOpeningQty.setVisibility(View.GONE);
                tvOpeningRate.setVisibility(View.GONE);
            }
            // The stored flag sets the base state; this setChecked fires the listener, but
            // isPressed is false, so no selection changes.
            taxNameCb.setChecked(entity.isEnableInvoice());
            // Pending selections made by the user override the stored state
            Boolean selected = selectedKeys.get(entity.getUniqueKeyProduct());
            // && binds before ||: a key mapped to true or a set temp selection forces a tick, else
            // an entity the user unticked is forced unticked, else the stored flag stands.
            if (selected != null && selected || entity.isTempSelection()){
                taxNameCb.setChecked(true);
            }else{
                if (unselectedProducts.contains(entity)){
                    taxNameCb.setChecked(false);
                }
            }
            // Warns when an invoice-enabled product has zero opening quantity or rate, e.g.
            // quantity 5 with rate 0.
            if (entity.isEnableInvoice() && (entity.getOpeningStockQty() == 0 || entity.getOpeningStockRate() == 0)) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText(context.getString(R.string.stock_rate_qty_zero));
            }else {
                tvWarning.setVisibility(View.GONE);
            }
            // Without device settings the rate view is not set here and keeps whatever text it
            // last held.
            if (deviceSetting != null){
                CharSequence spannableRate = Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getRate(), false));
                productRateTv.setText(spannableRate);
            }
            // A blank or all-whitespace description shows "----"; getDescription must not return
            // null here.
            if (entity.getDescription().trim().equals("")) {
                productDescTv.setText("----");
            } else {
                spannable = Utils.highlightText(searchQuery, entity.getDescription());
                productDescTv.setText(spannable);
            }
        }
    }

    /**
     * Returns the live list, so later taps keep changing what the caller holds.
     */
    public List<ProductEntity> getUnselectedProducts(){
        return unselectedProducts;
    }
}
