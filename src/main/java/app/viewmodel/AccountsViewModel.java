/*
 * Loads account rows for the organisation stored in preferences, starting a new worker thread on
 * each call, and posts them to one shared LiveData. Each load variant filters by its own list of
 * account type ids through one of two DAO queries. All variants write to the same LiveData, so
 * observers see the result of whichever load posted last.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountsViewModel extends AndroidViewModel {

    Application application;
    Handler handler = new Handler();
    private long organisationId;

    public AccountsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Shared by every load method; each post replaces the whole previous list rather than adding
     * to it.
     */
    private final MutableLiveData<List<AccountsEntity>> accountsLiveData = new MutableLiveData<>();

    public void loadAllAccounts() {
        // A new thread per call keeps the Room query off the main thread, and the result comes
        // back through postValue.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
                // Read at run time rather than taken from the field, so the currently stored
                // organisation is used; the default is 0 when nothing is stored.
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<AccountsEntity> accounts = database.accountsDao().getAccountList(organisationId);
                accountsLiveData.postValue(accounts);
            }
        }).start();
    }

    public void loadAccountsOfType5() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // The filter is passed as a list so that one DAO method can take a single id or
                // several.
                List<Integer> typeIdList = new ArrayList<>();
                typeIdList.add(5);
                AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
                List<AccountsEntity> accounts = database.accountsDao().getAccountEntityByAccountType(organisationId, typeIdList);
                accountsLiveData.postValue(accounts);
            }
        }).start();
    }

    public void loadAccountsOfTypes11And7() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<Integer> typeIdList = new ArrayList<>();
                typeIdList.add(11);
                // Both ids go into one query, so accounts of either type come back together in a
                // single list.
                typeIdList.add(7);
                AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
                List<AccountsEntity> accounts = database.accountsDao().getAccountEntityByAccountType(organisationId, typeIdList);
                accountsLiveData.postValue(accounts);
            }
        }).start();
    }

    /**
     * Returned with its mutable type, so callers can also set values on it directly.
     */
    public MutableLiveData<List<AccountsEntity>> getAccountsLiveData() {
        return accountsLiveData;
    }

    /**
     * Uses getAccountListByType, unlike loadAccountsOfType5, which uses getAccountEntityByAccountType.
     */
    public void loadAccountsOfType3() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<Integer> typeIdList = new ArrayList<>();
                typeIdList.add(3);
                AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
                List<AccountsEntity> accounts = database.accountsDao().getAccountListByType(organisationId, typeIdList);
                accountsLiveData.postValue(accounts);
            }
        }).start();
    }

    /**
     * Same flow and DAO query as loadAccountsOfType3, with 1 as the only id in the filter.
     */
    public void loadAccountsOfType1() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<Integer> typeIdList = new ArrayList<>();
                typeIdList.add(1);
                AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
                List<AccountsEntity> accounts = database.accountsDao().getAccountListByType(organisationId, typeIdList);
                accountsLiveData.postValue(accounts);
            }
        }).start();
    }
}
