/*
 * Lists clients in a RecyclerView with a search filter. setClients points both the full list and
 * the visible list at the caller's list, and each getFilter call builds a new Filter that
 * publishes a new visible list. The lowercased query is stored in searchQuery during filtering,
 * and bind reads it to highlight matches in each row. Row taps and each finished filter are
 * reported through the same ValueCallback2 listener.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ClientViewHolder> implements Filterable {

    /**
     * The full list that every search runs over.
     */
    private List<ClientEntity> allClients = new ArrayList<>();
    /**
     * The list that is bound and counted; it is the same object as allClients after setClients or
     * after an empty query.
     */
    private List<ClientEntity> visibleClients = new ArrayList<>();
    private Context context;
    /**
     * Receives row taps as well as the end-of-filter signal sent from publishResults.
     */
    private ValueCallback2 listener;
    /**
     * The last query, lowercased; written in performFiltering and read in bind, so rows bound
     * after a search highlight that text.
     */
    private String searchQuery = "";

    public ClientListAdapter(Context context, ValueCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_client, parent, false);
        return new ClientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, int position) {
        // Reading visibleClients keeps positions in step with getItemCount.
        ClientEntity client = visibleClients.get(position);
        if (Utils.isObjNotNull(client)) {
            holder.bind(client);
        }
    }

    @Override
    public int getItemCount() {
        return visibleClients.size();
    }

    /**
     * Both lists are set to the caller's list and nothing is notified here, so the RecyclerView
     * redraws only on a later notify or filter publish.
     */
    public void setClients(List<ClientEntity> clients) {
        this.allClients = clients;
        visibleClients = clients;
    }

    public List<ClientEntity> getVisibleClients() {
        // Returns the live list, not a copy.
        return visibleClients;
    }

    public class ClientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameText, contactText, numberText;

        ClientViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            setupClickListener(itemView);

        }

        private void setupClickListener(View itemView) {
            View clientLayout = itemView.findViewById(R.id.client_layout);
            // Only the client_layout view inside the row takes taps, and onClick checks that id
            // again.
            clientLayout.setOnClickListener(this); // Set click listener on the client layout
        }

        private void findViews(View itemView) {
            nameText = itemView.findViewById(R.id.client_name);
            contactText = itemView.findViewById(R.id.text_contact);
            numberText = itemView.findViewById(R.id.text_number);
        }

        public void bind(ClientEntity client) {
            // Each field is highlighted with the current searchQuery; an empty query is passed
            // through as is.
            nameText.setText(Utils.highlightText(searchQuery, client.getOrgName()));
            if (Utils.isStringNotNull(client.getContactPersonName())) {
                contactText.setText(Utils.highlightText(searchQuery, client.getContactPersonName()));
            } else {
                // "----" stands in for a missing contact name or number.
                contactText.setText("----");
            }
            if (Utils.isStringNotNull(client.getNumber())) {
                numberText.setText(Utils.highlightText(searchQuery, client.getNumber()));
            } else {
                numberText.setText("----");
            }

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is skipped so a tap on a row being removed or laid out never indexes
            // visibleClients.
            if (v.getId() == R.id.client_layout && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The client is taken from visibleClients, so it is the filtered item under the
                // tap, not the item at that index in allClients.
                listener.onUpdated(v.getId(), getAdapterPosition(), visibleClients.get(getAdapterPosition()));
            }
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call, yet all of them write the same searchQuery and
        // visibleClients fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ClientEntity> filteredList;
                // The query is stored before matching, so the rows redrawn by publishResults
                // highlight the same text.
                searchQuery = constraint.toString().toLowerCase();
                if (searchQuery.isEmpty()) {
                    // An empty query shows allClients itself again.
                    filteredList = allClients;
                } else {
                    filteredList = new ArrayList<>();
                    try {
                        for (ClientEntity client : allClients) {
                            // For example, the query "sm" matches org "Smith Ltd"; a client whose
                            // contact is "Sam" but whose address is blank matches only through its
                            // org name.
                            String orgName = client.getOrgName().toLowerCase();
                            String contactName = "";
                            String address = "";
                            String number = "";
                            // Contact name, address and number are searched only when contact, address
                            // and number are all non-empty. Otherwise only the org name can match.
                            if (Utils.isStringNotNull(client.getContactPersonName()) &&
                                    Utils.isStringNotNull(client.getAddress()) &&
                                    Utils.isStringNotNull(client.getNumber())) {
                                contactName = client.getContactPersonName().toLowerCase();
                                address = client.getAddress().toLowerCase();
                                number = client.getNumber().toLowerCase();
                            }

                            // The blank fields stay "", and contains("") is true only for an empty
                            // query, which never reaches this loop, so blank fields never match.
                            if (orgName.contains(searchQuery) ||
                                    contactName.contains(searchQuery) ||
                                    address.contains(searchQuery) ||
                                    number.contains(searchQuery)) {
                                filteredList.add(client);
                            }
                        }
                    } catch (Exception e) {
                        // An exception stops the loop, but the matches already added are still
                        // published.
                        e.printStackTrace();
                    }
                }
                FilterResults results = new FilterResults();
                // Only values is set; publishResults reads the list and never the count.
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                visibleClients = (List<ClientEntity>) results.values;
                notifyDataSetChanged();
                // After each publish the listener gets code 121212 with position -1 and no client.
                listener.onUpdated(121212,-1,null);
            }
        };
    }

}
