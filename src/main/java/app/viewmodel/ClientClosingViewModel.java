/*
 * Keeps the selected date and two client lists for a closing view, loading the lists on background
 * threads. setCurrentDate publishes the date to selectedDateData and starts two queries keyed by
 * the date string. Their results arrive in clientsByName and clientsByTag through postValue.
 * clientAmounts and filteredAmounts are plain fields that the caller sets and reads back.
 * sortClientAmounts orders a given list in place.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ClientClosingViewModel extends AndroidViewModel {
    private final AccountingAppDatabase database;
    private final MutableLiveData<List<ClientAmountEntity>> clientsByTag;
    private final MutableLiveData<List<ClientAmountEntity>> clientsByName;
    private final MutableLiveData<Date> selectedDateData;

    private long organisationId;
    private Date startDate;

    private DeviceSettingEntity deviceSetting;

    private List<ClientAmountEntity> clientAmounts;
    private List<ClientAmountEntity> filteredAmounts;

    /**
     * Initialised to today at construction; no query runs until setCurrentDate is called.
     */
    private Date currentDate = DateUtil.getCurrentDate();

    public ClientClosingViewModel(Application application) {
        super(application);
        this.clientsByTag = new MutableLiveData<>();
        this.clientsByName = new MutableLiveData<>();
        this.selectedDateData = new MutableLiveData<>();
        database = AccountingAppDatabase.getInstance(application);

        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Fills clientsByName from the payable-list query. When called through setCurrentDate, the
     * argument is a date string. postValue is used because this runs on a worker thread.
     */
    private void queryClientsByName(String name) {
        clientsByName.postValue(database.clientsDao().getClientPayableList(name));
    }

    /**
     * Fills clientsByTag from the receivable-list query with the same argument, also through
     * postValue.
     */
    private void queryClientsByTag(String name) {
        clientsByTag.postValue(database.clientsDao().getClientReceivableList(name));
    }

    public void setClientAmounts(List<ClientAmountEntity> clientAmounts) {
        this.clientAmounts = clientAmounts;
    }

    /**
     * Sorts in place. Value 2 sorts by final closing amount descending, value 0 by org name
     * ignoring case, and any other value leaves the order unchanged. A null list or a null name
     * throws inside the try and is reported through Utils.recordExceptionOnFirebase instead of
     * propagating.
     */
    public void sortClientAmounts(List<ClientAmountEntity> clientAmounts, int sortedBy) {
        try {
            switch (sortedBy) {
                case 2:
                    Collections.sort(clientAmounts, byClosingAmount);
                    break;
                case 0:
                    Collections.sort(clientAmounts, byName);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private static int compareByName(ClientAmountEntity o1, ClientAmountEntity o2) {
        return o1.getOrgName().toLowerCase().compareTo(o2.getOrgName().toLowerCase());
    }

    private static int compareByClosingAmount(ClientAmountEntity o1, ClientAmountEntity o2) {
        // The arguments are swapped so that the larger closing amount comes first; for example,
        // 900.0 precedes 50.0.
        return Double.compare(o2.getFinalClosingAmount(), o1.getFinalClosingAmount());
    }

    private final Comparator<ClientAmountEntity> byName = (o1, o2) -> compareByName(o1, o2);
    private final Comparator<ClientAmountEntity> byClosingAmount = (o1, o2) -> compareByClosingAmount(o1, o2);

    /**
     * Each call starts its own thread with no ordering between calls, so the LiveData holds
     * whichever result is posted last.
     */
    public void fetchClientsByName(String name) {
        new Thread(() -> queryClientsByName(name)).start();
    }

    public void fetchClientsByTag(String name) {
        new Thread(() -> queryClientsByTag(name)).start();
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public MutableLiveData<Date> getSelectedDateData() {
        return selectedDateData;
    }

    public List<ClientAmountEntity> getFilteredAmounts() {
        return filteredAmounts;
    }

    public List<ClientAmountEntity> getClientAmounts() {
        return clientAmounts;
    }

    /**
     * Returns the ledger DAO's getLedgerEntryEvent LiveData directly.
     */
    public LiveData<Long> getClientCount() {
        return database.ledgerDao().getLedgerEntryEvent();
    }

    public LiveData<List<ClientAmountEntity>> getClientsByName() {
        return clientsByName;
    }

    public LiveData<List<ClientAmountEntity>> getClientsByTag() {
        return clientsByTag;
    }

    /**
     * A null setting is stored, but the previous startDate is kept.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        if (deviceSetting != null) {
            startDate = deviceSetting.getBookKeepingStartInDate();
        }
    }

    /**
     * Must run on the main thread, because selectedDateData is updated with setValue. It then
     * starts both queries with the same formatted date string.
     */
    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
        selectedDateData.setValue(currentDate);
        fetchClientsByName(DateUtil.getDateString(currentDate));
        fetchClientsByTag(DateUtil.getDateString(currentDate));
    }

    public void setFilteredAmounts(List<ClientAmountEntity> filteredAmounts) {
        this.filteredAmounts = filteredAmounts;
    }
}
