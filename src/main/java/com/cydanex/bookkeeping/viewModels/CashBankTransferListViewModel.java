/*
 * Backs a cash and bank transfer list screen: it loads transfers within a date range, loads cash
 * and bank accounts for a filter, sorts transfers, and bulk-deletes selected transfers. Loads run
 * on new threads and publish through MutableLiveData with postValue. A bulk delete needs
 * setBulkDeleteId and setDefaultCallBack to be called first. It removes ledger entries, ledgers,
 * transfers and attachments in one runInTransaction call, then reports back through the handler.
 * The organisation id is read from preferences, defaulting to 0, each time it is needed.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class CashBankTransferListViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;

    private Application application;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built this view
     * model; deleteBulkEntries uses it to call back from its worker thread.
     */
    private Handler handler;

    private DefaultCallbacks defaultCallBack;

    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();

    private MutableLiveData<List<TransferPaymentAccountEntity>> transferPaymentAccountList = new MutableLiveData<>();

    /**
     * Stays null until setDeviceSettingEntity is called; nothing in this class reads it.
     */
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Holds transfer ids set by the screen. deleteBulkEntries does nothing while it is null or
     * empty.
     */
    private HashSet<String> bulkDeleteTransferId;

    private MutableLiveData<DateRange> filterDateRange = new MutableLiveData<>();

    private String title = "";

    public CashBankTransferListViewModel(Application application) {
        super(application);
        this.application = application;
        this.handler = new Handler();
        this.database = AccountingAppDatabase.getInstance(application);
    }

    public MutableLiveData<List<TransferPaymentAccountEntity>> getCashBankTransferList() {
        return transferPaymentAccountList;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * Posts the organisation's accounts of types 11 and 7 with a leading placeholder row. The DAO
     * must return a mutable list, because an entry is inserted at index 0.
     */
    public void getAllCashBankAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<Integer> integerList = new ArrayList<>();
                List<AccountsEntity> accountsEntityList = database.accountsDao().getBankAndCashEntity(organisationId,
                        11, 7);
                // Leading "Transfer" entry, marked with account type -1
                AccountsEntity accountsEntity = new AccountsEntity();
                accountsEntity.setNameOfAccount("Transfer");
                accountsEntity.setAccountType(-1);
                accountsEntityList.add(0, accountsEntity);
                cashBankAccounts.postValue(accountsEntityList);
            }
        }).start();
    }

    public LiveData<List<AccountsEntity>> getCashBankAccount() {
        return cashBankAccounts;
    }

    public void setBulkDeleteId(HashSet<String> bulkDeleteId) {
        this.bulkDeleteTransferId = bulkDeleteId;
    }

    /**
     * Returns without work for a null or empty selection. defaultCallBack must already be set,
     * because the success message is posted to it.
     */
    public void deleteBulkEntries() {
        if (Utils.isObjNotNull(bulkDeleteTransferId) && !bulkDeleteTransferId.isEmpty()) {
            new Thread(() -> database.runInTransaction(() -> {
                AccountingApplication.getInstance().logEvent("create_transfer", "delete");
                // Copied from the set into a list because the DAO queries take lists.
                List<String> transferId = new ArrayList<>(bulkDeleteTransferId);
                // Ledger ids must be looked up before the transfer rows are deleted, since the
                // lookup goes through those rows.
                List<String> uniqueLedgerIdList = database.bankCashTransferDao().getAllLedgerListByBankCashTransferId(transferId);
                // Entries are removed before their ledgers, so no entry is left pointing at a
                // deleted ledger.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueLedgerIdList);
                database.ledgerDao().deleteLedgerByLedgerId(uniqueLedgerIdList);
                // Passes the transfer ids and type 9 to the delete repository before the transfer
                // rows themselves are removed.
                new EntityDeleteRepository(application).deleterRecordEntry(transferId, 9);
                int count = database.bankCashTransferDao().deleteBankCashTransferByLedgerUniqueId(uniqueLedgerIdList);
                // Attachments are removed and the message is shown only when the DAO returns a
                // count other than -1.
                if (count != -1) {
                    List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(transferId);
                    new AttachmentDbHelper(application).deleteAttachment(attachmentEntityList);
                    // Posted through the handler because this code runs on the worker thread.
                    handler.post(() -> defaultCallBack.showMessage(R.string.msg_transfer_deleted));
                }
            })).start();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDefaultCallBack(DefaultCallbacks callBack) {
        this.defaultCallBack = callBack;
    }

    public LiveData<List<String>> getLedgerEntryEntityEventByAccount(String accountName) {
        return database.ledgerEntryDao().getLedgerEntryEventByAccount(accountName);
    }

    /**
     * Reads the organisation id when called, so a LiveData already obtained keeps watching the id
     * it was created with.
     */
    public LiveData<Long> getCashBankTransferEvent() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.bankCashTransferDao().getCashBankTransferEvent(organisationId);
    }

    /**
     * Passes 0 and the two date strings unchanged to the DAO, and posts the result from a new
     * thread.
     */
    public void getFundTransferList(String startDate, String endDate) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                transferPaymentAccountList.postValue(database.bankCashTransferDao().
                        getTransferAccountEntity(0, startDate, endDate));
            }
        }).start();
    }

    public MutableLiveData<DateRange> getCurrentDateFilter() {
        return filterDateRange;
    }

    /**
     * postValue delivers the range asynchronously, so getCurrentDateFilter().getValue() may still
     * return the old range right after this call.
     */
    public void setFilterDateRange(DateRange dateRange) {
        filterDateRange.postValue(dateRange);
    }

    /**
     * Sorts the given list in place and returns nothing. Type 2 uses amountComparator; every other
     * value uses dateComparator.
     */
    public void sortListByType(List<TransferPaymentAccountEntity> listToSort, int sortType) {
        // 2 sorts by amount, anything else by date
        switch (sortType) {
            case 2:
                Collections.sort(listToSort, amountComparator);
                break;
            default:
                Collections.sort(listToSort, dateComparator);
                break;
        }
    }

    /**
     * Descending, because t1 is compared first: amounts 50, 200 and 120 sort to 200, 120, 50.
     * These fields are initialised before the constructor body runs, so they are ready for
     * sortListByType.
     */
    private Comparator<TransferPaymentAccountEntity> amountComparator = (ledgerEntity, t1) -> Double.compare(t1.getAmount(), ledgerEntity.getAmount());
    /**
     * Descending by created date, later first. The created date of t1 is dereferenced, so every
     * entry must have one.
     */
    private Comparator<TransferPaymentAccountEntity> dateComparator = (ledgerEntity, t1) -> t1.getCreatedDate().compareTo(ledgerEntity.getCreatedDate());


}
