/*
 * Shows payments in a RecyclerView, splitting them into groups by month or by organisation,
 * searching them through a Filter and letting the user select rows one at a time or a whole group
 * at once. setItems stores one list under both originalList and displayedList, and a filter then
 * swaps displayedList for a new list or back to originalList. Selection state lives in maps keyed
 * by the group key from monthKey: a long press fills them, toggleSelection and the group icon
 * update them, and clearSelection sets them to null. onBindViewHolder reads that shared state to
 * draw dividers, checkmarks and backgrounds, and taps go back out through
 * ContextMenuClickCallBack.
 */
package com.cydanex.bookkeeping.adapters;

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
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Lists payments with group dividers, search filtering and multi-select. Every position handed to
 * notify calls or the listener indexes displayedList. The add, removeItemsByKeys and receipt methods index
 * originalList instead, so they line up with the screen only while both fields refer to the same
 * list.
 */
public class PayReceiveListAdapter extends RecyclerView.Adapter<PayReceiveListAdapter.PayReceiveViewHolder> implements Filterable {

    private Context context;
    private ContextMenuClickCallBack actionListener;
    /**
     * addItem and removeItemByKey test the two list fields with == to tell whether a filter is
     * active.
     */
    private List<PaymentClientEntity> originalList = new ArrayList<>();
    private List<PaymentClientEntity> displayedList = new ArrayList<>();
    /**
     * Written by performFiltering and handed to Utils.highlightText for every text field of each
     * bound row.
     */
    private String searchText = "";
    /**
     * Client keys that isLinkedToAdvance compares against; it must not be null because that method
     * calls size() on it.
     */
    private List<String> advanceKeys = new ArrayList<>();
    /**
     * Set by a long press and cleared by clearSelection; startSelectionMode leaves it unchanged.
     */
    private boolean inSelectionMode = false;

    /**
     * Number of displayed items in each group, rebuilt by rebuildMonthMaps; toggleSelection
     * compares it with selectedCountByMonth to decide whether a group header is checked.
     */
    private HashMap<String, Integer> totalCountByMonth;
    private HashMap<String, Integer> selectedCountByMonth;
    /**
     * Group key to the payment key of the first item of that group in list order; a group counts
     * as fully checked when selectedKeys holds that key.
     */
    private HashMap<String, String> firstKeyByMonth;
    /**
     * 0 groups by payment month, 1 by organisation name, and 2 hides every divider in
     * updateDateDivider.
     */
    private int groupBy = 0;

    private DeviceSettingEntity deviceSetting;

