/*
 * Lists tax accounts with their balances and lets the user pick one. Each row shows a display name
 * resolved from the stored account name, and a balance that adds the account's opening balance to
 * its ledger amount. setEntities replaces the list and refreshes all rows. A tap passes the tapped
 * entity and its position to EntitySelectListener.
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

public class TaxSalesListAdapter extends RecyclerView.Adapter<TaxSalesListAdapter.AccViewHolder> {

    private Context context;
    private DeviceSettingEntity deviceSetting;
    private EntitySelectListener listener;
    /**
     * Starts empty so the list shows no rows before setEntities is called.
     */
    private List<AccountTaxLedgerEntity> entities = new ArrayList<>();

    public TaxSalesListAdapter(Context context, DeviceSettingEntity deviceSetting, EntitySelectListener listener) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.listener = listener;
    }


    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tax_sales_list, parent, false);
        return new AccViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccViewHolder viewHolder, int position) {
        AccountTaxLedgerEntity entity = entities.get(position);
        if (Utils.isObjNotNull(entity)) {
            viewHolder.bindEntity(entity);
        }
    }

    public void setEntities(List<AccountTaxLedgerEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


    class AccViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.taxAccountNameTv)
        TextView taxAccountNameTv;

        @BindView(R.id.taxAccountAmountTv)
        TextView taxAccountAmountTv;

        @BindView(R.id.mainLayout)
        RelativeLayout mainLayout;

        private AccViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mainLayout.setOnClickListener(this::onRowClick);
        }

        private void onRowClick(View view) {
            // NO_POSITION occurs while a row is being removed or before pending changes are laid
            // out. Indexing entities then could hit the wrong element or fail, so the tap is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onEntitySelected(entities.get(getAdapterPosition()), getAdapterPosition());

        }

        private void bindEntity(AccountTaxLedgerEntity entity) {
            taxAccountNameTv.setText(Utils.getAccountName(context, entity.getNameOfAccount()));
            // Balance is ledger amount plus opening balance. For example, 250.0 posted to an
            // account opened at 100.0 shows 350.0, formatted with the device currency symbol and
            // format.
            double amount = entity.getAmount() + entity.getAccOpeningBalance();
            taxAccountAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), amount, false));
        }
    }

    public interface EntitySelectListener {
        void onEntitySelected(AccountTaxLedgerEntity entity, int position);
    }
}
