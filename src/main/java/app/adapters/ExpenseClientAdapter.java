/*
 * A RecyclerView adapter that lists expense rows, narrows them with a text filter and draws a
 * header above the first row of each run of rows that share a client, an expense or a month.
 * setItems makes allItems and displayedItems the same list, and the filter later swaps
 * displayedItems for a narrowed copy; onBindViewHolder then calls updateSeparator, bindRow and
 * bindListeners for each position. Multi-select state lives in five shared collections:
 * selectedKeys, selectedGroupKeys, selectedCountByGroup, groupCounts and groupFirstKey. A long
 * press creates them through startSelection, and exitSelectionMode clears them. setDeviceSetting
 * has to run before rows bind or the filter runs, because both read currency settings from it.
 * Clicks, menu choices and empty-result changes go back to the host through the two listener
 * objects.
 */
package app.adapters;

import app.listeners.FlagListener;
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

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ExpenseClientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full unfiltered list that the filter searches. After setItems or an empty filter it is the
     * same object as displayedItems, and addItem and removeItemByKey check that identity.
     */
    private List<ExpenseClientEntity> allItems;
    /**
     * Rows currently shown; adapter positions index into this list.
     */
    private List<ExpenseClientEntity> displayedItems;
    private Context context;

    /**
     * Supplies the currency symbol and format used by bindRow and by the filter's amount matching.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * True only when the device setting's invoice payment tracking value is 1; it controls the
     * status badge and which popup items appear.
     */
    private boolean trackPayments;

    /**
     * Switches row clicks from opening the popup menu to reporting a selection, and shows the
     * select and menu icons.
     */
    private boolean selectionMode = false;
    /**
     * 1 groups by client name, or by the payment cash/bank text when the name is empty. 3 groups
     * by expense text. 2 and 4 draw no headers. Any other value groups by month and year of the
     * create date.
     */
    private int groupingMode = 0;

    /**
     * Expense keys of the selected rows; null outside selection.
     */
    private HashSet<String> selectedKeys;
    /**
     * Holds the expense key of the first displayed row of each fully selected group; that row's
     * menu icon shows the group as selected.
     */
    private HashSet<String> selectedGroupKeys;
    /**
     * Group key mapped to how many of its rows are selected; toggleSelection compares it against
     * groupCounts.
     */
    private HashMap<String, Integer> selectedCountByGroup;
    /**
     * Group key mapped to the number of displayed rows in that group; rebuildGroupCounts fills it.
     */
    private HashMap<String, Integer> groupCounts;
    /**
     * Group key mapped to the expense key of the first row seen for that group.
     */
    private HashMap<String, String> groupFirstKey;

    private ValueCallback2 listener;
    /**
     * Told after each filter result whether the shown list is empty.
     */
    FlagListener emptyListener;

    /**
     * Holds client entity keys, not expense keys, so isPinned compares against
     * getUniqueKeyClientEntity.
     */
    private List<String> pinnedKeys = new ArrayList<>();

    /**
     * Last filter query; bindRow highlights matches of it in each text field.
     */
    private String filterText = "";


    /**
     * The two lists start as separate objects. Until setItems runs, addItem therefore adds to
     * allItems only and sends no insert notice.
     */
    public ExpenseClientAdapter(Context context, ValueCallback2 listener, FlagListener emptyListener) {
        this.allItems = new ArrayList<>();
        this.displayedItems = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        this.emptyListener = emptyListener;
    }

    /**
     * Linear scan of pinnedKeys, matching by the row's client entity key.
     */
    private boolean isPinned(ExpenseClientEntity item) {
        for (int i = 0; i < pinnedKeys.size(); i++) {
            if (pinnedKeys.get(i).equals(item.getUniqueKeyClientEntity())) {
                return true;
            }
        }
        return false;
    }

    // Key of the group (client, expense or month) the item belongs to in the current grouping mode
    private String groupKey(ExpenseClientEntity item) {

        // The group key is a map key for counts and first rows. In mode 3, every row whose expense
        // text holds a comma (several expenses) falls into one shared group named by a string
        // resource. Other modes use a "MMMM yyyy" label, so all rows created in the same month and
        // year share one key.
        if (groupingMode == 1) {
            return TextUtils.isEmpty(item.getClientName())
                    ? item.getAllPaymentCashBank()
                    : item.getClientName();
        } else if (groupingMode == 3) {
            if (item.getAllExpenseAndAmount().contains(",")) {
                return context.getString(2131888318);
            } else {
                return item.getAllExpenseAndAmount();
            }
        }

        return DateUtil.convertDateToStringForDisplay(
                "MMMM yyyy",
                item.getCreateDate()
        );
    }


    /**
     * Counts displayed rows per group and records each group's first row. Example: rows for
     * clients A, A, B give groupCounts {A:2, B:1} and the first A row's key for A. It runs after
     * startSelection and after each filter result during selection, so group totals match what is
     * shown. It replaces the maps but leaves selectedCountByGroup as is.
     */
    private void rebuildGroupCounts() {
        if (displayedItems == null) return;

        groupCounts = new HashMap<>();
        groupFirstKey = new HashMap<>();

        for (ExpenseClientEntity item : displayedItems) {

            String key = groupKey(item);

            if (groupCounts.containsKey(key)) {
                Integer count = groupCounts.get(key);
                if (count != null) {
                    groupCounts.put(key, count + 1);
                }
            } else {
                groupCounts.put(key, 1);
            }

            if (!groupFirstKey.containsKey(key)) {
                groupFirstKey.put(key, item.getUniqueKeyExpensesEntity());
            }
        }
    }

    /**
     * Passes the chosen menu id, the position captured when the menu opened, and that row to
     * onUpdated. Any exception, such as an out-of-range position after the list changed, is
     * dropped. Returning true marks the click as handled.
     */
    private boolean onMenuItemClick(int pos, MenuItem item) {
        try {
            listener.onUpdated(item.getItemId(), pos, displayedItems.get(pos));
        } catch (Exception e) {
        }

        return true;
    }

    private void onItemClick(
            ExpenseViewHolder holder,
            ExpenseClientEntity item,
            View v
    ) {
        // The listener is checked first, because the selection and menu paths both report through
        // it.
        if (!Utils.isObjNotNull(listener)) return;

        // In selection mode the click is only reported while the holder still has a valid
        // position, since a row being removed reports NO_POSITION.
        if (selectionMode) {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onChanged(
                        v.getId(),
                        holder.getAdapterPosition(),
                        item
                );
            }
        } else {
            // Outside selection mode the click opens the row's popup menu at its current position.
            Utils.shouldClickButton(v);
            openPopUpMenu(v, holder.getAdapterPosition());
        }
    }


    /**
     * startSelection replaces any earlier selection state before the row is reported, so a long
     * press starts a fresh selection. Returning true consumes the press, so no click event follows
     * it. On an exception, the stack trace is printed and false is returned.
     */
    private boolean onItemLongClick(ExpenseViewHolder holder, View v) {
        try {
            if (listener == null) return false;
            holder.startSelection();
            listener.onChanged(v.getId(), holder.getAdapterPosition(), displayedItems.get(holder.getAdapterPosition()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Toggles a whole group from its row's menu icon, using the clicked row's expense key as the
     * group marker. Deselecting removes every displayed row of that group from selectedKeys and
     * sets its count to 0. Selecting adds them all and stores the total. Example: a group of 4
     * rows stores 4, which equals groupCounts, so a later toggleSelection keeps the group marker
     * consistent. Group keys are matched here ignoring case.
     */
    private void onSelectGroupClick(ExpenseViewHolder holder, View v) {

        ExpenseClientEntity item =
                displayedItems.get(holder.getAdapterPosition());
        String groupKey = groupKey(item);
        if (selectedGroupKeys.contains(item.getUniqueKeyExpensesEntity())) {

            selectedGroupKeys.remove(item.getUniqueKeyExpensesEntity());
            for (ExpenseClientEntity e : displayedItems) {

                if (groupKey.equalsIgnoreCase(
                        groupKey(e)
                )) {
                    selectedKeys.remove(e.getUniqueKeyExpensesEntity());
                }
            }
            selectedCountByGroup.put(groupKey, 0);
        } else {
            selectedGroupKeys.add(item.getUniqueKeyExpensesEntity()
            );
            int total = 0;

            for (ExpenseClientEntity e : displayedItems) {

                if (groupKey.equalsIgnoreCase(
                        groupKey(e)
                )) {
                    total++;
                    selectedKeys.add(e.getUniqueKeyExpensesEntity());
                }
            }
            selectedCountByGroup.put(groupKey, total);
        }
        listener.onChanged(v.getId(), holder.getAdapterPosition(), item);
        notifyDataSetChanged();
    }

    /**
     * Registers the item as its group's first row only if that group is new and groupFirstKey
     * exists, since exitSelectionMode sets it to null. groupCounts is not updated here.
     */
    public void addItem(ExpenseClientEntity item) {
        try {
            String key = groupKey(item);
            if (groupFirstKey != null && !groupFirstKey.containsKey(key)) {
                groupFirstKey.put(key, item.getUniqueKeyExpensesEntity());
            }

            allItems.add(item);
            // The insert is reported at its allItems index. That equals the adapter position
            // only while displayedItems is the same list as allItems, which holds after
            // setItems or an empty filter; a filtered list does not show the item.
            if (displayedItems == allItems) {
                notifyItemInserted(allItems.size() - 1);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each item goes through addItem, so each insert is reported on its own.
     */
    public void addItems(List<ExpenseClientEntity> items) {
        for (int i = 0, n = items.size(); i < n; i++) {
            addItem(items.get(i));
        }
    }

    /**
     * Sets all selection collections to null, and bindRow skips selection drawing when they are
     * null. getSelectedCount, isAllSelected, selectAll and toggleSelection need them again before
     * use. groupFirstKey is also cleared, so addItem stops tracking first rows until setItems
     * runs.
     */
    public void exitSelectionMode() {
        selectionMode = false;

        selectedKeys = null;
        selectedCountByGroup = null;
        selectedGroupKeys = null;
        groupCounts = null;
        groupFirstKey = null;

        notifyDataSetChanged();
    }

    /**
     * A header shows above position 0 and above any row whose group value differs from the row
     * just before it, so each group gets one header only when its rows are adjacent. Example: rows
     * for client A, A, B show headers at positions 0 and 2.
     */
    private void updateSeparator(ExpenseClientEntity item, ExpenseViewHolder holder, int position) {

        switch (groupingMode) {

            case 1: // Client wise
                if (position == 0) {
                    holder.separatorLayout.setVisibility(View.VISIBLE);
                } else {
                    // Same fallback as groupKey: an empty client name is replaced by the payment
                    // cash/bank text before comparing.
                    String previousValue = TextUtils.isEmpty(
                            displayedItems.get(position - 1).getClientName())
                            ? displayedItems.get(position - 1).getAllPaymentCashBank()
                            : displayedItems.get(position - 1).getClientName();

                    String currentValue = TextUtils.isEmpty(item.getClientName())
                            ? item.getAllPaymentCashBank()
                            : item.getClientName();

                    if (previousValue.equals(currentValue)) {
                        holder.separatorLayout.setVisibility(View.GONE);
                    } else {
                        holder.separatorLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 2:
            case 4:
                holder.separatorLayout.setVisibility(View.GONE);
                break;

            case 3:

                if (position == 0) {
                    holder.separatorLayout.setVisibility(View.VISIBLE);
                } else {

                    // Multi-expense rows (text with a comma) compare as an empty string, so
                    // consecutive rows of that kind sit under a single header.
                    String previousItems =
                            displayedItems.get(position - 1)
                                    .getAllExpenseAndAmount()
                                    .contains(",")
                                    ? ""
                                    : displayedItems.get(position - 1)
                                    .getAllExpenseAndAmount();

                    String currentItems =
                            item.getAllExpenseAndAmount()
                                    .contains(",")
                                    ? ""
                                    : item.getAllExpenseAndAmount();

                    if (previousItems.equals(currentItems)) {
                        holder.separatorLayout.setVisibility(View.GONE);
                    } else {
                        holder.separatorLayout.setVisibility(View.VISIBLE);
                    }
                }

                break;

            default: // Date wise
                if (position == 0) {
                    holder.separatorLayout.setVisibility(View.VISIBLE);
                } else {
                    // Rows in the same month and year as the previous row share its header.
                    if (DateUtil.isSameMonthYear(
                            displayedItems.get(position - 1).getCreateDate(),
                            item.getCreateDate()
                    )) {
                        holder.separatorLayout.setVisibility(View.GONE);
                    } else {
                        holder.separatorLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Returns the live set, not a copy; it is null outside selection.
     */
    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Returns the live list the adapter binds from.
     */
    public List<ExpenseClientEntity> getDisplayedItems() {
        return displayedItems;
    }

    /**
     * Needs selection state to exist.
     */
    public int getSelectedCount() {
        return selectedKeys.size();
    }

    /**
     * The displayed position is found before anything is removed. When both lists are the same
     * object, removing from allItems already takes the row out of displayedItems, and the identity
     * check stops a second removal. notifyItemRangeChanged rebinds the rows after it, because each
     * header depends on the row before it. A row that is filtered out of view is removed from
     * allItems without any notice. The id must not be null.
     */
    public void removeItemByKey(String id) {
        int pos = -1;
        for (int i = 0, n = displayedItems.size(); i < n; i++) {
            if (id.equals(displayedItems.get(i).getUniqueKeyExpensesEntity())) {
                pos = i;
                break;
            }
        }
        for (int i = 0, n = allItems.size(); i < n; i++) {
            if (id.equals(allItems.get(i).getUniqueKeyExpensesEntity())) {
                allItems.remove(i);
                break;
            }
        }
        if (pos != -1) {
            if (displayedItems != allItems) {
                displayedItems.remove(pos);
            }
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, displayedItems.size());
        }
    }

    /**
     * Each id goes through removeItemByKey. Ids that are not found are ignored.
     */
    public void removeItemsByKeys(HashSet<String> ids) {
        // Passing getSelectedKeys() here works, because removeItemByKey changes only the item
        // lists and never this set.
        for (String id : ids) {
            removeItemByKey(id);
        }
    }

    /**
     * Compares counts only, not which keys are selected.
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == displayedItems.size();
    }

    /**
     * Handlers are set again on every bind. The click handler uses the item captured at bind time;
     * the long press and group handlers read the holder's current position.
     */
    private void bindListeners(ExpenseViewHolder holder, ExpenseClientEntity item) {
        holder.rowLayout.setOnClickListener(v -> onItemClick(holder, item, v));
        holder.rowLayout.setOnLongClickListener(v -> onItemLongClick(holder, v));
        holder.menuIcon.setOnClickListener(v -> onSelectGroupClick(holder, v));
    }

    /**
     * An inner class, so it can set the adapter's selection fields and read context, filterText
     * and the grouping mode.
     */
    class ExpenseViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView dayText;
        TextView monthText;
        TextView clientText;
        TextView expenseText;
        TextView statusText;
        RelativeLayout separatorLayout;

        TextView amountText;
        TextView expenseNoText;

        LinearLayout rowLayout;
        ImageView menuIcon;
        ImageView selectIcon;


        private ExpenseViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }


        /**
         * Looks up the views in the row layout inflated by onCreateViewHolder.
         */
        private void findViews(View itemView) {
            titleText = itemView.findViewById(R.id.title_text);
            rowLayout = itemView.findViewById(R.id.row_layout);
            dayText = itemView.findViewById(R.id.day_text);
            monthText = itemView.findViewById(R.id.month_text);
            expenseText = itemView.findViewById(R.id.expense_text);
            clientText = itemView.findViewById(R.id.client_text);
            statusText = itemView.findViewById(R.id.status_text);
            separatorLayout = itemView.findViewById(R.id.separator_layout);

            amountText = itemView.findViewById(R.id.amount_text);
            expenseNoText = itemView.findViewById(R.id.expense_no_text);

            selectIcon = itemView.findViewById(R.id.select_icon);
            menuIcon = itemView.findViewById(R.id.menu_icon);
        }

        /**
         * Creates fresh selection collections and turns selection mode on, then fills group totals
         * and first rows from the current displayed list.
         */
        private void startSelection() {
            selectionMode = true;
            selectedKeys = new HashSet<>();
            selectedGroupKeys = new HashSet<>();
            selectedCountByGroup = new HashMap<>();
            groupCounts = new HashMap<>();
            groupFirstKey = new HashMap<>();
            rebuildGroupCounts();
        }


        private void bindRow(ExpenseClientEntity item, int position) {

            // The title follows the same choice as groupKey. In date mode it uses the "MMMM, yyyy"
            // pattern with a comma, which can differ from the key text.
            if (groupingMode == 1) {

                if (TextUtils.isEmpty(item.getClientName())) {
                    titleText.setText(item.getAllPaymentCashBank());
                } else {
                    titleText.setText(item.getClientName());
                }

            } else if (groupingMode == 3) {

                if (item.getAllExpenseAndAmount().contains(",")) {
                    titleText.setText(context.getString(2131888318));
                } else {
                    titleText.setText(item.getAllExpenseAndAmount());
                }

            } else {
                titleText.setText(
                        DateUtil.convertDateToStringForDisplay(
                                "MMMM, yyyy",
                                item.getCreateDate()
                        )
                );
            }

            String invoiceDateDay = DateUtil.convertDateToStringForDisplay("dd", item.getCreateDate());
            String invoiceDateMonth = DateUtil.convertDateToStringForDisplay("MMM", item.getCreateDate());

            // Each text goes through highlightText with the current query, so matches from the
            // filter are marked in the row.
            dayText.setText(Utils.highlightText(filterText, invoiceDateDay));
            monthText.setText(Utils.highlightText(filterText, invoiceDateMonth));

            expenseText.setText(
                    Utils.highlightText(
                            filterText,
                            item.getAllExpenseAndAmount()
                    )
            );
            if (!Utils.isObjNotNull(item.getClientName())) {
                clientText.setText(Utils.highlightText(
                        filterText,
                        item.getAllPaymentCashBank()
                ));
            } else {
                clientText.setText(Utils.highlightText(
                        filterText,
                        item.getClientName()
                ));
            }
            amountText.setText(
                    Utils.highlightText(
                            filterText,
                            Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    item.getAmount(), false)
                    )
            );

            expenseNoText.setText(
                    Utils.highlightText(
                            filterText,
                            item.getExpenseFormatNo()
                    )
            );


            // Badge choice: a balance of 0 or less gets the first label, a balance exactly equal
            // to the amount gets the second, and anything else gets the third. Example: amount 100
            // with balance 100 gives the second label, balance 40 gives the third, and balance 0
            // gives the first.
            if (trackPayments) {
                statusText.setVisibility(View.VISIBLE);
                if (item.getBalance() == 0 || (item.getBalance()) < 0) {
                    statusText.setText(context.getText(2131888521));
                    statusText.setTextColor(ContextCompat.getColor(context, 2131100798));
                    statusText.setBackground(ContextCompat.getDrawable(context, 2131230932));
                } else {
                    if (item.getBalance() == item.getAmount()) {
                        statusText.setText(context.getText(2131889415));
                        statusText.setTextColor(ContextCompat.getColor(context, 2131100940));
                        statusText.setBackground(ContextCompat.getDrawable(context, 2131230999));
                    } else {
                        statusText.setText(context.getText(2131888536));
                        statusText.setTextColor(ContextCompat.getColor(context, 2131100802));
                        statusText.setBackground(ContextCompat.getDrawable(context, 2131230934));
                    }
                }
            } else {
                statusText.setVisibility(View.INVISIBLE);
            }

            // Selection visuals are applied only while the selection set exists.
            if (selectedKeys != null) {
                if (selectedKeys.contains(item.getUniqueKeyExpensesEntity())) {
                    rowLayout.setBackground(ContextCompat.getDrawable(context, 2131230966));
                    selectIcon.setImageDrawable(context.getResources().getDrawable(2131231318));
                } else {
                    rowLayout.setBackground(ContextCompat.getDrawable(context, 2131230962));
                    selectIcon.setImageDrawable(context.getResources().getDrawable(2131231408));
                }
            }

            if (selectedGroupKeys != null) {

                if (selectedGroupKeys.contains(item.getUniqueKeyExpensesEntity())) {
                    menuIcon.setImageDrawable(
                            context.getResources().getDrawable(
                                    2131231318
                            )
                    );
                } else {
                    menuIcon.setImageDrawable(
                            context.getResources().getDrawable(
                                    2131231408
                            )
                    );
                }
            }
            // Outside selection the row background is reset, because a recycled view may still
            // carry a selected background from an earlier bind.
            if (selectionMode) {
                menuIcon.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                menuIcon.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
                rowLayout.setBackground(ContextCompat.getDrawable(context, 2131230962));
            }
        }
    }

    /**
     * Creates empty selected-row and group collections and rebinds all rows. It does not set
     * selectionMode and does not create groupCounts or groupFirstKey.
     */
    public void enterSelectionMode() {

        selectedKeys = new HashSet<>();
        selectedCountByGroup = new HashMap<>();
        selectedGroupKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Per-group counts are rebuilt by counting every displayed row. A row becomes a group marker
     * when its key is any group's first key. Keys already in selectedKeys are kept, and
     * groupFirstKey must not be null.
     */
    public void selectAll() {

        selectedCountByGroup.clear();

        if (displayedItems != null) {

            for (ExpenseClientEntity item : displayedItems) {

                selectedKeys.add(item.getUniqueKeyExpensesEntity());
                if (groupFirstKey.containsValue(item.getUniqueKeyExpensesEntity())) {
                    selectedGroupKeys.add(item.getUniqueKeyExpensesEntity());
                }
                String key = groupKey(item);

                if (selectedCountByGroup.containsKey(key)) {
                    Integer count = selectedCountByGroup.get(key);
                    if (count != null) {
                        selectedCountByGroup.put(key, count + 1);
                    }
                } else {
                    selectedCountByGroup.put(key, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the given list itself; isPinned reads it when a popup menu opens.
     */
    public void setPinnedKeys(List<String> keys) {
        this.pinnedKeys = keys;
    }

    /**
     * Must run before any row binds or the filter runs, because both dereference deviceSetting.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        this.trackPayments = deviceSetting.getInvoicePaymentTracking() == 1;
    }

    /**
     * The caller's list becomes both allItems and displayedItems, so addItem and removeItemByKey
     * change that same list. No change notice is sent here. groupFirstKey is built with the
     * current grouping mode, so setGroupingMode should come first.
     */
    public void setItems(List<ExpenseClientEntity> items) {
        allItems = items;
        displayedItems = items;
        groupFirstKey = new HashMap<>();

        for (ExpenseClientEntity item : displayedItems) {
            String key = groupKey(item);
            if (!groupFirstKey.containsKey(key)) {
                groupFirstKey.put(key, item.getUniqueKeyExpensesEntity());
            }
        }
    }

    public void setGroupingMode(int mode) {

        // Only the field changes. Headers and titles pick up the new mode on the next bind, but
        // groupFirstKey and groupCounts keep keys built under the old mode.
        this.groupingMode = mode;
    }

    /**
     * Flips one row and adjusts its group's selected count, then compares that count with the
     * group total. Example: a group of 3 with 2 selected becomes 3 of 3, so the group's first-row
     * key is marked. Turning one row back off gives 2 of 3 and removes the mark. Integer.equals
     * compares values, so boxed counts above the small-integer cache still match. Removing a row
     * whose group has no count entry changes no count.
     */
    public void toggleSelection(ExpenseClientEntity item) {

        String key = item.getUniqueKeyExpensesEntity();
        String groupKey = groupKey(item);

        if (selectedKeys.contains(key)) {

            selectedKeys.remove(key);

            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer count = selectedCountByGroup.get(groupKey);
                if (count != null) {
                    selectedCountByGroup.put(groupKey, count - 1);
                }
            }

        } else {

            selectedKeys.add(key);

            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer count = selectedCountByGroup.get(groupKey);
                if (count != null) {
                    selectedCountByGroup.put(groupKey, count + 1);
                }
            } else {
                selectedCountByGroup.put(groupKey, 1);
            }
        }
        Integer total = groupCounts.get(groupKey);
        Integer selected = selectedCountByGroup.get(groupKey);

        if (total != null && total.equals(selected)) {

            if (Utils.isStringNotNull(groupFirstKey.get(groupKey))) {
                selectedGroupKeys.add(groupFirstKey.get(groupKey));
            }
        } else {
            selectedGroupKeys.remove(groupFirstKey.get(groupKey));
        }

        notifyDataSetChanged();
    }

    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View v, final int position) {
        // MenuPopupHelper is a restricted appcompat API, hence the annotation; it lets the popup
        // show icons and open at the end edge.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, 2131952773);
        androidx.appcompat.widget.PopupMenu p = new androidx.appcompat.widget.PopupMenu(ctw, v);
        p.getMenuInflater().inflate(2131623972, p.getMenu());
        MenuPopupHelper ml = new MenuPopupHelper(ctw, (androidx.appcompat.view.menu.MenuBuilder) p.getMenu(), v);
        ml.setForceShowIcon(true);
        ml.setGravity(Gravity.END);
        MenuItem pinUnpinMenuItem = p.getMenu().findItem(R.id.action_pin);
        // Mark-paid shows only when payments are tracked and the row still has a balance above
        // zero. Pin shows only under those conditions and when the row is already pinned, and it
        // is then retitled.
        if (trackPayments) {

            if (displayedItems.get(position).getBalance() > 0) {
                p.getMenu().findItem(R.id.action_mark_paid).setVisible(true);

                if (isPinned(displayedItems.get(position))) {
                    p.getMenu().findItem(R.id.action_pin).setVisible(true);
                    pinUnpinMenuItem.setTitle(context.getString(2131887568));

                } else {
                    p.getMenu().findItem(R.id.action_pin).setVisible(false);
                }
            } else {
                p.getMenu().findItem(R.id.action_mark_paid).setVisible(false);
                p.getMenu().findItem(R.id.action_pin).setVisible(false);
            }
        } else {
            p.getMenu().findItem(R.id.action_mark_paid).setVisible(false);
            p.getMenu().findItem(R.id.action_pin).setVisible(false);
        }

        // The position is fixed when the menu opens and passed to onMenuItemClick.
        p.setOnMenuItemClickListener(item -> onMenuItemClick(position, item));
        ml.show();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. Android runs performFiltering on a worker thread
        // and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is kept so bindRow can highlight it after results are published.
                filterText = constraint.toString();
                List<ExpenseClientEntity> filteredList;

                if (filterText.isEmpty()) {
                    // An empty query returns allItems itself. That makes displayedItems the same
                    // object again, which addItem and removeItemByKey rely on.
                    filteredList = allItems;
                } else {
                    filteredList = new ArrayList<>();
                    String query = filterText.toLowerCase();
                    // An exception ends the scan and keeps the rows matched up to that point.
                    try {
                        for (ExpenseClientEntity row : allItems) {

                            String productsServices = row.getAllExpenseAndAmount().toLowerCase();
                            String client = !Utils.isObjNotNull(row.getClientName()) ? row.getAllPaymentCashBank().toLowerCase() : row.getClientName().toLowerCase();
                            String invoiceDateDay = DateUtil.convertDateToStringForDisplay("dd", row.getCreateDate()).toLowerCase();
                            String invoiceDateMonth = DateUtil.convertDateToStringForDisplay("MMM", row.getCreateDate()).toLowerCase();

                            String amount = Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    row.getAmount(), false).toLowerCase();

                            String balance = Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    row.getBalance(), false).toLowerCase();

                            String amountNumber = String.valueOf(row.getAmount());
                            String balanceNumber = String.valueOf(row.getBalance());

                            // Field texts and the query are both lowercased, so matching is
                            // case-insensitive. Example: amount 1500.0 gives
                            // amountNumber "1500.0", so typing "1500" matches the raw number as
                            // well as the formatted text.
                            if (row.getExpenseFormatNo().toLowerCase().contains(query)
                                    || productsServices.contains(query)
                                    || client.contains(query)
                                    || invoiceDateDay.contains(query)
                                    || invoiceDateMonth.contains(query)
                                    || amount.contains(query)
                                    || balance.contains(query)
                                    || amountNumber.contains(query)
                                    || balanceNumber.contains(query)) {
                                filteredList.add(row);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The published list replaces the shown rows. During selection, group totals are
                // recomputed so toggleSelection compares against the rows now shown.
                displayedItems = (List<ExpenseClientEntity>) results.values;

                if (selectionMode) {
                    rebuildGroupCounts();
                }

                notifyDataSetChanged();

                // emptyListener receives true when nothing matched and false otherwise.
                if (displayedItems.size() == 0) {
                    emptyListener.onToggle(true);
                } else {
                    emptyListener.onToggle(false);
                }

            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts displayedItems, so a filter result changes the count.
        return displayedItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only one row layout is used, so viewType is ignored.
        View view = inflater.inflate(2131493313,
                parent,
                false);

        return new ExpenseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        ExpenseViewHolder viewHolder = (ExpenseViewHolder) holder;
        // Binding order: header visibility first, then row content, then click handlers.
        ExpenseClientEntity item = displayedItems.get(position);
        if (Utils.isObjNotNull(item)) {

            updateSeparator(item, (ExpenseViewHolder) holder, position);
            viewHolder.bindRow(item, position);
            bindListeners((ExpenseViewHolder) holder, item);

        }
    }
}
