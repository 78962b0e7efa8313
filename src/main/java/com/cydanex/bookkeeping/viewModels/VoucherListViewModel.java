/*
 * Gives a screen a paged list of ledger rows read from the Room database, loaded ten rows per
 * page.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;

public class VoucherListViewModel extends AndroidViewModel {

    private static final String TAG = VoucherListViewModel.class.getSimpleName();
    private Application mApplication;
    /**
     * Starts as an empty MutableLiveData and is replaced on every call to getLiveDataLedgerEntity.
     */
    private LiveData<PagedList<LedgerEntity>> mMLDLedgerEntity = new MutableLiveData<>();

    public VoucherListViewModel(@NonNull Application application) {
        super(application);
        this.mApplication = application;
    }

    /**
     * Each call builds a new paged LiveData from the DAO's data source factory (argument 0) with
     * page size 10. Observers of an earlier returned object stay attached to it, so callers should
     * observe the object from their latest call.
     */
    public LiveData<PagedList<LedgerEntity>> getLiveDataLedgerEntity() {
        AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(mApplication);
        mMLDLedgerEntity = new LivePagedListBuilder<Integer, LedgerEntity>(accoutingAppDatabase.ledgerDao().getLedgerList(0), 10).build();

        return mMLDLedgerEntity;
    }
}
