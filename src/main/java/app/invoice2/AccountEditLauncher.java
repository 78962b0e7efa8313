/*
 * Runnable that AccountListFragment posts to the main thread once an account row has been read off
 * that thread. It opens AddAccountActivity to edit that account as one step of a merge, and the
 * fragment's onActivityResult handles the reply under request code 1008.
 */
package app.invoice2;

import android.content.Intent;

import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;

final class AccountEditLauncher implements Runnable {
    final AccountListFragment fragment;
    final AccountsEntity accountsEntity;
    final AccountDetailModel accountDetailModel;

    AccountEditLauncher(AccountListFragment fragment,
            AccountsEntity accountsEntity, AccountDetailModel accountDetailModel) {
        this.fragment = fragment;
        this.accountsEntity = accountsEntity;
        this.accountDetailModel = accountDetailModel;
    }

    @Override
    public void run() {
        // A null entity means the lookup found no row for the key, so nothing is opened.
        if (accountsEntity != null) {
            Intent intent = new Intent(fragment.getActivity(), AddAccountActivity.class);
            intent.putExtra("merge_account", true);
            intent.putExtra("manual_account", accountDetailModel.getAccountType());
            intent.putExtra("edit_mode", "edit_mode");
            intent.putExtra("account_data", accountsEntity);
            fragment.startActivityForResult(intent, 1008);
        }
    }
}
