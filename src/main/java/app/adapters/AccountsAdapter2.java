/*
 * Shows account entities in a filterable dropdown list. Rows with account type -1 render as title
 * rows, and other rows show the account name with an optional group header. The full list passed
 * in stays in accounts, while filteredAccounts holds what getCount, getItem and getView read. The
 * filter builds a new visible list off the main thread, and publishResults swaps it in and
 * refreshes. Group headers come from comparing each row's type with the row above it, so they
 * follow the current filtered order.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter2 extends ArrayAdapter implements Filterable {

    private boolean showGroupHeaders;
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Starts as a copy of the input so the first render shows every account; after a filter with
     * no constraint it becomes the accounts list object itself.
     */
    private List<AccountsEntity> filteredAccounts;
    private Context context;

    public AccountsAdapter2(Context context, List<AccountsEntity> accounts, boolean showGroupHeaders) {
        // The superclass gets the same list, but item lookup and count are overridden to read
        // filteredAccounts instead.
        super(context, android.R.layout.simple_list_item_1, accounts);
        this.accounts = accounts;
        this.filteredAccounts = new ArrayList<>(accounts);
        this.context = context;
        this.showGroupHeaders = showGroupHeaders;
    }

    /**
     * Shows a header only where a group starts: always at position 0, and elsewhere when the row
     * above has type 12 or 13 and this row's type differs, or when the row above has any other
     * type. For types [12, 12, 13], row 0 shows the receivable header, row 1 hides it, and row 2
     * shows the payable header. Any type other than 12 gets the payable text.
     */
    private void bindGroupHeader(TextView groupHeader, int position) {
        if (position == 0) {
            groupHeader.setVisibility(View.VISIBLE);
            if (getItem(position).getAccountType() == 12) {
                groupHeader.setText(context.getString(R.string.account_receivable));
            } else {
                groupHeader.setText(context.getString(R.string.account_payable));
            }
        } else {
            groupHeader.setVisibility(View.GONE);

            // Reads the row above, which exists because position 0 was handled in the first
            // branch.
            if (getItem(position - 1).getAccountType() == 12) {
                if (getItem(position).getAccountType() == 12) {
                    groupHeader.setVisibility(View.GONE);
                } else {
                    groupHeader.setVisibility(View.VISIBLE);
                }
            } else if (getItem(position - 1).getAccountType() == 13) {
                if (getItem(position).getAccountType() == 13) {
                    groupHeader.setVisibility(View.GONE);
                } else {
                    groupHeader.setVisibility(View.VISIBLE);
                }
            } else {
                groupHeader.setVisibility(View.VISIBLE);
            }
            if (getItem(position).getAccountType() == 12) {
                groupHeader.setText(context.getString(R.string.account_receivable));
            } else {
                groupHeader.setText(context.getString(R.string.account_payable));
            }
        }
    }

    @Override
    public AccountsEntity getItem(int position) {
        return filteredAccounts.get(position);
    }

    @Override
    public int getCount() {
        return filteredAccounts.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return accountFilter;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Recycled rows keep the visibility from their last bind, so each branch below sets all
        // three text views.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.auto_complete_item_layout, parent, false);
        }
        TextView accountName = convertView.findViewById(R.id.item_name);
        TextView titleText = convertView.findViewById(R.id.title);
        TextView groupHeaderText = convertView.findViewById(R.id.group_header);

        // Type -1 marks a title row: only the title text shows and no header is computed.
        if (getItem(position).getAccountType() == -1) {
            titleText.setVisibility(View.VISIBLE);
            accountName.setVisibility(View.GONE);
            groupHeaderText.setVisibility(View.GONE);
            titleText.setText(getItem(position).getNameOfAccount());
        } else {
            titleText.setVisibility(View.GONE);
            accountName.setVisibility(View.VISIBLE);
            // This visibility is only a default; bindGroupHeader overrides it per row.
            if (showGroupHeaders) {
                groupHeaderText.setVisibility(View.VISIBLE);
            } else {
                groupHeaderText.setVisibility(View.GONE);
            }
            // Any exception while computing the header hides it and reports it to Crashlytics, so
            // the account name is still shown.
            try {
                if (showGroupHeaders) {
                    bindGroupHeader(groupHeaderText, position);
                }
            } catch (Exception e) {
                groupHeaderText.setVisibility(View.GONE);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            accountName.setText(getItem(position).getNameOfAccount());
        }
        return convertView;
    }

    /**
     * Filtering reads the full accounts list, and publishResults is the only place
     * filteredAccounts is replaced.
     */
    Filter accountFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<AccountsEntity> accountsFilterList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            if (Utils.isObjNotNull(constraint)) {
                for (AccountsEntity account : accounts) {
                    // The name test is a case-insensitive substring match, and type -1 title rows
                    // are kept for any constraint. A constraint of "cash" keeps "Petty Cash" and
                    // every title row.
                    if (account.getNameOfAccount().toLowerCase().contains(constraint.toString().toLowerCase()) || account.getAccountType() == -1) {
                        accountsFilterList.add(account);
                    }
                }
                filterResults.values = accountsFilterList;
                filterResults.count = accountsFilterList.size();
            } else {
                // Without a constraint the whole source list is returned as is, not copied.
                filterResults.values = accounts;
                filterResults.count = accounts.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredAccounts = (List<AccountsEntity>) results.values;
            notifyDataSetChanged();
        }
    };
}
