package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.z_2;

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

/**
 * Keeps the selected date and client closing lists. Queries run on new threads and publish their
 * results into the holders below.
 */
public class ClientClosingViewModel extends AndroidViewModel {
    private final AccountingAppDatabase database;
    private final z_2<List<ClientAmountEntity>> clientsByTag;
    private final z_2<List<ClientAmountEntity>> clientsByName;
    private final z_2<Date> selectedDateData;

    private long organisationId;
    private Date startDate;

    private DeviceSettingEntity deviceSetting;

    private List<ClientAmountEntity> clientAmounts;
    private List<ClientAmountEntity> filteredAmounts;

    /**
     * This is fixed when the instance is constructed and changes only through setCurrentDate.
     */
    private Date currentDate = DateUtil.getCurrentDate();

    public ClientClosingViewModel(Application application) {
        super(application);
        this.clientsByTag = new z_2<>();
        this.clientsByName = new z_2<>();
        this.selectedDateData = new z_2<>();
        database = AccountingAppDatabase.getInstance(application);

        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    private void queryClientsByName(String name) {
        // This uses startDate, which is null until setDeviceSetting gets a non-null setting.
        clientsByName.n(database.clientAmountDao().getClientsByName(name, startDate, organisationId));
    }

    private void queryClientsByTag(String name) {
        clientsByTag.n(database.clientAmountDao().getClientsByTag(name, startDate, organisationId));
    }

    public void setClientAmounts(List<ClientAmountEntity> clientAmounts) {
        this.clientAmounts = clientAmounts;
    }

    /**
     * Sorts in place. Value 0 sorts by organisation name ignoring case, value 2 by closing amount
     * descending, and any other value leaves the order unchanged. Exceptions are reported, not
     * thrown.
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
        // The arguments are swapped to sort descending, so a closing amount of 300 comes before
        // 120.
        return Double.compare(o2.getFinalClosingAmount(), o1.getFinalClosingAmount());
    }

    private final Comparator<ClientAmountEntity> byName = (o1, o2) -> compareByName(o1, o2);
    private final Comparator<ClientAmountEntity> byClosingAmount = (o1, o2) -> compareByClosingAmount(o1, o2);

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

    public z_2<Date> getSelectedDateData() {
        return selectedDateData;
    }

    public List<ClientAmountEntity> getFilteredAmounts() {
        return filteredAmounts;
    }

    public List<ClientAmountEntity> getClientAmounts() {
        return clientAmounts;
    }

    public LiveData<Long> getClientCount() {
        return database.clientDao().getClientCount(organisationId);
    }

    public LiveData<List<ClientAmountEntity>> getClientsByName() {
        return clientsByName;
    }

    public LiveData<List<ClientAmountEntity>> getClientsByTag() {
        return clientsByTag;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        // Passing null keeps the previous startDate.
        this.deviceSetting = deviceSetting;
        if (deviceSetting != null) {
            startDate = deviceSetting.getBookKeepingStartInDate();
        }
    }

    /**
     * Publishes the date first, then starts two independent queries whose results may arrive in
     * either order. Both are given the date as a string.
     */
    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
        selectedDateData.n(currentDate);
        fetchClientsByName(DateUtil.getDateString(currentDate));
        fetchClientsByTag(DateUtil.getDateString(currentDate));
    }

    public void setFilteredAmounts(List<ClientAmountEntity> filteredAmounts) {
        this.filteredAmounts = filteredAmounts;
    }
}
