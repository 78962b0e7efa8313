/*
 * Shows a read-only list of tax ledger accounts, with an account name and a balance on each row,
 * and reports row taps to the listener given at construction. setLedgerEntries replaces the rows
 * and redraws all of them. bind builds the label from the account name and the tax credit flag,
 * and the balance from the ledger amount plus the opening balance.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaxPurchaseListAdapter extends RecyclerView.Adapter<TaxPurchaseListAdapter.AccViewHolder> {


    private Context context;
    /**
     * Empty until setLedgerEntries is called; after that the adapter holds the caller's list
     * itself.
     */
    private List<AccountTaxLedgerEntity> ledgerEntries = new ArrayList<>();
    private TaxPurchaseItemListener listener;
    /**
     * Read during every bind for the currency symbol and format, so it must be non-null.
     */
    private DeviceSettingEntity deviceSetting;

    public interface TaxPurchaseItemListener {
        void onItemClick(AccountTaxLedgerEntity entity, int position);
    }

    public TaxPurchaseListAdapter(Context context, DeviceSettingEntity deviceSetting, TaxPurchaseItemListener listener) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TaxPurchaseListAdapter.AccViewHolder holder, int position) {
        AccountTaxLedgerEntity entity = ledgerEntries.get(position);
        // A null entry leaves the row unbound.
        if (Utils.isObjNotNull(entity))
            holder.bind(entity);

    }

    @Override
    public TaxPurchaseListAdapter.AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tax_purchase_list, parent, false);
        return new AccViewHolder(view);
    }

    public void setLedgerEntries(List<AccountTaxLedgerEntity> ledgerEntries) {
        this.ledgerEntries = ledgerEntries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ledgerEntries.size();
    }


    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mainLayout)
        RelativeLayout mainLayout;
        @BindView(R.id.taxAccountNameTv)
        TextView taxAccountNameTv;
        @BindView(R.id.taxAccountAmountTv)
        TextView taxAccountAmountTv;

        private AccViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tap listener is set once per holder; the entry is looked up when the tap
            // happens.
            mainLayout.setOnClickListener(v -> handleClick(this, v));

        }

        private void bind(AccountTaxLedgerEntity entity) {

            // Accounts that are not tax credit get "-" and the without_input string appended to
            // their name.
            if (entity.isTaxCredit()) {
                taxAccountNameTv.setText(Utils.getAccountName(context, entity.getNameOfAccount()));
            } else {
                taxAccountNameTv.setText(Utils.getAccountName(context, entity.getNameOfAccount()
                ) + "-" + context.getString(R.string.without_input));
            }

            // The balance shown adds the opening balance to the ledger amount; for example 120.0
            // plus 30.0 displays 150.0, formatted with the device's currency symbol and format.
            double amount = entity.getAmount() + entity.getAccOpeningBalance();

            taxAccountAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    amount, false));

        }

        public static void handleClick(AccViewHolder holder, View view) {
            holder.onItemClicked(view);
        }

        /**
         * Taps on a holder with no adapter position, such as one being removed, are ignored, so
         * ledgerEntries.get never receives -1.
         */
        private void onItemClicked(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onItemClick(ledgerEntries.get(getAdapterPosition()), getAdapterPosition());
        }
    }
}
