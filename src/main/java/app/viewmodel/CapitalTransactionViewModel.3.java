package app.viewmodel;

import app.accounting.account.FormatNoStore;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.a_2;
import androidx.lifecycle.z_2;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CapitalTransactionViewModel extends a_2 {


    private final Handler handler;

    private Context context;
    private final AccountingAppDatabase database;
    private final Application application;
    private final FormatNoStore formatNoStore;
    private double amount;
    private boolean isNewEntry = true;
    private CapitalTransactionEntity capitalTransaction;
    private AccountsEntity accountOne;
    private AccountsEntity defaultAccount;
    private AccountsEntity defaultAccount2;
    private AccountsEntity accountTwo;
    private double amount2;
    /**
     * Holds the date stored on the capital transaction row. The ledger and payment take getDate()
     * instead.
     */
    private Date createdDate = new Date();
    private boolean isEditMode = false;
    /**
     * When set, the insert paths do not advance the stored format counter.
     */
    private boolean skipFormatIncrement = false;
    private final z_2<Double> amountLive = new z_2<>();
    private long organisationId;
    private z_2<AmountTypeModel> amountTypeLiveData = new z_2<>();
    private DeviceSettingEntity deviceSetting;
    LifecycleListener dialog;



    /**
     * Edits an existing type 23 capital transaction. It rewrites its ledger, its two entries, the
     * transaction row, its payment and the payment link. accountOne becomes the debit side and
     * accountTwo the credit side. Any exception is printed and ends the method, and
     * StatusTaskSeven is then not posted.
     */
    private void updateCapitalTransaction() {
        try {

            AccountsEntity accountsEntity = accountOne;
            AccountsEntity accountsEntity_ = accountTwo;

            String uniqueKeyOfAccountOne = accountsEntity.getUniqueKeyOfAccount();

            String uniqueKeyOfAccountTwo = accountsEntity_.getUniqueKeyOfAccount();

            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

            String uniqueKeyLedgerEntry = capitalTransaction.getUniqueKeyLedgerEntry();

            String uniqueKeyCapitalTransaction = capitalTransaction.getUniqueKeyCapitalTransaction();

            //get payment...
            PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherKey(capitalTransaction.getUniqueKeyCapitalTransaction(), organisationId);


            //get link with payment
            LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkByPaymentKey(paymentEntity.getUniqueKeyPayment(), organisationId);

            //get ledger

            LedgerEntity ledgerEntity = database.ledgerDao().getLedger(0, uniqueKeyLedgerEntry, organisationId);

            // If no ledger is found, nothing is written and no completion task is posted. The
            // payment and link were only read up to this point.
            if (ledgerEntity == null) return;


            ledgerEntity.setCreateDate(getDate());
            ledgerEntity.setNarration(getTitle());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setOrgId(organisationId);
            ledgerEntity.setLedgerType(23);

            ledgerEntity.setEnable(0);
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setTransactionNo(getRemarks());


            // The existing ledger row keeps its key and is written back through insertLedger.
            database.ledgerDao().insertLedger(ledgerEntity);


            double amount = getAccrued();

            //insert ledger entry
            LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
            // Both entries carry the same amount with types 1 and 2, so the ledger stays balanced
            // after the edit.
            ledgerEntryEntity.setAmount(amount);
            ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccountOne);
            ledgerEntryEntity.setDrCrType(1);
            ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            ledgerEntryEntity.setPushFlag(2);
            ledgerEntryEntity.setEnable(0);
            ledgerEntryEntity.setOrgId(organisationId);
            ledgerEntryEntity.setModifiedDate(new Date());
            // The entries take the device creation date of the original ledger, so an edit does
            // not reset when the transaction was first created.
            ledgerEntryEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


            LedgerEntryEntity ledgerEntryEntity_ = new LedgerEntryEntity();
            ledgerEntryEntity_.setAmount(amount);
            ledgerEntryEntity_.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntryEntity_.setUniqueKeyAccount(uniqueKeyOfAccountTwo);
            ledgerEntryEntity_.setDrCrType(2);
            ledgerEntryEntity_.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            ledgerEntryEntity_.setPushFlag(1);
            ledgerEntryEntity_.setEnable(0);
            ledgerEntryEntity_.setOrgId(organisationId);
            ledgerEntryEntity_.setModifiedDate(new Date());
            ledgerEntryEntity_.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

            // The old entries of this ledger are deleted before the two new ones go in. Without
            // this, each edit would leave the earlier pair beside the new one and count the amount
            // twice. The new entries get fresh keys on every edit.
            database.ledgerEntryDao().deleteByLedgerKey(ledgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity_);

            //update capital transaction

            capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
            capitalTransaction.setFormatNo(getRemarks());
            capitalTransaction.setCapitalTransactionType(23);
            capitalTransaction.setNarration(getTitle());
            capitalTransaction.setCreatedDate(createdDate);
            capitalTransaction.setTransactionAmount(getAccrued());
            capitalTransaction.setUniqueKeyAccountOne(uniqueKeyOfAccountOne);
            capitalTransaction.setUniqueKeyAccountTwo(uniqueKeyOfAccountTwo);
            capitalTransaction.setOrgId(organisationId);
            capitalTransaction.setDefaultCreatedAccountUniqueKey("");
            capitalTransaction.setOtherDetails("");
            capitalTransaction.setEnable(0);
            capitalTransaction.setPushFlag(2);

            database.capitalTransactionDao().insertCapitalTransaction(capitalTransaction);

            //update payment
            paymentEntity.setDateOfPayment(getDate());
            paymentEntity.setAmount(getAccrued());
            paymentEntity.setPaymentNo(getRemarks());
            paymentEntity.setAccountType(18);
            paymentEntity.setOrgId(organisationId);
            paymentEntity.setCrDrType(2);
            paymentEntity.setUniqueKeyFKAccount(uniqueKeyOfAccountTwo);
            paymentEntity.setNote(getTitle());
            paymentEntity.setTransactionType(23);
            paymentEntity.setPaymentAdjustmentFlag(1);
            paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            paymentEntity.setOtherUniqueKeyFK(uniqueKeyCapitalTransaction);
            paymentEntity.setUniqueKeyClient("");
            paymentEntity.setPushFlag(2);


            database.paymentDao().updatePayment(paymentEntity);


            linkWithPaymentEntity.setEnable(0);
            linkWithPaymentEntity.setDeviceCreateDate(new Date());
            linkWithPaymentEntity.setOrgId(organisationId);
            linkWithPaymentEntity.setTransactionLinkType(23);
            linkWithPaymentEntity.setPushFlag(2);
            linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
            // The link amount is copied from the payment just updated, so the two always carry the
            // same value.
            linkWithPaymentEntity.setAmount(paymentEntity.getAmount());
            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapitalTransaction);
            linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");

            database.linkWithPaymentDao().updateLink(linkWithPaymentEntity);

            handler.post(new StatusTaskSeven(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The runInTransaction wrappers run their write as one database transaction on the calling
     * thread. The start methods create the thread that calls them.
     */
    private void refreshBalanceAsync() {
        database.runInTransaction(() -> refreshBalance());
    }

    /**
     * Each start method opens a new thread so that database work never runs on the handler's
     * thread. Completion is posted back through the handler.
     */
    private void startPostingAsync() {
        new Thread(() -> updateDepositInBackground()).start();
    }

    private void refreshAccountsAsync() {
        database.runInTransaction(() -> insertDepositTransaction());
    }

    private void updateCapitalTransactionAsync() {
        database.runInTransaction(() -> updateCapitalTransaction());
    }

    private void startLoadingAsync() {
        new Thread(() -> reloadAsync()).start();
    }


    /**
     * Walks the rows in list order and writes a running balance into each model in place, so the
     * list must already be in posting order. The side of the balance is kept in txType (1 shows
     * the debit label, 2 the credit label) and accrued stays a non-negative amount on that side.
     * For example, a start of 100 on side 1 and a type 2 row of 150 give 50 on side 2. A following
     * type 1 row of 50 then gives 0.
     */
    private void updateRunningBalances(List<LedgerDetailsModel> models, AmountTypeModel amountTypeModel) {

        double accrued = amountTypeModel.getAmount();

        int txType = amountTypeModel.getType();


        for (LedgerDetailsModel model : models) {


            if (model.getCrDrType() == 2) {
                if (txType == 2) {
                    accrued = accrued + (model.getTransactionAmount());
                } else {
                    //debit
                    if (accrued <= (model.getTransactionAmount())) {
                        txType = model.getCrDrType();
                        accrued = (model.getTransactionAmount()) - accrued;
                    } else {
                        accrued = accrued - (model.getTransactionAmount());
                    }

                }
            } else {
                if (txType == 1) {
                    accrued = accrued + (model.getTransactionAmount());
                } else {
                    //credit
                    if (accrued <= (model.getTransactionAmount())) {
                        txType = model.getCrDrType();
                        accrued = (model.getTransactionAmount()) - accrued;
                    } else {
                        accrued = accrued - (model.getTransactionAmount());
                    }

                }

            }


            // A zero balance is shown with no debit or credit label, because after an exact match
            // the side held in txType means nothing.
            if (accrued != 0) {
                model.setBalance(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (accrued), 11) + (txType == 1 ? application.getString(R.string.debit) : application.getString(R.string.credit)));
            } else {
                model.setBalance(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (accrued), 11));
            }

        }

    }


    /**
     * Records a new type 20 capital transaction under a new type 21 ledger. defaultAccount is
     * debited and accountOne credited for the same amount, so the pair balances. defaultAccount is
     * stored as the default created account, and account two is left empty.
     */
    private void insertCapitalTransaction() {


        double amount = getAccrued();

        AccountsEntity accountsEntity = accountOne;
        AccountsEntity accountsEntity_ = defaultAccount;

        String uniqueKeyOfAccountOne = accountsEntity.getUniqueKeyOfAccount();

        String uniqueKeyOfAccountTwo = accountsEntity_.getUniqueKeyOfAccount();


        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        //insert ledger
        LedgerEntity ledgerEntity = new LedgerEntity();

        // Both keys are generated before any insert, because the ledger entries and the capital
        // transaction refer to the ledger key.
        String ledger_uniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransaction_uniqueKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        ledgerEntity.setUniqueKeyLedger(ledger_uniqueKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(21);

        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());



        database.ledgerDao().insertLedger(ledgerEntity);


        //insert ledger entry
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setAmount(amount);
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccountTwo);
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(ledger_uniqueKey);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(organisationId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(new Date());

        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);

        LedgerEntryEntity ledgerEntryEntity_ = new LedgerEntryEntity();
        ledgerEntryEntity_.setAmount(amount);
        ledgerEntryEntity_.setUniqueKeyAccount(uniqueKeyOfAccountOne);
        ledgerEntryEntity_.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity_.setDrCrType(2);
        ledgerEntryEntity_.setUniqueKeyFKLedger(ledger_uniqueKey);
        ledgerEntryEntity_.setPushFlag(1);
        ledgerEntryEntity_.setEnable(0);
        ledgerEntryEntity_.setOrgId(organisationId);
        ledgerEntryEntity_.setModifiedDate(new Date());
        ledgerEntryEntity_.setDeviceCreatedDate(new Date());

        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity_);


        //insert capital transaction
        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransaction_uniqueKey);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledger_uniqueKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(20);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyOfAccountOne);
        capitalTransactionEntity.setUniqueKeyAccountTwo("");
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyOfAccountTwo);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(organisationId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().insertCapitalTransaction(capitalTransactionEntity);


        // After a new transaction is saved, the stored counter goes up by one and the name is
        // written back unchanged, so the next entry gets the next number. When skipFormatIncrement
        // is set, the stored counter stays as it is.
        if (!skipFormatIncrement) {
            //update last settings
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNo();
            String interestOnLoanFormatName = formatNoEntity.getInterestOnLoanFormatName();

            long interestOnLoanFormatNo = formatNoEntity.getInterestOnLoanFormatNo();
            interestOnLoanFormatNo = interestOnLoanFormatNo + 1;

            //save interest on loan format
            formatNoEntity.setInterestOnLoanFormatName(interestOnLoanFormatName);
            formatNoEntity.setInterestOnLoanFormatNo(interestOnLoanFormatNo);
            formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity), false);
        }

        handler.post(new StatusTaskNine(this));

    }

    /**
     * Shows the saved message and then resets the dialog. The reset comes second so the message is
     * shown for the entry just saved.
     */
    private void showSavedMessage() {

        dialog.onSelect(R.string.transaction_successfully_saved);
        dialog.onReset();
    }

    /**
     * Computes the balance of one account on a new thread. Each side adds the balance table sum to
     * the ledger entry sum for type 1 and type 2. It reads the organisationId field, while the
     * write paths read the preference.
     */
    private void loadAccountBalance(AccountsEntity accountsEntity) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> accountUniqueKey = new ArrayList<>();
                accountUniqueKey.add(accountsEntity.getUniqueKeyOfAccount());

                double capitalDp = database.accountBalanceDao().getAmountSum(accountUniqueKey, 1, organisationId)
                        + database.ledgerEntryDao().getAmountSum(0, accountUniqueKey, 1, organisationId);

                double capitalWd = database.accountBalanceDao().getAmountSum(accountUniqueKey, 2, organisationId)
                        + database.ledgerEntryDao().getAmountSum(0, accountUniqueKey, 2, organisationId);


                // Type 17 shows type 2 minus type 1, and types 19 and 16 show type 1 minus type 2.
                // Any other type posts nothing, so amountLive keeps its previous value.
                if (accountsEntity.getAccountType() == 17) {
                    amountLive.n(capitalWd - capitalDp);
                } else if (accountsEntity.getAccountType() == 19 || accountsEntity.getAccountType() == 16) {
                    amountLive.n(capitalDp - capitalWd);
                }

            }
        }).start();
    }


    private void startUpdatingAsync() {
        new Thread(() -> updateTransactionAsync()).start();

    }

    private void insertCapitalTransactionAsync() {
        database.runInTransaction(() -> insertCapitalTransaction());

    }

    /**
     * Edits a type 20/21 transaction. It must keep the account layout of insertCapitalTransaction:
     * defaultAccount is debited, accountOne credited, and account two stays empty. Otherwise the
     * edited and new forms of the same transaction would disagree. The format counter is not
     * advanced here.
     */
    private void updateCapitalTransactionEntries() {
        double amount = getAccrued();


        AccountsEntity accountsEntity = accountOne;
        AccountsEntity accountsEntity_ = defaultAccount;

        String uniqueKeyOfAccountOne = accountsEntity.getUniqueKeyOfAccount();

        String uniqueKeyOfAccountTwo = accountsEntity_.getUniqueKeyOfAccount();


        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        String uniqueKeyLedgerEntry = capitalTransaction.getUniqueKeyLedgerEntry();
        capitalTransaction.getUniqueKeyCapitalTransaction();


        LedgerEntity ledgerEntity = database.ledgerDao().getLedger(0, uniqueKeyLedgerEntry, organisationId);


        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(21);

        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());

        database.ledgerDao().insertLedger(ledgerEntity);


        //insert ledger entry
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setAmount(amount);
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccountTwo);
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity.setPushFlag(2);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(organisationId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());


        LedgerEntryEntity ledgerEntryEntity_ = new LedgerEntryEntity();
        ledgerEntryEntity_.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity_.setAmount(amount);
        ledgerEntryEntity_.setUniqueKeyAccount(uniqueKeyOfAccountOne);
        ledgerEntryEntity_.setDrCrType(2);
        ledgerEntryEntity_.setUniqueKeyFKLedger(uniqueKeyLedgerEntry);
        ledgerEntryEntity_.setPushFlag(2);
        ledgerEntryEntity_.setEnable(0);
        ledgerEntryEntity_.setOrgId(organisationId);
        ledgerEntryEntity_.setModifiedDate(new Date());
        ledgerEntryEntity_.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        // Deletes the previous pair before inserting, as in the other update path, so an edited
        // ledger never holds more than one debit and credit pair.
        database.ledgerEntryDao().deleteByLedgerKey(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity_);


        //update capital transaction
        capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(20);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyOfAccountOne);
        capitalTransaction.setUniqueKeyAccountTwo("");
        capitalTransaction.setDefaultCreatedAccountUniqueKey(uniqueKeyOfAccountTwo);
        capitalTransaction.setOrgId(organisationId);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);

        database.capitalTransactionDao().insertCapitalTransaction(capitalTransaction);

        // The saved message is posted through the handler, so the dialog is touched on the
        // handler's thread and not on the worker thread.
        handler.post(() -> showSavedMessage());

    }

    private void startRefreshAsync() {
        new Thread(() -> refreshAccountsAsync()).start();

    }

    private void startSavingAsync() {
        new Thread(() -> updateTransferRecordsAsync()).start();
    }

    /**
     * Records a type 35 capital transaction under a type 38 ledger. The sides are the reverse of
     * insertCapitalTransaction: defaultAccount2 is credited and accountOne debited. The format
     * counter is handled the same way.
     */
    private void insertCapitalTransferEntries() {

        double amount = getAccrued();

        AccountsEntity accountsEntity = accountOne;
        AccountsEntity accountsEntity_ = defaultAccount2;

        String uniqueKeyOfAccountOne = accountsEntity.getUniqueKeyOfAccount();

        String uniqueKeyOfAccountTwo = accountsEntity_.getUniqueKeyOfAccount();


        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        //insert ledger
        LedgerEntity ledgerEntity = new LedgerEntity();

        String ledger_uniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransaction_uniqueKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        ledgerEntity.setUniqueKeyLedger(ledger_uniqueKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(38);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());

        database.ledgerDao().insertLedger(ledgerEntity);

        //insert ledger entry
        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setAmount(amount);
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setUniqueKeyAccount(uniqueKeyOfAccountTwo);
        ledgerEntryEntity.setDrCrType(2);
        ledgerEntryEntity.setUniqueKeyFKLedger(ledger_uniqueKey);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(organisationId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity);

        LedgerEntryEntity ledgerEntryEntity_ = new LedgerEntryEntity();
        ledgerEntryEntity_.setAmount(amount);
        ledgerEntryEntity_.setUniqueKeyAccount(uniqueKeyOfAccountOne);
        ledgerEntryEntity_.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity_.setDrCrType(1);
        ledgerEntryEntity_.setUniqueKeyFKLedger(ledger_uniqueKey);
        ledgerEntryEntity_.setPushFlag(1);
        ledgerEntryEntity_.setEnable(0);
        ledgerEntryEntity_.setOrgId(organisationId);
        ledgerEntryEntity_.setModifiedDate(new Date());
        ledgerEntryEntity_.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntity_);


        //insert capital transaction
        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransaction_uniqueKey);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledger_uniqueKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(35);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyOfAccountOne);
        capitalTransactionEntity.setUniqueKeyAccountTwo("");
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyOfAccountTwo);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(organisationId);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().insertCapitalTransaction(capitalTransactionEntity);


        // This is the same counter step as in insertCapitalTransaction, so skipFormatIncrement
        // covers both paths.
        if (!skipFormatIncrement) {
            //update last settings
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNo();
            String interestOnLoanFormatName = formatNoEntity.getInterestOnLoanFormatName();

            long interestOnLoanFormatNo = formatNoEntity.getInterestOnLoanFormatNo();
            interestOnLoanFormatNo = interestOnLoanFormatNo + 1;

            //save interest on loan format
            formatNoEntity.setInterestOnLoanFormatName(interestOnLoanFormatName);
            formatNoEntity.setInterestOnLoanFormatNo(interestOnLoanFormatNo);
            formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity), false);
        }

        handler.post(new StatusTaskTen(this));
    }

    private void updateEntriesAsync() {
        database.runInTransaction(() -> updateCapitalTransactionEntries());
    }

    private void insertAsync() {
        new Thread(() -> insertCapitalTransactionAsync()).start();
    }

    private void startCapitalRecordsUpdate() {
        new Thread(() -> updateCapitalRecordsAsync()).start();
    }

    private void insertTransferAsync() {
        database.runInTransaction(() -> insertCapitalTransferEntries());
    }

    /**
     * Same as showSavedMessage: show the message first, then reset.
     */
    private void showDoneMessage() {
        dialog.onSelect(R.string.transaction_successfully_saved);
        dialog.onReset();
    }

    private void startTransferAsync() {
        new Thread(() -> insertTransferAsync()).start();
    }

    private void startLoanAdvanceUpdate() {
        new Thread(() -> updateLoanAdvanceAsync()).start();
    }


}
