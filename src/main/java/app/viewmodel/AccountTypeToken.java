/*
 * Gson type token that captures List<AccountsEntity>, so importAccounts can turn a JSON array of
 * accounts into typed entities.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AccountTypeToken extends TypeToken<List<AccountsEntity>> {
    final SetupViewModel setupViewModel;

    AccountTypeToken(SetupViewModel setupViewModel) {
        this.setupViewModel = setupViewModel;
    }
}
