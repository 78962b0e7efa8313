/*
 * Backs a form that creates, edits and deletes journal entries. The caller fills in the journal,
 * date, narration, transaction number and account lines through setters, then calls startCreate,
 * startUpdate or startDelete. Each start method runs its work on a new thread inside a Room
 * transaction. The work writes a journal row, a ledger row linked by the ledger key, one ledger
 * entry per account line, and the attachments. When the work ends, a result string and a reset
 * request are posted through the handler to the LifecycleListener given by setView, so setView
 * must come before any start call.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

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
import com.cydanex.bookkeeping.models.JournalAccountModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JournalViewModel extends AndroidViewModel {
    Application application;

     LifecycleListener view;
    /**
     * Account lines of the entry. createJournal and updateJournal turn each element into one
     * ledger entry, and loadJournalDetails replaces the whole list.
     */
    private List<JournalAccountModel> accounts = new ArrayList<>();
    /**
     * Read once at construction. The save methods read the organisation id from preferences again
     * instead of using this copy.
     */
    private long organisationId;

    private Date journalDate;

    private boolean edited;
    AccountingAppDatabase database;
   /**
    * Working attachment list edited by the form. It stays null until setAttachments or
    * loadJournalDetails sets it, which getAttachments hides by returning an empty list.
    */
   private List<AttachmentEntity> attachments;
   /**
    * This list and attachments are passed together to every AttachmentDbHelper call, on insert,
    * update and delete alike.
    */
   private List<AttachmentEntity> savedAttachments;

    /**
     * Updates use transactionNo exactly as given. Creates overwrite it from FormatNoStore unless
     * skipFormatNoIncrement is set.
     */
    private String narration = "", transactionNo;
    private Handler handler;
    private FormatNoEntity formatNo;
    /**
     * When true, createJournal keeps the transactionNo set by the caller and leaves the stored
     * counter unchanged.
     */
    private boolean skipFormatNoIncrement;

    DeviceSettingEntity deviceSetting;

    /**
     * The stored journal being edited or deleted. createJournal builds its own local journal and
     * does not change this field.
     */
    private JournalEntity journal;
    private String placeholder = "";
    /**
     * loadJournalDetails posts 0 here once it has read the stored entries.
     */
    private MutableLiveData<Integer> loadingState = new MutableLiveData<>();

    public JournalViewModel(final Application application) {
        super(application);
        this.application = application;
        // The no-argument Handler binds to the looper of the thread that constructs this object,
        // so completion callbacks posted from worker threads run on that thread.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    private void deleteJournalAsync() {
        // Room runs the delete as one transaction, so an exception from a DAO call rolls back the
        // deletes made on this database before it.
        database.runInTransaction(this::deleteJournal);
    }

    private void deleteJournal() {
        // With no journal set, nothing is deleted and the view is never notified.
        if (Utils.isObjNotNull(journal)) {
            AccountingApplication.getInstance().logEvent("create_journal", "delete");

            String journalKey = journal.getUniqueKeyJournalEntity();
            String ledgerKey = journal.getUniqueKeyLedgerEntity();

           // Entries are deleted first, then their ledger, then the journal that points at the
           // ledger key.
           database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerKey);
           database.ledgerDao().deleteLedgerByLedgerId(ledgerKey);
            int result = database.journalDao().deleteJournalEntiry(journalKey);
            RecordDeleter recordDeleter = new RecordDeleter(application);
            // Also records the journal key with RecordDeleter under type code 12.
            recordDeleter.deleterRecordEntry(journalKey, 12);
            // Attachments are removed, and the view notified, only when the journal delete does
            // not return -1.
            if (result != -1) {
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.deleteAttachment(attachments, savedAttachments);
                handler.post(this::onDeleteComplete);
            }
        }
    }

    private void onDeleteComplete() {
        view.onSelect(R.string.delete_success);
        view.onReset();
    }

    /**
     * Needs journal set first, because its ledger key selects the entries to load. The work runs
     * on a new thread, so accounts and attachments change after this method returns.
     */
    public void loadJournalDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DrCrEntity> accounts = database.ledgerEntryDao().getLedgerEntryEntityListByUniqueKeyLedger
                        (0, journal.getUniqueKeyLedgerEntity());

                List<JournalAccountModel> entries = new ArrayList<>();
                if (Utils.isObjNotNull(accounts)) {
                    for (int i = 0; i < accounts.size(); i++) {
                        JournalAccountModel entry = new JournalAccountModel();
                        entry.setName(accounts.get(i).getNameOfAccount());
                        entry.setUniqueKeyAccount(accounts.get(i).getUniqueKeyAccount());
                        entry.setAmount(accounts.get(i).getAmount());
                        entry.setCrDrType(accounts.get(i).getDrCrType());
                        entries.add(entry);
                    }
                }
                attachments = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(journal.getUniqueKeyJournalEntity());
                // Copy of the stored attachments, compared against on save
                savedAttachments = (List<AttachmentEntity>) ((ArrayList<AttachmentEntity>) attachments).clone();
                loadingState.postValue(0);
                setAccounts(entries);
            }
        }).start();
    }

    private void createJournalAsync() {
        database.runInTransaction(this::createJournal);
    }

    /**
     * Builds a new ledger and journal under fresh unique keys and writes one ledger entry per
     * account line. It then stores the attachments under the journal key and advances the stored
     * journal number unless skipFormatNoIncrement is set.
     */
    private void createJournal() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // A numbered entry takes the stored number, which the last save has already advanced; the
        // application's copy that the form showed follows the database a moment later.
        if (!skipFormatNoIncrement) {
            FormatNoEntity stored = new FormatNoStore().getFormatNoSettings();
            // For a stored name JV and number 7, transactionNo becomes JV7.
            transactionNo = stored.getJournalFormatName() + stored.getJournalFormatNo();
        }

        // Both keys are generated before any insert, because the journal row and every ledger
        // entry refer to the ledger key.
        String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String uniqueKeyJournal = Utils.getUniquekeyForTableRowId(application, "JournalEntity");

        List<LedgerEntryEntity> ledgerEntries = new ArrayList<>();

        LedgerEntity ledger = new LedgerEntity();
        ledger.setCreateDate(getJournalDate());
        ledger.setNarration(getNarration());
        ledger.setModifiedDate(new Date());
        ledger.setDeviceCreateDate(new Date());
        ledger.setOrgId(orgId);
        ledger.setUniqueKeyLedger(uniqueKeyLedger);
        // New rows are written with pushFlag 1; updateJournal writes 2 on the rows it changes.
        ledger.setLedgerType(10);
        ledger.setEnable(0);
        ledger.setPushFlag(1);
        ledger.setTransactionNo(transactionNo);


        // This local journal shadows the field of the same name, so a create leaves the journal
        // field unchanged.
        JournalEntity journal = new JournalEntity();
        journal.setCreatedDate(getJournalDate());
        journal.setDeviceCreatedDate(new Date());
        journal.setEnable(0);
        journal.setJournalRefNo("");
        journal.setNarration(getNarration());
        journal.setOrgId(orgId);
        journal.setUniqueKeyJournalEntity(uniqueKeyJournal);
        journal.setUniqueKeyLedgerEntity(uniqueKeyLedger);
        journal.setPushFlag(1);
        journal.setJournalNo(transactionNo);

        // The journal is inserted first; the ledger and its entries follow after the loop.
        AccountingAppDatabase.getInstance(application).journalDao().insert(journal);
        for (int i = 0; i < accounts.size(); i++) {
            LedgerEntryEntity entry = new LedgerEntryEntity();
            // Each amount is rounded with Utils.roundOffByType, using type 11, before it is
            // stored.
            entry.setAmount(Utils.roundOffByType(accounts.get(i).getAmount(),
                    11));
            entry.setDrCrType(accounts.get(i).getCrDrType());
            entry.setUniqueKeyAccount(accounts.get(i).getUniqueKeyAccount());
            // Every entry gets its own key, and all entries share uniqueKeyLedger as their foreign
            // key.
            entry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId
                    (application, "LedgerEntryEntity"));
            entry.setUniqueKeyFKLedger(uniqueKeyLedger);

            entry.setOrgId(orgId);
            entry.setPushFlag(1);
            entry.setEnable(0);
            entry.setDeviceCreatedDate(new Date());
            entry.setModifiedDate(new Date());

            ledgerEntries.add(entry);
        }

       database.ledgerDao().insert(ledger);
       database.ledgerEntryDao().insertLedgerEntry(ledgerEntries);

        AttachmentDbHelper helper = new AttachmentDbHelper(application);
        helper.insertAttachment(attachments, savedAttachments,
                uniqueKeyJournal, Constance.ATTACHMENT_TYPE_JOURNAL);

        // Reads the settings again instead of reusing the earlier copy, then stores the number
        // plus one. A stored 7 becomes 8, so the next create gets JV8.
        if (!skipFormatNoIncrement) {
            FormatNoStore formatNoStore = new FormatNoStore();
            FormatNoEntity formatNo = formatNoStore.getFormatNoSettings();

            String journalFormatName = formatNo.getJournalFormatName();
            long journalFormatNo = formatNo.getJournalFormatNo() + 1;

            formatNo.setJournalFormatName(journalFormatName);
            formatNo.setJournalFormatNo(journalFormatNo);

            Gson gson = new Gson();
            // Serialises the whole settings object, name included, with Gson and hands the JSON to
            // FormatNoStore.
            formatNoStore.updateTransactionNumber(gson.toJson(formatNo), false);
        }
        // Reached, and the view notified, only when every step above completed without throwing.
        handler.post(this::onCreateComplete);
    }

    private void onCreateComplete() {
        view.onSelect(R.string.create_success);
        view.onReset();
    }

    private void updateJournalAsync() {
        database.runInTransaction(this::updateJournal);
    }

    /**
     * Rewrites the stored ledger and journal in place under their existing keys. It uses the
     * caller's transactionNo as given, without changing the counter, and replaces every ledger
     * entry.
     */
    private void updateJournal() {
        long orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", 0L);
        List<LedgerEntryEntity> ledgerEntries = new ArrayList<>();

        // Needs journal set and its ledger row present. A null ledger here throws before anything
        // is written.
        LedgerEntity ledger
                = database.ledgerDao().getLedgerEntryByUniqueKeyLedger
                (0, journal.getUniqueKeyLedgerEntity());
        ledger.setCreateDate(getJournalDate());
        ledger.setNarration(getNarration());
        ledger.setModifiedDate(new Date());
        ledger.setEnable(0);
        ledger.setPushFlag(2);
        ledger.setTransactionNo(transactionNo);


        journal.setCreatedDate(getJournalDate());
        // The device creation date is reset to now on every update.
        journal.setDeviceCreatedDate(new Date());
        journal.setEnable(0);
        journal.setJournalRefNo("");
        journal.setNarration(getNarration());
        journal.setOrgId(orgId);
        journal.setUniqueKeyLedgerEntity(ledger.getUniqueKeyLedger());
        journal.setPushFlag(2);
        journal.setJournalNo(transactionNo);

       database.journalDao().update(journal);

       // All old entries are deleted and recreated with new keys, so entry keys change on each
       // update even when the amounts stay the same.
       database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());

        for (int i = 0; i < accounts.size(); i++) {
            LedgerEntryEntity entry = new LedgerEntryEntity();
            entry.setAmount(Utils.roundOffByType(accounts.get(i).getAmount(),
                    11));
            entry.setDrCrType(accounts.get(i).getCrDrType());
            entry.setUniqueKeyAccount(accounts.get(i).getUniqueKeyAccount());
            entry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            entry.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());

            entry.setOrgId(orgId);
            entry.setPushFlag(2);
            entry.setEnable(0);
            entry.setDeviceCreatedDate(new Date());
            entry.setModifiedDate(new Date());

            ledgerEntries.add(entry);

        }

       database.ledgerDao().update(ledger);
       database.ledgerEntryDao().insertLedgerEntry(ledgerEntries);

        AttachmentDbHelper helper = new AttachmentDbHelper(application);
        helper.updateAttachment(attachments, savedAttachments,
                journal.getUniqueKeyJournalEntity(), Constance.ATTACHMENT_TYPE_JOURNAL);

        // JournalViewUpdater runs on the handler's thread and reports the update to the view.
        handler.post(new JournalViewUpdater(this));
    }


    public MutableLiveData<Integer> getLoadingState() {
        return loadingState;
    }

    public String getNarration() {
        return narration;
    }

    public void setEdited(boolean isEdited) {
        this.edited = isEdited;
    }

    public boolean isEdited() {
        return edited;
    }

    /**
     * Logged here. startDelete has no log call of its own because deleteJournal logs only when a
     * journal is set.
     */
    public void startCreate() {
        AccountingApplication.getInstance().logEvent("create_journal", "create");
        new Thread(this::createJournalAsync).start();
    }

    public void setView(LifecycleListener view) {
        this.view = view;
    }

    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * Returns a new empty list when none is set, and items added to that list are not kept.
     */
    public List<AttachmentEntity> getAttachments() {
        if (Utils.isObjNotNull(attachments))
            return this.attachments;
        else
            return new ArrayList<>();
    }

    public void setJournalDate(Date journalDate) {
        this.journalDate = journalDate;
    }

    public Date getJournalDate() {
        return journalDate;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    /**
     * createJournal reads the number from FormatNoStore, not from this field.
     */
    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public List<JournalAccountModel> getAccounts() {
        return accounts;
    }

    /**
     * Also copies the journal's narration into the form, replacing any narration set earlier. The
     * journal must not be null.
     */
    public void setJournal(JournalEntity journal) {
        this.journal = journal;
        setNarration(journal.getNarration());
    }

    public void setAccounts(List<JournalAccountModel> accounts) {
        this.accounts = accounts;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setSkipFormatNoIncrement(boolean skipFormatNoIncrement) {
        this.skipFormatNoIncrement = skipFormatNoIncrement;
    }

    public void startUpdate() {
        AccountingApplication.getInstance().logEvent("create_journal", "update");
        new Thread
                (this::updateJournalAsync).start();
    }

    public void startDelete() {
        new Thread(this::deleteJournalAsync).start();
    }
}
