/*
 * Holds the form state for moving money between two accounts and saves it as a transfer ledger
 * with one debit entry, one credit entry, a transfer record and its attachments. The constructor
 * starts two background loads that post the device setting and the selectable account list into
 * LiveData for the screen to observe. The screen fills the setters and the callback, and for an
 * edit also sets edit mode and the entity to edit, before calling saveTransferTransaction. That
 * method validates and then either inserts new rows or rewrites the existing ones. All database
 * work runs on new threads, and results return to the UI through the callback posted on the
 * handler.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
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
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Being an AndroidViewModel, it keeps the form values below alive while the owning screen is
 * rebuilt, and the Application it receives is used as the context for every database and
 * preference call.
 */
public class TransferViewModel extends AndroidViewModel {
    private static final String TAG = TransferViewModel.class.getSimpleName();
    private Application application;
    /**
     * Built with the no-argument Handler, so it is bound to the Looper of the thread that
     * constructed the view model; worker threads post their callback calls through it so the UI
     * code does not run on the worker.
     */
    private Handler handler;
    /**
     * Only stored and returned here; the amount parsing reads the currency format from
     * deviceSettingEntity instead.
     */
    private int currencyFormat;
    /**
     * Kept as the raw typed text and parsed only in isValid and getAmountToTransfer, using the
     * loaded device currency format.
     */
    private String amountToTransfer = "0";
    private String transferNarration = "";
    /**
     * The user-chosen transaction date, written to both the ledger and the transfer row; the
     * device created dates are always set to the current time instead.
     */
    private Date createdDate;
    private TransferCallback transferCallback;
    private boolean isEditMode;
    /**
     * Needed by onUpdateCall and deleteCashBank; its ledger unique key is what links the ledger
     * row, its entries and the transfer row, so it must be set through seCashBankEntityToEdit
     * before either runs.
     */
    private BankCashTransferEntity transferEntityToEdit;
    private FormatNoEntity formatNoEntity,formatNoEntityDetails;
    /**
     * The transaction number text, written to both the ledger transactionNo and the transfer
     * formatNo on insert and update.
     */
    private String formatNo = "";
    /**
     * When true, saving a new transfer leaves the stored transfer number counter unchanged; the
     * update path never touches the counter.
     */
    private boolean oneTimeTransactionNoChange;
    /**
     * These two lists are held by reference and handed unchanged to AttachmentDbHelper on insert,
     * update and delete.
     */
    private List<AttachmentEntity> attachmentEntitiesList;
    private List<AttachmentEntity> attachmentListToDelete;

    /**
     * Posted from a worker thread, so getValue() stays null until the setting load finishes; the
     * amount parsing dereferences it.
     */
    private MutableLiveData<DeviceSettingEntity> deviceSettingEntity = new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();

    /**
     * The source account: its key goes into the CR fields of the transfer row and into the ledger
     * entry with DrCrType 2.
     */
    private AccountsEntity fromAccountEntity;
    /**
     * The destination account: its key goes into the DR fields of the transfer row and into the
     * ledger entry with DrCrType 1.
     */
    private AccountsEntity toAccountEntity;

