/*
 * Exposes ledger rows as a paged list. Each call to getLedgerPages builds a new
 * LivePagedListBuilder from the DAO's data source factory, with pages of 10 rows. The new LiveData
 * replaces the stored one, so every call returns a new object, and observers of an earlier one are
 * not moved to it.
 */
package app.viewmodel;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

public class LedgerPagingViewModel extends AndroidViewModel {

    private Application application;

    private long organisationId;

    private LiveData<PagedList<LedgerEntity>> ledgerPages = new MutableLiveData<>();

    public LedgerPagingViewModel(Application application) {
        super(application);
        this.application = application;
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    public LiveData<PagedList<LedgerEntity>> getLedgerPages() {

        AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
        ledgerPages = new LivePagedListBuilder<>(database.ledgerDao().getLedgerList(0), 10).build();

        return ledgerPages;
    }
}
