/*
 * Shows tax ledger entries in a RecyclerView, one row per entry, with an account name and a
 * currency-formatted amount. setItems replaces the whole list and rebinds every visible row. Each
 * amount is formatted with the device setting's currency symbol and format. A tap on a row's
 * container layout is passed to the OnItemClickListener with the entry at that adapter position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountTaxLedgerAdapter extends RecyclerView.Adapter<AccountTaxLedgerAdapter.TaxLedgerViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private DeviceSettingEntity deviceSetting;
    /**
     * Starts empty so getItemCount returns 0 until setItems is called.
     */
    private List<AccountTaxLedgerEntity> items = new ArrayList<>();

    /**
     * Keeps the given list reference as it is and calls notifyDataSetChanged, so every row is
     * rebound without any diffing.
     */
    public void setItems(List<AccountTaxLedgerEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public AccountTaxLedgerAdapter(Context context, DeviceSettingEntity deviceSettingEntity, OnItemClickListener listener) {
        this.context = context;
        this.deviceSetting = deviceSettingEntity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TaxLedgerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.account_tax_ledger_item, parent, false);
        return new TaxLedgerViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TaxLedgerViewHolder holder, int position) {
        AccountTaxLedgerEntity item = items.get(position);
        // A null entry is skipped, so a recycled row keeps whatever text it showed before.
        if (Utils.isObjNotNull(item)) {
            holder.bindEntity(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class TaxLedgerViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView amountView;
        RelativeLayout rowLayout;

        void onRowClicked(View view) {
            listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
        }

        private void findViews(View row) {
            nameView = row.findViewById(R.id.tax_name);
            amountView = row.findViewById(R.id.tax_amount);
            rowLayout = row.findViewById(R.id.container);
            // Only the container takes taps, and the handler reads the adapter position at tap
            // time rather than the position the row was bound at.
            rowLayout.setOnClickListener(this::onRowClicked);
        }

        private TaxLedgerViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void bindEntity(AccountTaxLedgerEntity item) {

            // Tax credit rows show the plain account name; every other row appends a hyphen and
            // the transfer string to that name.
            if (item.isTaxCredit()) {
                nameView.setText(Utils.getAccountName(context, item.getNameOfAccount()));
            } else {
                nameView.setText(Utils.getAccountName(context, item.getNameOfAccount()) + "-" + context.getString(R.string.transfer_text));
            }

            // The shown value adds the opening balance to the ledger amount, e.g. an amount of
            // 150.0 with an opening balance of 50.0 is displayed as 200.0 in the device currency
            // format.
            double amount = item.getAmount() + item.getAccOpeningBalance();
            amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), amount, false));
        }

    }


    /**
     * Receives the tapped entry and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(AccountTaxLedgerEntity accountTaxLedgerEntity, int position);
    }


}
