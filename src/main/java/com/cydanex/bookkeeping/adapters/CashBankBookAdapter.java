/*
 * Shows transfers between accounts in a RecyclerView, one row per transfer, with a search filter
 * and an optional month heading above the first row of each month. The full list and the displayed
 * list are kept apart. setTransfers points both at the same list, and the filter replaces only the
 * displayed one. Binding, the month heading check and getTransfers all index what is on screen.
 * The filter stores the current query in filterText, and bind reads it to highlight matching text.
 * setDeviceSetting must be called before rows are bound or filtered, because both format amounts
 * with its currency symbol and format.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CashBankBookAdapter extends RecyclerView.Adapter<CashBankBookAdapter.TransferListViewHolder> implements Filterable {

    /**
     * Unfiltered source list. The filter always searches this list, not the displayed one, so
     * changing a query never loses rows.
     */
    private List<TransferPaymentAccountEntity> allTransfers = new ArrayList<>();
    /**
     * Rows currently shown. This is either the same object as allTransfers or a new list built by
     * the filter.
     */
    private List<TransferPaymentAccountEntity> displayedTransfers = new ArrayList<>();
    private String headerText;
    /**
     * Written by performFiltering and read by bind, so rows bound after a search highlight the
     * query text.
     */
    private String filterText = "";
    /**
     * Supplies the currency symbol and format for amounts. Both bind and the filter dereference it
     * without a check.
     */
    DeviceSettingEntity deviceSetting;
    private Context context;
    /**
     * Chooses whether month headings appear (see updateDateDivider). It starts at 0, which shows
     * headings.
     */
    private int displayMode = 0;

    public CashBankBookAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TransferListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.item_cash_bank_book_list, viewGroup, false);
        return new TransferListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferListViewHolder transferListViewHolder, int i) {
        // A null entry is skipped entirely, so the recycled row keeps whatever it showed for its
        // previous item.
        TransferPaymentAccountEntity transferEntity = displayedTransfers.get(i);
        if (com.cydanex.bookkeeping.utilities.Utils.isObjNotNull(transferEntity)) {
            // The divider is decided here rather than in bind, because the decision needs the
            // position to look at the previous row.
            updateDateDivider(transferEntity, transferListViewHolder, i);
            transferListViewHolder.bind(transferEntity);
        }
    }

    // The month divider is hidden in modes 2, 10 and 11; otherwise it is shown at the start of each month.
    private void updateDateDivider(TransferPaymentAccountEntity obj, TransferListViewHolder holder, int i) {
        if (displayMode == 2 || displayMode == 10 || displayMode == 11) {
            holder.dateDividerLayout.setVisibility(View.GONE);
        } else {
            if (i == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                // A heading appears only where the month or year differs from the row above. For
                // rows dated 3 Mar, 28 Mar and 2 Apr, headings appear at positions 0 and 2. If
                // rows are not grouped by month, the same month heading appears more than once.
                TransferPaymentAccountEntity previousObj = displayedTransfers.get(i - 1);
                boolean isCurrentMonthDateEqual = DateUtil.isSameMonthYear(previousObj.getCreatedDate(), obj.getCreatedDate());
                if (isCurrentMonthDateEqual) {
                    holder.dateDividerLayout.setVisibility(View.GONE);
                } else {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setTransfers(List<TransferPaymentAccountEntity> transfers,String headerText, String filterText) {
        // Both fields share one list reference, which drops any earlier filtering. Nothing is
        // notified here, so the caller refreshes the RecyclerView afterwards.
        this.allTransfers = transfers;
        this.displayedTransfers = allTransfers;
        this.headerText = headerText;
    }

    @Override
    public int getItemCount() {
        return displayedTransfers.size();
    }

    /**
     * Returns the displayed, possibly filtered, list, so a RecyclerView position indexes the same
     * row.
     */
    public List<TransferPaymentAccountEntity> getTransfers() {
        return displayedTransfers;
    }

    class TransferListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;

        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;

        @BindView(R.id.itemDateTv)
        TextView itemDateTv;

        @BindView(R.id.itemAccountFromTv)
        TextView itemAccountFromTv;

        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;

        @BindView(R.id.itemAccountToTv)
        TextView itemAccountToTv;

        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;

        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;

        @BindView(R.id.itemAmountReceivedPaidTv)
        TextView itemAmountReceivedPaidTv;

        private TransferListViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields below, so they are non-null from here
            // until unbind.
            ButterKnife.bind(this, view);
        }

        private void bind(TransferPaymentAccountEntity transferPaymentAccountEntity) {
            // The heading text is set on every bind, even when updateDateDivider hides it, so it
            // is correct whenever a recycled row shows it.
            dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", transferPaymentAccountEntity.getCreatedDate()));
            String tranferDate = DateUtil.convertDateToStringForDisplay("dd", transferPaymentAccountEntity.getCreatedDate());
            String tranferMonth = DateUtil.convertDateToStringForDisplay("MMM", transferPaymentAccountEntity.getCreatedDate());
            itemDateTv.setText(Utils.highlightText(filterText, tranferDate));
            itemMonthTv.setText(Utils.highlightText(filterText, tranferMonth));
            // The from column shows the credit account name and the to column shows the debit
            // account name.
            itemAccountFromTv.setText(Utils.highlightText(filterText, transferPaymentAccountEntity.getNameOfAccountCR()));
            itemAccountToTv.setText(Utils.highlightText(filterText, transferPaymentAccountEntity.getNameOfAccountDR()));
            // The filter formats amounts with the same call and settings, so a query typed as it
            // appears on screen matches.
            itemAmountTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), transferPaymentAccountEntity.getAmount(), false)));
            // Only a status equal, ignoring case, to the localized paid string shows as paid, in
            // the loss colour with a down arrow. Any other status shows as received, in the profit
            // colour with an up arrow.
            if (transferPaymentAccountEntity.getPaymentStatus().equalsIgnoreCase(context.getString(R.string.paid))) {
                itemAmountReceivedPaidTv.setText(Utils.highlightText(filterText, context.getString(R.string.paid)));
                itemAmountReceivedPaidTv.setTextColor(ContextCompat.getColor(context, R.color.color_loss));
                itemAmountReceivedPaidTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_down_arrow_red), null, null, null);
            } else {
                itemAmountReceivedPaidTv.setText(Utils.highlightText(filterText, context.getString(R.string.received)));
                itemAmountReceivedPaidTv.setTextColor(ContextCompat.getColor(context, R.color.color_profit));
                itemAmountReceivedPaidTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_up_arrow_green), null, null, null);
            }
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Under the Android Filter contract, performFiltering
        // runs on a worker thread and publishResults runs on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // filterText keeps the typed case for highlighting, while matching uses the
                // lowercased copy in query.
                String charString = constraint.toString();
                filterText = charString;
                List<TransferPaymentAccountEntity> filteredList;

                if (filterText.isEmpty()) {
                    // An empty query returns the full list object itself, not a copy.
                    filteredList = allTransfers;
                } else {

                    filteredList = new ArrayList<>();
                    String query = filterText.toLowerCase();
                    // An exception from any row ends the scan, and the rows matched before it are
                    // still returned.
                    try {

                        for (TransferPaymentAccountEntity row : allTransfers) {

                            String nameOfCR = row.getNameOfAccountCR().toLowerCase();
                            String nameOfDR = row.getNameOfAccountDR().toLowerCase();
                            // Day and short month use the same patterns as bind. A query of 5
                            // matches days 05, 15 and 25, and a query of jan matches rows whose
                            // short month reads Jan.
                            String date = DateUtil.convertDateToStringForDisplay("dd", row.getCreatedDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", row.getCreatedDate()).toLowerCase();
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), row.getAmount(), false).toLowerCase();
                            // The raw amount is searched too, so 500 matches an amount of 500.0
                            // even when the currency format adds a symbol or grouping to the
                            // displayed text.
                            String amountWithOutCurrency = String.valueOf(row.getAmount());
                            String paymntStatus = row.getPaymentStatus().toLowerCase();

                            // A row is kept if the query is a substring of any of these seven
                            // fields.
                            if (!nameOfCR.contains(query) && !nameOfDR.contains(query) &&
                                    !date.contains(query) && !month.contains(query) &&
                                    !amount.contains(query) && !amountWithOutCurrency.contains(query) && !paymntStatus.contains(query)) {
                                continue;
                            }
                            filteredList.add(row);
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
                // Replaces only the displayed list, then redraws all rows so bind picks up the new
                // filterText highlights.
                displayedTransfers = (List<TransferPaymentAccountEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }
    /**
     * Takes effect only for rows bound afterwards, because no refresh is triggered here.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
