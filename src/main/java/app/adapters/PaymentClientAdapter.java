/*
 * Shows payments in a RecyclerView with optional group headers (by month or by organisation name),
 * search filtering with highlighted matches, a popup menu on tap and a multi-select mode started
 * by a long press. allPayments holds every loaded payment; displayedPayments is either that same
 * list object or a filtered list published by getFilter, and the add and remove methods compare
 * the two by identity to decide which rows to notify. While selecting, four shared structures work
 * together: selectedEntities per payment, selectedKeys for checked group checkboxes, and per-group
 * total and selected counts. Row events go to the ValueCallback2 listener, and menu choices also
 * go out through selectionEvents. Binding and filtering format amounts from deviceSettings, so
 * setDeviceSettings needs to run before either.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PaymentClientAdapter extends RecyclerView.Adapter<PaymentClientAdapter.PaymentViewHolder> implements Filterable {

    private Context context;
    /**
     * Every payment added through setPayments, addPayment or addPayments; the filter always
     * searches this list.
     */
    private List<PaymentClientEntity> allPayments = new ArrayList<>();
    /**
     * Rows actually shown; the same object as allPayments when no search is active, which lets
     * other methods check with == whether an edit to allPayments is already visible.
     */
    private List<PaymentClientEntity> displayedPayments = new ArrayList<>();
    private ValueCallback2 listener;
    private DeviceSettingEntity deviceSettings;
    private String searchQuery = "";
    /**
     * Client unique keys for which the add-advance menu item may be offered; an empty list hides
     * that item for every row.
     */
    private List<String> filterKeys = new ArrayList<>();
    private boolean selectionMode = false;
    /**
     * Selected payments keyed by their unique payment key; null outside selection mode, so
     * getSelectedCount, isAllSelected and toggleSelection need selection mode to have been entered
     * first.
     */
    private HashMap<String, PaymentClientEntity> selectedEntities;
    /**
     * Holds the first-payment key of each group whose checkbox is checked; a row draws its
     * checkbox as checked when its own key is in this set.
     */
    private HashSet<String> selectedKeys;
    /**
     * Number of displayed payments per group key, rebuilt by computeGroupCounts and compared with
     * groupSelectedCounts to decide whether a group is fully selected.
     */
    private HashMap<String, Integer> groupTotalCounts;
    // Group key -> unique key of the first payment in that group
    private HashMap<String, String> groupFirstKeys;
    /**
     * Number of selected payments per group key, kept in step with selectedEntities by
     * toggleSelection, the checkbox handler and rebuildSelectionState.
     */
    private HashMap<String, Integer> groupSelectedCounts;
    // 0 = grouped by month, 1 = grouped by organisation name, 2 = no group headers
    private int groupingMode = 0;
    /**
     * Emits the unique payment key of the row whose popup menu item was chosen, just before
     * listener.onUpdated is called.
     */
    private MutableLiveData<String> selectionEvents = new MutableLiveData<>();

    public PaymentClientAdapter(Context context, ValueCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }
    class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView dateDayText, dateMonthText, paymentNoText, partyNameText, accountNameText, amountText;
        RelativeLayout itemContainer;
        ImageView rowSelectIcon, checkBoxIcon;
        TextView groupHeaderText, advanceText;
        LinearLayout rowLayout;

        private PaymentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // A tap either forwards the row to the listener or opens the popup menu; a long press
            // starts selection mode.
            rowLayout.setOnClickListener(view -> onItemClick(view));
            rowLayout.setOnLongClickListener(view -> onItemLongClick(view));

            // Toggles selection of the whole group the clicked payment belongs to
            checkBoxIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentClientEntity clickedEntity = displayedPayments.get(getAdapterPosition());
                    String groupKey = getGroupKey(clickedEntity);

                    if (selectedKeys.contains(clickedEntity.getUniqueKeyPayment())) {
                        selectedKeys.remove(clickedEntity.getUniqueKeyPayment());
                        for (PaymentClientEntity paymentClientEntity : displayedPayments) {
                            if (groupKey.equalsIgnoreCase(getGroupKey(paymentClientEntity))) {
                                selectedEntities.remove(paymentClientEntity.getUniqueKeyPayment());
                            }
                        }
                        groupSelectedCounts.put(groupKey, 0);
                    } else {
                        selectedKeys.add(clickedEntity.getUniqueKeyPayment());
                        int count = 0;
                        for (PaymentClientEntity paymentClientEntity : displayedPayments) {
                            if (groupKey.equalsIgnoreCase(getGroupKey(paymentClientEntity))) {
                                count++;
                                selectedEntities.put(paymentClientEntity.getUniqueKeyPayment(), paymentClientEntity);
                            }
                        }
                        groupSelectedCounts.put(groupKey, count);
                    }

                    // Every row of the group may change its background and icon, so the whole list
                    // is rebound rather than one item.
                    listener.onChanged(view.getId(), getAdapterPosition(), clickedEntity);
                    notifyDataSetChanged();
                }
            });
        }

        private void bindViews(View itemView) {
            dateDayText = (TextView) itemView.findViewById(R.id.rowItemDataDayText);
            dateMonthText = (TextView) itemView.findViewById(R.id.rowItemDataMonthText);
            paymentNoText = (TextView) itemView.findViewById(R.id.rowItemDataInvoiceNo);
            partyNameText = (TextView) itemView.findViewById(R.id.rowItemPartyNameText);
            accountNameText = (TextView) itemView.findViewById(R.id.rowItemAccountNameText);
            amountText = (TextView) itemView.findViewById(R.id.rowItemAmountText);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.headerContainer);
            groupHeaderText = (TextView) itemView.findViewById(R.id.groupHeaderText);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.rowItemLinearLayout);
            advanceText = (TextView) itemView.findViewById(R.id.rowItemAdvanceText);
            rowSelectIcon = (ImageView) itemView.findViewById(R.id.rowSelectIcon);
            checkBoxIcon = (ImageView) itemView.findViewById(R.id.checkBoxIcon);
        }

        /**
         * Fills one row; the header text is set on every row, while its visibility is decided
         * separately by updateHeaderVisibility. Any exception is printed and leaves the row partly
         * filled.
         */
        private void bindEntity(PaymentClientEntity paymentClientEntity) {
            try {
                if (groupingMode == 1) {
                    groupHeaderText.setText(paymentClientEntity.getOrgName());
                } else {
                    groupHeaderText.setText(DateUtil.convertDateToStringForDisplay("MMMM, yyyy", paymentClientEntity.getDateOfPayment()));
                }
                String day = DateUtil.convertDateToStringForDisplay("dd", paymentClientEntity.getDateOfPayment());
                String month = DateUtil.convertDateToStringForDisplay("MMM", paymentClientEntity.getDateOfPayment());
                dateDayText.setText(Utils.highlightText(searchQuery, day));
                dateMonthText.setText(Utils.highlightText(searchQuery, month));

                // Party name falls back in order: organisation name, then the related-to value,
                // then the receipt label, each passed through Utils.getAccountName.
                if (TextUtils.isEmpty(paymentClientEntity.getOrgName())) {
                    if (TextUtils.isEmpty(paymentClientEntity.getPaymentRelatedTo())) {
                        partyNameText.setText(Utils.highlightText(searchQuery, Utils.getAccountName(context, context.getString(R.string.receipt_text))));
                    } else {
                        partyNameText.setText(Utils.highlightText(searchQuery, Utils.getAccountName(context, paymentClientEntity.getPaymentRelatedTo())));
                    }
                } else {
                    partyNameText.setText(Utils.highlightText(searchQuery, Utils.getAccountName(context, paymentClientEntity.getOrgName())));
                }
                accountNameText.setText(Utils.highlightText(searchQuery, paymentClientEntity.getNameOfAccount()));
                amountText.setText(Utils.highlightText(searchQuery, Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), paymentClientEntity.getAmount(), false)));
                paymentNoText.setText(Utils.highlightText(searchQuery, paymentClientEntity.getPaymentNo()));
                // The advance line appears only when the value from
                // Utils.getAmountWithDefaultFormat for the available advance is above zero;
                // otherwise the view is hidden.
                if (Utils.getAmountWithDefaultFormat(paymentClientEntity.isAdvanceAvailableAmount()) > 0.0) {
                    String advanceString = context.getString(R.string.advance) + ": " + Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), paymentClientEntity.isAdvanceAvailableAmount(), false);
                    advanceText.setVisibility(View.VISIBLE);
                    advanceText.setText(advanceString);
                } else {
                    advanceText.setText(context.getString(R.string.advance));
                    advanceText.setVisibility(View.GONE);
                }
                // Outside selection mode the background is reset to white here, because recycled
                // views may still carry a selected background.
                if (selectionMode) {
                    checkBoxIcon.setVisibility(View.VISIBLE);
                    rowSelectIcon.setVisibility(View.VISIBLE);
                } else {
                    checkBoxIcon.setVisibility(View.GONE);
                    rowSelectIcon.setVisibility(View.GONE);
                    rowLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.flatlistitem_style_white));
                }
                // selectedEntities is null after reset, so in that case the background set above
                // is kept.
                if (selectedEntities != null) {
                    if (selectedEntities.containsKey(paymentClientEntity.getUniqueKeyPayment())) {
                        rowLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.flatlistitem_selected));
                        rowSelectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_black_24dp));
                    } else {
                        rowLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.flatlistitem_style_white));
                        rowSelectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_outline_black_18dp));
                    }
                }
                // The checkbox icon reflects the group state, which selectedKeys stores under the
                // group's first payment key.
                if (selectedKeys != null) {
                    if (selectedKeys.contains(paymentClientEntity.getUniqueKeyPayment())) {
                        checkBoxIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_black_24dp));
                    } else {
                        checkBoxIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_outline_black_18dp));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts a fresh selection: all earlier selection state is discarded and group totals and
         * first keys are recomputed from the rows currently displayed.
         */
        private void enableSelectionMode() {
            selectionMode = true;
            selectedEntities = new HashMap<>();
            selectedKeys = new HashSet<>();
            groupSelectedCounts = new HashMap<>();
            groupTotalCounts = new HashMap<>();
            groupFirstKeys = new HashMap<>();
            computeGroupCounts();
        }

        /**
         * Nothing happens when no listener is set. In selection mode the tapped row goes to the
         * listener; otherwise the popup menu opens for that position. Rows with NO_POSITION, such
         * as ones being removed, are skipped.
         */
        private void onItemClick(View view) {
            if (Utils.isObjNotNull(listener)) {
                if (selectionMode) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        PaymentClientEntity paymentClientEntity = displayedPayments.get(getAdapterPosition());
                        listener.onChanged(view.getId(), getAdapterPosition(), paymentClientEntity);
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
         * Returns true to consume the long press so no tap follows it; each long press calls
         * enableSelectionMode and so clears any earlier selection before reporting the pressed
         * row.
         */
        private boolean onItemLongClick(View view) {
            selectionMode = true;
            if (listener != null) {
                enableSelectionMode();
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    PaymentClientEntity paymentClientEntity = displayedPayments.get(getAdapterPosition());
                    listener.onChanged(view.getId(), getAdapterPosition(), paymentClientEntity);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Linear search of the row's client key in filterKeys; an empty list gives false.
     */
    private boolean isInFilterKeys(PaymentClientEntity paymentClientEntity) {
        for (int i = 0; i < filterKeys.size(); i++) {
            if (paymentClientEntity.getUniqueKeyClient().equals(filterKeys.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts displayed payments per group and records the first payment key met in display order.
     * For example group keys A, A, B give totals {A: 2, B: 1} and first keys pointing at the first
     * and third payments. groupSelectedCounts is left as it is.
     */
    private void computeGroupCounts() {
        if (displayedPayments != null) {
            groupTotalCounts = new HashMap<>();
            groupFirstKeys = new HashMap<>();
            for (PaymentClientEntity paymentClientEntity : displayedPayments) {
                String groupKey = getGroupKey(paymentClientEntity);
                if (groupTotalCounts.containsKey(groupKey)) {
                    Integer count = groupTotalCounts.get(groupKey);
                    if (count != null) {
                        groupTotalCounts.put(groupKey, count + 1);
                    }
                } else {
                    groupTotalCounts.put(groupKey, 1);
                }
                if (!groupFirstKeys.containsKey(groupKey)) {
                    groupFirstKeys.put(groupKey, paymentClientEntity.getUniqueKeyPayment());
                }
            }
        }
    }

    /**
     * Mode 1 groups by organisation name; every other mode, including 2, groups by the
     * month-and-year text of the payment date, used only as a map key and not shown.
     */
    private String getGroupKey(PaymentClientEntity paymentClientEntity) {
        if (groupingMode == 1) {
            return paymentClientEntity.getOrgName();
        } else {
            return DateUtil.convertDateToStringForDisplay("MMMM yyyy", paymentClientEntity.getDateOfPayment());
        }
    }

    /**
     * A header is shown on the first row and whenever the row's month/year or organisation differs
     * from the previous row, so each group gets one header only if its payments arrive adjacent in
     * the list. TextUtils.equals treats two null organisation names as equal.
     */
    private void updateHeaderVisibility(PaymentClientEntity paymentClientEntity, PaymentViewHolder paymentViewHolder, int position) {
        switch (groupingMode) {
            case 0:
                if (position == 0) {
                    paymentViewHolder.itemContainer.setVisibility(View.VISIBLE);
                } else {
                    PaymentClientEntity previousInvoice = displayedPayments.get(position - 1);
                    if (DateUtil.isSameMonthYear(previousInvoice.getDateOfPayment(), paymentClientEntity.getDateOfPayment())) {
                        paymentViewHolder.itemContainer.setVisibility(View.GONE);
                    } else {
                        paymentViewHolder.itemContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                if (position == 0) {
                    paymentViewHolder.itemContainer.setVisibility(View.VISIBLE);
                } else {
                    PaymentClientEntity previousInvoice = displayedPayments.get(position - 1);
                    if (TextUtils.equals(previousInvoice.getOrgName(), paymentClientEntity.getOrgName())) {
                        paymentViewHolder.itemContainer.setVisibility(View.GONE);
                    } else {
                        paymentViewHolder.itemContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                paymentViewHolder.itemContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * MenuPopupHelper is used so menu icons are forced visible and the menu is anchored at the
     * end; this is a restricted AppCompat API, hence the lint suppression.
     */
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, int position) {
        Context wrapper = new ContextThemeWrapper(context, R.style.SpecificPopupTheme);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenuInflater().inflate(R.menu.long_click_payment_client_menu, popup.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper,
                (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        try {
            // The add-advance item is shown only when invoice payment tracking is set to 1, the
            // payment has an advance above 0 and its client key is in filterKeys.
            if (deviceSettings.getInvoicePaymentTracking() == 1) {
                if (displayedPayments.get(position).isAdvanceAvailableAmount() > 0) {
                    if (isInFilterKeys(displayedPayments.get(position))) {
                        popup.getMenu().findItem(R.id.add_advance_to_payment).setVisible(true);
                    } else
                        popup.getMenu().findItem(R.id.add_advance_to_payment).setVisible(false);
                } else {
                    popup.getMenu().findItem(R.id.add_advance_to_payment).setVisible(false);
                }
            } else {
                popup.getMenu().findItem(R.id.add_advance_to_payment).setVisible(false);
            }
            // The receipt item's title becomes change or add depending on whether the payment
            // already has a receipt.
            if (displayedPayments.get(position).isReceiptAvailable()) {
                popup.getMenu().findItem(R.id.add_receipt).setTitle(context.getString(R.string.change_receipt));
            } else {
                popup.getMenu().findItem(R.id.add_receipt).setTitle(context.getString(R.string.add_receipt));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The position captured when the menu opened is used, so the row at that index when the
        // item is chosen is reported.
        popup.setOnMenuItemClickListener(item -> {
            try {
                if (listener != null) {
                    if (position != RecyclerView.NO_POSITION) {
                        selectionEvents.setValue(displayedPayments.get(position).getUniqueKeyPayment());
                        listener.onUpdated(item.getItemId(), position, displayedPayments.get(position));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return true;
        });
        menuHelper.show();
    }
    /**
     * Appends to allPayments and, when group first keys are being tracked, records the payment as
     * first of a new group. The row is only announced when no filter is active; a filtered list
     * picks it up at the next filter pass. Group totals are not updated here.
     */
    public void addPayment(PaymentClientEntity paymentClientEntity) {
        try{
            String groupKey = getGroupKey(paymentClientEntity);
            if (Utils.isObjNotNull(groupFirstKeys) && !groupFirstKeys.containsKey(groupKey)) {
                groupFirstKeys.put(groupKey, paymentClientEntity.getUniqueKeyPayment());
            }
            allPayments.add(paymentClientEntity);
            if (displayedPayments == allPayments) {
                notifyItemInserted(allPayments.size() - 1);
            }
        }catch (Exception ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Adds one payment at a time, so each visible insertion is announced separately.
     */
    public void addPayments(List<PaymentClientEntity> paymentClientEntities) {
        for (int i = 0, paymentClientEntitiesSize = paymentClientEntities.size(); i < paymentClientEntitiesSize; i++) {
            PaymentClientEntity paymentClientEntity = paymentClientEntities.get(i);
            addPayment(paymentClientEntity);
        }
    }

    /**
     * Leaves selection mode and drops all selection structures to null; a new long press,
     * enableSelectionMode or enterSelectionMode is needed before the selection getters or
     * toggleSelection are used again.
     */
    public void reset() {
        selectionMode = false;
        selectedEntities = null;
        groupSelectedCounts = null;
        selectedKeys = null;
        groupTotalCounts = null;
        groupFirstKeys = null;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<PaymentClientEntity> getDisplayedPayments() {
        return displayedPayments;
    }

    public int getSelectedCount() {
        return selectedEntities.size();
    }

    public HashMap<String, PaymentClientEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public MutableLiveData<String> getSelectionEvents() {
        return selectionEvents;
    }

    /**
     * Compares sizes only: true when the number of selected payments equals the number of
     * displayed rows.
     */
    public boolean isAllSelected() {
        return selectedEntities.size() == displayedPayments.size();
    }

    /**
     * Header visibility is set first, then the row content; null entries are skipped.
     */
    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        PaymentClientEntity paymentClientEntity = displayedPayments.get(position);
        if (Utils.isObjNotNull(paymentClientEntity)) {
            updateHeaderVisibility(paymentClientEntity, holder, position);
            holder.bindEntity(paymentClientEntity);
        }
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_item_payments,
                parent, false);
        return new PaymentViewHolder(itemView);
    }

    /**
     * Removes only the first payment with this key from allPayments. Its display index is the same
     * index when no filter is active, otherwise it is looked up in the filtered list and removed
     * there too. The range change after the removal rebinds following rows, whose header
     * visibility depends on the row before them.
     */
    public void removePaymentByKey(String unique_keyPayment) {
        for (int i = 0, allInvoicesSize = allPayments.size(); i < allInvoicesSize; i++) {
            if (unique_keyPayment.equals(allPayments.get(i).getUniqueKeyPayment())) {
                PaymentClientEntity removed = allPayments.remove(i);
                int shown = displayedPayments == allPayments ? i : displayedPayments.indexOf(removed);
                if (shown >= 0) {
                    if (displayedPayments != allPayments) displayedPayments.remove(shown);
                    notifyItemRemoved(shown);
                    notifyItemRangeChanged(shown, displayedPayments.size());
                }
                break;
            }
        }
    }

    /**
     * Removes keys one at a time; an exception stops the remaining removals and is logged.
     */
    public void removePaymentsByKeys(HashSet<String> keys) {
        try {
            for (String deleteKey : keys) {
                removePaymentByKey(deleteKey);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Creates empty selection containers and rebinds; unlike enableSelectionMode it neither sets
     * selectionMode nor recomputes group totals or first keys.
     */
    public void enterSelectionMode() {
        selectedEntities = new HashMap<>();
        groupSelectedCounts = new HashMap<>();
        selectedKeys = new HashSet<>();
        notifyDataSetChanged();
    }

    /**
     * Selects every displayed payment, checks the group box of each payment recorded as the first
     * of a group, and recounts selected payments per group. For example groups of 2 and 1 give
     * counts {2, 1} and both first keys checked. The selection containers must already exist.
     */
    public void rebuildSelectionState() {
        groupSelectedCounts.clear();
        if (displayedPayments != null) {
            for (PaymentClientEntity paymentClientEntity : displayedPayments) {
                selectedEntities.put(paymentClientEntity.getUniqueKeyPayment(), paymentClientEntity);
                if (groupFirstKeys.containsValue(paymentClientEntity.getUniqueKeyPayment())) {
                    selectedKeys.add(paymentClientEntity.getUniqueKeyPayment());
                }
                String groupKey = getGroupKey(paymentClientEntity);
                if (groupSelectedCounts.containsKey(groupKey)) {
                    Integer count = groupSelectedCounts.get(groupKey);
                    if (count != null) {
                        groupSelectedCounts.put(groupKey, count + 1);
                    }
                } else {
                    groupSelectedCounts.put(groupKey, 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setDeviceSettings(DeviceSettingEntity deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    public void setFilterKeys(List<String> filterKeys) {
        this.filterKeys = filterKeys;
    }

    /**
     * Only stores the mode; the group maps and rows keep the old grouping until they are
     * recomputed and rebound.
     */
    public void setGroupingMode(int grouping_mode) {
        this.groupingMode = grouping_mode;
    }

    /**
     * Uses the given list itself for both fields, so later adds and removes edit the caller's
     * list, and no filter is active until one is run again; group first keys are rebuilt in list
     * order.
     */
    public void setPayments(List<PaymentClientEntity> paymentClientEntities) {
        allPayments = paymentClientEntities;
        displayedPayments = paymentClientEntities;
        groupFirstKeys = new HashMap<>();
        for (PaymentClientEntity paymentClientEntity : displayedPayments) {
            String orgName = getGroupKey(paymentClientEntity);
            if (!groupFirstKeys.containsKey(orgName)) {
                groupFirstKeys.put(orgName, paymentClientEntity.getUniqueKeyPayment());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Changes the receipt flag on the first payment with this key and rebinds the row at that
     * index in allPayments.
     */
    public void updateReceiptStatus(String uniKeyPayment, boolean b) {
        for (int k = 0, allInvoicesSize = allPayments.size(); k < allInvoicesSize; k++) {
            if (allPayments.get(k).getUniqueKeyPayment().equals(uniKeyPayment)) {
                allPayments.get(k).setReceiptAvailable(b);
                notifyItemChanged(k);
                break;
            }
        }
    }

    /**
     * Flips one payment's selection and adjusts its group's selected count. The group checkbox is
     * then checked only when selected equals total, for example the third pick in a group of 3
     * makes 3 of 3, and one later deselection makes 2 and unchecks it. groupTotalCounts must be
     * non-null, which enableSelectionMode provides.
     */
    public void toggleSelection(PaymentClientEntity paymentClientEntity) {
        String uniqueKeyPayment = paymentClientEntity.getUniqueKeyPayment();
        String groupKey = getGroupKey(paymentClientEntity);
        if (selectedEntities.containsKey(uniqueKeyPayment)) {
            selectedEntities.remove(uniqueKeyPayment);
            if (groupSelectedCounts.containsKey(groupKey)) {
                Integer count = groupSelectedCounts.get(groupKey);
                if (count != null) {
                    groupSelectedCounts.put(groupKey, count - 1);
                }
            }
        } else {
            selectedEntities.put(uniqueKeyPayment, paymentClientEntity);
            if (groupSelectedCounts.containsKey(groupKey)) {
                Integer count = groupSelectedCounts.get(groupKey);
                if (count != null) {
                    groupSelectedCounts.put(groupKey, count + 1);
                }
            } else {
                groupSelectedCounts.put(groupKey, 1);
            }
        }
        // The group checkbox is checked only when every payment of the group is selected
        Integer totalCount = groupTotalCounts.get(groupKey);
        Integer selectedCount = groupSelectedCounts.get(groupKey);
        if (totalCount != null && totalCount.equals(selectedCount)) {
            if (Utils.isStringNotNull(groupFirstKeys.get(groupKey))){
                selectedKeys.add(groupFirstKeys.get(groupKey));
            }
        } else {
            selectedKeys.remove(groupFirstKeys.get(groupKey));
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                searchQuery = charSequence.toString();
                List<PaymentClientEntity> filteredList;
                if (searchQuery.isEmpty()) {
                    filteredList = allPayments;
                } else {
                    filteredList = new ArrayList<>();
                    // Matching is a lowercase substring test against day, short month,
                    // organisation, account, formatted amount, raw amount and payment number; for
                    // example an amount of 1500.0 gives the raw text "1500.0", which matches the
                    // query "150".
                    String query = searchQuery.toLowerCase();
                    try{
                        for (PaymentClientEntity paymentClientEntity : allPayments) {
                            String date = DateUtil.convertDateToStringForDisplay("dd", paymentClientEntity.getDateOfPayment()).toLowerCase();
                            String month = DateUtil.convertDateToStringForDisplay("MMM", paymentClientEntity.getDateOfPayment()).toLowerCase();
                            String orgName = paymentClientEntity.getOrgName() == null ? "" : paymentClientEntity.getOrgName().toLowerCase();
                            String accountName = paymentClientEntity.getNameOfAccount() == null ? "" : paymentClientEntity.getNameOfAccount().toLowerCase();
                            String amount = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), paymentClientEntity.getAmount(), false).toLowerCase();
                            String amount2 = String.valueOf(paymentClientEntity.getAmount());
                            String paymentNo = paymentClientEntity.getPaymentNo() == null ? "" : paymentClientEntity.getPaymentNo().toLowerCase();

                            if (date.contains(query) ||
                                    month.contains(query) ||
                                    orgName.contains(query) ||
                                    accountName.contains(query) ||
                                    amount.contains(query) ||
                                    amount2.contains(query) ||
                                    paymentNo.contains(query)) {
                                filteredList.add(paymentClientEntity);
                            }
                        }
                    }catch (Exception ignored){ }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                displayedPayments = (List<PaymentClientEntity>) filterResults.values;
                if (selectionMode) {
                    computeGroupCounts();
                }
                notifyDataSetChanged();
                listener.onChanged(141414, -1, null);
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedPayments.size();
    }

}
