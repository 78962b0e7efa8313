/*
 * Holds the form state for a transfer between two accounts and writes it to the database as one
 * ledger row, a debit and a credit ledger entry, a transfer row and its attachments. The view
 * fills the fields through setters and then calls save, which validates on the calling thread and
 * starts a new thread that runs either the insert or the update inside database.runInTransaction.
 * delete removes the same rows on its own thread. Results return to the ViewCallback through the
 * handler. setContext, setView and the device setting loaded by the constructor must all be in
 * place before save or delete is used.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

public class BankCashTransferViewModel extends AndroidViewModel {
    private static final String TAG = "Zc";
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructed this view model. Background threads use it to hand completion back to the view
     * instead of calling the view themselves.
     */
    private Handler handler;

    private AccountingAppDatabase database;
    private Application application;

    /**
     * Package-private so that SaveErrorNotifier and SaveSuccessNotifier can reach it. It must be
     * set through setView before save or delete, because validate and every completion path call
     * it.
     */
    ViewCallback view;
    /**
     * Raw text from the form. It is parsed with the device currency format in both validate and
     * computeAmount, so it is stored unparsed until then.
     */
    private String amount = "0";
    private String narration = "";
    private String transactionNo = "";
    private Date date;
    private BankCashTransferEntity transfer;
    private AccountsEntity crAccount;
    private AccountsEntity drAccount;
    private List<AttachmentEntity> savedAttachments;
    private List<AttachmentEntity> newAttachments;
    private List<AttachmentEntity> removedAttachments;
    /**
     * Only stored and returned by getFormatNo; the insert path reads and bumps the transfer
     * counter through FormatNoStore instead.
     */
    private FormatNoEntity formatNo;
    private boolean editMode;
    /**
     * When true, an insert leaves the stored transfer format counter unchanged; update never
     * touches the counter.
     */
    private boolean skipFormatNoIncrement;
    /**
     * Package-private for the notifier runnables, which read their message strings from it. It
     * must be set with setContext before save.
     */
    Context context;
    private long organisationId;
    /**
     * Filled asynchronously by loadDeviceSetting. validate and computeAmount call getValue() on
     * it, so the value must have been posted before save is called.
     */
    private MutableLiveData<DeviceSettingEntity> deviceSetting = new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> accounts = new MutableLiveData<>();

    /**
     * Reads the organisation id once and starts both background loads. Neither load is awaited, so
     * deviceSetting and accounts may still be empty when the constructor returns.
     */
    public BankCashTransferViewModel(Application application) {
        super(application);
        this.application = application;
        this.handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        loadDeviceSetting();
        loadAccounts();
    }

    /**
     * Checks run in a fixed order: credit account, debit account, amount text, then parsed amount.
     * The first failure shows one message and returns false. An amount of "0" parses to zero and
     * fails with the valid-amount message. Text that the parser rejects with NumberFormatException
     * gets the same message through the catch.
     */
    private boolean validate() {
        try {
            if (!Utils.isObjNotNull(crAccount)) {
                view.showMessage(context.getString(R.string.please_select_account));
                return false;
            } else if (!Utils.isObjNotNull(drAccount)) {
                view.showMessage(context.getString(R.string.please_select_account));
                return false;
            } else if (!Utils.isStringNotNull(amount)) {
                view.showMessage(context.getString(R.string.please_enter_amount));
                return false;
            } else if (Utils.convertStringToDouble(deviceSetting.getValue().getCurrencyFormat(), amount, 11) == 0) {
                view.showMessage(context.getString(R.string.please_enter_valid_amount));
                return false;
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            view.showMessage(context.getString(R.string.please_enter_valid_amount));
            return false;
        }
        return true;
    }

    private void onDeleteComplete() {
        view.showMessage(context.getString(R.string.deleted));
        view.onFinished();
    }

    /**
     * Runs on the thread started by delete, outside any transaction. Child rows go before parents:
     * the ledger entries, then the ledger row, then the transfer row, all found by the transfer's
     * ledger key. After that the transfer key is passed to RecordDeleter. transfer must have been
     * set with setTransfer.
     */
    private void deleteTransfer() {
        AccountingApplication.getInstance().logEvent("create_transfer", "delete");
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
        String uniqueKeyLedgerEntity = transfer.getUniqueKeyLedgerEntity();
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyLedgerEntity);
        database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyLedgerEntity);
        int recordUpdateType = database.bankCashTransferDao()
                .deleteBankCashTransferByLedgerUniqueId(uniqueKeyLedgerEntity);
        RecordDeleter deleter = new RecordDeleter(application);
        deleter.deleterRecordEntry(transfer.getUniqueKeyBankCashTransferEntity(), 9);
        // Attachments are handled and the view is told only when the transfer delete did not
        // return -1. Otherwise the view receives no message at all.
        if (recordUpdateType != -1) {
            new AttachmentDbHelper(application).deleteAttachment(newAttachments, removedAttachments);
            // onDeleteComplete calls the view, so it is posted to the handler's thread rather than
            // run on this background thread.
            handler.post(this::onDeleteComplete);
        }
    }

    /**
     * Runs inside runInTransaction from insertInBackground. One new ledger key ties the ledger
     * row, both entries and the transfer row together. The debit entry gets DrCrType 1 and the
     * credit entry 2, both with the same rounded amount, so the pair balances. Every new row gets
     * push flag 1.
     */
    private void insertTransferRecords() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(application);
        String uniqueKeyOfDrAccount = drAccount.getUniqueKeyOfAccount();
        String uniqueKeyOfCrAccount = crAccount.getUniqueKeyOfAccount();
        // Re-read from preferences under the same key the constructor used, rather than taken from
        // the field.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        //creating ledger data
        String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(ledgerKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(4);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getTransactionNo());
        AccountingAppDatabase.getInstance(application).ledgerDao().insert(ledgerEntity);
        // This rounded value is used for both entries. The transfer row calls computeAmount again
        // on the same text, so all three amounts match.
        double amount = computeAmount();
        //adding data in ledgerEntry table with DR and CR type
        LedgerEntryEntity ledgerEntryEntityDr = new LedgerEntryEntity();
        ledgerEntryEntityDr.setAmount(amount);
        ledgerEntryEntityDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntityDr.setUniqueKeyAccount(uniqueKeyOfDrAccount);
        ledgerEntryEntityDr.setDrCrType(1);
        ledgerEntryEntityDr.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntityDr.setPushFlag(1);
        ledgerEntryEntityDr.setEnable(0);
        ledgerEntryEntityDr.setOrgId(organisationId);
        ledgerEntryEntityDr.setModifiedDate(new Date());
        ledgerEntryEntityDr.setDeviceCreatedDate(new Date());
        // The returned row ids are used only in the verbose log below.
        long ledgerEntryIdDR = AccountingAppDatabase.getInstance(application).ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDr);

        LedgerEntryEntity ledgerEntryEntityCr = new LedgerEntryEntity();
        ledgerEntryEntityCr.setAmount(amount);
        ledgerEntryEntityCr.setUniqueKeyAccount(uniqueKeyOfCrAccount);
        ledgerEntryEntityCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntityCr.setDrCrType(2);
        ledgerEntryEntityCr.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntityCr.setPushFlag(1);
        ledgerEntryEntityCr.setEnable(0);
        ledgerEntryEntityCr.setOrgId(organisationId);
        ledgerEntryEntityCr.setModifiedDate(new Date());
        ledgerEntryEntityCr.setDeviceCreatedDate(new Date());
        long ledgerEntryIdCR = AccountingAppDatabase.getInstance(application).ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCr);
        Utils.printLogVerbose(TAG, "ledgerEntryIdDR : " + ledgerEntryIdDR + "; ledgerEntryIdCR : " + ledgerEntryIdCR);

        // creating transfer entity
        String bankCashTransferKey = Utils.getUniquekeyForTableRowId(application, "BankCashTransfer");
        BankCashTransferEntity transferEntity = new BankCashTransferEntity();
        transferEntity.setAccountTypeDR(drAccount.getAccountType());
        transferEntity.setAccountTypeCR(crAccount.getAccountType());
        // The same transaction number is written as the ledger's transaction number and as the
        // transfer's format number.
        transferEntity.setFormatNo(getTransactionNo());
        transferEntity.setUniqueKeyFKAccountKeyDR(uniqueKeyOfDrAccount);
        transferEntity.setUniqueKeyFKAccountKeyCR(uniqueKeyOfCrAccount);
        transferEntity.setUniqueKeyBankCashTransferEntity(bankCashTransferKey);
        transferEntity.setUniqueKeyLedgerEntity(ledgerEntity.getUniqueKeyLedger());
        transferEntity.setOrgId(organisationId);
        transferEntity.setCreatedDate(getDate());
        transferEntity.setNarration(getNarration());
        transferEntity.setAmount(computeAmount());
        transferEntity.setDeviceCreatedDate(new Date());
        transferEntity.setPushFlag(1);
        long bankCashTransId = database.bankCashTransferDao().insertBankCashTransferEntity(transferEntity);
        Utils.printLogVerbose(TAG, "bankCashTransId : " + bankCashTransId);

        //insert attachments
        new AttachmentDbHelper(application).insertAttachment(newAttachments, removedAttachments, bankCashTransferKey, Constance.ATTACHMENT_TYPE_CASHBANK_TRANSFER);

        // Bumps the stored transfer counter for the next transfer. For example, a stored name of
        // null with number 41 is saved back as name "TRFR-" with number 42. The whole entity is
        // serialised with Gson and passed to updateTransactionNumber.
        if (!skipFormatNoIncrement) {
            // Retrieve the current format no
            FormatNoStore formatNoPref = new FormatNoStore();
            FormatNoEntity newFormatNoObj = formatNoPref.getFormatNoSettings();
            String formatName = "TRFR-";
            if (newFormatNoObj.getTransferFormatName() != null) {
                formatName = newFormatNoObj.getTransferFormatName();
            }
            long formatLastNo = newFormatNoObj.getTransferFormatNo();
            formatLastNo = formatLastNo + 1;
            // save next format no
            newFormatNoObj.setTransferFormatName(formatName);
            newFormatNoObj.setTransferFormatNo(formatLastNo);
            Gson gson = new Gson();
            String json = gson.toJson(newFormatNoObj);
            formatNoPref.updateTransactionNumber(json, false);
        }
        // Posted to the handler's thread. SaveErrorNotifier shows a message and then calls
        // onFinished on the view.
        handler.post(new SaveErrorNotifier(this));
    }

    private void insertInBackground() {
        // All of the insert's writes, including the format counter update, run as the body of a
        // single database transaction.
        database.runInTransaction(this::insertTransferRecords);
    }

    /**
     * Rewrites an existing transfer in place. It loads the ledger row by the transfer's ledger key
     * and updates it, deletes all of that ledger's entries, and inserts a new debit and credit
     * pair with new entry keys. It then updates the transfer row itself. Deleting the entries
     * first keeps a single pair under the ledger, however many times the transfer is edited. The
     * updated ledger and transfer rows get push flag 2, while the recreated entries get 1 as new
     * rows do.
     */
    private void updateTransferRecords() {
        String uniqueKeyOfDrAccount = drAccount.getUniqueKeyOfAccount();
        String uniqueKeyOfCrAccount = crAccount.getUniqueKeyOfAccount();
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        //updating ledger data
        LedgerEntity ledgerEntity = AccountingAppDatabase.getInstance(application).ledgerDao().getLedgerEntryByUniqueKeyLedger(0, transfer.getUniqueKeyLedgerEntity());
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(4);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getTransactionNo());
        AccountingAppDatabase.getInstance(application).ledgerDao().update(ledgerEntity);
        //adding data in ledgerEntry table with DR and CR type
        double amount = computeAmount();

        //first delete any existing ledger entries if contains.
        AccountingAppDatabase.getInstance(application).ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());

        LedgerEntryEntity ledgerEntryEntityDr = new LedgerEntryEntity();
        ledgerEntryEntityDr.setAmount(amount);
        ledgerEntryEntityDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntityDr.setUniqueKeyAccount(uniqueKeyOfDrAccount);
        ledgerEntryEntityDr.setDrCrType(1);
        ledgerEntryEntityDr.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        ledgerEntryEntityDr.setPushFlag(1);
        ledgerEntryEntityDr.setEnable(0);
        ledgerEntryEntityDr.setOrgId(organisationId);
        ledgerEntryEntityDr.setModifiedDate(new Date());
        ledgerEntryEntityDr.setDeviceCreatedDate(new Date());
        AccountingAppDatabase.getInstance(application).ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDr);

        LedgerEntryEntity ledgerEntryEntityCr = new LedgerEntryEntity();
        ledgerEntryEntityCr.setAmount(amount);
        ledgerEntryEntityCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntityCr.setUniqueKeyAccount(uniqueKeyOfCrAccount);
        ledgerEntryEntityCr.setDrCrType(2);
        ledgerEntryEntityCr.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        ledgerEntryEntityCr.setPushFlag(1);
        ledgerEntryEntityCr.setEnable(0);
        ledgerEntryEntityCr.setOrgId(organisationId);
        ledgerEntryEntityCr.setModifiedDate(new Date());
        ledgerEntryEntityCr.setDeviceCreatedDate(new Date());
        AccountingAppDatabase.getInstance(application).ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCr);

        transfer.setAccountTypeDR(drAccount.getAccountType());
        transfer.setAccountTypeCR(crAccount.getAccountType());
        transfer.setFormatNo(getTransactionNo());
        transfer.setUniqueKeyFKAccountKeyDR(uniqueKeyOfDrAccount);
        transfer.setUniqueKeyFKAccountKeyCR(uniqueKeyOfCrAccount);
        transfer.setUniqueKeyLedgerEntity(ledgerEntity.getUniqueKeyLedger());
        transfer.setOrgId(organisationId);
        transfer.setNarration(getNarration());
        transfer.setAmount(computeAmount());
        transfer.setDeviceCreatedDate(new Date());
        transfer.setCreatedDate(getDate());
        transfer.setPushFlag(2);
        AccountingAppDatabase.getInstance(application).bankCashTransferDao().updateBankCashTransferEntity(transfer);
        // If new attachments were chosen, they are passed to updateAttachment. Otherwise the
        // previously saved list is passed. The removed list is passed in both cases.
        if (Utils.isListNotNull(newAttachments)) {
            new AttachmentDbHelper(application).updateAttachment(newAttachments, removedAttachments, transfer.getUniqueKeyBankCashTransferEntity(), Constance.ATTACHMENT_TYPE_CASHBANK_TRANSFER);
        } else {
            new AttachmentDbHelper(application).updateAttachment(savedAttachments, removedAttachments, transfer.getUniqueKeyBankCashTransferEntity(), Constance.ATTACHMENT_TYPE_CASHBANK_TRANSFER);
        }
        // Posted so that the saved message and onFinished run on the handler's thread.
        handler.post(new SaveSuccessNotifier(this));
    }

    private void updateInBackground() {
        database.runInTransaction(this::updateTransferRecords);
    }

    /**
     * Both start methods log an event and then run the database work on a new plain thread, so
     * save returns before anything is written.
     */
    private void startCreate() {
        AccountingApplication.getInstance().logEvent("create_transfer", "create");
        new Thread(this::insertInBackground).start();
    }

    private void startUpdate() {
        AccountingApplication.getInstance().logEvent("create_transfer", "update");
        new Thread(this::updateInBackground).start();
    }

    /**
     * Reads the organisation's app setting row on a background thread and converts it with
     * Utils.getDeviceSetting. postValue delivers the result to observers on the main thread later.
     */
    private void loadDeviceSetting() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                        AppSettingEntity appSettingEntity = AccountingAppDatabase.getInstance(
                                application)
                                .appSettingDao()
                                .getDeviceSettingEntity(organisationId);

                        deviceSetting.postValue(Utils.getDeviceSetting(appSettingEntity));
                    }
                })
                .start();
    }

    /**
     * Parses the amount text with the device currency format and rounds it with the same type
     * argument. It is called from the background insert and update, after validate has already
     * accepted the same text.
     */
    private double computeAmount() {
        return Utils.roundOffByType(
                Utils.convertStringToDouble(
                        deviceSetting.getValue().getCurrencyFormat(), amount, 11),
                11);
    }

    /**
     * Queries the organisation's accounts through getBankAndCashEntity on a background thread and
     * posts the list to accounts.
     */
    private void loadAccounts() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        AccountingAppDatabase accountingAppDatabase =
                                AccountingAppDatabase.getInstance(application);
                        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                        List<AccountsEntity> accountsEntities = accountingAppDatabase.accountsDao().getBankAndCashEntity(organisationId, 11, 7);
                        accounts.postValue(accountsEntities);
                    }
                })
                .start();
    }

    private String getNarration() {
        return narration;
    }

    public MutableLiveData<DeviceSettingEntity> getDeviceSetting() {
        return deviceSetting;
    }

    public Date getDate() {
        return date;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Validation runs on the caller's thread, so its messages reach the view directly. Only valid
     * input starts a thread, and editMode picks which one: update needs setTransfer, while create
     * builds all new rows.
     */
    public void save() {
        if (validate()) {
            if (editMode) {
                startUpdate();
            } else {
                startCreate();
            }
        }
    }

    public void setTransfer(BankCashTransferEntity transfer) {
        this.transfer = transfer;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRemovedAttachments(List<AttachmentEntity> removedAttachments) {
        this.removedAttachments = removedAttachments;
    }

    public void setNewAttachments(List<AttachmentEntity> newAttachments) {
        this.newAttachments = newAttachments;
    }

    public void setSavedAttachments(List<AttachmentEntity> savedAttachments) {
        this.savedAttachments = savedAttachments;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    public void setCrAccount(AccountsEntity crAccount) {
        this.crAccount = crAccount;
    }

    public void setSkipFormatNoIncrement(boolean skipFormatNoIncrement) {
        this.skipFormatNoIncrement = skipFormatNoIncrement;
    }

    public void setDrAccount(AccountsEntity drAccount) {
        this.drAccount = drAccount;
    }

    public void setView(ViewCallback view) {
        this.view = view;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    /**
     * transfer must be set first; deleteTransfer reads its keys on the new thread.
     */
    public void delete() {
        new Thread(this::deleteTransfer).start();
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    /**
     * The completion methods run on the handler's thread after save or delete. showMessage is also
     * called directly from validate on the caller's thread.
     */
    public interface ViewCallback {
        void onFinished();

        void showMessage(String message);
    }
}
