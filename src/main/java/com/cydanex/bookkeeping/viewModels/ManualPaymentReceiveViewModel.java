/*
 * Backs the screen for recording money received from a client. It loads the client's cash and bank
 * accounts and outstanding balance, then builds a list of rows with the amounts already paid and
 * the amount tied to the current payment. The rows come from open sales, returns, the opening
 * balance and, when editing, linked capital and other-income entries. On save it writes a ledger
 * with one debit entry and one credit entry, the payment record, and one link row for each row
 * paid now. The screen must set the client, payment entity, mode, cash/bank account, date and
 * callback before any loader or save runs, because worker threads read these shared fields
 * directly. Results go back through LiveData posts and, after saving, through a Handler.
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
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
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

public class ManualPaymentReceiveViewModel extends AndroidViewModel {
    /**
     * Kept for string resources, preference reads and generating unique row keys in the worker
     * threads.
     */
    private Application application;
    private AccountsEntity selectedCashBank;
    /**
     * Starts empty. setNarration turns null into an empty string, so the ledger narration and the
     * payment note never receive null.
     */
    private String narration = "";
    private Date createdDate;
    private AccountingAppDatabase database;
    private MutableLiveData<List<ManualPaymentModel>> manualPaymentViewListLiveData = new MutableLiveData<>();
    private IActivityCallbacks defaultCallback;
    /**
     * Posted by getCurrentOutstandingData with the computed balance, and by setPaymentAmount with
     * that balance minus the amount being entered.
     */
    private MutableLiveData<Double> currentOutstandingValue = new MutableLiveData<>();
    /**
     * The payment being viewed or edited. Its unique key separates this payment's link rows from
     * other payments' links. savePaymentReceive creates one when it is null and in every case
     * gives it a fresh key.
     */
    private PaymentEntity selectedPaymentEntity;
    private ClientEntity selectedClientEntity;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * The amount of this receipt. setPaymentAmount sets it. getAllUnpaidInvoices adds to it in
     * view-client mode. savePaymentReceive rounds it. A value of exactly zero fails both
     * validation methods.
     */
    private double totalPaymentAmount;
    private MutableLiveData<List<AccountsEntity>> allCashBankList = new MutableLiveData<>();
    /**
     * Holds one of the ManualPaymentReceiveActivity MODE_ constants. It decides which loader
     * branches run, which save path checkPaymentSave and savePaymentFromClientDetails pick, and
     * which validation message is shown.
     */
    private int paymentMode;
    /**
     * The part of the payment not assigned to any row. getLumpSumAddedAmount and
     * getAdvanceIfAnyAmount post it, and setAdvancePayment can overwrite it.
     */
    private MutableLiveData<Double> lumpSumAdvanceAmount = new MutableLiveData<>();
    /**
     * Written both as the payment number and as the ledger transaction number, so the two records
     * carry the same number.
     */
    private String paymentFormatNo = "";
    private DbGenericEntry dbGenericEntry;
    /**
     * Used to hand the success message and the close call back to the thread that built this view
     * model, after the worker thread finishes its transaction.
     */
    private Handler handler;
    /**
     * The last balance computed by getCurrentOutstandingData. It stays 0 until that runs, and
     * setPaymentAmount subtracts from it.
     */
    private double currentClientOutstanding = 0;
    private FormatNoEntity formatNameSettings;
    /**
     * When true, savePaymentReceive leaves the stored payment-receive counter unchanged instead of
     * incrementing it.
     */
    private boolean oneTimeTransactionNoChange = false;



    /**
     * The no-argument Handler binds to the looper of the constructing thread, so that thread must
     * have a looper or construction throws. The database is the shared instance returned by
     * getInstance.
     */
    public ManualPaymentReceiveViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        this.dbGenericEntry = new DbGenericEntry();
        this.handler = new Handler();
    }

    /**
     * Only stored and returned through getDeviceSettingsEntity. Nothing in this class reads it
     * otherwise.
     */
    public void setDeviceSettings(DeviceSettingEntity deviceSettingEntity){
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * The date written to the ledger header and the payment. It must be set before a save, because
     * the save paths copy it without checking.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Must be set before any loader or save. Every database lookup here takes the client's unique
     * key from this entity.
     */
    public void setClientEntity(ClientEntity clientEntity) {
        this.selectedClientEntity = clientEntity;
    }

    /**
     * Runs on a new thread. In advance-receipt and view-receipt-form modes it first computes the
     * outstanding balance on that same thread. Then it reads the organisation id from preferences
     * (0 when missing) and posts the accounts matching the two numeric filters passed to the DAO.
     */
    public void getAllCashBankEntityList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These two modes show the balance alongside the account choice, so
                // selectedClientEntity must already be set when this runs.
                if (getPaymentMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT || getPaymentMode() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM){
                    getCurrentOutstandingData();
                }
                long organisationId = PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                // postValue is used because this runs off the main thread. Observers receive the
                // list asynchronously.
                allCashBankList.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            }
        }).start();
    }
    /**
     * Computes the client's balance as debits minus credits, after adding the opening balance to
     * one side. Example: debits 5000, credits 3000, opening 1000 of type 1 gives 6000 - 3000 =
     * 3000. If the DAO returns null, nothing is posted and currentClientOutstanding keeps its
     * previous value.
     */
    private void getCurrentOutstandingData(){
        String clientAccountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(selectedClientEntity.getUniqueKeyClient());
        AccountListModel accountListModel = database.accountsDao().getAllAccountWithClosingAndAmountBalance(clientAccountUniqueKey);
        if (accountListModel!=null){
            double debitAmount = accountListModel.getDebitAmount();
            double creditAmount = accountListModel.getCreditAmount();
            // An opening type of 2 is counted with the credits. Any other value is counted with
            // the debits.
            if (accountListModel.getOpeningCrDrType() == 2){
                creditAmount = creditAmount + accountListModel.getOpeningBalance();
            }else {
                debitAmount = debitAmount + accountListModel.getOpeningBalance();
            }
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB","## "+debitAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB","## "+creditAmount);

            // In view-receipt-form mode this receipt's amount is taken out of the credits. With
            // debits 6000, credits 3000 and totalPaymentAmount 500, the result is 6000 - 2500 =
            // 3500, the balance excluding this receipt.
            if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM){
                currentClientOutstanding = debitAmount - (creditAmount - totalPaymentAmount);
            }else {
                currentClientOutstanding = debitAmount - creditAmount;
            }
            // currentClientOutstanding is cached before posting so setPaymentAmount can later
            // subtract the typed amount from the same base.
            currentOutstandingValue.postValue(currentClientOutstanding);
        }
    }


    /**
     * Builds the rows for editing an existing payment, on a worker thread. It fetches the client's
     * open balances and this payment's links, then looks up the linked documents in four tables.
     * Each linked document is removed from the open lists so it appears once. Rows are made for
     * the opening balance, the linked documents and the remaining open items. The mode then
     * decides whether to spread a lump sum or compute an advance, and the list is sorted and
     * posted. It needs selectedClientEntity and selectedPaymentEntity set.
     */
    public void getPaymentEditListDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ManualPaymentModel> list = new ArrayList<>();
                List<InvoiceBalanceEntity> saleReturnInvoiceBalanceList = database.purchaseReturnDao().
                        getAllPurchaseReturnBalanceAvailableListByClient(selectedClientEntity.getUniqueKeyClient());
                List<InvoiceBalanceEntity> salesInvoiceBalanceList = database.salesDao().
                        getAllSalesBalanceAvailableListByClient(selectedClientEntity.getUniqueKeyClient());
                // Used both to split each document's links into this payment's share and other
                // payments' shares, and to stamp every row with the current payment.
                String currentPayUniqueKey = selectedPaymentEntity.getUniqueKeyPayment();
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(currentPayUniqueKey);
                // Collects the target key of every link of this payment. The same key list is
                // passed to the sales, capital, other-income and purchase-return queries, so each
                // query returns only its own matches.
                List<String> salesUniqueKeyList = new ArrayList<>();
                for (int i =0;i<linkWithPaymentEntities.size();i++){
                    salesUniqueKeyList.add(linkWithPaymentEntities.get(i).getUniqueKeyLinkWithAccountEntity());
                }
                List<SalesEntity> salesEntityList = database.salesDao().getAllSalesListByUniqueKeySaleIds(salesUniqueKeyList);
                // Removes open sales entries that this payment already links to, because the
                // linked-sales loop below builds their rows. Decrementing j after remove keeps the
                // next element from being skipped when the list shifts left.
                for (int i=0;i<salesEntityList.size();i++){
                    for (int j=0;j<salesInvoiceBalanceList.size();j++){
                        if (salesEntityList.get(i).getUniqueKeySales().equals(salesInvoiceBalanceList.get(j).getUniqueKeyInvoice())){
                            salesInvoiceBalanceList.remove(j);
                            j--;
                        }
                    }
                }

                // Capital transactions reached by this payment's link keys. Matching keys are also
                // dropped from the sales balance list so they are not listed twice.
                List<CapitalTransactionEntity> capitalTransactionEntities
                        = database.capitalTransactionDao().getCapitalAccountByUniqueKey(salesUniqueKeyList);
                for (int i=0;i<capitalTransactionEntities.size();i++){
                    for (int j=0;j<salesInvoiceBalanceList.size();j++){
                        if (capitalTransactionEntities.get(i).getUniqueKeyCapitalTransaction().equals(salesInvoiceBalanceList.get(j).getUniqueKeyInvoice())){
                            salesInvoiceBalanceList.remove(j);
                            j--;
                        }
                    }
                }

                // Other-income entries are fetched through the capital transaction DAO with the
                // same key list, and are purged from the sales balance list the same way.
                List<OtherIncomeEntity> otherIncomeEntities
                        =database.capitalTransactionDao().getOtherIncomeByUniqueKey(salesUniqueKeyList);
                for (int i = 0;i<otherIncomeEntities.size();i++){
                    for (int j=0;j<salesInvoiceBalanceList.size();j++){
                        if (otherIncomeEntities.get(i).getUniqueKeyOtherIncomeTransaction().equals(salesInvoiceBalanceList.get(j).getUniqueKeyInvoice())){
                            salesInvoiceBalanceList.remove(j);
                            j--;
                        }
                    }
                }

                // Linked purchase returns are checked against the returns balance list, not the
                // sales list. Only duplicates among returns are removed here.
                List<PurchaseReturnEntity> purchaseReturnEntities = database.purchaseReturnDao().getAllPurchaseReturnListByIds(salesUniqueKeyList);
                for (int i = 0;i<purchaseReturnEntities.size();i++){
                    for (int j=0;j<saleReturnInvoiceBalanceList.size();j++){
                        if (purchaseReturnEntities.get(i).getUniqueKeyPurchaseReturn().equals(saleReturnInvoiceBalanceList.get(j).getUniqueKeyInvoice())){
                            saleReturnInvoiceBalanceList.remove(j);
                            j--;
                        }
                    }
                }

                String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(selectedClientEntity.getUniqueKeyClient());
                // Loads the client account's opening balance with the same 0 argument that the
                // unpaid-invoice loader uses.
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, accountUniqueKey);

                String openingBalanceLinkId = "";
                double paidOpeningBalanceLinkAmount = 0;
                double alreadyPaidOpeningBalanceLinkAmount = 0;
                // An opening-balance row is considered only when the balance has crDrType 1. Its
                // links are split into this payment's share and earlier payments' share. Example:
                // opening 2000, this payment linked 500, others linked 800 gives paid now 500 and
                // early paid 800.
                if (openingBalanceEntity != null &&
                        openingBalanceEntity.getCrDrType() == 1){
                    double openingBalanceAmount = openingBalanceEntity.getAmount();
                    List<LinkWithPaymentEntity> openingBalanceLinkWithPayment = database.linkWithPaymentDao().getOpeningBalanceLinkAdvanceCustomer(selectedClientEntity.getUniqueKeyClient());
                    if (openingBalanceLinkWithPayment!=null && !openingBalanceLinkWithPayment.isEmpty()){
                        for (int i = 0; i < openingBalanceLinkWithPayment.size(); i++) {
                            // Links of the current payment are summed and removed, so the second
                            // loop totals only other payments. When several match, the last one's
                            // key becomes the row's link key.
                            if (openingBalanceLinkWithPayment.get(i).getUniqueKeyFKPaymentEntity().equals(selectedPaymentEntity.getUniqueKeyPayment())){
                                openingBalanceLinkId = openingBalanceLinkWithPayment.get(i).getUniqueKeyLink();
                                paidOpeningBalanceLinkAmount = paidOpeningBalanceLinkAmount + openingBalanceLinkWithPayment.get(i).getAmount();
                                openingBalanceLinkWithPayment.remove(i);
                                i--;
                            }
                        }
                        for (int i = 0; i < openingBalanceLinkWithPayment.size(); i++) {
                            alreadyPaidOpeningBalanceLinkAmount = alreadyPaidOpeningBalanceLinkAmount +openingBalanceLinkWithPayment.get(i).getAmount();
                        }
                    }

                    // The row is shown only while earlier payments have not covered the balance.
                    // With opening 2000 and others 2000 it is dropped. Note that the current
                    // payment's share does not count toward this test.
                    if (openingBalanceAmount > alreadyPaidOpeningBalanceLinkAmount){
                        ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                        manualPaymentModel.setInvoiceNo(application.getString(R.string.opening_balance));
                        manualPaymentModel.setCurrentPaymentAmount(paidOpeningBalanceLinkAmount);
                        manualPaymentModel.setCurrentPayUniqueKeyLink(openingBalanceLinkId);
                        manualPaymentModel.setEarlyPaidAmount(alreadyPaidOpeningBalanceLinkAmount);
                        manualPaymentModel.setPaidNowAmount(paidOpeningBalanceLinkAmount);
                        manualPaymentModel.setInvoiceDate(openingBalanceEntity.getCreateDate());
                        manualPaymentModel.setInvoiceAmount(openingBalanceEntity.getAmount());
                        manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                        // The opening-balance row has an empty invoice key, account type 0 and
                        // link type 2. The save and update paths store that link type and use it
                        // to find the existing opening-balance link of this payment again.
                        manualPaymentModel.setUniqueKeyInvoices("");
                        manualPaymentModel.setAccountType(0);
                        manualPaymentModel.setOpeningBalanceLinkType(2);
                        list.add(manualPaymentModel);
                    }
                }


                // One row per purchase return linked to this payment. Its links are split into
                // this payment's summed share, which is both the current and the paid-now amount,
                // and everything else, which is the early-paid amount. The row is flagged returned
                // so the final sort places it first.
                for (int i =0;i<purchaseReturnEntities.size();i++){
                    PurchaseReturnEntity returnEntity = purchaseReturnEntities.get(i);
                    double purchaseReturnAmount = returnEntity.getAmount();
                    String purchaseReturnFormatNo = returnEntity.getPurchaseReturnFormatNumber();
                    String purchaseUniqueKey = returnEntity.getUniqueKeyPurchaseReturn();
                    Date date = returnEntity.getCreateDate();
                    double alreadyPaidAmount = 0;
                    double thisPaymentPaidAmount = 0;
                    String linkUniqueKey = "";
                    List<LinkWithPaymentEntity> linkPaymentEntityListForPurchase = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchaseUniqueKey);
                    for (int j=0;j<linkPaymentEntityListForPurchase.size();j++){
                        String paymentUniqueKey = selectedPaymentEntity.getUniqueKeyPayment();
                        if (paymentUniqueKey.equals(linkPaymentEntityListForPurchase.get(j).getUniqueKeyFKPaymentEntity())) {
                            thisPaymentPaidAmount = thisPaymentPaidAmount + linkPaymentEntityListForPurchase.get(j).getAmount();
                            linkUniqueKey = linkPaymentEntityListForPurchase.get(j).getUniqueKeyLink();
                            linkPaymentEntityListForPurchase.remove(j);
                            j--;
                        }
                    }

                    for (int j=0;j<linkPaymentEntityListForPurchase.size();j++){
                        alreadyPaidAmount = alreadyPaidAmount+linkPaymentEntityListForPurchase.get(j).getAmount();
                    }

                    ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                    manualPaymentModel.setInvoiceNo(purchaseReturnFormatNo);
                    manualPaymentModel.setCurrentPaymentAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setCurrentPayUniqueKeyLink(linkUniqueKey);
                    manualPaymentModel.setEarlyPaidAmount(alreadyPaidAmount);
                    manualPaymentModel.setPaidNowAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setInvoiceDate(date);
                    manualPaymentModel.setInvoiceAmount(purchaseReturnAmount);
                    manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                    manualPaymentModel.setAccountType(3);
                    manualPaymentModel.setUniqueKeyInvoices(purchaseUniqueKey);
                    manualPaymentModel.setInvoiceReturned(true);
                    list.add(manualPaymentModel);
                }

                // One row per sale linked to this payment, tagged account type 1. The save and
                // update paths give type-1 rows transaction link type 1 on their link.
                for (int i = 0;i<salesEntityList.size();i++){
                    SalesEntity salesEntity = salesEntityList.get(i);
                    double salesTotalAmount = salesEntity.getAmount();
                    String salesFormatNo = salesEntity.getSalesFormatNumber();
                    String salesUniqueKey = salesEntity.getUniqueKeySales();
                    Date salesDate = salesEntity.getCreateDate();
                    double alreadyPaidAmount = 0;
                    double thisPaymentPaidAmount = 0;
                    String linkUniqueKey = "";
                    List<LinkWithPaymentEntity> linkPaymentEntityListForPurchase = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(salesUniqueKey);
                    for (int j=0;j<linkPaymentEntityListForPurchase.size();j++){
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkPaymentEntityListForPurchase.get(j).getUniqueKeyFKPaymentEntity())) {
                            thisPaymentPaidAmount = thisPaymentPaidAmount + linkPaymentEntityListForPurchase.get(j).getAmount();
                            linkUniqueKey = linkPaymentEntityListForPurchase.get(j).getUniqueKeyLink();
                            linkPaymentEntityListForPurchase.remove(j);
                            j--;
                        }
                    }

                    for (int j=0;j<linkPaymentEntityListForPurchase.size();j++){
                        alreadyPaidAmount = alreadyPaidAmount+linkPaymentEntityListForPurchase.get(j).getAmount();
                    }

                    ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                    manualPaymentModel.setInvoiceNo(salesFormatNo);
                    manualPaymentModel.setAccountType(1);
                    manualPaymentModel.setCurrentPaymentAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setCurrentPayUniqueKeyLink(linkUniqueKey);
                    manualPaymentModel.setEarlyPaidAmount(alreadyPaidAmount);
                    manualPaymentModel.setPaidNowAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setInvoiceDate(salesDate);
                    manualPaymentModel.setInvoiceAmount(salesTotalAmount);
                    manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                    manualPaymentModel.setUniqueKeyInvoices(salesUniqueKey);
                    list.add(manualPaymentModel);
                }

                // One row per linked capital transaction, tagged account type 15. Amounts are
                // split between this payment and others in the same way as for sales.
                for (int i=0; i<capitalTransactionEntities.size();i++){
                    CapitalTransactionEntity entity = capitalTransactionEntities.get(i);
                    double totalCapitalAmount = entity.getTransactionAmount();
                    String capitalFormatNo = entity.getFormatNo();
                    String capitalUniqueKey = entity.getUniqueKeyCapitalTransaction();
                    Date capitalDate = entity.getCreatedDate();
                    double alreadyPaidAmount = 0;
                    double thisPaymentPaidAmount = 0;
                    String linkUniqueKey = "";

                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(capitalUniqueKey);
                    for (int j=0; j<linkWithPaymentEntityList.size();j++){
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())){
                            thisPaymentPaidAmount = thisPaymentPaidAmount + linkWithPaymentEntityList.get(j).getAmount();
                            linkUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                            linkWithPaymentEntityList.remove(j);
                            j--;
                        }
                    }

                    for (int j=0;j<linkWithPaymentEntityList.size();j++){
                        alreadyPaidAmount = alreadyPaidAmount + linkWithPaymentEntityList.get(j).getAmount();
                    }

                    ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                    manualPaymentModel.setInvoiceNo(capitalFormatNo);
                    manualPaymentModel.setAccountType(15);
                    manualPaymentModel.setCurrentPaymentAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setCurrentPayUniqueKeyLink(linkUniqueKey);
                    manualPaymentModel.setEarlyPaidAmount(alreadyPaidAmount);
                    manualPaymentModel.setPaidNowAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setInvoiceDate(capitalDate);
                    manualPaymentModel.setInvoiceAmount(totalCapitalAmount);
                    manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                    manualPaymentModel.setUniqueKeyInvoices(capitalUniqueKey);
                    list.add(manualPaymentModel);

                }

                // One row per linked other-income entry, tagged account type 6. It uses the
                // transaction amount and format number of that entry.
                for (int i = 0; i<otherIncomeEntities.size();i++){
                    OtherIncomeEntity entity = otherIncomeEntities.get(i);
                    double totalOtherIncomeAmount = entity.getTransactionAmount();
                    String otherIncomeFormatNo = entity.getFormatNo();
                    String otherIncomeUniqueKey = entity.getUniqueKeyOtherIncomeTransaction();
                    Date otherIncomeDate = entity.getCreatedDate();
                    double alreadyPaidAmount = 0;
                    double thisPaymentPaidAmount = 0;
                    String linkUniqueKey = "";
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(otherIncomeUniqueKey);
                    for (int j=0; j<linkWithPaymentEntityList.size();j++){
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())){
                            thisPaymentPaidAmount = thisPaymentPaidAmount + linkWithPaymentEntityList.get(j).getAmount();
                            linkUniqueKey = linkWithPaymentEntityList.get(j).getUniqueKeyLink();
                            linkWithPaymentEntityList.remove(j);
                            j--;
                        }
                    }

                    for (int j=0;j<linkWithPaymentEntityList.size();j++){
                        alreadyPaidAmount = alreadyPaidAmount + linkWithPaymentEntityList.get(j).getAmount();
                    }

                    ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                    manualPaymentModel.setInvoiceNo(otherIncomeFormatNo);
                    manualPaymentModel.setAccountType(6);
                    manualPaymentModel.setCurrentPaymentAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setCurrentPayUniqueKeyLink(linkUniqueKey);
                    manualPaymentModel.setEarlyPaidAmount(alreadyPaidAmount);
                    manualPaymentModel.setPaidNowAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setInvoiceDate(otherIncomeDate);
                    manualPaymentModel.setInvoiceAmount(totalOtherIncomeAmount);
                    manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                    manualPaymentModel.setUniqueKeyInvoices(otherIncomeUniqueKey);
                    list.add(manualPaymentModel);
                }

                // Rows for open sales-balance entries not linked to this payment. They keep the
                // account type reported by the balance entity. Their this-payment share is still
                // computed from the links rather than assumed to be zero.
                for (int i =0;i<salesInvoiceBalanceList.size();i++){
                    double invoiceAmount = salesInvoiceBalanceList.get(i).getInvoiceAmount();
                    String invoiceNo = salesInvoiceBalanceList.get(i).getInvoiceNo();
                    String invoiceUniqueKey = salesInvoiceBalanceList.get(i).getUniqueKeyInvoice();
                    Date invoiceCreatedDate = salesInvoiceBalanceList.get(i).getInvoiceCreatedDate();
                    int invoiceType = salesInvoiceBalanceList.get(i).getInvoiceAccountType();
                    double thisPaymentPaidAmount = 0;
                    double alreadyPaidAmount = 0;
                    String linkUniqueKey = "";
                    List<LinkWithPaymentEntity> linkPaymentEntityListForPurchase = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    for (int j=0;j<linkPaymentEntityListForPurchase.size();j++){
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkPaymentEntityListForPurchase.get(j).getUniqueKeyFKPaymentEntity())){
                            thisPaymentPaidAmount = thisPaymentPaidAmount + linkPaymentEntityListForPurchase.get(j).getAmount();
                            linkUniqueKey = linkPaymentEntityListForPurchase.get(j).getUniqueKeyLink();
                            linkPaymentEntityListForPurchase.remove(j);
                            j--;
                        }
                    }

                    for (int j=0; j<linkPaymentEntityListForPurchase.size();j++){
                        alreadyPaidAmount = alreadyPaidAmount+linkPaymentEntityListForPurchase.get(j).getAmount();
                    }
                    ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                    manualPaymentModel.setInvoiceNo(invoiceNo);
                    manualPaymentModel.setAccountType(invoiceType);
                    manualPaymentModel.setCurrentPaymentAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setCurrentPayUniqueKeyLink(linkUniqueKey);
                    manualPaymentModel.setEarlyPaidAmount(alreadyPaidAmount);
                    manualPaymentModel.setPaidNowAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setInvoiceDate(invoiceCreatedDate);
                    manualPaymentModel.setInvoiceAmount(invoiceAmount);
                    manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                    manualPaymentModel.setUniqueKeyInvoices(invoiceUniqueKey);
                    list.add(manualPaymentModel);
                }
                // Rows for open return-balance entries not linked to this payment, flagged
                // returned and typed from the balance entity.
                for (int i=0;i<saleReturnInvoiceBalanceList.size();i++){
                    double invoiceAmount = saleReturnInvoiceBalanceList.get(i).getInvoiceAmount();
                    String invoiceNo = saleReturnInvoiceBalanceList.get(i).getInvoiceNo();
                    String invoiceUniqueKey = saleReturnInvoiceBalanceList.get(i).getUniqueKeyInvoice();
                    Date invoiceCreatedDate = saleReturnInvoiceBalanceList.get(i).getInvoiceCreatedDate();
                    double thisPaymentPaidAmount = 0;
                    double alreadyPaidAmount = 0;
                    String linkUniqueKey = "";
                    List<LinkWithPaymentEntity> linkPaymentEntityListForPurchase = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    for (int j=0;j<linkPaymentEntityListForPurchase.size();j++){
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkPaymentEntityListForPurchase.get(j).getUniqueKeyFKPaymentEntity())){
                            thisPaymentPaidAmount = thisPaymentPaidAmount + linkPaymentEntityListForPurchase.get(j).getAmount();
                            linkUniqueKey = linkPaymentEntityListForPurchase.get(j).getUniqueKeyLink();
                            linkPaymentEntityListForPurchase.remove(j);
                            j--;
                        }
                    }

                    for (int j=0; j<linkPaymentEntityListForPurchase.size();j++){
                        alreadyPaidAmount = alreadyPaidAmount+linkPaymentEntityListForPurchase.get(j).getAmount();
                    }

                    ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                    manualPaymentModel.setInvoiceNo(invoiceNo);
                    manualPaymentModel.setCurrentPaymentAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setCurrentPayUniqueKeyLink(linkUniqueKey);
                    manualPaymentModel.setEarlyPaidAmount(alreadyPaidAmount);
                    manualPaymentModel.setPaidNowAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setInvoiceDate(invoiceCreatedDate);
                    manualPaymentModel.setInvoiceAmount(invoiceAmount);
                    manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                    manualPaymentModel.setAccountType(saleReturnInvoiceBalanceList.get(i).getInvoiceAccountType());
                    manualPaymentModel.setUniqueKeyInvoices(invoiceUniqueKey);
                    manualPaymentModel.setInvoiceReturned(true);
                    list.add(manualPaymentModel);
                }
                // Client-select and view-client modes spread totalPaymentAmount over the rows.
                // Edit mode instead keeps each row's linked amount and reports what is left. Both
                // run before the sort, so a lump sum follows build order: opening balance, linked
                // returns, sales, capital, other income, then open sales and open returns.
                if (paymentMode == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT ||
                paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT){
                    getLumpSumAddedAmount(list);
                }
                if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT){
                    getAdvanceIfAnyAmount(list);
                }
                // Collections.sort is stable, so within the returned and the non-returned groups
                // the build order above is kept.
                Collections.sort(list, sortRecordByType);
                manualPaymentViewListLiveData.postValue(list);
            }
        }).start();
    }

    /**
     * Builds the rows for a new receipt or for viewing one from the client side, on a worker
     * thread. Rows are built in this order: open returns, then the opening balance, then open
     * sales. The list is not sorted. selectedPaymentEntity must be non-null because its key is
     * read at once.
     */
    public void getAllUnpaidInvoices(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<ManualPaymentModel> list = new ArrayList<>();
                List<InvoiceBalanceEntity> saleReturnInvoiceBalanceList = database.purchaseReturnDao().
                        getAllPurchaseReturnBalanceAvailableListByClient(selectedClientEntity.getUniqueKeyClient());
                List<InvoiceBalanceEntity> salesInvoiceBalanceList = database.salesDao().
                        getAllSalesBalanceAvailableListByClient(selectedClientEntity.getUniqueKeyClient());
                // Rows are stamped with the selected payment's key even for a new receipt.
                // savePaymentReceive later replaces that key on the entity, not on the rows.
                String currentPayUniqueKey = selectedPaymentEntity.getUniqueKeyPayment();
                for (int i =0;i<saleReturnInvoiceBalanceList.size();i++){
                    double invoiceAmount = saleReturnInvoiceBalanceList.get(i).getInvoiceAmount();
                    String invoiceNo = saleReturnInvoiceBalanceList.get(i).getInvoiceNo();
                    String invoiceUniqueKey = saleReturnInvoiceBalanceList.get(i).getUniqueKeyInvoice();
                    Date invoiceCreatedDate = saleReturnInvoiceBalanceList.get(i).getInvoiceCreatedDate();
                    double thisPaymentPaidAmount = 0;
                    double alreadyPaidAmount = 0;
                    String linkUniqueKey = "";
                    List<LinkWithPaymentEntity> linkPaymentEntityListForPurchase = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    for (int j=0;j<linkPaymentEntityListForPurchase.size();j++){
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkPaymentEntityListForPurchase.get(j).getUniqueKeyFKPaymentEntity())){
                            // In view-client mode, amounts this payment linked are added to
                            // totalPaymentAmount instead of becoming the row's paid-now amount.
                            // The lump-sum step below then re-spreads that total. The field is
                            // added to, not reset, here.
                            if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT){
                                totalPaymentAmount = totalPaymentAmount + linkPaymentEntityListForPurchase.get(j).getAmount();
                            }else {
                                thisPaymentPaidAmount = thisPaymentPaidAmount + linkPaymentEntityListForPurchase.get(j).getAmount();
                                linkUniqueKey = linkPaymentEntityListForPurchase.get(j).getUniqueKeyLink();
                            }
                            // Links of this payment are removed in both modes, so the early-paid
                            // total below counts only other payments.
                            linkPaymentEntityListForPurchase.remove(j);
                            j--;
                        }
                    }

                    for (int j=0; j<linkPaymentEntityListForPurchase.size();j++){
                        alreadyPaidAmount = alreadyPaidAmount+linkPaymentEntityListForPurchase.get(j).getAmount();
                    }

                    ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                    manualPaymentModel.setInvoiceNo(invoiceNo);
                    manualPaymentModel.setCurrentPaymentAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setCurrentPayUniqueKeyLink(linkUniqueKey);
                    manualPaymentModel.setEarlyPaidAmount(alreadyPaidAmount);
                    manualPaymentModel.setPaidNowAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setInvoiceDate(invoiceCreatedDate);
                    // Return rows take their account type from the balance entity and are flagged
                    // returned, although this loader does not sort by that flag.
                    manualPaymentModel.setAccountType(saleReturnInvoiceBalanceList.get(i).getInvoiceAccountType());
                    manualPaymentModel.setInvoiceAmount(invoiceAmount);
                    manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                    manualPaymentModel.setUniqueKeyInvoices(invoiceUniqueKey);
                    manualPaymentModel.setInvoiceReturned(true);
                    list.add(manualPaymentModel);
                }

                String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(selectedClientEntity.getUniqueKeyClient());
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, accountUniqueKey);

                String openingBalanceLinkId = "";
                double paidOpeningBalanceLinkAmount = 0;
                double alreadyPaidOpeningBalanceLinkAmount = 0;
                // Same opening-balance handling as in the edit loader, except that in view-client
                // mode this payment's links go into totalPaymentAmount and the row's paid-now
                // amount stays 0.
                if (openingBalanceEntity != null &&
                        openingBalanceEntity.getCrDrType() == 1){
                    double openingBalanceAmount = openingBalanceEntity.getAmount();
                    List<LinkWithPaymentEntity> openingBalanceLinkWithPayment = database.linkWithPaymentDao().getOpeningBalanceLinkAdvanceCustomer(selectedClientEntity.getUniqueKeyClient());
                    if (openingBalanceLinkWithPayment!=null && !openingBalanceLinkWithPayment.isEmpty()){
                        for (int i = 0; i < openingBalanceLinkWithPayment.size(); i++) {
                            if (openingBalanceLinkWithPayment.get(i).getUniqueKeyFKPaymentEntity().equals(selectedPaymentEntity.getUniqueKeyPayment())){
                                if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT){
                                    totalPaymentAmount = totalPaymentAmount + openingBalanceLinkWithPayment.get(i).getAmount();
                                }else {
                                    openingBalanceLinkId = openingBalanceLinkWithPayment.get(i).getUniqueKeyLink();
                                    paidOpeningBalanceLinkAmount = paidOpeningBalanceLinkAmount + openingBalanceLinkWithPayment.get(i).getAmount();
                                }
                                openingBalanceLinkWithPayment.remove(i);
                                i--;
                            }
                        }
                        for (int i = 0; i < openingBalanceLinkWithPayment.size(); i++) {
                            alreadyPaidOpeningBalanceLinkAmount = alreadyPaidOpeningBalanceLinkAmount +openingBalanceLinkWithPayment.get(i).getAmount();
                        }
                    }
                    // Shown only while other payments' links stay below the opening amount.
                    // Example: opening 1200 with 1200 already linked elsewhere adds no row.
                    if (openingBalanceAmount > alreadyPaidOpeningBalanceLinkAmount){
                        ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                        manualPaymentModel.setInvoiceNo(application.getString(R.string.opening_balance));
                        manualPaymentModel.setCurrentPaymentAmount(paidOpeningBalanceLinkAmount);
                        manualPaymentModel.setCurrentPayUniqueKeyLink(openingBalanceLinkId);
                        manualPaymentModel.setEarlyPaidAmount(alreadyPaidOpeningBalanceLinkAmount);
                        manualPaymentModel.setPaidNowAmount(paidOpeningBalanceLinkAmount);
                        manualPaymentModel.setInvoiceDate(openingBalanceEntity.getCreateDate());
                        manualPaymentModel.setInvoiceAmount(openingBalanceEntity.getAmount());
                        manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                        manualPaymentModel.setUniqueKeyInvoices("");
                        manualPaymentModel.setAccountType(0);
                        manualPaymentModel.setOpeningBalanceLinkType(2);
                        list.add(manualPaymentModel);
                    }
                }


                // Open sales rows here are always tagged account type 1, unlike the edit loader,
                // which takes the type from each balance entity.
                for (int i = 0;i<salesInvoiceBalanceList.size();i++){
                    double invoiceAmount = salesInvoiceBalanceList.get(i).getInvoiceAmount();
                    String invoiceNo = salesInvoiceBalanceList.get(i).getInvoiceNo();
                    String invoiceUniqueKey = salesInvoiceBalanceList.get(i).getUniqueKeyInvoice();
                    Date invoiceCreatedDate = salesInvoiceBalanceList.get(i).getInvoiceCreatedDate();
                    double thisPaymentPaidAmount = 0;
                    double alreadyPaidAmount = 0;
                    String linkUniqueKey = "";
                    List<LinkWithPaymentEntity> linkPaymentEntityListForPurchase = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(invoiceUniqueKey);
                    for (int j=0;j<linkPaymentEntityListForPurchase.size();j++){
                        if (selectedPaymentEntity.getUniqueKeyPayment().equals(linkPaymentEntityListForPurchase.get(j).getUniqueKeyFKPaymentEntity())){
                            // The view-client split again. For example, links of 300 and 200 from
                            // this payment on two sales add 500 to totalPaymentAmount and leave
                            // both rows' paid-now amounts at 0.
                            if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                                totalPaymentAmount = totalPaymentAmount + linkPaymentEntityListForPurchase.get(j).getAmount();
                            }else {
                                thisPaymentPaidAmount = thisPaymentPaidAmount + linkPaymentEntityListForPurchase.get(j).getAmount();
                                linkUniqueKey = linkPaymentEntityListForPurchase.get(j).getUniqueKeyLink();
                            }
                            linkPaymentEntityListForPurchase.remove(j);
                            j--;
                        }
                    }

                    for (int j=0; j<linkPaymentEntityListForPurchase.size();j++){
                        alreadyPaidAmount = alreadyPaidAmount+linkPaymentEntityListForPurchase.get(j).getAmount();
                    }

                    ManualPaymentModel manualPaymentModel = new ManualPaymentModel();
                    manualPaymentModel.setInvoiceNo(invoiceNo);
                    manualPaymentModel.setAccountType(1);
                    manualPaymentModel.setCurrentPaymentAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setCurrentPayUniqueKeyLink(linkUniqueKey);
                    manualPaymentModel.setEarlyPaidAmount(alreadyPaidAmount);
                    manualPaymentModel.setPaidNowAmount(thisPaymentPaidAmount);
                    manualPaymentModel.setInvoiceDate(invoiceCreatedDate);
                    manualPaymentModel.setInvoiceAmount(invoiceAmount);
                    manualPaymentModel.setUniqueKeyCurrentPayment(currentPayUniqueKey);
                    manualPaymentModel.setUniqueKeyInvoices(invoiceUniqueKey);
                    list.add(manualPaymentModel);
                }
                // After the loops, view-client mode spreads the accumulated total across the rows
                // in the order built above. Client-select mode spreads whatever amount was set
                // beforehand.
                if (paymentMode == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT ||
                        paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT){
                    getLumpSumAddedAmount(list);
                }
                if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT){
                    getAdvanceIfAnyAmount(list);
                }

                // Posted unsorted, so returns appear before the opening balance and sales only
                // because of the order in which they were built.
                manualPaymentViewListLiveData.postValue(list);

            }
        }).start();
    }

    /**
     * Subtracts every positive paid-now amount from the payment total and marks those rows paid.
     * Example: total 1000 with rows paid 300 and 200 posts an advance of 500. If the rows exceed
     * the total, the posted value is negative.
     */
    private void getAdvanceIfAnyAmount(List<ManualPaymentModel> unpaidInvoicesList){
        double totalPaymentAmountForCalculation = totalPaymentAmount;
        for (int i=0;i<unpaidInvoicesList.size();i++){
            if (unpaidInvoicesList.get(i).getPaidNowAmount() > 0){
                totalPaymentAmountForCalculation = totalPaymentAmountForCalculation - unpaidInvoicesList.get(i).getPaidNowAmount();
                unpaidInvoicesList.get(i).setPaidTrue(true);
            }
        }
        lumpSumAdvanceAmount.postValue(totalPaymentAmountForCalculation);
    }

    // Spreads the lump sum over the invoices in order; whatever remains is posted as advance
    private void getLumpSumAddedAmount(List<ManualPaymentModel> unpaidInvoicesList){
        // Worked example: total 1000, rows due 400 and 800, where due is invoice amount minus
        // early paid. The first row takes 400, leaving 600. The second row has 800 not less than
        // 600, so it takes 600 and the remainder is 0. A total of 1500 would leave 300 as advance.
        // Returned rows are filled the same way as invoices.
        double mTotalPaymentAmount = totalPaymentAmount;
        for (int i=0;i<unpaidInvoicesList.size();i++){
            ManualPaymentModel model = unpaidInvoicesList.get(i);
            // The else branch sets the remainder to exactly 0, so this exact comparison reliably
            // stops the loop once the money is used up. Later rows keep their existing paid-now
            // amounts.
            if (mTotalPaymentAmount == 0){
                break;
            }
            else if (model.getInvoiceAmount()-model.getEarlyPaidAmount() < mTotalPaymentAmount){
                model.setPaidNowAmount(model.getInvoiceAmount()-model.getEarlyPaidAmount());
                model.setPaidTrue(true);
                mTotalPaymentAmount = mTotalPaymentAmount - (model.getInvoiceAmount()-model.getEarlyPaidAmount());
            }else {
                model.setPaidNowAmount(mTotalPaymentAmount);
                model.setPaidTrue(true);
                mTotalPaymentAmount = 0;
            }
            unpaidInvoicesList.set(i,model);
        }
        lumpSumAdvanceAmount.postValue(mTotalPaymentAmount);
    }

    /**
     * Must be set before either loader runs, because both read its unique key without a null
     * check. It is also the object that the save and update paths fill in and insert.
     */
    public void setSelectedPayment(PaymentEntity paymentEntity) {
        this.selectedPaymentEntity = paymentEntity;
    }

    /**
     * The screen edits the posted rows' paid-now amounts in place. The save paths read this
     * LiveData's current value and link every row whose paid-now amount is positive.
     */
    public MutableLiveData<List<ManualPaymentModel>> getManualPaymentViewListLiveData(){
        return this.manualPaymentViewListLiveData;
    }

    public MutableLiveData<List<AccountsEntity>> getLiveDataAllCashBankEntity(){
        return this.allCashBankList;
    }
    public AccountsEntity getSelectedAccount(){
        return this.selectedCashBank;
    }
    /**
     * Must be set before any save. Both ledger debits and the payment's account key come from it,
     * and isValid rejects a null account.
     */
    public void setSelectedAccount(AccountsEntity accountsEntity){
        this.selectedCashBank = accountsEntity;
    }

    /**
     * New-receipt, view-client and edit modes only require a non-zero amount here, and then hand
     * control to the screen through onNextClick. Every other mode saves directly, and
     * savePaymentReceive runs its own fuller validation.
     */
    public void checkPaymentSave(){
        if (paymentMode == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT){
            if (isPaymentFormValid()){
                defaultCallback.onNextClick();
            }
        }else if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT){
            if (isPaymentFormValid()){
                defaultCallback.onNextClick();
            }
        }else if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT){
            if (isPaymentFormValid()){
                defaultCallback.onNextClick();
            }
        } else {
            savePaymentReceive();
        }
    }
    /**
     * Checks only the amount. The cash/bank account is checked later by isValid when the next step
     * saves.
     */
    private boolean isPaymentFormValid(){
        if(totalPaymentAmount == 0){
            defaultCallback.showMessage(R.string.msg_please_select_invoice_for_payment_or_add_advance_payment);
            return false;
        }
        return true;
    }

    /**
     * Routes the final save. New and advance receipts create a record, edit and view-form modes
     * update the stored one, and any other mode validates and passes control back to the screen.
     */
    public void savePaymentFromClientDetails() {
        if (paymentMode == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT
            || paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT){
            savePaymentReceive();
        }else if (paymentMode == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT
                || paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM){
            updatePaymentReceive();
        } else if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT){
            if (isValid()){
                defaultCallback.onNextClick();
            }
        }else {
            if (isValid()){
                defaultCallback.onNextClick();
            }
        }
    }

    /**
     * Rewrites an existing receipt in one database transaction on a worker thread. It loads the
     * ledger through the payment's ledger key and updates the header and its two entries. In all
     * modes but view-form it also rebuilds the links. It then deletes the ledger's entries and
     * inserts the ledger, the entries and the payment again. If the ledger lookup returns null,
     * nothing is written, but the success message is still posted.
     */
    private void updatePaymentReceive(){
        if (isValid()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            AccountsEntity clientAccountEntity = database.accountsDao().getAccountsEntityByClientId(selectedClientEntity.getUniqueKeyClient());
                            // Organisation id from preferences, 0 when missing. It is stamped on
                            // the ledger, the payment and any new link.
                            long orgId = PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                            List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
                            List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, selectedPaymentEntity.getUniqueKeyFKLedger());
                            if (Utils.isObjNotNull(ledgerEntity)) {

                                ledgerEntity.setNarration(getNarration());
                                ledgerEntity.setCreateDate(createdDate);
                                ledgerEntity.setOrgId(orgId);
                                ledgerEntity.setPushFlag(2);
                                ledgerEntity.setEnable(0);
                                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE);
                                ledgerEntity.setTransactionNo(getPaymentFormatNo());
                                ledgerEntityList.add(ledgerEntity);
                                // The entry with type 1 is the debit and is moved to the chosen
                                // cash/bank account. It is expected to exist: a null here would
                                // throw inside runInTransaction, roll everything back, and end the
                                // thread before the message is posted.
                                LedgerEntryEntity drLedgerEntity = database.ledgerEntryDao()
                                        .getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 1);
                                drLedgerEntity.setAmount(totalPaymentAmount);
                                drLedgerEntity.setUniqueKeyAccount(selectedCashBank.getUniqueKeyOfAccount());
                                drLedgerEntity.setPushFlag(2);
                                drLedgerEntity.setModifiedDate(new Date());
                                ledgerEntryEntityList.add(drLedgerEntity);
                                // The entry with type 2 is the credit and is moved to the client's
                                // account, with the same amount, so the two entries stay balanced.
                                LedgerEntryEntity crLedgerEntity = database.ledgerEntryDao()
                                        .getLedgerEntryEntityByUniqueKeyLedgerType(ledgerEntity.getUniqueKeyLedger(), 2);
                                crLedgerEntity.setAmount(totalPaymentAmount);
                                crLedgerEntity.setUniqueKeyAccount(clientAccountEntity.getUniqueKeyOfAccount());
                                crLedgerEntity.setPushFlag(2);
                                crLedgerEntity.setDeviceCreatedDate(new Date());
                                crLedgerEntity.setModifiedDate(new Date());
                                ledgerEntryEntityList.add(crLedgerEntity);
                                // The payment fields are reset to the same values
                                // savePaymentReceive uses for a new receipt. The unique key,
                                // ledger key and device create date are kept.
                                selectedPaymentEntity.setNote(getNarration());
                                selectedPaymentEntity.setAmount(totalPaymentAmount);
                                selectedPaymentEntity.setDateOfPayment(createdDate);
                                selectedPaymentEntity.setTransactionType(0);
                                selectedPaymentEntity.setPaymentAdjustmentFlag(1);
                                selectedPaymentEntity.setUniqueKeyClient(selectedClientEntity.getUniqueKeyClient());
                                selectedPaymentEntity.setOtherUniqueKeyFK("");
                                selectedPaymentEntity.setCrDrType(1);
                                selectedPaymentEntity.setPaymentNo(paymentFormatNo);
                                selectedPaymentEntity.setUniqueKeyFKAccount(selectedCashBank.getUniqueKeyOfAccount());
                                selectedPaymentEntity.setPushFlag(2);
                                selectedPaymentEntity.setServerModifiedDate(new Date());
                                selectedPaymentEntity.setOrgId(orgId);
                                // View-form mode changes only amounts, account, date and
                                // narration. The existing links are left as they are.
                                if (paymentMode != ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM){
                                    // Reads the list last delivered to the LiveData. Any edits the
                                    // screen made in place to those row objects are included.
                                    List<ManualPaymentModel> viewModelList = manualPaymentViewListLiveData.getValue();
                                    List<LinkWithPaymentEntity> linklist = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(selectedPaymentEntity.getUniqueKeyPayment());
                                    // This payment's opening-balance links, queried with link type
                                    // 2, which is the type the opening-balance row carries.
                                    List<LinkWithPaymentEntity> openingBalanceLinkWithPayment = database.linkWithPaymentDao().getOpeningBalanceLinkWithPayment(selectedPaymentEntity.getUniqueKeyPayment(),2);
                                    // Keeps only link type 0 in this list, so opening-balance
                                    // links are matched only through the second list and are not
                                    // deleted twice.
                                    for (int i=0;i<linklist.size();i++){
                                        if (linklist.get(i).getLinkType() != 0){
                                            linklist.remove(i);
                                            i--;
                                        }
                                    }
                                    if (Utils.isObjNotNull(viewModelList) && !viewModelList.isEmpty()){
                                        for (int i = 0; i < viewModelList.size(); i++) {
                                            // Only rows with a positive amount get a link. An
                                            // earlier link for a row now at 0 stays in a leftover
                                            // list and is deleted below.
                                            if (viewModelList.get(i).getPaidNowAmount() > 0){
                                                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                                String uniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                                                linkWithPaymentEntity.setPushFlag(1);
                                                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                                linkWithPaymentEntity.setEnable(0);
                                                linkWithPaymentEntity.setOrgId(orgId);
                                                // Type-1 rows set transaction link type 1. Other
                                                // rows leave that field at whatever a new
                                                // LinkWithPaymentEntity starts with.
                                                if (viewModelList.get(i).getAccountType() == 1){
                                                    linkWithPaymentEntity.setTransactionLinkType(1);
                                                }
                                                linkWithPaymentEntity.setUniqueKeyLink(uniqueKey);
                                                linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                                                // Reuse an existing link for this invoice instead of creating a new one
                                                for (int j=0;j<linklist.size();j++){
                                                    if (viewModelList.get(i).getUniqueKeyInvoices().equals(linklist.get(j).getUniqueKeyLinkWithAccountEntity())){
                                                        // When an existing link is reused, the freshly
                                                        // generated key, ledger key and create date set
                                                        // above are discarded in favour of the stored link's
                                                        // values. Only the push flag changes to 2.
                                                        linkWithPaymentEntity = linklist.get(j);
                                                        linkWithPaymentEntity.setPushFlag(2);
                                                        linklist.remove(j);
                                                        j--;
                                                    }
                                                }
                                                for (int j=0;j<openingBalanceLinkWithPayment.size();j++){
                                                    // Opening-balance links are matched by payment key
                                                    // and link type, not by invoice key, because the
                                                    // opening-balance row has an empty invoice key.
                                                    if (openingBalanceLinkWithPayment.get(j).getUniqueKeyFKPaymentEntity().equals(viewModelList.get(i).getUniqueKeyCurrentPayment())){
                                                        if (openingBalanceLinkWithPayment.get(j).getLinkType() == viewModelList.get(i).getOpeningBalanceLinkType()){
                                                            linkWithPaymentEntity = openingBalanceLinkWithPayment.get(j);
                                                            linkWithPaymentEntity.setPushFlag(2);
                                                            openingBalanceLinkWithPayment.remove(j);
                                                            j--;
                                                        }
                                                    }
                                                }
                                                // These fields are written after the two reuse
                                                // loops, so a reused link and a new link end up with
                                                // the same amount, payment, target and link type.
                                                linkWithPaymentEntity.setAmount(viewModelList.get(i).getPaidNowAmount());
                                                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(selectedPaymentEntity.getUniqueKeyPayment());
                                                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(viewModelList.get(i).getUniqueKeyInvoices());
                                                linkWithPaymentEntity.setLinkType(viewModelList.get(i).getOpeningBalanceLinkType());
                                                linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountEntity.getUniqueKeyOfAccount());
                                                // Both new and reused links go through this insert.
                                                database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                                            }
                                        }
                                    }
                                    // Links left over are no longer used by this payment
                                    database.linkWithPaymentDao().deletePaymentLinks(linklist);
                                    // The unmatched opening-balance links are removed in the same
                                    // way as the unmatched invoice links. Both leftover lists are
                                    // also handed to EntityDeleteRepository.
                                    database.linkWithPaymentDao().deletePaymentLinks(openingBalanceLinkWithPayment);
                                    new EntityDeleteRepository(application).deleterPaymentLinkByObject(linklist);
                                    new EntityDeleteRepository(application).deleterPaymentLinkByObject(openingBalanceLinkWithPayment);
                                }
                                // The entries loaded and changed above are deleted by ledger key
                                // and then inserted again from the updated objects. This runs
                                // after the links, inside the same transaction.
                                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerEntity.getUniqueKeyLedger());
                                database.paymentDao().insert(selectedPaymentEntity);
                                database.ledgerDao().insert(ledgerEntityList);
                                database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
                            }
                        }
                    });
                    // Logs the same analytics event as a new receipt. It runs after
                    // runInTransaction returns.
                    AccountingApplication.getInstance().logEventWithAction("create_payment","create","payment_receive");
                    // The message and close run through the handler, so they happen on the
                    // handler's thread after the transaction has committed.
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
     * Creates a receipt in one transaction on a worker thread. It generates keys for the ledger,
     * two entries, the payment and each link. Example: amount 1500 gives a debit of 1500 on the
     * cash/bank account and a credit of 1500 on the client account. In non-advance modes it adds
     * one link per paid row, and unless disabled it increments the stored number. It then inserts
     * the payment, ledger and entries.
     */
    private void savePaymentReceive() {
        if (isValid()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            AccountsEntity clientAccountEntity = database.accountsDao().getAccountsEntityByClientId(selectedClientEntity.getUniqueKeyClient());
                            long orgId = PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                            List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
                            List<LedgerEntity> ledgerEntityList = new ArrayList<>();
                            // Rounding is written back into the field before use, so the payment
                            // amount and both entries carry the same rounded figure.
                            totalPaymentAmount = Utils.roundOffByType(totalPaymentAmount,11);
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
                            ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_RECEIVE);
                            ledgerEntity.setTransactionNo(getPaymentFormatNo());
                            ledgerEntityList.add(ledgerEntity);

                            LedgerEntryEntity drLedger = new LedgerEntryEntity();
                            drLedger.setAmount(totalPaymentAmount);
                            drLedger.setDrCrType(1);
                            // Each entry gets its own generated key and points to the ledger
                            // through ledgerUniqueKey. Drcr type 1 is the debit side, matched by
                            // the update path when it looks entries up.
                            drLedger.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            drLedger.setUniqueKeyAccount(selectedCashBank.getUniqueKeyOfAccount());
                            drLedger.setUniqueKeyFKLedger(ledgerUniqueKey);
                            drLedger.setOrgId(orgId);
                            drLedger.setPushFlag(1);
                            drLedger.setEnable(0);
                            drLedger.setDeviceCreatedDate(new Date());
                            drLedger.setModifiedDate(new Date());
                            ledgerEntryEntityList.add(drLedger);

                            LedgerEntryEntity crLedger = new LedgerEntryEntity();
                            crLedger.setAmount(totalPaymentAmount);
                            crLedger.setDrCrType(2);
                            crLedger.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            crLedger.setUniqueKeyAccount(clientAccountEntity.getUniqueKeyOfAccount());
                            crLedger.setUniqueKeyFKLedger(ledgerUniqueKey);
                            crLedger.setOrgId(orgId);
                            crLedger.setPushFlag(1);
                            crLedger.setEnable(0);
                            crLedger.setDeviceCreatedDate(new Date());
                            crLedger.setModifiedDate(new Date());
                            ledgerEntryEntityList.add(crLedger);

                            String payReceiveUniqueKey = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                            // Creates a payment object only when none was set. An existing one is
                            // reused but receives a new unique key below, so it is inserted as a
                            // new payment row.
                            if (!Utils.isObjNotNull(selectedPaymentEntity)) {
                                selectedPaymentEntity = new PaymentEntity();
                                selectedPaymentEntity.setBankName("");
                                selectedPaymentEntity.setDateOfPayment(createdDate);
                                selectedPaymentEntity.setNote(getNarration());
                                selectedPaymentEntity.setAmount(totalPaymentAmount);
                            }
                            selectedPaymentEntity.setNote(getNarration());
                            selectedPaymentEntity.setAmount(totalPaymentAmount);
                            selectedPaymentEntity.setDateOfPayment(createdDate);
                            selectedPaymentEntity.setTransactionType(0);
                            selectedPaymentEntity.setPaymentAdjustmentFlag(1);
                            selectedPaymentEntity.setUniqueKeyFKLedger(ledgerUniqueKey);
                            // The new key must be assigned before the link loop, because each link
                            // takes its payment key from this entity.
                            selectedPaymentEntity.setUniqueKeyPayment(payReceiveUniqueKey);
                            selectedPaymentEntity.setUniqueKeyClient(selectedClientEntity.getUniqueKeyClient());
                            selectedPaymentEntity.setOtherUniqueKeyFK("");
                            selectedPaymentEntity.setCrDrType(1);
                            selectedPaymentEntity.setPaymentNo(paymentFormatNo);
                            selectedPaymentEntity.setUniqueKeyFKAccount(selectedCashBank.getUniqueKeyOfAccount());
                            selectedPaymentEntity.setDeviceCreateDate(new Date());
                            selectedPaymentEntity.setServerModifiedDate(new Date());
                            selectedPaymentEntity.setPushFlag(1);
                            selectedPaymentEntity.setOrgId(orgId);
                            // Advance receipts store no links. The whole amount stays unassigned
                            // to any invoice.
                            if (paymentMode != ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                                List<ManualPaymentModel> viewModelList = manualPaymentViewListLiveData.getValue();
                                if (Utils.isObjNotNull(viewModelList) && !viewModelList.isEmpty()) {
                                    for (int i = 0; i < viewModelList.size(); i++) {
                                        // Rows at zero or below are skipped. Each link amount is
                                        // rounded separately with the same rounding type as the
                                        // total.
                                        if (viewModelList.get(i).getPaidNowAmount() > 0) {
                                            String linkPayUniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                                            LinkWithPaymentEntity linkPay = new LinkWithPaymentEntity();
                                            linkPay.setEnable(0);
                                            linkPay.setDeviceCreateDate(new Date());
                                            linkPay.setOrgId(orgId);
                                            if (viewModelList.get(i).getAccountType() == 1){
                                                linkPay.setTransactionLinkType(1);
                                            }
                                            linkPay.setPushFlag(1);
                                            linkPay.setUniqueKeyFKLedger(ledgerUniqueKey);
                                            linkPay.setUniqueKeyLink(linkPayUniqueKey);
                                            // The opening-balance row stores link type 2, so later
                                            // edits can find this link through
                                            // getOpeningBalanceLinkWithPayment.
                                            linkPay.setLinkType(viewModelList.get(i).getOpeningBalanceLinkType());
                                            linkPay.setAmount(Utils.roundOffByType(viewModelList.get(i).getPaidNowAmount(),11));
                                            linkPay.setUniqueKeyFKPaymentEntity(selectedPaymentEntity.getUniqueKeyPayment());
                                            linkPay.setUniqueKeyLinkWithAccountEntity(viewModelList.get(i).getUniqueKeyInvoices());
                                            linkPay.setUniqueKeyClientAccountEntity(clientAccountEntity.getUniqueKeyOfAccount());
                                            database.linkWithPaymentDao().insert(linkPay);
                                        }
                                    }
                                }
                            }

                            // Advance the stored payment receive number
                            if (!oneTimeTransactionNoChange){
                                // Reads the current format settings, adds one to the number and
                                // saves them back as JSON with the name unchanged. For example, a
                                // stored number of 41 becomes 42. This happens inside the
                                // transaction, but through a separate repository.
                                DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                                FormatNoEntity formatNoEntity = deviceSettingRepository.getFormatNoSettings();
                                String paymentReceiveName = formatNoEntity.getPaymentReceiveFormatName();
                                long paymentReceiveNo = formatNoEntity.getPaymentReceiveFormatNo()+1;
                                formatNoEntity.setPaymentReceiveFormatName(paymentReceiveName);
                                formatNoEntity.setPaymentReceiveFormatNo(paymentReceiveNo);
                                deviceSettingRepository.updateTransactionNumber(new Gson().toJson(formatNoEntity),false);
                            }

                            // The payment, ledger and entries are inserted after the links, all
                            // inside the same transaction.
                            database.paymentDao().insert(selectedPaymentEntity);
                            database.ledgerDao().insert(ledgerEntityList);
                            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntityList);
                        }
                    });
                    AccountingApplication.getInstance().logEventWithAction("create_payment","create","payment_receive");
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
     * Adds or updates links for an existing payment without touching its ledger or amount. The
     * payment is reloaded from the database by key. Each row with a positive amount gets a link
     * with transaction link type 1, reusing a stored link when one matches. Unmatched stored links
     * are left in place, since nothing is deleted here.
     */
    public void updatePaymentAdvance(){
        if (isValid()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            String uniqueKey;
                            double amount;
                            long orgId = PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
                            // The stored payment supplies the ledger key. If the lookup returns
                            // null, the next line throws inside the transaction and nothing is
                            // written.
                            PaymentEntity paymentEntity = database.paymentDao().getPaymentUniqueKeyPayment(selectedPaymentEntity.getUniqueKeyPayment());
                            LedgerEntity ledgerEntity = database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, paymentEntity.getUniqueKeyFKLedger());
                            String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(selectedPaymentEntity.getUniqueKeyClient());
                            // Unlike updatePaymentReceive, this list is not narrowed to link type
                            // 0, so any stored link of this payment can be reused by invoice key.
                            List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(selectedPaymentEntity.getUniqueKeyPayment());
                            List<LinkWithPaymentEntity> openingBalanceLinkWithPayment = database.linkWithPaymentDao().getOpeningBalanceLinkWithPayment(selectedPaymentEntity.getUniqueKeyPayment(),2);
                            List<ManualPaymentModel> viewModelList = manualPaymentViewListLiveData.getValue();
                            if (Utils.isObjNotNull(viewModelList) && !viewModelList.isEmpty()) {
                                for (int i = 0; i < viewModelList.size(); i++) {
                                    if (viewModelList.get(i).getPaidNowAmount() > 0) {
                                        uniqueKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                                        amount = Utils.roundOffByType(viewModelList.get(i).getPaidNowAmount(),11);
                                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                        linkWithPaymentEntity.setEnable(0);
                                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                        linkWithPaymentEntity.setOrgId(orgId);
                                        // Transaction link type 1 is set for every row here,
                                        // whatever its account type, unlike the create and update
                                        // paths.
                                        linkWithPaymentEntity.setTransactionLinkType(1);
                                        linkWithPaymentEntity.setPushFlag(1);
                                        linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                                        linkWithPaymentEntity.setUniqueKeyLink(uniqueKey);
                                        linkWithPaymentEntity.setAmount(amount);
                                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
                                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(viewModelList.get(i).getUniqueKeyInvoices());
                                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountUniqueKey);
                                        linkWithPaymentEntity.setLinkType(viewModelList.get(i).getOpeningBalanceLinkType());
                                        // A stored link for the same invoice replaces the new
                                        // object and takes the rounded amount. Its key and other
                                        // fields stay as stored, so the insert below writes the
                                        // change onto that link.
                                        for (int j=0;j<linkWithPaymentEntityList.size();j++){
                                            if (linkWithPaymentEntityList.get(j).getUniqueKeyLinkWithAccountEntity().equals(viewModelList.get(i).getUniqueKeyInvoices())){
                                                linkWithPaymentEntity = linkWithPaymentEntityList.get(j);
                                                linkWithPaymentEntity.setPushFlag(2);
                                                linkWithPaymentEntity.setAmount(amount);
                                                linkWithPaymentEntityList.remove(j);
                                                j--;
                                            }
                                        }
                                        for (int j=0;j<openingBalanceLinkWithPayment.size();j++){
                                            // The opening-balance link of this payment with the
                                            // row's link type is reused in the same way.
                                            if (openingBalanceLinkWithPayment.get(j).getUniqueKeyFKPaymentEntity().equals(viewModelList.get(i).getUniqueKeyCurrentPayment())
                                                    && openingBalanceLinkWithPayment.get(j).getLinkType() == viewModelList.get(i).getOpeningBalanceLinkType()){
                                                linkWithPaymentEntity = openingBalanceLinkWithPayment.get(j);
                                                linkWithPaymentEntity.setPushFlag(2);
                                                linkWithPaymentEntity.setAmount(amount);
                                                openingBalanceLinkWithPayment.remove(j);
                                                j--;
                                            }
                                        }
                                        database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                                    }
                                }
                            }

                        }
                    });
                    // Runs after the transaction. Unlike the other save paths, no analytics event
                    // is logged here.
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

    public String getNarration(){
        return this.narration;
    }

    public void setNarration(String narration){
        // Null is stored as an empty string, so the ledger narration and payment note written by
        // the save paths are never null.
        if (Utils.isObjNotNull(narration)){
            this.narration = narration;
        }else {
            this.narration = "";
        }
    }

    /**
     * Rejects a missing cash/bank account first, then a zero amount. The zero-amount message
     * depends on the mode: view-form and advance receipts ask for an amount, and other modes ask
     * for an invoice selection or an advance. Failures are reported through the callback and stop
     * the save.
     */
    private boolean isValid(){
        if (!Utils.isObjNotNull(selectedCashBank)){
            defaultCallback.showMessage(R.string.msg_please_add_cash_bank_account);
            return false;
        }
        if (totalPaymentAmount == 0){
            if (paymentMode == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM
            || paymentMode == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT){
                defaultCallback.showMessage(R.string.msg_please_add_payment_amount);
            }else {
                defaultCallback.showMessage(R.string.msg_please_select_invoice_for_payment_or_add_advance_payment);
            }
            return false;
        }
        return true;
    }

    public void setDefaultCallback(IActivityCallbacks defaultCallback) {
        this.defaultCallback = defaultCallback;
    }

    // Returned invoices come first
    private Comparator<ManualPaymentModel> sortRecordByType = new Comparator<ManualPaymentModel>() {
        @Override
        public int compare(ManualPaymentModel o1, ManualPaymentModel o2) {
            // Comparing o2 with o1 reverses the usual false-before-true order. A returned row
            // against a normal row compares as 1 against 0, so the returned row sorts first.
            return Boolean.compare(o2.isInvoiceReturned(), o1.isInvoiceReturned());
        }
    };

    public int getPaymentMode() {
        return this.paymentMode;
    }

    /**
     * Must be set before the loaders and saves run. They read paymentMode on worker threads to
     * choose their branches.
     */
    public void setPaymentMode(int mode){
        this.paymentMode = mode;
    }

    public DeviceSettingEntity getDeviceSettingsEntity(){
        return this.deviceSettingEntity;
    }

    public ClientEntity getSelectedClient() {
        return selectedClientEntity;
    }

    public double getPaymentAmount() {
        return this.totalPaymentAmount;
    }
    /**
     * Posts the cached outstanding balance minus the new amount. Example: outstanding 3000 and
     * amount 1200 posts 1800. Before the balance is loaded the base is 0, so the same amount posts
     * -1200.
     */
    public void setPaymentAmount(double paymentAmount) {
        this.totalPaymentAmount = paymentAmount;
        currentOutstandingValue.postValue(currentClientOutstanding-paymentAmount);
    }

    public Date getCreateDate() {
        return this.createdDate;
    }

    public MutableLiveData<Double> getLumpSumAdvanceAmount() {
        return this.lumpSumAdvanceAmount;
    }

    /**
     * Posts the advance directly, replacing any value computed by the lump-sum or advance step.
     */
    public void setAdvancePayment(double advancePayment) {
        this.lumpSumAdvanceAmount.postValue(advancePayment);
    }

    public String getPaymentFormatNo() {
        return this.paymentFormatNo;
    }

    /**
     * The number written to the payment and the ledger on the next save or update.
     */
    public void setPaymentFormatNumber(String paymentFormatNo) {
        this.paymentFormatNo = paymentFormatNo;
    }

    public FormatNoEntity getFormatNameSettings() {
        return this.formatNameSettings;
    }

    public void setFormatNameSettings(FormatNoEntity formatNoEntity) {
        this.formatNameSettings = formatNoEntity;
    }

    /**
     * Calls the callback directly on the caller's thread, unlike the save paths, which go through
     * the handler.
     */
    public void closeActivity() {
        defaultCallback.showMessage(R.string.msg_record_updated);
        defaultCallback.closeModule();
    }

    public MutableLiveData<Double> getOutstandingLiveData() {
        return this.currentOutstandingValue;
    }

    /**
     * Set this to true to save without incrementing the stored payment-receive counter.
     */
    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }
}
