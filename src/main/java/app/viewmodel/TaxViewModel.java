/*
 * Exposes two observable lists of tax ledger entries, which the constructor loads from the
 * accounts DAO using the arguments 1 and 2.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.List;

public class TaxViewModel extends AndroidViewModel {
    private LiveData<List<AccountTaxLedgerEntity>> primaryTaxEntries;
    private LiveData<List<AccountTaxLedgerEntity>> secondaryTaxEntries;
    Application application;
    AccountingAppDatabase database;
    private long organisationId;

    public TaxViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Called here so that both getters return non-null LiveData from the start.
        loadTaxEntries();
    }

    public LiveData<List<AccountTaxLedgerEntity>> getSecondaryTaxEntries() {
        return secondaryTaxEntries;
    }

    public LiveData<List<AccountTaxLedgerEntity>> getPrimaryTaxEntries() {
        return primaryTaxEntries;
    }

    /**
     * Replaces both LiveData references. Observers registered on the previous objects stay
     * attached to those and never see the new ones, so callers must observe again after reloading.
     */
    public void loadTaxEntries() {
        primaryTaxEntries = database.accountsDao().getSalesTaxList(1);
        secondaryTaxEntries = database.accountsDao().getPurchaseTaxList(2);
    }
}
