/*
 * Runs on the main thread after updateAccount saves an account edit, passing the account to the
 * navigator or showing the updated message and resetting the form.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

class AccountUpdatedRunnable implements Runnable {

    private final AccountViewModel accountViewModel;

    AccountUpdatedRunnable(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }


    @Override
    public void run() {
        // Does nothing when no view is attached.
        if (!Utils.isObjNotNull(accountViewModel.view)) {
            return;
        }
        if (accountViewModel.navigateOnSave) {
            accountViewModel.navigator.onAccountSelected(accountViewModel.account);
        } else {
            accountViewModel.view.onSelect(R.string.account_is_updated_successfully);
            accountViewModel.view.onReset();
        }

    }
}
