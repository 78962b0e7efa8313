/*
 * Shows a searchable, clickable list of products as RecyclerView rows with name, code, purchase
 * and sale rates and description. Callers supply rows with setProducts and currency settings with
 * setDeviceSetting. Both must come before rows bind, since bind reads deviceSetting without a null
 * check. The Filter from getFilter matches the query against text fields and rates, keeps it in
 * searchQuery for highlighting and swaps the shown list. A row tap passes its position and entity
 * to the ContextMenuClickCallBack.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductEntityItemViewHolder> implements Filterable {
    private Context context;
    /**
     * Starts empty so the list shows no rows before setProducts.
     */
    private List<ProductEntity> allProducts = new ArrayList<>();
    private List<ProductEntity> filteredProducts = new ArrayList<>();
    private String searchQuery = "";
    /**
     * May be null, in which case row taps do nothing.
     */
    private ContextMenuClickCallBack listener;
    private DeviceSettingEntity deviceSetting;

    public ProductListAdapter(Context context, ContextMenuClickCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ProductEntityItemViewHolder holder, int position) {
        ProductEntity item = filteredProducts.get(position);

        if (Utils.isObjNotNull(item)) {
            holder.bind(item);
        }
    }

    @Override
    public ProductEntityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_list, parent, false);
        return new ProductEntityItemViewHolder(view);
    }

    /**
     * Both fields take the same list object; no notify call is made here, so shown rows change
     * only on a later notify or filter.
     */
    public void setProducts(List<ProductEntity> products) {
        this.allProducts = products;
        this.filteredProducts = products;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Saved so bind highlights the same text the list was filtered by.
                searchQuery = constraint.toString();
                List<ProductEntity> filteredList;
                if (searchQuery.isEmpty()) {
                    // An empty query restores the full list object itself, not a copy.
                    filteredList = allProducts;
                } else {
                    filteredList = new ArrayList<>();
                    try {
                        // A row matches if any of seven strings contains the query: name, code,
                        // description, two currency-formatted rates and two plain rates.
                        for (ProductEntity entity : allProducts) {
                            String name = entity.getProductName().toLowerCase();
                            // A null name, code or description, or a null deviceSetting, throws
                            // inside the try; the catch then publishes only the matches gathered
                            // so far.
                            String code = entity.getProductCode().toLowerCase();
                            String remark = entity.getDescription().toLowerCase();
                            String purchaseRate = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getPurchaseRate(), false);
                            String rate = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getRate(), false);
                            // Plain numeric text, e.g. a rate of 40.0 gives "40.0", so "40"
                            // matches.
                            String purchaseRateStr = String.valueOf(entity.getPurchaseRate());
                            String rateStr = String.valueOf(entity.getRate());
                            if (name.contains(searchQuery) ||
                                    (Utils.isStringNotNull(code) && code.contains(searchQuery)) ||
                                    (Utils.isStringNotNull(purchaseRate) && purchaseRate.contains(searchQuery)) ||
                                    (Utils.isStringNotNull(rate) && rate.contains(searchQuery)) ||
                                    (Utils.isStringNotNull(remark) && remark.contains(searchQuery)) ||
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
                // Swaps in the shown list and redraws all rows; the cast holds because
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
     * Returns the live list currently shown, which is replaced after each filter.
     */
    public List<ProductEntity> getFilteredProducts() {
        return filteredProducts;
    }

    /**
     * Only stores the settings; rows already shown are not redrawn.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public class ProductEntityItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productNameItemTv)
        TextView productNameItemTv;
        @BindView(R.id.productDescTv)
        TextView productDescTv;
        @BindView(R.id.productCodeTv)
        TextView productCodeTv;
        @BindView(R.id.productRateTv)
        TextView productRateTv;
        @BindView(R.id.productSaleRateTv)
        TextView productSaleRateTv;
        @BindView(R.id.statusBadge)
        TextView statusBadge;

        ProductEntityItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One click listener per holder; the position is read when the tap happens, not when
            // the holder is made.
            view.setOnClickListener(v -> handleItemClick(v));
        }

        private void handleItemClick(View view) {
            // NO_POSITION occurs while the item is being removed or a layout is pending.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (listener != null) {
                    listener.onItemClick(111, getAdapterPosition(), filteredProducts.get(getAdapterPosition()));
                }
            }
        }

        public void bind(ProductEntity entity) {
            CharSequence spannable = Utils.highlightText(searchQuery, entity.getProductName());
            productNameItemTv.setText(spannable);
            // Purchase rate goes to productRateTv and sale rate to productSaleRateTv, both
            // formatted with the last argument true, while the filter formats with false.
            spannable = Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getPurchaseRate(), true));
            productRateTv.setText(spannable);
            spannable = Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getRate(), true));
            productSaleRateTv.setText(spannable);
            spannable = Utils.highlightText(searchQuery, entity.getProductCode());
            productCodeTv.setText(spannable);
            // A blank or all-whitespace description shows "----"; getDescription must not return
            // null here.
            if (entity.getDescription().trim().equals("")) {
                productDescTv.setText("----");
            } else {
                spannable = Utils.highlightText(searchQuery, entity.getDescription());
                productDescTv.setText(spannable);
            }
            // TextUtils.isEmpty treats null and "" alike, so either hides the code view.
            if (TextUtils.isEmpty(entity.getProductCode())) {
                productCodeTv.setVisibility(View.GONE);
            } else {
                productCodeTv.setVisibility(View.VISIBLE);
            }
            // The badge needs inventory enabled in the device settings and invoicing enabled on
            // the product.
            if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable() && entity.isEnableInvoice()) {
                statusBadge.setVisibility(View.VISIBLE);
            } else {
                statusBadge.setVisibility(View.GONE);
            }
        }
    }
}
