/*
 * A RecyclerView adapter that lists sales entries (invoices and returns) grouped under month or
 * account headers, with text search, multi-select, per-group select-all checks, a per-row action
 * popup and expandable notes. setEntities stores the list and setSettings supplies the currency
 * format and payment tracking, and bind dereferences settings, so setSettings must run before any
 * row binds. The Filter swaps displayedEntities, and onBindViewHolder draws that list with the
 * SalesViewHolder. The selection maps are shared between the adapter methods and the holder's
 * click handlers, and the long-press path through enterSelection is the one that builds them.
 */
package app.adapters;

import app.listeners.FlagListener;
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

/**
 * Rows come only from displayedEntities, and every row uses the same layout. Inserts and removals
 * work on allEntities, so their positions match the rows only while both fields point at the same
 * list.
 */
public class SalesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The unfiltered source that the filter searches, and the list that additions and removals
     * change.
     */
    private List<SalesClientEntity> allEntities = new ArrayList<>();
    /**
     * The rows on screen. setEntities, and an empty filter, make this the same object as
     * allEntities. A non-empty filter gives it a new list, which later changes to allEntities do
     * not reach until the filter runs again.
     */
    private List<SalesClientEntity> displayedEntities = new ArrayList<>();
    /**
     * Client keys that isClientInList checks for invoices, and the two lists decide whether the
     * popup offers the recall-stock item.
     */
    private List<String> invoiceClientKeys = new ArrayList<>();
    private List<String> returnClientKeys = new ArrayList<>();
    /**
     * The last search constraint as received. performFiltering compares it against lowercased
     * fields without lowercasing it, so a search on letters matches only when the caller passes it
     * in lowercase. It also drives highlighting, forced note expansion and the search-only PO and
     * custom-field lines.
     */
    private String filterText = "";
    private ValueCallback2 listener;
    /**
     * Told after each filter result whether the shown list is empty.
     */
    FlagListener emptyListener;
    private Context context;
    private boolean selectionMode = false;
    /**
     * uniqueKeySales of the selected rows. It is null before selection starts and after
     * exitSelectionMode; bind treats null as no selection, while getSelectedCount and
     * isAllSelected dereference it directly.
     */
    private HashSet<String> selectedKeys;
    /**
     * Group key to number of selected rows in that group, which toggleSelection compares with
     * groupTotalCounts to decide the group check.
     */
    private HashMap<String, Integer> monthSelectedCounts;
    /**
     * uniqueKeySales of rows whose group check is on; bind draws checkIcon as selected for exactly
     * these rows.
     */
    private HashSet<String> selectedMonthKeys;
    /**
     * Group key to number of displayed rows in that group, built by rebuildGroupMaps.
     */
    private HashMap<String, Integer> groupTotalCounts;
    /**
     * Group key to the uniqueKeySales of the first row of that group in list order. That row
     * stands for the whole group in selectedMonthKeys.
     */
    private HashMap<String, String> groupFirstKeys;
    /**
     * 1 groups by account name, 2 and 4 hide headers, and any other value groups by month.
     * getGroupKey treats every value except 1 as month grouping, so modes 2 and 4 still select by
     * month.
     */
    private int groupMode = 0;
    /**
     * Set by setSettings when payment tracking equals 1. It switches the due, paid and status
     * columns in bind and the payment items in the popup.
     */
    private boolean trackPayments;
    FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private DeviceSettingEntity settings;
    /**
     * Notes expanded by the user, keyed by adapter position rather than by entry, so the expanded
     * state stays with a position when rows shift.
     */
    private SparseBooleanArray expandedNotes = new SparseBooleanArray();
    private boolean showComments = true;
    /**
     * Width and paint copied from the first laid-out notes view by updateEllipsis; isEllipsized
     * uses them to measure text before its view has a layout.
     */
    private float maxTextWidth;
    private TextPaint textPaint;

    public SalesListAdapter(Context context, ValueCallback2 listener, FlagListener emptyListener) {

        this.context = context;
        this.listener = listener;
        this.emptyListener = emptyListener;
    }

    /**
     * Scans the return list for returns and the invoice list for everything else, comparing
     * against the entry's client key. Example: a return whose client key appears only in
     * invoiceClientKeys gives false. Both lists start empty, so the result is false until the
     * setters run.
     */
    private boolean isClientInList(SalesClientEntity entity) {
        boolean isClientExist = false;
        if (entity.isSalesReturn()) {
            for (int i = 0; i < returnClientKeys.size(); i++) {
                if (returnClientKeys.get(i).equals(entity.getUniqueKeyFKClient())) {
                    isClientExist = true;
                    break;
                }
            }
        } else {
            for (int i = 0; i < invoiceClientKeys.size(); i++) {
                if (invoiceClientKeys.get(i).equals(entity.getUniqueKeyFKClient())) {
                    isClientExist = true;
                    break;
                }
            }
        }
        return isClientExist;
    }

    // Rebuild per-group totals and first keys from the displayed list
    private void rebuildGroupMaps() {
        // Does nothing when displayedEntities is null, leaving the old maps in place. Otherwise it
        // replaces both maps. Example in account mode: rows A(k1), A(k2), B(k3) give totals {A:2,
        // B:1} and first keys {A:k1, B:k3}. A null org name is a valid HashMap key, so such rows
        // share one group.
        if (displayedEntities != null) {
            groupTotalCounts = new HashMap<>();
            groupFirstKeys = new HashMap<>();

            for (SalesClientEntity entity : displayedEntities) {
                String groupKey = getGroupKey(entity);
                if (groupTotalCounts.containsKey(groupKey)) {
                    Integer currentCount = groupTotalCounts.get(groupKey);
                    if (currentCount != null) {
                        groupTotalCounts.put(groupKey, currentCount + 1);
                    }
                } else {
                    groupTotalCounts.put(groupKey, 1);
                }

                // Store first available key for each group
                if (!groupFirstKeys.containsKey(groupKey)) {
                    groupFirstKeys.put(groupKey, entity.getUniqueKeySales());
                }
            }
        }
    }

    private String getGroupKey(SalesClientEntity entity) {
        // The key must be derived the same way for every selection map, because totals, counts and
        // first keys are looked up with it. The month pattern here differs from the header title
        // pattern in bind, so the key is never shown as text.
        if (groupMode == 1) {
            return entity.getOrgName();
        } else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreateDate());
        }
    }

    /**
     * Returns true when the notes need a toggle. It is also true for a note already expanded to
     * several lines, so the toggle stays visible and can collapse it.
     */
    private boolean isEllipsized(TextView textView, String fullText) {
        // 1. If it's already in the view hierarchy, use the Layout (Best Accuracy)
        Layout layout = textView.getLayout();
        // A laid-out view is judged by its real lines: an ellipsis on the last line, or more than
        // one line, means there is more to show or to fold away.
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // If the last line is ellipsized (dots shown), return true
                if (layout.getEllipsisCount(lines - 1) > 0) return true;
                // Text wrapping over more than one line can be collapsed
                if (lines > 1) return true;
            }
            return false;
        }

        // 2. Fallback: If not laid out yet (First Load), use stored width
        // Only proceed if the width was captured in updateEllipsis
        if (maxTextWidth > 0 && textPaint != null) {
            // Before layout, the text's one-line width is compared with the captured view width.
            // Example: a text width of 420 against 300 gives true. With no captured width yet the
            // answer is false.
            float textWidth = Layout.getDesiredWidth(fullText, textPaint);
            if (textWidth > maxTextWidth) return true;
        }

        return false;
    }

    private void updateHeaderVisibility(SalesClientEntity entity, SalesViewHolder holder, int pos) {
        // A header appears on a row whenever its group differs from the row above, so a group gets
        // a single header only if its rows are adjacent in displayedEntities. Account mode
        // compares org names, treating a null previous name as a change. Month mode asks DateUtil
        // about month and year instead of comparing group keys.
        if (groupMode == 1) { // Group By Account Name
            if (pos == 0) {
                holder.headerLayout.setVisibility(View.VISIBLE);
            } else {
                SalesClientEntity prev = displayedEntities.get(pos - 1);
                String prevOrgName = prev.getOrgName();
                String currentOrgName = entity.getOrgName();
                if (prevOrgName != null && prevOrgName.equals(currentOrgName)) {
                    holder.headerLayout.setVisibility(View.GONE);
                } else {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (groupMode == 2 || groupMode == 4) { // No group headers
            holder.headerLayout.setVisibility(View.GONE);
        } else { // Group By Month
            if (pos == 0) {
                holder.headerLayout.setVisibility(View.VISIBLE);
            } else {
                SalesClientEntity prevEntity = displayedEntities.get(pos - 1);
                if (DateUtil.isSameMonthYear(prevEntity.getCreateDate(), entity.getCreateDate())) {
                    holder.headerLayout.setVisibility(View.GONE);
                } else {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // Appends to the end of the list; only when the list already holds entities
    public void addEntity(SalesClientEntity e) {
        // The group's first key is recorded only for a group not yet in the map; groupTotalCounts
        // is not updated here. Any exception is sent to Crashlytics and the entry may then be
        // missing.
        try {
            if (allEntities.size() > 0) {
                String key = getGroupKey(e);
                if (Utils.isHashMapNotNull(groupFirstKeys) && !groupFirstKeys.containsKey(key)) {
                    groupFirstKeys.put(key, e.getUniqueKeySales());
                }

                allEntities.add(e);
                // The inserted position is counted in allEntities, which matches the screen only
                // while displayedEntities is the same list.
                notifyItemInserted(allEntities.size() - 1);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void addEntities(List<SalesClientEntity> list) {
        // Each item goes through addEntity, so adding to an empty adapter adds nothing: the size
        // check fails for every item.
        for (int i = 0, size = list.size(); i < size; i++) {
            addEntity(list.get(i));
        }
    }

    public void exitSelectionMode() {
        // Nulling the selection fields is what tells bind to stop drawing selection state. Calling
        // getSelectedCount after this throws.
        this.selectionMode = false;
        this.selectedKeys = null;
        this.monthSelectedCounts = null;
        this.selectedMonthKeys = null;
        this.groupTotalCounts = null;
        this.groupFirstKeys = null;

        notifyDataSetChanged();
    }

    public List<SalesClientEntity> getDisplayedEntities() {
        return displayedEntities;
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }


    public boolean isAllSelected() {
        // Compares counts only; keys selected before a filter change still count toward
        // selectedKeys.
        return selectedKeys.size() == displayedEntities.size();
    }

    public boolean isShowComments() {
        return showComments;
    }

    public void removeByKey(String key) {
        // Removes only the first match. The range notify rebinds the rows that shifted up, because
        // bind and the click handlers read getAdapterPosition and expandedNotes is keyed by
        // position.
        for (int i = 0, size = allEntities.size(); i < size; i++) {
            if (key.equals(allEntities.get(i).getUniqueKeySales())) {
                allEntities.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, allEntities.size());
                break;
            }
        }
    }

    public void removeByKeys(HashSet<String> keys) {
        // For each key, the first matching entry is removed and announced on its own. The scan
        // bound is the size taken before any removal.
        int size = allEntities.size();
        for (String item : keys) {
            for (int i = 0; i < size; i++) {
                if (item.equals(allEntities.get(i).getUniqueKeySales())) {
                    allEntities.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, allEntities.size());
                    break;
                }
            }
        }
    }

    /**
     * Creates empty selection sets and rebinds. It does not set selectionMode and does not build
     * the group maps; the long-press path does both.
     */
    public void enterSelectionMode() {
        this.selectedKeys = new HashSet<>();
        this.monthSelectedCounts = new HashMap<>();
        this.selectedMonthKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Counts are rebuilt from zero. selectedKeys and selectedMonthKeys are only added to, so
        // earlier entries stay.
        monthSelectedCounts.clear();

        if (this.displayedEntities != null) {
            for (SalesClientEntity entity : this.displayedEntities) {
                this.selectedKeys.add(entity.getUniqueKeySales());

                // A row gets the group check when its key is a first key of any group.
                // groupFirstKeys must be non-null here; setEntities builds it.
                if (groupFirstKeys.containsValue(entity.getUniqueKeySales())) {
                    this.selectedMonthKeys.add(entity.getUniqueKeySales());
                }

                // Unlike toggleSelection, the count key here is always the month string, even in
                // account mode.
                String monthYear = DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreateDate());

                if (monthSelectedCounts.containsKey(monthYear)) {
                    Integer currentMonthYearCount = monthSelectedCounts.get(monthYear);
                    if (currentMonthYearCount != null) {
                        monthSelectedCounts.put(monthYear, currentMonthYearCount + 1);
                    }
                } else {
                    monthSelectedCounts.put(monthYear, 1);
                }
            }

            notifyDataSetChanged();
        }
    }

    public void setInvoiceClientKeys(List<String> invoiceClientKeys) {
        this.invoiceClientKeys = invoiceClientKeys;
    }

    public void setReturnClientKeys(List<String> returnClientKeys) {
        this.returnClientKeys = returnClientKeys;
    }

    public void setSettings(DeviceSettingEntity settings) {
        this.settings = settings;
        // settings must be non-null. Both trackPayments and fieldVisibility are read later, during
        // bind and filtering, not here.
        this.trackPayments = this.settings.getInvoicePaymentTracking() == 1;
        // fieldVisibility keeps its previous value, at first the defaults (every field shown), when
        // the setting is null or empty.
        if (settings.getFieldVisibility() != null && !settings.getFieldVisibility().isEmpty()) {
            fieldVisibility = new Gson().fromJson(settings.getFieldVisibility(), FieldVisibilityEntity.class);
        }
    }

    public void setGroupMode(int mode) {
        // Group keys and maps are not rebuilt here, so set the mode before setEntities or before
        // entering selection to keep the keys consistent.
        this.groupMode = mode;
    }

    public void setEntities(List<SalesClientEntity> e) {
        // Stores the caller's list reference, so later changes through this adapter alter the
        // caller's list too. Nothing is notified here; the caller must refresh the view.
        this.allEntities = e;
        this.displayedEntities = this.allEntities;

        this.groupFirstKeys = new HashMap<>();
        // Only first keys are built here; totals come from rebuildGroupMaps when selection starts
        // or a filter publishes.
        for (SalesClientEntity entity : displayedEntities) {
            String key = getGroupKey(entity);

            if (!groupFirstKeys.containsKey(key)) {
                groupFirstKeys.put(key, entity.getUniqueKeySales());
            }
        }
    }

    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Requires the selection maps from the long-press path, since groupTotalCounts is read
     * directly.
     */
    public void toggleSelection(SalesClientEntity e) {
        String key = e.getUniqueKeySales();
        String groupKey = getGroupKey(e);

        // Flips the row and moves its group's selected count up or down. A count that reaches 0
        // stays in the map as 0.
        if (selectedKeys.contains(key)) {
            selectedKeys.remove(key);

            if (monthSelectedCounts.containsKey(groupKey)) {
                Integer count = monthSelectedCounts.get(groupKey);
                if (count != null) {
                    monthSelectedCounts.put(groupKey, count - 1);
                }
            }
        } else {
            selectedKeys.add(key);

            if (monthSelectedCounts.containsKey(groupKey)) {
                Integer count = monthSelectedCounts.get(groupKey);
                if (count != null) {
                    monthSelectedCounts.put(groupKey, count + 1);
                }
            } else {
                monthSelectedCounts.put(groupKey, 1);
            }
        }

        // The group check follows the counts. Example: a group of 3 with 2 selected; selecting the
        // third makes 3 equal 3 and its first key enters selectedMonthKeys, while deselecting any
        // row makes 2 and removes it.
        Integer groupTotal = groupTotalCounts.get(groupKey);
        Integer selectedInGroup = monthSelectedCounts.get(groupKey);
        if (groupTotal != null && groupTotal.equals(selectedInGroup)) {
            if (Utils.isStringNotNull(groupFirstKeys.get(groupKey)))
                this.selectedMonthKeys.add(groupFirstKeys.get(groupKey));
        } else {
            this.selectedMonthKeys.remove(groupFirstKeys.get(groupKey));
        }

        notifyDataSetChanged();
    }

    /**
     * Returns a new Filter on each call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread, so only publishResults touches the displayed list and
     * notifies.
     */
    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // The constraint is kept as received, so bind can highlight and expand against the
                // same text.
                filterText = constraint.toString();
                List<SalesClientEntity> filtered;
                if (filterText.isEmpty()) {
                    // An empty search reuses allEntities itself, so additions and removals show up
                    // again without another filter pass.
                    filtered = allEntities;
                } else {
                    filtered = new ArrayList<>();
                    try {
                        // One try wraps the whole loop, so an exception on any entry ends the scan
                        // and keeps only the matches found before it. settings must already be
                        // set, since the currency format is read for every entry.
                        for (SalesClientEntity p : allEntities) {
                            String accountName = p.getOrgName() != null ? p.getOrgName().toLowerCase() : "";
                            String notes = Utils.isStringNotNull(p.getNotes()) ? p.getNotes().toLowerCase() : "";
                            String number = p.getSalesFormatNumber().toLowerCase();
                            String day = DateUtil.convertDateToStringForDisplay("dd", p.getCreateDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", p.getCreateDate()).toLowerCase();
                            String formattedAmount = Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getAmount(), false).toLowerCase();
                            String formattedBalance = Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getBalance(), false).toLowerCase();
                            // Raw numbers let a search match digits without currency formatting;
                            // String.valueOf turns 1500.0 into "1500.0", so typing "1500" matches.
                            String rawAmount = String.valueOf(p.getAmount());
                            String rawBalance = String.valueOf(p.getBalance());
                            String customFields = p.getUserCustomFields() != null ? p.getUserCustomFields().toLowerCase() : "";
                            String poNumber = "";
                            String poDate = "";

                            // PO text is searchable only when PO fields are visible. The label is
                            // prefixed so that the label text itself also matches.
                            if (p.getPoNumber() != null && !p.getPoNumber().isEmpty() && fieldVisibility.isShowPoNumberDate()) {
                                poNumber = context.getResources().getString(R.string.txt_po_number).toLowerCase() + p.getPoNumber().toLowerCase();
                            }

                            if (p.getPoDate() != null && fieldVisibility.isShowPoNumberDate()) {
                                poDate = context.getResources().getString(R.string.txt_po_date).toLowerCase() + DateUtil.convertDateToStringForDisplay("dd", p.getPoDate()).toLowerCase() + " " + DateUtil.convertDateToStringForDisplay("MMM", p.getPoDate()).toLowerCase();
                            }

                            // An entry matches when any one of these lowercased texts contains the
                            // constraint.
                            if (accountName.contains(filterText) || number.contains(filterText) || day.contains(filterText) || month.contains(filterText) || formattedAmount.contains(filterText) || formattedBalance.contains(filterText) || rawAmount.contains(filterText) || rawBalance.contains(filterText) || notes.contains(filterText) || poNumber.contains(filterText) || poDate.contains(filterText) || customFields.contains(filterText)) {
                                filtered.add(p);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FilterResults fr = new FilterResults();
                fr.values = filtered;
                return fr;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // In selection mode the group totals and first keys are rebuilt for the filtered
                // rows, so group checks compare against what is on screen.
                displayedEntities = (List<SalesClientEntity>) results.values;

                if (selectionMode) {
                    rebuildGroupMaps();
                }

                notifyDataSetChanged();
                // The empty listener is told after the rows are redrawn, on both empty and
                // non-empty results.
                if (displayedEntities.size() == 0)
                    emptyListener.onToggle(true);
                else
                    emptyListener.onToggle(false);
            }


        };
    }

    @Override
    public int getItemCount() {
        return displayedEntities.size();
    }

    public void toggleComments() {
        // The new value is saved to preferences as well, so it can be restored outside this
        // adapter.
        this.showComments = !showComments;

        FilterSharedPreference.setIsShowCommentsInList(context, showComments);

        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The size check skips binding when the position is past the list; the header is set
        // before the row content.
        SalesViewHolder vh = (SalesViewHolder) holder;
        if (displayedEntities.size() > position) {
            SalesClientEntity p = displayedEntities.get(position);
            if (Utils.isObjNotNull(p)) {
                updateHeaderVisibility(p, vh, position);
                vh.bind(p);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_invoice, parent, false);
        return new SalesViewHolder(v);
    }

    /**
     * MenuPopupHelper is a restricted AppCompat class; it is used so the menu shows icons and
     * opens anchored to the end edge.
     */
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, int position) {

        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.PopUpMenuStyle);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenuInflater().inflate(R.menu.menu_pop_up, popup.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper, (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);

        MenuItem recordPayment = popup.getMenu().findItem(R.id.record_payment);
        MenuItem recallStock = popup.getMenu().findItem(R.id.recall_stock);
        MenuItem done = popup.getMenu().findItem(R.id.done_the_status);
        // Returns relabel the payment and recall items and hide the done-status item; invoices
        // restore the original labels and show it.
        if (displayedEntities.get(position).isSalesReturn()) {
            recordPayment.setTitle(context.getString(R.string.txt_refund));
            recallStock.setTitle(context.getString(R.string.txt_recall_stock_from_return));
            done.setVisible(false);
        } else {
            recordPayment.setTitle(context.getString(R.string.txt_record_payment));
            recallStock.setTitle(context.getString(R.string.txt_recall_stock_from_invoice));
            done.setVisible(true);
        }

        // Payment and recall items need tracking on and a positive balance, and recall also needs
        // the client in the matching key list. Example: a balance of 0 hides both even when
        // tracking is on.
        if (trackPayments) {

            if (displayedEntities.get(position).getBalance() > 0) {
                recordPayment.setVisible(true);

                if (isClientInList(displayedEntities.get(position))) {
                    recallStock.setVisible(true);
                } else {
                    recallStock.setVisible(false);
                }
            } else {
                recordPayment.setVisible(false);
                recallStock.setVisible(false);
            }

        } else {
            recordPayment.setVisible(false);
            recallStock.setVisible(false);
        }

        // Entries without a generated invoice lose all four document actions.
        if (!displayedEntities.get(position).isInvoiceGenerated()) {
            popup.getMenu().findItem(R.id.generate_invoice).setVisible(false);
            popup.getMenu().findItem(R.id.share_invoice_url).setVisible(false);
            popup.getMenu().findItem(R.id.regenerate_invoice).setVisible(false);
            popup.getMenu().findItem(R.id.print_invoice).setVisible(false);
        }

        // The position is captured when the menu opens. The size check guards against the list
        // having shrunk before the click, and the entry passed is whatever sits at that position
        // then.
        popup.setOnMenuItemClickListener(item -> {
            if (displayedEntities.size() > position) {
                listener.onUpdated(item.getItemId(), position, displayedEntities.get(position));
            }
            return true;
        });

        menuHelper.show();
    }


    /**
     * Binds one row and owns its click handlers. The handlers change the adapter's shared
     * selection fields, and most of them redraw every row afterwards.
     */
    class SalesViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout headerLayout;
        LinearLayout itemLayout;
        TextView groupTitleText;
        TextView dayText;
        TextView monthText;
        TextView accountNameText;
        TextView formatNumberText;
        TextView dueLabelText;
        TextView dueAmountText;
        TextView balanceLabelText;
        TextView amountText;
        TextView statusText;
        TextView notesText;
        TextView notesToggleText;
        ImageView selectedIcon;
        ImageView checkIcon;
        TextView customFieldsText;
        TextView poNumberText;
        TextView poDateText;
        TextView notGeneratedText;
        TextView returnLabelText;
        TextView posLabelText;

        private void bind(SalesClientEntity p) {
            // Account mode titles the header with the org name; every other mode uses the month
            // title, even where the header is hidden.
            if (groupMode == 1) {
                groupTitleText.setText(p.getOrgName());
            } else {
                groupTitleText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", p.getCreateDate()));
            }

            if (p.isSalesReturn()) {
                // The background is set up to three times during bind; the selection check further
                // down runs last, so a selected row's background wins.
                itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_corner_less_top_margin_red));
            } else {
                itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_corner_less_top_margin));
            }

            if (p.isInvoiceGenerated()) {
                notGeneratedText.setVisibility(View.GONE);
            } else {
                notGeneratedText.setVisibility(View.VISIBLE);
            }

            if (p.isSalesReturn()) {
                returnLabelText.setVisibility(View.VISIBLE);
            } else {
                returnLabelText.setVisibility(View.GONE);
            }
            if (p.isFromPOSMode()) {
                posLabelText.setVisibility(View.VISIBLE);
            } else {
                posLabelText.setVisibility(View.GONE);
            }

            // Day and month come from the create date and are highlighted with the same search
            // text that performFiltering matched on.
            String day = DateUtil.convertDateToStringForDisplay("dd", p.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", p.getCreateDate());

            dayText.setText(Utils.highlightText(filterText, day));
            monthText.setText(Utils.highlightText(filterText, month));

            accountNameText.setText(Utils.highlightText(filterText, Utils.getAccountName(context, p.getOrgName())));
            formatNumberText.setText(Utils.highlightText(filterText, p.getSalesFormatNumber()));


            // Outside selection mode the icons are hidden and the background is reset, because a
            // recycled view may still show a selected state.
            if (selectionMode) {
                checkIcon.setVisibility(View.VISIBLE);
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
                selectedIcon.setVisibility(View.GONE);
                if (p.isSalesReturn()) {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_corner_less_top_margin_red));
                } else {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_corner_less_top_margin));
                }

            }

            if (selectedKeys != null) {
                if (selectedKeys.contains(p.getUniqueKeySales())) {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_corner_less_top_margin_slected));
                    selectedIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected));
                } else {
                    if (p.isSalesReturn()) {
                        itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_corner_less_top_margin_red));
                    } else {
                        itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_corner_less_top_margin));
                    }
                    selectedIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_un_selected));
                }
            }

            if (selectedMonthKeys != null) {
                if (selectedMonthKeys.contains(p.getUniqueKeySales())) {
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected));
                } else {
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_un_selected));
                }
            }

            // Notes appear only when present and comments are on. Otherwise the text is cleared
            // and both views are hidden.
            if (Utils.isStringNotNull(p.getNotes()) && showComments) {
                notesText.setVisibility(View.VISIBLE);

                notesToggleText.setVisibility(View.VISIBLE);
                notesText.setText(Utils.highlightText(filterText, p.getNotes()));

                // ✅ Expanded when saved as expanded or while searching
                if (expandedNotes.get(getAdapterPosition()) || Utils.isStringNotNull(filterText)) {
                    // setMaxLines alone leaves a single-line view on one line, so single-line mode
                    // is turned off as well when expanding.
                    notesText.setMaxLines(Integer.MAX_VALUE);
                    notesText.setSingleLine(false);
                    notesToggleText.setText(context.getString(R.string.txt_view_less));
                } else {
                    notesText.setMaxLines(1);
                    notesToggleText.setText(context.getString(R.string.txt_view_more));
                }

                // The toggle is hidden when the note fits, even though it was made visible above.
                if (isEllipsized(notesText, p.getNotes())) {
                    notesToggleText.setVisibility(View.VISIBLE);
                } else {
                    notesToggleText.setVisibility(View.GONE);
                }
            } else {
                notesText.setText("");
                notesText.setVisibility(View.GONE);
                notesToggleText.setVisibility(View.GONE);
            }

            if (trackPayments) {
                statusText.setVisibility(View.VISIBLE);

                dueLabelText.setVisibility(View.VISIBLE);
                dueAmountText.setVisibility(View.VISIBLE);

                balanceLabelText.setVisibility(View.VISIBLE);

                // Order decides the tag. A balance of zero or less means paid or refunded. A past
                // due date comes next, so an unpaid, overdue invoice shows the due date rather
                // than zero-paid. Example: amount 100, balance 100, due date passed gives the
                // overdue tag; amount 100, balance 40, not overdue gives partial.
                if (p.getBalance() == 0 || p.getBalance() < 0) {
                    dueLabelText.setText("");
                    dueAmountText.setText("");

                    balanceLabelText.setText("");
                    amountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getAmount(), false)));

                    statusText.setText(p.isSalesReturn() ? context.getText(R.string.txt_payment_fully_refunded) : context.getText(R.string.txt_payment_paid));
                    statusText.setTextColor(p.isSalesReturn() ? ContextCompat.getColor(context, R.color.colorDueText) : ContextCompat.getColor(context, R.color.colorPaidText));
                    statusText.setBackground(p.isSalesReturn() ? ContextCompat.getDrawable(context, R.drawable.tag_red) : ContextCompat.getDrawable(context, R.drawable.tag_green));
                } else if (p.getDueDate() != null && DateUtil.getCurrentDateInDateFormate().after(p.getDueDate())) {
                    String formattedDate = DateUtil.convertDateToStringForDisplay("dd MMM", p.getDueDate());

                    dueLabelText.setText(context.getText(R.string.txt_due));
                    dueAmountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getBalance(), false)));

                    balanceLabelText.setText(context.getText(R.string.txt_paid));
                    amountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getAmount(), false)));

                    statusText.setText(context.getText(R.string.txt_date_due) + " " + formattedDate);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.md_red_800));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_light_pink));
                } else if (p.getBalance() == p.getAmount()) {
                    dueLabelText.setText(context.getText(R.string.txt_due));
                    dueAmountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getBalance(), false)));

                    balanceLabelText.setText(context.getText(R.string.txt_paid));
                    amountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getAmount(), false)));

                    statusText.setText(p.isSalesReturn() ? context.getText(R.string.txt_refund_pending) : context.getText(R.string.txt_zero_paid));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.colorYellowBoldText));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_yellow_new));
                } else {
                    dueLabelText.setText(context.getText(R.string.txt_due));
                    dueAmountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getBalance(), false)));

                    balanceLabelText.setText(context.getText(R.string.txt_paid));
                    amountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getAmount(), false)));

                    statusText.setText(p.isSalesReturn() ? context.getText(R.string.txt_partially_refunded) : context.getText(R.string.txt_partial_payment));
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.colorUnSelectedTabText));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_orange_new));
                }
            } else {
                // INVISIBLE rather than GONE keeps the space of the hidden columns, so the amount
                // stays in the same place in each row.
                statusText.setVisibility(View.INVISIBLE);

                dueLabelText.setVisibility(View.INVISIBLE);
                dueAmountText.setVisibility(View.INVISIBLE);

                balanceLabelText.setVisibility(View.INVISIBLE);
                amountText.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), p.getAmount(), false)));
            }

            // PO lines appear only during a search whose text matches the labelled value, and they
            // are hidden in every other case.
            if (fieldVisibility.isShowPoNumberDate()) {
                if (filterText != null && filterText.length() > 0 && p.getPoNumber() != null && p.getPoNumber().length() > 0) {
                    String pon = p.getPoNumber();
                    // Matched with the same label prefix that performFiltering searches, so the
                    // row reveals the line that produced the match.
                    String temp = (context.getResources().getString(R.string.txt_po_number) + pon).toString().toLowerCase();
                    if (temp.contains(filterText)) {
                        pon = context.getResources().getString(R.string.txt_po_number) + pon;
                        poNumberText.setText(Utils.highlightText(filterText, pon));
                        poNumberText.setVisibility(View.VISIBLE);
                    } else {
                        poNumberText.setVisibility(View.GONE);
                    }
                } else {
                    poNumberText.setVisibility(View.GONE);
                }

                if (filterText != null && filterText.length() > 0 && p.getPoDate() != null) {
                    String date = DateUtil.convertDateToStringForDisplay("dd", p.getPoDate()).toLowerCase() + " " +
                            DateUtil.convertDateToStringForDisplay("MMM", p.getPoDate()).toLowerCase();
                    String temp = (context.getResources().getString(R.string.txt_po_date) + date).toLowerCase();
                    if (temp.contains(filterText)) {
                        date = context.getResources().getString(R.string.txt_po_date) + date;
                        poDateText.setText(Utils.highlightText(filterText, date));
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

            String fields = p.getUserCustomFields();
            // Custom fields are shown only while searching and when the raw JSON text contains the
            // search text.
            if (filterText != null && filterText.length() > 0 && fields != null && fields.length() > 0) {
                if (fields.toLowerCase().contains(filterText)) {
                    try {
                        JSONArray fieldsArray = new JSONArray(fields);

                        String k = "", v = "";
                        // The fields are parsed as an array of objects. k and v are overwritten on
                        // each hit, so the last matching pair is shown. Example: pairs "color :
                        // red" and "size : red" with search "red" show "size : red".
                        for (int j = 0; j < fieldsArray.length(); j++) {
                            JSONObject jsonObject = fieldsArray.getJSONObject(j);
                            Iterator<String> keys = jsonObject.keys();

                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = jsonObject.get(key).toString();

                                String temp = key + " : " + value;
                                if (temp.toLowerCase().contains(filterText)) {
                                    k = key;
                                    v = value;
                                }
                            }
                        }
                        // A matching pair with an empty value counts as no match and hides the
                        // line.
                        if (v.length() > 0) {
                            fields = k + " : " + v;
                            customFieldsText.setText(Utils.highlightText(filterText, fields));
                            customFieldsText.setVisibility(View.VISIBLE);
                        } else {
                            customFieldsText.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {

                    }
                } else {
                    customFieldsText.setVisibility(View.GONE);
                }
            } else {
                customFieldsText.setVisibility(View.GONE);
            }
        }

        private void findViews(View v) {
            // Every view in the holder comes from list_item_invoice, and the constructor needs
            // them before it wires the listeners.
            headerLayout = v.findViewById(R.id.header_layout);
            itemLayout = v.findViewById(R.id.item_layout);
            groupTitleText = v.findViewById(R.id.group_title_text);
            dayText = v.findViewById(R.id.day_text);
            monthText = v.findViewById(R.id.month_text);
            accountNameText = v.findViewById(R.id.account_name_text);
            formatNumberText = v.findViewById(R.id.format_number_text);
            dueLabelText = v.findViewById(R.id.due_label_text);
            dueAmountText = v.findViewById(R.id.due_amount_text);
            balanceLabelText = v.findViewById(R.id.balance_label_text);
            amountText = v.findViewById(R.id.amount_text);
            statusText = v.findViewById(R.id.invoice_status);
            notesText = v.findViewById(R.id.notes_text);
            notesToggleText = v.findViewById(R.id.notes_toggle_text);
            selectedIcon = v.findViewById(R.id.selected_icon);
            checkIcon = v.findViewById(R.id.check_icon);
            customFieldsText = v.findViewById(R.id.user_custom_fields_text);
            poNumberText = v.findViewById(R.id.po_number_text);
            poDateText = v.findViewById(R.id.po_date_text);
            notGeneratedText = v.findViewById(R.id.not_generated_text);
            returnLabelText = v.findViewById(R.id.return_label_text);
            posLabelText = v.findViewById(R.id.pos_label_text);
        }

        private void enterSelection() {
            // Starts a fresh selection. rebuildGroupMaps replaces the two group maps again
            // whenever displayedEntities is non-null, filling them from the rows on screen.
            selectionMode = true;
            selectedKeys = new HashSet<>();
            selectedMonthKeys = new HashSet<>();
            monthSelectedCounts = new HashMap<>();
            groupTotalCounts = new HashMap<>();
            groupFirstKeys = new HashMap<>();

            rebuildGroupMaps();
        }

        private boolean onItemLongClick(View v) {
            // selectionMode turns on even when the event is not handled. Returning true consumes
            // the long press, so Android does not also deliver a click.
            selectionMode = true;
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                enterSelection();

                // The listener hears about the pressed row after the selection state is reset,
                // with the view id and position.
                listener.onChanged(v.getId(), getAdapterPosition(), displayedEntities.get(getAdapterPosition()));
                return true;
            }
            return false;
        }


        private void onItemClick(View v) {
            // Clicks are ignored without a listener. In selection mode the click goes to the
            // listener; otherwise the popup opens. Exceptions are only printed.
            if (Utils.isObjNotNull(listener)) {
                try {
                    if (selectionMode) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            SalesClientEntity p = displayedEntities.get(getAdapterPosition());
                            listener.onChanged(v.getId(), getAdapterPosition(), p);
                        }
                    } else {
                        Utils.shouldClickButton(v);
                        openPopUpMenu(v, getAdapterPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private void onCheckClick(View v) {
            // Works on the tapped row's own key, and it matches group members ignoring case, while
            // the maps use exact keys.
            SalesClientEntity p = displayedEntities.get(getAdapterPosition());
            String groupKey = getGroupKey(p);

            // A row already checked clears its whole group from selectedKeys and sets the group
            // count to 0.
            if (selectedMonthKeys.contains(p.getUniqueKeySales())) {
                selectedMonthKeys.remove(p.getUniqueKeySales());

                for (SalesClientEntity item : displayedEntities) {
                    if (groupKey.equalsIgnoreCase(getGroupKey(item))) {
                        selectedKeys.remove(item.getUniqueKeySales());
                    }
                }

                monthSelectedCounts.put(groupKey, 0);
            } else {
                selectedMonthKeys.add(p.getUniqueKeySales());

                // Otherwise every displayed row of the group is selected and the count set to the
                // group size. Example: a group of 3 with none selected ends with all 3 selected
                // and a count of 3.
                int count = 0;
                for (SalesClientEntity item : displayedEntities) {
                    if (groupKey.equalsIgnoreCase(getGroupKey(item))) {
                        count++;
                        selectedKeys.add(item.getUniqueKeySales());
                    }
                }

                monthSelectedCounts.put(groupKey, count);
            }

            // The listener is told before the redraw, so it can read the updated selection.
            listener.onChanged(v.getId(), getAdapterPosition(), p);

            notifyDataSetChanged();
        }


        private void onNotesToggle(View v) {
            // The current toggle label decides the direction. The choice is saved by position, so
            // a later bind of that position restores it.
            if (notesToggleText.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.txt_view_more))) {
                notesText.setMaxLines(Integer.MAX_VALUE);
                notesText.setSingleLine(false);
                notesToggleText.setText(context.getString(R.string.txt_view_less));
                expandedNotes.put(getAdapterPosition(), true);
            } else {
                notesText.setMaxLines(1);
                notesText.setSingleLine(true);
                notesToggleText.setText(context.getString(R.string.txt_view_more));
                expandedNotes.delete(getAdapterPosition());
            }
        }

        /**
         * Runs on every global layout pass of the tree. The first laid-out notes view supplies the
         * width and paint for measuring rows not yet laid out.
         */
        private void updateEllipsis() {
            // Capture layout width if visible
            if (notesText.getWidth() > 0) {
                textPaint = notesText.getPaint();
                maxTextWidth = notesText.getWidth();
            }

            // Check ellipsis state using the helper
            if (isEllipsized(notesText, notesText.getText().toString()) && !Utils.isStringNotNull(filterText)) {
                notesToggleText.setVisibility(View.VISIBLE);
            } else {
                notesToggleText.setVisibility(View.GONE);
            }
        }

        /**
         * Listeners use method references so that each handler reads this holder's current adapter
         * position when it fires.
         */
        private SalesViewHolder(View v) {
            super(v);

            findViews(v);

            // ✅ Item click
            itemLayout.setOnClickListener(this::onItemClick);


            notesToggleText.setOnClickListener(this::onNotesToggle);

            // ✅ Auto-detect ellipsis AFTER layout & wrap
            notesText.getViewTreeObserver().addOnGlobalLayoutListener(this::updateEllipsis);

            itemLayout.setOnLongClickListener(this::onItemLongClick);
            checkIcon.setOnClickListener(this::onCheckClick);
        }
    }
}
