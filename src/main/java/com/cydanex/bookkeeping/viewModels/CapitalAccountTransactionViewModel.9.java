package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the form state for capital account entries. It saves owner add money, loads an entry for
 * editing, and deletes entries along with their ledger, payment and link records.
 */
public class CapitalAccountTransactionViewModel extends AndroidViewModel {
    private Application application;
    private AccountingAppDatabase database;
    DefaultCallbacks activityCallBack;
    private Handler handler;
    /**
     * The interest and percentage values default to 0.0 until they are set.
     */
    private double transactionAmount = 0.0, interestAmountValue, transactionAmountPercentage;
    private Date createdDate = new Date();
    private String userComment = "", formatNo = "";
    private boolean isDepreciationInPercentage = false;
    private AccountsEntity depreciationAccountEntity, interestAndWriteOffAccount, selectedAccountOneEntity, selectedAccountTwoEntity;
    private boolean isEditMode = false;
    private HashMap<String, CapitalTransactionListModel> selectedItem;
    private CapitalTransactionEntity capitalTransactionEntityToEdit;
    private DeviceSettingRepository deviceSettingRepository;
    private FormatNoEntity formatNoEntity;
    private boolean oneTimeTransactionNoChange = false;

    /**
     * Set to true once the edit data has loaded, and posted from a background thread.
     */
    private MutableLiveData<Boolean> isEditDetailsSet = new MutableLiveData<>();
    /**
     * Subtraction gives ascending type order. It stays correct while type codes are small values
     * like the 12 to 28 handled here.
     */
    private Comparator<CapitalTransactionListModel> transactionComparator = (o1, o2) -> o1.getCapitalTransactionType() - o2.getCapitalTransactionType();
    /**
     * Newest first. Every item must have a non-null created date, or the sort throws.
     */
    private Comparator<CapitalTransactionListModel> dateComparator = (o1, o2) -> o2.getCreatedDate().compareTo(o1.getCreatedDate());

    private void saveOwnerAddMoney() {
        // All six writes and the number advance run in one Room transaction on a background
        // thread, so a failure rolls all of them back. The message and close are posted through
        // the handler so they run on the handler's thread.
        new Thread(() -> database.runInTransaction(() -> {
            String accountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String accountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            // If no organisation id has been stored, 0 is used.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            //Create Ledger Entity
            String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
            //Capital transaction
            String capitalTraKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
            //Payment
            String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
            //LinkWithPaymentEntity
            String linkPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
            //create ledger
            LedgerEntity ledgerEntity = new LedgerEntity();
            ledgerEntity.setUniqueKeyLedger(ledgerKey);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(15);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);

            // The amount is read once for both entries, so the debit and the credit always carry
            // the same rounded value.
            double amount = getTransactionAmount();
            LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
            ledgerEntryEntity1.setAmount(amount);
            ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity1.setUniqueKeyAccount(accountTwoUniqueKey);
            // The entry for account two gets DrCrType 1 and the entry for account one gets 2. Both
            // share ledgerKey, so they are deleted as a pair.
            ledgerEntryEntity1.setDrCrType(1);
            ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntryEntity1.setPushFlag(1);
            ledgerEntryEntity1.setEnable(0);
            ledgerEntryEntity1.setOrgId(orgId);
            ledgerEntryEntity1.setModifiedDate(new Date());
            ledgerEntryEntity1.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);

            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            ledgerEntryEntity.setAmount(amount);
            ledgerEntryEntity.setUniqueKeyAccount(accountOneUniqueKey);
            ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity.setDrCrType(2);
            ledgerEntryEntity.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntryEntity.setPushFlag(1);
            ledgerEntryEntity.setEnable(0);
            ledgerEntryEntity.setOrgId(orgId);
            ledgerEntryEntity.setModifiedDate(new Date());
            ledgerEntryEntity.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);

            //Create capital transaction Enity
            CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
            capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTraKey);
            // This field holds the ledger key, not a ledger entry key. Deletion passes it to both
            // deleteLedgerByLedgerId and deleteAllLedgerEntryByLedgerId, so the ledger and both of
            // its entries go together.
            capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
            capitalTransactionEntity.setCapitalTransactionType(12);
            capitalTransactionEntity.setNarration(getNarration());
            capitalTransactionEntity.setFormatNo(getFormatNo());
            // This is the same createdDate field that getCreateDate returns, so the ledger, the
            // capital transaction and the payment share one date.
            capitalTransactionEntity.setCreatedDate(createdDate);
            capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntity.setUniqueKeyAccountOne(accountOneUniqueKey);
            capitalTransactionEntity.setUniqueKeyAccountTwo(accountTwoUniqueKey);
            capitalTransactionEntity.setDeviceCreatedDate(new Date());
            capitalTransactionEntity.setOrgId(orgId);
            capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
            capitalTransactionEntity.setOtherDetails("");
            capitalTransactionEntity.setEnable(0);
            capitalTransactionEntity.setPushFlag(1);
            database.capitalTransactionDao().insert(capitalTransactionEntity);

