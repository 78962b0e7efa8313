/*
 * Callback that receives an AccountsEntity when an account is selected.
 */
package app.listeners;

import com.cydanex.bookkeeping.database.entities.AccountsEntity;

public interface AccountListener {
    void onAccountSelected(AccountsEntity account);
}
