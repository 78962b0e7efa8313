/*
 * Feeds a receipt list. getReceipts switches a DAO query onto each DateRange given to
 * setDateRange. loadOrgNames fills in each receipt's organisation name on a worker thread and
 * publishes the list to receiptsLiveData. filterReceipts and sortReceipts then narrow and order
 * that list in memory. Deletions run on new threads: they remove rows by key and then log them
 * through RecordDeleter with type 26. The filter date, client key and organisation id are shared
 * state read by the query and filter methods, so setFilterDate and setClientKey belong before the
 * calls that use them.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptObjForList;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class ReceiptViewModel extends AndroidViewModel {

    public MutableLiveData<List<ReceiptObjForList>> receiptsLiveData = new MutableLiveData<>();
    private MutableLiveData<DateRange> dateRangeLiveData = new MutableLiveData<>();
    private Application application;
    private AccountingAppDatabase database;
    private OrganizationEntity organisation;
    /**
     * Fixed at construction and used by the range queries; loadOrgNames reads the preference again
     * instead.
     */
    private long organisationId;

    /**
     * Set by setDateRange together with endDate, as strings from DateUtil.getDateString.
     */
    String startDate;
    String endDate;
    /**
     * Read only when a range query is built; changing it has no effect until the next date range
     * is posted.
     */
    Date filterDate;
    /**
     * filterByClientKey keeps only receipts whose client key equals this value; a null client key
     * on a receipt never matches, because equals is called on this field.
     */
    String clientKey = "";
    public MutableLiveData<PaymentEntity> paymentLiveData = new MutableLiveData<>();

    public ReceiptViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id",0L);
        organisation = AccountingApplication.getInstance().getOrganization();
    }


    /**
     * Ascending, ignoring case through toLowerCase; a null name throws, and sortReceipts swallows
     * the exception.
     */
    private static int compareByOrgName(ReceiptObjForList record1, ReceiptObjForList record2) {
        return record1.getOrgName().toLowerCase().compareTo(record2.getOrgName().toLowerCase());
    }

    /**
     * Arguments are swapped, so the newest created date comes first.
     */
    private static int compareByCreatedDate(ReceiptObjForList record1, ReceiptObjForList record2) {
        return record2.getCreatedDate().compareTo(record1.getCreatedDate());
    }

    /**
     * Descending by total, e.g. 50.0 sorts before 20.0.
     */
    private static int compareByTotal(ReceiptObjForList receipt1, ReceiptObjForList receipt2) {
        return Double.compare(receipt2.getTotal(), receipt1.getTotal());
    }

    public void deleteReceipt(String receiptId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.receiptDao().deleteByKey(receiptId);
                // The row is deleted first; RecordDeleter then records the key with type 26.
                new RecordDeleter(application).deleterRecordEntry(receiptId, 26);
            }
        }).start();
    }

    /**
     * Converts both ends of the range with DateUtil.getDateString and combines them with the
     * current filterDate and organisationId.
     */
    private LiveData<List<ReceiptObjForList>> queryReceiptsInRange(DateRange dateRange) {
        String startDate = DateUtil.getDateString(dateRange.getStart());
        String endDate = DateUtil.getDateString(dateRange.getEnd());
        return database.receiptDao().observeReceiptsForList(startDate, endDate, organisationId, filterDate);
    }

    private Comparator<ReceiptObjForList> byOrgName = (record1, record2) -> compareByOrgName(record1, record2);

    private Comparator<ReceiptObjForList> byCreatedDate = (record1, record2) -> compareByCreatedDate(record1, record2);

    private Comparator<ReceiptObjForList> byTotal = (receipt1, receipt2) -> compareByTotal(receipt1, receipt2);

    /**
     * sortBy 1 sorts by organisation name, 2 by total, and any other value by newest date. The
     * list is sorted in place, and any exception from the comparators is ignored.
     */
    public void sortReceipts(List<ReceiptObjForList> receiptsList, int sortBy) {
        try {
            switch (sortBy) {
                case 1:
                    Collections.sort(receiptsList, byOrgName);
                    break;
                case 2:
                    Collections.sort(receiptsList, byTotal);
                    break;
                default:
                    Collections.sort(receiptsList, byCreatedDate);
                    break;
            }
        } catch (Exception ignore) {
        }
    }

    public void deleteReceipts(HashSet<String> checkedRecords) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A list copy of the set is made for RecordDeleter, while the DAO takes the set
                // itself.
                ArrayList<String> checkedRecordList = new ArrayList<>(checkedRecords);
                database.receiptDao().deleteKeys(checkedRecords);
                new RecordDeleter(application).deleterRecordEntry(checkedRecordList, 26);
            }
        }).start();
    }

    public OrganizationEntity getOrganization() {
        return organisation;
    }

    /**
     * Runs one DAO query per receipt on the worker, writes the name into the given objects and
     * then posts the same list. The organisation id is read on the calling thread.
     */
    public void loadOrgNames(List<ReceiptObjForList> receiptsList) {
        long organisation_id = PreferenceUtils.readFromPreferences(application, "organisation_id",0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ReceiptObjForList receipt : receiptsList) {
                    String organizationName = database.clientsDao().getOrgNameByPaymentKey(receipt.getUniqueKeyPayment(),organisation_id);
                    receipt.setOrgName(organizationName);
                }
                receiptsLiveData.postValue(receiptsList);
            }
        }).start();
    }

    /**
     * clientFilter 1 first narrows the list to the current clientKey. filterBy 2 keeps totals
     * exactly 0.0, 3 keeps positive totals, and any other value keeps everything. Negative totals
     * pass neither 2 nor 3. Example: totals [0.0, 15.5, -3.0] with filterBy 3 gives [15.5].
     */
    public List<ReceiptObjForList> filterReceipts(List<ReceiptObjForList> receiptsList, int filterBy, int clientFilter) {
        List<ReceiptObjForList> tempReceiptList = new ArrayList<>();
        List<ReceiptObjForList> clientWiseList = new ArrayList<>();
        if (clientFilter == 1) {
            clientWiseList.addAll(filterByClientKey(receiptsList));
        } else {
            clientWiseList.addAll(receiptsList);
        }
        switch (filterBy) {
            case 2:
                for (int i = 0; i < clientWiseList.size(); i++) {
                    if (clientWiseList.get(i).getTotal() == 0.00) {
                        tempReceiptList.add(clientWiseList.get(i));
                    }
                }
                break;
            case 3:
                for (int i = 0; i < clientWiseList.size(); i++) {
                    if (clientWiseList.get(i).getTotal() > 0.00) {
                        tempReceiptList.add(clientWiseList.get(i));
                    }
                }
                break;
            default:
                tempReceiptList.addAll(clientWiseList);
                break;
        }
        return tempReceiptList;
    }

    public List<ReceiptObjForList> filterByClientKey(List<ReceiptObjForList> receiptsList) {
        List<ReceiptObjForList> tempList = new ArrayList<>();
        for (int i = 0; i < receiptsList.size(); i++) {
            if (clientKey.equals(receiptsList.get(i).getUniqueKeyClient())) {
                tempList.add(receiptsList.get(i));
            }
        }
        return tempList;
    }

    public MutableLiveData<List<ReceiptObjForList>> getReceiptsData() {
        return receiptsLiveData;
    }

    public LiveData<List<ReceiptObjForList>> getReceipts() {
        if (Utils.isObjNotNull(dateRangeLiveData)) {
            // Each call builds a new LiveData. Every range posted by setDateRange swaps in a fresh
            // DAO query, and nothing is emitted until a range has been posted.
            return Transformations.switchMap(dateRangeLiveData, dateRange -> queryReceiptsInRange(dateRange));
        }
        return database.receiptDao().observeReceiptsForList(startDate, endDate, organisationId, filterDate);
    }


    public void setDateRange(DateRange dateRange) {
        // The strings are set at once, while the range itself reaches getReceipts observers only
        // when postValue is dispatched on the main thread.
        startDate = DateUtil.getDateString(dateRange.getStart());
        endDate = DateUtil.getDateString(dateRange.getEnd());
        dateRangeLiveData.postValue(dateRange);
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setFilterDate(Date filterDate) {
        this.filterDate = filterDate;
    }
}
