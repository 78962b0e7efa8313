/*
 * Shows a searchable list of clients, each row giving organisation name, contact person and final
 * closing amount, and reports row taps to a PayloadListener. setClients installs one list as both
 * the full set and the shown set. The Filter from getFilter builds a narrower list, and
 * publishResults swaps that list in and redraws. The last query is kept in searchQuery, so each
 * bound row highlights the matching text. setDeviceSetting must be called before rows are bound,
 * because each row's amount is formatted with its currency symbol and format.
 */
package app.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PayloadListener;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClientAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {
    /**
     * Last query passed to the filter; it stays empty until a search runs, and bind reads it to
     * highlight matches.
     */
    private String searchQuery = "";
    /**
     * Rows currently shown: either the same list object as allClients or a filtered subset of it.
     */
    private List<ClientAmountEntity> displayedClients = new ArrayList<>();
    private List<ClientAmountEntity> allClients = new ArrayList<>();
    private int selectedPosition = 0;
    private PayloadListener listener;
    private Activity activity;
    private DeviceSettingEntity deviceSetting;

    public ClientAmountAdapter(Activity activity, PayloadListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns the unfiltered list itself rather than a copy, so
                // clearing the search restores every client.
                String charString = charSequence.toString();
                searchQuery = charString;
                List<ClientAmountEntity> filteredList;

                if (charString.isEmpty()) {
                    filteredList = allClients;
                } else {
                    filteredList = new ArrayList<>();
                    // Any exception thrown while scanning ends the loop silently, and only the
                    // rows matched before it are published.
                    try {
                        for (ClientAmountEntity row : allClients) {
                            // A null or blank contact name becomes an empty string, so such a row
                            // can match only on its organisation name; for example, the query "ac"
                            // matches the org "Acme" whatever the contact is.
                            String contactName = "";
                            if (Utils.isStringNotNull(row.getContactPersonName()))
                                contactName = row.getContactPersonName().toLowerCase();
                            // The names and the query are both lowercased before they are
                            // compared.
                            if (row.getOrgName().toLowerCase().contains(charString.toLowerCase()) ||
                                    contactName.contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                    } catch (Exception exception) {
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast relies on performFiltering always putting a List of clients in values.
                displayedClients = (List<ClientAmountEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedClients.size();
    }

    /**
     * Both fields end up pointing at the same list and nothing is notified here, so the caller
     * must refresh the view after calling this.
     */
    public void setClients(List<ClientAmountEntity> clients) {
        this.allClients = clients;
        this.displayedClients = clients;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClientViewHolder clientViewHolder = (ClientViewHolder) holder;
        // The position indexes the displayed list, so after a search it refers to the filtered
        // rows, not to allClients.
        ClientAmountEntity item = displayedClients.get(position);
        if (Utils.isObjNotNull(item)) {
            clientViewHolder.bind(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_client_statement, parent, false);
        return new ClientViewHolder(view);
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }


    class ClientViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        LinearLayout menuLayout;
        TextView menuIcon, name, contactPerson, amount;

        private void bindViews(View view) {
            rowLayout = view.findViewById(R.id.rowLayout);
            menuLayout = view.findViewById(R.id.menuLayout);
            menuIcon = view.findViewById(R.id.menuIcon);
            name = view.findViewById(R.id.name);
            contactPerson = view.findViewById(R.id.contactPerson);
            amount = view.findViewById(R.id.amount);
        }

        private void bind(final ClientAmountEntity item) {
            name.setText(Utils.highlightText(searchQuery, item.getOrgName()));
            amount.setText(Utils.highlightText(searchQuery,
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), item.getFinalClosingAmount(), false)));
            // The round icon shows the first character of the organisation name, or nothing when
            // the name is empty.
            String nameStr = !TextUtils.isEmpty(item.getOrgName()) ? item.getOrgName().charAt(0) + "" : "";
            menuIcon.setText(nameStr);
            // A contact name is passed through Utils.getAccountName before display; a null or
            // empty one shows "--".
            if (item.getContactPersonName() != null &&
                    !item.getContactPersonName().equals("")) {
                contactPerson.setText(Utils.getAccountName(activity,item.getContactPersonName()));
            } else contactPerson.setText("--");
            // The click listener is reset on each bind, so it captures the item of the row now
            // shown.
            rowLayout.setOnClickListener(v -> onItemClick(item, v));
        }


        private ClientViewHolder(final View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void onItemClick(ClientAmountEntity item, View view) {
            // Reports the holder's current adapter position together with the bound item;
            // RecyclerView gives -1 for the position while the row is being removed.
            listener.onPayloadReceived(getAdapterPosition(), item);
        }
    }
}
