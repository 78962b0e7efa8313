/*
 * Shows receipts in a RecyclerView with group headers, text search and a multi-select mode.
 * Depending on groupMode, rows are grouped by organisation name or by creation month, and a header
 * appears where the group changes from the row above. The Filter narrows allItems into the visible
 * items list and records the query so that bind can highlight matching text. A long press enters
 * selection mode, where row checks, group checks and per-group counts are kept in sets and maps
 * keyed by unique id and group key. In that mode, taps go to the ValueCallback2 instead of opening
 * the row menu.
 */
package app.adapters;

import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringWithCurrency;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.shouldClickButton;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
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
import com.cydanex.bookkeeping.database.entities.ReceiptObjForList;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ReceiptListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * The full unfiltered list; every filter pass searches this one, while items holds what is
     * shown.
     */
    private List<ReceiptObjForList> allItems = new ArrayList<>();
    /**
     * The rows currently shown. Every position-based lookup indexes this list, including header
     * checks, clicks and menu actions.
     */
    private List<ReceiptObjForList> items = new ArrayList<>();
    private Context context;
    /**
     * The last query passed to the filter; bind uses it to highlight matching text in each field.
     */
    private String filterText = "";
    private ValueCallback2 listener;

    private DeviceSettingEntity deviceSetting;
    private boolean selectionMode = false;
    /**
     * Unique ids of the selected rows. It is null outside selection mode, and bind checks for that
     * before drawing check icons.
     */
    private HashSet<String> selectedIds;

    /**
     * Ids of rows whose group check is drawn as checked. toggleSelection and recountSelection
     * store a group's first row id here; onGroupCheckClick stores the clicked row's id.
     */
    private HashSet<String> selectedGroups;
    /**
     * Number of selected rows per group key. It is compared with totalCountByGroup to decide when
     * a whole group counts as selected.
     */
    private HashMap<String, Integer> selectedCountByGroup;
    private HashMap<String, Integer> totalCountByGroup;
    /**
     * Maps each group key to the unique id of that group's first visible row.
     */
    private HashMap<String, String> firstIdByGroup;
    private ReceiptEmptyStateListener emptyStateListener;

    public ReceiptListAdapter(Context context, ValueCallback2 listener, DeviceSettingEntity deviceSettingEntity, ReceiptEmptyStateListener emptyStateListener) {
        this.context = context;
        this.listener = listener;
        this.deviceSetting = deviceSettingEntity;
        this.emptyStateListener = emptyStateListener;
    }

    /**
     * 1 groups rows by organisation name, 2 and 4 hide every header, and any other value groups
     * rows by creation month.
     */
    private int groupMode = 0;

    public void setGroupMode(int mode) {
        this.groupMode = mode;
    }


    /**
     * Both fields point to the same list until a filter pass replaces items. No notify is called
     * here, so the rows show after the next filter pass or refresh.
     */
    public void setItems(List<ReceiptObjForList> items) {
        this.allItems = items;
        this.items = items;
    }

    /**
     * Counts the visible rows per group and remembers each group's first row id, so these values
     * follow the current filter. E.g. in month mode, rows A and B from one month and C from the
     * next give totals 2 and 1, with first ids A and C.
     */
    private void rebuildGroupCounts() {
        if (items == null) return;
        totalCountByGroup = new HashMap<>();
        firstIdByGroup = new HashMap<>();
        for (ReceiptObjForList item : items) {
            String key = groupKey(item);
            if (totalCountByGroup.containsKey(key)) {
                Integer c = totalCountByGroup.get(key);
                if (c != null) totalCountByGroup.put(key, c + 1);
            } else {
                totalCountByGroup.put(key, 1);
            }
            if (!firstIdByGroup.containsKey(key)) {
                firstIdByGroup.put(key, item.getUniqueId());
            }
        }
    }

    private String groupKey(ReceiptObjForList item) {
        if (groupMode == 1) return item.getOrgName();
        // Month keys use the pattern "MMMM yyyy", so the same month in different years forms
        // separate groups.
        return DateUtil.convertDateToStringForDisplay("MMMM yyyy", item.getCreatedDate());
    }

    /**
     * Compares each row only with the row directly above it. If one group's rows are split apart
     * in items, each run of that group gets its own header.
     */
    private void updateHeaderVisibility(ReceiptObjForList item, ReceiptViewHolder holder, int position) {
        if (groupMode == 1) {
            if (position == 0) {
                holder.container.setVisibility(View.VISIBLE);
            } else {
                String prevOrg = items.get(position - 1).getOrgName();
                String currOrg = item.getOrgName();
                // A null previous name never matches, so the row after a nameless organisation
                // always shows a header.
                if (prevOrg != null && prevOrg.equals(currOrg)) {
                    holder.container.setVisibility(View.GONE);
                } else {
                    holder.container.setVisibility(View.VISIBLE);
                }
            }
        } else if (groupMode == 2 || groupMode == 4) {
            holder.container.setVisibility(View.GONE);
        } else {
            // show header only when the month changes
            if (position == 0) {
                holder.container.setVisibility(View.VISIBLE);
            } else {
                ReceiptObjForList prev = items.get(position - 1);
                // E.g. rows dated the 3rd and the 20th of one month share the header on the 3rd; a
                // row from the following month gets its own header.
                if (DateUtil.isSameMonthYear(prev.getCreatedDate(), item.getCreatedDate())) {
                    holder.container.setVisibility(View.GONE);
                } else {
                    holder.container.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    class ReceiptViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        LinearLayout rowLayout;
        TextView groupHeaderText;
        TextView dayText;
        TextView monthText;
        TextView orgNameText;
        TextView receiptNoText;
        TextView statusText;
        TextView totalText;
        ImageView checkIcon;
        ImageView groupCheckIcon;

        private ReceiptViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            setListeners();
        }

        private void bindViews(View itemView) {
            container = itemView.findViewById(R.id.container);
            rowLayout = itemView.findViewById(R.id.containerLayout);
            groupHeaderText = itemView.findViewById(R.id.groupHeaderText);
            dayText = itemView.findViewById(R.id.dayText);
            monthText = itemView.findViewById(R.id.monthText);
            orgNameText = itemView.findViewById(R.id.orgName);
            receiptNoText = itemView.findViewById(R.id.receiptNo);
            statusText = itemView.findViewById(R.id.dueText);
            totalText = itemView.findViewById(R.id.total);
            checkIcon = itemView.findViewById(R.id.checkIcon);
            groupCheckIcon = itemView.findViewById(R.id.groupCheckIcon);
        }

        private void setListeners() {
            rowLayout.setOnClickListener(v -> onRowClick(v));

            rowLayout.setOnLongClickListener(v -> onRowLongClick(v));

            groupCheckIcon.setOnClickListener(v -> onGroupCheckClick(v));

        }

        private void bind(ReceiptObjForList item) {
            if (groupMode == 1) {
                groupHeaderText.setText(item.getOrgName());
            } else {
                // The header text uses "MMMM, yyyy", while groupKey uses "MMMM yyyy"; only the
                // displayed string has the comma.
                groupHeaderText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", item.getCreatedDate()));
            }
            String day = DateUtil.convertDateToStringForDisplay("dd", item.getCreatedDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", item.getCreatedDate());
            dayText.setText(Utils.highlightText(filterText, day));
            monthText.setText(Utils.highlightText(filterText, month));
            orgNameText.setText(Utils.highlightText(filterText, item.getOrgName()));


            receiptNoText.setText(Utils.highlightText(filterText, item.getReceiptNumber()));
            if (selectionMode) {
                groupCheckIcon.setVisibility(View.VISIBLE);
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                groupCheckIcon.setVisibility(View.GONE);
                checkIcon.setVisibility(View.GONE);
            }
            // Outside selection mode the sets are null, so the icons, already hidden above, keep
            // their previous images.
            if (selectedIds != null) {
                if (selectedIds.contains(item.getUniqueId())) {
                    rowLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_selected));
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_white));
                } else {
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_empty_check_white));
                }
            }
            if (selectedGroups != null) {
                // Looked up by the row's own id, so only the row whose id was stored for its group
                // shows a checked group icon.
                if (selectedGroups.contains(item.getUniqueId())) {
                    groupCheckIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_white));
                } else {
                    groupCheckIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_empty_check_white));
                }
            }
            statusText.setVisibility(View.VISIBLE);
            // Zero and negative totals clear the status text. Both branches show the same
            // formatted total.
            if (item.getTotal() == 0 || item.getTotal() < 0) {
                statusText.setText("");
                totalText.setText(Utils.highlightText(filterText, convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getTotal(), false)));
            } else {
                totalText.setText(Utils.highlightText(filterText, convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getTotal(), false)));
            }
        }

        private void onRowClick(View v) {
            if (isObjNotNull(listener)) {
                try {
                    // In selection mode, a tap passes the view id, position and entity to the
                    // listener; otherwise the row's action menu opens.
                    if (selectionMode) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            ReceiptObjForList receiptListObject = items.get(getAdapterPosition());
                            listener.onChanged(v.getId(), getAdapterPosition(), receiptListObject);
                        }
                    } else {
                        shouldClickButton(v);
                        openPopUpMenu(v, getAdapterPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        private boolean onRowLongClick(View v) {
            // Set before the listener check, so a long press turns selection mode on even when it
            // returns false.
            selectionMode = true;
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Creates fresh sets before the callback runs. A long press therefore always
                // starts a new selection, discarding any earlier one, and the callback sees empty
                // state.
                enterSelectionMode();
                listener.onChanged(v.getId(), getAdapterPosition(), items.get(getAdapterPosition()));
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
            return false;
        }

        // Selects or clears every row of the clicked row's group
        private void onGroupCheckClick(View v) {
            // Group keys are compared ignoring case, and a null key matches only other null keys.
            ReceiptObjForList item = items.get(getAdapterPosition());
            String group = groupKey(item);
            if (selectedGroups.contains(item.getUniqueId())) {
                selectedGroups.remove(item.getUniqueId());
                for (ReceiptObjForList i : items) {
                    if (group == null ? groupKey(i) == null : group.equalsIgnoreCase(groupKey(i))) {
                        selectedIds.remove(i.getUniqueId());
                    }
                }
                // Unchecking a group removes its rows from selectedIds and sets its count to zero.
                selectedCountByGroup.put(group, 0);
            } else {
                selectedGroups.add(item.getUniqueId());
                int count = 0;
                for (ReceiptObjForList i : items) {
                    if (group == null ? groupKey(i) == null : group.equalsIgnoreCase(groupKey(i))) {
                        count++;
                        selectedIds.add(i.getUniqueId());
                    }
                }
                // E.g. in a group of 4 rows with 1 already selected, this ends with a count of 4
                // and all four ids in selectedIds.
                selectedCountByGroup.put(group, count);

            }
            listener.onChanged(v.getId(), getAdapterPosition(), item);


            // Full refresh, because every row of the group may change its check icon.
            notifyDataSetChanged();

        }

        /**
         * Resets the selection maps and sets to empty. rebuildGroupCounts replaces the two count
         * maps again unless items is null, in which case they stay empty.
         */
        private void enterSelectionMode() {
            selectionMode = true;
            selectedIds = new HashSet<>();
            selectedGroups = new HashSet<>();
            selectedCountByGroup = new HashMap<>();
            totalCountByGroup = new HashMap<>();
            firstIdByGroup = new HashMap<>();
            rebuildGroupCounts();

        }
    }

    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View v, int position) {
        // The themed wrapper applies the popup text style to this menu only.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.PopUpMenuTextAppearance);
        PopupMenu popup = new PopupMenu(themedContext, v);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_edit_mark_as_paid, popup.getMenu());
        // MenuPopupHelper and MenuBuilder are restricted AppCompat APIs, hence the lint
        // suppression. The helper provides forced icons and end gravity.
        MenuPopupHelper menuHelper = new MenuPopupHelper(themedContext, (MenuBuilder) popup.getMenu(), v);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        // Four entries of the inflated menu are hidden for receipts; the remaining entries stay
        // visible.
        popup.getMenu().findItem(R.id.menu_make_claim).setVisible(false);
        popup.getMenu().findItem(R.id.menu_make_due).setVisible(false);
        popup.getMenu().findItem(R.id.menu_view_payment).setVisible(false);
        popup.getMenu().findItem(R.id.menu_view_memo).setVisible(false);
        popup.setOnMenuItemClickListener(item -> {
            // The position was captured when the menu opened; the size check drops the click if
            // the list has since shrunk below it.
            if (items.size() > position) {
              listener.onUpdated(item.getItemId(), position, items.get(position));
            }
            return true;
        });
        // Shown through the helper rather than popup.show(), so that the forced icons and end
        // gravity take effect.
        menuHelper.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are kept out of the recycle pool, so a holder is not handed to another row while
        // still carrying state such as the selected background, which bind sets but never resets.
        holder.setIsRecyclable(false);
        ReceiptViewHolder receiptViewHolder = (ReceiptViewHolder) holder;
        if (items.size() > position) {
            ReceiptObjForList item = items.get(position);
            if (isObjNotNull(item)) {
                // Header visibility is set before bind and depends on the previous row in items.
                updateHeaderVisibility(item, receiptViewHolder, position);
                receiptViewHolder.bind(item);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_individual_receipt, parent, false);
        return new ReceiptViewHolder(view);

    }

    /**
     * With the selection state nulled, bind skips all check icons and getSelectedIds returns null.
     */
    public void exitSelectionMode() {
        selectionMode = false;
        selectedIds = null;
        selectedCountByGroup = null;
        selectedGroups = null;
        totalCountByGroup = null;
        firstIdByGroup = null;
        notifyDataSetChanged();


    }

    /**
     * Valid only in selection mode; outside it, selectedIds is null.
     */
    public int getSelectedCount() {
        return selectedIds.size();
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    public boolean isAllSelected() {
        // Compares against the visible, filtered rows, not against allItems.
        return selectedIds.size() == items.size();
    }


    /**
     * Clears the selections but keeps the totals and first ids, so group checks still work without
     * a recount.
     */
    public void resetSelection() {
        selectedIds = new HashSet<>();
        selectedCountByGroup = new HashMap<>();
        selectedGroups = new HashSet<>();
        notifyDataSetChanged();


    }

    /**
     * Adds every visible row to the existing selection and checks each group through its first
     * row. Needs selection mode, since it uses the selection maps directly. Counts here are keyed
     * by groupKey.
     */
    public void recountSelection() {
        selectedCountByGroup.clear();
        if (items != null) {
            for (ReceiptObjForList item : items) {
                selectedIds.add(item.getUniqueId());
                // containsValue scans the first id of every group, so each row costs time linear
                // in the number of groups.
                if (firstIdByGroup.containsValue(item.getUniqueId())) {
                    selectedGroups.add(item.getUniqueId());
                }
                String groupName = groupKey(item);
                // Counts start from empty and are rebuilt from the visible rows only, so
                // afterwards each group's count equals its total.
                if (selectedCountByGroup.containsKey(groupName)) {
                    Integer count = selectedCountByGroup.get(groupName);
                    if (count != null) selectedCountByGroup.put(groupName, count + 1);
                } else {
                    selectedCountByGroup.put(groupName, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Flips one row and updates its group's count. The group is then checked if its count equals
     * its total, and unchecked otherwise. E.g. with a total of 3 and 2 selected, selecting the
     * third gives 3 equals 3, so the first row id goes into selectedGroups; deselecting that row
     * removes the id again.
     */
    public void toggleSelection(ReceiptObjForList item) {
        String uniqueId = item.getUniqueId();
        String key = groupKey(item);
        if (selectedIds.contains(uniqueId)) {
            selectedIds.remove(uniqueId);
            // On removal, a missing key stays missing, so no negative count is created for a group
            // that was never counted.
            if (selectedCountByGroup.containsKey(key)) {
                Integer count = selectedCountByGroup.get(key);
                if (count != null) {
                    selectedCountByGroup.put(key, count - 1);
                }
            }
        } else {
            selectedIds.add(uniqueId);
            if (selectedCountByGroup.containsKey(key)) {
                Integer count = selectedCountByGroup.get(key);
                if (count != null) {
                    selectedCountByGroup.put(key, count + 1);
                }
            } else {
                selectedCountByGroup.put(key, 1);
            }
        }

        Integer totalCount = totalCountByGroup.get(key);
        Integer selectedCount = selectedCountByGroup.get(key);
        // Integer.equals compares values, not references, so counts beyond the small-integer cache
        // still match.
        if ((totalCount != null) && (totalCount.equals(selectedCount))) {
            if (Utils.isStringNotNull(firstIdByGroup.get(key)))
                selectedGroups.add(firstIdByGroup.get(key));

        } else {
            selectedGroups.remove(firstIdByGroup.get(key));
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread. filterText is written here and read by bind
                // on the main thread.
                filterText = charSequence.toString();
                String query = filterText.toLowerCase();
                List<ReceiptObjForList> filtered;

                if (filterText.isEmpty()) {
                    // An empty query restores the full list itself rather than a copy.
                    filtered = allItems;
                } else {
                    filtered = new ArrayList<>();
                    // A row that throws is skipped, and the scan goes on with the next row.
                    for (ReceiptObjForList item : allItems) {
                        try {
                            String name = item.getOrgName().toLowerCase();
                            String receiptNo = item.getReceiptNumber().toLowerCase();
                            String day = DateUtil.convertDateToStringForDisplay("dd", item.getCreatedDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", item.getCreatedDate()).toLowerCase();
                            String amtString = convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getTotal(), false).toLowerCase();
                            // The raw double is matched as well. E.g. a total of 1500.0 gives
                            // "1500.0", so the query "1500" matches even if the formatted amount
                            // is written differently.
                            String amt = String.valueOf(item.getTotal());
                            if (name.contains(query) || receiptNo.contains(query) || day.contains(query) || month.contains(query) || amtString.contains(query) || amt.contains(query)) {
                                filtered.add(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // performFiltering only ever stores a List of ReceiptObjForList here, which the
                // unchecked cast relies on.
                items = (List<ReceiptObjForList>) results.values;
                // The empty-state callback fires on every result, not only when emptiness changes.
                if (items.size() > 0) {
                    emptyStateListener.onEmptyStateChanged(false);
                } else {
                    emptyStateListener.onEmptyStateChanged(true);
                }
                if (selectionMode) {
                    // Group totals and first ids depend on the visible rows, so they are rebuilt
                    // after each filter in selection mode. The current selection sets are kept.
                    rebuildGroupCounts();
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Told after each filter pass whether the visible list is empty.
     */
    public interface ReceiptEmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }


}
