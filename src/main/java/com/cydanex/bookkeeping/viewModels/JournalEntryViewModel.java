/*
 * Backs the journal-entry screen, which creates, edits or deletes one journal and its debit/credit
 * rows. The screen first fills in state through the setters: date, narration, account rows,
 * attachments, transaction number and, for edits, the journal being edited. It then calls
 * saveJournal, updateJournal or deleteJournal. Each of these does its database work on a new
 * background thread, then posts a message and a close request to activityCallBack through handler.
 * For edits, setJournalEntityRowItems loads the stored rows and attachments and signals
 * observerJournal once dataJournalList is replaced.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.JournalAccountModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JournalEntryViewModel extends AndroidViewModel {

    /**
     * Created in the constructor with the no-argument Handler, so posted callbacks run on the
     * thread that built this view model, which must have a Looper.
     */
    private Handler handler;
    /**
     * Called from posted runnables after a successful save, update or delete, so it must be set
     * before any of those finish.
     */
    private DefaultCallbacks activityCallBack;
    private Date createdDate;
    private String narration = "";
    private String journalReferenceNo = "";
    private JournalEntity journalEntityToEdit;
    private boolean isEditMode;
    /**
     * setJournalEntityRowItems posts 0 here once loading is done. The value carries no data;
     * observers should read getJournalList afterwards.
     */
    private MutableLiveData<Integer> observerJournal = new MutableLiveData<>();
    /**
     * Each element becomes one LedgerEntryEntity on save or update. Replaced wholesale by
     * setJournalEntryData or by the edit-mode load, never modified in place here.
     */
    private List<JournalAccountModel> dataJournalList = new ArrayList<>();
    DeviceSettingEntity deviceSettingEntity;
    /**
     * attachmentEntitiesList stays null until set or loaded; getAttachmentEntitiesList hides that
     * by returning an empty list. Both lists are passed as-is to AttachmentDbHelper on save,
     * update and delete.
     */
    private List<AttachmentEntity> attachmentEntitiesList, attachmentListToDelete;
    Application application;
    AccountingAppDatabase database;
    /**
     * Only held for the screen through its getter and setter; saveJournal reads a fresh
     * FormatNoEntity from the repository into a local of the same name instead of using this one.
     */
    private FormatNoEntity formatNoEntity;
    /**
     * When false, a successful save advances the stored journal number counter; when true, the
     * counter is left untouched.
     */
    private boolean oneTimeTransactionNoChange;
    /**
     * Written both as the ledger's transaction number and as the journal's number on save, and as
     * the journal number on update.
     */
    private String journalTransactionNo;

    /**
     * Takes the database singleton once and reuses it for every DAO call in this class, except one
     * journal insert in saveJournal.
     */
    public JournalEntryViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public MutableLiveData<Integer> getJournalListObserver() {
        return observerJournal;
    }

    public Date getCreateDate() {
        return createdDate;
    }

    public void setCreateDate(Date createDate) {
        this.createdDate = createDate;
    }

    /**
     * Builds one LedgerEntity header, one JournalEntity and one LedgerEntryEntity per row of
     * dataJournalList. All of them are tied together by a single generated ledger key, and they
     * are inserted in the order journal, ledger, entries. Attachments are then stored under the
     * same key, and the format counter may be advanced. The screen is told to show a message and
     * close only after all of this completes.
     */
    public void saveJournal() {
        AccountingApplication.getInstance().logEvent("create_journal", "create");
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // This one key becomes the ledger's own key, the journal's link to it, every
                // entry's foreign key and the attachments' owner key. Generating it once keeps all
                // four consistent.
                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                List<LedgerEntryEntity> journalEntryEntityList = new ArrayList<>();
                LedgerEntity journalLedgerEntity = new LedgerEntity();
                journalLedgerEntity.setCreateDate(getCreateDate());
                journalLedgerEntity.setNarration(getNarration());
                journalLedgerEntity.setModifiedDate(new Date());
                journalLedgerEntity.setDeviceCreateDate(new Date());
                journalLedgerEntity.setOrgId(organisationId);
                journalLedgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntry);
                journalLedgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_JOURNAL);
                journalLedgerEntity.setEnable(0);
                journalLedgerEntity.setPushFlag(1);
                journalLedgerEntity.setTransactionNo(journalTransactionNo);

                JournalEntity journalEntity = new JournalEntity();
                journalEntity.setCreatedDate(getCreateDate());
                journalEntity.setDeviceCreatedDate(new Date());
                journalEntity.setEnable(0);
                journalEntity.setJournalRefNo("");
                journalEntity.setNarration(getNarration());
                journalEntity.setOrgId(organisationId);
                journalEntity.setUniqueKeyJournalEntity(Utils.getUniquekeyForTableRowId(application, "JournalEntity"));
                journalEntity.setUniqueKeyLedgerEntity(uniqueKeyLedgerEntry);
                journalEntity.setPushFlag(1);
                journalEntity.setJournalNo(journalTransactionNo);

                AccountingAppDatabase.getInstance(application).journalDao().insert(journalEntity);
                // Each row gets its own freshly generated entry key and current timestamps. Its
                // amount is rounded through Utils.roundOffByType before it is stored.
                for (int i = 0; i < dataJournalList.size(); i++) {
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setAmount(Utils.roundOffByType(dataJournalList.get(i).getAmount(), 11));
                    ledgerEntryEntity.setDrCrType(dataJournalList.get(i).getCrDrType());
                    ledgerEntryEntity.setUniqueKeyAccount(dataJournalList.get(i).getUniqueKeyAccount());
                    ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                    ledgerEntryEntity.setOrgId(organisationId);
                    ledgerEntryEntity.setPushFlag(1);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity.setModifiedDate(new Date());
                    journalEntryEntityList.add(ledgerEntryEntity);
                }

                database.ledgerDao().insert(journalLedgerEntity);
                database.ledgerEntryDao().insertLedgerEntry(journalEntryEntityList);

                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.insertAttachment(attachmentEntitiesList,
                        attachmentListToDelete, uniqueKeyLedgerEntry, Constance.ATTACHMENT_TYPE_JOURNAL);

                // Reads the stored format settings, adds one to the journal number and writes them
                // back as JSON. For example, a stored number of 7 becomes 8, ready for the next
                // new journal. The format name is written back unchanged.
                if (!oneTimeTransactionNoChange) {
                    DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String format = formatNoEntity.getJournalFormatName();
                    long formatNumber = formatNoEntity.getJournalFormatNo();
                    formatNumber = formatNumber + 1;

                    formatNoEntity.setJournalFormatName(format);
                    formatNoEntity.setJournalFormatNo(formatNumber);
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }

                // Posting moves the UI callbacks off the worker thread onto the handler's thread.
                handler.post(() -> {
                    activityCallBack.showMessage(R.string.msg_record_saved);
                    activityCallBack.closeModule();
                });
            }
        }).start();
    }

    public void setJournalNarration(String narration) {
        this.narration = narration;
    }

    public String getNarration() {
        return narration;
    }

    public void setActivityCallBack(DefaultCallbacks callback) {
        this.activityCallBack = callback;
    }

    public void setJournalEntityToEdit(JournalEntity journalEntity) {
        journalEntityToEdit = journalEntity;
    }

    public void isEditMode(boolean flag) {
        isEditMode = flag;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Rewrites an existing journal in place. The stored ledger header is fetched by
     * journalEntityToEdit's ledger key and its date, narration and modified time are refreshed.
     * The journal row is updated, every old entry under that ledger is deleted, and the current
     * rows are inserted again with new entry keys. Entry keys therefore change on every edit.
     * Requires setJournalEntityToEdit beforehand.
     */
    public void updateJournal() {
        AccountingApplication.getInstance().logEvent("create_journal", "update");
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<LedgerEntryEntity> journalEntryEntityList = new ArrayList<>();
                // The key passed here comes from the journal being edited, so the header keeps its
                // original unique key. The journal is then re-linked to that same key below.
                LedgerEntity journalLedgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, journalEntityToEdit.getUniqueKeyLedgerEntity());
                journalLedgerEntity.setCreateDate(getCreateDate());
                journalLedgerEntity.setNarration(getNarration());
                journalLedgerEntity.setModifiedDate(new Date());
                journalLedgerEntity.setEnable(0);
                journalLedgerEntity.setPushFlag(2);

                // The device-created date is reset to the current time on edit, unlike the ledger
                // header, whose device date is not touched here.
                journalEntityToEdit.setCreatedDate(getCreateDate());
                journalEntityToEdit.setDeviceCreatedDate(new Date());
                journalEntityToEdit.setEnable(0);
                journalEntityToEdit.setJournalRefNo("");
                journalEntityToEdit.setNarration(getNarration());
                journalEntityToEdit.setOrgId(organisationId);
                journalEntityToEdit.setUniqueKeyLedgerEntity(journalLedgerEntity.getUniqueKeyLedger());
                journalEntityToEdit.setPushFlag(2);
                journalEntityToEdit.setJournalNo(journalTransactionNo);

                database.journalDao().update(journalEntityToEdit);
                // Old entries are removed before the new list is inserted. Without this, each edit
                // would append the rows again, and the ledger's debits and credits would be
                // counted twice.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(journalLedgerEntity.getUniqueKeyLedger());

                for (int i = 0; i < dataJournalList.size(); i++) {
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setAmount(Utils.roundOffByType(dataJournalList.get(i).getAmount(), 11));
                    ledgerEntryEntity.setDrCrType(dataJournalList.get(i).getCrDrType());
                    ledgerEntryEntity.setUniqueKeyAccount(dataJournalList.get(i).getUniqueKeyAccount());
                    ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyFKLedger(journalLedgerEntity.getUniqueKeyLedger());
                    ledgerEntryEntity.setOrgId(organisationId);
                    ledgerEntryEntity.setPushFlag(2);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity.setModifiedDate(new Date());
                    journalEntryEntityList.add(ledgerEntryEntity);
                }
                database.ledgerDao().update(journalLedgerEntity);
                database.ledgerEntryDao().insertLedgerEntry(journalEntryEntityList);

                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                // updateAttachment receives the kept and the removed attachments under the same
                // ledger key used by the journal.
                attachmentDbHelper.updateAttachment(attachmentEntitiesList, attachmentListToDelete,
                        journalEntityToEdit.getUniqueKeyLedgerEntity(), Constance.ATTACHMENT_TYPE_JOURNAL);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activityCallBack.showMessage(R.string.msg_record_updated);
                        activityCallBack.closeModule();
                    }
                });
            }
        }).start();
    }

    /**
     * Deletes the entries, then the ledger header, then the journal, and records the journal key
     * with EntityDeleteRepository. If journalEntityToEdit is null, the thread ends silently and no
     * callback fires.
     */
    public void deleteJournal() {
        new Thread(() -> {
            if (Utils.isObjNotNull(journalEntityToEdit)) {
                AccountingApplication.getInstance().logEvent("create_journal", "delete");
                String uniqueKeyJournalEntry = journalEntityToEdit.getUniqueKeyJournalEntity();
                String uniqueKeyJournalLedger = journalEntityToEdit.getUniqueKeyLedgerEntity();
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyJournalLedger);
                database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyJournalLedger);
                int rowDeleted = database.journalDao().deleteJournalEntiry(uniqueKeyJournalEntry);
                EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
                deleteRepository.deleterRecordEntry(uniqueKeyJournalEntry, 12);

                // The attachment cleanup and the success callback run only when the journal delete
                // does not return -1. The ledger rows above are already gone either way.
                if (rowDeleted != -1) {
                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    attachmentDbHelper.deleteAttachment(attachmentEntitiesList, attachmentListToDelete);
                    handler.post(() -> {
                        activityCallBack.showMessage(R.string.msg_journal_entry_deleted);
                        activityCallBack.closeModule();
                    });
                }
            }
        }).start();
    }

    /**
     * Edit-mode loader. It maps each stored debit/credit row of the journal's ledger into a
     * JournalAccountModel, keeping name, account key, amount and type. It also loads the
     * attachments owned by that ledger key, then notifies observerJournal. Requires
     * journalEntityToEdit to be set.
     */
    public void setJournalEntityRowItems() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<JournalAccountModel> existingListFromDb = new ArrayList<>();
                List<DrCrEntity> dataListFromDb = database.ledgerEntryDao().
                        getLedgerEntryEntityListByUniqueKeyLedger(0, journalEntityToEdit.getUniqueKeyLedgerEntity());
                // A null result leaves existingListFromDb empty, so the screen then shows no rows
                // rather than failing.
                if (Utils.isObjNotNull(dataListFromDb)) {
                    for (int i = 0; i < dataListFromDb.size(); i++) {
                        JournalAccountModel journalAccountModel = new JournalAccountModel();
                        journalAccountModel.setName(dataListFromDb.get(i).getNameOfAccount());
                        journalAccountModel.setUniqueKeyAccount(dataListFromDb.get(i).getUniqueKeyAccount());
                        journalAccountModel.setAmount(dataListFromDb.get(i).getAmount());
                        journalAccountModel.setCrDrType(dataListFromDb.get(i).getDrCrType());
                        existingListFromDb.add(journalAccountModel);
                    }
                }

                attachmentEntitiesList = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(journalEntityToEdit.getUniqueKeyLedgerEntity());
                // The list is built fully in a local before it is swapped in, so readers never see
                // a half-filled dataJournalList. The postValue after it lets observers read the
                // finished list.
                dataJournalList = existingListFromDb;
                observerJournal.postValue(0);
            }
        }).start();
    }

    /**
     * The caller's list is kept by reference, so later changes the screen makes to it are what
     * save or update will store.
     */
    public void setJournalEntryData(List<JournalAccountModel> journalEntryData) {
        dataJournalList = journalEntryData;
    }

    public List<JournalAccountModel> getJournalList() {
        return dataJournalList;
    }

    public List<AttachmentEntity> getAttachmentEntitiesList() {
        // Returns a new empty list when nothing was set or loaded. Additions to that empty list
        // are not kept by this view model.
        return Utils.isObjNotNull(attachmentEntitiesList) ? attachmentEntitiesList : new ArrayList<>();
    }

    public void setAttachmentEntitiesList(List<AttachmentEntity> attachmentEntitiesList) {
        this.attachmentEntitiesList = attachmentEntitiesList;
    }

    /**
     * These attachments are handed to AttachmentDbHelper for removal alongside the kept list on
     * save, update or delete.
     */
    public void setAttachmentDeleteList(ArrayList<AttachmentEntity> attachmentEntitiesList) {
        this.attachmentListToDelete = attachmentEntitiesList;
    }

    public void setFormatNameSettings(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    public FormatNoEntity getFormatNameSettings() {
        return this.formatNoEntity;
    }

    /**
     * Set to true to keep saveJournal from incrementing the stored journal number.
     */
    public void setOneTimeTransactionNoChange(boolean oneTimetransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimetransactionNoChange;
    }

    public void setJournalTransactionNo(String journalTransactionNo) {
        this.journalTransactionNo = journalTransactionNo;
    }
}
