/*
 * Shows payments in a RecyclerView, optionally grouped under month-year or organisation headers,
 * with a search filter and a multi-select mode. The full list is originalEntities;
 * displayedEntities is either that same list object or a filtered copy set by the Filter, and
 * binding, header checks and positions all refer to displayedEntities. A plain tap opens a popup
 * menu whose choice goes to the ValueCallback2 through onUpdated, while selection taps, long
 * presses and the group check icon report through onChanged. Selection state lives in several maps
 * created by startSelection or by the holder's enterSelectionMode and set to null by
 * clearSelection, so selection calls need one of those first. setSettings must run before a popup
 * menu opens or an advance amount is bound.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.PaymentViewHolder> implements Filterable {

    private Context context;
    private ValueCallback2 listener;
    /**
     * Compared by identity with displayedEntities in addEntity and removeEntity to tell whether a
     * filter is active.
     */
    private List<PaymentClientEntity> originalEntities = new ArrayList<>();
    private List<PaymentClientEntity> displayedEntities = new ArrayList<>();
    /**
     * Written by performFiltering and read in bind to highlight matches.
     */
    private String searchQuery = "";
    private DeviceSettingEntity settings;
    /**
     * Read only to decide whether the unmap-from-advance menu item is shown.
     */
    private List<String> clientKeys = new ArrayList<>();
    private boolean selectionMode = false;
    /**
     * Selected payments keyed by their payment key.
     */
    private HashMap<String, PaymentClientEntity> selectedEntities;
    /**
     * Group key to number of selected payments in that group.
     */
    private HashMap<String, Integer> selectedCountByGroup;
    /**
     * Group key to number of displayed payments in that group, rebuilt by computeGroupTotals.
     */
    private HashMap<String, Integer> totalCountByGroup;
    /**
     * Payment keys whose check icon shows as checked; toggleSelection puts a group's first key
     * here once the whole group is selected.
     */
    private HashSet<String> selectedPaymentKeys;
    /**
     * Group key to the payment key of that group's first entity in list order.
     */
    private HashMap<String, String> firstKeyByGroup;
    /**
     * 0 groups by month and year, 1 by organisation, 2 shows no headers; getGroupKey treats every
     * value except 1 as month-year.
     */
    private int groupingMode = 0;

    public PaymentListAdapter(Context context, ValueCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(2131493361, parent, false);
        return new PaymentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {

        PaymentClientEntity entity = displayedEntities.get(position);

        if (Utils.isObjNotNull(entity)) {
            updateHeaderVisibility(entity, holder, position);
            holder.bind(entity);
            bindClickListeners(holder, entity);
        }
    }

    /**
     * A header shows when a row's group differs from the row above, so a group forms one block
     * only if the list is ordered by that key; rows March, March, April get headers at positions 0
     * and 2.
     */
    private void updateHeaderVisibility(PaymentClientEntity entity, @NonNull PaymentViewHolder holder, int position) {
        switch (this.groupingMode) {
            // grouped by month and year
            case 0:
                if (position == 0) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    PaymentClientEntity previous = displayedEntities.get(position - 1);
                    // Compares dates by month and year directly rather than through the formatted
                    // group key.
                    if (DateUtil.isSameMonthYear(previous.getDateOfPayment(), entity.getDateOfPayment())) {
                        holder.headerLayout.setVisibility(View.GONE);
                    } else {
                        holder.headerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // grouped by organisation name
            case 1:

                if (position == 0) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    PaymentClientEntity previous = displayedEntities.get(position - 1);
                    if (TextUtils.equals(previous.getOrgName(), entity.getOrgName())) {
                        holder.headerLayout.setVisibility(View.GONE);
                    } else {
                        holder.headerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // no grouping
            case 2:
                holder.headerLayout.setVisibility(View.GONE);
                break;
        }
    }


    private void bindClickListeners(PaymentViewHolder holder, PaymentClientEntity entity) {


        // Listeners are rebound on every bind so the lambdas capture the entity now in this
        // holder; the position is read from the holder at click time.
        holder.itemLayout.setOnClickListener(v -> onItemClick(holder, entity, v));
        holder.itemLayout.setOnLongClickListener(v -> onItemLongClick(holder, entity, v));
        holder.checkIcon.setOnClickListener(v -> toggleGroupSelection(entity, holder, v));

    }


    private void onItemClick(PaymentViewHolder holder, PaymentClientEntity entity, View v) {

        if (Utils.isObjNotNull(listener)) {
            if (selectionMode) {
                // NO_POSITION is returned while the row is being removed or before layout, so such
                // taps are dropped.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onChanged(v.getId(), holder.getAdapterPosition(), entity);
                }
            } else {
                Utils.shouldClickButton(v);
                openPopUpMenu(v, holder.getAdapterPosition());
            }
        }
    }


    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(final View itemView, final int position) {
        try {
            Context wrapper = new ContextThemeWrapper(context, 2131952773);

            PopupMenu menu = new PopupMenu(wrapper, itemView);
            menu.getMenuInflater().inflate(2131623965, menu.getMenu());

            // The unmap item is shown only when invoice payment tracking is 1, the payment has an
            // advance amount above zero and its client key is in clientKeys; every other case
            // hides it.
            if (settings.getInvoicePaymentTracking() == 1) {
                if (displayedEntities.get(position).isAdvanceAvailableAmount() > 0) {
                    if (containsClientKey(displayedEntities.get(position)))
                        menu.getMenu().findItem(R.id.unMap_payment_from_advance).setVisible(true);
                    else
                        menu.getMenu().findItem(R.id.unMap_payment_from_advance).setVisible(false);
                } else
                    menu.getMenu().findItem(R.id.unMap_payment_from_advance).setVisible(false);
            } else
                menu.getMenu().findItem(R.id.unMap_payment_from_advance).setVisible(false);

            menu.getMenu().findItem(R.id.mail_payment_item_details).setVisible(false);

            // MenuPopupHelper and MenuBuilder are appcompat-internal classes, hence the
            // RestrictedApi suppression; the helper is used to force icons and align the popup to
            // the end.
            MenuPopupHelper menuPopupHelper = new MenuPopupHelper(wrapper, (MenuBuilder) menu.getMenu(), itemView);
            menuPopupHelper.setForceShowIcon(true);
            menuPopupHelper.setGravity(Gravity.END);
            menu.setOnMenuItemClickListener(item -> onPopupMenuItemClick(position, item));
            menuPopupHelper.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position was captured when the menu opened; returning true marks the click handled.
     */
    private boolean onPopupMenuItemClick(int position, MenuItem item) {
        listener.onUpdated(item.getItemId(), position, displayedEntities.get(position));
        return true;
    }


    /**
     * Linear scan with equals on the entity's key, so a null client key throws and openPopUpMenu's
     * catch ends the menu.
     */
    private boolean containsClientKey(PaymentClientEntity paymentClientEntity) {
        for (int i = 0; i < clientKeys.size(); i++) {
            if (paymentClientEntity.getUniqueKeyClient().equals(clientKeys.get(i)))
                return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return displayedEntities.size();
    }


    /**
     * Returning true consumes the long press so the plain click does not also fire; selectionMode
     * is set even when there is no listener.
     */
    private boolean onItemLongClick(PaymentViewHolder holder, PaymentClientEntity entity, View v) {
        selectionMode = true;
        if (listener != null) {
            holder.enterSelectionMode();
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onChanged(v.getId(), holder.getAdapterPosition(), entity);
            }
            return true;
        }
        return false;
    }


    /**
     * Toggles a whole group: if the tapped payment is checked, every displayed payment with the
     * same group key (compared ignoring case) is deselected and the group count becomes 0;
     * otherwise all of them are selected, so three April payments give a count of 3. In
     * organisation mode a null organisation name as the key throws.
     */
    private void toggleGroupSelection(PaymentClientEntity entity, PaymentViewHolder holder, View v) {
        String groupKey = getGroupKey(entity);
        int selectedCount = 0;
        if (selectedPaymentKeys.contains(entity.getUniqueKeyPayment())) {
            selectedPaymentKeys.remove(entity.getUniqueKeyPayment());
            for (PaymentClientEntity e : displayedEntities) {
                if (groupKey.equalsIgnoreCase(getGroupKey(e))) {
                    selectedEntities.remove(e.getUniqueKeyPayment());
                }
            }
            selectedCountByGroup.put(groupKey, 0);
        } else {
            selectedPaymentKeys.add(entity.getUniqueKeyPayment());
            for (PaymentClientEntity e : displayedEntities) {
                if (groupKey.equalsIgnoreCase(getGroupKey(e))) {
                    selectedCount++;
                    selectedEntities.put(e.getUniqueKeyPayment(), e);
                }
            }
            selectedCountByGroup.put(groupKey, selectedCount);
        }
        listener.onChanged(v.getId(), holder.getAdapterPosition(), entity);
        // A full refresh is needed because every row of the group may change.
        notifyDataSetChanged();
    }

    /**
     * firstKeyByGroup is updated only while it exists (clearSelection nulls it). Any exception is
     * sent to Crashlytics and the entity is not added. The inserted index is counted in
     * originalEntities, so only an unfiltered list is told of it.
     */
    public void addEntity(PaymentClientEntity entity) {
        try {
            String groupKey = getGroupKey(entity);
            if (firstKeyByGroup != null && !firstKeyByGroup.containsKey(groupKey))
                firstKeyByGroup.put(groupKey, entity.getUniqueKeyPayment());
            originalEntities.add(entity);
            // While a filter is active the new row appears only after the filter runs again.
            if (displayedEntities == originalEntities)
                notifyItemInserted(originalEntities.size() - 1);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each entity goes through addEntity.
     */
    public void addEntities(@NonNull List<PaymentClientEntity> entities) {
        int size = entities.size();
        for (int i = 0; i < size; i++) {
            addEntity(entities.get(i));
        }
    }

    /**
     * After this, getSelectedCount, isAllSelected, toggleSelection and recalculateSelection need
     * startSelection or a new long press before use; bind checks for the nulls.
     */
    public void clearSelection() {
        selectionMode = false;
        this.selectedEntities = null;
        this.selectedCountByGroup = null;
        this.selectedPaymentKeys = null;
        this.totalCountByGroup = null;
        this.firstKeyByGroup = null;
        notifyDataSetChanged();
    }

    /**
     * Returns the live displayed list, the filtered one when a filter is active.
     */
    public List<PaymentClientEntity> getEntities() {
        return displayedEntities;
    }

    public int getSelectedCount() {
        return this.selectedEntities.size();
    }

    public HashMap<String, PaymentClientEntity> getSelectedEntities() {
        return this.selectedEntities;
    }

    public boolean isAllSelected() {
        // Compares sizes only.
        return selectedEntities.size() == displayedEntities.size();
    }


    /**
     * Only the first payment with the key is removed. Unfiltered, its index is also the display
     * position; filtered, it is found in displayedEntities by indexOf and removed there too, and a
     * payment not shown notifies nothing. Rows from that position are rebound because their header
     * depends on the row above.
     */
    public void removeEntity(String paymentKey) {
        int size = originalEntities.size();
        for (int i = 0; i < size; i++) {
            if (paymentKey.equals(originalEntities.get(i).getUniqueKeyPayment())) {
                PaymentClientEntity removed = originalEntities.remove(i);
                int shown = displayedEntities == originalEntities ? i : displayedEntities.indexOf(removed);
                if (shown >= 0) {
                    if (displayedEntities != originalEntities) displayedEntities.remove(shown);
                    notifyItemRemoved(shown);
                    notifyItemRangeChanged(shown, displayedEntities.size());
                }
                break;
            }
        }
    }

    /**
     * Keys not present are ignored by removeEntity.
     */
    public void removeEntities(HashSet<String> paymentKeys) {
        for (String key : paymentKeys) {
            removeEntity(key);
        }
    }

    /**
     * Creates empty selection maps but leaves totalCountByGroup and firstKeyByGroup as they are.
     */
    public void startSelection() {
        selectedEntities = new HashMap<>();
        selectedCountByGroup = new HashMap<>();
        selectedPaymentKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Selects every displayed payment, checks the first payment of each group and rebuilds the
     * group counts; displayed March, March, April give counts March 2 and April 1.
     * selectedEntities is not cleared first, so earlier selections stay.
     */
    public void recalculateSelection() {
        selectedCountByGroup.clear();
        if (displayedEntities != null) {
            for (PaymentClientEntity e : displayedEntities) {
                selectedEntities.put(e.getUniqueKeyPayment(), e);
                // containsValue scans every stored first key for each entity.
                if (firstKeyByGroup.containsValue(e.getUniqueKeyPayment()))
                    selectedPaymentKeys.add(e.getUniqueKeyPayment());
                String groupKey = getGroupKey(e);
                if (selectedCountByGroup.containsKey(groupKey)) {
                    Integer oldValue = selectedCountByGroup.get(groupKey);
                    if (oldValue != null) selectedCountByGroup.put(groupKey, oldValue + 1);
                } else selectedCountByGroup.put(groupKey, 1);
            }
            notifyDataSetChanged();
        }
    }

    public void setSettings(DeviceSettingEntity settings) {
        this.settings = settings;
    }

    public void setClientKeys(List<String> clientKeys) {
        this.clientKeys = clientKeys;
    }

    /**
     * No refresh here; rows rebind with the new mode only after a notify, and selection maps keep
     * keys built under the old mode until computeGroupTotals runs again.
     */
    public void setGroupingMode(int groupingMode) {
        this.groupingMode = groupingMode;
    }

    /**
     * The caller's list object itself becomes both lists, so later adds and removes change it; no
     * notify is sent here.
     */
    public void setEntities(List<PaymentClientEntity> originalEntities) {
        this.originalEntities = originalEntities;
        this.displayedEntities = originalEntities;
        this.firstKeyByGroup = new HashMap<>();
        for (PaymentClientEntity e : displayedEntities) {
            String groupKey = getGroupKey(e);
            if (!firstKeyByGroup.containsKey(groupKey))
                firstKeyByGroup.put(groupKey, e.getUniqueKeyPayment());
        }
    }

    /**
     * Flips one payment and adjusts its group's count, decrementing only when the group already
     * has a count. Then the group is compared with its total: total 3 and selected going from 2 to
     * 3 adds the group's first key to the checked set, and deselecting one (2 of 3) removes it.
     */
    public void toggleSelection(PaymentClientEntity entity) {
        String paymentKey = entity.getUniqueKeyPayment();
        String groupKey = getGroupKey(entity);
        if (selectedEntities.containsKey(paymentKey)) {
            selectedEntities.remove(paymentKey);
            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer oldValue = selectedCountByGroup.get(groupKey);
                if (oldValue != null) selectedCountByGroup.put(groupKey, oldValue - 1);
            }
        } else {
            selectedEntities.put(paymentKey, entity);
            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer oldValue = selectedCountByGroup.get(groupKey);
                if (oldValue != null) selectedCountByGroup.put(groupKey, oldValue + 1);
            } else selectedCountByGroup.put(groupKey, 1);
        }
        Integer total = totalCountByGroup.get(groupKey);
        Integer selected = selectedCountByGroup.get(groupKey);
        // Integer equals compares values; a group with no total leaves its check icon unchecked.
        if (total != null && total.equals(selected)) {
            if (Utils.isStringNotNull(firstKeyByGroup.get(groupKey)))
                selectedPaymentKeys.add(firstKeyByGroup.get(groupKey));
        } else {
            selectedPaymentKeys.remove(firstKeyByGroup.get(groupKey));
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                searchQuery = charSequence.toString();
                String query = searchQuery.toLowerCase();
                List<PaymentClientEntity> filteredEntities;
                // An empty query returns originalEntities itself, so identity checks treat the
                // list as unfiltered again.
                if (searchQuery.isEmpty()) {
                    filteredEntities = originalEntities;
                } else {
                    filteredEntities = new ArrayList<>();
                    // If an exception stops the loop, the entities matched before it are still
                    // returned.
                    try {
                        for (PaymentClientEntity entity : originalEntities) {
                            // The field texts and the query are lowercased before comparing.
                            // The raw amount is Java's double text, for example 1500.0 gives
                            // "1500.0".
                            String dayText = DateUtil.convertDateToStringForDisplay("dd", entity.getDateOfPayment()).toLowerCase();
                            String monthText = DateUtil.convertDateToStringForDisplay("MMM", entity.getDateOfPayment()).toLowerCase();
                            String paidToText = entity.getOrgName() == null ? "" : entity.getOrgName().toLowerCase();
                            String byText = entity.getNameOfAccount() == null ? "" : entity.getNameOfAccount().toLowerCase();
                            String amount = settings == null ? "" : Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getAmount(), false).toLowerCase();
                            String rawAmount = String.valueOf(entity.getAmount());
                            String paymentNo = entity.getPaymentNo() == null ? "" : entity.getPaymentNo().toLowerCase();
                            // A row matches when any field contains the query, so "15" matches day
                            // 15 or a raw amount of 1500.0.
                            if (dayText.contains(query)
                                    || monthText.contains(query)
                                    || paidToText.contains(query)
                                    || byText.contains(query)
                                    || amount.contains(query)
                                    || rawAmount.contains(query)
                                    || paymentNo.contains(query))
                                filteredEntities.add(entity);
                        }
                    } catch (Exception e) {
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredEntities;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // In selection mode group totals are rebuilt from the visible rows so the
                // full-group check in toggleSelection counts only filtered payments.
                displayedEntities = (List<PaymentClientEntity>) results.values;
                if (selectionMode)
                    computeGroupTotals();
                notifyDataSetChanged();
                // Reports the filter change with position -1 and no entity.
                listener.onChanged(141414, -1, null);
            }
        };
    }

    private String getGroupKey(PaymentClientEntity entity) {
        // Organisation name in mode 1, otherwise the "MMMM yyyy" date, so mode 2 still counts
        // selection by month.
        return groupingMode == 1 ? entity.getOrgName() : DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getDateOfPayment());
    }

    /**
     * Rebuilds both maps from the displayed order: a March, b March, c April give totals March 2,
     * April 1 and first keys March a, April c. A null list leaves the maps untouched.
     */
    private void computeGroupTotals() {
        if (displayedEntities != null) {
            totalCountByGroup = new HashMap<>();
            firstKeyByGroup = new HashMap<>();
            for (PaymentClientEntity e : displayedEntities) {
                String groupKey = getGroupKey(e);
                if (totalCountByGroup.containsKey(groupKey)) {
                    Integer oldValue = totalCountByGroup.get(groupKey);
                    if (oldValue != null) totalCountByGroup.put(groupKey, oldValue + 1);
                } else totalCountByGroup.put(groupKey, 1);

                if (!firstKeyByGroup.containsKey(groupKey))
                    firstKeyByGroup.put(groupKey, e.getUniqueKeyPayment());
            }
        }
    }


    /**
     * Inner class so it reads and changes the adapter's selection fields directly.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder {

        TextView dayText;
        TextView monthText;
        TextView payeeText;
        TextView accountNameText;
        TextView amountText;
        RelativeLayout headerLayout;
        TextView headerText;
        LinearLayout itemLayout;
        TextView paymentNoText;
        TextView advanceText;
        ImageView statusIcon;
        ImageView checkIcon;

        private PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void bind(PaymentClientEntity entity) {
            // header text
            if (groupingMode == 1)
                headerText.setText(entity.getOrgName());
            else
                headerText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", entity.getDateOfPayment()));

            // texts for paymentDate
            String dayOfPayment = DateUtil.convertDateToStringForDisplay("dd", entity.getDateOfPayment());
            String monthOfPayment = DateUtil.convertDateToStringForDisplay("MMM", entity.getDateOfPayment());
            dayText.setText(Utils.highlightText(searchQuery, dayOfPayment));
            monthText.setText(Utils.highlightText(searchQuery, monthOfPayment));

            // texts for account name
            accountNameText.setText(Utils.highlightText(searchQuery, entity.getNameOfAccount()));

            // text for paidTo
            if (TextUtils.isEmpty(entity.getOrgName()))
                if (TextUtils.isEmpty(entity.getPaymentRelatedTo()))
                    payeeText.setText(Utils.highlightText(searchQuery, Utils.getAccountName(context, context.getString(2131887241))));
                else
                    payeeText.setText(Utils.highlightText(searchQuery, Utils.getAccountName(context, entity.getPaymentRelatedTo())));
            else
                payeeText.setText(Utils.highlightText(searchQuery, Utils.getAccountName(context, entity.getOrgName())));

            // amount text
            String amount = Utils.isObjNotNull(settings) ? Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getAmount(), false) : "";
            amountText.setText(Utils.highlightText(searchQuery, amount));

            paymentNoText.setText(Utils.highlightText(searchQuery, entity.getPaymentNo()));

            // advance text
            if (Utils.getAmountWithDefaultFormat(entity.isAdvanceAvailableAmount()) > 0) {
                String advance = context.getString(2131886247) + ": " + Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.isAdvanceAvailableAmount(), false);
                advanceText.setVisibility(View.VISIBLE);
                advanceText.setText(advance);
                if (entity.getUniqueKeyClient().equals(""))
                    advanceText.setVisibility(View.GONE);
                else
                    advanceText.setVisibility(View.VISIBLE);
            } else {
                advanceText.setText(context.getString(2131886247));
                advanceText.setVisibility(View.GONE);
            }

            if (selectionMode) {
                checkIcon.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
            } else {
                // Outside selection mode both icons are hidden and the default background
                // restored, as a recycled view may carry a selected one.
                checkIcon.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                itemLayout.setBackground(ContextCompat.getDrawable(context, 2131230962));
            }

            // Selected rows get the highlighted background and status icon; the check icon follows
            // selectedPaymentKeys, which marks a group's first row.
            if (selectedEntities != null) {
                if (selectedEntities.containsKey(entity.getUniqueKeyPayment())) {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, 2131230966));
                    statusIcon.setImageDrawable(context.getResources().getDrawable(2131231318));
                } else {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, 2131230962));
                    statusIcon.setImageDrawable(context.getResources().getDrawable(2131231408));
                }
            }
            if (selectedPaymentKeys != null) {
                if (selectedPaymentKeys.contains(entity.getUniqueKeyPayment()))
                    checkIcon.setImageDrawable(context.getResources().getDrawable(2131231318));
                else
                    checkIcon.setImageDrawable(context.getResources().getDrawable(2131231408));
            }
        }


        /**
         * Every id must exist in the row layout, otherwise the field stays null and bind throws.
         */
        private void findViews(@NonNull View itemView) {
            dayText = itemView.findViewById(R.id.dayOfPayment);
            monthText = itemView.findViewById(R.id.monthOfPayment);
            payeeText = itemView.findViewById(R.id.paidTo);
            accountNameText = itemView.findViewById(R.id.accountName);
            amountText = itemView.findViewById(R.id.amount);
            headerLayout = itemView.findViewById(R.id.header);
            headerText = itemView.findViewById(R.id.headerText);
            itemLayout = itemView.findViewById(R.id.itemPayments);
            paymentNoText = itemView.findViewById(R.id.paymentNo);
            advanceText = itemView.findViewById(R.id.advanceText);
            statusIcon = itemView.findViewById(R.id.status);
            checkIcon = itemView.findViewById(R.id.check);
        }

        /**
         * Starts with empty maps; computeGroupTotals then replaces totals and first keys from the
         * displayed rows. No notify is sent here.
         */
        private void enterSelectionMode() {
            selectionMode = true;
            selectedEntities = new HashMap<>();
            selectedPaymentKeys = new HashSet<>();
            selectedCountByGroup = new HashMap<>();
            totalCountByGroup = new HashMap<>();
            firstKeyByGroup = new HashMap<>();
            computeGroupTotals();
        }


    }


}
