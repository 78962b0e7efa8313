/*
 * Backs a RecyclerView of fund transfers, showing each row's day, short month, from and to account
 * names and currency-formatted amount under a month divider, with the current search text
 * highlighted. setEntities supplies the full list, and the Filter narrows it into
 * displayedEntities, which binding, item counts and every click handler read by position.
 * Multi-selection keeps row keys in sets and per-month counts in maps keyed by "MMMM yyyy" text. A
 * long press calls enterSelectionMode to build month totals and first-row keys, after which
 * toggleSelection and the month checkbox keep counts in step and mark a month when its selected
 * count equals its total. Outside selection mode a tap opens an edit/delete popup, and both paths
 * report to the ContextMenuClickCallBack.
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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FundTransferListAdapter extends RecyclerView.Adapter<FundTransferListAdapter.TransferListViewHolder> implements Filterable {

    private Context context;
    private ContextMenuClickCallBack listener;
    /**
     * Unfiltered source for the Filter; setEntities makes displayedEntities point at this same
     * list object until a filter publishes its results.
     */
    private List<TransferPaymentAccountEntity> allEntities = new ArrayList<>();
    private List<TransferPaymentAccountEntity> displayedEntities = new ArrayList<>();

    private DeviceSettingEntity deviceSetting;

    /**
     * Lowercased last query, used both for matching in the Filter and for highlighting in
     * bindEntity.
     */
    private String searchText = "";

    /**
     * Set true only by enterSelectionMode and false only by reset; it switches the check icons on
     * and changes what a tap does.
     */
    private boolean selectionMode = false;
    /**
     * Unique keys of the selected transfers; null until beginSelection or enterSelectionMode runs,
     * which is why bindEntity checks for null.
     */
    private HashSet<String> selectedKeys;
    /**
     * Selected rows per month, keyed by the created date formatted as "MMMM yyyy".
     */
    private HashMap<String, Integer> selectedCountByMonth;
    /**
     * Holds row keys, not month names: a row shows its month checkbox as checked when its own key
     * is here, which toggleSelection sets for the first row of a fully selected month.
     */
    private HashSet<String> selectedMonthKeys;

    // This will contain number of bills in a particular month e.g Jan - 3, Nov - 17
    private HashMap<String, Integer> totalCountByMonth;

    // This will contain the bills in a particular month  e.g Jan - First Id of Jan in displayedEntities, Nov - First Id of Nov in displayedEntities
    private HashMap<String, String> firstKeyByMonth;

    /**
     * Values 2, 10 and 11 hide the month divider; other values, including the default 0, show it.
     */
    private int viewMode = 0;

    public FundTransferListAdapter(Context context, ContextMenuClickCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Leaves selection mode and drops every selection structure to null while keeping the entity
     * lists and search text; toggleSelection and getSelectedCount dereference these, so one of the
     * selection-start methods must run before they are used again.
     */
    public void reset() {
        selectionMode = false;
        selectedKeys = null;
        selectedCountByMonth = null;
        selectedMonthKeys = null;
        totalCountByMonth = null;
        firstKeyByMonth = null;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TransferListViewHolder holder, int position) {
        // Positions index the filtered list, matching getItemCount.
        final TransferPaymentAccountEntity entity = displayedEntities.get(position);
        if (Utils.isObjNotNull(entity)) {
            // Divider visibility depends on the previous row in displayedEntities, so it is
            // decided here by position rather than inside the holder.
            updateDateDivider(entity, holder, position);
            holder.bindEntity(entity);
        }
    }

    @Override
    public TransferListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fund_transfer_list, parent, false);
        return new TransferListViewHolder(itemView);
    }

    /**
     * Creates empty selection sets but leaves selectionMode unchanged and builds no month maps;
     * toggleSelection reads totalCountByMonth and firstKeyByMonth, so those must already exist.
     */
    public void beginSelection() {
        selectedKeys = new HashSet<>();
        selectedCountByMonth = new HashMap<>();
        selectedMonthKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Selects every displayed row: adds each key, checks the month box on rows that are first in
     * their month, and recounts per-month selections from zero. For a month with 3 displayed rows
     * the count ends at 3, equal to its total. selectedKeys is not cleared, so keys already
     * selected stay in it; firstKeyByMonth must have been built.
     */
    public void rebuildSelection() {
        // Counts are recounted from scratch so calling this twice does not double them.
        selectedCountByMonth.clear();
        if (displayedEntities != null) {
            for (TransferPaymentAccountEntity entity : displayedEntities) {
                selectedKeys.add(entity.getUniqueKeyBankCashTransferEntity());
                if (firstKeyByMonth.containsValue(entity.getUniqueKeyBankCashTransferEntity())) {
                    selectedMonthKeys.add(entity.getUniqueKeyBankCashTransferEntity());
                }
                // This pattern must stay identical to the one in buildMonthMaps and
                // toggleSelection, or selected counts and totals would sit under different keys
                // and never compare equal.
                String monthKey = DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreatedDate());
                if (selectedCountByMonth.containsKey(monthKey)) {
                    Integer monthCount = selectedCountByMonth.get(monthKey);
                    if (monthCount != null) {
                        selectedCountByMonth.put(monthKey, monthCount + 1);
                    }
                } else {
                    selectedCountByMonth.put(monthKey, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Both fields end up as the same list object; nothing is notified and no month maps are
     * rebuilt here.
     */
    public void setEntities(List<TransferPaymentAccountEntity> entities) {
        this.allEntities = entities;
        displayedEntities = entities;
    }

    /**
     * Flips one row and moves its month's count by one, then compares it with the month total. For
     * a month of 3 rows with 2 selected, selecting the third makes 3 equal 3 and adds the month's
     * first-row key; deselecting any row drops it to 2 and removes that key.
     */
    public void toggleSelection(TransferPaymentAccountEntity entity) {
        String pk = entity.getUniqueKeyBankCashTransferEntity();
        String monthKey = DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreatedDate());
        if (selectedKeys.contains(pk)) {
            selectedKeys.remove(pk);
            // Update the selected count of this month
            if (selectedCountByMonth.containsKey(monthKey)) {
                Integer monthCount = selectedCountByMonth.get(monthKey);
                if (monthCount != null) {
                    selectedCountByMonth.put(monthKey, monthCount - 1);
                }
            }
        } else {
            selectedKeys.add(pk);
            // Update the selected count of this month
            if (selectedCountByMonth.containsKey(monthKey)) {
                Integer monthCount = selectedCountByMonth.get(monthKey);
                if (monthCount != null) {
                    selectedCountByMonth.put(monthKey, monthCount + 1);
                }
            } else {
                selectedCountByMonth.put(monthKey, 1);
            }
        }
        // Mark the month as selected when all of its entries are selected
        Integer totalCount = totalCountByMonth.get(monthKey);
        Integer selectedCount = selectedCountByMonth.get(monthKey);
        // Integer.equals compares values, and a null selected count never equals the total, so a
        // month with no entry is treated as not fully selected.
        if (totalCount != null && totalCount.equals(selectedCount)) {
            if (Utils.isStringNotNull(firstKeyByMonth.get(monthKey))) {
                selectedMonthKeys.add(firstKeyByMonth.get(monthKey));
            }
        } else {
            // HashSet accepts a null argument to remove, so a month with no first key recorded
            // simply removes nothing.
            selectedMonthKeys.remove(firstKeyByMonth.get(monthKey));
        }
        notifyDataSetChanged();
    }

    public List<TransferPaymentAccountEntity> getDisplayedEntities() {
        return displayedEntities;
    }

    /**
     * Requires a started selection, since selectedKeys is null otherwise.
     */
    public int getSelectedCount() {
        return selectedKeys.size();
    }

    /**
     * Returns the live set the adapter keeps mutating.
     */
    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Compares sizes only, not which keys are present.
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == displayedEntities.size();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. A row matches when the query is found in either
        // account name, the two-digit day, the short month name, the formatted amount or the raw
        // String.valueOf amount; for an amount of 1500.0 the raw text is "1500.0", so the query
        // "1500" matches.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs on the filter's worker thread. The query is lowercased
                // like the fields, so the match is case-insensitive.
                FundTransferListAdapter.this.searchText = constraint.toString().toLowerCase();
                List<TransferPaymentAccountEntity> filtered = new ArrayList<>();
                if (FundTransferListAdapter.this.searchText.isEmpty()) {
                    // An empty query yields the allEntities list itself, not a copy.
                    filtered = FundTransferListAdapter.this.allEntities;
                } else {
                    try {
                        for (TransferPaymentAccountEntity entity : FundTransferListAdapter.this.allEntities) {
                            String crAccount = entity.getNameOfAccountCR().toLowerCase();
                            String drAccount = entity.getNameOfAccountDR().toLowerCase();
                            String date = DateUtil.convertDateToStringForDisplay("dd", entity.getCreatedDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", entity.getCreatedDate()).toLowerCase();
                            // Formatting with the device currency lets a query typed with the
                            // currency symbol match, so deviceSetting must be set before filtering
                            // with text.
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                                    entity.getAmount(), false).toLowerCase();
                            String amountWithoutCurrency = String.valueOf(entity.getAmount());

                            if (crAccount.contains(FundTransferListAdapter.this.searchText) ||
                                    drAccount.contains(FundTransferListAdapter.this.searchText) ||
                                    date.contains(FundTransferListAdapter.this.searchText) ||
                                    month.contains(FundTransferListAdapter.this.searchText) ||
                                    amount.contains(FundTransferListAdapter.this.searchText) ||
                                    amountWithoutCurrency.contains(FundTransferListAdapter.this.searchText)) {
                                filtered.add(entity);
                            }
                        }
                    }catch (Exception ignored) {}
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers results on the main thread. In selection mode the month totals
                // and first keys are rebuilt for the new list, while selectedKeys and the selected
                // counts are left as they were.
                FundTransferListAdapter.this.displayedEntities = (List<TransferPaymentAccountEntity>) results.values;
                if (FundTransferListAdapter.this.selectionMode) {
                    buildMonthMaps();
                }
                FundTransferListAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * No notify here; the new mode applies to rows bound from then on.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public int getItemCount() {
        return displayedEntities.size();
    }

    /**
     * Non-static so it can read the adapter's selection state, search text and listener directly.
     */
    class TransferListViewHolder extends RecyclerView.ViewHolder {

        // For Date Divider
        @BindView(R.id.dateDividerLayout)
        RelativeLayout dateDividerLayout;
        @BindView(R.id.dateDividerTv)
        TextView dateDividerTv;

        // Item
        @BindView(R.id.itemDateTv)
        TextView itemDateTv;
        @BindView(R.id.itemMonthTv)
        TextView itemMonthTv;
        @BindView(R.id.itemAccountFromTv)
        TextView itemAccountFromTv;
        @BindView(R.id.itemAccountToTv)
        TextView itemAccountToTv;
        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;
        @BindView(R.id.itemListLayout)
        LinearLayout itemListLayout;

        // For Multiple Selection
        @BindView(R.id.selectionIv)
        ImageView selectionIv;

        @BindView(R.id.selectAllInMonthIV)
        ImageView selectAllInMonthIV;

        /**
         * The divider text is set on every row, while updateDateDivider decides whether it is
         * visible. Each text goes through highlightText with the current searchText, and the
         * amount is formatted from deviceSetting, which must be set first.
         */
        private void bindEntity(TransferPaymentAccountEntity entity) {

            dateDividerTv.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", entity.getCreatedDate()));

            String date = DateUtil.convertDateToStringForDisplay("dd", entity.getCreatedDate());
            String month = DateUtil.convertDateToStringForDisplay("MMM", entity.getCreatedDate());

            itemDateTv.setText(Utils.highlightText(searchText, date));
            itemMonthTv.setText(Utils.highlightText(searchText, month));
            itemAccountFromTv.setText(Utils.highlightText(searchText, entity.getNameOfAccountCR()));
            itemAccountToTv.setText(Utils.highlightText(searchText, entity.getNameOfAccountDR()));
            itemAmountTv.setText(Utils.highlightText(searchText, Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), entity.getAmount(), false)));

            if (selectionMode) {
                selectAllInMonthIV.setVisibility(View.VISIBLE);
                selectionIv.setVisibility(View.VISIBLE);
            } else if (!selectionMode) {
                selectAllInMonthIV.setVisibility(View.GONE);
                selectionIv.setVisibility(View.GONE);
                // Outside selection mode the default row background is restored, since a recycled
                // view may still carry the multi-select background.
                itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
            }

            // Background and check icon follow membership in selectedKeys; toggles call
            // notifyDataSetChanged, so every visible row is rebound with its current state.
            if (selectedKeys != null) {
                if (selectedKeys.contains(entity.getUniqueKeyBankCashTransferEntity())) {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    itemListLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    selectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }
            // Only a row whose own key is in selectedMonthKeys shows its month checkbox as
            // checked.
            if (selectedMonthKeys != null) {
                if (selectedMonthKeys.contains(entity.getUniqueKeyBankCashTransferEntity())) {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    selectAllInMonthIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
            }
        }

        private TransferListViewHolder(View view) {
            super(view);
            // Binding must run before the listeners below are attached, because the view fields
            // are null until then.
            ButterKnife.bind(this, view);
            itemListLayout.setOnClickListener(view1 -> onItemClick(view1));
            itemListLayout.setOnLongClickListener(view1 -> onItemLongClick(view1));
            selectAllInMonthIV.setOnClickListener(view1 -> onSelectAllInMonthClick(view1));
        }

        /**
         * In selection mode a tap is forwarded as a long-press callback with the row's entity,
         * after checking the holder still has a position; otherwise it opens the edit/delete popup
         * for the row.
         */
        private void onItemClick(View view) {
            if (Utils.isObjNotNull(listener)) {
                if (selectionMode) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        TransferPaymentAccountEntity entity = displayedEntities.get(getAdapterPosition());
                        listener.onLongPressListener(view.getId(), getAdapterPosition(), entity);
                    }
                } else {
                    Utils.shouldClickButton(view);
                    openPopUpMenu(view, getAdapterPosition());
                }
            }
        }

        /**
         * Each long press calls enterSelectionMode, which starts a fresh selection and rebuilds
         * the month maps before the listener is told. Returning true marks the long press as
         * consumed, so no ordinary click is delivered for the same gesture.
         */
        private boolean onItemLongClick(View view) {
            if (listener != null) {
                enterSelectionMode();
                listener.onLongPressListener(view.getId(), getAdapterPosition(), displayedEntities.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        /**
         * Checks or unchecks a whole month using the clicked row's key as the marker. Unchecking
         * removes every displayed row of that month from selectedKeys and sets its count to 0;
         * checking adds them all and stores how many were found, for example 4 rows gives a count
         * of 4.
         */
        private void onSelectAllInMonthClick(View view) {
            TransferPaymentAccountEntity entity = displayedEntities.get(getAdapterPosition());
            String monthKey = DateUtil.convertDateToStringForDisplay("MMMM yyyy", entity.getCreatedDate());
            if (selectedMonthKeys.contains(entity.getUniqueKeyBankCashTransferEntity())) {
                selectedMonthKeys.remove(entity.getUniqueKeyBankCashTransferEntity());

                // Deleting all Key of given Date
                for (TransferPaymentAccountEntity monthSelectionEntity : displayedEntities) {
                    String dateKey = DateUtil.convertDateToStringForDisplay("MMMM yyyy", monthSelectionEntity.getCreatedDate());
                    // Both strings come from the same pattern, so equal months always compare
                    // equal here.
                    if (monthKey.equalsIgnoreCase(dateKey)) {
                        selectedKeys.remove(monthSelectionEntity.getUniqueKeyBankCashTransferEntity());
                    }
                }
                selectedCountByMonth.put(monthKey, 0);
            } else {
                selectedMonthKeys.add(entity.getUniqueKeyBankCashTransferEntity());

                int count = 0;
                // Adding all Key of given Date
                for (TransferPaymentAccountEntity monthSelectionEntity : displayedEntities) {
                    String dateKey = DateUtil.convertDateToStringForDisplay("MMMM yyyy", monthSelectionEntity.getCreatedDate());
                    if (monthKey.equalsIgnoreCase(dateKey)) {
                        count++;
                        selectedKeys.add(monthSelectionEntity.getUniqueKeyBankCashTransferEntity());
                    }
                }
                selectedCountByMonth.put(monthKey, count);
            }
            // The listener is told after the sets and counts are updated, so it sees the new
            // selection.
            listener.onLongPressListener(view.getId(), getAdapterPosition(), entity);
            notifyDataSetChanged();
        }
    }

    // To configure and Open the PopUp Menu
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, int position) {
        Context wrapper = new ContextThemeWrapper(context, R.style.popup);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenuInflater().inflate(R.menu.menu_edit_delete, popup.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper, (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        // The voucher item is switched on each time the menu is built from the edit/delete menu
        // resource.
        popup.getMenu().findItem(R.id.showVoucher).setVisible(true);
        popup.setOnMenuItemClickListener(item -> handlePopupItem(position, item));
        menuHelper.show();
    }

    // To create Map and calculating First Bill of Month
    private void buildMonthMaps() {
        if (displayedEntities != null) {
            totalCountByMonth = new HashMap<>();
            firstKeyByMonth = new HashMap<>();
            // For Counting Number of Bills in a Month
            for (TransferPaymentAccountEntity transferPaymentAccountEntity : displayedEntities) {
                String monthKey = DateUtil.convertDateToStringForDisplay("MMMM yyyy", transferPaymentAccountEntity.getCreatedDate());
                if (totalCountByMonth.containsKey(monthKey)) {
                    Integer monthCount = totalCountByMonth.get(monthKey);
                    if (monthCount != null) {
                        totalCountByMonth.put(monthKey, monthCount + 1);
                    }
                } else {
                    totalCountByMonth.put(monthKey, 1);
                }

                // For Getting First bill in a Month
                if (!firstKeyByMonth.containsKey(monthKey)) {
                    firstKeyByMonth.put(monthKey, transferPaymentAccountEntity.getUniqueKeyBankCashTransferEntity());
                }
            }
        }
    }

    // Some view modes don't show the month divider
    private void updateDateDivider(TransferPaymentAccountEntity entity, TransferListViewHolder holder, int position) {
        if (viewMode != 2 && viewMode != 10 && viewMode != 11) {
            if (position == 0) {
                // show and set the month view
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            } else if (DateUtil.isSameMonthYear(displayedEntities.get(position - 1).getCreatedDate(), entity.getCreatedDate())) {
                // don't show
                holder.dateDividerLayout.setVisibility(View.GONE);
            } else {
                // show and set the month view
                holder.dateDividerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // hide the month view
            holder.dateDividerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the menu item id and the row's entity to the listener; returning true marks the click
     * as handled.
     */
    private boolean handlePopupItem(int position, MenuItem item) {
        listener.onItemClick(item.getItemId(), position, displayedEntities.get(position));
        return true;
    }

    /**
     * Discards any earlier selection and starts fresh sets.
     */
    private void enterSelectionMode() {
        selectionMode = true;
        selectedKeys = new HashSet<>();
        selectedMonthKeys = new HashSet<>();
        selectedCountByMonth = new HashMap<>();
        // buildMonthMaps replaces these maps when displayedEntities is non-null; when it is null
        // the empty maps created here stay in place.
        totalCountByMonth = new HashMap<>();
        firstKeyByMonth = new HashMap<>();
        buildMonthMaps();
    }
}
