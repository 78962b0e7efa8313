/*
 * Shows capital transactions in a RecyclerView, one card per item, with a header above the first
 * item of each group. The group is the month of the created date, or the type label when listMode
 * is 1. getFilter narrows allItems into displayedItems by matching lowercased text against names,
 * dates, amounts, narration and format number, and bindData highlights that same filterText. A
 * long press calls startSelectionMode, which counts each group in totalCountByGroup and records
 * its first key. toggleSelection and onSelectionClick then keep selectedItems,
 * selectedCountByGroup and selectedKeys in step, so a group's header check follows whether all its
 * items are selected. endSelectionMode sets those maps to null, and bindData tests them for null
 * before use.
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
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

public class CapitalTransactionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Used to inflate rows, look up labels and drawables, and persist the comment setting.
     */
    private final Context context;
    /**
     * Receives selection-mode taps, long presses, header check taps and popup menu choices;
     * onItemClick and onItemLongClick do nothing when it is null.
     */
    private final ContextMenuClickCallBack listener;
    /**
     * Narration is shown only when this is true and the item's narration is non-empty.
     */
    private boolean showComments = true;
    /**
     * Full unfiltered list; performFiltering always reads from here, never from displayedItems.
     */
    private List<CapitalTransactionListModel> allItems = new ArrayList<>();
    /**
     * List the RecyclerView shows and positions index into; after setItems or an empty filter it
     * is the same list object as allItems.
     */
    private List<CapitalTransactionListModel> displayedItems = new ArrayList<>();
    /**
     * Lowercased text of the last filter constraint, reused by bindData to highlight matches in
     * every row it draws.
     */
    private String filterText = "";
    /**
     * Currency symbol and format for every amount shown or matched, so it must be set before rows
     * are bound or a filter runs.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * 1 groups the list by transaction type; any other value groups by month of the created date.
     */
    private int listMode = 0;
    /**
     * Chooses whether rows show selection icons and whether a tap selects or opens the popup menu.
     */
    private boolean isSelectionMode = false;

    // Selection / highlight maps
    private HashMap<String, CapitalTransactionListModel> selectedItems;
    /**
     * Number of displayed items per group key, filled by buildGroupCounts and compared with
     * selectedCountByGroup to decide when a group is fully selected.
     */
    private HashMap<String, Integer> totalCountByGroup;
    /**
     * Number of selected items per group key, kept in step by toggleSelection, onSelectionClick
     * and rebuildSelection.
     */
    private HashMap<String, Integer> selectedCountByGroup;
    /**
     * First keys of groups whose header check is on; bindData shows the checked header icon on the
     * row whose unique key is in this set.
     */
    private HashSet<String> selectedKeys;
    /**
     * Group key to the unique key of the first displayed item of that group, the row that carries
     * the header check for the group.
     */
    private HashMap<String, String> firstKeyByGroup;

    /**
     * Recounts groups over displayedItems in one pass, replacing both maps. For example, with
     * three items of type 12 and one of type 13 in type mode, totalCountByGroup holds 3 under the
     * first label and 1 under the second.
     */
    private void buildGroupCounts() {
        // Returns with both maps untouched, so any counts from an earlier call stay in place.
        if (displayedItems == null){
            return;
        }
        totalCountByGroup = new HashMap<>();
        firstKeyByGroup = new HashMap<>();

        for (CapitalTransactionListModel item : displayedItems) {
            String groupKey = getGroupKey(item);

            // The null check on the boxed count is defensive, since a key is only ever stored with
            // a non-null value.
            if (totalCountByGroup.containsKey(groupKey)) {
                Integer count = totalCountByGroup.get(groupKey);
                if (count != null)
                    totalCountByGroup.put(groupKey, count + 1);
            } else {
                totalCountByGroup.put(groupKey, 1);
            }

            // Keeps only the first item met for each group; when a group's items sit next to each
            // other this is the same row updateDateDivider gives a header.
            if (!firstKeyByGroup.containsKey(groupKey)) {
                firstKeyByGroup.put(groupKey, item.getUniqueKeyCapitalTransaction());
            }
        }
    }

    /**
     * The listener argument is stored as the single callback for every row interaction.
     */
    public CapitalTransactionListAdapter(Context context, ContextMenuClickCallBack showPaginationListener) {
        this.context = context;
        this.listener = showPaginationListener;
    }

    /**
     * Builds the map key used by all selection bookkeeping. The month form uses "MMMM yyyy"
     * without the comma of the header text, since it only serves as a lookup key. In type mode,
     * codes 20 and 35 return the same label and therefore share one key, and every code without a
     * label shares the empty key.
     */
    private String getGroupKey(CapitalTransactionListModel item) {
        if (listMode == 1) {
            return getTypeLabel(item.getCapitalTransactionType());
        } else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", item.getCreatedDate());
        }
    }

    /**
     * Maps a transaction type code to its localized label, the same text used for the row's type
     * and for headers in type mode; any code not listed, such as one below 12, gives "".
     */
    private String getTypeLabel(int type) {
        switch (type) {
            case 12:
                return context.getString(R.string.label_owner_Adds_money);
            case 13:
                return context.getString(R.string.label_owner_withdraw_money);
            case 14:
                return context.getString(R.string.label_purchase_of_fixed_assets);
            case 15:
                return context.getString(R.string.label_sales_of_fixed_asset);
            case 16:
                return context.getString(R.string.depreciation);
            case 17:
                return context.getString(R.string.label_new_loan_and_liabilities);
            case 18:
                return context.getString(R.string.label_interest_and_principal);
            case 19:
                return context.getString(R.string.label_payment_of_interest);
            case 20:
                return context.getString(R.string.label_add_interest_on_loan);
            case 21:
                return context.getString(R.string.label_payment_of_principal);
            case 22:
                return context.getString(R.string.other_income);
            case 23:
                return context.getString(R.string.deposits);
            case 24:
                return context.getString(R.string.label_redeem_deposit);
            case 25:
                return context.getString(R.string.label_write_off_deposit);
            case 27:
                return context.getString(R.string.label_purchase_of_current_assets);
            case 28:
                return context.getString(R.string.label_sales_of_current_asset);
            case 29:
                return context.getString(R.string.investment);
            case 30:
                return context.getString(R.string.gain_and_loss_investment);
            case 31:
                return context.getString(R.string.label_redeem_investment);
            case 32:
                return context.getString(R.string.label_new_loan_and_advance_given);
            case 33:
                return context.getString(R.string.label_principal_plus_interest_received);
            case 34:
                return context.getString(R.string.label_interest_received);
            case 35:
                return context.getString(R.string.label_add_interest_on_loan);
            case 36:
                return context.getString(R.string.label_principle_received);

            default:
                return "";
        }
    }

    /**
     * Shows the divider only for the first item of each group: a month, or a
     * transaction type when the list is grouped by type.
     */
    private void updateDateDivider(CapitalTransactionListModel currentModel, PayGivenViewHolder holder, int position) {
        if (listMode != 1) {
            //The first item is always shown
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                // Compares only with the neighbouring item, so a month that reappears after a
                // different month gets a header again.
                final CapitalTransactionListModel previousModel = displayedItems.get(position - 1);
                //Check if the current transaction is in the same month as the previous one
                if (DateUtil.isSameMonthYear(previousModel.getCreatedDate(), currentModel.getCreatedDate())) {
                    holder.dateDividerLayout.setVisibility(View.GONE);
                } else {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //The first item is always shown
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                final CapitalTransactionListModel previousModel = displayedItems.get(position - 1);
                //Check if the current transaction has the same type as the previous one
                if (previousModel.getCapitalTransactionType() == currentModel.getCapitalTransactionType()) {
                    holder.dateDividerLayout.setVisibility(View.GONE);
                } else {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Empties the selection while staying in selection mode; isSelectionMode, totalCountByGroup
     * and firstKeyByGroup are kept, so later toggles still compare against the existing totals.
     */
    public void clearSelection() {
        selectedItems = new HashMap<>();
        selectedCountByGroup = new HashMap<>();
        selectedKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Marks every displayed item as selected. Each item goes into selectedItems, first-of-group
     * keys go into selectedKeys, and the per-group selected counts are recounted from zero so they
     * equal the totals. The selection maps must exist, which holds after startSelectionMode and
     * clearSelection but not after endSelectionMode.
     */
    public void rebuildSelection() {
        selectedCountByGroup.clear();

        if (displayedItems != null) {
            for (CapitalTransactionListModel item : displayedItems) {
                selectedItems.put(item.getUniqueKeyCapitalTransaction(), item);

                // containsValue scans every stored first key, so this test walks the whole map
                // once per item.
                if (firstKeyByGroup.containsValue(item.getUniqueKeyCapitalTransaction())) {
                    selectedKeys.add(item.getUniqueKeyCapitalTransaction());
                }

                String groupKey = getGroupKey(item);

                if (selectedCountByGroup.containsKey(groupKey)) {
                    Integer count = selectedCountByGroup.get(groupKey);
                    if (count != null) {
                        selectedCountByGroup.put(groupKey, count + 1);
                    }
                } else {
                    selectedCountByGroup.put(groupKey, 1);
                }
            }

            // Redraws only when there was a list to walk; with a null list the maps stay cleared
            // and nothing is redrawn.
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the same list in both fields and does not notify observers, so the RecyclerView shows
     * the new list only after a later notify call, and filterText from an earlier filter still
     * drives highlighting.
     */
    public void setItems(List<CapitalTransactionListModel> items) {
        this.allItems = items;
        this.displayedItems = allItems;
    }

    /**
     * Enters selection mode with every map replaced by an empty one, then fills the totals and
     * first keys from the list currently displayed; it does not redraw.
     */
    public void startSelectionMode() {
        isSelectionMode = true;
        selectedItems = new HashMap<>();
        selectedKeys = new HashSet<>();
        selectedCountByGroup = new HashMap<>();
        totalCountByGroup = new HashMap<>();
        firstKeyByGroup = new HashMap<>();

        buildGroupCounts();
    }

    /**
     * Adds or removes one item and updates its group's selected count, then sets the group's
     * header check. Example: a group of 3 with 2 selected; toggling the third gives 3, equal to
     * the total of 3, so the first key enters selectedKeys. Toggling any one off again gives 2,
     * and the key is removed.
     */
    public void toggleSelection(CapitalTransactionListModel item) {
        String key = item.getUniqueKeyCapitalTransaction();
        String groupKey = getGroupKey(item);

        // A count is only decremented when the group already has one, so it cannot go below the
        // number of increments made.
        if (selectedItems.containsKey(key)) {
            selectedItems.remove(key);
            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer count = selectedCountByGroup.get(groupKey);
                if (count != null)
                    selectedCountByGroup.put(groupKey, count - 1);
            }
        } else {
            selectedItems.put(key, item);
            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer count = selectedCountByGroup.get(groupKey);
                if (count != null)
                    selectedCountByGroup.put(groupKey, count + 1);
            } else {
                selectedCountByGroup.put(groupKey, 1);
            }
        }

        Integer groupTotal = totalCountByGroup.get(groupKey);
        Integer groupSelected = selectedCountByGroup.get(groupKey);

        //Update header state
        if (groupTotal != null && groupTotal.equals(groupSelected)) {
            if (Utils.isStringNotNull(firstKeyByGroup.get(groupKey)))
                selectedKeys.add(firstKeyByGroup.get(groupKey));
        } else {
            // Removing a key that is absent, or a null first key, leaves the set unchanged.
            selectedKeys.remove(firstKeyByGroup.get(groupKey));
        }

        notifyDataSetChanged();
    }

    /**
     * Compares counts only: selectedItems is not pruned when a filter hides items, so it can
     * include items outside displayedItems.
     */
    public boolean isAllSelected() {
        return selectedItems.size() == displayedItems.size();
    }

    /**
     * Drops all selection state by nulling the maps; bindData checks selectedItems and
     * selectedKeys for null, so rows then draw without selection marks.
     */
    public void endSelectionMode() {
        isSelectionMode = false;
        selectedItems = null;
        selectedCountByGroup = null;
        selectedKeys = null;
        totalCountByGroup = null;
        firstKeyByGroup = null;
        notifyDataSetChanged();
    }

    /**
     * Returns the displayed list itself, which reflects the current filter.
     */
    public List<CapitalTransactionListModel> getItems() {
        return displayedItems;
    }

    /**
     * Reads selectedItems directly, so it needs selection mode; the map is null after
     * endSelectionMode.
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Returns the adapter's own map, which later toggles keep changing; it is null outside
     * selection mode.
     */
    public HashMap<String, CapitalTransactionListModel> getSelectedItems() {
        return selectedItems;
    }

    public boolean isShowComments() {
        return showComments;
    }

    /**
     * Unlike toggleShowComments, this neither saves the value nor redraws rows.
     */
    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Flips the setting, saves it through FilterSharedPreference, then redraws so every row
     * re-evaluates narration visibility.
     */
    public void toggleShowComments() {
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_capital_transaction_list, parent, false);
        return new PayGivenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only PayGivenViewHolder.
        final PayGivenViewHolder viewHolder = (PayGivenViewHolder) holder;
        final CapitalTransactionListModel data = displayedItems.get(position);
        // A null entry is not bound at all.
        if (Utils.isObjNotNull(data)) {
            //Set date divider visibility
            updateDateDivider(data, viewHolder, position);
            viewHolder.bindData(data);
        }
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * Neither redraws nor rebuilds the group maps, so keys already stored were computed under the
     * previous mode.
     */
    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lowercases the query once; every candidate field below is lowercased too, so
                // matching ignores case.
                filterText = constraint.toString().toLowerCase();
                final List<CapitalTransactionListModel> filteredList;
                // An empty query shows allItems itself rather than a copy.
                if (filterText.isEmpty()) {
                    filteredList = allItems;
                } else {
                    filteredList = new ArrayList<>();
                    for (CapitalTransactionListModel item : allItems) {
                        // Any exception while building one item's fields, such as a null first
                        // account name or format number, skips that item so the rest of the list
                        // is still filtered.
                        try {
                            String accountNameOne = item.getNameOfAccountOne().toLowerCase();
                            String accountNameTwo = "";
                            if (Utils.isStringNotNull(item.getAccountNameTwo())) {
                                accountNameTwo = item.getAccountNameTwo().toLowerCase();
                            }
                            String date = DateUtil.convertDateToStringForDisplay("dd", item.getCreatedDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", item.getCreatedDate()).toLowerCase();
                            // Formatted amounts let a query typed as the amount is displayed,
                            // currency symbol included, match the item.
                            String transactionAmount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getTransactionAmount(), false).toLowerCase();
                            String otherTransactionAmount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getOtherAmount(), false).toLowerCase();
                            // Raw double text is also matched: an amount of 1500.0 gives "1500.0",
                            // so the query "1500" matches it whatever the currency format.
                            String totalAmountString = String.valueOf(item.getTransactionAmount());
                            String otherFieldValueString = String.valueOf(item.getOtherAmount());
                            String narration = "";
                            if (Utils.isStringNotNull(item.getNarration())) {
                                narration = item.getNarration().toLowerCase();
                            }
                            String transactionFormatNo = item.getFormatNo().toLowerCase();

                            // Substring match on any one field is enough; fields are checked in
                            // order and the first hit adds the item.
                            if (transactionAmount.contains(filterText) ||
                                    accountNameOne.contains(filterText) ||
                                    accountNameTwo.contains(filterText) ||
                                    otherTransactionAmount.contains(filterText) ||
                                    date.contains(filterText) ||
                                    month.contains(filterText) ||
                                    totalAmountString.contains(filterText) ||
                                    otherFieldValueString.contains(constraint) ||
                                    narration.contains(filterText) ||
                                    transactionFormatNo.contains(filterText)) {
                                filteredList.add(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                final FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // results.values is untyped, so the list set in performFiltering is cast back
                // here.
                displayedItems = (List<CapitalTransactionListModel>) results.values;
                // In selection mode, totals and first keys are recounted for the new list;
                // selected items and counts are kept as they were.
                if (isSelectionMode){
                    buildGroupCounts();
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * One transaction card; Butter Knife fills the annotated fields from the row layout when the
     * holder is built.
     */
    class PayGivenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;
        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;
        @BindView(R.id.itemTransactionTypeTv)
        TextView itemTransactionTypeTv;
        @BindView(R.id.itemTransactionFormatNoTv)
        TextView itemTransactionFormatNoTv;
        @BindView(R.id.itemAccountOneNameTv)
        TextView itemAccountOneNameTv;
        @BindView(R.id.itemAccountTwoNameTv)
        TextView itemAccountTwoNameTv;
        @BindView(R.id.amountOneLayout)
        LinearLayout amountOneLayout;
        @BindView(R.id.itemAmountOneTitleTv)
        TextView itemAmountOneTitleTv;
        @BindView(R.id.itemAmountOneTv)
        TextView itemAmountOneTv;
        @BindView(R.id.amountTwoLayout)
        LinearLayout amountTwoLayout;
        @BindView(R.id.itemAmountTwoTitleTv)
        TextView itemAmountTwoTitleTv;
        @BindView(R.id.itemAmountTwoTv)
        TextView itemAmountTwoTv;
        @BindView(R.id.itemNarrationTv)
        TextView itemNarrationTv;
        @BindView(R.id.amountThreeLayout)
        LinearLayout amountThreeLayout;
        @BindView(R.id.itemAmountThreeTitleTv)
        TextView itemAmountThreeTitleTv;
        @BindView(R.id.itemAmountThreeTv)
        TextView itemAmountThreeTv;
        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;
        @BindView(R.id.selectionIv)
        ImageView selectionIv;

        /**
         * ButterKnife.bind must run before the listeners are attached, because the fields are null
         * until it fills them.
         */
        private PayGivenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Row tap either reports the item in selection mode or opens the popup menu.
            itemListLayout.setOnClickListener(v -> onItemClick(v));
            itemListLayout.setOnLongClickListener(v -> onItemLongClick(v));
            // The header check icon selects or clears its whole group.
            selectAllInMonthIV.setOnClickListener(v -> onSelectionClick(v));
        }

        /**
         * Sets header text on every row, even where updateDateDivider hides the header, and then
         * fills the card according to the transaction type. Header text uses "MMMM, yyyy", which
         * differs from the group key format.
         */
        private void bindData(final CapitalTransactionListModel capitalTransactionListModel) {
            if (listMode == 1){
                dateDividerTv.setText(getTypeLabel(capitalTransactionListModel.getCapitalTransactionType()));
            } else {
                dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", capitalTransactionListModel.getCreatedDate()));
            }
            String date = DateUtil.convertDateToStringForDisplay("dd", capitalTransactionListModel.getCreatedDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", capitalTransactionListModel.getCreatedDate());
            // Each shown text goes through Utils.highlightText with the current filter text so
            // matching parts can be marked.
            itemDateTv.setText(Utils.highlightText(filterText, date));
            itemMonthTv.setText(Utils.highlightText(filterText, month));
            itemTransactionFormatNoTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getFormatNo()));
            itemNarrationTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getNarration()));
            // A hidden narration still had its text set above, so toggling comments back on only
            // needs a redraw.
            if (!TextUtils.isEmpty(capitalTransactionListModel.getNarration()) && showComments) {
                itemNarrationTv.setVisibility(View.VISIBLE);
            } else {
                itemNarrationTv.setVisibility(View.GONE);
            }
            itemTransactionTypeTv.setText(getTypeLabel(capitalTransactionListModel.getCapitalTransactionType()));

            // Holders are recycled, so each case sets the visibility of every optional part it
            // uses. Types not listed here leave the views as an earlier bind left them.
            switch (capitalTransactionListModel.getCapitalTransactionType()) {

                // Two account names with one amount, showing the second account name on the first
                // line and the first account name on the second, the reverse of the next group.
                case 12:
                case 14:
                case 21:
                case 24:
                case 27:
                case 36:
                    itemAccountTwoNameTv.setVisibility(View.VISIBLE);
                    amountOneLayout.setVisibility(View.GONE);
                    itemAmountTwoTitleTv.setVisibility(View.GONE);
                    amountThreeLayout.setVisibility(View.GONE);

                    itemAmountOneTitleTv.setText("");
                    itemAmountTwoTitleTv.setText("");
                    itemAmountThreeTitleTv.setText("");

                    itemAccountOneNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getAccountNameTwo()));
                    itemAccountTwoNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getNameOfAccountOne()));

                    itemAmountTwoTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getTransactionAmount(), false)));
                    itemAmountTwoTv.setTextSize(13);

                    break;
                // Same single-amount layout as above but with the account names in stored order.
                case 13:
                case 17:
                case 22:
                case 23:
                case 29:
                case 32:
                    itemAccountTwoNameTv.setVisibility(View.VISIBLE);
                    amountOneLayout.setVisibility(View.GONE);
                    itemAmountTwoTitleTv.setVisibility(View.GONE);
                    amountThreeLayout.setVisibility(View.GONE);

                    itemAmountOneTitleTv.setText("");
                    itemAmountTwoTitleTv.setText("");
                    itemAmountThreeTitleTv.setText("");

                    itemAccountOneNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getNameOfAccountOne()));
                    itemAccountTwoNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getAccountNameTwo()));

                    itemAmountTwoTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getTransactionAmount(), false)));
                    itemAmountTwoTv.setTextSize(13);

                    break;
                // One account and one amount; the second name is both hidden and cleared.
                case 16:
                case 19:
                case 25:
                case 34:
                    itemAccountTwoNameTv.setVisibility(View.GONE);
                    itemAccountTwoNameTv.setText("");
                    amountOneLayout.setVisibility(View.GONE);
                    amountThreeLayout.setVisibility(View.GONE);

                    itemAmountOneTitleTv.setText("");
                    itemAmountTwoTitleTv.setText("");
                    itemAmountThreeTitleTv.setText("");

                    itemAccountOneNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getNameOfAccountOne()));

                    itemAmountTwoTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getTransactionAmount(), false)));
                    itemAmountTwoTv.setTextSize(13);

                    break;

                // Sale of an asset: sale value is the transaction amount, book value the other
                // amount, and their difference is shown as profit or loss. Sale 1200 with book
                // 1000 gives 200 titled profit; sale 800 with book 1000 gives -200, shown as 200
                // titled loss; a zero difference counts as profit.
                case 15:
                case 28:
                    itemAccountTwoNameTv.setVisibility(View.VISIBLE);
                    amountOneLayout.setVisibility(View.VISIBLE);
                    amountThreeLayout.setVisibility(View.VISIBLE);

                    itemAmountOneTitleTv.setText(context.getString(R.string.sale_value));
                    itemAmountOneTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getTransactionAmount(), false)));
                    itemAmountOneTv.setTextColor(context.getResources().getColor(R.color.text_color));
                    itemAmountOneTv.setTextSize(13);

                    itemAccountOneNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getAccountNameTwo()));
                    itemAccountTwoNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getNameOfAccountOne()));

                    itemAmountTwoTitleTv.setText(context.getString(R.string.book_value));
                    itemAmountTwoTitleTv.setVisibility(View.VISIBLE);
                    itemAmountTwoTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getOtherAmount(), false)));
                    itemAmountTwoTv.setTextSize(12);

                    double profitAndLossAmount = capitalTransactionListModel.getTransactionAmount() - capitalTransactionListModel.getOtherAmount();
                    if (profitAndLossAmount >= 0) {
                        itemAmountThreeTitleTv.setText(context.getString(R.string.profit_from_sale));
                    } else {
                        itemAmountThreeTitleTv.setText(context.getString(R.string.loss_from_sale));
                    }
                    itemAmountThreeTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), Math.abs(profitAndLossAmount), false)));
                    itemAmountThreeTv.setTextSize(12);
                    break;
                // One account with the amount titled as interest accrued; the other titles are
                // cleared.
                case 20:
                case 35:
                    itemAccountTwoNameTv.setVisibility(View.GONE);
                    itemAccountTwoNameTv.setText("");
                    amountOneLayout.setVisibility(View.GONE);
                    amountThreeLayout.setVisibility(View.GONE);

                    itemAmountOneTitleTv.setText("");
                    itemAmountTwoTitleTv.setText(context.getString(R.string.interest_accrued));
                    itemAmountTwoTitleTv.setVisibility(View.VISIBLE);
                    itemAmountThreeTitleTv.setText("");

                    itemAccountOneNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getNameOfAccountOne()));

                    itemAmountTwoTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getTransactionAmount(), false)));
                    itemAmountTwoTv.setTextSize(13);

                    break;
                // Loan payment split: interest is the other amount, principal the transaction
                // amount, and the third row shows their sum. Principal 1000 with interest 50 gives
                // a total of 1050.
                case 18:
                case 33:
                    itemAccountTwoNameTv.setVisibility(View.VISIBLE);
                    amountOneLayout.setVisibility(View.VISIBLE);
                    amountThreeLayout.setVisibility(View.VISIBLE);
                    double totalLoanPayment = capitalTransactionListModel.getTransactionAmount() + capitalTransactionListModel.getOtherAmount();

                    itemAmountOneTitleTv.setText(context.getString(R.string.interest_amount));
                    itemAmountOneTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getOtherAmount(), false)));
                    itemAmountOneTv.setTextSize(12);

                    itemAccountOneNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getAccountNameTwo()));
                    itemAccountTwoNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getNameOfAccountOne()));

                    itemAmountTwoTitleTv.setText(context.getString(R.string.principal_amount));
                    itemAmountTwoTitleTv.setVisibility(View.VISIBLE);
                    itemAmountTwoTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getTransactionAmount(), false)));
                    itemAmountTwoTv.setTextSize(12);

                    itemAmountThreeTitleTv.setText(context.getString(R.string.total));
                    itemAmountThreeTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), totalLoanPayment, false)));
                    itemAmountThreeTv.setTextSize(13);
                    break;
                // The first line comes from Utils.getAccountName applied to the default created
                // account name, not from the second account name field.
                case 30:
                    itemAccountTwoNameTv.setVisibility(View.VISIBLE);
                    amountOneLayout.setVisibility(View.GONE);
                    itemAmountTwoTitleTv.setVisibility(View.GONE);
                    amountThreeLayout.setVisibility(View.GONE);

                    itemAmountOneTitleTv.setText("");
                    itemAmountTwoTitleTv.setText("");
                    itemAmountThreeTitleTv.setText("");

                    itemAccountOneNameTv.setText(Utils.highlightText(filterText, Utils.getAccountName(context, capitalTransactionListModel.getDefaultCreatedAccountName())));
                    itemAccountTwoNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getNameOfAccountOne()));

                    itemAmountTwoTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getTransactionAmount(), false)));
                    itemAmountTwoTv.setTextSize(13);

                    break;
                // Investment redemption. When isChecked is true, row two shows the other amount
                // titled gain or loss by isGain, and row three shows the transaction amount as the
                // total redeemed. Otherwise row two shows the transaction amount as the total
                // redeemed and row three is hidden. Row two amounts here are not passed through
                // highlightText.
                case 31:
                    itemAccountTwoNameTv.setVisibility(View.VISIBLE);
                    amountOneLayout.setVisibility(View.GONE);
                    itemAmountTwoTitleTv.setVisibility(View.VISIBLE);
                    itemAmountThreeTitleTv.setText(R.string.total_redeem_amount);
                    if (capitalTransactionListModel.isChecked()) {
                        amountThreeLayout.setVisibility(View.VISIBLE);
                        if (capitalTransactionListModel.isGain()) {
                            itemAmountTwoTitleTv.setText(R.string.gain_from_investment);
                        } else {
                            itemAmountTwoTitleTv.setText(R.string.loss_from_investment);
                        }
                        itemAmountTwoTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getOtherAmount(), false));
                    } else {
                        amountThreeLayout.setVisibility(View.GONE);
                        itemAmountTwoTitleTv.setText(R.string.total_redeem_amount);
                        itemAmountTwoTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getTransactionAmount(), false));
                    }
                    itemAmountOneTitleTv.setText("");

                    itemAccountOneNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getAccountNameTwo()));
                    itemAccountTwoNameTv.setText(Utils.highlightText(filterText, capitalTransactionListModel.getNameOfAccountOne()));
                    itemAmountThreeTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), capitalTransactionListModel.getTransactionAmount(), false)));
                    itemAmountTwoTv.setTextSize(13);
                    break;
            }

            // Outside selection mode the normal ripple background is restored, because a recycled
            // row may still carry the selected background.
            if (isSelectionMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
            }

            // When selection state exists, this background choice overrides the one set above:
            // selected rows get the multi-select background and a checked icon.
            if (selectedItems != null) {
                if (selectedItems.containsKey(capitalTransactionListModel.getUniqueKeyCapitalTransaction())) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }

            // Only the row whose key is its group's first key can match here, so only that row
            // shows the checked header icon.
            if (selectedKeys != null) {
                if (selectedKeys.contains(capitalTransactionListModel.getUniqueKeyCapitalTransaction())) {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }
        }

        /**
         * In selection mode a tap is forwarded to the listener as a long press with the tapped
         * item; a position of -1 means the holder is not attached to an adapter position, and the
         * tap is ignored.
         */
        private void onItemClick(View view) {
            if (Utils.isObjNotNull(listener)) {
                if (isSelectionMode) {
                    if (getAdapterPosition()!= -1) {
                        CapitalTransactionListModel clickItem = displayedItems.get(getAdapterPosition());
                        listener.onLongPressListener(view.getId(), getAdapterPosition(), clickItem);
                    }
                } else {
                    // Utils.shouldClickButton is called on the view before the popup menu opens.
                    Utils.shouldClickButton(view);
                    showPopupMenu(view, getAdapterPosition());
                }
            }
        }

        /**
         * Resets and recounts the selection maps before telling the listener, so the maps exist
         * when the listener reacts. Returning true consumes the long press, so the normal click
         * does not also fire.
         */
        private boolean onItemLongClick(View view) {
            if (listener != null) {
                startSelectionMode();
                listener.onLongPressListener(view.getId(), getAdapterPosition(), displayedItems.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * Uses the shared purchase-list menu with two entries hidden. MenuPopupHelper is driven
         * directly so icons can be forced on and the popup anchored to the end; both are
         * restricted library classes, hence the lint suppression.
         */
        @SuppressLint("RestrictedApi")
        private void showPopupMenu(View view, int position) {
            Context wrapper = new ContextThemeWrapper(context, R.style.popup);
            PopupMenu popup = new PopupMenu(wrapper, view);
            popup.getMenuInflater().inflate(R.menu.menu_purchase_list, popup.getMenu());
            MenuItem saleMenuItem = popup.getMenu().findItem(R.id.markAsFullPaid);
            saleMenuItem.setVisible(false);
            MenuItem manageAdvancePaymentMenuItem = popup.getMenu().findItem(R.id.manageAdvancePayment);
            manageAdvancePaymentMenuItem.setVisible(false);
            MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper, (MenuBuilder) popup.getMenu(), view);
            menuHelper.setForceShowIcon(true);
            menuHelper.setGravity(Gravity.END);
            // The position is captured when the menu opens and passed to the click handler with
            // the chosen item.
            popup.setOnMenuItemClickListener(item -> onPopupMenuItemClick(position, item));
            menuHelper.show();
        }

        /**
         * Reports the chosen menu item id, the captured position and the item at that position,
         * then returns true to mark the click handled.
         */
        private boolean onPopupMenuItemClick(int position, MenuItem item) {
            listener.onItemClick(item.getItemId(), position, displayedItems.get(position));
            return true;
        }

        /**
         * Toggles the whole group of the tapped row. If the row's key is in selectedKeys, it is
         * removed, the group count becomes 0 and every item of the group is deselected. Otherwise
         * every item of the group is selected and counted; a group of 4 with 1 selected ends with
         * all 4 selected and a count of 4. Group keys are compared ignoring case.
         */
        private void onSelectionClick(View v) {
            CapitalTransactionListModel model = displayedItems.get(getAdapterPosition());
            String groupKey = getGroupKey(model);

            // Toggle selection
            if (selectedKeys.contains(model.getUniqueKeyCapitalTransaction())) {
                selectedKeys.remove(model.getUniqueKeyCapitalTransaction());
                selectedCountByGroup.put(groupKey, 0);
                for (CapitalTransactionListModel item : displayedItems) {
                    if (groupKey.equalsIgnoreCase(getGroupKey(item))) {
                        selectedItems.remove(item.getUniqueKeyCapitalTransaction());
                    }
                }
            } else {
                selectedKeys.add(model.getUniqueKeyCapitalTransaction());
                int count = 0;
                for (CapitalTransactionListModel item : displayedItems) {
                    if (groupKey.equalsIgnoreCase(getGroupKey(item))) {
                        count++;
                        selectedItems.put(item.getUniqueKeyCapitalTransaction(), item);
                    }
                }
                selectedCountByGroup.put(groupKey, count);
            }
            // The listener is told after the maps change, and the full redraw updates every row's
            // icons and backgrounds.
            listener.onLongPressListener(v.getId(), getAdapterPosition(), model);
            notifyDataSetChanged();
        }
    }
}
