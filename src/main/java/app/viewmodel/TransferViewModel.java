/*
 * Backs a transfer list screen. It loads bank and cash accounts with a leading pseudo Transfer
 * entry and loads transfers for a date range on new threads, and it hands out search suggestions
 * and change events as LiveData returned by the DAOs. Deletion takes the IDs given to
 * setSelectedIds and, on a new thread inside one database transaction, removes ledger entries,
 * ledgers, record entries, transfer rows and attachments, then notifies the listener on the
 * handler's thread. setSelectedIds and setListener must be called before deleteTransfers. The
 * sorting helpers reorder a caller's list in place by date or by amount.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class TransferViewModel extends AndroidViewModel {
    private final Application application;
    private final AccountingAppDatabase database;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view
     * model. removeTransfers uses it to call the listener away from the transaction thread.
     */
    private final Handler handler;
    private final MutableLiveData<List<AccountsEntity>> accountsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TransferPaymentAccountEntity>> transfersLiveData = new MutableLiveData<>();
    private final MutableLiveData<DateRange> dateRangeLiveData = new MutableLiveData<>();
    private String filterText = "";
    /**
     * Holds the transfer IDs to delete. It is null until setSelectedIds is called, and
     * deleteTransfers does nothing while it is null or empty.
     */
    private HashSet<String> selectedIds;
    private LifecycleListener listener;
    private DeviceSettingEntity deviceSetting;
    /**
     * Read once at construction and used by getSearchSuggestions, whereas loadAccounts and
     * getTotalTransferLiveData read the id from preferences again on each call.
     */
    private long organisationId;
    private String accountName = "";

    public TransferViewModel(final Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Order matters here. The ledger keys are looked up through the transfer rows before those
     * rows are deleted, and ledger entries are deleted before their ledgers. Attachments are
     * looked up by the selected transfer IDs and removed, and the listener notified, only when the
     * transfer delete does not return -1.
     */
    private void removeTransfers() {
        AccountingApplication.getInstance().logEvent("create_transfer", "delete");
        // A list copy of the selected IDs is passed to the bulk queries below.
        final ArrayList<String> listSelectedIds = new ArrayList<>(selectedIds);
        final List<String> uniqueKeysTransfer = database.bankCashTransferDao().getAllLedgerListByBankCashTransferId(listSelectedIds);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeysTransfer);
        database.ledgerDao().deleteLedgerByLedgerId(uniqueKeysTransfer);
        final RecordDeleter recordDeleter = new RecordDeleter(application);
        recordDeleter.deleterRecordEntry(listSelectedIds, 9);
        final int isDeleted = database.bankCashTransferDao().deleteBankCashTransferByLedgerUniqueId(uniqueKeysTransfer);
        if (isDeleted != -1) {
            final List<AttachmentEntity> attachments = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(listSelectedIds);
            final AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
            attachmentDbHelper.deleteAttachment(attachments);
            // Posted to the handler so that the listener runs on the handler's thread, outside the
            // database transaction.
            handler.post(() -> notifyDeleted());
        }
    }

    /**
     * Runs every step of removeTransfers within a single database transaction.
     */
    private void removeTransfersInBackground() {
        database.runInTransaction(() -> removeTransfers());
    }

    /**
     * Sorts the largest amount first; for example, 500, 20, 75 sort as 500, 75, 20.
     */
    private static int compareByAmount(final TransferPaymentAccountEntity o1, final TransferPaymentAccountEntity o2) {
        return Double.compare(o2.getAmount(), o1.getAmount());
    }

    /**
     * Sorts the newest created date first.
     */
    private static int compareByCreatedDate(final TransferPaymentAccountEntity o1, final TransferPaymentAccountEntity o2) {
        return o2.getCreatedDate().compareTo(o1.getCreatedDate());
    }

    private final Comparator<TransferPaymentAccountEntity> amountComparator = (o1, o2) -> compareByAmount(o1, o2);

    private final Comparator<TransferPaymentAccountEntity> dateComparator = TransferViewModel::compareByCreatedDate;

    /**
     * Passes a fixed integer to the listener and throws a NullPointerException if setListener was
     * never called.
     */
    private void notifyDeleted() {
        listener.onSelect(2131888232);
    }

    public void setSelectedIds(final HashSet<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setListener(final LifecycleListener listener) {
        this.listener = listener;
    }

    public void setDeviceSetting(final DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setDateRange(final DateRange dateRange) {
        dateRangeLiveData.postValue(dateRange);
    }

    public void setFilterText(final String filterText) {
        this.filterText = filterText;
    }

    /**
     * Sorts the caller's list in place: orderBy 2 orders by amount, and any other value orders by
     * created date.
     */
    public void sortTransfers(final List<TransferPaymentAccountEntity> transfersCopy, final int orderBy) {
        if (orderBy != 2) {
            Collections.sort(transfersCopy, dateComparator);
        } else {
            Collections.sort(transfersCopy, amountComparator);
        }
    }

    /**
     * Returns at once, because the delete runs on a new thread and reports back only through the
     * listener.
     */
    public void deleteTransfers() {
        if (Utils.isObjNotNull(selectedIds) && !selectedIds.isEmpty()) {
            new Thread(() -> removeTransfersInBackground()).start();
        }
    }

    public void loadAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                new ArrayList<>();
                // The returned list must be mutable, since the Transfer entry is inserted at index
                // 0.
                final List<AccountsEntity> accounts = database.accountsDao().getBankAndCashEntity(organisationId, 11, 7);

                // Pseudo account standing for transfers, placed first in the list
                final AccountsEntity transferAccount = new AccountsEntity();
                transferAccount.setNameOfAccount("Transfer");
                transferAccount.setAccountType(-1);

                accounts.add(0, transferAccount);

                accountsLiveData.postValue(accounts);
            }
        }).start();
    }

    public LiveData<List<AccountsEntity>> getAccountsLiveData() {
        return accountsLiveData;
    }

    /**
     * Returns the DAO's LiveData directly, reading the organisation id from preferences at call
     * time.
     */
    public LiveData<Long> getTotalTransferLiveData() {
        final long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.bankCashTransferDao().getCashBankTransferEvent(organisationId);
    }

    public MutableLiveData<List<TransferPaymentAccountEntity>> getTransfersLiveData() {
        return transfersLiveData;
    }

    public MutableLiveData<DateRange> getDateRangeLiveData() {
        return dateRangeLiveData;
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    /**
     * Queries on a new thread on each call and posts the result. The date strings go to the DAO
     * unchanged, with 0 as the first argument.
     */
    public void loadTransfers(final String fromDate, String toDate) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                transfersLiveData.postValue(database.bankCashTransferDao().getTransferAccountEntity(0, fromDate, toDate));
            }
        }).start();
    }

    public LiveData<List<String>> getSearchSuggestions(final String filter) {
        return database.bankCashTransferDao().getTransferKeys(filter, organisationId);
    }

    public void setAccountName(final String accountName) {
        this.accountName = accountName;
    }

    /**
     * Emits whenever the ledger entries of the given cash or bank account change.
     */
    public LiveData<List<String>> getLedgerChanges(final String accountId) {
        return database.ledgerEntryDao().getLedgerEntryEventByAccount(accountId);
    }
}