    /**
     * Receives the payment key of the row whose popup menu entry was tapped, just before the
     * listener is called.
     */
    private androidx.lifecycle.MutableLiveData<String> paymentKeyLiveData = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<String> getPaymentKeyLiveData() {
        return paymentKeyLiveData;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setAdvanceKeys(List<String> advanceKeys) {
        this.advanceKeys = advanceKeys;
    }

    /**
     * Linear scan over advanceKeys comparing the item's client key; an item whose client key is
     * null throws NullPointerException here.
     */
    private boolean isLinkedToAdvance(PaymentClientEntity item) {
        for (int i = 0; i < advanceKeys.size(); i++) {
            if (item.getUniqueKeyClient().equals(advanceKeys.get(i))) {
                return true;
            }
        }
        return false;
    }

    public PayReceiveListAdapter(Context context, ContextMenuClickCallBack actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    /**
     * The list is stored by reference, not copied, so later adds and removals change the caller's
     * list too. For items dated 3 March, 10 March and 2 April with groupBy 0, firstKeyByMonth ends
     * up with two entries whose values are the keys of the 3 March and 2 April items.
     */
    public void setItems(List<PaymentClientEntity> entities) {
        this.originalList = entities;
        this.displayedList = entities;
        firstKeyByMonth = new HashMap<>();
        for (PaymentClientEntity e : displayedList) {
            String month = monthKey(e);
            if (!firstKeyByMonth.containsKey(month)) {
                firstKeyByMonth.put(month, e.getUniqueKeyPayment());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Any exception is recorded and swallowed.
     */
    public void addItem(PaymentClientEntity entity) {
        try {
            String month = monthKey(entity);
            // The map is null after clearSelection, and then no first key is recorded for a new
            // group.
            if (firstKeyByMonth != null && !firstKeyByMonth.containsKey(month)) {
                firstKeyByMonth.put(month, entity.getUniqueKeyPayment());
            }
            originalList.add(entity);
            // A filtered list does not show the new payment, so only the unfiltered one is told.
            if (displayedList == originalList) {
                // The item was appended, so its index is the last position of the shared list.
                notifyItemInserted(originalList.size() - 1);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each item goes through addItem, so each one sends its own insert notification.
     */
    public void addItems(List<PaymentClientEntity> entities) {
        for (int k = 0, l = entities.size(); k < l; k++) {
            addItem(entities.get(k));
        }
    }

    /**
     * The displayed index is found before anything is removed, because when both fields hold the
     * same list the removal below would shift it.
     */
    public void removeItemByKey(String uniqueKey) {
        int shown = -1;
        for (int k = 0, l = displayedList.size(); k < l; k++) {
            if (uniqueKey.equals(displayedList.get(k).getUniqueKeyPayment())) {
                shown = k;
                break;
            }
        }
        for (int k = 0, l = originalList.size(); k < l; k++) {
            if (uniqueKey.equals(originalList.get(k).getUniqueKeyPayment())) {
                originalList.remove(k);
                // When a filter is active, the same item is also dropped from the filtered list;
                // when both fields hold one list, the remove above already did that.
                if (displayedList != originalList && shown != -1) {
                    displayedList.remove(shown);
                }
                break;
            }
        }
        // Nothing is notified if the key was not on screen. Rebinding from the removed index
        // onward refreshes dividers, since each divider depends on the item before it; removing
        // index 4 of 10 sends a removal at 4 and a range change from 4 of count 9.
        if (shown != -1) {
            notifyItemRemoved(shown);
            notifyItemRangeChanged(shown, displayedList.size());
        }
    }

    /**
     * Keys not found are skipped, and at most one item is removed per key.
     */
    public void removeItemsByKeys(HashSet<String> keys) {
        try {
            for (String key : keys) {
                for (int k = 0, l = originalList.size(); k < l; k++) {
                    if (key.equals(originalList.get(k).getUniqueKeyPayment())) {
                        originalList.remove(k);
                        notifyItemRemoved(k);
                        notifyItemRangeChanged(k, originalList.size());
                        // The break matters: l was read before the loop, so going on after a
                        // removal would index past the shortened list.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public PayReceiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_receive_given, parent, false);
        return new PayReceiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayReceiveViewHolder holder, int position) {
        PaymentClientEntity entity = displayedList.get(position);
        // A null entry is not bound, so the recycled holder keeps the previous row's contents.
        if (Utils.isObjNotNull(entity)) {
            updateDateDivider(entity, holder, position);
            holder.bindEntity(entity);
        }
    }

    /**
     * Inner, non-static holder, so its listeners and binding read the adapter's lists and
     * selection maps directly.
     */
    class PayReceiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.paymentNoTv)
        TextView paymentNoTv;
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
        @BindView(R.id.advanceAvailableBadgeTv)
        TextView advanceAvailableBadgeTv;
        @BindView(R.id.selectionIv)
        ImageView selectionIv;
        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;

        private PayReceiveViewHolder(View itemView) {
            super(itemView);
            // Must run before the listeners below are set, since the view fields are null until
            // bound.
            ButterKnife.bind(this, itemView);

            itemListLayout.setOnClickListener(v -> onItemClick(v));
            itemListLayout.setOnLongClickListener(v -> onItemLongClick(v));

            // Toggles a whole group at once. The tapped row's key stands for the header's checked
            // state; unchecking drops every displayed item of the group from selectedEntities and
            // sets its count to 0, while checking adds them all, so a group of 3 with 1 selected
            // ends with a count of 3. Group keys are compared ignoring case.
            selectAllInMonthIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentClientEntity entity = displayedList.get(getAdapterPosition());
                    String month = monthKey(entity);
                    if (selectedKeys.contains(entity.getUniqueKeyPayment())) {
                        selectedKeys.remove(entity.getUniqueKeyPayment());
                        for (PaymentClientEntity e : displayedList) {
                            if (month.equalsIgnoreCase(monthKey(e))) {
                                selectedEntities.remove(e.getUniqueKeyPayment());
                            }
                        }
                        int count = 0;
                        selectedCountByMonth.put(month, count);
                    } else {
                        selectedKeys.add(entity.getUniqueKeyPayment());
                        int count = 0;
                        for (PaymentClientEntity e : displayedList) {
                            if (month.equalsIgnoreCase(monthKey(e))) {
                                count++;
                                selectedEntities.put(e.getUniqueKeyPayment(), e);
                            }
                        }
                        selectedCountByMonth.put(month, count);
                    }
                    // The listener hears of the change through the same callback a long press
                    // uses, with the icon's id.
                    actionListener.onLongPressListener(v.getId(), getAdapterPosition(), entity);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * The divider text is set on every bind even when updateDateDivider hides it; its month
         * pattern differs from monthKey, so this text is for display only and never used as a
         * group key.
         */
        private void bindEntity(PaymentClientEntity entity) {
            try {
                if (groupBy == 1) {
                    dateDividerTv.setText(entity.getOrgName());
                } else {
                    dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", entity.getDateOfPayment()));
                }
                String date = DateUtil.convertDateToStringForDisplay("dd", entity.getDateOfPayment());
                String month = DateUtil.convertDateToStringForDisplay("MMM", entity.getDateOfPayment());
                String paymentNo = entity.getPaymentNo();
                itemDateTv.setText(Utils.highlightText(searchText, date));
                itemMonthTv.setText(Utils.highlightText(searchText, month));

                // The name falls back from organisation name to paymentRelatedTo and then to the
                // expense string, each passed through Utils.getAccountName.
                if (TextUtils.isEmpty(entity.getOrgName())) {
                    if (TextUtils.isEmpty(entity.getPaymentRelatedTo())) {
                        itemNameTv.setText(Utils.highlightText(searchText, Utils.getAccountName(context,
                                context.getString(R.string.expense))));
                    } else {
                        itemNameTv.setText(Utils.highlightText(searchText, Utils.getAccountName(context, entity.getPaymentRelatedTo())));
                    }
                } else {
                    itemNameTv.setText(Utils.highlightText(searchText, Utils.getAccountName(context, entity.getOrgName())));
                }

                accountNamesTv.setText(Utils.highlightText(searchText, entity.getNameOfAccount()));
                // deviceSetting must be set before rows are bound; if it is null the exception is
                // caught below and the rest of the row keeps its old values.
                itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
                paymentNoTv.setText(Utils.highlightText(searchText, paymentNo));

                // The badge appears only when the advance amount is above zero after
                // Utils.getAmountWithDefaultFormat.
                if (Utils.getAmountWithDefaultFormat(entity.isAdvanceAvailableAmount()) > 0) {
                    String advanceAmount = context.getString(R.string.advance) + ": " + Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), entity.isAdvanceAvailableAmount(), false);
                    advanceAvailableBadgeTv.setVisibility(View.VISIBLE);
                    advanceAvailableBadgeTv.setText(advanceAmount);
                } else {
                    advanceAvailableBadgeTv.setText(context.getString(R.string.advance));
                    advanceAvailableBadgeTv.setVisibility(View.GONE);
                }

                // Outside selection mode the check icons are hidden, but if the selection maps
                // exist, for example after startSelectionMode alone, the blocks below still change
                // the background.
                if (inSelectionMode) {
                    selectAllInMonthIV.setVisibility(View.VISIBLE);
                    selectionIv.setVisibility(View.VISIBLE);
                } else {
                    selectAllInMonthIV.setVisibility(View.GONE);
                    selectionIv.setVisibility(View.GONE);
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                }
                // The maps are null outside selection, so the row then keeps only the background
                // set above.
                if (selectedEntities != null) {
                    if (selectedEntities.containsKey(entity.getUniqueKeyPayment())) {
                        itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                        selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                    } else {
                        itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                        selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                    }
                }

                // Only rows whose own key is in selectedKeys show a checked header icon, which is
                // the first row of a group when set through toggleSelection or
                // rebuildSelectionCounts.
                if (selectedKeys != null) {
                    if (selectedKeys.contains(entity.getUniqueKeyPayment())) {
                        selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                    } else {
                        selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * In selection mode a tap is reported through onLongPressListener; otherwise it opens the
         * row's popup menu. The NO_POSITION checks skip holders that are no longer tied to a
         * position.
         */
        private void onItemClick(View view) {
            if (Utils.isObjNotNull(actionListener)) {
                if (inSelectionMode) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        PaymentClientEntity entity = displayedList.get(getAdapterPosition());
                        actionListener.onLongPressListener(view.getId(), getAdapterPosition(), entity);
                    }
                } else {
                    Utils.shouldClickButton(view);
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        openPopUpMenu(view, getAdapterPosition());
                    }
                }
            }
        }

        /**
         * The flag is set even without a listener, and false is then returned so the long click is
         * not consumed. Every long press calls enterSelectionMode, which discards the earlier
         * selection.
         */
        private boolean onItemLongClick(View view) {
            inSelectionMode = true;
            if (actionListener != null) {
                enterSelectionMode();
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    PaymentClientEntity entity = displayedList.get(getAdapterPosition());
                    actionListener.onLongPressListener(view.getId(), getAdapterPosition(), entity);
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * Fresh empty selection maps, then rebuildMonthMaps fills totals and first keys from the
         * displayed list, so toggleSelection can compare counts right away.
         */
        private void enterSelectionMode() {
            inSelectionMode = true;
            selectedEntities = new HashMap<>();
            selectedKeys = new HashSet<>();
            selectedCountByMonth = new HashMap<>();
            totalCountByMonth = new HashMap<>();
            firstKeyByMonth = new HashMap<>();
            rebuildMonthMaps();
        }
    }

    /**
     * MenuPopupHelper is used so the menu icons can be forced to show; it and MenuBuilder are
     * AppCompat internals, hence the suppression.
     */
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, int position) {

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.popup);
        PopupMenu popup = new PopupMenu(contextThemeWrapper, view);
        popup.getMenuInflater().inflate(R.menu.menu_payment, popup.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(contextThemeWrapper, (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);

        try {
            // linkAdvances shows only when payment tracking is 1, the advance amount is above zero
            // and the client key is in advanceKeys.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (displayedList.get(position).isAdvanceAvailableAmount() > 0) {
                    if (isLinkedToAdvance(displayedList.get(position))) {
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
            if (displayedList.get(position).isReceiptAvailable()) {
                popup.getMenu().findItem(R.id.receipt).setTitle(context.getString(R.string.view_receipt));
            } else {
                popup.getMenu().findItem(R.id.receipt).setTitle(context.getString(R.string.make_receipt));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The position is captured when the menu opens and reused when an entry is tapped.
        popup.setOnMenuItemClickListener(item -> onPopUpMenuItemClick(position, item));
        menuHelper.show();
    }

    /**
     * Always returns true, marking the menu tap as handled even when nothing was called.
     */
    private boolean onPopUpMenuItemClick(int position, MenuItem item) {
        try {
            if (actionListener != null && position != -1) {
                paymentKeyLiveData.setValue(displayedList.get(position).getUniqueKeyPayment());
                actionListener.onItemClick(item.getItemId(), position, displayedList.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;
    }

    /**
     * Looks up the first item with this payment key, updates its receipt flag in place and rebinds
     * that index.
     */
    public void setReceiptAvailable(String paymentKey, boolean isAvailable) {
        for (int k = 0, l = originalList.size(); k < l; k++) {
            if (originalList.get(k).getUniqueKeyPayment().equals(paymentKey)) {
                originalList.get(k).setReceiptAvailable(isAvailable);
                notifyItemChanged(k);
                break;
            }
        }
    }

    /**
     * Selected rows keyed by payment key; null outside selection mode.
     */
    private HashMap<String, PaymentClientEntity> selectedEntities;
    /**
     * Payment keys whose group header icon is checked.
     */
    private HashSet<String> selectedKeys;

    /**
     * firstKeyByMonth is also cleared, so addItem records no new group firsts until setItems or a
     * long press rebuilds it.
     */
    public void clearSelection() {
        inSelectionMode = false;
        selectedEntities = null;
        selectedCountByMonth = null;
        selectedKeys = null;
        totalCountByMonth = null;
        firstKeyByMonth = null;
        notifyDataSetChanged();
    }

    /**
     * Only the selection maps are created; inSelectionMode, totalCountByMonth and firstKeyByMonth
     * stay as they were, and toggleSelection needs the last two to be non-null.
     */
    public void startSelectionMode() {
        selectedEntities = new HashMap<>();
        selectedCountByMonth = new HashMap<>();
        selectedKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Selects every displayed row, marks each group's first key as checked and counts rows per
     * group; two March rows and one April row give {March: 2, April: 1}. selectedEntities is not
     * cleared first, so rows selected before a filter stay selected, and every selection map plus
     * firstKeyByMonth must already exist.
     */
    public void rebuildSelectionCounts() {
        selectedCountByMonth.clear();
        if (displayedList != null) {
            for (PaymentClientEntity entity : displayedList) {
                selectedEntities.put(entity.getUniqueKeyPayment(), entity);
                if (firstKeyByMonth.containsValue(entity.getUniqueKeyPayment())) {
                    selectedKeys.add(entity.getUniqueKeyPayment());
                }
                String month = monthKey(entity);
                if (selectedCountByMonth.containsKey(month)) {
                    Integer count = selectedCountByMonth.get(month);
                    if (count != null) selectedCountByMonth.put(month, count + 1);
                } else {
                    selectedCountByMonth.put(month, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Flips one row and adjusts its group count; requires the maps built by a long press.
     */
    public void toggleSelection(PaymentClientEntity entity) {
        String key = entity.getUniqueKeyPayment();
        String month = monthKey(entity);
        if (selectedEntities.containsKey(key)) {
            selectedEntities.remove(key); // UNSELECT
            if (selectedCountByMonth.containsKey(month)) {
                Integer count = selectedCountByMonth.get(month);
                if (count != null) selectedCountByMonth.put(month, count - 1);
            }
        } else {
            selectedEntities.put(key, entity); // SELECT
            if (selectedCountByMonth.containsKey(month)) {
                Integer count = selectedCountByMonth.get(month);
                if (count != null) selectedCountByMonth.put(month, count + 1);
            } else {
                selectedCountByMonth.put(month, 1);
            }
        }

        // The group header is checked only when every item of its group is selected
        Integer total = totalCountByMonth.get(month);
        Integer selected = selectedCountByMonth.get(month);
        if (total != null && total.equals(selected)) {
            if (Utils.isStringNotNull(firstKeyByMonth.get(month))) {
                selectedKeys.add(firstKeyByMonth.get(month));
            }
        } else {
            selectedKeys.remove(firstKeyByMonth.get(month));
        }

        notifyDataSetChanged();
    }

    public List<PaymentClientEntity> getDisplayedList() {
        return displayedList;
    }

    public int getSelectedCount() {
        return selectedEntities.size();
    }

    public HashMap<String, PaymentClientEntity> getSelectedEntities() {
        return selectedEntities;
    }

    /**
     * Compares sizes only, so rows selected before filtering count toward the total.
     */
    public boolean isAllSelected() {
        return selectedEntities.size() == displayedList.size();
    }

    /**
     * No notify call; the new grouping shows as rows are next bound, and group keys already stored
     * in the maps were made under the old value.
     */
    public void setGroupBy(int groupBy) {
        this.groupBy = groupBy;
    }

    @Override
    public Filter getFilter() {
        // A new Filter per call. Android's Filter runs performFiltering on a worker thread and
        // publishResults on the main thread, so searchText is written off the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The search text is kept as typed for highlighting and lowercased for matching,
                // like the fields below.
                searchText = charSequence.toString();
                String query = searchText.toLowerCase();
                List<PaymentClientEntity> filteredList;
                if (searchText.isEmpty()) {
                    // The empty query restores the same reference, so the == checks in addItem and
                    // removeItemByKey treat the list as unfiltered again.
                    filteredList = originalList;
                } else {
                    filteredList = new ArrayList<>();
                    // An exception stops the scan and keeps only the matches found before it.
                    try {
                        for (PaymentClientEntity entity : originalList) {
                            String date = DateUtil.convertDateToStringForDisplay("dd",
                                    entity.getDateOfPayment()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM",
                                    entity.getDateOfPayment()).toLowerCase();
                            String orgName = lowerOrEmpty(entity.getOrgName());
                            String accountName = lowerOrEmpty(entity.getNameOfAccount());

                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), entity.getAmount(), false).toLowerCase();
                            // The raw double text, such as "1500.0", lets a plain number match
                            // whatever currency format is set.
                            String amountTwo = String.valueOf(entity.getAmount());
                            String paymentNo = lowerOrEmpty(entity.getPaymentNo());

                            // An item matches if the query is inside any one of these fields.
                            if (date.contains(query) || month.contains(query) || orgName.contains(query)
                                    || accountName.contains(query) || amount.contains(query) || amountTwo.contains(query) || paymentNo.contains(query)) {
                                filteredList.add(entity);
                            }
                        }
                    } catch (Exception e) {
                        // Nothing to do
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                displayedList = (List<PaymentClientEntity>) filterResults.values;
                // Group totals and first keys are rebuilt for the filtered rows so header checks
                // compare with what is visible; selectedCountByMonth is left as it was.
                if (inSelectionMode) {
                    rebuildMonthMaps();
                }
                notifyDataSetChanged();
                // After every filter the listener is called with a fixed id, position -1 and a
                // null entity; actionListener must not be null here.
                actionListener.onLongPressListener(141414, -1, null);
            }
        };
    }

    private static String lowerOrEmpty(String text) {
        return text == null ? "" : text.toLowerCase();
    }

    /**
     * Group key used by all the selection maps; with groupBy 1 it is the organisation name and may
     * be null, and for 0 and 2 it is the payment's month and year.
     */
    private String monthKey(PaymentClientEntity entity) {
        return groupBy == 1 ? entity.getOrgName() : DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getDateOfPayment());
    }

    /**
     * A divider shows at position 0 and wherever the group differs from the row before it, so
     * March, March, April gives visible, gone, visible. A groupBy outside 0 to 2 leaves the
     * recycled visibility unchanged.
     */
    private void updateDateDivider(PaymentClientEntity entity, PayReceiveViewHolder thisHolder, int k) {
        switch (groupBy) {
            case 0:
                if (k == 0) {
                    thisHolder.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    if (!DateUtil.isSameMonthYear(displayedList.get(k - 1).getDateOfPayment(), entity.getDateOfPayment())) {
                        thisHolder.dateDividerLayout.setVisibility(View.VISIBLE);
                    } else {
                        thisHolder.dateDividerLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                if (k == 0) {
                    thisHolder.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.equals(displayedList.get(k - 1).getOrgName(), entity.getOrgName())) {
                        thisHolder.dateDividerLayout.setVisibility(View.VISIBLE);
                    } else {
                        thisHolder.dateDividerLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                thisHolder.dateDividerLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * When displayedList is null, the existing maps are left as they are.
     */
    private void rebuildMonthMaps() {
        if (displayedList != null) {
            totalCountByMonth = new HashMap<>();
            firstKeyByMonth = new HashMap<>();
            for (PaymentClientEntity entity : displayedList) {
                String month = monthKey(entity);

                // 1. Rebuild Totals
                if (totalCountByMonth.containsKey(month)) {
                    Integer count = totalCountByMonth.get(month);
                    if (count != null) totalCountByMonth.put(month, count + 1);
                } else {
                    totalCountByMonth.put(month, 1);
                }

                // 2. Rebuild First Key
                if (!firstKeyByMonth.containsKey(month)) {
                    firstKeyByMonth.put(month, entity.getUniqueKeyPayment());
                }
            }
        }
    }

    /**
     * Counts displayedList, so every position the adapter reports indexes the filtered rows.
     */
    @Override
    public int getItemCount() {
        return displayedList.size();
    }
}
