/*
 * Shows a list of account entries, one row each with the account's display name and a
 * currency-formatted balance, and reports row taps to the listener given at construction. The
 * caller pushes data with setEntries, which swaps the list and redraws every row. The view holder
 * reads the adapter's entries list, context and deviceSetting directly, so both binding and taps
 * use the list most recently set.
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

public class AccountTaxLedgerAdapter2 extends RecyclerView.Adapter<AccountTaxLedgerAdapter2.AccountTaxViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setEntries is first called.
     */
    private List<AccountTaxLedgerEntity> entries = new ArrayList<>();
    private OnAccountTaxClickListener listener;
    private DeviceSettingEntity deviceSetting;

    public AccountTaxLedgerAdapter2(Context context, DeviceSettingEntity deviceSetting, OnAccountTaxClickListener listener) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final AccountTaxLedgerAdapter2.AccountTaxViewHolder holder, int position) {
        AccountTaxLedgerEntity entry = entries.get(position);
        // An entry that fails Utils.isObjNotNull leaves the holder unbound, so a recycled row
        // keeps the text from the entry it showed before.
        if (!Utils.isObjNotNull(entry)) {
            return;
        }
        holder.bind(entry);
    }

    @NonNull
    @Override
    public AccountTaxLedgerAdapter2.AccountTaxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493403, parent, false);
        return new AccountTaxLedgerAdapter2.AccountTaxViewHolder(view);
    }

    public void setEntries(List<AccountTaxLedgerEntity> accountTaxLedgerEntityList) {
        // The list reference is kept as passed, not copied; notifyDataSetChanged then rebinds all
        // visible rows against it.
        this.entries = accountTaxLedgerEntityList;
        notifyDataSetChanged();
    }

    class AccountTaxViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, amountView;
        RelativeLayout rowLayout;

        private AccountTaxViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // Only taps on the row layout reach onItemClick, not taps on other parts of the item
            // view.
            rowLayout.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // getAdapterPosition gives the row's current index in entries, so the listener gets
            // the entity shown at tap time rather than the one bound when the holder was created.
            AccountTaxLedgerEntity entity = entries.get(getAdapterPosition());
            listener.onAccountTaxClick(entity, getAdapterPosition());
        }

        private void bindViews(View view) {
            nameView = view.findViewById(R.id.name_text);
            amountView = view.findViewById(2131299652);
            rowLayout = view.findViewById(R.id.row_layout);
        }

        private void bind(AccountTaxLedgerEntity entity) {
            nameView.setText(Utils.getAccountName(context, entity.getNameOfAccount()));
            // The shown balance adds the opening balance to the entry amount, e.g. amount 250 and
            // opening balance 1000 give 1250, formatted with the device currency symbol and
            // format.
            double balance = entity.getAmount() + entity.getAccOpeningBalance();
            amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balance, false));
        }
    }

    public interface OnAccountTaxClickListener {
        void onAccountTaxClick(AccountTaxLedgerEntity entity, int position);

    }
}
