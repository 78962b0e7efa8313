/*
 * Records an other-income transaction against a party account and writes it to the Room database,
 * either as one cash payment or as payments linked to invoices and earlier advances. Callers set
 * the accounts, amount, mode and links through the setters. setPartyAccount starts background
 * loads of advances or balances, and recalculate turns the current state into a
 * CalculatedValueModel posted on calculatedLive. save() runs saveNewTransaction or
 * updateTransaction on a new thread inside database.runInTransaction, and results reach the view
 * through Runnables posted on the handler. Editing needs loadOtherIncome and loadExistingLinks
 * first, so otherIncome, the accounts and the stored links are in place.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;
import app.listeners.NavigationActions;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoicePaymentViewModel extends AndroidViewModel {

    /**
     * Amount entered for the whole transaction, kept unrounded; getTotalAmount returns it rounded
     * with Utils.roundOffByType type 11, but getBalanceAmount subtracts the linked amounts from
     * this raw value.
     */
    private double totalAmount;
    /**
     * Part of the total covered by earlier advances. Only recalculate sets it: the smaller of the
     * pending total and the summed availability of availableAdvances, or zero when applyAdvance is
     * off.
     */
    private double advanceAmount;
    /**
     * Sum over invoiceLinks of each payment's full amount minus the part linked to this
     * transaction, set by recalculate and copied into the posted model.
     */
    private double carryForwardAmount;
    /**
     * Because this starts true, setPartyAccount loads no advances or balances until
     * setInCash(false) has been called before it.
     */
    private boolean inCash = true; // Default Cash
    private Date voucherDate;
    private String voucherNo = "";
    private String narration = "";
    private FormatNoEntity formatNo;
    private AccountsEntity partyAccount;
    private AccountsEntity incomeAccount;
    private MutableLiveData<List<AccountsEntity>> accountsLive = new MutableLiveData<>();
    /**
     * Only loadOtherIncome posts to it, with TRUE once the record, both accounts and the total
     * have been set.
     */
    private MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    /**
     * Receives a new CalculatedValueModel from every recalculate call through postValue, which
     * lets recalculate run on the background threads that call it here.
     */
    private MutableLiveData<CalculatedValueModel> calculatedLive = new MutableLiveData<>();
    /**
     * Payments entered now for this transaction; each model's invoiceAmount is the part of its
     * full payment linked to this transaction, and allocateInvoicePayments changes these models in
     * place without posting.
     */
    private MutableLiveData<List<PaymentLinkModel>> invoiceLinks = new MutableLiveData<>();
    /**
     * Links already stored for the transaction being edited, filled by loadExistingLinks;
     * rebalanceLinks and saveUpdatedPayments change this list and its models in place without
     * posting a new value.
     */
    private MutableLiveData<List<PaymentLinkModel>> existingLinks = new MutableLiveData<>();
    /**
     * Earlier payments of the party, plus a credit-type opening balance, each with its unlinked
     * remainder in advanceAvailable; filled by loadPaymentBalances and changed by
     * addAdvanceAllocation and saveUpdatedPayments.
     */
    private MutableLiveData<List<PaymentAvailableEntity>> availableAdvances = new MutableLiveData<>();
    /**
     * Snapshot of the stored links taken by loadExistingLinks before any change; rebalanceLinks
     * uses it as the ceiling when giving amounts back, and removeLinkByKey drops entries from it.
     */
    private List<PaymentLinkModel> originalLinks = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;
    private boolean editing;
    private AccountingAppDatabase database;
    /**
     * Debit and credit totals of the party account including its opening balance, written by
     * loadBalancesForAccount and read by recalculate only when invoice payment tracking is off.
     */
    private double debitAmount = 0.0;
    private double creditAmount = 0.0;
    Application application;
    /**
     * When true, recalculate takes part of the total from availableAdvances; the setter itself
     * does not recalculate.
     */
    private boolean applyAdvance;
    /**
     * When true, saveNewTransaction leaves the stored other-income format counter unchanged.
     */
    private boolean skipNumbering = false;
    /**
     * Read once in the constructor; the methods that need the organisation id read the preference
     * again into a local variable of the same name.
     */
    private long organisationId;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * created the view model; the save and update threads use it to reach the view.
     */
    private Handler handler;
    /**
     * Navigation callbacks; must be set through setView before save, closeView, showProgress, or a
     * loadOtherIncome call for a missing record can reach it.
     */
    NavigationActions view;
    /**
     * Stored record being edited, loaded by loadOtherIncome; updateTransaction, loadExistingLinks
     * and loadBalancesForAccount read its keys, amount and stored cash flag.
     */
    private OtherIncomeEntity otherIncome;

    /**
     * Gets the shared database instance and reads the organisation id from preferences, with 0 as
     * the default.
     */
    public InvoicePaymentViewModel(Application application_) {
        super(application_);
        this.application = application_;
        this.handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(
                application,
                "organisation_id", 0L
        );
    }
    /**
     * Writes payment records for a transaction switched from cash to non-cash during an update.
     * For each entry in invoiceLinks it builds a payment ledger of type 5, two ledger entries for
     * the full amount, a PaymentEntity pointing back at voucherId and, with tracking on and a
     * positive linked amount, a link row. With tracking on it then spreads advanceAmount over
     * availableAdvances in list order. The four lists go to the DAOs only at the end, after every
     * record is built; amounts here are used as entered, without rounding.
     */
    private void createPaymentRecords(String voucherId) {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        String partyAccountId = partyAccount.getUniqueKeyOfAccount();

        List<LedgerEntity> ledgerList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
        List<PaymentEntity> paymentList = new ArrayList<>();

        // Payments carry the party's other-table key as their client key, while ledger entries and
        // links use the party's account key.
        String clientTableId = partyAccount.getUniqueKeyFKOtherTable();

        // The analytics event is logged only when at least one payment is recorded.
        if (Utils.isObjNotNull(invoiceLinks.getValue()) && !invoiceLinks.getValue().isEmpty()) {
            AccountingApplication
                    .getInstance()
                    .logEventWithAction(
                            "create_payment",
                            "create",
                            "payment_invoice"
                    );

            for (PaymentLinkModel linkModel : invoiceLinks.getValue()) {
                // Create Ledger
                String paymentLedgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                // Each payment gets its own ledger header, so the pair of entries of every payment
                // is grouped under a separate key.
                LedgerEntity ledger = new LedgerEntity();
                ledger.setUniqueKeyLedger(paymentLedgerKey);
                ledger.setNarration(linkModel.getNote());
                ledger.setCreateDate(linkModel.getDateOfPayment());
                ledger.setOrgId(organisationId);
                ledger.setDeviceCreateDate(new Date());
                ledger.setModifiedDate(new Date());
                ledger.setPushFlag(1);
                ledger.setEnable(0);
                ledger.setLedgerType(5);
                ledger.setTransactionNo(linkModel.getPaymentNo());
                ledgerList.add(ledger);

                // Party account entry
                LedgerEntryEntity debit = new LedgerEntryEntity();
                // This entry and the one below carry the same full amount with drCr types 2 and 1,
                // one on the party account and one on the payment's own account.
                debit.setAmount(linkModel.getFullPaymentAmount());
                debit.setDrCrType(2);
                debit.setUniqueKeyAccount(partyAccountId);
                debit.setUniqueKeyLedgerEntry(
                        Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                debit.setUniqueKeyFKLedger(paymentLedgerKey);
                debit.setOrgId(organisationId);
                debit.setPushFlag(1);
                debit.setEnable(0);
                debit.setDeviceCreatedDate(new Date());
                debit.setModifiedDate(new Date());
                ledgerEntryList.add(debit);

                // Payment entity
                PaymentEntity payment = new PaymentEntity();
                payment.setPaymentId(linkModel.getPaymentId());
                payment.setNote(linkModel.getNote());
                payment.setAmount(linkModel.getFullPaymentAmount());
                payment.setUniqueKeyFKAccount(linkModel.getUniqueKeyFKAccount());
                payment.setDateOfPayment(linkModel.getDateOfPayment());
                payment.setDeviceCreateDate(new Date());
                payment.setServerModifiedDate(new Date());
                payment.setAccountType(6);
                payment.setOrgId(organisationId);
                payment.setPaymentAdjustmentFlag(1);
                payment.setTransactionType(0);
                payment.setCrDrType(1);
                payment.setUniqueKeyFKLedger(paymentLedgerKey);
                payment.setOtherUniqueKeyFK(voucherId);
                // The payment keeps the key already held by the model, which is also the payment
                // key the link row below refers to.
                payment.setUniqueKeyPayment(linkModel.getUniqueKeyPayment());
                payment.setUniqueKeyClient(clientTableId);
                payment.setPaymentNo(linkModel.getPaymentNo());
                paymentList.add(payment);

                // Payment account entry
                LedgerEntryEntity credit = new LedgerEntryEntity();
                credit.setAmount(linkModel.getFullPaymentAmount());
                credit.setDrCrType(1);
                credit.setUniqueKeyAccount(linkModel.getUniqueKeyFKAccount());
                credit.setUniqueKeyLedgerEntry(
                        Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                credit.setUniqueKeyFKLedger(paymentLedgerKey);
                credit.setOrgId(organisationId);
                credit.setPushFlag(1);
                credit.setEnable(0);
                credit.setDeviceCreatedDate(new Date());
                credit.setModifiedDate(new Date());
                ledgerEntryList.add(credit);

                // Link invoice to payment
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    // Links need deviceSetting with tracking set to 1 and a positive linked
                    // amount, so a payment linked with zero gets a payment row but no link row.
                    if (linkModel.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity linkEntity = new LinkWithPaymentEntity();
                        linkEntity.setLinkWithPaymentId(linkModel.getLinkWithPaymentId());
                        linkEntity.setEnable(0);
                        linkEntity.setDeviceCreateDate(new Date());
                        linkEntity.setOrgId(organisationId);
                        linkEntity.setTransactionLinkType(22);
                        linkEntity.setPushFlag(1);
                        linkEntity.setUniqueKeyFKLedger(paymentLedgerKey);
                        linkEntity.setUniqueKeyLink(linkModel.getUniqueKeyLink());
                        linkEntity.setAmount(linkModel.getInvoiceAmount());
                        linkEntity.setUniqueKeyFKPaymentEntity(linkModel.getUniqueKeyPayment());
                        linkEntity.setUniqueKeyLinkWithAccountEntity(voucherId);
                        linkEntity.setUniqueKeyClientAccountEntity(partyAccountId);
                        linkList.add(linkEntity);
                    }
                }
            }
        }

        // Apply available advances
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            // Spreads advanceAmount over availableAdvances in list order, taking all of each
            // entry's availability until what is left fits. Example: an advance of 250 with
            // entries of 100 and 200 available gives links of 100 and 150, and the next pass
            // stops. Each link points at the advance's own ledger and payment keys, gets a new
            // link key and keeps the entry's link type.
            if (getAdvanceAmount() > 0) {
                List<PaymentAvailableEntity> linkPaymentModelArrayList = getAvailableAdvances().getValue();
                if (linkPaymentModelArrayList != null && !linkPaymentModelArrayList.isEmpty()) {
                    double totalAmountToAdjustPendingInvoice = getAdvanceAmount();

                    for (int i = 0; i < linkPaymentModelArrayList.size(); i++) {
                        if (totalAmountToAdjustPendingInvoice <= 0) {
                            break;
                        }

                        PaymentAvailableEntity paymentAccountEntity = linkPaymentModelArrayList.get(i);
                        double amount = 0;
                        if (totalAmountToAdjustPendingInvoice > paymentAccountEntity.getAdvanceAvailable()) {
                            amount = paymentAccountEntity.getAdvanceAvailable();
                            totalAmountToAdjustPendingInvoice -= paymentAccountEntity.getAdvanceAvailable();
                        } else {
                            amount = totalAmountToAdjustPendingInvoice;
                            totalAmountToAdjustPendingInvoice = 0;
                        }

                        LinkWithPaymentEntity linkEntityAgainstPendingInvoice = new LinkWithPaymentEntity();
                        linkEntityAgainstPendingInvoice.setEnable(0);
                        linkEntityAgainstPendingInvoice.setDeviceCreateDate(new Date());
                        linkEntityAgainstPendingInvoice.setOrgId(organisationId);
                        linkEntityAgainstPendingInvoice.setTransactionLinkType(22);
                        linkEntityAgainstPendingInvoice.setPushFlag(1);
                        linkEntityAgainstPendingInvoice.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        linkEntityAgainstPendingInvoice.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        linkEntityAgainstPendingInvoice.setAmount(amount);
                        linkEntityAgainstPendingInvoice.setUniqueKeyFKPaymentEntity(paymentAccountEntity.getUniqueKeyPayment());
                        linkEntityAgainstPendingInvoice.setUniqueKeyLinkWithAccountEntity(voucherId);
                        linkEntityAgainstPendingInvoice.setLinkType(paymentAccountEntity.getLinkType());
                        linkEntityAgainstPendingInvoice.setUniqueKeyClientAccountEntity(partyAccountId);
                        linkList.add(linkEntityAgainstPendingInvoice);
                    }
                }
            }
        }

        // Save All to DB
        database.ledgerDao().insert(ledgerList);
        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryList);
        database.paymentDao().insert(paymentList);
        database.linkWithPaymentDao().insert(linkList);
    }
    /**
     * Sums invoiceAmount over the current invoiceLinks only, rounded with type 11, or 0 when the
     * list is null; recalculate reports it as the amount adjusted against invoices.
     */
    private double sumSelectedInvoiceAmount() {
        double total = 0;
        if (Utils.isObjNotNull(getInvoiceLinks().getValue())) {
            for (PaymentLinkModel model : getInvoiceLinks().getValue()) {
                total += model.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(total,11);
    }
    /**
     * Sums the full amounts of the payments in invoiceLinks, whatever part of each is linked;
     * recalculate uses it as the amount paid now when tracking is off.
     */
    private double sumFullPaymentAmount() {
        double total = 0;
        if (Utils.isObjNotNull(invoiceLinks.getValue())) {
            for (PaymentLinkModel model : invoiceLinks.getValue()) {
                total += model.getFullPaymentAmount();
            }
        }
        return Utils.roundOffByType(total,11);
    }
    /**
     * Tells recalculate whether the stored links must change while editing. It returns true when
     * the balance is negative and stored links remain, so they must shrink, or when the balance is
     * positive and the stored links now total less than originalLinks, so some can be given back.
     * Example: originals of 100 and 80, stored links now totalling 30, balance 120: 180 > 30 with
     * a positive balance gives true. Outside editing, or with a null list, it returns false.
     */
    private boolean needsRebalance() {
        double balanceAmount = getBalanceAmount();
        // The null checks come first because both loops below read the existing list and the
        // snapshot directly.
        if(getExistingLinks().getValue() !=null && originalLinks!=null && editing) {
            if (getExistingLinks().getValue().size() > 0 && balanceAmount < 0)
                return true;

            double originalTotalPending = 0;
            for(int i=0;i<originalLinks.size();i++) {
                originalTotalPending += originalLinks.get(i).getInvoiceAmount();
            }
            double existingLinkTotalPending = 0;
            for(int i=0;i<getExistingLinks().getValue().size();i++) {
                existingLinkTotalPending += getExistingLinks().getValue().get(i).getInvoiceAmount();
            }

            if(originalTotalPending > existingLinkTotalPending && balanceAmount > 0)
                return true;
        }
        return false;
    }

    /**
     * Copies each model through clone() into a new list; a model whose clone throws
     * CloneNotSupportedException is printed and left out, so the copy can be shorter than the
     * source.
     */
    private static List<PaymentLinkModel> cloneLinks(List<PaymentLinkModel> sourceList) {
        List<PaymentLinkModel> copy = new ArrayList<>(sourceList.size());
        for (PaymentLinkModel item : sourceList) {
            try {
                copy.add((PaymentLinkModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copy;
    }
    /**
     * Sums invoiceAmount over existingLinks as they are now, not over originalLinks, rounded with
     * type 11; recalculate subtracts it from the total before capping the advance while editing.
     */
    private double sumOriginalInvoiceAmount() {
        double total = 0;
        if (getExistingLinks().getValue() != null) {
            for (int i = 0; i < getExistingLinks().getValue().size(); i++) {
                total += getExistingLinks().getValue().get(i).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(total,11);
    }
    /**
     * Adjusts existingLinks in place so the balance moves toward zero. recalculate calls it only
     * after needsRebalance returned true, which means editing mode and a non-null existing list. A
     * negative balance is taken out of the stored links from the last one backwards; a positive
     * balance is given back first to links still present, up to their original amount, and then by
     * re-adding copies of originals that were removed.
     */
    private void rebalanceLinks() {

        double balanceAmount = getBalanceAmount();
        List<PaymentLinkModel> existing = getExistingLinks().getValue();

        // Example: balance -150 with stored X 100 and Y 80: Y gives 80 and is removed, leaving
        // -70, then X drops to 30 and the loop stops. Removing at index i is harmless because the
        // loop only moves to lower indexes.
        if (balanceAmount < 0) {
            if (existing == null || balanceAmount >= 0) return;

            for (int i = existing.size() - 1; i >= 0; i--) {
                double current = existing.get(i).getInvoiceAmount();
                // Links already at zero are skipped and stay in the list.
                if (current == 0) continue;

                balanceAmount += current;

                if (balanceAmount < 0 || balanceAmount == 0) {
                    existing.get(i).setInvoiceAmount(0);
                    existing.remove(i);
                } else {
                    existing.get(i).setInvoiceAmount(balanceAmount);
                    balanceAmount = 0;
                }

                if (balanceAmount == 0) break;
            }
        } else if (balanceAmount > 0) {
            // Nothing can be restored without a snapshot, so an empty originalLinks leaves the
            // list as it is.
            if (originalLinks.isEmpty()) return;

            // Step 1: Restore reduced amounts of links still present
            for (int i = 0; i < originalLinks.size(); i++) {
                // Step 1 matches by link key and lets a link grow back only by the difference to
                // its original amount, capped by what is left. Example: original X 100, stored X
                // 30, balance 120 puts X back to 100 and leaves 50.
                for (int j = 0; j < existing.size(); j++) {
                    if (originalLinks.get(i).getUniqueKeyLink().equals(existing.get(j).getUniqueKeyLink())) {
                        double origAmt = originalLinks.get(i).getInvoiceAmount();
                        double existAmt = existing.get(j).getInvoiceAmount();
                        double diff = origAmt - existAmt;

                        if (diff > 0) {
                            if (balanceAmount > diff) {
                                existing.get(j).setInvoiceAmount(existing.get(j).getInvoiceAmount() + diff);
                                balanceAmount -= diff;
                            } else {
                                existing.get(j).setInvoiceAmount(existing.get(j).getInvoiceAmount() + balanceAmount);
                                balanceAmount = 0;
                            }
                        }
                    }
                }
            }

            // Step 2: Restore fully removed original links (not in existing list)
            for (int i = 0; i < originalLinks.size(); i++) {
                try {
                    // Step 2 adds copies of originals with no matching key in the list, cut to
                    // what is left when they do not fit. Continuing the example, a removed Y of 80
                    // returns as 50 and the balance reaches 0. The copy is made before any change,
                    // so the snapshot object itself never enters existingLinks.
                    PaymentLinkModel item = (PaymentLinkModel) originalLinks.get(i).clone();

                    if (balanceAmount <= 0) break;

                    boolean found = false;
                    for (int j = 0; j < existing.size(); j++) {
                        if (item.getUniqueKeyLink().equals(existing.get(j).getUniqueKeyLink())) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        if (item.getInvoiceAmount() < balanceAmount) {
                            balanceAmount -= item.getInvoiceAmount();
                        } else {
                            item.setInvoiceAmount(balanceAmount);
                            balanceAmount = 0;
                        }
                        existing.add(item);
                    }

                    if (balanceAmount == 0) break;

                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Rewrites payment records for a transaction that was non-cash and stays non-cash. Payments in
     * invoiceLinks are recorded as new ledgers, entries, payments and links in the shape
     * createPaymentRecords uses, with amounts rounded with type 11. linkList holds the links
     * stored for the transaction: with tracking on, those still present in existingLinks are
     * rewritten, the rest deleted, and advances applied; with tracking off all of them are
     * deleted. Everything collected goes to one insertAllPaymentEntry call.
     */
    private void saveUpdatedPayments(long organisationId, String selfAccountId, OtherIncomeEntity entity, List<LinkWithPaymentEntity> linkList) {
        List<LedgerEntity> addLedgerList = new ArrayList<>();
        List<LinkWithPaymentEntity> addLinkList = new ArrayList<>();
        List<LedgerEntryEntity> addLedgerEntryList = new ArrayList<>();
        List<PaymentEntity> addPaymentEntityList = new ArrayList<>();

        if (Utils.isObjNotNull(invoiceLinks.getValue()) && !invoiceLinks.getValue().isEmpty()) {
            for (PaymentLinkModel linkModel : invoiceLinks.getValue()) {
                // Create Ledger
                String paymentLedgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                // Rounded once and reused for the payment and both entries, so the three carry the
                // same value.
                double amount = Utils.roundOffByType(linkModel.getFullPaymentAmount(),11);

                LedgerEntity ledger = new LedgerEntity();
                ledger.setUniqueKeyLedger(paymentLedgerKey);
                ledger.setNarration(linkModel.getNote());
                ledger.setCreateDate(linkModel.getDateOfPayment());
                ledger.setOrgId(organisationId);
                ledger.setDeviceCreateDate(new Date());
                ledger.setModifiedDate(new Date());
                ledger.setPushFlag(1);
                ledger.setEnable(0);
                ledger.setLedgerType(5);
                ledger.setTransactionNo(linkModel.getPaymentNo());
                addLedgerList.add(ledger);

                // Party account entry
                LedgerEntryEntity debit = new LedgerEntryEntity();
                debit.setAmount(amount);
                debit.setDrCrType(2);
                // selfAccountId is the party key stored on the original record, while the
                // payment's client key below is read from the currently selected partyAccount.
                debit.setUniqueKeyAccount(selfAccountId);
                debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                debit.setUniqueKeyFKLedger(paymentLedgerKey);
                debit.setOrgId(organisationId);
                debit.setPushFlag(1);
                debit.setEnable(0);
                debit.setDeviceCreatedDate(new Date());
                debit.setModifiedDate(new Date());
                addLedgerEntryList.add(debit);

                // Payment entity
                PaymentEntity payment = new PaymentEntity();
                payment.setPaymentId(linkModel.getPaymentId());
                payment.setNote(linkModel.getNote());
                payment.setAmount(amount);
                payment.setUniqueKeyFKAccount(linkModel.getUniqueKeyFKAccount());
                payment.setDateOfPayment(linkModel.getDateOfPayment());
                payment.setDeviceCreateDate(new Date());
                payment.setServerModifiedDate(new Date());
                payment.setAccountType(6);
                payment.setOrgId(organisationId);
                payment.setPaymentAdjustmentFlag(1);
                payment.setTransactionType(0);
                payment.setCrDrType(1);
                payment.setUniqueKeyFKLedger(paymentLedgerKey);
                payment.setOtherUniqueKeyFK(entity.getUniqueKeyOtherIncomeTransaction());
                payment.setUniqueKeyPayment(linkModel.getUniqueKeyPayment());
                payment.setUniqueKeyClient(partyAccount.getUniqueKeyFKOtherTable());
                payment.setPaymentNo(linkModel.getPaymentNo());
                payment.setPushFlag(1);
                addPaymentEntityList.add(payment);

                // Payment account entry
                LedgerEntryEntity credit = new LedgerEntryEntity();
                credit.setAmount(amount);
                credit.setDrCrType(1);
                credit.setUniqueKeyAccount(linkModel.getUniqueKeyFKAccount());
                credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                credit.setUniqueKeyFKLedger(paymentLedgerKey);
                credit.setOrgId(organisationId);
                credit.setPushFlag(1);
                credit.setEnable(0);
                credit.setDeviceCreatedDate(new Date());
                credit.setModifiedDate(new Date());
                addLedgerEntryList.add(credit);

                // Link invoice to payment
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (linkModel.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity linkEntity = new LinkWithPaymentEntity();
                        linkEntity.setLinkWithPaymentId(linkModel.getLinkWithPaymentId());
                        linkEntity.setEnable(0);
                        linkEntity.setDeviceCreateDate(new Date());
                        linkEntity.setOrgId(organisationId);
                        linkEntity.setTransactionLinkType(22);
                        linkEntity.setPushFlag(1);
                        linkEntity.setUniqueKeyFKLedger(paymentLedgerKey);
                        linkEntity.setUniqueKeyLink(linkModel.getUniqueKeyLink());
                        linkEntity.setAmount(Utils.roundOffByType(linkModel.getInvoiceAmount(),11));
                        linkEntity.setUniqueKeyFKPaymentEntity(linkModel.getUniqueKeyPayment());
                        linkEntity.setUniqueKeyLinkWithAccountEntity(entity.getUniqueKeyOtherIncomeTransaction());
                        linkEntity.setUniqueKeyClientAccountEntity(selfAccountId);
                        addLinkList.add(linkEntity);
                    }
                }
            }
        }

        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            // Pairs each existing model with the stored link of the same link key, copies that
            // row's id into the model and removes the row from linkList; j-- keeps the next
            // element from being skipped after a removal. What remains in linkList has no
            // counterpart in existingLinks.
            if (Utils.isObjNotNull(existingLinks.getValue())) {
                List<PaymentLinkModel> existingModel = existingLinks.getValue();
                for (int i = 0; i < existingModel.size(); i++) {
                    for (int j = 0; j < linkList.size(); j++) {
                        if (linkList.get(j).getUniqueKeyLink().equals(existingModel.get(i).getUniqueKeyLink())) {
                            existingModel.get(i).setLinkWithPaymentId(linkList.get(j).getLinkWithPaymentId());
                            linkList.remove(j);
                            j--;
                        }
                    }
                }
                // Those leftovers are removed both through the DAO and through RecordDeleter.
                database.linkWithPaymentDao().deletePaymentLinks(linkList);
                RecordDeleter deleter = new RecordDeleter(application);
                deleter.deleterPaymentLinkByObject(linkList);

                // Every existing model is written back as a link row with push flag 2, carrying
                // the stored row id found above, its rounded current amount, its own ledger and
                // payment keys and its link type.
                for (int i = 0; i < existingModel.size(); i++) {
                    LinkWithPaymentEntity linkEntity = new LinkWithPaymentEntity();
                    linkEntity.setLinkWithPaymentId(existingModel.get(i).getLinkWithPaymentId());
                    linkEntity.setEnable(0);
                    linkEntity.setDeviceCreateDate(new Date());
                    linkEntity.setOrgId(organisationId);
                    linkEntity.setTransactionLinkType(22);
                    linkEntity.setPushFlag(2);
                    linkEntity.setUniqueKeyFKLedger(existingModel.get(i).getUniqueKeyFKLedger());
                    linkEntity.setUniqueKeyLink(existingModel.get(i).getUniqueKeyLink());
                    linkEntity.setAmount(Utils.roundOffByType(existingModel.get(i).getInvoiceAmount(),11));
                    linkEntity.setUniqueKeyFKPaymentEntity(existingModel.get(i).getUniqueKeyPayment());
                    linkEntity.setUniqueKeyLinkWithAccountEntity(entity.getUniqueKeyOtherIncomeTransaction());
                    linkEntity.setLinkType(existingModel.get(i).getLinkType());
                    linkEntity.setUniqueKeyClientAccountEntity(selfAccountId);
                    addLinkList.add(linkEntity);
                }
            }

            // When part of the total comes from advances, existing models whose payment key
            // matches an available advance first take on that advance's availability, up to what
            // is left to place. Example: 120 left and a matching advance with 100 available: the
            // model grows by 100, the advance drops to 0 and 20 is left.
            if (getAdvanceAmount() > 0) {
                List<PaymentAvailableEntity> linkPaymentModelArrayList = getAvailableAdvances().getValue();
                if (linkPaymentModelArrayList != null && !linkPaymentModelArrayList.isEmpty()) {
                    double totalAmountToAdjustPendingInvoice = getAdvanceAmount();

                    if(Utils.isObjNotNull(existingLinks.getValue()) && !existingLinks.getValue().isEmpty()) {
                        List<PaymentLinkModel> existingModel = existingLinks.getValue();
                        for(int i=0;i<existingModel.size();i++) {
                            for(int j=0;j<linkPaymentModelArrayList.size();j++) {
                                if(existingModel.get(i).getUniqueKeyPayment().equals(linkPaymentModelArrayList.get(j).getUniqueKeyPayment())) {
                                    double amount = 0;
                                    if (totalAmountToAdjustPendingInvoice > linkPaymentModelArrayList.get(j).getAdvanceAvailable()) {
                                        amount = linkPaymentModelArrayList.get(j).getAdvanceAvailable();
                                        totalAmountToAdjustPendingInvoice -= linkPaymentModelArrayList.get(j).getAdvanceAvailable();
                                        linkPaymentModelArrayList.get(j).setAdvanceAvailable(0);
                                    } else {
                                        amount = totalAmountToAdjustPendingInvoice;
                                        linkPaymentModelArrayList.get(j).setAdvanceAvailable(Utils.roundOffByType(linkPaymentModelArrayList.get(j).getAdvanceAvailable() - 0,11));
                                        totalAmountToAdjustPendingInvoice = 0;
                                    }
                                    existingModel.get(i).setInvoiceAmount(Utils.roundOffByType(existingModel.get(i).getInvoiceAmount() + amount,11));
                                }
                            }
                        }

                        // The existing models are written out again here with the amounts raised
                        // above.
                        for (int i = 0; i < existingModel.size(); i++) {
                            LinkWithPaymentEntity linkEntity = new LinkWithPaymentEntity();
                            linkEntity.setLinkWithPaymentId(existingModel.get(i).getLinkWithPaymentId());
                            linkEntity.setEnable(0);
                            linkEntity.setDeviceCreateDate(new Date());
                            linkEntity.setOrgId(organisationId);
                            linkEntity.setTransactionLinkType(22);
                            linkEntity.setPushFlag(2);
                            linkEntity.setUniqueKeyFKLedger(existingModel.get(i).getUniqueKeyFKLedger());
                            linkEntity.setUniqueKeyLink(existingModel.get(i).getUniqueKeyLink());
                            linkEntity.setAmount(Utils.roundOffByType(existingModel.get(i).getInvoiceAmount(),11));
                            linkEntity.setUniqueKeyFKPaymentEntity(existingModel.get(i).getUniqueKeyPayment());
                            linkEntity.setUniqueKeyLinkWithAccountEntity(entity.getUniqueKeyOtherIncomeTransaction());
                            linkEntity.setLinkType(existingModel.get(i).getLinkType());
                            linkEntity.setUniqueKeyClientAccountEntity(selfAccountId);
                            addLinkList.add(linkEntity);
                        }
                    }

                    // What is still left goes to advances with availability above zero, in list
                    // order, each as a new link row with a fresh key and push flag 1; advances
                    // emptied by the loop above are passed over.
                    for (int i = 0; i < linkPaymentModelArrayList.size(); i++) {
                        if (totalAmountToAdjustPendingInvoice <= 0) {
                            break;
                        }
                        PaymentAvailableEntity paymentAccountEntity = linkPaymentModelArrayList.get(i);
                        if(paymentAccountEntity.getAdvanceAvailable() > 0) {
                            double amount = 0;
                            if (totalAmountToAdjustPendingInvoice > paymentAccountEntity.getAdvanceAvailable()) {
                                amount = paymentAccountEntity.getAdvanceAvailable();
                                totalAmountToAdjustPendingInvoice -= paymentAccountEntity.getAdvanceAvailable();
                            } else {
                                amount = totalAmountToAdjustPendingInvoice;
                                totalAmountToAdjustPendingInvoice = 0;
                            }

                            LinkWithPaymentEntity linkEntityAgainstPendingInvoice = new LinkWithPaymentEntity();
                            linkEntityAgainstPendingInvoice.setEnable(0);
                            linkEntityAgainstPendingInvoice.setDeviceCreateDate(new Date());
                            linkEntityAgainstPendingInvoice.setOrgId(organisationId);
                            linkEntityAgainstPendingInvoice.setTransactionLinkType(22);
                            linkEntityAgainstPendingInvoice.setPushFlag(1);
                            linkEntityAgainstPendingInvoice.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                            linkEntityAgainstPendingInvoice.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkEntityAgainstPendingInvoice.setAmount(Utils.roundOffByType(amount,11));
                            linkEntityAgainstPendingInvoice.setUniqueKeyFKPaymentEntity(paymentAccountEntity.getUniqueKeyPayment());
                            linkEntityAgainstPendingInvoice.setUniqueKeyLinkWithAccountEntity(entity.getUniqueKeyOtherIncomeTransaction());
                            linkEntityAgainstPendingInvoice.setLinkType(paymentAccountEntity.getLinkType());
                            linkEntityAgainstPendingInvoice.setUniqueKeyClientAccountEntity(selfAccountId);
                            addLinkList.add(linkEntityAgainstPendingInvoice);
                        }
                    }
                }
            }
        } else {
            // With tracking off no links are kept: every stored link of the transaction is
            // deleted.
            database.linkWithPaymentDao().deletePaymentLinks(linkList);
            RecordDeleter deleter = new RecordDeleter(application);
            deleter.deleterPaymentLinkByObject(linkList);
        }

        // The four collections are written in a single DAO call, after the deletions above.
        database.paymentDao().insertAllPaymentEntry(addPaymentEntityList, addLedgerList, addLinkList, addLedgerEntryList);
    }
    /**
     * Makes the linked amounts of invoiceLinks match the part of the total left after stored
     * links, new links and the advance. A positive remainder fills each payment's unlinked part in
     * list order; a negative one is taken back from the last payment forwards. Example: total
     * 1000, no stored links, payments of 300 and 500 both linked 0: the remainder 1000 links 300
     * and then 500, leaving 200 unplaced. Example: total 600 with links 300 and 500 gives -200, so
     * the last link drops to 300.
     */
    private void allocateInvoicePayments() {
        double totalAmountToAdjustPendingInvoice = getBalanceAmount() - getAdvanceAmount();

        List<PaymentLinkModel> paymentLinkModelArrayList = getInvoiceLinks().getValue();

        if (totalAmountToAdjustPendingInvoice > 0) {
            if(paymentLinkModelArrayList != null){
                for (int i = 0; i < paymentLinkModelArrayList.size(); i++) {
                    PaymentLinkModel model = paymentLinkModelArrayList.get(i);
                    double pendingAmount = model.getFullPaymentAmount() - model.getInvoiceAmount();
                    if (pendingAmount > 0) {
                        if (pendingAmount < totalAmountToAdjustPendingInvoice) {
                            model.setInvoiceAmount(model.getInvoiceAmount() + pendingAmount);
                            totalAmountToAdjustPendingInvoice -= pendingAmount;
                        } else {
                            model.setInvoiceAmount(model.getInvoiceAmount() + totalAmountToAdjustPendingInvoice);
                            totalAmountToAdjustPendingInvoice = 0;
                        }
                    }
                    if(totalAmountToAdjustPendingInvoice == 0)
                        break;
                }
            }
        }
        else if(paymentLinkModelArrayList != null){
            // A zero remainder also comes here; the last payment's amount is set to its own value
            // and the loop stops, so nothing changes. A link that would go below zero is set to
            // zero and the loop moves to the one before it.
            for (int i = paymentLinkModelArrayList.size() - 1; i >= 0; i--) {
                PaymentLinkModel model = paymentLinkModelArrayList.get(i);
                totalAmountToAdjustPendingInvoice += model.getInvoiceAmount();
                if (totalAmountToAdjustPendingInvoice < 0) {
                    model.setInvoiceAmount(0);
                } else {
                    model.setInvoiceAmount(totalAmountToAdjustPendingInvoice);
                    totalAmountToAdjustPendingInvoice = 0;
                }

                if (totalAmountToAdjustPendingInvoice == 0) {
                    break;
                }
            }
        }
    }
    /**
     * On a new thread, builds the party's available advances and posts them to availableAdvances.
     * It asks the payment DAO for payment keys of the party's other-table key with flag 1, loads
     * those payments and all their links, and gives each payment an availability of its amount
     * minus its linked total. Example: a payment of 500 with links of 200 and 100 shows 200
     * available and 300 already paid to others.
     */
    private void loadPaymentBalances(AccountsEntity account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String paymentFKTableAccountId = account.getUniqueKeyFKOtherTable();
                String paymentFKAccountId = account.getUniqueKeyOfAccount();

                List<String> listOfPayment = database.paymentDao().getAvailablePaymentList(
                        paymentFKTableAccountId,
                        1
                );

                // Fetch payments
                List<PaymentEntity> fetchedPaymentList = database.paymentDao().getPaymentByUniqueKeyPayments(
                        listOfPayment
                );

                // Fetch links
                List<LinkWithPaymentEntity> fetchedLinkList = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(
                        listOfPayment
                );

                // Convert to payment models
                List<PaymentAvailableEntity> availableList = new ArrayList<>();

                // Add opening balance entry if valid
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(
                        0, paymentFKAccountId);

                // Only an opening balance with crDr type 2 counts; its links are found by the
                // party's account key, and its entry uses an empty payment key and link type 1,
                // which loadExistingLinks reads as an opening balance.
                if(openingBalanceEntity != null){
                    if (openingBalanceEntity.getCrDrType() == 2) {
                        double openingAmount = openingBalanceEntity.getAmount();

                        List<LinkWithPaymentEntity> openingBalanceLinkList = new ArrayList<>(
                                database.linkWithPaymentDao().getLinksByTransactionUniqueKey(paymentFKAccountId)
                        );

                        double alreadyUsed = 0;
                        for (int i = 0; i < openingBalanceLinkList.size(); i++) {
                            alreadyUsed += openingBalanceLinkList.get(i).getAmount();
                        }

                        double availableAmount = openingAmount - alreadyUsed;

                        // An opening balance already used up is left out, while regular payments
                        // below are added even when nothing of them is left.
                        if (availableAmount > 0) {
                            PaymentAvailableEntity linkPaymentModel = new PaymentAvailableEntity();
                            linkPaymentModel.setUniqueKeyPayment("");
                            linkPaymentModel.setAmount(openingAmount);
                            linkPaymentModel.setAdvanceAvailable(availableAmount);
                            linkPaymentModel.setAlreadyPaidToOthers(alreadyUsed);
                            linkPaymentModel.setCrDrType(1);
                            linkPaymentModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            linkPaymentModel.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                            linkPaymentModel.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                            linkPaymentModel.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                            linkPaymentModel.setUniqueKeyFKAccount("");
                            linkPaymentModel.setUniqueKeyClient(paymentFKTableAccountId);
                            linkPaymentModel.setUniqueKeyFKLedger("");
                            linkPaymentModel.setAvailablePaymentLink(new ArrayList<>());
                            linkPaymentModel.setLinkType(1);
                            availableList.add(linkPaymentModel);
                        }
                    }
                }

                // Add regular payments
                for (int i = 0; i < fetchedPaymentList.size(); i++) {
                    PaymentEntity paymentEntity = fetchedPaymentList.get(i);
                    double paymentAmount = paymentEntity.getAmount();

                    List<LinkWithPaymentEntity> paymentLinkList = new ArrayList<>();
                    double linkedTotal = 0;

                    // Each payment scans the whole fetched link list for matching payment keys, so
                    // the work grows with payments times links.
                    for (int j = 0; j < fetchedLinkList.size(); j++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(fetchedLinkList.get(j).getUniqueKeyFKPaymentEntity())) {
                            linkedTotal += fetchedLinkList.get(j).getAmount();
                            paymentLinkList.add(fetchedLinkList.get(j));
                        }
                    }

                    PaymentAvailableEntity linkPaymentModel = new PaymentAvailableEntity();
                    linkPaymentModel.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    linkPaymentModel.setAmount(paymentEntity.getAmount());
                    linkPaymentModel.setAdvanceAvailable(paymentAmount - linkedTotal);
                    linkPaymentModel.setAlreadyPaidToOthers(linkedTotal);
                    linkPaymentModel.setCrDrType(paymentEntity.getCrDrType());
                    linkPaymentModel.setDateOfPayment(paymentEntity.getDateOfPayment());
                    linkPaymentModel.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    linkPaymentModel.setOrgId(paymentEntity.getOrgId());
                    linkPaymentModel.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                    linkPaymentModel.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    linkPaymentModel.setTransactionType(paymentEntity.getTransactionType());
                    linkPaymentModel.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    linkPaymentModel.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    linkPaymentModel.setAvailablePaymentLink(paymentLinkList);

                    availableList.add(linkPaymentModel);
                }


                availableAdvances.postValue(availableList);

            }
        }).start();
    }
    /**
     * On a new thread, reads the party account's debit and credit totals, adds the opening balance
     * to credit when its crDr type is 2 and to debit otherwise, stores the results in debitAmount
     * and creditAmount and calls recalculate. Example: debit 1000, credit 400 and an opening
     * balance of 200 with type 2 give 1000 and 600.
     */
    private void loadBalancesForAccount(AccountsEntity account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String accountKey = account.getUniqueKeyOfAccount();

                AccountListModel model = database.accountsDao()
                        .getAllAccountWithClosingAndAmountBalance(account.getUniqueKeyOfAccount());
                double debit = model.getDebitAmount();
                double credit = model.getCreditAmount();
                if(model.getOpeningCrDrType() == 2)
                    credit += model.getOpeningBalance();
                else
                    debit += model.getOpeningBalance();

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## "+debit);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## "+credit);

                debitAmount = debit;
                creditAmount = credit;

                // When editing and this is the stored record's party, the stored amount is taken
                // off debitAmount, so recalculate's previous outstanding leaves it out. Example:
                // debit 1000 with a stored amount of 300 gives 700.
                if (editing && otherIncome != null &&
                        (accountKey.equals(otherIncome.getUniqueKeyAccountTwo()))) {
                    debitAmount = debitAmount - otherIncome.getTransactionAmount();
                }

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## "+debitAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## "+creditAmount);

                // recalculate runs on this background thread; it only posts its result, which
                // LiveData allows from any thread.
                recalculate();
            }
        }).start();
    }
    /**
     * Decides whether recalculate must call allocateInvoicePayments. It is true when payments
     * exist and the remainder after the advance is negative, so links must shrink, or when the
     * balance is positive, some payment still has an unlinked part and the remainder after the
     * advance is positive. Example: balance 200, advance 50, one payment of 300 linked 100:
     * remainder 150, pending 200, so true.
     */
    private boolean hasUnallocatedAmount() {
        double totalAmountToAdjustPendingInvoice = getBalanceAmount() - getAdvanceAmount();

        if (getInvoiceLinks().getValue() != null && getInvoiceLinks().getValue().size() > 0 && totalAmountToAdjustPendingInvoice < 0)
            return true;

        double totalPending = 0;
        if(getInvoiceLinks().getValue() != null && getBalanceAmount() > 0) {
            for (int i = 0; i < getInvoiceLinks().getValue().size(); i++) {
                PaymentLinkModel model = (getInvoiceLinks().getValue()).get(i);
                totalPending += model.getFullPaymentAmount() - model.getInvoiceAmount();
            }
        }
        if (totalPending > 0 && totalAmountToAdjustPendingInvoice > 0)
            return true;

        return false;
    }
    /**
     * Writes a new transaction inside the database transaction opened by runSaveNew: the
     * other-income record, a ledger header of type 22 and two entries for the total, one on the
     * party account and one on the income account. Cash mode adds one payment for the full total
     * and one type 6 link to it; otherwise the payments and advance share are recorded as in
     * createPaymentRecords with rounded amounts. It then advances the format counter unless
     * skipNumbering is set and posts ShowSaveSuccess. incomeAccount and partyAccount must be set,
     * and deviceSetting too outside cash mode.
     */
    private void saveNewTransaction() {
        long organisationId = PreferenceUtils.readFromPreferences(
                application, "organisation_id", 0L);

        String incomeAccountKey = incomeAccount.getUniqueKeyOfAccount();
        String expenseAccountKey = partyAccount.getUniqueKeyOfAccount();

        // All keys are made up front because the record, the ledger, the payment and the link
        // refer to one another.
        String ledgerEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        String otherIncomeEntryKey = Utils.getUniquekeyForTableRowId(application, "OtherIncomeEntity");
        String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
        String linkedWithKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

        // Save Other Income
        OtherIncomeEntity incomeEntity = new OtherIncomeEntity();
        incomeEntity.setUniqueKeyOtherIncomeTransaction(otherIncomeEntryKey);
        incomeEntity.setUniqueKeyLedgerEntry(ledgerEntryKey);
        incomeEntity.setUniqueKeyAccountTwo(expenseAccountKey);  // party account
        incomeEntity.setUniqueKeyIncomeAccount(incomeAccountKey); // selected income
        incomeEntity.setOtherIncomeTransactionType(22);
        incomeEntity.setNarration(getNarration());
        incomeEntity.setFormatNo(getVoucherNo());
        incomeEntity.setCreatedDate(voucherDate);
        incomeEntity.setInCash(isInCash());
        incomeEntity.setTransactionAmount(getTotalAmount());
        incomeEntity.setDeviceCreatedDate(new Date());
        incomeEntity.setOrgId(organisationId);
        incomeEntity.setPushFlag(1);

        database.capitalTransactionDao().insertOtherIncome(incomeEntity);

        // Save Ledger Entity
        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setUniqueKeyLedger(ledgerEntryKey);
        ledgerEntity.setCreateDate(getVoucherDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(22);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setTransactionNo(getVoucherNo());

        database.ledgerDao().insert(ledgerEntity);

        // Save ledger entries
        double amount = getTotalAmount();

        // The party entry uses drCr type 1 and the income entry below type 2, both for the same
        // rounded total.
        LedgerEntryEntity expenseLedgerEntry = new LedgerEntryEntity();
        expenseLedgerEntry.setAmount(amount);
        expenseLedgerEntry.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        expenseLedgerEntry.setUniqueKeyAccount(expenseAccountKey);
        expenseLedgerEntry.setDrCrType(1);
        expenseLedgerEntry.setUniqueKeyFKLedger(ledgerEntryKey);
        expenseLedgerEntry.setPushFlag(1);
        expenseLedgerEntry.setEnable(0);
        expenseLedgerEntry.setOrgId(organisationId);
        expenseLedgerEntry.setModifiedDate(new Date());
        expenseLedgerEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(expenseLedgerEntry);

        // Save ledger credit entry
        LedgerEntryEntity creditLedgerEntry = new LedgerEntryEntity();
        creditLedgerEntry.setAmount(amount);
        creditLedgerEntry.setUniqueKeyAccount(incomeAccountKey);
        creditLedgerEntry.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        creditLedgerEntry.setDrCrType(2);
        creditLedgerEntry.setUniqueKeyFKLedger(ledgerEntryKey);
        creditLedgerEntry.setPushFlag(1);
        creditLedgerEntry.setEnable(0);
        creditLedgerEntry.setOrgId(organisationId);
        creditLedgerEntry.setModifiedDate(new Date());
        creditLedgerEntry.setDeviceCreatedDate(new Date());
        database.ledgerEntryDao().insertLedgerEntry(creditLedgerEntry);

        // In cash mode the payment's account is the party key and its client key is empty, and the
        // link points both at this payment and at the income record.
        if(isInCash()){
            PaymentEntity paymentEntityCredit = new PaymentEntity();
            paymentEntityCredit.setDateOfPayment(getVoucherDate());
            paymentEntityCredit.setPaymentNo(getVoucherNo());
            paymentEntityCredit.setAmount(getTotalAmount());
            paymentEntityCredit.setDeviceCreateDate(new Date());
            paymentEntityCredit.setServerModifiedDate(new Date());
            paymentEntityCredit.setAccountType(6);
            paymentEntityCredit.setOrgId(organisationId);
            paymentEntityCredit.setCrDrType(1);
            paymentEntityCredit.setUniqueKeyFKAccount(expenseAccountKey);
            paymentEntityCredit.setNote(getNarration());
            paymentEntityCredit.setTransactionType(22);
            paymentEntityCredit.setPaymentAdjustmentFlag(1);
            paymentEntityCredit.setUniqueKeyFKLedger(ledgerEntryKey);
            paymentEntityCredit.setOtherUniqueKeyFK(otherIncomeEntryKey);
            paymentEntityCredit.setUniqueKeyPayment(paymentKey);
            paymentEntityCredit.setUniqueKeyClient("");
            database.paymentDao().insert(paymentEntityCredit);

            // Save Link
            LinkWithPaymentEntity linkDebit = new LinkWithPaymentEntity();
            linkDebit.setEnable(0);
            linkDebit.setDeviceCreateDate(new Date());
            linkDebit.setOrgId(organisationId);
            linkDebit.setTransactionLinkType(6);
            linkDebit.setPushFlag(1);
            linkDebit.setUniqueKeyFKLedger(ledgerEntryKey);
            linkDebit.setUniqueKeyLink(linkedWithKey);
            linkDebit.setAmount(Utils.roundOffByType(paymentEntityCredit.getAmount(),11));
            linkDebit.setUniqueKeyFKPaymentEntity(paymentEntityCredit.getUniqueKeyPayment());
            linkDebit.setUniqueKeyLinkWithAccountEntity(otherIncomeEntryKey);
            linkDebit.setUniqueKeyClientAccountEntity("");
            database.linkWithPaymentDao().insert(linkDebit);

        }
        else{
            new DbGenericEntry();
            List<LedgerEntity> addLedgerList = new ArrayList<>();
            List<LinkWithPaymentEntity> addLinkList = new ArrayList<>();
            List<LedgerEntryEntity> addLedgerEntryList = new ArrayList<>();
            List<PaymentEntity> addPaymentEntityList = new ArrayList<>();

            String clientTableId = partyAccount.getUniqueKeyFKOtherTable();
            String selfAccountId = partyAccount.getUniqueKeyOfAccount();

            if (Utils.isObjNotNull(invoiceLinks.getValue()) && !invoiceLinks.getValue().isEmpty()) {
                AccountingApplication
                        .getInstance()
                        .logEventWithAction(
                                "create_payment",
                                "create",
                                "payment_invoice"
                        );

                for (PaymentLinkModel linkModel : invoiceLinks.getValue()) {
                    // Create Ledger
                    String paymentLedgerKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                    // Rounded once and reused for the payment and both entries, so the three carry
                    // the same value.
                    double amt = Utils.roundOffByType(linkModel.getFullPaymentAmount(),11);

                    LedgerEntity ledger = new LedgerEntity();
                    ledger.setUniqueKeyLedger(paymentLedgerKey);
                    ledger.setNarration(linkModel.getNote());
                    ledger.setCreateDate(linkModel.getDateOfPayment());
                    ledger.setOrgId(organisationId);
                    ledger.setDeviceCreateDate(new Date());
                    ledger.setModifiedDate(new Date());
                    ledger.setPushFlag(1);
                    ledger.setEnable(0);
                    ledger.setLedgerType(5);
                    ledger.setTransactionNo(linkModel.getPaymentNo());
                    addLedgerList.add(ledger);

                    // Party account entry
                    LedgerEntryEntity debit = new LedgerEntryEntity();
                    debit.setAmount(amt);
                    debit.setDrCrType(2);
                    debit.setUniqueKeyAccount(selfAccountId);
                    debit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    debit.setUniqueKeyFKLedger(paymentLedgerKey);
                    debit.setOrgId(organisationId);
                    debit.setPushFlag(1);
                    debit.setEnable(0);
                    debit.setDeviceCreatedDate(new Date());
                    debit.setModifiedDate(new Date());
                    addLedgerEntryList.add(debit);

                    // Payment entity
                    PaymentEntity payment = new PaymentEntity();
                    payment.setPaymentId(linkModel.getPaymentId());
                    payment.setNote(linkModel.getNote());
                    payment.setAmount(amt);
                    payment.setUniqueKeyFKAccount(linkModel.getUniqueKeyFKAccount());
                    payment.setDateOfPayment(linkModel.getDateOfPayment());
                    payment.setDeviceCreateDate(new Date());
                    payment.setServerModifiedDate(new Date());
                    payment.setAccountType(6);
                    payment.setOrgId(organisationId);
                    payment.setPaymentAdjustmentFlag(1);
                    payment.setTransactionType(0);
                    payment.setCrDrType(1);
                    payment.setUniqueKeyFKLedger(paymentLedgerKey);
                    payment.setOtherUniqueKeyFK(otherIncomeEntryKey);
                    payment.setUniqueKeyPayment(linkModel.getUniqueKeyPayment());
                    payment.setUniqueKeyClient(clientTableId);
                    payment.setPaymentNo(linkModel.getPaymentNo());
                    addPaymentEntityList.add(payment);

                    // Payment account entry
                    LedgerEntryEntity credit = new LedgerEntryEntity();
                    credit.setAmount(amt);
                    credit.setDrCrType(1);
                    credit.setUniqueKeyAccount(linkModel.getUniqueKeyFKAccount());
                    credit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                    credit.setUniqueKeyFKLedger(paymentLedgerKey);
                    credit.setOrgId(organisationId);
                    credit.setPushFlag(1);
                    credit.setEnable(0);
                    credit.setDeviceCreatedDate(new Date());
                    credit.setModifiedDate(new Date());
                    addLedgerEntryList.add(credit);

                    // Link invoice to payment
                    if (deviceSetting.getInvoicePaymentTracking() == 1) {
                        if (linkModel.getInvoiceAmount() > 0) {
                            LinkWithPaymentEntity linkEntity = new LinkWithPaymentEntity();
                            linkEntity.setLinkWithPaymentId(linkModel.getLinkWithPaymentId());
                            linkEntity.setEnable(0);
                            linkEntity.setDeviceCreateDate(new Date());
                            linkEntity.setOrgId(organisationId);
                            linkEntity.setTransactionLinkType(22);
                            linkEntity.setPushFlag(1);
                            linkEntity.setUniqueKeyFKLedger(paymentLedgerKey);
                            linkEntity.setUniqueKeyLink(linkModel.getUniqueKeyLink());
                            linkEntity.setAmount(Utils.roundOffByType(linkModel.getInvoiceAmount(),11));
                            linkEntity.setUniqueKeyFKPaymentEntity(linkModel.getUniqueKeyPayment());
                            linkEntity.setUniqueKeyLinkWithAccountEntity(otherIncomeEntryKey);
                            linkEntity.setUniqueKeyClientAccountEntity(selfAccountId);
                            addLinkList.add(linkEntity);
                        }
                    }
                }
            }

            // Apply available advances
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                // Advance links here take the same shape as in createPaymentRecords, with each
                // amount rounded with type 11 and the new record's key as the linked transaction.
                if (getAdvanceAmount() > 0) {
                    List<PaymentAvailableEntity> linkPaymentModelArrayList = getAvailableAdvances().getValue();
                    if (linkPaymentModelArrayList != null && !linkPaymentModelArrayList.isEmpty()) {
                        double totalAmountToAdjustPendingInvoice = getAdvanceAmount();

                        for (int i = 0; i < linkPaymentModelArrayList.size(); i++) {
                            if (totalAmountToAdjustPendingInvoice <= 0) {
                                break;
                            }

                            PaymentAvailableEntity paymentAccountEntity = linkPaymentModelArrayList.get(i);
                            double amountToLink = 0;
                            if (totalAmountToAdjustPendingInvoice > paymentAccountEntity.getAdvanceAvailable()) {
                                amountToLink = paymentAccountEntity.getAdvanceAvailable();
                                totalAmountToAdjustPendingInvoice -= paymentAccountEntity.getAdvanceAvailable();
                            } else {
                                amountToLink = totalAmountToAdjustPendingInvoice;
                                totalAmountToAdjustPendingInvoice = 0;
                            }

                            LinkWithPaymentEntity linkEntityAgainstPendingInvoice = new LinkWithPaymentEntity();
                            linkEntityAgainstPendingInvoice.setEnable(0);
                            linkEntityAgainstPendingInvoice.setDeviceCreateDate(new Date());
                            linkEntityAgainstPendingInvoice.setOrgId(organisationId);
                            linkEntityAgainstPendingInvoice.setTransactionLinkType(22);
                            linkEntityAgainstPendingInvoice.setPushFlag(1);
                            linkEntityAgainstPendingInvoice.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                            linkEntityAgainstPendingInvoice.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkEntityAgainstPendingInvoice.setAmount(Utils.roundOffByType(amountToLink,11));
                            linkEntityAgainstPendingInvoice.setUniqueKeyFKPaymentEntity(paymentAccountEntity.getUniqueKeyPayment());
                            linkEntityAgainstPendingInvoice.setUniqueKeyLinkWithAccountEntity(otherIncomeEntryKey);
                            linkEntityAgainstPendingInvoice.setLinkType(paymentAccountEntity.getLinkType());
                            linkEntityAgainstPendingInvoice.setUniqueKeyClientAccountEntity(selfAccountId);
                            addLinkList.add(linkEntityAgainstPendingInvoice);
                        }
                    }
                }
            }

            // Save All to DB
            database.ledgerDao().insert(addLedgerList);
            database.ledgerEntryDao().insertLedgerEntry(addLedgerEntryList);
            database.paymentDao().insert(addPaymentEntityList);
            database.linkWithPaymentDao().insert(addLinkList);
        }

        // Update the format number unless numbering is skipped
        if (!skipNumbering) {
            // Reads the stored number settings, adds one to the other-income counter and writes
            // them back as JSON. Example: a stored counter of 41 becomes 42. The number saved on
            // the record comes from setVoucherNo, not from this counter.
            FormatNoStore store = new FormatNoStore();
            FormatNoEntity formatNo = store.getFormatNoSettings();
            // Save otherIncome incrementing number
            String format = formatNo.getOtherIncomeFormatName();
            long number = formatNo.getOtherIncomeFormatNo() + 1;
            formatNo.setOtherIncomeFormatName(format);
            formatNo.setOtherIncomeFormatNo(number);
            String updatedStoreValue = new Gson().toJson(formatNo);
            store.updateTransactionNumber(updatedStoreValue,false);
        }

        // Notify success
        handler.post(new ShowSaveSuccess(this));
    }

    /**
     * Runs saveNewTransaction inside database.runInTransaction, so its inserts are committed
     * together, or not at all if it throws.
     */
    private void runSaveNew(){
        InvoicePaymentViewModel invoicePaymentViewModel = this;
        database.runInTransaction(() -> invoicePaymentViewModel.saveNewTransaction());
    }
    /**
     * Rewrites a stored transaction inside the transaction opened by runUpdate. It reloads the
     * income record and its ledger header by the keys in otherIncome and updates them, replaces
     * the two ledger entries, and then handles payments by comparing the stored cash flag with the
     * current mode: cash to cash updates the existing payment and link, a switch to cash deletes
     * the links and writes a new cash payment, a switch away from cash deletes the cash payment
     * and calls createPaymentRecords, and non-cash to non-cash goes through saveUpdatedPayments.
     */
    private void updateTransaction() {
        long organisationId = PreferenceUtils.readFromPreferences(
                application, "organisation_id", 0L);

        String incomeAccountKey = incomeAccount.getUniqueKeyOfAccount();
        String expenseAccountKey = partyAccount.getUniqueKeyOfAccount();

        // The ledger and record keys are kept from the stored record, so rows that point at them
        // keep pointing at them.
        String ledgerEntryKey = otherIncome.getUniqueKeyLedgerEntry();
        String otherIncomeEntryKey = otherIncome.getUniqueKeyOtherIncomeTransaction();

        // Save Other Income
        OtherIncomeEntity incomeEntity = database.capitalTransactionDao().getOtherIncomeByUniqueKey(
                otherIncome.getUniqueKeyOtherIncomeTransaction());

        // incomeEntity is the row reloaded by the stored key, so fields not set below keep their
        // stored values; it is written back with push flag 2 through insertOtherIncome, while the
        // ledger header below goes through update.
        incomeEntity.setUniqueKeyLedgerEntry(ledgerEntryKey);
        incomeEntity.setUniqueKeyAccountTwo(expenseAccountKey);  // party account
        incomeEntity.setUniqueKeyIncomeAccount(incomeAccountKey); // selected income
        incomeEntity.setOtherIncomeTransactionType(22);
        incomeEntity.setNarration(getNarration());
        incomeEntity.setFormatNo(getVoucherNo());
        incomeEntity.setInCash(isInCash());
        incomeEntity.setCreatedDate(voucherDate);
        incomeEntity.setTransactionAmount(getTotalAmount());
        incomeEntity.setOrgId(organisationId);
        incomeEntity.setPushFlag(2);

        database.capitalTransactionDao().insertOtherIncome(incomeEntity);

        // Save Ledger Entity
        LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(
                0,ledgerEntryKey
        );
        ledgerEntity.setCreateDate(getVoucherDate());
        ledgerEntity.setNarration(getNarration());
        ledgerEntity.setModifiedDate(new Date());
        ledgerEntity.setOrgId(organisationId);
        ledgerEntity.setLedgerType(22);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(2);
        ledgerEntity.setTransactionNo(getVoucherNo());

        database.ledgerDao().update(ledgerEntity);

        // Save ledger entries
        double amount = getTotalAmount();

        // Both replacement entries get new keys but keep the ledger header's original device
        // creation date.
        LedgerEntryEntity expenseLedgerEntry = new LedgerEntryEntity();
        expenseLedgerEntry.setAmount(amount);
        expenseLedgerEntry.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        expenseLedgerEntry.setUniqueKeyAccount(expenseAccountKey);
        expenseLedgerEntry.setDrCrType(1);
        expenseLedgerEntry.setUniqueKeyFKLedger(ledgerEntryKey);
        expenseLedgerEntry.setPushFlag(1);
        expenseLedgerEntry.setEnable(0);
        expenseLedgerEntry.setOrgId(organisationId);
        expenseLedgerEntry.setModifiedDate(new Date());
        expenseLedgerEntry.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        // Save ledger credit entry
        LedgerEntryEntity creditLedgerEntry = new LedgerEntryEntity();
        creditLedgerEntry.setAmount(amount);
        creditLedgerEntry.setUniqueKeyAccount(incomeAccountKey);
        creditLedgerEntry.setUniqueKeyLedgerEntry(
                Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        creditLedgerEntry.setDrCrType(2);
        creditLedgerEntry.setUniqueKeyFKLedger(ledgerEntryKey);
        creditLedgerEntry.setPushFlag(1);
        creditLedgerEntry.setEnable(0);
        creditLedgerEntry.setOrgId(organisationId);
        creditLedgerEntry.setModifiedDate(new Date());
        creditLedgerEntry.setDeviceCreatedDate(ledgerEntity.getDeviceCreateDate());

        // The entries under the ledger key are deleted first and the two new entries, which carry
        // the same ledger key, are inserted after.
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
        database.ledgerEntryDao().insertLedgerEntry(expenseLedgerEntry);
        database.ledgerEntryDao().insertLedgerEntry(creditLedgerEntry);

        if(isInCash()){
            // otherIncome still holds the flag as loaded, so this compares the stored mode with
            // the current one.
            if(otherIncome.isInCash() == isInCash()){
                PaymentEntity paymentEntityCash = database.paymentDao().getPaymentByOtherUniqueKeyAndFKLedger(
                        otherIncomeEntryKey,
                        ledgerEntryKey
                );
                // A missing cash payment posts ShowPaymentIssueToast and returns; runInTransaction
                // then ends normally, so the record, ledger and entry changes above are committed
                // and no success is posted.
                if(paymentEntityCash == null){
                    handler.post(new ShowPaymentIssueToast(this));
                    return;
                }

                paymentEntityCash.setDateOfPayment(getVoucherDate());
                paymentEntityCash.setPaymentNo(getVoucherNo());
                paymentEntityCash.setAmount(getTotalAmount());
                paymentEntityCash.setServerModifiedDate(new Date());
                paymentEntityCash.setAccountType(6);
                paymentEntityCash.setOrgId(organisationId);
                paymentEntityCash.setCrDrType(1);
                paymentEntityCash.setUniqueKeyFKAccount(expenseAccountKey);
                paymentEntityCash.setNote(getNarration());
                paymentEntityCash.setPushFlag(2);
                paymentEntityCash.setTransactionType(22);
                paymentEntityCash.setPaymentAdjustmentFlag(1);
                paymentEntityCash.setUniqueKeyFKLedger(ledgerEntryKey);
                paymentEntityCash.setOtherUniqueKeyFK(otherIncomeEntryKey);
                paymentEntityCash.setUniqueKeyClient("");

                // The updated payment is written through the same insert call used for new
                // payments.
                database.paymentDao().insert(paymentEntityCash);

                // The cash link is found by the payment key and set to the new amount; a missing
                // link posts ShowLinkIssueToast and returns in the same way, after the payment was
                // already written.
                LinkWithPaymentEntity cashLink = database.linkWithPaymentDao().getLinkWithPaymentByPaymentId(
                        paymentEntityCash.getUniqueKeyPayment()
                );

                if(cashLink == null){
                    handler.post(new ShowLinkIssueToast(this));
                    return;
                }

                cashLink.setEnable(0);
                cashLink.setOrgId(organisationId);
                cashLink.setTransactionLinkType(6);
                cashLink.setPushFlag(2);
                cashLink.setUniqueKeyFKLedger(ledgerEntryKey);
                cashLink.setAmount(paymentEntityCash.getAmount());
                cashLink.setUniqueKeyFKPaymentEntity(paymentEntityCash.getUniqueKeyPayment());
                cashLink.setUniqueKeyLinkWithAccountEntity(otherIncomeEntryKey);
                cashLink.setUniqueKeyClientAccountEntity("");

                database.linkWithPaymentDao().insert(cashLink);

            }
            else{
                // Switching from non-cash to cash: every link of the transaction is deleted
                // through RecordDeleter and the DAO before a new cash payment and a type 6 link
                // are written with fresh keys.
                new RecordDeleter(application).deletePaymentLinkByAccount(otherIncomeEntryKey);
                database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeEntryKey);

                String paymentKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                String linkedWithKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                PaymentEntity paymentEntityCredit = new PaymentEntity();
                paymentEntityCredit.setDateOfPayment(getVoucherDate());
                paymentEntityCredit.setPaymentNo(getVoucherNo());
                paymentEntityCredit.setAmount(getTotalAmount());
                paymentEntityCredit.setDeviceCreateDate(new Date());
                paymentEntityCredit.setServerModifiedDate(new Date());
                paymentEntityCredit.setAccountType(6);
                paymentEntityCredit.setOrgId(organisationId);
                paymentEntityCredit.setCrDrType(1);
                paymentEntityCredit.setUniqueKeyFKAccount(expenseAccountKey);
                paymentEntityCredit.setNote(getNarration());
                paymentEntityCredit.setTransactionType(22);
                paymentEntityCredit.setPaymentAdjustmentFlag(1);
                paymentEntityCredit.setUniqueKeyFKLedger(ledgerEntryKey);
                paymentEntityCredit.setOtherUniqueKeyFK(otherIncomeEntryKey);
                paymentEntityCredit.setUniqueKeyPayment(paymentKey);
                paymentEntityCredit.setUniqueKeyClient("");
                database.paymentDao().insert(paymentEntityCredit);

                // Save Link
                LinkWithPaymentEntity linkDebit = new LinkWithPaymentEntity();
                linkDebit.setEnable(0);
                linkDebit.setDeviceCreateDate(new Date());
                linkDebit.setOrgId(organisationId);
                linkDebit.setTransactionLinkType(6);
                linkDebit.setPushFlag(1);
                linkDebit.setUniqueKeyFKLedger(ledgerEntryKey);
                linkDebit.setUniqueKeyLink(linkedWithKey);
                linkDebit.setAmount(Utils.roundOffByType(paymentEntityCredit.getAmount(),11));
                linkDebit.setUniqueKeyFKPaymentEntity(paymentEntityCredit.getUniqueKeyPayment());
                linkDebit.setUniqueKeyLinkWithAccountEntity(otherIncomeEntryKey);
                linkDebit.setUniqueKeyClientAccountEntity("");
                database.linkWithPaymentDao().insert(linkDebit);
            }
        }
        else{
            // Switching from cash to non-cash: the links and the payment are deleted by the record
            // key, the payment also by the stored ledger key, and createPaymentRecords writes the
            // new payments.
            if(otherIncome.isInCash()){
                new RecordDeleter(application).deletePaymentLinkByAccount(otherIncomeEntryKey);
                database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeEntryKey);
                new RecordDeleter(application).deletePaymentByOtherKey(otherIncomeEntryKey);
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(
                        otherIncomeEntryKey,
                        otherIncome.getUniqueKeyLedgerEntry()
                );
                createPaymentRecords(otherIncomeEntryKey);
            }
            else{
                // Staying non-cash: the stored links go to saveUpdatedPayments, which keeps those
                // still in existingLinks and deletes the rest.
                List<LinkWithPaymentEntity> linkWithPaymentEntities
                        = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(otherIncome.getUniqueKeyOtherIncomeTransaction());

                saveUpdatedPayments(organisationId, otherIncome.getUniqueKeyAccountTwo(), otherIncome,
                        linkWithPaymentEntities);
            }
        }

        // Notify success
        handler.post(new ShowUpdateSuccess(this));
    }

    /**
     * Runs updateTransaction inside database.runInTransaction on the calling thread, which
     * startUpdate supplies.
     */
    private void runUpdate(){
        InvoicePaymentViewModel invoicePaymentViewModel = this;
        database.runInTransaction(() -> invoicePaymentViewModel.updateTransaction());
    }
    /**
     * Both start methods spawn a plain thread, so the database work never runs on the caller's
     * thread and save() returns at once.
     */
    private void startSaveNew(){
        InvoicePaymentViewModel invoicePaymentViewModel = this;
        new Thread(() -> invoicePaymentViewModel.runSaveNew()).start();
    }
    private void startUpdate(){
        InvoicePaymentViewModel invoicePaymentViewModel = this;
        new Thread(() -> invoicePaymentViewModel.runUpdate()).start();
    }
    private void setAdvanceAmount(double advanceAmount_) {
        this.advanceAmount = advanceAmount_;
    }
    /**
     * Must be set before setPartyAccount outside cash mode and before any save; recalculate posts
     * an empty model while it is null.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }
    private void setCarryForwardAmount(double carryForward) {
        this.carryForwardAmount = carryForward;
    }
    public void setFormatNo(FormatNoEntity formatNo_) {
        formatNo = formatNo_;
    }
    /**
     * Returns an amount to the available advance that funds the given link, matched by payment
     * key, raising advanceAvailable and lowering alreadyPaidToOthers by that amount; every
     * matching entry is changed. Example: 100 available, 400 paid to others and an amount of 50
     * give 150 and 350. With no match a new entry is built from the model with the amount as its
     * availability. Opening-balance entries carry an empty payment key, so a model with an empty
     * key matches them.
     */
    public void addAdvanceAllocation(PaymentLinkModel model, double amount) {
        List<PaymentAvailableEntity> payments = getAvailableAdvances().getValue();

        // A null list is replaced by a new one, so this also works before loadPaymentBalances has
        // posted.
        if (!Utils.isObjNotNull(payments))
            payments = new ArrayList<>();

        boolean found = false;
        for(int i=0;i<payments.size();i++) {
            if(payments.get(i).getUniqueKeyPayment().equals(model.getUniqueKeyPayment())) {
                double amt = payments.get(i).getAdvanceAvailable();
                double available = payments.get(i).getAlreadyPaidToOthers();
                payments.get(i).setAdvanceAvailable(amt + amount);
                payments.get(i).setAlreadyPaidToOthers(available - amount);
                found = true;
            }
        }
        if(!found){
            PaymentAvailableEntity paymentAccountEntity = new PaymentAvailableEntity();
            paymentAccountEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
            paymentAccountEntity.setAmount(model.getFullPaymentAmount());
            paymentAccountEntity.setAdvanceAvailable(amount);
            paymentAccountEntity.setAlreadyPaidToOthers(model.getOtherPaymentAmount() - amount);
            paymentAccountEntity.setCrDrType(model.getCrDrType());
            paymentAccountEntity.setDateOfPayment(model.getDateOfPayment());
            paymentAccountEntity.setOrgId(model.getOrgId());
            paymentAccountEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
            paymentAccountEntity.setTransactionType(model.getTransactionType());
            paymentAccountEntity.setUniqueKeyClient(model.getUniqueKeyClient());
            paymentAccountEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
            paymentAccountEntity.setUniqueKeyFKLedger(model.getUniqueKeyFKLedger());
            payments.add(paymentAccountEntity);
        }
        availableAdvances.postValue(payments);
    }
    public void setVoucherNo(String voucherNo_) {
        voucherNo = voucherNo_;
    }
    /**
     * Part of the raw total not yet linked, counting both invoiceLinks and existingLinks, rounded
     * with type 11. Example: total 1000, new links of 300 and stored links of 200 give 500; a
     * negative result means more is linked than the total.
     */
    public double getBalanceAmount(){
        double totalAmountPendingInvoice = sumLinkedInvoiceAmounts();
        return Utils.roundOffByType(totalAmount - totalAmountPendingInvoice,11);
    }
    /**
     * Takes effect on the next recalculate; nothing is recalculated here.
     */
    public void setApplyAdvance(boolean applyAdvance_) {
        applyAdvance = applyAdvance_;
    }
    /**
     * Editing mode changes how recalculate, needsRebalance and loadBalancesForAccount work, and
     * makes save take the update path.
     */
    public void setEditing(boolean editing_) {
        editing = editing_;
    }
    /**
     * Adds the linked amount of every model in invoiceLinks and existingLinks, treating a null
     * list as empty, rounded with type 11; recalculate uses it as the base of the paid-now figure.
     */
    public double sumLinkedInvoiceAmounts() {
        double totalAmountPendingInvoice = 0;
        if (Utils.isObjNotNull(invoiceLinks.getValue())
                && Utils.isObjNotNull(invoiceLinks.getValue())) {
            for (PaymentLinkModel paymentLinkModel : invoiceLinks.getValue()) {
                totalAmountPendingInvoice += paymentLinkModel.getInvoiceAmount();
            }
        }

        if (Utils.isObjNotNull(existingLinks.getValue())
                && Utils.isObjNotNull(existingLinks.getValue())) {
            for (PaymentLinkModel paymentLinkModel : existingLinks.getValue()) {
                totalAmountPendingInvoice += paymentLinkModel.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(totalAmountPendingInvoice,11);
    }
    /**
     * Does not reload anything; call it before setPartyAccount so the right balances are loaded.
     */
    public void setInCash(boolean inCash_) {
        inCash = inCash_;
    }
    /**
     * postValue delivers asynchronously, so getExistingLinks().getValue() shows the new list only
     * after the main thread handles the post.
     */
    public void setExistingLinks(List<PaymentLinkModel> linkList) {
        existingLinks.postValue(linkList);
    }
    public void setNarration(String narration_) {
        narration = narration_;
    }
    public void setSkipNumbering(boolean skipNumbering_) {
        skipNumbering = skipNumbering_;
    }
    public void closeView() {
        view.onHome();
    }
    /**
     * Same asynchronous delivery as setExistingLinks; a recalculate right after this call may
     * still see the old list.
     */
    public void setInvoiceLinks(List<PaymentLinkModel> available) {
        invoiceLinks.postValue(available);
    }
    /**
     * Types 7 and 11 both return one live query over the two types together, type 12 a query for
     * that type alone, and any other value returns null, which the caller must handle.
     */
    public LiveData<List<AccountsEntity>> loadAccountsByType(int expenseType) {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        if (expenseType == 7 || expenseType == 11) {
            List<Integer> types = new ArrayList<>();
            types.add(11);
            types.add(7);
            return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, types);
        } else if (expenseType == 12) {
            return database.accountsDao().getLiveAccountsListByAccountType(organisationId, 12);
        }
        return null;
    }
    /**
     * On a new thread, turns the links stored for otherIncome into PaymentLinkModels, saves copies
     * in originalLinks and posts the list to existingLinks. otherIncome and partyAccount must
     * already be set, as after loadOtherIncome. A link of type 1 is described from the party's
     * opening balance; for every link the payment it names is then looked up, and when found its
     * fields fill the model, with the link's amount as invoiceAmount.
     */
    public void loadExistingLinks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LinkWithPaymentEntity> linkedList = database.linkWithPaymentDao()
                        .getLinksByTransactionUniqueKey(otherIncome.getUniqueKeyOtherIncomeTransaction());

                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<PaymentLinkModel> loadedLinks = new ArrayList<>();

                String fkTableUniqueKey = partyAccount.getUniqueKeyFKOtherTable();

                for (int i = 0; i < linkedList.size(); i++) {
                    PaymentLinkModel model = new PaymentLinkModel();
                    LinkWithPaymentEntity linkConnect = linkedList.get(i);
                    // Opening-balance models take their full amount from the opening balance row
                    // and use string resources for the bank name and payment number.
                    if (linkConnect.getLinkType() == 1) {

                        String ledgerKey = partyAccount.getUniqueKeyOfAccount();

                        OpeningBalanceEntity openingBalanceEntity =
                                database.openingBalanceDao().getOpeningBalanceEntity(0,
                                        ledgerKey);

                        model.setAccountType(-1);
                        model.setAmount(linkConnect.getAmount());
                        model.setBankName(application.getString(R.string.opening_balance));

                        model.setCrDrType(openingBalanceEntity.getCrDrType());
                        model.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        model.setNote("");
                        model.setOrgId(organisationId);
                        model.setOtherUniqueKeyFK("");
                        model.setPaymentNo(application.getString(R.string.opening));
                        model.setUniqueKeyClient(fkTableUniqueKey);
                        model.setUniqueKeyFKAccount("");
                        model.setUniqueKeyFKLedger(linkConnect.getUniqueKeyFKLedger());
                        model.setUniqueKeyInvoice(linkConnect.getUniqueKeyLinkWithAccountEntity());
                        model.setUniqueKeyPayment("");
                        model.setUniqueKeyLink(linkConnect.getUniqueKeyLink());
                        model.setTransactionLinkType(linkConnect.getTransactionLinkType());
                        model.setLinkWithPaymentId(linkConnect.getLinkWithPaymentId());
                        model.setFullPaymentAmount(openingBalanceEntity.getAmount());
                        model.setInvoiceAmount(linkConnect.getAmount());
                        model.setLinkType(linkConnect.getLinkType());
                        loadedLinks.add(model);
                    }


                    PaymentAccountEntity paymentAccountEntity = database.paymentDao()
                            .getPaymentAccountUniqueKeyPayment(
                                    linkConnect.getUniqueKeyFKPaymentEntity()
                            );

                    if (Utils.isObjNotNull(paymentAccountEntity)) {
                        double fullAmt = paymentAccountEntity.getAmount();

                        model.setAccountType(paymentAccountEntity.getAccountType());
                        model.setAmount(paymentAccountEntity.getAmount());
                        model.setAmount(paymentAccountEntity.getAmount());
                        model.setBankName(paymentAccountEntity.getNameOfAccount());
                        model.setCrDrType(paymentAccountEntity.getCrDrType());
                        model.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        model.setNote(paymentAccountEntity.getNote());
                        model.setOrgId(paymentAccountEntity.getOrgId());
                        model.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                        model.setPaymentId(paymentAccountEntity.getPaymentId());
                        model.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        model.setTransactionType(paymentAccountEntity.getTransactionType());
                        model.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        model.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        model.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        model.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                        model.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        model.setUniqueKeyLink(linkConnect.getUniqueKeyLink());
                        model.setTransactionLinkType(linkConnect.getTransactionLinkType());
                        model.setLinkWithPaymentId(linkConnect.getLinkWithPaymentId());

                        model.setFullPaymentAmount(fullAmt);
                        model.setInvoiceAmount(linkConnect.getAmount());
                        loadedLinks.add(model);
                    }
                }
                // originalLinks is replaced on this thread before the post, so the snapshot exists
                // by the time observers see existingLinks.
                originalLinks = cloneLinks(loadedLinks);
                existingLinks.postValue(loadedLinks);
            }
        }).start();
    }
    public double getAdvanceAmount() {
        return advanceAmount;
    }

    /**
     * Stores the party and, outside cash mode, starts a background load: available advances when
     * invoice payment tracking is 1, account balances otherwise. It reads inCash and
     * deviceSetting, so setInCash and setDeviceSetting must be called first; a null account only
     * sets the field.
     */
    public void setPartyAccount(AccountsEntity partyAccount) {
        this.partyAccount = partyAccount;
        if(!isInCash()) {
            if(partyAccount != null) {
                // Load balances for this party
                if (deviceSetting.getInvoicePaymentTracking() == 1)
                    loadPaymentBalances(partyAccount);
                else
                    loadBalancesForAccount(partyAccount);
            }
        }
    }
    /**
     * Total of advanceAvailable over availableAdvances, rounded with type 11, or 0 before anything
     * has been loaded; recalculate caps the advance at this value.
     */
    public double sumAvailableAdvance() {
        double totalAdvanceAvailable = 0;
        if (getAvailableAdvances().getValue() != null) {
            for (int i = 0; i < getAvailableAdvances().getValue().size(); i++) {
                totalAdvanceAvailable += getAvailableAdvances().getValue().get(i).getAdvanceAvailable();
            }
        }
        return Utils.roundOffByType(totalAdvanceAvailable,11);
    }
    public void setIncomeAccount(AccountsEntity incomeAccount) {
        this.incomeAccount = incomeAccount;
    }
    /**
     * Every change of the total recalculates at once, on the caller's thread.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
        recalculate();
    }
    /**
     * On a new thread, fetches the bank and cash accounts for account types 11 and 7 and posts
     * them to accountsLive.
     */
    public void loadAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<AccountsEntity> generalAccounts = database.accountsDao().getBankAndCashEntity(
                        organisationId,11,7);
                accountsLive.postValue(generalAccounts);
            }
        }).start();
    }
    public MutableLiveData<CalculatedValueModel> getCalculatedValue() {
        return calculatedLive;
    }
    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }
    public Date getVoucherDate() {
        return voucherDate;
    }
    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }
    public MutableLiveData<Boolean> getSaveResult() {
        return saveResult;
    }
    /**
     * On a new thread, loads the record by key and goes home if it is missing. Otherwise it loads
     * the income and party accounts, sets them and the total, which recalculates, and posts TRUE
     * to saveResult. setPartyAccount here uses the current inCash value, not the loaded record's
     * flag. Exceptions inside the thread are printed and reported to Crashlytics; the outer catch
     * only covers starting the thread.
     */
    public void loadOtherIncome(String otherIncomeKey) {
        try {
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                otherIncome = database.capitalTransactionDao()
                                        .getOtherIncomeByUniqueKey(otherIncomeKey);
                                if(otherIncome == null){
                                    view.onHome();
                                    return;
                                }
                                AccountsEntity incomeAccount = database.accountsDao()
                                        .getAccountEntityByUniqueKey(otherIncome.getUniqueKeyIncomeAccount());

                                AccountsEntity partyAccount = database.accountsDao()
                                        .getAccountEntityByUniqueKey(otherIncome.getUniqueKeyAccountTwo());

                                setIncomeAccount(incomeAccount);
                                setPartyAccount(partyAccount);
                                setTotalAmount(otherIncome.getTransactionAmount());
                                saveResult.postValue(Boolean.TRUE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    public FormatNoEntity getFormatNo() {
        return formatNo;
    }
    public String getVoucherNo() {
        return voucherNo;
    }
    public MutableLiveData<List<AccountsEntity>> getAccountsLive() {
        return accountsLive;
    }
    public LiveData<List<PaymentLinkModel>> getExistingLinks() {
        return existingLinks;
    }
    public LiveData<List<PaymentLinkModel>> getInvoiceLinks() {
        return invoiceLinks;
    }
    public MutableLiveData<List<PaymentAvailableEntity>> getAvailableAdvances() {
        return availableAdvances;
    }
    public String getNarration() {
        return narration;
    }
    public OtherIncomeEntity getOtherIncome() {
        return otherIncome;
    }
    /**
     * Live query of accounts of type 6 for the organisation stored in preferences.
     */
    public LiveData<List<AccountsEntity>> loadCashAccounts() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<Integer> types = new ArrayList<>();
        types.add(6);
        return database.accountsDao().getAccountEntityByAccountTypeLiveData(organisationId, types);
    }
    public AccountsEntity getPartyAccount() {
        return partyAccount;
    }
    public AccountsEntity getIncomeAccount() {
        return incomeAccount;
    }
    public double getTotalAmount() {
        return Utils.roundOffByType(totalAmount,11);
    }
    public boolean isEditing() {
        return editing;
    }
    public boolean isInCash() {
        return inCash;
    }
    public void showProgress() {
        view.onBack();
    }
    /**
     * Picks the update path when editing and the insert path otherwise; both return at once, and
     * results come back through the Runnables posted on the handler.
     */
    public void save() {
        if (isEditing()) {
            startUpdate();
        } else {
            startSaveNew();
        }
    }
    /**
     * Drops every snapshot entry with the given link key, so rebalanceLinks will no longer restore
     * that link; i-- keeps the element after a removal from being skipped. existingLinks itself is
     * untouched.
     */
    public void removeLinkByKey(String key) {
        for (int i = 0; i < originalLinks.size(); i++) {
            if (originalLinks.get(i).getUniqueKeyLink().equals(key)) {
                originalLinks.remove(i);
                i--;
            }
        }
    }
    public void setView(NavigationActions view_) {
        this.view = view_;
    }
    /**
     * Rebuilds the figures shown on screen and posts them to calculatedLive; with no deviceSetting
     * an empty model is posted. With invoice payment tracking on it may first rebalance stored
     * links, then sets the advance share and allocates invoiceLinks before summing; with tracking
     * off it compares the payments against the party's debit and credit totals.
     */
    public void recalculate() {
        CalculatedValueModel model = new CalculatedValueModel();
        if (deviceSetting != null) {
            if(deviceSetting.getInvoicePaymentTracking() == 1) {

                if (needsRebalance() && editing)
                    rebalanceLinks();

                double totalAdvanceAvailable = sumAvailableAdvance();
                double advanceAmount = 0;
                // The advance is the smaller of the pending total and everything available.
                // Example: total 1000 with 500 available gives 500, total 400 gives 400. When
                // editing, stored linked amounts are subtracted first, so total 1000 with 700
                // already linked and 500 available gives 300.
                if (applyAdvance) {
                    double totalAmountPendingInvoice = this.getTotalAmount();

                    if (editing)
                        totalAmountPendingInvoice = totalAmountPendingInvoice - sumOriginalInvoiceAmount();

                    if (totalAmountPendingInvoice > totalAdvanceAvailable) {
                        advanceAmount = totalAdvanceAvailable;
                    } else {
                        advanceAmount = totalAmountPendingInvoice;
                    }

                    this.setAdvanceAmount(advanceAmount);
                } else {
                    this.setAdvanceAmount(0);
                }

                // hasUnallocatedAmount reads the advance set just above, so these two steps must
                // stay in this order.
                if (hasUnallocatedAmount()) {
                    allocateInvoicePayments();
                }

                // Carry forward is the unlinked part of each new payment. Example: payments of 300
                // linked 300 and 500 linked 300 carry 200 forward.
                double carryForwardAmount = 0;
                if (getInvoiceLinks().getValue() != null)
                    for (int i = 0; i < getInvoiceLinks().getValue().size(); i++)
                        carryForwardAmount += getInvoiceLinks().getValue().get(i).getFullPaymentAmount()
                                - getInvoiceLinks().getValue().get(i).getInvoiceAmount();
                this.setCarryForwardAmount(carryForwardAmount);

                double totalAdjust = sumSelectedInvoiceAmount();

                double totalPaidEarlier = sumLinkedInvoiceAmounts();
                double totalPaidNow = totalPaidEarlier + this.getAdvanceAmount();
                model.setTotalInvoiceAmount(this.getTotalAmount());
                // The shown balance already excludes the advance share, so it is negative when
                // more is linked than the total.
                model.setBalanceAmount(this.getBalanceAmount() - this.getAdvanceAmount());
                model.setCarryForwardAmount(this.getCarryForwardAmount());

                model.setPaidNowAmount(totalPaidNow);

                model.setAdjustAgainstInvoiceAmount(totalAdjust);

                // While editing, paid earlier is the stored links' share: linked amounts of both
                // lists minus those of the new payments.
                if(editing){
                    model.setTotalPaidEarlier(totalPaidEarlier - totalAdjust);
                }
            }
            else {
                // Tracking off: previous outstanding is debitAmount minus creditAmount, and
                // current outstanding adds the total and subtracts the payments made now. Example:
                // debit 1200 and credit 700 give 500; a total of 300 with payments of 100 gives
                // 700.
                double totalPaidNow = sumFullPaymentAmount();
                double totalPayingNow = getTotalAmount();

                double balance = this.debitAmount - this.creditAmount;
                model.setTotalInvoiceAmount(totalPayingNow);
                model.setPaidNowAmount(totalPaidNow);
                model.setPreviousInvoiceOutstanding(balance);
                model.setCurrentInvoiceOutstanding((balance + totalPayingNow) - totalPaidNow);
            }
        }
        // Posted in every case, including when no device setting is present.
        calculatedLive.postValue(model);
    }
    public void setVoucherDate(Date voucherDate_) {
        this.voucherDate = voucherDate_;
    }
}
