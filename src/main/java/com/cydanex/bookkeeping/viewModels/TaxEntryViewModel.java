/*
 * Backs the tax entry screens for four kinds of tax transaction: direct tax payment (type 8), tax
 * payment (type 9), input credit adjustment (type 10) and unclaimed tax (type 11). Account lists
 * and their ledger balances are loaded on background threads and published through LiveData. Each
 * save writes a ledger header, a tax transaction row and ledger entry lines, and the two payment
 * kinds also write a payment row and a link row. Editing needs a set order: setLedgerUniqueId
 * first loads the stored record into taxTransactionEntityEdit, the account lists must be loaded
 * next, and only then do the setEditData methods or getInputEditData fill in the stored values.
 * Each save or update ends by posting to the Handler, which tells activityCallback to show a
 * message and close the module.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends AndroidViewModel so the Application is at hand for the database singleton, the
 * preference read and unique key generation.
 */
public class TaxEntryViewModel extends AndroidViewModel {

    /**
     * Kept for Utils.getUniquekeyForTableRowId, which every save method calls once for each new
     * row key.
     */
    private Application application;

    /**
     * Transaction date chosen on screen. It is written to the ledger, tax transaction and payment
     * rows, and the update methods also use it as the modified date of the rewritten ledger
     * entries.
     */
    private Date createdDate;
    private AccountingAppDatabase database;
    /**
     * Read once in the constructor. If the preference is missing it stays 0, and every query and
     * new row then uses organisation 0.
     */
    private long orgId;
    /**
     * The record being edited, set only by setLedgerUniqueId. Every edit and update method does
     * nothing while this is null.
     */
    private TaxTransactionEntity taxTransactionEntityEdit;
    /**
     * Input tax accounts, each with its computed balance in amount. getInputEditData and
     * setEditDataTaxDirectPayment read its current value, so it must already be posted before they
     * run.
     */
    private MutableLiveData<List<AccountsEntity>> inputTaxAccountList = new MutableLiveData<>();
    /**
     * Transaction number set by the screen. It is written as the ledger transaction number, the
     * tax transaction format number and the payment number.
     */
    private String formatNo = "";
    /**
     * Emits the loaded edit record, or null when no tax transaction matches the ledger key.
     */
    private MutableLiveData<TaxTransactionEntity> transactionEntityMutableLiveData = new MutableLiveData<>();
    /**
     * The chosen cash or bank account. Its amount field is the payment amount used for the contra
     * ledger line, the payment row and the link row.
     */
    private AccountsEntity contraPaymentItem;
    /**
     * Input tax account used by the direct payment save and update; its amount becomes the credit
     * line.
     */
    private AccountsEntity selectedTaxReceivable;
    /**
     * Used on the handler thread after saves and directly inside the validate methods, with no
     * null check, so it must be set before any save is called.
     */
    DefaultCallbacks activityCallback;
    private String taxNarration = "";
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view
     * model.
     */
    private Handler handler;
    /**
     * Only stored and returned; no method here changes behaviour on it.
     */
    private boolean isEditMode = false;
    private MutableLiveData<List<AccountsEntity>> cashBankAccountList = new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> taxAccountList = new MutableLiveData<>();
    /**
     * Emits the single cash or bank account matched by setEditDataBankCash, with the stored entry
     * amount copied onto it.
     */
    private MutableLiveData<AccountsEntity> cashBankAccount = new MutableLiveData<>();
    /**
     * Emits the single tax account matched by setEditDataTaxDirectPayment or
     * setEditDataPayableTax; both post here.
     */
    private MutableLiveData<AccountsEntity> taxAccount = new MutableLiveData<>();
    /**
     * Output tax account used by the tax payment save and update; its amount becomes the debit
     * line.
     */
    private AccountsEntity selectedTaxPayable;
    /**
     * Holds one AccountsEntity stored by setSelectedTax and returned by getSelectedTax; nothing
     * else in the class reads it.
     */
    private AccountsEntity taxTransactionList;
    /**
     * Accounts debited by the input credit adjustment. It is filled either by the screen or by
     * getInputEditData when editing.
     */
    private MutableLiveData<List<AccountsEntity>> selectedTaxPayableList = new MutableLiveData<>();
    /**
     * Accounts credited by the input credit adjustment, filled the same way as the payable list.
     */
    private MutableLiveData<List<AccountsEntity>> selectedTaxReceivableList = new MutableLiveData<>();
    /**
     * Tax accounts credited by the unclaimed tax save. It is a plain field, so
     * setSelectedTaxAccountList takes effect at once, unlike the LiveData lists.
     */
    private List<AccountsEntity> selectedTaxItemList = new ArrayList<>();
    private MutableLiveData<List<AccountsEntity>> unclaimedTaxLiveData = new MutableLiveData<>();
    /**
     * Payment rows whose amounts and account keys become the debit lines of the unclaimed tax
     * save.
     */
    private MutableLiveData<List<PaymentEntity>> selectedUnclaimedTaxList = new MutableLiveData<>();
    private AccountsEntity selectedUnclaimedTax;
    /**
     * Stored debit entries of the edited input credit ledger, captured by getInputEditData.
     * updateInputTax reuses them so their keys survive the rewrite.
     */
    private List<LedgerEntryEntity> ledgerEntryTaxPayable;
    /**
     * Stored credit entries of the edited input credit ledger, reused by updateInputTax in the
     * same way.
     */
    private List<LedgerEntryEntity> ledgerEntryTaxReceive;
    /**
     * Output tax account keys gathered by the most recent balance load, then passed to the ledger
     * entry query.
     */
    private List<String> outputId;
    private List<String> inputId;
    /**
     * Held only for the screen; the save methods fetch their own FormatNoEntity from
     * DeviceSettingRepository.
     */
    private FormatNoEntity formatNoEntity;
    private boolean oneTimeTransactionNoChange = false;

