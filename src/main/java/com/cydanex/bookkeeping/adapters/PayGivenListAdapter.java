/*
 * Shows a list of payments in a RecyclerView, with group divider rows, a text filter, a per-row
 * popup menu and a multi-select mode. paymentList holds every loaded payment and displayedList
 * holds what is shown. They are the same list object until a non-empty filter swaps in a new list,
 * which is why add and remove check identity before sending per-row notifications. groupMode
 * decides both which rows get a divider and the group keys used by select-all. A long press starts
 * selection mode and indexes group totals and each group's first payment key; selection changes
 * then keep per-group selected counts in step and mark a fully selected group by that first key.
 * Taps, menu choices and finished filters are reported through the ContextMenuClickCallBack
 * listener.
 */
package com.cydanex.bookkeeping.adapters;

import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringWithCurrency;
import static com.cydanex.bookkeeping.utilities.Utils.getAccountName;
import static com.cydanex.bookkeeping.utilities.Utils.getAmountWithDefaultFormat;
import static com.cydanex.bookkeeping.utilities.Utils.highlightText;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isStringNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.shouldClickButton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

public class PayGivenListAdapter extends RecyclerView.Adapter<PayGivenListAdapter.PayGivenViewHolder> implements Filterable {
    private Context context;
    /**
     * Every loaded payment. Filtering reads from this list, and add and remove change it.
     */
    private List<PaymentClientEntity> paymentList = new ArrayList<>();
    /**
     * Rows being shown. This is either the same object as paymentList (after setPaymentList or an
     * empty filter) or a separate filtered list.
     */
    private List<PaymentClientEntity> displayedList = new ArrayList<>();
    private ContextMenuClickCallBack listener;
    /**
     * Last filter query. Rows use it to highlight matches when they bind.
     */
    private String filterText = "";
    private DeviceSettingEntity deviceSetting;
    /**
     * Client keys that isClientLinked searches to decide whether the link-advances menu item is
     * shown.
     */
    private List<String> linkedClientKeys = new ArrayList<>();

    private boolean selectionMode = false;
    // 0 groups the list by month, 1 by organisation, 2 shows no group dividers
    private int groupMode = 0;
    /**
     * Selected payments keyed by payment key. The field is null until enableSelectionMode or
     * resetSelectionState runs and again after exitSelectionMode, so the getters below that read
     * it need selection mode first.
     */
    private HashMap<String, PaymentClientEntity> selectedEntities;
    /**
     * Payment keys that mark a group as fully selected. A row's select-all icon shows ticked when
     * that row's own key is in this set.
     */
    private HashSet<String> selectedMonthKeys;
    /**
     * Count of selected rows per group key.
     */
    private HashMap<String, Integer> selectedCountByGroup;
    /**
     * Count of rows per group key in displayedList, built by buildGroupIndex.
     */
    private HashMap<String, Integer> totalCountByGroup;
    /**
     * Payment key of the first row met in each group. toggleSelection uses it as that group's
     * entry in selectedMonthKeys.
     */
    private HashMap<String, String> firstKeyByGroup;

    public PayGivenListAdapter(Context context, ContextMenuClickCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Linear scan that returns true at the first entry equal to the entity's client key. The
     * entity's client key must not be null.
     */
    private boolean isClientLinked(PaymentClientEntity entity) {
        boolean isLinked = false;
        for (int index = 0; index < linkedClientKeys.size(); index++) {
            if (entity.getUniqueKeyClient().equals(linkedClientKeys.get(index))) {
                isLinked = true;
                break;
            }
        }
        return isLinked;
    }

    /**
     * Rebuilds totals and first keys from displayedList in shown order, replacing both maps and
     * dropping any first key that addPayment recorded. For example, two rows in one month followed
     * by one in the next give totals of 2 and 1, and the first month's first key is the first
     * row's payment key.
     */
    private void buildGroupIndex() {
        if (this.displayedList == null) return;
        this.totalCountByGroup = new HashMap<>();
        this.firstKeyByGroup = new HashMap<>();
        for (PaymentClientEntity entity : this.displayedList) {
            String groupKey = groupKeyOf(entity);
            if (this.totalCountByGroup.containsKey(groupKey)) {
                Integer count = this.totalCountByGroup.get(groupKey);
                if (count != null) this.totalCountByGroup.put(groupKey, count + 1);
            } else {
                this.totalCountByGroup.put(groupKey, 1);
            }
            if (!this.firstKeyByGroup.containsKey(groupKey)) {
                this.firstKeyByGroup.put(groupKey, entity.getUniqueKeyPayment());
            }
        }
    }

    /**
     * Mode 1 groups by organisation name. Every other mode value, including 2, groups by the month
     * and year of the payment date.
     */
    private String groupKeyOf(PaymentClientEntity entity) {
        if (this.groupMode == 1) {
            return entity.getOrgName();
        }
        return DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getDateOfPayment());
    }

