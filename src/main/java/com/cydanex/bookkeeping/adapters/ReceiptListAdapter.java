/*
 * Shows receipts in a RecyclerView with group dividers, a search filter and multi-selection.
 * setItems supplies the full list. getFilter narrows it into displayedReceipts, which every
 * position-based method reads, and reports emptiness through EmptyStateListener. Rows are grouped
 * by organization name in groupMode 1 and by month and year otherwise. Per-group totals, selected
 * counts and first ids keep single taps and the per-group select-all icon in step. A long press
 * builds all selection state. startSelectionMode creates only the selection sets, and
 * exitSelectionMode nulls everything, so the selection methods need one of the first two
 * beforehand.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptObjForList;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ReceiptListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    // Populated data
    private List<ReceiptObjForList> allReceipts = new ArrayList<>();

    // Populated Filtered data
    private List<ReceiptObjForList> displayedReceipts = new ArrayList<>();
    /**
     * Last filter text. bind passes it to Utils.highlightText for each shown value. An empty
     * string means no filter.
     */
    private String searchQuery = "";

    // Common objects
    private Context context;
    /**
     * Receives popup choices and selection taps. Row taps are ignored while it is null.
     */
    private ContextMenuClickCallBack listener;
    /**
     * Told after each filter run whether the filtered list came out empty.
     */
    private ReceiptListAdapter.EmptyStateListener emptyStateListener;

    // Common Config
    private DeviceSettingEntity deviceSetting;

    // Multi selection
    private boolean selectionMode = false;
    // 1 groups by organization name, other modes by month and year
    private int groupMode = 0;
    /**
     * Unique ids of selected receipts. It is null until selection starts and again after
     * exitSelectionMode.
     */
    private HashSet<String> selectedIds;
    /**
     * Selected receipts per group key. toggleSelection changes it one at a time, and select-all
     * sets a whole group's count at once.
     */
    private HashMap<String, Integer> selectedCountByMonth;
    /**
     * Ids whose row shows its select-all icon checked. toggleSelection and rebuildSelectionCounts
     * add a group's first id, while onSelectAllClick adds the tapped row's id.
     */
    private HashSet<String> fullySelectedIds;
    /**
     * Number of displayed receipts per group key, built by buildGroupCounts. toggleSelection
     * compares it with selectedCountByMonth to decide whether a group is full.
     */
    private HashMap<String, Integer> totalCountByMonth;
    /**
     * Id of the first displayed receipt in each group. Its select-all icon stands for the whole
     * group when selection is done by single taps.
     */
    private HashMap<String, String> firstIdByMonth;

    /**
     * The arguments are kept as given. deviceSetting supplies the currency symbol and format for
     * every amount shown or searched.
     */
    public ReceiptListAdapter(Context context, ContextMenuClickCallBack listener, DeviceSettingEntity deviceSetting, ReceiptListAdapter.EmptyStateListener emptyStateListener) {
        this.context = context;
        this.listener = listener;
        this.deviceSetting = deviceSetting;
        this.emptyStateListener = emptyStateListener;
    }

    /**
     * Initialize totalCountByMonth and firstIdByMonth for the displayed list.
     */
    private void buildGroupCounts() {
        // Both maps are replaced and refilled in list order, so a group's first id is its earliest
        // row. Example: rows A, B and C, where A and B share a key and C has another, give totals
        // 2 and 1 and first ids A and C.
        if (displayedReceipts != null) {
            totalCountByMonth = new HashMap<>();
            firstIdByMonth = new HashMap<>();
            String groupKey;
            for (ReceiptObjForList receipt : displayedReceipts) {
                groupKey = groupKey(receipt);

                if (totalCountByMonth.containsKey(groupKey)) {
                    Integer prevCount = totalCountByMonth.get(groupKey);
                    if (prevCount != null) {
                        totalCountByMonth.put(groupKey, (prevCount + 1));
                    }
                } else {
                    totalCountByMonth.put(groupKey, 1);
                }

                if (!firstIdByMonth.containsKey(groupKey)) {
                    firstIdByMonth.put(groupKey, receipt.getUniqueId());
                }
            }
        }
    }

    /**
     * Returns a grouping key for the given receipt.
     * Group by Organization name or Month-Year.
     */
    private String groupKey(ReceiptObjForList receipt) {
        // A null organization name becomes its own key. The month form includes the year, so the
        // same month in different years forms separate groups.
        if (groupMode == 1) {
            return receipt.getOrgName();
        } else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", receipt.getCreatedDate());
        }
    }

    /**
     * Shows the divider only where a row's key differs from the row above it in displayedReceipts.
     * A group split by other rows therefore gets a divider at the start of each run.
     */
    private void updateDateDivider(ReceiptObjForList item, ReceiptViewHolder holder, int position) {
        // Modes 2 and 4 show no divider
        if (groupMode == 2 || groupMode == 4) {
            holder.dateDividerLayout.setVisibility(View.GONE);
            return;
        }

        // Grouping by Organization: show divider if first item or name changed
        if (groupMode == 1) {
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                String previousName = displayedReceipts.get(position - 1).getOrgName();
                String currentName = item.getOrgName();
                // A null previous name counts as different, so the row after a null-named row
                // always gets a divider.
                boolean isSameName = previousName != null && previousName.equals(currentName);
                holder.dateDividerLayout.setVisibility(isSameName ? View.GONE : View.VISIBLE);
            }
            return;
        }

        // Otherwise show divider if first item or month-year changed
        if (position == 0) {
            holder.dateDividerLayout.setVisibility(View.VISIBLE);
            return;
        }

        Date current = item.getCreatedDate();
        // Month grouping compares the two dates with DateUtil.isSameMonthYear rather than
        // comparing groupKey strings.
        Date previous = displayedReceipts.get(position - 1).getCreatedDate();
        holder.dateDividerLayout.setVisibility(
                DateUtil.isSameMonthYear(previous, current) ? View.GONE : View.VISIBLE
        );
    }

    /**
     * Handles PopUp Menu item click.
     */
    private boolean handlePopUpItem(int position, MenuItem item) {
        // If the filtered list has shrunk below this position, the callback is skipped, but the
        // click is still reported as consumed.
        if (displayedReceipts.size() > position) {
            listener.onItemClick(item.getItemId(), position, displayedReceipts.get(position));
        }
        return true;
    }

    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, int position) {
        // MenuPopupHelper shows the menu instead of popup.show(), which lets icons be forced
        // visible and the menu be aligned to the end side. The style wrapper themes both the popup
        // and the helper.
        ContextThemeWrapper wrapper1 = new ContextThemeWrapper(context, R.style.popup);
        PopupMenu popup = new PopupMenu(wrapper1, view);
        popup.getMenuInflater().inflate(R.menu.menu_sale_item_list, popup.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper1, (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);

        // The shared sale-item menu is reused with four entries hidden.
        popup.getMenu().findItem(R.id.markAsFullPaid).setVisible(false);
        popup.getMenu().findItem(R.id.manageAdvancePayment).setVisible(false);
        popup.getMenu().findItem(R.id.showVoucher).setVisible(false);
        popup.getMenu().findItem(R.id.share).setVisible(false);
        // position is fixed when the menu opens, so the callback receives the row index as it was
        // at that moment.
        popup.setOnMenuItemClickListener(item -> handlePopUpItem(position, item));

        menuHelper.show();
    }

    // Exit from multiple selection mode
    public void exitSelectionMode() {
        // With every selection structure set to null, bind draws no checks, and the selection
        // methods need a new start before use.
        selectionMode = false;
        selectedIds = null;
        selectedCountByMonth = null;
        fullySelectedIds = null;
        totalCountByMonth = null;
        firstIdByMonth = null;
        notifyDataSetChanged();
    }

    // Start multiple selection
    public void startSelectionMode() {
        // Creates empty selection sets only. It neither sets selectionMode nor builds group
        // counts, so totalCountByMonth and firstIdByMonth keep whatever they held.
        selectedIds = new HashSet<>();
        selectedCountByMonth = new HashMap<>();
        fullySelectedIds = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Selects every displayed receipt: it adds each id, marks each group's first id as fully
     * selected and recounts the selected rows per group from zero. Needs selectedIds,
     * selectedCountByMonth, fullySelectedIds and firstIdByMonth to be non-null. Example: three
     * rows in two groups give counts 2 and 1.
     */
    public void rebuildSelectionCounts() {
        // Only the counts are cleared. selectedIds and fullySelectedIds are added to, not reset.
        selectedCountByMonth.clear();

        if (displayedReceipts != null) {
            String labelMonth;
            Integer monthCoutValue;
            for (ReceiptObjForList item : displayedReceipts) {
                selectedIds.add(item.getUniqueId()); // Select all items on current view
                // Mark the first item of each group as fully selected
                if (firstIdByMonth.containsValue(item.getUniqueId())) {
                    fullySelectedIds.add(item.getUniqueId());
                }

                labelMonth = groupKey(item);
                if (selectedCountByMonth.containsKey(labelMonth)) {
                    monthCoutValue = selectedCountByMonth.get(labelMonth);
                    if (monthCoutValue != null) {
                        selectedCountByMonth.put(labelMonth, (monthCoutValue + 1));
                    }
                } else {
                    selectedCountByMonth.put(labelMonth, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setItems(List<ReceiptObjForList> receiptObjForLists) {
        // displayedReceipts points at the same list, so the unfiltered view shows it directly.
        // This method does not notify the adapter.
        this.allReceipts = receiptObjForLists;
        displayedReceipts = allReceipts;
    }

    /**
     * Flips one receipt's selection and moves its group's selected count by one. It then compares
     * that count with the group total: if they are equal, the group's first id is marked fully
     * selected, otherwise it is unmarked. Example: in a group of 3 with 2 selected, toggling the
     * third makes the group full, and the next toggle of any member makes it not full again.
     */
    public void toggleSelection(ReceiptObjForList receipt) {
        String uniqueId = receipt.getUniqueId();
        String labelMonth = groupKey(receipt);
        if (selectedIds.contains(uniqueId)) {
            selectedIds.remove(uniqueId);
            // unselect on current group
            if (selectedCountByMonth.containsKey(labelMonth)) {
                Integer value = selectedCountByMonth.get(labelMonth);
                if (null != value) selectedCountByMonth.put(labelMonth, (value - 1));
            }
        } else {
            selectedIds.add(uniqueId);
            // select for current item group
            if (selectedCountByMonth.containsKey(labelMonth)) {
                Integer value = selectedCountByMonth.get(labelMonth);
                if (null != value) selectedCountByMonth.put(labelMonth, (value + 1));
            } else {
                selectedCountByMonth.put(labelMonth, 1);
            }
        }

        // A key missing from totalCountByMonth gives null, and the group is treated as not full.
        // The map itself must already exist.
        Integer totalCount = totalCountByMonth.get(labelMonth);
        Integer selectedCount = selectedCountByMonth.get(labelMonth);
        // If all items selected for current group
        if (null != totalCount && totalCount.equals(selectedCount)) {
            if (Utils.isStringNotNull(firstIdByMonth.get(labelMonth))) {
                fullySelectedIds.add(firstIdByMonth.get(labelMonth));
            }
        } else {
            // Remove from fully selected groups as at least one item is not selected
            fullySelectedIds.remove(firstIdByMonth.get(labelMonth));
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bound holder stays with its own row instead of being reused for another position.
        holder.setIsRecyclable(false); // Stops recycling view
        ReceiptViewHolder receiptHolder = (ReceiptViewHolder) holder;
        // A position beyond displayedReceipts, or a null item, leaves the row as it was inflated.
        if (displayedReceipts.size() > position) {
            ReceiptObjForList item = displayedReceipts.get(position);
            if (Utils.isObjNotNull(item)) {
                updateDateDivider(item, receiptHolder, position);
                receiptHolder.bind(item);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_receipts, parent, false);
        return new ReceiptViewHolder(view);
    }

    public int getSelectedCount() {
        // Throws a NullPointerException if selection has not started, because selectedIds is then
        // null.
        return selectedIds.size();
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    public boolean isAllSelected() {
        // Compares the number of selected ids with the number of displayed rows. Ids selected
        // before a filter change still count.
        return selectedIds.size() == displayedReceipts.size();
    }

    public void setGroupMode(int groupMode) {
        // Neither rebuilds counts nor redraws the list. The caller has to refresh for the new
        // grouping to show.
        this.groupMode = groupMode;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charString) {
                List<ReceiptObjForList> filteredList = new ArrayList<>();
                // Stored here so bind highlights the same text once the results are published.
                searchQuery = charString.toString();
                String query = searchQuery.toLowerCase();

                if (searchQuery.isEmpty()) {
                    // An empty query returns allReceipts itself, not a copy.
                    filteredList = allReceipts;
                } else {
                    // A null name or receipt number matches as empty text. Any exception ends the
                    // loop. Matches found up to that point are still returned.
                    try {
                        String name, no, day, month, amount, rawAmount;
                        for (ReceiptObjForList item : allReceipts) {
                            name = item.getOrgName() != null ? item.getOrgName().toLowerCase() : "";
                            no = item.getReceiptNumber() != null ? item.getReceiptNumber().toLowerCase() : "";
                            // The day, short month, formatted amount and raw double string are all
                            // matched, so a typed number can hit either the shown or the
                            // unformatted total.
                            day = DateUtil.convertDateToStringForDisplay("dd", item.getCreatedDate()).toLowerCase();
                            month = DateUtil.convertDateToStringForDisplay("MMM", item.getCreatedDate()).toLowerCase();
                            amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getTotal(), false).toLowerCase();
                            rawAmount = String.valueOf(item.getTotal());

                            if (name.contains(query)
                                    || no.contains(query)
                                    || day.contains(query)
                                    || month.contains(query)
                                    || amount.contains(query)
                                    || rawAmount.contains(query)) {
                                filteredList.add(item);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The results list replaces the displayed one, and all positions now refer to it.
                displayedReceipts = (List<ReceiptObjForList>) results.values;
                if (displayedReceipts.size() > 0) {
                    emptyStateListener.setEmptyState(false);
                } else {
                    emptyStateListener.setEmptyState(true);
                }

                // Group totals are rebuilt only while selection is on. selectedIds and the
                // selected counts are left as they were.
                if (selectionMode) {
                    buildGroupCounts();
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedReceipts.size();
    }

    /**
     * One receipt row. ButterKnife binds its views in the constructor, and the click handlers read
     * the holder's adapter position from displayedReceipts.
     */
    class ReceiptViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;
        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;
        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.accountTwoTv)
        TextView itemNameTv;
        @BindView(R.id.itemNoTv)
        TextView itemNoTv;
        @BindView(R.id.itemTitleTv)
        TextView itemTitleTv;
        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;
        @BindView(R.id.selectionIv)
        ImageView selectionIv;
        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;

        private void bind(ReceiptObjForList currentItem) {

            // The divider text is set on every row, but updateDateDivider decides whether it is
            // visible.
            if (ReceiptListAdapter.this.groupMode == 1) {
                dateDividerTv.setText(currentItem.getOrgName()); // Organization name
            } else {
                dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", currentItem.getCreatedDate())); // Month, year
            }
            String day = DateUtil.convertDateToStringForDisplay("dd", currentItem.getCreatedDate()); // Day
            String month = DateUtil.convertDateToStringForDisplay("MMM", currentItem.getCreatedDate()); // Month
            itemDateTv.setText(Utils.highlightText(searchQuery, day));
            itemMonthTv.setText(Utils.highlightText(searchQuery, month));

            itemNameTv.setText(Utils.highlightText(searchQuery, currentItem.getOrgName()));
            itemNoTv.setText(Utils.highlightText(searchQuery, currentItem.getReceiptNumber()));

            // Selection View
            if (selectionMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
            }
            // The unselected branch swaps the check icon but leaves the row background unchanged.
            if (selectedIds != null) {
                if (selectedIds.contains(currentItem.getUniqueId())) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_check));
                } else {
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
                }
            }
            if (fullySelectedIds != null) {
                if (fullySelectedIds.contains(currentItem.getUniqueId())) {
                    selectAllInMonthIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_check));
                } else {
                    selectAllInMonthIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
                }
            }

            // Amount
            itemTitleTv.setVisibility(View.VISIBLE);
            // True only for totals above zero. Zero or negative totals also clear the title text,
            // while the amount is formatted the same way in both branches.
            if (currentItem.getTotal() != 0 && !(currentItem.getTotal() < 0)) {
                itemAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), currentItem.getTotal(), false)));
            } else {
                itemTitleTv.setText("");
                itemAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), currentItem.getTotal(), false)));
            }
        }

        /**
         * Enable long tap to start multiple items selection.
         * Once selected, another tap/click on other item will mark/un-mark them as selected.
         */
        private void enableSelectionMode() {
            // Starts selection with empty sets and then fills the group totals and first ids from
            // the displayed rows, so toggleSelection can detect full groups.
            selectionMode = true;
            selectedIds = new HashSet<>();
            fullySelectedIds = new HashSet<>();
            selectedCountByMonth = new HashMap<>();
            totalCountByMonth = new HashMap<>();
            firstIdByMonth = new HashMap<>();
            buildGroupCounts();
        }

        private void onItemClick(View view) {
            // In selection mode, a tap forwards the row's receipt to onLongPressListener. Outside
            // it, the tap opens the popup menu for the row. Exceptions are printed and the tap is
            // dropped.
            if (Utils.isObjNotNull(listener)) {
                try {
                    if (selectionMode) {
                        // While the row is being removed or rebound, its position is NO_POSITION,
                        // and such taps are dropped.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            ReceiptObjForList item = displayedReceipts.get(getAdapterPosition());
                            listener.onLongPressListener(view.getId(), getAdapterPosition(), item);
                        }
                    } else {
                        Utils.shouldClickButton(view);
                        openPopUpMenu(view, getAdapterPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private boolean onItemLongClick(View view) {
            // Set before the checks, so it stays true even when the press is not handled. When the
            // press is handled, selection state is rebuilt from scratch and the listener gets the
            // pressed receipt.
            selectionMode = true;
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                enableSelectionMode();
                listener.onLongPressListener(view.getId(), getAdapterPosition(), displayedReceipts.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        private void onSelectAllClick(View view) {
            // Toggles a whole group. If the tapped row's id is marked full, every member of its
            // group leaves selectedIds and the count becomes 0. Otherwise every member is added
            // and the count becomes the group size. Keys are compared ignoring case. Example:
            // tapping the icon on a group of 4 with 1 selected selects all 4 and records 4. The
            // tapped row's id, not necessarily the group's first, becomes the marker.
            ReceiptObjForList currentItem = displayedReceipts.get(getAdapterPosition());
            String labelMonth = groupKey(currentItem);
            int monthItemCount = 0;

            if (fullySelectedIds.contains(currentItem.getUniqueId())) {
                fullySelectedIds.remove(currentItem.getUniqueId());
                for (ReceiptObjForList item : displayedReceipts) {
                    if (labelMonth.equalsIgnoreCase(groupKey(item))) { // if the selected item & loop item both are in the same group
                        selectedIds.remove(item.getUniqueId());
                    }
                }
                selectedCountByMonth.put(labelMonth, 0);
            } else {
                fullySelectedIds.add(currentItem.getUniqueId());
                for (ReceiptObjForList item : displayedReceipts) {
                    // Check if the currently clicked item & loop items are in the same group
                    if (labelMonth.equalsIgnoreCase(groupKey(item))) {
                        monthItemCount += 1;
                        selectedIds.add(item.getUniqueId());
                    }
                }
                selectedCountByMonth.put(labelMonth, monthItemCount);
            }

            // The listener receives the tapped receipt, then every row is redrawn to show the new
            // checks.
            listener.onLongPressListener(view.getId(), getAdapterPosition(), currentItem);
            ReceiptListAdapter.this.notifyDataSetChanged();
        }

        private ReceiptViewHolder(View itemView) {
            super(itemView);

            // Views are bound before the listeners below are attached, because those listeners are
            // set on the bound fields.
            ButterKnife.bind(this, itemView);
            itemListLayout.setOnClickListener(view -> onItemClick(view));
            itemListLayout.setOnLongClickListener(view -> onItemLongClick(view));
            selectAllInMonthIV.setOnClickListener(view -> onSelectAllClick(view));
        }
    }

    /**
     * publishResults calls this with true when the filter left no rows, and with false otherwise.
     */
    public interface EmptyStateListener {
        void setEmptyState(boolean present);
    }
}
