package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.Date;

/**
 * Rewrites the ledger, ledger entries, capital transaction, payment and link
 * records of an edited capital account transaction, running each update in a
 * background database transaction.
 */
public class CapitalAccountTransactionViewModel extends AndroidViewModel {
    private Application application;
    private AccountingAppDatabase database;
    private Handler handler;
    private AccountsEntity selectedAccountOneEntity,
            selectedAccountTwoEntity,
            depreciationAccountEntity;
    private Date createdDate = new Date();
    private double transactionAmount = 0;
    private boolean isDepreciationInPercentage = false;
    /**
     * Its ledger and capital transaction keys are reused by every update, so it must be set before
     * any update method runs.
     */
    private CapitalTransactionEntity capitalTransactionEntityToEdit;
    /**
     * Base amount for percentage depreciation. While it holds no value, updateDepreciation writes
     * nothing.
     */
    private MutableLiveData<Double> assetOrLoanAccountTotalAmount = new MutableLiveData<>();

    /**
     * Rewrites the ledger, replaces both ledger entries, and updates the capital transaction,
     * payment and link rows, all with code 17. Runs off the main thread; runInTransaction commits
     * every write together, or none if one throws.
     */
    private void updateLoanAndLiabilities() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                String accountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
                // Falls back to 0 when no organisation id has been saved.
                long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String uniqueKeyOfLedger = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                String uniqueKeyOfCapitalTransaction = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
                LedgerEntity editLedgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,uniqueKeyOfLedger);
                // Returning here ends the transaction with nothing written; the payment and link
                // above were only read.
                if (editLedgerEntity == null) return;
                editLedgerEntity.setCreateDate(getCreateDate());
                editLedgerEntity.setNarration(getNarration());
                editLedgerEntity.setModifiedDate(new Date());
                editLedgerEntity.setOrgId(organizationId);
                editLedgerEntity.setLedgerType(17);
                editLedgerEntity.setEnable(0);
                editLedgerEntity.setPushFlag(2);
                editLedgerEntity.setTransactionNo(getFormatNo());
                // Writes the loaded row back under its existing key; the edit relies on the DAO
                // insert replacing that row rather than adding a second ledger.
                database.ledgerDao().insert(editLedgerEntity);
                double amount = getTransactionAmount();
                // Both entries carry the same amount with opposite Dr/Cr types, keeping debits
                // equal to credits. Here the debit goes to account two and the credit to account
                // one.
                LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                ledgerEntryEntityOne.setAmount(amount);
                // A new key for each entry, since the old entries are deleted rather than updated.
                ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityOne.setUniqueKeyAccount(accountTwoUniqueKey);
                ledgerEntryEntityOne.setDrCrType(1);
                ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                ledgerEntryEntityOne.setPushFlag(2);
                ledgerEntryEntityOne.setEnable(0);
                ledgerEntryEntityOne.setOrgId(organizationId);
                ledgerEntryEntityOne.setModifiedDate(new Date());
                ledgerEntryEntityOne.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());
                LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                ledgerEntryEntityTwo.setAmount(amount);
                ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityTwo.setUniqueKeyAccount(accountOneUniqueKey);
                ledgerEntryEntityTwo.setDrCrType(2);
                ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                ledgerEntryEntityTwo.setPushFlag(2);
                ledgerEntryEntityTwo.setEnable(0);
                ledgerEntryEntityTwo.setOrgId(organizationId);
                ledgerEntryEntityTwo.setModifiedDate(new Date());
                ledgerEntryEntityTwo.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());
                //delete existing LedgerEntryEntity
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(editLedgerEntity.getUniqueKeyLedger());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyOfLedger);
                capitalTransactionEntityToEdit.setCapitalTransactionType(17);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountOneUniqueKey);
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(accountTwoUniqueKey);
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntityToEdit.setOrgId(organizationId);
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                capitalTransactionEntityToEdit.setPushFlag(2);
                // The edited entity keeps its original keys, so this insert must overwrite the
                // stored capital transaction rather than create another.
                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setAccountType(17);
                paymentEntity.setOrgId(organizationId);
                paymentEntity.setCrDrType(1);
                paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(17);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                // Writes back the capital transaction key that the payment was found by, so a
                // later edit can look it up again the same way.
                paymentEntity.setOtherUniqueKeyFK(uniqueKeyOfCapitalTransaction);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPushFlag(2);
                database.paymentDao().insert(paymentEntity);

                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setOrgId(organizationId);
                linkWithPaymentEntity.setTransactionLinkType(17);
                linkWithPaymentEntity.setPushFlag(2);
                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                // Read after the payment's amount and key are set above, so the link always
                // matches the rewritten payment.
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyOfCapitalTransaction);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        }).start();
    }


    /**
     * Rewrites the ledger and its two entries plus the capital transaction for depreciation. No
     * payment or link row is touched. The amount is either a percentage of the asset or loan total
     * or the fixed transaction amount.
     */
    private void updateDepreciation() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                // A null total means nothing is written at all, not even the ledger, for either
                // the percentage or the fixed-amount case.
                if (assetOrLoanAccountTotalAmount.getValue() != null) {
                    double depreciationAmount;
                    if (isDepreciationInPercentage()) {
                        // Percentage of the current asset or loan total, for example 50000 * 10 /
                        // 100.0 = 5000.0 before rounding.
                        depreciationAmount = (assetOrLoanAccountTotalAmount.getValue()
                                * getTransactionAmountInPercentage()) / 100.0;
                        depreciationAmount = Utils.roundOffByType(depreciationAmount, 11);
                    } else {
                        depreciationAmount = (getTransactionAmount());
                    }
                    String accountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                    String accountTwoUniqueKey = depreciationAccountEntity.getUniqueKeyOfAccount();
                    long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    String uniqueKeyOfLedger = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                    String uniqueKeyOfCapitalTransaction = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                    LedgerEntity editLedgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,uniqueKeyOfLedger);
                    // With no ledger found, the method exits before any write, so the capital
                    // transaction stays unchanged.
                    if (editLedgerEntity == null) return;
                    editLedgerEntity.setUniqueKeyLedger(uniqueKeyOfLedger);
                    editLedgerEntity.setCreateDate(getCreateDate());
                    editLedgerEntity.setNarration(getNarration());
                    editLedgerEntity.setModifiedDate(new Date());
                    editLedgerEntity.setOrgId(organizationId);
                    editLedgerEntity.setLedgerType(9);
                    editLedgerEntity.setEnable(0);
                    editLedgerEntity.setPushFlag(2);
                    editLedgerEntity.setTransactionNo(getFormatNo());
                    // Re-inserts the loaded ledger under its existing key, relying on the DAO
                    // insert replacing the stored row.
                    database.ledgerDao().insert(editLedgerEntity);


                    // Debit goes to the depreciation account and the credit to account one, both
                    // for the same computed amount.
                    LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                    ledgerEntryEntityOne.setAmount(depreciationAmount);
                    ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntityOne.setUniqueKeyAccount(accountTwoUniqueKey);
                    ledgerEntryEntityOne.setDrCrType(1);
                    ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                    ledgerEntryEntityOne.setPushFlag(1);
                    ledgerEntryEntityOne.setEnable(0);
                    ledgerEntryEntityOne.setOrgId(organizationId);
                    ledgerEntryEntityOne.setModifiedDate(new Date());
                    ledgerEntryEntityOne.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());
                    LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                    ledgerEntryEntityTwo.setAmount(depreciationAmount);
                    ledgerEntryEntityTwo.setUniqueKeyAccount(accountOneUniqueKey);
                    ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    ledgerEntryEntityTwo.setDrCrType(2);
                    ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                    ledgerEntryEntityTwo.setPushFlag(1);
                    ledgerEntryEntityTwo.setEnable(0);
                    ledgerEntryEntityTwo.setOrgId(organizationId);
                    ledgerEntryEntityTwo.setModifiedDate(new Date());
                    ledgerEntryEntityTwo.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());

                    //delete existing LedgerEntryEntity
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(editLedgerEntity.getUniqueKeyLedger());

                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
                    database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);
                    capitalTransactionEntityToEdit.setUniqueKeyCapitalTransaction(uniqueKeyOfCapitalTransaction);
                    capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyOfLedger);
                    capitalTransactionEntityToEdit.setCapitalTransactionType(16);
                    capitalTransactionEntityToEdit.setNarration(getNarration());
                    capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                    capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                    capitalTransactionEntityToEdit.setTransactionAmount(depreciationAmount);
                    capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountOneUniqueKey);
                    // Depreciation stores no second account; the depreciation account key goes
                    // into the default-created-account field instead.
                    capitalTransactionEntityToEdit.setUniqueKeyAccountTwo("");
                    capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(accountTwoUniqueKey);
                    capitalTransactionEntityToEdit.setOrgId(organizationId);
                    capitalTransactionEntityToEdit.setOtherDetails("");
                    capitalTransactionEntityToEdit.setEnable(0);
                    capitalTransactionEntityToEdit.setPushFlag(2);
                    database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }).start();
    }


    /**
     * Rewrites the ledger, its entries, the capital transaction, payment and link for an owner
     * withdrawal. The capital, payment and link types all use 13, while the ledger type is 16 and
     * the payment account type 15. All writes share one database transaction on a background
     * thread.
     */
    private void updateOwnerWithdrawMoney() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                String accountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String accountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String uniqueKeyOfLedger = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                String uniqueKeyOfCapitalTransaction = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();
                PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
                LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
                LedgerEntity editLedgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,uniqueKeyOfLedger);
                // No ledger means no writes; the payment and link were only read so far.
                if (editLedgerEntity == null) return;
                editLedgerEntity.setCreateDate(getCreateDate());
                editLedgerEntity.setNarration(getNarration());
                editLedgerEntity.setModifiedDate(new Date());
                editLedgerEntity.setOrgId(organizationId);
                editLedgerEntity.setLedgerType(16);
                editLedgerEntity.setEnable(0);
                editLedgerEntity.setPushFlag(2);
                editLedgerEntity.setTransactionNo(getFormatNo());
                // The fetched row is written back with its own key, so the update depends on
                // insert replacing the existing ledger.
                database.ledgerDao().insert(editLedgerEntity);

                double amount = getTransactionAmount();
                // Debit goes to account one and the credit to account two, the reverse of the loan
                // update.
                LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                ledgerEntryEntityOne.setAmount(amount);
                ledgerEntryEntityOne.setUniqueKeyAccount(accountOneUniqueKey);
                ledgerEntryEntityOne.setDrCrType(1);
                ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                ledgerEntryEntityOne.setPushFlag(2);
                ledgerEntryEntityOne.setEnable(0);
                ledgerEntryEntityOne.setOrgId(organizationId);
                ledgerEntryEntityOne.setModifiedDate(new Date());
                ledgerEntryEntityOne.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());

                LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                ledgerEntryEntityTwo.setAmount(amount);
                ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityTwo.setUniqueKeyAccount(accountTwoUniqueKey);
                ledgerEntryEntityTwo.setDrCrType(2);
                ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                ledgerEntryEntityTwo.setPushFlag(1);
                ledgerEntryEntityTwo.setEnable(0);
                ledgerEntryEntityTwo.setOrgId(organizationId);
                ledgerEntryEntityTwo.setModifiedDate(new Date());
                ledgerEntryEntityTwo.setDeviceCreatedDate(editLedgerEntity.getDeviceCreateDate());

                //delete existing LedgerEntryEntity
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(editLedgerEntity.getUniqueKeyLedger());

                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);
                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyOfLedger);
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                capitalTransactionEntityToEdit.setCapitalTransactionType(13);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);
                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(accountOneUniqueKey);
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(accountTwoUniqueKey);
                capitalTransactionEntityToEdit.setOrgId(organizationId);
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                capitalTransactionEntityToEdit.setPushFlag(2);
                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                // Payment account type differs from the transaction type here, unlike the loan
                // update where both are 17.
                paymentEntity.setAccountType(15);
                paymentEntity.setOrgId(organizationId);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKAccount(accountTwoUniqueKey);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(13);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                // Same key the payment was looked up by, kept so the next edit finds this payment
                // again.
                paymentEntity.setOtherUniqueKeyFK(uniqueKeyOfCapitalTransaction);
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPushFlag(2);
                database.paymentDao().insert(paymentEntity);

                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(organizationId);
                linkWithPaymentEntity.setTransactionLinkType(13);
                linkWithPaymentEntity.setPushFlag(2);
                linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyOfLedger);
                // Taken from the payment after it is updated above, so the link amount equals the
                // transaction amount.
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyOfCapitalTransaction);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        }).start();
    }

}
