/*
 * Backs a RecyclerView list of products that can be narrowed by a text search and ticked with a
 * checkbox on each row. The Filter built by getFilter scans allProducts on a worker thread, stores
 * the query in searchText and publishes the matching list into filteredProducts, which
 * getItemCount and onBindViewHolder then read. Each row holder writes tick changes into the shared
 * selectedKeys map, the product's temp selection flag and selectedProducts. bindProduct reads all
 * three back to restore the checkbox when a row is redrawn or reused. searchText also drives the
 * highlighting of name, rate and description.
 */
package app.adapters;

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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductSearchAdapter extends RecyclerView.Adapter<ProductSearchAdapter.ProductViewHolder> implements Filterable {

    private Context context;
    private List<ProductEntity> allProducts;
    /**
     * allProducts is the full source list, and filteredProducts is what the rows show.
     * filteredProducts starts as the same list object, so before any search every product is
     * listed.
     */
    private List<ProductEntity> filteredProducts;
    private String searchText = "";
    private List<ProductEntity> selectedProducts = new ArrayList<>();
    /**
     * Unique product keys ticked by the user. A key is only ever stored with true, because
     * unticking removes it rather than storing false.
     */
    private HashMap<String, Boolean> selectedKeys = new HashMap<>();
    private DeviceSettingEntity deviceSetting;

    public ProductSearchAdapter(Context context, List<ProductEntity> products) {
        this.context = context;
        this.allProducts = products;
        this.filteredProducts = products;
        // Read once here, so the currency symbol and format stay fixed for the adapter's life.
        // When it is null, the currency-formatted rate matching and the rate label are skipped.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Stored on the adapter so bindProduct can highlight the same text. An empty query
                // hands back allProducts itself instead of a copy.
                searchText = constraint.toString();
                List<ProductEntity> filteredList = null;
                if (searchText.isEmpty()) {
                    filteredList = allProducts;
                } else {
                    filteredList = new ArrayList<>();
                    // Name and code are matched case-insensitively against this lower-cased copy,
                    // while the four rate strings below are matched against the raw searchText.
                    String lowerSearchText = searchText.toLowerCase();
                    try {
                        for (ProductEntity product : allProducts) {
                            String searchStringConversion = product.getProductName().toLowerCase();
                            String productCodeStringConversion = product.getProductCode().toLowerCase();
                            String purchaseRateStringConversion = "";
                            String rateStringConversion = "";
                            String purchaseRateLongConvertion = "";
                            String rateLongConvertion = "";

                            // The currency-formatted forms of the purchase rate and sale rate
                            // exist only when a device setting was found; otherwise they stay
                            // empty and their match clauses are skipped.
                            if (deviceSetting != null)
                                purchaseRateStringConversion = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), product.getPurchaseRate(), false);

                            if (deviceSetting != null)
                                rateStringConversion = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), product.getRate(), false);

                            // String.valueOf gives the plain double form, so a rate of 100 becomes
                            // "100.0" and a query of "100" matches here whatever the currency
                            // format produces.
                            purchaseRateLongConvertion = String.valueOf(product.getPurchaseRate());
                            rateLongConvertion = String.valueOf(product.getRate());
                            // A product is kept if any one of six fields contains the query. For
                            // example, "ab" keeps a product named "Tablet" through its lower-cased
                            // name, and "12.5" keeps one whose rate is 12.5 through its plain
                            // form.
                            if (searchStringConversion.contains(lowerSearchText) ||
                                    (Utils.isStringNotNull(productCodeStringConversion) && productCodeStringConversion.contains(lowerSearchText)) ||
                                    (Utils.isStringNotNull(purchaseRateStringConversion) && purchaseRateStringConversion.contains(searchText)) ||
                                    (Utils.isStringNotNull(rateStringConversion) && rateStringConversion.contains(searchText)) ||
                                    (Utils.isStringNotNull(purchaseRateLongConvertion) && purchaseRateLongConvertion.contains(searchText)) ||
                                    (Utils.isStringNotNull(rateLongConvertion) && rateLongConvertion.contains(searchText))) {
                                filteredList.add(product);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. Replacing the list and calling notifyDataSetChanged
                // redraws every row, and each redraw re-reads searchText for highlighting.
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
     * Returns the live list that handleCheckChanged edits, not a copy, so later ticks change what
     * a caller already holds.
     */
    public List<ProductEntity> getSelectedProducts() {
        return selectedProducts;
    }


    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductEntity product = filteredProducts.get(position);
        if (Utils.isObjNotNull(product)) {
            holder.bindProduct(product);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_bill_add_product_rv_item, parent, false);
        return new ProductViewHolder(view);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, rateText, openingStockQtyText, openingStockRateText, openingStockLabel, zeroStockWarning, descriptionText;
        CheckBox checkBox;

        ProductViewHolder(View view) {
            super(view);
            initViews(view);
            // The listener is installed once per holder and serves every product later bound to
            // it, which is why it looks up the product by adapter position each time.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> handleCheckChanged(buttonView,isChecked));
        }

        private void initViews(View view) {
            checkBox = view.findViewById(R.id.cb_product_selection);
            nameText = view.findViewById(R.id.tv_pr_name);
            descriptionText = view.findViewById(R.id.tv_pr_description);
            rateText = view.findViewById(R.id.tv_pr_rate);
            openingStockLabel = view.findViewById(R.id.tw_label_opening_stock);
            zeroStockWarning = view.findViewById(R.id.tv_pr_zero_stock_warning);
            openingStockQtyText = view.findViewById(R.id.tv_opening_stock_qty);
            openingStockRateText = view.findViewById(R.id.tv_opening_stock_rate);
        }

        private void handleCheckChanged(CompoundButton buttonView, boolean isChecked) {
            int pos = getAdapterPosition();
            // isPressed limits this to ticks made by touch. bindProduct calls setChecked on reused
            // rows, which also fires this listener, and without the check every redraw would
            // rewrite the selection state. NO_POSITION covers a row that is being removed or
            // rebound.
            if (pos != RecyclerView.NO_POSITION && buttonView.isPressed()) {
                filteredProducts.get(getAdapterPosition()).setTempSelection(isChecked);
                // Ticking records the key and takes the product out of selectedProducts. Unticking
                // removes the key and adds the product to that list.
                if (isChecked) {
                    selectedKeys.put(filteredProducts.get(pos).getUniqueKeyProduct(), true);
                    selectedProducts.remove(filteredProducts.get(pos));
                } else {
                    selectedKeys.remove(filteredProducts.get(pos).getUniqueKeyProduct());
                    selectedProducts.add(filteredProducts.get(pos));
                }
            }
        }

        public void bindProduct(ProductEntity product) {
            // The name is highlighted wherever the current search text occurs in it.
            nameText.setText(Utils.highlightText(searchText, (product.getProductName())));
            // Opening stock quantity and rate are shown only for invoice-enabled products and
            // hidden otherwise, so a reused row never keeps stale values visible.
            if (product.isEnableInvoice()) {
                openingStockLabel.setVisibility(View.VISIBLE);
                openingStockQtyText.setVisibility(View.VISIBLE);
                openingStockRateText.setVisibility(View.VISIBLE);
                openingStockQtyText.setText(context.getString(R.string.qty) + " : " + product.getOpeningStockQty());
                openingStockRateText.setText(context.getString(R.string.rate) + " : " + product.getOpeningStockRate());
            } else {
                openingStockLabel.setVisibility(View.GONE);
                openingStockQtyText.setVisibility(View.GONE);
                openingStockRateText.setVisibility(View.GONE);
            }
            // The checkbox starts from the invoice flag, then the recorded state overrides it. A
            // key stored as true, or the product's temp selection, forces it on. Otherwise a
            // product found in selectedProducts is forced off, and any other product keeps the
            // invoice flag. For example, an invoice-enabled product the user unticked is in
            // selectedProducts and shows unticked.
            checkBox.setChecked(product.isEnableInvoice());
            Boolean isKeyExist = selectedKeys.get(product.getUniqueKeyProduct());
            if ((isKeyExist == null || !isKeyExist) && !product.isTempSelection()) {
                if (selectedProducts.contains(product)) {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setChecked(true);
            }


            // The warning appears only for invoice-enabled products whose opening quantity or
            // opening rate is zero. For example, qty 10 with rate 0 shows it.
            if (product.isEnableInvoice() && (product.getOpeningStockQty() == 0 || product.getOpeningStockRate() == 0)) {
                zeroStockWarning.setVisibility(View.VISIBLE);
                zeroStockWarning.setText(context.getString(R.string.st_product_hint_zero_opening_stock));
            } else {
                zeroStockWarning.setVisibility(View.GONE);
            }

            if (deviceSetting != null)
                rateText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), product.getRate(), false)));


            // A blank or whitespace-only description shows a dash placeholder; any other
            // description is highlighted like the name.
            if (product.getDescription().trim().equals("")) {
                descriptionText.setText("----");
            } else {
                descriptionText.setText(Utils.highlightText(searchText, product.getDescription()));
            }
        }
    }
}
