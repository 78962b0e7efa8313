/*
 * Shows a list of accounts as rows, each with the account name and an options icon that opens a
 * pop-up menu. The list is replaced wholesale through setAccounts. A menu pick is passed to the
 * delete listener with the account and its position at that moment, and the adapter itself changes
 * nothing.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccViewHolder> {

    /**
     * Starts empty, so the item count is zero before setAccounts. A later call swaps in the
     * caller's list object itself, so a null list would make getItemCount throw.
     */
    private List<AccountsEntity> accounts = new ArrayList<AccountsEntity>();
    private Context context;
    private OnAccountDeleteListener listener;

    public AccountListAdapter(Context context, OnAccountDeleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface OnAccountDeleteListener {
        void onAccountDeleteRequested(AccountsEntity account, int position);

    }

    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemAccountNameTv)
        TextView itemAccountNameTv;

        @BindView(R.id.moreOptions)
        ImageView moreOptions;

        private AccViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields before the click listener below reads moreOptions; if the
            // order were reversed, moreOptions would still be null.
            ButterKnife.bind(this, itemView);

            moreOptions.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.shouldClickButton(v);
                    // The position is read when the menu opens; the account's current position
                    // is looked up again when an item is picked.
                    openPopUpMenu(v, getAdapterPosition());
                }
            });

        }

        private void bindAccount(AccountsEntity account) {
            itemAccountNameTv.setText(account.getNameOfAccount());
        }
    }

    private void openPopUpMenu(View v, final int position) {
        // A row with no position (NO_POSITION), or one beyond a list that has since shrunk, opens
        // no menu.
        if (position == RecyclerView.NO_POSITION || position >= accounts.size()) {
            return;
        }
        final AccountsEntity account = accounts.get(position);
        final PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_delete, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The menu item is not checked, so any entry of the menu asks for deletion.
                // indexOf compares with equals; if the account left the list while the menu was
                // open, it returns -1 and no request is sent.
                int current = accounts.indexOf(account);
                if (current != -1) {
                    listener.onAccountDeleteRequested(account, current);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        popup.show();
    }


    @Override
    public void onBindViewHolder(AccViewHolder holder, int position) {
        AccountsEntity account = accounts.get(position);
        // A row whose entry fails this check keeps the text of whatever account the recycled
        // holder showed last.
        if (Utils.isObjNotNull(account)) {
            holder.bindAccount(account);
        }
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_list, parent, false);
        return new AccViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setAccounts(List<AccountsEntity> accounts) {
        this.accounts = accounts;
        this.notifyDataSetChanged();
    }
}
