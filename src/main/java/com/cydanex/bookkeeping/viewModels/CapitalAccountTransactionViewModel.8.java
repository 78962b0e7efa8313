package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Writes capital transactions. Each save runs on a new thread, inserts one ledger header with two
 * equal and opposite ledger entries inside a single database transaction, and can advance that
 * transaction type's format counter.
 */
public class CapitalAccountTransactionViewModel extends AndroidViewModel {

    private DeviceSettingRepository deviceSettingRepository;
    private AccountingAppDatabase database;
    private Application application;

    private Handler handler;

    private AccountsEntity selectedAccountOneEntity;
    private AccountsEntity selectedAccountTwoEntity;

    private Date createdDate = new Date();
    private double transactionAmount = 0;
    /**
     * When true, saveDepreciation uses transactionAmountPercentage against the posted balance and
     * ignores transactionAmount.
     */
    private boolean isDepreciationInPercentage = false;
    private AccountsEntity depreciationAccountEntity;
    /**
     * When true, no save advances its format counter, so the next transaction reuses the same
     * number setting.
     */
    private boolean oneTimeTransactionNoChange = false;

    /**
     * This holds debits minus credits for the selected account and stays null until
     * retrieveSelectedAssetAmount posts.
     */
    private MutableLiveData<Double> assetOrLoanAccountTotalAmount = new MutableLiveData<>();
    private double transactionAmountPercentage;

