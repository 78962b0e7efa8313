/*
 * Shows sales or purchase orders in a RecyclerView under group dividers, with search highlighting,
 * collapsible notes, optional product quantity tables and a per-row popup menu. setOrders fills
 * allOrders and visibleOrders. getFilter narrows visibleOrders from allOrders and stores the query
 * in searchQuery, which bindEntity reads to highlight text and reveal matching fields. A long
 * press enters selection mode, after which row taps, the group check and rebuildSelectionCounts
 * keep the selected ids, statuses, per-group and per-client counts in step, until clearSelection
 * nulls them. User actions reach the screen through ContextMenuClickCallBack.
 */
package com.cydanex.bookkeeping.adapters;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * allOrders is the unfiltered source for filtering and for recomputeSelectedStatuses.
     * visibleOrders is what the adapter shows and indexes by position. After setOrders both refer
     * to the same list object until a non-empty filter replaces visibleOrders.
     */
    private List<OrderClientEntity> allOrders = new ArrayList<>();
    private List<OrderClientEntity> visibleOrders = new ArrayList<>();
    private Context context;
    private DeviceSettingEntity deviceSetting;
    /**
     * Last filter text, with an empty string meaning no search. The fields it is matched against
     * are lower-cased first, while the query is used as given.
     */
    private String searchQuery = "";
    /**
     * Keyed by adapter position; true for rows whose notes the user expanded, read back by
     * bindEntity when the row is bound again.
     */
    private SparseBooleanArray expandedNotes = new SparseBooleanArray();
    /**
     * Unique order ids of the selected rows. It is null before any selection set-up and after
     * clearSelection, so the selection getters need enterSelectionMode or initSelection to have
     * run first.
     */
    private HashSet<String> selectedIds;
    /**
     * Both map a group key from getGroupKey to a count: selected orders and visible orders in that
     * group. toggleSelection compares the two to decide whether the group check is on.
     */
    private HashMap<String, Integer> selectedCountByMonth, totalCountByMonth;
    private ContextMenuClickCallBack actionListener;
    /**
     * selectionMode shows the check icons and turns row taps into selection callbacks instead of
     * the popup menu.
     */
    private boolean selectionMode = false, showProductDetails = false;
    /**
     * True when a selected order has status 5, the status bindEntity draws as canceled.
     */
    private boolean canceledSelected = false;
    /**
     * textWidth and textPaint come from the notes view once it has been laid out. Until then
     * isTextTruncated returns false.
     */
    private float textWidth;
    private TextPaint textPaint;
    /**
     * Order ids whose row draws its group check as on. toggleSelection and rebuildSelectionCounts
     * add the group's first id from firstIdByMonth, while the group-check click adds the id of the
     * row that was tapped.
     */
    private HashSet<String> fullySelectedIds;
    /**
     * Group key to the id of the first order in visibleOrders that has that key.
     */
    private HashMap<String, String> firstIdByMonth;
    /**
     * Client id to the number of selected orders for that client. Entries are removed when they
     * reach zero, so size() is the number of distinct clients selected.
     */
    private HashMap<String, Integer> countByClient;
    private HashSet<Integer> selectedStatuses;
    private int transactionType;
    /**
     * 0 groups by creation month and year, 1 by organisation name, and 2 hides dividers.
     * getGroupKey uses month keys for every value but 1, so selection counts in mode 2 still go by
     * month.
     */
    private int groupMode = 0;
    private boolean showComments = true;
    /**
     * Starts with the entity's defaults until setOrders reads JSON from the device setting. It
     * decides whether PO number and date are searched and shown.
     */
    FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();

    /**
     * Recounts totals and first ids per group from visibleOrders, in list order, so each first id
     * is the earliest visible row with that key. For example, in group mode 1 with visible orders
     * from organisations A, A and B, the totals become A to 2 and B to 1, and the first ids are
     * those of the first A order and the B order.
     */
    private void rebuildMonthIndex() {

        if (visibleOrders != null) {

            totalCountByMonth = new HashMap<>();
            firstIdByMonth = new HashMap<>();

            for (OrderClientEntity o : visibleOrders) {

                // Must produce the same key as getGroupKey, or toggleSelection's lookups in these
                // maps will not find the group.
                String key = groupMode == 1 ? o.getOrgName() : DateUtil.convertDateToStringForDisplay("MMMM yyyy", o.getCreateDate());

                if (totalCountByMonth.containsKey(key)) {

                    Integer qty = totalCountByMonth.get(key);
                    if (qty != null) {

                        totalCountByMonth.put(key, qty + 1);
                    }
                } else {

                    totalCountByMonth.put(key, 1);
                }

                // Only the first occurrence of a key is stored; later orders in the same group
                // leave it unchanged.
                if(!firstIdByMonth.containsKey((key))) {

                    firstIdByMonth.put(key, o.getUniqueOrderId());
                }
            }
        }
    }

    /**
     * Returns the organisation name when groupMode is 1, otherwise the creation date formatted as
     * "MMMM yyyy", the full month name and year.
     */
    private String getGroupKey(OrderClientEntity orderClientEntity){

        return groupMode == 1 ?
                orderClientEntity.getOrgName() :
                DateUtil.convertDateToStringForDisplay("MMMM yyyy", orderClientEntity.getCreateDate());
    }

    /**
     * Rebuilds the selected statuses and the canceled flag from the orders still selected.
     */
    private void recomputeSelectedStatuses() {

        selectedStatuses.clear();
        canceledSelected = false;
        // Scans allOrders rather than visibleOrders, so selected orders hidden by the current
        // filter still contribute their statuses.
        for (OrderClientEntity o : allOrders) {

            if (selectedIds.contains(o.getUniqueOrderId())) {

                selectedStatuses.add(o.getOrderStatus());
                if (o.getOrderStatus() == 5) canceledSelected = true;
            }
        }
    }

    /**
     * Measures the text's single-line width with the stored paint and compares it with the notes
     * view width. The textView argument is not read, and the result is false until a layout pass
     * has stored a width.
     */
    private boolean isTextTruncated(TextView textView, String text) {

        if (textWidth <= 0 || textPaint == null) return false;
        return Layout.getDesiredWidth(text, textPaint) > textWidth;
    }

    /**
     * Holds the views of one order row. The constructor wires the click handlers once per holder,
     * and bindEntity refills the views each time the holder is reused for another order.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;
        @BindView(R.id.notesTv)
        TextView notesTv;
        @BindView(R.id.viewMoreTv)
        TextView viewMoreTv;
        @BindView(R.id.statusBadge)
        TextView statusBadge;
        @BindView(R.id.tAndCMessageTv)
        TextView tAndCMessageTv;
        @BindView(R.id.customFieldTv)
        TextView customFieldTv;
        @BindView(R.id.poNumberTv)
        TextView poNumberTv;
        @BindView(R.id.poDateTv)
        TextView poDateTv;
        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;
        @BindView(R.id.invDtlLl)
        LinearLayout invDtlLl;
        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;
        @BindView(R.id.selectionIv)
        ImageView selectionIv;
        @BindView(R.id.productDetailTl)
        TableLayout productDetailTl;
        private LayoutInflater inflater;

        private OrderViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // Taken from the adapter's context and reused to inflate the product table rows in
            // bindEntity.
            inflater = LayoutInflater.from(context);

            statusBadge.setVisibility(View.VISIBLE);

            // A tap on the row body opens the popup menu normally, or reports a selection tap in
            // selection mode.
            invDtlLl.setOnClickListener(this::onItemClick);

            // The group check toggles selection for every visible order that shares this row's
            // group key.
            selectAllInMonthIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OrderClientEntity order = visibleOrders.get(getAdapterPosition());

                String monthKey = getGroupKey(order);
                // The check counts as on when this row's own id is in fullySelectedIds.
                if(fullySelectedIds.contains(order.getUniqueOrderId())){

                    fullySelectedIds.remove(order.getUniqueOrderId());

                    // Deselect branch: removes each visible order of the group from selectedIds
                    // and lowers its client count, dropping the client entry at zero.
                    for (OrderClientEntity o : visibleOrders) {


                        if(monthKey.equalsIgnoreCase(getGroupKey(o))) {

                            selectedIds.remove(o.getUniqueOrderId());
                            if(o.getOrderStatus() == 5){

                                canceledSelected = false;
                            }
                            selectedStatuses.remove(o.getOrderStatus());

                            if(countByClient.containsKey(o.getUniqueFKClient())){

                                Integer qty = countByClient.get(o.getUniqueFKClient());
                                if (qty != null) {

                                    countByClient.put(o.getUniqueFKClient(), qty - 1);
                                    int selected = qty - 1;
                                    if(selected == 0) countByClient.remove(o.getUniqueFKClient());
                                }
                            }
                        }
                    }
                    // Statuses removed in the loop may still belong to other selected orders, so
                    // they are rebuilt from allOrders here.
                    recomputeSelectedStatuses();
                    selectedCountByMonth.put(monthKey, 0);
                }else{

                    // Select branch: count ends up as the group's size, including orders that were
                    // already selected.
                    int count = 0;


                    fullySelectedIds.add(order.getUniqueOrderId());
                    for (OrderClientEntity o : visibleOrders) {


                        if(monthKey.equalsIgnoreCase(getGroupKey(o))) {

                            count += 1;
                            // added is false for orders that were already selected, so their
                            // client is not counted twice.
                            boolean added = selectedIds.add(o.getUniqueOrderId());
                            if(o.getOrderStatus() == 5){

                                canceledSelected = true;
                            }
                            selectedStatuses.add(o.getOrderStatus());

                            if(added && countByClient.containsKey(o.getUniqueFKClient())){

                                Integer qty = countByClient.get(o.getUniqueFKClient());
                                if (qty != null) {

                                    countByClient.put(o.getUniqueFKClient(), qty + 1);
                                }
                            }else if(added){

                                countByClient.put(o.getUniqueFKClient(), 1);
                            }
                        }
                    }
                    selectedCountByMonth.put(monthKey, count);
                }
                // Runs after the selection state is updated, so the listener reads the new counts;
                // it gets the tapped row's position and order.
                actionListener.onLongPressListener(v.getId(), getAdapterPosition(), order);

                // A full refresh is needed because every row of the group redraws its checks.
                notifyDataSetChanged();
            }
        });

            invDtlLl.setOnLongClickListener(this::onItemLongClick);

            viewMoreTv.setOnClickListener(this::onViewMoreClick);

            // Re-measures after each layout of the notes view, so isTextTruncated works with the
            // view's real width and paint.
            notesTv.getViewTreeObserver().addOnGlobalLayoutListener(this::updateViewMoreState);

        }

        /**
         * Fills the row from one order. Holders are recycled, so each branch sets the text,
         * visibility or background of every view it touches, or a previous order's values would
         * show through.
         */
        private void bindEntity(OrderClientEntity o) {

            if(groupMode == 1) {

                dateDividerTv.setText(o.getOrgName());
            }else {

                // The divider text uses "MMMM, yyyy" with a comma; whether the divider is visible
                // is decided separately in updateDateDivider.
                dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", o.getCreateDate()));
            }
            String day = DateUtil.convertDateToStringForDisplay("dd", o.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", o.getCreateDate());
            // highlightText marks occurrences of searchQuery in each displayed value.
            itemDateTv.setText(Utils.highlightText(searchQuery, day));
            itemMonthTv.setText(Utils.highlightText(searchQuery, month));
            itemNameTv.setText(Utils.highlightText(searchQuery, o.getOrgName()));
            itemNoTv.setText(Utils.highlightText(searchQuery, o.getOrderNumber()));

            // Without a device setting the amount view keeps whatever text it had before.
            if (deviceSetting != null)
                itemAmountTv.setText(Utils.highlightText(searchQuery,
                        Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), o.getAmount(),false)));

            // Outside selection mode the background goes back to the plain ripple; inside, the
            // background depends on selectedIds below.
            if (selectionMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                invDtlLl.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
            }


            // selectedIds is null outside selection mode, and then the selection icon and
            // background are left as set above.
            if (selectedIds != null) {
                // set check if selected
                if (selectedIds.contains(o.getUniqueOrderId())) {
                    invDtlLl.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_check));
                }
                else {
                    invDtlLl.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
                }
            }


            if (fullySelectedIds != null) {

                if(fullySelectedIds.contains(o.getUniqueOrderId())){

                    selectAllInMonthIV.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.ic_payment_check));
                }
                else {

                    selectAllInMonthIV.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.ic_unpaid_check));
                }
            }

            // Notes are shown only when they are non-empty and showComments is on; otherwise they
            // are cleared and hidden.
            if (Utils.isStringNotNull(o.getNotes()) && showComments) {
                notesTv.setText(Utils.highlightText(searchQuery, o.getNotes()));
                notesTv.setVisibility(View.VISIBLE);
                viewMoreTv.setVisibility(View.VISIBLE);
                // Notes are shown in full when expanded by the user or while searching
                boolean isExpanded = expandedNotes.get(getAdapterPosition()) || Utils.isStringNotNull(searchQuery);

                if (isExpanded) {
                    notesTv.setMaxLines(Integer.MAX_VALUE);
                    viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                } else {
                    notesTv.setMaxLines(1);
                    viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                }

                // Show/hide viewMore based on text truncation
                if (isTextTruncated(notesTv, o.getNotes())) {
                    viewMoreTv.setVisibility(View.VISIBLE);
                } else {
                    viewMoreTv.setVisibility(View.GONE);
                }
            } else {
                notesTv.setText("");
                notesTv.setVisibility(View.GONE);
                viewMoreTv.setVisibility(View.GONE);
            }

            // Status codes: 0 pending, 2 partial, 3 completed, 4 completed manually and 5
            // canceled. Any other value, including 1, is drawn as pending.
            switch (o.getOrderStatus()) {

                case 0:
                    statusBadge.setText(R.string.pending);
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.unpaid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                    break;
                case 2:
                    statusBadge.setText(R.string.partial);
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.partial_paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_partial_badge));
                    break;
                case 3:

                    statusBadge.setText(R.string.completed);
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));
                    break;
                case 4:
                    statusBadge.setText(R.string.completed_manually);
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paid_badge));
                    break;
                case 5:
                    statusBadge.setText(R.string.canceled);
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_over_due_badge));

                    break;
                default:
                    // Default status
                    statusBadge.setText(R.string.pending);
                    statusBadge.setTextColor(ContextCompat.getColor(context, R.color.unpaid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                    break;
            }

            // --- Add product details ---
            if (showProductDetails) {
                // The table is emptied first because the holder is reused; without this, product
                // rows from earlier orders would pile up.
                productDetailTl.removeAllViews();
                productDetailTl.setVisibility(View.VISIBLE);
                TableRow row;
                TextView productNameTv, orderedQtyTv, remainingQtyTv;
                // Set when any product's pending quantity is negative; it turns on the
                // tAndCMessageTv line below the table.
                boolean shouldAddPendingDisclaimer = false;
                // The sale and purchase branches differ only in the product list and its element
                // type.
                if(transactionType == Constance.SALES_ORDER) {

                    if (o.getSaleOrderProductEntityList() != null &&
                            !o.getSaleOrderProductEntityList().isEmpty()) {

                        // The header row is added only when the order has products, so an empty
                        // list leaves the table visible but empty.
                        addProductHeader(productDetailTl);

                        for (SaleOrderMappingView product : o.getSaleOrderProductEntityList()) {
                            row = (TableRow) inflater.inflate(R.layout.item_order_product_details, null);
                            productNameTv = row.findViewById(R.id.productNameTv);
                            productNameTv.setText(product.productName);

                            // The unit follows the quantity after a space when present, so a unit
                            // of "kg" gives the formatted quantity followed by " kg".
                            String unit = "";
                            if(Utils.isStringNotNull(product.unit))
                                unit = " " + product.unit;

                            String qtyStr = "";
                            // Without a device setting the ordered and pending cells keep the text
                            // from the row layout.
                            if (deviceSetting != null) {
                                qtyStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                        product.qty, 12) + unit;
                                orderedQtyTv = row.findViewById(R.id.orderedQtyTv);
                                orderedQtyTv.setText(qtyStr);
                            }

                            remainingQtyTv = row.findViewById(R.id.remainingQtyTv);
                            if (deviceSetting != null) {
                                qtyStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                        product.pending, 12) + unit;
                                // A negative pending quantity gets a superscript "***" rendered
                                // through Html.fromHtml and red text, which ties it to the
                                // disclaimer line.
                                if (product.pending < 0) {
                                    shouldAddPendingDisclaimer = true;
                                    qtyStr = qtyStr + "<sup>***</sup>";
                                    remainingQtyTv.setText(Html.fromHtml(qtyStr));
                                    remainingQtyTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                                } else {
                                    remainingQtyTv.setText(qtyStr);
                                    remainingQtyTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                                }
                            }

                            productDetailTl.addView(row);
                        }
                    }

                } else if(transactionType == Constance.PURCHASE_ORDER) {

                    // Same steps as the sale branch, using the purchase product list.
                    if (o.getPurchaseOrderProductEntityList() != null &&
                            !o.getPurchaseOrderProductEntityList().isEmpty()) {

                        addProductHeader(productDetailTl);

                        for (PurchaseOrderMappingView product : o.getPurchaseOrderProductEntityList()) {
                            row = (TableRow) inflater.inflate(R.layout.item_order_product_details, null);
                            productNameTv = row.findViewById(R.id.productNameTv);
                            productNameTv.setText(product.productName);

                            String unit = "";
                            if(Utils.isStringNotNull(product.unit))
                                unit = " " + product.unit;

                            String qtyStr = "";
                            if (deviceSetting != null) {
                                qtyStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                        product.qty, 12) + unit;
                                orderedQtyTv = row.findViewById(R.id.orderedQtyTv);
                                orderedQtyTv.setText(qtyStr);
                            }

                            remainingQtyTv = row.findViewById(R.id.remainingQtyTv);
                            if (deviceSetting != null) {
                                qtyStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                        product.pending, 12) + unit;
                                // A negative pending quantity is marked the same way as in the
                                // sale branch.
                                if (product.pending < 0) {
                                    shouldAddPendingDisclaimer = true;
                                    qtyStr = qtyStr + "<sup>***</sup>";
                                    remainingQtyTv.setText(Html.fromHtml(qtyStr));
                                    remainingQtyTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                                } else {
                                    remainingQtyTv.setText(qtyStr);
                                    remainingQtyTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                                }
                            }

                            productDetailTl.addView(row);
                        }
                    }
                }

                // The disclaimer is hidden again when no negative pending quantity was found for
                // this order.
                if(shouldAddPendingDisclaimer){
                    tAndCMessageTv.setVisibility(View.VISIBLE);
                } else {
                    tAndCMessageTv.setVisibility(View.GONE);
                }

            } else {
                productDetailTl.removeAllViews();
                productDetailTl.setVisibility(View.GONE);
                tAndCMessageTv.setVisibility(View.GONE);
            }
            // --- end add product details ---

            if(fieldVisibility.isShowPoNumberDate()) {

                // The PO number is shown only while searching, and only when the PO tag text
                // followed by the number, lower-cased, contains the query.
                if (searchQuery != null &&
                        searchQuery.length() > 0 && o.getPoNumber() != null && o.getPoNumber().length() > 0) {
                    String poNum = o.getPoNumber();
                    poNum =
                            context.getResources().getString(R.string.po_number_tag) + poNum;
                    if (poNum.toString().toLowerCase().contains(
                            searchQuery)) {
                        poNumberTv.setText(Utils.highlightText(searchQuery,
                                poNum));
                        poNumberTv.setVisibility(View.VISIBLE);
                    } else {
                        poNumberTv.setVisibility(View.GONE);
                    }

                } else {

                    poNumberTv.setVisibility(View.GONE);
                }

                if (searchQuery != null &&
                        searchQuery.length() > 0 && o.getPoDate() != null) {
                    // The date part is the lower-cased "dd MMM" of the PO date, the same string
                    // the filter searches.
                    String poDate = DateUtil.convertDateToStringForDisplay("dd", o.getPoDate()).toLowerCase() +
                            " " + DateUtil.convertDateToStringForDisplay("MMM", o.getPoDate()).toLowerCase();
                    poDate =
                            context.getResources().getString(R.string.po_date_tag) + poDate;
                    if (poDate.toString().toLowerCase().contains(
                            searchQuery)) {
                        poDateTv.setText(Utils.highlightText(searchQuery,
                                poDate));
                        poDateTv.setVisibility(View.VISIBLE);
                    } else {
                        poDateTv.setVisibility(View.GONE);
                    }
                } else {

                    poDateTv.setVisibility(View.GONE);
                }
            }

            // Custom fields are held as a JSON array of objects. While searching, one matching
            // "key : value" pair is shown.
            String customFieldsData = o.getUserCustomFields();
            if (searchQuery != null &&
                    searchQuery.length() > 0 && customFieldsData != null
                    && customFieldsData.length() > 0) {
                // The raw text is checked for the query before it is parsed, so most rows skip the
                // JSON work.
                if (customFieldsData.toLowerCase().contains(
                        searchQuery)) {
                    String customFieldValue = "";
                    String displayCustomField = "";
                    try {
                        JSONArray jsonArray = new JSONArray(customFieldsData);
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // iterating the object's keys one by one
                            Iterator iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next().toString();
                                String value =
                                        jsonObject.get(key).toString();
                                // Each key and value is tested in its "key : value" form. When
                                // several pairs match, the last one found is kept.
                                if ((key + " : " + value).toLowerCase().contains(searchQuery
                                ))
                                {
                                    customFieldValue =
                                            value;
                                    displayCustomField =
                                            key;
                                }

                            }
                        }
                        // An empty value leaves the view hidden, even if its key matched.
                        if(customFieldValue != null &&
                                customFieldValue.length() > 0) {
                            String displayMsg = displayCustomField + " : " + customFieldValue;
                            customFieldTv.setText(Utils.highlightText(searchQuery,
                                    displayMsg));
                            customFieldTv.setVisibility(View.VISIBLE);
                        } else {
                            customFieldTv.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // custom fields that are not valid JSON are ignored
                    }

                } else {
                    customFieldTv.setVisibility(View.GONE);
                }
            } else {
                customFieldTv.setVisibility(View.GONE);
            }

        }

        /**
         * Starts selection with fresh, empty collections, so any earlier selection is dropped.
         * rebuildMonthIndex then fills the group totals and first ids from visibleOrders.
         */
        private void enterSelectionMode() {

            selectionMode = true;
            selectedIds = new HashSet<>();
            selectedStatuses = new HashSet<>();
            fullySelectedIds = new HashSet<>();
            selectedCountByMonth = new HashMap<>();
            countByClient = new HashMap<>();
            totalCountByMonth = new HashMap<>();
            firstIdByMonth = new HashMap<>();

            rebuildMonthIndex();
        }

        /**
         * In selection mode the listener gets the tapped order through onLongPressListener and
         * decides what to do with it; otherwise the popup menu opens.
         */
        private void onItemClick(View v) {

            if (Utils.isObjNotNull(actionListener)) {

                if (selectionMode) {

                    // -1 means the holder is no longer at a bound position, for example during a
                    // data change.
                    if (getAdapterPosition() != -1)
                        actionListener.onLongPressListener(v.getId(), getAdapterPosition(), visibleOrders.get(getAdapterPosition()));
                } else {
                    Utils.shouldClickButton(v);
                    openPopUpMenu(v, getAdapterPosition());
                }
            }
        }

        /**
         * Adds a bold header row built from the same layout as the product rows, so the columns
         * line up.
         */
        private void addProductHeader(TableLayout productDetailTl) {
            TableRow row;
            TextView productNameTv, orderedQtyTv, remainingQtyTv;
            row = (TableRow) inflater.inflate(R.layout.item_order_product_details, null);
            productNameTv = row.findViewById(R.id.productNameTv);
            productNameTv.setTypeface(null, Typeface.BOLD);
            productNameTv.setText(context.getString(R.string.product_lbl));
            orderedQtyTv = row.findViewById(R.id.orderedQtyTv);
            orderedQtyTv.setTypeface(null, Typeface.BOLD);
            orderedQtyTv.setText(context.getString(R.string.order));
            remainingQtyTv = row.findViewById(R.id.remainingQtyTv);
            remainingQtyTv.setText(context.getString(R.string.pending));

            remainingQtyTv.setTypeface(null, Typeface.BOLD);
            productDetailTl.addView(row);
        }

        /**
         * Each long press starts selection from scratch through enterSelectionMode, then reports
         * the row. It returns true, consuming the press, only when a listener is set.
         */
        private boolean onItemLongClick(View v) {

            selectionMode = true;
            if (actionListener != null) {
                enterSelectionMode();

                actionListener.onLongPressListener(v.getId(), getAdapterPosition(), visibleOrders.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * Chooses expand or collapse by comparing the current label with the "more" string. The
         * state is stored per position in expandedNotes so bindEntity can restore it.
         */
        private void onViewMoreClick(View v) {
            if (viewMoreTv.getText().toString().trim()
                    .equalsIgnoreCase(context.getString(R.string.lbl_more_text))) {
                // Expand
                notesTv.setMaxLines(Integer.MAX_VALUE);
                viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                expandedNotes.put(getAdapterPosition(), true);
            } else {
                // Collapse
                notesTv.setMaxLines(1);
                viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                expandedNotes.delete(getAdapterPosition());
            }
        }

        /**
         * The width is 0 before the first layout, so paint and width are captured only once they
         * are measured. "More" stays hidden while searching, because bindEntity shows notes
         * expanded then.
         */
        private void updateViewMoreState() {
            if (notesTv.getWidth() > 0) {
                textPaint = notesTv.getPaint();
                textWidth = notesTv.getWidth();
            }

            if (isTextTruncated(notesTv, notesTv.getText().toString()) && !Utils.isStringNotNull(searchQuery)) {
                viewMoreTv.setVisibility(View.VISIBLE);
            } else {
                viewMoreTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The device setting is read once here; setOrders reads it again each time orders are set.
     */
    public OrderListAdapter(Context context, ContextMenuClickCallBack actionListener, int transactionType) {
        this.context = context;
        this.actionListener = actionListener;
        this.transactionType = transactionType;
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Builds the row's popup menu with the popup style. MenuPopupHelper forces icons to show and
     * aligns the menu to the anchor's end.
     */
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View anchor, int pos) {

        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.popup);
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(wrapper, anchor);
        popup.getMenuInflater().inflate(R.menu.menu_estimate, popup.getMenu());
        androidx.appcompat.view.menu.MenuPopupHelper mPopup = new androidx.appcompat.view.menu.MenuPopupHelper(wrapper, (androidx.appcompat.view.menu.MenuBuilder) popup.getMenu(), anchor);
        mPopup.setForceShowIcon(true);
        mPopup.setGravity(Gravity.END);
        // The make-invoice item title depends on the transaction type: sale invoice for sales
        // orders, purchase record otherwise.
        if (transactionType == Constance.SALES_ORDER) {

            popup.getMenu().findItem(R.id.makeInvoice).setTitle(
                    context.getString(R.string.make,
                            context.getString(R.string.sale) + " " + context.getString(R.string.invoice)));
        } else {

            popup.getMenu().findItem(R.id.makeInvoice).setTitle(
                    context.getString(R.string.make,
                            context.getString(R.string.purchase_record)));
        }
        // Menu items are shown or hidden by order status. Status 1 falls through to the case for
        // 2, and 0 or any other status leaves the menu as inflated. Clicks are handled only when
        // the position is valid.
        if (pos != -1) {
            int status = visibleOrders.get(pos).getOrderStatus();
            switch (status) {

                case 1:

                case 2:
                    popup.getMenu().findItem(R.id.fulfilled).setVisible(true);
                    popup.getMenu().findItem(R.id.pending).setVisible(false);
                    popup.getMenu().findItem(R.id.cancelOrder).setVisible(true);
                    break;
                case 3:
                    popup.getMenu().findItem(R.id.fulfilled).setVisible(false);
                    popup.getMenu().findItem(R.id.makeInvoice).setVisible(false);
                    popup.getMenu().findItem(R.id.pending).setVisible(false);
                    break;
                case 4:
                    popup.getMenu().findItem(R.id.fulfilled).setVisible(false);
                    popup.getMenu().findItem(R.id.makeInvoice).setVisible(false);
                    popup.getMenu().findItem(R.id.pending).setVisible(true);
                    popup.getMenu().findItem(R.id.cancelOrder).setVisible(true);
                    break;
                case 5:
                    popup.getMenu().findItem(R.id.fulfilled).setVisible(true);
                    popup.getMenu().findItem(R.id.pending).setVisible(true);
                    popup.getMenu().findItem(R.id.cancelOrder).setVisible(false);
                    popup.getMenu().findItem(R.id.makeInvoice).setVisible(false);
                    break;
            }

            popup.setOnMenuItemClickListener(menuItem -> handlePopupItemClick(pos, menuItem));
        }
        mPopup.show();
    }

    /**
     * Any exception thrown by the listener is caught and dropped. It always returns true, so the
     * menu treats the click as handled.
     */
    private boolean handlePopupItemClick(int pos, MenuItem menuItem) {

        try {
            actionListener.onItemClick(menuItem.getItemId(), pos, visibleOrders.get(pos));
        } catch (Exception e) {

        }

        return true;
    }

    /**
     * Leaves selection mode and nulls every selection collection. Until they are created again,
     * getSelectedCount, getClientCount, getSelectedIds users, isAllSelected, hasCompletedSelected,
     * toggleSelection and rebuildSelectionCounts would dereference null.
     */
    public void clearSelection() {

        selectionMode = false;

        selectedIds = null;
        selectedStatuses = null;
        selectedCountByMonth = null;
        fullySelectedIds = null;
        totalCountByMonth = null;
        firstIdByMonth = null;
        countByClient = null;

        notifyDataSetChanged();
    }

    /**
     * Creates empty selection collections without changing selectionMode, totalCountByMonth or
     * firstIdByMonth.
     */
    public void initSelection() {
        selectedIds = new HashSet<>();
        selectedStatuses = new HashSet<>();
        selectedCountByMonth = new HashMap<>();
        fullySelectedIds = new HashSet<>();
        countByClient = new HashMap<>();

        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    public List<OrderClientEntity> getVisibleOrders() {

        return visibleOrders;
    }


    /**
     * Selects every visible order and rebuilds the per-group counts from zero. It needs the
     * selection collections and firstIdByMonth to exist, as enterSelectionMode leaves them. Ids
     * already in selectedIds stay, and client counts rise only for newly added ids.
     */
    public void rebuildSelectionCounts() {

        selectedCountByMonth.clear();

        if (visibleOrders == null) {
            return;
        }

        // Select every visible order and rebuild the counts
        for (OrderClientEntity o : visibleOrders) {

            String clientIdKey = o.getUniqueFKClient();
            boolean added = selectedIds.add(o.getUniqueOrderId());
            if(o.getOrderStatus() == 5){

                canceledSelected = true;
            }
            selectedStatuses.add(o.getOrderStatus());
            // An order gets its group check when its id is one of the group first ids.
            // containsValue scans the whole map for each order.
            if(firstIdByMonth.containsValue(o.getUniqueOrderId())) {

                fullySelectedIds.add(o.getUniqueOrderId());
            }

            String key = getGroupKey(o);

            if (selectedCountByMonth.containsKey(key)) {
                Integer qty = selectedCountByMonth.get(key);
                if (qty != null) {
                    selectedCountByMonth.put(key, qty + 1);
                }
            } else {
                selectedCountByMonth.put(key, 1);
            }

            if(added && countByClient.containsKey(clientIdKey)){

                Integer qty = countByClient.get(clientIdKey);
                if (qty != null) {

                    countByClient.put(clientIdKey, qty + 1);
                }
            }else if(added){

                countByClient.put(clientIdKey, 1);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the number of distinct clients among the selected orders, because countByClient
     * entries are dropped at zero.
     */
    public int getClientCount() {

        return countByClient.size();
    }

    public int getSelectedCount() {

        return selectedIds.size();
    }

    public HashSet<String> getSelectedIds() {

        return selectedIds;
    }

    /**
     * Compares sizes only: true when the number of selected ids equals the number of visible rows.
     */
    public boolean isAllSelected() {

        return selectedIds.size() == visibleOrders.size();
    }

    public boolean hasCanceledSelected() {

        return canceledSelected;
    }

    /**
     * Statuses 3 and 4 are the two completed states drawn in bindEntity.
     */
    public boolean hasCompletedSelected() {

        return selectedStatuses.contains(3) || selectedStatuses.contains(4);
    }

    public void setShowProductDetails(boolean show) {
        showProductDetails = show;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates OrderViewHolder.
        OrderViewHolder vh = (OrderViewHolder) holder;
        OrderClientEntity o = visibleOrders.get(position);

        if (Utils.isObjNotNull(o)) {
            // Divider visibility is set first, then bindEntity fills the divider text and the rest
            // of the row.
            updateDateDivider(o, vh, position);
            vh.bindEntity(o);
        }
    }

    @Override
    public int getItemCount() {

        return visibleOrders.size();
    }

    /**
     * Does not notify the adapter, so the caller must refresh it. The device setting must be
     * non-null here. fieldVisibility keeps its earlier value, at first the defaults (every field
     * shown), when the setting has no field visibility JSON.
     */
    public void setOrders(List<OrderClientEntity> orders) {

        // Both fields hold the caller's list object itself, so later changes the caller makes to
        // that list show up here.
        allOrders = orders;
        visibleOrders = orders;

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // A null or empty JSON string leaves fieldVisibility as it was.
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {

            Gson gson = new Gson();
            fieldVisibility = gson.fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
        }
    }

    public void toggleShowComments() {

        // The new value is saved through FilterSharedPreference before the rows are redrawn.
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    /**
     * Flips one order in or out of the selection. The per-group and per-client counts move with
     * it, and client entries are dropped at zero. It needs the selection collections and group
     * indexes to exist.
     */
    public void toggleSelection(OrderClientEntity order) {

        String id = order.getUniqueOrderId();
        String clientIdKey = order.getUniqueFKClient();

        String monthKey = getGroupKey(order);

        if (selectedIds.contains(id)) {

            selectedIds.remove(id);
            if(order.getOrderStatus() == 5){

                canceledSelected = false;
            }
            // Removing the status could drop one that another selected order still has, so
            // recomputeSelectedStatuses rebuilds the set from allOrders.
            selectedStatuses.remove(order.getOrderStatus());
            recomputeSelectedStatuses();

            if (selectedCountByMonth.containsKey(monthKey)) {

                Integer qty = selectedCountByMonth.get(monthKey);
                if (qty != null) {
                    selectedCountByMonth.put(monthKey, qty - 1);
                }
            }

            if(countByClient.containsKey(clientIdKey)){

                Integer qty = countByClient.get(clientIdKey);
                if (qty != null) {

                    countByClient.put(clientIdKey, qty - 1);
                    int selected = qty - 1;
                    if(selected == 0) countByClient.remove(clientIdKey);
                }
            }

        } else {

            selectedIds.add(id);
            if(order.getOrderStatus() == 5){

                canceledSelected = true;
            }
            selectedStatuses.add(order.getOrderStatus());

            if (selectedCountByMonth.containsKey(monthKey)) {
                Integer qty = selectedCountByMonth.get(monthKey);
                if (qty != null) {
                    selectedCountByMonth.put(monthKey, qty + 1);
                }
            } else {
                selectedCountByMonth.put(monthKey, 1);
            }

            if(countByClient.containsKey(clientIdKey)){

                Integer qty = countByClient.get(clientIdKey);
                if (qty != null) {

                    countByClient.put(clientIdKey, qty + 1);
                }
            }else{

                countByClient.put(clientIdKey, 1);
            }
        }

        // Updates the group check. For a group with 3 visible orders and 2 selected, selecting the
        // third gives 3 equal to 3, so the group's first id is added. Deselecting any of them
        // gives 2, so it is removed. A group missing from totalCountByMonth gives null and takes
        // the removal branch.
        Integer total = totalCountByMonth.get(monthKey);
        Integer selected = selectedCountByMonth.get(monthKey);
        if (total != null && total.equals(selected)) {

            if(Utils.isStringNotNull(firstIdByMonth.get(monthKey)))
                fullySelectedIds.add(firstIdByMonth.get(monthKey));
        } else {

            fullySelectedIds.remove(firstIdByMonth.get(monthKey));
        }

        notifyDataSetChanged();
    }

    /**
     * Sets only whether the divider shows: on the first row, and wherever the group differs from
     * the previous row. One divider per group therefore needs the list sorted by that grouping;
     * mode 2 hides all dividers.
     */
    private void updateDateDivider(OrderClientEntity o, OrderViewHolder vh, int position) {

        switch (groupMode) {

            case 1:

                if (position == 0) {

                    vh.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {

                    OrderClientEntity prev = visibleOrders.get(position - 1);
                    if (prev.getOrgName().equals(o.getOrgName())) {
                        vh.dateDividerLayout.setVisibility(View.GONE);
                    } else {

                        vh.dateDividerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 2:
                vh.dateDividerLayout.setVisibility(View.GONE);
                break;

            default:

                if (position == 0) {
                    vh.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    OrderClientEntity prev = visibleOrders.get(position - 1);

                    // Month and year are compared through DateUtil, matching the month grouping
                    // used for selection keys.
                    if (DateUtil.isSameMonthYear(prev.getCreateDate(), o.getCreateDate())) {
                        vh.dateDividerLayout.setVisibility(View.GONE);
                    } else {
                        vh.dateDividerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    public boolean isShowComments() {
        return showComments;
    }

    /**
     * Only stores the flag; nothing is saved or redrawn, unlike toggleShowComments.
     */
    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Only stores the mode; nothing is redrawn or reindexed until the next refresh or filter
     * publish.
     */
    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    @Override
    public Filter getFilter() {

        // A new Filter is made on each call; performFiltering runs on the Filter's worker thread
        // and publishResults on the main thread.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // The query is stored before filtering starts, and bindEntity reads this same
                // field for highlighting.
                searchQuery = constraint.toString();
                List<OrderClientEntity> filteredList;
                // An empty query hands back allOrders itself, restoring the full list.
                if (searchQuery.isEmpty())
                    filteredList = allOrders;
                else {

                    filteredList = new ArrayList<>();
                    // An exception anywhere in the loop, such as a null organisation name or order
                    // number, ends filtering and keeps only the matches found so far.
                    try {
                        for (OrderClientEntity o : allOrders) {

                            String name = o.getOrgName().toLowerCase();
                            String no = o.getOrderNumber().toLowerCase();
                            String notes = o.getNotes() != null ? o.getNotes().toLowerCase() : "";
                            String day = DateUtil.convertDateToStringForDisplay("dd",
                                    o.getCreateDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM",
                                    o.getCreateDate()).toLowerCase();
                            // The raw amount text from String.valueOf, for example "1500.0", lets
                            // a plain number match even when the formatted amount has separators
                            // or a symbol.
                            String amount = String.valueOf(o.getAmount());
                            String fullAmount = "";
                            if (deviceSetting != null) {
                                fullAmount = Utils.convertDoubleToStringWithCurrency(
                                        deviceSetting.getCurrencySymbol(),
                                        deviceSetting.getCurrencyFormat(),
                                        o.getAmount(),false).toLowerCase();
                            }
                            String customFields = "";
                            if (o.getUserCustomFields() != null) {
                                customFields =
                                        o.getUserCustomFields().toLowerCase();
                            }
                            String poNumber = "";
                            // PO fields are searched only when they are set to be shown, matching
                            // what bindEntity can reveal.
                            if (o.getPoNumber() != null && !o.getPoNumber().isEmpty() &&
                                    fieldVisibility.isShowPoNumberDate()) {
                                poNumber =
                                        context.getResources().getString(R.string.po_number_tag)
                                                .toLowerCase() + o.getPoNumber().toLowerCase();
                            }
                            String poDate = "";
                            if (o.getPoDate() != null && fieldVisibility.isShowPoNumberDate()) {
                                poDate =
                                        context.getResources().getString(R.string.po_date_tag)
                                                .toLowerCase() + DateUtil.convertDateToStringForDisplay("dd",
                                                o.getPoDate()).toLowerCase() + " " + DateUtil.convertDateToStringForDisplay("MMM",
                                                o.getPoDate()).toLowerCase();
                            }
                            if (name.contains(searchQuery)
                                    || no.contains(searchQuery)
                                    || day.contains(searchQuery)
                                    || month.contains(searchQuery)
                                    || amount.contains(searchQuery)
                                    || fullAmount.contains(searchQuery)
                                    || notes.contains(searchQuery)
                                    || poNumber.contains(searchQuery)
                                    || poDate.contains(searchQuery)
                                    || customFields.contains(searchQuery)
                            ) {

                                filteredList.add(o);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The filtered list replaces visibleOrders. In selection mode the group totals and
                // first ids are rebuilt for it, while the selected ids and counts are kept.
                visibleOrders = (List<OrderClientEntity>) results.values;

                if (selectionMode) {
                    rebuildMonthIndex();
                }

                notifyDataSetChanged();
            }
        };
    }
}
