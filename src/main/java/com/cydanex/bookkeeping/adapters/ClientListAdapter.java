/*
 * Displays clients in a RecyclerView with a search filter, and passes row taps and filter
 * completion to a ContextMenuClickCallBack. The full list and the displayed list are kept apart.
 * setClients points both at one list, the filter rebuilds only the displayed one, and click
 * positions and getClients use the displayed list. The filter stores the lowercased query in
 * filterText, and bind uses it to highlight organisation name, contact person and number.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.List;

public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ClientEntityItemViewHolder> implements Filterable {


    private Context context;
    private List<ClientEntity> allClients = new ArrayList<>();
    /**
     * Either the same object as allClients or a list built by the filter. Every position in this
     * class indexes this list.
     */
    private List<ClientEntity> displayedClients = new ArrayList<>();
    private ContextMenuClickCallBack listener;
    /**
     * Lowercased query from the last filter run, read by bind for highlighting.
     */
    private String filterText = "";


    public ClientListAdapter(Context context, ContextMenuClickCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ClientEntityItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.item_client_list, viewGroup, false);
        return new ClientEntityItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientEntityItemViewHolder eventItemViewHolder, int i) {
        ClientEntity obj = displayedClients.get(i);
        if (Utils.isObjNotNull(obj)) {
            eventItemViewHolder.bind(obj);
        }
    }

    /**
     * Any previous filtering is dropped. No change notification is sent here, so the caller
     * refreshes the RecyclerView after setting clients.
     */
    public void setClients(List<ClientEntity> clients) {
        this.allClients = clients;
        this.displayedClients = allClients;
    }

    @Override
    public int getItemCount() {
        return displayedClients.size();
    }

    public class ClientEntityItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemClientNameTv)
        TextView itemClientNameTv;

        @BindView(R.id.itemContactPersonName)
        TextView itemContactPersonName;

        @BindView(R.id.itemContactNo)
        TextView itemContactNo;


        ClientEntityItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ClientEntity obj) {

            itemClientNameTv.setText(Utils.highlightText(filterText, obj.getOrgName()));

            // A contact person or number that fails isStringNotNull shows four dashes instead of
            // highlighted text.
            if (Utils.isStringNotNull(obj.getContactPersonName())) {
                itemContactPersonName.setText(Utils.highlightText(filterText, obj.getContactPersonName()));
            } else {
                itemContactPersonName.setText("----");
            }

            if (Utils.isStringNotNull(obj.getNumber())) {
                itemContactNo.setText(Utils.highlightText(filterText, obj.getNumber()));
            } else {
                itemContactNo.setText("----");
            }
        }


        @OnClick({R.id.itemView})
        void onClickPressEvent(View v) {
            // NO_POSITION means the row is no longer tied to an item, for example during removal,
            // so the click is dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                switch (v.getId()) {
                    case R.id.itemView:
                        // The listener receives the clicked view id, the adapter position and the
                        // client from the displayed list, so the client matches the tapped row
                        // even while filtered.
                        listener.onItemClick(v.getId(), getAdapterPosition(), displayedClients.get(getAdapterPosition()));
                        break;
                }
            }
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is lowercased before it is stored, so matching and highlighting both
                // use that form. For example, a query of ACME matches a client named Acme Ltd.
                String charString = constraint.toString().toLowerCase();
                filterText = charString;
                List<ClientEntity> filteredList;

                if (filterText.isEmpty()) {
                    // An empty query returns the full list object itself.
                    filteredList = allClients;
                } else {

                    filteredList = new ArrayList<>();
                    // An exception in any row ends the scan after printing its stack trace, and
                    // the rows matched before it are still published.
                    try {

                        for (ClientEntity row : allClients) {

                            String clientName = row.getOrgName().toLowerCase();
                            // These empty defaults never match a non-empty query, because an empty
                            // string contains no longer text.
                            String contactPersonName = "";
                            String address = "";
                            String number = "";

                            // Contact person name, address and number are searched only when contact
                            // name, address and number all pass isStringNotNull. Otherwise only the
                            // organisation name can match.
                            if (Utils.isStringNotNull(row.getContactPersonName()) && Utils.isStringNotNull(row.getAddress()) && Utils.isStringNotNull(row.getNumber()))
                            {
                                contactPersonName = row.getContactPersonName().toLowerCase();
                                address = row.getAddress().toLowerCase();
                                number = row.getNumber().toLowerCase();
                            }

                            // A row is kept when the query is a substring of the organisation name
                            // or of any contact field that was filled in above.
                            if (!clientName.contains(filterText)
                                    && !contactPersonName.contains(filterText) &&
                                    !address.contains(filterText) &&
                                    !number.contains(filterText)) {
                                continue;
                            }
                            filteredList.add(row);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                displayedClients = (List<ClientEntity>) results.values;
                // The redraw happens before the listener call, so the listener sees the new list
                // through getClients and getItemCount.
                notifyDataSetChanged();
                // Tells the listener that the filtered list has been published.
                listener.onItemClick(121212, -1, null);
            }
        };
    }

    /**
     * Returns the displayed, possibly filtered, list, which matches the positions passed to the
     * listener.
     */
    public List<ClientEntity> getClients() {
        return displayedClients;
    }
}
