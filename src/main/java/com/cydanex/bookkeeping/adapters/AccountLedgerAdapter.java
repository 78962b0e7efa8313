/*
 * Shows an account's ledger entries as a RecyclerView list with one row per entry. Each row shows
 * the date, a transaction-type label with the voucher number, the amount in the debit or credit
 * column, the running balance and the contra accounts. A single contra account is shown by name,
 * and several are shown as a list the user can expand. Callers supply rows through
 * setLedgerDetails and date and currency formats through setDeviceSetting. Selection is kept in
 * one shared map that toggleSelection, selectAll and clearSelection change and that bind reads to
 * draw check marks. Clicks and long presses on a row go to the ValueCallback2 listener. Almost
 * every method catches its own exceptions and records them to Crashlytics instead of passing them
 * on.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountLedgerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setDeviceSetting runs. bind reads it first, for the date format, so a row
     * bound earlier fails into its catch block and keeps whatever its recycled views already
     * showed.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * The list starts empty and is later replaced by the caller's list itself, not a copy.
     * Positions in this list are the adapter positions used by every click handler.
     */
    private List<LedgerDetailsModel> ledgerDetails;
    private Context context;
    private app.listeners.ValueCallback2 listener;
    /**
     * Decides whether check icons show and whether a click selects or opens an entry. Long presses
     * set it to true; only setSelectionMode turns it off again.
     */
    private boolean selectionMode=false;
    /**
     * Maps each selected entry's unique ledger key to its ledger type, so callers get the type of
     * every selection without searching the list.
     */
    private HashMap<String, Integer> selectedKeys;

    public AccountLedgerAdapter(Context context, app.listeners.ValueCallback2 listener) {
        try {
            this.context = context;
            this.listener = listener;
            this.ledgerDetails = new ArrayList<>();
            this.selectedKeys = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setSelectionMode(boolean enabled) {
        try {
            selectionMode = enabled;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Adds the key if absent and removes it if present. The whole list is then redrawn, because
     * the adapter does not track which position holds the key.
     */
    public void toggleSelection(LedgerDetailsModel item) {
        try {
            String itemKey = item.getUniqueKeyLedger();
            if (selectedKeys.containsKey(itemKey)) {
                selectedKeys.remove(itemKey);
            } else {
                selectedKeys.put(itemKey,item.getLedgerType());
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the live map. clearSelection swaps in a new map, so a map returned before that call
     * keeps its old entries.
     */
    public HashMap<String, Integer> getSelectedItems() {
        return selectedKeys;
    }

    /**
     * Compares counts only, for example 5 selected keys against 5 rows gives true. Rows that share
     * a unique key count once in the map, so such a list never reports all selected.
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == (ledgerDetails.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ledger_header, parent, false);
        return new LedgerHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // The position check keeps a bind request past the end of the list, for example one
            // arriving just after a shorter list was set, from reading out of range.
            if (Utils.isListNotNull(ledgerDetails) && position < ledgerDetails.size()) {
                LedgerDetailsModel ledgerDetailsModel = ledgerDetails.get(position);
                // The cast holds because onCreateViewHolder creates only this holder type.
                final LedgerHeaderViewHolder holder = (LedgerHeaderViewHolder) viewHolder;
                holder.bind(ledgerDetailsModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public int getItemCount() {
        return ledgerDetails.size();
    }

    /**
     * Takes the caller's list by reference and redraws every row, since no per-item change
     * information is available.
     */
    public void setLedgerDetails(List<LedgerDetailsModel> ledgerDetails) {
        try {
            this.ledgerDetails = ledgerDetails;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sends no refresh, so rows already on screen keep their old formats until they are next
     * bound; call this before setLedgerDetails to format the first draw.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        try {
            this.deviceSetting = deviceSetting;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Clear all selected items
     */
    public void clearSelection() {
        // A new map is assigned instead of clearing the old one, so maps returned earlier by
        // getSelectedItems keep their entries.
        try {
            selectedKeys = new HashMap<>();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Select all items
     */
    public void selectAll() {
        try {
            // Clearing first drops keys of entries that are no longer in the list, so the map ends
            // up holding exactly the current rows' keys. When the list is null the map is left
            // empty and no redraw is sent.
            selectedKeys.clear();
            if (ledgerDetails != null) {
                for (LedgerDetailsModel item : ledgerDetails) {
                    selectedKeys.put(item.getUniqueKeyLedger(), item.getLedgerType());
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Get count of selected items
     */
    public int getSelectedCount() {
        return selectedKeys.size();
    }

    /**
     * Inner holder for one ledger row. It reads the adapter's list, settings, selection map, mode
     * and listener directly.
     */
    class LedgerHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemLedgerType)
        TextView itemLedgerType;
        @BindView(R.id.itemLedgerDate)
        TextView itemLedgerDate;
        @BindView(R.id.itemLedgeDrTv)
        TextView itemLedgeDrTv;
        @BindView(R.id.itemLedgeCrTv)
        TextView itemLedgeCrTv;
        @BindView(R.id.itemLedgeParticularsTv)
        TextView itemLedgeParticularsTv;
        @BindView(R.id.itemLedgeParticularDetailsTv)
        TextView itemLedgeParticularDetailsTv;
        @BindView(R.id.itemLedgerDetailsLayout)
        RelativeLayout itemLedgerDetailsLayout;

        @BindView(R.id.detailsLayout)
        LinearLayout detailsLayout;

        @BindView(R.id.checkedIV)
        ImageView checkedIV;
        @BindView(R.id.itemBalanceTv)
        TextView itemBalanceTv;

        /**
         * ButterKnife.bind must run before the listeners are attached, because the view fields are
         * null until it fills them. The row has two touch areas. A click on detailsLayout opens or
         * selects the entry, while a click on itemLedgerDetailsLayout expands or selects it. A
         * long press on either area starts selection.
         */
        private LedgerHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            detailsLayout.setOnClickListener(this::onItemClick);
            detailsLayout.setOnLongClickListener(this::onDetailsLongClick);
            itemLedgerDetailsLayout.setOnLongClickListener(this::onItemLongClick);
            itemLedgerDetailsLayout.setOnClickListener(this::onExpandToggle);
        }

        private void bind(LedgerDetailsModel ledgerDetailsModel) {
            try {
                // The device setting's date-format flag picks the pattern used to display the
                // transaction date.
                itemLedgerDate.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                        ledgerDetailsModel.getTransactionDate()));
                // The highlight and icon follow selectedKeys whether or not selection mode is on.
                // The mode only decides whether the icon is visible.
                if (selectedKeys.containsKey(ledgerDetailsModel.getUniqueKeyLedger())) {
                    detailsLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_multi_select));
                    checkedIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_payment_check));
                } else {
                    detailsLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ripple_level_one));
                    checkedIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unpaid_check));
                }
                if (selectionMode) {
                    checkedIV.setVisibility(View.VISIBLE);
                } else {
                    checkedIV.setVisibility(View.GONE);
                }
                // Maps the numeric ledger type to a label and adds the voucher number on a second
                // line. Codes 21 and 38 use the same label. A code outside 1 to 38 sets no text,
                // so the row keeps its recycled text.
                switch (ledgerDetailsModel.getLedgerType()) {
                    case 1:
                        itemLedgerType.setText(context.getString(R.string.sale) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 2:
                        itemLedgerType.setText(context.getString(R.string.purchase) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 3:
                        itemLedgerType.setText(context.getString(R.string.expense) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 4:
                        itemLedgerType.setText(context.getString(R.string.cash_bank_transfer) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 5:
                        itemLedgerType.setText(context.getString(R.string.payment_receive) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 6:
                        itemLedgerType.setText(context.getString(R.string.payment_given) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 7:
                        itemLedgerType.setText(context.getString(R.string.fixed_asset_purchase) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 8:
                        itemLedgerType.setText(context.getString(R.string.fixed_asset_sale) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 9:
                        itemLedgerType.setText(context.getString(R.string.depreciation) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 10:
                        itemLedgerType.setText(context.getString(R.string.journal) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 11:
                        itemLedgerType.setText(context.getString(R.string.input_credit_tax) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 12:
                        itemLedgerType.setText(context.getString(R.string.tax_payment) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 13:
                        itemLedgerType.setText(context.getString(R.string.tax_un_claimed) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 14:
                        itemLedgerType.setText(context.getString(R.string.tax_payment_received) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 15:
                        itemLedgerType.setText(context.getString(R.string.owner_contribution) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 16:
                        itemLedgerType.setText(context.getString(R.string.owner_withdraw) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 17:
                        itemLedgerType.setText(context.getString(R.string.loan_received) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 18:
                        itemLedgerType.setText(context.getString(R.string.paid_interest_and_principal) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 19:
                        itemLedgerType.setText(context.getString(R.string.payment_of_interest) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 20:
                        itemLedgerType.setText(context.getString(R.string.label_payment_of_principal) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 21:
                        itemLedgerType.setText(context.getString(R.string.interest_accrued) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 22:
                        itemLedgerType.setText(context.getString(R.string.other_income) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 23:
                        itemLedgerType.setText(context.getString(R.string.deposit) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 24:
                        itemLedgerType.setText(context.getString(R.string.label_redeem_deposit) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 25:
                        itemLedgerType.setText(context.getString(R.string.label_write_off_deposit) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 26:
                        itemLedgerType.setText(context.getString(R.string.sales_return) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 27:
                        itemLedgerType.setText(context.getString(R.string.purchase_return) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 28:
                        itemLedgerType.setText(context.getString(R.string.write_off) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 29:
                        itemLedgerType.setText(context.getString(R.string.current_asset_purchase) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 30:
                        itemLedgerType.setText(context.getString(R.string.current_asset_sale) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 31:
                        itemLedgerType.setText(context.getString(R.string.investment) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 32:
                        itemLedgerType.setText(context.getString(R.string.gain_and_loss_investment) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 33:
                        itemLedgerType.setText(context.getString(R.string.label_redeem_investment) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 34:
                        itemLedgerType.setText(context.getString(R.string.loan_and_advances_given) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 35:
                        itemLedgerType.setText(context.getString(R.string.label_interest_received) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 36:
                        itemLedgerType.setText(context.getString(R.string.label_principle_received) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 37:
                        itemLedgerType.setText(context.getString(R.string.label_principal_plus_interest_received) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                    case 38:
                        itemLedgerType.setText(context.getString(R.string.interest_accrued) + "\n" + ledgerDetailsModel.getVoucherInvNo());
                        break;
                }

                // Type 1 puts the amount in the debit column, and any other value puts it in the
                // credit column. The other column is blanked so a recycled row does not show a
                // stale amount.
                if (ledgerDetailsModel.getCrDrType() == 1) {
                    itemLedgeDrTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            ledgerDetailsModel.getTransactionAmount(), 11));
                    itemLedgeCrTv.setText("");
                } else {
                    itemLedgeCrTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            ledgerDetailsModel.getTransactionAmount(), 11));
                    itemLedgeDrTv.setText("");
                }
                itemBalanceTv.setText(ledgerDetailsModel.getBalance());
                String accountName = "", accountNameLabel = "";

                // With no child accounts, neither particulars view is touched, so the row keeps
                // its recycled text and visibility.
                if (Utils.isObjNotNull(ledgerDetailsModel) && Utils.isListNotNull(ledgerDetailsModel.getChildEntityList())) {
                    if (ledgerDetailsModel.getChildEntityList().size() == 1) {
                        itemLedgeParticularsTv.setText(ledgerDetailsModel.getChildEntityList().get(0).getNameOfAccount());
                        itemLedgeParticularDetailsTv.setVisibility(View.GONE);
                    } else {
                        // This text is overwritten just below by whichever branch matches the
                        // expanded flag.
                        itemLedgeParticularsTv.setText(context.getString(R.string.multiple_account_close));
                        // The expanded flag lives on the model, so the state survives scrolling
                        // and recycling until onExpandToggle flips it.
                        if (ledgerDetailsModel.isExpended()) {
                            itemLedgeParticularDetailsTv.setVisibility(View.VISIBLE);
                            itemLedgeParticularsTv.setText(context.getString(R.string.multiple_account_open));
                        } else {
                            itemLedgeParticularDetailsTv.setVisibility(View.GONE);
                            itemLedgeParticularsTv.setText(context.getString(R.string.multiple_account_close));
                        }
                        // Builds one line per child in the form name, space, formatted amount,
                        // then the debit or credit label, ending with a line break. For example,
                        // two children give "A <amount><dr>\nB <amount><cr>\n" before the final
                        // break is removed.
                        for (int i = 0; i < ledgerDetailsModel.getChildEntityList().size(); i++) {
                            String amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                    ledgerDetailsModel.getChildEntityList().get(i).getAmount(), 11);
                            accountNameLabel = accountNameLabel + ledgerDetailsModel.getChildEntityList().get(i).getNameOfAccount() +
                                    " " + amount + getDrCrLabel(ledgerDetailsModel.getChildEntityList().get(i)) + "\n";
                        }
                        // drop the trailing line break
                        if (accountNameLabel.length() >= 2) {
                            // With at least one child the text always ends in a line break, so
                            // removing the last character leaves the lines without a blank line at
                            // the end.
                            accountName = accountNameLabel.substring(0, accountNameLabel.length() - 1);
                        } else {
                            accountName = accountNameLabel;
                        }
                        itemLedgeParticularDetailsTv.setText(accountName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * With no listener the click does nothing. In selection mode, it first checks that the
         * holder still has an adapter position and then reports onChanged with the row's entry.
         * Outside selection mode it reports onUpdated for the same position.
         */
        private void onItemClick(View view) {
            try {
                if (listener != null) {
                    if (selectionMode) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            LedgerDetailsModel item = ledgerDetails.get(getAdapterPosition());
                            listener.onChanged(view.getId(), getAdapterPosition(), item);
                        }
                    } else {
                        listener.onUpdated(view.getId(), getAdapterPosition(), ledgerDetails.get(getAdapterPosition()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Switches the adapter into selection mode but sends no redraw, so check icons appear on
         * rows only when they are next bound, for example after the listener calls
         * toggleSelection. Returning true consumes the long press only when a listener received
         * it; otherwise false lets the system treat it as unhandled.
         */
        private boolean onDetailsLongClick(View view) {
            try {
                selectionMode = true;
                if (listener != null) {
                    listener.onChanged(view.getId(), getAdapterPosition(), ledgerDetails.get(getAdapterPosition()));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return false;
        }

        /**
         * Same behavior as onDetailsLongClick but for the header area, and it reports that area's
         * view id so the listener can tell the two apart.
         */
        private boolean onItemLongClick(View view) {
            try {
                selectionMode = true;
                if (listener != null) {
                    listener.onChanged(view.getId(), getAdapterPosition(), ledgerDetails.get(getAdapterPosition()));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return false;
        }

        /**
         * In selection mode a click on the header area is passed to onChanged like a detail click.
         * Otherwise only an entry with more than one child account flips its expanded flag, and
         * only that row is redrawn so the list does not fully refresh.
         */
        private void onExpandToggle(View view) {
            try {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    LedgerDetailsModel item = ledgerDetails.get(getAdapterPosition());
                  if(selectionMode){
                      listener.onChanged(view.getId(), getAdapterPosition(), item);
                  }else if (item.getChildEntityList().size() > 1) {
                        item.setExpended(!item.isExpended());
                        notifyItemChanged(getAdapterPosition());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Returns the debit label for type 1 and the credit label for any other value. This is the
     * same rule bind uses to choose the amount column.
     */
    private String getDrCrLabel(LedgerEntryEntityAccountModel childEntity) {
        if (childEntity.getDrCrType() == 1) {
            return context.getString(R.string.dr);
        } else {
            return context.getString(R.string.cr);
        }
    }
}
