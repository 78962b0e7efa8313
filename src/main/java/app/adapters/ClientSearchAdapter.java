/*
 * Lists clients with their amounts in a RecyclerView and narrows them by a typed query. The caller
 * hands over the full list with setItems and the currency settings with setSettings, then drives
 * the filter returned by getFilter. The filter builds a match list from allItems and, on publish,
 * swaps it into filteredItems and refreshes the view. The query it stores is reused while binding
 * to highlight matching text in each row. Both row taps and the end of each filter pass are
 * reported through the one ClientClickListener.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class ClientSearchAdapter extends RecyclerView.Adapter<ClientSearchAdapter.ClientViewHolder> implements Filterable {

    /**
     * Full source list given by setItems; every filter pass searches this list, never the previous
     * result.
     */
    private List<ClientAmountEntity> allItems = new ArrayList<>();
    /**
     * Rows actually displayed; getItemCount, binding and row clicks all index into this list, so
     * positions refer to the filtered order.
     */
    private List<ClientAmountEntity> filteredItems = new ArrayList<>();
    private DeviceSettingEntity settings;
    /**
     * Last query seen by the filter, shared with bind() so the highlighted text matches what was
     * searched.
     */
    private String query = "";
    private ClientClickListener listener;
    private final Context context;

    public ClientSearchAdapter(final Context context) {
        this.context = context;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence charSequence) {
                // Stored before filtering so rows bound after publishResults highlight the same
                // text.
                query = charSequence.toString();
                final List<ClientAmountEntity> filtered;
                // An empty query shows everything by reusing the allItems reference itself instead
                // of a copy.
                if (query.isEmpty()) {
                    filtered = allItems;
                } else {
                    filtered = new ArrayList<>();
                    // Any exception ends the scan early, and the items matched so far are still
                    // published.
                    try {
                        for (final ClientAmountEntity item : allItems) {
                            // Item text is lowercased, but the query is compared exactly as typed.
                            final String orgNameLowerCase = item.getOrgName().toLowerCase();
                            String contactPersonLowerCase = "";
                            String numberLowerCase = "";
                            String totalAmountLowerCase = "";
                            String totalAmount = "";
                            // Contact, number and both amount texts are searched only when all
                            // three of contact name, total amount and number are present;
                            // otherwise they stay empty and only the organisation name can match.
                            // Formatting here reads settings, so setSettings must have been called
                            // first.
                            if (Utils.isStringNotNull(item.getContactPersonName()) && Utils.isObjNotNull(item.getTotalAmount()) && Utils.isStringNotNull(item.getNumber())) {
                                contactPersonLowerCase = item.getContactPersonName().toLowerCase().trim();
                                numberLowerCase = item.getNumber();
                                totalAmountLowerCase = Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), item.getTotalAmount(), false).toLowerCase();
                                // The raw double text is searched too, so a query of "12" matches
                                // a total of 1250.0 through "1250.0" even when the formatted
                                // amount has grouping marks.
                                totalAmount = String.valueOf(item.getTotalAmount());
                            }
                            if (orgNameLowerCase.contains(query) || contactPersonLowerCase.contains(query) || numberLowerCase.contains(query) || totalAmountLowerCase.contains(query) || totalAmount.contains(query)) {
                                filtered.add(item);
                            }
                        }

                    } catch (Exception e) {
                    }
                }
                final FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
                // The list built in performFiltering becomes the displayed list; on an empty query
                // this is allItems itself.
                filteredItems = (List<ClientAmountEntity>) filterResults.values;
                notifyDataSetChanged();
                // tells the listener that the filtered list was updated
                listener.onItemClick(131313, null, -1);
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public List<ClientAmountEntity> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(final ClientViewHolder holder, final int position) {
        final ClientAmountEntity clientAmountEntity = filteredItems.get(position);
        if (Utils.isObjNotNull(clientAmountEntity)) {
            holder.bind(clientAmountEntity);
        }
    }

    @Override
    public ClientViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The row is inflated with the parent so its layout params apply, but it is not attached;
        // RecyclerView attaches it itself.
        final View view = LayoutInflater.from(context).inflate(2131493377, parent, false);
        return new ClientViewHolder(view);
    }

    class ClientViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;
        TextView balanceText;

        /**
         * Each call sets every text view, so a recycled holder shows nothing from its previous
         * row.
         */
        private void bind(final ClientAmountEntity clientAmountEntity) {
            nameText.setText(Utils.highlightText(query, clientAmountEntity.getOrgName()));
            try {
                // A client with no number shows a fixed placeholder string instead of an empty
                // field.
                if (TextUtils.isEmpty(clientAmountEntity.getNumber())) {
                    numberText.setText(context.getString(2131888410));
                } else {
                    numberText.setText(Utils.highlightText(query, clientAmountEntity.getNumber()));
                }

                // The balance shown is the final closing amount, while the search compares the
                // total amount, so a query can match a row whose displayed balance differs.
                if (Utils.isObjNotNull(settings)) {
                    balanceText.setText(Utils.highlightText(query, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), clientAmountEntity.getFinalClosingAmount(), false)));
                } else {
                    balanceText.setText(Utils.highlightText(query, String.valueOf(clientAmountEntity.getFinalClosingAmount())));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        private void findViews(final View view) {
            nameText = view.findViewById(R.id.clientSummaryName);
            numberText = view.findViewById(R.id.clientNumber);
            balanceText = view.findViewById(R.id.clientSummaryBalance);
        }

        private ClientViewHolder(final View itemView) {
            super(itemView);
            findViews(itemView);

            itemView.setOnClickListener(view -> onRowClick(view));
        }

        private void onRowClick(final View view) {
            // Taps are ignored when no listener is set or the row has no adapter position, for
            // example during a layout change.
            if (!Utils.isObjNotNull(listener) || getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // The row id tells the listener this is a real row tap, unlike the update signal sent
            // after filtering.
            listener.onItemClick(R.id.clientSearchRow, filteredItems.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    public void setListener(final ClientClickListener listener) {
        this.listener = listener;
    }

    public void setSettings(final DeviceSettingEntity settings) {
        this.settings = settings;
    }

    public void setPosition(final int position) {

    }

    /**
     * Both lists take the same reference and nothing is refreshed here; the caller must notify the
     * adapter or run the filter to show the new items.
     */
    public void setItems(final List<ClientAmountEntity> items) {
        allItems = items;
        this.filteredItems = items;
    }

    /**
     * The id tells events apart: R.id.clientSearchRow with the tapped model and position for a row
     * tap, or a fixed code with a null model and -1 after each filter publish.
     */
    public interface ClientClickListener {
        void onItemClick(final int id, ClientAmountEntity model, final int position);
    }
}
