/*
 * Runnable posted to the main thread after a client row has been loaded for a merge. It opens
 * AddClientActivity in merge mode for account types 12, 13 and 14 with request code 1008, which
 * AccountListFragment.onActivityResult checks.
 */
package app.invoice2;

import android.content.Intent;

import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;

final class ClientEditLauncher implements Runnable {
    final AccountListFragment fragment;
    final AccountDetailModel accountDetailModel;
    final ClientEntity clientEntity;

    ClientEditLauncher(AccountListFragment fragment,
            AccountDetailModel accountDetailModel, ClientEntity clientEntity) {
        this.fragment = fragment;
        this.accountDetailModel = accountDetailModel;
        this.clientEntity = clientEntity;
    }

    @Override
    public void run() {
        Intent intent;
        // Types 12, 13 and 14 map to client_type 1, 2 and 3, and the other extras are the same in
        // each case. Any other type starts nothing, although the fragment posts this runnable only
        // for these three.
        switch (accountDetailModel.getAccountType()) {
            case 13:
                intent = new Intent(fragment.getActivity(), AddClientActivity.class);
                intent.putExtra("client_type", 2);
                intent.putExtra("edit_mode", "");
                intent.putExtra("Updatable", "");
                intent.putExtra("merge_account", true);
                // The client row loaded by the fragment is passed as the edit target.
                intent.putExtra("clientData", clientEntity);
                // The reply goes to the fragment's onActivityResult, which acts on it only if it
                // carries a merge_account extra.
                fragment.startActivityForResult(intent, 1008);
                break;
            case 12:
                intent = new Intent(fragment.getActivity(), AddClientActivity.class);
                intent.putExtra("client_type", 1);
                intent.putExtra("edit_mode", "");
                intent.putExtra("Updatable", "");
                intent.putExtra("merge_account", true);
                intent.putExtra("clientData", clientEntity);
                fragment.startActivityForResult(intent, 1008);
                break;
            case 14:
                intent = new Intent(fragment.getActivity(), AddClientActivity.class);
                intent.putExtra("client_type", 3);
                intent.putExtra("edit_mode", "");
                intent.putExtra("Updatable", "");
                intent.putExtra("merge_account", true);
                intent.putExtra("clientData", clientEntity);
                fragment.startActivityForResult(intent, 1008);
                break;
            default:
                break;
        }
    }
}