    /**
     * Shows the divider only on a row whose group differs from the row just before it in
     * displayedList. This assumes rows of one group are adjacent; otherwise the same group gets
     * several dividers. A groupMode other than 0, 1 or 2 leaves the recycled view's divider as it
     * was.
     */
    private void updateDateDivider(PaymentClientEntity entity, PayGivenViewHolder holder, int position) {
        switch (this.groupMode) {
            case 1:
                if (position == 0) {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    PaymentClientEntity previousEntity = this.displayedList.get(position - 1);
                    // TextUtils.equals treats two null names as equal, so consecutive rows without
                    // an organisation share one divider.
                    if (TextUtils.equals(previousEntity.getOrgName(), entity.getOrgName())) {
                        holder.dateDividerLayout.setVisibility(View.GONE);
                    } else {
                        holder.dateDividerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                // Mode 2 hides every divider.
                holder.dateDividerLayout.setVisibility(View.GONE);
                break;
            case 0:
                if (position == 0) {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    PaymentClientEntity previousEntity = this.displayedList.get(position - 1);
                    // Only the month and year are compared, so different days in the same month
                    // share one divider.
                    if (DateUtil.isSameMonthYear(previousEntity.getDateOfPayment(), entity.getDateOfPayment())) {
                        holder.dateDividerLayout.setVisibility(View.GONE);
                    } else {
                        holder.dateDividerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, final int position) {
        try {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.popup);
            final PopupMenu popup = new PopupMenu(wrapper, view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_payment, popup.getMenu());

            // Link advances is shown only when invoice tracking is set to 1, the payment's advance
            // amount is above zero, and its client key is in linkedClientKeys.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (displayedList.get(position).isAdvanceAvailableAmount() > 0) {
                    if (isClientLinked(displayedList.get(position))) {
                        popup.getMenu().findItem(R.id.linkAdvances).setVisible(true);
                    } else {
                        popup.getMenu().findItem(R.id.linkAdvances).setVisible(false);
                    }
                } else {
                    popup.getMenu().findItem(R.id.linkAdvances).setVisible(false);
                }
            } else {
                popup.getMenu().findItem(R.id.linkAdvances).setVisible(false);
            }

            // The receipt item is always hidden in this list.
            popup.getMenu().findItem(R.id.receipt).setVisible(false);

            // The helper displays the popup's own menu instead of popup.show(), so the listener
            // set on popup below still receives the chosen item.
            MenuPopupHelper popupHelper = new MenuPopupHelper(wrapper, (MenuBuilder) popup.getMenu(), view);
            popupHelper.setForceShowIcon(true);
            popupHelper.setGravity(Gravity.END);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // position is captured when the menu opens. If the list changes before the
                    // tap, whatever row then sits at that index is reported.
                    return handlePopUpItem(PayGivenListAdapter.this, position, item);
                }
            });

            popupHelper.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It updates firstKeyByGroup only when that map exists. Any exception is sent to Crashlytics,
     * and the payment is then not appended.
     */
    public void addPayment(PaymentClientEntity payment) {
        try {
            // Only firstKeyByGroup is touched here. totalCountByGroup keeps its old counts until
            // buildGroupIndex runs again, for example when a filter is published in selection
            // mode.
            String groupKey = groupKeyOf(payment);
            if (this.firstKeyByGroup != null && !this.firstKeyByGroup.containsKey(groupKey)) {
                this.firstKeyByGroup.put(groupKey, payment.getUniqueKeyPayment());
            }
            this.paymentList.add(payment);
            // The index is a position in paymentList. It matches the row only while
            // displayedList is the same list; a filtered list does not show the new payment.
            if (this.displayedList == this.paymentList) {
                notifyItemInserted(this.paymentList.size() - 1);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Adds payments one at a time, so each gets its own insert notification. addPayment catches
     * its own exceptions, so a failure on one payment does not stop the rest.
     */
    public void addPayments(List<PaymentClientEntity> payments) {
        int size = payments.size();
        for (int index = 0; index < size; index++) {
            addPayment(payments.get(index));
        }
    }

    /**
     * Drops every selection and group map and redraws all rows. bindEntity and addPayment check
     * these maps for null. The other selection methods need a long press (enableSelectionMode)
     * before they are used again.
     */
    public void exitSelectionMode() {
        this.selectionMode = false;
        this.selectedEntities = null;
        this.selectedCountByGroup = null;
        this.selectedMonthKeys = null;
        this.totalCountByGroup = null;
        this.firstKeyByGroup = null;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PayGivenViewHolder holder, int position) {
        // A null entry leaves the recycled row showing its previous content.
        PaymentClientEntity current = this.displayedList.get(position);
        if (isObjNotNull(current)) {
            updateDateDivider(current, holder, position);
            holder.bindEntity(current);
        }
    }

    @Override
    public PayGivenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and the view is not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_receive_given, parent, false);
        return new PayGivenViewHolder(view);
    }

    /**
     * Removes the first payment whose key matches, then stops. The key must not be null. When
     * nothing is filtered, the index in paymentList is also the row position, so a targeted remove
     * is sent. With a filter on, the same entity is removed from displayedList with equals and
     * every row is redrawn.
     */
    public void removePayment(String uniqueKeyPayment) {
        int size = this.paymentList.size();
        for (int index = 0; index < size; index++) {
            if (uniqueKeyPayment.equals(this.paymentList.get(index).getUniqueKeyPayment())) {
                PaymentClientEntity removed = this.paymentList.remove(index);
                if (this.displayedList == this.paymentList) {
                    notifyItemRemoved(index);
                    // Rebinds the rows from index onward, so their dividers, which depend on the
                    // row above, are recomputed.
                    notifyItemRangeChanged(index, this.paymentList.size());
                } else {
                    this.displayedList.remove(removed);
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Runs the single-key removal once per key, in the set's iteration order. Keys with no match
     * are skipped. Selection maps are not updated here.
     */
    public void removePayments(HashSet<String> uniqueKeys) {
        Iterator<String> iterator = uniqueKeys.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // size is read again for each key because every removal shrinks paymentList.
            int size = this.paymentList.size();
            for (int index = 0; index < size; index++) {
                if (next.equals(this.paymentList.get(index).getUniqueKeyPayment())) {
                    PaymentClientEntity removed = this.paymentList.remove(index);
                    if (this.displayedList == this.paymentList) {
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, this.paymentList.size());
                    } else {
                        this.displayedList.remove(removed);
                        notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Clears selections with new empty maps but stays in selection mode. Group totals and first
     * keys are kept.
     */
    public void resetSelectionState() {
        this.selectedEntities = new HashMap<>();
        this.selectedCountByGroup = new HashMap<>();
        this.selectedMonthKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Selects every displayed row. Each row goes into selectedEntities, each group's first row key
     * into selectedMonthKeys, and the selected counts are recounted from zero. Earlier entries in
     * selectedEntities and selectedMonthKeys are kept. The selection maps and firstKeyByGroup must
     * already exist, as they do after enableSelectionMode.
     */
    public void rebuildSelectionCounts() {
        this.selectedCountByGroup.clear();
        if (this.displayedList != null) {
            for (PaymentClientEntity entity : this.displayedList) {
                this.selectedEntities.put(entity.getUniqueKeyPayment(), entity);
                // containsValue scans every first key, so this check costs time linear in the
                // number of groups for each row.
                if (firstKeyByGroup.containsValue(entity.getUniqueKeyPayment())) {
                    selectedMonthKeys.add(entity.getUniqueKeyPayment());
                }
                String groupKey = groupKeyOf(entity);
                if (this.selectedCountByGroup.containsKey(groupKey)) {
                    Integer count = this.selectedCountByGroup.get(groupKey);
                    if (count != null) this.selectedCountByGroup.put(groupKey, count + 1);
                } else {
                    this.selectedCountByGroup.put(groupKey, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the caller's list itself as both the full and the shown list, so later add and remove
     * calls change that list too. It then records each group's first payment key. It sends no
     * change notification and does not rebuild totalCountByGroup.
     */
    public void setPaymentList(List<PaymentClientEntity> paymentList) {
        this.paymentList = paymentList;
        this.displayedList = paymentList;
        this.firstKeyByGroup = new HashMap<>();
        for (PaymentClientEntity entity : this.displayedList) {
            String groupKey = groupKeyOf(entity);
            if (!this.firstKeyByGroup.containsKey(groupKey)) {
                this.firstKeyByGroup.put(groupKey, entity.getUniqueKeyPayment());
            }
        }
    }

    /**
     * Moves one payment in or out of the selection and adjusts its group's selected count. The
     * group is then marked fully selected when that count equals the group total, and unmarked
     * otherwise. Example: a group of 3 with 2 selected; selecting the third gives 3 equals 3, so
     * the group's first key is added to selectedMonthKeys. Deselecting any one then drops the
     * count to 2 and removes the key. The selection maps must exist.
     */
    public void toggleSelection(PaymentClientEntity entity) {
        String uniqueKey = entity.getUniqueKeyPayment();
        String groupKey = groupKeyOf(entity);

        if (this.selectedEntities.containsKey(uniqueKey)) {
            this.selectedEntities.remove(uniqueKey);
            if (this.selectedCountByGroup.containsKey(groupKey)) {
                Integer count = this.selectedCountByGroup.get(groupKey);
                if (count != null) this.selectedCountByGroup.put(groupKey, count - 1);
            }
        } else {
            this.selectedEntities.put(uniqueKey, entity);
            if (this.selectedCountByGroup.containsKey(groupKey)) {
                Integer count = this.selectedCountByGroup.get(groupKey);
                if (count != null) this.selectedCountByGroup.put(groupKey, count + 1);
            } else {
                this.selectedCountByGroup.put(groupKey, 1);
            }
        }

        // Integer.equals compares values. A group absent from totalCountByGroup, such as one that
        // first appeared after the index was built, is never marked.
        Integer totalMonth = this.totalCountByGroup.get(groupKey);
        Integer selectedMonth = this.selectedCountByGroup.get(groupKey);
        if (totalMonth != null && totalMonth.equals(selectedMonth)) {
            if (isStringNotNull(this.firstKeyByGroup.get(groupKey)))
                this.selectedMonthKeys.add(this.firstKeyByGroup.get(groupKey));
        } else {
            this.selectedMonthKeys.remove(this.firstKeyByGroup.get(groupKey));
        }

        notifyDataSetChanged();

    }

    /**
     * Static entry point used by the popup's click listener; it forwards to the adapter's private
     * handler.
     */
    public static boolean handlePopUpItem(PayGivenListAdapter adapter, int position, MenuItem menuItem) {
        return adapter.handleMenuItem(position, menuItem);
    }

    private boolean handleMenuItem(int position, MenuItem menuItem) {
        // Passes the menu item id, the position and the payment now at that position in
        // displayedList, and always consumes the click.
        listener.onItemClick(menuItem.getItemId(), position, this.displayedList.get(position));
        return true;
    }

    /**
     * Returns the live list the adapter shows, not a copy.
     */
    public List<PaymentClientEntity> getDisplayedList() {
        return this.displayedList;
    }

    /**
     * Works only in selection mode, since selectedEntities is null otherwise.
     */
    public int getSelectedCount() {
        return this.selectedEntities.size();
    }

    public HashMap<String, PaymentClientEntity> getSelectedEntities() {
        return this.selectedEntities;
    }

    /**
     * Compares sizes only, not which payments. selectedEntities can also hold payments that a
     * filter has since removed from displayedList.
     */
    public boolean isAllSelected() {
        return this.selectedEntities.size() == this.displayedList.size();
    }

    /**
     * Used for currency text in the filter, in rows and in the popup. A row with an advance amount
     * reads it without a null check, so it must be set before such rows bind.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setLinkedClientKeys(List<String> clientKeys) {
        this.linkedClientKeys = clientKeys;
    }

    /**
     * Does not rebuild group maps or notify. The new grouping appears when rows next bind, and
     * maps built under the old mode keep their old keys.
     */
    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. As in android.widget.Filter, performFiltering runs on a
        // worker thread and publishResults on the main thread. performFiltering also writes
        // filterText, which rows read when they bind.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                filterText = charSequence.toString();
                List<PaymentClientEntity> filteredList;
                // An empty query shows paymentList itself. This restores the shared-list state
                // that lets add and remove send per-row notifications.
                if (filterText.isEmpty()) {
                    filteredList = paymentList;
                } else {
                    filteredList = new ArrayList<>();
                    String query = filterText.toLowerCase();
                    for (PaymentClientEntity entity : paymentList) {
                        try {
                            // Each field is checked as a substring of its text. For example, query
                            // "12" matches day "12", or any name, amount text or payment number
                            // that contains "12".
                            String day = DateUtil.convertDateToStringForDisplay("dd", entity.getDateOfPayment()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", entity.getDateOfPayment()).toLowerCase();
                            String clientName = entity.getOrgName().toLowerCase();
                            String accountName = entity.getNameOfAccount().toLowerCase();
                            String amount = "";
                            if (isObjNotNull(deviceSetting)) {
                                amount = convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false).toLowerCase();
                            }
                            // The amount's plain String.valueOf text is checked as well, so a
                            // query typed without currency formatting can still match.
                            String rawAmount = String.valueOf(entity.getAmount());
                            String paymentNo = entity.getPaymentNo().toLowerCase();
                            // Fields and the query are both lowercased before matching.
                            if (day.contains(query) || month.contains(query) || clientName.contains(query) || accountName.contains(query) || amount.contains(query) || rawAmount.contains(query) || paymentNo.contains(query)) {
                                filteredList.add(entity);
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                // A row whose fields throw is reported and skipped; the remaining rows are still
                // checked.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // In selection mode the group totals and first keys are rebuilt for the rows now
                // shown. The selected counts are not recomputed.
                displayedList = (List<PaymentClientEntity>) filterResults.values;
                if (selectionMode) {
                    buildGroupIndex();
                }
                notifyDataSetChanged();
                // After every filter, the listener is called with the fixed code 141414, position
                // -1 and no entity.
                listener.onLongPressListener(141414, -1, null);
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.displayedList.size();
    }

    /**
     * Inner (non-static) holder, so it reads and changes the adapter's list and selection state
     * directly.
     */
    class PayGivenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.accountTwoTv)
        TextView itemNameTv;
        @BindView(R.id.accountOneTv)
        TextView accountNamesTv;
        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;
        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;
        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;
        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;
        @BindView(R.id.paymentNoTv)
        TextView paymentNoTv;
        @BindView(R.id.advanceAvailableBadgeTv)
        TextView advanceAvailableBadgeTv;
        @BindView(R.id.selectionIv)
        ImageView selectionIv;
        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;

        private PayGivenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemListLayout.setOnClickListener(this::onItemClick);

            itemListLayout.setOnLongClickListener(this::onItemLongClick);

            // Toggles the whole group of the tapped row, comparing group keys without regard to
            // case. If the row's own key is in selectedMonthKeys, every displayed row of the group
            // is deselected and the count is set to 0. Otherwise every displayed row of the group
            // is selected and the count is set to the number found. The key added is the tapped
            // row's own, which equals the group's firstKeyByGroup entry only on the group's first
            // row.
            selectAllInMonthIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentClientEntity entity = displayedList.get(getAdapterPosition());
                    String groupKey = groupKeyOf(entity);
                    if (selectedMonthKeys.contains(entity.getUniqueKeyPayment())) {
                        selectedMonthKeys.remove(entity.getUniqueKeyPayment());
                        for (PaymentClientEntity e : displayedList) {
                            if (groupKey.equalsIgnoreCase(groupKeyOf(e))) {
                                selectedEntities.remove(e.getUniqueKeyPayment());
                            }
                        }
                        selectedCountByGroup.put(groupKey, 0);
                    } else {
                        selectedMonthKeys.add(entity.getUniqueKeyPayment());
                        int count = 0;
                        for (PaymentClientEntity e : displayedList) {
                            if (groupKey.equalsIgnoreCase(groupKeyOf(e))) {
                                count++;
                                selectedEntities.put(e.getUniqueKeyPayment(), e);
                            }
                        }
                        selectedCountByGroup.put(groupKey, count);
                    }
                    // The listener receives the icon's view id, which lets it tell this event
                    // apart from a row tap.
                    listener.onLongPressListener(v.getId(), getAdapterPosition(), entity);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Fills one row from the payment. Every text is passed through highlightText with the
         * current filter, so matches are marked.
         */
        private void bindEntity(PaymentClientEntity entity) {
            String dateTitle;

            // The divider text is the organisation name in mode 1 and a month-comma-year label
            // otherwise, matching the grouping used for dividers.
            if (groupMode == 1) {
                dateDividerTv.setText(entity.getOrgName());
            } else {
                dateTitle = DateUtil.convertDateToStringForDisplay("MMMM, yyyy", entity.getDateOfPayment());
                dateDividerTv.setText(dateTitle);
            }

            String date = DateUtil.convertDateToStringForDisplay("dd", entity.getDateOfPayment());
            String month = DateUtil.convertDateToStringForDisplay("MMM", entity.getDateOfPayment());

            itemDateTv.setText(highlightText(filterText, date));
            itemMonthTv.setText(highlightText(filterText, month));
            accountNamesTv.setText(highlightText(filterText, entity.getNameOfAccount()));

            // The title falls back from organisation name, to the related-to name, to the expense
            // string; each is passed through getAccountName.
            if (TextUtils.isEmpty(entity.getOrgName())) {
                if (TextUtils.isEmpty(entity.getPaymentRelatedTo())) {
                    itemNameTv.setText(highlightText(filterText, getAccountName(context, context.getString(R.string.expense))));
                } else {
                    itemNameTv.setText(highlightText(filterText, getAccountName(context, entity.getPaymentRelatedTo())));
                }
            } else {
                itemNameTv.setText(highlightText(filterText, getAccountName(context, entity.getOrgName())));
            }

            String amount = "";
            if (isObjNotNull(deviceSetting)) {
                amount = convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false);
            }

            itemAmountTv.setText(highlightText(filterText, amount));
            paymentNoTv.setText(highlightText(filterText, entity.getPaymentNo()));
            // The badge shows only when the advance amount, after default formatting, is above
            // zero and the client key is non-empty. The client key must not be null.
            if (getAmountWithDefaultFormat(entity.isAdvanceAvailableAmount()) > 0) {
                String advanceText = context.getString(R.string.advance) + ": " + convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.isAdvanceAvailableAmount(), false);
                advanceAvailableBadgeTv.setVisibility(View.VISIBLE);
                advanceAvailableBadgeTv.setText(advanceText);
                if (entity.getUniqueKeyClient().equals("")) {
                    advanceAvailableBadgeTv.setVisibility(View.GONE);
                } else {
                    advanceAvailableBadgeTv.setVisibility(View.VISIBLE);
                }
            } else {
                advanceAvailableBadgeTv.setText(context.getString(R.string.advance));
                advanceAvailableBadgeTv.setVisibility(View.GONE);
            }

            // In selection mode both check icons are shown. Outside it they are hidden and the
            // plain background is set.
            if (selectionMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
            }

            // While the map exists it decides the background: selected rows get the multi-select
            // background and a checked icon, all others the plain one.
            if (selectedEntities != null) {
                if (selectedEntities.containsKey(entity.getUniqueKeyPayment())) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }

            // The group icon is ticked only on a row whose own key is in selectedMonthKeys, which
            // is normally the group's first row.
            if (selectedMonthKeys != null) {
                if (selectedMonthKeys.contains(entity.getUniqueKeyPayment())) {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }
        }

        /**
         * Starts selection mode with empty selections, then indexes group totals and first keys
         * from the rows now shown.
         */
        private void enableSelectionMode() {
            PayGivenListAdapter.this.selectionMode = true;
            PayGivenListAdapter.this.selectedEntities = new HashMap<>();
            PayGivenListAdapter.this.selectedMonthKeys = new HashSet<>();
            PayGivenListAdapter.this.selectedCountByGroup = new HashMap<>();
            PayGivenListAdapter.this.totalCountByGroup = new HashMap<>();
            PayGivenListAdapter.this.firstKeyByGroup = new HashMap<>();
            buildGroupIndex();
        }

        /**
         * Does nothing without a listener. In selection mode a tap reports the row to the
         * listener, skipping holders with no position (-1). Otherwise the popup menu opens for the
         * row.
         */
        private void onItemClick(View view) {
            if (isObjNotNull(listener)) {
                if (selectionMode) {
                    if (getAdapterPosition() != -1) {
                        PaymentClientEntity event = displayedList.get(getAdapterPosition());
                        listener.onLongPressListener(view.getId(), getAdapterPosition(), event);
                    }
                } else {
                    shouldClickButton(view);
                    openPopUpMenu(view, getAdapterPosition());
                }
            }
        }

        /**
         * Every long press, even while already selecting, restarts selection mode with empty
         * selections and then reports the pressed row. It returns true to consume the press, so no
         * click follows. Without a listener, selectionMode is still set to true but the maps are
         * left as they were, and false is returned.
         */
        private boolean onItemLongClick(View view) {
            selectionMode = true;
            if (listener != null) {
                enableSelectionMode();
                if (getAdapterPosition() != -1) {
                    PaymentClientEntity event = displayedList.get(getAdapterPosition());
                    listener.onLongPressListener(view.getId(), getAdapterPosition(), event);
                }
                return true;
            }
            return false;
        }
    }
}
