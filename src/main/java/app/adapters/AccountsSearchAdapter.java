/*
 * Shows accounts in a searchable list where rows of account type -1 are group headings and all
 * other rows are accounts with an optional assets or liabilities label. The full list is searched
 * by the Filter on a worker thread, and the result replaces the visible list on the UI thread.
 * getItem and getCount read only the visible list, so getView and bindSectionHeader always index
 * into the current filter result. Whether a row shows its label depends on the type of the row
 * above it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class AccountsSearchAdapter extends ArrayAdapter<AccountsEntity> implements Filterable {
    /**
     * Full list searched by the filter; the constructor replaces this empty list with the caller's
     * own list object, so changes the caller makes to that list are seen by the next filter pass.
     */
    private List<AccountsEntity> allAccounts = new ArrayList<>();
    /**
     * Rows currently shown; starts as a copy of every account and is replaced wholesale by each
     * published filter result.
     */
    private List<AccountsEntity> visibleAccounts;
    private Context context;

    public AccountsSearchAdapter(Context context, List<AccountsEntity> accounts) {
        super(context, android.R.layout.simple_list_item_1, accounts);
        allAccounts = accounts;
        visibleAccounts = new ArrayList<>(accounts);
        this.context = context;
    }

    //filter the full list of accounts based on the search keyword
    Filter accountFilter = new Filter() {
        //automatically runs on a background thread
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<AccountsEntity> filteredList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            if (Utils.isObjNotNull(constraint)) {
                //iterate through all and find the search keyword, keeping group rows
                for (AccountsEntity account : allAccounts) {
                    // Matching is a case-insensitive substring test, so the keyword "cash" matches
                    // "Petty Cash". Group rows of type -1 pass regardless, so headings stay in the
                    // result even when none of their accounts match.
                    if (account.getNameOfAccount().toLowerCase().contains(constraint.toString().toLowerCase()) || account.getAccountType() == -1) {
                        filteredList.add(account);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            } else {
                // When the constraint fails the null check, the result is the full list itself
                // rather than a copy.
                filterResults.values = allAccounts;
                filterResults.count = allAccounts.size();
                return filterResults;
            }
        }

        //runs on UI thread
        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            visibleAccounts = (List<AccountsEntity>) filterResults.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public AccountsEntity getItem(int i) {
        return visibleAccounts.get(i);
    }

    @Override
    public int getCount() {
        return visibleAccounts.size();
    }

    @Override
    public Filter getFilter() {
        return accountFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_search_accounts, parent, false);
        }

        TextView accountName = convertView.findViewById(R.id.txt_row_accounts_search_name);
        TextView tvGroup = convertView.findViewById(R.id.tv_row_accounts_search_group);
        TextView accountType = convertView.findViewById(R.id.tv_row_accounts_search_type);
        RelativeLayout nonGroupLayout = convertView.findViewById(R.id.rl_row_accounts_search);

        // Each branch sets the visibility of both the heading view and the account layout, so a
        // recycled row of the other kind never keeps the wrong layout showing.
        if (getItem(position).getAccountType() == -1) {  //Group
            tvGroup.setVisibility(View.VISIBLE);
            nonGroupLayout.setVisibility(View.GONE);
            tvGroup.setText(getItem(position).getNameOfAccount());
        } else {
            tvGroup.setVisibility(View.GONE);
            nonGroupLayout.setVisibility(View.VISIBLE);
            try {
                //Bind accounts header
                bindSectionHeader(accountType, position);
            } catch (Exception e) {
                // If building the label fails, the label is hidden and the exception is sent to
                // Crashlytics, but the account name below is still bound.
                accountType.setVisibility(View.GONE);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            accountName.setText(Utils.getAccountName(context, getItem(position).getNameOfAccount()));
        }

        return convertView;
    }

    //init for list headers: 5 is liabilities, 9 is assets
    private void bindSectionHeader(TextView accountType, int position) {
        // The first row always shows a label: liabilities for type 5, assets for any other type.
        if (position == 0) {
            accountType.setVisibility(View.VISIBLE);
            if (getItem(position).getAccountType() == 5) {
                accountType.setText(context.getString(R.string.liabilities));
            } else {
                accountType.setText(context.getString(R.string.assets));
            }

        } else {
            // Later rows show the label only where the type changes from the row above. For types
            // 9, 9, 5, 5 the label shows at positions 0 and 2 and is hidden at 1 and 3. A row
            // after a group row of type -1 always shows it, since that previous type is neither 5
            // nor 9.
            accountType.setVisibility(View.GONE);
            if (getItem(position - 1).getAccountType() == 5) {
                if (getItem(position).getAccountType() == 5) {
                    accountType.setVisibility(View.GONE);
                } else {
                    accountType.setVisibility(View.VISIBLE);
                }

            } else {
                if (getItem(position - 1).getAccountType() == 9 && getItem(position).getAccountType() == 9) {
                    accountType.setVisibility(View.GONE);
                } else {
                    accountType.setVisibility(View.VISIBLE);
                }
            }

            if (getItem(position).getAccountType() == 5) {
                accountType.setText(context.getString(R.string.liabilities));
            } else {
                accountType.setText(context.getString(R.string.assets));
            }
        }
    }
}
