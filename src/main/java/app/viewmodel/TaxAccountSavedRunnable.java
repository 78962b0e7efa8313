/*
 * Posted by createTaxAccount after its writes; it gives the account to the navigator when
 * navigateOnSave is set, otherwise shows the updated message and resets the form.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

class TaxAccountSavedRunnable implements Runnable {

    private final AccountViewModel accountViewModel;

    TaxAccountSavedRunnable(AccountViewModel accountViewModel) {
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
