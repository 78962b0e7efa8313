/*
 * Shows ledger accounts in a RecyclerView as sections that can be collapsed, with a section header
 * on the first row of each section and a text filter over names and amounts. setAccounts stores
 * the full list. A published filter replaces the working list, accounts. Every
 * notifyDataSetChanged makes the observer registered in the constructor rebuild visibleAccounts,
 * which getItemCount and binding read. Row clicks, the popup menu and the header toggle map a
 * visible position back to an index in accounts before calling the AccountActionListener.
 * setSettings and setActionListener must be called before rows are bound or clicked.
 */
package app.adapters;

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

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Receives every row, menu and header action. It is used without a null check, so it must be
     * set before any click.
     */
    private AccountActionListener listener;
    /**
     * Working list: the full list after setAccounts, or the matches after a filter is published.
     * Indices passed to the listener refer to this list.
     */
    private List<AccountListModel> accounts = new ArrayList<>();
    /**
     * Rows actually displayed, derived from accounts by updateVisibleAccounts. Adapter positions
     * index into this list.
     */
    private List<AccountListModel> visibleAccounts = new ArrayList<>();
    /**
     * Unfiltered list from setAccounts. Each filter pass scans it, and an empty query republishes
     * it as it is.
     */
    private List<AccountListModel> sourceAccounts;
    /**
     * Last query, kept so bound amounts can highlight the match. It stays empty until a filter
     * runs.
     */
    private String filterText = "";
    private Context context;
    /**
     * When true, section headers skip the divider and the new-entry action text.
     */
    private boolean compact;
    private DeviceSettingEntity settings;

    public AccountListAdapter(Context context) {
        this.context = context;
        sourceAccounts = new ArrayList<>();

        // Only onChanged is overridden, so visibleAccounts is rebuilt on notifyDataSetChanged but
        // not on range notifications such as notifyItemChanged.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateVisibleAccounts();
            }
        });

    }


    // Collapsed sections keep only their first row; expanded sections keep every row.
    private void updateVisibleAccounts() {
        List<AccountListModel> items = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            AccountListModel item = accounts.get(i);
            AccountListModel prevItem = i == 0 ? null : accounts.get(i - 1);
            // A row is kept when it is null, is first, starts a new accSequence, or is itself
            // expanded. For sequences [1,1,1,2,2] with section 1 collapsed and section 2 expanded,
            // indices 0, 3 and 4 stay. Sections are found by comparing neighbours, so rows of one
            // sequence must be adjacent, or a second header appears.
            if (item == null || prevItem == null || prevItem.getAccSequence() != item.getAccSequence() || item.isExpandFlag()) {
                items.add(item);
            }
        }
        visibleAccounts = items;
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle,nameText,amountText,actionText;
        ImageView arrowIcon;
        RelativeLayout headerLayout,detailsLayout,unusedLayout;
        View divider;
        AccountViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Utils.isObjNotNull(getAdapterPosition())){
                        // Translates the visible position to an index in accounts, so the listener
                        // gets the account's place in the working list rather than its place on
                        // screen.
                        int realIndex = getOuter().sourceIndexOf(getAdapterPosition());
                        listener.onAccountClicked(accounts.get(realIndex), realIndex);
                    }
                }
            });
            arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.shouldClickButton(v);
                    AccountListAdapter accountListAdapter = getOuter();
                    // A holder that is being removed or is not yet laid out reports NO_POSITION,
                    // which would index visibleAccounts at -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int realIndex = accountListAdapter.sourceIndexOf(getAdapterPosition());
                    accountListAdapter.openPopUpMenu(v, realIndex);
                }
            });
        }

        private void bindViews(View view) {
            headerTitle = view.findViewById(R.id.section_title);
            nameText = view.findViewById(R.id.txtAccountName);
            arrowIcon = view.findViewById(R.id.toggle_popup);
            headerLayout = view.findViewById(R.id.rlAccountViewLayout);
            amountText = view.findViewById(R.id.amount_of_account);
            detailsLayout = view.findViewById(R.id.account_row);
            divider = view.findViewById(R.id.divider);
            unusedLayout = view.findViewById(R.id.rlUnUsedLayout);
            actionText = view.findViewById(R.id.action);
        }

        AccountListAdapter getOuter() {
            return AccountListAdapter.this;
        }

        /**
         * Ties, including equal nonzero amounts, fall to the Dr branch. The view models already
         * hold the net, opening balance included, on one side with the other side at zero, so the
         * larger amount is the net. settings must be set before the first bind.
         */
        private void bindAccount(AccountListModel model) {
            nameText.setText(model.getNameOfAccount());

            double credit = model.getCreditAmount();
            double debit = model.getDebitAmount();
            // A balance with both sides zero is shown without a Cr or Dr suffix. In every branch,
            // highlightText marks the current filter text inside the formatted amount.
            if (debit == 0 && credit == 0) {
                amountText.setText(Utils.highlightText(filterText,
                        Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getDebitAmount(),
                                11)));
            } else if (credit > debit) {
                amountText.setText(Utils.highlightText(filterText,
                        Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getCreditAmount(),
                                11).concat(context.getString(R.string.cr_with_space))));
            } else {
                amountText.setText(Utils.highlightText(filterText,
                        Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), model.getDebitAmount(),
                                11).concat(context.getString(R.string.dr_with_space))));
            }

        }
    }

    // Maps an adapter position to the index in the full account list.
    private int sourceIndexOf(int position) {
        // indexOf finds the first element equal to the model, so equal duplicates all map to the
        // first one's index. It returns -1 if the model is no longer in accounts.
        AccountListModel columnModel = visibleAccounts.get(position);
        return accounts.indexOf(columnModel);
    }

    private void openPopUpMenu(View view, final int position) {
        // A -1 from sourceIndexOf ends here without opening a menu.
        if (position < 0) return;
        final AccountListModel account = accounts.get(position);
        // The themed wrapper styles the popup with AppPopupMenu instead of the host's theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.AppPopupMenu);
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(ctw, view);

        popup.getMenuInflater().inflate(R.menu.customer_list_item_menu, popup.getMenu());
        MenuItem item = popup.getMenu().findItem(R.id.change_type);
        // Only types 5 and 9 get a title set on the change_type item and make it visible. Any
        // other type leaves the item as inflated.
        if (accounts.get(position).getAccountType() == 5) {
            item.setTitle(context.getString(R.string.mark_as_creditor));
            item.setVisible(true);
        } else if (accounts.get(position).getAccountType() == 9) {
            item.setTitle(context.getString(R.string.mark_as_debtor));
            item.setVisible(true);
        }
        // The account is the one shown when the menu opens; its index is looked up again in the
        // current accounts when an item is clicked, and nothing happens if it is gone.
        popup.setOnMenuItemClickListener(item1 -> {
            // Any exception thrown by the listener is recorded in Crashlytics, and the click still
            // counts as handled.
            try {
                int current = accounts.indexOf(account);
                if (current < 0) return true;
                // The screens ask to delete in onEditAccount and open the editor in onDeleteAccount.
                if (item1.getItemId() == R.id.delete) {
                    listener.onEditAccount(account, current);
                } else if (item1.getItemId() == R.id.edit) {
                    listener.onDeleteAccount(account, current);
                } else if (item1.getItemId() == R.id.change_type) {
                    // Types 5 and 9 swap with each other. Other types send nothing.
                    if (account.getAccountType() == 5) {
                        listener.onAccountTypeChanged(account, 9);
                    } else if (account.getAccountType() == 9) {
                        listener.onAccountTypeChanged(account, 5);
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return true;
        });
        popup.show();
    }

    public interface AccountActionListener {
        void onEditAccount(AccountListModel model, int position);

        void onAccountClicked(AccountListModel model, int position);

        void onDeleteAccount(AccountListModel model, int position);

        void onAccountTypeChanged(AccountListModel model, int newAccountType);

        void onSectionExpandChanged(int sequence, boolean expandFlag);

        void onHeaderActionClicked(int sequence);
    }

    /**
     * Maps accSequence 1 to 17 to a section title. Any other value, including 0 or a negative one,
     * gets the sales account title.
     */
    private String getSectionTitle(int sectionSequence) {
        switch (sectionSequence) {
            case 1:
                return context.getString(R.string.income);
            case 2:
                return context.getString(R.string.purchases);
            case 3:
                return context.getString(R.string.purchases_expense);
            case 4:
                return context.getString(R.string.indirect_expense);
            case 5:
                return context.getString(R.string.direct_expense);
            case 6:
                return context.getString(R.string.income_direct);
            case 7:
                return context.getString(R.string.duties_taxes);
            case 8:
                return context.getString(R.string.fixed_assets);
            case 9:
                return context.getString(R.string.other_accounts);
            case 10:
                return context.getString(R.string.investments);
            case 11:
                return context.getString(R.string.provisions);
            case 12:
                return context.getString(R.string.current_liabilities);
            case 13:
                return context.getString(R.string.current_assets);
            case 14:
                return context.getString(R.string.bank_accounts);
            case 15:
                return context.getString(R.string.loans);
            case 16:
                return context.getString(R.string.capital_accounts);
            case 17:
                return context.getString(R.string.others);
            default:
                return context.getString(R.string.sales_account);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // filterText is stored here, on the filter's worker thread, and read later by
                // bindAccount when rows are rebound.
                filterText = charSequence.toString();
                List<AccountListModel> filteredList;
                // An empty query republishes sourceAccounts itself, not a copy.
                if (filterText.isEmpty()) {
                    filteredList = sourceAccounts;
                } else {
                    filteredList = new ArrayList<>();
                    // An exception, for example from a null name or from settings not being set,
                    // stops the scan silently. The matches collected so far are then published.
                    try {
                        for (AccountListModel accountListModel : sourceAccounts) {
                            // The candidate strings and the query are both lowercased before
                            // comparing.
                            String accountName = accountListModel.getNameOfAccount().toLowerCase();
                            double credit = accountListModel.getCreditAmount();
                            double debit = accountListModel.getDebitAmount();
                            // The view models already net the amounts with the opening balance,
                            // so the figure matches the one the row shows.
                            String amount, crDr;
                            // The larger side picks the suffix. For credit 150 and debit 50,
                            // amount is the formatted 100 plus the Cr suffix, and crDr becomes
                            // "100.0", so the queries "100" and "100.0" both match. Equal amounts
                            // give a net of zero with no suffix.
                            if (credit > debit) {
                                crDr = context.getString(R.string.cr_with_space);
                                amount = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                                        credit - debit, 11).concat(crDr).toLowerCase();
                                crDr = String.valueOf(credit - debit);
                            } else if (debit > credit) {
                                crDr = context.getString(R.string.dr_with_space);
                                amount = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                                        debit - credit, 11).concat(crDr).toLowerCase();
                                crDr = String.valueOf(debit - credit);
                            } else {
                                amount = Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                                        debit - credit, 11).toLowerCase();
                                crDr = String.valueOf(debit - credit);
                            }

                            // A row matches when the lowercased query occurs anywhere in the name,
                            // in the formatted amount with its suffix, or in the raw net number.
                            if (accountName.contains(filterText.toLowerCase())
                                    || amount.contains(filterText.toLowerCase()) || crDr.contains(filterText.toLowerCase())) {
                                filteredList.add(accountListModel);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                List<AccountListModel> filtered = (List<AccountListModel>) filterResults.values;
                // accounts now points at the result, so clicks and menus index the filtered list
                // while sourceAccounts keeps the full one.
                accounts = filtered;
                // Every match is expanded so no result hides in a collapsed section. The models
                // are shared with sourceAccounts, so these flags stay set after the query is
                // cleared.
                for (int i = 0; i < accounts.size(); i++) {
                    AccountListModel model = accounts.get(i);
                    model.setExpandFlag(true);
                }
                // Fires the observer from the constructor, which rebuilds visibleAccounts from the
                // new accounts.
                notifyDataSetChanged();
            }

        };
    }

    @Override
    public int getItemCount() {
        // Counts visible rows only, so a collapsed section contributes just its first row.
        return visibleAccounts.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        AccountListModel model = visibleAccounts.get(position);
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        if (model != null) {
            // The first row, and any row whose accSequence differs from the row above it, shows
            // the section header.
            if (position == 0) {
                int section = model.getAccSequence();
                viewHolder.headerTitle.setVisibility(View.VISIBLE);
                viewHolder.headerTitle.setText(getSectionTitle(section));
                if (!compact) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }

                // An expanded section gets the down arrow and, unless compact, the new-entry
                // action text. A collapsed one hides the action and shows the forward arrow.
                if (model.isExpandFlag()) {
                    if (!compact) {
                        viewHolder.actionText.setVisibility(View.VISIBLE);
                        viewHolder.actionText.setText(context.getString(R.string.new_entry) + " ' " + getSectionTitle(section) + " ' " + context.getString(R.string.acc));

                    }
                    viewHolder.headerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_primary, 0);
                } else {
                    viewHolder.actionText.setVisibility(View.GONE);
                    viewHolder.headerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_forward, 0);

                }

            } else {
                int previousCount = visibleAccounts.get(position - 1).getAccSequence();
                int section = model.getAccSequence();
                if (previousCount != section) {
                    viewHolder.headerTitle.setVisibility(View.VISIBLE);
                    viewHolder.headerTitle.setText(getSectionTitle(section));
                    if (!compact) {
                        viewHolder.divider.setVisibility(View.VISIBLE);
                    }

                    if (model.isExpandFlag()) {
                        if (!compact) {
                            viewHolder.actionText.setVisibility(View.VISIBLE);
                            viewHolder.actionText.setText(context.getString(R.string.new_entry) + " ' " + getSectionTitle(section) + " ' " + context.getString(R.string.acc));
                        }
                        viewHolder.headerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_primary, 0);
                    } else {
                        viewHolder.actionText.setVisibility(View.GONE);
                        viewHolder.headerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_forward, 0);
                    }
                } else {
                    // Rows inside a section clear every header part, since a recycled holder may
                    // still show a header from an earlier bind.
                    viewHolder.headerTitle.setVisibility(View.GONE);
                    viewHolder.headerTitle.setText("");
                    viewHolder.actionText.setVisibility(View.GONE);
                    viewHolder.divider.setVisibility(View.GONE);
                }

            }
            // The single visible row of a collapsed section shows only its header, because its
            // account details are hidden here.
            if (model.isExpandFlag()) {
                viewHolder.detailsLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.detailsLayout.setVisibility(View.GONE);
            }
            viewHolder.bindAccount(model);
        }

        // position is the one captured at bind time. The listener receives the account type of
        // that row.
        viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onHeaderActionClicked(visibleAccounts.get(position).getAccountType());
            }
        });

        viewHolder.headerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles every account in accounts whose type equals this row's type. The
                // listener is called once per matching account, not once per section.
                if (model.isExpandFlag()) {
                    for (int i = 0; i < accounts.size(); i++) {
                        if (model.getAccountType() == accounts.get(i).getAccountType()) {
                            accounts.get(i).setExpandFlag(false);
                            listener.onSectionExpandChanged(accounts.get(i).getAccountType(), false);
                        }
                    }
                } else {
                    for (int i = 0; i < accounts.size(); i++) {
                        if (model.getAccountType() == accounts.get(i).getAccountType()) {
                            accounts.get(i).setExpandFlag(true);
                            listener.onSectionExpandChanged(accounts.get(i).getAccountType(), true);
                        }
                    }
                }
                // Rebuilds visibleAccounts through the observer, so the section's rows appear or
                // disappear.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row. Its header and details parts are shown or hidden on each
        // bind.
        View view = LayoutInflater.from(context).inflate(R.layout.new_layout, parent, false);
        return new AccountViewHolder(view);
    }

    public List<AccountListModel> getAccounts() {
        // Returns the working list itself, which after filtering holds only the matches.
        return accounts;
    }

    public void setActionListener(AccountActionListener listener) {
        this.listener = listener;
    }

    public void setAccounts(List<AccountListModel> accounts) {
        // The same list becomes both the working list and the source list. It is stored as given,
        // so later changes by the caller show after the next notify.
        this.accounts = accounts;
        this.sourceAccounts = accounts;

        // Drops any filtered result. filterText keeps its last value, so bound amounts still
        // highlight it.
        notifyDataSetChanged();
    }

    public void setCompact(boolean compact) {
        // No notify is sent. The flag takes effect as rows are next bound.
        this.compact = compact;
    }

    public void setSettings(DeviceSettingEntity settings) {
        // bindAccount needs this for the currency format, and so does any filter query that is not
        // empty.
        this.settings = settings;
    }
}
