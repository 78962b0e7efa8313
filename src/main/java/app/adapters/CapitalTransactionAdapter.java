/*
 * Shows a searchable list of capital transactions in a RecyclerView, grouped by month and year or
 * by transaction type, with a header shown where a row starts a new group. The Filter narrows
 * allTransactions into transactions, the list that is actually bound, by matching the lowercased
 * query against account names, formatted and raw amounts, day, month, narration and format number.
 * Binding then highlights the same query. A long click enters selection mode, which counts the
 * rows of each group and records the first row key of each group. Single-row toggles and the group
 * selection icon then keep selectedModels, selectedCounts and selectedKeys in step, so a group's
 * icon shows whether all of its visible rows are selected. Clicks and menu choices go to the
 * ValueCallback2 listener. Amounts are formatted with deviceSetting's currency symbol and format,
 * so it must be set before rows are bound.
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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CapitalTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Unfiltered source list that the filter searches; setAllTransactions and an empty query make
     * transactions refer to this same list object.
     */
    private List<CapitalTransactionListModel> allTransactions = new ArrayList<>();
    /**
     * Rows currently displayed; positions from getAdapterPosition and all selection and group
     * counting index into this list, not allTransactions.
     */
    private List<CapitalTransactionListModel> transactions = new ArrayList<>();
    /**
     * Last query passed to the filter, kept so bindDetails can highlight matches in every text it
     * sets.
     */
    private String searchText = "";
    /**
     * True between a long click and exitSelectionMode; decides whether rows show the selection and
     * check icons and whether a click selects or opens the popup menu.
     */
    private boolean selectionMode = false;
    /**
     * Any value other than 1 falls back to month grouping, both in getGroupKey and in
     * updateHeaderVisibility.
     */
    private int groupMode = 0; // 0 = month, 1 = type
    /**
     * Selected rows keyed by their unique key; null outside selection mode, created empty by
     * enterSelectionMode and replaced by clearSelection.
     */
    private HashMap<String, CapitalTransactionListModel> selectedModels;
    /**
     * Number of selected rows per group key; compared with groupCounts to decide whether a whole
     * group is selected.
     */
    private HashMap<String, Integer> selectedCounts;
    /**
     * Total number of visible rows per group key, rebuilt by buildGroupCounts.
     */
    private HashMap<String, Integer> groupCounts;
    /**
     * Maps each group key to the unique key of the first row of that group, in the order of
     * transactions.
     */
    private HashMap<String, String> groupFirstKeys;
    /**
     * Unique keys of rows whose group counts as fully selected; bindDetails uses it to pick the
     * selectionIcon image, while selectedModels drives the per-row check icon.
     */
    private HashSet<String> selectedKeys;
    private DeviceSettingEntity deviceSetting;
    private Context context;
    /**
     * Controls whether non-empty narrations are shown.
     */
    private boolean showComments = true;

    /**
     * Receives onChanged for row clicks, long clicks and group selection clicks, and onUpdated for
     * popup menu choices.
     */
    private ValueCallback2 listener;

    /**
     * The context is used to inflate rows, resolve strings, colours and drawables, and persist the
     * comment preference.
     */
    public CapitalTransactionAdapter(Context context, ValueCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public List<CapitalTransactionListModel> getTransactions() {
        return transactions;
    }

    /**
     * Reads selectedModels, so it depends on selection mode having created that map.
     */
    public int getSelectedCount() {
        return selectedModels.size();
    }

    public HashMap<String, CapitalTransactionListModel> getSelectedModels() {
        return selectedModels;
    }

    /**
     * Compares the number of selected entries with the number of visible rows; for example 5
     * selected of 5 shown gives true.
     */
    public boolean isAllSelected() {
        return selectedModels.size() == transactions.size();
    }

    public boolean isShowComments() {
        return showComments;
    }

    /**
     * Replaces the selection structures with fresh empty ones but keeps groupCounts and
     * groupFirstKeys and stays in selection mode, so later toggles still find every group's size
     * and first row.
     */
    public void clearSelection() {
        selectedModels = new HashMap<>();
        selectedCounts = new HashMap<>();
        selectedKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Selects every visible row: each row goes into selectedModels, each group's first row goes
     * into selectedKeys, and selectedCounts is rebuilt from scratch. For example, group A with two
     * rows and group B with one give selectedCounts {A: 2, B: 1}. This equals groupCounts, so
     * every group icon shows as selected. It needs the selection maps that enterSelectionMode
     * creates.
     */
    public void recountSelection() {
        // Clearing first keeps repeated calls from adding to the counts of an earlier pass.
        selectedCounts.clear();

        if(transactions != null) {
            for(CapitalTransactionListModel item : transactions) {
                selectedModels.put(item.getUniqueKeyCapitalTransaction(), item);

                String key;
                // The first row of each group carries the group's selection state
                if (groupFirstKeys.containsValue(item.getUniqueKeyCapitalTransaction())) {
                    selectedKeys.add(item.getUniqueKeyCapitalTransaction());
                }

                // The key must come from getGroupKey with the same group mode that
                // buildGroupCounts used, or the counts would not line up with groupCounts.
                key = getGroupKey(item);

                if (selectedCounts.containsKey(key)) {
                    Integer existingCount = selectedCounts.get(key);
                    if (existingCount != null) {
                        selectedCounts.put(key, existingCount + 1);
                    }
                } else {
                    selectedCounts.put(key, 1);
                }
            }

            // The refresh happens only when there is a list to count.
            notifyDataSetChanged();
        }
    }

    /**
     * Both fields end up referring to the same list, so any earlier search is dropped. No refresh
     * is triggered here, so the caller has to notify or run the filter afterwards.
     */
    public void setAllTransactions(List<CapitalTransactionListModel> allTransactions) {
        this.allTransactions = allTransactions;
        this.transactions = allTransactions;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * Only stores the mode. Group keys already held in groupCounts, selectedCounts and
     * groupFirstKeys keep the mode in effect when they were built. They match the new mode only
     * after selection mode is re-entered or the filter publishes again.
     */
    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    /**
     * Changes only the in-memory flag, without persisting it or refreshing rows;
     * toggleShowComments does both.
     */
    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Flips one row in selectedModels and moves that row's group count up or down by one. It then
     * compares the group's selected count with its total to add or remove the group's first row
     * key in selectedKeys. For example, in a group of 3 with 2 selected, selecting the third makes
     * 3 equal 3 and marks the group. Deselecting any row then gives 2, which differs from 3, and
     * unmarks it.
     */
    public void toggleSelection(CapitalTransactionListModel transaction){
        String key, groupKey;
        key = transaction.getUniqueKeyCapitalTransaction();
        groupKey = getGroupKey(transaction);

        // On removal the count is decreased only if the group already has an entry.
        if(selectedModels.containsKey(key)) {
            selectedModels.remove(key);
            if(selectedCounts.containsKey(groupKey)) {
                Integer existingCount = selectedCounts.get(groupKey);
                if(existingCount != null) {
                    int newCount = existingCount - 1;
                    selectedCounts.put(groupKey, newCount);
                }
            }
        }
        else {
            selectedModels.put(key, transaction);
            if(selectedCounts.containsKey(groupKey)) {
                Integer existingCount = selectedCounts.get(groupKey);
                if(existingCount != null) {
                    int newCount = existingCount + 1;
                    selectedCounts.put(groupKey, newCount);
                }
            }
            else {
                selectedCounts.put(groupKey, 1);
            }
        }

        // Integer.equals compares values; with == two Integer objects above 127 need not be the
        // same object. A group missing from groupCounts gives null and is treated as not fully
        // selected.
        Integer groupCount = groupCounts.get(groupKey);
        Integer selectedCount = selectedCounts.get(groupKey);

        // The whole group is selected when every row of it is selected
        if(groupCount != null && groupCount.equals(selectedCount)) {
            // Guards against a group with no recorded first row, so no empty key is added to
            // selectedKeys.
            if (Utils.isStringNotNull(groupFirstKeys.get(groupKey)))
                selectedKeys.add(groupFirstKeys.get(groupKey));
        }
        else {
            selectedKeys.remove(groupFirstKeys.get(groupKey));
        }

        notifyDataSetChanged();
    }

    /**
     * Inverts the flag, saves it through FilterSharedPreference so it outlives the adapter, and
     * rebinds rows so narrations appear or disappear at once.
     */
    public void toggleShowComments() {
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    /**
     * Returns a new Filter on each call. All instances share this adapter's searchText and lists.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is saved before filtering so that binding after publishResults
                // highlights the same text.
                searchText = charSequence.toString();

                List<CapitalTransactionListModel> filteredList;

                // An empty query shows the full list object itself, not a copy.
                if(searchText.isEmpty()) {
                    filteredList = allTransactions;
                }
                else {
                    filteredList = new ArrayList<>();
                    // The query and every field are lowercased, so matching is a case-insensitive
                    // substring test.
                    String query = searchText.toLowerCase();

                    for(CapitalTransactionListModel transaction : allTransactions) {
                        String day, month, formatNumber, accountOne, accountTwo, amountOne,
                                amountTwo, narration, amountOneWithoutFormat, amountTwoWithoutFormat;

                        // Any exception while preparing one row's fields drops just that row from
                        // the results and lets the loop go on. For example, a null first account
                        // name or format number makes toLowerCase throw, so that row is left out.
                        try {
                            accountOne = transaction.getNameOfAccountOne().toLowerCase();
                            accountTwo = Utils.isStringNotNull(transaction.getAccountNameTwo()) ? transaction.getAccountNameTwo().toLowerCase() : "";
                            day = DateUtil.convertDateToStringForDisplay("dd", transaction.getCreatedDate()).toLowerCase();
                            month = DateUtil.convertDateToStringForDisplay("MMM", transaction.getCreatedDate()).toLowerCase();
                            amountOne = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false).toLowerCase();
                            amountTwo = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), transaction.getOtherAmount(), false).toLowerCase();
                            // The raw double text lets plain digits match even when the formatted
                            // amount is written differently; an amount of 1500.0 gives "1500.0",
                            // which contains the query "1500".
                            amountOneWithoutFormat = String.valueOf(transaction.getTransactionAmount());
                            amountTwoWithoutFormat = String.valueOf(transaction.getOtherAmount());
                            narration = Utils.isStringNotNull(transaction.getNarration()) ? transaction.getNarration().toLowerCase() : "";
                            formatNumber = transaction.getFormatNo().toLowerCase();

                            // A row is added once if any field contains the query, however many
                            // fields match.
                            if(amountOne.contains(query) ||
                                    accountOne.contains(query) || accountTwo.contains(query) ||
                                    amountTwo.contains(query) || day.contains(query) ||
                                    month.contains(query) || amountOneWithoutFormat.contains(query) ||
                                    amountTwoWithoutFormat.contains(query) || narration.contains(query) ||
                                    formatNumber.contains(query)) {
                                filteredList.add(transaction);
                            }

                        }
                        catch(Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Replaces the visible list with the filter result. In selection mode the group
                // totals and first keys are rebuilt for the new list, while selectedModels,
                // selectedCounts and selectedKeys are left as they were.
                transactions = (List<CapitalTransactionListModel>) results.values;
                if (selectionMode)
                    buildGroupCounts();

                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Only one view type is created, so every holder can be cast to CapitalTransactionViewHolder.
     * Header visibility is set before the details are bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CapitalTransactionViewHolder viewHolder;
        CapitalTransactionListModel transaction;

        viewHolder = (CapitalTransactionViewHolder) holder;
        transaction = transactions.get(position);

        if (Utils.isObjNotNull(transaction)) {
            updateHeaderVisibility(transaction, viewHolder, position);
            viewHolder.bindDetails(transaction);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so its layout parameters apply.
        View view = LayoutInflater.from(context).inflate(2131493287, parent, false);
        return new CapitalTransactionViewHolder(view);
    }

    /**
     * Drops every selection structure. bindDetails checks selectedModels and selectedKeys for
     * null, so rows then fall back to the default background with the icons hidden.
     */
    public void exitSelectionMode() {
        selectionMode = false;
        selectedModels = null;
        selectedCounts = null;
        selectedKeys = null;
        groupCounts = null;
        groupFirstKeys = null;
        notifyDataSetChanged();
    }

    /**
     * Starts a fresh selection each time it is called, so a long click during selection mode
     * discards the current selection. Group totals and first keys come from the list visible at
     * that moment.
     */
    private void enterSelectionMode() {
        selectionMode = true;
        selectedModels = new HashMap<>();
        selectedKeys = new HashSet<>();
        selectedCounts = new HashMap<>();
        groupCounts = new HashMap<>();
        groupFirstKeys = new HashMap<>();
        buildGroupCounts();
    }

    /**
     * Counts the rows of each group and records the first row key of each group, in list order.
     * For example, rows R1 and R2 in group A and R3 in group B give groupCounts {A: 2, B: 1} and
     * groupFirstKeys {A: R1, B: R3}. A null list leaves the previous maps untouched.
     */
    private void buildGroupCounts() {
        String key;

        if(transactions != null) {
            groupCounts = new HashMap<>();
            groupFirstKeys = new HashMap<>();

            for(CapitalTransactionListModel transaction : transactions) {
                key = getGroupKey(transaction);

                if(groupCounts.containsKey(key)) {
                    Integer existingCount = groupCounts.get(key);
                    if(existingCount != null) {
                        groupCounts.put(key, existingCount + 1);
                    }
                }
                else {
                    groupCounts.put(key, 1);
                }

                // Later rows of the same group do not overwrite the first key recorded.
                if(!groupFirstKeys.containsKey(key)) {
                    groupFirstKeys.put(key, transaction.getUniqueKeyCapitalTransaction());
                }
            }
        }
    }

    /**
     * Shows the header on the first row, and on any row whose month and year (any mode but 1) or
     * type (mode 1) differs from the row above. Each group therefore gets a single header only
     * when its rows sit next to each other in transactions.
     */
    private void updateHeaderVisibility(CapitalTransactionListModel transaction, CapitalTransactionViewHolder viewHolder, int position){
        if(groupMode != 1){
            if(position == 0){
                viewHolder.headerLayout.setVisibility(View.VISIBLE);
            }
            else{
                Date lastDate = transactions.get(position - 1).getCreatedDate();
                Date thisDate = transaction.getCreatedDate();
                if(DateUtil.isSameMonthYear(lastDate, thisDate)){
                    viewHolder.headerLayout.setVisibility(View.GONE);
                }
                else {
                    viewHolder.headerLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        else{
            if(position == 0){
                viewHolder.headerLayout.setVisibility(View.VISIBLE);
            }
            else{
                int lastType = transactions.get(position - 1).getCapitalTransactionType();
                int thisType = transaction.getCapitalTransactionType();
                if(lastType == thisType){
                    viewHolder.headerLayout.setVisibility(View.GONE);
                }
                else {
                    viewHolder.headerLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * In type mode the key is the localized label text, so types that share a label share a group;
     * for example, 20 and 35 resolve to the same string. In month mode the key is the formatted
     * month and year.
     */
    private String getGroupKey(CapitalTransactionListModel item) {
        if(groupMode == 1) {
            return getTypeLabel(item.getCapitalTransactionType());
        }
        else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", item.getCreatedDate());
        }
    }

    /**
     * Maps a transaction type code to a string resource. Codes 20 and 35 share one resource, and
     * codes without a case return an empty string, which puts all of them into one group.
     */
    private String getTypeLabel(int type){
        switch(type){
            case 29:
                return context.getString(2131887458);
            case 30:
                return context.getString(2131887336);
            case 31:
                return context.getString(2131887604);
            case 22:
                return context.getString(2131888496);
            case 23:
                return context.getString(2131887052);
            case 32:
                return context.getString(2131887572);
            case 17:
                return context.getString(2131887573);
            case 15:
                return context.getString(2131887616);
            case 28:
                return context.getString(2131887615);
            case 12:
                return context.getString(2131887580);
            case 21:
                return context.getString(2131887586);
            case 14:
                return context.getString(2131887599);
            case 27:
                return context.getString(2131887598);
            case 36:
                return context.getString(2131887591);
            case 24:
                return context.getString(2131887603);
            case 20:
                return context.getString(2131887493);
            case 35:
                return context.getString(2131887493);
            case 19:
                return context.getString(2131887585);
            case 25:
                return context.getString(2131887638);
            case 34:
                return context.getString(2131887554);
            case 13:
                return context.getString(2131887581);
            case 18:
                return context.getString(2131887553);
            case 33:
                return context.getString(2131887590);
            case 16:
                return context.getString(2131887053);
        }

        return "";
    }

    /**
     * An inner class, so each holder reads and changes the adapter's lists, selection maps,
     * listener and modes directly.
     */
    class CapitalTransactionViewHolder extends RecyclerView.ViewHolder {

        TextView headerText, dayText, monthText, accountLeftText, accountRightText,
                amountText, formatNoText,
                typeLabel, firstAmountText, firstLabelText, labelText, narrationText, detailLabelText, detailAmountText;
        RelativeLayout headerLayout;
        LinearLayout secondRowLayout, thirdRowLayout, amountDetailLayout, rowContainer;
        ImageView selectionIcon, checkIcon;

        private CapitalTransactionViewHolder(View itemView) {
            super(itemView);

            // Views must be looked up before the listeners are attached, because rowContainer and
            // selectionIcon are assigned in findViews.
            findViews(itemView);
            rowContainer.setOnClickListener(v -> onItemClick(v));
            rowContainer.setOnLongClickListener(v -> onItemLongClick(v));
            selectionIcon.setOnClickListener((v) -> onSelectionClick(v));
        }

        private void findViews(View itemView){
            headerText = itemView.findViewById(R.id.textView_transaction_date);
            rowContainer = itemView.findViewById(R.id.linearLayout_transaction_row_item);
            dayText = itemView.findViewById(R.id.textView_transaction_day);
            monthText = itemView.findViewById(R.id.textView_transaction_month);
            headerLayout = itemView.findViewById(R.id.relativeLayout_transaction_date);
            typeLabel = itemView.findViewById(R.id.text_view_transaction_type_label);
            formatNoText = itemView.findViewById(R.id.text_view_transaction_format_no);
            accountLeftText = itemView.findViewById(R.id.textView_transaction_account_one);
            accountRightText = itemView.findViewById(R.id.textView_transaction_account_two);
            secondRowLayout = itemView.findViewById(R.id.linearLayout_transaction_second_row);
            firstLabelText = itemView.findViewById(R.id.text_view_transaction_first_label);
            firstAmountText = itemView.findViewById(R.id.textView_transaction_first_amount);
            thirdRowLayout = itemView.findViewById(2131296608);
            labelText = itemView.findViewById(R.id.text_view_transaction_label);
            amountText = itemView.findViewById(R.id.textView_transaction_amount);
            narrationText = itemView.findViewById(R.id.textView_transaction_narration);
            amountDetailLayout = itemView.findViewById(R.id.linearLayout_transaction_amount_breakup);
            detailLabelText = itemView.findViewById(R.id.text_view_transaction_detail_label);
            detailAmountText = itemView.findViewById(R.id.textView_transaction_detail_amount);
            selectionIcon = itemView.findViewById(R.id.imageView_capital_transaction_selection);
            checkIcon = itemView.findViewById(R.id.imageView_capital_transaction_check);

        }

        /**
         * Does nothing when no listener is set. In selection mode it reports the clicked view id,
         * position and row, skipping clicks that arrive while the holder has no adapter position.
         * Otherwise it opens the row's popup menu.
         */
        private void onItemClick(View v){
            if(Utils.isObjNotNull(listener)) {
                if(selectionMode) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        CapitalTransactionListModel transaction = transactions.get(getAdapterPosition());
                        listener.onChanged(v.getId(), getAdapterPosition(), transaction);
                    }
                }
                else {
                    Utils.shouldClickButton(v);
                    showPopupMenu(v, getAdapterPosition());
                }
            }
        }
        /**
         * Enters selection mode before notifying the listener, so the listener sees the new empty
         * selection maps. Returning true consumes the long press so no ordinary click follows it.
         */
        private boolean onItemLongClick(View view) {
            if(listener != null) {
                enterSelectionMode();
                listener.onChanged(view.getId(), getAdapterPosition(), transactions.get(getAdapterPosition()));
                return true;
            }

            return false;
        }
        // Selects or deselects every row of the clicked row's group
        private void onSelectionClick(View v) {
            // Whether the clicked row's own key is in selectedKeys decides whether its group is
            // cleared or filled, and that key is added or removed along with it.
            CapitalTransactionListModel transaction = transactions.get(getAdapterPosition());
            String groupKey = getGroupKey(transaction);

            if(selectedKeys.contains(transaction.getUniqueKeyCapitalTransaction())) {
                selectedKeys.remove(transaction.getUniqueKeyCapitalTransaction());
                for(CapitalTransactionListModel item : transactions) {
                    String itemKey = getGroupKey(item);
                    if(groupKey.equalsIgnoreCase(itemKey)) {
                        selectedModels.remove(item.getUniqueKeyCapitalTransaction());
                    }
                }
                // Setting the count to 0 keeps toggleSelection's comparison with groupCounts
                // consistent after the whole group is cleared.
                selectedCounts.put(groupKey, 0);
            }
            else {
                selectedKeys.add(transaction.getUniqueKeyCapitalTransaction());
                int count = 0;
                String itemKey;
                for (CapitalTransactionListModel item : transactions) {
                    itemKey = getGroupKey(item);
                    if (groupKey.equalsIgnoreCase(itemKey)) {
                        count++;
                        selectedModels.put(item.getUniqueKeyCapitalTransaction(), item);
                    }
                }

                // The count is the number of visible rows in the group; for 4 such rows it is 4.
                // This equals groupCounts, so deselecting one row later unmarks the group.
                selectedCounts.put(groupKey, count);
            }

            // The listener is told only after the maps are updated, so it can read the new
            // selection size.
            listener.onChanged(v.getId(), getAdapterPosition(), transaction);
            notifyDataSetChanged();
        }
        /**
         * Forwards the chosen menu item id through onUpdated, with the position captured when the
         * menu was opened rather than read again on the click.
         */
        private boolean onMenuItemClick(int position, MenuItem item) {
            listener.onUpdated(item.getItemId(), position, transactions.get(position));
            return true;
        }
        /**
         * Fills a recycled row. Every branch below sets the visibility and text of the shared
         * views, so a row does not keep labels, amounts or hidden parts from the transaction
         * previously bound to the same holder.
         */
        private void bindDetails(CapitalTransactionListModel transaction) {
            // The header shows the type label or the month and year, matching the grouping that
            // updateHeaderVisibility uses.
            if(groupMode == 1)
                headerText.setText(getTypeLabel(transaction.getCapitalTransactionType()));
            else
                headerText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", transaction.getCreatedDate()));

            String day = DateUtil.convertDateToStringForDisplay("dd", transaction.getCreatedDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", transaction.getCreatedDate());
            dayText.setText(Utils.highlightText(searchText, day));
            monthText.setText(Utils.highlightText(searchText, month));
            formatNoText.setText(Utils.highlightText(searchText, transaction.getFormatNo()));
            narrationText.setText(Utils.highlightText(searchText, transaction.getNarration()));

            // The narration appears only when it has text and comments are switched on.
            if(!TextUtils.isEmpty(transaction.getNarration()) && showComments){
                narrationText.setVisibility(View.VISIBLE);
            }
            else{
                narrationText.setVisibility(View.GONE);
            }

            typeLabel.setText(getTypeLabel(transaction.getCapitalTransactionType()));

            switch (transaction.getCapitalTransactionType()) {
                // These types show the second account on the left and the first account on the
                // right, with a single amount.
                case 12:
                case 14:
                case 21:
                case 24:
                case 27:
                case 36:
                    accountRightText.setVisibility(View.VISIBLE);
                    secondRowLayout.setVisibility(View.GONE);
                    labelText.setVisibility(View.GONE);
                    amountDetailLayout.setVisibility(View.GONE);
                    firstLabelText.setText("");
                    labelText.setText("");
                    detailLabelText.setText("");
                    accountLeftText.setText(Utils.highlightText(searchText, transaction.getAccountNameTwo()));
                    accountRightText.setText(Utils.highlightText(searchText, transaction.getNameOfAccountOne()));
                    amountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false)));
                    amountText.setTextSize(13);
                    break;

                // These types show the first account on the left and the second on the right, with
                // a single amount.
                case 13:
                case 17:
                case 22:
                case 23:
                case 29:
                case 32:
                    accountRightText.setVisibility(View.VISIBLE);
                    secondRowLayout.setVisibility(View.GONE);
                    labelText.setVisibility(View.GONE);
                    amountDetailLayout.setVisibility(View.GONE);
                    firstLabelText.setText("");
                    labelText.setText("");
                    detailLabelText.setText("");
                    accountLeftText.setText(Utils.highlightText(searchText, transaction.getNameOfAccountOne()));
                    accountRightText.setText(Utils.highlightText(searchText, transaction.getAccountNameTwo()));
                    amountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false)));
                    amountText.setTextSize(13);
                    break;

                // These types show the transaction amount in the second row and the other amount
                // as the main amount. The detail line shows their absolute difference, and its
                // label is chosen by the sign.
                case 15:
                case 28:
                    accountRightText.setVisibility(View.VISIBLE);
                    labelText.setVisibility(View.VISIBLE);
                    secondRowLayout.setVisibility(View.VISIBLE);
                    amountDetailLayout.setVisibility(View.VISIBLE);
                    firstLabelText.setText(context.getString(2131888970));
                    firstAmountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false)));
                    firstAmountText.setTextColor(context.getResources().getColor(2131100913));
                    firstAmountText.setTextSize(13);
                    accountLeftText.setText(Utils.highlightText(searchText, transaction.getAccountNameTwo()));
                    accountRightText.setText(Utils.highlightText(searchText, transaction.getNameOfAccountOne()));
                    labelText.setText(context.getString(2131886388));
                    amountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getOtherAmount(), false)));
                    amountText.setTextSize(12);

                    // For example, 1000 and 400 give 600, which is not negative, so the first
                    // label is used. 400 and 1000 give -600, which takes the other label and is
                    // shown as 600.
                    double balanceAmount1 = transaction.getTransactionAmount() - transaction.getOtherAmount();
                    if(balanceAmount1 >= 0){
                        detailLabelText.setText(context.getString(2131888767));
                    }
                    else{
                        detailLabelText.setText(context.getString(2131887834));
                    }
                    detailAmountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), Math.abs(balanceAmount1), false)));
                    detailAmountText.setTextSize(12);
                    break;

                // When the row is checked, the detail line is shown, the label follows isGain and
                // the main amount is the other amount. When it is unchecked, the detail line is
                // hidden and the main amount is the transaction amount. The detail amount shows
                // the transaction amount in both cases.
                case 31:
                    accountRightText.setVisibility(View.VISIBLE);
                    secondRowLayout.setVisibility(View.GONE);
                    labelText.setVisibility(View.VISIBLE);
                    detailLabelText.setText(2131889378);
                    if (transaction.isChecked()) {
                        amountDetailLayout.setVisibility(View.VISIBLE);
                        if (transaction.isGain()) {
                            labelText.setText(2131887337);
                        } else
                            labelText.setText(2131887833);

                        amountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), transaction.getOtherAmount(), false));
                    } else {
                        amountDetailLayout.setVisibility(View.GONE);
                        labelText.setText(2131889378);
                        amountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false));
                    }
                    firstLabelText.setText("");
                    accountLeftText.setText(Utils.highlightText(searchText, transaction.getAccountNameTwo()));
                    accountRightText.setText(Utils.highlightText(searchText, transaction.getNameOfAccountOne()));
                    detailAmountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false)));
                    amountText.setTextSize(13);
                    break;

                // These types have one account, so the right-hand name is hidden and cleared, and
                // a fixed label is shown beside the amount.
                case 20:
                case 35:
                    accountRightText.setVisibility(View.GONE);
                    accountRightText.setText("");
                    secondRowLayout.setVisibility(View.GONE);
                    amountDetailLayout.setVisibility(View.GONE);
                    firstLabelText.setText("");
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText(context.getString(2131887420));
                    detailLabelText.setText("");
                    accountLeftText.setText(Utils.highlightText(searchText, transaction.getNameOfAccountOne()));
                    amountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false)));
                    amountText.setTextSize(13);
                    break;

                // The detail line shows the sum of both amounts; for example, 700 and 300 give
                // 1000. The second row shows the other amount and the main amount is the
                // transaction amount.
                case 18:
                case 33:
                    accountRightText.setVisibility(View.VISIBLE);
                    labelText.setVisibility(View.VISIBLE);
                    secondRowLayout.setVisibility(View.VISIBLE);
                    amountDetailLayout.setVisibility(View.VISIBLE);
                    double balanceAmount = transaction.getTransactionAmount() + transaction.getOtherAmount();
                    firstLabelText.setText(context.getString(2131887421));
                    firstAmountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getOtherAmount(), false)));
                    firstAmountText.setTextSize(12);
                    accountLeftText.setText(Utils.highlightText(searchText, transaction.getAccountNameTwo()));
                    accountRightText.setText(Utils.highlightText(searchText, transaction.getNameOfAccountOne()));
                    labelText.setText(context.getString(2131888694));
                    amountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false)));
                    amountText.setTextSize(12);
                    detailLabelText.setText(context.getString(2131889365));
                    detailAmountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), balanceAmount, false)));
                    detailAmountText.setTextSize(13);
                    break;

                // The left name is resolved through Utils.getAccountName from the default created
                // account name, not taken from the second account name.
                case 30:
                    accountRightText.setVisibility(View.VISIBLE);
                    secondRowLayout.setVisibility(View.GONE);
                    labelText.setVisibility(View.GONE);
                    amountDetailLayout.setVisibility(View.GONE);
                    firstLabelText.setText("");
                    labelText.setText("");
                    detailLabelText.setText("");
                    accountLeftText.setText(Utils.highlightText(searchText, Utils.getAccountName(context, transaction.getDefaultCreatedAccountName())));
                    accountRightText.setText(Utils.highlightText(searchText, transaction.getNameOfAccountOne()));
                    amountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false)));
                    amountText.setTextSize(13);
                    break;

                // These types show one account and one amount, with no label.
                case 16:
                case 19:
                case 25:
                case 34:
                    accountRightText.setVisibility(View.GONE);
                    accountRightText.setText("");
                    secondRowLayout.setVisibility(View.GONE);
                    amountDetailLayout.setVisibility(View.GONE);
                    firstLabelText.setText("");
                    labelText.setText("");
                    detailLabelText.setText("");
                    accountLeftText.setText(Utils.highlightText(searchText, transaction.getNameOfAccountOne()));
                    amountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), transaction.getTransactionAmount(), false)));
                    amountText.setTextSize(13);
                    break;

            }

            // Outside selection mode the background is reset to the default drawable. Without
            // this, a recycled row could keep a selected background.
            if(selectionMode) {
                selectionIcon.setVisibility(View.VISIBLE);
                checkIcon.setVisibility(View.VISIBLE);
            }
            else {
                selectionIcon.setVisibility(View.GONE);
                checkIcon.setVisibility(View.GONE);
                rowContainer.setBackground(ContextCompat.getDrawable(context, 2131230962));
            }

            // The row background and check icon reflect the selection of this single row, and are
            // set only while selectedModels exists.
            if (selectedModels != null) {
                if(selectedModels.containsKey(transaction.getUniqueKeyCapitalTransaction())) {
                    rowContainer.setBackground(ContextCompat.getDrawable(context, 2131230966));
                    checkIcon.setImageDrawable(context.getResources().getDrawable(2131231318));
                }
                else {

                    rowContainer.setBackground(ContextCompat.getDrawable(context, 2131230962));
                    checkIcon.setImageDrawable(context.getResources().getDrawable(2131231408));
                }
            }

            // The selection icon shows group-level selection, looked up by this row's own key in
            // selectedKeys.
            if(selectedKeys != null) {
                if(selectedKeys.contains(transaction.getUniqueKeyCapitalTransaction()))
                    selectionIcon.setImageDrawable(context.getResources().getDrawable(2131231318));
                else
                    selectionIcon.setImageDrawable(context.getResources().getDrawable(2131231408));
            }
        }

        /**
         * The lint suppression covers MenuPopupHelper and MenuBuilder, which are restricted
         * appcompat classes.
         */
        @SuppressLint("RestrictedApi")
        private void showPopupMenu(View view, int position) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, 2131952773);
            PopupMenu popup = new PopupMenu(wrapper, view);
            popup.getMenuInflater().inflate(2131623972, popup.getMenu());

            // The edit and delete entries of the inflated menu are hidden for capital
            // transactions.
            popup.getMenu().findItem(R.id.cashbook_menu_edit).setVisible(false);
            popup.getMenu().findItem(R.id.cashbook_menu_delete).setVisible(false);

            // A MenuPopupHelper over the same menu is used so icons can be forced on and the popup
            // aligned to the end of the anchor.
            MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper, (MenuBuilder) popup.getMenu(), view);
            menuHelper.setForceShowIcon(true);
            menuHelper.setGravity(Gravity.END);
            // The click listener captures the position at opening time and passes it to
            // onMenuItemClick.
            popup.setOnMenuItemClickListener(item -> onMenuItemClick(position, item));

            menuHelper.show();
        }
    }
}
