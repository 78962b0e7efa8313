/*
 * Shows a searchable list of clients and their closing amounts in a RecyclerView, and reports taps
 * to an OnItemCallback. setClients points both the full list and the shown list at the same list.
 * The Filter from getFilter narrows the shown list by organisation or contact name and keeps the
 * query in searchText. publishResults then swaps the shown list and redraws, so every row bound
 * afterwards passes that query to highlightText. setDeviceSetting must be called before any row is
 * bound, because bind reads the currency symbol and format from it.
 */
package com.cydanex.bookkeeping.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import com.cydanex.bookkeeping.viewInterfaces.OnItemCallback;

public class ClientPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Shared by the filter and every holder: it holds the last query given to the filter and is
     * passed to Utils.highlightText for both the name and the amount.
     */
    private String searchText = "";
    /**
     * The list actually displayed; getItemCount and onBindViewHolder index into it, so click
     * positions refer to it and not to clients.
     */
    private List<ClientAmountEntity> filteredClients = new ArrayList<>();
    private List<ClientAmountEntity> clients = new ArrayList<>();
    private Activity activity;
    private int selectedPosition = 0;
    private DeviceSettingEntity deviceSetting;
    private OnItemCallback listener;

    public ClientPickerAdapter(Activity activity, OnItemCallback listener) {
        this.listener = listener;
        this.activity = activity;
    }


    /**
     * Both fields take the same reference, so an empty query later shows this exact list. No
     * change notification is sent here; a redraw needs the filter or a separate notify.
     */
    public void setClients(List<ClientAmountEntity> clients) {
        this.clients = clients;
        this.filteredClients = clients;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
    ClientPickerViewHolder itemListViewHolder = (ClientPickerViewHolder) holder;
        // position counts rows of the filtered list, which may be shorter than clients.
        ClientAmountEntity client = filteredClients.get(position);
        if (Utils.isObjNotNull(client)) {
            itemListViewHolder.bind(client);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View cv = inflater.inflate(R.layout.item_list_client_picker, parent, false);
        return new ClientPickerViewHolder(cv);
    }

    @Override
    public int getItemCount() {
        return filteredClients.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter, but all of them read clients and write searchText and
        // filteredClients on this adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Stored before matching so rows rebound after publishResults highlight the same
                // text. Names and the query are lowercased before contains().
                searchText = charSequence.toString();
                List<ClientAmountEntity> filteredList;
                // An empty query returns the full list object itself instead of a copy.
                if (searchText.isEmpty()) {
                    filteredList = clients;
                } else {
                    filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test. For example, the query "Ab"
                    // becomes "ab" and matches an organisation named "Cabin" through "cabin".
                    String query = searchText.toLowerCase();
                    try {
                        for (ClientAmountEntity clientAmountEntity : clients) {
                            // A missing contact name becomes "", which cannot contain the
                            // non-empty query here, so such clients can match only by organisation
                            // name.
                            String contactName = "";
                            if (Utils.isStringNotNull(clientAmountEntity.getContactPersonName())) {
                                contactName = clientAmountEntity.getContactPersonName().toLowerCase();
                            }

                            // If getOrgName returns null, toLowerCase throws. The catch below then
                            // ends the loop, and the result keeps only the matches found before
                            // that client.
                            if (clientAmountEntity.getOrgName().toLowerCase().contains(query) ||
                                    contactName.contains(query)) {
                                filteredList.add(clientAmountEntity);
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
                // Android runs performFiltering off the UI thread and this method on it. The cast
                // matches the list stored in filterResults.values above.
                filteredClients = (List<ClientAmountEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Holds one row's views and fills them from a ClientAmountEntity. It reads the adapter's
     * searchText, deviceSetting, activity and listener.
     */
    class ClientPickerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;

        @BindView(R.id.initialLaterLayout)
        LinearLayout initialLaterLayout;

        @BindView(R.id.initialLaterTv)
        TextView initialLaterTv;

        @BindView(R.id.orgNameTv)
        TextView orgNameTv;

        @BindView(R.id.contactPersonNameTv)
        TextView contactPersonNameTv;

        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;

        private ClientPickerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on every rebind of a recycled holder, so each view and the click listener are set
         * again for the current client.
         */
        private void bind(ClientAmountEntity clientAmountEntity) {
            String orgName = clientAmountEntity.getOrgName();
            this.orgNameTv.setText(Utils.highlightText(searchText, clientAmountEntity.getOrgName()));
            // The amount is formatted with the device currency settings and then passed through
            // highlightText with the same query as the name. A null deviceSetting fails here.
            this.itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), clientAmountEntity.getFinalClosingAmount(), false)));

            String firstChar = "";
            // The badge shows the first character of the organisation name, e.g. "Acme" gives "A".
            // A null or empty name leaves the badge blank.
            if (!TextUtils.isEmpty(orgName)) {
                firstChar = String.valueOf(orgName.charAt(0));
            }
            this.initialLaterTv.setText(firstChar);

            String contactName = clientAmountEntity.getContactPersonName();
            // A null or empty contact name shows "--" instead of calling getAccountName.
            if (contactName == null || contactName.equals("")) {
                this.contactPersonNameTv.setText("--");
            } else {
                this.contactPersonNameTv.setText(Utils.getAccountName(activity, clientAmountEntity.getContactPersonName()));
            }

            // The listener captures this bind's entity, so a recycled row reports the client it
            // now shows.
            this.itemListLayout.setOnClickListener(v -> {

                ClientPickerAdapter.ClientPickerViewHolder.this.onItemSelected(clientAmountEntity, v);
            });

        }

        private void onItemSelected(ClientAmountEntity clientAmountEntity, View view) {

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being removed;
            // it is passed on unchanged.
            listener.onItemClick(getAdapterPosition(), clientAmountEntity);
        }
    }

}
