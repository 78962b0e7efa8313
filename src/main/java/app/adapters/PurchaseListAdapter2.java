/*
 * Shows purchases and purchase returns in a RecyclerView, with text filtering, header rows per
 * month or per organization, and selection of single rows or whole groups. setPurchases fills the
 * full list and the displayed list; the Filter later replaces the displayed list, and while
 * selection is active publishResults rebuilds the per-group maps so counts match the visible rows.
 * Selection state is shared by toggleSelection, rebuildSelectionCounts, the group icon and bind; a
 * long press creates it and clearSelection nulls it. In selection mode row taps go to the
 * ValueCallback2 listener; otherwise they open a popup menu whose picks go to listener.onUpdated.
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

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds PurchaseClientEntity rows, filters them by a typed query, and keeps selection and group
 * maps keyed by each purchase's unique key.
 */
public class PurchaseListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Unfiltered source list. After setPurchases, and after an empty-query filter, it is the same
     * list object as displayedPurchases, so addItem and removeItem also change the rows on screen.
     */
    private List<PurchaseClientEntity> allPurchases = new ArrayList<>();
    /**
     * Rows that getItemCount, binding, clicks and the popup menu index into; the filter replaces
     * it with each result.
     */
    private List<PurchaseClientEntity> displayedPurchases = new ArrayList<>();
    /**
     * Client keys that make the payment-in menu entry visible for non-return purchases; see
     * matchesClientKey.
     */
    private List<String> clientKeys = new ArrayList<>();
    /**
     * Same role as clientKeys, but only checked for purchase returns.
     */
    private List<String> returnClientKeys = new ArrayList<>();
    private ValueCallback2 listener;
    /**
     * The last filter constraint, stored as typed. Filtering compares it against lowercased
     * fields, and bind uses it to highlight matches and to force notes open.
     */
    private String searchQuery = "";
    /**
     * True when the device setting's invoice payment tracking equals 1; it switches bind between
     * the balance/status layout and the amount-only layout.
     */
    private boolean invoiceTracking;
    private DeviceSettingEntity deviceSettings;
    /**
     * Adapter positions whose notes the user expanded. Keys are positions, not purchase keys, so
     * after an insert or removal a flag stays with the position.
     */
    private SparseBooleanArray expandedNotes = new SparseBooleanArray();
    /**
     * Unique keys of selected purchases; null outside selection, which is why bind checks it
     * before use.
     */
    private HashSet<String> selectedKeys;
    /**
     * For each fully selected group, the key of the row whose group icon shows a check;
     * toggleSelection stores the group's first purchase key here.
     */
    private HashSet<String> groupSelectedKeys;
    private boolean selectionMode = false;
    /**
     * Selected rows per group key, compared with groupTotalCounts to decide whether a whole group
     * is selected.
     */
    private HashMap<String, Integer> groupSelectedCounts;
    /**
     * Rows per group key among the displayed purchases, filled only by buildGroupMaps.
     */
    private HashMap<String, Integer> groupTotalCounts;
    // Group key -> unique key of the first purchase in that group
    private HashMap<String, String> groupFirstKeys;
    /**
     * 1 groups by organization name; 2 and 4 hide all headers; any other value groups by month and
     * year.
     */
    private int groupMode = 0;
    /**
     * Width of a laid-out notes view, shared by all holders; isTextEllipsized uses it with
     * textPaint when a TextView has no layout yet.
     */
    private float maxTextWidth;
    private TextPaint textPaint;
    /**
     * Whether notes are shown on rows; toggleComments also stores it as a preference.
     */
    private boolean showComments = true;

    /**
     * Told after each filter whether the result is empty (true) or not (false).
     */
    FlagListener callback;

    /**
     * Must run before any row is bound or filtered, because amounts are formatted with
     * deviceSettings' currency symbol and format.
     */
    public void setDeviceSettings(DeviceSettingEntity setting){
        deviceSettings = setting;
        invoiceTracking = deviceSettings.getInvoicePaymentTracking() == 1;
    }
    public void setClientKeys(List<String> keys){
        clientKeys = keys;
    }
    public void setReturnClientKeys(List<String> keys){
        returnClientKeys = keys;
    }
    public void setGroupMode(int mode) {
        groupMode = mode;
    }
    /**
     * Linear scan of the list that matches the purchase type, comparing each stored key with the
     * purchase's client key; an empty list yields false.
     */
    private boolean matchesClientKey(PurchaseClientEntity purchase) {
        if (purchase.isPurchaseReturn()){
            for (int i = 0; i < returnClientKeys.size(); i++) {
                if (returnClientKeys.get(i).equals(purchase.getUniqueKeyFKClient())) return true;
            }
        }else {
            for (int i = 0; i < clientKeys.size(); i++) {
                if (clientKeys.get(i).equals(purchase.getUniqueKeyFKClient())) return true;
            }
        }
        return false;
    }

    /**
     * Stores the listener for row clicks and menu picks and the callback for empty filter results;
     * list data comes later through setPurchases.
     */
    public PurchaseListAdapter2(Context context, ValueCallback2 listener, FlagListener callback) {
        this.context = context;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Both lists get the same reference, and groupFirstKeys maps each group to its first purchase
     * in list order. For rows A and B in one group and C in another, the first group maps to A and
     * the second to C. No notify call is made here.
     */
    public void setPurchases(List<PurchaseClientEntity> purchases) {
        this.allPurchases = purchases;
        displayedPurchases = purchases;
        groupFirstKeys = new HashMap<>();
        for (PurchaseClientEntity p : displayedPurchases) {
            String key = groupKey(p);
            if (!groupFirstKeys.containsKey(key)) {
                groupFirstKeys.put(key, p.getUniqueKeyPurchase());
            }
        }
    }

    /**
     * Ignored while the list is empty, so the first data must come through setPurchases. The
     * inserted position is the new last index of allPurchases. Any exception goes to crash
     * reporting and is not rethrown.
     */
    public void addItem(PurchaseClientEntity item) {
        try {
            if (allPurchases.size()>0) {
                String key = groupKey(item);
                if (!groupFirstKeys.containsKey(key)) {
                    groupFirstKeys.put(key, item.getUniqueKeyPurchase());
                }
                allPurchases.add(item);
                notifyItemInserted(allPurchases.size() - 1);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Adds one by one through addItem, so the empty-list rule and the notify call apply to each
     * item.
     */
    public void addItems(List<PurchaseClientEntity> items) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            addItem(items.get(i));
        }
    }

    /**
     * Removes only the first row with a matching unique key. The range change rebinds the rows
     * that moved up, so position-based state such as header visibility is recomputed.
     */
    public void removeItem(String key) {
        int size = allPurchases.size();
        for (int i = 0; i < size; i++) {
            if (key.equals(allPurchases.get(i).getUniqueKeyPurchase())) {
                allPurchases.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, allPurchases.size());
                break;
            }
        }
    }

    /**
     * Rescans from the start for each key and reads the size on every pass, because each removal
     * shortens the list; keys with no match are skipped.
     */
    public void removeItems(HashSet<String> keys) {
        for (String key : keys) {
            for (int i = 0; i < allPurchases.size(); i++) {
                if (key.equals(allPurchases.get(i).getUniqueKeyPurchase())) {
                    allPurchases.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, allPurchases.size());
                    break;
                }
            }
        }
    }

    /**
     * Needs an active selection; selectedKeys is null before startSelection or a long press and
     * after clearSelection.
     */
    public int getSelectedCount() {
        return selectedKeys.size();
    }
    /**
     * Compares counts only. For example, 3 selected keys and 3 displayed rows return true.
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == displayedPurchases.size();
    }
    /**
     * Ends selection and drops every selection and group map, groupFirstKeys included; the full
     * rebind hides the icons and restores the normal backgrounds.
     */
    public void clearSelection() {
        selectionMode = false;
        selectedKeys = null;
        groupSelectedCounts = null;
        groupSelectedKeys = null;
        groupTotalCounts = null;
        groupFirstKeys = null;
        notifyDataSetChanged();
    }

    /**
     * Creates the selected-key set, the per-group selected counts and the group-check set, but
     * neither sets selectionMode nor builds groupTotalCounts or groupFirstKeys.
     */
    public void startSelection() {
        selectedKeys = new HashSet<>();
        groupSelectedCounts =new HashMap<>();
        groupSelectedKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Marks every displayed row as selected: each key goes into selectedKeys, group-first keys
     * into groupSelectedKeys, and groupSelectedCounts is rebuilt from zero. For two rows in group
     * G and one in H the counts become G=2, H=1. It needs selection collections and groupFirstKeys
     * to exist, and does nothing while the displayed list is null.
     */
    public void rebuildSelectionCounts() {
        groupSelectedCounts.clear();
        if (displayedPurchases != null) {
            for (PurchaseClientEntity p : displayedPurchases) {
                selectedKeys.add(p.getUniqueKeyPurchase());
                if (groupFirstKeys.containsValue(p.getUniqueKeyPurchase())){
                    groupSelectedKeys.add(p.getUniqueKeyPurchase());
                }
                String key = groupKey(p);
                if (groupSelectedCounts.containsKey(key)) {
                    Integer count = groupSelectedCounts.get(key);
                    if (count != null) {
                        groupSelectedCounts.put(key, count + 1);
                    }
                } else {
                    groupSelectedCounts.put(key, 1);
                }
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the live set, so changes made by the caller affect the adapter's selection.
     */
    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    public List<PurchaseClientEntity> getDisplayedPurchases() {
        return displayedPurchases;
    }

    /**
     * Flips one row's selection and moves its group's count by one. When the count reaches the
     * group total, the group's first key gets the group check; otherwise it loses it. With a group
     * of 3 and 2 selected, a third toggle gives 3 of 3 and checks the group; toggling one off
     * again removes the check. groupTotalCounts must have been built by buildGroupMaps.
     */
    public void toggleSelection(PurchaseClientEntity purchase) {
        String uniqueKey = purchase.getUniqueKeyPurchase();
        String key = groupKey(purchase);
        if (selectedKeys.contains(uniqueKey)) {
            selectedKeys.remove(uniqueKey);
            if (groupSelectedCounts.containsKey(key)) {
                Integer count = groupSelectedCounts.get(key);
                if (count != null) {
                    groupSelectedCounts.put(key, count - 1);
                }
            }
        } else {
            selectedKeys.add(uniqueKey);
            if (groupSelectedCounts.containsKey(key)) {
                Integer count = groupSelectedCounts.get(key);
                if (count != null) {
                    groupSelectedCounts.put(key, count + 1);
                }
            } else {
                groupSelectedCounts.put(key, 1);
            }
        }
        Integer total = groupTotalCounts.get(key);
        Integer selected = groupSelectedCounts.get(key);
        if (total != null && total.equals(selected)) {
            if (Utils.isStringNotNull(groupFirstKeys.get(key))){
                groupSelectedKeys.add(groupFirstKeys.get(key));
            }
        } else {
            groupSelectedKeys.remove(groupFirstKeys.get(key));
        }
        notifyDataSetChanged();
    }
    /**
     * Creates a new Filter on every call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is kept as typed while every field below is lowercased, so it matches
                // only text in the same case.
                searchQuery = constraint.toString();
                List<PurchaseClientEntity> filtered;
                // An empty query restores the full list as the same object, without copying.
                if (searchQuery.isEmpty()) {
                    filtered = allPurchases;
                } else {
                    filtered = new ArrayList<>();
                    // One try covers the whole loop: an exception on any purchase ends the scan
                    // and keeps the matches found so far.
                    try {
                        for (PurchaseClientEntity p : allPurchases) {
                            String org = p.getOrgName().toLowerCase();
                            String bill = p.getPurchaseNo().toLowerCase();
                            // Day and short month are checked in their display form, so a row can
                            // match by the "dd" day or the "MMM" month text it shows.
                            String day = DateUtil.convertDateToStringForDisplay("dd", p.getCreateDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", p.getCreateDate()).toLowerCase();
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(), p.getAmount(),false).toLowerCase();
                            String balance = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(), p.getBalance(),false).toLowerCase();
                            String note = p.getNotes() != null ? p.getNotes().toLowerCase() : "";
                            // Raw double text is checked too; an amount of 150 gives "150.0", so
                            // the query "150" matches even when the formatted currency text
                            // differs.
                            String amountBalanceRaw1 = String.valueOf(p.getAmount());
                            String amountBalanceRaw2 = String.valueOf(p.getBalance());
                            String _customFiedls= "";
                            if (p.getUserCustomFields() != null) {
                                _customFiedls = p.getUserCustomFields().toLowerCase();
                            }

                            // Plain substring test over each field; one hit is enough to keep the
                            // row.
                            if (org.contains(searchQuery) || bill.contains(searchQuery) || day.contains(searchQuery) || month.contains(searchQuery) || amount.contains(searchQuery) || balance.contains(searchQuery) || amountBalanceRaw1.contains(searchQuery) || amountBalanceRaw2.contains(searchQuery) || note.contains(searchQuery) || _customFiedls.contains(searchQuery)) {
                                filtered.add(p);
                            }
                        }
                    }catch (Exception e){

                    }
                }

                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list replaces the displayed rows. In selection mode the group maps
                // are rebuilt so totals and first keys describe only the visible rows.
                displayedPurchases = (List<PurchaseClientEntity>) results.values;
                if (selectionMode){
                    buildGroupMaps();
                }
                notifyDataSetChanged();
                if(getDisplayedPurchases().size() == 0){
                    callback.onToggle(true);
                }else{
                    callback.onToggle(false);
                }
            }
        };
    }
    // Counts the items of each group and remembers the first purchase of each group.
    private void buildGroupMaps() {
        // Replaces both maps with new instances, so counts never add onto earlier filters. For
        // rows A and B in group G and C in group H: totals G=2, H=1; first keys G to A, H to C.
        if (displayedPurchases != null) {
            groupTotalCounts = new HashMap<>();
            groupFirstKeys = new HashMap<>();
            for (PurchaseClientEntity p : displayedPurchases) {
                String key = groupKey(p);
                if (groupTotalCounts.containsKey(key)) {
                    Integer count = groupTotalCounts.get(key);
                    if (count != null) {
                        groupTotalCounts.put(key, count + 1);
                    }
                } else {
                    groupTotalCounts.put(key, 1);
                }
                if (!groupFirstKeys.containsKey(key)) {
                    groupFirstKeys.put(key, p.getUniqueKeyPurchase());
                }
            }
        }
    }
    /**
     * Organization name in mode 1, otherwise the create date as "MMMM yyyy". bind shows headers
     * with a different date pattern, so this string is only used as a map key.
     */
    private String groupKey(PurchaseClientEntity item) {
        if (groupMode == 1) {
            return item.getOrgName();
        }
        return DateUtil.convertDateToStringForDisplay("MMMM yyyy", item.getCreateDate());
    }

    @Override
    public int getItemCount() {
        return displayedPurchases.size();
    }

    /**
     * Flips note visibility, stores it as a preference and rebinds every row.
     */
    public void toggleComments() {
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    public boolean isShowComments(){
        return showComments;
    }
    /**
     * Sets the flag only; nothing is stored and nothing is rebound, so the caller must refresh the
     * list.
     */
    public void setShowComments(boolean showComments){
        this.showComments=showComments;
    }

    /**
     * Single view type: each row inflates the same layout, and the header inside it is shown or
     * hidden per position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_sale_item, parent, false);
        return new PurchaseViewHolder(view);
    }

    /**
     * A null purchase returns early and leaves the recycled views as they were.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PurchaseViewHolder h = (PurchaseViewHolder) holder;
        PurchaseClientEntity purchase = displayedPurchases.get(position);
        if (!Utils.isObjNotNull(purchase)) {
            return;
        }
        bindDateHeader(purchase, h, position);
        h.bind(purchase);
    }


    /**
     * Shows the header on the first row of each run of equal group values by comparing with the
     * row above. Months M, M, N at positions 0, 1, 2 give visible, gone, visible. Groups only stay
     * together if the list is already ordered by the grouping field.
     */
    private void bindDateHeader(PurchaseClientEntity purchase, PurchaseViewHolder holder, int position) {
        if (groupMode == 1) {
            if (position == 0) {
                holder.itemLayout.setVisibility(View.VISIBLE);
            } else if (displayedPurchases.get(position - 1).getOrgName().equals(purchase.getOrgName())) {
                holder.itemLayout.setVisibility(View.GONE);
            } else {
                holder.itemLayout.setVisibility(View.VISIBLE);
            }
        } else if (groupMode == 2 || groupMode == 4) {
            holder.itemLayout.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.itemLayout.setVisibility(View.VISIBLE);
            } else if (DateUtil.isSameMonthYear(displayedPurchases.get(position - 1).getCreateDate(), purchase.getCreateDate())) {
                holder.itemLayout.setVisibility(View.GONE);
            } else {
                holder.itemLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds one row's views; click handlers read the current adapter position each time, so one
     * holder serves different purchases as it is recycled.
     */
    class PurchaseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        LinearLayout cardLayout;
        TextView dayText, monthText, accountNameText, purchaseNoText, dueLabel, balanceText,balanceLabel, amountText, statusText,headerText,notesText,notesToggleText;
        ImageView selectIcon,groupSelectIcon;
        TextView customFieldsText;
        TextView invoiceMarker;
        TextView returnLabel;

        /**
         * Listeners are attached once per holder. The global layout listener runs after each
         * layout pass, and updateNotesLayout then repeats the notes overflow check.
         */
        private PurchaseViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            cardLayout.setOnClickListener(this::onItemClick);
            notesToggleText.setOnClickListener(this::onToggleNotes);
            notesText.getViewTreeObserver().addOnGlobalLayoutListener(this::updateNotesLayout);
            cardLayout.setOnLongClickListener(this::onItemLongClick);
            groupSelectIcon.setOnClickListener(this::onGroupSelectClick);
        }
        /**
         * Finds each child view by resource id; several ids differ from the field names, such as
         * creditorsText for the account name.
         */
        private void bindViews(View itemView) {
            itemLayout = itemView.findViewById(R.id.itemLayout);
            cardLayout = itemView.findViewById(R.id.cardLayout);
            dayText = itemView.findViewById(R.id.dayText);
            monthText = itemView.findViewById(R.id.monthText);
            accountNameText = itemView.findViewById(R.id.creditorsText);
            purchaseNoText = itemView.findViewById(R.id.billNoText);
            dueLabel = itemView.findViewById(R.id.dueLabel);
            balanceText = itemView.findViewById(R.id.dueAmountText);
            balanceLabel = itemView.findViewById(R.id.dueTitle);
            amountText = itemView.findViewById(R.id.amountText);
            statusText = itemView.findViewById(R.id.statusText);
            headerText = itemView.findViewById(R.id.headerItemText);
            notesText = itemView.findViewById(R.id.notesText);
            notesToggleText = itemView.findViewById(R.id.notesToggleText);
            selectIcon = itemView.findViewById(R.id.selectIcon);
            groupSelectIcon = itemView.findViewById(R.id.groupSelectIcon);
            customFieldsText = itemView.findViewById(R.id.customFieldsText);
            invoiceMarker = itemView.findViewById(R.id.invoiceCreateText);
            returnLabel = itemView.findViewById(R.id.returnsText);
        }
        /**
         * Sets the row background more than once in order: first by return flag, then again
         * outside selection mode, and finally by selection state when selectedKeys exists. The
         * last call wins, so a selected row always ends up with the blue box.
         */
        private void bind(PurchaseClientEntity purchase) {
            if (groupMode == 1){
                headerText.setText(purchase.getOrgName());
            }else {
                headerText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy",purchase.getCreateDate()));
            }
            if (purchase.isPurchaseReturn()){
                cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.saled_color_background));
            }else {
                cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.lent_color_background));
            }
            // The invoice marker shows only for purchases without a generated invoice.
            if (purchase.isInvoiceGenerated()){
                invoiceMarker.setVisibility(View.GONE);
            }else {
                invoiceMarker.setVisibility(View.VISIBLE);
            }
            returnLabel.setText(context.getString(R.string.returnstext));
            if (purchase.isPurchaseReturn()){
                returnLabel.setVisibility(View.VISIBLE);
            }else {
                returnLabel.setVisibility(View.GONE);
            }
            String day = DateUtil.convertDateToStringForDisplay("dd", purchase.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", purchase.getCreateDate());
            dayText.setText(Utils.highlightText(searchQuery, day));
            monthText.setText(Utils.highlightText(searchQuery, month));
            accountNameText.setText(Utils.highlightText(searchQuery, Utils.getAccountName(context, purchase.getOrgName())));
            purchaseNoText.setText(Utils.highlightText(searchQuery, purchase.getPurchaseNo()));

            if (selectionMode) {
                groupSelectIcon.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                groupSelectIcon.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
                if (purchase.isPurchaseReturn()){
                    cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.saled_color_background));
                }else {
                    cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.lent_color_background));
                }
            }
            // Skipped outside selection (selectedKeys is null), so icons and backgrounds from
            // earlier binds are left alone there.
            if (selectedKeys != null) {
                if (selectedKeys.contains(purchase.getUniqueKeyPurchase())) {
                    cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.box_blue_background));
                    selectIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.circle_check));
                } else {
                    if (purchase.isPurchaseReturn()){
                        cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.saled_color_background));
                    }else {
                        cardLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.lent_color_background));
                    }
                    selectIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.circle_border));
                }
            }
            if (groupSelectedKeys != null){
                if (groupSelectedKeys.contains(purchase.getUniqueKeyPurchase())) {
                    groupSelectIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.circle_check));
                } else {
                    groupSelectIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.circle_border));
                }
            }
            // Notes show only when non-empty and comments are enabled. They open fully when this
            // position was expanded or a search is active, so matches inside long notes are not
            // cut off.
            if (Utils.isStringNotNull(purchase.getNotes()) && showComments) {
                notesText.setText(Utils.highlightText(searchQuery, purchase.getNotes()));
                notesText.setVisibility(View.VISIBLE);
                notesToggleText.setVisibility(View.VISIBLE);
                if (expandedNotes.get(getAdapterPosition()) || Utils.isStringNotNull(searchQuery)) {
                    notesText.setMaxLines(Integer.MAX_VALUE);
                    notesToggleText.setText(context.getString(R.string.show_less));
                } else {
                    notesText.setMaxLines(1);
                    notesToggleText.setText(context.getString(R.string.show_more));
                }

                // Hides the toggle when the text fits; updateNotesLayout repeats this test after
                // the view has been laid out.
                if (isTextEllipsized(notesText, purchase.getNotes())) {
                    notesToggleText.setVisibility(View.VISIBLE);
                } else {
                    notesToggleText.setVisibility(View.GONE);
                }
            }else {
                notesText.setText("");
                notesText.setVisibility(View.GONE);
                notesToggleText.setVisibility(View.GONE);
            }

            if (invoiceTracking) {
                dueLabel.setVisibility(View.VISIBLE);
                balanceText.setVisibility(View.VISIBLE);
                balanceLabel.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);

                // Only a positive balance gets the due/status layout; a balance of 0 or -5 takes
                // the paid branch.
                if (purchase.getBalance() != 0 && !(purchase.getBalance() < 0)) {
                    // An overdue unpaid purchase shows the due date as "dd MMM" next to the unpaid
                    // label, in the danger color.
                    if (purchase.getDueDate() != null && DateUtil.getCurrentDateInDateFormate().after(purchase.getDueDate())) {
                        String dueDate = DateUtil.convertDateToStringForDisplay("dd MMM",purchase.getDueDate());
                        dueLabel.setText(context.getString(R.string.due));
                        balanceText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(),purchase.getBalance(),false)));
                        balanceLabel.setText(context.getString(R.string.purchase_balance));
                        amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(),purchase.getAmount(),false)));
                        statusText.setText(context.getText(R.string.unpaid) + " " + dueDate);
                        statusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.danger));
                        statusText.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.payment_status_unpaid));
                    } else {
                        // A balance equal to the amount means nothing has been settled, for
                        // example amount 100 and balance 100; amount 100 and balance 40 takes the
                        // partial branch below.
                        if (purchase.getBalance() == purchase.getAmount()) {
                            dueLabel.setText(context.getString(R.string.due));
                            balanceText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(),purchase.getBalance(),false)));
                            balanceLabel.setText(context.getString(R.string.purchase_balance));
                            amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(),purchase.getAmount(),false)));
                            statusText.setText(purchase.isPurchaseReturn() ? context.getText(2131888416) : context.getText(2131889415));
                            statusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.warning));
                            statusText.setBackground(androidx.core.content.ContextCompat.getDrawable(context, 2131230999));
                        } else {
                            dueLabel.setText(context.getString(R.string.due));
                            balanceText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(),purchase.getBalance(),false)));
                            balanceLabel.setText(context.getString(R.string.purchase_balance));
                            amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(),purchase.getAmount(),false)));
                            statusText.setText(purchase.isPurchaseReturn() ? context.getText(R.string.partially_returned) : context.getText(R.string.partially_paid));
                            statusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.orange2));
                            statusText.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.payment_status_partially_paid));
                        }
                    }
                } else {
                    // Settled rows clear the balance labels and show only the amount with a paid
                    // or paid-back status.
                    dueLabel.setText("");
                    balanceText.setText("");
                    balanceLabel.setText("");
                    amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(),purchase.getAmount(),false)));
                    statusText.setText(purchase.isPurchaseReturn() ? context.getText(R.string.paid_back) : context.getText(R.string.paid));
                    statusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, purchase.isPurchaseReturn() ? R.color.green : R.color.success));
                    statusText.setBackground(androidx.core.content.ContextCompat.getDrawable(context, purchase.isPurchaseReturn() ? R.drawable.payment_status_paid2 : R.drawable.payment_status_paid));
                }
            } else {
                // INVISIBLE rather than GONE keeps their space, so the amount column stays in the
                // same place on every row.
                dueLabel.setVisibility(View.INVISIBLE);
                balanceText.setVisibility(View.INVISIBLE);
                balanceLabel.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(),purchase.getAmount(),false)));
            }

            // Custom fields are read as a JSON array of objects. Each "key : value" pair is tested
            // against the query and the last match wins. For [{"Color":"Red"}] and the query "red"
            // the row shows "Color : Red". A parse error leaves the view's visibility unchanged.
            String customFields = purchase.getUserCustomFields();
            if (searchQuery != null && searchQuery.length() > 0) {
                if (customFields != null && customFields.length() > 0) {
                    if (customFields.toLowerCase().contains(searchQuery)) {
                        try {
                            JSONArray jsonArray = new JSONArray(customFields);
                            String key = "";
                            String value = "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String searchKey = keys.next();
                                    String searchValue = jsonObject.get(searchKey).toString();
                                    String searchKeyValue = searchKey + " : " + searchValue;

                                    if (searchKeyValue.toLowerCase().contains(searchQuery)) {
                                        key = searchKey;
                                        value = searchValue;
                                    }
                                }
                            }
                            if (value.length() > 0) {
                                customFieldsText.setText(Utils.highlightText(searchQuery, key + " : " + value));
                                customFieldsText.setVisibility(View.VISIBLE);
                            } else {
                                customFieldsText.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {

                        }
                    } else {
                        customFieldsText.setVisibility(View.GONE);
                    }
                } else {
                    customFieldsText.setVisibility(View.GONE);
                }
            } else {
                customFieldsText.setVisibility(View.GONE);
            }
        }
        /**
         * Stores the measured paint and width on the adapter so other holders can estimate
         * overflow before they have a layout. The toggle stays hidden during a search, because
         * notes are then fully expanded.
         */
        private void updateNotesLayout() {
            if (notesText.getWidth() > 0) {
                textPaint = notesText.getPaint();
                maxTextWidth = notesText.getWidth();
            }
            if (isTextEllipsized(notesText, notesText.getText().toString())
                    && !Utils.isStringNotNull(searchQuery)) {
                notesToggleText.setVisibility(View.VISIBLE);
            } else {
                notesToggleText.setVisibility(View.GONE);
            }
        }

        /**
         * A long press starts selection with fresh maps and passes the pressed row to the
         * listener; NO_POSITION (-1) is ignored and the press is not consumed.
         */
        private boolean onItemLongClick(View view) {
            if (listener != null && getAdapterPosition() != -1) {
                enterSelectionMode();
                listener.onChanged(view.getId(), getAdapterPosition(),
                        displayedPurchases.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * Sets the flag and replaces every selection collection; buildGroupMaps then fills totals
         * and first keys from the displayed rows.
         */
        private void enterSelectionMode() {
            selectionMode = true;
            selectedKeys = new HashSet<>();
            groupSelectedKeys = new HashSet<>();
            groupSelectedCounts = new HashMap<>();
            groupTotalCounts = new HashMap<>();
            groupFirstKeys = new HashMap<>();
            buildGroupMaps();
        }

        /**
         * In selection mode the tap goes to the listener with the view id and purchase; otherwise
         * it opens the row's popup menu. Both paths skip NO_POSITION.
         */
        private void onItemClick(View v) {
            if (Utils.isObjNotNull(listener)) {
                if (selectionMode) {
                    if (getAdapterPosition() != -1) {
                        PurchaseClientEntity purchase = displayedPurchases.get(getAdapterPosition());
                        listener.onChanged(v.getId(), getAdapterPosition(), purchase);
                    }
                } else {
                    Utils.shouldClickButton(v);
                    if (getAdapterPosition() != -1) {
                        openPopUpMenu(v, getAdapterPosition());
                    }
                }
            }
        }

        /**
         * Chooses the direction from the toggle label: "show more" expands and records the
         * position, anything else collapses and forgets it.
         */
        private void onToggleNotes(View v) {
            if (notesToggleText.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.show_more))) {
                notesText.setMaxLines(Integer.MAX_VALUE);
                notesToggleText.setText(context.getString(R.string.show_less));
                expandedNotes.put(getAdapterPosition(), true);
            } else {
                notesText.setMaxLines(1);
                notesToggleText.setText(context.getString(R.string.show_more));
                expandedNotes.delete(getAdapterPosition());
            }
        }

        /**
         * Selects or clears every displayed row whose group key matches the tapped row, ignoring
         * case. The check is stored under the tapped row's own key, not the group's first key. A
         * group of 3 gets a count of 3 when selected and 0 when cleared. The listener is told
         * before the full rebind.
         */
        private void onGroupSelectClick(View v) {
            PurchaseClientEntity purchase = displayedPurchases.get(getAdapterPosition());
            String key = groupKey(purchase);
            if (groupSelectedKeys.contains(purchase.getUniqueKeyPurchase())) {
                groupSelectedKeys.remove(purchase.getUniqueKeyPurchase());
                for (PurchaseClientEntity p : displayedPurchases) {
                    if (key.equalsIgnoreCase(groupKey(p))) {
                        selectedKeys.remove(p.getUniqueKeyPurchase());
                    }
                }
                groupSelectedCounts.put(key, 0);
            } else {
                groupSelectedKeys.add(purchase.getUniqueKeyPurchase());
                int selected = 0;
                for (PurchaseClientEntity p : displayedPurchases) {
                    if (key.equalsIgnoreCase(groupKey(p))) {
                        selected++;
                        selectedKeys.add(p.getUniqueKeyPurchase());
                    }
                }
                groupSelectedCounts.put(key, selected);
            }
            listener.onChanged(v.getId(), getAdapterPosition(), purchase);
            notifyDataSetChanged();
        }
    }
    /**
     * With a layout, the text overflows if its last line has an ellipsis or it spans more than one
     * line. Without one, it measures the text with the shared paint; for example, 420 px of text
     * against a 300 px width returns true. With neither, it returns false.
     */
    private boolean isTextEllipsized(TextView textView, String text) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    return true;
                } else if (lines > 1 && ellipsisCount == 0) {
                    return true;
                }
            }
            return false;
        }
        else {
            if (maxTextWidth > 0 && textPaint != null) {
                float textWidth = Layout.getDesiredWidth(text, textPaint);
                return textWidth > maxTextWidth;
            }

            return false;
        }
    }
    /**
     * Builds a themed AppCompat popup and shows it through MenuPopupHelper, so icons can be forced
     * on and the menu is aligned to the end; that helper is restricted API, which the annotation
     * covers.
     */
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View v, int position) {

        ContextThemeWrapper wrapper = new ContextThemeWrapper(
                context,
                R.style.PurchasePopUpMenuStyle
        );

        /* Use AppCompat PopupMenu */
        androidx.appcompat.widget.PopupMenu p =
                new androidx.appcompat.widget.PopupMenu(wrapper, v);

        p.getMenuInflater().inflate(R.menu.purchase_menu, p.getMenu());

        /* Force icons to show */
        MenuPopupHelper menuHelper =
                new MenuPopupHelper(wrapper, (androidx.appcompat.view.menu.MenuBuilder) p.getMenu(), v);

        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        MenuItem paymentOut = p.getMenu().findItem(R.id.menuPaymentOut);
        MenuItem paymentIn = p.getMenu().findItem(R.id.menuPaymentIn);
        MenuItem purchaseOnlyItem = p.getMenu().findItem(2131297408);
        // For returns the two payment entries are retitled as return-bill sharing, and the item
        // looked up by raw id just above is hidden.
        if (displayedPurchases.get(position).isPurchaseReturn()){
            paymentOut.setTitle(context.getString(R.string.share_return_bill));
            paymentIn.setTitle(context.getString(R.string.share_return_bill_via_pdf));
            purchaseOnlyItem.setVisible(false);
        }else {
            paymentOut.setTitle(context.getString(R.string.share_bill));
            paymentIn.setTitle(context.getString(R.string.share_bill_via_pdf));
            purchaseOnlyItem.setVisible(true);
        }
        // Payment entries appear only with invoice tracking and a positive balance; payment-in
        // also needs the purchase's client key in the matching client-key list.
        if (invoiceTracking) {
            if (displayedPurchases.get(position).getBalance()>0) {
                if (matchesClientKey(displayedPurchases.get(position))){
                    p.getMenu().findItem(R.id.menuPaymentIn).setVisible(true);
                }else{
                    p.getMenu().findItem(R.id.menuPaymentIn).setVisible(false);
                }
                p.getMenu().findItem(R.id.menuPaymentOut).setVisible(true);
            } else {
                p.getMenu().findItem(R.id.menuPaymentIn).setVisible(false);
                p.getMenu().findItem(R.id.menuPaymentOut).setVisible(false);
            }
        } else {
            p.getMenu().findItem(R.id.menuPaymentIn).setVisible(false);
            p.getMenu().findItem(R.id.menuPaymentOut).setVisible(false);
        }

        // Without a generated invoice, the share, PDF, thermal print and copy-to-pending entries
        // are hidden.
        if (!displayedPurchases.get(position).isInvoiceGenerated()){
            p.getMenu().findItem(R.id.menuShareBill).setVisible(false);
            p.getMenu().findItem(R.id.menuSharePdfBill).setVisible(false);
            p.getMenu().findItem(R.id.menuPrintThermalPrinterBill).setVisible(false);
            p.getMenu().findItem(R.id.menuCopyToPending).setVisible(false);
        }

        // The position is captured when the menu opens. The pick is passed to listener.onUpdated
        // with that row, and any exception is ignored, so the menu still closes.
        p.setOnMenuItemClickListener(menuItem -> {
            try {
                listener.onUpdated(
                        menuItem.getItemId(),
                        position,
                        displayedPurchases.get(position)
                );
            } catch (Exception e) {
                // ignore
            }
            return true;
        });

        menuHelper.show();
    }



}
