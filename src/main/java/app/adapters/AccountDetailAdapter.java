/*
 * Shows account groups in a RecyclerView, one row per group, with the first two accounts of each
 * group side by side: type, opening balance, credit and debit totals, and a closing balance.
 * setAccountGroups replaces the whole data set, and each holder reads its group back from
 * accountGroups at click time through getAdapterPosition. Clicks are passed to
 * AccountDetailListener: one account picked, one account to rename, or the whole group. Amounts
 * are formatted with the currency format from DeviceSettingEntity, and any failure while filling a
 * row is sent to Crashlytics instead of being thrown.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.AccountDetailHolder> {

    /**
     * Called from every click handler with no null check; an exception raised there is swallowed
     * by the handler's try block, so the click is simply dropped.
     */
    private AccountDetailListener listener;
    private Context context;
    /**
     * Each inner list is one group: index 0 gives the group name and the first column, and index 1
     * gives the second column. It starts empty, so getItemCount returns 0 until setAccountGroups
     * is called.
     */
    private List<List<AccountDetailModel>> accountGroups = new ArrayList<>();
    /**
     * Supplies the currency format passed to every Utils.convertDoubleToStringNoCurrency call in
     * the holder.
     */
    private DeviceSettingEntity settings;

    public interface AccountDetailListener {
        void onAccountSelected(AccountDetailModel accountDetailModel);
        void onAccountRename(AccountDetailModel model);
        void onGroupSelected(List<AccountDetailModel> group);
    }

    public AccountDetailAdapter(Context context, DeviceSettingEntity settings, AccountDetailListener listener) {
        this.context = context;
        this.listener = listener;
        this.settings = settings;
    }

    // Display name of an account type code
    private String accountTypeName(int accountTypeCode) {
        // Only the fifteen codes listed here have their own string resource. Any other code, such
        // as 2, 4, 10, 14 or anything above 19, falls through to the fallback string after the
        // switch.
        switch (accountTypeCode) {
            case 1:
                return context.getString(2131888946);
            case 3:
                return context.getString(2131888782);
            case 5:
                return context.getString(2131887242);
            case 6:
                return context.getString(2131888496);
            case 7:
                return context.getString(2131886364);
            case 8:
                return context.getString(2131889234);
            case 9:
                return context.getString(2131888495);
            case 11:
                return context.getString(2131886840);
            case 12:
                return context.getString(2131886982);
            case 13:
                return context.getString(2131889205);
            case 15:
                return context.getString(2131886823);
            case 16:
                return context.getString(2131887301);
            case 17:
                return context.getString(2131887824);
            case 18:
                return context.getString(2131887051);
            case 19:
                return context.getString(2131886961);
        }
        return context.getString(2131888487);
    }

    @Override
    public int getItemCount() {
        // Counts groups, not accounts, because each row shows a whole group.
        return accountGroups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AccountDetailHolder holder, int position) {
        List<AccountDetailModel> group = accountGroups.get(position);
        // A group rejected by Utils.isObjNotNull is not bound, so the holder keeps whatever it
        // showed before.
        if (Utils.isObjNotNull(group)) {
            holder.bindAccounts(group);
        }
    }

    @NonNull
    @Override
    public AccountDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View accountView = LayoutInflater.from(context).inflate(R.layout.item_account_group,
                parent, false);
        return new AccountDetailHolder(accountView);
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. A null list
     * would make getItemCount fail.
     */
    public void setAccountGroups(List<List<AccountDetailModel>> accountGroups) {
        this.accountGroups = accountGroups;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one group row. The constructor wires the click listeners once, and the
     * handlers look up the current group at click time instead of capturing it at bind time.
     */
    class AccountDetailHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView countText;
        TextView typeText1;
        TextView balanceText1;
        TextView debitText1;
        TextView creditText1;
        TextView closingDebitText;
        TextView typeText2;
        TextView balanceText2;
        TextView debitText2;
        TextView creditText2;
        TextView closingCreditText;
        Button sameAccountButton;
        TextView renameButton1;
        TextView renameButton2;
        TextView editLayout1;
        TextView editLayout2;

        /**
         * Every id here must exist in item_account_group, because the constructor sets listeners
         * on several of these views right after this call.
         */
        private void bindViews(View view) {
            nameText = view.findViewById(R.id.txt_account_group_name);
            countText = view.findViewById(R.id.txt_account_group_count);
            typeText1 = view.findViewById(R.id.txt_account_type1);
            balanceText1 = view.findViewById(R.id.txt_opening_balance1);
            debitText1= view.findViewById(R.id.txt_debit_balance1);
            creditText1= view.findViewById(R.id.txt_credit_balance1);
            closingDebitText= view.findViewById(R.id.txt_closing_debit_balance);
            typeText2= view.findViewById(R.id.txt_account_type2);
            balanceText2= view.findViewById(R.id.txt_opening_balance2);
            debitText2= view.findViewById(R.id.txt_debit_balance2);
            creditText2= view.findViewById(R.id.txt_credit_balance2);
            closingCreditText= view.findViewById(R.id.txt_closing_credit_balance);
            sameAccountButton= view.findViewById(R.id.btn_same_accounts);
            renameButton1= view.findViewById(R.id.btn_rename1);
            renameButton2= view.findViewById(R.id.btn_rename2);
            editLayout1 = view.findViewById(R.id.layout_edit1);
            editLayout2 = view.findViewById(R.id.layout_edit2);
        }

        /**
         * The position is read when the click happens. If it is NO_POSITION (-1) or the group has
         * no such index, the lookup throws, the exception is ignored and the listener is not
         * called.
         */
        private void onFirstAccountClick(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onAccountSelected(accountGroups.get(getAdapterPosition()).get(0));
            } catch (Exception ignored) {
            }
        }

        /**
         * Same as the first-account handler, but for index 1, which exists only when the group
         * holds at least two accounts.
         */
        private void onSecondAccountClick(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onAccountSelected(accountGroups.get(getAdapterPosition()).get(1));
            } catch (Exception ignored) {
            }
        }

        /**
         * Asks the listener to rename the first account, using the same click-time lookup and the
         * same silent failure.
         */
        private void onFirstAccountEdit(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onAccountRename(accountGroups.get(getAdapterPosition()).get(0));
            } catch (Exception ignored) {
            }
        }

        private void onSecondAccountEdit(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onAccountRename(accountGroups.get(getAdapterPosition()).get(1));
            } catch (Exception ignored) {
            }
        }

        /**
         * Hands the whole group to the listener; the constructor wires this to sameAccountButton.
         */
        private void onAccountGroupClick(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onGroupSelected(accountGroups.get(getAdapterPosition()));
            } catch (Exception ignored) {
            }
        }

        private void bindAccounts(List<AccountDetailModel> accountsList) {
            // Null or empty lists leave the row unchanged.
            if (accountsList != null && !accountsList.isEmpty()) {
                nameText.setText(accountsList.get(0).getNameOfAccount());
                // The count is the group size, so a group of two accounts formats num_accounts
                // with 2.
                countText.setText(context.getString(R.string.num_accounts, accountsList.size()));
                // Everything below reads both index 0 and index 1. If any step throws, the
                // remaining views keep their previous text and visibility, and the exception goes
                // to Crashlytics.
                try {
                    typeText1.setText(context.getString(R.string.group_name,
                            accountTypeName(accountsList.get(0).getAccountType())));
                    typeText2.setText(context.getString(R.string.group_name,
                            accountTypeName(accountsList.get(1).getAccountType())));
                    // Only the first account's flag decides whether the group button is shown.
                    if (accountsList.get(0).isSameAccount()) {
                        sameAccountButton.setVisibility(View.VISIBLE);
                    } else {
                        sameAccountButton.setVisibility(View.GONE);
                    }

                    // Opening balance counts on the credit side for type 2, otherwise on the debit side
                    double openingCredit;
                    double openingDebit;
                    double openingCredit2 = 0.0;
                    double openingDebit2;
                    String crDrText1;
                    String crDrText2;
                    // For example, an opening balance of 100 with CrDr type 2 gives openingCredit
                    // 100, openingDebit 0 and a credit label. Any other type puts the 100 on the
                    // debit side.
                    if (accountsList.get(0).getOpeningCrDrType() == 2) {
                        openingCredit = accountsList.get(0).getOpeningBalance();
                        openingDebit = 0.0;
                        crDrText1 = context.getString(R.string.credit);
                    } else {
                        openingDebit = accountsList.get(0).getOpeningBalance();
                        openingCredit = 0.0;
                        crDrText1 = context.getString(R.string.debit);
                    }

                    // The else branch sets only the debit value, so openingCredit2 keeps its 0.0
                    // initial value in that case.
                    if (accountsList.get(1).getOpeningCrDrType() == 2) {
                        openingCredit2 = accountsList.get(1).getOpeningBalance();
                        openingDebit2 = 0.0;
                        crDrText2 = context.getString(R.string.credit);
                    } else {
                        openingDebit2 = accountsList.get(1).getOpeningBalance();
                        crDrText2 = context.getString(R.string.debit);
                    }

                    // Shows the raw opening balance followed by its side label; the netting
                    // happens below.
                    balanceText1.setText(Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), accountsList.get(0).getOpeningBalance(), 11
                    ).concat(crDrText1));
                    balanceText2.setText(Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), accountsList.get(1).getOpeningBalance(), 11
                    ).concat(crDrText2));

                    // Adds the opening balance to the side chosen above, together with that
                    // account's period credit and debit.
                    double totalCredit = openingCredit + accountsList.get(0).getCreditAmount();
                    double totalDebit = openingDebit + accountsList.get(0).getDebitAmount();
                    double totalCredit2 = openingCredit2 + accountsList.get(1).getCreditAmount();
                    double totalDebit2 = openingDebit2 + accountsList.get(1).getDebitAmount();

                    // For example, totalCredit 150 and totalDebit 200 shows 50 with the debit
                    // label. Equal totals also take the debit branch and show 0 as debit.
                    if (totalCredit > totalDebit) {
                        closingDebitText.setText(Utils.convertDoubleToStringNoCurrency(
                                settings.getCurrencyFormat(), totalCredit - totalDebit, 11
                        ).concat(context.getString(R.string.credit)));
                    } else {
                        closingDebitText.setText(Utils.convertDoubleToStringNoCurrency(
                                settings.getCurrencyFormat(), totalDebit - totalCredit, 11
                        ).concat(context.getString(R.string.debit)));
                    }

                    // Same netting for the second account; its result goes into closingCreditText.
                    if (totalCredit2 > totalDebit2) {
                        closingCreditText.setText(Utils.convertDoubleToStringNoCurrency(
                                settings.getCurrencyFormat(), totalCredit2 - totalDebit2, 11
                        ).concat(context.getString(R.string.credit)));
                    } else {
                        closingCreditText.setText(Utils.convertDoubleToStringNoCurrency(
                                settings.getCurrencyFormat(), totalDebit2 - totalCredit2, 11
                        ).concat(context.getString(R.string.debit)));
                    }

                    creditText1.setText(Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), accountsList.get(0).getCreditAmount(), 11
                    ).concat(context.getString(R.string.credit)));
                    debitText1.setText(Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), accountsList.get(0).getDebitAmount(), 11
                    ).concat(context.getString(R.string.debit)));
                    creditText2.setText(Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), accountsList.get(1).getCreditAmount(), 11
                    ).concat(context.getString(R.string.credit)));
                    debitText2.setText(Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), accountsList.get(1).getDebitAmount(), 11
                    ).concat(context.getString(R.string.debit)));

                    // INVISIBLE rather than GONE keeps the area's space in the layout while hiding
                    // it.
                    if (accountsList.get(0).isDisableRename()) {
                        editLayout1.setVisibility(View.INVISIBLE);
                    } else {
                        editLayout1.setVisibility(View.VISIBLE);
                    }

                    if (accountsList.get(1).isDisableRename()) {
                        editLayout2.setVisibility(View.INVISIBLE);
                    } else {
                        editLayout2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    // Records the failure without rethrowing, so one bad group does not stop the
                    // list from binding.
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }
        }

        /**
         * bindViews must run first because the listeners below are set on the views it finds. The
         * layout_edit views open the account, while the rename buttons start a rename.
         */
        private AccountDetailHolder(View view) {
            super(view);
            bindViews(view);
            editLayout1.setOnClickListener(this::onFirstAccountClick);
            editLayout2.setOnClickListener(this::onSecondAccountClick);
            renameButton1.setOnClickListener(this::onFirstAccountEdit);
            renameButton2.setOnClickListener(this::onSecondAccountEdit);
            sameAccountButton.setOnClickListener(this::onAccountGroupClick);
        }
    }
}
