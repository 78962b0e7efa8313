/*
 * Shows a searchable list of products with name, code, description, purchase and sales rates and
 * an inventory badge, and reports taps to a ValueCallback2. setProducts installs one list as both
 * the full set and the shown set. The Filter from getFilter builds a matching subset, and
 * publishResults swaps it in and redraws. The query is kept in searchQuery so bound rows highlight
 * it. setDeviceSetting must be called first, since both filtering and binding format rates with
 * its currency symbol and format.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder>
        implements Filterable {
    private DeviceSettingEntity deviceSetting;
    /**
     * Last filter query; each bound row highlights it in its text fields.
     */
    private String searchQuery = "";
    private List<ProductEntity> allProducts = new ArrayList<>();
    private List<ProductEntity> displayedProducts = new ArrayList<>();
    private ValueCallback2 listener;
    private Context context;

    public ProductAdapter(Context context, ValueCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                searchQuery = charString;
                List<ProductEntity> filteredList;

                // An empty query restores the full list itself, not a copy.
                if (charString.isEmpty()) {
                    filteredList = allProducts;
                } else {
                    filteredList = new ArrayList<>();

                    // Any exception while scanning, such as one from a null field, stops the loop
                    // silently, and only the products matched before it are published.
                    try {
                        // A product matches if its name, code, description or either rate contains
                        // the query. Each rate is tried twice: as the currency string built with
                        // flag false, and as the plain String.valueOf of the double. So a rate of
                        // 12.5 matches "12.5" even where the currency format writes it
                        // differently.
                        for (ProductEntity product : allProducts) {
                            String productName = product.getProductName().toLowerCase();
                            String code = product.getProductCode().toLowerCase();
                            String description = product.getDescription().toLowerCase();
                            String purchaseRate = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), product.getPurchaseRate(), false);
                            String salesRate = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), product.getRate(), false);
                            String purchaseRateStr = String.valueOf(product.getPurchaseRate());
                            String salesRateStr = String.valueOf(product.getRate());
                            if (productName.contains(charString) || (Utils.isStringNotNull(code) &&
                                    code.contains(charString)) || (Utils.isStringNotNull(purchaseRate) &&
                                    purchaseRate.contains(charString)) || (Utils.isStringNotNull(salesRate)
                                    && salesRate.contains(charString)) || (Utils.isStringNotNull(description)
                                    && description.contains(charString) || (Utils.isStringNotNull(purchaseRateStr) && purchaseRateStr.contains(charString))
                                    || (Utils.isStringNotNull(salesRateStr) && salesRateStr.contains(charString)))) {
                                filteredList.add(product);
                            }
                        }
                    } catch (Exception exception) {
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast relies on performFiltering always storing a List of products in values.
                displayedProducts = (List<ProductEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedProducts.size();
    }

    /**
     * Returns the shown list itself, which is the filtered subset while a search is active.
     */
    public List<ProductEntity> getDisplayedProducts() {
        return displayedProducts;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductEntity item = displayedProducts.get(position);
        if (Utils.isObjNotNull(item)) {
            holder.bind(item);
        }
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_product, parent, false);
        return new ProductViewHolder(view);
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * Both fields become the same object and nothing is notified, so the caller must refresh the
     * view.
     */
    public void setProducts(List<ProductEntity> products) {
        this.allProducts = products;
        this.displayedProducts = products;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView name, code, description, purchaseRate, rate;
        TextView inventory;

        ProductViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // Set once per holder; onItemClick reads the current position at click time.
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void bindViews(View view) {
            name = view.findViewById(R.id.productName);
            description = view.findViewById(R.id.description);
            purchaseRate = view.findViewById(R.id.purchaseRate);
            inventory = view.findViewById(R.id.inventory);
            code = view.findViewById(R.id.code);
            rate = view.findViewById(R.id.rate);
        }


        private void onItemClick(View view) {
            // -1 is RecyclerView.NO_POSITION, reported while the row is being removed or before
            // layout, and such taps are dropped.
            if (getAdapterPosition() == -1) return;
            // The listener gets the fixed value 111, the position and the product from the
            // displayed list, so after a search the position counts filtered rows.
            if (listener != null) listener.onUpdated(111,
                    getAdapterPosition(), displayedProducts.get(getAdapterPosition()));
        }

        public void bind(ProductEntity item) {
            name.setText(Utils.highlightText(searchQuery, item.getProductName()));
            // In the row, rates are formatted with flag true, unlike the false that the filter
            // uses for matching.
            purchaseRate.setText(Utils.highlightText(searchQuery,
                    Utils.convertDoubleToStringWithCurrency
                            (deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    item.getPurchaseRate(), true)));
            rate.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), item.getRate(), true)));
            code.setText(Utils.highlightText(searchQuery, item.getProductCode()));
            // A blank description is shown as "----" and gets no highlighting.
            if (item.getDescription().trim().equals("")) {
                description.setText("----");
            } else {
                description.setText(Utils.highlightText(searchQuery, item.getDescription()));
            }


            // The code view is hidden entirely when the product has no code.
            if (TextUtils.isEmpty(item.getProductCode())) {
                code.setVisibility(View.GONE);
            } else {
                code.setVisibility(View.VISIBLE);
            }

            // The inventory badge appears only when device settings exist, inventory is enabled in
            // them and the product itself is enabled for invoicing.
            if (Utils.isObjNotNull(deviceSetting)
                    && deviceSetting.isInventoryEnable() &&
                    item.isEnableInvoice()) {
                inventory.setVisibility(View.VISIBLE);
            } else {
                inventory.setVisibility(View.GONE);
            }

        }
    }
}
