/*
 * Shows a searchable list of estimates, with group headers by creation month and year, by
 * organisation name when groupMode is 1, or with no headers when it is 2. The Filter narrows
 * allEstimates into visibleEstimates. The lowercased search text also drives highlighting, expands
 * notes, and reveals PO and custom-field lines that match. A long click starts selection mode,
 * which tracks selected ids, selected counts per group key, and selectedMonthIds, whose entries
 * mark a group as wholly selected. toggleSelection and selectAll read groupCounts and
 * groupFirstIds, so computeGroupCounts must run first, through initSelection or
 * enterSelectionMode.
 */
package app.adapters;

import app.listeners.ValueCallback2;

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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public class EstimateListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable
{
    /**
     * Used to inflate rows, read strings and drawables, theme the popup menu and write the
     * comments preference.
     */
    private Context context;
    /**
     * Gets onUpdated for popup menu picks and onChanged for selection clicks. When it is null,
     * card clicks and long clicks do nothing beyond setting state.
     */
    private ValueCallback2 actionListener;

    /**
     * The full list the Filter searches. setEstimates makes it and visibleEstimates the same list
     * object until a non-empty search builds a new one.
     */
    private List<EstimateClientEntity> allEstimates = new ArrayList<>();
    private List<EstimateClientEntity> visibleEstimates = new ArrayList<>();
    /**
     * The last search constraint, lowercased. An empty value means no search, which keeps notes
     * collapsible and hides the PO and custom-field lines.
     */
    private String filterText = "";

    /**
     * Adapter positions whose notes the user expanded. It is keyed by position, not by estimate
     * id.
     */
    private SparseBooleanArray expandedPositions = new SparseBooleanArray();

    /**
     * These sets are null until initSelection or a long click creates them, and null again after
     * exitSelectionMode. bindEstimate checks for null before using them.
     */
    private HashSet<String> selectedIds,selectedMonthIds;
    /**
     * Count of selected estimates per group key. toggleSelection compares it with groupCounts to
     * decide whether a group is fully selected.
     */
    private HashMap<String, Integer> selectedMonthCounts;
    private boolean selectionMode = false;
    private DeviceSettingEntity deviceSetting;
    FieldVisibilityEntity fieldVisibility;
    
    /**
     * Width and paint taken from a laid-out notes view in updateNotesToggle and shared by all
     * rows. Until then they are 0 and null, and isTextTruncated returns false.
     */
    private float maxTextWidth;
    private TextPaint textPaint;
    /**
     * 1 groups by org name, 2 hides headers, and any other value groups by month and year.
     * groupKey still uses month and year in mode 2.
     */
    private int groupMode = 0;
    private boolean showComments = true;
    /**
     * Total visible estimates per group key, and the id of the first visible estimate of each key
     * in list order.
     */
    private HashMap<String, Integer> groupCounts;
    private HashMap<String, String> groupFirstIds;

    /**
     * deviceSetting must be set before rows are bound, because binding formats amounts with its
     * currency settings.
     */
    public EstimateListAdapter(
            Context context,
            ValueCallback2 actionListener
    )
    {
        this.context = context;
        this.actionListener = actionListener;
    }
    /**
     * Rebuilds both maps in one pass over visibleEstimates. For example, keys [Jan, Jan, Feb] with
     * ids a, b and c give counts {Jan:2, Feb:1} and first ids {Jan:a, Feb:c}.
     */
    private void computeGroupCounts() {
        // With a null list, the maps from the previous run are left in place.
        if (visibleEstimates != null) {
            groupCounts = new HashMap<>();
            groupFirstIds = new HashMap<>();
            for (EstimateClientEntity estimate : visibleEstimates) {
                String monthYear = groupKey(estimate);
                if (groupCounts.containsKey(monthYear)) {
                    Integer count = groupCounts.get(monthYear);
                    if (count != null) {
                        groupCounts.put(monthYear, count + 1);
                    }
                } else {
                    groupCounts.put(monthYear, 1);
                }
                // Only the first estimate met for a key is recorded, so the first row in list
                // order stands for the group.
                if(!groupFirstIds.containsKey(monthYear))
                    groupFirstIds.put(monthYear, estimate.getUniqueEstimateId());
            }
        }
    }
    
    /**
     * The key is the org name in mode 1 and otherwise the create date formatted "MMMM yyyy". The
     * header text uses "MMMM, yyyy", so the key and the shown header differ by a comma.
     */
    private String groupKey(EstimateClientEntity estimate) {
        if (groupMode == 1) {
            return estimate.getOrgName();
        }
        return DateUtil.convertDateToStringForDisplay("MMMM yyyy", estimate.getCreateDate());
    }
    
    /**
     * Measures the text as one unwrapped line with the captured paint and compares it to the view
     * width. For example, a desired width of 480 px in a 300 px view counts as truncated.
     */
    private boolean isTextTruncated(TextView textView, String text) {
        if (maxTextWidth > 0 && textPaint != null) {
            return Layout.getDesiredWidth(text, textPaint) > maxTextWidth;
        }
        return false;
    }
    
    /**
     * Shows a header on the first row and wherever the group differs from the previous row. A
     * group appears as one block under one header only when the list is ordered by that group.
     */
    private void updateGroupHeader(EstimateClientEntity estimate, EstimateViewHolder h, int i) {
        if (groupMode == 1) {
            if(i == 0) {
                h.headerLayout.setVisibility(View.VISIBLE);
            } else if(visibleEstimates.get(i-1).getOrgName().equals(estimate.getOrgName()))
                h.headerLayout.setVisibility(View.GONE);
            else h.headerLayout.setVisibility(View.VISIBLE);
        } else if (groupMode == 2) {
            h.headerLayout.setVisibility(View.GONE);
        } else {
            // The default mode compares month and year of the create dates, so two estimates from
            // the same month in different years get separate headers.
            if(i == 0) {
                h.headerLayout.setVisibility(View.VISIBLE);
            } else if(DateUtil.isSameMonthYear(visibleEstimates.get(i-1).getCreateDate(), estimate.getCreateDate()))
                h.headerLayout.setVisibility(View.GONE);
            else h.headerLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * RestrictedApi is suppressed because MenuPopupHelper and MenuBuilder are library-internal
     * classes, used here to force menu icons to show.
     */
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view,int position)
    {
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.PopupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(ctw, view);
        popupMenu.getMenuInflater().inflate(R.menu.list_option_primary, popupMenu.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(ctw, (MenuBuilder) popupMenu.getMenu(), view);
        MenuItem selectItem = popupMenu.getMenu().findItem(R.id.select);
        // The select item's title is built by inserting the estimate label into the select_text
        // format string.
        String s = context.getString(R.string.select_text, context.getString(R.string.estimate_label));
        selectItem.setTitle(s);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);

        // The position is captured when the menu opens. A pick is forwarded only when that
        // position was valid.
        popupMenu.setOnMenuItemClickListener(item -> {
            if (actionListener!=null && position!= RecyclerView.NO_POSITION)
                actionListener.onUpdated(item.getItemId(), position, visibleEstimates.get(position));
            return true;
        });

        // The menu is shown through the helper, not popupMenu.show(), so the forced icons and END
        // gravity take effect.
        menuHelper.show();
    }

    /**
     * Nulling the maps also drops groupCounts and groupFirstIds. initSelection or a long click
     * must rebuild them before any selection call.
     */
    public void exitSelectionMode() {
        selectionMode = false;
        selectedIds = null; selectedMonthIds = null; 
        selectedMonthCounts = null; groupCounts = null; groupFirstIds = null;
        notifyDataSetChanged();
    }

    public List<EstimateClientEntity> getVisibleEstimates() {
        return visibleEstimates;
    }
    /**
     * Valid only while selectedIds exists, that is, after initSelection or a long click.
     */
    public int getSelectedCount() { return selectedIds.size(); }
    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }
    /**
     * Compares against the visible list only, so it reflects the current search results.
     */
    public boolean isAllSelected() { return selectedIds.size() == visibleEstimates.size(); }
    public boolean isShowComments() { return showComments; }

    /**
     * Creates empty selection sets and rebuilds groupCounts and groupFirstIds, but leaves
     * selectionMode as it is.
     */
    public void initSelection() {
        selectedIds = new HashSet<>(); 
        selectedMonthCounts = new HashMap<>(); 
        selectedMonthIds = new HashSet<>();
        computeGroupCounts();
        notifyDataSetChanged();
    }
    /**
     * Needs initialised sets and groupFirstIds from computeGroupCounts. Counts are keyed by
     * the group key, and selectedMonthCounts is cleared first.
     */
    public void selectAll() {
        // selectedMonthIds is only added to here, never cleared, unlike the other two.
        selectedIds.clear();
        selectedMonthCounts.clear();
        if(visibleEstimates != null) {
            for (EstimateClientEntity estimate : visibleEstimates) {
                selectedIds.add(estimate.getUniqueEstimateId());
                // containsValue scans every group's first id. It marks only the row that heads
                // each group, since that row's select icon shows the group state.
                if (groupFirstIds.containsValue(estimate.getUniqueEstimateId()))
                    selectedMonthIds.add(estimate.getUniqueEstimateId());

                // For example, visible keys [Jan, Jan, Feb] leave selectedMonthCounts as {Jan:2,
                // Feb:1}, which equals groupCounts, so every group reads as fully selected.
                String month = groupKey(estimate);
                if (selectedMonthCounts.containsKey(month)) {
                    Integer count = selectedMonthCounts.get(month);
                    if (count != null) {
                        selectedMonthCounts.put(month, count + 1);
                    }
                } else {
                    selectedMonthCounts.put(month, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * deviceSetting must not be null. Without a non-empty field-visibility JSON, the earlier
     * fieldVisibility is kept, null at first, which hides the PO lines and excludes them from
     * search.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting)
    {
        this.deviceSetting = deviceSetting;
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            this.fieldVisibility = new Gson().fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
        }
    }

    /**
     * Does not notify or re-run the current search; the caller refreshes the view.
     */
    public void setEstimates(List<EstimateClientEntity> list)
    {
        this.allEstimates = list;
        this.visibleEstimates = list;
    }
    /**
     * Does not recompute groupCounts or notify, so group keys used in selection follow the new
     * mode only after computeGroupCounts runs again.
     */
    public void setGroupMode(int mode) { this.groupMode = mode; }
    public void setShowComments(boolean show) { this.showComments = show; }
    /**
     * Flips the estimate in selectedIds and moves its group's selected count by one. If removal
     * finds no count for the key, the count is left alone.
     */
    public void toggleSelection(EstimateClientEntity est) {
        String uniqueId = est.getUniqueEstimateId();
        String month = groupKey(est);
        if (selectedIds.contains(uniqueId)) {
            selectedIds.remove(uniqueId);
            if (selectedMonthCounts.containsKey(month)) {
                Integer count = selectedMonthCounts.get(month);
                if (count!=null) {
                    selectedMonthCounts.put(month, count - 1);
                }
            }
        } else {
            selectedIds.add(uniqueId);
            if (selectedMonthCounts.containsKey(month)) {
                Integer count = selectedMonthCounts.get(month);
                if (count!=null) {
                    selectedMonthCounts.put(month, count + 1);
                }
            } else {
                selectedMonthCounts.put(month, 1);
            }
        }
        // For example, a group of 3 with 2 selected reaches 3 on the next toggle, so its first id
        // joins selectedMonthIds and the header row's select icon shows checked. Toggling one off
        // drops it to 2 and removes the id.
        Integer totalEst = groupCounts.get(month);
        Integer selectedEst = selectedMonthCounts.get(month);
        // equals on a null selected count is false, which falls through to removal.
        if (totalEst != null && totalEst.equals(selectedEst)) {
            if(Utils.isStringNotNull(groupFirstIds.get(month)))
                selectedMonthIds.add(groupFirstIds.get(month));
        } else {
            selectedMonthIds.remove(groupFirstIds.get(month));
        }
        notifyDataSetChanged();
    }
    /**
     * The new value is saved to shared preferences, so the list keeps it on later loads.
     */
    public void toggleShowCommentsPref() {
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter()
    {
        // Each call returns a new Filter over the adapter's fields.
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter worker thread. Fields and the constraint are lowercased
                // before comparison.
                filterText = constraint.toString().toLowerCase();
                List<EstimateClientEntity> filtered;

                // An empty constraint returns allEstimates itself rather than a copy.
                if (filterText.isEmpty()) {
                    filtered = allEstimates;
                } else {
                    filtered = new ArrayList<>();
                    // An exception from any estimate ends the scan and keeps the estimates matched
                    // up to that point.
                    try {
                        for (EstimateClientEntity estimate : allEstimates) {
                            String orgName = estimate.getOrgName() != null ? estimate.getOrgName().toLowerCase() : "";
                            String estimateNumber = estimate.getEstimateNumber().toLowerCase();
                            String notes = estimate.getNotes()==null? "": estimate.getNotes().toLowerCase();
                            String day = DateUtil.convertDateToStringForDisplay("dd", estimate.getCreateDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", estimate.getCreateDate()).toLowerCase();
                            // The amount is matched both as formatted currency and as the raw
                            // double string. For example, 1500.0 can be found by typing "1500.0"
                            // even if the formatted text groups the digits.
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),deviceSetting.getCurrencyFormat(), estimate.getAmount(), false).toLowerCase();
                            String rawAmount = String.valueOf(estimate.getAmount());
                            String customFields = estimate.getUserCustomFields()==null? "": estimate.getUserCustomFields().toLowerCase();

                            String poNumberText = "";
                            String poDateText = "";
                            // PO text is searchable only when field visibility enables it. The
                            // label is joined to the value with no separator, the same way
                            // bindEstimate builds the visible line, so both agree on what matches.
                            if(estimate.getPoNumber() != null && !estimate.getPoNumber().isEmpty())
                            {
                                if(fieldVisibility != null && fieldVisibility.isShowPoNumberDate()) {
                                    poNumberText = context.getResources().getString(R.string.purchase_label).toLowerCase()
                                            + estimate.getPoNumber().toLowerCase();
                                }
                            }
                            if(estimate.getPoDate() != null) {
                                if(fieldVisibility != null && fieldVisibility.isShowPoNumberDate()) {
                                    // The PO date is matched as label plus "dd MMM", lowercased,
                                    // for example label plus "05 jan".
                                    poDateText = context.getResources().getString(R.string.purchase_date_label).toLowerCase()
                                            + DateUtil.convertDateToStringForDisplay("dd", estimate.getPoDate()).toLowerCase() + " " + DateUtil.convertDateToStringForDisplay("MMM", estimate.getPoDate()).toLowerCase();                                }
                            }
                            // A substring match in any one field keeps the estimate.
                            if (orgName.contains(filterText) || estimateNumber.contains(filterText) || day.contains(filterText) || month.contains(filterText) ||
                                    amount.contains(filterText) || rawAmount.contains(filterText) || notes.contains(filterText) || poNumberText.contains(filterText)||poDateText.contains(filterText)||customFields.contains(filterText)) {
                                filtered.add(estimate);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. Selections of estimates the search hides stay in
                // selectedIds.
                visibleEstimates = (List<EstimateClientEntity>) results.values;
                // Group totals are rebuilt only in selection mode, the only place they are read,
                // so group selection compares against the filtered rows.
                if (selectionMode) computeGroupCounts();
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount()
    {
        return visibleEstimates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i)
    {
        // Null entries are skipped without binding.
        EstimateViewHolder holder = (EstimateViewHolder) h;
        EstimateClientEntity estimate = visibleEstimates.get(i);
        if (Utils.isObjNotNull(estimate))
        {
            updateGroupHeader(estimate, holder, i);
            holder.bindEstimate(estimate);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Rows are inflated without attaching, as RecyclerView requires, and sized by the parent's
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.estimate_list_items, parent, false);
        return new EstimateViewHolder(view);
    }

    /**
     * An inner class so row handlers can reach the adapter's lists, selection state and listener
     * directly.
     */
    class EstimateViewHolder
            extends RecyclerView.ViewHolder
    {
        TextView
                dayText,monthText,
                orgNameText,estimateNumberText,
                amountText,poNumberText,poDateText;
        RelativeLayout headerLayout;
        TextView headerText;
        LinearLayout cardLayout;
        TextView notesText, expandToggle,customFieldsText;
        ImageView checkBoxIcon, selectIcon;

        /**
         * Listeners are attached once per holder and read getAdapterPosition when they fire, so
         * they follow the holder through recycling.
         */
        private EstimateViewHolder(View view)
        {
            super(view);
            bindViews(view);
            EstimateViewHolder holder = this;

            cardLayout.setOnClickListener(v -> holder.onCardClick(v));
            expandToggle.setOnClickListener(v -> holder.onToggleNotesClick(v));
            // Runs after every layout of the notes view, so the toggle is corrected once real
            // widths exist.
            notesText.getViewTreeObserver().addOnGlobalLayoutListener(() -> holder.updateNotesToggle());
            cardLayout.setOnLongClickListener(v -> holder.onCardLongClick(v));
            selectIcon.setOnClickListener(v -> holder.onSelectIconClick(v));
        }

        private void bindViews(View view)
        {
            dayText = view.findViewById(R.id.dayText);
            monthText = view.findViewById(R.id.monthText);
            orgNameText = view.findViewById(R.id.orgNameText);
            estimateNumberText = view.findViewById(R.id.estimateNumberText);
            amountText = view.findViewById(R.id.amountText);
            headerLayout = view.findViewById(R.id.headerLayout);
            headerText = view.findViewById(R.id.headerText);
            cardLayout = view.findViewById(R.id.cardLayout);
            notesText = view.findViewById(R.id.notesText);
            expandToggle = view.findViewById(R.id.expandToggle);
            checkBoxIcon = view.findViewById(R.id.checkBoxIcon);
            selectIcon = view.findViewById(R.id.selectIcon);
            customFieldsText = view.findViewById(R.id.customFieldsText);
            poNumberText = view.findViewById(R.id.poNumberText);
            poDateText = view.findViewById(R.id.poDateText);
        }
        /**
         * Fills one row. Header visibility is set separately by updateGroupHeader; here only its
         * text is chosen.
         */
        private void bindEstimate(EstimateClientEntity estimate)
        {
            // Header
            if (groupMode == 1) {
                headerText.setText(estimate.getOrgName());
            } else {
                headerText.setText(
                        DateUtil.convertDateToStringForDisplay("MMMM, yyyy", estimate.getCreateDate())
                );
            }
            String day = DateUtil.convertDateToStringForDisplay("dd", estimate.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", estimate.getCreateDate());
            // Each field is highlighted with the current search text, so matches from any searched
            // field are marked.
            dayText.setText(Utils.highlightText(filterText, day));
            monthText.setText(Utils.highlightText(filterText, month));

            orgNameText.setText(Utils.highlightText(filterText, estimate.getOrgName()));
            estimateNumberText.setText(Utils.highlightText(filterText, estimate.getEstimateNumber()));
            amountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), estimate.getAmount(), false)));

            // Outside selection mode the background is reset, because a recycled row may still
            // carry the selected background.
            if (selectionMode) {
                selectIcon.setVisibility(View.VISIBLE);
                checkBoxIcon.setVisibility(View.VISIBLE);
            } else {
                selectIcon.setVisibility(View.GONE);
                checkBoxIcon.setVisibility(View.GONE);
                cardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_list_items2));
            }

            // Selected rows get the selected background and a filled check; other rows get the
            // plain background and an outlined check.
            if (selectedIds != null) {
                if (selectedIds.contains(estimate.getUniqueEstimateId())) {
                    cardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_list_items5));
                    checkBoxIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_check_circle_24));
                } else {
                    cardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_list_items2));
                    checkBoxIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_outline_check_circle_24));
                }
            }
            // The select icon is checked for rows whose id marks a fully selected group.
            if (selectedMonthIds != null) {
                if (selectedMonthIds.contains(estimate.getUniqueEstimateId())) {
                    selectIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_check_circle_24));
                } else {
                    selectIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_outline_check_circle_24));
                }
            }

            // Notes show only when present and the comments preference is on. Otherwise the text
            // is cleared and the toggle hidden.
            if (Utils.isStringNotNull(estimate.getNotes()) && showComments) {
                notesText.setText(Utils.highlightText(filterText, estimate.getNotes()));
                notesText.setVisibility(View.VISIBLE);
                expandToggle.setVisibility(View.VISIBLE);

                // Notes are fully expanded while a search is active, so a match past the first
                // line is visible.
                if (expandedPositions.get(getAdapterPosition()) || Utils.isStringNotNull(filterText)) {
                    notesText.setMaxLines(Integer.MAX_VALUE);
                    expandToggle.setText(context.getString(R.string.show_less));
                } else {
                    notesText.setMaxLines(1);
                    expandToggle.setText(context.getString(R.string.show_more));
                }

                // The toggle is hidden when the notes fit one line. Before the first width
                // measurement this reads false, and updateNotesToggle fixes it after layout.
                boolean isTruncated = isTextTruncated(notesText, estimate.getNotes());
                expandToggle.setVisibility(isTruncated ? View.VISIBLE : View.GONE);
            } else {
                notesText.setText("");
                notesText.setVisibility(View.GONE);
                expandToggle.setVisibility(View.GONE);
            }
            
            // PO lines appear only during a search and only when their own text contains it. For
            // example, filter "12" with PO number "A12" shows the PO line highlighted.
            if (fieldVisibility != null && fieldVisibility.isShowPoNumberDate()) {
                if (filterText != null && filterText.length() > 0 && estimate.getPoNumber() != null && estimate.getPoNumber().length() > 0) {
                    String poNum = estimate.getPoNumber();
                    String fullPoText = context.getResources().getString(R.string.purchase_label)+ poNum;
                    String lowerCaseText = fullPoText.toString().toLowerCase();
                    if (lowerCaseText.contains(filterText)) {
                        poNumberText.setText(Utils.highlightText(filterText, context.getResources().getString(R.string.purchase_label)+ poNum));
                        poNumberText.setVisibility(View.VISIBLE);
                    } else {
                        poNumberText.setVisibility(View.GONE);
                    }
                } else {
                    poNumberText.setVisibility(View.GONE);
                }
                // The date line is built as label plus "dd MMM" and shown only when that
                // lowercased text contains the filter.
                if (filterText != null && filterText.length() > 0 && estimate.getPoDate() != null) {
                    String date1 = DateUtil.convertDateToStringForDisplay("dd", estimate.getPoDate()).toLowerCase();
                    String month2 = DateUtil.convertDateToStringForDisplay("MMM", estimate.getPoDate()).toLowerCase();
                    String dateWithMonth = date1 + " " + month2;
                    String fullPoDateText = context.getResources().getString(R.string.purchase_date_label) + dateWithMonth;
                    String lowerCaseDate = fullPoDateText.toString().toLowerCase();
                    if (lowerCaseDate.contains(filterText)) {
                        poDateText.setText(Utils.highlightText(filterText, context.getResources().getString(R.string.purchase_date_label) + dateWithMonth));
                        poDateText.setVisibility(View.VISIBLE);
                    } else {
                        poDateText.setVisibility(View.GONE);
                    }
                } else {
                    poDateText.setVisibility(View.GONE);
                }
            } else {
                poDateText.setVisibility(View.GONE);
                poNumberText.setVisibility(View.GONE);
            }

            // Custom fields are a JSON array of objects. A cheap substring test on the raw JSON
            // runs before parsing.
            String customFieldsJson = estimate.getUserCustomFields();
            if (filterText != null && filterText.length() > 0 &&
                    customFieldsJson != null && !customFieldsJson.isEmpty()) {
                String lowerCaseCustomFields = customFieldsJson.toLowerCase();
                if (lowerCaseCustomFields.contains(filterText)) {
                    try {
                        JSONArray jsonArray = new JSONArray(customFieldsJson);
                        String matchingFieldName = "";
                        String matchingFieldValue = "";
                        // The last field whose "name : value" matches the filter is shown
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                Object value = jsonObject.get(key);
                                String fieldNameValue = key + " : " + value.toString();
                                if (fieldNameValue.toLowerCase().contains(filterText)) {
                                    matchingFieldName = key;
                                    matchingFieldValue = value.toString();
                                }
                            }
                        }
                        // A match whose value is empty is hidden, even when the key matched.
                        if (matchingFieldValue != null && matchingFieldValue.length() > 0) {
                            customFieldsText.setText(Utils.highlightText(filterText,
                                    matchingFieldName + " : " + matchingFieldValue));
                            customFieldsText.setVisibility(View.VISIBLE);
                        } else {
                            customFieldsText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    customFieldsText.setVisibility(View.GONE);
                }
            } else {
                customFieldsText.setVisibility(View.GONE);
            }
        }
        /**
         * In selection mode the click is passed to the listener with the row's position and
         * estimate. Otherwise it opens the options popup.
         */
        private void onCardClick(View view) {
            if (Utils.isObjNotNull(actionListener)) {
                if (selectionMode) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        EstimateClientEntity est = visibleEstimates.get(getAdapterPosition());
                        actionListener.onChanged(view.getId(), getAdapterPosition(), est);
                    }
                } else {
                    Utils.shouldClickButton(view);
                    openPopUpMenu(view, getAdapterPosition());
                }
            }
        }

        /**
         * The direction is chosen by comparing the toggle's current label with show_more. The
         * position is recorded so rebinding keeps the state.
         */
        private void onToggleNotesClick(View view) {
            if (expandToggle.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.show_more))) {
                notesText.setMaxLines(Integer.MAX_VALUE);
                expandToggle.setText(context.getString(R.string.show_less));
                expandedPositions.put(getAdapterPosition(), true);
            } else {
                notesText.setMaxLines(1);
                expandToggle.setText(context.getString(R.string.show_more));
                expandedPositions.delete(getAdapterPosition());
            }
        }

        /**
         * The first laid-out notes view sets the width and paint for every row. During a search
         * the toggle stays hidden, since notes are then fully expanded.
         */
        private void updateNotesToggle() {
            if (notesText.getWidth() > 0) {
                textPaint = notesText.getPaint();
                maxTextWidth = notesText.getWidth();
            }
            if (isTextTruncated(notesText, notesText.getText().toString()) && !Utils.isStringNotNull(filterText)) {
                expandToggle.setVisibility(View.VISIBLE);
            } else {
                expandToggle.setVisibility(View.GONE);
            }
        }

        /**
         * Returning true consumes the long click, so no normal click follows it.
         */
        private boolean onCardLongClick(View view) {
            selectionMode = true;
            if (actionListener != null) {
                enterSelectionMode();
                // The pressed estimate is reported right after fresh selection state is created.
                actionListener.onChanged(view.getId(), getAdapterPosition(), visibleEstimates.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * Selects or clears a whole group. Membership is by group key compared
         * case-insensitively. Which way it goes depends on whether this estimate's id is in
         * selectedMonthIds.
         */
        private void onSelectIconClick(View view) {
            EstimateClientEntity estimate = visibleEstimates.get(getAdapterPosition());
            String closeMonth = groupKey(estimate);
            // Which way the click goes depends on whether this row's id marks its group.
            // Deselecting clears every visible member and sets the count to 0.
            if (selectedMonthIds.contains(estimate.getUniqueEstimateId())) {
                selectedMonthIds.remove(estimate.getUniqueEstimateId());
                for (EstimateClientEntity est : visibleEstimates) {
                    if (closeMonth.equalsIgnoreCase(groupKey(est))) {
                        selectedIds.remove(est.getUniqueEstimateId());
                    }
                }
                selectedMonthCounts.put(closeMonth, 0);
            } else {
                // Selecting adds every visible member and sets the count to the number found. For
                // example, three Feb rows give a count of 3.
                selectedMonthIds.add(estimate.getUniqueEstimateId());
                int totalEstInMonth = 0;
                for (EstimateClientEntity est : visibleEstimates) {
                    if (closeMonth.equalsIgnoreCase(groupKey(est))) {
                        totalEstInMonth++;
                        selectedIds.add(est.getUniqueEstimateId());
                    }
                }
                selectedMonthCounts.put(closeMonth, totalEstInMonth);
            }

            // The listener is called on both paths so it can update counts or actions.
            actionListener.onChanged(view.getId(), getAdapterPosition(), estimate);
            notifyDataSetChanged();
        }

        /**
         * Creates fresh selection sets and rebuilds the group maps from the rows currently
         * visible. It does not notify; the listener or later calls refresh the view.
         */
        private void enterSelectionMode() {
            selectionMode = true;
            selectedIds = new HashSet<>();
            selectedMonthIds = new HashSet<>();
            selectedMonthCounts = new HashMap<>();
            groupCounts = new HashMap<>();
            groupFirstIds = new HashMap<>();
            computeGroupCounts();
        }
    }
}
