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
 * Holds the routines that save the ledger, capital transaction, payment and link records
 * for a capital account transaction, on a background thread inside a database transaction.
 */
public class CapitalAccountTransactionViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    private DeviceSettingRepository deviceSettingRepository;
    private Application application;
    private AccountsEntity interestAndWriteOffAccount,selectedAccountOneEntity,selectedAccountTwoEntity;
    /**
     * Starts at 0 until an amount is set; the save methods use it as the principal, or as the
     * interest in savePaymentOfInterest.
     */
    private double transactionAmount=0;
    /**
     * When true, a save leaves the payment-given counter unchanged; when false, each save advances
     * it by one.
     */
    private boolean oneTimeTransactionNoChange=false;
    private Handler handler;
    /**
     * Fixed when the view model is built and written to every capital transaction row, so repeated
     * saves from one instance share the same date.
     */
    private Date createdDate=new Date();

    /**
     * Saves a repayment of principal plus interest as one balanced ledger with three entries, plus
     * capital transaction, payment and link rows. The work runs on a new thread inside
     * runInTransaction, because Room refuses database access on the main thread. All inserts
     * commit or roll back together. All three selected accounts must be set; a null one throws
     * before any row is written.
     */
    private void savePaymentOfInterestAndPrincipal(){
        new Thread(()->{
            database.runInTransaction(()->{

                // Account two is credited with principal and interest together. For example, 1000
                // principal and 50 interest give a payment of 1050.
                double paymentAmount=getTransactionAmount()+getInterestAmountValue();
                // These keys are read before any insert, so a missing account fails the whole
                // block without writing partial rows.
                String uniqueKeyAccountOne=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String uniqueKeyAccountWriteOff=interestAndWriteOffAccount.getUniqueKeyOfAccount();
                String uniqueAccountTwoKey=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                // Falls back to organisation 0 when no organisation id is stored.
                long organisationId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                // Keys are created up front because later rows point back to them. The ledger key
                // goes into every entry, the payment and the link, and the capital key goes into
                // the payment and the link.
                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application,"LedgerEntity");
                String capitalTransactionUniqueKey=Utils.getUniquekeyForTableRowId(application,"CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application,"PaymentEntity");
                String linkUniqueKey=Utils.getUniquekeyForTableRowId(application,"LinkWithPaymentEntity");
                //first ledger insert
                LedgerEntity ledgerEntity=new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                // Code 18 is also written to the capital, payment and link rows below, so the four
                // rows carry the same type.
                ledgerEntity.setLedgerType(18);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);
                //ledger entry for account one
                LedgerEntryEntity accountOneLedgerEntry=new LedgerEntryEntity();
                // Only the principal goes to account one; the interest goes to the write-off entry
                // below. Together they match the credit to account two: 1000 + 50 = 1050.
                accountOneLedgerEntry.setAmount(getTransactionAmount());
                accountOneLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountOneLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountOne);
                accountOneLedgerEntry.setDrCrType(1);
                accountOneLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountOneLedgerEntry.setPushFlag(1);
                accountOneLedgerEntry.setEnable(0);
                accountOneLedgerEntry.setOrgId(organisationId);
                accountOneLedgerEntry.setModifiedDate(new Date());
                accountOneLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountOneLedgerEntry);
                //write off account insert
                LedgerEntryEntity writeOffEntity = new LedgerEntryEntity();
                writeOffEntity.setAmount(getInterestAmountValue());
                // Each entry asks for its own key, so the three entries under one ledger never
                // share a key.
                writeOffEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                writeOffEntity.setUniqueKeyAccount(uniqueKeyAccountWriteOff);
                writeOffEntity.setDrCrType(1);
                writeOffEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                writeOffEntity.setPushFlag(1);
                writeOffEntity.setEnable(0);
                writeOffEntity.setOrgId(organisationId);
                writeOffEntity.setModifiedDate(new Date());
                writeOffEntity.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(writeOffEntity);
                //account two entity insert
                LedgerEntryEntity accountTwoLedgerEntry=new LedgerEntryEntity();
                // ledger entry for account two
                accountTwoLedgerEntry.setAmount(paymentAmount);
                accountTwoLedgerEntry.setUniqueKeyAccount(uniqueAccountTwoKey);
                accountTwoLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountTwoLedgerEntry.setDrCrType(2);
                accountTwoLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountTwoLedgerEntry.setPushFlag(1);
                accountTwoLedgerEntry.setEnable(0);
                accountTwoLedgerEntry.setOrgId(organisationId);
                accountTwoLedgerEntry.setModifiedDate(new Date());
                accountTwoLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountTwoLedgerEntry);
                //capital transaction
                CapitalTransactionEntity capitalTransactionEntity=new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                // Stores the ledger header key from above, not the key of any single entry.
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCapitalTransactionType(18);
                capitalTransactionEntity.setNarration(getNarration());
                // Uses the createdDate field, set when the view model was built. The ledger and
                // payment rows use getCreateDate() instead.
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueAccountTwoKey);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountWriteOff);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(organisationId);
                // The interest amount is kept apart from the principal in transactionAmount, so
                // the total can be rebuilt as their sum.
                capitalTransactionEntity.setOtherAmount(getInterestAmountValue());
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);
                //payment entity
                PaymentEntity paymentEntity=new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                // The payment records the combined amount paid out of account two, and its type 2
                // matches that account's entry.
                paymentEntity.setAmount(paymentAmount);
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(17);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(uniqueAccountTwoKey);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(18);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);
                //link with payment entity
                LinkWithPaymentEntity linkWithPaymentEntity=new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organisationId);
                linkWithPaymentEntity.setTransactionLinkType(18);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkUniqueKey);
                // Amount and payment key are read back from the payment row, so the link always
                // matches what was just inserted.
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                // When oneTimeTransactionNoChange is true, the payment-given counter is left
                // unchanged.
                if (oneTimeTransactionNoChange==false){
                    // advance the payment given number
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String previousPaymentFormat = formatNoEntity.getPaymentGivenFormatName();
                    // Only the number moves on, for example 41 becomes 42. The format name is
                    // written back as it was read.
                    long previousPaymentFormatNo = formatNoEntity.getPaymentGivenFormatNo() + 1;
                    formatNoEntity.setPaymentGivenFormatName(previousPaymentFormat);
                    formatNoEntity.setPaymentGivenFormatNo(previousPaymentFormatNo);
                    // The whole format settings object is stored as JSON through Gson, so all its
                    // other fields are written back too.
                    String updateNumberFormat = new Gson().toJson(formatNoEntity);
                    deviceSettingRepository.updateTransactionNumber(updateNumberFormat, false);
                }
                // LiveData.setValue must run on the main thread, so the message is posted through
                // handler rather than set from this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        successMessageLiveData.setValue("Payment of interest and principal is successfully saved.");
                    }
                });
            });

        }).start();
    }

    /**
     * Saves a repayment of principal only: one ledger with two equal entries, plus capital
     * transaction, payment and link rows, in a single database transaction on a background thread.
     * The interest/write-off account is not used here.
     */
    private void savePaymentOfPrincipal() {
        new Thread(()->{
            database.runInTransaction(()->{

                String uniqueKeyAccountOne=selectedAccountOneEntity.getUniqueKeyOfAccount();
                String uniqueAccountTwoKey=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                // Falls back to organisation 0 when no organisation id is stored.
                long organisationId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                // Keys are created before any insert so that the entries, payment and link can
                // refer to the ledger and capital rows.
                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application,"LedgerEntity");
                String capitalTransactionUniqueKey=Utils.getUniquekeyForTableRowId(application,"CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application,"PaymentEntity");
                String linkUniqueKey=Utils.getUniquekeyForTableRowId(application,"LinkWithPaymentEntity");
                //first ledger insert
                LedgerEntity ledgerEntity=new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setLedgerType(20);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);
                //ledger entry for account one
                double payableAmount=getTransactionAmount();
                LedgerEntryEntity accountOneLedgerEntry=new LedgerEntryEntity();
                accountOneLedgerEntry.setAmount(payableAmount);
                accountOneLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountOneLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountOne);
                accountOneLedgerEntry.setDrCrType(1);
                accountOneLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountOneLedgerEntry.setPushFlag(1);
                accountOneLedgerEntry.setEnable(0);
                accountOneLedgerEntry.setOrgId(organisationId);
                accountOneLedgerEntry.setModifiedDate(new Date());
                accountOneLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountOneLedgerEntry);
                //account two entity insert
                LedgerEntryEntity accountTwoLedgerEntry=new LedgerEntryEntity();
                // ledger entry for account two
                accountTwoLedgerEntry.setAmount(payableAmount);
                accountTwoLedgerEntry.setUniqueKeyAccount(uniqueAccountTwoKey);
                accountTwoLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountTwoLedgerEntry.setDrCrType(2);
                accountTwoLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountTwoLedgerEntry.setPushFlag(1);
                accountTwoLedgerEntry.setEnable(0);
                accountTwoLedgerEntry.setOrgId(organisationId);
                accountTwoLedgerEntry.setModifiedDate(new Date());
                accountTwoLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountTwoLedgerEntry);
                //capital transaction
                CapitalTransactionEntity capitalTransactionEntity=new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                // Stores the ledger header key from above, not the key of either entry.
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                // The capital, payment and link rows of this method all carry code 21.
                capitalTransactionEntity.setCapitalTransactionType(21);
                capitalTransactionEntity.setNarration(getNarration());
                // Uses the createdDate field, set when the view model was built, unlike the ledger
                // and payment rows.
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueAccountTwoKey);
                // Left empty because no write-off account takes part in a principal-only payment.
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(organisationId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);
                //payment entity
                PaymentEntity paymentEntity=new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                // Same value as payableAmount, which keeps the payment equal to the ledger
                // entries.
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(17);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(uniqueAccountTwoKey);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(21);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);
                //link with payment entity
                LinkWithPaymentEntity linkWithPaymentEntity=new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organisationId);
                linkWithPaymentEntity.setTransactionLinkType(21);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkUniqueKey);
                // Read back from the payment row, so the link amount and payment key match the
                // inserted payment.
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                // When oneTimeTransactionNoChange is true, the payment-given counter is left
                // unchanged.
                if (oneTimeTransactionNoChange==false){
                    // advance the payment given number
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String previousPaymentFormat = formatNoEntity.getPaymentGivenFormatName();
                    // Only the number moves on, for example 41 becomes 42. The format name is
                    // written back as it was read.
                    long previousPaymentFormatNo = formatNoEntity.getPaymentGivenFormatNo() + 1;
                    formatNoEntity.setPaymentGivenFormatName(previousPaymentFormat);
                    formatNoEntity.setPaymentGivenFormatNo(previousPaymentFormatNo);
                    String updateNumberFormat = new Gson().toJson(formatNoEntity);
                    deviceSettingRepository.updateTransactionNumber(updateNumberFormat, false);
                }
                // setValue must run on the main thread, so the message is posted through handler
                // instead of being set here.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        successMessageLiveData.setValue("Payment of principal is successfully saved.");
                    }
                });
            });

        }).start();
    }

    /**
     * Saves a payment of interest only, in a single database transaction on a background thread.
     * The interest/write-off account receives the type 1 entry and account two the type 2 entry.
     * Account one is not read, so only account two and the interest/write-off account must be set.
     */
    private void savePaymentOfInterest() {
        new Thread(()->{
            database.runInTransaction(()->{

                // The whole transaction amount is treated as interest; there is no principal part.
                double payableAmount=getTransactionAmount();
                // Despite the variable name, this holds account two's key. It is used for the type
                // 2 entry, the capital row's account one slot, and the payment's account.
                String uniqueKeyAccountOne=selectedAccountTwoEntity.getUniqueKeyOfAccount();
                String uniqueKeyAccountWriteOff=interestAndWriteOffAccount.getUniqueKeyOfAccount();
                // Falls back to organisation 0 when no organisation id is stored.
                long organisationId=PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                String ledgerUniqueKey=Utils.getUniquekeyForTableRowId(application,"LedgerEntity");
                String capitalTransactionUniqueKey=Utils.getUniquekeyForTableRowId(application,"CapitalTransactionEntity");
                String paymentUniqueKey=Utils.getUniquekeyForTableRowId(application,"PaymentEntity");
                String linkUniqueKey=Utils.getUniquekeyForTableRowId(application,"LinkWithPaymentEntity");
                //first ledger insert
                LedgerEntity ledgerEntity=new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setLedgerType(19);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);
                //ledger entry for the interest account

                LedgerEntryEntity accountOneLedgerEntry=new LedgerEntryEntity();
                // Both entries carry payableAmount, so the two sides of the ledger are equal.
                accountOneLedgerEntry.setAmount(payableAmount);
                accountOneLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountOneLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountWriteOff);
                accountOneLedgerEntry.setDrCrType(1);
                accountOneLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountOneLedgerEntry.setPushFlag(1);
                accountOneLedgerEntry.setEnable(0);
                accountOneLedgerEntry.setOrgId(organisationId);
                accountOneLedgerEntry.setModifiedDate(new Date());
                accountOneLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountOneLedgerEntry);
                //account two entity insert
                LedgerEntryEntity accountTwoLedgerEntry=new LedgerEntryEntity();
                // ledger entry for account two
                accountTwoLedgerEntry.setAmount(payableAmount);
                accountTwoLedgerEntry.setUniqueKeyAccount(uniqueKeyAccountOne);
                accountTwoLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                accountTwoLedgerEntry.setDrCrType(2);
                accountTwoLedgerEntry.setUniqueKeyFKLedger(ledgerUniqueKey);
                accountTwoLedgerEntry.setPushFlag(1);
                accountTwoLedgerEntry.setEnable(0);
                accountTwoLedgerEntry.setOrgId(organisationId);
                accountTwoLedgerEntry.setModifiedDate(new Date());
                accountTwoLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(accountTwoLedgerEntry);
                //capital transaction
                CapitalTransactionEntity capitalTransactionEntity=new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionUniqueKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                // Stores the ledger header key from above, not the key of either entry.
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerUniqueKey);
                // Code 19 is shared by the ledger, capital, payment and link rows of this method.
                capitalTransactionEntity.setCapitalTransactionType(19);
                capitalTransactionEntity.setNarration(getNarration());
                // Uses the createdDate field, set when the view model was built, unlike the ledger
                // and payment rows.
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                // Account two's key is already in the account one slot, so this slot stays empty.
                capitalTransactionEntity.setUniqueKeyAccountTwo("");
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountWriteOff);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(organisationId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);
                //payment entity
                PaymentEntity paymentEntity=new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setDeviceCreateDate(new Date());
                // This method writes account type 0, where the other two save methods write 17.
                paymentEntity.setAccountType(0);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountOne);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(19);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);
                //link with payment entity
                LinkWithPaymentEntity linkWithPaymentEntity=new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organisationId);
                linkWithPaymentEntity.setTransactionLinkType(19);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkUniqueKey);
                // Read back from the payment row, so the link amount and payment key match the
                // inserted payment.
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionUniqueKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                // When oneTimeTransactionNoChange is true, the payment-given counter is left
                // unchanged.
                if (oneTimeTransactionNoChange==false){
                    // advance the payment given number
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String previousPaymentFormat = formatNoEntity.getPaymentGivenFormatName();
                    // Only the number moves on, for example 41 becomes 42. The format name is
                    // written back as it was read.
                    long previousPaymentFormatNo = formatNoEntity.getPaymentGivenFormatNo() + 1;
                    formatNoEntity.setPaymentGivenFormatName(previousPaymentFormat);
                    formatNoEntity.setPaymentGivenFormatNo(previousPaymentFormatNo);
                    String updateNumberFormat = new Gson().toJson(formatNoEntity);
                    deviceSettingRepository.updateTransactionNumber(updateNumberFormat, false);
                }
                // setValue must run on the main thread, so the message is posted through handler
                // instead of being set here.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        successMessageLiveData.setValue("Payment of interest is successfully saved.");
                    }
                });
            });

        }).start();
    }

}
