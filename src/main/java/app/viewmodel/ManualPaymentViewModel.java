/*
 * Records a payment to a client and spreads it over that client's open records, in one of several
 * ManualPaymentReceiveActivity modes chosen with setPaymentType. The screen fills the state
 * through the setters. loadAccountList then posts the bank and cash accounts and, in some modes,
 * the client's outstanding balance. loadInvoiceModels or loadPaymentLinkModels build one
 * ManualPaymentModel row per open or linked record and then spread paymentAmount over the rows or
 * total the amounts already linked. The save methods check input on the caller's thread, then
 * write the ledger, its entries, the payment and its links in one database transaction on a new
 * thread, and reach the view through a Handler.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.ManualPaymentModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.listeners.NavigationActions;

/**
 * The fields below are filled by the setters before a load or save starts. The worker threads
 * started by those methods read the fields as they are when they run, and they also change
 * paymentAmount, reallocatedLinkAmount and payment.
 */
public class ManualPaymentViewModel extends AndroidViewModel {
    Application application;
    AccountingAppDatabase database;
    private NavigationActions view;
    /**
     * Read once from preferences at construction, with 0 as the default. The save methods stamp it
     * on every ledger, entry, payment and link they build. loadAccountList and updatePaymentLinks
     * read the preference again instead.
     */
    private long orgId;
    /**
     * Taken from the application singleton at construction and may be null, in which case
     * bookKeepingStartDate stays null. setDeviceSetting replaces only this field and leaves the
     * start date as it was.
     */
    DeviceSettingEntity deviceSetting;
    /**
     * Written on save as the ledger narration and the payment note, so the setter keeps it
     * non-null.
     */
    private String narration = "";
    private String paymentNo = "";
    /**
     * Holds one of the ManualPaymentReceiveActivity mode constants. It decides which rows are
     * built, whether allocation runs, how the outstanding balance is computed and which save path
     * runs.
     */
    private int paymentType;
    private ClientEntity client;
    private Date bookKeepingStartDate;
    private FormatNoEntity formatNo;
    /**
     * When autoNumbering is false, createPaymentEntries advances the stored payment counter.
     * saving is set just before createPaymentEntries starts its worker, and makes savePayment and
     * save return at once after that. In this class it is cleared only when starting the save
     * throws on the caller's thread.
     */
    private boolean autoNumbering, saving;
    private Date paymentDate;
    private AccountsEntity account;
    /**
     * In view-client mode loadInvoiceModels raises paymentAmount by this payment's own links.
     * outstandingAmount stays 0.0 until calculateOutstandingAmount runs, so a setPaymentAmount of
     * 200 before then posts a remainder of -200.
     */
    private double paymentAmount, outstandingAmount = 0.0;
    /**
     * Holds the total that the last loadInvoiceModels added to paymentAmount from this payment's
     * own links. The next load takes it off first, and setPaymentAmount zeroes it because a typed
     * amount already excludes it.
     */
    private double reallocatedLinkAmount;
    /**
     * Holds the rows on screen. The save methods read this value back through getValue, so the
     * rows posted here are exactly what gets linked. If no rows were ever posted, no links are
     * written.
     */
    private MutableLiveData<List<ManualPaymentModel>> manualPaymentModels = new MutableLiveData<>();
    /**
     * Holds the outstanding balance less the typed amount. calculateOutstandingAmount posts the
     * bare balance.
     */
    private MutableLiveData<Double> remainingAmount = new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> accountList = new MutableLiveData<>();
    /**
     * Holds the part of paymentAmount not spread over rows. allocatePaymentToInvoices and
     * applyPaidNowAmounts post it, and the view can also set it.
     */
    private MutableLiveData<Double> paidAmount = new MutableLiveData<>();
    private Context context;
    Handler mainHandler;
    /**
     * Null for a new payment. Its unique key decides which links count as this payment's own while
     * rows are built. saveNewLedgerPayment and updatePaymentLinks need it set.
     * createPaymentEntries creates one when it is null.
     */
    private PaymentEntity payment;
    private DbGenericEntry dbGenericEntry;
    /**
     * Both save paths fill it with the payment's number, date, amount, client and account
     * alongside the payment entity.
     */
    private PaymentClientEntity paymentClient = new PaymentClientEntity();
    String paymentGivenTag = "paymentGiven";