    /**
     * Both loads start here at once, so observers of the two LiveData fields receive values once
     * each thread completes, in no fixed order.
     */
    public TransferViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        deviceSettingEntity();
        getBankAndCashAccount();
    }

    /**
     * Reads the organisation id from preferences, using 0 when none is stored, fetches that
     * organisation's app setting row, converts it with Utils.getDeviceSetting and posts the
     * result; postValue is used because this runs off the main thread.
     */
    private void deviceSettingEntity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                AppSettingEntity appSettingEntity = AccountingAppDatabase.getInstance(application).appSettingDao().getDeviceSettingEntity(organisationId);
                deviceSettingEntity.postValue(Utils.getDeviceSetting(appSettingEntity));
            }
        }).start();
    }

    /**
     * Queries the accounts of the current organisation through getBankAndCashEntity with two fixed
     * numeric arguments and posts the list for the account pickers.
     */
    private void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                cashBankAccounts.postValue(accoutingAppDatabase.accountsDao().
                        getBankAndCashEntity(organisationId, 11,
                                7));
            }
        }).start();
    }

    public MutableLiveData<DeviceSettingEntity> getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    /**
     * Despite the name, this returns only the list loaded by getBankAndCashAccount.
     */
    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }

    public int getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(int currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    public Date getCreateDate() {
        return createdDate;
    }

    public void setCreateDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setFromAccountEntity(AccountsEntity fromAccountEntity) {
        this.fromAccountEntity = fromAccountEntity;
    }

    public void setToAccountEntity(AccountsEntity toAccountEntity) {
        this.toAccountEntity = toAccountEntity;
    }

    public void setAmount(String amountToTransfer) {
        this.amountToTransfer = amountToTransfer;
    }

    public boolean getIsEditMode() {
        return this.isEditMode;
    }

    /**
     * Validation runs on the calling thread and reports its first failure through the callback;
     * only a valid form reaches the threaded write, and edit mode picks update or insert.
     */
    public void saveTransferTransaction() {
        if (isValid()) {
            if (isEditMode) {
                onUpdateCall();
            } else {
                onSaveCall();
            }
        }
    }

    /**
     * Update the record into all important tables.
     */
    private void onUpdateCall() {
        // Rewrites an existing transfer: it reloads the ledger by the transfer's ledger key,
        // overwrites its fields, replaces both entries and updates the transfer row in place.
        AccountingApplication.getInstance().logEvent("create_transfer", "update");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String toAccountUniqueKey = toAccountEntity.getUniqueKeyOfAccount();
                String fromAccountUniqueKey = fromAccountEntity.getUniqueKeyOfAccount();
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // The lookup key comes from transferEntityToEdit, so the ledger found is the one
                // the transfer row already points to.
                LedgerEntity ledgerEntity = AccountingAppDatabase.getInstance(application).ledgerDao().
                        getLedgerEntryByUniqueKeyLedger(0, transferEntityToEdit.getUniqueKeyLedgerEntity());

                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_TRANSFER);
                // Updated ledger and transfer rows get push flag 2, while newly created rows,
                // including the replacement entries here, get push flag 1.
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setTransactionNo(getTransferFormatNo());

                AccountingAppDatabase.getInstance(application).ledgerDao().update(ledgerEntity);
                // Parsed once and reused for both entries, so the debit and credit amounts always
                // match.
                double amountToTransfer = getAmountToTransfer();
                // Old entries are deleted by ledger key before fresh ones are inserted, so
                // changing either account leaves no entry pointing at the previous account.
                AccountingAppDatabase.getInstance(application).ledgerEntryDao().
                        deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                // Debit entry for the destination account, type 1, with a newly generated unique
                // key rather than the old entry's key.
                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(amountToTransfer);
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyAccount(toAccountUniqueKey);
                ledgerEntryEntity.setDrCrType(1);
                ledgerEntryEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setOrgId(organisationId);
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                AccountingAppDatabase.getInstance(application).ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                // Matching credit entry for the source account, type 2, with the same amount and
                // ledger key, so the pair balances.
                LedgerEntryEntity ledgerEntryEntityCR = new LedgerEntryEntity();
                ledgerEntryEntityCR.setAmount(amountToTransfer);
                ledgerEntryEntityCR.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityCR.setUniqueKeyAccount(fromAccountUniqueKey);
                ledgerEntryEntityCR.setDrCrType(2);
                ledgerEntryEntityCR.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntryEntityCR.setPushFlag(1);
                ledgerEntryEntityCR.setEnable(0);
                ledgerEntryEntityCR.setOrgId(organisationId);
                ledgerEntryEntityCR.setModifiedDate(new Date());
                ledgerEntryEntityCR.setDeviceCreatedDate(new Date());
                AccountingAppDatabase.getInstance(application).ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCR);
                // The transfer row keeps its own unique key and only has its contents overwritten,
                // so attachments keyed by it remain attached.
                transferEntityToEdit.setAccountTypeDR(toAccountEntity.getAccountType());
                transferEntityToEdit.setAccountTypeCR(fromAccountEntity.getAccountType());
                transferEntityToEdit.setFormatNo(getTransferFormatNo());
                transferEntityToEdit.setUniqueKeyFKAccountKeyDR(toAccountUniqueKey);
                transferEntityToEdit.setUniqueKeyFKAccountKeyCR(fromAccountUniqueKey);
                transferEntityToEdit.setUniqueKeyLedgerEntity(ledgerEntity.getUniqueKeyLedger());
                transferEntityToEdit.setOrgId(organisationId);
                transferEntityToEdit.setNarration(getNarration());
                transferEntityToEdit.setAmount(getAmountToTransfer());
                transferEntityToEdit.setDeviceCreatedDate(new Date());
                transferEntityToEdit.setCreatedDate(getCreateDate());
                transferEntityToEdit.setPushFlag(2);
                AccountingAppDatabase.getInstance(application).bankCashTransferDao().updateBankCashTransferEntity(transferEntityToEdit);

                //INSERT/UPDATE/DELETE TRANSFER ATTACHMENT
                new AttachmentDbHelper(application).updateAttachment(attachmentEntitiesList, attachmentListToDelete,
                        transferEntityToEdit.getUniqueKeyBankCashTransferEntity(), Constance.ATTACHMENT_TYPE_CASHBANK_TRANSFER);

                // The success message and the close request run on the handler's thread, after
                // every write above has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        transferCallback.transferShowMessage(application.getString(R.string.msg_record_updated));
                        transferCallback.transferCloseModule();
                    }
                });
            }
        }).start();
    }

    /**
     * Save the cash and bank transfer data into data base.
     */
    private void onSaveCall() {
        // Creates a new transfer: ledger first, then the debit and credit entries, then the
        // transfer row, attachments and the number counter.
        AccountingApplication.getInstance().logEvent("create_transfer", "create");
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
                String toAccountUniqueKey = toAccountEntity.getUniqueKeyOfAccount();
                String fromAccountUniqueKey = fromAccountEntity.getUniqueKeyOfAccount();
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // The ledger key is generated first because both entries and the transfer row must
                // reference it.
                String ledgerUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_TRANSFER);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getTransferFormatNo());
                // The ledger is inserted before the entries that point to it through
                // uniqueKeyFKLedger.
                AccountingAppDatabase.getInstance(application).ledgerDao().insert(ledgerEntity);
                double amountToTransfer = getAmountToTransfer();
                LedgerEntryEntity ledgerEntryEntityDR = new LedgerEntryEntity();
                ledgerEntryEntityDR.setAmount(amountToTransfer);
                ledgerEntryEntityDR.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityDR.setUniqueKeyAccount(toAccountUniqueKey);
                ledgerEntryEntityDR.setDrCrType(1);
                ledgerEntryEntityDR.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityDR.setPushFlag(1);
                ledgerEntryEntityDR.setEnable(0);
                ledgerEntryEntityDR.setOrgId(organisationId);
                ledgerEntryEntityDR.setModifiedDate(new Date());
                ledgerEntryEntityDR.setDeviceCreatedDate(new Date());
                // The returned row ids are only logged; the rows are linked by unique keys, not by
                // these ids.
                long ledgerEntryIdDR = AccountingAppDatabase.getInstance(application).ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDR);

                LedgerEntryEntity ledgerEntryEntityCR = new LedgerEntryEntity();
                ledgerEntryEntityCR.setAmount(amountToTransfer);
                ledgerEntryEntityCR.setUniqueKeyAccount(fromAccountUniqueKey);
                ledgerEntryEntityCR.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityCR.setDrCrType(2);
                ledgerEntryEntityCR.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityCR.setPushFlag(1);
                ledgerEntryEntityCR.setEnable(0);
                ledgerEntryEntityCR.setOrgId(organisationId);
                ledgerEntryEntityCR.setModifiedDate(new Date());
                ledgerEntryEntityCR.setDeviceCreatedDate(new Date());
                long ledgerEntryIdCR = AccountingAppDatabase.getInstance(application).ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCR);
                Utils.printLogVerbose(TAG, "ledgerEntryIdDR : " + ledgerEntryIdDR + "; ledgerEntryIdCR : " + ledgerEntryIdCR);
                // A separate unique key for the transfer row, which is also used below as the
                // owner key for the attachments.
                String bankCashTransId = Utils.getUniquekeyForTableRowId(application, "BankCashTransfer");

                BankCashTransferEntity cashBankTransferEntity = new BankCashTransferEntity();
                cashBankTransferEntity.setAccountTypeDR(toAccountEntity.getAccountType());
                cashBankTransferEntity.setAccountTypeCR(fromAccountEntity.getAccountType());
                cashBankTransferEntity.setFormatNo(getTransferFormatNo());
                cashBankTransferEntity.setUniqueKeyFKAccountKeyDR(toAccountUniqueKey);
                cashBankTransferEntity.setUniqueKeyFKAccountKeyCR(fromAccountUniqueKey);
                cashBankTransferEntity.setUniqueKeyBankCashTransferEntity(bankCashTransId);
                cashBankTransferEntity.setUniqueKeyLedgerEntity(ledgerEntity.getUniqueKeyLedger());
                cashBankTransferEntity.setOrgId(organisationId);
                cashBankTransferEntity.setCreatedDate(getCreateDate());
                cashBankTransferEntity.setNarration(getNarration());
                cashBankTransferEntity.setAmount(getAmountToTransfer());
                cashBankTransferEntity.setDeviceCreatedDate(new Date());
                cashBankTransferEntity.setPushFlag(1);
                long bankCashId = accoutingAppDatabase.bankCashTransferDao().insertBankCashTransferEntity(cashBankTransferEntity);
                Utils.printLogVerbose(TAG, "bankCashTransId : " + bankCashId);
                //INSERT/UPDATE/DELETE TRANSFER ATTACHMENT
                new AttachmentDbHelper(application).insertAttachment(attachmentEntitiesList, attachmentListToDelete,
                        bankCashTransId, Constance.ATTACHMENT_TYPE_CASHBANK_TRANSFER);

                // Advances the stored transfer number: a null prefix falls back to "TRFR-", the
                // number is raised by one and the whole settings object is saved as JSON; for
                // example a stored number of 41 becomes 42 for the next transfer.
                if (!oneTimeTransactionNoChange) {
                    DeviceSettingRepository settingRepository = new DeviceSettingRepository();
                    FormatNoEntity formatNoSettingsEntity = settingRepository.getFormatNoSettings();
                    String formatName = (formatNoSettingsEntity.getTransferFormatName() != null ? formatNoSettingsEntity.getTransferFormatName() : "TRFR-");
                    long formatValue = formatNoSettingsEntity.getTransferFormatNo() + 1L;
                    formatNoSettingsEntity.setTransferFormatName(formatName);
                    formatNoSettingsEntity.setTransferFormatNo(formatValue);
                    settingRepository.updateTransactionNumber(new Gson().toJson(formatNoSettingsEntity), false);
                }

                // Reached only after all inserts and the counter update, so the message confirms a
                // complete save.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        transferCallback.transferShowMessage(application.getString(R.string.msg_transfer_successfully));
                        transferCallback.transferCloseModule();
                    }
                });
            }
        }).start();
    }

    /**
     * Delete the cash and bank transfer.
     */
    public void deleteCashBank() {
        // Deletes in order the ledger entries, the ledger, and the transfer row, all found by the
        // edited transfer's ledger key, then records the deleted transfer key with record type 9
        // through EntityDeleteRepository.
        new Thread(() -> {
            AccountingApplication.getInstance().logEvent("create_transfer", "delete");
            AccountingAppDatabase accoutingAppDatabase = AccountingAppDatabase.getInstance(application);
            String ledgerUniqueKey = transferEntityToEdit.getUniqueKeyLedgerEntity();
            accoutingAppDatabase.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerUniqueKey);
            accoutingAppDatabase.ledgerDao().deleteLedgerByLedgerId(ledgerUniqueKey);
            int id = accoutingAppDatabase.bankCashTransferDao().deleteBankCashTransferByLedgerUniqueId(ledgerUniqueKey);
            new EntityDeleteRepository(application).deleterRecordEntry(transferEntityToEdit.getUniqueKeyBankCashTransferEntity(),
                    9);
            // Attachments are removed and the UI is told only when the delete result is not -1;
            // otherwise the thread ends without any message.
            if (id != -1) {
                //DELETE TRANSFER ATTACHMENT
                new AttachmentDbHelper(application).deleteAttachment(attachmentEntitiesList, attachmentListToDelete);
                handler.post(() -> {
                    transferCallback.transferShowMessage(application.getString(R.string.msg_transfer_deleted));
                    transferCallback.transferCloseModule();
                });
            }
        }).start();
    }

    /**
     * To get entered amount in double data type
     *
     * @return: amount to transfer in double
     */
    private double getAmountToTransfer() {
        // Parses the raw amount with the loaded currency format and then rounds it through
        // Utils.roundOffByType, both with the argument 11; deviceSettingEntity must already hold a
        // value when this is called.
        return Utils.roundOffByType(Utils.convertStringToDouble(deviceSettingEntity.getValue().getCurrencyFormat(), amountToTransfer, 11), 11);
    }

    /**
     * To get narration entered by user, else empty string.
     *
     * @return:narration entered by user.
     */
    private String getNarration() {
        return transferNarration;
    }

    /**
     * Checks in order the source account, the destination account, a non-empty amount and a
     * non-zero parsed amount, showing a message and returning false on the first failure; a
     * NumberFormatException from parsing is reported as a missing amount.
     */
    private boolean isValid() {
        try {
            if (!Utils.isObjNotNull(fromAccountEntity)) {
                // Called directly rather than through the handler, because isValid runs on the
                // thread that called saveTransferTransaction.
                transferCallback.transferShowMessage(application.getString(R.string.please_select_from_account));
                return false;
            }
            if (!Utils.isObjNotNull(toAccountEntity)) {
                transferCallback.transferShowMessage(application.getString(R.string.please_select_from_account));
                return false;
            }
            if (!Utils.isStringNotNull(amountToTransfer)) {
                transferCallback.transferShowMessage(application.getString(R.string.please_add_amount_to_transfer));
                return false;
            }
            if (Utils.convertStringToDouble(deviceSettingEntity.getValue().getCurrencyFormat(), amountToTransfer, 11) == 0) {
                transferCallback.transferShowMessage(application.getString(R.string.msg_enter_amount_zero));
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            transferCallback.transferShowMessage(application.getString(R.string.please_add_amount_to_transfer));
            return false;
        }
        return true;
    }

    public void setTransferNarration(String transferNarration) {
        this.transferNarration = transferNarration;
    }

    public void setTransferCallback(TransferCallback transferCallback) {
        this.transferCallback = transferCallback;
    }

    /**
     * Chooses the update path in saveTransferTransaction when true, and should be paired with
     * seCashBankEntityToEdit so the update has a row to rewrite.
     */
    public void isEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    /**
     * The given object itself is modified and passed to the update call in onUpdateCall, so the
     * caller's reference sees the new values.
     */
    public void seCashBankEntityToEdit(BankCashTransferEntity cashTransferEntity) {
        this.transferEntityToEdit = cashTransferEntity;
    }

    /**
     * Set by the screen before saving; both save paths read it back through getTransferFormatNo.
     */
    public void setTransferFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public String getTransferFormatNo() {
        return this.formatNo;
    }

    /**
     * Returns whatever setFormatNoEntity stored; the save path does not use it and reloads the
     * number settings from DeviceSettingRepository instead.
     */
    public FormatNoEntity getFormatNameSettings() {
        return this.formatNoEntity;
    }

    public void setFormatNoEntity(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    /**
     * Read only by onSaveCall, just before it would advance the transfer counter.
     */
    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }
    /**
     * Passed to AttachmentDbHelper as the attachments to store for this transfer.
     */
    public void setAttachmentEntitiesList(List<AttachmentEntity> attachmentEntitiesList) {this.attachmentEntitiesList = attachmentEntitiesList;}
    /**
     * Passed alongside the attachment list so the helper can also remove the attachments listed
     * here.
     */
    public void setAttachmentDeleteList(ArrayList<AttachmentEntity> deleteList) {this.attachmentListToDelete = deleteList;}

    /**
     * transferShowMessage is called directly from isValid and through the handler after a finished
     * write; transferCloseModule is called only after a successful write, always through the
     * handler.
     */
    public interface TransferCallback {
        void transferShowMessage(String message);

        void transferCloseModule();
    }
}
