/*
 * Shows a list of orders in an Android RecyclerView, with group headers, a popup menu per row,
 * search filtering with highlighted matches, selection of single orders or whole groups, notes
 * that expand, and optional product tables. setOrders stores the full list, and getFilter narrows
 * it into displayedOrders, which binding, clicks and selection all index by adapter position.
 * Selection lives in several sets and maps that stay null until a long click (enterSelectionMode)
 * or initSelectionState creates them, and clearSelection sets them back to null.
 * toggleOrderSelection and the group icon handler keep the per-group and per-client counts in step
 * with the group sizes that buildGroupIndex computes. The ValueCallback2 listener receives row
 * clicks, group icon clicks and popup menu choices.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;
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

/**
 * Implements Filterable so a search query can swap displayedOrders for a filtered list while
 * allOrders keeps the full data for later queries.
 */
public class OrderClientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    private ValueCallback2 listener;
    /**
     * Compared with 444 in the popup menu title and with 444 and 555 in bind to choose which
     * product list fills the table.
     */
    private int orderType;

    /**
     * Lowercased query stored by performFiltering; an empty value means no filter, and bind uses
     * it to highlight text, expand notes and show PO and custom-field lines.
     */
    private String searchText = "";
    /**
     * The unfiltered list; setOrders makes allOrders and displayedOrders refer to the same list
     * object until a non-empty query replaces displayedOrders with a new list.
     */
    private List<OrderClientEntity> allOrders = new ArrayList<>();
    private List<OrderClientEntity> displayedOrders = new ArrayList<>();
    /**
     * Keyed by adapter position rather than by order id; a true entry keeps that row's notes
     * expanded when it is bound again.
     */
    private SparseBooleanArray expandedNotes = new SparseBooleanArray();

    /**
     * Turned on by a long click and off by clearSelection; while on, the selection icons are
     * visible and a row click goes to the listener instead of opening the popup menu.
     */
    private boolean selectionMode = false;

    /**
     * Unique order ids of the selected orders; null outside selection, and bind checks for null
     * before colouring rows.
     */
    private HashSet<String> selectedOrderIds;
    /**
     * Status codes found among the selected orders, read by hasInProgressOrderSelected.
     */
    private HashSet<Integer> orderStatuses;
    /**
     * Group key to the number of selected orders in that group; toggleOrderSelection compares it
     * with groupSizes to decide whether the group icon is ticked.
     */
    private HashMap<String, Integer> selectedCountByGroup;
    /**
     * Order ids whose group icon bind draws as ticked; toggleOrderSelection adds the first order
     * id of a fully selected group, and the group icon handler adds the id of the row that was
     * clicked.
     */
    private HashSet<String> selectedGroupOrderIds;
    /**
     * Group key to the number of displayed orders in that group, filled by buildGroupIndex.
     */
    private HashMap<String, Integer> groupSizes;
    /**
     * Group key to the id of the first displayed order in that group.
     */
    private HashMap<String, String> groupFirstOrderId;
    /**
     * Client id to the number of selected orders for that client; toggles remove an entry when it
     * reaches zero, so size() counts clients with at least one selected order.
     */
    private HashMap<String, Integer> selectedCountByClient;

    /**
     * Paint and pixel width of a notes view, captured by updateNotesEllipsis and shared by all
     * rows; while the width is still 0, isTextTruncated reports false.
     */
    private TextPaint textPaint;
    private float textWidthLimit;
    private boolean showProducts = false;
    /**
     * Set when a selected order has status 5; refreshSelectedStatuses recomputes it from the
     * selected orders.
     */
    private  boolean hasClosedOrderSelected = false;

    /**
     * 1 groups rows by organisation name, 2 hides headers, any other value groups by the month and
     * year of the create date.
     */
    private int groupBy = 0;
    /**
     * Defaults until setOrders parses the device setting; its PO number/date flag controls both
     * what search matches and what bind shows.
     */
    FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();

    private boolean showComments = true;

    /**
     * Supplies the currency symbol and format; amount and quantity text is set only when it is not
     * null.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * The listener is used for row clicks, group icon clicks and menu choices, and orderType
     * selects the menu title and product list.
     */
    public OrderClientAdapter(Context context, ValueCallback2 listener, int orderType) {
        this.context = context;
        this.listener = listener;
        this.orderType = orderType;

        // Read here as well as in setOrders, so formatting already works for a filter run before
        // any data is set.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Walks displayedOrders in list order, counting rows per group key and remembering the first
     * order id seen for each key. Example: orders A and B created in one month and C in the next
     * give groupSizes {m1: 2, m2: 1} and groupFirstOrderId {m1: A, m2: C}. Both maps are replaced,
     * not updated, so counts from an earlier filter do not carry over.
     */
    private void buildGroupIndex() {
        if (displayedOrders != null) {
            groupSizes = new HashMap<>();
            groupFirstOrderId = new HashMap<>();
            for (OrderClientEntity orderClientEntity : displayedOrders) {
                String currentGroup = getGroupKey(orderClientEntity);

                if (groupSizes.containsKey(currentGroup)) {
                    Integer count = groupSizes.get(currentGroup);
                    if (count != null) {
                        groupSizes.put(currentGroup, count + 1);
                    }
                } else {
                    groupSizes.put(currentGroup, 1);
                }
                // The first occurrence wins, so the stored id belongs to the topmost row of the
                // group.
                if (!groupFirstOrderId.containsKey(currentGroup)) {
                    groupFirstOrderId.put(currentGroup, orderClientEntity.getUniqueOrderId());
                }
            }
        }
    }

    /**
     * Key used to count and match groups. groupBy 2 still yields month keys, so group selection
     * works by month even while headers are hidden; the format here lacks the comma that bind uses
     * for the header text, so the key is never shown.
     */
    private String getGroupKey(OrderClientEntity order) {
        if (groupBy == 1) {
            return order.getOrgName();
        } else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", order.getCreateDate());
        }
    }

    /**
     * Measures the whole string on a single line with the shared paint and compares it with the
     * stored view width. Example: limit 300 px and measured 420 px gives true, so the show-more
     * link is needed.
     */
    private boolean isTextTruncated(TextView textView, String text) {
        if (textWidthLimit > 0) {
            if (textPaint != null && Layout.getDesiredWidth(text, textPaint) > textWidthLimit)
                return true;
        }
        return false;
    }

    /**
     * Shows a header only on the first row of each run of equal keys by comparing with the
     * previous row. Example with monthly grouping: previous row in March and current row in March
     * hides it, current row in April shows it. Headers appear once per group only when
     * displayedOrders keeps each group's rows next to each other.
     */
    private void updateDateHeaderVisibility(OrderClientEntity o, OrderViewHolder holder, int position) {
        switch (groupBy) {
            case 1:
                if (position == 0) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    String previousCompany = displayedOrders.get(position - 1).getOrgName();
                    String currentCompany = o.getOrgName();
                    if (previousCompany.equals(currentCompany)) {
                        holder.headerLayout.setVisibility(View.GONE);
                    } else {
                        holder.headerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 2:
                holder.headerLayout.setVisibility(View.GONE);
                break;

            default:
                if (position == 0) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    OrderClientEntity previous = displayedOrders.get(position - 1);
                    if (DateUtil.isSameMonthYear(previous.getCreateDate(), o.getCreateDate())) {
                        holder.headerLayout.setVisibility(View.GONE);
                    } else {
                        holder.headerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Builds the row's popup menu from a menu resource, sets the create-bill title from orderType,
     * changes item visibility by the order's status, and forwards the chosen item to the listener.
     */
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, final int position) {
        // The menu is inflated with a themed context so the popup uses that theme rather than the
        // activity's.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, 2131952773);

        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenuInflater().inflate(2131623948, popup.getMenu());
        // The menu is shown through MenuPopupHelper so that setForceShowIcon can draw item icons;
        // this is a restricted AppCompat API, hence the SuppressLint annotation.
        MenuPopupHelper subMenuPopup = new MenuPopupHelper(wrapper, (MenuBuilder) popup.getMenu(), view);
        subMenuPopup.setForceShowIcon(true);
        subMenuPopup.setGravity(Gravity.END);

        if (orderType == 444) {
            MenuItem createBillItem = popup.getMenu().findItem(R.id.action_create_bill);
            // The create-bill title is a format string whose argument depends on orderType; for
            // 444 the argument is two strings joined by a space.
            createBillItem.setTitle(context.getString(2131887863, context.getString(2131888945) + " " + context.getString(2131887459)));
        } else {
            MenuItem createBillItem = popup.getMenu().findItem(R.id.action_create_bill);
            createBillItem.setTitle(context.getString(2131887863, context.getString(2131888804)));
        }

        // -1 means the holder has no adapter position; the menu is then still shown with its
        // default items but without a click listener, so a choice does nothing.
        if (position != -1) {
            // Each status sets its own visibility for the menu items; a status not listed here
            // leaves the items as the menu resource defines them.
            switch (displayedOrders.get(position).getOrderStatus()) {
                case 1:
                case 2:
                    popup.getMenu().findItem(2131297662).setVisible(true);
                    popup.getMenu().findItem(2131298761).setVisible(false);
                    popup.getMenu().findItem(2131296834).setVisible(true);
                    break;
                case 3:
                    popup.getMenu().findItem(2131297662).setVisible(false);
                    popup.getMenu().findItem(R.id.action_create_bill).setVisible(false);
                    popup.getMenu().findItem(2131298761).setVisible(false);
                    break;
                case 4:
                    popup.getMenu().findItem(2131297662).setVisible(false);
                    popup.getMenu().findItem(R.id.action_create_bill).setVisible(false);
                    popup.getMenu().findItem(2131298761).setVisible(true);
                    popup.getMenu().findItem(2131296834).setVisible(true);
                    break;
                case 5:
                    popup.getMenu().findItem(2131297662).setVisible(true);
                    popup.getMenu().findItem(2131298761).setVisible(true);
                    popup.getMenu().findItem(2131296834).setVisible(false);
                    popup.getMenu().findItem(R.id.action_create_bill).setVisible(false);
                    break;
            }

            // The try/catch stops a failing listener, or a position that no longer exists after a
            // new filter, from crashing the click.
            popup.setOnMenuItemClickListener(item -> {
                try {
                    listener.onUpdated(item.getItemId(), position, displayedOrders.get(position));
                } catch (Exception ignored) {
                }
                return true;
            });
        }

        // The helper shows the menu instead of popup.show(), so the forced icons and end gravity
        // apply.
        subMenuPopup.show();
    }

    /**
     * Sets every selection structure, including the group index maps, back to null and redraws;
     * bind checks for null, so rows go back to the plain background. The count getters below need
     * initSelectionState or a long click to run again before they are used.
     */
    public void clearSelection() {
        selectionMode = false;
        selectedOrderIds = null;
        orderStatuses = null;
        selectedCountByGroup = null;
        selectedGroupOrderIds = null;
        groupSizes = null;
        groupFirstOrderId = null;
        selectedCountByClient = null;
        hasClosedOrderSelected = false;

        notifyDataSetChanged();
    }

    public List<OrderClientEntity> getDisplayedOrders() {
        return displayedOrders;
    }

    /**
     * Number of distinct clients with at least one selected order, because toggles remove entries
     * that reach zero.
     */
    public int getSelectedClientCount() {
        return selectedCountByClient.size();
    }

    public int getSelectedOrderCount() {
        return selectedOrderIds.size();
    }

    public HashSet<String> getSelectedOrderIds() {
        return selectedOrderIds;
    }

    /**
     * Compares sizes only: true when the number of selected ids equals the number of displayed
     * rows.
     */
    public boolean isAllSelected() {
        return selectedOrderIds.size() == displayedOrders.size();
    }

    public boolean hasClosedOrderSelected() {
        return hasClosedOrderSelected;
    }

    /**
     * True when any selected order has status 3 or 4.
     */
    public boolean hasInProgressOrderSelected() {
        return orderStatuses.contains(3) || orderStatuses.contains(4);
    }

    public boolean isShowComments() {
        return showComments;
    }

    /**
     * Creates empty selection sets without turning on selectionMode and without touching
     * groupSizes or groupFirstOrderId, so toggleOrderSelection also needs those maps to exist from
     * an earlier enterSelectionMode.
     */
    public void initSelectionState() {
        selectedOrderIds = new HashSet<>();
        orderStatuses = new HashSet<>();
        selectedCountByGroup = new HashMap<>();
        selectedGroupOrderIds = new HashSet<>();
        selectedCountByClient = new HashMap<>();

        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * Marks every displayed order as selected and rebuilds the group and client counts from
     * scratch. Example: three displayed orders for clients X, X and Y give selectedCountByClient
     * {X: 2, Y: 1}, so getSelectedClientCount returns 2. The maps are cleared first so repeated
     * calls do not double the counts; the id set ignores duplicates on its own.
     */
    public void recountSelection() {
        selectedCountByGroup.clear();
        selectedCountByClient.clear();

        if (this.displayedOrders != null) {
            for (OrderClientEntity orderEntity : this.displayedOrders) {
                String clientId = orderEntity.getUniqueFKClient();

                this.selectedOrderIds.add(orderEntity.getUniqueOrderId());
                if (orderEntity.getOrderStatus() == 5) {
                    this.hasClosedOrderSelected = true;
                }
                this.orderStatuses.add(orderEntity.getOrderStatus());

                // containsValue scans all stored first-order ids; a match means this row heads its
                // group, so its group icon is ticked.
                if (groupFirstOrderId.containsValue(orderEntity.getUniqueOrderId())) {
                    selectedGroupOrderIds.add(orderEntity.getUniqueOrderId());
                }

                String key = getGroupKey(orderEntity);
                if (selectedCountByGroup.containsKey(key)) {
                    Integer count = selectedCountByGroup.get(key);
                    if (count != null) {
                        selectedCountByGroup.put(key, count + 1);
                    }
                } else {
                    selectedCountByGroup.put(key, 1);
                }

                if (selectedCountByClient.containsKey(clientId)) {
                    Integer count = selectedCountByClient.get(clientId);
                    if (count != null) {
                        selectedCountByClient.put(clientId, count + 1);
                    }
                } else {
                    selectedCountByClient.put(clientId, 1);
                }
            }

            notifyDataSetChanged();
        }
    }

    public void setShowProducts(boolean show) {
        this.showProducts = show;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw or rebuild the group index; the caller has to reload or refresh the list for
     * headers and keys to follow the new mode.
     */
    public void setGroupBy(int groupBy) {
        this.groupBy = groupBy;

    }

    /**
     * Stores one list object as both the full and the displayed list and does not redraw; the
     * caller refreshes or runs the filter afterwards. The device setting is read again so new
     * currency or visibility choices apply.
     */
    public void setOrders(List<OrderClientEntity> orders) {
        this.allOrders = orders;
        this.displayedOrders = orders;

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // fieldVisibility is parsed only from a non-empty JSON setting and otherwise keeps its
        // previous value, at first the defaults (every field shown).
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            String myJson = deviceSetting.getFieldVisibility();
            Gson gson = new Gson();
            // Gson maps the stored JSON onto the visibility flags; fields missing from the JSON
            // keep the defaults of a new FieldVisibilityEntity.
            fieldVisibility = gson.fromJson(myJson, FieldVisibilityEntity.class);
        }
    }

    @Override
    public Filter getFilter() {
        // Android's Filter runs performFiltering on a worker thread and publishResults on the main
        // thread, so displayedOrders is only replaced on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // searchText is kept for highlighting in bind, and it is lowercased to match the
                // lowercased fields.
                searchText = constraint.toString().toLowerCase();

                List<OrderClientEntity> filteredList;

                // An empty query returns allOrders itself, not a copy, so both fields again point
                // to the same list.
                if (searchText.isEmpty()) {
                    filteredList = allOrders;
                } else {
                    filteredList = new ArrayList<>();
                    // Each order has its own try, so an exception from one order (for example a
                    // null org name or number) skips only that order.
                    for (OrderClientEntity order : allOrders) {
                        try {

                            String orgnizationName = order.getOrgName().toLowerCase();
                            String orderNumber = order.getOrderNumber().toLowerCase();
                            String userNotes = order.getNotes() != null ? order.getNotes().toLowerCase() : "";
                            String itemDate = DateUtil.convertDateToStringForDisplay("dd", order.getCreateDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", order.getCreateDate()).toLowerCase();
                            // The amount is matched both raw and formatted with currency. Example:
                            // 1250.5 gives "1250.5" from String.valueOf, so typing "1250" matches
                            // even when the formatted text groups the digits.
                            String amount = String.valueOf(order.getAmount());
                            String sizeFormatAmount = "";
                            if (deviceSetting != null) {
                                sizeFormatAmount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), order.getAmount(), false).toLowerCase();
                            }
                            String userCustomFields = "";
                            if (order.getUserCustomFields() != null) {
                                userCustomFields = order.getUserCustomFields().toLowerCase();
                            }
                            String pono_ = "";
                            if (order.getPoNumber() != null) {
                                if (!order.getPoNumber().isEmpty() && fieldVisibility.isShowPoNumberDate()) {
                                    // The PO number is prefixed with its label string, so
                                    // searching the label text also matches; this is skipped when
                                    // the visibility flag is off or the number is empty.
                                    pono_ = context.getResources().getString(2131888684).toLowerCase() + order.getPoNumber().toLowerCase();
                                }
                            }
                            String podate_ = "";
                            if (order.getPoDate() != null) {
                                if (fieldVisibility.isShowPoNumberDate())
                                    podate_ = context.getResources().getString(2131888681).toLowerCase() + DateUtil.convertDateToStringForDisplay("dd", order.getPoDate()).toLowerCase() + " " + DateUtil.convertDateToStringForDisplay("MMM", order.getPoDate()).toLowerCase();
                            }

                            // An order matches when the query is a substring of any one of these
                            // lowercased fields.
                            if (orgnizationName.contains(searchText) || orderNumber.contains(searchText) || itemDate.contains(searchText) || month.contains(searchText) || sizeFormatAmount.contains(searchText) || amount.contains(searchText) || userNotes.contains(searchText) || pono_.contains(searchText) || podate_.contains(searchText) || userCustomFields.contains(searchText)) {
                                filteredList.add(order);
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // In selection mode the group index is rebuilt so group sizes count only the
                // filtered rows; the selected ids themselves are kept.
                displayedOrders = (List<OrderClientEntity>) results.values;
                if (selectionMode) {
                    buildGroupIndex();
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedOrders.size();
    }

    /**
     * Sets the flag without saving or redrawing; toggleShowComments saves the choice in
     * preferences and redraws.
     */
    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    public void toggleShowComments() {
        this.showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    /**
     * Flips one order in or out of the selection, updates the status, group and client
     * bookkeeping, then ticks or unticks the group icon. Example: in a group of 3 with 2 selected,
     * selecting the third makes the count 3, equal to the size, so the group's first id is added;
     * deselecting any one drops the count to 2 and removes it.
     */
    public void toggleOrderSelection(OrderClientEntity orderEntity) {
        String orderId = orderEntity.getUniqueOrderId();
        String clientId = orderEntity.getUniqueFKClient();

        // The key must be computed in the same groupBy mode that buildGroupIndex used, or the
        // lookups below miss.
        String groupName = getGroupKey(orderEntity);

        // Toggle order selection
        if (selectedOrderIds.contains(orderId)) {
            selectedOrderIds.remove(orderId);

            if (orderEntity.getOrderStatus() == 5) {
                hasClosedOrderSelected = false;
            }
            // Removing the status alone would drop it even when another selected order shares it,
            // so the set is rebuilt from the remaining selection straight after.
            orderStatuses.remove(orderEntity.getOrderStatus());
            refreshSelectedStatuses();

            // The group count is lowered but kept at zero, unlike the client map, where zero
            // entries are removed.
            if (selectedCountByGroup.containsKey(groupName)) {
                Integer count = selectedCountByGroup.get(groupName);
                if (count != null) {
                    selectedCountByGroup.put(groupName, count - 1);
                }
            }

            if (selectedCountByClient.containsKey(clientId)) {
                Integer count = selectedCountByClient.get(clientId);
                if (count != null) {
                    selectedCountByClient.put(clientId, count - 1);
                    if (count - 1 == 0) {
                        selectedCountByClient.remove(clientId);
                    }
                }
            }
        } else {
            selectedOrderIds.add(orderId);

            if (orderEntity.getOrderStatus() == 5) {
                hasClosedOrderSelected = true;
            }
            orderStatuses.add(orderEntity.getOrderStatus());

            if (selectedCountByGroup.containsKey(groupName)) {
                Integer count = selectedCountByGroup.get(groupName);
                if (count != null) {
                    selectedCountByGroup.put(groupName, count + 1);
                }
            } else {
                selectedCountByGroup.put(groupName, 1);
            }

            if (selectedCountByClient.containsKey(clientId)) {
                Integer count = selectedCountByClient.get(clientId);
                if (count != null) {
                    selectedCountByClient.put(clientId, count + 1);
                }
            } else {
                selectedCountByClient.put(clientId, 1);
            }
        }

        // groupSizes must not be null here; enterSelectionMode or a filter run in selection mode
        // creates it. Integer.equals compares values, and a missing count never equals a size.
        Integer groupSize = groupSizes.get(groupName);
        Integer selectedGroupSize = selectedCountByGroup.get(groupName);

        if (groupSize != null && groupSize.equals(selectedGroupSize)) {
            if (Utils.isStringNotNull(groupFirstOrderId.get(groupName))) {
                selectedGroupOrderIds.add(groupFirstOrderId.get(groupName));
            }
        } else {
            // HashSet.remove accepts null, so a key missing from groupFirstOrderId does nothing
            // here.
            selectedGroupOrderIds.remove(groupFirstOrderId.get(groupName));
        }

        notifyDataSetChanged();
    }

    /**
     * Rebuilds the status set and the closed flag from the orders that are still selected.
     */
    private void refreshSelectedStatuses() {
        orderStatuses.clear();
        hasClosedOrderSelected = false;
        for (OrderClientEntity o : allOrders) {
            if (selectedOrderIds.contains(o.getUniqueOrderId())) {
                orderStatuses.add(o.getOrderStatus());
                if (o.getOrderStatus() == 5) {
                    hasClosedOrderSelected = true;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;

        // The header is decided before bind so it can compare with the previous row in
        // displayedOrders.
        OrderClientEntity order = displayedOrders.get(position);

        if (Utils.isObjNotNull(order)) {
            updateDateHeaderVisibility(order, viewHolder, position);
            viewHolder.bind(order);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(2131493335, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Finds the row views once and installs listeners that read the adapter position at click
     * time, so a recycled holder acts on whatever order it currently shows.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        private LayoutInflater inflater;

        TextView headerText;
        RelativeLayout headerLayout;
        LinearLayout itemLayout;
        TextView orderNumberText;
        TextView statusText;
        TextView amountText;
        TextView dateDayText;
        TextView monthText;
        TextView orgNameText;
        TextView notesText;
        TextView showMoreText;

        TextView pendingWarningText;

        ImageView groupSelectIcon;
        ImageView orderSelectIcon;

        TableLayout productTable;
        TextView customFieldsText;

        TextView poNumberText;
        TextView poDateText;

        private OrderViewHolder(View itemView) {
            super(itemView);

            // Kept to inflate product table rows during bind.
            inflater = LayoutInflater.from(context);

            bindViews(itemView);

            statusText.setVisibility(View.VISIBLE);

            itemLayout.setOnClickListener(this::onItemClick);
            groupSelectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Whether the clicked row's own id is in selectedGroupOrderIds decides between
                    // deselecting and selecting its group.
                    OrderClientEntity order = displayedOrders.get(getAdapterPosition());

                    String key = getGroupKey(order);
                    if (selectedGroupOrderIds.contains(order.getUniqueOrderId())) {
                        // Deselect group
                        selectedGroupOrderIds.remove(order.getUniqueOrderId());

                        // Deselects every displayed order whose group key matches, ignoring case,
                        // and lowers the client counts one by one.
                        for (OrderClientEntity orderEntity : displayedOrders) {
                            if (key.equalsIgnoreCase(getGroupKey(orderEntity))) {
                                selectedOrderIds.remove(orderEntity.getUniqueOrderId());

                                if (orderEntity.getOrderStatus() == 5) {
                                    hasClosedOrderSelected = false;
                                }
                                orderStatuses.remove(orderEntity.getOrderStatus());

                                if (selectedCountByClient.containsKey(orderEntity.getUniqueFKClient())) {
                                    Integer count = selectedCountByClient.get(orderEntity.getUniqueFKClient());
                                    if (count != null) {
                                        selectedCountByClient.put(orderEntity.getUniqueFKClient(), count - 1);
                                        if (count - 1 == 0) {
                                            selectedCountByClient.remove(orderEntity.getUniqueFKClient());
                                        }
                                    }
                                }
                            }
                        }

                        // Statuses are rebuilt after the removals because orders outside this
                        // group may share a removed status.
                        refreshSelectedStatuses();

                        selectedCountByGroup.put(key, 0);
                    } else {
                        // Select group
                        selectedGroupOrderIds.add(order.getUniqueOrderId());

                        int countGroup = 0;
                        for (OrderClientEntity orderEntity : displayedOrders) {
                            if (key.equalsIgnoreCase(getGroupKey(orderEntity))) {
                                ++countGroup;

                                // add returns false for an order already selected, so client
                                // counts rise only for newly added orders, while countGroup counts
                                // every member. Example: a group of 3 with 1 already selected ends
                                // with group count 3 and client counts raised by 2.
                                boolean newlySelected = selectedOrderIds.add(orderEntity.getUniqueOrderId());

                                if (orderEntity.getOrderStatus() == 5) {
                                    hasClosedOrderSelected = true;
                                }
                                orderStatuses.add(orderEntity.getOrderStatus());

                                if (newlySelected && selectedCountByClient.containsKey(orderEntity.getUniqueFKClient())) {
                                    Integer count = selectedCountByClient.get(orderEntity.getUniqueFKClient());
                                    if (count != null) {
                                        selectedCountByClient.put(orderEntity.getUniqueFKClient(), count + 1);
                                    }
                                } else if (newlySelected) {
                                    selectedCountByClient.put(orderEntity.getUniqueFKClient(), 1);
                                }
                            }
                        }

                        // Setting the count to the full group size lets a later single deselect in
                        // toggleOrderSelection see the group as no longer complete.
                        selectedCountByGroup.put(key, countGroup);
                    }

                    // The icon's view id tells the caller that this change came from a group
                    // toggle.
                    listener.onChanged(view.getId(), getAdapterPosition(), order);

                    notifyDataSetChanged();
                }
            });
            itemLayout.setOnLongClickListener(this::onItemLongClick);
            showMoreText.setOnClickListener(this::toggleNotes);
            // Runs after each layout pass so the shared width and paint get captured and the
            // show-more link is checked again.
            notesText.getViewTreeObserver().addOnGlobalLayoutListener(this::updateNotesEllipsis);
        }

        private void bindViews(View itemView) {
            dateDayText = itemView.findViewById(R.id.text_date_in_card);
            monthText = itemView.findViewById(R.id.text_month_in_card);
            orgNameText = itemView.findViewById(R.id.text_org_name);
            orderNumberText = itemView.findViewById(R.id.text_order_number);
            amountText = itemView.findViewById(R.id.text_amount);
            headerLayout = itemView.findViewById(R.id.month_layout);
            headerText = itemView.findViewById(R.id.month);
            itemLayout = itemView.findViewById(R.id.item_layout);
            notesText = itemView.findViewById(R.id.txt_notes_in_card);
            showMoreText = itemView.findViewById(R.id.show_more_text);
            statusText = itemView.findViewById(R.id.order_status);
            groupSelectIcon = itemView.findViewById(R.id.icon_select_group);
            orderSelectIcon = itemView.findViewById(R.id.icon_select);

            productTable = itemView.findViewById(R.id.table_order_products);
            pendingWarningText = itemView.findViewById(R.id.text_pending_warning);

            customFieldsText = itemView.findViewById(R.id.text_user_fields);
            poNumberText = itemView.findViewById(R.id.text_search_po_no);
            poDateText = itemView.findViewById(R.id.text_search_po_date);
        }

        /**
         * Fills one row from an order; the plain background set in the non-selection branch is
         * overridden by the selection block when selectedOrderIds exists.
         */
        private void bind(OrderClientEntity order) {
            if (groupBy == 1) {
                headerText.setText(order.getOrgName());
            } else {
                // Header text uses a format with a comma, unlike the group key.
                headerText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", order.getCreateDate()));
            }

            String day = DateUtil.convertDateToStringForDisplay("dd", order.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", order.getCreateDate());
            // highlightText gets the lowercased query, the same one the filter matched with.
            dateDayText.setText(Utils.highlightText(searchText, day));
            monthText.setText(Utils.highlightText(searchText, month));
            orgNameText.setText(Utils.highlightText(searchText, order.getOrgName()));
            orderNumberText.setText(Utils.highlightText(searchText, order.getOrderNumber()));
            if (deviceSetting != null) {
                amountText.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), order.getAmount(), false)));
            }

            if (selectionMode) {
                groupSelectIcon.setVisibility(View.VISIBLE);
                orderSelectIcon.setVisibility(View.VISIBLE);
            } else {
                groupSelectIcon.setVisibility(View.GONE);
                orderSelectIcon.setVisibility(View.GONE);

                itemLayout.setBackground(ContextCompat.getDrawable(context, 2131230962));
            }

            // Outside selection after clearSelection the set is null, so the plain background from
            // above stays.
            if (selectedOrderIds != null) {
                if (selectedOrderIds.contains(order.getUniqueOrderId())) {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, 2131230966));
                    orderSelectIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231318));
                } else {
                    itemLayout.setBackground(ContextCompat.getDrawable(context, 2131230962));
                    orderSelectIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231408));
                }
            }

            if (selectedGroupOrderIds != null) {
                if (selectedGroupOrderIds.contains(order.getUniqueOrderId())) {
                    groupSelectIcon.setImageDrawable(context.getResources().getDrawable(2131231318));
                } else {
                    groupSelectIcon.setImageDrawable(context.getResources().getDrawable(2131231408));
                }
            }

            // Notes are shown only when non-empty and comments are enabled; otherwise the text is
            // cleared so a recycled row does not show another order's notes.
            if (Utils.isStringNotNull(order.getNotes()) && showComments) {
                notesText.setText(Utils.highlightText(searchText, order.getNotes()));
                notesText.setVisibility(View.VISIBLE);
                showMoreText.setVisibility(View.VISIBLE);
                // A row expands when it was expanded before or when a search is active, so matches
                // inside long notes are visible.
                if (expandedNotes.get(getAdapterPosition()) || Utils.isStringNotNull(searchText)) {
                    notesText.setMaxLines(Integer.MAX_VALUE);
                    showMoreText.setText(context.getString(2131887718));
                } else {
                    notesText.setMaxLines(1);
                    showMoreText.setText(context.getString(2131887726));
                }
                // The link shows only when the full notes would not fit on one line; before the
                // first layout the width is 0, so it stays hidden until updateNotesEllipsis runs.
                if (isTextTruncated(notesText, order.getNotes())) {
                    showMoreText.setVisibility(View.VISIBLE);
                } else {
                    showMoreText.setVisibility(View.GONE);
                }
            } else {
                notesText.setText("");
                notesText.setVisibility(View.GONE);
                showMoreText.setVisibility(View.GONE);
            }

            // Each status picks its label, text colour and background; statuses not listed, 1
            // among them, use the default case.
            switch (order.getOrderStatus()) {
                case 2:
                    statusText.setText(2131888534);
                    statusText.setTextColor(ContextCompat.getColor(context, 2131100802));
                    statusText.setBackground(ContextCompat.getDrawable(context, 2131230934));
                    break;
                case 3:
                    statusText.setText(2131886915);
                    statusText.setTextColor(ContextCompat.getColor(context, 2131100798));
                    statusText.setBackground(ContextCompat.getDrawable(context, 2131230932));
                    break;
                case 4:
                    statusText.setText(2131886916);
                    statusText.setTextColor(ContextCompat.getColor(context, 2131100798));
                    statusText.setBackground(ContextCompat.getDrawable(context, 2131230932));
                    break;

                case 5:
                    statusText.setText(2131886815);
                    statusText.setTextColor(ContextCompat.getColor(context, 2131100795));
                    statusText.setBackground(ContextCompat.getDrawable(context, 2131230931));
                    break;

                default:
                    statusText.setText(2131888603);
                    statusText.setTextColor(ContextCompat.getColor(context, 2131100940));
                    statusText.setBackground(ContextCompat.getDrawable(context, 2131230999));
                    break;
            }

            // The table is emptied on every bind because a recycled row may still hold another
            // order's product rows.
            if (showProducts) {
                productTable.removeAllViews();
                productTable.setVisibility(View.VISIBLE);

                boolean hasPendingWarning = false;

                // 444 lists sale order products, 555 purchase order products
                switch (orderType) {
                    case 444:
                        if (order.getSaleOrderProductEntityList() != null && !order.getSaleOrderProductEntityList().isEmpty()) {
                            addProductTableHeader(productTable);

                            for (SaleOrderMappingView product : order.getSaleOrderProductEntityList()) {
                                // Rows are inflated without a parent and added to the table below;
                                // the header uses the same row layout.
                                TableRow saleRow = (TableRow) inflater.inflate(2131493352, null);

                                TextView productName = saleRow.findViewById(R.id.order_product_name);
                                productName.setText(product.productName);

                                String unit = "";
                                if (Utils.isStringNotNull(product.unit)) {
                                    unit = " " + product.unit;
                                }

                                TextView productQty = saleRow.findViewById(R.id.order_product_qty);
                                if (deviceSetting != null) {
                                    // Quantity uses the device number format, and a non-empty unit
                                    // is appended after a space.
                                    productQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), product.qty, 12) + unit);
                                }

                                TextView productPending = saleRow.findViewById(R.id.order_product_pending);
                                if (deviceSetting != null) {
                                    String pending = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), product.pending, 12) + unit;
                                    // A negative pending amount gets a superscript *** marker and
                                    // a warning colour, and sets the flag that shows the warning
                                    // line under the table. Example: pending -2 with unit kg shows
                                    // "-2 kg" followed by a superscript ***.
                                    if (product.pending < 0) {
                                        hasPendingWarning = true;
                                        productPending.setText(Html.fromHtml(pending + "<sup>***</sup>"));
                                        productPending.setTextColor(ContextCompat.getColor(context, 2131100855));
                                    } else {
                                        productPending.setText(pending);
                                        productPending.setTextColor(ContextCompat.getColor(context, 2131100874));
                                    }
                                }

                                productTable.addView(saleRow);
                            }
                        }
                        break;

                    case 555:
                        if (order.getPurchaseOrderProductEntityList() != null && !order.getPurchaseOrderProductEntityList().isEmpty()) {
                            addProductTableHeader(productTable);

                            for (PurchaseOrderMappingView product : order.getPurchaseOrderProductEntityList()) {

                                TableRow purchaseRow = (TableRow) inflater.inflate(2131493352, null);

                                TextView productName = purchaseRow.findViewById(R.id.order_product_name);
                                productName.setText(product.productName);

                                String unit = "";
                                if (Utils.isStringNotNull(product.unit)) {
                                    unit = " " + product.unit;
                                }

                                TextView productQty = purchaseRow.findViewById(R.id.order_product_qty);
                                if (deviceSetting != null) {
                                    productQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), product.qty, 12) + unit);
                                }

                                TextView productPending = purchaseRow.findViewById(R.id.order_product_pending);
                                if (deviceSetting != null) {
                                    String pending = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), product.pending, 12) + unit;
                                    if (product.pending < 0) {
                                        hasPendingWarning = true;
                                        productPending.setText(Html.fromHtml(pending + "<sup>***</sup>"));
                                        productPending.setTextColor(ContextCompat.getColor(context, 2131100855));
                                    } else {
                                        productPending.setText(pending);
                                        productPending.setTextColor(ContextCompat.getColor(context, 2131100874));
                                    }
                                }

                                productTable.addView(purchaseRow);
                            }
                        }
                        break;

                }

                // The warning line is shown when at least one product row in this order had a
                // negative pending amount.
                if (hasPendingWarning) {
                    pendingWarningText.setVisibility(View.VISIBLE);
                } else {
                    pendingWarningText.setVisibility(View.GONE);
                }
            } else {
                productTable.removeAllViews();
                productTable.setVisibility(View.GONE);

                pendingWarningText.setVisibility(View.GONE);
            }

            // PO lines appear only while a search is active and the labelled text contains the
            // query, mirroring the strings the filter matched; when the visibility flag is off,
            // this block leaves both views as they were.
            if (fieldVisibility.isShowPoNumberDate()) {
                if (searchText != null) {
                    if (searchText.length() > 0) {
                        if (order.getPoNumber() != null) {
                            if (order.getPoNumber().length() > 0) {
                                String pon_ = order.getPoNumber();
                                String f = context.getResources().getString(2131888684) + pon_;
                                // The label plus number is lowercased before the check because
                                // searchText is stored lowercased.
                                if (f.toString().toLowerCase().contains(searchText)) {
                                    f = context.getResources().getString(2131888684) + pon_;
                                    poNumberText.setText(Utils.highlightText(searchText, f));
                                    poNumberText.setVisibility(View.VISIBLE);
                                } else {
                                    poNumberText.setVisibility(View.GONE);
                                }
                            } else {
                                poNumberText.setVisibility(View.GONE);
                            }
                        } else {
                            poNumberText.setVisibility(View.GONE);
                        }
                    } else {
                        poNumberText.setVisibility(View.GONE);
                    }
                } else {
                    poNumberText.setVisibility(View.GONE);
                }
                // The PO date is shown as label plus day and short month, the same form the filter
                // searched.
                if (searchText != null) {
                    if (searchText.length() > 0) {
                        if (order.getPoDate() != null) {
                            String day_ = DateUtil.convertDateToStringForDisplay("dd", order.getPoDate()).toLowerCase();
                            String month_ = DateUtil.convertDateToStringForDisplay("MMM", order.getPoDate()).toLowerCase();
                            String finalDate = day_ + " " + month_;
                            String f = context.getResources().getString(2131888681) + finalDate;
                            if (f.toString().toLowerCase().contains(searchText)) {
                                f = context.getResources().getString(2131888681) + finalDate;
                                poDateText.setText(Utils.highlightText(searchText, f));
                                poDateText.setVisibility(View.VISIBLE);
                            } else {
                                poDateText.setVisibility(View.GONE);
                            }
                        } else {
                            poDateText.setVisibility(View.GONE);
                        }
                    } else {
                        poDateText.setVisibility(View.GONE);
                    }
                } else {
                    poDateText.setVisibility(View.GONE);
                }
            }
            // Setting user custom fields
            String userFields = order.getUserCustomFields();
            if (searchText != null) {
                if (searchText.length() > 0) {
                    if (userFields != null) {
                        if (userFields.length() > 0) {
                            // The raw JSON text is checked first, so the array is parsed only when
                            // it can contain a match.
                            if (userFields.toLowerCase().contains(searchText)) {
                                try {
                                    // A parse failure is caught and leaves the custom-field line
                                    // as it was.
                                    JSONArray arr = new JSONArray(userFields);

                                    String key_ = "";
                                    String value_ = "";
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject obj = arr.getJSONObject(i);

                                        Iterator<String> iter = obj.keys();

                                        while (iter.hasNext()) {
                                            String key = iter.next();
                                            String value = obj.get(key).toString();
                                            String totalKeyVal = key + " : " + value;
                                            if (totalKeyVal.toLowerCase().contains(searchText)) {
                                                key_ = key;
                                                value_ = value;
                                            }
                                        }
                                    }
                                    // An empty value means no pair matched, or the matching pair's
                                    // value was empty; the line is hidden in both cases.
                                    if (value_ != null) {
                                        if (value_.length() > 0) {
                                            customFieldsText.setText(Utils.highlightText(searchText, key_ + " : " + value_));
                                            customFieldsText.setVisibility(View.VISIBLE);
                                        } else {
                                            customFieldsText.setVisibility(View.GONE);
                                        }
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
         * Adds a bold heading row built from the same row layout, so its columns line up with the
         * product rows.
         */
        private void addProductTableHeader(TableLayout table) {
            TableRow row = (TableRow) inflater.inflate(2131493352, null);

            TextView productName = row.findViewById(R.id.order_product_name);
            productName.setTypeface(null, Typeface.BOLD);
            productName.setText(context.getString(2131888742));

            TextView productQty = row.findViewById(R.id.order_product_qty);
            productQty.setTypeface(null, Typeface.BOLD);
            productQty.setText(context.getString(2131888470));

            TextView productPending = row.findViewById(R.id.order_product_pending);
            productPending.setText(context.getString(2131888603));
            productPending.setTypeface(null, Typeface.BOLD);

            table.addView(row);
        }

        /**
         * Creates fresh, empty selection structures and computes group sizes from the current
         * displayedOrders, so earlier selection state is discarded.
         */
        private void enterSelectionMode() {
            selectionMode = true;

            selectedOrderIds = new HashSet<>();
            orderStatuses = new HashSet<>();
            selectedGroupOrderIds = new HashSet<>();
            selectedCountByGroup = new HashMap<>();
            selectedCountByClient = new HashMap<>();
            groupSizes = new HashMap<>();
            groupFirstOrderId = new HashMap<>();

            buildGroupIndex();
        }

        /**
         * In selection mode the click goes to the listener only when the position is valid;
         * otherwise the popup opens, and openPopUpMenu handles a -1 position itself.
         */
        private void onItemClick(View view) {
            if (Utils.isObjNotNull(listener)) {
                if (selectionMode) {
                    if (getAdapterPosition() != -1) {
                        listener.onChanged(view.getId(), getAdapterPosition(), displayedOrders.get(getAdapterPosition()));
                    }
                } else {
                    Utils.shouldClickButton(view);

                    openPopUpMenu(view, getAdapterPosition());
                }
            }
        }

        /**
         * Sets selectionMode even without a listener; with one, it starts a fresh selection and
         * reports the pressed row. Returning true consumes the long press, so no normal click
         * follows.
         */
        private boolean onItemLongClick(View view) {
            selectionMode = true;
            if (listener != null) {
                enterSelectionMode();

                listener.onChanged(view.getId(), getAdapterPosition(), displayedOrders.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * The current link text decides the direction. An expanded row is recorded by position so
         * it stays expanded when rebound, and collapsing deletes the entry.
         */
        private void toggleNotes(View view) {
            if (showMoreText.getText().toString().trim().equalsIgnoreCase(context.getString(2131887726))) {
                notesText.setMaxLines(Integer.MAX_VALUE);
                showMoreText.setText(context.getString(2131887718));
                expandedNotes.put(getAdapterPosition(), true);
            } else {
                notesText.setMaxLines(1);
                showMoreText.setText(context.getString(2131887726));
                expandedNotes.delete(getAdapterPosition());
            }
        }

        /**
         * Stores this view's width and paint in the shared adapter fields once the view has a
         * width. The link is hidden while a search is active because bind already shows the notes
         * in full then.
         */
        private void updateNotesEllipsis() {
            if (notesText.getWidth() > 0) {
                textPaint = notesText.getPaint();
                textWidthLimit = notesText.getWidth();
            }

            if (isTextTruncated(notesText, notesText.getText().toString()) && !Utils.isStringNotNull(searchText)) {
                showMoreText.setVisibility(View.VISIBLE);
            } else {
                showMoreText.setVisibility(View.GONE);
            }
        }
    }
}
