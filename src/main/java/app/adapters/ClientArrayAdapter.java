/*
 * Backs a dropdown of clients that can be filtered by typed text. getItem and getCount read only
 * filteredClients, so the rows shown always come from the last list published by clientFilter, not
 * from the list handed to the superclass. The filter matches the typed text against organization
 * names without regard to case and keeps clients of type 5 in every result. getView draws a type-5
 * client as a heading row and any other client as a name row, with a customers or suppliers header
 * where the group changes.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for showing clients in dropdown menus with filtration
 * functionality.
 */

public class ClientArrayAdapter extends ArrayAdapter implements Filterable {

    /**
     * Used for string lookups in getView and setHeaderText.
     */
    private Context context;
    /**
     * The list every position refers to; it starts as a copy of all clients and is replaced by
     * each published filter result.
     */
    private List<ClientEntity> filteredClients;
    /**
     * The unfiltered source searched by the filter; the constructor replaces this empty list with
     * the caller's own list, not a copy.
     */
    private List<ClientEntity> originalClients = new ArrayList<>();

    /**
     * Constructor of the ClientArrayAdapter
     *
     * @param context   - the context where adapter will be run
     * @param clientArr - the client list
     */
    public ClientArrayAdapter(Context context, List<ClientEntity> clientArr) {
        super(context, android.R.layout.simple_list_item_1, clientArr);
        originalClients = clientArr;
        // A separate copy, so replacing filteredClients later never touches originalClients.
        filteredClients = new ArrayList<>(clientArr);
        this.context = context;
    }

    @Override
    public ClientEntity getItem(int position) {
        // Positions index the filtered list, so getView and setHeaderText see the same rows the
        // dropdown counts.
        return filteredClients.get(position);
    }

    @Override
    public int getCount() {
        // Any exception here is printed and reported to Firebase, and the count falls back to 0.
        try {
            return filteredClients.size();
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.recordExceptionOnFirebase(ex);
        }
        return 0;
    }

    /**
     * Filter used for performing filtration with organization name;
     * clients of type 5 are always kept.
     */
    Filter clientFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A fresh list is built on each filtering pass, so earlier results are never changed
            // in place.
            List<ClientEntity> filterList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            // With no constraint the whole list is published. With "ac", "Acme" and "Pacific" both
            // match, along with every type-5 client.
            if (Utils.isObjNotNull(constraint)) {
                for (ClientEntity client : originalClients) {
                    // Both sides are lowercased, so matching ignores case, and type-5 heading
                    // clients pass whatever the text is.
                    if (client.getOrgName().toLowerCase().contains(constraint.toString().toLowerCase())
                            || (client.getClientType() == 5)) {
                        filterList.add(client);
                    }
                }
                filterResults.values = filterList;
                filterResults.count = filterList.size();
            } else {
                // This publishes originalClients itself rather than a copy, so filteredClients and
                // originalClients then share one list.
                filterResults.values = originalClients;
                filterResults.count = originalClients.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swapping the list and then notifying redraws the dropdown with the new positions and
            // count.
            filteredClients = (List<ClientEntity>) results.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return clientFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every branch below resets visibility, so nothing from its
        // previous client is left showing.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.client_item, parent, false);
        TextView customerName = convertView.findViewById(R.id.client_name);
        TextView headingTxt = convertView.findViewById(R.id.client_heading_txt);
        TextView headerText = convertView.findViewById(R.id.customer_header);
        RelativeLayout clientItem = convertView.findViewById(R.id.client_item);
        // A type-5 row shows only the heading text (its org name) and hides the whole client
        // layout.
        if (getItem(position).getClientType() == 5) {
            headingTxt.setVisibility(View.VISIBLE);
            clientItem.setVisibility(View.GONE);
            headingTxt.setText(getItem(position).getOrgName());
        } else {
            headingTxt.setVisibility(View.GONE);
            clientItem.setVisibility(View.VISIBLE);
            // If the header logic throws, the header is hidden and the exception reported, so the
            // row still shows the client name.
            try {
                setHeaderText(headerText, position);
            } catch (Exception ex) {
                headerText.setVisibility(View.GONE);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            String orgName = getItem(position).getOrgName();
            // The org name is shown through Utils.getAccountName rather than as raw text.
            customerName.setText(Utils.getAccountName(context, orgName));
        }
        return convertView;
    }

    /**
     * Shows the customers/suppliers header on the first item and where the client group changes
     *
     * @param headerText the header view
     * @param position   the item position
     */
    private void setHeaderText(TextView headerText, int position) {
        // The first row always shows a header: customers for types 1 or 11, suppliers for any
        // other type.
        if (position == 0) {
            headerText.setVisibility(View.VISIBLE);
            if ((getItem(position).getClientType() == 1) || (getItem(position).getClientType() == 11))
                headerText.setText(context.getString(R.string.customers));
            else
                headerText.setText(context.getString(R.string.suppliers));
        } else {
            headerText.setVisibility(View.GONE);
            // After a type 1/11 row, the header shows only if this row is not 1/11. Otherwise it
            // shows unless both rows are 2/12. For example, previous 1 and current 2 shows
            // "suppliers", while previous 2 and current 12 hides it.
            if ((getItem(position - 1).getClientType() == 1)
                    || (getItem(position - 1).getClientType() == 11)
                    ? (getItem(position).getClientType() != 1)
                    && (getItem(position).getClientType() != 11)
                    : (getItem(position - 1).getClientType() != 2)
                    && (getItem(position - 1).getClientType() != 12)
                    || (getItem(position).getClientType() != 2)
                    && (getItem(position).getClientType() != 12))
                headerText.setVisibility(View.VISIBLE);
            else
                headerText.setVisibility(View.GONE);
            // The text follows the current row's type even when the header is hidden.
            if ((getItem(position).getClientType() == 1)
                    || (getItem(position).getClientType() == 11))
                headerText.setText(context.getString(R.string.customers));
            else
                headerText.setText(context.getString(R.string.suppliers));
        }
    }
}
