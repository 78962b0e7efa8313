package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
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
import java.util.List;

/**
 * ViewModel for editing an existing capital transaction. Each update method reuses the stored
 * ledger key, replaces all ledger entries under it, and writes back the capital transaction. The
 * payment methods also rewrite the linked payment and link rows.
 */
public class CapitalAccountTransactionViewModel extends AndroidViewModel {



    /**
     * Account one is the borrowed-money account that receives the principal or interest entry.
     */
    private AccountsEntity selectedAccountOneEntity;

    /**
     * Account two is the linked payment account that is credited when a repayment is made. The
     * add-interest case does not use it.
     */
    private AccountsEntity selectedAccountTwoEntity;

    /**
     * Receives the interest amount in the two interest methods. The principal-only method does not
     * post to it and stores "" as the default account key.
     */
    private AccountsEntity interestAndWriteOffAccount;


    private CapitalTransactionEntity capitalTransactionEntityToEdit;   //To edit capital transaction in DB
    /**
     * Starts at the time the ViewModel was created unless it is changed. It is written as the
     * capital transaction's created date.
     */
    private Date createdDate = new Date();              //To set Created Date of Transactions
    private double transactionAmount = 0.0;

    private Application application;
    private AccountingAppDatabase database;
    private Handler handler;

    /**
     * Rewrites an add-interest edit as two entries of the same amount, one on the interest account
     * and one on account one. No payment or link row is touched.
     */
    private void updateAddInterestOnLoanAccount() {
        //Helper method to add more interest on loan taken
        new Thread(() -> database.runInTransaction(() -> {


            double addLoanInterestAmount = getTransactionAmount();

            String selectedAccountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String interestAccountUniqueKey = interestAndWriteOffAccount.getUniqueKeyOfAccount();
            // The organisation id falls back to 0 when the preference is not set, and it is
            // stamped on every row written below.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            // The edited transaction keeps its existing ledger key, so the ledger, the new entries
            // and the capital transaction all still point at the same ledger.
            String ledgerUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

//            2 ledger entries are made for the transaction.
//            [1]. Interest amount on interestAndWriteOffAccount
//            [2]. Interest amount on loan account

//            For edit updating ledgerEntity

            LedgerEntity ledgerE = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);
            ledgerE.setCreateDate(getCreateDate());
            ledgerE.setNarration(getNarration());
            ledgerE.setModifiedDate(new Date());
            ledgerE.setOrgId(orgId);
            ledgerE.setLedgerType(21);
            ledgerE.setEnable(0);
            ledgerE.setPushFlag(2);
            ledgerE.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerE);


//            1. Interest amount on interest and writeOff account.

            LedgerEntryEntity ledgerEntryCreditAccount = new LedgerEntryEntity();
            ledgerEntryCreditAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryCreditAccount.setAmount(addLoanInterestAmount);
            ledgerEntryCreditAccount.setUniqueKeyAccount(interestAccountUniqueKey);
            // The two entries carry the same amount with opposite DrCr types, which keeps the
            // ledger balanced.
            ledgerEntryCreditAccount.setDrCrType(1);
            ledgerEntryCreditAccount.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryCreditAccount.setPushFlag(2);
            ledgerEntryCreditAccount.setEnable(0);
            ledgerEntryCreditAccount.setOrgId(orgId);
            ledgerEntryCreditAccount.setModifiedDate(new Date());
            // Entries take the ledger's device-created date, so re-creating them during an edit
            // keeps the original creation date.
            ledgerEntryCreditAccount.setDeviceCreatedDate(ledgerE.getDeviceCreateDate());


//            2. Interest amount on loan taken account i.e account number 1

            LedgerEntryEntity ledgerEntryDebitAccountTwo = new LedgerEntryEntity();
            ledgerEntryDebitAccountTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryDebitAccountTwo.setAmount(addLoanInterestAmount);
            ledgerEntryDebitAccountTwo.setUniqueKeyAccount(selectedAccountOneUniqueKey);
            ledgerEntryDebitAccountTwo.setDrCrType(2);
            ledgerEntryDebitAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryDebitAccountTwo.setPushFlag(2);
            ledgerEntryDebitAccountTwo.setEnable(0);
            ledgerEntryDebitAccountTwo.setOrgId(orgId);
            ledgerEntryDebitAccountTwo.setModifiedDate(new Date());
            ledgerEntryDebitAccountTwo.setDeviceCreatedDate(ledgerE.getDeviceCreateDate());


            // Deletes every entry under this ledger key before the new pair is inserted. The order
            // matters because the new entries use the same ledger key.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerE.getUniqueKeyLedger());  //to delete old entries
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCreditAccount);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDebitAccountTwo);


