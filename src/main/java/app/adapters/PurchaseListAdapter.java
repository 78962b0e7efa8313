/*
 * Binds a list of purchase records to a RecyclerView, with section headers, text search,
 * expandable notes, payment status and a multi-select mode. setEntries, setSettings and
 * setGroupMode configure the adapter before binding. getFilter narrows allEntries into entries,
 * which every bind, click and count then reads. Selection state lives in adapter fields shared by
 * all view holders: a long press creates the sets and maps, toggleSelection, the group check icon
 * and toggleSelectAll update them, and exitSelectionMode drops them again. Group counts are
 * rebuilt from the shown entries when selection starts and whenever a filter result arrives during
 * selection.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PurchaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Used for inflating rows, resolving strings, colors and drawables, showing toasts and writing
     * the comments preference.
     */
    private Context context;
    /**
     * Receives row taps and long presses; the click and long-press handlers check it for null
     * before use.
     */
    private ValueCallback2 listener;

    /**
     * Full unfiltered list. setEntries makes it and entries point to the same list, and an empty
     * search restores entries to it.
     */
    private List<PurchaseClientEntity> allEntries = new ArrayList<>();
    /**
     * Rows currently shown, after search. Positions passed to the listener and used for headers,
     * expansion and selection index into this list.
     */
    private List<PurchaseClientEntity> entries = new ArrayList<>();
    private DeviceSettingEntity settings;
    /**
     * Last search text. It is highlighted in bound fields, and when non-empty it forces notes to
     * show in full.
     */
    private String searchQuery = "";
    /**
     * Notes expanded by the user, keyed by adapter position rather than by entry, so the flag
     * stays with the row slot when the filtered list changes.
     */
    private SparseBooleanArray expandedPositions = new SparseBooleanArray();

    private boolean selectionMode = false;
    /**
     * Unique purchase keys of the selected rows. It is null outside selection mode, and bind uses
     * that to skip selection styling.
     */
    private HashSet<String> selectedKeys;
    /**
     * Keys marking selected groups. toggleSelection stores the group's first shown entry key from
     * groupKeys, while onGroupCheckClick stores the key of the row whose icon was tapped. bind
     * draws a row's group icon checked only when that row's own key is here.
     */
    private HashSet<String> selectedGroupKeys;
    /**
     * Per group key, how many of its entries are selected; toggleSelection compares it with
     * groupCounts to decide whether the whole group is selected.
     */
    private HashMap<String, Integer> selectedCounts;
    /**
     * Per group key, how many shown entries belong to that group; filled by rebuildGroups.
     */
    private HashMap<String, Integer> groupCounts;
    /**
     * Per group key, the unique key of the group's first shown entry, which toggleSelection puts
     * into selectedGroupKeys once the group is complete.
     */
    private HashMap<String, String> groupKeys;
    private boolean showComments = true;
    /**
     * Set in setSettings; it chooses between the full payment status block and just the amount in
     * bind.
     */
    private boolean trackPayments;
    // 1 groups by supplier, 2 and 4 show no section headers, anything else groups by month
    private int groupMode = 0;
    /**
     * Paint and width of a laid-out notes view. updateNotesEllipsis caches them and all rows share
     * them, so isTextEllipsized can measure text before a row has its own layout.
     */
    private TextPaint textPaint;
    private float maxTextWidth;

    public PurchaseListAdapter(Context context, ValueCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Counts the entries per group over the shown list and records the first entry's unique key
     * for each group, replacing both maps. Example with groups G1 holding a and b and G2 holding
     * c: groupCounts becomes {G1: 2, G2: 1} and groupKeys becomes {G1: key of a, G2: key of c}. A
     * null entries list leaves the previous maps in place.
     */
    private void rebuildGroups() {
        if (entries != null) {
            groupCounts = new HashMap<>();
            groupKeys = new HashMap<>();
            for (PurchaseClientEntity entity : entries) {
                String key = getGroupKey(entity);
                if (groupCounts.containsKey(key)) {
                    Integer count = groupCounts.get(key);
                    if (count != null) {
                        groupCounts.put(key, count + 1);
                    }
                } else {
                    groupCounts.put(key, 1);
                }

                // Only the first entry seen for a group is recorded, so the stored key depends on
                // the order of entries.
                if (!groupKeys.containsKey(key)) {
                    groupKeys.put(key, entity.getUniqueKeyPurchase());
                }
            }
        }
    }

    /**
     * The group key is the supplier name in mode 1 and the month and year of the create date in
     * every other mode. This includes the modes that hide headers, so selection counts still group
     * by month there.
     */
    private String getGroupKey(PurchaseClientEntity entity) {
        return groupMode == 1
                ? entity.getOrgName()
                : DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreateDate());
    }

    /**
     * A header is shown on the first row and on any row whose group differs from the row above, so
     * each run of adjacent rows of one group gets a single header. Rows of one group that are not
     * adjacent would each start a new header.
     */
    private void updateSectionHeader(PurchaseClientEntity currentEntity, PurchaseViewHolder holder, int position) {
        switch (groupMode) {
            case 1:
                if (position == 0) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    PurchaseClientEntity previousEntity = entries.get(position - 1);

                    if (previousEntity.getOrgName().equals(currentEntity.getOrgName())) {
                        holder.headerLayout.setVisibility(View.GONE);
                    } else {
                        holder.headerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
            case 4:
                holder.headerLayout.setVisibility(View.GONE);
                break;
            default:
                if (position == 0) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    PurchaseClientEntity previousEntity = entries.get(position - 1);

                    // Only month and year are compared, so dates on different days of the same
                    // month share one header.
                    if (!DateUtil.isSameMonthYear(previousEntity.getCreateDate(), currentEntity.getCreateDate())) {
                        holder.headerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.headerLayout.setVisibility(View.GONE);
                    }
                }
        }
    }

    /**
     * Leaves selection mode by setting all selection and group state to null, then redraws every
     * row so the check icons disappear and the backgrounds reset.
     */
    public void exitSelectionMode() {
        this.selectionMode = false;
        this.selectedKeys = null;
        this.selectedCounts = null;
        this.selectedGroupKeys = null;
        this.groupCounts = null;
        this.groupKeys = null;
        notifyDataSetChanged();
    }

    /**
     * Needs selection mode, since selectedKeys is null outside it.
     */
    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Compares against the filtered entries, so all matches of a search count as all selected.
     * Outside selection mode nothing is selected.
     */
    public boolean isAllSelected() {
        return selectionMode && selectedKeys.size() == entries.size();
    }

    public boolean getShowComments() {
        return showComments;
    }

    /**
     * Must be called before the first bind and before any non-empty search, because both read the
     * currency symbol and format from settings. Payment tracking is on only when the setting
     * equals 1.
     */
    public void setSettings(DeviceSettingEntity settings) {
        this.settings = settings;
        trackPayments = settings.getInvoicePaymentTracking() == 1;
    }

    /**
     * Takes effect on the next bind and does not redraw. The selection group maps keep the keys
     * computed under the previous mode until rebuildGroups runs again.
     */
    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    /**
     * Both fields refer to the same list object, so any search result shown before is replaced; no
     * redraw is triggered here.
     */
    public void setEntries(List<PurchaseClientEntity> entries) {
        this.allEntries = entries;
        this.entries = entries;
    }

    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Adds or removes one entry's key, keeps the per-group selected count in step, and marks the
     * group selected once its count equals the group size. Example: G1 has 2 entries; selecting a
     * gives 1 of 2, so the group stays unmarked; selecting b gives 2 of 2 and adds G1's
     * first-entry key to selectedGroupKeys; deselecting either entry drops the count to 1 and
     * removes that key. Requires selection mode, since every map used here is null outside it.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelection(PurchaseClientEntity entity) {
        String key = entity.getUniqueKeyPurchase();
        String groupKey = getGroupKey(entity);
        if (selectedKeys.contains(key)) {
            selectedKeys.remove(key);
            if (selectedCounts.containsKey(groupKey)) {
                Integer count = selectedCounts.get(groupKey);
                if (count != null) {
                    selectedCounts.put(groupKey, count - 1);
                }
            }
        } else {
            selectedKeys.add(key);
            if (selectedCounts.containsKey(groupKey)) {
                Integer count = selectedCounts.get(groupKey);
                if (count != null) {
                    selectedCounts.put(groupKey, count + 1);
                }
            } else {
                selectedCounts.put(groupKey, 1);
            }
        }

        Integer count = groupCounts.get(groupKey);
        Integer sCount = selectedCounts.get(groupKey);

        if (count != null && count.equals(sCount)) {
            if (Utils.isStringNotNull(groupKeys.get(groupKey))) {
                selectedGroupKeys.add(groupKeys.get(groupKey));
            }
        } else {
            selectedGroupKeys.remove(groupKeys.get(groupKey));
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the new value before flipping the field, so the preference and the field end up
     * equal. Every row is redrawn to show or hide notes.
     */
    public void toggleShowComments() {
        FilterSharedPreference.setIsShowCommentsInList(context, !showComments);
        showComments = !showComments;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. Under the Android Filter contract,
        // performFiltering runs on a worker thread and publishResults on the main thread, so
        // entries is replaced only on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is stored here for highlighting in bind, before the results are
                // published.
                searchQuery = constraint.toString();
                List<PurchaseClientEntity> filtered;
                // An empty query returns allEntries itself rather than a copy.
                if (searchQuery.isEmpty()) {
                    filtered = allEntries;
                } else {
                    filtered = new ArrayList<>();

                    // Search logic
                    try {
                        for (PurchaseClientEntity entity : allEntries) {
                            String clientName = entity.getOrgName().toLowerCase();
                            String notes = entity.getNotes() != null ? entity.getNotes().toLowerCase() : "";
                            String invoiceNumber = entity.getPurchaseNo().toLowerCase();
                            String invoiceDay = DateUtil.convertDateToStringForDisplay("dd", entity.getCreateDate()).toLowerCase();
                            String invoiceMonth = DateUtil.convertDateToStringForDisplay("MMM", entity.getCreateDate()).toLowerCase();

                            String amount = Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getAmount(), false).toLowerCase();
                            String balance = Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getBalance(), false).toLowerCase();

                            // String.valueOf on a double gives text such as 250.0, so a query like
                            // 250 matches this form even when the currency format differs.
                            String amountText = String.valueOf(entity.getAmount());
                            String balanceText = String.valueOf(entity.getBalance());

                            if (clientName.contains(searchQuery) || invoiceNumber.contains(searchQuery)
                                    || invoiceDay.contains(searchQuery) || invoiceMonth.contains(searchQuery)
                                    || amount.contains(searchQuery) || balance.contains(searchQuery)
                                    || amountText.contains(searchQuery) || balanceText.contains(searchQuery)
                                    || notes.contains(searchQuery)) {
                                filtered.add(entity);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // In selection mode the group sizes are recomputed against the new list, so a
                // group counts as fully selected relative to what is shown.
                entries = (List<PurchaseClientEntity>) results.values;
                if (selectionMode) {
                    rebuildGroups();
                }
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * With a layout, the text counts as overflowing when its last line is ellipsized or when it
     * spans more than one line. Without a layout, it measures the whole text with the cached paint
     * and compares that to the cached width; for example, a desired width of 340 px against 300 px
     * returns true. Until some notes view has been laid out with a non-zero width, it returns
     * false.
     */
    private boolean isTextEllipsized(TextView textView, String text) {
        Layout layout = textView.getLayout();

        if (layout != null) {
            int lines = layout.getLineCount();

            if (lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    return true;
                } else return lines > 1 && ellipsisCount == 0;
            }
        } else {
            if (maxTextWidth > 0 && textPaint != null) {
                float textWidth = Layout.getDesiredWidth(text, textPaint);
                return textWidth > maxTextWidth;
            }
        }
        return false;
    }

    /**
     * Headers are updated before binding; they compare with the previous entry in the shown list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PurchaseViewHolder holder = (PurchaseViewHolder) viewHolder;
        PurchaseClientEntity entity = entries.get(position);
        if (Utils.isObjNotNull(entity)) {
            updateSectionHeader(entity, holder, position);

            holder.bind(entity);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_purchase_item, parent, false);
        return new PurchaseViewHolder(view);
    }

    /**
     * Holds one row's views and handles its taps. It reads and writes the adapter's fields
     * directly, so all holders share one selection and search state.
     */
    class PurchaseViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, invoiceBadge, returnBadge, monthText, dayText, orgNameText, purchaseNoText,
                statusText, notesText, amountText, dueLabel, balanceValueText, balanceLabel, expandText;
        LinearLayout itemLayout;
        ImageView selectIcon, groupIcon;
        RelativeLayout headerLayout;

        private PurchaseViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);

            itemLayout.setOnClickListener(PurchaseViewHolder.this::onItemClick);
            expandText.setOnClickListener(PurchaseViewHolder.this::onExpandClick);
            // Runs on every layout pass of the notes view, refreshing the cached measurement and
            // the expand control once real sizes are known.
            notesText.getViewTreeObserver().addOnGlobalLayoutListener(PurchaseViewHolder.this::updateNotesEllipsis);
            itemLayout.setOnLongClickListener(PurchaseViewHolder.this::onItemLongClick);
            groupIcon.setOnClickListener(PurchaseViewHolder.this::onGroupCheckClick);
        }

        private void findViews(View view) {
            headerLayout = view.findViewById(R.id.header_layout);
            itemLayout = view.findViewById(R.id.item_layout);
            titleText = view.findViewById(R.id.title_text);
            dayText = view.findViewById(R.id.day_text);
            monthText = view.findViewById(R.id.month_text);
            orgNameText = view.findViewById(R.id.org_name_text);
            purchaseNoText = view.findViewById(R.id.purchase_no_text);
            dueLabel = view.findViewById(R.id.due_label);
            balanceValueText = view.findViewById(R.id.balance_value_text);
            balanceLabel = view.findViewById(R.id.balance_label);
            amountText = view.findViewById(R.id.amount_text);
            statusText = view.findViewById(R.id.status_text);
            notesText = view.findViewById(R.id.notes_text);
            expandText = view.findViewById(R.id.expand_text);
            selectIcon = view.findViewById(R.id.select_icon);
            groupIcon = view.findViewById(R.id.group_icon);
            invoiceBadge = view.findViewById(R.id.invoice_badge);
            returnBadge = view.findViewById(R.id.return_badge);
        }

        private void bind(PurchaseClientEntity entity) {
            // The title shows the supplier in mode 1 and the month with year otherwise, matching
            // getGroupKey.
            if (groupMode == 1) {
                titleText.setText(entity.getOrgName());
            } else {
                titleText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", entity.getCreateDate()));
            }

            // The invoice badge appears only on entries without a generated invoice, and
            // onItemClick refuses to select those same entries.
            if (entity.isInvoiceGenerated()) {
                invoiceBadge.setVisibility(View.GONE);
            } else {
                invoiceBadge.setVisibility(View.VISIBLE);
            }

            if (entity.isPurchaseReturn()) {
                returnBadge.setVisibility(View.VISIBLE);
            } else {
                returnBadge.setVisibility(View.GONE);
            }

            String day = DateUtil.convertDateToStringForDisplay("dd", entity.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", entity.getCreateDate());
            dayText.setText(Utils.highlightText(searchQuery, day));
            monthText.setText(Utils.highlightText(searchQuery, month));
            orgNameText.setText(Utils.highlightText(searchQuery, entity.getOrgName()));
            purchaseNoText.setText(Utils.highlightText(searchQuery, entity.getPurchaseNo()));

            // Outside selection mode the background is reset here because a recycled view may
            // still carry the selected background.
            if (selectionMode) {
                groupIcon.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                groupIcon.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
                itemLayout.setBackground( ContextCompat.getDrawable(context, R.drawable.bg_selectable));
            }

            // Selection styling runs only while the key set exists, that is, in selection mode.
            if (selectedKeys != null) {
                if (selectedKeys.contains(entity.getUniqueKeyPurchase())) {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected));
                    selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circled));
                } else {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selectable));
                    selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_uncheck_circled));
                }
            }

            // A row's group icon is drawn checked only when that row's own key is a stored group
            // key, so other rows of the same group show unchecked.
            if (selectedGroupKeys != null) {
                if (selectedGroupKeys.contains(entity.getUniqueKeyPurchase())) {
                    groupIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circled));
                } else {
                    groupIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_uncheck_circled));
                }
            }

            // expandText is made visible first, then hidden again below when the notes fit.
            if (Utils.isStringNotNull(entity.getNotes()) && showComments) {
                notesText.setVisibility(View.VISIBLE);

                expandText.setVisibility(View.VISIBLE);
                notesText.setText(Utils.highlightText(searchQuery, entity.getNotes()));

                // Notes stay expanded when the user expanded this position or while any search is
                // active, so matches inside the notes are visible.
                if (expandedPositions.get(getAdapterPosition()) || Utils.isStringNotNull(searchQuery)) {
                    notesText.setMaxLines(Integer.MAX_VALUE);
                    notesText.setSingleLine(false);
                    expandText.setText(context.getString(R.string.term_shrink));
                } else {
                    notesText.setMaxLines(1);
                    expandText.setText(context.getString(R.string.term_expand));
                }

                if (isTextEllipsized(notesText, entity.getNotes())) {
                    expandText.setVisibility(View.VISIBLE);
                } else {
                    expandText.setVisibility(View.GONE);
                }
            } else {
                notesText.setText("");
                notesText.setVisibility(View.GONE);
                expandText.setVisibility(View.GONE);
            }

            // The status is chosen in order: a zero or negative balance shows paid, then a past
            // due date shows overdue, then a balance equal to the amount shows unpaid, and
            // anything else shows partially paid. Example: amount 100, balance 100 and a due date
            // already passed shows overdue, since that check comes before unpaid; with the due
            // date still ahead it shows unpaid; a balance of 40 shows partially paid with 40 as
            // the balance.
            if (trackPayments) {
                statusText.setVisibility(View.VISIBLE);
                dueLabel.setVisibility(View.VISIBLE);
                balanceValueText.setVisibility(View.VISIBLE);
                balanceLabel.setVisibility(View.VISIBLE);


                if (entity.getBalance() == 0) {
                    dueLabel.setText("");
                    balanceValueText.setText("");
                    balanceLabel.setText("");
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getAmount(), false)));
                    statusText.setText(context.getText(R.string.term_paid));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.successColor));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_invoice_paid));
                } else if (entity.getBalance() < 0) {
                    dueLabel.setText("");
                    balanceValueText.setText("");
                    balanceLabel.setText("");
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getAmount(), false)));
                    statusText.setText(context.getText(R.string.term_paid));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.successColor));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_invoice_paid));
                } else if (entity.getDueDate() != null && DateUtil.getCurrentDateInDateFormate().after(entity.getDueDate())) {
                    String dueDate = DateUtil.convertDateToStringForDisplay("dd MMM", entity.getDueDate());
                    dueLabel.setText(context.getText(R.string.term_due));
                    balanceValueText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getBalance(), false)));
                    balanceLabel.setText(context.getText(R.string.term_balance));
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getAmount(), false)));
                    statusText.setText(context.getText(R.string.term_overdue) + " " + dueDate);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.errorColor));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_invoice_overdue));
                } else if (entity.getBalance() == entity.getAmount()) {
                    dueLabel.setText(context.getText(R.string.term_due));
                    balanceValueText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getBalance(), false)));
                    balanceLabel.setText(context.getText(R.string.term_balance));
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getAmount(), false)));
                    statusText.setText(context.getText(R.string.term_unpaid));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_invoice_unpaid));
                } else {
                    dueLabel.setText(context.getText(R.string.term_due));
                    balanceValueText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getBalance(), false)));
                    balanceLabel.setText(context.getText(R.string.term_balance));
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getAmount(), false)));
                    statusText.setText(context.getText(R.string.term_partially_paid));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.partially_paid));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_invoice_partially_paid));
                }
            } else {
                // INVISIBLE rather than GONE keeps these views' space in the row layout.
                statusText.setVisibility(View.INVISIBLE);
                dueLabel.setVisibility(View.INVISIBLE);
                balanceValueText.setVisibility(View.INVISIBLE);
                balanceLabel.setVisibility(View.INVISIBLE);

                amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), entity.getAmount(), false)));
            }
        }

        /**
         * Starts selection with fresh empty sets and maps, then counts the groups of the shown
         * entries. It does not redraw the rows itself.
         */
        private void enterSelectionMode() {
            selectionMode = true;
            selectedKeys = new HashSet<>();
            selectedGroupKeys = new HashSet<>();
            selectedCounts = new HashMap<>();
            groupCounts = new HashMap<>();
            groupKeys = new HashMap<>();

            rebuildGroups();
        }

        /**
         * In selection mode, a tap goes to listener.onChanged only for entries whose invoice is
         * generated, and other entries get a toast. Outside selection mode, a tap goes to
         * listener.onUpdated with 0 as the first argument. Any exception is caught and printed.
         */
        private void onItemClick(View v) {
            if (Utils.isObjNotNull(listener)) {
                try {
                    if (selectionMode) {
                        // The position can be NO_POSITION while the row is being removed or
                        // rebound, so it is checked before indexing entries.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            PurchaseClientEntity entity = entries.get(getAdapterPosition());
                            if (entity.isInvoiceGenerated()) {
                                listener.onChanged(v.getId(), getAdapterPosition(), entity);
                            } else {
                                Utils.showToastMsg(context, context.getString(R.string.toast_invoice_not_gen_cant_select));
                            }
                        }
                    } else {
                        Utils.shouldClickButton(v);
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            listener.onUpdated(0, getAdapterPosition(), entries.get(getAdapterPosition()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * The current label decides the direction. When it reads the expand text, the notes open
         * and the position is recorded; otherwise they collapse to one line and the position is
         * forgotten.
         */
        private void onExpandClick(View v) {
            if (expandText.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.term_expand))) {
                notesText.setMaxLines(Integer.MAX_VALUE);
                notesText.setSingleLine(false);
                expandText.setText(context.getString(R.string.term_shrink));
                expandedPositions.put(getAdapterPosition(), true);
            } else {
                notesText.setMaxLines(1);
                notesText.setSingleLine(true);
                expandText.setText(context.getString(R.string.term_expand));
                expandedPositions.delete(getAdapterPosition());
            }
        }

        /**
         * Caches the notes view's paint and width in the adapter fields once the view has a width.
         * It then shows the expand control only when the notes overflow and no search is active,
         * since during a search the notes are already shown in full.
         */
        private void updateNotesEllipsis() {
            if (notesText.getWidth() > 0) {
                textPaint = notesText.getPaint();
                maxTextWidth = notesText.getWidth();
            }

            if (isTextEllipsized(notesText, notesText.getText().toString()) && !Utils.isStringNotNull(searchQuery)) {
                expandText.setVisibility(View.VISIBLE);
            } else {
                expandText.setVisibility(View.GONE);
            }
        }

        /**
         * Starts selection and reports the pressed row through listener.onChanged. Returning true
         * consumes the long press so no click follows; it returns false when there is no listener
         * or the row has no position.
         */
        private boolean onItemLongClick(View v) {
            selectionMode = true;
            if (listener != null) {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    enterSelectionMode();
                    listener.onChanged(v.getId(), getAdapterPosition(), entries.get(getAdapterPosition()));
                    return true;
                }
            }
            return false;
        }

        /**
         * Selects or clears a whole group at once. The group counts as selected when the tapped
         * row's own key is in selectedGroupKeys. Members are found by comparing group keys,
         * ignoring case, across the shown entries. Example: tapping G1's icon while a and b are
         * unselected adds both keys, sets G1's count to 2 and stores the tapped row's key.
         */
        @SuppressLint("NotifyDataSetChanged")
        private void onGroupCheckClick(View v) {
            PurchaseClientEntity entity = entries.get(getAdapterPosition());
            String groupKey = getGroupKey(entity);
            boolean isGroupSelected = selectedGroupKeys.contains(entity.getUniqueKeyPurchase());
            int count = 0;

            if (isGroupSelected) {
                selectedGroupKeys.remove(entity.getUniqueKeyPurchase());
                for (PurchaseClientEntity key : entries) {
                    if (groupKey.equalsIgnoreCase(getGroupKey(key))) {
                        selectedKeys.remove(key.getUniqueKeyPurchase());
                    }
                }
                selectedCounts.put(groupKey, 0);
            } else {
                selectedGroupKeys.add(entity.getUniqueKeyPurchase());
                for (PurchaseClientEntity key : entries) {
                    if (groupKey.equalsIgnoreCase(getGroupKey(key))) {
                        count += 1;
                        selectedKeys.add(key.getUniqueKeyPurchase());
                    }
                }
                selectedCounts.put(groupKey, count);
            }

            // The listener is told about the change before the rows are redrawn.
            listener.onChanged(v.getId(), getAdapterPosition(), entity);
            notifyDataSetChanged();
        }
    }

    /**
     * Selects every shown entry, or clears the selection when all of them are selected already.
     * Used in selection mode, like toggleSelection.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelectAll() {
        // When all shown entries are selected, all three selection collections are cleared.
        // groupCounts and groupKeys stay, since the group sizes have not changed.
        if (isAllSelected()) {
            selectedKeys.clear();
            selectedCounts.clear();
            selectedGroupKeys.clear();
        } else {
            // Only unselected entries are toggled, so entries already selected stay selected, and
            // each toggleSelection call also updates the group state.
            for (PurchaseClientEntity entity : entries) {
                if (!selectedKeys.contains(entity.getUniqueKeyPurchase())) {
                    toggleSelection(entity);
                }
            }
        }
        notifyDataSetChanged();
    }
}
