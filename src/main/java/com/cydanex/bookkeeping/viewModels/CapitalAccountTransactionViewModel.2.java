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
import com.cydanex.bookkeeping.models.ViewMessage;
import com.cydanex.bookkeeping.utilities.Constants;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.Date;

/**
 * Holds the accounts, amount and date picked for a capital transaction and writes them to the
 * ledger tables. Each save or update runs on a new thread inside one Room transaction, so the
 * ledger, its entries and the capital transaction are committed together or not at all.
 */
public class CapitalAccountTransactionViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private DeviceSettingRepository deviceSettingRepository;
    private Handler handler;
    private AccountsEntity selectedAccountOneEntity;
    private AccountsEntity selectedAccountTwoEntity;
    private AccountsEntity interestAndWriteOffAccount;
    /**
     * Defaults to the moment the view model is built. It is stored as the capital transaction's
     * created date, while the ledger and payment take getCreateDate().
     */
    private Date createdDate = new Date();
    private double transactionAmount = 0.0;
    /**
     * While false, a new deposit write-off bumps the stored deposit format number. Updates never
     * touch the counter.
     */
    private boolean oneTimeTransactionNoChange = false;
    /**
     * Must be set before any update method runs. Its keys pick which ledger, payment and link rows
     * are rewritten.
     */
    private CapitalTransactionEntity capitalTransactionEntityToEdit;
    private Application application;

    /**
     * Rewrites an existing deposit write-off in place. The ledger keeps its key and device-created
     * date, and its entries are replaced.
     */
    private void updateDepositWriteOff() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                double amount = getTransactionAmount();
                String uniqueKeyAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String uniqueKeyAccountTwo = interestAndWriteOffAccount.getUniqueKeyOfAccount();
                // Falls back to 0 when no organisation id has been stored.
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                String uniqueKeyLedgerEntityOld = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
                capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

                // Expects the ledger row to exist. A null result throws inside the transaction, so
                // nothing is written and no message is posted.
                LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, uniqueKeyLedgerEntityOld);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(25);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(2);
                ledgerEntity.setTransactionNo(getFormatNo());
                // Re-inserts the loaded row under its old key, so entries and the capital
                // transaction keep pointing at the same ledger.
                database.ledgerDao().insert(ledgerEntity);

                // The write-off account gets DrCr type 1 and account one gets type 2, both for the
                // same amount, as in saveDepositWriteOff.
                LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityOne.setAmount(amount);
                ledgerEntryEntityOne.setUniqueKeyAccount(uniqueKeyAccountTwo);
                ledgerEntryEntityOne.setDrCrType(1);
                ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
                ledgerEntryEntityOne.setPushFlag(2);
                ledgerEntryEntityOne.setEnable(0);
                ledgerEntryEntityOne.setOrgId(orgId);
                ledgerEntryEntityOne.setModifiedDate(new Date());
                // Copies the ledger's original device-created date, so the edit does not look like
                // a newly created entry.
                ledgerEntryEntityOne.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityTwo.setAmount(amount);
                ledgerEntryEntityTwo.setUniqueKeyAccount(uniqueKeyAccountOne);
                ledgerEntryEntityTwo.setDrCrType(2);
                ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
                ledgerEntryEntityTwo.setPushFlag(2);
                ledgerEntryEntityTwo.setEnable(0);
                ledgerEntryEntityTwo.setOrgId(orgId);
                ledgerEntryEntityTwo.setModifiedDate(new Date());
                ledgerEntryEntityTwo.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

                // The old entries must be removed before the new pair is inserted. Both share this
                // ledger key, so deleting afterwards would wipe the fresh pair too.
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);

                capitalTransactionEntityToEdit.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntityOld);
                capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
                capitalTransactionEntityToEdit.setCapitalTransactionType(25);
                capitalTransactionEntityToEdit.setNarration(getNarration());
                capitalTransactionEntityToEdit.setCreatedDate(createdDate);

                capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntityToEdit.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                // For this type, account two stays empty and the write-off account is recorded as
                // the default-created account instead.
                capitalTransactionEntityToEdit.setUniqueKeyAccountTwo("");
                capitalTransactionEntityToEdit.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);

                capitalTransactionEntityToEdit.setOrgId(orgId);
                capitalTransactionEntityToEdit.setOtherDetails("");
                capitalTransactionEntityToEdit.setEnable(0);
                // The update paths write push flag 2 where the save path writes 1.
                capitalTransactionEntityToEdit.setPushFlag(2);
                database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);


                // Posts through the handler because LiveData.setValue must be called on the main
                // thread, not on this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewMessage viewMessage = new ViewMessage();
                        viewMessage.setSuccessMessage("");
                        viewMessage.setStatus(Constants.SUCCESS);
                        viewMessage.setViewMessageType(Constants.CLOSE_TRANSACTION_ADDING_PAGE);
                        mViewMessageMutableLiveData.setValue(viewMessage);
                    }
                });
            });
        }).start();
    }

    /**
     * Creates a new deposit write-off: one ledger, two entries and one capital transaction, all
     * with freshly generated keys.
     */
    private void saveDepositWriteOff() {
        new Thread(() -> {
            database.runInTransaction(() -> {
                double amount = getTransactionAmount();

                String uniqueKeyAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();

                String uniqueKeyAccountTwo = interestAndWriteOffAccount.getUniqueKeyOfAccount();

                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                String uniqueKeyLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                // Both keys are generated up front, so the entries and the capital transaction can
                // reference the ledger before it is read back.
                String uniqueKeyCapitalTransaction = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");

                //save ledger entity
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntity);
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration(getNarration());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setLedgerType(25);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(ledgerEntity);

                //save ledger entry entity
                LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
                ledgerEntryEntityOne.setAmount(amount);
                ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                // Same split as in the update path: the write-off account gets type 1 and account
                // one gets type 2, for the same amount.
                ledgerEntryEntityOne.setUniqueKeyAccount(uniqueKeyAccountTwo);
                ledgerEntryEntityOne.setDrCrType(1);
                ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                ledgerEntryEntityOne.setPushFlag(1);
                ledgerEntryEntityOne.setEnable(0);
                ledgerEntryEntityOne.setOrgId(orgId);
                ledgerEntryEntityOne.setModifiedDate(new Date());
                ledgerEntryEntityOne.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);


                LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
                ledgerEntryEntityTwo.setAmount(amount);
                ledgerEntryEntityTwo.setUniqueKeyAccount(uniqueKeyAccountOne);
                ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityTwo.setDrCrType(2);
                ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyLedgerEntity);
                ledgerEntryEntityTwo.setPushFlag(1);
                ledgerEntryEntityTwo.setEnable(0);
                ledgerEntryEntityTwo.setOrgId(orgId);
                ledgerEntryEntityTwo.setModifiedDate(new Date());
                ledgerEntryEntityTwo.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);

                //save capital transaction entity.
                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapitalTransaction);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntity);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCapitalTransactionType(25);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);

                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
                capitalTransactionEntity.setUniqueKeyAccountTwo("");
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());

                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);

                // The counter is bumped only after every insert above has succeeded, so a failed
                // save leaves the format number unchanged. For example, a stored deposit format
                // number of 7 is written back as 8 with the same format name.
                if (!oneTimeTransactionNoChange) {
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String createDeposit = formatNoEntity.getDepositFormatName();
                    long currentTransaction = formatNoEntity.getDepositFormatNo();
                    currentTransaction++;
                    formatNoEntity.setDepositFormatName(createDeposit);
                    formatNoEntity.setDepositFormatNo(currentTransaction);
                    // Saves the whole format settings object as JSON, so every other format name
                    // and number in it is written back as read.
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewMessage viewMessage = new ViewMessage();
                        viewMessage.setSuccessMessage("");
                        viewMessage.setStatus(Constants.SUCCESS);
                        viewMessage.setViewMessageType(Constants.CLOSE_TRANSACTION_ADDING_PAGE);
                        mViewMessageMutableLiveData.setValue(viewMessage);
                    }
                });
            });
        }).start();
    }

    /**
     * Rewrites an existing redeem-deposit transaction along with the payment and payment link that
     * were created for it.
     */
    private void updateRedeemDeposit() {
        new Thread(() -> database.runInTransaction(() -> {
            String uniqueKeyAccountOne = selectedAccountOneEntity.getUniqueKeyOfAccount();
            String uniqueKeyAccountTwo = selectedAccountTwoEntity.getUniqueKeyOfAccount();
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            String uniqueKeyLedgerEntityOld = capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry();
            String uniqueKeyCapitalTransactionOld = capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction();

            // The payment is found through the capital transaction key stored on it. Both the
            // payment and its link must exist, or the lookups throw and the transaction rolls
            // back.
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(capitalTransactionEntityToEdit.getUniqueKeyCapitalTransaction());
            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(paymentEntity.getUniqueKeyPayment());

            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, capitalTransactionEntityToEdit.getUniqueKeyLedgerEntry());
            ledgerEntity.setUniqueKeyLedger(uniqueKeyLedgerEntityOld);
            ledgerEntity.setCreateDate(getCreateDate());
            ledgerEntity.setNarration(getNarration());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(orgId);
            ledgerEntity.setLedgerType(24);
            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getFormatNo());
            // Unlike the ledger row, the new entries get fresh keys and a new device-created date.
            database.ledgerDao().insert(ledgerEntity);

            double amount = getTransactionAmount();
            LedgerEntryEntity ledgerEntryEntityOne = new LedgerEntryEntity();
            ledgerEntryEntityOne.setAmount(amount);
            ledgerEntryEntityOne.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntityOne.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntityOne.setDrCrType(1);
            ledgerEntryEntityOne.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
            ledgerEntryEntityOne.setPushFlag(1);
            ledgerEntryEntityOne.setEnable(0);
            ledgerEntryEntityOne.setOrgId(orgId);
            ledgerEntryEntityOne.setModifiedDate(new Date());
            ledgerEntryEntityOne.setDeviceCreatedDate(new Date());


            LedgerEntryEntity ledgerEntryEntityTwo = new LedgerEntryEntity();
            ledgerEntryEntityTwo.setAmount(amount);
            ledgerEntryEntityTwo.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntityTwo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntityTwo.setDrCrType(2);
            ledgerEntryEntityTwo.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
            ledgerEntryEntityTwo.setPushFlag(1);
            ledgerEntryEntityTwo.setEnable(0);
            ledgerEntryEntityTwo.setOrgId(orgId);
            ledgerEntryEntityTwo.setModifiedDate(new Date());
            ledgerEntryEntityTwo.setDeviceCreatedDate(new Date());

            // The delete has to come before the inserts, for the same reason as in
            // updateDepositWriteOff.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityOne);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityTwo);

            capitalTransactionEntityToEdit.setNarration(getNarration());
            capitalTransactionEntityToEdit.setFormatNo(getFormatNo());
            // The capital transaction type is left as stored; only the amount, accounts,
            // narration, number and date change.
            capitalTransactionEntityToEdit.setCreatedDate(createdDate);

            capitalTransactionEntityToEdit.setTransactionAmount(getTransactionAmount());
            capitalTransactionEntityToEdit.setUniqueKeyAccountOne(uniqueKeyAccountOne);
            capitalTransactionEntityToEdit.setUniqueKeyAccountTwo(uniqueKeyAccountTwo);
            capitalTransactionEntityToEdit.setPushFlag(2);
            database.capitalTransactionDao().insert(capitalTransactionEntityToEdit);

            paymentEntity.setDateOfPayment(getCreateDate());
            paymentEntity.setPaymentNo(getFormatNo());
            paymentEntity.setAmount(getTransactionAmount());
            paymentEntity.setAccountType(18);
            paymentEntity.setOrgId(orgId);
            paymentEntity.setCrDrType(1);
            // The payment is booked against account two, the same account as the type-1 ledger
            // entry.
            paymentEntity.setUniqueKeyFKAccount(uniqueKeyAccountTwo);
            paymentEntity.setNote(getNarration());
            paymentEntity.setTransactionType(24);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
            // Re-links the payment to the same ledger and capital transaction keys, so later
            // lookups by those keys still find it.
            paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransactionOld);
            paymentEntity.setPushFlag(2);
            paymentEntity.setUniqueKeyClient("");
            database.paymentDao().insert(paymentEntity);

            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setOrgId(orgId);
            linkWithPaymentEntity.setTransactionLinkType(24);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntityOld);
            // Reads the amount after it was set above, so the link always matches the new payment
            // amount.
            linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransactionOld);
            // The client key is cleared on both the payment and the link, because this transaction
            // is tied to accounts rather than a client.
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
            database.linkWithPaymentDao().insert(linkWithPaymentEntity);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewMessage viewMessage = new ViewMessage();
                    viewMessage.setSuccessMessage("");
                    viewMessage.setStatus(Constants.SUCCESS);
                    viewMessage.setViewMessageType(Constants.CLOSE_TRANSACTION_ADDING_PAGE);
                    mViewMessageMutableLiveData.setValue(viewMessage);
                }
            });
        })).start();
    }

}
