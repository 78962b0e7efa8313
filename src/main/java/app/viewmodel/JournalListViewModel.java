/*
 * Loads the journals for a date range on one background thread and gives each journal debit and
 * credit display text built from its ledger entries. The result is posted to journalsLiveData for
 * observers. Ledger entries are fetched in batches of keys, grouped by ledger key, sorted by
 * amount from largest down and joined into "name (amount)" lists. Deleting the selected journal
 * keys runs on the same executor inside one database transaction, and the view is told on the main
 * thread. setDeviceSetting and setContext must be called before loadJournals, and setSelectedKeys
 * and setView before deleteSelected.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;
import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.cydanex.bookkeeping.utilities.Utils.isListNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.isStringNotNull;

public class JournalListViewModel extends AndroidViewModel {

    private final Application appContext;
    private final Handler mainHandler;
    private final AccountingAppDatabase database;
    /**
     * A single-thread executor, so loads and deletes run one at a time in the order they were
     * submitted.
     */
    private final ExecutorService executor;

    private long orgId;
    private DeviceSettingEntity deviceSetting;
    private Context context;
    private LifecycleListener view;
    /**
     * Unique keys of the journals to delete. deleteSelectedJournals copies this set into a list
     * before using it.
     */
    private HashSet<String> selectedKeys;

    /**
     * Puts larger amounts first, so each journal's text lists its biggest entries first.
     * Double.compare orders NaN and -0.0 consistently, which subtracting the amounts would not.
     */
    private static final Comparator<DrCrEntity> amountDescComparator =
            new Comparator<DrCrEntity>() {
                @Override
                public int compare(DrCrEntity left, DrCrEntity right) {
                    return Double.compare(right.getAmount(), left.getAmount());
                }
            };

    private final MutableLiveData<List<JournalEntity>> journalsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final Comparator<JournalEntity> createdDateComparator = (journalEntity, journalEntity1) -> compareByCreatedDate(journalEntity, journalEntity1);

    private final Comparator<JournalEntity> crNameComparator = (journalEntity, journalEntity1) -> compareByCrName(journalEntity, journalEntity1);

    private final Comparator<JournalEntity> drNameComparator = (journalEntity, journalEntity1) -> compareByDrName(journalEntity, journalEntity1);

    public JournalListViewModel(Application application) {
        super(application);
        this.appContext = application;
        this.mainHandler = new Handler();
        this.database = AccountingAppDatabase.getInstance(appContext);
        // Falls back to 0 when no organisation_id preference is stored. The queries below read the
        // preference again on each call.
        this.orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns an empty map when isListNotNull rejects the keys. Otherwise it queries at most 500
     * keys at a time, which keeps each IN list under SQLite's classic limit of 999 bound
     * parameters. For example, 1203 keys are sent as slices 0–500, 500–1000 and 1000–1203.
     */
    private Map<String, List<DrCrEntity>> groupDrCrByLedger(List<String> journalKeys) {
        Map<String, List<DrCrEntity>> grouped = new HashMap<>();

        if (!isListNotNull(journalKeys)) {
            return grouped;
        }

        final int BATCH_SIZE = 500;
        int total = journalKeys.size();
        int fromIndex = 0;

        while (fromIndex < total) {
            int toIndex = Math.min(fromIndex + BATCH_SIZE, total);
            // subList is a view of journalKeys, so that list must not change while this loop runs.
            List<String> batchKeys = journalKeys.subList(fromIndex, toIndex);

            List<DrCrEntity> drCrEntities = database.ledgerEntryDao().getLedgerEntryEntityListByUniqueKeyLedger(0, batchKeys);
            for (DrCrEntity entity : drCrEntities) {
                // The first entry for a ledger key creates that key's list, and later entries for
                // the same key append to it.
                grouped.computeIfAbsent(entity.getUniqueKeyFKLedger(), key -> newDrCrList(key)).add(entity);
            }

            fromIndex = toIndex;
        }

        return grouped;
    }

    /**
     * Factory for computeIfAbsent that ignores its key argument.
     */
    private static List newDrCrList(String key) {
        return new ArrayList<>();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectedKeys(HashSet<String> selectedKeys) {
        this.selectedKeys = selectedKeys;
    }

    public void setView(LifecycleListener view) {
        this.view = view;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * Skips blank ledger keys and keeps duplicates. Journals that share a ledger key look up the
     * same list in the map.
     */
    private List<String> collectLedgerKeys(List<JournalEntity> journals) {
        List<String> keys = new ArrayList<>();
        for (JournalEntity journal : journals) {
            String ledgerKey = journal.getUniqueKeyLedgerEntity();
            if (isStringNotNull(ledgerKey)) {
                keys.add(ledgerKey);
            }
        }
        return keys;
    }

    /**
     * Runs on the executor, so it publishes with postValue rather than setValue. If an exception
     * is thrown, nothing is posted and observers keep the previous list.
     */
    private void fetchJournals(String startDate, String endDate) {
        try {
            long currentOrgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);

            List<JournalEntity> journals = database.journalDao().getAllJournalList(currentOrgId, startDate, endDate);

            // Enrichment is skipped when the list is empty, but that list is still posted.
            if (isListNotNull(journals)) {
                List<String> ledgerKeys = collectLedgerKeys(journals);
                Map<String, List<DrCrEntity>> drCrMap = groupDrCrByLedger(ledgerKeys);
                attachDrCrEntries(journals, drCrMap);
            }

            journalsLiveData.postValue(journals);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts each grouped list in place. A journal with no entries keeps the names the query gave
     * it. If deviceSetting is null, the catch below stops the formatting for every journal still
     * to be processed.
     */
    private void attachDrCrEntries(List<JournalEntity> journals, Map<String, List<DrCrEntity>> drCrMap) {
        try {
            int currencyFormat = deviceSetting.getCurrencyFormat();
            for (JournalEntity journal : journals) {
                List<DrCrEntity> entries = drCrMap.get(journal.getUniqueKeyLedgerEntity());
                if (isListNotNull(entries)) {
                    Collections.sort(entries, amountDescComparator);
                    formatAccountNames(journal, entries, currencyFormat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An entry of type 2 goes into the credit text and any other type into the debit text. For
     * example, debit A at 500 and credits B at 300 and C at 200, already sorted, give debit text
     * "A (…)" and credit text "B (…), C (…)".
     */
    private void formatAccountNames(JournalEntity journal, List<DrCrEntity> entries, int currencyFormat) {
        try {
            StringBuilder debitNames = new StringBuilder();
            StringBuilder creditNames = new StringBuilder();

            for (DrCrEntity entry : entries) {
                // Uses the Context from setContext, so this needs setContext to have been called
                // first.
                String accountName = Utils.getAccountName(context, entry.getNameOfAccount());
                String displayText = accountName + " (" + Utils.convertDoubleToStringNoCurrency(currencyFormat, entry.getAmount(), 11) + ")";

                if (entry.getDrCrType() == 2) {
                    if (creditNames.length() > 0) {
                        creditNames.append(", ");
                    }
                    creditNames.append(displayText);
                } else {
                    if (debitNames.length() > 0) {
                        debitNames.append(", ");
                    }
                    debitNames.append(displayText);
                }
            }

            journal.setAccountCrName(creditNames.toString());
            journal.setAccountDrName(debitNames.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once. The result arrives later through getJournals.
     */
    public void loadJournals(String startDate, String endDate) {
        executor.execute(() -> fetchJournals(startDate, endDate));
    }

    private static int compareByCreatedDate(JournalEntity a, JournalEntity b) {
        // Throws NullPointerException if either created date is null. The two name comparators
        // below behave the same way for null names.
        return a.getCreatedDate().compareTo(b.getCreatedDate());
    }

    private static int compareByCrName(JournalEntity a, JournalEntity b) {
        return a.getAccountCrName().compareTo(b.getAccountCrName());
    }

    private static int compareByDrName(JournalEntity a, JournalEntity b) {
        return a.getAccountDrName().compareTo(b.getAccountDrName());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets tasks already queued finish but refuses new ones, so loadJournals or
        // deleteSelected after clearing would throw RejectedExecutionException.
        if (isObjNotNull(executor) && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    private void showDeleted() {
        view.onSelect(2131888107);
    }

    private void deleteSelectedJournals() {
        AccountingApplication.getInstance().logEvent("create_journal", "delete");

        // Copied into a list, so later changes the UI makes to the set do not affect this batch.
        List<String> deleteUniqueKeys = new ArrayList<>(selectedKeys);
        // The ledger keys are read through the journal rows, so this lookup must run before the
        // journals are deleted.
        List<String> ledgerEntityKeysToDelete = database.journalDao().getAllLedgerListByJournalId(deleteUniqueKeys);

        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntityKeysToDelete);
        database.ledgerDao().deleteLedgerByLedgerId(ledgerEntityKeysToDelete);
        int result = database.journalDao().deleteJournalEntiry(deleteUniqueKeys);

        new RecordDeleter(appContext).deleterRecordEntry(deleteUniqueKeys, 12);

        // Attachments are removed and the view is notified only when the journal delete did not
        // return -1.
        if (result != -1) {
            List<AttachmentEntity> attachmentsToDelete = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(deleteUniqueKeys);
            AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(appContext);
            attachmentDbHelper.deleteAttachment(attachmentsToDelete);
            // View callbacks are posted to the main thread because this code runs on the executor.
            mainHandler.post(this::showDeleted);
        }
    }

    private void deleteInBackground() {
        // Wraps every delete in one transaction, so an exception that escapes rolls back all the
        // row changes together.
        database.runInTransaction(this::deleteSelectedJournals);
    }

    public void deleteSelected() {
        // Does nothing when no keys are selected.
        if (isObjNotNull(selectedKeys) && !selectedKeys.isEmpty()) {
            executor.execute(this::deleteInBackground);
        }
    }

    public MutableLiveData<List<JournalEntity>> getJournals() {
        return journalsLiveData;
    }

    /**
     * Reads the organisation id at call time and returns the DAO's LiveData directly, without
     * using the executor.
     */
    public LiveData<Long> getJournalCount() {
        long currentOrgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);
        return database.journalDao().getJournalEvent(currentOrgId);
    }
}