            //Update Capital Transaction
            capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(ledgerUniqueKey);
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            capitalTransactionEntityToEdit.setCapitalTransactionType(20);
            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);
            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(selectedAccountOneUniqueKey);
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo("");  //No second account while adding interest
            capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(interestAccountUniqueKey);
            capitalTransactionEntityToEdit.setOrgId(orgId);
            capitalTransactionEntityToEdit.setOtherDetails("");
            capitalTransactionEntityToEdit.setEnable(0);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            Runnable runnable = () -> {
            };
            handler.post(runnable);
        })).start();

    }

    /**
     * Rewrites a repayment of principal plus interest as three entries. The interest and the
     * principal are each debited, and the linked account is credited with their sum.
     */
    private void updatePaymentOfInterestAndPrincipal() {
        //Helper method to save transaction when interest is paid for borrowed money
        new Thread(() -> database.runInTransaction(() -> {

            double transactionAmount = getTransactionAmount();
            double interestAmountValue = getInterestAmountValue();

            // Total leaving the linked account is principal plus interest, rounded by
            // Utils.roundOffByType with type 11. For example, principal 1000 and interest 85.5
            // give 1085.5, and this one figure is used for the credit entry, the payment and the
            // link row.
            double totalDebitAmount = Utils.roundOffByType(transactionAmount + interestAmountValue,11);

            String selectedAccountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String interestAndWriteOffAccountUniqueKey = interestAndWriteOffAccount.getUniqueKeyOfAccount();
            String selectedAccountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String ledgerUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            // The capital transaction key is captured once and written into the payment and link
            // rows so that they still point at this transaction.
            String capTransUK = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            //3 ledger entries are made for the transaction.
//            1. ledgerEntryDebitAccountOne is for interest and writeOff Account for the interest amount.
//            2. ledgerEntryDebitAccountTwo is for selected account one for the principal amount.
//            3. ledgerEntryCreditAccountTwo is for linked Payment Account


            PaymentEntity paymentEntityOfCapTrans = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
            // Expects a payment row stored against this capital transaction's key, and a link row
            // against that payment's key. Both are edited in place further down, so their keys
            // stay the same.
            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntityOfCapTrans.getUniqueKeyPayment());

            //For edit updating ledgerEntity
            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);

            // If the ledger row is gone, the method returns before writing anything, so the
            // transaction ends with nothing changed.
            if (ledgerEntity == null) {
                return;
            }
            ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(18);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);



//            1. Debit Interest and writeOff account for interest amount.

            LedgerEntryEntity ledgerEntryDebitAccountOne = new LedgerEntryEntity();
            ledgerEntryDebitAccountOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryDebitAccountOne.setAmount(interestAmountValue);
            ledgerEntryDebitAccountOne.setUniqueKeyAccount(interestAndWriteOffAccountUniqueKey);
            ledgerEntryDebitAccountOne.setDrCrType(1);
            ledgerEntryDebitAccountOne.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryDebitAccountOne.setPushFlag(2);
            ledgerEntryDebitAccountOne.setEnable(0);
            ledgerEntryDebitAccountOne.setOrgId(orgId);
            ledgerEntryDebitAccountOne.setModifiedDate(new Date());
            ledgerEntryDebitAccountOne.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


//            2. Update transaction on borrowed money account i.e account number 1 (Debit Loan taken Account)

            LedgerEntryEntity ledgerEntryDebitAccountTwo = new LedgerEntryEntity();
            ledgerEntryDebitAccountTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryDebitAccountTwo.setAmount(transactionAmount);
            ledgerEntryDebitAccountTwo.setUniqueKeyAccount(selectedAccountOneUniqueKey);
            ledgerEntryDebitAccountTwo.setDrCrType(1);
            ledgerEntryDebitAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryDebitAccountTwo.setPushFlag(2);
            ledgerEntryDebitAccountTwo.setEnable(0);
            ledgerEntryDebitAccountTwo.setOrgId(orgId);
            ledgerEntryDebitAccountTwo.setModifiedDate(new Date());
            ledgerEntryDebitAccountTwo.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


            //      3. Update transaction on Linked account (Credit Bank Account)

            LedgerEntryEntity ledgerEntryCreditAccountTwo = new LedgerEntryEntity();
            ledgerEntryCreditAccountTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // The credit carries the rounded total so that it equals the two debits together: 85.5
            // on the interest account plus 1000 on the loan account balances 1085.5 here.
            ledgerEntryCreditAccountTwo.setAmount(totalDebitAmount);
            ledgerEntryCreditAccountTwo.setUniqueKeyAccount(selectedAccountTwoUniqueKey);
            ledgerEntryCreditAccountTwo.setDrCrType(2);
            ledgerEntryCreditAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryCreditAccountTwo.setPushFlag(2);
            ledgerEntryCreditAccountTwo.setEnable(0);
            ledgerEntryCreditAccountTwo.setOrgId(orgId);
            ledgerEntryCreditAccountTwo.setModifiedDate(new Date());
            ledgerEntryCreditAccountTwo.setDeviceCreatedDate(new Date());

            // Old entries must be deleted before the new ones are inserted, because all of them
            // share the same ledger key; deleting afterwards would also remove the rows just
            // written. Inside runInTransaction, a failure in a later insert rolls this delete back
            // too.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());  //to delete old entries
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDebitAccountOne);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDebitAccountTwo);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCreditAccountTwo);


            //Update capital transaction
            capitalTransactionEntityToEdit.setUniqueKeyCapitalTransaction(capTransUK);
            capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(ledgerUniqueKey);
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            capitalTransactionEntityToEdit.setCapitalTransactionType(18);
            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);
            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());    //Principal
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(selectedAccountOneUniqueKey);
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(selectedAccountTwoUniqueKey);   //Linked Account
            capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(interestAndWriteOffAccountUniqueKey);
            capitalTransactionEntityToEdit.setOrgId(orgId);
            // The interest part is stored separately from the principal, so both figures can be
            // read back when the transaction is edited again.
            capitalTransactionEntityToEdit.setOtherAmount(getInterestAmountValue());
            capitalTransactionEntityToEdit.setOtherDetails("");
            capitalTransactionEntityToEdit.setEnable(0);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            // Part 2 - > Payment Entity
            paymentEntityOfCapTrans.setDateOfPayment(getCreateDate());
            paymentEntityOfCapTrans.setAmount(totalDebitAmount);                 //Same amount as the linked account ledger entry
            paymentEntityOfCapTrans.setPaymentNo(getFormatNo());
            paymentEntityOfCapTrans.setDeviceCreateDate(new Date());
            paymentEntityOfCapTrans.setAccountType(17);
            paymentEntityOfCapTrans.setOrgId(orgId);
            paymentEntityOfCapTrans.setCrDrType(2);
            paymentEntityOfCapTrans.setUniqueKeyFKAccount(selectedAccountTwoUniqueKey);  //linked account
            paymentEntityOfCapTrans.setNote(getNarration());
            paymentEntityOfCapTrans.setTransactionType(18);
            paymentEntityOfCapTrans.setPaymentAdjustmentFlag(1);
            paymentEntityOfCapTrans.setUniqueKeyFKLedger(ledgerUniqueKey);
            // The payment is found again through this key on the next edit, so it must stay the
            // capital transaction key.
            paymentEntityOfCapTrans.setOtherUniqueKeyFK(capTransUK);     //Link with capital transaction entry
            paymentEntityOfCapTrans.setPushFlag(2);
            paymentEntityOfCapTrans.setUniqueKeyClient("");               //No client for Linked account
            database.paymentDao().insert(paymentEntityOfCapTrans);

            // Part 3 - > Link with Payment
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(18);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
            // The link amount is copied from the payment after the payment has been updated, so it
            // matches the linked-account credit.
            linkWithPaymentEntity.setAmount(paymentEntityOfCapTrans.getAmount());
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntityOfCapTrans.getUniqueKeyPayment());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capTransUK);      //Capital transaction uk
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");                 //No client for linked account
            database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            Runnable runnable = () -> {
            };
            handler.post(runnable);
        })).start();
    }

    /**
     * Returns the first entry posted to the given account and removes it from the caller's list,
     * so the list is one shorter afterwards. Returns null when no entry matches. The key must not
     * be null, because equals is called on it.
     */
    private LedgerEntryEntity getInterestLedger(List<LedgerEntryEntity> ledgerEntryEntityList, String interestAndWriteOffAccountUniqueKey) {
        LedgerEntryEntity ledgerEntryEntity;
        for (int i = 0; i < ledgerEntryEntityList.size(); i++) {
            if (interestAndWriteOffAccountUniqueKey.equals(ledgerEntryEntityList.get(i).getUniqueKeyAccount())) {
                ledgerEntryEntity = ledgerEntryEntityList.get(i);
                ledgerEntryEntityList.remove(i);
                return ledgerEntryEntity;
            }
        }
        return null;
    }

    /**
     * Rewrites a principal-only repayment as two entries of the same amount: a debit on account
     * one and a credit on the linked account.
     */
    private void updatePaymentOfPrincipal() {
        //Helper method to save transaction when Principal is paid for borrowed money
        //In this there will be no Debit/credit involved to interest and WriteOff account
        new Thread(() -> database.runInTransaction(() -> {

            String selectedAccountOneUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String selectedAccountTwoUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String ledgerUniqueKey = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            String capTransUK = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            //            2 ledger entries are made for the transaction.
//            1. ledgerEntryDebitAccountOne is for selected account
//            2. ledgerEntryCreditAccountTwo is for linked Payment Account
            PaymentEntity paymentEntityOfCapTrans = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntityOfCapTrans.getUniqueKeyPayment());

            //                    For edit updating ledgerEntity
            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, ledgerUniqueKey);
            // A missing ledger ends the method before any write, leaving the existing rows
            // unchanged.
            if (ledgerEntity == null) {
                return;
            }
            ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(20);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());
            database.ledgerDao().insert(ledgerEntity);


            double principalAmount = getTransactionAmount();
            database.ledgerEntryDao().getLedgerEntryEntityByLedgerId(ledgerUniqueKey);




//            1. ledgerEntryDebitAccountOne is for Principal Account selected by user
            LedgerEntryEntity ledgerEntryDebitAccountOne = new LedgerEntryEntity();
            ledgerEntryDebitAccountOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            // The debit and the credit both use principalAmount, so the two entries balance.
            ledgerEntryDebitAccountOne.setAmount(principalAmount);
            ledgerEntryDebitAccountOne.setUniqueKeyAccount(selectedAccountOneUniqueKey);  //Principal Account selected
            ledgerEntryDebitAccountOne.setDrCrType(1);
            ledgerEntryDebitAccountOne.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryDebitAccountOne.setPushFlag(2);
            ledgerEntryDebitAccountOne.setEnable(0);
            ledgerEntryDebitAccountOne.setOrgId(orgId);
            ledgerEntryDebitAccountOne.setModifiedDate(new Date());
            ledgerEntryDebitAccountOne.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


            //            2. Update transaction on Linked account (Credit Bank Account)


            LedgerEntryEntity ledgerEntryCreditAccountTwo = new LedgerEntryEntity();
            ledgerEntryCreditAccountTwo.setAmount(principalAmount);
            ledgerEntryCreditAccountTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryCreditAccountTwo.setUniqueKeyAccount(selectedAccountTwoUniqueKey);
            ledgerEntryCreditAccountTwo.setDrCrType(2);
            ledgerEntryCreditAccountTwo.setUniqueKeyFKLedger(ledgerUniqueKey);
            ledgerEntryCreditAccountTwo.setPushFlag(1);
            ledgerEntryCreditAccountTwo.setEnable(0);
            ledgerEntryCreditAccountTwo.setOrgId(orgId);
            ledgerEntryCreditAccountTwo.setModifiedDate(new Date());
            ledgerEntryCreditAccountTwo.setDeviceCreatedDate(new Date());
            ledgerEntryCreditAccountTwo.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

            // Clears the old entries for this ledger before the two principal entries are written
            // under the same key.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());  //to delete old entries
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryDebitAccountOne);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryCreditAccountTwo);


            //Update capital transaction
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            capitalTransactionEntityToEdit.setCapitalTransactionType(21);
            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);
            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());    //Principal
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(selectedAccountOneUniqueKey);
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(selectedAccountTwoUniqueKey);   //Linked Account
            capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey("");       //No interestAndWriteOff account here
            capitalTransactionEntityToEdit.setOrgId(orgId);
            capitalTransactionEntityToEdit.setOtherDetails("");
            capitalTransactionEntityToEdit.setEnable(0);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            // Part 2 - > Payment Entity
            paymentEntityOfCapTrans.setDateOfPayment(getCreateDate());
            // Here the payment is the principal only, because no interest is involved in this
            // case.
            paymentEntityOfCapTrans.setAmount(getTransactionAmount());
            paymentEntityOfCapTrans.setPaymentNo(getFormatNo());
            paymentEntityOfCapTrans.setDeviceCreateDate(new Date());
            paymentEntityOfCapTrans.setAccountType(17);
            paymentEntityOfCapTrans.setOrgId(orgId);
            paymentEntityOfCapTrans.setCrDrType(2);
            paymentEntityOfCapTrans.setUniqueKeyFKAccount(selectedAccountTwoUniqueKey);  //linked account
            paymentEntityOfCapTrans.setNote(getNarration());
            paymentEntityOfCapTrans.setTransactionType(21);
            paymentEntityOfCapTrans.setPaymentAdjustmentFlag(1);
            paymentEntityOfCapTrans.setUniqueKeyFKLedger(ledgerUniqueKey);
            paymentEntityOfCapTrans.setOtherUniqueKeyFK(capTransUK);     //Link with capital transaction entry
            paymentEntityOfCapTrans.setUniqueKeyClient("");               //No client for Linked account
            paymentEntityOfCapTrans.setPushFlag(2);
            database.paymentDao().insert(paymentEntityOfCapTrans);

            // Part 3 - > Link with Payment
            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(21);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
            // The link amount is taken from the payment just saved, so here it equals the
            // principal.
            linkWithPaymentEntity.setAmount(paymentEntityOfCapTrans.getAmount());
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntityOfCapTrans.getUniqueKeyPayment());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capTransUK);      //Capital transaction uk
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");                 //No client for linked account
            database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            Runnable runnable = () -> {
            };
            handler.post(runnable);
        })).start();
    }



}
