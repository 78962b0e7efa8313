/*
 * Supplies client and supplier lists from the database as LiveData, holds the filtered lists the
 * screen sets, and sorts a given list in place by organisation name or contact person.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClientListViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;

    private List<ClientEntity> filteredClientList;
    private List<ClientEntity> filteredSupplierList;

    public ClientListViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Queries with 0 and a list holding only 1. The supplier query below differs only in passing
     * 2.
     */
    public LiveData<List<ClientEntity>> getLiveDataClientEntity() {

        List<Integer> clientOrSupplier = new ArrayList<>();
        clientOrSupplier.add(1);
        return database.clientsDao().getPagedClientsList(0, clientOrSupplier);
    }

    public LiveData<List<ClientEntity>> getLiveDataSupplierEntity() {
        List<Integer> clientOrSupplier = new ArrayList<>();
        clientOrSupplier.add(2);
        return database.clientsDao().getPagedClientsList(0, clientOrSupplier);
    }

    public AccountingAppDatabase getDatabase() {
        return database;
    }

    public void setDatabase(AccountingAppDatabase database) {
        this.database = database;
    }

    public List<ClientEntity> getFilteredClientList() {
        return filteredClientList;
    }

    public void setFilteredClientList(List<ClientEntity> filteredClientList) {
        this.filteredClientList = filteredClientList;
    }

    public List<ClientEntity> getFilteredSupplierList() {
        return filteredSupplierList;
    }

    public void setFilteredSupplierList(List<ClientEntity> filteredSupplierList) {
        this.filteredSupplierList = filteredSupplierList;
    }

    /**
     * Compares lowercased organisation names. A null name throws.
     */
    private Comparator<ClientEntity> nameComparator = (o1, o2) ->
            o1.getOrgName().toLowerCase().compareTo(o2.getOrgName().toLowerCase());

    /**
     * Empty contact names sort after non-empty ones, and two empty names compare equal. Others
     * compare case-insensitively.
     */
    private Comparator<ClientEntity> contactPersonComparator = (o1, o2) -> {
        if (o1.getContactPersonName().isEmpty()) {
            return o2.getContactPersonName().isEmpty() ? 0 : 1;
        }
        if (o2.getContactPersonName().isEmpty()) {
            return -1;
        }
        return o1.getContactPersonName()
                .toLowerCase()
                .compareTo(o2.getContactPersonName().toLowerCase());
    };

    /**
     * Type 1 sorts by contact person and any other value sorts by organisation name. An exception
     * thrown while sorting, such as from a null name, is caught and ignored, so the call always
     * returns normally.
     */
    public void sortListByType(List<ClientEntity> mList, int type) {
        try {
            if (type == 1) {
                Collections.sort(mList, contactPersonComparator);
            } else {
                Collections.sort(mList, nameComparator);
            }
        } catch (Exception e) {

        }
    }


}
