package app.viewmodel;

import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token that captures List<TaxAccountEntity>, used by importAccounts for the imported
 * array of tax accounts.
 */
class TaxAccountToken extends TypeToken<List<TaxAccountEntity>> {
    final SetupViewModel setupViewModel;

    TaxAccountToken(SetupViewModel setupViewModel) {
        this.setupViewModel = setupViewModel;
    }
}
