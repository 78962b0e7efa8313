/*
 * Shows expense rows in a RecyclerView with a divider header per group, a text filter, a per-row
 * popup menu and multi-select with a per-group select-all icon. allEntities holds every row and
 * displayedEntities the shown rows; they are the same list after setItems or an empty filter, and
 * the filter swaps in a separate list otherwise. A group key (month, client or payment name, or
 * expense text, chosen by groupMode) drives divider visibility, groupCounts, firstKeyByGroup and
 * the per-group selection counts. setDeviceSetting must be called before rows are bound or
 * filtered, and toggleSelection needs the group maps that startMultiSelect builds.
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

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ExpenseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Notified after each filter result with whether the shown list is empty; publishResults calls
     * it without a null check, so it must be supplied.
     */
    app.adapters.ReceiptListAdapter.ReceiptEmptyStateListener emptyStateListener;

    private List<ExpenseClientEntity> allEntities = new ArrayList<>();
    private List<ExpenseClientEntity> displayedEntities = new ArrayList<>();
    /**
     * Client keys of rows for which the popup offers advance-payment management; compared with
     * getUniqueKeyClientEntity, not the expense key used for selection.
     */
    private List<String> advanceKeys = new ArrayList<>();
    private Context context;
    private ContextMenuClickCallBack actionListener;
    private DeviceSettingEntity deviceSetting;
    /**
     * Lowercased query of the last filter run; bindItem passes it to highlightText so matches are
     * marked in each field.
     */
    private String filterText = "";
    /**
     * Set true only by startMultiSelect and false by resetSelection; it controls whether the check
     * icons are visible and whether a row tap forwards to the listener instead of opening the
     * menu.
     */
    private boolean selectionMode = false;
    /**
     * Expense keys of selected rows; null outside selection, so bindItem skips the selection icons
     * then.
     */
    private HashSet<String> selectedKeys;
    /**
     * Holds the expense key of the first row of each fully selected group; bindItem checks a row's
     * own key against it to tick selectAllInMonthIV.
     */
    private HashSet<String> selectedGroupKeys;
    // Per-group selection tracking for this adapter
    private HashMap<String, Integer> selectedCounts;
    /**
     * getGroupKey and updateDateDivider read it: 1 groups by client name or payment name, 3 by
     * expense text, 2 and 4 hide all dividers, any other value groups by month.
     */
    private int groupMode = 0;
    // row count per group in the displayed list
    private HashMap<String, Integer> groupCounts;

    private HashMap<String, String> firstKeyByGroup;
    private boolean paymentTrackingEnabled;

    public ExpenseListAdapter(Context context, ContextMenuClickCallBack actionListener, app.adapters.ReceiptListAdapter.ReceiptEmptyStateListener emptyState) {
        this.context = context;
        this.actionListener = actionListener;
        this.emptyStateListener = emptyState;
    }

    /**
     * Linear scan over advanceKeys, so each popup costs one pass over the list.
     */
    private boolean isInAdvanceKeys(ExpenseClientEntity expenseClientEntity) {
        for (int i = 0; i < advanceKeys.size(); i++) {
            if (advanceKeys.get(i).equals(expenseClientEntity.getUniqueKeyClientEntity())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The key is used only for counting and matching; the month form here lacks the comma used in
     * the divider label, so label text and key differ. In mode 3 every row whose expense text
     * contains a comma shares one key, the multiple-expense string.
     */
    private String getGroupKey(ExpenseClientEntity entity) {
        if (groupMode == 1) return !TextUtils.isEmpty(entity.getClientName()) ? entity.getClientName() : entity.getAllPaymentCashBank();
        if (groupMode == 3) return entity.getAllExpenseAndAmount().contains(",") ? context.getString(R.string.multiple_expense) : entity.getAllExpenseAndAmount();
        return DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreateDate());
    }

    /**
     * Counts rows per group key and records the first row's expense key for each group, in
     * displayed order. Example: three rows keyed A, A, B give counts A=2, B=1 and first keys
     * A→row1, B→row3.
     */
    private void rebuildGroupMaps() {
        if (displayedEntities == null) return;
        groupCounts = new HashMap<>();
        firstKeyByGroup = new HashMap<>();
        for (ExpenseClientEntity entity : displayedEntities) {
            String groupKey = getGroupKey(entity);
            if (groupCounts.containsKey(groupKey)) {
                Integer count = groupCounts.get(groupKey);
                if (count != null) {
                    groupCounts.put(groupKey, count + 1);
                }

            } else {
                groupCounts.put(groupKey, 1);
            }
            if (!firstKeyByGroup.containsKey(groupKey)) {
                firstKeyByGroup.put(groupKey, entity.getUniqueKeyExpensesEntity());
            }
        }
    }

    /**
     * A divider shows on row 0 and wherever the row's group differs from the row above, so rows of
     * one group that are not adjacent each get their own divider. Because it looks at position -
     * 1, rebinding a row after the row above changes can alter its divider.
     */
    private void updateDateDivider(ExpenseClientEntity item, PayGivenViewHolder holder, int position) {
        if (groupMode == 1) {
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                String previousName = TextUtils.isEmpty(displayedEntities.get(position - 1)
                        .getClientName()) ? displayedEntities.get(position - 1)
                        .getAllPaymentCashBank() : displayedEntities.get(position - 1).getClientName();
                String currentName = TextUtils.isEmpty(item.getClientName()) ? item.getAllPaymentCashBank() : item.getClientName();
                if (previousName.equals(currentName)) {
                    holder.dateDividerLayout.setVisibility(View.GONE);
                } else {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (groupMode == 2 || groupMode == 4) {
            holder.dateDividerLayout.setVisibility(View.GONE);
        } else if (groupMode == 3) {
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                String previous = displayedEntities.get(position - 1).getAllExpenseAndAmount();
                // Rows with comma-separated expense text all compare as the empty string, so
                // consecutive multi-expense rows share one divider, matching the single key
                // getGroupKey gives them.
                String previousNameFiltered = previous.contains(",") ? "" : displayedEntities.get(position - 1).getAllExpenseAndAmount();
                String currentNameFiltered = item.getAllExpenseAndAmount().contains(",") ? "" : item.getAllExpenseAndAmount();
                if (previousNameFiltered.equals(currentNameFiltered)) {
                    holder.dateDividerLayout.setVisibility(View.GONE);
                } else {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                // Month mode: the divider appears when month or year changes from the row above.
                if (DateUtil.isSameMonthYear(displayedEntities.get(position - 1).getCreateDate(), item.getCreateDate())) {
                    holder.dateDividerLayout.setVisibility(View.GONE);
                } else {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * MenuPopupHelper and setForceShowIcon are restricted AppCompat API, hence the lint
     * suppression; the helper is what shows the menu with icons at the end of the anchor.
     */
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, int adapterPosition) {
        Context wrapper = new ContextThemeWrapper(context, R.style.popup);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_purchase_list, popupMenu.getMenu());
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(wrapper, (MenuBuilder) popupMenu.getMenu(), view);
        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.setGravity(Gravity.END);

        MenuItem advanceItem = popupMenu.getMenu().findItem(R.id.manageAdvancePayment);
        // Mark-as-paid shows only with payment tracking on and a positive balance; advance
        // management also needs the row's client key in advanceKeys. Every other case hides both
        // items.
        if (paymentTrackingEnabled) {
            if (displayedEntities.get(adapterPosition).getBalance() > 0) {
                popupMenu.getMenu().findItem(R.id.markAsFullPaid).setVisible(true);

                if (isInAdvanceKeys(displayedEntities.get(adapterPosition))) {
                    popupMenu.getMenu().findItem(R.id.manageAdvancePayment).setVisible(true);
                    advanceItem.setTitle(context.getString(R.string.label_manage_advance_for_this_expense));
                } else {
                    popupMenu.getMenu().findItem(R.id.manageAdvancePayment).setVisible(false);
                }
            } else {
                popupMenu.getMenu().findItem(R.id.markAsFullPaid).setVisible(false);
                popupMenu.getMenu().findItem(R.id.manageAdvancePayment).setVisible(false);
            }
        } else {
            popupMenu.getMenu().findItem(R.id.markAsFullPaid).setVisible(false);
            popupMenu.getMenu().findItem(R.id.manageAdvancePayment).setVisible(false);
        }
        // The row position is captured now, so the listener gets the index the row had when the
        // menu opened.
        popupMenu.setOnMenuItemClickListener(item -> handleMenuItem(adapterPosition, item));
        menuPopupHelper.show();
    }

    /**
     * The item is appended to allEntities, which is also the displayed list after setItems or an
     * empty filter. So the notified position is the new last row; a filtered list does not show
     * the item and is not told of it.
     */
    public void addItem(ExpenseClientEntity expense) {
        try {
            // Only the first expense key of a new group is recorded, and only while the maps
            // exist; groupCounts is left as it is.
            String fakeGroupKey = getGroupKey(expense);
            if (firstKeyByGroup != null && !firstKeyByGroup.containsKey(fakeGroupKey)) {
                firstKeyByGroup.put(fakeGroupKey, expense.getUniqueKeyExpensesEntity());
            }
            allEntities.add(expense);
            if (displayedEntities == allEntities) {
                notifyItemInserted(allEntities.size() - 1);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Adds one at a time, so each item gets its own insert notification while the list is
     * unfiltered.
     */
    public void addItems(List<ExpenseClientEntity> items) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            addItem(items.get(i));
        }
    }

    /**
     * Drops all selection state and the group maps, then rebinds every row so icons hide and
     * backgrounds reset.
     */
    public void resetSelection() {
        selectionMode = false;
        selectedKeys = null;
        selectedCounts = null;
        selectedGroupKeys = null;
        groupCounts = null;
        firstKeyByGroup = null;
        notifyDataSetChanged();
    }

    /**
     * The notified index is the row's place in displayedEntities, which a filter may make
     * shorter than allEntities. The range refresh rebinds rows below, whose divider depends on
     * the row above.
     */
    public void removeItem(String itemKey) {
        int listSize = allEntities.size();
        for (int i = 0; i < listSize; i++) {
            // Stops at the first row with this key; a duplicate key would leave later rows in
            // place.
            if (itemKey.equals(allEntities.get(i).getUniqueKeyExpensesEntity())) {
                ExpenseClientEntity removed = allEntities.remove(i);
                int shown = displayedEntities == allEntities ? i : displayedEntities.indexOf(removed);
                if (shown >= 0) {
                    if (displayedEntities != allEntities) displayedEntities.remove(shown);
                    notifyItemRemoved(shown);
                    notifyItemRangeChanged(shown, displayedEntities.size());
                }
                break;
            }
        }
    }

    /**
     * Each key does its own search and notification; keys not present are ignored.
     */
    public void removeItems(HashSet<String> itemKeys) {
        for (String itemKey : itemKeys) {
            removeItem(itemKey);
        }
    }

    /**
     * Creates empty selection sets but leaves selectionMode and the group maps unchanged, so the
     * check icons stay hidden until selectionMode is set elsewhere.
     */
    public void enterSelectionMode() {
        selectedKeys = new HashSet<>();
        selectedCounts = new HashMap<>();
        selectedGroupKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Counts are rebuilt from scratch; selectedKeys is added to, not cleared, so keys already
        // selected outside the shown rows stay.
        selectedCounts.clear();
        if (displayedEntities != null) {
            for (ExpenseClientEntity entity : displayedEntities) {
                selectedKeys.add(entity.getUniqueKeyExpensesEntity());
                // A row is marked as its group's header when its key is any group's first key in
                // firstKeyByGroup, which must not be null here.
                if (firstKeyByGroup.containsValue(entity.getUniqueKeyExpensesEntity())) {
                    selectedGroupKeys.add(entity.getUniqueKeyExpensesEntity());
                }
                String group = getGroupKey(entity);
                if (selectedCounts.containsKey(group)) {
                    Integer count = selectedCounts.get(group);
                    if (count != null) {
                        selectedCounts.put(group, count + 1);
                    }
                } else {
                    selectedCounts.put(group, 1);
                }

            }

            notifyDataSetChanged();
        }
    }

    /**
     * Payment tracking is on only when the setting equals 1; the setting itself is read for
     * currency formatting in bindItem and the filter.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        this.paymentTrackingEnabled = deviceSetting.getInvoicePaymentTracking() == 1;
    }

    /**
     * The same list object becomes both allEntities and displayedEntities, so later add and remove
     * work on the caller's list. No notify call is made here; the caller must refresh the view.
     */
    public void setItems(List<ExpenseClientEntity> items) {
        allEntities = items;
        displayedEntities = items;
        firstKeyByGroup = new HashMap<>();
        for (ExpenseClientEntity entity : displayedEntities) {
            String groupKey = getGroupKey(entity);
            if (!firstKeyByGroup.containsKey(groupKey)) {
                firstKeyByGroup.put(groupKey, entity.getUniqueKeyExpensesEntity());
            }
        }
    }

    /**
     * Adds or removes the row's key and adjusts its group count, then marks the group complete
     * when the count equals the group's row total. Example: a group of 3 rows with 2 selected;
     * selecting the third gives 3 = 3, so the group's first key is added, and deselecting any one
     * removes it again.
     */
    public void toggleSelection(ExpenseClientEntity entity) {
        String key = entity.getUniqueKeyExpensesEntity();
        String group = getGroupKey(entity);

        if (selectedKeys.contains(key)) {
            selectedKeys.remove(key);
            if (selectedCounts.containsKey(group)) {
                Integer count = selectedCounts.get(group);
                if (count != null) {
                    selectedCounts.put(group, count - 1);
                }
            }

        } else {
            selectedKeys.add(key);
            if (selectedCounts.containsKey(group)) {
                Integer count = selectedCounts.get(group);
                if (count != null) {
                    selectedCounts.put(group, count + 1);
                }
            } else {
                selectedCounts.put(group, 1);
            }

        }

        // groupCounts must have been built (startMultiSelect or a filter result in selection
        // mode), or this throws.
        Integer groupRowCount = groupCounts.get(group);
        Integer selectedGroupRowCount = selectedCounts.get(group);
        if (groupRowCount != null && groupRowCount.equals(selectedGroupRowCount)) {
            if (Utils.isStringNotNull(firstKeyByGroup.get(group))) {
                selectedGroupKeys.add(firstKeyByGroup.get(group));
            }
        } else {
            selectedGroupKeys.remove(firstKeyByGroup.get(group));
        }
        notifyDataSetChanged();
    }

    ///////////////////////////////////////// SUPER  /////////////////////////////////////////

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayGivenViewHolder wareViewHolder = (PayGivenViewHolder) holder;
        // The divider is set from the row above before bindItem fills the divider text and the
        // row.
        ExpenseClientEntity currentItem = displayedEntities.get(position);
        if (Utils.isObjNotNull(currentItem)) {
            updateDateDivider(currentItem, wareViewHolder, position);
            wareViewHolder.bindItem(currentItem, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_expense_list, parent, false);
        return new PayGivenViewHolder(view);
    }

    /**
     * Always reports the click as handled; an exception from the listener or the index is caught
     * and dropped.
     */
    private boolean handleMenuItem(int position, MenuItem item) {
        try {
            actionListener.onItemClick(item.getItemId(), position, displayedEntities.get(position));
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns the live shown list, which is the filtered list while a filter is active.
     */
    public List<ExpenseClientEntity> getItems() {
        return displayedEntities;
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Compares sizes only: 4 selected keys with 4 shown rows counts as all selected even if a key
     * belongs to a row the filter hides.
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == displayedEntities.size();
    }

    public void setAdvanceKeys(List<String> advanceKeys) {
        this.advanceKeys = advanceKeys;
    }

    public void setGroupMode(int mode) {
        this.groupMode = mode;
    }

    ///////////////////////////////////////// FILTERS  /////////////////////////////////////////

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Empty text returns allEntities itself, which restores displayedEntities ==
                // allEntities, the condition addItem and removeItem test.
                filterText = charSequence.toString().toLowerCase();

                List<ExpenseClientEntity> filteredList;
                if (filterText.isEmpty()) {
                    filteredList = allEntities;
                } else {
                    filteredList = new ArrayList<>();
                    try {
                        for (ExpenseClientEntity row : allEntities) {
                            String expensesAmounts = row.getAllExpenseAndAmount().toLowerCase();
                            // The client name is matched when present, else the payment name, the
                            // same choice the row text uses.
                            String clientNamePayment = !Utils.isObjNotNull(row.getClientName()) ? row.getAllPaymentCashBank().toLowerCase() : row
                                    .getClientName()
                                    .toLowerCase();
                            String expenseDay = DateUtil.convertDateToStringForDisplay("dd", row.getCreateDate()).toLowerCase();
                            String expenseMonth = DateUtil.convertDateToStringForDisplay("MMM", row.getCreateDate()).toLowerCase();
                            // Amounts are matched both formatted with the device currency and as
                            // raw double text, so "100.0" matches a raw amount of 100.
                            String formattedAmount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    row.getAmount(),
                                    false).toLowerCase();
                            String formattedBalance = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    row.getBalance(),
                                    false).toLowerCase();
                            String rawAmount = String.valueOf(row.getAmount());
                            String rawBalance = String.valueOf(row.getBalance());

                            if (row.getExpenseFormatNo()
                                    .toLowerCase()
                                    .contains(filterText)
                                    || expensesAmounts.contains(filterText)
                                    || clientNamePayment.contains(filterText)
                                    || expenseDay.contains(filterText)
                                    || expenseMonth.contains(filterText)
                                    || formattedAmount.contains(filterText)
                                    || formattedBalance.contains(charSequence)
                                    || rawAmount.contains(filterText)
                                    || rawBalance.contains(charSequence)) {
                                filteredList.add(row);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                FilterResults filteredResults = new FilterResults();
                filteredResults.values = filteredList;
                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Group maps are rebuilt only in selection mode because only selection logic reads
                // groupCounts; outside it they may stay stale or null.
                displayedEntities = (List<ExpenseClientEntity>) filterResults.values;
                if (selectionMode) {
                    rebuildGroupMaps();
                }
                notifyDataSetChanged();
                if (displayedEntities.size() == 0) {
                    emptyStateListener.onEmptyStateChanged(true);
                } else {
                    emptyStateListener.onEmptyStateChanged(false);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedEntities.size();
    }

    /**
     * Holds one row's views; it reads the adapter's lists, selection state and settings directly
     * to bind and handle clicks.
     */
    class PayGivenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;

        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;

        @BindView(R.id.itemDateTv)
        TextView itemDateTv;

        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;

        @BindView(R.id.itemExpensesTv)
        TextView itemExpensesTv;

        @BindView(R.id.accountEffectedTv)
        TextView accountEffectedTv;

        @BindView(R.id.statusBadge)
        TextView statusBadge;

        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;

        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;

        @BindView(R.id.itemNoTv)
        TextView itemNoTv;

        @BindView(R.id.selectionIv)
        ImageView selectionIv;

        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;

        private void bindItem(ExpenseClientEntity item, int position) {
            if (groupMode == 1) {
                if (TextUtils.isEmpty(item.getClientName())) {
                    dateDividerTv.setText(item.getAllPaymentCashBank());
                } else {
                    dateDividerTv.setText(item.getClientName());
                }
            } else if (groupMode == 3) {
                if (item.getAllExpenseAndAmount().contains(",")) {
                    dateDividerTv.setText(context.getString(R.string.multiple_expense));
                } else {
                    dateDividerTv.setText(item.getAllExpenseAndAmount());
                }

            } else {
                dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", item.getCreateDate()));
            }
            String dateText = DateUtil.convertDateToStringForDisplay("dd", item.getCreateDate());
            String monthText = DateUtil.convertDateToStringForDisplay("MMM", item.getCreateDate());

            itemDateTv.setText(Utils.highlightText(filterText, dateText));
            itemMonthTv.setText(Utils.highlightText(filterText, monthText));
            itemExpensesTv.setText(Utils.highlightText(filterText, item.getAllExpenseAndAmount()));
            if (!Utils.isObjNotNull(item.getClientName())) {
                accountEffectedTv.setText(Utils.highlightText(filterText, item.getAllPaymentCashBank()));
            } else {
                accountEffectedTv.setText(Utils.highlightText(filterText, item.getClientName()));
            }

            itemAmountTv.setText(Utils.highlightText(filterText,
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            item.getAmount(),
                            false)));
            itemNoTv.setText(Utils.highlightText(filterText, item.getExpenseFormatNo()));
            if (paymentTrackingEnabled) {
                statusBadge.setVisibility(View.VISIBLE);
                // A balance of zero or less shows paid, a balance equal to the amount shows
                // unpaid, anything else partial. Example: amount 100 with balance 40 is partial;
                // balance 100 is unpaid.
                if (item.getBalance() == 0 || item.getBalance() < 0) {
                    statusBadge.setText(context.getText(R.string.paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));
                } else if (item.getBalance() == item.getAmount()) {
                    statusBadge.setText(context.getText(R.string.un_paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.unpaid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                } else {
                    statusBadge.setText(context.getText(R.string.partial_paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.partial_paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_partial_badge));
                }
            } else {
                statusBadge.setVisibility(View.INVISIBLE);
            }
            // Background and icons are set on both branches because views are recycled and would
            // otherwise keep another row's selection look.
            if (selectedKeys != null) {
                if (selectedKeys.contains(item.getUniqueKeyExpensesEntity())) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }
            if (selectedGroupKeys != null) {
                if (selectedGroupKeys.contains(item.getUniqueKeyExpensesEntity())) {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }

            if (selectionMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                // Outside selection the background is reset, overriding any selected background
                // set above.
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
            }
        }

        private PayGivenViewHolder(View itemView) {
            super(itemView);
            // Views must be bound before the listeners below are attached, as the fields are null
            // until then.
            ButterKnife.bind(this, itemView);
            itemListLayout.setOnClickListener(view -> onItemClick(view));
            itemListLayout.setOnLongClickListener(view -> onItemLongClick(view));
            selectAllInMonthIV.setOnClickListener(view -> onSelectAllInMonthClick(view));
        }

        /**
         * In selection mode a tap forwards to the long-press callback so the host can toggle the
         * row; rows without a valid position are skipped there.
         */
        private void onItemClick(View curView) {
            if (Utils.isObjNotNull(actionListener)) {
                if (selectionMode) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        ExpenseClientEntity item = displayedEntities.get(getAdapterPosition());
                        actionListener.onLongPressListener(curView.getId(), getAdapterPosition(), item);
                    }
                } else {
                    Utils.shouldClickButton(curView);
                    openPopUpMenu(curView, getAdapterPosition());
                }
            }
        }

        /**
         * Starting selection before notifying the listener means the group maps exist when the
         * host toggles the pressed row. Returning true consumes the press so no tap follows it.
         */
        private boolean onItemLongClick(View curView) {
            if (actionListener != null) {
                startMultiSelect();
                actionListener.onLongPressListener(curView.getId(), getAdapterPosition(), displayedEntities.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

 /**
  * Resets all selection state; rebuildGroupMaps then replaces the two empty group maps with counts
  * from the shown rows.
  */
 private void startMultiSelect() {
     selectionMode = true;
     selectedKeys = new HashSet<>();
     selectedGroupKeys = new HashSet<>();
     selectedCounts = new HashMap<>();
     groupCounts = new HashMap<>();
     firstKeyByGroup = new HashMap<>();
     rebuildGroupMaps();
 }

  /**
   * Toggles every shown row of the clicked row's group, matching group keys case-insensitively.
   * Example: a group of 3 rows not yet complete selects all 3 and sets its count to 3; clicking
   * again removes those keys and sets the count to 0.
   */
  private void onSelectAllInMonthClick(View curView) {
   ExpenseClientEntity item = displayedEntities.get(getAdapterPosition());
   String group = getGroupKey(item);
   int selectedInGroup = 0;
   if (selectedGroupKeys.contains(item.getUniqueKeyExpensesEntity())) {
    selectedGroupKeys.remove(item.getUniqueKeyExpensesEntity());
    for (ExpenseClientEntity entity : displayedEntities) {
     if (group.equalsIgnoreCase(getGroupKey(entity))) {
      selectedKeys.remove(entity.getUniqueKeyExpensesEntity());
     }
    }
    selectedCounts.put(group, 0);
   } else {
    selectedGroupKeys.add(item.getUniqueKeyExpensesEntity());
    for (ExpenseClientEntity entity : displayedEntities) {
     if (group.equalsIgnoreCase(getGroupKey(entity))) {
      selectedInGroup++;
      selectedKeys.add(entity.getUniqueKeyExpensesEntity());
     }
    }
    selectedCounts.put(group, selectedInGroup);
   }
   actionListener.onLongPressListener(curView.getId(), getAdapterPosition(), item);
   notifyDataSetChanged();
  }
    }
}
