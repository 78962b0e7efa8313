package app.viewmodel;

import app.accounting.account.FormatNoStore;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CapitalTransactionViewModel extends AndroidViewModel {

    private final Application application;
    private final FormatNoStore formatNoStore;
    private final AccountingAppDatabase database;
    private final Handler handler;
    LifecycleListener dialog;

    private final Comparator<CapitalTransactionListModel> capitalTransactionComparator =
            (model, model1) -> compareByDateDesc(model, model1);
    private final Comparator<LedgerDetailsModel> ledgerDateComparator =
            (model, model1) -> compareByTransactionDate(model, model1);

    String accountKey;
    private AccountsEntity accountOne, accountTwo;
    private double otherAmount = 0;
    private boolean editMode = false;
    // When set, the stored format number is not advanced after an insert
    private boolean skipFormatIncrement = false;
    /**
     * Defaults to the moment the view model was created and goes into the capital transaction's
     * created date. The ledger and payment dates come from getDate() instead, so the two can
     * differ.
     */
    private Date createdDate = new Date();
    private MutableLiveData<AmountTypeModel> amountTypeLiveData = new MutableLiveData<>();
    private boolean isNewEntry = true;
    private CapitalTransactionEntity capitalTransaction;
    private boolean checked;

    /**
     * Keys for every row are generated before the first insert, so the ledger, both entries, the
     * capital transaction, the payment and the link can reference one another. Callers run this
     * through insertInvestmentInBackground so it executes inside a single database transaction.
     */
    private void insertInvestmentTransaction() {

        String accountOneKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoKey = accountTwo.getUniqueKeyOfAccount();
        // When the preference is missing, the id falls back to 0, and every row in this call is
        // written with org 0.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String linkWithPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(ledgerKey);
        ledgerEntity.setCreateDate(getDate());
        ledgerEntity.setNarration(getTitle());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setLedgerType(33);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntity);

        double amount = getAccrued();

        LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
        ledgerEntryEntity.setAmount(amount);
        ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity.setUniqueKeyAccount(accountTwoKey);
        // accountTwo is entered as DrCr type 1 and accountOne as type 2, both with the same
        // amount, so the two sides of the ledger balance. insertDepositTransaction assigns these
        // types the other way round.
        ledgerEntryEntity.setDrCrType(1);
        ledgerEntryEntity.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setOrgId(orgId);
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity);

        LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
        ledgerEntryEntity1.setAmount(amount);
        ledgerEntryEntity1.setUniqueKeyAccount(accountOneKey);
        ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity1.setDrCrType(2);
        ledgerEntryEntity1.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity1.setPushFlag(1);
        ledgerEntryEntity1.setEnable(0);
        ledgerEntryEntity1.setOrgId(orgId);
        ledgerEntryEntity1.setModifiedDate(new Date());
        ledgerEntryEntity1.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity1);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
        // This field holds the ledger key, not a ledger entry key. updateTransaction2 reads it
        // back to load the ledger and to find which ledger entries to replace, so it must stay
        // equal to ledgerKey.
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
        capitalTransactionEntity.setCapitalTransactionType(31);
        capitalTransactionEntity.setNarration(this.getTitle());
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(accountOneKey);
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountTwoKey);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().insert(capitalTransactionEntity);

        PaymentEntity entity3 = new PaymentEntity();
        entity3.setDateOfPayment(getDate());
        entity3.setPaymentNo(getRemarks());
        entity3.setAmount(getAccrued());
        entity3.setDeviceCreateDate(new Date());
        entity3.setAccountType(20);
        entity3.setOrgId(orgId);
        entity3.setCrDrType(1);
        entity3.setUniqueKeyFKAccount(accountTwoKey);
        entity3.setNote(getTitle());
        entity3.setTransactionType(31);
        entity3.setPaymentAdjustmentFlag(1);
        entity3.setUniqueKeyFKLedger(ledgerKey);
        // The payment points back at the capital transaction through this key. updateTransaction2
        // finds the payment with getByOtherUniqueKey on it, so changing it breaks later edits.
        entity3.setOtherUniqueKeyFK(capitalTransactionKey);
        entity3.setUniqueKeyPayment(paymentKey);
        entity3.setUniqueKeyClient("");
        database.paymentDao().insert(entity3);

        LinkWithPaymentEntity entity4 = new LinkWithPaymentEntity();
        entity4.setEnable(0);
        entity4.setDeviceCreateDate(new Date());
        entity4.setOrgId(orgId);
        entity4.setTransactionLinkType(31);
        entity4.setPushFlag(1);
        entity4.setUniqueKeyFKLedger(ledgerKey);
        entity4.setUniqueKeyLink(linkWithPaymentKey);
        entity4.setAmount(entity3.getAmount());
        // The link row is found by this payment key during an update. The update uses the result
        // without a null check, so it needs both the payment and the link row to exist.
        entity4.setUniqueKeyFKPaymentEntity(entity3.getUniqueKeyPayment());
        entity4.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
        entity4.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(entity4);

        // The investment counter is advanced only after all rows are inserted. For example, a
        // stored number of 7 is saved as 8. The name is written back unchanged.
        if (!skipFormatIncrement) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoEntity();
            String format1 = formatNoEntity.getInvestmentFormatName();
            long increment1 = formatNoEntity.getInvestmentFormatNo() + 1;
            formatNoEntity.setInvestmentFormatName(format1);
            formatNoEntity.setInvestmentFormatNo(increment1);
            formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity), false);
        }

        // The result callback is posted through the handler only after every insert and the
        // counter update have been issued.
        handler.post(new StatusTaskThirteen(this));
    }


    private void updateInBackground() {
        // Runs updateTransaction inside one database transaction on the calling thread.
        database.runInTransaction(this::updateTransaction);
    }

    private void startLoadThread() {
        new Thread(this::startRecreateTransaction).start();
    }

    private void showErrorDialog() {
        // The listener must be set before this runs. The resource id is passed to it unchanged,
        // and then the listener is reset.
        dialog.onSelect(2131888203);
        dialog.onReset();
    }


    /**
     * Room's runInTransaction does not commit if the body throws. A failure partway through
     * therefore leaves none of the six rows written, and the format number is not advanced.
     */
    private void insertInvestmentInBackground() {
        database.runInTransaction(this::insertInvestmentTransaction);
    }

    /**
     * Edits an existing transaction in place and needs capitalTransaction to be loaded first. Rows
     * that already existed keep their keys and get push flag 2. The two ledger entries are rebuilt
     * with fresh keys and push flag 1, because the old ones are deleted.
     */
    private void updateTransaction2() {

        String accountOneKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoKey = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerKey = capitalTransaction.getUniqueKeyLedgerEntry();
        String captialTransactionKey = capitalTransaction.getUniqueKeyCapitalTransaction();
        PaymentEntity paymentEntity = database.paymentDao().getByOtherUniqueKey(capitalTransaction.getUniqueKeyCapitalTransaction(), orgId);
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getByPaymentKey(paymentEntity.getUniqueKeyPayment(), orgId);

        LedgerEntity ledgerEntryEntity = database.ledgerDao().getLedger(
                0, capitalTransaction.getUniqueKeyLedgerEntry(), orgId);

        // ledgerKey is the key this row was loaded by, so the ledger keeps its identity across the
        // edit.
        ledgerEntryEntity.setUniqueKeyLedger(ledgerKey);
        ledgerEntryEntity.setCreateDate(getDate());
        ledgerEntryEntity.setNarration(getTitle());
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setOrgId(orgId);
        ledgerEntryEntity.setLedgerType(33);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setPushFlag(2);
        ledgerEntryEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntryEntity);

        double amount = getAccrued();

        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setAmount(amount);
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setUniqueKeyAccount(accountTwoKey);
        ledgerEntryEntity2.setDrCrType(1);
        ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity2.setPushFlag(1);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(orgId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(new Date());

        LedgerEntryEntity ledgerEntryEntity3 = new LedgerEntryEntity();
        ledgerEntryEntity3.setAmount(amount);
        ledgerEntryEntity3.setUniqueKeyAccount(accountOneKey);
        ledgerEntryEntity3.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity3.setDrCrType(2);
        ledgerEntryEntity3.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity3.setPushFlag(1);
        ledgerEntryEntity3.setEnable(0);
        ledgerEntryEntity3.setOrgId(orgId);
        ledgerEntryEntity3.setModifiedDate(new Date());
        ledgerEntryEntity3.setDeviceCreatedDate(new Date());

        // Replace the old ledger entries of this ledger with the new pair
        database.ledgerEntryDao().deleteByLedgerKey(ledgerEntryEntity.getUniqueKeyLedger());
        // The new pair must be inserted after the delete. Both carry the same ledger key, so the
        // delete would remove them too if the order were swapped.
        database.ledgerEntryDao().insert(ledgerEntryEntity2);
        database.ledgerEntryDao().insert(ledgerEntryEntity3);

        capitalTransaction.setNarration(this.getTitle());
        capitalTransaction.setFormatNo(getRemarks());
        capitalTransaction.setCreatedDate(createdDate);
        capitalTransaction.setTransactionAmount(getAccrued());
        capitalTransaction.setUniqueKeyAccountOne(accountOneKey);
        capitalTransaction.setUniqueKeyAccountTwo(accountTwoKey);
        capitalTransaction.setPushFlag(2);
        capitalTransaction.setOtherAmount(0);
        capitalTransaction.setDefaultCreatedAccountUniqueKey("");
        capitalTransaction.setGain(isNewEntry);
        capitalTransaction.setChecked(checked);

        database.capitalTransactionDao().insert(capitalTransaction);

        // The loaded payment is reused, so its unique key and device create date stay as they
        // were. Only the editable fields are overwritten.
        PaymentEntity entity3 = paymentEntity;
        entity3.setDateOfPayment(getDate());
        entity3.setPaymentNo(getRemarks());
        entity3.setAmount(getAccrued());
        entity3.setAccountType(20);
        entity3.setOrgId(orgId);
        entity3.setCrDrType(1);
        entity3.setUniqueKeyFKAccount(accountTwoKey);
        entity3.setNote(getTitle());
        entity3.setTransactionType(31);
        entity3.setPaymentAdjustmentFlag(1);
        entity3.setUniqueKeyFKLedger(ledgerKey);
        entity3.setOtherUniqueKeyFK(captialTransactionKey);
        entity3.setPushFlag(2);
        entity3.setUniqueKeyClient("");

        database.paymentDao().insert(entity3);

        // The link row keeps its own key and its payment key. Only the amount and references are
        // refreshed, and the amount is copied from the payment so the two always match.
        LinkWithPaymentEntity entity4 = linkWithPaymentEntity;
        entity4.setEnable(0);
        entity4.setOrgId(orgId);
        entity4.setTransactionLinkType(31);
        entity4.setPushFlag(2);
        entity4.setUniqueKeyFKLedger(ledgerKey);
        entity4.setAmount(entity3.getAmount());
        entity4.setUniqueKeyLinkWithAccountEntity(captialTransactionKey);
        entity4.setUniqueKeyClientAccountEntity("");

        database.linkWithPaymentDao().insert(entity4);

        handler.post(new StatusTaskOne(this));
    }

    private void startWorkerThread() {
        new Thread(this::runCleanupInBackground).start();
    }


    /**
     * Builds one detail row for each ledger entry that belongs to accountKey. A ledger that holds
     * accountKey twice yields two rows. When accountKey is null, nothing matches and the list
     * stays empty.
     */
    private void buildLedgerDetails(List<LedgerEntryEntityAccountModel> ledgerAccountAll,
                                    List<LedgerEntity> ledgerEntryEntities,
                                    List<LedgerEntryEntityAccountModel> ledgerAccounts) {

        List<LedgerDetailsModel> models = new ArrayList<>();

        for (int i = 0; i < ledgerEntryEntities.size(); i++) {
            for (int j = 0; j < ledgerAccounts.size(); j++) {
                if (ledgerEntryEntities.get(i).getUniqueKeyLedger().equals(ledgerAccounts.get(j).getUniqueKeyFKLedger())
                        && Utils.isObjNotNull(ledgerAccounts.get(j).getUniqueKeyAccount()) && Utils.isObjNotNull(accountKey)
                        && ledgerAccounts.get(j).getUniqueKeyAccount().equals(accountKey)) {

                    if (editMode) {

                        // In edit mode, only ledgers created on the device strictly before the
                        // edited transaction are listed. A ledger with exactly the same timestamp
                        // is left out.
                        if (capitalTransaction.getDeviceCreatedDate().after(ledgerEntryEntities.get(i).getDeviceCreateDate())) {
                            LedgerDetailsModel ledgerDetails = new LedgerDetailsModel();
                            ledgerDetails.setCrDrType(ledgerAccounts.get(j).getDrCrType());
                            ledgerDetails.setTransactionAmount(ledgerAccounts.get(j).getAmount());
                            ledgerDetails.setTransactionDate(ledgerEntryEntities.get(i).getCreateDate());
                            ledgerDetails.setLedgerType(ledgerEntryEntities.get(i).getLedgerType());
                            ledgerDetails.setUniqueKeyLedger(ledgerEntryEntities.get(i).getUniqueKeyLedger());
                            // The transaction number is wrapped in parentheses, so "12" shows as
                            // "(12)". Java string concatenation turns a null number into "(null)".
                            ledgerDetails.setVoucherInvNo("(" + ledgerEntryEntities.get(i).getTransactionNo() + ")");
                            models.add(ledgerDetails);
                        }

                    } else {
                        LedgerDetailsModel ledgerDetails = new LedgerDetailsModel();
                        ledgerDetails.setCrDrType(ledgerAccounts.get(j).getDrCrType());
                        ledgerDetails.setTransactionAmount(ledgerAccounts.get(j).getAmount());
                        ledgerDetails.setTransactionDate(ledgerEntryEntities.get(i).getCreateDate());
                        ledgerDetails.setLedgerType(ledgerEntryEntities.get(i).getLedgerType());
                        ledgerDetails.setUniqueKeyLedger(ledgerEntryEntities.get(i).getUniqueKeyLedger());
                        ledgerDetails.setVoucherInvNo("(" + ledgerEntryEntities.get(i).getTransactionNo() + ")");
                        models.add(ledgerDetails);
                    }

                }

            }
        }

        for (int i = 0; i < models.size(); i++) {

            List<LedgerEntryEntityAccountModel> childModels = new ArrayList<>();
            for (int j = 0; j < ledgerAccounts.size(); j++) {

                // Collects the other accounts on the same ledger as children of the row. Entries
                // with a null account are excluded.
                if (models.get(i).getUniqueKeyLedger()
                        .equals(ledgerAccounts.get(j).getUniqueKeyFKLedger())
                        && Utils.isObjNotNull(ledgerAccounts.get(j).getUniqueKeyAccount()) && Utils.isObjNotNull(accountKey)
                        && !ledgerAccounts.get(j).getUniqueKeyAccount().equals(accountKey)) {
                    childModels.add(ledgerAccounts.get(j));
                }
            }

            models.get(i).setChildEntityList(childModels);
        }

        // The rows are put in date order before the two following calls receive them. The amount
        // type is computed from ledgerAccountAll, not from the filtered rows.
        Collections.sort(models, ledgerDateComparator);
        AmountTypeModel amountTypeModel = calculateAmountType(ledgerAccountAll);
        calculateDifference(models, amountTypeModel);
        updateRunningBalances(models, amountTypeModel);
    }

    /**
     * Same row layout as insertInvestmentTransaction, but with ledger and transaction type 23
     * instead of 33 and 31. The DrCr types of the two accounts are swapped, and the payment uses
     * account type 18 with CrDr type 2.
     */
    private void insertDepositTransaction() {

        String accountOneKey = accountOne.getUniqueKeyOfAccount();
        String accountTwoKey = accountTwo.getUniqueKeyOfAccount();
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String ledgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String capitalTransactionKey = Utils.getUniquekeyForTableRowId(application, "CapitalTransactionEntity");
        String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String linkWithPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        LedgerEntity ledgerEntryEntity = new LedgerEntity();
        ledgerEntryEntity.setUniqueKeyLedger(ledgerKey);
        ledgerEntryEntity.setCreateDate(getDate());
        ledgerEntryEntity.setNarration(getTitle());
        ledgerEntryEntity.setModifiedDate(new Date());
        ledgerEntryEntity.setDeviceCreateDate(new Date());
        ledgerEntryEntity.setOrgId(orgId);
        ledgerEntryEntity.setLedgerType(23);
        ledgerEntryEntity.setEnable(0);
        ledgerEntryEntity.setPushFlag(1);
        ledgerEntryEntity.setTransactionNo(getRemarks());
        database.ledgerDao().insert(ledgerEntryEntity);

        double amount = getAccrued();

        LedgerEntryEntity ledgerEntryEntity2 = new LedgerEntryEntity();
        ledgerEntryEntity2.setAmount(amount);
        ledgerEntryEntity2.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity2.setUniqueKeyAccount(accountOneKey);
        ledgerEntryEntity2.setDrCrType(1);
        ledgerEntryEntity2.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity2.setPushFlag(1);
        ledgerEntryEntity2.setEnable(0);
        ledgerEntryEntity2.setOrgId(orgId);
        ledgerEntryEntity2.setModifiedDate(new Date());
        ledgerEntryEntity2.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity2);

        LedgerEntryEntity ledgerEntryEntity3 = new LedgerEntryEntity();
        ledgerEntryEntity3.setAmount(amount);
        ledgerEntryEntity3.setUniqueKeyAccount(accountTwoKey);
        ledgerEntryEntity3.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        ledgerEntryEntity3.setDrCrType(2);
        ledgerEntryEntity3.setUniqueKeyFKLedger(ledgerKey);
        ledgerEntryEntity3.setPushFlag(1);
        ledgerEntryEntity3.setEnable(0);
        ledgerEntryEntity3.setOrgId(orgId);
        ledgerEntryEntity3.setModifiedDate(new Date());
        ledgerEntryEntity3.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insert(ledgerEntryEntity3);

        CapitalTransactionEntity capitalTransactionEntity = new CapitalTransactionEntity();
        capitalTransactionEntity.setUniqueKeyCapitalTransaction(capitalTransactionKey);
        capitalTransactionEntity.setUniqueKeyLedgerEntry(ledgerKey);
        capitalTransactionEntity.setFormatNo(getRemarks());
        capitalTransactionEntity.setCapitalTransactionType(23);
        capitalTransactionEntity.setNarration(getTitle());
        capitalTransactionEntity.setCreatedDate(createdDate);
        capitalTransactionEntity.setTransactionAmount(getAccrued());
        capitalTransactionEntity.setUniqueKeyAccountOne(accountOneKey);
        capitalTransactionEntity.setUniqueKeyAccountTwo(accountTwoKey);
        capitalTransactionEntity.setDeviceCreatedDate(new Date());
        capitalTransactionEntity.setOrgId(orgId);
        capitalTransactionEntity.setDefaultCreatedAccountUniqueKey("");
        capitalTransactionEntity.setOtherDetails("");
        capitalTransactionEntity.setEnable(0);
        capitalTransactionEntity.setPushFlag(1);

        database.capitalTransactionDao().insert(capitalTransactionEntity);

        PaymentEntity entity3 = new PaymentEntity();
        entity3.setDateOfPayment(getDate());
        entity3.setAmount(getAccrued());
        entity3.setPaymentNo(getRemarks());
        entity3.setDeviceCreateDate(new Date());
        entity3.setAccountType(18);
        entity3.setOrgId(orgId);
        entity3.setCrDrType(2);
        entity3.setUniqueKeyFKAccount(accountTwoKey);
        entity3.setNote(getTitle());
        entity3.setTransactionType(23);
        entity3.setPaymentAdjustmentFlag(1);
        entity3.setUniqueKeyFKLedger(ledgerKey);
        entity3.setOtherUniqueKeyFK(capitalTransactionKey);
        entity3.setUniqueKeyPayment(paymentKey);
        entity3.setUniqueKeyClient("");
        database.paymentDao().insert(entity3);

        LinkWithPaymentEntity entity4 = new LinkWithPaymentEntity();
        entity4.setEnable(0);
        entity4.setDeviceCreateDate(new Date());
        entity4.setOrgId(orgId);
        entity4.setTransactionLinkType(23);
        entity4.setPushFlag(1);
        entity4.setUniqueKeyFKLedger(ledgerKey);
        entity4.setUniqueKeyLink(linkWithPaymentKey);
        entity4.setAmount(entity3.getAmount());
        entity4.setUniqueKeyFKPaymentEntity(entity3.getUniqueKeyPayment());
        entity4.setUniqueKeyLinkWithAccountEntity(capitalTransactionKey);
        entity4.setUniqueKeyClientAccountEntity("");
        database.linkWithPaymentDao().insert(entity4);

        if (!skipFormatIncrement) {
            FormatNoEntity formatNoEntity = formatNoStore.getFormatNoEntity();
            String format1 = formatNoEntity.getDepositFormatName();
            // For example, a stored deposit number of 12 becomes 13. The whole format entity is
            // re-serialised with Gson, so the other counters are saved as they were read.
            long increment1 = formatNoEntity.getDepositFormatNo() + 1;
            formatNoEntity.setDepositFormatName(format1);
            formatNoEntity.setDepositFormatNo(increment1);
            formatNoStore.saveFormatNo(new Gson().toJson(formatNoEntity), false);
        }

            handler.post(this::showErrorDialog);
    }

}
