/*
 * Feeds ReconciliationEntity rows to an ArrayAdapter that has its own Filter, for filtered lists
 * such as auto-complete. The filter matches product names by case-insensitive substring against a
 * fixed copy of all items, and publishResults then replaces the adapter's contents with the
 * matches. getView shows the name and, when inventory is enabled in the device settings, the
 * calculated stock formatted with the settings' currency format.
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
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class ReconciliationAdapter3 extends ArrayAdapter<ReconciliationEntity> {
    /**
     * Fixed copy of the constructor list, so each new query filters the complete set even after
     * publishResults has cleared the adapter's own contents.
     */
    private List<ReconciliationEntity> allItems;
    /**
     * Reused list: performFiltering clears and refills it on every call and hands out this same
     * instance as the result values.
     */
    private List<ReconciliationEntity> filteredItems;
    private DeviceSettingEntity settings;
    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Text used for a picked result: its product name, or "" when the entity or its name
            // is null.
            ReconciliationEntity entity = (ReconciliationEntity) resultValue;
            if (entity != null && entity.getProductName() != null) {
                return entity.getProductName();
            }
            return "";
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            filteredItems.clear();
            // A null constraint keeps every item, and so does an empty one, since every name
            // contains "". For example, "app" matches both "Apple Juice" and "Pineapple". Each
            // product name must be non-null, as toLowerCase is called on it.
            if (constraint != null) {
                for (ReconciliationEntity entity : allItems) {
                    if (entity.getProductName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredItems.add(entity);
                    }
                }
            } else {
                filteredItems.addAll(allItems);
            }
            FilterResults results = new FilterResults();
            results.values = filteredItems;
            results.count = filteredItems.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // The cast holds because performFiltering always sets values to the ArrayList
            // filteredItems.
            ArrayList<ReconciliationEntity> data = (ArrayList<ReconciliationEntity>) results.values;
            try {
                if (data != null) {
                    // clear and addAll change the adapter's own item list, which is why allItems
                    // is kept apart.
                    clear();
                    addAll(data);
                    notifyDataSetChanged();
                } else {
                    clear();
                    addAll(new ArrayList<ReconciliationEntity>());
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A failure while swapping contents is sent to Crashlytics rather than thrown, and
                // the adapter may then be left partly updated.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    };

    public ReconciliationAdapter3(Context context, List<ReconciliationEntity> items, DeviceSettingEntity settings) {
        super(context, android.R.layout.simple_list_item_1, items);
        // Both lists are copies, independent of the list given to the ArrayAdapter constructor.
        this.allItems = new ArrayList<>(items);
        this.filteredItems = new ArrayList<>(items);
        this.settings = settings;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReconciliationEntity item = getItem(position);

        // Reuses convertView when one is given; otherwise it inflates item_inventory_product
        // rather than the simple_list_item_1 resource passed to super.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_inventory_product, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.nameText);
        TextView stockText = convertView.findViewById(R.id.stockText);
        if (item != null) {
            if (textView != null) {
                textView.setText(item.getProductName());
            }

            if (stockText != null) {
                // The stock line appears only when settings is non-null and inventory is enabled.
                // Otherwise it is emptied and set to GONE, so a recycled row does not keep an old
                // stock value.
                if (settings != null && settings.isInventoryEnable()) {
                    double stock = item.getCalculatedStock();
                    String stockString = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), stock,12);
                    stockText.setText(stockString);
                    stockText.setVisibility(View.VISIBLE);
                } else {
                    stockText.setText("");
                    stockText.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }
}
