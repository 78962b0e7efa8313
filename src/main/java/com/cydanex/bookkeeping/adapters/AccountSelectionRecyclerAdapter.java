/*
 * Shows a list of accounts for the user to pick one. A group header sits above the first account
 * of each run of equal accSequence values, and a text filter narrows the list by account name.
 * setAccounts supplies the full list, and the Filter produces filteredList on a background pass.
 * Binding, item count, view type and clicks all read filteredList, so a click reports the account
 * shown at that row. The chosen account goes to the OnAccountSelectedListener set through
 * setOnAccountSelectedListener.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class AccountSelectionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final String LOG_TAG = ProductListRecyclerAdapter.class.getSimpleName();
    /**
     * Full list from setAccounts; it is the filter's source and is what an empty query restores.
     */
    private List<AccountsEntity> accountList = new ArrayList<>();
    /**
     * Rows currently shown; this is the same list object as accountList until a non-empty query
     * publishes a new list.
     */
    private List<AccountsEntity> filteredList = new ArrayList<>();
    private OnAccountSelectedListener listener;
    private Context context;

    public AccountSelectionRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, since viewType is not consulted here.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_select_account, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        try {
            // Failures while binding are recorded to Crashlytics instead of propagating, so one
            // bad row does not stop the list from binding.
            AccountsEntity accountModel = filteredList.get(position);
            AccountSelectionRecyclerAdapter.AccountViewHolder holder = (AccountSelectionRecyclerAdapter.AccountViewHolder) holder1;
            if (accountModel != null) {
                // A header shows on row 0 and wherever accSequence differs from the row above. For
                // sequences 1, 1, 2, headers appear on rows 0 and 2 only, so a list grouped by
                // accSequence gets one header per group.
                if (position == 0) {
                    int accType = accountModel.getAccSequence();
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    holder.accountHeaderTv.setText(getAccountTypeName(accType));
                } else {
                    int previousAccountType = filteredList.get(position - 1).getAccSequence();
                    int currentAccountType = accountModel.getAccSequence();
                    if (previousAccountType != currentAccountType) {
                        holder.headerLayout.setVisibility(View.VISIBLE);
                        holder.accountHeaderTv.setText(getAccountTypeName(currentAccountType));
                    } else {
                        // Hiding and blanking the header matters here because a recycled holder
                        // may still show the header of an earlier row.
                        holder.headerLayout.setVisibility(View.GONE);
                        holder.accountHeaderTv.setText("");
                    }
                }
                holder.bindEntity(accountModel);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Maps an accSequence value to a localized group title. Values 1 to 17 each have their own
     * string, and anything else, such as 0 or 18, falls back to the "other" string.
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

    public void setOnAccountSelectedListener(OnAccountSelectedListener listener) {
        try {
            this.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The same list object becomes both the source and the shown list, so the adapter reads the
     * caller's list directly. Any earlier filter result is replaced until the filter runs again.
     */
    public void setAccounts(List<AccountsEntity> accountList) {
        try {
            this.accountList = accountList;
            this.filteredList = accountList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Android runs performFiltering on a worker thread and publishResults on the main
                // thread. Only publishResults assigns filteredList here.
                String charString = charSequence.toString();
                List<AccountsEntity> resultList;
                // An empty query returns the full list. Otherwise the match is a case-insensitive
                // substring test on the account name, so "cash" matches "Petty Cash".
                if (charString.isEmpty()) {
                    resultList = accountList;
                } else {
                    List<AccountsEntity> tempFilteredList = new ArrayList<>();
                    for (AccountsEntity account : accountList) {
                        if (account.getNameOfAccount().toLowerCase().contains(charString.toLowerCase())) {
                            tempFilteredList.add(account);
                        }
                    }
                    resultList = tempFilteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing filteredList and redrawing everything also recomputes headers, because
                // header visibility depends on each row's neighbour in the new list.
                filteredList = (List<AccountsEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return filteredList.size();
    }


    @Override
    public int getItemViewType(int position) {
        AccountsEntity accountModel = filteredList.get(position);
        return accountModel.getTypeOfRow();
    }


    class AccountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accountHeaderTv)
        TextView accountHeaderTv;

        @BindView(R.id.headerLayout)
        LinearLayout headerLayout;

        @BindView(R.id.itemAccountTv)
        TextView itemAccountTv;

        private AccountViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Only the account name text gets a click listener; the header area has none.
            itemAccountTv.setOnClickListener(this::onItemClick);
        }

        private void bindEntity(AccountsEntity model) {
            itemAccountTv.setText(model.getNameOfAccount());
        }

        private void onItemClick(View view) {
            if (Utils.isObjNotNull(listener)) {
                // NO_POSITION means the holder is no longer tied to an adapter row, for example
                // during removal, so the tap is ignored. Otherwise the account at that row of the
                // filtered list is reported.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onAccountSelected(filteredList.get(getAdapterPosition()));
                }
            }
        }

    }

    /**
     * Callback for a tapped account; it receives the entity from the shown, possibly filtered,
     * list.
     */
    public interface OnAccountSelectedListener {
        void onAccountSelected(AccountsEntity accountsEntity);
    }

}
