/*
 * Shows purchases and purchase returns as rows in a RecyclerView, with optional group headers,
 * payment status, expandable notes, search highlighting and a multi-select mode. setPurchases
 * supplies the full list, and the Filter narrows it into displayedPurchases, which every bind,
 * click and count reads. Each PurchaseViewHolder binds one entity and routes taps either to a
 * popup menu or, in multi-select, to the ContextMenuClickCallBack. Selection state lives in
 * adapter-level collections that a long press creates and exitMultiSelect nulls. setDeviceSetting
 * must run before rows bind or filter.
 */
package com.cydanex.bookkeeping.adapters;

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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.listeners.FlagListener;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Full list from setPurchases; additions and removals go here, and the filter searches it.
     */
    private List<PurchaseClientEntity> purchases = new ArrayList<>();
    /**
     * Rows currently shown. It is the same list object as purchases after setPurchases or an empty
     * search, and a separate filtered list otherwise.
     */
    private List<PurchaseClientEntity> displayedPurchases = new ArrayList<>();
    private ContextMenuClickCallBack actionListener;
    /**
     * Client keys consulted by isClientInList: this list for purchases, returnClientKeys for
     * returns; a match lets the popup show the manage-advance action.
     */
    private List<String> purchaseClientKeys = new ArrayList<>();
    private List<String> returnClientKeys = new ArrayList<>();
    /**
     * Written by performFiltering and read during binding for highlighting, for forcing notes open
     * and for picking the custom field line.
     */
    private String searchText = "";
    private boolean isPaymentTracking;
    /**
     * Paint and width copied from a laid-out notesTv by updateViewMore, so isTextEllipsized can
     * estimate overflow before a row has its own layout.
     */
    private TextPaint notesPaint;
    private float maxNotesWidth;
    private DeviceSettingEntity deviceSetting;
    /**
     * Expanded-notes flags keyed by adapter position rather than by purchase, so a flag stays with
     * the position when rows shift.
     */
    private SparseBooleanArray expandedNotes = new SparseBooleanArray();
    private boolean multiSelectMode = false;
    /**
     * getGroupKey only distinguishes mode 1; modes 2 and 4 hide headers, but selection still
     * groups their rows by month.
     */
    private int groupingMode = 0; // 1: grouped by party name, 2 and 4: no divider, otherwise grouped by month
    /**
     * These selection collections are null until a long press calls enterMultiSelect, and
     * exitMultiSelect sets them back to null; bind skips its tick logic while they are null.
     */
    private HashSet<String> selectedKeys;  // unique keys of the selected purchases
    private HashMap<String,Integer> monthSelectedCounts; // key = group , value = selected count
    private HashMap<String,Integer> monthTotalCounts; // key = group , value = total items in the group
    private HashSet<String> monthSelectedKeys; // unique keys of the first item of each fully selected group
    private HashMap<String,String> monthFirstKeys; // key = group , value = first item unique key in the group
    private boolean showComments = true;
    /**
     * Told true when a published filter result has no rows, and false otherwise.
     */
    FlagListener emptyStateCallback;

    /**
     * Comments start visible; callers may change that with setShowComments.
     */
    public PurchaseListAdapter(Context context, ContextMenuClickCallBack actionListener, FlagListener callback) {
        this.context = context;
        this.actionListener = actionListener;
        this.emptyStateCallback = callback;
        this.showComments = true;
    }

    /**
     * Linear scan comparing the purchase's client foreign key with the list for its kind: returns
     * against returnClientKeys, purchases against purchaseClientKeys. An empty list gives false.
     */
    private boolean isClientInList(PurchaseClientEntity clientName) {
        if (clientName.isPurchaseReturn()) {
            for (int i = 0; i < returnClientKeys.size(); i++) {
                if (returnClientKeys.get(i).equals(clientName.getUniqueKeyFKClient()))
                    return true;
            }
        } else {
            for (int i = 0; i < purchaseClientKeys.size(); i++) {
                if (purchaseClientKeys.get(i).equals(clientName.getUniqueKeyFKClient()))
                    return true;
            }
        }
        return false;
    }
    /**
     * One row for one purchase. Its view fields are filled by the generated ViewBinding, and every
     * click handler reads the adapter's shared state through getAdapterPosition.
     */
    class PurchaseViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;

        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;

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

        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;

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

        @BindView(R.id.doLineItemBadgeTv)
        TextView doLineItemBadgeTv;

        @BindView(R.id.invoiceReturnBadgeTv)
        TextView invoiceReturnBadgeTv;

        private PurchaseViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, since the listeners below are set on the bound fields.
            ButterKnife.bind(this, itemView);

            itemListLayout.setOnClickListener(v -> onItemClick(v));
            viewMoreTv.setOnClickListener(v -> onViewMoreClick(v));

            // Runs whenever the view tree lays out, so the view-more toggle and the cached notes
            // width follow the text's real size.
            notesTv.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateViewMore());
            itemListLayout.setOnLongClickListener(v -> onItemLongClick(v));

            selectAllInMonthIV.setOnClickListener(v -> onSelectAllClick(v));
        }

        /**
         * Sets every view for the item in a fixed order where later steps override earlier ones.
         * The background is first set for the purchase kind, then reset when multi-select is off,
         * and finally chosen by selection whenever selectedKeys exists.
         */
        private void bind(PurchaseClientEntity item) {

            // The header text follows the same grouping as getGroupKey: the party name in mode 1,
            // otherwise month and year.
            if(groupingMode == 1){
                dateDividerTv.setText(item.getOrgName());
            } else {
                dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", item.getCreateDate()));
            }

            if (item.isPurchaseReturn()) {
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_light_red));

            } else {
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));

            }

            // The line-item badge shows only while no invoice has been generated for the purchase.
            if (item.isInvoiceGenerated()) {
                doLineItemBadgeTv.setVisibility(View.GONE);
            } else {
                doLineItemBadgeTv.setVisibility(View.VISIBLE);
            }

            invoiceReturnBadgeTv.setText(context.getString(R.string.purchase_return));

            if (item.isPurchaseReturn()) {
                invoiceReturnBadgeTv.setVisibility(View.VISIBLE);
            } else {
                invoiceReturnBadgeTv.setVisibility(View.GONE);
            }


            // Day and short month are formatted separately so each can be highlighted against the
            // search text.
            String day = DateUtil.convertDateToStringForDisplay("dd", item.getCreateDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", item.getCreateDate());

            itemDateTv.setText(Utils.highlightText(searchText, day));
            itemMonthTv.setText(Utils.highlightText(searchText, month));
            itemNameTv.setText(Utils.highlightText(searchText, Utils.getAccountName(context, item.getOrgName())));
            itemNoTv.setText(Utils.highlightText(searchText, item.getPurchaseNo()));

            // multi-select UI
            if (multiSelectMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                // Ensure background is reset to non-selected color
                if (item.isPurchaseReturn()) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_light_red));
                } else {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                }
            }

            // visual tick for selected state
            if (selectedKeys != null) {
                if (selectedKeys.contains(item.getUniqueKeyPurchase())) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_check));
                }else {
                    if (item.isPurchaseReturn()) {
                        itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_light_red));
                    } else {
                        itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    }
                    selectionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
                }
            }

            // tick for group selected
            if(monthSelectedKeys != null){
                if(monthSelectedKeys.contains(item.getUniqueKeyPurchase())){
                    selectAllInMonthIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_check));
                } else {
                    selectAllInMonthIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unpaid_check));
                }
            }

            // Notes - show only when user enabled showing comments in list
            if (Utils.isStringNotNull(item.getNotes()) && showComments) {
                notesTv.setText(Utils.highlightText(searchText, item.getNotes()));
                notesTv.setVisibility(View.VISIBLE);
                viewMoreTv.setVisibility(View.VISIBLE);
                // Notes open fully when this position was expanded or any search is active, so
                // highlighted matches further down are not cut off.
                if (expandedNotes.get(getAdapterPosition()) || Utils.isStringNotNull(searchText)) {
                    notesTv.setMaxLines(Integer.MAX_VALUE);
                    viewMoreTv.setText(context.getString(R.string.lbl_less_text));
                } else {
                    notesTv.setMaxLines(1);
                    viewMoreTv.setText(context.getString(R.string.lbl_more_text));
                }
                // ensure view more visible only when text is long enough
                if (isTextEllipsized(notesTv, item.getNotes())) {
                    viewMoreTv.setVisibility(View.VISIBLE);
                } else {
                    viewMoreTv.setVisibility(View.GONE);
                }
            } else {
                notesTv.setText("");
                notesTv.setVisibility(View.GONE);
                viewMoreTv.setVisibility(View.GONE);
            }

            if (isPaymentTracking) {
                itemTitleBalanceTv.setVisibility(View.VISIBLE);
                itemBalanceAmountTv.setVisibility(View.VISIBLE);
                itemTitleTv.setVisibility(View.VISIBLE);
                statusBadge.setVisibility(View.VISIBLE);

                // Status is chosen in this order. A balance of zero or less is paid (received for
                // a return). Otherwise a past due date makes it overdue. Otherwise a balance equal
                // to the amount is unpaid, and anything else is partial. For amount 500: balance 0
                // is paid, 500 unpaid, 200 partial, and 200 with a passed due date overdue.
                if (item.getBalance() == 0 || item.getBalance() < 0) {
                    itemTitleBalanceTv.setText("");
                    itemBalanceAmountTv.setText("");
                    itemTitleTv.setText("");
                    // deviceSetting is dereferenced here, so setDeviceSetting must have run before
                    // binding.
                    itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getAmount(), false)));
                    statusBadge.setText((item.isPurchaseReturn() ? context.getText(R.string.received) : context.getText(R.string.paid)));
                    statusBadge.setTextColor(ContextCompat.getColor(context, item.isPurchaseReturn() ? R.color.paid_refund_color : R.color.paid_color));
                    statusBadge.setBackground(ContextCompat.getDrawable(context, item.isPurchaseReturn() ? R.drawable.bg_paid_refund_badge : R.drawable.bg_paid_badge));
                } else {
                    // Overdue is tested before unpaid, so an untouched purchase past its due date
                    // shows overdue rather than unpaid.
                    if (item.getDueDate() != null && DateUtil.getCurrentDateInDateFormate().after(item.getDueDate())) {
                        String dueDate = DateUtil.convertDateToStringForDisplay("dd MMM", item.getDueDate());
                        itemTitleBalanceTv.setText(context.getString(R.string.due));
                        itemBalanceAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getBalance(), false)));
                        itemTitleTv.setText(context.getString(R.string.out_of));
                        itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getAmount(), false)));
                        statusBadge.setText(context.getText(R.string.overdue) + " " + dueDate);
                        statusBadge.setTextColor(ContextCompat.getColor(context, R.color.overdue_color));
                        statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_over_due_badge));
                    } else if (item.getBalance() == item.getAmount()) {
                        itemTitleBalanceTv.setText(context.getString(R.string.due));
                        itemBalanceAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getBalance(), false)));
                        itemTitleTv.setText(context.getString(R.string.out_of));
                        itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getAmount(), false)));
                        statusBadge.setText((item.isPurchaseReturn() ? context.getText(R.string.not_received) : context.getText(R.string.un_paid)));
                        statusBadge.setTextColor(ContextCompat.getColor(context, R.color.unpaid_color));
                        statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unpaid_badge));
                    } else {
                        itemTitleBalanceTv.setText(context.getString(R.string.due));
                        itemBalanceAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getBalance(), false)));
                        itemTitleTv.setText(context.getString(R.string.out_of));
                        itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getAmount(), false)));
                        statusBadge.setText((item.isPurchaseReturn() ? context.getText(R.string.partially_received) : context.getText(R.string.partial_paid)));
                        statusBadge.setTextColor(ContextCompat.getColor(context, R.color.partial_paid_color));
                        statusBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_partial_badge));
                    }
                }
            } else {
                // INVISIBLE keeps the space of the hidden status views, so only the amount shows
                // while the row keeps its layout.
                itemTitleBalanceTv.setVisibility(View.INVISIBLE);
                itemBalanceAmountTv.setVisibility(View.INVISIBLE);
                itemTitleTv.setVisibility(View.INVISIBLE);
                statusBadge.setVisibility(View.INVISIBLE);
                itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), item.getAmount(), false)));
            }

            // When a search is active and the raw custom-field JSON contains it, the JSON is
            // parsed as an array of objects. The last key-value pair whose "key : value" text
            // contains the search is shown. For [{"Batch":"A12"},{"Color":"Blue"}] and search
            // "blue", the line reads Color : Blue.
            String cf = item.getUserCustomFields();
            String cfKey = "";
            String cfValue = "";
            if (searchText != null && searchText.length() > 0 && cf != null && cf.length() > 0) {
                if (cf.toLowerCase().contains(searchText)) {
                    // Parsing errors are swallowed, leaving customFieldTv with the visibility it
                    // already had.
                    try {
                        JSONArray array = new JSONArray(cf);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Iterator<String> keys = object.keys();
                            while (keys.hasNext()) {
                                String keyGet = keys.next();

                                String getValue = object.get(keyGet).toString();

                                if ((keyGet + " : " + getValue).toLowerCase().contains(searchText)) {
                                    cfKey = keyGet;
                                    cfValue = getValue;
                                }

                            }

                        }
                        if (cfValue.length() > 0) {
                            customFieldTv.setText(Utils.highlightText(searchText, cfKey + " : " + cfValue));
                            customFieldTv.setVisibility(View.VISIBLE);
                        }else {
                            customFieldTv.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                    }
                }else {
                    customFieldTv.setVisibility(View.GONE);
                }
            }else {
                customFieldTv.setVisibility(View.GONE);
            }

        }

        /**
         * In multi-select, a tap is reported through onLongPressListener with the tapped purchase
         * instead of opening the menu; otherwise the popup menu opens. Both paths skip a holder
         * with no adapter position, where indexing displayedPurchases would fail.
         */
        private void onItemClick(View view) {
            if (Utils.isObjNotNull(actionListener)) {
                if (multiSelectMode) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        PurchaseClientEntity item = displayedPurchases.get(getAdapterPosition());
                        actionListener.onLongPressListener(view.getId(), getAdapterPosition(), item);
                    }
                } else {
                    Utils.shouldClickButton(view);
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        openPopUpMenu(view, getAdapterPosition());
                    }
                }


            }
        }

        /**
         * The current label decides the direction. Expansion is recorded per adapter position so
         * bind can restore it after recycling.
         */
        private void onViewMoreClick(View view) {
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

        private void updateViewMore() {
            // A zero width means the view is not measured yet, so the cached values are only
            // replaced by real measurements.
            if (notesTv.getWidth() > 0) {
                notesPaint = notesTv.getPaint();
                maxNotesWidth = notesTv.getWidth();
            }
            // The toggle is hidden during a search because bind then shows the notes in full.
            if (isTextEllipsized(notesTv, notesTv.getText().toString()) && !Utils.isStringNotNull(searchText)) {
                viewMoreTv.setVisibility(View.VISIBLE);
            } else {
                viewMoreTv.setVisibility(View.GONE);
            }
        }

        /**
         * A long press always starts a fresh selection through enterMultiSelect, discarding
         * earlier picks, then reports the purchase. Returning true consumes the event so no click
         * follows.
         */
        private boolean onItemLongClick(View view) {
            if (actionListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                enterMultiSelect();
                actionListener.onLongPressListener(view.getId(), getAdapterPosition(), displayedPurchases.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * Toggles a whole group based on whether the tapped row's key is in monthSelectedKeys.
         * Deselecting drops every displayed member's key and sets the group count to 0. Selecting
         * adds them and stores how many there were, so a group with 3 displayed rows gets count 3,
         * matching monthTotalCounts. Only displayedPurchases is scanned, so rows hidden by a
         * filter are untouched. Requires the collections from enterMultiSelect.
         */
        private void onSelectAllClick(View view) {
            PurchaseClientEntity currentItem = displayedPurchases.get(getAdapterPosition());
            String firstInMonth = getGroupKey(currentItem);
            int count = 0;
            if(monthSelectedKeys.contains(currentItem.getUniqueKeyPurchase())){
                // deselect every purchase in the group
                monthSelectedKeys.remove(currentItem.getUniqueKeyPurchase());
                for(PurchaseClientEntity item : displayedPurchases){
                    if(firstInMonth.equalsIgnoreCase(getGroupKey(item))){
                        selectedKeys.remove(item.getUniqueKeyPurchase());
                    }
                }
                monthSelectedCounts.put(firstInMonth, 0);

            } else {
                // select every purchase in the group
                monthSelectedKeys.add(currentItem.getUniqueKeyPurchase());
                for(PurchaseClientEntity item : displayedPurchases){
                    if(firstInMonth.equalsIgnoreCase(getGroupKey(item))){
                        count++;
                        selectedKeys.add(item.getUniqueKeyPurchase());
                    }
                }
                monthSelectedCounts.put(firstInMonth, count);
            }
            // The listener is told after the sets change, then every row rebinds to redraw its
            // ticks.
            actionListener.onLongPressListener(view.getId(), getAdapterPosition(), currentItem);
            notifyDataSetChanged();
        }
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        protected DateViewHolder() {
            super(null);
        }
    }

    /**
     * viewType is ignored: every row inflates item_list_invoice into a PurchaseViewHolder, which
     * the cast in onBindViewHolder relies on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_invoice, parent, false);
        return new PurchaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PurchaseViewHolder purchaseViewHolder = (PurchaseViewHolder) holder;
        PurchaseClientEntity purchase =  displayedPurchases.get(position);

        if (Utils.isObjNotNull(purchase)) {
            updateDateDivider(purchase, purchaseViewHolder, position);
            purchaseViewHolder.bind(purchase);
        }
    }
	
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, int position) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.popup);
        PopupMenu popupMenu = new PopupMenu(ctw, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_sale_item_list, popupMenu.getMenu());
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(ctw, (MenuBuilder) popupMenu.getMenu(), view);
        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.setGravity(Gravity.END);
        MenuItem entyBtn = popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.markAsFullPaid);
        MenuItem manageAdvance = popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.manageAdvancePayment);
        MenuItem duplicate = popupMenu.getMenu().findItem(R.id.duplicate);
        // Returns relabel the payment actions and hide duplicate; ordinary purchases get the
        // standard labels and keep duplicate.
        if (displayedPurchases.get(position).isPurchaseReturn()) {
            entyBtn.setTitle(context.getString(com.cydanex.bookkeeping.R.string.mark_as_refund));
            manageAdvance.setTitle(context.getString(com.cydanex.bookkeeping.R.string.adjust_against_purchase));
            duplicate.setVisible(false);
        } else {
            entyBtn.setTitle(context.getString(com.cydanex.bookkeeping.R.string.mark_as_full_paid));
            manageAdvance.setTitle(context.getString(com.cydanex.bookkeeping.R.string.label_manage_advance_for_this_invoice_list));
            duplicate.setVisible(true);
        }
        // Payment actions need tracking on and a positive balance, and manage-advance also needs
        // the client in the key list for its kind. With tracking off, or a balance at or below
        // zero, both are hidden.
        if (isPaymentTracking) {
            if (displayedPurchases.get(position).getBalance() > 0) {
                if (isClientInList(displayedPurchases.get(position)))
                    popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.manageAdvancePayment).setVisible(true);
                else
                    popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.manageAdvancePayment).setVisible(false);
                popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.markAsFullPaid).setVisible(true);
            } else {
                popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.manageAdvancePayment).setVisible(false);
                popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.markAsFullPaid).setVisible(false);
            }
        } else {
            popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.manageAdvancePayment).setVisible(false);
            popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.markAsFullPaid).setVisible(false);
        }
        // Purchases without a generated invoice lose the preview, send, share and print items.
        if (!displayedPurchases.get(position).isInvoiceGenerated()) {
            popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.preview).setVisible(false);
            popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.send).setVisible(false);
            popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.share).setVisible(false);
            popupMenu.getMenu().findItem(com.cydanex.bookkeeping.R.id.print).setVisible(false);
        }
        // The position is captured when the menu opens and looked up again in displayedPurchases
        // only when an item is chosen.
        popupMenu.setOnMenuItemClickListener(item -> {

            return onPopupItemSelected(position, item);
        });
        menuPopupHelper.show();
    }

    /**
     * Forwards the chosen item id, position and purchase. Any exception from the lookup or the
     * callback is swallowed, and the click still counts as handled.
     */
    private boolean onPopupItemSelected(int position, MenuItem item) {
        try {
            actionListener.onItemClick(item.getItemId(), position, displayedPurchases.get(position));
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * With a layout, text counts as overflowing when its last line is ellipsized or it spans more
     * than one line. Without a layout, it compares the text's single-line width, measured with the
     * cached paint, against the cached view width: 420 px of text in a 300 px view gives true.
     * With no cached measurements it returns false.
     */
    private boolean isTextEllipsized(TextView tv, String text) {
        Layout layout = tv.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) return true;
                // Text spanning more than one line also needs the view more toggle
                if (lines > 1 && ellipsisCount == 0) return true;
            }
            return false;
        }
        // If layout is not ready yet, estimate using cached width
        if (maxNotesWidth > 0 && notesPaint != null) {
            float desiredWidth = Layout.getDesiredWidth(text, notesPaint);
            return desiredWidth > maxNotesWidth;
        }
        return false;
    }

    /**
     * Shows the header on the first row and wherever the group differs from the previous row, so
     * rows of one group must be adjacent in displayedPurchases or the header repeats. Mode 1
     * compares party names exactly; the default compares month and year of creation.
     */
    private void updateDateDivider(PurchaseClientEntity item, PurchaseViewHolder holder, int position) {
        switch (groupingMode) {
            case 1: // grouped by party name
                if (position == 0) {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    PurchaseClientEntity prev = displayedPurchases.get(position - 1);
                    if (prev.getOrgName().equals(item.getOrgName())) {
                        holder.dateDividerLayout.setVisibility(View.GONE);
                    } else {
                        holder.dateDividerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
            case 4: // no divider in these modes
                holder.dateDividerLayout.setVisibility(View.GONE);
                break;
            default: // grouped by month
                if (position == 0) {
                    holder.dateDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    PurchaseClientEntity prev = displayedPurchases.get(position - 1);
                    if (DateUtil.isSameMonthYear(prev.getCreateDate(), item.getCreateDate())) {
                        holder.dateDividerLayout.setVisibility(View.GONE);
                    } else {
                        holder.dateDividerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Appends only when the list already holds a purchase, so on an empty list nothing is added.
     * The group's first key is recorded only when the group is new. An exception before the append
     * is sent to Crashlytics and leaves the purchase out.
     */
    public void addPurchase(PurchaseClientEntity purchase) {
        try {
            if(purchases.size()>0) {
                String month = getGroupKey(purchase);
                if(!monthFirstKeys.containsKey(month)){
                    monthFirstKeys.put(month, purchase.getUniqueKeyPurchase());
                }
                purchases.add(purchase);
                notifyItemInserted(purchases.size()-1);
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Adds one at a time, so each purchase raises its own insert notification and the empty-list
     * rule applies from the first.
     */
    public void addPurchases(List<PurchaseClientEntity> purchases1) {
        int size = purchases1.size();
        for (int i = 0; i < size; i++) {
            addPurchase(purchases1.get(i));
        }
    }

    /**
     * Nulling the collections makes bind skip its tick logic; every row is rebound to drop the
     * selection look.
     */
    public void exitMultiSelect() {
        multiSelectMode = false;
        selectedKeys = null;
        monthSelectedCounts = null;
        monthSelectedKeys = null;
        monthTotalCounts = null;
        monthFirstKeys = null;
        notifyDataSetChanged();
    }

    /**
     * Removes the first purchase with this key. The range change rebinds the following rows so
     * their headers, which depend on the previous row, are recomputed.
     */
    public void removePurchase(String uniqueKey) {
        int size = purchases.size();
        for (int i = 0; i < size; i++) {
            PurchaseClientEntity entity = purchases.get(i);
            if (uniqueKey.equals(entity.getUniqueKeyPurchase())) {
                purchases.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, purchases.size());
                break;
            }
        }

    }

    /**
     * For each key, scans purchases for the first match, removes it and notifies as removePurchase
     * does, then moves on to the next key.
     */
    public void removePurchases(HashSet<String> selectedInvoices) {
        int size = purchases.size();

        for (String uniqueKey : selectedInvoices) {
            for (int i = 0; i < size; i++) {
                PurchaseClientEntity entity = purchases.get(i);
                if (uniqueKey.equals(entity.getUniqueKeyPurchase())) {
                    purchases.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, purchases.size());
                    break;
                }
            }
        }
    }

    /**
     * Returns the displayed, possibly filtered, list rather than the full one.
     */
    public List<PurchaseClientEntity> getPurchases() {
        return displayedPurchases;
    }

    /**
     * Valid only in multi-select, while selectedKeys exists.
     */
    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public HashSet<String> getSelectedKeys(){
        return selectedKeys;
    }

    /**
     * Compares sizes only: 4 selected keys and 4 displayed rows give true.
     */
    public boolean isAllSelected(){
        return selectedKeys.size() == displayedPurchases.size();
    }

    public boolean isShowingComments(){
        return showComments;
    }

    /**
     * Clears picks and group ticks but keeps totals, first keys and multiSelectMode.
     */
    public void resetSelection(){
        selectedKeys = new HashSet<>();
        monthSelectedCounts = new HashMap<>();
        monthSelectedKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Tracking is on only when the setting equals 1. The entity is kept because binding and
     * filtering read its currency symbol and format.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        isPaymentTracking = deviceSetting.getInvoicePaymentTracking() == 1;
    }

    public void setPurchaseClientKeys(List<String> clientKeys) {
        this.purchaseClientKeys = clientKeys;
    }

    public void setReturnClientKeys(List<String> clientKeys) {
        this.returnClientKeys = clientKeys;
    }

    /**
     * Both fields hold the given list, so while they share it, removals from purchases also change
     * the shown rows. The first key per group is rebuilt, but the RecyclerView is not notified
     * here.
     */
    public void setPurchases(List<PurchaseClientEntity> invoices) {
        this.purchases = invoices;
        this.displayedPurchases = invoices;
        monthFirstKeys = new HashMap<>();
        // build first key for each group in original list
        for(PurchaseClientEntity item : displayedPurchases){
            String month = getGroupKey(item);
            if(!monthFirstKeys.containsKey(month)){
                monthFirstKeys.put(month, item.getUniqueKeyPurchase());
            }
        }
    }

    /**
     * Selects every displayed row: adds each key, marks keys that are some group's first, and
     * recounts groups from zero. Displayed groups A with 2 rows and B with 1 give counts A=2 and
     * B=1. Earlier keys in selectedKeys are kept, and the multi-select collections must exist.
     */
    public void recountSelection(){
        monthSelectedCounts.clear();
        if(displayedPurchases != null){
            for(PurchaseClientEntity item : displayedPurchases){
                selectedKeys.add(item.getUniqueKeyPurchase());
                if(monthFirstKeys.containsValue(item.getUniqueKeyPurchase())){
                    monthSelectedKeys.add(item.getUniqueKeyPurchase());
                }
                String month = getGroupKey(item);
                if(monthSelectedCounts.containsKey(month)){
                    Integer count = monthSelectedCounts.get(month);
                    if(count != null){
                        monthSelectedCounts.put(month, count+1);
                    }
                } else {
                    monthSelectedCounts.put(month, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Changes getGroupKey's results at once, but existing group maps keep keys from the old mode
     * until rebuilt, and no rows are rebound here.
     */
    public void setGroupingMode(int mode) {
        this.groupingMode = mode;
    }

    public void setShowComments(boolean show) {
        this.showComments = show;
    }

    /**
     * Flips one key, moves its group's count by one, then sets the group tick on the group's first
     * key when the count equals the total. With a total of 3 and 2 selected, selecting the third
     * gives 3 and ticks the group; deselecting any one gives 2 and clears it. A count is
     * decremented only if the group already has an entry.
     */
    public void toggleSelection(PurchaseClientEntity item) {
        String key = item.getUniqueKeyPurchase();
        String month = getGroupKey(item);
        if(selectedKeys.contains(key)){
            selectedKeys.remove(key);
            if(monthSelectedCounts.containsKey(month)){
                Integer count = monthSelectedCounts.get(month);
                if(count != null){
                    monthSelectedCounts.put(month, count-1);
                }
            }
        } else {
            selectedKeys.add(key);
            if(monthSelectedCounts.containsKey(month)){
                Integer count = monthSelectedCounts.get(month);
                if(count != null){
                    monthSelectedCounts.put(month, count+1);
                }
            } else {
                monthSelectedCounts.put(month, 1);
            }
        }
        // update tick of group select btn
        Integer totalItemsInMonth = monthTotalCounts.get(month);
        Integer selectedItemsInMonth = monthSelectedCounts.get(month);
        // Integer.equals compares values and is false against null, so a group missing from either
        // map clears its tick.
        if(totalItemsInMonth != null && totalItemsInMonth.equals(selectedItemsInMonth)){
            if(Utils.isStringNotNull(monthFirstKeys.get(month))){
                monthSelectedKeys.add(monthFirstKeys.get(month));
            }
        } else {
            monthSelectedKeys.remove(monthFirstKeys.get(month));
        }
        notifyDataSetChanged();
    }

    /**
     * Always replaces every selection collection; buildMonthCounts then refills totals and first
     * keys from the displayed rows. No notification is sent here.
     */
    private void enterMultiSelect() {
        multiSelectMode = true;
        selectedKeys = new HashSet<>();
        monthSelectedKeys = new HashSet<>();
        monthSelectedCounts = new HashMap<>();
        monthTotalCounts = new HashMap<>();
        monthFirstKeys = new HashMap<>();
        buildMonthCounts();
    }

    /**
     * Counts rows per group and records the first key in display order. For rows in groups A, A, B
     * the totals are A=2 and B=1, and A's first key is the first row's. It is rerun after each
     * published filter in multi-select, so totals match the shown rows.
     */
    private void buildMonthCounts(){
        if(displayedPurchases != null){
            monthTotalCounts = new HashMap<>();
            monthFirstKeys = new HashMap<>();
            for(PurchaseClientEntity item : displayedPurchases){
                String month = getGroupKey(item);
                if(monthTotalCounts.containsKey(month)){
                    Integer count = monthTotalCounts.get(month);
                    if(count != null){
                        monthTotalCounts.put(month, count+1);
                    }
                } else {
                    monthTotalCounts.put(month, 1);
                }
                if(!monthFirstKeys.containsKey(month)){
                    monthFirstKeys.put(month, item.getUniqueKeyPurchase());
                }
            }
        }
    }

    /**
     * Mode 1 groups by party name. Every other mode, including 2 and 4, groups by the
     * month-and-year string, so the same month in different years stays separate.
     */
    private String getGroupKey(PurchaseClientEntity item){
        if(groupingMode == 1){
            return item.getOrgName();
        } else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", item.getCreateDate());
        }
    }

    /**
     * Flips the setting, persists it and rebinds every row so notes appear or vanish.
     */
    public void toggleComments() {
        showComments = !showComments;
        FilterSharedPreference.setIsShowCommentsInList(context, showComments);
        notifyDataSetChanged();
    }

    /**
     * A new Filter is returned on each call. performFiltering runs on Filter's worker thread and
     * stores searchText there; publishResults runs on the main thread and swaps
     * displayedPurchases.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                searchText = charSequence.toString();

                List<PurchaseClientEntity> filteredList;

                // If no search query, show all invoices
                if (searchText.isEmpty()) {
                    // An empty query returns the full list object itself, so displayedPurchases
                    // shares it again.
                    filteredList = purchases;
                } else {
                    // Otherwise, filter invoices based on the search query
                    filteredList = new ArrayList<>();
                    // An exception stops the scan and keeps the matches found so far.
                    try {
                        for (PurchaseClientEntity invoice : purchases) {
                            // Fields are lowercased but the query is used as given, so matching is
                            // case-insensitive only for a lower-case query.
                            String clientName = invoice.getOrgName().toLowerCase();
                            String invoiceNo = invoice.getPurchaseNo().toLowerCase();
                            String day = DateUtil.convertDateToStringForDisplay("dd", invoice.getCreateDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", invoice.getCreateDate()).toLowerCase();
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), invoice.getAmount(), false).toLowerCase();
                            String balance = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), invoice.getBalance(), false).toLowerCase();
                            String notes = invoice.getNotes() != null ? invoice.getNotes().toLowerCase() : "";
                            // The raw values from String.valueOf, such as 1500.0, let a plain
                            // number match even when the formatted amount differs.
                            String amt = String.valueOf(invoice.getAmount());
                            String bal = String.valueOf(invoice.getBalance());
                            String cf = invoice.getUserCustomFields() != null ? invoice.getUserCustomFields().toLowerCase() : "";

                            // Check if the invoice matches the search query
                            if (clientName.contains(searchText) ||
                                    invoiceNo.contains(searchText) ||
                                    day.contains(searchText) ||
                                    month.contains(searchText) ||
                                    amount.contains(searchText) ||
                                    balance.contains(searchText) ||
                                    amt.contains(searchText) ||
                                    bal.contains(searchText) ||
                                    notes.contains(searchText) ||
                                    cf.contains(searchText)
                            ) {
                                filteredList.add(invoice);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Display the filtered list directly
                displayedPurchases = (List<PurchaseClientEntity>) filterResults.values;
                // rebuild group counts for filtered list
                if(multiSelectMode){
                    buildMonthCounts();
                }
                notifyDataSetChanged();
                // Zero rows turn the empty state on; any rows turn it off.
                if (displayedPurchases.size() == 0)
                    emptyStateCallback.onToggle(true);
                else
                    emptyStateCallback.onToggle(false);

            }
        };
    }

    /**
     * Counts the displayed rows, not the full list.
     */
    @Override
    public int getItemCount() {
        return displayedPurchases.size();
    }

}
