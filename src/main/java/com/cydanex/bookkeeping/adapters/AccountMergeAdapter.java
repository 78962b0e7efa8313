/*
 * Lists groups of accounts, showing the first two accounts of each group side by side with type,
 * opening balance, total debits and credits, and a derived closing balance. setAccountGroups
 * replaces the data, and onBindViewHolder hands each group to its holder's bindGroup, which
 * formats the figures with the shared device setting's currency format. Taps on rename, view
 * ledger and merge go through small listener classes to the holder. The holder looks up its group
 * by current adapter position and passes the chosen account, or the whole group, to the
 * OnAccountMergeListener. The adapter only reports these choices and changes no data itself.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class AccountMergeAdapter extends RecyclerView.Adapter<AccountMergeAdapter.AccViewHolder> {

    /**
     * Each inner list is one row. bindGroup reads entries 0 and 1 and merge hands over the whole
     * list, so entries past the second appear only in the count text and the merge call.
     */
    private List<List<AccountDetailModel>> accountGroups = new ArrayList<>();
    private Context context;
    private OnAccountMergeListener listener;
    /**
     * Only its currency format is read, once per figure in bindGroup. A null setting makes
     * bindGroup stop at the first figure, with the exception recorded.
     */
    private DeviceSettingEntity deviceSetting;

    public AccountMergeAdapter(Context context, DeviceSettingEntity deviceSetting,
                               OnAccountMergeListener listener) {
        this.context = context;
        this.listener = listener;
        this.deviceSetting = deviceSetting;
    }

    public interface OnAccountMergeListener {
        void onViewLedger(AccountDetailModel account);

        void onRenameAccount(AccountDetailModel account);

        void onMergeAccounts(List<AccountDetailModel> accounts);
    }

    /**
     * Turns the numeric type stored on an account into a display name; for example, 11 gives the
     * cash account string and 7 the bank account string. Any number without a case, including 0 or
     * negative values, falls to the generic other string.
     */
    private String getAccountTypeName(int accountType) {
        switch (accountType) {

            case 11:
                return context.getString(R.string.cash_account);

            case 7:
                return context.getString(R.string.bank_account);

            case 12:
                return context.getString(R.string.customer_account);

            case 13:
                return context.getString(R.string.supplier_account);

            case 16:
                return context.getString(R.string.fixed_asset_account);

            case 19:
                return context.getString(R.string.current_asset_account);

            case 8:
                return context.getString(R.string.tax_account);

            case 18:
                return context.getString(R.string.deposit);

            case 1:
                return context.getString(R.string.sale_account);

            case 5:
                return context.getString(R.string.expense_account);

            case 3:
                return context.getString(R.string.purchase_account);

            case 17:
                return context.getString(R.string.loans_and_liabilities);

            case 15:
                return context.getString(R.string.capital_account);

            case 6:
                return context.getString(R.string.other_income);

            case 9:
                return context.getString(R.string.other_expenses);

            default:
                return context.getString(R.string.other);
        }
    }

    /**
     * One row per group. The five click listeners are attached once per holder, not per bind, so
     * they look up the group at click time rather than capture it.
     */
    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemAccountNameTv)
        TextView itemAccountNameTv;
        @BindView(R.id.accountCountDescription)
        TextView accountCountDescription;
        @BindView(R.id.accountTypeOne)
        TextView accountTypeOne;
        @BindView(R.id.openingBalanceOneValueTv)
        TextView openingBalanceOneValueTv;
        @BindView(R.id.totalDebitOneValue)
        TextView totalDebitOneValue;
        @BindView(R.id.totalCreditOneValue)
        TextView totalCreditOneValue;
        @BindView(R.id.closingBalanceOneValue)
        TextView closingBalanceOneValue;
        @BindView(R.id.accountTypeTwo)
        TextView accountTypeTwo;
        @BindView(R.id.openingBalanceTwoValueTv)
        TextView openingBalanceTwoValueTv;
        @BindView(R.id.totalDebitTwoValue)
        TextView totalDebitTwoValue;
        @BindView(R.id.totalCreditTwoValue)
        TextView totalCreditTwoValue;
        @BindView(R.id.closingBalanceTwoValue)
        TextView closingBalanceTwoValue;
        @BindView(R.id.mergeAccountClick)
        Button mergeAccountClick;
        @BindView(R.id.viewLedgerOne)
        TextView viewLedgerOne;
        @BindView(R.id.viewLedgerTwo)
        TextView viewLedgerTwo;
        @BindView(R.id.renameAccountOne)
        TextView renameAccountOne;
        @BindView(R.id.renameAccountTwo)
        TextView renameAccountTwo;

        private AccViewHolder(View itemView) {
            super(itemView);
            // Binding must run before the listeners below, which dereference the bound fields.
            ButterKnife.bind(this, itemView);

            renameAccountOne.setOnClickListener(new RenameAccountOneClickListener(this));
            renameAccountTwo.setOnClickListener(new RenameAccountTwoClickListener(this));
            viewLedgerOne.setOnClickListener(new ViewLedgerOneClickListener(this));
            viewLedgerTwo.setOnClickListener(new ViewLedgerTwoClickListener(this));
            mergeAccountClick.setOnClickListener(new MergeAccountClickListener(this));
        }

        private void bindGroup(List<AccountDetailModel> groups) {
            // A null or empty group leaves the recycled row's previous content in place.
            if (groups == null || groups.isEmpty()) return;

            itemAccountNameTv.setText(groups.get(0).getNameOfAccount());
            // The count text is set from the group size before the try, so it shows even when
            // later steps fail.
            accountCountDescription.setText(
                    context.getString(R.string.no_of_accounts_detected, groups.size()));

            // Everything below reads groups.get(1), so the group needs at least two entries. With
            // one entry, that call throws and the catch records it; the first type line has
            // already been updated, while the other views keep their earlier text.
            try {
                //set account type text
                accountTypeOne.setText(context.getString(R.string.type_detail,
                        getAccountTypeName(groups.get(0).getAccountType())));
                accountTypeTwo.setText(context.getString(R.string.type_detail,
                        getAccountTypeName(groups.get(1).getAccountType())));

                //show merge button only if it is the same account
                if (groups.get(0).isSameAccount())
                    mergeAccountClick.setVisibility(View.VISIBLE);
                else
                    mergeAccountClick.setVisibility(View.GONE);

                // An opening type of 2 counts the opening balance on the credit side, and any
                // other value puts it on the debit side. The unused side stays 0, so it drops out
                // of the totals below.
                String openingCrDrOne, openingCrDrTwo;
                double creditOpeningBalanceOne = 0, debitOpeningBalanceOne = 0
                        , creditOpeningBalanceTwo = 0, debitOpeningBalanceTwo = 0;

                //set opening bal for both
                if (groups.get(0).getOpeningCrDrType() == 2) {
                    openingCrDrOne = context.getString(R.string.cr);
                    creditOpeningBalanceOne = groups.get(0).getOpeningBalance();
                    debitOpeningBalanceOne = 0;
                } else {
                    openingCrDrOne = context.getString(R.string.dr);
                    debitOpeningBalanceOne = groups.get(0).getOpeningBalance();
                    creditOpeningBalanceOne = 0;
                }
                if (groups.get(1).getOpeningCrDrType() == 2) {
                    openingCrDrTwo = context.getString(R.string.cr);
                    creditOpeningBalanceTwo = groups.get(1).getOpeningBalance();
                    debitOpeningBalanceTwo = 0;
                } else {
                    openingCrDrTwo = context.getString(R.string.dr);
                    debitOpeningBalanceTwo = groups.get(1).getOpeningBalance();
                    creditOpeningBalanceTwo = 0;
                }

                // The displayed opening figure is the raw amount followed by the Cr or Dr suffix
                // picked above, not the split credit and debit values.
                openingBalanceOneValueTv.setText(Utils.convertDoubleToStringNoCurrency(
                        deviceSetting.getCurrencyFormat(), groups.get(0).getOpeningBalance(), 11)
                        .concat(openingCrDrOne));
                openingBalanceTwoValueTv.setText(Utils.convertDoubleToStringNoCurrency(
                        deviceSetting.getCurrencyFormat(), groups.get(1).getOpeningBalance(), 11)
                        .concat(openingCrDrTwo));

                //set closing balance with opening
                double totalCrOne = creditOpeningBalanceOne + groups.get(0).getCreditAmount();
                // The closing balance nets all credits against all debits, opening included, and
                // shows the difference on the larger side. Example: opening 100 with type 2,
                // credits 50 and debits 200 give a credit total of 150 and a debit total of 200,
                // so the row shows 50 Dr.
                double totalDrOne = debitOpeningBalanceOne + groups.get(0).getDebitAmount();
                double totalCrTwo = creditOpeningBalanceTwo + groups.get(1).getCreditAmount();
                double totalDrTwo = debitOpeningBalanceTwo + groups.get(1).getDebitAmount();

                // Equal totals fall to the else branch and show zero as Dr.
                if (totalCrOne > totalDrOne) {
                    closingBalanceOneValue.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            (totalCrOne - totalDrOne), 11)
                            .concat(context.getString(R.string.cr)));
                } else {
                    closingBalanceOneValue.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            (totalDrOne - totalCrOne), 11)
                            .concat(context.getString(R.string.dr)));
                }

                if (totalCrTwo > totalDrTwo) {
                    closingBalanceTwoValue.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            (totalCrTwo - totalDrTwo), 11)
                            .concat(context.getString(R.string.cr)));
                } else {
                    closingBalanceTwoValue.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            (totalDrTwo - totalCrTwo), 11)
                            .concat(context.getString(R.string.dr)));
                }

                // The total lines show only the movement amounts, without the opening balance that
                // the closing figure includes.
                totalCreditOneValue.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        groups.get(0).getCreditAmount(), 11)
                        .concat(context.getString(R.string.cr)));
                totalDebitOneValue.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        groups.get(0).getDebitAmount(), 11)
                        .concat(context.getString(R.string.dr)));

                totalCreditTwoValue.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        groups.get(1).getCreditAmount(), 11)
                        .concat(context.getString(R.string.cr)));
                totalDebitTwoValue.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        groups.get(1).getDebitAmount(), 11)
                        .concat(context.getString(R.string.dr)));

                //set rename account visibility
                if (groups.get(0).isDisableRename())
                    renameAccountOne.setVisibility(View.INVISIBLE);
                else
                    renameAccountOne.setVisibility(View.VISIBLE);

                // As with the first account, INVISIBLE keeps the link's space in the layout,
                // unlike the GONE used for the merge button, so views beside it stay where they
                // are.
                if (groups.get(1).isDisableRename())
                    renameAccountTwo.setVisibility(View.INVISIBLE);
                else
                    renameAccountTwo.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                // Any failure while filling the row is reported to Crashlytics and otherwise
                // ignored. A bad group therefore does not stop the list from drawing, but the row
                // can show a mix of new and old values.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Reads the group at the holder's current position when tapped. With no position (-1), or
         * a group too short for the index, get throws and the catch drops the tap without a
         * report.
         */
        private void onViewFirstLedger(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onViewLedger(accountGroups.get(getAdapterPosition()).get(0));
            } catch (Exception e) {
                //no action.
            }
        }

        /**
         * Same lookup as the first ledger, but takes entry 1.
         */
        private void onViewSecondLedger(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onViewLedger(accountGroups.get(getAdapterPosition()).get(1));
            } catch (Exception e) {
                //no action.
            }
        }

        /**
         * Hands entry 0 to onRenameAccount; errors, including a missing position, are swallowed as
         * in the ledger handlers.
         */
        private void onRenameFirst(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onRenameAccount(accountGroups.get(getAdapterPosition()).get(0));
            } catch (Exception e) {
                //no action.
            }
        }

        private void onRenameSecond(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onRenameAccount(accountGroups.get(getAdapterPosition()).get(1));
            } catch (Exception e) {
                //no action.
            }
        }

        /**
         * Passes the whole group list, with every entry, not just the two shown.
         */
        private void onMergeClicked(View view) {
            Utils.shouldClickButton(view);
            try {
                listener.onMergeAccounts(accountGroups.get(getAdapterPosition()));
            } catch (Exception e) {
                //no action.
            }
        }

        /**
         * The listener classes below call these static methods, which forward the tapped view to
         * the matching private handler.
         */
        public static void dispatchRenameFirst(AccViewHolder holder, View v) {
            holder.onRenameFirst(v);
        }

        public static void dispatchRenameSecond(AccViewHolder holder, View v) {
            holder.onRenameSecond(v);
        }

        public static void dispatchViewFirstLedger(AccViewHolder holder, View v) {
            holder.onViewFirstLedger(v);
        }

        public static void dispatchViewSecondLedger(AccViewHolder holder, View v) {
            holder.onViewSecondLedger(v);
        }

        public static void dispatchMerge(AccViewHolder holder, View v) {
            holder.onMergeClicked(v);
        }
    }

    @Override
    public void onBindViewHolder(AccViewHolder holder, int position) {
        // The position comes from RecyclerView and indexes the current list; the group object
        // itself is passed on.
        List<AccountDetailModel> accountDetailModels = accountGroups.get(position);
        if (Utils.isObjNotNull(accountDetailModels)) {
            holder.bindGroup(accountDetailModels);
        }
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_merge_list, parent, false);
        return new AccViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return accountGroups.size();
    }

    /**
     * Keeps the caller's list object itself, so a null list would make getItemCount throw.
     * notifyDataSetChanged rebinds the visible rows, and existing holders look up groups in the
     * new list on their next tap.
     */
    public void setAccountGroups(List<List<AccountDetailModel>> accountGroups) {
        this.accountGroups = accountGroups;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the holder it was built for and forwards every tap on the first rename link to it. The
     * four classes after it do the same for the other links and the merge button.
     */
    private static class RenameAccountOneClickListener implements View.OnClickListener {
        private final AccViewHolder holder;

        private RenameAccountOneClickListener(AccViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            AccViewHolder.dispatchRenameFirst(this.holder, view);
        }
    }

    private static class RenameAccountTwoClickListener implements View.OnClickListener {
        private final AccViewHolder holder;

        private RenameAccountTwoClickListener(AccViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            AccViewHolder.dispatchRenameSecond(this.holder, view);
        }
    }

    private static class ViewLedgerOneClickListener implements View.OnClickListener {
        private final AccViewHolder holder;

        private ViewLedgerOneClickListener(AccViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            AccViewHolder.dispatchViewFirstLedger(this.holder, view);
        }
    }

    private static class ViewLedgerTwoClickListener implements View.OnClickListener {
        private final AccViewHolder holder;

        private ViewLedgerTwoClickListener(AccViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            AccViewHolder.dispatchViewSecondLedger(this.holder, view);
        }
    }

    private static class MergeAccountClickListener implements View.OnClickListener {
        private final AccViewHolder holder;

        private MergeAccountClickListener(AccViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            AccViewHolder.dispatchMerge(this.holder, view);
        }
    }
}
