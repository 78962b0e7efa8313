package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the form state for a capital account transaction and writes sales of assets. Each write
 * runs on its own thread inside one database transaction, then posts the form reset through the
 * handler.
 */
public class CapitalAccountPaymentViewModel extends AndroidViewModel {

    /**
     * The selected first account in the ui.
     */
    private AccountsEntity selectedAccountOneEntity = null;

    /**
     * The row being edited. The update path keeps its capital transaction key and ledger key, so
     * the existing ledger, payment and link rows stay attached to it.
     */
    private CapitalTransactionEntity capitalTransactionEntityToEdit;

    /**
     * The selected two account in the ui.
     */
    private ClientEntity selectedAccountTwoEntity = null;

    /**
     * The current created date of the transaction.
     */
    private Date createdDate = new Date();

    /**
     * An app variable.
     */
    private Application application;

    /**
     * The current transaction type.
     */
    private int transactionType;

    /**
     * {@link DeviceSettingEntity} variable.
     */
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * An app {@link AccountingAppDatabase} variable.
     */
    private AccountingAppDatabase database;

    /**
     * An {@link Handler} variable.
     */
    private Handler handler;
    /**
     * {@link DeviceSettingRepository} variable.
     */
    private DeviceSettingRepository deviceSettingRepository;

    /**
     * When set, the update path deletes the payment links already stored for the edited capital
     * transaction before it rewrites the payment.
     */
    private boolean isCurrentTransactionOnCredit;

    private boolean isTransactionOnCredit;

    /**
     * When set, saving leaves the stored transaction number counters unchanged.
     */
    private boolean oneTimeTransactionNoChange;

