/*
 * Lists client amount rows in a RecyclerView and narrows them with a text search. setSourceList
 * makes the full list and the shown list the same object. The filter builds a new shown list from
 * the full list and stores the query in filterText, which the view holders read when they bind.
 * When a row is clicked, the listener gets that row's entity and position. The listener is also
 * called after each filter result is published. When deviceSetting is set, amounts are formatted
 * with its currency settings for both searching and display.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class ReceivablePayableListAdapter extends RecyclerView.Adapter<ReceivablePayableListAdapter.PayReceiveViewHolder> implements Filterable {


    private final Context                    context;
    /**
     * This is the full, unfiltered list. The filter always reads from it and never changes it.
     */
    private       List<ClientAmountEntity>   sourceList    = new ArrayList<>();
    /**
     * These are the rows on screen. It is either the same object as sourceList or a new list
     * holding the filter's matches.
     */
    private       List<ClientAmountEntity>   displayList   = new ArrayList<>();
    private       ItemActionListener         actionListener;
    /**
     * The last query. It is written by the filter and read by each holder in bindEntity, so a
     * rebind after filtering picks up the new query.
     */
    private       String                     filterText    = "";
    private       DeviceSettingEntity        deviceSetting;


    public ReceivablePayableListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public PayReceiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_receivable_payable_list, parent, false);
        return new PayReceiveViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PayReceiveViewHolder holder, int position) {
        ClientAmountEntity item = this.displayList.get(position);
        // A null entry is skipped, so a recycled holder keeps the text of its previous row.
        if (Utils.isObjNotNull(item)) {
            holder.bindEntity(item);
        }
    }


    /**
     * The list is stored by reference and nothing is notified here, so the RecyclerView shows the
     * new rows only after a later notify or filter run.
     */
    public void setSourceList(List<ClientAmountEntity> sourceList) {
        this.sourceList = sourceList;
        this.displayList = sourceList;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Android's Filter runs performFiltering on a worker thread, so filterText is
                // written off the main thread.
                filterText = charSequence.toString();
                List<ClientAmountEntity> filterList;
                if (filterText.isEmpty()) {
                    // An empty query returns sourceList itself, so the shown list and the full
                    // list become the same object again.
                    filterList = sourceList;
                } else {
                    filterList = new ArrayList<>();
                    try {
                        for (ClientAmountEntity item : sourceList) {
                            // The name and the contact person are lower-cased before matching, but
                            // the query is used exactly as given.
                            String name = item.getOrgName() == null ? "" : item.getOrgName().toLowerCase();
                            String contactPersonName = "";
                            String billAmountFormattedToStringWithoutSymbol = "";
                            String billAmountFormatted = "";
                            String contactNo = "";

                            // The contact person, number and both amount strings are filled in
                            // only when the contact person, total amount and number are all
                            // present. Otherwise they stay "", and a non-empty query never matches
                            // "", so only the name can match.
                            if (Utils.isStringNotNull(item.getContactPersonName()) && Utils.isObjNotNull(item.getTotalAmount()) && Utils.isStringNotNull(item.getNumber())) {
                                contactPersonName = item.getContactPersonName().toLowerCase().trim();
                                contactNo = item.getNumber();
                                billAmountFormattedToStringWithoutSymbol = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getTotalAmount(), false).toLowerCase() : "";
                                // Example: a total of 1500.0 gives "1500.0", so the query "500"
                                // matches through this field even when the formatted string
                                // differs.
                                billAmountFormatted = String.valueOf(item.getTotalAmount());
                            }

                            if (name.contains(filterText) || contactPersonName.contains(filterText) || contactNo.contains(filterText) ||
                                    billAmountFormattedToStringWithoutSymbol.contains(filterText) || billAmountFormatted.contains(filterText)) {
                                filterList.add(item);
                            }
                        }
                    } catch (Exception exception) {
                        // An exception ends the loop and is logged and sent to Crashlytics. The
                        // matches found up to that point are still published.
                        exception.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android calls publishResults on the main thread, where displayList is replaced
                // and the whole list is redrawn.
                displayList = (List<ClientAmountEntity>) filterResults.values;
                // After the redraw, the listener is called with action id 131313, a null item and
                // position -1. This is separate from click calls, which pass R.id.itemView.
                notifyDataSetChanged();

                /* Tell the listener that filtering has finished */
                actionListener.onItemAction(131313, null, -1);
            }
        };
    }


    @Override
    public int getItemCount() {
        // The count follows the filtered list, so positions in the holders refer to displayList
        // and not sourceList.
        return displayList.size();
    }


    /**
     * Returns the live list reference, which is sourceList itself whenever no query is active.
     */
    public List<ClientAmountEntity> getDisplayedList() {
        return this.displayList;
    }


    public void onPositionChanged(int position) {

    }


    /**
     * This is an inner class, so it reads the adapter's filterText, deviceSetting, displayList and
     * actionListener directly.
     */
    class PayReceiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemContactNo) /*package*/ TextView itemContactNo;
        @BindView(R.id.itemAmountTv) /*package*/ TextView itemAmountTv;
        @BindView(R.id.itemClientNameTv) /*package*/ TextView itemClientNameTv;


        private PayReceiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler looks up the item when the click happens, so it follows any later
            // filtering or rebinding.
            itemView.setOnClickListener(v -> onItemClicked(v));
        }


        private void bindEntity(ClientAmountEntity item) {
            // The name is set outside the try block. A failure in it is not caught here.
            this.itemClientNameTv.setText(Utils.highlightText(filterText, item.getOrgName()));
            try {
                // A null or empty number shows the not_available string instead.
                if (TextUtils.isEmpty(item.getNumber())) {
                    this.itemContactNo.setText(context.getString(R.string.not_available));
                } else {
                    this.itemContactNo.setText(Utils.highlightText(filterText, item.getNumber()));
                }

                // The shown amount is the final closing amount, while the filter searches the
                // total amount.
                if (Utils.isObjNotNull(deviceSetting)) {
                    this.itemAmountTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getFinalClosingAmount(), false)));
                } else {
                    this.itemAmountTv.setText(Utils.highlightText(filterText, String.valueOf(item.getFinalClosingAmount())));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }


        private void onItemClicked(View itemView) {
            // A holder whose row is being removed or not yet laid out reports NO_POSITION, and its
            // click is ignored.
            if (Utils.isObjNotNull(actionListener) && getAdapterPosition() != RecyclerView.NO_POSITION) {
                actionListener.onItemAction(R.id.itemView, displayList.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }


    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * Amount search depends on this. Until it is set, the formatted-amount field stays "" during
     * filtering.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }


    /**
     * actionId tells a row click (R.id.itemView, with item and position) from the filter-finished
     * call (131313, null, -1).
     */
    public interface ItemActionListener {
        void onItemAction(int actionId, ClientAmountEntity item, int position);
    }
}
