/*
 * Shows purchase records in a RecyclerView, grouped under divider headers by organisation or by
 * month, with search highlighting, expandable notes, payment-status badges and a multi-select
 * mode. setEntities supplies the list, and getFilter narrows it into visibleEntities;
 * onBindViewHolder then draws each visible row through updateDateDivider and bindDetails. The
 * selection sets and per-group count maps are created by a long press (enterMultiSelect), changed
 * by toggleEntitySelection and the group tick, and dropped by resetSelection. setDeviceSetting
 * must be called before rows are bound or filtered, because both read its currency settings.
 */
package com.cydanex.bookkeeping.adapters;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

public class PurchaseInvReturnListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {
    /**
     * Supplies the currency symbol and format for every amount shown or searched, plus the
     * payment-tracking flag.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * The complete list; each filter pass searches this list, not the current visible one.
     */
    private List<PurchaseClientEntity> allEntities = new ArrayList<>();
    /**
     * The rows actually shown, where adapter positions index. While the query is empty it is the
     * same list object as allEntities.
     */
    private List<PurchaseClientEntity> visibleEntities = new ArrayList<>();
    /**
     * The last query. It drives highlighting, and while it is non-empty notes are forced open and
     * the more/less toggle is hidden.
     */
    private String searchText = "";
    private Context context;
    private ContextMenuClickCallBack listener;
    /**
     * Expanded-notes flags keyed by adapter position rather than by record, so after filtering a
     * flag applies to whatever row now sits at that position.
     */
    private SparseBooleanArray expandedPositions = new SparseBooleanArray();
    private boolean multiSelectMode = false;
    /**
     * Unique purchase keys of the selected records; null outside multi-select mode.
     */
    private HashSet<String> selectedKeys;
    /**
     * In getGroupKey, 1 groups by organisation name and every other value groups by month and
     * year.
     */
    private int groupMode = 0;
    private boolean showComments = true;
    /**
     * Holds record keys, not group names; the group tick is drawn checked on a row whose own key
     * is in this set.
     */
    private HashSet<String> selectedGroupKeys;
    /**
     * Group key to the number of selected records in that group, compared against
     * totalCountByGroup to decide whether the whole group is selected.
     */
    private HashMap<String, Integer> selectedCountByGroup;
    private HashMap<String, Integer> totalCountByGroup;
    /**
     * Group key to the unique key of the first visible record of that group, the row whose tick
     * represents the group.
     */
    private HashMap<String, String> groupFirstKey;
    private boolean showPaymentTracking;

    /**
     * Paint and width remembered from a laid-out notes view, so overflow can still be measured
     * while a freshly bound view has no layout.
     */
    private TextPaint notesPaint;
    private float notesWidth;

