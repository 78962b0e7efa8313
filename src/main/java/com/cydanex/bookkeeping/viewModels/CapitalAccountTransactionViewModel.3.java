package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.Date;

/**
 * Writes capital account deposits as a linked set of rows: a ledger, two ledger entries, a capital
 * transaction, a payment and a link between payment and capital transaction. All of them share the
 * ledger key.
 */
public class CapitalAccountTransactionViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private Application application;
    private Handler handler;
    private DeviceSettingRepository deviceSettingRepository;
    /**
     * Both default to now and to zero until set. A zero amount is saved as it stands, since no
     * step here checks it.
     */
    private Date createdDate = new Date();
    private double transactionAmount = 0.0;
    private AccountsEntity selectedAccountOneEntity;
    private AccountsEntity selectedAccountTwoEntity;
    private CapitalTransactionEntity capitalTransactionEntityToEdit;
    /**
     * When true, a save leaves the stored deposit format counter unchanged.
     */
    private boolean oneTimeTransactionNoChange = false;

    /**
     * Rewrites an existing add deposit. It reuses the ledger, capital transaction, payment and
     * link of capitalTransactionEntityToEdit and replaces only the two ledger entries.
     */
    private void updateAddDeposit() {
        // Database work runs on its own thread because Room rejects queries on the main thread by
        // default.
        new Thread(() -> {

            // Everything in this block commits or rolls back as one Room transaction. A failing
            // insert therefore leaves no half-edited ledger, payment or link behind.
            database.runInTransaction(() -> {

                String accountUniqueKey1=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountUniqueKey2=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                // Falls back to 0 when no organisation id is stored, so rows are then written with
                // org id 0.
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);

                /*  take snapshot of transaction id and account unique keys  */
                String uniqueKeyLedgerEntry=capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                // The capital transaction's ledger-entry key is the ledger's own key. It is used
                // to look up the ledger below and as the foreign key on every rewritten row. Both
                // keys are read before Step III changes the entity.
                String uniqueKeyCapitalTransaction=capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                // The payment and its link are found through the keys the save methods wrote. The
                // payment's other unique key holds the capital transaction key, and the link holds
                // the payment key.
                PaymentEntity paymentEntity= database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                LinkWithPaymentEntity linkId=database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

                /*  getting Ledger entity   */
                LedgerEntity ledgerEntity= database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,uniqueKeyLedgerEntry);
                // Returning here ends the transaction with nothing written. It also skips the
                // handler post below, so observers of createdTransaction get no signal for this
                // edit.
                if(ledgerEntity==null){
                    return ;
                }
                /* Step I : Ledger */
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setOrgId(orgId);
                // 23 marks the add-deposit kind here and on the capital transaction, payment and
                // link. Redeem uses 24 in the same places.
                ledgerEntity.setLedgerType(23);

                ledgerEntity.setEnable(0);
                // The ledger, capital transaction, payment and link rewritten by an edit carry
                // push flag 2. The save methods write 1 on new rows.
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                /* Step II : Ledger Entry */

                double amount=getTransactionAmount();
                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(amount);
                ledgerEntryEntity1.setUniqueKeyAccount(accountUniqueKey1);
                // An add deposit debits account one (type 1) and credits account two (type 2) for
                // the same amount, so the ledger balances. With 500, account one gets a 500 debit
                // and account two a 500 credit.
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryEntity1.setPushFlag(2);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setModifiedDate(new Date());
                // Entries get fresh keys on every edit but keep the ledger's original device
                // creation date.
                ledgerEntryEntity1.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(amount);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setUniqueKeyAccount(accountUniqueKey2);
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());
                // The ledger's old entries are removed before the two new ones go in. Without
                // this, the edited ledger would keep its former entries as well, and the deposit
                // would count twice in the account balances.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);

                /* Step III : capital transaction Entiy */

                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                // Editing keeps the format number from getFormatNo(). Unlike the save methods, it
                // never advances the deposit counter.
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                capitalTransactionEntityToEdit.setCapitalTransactionType(23);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountUniqueKey1);
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(accountUniqueKey2);
                capitalTransactionEntityToEdit.setOrgId(orgId);
                // Unused reference fields are stored as empty strings rather than null.
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                capitalTransactionEntityToEdit.setPushFlag(2);

                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                /* Step IV : Payment Entity Update */

                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAccountType(18);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(accountUniqueKey2);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(23);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPushFlag(2);
                // The payment key is not set again, so the link below still points at the same
                // payment.
                database.paymentDao().insert(paymentEntity);


                /*
                      Link with Payment
                 */

                linkId.setEnable(0);
                linkId.setDeviceCreateDate(new Date());
                linkId.setOrgId(orgId);
                linkId.setTransactionLinkType(23);
                linkId.setPushFlag(2);
                linkId.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
                linkId.setAmount(paymentEntity.getAmount());
                linkId.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkId.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
                linkId.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkId);

                // Observers are told only after every step above has run.
                handler.post(()->{
                    createdTransaction.postValue((Void) null);

                });

            });
        }).start();
    }

    /**
     * Saves a new redeem deposit. It mirrors saveAddDeposit, but uses type 24, debits account two,
     * credits account one and gives the payment cr/dr type 1.
     */
    private void saveRedeemDeposit() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                String accountUniqueKey1=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountUniqueKey2=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);

                // All keys are made before any row is built, so each row can carry the others'
                // keys when it is inserted.
                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String capitalTransactionUniquekey=Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String linkWithPaymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                /* Step I : Ledger */
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(24);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                /* Step II : Ledger Entry */

                double amount=getTransactionAmount();
                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(amount);
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyAccount(accountUniqueKey2);
                // Redeem reverses the add-deposit sides: account two is debited and account one
                // credited, both for the same amount.
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntity1.setPushFlag(1);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);


                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(amount);
                ledgerEntryEntity2.setUniqueKeyAccount(accountUniqueKey1);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());




                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
                /* Step III : capital transaction Entiy */

                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniquekey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setCapitalTransactionType(24);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(accountUniqueKey1);
                capitalTransactionEntity.setUniqueKeyAccountTwo(accountUniqueKey2);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);

                database.capitalTransactionDao().insert(capitalTransactionEntity);

                /* Step IV : Payment Entity */

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(18);
                paymentEntity.setOrgId(orgId);
                // The payment side is 1 here and 2 for an add deposit, following the reversed
                // direction. In both save methods the payment points at account two.
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKAccount(accountUniqueKey2);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(24);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniquekey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                /*
                 Link with Payment
                 */

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(24);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkWithPaymentUniqueKey);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniquekey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                /*  updating Format number  */
                /*  If One Time FormatNoChange Boolean is true then No need to change Format Number   */
                if(!oneTimeTransactionNoChange) {
                    FormatNoEntity transctionFormatNumbers = deviceSettingRepository.getFormatNoSettings();
                    long electricityFormatNo = transctionFormatNumbers.getDepositFormatNo() + 1;
                    String electricityFormatName = transctionFormatNumbers.getDepositFormatName();
                    // The name is written back unchanged. Only the number changes before the whole
                    // settings object is serialized with Gson and saved.
                    transctionFormatNumbers.setDepositFormatName(electricityFormatName);
                    transctionFormatNumbers.setDepositFormatNo(electricityFormatNo);
                    String formatNumberJson = new Gson().toJson(transctionFormatNumbers);
                    deviceSettingRepository.updateTransactionNumber(formatNumberJson, false);
                }

                handler.post(() -> {

                    createdTransaction.postValue((Void) null);

                });
            });

        }).start();
    }

    /**
     * Saves a new add deposit as six linked rows: a ledger, a debit entry on account one, a credit
     * entry on account two, a capital transaction, a payment against account two, and a link
     * joining the payment and the capital transaction.
     */
    private void saveAddDeposit() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                String accountUniqueKey1=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountUniqueKey2=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long orgId= PreferenceUtils.readFromPreferences(application,"organisation_id",0L);

                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String capitalTransactionUniquekey=Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String linkWithPaymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                /* Step I : Ledger */
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(23);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                /* Step II : Ledger Entry */

                double amount=getTransactionAmount();
                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(amount);
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyAccount(accountUniqueKey1);
                ledgerEntryEntity1.setDrCrType(1);
                ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntity1.setPushFlag(1);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity1);


                LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
                ledgerEntryEntity2.setAmount(amount);
                ledgerEntryEntity2.setUniqueKeyAccount(accountUniqueKey2);
                ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity2.setDrCrType(2);
                ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerUniqueKey);
                ledgerEntryEntity2.setPushFlag(1);
                ledgerEntryEntity2.setEnable(0);
                ledgerEntryEntity2.setOrgId(orgId);
                ledgerEntryEntity2.setModifiedDate(new Date());
                ledgerEntryEntity2.setDeviceCreatedDate(new Date());




                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity2);
                /* Step III : capital transaction Entiy */

                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniquekey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                // Type 23 and the same format number are repeated on the ledger, capital
                // transaction and payment, so all three show the same transaction.
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCapitalTransactionType(23);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(accountUniqueKey1);
                capitalTransactionEntity.setUniqueKeyAccountTwo(accountUniqueKey2);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);

                database.capitalTransactionDao().insert(capitalTransactionEntity);

                /* Step IV : Payment Entity */

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(18);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(accountUniqueKey2);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(23);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniquekey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                /*
                 Link with Payment
                 */

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(23);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkWithPaymentUniqueKey);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniquekey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                /*  updating Format number  */
                /*  If One Time FormatNoChange Boolean is true then No need to change Format Number   */
                if(!oneTimeTransactionNoChange) {
                    FormatNoEntity transctionFormatNumbers = deviceSettingRepository.getFormatNoSettings();
                    long electricityFormatNo = transctionFormatNumbers.getDepositFormatNo() + 1;
                    String electricityFormatName = transctionFormatNumbers.getDepositFormatName();
                    transctionFormatNumbers.setDepositFormatName(electricityFormatName);
                    transctionFormatNumbers.setDepositFormatNo(electricityFormatNo);
                    String formatNumberJson = new Gson().toJson(transctionFormatNumbers);
                    deviceSettingRepository.updateTransactionNumber(formatNumberJson, false);
                }

                handler.post(() -> {

                    createdTransaction.postValue((Void) null);

                });
            });

        }).start();
    }
}
