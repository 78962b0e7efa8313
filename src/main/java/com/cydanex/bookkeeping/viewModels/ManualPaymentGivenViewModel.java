/*
 * Backs the screen where a payment is given to a client. It loads the cash and bank accounts and
 * the client's outstanding balance. It builds rows for the open purchases, expenses, capital
 * transactions, sales returns and opening balance that the payment can settle, and spreads the
 * payment amount over them. It then writes the payment with a ledger header, two ledger entries
 * and a link for each settled row. The activity must first set the client, payment, mode, amount,
 * cash or bank account and callback, because the worker threads read these fields. Loaders post to
 * LiveData; saves run in one database transaction and report back through the Handler.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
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
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.ManualPaymentModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Its state is shared between the UI thread, which calls the setters, and the plain threads that
 * each loader or save starts. Those threads read the fields as they stand at the moment each line
 * runs.
 */
public class ManualPaymentGivenViewModel extends AndroidViewModel {

    /**
     * Receives messages, onNextClick and closeModule. It must be set before any check or save
     * method runs, since they call it without a null test.
     */
    private IActivityCallbacks defaultCallback;
    /**
     * Only stored and handed back here; nothing in this class reads its contents.
     */
    DeviceSettingEntity deviceSettingEntity;
    /**
     * When false, a new save raises the stored payment-given sequence number by one. When true,
     * that number is left as it is.
     */
    private boolean oneTimeTransactionNoChange;
    /**
     * Holds one of the ManualPaymentReceiveActivity mode constants. It picks whether the lump sum
     * is spread or the advance is worked out, which validation message is shown, and whether a
     * save creates or updates.
     */
    private int paymentMode;
    private String narration = "";
    /**
     * Written into both the ledger transaction number and the payment number on save and on
     * update.
     */
    private String paymentFormatNo = "";
    /**
     * The lump sum of the payment. It becomes the amount of the payment row and of both ledger
     * entries, and getLumpSumAddedAmount spreads it over the rows. In the manage-advance listing
     * it is raised by what the payment had already linked.
     */
    private double totalPaymentAmount;
    /**
     * Sum added to totalPaymentAmount by the last getAllUnpaidInvoices run. Example: a total of
     * 100 with 30 already linked gives a total of 130 and 30 here; the next run first takes the 30
     * off, back to 100. setPaymentAmount sets it to 0 because a new total replaces the old one.
     */
    private double reallocatedLinkAmount;
    /**
     * Becomes the ledger create date and the payment date on save and on update.
     */
    private Date createdDate;
    private FormatNoEntity formatNameSettings;
    /**
     * Last balance worked out by getCurrentOutstandingData. setPaymentAmount posts it less the new
     * payment amount, so it stays 0 until that method has run.
     */
    private double currentClientOutstanding = 0;
    private DbGenericEntry dbGenericEntry;

    /**
     * Rows for the invoice list. The save and update methods read it back with getValue, so the
     * paid-now amounts the screen changed on these same objects are what gets written.
     */
    private MutableLiveData<List<ManualPaymentModel>> manualPaymentViewListLiveData = new MutableLiveData<>();
    /**
     * Posts the client's outstanding balance, either as computed or less the entered payment
     * amount.
     */
    private MutableLiveData<Double> currentOutstandingValue = new MutableLiveData<>();
    /**
     * Posts the cash and bank accounts to pick from.
     */
    private MutableLiveData<List<AccountsEntity>> allCashBankList = new MutableLiveData<>();
    /**
     * Posts what is left of the payment once the rows are paid, shown as the advance part.
     */
    private MutableLiveData<Double> lumpSumAdvanceAmount = new MutableLiveData<>();

    AccountingAppDatabase database;
    private ClientEntity selectedClientEntity;
    /**
     * The payment being listed or edited. savePaymentGiven creates one when it is null. Both row
     * loaders read its key, so it must be set before they run.
     */
    private PaymentEntity selectedPaymentEntity;
    /**
     * The chosen cash or bank account. isValid refuses to save without it, and it becomes the
     * account of the credit ledger entry and of the payment.
     */
    private AccountsEntity selectedCashBank;
    Application application;
    /**
     * Built in the constructor without a Looper, so it posts to the looper of the thread that
     * created the view model. The save threads use it to run the callback there.
     */
    Handler handler;

    /**
     * Orders purchases, expenses and capital transactions by created date and, on a tie, by
     * device-created date. An object that is neither a purchase nor an expense is cast to a
     * capital transaction. getMergeExpensePurchaseList uses it.
     */
    private Comparator<Object> dateComparator = (arg0, arg1) -> {
        Date object1 = arg0 instanceof PurchaseEntity ? ((PurchaseEntity) arg0).getCreateDate()
                : arg0 instanceof ExpensesEntity ? ((ExpensesEntity) arg0).getCreateDate()
                : ((CapitalTransactionEntity) arg0).getCreatedDate();
        Date object2 = arg1 instanceof PurchaseEntity ? ((PurchaseEntity) arg1).getCreateDate()
                : arg1 instanceof ExpensesEntity ? ((ExpensesEntity) arg1).getCreateDate()
                : ((CapitalTransactionEntity) arg1).getCreatedDate();

        // Equal dates fall through to the device dates, so two entries with the same date are
        // ordered by when the device created them.
        if (!object1.equals(object2))
            return object1.compareTo(object2);
        else {
            Date deviceDate1 = arg0 instanceof PurchaseEntity ? ((PurchaseEntity) arg0).getDeviceCreateDate()
                    : arg0 instanceof ExpensesEntity ? ((ExpensesEntity) arg0).getDeviceCreateDate()
                    : ((CapitalTransactionEntity) arg0).getDeviceCreatedDate();
            Date deviceDate2 = arg1 instanceof PurchaseEntity ? ((PurchaseEntity) arg1).getDeviceCreateDate()
                    : arg1 instanceof ExpensesEntity ? ((ExpensesEntity) arg1).getDeviceCreateDate()
                    : ((CapitalTransactionEntity) arg1).getDeviceCreatedDate();
            return deviceDate1.compareTo(deviceDate2);
        }
    };

    /**
     * Puts returned rows first: the arguments are swapped, so true compares as smaller.
     * Collections.sort is stable, so rows keep their built order within each group. Example:
     * purchase, return, expense sorts to return, purchase, expense.
     */
    private Comparator<ManualPaymentModel> sortRecordByType = (arg0, arg1) -> {
        return Boolean.compare(arg1.isInvoiceReturned(), arg0.isInvoiceReturned());
    };

