/*
 * Holds filter state for client amount lists (account type, row limit, start date, zero-balance
 * flag) and builds LiveData queries from it. The setters change state only, so loadTopAmounts or
 * loadPeriodAmounts must run afterwards to rebuild the queries. Until a load has run, both list
 * getters return null. The start date comes from setDeviceSetting, so date-based loads should
 * follow that call. sortAmounts orders a caller's list in place with one of three comparators.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ClientAmountViewModel extends AndroidViewModel {
    private final AccountingAppDatabase database;

    private LiveData<List<ClientAmountEntity>> topAmounts;
    private LiveData<List<ClientAmountEntity>> periodAmounts;

    private long organisationId;
    private Date startDate;

    private DeviceSettingEntity deviceSetting;

    private boolean showZeroBalance = false;
    private boolean limitEnabled = false;

    private int accountType = 1;
    /**
     * Default row cap passed to the limited queries when limitEnabled is true.
     */
    private int limit = 1002;

    public ClientAmountViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);

        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Runs two count queries on the calling thread and returns true only when both tables have at
     * least one row for the client; for example, counts 3 and 0 give false. An accountType other
     * than 1 uses the purchase tables. A null client, or any exception from the queries, yields
     * false.
     */
    public boolean hasEntries(ClientEntity client) {
        if (Utils.isObjNotNull(client)) {
            try {
                if (accountType == 1) {
                    int post_count = database.salesRecordDao().countByClient(client.getUniqueKeyClient(), organisationId);
                    int pre_count = database.salesEntryDao().countByClient(client.getUniqueKeyClient(), organisationId);
                    return (post_count > 0) && (pre_count > 0);
                } else {
                    int post_count = database.purchaseRecordDao().countByClient(client.getUniqueKeyClient(), organisationId);
                    int pre_count = database.purchaseEntryDao().countByClient(client.getUniqueKeyClient(), organisationId);
                    return (post_count > 0) && (pre_count > 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void loadTopAmounts() {
        // limitEnabled selects between a row cap and a start-date filter. The date branch uses
        // startDate, which stays null until setDeviceSetting receives a non-null setting.
        if (limitEnabled) {
            topAmounts = database.clientAmountDao().getTopAmountsWithLimit(limit, organisationId);
        } else {
            topAmounts = database.clientAmountDao().getTopAmountsFromDate(startDate, organisationId);
        }
    }

    /**
     * Same choice as loadTopAmounts, but against the period queries; the returned LiveData
     * replaces the previous one, so observers must re-subscribe to getPeriodAmounts.
     */
    public void loadPeriodAmounts() {
        if (limitEnabled) {
            periodAmounts = database.clientAmountDao().getPeriodAmountsWithLimit(limit, organisationId);
        } else {
            periodAmounts = database.clientAmountDao().getPeriodAmountsFromDate(startDate, organisationId);
        }
    }

    public LiveData<List<ClientAmountEntity>> getTopAmounts() {
        return topAmounts;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getLimit() {
        return limit;
    }

    public LiveData<List<ClientAmountEntity>> getPeriodAmounts() {
        return periodAmounts;
    }

    public boolean isShowZeroBalance() {
        return showZeroBalance;
    }

    public boolean isLimitEnabled() {
        return limitEnabled;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        // A null setting is stored, but the previous startDate is left in place.
        if (deviceSetting != null) {
            startDate = deviceSetting.getBookKeepingStartInDate();
        }
    }

    public void setShowZeroBalance(boolean showZeroBalance) {
        this.showZeroBalance = showZeroBalance;
    }

    public void setLimitEnabled(boolean limitEnabled) {
        this.limitEnabled = limitEnabled;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Sorts in place. Order 1 sorts by org name ignoring case, order 2 by total amount descending,
     * and any other value by contact name with case-sensitive comparison. Exceptions thrown during
     * the sort, such as from a null name, are swallowed, so the caller gets no signal. A null list
     * is skipped.
     */
    public void sortAmounts(List<ClientAmountEntity> clientAmounts, int order) {
        if (clientAmounts != null) {
            try {
                switch (order) {
                    case 1:
                        Collections.sort(clientAmounts, byOrgName);
                        break;
                    case 2:
                        Collections.sort(clientAmounts, byTotalAmount);
                        break;
                    default:
                        Collections.sort(clientAmounts, byContactName);
                }
            } catch (Exception ignored) {}
        }
    }

    private static int compareByOrgName(ClientAmountEntity o1, ClientAmountEntity o2) {
        return o1.getOrgName().toLowerCase().compareTo(o2.getOrgName().toLowerCase());
    }

    private static int compareByContactName(ClientAmountEntity o1, ClientAmountEntity o2) {
        return o1.getContactPersonName().compareTo(o2.getContactPersonName());
    }

    private static int compareByTotalAmount(ClientAmountEntity o1, ClientAmountEntity o2) {
        // The arguments are swapped so that larger totals come first; for example, 500.0 sorts
        // before 120.0.
        return Double.compare(o2.getTotalAmount(), o1.getTotalAmount());
    }

    /**
     * These comparator fields are declared after the methods that use them, but Java initialises
     * them during construction, before any method can run.
     */
    private final Comparator<ClientAmountEntity> byOrgName = (o1, o2) -> compareByOrgName(o1, o2);

    private final Comparator<ClientAmountEntity> byContactName = (o1, o2) -> compareByContactName(o1, o2);
    private final Comparator<ClientAmountEntity> byTotalAmount = (o1, o2) -> compareByTotalAmount(o1, o2);
}
