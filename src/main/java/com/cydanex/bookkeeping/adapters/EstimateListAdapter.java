/*
 * Shows a list of estimates in a RecyclerView, with optional group headers, search highlighting,
 * expandable notes, a per-row popup menu and a multi-select mode. setEstimates fills a master list
 * and a displayed list, and the Filter replaces only the displayed list. Binding, selection and
 * group counts all index into the displayed list by adapter position. Selection state lives in
 * sets and maps keyed by estimate id or by the group key from monthKey. Those structures are
 * created by enterSelectionMode or startSelectionMode and set to null by endSelectionMode.
 * setDeviceSetting must be called before rows are bound or filtered, because currency formatting
 * reads deviceSetting with no null check.
 */
package com.cydanex.bookkeeping.adapters;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.util.SparseBooleanArray;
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EstimateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    private Context context;
    /**
     * Receives popup item clicks, long presses and taps made in selection mode. Each call carries
     * a view or menu id, the adapter position and the estimate.
     */
    private ContextMenuClickCallBack listener;
    private DeviceSettingEntity deviceSetting;
    /**
     * Starts as a default instance and is replaced only when the device setting holds a non-empty
     * visibility JSON string. Its PO flag controls whether PO data is searched and shown.
     */
    FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    /**
     * Master list that the filter searches. It is the same list object passed to setEstimates; no
     * copy is made.
     */
    private List<EstimateClientEntity> allEstimates = new ArrayList<>();
    private List<EstimateClientEntity> displayedEstimates = new ArrayList<>();
    /**
     * Holds the last filter text exactly as typed. Binding uses it for highlighting, to force
     * notes open, and to decide whether PO and custom-field lines appear.
     */
    private String searchQuery = "";
    /**
     * Text paint and pixel width are taken from the first notes view laid out with a non-zero
     * width. All holders share them to measure truncation. Until that first layout,
     * isTextTruncated returns false.
     */
    private TextPaint notesPaint;
    private float notesWidth;
    /**
     * Records which notes are expanded, keyed by adapter position rather than by estimate. After
     * filtering, an expanded flag applies to whichever row now sits at that position.
     */
    private SparseBooleanArray expandedNotes = new SparseBooleanArray();
    /**
     * Both sets are null outside selection mode. selectAllMonthIds holds one representative
     * estimate id for each fully selected group.
     */
    private HashSet<String> selectedIds, selectAllMonthIds;
    /**
     * All three maps are keyed by monthKey: the organisation name in client mode, otherwise the
     * month and year.
     */
    private HashMap<String, Integer> selectedCountByMonth;
    private HashMap<String, Integer> totalCountByMonth;
    private HashMap<String, String> firstIdByMonth;
    /**
     * Set on long press and cleared by endSelectionMode. When set, filter results rebuild the
     * group counts and row taps report selection instead of opening the menu.
     */
    private boolean multiSelectMode = false;
    private int groupMode = 0; // 1 = by client, 2 = no grouping, otherwise by month
    private boolean showComments = true;


    public EstimateListAdapter(Context context, ContextMenuClickCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setGroupMode(int mode) {
        this.groupMode = mode;
    }

    public void setShowComments(boolean show) {
        this.showComments = show;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        // Parsed with Gson. A null or empty string keeps the previous visibility object.
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty())
            fieldVisibility = (new Gson()).fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_estimate, viewGroup, false);
        return new EstimateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        EstimateViewHolder holder = (EstimateViewHolder) viewHolder;
        // A null entry is skipped entirely. The recycled holder then keeps whatever it showed for
        // its last row.
        EstimateClientEntity estimate = displayedEstimates.get(position);
        if (Utils.isObjNotNull(estimate)) {
            updateDateDivider(estimate, holder, position);
            holder.bindEntity(estimate);
        }
    }

    @Override
    public int getItemCount() {
        return displayedEstimates.size();
    }

    public void setEstimates(List<EstimateClientEntity> estimates) {
        this.allEstimates = estimates;
        // Both fields point to the same list, so a caller that later changes it changes the
        // displayed rows as well.
        this.displayedEstimates = estimates;
    }

    public List<EstimateClientEntity> getEstimates() {
        // Returns the current filtered list, not the master list.
        return displayedEstimates;
    }

    // Notes Show More / Less
    private boolean isTextTruncated(TextView textView, String fullText) {
        // Compares the width of the whole text on one line against the view's width. For example,
        // notes measuring 620 px in a 480 px wide view count as truncated. The TextView argument
        // is not read.
        if (notesWidth > 0 && notesPaint != null) {
            return Layout.getDesiredWidth(fullText, notesPaint) > notesWidth;
        }
        return false;
    }


    // Date Divider Label Logic
    private void updateDateDivider(EstimateClientEntity estimate, EstimateViewHolder holder, int position) {
        // A header is shown on the first row and on every row whose group differs from the row
        // above it. Rows of one group that are not next to each other therefore get more than one
        // header. Any mode other than 1 and 2 groups by month.
        switch (groupMode) {
            default: // Date mode
                if (position == 0) {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    EstimateClientEntity prev = displayedEstimates.get(position - 1);
                    if (DateUtil.isSameMonthYear(prev.getCreateDate(), estimate.getCreateDate()))
                        holder.dateDividerLayout.setVisibility(View.GONE);
                    else holder.dateDividerLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 1: // Client mode
                if (position == 0) {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    EstimateClientEntity prev = displayedEstimates.get(position - 1);
                    // The previous row's organisation name is compared with equals, so names that
                    // differ only in case start a new header. monthKey comparisons elsewhere
                    // ignore case.
                    if (prev.getOrgName().equals(estimate.getOrgName()))
                        holder.dateDividerLayout.setVisibility(View.GONE);
                    else holder.dateDividerLayout.setVisibility(View.VISIBLE);

                }
                break;
            case 2: // None mode
                holder.dateDividerLayout.setVisibility(View.GONE);
                break;

        }
    }


    //Search Filter
    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. Its two callbacks share the adapter's fields: searchQuery
        // is written on the filtering thread and read during binding.
        return new Filter() {
            // Run on background thread — do filtering here
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is stored as typed and is not lowercased. Every field it is compared
                // against is lowercased before the contains check.
                searchQuery = constraint.toString();
                List<EstimateClientEntity> filteredList = new ArrayList<>();
                if (searchQuery.isEmpty()) {
                    // An empty query returns the master list object itself, not a copy.
                    filteredList = allEstimates; // No query — show everything
                } else {
                    // An exception on any entity, for example toLowerCase on a null estimate
                    // number, ends the loop. Entities matched before it stay in the
                    // result and the rest are left out.
                    try {
                        for (EstimateClientEntity estimate : allEstimates) {
                            String org = estimate.getOrgName() != null ? estimate.getOrgName().toLowerCase() : "";
                            String estimateNo = estimate.getEstimateNumber().toLowerCase();
                            String notes = estimate.getNotes() == null ? "" : estimate.getNotes().toLowerCase();

                            // Search by day and month name
                            String itemDate = DateUtil.convertDateToStringForDisplay("dd", estimate.getCreateDate()).toLowerCase();
                            String itemMonth = DateUtil.convertDateToStringForDisplay("MMM", estimate.getCreateDate()).toLowerCase();
                            // Matches both the formatted currency string and the raw double text.
                            // For example, 1500.0 can be found by typing "1500.0" or by part of
                            // its formatted display.
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), estimate.getAmount(), false).toLowerCase();
                            String amt = String.valueOf(estimate.getAmount());
                            String customField = "";
                            if (estimate.getUserCustomFields() != null) {
                                customField = estimate.getUserCustomFields().toLowerCase();
                            }
                            String poNumber = "";
                            if (estimate.getPoNumber() != null && !estimate.getPoNumber().isEmpty()) {
                                // PO number and PO date are searched only when the PO field is
                                // visible, so hidden PO data never makes a row match.
                                if (fieldVisibility.isShowPoNumberDate()) {
                                    poNumber = context.getResources().getString(R.string.po_number_tag).toLowerCase() + estimate.getPoNumber().toLowerCase();
                                }
                            }
                            String poDateStr = "";
                            if (estimate.getPoDate() != null) {
                                if (fieldVisibility.isShowPoNumberDate()) {
                                    String poDate = DateUtil.convertDateToStringForDisplay("dd", estimate.getPoDate()).toLowerCase();
                                    String poMonth = DateUtil.convertDateToStringForDisplay("MMM", estimate.getPoDate()).toLowerCase();
                                    // Searchable text is the lowercased tag, then the day, a space
                                    // and the short month name, matching the text built for
                                    // display in bindEntity.
                                    poDateStr = context.getResources().getString(R.string.po_date_tag).toLowerCase() + poDate + " " + poMonth;
                                }
                            }

                            if (org.contains(searchQuery) || estimateNo.contains(searchQuery)
                                    || itemDate.contains(searchQuery) || itemMonth.contains(searchQuery)
                                    || amount.contains(searchQuery) || amt.contains(searchQuery)
                                    || notes.contains(searchQuery) || poNumber.contains(searchQuery)
                                    || poDateStr.contains(searchQuery) || customField.contains(searchQuery)) {
                                filteredList.add(estimate);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            // Run on UI thread — update UI here
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list on the UI thread. In selection mode, group totals
                // and first ids are rebuilt so that group completeness is checked against the rows
                // now shown.
                displayedEstimates = (List<EstimateClientEntity>) results.values;
                if (multiSelectMode) {
                    buildMonthCounts();
                }
                notifyDataSetChanged();
            }
        };
    }


    // Full ViewHolder
    class EstimateViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are filled by ButterKnife.bind in the constructor, which must run before any
         * listener below is set. notesTv has a global layout listener that rechecks truncation
         * after each layout pass.
         */
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.accountTwoTv)
        TextView itemNameTv;
        @BindView(R.id.itemNoTv)
        TextView itemNoTv;
        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;
        @BindView(R.id.customFieldTv)
        TextView customFieldTv;
        @BindView(R.id.poNumberTv)
        TextView poNumberTv;
        @BindView(R.id.poDateTv)
        TextView poDateTv;

        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;
        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;
        @BindView(R.id.invDtlLl)
        LinearLayout invDtlLl;
        @BindView(R.id.notesTv)
        TextView notesTv;
        @BindView(R.id.viewMoreTv)
        TextView viewMoreTv;
        @BindView(R.id.selectionIv)
        ImageView selectionIv;
        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;

        private EstimateViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // All click handlers read getAdapterPosition when the event happens, so they follow
            // the row after any reordering.
            invDtlLl.setOnClickListener(this::onContentClick);
            viewMoreTv.setOnClickListener(this::onViewMoreClick);
            notesTv.getViewTreeObserver().addOnGlobalLayoutListener(this::refreshViewMore);
            invDtlLl.setOnLongClickListener(this::onContentLongClick);
            selectAllInMonthIV.setOnClickListener(this::onSelectAllInMonthClick);
        }

        /**
         * Header text is set for date and client modes only. In mode 2 the header keeps stale text
         * but is already hidden by updateDateDivider.
         */
        private void bindEntity(EstimateClientEntity estimate) {
            switch (groupMode) {
                default: // Date mode
                    String headerName = DateUtil.convertDateToStringForDisplay("MMMM, yyyy", estimate.getCreateDate());
                    dateDividerTv.setText(headerName);
                    break;
                case 1: // Client mode
                    dateDividerTv.setText(estimate.getOrgName());
                    break;
            }
            String date = DateUtil.convertDateToStringForDisplay("dd", estimate.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", estimate.getCreateDate());
            itemDateTv.setText(Utils.highlightText(searchQuery, date));
            itemMonthTv.setText(Utils.highlightText(searchQuery, month));
            itemNameTv.setText(Utils.highlightText(searchQuery, estimate.getOrgName()));
            itemNoTv.setText(Utils.highlightText(searchQuery, estimate.getEstimateNumber()));
            itemAmountTv.setText(Utils.highlightText(searchQuery,
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                            estimate.getAmount(), false)));

            // Outside selection mode the row background is reset to the normal ripple. The
            // selection block below can still override it if the sets are non-null.
            if (multiSelectMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                invDtlLl.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
            }

            // A null set means selection is off, so the check icons and selected background are
            // left unchanged.
            if (selectedIds != null) {
                if (selectedIds.contains(estimate.getUniqueEstimateId())) {
                    invDtlLl.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_check));
                } else {
                    invDtlLl.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
                }
            }
            if (selectAllMonthIds != null) {
                if (selectAllMonthIds.contains(estimate.getUniqueEstimateId())) {
                    selectAllInMonthIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_check));
                } else {
                    selectAllInMonthIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
                }
            }


            // Notes appear only when the estimate has notes and comments are turned on. An
            // expanded flag at this position, or any non-empty query, shows all lines.
            if (Utils.isStringNotNull(estimate.getNotes()) && showComments) {
                notesTv.setText(Utils.highlightText(searchQuery, estimate.getNotes()));
                notesTv.setVisibility(View.VISIBLE);
                viewMoreTv.setVisibility(View.VISIBLE);
                if (expandedNotes.get(getAdapterPosition()) || Utils.isStringNotNull(searchQuery)) {
                    notesTv.setMaxLines(Integer.MAX_VALUE);
                    viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                } else {
                    notesTv.setMaxLines(1);
                    viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                }
                // This check uses the shared width from an earlier layout. refreshViewMore repeats
                // it after this row is laid out, and it also hides the toggle while a query is
                // active.
                if (isTextTruncated(notesTv, estimate.getNotes()))
                    viewMoreTv.setVisibility(View.VISIBLE);
                else viewMoreTv.setVisibility(View.GONE);
            } else {
                notesTv.setText("");
                notesTv.setVisibility(View.GONE);
                viewMoreTv.setVisibility(View.GONE);
            }


            // Show po number and date
            if (fieldVisibility.isShowPoNumberDate()) {
                // The PO number and PO date lines appear only during a search, and only when their
                // tagged text contains the query. Otherwise both lines are hidden.
                if (searchQuery != null && searchQuery.length() > 0) {
                    if (estimate.getPoNumber() != null && estimate.getPoNumber().length() > 0) {
                        String poNumberStr = estimate.getPoNumber();
                        String newDataPo = context.getResources().getString(R.string.po_number_tag) + poNumberStr;
                        if (newDataPo.toString().toLowerCase().contains(searchQuery)) {
                            poNumberTv.setText(Utils.highlightText(searchQuery, newDataPo));
                            poNumberTv.setVisibility(View.VISIBLE);
                        } else {
                            poNumberTv.setVisibility(View.GONE);
                        }
                    } else {
                        poNumberTv.setVisibility(View.GONE);
                    }

                    if (estimate.getPoDate() != null) {
                        String poDateStr = DateUtil.convertDateToStringForDisplay("dd", estimate.getPoDate()).toLowerCase() + " "
                                + DateUtil.convertDateToStringForDisplay("MMM", estimate.getPoDate()).toLowerCase();
                        String newDataDate = context.getResources().getString(R.string.po_date_tag) + poDateStr;
                        if (newDataDate.toString().toLowerCase().contains(searchQuery)) {
                            poDateTv.setText(Utils.highlightText(searchQuery, newDataDate));
                            poDateTv.setVisibility(View.VISIBLE);
                        } else {
                            poDateTv.setVisibility(View.GONE);
                        }

                    } else {
                        poDateTv.setVisibility(View.GONE);
                    }

                } else {
                    poNumberTv.setVisibility(View.GONE);
                    poDateTv.setVisibility(View.GONE);
                }
            } else {
                poDateTv.setVisibility(View.GONE);
                poNumberTv.setVisibility(View.GONE);
            }


            // Show custom fields
            String jsonString = estimate.getUserCustomFields();
            // Custom fields are read as a JSON array of flat objects. A line is shown only during
            // a search whose text appears somewhere in the raw JSON.
            if (searchQuery != null && searchQuery.length() > 0) {
                if (jsonString != null && jsonString.length() > 0) {
                    String newData = jsonString.toLowerCase();
                    if (newData.contains(searchQuery)) {
                        JSONArray jsonArray;
                        try {
                            String key = "";
                            String value = "";
                            jsonArray = new JSONArray(jsonString);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                Iterator<String> keys = obj.keys();

                                // Keep the last key/value pair that matches the query
                                while (keys.hasNext()) {
                                    String itemKey = keys.next();
                                    String itemValue = obj.get(itemKey).toString();
                                    String newData1 = itemKey + " : " + itemValue;
                                    if (newData1.toLowerCase().contains(searchQuery)) {
                                        key = itemKey;
                                        value = itemValue;
                                    }
                                }
                            }
                            // The line is shown only if some pair matched with a non-empty value.
                            // A parse error is caught silently and leaves this view's visibility
                            // as it was.
                            if (value != null && value.length() > 0) {
                                customFieldTv.setText(Utils.highlightText(searchQuery, key + " : " + value));
                                customFieldTv.setVisibility(View.VISIBLE);
                            } else {
                                customFieldTv.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                        }
                    } else {
                        customFieldTv.setVisibility(View.GONE);
                    }
                } else {
                    customFieldTv.setVisibility(View.GONE);
                }
            } else {
                customFieldTv.setVisibility(View.GONE);
            }


        }

        /**
         * Sets up empty selection state, then counts rows per group and records the first id of
         * each group in displayed order.
         */
        private void enterSelectionMode() {
            multiSelectMode = true;
            selectedIds = new HashSet<>();
            selectAllMonthIds = new HashSet<>();
            selectedCountByMonth = new HashMap<>();
            totalCountByMonth = new HashMap<>();
            firstIdByMonth = new HashMap<>();
            buildMonthCounts();
        }

        private void refreshViewMore() {
            // Captures the paint and width from the first laid-out notes view with a non-zero
            // width. Later holders overwrite them with their own values.
            if (notesTv.getWidth() > 0) {
                notesPaint = notesTv.getPaint();
                notesWidth = notesTv.getWidth();
            }
            if (isTextTruncated(notesTv, notesTv.getText().toString()) && (!Utils.isStringNotNull(searchQuery)))
                viewMoreTv.setVisibility(View.VISIBLE);
            else viewMoreTv.setVisibility(View.GONE);
        }

        private boolean onContentLongClick(View v) {
            // The flag is set even without a listener. Selection state is created and the listener
            // is notified only when a listener exists, and only then is the long press consumed.
            multiSelectMode = true;
            if (listener != null) {
                enterSelectionMode();
                listener.onLongPressListener(v.getId(), getAdapterPosition(),
                        displayedEstimates.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * Toggles a whole group, tracked by the clicked row's id in selectAllMonthIds. Groups are
         * matched by the group key of the group mode. The stored count is the number of
         * matching rows, for example 4 estimates in that month gives 4.
         */
        private void onSelectAllInMonthClick(View v) {
            // Totals are taken from displayedEstimates at click time, so only rows passing the
            // current filter are selected or cleared.
            EstimateClientEntity entity = displayedEstimates.get(getAdapterPosition());
            String month = monthKey(entity);
            int monthCount = 0;
            if (!selectAllMonthIds.contains(entity.getUniqueEstimateId())) {
                selectAllMonthIds.add(entity.getUniqueEstimateId());
                for (EstimateClientEntity clientEntity : displayedEstimates) {
                    if (month.equalsIgnoreCase(monthKey(clientEntity))) {
                        monthCount++;
                        selectedIds.add(clientEntity.getUniqueEstimateId());
                    }
                }
                selectedCountByMonth.put(month, monthCount);
            } else {
                selectAllMonthIds.remove(entity.getUniqueEstimateId());
                for (EstimateClientEntity clientEntity : displayedEstimates) {
                    if (month.equalsIgnoreCase(monthKey(clientEntity))) {
                        selectedIds.remove(clientEntity.getUniqueEstimateId());
                    }
                }
                selectedCountByMonth.put(month, 0);
            }
            // Reports the click through the long-press callback with the group button's view id,
            // so the caller can tell it apart from a row press.
            listener.onLongPressListener(v.getId(), getAdapterPosition(), entity);

            notifyDataSetChanged();
        }


        private void onViewMoreClick(View v) {
            // The current state is read back from the label text, compared case-insensitively with
            // the "more" string. Any other label counts as expanded.
            if (viewMoreTv.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.lbl_more_text))) {
                notesTv.setMaxLines(Integer.MAX_VALUE);
                viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                expandedNotes.put(getAdapterPosition(), true);
            } else {
                notesTv.setMaxLines(1);
                viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                expandedNotes.delete(getAdapterPosition());
            }
        }

        private void onContentClick(View v) {
            if (Utils.isObjNotNull(listener)) {
                if (multiSelectMode) {
                    // A tap during a layout change can give NO_POSITION, and it is ignored here so
                    // the list is not indexed with -1.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        EstimateClientEntity estimateEntity = displayedEstimates.get(getAdapterPosition());
                        listener.onLongPressListener(v.getId(), getAdapterPosition(), estimateEntity);
                    }
                } else {
                    Utils.shouldClickButton(v);
                    openPopUpMenu(v, getAdapterPosition());
                }
            }
        }
    }



    /**
     * Counts rows per group key and keeps the first id seen for each key. For example, displayed
     * rows in months A, A, B give totals A→2, B→1, and the first row of A becomes A's
     * representative id. Selected counts are not touched.
     */
    private void buildMonthCounts() {
        if (displayedEstimates != null) {
            totalCountByMonth = new HashMap<>();
            firstIdByMonth = new HashMap<>();
            for (EstimateClientEntity invoice : displayedEstimates) {
                String month = monthKey(invoice);
                if (totalCountByMonth.containsKey(month)) {
                    Integer count = totalCountByMonth.get(month);
                    if (count != null) {
                        totalCountByMonth.put(month, count + 1);
                    }
                } else {
                    totalCountByMonth.put(month, 1);
                }
                if (!firstIdByMonth.containsKey(month)) {
                    firstIdByMonth.put(month, invoice.getUniqueEstimateId());
                }
            }

        }
    }


    // Popup Menu
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View v, final int position) {
        // The themed wrapper applies the popup style. MenuPopupHelper shows the PopupMenu's own
        // menu so that icons are forced and the menu is aligned to the end.
        Context wrapper = new ContextThemeWrapper(context, R.style.popup);
        PopupMenu popup = new PopupMenu(wrapper, v);
        popup.getMenuInflater().inflate(R.menu.menu_estimate, popup.getMenu());
        MenuPopupHelper simplePopup = new MenuPopupHelper(wrapper,
                (MenuBuilder) popup.getMenu(), v);
        MenuItem paymentMenuItem = popup.getMenu().findItem(R.id.makeInvoice);
        // The makeInvoice title is built by formatting the "make" string with the "invoice" string
        // as its argument.
        paymentMenuItem.setTitle(context.getString(R.string.make, context.getString(R.string.invoice)));
        simplePopup.setForceShowIcon(true);
        simplePopup.setGravity(Gravity.END);
        // The position is captured when the menu opens. The handler uses it even if the list
        // changed while the menu was showing.
        popup.setOnMenuItemClickListener(item -> handlePopupItemSelected(position, item));
        simplePopup.show();
    }

    private boolean handlePopupItemSelected(int position, MenuItem item) {
        // Item clicks are always reported as handled. The callback is skipped when there is no
        // listener or no valid position.
        if ((listener != null) && (position != RecyclerView.NO_POSITION)) {
            EstimateClientEntity estimateEntity = displayedEstimates.get(position);
            listener.onItemClick(item.getItemId(), position, estimateEntity);
        }
        return true;
    }

    public void startSelectionMode() {
        // Creates only the selection sets and the selected counts. It does not set
        // multiSelectMode, and it leaves the group totals and first ids as they were.
        selectedIds = new HashSet<>();
        selectAllMonthIds = new HashSet<>();
        selectedCountByMonth = new HashMap<>();
        notifyDataSetChanged();
    }


    public void toggleSelection(EstimateClientEntity estimate) {
        // After updating the group's selected count, the group's representative id is added to
        // selectAllMonthIds when the count reaches the total, and removed otherwise. With a total
        // of 3, selecting the third row turns the group check on, and deselecting one row turns it
        // off.
        String id = estimate.getUniqueEstimateId();
        String month = monthKey(estimate);
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
            if (selectedCountByMonth.containsKey(month)) {
                Integer count = selectedCountByMonth.get(month);
                // A group missing from the counts is left unchanged when a row is removed. The
                // decrement applies only to keys that are already present.
                if (count != null) selectedCountByMonth.put(month, --count);
            }
        } else {
            selectedIds.add(id);
            if (selectedCountByMonth.containsKey(month)) {
                Integer count = selectedCountByMonth.get(month);
                if (count != null) selectedCountByMonth.put(month, ++count);
            } else {
                selectedCountByMonth.put(month, 1);
            }
        }

        Integer totalCount = totalCountByMonth.get(month);
        Integer selectCount = selectedCountByMonth.get(month);
        if (totalCount != null && totalCount.equals(selectCount)) {
            if (Utils.isStringNotNull(firstIdByMonth.get(month)))
                selectAllMonthIds.add(firstIdByMonth.get(month));
        } else {
            selectAllMonthIds.remove(firstIdByMonth.get(month));
        }

        notifyDataSetChanged();
    }

    /**
     * Puts every displayed row into the selection and marks the first row of each group as
     * group-selected. Counts are rebuilt from zero.
     */
    public void selectAll() {
        // selectAllMonthIds is not cleared, so earlier group marks remain. The ids added here are
        // those that are the first id of some group.
        selectedIds.clear();
        selectedCountByMonth.clear();
        if (displayedEstimates != null) {
            for (EstimateClientEntity estimate : displayedEstimates) {
                selectedIds.add(estimate.getUniqueEstimateId());
                if (firstIdByMonth.containsValue(estimate.getUniqueEstimateId()))
                    selectAllMonthIds.add(estimate.getUniqueEstimateId());
                String month = monthKey(estimate);
                if (selectedCountByMonth.containsKey(month)) {
                    Integer count = selectedCountByMonth.get(month);
                    if (count != null) selectedCountByMonth.put(month, ++count);
                } else selectedCountByMonth.put(month, 1);

            }
            // Rows are redrawn only when a displayed list exists.
            notifyDataSetChanged();
        }
    }

    public void endSelectionMode() {
        multiSelectMode = false;
        // Clearing all selection state makes bindEntity skip selection drawing. getSelectedCount
        // and the selection methods need the state to be created again before use.
        selectedIds = null;
        selectedCountByMonth = null;
        selectAllMonthIds = null;
        totalCountByMonth = null;
        firstIdByMonth = null;
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    public boolean isAllSelected() {
        // Compares sizes only. It does not check which ids are in the set.
        return selectedIds.size() == displayedEstimates.size();
    }

    /**
     * The grouping key for counts and group selection: the organisation name in client mode,
     * otherwise the full month name and year. Mode 2 still groups by month here, even though no
     * headers are shown.
     */
    private String monthKey(EstimateClientEntity estimate) {
        if (groupMode == 1) {
            return estimate.getOrgName();
        } else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", estimate.getCreateDate());
        }
    }


    public void toggleComments() {
        // The new value is saved to shared preferences before the rows are redrawn, so the choice
        // persists beyond this adapter.
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    public boolean isShowingComments() {
        return showComments;
    }
}
