package app.viewmodel;

import app.accounting.account.FormatNoStore;

import app.listeners.LifecycleListener;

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
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.Comparator;
import java.util.Date;

/**
 * View model behind the capital transaction screen. Each save writes one ledger header, its ledger
 * entries and one capital transaction row. Payments also add a payment row and a link row.
 * Database work runs on worker threads, and results go back through handler.
 */
public class CapitalTransactionViewModel extends AndroidViewModel {

    private final FormatNoStore formatNoStore;
    private final Handler handler;
    private final AccountingAppDatabase database;
    private final Application application;
    private String defaultAccountUniqueKey;
    private AccountsEntity defaultAccount2;
    private AccountsEntity accountOne;
    private AccountsEntity accountTwo;
    /**
     * Defaults to when the view model was built. It becomes the capital row's created date, while
     * the ledger header takes getDate(), so the two dates can differ.
     */
    private Date createdDate = new Date();
    /**
     * With the default 0, insertPaymentTransaction still writes a zero-amount entry for
     * defaultAccount2.
     */
    private double otherAmount = 0;
    private boolean editMode = false;
    private CapitalTransactionEntity capitalTransaction;
    private boolean checked;
    /**
     * When true, a save leaves the stored investment and payment-receive numbers unchanged.
     */
    private boolean skipFormatIncrement = false;
    private NameProvider listener;
    private MutableLiveData<AmountTypeModel> amountTypeLiveData = new MutableLiveData<>();
    LifecycleListener dialog;
    /**
     * Chooses which account is debited and is stored on the capital row as its gain flag. An
     * update must see the same value to rebuild entries in the same direction.
     */
    private boolean isNewEntry = true;
    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator = (a, b) ->
            compareByDateDesc(a, b);



    /**
     * Runs inside runInTransaction via insertCapitalTransactionAsync, so the ledger, entry and
     * capital rows commit together or not at all. The entries post the same amount on both sides,
     * so the ledger balances.
     */
    private void insertCapitalTransaction() {

        double amount = getAccrued();
        String uniqueKeyAccountOne = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = defaultAccountUniqueKey;
        // Falls back to 0 when no organisation id is stored; every row below is stamped with it.
        long org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Keys are made up front so the entries and the capital row can point at the ledger before
        // it is saved.
        String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, LedgerEntity.class.getSimpleName());
        String uniqueKeyCapital = Utils.getUniquekeyForTableRowId(application, CapitalTransactionEntity.class.getSimpleName());


        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(org_id);
        ledgerEntity.setLedgerType(32);
        ledgerEntity.setEnable(0);
        // New rows use push flag 1; updated ledger and capital rows use 2.
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().saveLedger(ledgerEntity);

        // The debit and credit sides swap depending on the gain flag
        if (isNewEntry) {
            // isNewEntry true: accountOne gets type 1 and the default account gets type 2. The
            // else branch swaps the accounts and keeps the types.
            LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
            ledgerEntryEntityFirst.setAmount(amount);
            ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntityFirst.setDrCrType(1);
            ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntityFirst.setPushFlag(1);
            ledgerEntryEntityFirst.setEnable(0);
            ledgerEntryEntityFirst.setOrgId(org_id);
            ledgerEntryEntityFirst.setModifiedDate(new Date());
            ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);

            LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
            ledgerEntryEntitySecond.setAmount(amount);
            ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntitySecond.setDrCrType(2);
            ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntitySecond.setPushFlag(1);
            ledgerEntryEntitySecond.setEnable(0);
            ledgerEntryEntitySecond.setOrgId(org_id);
            ledgerEntryEntitySecond.setModifiedDate(new Date());
            ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);

        } else {
            LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
            ledgerEntryEntityFirst.setAmount(amount);
            ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntityFirst.setDrCrType(1);
            ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntityFirst.setPushFlag(1);
            ledgerEntryEntityFirst.setEnable(0);
            ledgerEntryEntityFirst.setOrgId(org_id);
            ledgerEntryEntityFirst.setModifiedDate(new Date());
            ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);

            LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
            ledgerEntryEntitySecond.setAmount(amount);
            ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntitySecond.setDrCrType(2);
            ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntitySecond.setPushFlag(1);
            ledgerEntryEntitySecond.setEnable(0);
            ledgerEntryEntitySecond.setOrgId(org_id);
            ledgerEntryEntitySecond.setModifiedDate(new Date());
            ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);
        }


        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapital);
        // Holds the ledger header key, not an entry key. updateCapitalTransaction reads it back to
        // find the ledger.
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(30);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        // Type 30 rows leave account two empty and record the other side as the default account
        // key.
        capitalTransactionEntity.setUniqueKeyAccountTwo("");
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);
        capitalTransactionEntity.setGain(isNewEntry);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(org_id);
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().saveCapitalTransaction(capitalTransactionEntity);

        // Advance the stored investment format number
        if (!skipFormatIncrement) {
            // Read-modify-write of the whole format record. The name is written back unchanged and
            // only the number advances, e.g. 7 becomes 8.
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNo();
            String name = formatNoEntity.getInvestmentFormatName();
            long no = formatNoEntity.getInvestmentFormatNo();
            no++;
            formatNoEntity.setInvestmentFormatName(name);
            formatNoEntity.setInvestmentFormatNo(no);
            formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity),
                    false);
        }

        // Result goes back through handler rather than being raised on this worker thread.
        handler.post(new StatusTaskEleven(this));
    }

    /**
     * Runs updateDepreciation inside one database transaction.
     */
    private void reloadAsync() {
        database.runInTransaction(this::updateDepreciation);
    }

    private void startSaveTransactionThread() {
        new Thread(this::saveTransactionAsync).start();
    }

    /**
     * When checked, a name from listener must pass Utils.isObjNotNull before the update starts.
     * Otherwise a message is shown, chosen by isNewEntry.
     */
    private void saveTransaction() {
        if (checked) {
            if (Utils.isObjNotNull(listener.getName())) {
                startUpdateThread();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isNewEntry) {
                            dialog.onSelect(2131887335);
                        } else {
                            dialog.onSelect(2131887831);
                        }
                    }
                });
            }
        } else {
            // The unchecked path only refreshes balances and writes no capital transaction.
            startRefreshBalanceThread();
        }
    }

    /**
     * Wraps the insert so a failure part way leaves no partial ledger.
     */
    private void insertCapitalTransactionAsync() {
        database.runInTransaction(this::insertCapitalTransaction);
    }


    /**
     * Keeps the ledger and capital keys, rewrites their fields and replaces all entries. This
     * covers a changed account, amount or direction. Device creation dates are left as stored.
     */
    private void updateCapitalTransaction() {

        double amount = getAccrued();
        String uniqueKeyAccountOne = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = defaultAccountUniqueKey;

        long org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The ledger key is stored in the capital row's ledger-entry field; see
        // insertCapitalTransaction.
        String uniqueKeyLedger = capitalTransaction.getUniqueKeyLedgerEntry();
        String uniqueKeyCapital = capitalTransaction.getUniqueKeyCapitalTransaction();

        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerByUniqueKey(0, uniqueKeyLedger, org_id);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(org_id);
        ledgerEntity.setLedgerType(32);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().saveLedger(ledgerEntity);

        if (isNewEntry) {
            // Entries get fresh keys and push flag 1 because they are new rows, even though the
            // ledger itself is an update.
            LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
            ledgerEntryEntityFirst.setAmount(amount);
            ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntityFirst.setDrCrType(1);
            ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntityFirst.setPushFlag(1);
            ledgerEntryEntityFirst.setEnable(0);
            ledgerEntryEntityFirst.setOrgId(org_id);
            ledgerEntryEntityFirst.setModifiedDate(new Date());
            ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());

            LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
            ledgerEntryEntitySecond.setAmount(amount);
            ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntitySecond.setDrCrType(2);
            ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntitySecond.setPushFlag(1);
            ledgerEntryEntitySecond.setEnable(0);
            ledgerEntryEntitySecond.setOrgId(org_id);
            ledgerEntryEntitySecond.setModifiedDate(new Date());
            ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());

            // Replace the ledger's old entries with the new ones
            database.ledgerEntryDao().deleteEntriesOfLedger(ledgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);

        } else {
            LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
            ledgerEntryEntityFirst.setAmount(amount);
            ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountTwo);
            ledgerEntryEntityFirst.setDrCrType(1);
            ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntityFirst.setPushFlag(1);
            ledgerEntryEntityFirst.setEnable(0);
            ledgerEntryEntityFirst.setOrgId(org_id);
            ledgerEntryEntityFirst.setModifiedDate(new Date());
            ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());

            LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
            ledgerEntryEntitySecond.setAmount(amount);
            ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountOne);
            ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,
                    LedgerEntryEntity.class.getSimpleName()));
            ledgerEntryEntitySecond.setDrCrType(2);
            ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
            ledgerEntryEntitySecond.setPushFlag(1);
            ledgerEntryEntitySecond.setEnable(0);
            ledgerEntryEntitySecond.setOrgId(org_id);
            ledgerEntryEntitySecond.setModifiedDate(new Date());
            ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());

            // The delete must come before the inserts. The new entries carry the same ledger key
            // and would be removed too.
            database.ledgerEntryDao().deleteEntriesOfLedger(ledgerEntity.getUniqueKeyLedger());
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);
        }

        capitalTransaction.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCapitalTransactionType(30);
        capitalTransaction.setNarration(getTitle());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransaction.setUniqueKeyAccountTwo("");
        capitalTransaction.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);
        capitalTransaction.setGain(isNewEntry);
        capitalTransaction.setOrgId(org_id);
        capitalTransaction.setOtherDetails("");
        capitalTransaction.setEnable(0);
        capitalTransaction.setPushFlag(2);
        // No format number is advanced on update; the stored number is rewritten from
        // getRemarks().
        database.capitalTransactionDao().saveCapitalTransaction(capitalTransaction);
        handler.post(new StatusTaskTwelve(this));
    }

    private void startOwnerWithdrawalThread() {
        new Thread(this::insertOwnerWithdrawalAsync).start();
    }

    private void startUpdateThread() {
        new Thread(this::updateInBackground).start();
    }


    /**
     * Records a payment against capital in one ledger: two credits and one balancing debit. With
     * accrued 1000 and other amount 50, accountOne is credited 1000 and defaultAccount2 is
     * credited 50. accountTwo is debited 1050.
     */
    private void insertPaymentTransaction() {
        // Total paid out; used for the debit entry, the payment row and the link row.
        double amount = getAccrued() + getOtherAmount();
        String uniqueKeyAccountOne = accountOne.getUniqueKeyOfAccount();
        String uniqueKeyAccountTwo = defaultAccount2.getUniqueKeyOfAccount();
        String uniqueKeyAccountThree = accountTwo.getUniqueKeyOfAccount();


        long org_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, LedgerEntity.class.getSimpleName());
        String uniqueKeyCapital = Utils.getUniquekeyForTableRowId(application, CapitalTransactionEntity.class.getSimpleName());
        String uniqueKeyPayment = Utils.getUniquekeyForTableRowId(application, PaymentEntity.class.getSimpleName());
        // Payment and link keys are made first so each row can reference the others when inserted.
        String uniqueKeyPaymentLink = Utils.getUniquekeyForTableRowId(application, LinkWithPaymentEntity.class.getSimpleName());


        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(org_id);
        ledgerEntity.setLedgerType(37);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().saveLedger(ledgerEntity);


        LedgerEntryEntity ledgerEntryEntityFirst = new LedgerEntryEntity();
        ledgerEntryEntityFirst.setAmount(getAccrued());
        ledgerEntryEntityFirst.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
        ledgerEntryEntityFirst.setUniqueKeyAccount(uniqueKeyAccountOne);
        ledgerEntryEntityFirst.setDrCrType(2);
        ledgerEntryEntityFirst.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryEntityFirst.setPushFlag(1);
        ledgerEntryEntityFirst.setEnable(0);
        ledgerEntryEntityFirst.setOrgId(org_id);
        ledgerEntryEntityFirst.setModifiedDate(new Date());
        ledgerEntryEntityFirst.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityFirst);

        LedgerEntryEntity ledgerEntryEntitySecond = new LedgerEntryEntity();
        ledgerEntryEntitySecond.setAmount(getOtherAmount());
        ledgerEntryEntitySecond.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
        ledgerEntryEntitySecond.setUniqueKeyAccount(uniqueKeyAccountTwo);
        ledgerEntryEntitySecond.setDrCrType(2);
        ledgerEntryEntitySecond.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryEntitySecond.setPushFlag(1);
        ledgerEntryEntitySecond.setEnable(0);
        ledgerEntryEntitySecond.setOrgId(org_id);
        ledgerEntryEntitySecond.setModifiedDate(new Date());
        ledgerEntryEntitySecond.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntitySecond);

        LedgerEntryEntity ledgerEntryEntityThird = new LedgerEntryEntity();
        ledgerEntryEntityThird.setAmount(amount);
        ledgerEntryEntityThird.setUniqueKeyAccount(uniqueKeyAccountThree);
        ledgerEntryEntityThird.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
        ledgerEntryEntityThird.setDrCrType(1);
        ledgerEntryEntityThird.setUniqueKeyFKLedger(uniqueKeyLedger);
        ledgerEntryEntityThird.setPushFlag(1);
        ledgerEntryEntityThird.setEnable(0);
        ledgerEntryEntityThird.setOrgId(org_id);
        ledgerEntryEntityThird.setModifiedDate(new Date());
        ledgerEntryEntityThird.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityThird);


        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(uniqueKeyCapital);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(uniqueKeyLedger);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(33);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        // Holds only the accrued part; the other amount is stored separately below.
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(uniqueKeyAccountOne);
        capitalTransactionEntity.setUniqueKeyAccountTwo(uniqueKeyAccountThree);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey(uniqueKeyAccountTwo);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(org_id);
        capitalTransactionEntity.setOtherAmount(getOtherAmount());
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);
        database.capitalTransactionDao().saveCapitalTransaction(capitalTransactionEntity);

        // Payment row ties to the ledger by key and to the capital row through OtherUniqueKeyFK.
        // Its transaction type 33 matches the capital row and the link.
        PaymentEntity entity = new PaymentEntity();
        entity.setDateOfPayment(getDate());
        entity.setAmount(amount);
        entity.setPaymentNo(getRemarks());
        entity.setDeviceCreateDate(new Date());
        entity.setAccountType(21);
        entity.setOrgId(org_id);
        entity.setCrDrType(1);
        entity.setUniqueKeyFKAccount(uniqueKeyAccountThree);
        entity.setNote(getTitle());
        entity.setTransactionType(33);
        entity.setPaymentAdjustmentFlag(1);
        entity.setUniqueKeyFKLedger(uniqueKeyLedger);
        entity.setOtherUniqueKeyFK(uniqueKeyCapital);
        entity.setUniqueKeyPayment(uniqueKeyPayment);
        entity.setUniqueKeyClient("");
        database.paymentDao().insertPayment(entity);

        LinkWithPaymentEntity paymentEntity = new LinkWithPaymentEntity();
        paymentEntity.setEnable(0);
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setOrgId(org_id);
        paymentEntity.setTransactionLinkType(33);
        paymentEntity.setPushFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
        paymentEntity.setUniqueKeyLink(uniqueKeyPaymentLink);
        // Copies the payment total so the link amount always equals the payment amount.
        paymentEntity.setAmount(entity.getAmount());
        paymentEntity.setUniqueKeyFKPaymentEntity(entity.getUniqueKeyPayment());
        paymentEntity.setUniqueKeyLinkWithAccountEntity(uniqueKeyCapital);
        paymentEntity.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insertLink(paymentEntity);

        // Advance the stored payment-receive format number
        if (!skipFormatIncrement) {
            // Same read-modify-write as for investments, on the payment-receive counter.
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNo();
            String name = formatNoEntity.getPaymentReceiveFormatName();
            long no = formatNoEntity.getPaymentReceiveFormatNo();
            no++;
            formatNoEntity.setPaymentReceiveFormatName(name);
            formatNoEntity.setPaymentReceiveFormatNo(no);
            formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity),
                    false);
        }

        // The dialog is shown through handler, not from this worker thread.
        handler.post(() -> showSuccessDialog());
    }


    /**
     * Runs the update in one transaction, so deleted entries come back if a later write fails.
     */
    private void updateTransactionAsync() {
        database.runInTransaction(this::updateCapitalTransaction);
    }

    private void startPaymentGivenThread() {
        new Thread(this::insertPaymentGivenAsync).start();
    }

    private void startRefreshBalanceThread() {
        new Thread(this::refreshBalanceAsync).start();
    }

    /**
     * Keeps the ledger, entries, capital, payment and link rows in one transaction.
     */
    private void insertPaymentTransactionAsync() {
        database.runInTransaction(this::insertPaymentTransaction);
    }

    /**
     * Both dialog helpers select a message, then reset the dialog; callers reach them through
     * handler.
     */
    private void showFailureDialog() {
        dialog.onSelect(2131888204);
        dialog.onReset();
    }

    private void startSaveCapitalTransactionThread() {
        new Thread(this::runSaveCapitalTransaction).start();
    }

    private void showSuccessDialog() {
        dialog.onSelect(2131888870);
        dialog.onReset();
    }
}
