/*
 * Rejected-sync data reaches observers in two steps. A load method first reads keys on a new
 * thread and posts them. Only then does the switchMap LiveData from the matching getter run its
 * Room query. Until a load has posted once, that getter's LiveData emits nothing, and each getter
 * call returns a separate instance.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads sync-rejected keys and exposes the rejected data through switchMap views driven by
 * rejectedKeys and allRejectedKeys.
 */
public class SyncRejectedViewModel extends AndroidViewModel {
    private final MutableLiveData<List<String>> rejectedKeys = new MutableLiveData<>();
    private final MutableLiveData<List<String>> allRejectedKeys = new MutableLiveData<>();
    private List<SyncRejectedDataModel> rejectedData = new ArrayList<>();
    private final OrganizationEntity organization;
    private final AccountingAppDatabase database;
    private final Application application;

    public SyncRejectedViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organization = AccountingApplication.getInstance().getOrganization();
    }

    /**
     * Runs on a new thread. Posting new keys makes every getRejectedDataById view re-query.
     */
    public void loadRejectedKeys(final long organizationId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Keys come only for the organizationId passed in, not for the organization read
                // in the constructor.
                List<String> keys = database.syncRejectedDao().getRejectedKeysForOrg(organizationId);
                rejectedKeys.postValue(keys);
            }
        }).start();
    }

    /**
     * Posts into allRejectedKeys, separate from loadRejectedKeys, so it drives only the
     * getRejectedDataByKeys views.
     */
    public void loadAllRejectedKeys() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> keys = database.syncRejectedDao().getRejectedOtherKeys();
                allRejectedKeys.postValue(keys);
            }
        }).start();
    }

    /**
     * Each call builds a new switchMap LiveData. It stays empty until rejectedKeys has a value and
     * queries only while it is observed.
     */
    public LiveData<List<SyncRejectedDataModel>> getRejectedDataById(long orgId) {
        return Transformations.switchMap(rejectedKeys, keys -> fetchRejectedData(orgId, keys));
    }

    /**
     * Re-queries with the latest posted key list every time allRejectedKeys changes.
     */
    public LiveData<List<SyncRejectedDataModel>> getRejectedDataByKeys() {
        return Transformations.switchMap(allRejectedKeys, keys -> fetchRejectedDataByKeys(keys));
    }

    /**
     * The key list only triggers the swap; the DAO query is chosen by orgId alone.
     */
    private LiveData<List<SyncRejectedDataModel>> fetchRejectedData(long orgId, List<String> keys) {
        return database.syncRejectedDao().observeRejectedData(orgId);
    }

    private LiveData<List<SyncRejectedDataModel>> fetchRejectedDataByKeys(List<String> keys) {
        // Hands the posted key list straight to the DAO, so the observed rows follow whichever
        // list was posted last.
        return database.syncRejectedDao().observeRejectedDataByKeys(keys);
    }
}
