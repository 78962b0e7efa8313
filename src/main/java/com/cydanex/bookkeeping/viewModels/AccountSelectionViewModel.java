/*
 * Loads accounts of the stored organisation, either all of them or those of fixed category types,
 * into one shared LiveData list. Each loader starts its own thread, reads the organisation id from
 * preferences with 0 as the default, queries the accounts DAO and posts the result. Every loader
 * writes to the same list, so whichever query finishes last decides what observers see.
 */
package com.cydanex.bookkeeping.viewModels;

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

public class AccountSelectionViewModel extends AndroidViewModel {
    //creating a new variable for our list data
    private MutableLiveData<List<AccountsEntity>> allAccountList = new MutableLiveData<>();
    Handler handler = new Handler();
    /**
     * Kept to read preferences and obtain the database instance from worker threads.
     */
    Application application;

    public AccountSelectionViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    /**
     * Returns the MutableLiveData itself rather than a read-only LiveData, so callers can also
     * post to it.
     */
    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return allAccountList;
    }


    /**
     * Restricts the query to category type 5.
     */
    public void getAllExpenseAccountList() {
        Runnable runnable = () -> {
            // 0 is passed as the default id when none is stored in preferences.
            long idOrganisation = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            List<Integer> accountCatagoryTypes = new ArrayList<>();
            // The DAO takes a list of category types; here it holds only 5.
            accountCatagoryTypes.add(5);
            AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
            // postValue is needed because this runs on a worker thread, not the main thread.
            allAccountList.postValue(accoutingAppDatabase.accountsDao().getAccountListByType(idOrganisation, accountCatagoryTypes));
        };
        // New thread per call; nothing cancels or orders overlapping calls.
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Same pattern as above, restricted to category type 3.
     */
    public void getPurchaseAccountList() {
        Runnable runnable = () -> {
            long idOrganisation = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            List<Integer> accountCatagoryTypes = new ArrayList<>();
            accountCatagoryTypes.add(3);
            AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
            allAccountList.postValue(accoutingAppDatabase.accountsDao().getAccountListByType(idOrganisation, accountCatagoryTypes));
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Same pattern, restricted to category type 1.
     */
    public void getSalesAccountList() {
        Runnable runnable = () -> {
            long idOrganisation = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            List<Integer> accountCatagoryTypes = new ArrayList<>();
            accountCatagoryTypes.add(1);
            AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
            allAccountList.postValue(accoutingAppDatabase.accountsDao().getAccountListByType(idOrganisation, accountCatagoryTypes));
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Queries two category types, 11 and 7, together in one call, so the result mixes both.
     */
    public void getCashBankAccountList() {
        Runnable runnable = () -> {
            long idOrganisation = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            List<Integer> accountCatagoryTypes = new ArrayList<>();
            accountCatagoryTypes.add(11);
            accountCatagoryTypes.add(7);


            AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
            allAccountList.postValue(accoutingAppDatabase.accountsDao().getAccountListByType(idOrganisation, accountCatagoryTypes));
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * No category filter: getAccountList takes only the organisation id, read here with the same 0
     * default.
     */
    public void getAllAccountList() {
        Runnable runnable = () -> {
            AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
            allAccountList.postValue(accoutingAppDatabase.accountsDao().getAccountList(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L)));
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

}