    /**
     * Runs where the view model is created. The Handler made here is bound to that thread's
     * looper, so the save callbacks come back to it.
     */
    public TaxEntryViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        database = com.cydanex.bookkeeping.database.AccountingAppDatabase.getInstance(application);
        // Falls back to 0L when no organisation has been stored.
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }


    /**
     * The LiveData that setLedgerUniqueId posts the edit record to; observers should wait for it
     * before starting the edit loaders.
     */
    public MutableLiveData<TaxTransactionEntity> getTaxTransactionData() {
        return transactionEntityMutableLiveData;
    }

    public MutableLiveData<List<AccountsEntity>> observeInputTaxList() {
        return inputTaxAccountList;
    }


    /**
     * Only records the flag; choosing between the save and update methods is left to the caller.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }


    public void setActivityCallback(DefaultCallbacks activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void setFormatNumber(String formatNumber) {
        this.formatNo = formatNumber;
    }

    public String getFormatNo() {
        return formatNo;
    }


    public AccountsEntity getSelectedPaymentAccount() {
        return contraPaymentItem;
    }

    public void setSelectedPaymentAccount(AccountsEntity contraPaymentList) {
        this.contraPaymentItem = contraPaymentList;
    }

    /**
     * Loads the input tax accounts and gives each a debit balance. Ledger entries with drCrType 1
     * count as debits and all others as credits, the balance is debit minus credit, and anything
     * below zero is shown as zero. For example, debits of 500 and 200 with a credit of 300 give
     * 400, while a credit of 900 would give -200, shown as 0. Results are posted to
     * inputTaxAccountList.
     */
    public void getReceivableAccountList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The field is replaced on each call, so it always holds the keys from the latest
                // load.
                inputId = new ArrayList<>();
                List<AccountsEntity> entries = database.accountsDao().getTaxPurchaseTrueFalseList(orgId, 2,true);
                for (int i = 0; i < entries.size(); i++) {
                    inputId.add(entries.get(i).getUniqueKeyOfAccount());
                }
                // One query fetches the entries for every account key, and the nested loop below
                // then splits them by account, so the cost grows with accounts times entries.
                List<LedgerEntryEntity> taxList = database.ledgerEntryDao().getLedgerEntrAccountIds(0, inputId);
                for (int i = 0; i < entries.size(); i++) {
                    double debitAmount = 0.0;
                    double creditAmount = 0.0;
                    for (int j = 0; j < taxList.size(); j++) {
                        if (entries.get(i).getUniqueKeyOfAccount().equals(taxList.get(j).getUniqueKeyAccount())) {
                            if (taxList.get(j).getDrCrType() == 1)
                                debitAmount = debitAmount + taxList.get(j).getAmount();
                            else
                                creditAmount = creditAmount + taxList.get(j).getAmount();
                        }

                    }
                    // a negative balance is shown as zero
                    double amount = debitAmount - creditAmount;
                    if (amount < 0) {
                        amount = 0;
                    }
                    entries.get(i).setAmount(amount);
                    // Marks these balances as debit-side, matching the drCrType 1 convention used
                    // for input tax above.
                    entries.get(i).setCrDrType(1);
                }
                // postValue hands the list to the main thread, so getValue called elsewhere may
                // still return the old list until that delivery happens.
                inputTaxAccountList.postValue(entries);

            }
        }).start();
    }

    /**
     * Does nothing for a key that fails Utils.isStringNotNull. Otherwise it loads the tax
     * transaction linked to the ledger key on a background thread, keeps it as the edit record,
     * and copies its narration so saves and updates reuse it.
     */
    public void setLedgerUniqueId(String ledgerId) {
        if (Utils.isStringNotNull(ledgerId)) {
            new Thread(() -> database.runInTransaction(() -> {
                taxTransactionEntityEdit = database.taxTransactionDao().getTaxTransactionByLedgerId(ledgerId);
                if (taxTransactionEntityEdit != null)
                    taxNarration = taxTransactionEntityEdit.getNarration();

                // Posts even when nothing matched, so observers receive null and every later edit
                // method stays a no-op.
                transactionEntityMutableLiveData.postValue(taxTransactionEntityEdit);
            })).start();

        }
    }

    public Date getCreateDate() {
        return createdDate;
    }

    public void setCreateDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void taxNarration(String narration) {
        this.taxNarration = narration;
    }

    public String getNarration() {
        return taxNarration;
    }

    /**
     * Saves a direct tax payment on a background thread. All four row keys are generated first, so
     * the tax transaction, payment and link rows can point at the ledger key. Rows go in this
     * order: ledger header, tax transaction (type 8), a credit line for selectedTaxReceivable, a
     * debit line for contraPaymentItem, a payment row and a link row. After that the payment
     * receive counter is advanced. selectedTaxReceivable, contraPaymentItem and activityCallback
     * must all be set. These inserts run outside runInTransaction, unlike the update methods.
     */
    public void saveDirectTaxPayment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String uniqueKeyForTaxTransaction = Utils.getUniquekeyForTableRowId(application, "TaxTransaction");
                String uniqueKeyForPaymentEntity = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String uniqueKeyForSalePaymentLink = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                LedgerEntity ledgerEntity = new LedgerEntity();

                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_DIRECT_PAYMENT);
                ledgerEntity.setTransactionNo(getFormatNo());
                // The header must exist before the lines that name it through uniqueKeyFKLedger.
                database.ledgerDao().insert(ledgerEntity);

                TaxTransactionEntity taxTransactionEntity = new TaxTransactionEntity();
                taxTransactionEntity.setCreatedDate(getCreateDate());
                taxTransactionEntity.setNarration(getNarration());
                taxTransactionEntity.setFormatNo(getFormatNo());
                taxTransactionEntity.setDeviceCreatedDate(new Date());
                taxTransactionEntity.setEnable(0);
                taxTransactionEntity.setOrgId(orgId);
                taxTransactionEntity.setPushFlag(1);
                taxTransactionEntity.setUniqueKeyTaxTransaction(uniqueKeyForTaxTransaction);
                taxTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedger);
                // Type 8 is the tax transaction type that ties this record to the direct payment
                // flow throughout this class.
                taxTransactionEntity.setTaxTransactionType(8);

               database.taxTransactionDao().insert(taxTransactionEntity);

                //ledger entry
                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                // The credit line takes the receivable account's own amount, while the debit line
                // and payment below take the contra account's amount. The two come from separate
                // objects.
                ledgerEntryEntity1.setAmount(selectedTaxReceivable.getAmount());
                // Credit (2) on the input tax account. setEditDataTaxDirectPayment later finds
                // this line by type 2, and updateDirectPayment rewrites it.
                ledgerEntryEntity1.setDrCrType(2);
                ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedger);

                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyAccount(selectedTaxReceivable.getUniqueKeyOfAccount());
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setPushFlag(1);

                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(contraPaymentItem.getAmount());
                // Debit (1) on the cash or bank account, so editing a direct payment calls
                // setEditDataBankCash with 1.
                ledgerEntryEntity2.setDrCrType(1);
                ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedger);

                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setUniqueKeyAccount(contraPaymentItem.getUniqueKeyOfAccount());
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setPushFlag(1);

              database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);
              database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
                //payment entity
                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDateOfPayment(getCreateDate());
                // The payment and link rows both carry the contra amount, not the receivable
                // amount.
                paymentEntity.setAmount(contraPaymentItem.getAmount());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(8);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKAccount(contraPaymentItem.getUniqueKeyOfAccount());
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(8);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                // Points the payment at the tax transaction key generated above.
                paymentEntity.setOtherUniqueKeyFK(uniqueKeyForTaxTransaction);
                paymentEntity.setUniqueKeyPayment(uniqueKeyForPaymentEntity);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPushFlag(1);

                database.paymentDao().insert(paymentEntity);

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(8);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyForSalePaymentLink);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                // Links the payment to the input tax account that was credited.
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(selectedTaxReceivable.getUniqueKeyOfAccount());
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                // Advances the receive number counter by one, for example 41 to 42, and writes the
                // whole settings object back as JSON. The name is read and set back unchanged, so
                // only the number moves.
                DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                String paymentReceiveFormatName = formatNoEntity.getPaymentReceiveFormatName();
                long paymentReceiveFormatNo = formatNoEntity.getPaymentReceiveFormatNo() + 1;
                formatNoEntity.setPaymentReceiveFormatName(paymentReceiveFormatName);
                formatNoEntity.setPaymentReceiveFormatNo(paymentReceiveFormatNo);
                deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);


                // The UI callback is posted to the Handler, so it runs on the Handler's looper
                // thread rather than on this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activityCallback.showMessage(R.string.msg_record_saved);
                        activityCallback.closeModule();
                    }
                });

            }
        }).start();

    }

    public void setSelectedTaxReceivable(AccountsEntity itemList) {
        this.selectedTaxReceivable = itemList;
    }

    public AccountsEntity getSelectedTaxReceivable() {
        return selectedTaxReceivable;
    }

    /**
     * Restores the input tax selection when editing a direct payment. It finds the stored credit
     * (type 2) line and looks for the account with the same key in inputTaxAccountList. It then
     * overwrites that account object's amount with the stored amount and posts it to taxAccount.
     * It returns silently if the line is missing or the list has not been posted yet.
     */
    public void setEditDataTaxDirectPayment() {
        if (taxTransactionEntityEdit != null) {
            new Thread(() -> database.runInTransaction(() -> {
                LedgerEntryEntity ledgerEntryEntity = database.ledgerEntryDao()
                        .getLedgerEntryEntityByUniqueKeyLedgerType(taxTransactionEntityEdit.getUniqueKeyLedgerEntry(), 2);
                if (ledgerEntryEntity == null || inputTaxAccountList.getValue() == null)
                    return;
                for (AccountsEntity accountsEntity : inputTaxAccountList.getValue()) {
                    if (accountsEntity.getUniqueKeyOfAccount().equals(ledgerEntryEntity.getUniqueKeyAccount())) {
                        // This changes the object held inside inputTaxAccountList in place,
                        // replacing its computed balance with the stored amount.
                        accountsEntity.setAmount(ledgerEntryEntity.getAmount());
                        taxAccount.postValue(accountsEntity);
                        break;
                    }
                }

            })).start();
        }
    }

    /**
     * Rewrites a saved direct payment inside one transaction. It reloads the header, both lines,
     * the payment and the link. It then moves the current contra and receivable selections onto
     * them and replaces the lines, stamping every updated row with pushFlag 2. If any of these
     * rows is missing, a getter throws NullPointerException inside runInTransaction. None of the
     * writes are committed and no message is posted.
     */
    public void updateDirectPayment() {
        if (taxTransactionEntityEdit != null) {
            new Thread(() -> database.runInTransaction(() -> {
                LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, taxTransactionEntityEdit.getUniqueKeyLedgerEntry());
                // In a direct payment the credit (2) line is the tax account and the debit (1)
                // line is the cash or bank account, which matches how saveDirectTaxPayment wrote
                // them.
                LedgerEntryEntity ledgerEntryEntity2 = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 2);
                LedgerEntryEntity ledgerEntryEntity1 = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 1);

                PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(ledgerEntity.getUniqueKeyLedger());
                LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

                ledgerEntryEntity1.setAmount(contraPaymentItem.getAmount());
                ledgerEntryEntity1.setUniqueKeyAccount(contraPaymentItem.getUniqueKeyOfAccount());
                // The modified date is set to the transaction date, not the current time.
                ledgerEntryEntity1.setModifiedDate(getCreateDate());

                ledgerEntryEntity2.setAmount(selectedTaxReceivable.getAmount());
                ledgerEntryEntity2.setUniqueKeyAccount(selectedTaxReceivable.getUniqueKeyOfAccount());
                ledgerEntryEntity2.setModifiedDate(getCreateDate());

                // Removing every line of this ledger first lets the two fetched entries, which
                // keep their original keys, go back in as the only lines.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);

                paymentEntity.setAmount(contraPaymentItem.getAmount());
                paymentEntity.setUniqueKeyFKAccount(contraPaymentItem.getUniqueKeyOfAccount());
                paymentEntity.setDateOfPayment(getCreateDate());
                // Updated rows get pushFlag 2, while new rows in the save methods get 1.
                paymentEntity.setPushFlag(2);
                database.paymentDao().update(paymentEntity);

                linkWithPaymentEntity.setAmount(contraPaymentItem.getAmount());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(selectedTaxReceivable.getUniqueKeyOfAccount());
                linkWithPaymentEntity.setPushFlag(2);
                // The link's device create date is reset to now on every update.
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                database.linkWithPaymentDao().update(linkWithPaymentEntity);

                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setTransactionNo(getFormatNo());
                ledgerEntity.setPushFlag(2);
                database.ledgerDao().update(ledgerEntity);

                taxTransactionEntityEdit.setNarration(getNarration());
                taxTransactionEntityEdit.setCreatedDate(getCreateDate());
                taxTransactionEntityEdit.setPushFlag(2);
                database.taxTransactionDao().update(taxTransactionEntityEdit);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activityCallback.showMessage(R.string.msg_record_updated);
                        activityCallback.closeModule();
                    }
                });

            })).start();
        }
    }

    /**
     * Saves a tax payment the same way as saveDirectTaxPayment, with the sides reversed and type
     * 9. The output tax account (selectedTaxPayable) is debited and the cash or bank account is
     * credited. The payment row uses crDrType 2, and the payment given counter is advanced, not
     * the receive counter. selectedTaxPayable, contraPaymentItem and activityCallback must be set.
     */
    public void saveTaxPayment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String uniqueKeyForTaxTransaction = Utils.getUniquekeyForTableRowId(application, "TaxTransaction");
                String uniqueKeyForPaymentEntity = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String uniqueKeyForSalePaymentLink = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                LedgerEntity ledgerEntity = new LedgerEntity();

                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_TAX_PAYMENT);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                TaxTransactionEntity taxTransactionEntity = new TaxTransactionEntity();
                taxTransactionEntity.setCreatedDate(getCreateDate());
                taxTransactionEntity.setNarration(getNarration());
                taxTransactionEntity.setFormatNo(getFormatNo());
                taxTransactionEntity.setDeviceCreatedDate(new Date());
                taxTransactionEntity.setEnable(0);
                taxTransactionEntity.setOrgId(orgId);
                taxTransactionEntity.setPushFlag(1);
                taxTransactionEntity.setUniqueKeyTaxTransaction(uniqueKeyForTaxTransaction);
                taxTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedger);
                taxTransactionEntity.setTaxTransactionType(9);

                database.taxTransactionDao().insert(taxTransactionEntity);

                //ledger entry
                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(selectedTaxPayable.getAmount());
                // Debit (1) on the output tax account. setEditDataPayableTax finds it later by
                // type 1.
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedger);

                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyAccount(selectedTaxPayable.getUniqueKeyOfAccount());
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setPushFlag(1);

                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(contraPaymentItem.getAmount());
                // Credit (2) on the cash or bank account, so editing a tax payment calls
                // setEditDataBankCash with 2.
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedger);

                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setUniqueKeyAccount(contraPaymentItem.getUniqueKeyOfAccount());
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setPushFlag(1);

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
                //payment entity
                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAmount(contraPaymentItem.getAmount());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(8);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setTransactionType(9);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setCrDrType(2);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKAccount(contraPaymentItem.getUniqueKeyOfAccount());
                paymentEntity.setNote(getNarration());
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntity.setOtherUniqueKeyFK(uniqueKeyForTaxTransaction);
                paymentEntity.setUniqueKeyPayment(uniqueKeyForPaymentEntity);
                paymentEntity.setUniqueKeyClient("");

                database.paymentDao().insert(paymentEntity);

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(9);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyForSalePaymentLink);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                // The link points at the output tax account, where the direct payment link points
                // at the input tax account.
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(selectedTaxPayable.getUniqueKeyOfAccount());
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                // Advances paymentGivenFormatNo by one, for example 7 to 8, keeps the name, and
                // saves the settings as JSON.
                DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                String paymentGivenFormatName = formatNoEntity.getPaymentGivenFormatName();
                long paymentGivenFormatNo = formatNoEntity.getPaymentGivenFormatNo() + 1;
                formatNoEntity.setPaymentGivenFormatName(paymentGivenFormatName);
                formatNoEntity.setPaymentGivenFormatNo(paymentGivenFormatNo);
                deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);


                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activityCallback.showMessage(R.string.msg_record_saved);
                        activityCallback.closeModule();
                    }
                });

            }
        }).start();

    }

    /**
     * Same rewrite as updateDirectPayment, but here line type 1 is the output tax account and type
     * 2 is the cash or bank account, as saveTaxPayment wrote them. The run is all-or-nothing
     * inside runInTransaction, and a missing header, payment or link ends it without a message.
     */
    public void updateTaxPayment() {
        if (taxTransactionEntityEdit != null) {
            new Thread(() -> database.runInTransaction(() -> {
                LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, taxTransactionEntityEdit.getUniqueKeyLedgerEntry());
                LedgerEntryEntity ledgerEntryEntity1 = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 1);
                LedgerEntryEntity ledgerEntryEntity2 = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 2);

                PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(ledgerEntity.getUniqueKeyLedger());
                LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

                ledgerEntryEntity2.setAmount(contraPaymentItem.getAmount());
                ledgerEntryEntity2.setUniqueKeyAccount(contraPaymentItem.getUniqueKeyOfAccount());
                ledgerEntryEntity2.setModifiedDate(getCreateDate());

                ledgerEntryEntity1.setAmount(selectedTaxPayable.getAmount());
                ledgerEntryEntity1.setUniqueKeyAccount(selectedTaxPayable.getUniqueKeyOfAccount());
                ledgerEntryEntity1.setModifiedDate(getCreateDate());

                // Deleting first lets both fetched lines, which keep their keys, be inserted again
                // as the ledger's complete set.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);

                paymentEntity.setAmount(contraPaymentItem.getAmount());
                paymentEntity.setPushFlag(2);
                paymentEntity.setUniqueKeyFKAccount(contraPaymentItem.getUniqueKeyOfAccount());
                paymentEntity.setDateOfPayment(getCreateDate());
                database.paymentDao().update(paymentEntity);

                linkWithPaymentEntity.setAmount(contraPaymentItem.getAmount());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(selectedTaxPayable.getUniqueKeyOfAccount());
                linkWithPaymentEntity.setPushFlag(2);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                database.linkWithPaymentDao().update(linkWithPaymentEntity);

                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setTransactionNo(getFormatNo());
                ledgerEntity.setPushFlag(2);
                database.ledgerDao().update(ledgerEntity);

                taxTransactionEntityEdit.setNarration(getNarration());
                taxTransactionEntityEdit.setCreatedDate(getCreateDate());
                taxTransactionEntityEdit.setPushFlag(2);
                database.taxTransactionDao().update(taxTransactionEntityEdit);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activityCallback.showMessage(R.string.msg_record_updated);
                        activityCallback.closeModule();
                    }
                });

            })).start();
        }
    }

    public AccountsEntity getSelectedTaxPayable() {
        return selectedTaxPayable;
    }

    public void setSelectedTaxPayable(AccountsEntity selectedTaxPayable) {
        this.selectedTaxPayable = selectedTaxPayable;
    }

    /**
     * Loads the cash and bank accounts for this organisation and posts them to
     * cashBankAccountList, which setEditDataBankCash needs to be already filled.
     */
    public void getBankAndCashAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AccountsEntity> entityList = database.accountsDao().getBankAndCashEntity(orgId, 11, 7);
                cashBankAccountList.postValue(entityList);
            }
        }).start();
    }

    /**
     * Loads the output tax accounts with a credit-side balance. Unlike the input loader, entries
     * with drCrType 1 count toward creditAmount and the rest toward debitAmount, so the result is
     * the type-2 total minus the type-1 total. For example, type-2 entries of 800 and type-1
     * entries of 300 give 500. A negative result is shown as 0.
     */
    public void getPayableAccountList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                outputId = new ArrayList<>();
                List<AccountsEntity> entries = database.accountsDao().getTaxByTaxType(orgId, 1);
                for (int i = 0; i < entries.size(); i++) {
                    outputId.add(entries.get(i).getUniqueKeyOfAccount());
                }
                List<LedgerEntryEntity> taxList = database.ledgerEntryDao().getLedgerEntrAccountIds(0, outputId);
                for (int i = 0; i < entries.size(); i++) {
                    double debitAmount = 0.0;
                    double creditAmount = 0.0;
                    for (int j = 0; j < taxList.size(); j++) {
                        if (entries.get(i).getUniqueKeyOfAccount().equals(taxList.get(j).getUniqueKeyAccount())) {
                            if (taxList.get(j).getDrCrType() == 1)
                                creditAmount = creditAmount + taxList.get(j).getAmount();
                            else
                                debitAmount = debitAmount + taxList.get(j).getAmount();
                        }

                    }
                    // a negative balance is shown as zero
                    double amount = debitAmount - creditAmount;
                    if (amount < 0) {
                        amount = 0;
                    }
                    entries.get(i).setAmount(amount);
                    // Marks these balances as credit-side (2), the opposite of the input tax list.
                    entries.get(i).setCrDrType(2);
                }
                taxAccountList.postValue(entries);

            }
        }).start();
    }

    /**
     * Emits the matched cash or bank account for edit mode, with its stored amount already copied
     * in.
     */
    public MutableLiveData<AccountsEntity> editCashBankAccount() {
        return cashBankAccount;
    }

    /**
     * Shared by both tax edit loaders, so it shows whichever of them posted last.
     */
    public LiveData<AccountsEntity> editTaxAccount() {
        return taxAccount;
    }

    public MutableLiveData<List<AccountsEntity>> observeCashBankList() {
        return cashBankAccountList;
    }

    public LiveData<List<AccountsEntity>> observeOutputTaxList() {
        return taxAccountList;
    }

    /**
     * Restores the cash or bank selection for an edit. The caller passes the side the contra line
     * was saved on: 1 for a direct payment, 2 for a tax payment. The matching account in
     * cashBankAccountList gets the stored amount and is posted to cashBankAccount. It returns
     * silently if the line or the list is missing.
     */
    public void setEditDataBankCash(int drCrType) {
        if (taxTransactionEntityEdit != null) {
            new Thread(() -> database.runInTransaction(() -> {
                LedgerEntryEntity ledgerEntryEntity = database.ledgerEntryDao()
                        .getLedgerEntryEntityByUniqueKeyLedgerType(taxTransactionEntityEdit.getUniqueKeyLedgerEntry(), drCrType);
                if (ledgerEntryEntity == null || cashBankAccountList.getValue() == null) {
                    return;
                }
                for (AccountsEntity accountsEntity : cashBankAccountList.getValue()) {
                    if (accountsEntity.getUniqueKeyOfAccount().equals(ledgerEntryEntity.getUniqueKeyAccount())) {
                        accountsEntity.setAmount(ledgerEntryEntity.getAmount());
                        cashBankAccount.postValue(accountsEntity);
                        break;
                    }
                }

            })).start();
        }
    }

    /**
     * Restores the output tax selection for a tax payment edit. It finds the debit (type 1) line,
     * matches it to taxAccountList, copies the stored amount onto that account and posts it to
     * taxAccount. taxAccountList must already be posted.
     */
    public void setEditDataPayableTax() {
        if (taxTransactionEntityEdit != null) {
            new Thread(() -> database.runInTransaction(() -> {
                LedgerEntryEntity ledgerEntryEntity = database.ledgerEntryDao()
                        .getLedgerEntryEntityByUniqueKeyLedgerType(taxTransactionEntityEdit.getUniqueKeyLedgerEntry(), 1);
                if (ledgerEntryEntity == null || taxAccountList.getValue() == null) {
                    return;
                }
                for (AccountsEntity accountsEntity : taxAccountList.getValue()) {
                    if (accountsEntity.getUniqueKeyOfAccount().equals(ledgerEntryEntity.getUniqueKeyAccount())) {
                        accountsEntity.setAmount(ledgerEntryEntity.getAmount());
                        taxAccount.postValue(accountsEntity);
                        break;
                    }
                }

            })).start();
        }
    }

    /**
     * Saves an unclaimed tax adjustment after validation, which runs on the calling thread and
     * shows its own message on failure. It writes a ledger header and a type 11 tax transaction.
     * It then adds one credit line for each account in selectedTaxItemList and one debit line for
     * each payment in selectedUnclaimedTaxList. No payment or link row is written and no format
     * counter is advanced.
     */
    public void saveTaxUnclaimed() {
        if (validateUnclaimedTax()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    String uniqueKeyForTaxTransaction = Utils.getUniquekeyForTableRowId(application, "TaxTransaction");
                    LedgerEntity ledgerEntity = new LedgerEntity();

                    ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                    ledgerEntity.setNarration(getNarration());
                    ledgerEntity.setCreateDate(getCreateDate());
                    ledgerEntity.setOrgId(orgId);
                    ledgerEntity.setDeviceCreateDate(new Date());
                    ledgerEntity.setModifiedDate(new Date());
                    ledgerEntity.setPushFlag(1);
                    ledgerEntity.setEnable(0);
                    ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_TAX_UNCLAIMED);
                    ledgerEntity.setTransactionNo(getFormatNo());
                    database.ledgerDao().insert(ledgerEntity);

                    TaxTransactionEntity taxTransactionEntity = new TaxTransactionEntity();
                    taxTransactionEntity.setCreatedDate(getCreateDate());
                    taxTransactionEntity.setNarration(getNarration());
                    taxTransactionEntity.setFormatNo(getFormatNo());
                    taxTransactionEntity.setDeviceCreatedDate(new Date());
                    taxTransactionEntity.setEnable(0);
                    taxTransactionEntity.setOrgId(orgId);
                    taxTransactionEntity.setPushFlag(1);
                    taxTransactionEntity.setUniqueKeyTaxTransaction(uniqueKeyForTaxTransaction);
                    taxTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedger);
                    taxTransactionEntity.setTaxTransactionType(11);

                    database.taxTransactionDao().insert(taxTransactionEntity);

                    for (int i = 0; i < selectedTaxItemList.size(); i++) {
                        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                        ledgerEntryEntity.setAmount(selectedTaxItemList.get(i).getAmount());
                        ledgerEntryEntity.setDrCrType(2);
                        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        ledgerEntryEntity.setUniqueKeyAccount(selectedTaxItemList.get(i).getUniqueKeyOfAccount());
                        ledgerEntryEntity.setDeviceCreatedDate(new Date());
                        ledgerEntryEntity.setModifiedDate(new Date());
                        ledgerEntryEntity.setOrgId(orgId);
                        ledgerEntryEntity.setEnable(0);
                        ledgerEntryEntity.setPushFlag(1);
                        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                    }
                    for (int i = 0; i < selectedUnclaimedTaxList.getValue().size(); i++) {
                        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                        ledgerEntryEntity.setAmount(selectedUnclaimedTaxList.getValue().get(i).getAmount());
                        ledgerEntryEntity.setDrCrType(1);
                        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                        // The debit line's account comes from the payment row's account foreign
                        // key, not from an AccountsEntity.
                        ledgerEntryEntity.setUniqueKeyAccount(selectedUnclaimedTaxList.getValue().get(i).getUniqueKeyFKAccount());
                        ledgerEntryEntity.setDeviceCreatedDate(new Date());
                        ledgerEntryEntity.setModifiedDate(new Date());
                        ledgerEntryEntity.setOrgId(orgId);
                        ledgerEntryEntity.setEnable(0);
                        ledgerEntryEntity.setPushFlag(1);
                        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activityCallback.showMessage(R.string.msg_record_saved);
                            activityCallback.closeModule();
                        }
                    });

                }
            }).start();

        }
    }

    /**
     * Accepts only when both sides have at least one row and their totals are exactly equal as
     * doubles. For example, tax items of 100 and 50 against unclaimed rows totalling 150 pass.
     * Sums that differ by floating-point rounding fail: 0.1 + 0.2 adds up to 0.30000000000000004,
     * which does not equal 0.3. Each failure shows its own message through activityCallback.
     */
    private boolean validateUnclaimedTax() {
        if (selectedTaxItemList.isEmpty()) {
            activityCallback.showMessage(R.string.msg_please_add_tax_account);
            return false;
        }
        // The unclaimed list is LiveData filled by postValue, so a value posted but not yet
        // delivered counts here as missing.
        if (selectedUnclaimedTaxList.getValue() == null || selectedUnclaimedTaxList.getValue().isEmpty()) {
            activityCallback.showMessage(R.string.msg_please_add_unclaimed_tax_account);
            return false;
        }
        double itemTotal = 0;
        double unclaimedTotal = 0;
        for (int i = 0; i < selectedTaxItemList.size(); i++) {
            itemTotal += selectedTaxItemList.get(i).getAmount();
        }
        for (int i = 0; i < selectedUnclaimedTaxList.getValue().size(); i++) {
            unclaimedTotal += selectedUnclaimedTaxList.getValue().get(i).getAmount();
        }

        if (itemTotal != unclaimedTotal) {
            activityCallback.showMessage(R.string.msg_balance_input_and_unclaimed_tax);
            return false;
        }
        return true;
    }

    public void setSelectedUnclaimedTax(AccountsEntity accountsEntity) {
        this.selectedUnclaimedTax = accountsEntity;
    }

    /**
     * Loads the accounts offered as unclaimed tax targets and posts them to unclaimedTaxLiveData.
     */
    public void getUnclaimedTaxAccuntList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AccountsEntity> entityList = database.accountsDao().getUnclaimableAccountEntityList();
                unclaimedTaxLiveData.postValue(entityList);
            }
        }).start();
    }

    /**
     * postValue delivers on the main thread later, so validateUnclaimedTax only sees this list
     * after that delivery.
     */
    public void setUnclaimedEntityList(List<PaymentEntity> unclaimedEntityList) {
        selectedUnclaimedTaxList.postValue(unclaimedEntityList);
    }

    public MutableLiveData<List<PaymentEntity>> observeSelectedUnclaimedEntityList() {
        return selectedUnclaimedTaxList;
    }

    public AccountsEntity getSelectedTax() {
        return taxTransactionList;
    }

    public void setSelectedTax(AccountsEntity accountEntity) {
        this.taxTransactionList = accountEntity;
    }

    /**
     * The caller's list is stored as is, so later changes the caller makes to it show up in the
     * save.
     */
    public void setSelectedTaxAccountList(List<AccountsEntity> accountArrayList) {
        this.selectedTaxItemList = accountArrayList;
    }

    public MutableLiveData<List<AccountsEntity>> observeUnclaimedTaxList() {
        return unclaimedTaxLiveData;
    }

    public AccountsEntity getSelectedUnclaimedTax() {
        return selectedUnclaimedTax;
    }

    /**
     * Loads the stored lines of an input credit adjustment for editing. Debit (type 1) lines are
     * matched against taxAccountList and become the payable selection, and credit (type 2) lines
     * are matched against inputTaxAccountList and become the receivable selection. Both account
     * lists should be loaded first, for example by getTaxInputAndOutputData. A side whose list is
     * still null is skipped, but both entry fields are still kept for updateInputTax.
     */
    public void getInputEditData() {
        if (taxTransactionEntityEdit != null) {
            new Thread(() -> database.runInTransaction(() -> {
                ledgerEntryTaxPayable = database.ledgerEntryDao()
                        .getLedgerEntryEntityListByUniqueKeyLedgerType(taxTransactionEntityEdit.getUniqueKeyLedgerEntry(), 1);
                ledgerEntryTaxReceive = database.ledgerEntryDao()
                        .getLedgerEntryEntityListByUniqueKeyLedgerType(taxTransactionEntityEdit.getUniqueKeyLedgerEntry(), 2);

                if (taxAccountList.getValue() != null && ledgerEntryTaxPayable != null) {
                    List<AccountsEntity> accountsEntityList = new ArrayList<>();
                    for (LedgerEntryEntity ledgerEntryEntity : ledgerEntryTaxPayable) {
                        for (AccountsEntity accountsEntity : taxAccountList.getValue()) {
                            if (ledgerEntryEntity.getUniqueKeyAccount().equals(accountsEntity.getUniqueKeyOfAccount())) {
                                // An account with two stored lines, say 100 then 40, is added
                                // twice as the same object, so both copies show the last amount,
                                // 40.
                                accountsEntity.setAmount(ledgerEntryEntity.getAmount());
                                accountsEntityList.add(accountsEntity);
                            }
                        }
                    }
                    setSelectedTaxPayableList(accountsEntityList);
                }

                if (inputTaxAccountList.getValue() != null && ledgerEntryTaxReceive != null) {
                    List<AccountsEntity> accountsEntityList = new ArrayList<>();
                    for (LedgerEntryEntity ledgerEntryEntity : ledgerEntryTaxReceive) {
                        for (AccountsEntity accountsEntity : inputTaxAccountList.getValue()) {
                            if (ledgerEntryEntity.getUniqueKeyAccount().equals(accountsEntity.getUniqueKeyOfAccount())) {
                                accountsEntity.setAmount(ledgerEntryEntity.getAmount());
                                accountsEntityList.add(accountsEntity);
                            }
                        }
                    }
                    setSelectedTaxReceivableList(accountsEntityList);
                }

            })).start();
        }
    }


    /**
     * Loads input and output tax accounts together, with the same debit and credit rules as the
     * two single loaders. The difference is that negative balances are kept here, not raised to
     * zero. For example, an input account with debit 100 and credit 250 shows -150. Both lists are
     * posted at the end.
     */
    public void getTaxInputAndOutputData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                outputId = new ArrayList<>();
                inputId = new ArrayList<>();
                List<AccountsEntity> inputList = database.accountsDao().getTaxPurchaseTrueFalseList(orgId,2,true);
                for (int i = 0; i < inputList.size(); i++) {
                    inputId.add(inputList.get(i).getUniqueKeyOfAccount());
                }
                List<AccountsEntity> taxList = database.accountsDao().getTaxByTaxType(orgId, 1);
                for (int i = 0; i < taxList.size(); i++) {
                    outputId.add(taxList.get(i).getUniqueKeyOfAccount());
                }
                // The ledger query's first argument is 0 here, as in every other balance load.
                List<LedgerEntryEntity> inputTaxList = database.ledgerEntryDao().getLedgerEntrAccountIds(0, inputId);
                for (int i = 0; i < inputList.size(); i++) {
                    double debitAmount = 0.0;
                    double creditAmount = 0.0;
                    for (int j = 0; j < inputTaxList.size(); j++) {
                        if (inputList.get(i).getUniqueKeyOfAccount().equals(inputTaxList.get(j).getUniqueKeyAccount())) {
                            if (inputTaxList.get(j).getDrCrType() == 1)
                                debitAmount = debitAmount + inputTaxList.get(j).getAmount();
                            else
                                creditAmount = creditAmount + inputTaxList.get(j).getAmount();
                        }
                    }
                    double amount = debitAmount - creditAmount;
                    inputList.get(i).setAmount(amount);
                    inputList.get(i).setCrDrType(1);
                }

                List<LedgerEntryEntity> outputtaxList = database.ledgerEntryDao().getLedgerEntrAccountIds(0, outputId);

                for (int i = 0; i < taxList.size(); i++) {
                    double debitAmount = 0.0;
                    double creditAmount = 0.0;
                    for (int j = 0; j < outputtaxList.size(); j++) {
                        if (taxList.get(i).getUniqueKeyOfAccount().equals(outputtaxList.get(j).getUniqueKeyAccount())) {
                            if (outputtaxList.get(j).getDrCrType() == 1)
                                creditAmount = creditAmount + outputtaxList.get(j).getAmount();
                            else
                                debitAmount = debitAmount + outputtaxList.get(j).getAmount();
                        }

                    }
                    double amount = debitAmount - creditAmount;
                    taxList.get(i).setAmount(amount);
                    taxList.get(i).setCrDrType(2);
                }
                // Posting both lists together means an observer of either one can run
                // getInputEditData knowing both posts have been issued, though delivery happens
                // later on the main thread.
                inputTaxAccountList.postValue(inputList);
                taxAccountList.postValue(taxList);

            }
        }).start();
    }

    /**
     * Saves an input credit adjustment after validateInputTax. It writes a ledger header and a
     * type 10 tax transaction, then one debit line for each payable account and one credit line
     * for each receivable account, using each account's amount field. Afterwards it advances the
     * input credit purchase counter by one. Both selection lists must have been delivered, because
     * they are read through getValue on the worker thread.
     */
    public void manageInputTax() {
        if (validateInputTax()) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String uniqueKeyForTaxTransaction = Utils.getUniquekeyForTableRowId(application, "TaxTransaction");

                LedgerEntity ledgerEntity = new LedgerEntity();

                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_INPUT_CREDIT);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                TaxTransactionEntity taxTransactionEntity = new TaxTransactionEntity();
                taxTransactionEntity.setCreatedDate(getCreateDate());
                taxTransactionEntity.setNarration(getNarration());
                taxTransactionEntity.setFormatNo(getFormatNo());
                taxTransactionEntity.setDeviceCreatedDate(new Date());
                taxTransactionEntity.setEnable(0);
                taxTransactionEntity.setOrgId(orgId);
                taxTransactionEntity.setPushFlag(1);
                taxTransactionEntity.setUniqueKeyTaxTransaction(uniqueKeyForTaxTransaction);
                taxTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedger);
                taxTransactionEntity.setTaxTransactionType(10);

                database.taxTransactionDao().insert(taxTransactionEntity);

                for (int i = 0; i < selectedTaxPayableList.getValue().size(); i++) {
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setAmount(selectedTaxPayableList.getValue().get(i).getAmount());
                    ledgerEntryEntity.setDrCrType(1);
                    ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                    ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyAccount(selectedTaxPayableList.getValue().get(i).getUniqueKeyOfAccount());
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity.setModifiedDate(new Date());
                    ledgerEntryEntity.setOrgId(orgId);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setPushFlag(1);
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                }
                for (int i = 0; i < selectedTaxReceivableList.getValue().size(); i++) {
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setAmount(selectedTaxReceivableList.getValue().get(i).getAmount());
                    ledgerEntryEntity.setDrCrType(2);
                    ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                    ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyAccount(selectedTaxReceivableList.getValue().get(i).getUniqueKeyOfAccount());
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    ledgerEntryEntity.setModifiedDate(new Date());
                    ledgerEntryEntity.setOrgId(orgId);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setPushFlag(1);
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                }

                DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                String inputCreditPurchaseFormatName = formatNoEntity.getInputCreditPurchaseFormatName();
                long inputCreditPurchaseFormatNo = formatNoEntity.getInputCreditPurchaseFormatNo() + 1;
                formatNoEntity.setInputCreditPurchaseFormatName(inputCreditPurchaseFormatName);
                formatNoEntity.setInputCreditPurchaseFormatNo(inputCreditPurchaseFormatNo);
                deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);

                handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activityCallback.showMessage(R.string.msg_record_saved);
                            activityCallback.closeModule();
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Rewrites an input credit adjustment after validation. For each selected account it reuses
     * the stored line with the same account key, updating its amount, or builds a new line on the
     * same ledger when none exists. It then deletes all of the ledger's lines and inserts the
     * rebuilt set, so lines for deselected accounts disappear. If getInputEditData did not fill a
     * side's stored entries, that side adds nothing, and its old lines are still deleted.
     */
    public void updateInputTax() {
        if (validateInputTax()) {
            if (taxTransactionEntityEdit != null) {
                new Thread(() -> database.runInTransaction(() -> {
                    taxTransactionEntityEdit.setNarration(getNarration());
                    taxTransactionEntityEdit.setCreatedDate(getCreateDate());
                    taxTransactionEntityEdit.setPushFlag(2);
                    List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
                    if (selectedTaxPayableList.getValue() != null && ledgerEntryTaxPayable != null) {
                        for (AccountsEntity accountsEntity : selectedTaxPayableList.getValue()) {
                            boolean addDebit = true;
                            for (LedgerEntryEntity ledgerEntryEntity1 : ledgerEntryTaxPayable) {
                                // There is no break here, so if two stored lines share an account,
                                // both are reused and both get the same new amount.
                                if (accountsEntity.getUniqueKeyOfAccount().equals(ledgerEntryEntity1.getUniqueKeyAccount())) {
                                    ledgerEntryEntity1.setAmount(accountsEntity.getAmount());
                                    ledgerEntryList.add(ledgerEntryEntity1);
                                    addDebit = false;
                                }

                            }
                            if (addDebit) {
                                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                                ledgerEntryEntity.setAmount(accountsEntity.getAmount());
                                ledgerEntryEntity.setDrCrType(1);
                                ledgerEntryEntity.setUniqueKeyFKLedger(taxTransactionEntityEdit.getUniqueKeyLedgerEntry());

                                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                                ledgerEntryEntity.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                                ledgerEntryEntity.setModifiedDate(new Date());
                                ledgerEntryEntity.setOrgId(orgId);
                                ledgerEntryEntity.setEnable(0);
                                // New lines get pushFlag 1 even during an update, while reused
                                // lines keep whatever flag they already had.
                                ledgerEntryEntity.setPushFlag(1);
                                ledgerEntryList.add(ledgerEntryEntity);
                            }
                        }
                    }
                    if (selectedTaxReceivableList.getValue() != null && ledgerEntryTaxReceive != null) {
                        for (AccountsEntity accountsEntity : selectedTaxReceivableList.getValue()) {
                            boolean addCredit = true;
                            for (LedgerEntryEntity ledgerEntryEntity1 : ledgerEntryTaxReceive) {
                                if (accountsEntity.getUniqueKeyOfAccount().equals(ledgerEntryEntity1.getUniqueKeyAccount())) {
                                    ledgerEntryEntity1.setAmount(accountsEntity.getAmount());
                                    ledgerEntryList.add(ledgerEntryEntity1);
                                    addCredit = false;
                                }
                            }
                            if (addCredit) {
                                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                                ledgerEntryEntity.setAmount(accountsEntity.getAmount());
                                ledgerEntryEntity.setDrCrType(2);
                                ledgerEntryEntity.setUniqueKeyFKLedger(taxTransactionEntityEdit.getUniqueKeyLedgerEntry());

                                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                                ledgerEntryEntity.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                                ledgerEntryEntity.setModifiedDate(new Date());
                                ledgerEntryEntity.setOrgId(orgId);
                                ledgerEntryEntity.setEnable(0);
                                ledgerEntryEntity.setPushFlag(1);
                                ledgerEntryList.add(ledgerEntryEntity);
                            }
                        }
                    }

                    // A missing header makes the next call throw inside the transaction, which
                    // rolls back the changes to the edit record and skips all deletes and inserts.
                    LedgerEntity ledgerEntity =  database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, taxTransactionEntityEdit.getUniqueKeyLedgerEntry());
                    ledgerEntity.setNarration(getNarration());
                    ledgerEntity.setCreateDate(getCreateDate());
                    ledgerEntity.setTransactionNo(getFormatNo());
                    ledgerEntity.setPushFlag(2);
                    // This must happen before the insert below, because the reused entries keep
                    // their keys and the rebuilt list must become the ledger's only lines.
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                    database.ledgerDao().update(ledgerEntity);

                    database.taxTransactionDao().update(taxTransactionEntityEdit);
                    // One call inserts the whole rebuilt list of reused and new lines.
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryList);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activityCallback.showMessage(R.string.msg_record_updated);
                            activityCallback.closeModule();
                        }
                    });


                })).start();

            }
        }
    }

    /**
     * Requires both selections to be non-empty, and the sum of payable amounts must exactly equal
     * the sum of receivable amounts. For example, payables of 300 and 200 against a receivable of
     * 500 pass, while 500 against 499.99 fail. Both empty checks show the same add-account
     * message.
     */
    private boolean validateInputTax() {
        if (selectedTaxPayableList.getValue() == null || selectedTaxPayableList.getValue().isEmpty()) {
            activityCallback.showMessage(R.string.msg_please_add_tax_account);
            return false;
        }
        if (selectedTaxReceivableList.getValue() == null || selectedTaxReceivableList.getValue().isEmpty()) {
            activityCallback.showMessage(R.string.msg_please_add_tax_account);
            return false;
        }

        double totalDebitAmount = 0;
        for (int i = 0; i < selectedTaxPayableList.getValue().size(); i++) {
            totalDebitAmount += selectedTaxPayableList.getValue().get(i).getAmount();
        }

        double creditAmount = 0;
        for (int i = 0; i < selectedTaxReceivableList.getValue().size(); i++) {
            creditAmount += selectedTaxReceivableList.getValue().get(i).getAmount();
        }

        if (creditAmount != totalDebitAmount) {
            activityCallback.showMessage(R.string.msg_balance_payable_receivable_amount);
            return false;
        }
        return true;
    }

    public MutableLiveData<List<AccountsEntity>> getSelectedTaxReceivableList() {
        return selectedTaxReceivableList;
    }

    /**
     * Posted, not set, so it can be called from getInputEditData's worker thread. The value
     * reaches getValue readers only after main-thread delivery.
     */
    public void setSelectedTaxReceivableList(List<AccountsEntity> selectedTaxReceivableList) {
        this.selectedTaxReceivableList.postValue(selectedTaxReceivableList);
    }

    public MutableLiveData<List<AccountsEntity>> getSelectedTaxPayableList() {
        return selectedTaxPayableList;
    }

    /**
     * Also posted, with the same delayed visibility to getValue as the receivable setter.
     */
    public void setSelectedTaxPayableList(List<AccountsEntity> accountsEntityList) {
        this.selectedTaxPayableList.postValue(accountsEntityList);
    }

    /**
     * Only stored for the screen. Counter updates in the save methods read their own
     * FormatNoEntity and never this one.
     */
    public void setFormatNameSetting(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    public FormatNoEntity getFormatNameSetting() {
        return formatNoEntity;
    }

    public void setOneTimeTransactionNoChange(boolean b) {
        this.oneTimeTransactionNoChange = b;
    }
}
