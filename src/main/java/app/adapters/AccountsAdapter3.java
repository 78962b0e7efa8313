/*
 * Shows a list of accounts by name, each row with a menu button that opens a popup menu. Choosing
 * any item in that menu reports the row's entity and position to the listener given to the
 * constructor. setAccounts replaces the whole list and redraws every row, so it must be called
 * before any rows appear.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter3 extends RecyclerView.Adapter<AccountsAdapter3.AccountViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount returns 0 and nothing is bound until
     * setAccounts supplies data.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    private Context context;
    private OnAccountMenuClickListener listener;

    public AccountsAdapter3(Context context, OnAccountMenuClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every item in the inflated menu triggers the same callback, and which item was chosen is not
     * passed on. The receiver only learns which account row the menu belongs to.
     */
    private void openPopUpMenu(View view, int position) {
        PopupMenu popupMenu = new PopupMenu(this.context, view);
        popupMenu.getMenuInflater().inflate(R.menu.accounts_left_menu, popupMenu.getMenu());


        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The entity is looked up when the item is clicked, using the position captured
                // when the menu was opened. If the list is replaced in between, this may report a
                // different account for that position.
                listener.onAccountMenuClick(accounts.get(position), position);

                return true;
            }

        });

        popupMenu.show();

    }

    /**
     * Holds the views of one row; they are looked up once in initViews and reused each time the
     * holder is rebound.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView menuButton;

        private void bind(AccountsEntity entity) {
            nameText.setText(entity.getNameOfAccount());
        }

        private void initViews(View itemView) {
            nameText = itemView.findViewById(R.id.account_text);
            menuButton = itemView.findViewById(R.id.more);
        }

        private AccountViewHolder(View itemView) {
            super(itemView);

            initViews(itemView);
            menuButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Utils.shouldClickButton(v);
                    // The position is read at click time, not at bind time, so it reflects where
                    // the row sits now after any reordering.
                    openPopUpMenu(v, getAdapterPosition());
                }
            });
        }

    }

    public interface OnAccountMenuClickListener {

        void onAccountMenuClick(AccountsEntity entity, int position);
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {

        AccountsEntity entity = this.accounts.get(position);
        // A null entry is not bound, so a recycled holder keeps whatever name it showed before.
        if (Utils.isObjNotNull(entity)) {
            holder.bind(entity);
        }
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so its layout params apply.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_accounts, parent, false);

        return new AccountViewHolder(view);
    }

    public void setAccounts(List<AccountsEntity> accounts) {
        // The list is kept by reference, and all rows are redrawn without diffing.
        this.accounts = accounts;

        notifyDataSetChanged();
    }
}
