/*
 * Shows journal entries in a RecyclerView with month dividers, text filtering, a popup menu for
 * each entry, and multi-select with a select-all toggle for each month. setEntries supplies the
 * full list, and getFilter narrows it into displayedEntries. Every bind, click and selection step
 * looks up entries in displayedEntries by adapter position. A long press starts selection mode and
 * builds a month index: the entry count and first entry key for each "MMMM yyyy" label. After
 * that, toggleEntrySelection, rebuildSelection and the month icon keep selectedKeys, the selected
 * counts per month and the set of fully selected months in step, and clearSelection drops all of
 * it. Taps, long presses and menu choices are passed to the ContextMenuClickCallBack.
 */
package com.cydanex.bookkeeping.adapters;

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

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class JournalListAdapter extends RecyclerView.Adapter<JournalListAdapter.JournalListViewHolder>
        implements Filterable {

    private Context context;
    private ContextMenuClickCallBack listener;
    /**
     * The full list from setEntries. The filter always searches this list.
     */
    private List<JournalEntity> allEntries = new ArrayList<>();
    /**
     * The rows actually shown: either the same list object as allEntries or a new list of filter
     * matches. RecyclerView positions index into this list.
     */
    private List<JournalEntity> displayedEntries = new ArrayList<>();
    /**
     * The last filter text, kept so that bindEntity can highlight it in each row.
     */
    private String filterQuery = "";
    private boolean selectionMode = false;
    /**
     * Set by the host through setListMode. The default of 0 shows dividers.
     */
    private int listMode = 0;
    /**
     * The month maps are keyed by the "MMMM yyyy" label of an entry's created date. countByMonth
     * holds how many displayed entries fall in each month, and firstKeyByMonth holds the unique
     * key of the first of them in list order. Both are filled only by buildMonthIndex.
     */
    private HashMap<String, Integer> countByMonth;
    /**
     * Selected entries counted per month label, kept in step with selectedKeys by each selection
     * method.
     */
    private HashMap<String, Integer> selectedCountByMonth;
    private HashMap<String, String> firstKeyByMonth;
    /**
     * Unique keys of the selected entries. It is null outside selection, and bindEntity then skips
     * selection styling.
     */
    private HashSet<String> selectedKeys;
    /**
     * Holds entry keys, not month labels, to mark months that are fully selected. A row's month
     * icon shows checked when the row's own key is in this set.
     */
    private HashSet<String> selectedMonthKeys;
    /**
     * Whether notes are shown. toggleComments saves changes to this value; setShowComments does
     * not.
     */
    private boolean showComments = true;

    public JournalListAdapter(Context context, ContextMenuClickCallBack listener){
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public JournalListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself.
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_journal_list, parent, false);
        return new JournalListViewHolder(itemLayout);
    }

    /**
     * MenuBuilder and MenuPopupHelper are internal library classes, hence the lint suppression.
     * The helper shows the popup's own menu with icons forced on and end gravity. Item clicks
     * still reach the listener set on the popup, because the PopupMenu installs that menu's
     * callback.
     */
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(final View selectedView, final int pos) {
        // The theme wrapper applies R.style.popup to both the inflated menu and the helper.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.popup);
        final PopupMenu popup = new PopupMenu(ctw, selectedView);
        popup.getMenuInflater().inflate(R.menu.menu_edit_delete,
                popup.getMenu());
        final MenuPopupHelper menuHelper = new MenuPopupHelper(
                ctw, (MenuBuilder) popup.getMenu(), selectedView);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        // Forces the showVoucher item to be visible, whatever its default in the menu resource.
        popup.getMenu().findItem(R.id.showVoucher).setVisible(true);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // pos is the adapter position captured when the menu opened; it is not read again
                // at click time.
                return onMenuItemSelected(pos, item);
            }
        });
        menuHelper.show();
    }

    @Override
    public void onBindViewHolder(@NonNull JournalListViewHolder holder, int position) {
        JournalEntity entity = displayedEntries.get(position);
        // A null entry is skipped, so the row keeps the content of its previous binding.
        if (Utils.isObjNotNull(entity)) {
            bindDateDivider(entity, holder, position);
            holder.bindEntity(entity);
        }
    }

    // List modes 8 and 9 show no month dividers.
    private void bindDateDivider(JournalEntity entity, JournalListViewHolder holder, int position){
        if (listMode == 8 || listMode == 9) {
            holder.dateDividerLayout.setVisibility(View.GONE);
        }else {
            // Outside modes 8 and 9, the first row always gets a divider. Later rows get one only
            // when their month or year differs from the row above. With months A, A, B, dividers
            // show at positions 0 and 2. A month split across separate runs gets a divider for
            // each run.
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                JournalEntity previousItem = displayedEntries.get(position - 1);
                boolean isMonthChanged = !DateUtil.isSameMonthYear(
                        previousItem.getCreatedDate(), entity.getCreatedDate());
                // Both visibilities are set because holders are recycled.
                holder.dateDividerLayout.setVisibility(isMonthChanged ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Leaves selection mode and drops all selection and month state, and bindEntity treats the
     * null sets as no selection. Afterwards, toggleEntrySelection, rebuildSelection and
     * getSelectedCount need the sets created again first.
     */
    public void clearSelection(){
        selectionMode = false;
        selectedKeys = null;
        selectedCountByMonth = null;
        selectedMonthKeys = null;
        countByMonth = null;
        firstKeyByMonth = null;
        notifyDataSetChanged();
    }

    /**
     * Creates empty selection sets without setting selectionMode or building the month index.
     * toggleEntrySelection and rebuildSelection also need countByMonth and firstKeyByMonth, which
     * only enterSelectionMode or a filter pass in selection mode builds.
     */
    public void initSelection(){
        selectedKeys = new HashSet<>();
        selectedCountByMonth = new HashMap<>();
        selectedMonthKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Selects every displayed entry. It adds each key, marks a month as full when an entry is that
     * month's first key in firstKeyByMonth, and recounts selectedCountByMonth from zero. Keys
     * already selected stay, so earlier selections of entries the filter now hides are kept.
     */
    public void rebuildSelection(){
        selectedCountByMonth.clear();
        if (displayedEntries != null){
            for (JournalEntity entity : displayedEntries){
                selectedKeys.add(entity.getUniqueKeyJournalEntity());
                if (firstKeyByMonth.containsValue(entity.getUniqueKeyJournalEntity())){
                    selectedMonthKeys.add(entity.getUniqueKeyJournalEntity());
                }
                // Example: three displayed entries in one month leave that label with a count of 3
                // after the loop. No redraw happens when displayedEntries is null.
                String month = DateUtil.convertDateToStringForDisplay(
                        "MMMM yyyy", entity.getCreatedDate());
                if (selectedCountByMonth.containsKey(month)){
                    Integer count = selectedCountByMonth.get(month);
                    if (count != null) selectedCountByMonth.put(month, count + 1);
                }else {
                    selectedCountByMonth.put(month, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Both fields share the caller's list object. There is no copy and no notify call, so the
     * caller must refresh the view, and an empty filter later hands back this same list.
     */
    public void setEntries(List<JournalEntity> entries) {
        this.allEntries = entries;
        this.displayedEntries = entries;
    }

    /**
     * Flips notes visibility, saves it through FilterSharedPreference and redraws every row.
     */
    public void toggleComments(){
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        this.notifyDataSetChanged();
    }

    /**
     * Moves one entry into or out of the selection and updates its month's selected count. It then
     * checks the month icon when that count equals countByMonth for the month. Example: a month
     * has 3 entries, 2 of them selected. Selecting the third gives 3 = 3 and adds the month's
     * first key to selectedMonthKeys. Deselecting any one then gives 2 and removes that key again.
     * Needs the selection sets and the month index set up first.
     */
    public void toggleEntrySelection(JournalEntity entity){
        String itemKey = entity.getUniqueKeyJournalEntity();
        String month = DateUtil.convertDateToStringForDisplay(
                "MMMM yyyy", entity.getCreatedDate());
        if (selectedKeys.contains(itemKey)){
            selectedKeys.remove(itemKey);
            if (selectedCountByMonth.containsKey(month)){
                Integer count = selectedCountByMonth.get(month);
                if (count != null) selectedCountByMonth.put(month, count - 1);
            }
        }else {
            selectedKeys.add(itemKey);
            if (selectedCountByMonth.containsKey(month)){
                Integer count = selectedCountByMonth.get(month);
                if (count != null) selectedCountByMonth.put(month, count + 1);
            }else {
                selectedCountByMonth.put(month, 1);
            }
        }
        Integer count = countByMonth.get(month);
        Integer selectedCount = selectedCountByMonth.get(month);
        // Integer.equals is false when selectedCount is null, so a month missing from either map
        // counts as not full.
        if (count != null && count.equals(selectedCount)){
            // A month with no first key in the index adds nothing.
            if (Utils.isStringNotNull(firstKeyByMonth.get(month))){
                selectedMonthKeys.add(firstKeyByMonth.get(month));
            }
        }else {
            // Removing a null or absent key from a HashSet changes nothing.
            selectedMonthKeys.remove(firstKeyByMonth.get(month));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true so the popup treats the click as handled. The entity passed is whichever one
     * now sits at that position in displayedEntries.
     */
    private boolean onMenuItemSelected(int position, MenuItem item) {
        listener.onItemClick(item.getItemId(), position, displayedEntries.get(position));
        return true;
    }

    /**
     * Returns the filtered list, not allEntries.
     */
    public List<JournalEntity> getEntries(){
        return displayedEntries;
    }

    /**
     * Throws while selectedKeys is null, that is, before selection starts or after clearSelection.
     */
    public int getSelectedCount(){
        return selectedKeys.size();
    }


    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }
    /**
     * Compares sizes only, so selected keys of entries the filter hides also count toward the
     * total.
     */
    public boolean isAllSelected(){
        return selectedKeys.size() == displayedEntries.size();
    }
    public boolean getShowComments() {
        return showComments;
    }

    /**
     * Unlike toggleComments, this neither saves the value nor redraws rows.
     */
    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }
    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    /**
     * Counts the displayed entries in each month label and remembers the key of each month's first
     * entry in list order. Example: entries e1 and e2 in month A and e3 in month B give
     * countByMonth {A=2, B=1} and firstKeyByMonth {A=e1's key, B=e3's key}. Fresh maps are built
     * on each call; if displayedEntries is null, the old maps stay.
     */
    private void buildMonthIndex() {
        if (displayedEntries != null){
            countByMonth = new HashMap<>();
            firstKeyByMonth = new HashMap<>();
            for (JournalEntity entity : displayedEntries){
                String month = DateUtil.convertDateToStringForDisplay(
                        "MMMM yyyy", entity.getCreatedDate());
                if (countByMonth.containsKey(month)){
                    Integer count = countByMonth.get(month);
                    if (count != null) countByMonth.put(month, count + 1);
                }else {
                    countByMonth.put(month, 1);
                }
                // Only the first entry seen for each month is recorded.
                if (!firstKeyByMonth.containsKey(month)){
                    firstKeyByMonth.put(month, entity.getUniqueKeyJournalEntity());
                }
            }
        }
    }

    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the main thread,
        // so displayedEntries is replaced only on the main thread. filterQuery is written on the
        // worker thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // constraint must be non-null. The fields and the query are both lowercased for
                // matching.
                filterQuery = constraint.toString();
                String lowerQuery = filterQuery.toLowerCase();
                List<JournalEntity> filteredEntries;
                // An empty query returns allEntries itself, not a copy.
                if (filterQuery.isEmpty()) {
                    filteredEntries = allEntries;
                } else {
                    filteredEntries = new ArrayList<>();
                    try {
                        // An entry matches when the query appears in the credit or debit account
                        // name, the reference number, or the "dd" day text or "MMM" month text of
                        // the created date. Example: query "ab" matches an account named "Cab
                        // Fare".
                        for (JournalEntity entity : allEntries) {
                            String accountFrom = entity.getAccountCrName().toLowerCase();
                            String accountTo = entity.getAccountDrName().toLowerCase();
                            String invoiceNo = entity.getJournalRefNo().toLowerCase();
                            String day = DateUtil.convertDateToStringForDisplay(
                                    "dd", entity.getCreatedDate()
                            ).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay(
                                    "MMM", entity.getCreatedDate()
                            ).toLowerCase();
                            if (accountFrom.contains(lowerQuery) ||
                                    accountTo.contains(lowerQuery) ||
                                    invoiceNo.contains(lowerQuery) ||
                                    day.contains(lowerQuery) ||
                                    month.contains(lowerQuery)) {
                                filteredEntries.add(entity);
                            }
                        }
                    }catch (Exception ignored) {}
                }

                FilterResults results = new FilterResults();
                results.values = filteredEntries;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // In selection mode the month index is rebuilt so that countByMonth and
                // firstKeyByMonth match the rows now shown. The selection sets are not trimmed.
                displayedEntries = (List<JournalEntity>) results.values;
                if (selectionMode) buildMonthIndex();
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedEntries.size();
    }

    /**
     * Holds one row's views. Its click handlers read and change the adapter's selection state
     * directly and look up the entry by getAdapterPosition.
     */
    class JournalListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemAccountFromTv)
        TextView itemAccountFromTv;
        @BindView(R.id.itemAccountToTv)
        TextView itemAccountToTv;
        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;
        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;
        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;
        @BindView(R.id.selectionIv)
        ImageView selectionIv;
        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;
        @BindView(R.id.notesTv)
        TextView tvNotes;

        JournalListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Handlers are attached once per holder, so each one reads the current adapter
            // position when it fires.
            itemListLayout.setOnClickListener(view -> onItemClick(view));
            itemListLayout.setOnLongClickListener(view -> onItemLongClick(view));
            selectAllInMonthIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JournalEntity entity = displayedEntries.get(getAdapterPosition());
                    // Months are matched by their "MMMM yyyy" labels, compared ignoring case.
                    String month = DateUtil.convertDateToStringForDisplay(
                            "MMMM yyyy", entity.getCreatedDate());
                    // If the tapped row's key marks its month as full, every entry in that month
                    // is deselected and the count is set to 0. Otherwise every entry in that month
                    // is selected.
                    if (selectedMonthKeys.contains(entity.getUniqueKeyJournalEntity())){  // de-select all for this month
                        selectedMonthKeys.remove(entity.getUniqueKeyJournalEntity());
                        for (JournalEntity e : displayedEntries){
                            String otherMonth = DateUtil.convertDateToStringForDisplay(
                                    "MMMM yyyy", e.getCreatedDate());
                            if (month.equalsIgnoreCase(otherMonth)){
                                selectedKeys.remove(e.getUniqueKeyJournalEntity());
                            }
                        }
                        selectedCountByMonth.put(month, 0);
                    }else {             // select all for this month
                        selectedMonthKeys.add(entity.getUniqueKeyJournalEntity());
                        int selectedFromThisMonth = 0;
                        for (JournalEntity e : displayedEntries){
                            String otherMonth = DateUtil.convertDateToStringForDisplay(
                                    "MMMM yyyy", e.getCreatedDate());
                            if (month.equalsIgnoreCase(otherMonth)){
                                selectedFromThisMonth++;
                                selectedKeys.add(e.getUniqueKeyJournalEntity());
                            }
                        }
                        // Example: four displayed entries in this month store a count of 4, which
                        // equals countByMonth, so later single toggles see the month as full.
                        selectedCountByMonth.put(month, selectedFromThisMonth);
                    }
                    // Reports the change through the long-press callback, with the icon's view id
                    // so the listener can tell it apart from a row press.
                    listener.onLongPressListener(view.getId(), getAdapterPosition(), entity);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Each long press starts a fresh selection: the sets are emptied and the month index is
         * rebuilt from the rows shown now.
         */
        private void enterSelectionMode(){
            selectionMode = true;
            selectedKeys = new HashSet<>();
            selectedMonthKeys = new HashSet<>();
            selectedCountByMonth = new HashMap<>();
            countByMonth = new HashMap<>();
            firstKeyByMonth = new HashMap<>();
            // buildMonthIndex replaces the two month maps made just above; they remain only if
            // displayedEntries is null.
            buildMonthIndex();
        }

        /**
         * Outside selection mode, a tap opens the row's popup menu. In selection mode it goes to
         * onLongPressListener, the same callback a long press uses, and no popup is shown.
         */
        private void onItemClick(@NonNull View view) {
            if (Utils.isObjNotNull(listener)) {
                try {
                    // NO_POSITION occurs while the row is being removed or laid out, and the tap
                    // is then ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        JournalEntity entity = displayedEntries.get(getAdapterPosition());
                        if (selectionMode){
                            listener.onLongPressListener(view.getId(), getAdapterPosition(), entity);
                        }else {
                            Utils.shouldClickButton(view);
                            openPopUpMenu(view, getAdapterPosition());
                        }
                    }

                } catch (Exception e) {
                    // Any exception while handling the tap is printed and otherwise dropped.
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returning true consumes the long press, so no normal click follows. Selection state is
         * reset before the listener is called. Without a listener, the method returns false and
         * selection does not start.
         */
        private boolean onItemLongClick(@NonNull View view) {
            if (listener != null) {
                enterSelectionMode();
                listener.onLongPressListener(view.getId(), getAdapterPosition(),
                        displayedEntries.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        void bindEntity(JournalEntity entity){
            dateDividerTv.setText(DateUtil.convertDateToStringForDisplay(
                    "MMMM, yyyy", entity.getCreatedDate()));
            String day = DateUtil.convertDateToStringForDisplay(
                    "dd", entity.getCreatedDate());
            String month = DateUtil.convertDateToStringForDisplay(
                    "MMM", entity.getCreatedDate());
            // highlightText marks filterQuery within each string it shows.
            itemDateTv.setText(Utils.highlightText(filterQuery, day));
            itemMonthTv.setText(Utils.highlightText(filterQuery, month));
            itemAccountFromTv.setText(Utils.highlightText(filterQuery, entity.getAccountCrName()));
            itemAccountToTv.setText(Utils.highlightText(filterQuery, entity.getAccountDrName()));
            // Selection icons are visible only in selection mode. Outside it, the plain background
            // is restored, and the checks below override it whenever the sets still exist.
            if (selectionMode){
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            }else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                itemListLayout.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one)
                );
            }
            // The sets are non-null after initSelection or enterSelectionMode and null after
            // clearSelection. When they are null, no selection styling is applied.
            if (selectedKeys != null){
                if (selectedKeys.contains(entity.getUniqueKeyJournalEntity())){
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                }else {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }
            if (selectedMonthKeys != null){
                // Only a row whose own key is in selectedMonthKeys shows the month icon checked.
                if (selectedMonthKeys.contains(entity.getUniqueKeyJournalEntity())){
                    selectAllInMonthIV.setImageDrawable(
                            context.getResources().getDrawable(R.drawable.ic_payment_check));
                }else {
                    selectAllInMonthIV.setImageDrawable(
                            context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }
            String narration = entity.getNarration();
            // Notes show only when the narration passes Utils.isStringNotNull and comments are
            // switched on.
            if (Utils.isStringNotNull(narration) && showComments){
                tvNotes.setVisibility(View.VISIBLE);
                tvNotes.setText(entity.getNarration());
            } else {
                tvNotes.setVisibility(View.GONE);
            }
        }
    }
}
