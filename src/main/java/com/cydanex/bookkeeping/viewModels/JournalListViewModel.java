/*
 * Loads the current organisation's journal entries for a date range on a worker thread. For each
 * entry it builds comma-joined credit and debit summaries from its ledger lines, and it publishes
 * the list through LiveData. Bulk deletion takes the keys passed to setBulkDeleteId and removes
 * those journals with their ledgers, ledger entries and attachments in one database transaction,
 * then reports through the DefaultCallbacks on the handler's thread. getJournalList reads the
 * currency format from deviceSettingEntity, so that must be set before any journal with ledger
 * lines is loaded. The sort helpers reorder a list by created date or by the built summary
 * strings.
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class JournalListViewModel extends AndroidViewModel{
    private Application application;
    private Handler handler;
    private DefaultCallbacks defaultCallBack;
    private AccountingAppDatabase database;
    private DeviceSettingEntity deviceSettingEntity;

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public JournalListViewModel( Application application) {
        super(application);
        this.application = application;
        // The no-argument Handler binds to the Looper of the thread that constructs this
        // ViewModel, so worker threads post UI callbacks back to that thread.
        this.handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
    }

    private MutableLiveData<List<JournalEntity>> journalEntityLiveDataList = new MutableLiveData<>();
    /**
     * Unique keys of the journals chosen for deletion; when it is null or empty, deleteBulkEntries
     * starts no work.
     */
    private HashSet<String> bulkDeleteSaleId;
    private MutableLiveData<Boolean> skeletonViewStatus = new MutableLiveData<>();

    public void getJournalList(String start,String end) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The organisation id comes from preferences and defaults to 0 when none is
                // stored.
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<JournalEntity> journalEntityList =  database.journalDao().getAllJournalList(orgId, start, end);

                // A null result skips decoration and is posted as it is.
                if(Utils.isObjNotNull(journalEntityList)){
                    for (int i =0; i<journalEntityList.size(); i++){
                        List<DrCrEntity> ledgerEntities =  database.ledgerEntryDao().getLedgerEntryEntityListByUniqueKeyLedger(0, journalEntityList.get(i).getUniqueKeyLedgerEntity());
                        // Sorting largest amount first puts the biggest lines at the front of each
                        // summary, e.g. amounts 50, 200, 75 are listed as 200, 75, 50.
                        Collections.sort(ledgerEntities, topAmountLedgersComparator);

                        String accountCrName="";
                        String accountDrName="";
                        for (int j = 0; j<ledgerEntities.size(); j++){
                            //check if row is with credit entity
                            if(ledgerEntities.get(j).getDrCrType()==2){
                                // Each line appends "Name (amount), ", so the string always ends
                                // with a separator that is trimmed below.
                                accountCrName = accountCrName+ledgerEntities.get(j).getNameOfAccount() +" ("+Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), ledgerEntities.get(j).getAmount(), 11)+"), ";
                            }else {
                                // Any type other than 2 is treated as the debit side.
                                accountDrName = accountDrName+ledgerEntities.get(j).getNameOfAccount() +" ("+Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), ledgerEntities.get(j).getAmount(), 11)+"), ";
                            }
                        }

                        // Drops the trailing ", ", e.g. "Cash (x), Bank (y), " becomes "Cash (x),
                        // Bank (y)"; a side with no lines stays "".
                        if (accountCrName.length() >= 2) {
                            accountCrName = accountCrName.substring(0, accountCrName.length() - 2);
                        }
                        if (accountDrName.length() >= 2) {
                            accountDrName = accountDrName.substring(0, accountDrName.length() - 2);
                        }
                        journalEntityList.get(i).setAccountCrName(accountCrName);
                        journalEntityList.get(i).setAccountDrName(accountDrName);
                    }
                }

                // postValue is needed because this runs off the main thread; the entities were
                // decorated in place before posting.
                journalEntityLiveDataList.postValue(journalEntityList);
            }
        }).start();
    }


    public MutableLiveData<List<JournalEntity>> getJournalEntityLiveDataList() {
        return journalEntityLiveDataList;
    }


    public void setBulkDeleteId(HashSet<String> bulkDeleteSaleId) {
        this.bulkDeleteSaleId = bulkDeleteSaleId;
    }


    public void deleteBulkEntries() {
        if(Utils.isObjNotNull(bulkDeleteSaleId) && !bulkDeleteSaleId.isEmpty()) {
            // The order matters: ledger ids must be read through the journals before the journals
            // are gone, and ledger entries are removed before their ledgers.
            new Thread(() -> {
                database.runInTransaction(() -> {

                    // Logged inside the transaction, so it runs each time the transaction body
                    // runs.
                    AccountingApplication.getInstance().logEvent(
                            "create_journal", "delete"
                    );

                    // Copies the selected keys into a list for the DAO calls that take lists.
                    ArrayList<String> journalIds = new ArrayList<>(bulkDeleteSaleId);

                    //get all tagged ledger by journal ids
                    List<String> ledgerIds = database.journalDao().getAllLedgerListByJournalId(journalIds);

                    //delete ledger entry by ledger ids
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerIds);

                    //delete ledger by ledger ids
                    database.ledgerDao().deleteLedgerByLedgerId(ledgerIds);

                    int isItemRemoved = database.journalDao().deleteJournalEntiry(journalIds);

                    // Records the deleted journal keys through EntityDeleteRepository inside the
                    // same transaction.
                    new EntityDeleteRepository(application).deleterRecordEntry(journalIds, 12);

                    // Attachment cleanup and the confirmation run only when the journal delete
                    // result is not -1.
                    if (isItemRemoved != -1) {
                        //delete all attachment
                        List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(journalIds);

                        AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                        attachmentDbHelper.deleteAttachment(attachmentEntityList);

                        // defaultCallBack must already be set, because the message is shown on the
                        // handler's thread after the delete.
                        handler.post(() -> {
                            defaultCallBack.showMessage(R.string.msg_journal_entry_deleted);
                        });
                    }

                });
            }).start();
        }
    }

    public void setDefaultCallBack(DefaultCallbacks defaultCallBack) {
        this.defaultCallBack = defaultCallBack;
    }

    public LiveData<Long> getJournalListEvent() {
        // The organisation id is read when this is called, so the returned LiveData stays tied to
        // that organisation.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.journalDao().getJournalEvent(orgId);
    }

    private static Comparator<DrCrEntity> topAmountLedgersComparator = new Comparator<DrCrEntity>() {
        @Override
        public int compare(DrCrEntity o1, DrCrEntity o2) {
            // Arguments are swapped so the order is descending, e.g. amounts 200 and 50 compare as
            // 200 first.
            return Double.compare(o2.getAmount(), o1.getAmount());
        }
    };

    private Comparator<JournalEntity> dateComparator = (o1, o2) -> o1.getCreatedDate().compareTo(o2.getCreatedDate());
    /**
     * Relies on the names set by getJournalList, which gives each entry a string, possibly empty,
     * on both sides.
     */
    private Comparator<JournalEntity> creditComparator = (o1, o2) -> o1.getAccountCrName().compareTo(o2.getAccountCrName());
    private Comparator<JournalEntity> debitComparator = (o1, o2) -> o1.getAccountDrName().compareTo(o2.getAccountDrName());

    // sortType: 0 = date, 8 = credit, 9 = debit
    public void sortListByType(List<JournalEntity> journalEntityList,int sortType){
        // Any other sortType leaves the list in its current order.
        switch (sortType){
            case 0:
                Collections.sort(journalEntityList, dateComparator);
                break;
            case 8:
                Collections.sort(journalEntityList, creditComparator);
                break;
            case 9:
                Collections.sort(journalEntityList, debitComparator);
                break;
        }
    }
    public MutableLiveData<Boolean> observeSkeletonStatus() {
        return skeletonViewStatus;
    }
}