            //Create payment Entity
            PaymentEntity paymentEntity = new PaymentEntity();
            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setPaymentNo(getFormatNo());
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setDeviceCreateDate(new Date());
            paymentEntity.setAccountType(15);
            paymentEntity.setOrgId(orgId);
            paymentEntity.setCrDrType(1);
            paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey); //account which is to be linked
            paymentEntity.setNote(getNarration());
            paymentEntity.setTransactionType(12);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setUniqueKeyFKLedger(ledgerKey);
            // Deletion finds this payment by the capital transaction key stored here, through
            // deletePaymentByOtherUniqueKey and deletePaymentByOtherKey.
            paymentEntity.setOtherUniqueKeyFK(capitalTraKey);//Key of the object which you are attempting to save
            paymentEntity.setUniqueKeyPayment(paymentKey);
            paymentEntity.setUniqueKeyClient("");
            database.paymentDao().insert(paymentEntity);
            //Create link with payment entity
            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(12);
            linkWithPaymentEntity.setPushFlag(1);
            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
            linkWithPaymentEntity.setUniqueKeyLink(linkPaymentKey);
            // The link amount is copied from the payment, so the two records always agree.
            linkWithPaymentEntity.setAmount(paymentEntity.getAmount()); //Linked amount
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment()); // key of payment entity
            // Deletion finds this link by the capital transaction key stored here, through
            // deletePaymentLinkByUniqueKeyLinkAccount and deletePaymentLinkByAccount.
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTraKey);
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
            database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            //advance the owner add money number
            if (!oneTimeTransactionNoChange) {
                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                // The name is read and set back unchanged, so only the number moves.
                String formatName = formatNoEntity.getOwnerAddMoneyFormatName();
                long formatNo = formatNoEntity.getOwnerAddMoneyFormatNo() + 1L;
                formatNoEntity.setOwnerAddMoneyFormatName(formatName);
                formatNoEntity.setOwnerAddMoneyFormatNo(formatNo);
                // The settings are written back as one JSON string, so every other counter read
                // here is saved unchanged along with this one.
                String formatSetting = new Gson().toJson(formatNoEntity);
                deviceSettingRepository.updateTransactionNumber(formatSetting, false);
            }
            handler.post(() -> {
                activityCallBack.showMessage(R.string.msg_user_add_money_saved);
                closeModule();
            });
        })).start();
    }


    public String getFormatNo() {
        return formatNo;
    }

    public void setDepreciationInPercentage(boolean isSelected) {
        isDepreciationInPercentage = isSelected;
    }

    public boolean isDepreciationInPercentage() {
        return isDepreciationInPercentage;
    }

    public void setTransactionAmountInPercentage(double transactionAmountInPercentage) {
        transactionAmountPercentage = transactionAmountInPercentage;
    }

    public Date getCreateDate() {
        return createdDate;
    }

    public String getNarration() {
        return userComment;
    }


    public void closeModule() {
        activityCallBack.closeModule();
    }

    public double getTransactionAmount() {
        // The raw value is kept, and rounding happens on every read. Any saved amount is therefore
        // rounded even if the setter got more digits.
        return Utils.roundOffByType(transactionAmount, 11);
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setNarration(String narration) {
        this.userComment = narration;
    }

    public void setInterestAmountValue(double interestAmountValue) {
        this.interestAmountValue = interestAmountValue;
    }

    public double getInterestAmountValue() {
        return Utils.roundOffByType(interestAmountValue, 11);
    }

    public void setInterestOrWriteOffAccount(AccountsEntity accountsEntity) {
        interestAndWriteOffAccount = accountsEntity;
    }

    public void setDepreciationAccountEntity(AccountsEntity accountsEntity) {
        depreciationAccountEntity = accountsEntity;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    //Edit mode
    public void getTransactionEditData(String uniqueKeyCapitalTransaction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on a background thread. Observers of isEditDetailsSet should read the
                // getters only after it posts true.
                capitalTransactionEntityToEdit = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(uniqueKeyCapitalTransaction);
                // Each type loads only the accounts and amounts it uses. For a type not listed
                // here, the accounts and amount keep their earlier values.
                switch (capitalTransactionEntityToEdit.getCapitalTransactionType()) {
                    case 16:
                    case 20:
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        setSelectedAccountOneEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        break;
                    case 18:
                        setSelectedAccountOneEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        setSelectedAccountTwoEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo()));
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        setInterestAmountValue(capitalTransactionEntityToEdit.getOtherAmount());
                        break;
                    case 12://owner add money
                    case 13:
                    case 17:
                    case 21:
                    case 23:
                    case 24:
                        setSelectedAccountOneEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        setSelectedAccountTwoEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountTwo()));
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        setCreatedDate(capitalTransactionEntityToEdit.getCreatedDate());
                        break;
                    case 19:
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        setSelectedAccountTwoEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        break;
                    case 25:
                        setTransactionAmount(capitalTransactionEntityToEdit.getTransactionAmount());
                        setSelectedAccountOneEntity(database.accountsDao().getAccountEntityByUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyAccountOne()));
                        break;
                }
                // Narration, format number and created date are set for every type, after the
                // per-type values.
                setNarration(capitalTransactionEntityToEdit.getNarration());
                setFormatNo(capitalTransactionEntityToEdit.getFormatNo());
                setCreatedDate(capitalTransactionEntityToEdit.getCreatedDate());
                // postValue is used because this runs off the main thread.
                isEditDetailsSet.postValue(true);
            }
        }).start();
    }

    public void setIsEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    /**
     * A null value deletes nothing, and so does a type not listed in this switch. Each group
     * removes only the records that its type creates.
     */
    private void deleteCapitalTransactions(CapitalTransactionListModel value) {
        EntityDeleteRepository deleteTransactionRepository = new EntityDeleteRepository(application);
        if (value != null) {
            switch (value.getCapitalTransactionType()) {
                case 12://Owner add money
                case 13:
                case 17:
                case 18:
                case 19:
                case 21:
                case 23:
                case 24:
                    deleteTransactionRepository.deletePaymentByOtherKey(value.getUniqueKeyCapitalTransaction());
                    // For these types the record entry is removed with kind 10. Type 22 uses 11.
                    deleteTransactionRepository.deleterRecordEntry(value.getUniqueKeyCapitalTransaction(), 10);
                    deleteTransactionRepository.deletePaymentLinkByAccount(value.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(value.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(value.getUniqueKeyCapitalTransaction());
                    database.paymentDao().deletePaymentByOtherUniqueKey(value.getUniqueKeyCapitalTransaction());
                    break;

                // For these types the payment stays when account two is tied to another table.
                // Link, ledger and entries are always removed.
                case 14:
                case 15:
                case 27:
                case 28:
                    deleteTransactionRepository.deletePaymentLinkByAccount(value.getUniqueKeyCapitalTransaction());
                    deleteTransactionRepository.deleterRecordEntry(value.getUniqueKeyCapitalTransaction(), 10);
                    AccountsEntity accountsEntity = database.accountsDao().getAccountByAccountUniqueKey(value.getUniqueKeyAccountTwo());
                    // payments are removed only when account two is not linked to another table
                    if (accountsEntity.getUniqueKeyFKOtherTable().equals("")) {
                        deleteTransactionRepository.deletePaymentByOtherKeyAndLedger(value.getUniqueKeyCapitalTransaction(), value.getUniqueKeyLedgerEntry());
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(value.getUniqueKeyCapitalTransaction(), value.getUniqueKeyLedgerEntry());
                    }
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(value.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(value.getUniqueKeyCapitalTransaction());
                    break;

                // These types create no payment, so only the record entry, links, capital
                // transaction, ledger and entries are removed.
                case 16:
                case 20:
                case 25:
                    deleteTransactionRepository.deleterRecordEntry(value.getUniqueKeyCapitalTransaction(), 10);
                    deleteTransactionRepository.deletePaymentLinkByAccount(value.getUniqueKeyCapitalTransaction());
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(value.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(value.getUniqueKeyLedgerEntry());
                    break;

                case 22:
                    deleteTransactionRepository.deletePaymentLinkByAccount(value.getUniqueKeyCapitalTransaction());
                    deleteTransactionRepository.deleterRecordEntry(value.getUniqueKeyCapitalTransaction(), 11);
                    // Type 22 is removed with deleteOtherIncomeByUniqueKey rather than
                    // deleteCapitalTransactionByUniqueKey.
                    database.capitalTransactionDao().deleteOtherIncomeByUniqueKey(value.getUniqueKeyCapitalTransaction());
                    database.ledgerDao().deleteLedgerByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(value.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(value.getUniqueKeyCapitalTransaction());
                    // A payment exists only when the entry was made in cash, so it is removed only
                    // in that case.
                    if (value.isInCash()) {
                        deleteTransactionRepository.deletePaymentByOtherKeyAndLedger(value.getUniqueKeyCapitalTransaction(), value.getUniqueKeyLedgerEntry());
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(value.getUniqueKeyCapitalTransaction(), value.getUniqueKeyLedgerEntry());
                    }
                    break;
            }
        }
    }


    public CapitalTransactionEntity getCapitalTransactionEditEntity() {
        return capitalTransactionEntityToEdit;
    }

    /**
     * This only stores the map. The delete method works on the map passed to it.
     */
    public void setBulkDeleteId(HashMap<String, CapitalTransactionListModel> selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * A null or empty map starts no thread and shows no message. Otherwise every selected entry is
     * deleted in one transaction, so either all are removed or none are.
     */
    public void deleteCapitalTransactions(HashMap<String, CapitalTransactionListModel> selectedItem) {
        if (selectedItem != null && !selectedItem.isEmpty()) {
            new Thread(() -> database.runInTransaction(() -> {
                for (CapitalTransactionListModel value : selectedItem.values()) {
                    deleteCapitalTransactions(value);
                }
                handler.post(() -> activityCallBack.showMessage(R.string.msg_transaction_deleted));
            })).start();
        }
    }

    /**
     * The single delete also runs in a transaction, so its several removals commit together.
     */
    public void deleteSingleCapitalTransactions(CapitalTransactionListModel value) {
        new Thread(() -> database.runInTransaction(() -> {
            deleteCapitalTransactions(value);
            handler.post(() -> activityCallBack.showMessage(R.string.msg_transaction_deleted));
        })).start();
    }

    /**
     * Only 1 sorts by type. Any other value sorts by date, newest first. The list is sorted in
     * place.
     */
    public void sortListByType(List<CapitalTransactionListModel> capitalTransactionListModels, int sort_selected_item) {
        if (sort_selected_item == 1) {
            Collections.sort(capitalTransactionListModels, transactionComparator);
        } else {
            Collections.sort(capitalTransactionListModels, dateComparator);
        }
    }

    public void setFormatNameSetting(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    public FormatNoEntity getFormatNameSetting() {
        return formatNoEntity;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }

    /**
     * When true, the next save leaves the stored owner add money counter unchanged.
     */
    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }
}
