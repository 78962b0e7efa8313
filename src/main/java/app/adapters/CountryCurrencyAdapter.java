/*
 * Lists country and currency entries in a searchable list. It reads a sorted list from
 * CountryCurrencyList once for the full set and once for the visible set. The constructor replaces
 * the name of the entry called "Custom" with a localized string in both lists. getCount, getItem,
 * getItemId and getView read only filteredCountries, which the filter replaces with each search
 * result. Rows are recycled through a view holder stored in each view's tag.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencyEntity;
import com.cydanex.bookkeeping.utilities.CountryCurrencyList;

import java.util.ArrayList;
import java.util.List;

public class CountryCurrencyAdapter extends BaseAdapter implements Filterable {

    private List<CountryCurrencyEntity> countries = new ArrayList<>();
    private List<CountryCurrencyEntity> filteredCountries = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater;

    // Search state
    private String currentQuery = "";

    public CountryCurrencyAdapter(Context context) {
        countries = CountryCurrencyList.getAlstCurrencyListSorted();
        filteredCountries = CountryCurrencyList.getAlstCurrencyListSorted();
        this.context = context;
        // fix the country name
        for (int index = 0; index < countries.size(); index++) {
            if (countries.get(index).getCountryName().equals("Custom")) {
                countries.get(index).setCountryName(this.context.getString(R.string.custom));
                filteredCountries.get(index).setCountryName(this.context.getString(R.string.custom));
                break;
            }
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return filteredCountries.size();
    }

    @Override
    public Filter getFilter() {
        return countryFilter;
    }

    @Override
    public Object getItem(int position) {
        return filteredCountries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the entity's own id, so ids stay tied to entries rather than to positions as
        // filtering changes the list.
        return filteredCountries.get(position).getId();
    }

    public class CountryViewHolder {
        TextView countryName;
        TextView currencyCode;
        TextView currencyName;
        View selectedMarker;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryViewHolder holder;
        // The holder is built only for a newly inflated view and then read back from the tag;
        // every field is set on each bind because recycled views keep old text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_currency_list_item, null);
            holder = new CountryViewHolder();
            holder.countryName = convertView.findViewById(R.id.currency_country_name);
            holder.currencyCode = convertView.findViewById(R.id.currency_code);
            holder.currencyName = convertView.findViewById(R.id.currency_name);
            holder.selectedMarker = convertView.findViewById(R.id.current_selected);
            convertView.setTag(holder);
        }

        CountryCurrencyEntity currentItem = filteredCountries.get(position);
        holder = (CountryViewHolder) convertView.getTag();

        holder.countryName.setText(currentItem.getCountryName());
        holder.currencyCode.setText(currentItem.getCurrencyCode());
        holder.currencyName.setText(currentItem.getCurrencyName());

        if (position == 4) {
            holder.selectedMarker.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMarker.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Each search runs against the full countries list, so narrowing or widening a query never
     * depends on the previous result.
     */
    Filter countryFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lower-casing the query once makes each comparison below case-insensitive; the
            // lower-cased query is also kept in currentQuery.
            currentQuery = constraint.toString().toLowerCase();
            List<CountryCurrencyEntity> searchResult;
            // An empty query returns the full list itself rather than a copy.
            if (currentQuery.isEmpty()) {
                searchResult = countries;
            } else {
                searchResult = new ArrayList<>();
                try {
                    for (CountryCurrencyEntity country : countries) {
                        String countryName = country.getCountryName().toLowerCase();
                        String currencyName = country.getCurrencyName().toLowerCase();
                        String currencyCode = country.getCurrencyCode().toLowerCase();
                        // An entry matches if the query is a substring of its country name,
                        // currency name or currency code, so "eur" matches any entry whose code is
                        // EUR.
                        if (countryName.contains(currentQuery) ||
                                currencyName.contains(currentQuery) ||
                                currencyCode.contains(currentQuery)) {
                            searchResult.add(country);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Only values is set, and publishResults reads nothing else.
            FilterResults filterResults = new FilterResults();
            filterResults.values = searchResult;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredCountries = (List<CountryCurrencyEntity>) results.values;
            notifyDataSetChanged();
        }
    };
}