    /**
     * Reads the organisation id and the device setting once. A later change to either preference
     * reaches only the methods that read it again.
     */
    public ManualPaymentViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting != null) {
            bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
        }
        dbGenericEntry = new DbGenericEntry();
        // The no-argument Handler binds to the looper of the thread that builds this view model.
        // The save methods post their view callbacks through it, so the callbacks reach the main
        // thread only when construction happens there.
        mainHandler = new Handler();
    }

    /**
     * Orders purchase, expense and capital transaction entities oldest first, using
     * compareByCreateDate.
     */
    private Comparator<Object> purchaseExpenseComparator = (object1, object2) -> compareByCreateDate(object1, object2);

    /**
     * Reads the creation date from whichever of three entity types each argument is. Anything that
     * is neither a PurchaseEntity nor an ExpensesEntity is cast to CapitalTransactionEntity, so
     * only these three types may be compared. Equal creation dates fall back to the device
     * creation dates: two purchases created on the same date are ordered by when each was made on
     * the device. A null date in a pair that is read throws.
     */
    private static int compareByCreateDate(Object o1, Object o2) {
        Date createDate1 = o1 instanceof PurchaseEntity
                ? ((PurchaseEntity) o1).getCreateDate() :
                o1 instanceof ExpensesEntity
                        ? ((ExpensesEntity) o1).getCreateDate() :
                        ((CapitalTransactionEntity) o1).getCreatedDate();

        // Marks purchases only, so the device-date lookup below can pick the purchase getter
        // without repeating the instanceof test.
        boolean user1 = o1 instanceof PurchaseEntity;

        Date createDate2 = o2 instanceof PurchaseEntity
                ? ((PurchaseEntity) o2).getCreateDate() :
                o2 instanceof ExpensesEntity
                        ? ((ExpensesEntity) o2).getCreateDate() :
                        ((CapitalTransactionEntity) o2).getCreatedDate();
        boolean user2 = o2 instanceof PurchaseEntity;

        // The dates are tested with equals first, so only exact ties go on to the device-date
        // comparison.
        if (!createDate1.equals(createDate2)) {
            return createDate1.compareTo(createDate2);
        }
        Date deviceCreateDate1 = user1 ? ((PurchaseEntity) o1).getDeviceCreateDate()
                : o1 instanceof ExpensesEntity
                ? ((ExpensesEntity) o1).getDeviceCreateDate() :
                ((CapitalTransactionEntity) o1).getDeviceCreatedDate();
        Date deviceCreateDate2 = user2 ? ((PurchaseEntity) o2).getDeviceCreateDate()
                : o2 instanceof ExpensesEntity
                ? ((ExpensesEntity) o2).getDeviceCreateDate() :
                ((CapitalTransactionEntity) o2).getDeviceCreatedDate();
        return deviceCreateDate1.compareTo(deviceCreateDate2);

    }

    /**
     * Puts rows flagged as returned ahead of the rest. Collections.sort is stable, so each group
     * keeps the order in which it was built.
     */
    private Comparator<ManualPaymentModel> returnFirstComparator = (lhs, rhs) -> compareByInvoiceReturned(lhs, rhs);

    private static int compareByInvoiceReturned(ManualPaymentModel o1, ManualPaymentModel o2) {
        boolean isInvoiceReturned1 = o1.isInvoiceReturned();
        boolean isInvoiceReturned2 = o2.isInvoiceReturned();
        // The arguments are swapped so that true sorts before false. A returned row on the left
        // against a non-returned one gives Boolean.compare(false, true) = -1, which puts it first.
        return Boolean.compare(isInvoiceReturned2, isInvoiceReturned1);
    }


    public Date getPaymentDate() {
        return paymentDate;
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public MutableLiveData<List<AccountsEntity>> getAccountList() {
        return accountList;
    }

    public MutableLiveData<Double> getPaidAmount() {
        return paidAmount;
    }

    public MutableLiveData<List<ManualPaymentModel>> getManualPaymentModels() {
        return manualPaymentModels;
    }

    public String getNarration() {
        return narration;
    }

    public MutableLiveData<Double> getRemainingAmount() {
        return remainingAmount;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public AccountsEntity getAccount() {
        return account;
    }

    public ClientEntity getClient() {
        return client;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Uses setValue, so it must be called on the main thread. The worker threads in this class use
     * postValue on the same LiveData instead.
     */
    public void setPaidAmount(double paidAmount) {
        this.paidAmount.setValue(paidAmount);
    }


    public void setClient(ClientEntity client) {
        this.client = client;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setView(NavigationActions view) {
        this.view = view;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    /**
     * When Utils.isObjNotNull rejects the value, the narration becomes the empty string rather
     * than null.
     */
    public void setNarration(String narration) {
        if (Utils.isObjNotNull(narration)) {
            this.narration = narration;
        } else {
            this.narration = "";
        }
    }

    public void setAutoNumbering(boolean autoNumbering) {
        this.autoNumbering = autoNumbering;
    }

    /**
     * A freshly typed amount drops the reallocation total, so the next loadInvoiceModels does not
     * subtract it from the new value. setValue needs the main thread. Example: outstanding 500 and
     * amount 200 post a remainder of 300.
     */
    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
        reallocatedLinkAmount = 0;
        remainingAmount.setValue(outstandingAmount - paymentAmount);
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setAccount(AccountsEntity account) {
        this.account = account;
    }

    public void setPayment(PaymentEntity payment) {
        this.payment = payment;
    }

    /**
     * Works on a new thread because it queries the database. In advance-receipt and view-form
     * modes it first computes and posts the client's balance, which needs client set. In view-form
     * mode it also needs paymentAmount set before the call.
     */
    public void loadAccountList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getPaymentType() == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT
                        || getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                    calculateOutstandingAmount();
                }
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // postValue hands the account list to observers on the main thread, because this
                // code runs on the worker.
                accountList.postValue(database.accountsDao().getBankAndCashEntity(orgId, 11, 7));
            }
        }).start();
    }

    /**
     * The balance is the credit total minus the debit total. The opening balance is added to debit
     * when its type is 1 and to credit for any other type. client must be set, because its key is
     * read unconditionally.
     */
    private void calculateOutstandingAmount() {
        String accountUniqueKey = database.accountsDao()
                .getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
        AccountListModel accountListModel = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountUniqueKey);

        double creditAmount = accountListModel.getCreditAmount();
        double debitAmount = accountListModel.getDebitAmount();
        if (accountListModel.getOpeningCrDrType() == 1) {
            debitAmount = debitAmount + accountListModel.getOpeningBalance();
        } else {
            creditAmount = creditAmount + accountListModel.getOpeningBalance();
        }
        Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + creditAmount);
        Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + debitAmount);
        // In view-form mode the amount of the payment on view is taken off the debit total before
        // the difference is formed.
        if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
            debitAmount = debitAmount - paymentAmount;
        }
        // Example: credit 1000, debit 300 and an opening balance of 200 with type 2 give 1200 -
        // 300 = 900. In view-form mode with paymentAmount 100, the debit becomes 200 and the
        // result 1000.
        outstandingAmount = creditAmount - debitAmount;
        remainingAmount.postValue(outstandingAmount);

    }

    /**
     * The rows arrive later through manualPaymentModels. This method returns before they are
     * built.
     */
    public void reloadInvoiceModels() {
        new Thread(() -> loadInvoiceModels()).start();
    }

    /**
     * Builds rows in this order: sales-return balances, the unsettled opening balance, then
     * purchase and expense balances, with no sort. For each record, links of the current payment
     * are split from links of other payments. The other links sum to earlyPaidAmount. The current
     * payment's links become the row's current amount or, in view-client mode, are folded back
     * into paymentAmount so allocation can hand them out again.
     */
    private void loadInvoiceModels() {
        // Example: a payment of 100 with 40 already linked reads 140 after the first view-client
        // load, and 140 again after a reload, because the 40 is first taken off here.
        paymentAmount = paymentAmount - reallocatedLinkAmount;
        reallocatedLinkAmount = 0;
        List<ManualPaymentModel> tempManualPaymentModels = new ArrayList<>();
        List<InvoiceBalanceEntity> invoiceBalance = database.salesReturnDao()
                .getAllSalesReturnBalanceAvailableListByClient(client.getUniqueKeyClient());
        List<InvoiceBalanceEntity> purchaseBalance = database.purchaseDao()
                .getAllPurchaseExpenseBalanceAvailableList(client.getUniqueKeyClient());

        // Stays empty when there is no payment or it has no key. Every row then carries an empty
        // current-payment key.
        String currentPaymentGivenUniqueKey = "";
        if (Utils.isObjNotNull(payment) &&
                Utils.isObjNotNull(payment.getUniqueKeyPayment())) {
            currentPaymentGivenUniqueKey = payment.getUniqueKeyPayment();
        }
        for (int i = 0; i < invoiceBalance.size(); i++) {
            double currentPaymentAmount = 0;
            double invoiceAmount = invoiceBalance.get(i).getInvoiceAmount();
            String invoiceNo = invoiceBalance.get(i).getInvoiceNo();
            String uniqueKey = invoiceBalance.get(i).getUniqueKeyInvoice();
            Date date = invoiceBalance.get(i).getInvoiceCreatedDate();
            List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                    .getLinkWithPaymentListByInvoiceId(uniqueKey);
            // When several links of this payment point at one record, their amounts add up, but
            // only the last link's key is kept for the row.
            String uniqueKeyLink = "";
            for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                if (Utils.isObjNotNull(payment) &&
                        Utils.isObjNotNull(payment.getUniqueKeyPayment()) &&
                        payment.getUniqueKeyPayment().equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                    if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                        // In reallocate mode the amount already linked to this payment is added
                        // back to paymentAmount so allocation can hand it out again, and the row
                        // shows no current payment. What an earlier load added is taken off when
                        // this method starts, so a reload adds these amounts only once.
                        paymentAmount = paymentAmount + linkWithPaymentEntities.get(k).getAmount();
                        reallocatedLinkAmount = reallocatedLinkAmount + linkWithPaymentEntities.get(k).getAmount();
                    } else {
                        currentPaymentAmount = currentPaymentAmount + linkWithPaymentEntities.get(k).getAmount();
                        uniqueKeyLink = linkWithPaymentEntities.get(k).getUniqueKeyLink();
                    }
                    // Removing the matched link and stepping k back keeps the next link from being
                    // skipped. It also leaves only other payments' links for the earlyPaid sum
                    // below.
                    linkWithPaymentEntities.remove(k);
                    k--;
                }
            }
            // Example: a record with links of 150 and 50 from other payments and 100 from this one
            // gets earlyPaidAmount 200. Outside view-client mode it also gets a current amount of
            // 100.
            double earlyPaidAmount = 0;
            for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                earlyPaidAmount = earlyPaidAmount + linkWithPaymentEntities.get(k).getAmount();
            }
            ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
            manualPaymentModel.setInvoiceNo(invoiceNo);
            manualPaymentModel.setCurrentPaymentAmount(currentPaymentAmount);
            manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
            manualPaymentModel.setEarlyPaidAmount(earlyPaidAmount);
            // paidNow starts at this payment's existing share. applyPaidNowAmounts subtracts it
            // from paymentAmount, and allocation overwrites it on the rows it reaches.
            manualPaymentModel.setPaidNowAmount(currentPaymentAmount);
            manualPaymentModel.setInvoiceDate(date);
            manualPaymentModel.setAccountType(invoiceBalance.get(i).getInvoiceAccountType());
            manualPaymentModel.setInvoiceAmount(invoiceAmount);
            manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
            manualPaymentModel.setUniqueKeyInvoices(uniqueKey);
            // Every sales-return row is flagged returned. The returned-first sort in
            // loadPaymentLinkModels orders rows by this flag.
            manualPaymentModel.setInvoiceReturned(true);
            tempManualPaymentModels.add(manualPaymentModel);
        }
        // opening balance
        String accountUniqueKey = database.accountsDao()
                .getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
        // The opening balance is found through the client's account key. Only one with CrDr type 2
        // becomes a row; any other type is skipped.
        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao()
                .getOpeningBalanceEntity(0,
                        accountUniqueKey);
        if (openingBalanceEntity != null &&
                openingBalanceEntity.getCrDrType() == 2) {
            double currentSettleOpening = 0,
                    openingSettledAmount = 0;

            String uniqueKeyLink = "";
            double openingBalanceAmount;
            openingBalanceAmount = openingBalanceEntity.getAmount();

            // Opening-balance links are looked up by client rather than by record key, because the
            // opening-balance row has no record key.
            List<LinkWithPaymentEntity> linkWithPaymentEntities =
                    database.linkWithPaymentDao()
                            .getOpeningBalanceLinkByClientId(client.getUniqueKeyClient());

            if (linkWithPaymentEntities != null &&
                    !linkWithPaymentEntities.isEmpty()) {
                for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                    // The client's links are compared against the current payment's key, which is
                    // empty when no payment is set.
                    if (linkWithPaymentEntities.get(j)
                            .getUniqueKeyFKPaymentEntity()
                            .equals(currentPaymentGivenUniqueKey)) {

                        // If more than one link of this payment settles the opening balance, the
                        // amounts add up and the last link's key is kept.
                        uniqueKeyLink = linkWithPaymentEntities.get(j).getUniqueKeyLink();
                        currentSettleOpening = currentSettleOpening +
                                linkWithPaymentEntities.get(j).getAmount();

                        linkWithPaymentEntities.remove(j);
                        j--;
                    }
                }
                for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                    openingSettledAmount = openingSettledAmount +
                            linkWithPaymentEntities.get(k).getAmount();
                }
            }
            // The row appears only while other payments have not covered the whole opening
            // balance. Example: an opening balance of 500 with 200 settled elsewhere gives a row
            // with earlyPaid 200. With 500 settled elsewhere, no row is made, and any share of
            // this payment is not shown either.
            if (openingBalanceAmount > openingSettledAmount) {
                ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                // The row label comes from a string resource, and the record key is left empty.
                manualPaymentModel.setInvoiceNo(application.getString(2131888454));
                manualPaymentModel.setCurrentPaymentAmount(currentSettleOpening);
                manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
                manualPaymentModel.setEarlyPaidAmount(openingSettledAmount);
                manualPaymentModel.setPaidNowAmount(currentSettleOpening);
                manualPaymentModel.setInvoiceDate(openingBalanceEntity.getCreateDate());
                manualPaymentModel.setInvoiceAmount(openingBalanceEntity.getAmount());
                manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
                manualPaymentModel.setUniqueKeyInvoices("");
                // Account type 0 and opening-balance link type 1 are read back on save.
                // removeSettledInvoices sends type 0 to the expense branch, and the link type is
                // copied onto the saved link.
                manualPaymentModel.setAccountType(0);
                manualPaymentModel.setOpeningBalanceLinkType(1);
                tempManualPaymentModels.add(manualPaymentModel);
            }
        }
        // Purchase and expense balances come from one query. These rows follow the same link split
        // as the sales returns above, but they are not flagged returned.
        for (int i = 0; i < purchaseBalance.size(); i++) {
            double currentPaymentAmount = 0;
            double invoiceAmount = purchaseBalance.get(i).getInvoiceAmount();
            String invoiceNo = purchaseBalance.get(i).getInvoiceNo();
            String uniqueKey = purchaseBalance.get(i).getUniqueKeyInvoice();
            Date date = purchaseBalance.get(i).getInvoiceCreatedDate();
            List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                    .getLinkWithPaymentListByInvoiceId(uniqueKey);
            String uniqueKeyLink = "";
            for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                if (Utils.isObjNotNull(payment) &&
                        Utils.isStringNotNull(payment.getUniqueKeyPayment()) &&
                        payment.getUniqueKeyPayment()
                                .equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                    if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                        paymentAmount = paymentAmount + linkWithPaymentEntities.get(k).getAmount();
                        reallocatedLinkAmount = reallocatedLinkAmount + linkWithPaymentEntities.get(k).getAmount();
                    } else {
                        currentPaymentAmount = currentPaymentAmount + linkWithPaymentEntities.get(k).getAmount();
                        uniqueKeyLink = linkWithPaymentEntities.get(k).getUniqueKeyLink();
                    }
                    linkWithPaymentEntities.remove(k);
                    k--;
                }
            }
            double earlyPaidAmount = 0;
            for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                earlyPaidAmount = earlyPaidAmount + linkWithPaymentEntities.get(k).getAmount();
            }
            ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
            manualPaymentModel.setInvoiceNo(invoiceNo);
            manualPaymentModel.setCurrentPaymentAmount(currentPaymentAmount);
            manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
            manualPaymentModel.setEarlyPaidAmount(earlyPaidAmount);
            manualPaymentModel.setPaidNowAmount(currentPaymentAmount);
            manualPaymentModel.setInvoiceDate(date);
            manualPaymentModel.setAccountType(purchaseBalance.get(i).getInvoiceAccountType());
            manualPaymentModel.setInvoiceAmount(invoiceAmount);
            manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
            manualPaymentModel.setUniqueKeyInvoices(uniqueKey);
            tempManualPaymentModels.add(manualPaymentModel);
        }

        // Client-select and view-client modes spread the amount over the rows. Edit mode keeps the
        // linked amounts and reports what is left. Any other mode posts the rows as built.
        if (paymentType == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT ||
                paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
            allocatePaymentToInvoices(tempManualPaymentModels);
        }
        if (paymentType == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            applyPaidNowAmounts(tempManualPaymentModels);
        }
        // postValue, because this runs on a worker thread. The observer receives the whole new
        // list.
        manualPaymentModels.postValue(tempManualPaymentModels);
    }

    /**
     * Builds rows for a payment's existing links as well as the client's open balances. The
     * records the payment already links are fetched by key and struck from the balance lists, so
     * no record appears twice. Rows are built in this order: opening balance, linked sales
     * returns, purchases, expenses and capital transactions, remaining purchase or expense
     * balances, then remaining sales-return balances. Allocation or the edit-mode total follows,
     * then the returned-first sort. Any exception is reported to Crashlytics and nothing is
     * posted.
     */
    public void loadPaymentLinkModels() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    List<ManualPaymentModel> tempManualPaymentModels = new ArrayList<>();
                    List<InvoiceBalanceEntity> invoiceBalance = database.salesReturnDao()
                            .getAllSalesReturnBalanceAvailableListByClient(client.getUniqueKeyClient());
                    List<InvoiceBalanceEntity> purchaseBalance = database.purchaseDao()
                            .getAllPurchaseExpenseBalanceAvailableList(client.getUniqueKeyClient());
                    String currentPaymentGivenUniqueKey;
                    if (Utils.isObjNotNull(payment) && Utils.isStringNotNull(payment.getUniqueKeyPayment())) {
                        currentPaymentGivenUniqueKey = payment.getUniqueKeyPayment();
                    } else {
                        currentPaymentGivenUniqueKey = "";
                    }
                    List<LinkWithPaymentEntity> paymentLinks = database.linkWithPaymentDao()
                            .getLinkWithPaymentListByPaymentId(currentPaymentGivenUniqueKey);
                    List<String> linkedKeys = new ArrayList<>();
                    // Collects the record key of every link of this payment. The same list is
                    // passed to each of the four record lookups below.
                    for (int i = 0; i < paymentLinks.size(); i++) {
                        linkedKeys.add(paymentLinks.get(i).getUniqueKeyLinkWithAccountEntity());
                    }
                    // records already linked to this payment are listed separately, not as open balances
                    List<SalesReturnEntity> linkedSalesReturns = database.salesReturnDao()
                            .getAllSaleReturnListByIds(linkedKeys);
                    // The nested loop with k-- removes every balance entry whose key matches a
                    // linked sales return, duplicates included. The purchase, expense and capital
                    // transaction loops below do the same against purchaseBalance.
                    for (int i = 0; i < linkedSalesReturns.size(); i++) {
                        for (int k = 0; k < invoiceBalance.size(); k++) {
                            if (linkedSalesReturns.get(i).getUniqueKeySalesReturn()
                                    .equals(invoiceBalance.get(k).getUniqueKeyInvoice())) {
                                invoiceBalance.remove(k);
                                k--;
                            }
                        }
                    }
                    List<PurchaseEntity> linkedPurchases = database.purchaseDao()
                            .getAllPurchaseListByUniqueKeyPurchaseIds(linkedKeys);
                    for (int i = 0; i < linkedPurchases.size(); i++) {
                        for (int k = 0; k < purchaseBalance.size(); k++) {
                            if (linkedPurchases.get(i).getUniqueKeyPurchase()
                                    .equals(purchaseBalance.get(k).getUniqueKeyInvoice())) {
                                purchaseBalance.remove(k);
                                k--;
                            }
                        }
                    }
                    List<ExpensesEntity> linkedExpenses = database.expensesDao()
                            .getAllExpensesListByUniqueKeyExpenses(linkedKeys);
                    for (int i = 0; i < linkedExpenses.size(); i++) {
                        for (int k = 0; k < purchaseBalance.size(); k++) {
                            if (linkedExpenses.get(i).getUniqueKeyExpensesEntity()
                                    .equals(purchaseBalance.get(k).getUniqueKeyInvoice())) {
                                purchaseBalance.remove(k);
                                k--;
                            }
                        }
                    }
                    List<CapitalTransactionEntity> linkedCapitalTransactions = database.capitalTransactionDao()
                            .getCapitalAccountByUniqueKey(linkedKeys);
                    for (int i = 0; i < linkedCapitalTransactions.size(); i++) {
                        for (int k = 0; k < purchaseBalance.size(); k++) {
                            if (linkedCapitalTransactions.get(i).getUniqueKeyCapitalTransaction()
                                    .equals(purchaseBalance.get(k).getUniqueKeyInvoice())) {
                                purchaseBalance.remove(k);
                                k--;
                            }
                        }
                    }
                    // opening balance
                    String accountUniqueKey = database.accountsDao()
                            .getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
                    // Same opening-balance rule as in loadInvoiceModels: only CrDr type 2 yields a
                    // row, and only while other payments have not covered all of it.
                    OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao()
                            .getOpeningBalanceEntity(0, accountUniqueKey);
                    if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 2) {
                        double openingBalanceAmount = openingBalanceEntity.getAmount();
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                                .getOpeningBalanceLinkByClientId(client.getUniqueKeyClient());
                        double currentSettleOpening;
                        String uniqueKeyLink;
                        double openingSettledAmount;
                        // Both branches leave the three values defined. With no links, the row
                        // shows nothing settled and no current share.
                        if (linkWithPaymentEntities != null && !linkWithPaymentEntities.isEmpty()) {
                            uniqueKeyLink = "";
                            currentSettleOpening = 0;
                            for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                                if (linkWithPaymentEntities.get(j).getUniqueKeyFKPaymentEntity()
                                        .equals(currentPaymentGivenUniqueKey)) {
                                    uniqueKeyLink = linkWithPaymentEntities.get(j).getUniqueKeyLink();
                                    currentSettleOpening = currentSettleOpening
                                            + linkWithPaymentEntities.get(j).getAmount();
                                    linkWithPaymentEntities.remove(j);
                                    j--;
                                }
                            }
                            openingSettledAmount = 0;
                            for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                                openingSettledAmount = openingSettledAmount
                                        + linkWithPaymentEntities.get(k).getAmount();
                            }
                        } else {
                            uniqueKeyLink = "";
                            currentSettleOpening = 0;
                            openingSettledAmount = 0;
                        }
                        if (openingBalanceAmount > openingSettledAmount) {
                            ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                            manualPaymentModel.setInvoiceNo(application.getString(2131888454));
                            manualPaymentModel.setCurrentPaymentAmount(currentSettleOpening);
                            manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
                            manualPaymentModel.setEarlyPaidAmount(openingSettledAmount);
                            manualPaymentModel.setPaidNowAmount(currentSettleOpening);
                            manualPaymentModel.setInvoiceDate(openingBalanceEntity.getCreateDate());
                            manualPaymentModel.setInvoiceAmount(openingBalanceEntity.getAmount());
                            manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
                            manualPaymentModel.setUniqueKeyInvoices("");
                            manualPaymentModel.setOpeningBalanceLinkType(1);
                            tempManualPaymentModels.add(manualPaymentModel);
                        }
                    }
                    // Linked records get fixed account types: 1 for sales returns, 3 for
                    // purchases, 5 for expenses and 15 for capital transactions. The save methods
                    // map these to transaction link types.
                    for (int i = 0; i < linkedSalesReturns.size(); i++) {
                        SalesReturnEntity salesReturnEntity = linkedSalesReturns.get(i);
                        // The row amount is the record's own full amount, not a balance, so
                        // earlyPaid and the current share are measured against that total.
                        double amount = salesReturnEntity.getAmount();
                        String salesReturnNo = salesReturnEntity.getSalesReturnFormatNumber();
                        String uniqueKey = salesReturnEntity.getUniqueKeySalesReturn();
                        Date date = salesReturnEntity.getCreateDate();
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                                .getLinkWithPaymentListByInvoiceId(uniqueKey);
                        String uniqueKeyLink = "";
                        double currentPaymentAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            // equals is called on the current key, which is never null here, so a
                            // link whose payment key is null simply does not match.
                            if (currentPaymentGivenUniqueKey.equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                                currentPaymentAmount = currentPaymentAmount + linkWithPaymentEntities.get(k).getAmount();
                                uniqueKeyLink = linkWithPaymentEntities.get(k).getUniqueKeyLink();
                                linkWithPaymentEntities.remove(k);
                                k--;
                            }
                        }
                        double earlyPaidAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            earlyPaidAmount = earlyPaidAmount + linkWithPaymentEntities.get(k).getAmount();
                        }
                        ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                        manualPaymentModel.setInvoiceNo(salesReturnNo);
                        manualPaymentModel.setCurrentPaymentAmount(currentPaymentAmount);
                        manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
                        manualPaymentModel.setEarlyPaidAmount(earlyPaidAmount);
                        manualPaymentModel.setPaidNowAmount(currentPaymentAmount);
                        manualPaymentModel.setInvoiceDate(date);
                        manualPaymentModel.setInvoiceAmount(amount);
                        manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
                        manualPaymentModel.setAccountType(1);
                        manualPaymentModel.setUniqueKeyInvoices(uniqueKey);
                        manualPaymentModel.setInvoiceReturned(true);
                        tempManualPaymentModels.add(manualPaymentModel);
                    }
                    for (int i = 0; i < linkedPurchases.size(); i++) {
                        PurchaseEntity purchaseEntity = linkedPurchases.get(i);
                        double amount = purchaseEntity.getAmount();
                        String purchaseNo = purchaseEntity.getPurchaseNo();
                        String uniqueKey = purchaseEntity.getUniqueKeyPurchase();
                        Date date = purchaseEntity.getCreateDate();
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                                .getLinkWithPaymentListByInvoiceId(uniqueKey);
                        String uniqueKeyLink = "";
                        double currentPaymentAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            if (currentPaymentGivenUniqueKey.equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                                currentPaymentAmount = currentPaymentAmount + linkWithPaymentEntities.get(k).getAmount();
                                uniqueKeyLink = linkWithPaymentEntities.get(k).getUniqueKeyLink();
                                linkWithPaymentEntities.remove(k);
                                k--;
                            }
                        }
                        double earlyPaidAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            earlyPaidAmount = earlyPaidAmount + linkWithPaymentEntities.get(k).getAmount();
                        }
                        ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                        manualPaymentModel.setInvoiceNo(purchaseNo);
                        manualPaymentModel.setCurrentPaymentAmount(currentPaymentAmount);
                        manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
                        manualPaymentModel.setEarlyPaidAmount(earlyPaidAmount);
                        manualPaymentModel.setPaidNowAmount(currentPaymentAmount);
                        manualPaymentModel.setInvoiceDate(date);
                        manualPaymentModel.setInvoiceAmount(amount);
                        manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
                        manualPaymentModel.setAccountType(3);
                        manualPaymentModel.setUniqueKeyInvoices(uniqueKey);
                        tempManualPaymentModels.add(manualPaymentModel);
                    }
                    for (int i = 0; i < linkedExpenses.size(); i++) {
                        ExpensesEntity expensesEntity = linkedExpenses.get(i);
                        double amount = expensesEntity.getAmount();
                        String expenseNo = expensesEntity.getExpenseFormatNo();
                        String uniqueKey = expensesEntity.getUniqueKeyExpensesEntity();
                        Date date = expensesEntity.getCreateDate();
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                                .getLinkWithPaymentListByInvoiceId(uniqueKey);
                        String uniqueKeyLink = "";
                        double currentPaymentAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            if (currentPaymentGivenUniqueKey.equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                                currentPaymentAmount = currentPaymentAmount + linkWithPaymentEntities.get(k).getAmount();
                                uniqueKeyLink = linkWithPaymentEntities.get(k).getUniqueKeyLink();
                                linkWithPaymentEntities.remove(k);
                                k--;
                            }
                        }
                        double earlyPaidAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            earlyPaidAmount = earlyPaidAmount + linkWithPaymentEntities.get(k).getAmount();
                        }
                        ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                        manualPaymentModel.setInvoiceNo(expenseNo);
                        manualPaymentModel.setCurrentPaymentAmount(currentPaymentAmount);
                        manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
                        manualPaymentModel.setEarlyPaidAmount(earlyPaidAmount);
                        manualPaymentModel.setPaidNowAmount(currentPaymentAmount);
                        manualPaymentModel.setInvoiceDate(date);
                        manualPaymentModel.setInvoiceAmount(amount);
                        manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
                        manualPaymentModel.setAccountType(5);
                        manualPaymentModel.setUniqueKeyInvoices(uniqueKey);
                        tempManualPaymentModels.add(manualPaymentModel);
                    }
                    for (int i = 0; i < linkedCapitalTransactions.size(); i++) {
                        CapitalTransactionEntity capitalTransactionEntity = linkedCapitalTransactions.get(i);
                        double amount = capitalTransactionEntity.getTransactionAmount();
                        String capitalTransactionNo = capitalTransactionEntity.getFormatNo();
                        String uniqueKey = capitalTransactionEntity.getUniqueKeyCapitalTransaction();
                        Date date = capitalTransactionEntity.getCreatedDate();
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                                .getLinkWithPaymentListByInvoiceId(uniqueKey);
                        String uniqueKeyLink = "";
                        double currentPaymentAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            if (currentPaymentGivenUniqueKey.equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                                currentPaymentAmount = currentPaymentAmount + linkWithPaymentEntities.get(k).getAmount();
                                uniqueKeyLink = linkWithPaymentEntities.get(k).getUniqueKeyLink();
                                linkWithPaymentEntities.remove(k);
                                k--;
                            }
                        }
                        double earlyPaidAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            earlyPaidAmount = earlyPaidAmount + linkWithPaymentEntities.get(k).getAmount();
                        }
                        ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                        manualPaymentModel.setInvoiceNo(capitalTransactionNo);
                        manualPaymentModel.setCurrentPaymentAmount(currentPaymentAmount);
                        manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
                        manualPaymentModel.setEarlyPaidAmount(earlyPaidAmount);
                        manualPaymentModel.setPaidNowAmount(currentPaymentAmount);
                        manualPaymentModel.setInvoiceDate(date);
                        manualPaymentModel.setInvoiceAmount(amount);
                        manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
                        manualPaymentModel.setAccountType(15);
                        manualPaymentModel.setUniqueKeyInvoices(uniqueKey);
                        tempManualPaymentModels.add(manualPaymentModel);
                    }
                    // Open balances come after the linked records, with purchases and expenses
                    // before sales returns. The sort below then lifts all returned rows to the
                    // top.
                    for (int i = 0; i < purchaseBalance.size(); i++) {
                        InvoiceBalanceEntity balanceEntity = purchaseBalance.get(i);
                        double invoiceAmount = balanceEntity.getInvoiceAmount();
                        String invoiceNo = balanceEntity.getInvoiceNo();
                        String uniqueKey = balanceEntity.getUniqueKeyInvoice();
                        Date date = balanceEntity.getInvoiceCreatedDate();
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                                .getLinkWithPaymentListByInvoiceId(uniqueKey);
                        String uniqueKeyLink = "";
                        double currentPaymentAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            if (currentPaymentGivenUniqueKey.equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                                currentPaymentAmount = currentPaymentAmount + linkWithPaymentEntities.get(k).getAmount();
                                uniqueKeyLink = linkWithPaymentEntities.get(k).getUniqueKeyLink();
                                linkWithPaymentEntities.remove(k);
                                k--;
                            }
                        }
                        double earlyPaidAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            earlyPaidAmount = earlyPaidAmount + linkWithPaymentEntities.get(k).getAmount();
                        }
                        ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                        manualPaymentModel.setInvoiceNo(invoiceNo);
                        manualPaymentModel.setCurrentPaymentAmount(currentPaymentAmount);
                        manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
                        manualPaymentModel.setEarlyPaidAmount(earlyPaidAmount);
                        manualPaymentModel.setPaidNowAmount(currentPaymentAmount);
                        manualPaymentModel.setInvoiceDate(date);
                        manualPaymentModel.setInvoiceAmount(invoiceAmount);
                        manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
                        manualPaymentModel.setAccountType(purchaseBalance.get(i).getInvoiceAccountType());
                        manualPaymentModel.setUniqueKeyInvoices(uniqueKey);
                        tempManualPaymentModels.add(manualPaymentModel);
                    }
                    for (int i = 0; i < invoiceBalance.size(); i++) {
                        InvoiceBalanceEntity balanceEntity = invoiceBalance.get(i);
                        double invoiceAmount = balanceEntity.getInvoiceAmount();
                        String invoiceNo = balanceEntity.getInvoiceNo();
                        String uniqueKey = balanceEntity.getUniqueKeyInvoice();
                        Date date = balanceEntity.getInvoiceCreatedDate();
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                                .getLinkWithPaymentListByInvoiceId(uniqueKey);
                        String uniqueKeyLink = "";
                        double currentPaymentAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            if (currentPaymentGivenUniqueKey.equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                                currentPaymentAmount = currentPaymentAmount + linkWithPaymentEntities.get(k).getAmount();
                                uniqueKeyLink = linkWithPaymentEntities.get(k).getUniqueKeyLink();
                                linkWithPaymentEntities.remove(k);
                                k--;
                            }
                        }
                        double earlyPaidAmount = 0;
                        for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                            earlyPaidAmount = earlyPaidAmount + linkWithPaymentEntities.get(k).getAmount();
                        }
                        ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                        manualPaymentModel.setInvoiceNo(invoiceNo);
                        manualPaymentModel.setCurrentPaymentAmount(currentPaymentAmount);
                        manualPaymentModel.setCurrentPayUniqueKeyLink(uniqueKeyLink);
                        manualPaymentModel.setEarlyPaidAmount(earlyPaidAmount);
                        manualPaymentModel.setPaidNowAmount(currentPaymentAmount);
                        manualPaymentModel.setInvoiceDate(date);
                        manualPaymentModel.setInvoiceAmount(invoiceAmount);
                        manualPaymentModel.setUniqueKeyCurrentPayment(currentPaymentGivenUniqueKey);
                        manualPaymentModel.setAccountType(invoiceBalance.get(i).getInvoiceAccountType());
                        manualPaymentModel.setUniqueKeyInvoices(uniqueKey);
                        manualPaymentModel.setInvoiceReturned(true);
                        tempManualPaymentModels.add(manualPaymentModel);
                    }
                    // Allocation runs before the sort, so the amount is spread in build order,
                    // opening balance and linked records first, while the screen shows returned
                    // rows on top.
                    if (paymentType == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT
                            || paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                        allocatePaymentToInvoices(tempManualPaymentModels);
                    }
                    if (paymentType == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                        applyPaidNowAmounts(tempManualPaymentModels);
                    }
                    // Returned rows move ahead: linked sales returns, then open sales returns. The
                    // other rows keep their build order.
                    Collections.sort(tempManualPaymentModels, returnFirstComparator);
                    manualPaymentModels.postValue(tempManualPaymentModels);
                } catch (Exception exception) {
                    // Failures are only reported. manualPaymentModels keeps whatever value it had
                    // before.
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }
        }).start();
    }


    /**
     * Spreads paymentAmount over the rows in list order. Each row takes what it still lacks, its
     * invoice amount minus earlyPaid, until the money runs out. Example: 700 over rows lacking 500
     * and 300 gives them 500 and 200 and posts 0. An amount of 1000 gives 500 and 300 and posts
     * 200 as unallocated. Rows after the stop keep the paidNow they were built with.
     */
    private void allocatePaymentToInvoices(List<ManualPaymentModel> manualPaymentModels) {
        double paidAmount = paymentAmount;
        for (int i = 0; i < manualPaymentModels.size(); i++) {
            ManualPaymentModel invoicePaymentModel = manualPaymentModels.get(i);
            // Stops once the amount is used up. When remaining equals the amount left, the else
            // branch pays it all and sets 0, so the next row ends the loop.
            if (paidAmount == 0) {
                break;
            }
            double remainingAmount = invoicePaymentModel.getInvoiceAmount() - invoicePaymentModel.getEarlyPaidAmount();
            // A row already fully paid has remaining 0, takes this branch, gets paidNow 0 and is
            // still marked paid, while the amount carries on unchanged.
            if (remainingAmount < paidAmount) {
                invoicePaymentModel.setPaidNowAmount(remainingAmount);
                invoicePaymentModel.setPaidTrue(true);
                paidAmount = paidAmount - remainingAmount;
            } else {
                invoicePaymentModel.setPaidNowAmount(paidAmount);
                invoicePaymentModel.setPaidTrue(true);
                paidAmount = 0;
            }
            manualPaymentModels.set(i, invoicePaymentModel);
        }
        // this.paidAmount is the LiveData field, shadowed by the local of the same name. The
        // leftover is posted because allocation runs on the loaders' worker threads.
        this.paidAmount.postValue(paidAmount);

    }

    /**
     * In edit mode each row keeps the paidNow built from this payment's links, and only what is
     * left of paymentAmount is reported. Example: a payment of 1000 with rows at 400 and 250 posts
     * 350 and marks both rows paid. Rows at zero are neither subtracted nor marked.
     */
    private void applyPaidNowAmounts(List<ManualPaymentModel> manualPaymentModels) {
        double paidNowAmount = paymentAmount;
        for (int i = 0; i < manualPaymentModels.size(); i++) {
            if (manualPaymentModels.get(i).getPaidNowAmount() > 0) {
                paidNowAmount = paidNowAmount - manualPaymentModels.get(i).getPaidNowAmount();
                manualPaymentModels.get(i).setPaidTrue(true);
            }
        }
        paidAmount.postValue(paidNowAmount);
    }

    /**
     * New, advance and view-client modes create fresh entries. Edit and view-form modes rewrite
     * the existing ledger. Any other mode only checks the input and goes back without writing.
     */
    public void savePayment() {
        // A payment picked from the client list (view-client mode) is new, as on the receive side.
        if (paymentType == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                paymentType == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT ||
                paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {

            try {
                // Refuses a second run while an earlier createPaymentEntries is in progress.
                if (saving) {
                    return;
                }
                createPaymentEntries();
            } catch (Exception exception) {
                saving = false;
            }
        } else if (paymentType == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT ||
                paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
            saveNewLedgerPayment();
        } else if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
            if (isInputValid()) {
                view.onBack();
            }
        } else {
            if (isInputValid()) {
                view.onBack();
            }
        }
    }

    /**
     * Runs on the caller's thread before any worker starts. An account must be chosen, and the
     * amount must not be exactly zero. The failed check is reported through view.onTabSelected,
     * with a different id for view-form and advance modes on the amount check.
     */
    private boolean isInputValid() {
        if (!Utils.isObjNotNull(account)) {
            view.onTabSelected(2131888158);
            return false;
        }
        if (paymentAmount == 0) {
            if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM ||
                    paymentType == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                view.onTabSelected(2131888161);
            } else {
                view.onTabSelected(2131888177);
            }
            return false;
        }
        return true;
    }
    /**
     * Rewrites a stored payment inside one transaction: the ledger fields, both ledger entries,
     * the payment and, outside view-form mode, its links. The fetched objects are changed and
     * passed back to the DAO insert methods with their existing keys. When the payment has no
     * ledger key or the ledger is not found, the transaction writes nothing.
     */
    private void saveNewLedgerPayment() {
        if (isInputValid()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            // The client's own account is the other side of the payment. Its key
                            // is read unconditionally, so it must exist.
                            AccountsEntity selfAccount =
                                    database.accountsDao().getAccountsEntityByClientId(client.getUniqueKeyClient());
                            List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
                            List<LedgerEntity> ledgerEntities = new ArrayList<>();
                            LedgerEntity ledgerEntity = null;
                            LedgerEntryEntity leTemp = null;
                            // payment must be set on this path, because its ledger key is read
                            // without a null check.
                            if (Utils.isStringNotNull(payment.getUniqueKeyFKLedger())) {
                                ledgerEntity = database.ledgerDao()
                                        .getLedgerEntryByUniqueKeyLedger(0, payment.getUniqueKeyFKLedger());
                            }
                            if (Utils.isObjNotNull(ledgerEntity)) {
                                ledgerEntity.setNarration(getNarration());
                                ledgerEntity.setCreateDate(paymentDate);
                                ledgerEntity.setOrgId(orgId);
                                ledgerEntity.setPushFlag(2);
                                ledgerEntity.setEnable(0);
                                ledgerEntity.setLedgerType(6);
                                ledgerEntity.setTransactionNo(getPaymentNo());
                                ledgerEntities.add(ledgerEntity);
                                // As in createPaymentEntries, the entry looked up with 2 takes the
                                // selected account and the one looked up with 1 takes the client's
                                // account. Both get the new amount, so the two sides stay equal.
                                // Both entries must exist for this ledger.
                                leTemp = database.ledgerEntryDao()
                                        .getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(),
                                                2);

                                leTemp.setAmount(paymentAmount);
                                leTemp.setUniqueKeyAccount(account.getUniqueKeyOfAccount());
                                leTemp.setPushFlag(2);
                                leTemp.setModifiedDate(new Date());
                                ledgerEntryEntityList.add(leTemp);
                                leTemp = database.ledgerEntryDao()
                                        .getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(),
                                                1);
                                leTemp.setAmount(paymentAmount);
                                leTemp.setUniqueKeyAccount(selfAccount.getUniqueKeyOfAccount());
                                leTemp.setPushFlag(1);
                                leTemp.setDeviceCreatedDate(new Date());
                                leTemp.setModifiedDate(new Date());
                                ledgerEntryEntityList.add(leTemp);
                                payment.setNote(getNarration());
                                payment.setAmount(paymentAmount);
                                payment.setDateOfPayment(paymentDate);
                                payment.setTransactionType(0);
                                payment.setPaymentAdjustmentFlag(1);
                                payment.setUniqueKeyClient(client.getUniqueKeyClient());
                                payment.setOtherUniqueKeyFK("");
                                payment.setCrDrType(2);

                                payment.setPaymentNo(paymentNo);
                                payment.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());
                                payment.setServerModifiedDate(new Date());
                                payment.setOrgId(orgId);
                                payment.setPushFlag(2);

                                paymentClient.setOrgId(orgId);
                                paymentClient.setOrgName(client.getOrgName());
                                paymentClient.setPaymentNo(getPaymentNo());
                                paymentClient.setUniqueKeyPayment(payment.getUniqueKeyPayment());
                                paymentClient.setDateOfPayment(paymentDate);
                                paymentClient.setAmount(paymentAmount);
                                paymentClient.setUniqueKeyClient(client.getUniqueKeyClient());
                                paymentClient.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());

                                // View-form mode changes only the payment, its ledger and its
                                // entries. The links stay as they are.
                                if (paymentType != ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                                    List<ManualPaymentModel> tempPaymentModels = manualPaymentModels.getValue();
                                    List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao()
                                            .getLinkWithPaymentListByPaymentId(payment.getUniqueKeyPayment());
                                    // This payment's opening-balance links are fetched separately,
                                    // with link type 1.
                                    List<LinkWithPaymentEntity> openingBalLinkPayments = database.linkWithPaymentDao()
                                            .getOpeningBalanceLinkWithPayment(payment.getUniqueKeyPayment(), 1);
                                    // Only links with link type 0 stay in this list, because
                                    // opening-balance links are matched from the second list.
                                    // Whatever is left in either list after the row loop is
                                    // deleted.
                                    for (int z = 0; z < linkWithPaymentEntities.size(); z++) {
                                        if (linkWithPaymentEntities.get(z).getLinkType() != 0) {
                                            linkWithPaymentEntities.remove(z);
                                            z--;
                                        }
                                    }
                                    if (Utils.isObjNotNull(tempPaymentModels) && !tempPaymentModels.isEmpty()) {
                                        for (int i1 = 0; i1 < tempPaymentModels.size(); i1++) {
                                            // Only rows paying more than zero get a link. A row
                                            // set to zero gets none, so its old link stays in the
                                            // list and is deleted below.
                                            if (tempPaymentModels.get(i1).getPaidNowAmount() > 0) {
                                                // A fresh link is prepared first and is replaced
                                                // when an existing link for the same record or for
                                                // the opening balance turns up, so edits keep the
                                                // old link keys. Example: old links A 300 and B 200,
                                                // new rows A 350 and C 100. A's link is reused at
                                                // 350 with push flag 2, C gets a new link, and B's
                                                // link is deleted.
                                                String tempLinkWithPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                                                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                                linkWithPaymentEntity.setPushFlag(1);
                                                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                                linkWithPaymentEntity.setEnable(0);
                                                linkWithPaymentEntity.setOrgId(orgId);
                                                linkWithPaymentEntity.setUniqueKeyLink(tempLinkWithPaymentKey);
                                                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                                                for (int j = 0; j < linkWithPaymentEntities.size(); j++) {
                                                    // A matched link is taken out of the list, so it
                                                    // escapes the deletion below and no second row can
                                                    // claim it.
                                                    if (tempPaymentModels.get(i1).getUniqueKeyInvoices().equals(linkWithPaymentEntities.get(j).getUniqueKeyLinkWithAccountEntity())) {
                                                        linkWithPaymentEntity = linkWithPaymentEntities.get(j);
                                                        linkWithPaymentEntity.setPushFlag(2);
                                                        linkWithPaymentEntities.remove(j);
                                                        j--;
                                                    }
                                                }


                                                // An opening-balance link is reused when it belongs
                                                // to the row's current payment and has the row's
                                                // link type.
                                                for (int j = 0; j < openingBalLinkPayments.size(); j++) {
                                                    if (openingBalLinkPayments.get(j).getUniqueKeyFKPaymentEntity()
                                                            .equals(tempPaymentModels.get(i1).getUniqueKeyCurrentPayment())
                                                            && openingBalLinkPayments.get(j).getLinkType()
                                                            == tempPaymentModels.get(i1).getOpeningBalanceLinkType()) {
                                                        linkWithPaymentEntity = openingBalLinkPayments.get(j);
                                                        linkWithPaymentEntity.setPushFlag(2);
                                                        openingBalLinkPayments.remove(j);
                                                        j--;
                                                    }
                                                }

                                                // Account types 3 and 5 map to transaction link
                                                // types 3 and 7. Other rows keep whatever the new or
                                                // reused link already held.
                                                if (tempPaymentModels.get(i1).getAccountType() == 3) {
                                                    linkWithPaymentEntity.setTransactionLinkType(3);
                                                } else if (tempPaymentModels.get(i1).getAccountType() == 5) {
                                                    linkWithPaymentEntity.setTransactionLinkType(7);
                                                }

                                                // These fields are set after the lookups, so a
                                                // reused link also takes the new amount, payment
                                                // key, record key and link type.
                                                linkWithPaymentEntity.setAmount(tempPaymentModels.get(i1).getPaidNowAmount());
                                                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
                                                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(tempPaymentModels.get(i1).getUniqueKeyInvoices());
                                                linkWithPaymentEntity.setLinkType(tempPaymentModels.get(i1).getOpeningBalanceLinkType());
                                                linkWithPaymentEntity.setUniqueKeyClientAccountEntity(selfAccount.getUniqueKeyOfAccount());

                                                database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                                            }
                                        }
                                    }

                                    // links no longer used by this payment are removed
                                    new RecordDeleter(application).deleterPaymentLinkByObject(linkWithPaymentEntities);
                                    new RecordDeleter(application).deleterPaymentLinkByObject(openingBalLinkPayments);
                                    database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
                                    database.linkWithPaymentDao().deletePaymentLinks(openingBalLinkPayments);
                                    // Every row is passed, paid or not, after the links have
                                    // changed.
                                    removeSettledInvoices(tempPaymentModels);

                                }
                                // The two entries fetched above are still held in memory. Clearing
                                // all entries of the ledger and inserting those two leaves the
                                // ledger with exactly these entries.
                                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                                database.paymentDao().insert(payment);
                                database.ledgerDao().insert(ledgerEntities);
                                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
                            }
                        }
                    });
                    //add analytics
                    AccountingApplication.getInstance().logEventWithAction("create_payment",
                            "update", "payment_given");
                    // View callbacks must run on the main thread, so they are posted through the
                    // Handler once the transaction has returned.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onTabSelected(2131888204);
                            view.onHome();
                        }
                    });
                }
            }).start();

            PreferenceUtils.readFromPreferences(application, "receipt_is_disable", false);

        }
    }

    /**
     * Dispatches on account type. Type 3 goes to the purchase DAO and type 1 to the sales-return
     * DAO. Every other type, including 0 for the opening-balance row, 5 and 15, goes to the
     * expense DAO with the row's record key. The list is skipped when Utils.isListNotNull rejects
     * it.
     */
    private void removeSettledInvoices(List<ManualPaymentModel> tempPaymentModels) {
        if (Utils.isListNotNull(tempPaymentModels)) {
            for (int i = 0; i < tempPaymentModels.size(); i++) {
                if (tempPaymentModels.get(i).getAccountType() == 3) {
                    database.purchaseDao().updateBalanceByPurchaseUniqueKey(tempPaymentModels.get(i).getUniqueKeyInvoices());
                } else if (tempPaymentModels.get(i).getAccountType() == 1) {
                    database.salesReturnDao().updateBalanceBySaleReturnUniqueKey(tempPaymentModels.get(i).getUniqueKeyInvoices());
                } else {
                    database.expensesDao().updateBalanceByExpenseUniqueKey(tempPaymentModels.get(i).getUniqueKeyInvoices());
                }
            }
        }
    }

    /**
     * Writes a new payment inside one transaction: a ledger with a fresh key, two entries of equal
     * amount, the payment and, except in advance mode, one link per paid row. saving is set on the
     * caller's thread before the worker starts, so a second tap is refused. Afterwards the
     * analytics event is logged and the success message and home navigation are posted to the main
     * thread.
     */
    public void createPaymentEntries() {
        if (isInputValid()) {
            saving = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            AccountsEntity selfAccount =
                                    database.accountsDao().getAccountsEntityByClientId(client.getUniqueKeyClient());
                            List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
                            List<LedgerEntity> ledgerEntities = new ArrayList<>();

                            String uniqueKeyLedgerEntries;
                            LedgerEntryEntity leTemp;


                            // Rounded once here, so the ledger entries, the payment and the
                            // payment summary all carry the same rounded amount. Link amounts are
                            // rounded separately below.
                            paymentAmount = Utils.roundOffByType(paymentAmount, 11);

                            String uniquekeyLedger = Utils.getUniquekeyForTableRowId
                                    (application, "LedgerEntity");
                            LedgerEntity ledgerEntity = new LedgerEntity();
                            ledgerEntity.setNarration(getNarration());
                            ledgerEntity.setCreateDate(paymentDate);
                            ledgerEntity.setUniqueKeyLedger(uniquekeyLedger);
                            ledgerEntity.setOrgId(orgId);
                            ledgerEntity.setPushFlag(1);
                            ledgerEntity.setEnable(0);
                            ledgerEntity.setDeviceCreateDate(new Date());
                            ledgerEntity.setModifiedDate(new Date());
                            ledgerEntity.setLedgerType(6);
                            ledgerEntity.setTransactionNo(getPaymentNo());
                            ledgerEntities.add(ledgerEntity);

                            leTemp = new LedgerEntryEntity();
                            leTemp.setAmount(paymentAmount);
                            // The entry with type 2 goes on the selected account and the entry
                            // with type 1 on the client's own account, each at the same amount, so
                            // the ledger balances.
                            leTemp.setDrCrType(2);
                            uniqueKeyLedgerEntries = Utils.getUniquekeyForTableRowId
                                    (application, "LedgerEntryEntity");
                            // Each entry gets its own generated key and shares the ledger key,
                            // which ties both entries to this ledger.
                            leTemp.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntries);
                            leTemp.setUniqueKeyAccount(account.getUniqueKeyOfAccount());
                            leTemp.setUniqueKeyFKLedger(uniquekeyLedger);
                            leTemp.setOrgId(orgId);
                            leTemp.setPushFlag(1);
                            leTemp.setEnable(0);
                            leTemp.setDeviceCreatedDate(new Date());
                            leTemp.setModifiedDate(new Date());
                            ledgerEntryEntityList.add(leTemp);

                            leTemp = new LedgerEntryEntity();
                            leTemp.setAmount(paymentAmount);
                            leTemp.setDrCrType(1);
                            uniqueKeyLedgerEntries = Utils.getUniquekeyForTableRowId
                                    (application, "LedgerEntryEntity");
                            leTemp.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntries);
                            leTemp.setUniqueKeyAccount(selfAccount.getUniqueKeyOfAccount());
                            leTemp.setUniqueKeyFKLedger(uniquekeyLedger);
                            leTemp.setOrgId(orgId);
                            leTemp.setPushFlag(1);
                            leTemp.setEnable(0);
                            leTemp.setDeviceCreatedDate(new Date());
                            leTemp.setModifiedDate(new Date());
                            ledgerEntryEntityList.add(leTemp);

                            String uniqueKeyPayment = Utils.getUniquekeyForTableRowId
                                    (application, "PaymentEntity");

                            // A null payment gets a new entity, while one passed in through
                            // setPayment is reused. Either way the fields below overwrite it,
                            // including a freshly generated payment key and the new ledger key, so
                            // the links below point at the new key.
                            if (!Utils.isObjNotNull(payment)) {
                                payment = new PaymentEntity();
                                payment.setBankName("");
                                payment.setDateOfPayment(paymentDate);
                                payment.setNote("");
                                payment.setAmount(paymentAmount);
                            }
                            payment.setNote(getNarration());
                            payment.setAmount(paymentAmount);
                            payment.setDateOfPayment(paymentDate);
                            payment.setTransactionType(0);
                            payment.setPaymentAdjustmentFlag(1);
                            payment.setUniqueKeyFKLedger(uniquekeyLedger);

                            payment.setUniqueKeyPayment(uniqueKeyPayment);
                            payment.setUniqueKeyClient(client.getUniqueKeyClient());
                            payment.setOtherUniqueKeyFK("");
                            payment.setCrDrType(2);

                            payment.setPaymentNo(paymentNo);
                            payment.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());

                            payment.setDeviceCreateDate(new Date());
                            payment.setServerModifiedDate(new Date());
                            payment.setOrgId(orgId);
                            payment.setPushFlag(1);

                            paymentClient.setOrgId(orgId);
                            paymentClient.setOrgName(client.getOrgName());
                            paymentClient.setPaymentNo(getPaymentNo());
                            paymentClient.setUniqueKeyPayment(uniqueKeyPayment);
                            paymentClient.setDateOfPayment(paymentDate);
                            paymentClient.setAmount(paymentAmount);
                            paymentClient.setUniqueKeyClient(client.getUniqueKeyClient());
                            paymentClient.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());

                            // Advance receipts are stored without links. Other modes link each row
                            // that pays more than zero.
                            if (paymentType != ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                                List<ManualPaymentModel> tempPaymentModels = manualPaymentModels.getValue();
                                if (Utils.isObjNotNull(tempPaymentModels) && !tempPaymentModels.isEmpty()) {
                                    for (int i = 0; i < tempPaymentModels.size(); i++) {
                                        if (tempPaymentModels.get(i).getPaidNowAmount() > 0) {
                                            String tempLinkWithPaymentKey =
                                                    Utils.getUniquekeyForTableRowId
                                                            (application, "LinkWithPaymentEntity");
                                            LinkWithPaymentEntity userLinkWithPaymentEntity = new LinkWithPaymentEntity();
                                            userLinkWithPaymentEntity.setEnable(0);
                                            userLinkWithPaymentEntity.setDeviceCreateDate(new Date());
                                            userLinkWithPaymentEntity.setOrgId(orgId);
                                            // Account types 3, 5 and 1 map to transaction link
                                            // types 3, 7 and 2. The opening-balance row and
                                            // capital transaction rows get no transaction link
                                            // type set here.
                                            if (tempPaymentModels.get(i).getAccountType() == 3) {
                                                userLinkWithPaymentEntity.setTransactionLinkType(3);
                                            } else if (tempPaymentModels.get(i).getAccountType() == 5) {
                                                userLinkWithPaymentEntity.setTransactionLinkType(7);
                                            } else if (tempPaymentModels.get(i).getAccountType() == 1) {
                                                userLinkWithPaymentEntity.setTransactionLinkType(2);
                                            }
                                            userLinkWithPaymentEntity.setPushFlag(1);
                                            userLinkWithPaymentEntity.setUniqueKeyFKLedger(uniquekeyLedger);
                                            userLinkWithPaymentEntity.setUniqueKeyLink(tempLinkWithPaymentKey);
                                            // Each link amount is rounded with the same type as
                                            // the payment amount.
                                            userLinkWithPaymentEntity.setAmount
                                                    (Utils.roundOffByType(tempPaymentModels.get(i).getPaidNowAmount(),
                                                            11));
                                            userLinkWithPaymentEntity.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
                                            userLinkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(tempPaymentModels.get(i).getUniqueKeyInvoices());
                                            userLinkWithPaymentEntity.setLinkType(tempPaymentModels.get(i).getOpeningBalanceLinkType());
                                            userLinkWithPaymentEntity.setUniqueKeyClientAccountEntity(selfAccount.getUniqueKeyOfAccount());

                                            database.linkWithPaymentDao().insert(userLinkWithPaymentEntity);
                                        }
                                    }

                                }
                            }

                            // When autoNumbering is false, the stored payment counter is advanced
                            // by one, for example from 41 to 42, and saved back as JSON through
                            // FormatNoStore with the name unchanged.
                            if (!autoNumbering) {
                                FormatNoStore formatNoStore = new FormatNoStore();
                                FormatNoEntity formatNoEntity = formatNoStore.getFormatNoSettings();
                                String paymentName = formatNoEntity.getPaymentGivenFormatName();
                                long updatedPaymentNo = formatNoEntity.getPaymentGivenFormatNo() + 1;
                                formatNoEntity.setPaymentGivenFormatName(paymentName);
                                formatNoEntity.setPaymentGivenFormatNo(updatedPaymentNo);
                                String jsonUpdatedFormatNo = new Gson().toJson(formatNoEntity);
                                formatNoStore.updateTransactionNumber(jsonUpdatedFormatNo, false);
                            }
                            // The payment, the ledger and its entries are inserted last, after the
                            // links that refer to them, all within the same transaction.
                            database.paymentDao().insert(payment);
                            database.ledgerDao().insert(ledgerEntities);
                            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
                        }
                    });
                    //add analytics
                    AccountingApplication.getInstance().logEventWithAction("create_payment",
                            "create", "payment_receive");

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onTabSelected(2131888231);
                            view.onHome();
                        }
                    });
                }
            }).start();

            PreferenceUtils.readFromPreferences(application, "receipt_is_disable", false);

        }
    }

    /**
     * New, view-client and edit modes only check that the amount is nonzero and go back. Any other
     * mode creates the entries at once, under the same saving guard as savePayment.
     */
    public void save() {
        if (paymentType == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT) {
            if (isAmountValid()) {
                view.onBack();
            }
        } else if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
            if (isAmountValid()) {
                view.onBack();
            }
        } else if (paymentType == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            if (isAmountValid()) {
                view.onBack();
            }

        } else {
            try {
                if (saving) {
                    return;
                }
                createPaymentEntries();
            } catch (Exception exception) {
                saving = false;
            }
        }

    }

    /**
     * Checks the amount only, not the account. An amount of exactly zero is rejected.
     */
    private boolean isAmountValid() {
        if (paymentAmount == 0) {
            view.onTabSelected(2131888177);
            return false;
        }
        return true;
    }

    /**
     * Updates the links of a payment that is already stored. The payment is read back by key, and
     * its ledger key and the client's account key are reused. Each row paying more than zero is
     * written as a new link or, when one of the payment's links already targets the same record,
     * as that link with the new amount. Links whose record has no paid row are left unchanged.
     */
    public void updatePaymentLinks() {
        if (isInputValid()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                                // payment must carry the key of a stored payment. The stored copy
                                // supplies the ledger key for the links.
                                PaymentEntity dbPayment = database.paymentDao()
                                        .getPaymentUniqueKeyPayment(payment.getUniqueKeyPayment());
                                LedgerEntity ledgerEntity = database.ledgerDao()
                                        .getLedgerEntryByUniqueKeyLedger(0,
                                                dbPayment.getUniqueKeyFKLedger());
                                String selfAccountKey = database.accountsDao().getAccountUniqueKeyByClientId(payment.getUniqueKeyClient());

                                List<LinkWithPaymentEntity> existingLinks = database.linkWithPaymentDao()
                                        .getLinkWithPaymentListByPaymentId(payment.getUniqueKeyPayment());
                                List<ManualPaymentModel> tempPaymentModels = manualPaymentModels.getValue();
                                double amount;
                                String tempLinkWithPaymentKey;
                                LinkWithPaymentEntity userLinkWithPaymentEntity;

                                if (Utils.isObjNotNull(tempPaymentModels) && !tempPaymentModels.isEmpty()) {
                                    for (int i = 0; i < tempPaymentModels.size(); i++) {
                                        if (tempPaymentModels.get(i).getPaidNowAmount() > 0) {
                                            tempLinkWithPaymentKey = Utils.getUniquekeyForTableRowId
                                                    (application, "LinkWithPaymentEntity");
                                            amount = Utils.roundOffByType(tempPaymentModels.get(i).getPaidNowAmount(), 11);
                                            userLinkWithPaymentEntity = new LinkWithPaymentEntity();
                                            userLinkWithPaymentEntity.setEnable(0);
                                            userLinkWithPaymentEntity.setDeviceCreateDate(new Date());
                                            userLinkWithPaymentEntity.setOrgId(orgId);
                                            // Only account type 3 maps to 3. Every other row,
                                            // sales returns and the opening balance included, gets
                                            // 7.
                                            if (tempPaymentModels.get(i).getAccountType() == 3) {
                                                userLinkWithPaymentEntity.setTransactionLinkType(3);
                                            } else {
                                                userLinkWithPaymentEntity.setTransactionLinkType(7);
                                            }
                                            userLinkWithPaymentEntity.setPushFlag(1);
                                            userLinkWithPaymentEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                                            userLinkWithPaymentEntity.setUniqueKeyLink(tempLinkWithPaymentKey);
                                            userLinkWithPaymentEntity.setAmount(amount);
                                            userLinkWithPaymentEntity.setUniqueKeyFKPaymentEntity(dbPayment.getUniqueKeyPayment());
                                            userLinkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(tempPaymentModels.get(i).getUniqueKeyInvoices());

                                            userLinkWithPaymentEntity.setUniqueKeyClientAccountEntity(selfAccountKey);
                                            // The first match wins. The existing link is reused
                                            // with push flag 2 and the new amount, keeping its
                                            // key, transaction link type and other fields rather
                                            // than those just built.
                                            for (int k = 0; k < existingLinks.size(); k++) {
                                                if (existingLinks.get(k).getUniqueKeyLinkWithAccountEntity()
                                                        .equals(tempPaymentModels.get(i).getUniqueKeyInvoices())) {
                                                    userLinkWithPaymentEntity = existingLinks.get(k);
                                                    userLinkWithPaymentEntity.setPushFlag(2);
                                                    userLinkWithPaymentEntity.setAmount(amount);
                                                    break;
                                                }
                                            }

                                            // Reached for both new and reused links.
                                            database.linkWithPaymentDao().insert(userLinkWithPaymentEntity);
                                        }
                                    }
                                    // Runs only when the row list is non-empty, and covers every
                                    // row, paid or not.
                                    removeSettledInvoices(tempPaymentModels);
                                }


                            } catch (Exception exception) {
                                // Exceptions in the transaction body are printed and not rethrown,
                                // so the view callback below is still posted.
                                exception.printStackTrace();
                            }
                        }
                    });
                    // Posted after the transaction returns, so the view leaves only once the link
                    // writes have finished or failed.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onTabSelected(2131888231);
                            view.onHome();
                        }
                    });
                }
            }).start();
        }

    }
}
