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
import java.util.List;

/**
 * Writes capital transactions. Each save produces one ledger header, a debit entry (type 1) and a
 * credit entry (type 2) for the same amount, and a capital transaction row. The update methods
 * also rewrite the payment and payment-link rows that already belong to the transaction. All work
 * runs on a new thread inside one database transaction.
 */
public class CapitalAccountTransactionViewModel extends AndroidViewModel {


    private Application application;

    private AccountingAppDatabase database;

    private Handler handler;

    private Date createdDate = new Date();
    private AccountsEntity selectedAccountOneEntity;
    private AccountsEntity selectedAccountTwoEntity;


    private double transactionAmount = 0.0;

    private boolean oneTimeTransactionNoChange = false;

    private CapitalTransactionEntity capitalTransactionEntityToEdit;
    private DeviceSettingRepository deviceSettingRepository;


    private AccountsEntity interestAndWriteOffAccount;

    private void updateOwnerAddMoney() {




        // The whole body runs in runInTransaction, so an exception anywhere rolls back every write
        // made before it. The member fields are read when the worker thread runs, not when this
        // method is called.
        Thread thread = new Thread(() -> database.runInTransaction(() -> {

           String capitalAccountIdTo =selectedAccountOneEntity.getUniqueKeyOfAccount();
            String bankAccountIdTo = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            // If no organisation id is stored, every row written below gets orgId 0.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            // The existing ledger key is kept, so the header, the new entries, the payment and the
            // link all stay attached to the same ledger as before.
            String keyLedIdVal = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            CapitalTransactionEntity ownerCapitalTransactionEntity;
            String capitalTransactionIdVal = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            // Expects a payment that already points at this capital transaction. If none is found,
            // the next line throws, and the transaction writes nothing.
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());

            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());
            LedgerEntity ledgerEntity;

          ledgerEntity =database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry());
            ledgerEntity.setUniqueKeyLedger(keyLedIdVal);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(15);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());

            database.ledgerDao().insert(ledgerEntity);



            LedgerEntryEntity ledgerEntryEntityDebit;
            LedgerEntryEntity ledgerEntryEntityCredit;

            double amount;


                // Both entries use the same amount, so the ledger balances. For example, 500.0 is
                // debited to the second selected account and 500.0 is credited to the first.
                amount = getTransactionAmount();
                ledgerEntryEntityDebit = new LedgerEntryEntity();
                ledgerEntryEntityDebit.setAmount(amount);
                ledgerEntryEntityDebit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityDebit.setUniqueKeyAccount(bankAccountIdTo);
                ledgerEntryEntityDebit.setDrCrType(1);
                ledgerEntryEntityDebit.setUniqueKeyFKLedger(keyLedIdVal);
                ledgerEntryEntityDebit.setPushFlag(1);
                ledgerEntryEntityDebit.setEnable(0);
                ledgerEntryEntityDebit.setOrgId(orgId);
            ledgerEntryEntityDebit.setModifiedDate(new Date());
            ledgerEntryEntityDebit.setDeviceCreatedDate(new Date());

                ledgerEntryEntityCredit = new LedgerEntryEntity();
                ledgerEntryEntityCredit.setAmount(amount);
                ledgerEntryEntityCredit.setUniqueKeyAccount(capitalAccountIdTo);
                ledgerEntryEntityCredit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityCredit.setDrCrType(2);
                ledgerEntryEntityCredit.setUniqueKeyFKLedger(keyLedIdVal);
                ledgerEntryEntityCredit.setPushFlag(1);
                ledgerEntryEntityCredit.setEnable(0);
                ledgerEntryEntityCredit.setOrgId(orgId);
            ledgerEntryEntityCredit.setModifiedDate(new Date());
            ledgerEntryEntityCredit.setDeviceCreatedDate(new Date());

