/*
 * Lists transfer payments between a credit-side and a debit-side account, with a day and month
 * badge, the formatted amount, the payment status and a month-year header at the start of each
 * month group. It holds the full list and a filtered view; the Filter from getFilter matches a
 * query against names, date parts, amount and status, and publishResults swaps the result in and
 * redraws. The query is kept in filterText so bind can highlight matches in each field.
 * setDeviceSetting has to run before rows are bound, since amounts are formatted with it, and
 * setEntryType decides whether month headers appear.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TransferPaymentAdapter extends RecyclerView.Adapter<TransferPaymentAdapter.TransferPaymentViewHolder> implements Filterable {

    private Context context;
    /**
     * Source for every filter pass; filteredEntries below is what the adapter counts and shows.
     */
    private List<TransferPaymentAccountEntity> allEntries = new ArrayList<>();
    private List<TransferPaymentAccountEntity> filteredEntries = new ArrayList<>();
    /**
     * Defaults to 0, which lets month headers show; see updateMonthHeader for the types that hide
     * them.
     */
    private int entryType = 0;
    DeviceSettingEntity deviceSetting;
    private String subtitle;
    /**
     * Last query seen by performFiltering; bind passes it to Utils.highlightText for each text
     * field, so highlighting follows the most recent filter.
     */
    private String filterText = "";

    public TransferPaymentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Fields and the query are both lowercased before comparing, so letters match
                // regardless of case.
                filterText = charSequence.toString();
                String query = filterText.toLowerCase();
                List<TransferPaymentAccountEntity> filtered;

                // An empty query hands back the full list itself rather than a copy, so
                // filteredEntries and allEntries become the same list again.
                if (filterText.isEmpty()) {
                    filtered = allEntries;
                } else {
                    filtered = new ArrayList<>();
                    try {
                        for (TransferPaymentAccountEntity myData : allEntries) {
                            String nameCr = myData.getNameOfAccountCR().toLowerCase();
                            String nameDr = myData.getNameOfAccountDR().toLowerCase();
                            //Filter by date (formated date must be in same format as shown on list view)
                            String day = DateUtil.convertDateToStringForDisplay("dd", myData.getCreatedDate()).toLowerCase();
                            String monthYear = DateUtil.convertDateToStringForDisplay("MMM", myData.getCreatedDate()).toLowerCase();
                            //Filter by Amount
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), myData.getAmount(), false).toLowerCase();
                            // The raw String.valueOf form, e.g. 1500.0 becomes "1500.0", lets a
                            // plain number match even when the currency-formatted text adds a
                            // symbol or separators.
                            String amount2 = String.valueOf(myData.getAmount());
                            String status = myData.getPaymentStatus().toLowerCase();
                            // An entry is kept if any one field contains the query as a substring;
                            // e.g. with an English locale, "mar" keeps every entry dated in March
                            // plus any whose account names contain those letters.
                            if (nameCr.contains(query)
                                    || nameDr.contains(query)
                                    || day.contains(query)
                                    || monthYear.contains(query)
                                    || amount.contains(query)
                                    || amount2.contains(query)
                                    || status.contains(query)) {
                                filtered.add(myData);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filtered;

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android's Filter runs performFiltering off the main thread and publishResults on
                // it, so the list swap and redraw happen where the RecyclerView may be touched.
                filteredEntries = (List<TransferPaymentAccountEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredEntries.size();
    }

    public List<TransferPaymentAccountEntity> getFilteredEntries() {
        return filteredEntries;
    }

    /**
     * Shows the header on the first row and on any row whose month and year differ from the row
     * above in filteredEntries. Only the previous row is compared, so a month gets a single header
     * only when its entries are adjacent; e.g. dates 5 Mar, 2 Mar, 28 Feb show headers on rows 0
     * and 2.
     */
    private void updateMonthHeader(TransferPaymentAccountEntity entry, TransferPaymentViewHolder holder, int position) {
        // Month headers are not shown for these entry types
        if (entryType == 2
                || entryType == 10
                || entryType == 11) {
            holder.monthHeader.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.monthHeader.setVisibility(View.VISIBLE);
            } else {
                if (DateUtil.isSameMonthYear(filteredEntries.get(position - 1).getCreatedDate(), entry.getCreatedDate())) {
                    holder.monthHeader.setVisibility(View.GONE);
                } else {
                    holder.monthHeader.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(TransferPaymentViewHolder holder, int position) {
        TransferPaymentAccountEntity entry = filteredEntries.get(position);
        if (!Utils.isObjNotNull(entry)) {
            return;
        }
        updateMonthHeader(entry, holder, position);
        holder.bind(entry);
    }

    @Override
    public TransferPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493288, parent, false);
        return new TransferPaymentViewHolder(view);
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }


    /**
     * Both lists are set to the same reference, so the full list is what shows until a filter
     * publishes a narrower result.
     */
    public void setEntries(List<TransferPaymentAccountEntity> transferPaymentAccountEntityList, String s, String filterType) {
        this.allEntries = transferPaymentAccountEntityList;
        this.filteredEntries = transferPaymentAccountEntityList;
        this.subtitle = s;
    }

    class TransferPaymentViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout monthHeader;
        TextView monthYearText, dayText, monthAbbrText, accountCrText, accountDrText, amountText, statusText;
        LinearLayout detailLayout;

        private TransferPaymentViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View view) {
            monthHeader = view.findViewById(R.id.month_year_layout);
            dayText = view.findViewById(R.id.day_label);
            monthAbbrText = view.findViewById(R.id.month_abbr_label);
            accountCrText = view.findViewById(R.id.account_left_text);
            accountDrText = view.findViewById(R.id.account_right_text);
            amountText = view.findViewById(2131297924);
            statusText = view.findViewById(R.id.status_text);
            detailLayout = view.findViewById(2131297967);
            monthYearText = view.findViewById(R.id.month_year_label);
        }

        private void bind(TransferPaymentAccountEntity entity) {
            // The header label is filled on every row, but it is only visible where
            // updateMonthHeader made the header visible.
            monthYearText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", entity.getCreatedDate()));
            String day = DateUtil.convertDateToStringForDisplay("dd", entity.getCreatedDate());
            String abbr = DateUtil.convertDateToStringForDisplay("MMM", entity.getCreatedDate());
            dayText.setText(Utils.highlightText(filterText, day));
            monthAbbrText.setText(Utils.highlightText(filterText, abbr));
            accountCrText.setText(Utils.highlightText(filterText, entity.getNameOfAccountCR()));
            accountDrText.setText(Utils.highlightText(filterText, entity.getNameOfAccountDR()));
            amountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
            // Compares the stored status, ignoring case, with one localized string resource. A
            // match gets that label, color and left icon, and every other status falls to the
            // second label, color and icon.
            if (entity.getPaymentStatus().equalsIgnoreCase(context.getString(2131888521))) {
                statusText.setText(Utils.highlightText(filterText, context.getString(2131888521)));
                statusText.setTextColor(ContextCompat.getColor(context, 2131099829));
                statusText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(2131231201), null, null, null);
            } else {
                statusText.setText(Utils.highlightText(filterText, context.getString(2131888857)));
                statusText.setTextColor(ContextCompat.getColor(context, 2131099836));
                statusText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(2131231410), null, null, null);
            }
        }
    }
}
