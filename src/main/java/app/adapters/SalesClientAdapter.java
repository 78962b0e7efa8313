/*
 * Feeds a RecyclerView with sales entries, one item_salesclientlist row per entity, with optional
 * organisation or month section headers, a text search, expandable notes and a multi-select mode.
 * setEntities supplies the master list, and the Filter narrows it into displayedEntities. Binding,
 * header logic and every click handler read displayedEntities by adapter position. A long press
 * enters selection mode, which creates the selection sets and counts displayed rows per group;
 * single and group toggles then keep per-group selected counts in step so a group's check icon
 * shows once all its displayed rows are chosen. Binding reads deviceSetting in every branch, so
 * setDeviceSetting has to be called before the first bind.
 */
package app.adapters;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SalesClientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Master list from setEntities. A non-empty search always scans this list, never the already
     * narrowed one.
     */
    private List<SalesClientEntity> allEntities = new ArrayList<>();
    /**
     * The list actually shown. Every position handed to binding and click handlers indexes into
     * it. It is the same instance as allEntities after setEntities or after an empty query.
     */
    private List<SalesClientEntity> displayedEntities = new ArrayList<>();
    private ValueCallback2 listener;
    private Context context;
    /**
     * Last filter text. It is used both for matching and for highlighting in every bound text
     * view, and while it is non-empty, notes are forced open.
     */
    private String searchQuery = "";
    private DeviceSettingEntity deviceSetting;
    /**
     * Holds the adapter positions whose notes the user expanded. It is keyed by position, not by
     * entity, so after a re-filter the expanded state stays with the position rather than the row.
     */
    private SparseBooleanArray expandedPositions = new SparseBooleanArray();
    /**
     * Width and paint of a notes view that has been measured, cached by updateNotesEllipsis.
     * isTextEllipsized uses them to estimate text width when a TextView has no layout yet.
     */
    private float textWidth;
    private TextPaint textPaint;
    private boolean selectionMode = false;
    /**
     * Unique sales keys of the selected rows. It is null until a long press enters selection mode
     * and again after clearSelection.
     */
    private HashSet<String> selectedKeys;
    /**
     * Holds row unique keys that stand for fully selected groups, not group keys. bindEntity
     * checks each row's own key against it to draw the group icon.
     */
    private HashSet<String> selectedGroupKeys;
    /**
     * Group key to number of selected rows in that group, kept by toggleSelection and
     * onGroupCheckClick.
     */
    private HashMap<String, Integer> selectedCountByGroup;
    /**
     * Group key to number of displayed rows in that group, rebuilt by buildGroupIndex whenever the
     * displayed list changes in selection mode.
     */
    private HashMap<String, Integer> totalCountByGroup;
    private HashMap<String, String> groupFirstKeys;
    /**
     * 1 groups by organisation name, 2 and 4 hide headers, and any other value groups by month of
     * the create date.
     */
    private int groupingMode = 0;
    private boolean showComments = true;
    private boolean invoicePaymentTracking;

    public SalesClientAdapter(Context context, ValueCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both fields end up pointing at the same list, so until a filter runs the shown rows are the
     * master rows. No notify call is made here, so the caller refreshes the view.
     */
    public void setEntities(List<SalesClientEntity> entities) {
        this.allEntities = entities;
        this.displayedEntities = entities;
    }

    /**
     * Leaves selection mode and drops all selection state to null. bindEntity's null checks then
     * skip the selected backgrounds and icons, and a full rebind hides the check icons.
     */
    public void clearSelection() {
        selectionMode = false;
        selectedKeys = null;
        selectedCountByGroup = null;
        selectedGroupKeys = null;
        totalCountByGroup = null;
        groupFirstKeys = null;
        notifyDataSetChanged();
    }

    /**
     * Reads selectedKeys, which exists only between entering selection mode and clearSelection.
     */
    public int getSelectedCount() {
        return selectedKeys.size();
    }

    /**
     * Flips the notes flag, stores it in preferences and rebinds every row so notes appear or
     * disappear at once.
     */
    public void toggleShowComments(){
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    public boolean isShowComments() {
        return showComments;
    }

    /**
     * Only sets the flag, without saving or refreshing, for example to apply the stored preference
     * before the first bind.
     */
    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        // Only the value 1 turns on payment tracking. Any other value hides the status, due and
        // balance views in bindEntity.
        this.invoicePaymentTracking = deviceSetting.getInvoicePaymentTracking() == 1;
    }

    /**
     * Nothing is refreshed here. Headers and group keys use the new mode on the next bind, and the
     * group index is rebuilt only when the filter publishes or selection mode starts.
     */
    public void setGroupingMode(int mode) {
        groupingMode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_salesclientlist, parent, false);
        return new SalesClientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SalesClientViewHolder.
        SalesClientViewHolder viewHolder = (SalesClientViewHolder) holder;
        SalesClientEntity entity = displayedEntities.get(position);
        // A null entry is left unbound, so its recycled view keeps whatever the previous binding
        // set.
        if (Utils.isObjNotNull(entity)) {
            updateHeaderVisibility(entity, viewHolder, position);
            viewHolder.bindEntity(entity);
        }
    }

    /**
     * A row shows its header only when its group differs from the row above it in
     * displayedEntities. Headers therefore mark each run of equal keys. For example, organisations
     * A, A, B, A give headers at positions 0, 2 and 3.
     */
    private void updateHeaderVisibility(SalesClientEntity entity, SalesClientViewHolder holder, int position) {
        switch (groupingMode) {
            case 1: // Client Wise
                if (position == 0) {
                    holder.headerLayout.setVisibility(VISIBLE);
                } else {
                    SalesClientEntity prev = displayedEntities.get(position - 1);
                    // Organisation names are compared exactly, so names differing only in case
                    // start separate runs.
                    if (prev.getOrgName().equals(entity.getOrgName())) {
                        holder.headerLayout.setVisibility(GONE);
                    } else {
                        holder.headerLayout.setVisibility(VISIBLE);
                    }
                }
                break;
            case 2:
            case 4:
                holder.headerLayout.setVisibility(GONE);
                break;
            default: // Month Wise
                if (position == 0) {
                    holder.headerLayout.setVisibility(VISIBLE);
                } else {
                    SalesClientEntity prev = displayedEntities.get(position - 1);
                    // Two rows share a month header when their create dates fall in the same month
                    // and year. For example, 3 March and 28 March of one year share a header, but
                    // March of two different years do not.
                    if (DateUtil.isSameMonthYear(prev.getCreateDate(), entity.getCreateDate())) {
                        holder.headerLayout.setVisibility(GONE);
                    } else {
                        holder.headerLayout.setVisibility(VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return displayedEntities.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the main thread, which is where displayedEntities is
        // swapped.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is stored as given. The fields below are lowercased before the
                // contains checks.
                searchQuery = constraint.toString();

                // An empty query hands back allEntities itself rather than a copy. Any other query
                // fills a fresh list.
                List<SalesClientEntity> filteredList = searchQuery.isEmpty() ? allEntities : new ArrayList<>();
                if (!searchQuery.isEmpty()) {
                    // A row matches if any field contains the query. If any entity throws while
                    // its fields are built, the loop stops and only the rows matched so far are
                    // published.
                    try {
                        for (SalesClientEntity e : allEntities) {
                            String org = e.getOrgName().toLowerCase();
                            String comment = e.getNotes() == null ? "" : e.getNotes().toLowerCase();
                            String quo = e.getSalesFormatNumber().toLowerCase();
                            // The day of month and short month name let a query such as "05" match
                            // by create date.
                            String day = DateUtil.convertDateToStringForDisplay( "dd", e.getCreateDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", e.getCreateDate()).toLowerCase();
                            // Amount and balance are tried both as currency text and as raw Double
                            // strings. For example, 1500.0 yields "1500.0", so a query of "1500"
                            // matches either way.
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), e.getAmount(), false).toLowerCase();
                            String balance = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), e.getBalance(), false).toLowerCase();
                            String amountNumeric = String.valueOf(e.getAmount());
                            String balanceNumeric = String.valueOf(e.getBalance());
                            if (org.contains(searchQuery) || quo.contains(searchQuery) ||
                                    day.contains(searchQuery) || month.contains(searchQuery) ||
                                    amount.contains(searchQuery) || balance.contains(searchQuery) ||
                                    amountNumeric.contains(searchQuery) || balanceNumeric.contains(searchQuery) ||
                                    comment.contains(searchQuery)) {
                                filteredList.add(e);
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The new list replaces the shown one. In selection mode the per-group totals are
                // recounted for it, but selectedKeys is kept, so rows hidden by the filter stay
                // selected.
                displayedEntities = (List<SalesClientEntity>) results.values;
                if (selectionMode) {
                    buildGroupIndex();
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Counts the displayed rows per group key and records the unique key of the first row met in
     * each group. For example, rows from March, March and April give {March: 2, April: 1}, and the
     * first March row's key is recorded as March's marker.
     */
    private void buildGroupIndex() {
        if (displayedEntities != null) {
            totalCountByGroup = new HashMap<>();
            groupFirstKeys = new HashMap<>();
            for (SalesClientEntity entity : displayedEntities) {
                String key = getGroupKey(entity);
                if (totalCountByGroup.containsKey(key)) {
                    Integer value = totalCountByGroup.get(key);
                    if (value != null) {
                        totalCountByGroup.put(key, value + 1);
                    }
                } else {
                    totalCountByGroup.put(key, 1);
                }

                if (!groupFirstKeys.containsKey(key)) {
                    groupFirstKeys.put(key, entity.getUniqueKeySales());
                }
            }
        }
    }

    /**
     * Uses the organisation name in mode 1 and "MMMM yyyy" of the create date otherwise. Modes 2
     * and 4 therefore still group by month for selection even though they hide headers.
     */
    private String getGroupKey(SalesClientEntity entity) {
        return groupingMode == 1 ?
                entity.getOrgName() :
                DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreateDate());
    }

    /**
     * Flips one row's membership and moves its group's selected count up or down. When the count
     * equals the group's displayed total, the group's first-row key enters selectedGroupKeys;
     * otherwise it is removed. For example, in a group of 3 with 2 selected, choosing the third
     * gives 3 == 3, which checks the group, and unchoosing any one drops it back. This needs the
     * sets created by selection mode.
     */
    public void toggleSelection(SalesClientEntity entity) {
        String entityKey = entity.getUniqueKeySales();
        String groupKey = getGroupKey(entity);

        if (selectedKeys.contains(entityKey)) {
            selectedKeys.remove(entityKey);
            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer value = selectedCountByGroup.get(groupKey);
                if (value != null) {
                    selectedCountByGroup.put(groupKey, value - 1);
                }
            }
        } else {
            selectedKeys.add(entityKey);
            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer value = selectedCountByGroup.get(groupKey);
                if (value != null) {
                    selectedCountByGroup.put(groupKey, value + 1);
                }
            } else {
                selectedCountByGroup.put(groupKey, 1);
            }
        }

        Integer totalCount = totalCountByGroup.get(groupKey);
        Integer selectedCount = selectedCountByGroup.get(groupKey);

        // Integer.equals compares values. A missing selected count is null and never equals the
        // total.
        if (totalCount != null && totalCount.equals(selectedCount)) {
            if(Utils.isStringNotNull(groupFirstKeys.get(groupKey))){
                selectedGroupKeys.add(groupFirstKeys.get(groupKey));
            }
        } else {
            selectedGroupKeys.remove(groupFirstKeys.get(groupKey));
        }

        notifyDataSetChanged();
    }

    /**
     * Only the sizes are compared, so selected keys whose rows are currently filtered out still
     * count toward the total.
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == displayedEntities.size();
    }

     public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Finds each child view once and wires all listeners in the constructor. Handlers read
     * getAdapterPosition at click time, so they act on whatever entity the recycled holder
     * currently shows.
     */
    class SalesClientViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        RelativeLayout headerLayout;
        TextView headerText, dayText, monthText, orgNameText, invoiceNumberText, dueLabel, balanceText, dueDateLabel, amountText, statusText, notesText, salesReturnText, invoiceStatusText, notesToggleText;
        ImageView selectionIcon, groupSelectIcon;

        SalesClientViewHolder(View view) {
            super(view);
            headerLayout = view.findViewById(R.id.headerLayout);
            itemLayout = view.findViewById(R.id.itemLayout);
            headerText = view.findViewById(R.id.headerText);
            dayText = view.findViewById(R.id.dayText);
            monthText = view.findViewById(R.id.monthText);
            orgNameText = view.findViewById(R.id.orgNameText);
            invoiceNumberText = view.findViewById(R.id.invoiceNumberText);
            dueLabel = view.findViewById(R.id.dueLabel);
            balanceText = view.findViewById(R.id.balanceText);
            dueDateLabel = view.findViewById(R.id.dueDateLabel);
            amountText = view.findViewById(R.id.amountText);
            statusText = view.findViewById(R.id.statusText);
            notesText = view.findViewById(R.id.notesText);
            notesToggleText = view.findViewById(R.id.notesToggleText);
            selectionIcon = view.findViewById(R.id.selectIcon);
            groupSelectIcon = view.findViewById(R.id.groupSelectIcon);
            invoiceStatusText = view.findViewById(R.id.invoiceStatusText);
            salesReturnText = view.findViewById(R.id.salesReturnText);

            itemLayout.setOnClickListener(v -> onItemClick(v));
            notesToggleText.setOnClickListener(v -> onNotesToggle(v));
            // Line count and ellipsis are only known after layout, so each layout pass re-decides
            // whether the notes toggle is needed.
            notesText.getViewTreeObserver().addOnGlobalLayoutListener(this::updateNotesEllipsis);
            itemLayout.setOnLongClickListener(v -> onItemLongClick(v));
            groupSelectIcon.setOnClickListener(v -> onGroupCheckClick(v));
        }

        /**
         * Sets every state-dependent view on each bind, because a recycled holder still carries
         * the previous row's visibility, text and background.
         */
        private void bindEntity(SalesClientEntity entity) {
            if (groupingMode==1) {
                headerText.setText(entity.getOrgName());
            } else {
                headerText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", entity.getCreateDate()));
            }

            if (entity.isInvoiceGenerated()) {
                invoiceStatusText.setVisibility(GONE);
            } else {
                invoiceStatusText.setVisibility(VISIBLE);
            }

            if (entity.isSalesReturn()) {
                salesReturnText.setVisibility(VISIBLE);
            } else {
                salesReturnText.setVisibility(GONE);
            }

            String day = DateUtil.convertDateToStringForDisplay( "dd", entity.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay( "MMM", entity.getCreateDate());
            dayText.setText(Utils.highlightText(searchQuery, day));
            monthText.setText(Utils.highlightText(searchQuery, month));
            orgNameText.setText(Utils.highlightText(searchQuery, entity.getOrgName()));
            invoiceNumberText.setText(Utils.highlightText(searchQuery, entity.getSalesFormatNumber()));
            // Outside selection mode the background is reset to white here, because the
            // selectedKeys branch below is skipped when the sets are null.
            if (selectionMode) {
                groupSelectIcon.setVisibility(VISIBLE);
                selectionIcon.setVisibility(VISIBLE);
            } else {
                groupSelectIcon.setVisibility(GONE);
                selectionIcon.setVisibility(GONE);
                itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_backround_white_shape));
            }

            // Selected rows get the blue background and a checked icon. All others get white and
            // unchecked.
            if (selectedKeys != null) {
                if (selectedKeys.contains(entity.getUniqueKeySales())) {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_backround_mildblue));
                    selectionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checked));
                } else {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_backround_white_shape));
                    selectionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unchecked));
                }
            }

            // Only a row whose own key is in selectedGroupKeys shows a checked group icon,
            // typically the first row of a fully selected group.
            if (selectedGroupKeys != null) {
                if (selectedGroupKeys.contains(entity.getUniqueKeySales())) {
                    groupSelectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checked));
                } else {
                    groupSelectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unchecked));
                }
            }

            if (Utils.isStringNotNull(entity.getNotes()) && showComments) {
                notesText.setVisibility(VISIBLE);
                notesToggleText.setVisibility(VISIBLE);
                notesText.setText(Utils.highlightText(searchQuery, entity.getNotes()));
                // Notes open fully either when the user expanded this position or while any search
                // is active, so matches inside the notes stay visible.
                if (expandedPositions.get(getAdapterPosition()) || Utils.isStringNotNull(searchQuery)) {
                    notesText.setMaxLines(Integer.MAX_VALUE);
                    notesText.setSingleLine(false);
                    notesToggleText.setText(context.getString(R.string.show_less));
                } else {
                    notesText.setMaxLines(1);
                    notesToggleText.setText(context.getString(R.string.show_more));
                }

                // With a layout left by an earlier pass, the real lines are inspected. Without
                // one, the cached width and paint give a single-line width estimate.
                if (isTextEllipsized(notesText, entity.getNotes())) {
                    notesToggleText.setVisibility(VISIBLE);
                } else {
                    notesToggleText.setVisibility(GONE);
                }

            } else {
                notesText.setText("");
                notesText.setVisibility(GONE);
                notesToggleText.setVisibility(GONE);
            }

            // Payment status is decided in order. A zero or negative balance shows paid. Otherwise
            // a past due date shows overdue. Otherwise a balance equal to the amount shows not
            // paid, and anything else shows partially paid. For example, amount 100 and balance 40
            // due tomorrow gives partially paid, while the same row due yesterday gives overdue.
            if(invoicePaymentTracking) {
                statusText.setVisibility(VISIBLE);
                dueLabel.setVisibility(VISIBLE);
                balanceText.setVisibility(VISIBLE);
                dueDateLabel.setVisibility(VISIBLE);

                // Balances are compared as exact doubles, so only a stored 0 counts as fully paid
                // here.
                if (entity.getBalance() == 0) {
                    dueLabel.setText("");
                    balanceText.setText("");
                    dueDateLabel.setText("");
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
                    statusText.setText(context.getText(R.string.paid));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.grey));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_rounded_corner));
                } else if (entity.getBalance() < 0) {
                    dueLabel.setText("");
                    balanceText.setText("");
                    dueDateLabel.setText("");
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
                    statusText.setText(context.getText(R.string.paid));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.grey));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_rounded_corner));
                } else if (entity.getDueDate() != null && DateUtil.getCurrentDateInDateFormate().after(entity.getDueDate())) {
                    String dueDate = DateUtil.convertDateToStringForDisplay("dd MMM", entity.getDueDate());
                    dueLabel.setText(context.getText(R.string.due));
                    balanceText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getBalance(), false)));
                    dueDateLabel.setText(context.getText(R.string.payment_before));
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
                    // The label is joined with the due date formatted as "dd MMM".
                    statusText.setText(context.getText(R.string.overdue) + " " + dueDate);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.red));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.red_rounded_corner));
                } else if (entity.getBalance() == entity.getAmount()) {
                    dueLabel.setText(context.getText(R.string.due));
                    balanceText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getBalance(), false)));
                    dueDateLabel.setText(context.getText(R.string.payment_before));
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
                    statusText.setText(context.getText(R.string.not_paid));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.yellow_rounded_corner));
                } else {
                    dueLabel.setText(context.getText(R.string.due));
                    balanceText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getBalance(), false)));
                    dueDateLabel.setText(context.getText(R.string.payment_before));
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
                    statusText.setText(context.getText(R.string.partially_paid));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.orange_rounded_corner));
                }
            }else{
                // INVISIBLE keeps the space these views take in the row. Only the amount is still
                // shown.
                statusText.setVisibility(INVISIBLE);
                dueLabel.setVisibility(INVISIBLE);
                balanceText.setVisibility(INVISIBLE);
                dueDateLabel.setVisibility(INVISIBLE);
                amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
            }
        }

        /**
         * In selection mode, only rows with a generated invoice reach listener.onChanged; others
         * show a toast. Outside selection mode, the row goes to listener.onUpdated with code 0.
         * Exceptions are printed and swallowed.
         */
        private void onItemClick(View v) {
            if (Utils.isObjNotNull(listener)) {
                try {
                    if (selectionMode) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            SalesClientEntity clicked = displayedEntities.get(getAdapterPosition());
                            if (clicked.isInvoiceGenerated()) {
                                listener.onChanged(v.getId(), getAdapterPosition(), clicked);
                            } else {
                                Utils.showToastMsg(context, context.getString(R.string.you_can_not_select_quotation));
                            }
                        }
                    } else {
                        Utils.shouldClickButton(v);
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            listener.onUpdated(0, getAdapterPosition(), displayedEntities.get(getAdapterPosition()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A long press turns on selection mode, builds fresh selection state and reports the
         * pressed row through onChanged so the listener can select it. Returning true consumes the
         * event, so no ordinary click follows.
         */
        private boolean onItemLongClick(View view) {
            selectionMode = true;
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                enterSelectionMode();
                listener.onChanged(view.getId(), getAdapterPosition(), displayedEntities.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * Creates empty selection sets. The totals and first-key maps created here are replaced
         * straight away by buildGroupIndex.
         */
        private void enterSelectionMode() {
            selectionMode = true;
            selectedKeys = new HashSet<>();
            selectedGroupKeys = new HashSet<>();
            selectedCountByGroup = new HashMap<>();
            totalCountByGroup = new HashMap<>();
            groupFirstKeys = new HashMap<>();
            buildGroupIndex();
        }

        /**
         * If the clicked row's key marks its group, every displayed row of that group is
         * deselected and the count is set to 0. Otherwise every such row is selected and the count
         * becomes the group size. Group keys are matched ignoring case here, and the clicked row's
         * own key is stored as the group marker.
         */
        private void onGroupCheckClick(View v) {
            SalesClientEntity clicked = displayedEntities.get(getAdapterPosition());
            String groupKey = getGroupKey(clicked);

            if (selectedGroupKeys.contains(clicked.getUniqueKeySales())) {
                selectedGroupKeys.remove(clicked.getUniqueKeySales());
                for (SalesClientEntity e : displayedEntities) {
                    if (groupKey.equalsIgnoreCase(getGroupKey(e))) {
                        selectedKeys.remove(e.getUniqueKeySales());
                    }
                }
                selectedCountByGroup.put(groupKey, 0);
            } else {
                selectedGroupKeys.add(clicked.getUniqueKeySales());
                int newSelected = 0;
                for (SalesClientEntity e : displayedEntities) {
                    if (groupKey.equalsIgnoreCase(getGroupKey(e))) {
                        newSelected++;
                        selectedKeys.add(e.getUniqueKeySales());
                    }
                }
                selectedCountByGroup.put(groupKey, newSelected);
            }

            // The listener is told after the sets change, so anything it reads, such as
            // getSelectedCount, reflects the new selection.
            listener.onChanged(v.getId(), getAdapterPosition(), clicked);
            notifyDataSetChanged();
        }

        /**
         * The current mode is read from the toggle's label. Comparing it with show_more decides
         * whether to expand or collapse, and the result is recorded by position for later binds.
         */
        private void onNotesToggle(View v) {
            if (notesToggleText.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.show_more))) {
                notesText.setMaxLines(Integer.MAX_VALUE);
                notesText.setSingleLine(false);
                notesToggleText.setText(context.getString(R.string.show_less));
                expandedPositions.put(getAdapterPosition(), true);
            } else {
                notesText.setMaxLines(1);
                notesText.setSingleLine(true);
                notesToggleText.setText(context.getString(R.string.show_more));
                expandedPositions.delete(getAdapterPosition());
            }
        }

        /**
         * Width and paint are cached only once the view has a real width. While a search is active
         * the toggle stays hidden, because notes are already forced fully open.
         */
        private void updateNotesEllipsis() {
            if (notesText.getWidth() > 0) {
                textPaint = notesText.getPaint();
                textWidth = notesText.getWidth();
            }
            if (isTextEllipsized(notesText, notesText.getText().toString()) && !Utils.isStringNotNull(searchQuery)) {
                notesToggleText.setVisibility(VISIBLE);
            } else {
                notesToggleText.setVisibility(GONE);
            }
        }
    }

    /**
     * With a layout, the text counts as needing the toggle if its last line is ellipsized or it
     * spans more than one line, which covers expanded notes that need "show less". Without a
     * layout, the text's one-line width is compared to the cached view width. For example, 300 px
     * of text in a 250 px view gives true. It returns false when neither measure is available.
     */
    private boolean isTextEllipsized(TextView textView, String text) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) return true;
                if (lines > 1 && ellipsisCount == 0) return true;
            }
        } else if (textWidth > 0 && textPaint != null) {
            return Layout.getDesiredWidth(text, textPaint) > textWidth;
        }
        return false;
    }

}