              //Delete all ledger Entry, then insert these 2 new entries .
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());

                // These entries get fresh keys. Without the delete above, the old pair would stay
                // under the same ledger, and the ledger would carry both amounts.
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDebit);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCredit);




            // This is the same object as capitalTransactionEntityToEdit, not a copy. The setters
            // below also change the entity the view model holds.
            ownerCapitalTransactionEntity = capitalTransactionEntityToEdit;
            ownerCapitalTransactionEntity.setNarration(getNarration());
            ownerCapitalTransactionEntity.setFormatNo(getFormatNo());
            // The capital row takes the createdDate field directly, while the ledger and payment
            // use getCreateDate().
            ownerCapitalTransactionEntity.setCreatedDate(createdDate);
            ownerCapitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            ownerCapitalTransactionEntity.setUniqueKeyAccountOne(capitalAccountIdTo);
            ownerCapitalTransactionEntity.setUniqueKeyAccountTwo(bankAccountIdTo);
            ownerCapitalTransactionEntity.setPushFlag(2);

            database.capitalTransactionDao().insert(ownerCapitalTransactionEntity);


            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setPaymentNo(getFormatNo());
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setAccountType(15);
            paymentEntity.setOrgId(orgId);
            paymentEntity.setCrDrType(1);
            paymentEntity.setUniqueKeyFKAccount(bankAccountIdTo);
            paymentEntity.setNote(getNarration());
            // Type 12 is also written as the link type below. The payment and its link are kept on
            // the same code.
            paymentEntity.setTransactionType(12);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setUniqueKeyFKLedger(keyLedIdVal);
            paymentEntity.setOtherUniqueKeyFK(capitalTransactionIdVal);
            paymentEntity.setPushFlag(2);
            paymentEntity.setUniqueKeyClient("");

            database.paymentDao().insert(paymentEntity);

            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(12);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(keyLedIdVal);
            // Read after the payment amount is set above, so the link carries the new amount.
            // Moving this before the payment setters would copy the old amount.
            linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionIdVal);

            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
           database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });


        }));

        // Returns right away; the writes finish later on the worker thread.
        thread.start();
    }

    // Returns the first entry with the given debit/credit type, or null if none matches.
    private LedgerEntryEntity getLedgerByType(List<LedgerEntryEntity> ledgerEntryEntities, int type) {

        for (int i = 0; i < ledgerEntryEntities.size(); i++) {
            if (ledgerEntryEntities.get(i).getDrCrType() == type) {

                return ledgerEntryEntities.get(i);

            }

        }

        return null;

    }

    /**
     * Rewrites an existing interest payment. It debits interestAndWriteOffAccount and credits the
     * second selected account for the same amount, under the transaction's existing ledger key.
     */
    private void updatePaymentOfInterest() {

        Thread thread = new Thread(() -> database.runInTransaction(() -> {

            double amount = getTransactionAmount();
            String accountIdFrom = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            String accountIdTo = interestAndWriteOffAccount.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String keyLedIdVal = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            CapitalTransactionEntity ownerCapitalTransactionEntity;
            String capitalTransactionIdVal = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());

            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0,keyLedIdVal);


            // With no ledger found, the method returns before any write. The payment and link rows
            // read above are left unchanged.
            if (ledgerEntity == null)
                return;

            ledgerEntity.setUniqueKeyLedger(keyLedIdVal);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            // Code 19 is used here as the ledger type, and below as the capital transaction type,
            // the payment transaction type and the link type. The four rows are written with
            // matching codes.
            ledgerEntity.setLedgerType(19);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());

            database.ledgerDao().insert(ledgerEntity);

            LedgerEntryEntity ledgerEntryEntityDebit;
            LedgerEntryEntity ledgerEntryEntityCredit;



            ledgerEntryEntityDebit = new LedgerEntryEntity();
            ledgerEntryEntityDebit.setAmount(amount);
            ledgerEntryEntityDebit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntityDebit.setUniqueKeyAccount(accountIdTo);
            ledgerEntryEntityDebit.setDrCrType(1);
            ledgerEntryEntityDebit.setUniqueKeyFKLedger(keyLedIdVal);
            ledgerEntryEntityDebit.setPushFlag(2);
            ledgerEntryEntityDebit.setEnable(0);
            ledgerEntryEntityDebit.setOrgId(orgId);
            ledgerEntryEntityDebit.setModifiedDate(new Date());
            // The new entries take the header's original device creation date, so replacing them
            // does not change when the ledger appears to have been created.
            ledgerEntryEntityDebit.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

            ledgerEntryEntityCredit = new LedgerEntryEntity();
            ledgerEntryEntityCredit.setAmount(amount);
            ledgerEntryEntityCredit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntityCredit.setUniqueKeyAccount(accountIdFrom);
            ledgerEntryEntityCredit.setDrCrType(2);
            ledgerEntryEntityCredit.setUniqueKeyFKLedger(keyLedIdVal);
            ledgerEntryEntityCredit.setPushFlag(2);
            ledgerEntryEntityCredit.setEnable(0);
            ledgerEntryEntityCredit.setOrgId(orgId);
            ledgerEntryEntityCredit.setModifiedDate(new Date());
            ledgerEntryEntityCredit.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

             //Delete all ledger Entry, then insert these 2 new entries .
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());

            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDebit);

            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCredit);



            //capital Transaction

            ownerCapitalTransactionEntity = capitalTransactionEntityToEdit;
            ownerCapitalTransactionEntity.setFormatNo(getFormatNo());
            ownerCapitalTransactionEntity.setUniqueKeyLedgerEntry(keyLedIdVal);
            ownerCapitalTransactionEntity.setCapitalTransactionType(19);
            ownerCapitalTransactionEntity.setNarration(getNarration());
            ownerCapitalTransactionEntity.setCreatedDate(createdDate);
            ownerCapitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            ownerCapitalTransactionEntity.setUniqueKeyAccountOne(accountIdFrom);
            // Only one chosen account is stored. The interest account goes in the
            // default-created-account field instead of account two.
            ownerCapitalTransactionEntity.setUniqueKeyAccountTwo("");
            ownerCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(accountIdTo);
            ownerCapitalTransactionEntity.setOrgId(orgId);

            ownerCapitalTransactionEntity.setOtherDetails("");
            ownerCapitalTransactionEntity.setEnable(0);
            ownerCapitalTransactionEntity.setPushFlag(2);

            database.capitalTransactionDao().insert(ownerCapitalTransactionEntity);



            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setPaymentNo(getFormatNo());
            paymentEntity.setAmount(getTransactionAmount());
            // Unlike the ledger entries, the payment's device creation date is reset to now on
            // every edit.
            paymentEntity.setDeviceCreateDate(new Date());
            paymentEntity.setAccountType(0);
            paymentEntity.setOrgId(orgId);
            paymentEntity.setCrDrType(2);

            paymentEntity.setUniqueKeyFKAccount(accountIdFrom);

            paymentEntity.setNote(getNarration());
            paymentEntity.setTransactionType(19);
            paymentEntity.setPaymentAdjustmentFlag(1);

            paymentEntity.setUniqueKeyFKLedger(keyLedIdVal);
            paymentEntity.setOtherUniqueKeyFK(capitalTransactionIdVal);
            paymentEntity.setUniqueKeyClient("");
            paymentEntity.setPushFlag(2);
            database.paymentDao().insert(paymentEntity);

            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(19);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(keyLedIdVal);

            linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
            // The link is pointed at the payment's key again, so the payment and its link stay
            // paired after the edit.
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionIdVal);
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
          database.linkWithPaymentDao().insert(linkWithPaymentEntity);



            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });


        }));

        thread.start();


    }

    /**
     * Creates a new interest-on-loan record with fresh ledger and capital transaction keys. It
     * debits interestAndWriteOffAccount and credits the first selected account for the same
     * amount.
     */
    private void saveAddInterestOnLoanAccount() {

        Thread thread = new Thread(() -> database.runInTransaction(() -> {

            double amount = getTransactionAmount();

            String accountIdFrom = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String accountIdTo  = interestAndWriteOffAccount.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            String keyLedIdVal = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
            String capitalTransactionIdVal = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");

            LedgerEntity ledgerEntity = new LedgerEntity();

            ledgerEntity.setUniqueKeyLedger(keyLedIdVal);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setOrgId(orgId);
            // The ledger type here (21) differs from the capital transaction type below (20).
            ledgerEntity.setLedgerType(21);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(1);
            ledgerEntity.setTransactionNo(getFormatNo());

            database.ledgerDao().insert(ledgerEntity);



            LedgerEntryEntity ledgerEntryEntityDebit;
            LedgerEntryEntity ledgerEntryEntityCredit;



            ledgerEntryEntityDebit = new LedgerEntryEntity();
            ledgerEntryEntityDebit.setAmount(amount);
            ledgerEntryEntityDebit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntityDebit.setUniqueKeyAccount(accountIdTo);
            ledgerEntryEntityDebit.setDrCrType(1);
            ledgerEntryEntityDebit.setUniqueKeyFKLedger(keyLedIdVal);
            ledgerEntryEntityDebit.setPushFlag(1);
            ledgerEntryEntityDebit.setEnable(0);
            ledgerEntryEntityDebit.setOrgId(orgId);
            ledgerEntryEntityDebit.setModifiedDate(new Date());
            ledgerEntryEntityDebit.setDeviceCreatedDate(new Date());


            // Each entry is inserted on its own. The surrounding transaction still commits both or
            // neither.
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityDebit);

            ledgerEntryEntityCredit = new LedgerEntryEntity();
            ledgerEntryEntityCredit.setAmount(amount);
            ledgerEntryEntityCredit.setUniqueKeyAccount(accountIdFrom);
            ledgerEntryEntityCredit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntityCredit.setDrCrType(2);
            ledgerEntryEntityCredit.setUniqueKeyFKLedger(keyLedIdVal);
            ledgerEntryEntityCredit.setPushFlag(1);
            ledgerEntryEntityCredit.setEnable(0);
            ledgerEntryEntityCredit.setOrgId(orgId);
            ledgerEntryEntityCredit.setModifiedDate(new Date());
            ledgerEntryEntityCredit.setDeviceCreatedDate(new Date());


            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityCredit);


            CapitalTransactionEntity ownerCapitalTransactionEntity;

            ownerCapitalTransactionEntity = new CapitalTransactionEntity();

            ownerCapitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionIdVal);
            ownerCapitalTransactionEntity.setUniqueKeyLedgerEntry(keyLedIdVal);
            ownerCapitalTransactionEntity.setFormatNo(getFormatNo());
            ownerCapitalTransactionEntity.setCapitalTransactionType(20);
            ownerCapitalTransactionEntity.setNarration(getNarration());
            ownerCapitalTransactionEntity.setCreatedDate(createdDate);
            ownerCapitalTransactionEntity.setTransactionAmount(getTransactionAmount());
            ownerCapitalTransactionEntity.setUniqueKeyAccountOne(accountIdFrom);
            ownerCapitalTransactionEntity.setUniqueKeyAccountTwo("");
            ownerCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(accountIdTo);
            ownerCapitalTransactionEntity.setDeviceCreatedDate(new Date());
            ownerCapitalTransactionEntity.setOrgId(orgId);

            ownerCapitalTransactionEntity.setOtherDetails("");
            ownerCapitalTransactionEntity.setEnable(0);
            ownerCapitalTransactionEntity.setPushFlag(1);

            database.capitalTransactionDao().insert(ownerCapitalTransactionEntity);

            // Advance the stored interest-on-loan number unless it is frozen for this transaction.
            if (! oneTimeTransactionNoChange) {

                // Read-modify-write of the shared number settings. For example, a stored number of
                // 7 is saved as 8, and the prefix is written back unchanged.
                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                String prefix = formatNoEntity.getInterestOnLoanFormatName();
                long number = formatNoEntity.getInterestOnLoanFormatNo();
                number++;
                formatNoEntity.setInterestOnLoanFormatName(prefix);
                formatNoEntity.setInterestOnLoanFormatNo(number);
                // The whole settings entity is serialised, so the other counters it holds are
                // saved back with their current values.
                String formatNo = new Gson().toJson(formatNoEntity);

                deviceSettingRepository.updateTransactionNumber(formatNo, false);
            }



            // The post runs on the handler's thread after all writes in this block have been
            // issued.
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });


        }));

        thread.start();


    }





}
