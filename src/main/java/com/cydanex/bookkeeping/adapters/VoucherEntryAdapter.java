/*
 * Displays the debit and credit lines of one voucher, one DrCrEntity per row, with the entry date,
 * the account name and an amount placed in either the debit or the credit column. The list is
 * fixed at construction and may be null, which shows no rows. Dates and amounts follow the device
 * setting passed in, or the application-wide setting when null is passed.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.List;

public class VoucherEntryAdapter extends RecyclerView.Adapter<VoucherEntryAdapter.LedgerEntryAdpViewHolder> {

    private List<DrCrEntity> entries;
    private LayoutInflater inflater;
    private DeviceSettingEntity deviceSetting;

    public VoucherEntryAdapter(Context context, List<DrCrEntity> entries, DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        this.entries = entries;
        this.inflater = LayoutInflater.from(context);
        // Falls back to the setting held by AccountingApplication so a caller may pass null. The
        // result can still be null, which bind handles by skipping the date and amount.
        if (deviceSetting == null) {
            this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        }
    }

    @Override
    public LedgerEntryAdpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_adapter_voucher_entry, null);
        return new LedgerEntryAdpViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached for it.
        return entries == null ? 0 : entries.size();
    }

    @Override
    public void onBindViewHolder(LedgerEntryAdpViewHolder holder, int position) {
        holder.bind(entries.get(position));
    }

    public class LedgerEntryAdpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemLedgerDate)
        public TextView itemLedgerDate;
        @BindView(R.id.itemAccountName)
        public TextView itemAccountName;
        @BindView(R.id.itemDrAmount)
        public TextView itemDrAmount;
        @BindView(R.id.itemCrAmount)
        public TextView itemCrAmount;

        LedgerEntryAdpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the account name first so it shows even without a device setting. Without one, bind
         * stops before the date and amount.
         */
        void bind(DrCrEntity ledgerEntry) {
            itemAccountName.setText(ledgerEntry.getNameOfAccount());
            if (deviceSetting == null)
                return;
            String date = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                    ledgerEntry.getCreateDate());
            itemLedgerDate.setText(date);

            String amount = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        ledgerEntry.getAmount(), 11);
            } else {
                amount = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), ledgerEntry.getAmount(), 11);
            }

            // Type 1 fills the debit column and type 2 the credit column, blanking the other one.
            // Any other type leaves both columns as this holder last set them.
            if (ledgerEntry.getDrCrType() == 1) {
                itemDrAmount.setText(amount);
                itemCrAmount.setText("");
            } else if (ledgerEntry.getDrCrType() == 2) {
                itemDrAmount.setText("");
                itemCrAmount.setText(amount);
            }
        }
    }
}
