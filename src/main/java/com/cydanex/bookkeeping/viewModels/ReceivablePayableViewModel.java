/*
 * Loads each client's receivable and payable amounts for a chosen date on background threads and
 * exposes them as two LiveData streams. setFilterDate is the entry point for a date change: it
 * stores the date, announces it through a separate event stream and reloads both lists. The view
 * layer can park filtered copies of the lists and the device settings here, and sortListByType
 * reorders any of these lists in place.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ReceivablePayableViewModel extends AndroidViewModel {

    /**
     * Ascending and case-insensitive by organisation name, so "acme" and "Acme" compare equal and
     * both sort before "Beta".
     */
    private Comparator<ClientAmountEntity> clientComparator = (o1, o2) -> o1.getOrgName().toLowerCase().compareTo(o2.getOrgName().toLowerCase());
    /**
     * Arguments are swapped so larger closing amounts come first: 500.0 sorts before 200.0.
     */
    private Comparator<ClientAmountEntity> balanceComparator = (o1, o2) -> Double.compare(o2.getFinalClosingAmount(), o1.getFinalClosingAmount());
    private MutableLiveData<List<ClientAmountEntity>> receivableLiveData, payableLiveData;
    private MutableLiveData<Date> filterDateChange;
    private List<ClientAmountEntity> filteredReceivableList, filteredPayableList;
    private AccountingAppDatabase database;
    private Date filterDate;
    private DeviceSettingEntity deviceSettingEntity;

    public ReceivablePayableViewModel(Application application1) {
        super(application1);
        receivableLiveData = new MutableLiveData<>();
        payableLiveData = new MutableLiveData<>();
        filterDateChange = new MutableLiveData<>();
        // Starts at the current date, but no list is loaded until setFilterDate or one of the
        // getAll methods is called.
        filterDate = DateUtil.getCurrentDate();
        database = AccountingAppDatabase.getInstance(application1);
    }

    public void getAllReceivableList(String fromDate) {
        // The query runs on a new thread, and postValue hands the result to observers on the main
        // thread; if two loads overlap, the later post is the value that remains.
        new Thread(() -> receivableLiveData.postValue(database.clientsDao().getClientReceivableList(fromDate))).start();
    }

    public void getAllPayableList(String fromDate) {
        new Thread(() -> payableLiveData.postValue(database.clientsDao().getClientPayableList(fromDate))).start();
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public LiveData<List<ClientAmountEntity>> getReceivableLiveData() {
        return receivableLiveData;
    }

    public LiveData<List<ClientAmountEntity>> getPayableLiveData() {
        return payableLiveData;
    }

    public List<ClientAmountEntity> getFilteredReceivableList() {
        return filteredReceivableList;
    }

    public void setFilteredReceivableList(List<ClientAmountEntity> filteredReceivableList) {
        this.filteredReceivableList = filteredReceivableList;
    }

    public List<ClientAmountEntity> getFilteredPayableList() {
        return filteredPayableList;
    }

    public void setFilteredPayableList(List<ClientAmountEntity> filteredPayableList) {
        this.filteredPayableList = filteredPayableList;
    }

    public LiveData<Long> getLedgerEntryEvent() {
        return database.ledgerDao().getLedgerEntryEvent();
    }

    public Date getFilterDate() {
        return filterDate;
    }

    public void setFilterDate(Date date) {
        filterDate = date;
        // Uses postValue rather than setValue, so this may be called from any thread; both lists
        // are then reloaded with the date formatted by DateUtil.
        filterDateChange.postValue(date);
        getAllPayableList(DateUtil.getDateString(date));
        getAllReceivableList(DateUtil.getDateString(date));
    }

    public MutableLiveData<Date> getFilterDateChangeEvent() {
        return filterDateChange;
    }

    /**
     * Sorts the given list in place: 0 by name, 2 by closing amount descending; any other value,
     * such as 1, leaves the order unchanged.
     */
    public void sortListByType(List<ClientAmountEntity> fullList, int sortType) {
        switch (sortType) {
            case 0:
                Collections.sort(fullList, clientComparator);
                break;
            case 2:
                Collections.sort(fullList, balanceComparator);
        }
    }
}
