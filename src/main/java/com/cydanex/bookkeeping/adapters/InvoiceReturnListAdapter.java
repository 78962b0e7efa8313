/*
 * Shows sales entries as rows in a RecyclerView with search filtering, group dividers (by
 * organisation name or by month), expandable notes, payment-status badges and a multi-select mode.
 * setEntities supplies the full list, and getFilter narrows it into visibleEntities, which every
 * binding and click reads. onBindViewHolder first sets the divider through updateDateDivider, then
 * fills the row through bindEntity. A long press calls enterMultiSelect, which creates the
 * selection collections and builds per-group totals. After that, toggleSelection and the
 * select-all icon update selectedKeys, selectedCounts and selectedMonthKeys, until exitMultiSelect
 * resets them to null. setDeviceSetting must run before rows are bound or filtered, because both
 * read deviceSetting without a null check.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

public class InvoiceReturnListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full unfiltered list; the filter always searches this list, not the visible one.
     */
    private List<SalesClientEntity> entities = new ArrayList<>();
    /**
     * Rows actually shown. It is the same list object as entities after setEntities or after an
     * empty query, and a new list after a non-empty search.
     */
    private List<SalesClientEntity> visibleEntities = new ArrayList<>();

    private Context context;
    private ContextMenuClickCallBack listener;
    private DeviceSettingEntity deviceSetting;
    /**
     * Last search text. bindEntity uses it to highlight matches and to keep notes expanded, and
     * handleLayoutChange hides the more/less toggle while it is non-empty.
     */
    private String searchQuery = "";
    /**
     * notesWidth and notesPaint are cached from whichever notes view last had a positive width.
     * isTextEllipsized falls back on them when a TextView has no layout yet.
     */
    private float notesWidth;
    private TextPaint notesPaint;
    /**
     * Adapter positions whose notes the user expanded. bindEntity reads it so the expanded state
     * survives view recycling.
     */
    private SparseBooleanArray expandedNotes = new SparseBooleanArray();
    private boolean showComments = true;
    private boolean multiSelectMode = false;
    /**
     * True only when the device setting's payment-tracking value is exactly 1. It switches
     * bindEntity between the status-badge display and the plain amount display.
     */
    private boolean invoicePaymentTracking;
    /**
     * totalCounts and selectedCounts map a group key (organisation name or "MMMM yyyy" month) to a
     * number of rows. Outside multi-select both are null.
     */
    private HashMap<String, Integer> totalCounts;
    private HashMap<String, Integer>selectedCounts;
    // 1 groups by organisation name, 2 and 4 show no divider, anything else groups by month
    private int groupMode = 0;
    /**
     * Holds unique sales keys, not group keys. A row's select-all icon shows as checked when the
     * row's own key is in this set.
     */
    private HashSet<String> selectedMonthKeys;
    /**
     * Unique sales keys of the selected rows. It is null outside multi-select, which bindEntity
     * uses to skip the selection visuals.
     */
    private HashSet<String> selectedKeys;
    /**
     * Maps each group key to the unique key of the first visible entity in that group, as recorded
     * by buildGroupMaps.
     */
    private HashMap<String, String> groupRepresentatives;

    public InvoiceReturnListAdapter(Context context, ContextMenuClickCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * deviceSetting must be non-null; it is dereferenced at once to derive invoicePaymentTracking.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        invoicePaymentTracking = deviceSetting.getInvoicePaymentTracking() == 1;
    }

    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Stores the same list as both the source and the visible list. It does not notify the
     * RecyclerView itself.
     */
    public void setEntities(List<SalesClientEntity> entities) {
        this.entities = entities;
        this.visibleEntities = entities;
    }

    /**
     * Changes divider and group-key logic for later binds only. Group maps already built in
     * multi-select are not recomputed here.
     */
    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every row uses one layout and one holder type, so onBindViewHolder can cast without
        // checking viewType.
        View view = inflater.inflate(R.layout.item_list_invoice, parent, false);
        return new SalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SalesViewHolder salesViewHolder = (SalesViewHolder) holder;
        SalesClientEntity entity = visibleEntities.get(position);
        // A null entry is skipped entirely, so its recycled row keeps whatever it showed before.
        if (Utils.isObjNotNull(entity)) {
            updateDateDivider(entity, salesViewHolder, position);
            salesViewHolder.bindEntity(entity);
        }
    }

    @Override
    public int getItemCount() {
        return visibleEntities.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a fresh Filter. Results always come from the current entities list, so
        // searches never narrow an already filtered list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<SalesClientEntity> filteredList = new ArrayList<>();

                // Stored before matching so that bindEntity highlights the same text that was
                // searched.
                searchQuery = charSequence.toString();

                // An empty query restores the full list itself, not a copy.
                if (searchQuery.isEmpty()) {
                    filteredList = entities;
                } else {
                    // Any exception thrown while matching ends the loop, and the rows matched
                    // before it are still returned.
                    try {
                        String query = searchQuery.toLowerCase();
                        for (SalesClientEntity entity : entities) {
                            String orgName = entity.getOrgName().toLowerCase();
                            String notes = entity.getNotes() == null ? "" : entity.getNotes().toLowerCase();
                            String salesNo = entity.getSalesFormatNumber().toLowerCase();
                            String date = DateUtil.convertDateToStringForDisplay("dd", entity.getCreateDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", entity.getCreateDate()).toLowerCase();
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false).toLowerCase();
                            String balanceAmount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getBalance(), false).toLowerCase();
                            String amountDouble = String.valueOf(entity.getAmount());
                            String balanceDouble = String.valueOf(entity.getBalance());
                            // A row matches if the lower-cased query appears in any field. For
                            // example, query "12" matches an amount of 1200.0 through its
                            // String.valueOf form "1200.0", even when the formatted currency text
                            // does not contain "12".
                            if (orgName.contains(query) || salesNo.contains(query) || date.contains(query) || month.contains(query) || amount.contains(query) || balanceAmount.contains(query) || amountDouble.contains(query) || balanceDouble.contains(query) || notes.contains(query)) {
                                filteredList.add(entity);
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Group totals and representatives depend on the visible rows, so they are rebuilt
                // while selecting. selectedCounts and selectedKeys are left as they were.
                visibleEntities = (List<SalesClientEntity>) filterResults.values;
                if (multiSelectMode) {
                    buildGroupMaps();
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds one row's views and wires its click, long-click, select-all and layout listeners once,
     * at creation. Later binds only change content.
     */
    class SalesViewHolder extends RecyclerView.ViewHolder {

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

        private SalesViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the listeners below, because the fields are null until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            itemListLayout.setOnClickListener(v -> handleItemClick(v));
            viewMoreTv.setOnClickListener(v -> handleViewMoreClick(v));
            // Fires on every layout pass of the notes view. This refreshes the cached width and
            // paint, and re-decides the more/less toggle once real line layout is known.
            notesTv.getViewTreeObserver().addOnGlobalLayoutListener(() -> handleLayoutChange());
            itemListLayout.setOnLongClickListener(v -> handleItemLongClick(v));
            selectAllInMonthIV.setOnClickListener(v -> handleSelectAllClick(v));
        }

        /**
         * The listener receives view.getId() for taps in multi-select mode and 0 for ordinary
         * taps, which lets it tell the two apart. A position of -1 means the holder no longer maps
         * to an item, and the tap is ignored.
         */
        private void handleItemClick(View view) {
            if (Utils.isObjNotNull(listener)) {
                try {
                    if (multiSelectMode) {
                        if (getAdapterPosition() != -1) {
                            SalesClientEntity entity = visibleEntities.get(getAdapterPosition());

                            // Only rows with a generated invoice can be toggled in multi-select;
                            // the others get an error toast instead of reaching the listener.
                            if (entity.isInvoiceGenerated()) {
                                listener.onItemClick(view.getId(), getAdapterPosition(), entity);
                            }else {
                                Utils.showToastMsg(context,context.getString(R.string.error_cant_return_invoice_by_amount));
                            }
                        }
                    } else {
                        Utils.shouldClickButton(view);
                        if (getAdapterPosition() != -1) {
                            listener.onItemClick(0, getAdapterPosition(), visibleEntities.get(getAdapterPosition()));
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        private void handleViewMoreClick(View view) {
            // The current label decides the direction. If it reads "more", notes expand to
            // unlimited lines and the position is recorded; otherwise they collapse to one line
            // and the record is deleted.
            if (viewMoreTv.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.lbl_more_text))) {
                notesTv.setMaxLines(Integer.MAX_VALUE);
                notesTv.setSingleLine(false);
                viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                expandedNotes.put(getAdapterPosition(), true);
            } else {
                notesTv.setMaxLines(1);
                notesTv.setSingleLine(true);
                viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                expandedNotes.delete(getAdapterPosition());
            }
        }

        /**
         * The more/less toggle is shown only when the notes overflow and no search is active,
         * because during a search bindEntity already shows notes in full.
         */
        private void handleLayoutChange() {
            if (notesTv.getWidth() > 0) {
                notesPaint = notesTv.getPaint();
                notesWidth = notesTv.getWidth();
            }
            if (isTextEllipsized(notesTv, notesTv.getText().toString()) && !Utils.isStringNotNull(searchQuery)) {
                viewMoreTv.setVisibility(View.VISIBLE);
            } else {
                viewMoreTv.setVisibility(View.GONE);
            }
        }

        /**
         * multiSelectMode is set before the checks, so it stays true even when there is no
         * listener or position and the method returns false.
         */
        private boolean handleItemLongClick(View view) {
            multiSelectMode = true;
            if (listener != null && getAdapterPosition() != -1) {
                // Selection collections are rebuilt before the listener is called, so the
                // listener's handling can use them, for example through toggleSelection.
                enterMultiSelect();
                listener.onItemClick(view.getId(), getAdapterPosition(), visibleEntities.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * The icon is visible only in multi-select mode, so selectedMonthKeys and the count maps
         * are non-null whenever this runs. The tapped row's own key decides whether the whole
         * group is currently marked.
         */
        private void handleSelectAllClick(View view) {
            SalesClientEntity entity = visibleEntities.get(getAdapterPosition());
            String monthKey = groupKey(entity);
            boolean isMonthSelected = selectedMonthKeys.contains(entity.getUniqueKeySales());

            int count = 0;
            // If the group is already selected, unselect all of it
            if (isMonthSelected) {
                selectedMonthKeys.remove(entity.getUniqueKeySales());
                // Group membership compares group keys ignoring case. Example: visible rows A, B,
                // C in "March 2024" and D in "April 2024"; selecting from A adds A, B and C and
                // records 3 for March.
                for (SalesClientEntity model : visibleEntities) {
                    if (monthKey.equalsIgnoreCase(groupKey(model))) {
                        selectedKeys.remove(model.getUniqueKeySales());
                    }
                }
                // The group's selected count is reset to 0 rather than decremented, since every
                // member was just removed.
                selectedCounts.put(monthKey, 0);
            } else {
                // Otherwise select every invoice of that group
                selectedMonthKeys.add(entity.getUniqueKeySales());
                for (SalesClientEntity model : visibleEntities) {
                    if (monthKey.equalsIgnoreCase(groupKey(model))) {
                        count++;
                        selectedKeys.add(model.getUniqueKeySales());
                    }
                }
                selectedCounts.put(monthKey, count);
            }

            // The listener gets the icon's id, and all rows are refreshed because many rows'
            // checkmarks may have changed.
            listener.onItemClick(view.getId(), getAdapterPosition(), entity);
            notifyDataSetChanged(); // Refresh UI
        }

        /**
         * Starts from empty selections every time, so a new long press discards any earlier
         * selection. Totals and representatives then come from the currently visible rows.
         */
        private void enterMultiSelect() {
            multiSelectMode = true;
            selectedKeys = new HashSet<>();
            selectedMonthKeys = new HashSet<>();
            selectedCounts = new HashMap<>();
            totalCounts = new HashMap<>();
            groupRepresentatives = new HashMap<>();
            buildGroupMaps();
        }

        private void bindEntity(SalesClientEntity entity) {
            // Divider text uses a "MMMM, yyyy" pattern with a comma, unlike the "MMMM yyyy"
            // pattern of groupKey. The divider's visibility is decided separately, in
            // updateDateDivider.
            if (groupMode == 1) {
                dateDividerTv.setText(entity.getOrgName());
            }else {
                dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", entity.getCreateDate()));
            }

            // The line-item badge marks entities without a generated invoice, which are the same
            // rows that multi-select taps reject.
            if (entity.isInvoiceGenerated()) {
                doLineItemBadgeTv.setVisibility(View.GONE);
            }else {
                doLineItemBadgeTv.setVisibility(View.VISIBLE);
            }

            if (entity.isSalesReturn()) {
                saleReturnBadgeTv.setVisibility(View.VISIBLE);
            }else {
                saleReturnBadgeTv.setVisibility(View.GONE);
            }

            String date = DateUtil.convertDateToStringForDisplay("dd", entity.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", entity.getCreateDate());
            itemDateTv.setText(Utils.highlightText(searchQuery, date));
            itemMonthTv.setText(Utils.highlightText(searchQuery, month));
            itemNameTv.setText(Utils.highlightText(searchQuery, entity.getOrgName()));
            itemNoTv.setText(Utils.highlightText(searchQuery, entity.getSalesFormatNumber()));
            // In multi-select the background is not reset here. The selectedKeys branch below sets
            // it, because selectedKeys is non-null whenever multi-select began through
            // enterMultiSelect.
            if (multiSelectMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
            }

            // Null outside multi-select, so there the default background set above stays and the
            // selection checkmark is left untouched.
            if (selectedKeys != null) {
                if (selectedKeys.contains(entity.getUniqueKeySales())) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }

            if (selectedMonthKeys != null) {
                if (selectedMonthKeys.contains(entity.getUniqueKeySales())) {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }


            if (Utils.isStringNotNull(entity.getNotes()) && showComments) {
                notesTv.setVisibility(View.VISIBLE);
                viewMoreTv.setVisibility(View.VISIBLE);

                notesTv.setText(Utils.highlightText(searchQuery, entity.getNotes()));

                // Notes are forced open during a search so that highlighted matches are not cut
                // off; otherwise the saved per-position state decides.
                if (expandedNotes.get(getAdapterPosition()) || Utils.isStringNotNull(searchQuery)) {
                    notesTv.setMaxLines(Integer.MAX_VALUE);
                    notesTv.setSingleLine(false);
                    viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                } else {
                    notesTv.setMaxLines(1);
                    viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                }
                // When the row's layout is not ready yet, this relies on the cached notes width.
                // In that case the value from bindEntity can be corrected later by
                // handleLayoutChange.
                if (isTextEllipsized(notesTv, entity.getNotes())) {
                    viewMoreTv.setVisibility(View.VISIBLE);
                } else {
                    viewMoreTv.setVisibility(View.GONE);
                }
            } else {
                notesTv.setText("");
                notesTv.setVisibility(View.GONE);
                viewMoreTv.setVisibility(View.GONE);
            }

            // Branch order matters. A zero or negative balance counts as paid. A past due date is
            // checked before the full-balance case, so an untouched invoice that is past due shows
            // as overdue rather than unpaid. Example: amount 100, balance 40, due date in the
            // future gives "Due 40 out of 100" with the partial-paid badge.
            if (invoicePaymentTracking) {
                statusBadge.setVisibility(View.VISIBLE);
                itemTitleBalanceTv.setVisibility(View.VISIBLE);
                itemBalanceAmountTv.setVisibility(View.VISIBLE);
                itemTitleTv.setVisibility(View.VISIBLE);
                if (entity.getBalance() == 0) {
                    itemTitleBalanceTv.setText("");
                    itemBalanceAmountTv.setText("");
                    itemTitleTv.setText("");
                    itemAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
                    statusBadge.setText(context.getText(R.string.paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));
                } else if (entity.getBalance() < 0) {
                    itemTitleBalanceTv.setText("");
                    itemBalanceAmountTv.setText("");
                    itemTitleTv.setText("");
                    itemAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
                    statusBadge.setText(context.getText(R.string.paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));

                } else if (entity.getDueDate() != null && DateUtil.getCurrentDateInDateFormate().after(entity.getDueDate())) {
                    String dueFormatString = DateUtil.convertDateToStringForDisplay("dd MMM", entity.getDueDate());

                    itemTitleBalanceTv.setText(context.getText(R.string.due));
                    itemBalanceAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getBalance(), false)));
                    itemTitleTv.setText(context.getText(R.string.out_of));
                    itemAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));

                    statusBadge.setText(context.getText(R.string.overdue) + " " + dueFormatString);
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_over_due_badge));
                } else if (entity.getBalance() == entity.getAmount()) {
                    itemTitleBalanceTv.setText(context.getText(R.string.due));
                    itemBalanceAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getBalance(), false)));
                    itemTitleTv.setText(context.getText(R.string.out_of));
                    itemAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));

                    statusBadge.setText(context.getText(R.string.un_paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.unpaid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                } else {
                    itemTitleBalanceTv.setText(context.getText(R.string.due));
                    itemBalanceAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getBalance(), false)));
                    itemTitleTv.setText(context.getText(R.string.out_of));
                    itemAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));

                    statusBadge.setText(context.getText(R.string.partial_paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.partial_paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_partial_badge));
                }
            } else {
                // INVISIBLE rather than GONE keeps these views' space in the layout, so rows line
                // up the same with tracking on or off.
                statusBadge.setVisibility(View.INVISIBLE);
                itemTitleBalanceTv.setVisibility(View.INVISIBLE);
                itemBalanceAmountTv.setVisibility(View.INVISIBLE);
                itemTitleTv.setVisibility(View.INVISIBLE);
                itemAmountTv.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));
            }
        }
    }

    /**
     * Recomputes the group totals and first-member representatives from the visible rows. Example:
     * visible [A March, B March, C April] gives totals {March: 2, April: 1} and representatives
     * {March: A, April: C}. selectedCounts is not touched.
     */
    private void buildGroupMaps() {
        if (visibleEntities == null) return;

        totalCounts = new HashMap<>();
        groupRepresentatives = new HashMap<>();

        for (SalesClientEntity entity : visibleEntities) {
            String key = groupKey(entity);

            /** Total Count */
            if (totalCounts.containsKey(key)) {
                Integer count = totalCounts.get(key);
                if (count != null) {
                    totalCounts.put(key, count + 1);
                }
            } else {
                totalCounts.put(key, 1);
            }

            /**  First invoice becomes representative */
            if (!groupRepresentatives.containsKey(key)) {
                groupRepresentatives.put(key, entity.getUniqueKeySales());
            }
        }
    }

    /**
     * The grouping used by selection logic. It is the organisation name in mode 1 and the
     * month-year text in every other mode, including modes 2 and 4, which show no dividers.
     */
    private String groupKey(SalesClientEntity entity) {
        if (groupMode == 1) {
            return entity.getOrgName();
        } else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreateDate());
        }
    }

    /**
     * After this, getSelectedCount and isAllSelected would dereference a null selectedKeys, so
     * they are only for use while multi-select is active.
     */
    public void exitMultiSelect() {
        multiSelectMode = false;
        selectedKeys = null;
        selectedCounts = null;
        selectedMonthKeys = null;
        totalCounts = null;
        groupRepresentatives = null;
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Compares counts only. With 5 visible rows, all 5 selected gives true.
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == visibleEntities.size();
    }

    /**
     * With a layout, the text counts as overflowing if the last line carries an ellipsis or the
     * text spans more than one line. Without a layout, it compares the text's one-line desired
     * width with the cached width. For example, 420px of text against a 300px view gives true.
     */
    private boolean isTextEllipsized(TextView textView, String fullText) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines <= 0) return false;
            int ellipsisCount = layout.getEllipsisCount(lines - 1);
            if (ellipsisCount > 0) {
                return true;
            }
            // Reached only when ellipsisCount is 0, so this reduces to lines > 1: any wrapped text
            // counts as longer than the one-line collapsed view.
            return lines > 1 && ellipsisCount == 0;
        } else {
            // Layout not ready: estimate using the cached width and the full text
            if (notesWidth <= 0 || notesPaint == null) return false;

            float textWidth = Layout.getDesiredWidth(fullText, notesPaint);
            return textWidth > notesWidth;
        }
    }

    /**
     * A divider appears on the first row and on every row whose group differs from the row above.
     * Grouping therefore relies on visibleEntities already being sorted by that group.
     * Organisation names are compared case-sensitively here.
     */
    private void updateDateDivider(SalesClientEntity entity, SalesViewHolder salesViewHolder, int position) {
        if (groupMode == 1) {
            if (position == 0) {
                salesViewHolder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else if (visibleEntities.get(position - 1).getOrgName().equals(entity.getOrgName())) {
                salesViewHolder.dateDividerLayout.setVisibility(View.GONE);
            } else {
                salesViewHolder.dateDividerLayout.setVisibility(View.VISIBLE);
            }
        } else if (groupMode == 2 || groupMode == 4) {

            salesViewHolder.dateDividerLayout.setVisibility(View.GONE);

        } else {
            if (position == 0) {
                salesViewHolder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else if (DateUtil.isSameMonthYear(visibleEntities.get(position - 1).getCreateDate(), entity.getCreateDate())) {
                salesViewHolder.dateDividerLayout.setVisibility(View.GONE);
            } else {
                salesViewHolder.dateDividerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isShowComments() {
        return showComments;
    }

    /**
     * Must be called only in multi-select mode, because it dereferences the selection maps. It
     * flips one row and keeps its group's selected count in step.
     */
    public void toggleSelection(SalesClientEntity entity) {
        String invoiceKey = entity.getUniqueKeySales();
        String groupKey = groupKey(entity);

        if (selectedKeys.contains(invoiceKey)) {
            selectedKeys.remove(invoiceKey);

            // Decrease the count
            if (selectedCounts.containsKey(groupKey)) {
                Integer count = selectedCounts.get(groupKey);
                if (count != null) {
                    selectedCounts.put(groupKey, count - 1);
                }
            }
        } else {
            selectedKeys.add(invoiceKey);

            // Increase the count
            if (selectedCounts.containsKey(groupKey)) {
                Integer count = selectedCounts.get(groupKey);
                if (count != null) {
                    selectedCounts.put(groupKey, count + 1);
                }
            } else {
                selectedCounts.put(groupKey, 1);
            }
        }

        // Sync the group select flag
        Integer total = totalCounts.get(groupKey);
        Integer selected = selectedCounts.get(groupKey);

        if (total != null && total.equals(selected)) {
            if (Utils.isStringNotNull(groupRepresentatives.get(groupKey))) {
                selectedMonthKeys.add(groupRepresentatives.get(groupKey));
            }
        } else {
            selectedMonthKeys.remove(groupRepresentatives.get(groupKey));
        }

        notifyDataSetChanged();
    }

    /**
     * The new setting is saved to preferences before the rows are redrawn.
     */
    public void toggleComments() {
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

}