    /**
     * Saves a new sale of asset paid through a cash or bank account.
     */
    private void saveSaleOfAssetInCash() {
        // Runs off the calling thread because it does database work. Both selected accounts,
        // deviceSettingEntity and deviceSettingRepository must be set first. A null there throws
        // on this worker thread and nothing is saved.
        new Thread(() -> {

            // All rows below share keys with each other, so they are written in one transaction
            // and commit together.
            database.runInTransaction(() -> {
                AccountsEntity accountsEntity = getSelectedCashBankAccountTwoEntity();
                String accountOneUniqueKey = accountsEntity.getUniqueKeyOfAccount();
                // The names are crosswise. accountOneUniqueKey is the cash or bank account, and
                // this one is the asset account from selectedAccountOneEntity. The capital
                // transaction stores the asset in account one and the cash or bank account in
                // account two.
                String accountTwoUniqueKeyOfExpense = selectedAccountOneEntity.getUniqueKeyOfAccount();
                long orgId = PreferenceUtils
                        .readFromPreferences(application, "organisation_id", 0L);
                AccountsEntity accountsEntityForCapitalDefault = database.accountsDao().getRevenueAccountType(orgId);
                // Without the organisation's revenue account there is nowhere to book the gain or
                // loss. Nothing is written, and the form is not reset because the post below is
                // skipped.
                if(accountsEntityForCapitalDefault == null) {
                    return;
                }
                // Both keys are created before any insert. The capital transaction, ledger,
                // entries, payment and link all point at each other through them.
                String capitalTransactionUniqueKey = Utils
                        .getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String ledgerUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setCapitalTransactionType(transactionType);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(accountTwoUniqueKeyOfExpense);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setOtherAmount(getAssetValueToSell());
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setUniqueKeyAccountTwo(accountOneUniqueKey);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(accountsEntityForCapitalDefault
                        .getUniqueKeyOfAccount());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                // Every row created by this method gets push flag 2 and enable 0. The update path
                // writes push flag 1 instead.
                capitalTransactionEntity.setPushFlag(2);
                database.capitalTransactionDao().insert(capitalTransactionEntity);

                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                LedgerEntryEntity ledgerEntryEntityAccountOne = new LedgerEntryEntity();
                ledgerEntryEntityAccountOne.setAmount(getTransactionAmount());
                ledgerEntryEntityAccountOne.
                        setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccountOne.setUniqueKeyAccount(accountOneUniqueKey);
                // The three entries must balance: type 1 total equals type 2 total. Sale 1200 with
                // asset value 1000 gives cash 1200 (type 1), asset 1000 (type 2) and revenue 200
                // (type 2). Sale 800 with asset value 1000 gives cash 800 (type 1), asset 1000
                // (type 2) and revenue 200 (type 1). Both sides total 1000.
                ledgerEntryEntityAccountOne.setDrCrType(1);
                ledgerEntryEntityAccountOne.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityAccountOne.setPushFlag(2);
                ledgerEntryEntityAccountOne.setEnable(0);
                ledgerEntryEntityAccountOne.setOrgId(orgId);
                ledgerEntryEntityAccountOne.setModifiedDate(new Date());
                ledgerEntryEntityAccountOne.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityAccountOne);

                LedgerEntryEntity ledgerEntryEntityAccountTwo = new LedgerEntryEntity();
                ledgerEntryEntityAccountTwo.setAmount(getAssetValueToSell());
                ledgerEntryEntityAccountTwo.setUniqueKeyAccount(accountTwoUniqueKeyOfExpense);
                ledgerEntryEntityAccountTwo.
                        setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccountTwo.setDrCrType(2);
                ledgerEntryEntityAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityAccountTwo.setPushFlag(2);
                ledgerEntryEntityAccountTwo.setEnable(0);
                ledgerEntryEntityAccountTwo.setOrgId(orgId);
                ledgerEntryEntityAccountTwo.setModifiedDate(new Date());
                ledgerEntryEntityAccountTwo.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityAccountTwo);

                List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
                List<PaymentEntity> paymentEntityList = new ArrayList<>();
                PaymentEntity paymentEntity = new PaymentEntity();
                String paymentEntityUniqueKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String linkWithPaymentEntityUniqueKey =
                        Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setUniqueKeyFKAccount(accountOneUniqueKey);
                paymentEntity.setDateOfPayment(createdDate);
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(getAccountType(transactionType));
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(transactionType);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentEntityUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setPushFlag(2);
                // The list always holds this one payment. It is still inserted through the list
                // method, together with the link list.
                paymentEntityList.add(paymentEntity);

                // Book the difference between sale amount and asset value against the revenue account.
                if ((getTransactionAmount() - getAssetValueToSell()) != 0) {
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setUniqueKeyAccount(accountsEntityForCapitalDefault.
                            getUniqueKeyOfAccount());
                    ledgerEntryEntity.
                            setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    ledgerEntryEntity.setPushFlag(2);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setOrgId(orgId);
                    ledgerEntryEntity.setModifiedDate(new Date());
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    // A positive difference is a gain and goes on the type 2 side. Otherwise the
                    // loss goes on the type 1 side. The amount is always stored positive.
                    if((getTransactionAmount() - getAssetValueToSell()) > 0) {
                        ledgerEntryEntity.setDrCrType(2);
                        ledgerEntryEntity.setAmount(Utils.roundOffByType((getTransactionAmount() - getAssetValueToSell()), 11));
                    } else {
                        ledgerEntryEntity.setDrCrType(1);
                        ledgerEntryEntity.setAmount(Utils.roundOffByType((getAssetValueToSell() - getTransactionAmount()), 11));
                    }
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                }

                // A link row is only built when invoice payment tracking is on. Otherwise the link
                // list stays empty.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyLink(linkWithPaymentEntityUniqueKey);
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(getTransactionAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntityUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                    linkWithPaymentEntities.add(linkWithPaymentEntity);
                }
                database.paymentDao().insert(paymentEntityList);
                database.linkWithPaymentDao().insert(linkWithPaymentEntities);

                // increment the transaction number
                if (!oneTimeTransactionNoChange) {
                    FormatNoEntity formatNoEntity = this.deviceSettingRepository.getFormatNoSettings();
                    if (transactionType == 15) {
                        String fixedAssetFormat = formatNoEntity.getSaleFixedAssetFormatName();
                        long fixedAssetNo = formatNoEntity.getSaleFixedAssetFormatNo();
                        fixedAssetNo++;
                        formatNoEntity.setSaleFixedAssetFormatName(fixedAssetFormat);
                        formatNoEntity.setSaleFixedAssetFormatNo(fixedAssetNo);
                    } else if (transactionType == 28) {
                        String currentAssetFormat = formatNoEntity.getSaleCurrentAssetFormatName();
                        long currentAssetNo = formatNoEntity.getSaleCurrentAssetFormatNo();
                        currentAssetNo++;
                        formatNoEntity.setSaleCurrentAssetFormatName(currentAssetFormat);
                        formatNoEntity.setSaleCurrentAssetFormatNo(currentAssetNo);
                    }
                    // The whole format settings object is sent as JSON, so every counter and name
                    // is written back, not only the one changed.
                    String jsonValue = new Gson().toJson(formatNoEntity);
                    deviceSettingRepository.updateTransactionNumber(jsonValue, false);
                }
                handler.post(() -> {
                    resetDataAfterAddOrUpdate();
                });
            });

        }).start();
    }

    /**
     * Updates the edited sale of asset and rewrites its ledger entries and payment.
     */
    private void updateSaleOfAssetInCash() {
        // Rewrites an existing sale of asset in place. It needs capitalTransactionEntityToEdit and
        // the selected accounts set, and it runs inside one transaction like the save path.
        new Thread(() -> {

            database.runInTransaction(() -> {
                String accountOneUniqueKey;
                // On credit the stored account key is the client's unique key. Otherwise it is the
                // selected cash or bank account's key.
                if (isTransactionOnCredit()) {
                    accountOneUniqueKey = selectedAccountTwoEntity.
                            getUniqueKeyClient();
                    database.accountsDao().getAccuntByClientUniqueKey(accountOneUniqueKey);
                } else {
                    AccountsEntity accountsEntity = getSelectedCashBankAccountTwoEntity();
                    accountOneUniqueKey = accountsEntity.getUniqueKeyOfAccount();
                    database.accountsDao().getAccountByAccountUniqueKey(accountOneUniqueKey);
                }
                String accountTwoUniqueKeyOfExpense = selectedAccountOneEntity.getUniqueKeyOfAccount();
                long orgId = PreferenceUtils
                        .readFromPreferences(application, "organisation_id", 0L);
                AccountsEntity accountsEntityForCapitalDefault = database.accountsDao().getRevenueAccountType(orgId);
                if(accountsEntityForCapitalDefault == null) {
                    return;
                }
                // The edited row's keys are reused instead of new ones, so the ledger and payment
                // found by them below are the ones rewritten.
                String capitalTransactionUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                String ledgerUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                capitalTransactionEntityToEdit.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntityToEdit.setCapitalTransactionType(transactionType);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountTwoUniqueKeyOfExpense);
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                capitalTransactionEntityToEdit.setOtherAmount(getAssetValueToSell());
                capitalTransactionEntityToEdit.setDeviceCreatedDate(new Date());
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(accountOneUniqueKey);
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(accountsEntityForCapitalDefault
                        .getUniqueKeyOfAccount());
                capitalTransactionEntityToEdit.setOrgId(orgId);
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                capitalTransactionEntityToEdit.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,
                        ledgerUniqueKey);
                // With no ledger under this key, the method stops here. No entries, payment or
                // link are rewritten, and the form is not reset.
                if(ledgerEntity == null) {
                    return;
                }
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(getLedgerTypeByTransactionType(transactionType));
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                // Entries get fresh keys on every edit, because all old entries of the ledger are
                // deleted below.
                LedgerEntryEntity ledgerEntryEntityAccountOne = new LedgerEntryEntity();
                ledgerEntryEntityAccountOne.setAmount(getTransactionAmount());
                ledgerEntryEntityAccountOne
                        .setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccountOne.setUniqueKeyAccount(accountOneUniqueKey);
                ledgerEntryEntityAccountOne.setDrCrType(1);
                ledgerEntryEntityAccountOne.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityAccountOne.setPushFlag(1);
                ledgerEntryEntityAccountOne.setEnable(0);
                ledgerEntryEntityAccountOne.setOrgId(orgId);
                ledgerEntryEntityAccountOne.setModifiedDate(new Date());
                ledgerEntryEntityAccountOne.setDeviceCreatedDate(new Date());

                LedgerEntryEntity ledgerEntryEntityAccountTwo = new LedgerEntryEntity();
                ledgerEntryEntityAccountTwo.setAmount(getAssetValueToSell());
                ledgerEntryEntityAccountTwo.setUniqueKeyAccount(accountTwoUniqueKeyOfExpense);
                ledgerEntryEntityAccountTwo.setUniqueKeyLedgerEntry(Utils
                        .getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityAccountTwo.setDrCrType(2);
                ledgerEntryEntityAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntityAccountTwo.setPushFlag(1);
                ledgerEntryEntityAccountTwo.setEnable(0);
                ledgerEntryEntityAccountTwo.setOrgId(orgId);
                ledgerEntryEntityAccountTwo.setModifiedDate(new Date());
                ledgerEntryEntityAccountTwo.setDeviceCreatedDate(new Date());
                // The delete must come before the inserts. Otherwise it would also remove the new
                // entries. It also clears any earlier revenue difference entry, so edits never
                // stack entries on one ledger.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityAccountOne);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityAccountTwo);

                // Uses the credit state of the transaction as loaded, not the new choice. Links
                // made while it was on credit are cleared before the payment is rewritten.
                if (isCurrentTransactionOnCredit) {
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionUniqueKey);
                    new EntityDeleteRepository(application).deletePaymentLinkByAccount(capitalTransactionUniqueKey);
                }
                // The payment is found by ledger key and keeps its own key when found. Only a
                // missing payment gets a new key.
                PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(ledgerUniqueKey);
                if (paymentEntity == null) {
                    paymentEntity = new PaymentEntity();
                    String paymentEntityUniqueKey = Utils.getUniquekeyForTableRowId(application,
                            "PaymentEntity");
                    paymentEntity.setUniqueKeyPayment(paymentEntityUniqueKey);
                }
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setUniqueKeyFKAccount(accountOneUniqueKey);
                paymentEntity.setDateOfPayment(createdDate);
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(getAccountType(transactionType));
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(transactionType);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setPushFlag(1);
                database.paymentDao().insert(paymentEntity);

                // Book the difference between sale amount and asset value against the revenue account.
                if ((getTransactionAmount() - getAssetValueToSell()) != 0) {
                    LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                    ledgerEntryEntity.setUniqueKeyAccount(accountsEntityForCapitalDefault.
                            getUniqueKeyOfAccount());
                    ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils
                            .getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    ledgerEntryEntity.setPushFlag(1);
                    ledgerEntryEntity.setEnable(0);
                    ledgerEntryEntity.setOrgId(orgId);
                    ledgerEntryEntity.setModifiedDate(new Date());
                    ledgerEntryEntity.setDeviceCreatedDate(new Date());
                    if((getTransactionAmount() - getAssetValueToSell()) > 0) {
                        ledgerEntryEntity.setDrCrType(2);
                        ledgerEntryEntity.setAmount(Utils.roundOffByType((getTransactionAmount() - getAssetValueToSell()), 11));
                    } else {
                        ledgerEntryEntity.setDrCrType(1);
                        ledgerEntryEntity.setAmount(Utils.roundOffByType((getAssetValueToSell() - getTransactionAmount()), 11));
                    }
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
                }

                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    // The link is found by payment key and reused, so an edit does not add a
                    // second link for the same payment.
                    LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao()
                            .getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
                    if (linkWithPaymentEntity == null) {
                        linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application,
                                "LinkWithPaymentEntity"));
                    }
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(transactionType);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(getTransactionAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                    database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                }
                handler.post(() -> {
                    Utils.showToast(application, "Sale of asset updated");
                    resetDataAfterAddOrUpdate();
                });
            });
        }).start();
    }
}
