/*
 * Shows a list of accounts in a RecyclerView, one row per AccountsEntity, with the account name, a
 * currency amount and an income or expense icon chosen by the amount's sign. The owner supplies
 * the list and the device settings through setSettingsAndAccounts or setAccounts, and
 * onBindViewHolder reads both, so settings must be set before any row binds. Tapping a row reports
 * its position through OnAccountClickListener, routed to the debit or credit callback by the same
 * sign test that picks the icon.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter2 extends RecyclerView.Adapter<AccountListAdapter2.AccountViewHolder> {
    private List<AccountsEntity> accounts = new ArrayList<>();
    private DeviceSettingEntity settings;
    private final OnAccountClickListener listener;

    public AccountListAdapter2(OnAccountClickListener accountClickListener) {
        this.listener = accountClickListener;
    }

    @Override
    public int getItemCount() {
        // A list rejected by Utils.isListNotNull reports zero rows rather than calling size() on
        // it.
        if (Utils.isListNotNull(accounts)) {
            return accounts.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces both fields without calling notifyDataSetChanged, so rows already on screen keep
     * their old data until a later refresh such as setAccounts.
     */
    public void setSettingsAndAccounts(DeviceSettingEntity settings, List<AccountsEntity> accounts) {
        this.settings = settings;
        this.accounts = accounts;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        AccountsEntity account = accounts.get(holder.getAdapterPosition());
        holder.nameText.setText(account.getNameOfAccount());
        holder.amountText.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), account.getAmount(), true));
        // A strictly positive amount shows the income icon and the amount text; zero or a negative
        // value, for example 0.0 or -25.0, shows the expense icon and hides the amount text.
        if (account.getAmount() > 0) {
            holder.incomeIcon.setVisibility(View.VISIBLE);
            holder.expenseIcon.setVisibility(View.GONE);
            holder.amountText.setVisibility(View.VISIBLE);
        } else {
            holder.incomeIcon.setVisibility(View.GONE);
            holder.expenseIcon.setVisibility(View.VISIBLE);
            holder.amountText.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shouldClickButton(v);
                // The account is captured when the row binds but the position is read when the row
                // is tapped; NO_POSITION means the row is no longer in the adapter, and the click
                // is dropped.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (account.getAmount() > 0) {
                        listener.onDebitClick(holder.getAdapterPosition());
                    } else {
                        listener.onCreditClick(holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View accountView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_accounts_row, parent, false);
        return new AccountViewHolder(accountView);
    }

    public void setAccounts(List<AccountsEntity> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        private final ImageView incomeIcon;
        private final ImageView expenseIcon;
        private final TextView nameText;
        private final TextView amountText;

        public AccountViewHolder(View itemView) {
            super(itemView);
            incomeIcon = itemView.findViewById(R.id.income_sign);
            expenseIcon = itemView.findViewById(R.id.expense_sign);
            nameText = itemView.findViewById(R.id.account_name_text);
            amountText = itemView.findViewById(R.id.account_amount_text);
        }
    }

    public interface OnAccountClickListener {
        void onDebitClick(int position);

        void onCreditClick(int position);
    }
}
