/*
 * Lists bank and cash transfer entries under month headers, with text search, a popup menu for
 * each row and a multi-select mode. Two lists are kept: allItems holds what setItems was given,
 * and items holds what the filter last published, which is the list that binding, clicks and
 * selection all index into. A long press enters selection mode and builds per-month totals and
 * first-row keys from items. From then on, taps go to the ValueCallback2 listener, while
 * toggleSelection, selectAll and the month check keep the selected keys, per-month counts and
 * fully selected months in step. Outside selection mode a tap opens a popup menu whose choices go
 * through onUpdated.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TransferPaymentAdapter2 extends RecyclerView.Adapter<TransferPaymentAdapter2.TransferPaymentViewHolder>
        implements Filterable {

    //region ################################ Fields #################################### //

    private final Context context;
    private final ValueCallback2 actionListener;
    /**
     * The unfiltered source for every filter run; an empty query publishes this very list back
     * into items.
     */
    private List<TransferPaymentAccountEntity> allItems = new ArrayList<>();
    /**
     * The rows currently shown, and every adapter position refers to this list.
     */
    private List<TransferPaymentAccountEntity> items = new ArrayList<>();
    private DeviceSettingEntity settings;
    /**
     * The last search text, which bindDetails also uses to highlight matches in each row.
     */
    private String filterText = "";
    /**
     * Unique keys of the selected entries. It is null outside selection mode, and bindDetails
     * checks for that before drawing check marks.
     */
    private HashSet<String> selectedKeys;
    /**
     * Switches rows between showing check marks and opening the popup menu on a tap.
     */
    private boolean selectionMode = false;
    // Keys of the first item of each month whose items are all selected
    private HashSet<String> fullMonthKeys;
    /**
     * Selected entries per month, keyed by the "MMMM yyyy" text of the entry's date.
     */
    private HashMap<String, Integer> selectedCountByMonth;
    /**
     * The number of shown entries per month, rebuilt from items by rebuildMonthMaps.
     */
    private HashMap<String, Integer> totalCountByMonth;
    /**
     * The key of the first shown entry of each month in list order, which toggleSelection and
     * selectAll use to mark full months.
     */
    private HashMap<String, String> firstKeyByMonth;
    /**
     * Decides whether month headers appear; modes 2, 10 and 11 hide all of them.
     */
    private int viewMode = 0;

    //endregion

    //region ##################### Construction / Data Binding ############################## //

    public TransferPaymentAdapter2(Context context, ValueCallback2 actionListener) {
        this.context = context;
        // May be null, and the click handlers test it before acting.
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public TransferPaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate
                (R.layout.item_transfer_payment_voucher, parent, false);

        return new TransferPaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferPaymentViewHolder viewHolder, int position) {
        TransferPaymentAccountEntity item = items.get(position);

        if (Utils.isObjNotNull(item)) {
            // Header visibility is settled before the details because it compares the entry with
            // the previous one in items.
            updateHeaderVisibility(item, viewHolder, position);
            viewHolder.bindDetails(item);
        }
    }

    //endregion

    //region #################################### Data ###################################### //

    public void setSettings(DeviceSettingEntity settings) {
        this.settings = settings;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setItems(List<TransferPaymentAccountEntity> items) {
        // Both fields get the same list and nothing is notified here, so the rows redraw only on
        // the caller's notify or a filter run.
        this.allItems = items;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    class TransferPaymentViewHolder extends RecyclerView.ViewHolder {

        TextView dateView, monthView, nameDRView, nameCRView, amountView, monthHeaderView;
        RelativeLayout rowLayout;
        LinearLayout checkBoxLayout;
        ImageView checkIcon, selectIcon;

        private TransferPaymentViewHolder(@NonNull View itemView) {
            super(itemView);

            bindViews(itemView);

            checkBoxLayout.setOnClickListener(view -> onItemClick(view));
            checkBoxLayout.setOnLongClickListener(view -> onItemLongClick(view));
            selectIcon.setOnClickListener(view -> onMonthCheckClick(view));
        }

        private void bindViews(View itemView) {
            rowLayout = itemView.findViewById(R.id.rootLayout);
            dateView = itemView.findViewById(R.id.dateTextView);
            monthView = itemView.findViewById(R.id.monthTextView);
            nameCRView = itemView.findViewById(R.id.nameCrTextView);
            nameDRView = itemView.findViewById(R.id.nameDrTextView);
            amountView = itemView.findViewById(R.id.amountTextView);
            checkBoxLayout = itemView.findViewById(R.id.checkLayout);
            monthHeaderView = itemView.findViewById(R.id.orderByMonthTextView);
            checkIcon = itemView.findViewById(R.id.checkIconImage);
            selectIcon = itemView.findViewById(R.id.selectIconImage);
        }

        private void bindDetails(TransferPaymentAccountEntity accountEntity) {
            // The header text is set on every row, even on rows where updateHeaderVisibility hides
            // it.
            monthHeaderView.setText(DateUtil.convertDateToStringForDisplay(
                    "MMMM, yyyy", accountEntity.getCreatedDate()));

            String date = DateUtil.convertDateToStringForDisplay(
                    "dd", accountEntity.getCreatedDate());
            String month = DateUtil.convertDateToStringForDisplay(
                    "MMM", accountEntity.getCreatedDate());

            // Each field is highlighted against filterText so that the parts matched by the search
            // stand out.
            dateView.setText(Utils.highlightText(filterText, date));
            monthView.setText(Utils.highlightText(filterText, month));
            nameCRView.setText(Utils.highlightText(filterText, accountEntity.getNameOfAccountCR()));
            nameDRView.setText(Utils.highlightText(filterText, accountEntity.getNameOfAccountDR()));
            // The amount is formatted the same way performFiltering formats it, so a match on the
            // formatted amount lines up with the highlighted text.
            amountView.setText(Utils.highlightText(
                    filterText, Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),
                            settings.getCurrencyFormat(), accountEntity.getAmount(), false)));

            if (selectionMode) {
                selectIcon.setVisibility(View.VISIBLE);
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                selectIcon.setVisibility(View.GONE);
                checkIcon.setVisibility(View.GONE);
                // The background is reset to white here because a recycled row may still carry the
                // blue selected background.
                checkBoxLayout.setBackground(ContextCompat.getDrawable(
                        context, R.drawable.circle_white_bg));
            }

            // The check state comes from membership in selectedKeys: a selected row gets the blue
            // circle and the check icon, and any other row gets the white circle and the empty
            // circle.
            if (selectedKeys != null) {
                if (selectedKeys.contains(accountEntity.getUniqueKeyBankCashTransferEntity())) {
                    checkBoxLayout.setBackground(ContextCompat.getDrawable(
                            context, R.drawable.circle_blue_bg));
                    checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.check_icon));
                } else {
                    checkBoxLayout.setBackground(ContextCompat.getDrawable(
                            context, R.drawable.circle_white_bg));
                    checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.unchecked_circle));
                }
            }

            // The month icon is checked only on a row whose own key is in fullMonthKeys, so the
            // other rows of a full month show the empty circle.
            if (fullMonthKeys != null) {
                if (fullMonthKeys.contains(accountEntity.getUniqueKeyBankCashTransferEntity())) {
                    selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.check_icon));
                } else {
                    selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.unchecked_circle));
                }
            }
        }

        private void onItemClick(View view) {
            if (Utils.isObjNotNull(actionListener)) {
                // In selection mode the tap is only reported, and what gets toggled is left to the
                // listener, which can call toggleSelection.
                if (selectionMode) {
                    if(getAdapterPosition() != -1) {
                        TransferPaymentAccountEntity entity = items.get(getAdapterPosition());
                        actionListener.onChanged(view.getId(), getAdapterPosition(), entity);
                    }
                } else {
                    Utils.shouldClickButton(view);
                    // The popup receives the current position, which stays fixed for every click
                    // made in that menu.
                    openPopUpMenu(view, getAdapterPosition());
                }
            }
        }

        private boolean onItemLongClick(View view) {
            if (actionListener != null) {
                // The selection state is created before the listener hears about the press, so the
                // listener finds the maps ready if it calls toggleSelection.
                enterSelectionMode();
                actionListener.onChanged(view.getId(), getAdapterPosition(), items.get(getAdapterPosition()));
                return true;
            }
            return false;
        }

        private void enterSelectionMode() {
            selectionMode = true;
            // Any earlier selection is discarded, and the month totals and first keys are worked
            // out again from the shown items.
            selectedKeys = new HashSet<>();
            fullMonthKeys = new HashSet<>();
            selectedCountByMonth = new HashMap<>();
            totalCountByMonth = new HashMap<>();
            firstKeyByMonth = new HashMap<>();
            rebuildMonthMaps();
        }

        // Selects or deselects every item of the clicked item's month
        private void onMonthCheckClick(View view) {
            TransferPaymentAccountEntity account = items.get(getAdapterPosition());
            // Months are compared by their "MMMM yyyy" text, so the same month in different years
            // stays separate.
            String monthKey = DateUtil.convertDateToStringForDisplay(
                    "MMMM yyyy", account.getCreatedDate());

            // The clicked row's key decides the direction: if it is already marked full, the whole
            // month is deselected, and otherwise the whole month is selected.
            if (fullMonthKeys.contains(account.getUniqueKeyBankCashTransferEntity())) {
                fullMonthKeys.remove(account.getUniqueKeyBankCashTransferEntity());

                for (TransferPaymentAccountEntity entity : items) {
                    String monthY = DateUtil.convertDateToStringForDisplay(
                            "MMMM yyyy", entity.getCreatedDate());

                    if (monthKey.equalsIgnoreCase(monthY)) {
                        selectedKeys.remove(entity.getUniqueKeyBankCashTransferEntity());
                    }
                }

                // The month count goes back to 0 even if some of its entries had been picked one
                // at a time.
                selectedCountByMonth.put(monthKey, 0);
            } else {
                int selectedCount = 0;

                fullMonthKeys.add(account.getUniqueKeyBankCashTransferEntity());

                for (TransferPaymentAccountEntity entity : items) {
                    String monthY = DateUtil.convertDateToStringForDisplay(
                            "MMMM yyyy", entity.getCreatedDate());

                    if (monthKey.equalsIgnoreCase(monthY)) {
                        selectedCount++;
                        selectedKeys.add(entity.getUniqueKeyBankCashTransferEntity());
                    }
                }

                // Example: a month with three shown entries has all three keys added and a stored
                // count of 3, which matches its total.
                selectedCountByMonth.put(monthKey, selectedCount);
            }

            actionListener.onChanged(view.getId(), getAdapterPosition(), account);
            // Every row is redrawn so that all entries of the month update their check marks.
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the selected keys, counts and full months, but leaves selectionMode, the month
     * totals and the first keys as they are.
     */
    public void startSelection() {
        selectedKeys = new HashSet<>();
        selectedCountByMonth = new HashMap<>();
        fullMonthKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Leaves selection mode and sets every selection map to null. bindDetails skips the null sets,
     * so rows show the white background with hidden icons.
     */
    public void clearSelection() {
        selectionMode = false;
        selectedKeys = null;
        selectedCountByMonth = null;
        fullMonthKeys = null;
        totalCountByMonth = null;
        firstKeyByMonth = null;
        notifyDataSetChanged();
    }

    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, int position) {
        // The themed wrapper gives the popup the look of PopupMenuStyle.
        Context wrapper = new ContextThemeWrapper(context, R.style.PopupMenuStyle);
        PopupMenu menu = new PopupMenu(wrapper, view);
        menu.getMenuInflater().inflate(R.menu.entity_info_menu, menu.getMenu());

        // MenuPopupHelper is an AppCompat internal class, which is why RestrictedApi is
        // suppressed; it forces the icons to show and anchors the menu at the end side.
        MenuPopupHelper menuHelper = new MenuPopupHelper(
                wrapper, (MenuBuilder) menu.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        // header_info is made visible each time the menu is built.
        menu.getMenu().findItem(R.id.header_info).setVisible(true);

        menu.setOnMenuItemClickListener(item -> {
            // The menu item id, the position captured when the menu opened, and the entry at that
            // position are passed to onUpdated.
            actionListener.onUpdated(item.getItemId(), position, items.get(position));
            return true;
        });

        menuHelper.show();
    }

    // The month header shows on the first item of each month, except in view modes 2, 10 and 11
    private void updateHeaderVisibility(TransferPaymentAccountEntity item, TransferPaymentViewHolder holder, int position) {
        if (viewMode == 2 ||
                viewMode == 10 ||
                viewMode == 11) {
            holder.rowLayout.setVisibility(View.GONE);
        } else if (position == 0) {
            holder.rowLayout.setVisibility(View.VISIBLE);
        } else {
            // Example: if entries 4 and 5 share a month and year, row 5 hides its header and row 4
            // decides. Entries of one month that are not next to each other each start a new
            // header.
            TransferPaymentAccountEntity prev = items.get(position - 1);
            if (DateUtil.isSameMonthYear(prev.getCreatedDate(), item.getCreatedDate())) {
                holder.rowLayout.setVisibility(View.GONE);
            } else {
                holder.rowLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // Counts the shown items per month and remembers the first item key of each month
    private void rebuildMonthMaps() {
        // With no shown list, the maps are left as they were.
        if (items == null) return;

        totalCountByMonth = new HashMap<>();
        firstKeyByMonth = new HashMap<>();

        for (TransferPaymentAccountEntity entity : items) {
            String monthKey = DateUtil.convertDateToStringForDisplay(
                    "MMMM yyyy", entity.getCreatedDate()
            );

            if (totalCountByMonth.containsKey(monthKey)) {
                Integer c = totalCountByMonth.get(monthKey);
                // Example: three entries of one month give a total of 3, and the first of them in
                // list order becomes that month's first key.
                if (c != null) totalCountByMonth.put(monthKey, c + 1);
            } else {
                totalCountByMonth.put(monthKey, 1);
            }

            if (!firstKeyByMonth.containsKey(monthKey)) {
                firstKeyByMonth.put(monthKey, entity.getUniqueKeyBankCashTransferEntity());
            }
        }
    }

    public void toggleSelection(TransferPaymentAccountEntity entity) {
        String key = entity.getUniqueKeyBankCashTransferEntity();
        String monthKey = DateUtil.convertDateToStringForDisplay(
                "MMMM yyyy", entity.getCreatedDate()
        );

        // Deselecting lowers the month count only if the month already has an entry in the map.
        if (selectedKeys.contains(key)) {
            selectedKeys.remove(key);
            if (selectedCountByMonth.containsKey(monthKey)) {
                Integer c = selectedCountByMonth.get(monthKey);
                if (c != null) selectedCountByMonth.put(monthKey, c - 1);
            }
        } else {
            selectedKeys.add(key);

            if (selectedCountByMonth.containsKey(monthKey)) {
                Integer c = selectedCountByMonth.get(monthKey);
                if (c != null) selectedCountByMonth.put(monthKey, c + 1);
            } else {
                // A month that has not been counted yet starts at 1.
                selectedCountByMonth.put(monthKey, 1);
            }
        }

        // The month counts as fully selected when all its items are selected
        Integer total = totalCountByMonth.get(monthKey);
        Integer selected = selectedCountByMonth.get(monthKey);

        // Integer.equals returns false when selected is null, so a month with no count is never
        // treated as full. Example: with a total of 2, selecting one entry gives 1 and clears the
        // month mark, and selecting the second gives 2 and marks the month's first key.
        if (total != null && total.equals(selected)) {
            if (Utils.isStringNotNull(firstKeyByMonth.get(monthKey))) {
                fullMonthKeys.add(firstKeyByMonth.get(monthKey));
            }
        } else {
            fullMonthKeys.remove(firstKeyByMonth.get(monthKey));
        }

        // The whole list is redrawn so that the month icon, which may sit on another row, updates
        // as well.
        notifyDataSetChanged();
    }

    /**
     * Needs selection mode, because selectedKeys is null outside it.
     */
    public int getSelectedCount() {
        return selectedKeys.size();
    }

    /**
     * Returns the adapter's own set, so changes the caller makes alter the selection.
     */
    public HashSet<String> getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Compares sizes only. Example: 5 selected keys and 5 shown entries give true.
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == items.size();
    }

    public void selectAll() {
        // Only the counts are rebuilt from zero; selectedKeys and fullMonthKeys keep their earlier
        // entries, and sets ignore duplicates.
        selectedCountByMonth.clear();

        if (items != null) {

            for (TransferPaymentAccountEntity entity : items) {
                selectedKeys.add(entity.getUniqueKeyBankCashTransferEntity());

                // An entry's key becomes a full-month marker exactly when it is recorded as some
                // month's first key.
                if (firstKeyByMonth.containsValue(entity.getUniqueKeyBankCashTransferEntity())) {
                    fullMonthKeys.add(entity.getUniqueKeyBankCashTransferEntity());
                }

                String monthKey = DateUtil.convertDateToStringForDisplay(
                        "MMMM yyyy", entity.getCreatedDate());

                if (selectedCountByMonth.containsKey(monthKey)) {
                    Integer c = selectedCountByMonth.get(monthKey);
                    if (c != null)
                        selectedCountByMonth.put(monthKey, c + 1);
                } else {
                    selectedCountByMonth.put(monthKey, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    public List<TransferPaymentAccountEntity> getItems() {
        return items;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call; Android runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                filterText = constraint.toString();

                List<TransferPaymentAccountEntity> filteredList;

                // An empty query restores the full list itself, not a copy of it.
                if (filterText.isEmpty()) {
                    filteredList = allItems;
                } else {
                    filteredList = new ArrayList<>();
                    String search = filterText.toLowerCase();

                    // The whole loop sits in one try, so an exception from any entry ends the scan
                    // and the results keep the matches found before it.
                    try {
                        for (TransferPaymentAccountEntity entity : allItems) {
                            String fromName = entity.getNameOfAccountCR().toLowerCase();
                            String toName = entity.getNameOfAccountDR().toLowerCase();
                            String date = DateUtil.convertDateToStringForDisplay(
                                    "dd", entity.getCreatedDate()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay(
                                    "MMM", entity.getCreatedDate()).toLowerCase();
                            String amount = Utils.convertDoubleToStringWithCurrency(
                                    settings.getCurrencySymbol(), settings.getCurrencyFormat(),
                                    entity.getAmount(), false).toLowerCase();
                            // The raw double text lets a query such as 1500 match an amount of
                            // 1500.0 even when the formatted amount may contain grouping
                            // separators.
                            String amountRaw = String.valueOf(entity.getAmount());

                            // Every field is lowercased, so the match is a case-insensitive
                            // substring test against any one of them.
                            if (fromName.contains(search) || toName.contains(search) ||
                                    date.contains(search) || month.contains(search) ||
                                    amount.contains(search) || amountRaw.contains(search)) {

                                filteredList.add(entity);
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
                items = (List<TransferPaymentAccountEntity>) results.values;

                // During selection, the month totals and first keys follow the newly shown list,
                // while the selected keys and counts stay as they are.
                if (selectionMode) rebuildMonthMaps();

                notifyDataSetChanged();
            }
        };
    }

    //endregion
}