    /**
     * The database comes from the app-wide getInstance and the Handler is built here, so callbacks
     * from saves go back to the thread that created this view model.
     */
    public ManualPaymentGivenViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        dbGenericEntry = new DbGenericEntry();
        handler = new Handler();
    }

    public void setDeviceSettings(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setClientEntity(ClientEntity clientEntity) {
        this.selectedClientEntity = clientEntity;
    }

    /**
     * Runs on a new thread because it queries the database. In advance and view-form modes it
     * first works out the outstanding balance, which needs the client set. The account query gets
     * the organisation id from preferences (0 when none is stored) and the fixed codes 11 and 7.
     */
    public void getAllCashBankEntityList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getPaymentMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT
                        || getPaymentMode() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                    getCurrentOutstandingData();
                }
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                // postValue lets the worker thread hand the list to observers on the main thread.
                allCashBankList.postValue(database.accountsDao().getBankAndCashEntity(orgId, 11, 7));
            }
        }).start();
    }

    /**
     * Builds the rows for editing an existing payment. It lists each document this payment is
     * linked to, then the client's other open documents, then sorts returned rows to the top. Each
     * row carries the document amount, what other payments have paid on it and what this payment
     * paid. Runs on its own thread and posts the sorted list.
     */
    public void getPaymentEditListDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ManualPaymentModel> allManualModelList = new ArrayList<>();
                // Open documents that still carry a balance for the client. Documents already
                // linked to this payment are struck from these two lists below, so they are not
                // listed twice.
                List<InvoiceBalanceEntity> salesReturnUnApprovedList = database.salesReturnDao().getAllSalesReturnBalanceAvailableListByClient(selectedClientEntity.getUniqueKeyClient());
                List<InvoiceBalanceEntity> expensePurchaseUnApprovedList = database.purchaseDao().getAllPurchaseExpenseBalanceAvailableList(selectedClientEntity.getUniqueKeyClient());
                String paymentUniqueKey = selectedPaymentEntity.getUniqueKeyPayment();
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentUniqueKey);
                // Keys of every document this payment is linked to, used to fetch those documents
                // of each kind.
                List<String> uniqueKeyCurrentInvoice = new ArrayList<>();
                for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
                    uniqueKeyCurrentInvoice.add(linkWithPaymentEntities.get(i).getUniqueKeyLinkWithAccountEntity());
                }
                // Each kind is fetched with the same key list; a key that belongs to another kind
                // simply matches nothing.
                List<SalesReturnEntity> salesReturnEntityArrayList = database.salesReturnDao().getAllSaleReturnListByIds(uniqueKeyCurrentInvoice);
                for (int i = 0; i < salesReturnEntityArrayList.size(); i++) {
                    for (int j = 0; j < salesReturnUnApprovedList.size(); j++) {
                        // After a remove, the next element shifts into index j, so j is stepped
                        // back to test it too; otherwise the element after each match would be
                        // skipped. Example: with entries A, A, B and key A, both A entries are
                        // removed.
                        if (salesReturnEntityArrayList.get(i).getUniqueKeySalesReturn().equals(salesReturnUnApprovedList.get(j).getUniqueKeyInvoice())) {
                            salesReturnUnApprovedList.remove(j);
                            j = j - 1;
                        }
                    }
                }
                List<PurchaseEntity> purchaseEntityArrayList = database.purchaseDao().getAllPurchaseListByUniqueKeyPurchaseIds(uniqueKeyCurrentInvoice);
                for (int i = 0; i < purchaseEntityArrayList.size(); i++) {
                    for (int j = 0; j < expensePurchaseUnApprovedList.size(); j++) {
                        if (purchaseEntityArrayList.get(i).getUniqueKeyPurchase().equals(expensePurchaseUnApprovedList.get(j).getUniqueKeyInvoice())) {
                            expensePurchaseUnApprovedList.remove(j);
                            j = j - 1;
                        }
                    }
                }
                // Expense keys and capital-transaction keys are compared against the same open
                // list as purchases.
                List<ExpensesEntity> expensesEntityList = database.expensesDao().getAllExpensesListByUniqueKeyExpenses(uniqueKeyCurrentInvoice);
                for (int i = 0; i < expensesEntityList.size(); i++) {
                    for (int j = 0; j < expensePurchaseUnApprovedList.size(); j++) {
                        if (expensesEntityList.get(i).getUniqueKeyExpensesEntity().equals(expensePurchaseUnApprovedList.get(j).getUniqueKeyInvoice())) {
                            expensePurchaseUnApprovedList.remove(j);
                            j = j - 1;
                        }
                    }
                }
                List<CapitalTransactionEntity> capitalTransactionEntityList = database.capitalTransactionDao().getCapitalAccountByUniqueKey(uniqueKeyCurrentInvoice);
                for (int i = 0; i < capitalTransactionEntityList.size(); i++) {
                    for (int j = 0; j < expensePurchaseUnApprovedList.size(); j++) {
                        if (capitalTransactionEntityList.get(i).getUniqueKeyCapitalTransaction().equals(expensePurchaseUnApprovedList.get(j).getUniqueKeyInvoice())) {
                            expensePurchaseUnApprovedList.remove(j);
                            j = j - 1;
                        }
                    }
                }

                String clientAccountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(selectedClientEntity.getUniqueKeyClient());
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, clientAccountUniqueKey);
                if (openingBalanceEntity != null) {
                    // Only an opening balance of CrDr type 2 gets a row. Any other type, or no
                    // opening balance at all, adds nothing.
                    if (openingBalanceEntity.getCrDrType() == 2) {
                        double totalAmount = openingBalanceEntity.getAmount();
                        // These are the client's opening-balance links from every payment, not
                        // only this one.
                        List<LinkWithPaymentEntity> linkWithOpeningBalancePaymentEntities = database.linkWithPaymentDao().getOpeningBalanceLinkAdvancePurchaseSupplierId(selectedClientEntity.getUniqueKeyClient());
                        double advancePaidAmount = 0;
                        double paidAmount = 0;
                        String currentInvoiceUniqueKey = "";
                        // Opening-balance links from this payment are summed into paidAmount and
                        // dropped. The rest, from other payments, add up to advancePaidAmount. If
                        // several links come from this payment, the key of the last one is kept.
                        if (linkWithOpeningBalancePaymentEntities != null && !linkWithOpeningBalancePaymentEntities.isEmpty()) {
                            for (int i = 0; i < linkWithOpeningBalancePaymentEntities.size(); i++) {
                                if (linkWithOpeningBalancePaymentEntities.get(i).getUniqueKeyFKPaymentEntity().equals(selectedPaymentEntity.getUniqueKeyPayment())) {
                                    currentInvoiceUniqueKey = linkWithOpeningBalancePaymentEntities.get(i).getUniqueKeyLink();
                                    paidAmount += linkWithOpeningBalancePaymentEntities.get(i).getAmount();
                                    linkWithOpeningBalancePaymentEntities.remove(i);
                                    i = i - 1;
                                }
                            }
                            for (int i = 0; i < linkWithOpeningBalancePaymentEntities.size(); i++) {
                                advancePaidAmount += linkWithOpeningBalancePaymentEntities.get(i).getAmount();
                            }
                        }
                        // The row appears only while other payments have not covered the whole
                        // balance. Example: a balance of 500 with 200 paid elsewhere and 100 by
                        // this payment gives a row of 500, early paid 200, paid now 100. With 500
                        // paid elsewhere no row appears, even if this payment has a link to it.
                        if (totalAmount > advancePaidAmount) {
                            ManualPaymentModel model = new ManualPaymentModel();
                            model.setInvoiceNo(application.getString(R.string.opening_balance));
                            model.setCurrentPaymentAmount(paidAmount);
                            model.setCurrentPayUniqueKeyLink(currentInvoiceUniqueKey);
                            model.setEarlyPaidAmount(advancePaidAmount);
                            model.setPaidNowAmount(paidAmount);
                            model.setInvoiceDate(openingBalanceEntity.getCreateDate());
                            model.setInvoiceAmount(openingBalanceEntity.getAmount());
                            model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                            model.setUniqueKeyInvoices("");
                            // Link type 1 marks the row as the opening balance, and
                            // updatePaymentGiven matches it against stored opening-balance links.
                            // The invoice key is left empty.
                            model.setOpeningBalanceLinkType(1);
                            allManualModelList.add(model);
                        }
                    }
                }
                // Rows for documents this payment is linked to follow one pattern per kind. Links
                // from this payment make up paidAmount and paid-now; links from any other payment
                // make up earlyPaidAmount. The account type set on each row (1, 3, 5, 15) later
                // picks the link type written for some kinds.
                for (int i = 0; i < salesReturnEntityArrayList.size(); i++) {
                    SalesReturnEntity salesReturnEntity = salesReturnEntityArrayList.get(i);
                    double amount = salesReturnEntity.getAmount();
                    String invoiceNo = salesReturnEntity.getSalesReturnFormatNumber();
                    String invoiceUniqueKey = salesReturnEntity.getUniqueKeySalesReturn();
                    Date createdDate = salesReturnEntity.getCreateDate();
                    // Every link on this return, from any payment; the loop below splits them by
                    // payment key.
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    double paidAmount = 0;
                    double advancePaidAmount = 0;
                    String currentPaymentUniqueKey = "";
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                            paidAmount += linkWithPaymentEntityList.get(j).getAmount();
                            currentPaymentUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                            linkWithPaymentEntityList.remove(j);
                            j = j - 1;
                        }
                    }
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        advancePaidAmount += linkWithPaymentEntityList.get(j).getAmount();
                    }
                    ManualPaymentModel model = new ManualPaymentModel();
                    model.setInvoiceNo(invoiceNo);
                    model.setCurrentPaymentAmount(paidAmount);
                    model.setCurrentPayUniqueKeyLink(currentPaymentUniqueKey);
                    model.setEarlyPaidAmount(advancePaidAmount);
                    model.setPaidNowAmount(paidAmount);
                    model.setInvoiceDate(createdDate);
                    model.setInvoiceAmount(amount);
                    model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                    model.setAccountType(1);
                    model.setUniqueKeyInvoices(invoiceUniqueKey);
                    // Marks the row as a return, so sortRecordByType moves it up.
                    model.setInvoiceReturned(true);
                    allManualModelList.add(model);
                }
                for (int i = 0; i < purchaseEntityArrayList.size(); i++) {
                    PurchaseEntity purchaseEntity = purchaseEntityArrayList.get(i);
                    double amount = purchaseEntity.getAmount();
                    String invoiceNo = purchaseEntity.getPurchaseNo();
                    String invoiceUniqueKey = purchaseEntity.getUniqueKeyPurchase();
                    Date createdDate = purchaseEntity.getCreateDate();
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    double paidAmount = 0;
                    double advancePaidAmount = 0;
                    String currentPaymentUniqueKey = "";
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                            paidAmount += linkWithPaymentEntityList.get(j).getAmount();
                            currentPaymentUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                            linkWithPaymentEntityList.remove(j);
                            j = j - 1;
                        }
                    }
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        advancePaidAmount += linkWithPaymentEntityList.get(j).getAmount();
                    }
                    ManualPaymentModel model = new ManualPaymentModel();
                    model.setInvoiceNo(invoiceNo);
                    model.setCurrentPaymentAmount(paidAmount);
                    model.setCurrentPayUniqueKeyLink(currentPaymentUniqueKey);
                    model.setEarlyPaidAmount(advancePaidAmount);
                    model.setPaidNowAmount(paidAmount);
                    model.setInvoiceDate(createdDate);
                    model.setInvoiceAmount(amount);
                    model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                    model.setAccountType(3);
                    model.setUniqueKeyInvoices(invoiceUniqueKey);
                    allManualModelList.add(model);
                }
                for (int i = 0; i < expensesEntityList.size(); i++) {
                    ExpensesEntity expensesEntity = expensesEntityList.get(i);
                    double amount = expensesEntity.getAmount();
                    String invoiceNo = expensesEntity.getExpenseFormatNo();
                    String invoiceUniqueKey = expensesEntity.getUniqueKeyExpensesEntity();
                    Date createdDate = expensesEntity.getCreateDate();
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    double paidAmount = 0;
                    double advancePaidAmount = 0;
                    String currentPaymentUniqueKey = "";
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                            paidAmount += linkWithPaymentEntityList.get(j).getAmount();
                            currentPaymentUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                            linkWithPaymentEntityList.remove(j);
                            j = j - 1;
                        }
                    }
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        advancePaidAmount += linkWithPaymentEntityList.get(j).getAmount();
                    }
                    ManualPaymentModel model = new ManualPaymentModel();
                    model.setInvoiceNo(invoiceNo);
                    model.setCurrentPaymentAmount(paidAmount);
                    model.setCurrentPayUniqueKeyLink(currentPaymentUniqueKey);
                    model.setEarlyPaidAmount(advancePaidAmount);
                    model.setPaidNowAmount(paidAmount);
                    model.setInvoiceDate(createdDate);
                    model.setInvoiceAmount(amount);
                    model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                    model.setAccountType(5);
                    model.setUniqueKeyInvoices(invoiceUniqueKey);
                    allManualModelList.add(model);
                }
                for (int i = 0; i < capitalTransactionEntityList.size(); i++) {
                    CapitalTransactionEntity capitalTransactionEntity = capitalTransactionEntityList.get(i);
                    double amount = capitalTransactionEntity.getTransactionAmount();
                    String invoiceNo = capitalTransactionEntity.getFormatNo();
                    String invoiceUniqueKey = capitalTransactionEntity.getUniqueKeyCapitalTransaction();
                    Date createdDate = capitalTransactionEntity.getCreatedDate();
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    double paidAmount = 0;
                    double advancePaidAmount = 0;
                    String currentPaymentUniqueKey = "";
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                            paidAmount += linkWithPaymentEntityList.get(j).getAmount();
                            currentPaymentUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                            linkWithPaymentEntityList.remove(j);
                            j = j - 1;
                        }
                    }
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        advancePaidAmount += linkWithPaymentEntityList.get(j).getAmount();
                    }
                    ManualPaymentModel model = new ManualPaymentModel();
                    model.setInvoiceNo(invoiceNo);
                    model.setCurrentPaymentAmount(paidAmount);
                    model.setCurrentPayUniqueKeyLink(currentPaymentUniqueKey);
                    model.setEarlyPaidAmount(advancePaidAmount);
                    model.setPaidNowAmount(paidAmount);
                    model.setInvoiceDate(createdDate);
                    model.setInvoiceAmount(amount);
                    model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                    model.setAccountType(15);
                    model.setUniqueKeyInvoices(invoiceUniqueKey);
                    allManualModelList.add(model);
                }
                // Open documents not linked to this payment. Their rows take the account type from
                // the balance query, and any link from this payment still adds to paid-now.
                for (int i = 0; i < expensePurchaseUnApprovedList.size(); i++) {
                    InvoiceBalanceEntity invoiceBalanceEntity = expensePurchaseUnApprovedList.get(i);
                    double amount = invoiceBalanceEntity.getInvoiceAmount();
                    String invoiceNo = invoiceBalanceEntity.getInvoiceNo();
                    String invoiceUniqueKey = invoiceBalanceEntity.getUniqueKeyInvoice();
                    Date createdDate = invoiceBalanceEntity.getInvoiceCreatedDate();
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    double paidAmount = 0;
                    double advancePaidAmount = 0;
                    String currentPaymentUniqueKey = "";
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                            paidAmount += linkWithPaymentEntityList.get(j).getAmount();
                            currentPaymentUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                            linkWithPaymentEntityList.remove(j);
                            j = j - 1;
                        }
                    }

                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        advancePaidAmount += linkWithPaymentEntityList.get(j).getAmount();
                    }
                    ManualPaymentModel model = new ManualPaymentModel();
                    model.setInvoiceNo(invoiceNo);
                    model.setCurrentPaymentAmount(paidAmount);
                    model.setCurrentPayUniqueKeyLink(currentPaymentUniqueKey);
                    model.setEarlyPaidAmount(advancePaidAmount);
                    model.setPaidNowAmount(paidAmount);
                    model.setInvoiceDate(createdDate);
                    model.setInvoiceAmount(amount);
                    model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                    model.setAccountType(expensePurchaseUnApprovedList.get(i).getInvoiceAccountType());
                    model.setUniqueKeyInvoices(invoiceUniqueKey);
                    allManualModelList.add(model);
                }
                for (int i = 0; i < salesReturnUnApprovedList.size(); i++) {
                    InvoiceBalanceEntity invoiceBalanceEntity = salesReturnUnApprovedList.get(i);
                    double amount = invoiceBalanceEntity.getInvoiceAmount();
                    String invoiceNo = invoiceBalanceEntity.getInvoiceNo();
                    String invoiceUniqueKey = invoiceBalanceEntity.getUniqueKeyInvoice();
                    Date createdDate = invoiceBalanceEntity.getInvoiceCreatedDate();
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    double paidAmount = 0;
                    double advancePaidAmount = 0;
                    String currentPaymentUniqueKey = "";
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                            paidAmount += linkWithPaymentEntityList.get(j).getAmount();
                            currentPaymentUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                            linkWithPaymentEntityList.remove(j);
                            j = j - 1;
                        }
                    }
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        advancePaidAmount += linkWithPaymentEntityList.get(j).getAmount();
                    }
                    ManualPaymentModel model = new ManualPaymentModel();
                    model.setInvoiceNo(invoiceNo);
                    model.setCurrentPaymentAmount(paidAmount);
                    model.setCurrentPayUniqueKeyLink(currentPaymentUniqueKey);
                    model.setEarlyPaidAmount(advancePaidAmount);
                    model.setPaidNowAmount(paidAmount);
                    model.setInvoiceDate(createdDate);
                    model.setInvoiceAmount(amount);
                    model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                    model.setAccountType(salesReturnUnApprovedList.get(i).getInvoiceAccountType());
                    model.setUniqueKeyInvoices(invoiceUniqueKey);
                    model.setInvoiceReturned(true);
                    allManualModelList.add(model);
                }
                // Client-select and manage-advance modes spread the payment over the rows. Edit
                // mode keeps the stored paid-now amounts and works out what remains as advance.
                // Other modes post the rows unchanged.
                if (paymentMode == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT || paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                    getLumpSumAddedAmount(allManualModelList);
                }
                if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                    getAdvanceIfAnyAmount(allManualModelList);
                }
                // Sorting comes after the lump sum is spread, so the spread follows the built
                // order, not the shown order.
                Collections.sort(allManualModelList, sortRecordByType);
                manualPaymentViewListLiveData.postValue(allManualModelList);
            }
        }).start();
    }

    /**
     * Joins purchases and expenses into one list ordered by dateComparator, oldest first.
     */
    private List<Object> getMergeExpensePurchaseList(List<PurchaseEntity> purchaseList, List<ExpensesEntity> expensesEntityList) {
        List<Object> list = new ArrayList<>();

        list.addAll(purchaseList);
        list.addAll(expensesEntityList);

        Collections.sort(list, dateComparator);

        return list;
    }

    /**
     * Builds the rows for choosing what a payment settles: open returns, then the opening balance,
     * then open purchases and expenses. The list is not sorted afterwards, so when the lump sum is
     * spread, returns are filled first and the opening balance before purchases.
     */
    public void getAllUnpaidInvoices() {
        new Thread(() -> {
            totalPaymentAmount = totalPaymentAmount - reallocatedLinkAmount;
            reallocatedLinkAmount = 0;
            List<ManualPaymentModel> allManualModelList = new ArrayList<>();
            List<InvoiceBalanceEntity> salesReturnUnApprovedList = database.salesReturnDao().getAllSalesReturnBalanceAvailableListByClient(selectedClientEntity.getUniqueKeyClient());
            List<InvoiceBalanceEntity> expensePurchaseUnApprovedList = database.purchaseDao().getAllPurchaseExpenseBalanceAvailableList(selectedClientEntity.getUniqueKeyClient());
            // The selected payment must be set before this runs, since its key is read here and
            // compared against every link below.
            String paymentUniqueKey = selectedPaymentEntity.getUniqueKeyPayment();
            for (int i = 0; i < salesReturnUnApprovedList.size(); i++) {
                InvoiceBalanceEntity invoiceBalanceEntity = salesReturnUnApprovedList.get(i);
                double amount = invoiceBalanceEntity.getInvoiceAmount();
                String invoiceNo = invoiceBalanceEntity.getInvoiceNo();
                String invoiceUniqueKey = invoiceBalanceEntity.getUniqueKeyInvoice();
                Date createdDate = invoiceBalanceEntity.getInvoiceCreatedDate();
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                double paidAmount = 0;
                double advancePaidAmount = 0;
                String currentPaymentUniqueKey = "";
                for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                    if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                        // In manage-advance mode, the amount this payment already put on the
                        // invoice is added back into totalPaymentAmount so the lump-sum split can
                        // spread it again, and the row shows no current amount. What an earlier
                        // call added is taken off when the next starts, so it counts only once.
                        if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                            totalPaymentAmount = totalPaymentAmount + linkWithPaymentEntityList.get(j).getAmount();
                            reallocatedLinkAmount = reallocatedLinkAmount + linkWithPaymentEntityList.get(j).getAmount();
                        } else {
                            paidAmount += linkWithPaymentEntityList.get(j).getAmount();
                            currentPaymentUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                        }
                        linkWithPaymentEntityList.remove(j);
                        j = j - 1;
                    }
                }
                for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                    advancePaidAmount += linkWithPaymentEntityList.get(j).getAmount();
                }
                ManualPaymentModel model = new ManualPaymentModel();
                model.setInvoiceNo(invoiceNo);
                model.setCurrentPaymentAmount(paidAmount);
                model.setCurrentPayUniqueKeyLink(currentPaymentUniqueKey);
                model.setEarlyPaidAmount(advancePaidAmount);
                model.setPaidNowAmount(paidAmount);
                model.setInvoiceDate(createdDate);
                model.setAccountType(invoiceBalanceEntity.getInvoiceAccountType());
                model.setInvoiceAmount(amount);
                model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                model.setUniqueKeyInvoices(invoiceUniqueKey);
                model.setInvoiceReturned(true);
                allManualModelList.add(model);
            }

            // Same opening-balance rule as in getPaymentEditListDetails: a row only for CrDr type
            // 2, and only while other payments leave part of it open. Here it sits between returns
            // and purchases and gets account type 0.
            String clientAccountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(selectedClientEntity.getUniqueKeyClient());
            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, clientAccountUniqueKey);
            if (openingBalanceEntity != null) {
                if (openingBalanceEntity.getCrDrType() == 2) {
                    double totalAmount = openingBalanceEntity.getAmount();
                    List<LinkWithPaymentEntity> linkWithOpeningBalancePaymentEntities = database.linkWithPaymentDao().getOpeningBalanceLinkAdvancePurchaseSupplierId(selectedClientEntity.getUniqueKeyClient());
                    double advancePaidAmount = 0;
                    double paidAmount = 0;
                    String currentInvoiceUniqueKey = "";
                    if (linkWithOpeningBalancePaymentEntities != null && !linkWithOpeningBalancePaymentEntities.isEmpty()) {
                        for (int i = 0; i < linkWithOpeningBalancePaymentEntities.size(); i++) {
                            if (linkWithOpeningBalancePaymentEntities.get(i).getUniqueKeyFKPaymentEntity().equals(selectedPaymentEntity.getUniqueKeyPayment())) {
                                currentInvoiceUniqueKey = linkWithOpeningBalancePaymentEntities.get(i).getUniqueKeyLink();
                                paidAmount += linkWithOpeningBalancePaymentEntities.get(i).getAmount();
                                linkWithOpeningBalancePaymentEntities.remove(i);
                                i = i - 1;
                            }
                        }
                        for (int i = 0; i < linkWithOpeningBalancePaymentEntities.size(); i++) {
                            advancePaidAmount += linkWithOpeningBalancePaymentEntities.get(i).getAmount();
                        }
                    }
                    if (totalAmount > advancePaidAmount) {
                        ManualPaymentModel model = new ManualPaymentModel();
                        model.setInvoiceNo(application.getString(R.string.opening_balance));
                        model.setCurrentPaymentAmount(paidAmount);
                        model.setCurrentPayUniqueKeyLink(currentInvoiceUniqueKey);
                        model.setEarlyPaidAmount(advancePaidAmount);
                        model.setPaidNowAmount(paidAmount);
                        model.setInvoiceDate(openingBalanceEntity.getCreateDate());
                        model.setInvoiceAmount(openingBalanceEntity.getAmount());
                        model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                        model.setUniqueKeyInvoices("");
                        model.setAccountType(0);
                        model.setOpeningBalanceLinkType(1);
                        allManualModelList.add(model);
                    }
                }
            }

            for (int i = 0; i < expensePurchaseUnApprovedList.size(); i++) {
                InvoiceBalanceEntity invoiceBalanceEntity = expensePurchaseUnApprovedList.get(i);
                double amount = invoiceBalanceEntity.getInvoiceAmount();
                String invoiceNo = invoiceBalanceEntity.getInvoiceNo();
                String invoiceUniqueKey = invoiceBalanceEntity.getUniqueKeyInvoice();
                Date createdDate = invoiceBalanceEntity.getInvoiceCreatedDate();
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                double paidAmount = 0;
                double advancePaidAmount = 0;
                String currentPaymentUniqueKey = "";
                for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                    if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                        // Purchases and expenses follow the same manage-advance rule as the
                        // returns above.
                        if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                            totalPaymentAmount = totalPaymentAmount + linkWithPaymentEntityList.get(j).getAmount();
                            reallocatedLinkAmount = reallocatedLinkAmount + linkWithPaymentEntityList.get(j).getAmount();
                        } else {
                            paidAmount += linkWithPaymentEntityList.get(j).getAmount();
                            currentPaymentUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                        }
                        linkWithPaymentEntityList.remove(j);
                        j = j - 1;
                    }
                }

                for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                    advancePaidAmount += linkWithPaymentEntityList.get(j).getAmount();
                }
                ManualPaymentModel model = new ManualPaymentModel();
                model.setInvoiceNo(invoiceNo);
                model.setCurrentPaymentAmount(paidAmount);
                model.setCurrentPayUniqueKeyLink(currentPaymentUniqueKey);
                model.setEarlyPaidAmount(advancePaidAmount);
                model.setPaidNowAmount(paidAmount);
                model.setInvoiceDate(createdDate);
                model.setAccountType(expensePurchaseUnApprovedList.get(i).getInvoiceAccountType());
                model.setInvoiceAmount(amount);
                model.setUniqueKeyCurrentPayment(paymentUniqueKey);
                model.setUniqueKeyInvoices(invoiceUniqueKey);
                allManualModelList.add(model);
            }
            if (paymentMode == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT || paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                getLumpSumAddedAmount(allManualModelList);
            }
            if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                getAdvanceIfAnyAmount(allManualModelList);
            }
            manualPaymentViewListLiveData.postValue(allManualModelList);
        }).start();
    }

    /**
     * Works out the advance left when editing: the payment total less each row's positive paid-now
     * amount. Example: a total of 1000 with rows of 300 and 200 posts 500.
     */
    private void getAdvanceIfAnyAmount(List<ManualPaymentModel> paymentModelList) {
        double lumpSum = totalPaymentAmount;
        for (int i = 0; i < paymentModelList.size(); i++) {
            if (paymentModelList.get(i).getPaidNowAmount() > 0) {
                lumpSum = lumpSum - paymentModelList.get(i).getPaidNowAmount();
                // Rows that already carry a paid-now amount are marked paid, the same way
                // getLumpSumAddedAmount marks the rows it fills.
                paymentModelList.get(i).setPaidTrue(true);
            }
        }
        lumpSumAdvanceAmount.postValue(lumpSum);
    }

    // Spreads the total payment over the listed invoices in order; the rest is posted as advance.
    private void getLumpSumAddedAmount(List<ManualPaymentModel> paymentModelList) {
        // Each row takes the smaller of its open part (document amount less early paid) and what
        // is left, and is marked paid. Example: 700 over rows open 300 and 600 pays 300, then 400,
        // and posts 0. 1000 over the same rows pays 300 and 600 and posts 100 as advance.
        double lumpSum = totalPaymentAmount;
        for (int i = 0; i < paymentModelList.size(); i++) {
            ManualPaymentModel paymentViewModel = paymentModelList.get(i);
            // Once the sum is used up the loop stops, so later rows keep the paid-now they were
            // built with, which may be this payment's stored amount.
            if (lumpSum == 0) {
                break;
            } else if ((paymentViewModel.getInvoiceAmount() - paymentViewModel.getEarlyPaidAmount()) < lumpSum) {
                double paidAmount = (paymentViewModel.getInvoiceAmount() - paymentViewModel.getEarlyPaidAmount());
                paymentViewModel.setPaidNowAmount(paidAmount);
                paymentViewModel.setPaidTrue(true);
                lumpSum = lumpSum - paidAmount;
            } else {
                double paidAmount = lumpSum;
                paymentViewModel.setPaidNowAmount(paidAmount);
                paymentViewModel.setPaidTrue(true);
                lumpSum = 0;
            }
            paymentModelList.set(i, paymentViewModel);
        }
        // Whatever is left, 0 once the whole sum is placed, is posted as the advance.
        lumpSumAdvanceAmount.postValue(lumpSum);
    }

    public void setSelectedPayment(PaymentEntity paymentEntity) {
        this.selectedPaymentEntity = paymentEntity;
    }


    public MutableLiveData<List<ManualPaymentModel>> getManualPaymentViewListLiveData() {
        return manualPaymentViewListLiveData;
    }

    public MutableLiveData<List<AccountsEntity>> getLiveDataAllCashBankEntity() {
        return allCashBankList;
    }

    public AccountsEntity getSelectedAccount() {
        return selectedCashBank;
    }

    public void setSelectedAccount(AccountsEntity account) {
        this.selectedCashBank = account;
    }

    /**
     * New, manage-advance and edit modes only check for a non-zero amount here and move on through
     * onNextClick. Any other mode saves at once through savePaymentGiven, which runs the fuller
     * isValid check.
     */
    public void checkPaymentSave() {
        if (paymentMode == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT) {
            if (isPaymentFormValid()) {
                defaultCallback.onNextClick();
            }
        } else if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
            if (isPaymentFormValid()) {
                defaultCallback.onNextClick();
            }
        } else if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            if (isPaymentFormValid()) {
                defaultCallback.onNextClick();
            }
        } else
            savePaymentGiven();
    }

    private boolean isPaymentFormValid() {
        // Exact comparison: any non-zero amount passes, negative included.
        if (totalPaymentAmount == 0) {
            defaultCallback.showMessage(R.string.msg_please_select_invoice_for_payment_or_add_advance_payment);
            return false;
        }
        return true;
    }

    /**
     * Final step. New and advance modes create a payment, edit and view-form modes update the
     * selected one, and the remaining modes only validate and move on.
     */
    public void savePaymentFromClientDetails() {
        if (paymentMode == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT || paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
            savePaymentGiven();
        } else if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT || paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
            updatePaymentGiven();
        } else if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
            if (isValid()) {
                defaultCallback.onNextClick();
            }
        } else {
            if (isValid()) {
                defaultCallback.onNextClick();
            }
        }
    }

    /**
     * Rewrites an existing payment in one transaction: its ledger header, the two ledger entries,
     * the payment row and, except in view-form mode, its links. Nothing is written unless the
     * payment's ledger is found through its stored ledger key.
     */
    private void updatePaymentGiven() {
        if (isValid()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(selectedClientEntity.getUniqueKeyClient());
                            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                            List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
                            List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, selectedPaymentEntity.getUniqueKeyFKLedger());
                            if (Utils.isObjNotNull(ledgerEntity)) {
                                ledgerEntity.setNarration(getNarration());
                                ledgerEntity.setCreateDate(createdDate);
                                ledgerEntity.setOrgId(orgId);
                                ledgerEntity.setPushFlag(2);
                                ledgerEntity.setEnable(0);
                                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_GIVEN);
                                ledgerEntity.setTransactionNo(getPaymentFormatNo());
                                ledgerEntityList.add(ledgerEntity);
                                // The credit entry (type 2) moves to the chosen cash or bank
                                // account and the debit entry (type 1) to the client's account,
                                // both at the new total.
                                LedgerEntryEntity ledgerCrEntryEntity = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 2);
                                ledgerCrEntryEntity.setAmount(totalPaymentAmount);
                                ledgerCrEntryEntity.setUniqueKeyAccount(selectedCashBank.getUniqueKeyOfAccount());
                                ledgerCrEntryEntity.setPushFlag(2);
                                ledgerCrEntryEntity.setModifiedDate(new Date());
                                ledgerEntryEntityList.add(ledgerCrEntryEntity);
                                LedgerEntryEntity ledgerDrEntryEntity = database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 1);
                                ledgerDrEntryEntity.setAmount(totalPaymentAmount);
                                ledgerDrEntryEntity.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                                ledgerDrEntryEntity.setPushFlag(1);
                                ledgerDrEntryEntity.setDeviceCreatedDate(new Date());
                                ledgerDrEntryEntity.setModifiedDate(new Date());
                                ledgerEntryEntityList.add(ledgerDrEntryEntity);
                                selectedPaymentEntity.setNote(getNarration());
                                selectedPaymentEntity.setAmount(totalPaymentAmount);
                                selectedPaymentEntity.setDateOfPayment(createdDate);
                                selectedPaymentEntity.setTransactionType(0);
                                selectedPaymentEntity.setPaymentAdjustmentFlag(1);
                                selectedPaymentEntity.setUniqueKeyClient(selectedClientEntity.getUniqueKeyClient());
                                selectedPaymentEntity.setOtherUniqueKeyFK("");
                                selectedPaymentEntity.setCrDrType(2);
                                selectedPaymentEntity.setPaymentNo(paymentFormatNo);
                                selectedPaymentEntity.setUniqueKeyFKAccount(selectedCashBank.getUniqueKeyOfAccount());
                                selectedPaymentEntity.setServerModifiedDate(new Date());
                                selectedPaymentEntity.setOrgId(orgId);
                                selectedPaymentEntity.setPushFlag(2);
                                // View-form mode changes only amounts, accounts, dates and text,
                                // and leaves the links as stored.
                                if (paymentMode != ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                                    List<ManualPaymentModel> mapModelList = manualPaymentViewListLiveData.getValue();
                                    // Links this payment already has: invoice links (link type 0,
                                    // kept by the loop below) and opening-balance links (type 1,
                                    // fetched separately). Each one matched by a paid row is
                                    // reused; whatever is left in the two lists afterwards is
                                    // deleted.
                                    List<LinkWithPaymentEntity> deleteLinkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(selectedPaymentEntity.getUniqueKeyPayment());
                                    List<LinkWithPaymentEntity> oldOpeningBalanceLinkWithPayment = database.linkWithPaymentDao().getOpeningBalanceLinkWithPayment(selectedPaymentEntity.getUniqueKeyPayment(), 1);
                                    // Drops every non-zero link type from the invoice list, so
                                    // opening-balance links are handled only through the second
                                    // list.
                                    for (int i = 0; i < deleteLinkWithPaymentEntities.size(); i++) {
                                        if (deleteLinkWithPaymentEntities.get(i).getLinkType() != 0) {
                                            deleteLinkWithPaymentEntities.remove(i);
                                            i = i - 1;
                                        }
                                    }
                                    // Rows come from the value last set on the LiveData. With no
                                    // rows, no link is written, but the stored links are still
                                    // deleted below.
                                    if (Utils.isObjNotNull(mapModelList) && !mapModelList.isEmpty()) {
                                        for (int i = 0; i < mapModelList.size(); i++) {
                                            if (mapModelList.get(i).getPaidNowAmount() > 0) {
                                                String linkPaymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                                                LinkWithPaymentEntity linkWithPaymentEntity1 = new LinkWithPaymentEntity();
                                                linkWithPaymentEntity1.setPushFlag(1);
                                                linkWithPaymentEntity1.setDeviceCreateDate(new Date());
                                                linkWithPaymentEntity1.setEnable(0);
                                                linkWithPaymentEntity1.setOrgId(orgId);
                                                linkWithPaymentEntity1.setUniqueKeyLink(linkPaymentUniqueKey);
                                                linkWithPaymentEntity1.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                                                // A stored link for the same document replaces the
                                                // new one, keeping its own key and ledger key and
                                                // taking push flag 2, so the existing link is
                                                // rewritten. Otherwise the fresh key made above is
                                                // used.
                                                for (int j = 0; j < deleteLinkWithPaymentEntities.size(); j++) {
                                                    if (mapModelList.get(i).getUniqueKeyInvoices().equals(deleteLinkWithPaymentEntities.get(j).getUniqueKeyLinkWithAccountEntity())) {
                                                        linkWithPaymentEntity1 = deleteLinkWithPaymentEntities.get(j);
                                                        linkWithPaymentEntity1.setPushFlag(2);
                                                        deleteLinkWithPaymentEntities.remove(j);
                                                        j = j - 1;
                                                    }
                                                }

                                                // The opening-balance row is matched on the payment
                                                // key it carries and its link type.
                                                for (int j = 0; j < oldOpeningBalanceLinkWithPayment.size(); j++) {
                                                    if (oldOpeningBalanceLinkWithPayment.get(j).getUniqueKeyFKPaymentEntity().equals(mapModelList.get(i).getUniqueKeyCurrentPayment()) && oldOpeningBalanceLinkWithPayment.get(j).getLinkType() == mapModelList.get(i).getOpeningBalanceLinkType()) {
                                                        linkWithPaymentEntity1 = oldOpeningBalanceLinkWithPayment.get(j);
                                                        linkWithPaymentEntity1.setPushFlag(2);
                                                        oldOpeningBalanceLinkWithPayment.remove(j);
                                                        j = j - 1;
                                                    }
                                                }

                                                // Account type 3 gives link type 3 and 5 gives 7;
                                                // other rows keep whatever link type the entity
                                                // already holds.
                                                if (mapModelList.get(i).getAccountType() == 3) {
                                                    linkWithPaymentEntity1.setTransactionLinkType(3);
                                                } else if (mapModelList.get(i).getAccountType() == 5) {
                                                    linkWithPaymentEntity1.setTransactionLinkType(7);
                                                }
                                                linkWithPaymentEntity1.setAmount(mapModelList.get(i).getPaidNowAmount());
                                                linkWithPaymentEntity1.setUniqueKeyFKPaymentEntity(selectedPaymentEntity.getUniqueKeyPayment());
                                                linkWithPaymentEntity1.setUniqueKeyLinkWithAccountEntity(mapModelList.get(i).getUniqueKeyInvoices());
                                                linkWithPaymentEntity1.setLinkType(mapModelList.get(i).getOpeningBalanceLinkType());
                                                linkWithPaymentEntity1.setUniqueKeyClientAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                                                // Written with insert whether the link is new or
                                                // reused.
                                                database.linkWithPaymentDao().insert(linkWithPaymentEntity1);
                                            }
                                        }
                                    }
                                    // Links not matched by any paid row go to
                                    // EntityDeleteRepository and are then deleted from the table,
                                    // so a row cleared to 0 loses its link.
                                    new EntityDeleteRepository(application).deleterPaymentLinkByObject(deleteLinkWithPaymentEntities);
                                    new EntityDeleteRepository(application).deleterPaymentLinkByObject(oldOpeningBalanceLinkWithPayment);
                                    database.linkWithPaymentDao().deletePaymentLinks(deleteLinkWithPaymentEntities);
                                    database.linkWithPaymentDao().deletePaymentLinks(oldOpeningBalanceLinkWithPayment);
                                }
                                // The ledger's entries are cleared by ledger key before the two
                                // updated entries are written back.
                                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                                database.paymentDao().insert(selectedPaymentEntity);
                                database.ledgerDao().insert(ledgerEntityList);
                                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
                            }
                        }
                    });
                    // Runs after the transaction has returned; the message and closeModule then go
                    // through the Handler.
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_given");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            defaultCallback.showMessage(R.string.msg_record_updated);
                            defaultCallback.closeModule();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Creates a new payment in one transaction. It writes a ledger header with a fresh key, a
     * credit entry to the cash or bank account and a debit entry to the client's account at the
     * same total, and the payment row. It adds a link for each paid row unless in advance mode,
     * and takes the next payment-given number unless told not to.
     */
    public void savePaymentGiven() {
        if (isValid()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            AccountsEntity accountsEntity = database.accountsDao().getAccountsEntityByClientId(selectedClientEntity.getUniqueKeyClient());
                            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                            List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
                            List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                            //save in ledger entity table
                            totalPaymentAmount = Utils.roundOffByType(totalPaymentAmount, 11);
                            // The total has just been rounded, so both ledger entries and the
                            // payment carry the same figure.
                            String ledgerUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                            LedgerEntity ledgerEntity = new LedgerEntity();
                            ledgerEntity.setNarration(getNarration());
                            ledgerEntity.setCreateDate(createdDate);
                            ledgerEntity.setUniqueKeyLedger(ledgerUniqueKey);
                            ledgerEntity.setOrgId(orgId);
                            ledgerEntity.setPushFlag(1);
                            ledgerEntity.setEnable(0);
                            ledgerEntity.setDeviceCreateDate(new Date());
                            ledgerEntity.setModifiedDate(new Date());
                            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_GIVEN);
                            ledgerEntity.setTransactionNo(getPaymentFormatNo());
                            ledgerEntityList.add(ledgerEntity);
                            // created and save ledger account entity for credit
                            LedgerEntryEntity ledgerCrEntryEntity = new LedgerEntryEntity();
                            ledgerCrEntryEntity.setAmount(totalPaymentAmount);
                            ledgerCrEntryEntity.setDrCrType(2);
                            ledgerCrEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            ledgerCrEntryEntity.setUniqueKeyAccount(selectedCashBank.getUniqueKeyOfAccount());
                            ledgerCrEntryEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                            ledgerCrEntryEntity.setOrgId(orgId);
                            ledgerCrEntryEntity.setPushFlag(1);
                            ledgerCrEntryEntity.setEnable(0);
                            ledgerCrEntryEntity.setDeviceCreatedDate(new Date());
                            ledgerCrEntryEntity.setModifiedDate(new Date());
                            ledgerEntryEntityList.add(ledgerCrEntryEntity);

                            //created new ledger account entity for debit params
                            LedgerEntryEntity ledgerDrEntryEntity = new LedgerEntryEntity();
                            ledgerDrEntryEntity.setAmount(totalPaymentAmount);
                            ledgerDrEntryEntity.setDrCrType(1);
                            ledgerDrEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            ledgerDrEntryEntity.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                            ledgerDrEntryEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                            ledgerDrEntryEntity.setOrgId(orgId);
                            ledgerDrEntryEntity.setPushFlag(1);
                            ledgerDrEntryEntity.setEnable(0);
                            ledgerDrEntryEntity.setDeviceCreatedDate(new Date());
                            ledgerDrEntryEntity.setModifiedDate(new Date());
                            ledgerEntryEntityList.add(ledgerDrEntryEntity);
                            String paymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                            // An existing selected payment is reused as the object to fill, but it
                            // still gets the fresh key below, so it is inserted as a new payment.
                            if (!Utils.isObjNotNull(selectedPaymentEntity)) {
                                selectedPaymentEntity = new PaymentEntity();
                                selectedPaymentEntity.setBankName("");
                                selectedPaymentEntity.setDateOfPayment(createdDate);
                                selectedPaymentEntity.setNote("");
                                selectedPaymentEntity.setAmount(totalPaymentAmount);
                            }
                            selectedPaymentEntity.setNote(getNarration());
                            selectedPaymentEntity.setAmount(totalPaymentAmount);
                            selectedPaymentEntity.setDateOfPayment(createdDate);
                            selectedPaymentEntity.setTransactionType(0);
                            selectedPaymentEntity.setPaymentAdjustmentFlag(1);
                            selectedPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                            // The key is set before the links are built, because each link reads
                            // it from selectedPaymentEntity as its payment key.
                            selectedPaymentEntity.setUniqueKeyPayment(paymentUniqueKey);
                            selectedPaymentEntity.setUniqueKeyClient(selectedClientEntity.getUniqueKeyClient());
                            selectedPaymentEntity.setOtherUniqueKeyFK("");
                            selectedPaymentEntity.setCrDrType(2);
                            selectedPaymentEntity.setPaymentNo(paymentFormatNo);
                            selectedPaymentEntity.setUniqueKeyFKAccount(selectedCashBank.getUniqueKeyOfAccount());
                            selectedPaymentEntity.setDeviceCreateDate(new Date());
                            selectedPaymentEntity.setServerModifiedDate(new Date());
                            selectedPaymentEntity.setOrgId(orgId);
                            selectedPaymentEntity.setPushFlag(1);
                            //save all selected invoice list with payment id
                            if (paymentMode != ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                                List<ManualPaymentModel> mapModelList = manualPaymentViewListLiveData.getValue();
                                if (Utils.isObjNotNull(mapModelList) && !mapModelList.isEmpty()) {
                                    for (int i = 0; i < mapModelList.size(); i++) {
                                        if (mapModelList.get(i).getPaidNowAmount() > 0) {
                                            // Each paid row gets its own new link key.
                                            String linkPaymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                            linkWithPaymentEntity.setEnable(0);
                                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                            linkWithPaymentEntity.setOrgId(orgId);
                                            // Account type 3 gives link type 3, 5 gives 7 and 1
                                            // (returns) gives 2; other account types set none.
                                            if (mapModelList.get(i).getAccountType() == 3)
                                                linkWithPaymentEntity.setTransactionLinkType(3);
                                            else if (mapModelList.get(i).getAccountType() == 5)
                                                linkWithPaymentEntity.setTransactionLinkType(7);
                                            else if (mapModelList.get(i).getAccountType() == 1)
                                                linkWithPaymentEntity.setTransactionLinkType(2);
                                            linkWithPaymentEntity.setPushFlag(1);
                                            linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                                            linkWithPaymentEntity.setUniqueKeyLink(linkPaymentUniqueKey);
                                            // Each link amount is rounded the same way as the
                                            // total.
                                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(mapModelList.get(i).getPaidNowAmount(), 11));
                                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(selectedPaymentEntity.getUniqueKeyPayment());
                                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(mapModelList.get(i).getUniqueKeyInvoices());
                                            linkWithPaymentEntity.setLinkType(mapModelList.get(i).getOpeningBalanceLinkType());
                                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountsEntity.getUniqueKeyOfAccount());
                                            database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                                        }
                                    }
                                }
                            }
                            // The payment-given sequence is read, raised by one and saved back as
                            // JSON. Example: a stored number of 41 becomes 42, and the name is
                            // written back unchanged.
                            if (!oneTimeTransactionNoChange) {
                                DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                                String name = formatNoEntity.getPaymentGivenFormatName();
                                long number = formatNoEntity.getPaymentGivenFormatNo() + 1;
                                formatNoEntity.setPaymentGivenFormatName(name);
                                formatNoEntity.setPaymentGivenFormatNo(number);
                                deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
                            }
                            // The payment, ledger and entries are written after the links, inside
                            // the same transaction.
                            database.paymentDao().insert(selectedPaymentEntity);
                            database.ledgerDao().insert(ledgerEntityList);
                            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
                        }
                    });
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_receive");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            defaultCallback.showMessage(R.string.msg_transaction_saved);
                            defaultCallback.closeModule();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Adds links from a stored payment to the rows that now have a paid-now amount. It does not
     * change the payment row or its ledger. A row whose document already has a link from this
     * payment rewrites that link with push flag 2 and the new amount.
     */
    public void updatePaymentAdvance() {
        if (isValid()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                            // The payment is read back from the database by key, and its ledger
                            // key gives the ledger the links point to.
                            PaymentEntity oldPaymentEntity = database.paymentDao().getPaymentUniqueKeyPayment(selectedPaymentEntity.getUniqueKeyPayment());
                            LedgerEntity oldPaymentLedger = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, oldPaymentEntity.getUniqueKeyFKLedger());
                            String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(selectedPaymentEntity.getUniqueKeyClient());
                            List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(selectedPaymentEntity.getUniqueKeyPayment());
                            List<ManualPaymentModel> mapModelList = manualPaymentViewListLiveData.getValue();
                            if (Utils.isObjNotNull(mapModelList) && !mapModelList.isEmpty()) {
                                for (int i = 0; i < mapModelList.size(); i++) {
                                    if (mapModelList.get(i).getPaidNowAmount() > 0) {
                                        String linkPaymentUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                                        // Amounts are rounded the same way as in savePaymentGiven.
                                        double paidAmount = Utils.roundOffByType(mapModelList.get(i).getPaidNowAmount(), 11);
                                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                        linkWithPaymentEntity.setEnable(0);
                                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                        linkWithPaymentEntity.setOrgId(orgId);
                                        // Any account type other than 3 gets link type 7 here.
                                        if (mapModelList.get(i).getAccountType() == 3)
                                            linkWithPaymentEntity.setTransactionLinkType(3);
                                        else
                                            linkWithPaymentEntity.setTransactionLinkType(7);
                                        linkWithPaymentEntity.setPushFlag(1);
                                        linkWithPaymentEntity.setUniqueKeyFKLedger(oldPaymentLedger.getUniqueKeyLedger());
                                        linkWithPaymentEntity.setUniqueKeyLink(linkPaymentUniqueKey);
                                        linkWithPaymentEntity.setAmount(paidAmount);
                                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(oldPaymentEntity.getUniqueKeyPayment());
                                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(mapModelList.get(i).getUniqueKeyInvoices());
                                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountUniqueKey);
                                        // The first stored link for the same document wins; the
                                        // new link built above, with its fresh key, is then
                                        // dropped.
                                        for (int index = 0; index < linkWithPaymentEntities.size(); index++) {
                                            if (linkWithPaymentEntities.get(index).getUniqueKeyLinkWithAccountEntity().equals(mapModelList.get(i).getUniqueKeyInvoices())) {
                                                linkWithPaymentEntity = linkWithPaymentEntities.get(index);
                                                linkWithPaymentEntity.setPushFlag(2);
                                                linkWithPaymentEntity.setAmount(paidAmount);
                                                break;
                                            }
                                        }
                                        database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                                    }
                                }
                            }
                        }
                    });
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            defaultCallback.showMessage(R.string.msg_transaction_saved);
                            defaultCallback.closeModule();
                        }
                    });
                }
            }).start();
        }
    }

    public String getNarration() {
        return narration;
    }

    /**
     * Null becomes the empty string, so the ledger narration and payment note are never null.
     */
    public void setNarration(String narration) {
        if (Utils.isObjNotNull(narration))
            this.narration = narration;
        else this.narration = "";
    }

    /**
     * Needs a cash or bank account and a non-zero total. View-form and advance modes ask for an
     * amount; other modes ask to pick an invoice or add an advance.
     */
    private boolean isValid() {
        if (!Utils.isObjNotNull(selectedCashBank)) {
            defaultCallback.showMessage(R.string.msg_please_add_cash_bank_account);
            return false;
        } else if (totalPaymentAmount == 0) {
            if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM || paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT)
                defaultCallback.showMessage(R.string.msg_please_add_payment_amount);
            else
                defaultCallback.showMessage(R.string.msg_please_select_invoice_for_payment_or_add_advance_payment);
            return false;
        }
        return true;
    }

    public void setDefaultCallback(IActivityCallbacks defaultCallback) {
        this.defaultCallback = defaultCallback;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int mode) {
        this.paymentMode = mode;
    }

    public DeviceSettingEntity getDeviceSettingsEntity() {
        return deviceSettingEntity;
    }

    public ClientEntity getSelectedClient() {
        return selectedClientEntity;
    }

    public double getPaymentAmount() {
        return totalPaymentAmount;
    }

    /**
     * A new total drops any reallocated amount and posts the outstanding less this payment.
     * Example: an outstanding of 1200 and a payment of 500 posts 700.
     */
    public void setPaymentAmount(double paymentAmount) {
        this.totalPaymentAmount = paymentAmount;
        reallocatedLinkAmount = 0;
        currentOutstandingValue.postValue(currentClientOutstanding - paymentAmount);
    }

    public Date getCreateDate() {
        return createdDate;
    }

    public MutableLiveData<Double> getLumpSumAdvanceAmount() {
        return lumpSumAdvanceAmount;
    }

    /**
     * Posts the given figure as the advance as it is, with no spreading.
     */
    public void setAdvancePayment(double lumpSumAmount) {
        lumpSumAdvanceAmount.postValue(lumpSumAmount);
    }

    public void setPaymentFormatNumber(String paymentFormatNumber) {
        this.paymentFormatNo = paymentFormatNumber;
    }

    public String getPaymentFormatNo() {
        return paymentFormatNo;
    }

    public FormatNoEntity getFormatNameSettings() {
        return formatNameSettings;
    }

    public void setFormatNameSettings(FormatNoEntity formatNameSettings) {
        this.formatNameSettings = formatNameSettings;
    }

    /**
     * Runs on the caller's thread, here the account-list worker. The first total starts from the
     * account's credit sum and the second from its debit sum. The opening balance goes to the
     * second when its type is 1 and to the first otherwise. Outstanding is the first less the
     * second.
     */
    private void getCurrentOutstandingData() {
        String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(selectedClientEntity.getUniqueKeyClient());
        AccountListModel accountWithSum = database.accountsDao().getAllAccountWithClosingAndAmountBalance(accountUniqueKey);
        double totalDrAmount = accountWithSum.getCreditAmount();
        double totalCrAmount = accountWithSum.getDebitAmount();
        if (accountWithSum.getOpeningCrDrType() == 1) {
            totalCrAmount = totalCrAmount + accountWithSum.getOpeningBalance();
        } else {
            totalDrAmount = totalDrAmount + accountWithSum.getOpeningBalance();
        }
        Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + totalDrAmount);
        Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + totalCrAmount);

        // In view-form mode the current payment amount is added back to the result. Example: a
        // credit sum of 5000, a debit sum of 3000 and an opening balance of 1000 of type 2 give
        // 6000 less 3000, which is 3000. With a payment of 500 in view-form mode it is 6000 less
        // 2500, which is 3500.
        if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
            currentClientOutstanding = totalDrAmount - (totalCrAmount - totalPaymentAmount);
        } else {
            currentClientOutstanding = totalDrAmount - totalCrAmount;
        }

        // Posted from the worker thread through postValue.
        currentOutstandingValue.postValue(currentClientOutstanding);
    }

    public MutableLiveData<Double> getOutstandingLiveData() {
        return currentOutstandingValue;
    }

    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }
}
