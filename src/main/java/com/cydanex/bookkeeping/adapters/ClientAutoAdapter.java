/*
 * Supplies client suggestions to an auto-complete field. The full list given at construction is
 * kept for filtering. A separate suggestions list is what getCount, getItem and getView read, and
 * the filter replaces it with matching clients. Client type 5 rows appear as a separate text row.
 * Other rows show the name under a customer or supplier heading where the type group changes.
 */
package com.cydanex.bookkeeping.adapters;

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

public class ClientAutoAdapter extends ArrayAdapter implements Filterable {

    private List<ClientEntity> clientList = new ArrayList<>();
    /**
     * Starts as a copy of all clients, so every client is listed before any filtering.
     */
    private List<ClientEntity> suggestions;
    private Context context;

    public ClientAutoAdapter(Context context, List<ClientEntity> clientList) {
        super(context, android.R.layout.simple_list_item_1, clientList);
        this.clientList = clientList;
        suggestions = new ArrayList<>(clientList);
        this.context = context;
    }

    @Override
    public ClientEntity getItem(int position) {
        // Reads suggestions rather than the list given to super, so positions follow the filtered
        // results.
        return suggestions.get(position);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_client, parent, false);
        }

        TextView clientNameTv = view.findViewById(R.id.itemClientNameTv);
        TextView addNewClient = view.findViewById(R.id.addNewClient);
        TextView clientTypeBadge = view.findViewById(R.id.clientTypeBadge);
        RelativeLayout mLayout=view.findViewById(R.id.itemClientLayout);
        // Type 5 rows hide the normal layout and show addNewClient with the entity's org name.
        if (getItem(pos).getClientType() == 5) {
            addNewClient.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            addNewClient.setText(getItem(pos).getOrgName());
        } else {
            addNewClient.setVisibility(View.GONE);
            mLayout.setVisibility(View.VISIBLE);
            // If choosing the heading fails, the heading is hidden and the exception recorded to
            // Crashlytics.
            try{
                showTitleBadge(clientTypeBadge, pos);
            }catch (Exception e){
                clientTypeBadge.setVisibility(View.GONE);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            clientNameTv.setText(getItem(pos).getOrgName());
        }
        return view;
    }

    //Functions to Filter the List for Suggestions
    Filter myFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ClientEntity> filteredList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            // Case-insensitive substring match on org name. Type 5 clients are added regardless of
            // the text. A null constraint returns the whole client list.
            if (Utils.isObjNotNull(constraint)) {
                for (ClientEntity clientEntity : clientList) {
                    if (clientEntity.getOrgName().toLowerCase().contains(constraint.toString().toLowerCase()) || clientEntity.getClientType() == 5)
                        filteredList.add(clientEntity);
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
            } else {
                filterResults.values = clientList;
                filterResults.count = clientList.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Called on the UI thread after filtering. With a null constraint the assigned list is
            // clientList itself.
            suggestions = (List<ClientEntity>) results.values;
            notifyDataSetChanged();
        }
    };

    private void showTitleBadge(TextView clientTypeBadge, int pos) {
        // The first row always shows a heading: customer for types 1 and 11, supplier otherwise.
        if (pos == 0) {
            clientTypeBadge.setVisibility(View.VISIBLE);
            if (getItem(pos).getClientType() == 1 || getItem(pos).getClientType() == 11)
                clientTypeBadge.setText(context.getString(R.string.customer));
            else
                clientTypeBadge.setText(context.getString(R.string.supplier));
        } else {
            clientTypeBadge.setVisibility(View.GONE);
            // If the previous row is type 1 or 11, a heading shows when this row is not. Otherwise
            // one shows unless both rows are type 2 or 12. For example, previous 2 and current 12
            // gives no heading; previous 2 and current 5 gives one.
            boolean typeChanged = (getItem(pos - 1).getClientType() == 1 ||
                    getItem(pos - 1).getClientType() == 11)
                    ? (getItem(pos).getClientType() != 1 && getItem(pos).getClientType() != 11)
                    : ((getItem(pos - 1).getClientType() != 2 && getItem(pos - 1).getClientType() != 12)
                    || (getItem(pos).getClientType() != 2 && getItem(pos).getClientType() != 12));

            if (typeChanged) {
                clientTypeBadge.setVisibility(View.VISIBLE);
            } else {
                clientTypeBadge.setVisibility(View.GONE);
            }

            // The label is set even when the heading is hidden.
            if (getItem(pos).getClientType() == 1 || getItem(pos).getClientType() == 11)
                clientTypeBadge.setText(context.getString(R.string.customer));
            else
                clientTypeBadge.setText(context.getString(R.string.supplier));
        }
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }
}
