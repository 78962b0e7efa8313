/*
 * Supplies product suggestions for a text field: a Filter narrows the products by name, and
 * getView shows each match with its name and, when inventory tracking applies, its stock and unit.
 * The constructor keeps a private copy of the full product list, so each filtering pass starts
 * from every product, while the list given to the ArrayAdapter superclass is the one cleared and
 * refilled with matches. Stock figures come from a map keyed by each product's unique key, read at
 * display time.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductSearchAdapter2 extends ArrayAdapter<ProductEntity> {
    private List<ProductEntity> allProducts;
    private List<ProductEntity> filteredProducts;
    private DeviceSettingEntity settings;
    private HashMap<String, Double> stockByProduct;

    public ProductSearchAdapter2(Context context, List<ProductEntity> allProducts, HashMap<String, Double> stockByProduct, DeviceSettingEntity settings) {
        super(context, android.R.layout.simple_list_item_1, allProducts);
        // clear and addAll in publishResults act on the list handed to super, so allProducts must
        // be a separate copy or the full set would shrink after the first search.
        this.allProducts = new ArrayList<>(allProducts); // Copy initial products
        this.filteredProducts = new ArrayList<>(allProducts);
        this.settings = settings;
        this.stockByProduct = stockByProduct;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        // Convert the result to a string
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A null product or a product with a null name turns into an empty string.
            ProductEntity product = (ProductEntity) resultValue;
            if (product != null && product.getProductName() != null) {
                return product.getProductName();
            } else {
                return "";
            }
        }

        // Perform the filtering operation
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // Each call builds a new list of its own. Matching is a case-insensitive
            // substring test, so an empty constraint matches every product. A null constraint also
            // keeps all products.
            ArrayList<ProductEntity> filteredProducts = new ArrayList<>();
            if (constraint != null) {
                for (ProductEntity product : allProducts) {
                    // Example: constraint "TEA" matches "Green tea" because both sides are
                    // lower-cased before the contains test.
                    if (product.getProductName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredProducts.add(product);
                    }
                }
            } else {
                filteredProducts.addAll(allProducts); // If no constraint, show all products
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredProducts;
            // count mirrors the list size; publishResults uses only values.
            filterResults.count = filteredProducts.size();
            return filterResults;
        }

        // Publish the results of the filtering operation
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Filter runs performFiltering on a worker thread and delivers the results here on the
            // main thread, where the adapter contents are replaced.
            ArrayList<ProductEntity> resultValues = (ArrayList<ProductEntity>) results.values;
            try {
                if (resultValues != null) {
                    clear();
                    addAll(resultValues);
                    notifyDataSetChanged();
                } else {
                    // Null values leave the adapter empty.
                    clear();
                    addAll(new ArrayList<ProductEntity>());
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Errors while replacing the contents are recorded to Crashlytics and not
                // rethrown.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        ProductEntity product = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.product_search_item, parent, false);
        }

// Lookup view for data population
        TextView productName = (TextView) convertView.findViewById(R.id.product_name_textview);
        TextView productStockTextView = (TextView) convertView.findViewById(R.id.product_stock_textview);

        if (product != null) {
            if (productName != null) {
                productName.setText(product.getProductName());
            }
            if (productStockTextView != null) {
                // The unit is appended after a space only when present, so unit "kg" gives the
                // suffix " kg" and no unit gives no suffix.
                String unit = "";
                if (Utils.isStringNotNull(product.getUnit())) {
                    unit = " " + product.getUnit();
                }
                // Stock shows only when settings exist, inventory is enabled and the product has
                // isEnableInvoice set; otherwise the text is cleared and hidden so a recycled row
                // keeps no old stock.
                if (settings != null &&
                        settings.isInventoryEnable() &&
                        product.isEnableInvoice()) {
                    double stock = 0;
                    // A product absent from the stock map shows 0.
                    Double foundStock = stockByProduct.get(product.getUniqueKeyProduct());
                    if (foundStock != null) {
                        stock = foundStock;
                    }

                    productStockTextView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), stock, 12) + unit);
                    productStockTextView.setVisibility(View.VISIBLE);
                } else {
                    productStockTextView.setText("");
                    productStockTextView.setVisibility(View.GONE);
                }
            }
        }

// Return the completed view to render on screen
        return convertView;
    }
}
