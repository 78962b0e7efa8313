/*
 * Displays accounts in collapsible groups, each with a tappable title, an add-account row and a
 * balance per account, and allows a search by name or balance. setAccountModels puts the full list
 * into both model fields. The Filter reads filteredModels and publishes its result into
 * accountModels, which binding, item count, clicks and the popup menu all read. Tapping a group
 * title flips the expand flag of every model of that account type and redraws those rows. Row
 * taps, menu actions and the add row are forwarded to the OnAccountActionListener.
 * setDeviceSetting and setListener must be called before rows bind or are tapped, since both
 * values are dereferenced without a check.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class AllAccountTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    private DeviceSettingEntity deviceSetting;
    // When set, the group divider and the "add new account" row are not shown
    private boolean compactMode;

    /**
     * List currently displayed; a filter result replaces it, so positions passed to the listener
     * index this list.
     */
    private List<AccountListModel> accountModels = new ArrayList<>();
    /**
     * Full list from setAccountModels and the source every filter pass reads; an empty query
     * publishes this list back.
     */
    private List<AccountListModel> filteredModels;

    private OnAccountActionListener listener;
    /**
     * Last query, written by performFiltering and read by bindModel to highlight matching balance
     * text in rows bound after a search.
     */
    private String filterText = "";

    public AllAccountTypeAdapter(Context context) {
        this.context = context;
        this.filteredModels = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout; the group title, divider, add-account text and account body
        // are parts of it that are toggled per row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_accounts_detail_list, parent, false);
        return new AccountChildViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        AccountListModel model = accountModels.get(position);
        AccountChildViewHolder holder = (AccountChildViewHolder) viewHolder;
        if (model != null) {
            // Group header case, for row 0 or where accSequence differs from the row above. The
            // title shows with an up arrow when the row is expanded and a down arrow when
            // collapsed. In non-compact mode the divider is shown, and the add-account text is
            // shown for an expanded row and hidden for a collapsed one.
            if (position == 0) {
                int accType = model.getAccSequence();
                holder.accountTypeNameTv.setVisibility(View.VISIBLE);
                holder.accountTypeNameTv.setText(getAccountTypeName(accType));
                if (!compactMode) {
                    holder.view.setVisibility(View.VISIBLE);
                }
                if (model.isExpandFlag()) {
                    if (!compactMode) {
                        holder.createAccountTv.setVisibility(View.VISIBLE);
                        // The label places the group title in spaced single quotes between the two
                        // localized strings.
                        holder.createAccountTv.setText(context.getString(R.string.add_new_ac) + " ' " + getAccountTypeName(accType) + " ' " + context.getString(R.string.account_ac));
                    }
                    holder.accountTypeNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                } else {
                    holder.createAccountTv.setVisibility(View.GONE);
                    holder.accountTypeNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
            } else {
                int previousAccountType = accountModels.get(position - 1).getAccSequence();
                int currentAccountType = model.getAccSequence();
                if (previousAccountType != currentAccountType) {
                    holder.accountTypeNameTv.setVisibility(View.VISIBLE);
                    holder.accountTypeNameTv.setText(getAccountTypeName(currentAccountType));
                    if (!compactMode) {
                        holder.view.setVisibility(View.VISIBLE);
                    }
                    if (model.isExpandFlag()) {
                        if (!compactMode) {
                            holder.createAccountTv.setVisibility(View.VISIBLE);
                            holder.createAccountTv.setText(context.getString(R.string.add_new_ac) + " ' " + getAccountTypeName(currentAccountType) + " ' " + context.getString(R.string.account_ac));
                        }
                        holder.accountTypeNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                    } else {
                        holder.createAccountTv.setVisibility(View.GONE);
                        holder.accountTypeNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                    }
                } else {
                    // Continuation rows hide and blank every header part, because a recycled
                    // holder may still show the header of an earlier row.
                    holder.accountTypeNameTv.setVisibility(View.GONE);
                    holder.accountTypeNameTv.setText("");
                    holder.createAccountTv.setVisibility(View.GONE);
                    holder.view.setVisibility(View.GONE);
                }
            }
            // The account body in rlChild is shown only while this row's expand flag is set.
            if (model.isExpandFlag()) {
                holder.rlChild.setVisibility(View.VISIBLE);
            } else {
                holder.rlChild.setVisibility(View.GONE);
            }
            holder.bindModel(model);
        }

        // Both click listeners are reattached on every bind and capture this bind's position and
        // model. The add-account click reports the account type of the model at that position.
        holder.createAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddAccountClick(accountModels.get(position).getAccountType());
            }
        });

        holder.accountTypeNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every model sharing the tapped model's account type gets the opposite of the
                // tapped model's flag, with onExpandChanged called once per matching row; each
                // changed row is then redrawn. Headers are placed by accSequence but toggled by
                // accountType. Example: three expanded rows of type 4 are all set false, with
                // three callbacks and three item changes.
                List<Integer> positionList = new ArrayList<>();
                if (model.isExpandFlag()) {
                    for (int i = 0; i < accountModels.size(); i++) {
                        if (model.getAccountType() == accountModels.get(i).getAccountType()) {
                            accountModels.get(i).setExpandFlag(false);
                            listener.onExpandChanged(accountModels.get(i).getAccountType(), false);
                            positionList.add(i);
                        }
                    }
                } else {
                    for (int i = 0; i < accountModels.size(); i++) {
                        if (model.getAccountType() == accountModels.get(i).getAccountType()) {
                            accountModels.get(i).setExpandFlag(true);
                            listener.onExpandChanged(accountModels.get(i).getAccountType(), true);
                            positionList.add(i);
                        }
                    }
                }
                for (int i = 0; i < positionList.size(); i++) {
                    notifyItemChanged(positionList.get(i));
                }
            }
        });
    }

    /**
     * Uses the same accSequence-to-title mapping as the selection adapter: 1 to 17 have their own
     * string, and anything else gives the "other" string.
     */
    private String getAccountTypeName(int accountsType) {
        String typeName;
        switch (accountsType) {
            case 1: { // Id is 01
                typeName = context.getString(R.string.sale);
                break;
            }
            case 2: { // Id is 02
                typeName = context.getString(R.string.purchase);
                break;
            }

            case 3: { // Id is 03
                typeName = context.getString(R.string.expense);
                break;
            }
            case 4: { // Id is 04
                typeName = context.getString(R.string.cash);
                break;
            }
            case 5: { // Id is 05
                typeName = context.getString(R.string.bank);
                break;
            }
            case 6: { // Id is 06
                typeName = context.getString(R.string.tax);
                break;
            }
            case 7: { // Id is 07
                typeName = context.getString(R.string.capital_account);
                break;
            }
            case 8: { // Id is 08
                typeName = context.getString(R.string.fixed_asset);
                break;
            }
            case 9: { // Id is 09
                typeName = context.getString(R.string.loans_and_liabilities);
                break;
            }
            case 10: { // Id is 10
                typeName = context.getString(R.string.customer);
                break;
            }
            case 11: { // Id is 11
                typeName = context.getString(R.string.supplier);
                break;
            }
            case 12: { // Id is 12
                typeName = context.getString(R.string.other_expenses);
                break;
            }
            case 13: { // Id is 13
                typeName = context.getString(R.string.other_income);
                break;
            }
            case 14: { // Id is 14
                typeName = context.getString(R.string.deposits);
                break;
            }
            case 15: { // Id is 15
                typeName = context.getString(R.string.current_asset);
                break;
            }
            case 16: { // Id is 16
                typeName = context.getString(R.string.investment);
                break;
            }
            case 17: { // Id is 17
                typeName = context.getString(R.string.loan_and_advances_given);
                break;
            }

            default: {
                typeName = context.getString(R.string.other);
                break;
            }

        }
        return typeName;
    }


    /**
     * Both fields get the same list object, so expand flags set through either field change the
     * same models, and any previous filter result is dropped.
     */
    public void setAccountModels(List<AccountListModel> accountModels) {
        this.accountModels = accountModels;
        this.filteredModels = accountModels;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is saved before matching, so bindModel highlights with it once the
                // results are published.
                filterText = charSequence.toString();
                List<AccountListModel> filteredAccounts;

                // An empty query returns the full list unchanged.
                if (filterText.isEmpty()) {
                    filteredAccounts = filteredModels;
                } else {
                    List<AccountListModel> tempFilteredAccounts = new ArrayList<>();

                    // Any exception, such as from a null account name or an unset deviceSetting,
                    // ends the loop early.
                    try {
                        for (AccountListModel account : filteredModels) {
                            // Balance is derived as in bindModel. The opening balance joins the
                            // credit side when its type is 2 and the debit side otherwise, then
                            // the smaller side is subtracted from the larger.
                            String accountName = account.getNameOfAccount().toLowerCase();
                            double creditAmt = account.getCreditAmount();
                            double debitAmt = account.getDebitAmount();
                            if (account.getOpeningCrDrType() == 2) {
                                creditAmt += account.getOpeningBalance();
                            } else {
                                debitAmt += account.getOpeningBalance();
                            }

                            // balanceString carries a lowercased cr or dr suffix only when the
                            // sides differ.
                            String balanceString;
                            String doubleString = null;
                            if (creditAmt > debitAmt) {
                                balanceString = Utils.convertDoubleToStringNoCurrency(
                                                deviceSetting.getCurrencyFormat(),
                                                (creditAmt - debitAmt), 11)
                                        .concat(context.getString(R.string.cr)).toLowerCase();
                                doubleString = String.valueOf(creditAmt - debitAmt);
                            } else if (debitAmt > creditAmt) {
                                balanceString = Utils.convertDoubleToStringNoCurrency(
                                                deviceSetting.getCurrencyFormat(),
                                                (debitAmt - creditAmt), 11)
                                        .concat(context.getString(R.string.dr)).toLowerCase();
                                doubleString = String.valueOf(debitAmt - creditAmt);
                            } else {
                                balanceString = Utils.convertDoubleToStringNoCurrency(
                                                deviceSetting.getCurrencyFormat(),
                                                (debitAmt - creditAmt), 11)
                                        .toLowerCase();
                                doubleString = String.valueOf(debitAmt - creditAmt);
                            }

                            // A query matches the lowercased name, the formatted balance or the
                            // plain double text of the balance. Example: credit 200, debit 50 and
                            // no opening balance give 150 cr, whose plain text is "150.0", so
                            // "150" matches through it.
                            if (accountName.contains(filterText.toLowerCase()) || balanceString.contains(filterText.toLowerCase()) || doubleString.contains(filterText.toLowerCase())) {
                                tempFilteredAccounts.add(account);
                            }
                        }
                    } catch (Exception e) {
                        // Keep the matches collected before the error
                    }

                    filteredAccounts = tempFilteredAccounts;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredAccounts;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Publishing replaces the displayed list and forces every model in it open. After
                // any search, including clearing the query, all groups appear expanded, and
                // onExpandChanged is not called for this.
                accountModels = (List<AccountListModel>) filterResults.values;
                boolean expand = true;
                for (int i = 0; i < accountModels.size(); i++) {
                    accountModels.get(i).setExpandFlag(expand);
                }
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return accountModels.size();
    }

    /**
     * Returns the displayed list itself, so callers see, and can change, the adapter's current
     * rows.
     */
    public List<AccountListModel> getAccountModels() {
        return accountModels;
    }

    public void setListener(OnAccountActionListener listener1) {
        this.listener = listener1;
    }

    /**
     * Affects only rows bound after the call; nothing is redrawn here.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /**
     * Needed before any row binds or a non-empty query runs, since both format balances with its
     * currency format.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting){
        this.deviceSetting = deviceSetting;
    }

    class AccountChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accountTypeNameTv)
        TextView accountTypeNameTv;

        @BindView(R.id.accountNameTv)
        TextView accountNameTv;

        @BindView(R.id.moreOptions)
        ImageView moreOptions;

        @BindView(R.id.accountLayout)
        RelativeLayout accountLayout;

        @BindView(R.id.balanceAmountTv)
        TextView balanceAmountTv;

        @BindView(R.id.rlChild)
        RelativeLayout rlChild;

        @BindView(R.id.view)
        View view;

        @BindView(R.id.rl_account)
        RelativeLayout rlAccount;

        @BindView(R.id.createAccountTv)
        TextView createAccountTv;


        private AccountChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            accountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the tapped account and its current position in the displayed list
                    // to the listener.
                    if (Utils.isObjNotNull(getAdapterPosition())) {
                        listener.onAccountClick(accountModels.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
            moreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.shouldClickButton(v);
                    // The menu is built for the holder's current position, and its actions later
                    // index the displayed list at that position.
                    openPopUpMenu(v, getAdapterPosition());
                }
            });
        }

        /**
         * Shows the net balance, including the opening balance, on its larger side. Credit 100 and
         * debit 40 show as 60 with a cr suffix, the same value the filter matches against.
         */
        private void bindModel(final AccountListModel model) {
            accountNameTv.setText(model.getNameOfAccount());
            double creditAmt = model.getCreditAmount();
            double debitAmt = model.getDebitAmount();
            // Worked example: credit 50, debit 20 and an opening balance of 100 whose type is not
            // 2 make debit 120, so 70 is shown with the dr suffix.
            if (model.getOpeningCrDrType() == 2) {
                creditAmt += model.getOpeningBalance();
            } else {
                debitAmt += model.getOpeningBalance();
            }
             // When both sides are equal, zero is shown with no cr or dr suffix.
             if (debitAmt == creditAmt) {
                balanceAmountTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringNoCurrency(
                        deviceSetting.getCurrencyFormat(),
                        (debitAmt - creditAmt), 11)));
            } else if (creditAmt > debitAmt) {
                balanceAmountTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringNoCurrency(
                                deviceSetting.getCurrencyFormat(),
                                (creditAmt - debitAmt), 11)
                        .concat(context.getString(R.string.cr))));
            } else {
                 balanceAmountTv.setText(Utils.highlightText(filterText, Utils.convertDoubleToStringNoCurrency(
                                 deviceSetting.getCurrencyFormat(),
                                 (debitAmt - creditAmt), 11)
                         .concat(context.getString(R.string.dr))));
            }
        }

    }

    /**
     * Builds the edit, delete and convert popup for one row and routes the chosen item to the
     * listener. Every handler reads accountModels at the position captured when the menu opened.
     */
    private void openPopUpMenu(View view, final int position) {
        // Create a ContextThemeWrapper with the popup menu style
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.BasePopupMenu);
        // Now, create the PopupMenu with the wrapper context
        PopupMenu popup = new PopupMenu(wrapper, view);
        // Inflate the menu
        popup.getMenuInflater().inflate(R.menu.menu_edit_delete, popup.getMenu());

        // Access the menu item by its ID
        MenuItem convertExpenseAccount = popup.getMenu().findItem(R.id.convertExpenseAccount);
        // The convert item gets a title and is made visible only for account types 5 and 9. For
        // any other type it keeps the visibility set by the menu resource.
        if (accountModels.get(position).getAccountType() == 5) {
            convertExpenseAccount.setTitle(context.getString(R.string.convert_to_indirect_expense));
            convertExpenseAccount.setVisible(true);
        } else if (accountModels.get(position).getAccountType() == 9) {
            convertExpenseAccount.setTitle(context.getString(R.string.convert_to_direct_expense));
            convertExpenseAccount.setVisible(true);
        }

        popup.setOnMenuItemClickListener(menuItem -> {
            try {
                if (menuItem.getItemId() == R.id.editMenu) {
                    listener.onEditAccount(accountModels.get(position), position);
                } else if (menuItem.getItemId() == R.id.deleteMenu) {
                    listener.onDeleteAccount(accountModels.get(position), position);
                } else if (menuItem.getItemId() == R.id.convertExpenseAccount) {
                    // Conversion swaps the two types: a type 5 account is reported with 9 as the
                    // second argument, and a type 9 account with 5.
                    if (accountModels.get(position).getAccountType() == 5) {
                        listener.onConvertAccount(accountModels.get(position), 9);
                    } else if (accountModels.get(position).getAccountType() == 9) {
                        listener.onConvertAccount(accountModels.get(position), 5);
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Returning true tells PopupMenu the click was handled, including when an exception
            // was recorded.
            return true;
        });
        popup.show();
    }

    /**
     * Callbacks for row taps, menu actions, group toggles and the add row. Positions index the
     * displayed list, onExpandChanged fires once per affected row, and onConvertAccount receives
     * the target account type as its second argument.
     */
    public interface OnAccountActionListener {

        void onAccountClick(AccountListModel account, int position);

        void onEditAccount(AccountListModel account, int position);

        void onDeleteAccount(AccountListModel account, int position);

        void onExpandChanged(int accountType, boolean isExpand);

        void onAddAccountClick(int accountType);

        void onConvertAccount(AccountListModel account, int position);

    }
}
