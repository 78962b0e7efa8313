/*
 * A RecyclerView adapter that lists online store sale orders, with search, group headers and a
 * multi-select mode. Searching runs allOrders through a Filter into filteredOrders, which is the
 * list every adapter position indexes. Rows get a header wherever their group key (organisation
 * name or month-year) differs from the row above. A long-press enters selection mode: it creates
 * the selection sets and builds a per-group size index, and later taps go to the listener's
 * onChanged. Outside selection mode, a tap opens a popup menu whose choice goes to the listener's
 * onUpdated. exitSelectionMode sets all selection state back to null, and binding checks for null
 * before reading it.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OnlineStoreSaleOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncOnlineStoreSaleOrderProdEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Adapter for online store sale orders: date/month display, search highlighting,
 * long-press selection, per-item and per-group selection icons, order status
 * badges and an optional product table.
 */
public class OnlineStoreOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final String TAG = OrderClientAdapter.class.getSimpleName();

    private final Context context;
    /**
     * allOrders is the unfiltered source. filteredOrders is what is displayed, and every position,
     * group count and selection check works against it.
     */
    private List<OnlineStoreSaleOrderEntity> allOrders = new ArrayList<>();
    private List<OnlineStoreSaleOrderEntity> filteredOrders = new ArrayList<>();
    private final ValueCallback2 listener;

    /**
     * When this is null, amounts are not written on rows, and a search can match an amount only
     * through its raw String.valueOf form.
     */
    private DeviceSettingEntity deviceSetting;                      // format amounts if available

    /** 1 groups by client, 2 shows no group headers, anything else groups by month. */
    private int groupMode = 0;

    /** Whether products are expanded. Default: collapsed (false). */
    private boolean showProducts = false;

    /**
     * This is the last search query, saved by performFiltering so bindEntity can highlight matches
     * in the day, month, organisation, order number and amount texts.
     */
    private String filterText = "";
    /**
     * These are the unique keys of the selected orders. The set is null until selection mode or
     * initSelection creates it.
     */
    private HashSet<String> selectedKeys;

    /** True while the adapter is in multi-select mode (after long-press). */
    private boolean selectionMode = false;

    /**
     * This holds order keys, not group names. A group counts as fully selected when the key of one
     * of its orders is stored here, normally its first order taken from groupKeys.
     */
    private HashSet<String> selectedGroupKeys;

    /**
     * This maps a group key to how many of its orders are selected. toggleSelection compares it
     * with groupSizes to decide whether the whole group is selected.
     */
    private HashMap<String, Integer> selectedCountByGroup;

    /**
     * As a set, it keeps one entry per status value. Removing one order's status therefore drops
     * that value, even if other selected orders share it.
     */
    private HashSet<Integer> selectedStatuses;

    /**
     * group-key -> total number of entities in that group.
     * Built in {@link #buildGroupIndex()}.
     */
    private HashMap<String, Integer> groupSizes;

    /**
     * group-key -> {@code uniqueKeyEcomSaleOrder} of the first entity in that
     * group, used to mark the whole group as selected.
     */
    private HashMap<String, String> groupKeys;

    /**
     * The device settings are read from the application object when the adapter is built and are
     * not read again. The selection structures stay null until selection mode begins.
     */
    public OnlineStoreOrderAdapter(Context context, ValueCallback2 listener) {
        this.context = context;
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        this.listener = listener;
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Only the sizes are compared. For example, 5 displayed orders and 5 selected keys gives true.
     */
    public boolean isAllSelected() {
        return filteredOrders.size() == selectedKeys.size();
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * This does not refresh the list. It changes what groupKey returns, so set it before the group
     * index is built or the orders are bound.
     */
    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    /**
     * This triggers a full rebind so each row adds or removes its product table.
     */
    public void setShowProducts(boolean show) {
        this.showProducts = show;
        notifyDataSetChanged();
    }

    /**
     * Both fields are given the same list reference and nothing is redrawn here. A later empty
     * search also returns this same list as the filter result.
     */
    public void setOrders(List<OnlineStoreSaleOrderEntity> orders) {
        this.allOrders = orders;
        this.filteredOrders = orders;
    }

    /**
     * Selects every displayed order and rebuilds the per-group selected counts.
     */
    public void recomputeSelection() {
        // The counts are rebuilt from zero because the loop below counts every displayed order
        // again. Adding keys to the sets that are already present changes nothing.
        selectedCountByGroup.clear();
        if (filteredOrders != null) {
            for (OnlineStoreSaleOrderEntity e : filteredOrders) {
                selectedKeys.add(e.getUniqueKeyEcomSaleOrder());
                selectedStatuses.add(e.getOrderStatus());

                // The values in groupKeys are the first order of each group, so only those orders
                // mark their group as selected.
                if (groupKeys.containsValue(e.getUniqueKeyEcomSaleOrder())) {
                    selectedGroupKeys.add(e.getUniqueKeyEcomSaleOrder());
                }
                // group count
                String k = groupKey(e);
                if (selectedCountByGroup.containsKey(k)) {
                    Integer count = selectedCountByGroup.get(k);
                    if (count != null) {
                        selectedCountByGroup.put(k, count + 1);
                    }
                } else {
                    selectedCountByGroup.put(k, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    // -------------------------------------------------------------------------
    // Selection API
    // -------------------------------------------------------------------------

    /** Clear any previous selection. */
    public void initSelection() {
        selectedKeys = new HashSet<>();                 // clear the old selection
        selectedStatuses = new HashSet<>();             // clear the old selection
        selectedCountByGroup = new HashMap<>();     // clear the old group count
        selectedGroupKeys = new HashSet<>();        // clear the old selection
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /** Clear selection and exit selection mode. */
    public void exitSelectionMode() {
        selectionMode = false;
        selectedKeys = null;
        selectedStatuses = null;
        selectedCountByGroup = null;
        selectedGroupKeys = null;
        groupSizes = null;
        groupKeys = null;
        notifyDataSetChanged();
    }

    /**
     * Returns the list of orders currently displayed (after any filter is applied).
     */
    public List<OnlineStoreSaleOrderEntity> getDisplayedOrders() {
        return filteredOrders;
    }

    /**
     * Toggle selection for the given entity.
     *
     * - Checks / unchecks that item and updates the selected count of its group.
     * - Marks the group as selected when all of its items are selected,
     *   otherwise unmarks it.
     */
    public void toggleSelection(OnlineStoreSaleOrderEntity entity) {
        String key = entity.getUniqueKeyEcomSaleOrder();
        String groupKey = groupKey(entity);

        if (selectedKeys.contains(key)) {
            // Deselect the tapped item only
            selectedKeys.remove(key);
            selectedStatuses.remove(entity.getOrderStatus());
            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer count = selectedCountByGroup.get(groupKey);
                if (count != null) {
                    selectedCountByGroup.put(groupKey, count - 1);
                }
            }
        } else {
            // Select the tapped item only
            selectedKeys.add(key);
            selectedStatuses.add(entity.getOrderStatus());
            if (selectedCountByGroup.containsKey(groupKey)) {
                Integer count = selectedCountByGroup.get(groupKey);
                if (count != null) {
                    selectedCountByGroup.put(groupKey, count + 1);
                }
            } else {
                selectedCountByGroup.put(groupKey, 1);
            }
        }
        // groupSizes comes from buildGroupIndex over the displayed list, so the sizes reflect the
        // current filter.
        Integer groupCount = groupSizes.get(groupKey); // total number of orders in the group
        Integer selectedGroupItems = selectedCountByGroup.get(groupKey);

        // Integer.equals compares values. A missing size or count never matches, so the group is
        // then treated as not fully selected.
        if (groupCount != null && groupCount.equals(selectedGroupItems)) {
            if (Utils.isStringNotNull(groupKeys.get(groupKey))) {
                selectedGroupKeys.add(groupKeys.get(groupKey));
            }
        } else {
            // If the group has no entry in groupKeys, this removes null, which a HashSet accepts
            // without error.
            selectedGroupKeys.remove(groupKeys.get(groupKey));
        }
        notifyDataSetChanged();
    }

    // -------------------------------------------------------------------------
    // Filterable - search / filter items
    // -------------------------------------------------------------------------

    @Override
    public Filter getFilter() {
        // A new Filter object is built on each call. Filtering and publishing read and write this
        // adapter's fields directly.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List<OnlineStoreSaleOrderEntity> filtered;
                // The query is saved before matching so the rows bound afterwards can highlight
                // it.
                filterText = query.toString();
                String lowerQuery = filterText.toLowerCase();
                // An empty query restores the full list itself, not a copy.
                if (filterText.isEmpty()) {
                    filtered = allOrders;
                } else {
                    filtered = new ArrayList<>();
                    try {
                        // Each order is matched case-insensitively against its organisation name,
                        // order number, two-digit day, short month name, formatted amount and raw
                        // amount. For example, the query "12" matches day 12, an amount of 12.5,
                        // or an order number containing 12.
                        for (OnlineStoreSaleOrderEntity order : allOrders) {
                            String name = order.getOrgName().toLowerCase();
                            String orderNum = order.getSaleOrderNumber().toLowerCase();
                            String date = DateUtil.convertDateToStringForDisplay(
                                    "dd", order.getCreatedDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay(
                                    "MMM", order.getCreatedDate()).toLowerCase();
                            String rawAmt = String.valueOf(order.getAmount());
                            String fmtAmt = deviceSetting != null
                                    ? Utils.convertDoubleToStringWithCurrency(
                                            deviceSetting.getCurrencySymbol(),
                                            deviceSetting.getCurrencyFormat(),
                                            order.getAmount(), false)
                                    .toLowerCase() : "";
                            if (name.contains(lowerQuery) || orderNum.contains(lowerQuery)
                                    || date.contains(lowerQuery) || month.contains(lowerQuery)
                                    || fmtAmt.contains(lowerQuery) || rawAmt.contains(lowerQuery)) {
                                filtered.add(order);
                            }
                        }
                    } catch (Exception ignored) { }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The Filter framework delivers results here on the main thread, where replacing
                // the displayed list is safe for the RecyclerView.
                filteredOrders = (List<OnlineStoreSaleOrderEntity>) results.values;
                // Rebuild group-index so counts reflect whatever is currently shown.
                if (selectionMode) buildGroupIndex();
                notifyDataSetChanged();
            }
        };
    }

    // -------------------------------------------------------------------------
    // RecyclerView basics
    // -------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        return filteredOrders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder creates only OrderViewHolder.
        OrderViewHolder vh = (OrderViewHolder) holder;
        OnlineStoreSaleOrderEntity entity = filteredOrders.get(position);
        if (Utils.isObjNotNull(entity)) {
            // The header visibility is set before the row content, and it depends on the previous
            // row in filteredOrders.
            bindGroupHeader(entity, vh, position);
            vh.bindEntity(entity);
        }
    }

    /** Build the per-group entity count index. */
    private void buildGroupIndex() {
        if (filteredOrders == null) return;
        groupSizes = new HashMap<>();
        groupKeys = new HashMap<>();
        for (OnlineStoreSaleOrderEntity e : filteredOrders) {
            String key = groupKey(e);
            if (groupSizes.containsKey(key)) {
                Integer count = groupSizes.get(key);
                if (count != null) groupSizes.put(key, count + 1);
            } else {
                groupSizes.put(key, 1);
            }
            if (!groupKeys.containsKey(key)) {
                groupKeys.put(key, e.getUniqueKeyEcomSaleOrder());
            }
        }
    }

    /** Returns the grouping string key for the given entity based on the active group mode. */
    private String groupKey(OnlineStoreSaleOrderEntity entity) {
        if (groupMode == 1) {
            return entity.getOrgName();
        }
        return DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreatedDate());
    }

    private void bindGroupHeader(OnlineStoreSaleOrderEntity entity,
                                 OrderViewHolder vh, int position) {
        // A header shows on the first row and wherever the grouping value changes from the row
        // above. Rows with the same key that are not next to each other each get their own header.
        switch (groupMode) {
            case 2:
                vh.groupHeader.setVisibility(View.GONE);
                break;
            case 1:
                if (position == 0) {
                    vh.groupHeader.setVisibility(View.VISIBLE);
                } else {
                    String prev = filteredOrders.get(position - 1).getOrgName();
                    vh.groupHeader.setVisibility(
                            prev.equals(entity.getOrgName()) ? View.GONE : View.VISIBLE);
                }
                break;
            default:
                if (position == 0) {
                    vh.groupHeader.setVisibility(View.VISIBLE);
                } else {
                    // Month grouping here compares the dates with DateUtil rather than with the
                    // groupKey string.
                    boolean sameMonth = DateUtil.isSameMonthYear(
                            filteredOrders.get(position - 1).getCreatedDate(), entity.getCreatedDate());
                    vh.groupHeader.setVisibility(sameMonth ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout parameters but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.designs_order_client_row, parent, false);
        return new OrderViewHolder(view);
    }

    // -------------------------------------------------------------------------
    // Context-menu (pop-up shown when NOT in selection mode)
    // -------------------------------------------------------------------------

    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, final int position) {
        final Context wrapper = new ContextThemeWrapper(context, R.style.popMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_order_clients, popupMenu.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper,
                (MenuBuilder) popupMenu.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        // A position of -1 means the holder has no adapter position. The menu still opens, but no
        // click listener is attached.
        if (position != -1) {
            int orderStatus = filteredOrders.get(position).getOrderStatus();
            switch (orderStatus) {
                case 0:
                    popupMenu.getMenu().findItem(R.id.action_time_out).setVisible(false);
                    break;
                case 1:
                    popupMenu.getMenu().findItem(R.id.action_delivered).setVisible(false);
                    break;
                case 2:
                    popupMenu.getMenu().findItem(R.id.action_send_reminder).setVisible(false);
                    break;
            }
            // The listener receives the chosen item id, the position and its order. Any exception
            // is swallowed, and returning true marks the click as handled.
            popupMenu.setOnMenuItemClickListener(item -> {
                try {
                    listener.onUpdated(item.getItemId(), position, filteredOrders.get(position));
                } catch (Exception e) { }
                return true;
            });
        }
        menuHelper.show();
    }

    // -------------------------------------------------------------------------
    // ViewHolder
    // -------------------------------------------------------------------------

    class OrderViewHolder extends RecyclerView.ViewHolder {

        /**
         * This inflater is used for the product table rows and their header.
         */
        private final LayoutInflater inflater;

        TextView  dayText, monthText;
        TextView  orgText, orderNumberText, amountText, extraText;
        TextView  statusText;
        RelativeLayout groupHeader;
        TextView  groupTitle;
        LinearLayout itemContainer;
        ImageView checkIcon, selectIcon;
        TableLayout productTable;

        /**
         * The click handlers are wired once per holder. They read getAdapterPosition when clicked,
         * so a recycled holder acts on the row it currently shows.
         */
        private OrderViewHolder(View v) {
            super(v);
            inflater  = LayoutInflater.from(context);
            dayText        = v.findViewById(R.id.textView_day);
            monthText      = v.findViewById(R.id.textView_month);
            orgText        = v.findViewById(R.id.textView_org);
            orderNumberText = v.findViewById(R.id.textView_orderNumber);
            amountText     = v.findViewById(R.id.textView_amount);
            groupHeader    = v.findViewById(R.id.relLayoutHeader);
            groupTitle     = v.findViewById(R.id.headerText);
            itemContainer  = v.findViewById(R.id.linLayoutItem);
            checkIcon      = v.findViewById(R.id.imageViewCheck);
            selectIcon     = v.findViewById(R.id.imageViewSelect);
            productTable   = v.findViewById(R.id.productTable);
            extraText      = v.findViewById(R.id.textViewExtra);

            statusText = v.findViewById(R.id.textViewStatus);
            statusText.setVisibility(View.VISIBLE);

            itemContainer.setOnLongClickListener(this::onItemLongClick);
            itemContainer.setOnClickListener(this::onItemClick);

            // Group check icon: selects or deselects every order of the tapped order's group
            checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnlineStoreSaleOrderEntity order = filteredOrders.get(getAdapterPosition());
                    String key = groupKey(order);
                    if (selectedGroupKeys.contains(order.getUniqueKeyEcomSaleOrder())) {
                        // deselect all in the group
                        selectedGroupKeys.remove(order.getUniqueKeyEcomSaleOrder());
                        for (OnlineStoreSaleOrderEntity entity : filteredOrders) {
                            if (key.equalsIgnoreCase(groupKey(entity))) {
                                selectedKeys.remove(entity.getUniqueKeyEcomSaleOrder());
                                selectedStatuses.remove(entity.getOrderStatus());
                            }
                        }
                        selectedCountByGroup.put(key, 0);
                    } else {
                        // select all in the group
                        selectedGroupKeys.add(order.getUniqueKeyEcomSaleOrder());
                        int count = 0;
                        for (OnlineStoreSaleOrderEntity entity : filteredOrders) {
                            if (key.equalsIgnoreCase(groupKey(entity))) {
                                count++;
                                selectedKeys.add(entity.getUniqueKeyEcomSaleOrder());
                                selectedStatuses.add(entity.getOrderStatus());
                            }
                        }
                        selectedCountByGroup.put(key, count);
                    }
                    // The listener is told after the sets change, so it can read the new selection
                    // count and keys.
                    listener.onChanged(view.getId(), getAdapterPosition(), order);
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * Every view is rewritten on each bind because holders are reused for different orders.
         */
        private void bindEntity(OnlineStoreSaleOrderEntity order) {
            String day   = DateUtil.convertDateToStringForDisplay("dd",  order.getCreatedDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", order.getCreatedDate());
            dayText.setText(Utils.highlightText(filterText, day));
            monthText.setText(Utils.highlightText(filterText, month));
            orgText.setText(Utils.highlightText(filterText, order.getOrgName()));
            // The header title uses "MMMM, yyyy" with a comma, which differs from the groupKey
            // format. It is only for display.
            if (groupMode == 1)
                groupTitle.setText(order.getOrgName());
            else
                groupTitle.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", order.getCreatedDate()));
            orderNumberText.setText(Utils.highlightText(filterText,order.getSaleOrderNumber()));
            if (deviceSetting != null) {
                amountText.setText(Utils.highlightText(filterText,
                        Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                                order.getAmount(), false)));
            }

            // Outside selection mode the row background is reset to the unselected shape here. The
            // selection branches below skip while the sets are null.
            if (selectionMode) {
                checkIcon.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
                itemContainer.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.shape_rectangle_rounded_corners_tab));
            }

            if (selectedKeys != null) {

                if (selectedKeys.contains(order.getUniqueKeyEcomSaleOrder())) {
                    itemContainer.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.shape_rectangle_rounded_corners_tab_selected));
                    selectIcon.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_check_circle_border_24));
                } else {
                    itemContainer.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.shape_rectangle_rounded_corners_tab));
                    selectIcon.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_check_circle_gray_24));
                }
            }
            if (selectedGroupKeys != null) {
                // The group icon is checked using this row's own order key, so only the row whose
                // key is stored shows it checked, normally the group's first order.
                if (selectedGroupKeys.contains(order.getUniqueKeyEcomSaleOrder())) {
                    checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_border_24));
                } else {
                    checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_gray_24));
                }
            }
            // Status badge
            switch (order.getOrderStatus()) {
                case 1:
                    statusText.setText(R.string.order_status_paid);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.colorStart));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_rounded_corners_order_status_paid));
                    break;
                case 2:
                    statusText.setText(R.string.order_status_refunded_selected_items);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.colorFinished));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_rounded_corners_order_status_not_paid));
                    break;
                default:
                    statusText.setText(R.string.order_status_partial_payment_received);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.colorTransparent));
                    statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_rounded_corners_order_status_partial_payment_received));
            }

            if (showProducts) {
                // The table is cleared first so a reused holder does not keep the previous order's
                // products.
                productTable.removeAllViews();
                productTable.setVisibility(View.VISIBLE);
                // The product list is stored as JSON text and parsed with Gson through a TypeToken
                // for the generic list type. A missing or empty list leaves the table visible but
                // empty.
                if (order.getOrderProductList() != null && !order.getOrderProductList().isEmpty()) {
                    addProductHeader(productTable);
                    Type productType = new TypeToken<List<SyncOnlineStoreSaleOrderProdEntity>>() {
                    }.getType();
                    List<SyncOnlineStoreSaleOrderProdEntity> productList = new Gson().fromJson(order.getOrderProductList(), productType);
                    for (SyncOnlineStoreSaleOrderProdEntity product : productList) {
                        TableRow tr = (TableRow) inflater.inflate(R.layout.designs_order_client_order_items_row, null);
                        TextView prodName = tr.findViewById(R.id.textViewName);
                        prodName.setText(product.getProductName());
                        // A non-empty unit is appended after a space. For example, the formatted
                        // quantity 2 with unit kg becomes "2 kg".
                        String unit = "";
                        if (Utils.isStringNotNull(product.getUnit()))
                            unit = " " + product.getUnit();
                        if (deviceSetting != null) {
                            String qty = Utils.convertDoubleToStringNoCurrency(
                                    deviceSetting.getCurrencyFormat(),
                                    product.getQty(), 12) + unit;
                            TextView prodQty = tr.findViewById(R.id.textViewQty);
                            prodQty.setText(qty);
                        }
                        TextView prodTemp = tr.findViewById(R.id.textViewTemplateCode);
                        // The template code column is hidden in both the header and the product
                        // rows.
                        prodTemp.setVisibility(View.GONE);
                        productTable.addView(tr);
                    }
                }
            } else {
                productTable.removeAllViews();
                productTable.setVisibility(View.GONE);
            }
        }

        /**
         * The header reuses the product row layout, with bold name and quantity labels, so its
         * columns line up with the products.
         */
        private void addProductHeader(TableLayout table) {
            TableRow trHead = (TableRow) inflater.inflate(R.layout.designs_order_client_order_items_row, null);
            TextView hdrName = trHead.findViewById(R.id.textViewName);
            hdrName.setTypeface(null, Typeface.BOLD);
            hdrName.setText(context.getString(R.string.product));
            TextView hdrQty = trHead.findViewById(R.id.textViewQty);
            hdrQty.setTypeface(null, Typeface.BOLD);
            hdrQty.setText(context.getString(R.string.total_qty));
            TextView hdrTemp = trHead.findViewById(R.id.textViewTemplateCode);
            hdrTemp.setVisibility(View.GONE);
            table.addView(trHead);
        }

        // -- Long-press: activate selection mode
        private boolean onItemLongClick(View view) {
            selectionMode = true;
            if (listener != null) {
                enterSelectionMode();
                listener.onChanged(view.getId(), getAdapterPosition(),
                        filteredOrders.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        // -- Single item click
        private void onItemClick(View view) {
            if (Utils.isObjNotNull(listener)) {
                if (selectionMode) {
                    if (getAdapterPosition() != -1)
                        listener.onChanged(view.getId(), getAdapterPosition(),
                                filteredOrders.get(getAdapterPosition()));
                } else {
                    Utils.shouldClickButton(view);
                    openPopUpMenu(view, getAdapterPosition());
                }
            }
        }

        /**
         * Switch the adapter into selection mode with empty selection sets
         * and a fresh group index.
         */
        private void enterSelectionMode() {
            selectionMode = true;
            selectedKeys = new HashSet<>();             // clear the old selection
            selectedStatuses = new HashSet<>();         // clear the old selection
            selectedGroupKeys = new HashSet<>();        // clear the old group selection
            selectedCountByGroup = new HashMap<>();     // clear the old group count
            groupSizes = new HashMap<>();
            groupKeys = new HashMap<>();
            buildGroupIndex();
        }
    }
}