    /**
     * Computes the net balance of one account on a new thread and publishes it to
     * assetOrLoanAccountTotalAmount for later depreciation.
     */
    public void retrieveSelectedAssetAmount(AccountsEntity accountsEntity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> accountKeyList = new ArrayList<>();
                accountKeyList.add(accountsEntity.getUniqueKeyOfAccount());
                // The last argument 1 feeds debitTotal and 2 feeds creditTotal. These are the same
                // codes the ledger entries store as drCrType.
                double debitTotal = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKeyList,1);
                debitTotal = debitTotal + database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0,accountKeyList,1);

                double creditTotal = database.openingBalanceDao().getOpeningBalanceByAccountId(accountKeyList,2);
                creditTotal = creditTotal + database.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0,accountKeyList,2);
                // The net balance is debits minus credits, with opening balances included. For
                // example, an opening debit of 1000 plus debit entries of 500, less credit entries
                // of 300, posts 1200. The result is negative when credits exceed debits. It is
                // posted rather than set because this runs off the main thread.
                assetOrLoanAccountTotalAmount.postValue(debitTotal - creditTotal);
            }
        }).start();
    }

    /**
     * Posts a transaction between account one and account two. It writes ledger, capital
     * transaction, payment and link rows that all share ledgerKey.
     */
    private void saveLoanAndLiabilities(){
        new Thread(() -> {
            // Every insert below runs in one database transaction. If any insert throws, none of
            // the rows from this call are kept.
            database.runInTransaction(() -> {
                String assetAccountUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String loanAccountUniqueKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
                // This falls back to 0 when no organisation id has been stored. Every row written
                // by this save gets the same value.
                long orgId = PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                //making new Keys
                String ledgerKey = Utils.getUniquekeyForTableRowId(application,"LedgerEntity");
                // All keys are made before any insert because the ledger entries, capital
                // transaction, payment and link rows refer to each other through them.
                String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application,"CapitalTransactionEntity");
                String paymentEntityKey = Utils.getUniquekeyForTableRowId(application,"PaymentEntity");
                String linkWithCapitalAndPaymentKey = Utils.getUniquekeyForTableRowId(application,"LinkWithPaymentEntity");


                LedgerEntity generalLedger = new LedgerEntity();
                generalLedger.setUniqueKeyLedger(ledgerKey);
                generalLedger.setCreateDate(getCreateDate());
                generalLedger.setNarration(getNarration());
                generalLedger.setModifiedDate(new Date());
                generalLedger.setDeviceCreateDate(new Date());
                generalLedger.setOrgId(orgId);
                // The code 17 is written again as the capital transaction type, the payment
                // account and transaction types, and the link type in this save.
                generalLedger.setLedgerType(17);
                generalLedger.setEnable(0);
                generalLedger.setPushFlag(1);
                generalLedger.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(generalLedger);
                // The amount is read once so both ledger entries carry the same value. This local
                // variable hides the field of the same name.
                double transactionAmount = getTransactionAmount();

                LedgerEntryEntity assetLedgerEntry = new LedgerEntryEntity();
                assetLedgerEntry.setAmount(transactionAmount);
                assetLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                // Despite the variable names, this entry debits account two (drCr 1) and the next
                // one credits account one (drCr 2). Both carry the same amount, so the ledger
                // balances.
                assetLedgerEntry.setUniqueKeyAccount(loanAccountUniqueKey);
                assetLedgerEntry.setDrCrType(1);
                assetLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                assetLedgerEntry.setPushFlag(1);
                assetLedgerEntry.setEnable(0);
                assetLedgerEntry.setOrgId(orgId);
                assetLedgerEntry.setModifiedDate(new Date());
                assetLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(assetLedgerEntry);


                LedgerEntryEntity loanLedgerEntry = new LedgerEntryEntity();
                loanLedgerEntry.setAmount(transactionAmount);
                loanLedgerEntry.setUniqueKeyAccount(assetAccountUniqueKey);
                loanLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,"LedgerEntryEntity"));
                loanLedgerEntry.setDrCrType(2);
                loanLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                loanLedgerEntry.setPushFlag(1);
                loanLedgerEntry.setEnable(0);
                loanLedgerEntry.setOrgId(orgId);
                loanLedgerEntry.setModifiedDate(new Date());
                loanLedgerEntry.setDeviceCreatedDate(new Date());

                database.ledgerEntryDao().insertLedgerEntry(loanLedgerEntry);

                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
                capitalTransactionEntity.setCapitalTransactionType(17);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(assetAccountUniqueKey);
                capitalTransactionEntity.setUniqueKeyAccountTwo(loanAccountUniqueKey);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);


                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(17);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setCrDrType(1);
                // The payment is recorded against account two with crDr 1, the same side as that
                // account's ledger entry above.
                paymentEntity.setUniqueKeyFKAccount(loanAccountUniqueKey);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(17);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionKey);
                paymentEntity.setUniqueKeyPayment(paymentEntityKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(17);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkWithCapitalAndPaymentKey);
                // The link copies the amount and key from the payment row just built, so both rows
                // always agree.
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);

                //Update format number
                if(!oneTimeTransactionNoChange) {
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String prefix = formatNoEntity.getLoanLiabilityFormatName();
                    long suffix = formatNoEntity.getLoanLiabilityFormatNo() + 1;
                    formatNoEntity.setLoanLiabilityFormatName(prefix);
                    formatNoEntity.setLoanLiabilityFormatNo(suffix);
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        }).start();
    }

    /**
     * Posts depreciation of account one into depreciationAccountEntity, using either a fixed
     * amount or a percentage of the last posted balance.
     */
    private void saveDepreciation() {
        new Thread(() -> {
            database.runInTransaction(() -> {


                double transactionAmount = 0;
                // If the balance has not been set yet, nothing is written and no counter moves.
                // retrieveSelectedAssetAmount must have posted a value for the asset first, and
                // postValue only takes effect once the main thread runs it.
                if(assetOrLoanAccountTotalAmount.getValue() != null) {
                    if (isDepreciationInPercentage()) {
                        // Percentage mode takes that share of the asset's current net balance. For
                        // example, a balance of 20000 at 10 gives 2000 before rounding. A negative
                        // balance gives a negative amount.
                        transactionAmount = Utils.roundOffByType(assetOrLoanAccountTotalAmount.getValue() * getTransactionAmountInPercentage() / 100, 11);
                    } else {
                        transactionAmount = getTransactionAmount();
                    }

                    String assetAccountUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                    String depreciationAccountUniqueKey = depreciationAccountEntity.getUniqueKeyOfAccount();
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                    //making new Keys
                    String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");


                    LedgerEntity generalLedger = new LedgerEntity();
                    generalLedger.setUniqueKeyLedger(ledgerKey);
                    generalLedger.setCreateDate(getCreateDate());
                    generalLedger.setNarration(getNarration());
                    generalLedger.setModifiedDate(new Date());
                    generalLedger.setDeviceCreateDate(new Date());
                    generalLedger.setOrgId(orgId);
                    generalLedger.setLedgerType(9);
                    generalLedger.setEnable(0);
                    generalLedger.setPushFlag(1);
                    generalLedger.setTransactionNo(getFormatNo());
                    database.ledgerDao().insert(generalLedger);

                    LedgerEntryEntity depreciationLedgerEntry = new LedgerEntryEntity();
                    depreciationLedgerEntry.setAmount(transactionAmount);
                    depreciationLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    depreciationLedgerEntry.setUniqueKeyAccount(depreciationAccountUniqueKey);
                    // The depreciation account is debited and the asset is credited with the same
                    // amount.
                    depreciationLedgerEntry.setDrCrType(1);
                    depreciationLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                    depreciationLedgerEntry.setPushFlag(1);
                    depreciationLedgerEntry.setEnable(0);
                    depreciationLedgerEntry.setOrgId(orgId);
                    depreciationLedgerEntry.setModifiedDate(new Date());
                    depreciationLedgerEntry.setDeviceCreatedDate(new Date());
                    database.ledgerEntryDao().insertLedgerEntry(depreciationLedgerEntry);


                    LedgerEntryEntity assetLedgerEntry = new LedgerEntryEntity();
                    assetLedgerEntry.setAmount(transactionAmount);
                    assetLedgerEntry.setUniqueKeyAccount(assetAccountUniqueKey);
                    assetLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    assetLedgerEntry.setDrCrType(2);
                    assetLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                    assetLedgerEntry.setPushFlag(1);
                    assetLedgerEntry.setEnable(0);
                    assetLedgerEntry.setOrgId(orgId);
                    assetLedgerEntry.setModifiedDate(new Date());
                    assetLedgerEntry.setDeviceCreatedDate(new Date());

                    database.ledgerEntryDao().insertLedgerEntry(assetLedgerEntry);

                    CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                    capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
                    capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
                    capitalTransactionEntity.setCapitalTransactionType(16);
                    capitalTransactionEntity.setNarration(getNarration());
                    capitalTransactionEntity.setFormatNo(getFormatNo());
                    capitalTransactionEntity.setCreatedDate(createdDate);
                    capitalTransactionEntity.setTransactionAmount(transactionAmount);
                    capitalTransactionEntity.setUniqueKeyAccountOne(assetAccountUniqueKey);
                    // Depreciation has no second selected account. The depreciation account is
                    // stored in the default-created field instead, and no payment or link row is
                    // written.
                    capitalTransactionEntity.setUniqueKeyAccountTwo("");
                    capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(depreciationAccountUniqueKey);
                    capitalTransactionEntity.setDeviceCreatedDate(new Date());
                    capitalTransactionEntity.setOrgId(orgId);
                    capitalTransactionEntity.setOtherDetails("");
                    capitalTransactionEntity.setEnable(0);
                    capitalTransactionEntity.setPushFlag(1);
                    database.capitalTransactionDao().insert(capitalTransactionEntity);


                    //Update format number
                    if(!oneTimeTransactionNoChange) {
                        FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                        String prefix = formatNoEntity.getDepreciationFormatName();
                        long suffix = formatNoEntity.getDepreciationFormatNo() + 1;
                        formatNoEntity.setDepreciationFormatName(prefix);
                        formatNoEntity.setDepreciationFormatNo(suffix);
                        deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                    }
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
     * Debits account one and credits account two.
     */

    private void saveOwnerWithdrawMoney() {

        new Thread(() -> {
            database.runInTransaction(() -> {
                // Account one is debited and account two credited, as the method comment states.
                // The payment row below points at account two.
                String capitalAccountUniqueKey = selectedAccountOneEntity.getUniqueKeyOfAccount();
                String cashOrBankAccountUnqieKey = selectedAccountTwoEntity.getUniqueKeyOfAccount();
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);


                //making new Keys
                String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
                String paymentEntityKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String linkWithCapitalAndPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                //Step 1. Insert the general ledger
                LedgerEntity generalLedger = new LedgerEntity();
                generalLedger.setUniqueKeyLedger(ledgerKey);
                generalLedger.setCreateDate(getCreateDate());
                generalLedger.setNarration(getNarration());
                generalLedger.setModifiedDate(new Date());
                generalLedger.setDeviceCreateDate(new Date());
                generalLedger.setOrgId(orgId);
                generalLedger.setLedgerType(16);
                generalLedger.setEnable(0);
                generalLedger.setPushFlag(1);
                generalLedger.setTransactionNo(getFormatNo());
                database.ledgerDao().insert(generalLedger);


                //Step 2. Add the two ledger entries
                double transactionAmount = getTransactionAmount();
                LedgerEntryEntity capitalLedgerEntry = new LedgerEntryEntity();
                capitalLedgerEntry.setAmount(transactionAmount);
                capitalLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                capitalLedgerEntry.setUniqueKeyAccount(capitalAccountUniqueKey);
                capitalLedgerEntry.setDrCrType(1);
                capitalLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                capitalLedgerEntry.setPushFlag(1);
                capitalLedgerEntry.setEnable(0);
                capitalLedgerEntry.setOrgId(orgId);
                capitalLedgerEntry.setModifiedDate(new Date());
                capitalLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(capitalLedgerEntry);

                LedgerEntryEntity cashOrBankLedgerEntry = new LedgerEntryEntity();
                cashOrBankLedgerEntry.setAmount(transactionAmount);
                cashOrBankLedgerEntry.setUniqueKeyAccount(cashOrBankAccountUnqieKey);
                cashOrBankLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                cashOrBankLedgerEntry.setDrCrType(2);
                cashOrBankLedgerEntry.setUniqueKeyFKLedger(ledgerKey);
                cashOrBankLedgerEntry.setPushFlag(1);
                cashOrBankLedgerEntry.setEnable(0);
                cashOrBankLedgerEntry.setOrgId(orgId);
                cashOrBankLedgerEntry.setModifiedDate(new Date());
                cashOrBankLedgerEntry.setDeviceCreatedDate(new Date());
                database.ledgerEntryDao().insertLedgerEntry(cashOrBankLedgerEntry);


                //Step 3. Insert into the capital transaction entity
                CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
                capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
                capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
                capitalTransactionEntity.setFormatNo(getFormatNo());
                capitalTransactionEntity.setCapitalTransactionType(13);
                capitalTransactionEntity.setNarration(getNarration());
                capitalTransactionEntity.setCreatedDate(createdDate);
                capitalTransactionEntity.setTransactionAmount(getTransactionAmount());
                capitalTransactionEntity.setUniqueKeyAccountOne(capitalAccountUniqueKey);
                capitalTransactionEntity.setUniqueKeyAccountTwo(cashOrBankAccountUnqieKey);
                capitalTransactionEntity.setDeviceCreatedDate(new Date());
                capitalTransactionEntity.setOrgId(orgId);
                capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
                capitalTransactionEntity.setOtherDetails("");
                capitalTransactionEntity.setEnable(0);
                capitalTransactionEntity.setPushFlag(1);
                database.capitalTransactionDao().insert(capitalTransactionEntity);

                //Step 4. Insert into the payment entity
                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setDateOfPayment(getCreateDate());
                paymentEntity.setAmount(getTransactionAmount());
                paymentEntity.setPaymentNo(getFormatNo());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(15);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setCrDrType(2);
                // The payment is recorded against account two with crDr 2, matching the credit
                // posted to that account in step 2.
                paymentEntity.setUniqueKeyFKAccount(cashOrBankAccountUnqieKey);
                paymentEntity.setNote(getNarration());
                paymentEntity.setTransactionType(13);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setUniqueKeyFKLedger(ledgerKey);
                paymentEntity.setOtherUniqueKeyFK(capitalTransactionKey);
                paymentEntity.setUniqueKeyPayment(paymentEntityKey);
                paymentEntity.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntity);

                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                linkWithPaymentEntity.setEnable(0);
                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                linkWithPaymentEntity.setOrgId(orgId);
                linkWithPaymentEntity.setTransactionLinkType(13);
                linkWithPaymentEntity.setPushFlag(1);
                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerKey);
                linkWithPaymentEntity.setUniqueKeyLink(linkWithCapitalAndPaymentKey);
                linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
                linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkWithPaymentEntity);


                //Update format number
                if(!oneTimeTransactionNoChange) {
                    FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                    String prefix = formatNoEntity.getOwnerWithdrawMoneyFormatName();
                    long suffix = formatNoEntity.getOwnerWithdrawMoneyFormatNo() + 1;
                    formatNoEntity.setOwnerWithdrawMoneyFormatName(prefix);
                    formatNoEntity.setOwnerWithdrawMoneyFormatNo(suffix);
                    deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            });
        }).start();
    }

    /**
     * Returns the percentage as a whole figure: 10 means ten percent, because saveDepreciation
     * divides it by 100.
     */
    public double getTransactionAmountInPercentage() {
        return transactionAmountPercentage;

    }

}
