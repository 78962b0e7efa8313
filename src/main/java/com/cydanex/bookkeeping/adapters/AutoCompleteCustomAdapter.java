/*
 * Supplies product suggestions to an auto-complete field, matching typed text anywhere in the
 * product name regardless of case, and shows each product's current stock next to its name when
 * inventory is on. The constructor keeps an unchanging copy of the full product list as the source
 * for every search. The custom filter builds the matching list on a background thread, and
 * publishResults then replaces the adapter's shown items with it. Choosing a suggestion puts the
 * product name into the field.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoCompleteCustomAdapter extends ArrayAdapter<ProductEntity> {
    private List<ProductEntity> tempProductEntity;
    private HashMap<String, Double> currentStockDetails;
    private List<ProductEntity> suggestions;
    private DeviceSettingEntity deviceSettingEntity;

    public AutoCompleteCustomAdapter(Context context, List<ProductEntity> suggestions, HashMap<String, Double> currentStockDetails, DeviceSettingEntity deviceSettingEntity) {
        super(context, android.R.layout.simple_list_item_1, suggestions);
        // tempProductEntity is never changed after this point, so every search starts again from
        // the full product list.
        this.tempProductEntity = new ArrayList<>(suggestions);
        this.suggestions = new ArrayList<>(suggestions);
        this.deviceSettingEntity = deviceSettingEntity;
        this.currentStockDetails = currentStockDetails;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProductEntity item = getItem(position);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_product_auto_complete, parent, false);
        }

        // Lookup view for data population
        TextView productNameTv = view.findViewById(R.id.productName);
        TextView stockQtyTv = view.findViewById(R.id.stockQty);
        if (item != null) {
            if (productNameTv != null) {
                productNameTv.setText(item.getProductName());
            }
            if (stockQtyTv != null) {
                String productUnit = Utils.isStringNotNull(item.getUnit()) ? " " + item.getUnit() : "";
                // Stock is shown only when the settings exist, inventory is enabled and the
                // product's isEnableInvoice flag is set. Otherwise the stock line is blanked and
                // hidden, so a recycled row does not keep another product's figure.
                if (deviceSettingEntity != null && deviceSettingEntity.isInventoryEnable() && item.isEnableInvoice()) {
                    // A product missing from the stock map counts as 0, so it shows a zero
                    // quantity followed by its unit, if it has one.
                    Double aDouble = currentStockDetails.get(item.getUniqueKeyProduct()) != null ? currentStockDetails.get(item.getUniqueKeyProduct()) : 0;
                    stockQtyTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), aDouble, 12) + productUnit);
                    stockQtyTv.setVisibility(View.VISIBLE);
                } else {
                    stockQtyTv.setText("");
                    stockQtyTv.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return myFilter;
    }

    private Filter myFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            ProductEntity productEntity = (ProductEntity) resultValue;

            if (productEntity != null && productEntity.getProductName() != null) {
                return productEntity.getProductName();
            }
            return "";
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            suggestions.clear();
            // A null constraint keeps every product, and an empty one matches every name too.
            // Otherwise only names containing the text are kept; for example, typing "ea" matches
            // "Bread" and "Tea".
            if (constraint != null) {
                for (ProductEntity productEntity : tempProductEntity) {
                    String productName = productEntity.getProductName();
                    // Products without a name are never suggested.
                    if (productName == null) continue;
                    if (productName.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(productEntity);
                    }
                }
            } else {
                suggestions.addAll(tempProductEntity);
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            ArrayList<ProductEntity> autoCompleteEntities = (ArrayList<ProductEntity>) results.values;
            try {
                if (autoCompleteEntities != null) {
                    // Clearing and re-adding through the ArrayAdapter methods swaps the items that
                    // getView and getItem read.
                    clear();
                    addAll(autoCompleteEntities);
                    notifyDataSetChanged();
                } else {
                    clear();
                    addAll(new ArrayList<>());
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };
}
