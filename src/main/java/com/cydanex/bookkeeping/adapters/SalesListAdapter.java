/*
 * Shows sales and sale returns in a RecyclerView, with headers by month or by party, a text
 * search, a popup menu for each row and a multi-select mode. setEntities fills the full list and
 * the displayed list. The filter from getFilter replaces the displayed list with the matches, and
 * binding, clicks and menus read positions from that displayed list. Selection state is kept in
 * shared sets and maps: selected keys, selected and total counts per group, and the first key of
 * each group. The holder's click handlers and the public toggle methods update this state and then
 * rebind every row. setDeviceSetting has to run before any row is bound, because binding formats
 * amounts with the stored setting.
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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONObject;

public class SalesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full unfiltered list, which the filter searches. setEntities makes it the same list object
     * as displayedEntities, so until a non-empty search runs, adds and removes on this list also
     * change what is shown.
     */
    private List<SalesClientEntity> allEntities = new ArrayList<>();
    /**
     * The rows actually shown; getItemCount, binding, menus and selection all index into it. After
     * a non-empty search it is a new list holding only the matches, in full-list order.
     */
    private List<SalesClientEntity> displayedEntities = new ArrayList<>();
    private Context context;
    /**
     * Filter text kept exactly as passed in. It is matched against lower-cased fields and drives
     * highlighting, forced note expansion and the PO and custom-field lines.
     */
    private String searchText = "";
    private DeviceSettingEntity deviceSetting;
    /**
     * True only when the device setting's tracking value equals 1. It decides the status badge,
     * the balance texts and whether the mark-paid and advance menu items can appear.
     */
    private boolean invoicePaymentTracking;
    private ContextMenuClickCallBack listener;
    /**
     * Client keys for which the advance-payment menu item is offered on sales; returnClientKeys
     * plays the same role for sale returns. Both are read only when a popup menu opens.
     */
    private List<String> clientKeys = new ArrayList<>();
    private List<String> returnClientKeys = new ArrayList<>();
    /**
     * Maps an adapter position to true when the user expanded that row's notes. It is keyed by
     * position, not by sale key, so the state stays with the position when rows shift.
     */
    private SparseBooleanArray expandedNotes = new SparseBooleanArray();
    /**
     * Paint and width cached from whichever holder's notes view last had a non-zero width.
     * isTextEllipsized uses them when a view has no layout yet. A width of 0 means nothing has
     * been cached.
     */
    private TextPaint notesPaint;
    private float maxNotesWidth;
    // Multi-select support
    private boolean selectionMode = false;
    /**
     * Sale keys chosen in selection mode. It is null before selection starts and after resetState,
     * and bindEntity then draws no selection state.
     */
    private HashSet<String> selectedKeys;
    // Grouping mode support
    private int groupMode = 0;
    // Show/hide comments toggle
    private boolean showComments = true;
    // Per-group selection support
    private HashMap<String, Integer> monthSelectionCounts;
    /**
     * Sale keys whose row shows a checked group select-all icon. toggleSelection and
     * rebuildSelectionCounts record a group's first key, while onSelectAllInMonthClick records the
     * clicked row's key.
     */
    private HashSet<String> monthSelectedKeys;
    /**
     * Filled by buildGroupCounts from the displayed list. toggleSelection compares a group's
     * selected count with this total.
     */
    private HashMap<String, Integer> monthTotalCounts;  // Total counts per group
    /**
     * Kept by setEntities, buildGroupCounts and addEntity; the earliest entity in list order wins
     * for each group.
     */
    private HashMap<String, String> monthFirstKeys;  // First entity key per group
    /**
     * Told after every published filter result whether the displayed list ended up empty.
     */
    app.adapters.ReceiptListAdapter.ReceiptEmptyStateListener emptyStateListener;
    /**
     * Starts as a fresh entity and is replaced only when setDeviceSetting finds a non-empty JSON
     * string. Its PO flag gates both PO search and PO display.
     */
    FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();

    /**
     * Stores the callbacks only. The lists start empty and no device setting is held yet.
     */
    public SalesListAdapter(Context context, ContextMenuClickCallBack listener, app.adapters.ReceiptListAdapter.ReceiptEmptyStateListener emptyStateListener) {
        this.context = context;
        this.listener = listener;
        this.emptyStateListener = emptyStateListener;
    }

    /**
     * Searches the return key list for sale returns and the sales key list otherwise, comparing
     * each stored key with the row's client key by equals. An empty list gives false, and a null
     * client key never matches a stored key.
     */
    private boolean isClientInList(SalesClientEntity entity) {
        if (entity.isSalesReturn()) {
            for (int i = 0; i < returnClientKeys.size(); i++) {
                if (returnClientKeys.get(i).equals(entity.getUniqueKeyFKClient())) {
                    return true;
                }
            }
        } else {
            for (int i = 0; i < clientKeys.size(); i++) {
                if (clientKeys.get(i).equals(entity.getUniqueKeyFKClient())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Build the group total counts
     * This calculates the total number of items per group
     */
    private void buildGroupCounts() {
        // With no displayed list the method returns early and leaves whatever maps were there
        // before.
        if (displayedEntities == null) return;

        // Both maps are replaced rather than cleared, so the totals describe only the current
        // displayed list. For example, three sales in one month and one in the next give counts 3
        // and 1, each paired with that month's first sale key.
        monthTotalCounts = new HashMap<>();
        monthFirstKeys = new HashMap<>();
        for (SalesClientEntity entity : displayedEntities) {
            String group = getGroupKey(entity);
            if (monthTotalCounts.containsKey(group)) {
                Integer count = monthTotalCounts.get(group);
                if (count != null) monthTotalCounts.put(group, count + 1);
            } else {
                monthTotalCounts.put(group, 1);
            }
            // Store the first entity key for each group
            if (!monthFirstKeys.containsKey(group)) {
                monthFirstKeys.put(group, entity.getUniqueKeySales());
            }
        }
    }

    /**
     * Get group key based on current group mode
     * Mode 1: Group by party name
     * Other modes: Group by date (month/year)
     */
    private String getGroupKey(SalesClientEntity entity) {
        // Party mode uses the org name, which can be null and then becomes a null map key. Every
        // other mode uses the full month name plus the four-digit year.
        if (groupMode == 1) {
            return entity.getOrgName();
        } else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreateDate());
        }
    }

    /**
     * Checks if text in TextView is ellipsized (truncated with "...")
     * Uses cached TextPaint width data from SalesViewHolder if TextView has not been measured yet
     */
    private boolean isTextEllipsized(TextView textView, String text) {
        // With a layout, truncation is judged from the last line: any ellipsized characters, or
        // more than one line at all, count as needing the button. So a cut one-line note reports
        // true, and an expanded note spanning three lines also reports true, which keeps the
        // "less" label visible.
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 0) {
                int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                if (ellipsisCount > 0) {
                    // Text is truncated
                    return true;
                }
                // Check if text has more than 1 line (if maxLines is limiting to 1)
                if (lineCount > 1 && ellipsisCount == 0) {
                    return true;
                }
            }
            // A layout with zero lines, as for empty text, hides nothing.
            return false;
        }

        // Layout is null (textView has not been measured/rendered yet)
        // Fallback: Use the width cached by SalesViewHolder's OnGlobalLayoutListener
        if (maxNotesWidth > 0 && notesPaint != null) {
            float textWidth = Layout.getDesiredWidth(text, notesPaint);
            if (textWidth > maxNotesWidth) {
                return true;
            }
        }

        return false;
    }

    /**
     * Update date divider visibility based on grouping mode and position.
     */
    private void updateDateDivider(SalesClientEntity model, SalesViewHolder holder, int position) {
        // A header appears on the first row and wherever the grouping value differs from the
        // previous row. Each group therefore gets one header only when the list is ordered by that
        // value.
        if (groupMode == 1) {
            // Mode 1: Group by party - show header when party changes
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                SalesClientEntity prevModel = displayedEntities.get(position - 1);
                String prevPartyName = prevModel.getOrgName();
                String currPartyName = model.getOrgName();
                // A null previous party name counts as a different party, so consecutive rows with
                // null names each get a header.
                boolean isSameParty = prevPartyName != null && prevPartyName.equals(currPartyName);
                holder.dateDividerLayout.setVisibility(isSameParty ? View.GONE : View.VISIBLE);
            }
        } else if (groupMode == 2 || groupMode == 4) {
            // Modes 2 and 4: No headers
            holder.dateDividerLayout.setVisibility(View.GONE);
        } else {
            // Other modes: Group by month/year headers
            if (position == 0) {
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else {
                SalesClientEntity prevModel = displayedEntities.get(position - 1);
                // The comparison uses the month and year of the two creation dates, not the
                // formatted header text.
                boolean isSameMonth = DateUtil.isSameMonthYear(prevModel.getCreateDate(), model.getCreateDate());
                holder.dateDividerLayout.setVisibility(isSameMonth ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Handles popup menu item clicks.
     * Delegates to listener with current position and menu item.
     */
    private boolean handlePopupItemClick(int position, MenuItem m) {
        // Acts only while the captured position is still inside the displayed list, which protects
        // against the list shrinking after the menu opened. It returns true either way, so the
        // menu treats the click as handled.
        if (displayedEntities.size() > position) {
            listener.onItemClick(m.getItemId(), position, displayedEntities.get(position));
        }
        return true;
    }

    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View itemView, final int position) {
        // The theme wrapper styles the popup. MenuPopupHelper shows the menu instead of
        // popup.show(), so that icons can be forced visible and the menu anchored to the end side.
        // The annotation covers these restricted appcompat classes.
        Context wrapper = new ContextThemeWrapper(context, R.style.popup);
        PopupMenu popup = new PopupMenu(wrapper, itemView);
        popup.getMenuInflater()
                .inflate(R.menu.menu_sale_item_list, popup.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper,
                (MenuBuilder) popup
                        .getMenu(),
                itemView);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);

        MenuItem markAsFullPaidIm = popup.getMenu()
                .findItem(R.id.markAsFullPaid);
        MenuItem manageAdvancePaymentIm = popup.getMenu()
                .findItem(R.id.manageAdvancePayment);
        MenuItem duplicateIm = popup.getMenu()
                .findItem(R.id.duplicate);
        // Sale returns reuse the same two payment items with refund wording and hide the duplicate
        // item.
        if (displayedEntities.get(position).isSalesReturn()) {
            //change the menu item titles for sale return
            markAsFullPaidIm.setTitle(context.getString(R.string.mark_as_refund));
            manageAdvancePaymentIm.setTitle(context.getString(R.string.adjust_against_invoice));
            duplicateIm.setVisible(false);
        } else {
            markAsFullPaidIm.setTitle(context.getString(R.string.mark_as_full_paid));
            manageAdvancePaymentIm.setTitle(context.getString(R.string.label_manage_advance_for_this_invoice_list));
            duplicateIm.setVisible(true);
        }
        // Payment items appear only with tracking on and a balance above zero, and the advance
        // item also needs the client in the matching key list. For example, balance 0 hides both
        // items, and balance 50 with an unknown client shows only mark-as-paid.
        if (invoicePaymentTracking) {
            if (displayedEntities.get(position).getBalance() > 0) {
                markAsFullPaidIm.setVisible(true);
                if (isClientInList(displayedEntities.get(position))) {
                    manageAdvancePaymentIm.setVisible(true);
                } else {
                    manageAdvancePaymentIm.setVisible(false);

                }
            } else {
                markAsFullPaidIm.setVisible(false);
                manageAdvancePaymentIm.setVisible(false);
            }
        } else {
            markAsFullPaidIm.setVisible(false);
            manageAdvancePaymentIm.setVisible(false);

        }
        // Rows without a generated invoice hide preview, send, share and print. Otherwise those
        // items keep the visibility they have in the menu resource.
        if (!displayedEntities.get(position).isInvoiceGenerated()) {
            popup.getMenu()
                    .findItem(R.id.preview)
                    .setVisible(false);
            popup.getMenu()
                    .findItem(R.id.send)
                    .setVisible(false);
            popup.getMenu()
                    .findItem(R.id.share)
                    .setVisible(false);
            popup.getMenu()
                    .findItem(R.id.print)
                    .setVisible(false);
        }
        // The position is fixed when the menu opens, and handlePopupItemClick rechecks it against
        // the list size at click time.
        popup.setOnMenuItemClickListener(m -> handlePopupItemClick(position, m));
        menuHelper.show();
    }

    public void addEntity(SalesClientEntity entity) {
        try {
            // Appends only when the full list already has items, so adding to an empty list does
            // nothing. The insert notice uses the full-list index, which matches the screen only
            // while the full and displayed lists are the same object.
            if (allEntities.size() > 0) {
                String group = getGroupKey(entity);
                // Store first key for new groups
                if (!monthFirstKeys.containsKey(group)) {
                    monthFirstKeys.put(group, entity.getUniqueKeySales());
                }
                allEntities.add(entity);
                notifyItemInserted(allEntities.size() - 1);
            }
        } catch (Exception e) {
            // A failure, such as monthFirstKeys being null after resetState, is reported to
            // Crashlytics before the entity is appended, so the entity is dropped.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void addEntities(List<SalesClientEntity> entities) {
        // Adds one entity at a time so each gets its own insert notice. When the full list is
        // empty, none are added.
        for (int i = 0, size = entities.size(); i < size; i++) {
            addEntity(entities.get(i));
        }
    }

    public void resetState() {
        // Leaves selection mode and drops every selection map. Before toggleSelection,
        // rebuildSelectionCounts or addEntity are used again, enterSelectionMode or a long press
        // has to recreate the maps they read.
        this.selectionMode = false;
        this.selectedKeys = null;
        this.monthSelectionCounts = null;
        this.monthSelectedKeys = null;
        this.monthTotalCounts = null;
        this.monthFirstKeys = null;
        notifyDataSetChanged();
    }

    public void removeEntityByKey(String uniqueKeyToRemove) {
        // Removes the first sale whose key equals the argument, then notifies the removal and a
        // change of every later position so those rows rebind with their new index. The break ends
        // the loop right after the removal, and a key with no match changes nothing.
        for (int i = 0, size = allEntities.size(); i < size; i++) {
            if (uniqueKeyToRemove.equals(allEntities.get(i)
                    .getUniqueKeySales())) {
                allEntities.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, allEntities.size());
                break;
            }
        }
    }

    public void removeEntities(HashSet<String> keys) {
        // Handles one key at a time. The inner scan removes that key's first match, sends the same
        // notices as removeEntityByKey and moves on to the next key.
        int length = allEntities.size();
        for (String uniqueKeyToRemove : keys) {
            for (int i = 0; i < length; i++) {
                if (uniqueKeyToRemove.equals(allEntities.get(i)
                        .getUniqueKeySales())) {
                    allEntities.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, allEntities.size());
                    break;
                }
            }
        }
    }

    /**
     * Enter multi-select mode
     */
    public void enterSelectionMode() {
        // Creates empty selection containers and rebinds. It does not set selectionMode or build
        // totals and first keys, so checkboxes stay hidden until selectionMode becomes true.
        selectedKeys = new HashSet<>();
        monthSelectionCounts = new HashMap<>();
        monthSelectedKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Select all displayed entities and rebuild selection counts
     */
    public void rebuildSelectionCounts() {
        // Needs the selection containers and monthFirstKeys to exist. Every displayed sale is
        // added to the selection, each group's first key is marked for its select-all icon, and
        // selections are recounted per month name. For example, five displayed sales split three
        // and two across two months give counts 3 and 2.
        monthSelectionCounts.clear();
        if (displayedEntities != null) {
            for (SalesClientEntity entity : displayedEntities) {
                selectedKeys.add(entity.getUniqueKeySales());
                if (monthFirstKeys.containsValue(entity.getUniqueKeySales())) {
                    monthSelectedKeys.add(entity.getUniqueKeySales());
                }
                String month = DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreateDate());
                if (monthSelectionCounts.containsKey(month)) {
                    Integer count = monthSelectionCounts.get(month);
                    if (count != null) monthSelectionCounts.put(month, count + 1);
                } else {
                    monthSelectionCounts.put(month, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        // Tracking is on only for the value 1. Field visibility is parsed only when the JSON
        // string is present and non-empty; otherwise the previous visibility object stays.
        // Malformed JSON makes Gson throw out of this method.
        invoicePaymentTracking = deviceSetting.getInvoicePaymentTracking() == 1;
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty())
            fieldVisibility = new Gson().fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
    }

    public void setEntities(List<SalesClientEntity> entities) {
        // Both fields point to the caller's own list object, so later adds and removes change that
        // list. No change notice is sent here, and only first keys are rebuilt; totals wait for
        // buildGroupCounts.
        this.allEntities = entities;
        this.displayedEntities = entities;
        // Rebuild group tracking when entities change
        monthFirstKeys = new HashMap<>();
        for (SalesClientEntity entity : displayedEntities) {
            String group = getGroupKey(entity);
            if (!monthFirstKeys.containsKey(group)) {
                monthFirstKeys.put(group, entity.getUniqueKeySales());
            }
        }
    }

    /**
     * Toggle selection state of a sale
     */
    public void toggleSelection(SalesClientEntity entity) {
        // Flips one key and adjusts its group's count. Unselecting in a group with no count entry
        // leaves the counts unchanged.
        String key = entity.getUniqueKeySales();
        String month = getGroupKey(entity);
        if (selectedKeys.contains(key)) {
            selectedKeys.remove(key);
            if (monthSelectionCounts.containsKey(month)) {
                Integer count = monthSelectionCounts.get(month);
                if (count != null) monthSelectionCounts.put(month, count - 1);
            }
        } else {
            selectedKeys.add(key);
            if (monthSelectionCounts.containsKey(month)) {
                Integer count = monthSelectionCounts.get(month);
                if (count != null) monthSelectionCounts.put(month, count + 1);
            } else {
                monthSelectionCounts.put(month, 1);
            }
        }
        // Update "select all" checkbox state using pre-built total counts
        Integer totalCount = monthTotalCounts.get(month);
        Integer selectedCount = monthSelectionCounts.get(month);
        if (totalCount != null && totalCount.equals(selectedCount)) {
            if (Utils.isStringNotNull(monthFirstKeys.get(month)))
                monthSelectedKeys.add(monthFirstKeys.get(month));
        } else
            monthSelectedKeys.remove(monthFirstKeys.get(month));
        notifyDataSetChanged();
    }

    /**
     * Toggle show/hide comments
     */
    public void toggleShowComments() {
        // Flips the flag, passes the new value to FilterSharedPreference and rebinds every row.
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SalesViewHolder mHolder = (SalesViewHolder) holder;

        // Skips rows past the end of the displayed list and null entities, which leaves the
        // recycled row showing its previous contents.
        if (displayedEntities.size() > i) {
            SalesClientEntity model = displayedEntities.get(i);

            if (Utils.isObjNotNull(model)) {
                // Show date divider based on grouping mode
                updateDateDivider(model, mHolder, i);

                // Divider visibility is already set from the neighbouring row; bindEntity then
                // fills the header text and the rest of the row.
                mHolder.bindEntity(model);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists. attachToRoot is false because RecyclerView adds the row to the
        // parent itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_list_invoice, parent, false);
        return new SalesViewHolder(view);
    }

    public List<SalesClientEntity> getEntities() {
        // Returns the displayed list itself, which is filtered while a search is active.
        return displayedEntities;
    }

    public int getSelectedCount() {
        // Throws outside selection mode, where selectedKeys is null.
        return selectedKeys.size();
    }

    public HashSet<String> getSelectedKeys() {
        // Returns the live set, which the adapter keeps changing; it is null outside selection
        // mode.
        return selectedKeys;
    }

    public boolean isAllSelected() {
        // Compares the two sizes only, not which keys are selected.
        return selectedKeys.size() == displayedEntities.size();
    }

    public boolean isShowComments() {
        return showComments;
    }

    public void setClientKeys(List<String> clientKeys) {
        // Stored by reference and read by isClientInList whenever a popup menu opens.
        this.clientKeys = clientKeys;
    }

    public void setReturnClientKeys(List<String> returnClientKeys) {
        this.returnClientKeys = returnClientKeys;
    }

    public void setGroupMode(int groupMode) {
        // Neither rebinds nor rebuilds group maps. Mode 1 groups by party, modes 2 and 4 hide
        // headers, and any other value groups by month.
        this.groupMode = groupMode;
    }

    public void setShowComments(boolean showComments) {
        // Unlike toggleShowComments, this neither saves the value nor rebinds.
        this.showComments = showComments;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // searchText is replaced here, on the filter's worker thread, before the results
                // are published. Binding and highlighting read the new text from then on.
                searchText = charSequence.toString();
                List<SalesClientEntity> searchResult;
                // Empty text returns the full list object itself, so after publishing, the
                // displayed and full lists are the same object again.
                if (searchText.isEmpty())
                    searchResult = allEntities;
                else {
                    searchResult = new ArrayList<>();
                    // Any exception, for example from a sale with a null number, ends the
                    // scan. Matches found before it are still published.
                    try {
                        for (SalesClientEntity e : allEntities) {

                            // Each field is lower-cased and tested with contains against the text
                            // as given. Null name, notes and custom fields become empty strings so
                            // they never match.
                            String strName = e.getOrgName() != null ? e.getOrgName()
                                    .toLowerCase() : "";
                            String strNotes = e.getNotes() != null ? e.getNotes()
                                    .toLowerCase() : "";
                            String strNo = e.getSalesFormatNumber()
                                    .toLowerCase();
                            String strDate = DateUtil.convertDateToStringForDisplay("dd", e.getCreateDate())
                                    .toLowerCase();
                            String strMonth = DateUtil.convertDateToStringForDisplay("MMM", e.getCreateDate())
                                    .toLowerCase();
                            String strAmount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), e.getAmount(), false)
                                    .toLowerCase();
                            String strBalance = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), e.getBalance(), false)
                                    .toLowerCase();
                            // The raw number text is tested too. So String.valueOf(1500.0), which
                            // is "1500.0", matches a search for "1500" even when the formatted
                            // amount adds separators or a currency symbol.
                            String strAmountNonFormatted = String.valueOf(e.getAmount());
                            String strBalanceNonFormatted = String.valueOf(e.getBalance());
                            String customField = e.getUserCustomFields() != null ? e.getUserCustomFields()
                                    .toLowerCase() : "";
                            String strPoNumber = "";
                            // PO number and PO date are searchable only when the PO field is set
                            // visible, and their tag text is prefixed so a search can include the
                            // tag itself.
                            if (e.getPoNumber() != null && !e.getPoNumber()
                                    .isEmpty() && fieldVisibility.isShowPoNumberDate()) {
                                strPoNumber = context.getResources()
                                        .getString(R.string.po_number_tag)
                                        .toLowerCase()
                                        + e.getPoNumber()
                                        .toLowerCase();
                            }
                            String strPoDate = "";
                            if (e.getPoDate() != null && fieldVisibility.isShowPoNumberDate()) {
                                strPoDate = context.getResources()
                                        .getString(R.string.po_date_tag)
                                        .toLowerCase() +
                                        DateUtil.convertDateToStringForDisplay("dd", e.getPoDate())
                                                .toLowerCase()
                                        + " "
                                        + DateUtil.convertDateToStringForDisplay("MMM", e.getPoDate())
                                        .toLowerCase();
                            }

                            // A match in any one field keeps the sale.
                            if (strName.contains(searchText) || strNo.contains(searchText) ||
                                    strDate.contains(searchText) || strMonth.contains(searchText) ||
                                    strAmount.contains(searchText) || strBalance.contains(searchText) ||
                                    strAmountNonFormatted.contains(searchText) || strBalanceNonFormatted.contains(searchText) ||
                                    strNotes.contains(searchText) || strPoNumber.contains(searchText) ||
                                    strPoDate.contains(searchText) || customField.contains(searchText)) {
                                searchResult.add(e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                // The list is passed as the results value, and publishResults casts it back.
                filterResults.values = searchResult;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResult) {
                // Runs on the main thread. It swaps in the results and rebuilds group totals only
                // in selection mode, so toggleSelection compares against the filtered groups. It
                // then rebinds every row and reports whether the list is empty.
                displayedEntities = (List<SalesClientEntity>) filterResult.values;
                if (selectionMode) buildGroupCounts();
                notifyDataSetChanged();

                if (displayedEntities.size() == 0) {
                    emptyStateListener.onEmptyStateChanged(true);
                } else {
                    emptyStateListener.onEmptyStateChanged(false);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, not the full one.
        return displayedEntities.size();
    }

    /**
     * Holds the views of one row. It forwards row clicks, long presses, the more/less toggle and
     * the group select-all icon to the adapter's shared state.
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
        @BindView(R.id.customFieldTv)
        TextView customFieldTv;
        @BindView(R.id.poNumberTv)
        TextView poNumberTv;
        @BindView(R.id.poDateTv)
        TextView poDateTv;
        @BindView(R.id.doLineItemBadgeTv)
        TextView doLineItemBadgeTv;
        @BindView(R.id.invoiceReturnBadgeTv)
        TextView saleReturnBadgeTv;
        @BindView(R.id.posModeBadgeTv)
        TextView posModeBadgeTv;

        private SalesViewHolder(View itemView) {
            super(itemView);
            // Binding has to run first, because it fills the fields the listeners below are
            // attached to.
            ButterKnife.bind(this, itemView);
            itemListLayout.setOnClickListener(SalesViewHolder.this::onItemClick);
            viewMoreTv.setOnClickListener(SalesViewHolder.this::onViewMoreClick);

            // Use OnGlobalLayoutListener to check if text is truncated
            // TextView is laid out but not drawn yet, so we can measure it
            notesTv.getViewTreeObserver()
                    .addOnGlobalLayoutListener(SalesViewHolder.this::updateViewMoreVisibility);
            // The layout listener stays registered, so the more/less button is rechecked on every
            // layout pass of the row's view tree.
            itemListLayout.setOnLongClickListener(SalesViewHolder.this::onItemLongClick);
            selectAllInMonthIV.setOnClickListener(SalesViewHolder.this::onSelectAllInMonthClick);
        }

        private void updateViewMoreVisibility() {
            // Cache TextPaint and width for use when the layout is not available yet
            if (notesTv.getWidth() > 0) {
                notesPaint = notesTv.getPaint();
                maxNotesWidth = notesTv.getWidth();
            }

            // Check if text is truncated/ellipsized
            if (!isTextEllipsized(notesTv, notesTv.getText()
                    .toString()) || Utils.isStringNotNull(searchText)) {
                viewMoreTv.setVisibility(View.GONE);
            } else {
                viewMoreTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Long-click starts selection mode.
         */
        private boolean onItemLongClick(View v) {
            // selectionMode is set before the guard, so it is true even when the method returns
            // false.
            selectionMode = true;
            // Returning false leaves the long press unconsumed when there is no listener or the
            // row has left the adapter.
            if (listener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }

            // Initialize selection data
            startSelectionMode();

            // Start selection mode on long press
            listener.onLongPressListener(v.getId(), getAdapterPosition(), displayedEntities.get(getAdapterPosition()));
            return true;
        }

        /**
         * Initializes the selection mode, clearing old counts and building new group data.
         */
        private void startSelectionMode() {
            // The fresh maps matter when buildGroupCounts returns early on a null list:
            // toggleSelection still finds empty maps instead of null.
            selectionMode = true;
            selectedKeys = new HashSet<>();
            monthSelectedKeys = new HashSet<>();
            monthSelectionCounts = new HashMap<>();
            monthTotalCounts = new HashMap<>();
            monthFirstKeys = new HashMap<>();
            buildGroupCounts();
        }

        private void onItemClick(View view) {
            // Does nothing when there is no listener.
            if (!Utils.isObjNotNull(listener)) return;

            try {
                if (selectionMode) {
                    // In selection mode, toggle selection on click
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        SalesClientEntity entity = displayedEntities.get(getAdapterPosition());
                        listener.onLongPressListener(view.getId(), getAdapterPosition(), entity);
                    }
                } else {
                    // Normal mode - show popup menu
                    Utils.shouldClickButton(view);
                    // The catch prints and swallows any failure. For example, a NO_POSITION value
                    // of -1 makes the list lookup in openPopUpMenu throw, and no menu appears.
                    openPopUpMenu(view, getAdapterPosition());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onViewMoreClick(View view) {
            // The direction comes from the button's current label: the "more" text expands, and
            // any other label collapses. The state is saved by adapter position so bindEntity
            // restores it when the row is bound again.
            if (viewMoreTv.getText()
                    .toString()
                    .trim()
                    .equalsIgnoreCase(context.getString(R.string.lbl_more_text))) {
                // Expand - show all text
                notesTv.setMaxLines(Integer.MAX_VALUE);
                notesTv.setSingleLine(false);
                viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                // Save expanded state in SparseBooleanArray
                expandedNotes.put(getAdapterPosition(), true);
            } else {
                // Collapse - show only 1 line
                notesTv.setMaxLines(1);
                notesTv.setSingleLine(true);
                viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                // Remove expanded state from SparseBooleanArray
                expandedNotes.delete(getAdapterPosition());
            }
        }

        private void onSelectAllInMonthClick(View view) {
            // Whether this checks or unchecks depends on whether the clicked row's own key is
            // already in monthSelectedKeys.
            SalesClientEntity entity = displayedEntities.get(getAdapterPosition());
            String month = getGroupKey(entity);

            if (monthSelectedKeys.contains(entity.getUniqueKeySales())) {
                monthSelectedKeys.remove(entity.getUniqueKeySales());
                for (SalesClientEntity e : displayedEntities) {
                    // Group membership ignores case, and a null group matches only rows whose
                    // group key is also null.
                    if (month == null ? getGroupKey(e) == null : month.equalsIgnoreCase(getGroupKey(e)))
                        selectedKeys.remove(e.getUniqueKeySales());
                }
                // Unchecking removes every member of the group from the selection and sets its
                // count to zero.
                monthSelectionCounts.put(month, 0);
            } else {
                // Checking selects every displayed sale in the group and stores that number as its
                // count. For example, a group of four gets 4, so toggleSelection later sees the
                // selected count equal to the total.
                int count = 0;
                monthSelectedKeys.add(entity.getUniqueKeySales());
                for (SalesClientEntity e : displayedEntities) {
                    if (month == null ? getGroupKey(e) == null : month.equalsIgnoreCase(getGroupKey(e))) {
                        count++;
                        selectedKeys.add(e.getUniqueKeySales());
                    }
                }
                monthSelectionCounts.put(month, count);
            }
            // The listener receives the clicked row, and then every row rebinds to redraw its
            // checkboxes.
            listener.onLongPressListener(view.getId(), getAdapterPosition(), entity);
            notifyDataSetChanged();
        }

        /**
         * Helper method to bind SalesClientEntity data to view holder
         * Populates all view components including text fields, badges, and visibility states
         */
        private void bindEntity(SalesClientEntity model) {
            // Set grouping header text
            if (groupMode == 1) {
                // Header text is set on every row, even where the divider is hidden. The month
                // format here has a comma, unlike the group key.
                dateDividerTv.setText(model.getOrgName());
            } else {
                dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", model.getCreateDate()));
            }
            // Set background based on invoice return status
            if (model.isSalesReturn()) {
                // This background can be replaced further down, because selection state is applied
                // last.
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_light_red));
            } else {
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
            }

            // Show/hide D.O. badge
            if (model.isInvoiceGenerated()) {
                // The D.O. badge marks rows with no generated invoice; the same flag hides
                // preview, send, share and print in the popup menu.
                doLineItemBadgeTv.setVisibility(View.GONE);
            } else {
                doLineItemBadgeTv.setVisibility(View.VISIBLE);
            }

            // Show/hide Invoice Return badge
            if (model.isSalesReturn()) {
                saleReturnBadgeTv.setVisibility(View.VISIBLE);
            } else {
                saleReturnBadgeTv.setVisibility(View.GONE);
            }

            // Show/hide POS Mode badge
            if (model.isFromPOSMode()) {
                posModeBadgeTv.setVisibility(View.VISIBLE);
            } else {
                posModeBadgeTv.setVisibility(View.GONE);
            }

            String date = DateUtil.convertDateToStringForDisplay("dd", model.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", model.getCreateDate());
            // Each text goes through highlightText with the current search text.
            itemDateTv.setText(Utils.highlightText(searchText, date));
            itemMonthTv.setText(Utils.highlightText(searchText, month));
            itemNameTv.setText(Utils.highlightText(searchText, Utils.getAccountName(context, model.getOrgName())));
            itemNoTv.setText(Utils.highlightText(searchText, model.getSalesFormatNumber()));

            // Selection checkboxes
            if (selectionMode) {
                // Checkboxes show only in selection mode. Outside it the background is reset, so a
                // recycled row that was drawn as selected loses that look.
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                // Set background based on invoice return status
                if (model.isSalesReturn()) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_light_red));
                } else {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                }
            }
            // Selection drawing runs whenever selectedKeys exists, even while selectionMode is
            // false. It stops once resetState sets the set to null.
            if (selectedKeys != null) {
                if (selectedKeys.contains(model.getUniqueKeySales())) {
                    // Item is selected - change background and icon
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_check));
                } else {
                    // Item is not selected - reset background and icon
                    // Set background based on invoice return status
                    if (model.isSalesReturn()) {
                        itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_light_red));
                    } else {
                        itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    }
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
                }
            }

            // Update month selection checkbox
            if (monthSelectedKeys != null) {
                // A row's icon is checked only when that row's own key is recorded. When
                // toggleSelection or rebuildSelectionCounts record the key, only the group's first
                // row shows checked.
                if (monthSelectedKeys.contains(model.getUniqueKeySales())) {
                    // Month is fully selected
                    selectAllInMonthIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_check));
                } else {
                    // Month is not fully selected
                    selectAllInMonthIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
                }
            }

            // Handle notes/comments display and view more button
            if (Utils.isStringNotNull(model.getNotes()) && showComments) {
                // The button starts visible and is corrected once the text and line limit are set.
                notesTv.setVisibility(View.VISIBLE);
                viewMoreTv.setVisibility(View.VISIBLE);
                notesTv.setText(Utils.highlightText(searchText, model.getNotes()));

                // Check if this item is expanded or search filter is applied
                if (expandedNotes.get(getAdapterPosition()) || Utils.isStringNotNull(searchText)) {
                    // Expanded - show full text
                    notesTv.setMaxLines(Integer.MAX_VALUE);
                    notesTv.setSingleLine(false);
                    viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                } else {
                    // Collapsed - show only 1 line
                    notesTv.setMaxLines(1);
                    viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                }

                // Recheck if text needs "View More" button
                if (isTextEllipsized(notesTv, model.getNotes())) {
                    viewMoreTv.setVisibility(View.VISIBLE);
                } else {
                    viewMoreTv.setVisibility(View.GONE);
                }
            } else {
                // Clearing the text also leaves the layout listener nothing to treat as truncated.
                notesTv.setText("");
                notesTv.setVisibility(View.GONE);
                viewMoreTv.setVisibility(View.GONE);
            }

            // Handle payment tracking status display
            if (invoicePaymentTracking) {
                // When tracking is off, the else branch makes these views INVISIBLE rather than
                // GONE, so the row keeps its size and shows only the total amount.
                statusBadge.setVisibility(View.VISIBLE);
                itemTitleBalanceTv.setVisibility(View.VISIBLE);
                itemBalanceAmountTv.setVisibility(View.VISIBLE);
                itemTitleTv.setVisibility(View.VISIBLE);
                // Cases are tried in order: a zero or negative balance first, then a passed due
                // date, then a balance equal to the amount, and otherwise partial. For example,
                // amount 100 and balance 40 with a passed due date shows overdue, due 40 out of
                // 100; before the due date it shows partial.
                if (model.getBalance() == 0 || model.getBalance() < 0) {// paid or refunded
                    itemTitleBalanceTv.setText("");
                    itemBalanceAmountTv.setText("");
                    itemTitleTv.setText("");
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            model.getAmount(), false)));
                    // Sale returns get refund wording, colour and badge; sales get the paid ones.
                    statusBadge.setText(model.isSalesReturn() ? context.getText(R.string.refunded) : context.getText(R.string.paid));
                    statusBadge.setTextColor(model.isSalesReturn() ? ContextCompat.getColor(context, R.color.paid_refund_color) : ContextCompat.getColor(context, R.color.paid_color));
                    statusBadge.setBackground(model.isSalesReturn() ? ContextCompat.getDrawable(context, R.drawable.bg_paid_refund_badge) : ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));
                } else if (model.getDueDate() != null && DateUtil.getCurrentDateInDateFormate()
                        .after(model.getDueDate())) {// overdue
                    // The overdue badge appends the due date as day and short month.
                    String day_Month = DateUtil.convertDateToStringForDisplay("dd MMM", model.getDueDate());
                    itemTitleBalanceTv.setText(context.getText(R.string.due));
                    itemBalanceAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            model.getBalance(), false)));
                    itemTitleTv.setText(context.getText(R.string.out_of));
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            model.getAmount(), false)));
                    statusBadge.setText(context.getText(R.string.overdue) + " " + day_Month);
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_over_due_badge));
                } else if (model.getBalance() == model.getAmount()) {// unpaid or not refunded
                    itemTitleBalanceTv.setText(context.getText(R.string.due));
                    itemBalanceAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            model.getBalance(), false)));
                    itemTitleTv.setText(context.getText(R.string.out_of));
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            model.getAmount(), false)));
                    statusBadge.setText(model.isSalesReturn() ? context.getText(R.string.not_refunded) : context.getText(R.string.un_paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.unpaid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                } else {// partial paid or refunded
                    itemTitleBalanceTv.setText(context.getText(R.string.due));
                    itemBalanceAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            model.getBalance(), false)));
                    itemTitleTv.setText(context.getText(R.string.out_of));
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            model.getAmount(), false)));
                    statusBadge.setText(model.isSalesReturn() ? context.getText(R.string.partial_refunded) : context.getText(R.string.partial_paid));
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.partial_paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_partial_badge));
                }
            } else {
                statusBadge.setVisibility(View.INVISIBLE);
                itemTitleBalanceTv.setVisibility(View.INVISIBLE);
                itemBalanceAmountTv.setVisibility(View.INVISIBLE);
                itemTitleTv.setVisibility(View.INVISIBLE);
                itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        model.getAmount(), false)));
            }

            // Handle PO Number and PO Date display
            if (fieldVisibility.isShowPoNumberDate()) {
                // The PO number line appears only during a search whose text occurs in the tag
                // plus the number. Otherwise it stays hidden.
                if (searchText != null && searchText.length() > 0 && model.getPoNumber() != null && model.getPoNumber()
                        .length() > 0) {
                    String poNumber = model.getPoNumber();
                    if ((context.getResources()
                            .getString(R.string.po_number_tag) + poNumber).toLowerCase()
                            .contains(searchText)) {
                        poNumberTv.setText(Utils.highlightText(searchText, context.getResources()
                                .getString(R.string.po_number_tag) + poNumber));
                        poNumberTv.setVisibility(View.VISIBLE);
                    } else {
                        poNumberTv.setVisibility(View.GONE);
                    }
                } else {
                    poNumberTv.setVisibility(View.GONE);
                }
                if (searchText != null && searchText.length() > 0 && model.getPoDate() != null) {
                    // The PO date is built as the filter builds it, so a match the filter found
                    // there can also be shown here.
                    String poDate = DateUtil.convertDateToStringForDisplay("dd", model.getPoDate())
                            .toLowerCase() +
                            " " +
                            DateUtil.convertDateToStringForDisplay("MMM", model.getPoDate())
                                    .toLowerCase();
                    if ((context.getResources()
                            .getString(R.string.po_date_tag) + poDate).toLowerCase()
                            .contains(searchText)) {
                        poDateTv.setText(Utils.highlightText(searchText, context.getResources()
                                .getString(R.string.po_date_tag) + poDate));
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

            // Handle User Custom Fields search highlighting
            String userCustomFields = model.getUserCustomFields();
            // Custom fields appear only during a search whose text occurs in the raw JSON string.
            // The JSON is then parsed to find which field matched.
            if (searchText != null && searchText.length() > 0 && userCustomFields != null && userCustomFields.length() > 0) {
                if (userCustomFields.toLowerCase()
                        .contains(searchText)) {
                    // Parse JSON and find the matching custom field
                    try {
                        JSONArray jsonArray = new JSONArray(userCustomFields);
                        String customFieldName = "";
                        String customFieldValue = "";

                        // Find the custom field that contains the search text
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = jsonObject.get(key)
                                        .toString();
                                if ((key + " : " + value).toLowerCase()
                                        .contains(searchText)) {
                                    customFieldName = key;
                                    customFieldValue = value;
                                }
                            }
                        }

                        // Display the matched custom field and highlight the search text
                        if (customFieldValue.length() > 0) {
                            customFieldTv.setText(Utils.highlightText(searchText, customFieldName + " : " + customFieldValue));
                            customFieldTv.setVisibility(View.VISIBLE);
                        } else {
                            customFieldTv.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Malformed custom field JSON is ignored
                    }
                } else {
                    customFieldTv.setVisibility(View.GONE);
                }
            } else {
                customFieldTv.setVisibility(View.GONE);
            }
        }
    }
}