    public PurchaseInvReturnListAdapter(Context context, ContextMenuClickCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Recounts groups over the current visible rows. Example in month mode: visible A(March),
     * B(March), C(April) gives totals {March:2, April:1} and first keys {March:A, April:C}.
     * Selected counts are not touched here.
     */
    private void rebuildGroupCounts() {
        if (visibleEntities != null) {
            totalCountByGroup = new HashMap<>();
            groupFirstKey = new HashMap<>();
            for (PurchaseClientEntity f : visibleEntities) {
                String key = getGroupKey(f);
                if (totalCountByGroup.containsKey(key)) {
                    Integer count = totalCountByGroup.get(key);
                    if (count != null) {
                        totalCountByGroup.put(key, count + 1);
                    }
                } else {
                    totalCountByGroup.put(key, 1);
                }
                if (!groupFirstKey.containsKey(key)) {
                    groupFirstKey.put(key, f.getUniqueKeyPurchase());
                }
            }
        }
    }

    /**
     * The month key uses "MMMM yyyy", so records from the same month in different years fall into
     * different groups.
     */
    private String getGroupKey(PurchaseClientEntity invoice) {
        return groupMode == 1 ?
                invoice.getOrgName() :
                DateUtil.convertDateToStringForDisplay("MMMM yyyy",
                        invoice.getCreateDate());
    }

    /**
     * With a layout, the text counts as overflowing if its last line is ellipsized or it runs over
     * more than one line. A single unellipsized line, or no lines at all, counts as fitting.
     * Without a layout it falls back to measuring against the remembered width. If neither is
     * available it returns false.
     */
    private boolean isTextEllipsized(TextView textView, String text) {
        Layout layout = textView.getLayout();

        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    return true;
                }
                // An expanded note spans several lines without an ellipsis, so this case keeps the
                // toggle visible for collapsing it again.
                if (lines > 1 && ellipsisCount == 0) {
                    return true;
                }
            }
            return false;
        }

        if (notesWidth > 0 && notesPaint != null) {
            // Measures the text as one unbroken line: for example, a desired width of 320 against
            // a remembered width of 300 means it overflows.
            return Layout.getDesiredWidth(text, notesPaint) > notesWidth;
        }

        return false;
    }

    // Mode 1 groups by organisation, modes 2 and 4 show no divider, any other mode groups by month
    private void updateDateDivider(PurchaseClientEntity invoice, SalesViewHolder holder, int position) {
        if (groupMode == 1) {
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                PurchaseClientEntity invoice1 = visibleEntities.get(position - 1);
                if (invoice1.getOrgName().equals(invoice.getOrgName())) {
                    holder.dateDividerLayout.setVisibility(View.GONE);
                } else {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (groupMode == 2 || groupMode == 4) {
            holder.dateDividerLayout.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else if (DateUtil.isSameMonthYear(
                    visibleEntities.get(position - 1).getCreateDate(),
                    invoice.getCreateDate())) {
                holder.dateDividerLayout.setVisibility(View.GONE);
            } else {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves multi-select and drops all selection state; the rebind then hides the ticks and
     * restores the default row background.
     */
    public void resetSelection() {
        multiSelectMode = false;
        selectedKeys = null;
        selectedCountByGroup = null;
        selectedGroupKeys = null;
        totalCountByGroup = null;
        groupFirstKey = null;
        notifyDataSetChanged();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        // Payment tracking is on only when the setting equals 1; any other value hides the status
        // and balance views.
        showPaymentTracking = deviceSetting.getInvoicePaymentTracking() == 1;
    }

    /**
     * Both references point to the same list and nothing is redrawn or re-filtered here, so the
     * caller must refresh, and any active query has to be run again.
     */
    public void setEntities(List<PurchaseClientEntity> entities) {
        allEntities = entities;
        visibleEntities = entities;
    }

    /**
     * Requires multi-select mode, because the sets and maps are null otherwise. Example: a group
     * totals 3 and two records are selected; selecting the third makes the selected count 3, equal
     * to the total, so the group's first key is added and its tick shows checked. Deselecting any
     * one drops the count to 2 and removes it again.
     */
    public void toggleEntitySelection(PurchaseClientEntity invoice) {
        String key = invoice.getUniqueKeyPurchase();
        String groupKey = getGroupKey(invoice);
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
        Integer total = totalCountByGroup.get(groupKey);
        Integer selected = selectedCountByGroup.get(groupKey);
        // Integer.equals compares the values, so the check does not depend on boxed instances
        // being shared.
        if (total != null && total.equals(selected)) {
            if (Utils.isStringNotNull(groupFirstKey.get(groupKey))) {
                selectedGroupKeys.add(groupFirstKey.get(groupKey));
            }
        } else {
            selectedGroupKeys.remove(groupFirstKey.get(groupKey));
        }
        notifyDataSetChanged();
    }

    public void toggleShowComments() {
        showComments = !showComments;
        // Persists the choice so the setting survives beyond this adapter.
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_invoice, parent, false);
        return new SalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalesViewHolder salesViewHolder = (SalesViewHolder) holder;
        PurchaseClientEntity invoice = visibleEntities.get(position);

        // A null entry is not bound and keeps whatever the recycled holder last showed.
        if (Utils.isObjNotNull(invoice)) {
            updateDateDivider(invoice, salesViewHolder, position);
            salesViewHolder.bindDetails(invoice);
        }
    }

    public int getSelectedCount() {
        // Valid only after multi-select has been entered, since selectedKeys is null before that.
        return selectedKeys.size();
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    public boolean isAllSelected() {
        // Compares sizes only, so selected keys whose rows a later filter has hidden still count
        // toward the total.
        return selectedKeys.size() == visibleEntities.size();
    }

    public boolean isShowComments() {
        return showComments;
    }

    public void setGroupMode(int groupMode) {
        // Only stores the mode; the caller must redraw, and in multi-select mode recount, for
        // headers and group keys to follow it.
        this.groupMode = groupMode;
    }

    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call; performFiltering runs on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                searchText = query.toString();
                List<PurchaseClientEntity> filteredList;
                // An empty query restores the full list object instead of copying it.
                if (searchText.isEmpty()) {
                    filteredList = allEntities;
                } else {
                    filteredList = new ArrayList<>();
                    // The first exception thrown inside the loop ends the scan, and the matches
                    // collected up to that record are still published.
                    try {
                        String lowerQuery = searchText.toLowerCase();
                        for (PurchaseClientEntity invoice : allEntities) {
                            String orgName = invoice.getOrgName().toLowerCase();
                            String notes = invoice.getNotes() == null ? "" : invoice.getNotes().toLowerCase();
                            String itemNo = invoice.getPurchaseNo().toLowerCase();
                            String day = DateUtil.convertDateToStringForDisplay("dd", invoice.getCreateDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", invoice.getCreateDate()).toLowerCase();
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), invoice.getAmount(), false).toLowerCase();
                            String balance = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), invoice.getBalance(), false).toLowerCase();
                            // Raw double text is searched too. For example, an amount of 1500.0
                            // gives "1500.0", so the query "1500" matches even when the formatted
                            // amount contains separators.
                            String inputAmount = String.valueOf(invoice.getAmount());
                            String inputBalance = String.valueOf(invoice.getBalance());

                            if (orgName.contains(lowerQuery) || itemNo.contains(lowerQuery) || day.contains(lowerQuery) || month.contains(lowerQuery) ||
                                    amount.contains(lowerQuery) || balance.contains(lowerQuery) || inputAmount.contains(lowerQuery)
                                    || inputBalance.contains(lowerQuery) || notes.contains(lowerQuery)) {
                                filteredList.add(invoice);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // In multi-select mode the group totals are rebuilt from the new visible rows, so
                // group-complete checks use counts of what is on screen.
                visibleEntities = (List<PurchaseClientEntity>) results.values;
                if (multiSelectMode) {
                    rebuildGroupCounts();
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return visibleEntities.size();
    }

    /**
     * An inner class, so its handlers read and change the adapter's selection, search and
     * expansion state directly.
     */
    class SalesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;

        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;

        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;

        @BindView(R.id.itemDateTv)
        TextView itemDateTv;

        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;

        @BindView(R.id.accountTwoTv)
        TextView itemNameTv;

        @BindView(R.id.itemNoTv)
        TextView itemNoTv;

        @BindView(R.id.itemTitleBalanceTv)
        TextView itemTitleBalanceTv;

        @BindView(R.id.itemBalanceAmountTv)
        TextView itemBalanceAmountTv;

        @BindView(R.id.itemTitleTv)
        TextView itemTitleTv;

        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;

        @BindView(R.id.statusBadge)
        TextView statusBadge;

        @BindView(R.id.notesTv)
        TextView notesTv;

        @BindView(R.id.viewMoreTv)
        TextView viewMoreTv;

        @BindView(R.id.selectionIv)
        ImageView selectionIv;

        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;

        @BindView(R.id.doLineItemBadgeTv)
        TextView doLineItemBadgeTv;

        @BindView(R.id.invoiceReturnBadgeTv)
        TextView saleReturnBadgeTv;

        /**
         * Listeners are attached once per holder and survive recycling. The global layout listener
         * re-checks the toggle after each layout pass, because overflow is only known once the
         * text has been laid out.
         */
        private SalesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemListLayout.setOnClickListener(this::onItemClick);
            viewMoreTv.setOnClickListener(this::onViewMoreClick);
            notesTv.getViewTreeObserver().addOnGlobalLayoutListener(this::updateViewMoreVisibility);
            itemListLayout.setOnLongClickListener(this::onItemLongClick);
            selectAllInMonthIV.setOnClickListener(this::onSelectAllClick);
        }

        /**
         * The current label decides the action, so the label and the line limit must stay in sync.
         */
        private void onViewMoreClick(View v) {
            if (viewMoreTv.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.lbl_more_text))) {
                notesTv.setMaxLines(Integer.MAX_VALUE);
                notesTv.setSingleLine(false);
                viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                expandedPositions.put(getAdapterPosition(), true); // track expanded
            } else {
                notesTv.setMaxLines(1);
                notesTv.setSingleLine(true);
                viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                expandedPositions.delete(getAdapterPosition());  // track collapsed
            }
        }

        private void updateViewMoreVisibility() {
            // Captures paint and width only when the view has a real width, so the measuring
            // fallback never uses a zero width.
            if (notesTv.getWidth() > 0) {
                notesPaint = notesTv.getPaint();
                notesWidth = notesTv.getWidth();
            }
            // While a search is active the toggle stays hidden, because bindDetails then forces
            // notes fully open.
            if (isTextEllipsized(notesTv, notesTv.getText().toString())
                    && !Utils.isStringNotNull(searchText)) {
                viewMoreTv.setVisibility(View.VISIBLE);
            } else {
                viewMoreTv.setVisibility(View.GONE);
            }
        }

        /**
         * Holders are recycled, so every branch sets visibility and text explicitly instead of
         * relying on defaults.
         */
        private void bindDetails(PurchaseClientEntity invoice) {
            if (groupMode == 1) {
                dateDividerTv.setText(invoice.getOrgName());
            } else {
                dateDividerTv.setText(DateUtil.convertDateToStringForDisplay(
                        "MMMM, yyyy", invoice.getCreateDate()));
            }

            // The line-item badge shows only for records whose invoice has not been generated.
            if (invoice.isInvoiceGenerated()) {
                doLineItemBadgeTv.setVisibility(View.GONE);
            } else {
                doLineItemBadgeTv.setVisibility(View.VISIBLE);
            }
            if (invoice.isPurchaseReturn()) {
                saleReturnBadgeTv.setVisibility(View.VISIBLE);
            } else {
                saleReturnBadgeTv.setVisibility(View.GONE);
            }

            String day = DateUtil.convertDateToStringForDisplay("dd", invoice.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", invoice.getCreateDate());
            itemDateTv.setText(Utils.highlightText(searchText, day));
            itemMonthTv.setText(Utils.highlightText(searchText, month));

            itemNameTv.setText(Utils.highlightText(searchText, invoice.getOrgName()));

            itemNoTv.setText(Utils.highlightText(searchText, invoice.getPurchaseNo()));

            if (multiSelectMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
            }

            // In multi-select mode this sets the background and the tick per record; outside it,
            // selectedKeys is null and the plain background set above stays.
            if (selectedKeys != null) {
                if (selectedKeys.contains(invoice.getUniqueKeyPurchase())) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }

            if (selectedGroupKeys != null) {
                if (selectedGroupKeys.contains(invoice.getUniqueKeyPurchase())) {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }

            // Notes
            if (Utils.isStringNotNull(invoice.getNotes()) && showComments) {
                notesTv.setVisibility(View.VISIBLE);
                viewMoreTv.setVisibility(View.VISIBLE);
                notesTv.setText(Utils.highlightText(searchText, invoice.getNotes()));
                // SparseBooleanArray.get returns false for positions never expanded.
                if (expandedPositions.get(getAdapterPosition()) || Utils.isStringNotNull(searchText)) {
                    notesTv.setMaxLines(Integer.MAX_VALUE);
                    notesTv.setSingleLine(false);
                    viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                } else {
                    notesTv.setMaxLines(1);
                    viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                }
                // Right after setText the layout may be missing or stale, which is why
                // isTextEllipsized can fall back to the remembered width.
                if (isTextEllipsized(notesTv, invoice.getNotes())) {
                    viewMoreTv.setVisibility(View.VISIBLE);
                } else {
                    viewMoreTv.setVisibility(View.GONE);
                }
            } else {
                notesTv.setText("");
                notesTv.setVisibility(View.GONE);
                viewMoreTv.setVisibility(View.GONE);
            }

            // payment tracking
            if (showPaymentTracking) {
                // status badge
                statusBadge.setVisibility(View.VISIBLE);
                itemTitleBalanceTv.setVisibility(View.VISIBLE);
                itemBalanceAmountTv.setVisibility(View.VISIBLE);
                itemTitleTv.setVisibility(View.VISIBLE);

                // Checks run in order: a zero or negative balance shows paid with the amount only,
                // then a passed due date shows overdue, then a balance equal to the amount shows
                // unpaid, and anything else shows partial. Example: amount 100 and balance 40 show
                // overdue if the due date has passed, and partial otherwise.
                if (invoice.getBalance() == 0) {
                    itemTitleBalanceTv.setText("");
                    itemBalanceAmountTv.setText("");
                    itemTitleTv.setText("");
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), invoice.getAmount(), false)));
                    statusBadge.setText(context.getText(R.string.paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));
                } else if (invoice.getBalance() < 0) {
                    itemTitleBalanceTv.setText("");
                    itemBalanceAmountTv.setText("");
                    itemTitleTv.setText("");
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), invoice.getAmount(), false)));
                    statusBadge.setText(context.getText(R.string.paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));
                } else if ((invoice.getDueDate() != null) && DateUtil.getCurrentDateInDateFormate().after(invoice.getDueDate())) {
                    String formattedDueDate = DateUtil.convertDateToStringForDisplay("dd MMM", invoice.getDueDate());
                    itemTitleBalanceTv.setText(context.getText(R.string.due));
                    itemBalanceAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), invoice.getBalance(), false)));
                    itemTitleTv.setText(context.getText(R.string.out_of));
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), invoice.getAmount(), false)));
                    statusBadge.setText(context.getText(R.string.overdue) + " " + formattedDueDate);
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_over_due_badge));
                } else if (invoice.getBalance() == invoice.getAmount()) {
                    itemTitleBalanceTv.setText(context.getText(R.string.due));
                    itemBalanceAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), invoice.getBalance(), false)));
                    itemTitleTv.setText(context.getText(R.string.out_of));
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), invoice.getAmount(), false)));
                    statusBadge.setText(context.getText(R.string.un_paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.unpaid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                } else {
                    itemTitleBalanceTv.setText(context.getText(R.string.due));
                    itemBalanceAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), invoice.getBalance(), false)));
                    itemTitleTv.setText(context.getText(R.string.out_of));
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), invoice.getAmount(), false)));
                    statusBadge.setText(context.getText(R.string.partial_paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.partial_paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_partial_badge));
                }
            } else {
                // status badge
                statusBadge.setVisibility(View.INVISIBLE);
                // INVISIBLE rather than GONE keeps these views' space in the row.
                itemTitleBalanceTv.setVisibility(View.INVISIBLE);
                itemBalanceAmountTv.setVisibility(View.INVISIBLE);
                itemTitleTv.setVisibility(View.INVISIBLE);
                itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), invoice.getAmount(), false)));
            }
        }

        private void onItemClick(View v) {
            if (Utils.isObjNotNull(listener)) {
                try {
                    if (multiSelectMode) {
                        // The adapter position is NO_POSITION while the holder is being removed or
                        // rebound, so no record is looked up then.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            PurchaseClientEntity invoice = visibleEntities.get(getAdapterPosition());
                            // In multi-select mode, only records with a generated invoice are
                            // passed on for selection; the rest show a message.
                            if (invoice.isInvoiceGenerated()) {
                                listener.onLongPressListener(v.getId(), getAdapterPosition(), invoice);
                            } else {
                                Utils.showToastMsg(context, context.getString(R.string.error_cant_return_invoice_by_amount));
                            }
                        }
                    } else {
                        // The normal click goes to the listener with id 0 and the record at this
                        // position.
                        Utils.shouldClickButton(v);
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            listener.onItemClick(0, getAdapterPosition(), visibleEntities.get(getAdapterPosition()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Toggles a whole group, checking only the visible rows with the same group key (compared
         * ignoring case). Deselecting removes every member's key and sets the count to 0.
         * Selecting adds only generated records, so a group of 4 with 3 generated ends with count
         * 3, while its total stays 4. The group is marked by the clicked row's own key.
         */
        private void onSelectAllClick(View v) {
            PurchaseClientEntity invoice = visibleEntities.get(getAdapterPosition());
            String groupKey = getGroupKey(invoice);
            // group selected or not
            if (selectedGroupKeys.contains(invoice.getUniqueKeyPurchase())) {
                // Deselect all
                selectedGroupKeys.remove(invoice.getUniqueKeyPurchase());
                for (PurchaseClientEntity f : visibleEntities) {
                    if (groupKey.equalsIgnoreCase(getGroupKey(f))) {
                        selectedKeys.remove(f.getUniqueKeyPurchase());
                    }
                }
                selectedCountByGroup.put(groupKey, 0);
            } else {
                // Select the visible invoices of the group that can be selected (generated ones)
                // and sync the selected count
                selectedGroupKeys.add(invoice.getUniqueKeyPurchase());
                int count = 0;
                for (PurchaseClientEntity f : visibleEntities) {
                    if (!groupKey.equalsIgnoreCase(getGroupKey(f))) continue;
                    if (!f.isInvoiceGenerated()) continue;
                    count++;
                    selectedKeys.add(f.getUniqueKeyPurchase());
                }
                selectedCountByGroup.put(groupKey, count);
            }
            // The listener is then told about the clicked row, which lets it react to the changed
            // selection.
            listener.onLongPressListener(v.getId(), getAdapterPosition(), invoice);
            notifyDataSetChanged();
        }

        /**
         * The mode flag is set even when no listener is present. Returning true consumes the long
         * press so the click handler does not also fire.
         */
        private boolean onItemLongClick(View v) {
            multiSelectMode = true;
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                enterMultiSelect();
                listener.onLongPressListener(v.getId(), getAdapterPosition(), visibleEntities.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * Starts from empty sets and maps, so each long press discards any selection made so far,
         * then fills in group totals from the visible rows.
         */
        private void enterMultiSelect() {
            multiSelectMode = true;
            selectedKeys = new HashSet<>();
            selectedGroupKeys = new HashSet<>();
            selectedCountByGroup = new HashMap<>();
            totalCountByGroup = new HashMap<>();
            groupFirstKey = new HashMap<>();

            rebuildGroupCounts();
        }
    }
}
