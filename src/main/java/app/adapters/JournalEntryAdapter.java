/*
 * Shows journal entries in a RecyclerView, filters them by text, and tracks a multi-select of
 * entries and whole months. The full list is kept in allEntries, while the Filter and every
 * binding work on displayedEntries. A long click starts selection mode: it creates the selection
 * sets and builds per-month totals from the displayed list. After that, clicks on rows and month
 * checkboxes update selectedKeys, selectedCountByMonth and selectedMonthKeys, and notify the
 * ValueCallback2 listener. bind() reads filterText, showComments and the selection sets, so any
 * change to them is followed by notifyDataSetChanged to redraw the rows.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class JournalEntryAdapter extends RecyclerView.Adapter<JournalEntryAdapter.EntryViewHolder> implements Filterable {
    private Context context;
    /**
     * Unfiltered source list. setEntries assigns the same reference to both lists, and an empty
     * filter reuses it, so displayedEntries can be this very list object.
     */
    private List<JournalEntity> allEntries = new ArrayList<>();
    private List<JournalEntity> displayedEntries = new ArrayList<>();
    private ValueCallback2 actionListener;
    /**
     * Lowercased text of the last filter constraint. bind() passes it to Utils.highlightText for
     * every row.
     */
    private String filterText = "";

    /**
     * Every selection set and map below stays null until a long click calls enableSelectionMode,
     * and clearSelection sets them back to null. Any method that reads them without a null check
     * needs selection mode to be active.
     */
    private boolean selectionMode = false;
    private HashSet<String> selectedKeys;
    /**
     * Holds the unique key of the first displayed entry of each fully selected month, so the
     * checked month box is drawn on that row.
     */
    private HashSet<String> selectedMonthKeys;

    /**
     * All three maps are keyed by the "MMMM yyyy" string of the entry's created date.
     * selectedCountByMonth counts the selected entries in a month, totalCountByMonth counts the
     * displayed entries in it, and firstKeyByMonth keeps the key of the month's first displayed
     * entry.
     */
    private HashMap<String, Integer> selectedCountByMonth;
    private HashMap<String, Integer> totalCountByMonth;
    private HashMap<String, String> firstKeyByMonth;

    /**
     * Only the values 8 and 9 are tested, in updateHeaderVisibility.
     */
    private int displayMode = 0;

    private boolean showComments = true;

    public JournalEntryAdapter(Context context, ValueCallback2 actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    public List<JournalEntity> getDisplayedEntries() {
        return displayedEntries;
    }

    /**
     * Does not call notify, so the caller has to refresh the view after replacing the data.
     */
    public void setEntries(List<JournalEntity> entries) {
        this.allEntries = entries;
        this.displayedEntries = entries;
    }

    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }


    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /**
     * Flips the flag, saves it through FilterSharedPreference, and rebinds all rows so that
     * narrations appear or hide.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void toggleShowComments() {
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }


    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.journal_entry_item, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        JournalEntity entry = displayedEntries.get(position);
        if (Utils.isObjNotNull(entry)) {
            updateHeaderVisibility(entry, holder, position);
            holder.bind(entry);
        }
    }

    private void updateHeaderVisibility(JournalEntity entry, EntryViewHolder holder, int position) {
        // Display modes 8 and 9 never show the month header
        if (displayMode == 8 || displayMode == 9) {
            holder.monthHeader.setVisibility(View.GONE);
        } else {
            // The first row always opens a header group.
            if (position == 0) {
                holder.monthHeader.setVisibility(View.VISIBLE);
            } else {
                // The header shows only where the month or year changes from the row above. A
                // month that is split across non-adjacent rows therefore gets a header at each of
                // its runs.
                JournalEntity previousEntry = displayedEntries.get(position - 1);
                // Hide header if same month and year as previous entry
                if (DateUtil.isSameMonthYear(previousEntry.getCreatedDate(), entry.getCreatedDate())) {
                    holder.monthHeader.setVisibility(View.GONE);
                } else {
                    holder.monthHeader.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View v, int position) {

        // The popup is themed through a wrapper, and a MenuPopupHelper built on the same menu is
        // what gets shown, so that the icons can be forced visible and the menu anchored at the
        // end.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.CustomPopupMenu);
        PopupMenu popup = new PopupMenu(ctw, v);
        popup.getMenuInflater().inflate(R.menu.menu_context_journal_entry_item, popup.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(ctw, (MenuBuilder) popup.getMenu(), v);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        MenuItem itemView = popup.getMenu().findItem(R.id.ingorePartners);
        itemView.setVisible(true);

        // The adapter position is captured when the menu opens. The listener receives the clicked
        // item id, that position and the entry found at that position.
        popup.setOnMenuItemClickListener(item -> {
            actionListener.onUpdated(item.getItemId(), position, displayedEntries.get(position));
            return true;
        });
        menuHelper.show();
    }

    @Override
    public int getItemCount() {
        return displayedEntries.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // bind reads filterText to highlight matches. Fields and the constraint are both
                // lowercased, so matching ignores case.
                filterText = constraint.toString().toLowerCase();
                List<JournalEntity> filteredList;


                // An empty constraint returns the allEntries reference itself, not a copy.
                if (filterText.isEmpty()) {
                    filteredList = allEntries;
                } else {
                    filteredList = new ArrayList<>();
                    // If any call inside the loop throws, the scan stops and the entries matched
                    // up to that point become the result.
                    try {
                        for (JournalEntity entry : allEntries) {
                            String acccc = entry.getAccountCrName().toLowerCase();
                            String drrr = entry.getAccountDrName().toLowerCase();
                            String refNoStr = entry.getJournalRefNo().toLowerCase();

                            // The day is compared as two digits. A constraint of "05" matches day
                            // "05" and also any account name or reference number that contains
                            // "05".
                            String day = DateUtil.convertDateToStringForDisplay("dd", entry.getCreatedDate()).toLowerCase();
                            String monthShort = DateUtil.convertDateToStringForDisplay("MMM", entry.getCreatedDate()).toLowerCase();
                            if (acccc.contains(filterText) || drrr.contains(filterText) || refNoStr.contains(filterText)
                                    || day.contains(filterText) || monthShort.contains(filterText)) {
                                filteredList.add(entry);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread. The month totals and first keys depend on
                // the displayed list, so they are rebuilt only while selection is active.
                displayedEntries = (List<JournalEntity>) results.values;
                if (selectionMode) {
                    buildMonthIndex();
                }
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Recounts displayed entries per month and records the first key of each month in display
     * order. For example, two entries in one month followed by one entry in the next give totals
     * of 2 and 1. The first key of each month is the entry that heads that month's group.
     */
    private void buildMonthIndex() {
        if (displayedEntries != null) {
            totalCountByMonth = new HashMap<>();
            firstKeyByMonth = new HashMap<>();
            for (JournalEntity j : displayedEntries) {
                String month = DateUtil.convertDateToStringForDisplay("MMMM yyyy", j.getCreatedDate());
                if (totalCountByMonth.containsKey(month)) {
                    Integer value = totalCountByMonth.get(month);
                    if (value != null) {
                        totalCountByMonth.put(month, value + 1);
                    }
                } else {
                    totalCountByMonth.put(month, 1);
                }
                if (!firstKeyByMonth.containsKey(month)) {
                    firstKeyByMonth.put(month, j.getUniqueKeyJournalEntity());
                }
            }
        }
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Compares the sizes only, and needs selectedKeys to be non-null.
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == displayedEntries.size();
    }

    /**
     * Leaves selection mode and drops every set, so bind() skips its selection branches and
     * restores the plain background.
     */
    public void clearSelection() {
        selectionMode = false;
        selectedKeys = null;
        selectedCountByMonth = null;
        selectedMonthKeys = null;

        totalCountByMonth = null;
        firstKeyByMonth = null;
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    /**
     * Empties the selection but keeps selection mode and the month totals, so later toggles still
     * compare against the current totals.
     */
    public void resetSelectionState() {
        selectedKeys = new HashSet<>();
        selectedCountByMonth = new HashMap<>();
        selectedMonthKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Selects every displayed entry. It needs selectedKeys, selectedMonthKeys and firstKeyByMonth
     * to be non-null, that is, a prior enableSelectionMode. Each month's count ends equal to its
     * total, and each month's first key is marked.
     */
    public void rebuildSelectionIndex() {
        selectedCountByMonth.clear();

        if (displayedEntries != null) {
            for (JournalEntity j : displayedEntries) {

                selectedKeys.add(j.getUniqueKeyJournalEntity());
                if (firstKeyByMonth.containsValue(j.getUniqueKeyJournalEntity())) {
                    selectedMonthKeys.add(j.getUniqueKeyJournalEntity());
                }
                String month = DateUtil.convertDateToStringForDisplay("MMMM yyyy", j.getCreatedDate());

                if (selectedCountByMonth.containsKey(month)) {
                    Integer selectedCount = selectedCountByMonth.get(month);
                    if (selectedCount != null) {
                        selectedCountByMonth.put(month, selectedCount + 1);
                    }
                } else {
                    selectedCountByMonth.put(month, 1);
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Flips one entry and adjusts its month's count. For example, with a month total of 3 and 2
     * selected, selecting the third makes the count 3. That equals the total, so the month's first
     * key is marked. Unselecting one gives 2 and the mark is removed.
     */
    public void toggleEntrySelection(JournalEntity entry) {
        String key = entry.getUniqueKeyJournalEntity();
        String month = DateUtil.convertDateToStringForDisplay("MMMM yyyy", entry.getCreatedDate());
        if (selectedKeys.contains(key)) {
            selectedKeys.remove(key);
            if (selectedCountByMonth.containsKey(month)) {
                Integer selectedCount = selectedCountByMonth.get(month);
                if (selectedCount != null) {
                    selectedCountByMonth.put(month, selectedCount - 1);
                }
            }
        } else {
            selectedKeys.add(key);
            if (selectedCountByMonth.containsKey(month)) {
                Integer selectedCount = selectedCountByMonth.get(month);
                if (selectedCount != null) {
                    selectedCountByMonth.put(month, selectedCount + 1);
                }
            } else {
                selectedCountByMonth.put(month, 1);
            }
        }

        // The month is marked only when every entry of that month is selected
        Integer totalCount = totalCountByMonth.get(month);
        Integer selectedCount = selectedCountByMonth.get(month);
        // Integer.equals is false when selectedCount is null, so a month with no count is never
        // marked.
        if (totalCount != null && totalCount.equals(selectedCount)) {
            if (Utils.isStringNotNull(firstKeyByMonth.get(month))) {
                selectedMonthKeys.add(firstKeyByMonth.get(month));
            }
        } else {
            selectedMonthKeys.remove(firstKeyByMonth.get(month));
        }
        notifyDataSetChanged();
    }


    class EntryViewHolder extends RecyclerView.ViewHolder {
        TextView dayText, monthText, accountCrText, accountDrText;
        RelativeLayout monthHeader;
        TextView monthYearText;
        LinearLayout itemContainer;
        ImageView entryCheckBox, monthCheckBox;
        TextView narrationText;

        EntryViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // Row taps and long presses go through the container view. Their ids and positions are
            // forwarded to the listener.
            itemContainer.setOnClickListener(this::onItemClick);
            itemContainer.setOnLongClickListener(this::onItemLongClick);

            // Toggles every displayed entry of the clicked row's month in one step. Months are
            // matched by comparing "MMMM yyyy" strings.
            monthCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Get the entry at the clicked position
                    JournalEntity entry = displayedEntries.get(getAdapterPosition());
                    // Extract month and year string (e.g., "February 2026")
                    String monthYear = DateUtil.convertDateToStringForDisplay("MMMM yyyy", entry.getCreatedDate());

                    // The clicked row's own key is what gets tested and stored, which matches the
                    // first-key marking only when the click comes from the month's first row.
                    if (selectedMonthKeys.contains(entry.getUniqueKeyJournalEntity())) {
                        // --- UNSELECTING MONTH ---
                        // Unmark this month
                        selectedMonthKeys.remove(entry.getUniqueKeyJournalEntity());

                        // Remove all entries in this month from selectedKeys
                        for (JournalEntity e : displayedEntries) {
                            String entryMonthYear = DateUtil.convertDateToStringForDisplay(
                                    "MMMM yyyy", e.getCreatedDate());
                            if (monthYear.equalsIgnoreCase(entryMonthYear)) {
                                selectedKeys.remove(e.getUniqueKeyJournalEntity());
                            }
                        }

                        // After a month is cleared, its count is set to zero directly instead of
                        // being decremented per entry.
                        selectedCountByMonth.put(monthYear, 0);

                    } else {
                        // --- SELECTING MONTH ---
                        selectedMonthKeys.add(entry.getUniqueKeyJournalEntity());

                        int count = 0;
                        // The count of entries added becomes the month's selected count, which
                        // then equals its total from buildMonthIndex.
                        for (JournalEntity e : displayedEntries) {
                            String entryMonthYear = DateUtil.convertDateToStringForDisplay("MMMM yyyy", e.getCreatedDate());
                            if (monthYear.equalsIgnoreCase(entryMonthYear)) {
                                ++count;
                                selectedKeys.add(e.getUniqueKeyJournalEntity());
                            }
                        }
                        selectedCountByMonth.put(monthYear, count);
                    }
                    // The listener is told only after the selection state has been updated, so
                    // reading getSelectedCount there returns the new value.
                    actionListener.onChanged(view.getId(), getAdapterPosition(), entry);
                    notifyDataSetChanged();
                }
            });
        }

        private void bindViews(View itemView) {
            monthText = itemView.findViewById(R.id.txtMonth);
            dayText = itemView.findViewById(R.id.txtDate);

            accountCrText = itemView.findViewById(R.id.txtAccountHeadCredit);
            accountDrText = itemView.findViewById(R.id.txtAccountHeadDebit);
            monthHeader = itemView.findViewById(R.id.monthHeader);
            monthYearText = itemView.findViewById(R.id.monthYearText);
            itemContainer = itemView.findViewById(R.id.ll_item_journal_entry_parent);

            entryCheckBox = itemView.findViewById(R.id.cbSelectEntry);
            monthCheckBox = itemView.findViewById(R.id.cbSelectMonth);
            narrationText = itemView.findViewById(R.id.narration);
        }

        /**
         * Starts a new, empty selection each time it is called, discarding any earlier one.
         * buildMonthIndex then replaces the two maps just created with filled ones.
         */
        private void enableSelectionMode() {
            selectionMode = true;
            selectedKeys = new HashSet<>();
            selectedMonthKeys = new HashSet<>();
            selectedCountByMonth = new HashMap<>();
            totalCountByMonth = new HashMap<>();
            firstKeyByMonth = new HashMap<>();
            buildMonthIndex();
        }


        /**
         * In selection mode a tap is only reported to the listener. Outside it, the tap opens the
         * row's context menu.
         */
        private void onItemClick(View v) {
            if (Utils.isObjNotNull(actionListener)) {
                try {
                    // NO_POSITION is returned while the holder is detached or its data is
                    // changing, so the lookup is skipped then.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        JournalEntity jj = displayedEntries.get(getAdapterPosition());
                        if (selectionMode) {
                            actionListener.onChanged(v.getId(), getAdapterPosition(), jj);
                        } else {
                            Utils.shouldClickButton(v);
                            openPopUpMenu(v, getAdapterPosition());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * Starts selection mode and reports the pressed entry. Returning true consumes the press,
         * so no ordinary click fires after it.
         */
        private boolean onItemLongClick(View v) {
            if (actionListener != null) {
                enableSelectionMode();
                actionListener.onChanged(v.getId(), getAdapterPosition(), displayedEntries.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        void bind(JournalEntity entry) {

            // For Header
            monthYearText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", entry.getCreatedDate()));

            String dayTxt = DateUtil.convertDateToStringForDisplay("dd", entry.getCreatedDate());
            String monthText = DateUtil.convertDateToStringForDisplay("MMM", entry.getCreatedDate());
            // Day, month and account names are highlighted with the current filter text, so
            // matches show up in the row.
            this.dayText.setText(Utils.highlightText(filterText, dayTxt));
            this.monthText.setText(Utils.highlightText(filterText, monthText));

            accountCrText.setText(Utils.highlightText(filterText, entry.getAccountCrName()));
            accountDrText.setText(Utils.highlightText(filterText, entry.getAccountDrName()));

            if (selectionMode) {
                monthCheckBox.setVisibility(View.VISIBLE);
                entryCheckBox.setVisibility(View.VISIBLE);
            } else {
                monthCheckBox.setVisibility(View.GONE);
                entryCheckBox.setVisibility(View.GONE);
                // Outside selection mode, the background is reset here because the selection
                // branch below is skipped while selectedKeys is null.
                itemContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.effect_button_rect_white));
            }
            // Recycled holders may carry an earlier row's look, so both the selected and the
            // unselected drawables are set explicitly.
            if (selectedKeys != null) {
                if (selectedKeys.contains(entry.getUniqueKeyJournalEntity())) {
                    // Select effect background
                    itemContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangular_row_bg_selected));
                    entryCheckBox.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_box_checked));
                } else {
                    itemContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.effect_button_rect_white));
                    entryCheckBox.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_check_box_outline_blank_24));

                }
            }

            if (selectedMonthKeys != null) {
                if (selectedMonthKeys.contains(entry.getUniqueKeyJournalEntity())) {
                    monthCheckBox.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_box_checked));
                } else {
                    monthCheckBox.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_check_box_outline_blank_24));
                }
            }

            // The narration shows only when it is non-null and comments are turned on.
            if (Utils.isStringNotNull(entry.getNarration()) && showComments) {
                narrationText.setVisibility(View.VISIBLE);
                narrationText.setText(entry.getNarration());
            } else {
                narrationText.setVisibility(View.GONE);
            }
        }

    }


    public boolean isShowComments() {
        return showComments;
    }
}
