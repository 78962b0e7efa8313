/*
 * Shows a searchable list of accounts grouped under section headers, and passes a tapped account
 * to a listener. setAccounts replaces both the full list and the visible list. The Filter from
 * getFilter matches account names against the full list, ignoring case, and publishes the matches
 * as the visible list. onBindViewHolder shows a header above a row when it is the first row or
 * when its accSequence differs from the row before it, so each section gets a single header only
 * if the list is ordered by accSequence. Counting, binding and clicks all read the visible list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final String TAG = ProductTaxAdapter.class.getSimpleName();
    private Context context;
    private OnAccountSelectedListener listener;
    /**
     * allAccounts is the unfiltered source that the filter scans. filteredAccounts is what
     * getItemCount, binding and clicks read. Both start empty, so the list shows nothing before
     * setAccounts is called.
     */
    private List<AccountsEntity> allAccounts = new ArrayList<>();
    private List<AccountsEntity> filteredAccounts = new ArrayList<>();


    public AccountsAdapter4(Context context) {
        this.context = context;

    }

    /**
     * Maps accSequence 1 to 17 to localized section titles; for example 5 gives
     * current_liabilities. Any other value, such as 0, negative or above 17, falls to the
     * uncategorized title.
     */
    private String getSectionTitle(int accSequence) {
        switch (accSequence) {
            case 1:
                return context.getString(R.string.non_current_assets);
            case 2:
                return context.getString(R.string.current_assets);
            case 3:
                return context.getString(R.string.equity_head_acc);
            case 4:
                return context.getString(R.string.long_term_liabilities);
            case 5:
                return context.getString(R.string.current_liabilities);
            case 6:
                return context.getString(R.string.joint_account);
            case 7:
                return context.getString(R.string.indirect_expenses);
            case 8:
                return context.getString(R.string.operation_expenses);
            case 9:
                return context.getString(R.string.investment_income);
            case 10:
                return context.getString(R.string.indirect_income);
            case 11:
                return context.getString(R.string.income_account);
            case 12:
                return context.getString(R.string.expense_account);
            case 13:
                return context.getString(R.string.income_account5);
            case 14:
                return context.getString(R.string.general_expenses);
            case 15:
                return context.getString(R.string.support_account2);
            case 16:
                return context.getString(R.string.tax_status);
            case 17:
                return context.getString(R.string.associated_products);
            default:
                return context.getString(R.string.uncategorized_sections);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                List<AccountsEntity> resultList;
                if (query.isEmpty()) {
                    // The full list is passed on here and set as filteredAccounts in
                    // publishResults.
                    resultList = allAccounts;
                } else {
                    // The match is a substring test on the lowercased name, so the query "Cash"
                    // matches "Petty cash". The loop runs on the Filter's worker thread and reads
                    // allAccounts directly.
                    List<AccountsEntity> filteredList = new ArrayList<>();
                    for (AccountsEntity account : allAccounts) {
                        if (account.getNameOfAccount().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(account);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults results = new FilterResults();
                results.values = resultList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. The header logic compares neighbours within this filtered
                // list, so a filtered result still gets one header for each section it contains.
                filteredAccounts = (List<AccountsEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredAccounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the entity, but onCreateViewHolder ignores viewType and inflates
        // the same layout for every type.
        return filteredAccounts.get(position).getTypeOfRow();
    }

    public void setListener(OnAccountSelectedListener listener) {
        try {
            this.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Both fields get the same list object, so until a filter runs, the display and the filter
     * source share one reference.
     */
    public void setAccounts(List<AccountsEntity> accounts) {
        try {
            this.allAccounts = accounts;
            this.filteredAccounts = accounts;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            AccountsEntity entity = filteredAccounts.get(position);
            // The cast holds because onCreateViewHolder creates only AccountViewHolder instances.
            AccountViewHolder accHolder = (AccountViewHolder) holder;
            if (entity != null) {
                // The first row has no previous row, so it always shows the header for its own
                // sequence.
                if (position == 0) {
                    int accSequence = entity.getAccSequence();
                    accHolder.sectionHeader.setVisibility(View.VISIBLE);
                    accHolder.sectionView.setText(getSectionTitle(accSequence));
                } else {
                    // For sequences [1,1,2], headers show at positions 0 and 2 and are hidden at
                    // 1. The else branch must hide and clear the header because recycled holders
                    // may still show one from an earlier binding.
                    int previousAccSequence = filteredAccounts.get(position - 1).getAccSequence();
                    int currentAccSequence = entity.getAccSequence();
                    if (previousAccSequence != currentAccSequence) {
                        accHolder.sectionHeader.setVisibility(View.VISIBLE);
                        accHolder.sectionView.setText(getSectionTitle(currentAccSequence));
                    } else {
                        accHolder.sectionHeader.setVisibility(View.GONE);
                        accHolder.sectionView.setText("");
                    }
                }
                accHolder.bind(entity);
            }
        } catch (Exception e) {
            // An exception while binding is recorded and the row keeps whatever it showed before.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_bottom_sheet, parent, false);
        return new AccountViewHolder(view);
    }

    public interface OnAccountSelectedListener {
        void onAccountSelected(AccountsEntity account);
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView sectionView;
        LinearLayout sectionHeader;

        private void bind(AccountsEntity entity) {
            nameView.setText(entity.getNameOfAccount());
        }

        private void findViews(View v) {
            nameView = v.findViewById(R.id.item_account_name);
            sectionView = v.findViewById(R.id.section_header);
            sectionHeader = v.findViewById(R.id.item_header);
        }

        private void onItemClicked(View v) {
            // -1 is RecyclerView.NO_POSITION, which a holder reports while its row is being
            // removed. The tap is ignored then, and also when no listener was set.
            if (Utils.isObjNotNull(listener) && getAdapterPosition() != -1) {
                listener.onAccountSelected(filteredAccounts.get(getAdapterPosition()));
            }
        }

        private AccountViewHolder(View v) {
            super(v);
            findViews(v);
            // Only the name text reacts to taps, not the header or the rest of the row.
            nameView.setOnClickListener(view -> onItemClicked(view));
        }
    }


}
