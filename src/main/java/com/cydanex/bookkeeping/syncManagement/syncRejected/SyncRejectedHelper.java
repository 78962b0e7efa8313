/*
 * Builds outgoing sync entities for the keys held in the rejected-record DAO and records,
 * afterwards, how each one was reported. All but the ledger method among the per-type get*Entity
 * methods load the rows for the given unique keys and then a second, wider list, convert both
 * through the matching data helper, and tag them rejectedFor 1 and 2. The two inconsistency
 * methods take SyncRejectedDataModel records and re-check payments and their transaction links by
 * numeric entity type. They package converted payments, sales, purchases, returns and expenses
 * with an issue status into a PostSyncDataModel. updateReportedFlag later reads that issue status
 * and rejectedFor back from a SyncPostResponse and turns them into updates on the rejected-record
 * DAO.
 */
package com.cydanex.bookkeeping.syncManagement.syncRejected;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CapitalTransactionAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OnlineStoreProductEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.syncManagement.SyncCapitalTrasaction.SyncCapitalTransactionEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerDetailEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.PostSyncDataModel;
import com.cydanex.bookkeeping.syncManagement.syncAccount.AccountClientDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncAccount.SyncAccountsEntity;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.SyncPostResponse;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstimateEntity;
import com.cydanex.bookkeeping.syncManagement.syncExpense.SyncExpenseEntity;
import com.cydanex.bookkeeping.syncManagement.syncHelper.CapitalTransactionHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.EstimateDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.ExpenseDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PaymentDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.ProductCategoryDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.ProductDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PurchaseDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PurchaseOrderHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.PurchaseReturnHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.SaleDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.SaleOrderHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.SaleReturnDataHelper;
import com.cydanex.bookkeeping.syncManagement.syncHelper.SyncOnlineStoreProductHelper;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncOnlineStoreProductEntity;
import com.cydanex.bookkeeping.syncManagement.syncPayment.SyncPaymentEntity;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.SyncTransactionLinkWithPaymentEntity;
import com.cydanex.bookkeeping.syncManagement.syncProduct.SyncProductEntity;
import com.cydanex.bookkeeping.syncManagement.syncProductCategory.SyncProductCategoryEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchase.SyncPurchaseEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder.SyncPurchaseOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn.SyncPurchaseReturnEntity;
import com.cydanex.bookkeeping.syncManagement.syncSale.SyncSalesEntity;
import com.cydanex.bookkeeping.syncManagement.syncSaleOrder.SyncSaleOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncSaleReturn.SyncSalesReturnEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field is final and assigned once in the constructor, so an instance keeps the same
 * database handle, organisation id and converter helpers for its whole life. The public methods
 * share nothing else between calls: each one builds new result lists from fresh DAO queries, so
 * calling them in any order gives the same results for the same stored data.
 */
public class SyncRejectedHelper {
    /**
     * Database obtained from AccountingAppDatabase.getInstance(context); every DAO used in this
     * class, including the rejected-record DAO, is reached through this one handle.
     */
    private final AccountingAppDatabase database;
    /**
     * Organisation id read from preferences under "organisation_id" with 0L passed as the default.
     * It is read only at construction, so a later change to the preference is not seen by an
     * existing instance. The inconsistency methods pass it to the converters, and
     * getProductCategoryEntity filters its second pass by it.
     */
    private final long orgId;
    private final Context context;
    /**
     * Converters from stored rows to sync-entity shapes. The per-type get*Entity methods pass 0 as
     * their second argument, while the inconsistency methods pass orgId; whatever that argument
     * controls is decided inside each helper, not here.
     */
    private final EstimateDataHelper estimateDataHelper;
    private final AccountClientDataHelper accountClientDataHelper;
    private final PaymentDataHelper paymentDataHelper;
    private final CapitalTransactionHelper capitalTransactionHelper;
    private final ProductDataHelper productDataHelper;
    private final ProductCategoryDataHelper productCategoryDataHelper;
    private final SyncOnlineStoreProductHelper onlineStoreProductHelper;
    private final SaleDataHelper saleDataHelper;
    private final PurchaseDataHelper purchaseDataHelper;
    private final SaleReturnDataHelper saleReturnDataHelper;
    private final PurchaseReturnHelper purchaseReturnHelper;
    private final SaleOrderHelper saleOrderHelper;
    private final PurchaseOrderHelper purchaseOrderHelper;
    private final ExpenseDataHelper expenseDataHelper;

    /**
     * Creates every converter up front and reads the organisation id once, so construction needs a
     * Context from which both the database and the preferences can be opened. Nothing is loaded
     * from the database at this point; every query runs later inside the public methods.
     */
    public SyncRejectedHelper(Context context) {
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
        // The id is cached here, so switching organisation requires a new SyncRejectedHelper for
        // the inconsistency methods and the category filter to follow it.
        this.orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        this.saleDataHelper = new SaleDataHelper();
        this.purchaseDataHelper = new PurchaseDataHelper();
        this.saleReturnDataHelper = new SaleReturnDataHelper();
        this.purchaseReturnHelper = new PurchaseReturnHelper();
        this.saleOrderHelper = new SaleOrderHelper();
        this.purchaseOrderHelper = new PurchaseOrderHelper();
        this.expenseDataHelper = new ExpenseDataHelper();
        this.estimateDataHelper = new EstimateDataHelper();
        this.accountClientDataHelper = new AccountClientDataHelper();
        this.paymentDataHelper = new PaymentDataHelper();
        this.capitalTransactionHelper = new CapitalTransactionHelper();
        this.productDataHelper = new ProductDataHelper();
        this.productCategoryDataHelper = new ProductCategoryDataHelper();
        this.onlineStoreProductHelper = new SyncOnlineStoreProductHelper();
    }


    /**
     * Copies each ledger entry row field by field into a new sync detail, keeping the input order.
     * An empty input list gives an empty output list. The amount, debit/credit type, enable flag,
     * organisation id and both unique keys are copied as they stand; no value is converted or
     * validated.
     */
    private List<SyncLedgerDetailEntity> getSyncLedgerDetailEntry(List<LedgerEntryEntity> ledgerDetailList) {
        List<SyncLedgerDetailEntity> syncLedgerDetailEntities = new ArrayList<>();
        for (int i = 0; i < ledgerDetailList.size(); i++) {
            SyncLedgerDetailEntity ledgerDetailEntry = new SyncLedgerDetailEntity();
            ledgerDetailEntry.setAmount(ledgerDetailList.get(i).getAmount());
            ledgerDetailEntry.setDrCrType(ledgerDetailList.get(i).getDrCrType());
            ledgerDetailEntry.setEnable(ledgerDetailList.get(i).getEnable());
            ledgerDetailEntry.setOrgId(ledgerDetailList.get(i).getOrgId());
            ledgerDetailEntry.setUniqueKeyAccount(ledgerDetailList.get(i).getUniqueKeyAccount());
            // The foreign ledger key is copied only when it is present, so a null key leaves
            // whatever the new detail already holds instead of writing null over it.
            if (Utils.isObjNotNull(ledgerDetailList.get(i).getUniqueKeyFKLedger()))
                ledgerDetailEntry.setUniqueKeyFKLedger(ledgerDetailList.get(i).getUniqueKeyFKLedger());
            ledgerDetailEntry.setUniqueKeyLedgerEntry(ledgerDetailList.get(i).getUniqueKeyLedgerEntry());
            syncLedgerDetailEntities.add(ledgerDetailEntry);
        }
        return syncLedgerDetailEntities;
    }

    /**
     * Converts one ledger row and attaches its entries, which are loaded by the ledger's unique
     * key. Each call therefore costs one extra entry query, and getLedgerEntity pays that cost
     * once per ledger returned.
     */
    private SyncLedgerEntity getSyncLedgerEntity(LedgerEntity ledgerEntity) {
        SyncLedgerEntity syncLedgerEntity = new SyncLedgerEntity();
        // Only the create date goes through convertDateToLongUTCDate; the device create date,
        // modified date and server modified date use convertDateToLong. The choice is made per
        // field, so a new date field needs one of the two helpers picked deliberately.
        syncLedgerEntity.setCreateDate(DateUtil.convertDateToLongUTCDate(ledgerEntity.getCreateDate()));
        syncLedgerEntity.setDeviceCreateDate(DateUtil.convertDateToLong(ledgerEntity.getDeviceCreateDate()));
        syncLedgerEntity.setEnable(ledgerEntity.getEnable());
        syncLedgerEntity.setLedgerType(ledgerEntity.getLedgerType());
        syncLedgerEntity.setTransactionNo(ledgerEntity.getTransactionNo());
        syncLedgerEntity.setModifiedDate(DateUtil.convertDateToLong(ledgerEntity.getModifiedDate()));
        syncLedgerEntity.setNarration(ledgerEntity.getNarration());
        syncLedgerEntity.setOrgId(ledgerEntity.getOrgId());
        syncLedgerEntity.setPushFlag(ledgerEntity.getPushFlag());
        syncLedgerEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
        // Entries are looked up by the same unique key that is stored on the sync ledger, tying
        // the detail list to its parent.
        List<LedgerEntryEntity> ledgerEntryEntities = database.ledgerEntryDao().getLedgerEntryEntityByLedgerId(ledgerEntity.getUniqueKeyLedger());
        syncLedgerEntity.setLedgerDetailList(getSyncLedgerDetailEntry(ledgerEntryEntities));
        syncLedgerEntity.setServerUpdatedTime(DateUtil.convertDateToLong(ledgerEntity.getServerModifiedDate()));
        return syncLedgerEntity;
    }

    /**
     * Builds the sync form of one payment link and fills its invoice or payment amount by finding
     * which stored record the link points at. A null link returns null before any query. Otherwise
     * each call runs six queries: one for the payment and five for the linked key, which is why
     * building links for a transaction with many payments is the costliest step in the
     * inconsistency methods.
     */
    private SyncTransactionLinkWithPaymentEntity getSyncLinkWithPaymentByOrderData(LinkWithPaymentEntity linkWithPaymentEntity) {
        if (linkWithPaymentEntity == null)
            return null;
        // The payment is loaded through the link's foreign payment key, while the five lookups
        // below all use the link's own linked-account key.
        PaymentEntity paymentEntity = database.paymentDao().getPaymentUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
        String uniqueKeyLinkWithAccountEntity = linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity();
        SalesEntity salesEntity = database.salesDao().getSalesByUniqueKey(uniqueKeyLinkWithAccountEntity);
        PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByUniqueKey(uniqueKeyLinkWithAccountEntity);
        SalesReturnEntity salesReturnEntity = database.salesReturnDao().getSalesReturnByUniqueKey(uniqueKeyLinkWithAccountEntity);
        PurchaseReturnEntity purchaseReturnEntity = database.purchaseReturnDao().getPurchaseReturnByUniqueKey(uniqueKeyLinkWithAccountEntity);
        // Expenses are fetched with getExpenseById using the same linked key, so the five lookups
        // share one key across five tables.
        ExpensesEntity expensesEntity = database.expensesDao().getExpenseById(uniqueKeyLinkWithAccountEntity);
        double invoiceAmt = 0.0;
        double paymentAmt = 0.0;
        // The first match wins in the order sales, purchases, sales returns, purchase returns,
        // expenses, and only that record's amount becomes invoiceAmt. The payment amount is used
        // only when none of the five matched and the payment exists. A link whose key matches a
        // 250.0 sale therefore reports invPayable 250.0 and paymentAmt 0.0, whatever its payment's
        // amount.
        if (Utils.isObjNotNull(salesEntity))
            invoiceAmt = salesEntity.getAmount();
        else if (Utils.isObjNotNull(purchaseEntity))
            invoiceAmt = purchaseEntity.getAmount();
        else if (Utils.isObjNotNull(salesReturnEntity))
            invoiceAmt = salesReturnEntity.getAmount();
        else if (Utils.isObjNotNull(purchaseReturnEntity))
            invoiceAmt = purchaseReturnEntity.getAmount();
        else if (Utils.isObjNotNull(expensesEntity))
            invoiceAmt = expensesEntity.getAmount();
        else if (Utils.isObjNotNull(paymentEntity))
            paymentAmt = paymentEntity.getAmount();
        // All other fields are copied straight from the link; only the device create date is
        // converted to a long, and both computed amounts stay 0.0 when nothing matched.
        SyncTransactionLinkWithPaymentEntity syncTransactionLinkWithPaymentEntity = new SyncTransactionLinkWithPaymentEntity();
        syncTransactionLinkWithPaymentEntity.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
        syncTransactionLinkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
        syncTransactionLinkWithPaymentEntity.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
        syncTransactionLinkWithPaymentEntity.setUniqueKeyFKPaymentEntity(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
        syncTransactionLinkWithPaymentEntity.setDeviceCreateDate(DateUtil.convertDateToLong(linkWithPaymentEntity.getDeviceCreateDate()));
        syncTransactionLinkWithPaymentEntity.setOrgId(linkWithPaymentEntity.getOrgId());
        syncTransactionLinkWithPaymentEntity.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
        // paymentAmt and invPayable are never both non-zero from the chain above, because the
        // payment amount sits in the last else branch.
        syncTransactionLinkWithPaymentEntity.setPaymentAmt(paymentAmt);
        syncTransactionLinkWithPaymentEntity.setInvPayable(invoiceAmt);
        syncTransactionLinkWithPaymentEntity.setAmount(linkWithPaymentEntity.getAmount());
        syncTransactionLinkWithPaymentEntity.setEnable(linkWithPaymentEntity.getEnable());
        syncTransactionLinkWithPaymentEntity.setLinkType(linkWithPaymentEntity.getLinkType());
        syncTransactionLinkWithPaymentEntity.setUniqueKeyClientAccountEntity(linkWithPaymentEntity.getUniqueKeyClientAccountEntity());
        return syncTransactionLinkWithPaymentEntity;
    }

    /**
     * Returns the account rows for the given keys tagged rejectedFor 1, followed by the rows from
     * getAccountDataList tagged rejectedFor 2. A row can appear in both groups, and a row for
     * which the converter returns null is left out of the result.
     */
    public List<SyncAccountsEntity> getAccountClientEntity(List<String> orderUniqueKeys) {
        // An empty key list still runs both queries; the second query does not depend on the keys
        // at all.
        List<AccountAllData> pushedAccountClient = database.accountsDao().getAccountDataByUniqueKeys(orderUniqueKeys);
        List<AccountAllData> accountClientData = database.accountsDao().getAccountDataList();
        List<SyncAccountsEntity> list = new ArrayList<>();
        // The keyed pass runs first, so every entry tagged 1 comes before every entry tagged 2 in
        // the returned list.
        for (int i = 0; i < pushedAccountClient.size(); i++) {
            SyncAccountsEntity accountsEntity = accountClientDataHelper.getSyncAccountEntity(pushedAccountClient.get(i), 0);
            if (accountsEntity != null) {
                accountsEntity.setRejectedFor(1);
                list.add(accountsEntity);
            }
        }
        // Each row of the wider list is tagged 2 whether or not it was already added in the keyed
        // pass.
        for (int i = 0; i < accountClientData.size(); i++) {
            SyncAccountsEntity accountsEntity = accountClientDataHelper.getSyncAccountEntity(accountClientData.get(i), 0);
            if (accountsEntity != null) {
                accountsEntity.setRejectedFor(2);
                list.add(accountsEntity);
            }
        }
        return list;
    }

    /**
     * Same two-pass shape as the account method: capital transactions for the given keys are
     * tagged 1, then the rows from getCapitalTransactionDataList are tagged 2, and null
     * conversions are skipped in both passes.
     */
    public List<SyncCapitalTransactionEntity> getCapitalTransactionEntity(List<String> uniqueKeyCapitalTransaction) {
        List<CapitalTransactionAllData> capitalTransactionDataList = database.capitalTransactionDao().getCapitalTransactionDataByUniqueKeys(uniqueKeyCapitalTransaction);
        List<CapitalTransactionAllData> dashboardList = database.capitalTransactionDao().getCapitalTransactionDataList();
        List<SyncCapitalTransactionEntity> syncCapitalTransactionEntityList = new ArrayList<>();
        for (int i = 0; i < capitalTransactionDataList.size(); i++) {
            SyncCapitalTransactionEntity capitalTransactionEntity = capitalTransactionHelper.getSyncCapitalTransactionData(capitalTransactionDataList.get(i), 0);
            if (capitalTransactionEntity != null) {
                capitalTransactionEntity.setRejectedFor(1);
                syncCapitalTransactionEntityList.add(capitalTransactionEntity);
            }
        }
        for (int i = 0; i < dashboardList.size(); i++) {
            SyncCapitalTransactionEntity capitalTransactionEntity = capitalTransactionHelper.getSyncCapitalTransactionData(dashboardList.get(i), 0);
            if (capitalTransactionEntity != null) {
                capitalTransactionEntity.setRejectedFor(2);
                syncCapitalTransactionEntityList.add(capitalTransactionEntity);
            }
        }
        return syncCapitalTransactionEntityList;
    }

    /**
     * Online store products for the given keys come first with rejectedFor 1, then the rows from
     * getOnlineStoreProductList with rejectedFor 2. Both passes use the same converter with 0 as
     * its second argument.
     */
    public List<SyncOnlineStoreProductEntity> getEcommerceProductEntity(List<String> orderUniqueKeys) {
        List<OnlineStoreProductEntity> pushedEcommerceProductList = database.onlineStoreProductDao().getByUniqueKeys(orderUniqueKeys);
        List<OnlineStoreProductEntity> ecommerceProductEntityList = database.onlineStoreProductDao().getOnlineStoreProductList();
        List<SyncOnlineStoreProductEntity> syncOnlineStoreProductEntityList = new ArrayList<>();
        for (int i = 0; i < pushedEcommerceProductList.size(); i++) {
            SyncOnlineStoreProductEntity syncOnlineStoreProductEntity = onlineStoreProductHelper.getSyncEcommerceProductEntityByEcommerceProductData(pushedEcommerceProductList.get(i), 0);
            if (syncOnlineStoreProductEntity != null) {
                syncOnlineStoreProductEntity.setRejectedFor(1);
                syncOnlineStoreProductEntityList.add(syncOnlineStoreProductEntity);
            }
        }
        for (int i = 0; i < ecommerceProductEntityList.size(); i++) {
            SyncOnlineStoreProductEntity syncOnlineStoreProductEntity = onlineStoreProductHelper.getSyncEcommerceProductEntityByEcommerceProductData(ecommerceProductEntityList.get(i), 0);
            if (syncOnlineStoreProductEntity != null) {
                syncOnlineStoreProductEntity.setRejectedFor(2);
                syncOnlineStoreProductEntityList.add(syncOnlineStoreProductEntity);
            }
        }
        return syncOnlineStoreProductEntityList;
    }

    /**
     * Estimates for the given keys are tagged 1 and the rows from getEstimateDataList are tagged
     * 2, in that order, each converted through estimateDataHelper.
     */
    public List<SyncEstimateEntity> getEstimateEntity(List<String> orderUniqueKeys) {
        List<EstimateAllData> estimateAllDataList = database.estimateDao().getEstimateDataByUniqueKeys(orderUniqueKeys);
        List<EstimateAllData> estimateOrderList = database.estimateDao().getEstimateDataList();
        List<SyncEstimateEntity> list = new ArrayList<>();
        for (int i = 0; i < estimateAllDataList.size(); i++) {
            SyncEstimateEntity estimateEntity = estimateDataHelper.getSyncEstimateEntityData(estimateAllDataList.get(i), 0);
            if (estimateEntity != null) {
                estimateEntity.setRejectedFor(1);
                list.add(estimateEntity);
            }
        }

        for (int i = 0; i < estimateOrderList.size(); i++) {
            SyncEstimateEntity estimateEntity = estimateDataHelper.getSyncEstimateEntityData(estimateOrderList.get(i), 0);
            if (estimateEntity != null) {
                estimateEntity.setRejectedFor(2);
                list.add(estimateEntity);
            }
        }
        return list;
    }

    /**
     * Expenses for the given keys are tagged 1, then the rows from getExpenseDataList are tagged
     * 2. The inconsistency methods convert expenses with orgId instead of 0, so the same row can
     * come out differently there.
     */
    public List<SyncExpenseEntity> getExpenseEntity(List<String> orderUniqueKeys) {
        List<ExpenseAllData> pushedExpenseList = database.expensesDao().getExpenseDataByUniqueKeys(orderUniqueKeys);
        List<ExpenseAllData> expenseAllDataList = database.expensesDao().getExpenseDataList();
        List<SyncExpenseEntity> expenseEntityList = new ArrayList<>();
        for (int i = 0; i < pushedExpenseList.size(); i++) {
            SyncExpenseEntity expenseEntity = expenseDataHelper.getSyncExpenseEntityByExpenseData(pushedExpenseList.get(i), 0);
            if (expenseEntity != null) {
                expenseEntity.setRejectedFor(1);
                expenseEntityList.add(expenseEntity);
            }
        }
        for (int i = 0; i < expenseAllDataList.size(); i++) {
            SyncExpenseEntity expenseEntity = expenseDataHelper.getSyncExpenseEntityByExpenseData(expenseAllDataList.get(i), 0);
            if (expenseEntity != null) {
                expenseEntity.setRejectedFor(2);
                expenseEntityList.add(expenseEntity);
            }
        }
        return expenseEntityList;
    }

    /**
     * Keeps only the rejected records for which the checks below give issue status 1, marking each
     * with that status and rejectedFor equal to its entity type, and skips the rest with continue.
     * It follows getPaymentEntityWithInconsistentData branch for branch: wherever that method sets
     * issue status 0, this one leaves the record out. Returns null when nothing qualifies.
     */
    public PostSyncDataModel getFixedPaymentEntityWithInconsistentData(List<SyncRejectedDataModel> syncRejectedDataModels) {
        // Stays null unless the finally block finds at least one non-empty result list.
        PostSyncDataModel syncDataModel = null;
        List<SyncPaymentEntity> paymentEntities = new ArrayList<>();
        List<SyncSalesEntity> syncSalesEntities = new ArrayList<>();
        List<SyncPurchaseEntity> purchaseEntities = new ArrayList<>();
        List<SyncSalesReturnEntity> syncSalesReturnEntities = new ArrayList<>();
        List<SyncPurchaseReturnEntity> syncPurchaseReturnEntities = new ArrayList<>();
        List<SyncExpenseEntity> syncExpenseEntities = new ArrayList<>();
        // A new converter local to this call handles payments here, shadowing the
        // paymentDataHelper field.
        PaymentDataHelper paymentDataHelper = new PaymentDataHelper();
        try {
            // A null or empty input skips the loop, so every list stays empty and the method
            // returns null.
            if (Utils.isListNotNull(syncRejectedDataModels)) {
                for (SyncRejectedDataModel syncRejectedDataModel : syncRejectedDataModels) {
                    // Types 25 to 36 are checked against the payment named by the record's unique
                    // key; 38 to 41, and 37 or 42 to 45, are checked against a transaction with
                    // that key. Any other type adds nothing to the result.
                    if (syncRejectedDataModel.getEntityType() >= 25 && syncRejectedDataModel.getEntityType() <= 36) {
                        // The payment rows and the links whose payment id is this key are each
                        // loaded once per record and shared by every row of the payment loop
                        // below.
                        List<PaymentAllData> payment = database.paymentDao().getPaymentDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(syncRejectedDataModel.getUniqueKey());
                        if (Utils.isListNotNull(payment)) {
                            for (int i = 0; i < payment.size(); i++) {
                                // Every payment in this loop ends with issue status 1 if it is
                                // kept, because each type from 25 to 36 has a branch that either
                                // sets 1 or continues.
                                SyncPaymentEntity paymentEntity = paymentDataHelper.getSyncPaymentEntityByPaymentData(payment.get(i), orgId);
                                // Type 25 keeps the payment only when
                                // findPaymentRecordsByUniqueKey returns nothing for its key; any
                                // row found sends the loop to the next payment.
                                if (syncRejectedDataModel.getEntityType() == 25) {
                                    List<PaymentAllData> paymentAllDataList = database.paymentDao().findPaymentRecordsByUniqueKey(syncRejectedDataModel.getUniqueKey());
                                    if (Utils.isListNotNull(paymentAllDataList)) {
                                        continue;
                                    } else {
                                        paymentEntity.setIssueStatus(1);
                                        paymentEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                    }
                                } else if (syncRejectedDataModel.getEntityType() == 26) {
                                    // Type 26 runs the by-payment-id link query again instead of
                                    // reusing linkWithPaymentEntities, and keeps the payment only
                                    // when no link comes back.
                                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(syncRejectedDataModel.getUniqueKey());
                                    if (Utils.isListNotNull(linkWithPaymentEntityList))
                                        continue;
                                    else {
                                        paymentEntity.setIssueStatus(1);
                                        paymentEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                    }
                                } else if (syncRejectedDataModel.getEntityType() == 27) {
                                    // Type 27 queries links by transaction key using the payment's
                                    // own key, and keeps the payment only when that list is empty.
                                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(syncRejectedDataModel.getUniqueKey());
                                    if (Utils.isListNotNull(linkWithPaymentEntityList))
                                        continue;
                                    else {
                                        paymentEntity.setIssueStatus(1);
                                        paymentEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                    }
                                } else if (syncRejectedDataModel.getEntityType() == 28) {
                                    // Type 28 compares the payment amount with the first link's
                                    // amount by exact double equality. A 500.0 payment whose first
                                    // link is 500.0 is kept; 499.99 against 500.0 is skipped, as
                                    // is a payment with no links. Only the first link counts, in
                                    // whatever order the DAO returned them.
                                    if (Utils.isListNotNull(linkWithPaymentEntities) && paymentEntity.getAmount() == linkWithPaymentEntities.get(0).getAmount()) {
                                        paymentEntity.setIssueStatus(1);
                                        paymentEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                    } else
                                        continue;
                                } else if (syncRejectedDataModel.getEntityType() >= 29 && syncRejectedDataModel.getEntityType() <= 36) {
                                    // Types 29 to 36 keep the payment when the allocated amount
                                    // from getAllocatedAmount does not exceed the payment amount:
                                    // 300.0 allocated against a 500.0 payment is kept, equal
                                    // amounts are kept, and 600.0 is skipped.
                                    double allocatedAmt = database.linkWithPaymentDao().getAllocatedAmount(syncRejectedDataModel.getUniqueKey());
                                    if (allocatedAmt <= paymentEntity.getAmount()) {
                                        paymentEntity.setIssueStatus(1);
                                        paymentEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                    } else
                                        continue;
                                }
                                // Every link loaded for this payment is converted through
                                // getSyncLinkWithPaymentByOrderData, so setLinks always receives a
                                // list here, empty when the payment has no links.
                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntities) {
                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                }
                                // The same converted list is built anew for each payment row, so
                                // rows never share a links list.
                                paymentEntity.setLinks(syncLinkPayment);
                                paymentEntities.add(paymentEntity);
                            }
                        }
                    } else if (syncRejectedDataModel.getEntityType() >= 38 && syncRejectedDataModel.getEntityType() <= 41) {
                        // Links are loaded by the transaction's key and grouped by their payment
                        // key, to find a payment that is linked to this transaction more than
                        // once.
                        List<LinkWithPaymentEntity> linkWithPaymentEntitiesList = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(syncRejectedDataModel.getUniqueKey());
                        // The map lives only for this record; grouping starts empty for each
                        // rejected transaction.
                        Map<String, List<LinkWithPaymentEntity>> linkedPaymentMap = new HashMap<>();
                        boolean hasDuplicate = false;
                        if (Utils.isListNotNull(linkWithPaymentEntitiesList)) {
                            for (LinkWithPaymentEntity withPaymentEntity : linkWithPaymentEntitiesList) {
                                // A payment key already seen appends to its existing list, and a
                                // new key starts a list of one. Links with payment keys P1, P1 and
                                // P2 give P1 two entries and P2 one.
                                if (linkedPaymentMap.containsKey(withPaymentEntity.getUniqueKeyFKPaymentEntity())) {
                                    List<LinkWithPaymentEntity> tempList = linkedPaymentMap.get(withPaymentEntity.getUniqueKeyFKPaymentEntity());
                                    tempList.add(withPaymentEntity);
                                    linkedPaymentMap.put(withPaymentEntity.getUniqueKeyFKPaymentEntity(), tempList);
                                } else {
                                    List<LinkWithPaymentEntity> tempList = new ArrayList<>();
                                    tempList.add(withPaymentEntity);
                                    linkedPaymentMap.put(withPaymentEntity.getUniqueKeyFKPaymentEntity(), tempList);
                                }
                            }
                            if (Utils.isObjNotNull(linkedPaymentMap)) {
                                // Any group holding more than one link sets hasDuplicate and ends
                                // the scan early; in the P1, P1, P2 example the two-entry group
                                // for P1 does so.
                                for (String key : linkedPaymentMap.keySet()) {
                                    if (linkedPaymentMap.get(key).size() > 1) {
                                        hasDuplicate = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // A payment linked more than once is still inconsistent, so it is not reported as fixed
                        if (hasDuplicate)
                            continue;
                        // The transaction key is tried against sales, then purchases, sales
                        // returns, purchase returns and expenses. Only the first table that
                        // returns rows is used, and a key found in none of them adds nothing for
                        // this record.
                        List<SalesAllData> syncSalesEntityList = database.salesDao().getAllSaleDataByUniqueKey(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                        if (Utils.isListNotNull(syncSalesEntityList)) {
                            for (int i = 0; i < syncSalesEntityList.size(); i++) {
                                // Without a duplicate each matching transaction is kept with issue
                                // status 1 and the full converted link list, so the three links of
                                // a P1, P2, P3 transaction all travel with it.
                                SyncSalesEntity salesEntity = saleDataHelper.getSyncSaleEntityBySaleData(syncSalesEntityList.get(i), orgId);
                                salesEntity.setIssueStatus(1);
                                salesEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                }
                                salesEntity.setLinks(syncLinkPayment);
                                syncSalesEntities.add(salesEntity);
                            }
                        } else {
                            // Reached only when no sale row exists for the key; the purchase
                            // branch applies the same rule as the sale branch.
                            List<PurchaseAllData> syncPurchaseEntityList = database.purchaseDao().getAllPurchaseDataByUniqueKey(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                            if (Utils.isListNotNull(syncPurchaseEntityList)) {
                                for (int i = 0; i < syncPurchaseEntityList.size(); i++) {
                                    SyncPurchaseEntity purchaseEntity = purchaseDataHelper.getSyncPurchaseEntityByPurchaseData(syncPurchaseEntityList.get(i), orgId);
                                    purchaseEntity.setIssueStatus(1);
                                    purchaseEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                    List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                    for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                        SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                        syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                    }
                                    purchaseEntity.setLinks(syncLinkPayment);
                                    purchaseEntities.add(purchaseEntity);
                                }
                            } else {
                                // Sales returns are tried only after both sales and purchases came
                                // back empty for the key.
                                List<SalesReturnAllData> syncSaleReturnEntityList = database.salesReturnDao().getSaleReturnDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                if (Utils.isListNotNull(syncSaleReturnEntityList)) {
                                    for (int i = 0; i < syncSaleReturnEntityList.size(); i++) {
                                        SyncSalesReturnEntity salesReturnEntity = saleReturnDataHelper.getSyncSaleReturnEntityBySaleData(syncSaleReturnEntityList.get(i), orgId);
                                        salesReturnEntity.setIssueStatus(1);
                                        salesReturnEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                        List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                        for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                            SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                            syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                        }
                                        salesReturnEntity.setLinks(syncLinkPayment);
                                        syncSalesReturnEntities.add(salesReturnEntity);
                                    }
                                } else {
                                    List<PurchaseReturnAllData> syncPurchaseReturnEntityList = database.purchaseReturnDao().getPurchaseReturnDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                    if (Utils.isListNotNull(syncPurchaseReturnEntityList)) {
                                        for (int i = 0; i < syncPurchaseReturnEntityList.size(); i++) {
                                            SyncPurchaseReturnEntity purchaseReturnEntity = purchaseReturnHelper.getSyncPurchaseReturnEntityByPurchaseData(syncPurchaseReturnEntityList.get(i), orgId);
                                            purchaseReturnEntity.setIssueStatus(1);
                                            purchaseReturnEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                            List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                            for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                                SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                                syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                            }
                                            purchaseReturnEntity.setLinks(syncLinkPayment);
                                            syncPurchaseReturnEntities.add(purchaseReturnEntity);
                                        }
                                    } else {
                                        // Expenses are the last table tried, converted with orgId
                                        // and given the same issue status, rejectedFor and links
                                        // as the other transaction kinds.
                                        List<ExpenseAllData> syncExpenseEntityList = database.expensesDao().getExpenseDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                        if (Utils.isListNotNull(syncExpenseEntityList)) {
                                            for (int i = 0; i < syncExpenseEntityList.size(); i++) {
                                                SyncExpenseEntity syncExpenseEntity = expenseDataHelper.getSyncExpenseEntityByExpenseData(syncExpenseEntityList.get(i), orgId);
                                                syncExpenseEntity.setIssueStatus(1);
                                                syncExpenseEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                                }
                                                syncExpenseEntity.setLinks(syncLinkPayment);
                                                syncExpenseEntities.add(syncExpenseEntity);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } else if (syncRejectedDataModel.getEntityType() >= 42 && syncRejectedDataModel.getEntityType() <= 45 || syncRejectedDataModel.getEntityType() == 37) {
                        // This branch covers 42 to 45 or exactly 37, because && binds tighter than
                        // || in the condition. It compares each transaction's amount with the
                        // total amount linked to it.
                        List<LinkWithPaymentEntity> linkWithPaymentEntitiesList = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(syncRejectedDataModel.getUniqueKey());
                        // The total from getTotalLinkedAmount is replaced with 0 when no links are
                        // found, so a transaction without links passes the check below whenever
                        // its amount is 0 or more.
                        double remainingPaymentAmount = database.linkWithPaymentDao().getTotalLinkedAmount(syncRejectedDataModel.getUniqueKey());
                        if (!Utils.isListNotNull(linkWithPaymentEntitiesList)) {
                            remainingPaymentAmount = 0;
                        }
                        List<SalesAllData> syncSalesEntityList = database.salesDao().getAllSaleDataByUniqueKey(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                        if (Utils.isListNotNull(syncSalesEntityList)) {
                            for (int i = 0; i < syncSalesEntityList.size(); i++) {
                                SyncSalesEntity salesEntity = saleDataHelper.getSyncSaleEntityBySaleData(syncSalesEntityList.get(i), orgId);
                                // A transaction is kept when the linked total does not exceed its
                                // amount: links totalling 800.0 against a 1000.0 sale keep it,
                                // 1000.0 keeps it, 1200.0 skips it.
                                if (remainingPaymentAmount <= salesEntity.getAmount())
                                    salesEntity.setIssueStatus(1);
                                else
                                    continue;
                                // rejectedFor is set only after the amount check has passed, so no
                                // skipped transaction is ever tagged.
                                salesEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                }
                                salesEntity.setLinks(syncLinkPayment);
                                syncSalesEntities.add(salesEntity);
                            }
                        } else {
                            List<PurchaseAllData> syncPurchaseEntityList = database.purchaseDao().getAllPurchaseDataByUniqueKey(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                            if (Utils.isListNotNull(syncPurchaseEntityList)) {
                                for (int i = 0; i < syncPurchaseEntityList.size(); i++) {
                                    SyncPurchaseEntity purchaseEntity = purchaseDataHelper.getSyncPurchaseEntityByPurchaseData(syncPurchaseEntityList.get(i), orgId);
                                    // Purchases use the identical comparison against their own
                                    // amount, as do the sales return, purchase return and expense
                                    // branches below.
                                    if (remainingPaymentAmount <= purchaseEntity.getAmount())
                                        purchaseEntity.setIssueStatus(1);
                                    else
                                        continue;
                                    purchaseEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                    List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                    for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                        SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                        syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                    }
                                    purchaseEntity.setLinks(syncLinkPayment);
                                    purchaseEntities.add(purchaseEntity);
                                }
                            } else {
                                // Reached only when neither a sale nor a purchase exists for the
                                // key.
                                List<SalesReturnAllData> syncSaleReturnEntityList = database.salesReturnDao().getSaleReturnDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                if (Utils.isListNotNull(syncSaleReturnEntityList)) {
                                    for (int i = 0; i < syncSaleReturnEntityList.size(); i++) {
                                        SyncSalesReturnEntity salesReturnEntity = saleReturnDataHelper.getSyncSaleReturnEntityBySaleData(syncSaleReturnEntityList.get(i), orgId);
                                        if (remainingPaymentAmount <= salesReturnEntity.getAmount())
                                            salesReturnEntity.setIssueStatus(1);
                                        else
                                            continue;
                                        salesReturnEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                        List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                        for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                            SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                            syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                        }
                                        salesReturnEntity.setLinks(syncLinkPayment);
                                        syncSalesReturnEntities.add(salesReturnEntity);
                                    }
                                } else {
                                    List<PurchaseReturnAllData> syncPurchaseReturnEntityList = database.purchaseReturnDao().getPurchaseReturnDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                    if (Utils.isListNotNull(syncPurchaseReturnEntityList)) {
                                        for (int i = 0; i < syncPurchaseReturnEntityList.size(); i++) {
                                            SyncPurchaseReturnEntity purchaseReturnEntity = purchaseReturnHelper.getSyncPurchaseReturnEntityByPurchaseData(syncPurchaseReturnEntityList.get(i), orgId);
                                            if (remainingPaymentAmount <= purchaseReturnEntity.getAmount())
                                                purchaseReturnEntity.setIssueStatus(1);
                                            else
                                                continue;
                                            purchaseReturnEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                            List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                            for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                                SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                                syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                            }
                                            purchaseReturnEntity.setLinks(syncLinkPayment);
                                            syncPurchaseReturnEntities.add(purchaseReturnEntity);
                                        }
                                    } else {
                                        List<ExpenseAllData> syncExpenseEntityList = database.expensesDao().getExpenseDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                        if (Utils.isListNotNull(syncExpenseEntityList)) {
                                            for (int i = 0; i < syncExpenseEntityList.size(); i++) {
                                                SyncExpenseEntity syncExpenseEntity = expenseDataHelper.getSyncExpenseEntityByExpenseData(syncExpenseEntityList.get(i), orgId);
                                                if (remainingPaymentAmount <= syncExpenseEntity.getAmount())
                                                    syncExpenseEntity.setIssueStatus(1);
                                                else
                                                    continue;
                                                syncExpenseEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                                }
                                                syncExpenseEntity.setLinks(syncLinkPayment);
                                                syncExpenseEntities.add(syncExpenseEntity);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed. The finally block still packages whatever was
            // collected before the failure, so a caller can receive a partial model with no sign
            // that a record was missed.
            ex.printStackTrace();
        } finally {
            // A model is created only when at least one list has entries; each list that has
            // entries is then attached, and empty lists are never set on it.
            if (Utils.isListNotNull(paymentEntities) || Utils.isListNotNull(syncSalesEntities) || Utils.isListNotNull(purchaseEntities) || Utils.isListNotNull(syncSalesReturnEntities) || Utils.isListNotNull(syncPurchaseReturnEntities) || Utils.isListNotNull(syncExpenseEntities)) {
                syncDataModel = new PostSyncDataModel();
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(paymentEntities)) {
                // Each setter is guarded by the same null check, which only holds once the
                // condition above has created the model.
                syncDataModel.setPaymentList(paymentEntities);
            }

            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(syncSalesEntities)) {
                syncDataModel.setSaleList(syncSalesEntities);
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(purchaseEntities)) {
                syncDataModel.setPurchaseList(purchaseEntities);
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(syncSalesReturnEntities)) {
                syncDataModel.setSaleReturnList(syncSalesReturnEntities);
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(syncPurchaseReturnEntities)) {
                syncDataModel.setPurchaseReturnList(syncPurchaseReturnEntities);
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(syncExpenseEntities)) {
                syncDataModel.setExpenseList(syncExpenseEntities);
            }
        }
        // Returns null when the input was empty, every record was skipped, or an exception came
        // before anything was added.
        return syncDataModel;
    }

    /**
     * Only the rows for the given keys are converted. Unlike the other per-type methods there is
     * no second pass over a wider list and no rejectedFor tag, and entries are loaded per ledger
     * inside getSyncLedgerEntity.
     */
    public List<SyncLedgerEntity> getLedgerEntity(List<String> orderUniqueKeys) {
        List<LedgerEntity> ledgerEntityList = database.ledgerDao().getLedgersByUniqueKeys(orderUniqueKeys);
        List<SyncLedgerEntity> syncLedgerEntities = new ArrayList<>();
        for (int i = 0; i < ledgerEntityList.size(); i++) {
            SyncLedgerEntity syncLedgerEntity = getSyncLedgerEntity(ledgerEntityList.get(i));
            if (syncLedgerEntity != null) {
                syncLedgerEntities.add(syncLedgerEntity);
            }
        }
        return syncLedgerEntities;
    }

    /**
     * Payments for the given keys are tagged 1, then the rows from getPaymentDataList are tagged
     * 2. This uses the paymentDataHelper field with 0, whereas the inconsistency methods use a
     * local converter with orgId.
     */
    public List<SyncPaymentEntity> getPaymentEntity(List<String> orderUniqueKeys) {
        List<PaymentAllData> pushedPaymentList = database.paymentDao().getPaymentDataByUniqueKeys(orderUniqueKeys);
        List<PaymentAllData> paymentAllDataList = database.paymentDao().getPaymentDataList();
        List<SyncPaymentEntity> syncPaymentEntities = new ArrayList<>();
        for (int i = 0; i < pushedPaymentList.size(); i++) {
            SyncPaymentEntity paymentList = paymentDataHelper.getSyncPaymentEntityByPaymentData(pushedPaymentList.get(i), 0);
            if (paymentList != null) {
                paymentList.setRejectedFor(1);
                syncPaymentEntities.add(paymentList);
            }
        }
        for (int i = 0; i < paymentAllDataList.size(); i++) {
            SyncPaymentEntity paymentList = paymentDataHelper.getSyncPaymentEntityByPaymentData(paymentAllDataList.get(i), 0);
            if (paymentList != null) {
                paymentList.setRejectedFor(2);
                syncPaymentEntities.add(paymentList);
            }
        }
        return syncPaymentEntities;
    }

    /**
     * Reports every rejected record it can resolve, each with issue status 1 or 0 from the same
     * checks the fixed variant uses to keep or skip, and rejectedFor set to the record's entity
     * type. updateReportedFlag later turns that pair into a DAO update, so both values must stay
     * consistent with the ranges it checks.
     */
    public PostSyncDataModel getPaymentEntityWithInconsistentData(List<SyncRejectedDataModel> syncRejectedDataModels) {
        PostSyncDataModel syncDataModel = null;
        List<SyncPaymentEntity> paymentEntities = new ArrayList<>();
        List<SyncSalesEntity> syncSalesEntities = new ArrayList<>();
        List<SyncPurchaseEntity> purchaseEntities = new ArrayList<>();
        List<SyncSalesReturnEntity> syncSalesReturnEntities = new ArrayList<>();
        List<SyncPurchaseReturnEntity> syncPurchaseReturnEntities = new ArrayList<>();
        List<SyncExpenseEntity> syncExpenseEntities = new ArrayList<>();
        PaymentDataHelper paymentDataHelper = new PaymentDataHelper();

        try {
            if (Utils.isListNotNull(syncRejectedDataModels)) {
                for (SyncRejectedDataModel syncRejectedDataModel : syncRejectedDataModels) {
                    if (syncRejectedDataModel.getEntityType() >= 25 && syncRejectedDataModel.getEntityType() <= 36) {
                        List<PaymentAllData> payment = database.paymentDao().getPaymentDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(syncRejectedDataModel.getUniqueKey());
                        if (Utils.isListNotNull(payment)) {
                            for (int i = 0; i < payment.size(); i++) {
                                // Unlike the fixed variant, no payment is skipped here; every
                                // payment row found for the key ends up in the result.
                                SyncPaymentEntity paymentEntity = paymentDataHelper.getSyncPaymentEntityByPaymentData(payment.get(i), orgId);
                                if (syncRejectedDataModel.getEntityType() == 25) {
                                    // Rows from findPaymentRecordsByUniqueKey give 0 and none give
                                    // 1; types 26 and 27 follow the same pattern with their own
                                    // link queries.
                                    List<PaymentAllData> paymentAllDataList = database.paymentDao().findPaymentRecordsByUniqueKey(syncRejectedDataModel.getUniqueKey());
                                    if (Utils.isListNotNull(paymentAllDataList))
                                        paymentEntity.setIssueStatus(0);
                                    else
                                        paymentEntity.setIssueStatus(1);
                                } else if (syncRejectedDataModel.getEntityType() == 26) {
                                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(syncRejectedDataModel.getUniqueKey());
                                    if (Utils.isListNotNull(linkWithPaymentEntityList))
                                        paymentEntity.setIssueStatus(0);
                                    else
                                        paymentEntity.setIssueStatus(1);
                                } else if (syncRejectedDataModel.getEntityType() == 27) {
                                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(syncRejectedDataModel.getUniqueKey());
                                    if (Utils.isListNotNull(linkWithPaymentEntityList))
                                        paymentEntity.setIssueStatus(0);
                                    else
                                        paymentEntity.setIssueStatus(1);
                                } else if (syncRejectedDataModel.getEntityType() == 28) {
                                    // Exact equality with the first link's amount gives 1; no
                                    // links, or any difference such as 499.99 against 500.0, gives
                                    // 0.
                                    if (Utils.isListNotNull(linkWithPaymentEntities) && paymentEntity.getAmount() == linkWithPaymentEntities.get(0).getAmount())
                                        paymentEntity.setIssueStatus(1);
                                    else
                                        paymentEntity.setIssueStatus(0);
                                } else if (syncRejectedDataModel.getEntityType() >= 29 && syncRejectedDataModel.getEntityType() <= 36) {
                                    // An allocation up to the payment amount gives 1: 500.0
                                    // allocated on a 500.0 payment gives 1, and 500.01 gives 0.
                                    double allocatedAmt = database.linkWithPaymentDao().getAllocatedAmount(syncRejectedDataModel.getUniqueKey());
                                    if (allocatedAmt <= paymentEntity.getAmount())
                                        paymentEntity.setIssueStatus(1);
                                    else
                                        paymentEntity.setIssueStatus(0);
                                }
                                // Links are converted whatever status was chosen, so a payment
                                // reported with 0 still carries its links.
                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntities) {
                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                }
                                // The entity type is stored after the checks for every payment,
                                // and links are attached only when at least one exists, whereas
                                // the fixed variant always attaches a list.
                                paymentEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                if (Utils.isListNotNull(syncLinkPayment))
                                    paymentEntity.setLinks(syncLinkPayment);
                                paymentEntities.add(paymentEntity);
                            }
                        }
                    } else if (syncRejectedDataModel.getEntityType() >= 38 && syncRejectedDataModel.getEntityType() <= 41) {
                        // Duplicate detection matches the fixed variant, but here a duplicate
                        // gives issue status 0 instead of dropping the transaction.
                        List<LinkWithPaymentEntity> linkWithPaymentEntitiesList = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(syncRejectedDataModel.getUniqueKey());
                        Map<String, List<LinkWithPaymentEntity>> linkedPaymentMap = new HashMap<>();
                        boolean hasDuplicate = false;
                        if (Utils.isListNotNull(linkWithPaymentEntitiesList)) {
                            for (LinkWithPaymentEntity withPaymentEntity : linkWithPaymentEntitiesList) {
                                if (linkedPaymentMap.containsKey(withPaymentEntity.getUniqueKeyFKPaymentEntity())) {
                                    List<LinkWithPaymentEntity> tempList = linkedPaymentMap.get(withPaymentEntity.getUniqueKeyFKPaymentEntity());
                                    tempList.add(withPaymentEntity);
                                    linkedPaymentMap.put(withPaymentEntity.getUniqueKeyFKPaymentEntity(), tempList);
                                } else {
                                    List<LinkWithPaymentEntity> tempList = new ArrayList<>();
                                    tempList.add(withPaymentEntity);
                                    linkedPaymentMap.put(withPaymentEntity.getUniqueKeyFKPaymentEntity(), tempList);
                                }
                            }
                            if (Utils.isObjNotNull(linkedPaymentMap)) {
                                for (String key : linkedPaymentMap.keySet()) {
                                    if (linkedPaymentMap.get(key).size() > 1) {
                                        hasDuplicate = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // The same five-table order applies: sales, purchases, sales returns,
                        // purchase returns, then expenses, stopping at the first with rows.
                        List<SalesAllData> syncSalesEntityList = database.salesDao().getAllSaleDataByUniqueKey(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                        if (Utils.isListNotNull(syncSalesEntityList)) {
                            for (int i = 0; i < syncSalesEntityList.size(); i++) {
                                SyncSalesEntity salesEntity = saleDataHelper.getSyncSaleEntityBySaleData(syncSalesEntityList.get(i), orgId);
                                // No duplicate gives 1 and a duplicate gives 0; a transaction with
                                // links P1, P1 and P2 is reported with 0 together with all three
                                // links.
                                if (hasDuplicate)
                                    salesEntity.setIssueStatus(0);
                                else
                                    salesEntity.setIssueStatus(1);
                                salesEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                }
                                salesEntity.setLinks(syncLinkPayment);
                                syncSalesEntities.add(salesEntity);
                            }
                        } else {
                            List<PurchaseAllData> syncPurchaseEntityList = database.purchaseDao().getAllPurchaseDataByUniqueKey(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                            if (Utils.isListNotNull(syncPurchaseEntityList)) {
                                for (int i = 0; i < syncPurchaseEntityList.size(); i++) {
                                    SyncPurchaseEntity purchaseEntity = purchaseDataHelper.getSyncPurchaseEntityByPurchaseData(syncPurchaseEntityList.get(i), orgId);
                                    // The purchase, sales return, purchase return and expense
                                    // branches use the same duplicate rule as the sale branch.
                                    if (hasDuplicate)
                                        purchaseEntity.setIssueStatus(0);
                                    else
                                        purchaseEntity.setIssueStatus(1);
                                    purchaseEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                    List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                    for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                        SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                        syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                    }
                                    purchaseEntity.setLinks(syncLinkPayment);
                                    purchaseEntities.add(purchaseEntity);
                                }
                            } else {
                                List<SalesReturnAllData> syncSaleReturnEntityList = database.salesReturnDao().getSaleReturnDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                if (Utils.isListNotNull(syncSaleReturnEntityList)) {
                                    for (int i = 0; i < syncSaleReturnEntityList.size(); i++) {
                                        SyncSalesReturnEntity salesReturnEntity = saleReturnDataHelper.getSyncSaleReturnEntityBySaleData(syncSaleReturnEntityList.get(i), orgId);
                                        if (hasDuplicate)
                                            salesReturnEntity.setIssueStatus(0);
                                        else
                                            salesReturnEntity.setIssueStatus(1);
                                        salesReturnEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                        List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                        for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                            SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                            syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                        }
                                        salesReturnEntity.setLinks(syncLinkPayment);
                                        syncSalesReturnEntities.add(salesReturnEntity);
                                    }
                                } else {
                                    List<PurchaseReturnAllData> syncPurchaseReturnEntityList = database.purchaseReturnDao().getPurchaseReturnDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                    if (Utils.isListNotNull(syncPurchaseReturnEntityList)) {
                                        for (int i = 0; i < syncPurchaseReturnEntityList.size(); i++) {
                                            SyncPurchaseReturnEntity purchaseReturnEntity = purchaseReturnHelper.getSyncPurchaseReturnEntityByPurchaseData(syncPurchaseReturnEntityList.get(i), orgId);
                                            if (hasDuplicate)
                                                purchaseReturnEntity.setIssueStatus(0);
                                            else
                                                purchaseReturnEntity.setIssueStatus(1);
                                            purchaseReturnEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                            List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                            for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                                SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                                syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                            }
                                            purchaseReturnEntity.setLinks(syncLinkPayment);
                                            syncPurchaseReturnEntities.add(purchaseReturnEntity);
                                        }
                                    } else {
                                        List<ExpenseAllData> syncExpenseEntityList = database.expensesDao().getExpenseDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                        if (Utils.isListNotNull(syncExpenseEntityList)) {
                                            for (int i = 0; i < syncExpenseEntityList.size(); i++) {
                                                SyncExpenseEntity syncExpenseEntity = expenseDataHelper.getSyncExpenseEntityByExpenseData(syncExpenseEntityList.get(i), orgId);
                                                if (hasDuplicate)
                                                    syncExpenseEntity.setIssueStatus(0);
                                                else
                                                    syncExpenseEntity.setIssueStatus(1);
                                                syncExpenseEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                                }
                                                syncExpenseEntity.setLinks(syncLinkPayment);
                                                syncExpenseEntities.add(syncExpenseEntity);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } else if (syncRejectedDataModel.getEntityType() >= 42 && syncRejectedDataModel.getEntityType() <= 45 || syncRejectedDataModel.getEntityType() == 37) {
                        // Same total-linked check as the fixed variant, but a transaction that
                        // fails it is reported with status 0 instead of being skipped.
                        List<LinkWithPaymentEntity> linkWithPaymentEntitiesList = database.linkWithPaymentDao().getLinksByTransactionUniqueKey(syncRejectedDataModel.getUniqueKey());
                        // The linked total is reset to 0 when no links exist, so a transaction
                        // with no links is always reported with 1 unless its amount is negative.
                        double remainingPaymentAmount = database.linkWithPaymentDao().getTotalLinkedAmount(syncRejectedDataModel.getUniqueKey());
                        if (!Utils.isListNotNull(linkWithPaymentEntitiesList))
                            remainingPaymentAmount = 0;
                        List<SalesAllData> syncSalesEntityList = database.salesDao().getAllSaleDataByUniqueKey(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                        if (Utils.isListNotNull(syncSalesEntityList)) {
                            for (int i = 0; i < syncSalesEntityList.size(); i++) {
                                SyncSalesEntity salesEntity = saleDataHelper.getSyncSaleEntityBySaleData(syncSalesEntityList.get(i), orgId);
                                // Links totalling 1200.0 against a 1000.0 sale give 0; a total of
                                // 1000.0 or less gives 1.
                                if (remainingPaymentAmount <= salesEntity.getAmount())
                                    salesEntity.setIssueStatus(1);
                                else
                                    salesEntity.setIssueStatus(0);
                                salesEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                }
                                salesEntity.setLinks(syncLinkPayment);
                                syncSalesEntities.add(salesEntity);
                            }
                        } else {
                            List<PurchaseAllData> syncPurchaseEntityList = database.purchaseDao().getAllPurchaseDataByUniqueKey(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                            if (Utils.isListNotNull(syncPurchaseEntityList)) {
                                for (int i = 0; i < syncPurchaseEntityList.size(); i++) {
                                    SyncPurchaseEntity purchaseEntity = purchaseDataHelper.getSyncPurchaseEntityByPurchaseData(syncPurchaseEntityList.get(i), orgId);
                                    // Purchases and the three remaining kinds below apply the same
                                    // comparison against their own amounts.
                                    if (remainingPaymentAmount <= purchaseEntity.getAmount())
                                        purchaseEntity.setIssueStatus(1);
                                    else
                                        purchaseEntity.setIssueStatus(0);
                                    purchaseEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                    List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                    for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                        SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                        syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                    }
                                    purchaseEntity.setLinks(syncLinkPayment);
                                    purchaseEntities.add(purchaseEntity);
                                }
                            } else {
                                List<SalesReturnAllData> syncSaleReturnEntityList = database.salesReturnDao().getSaleReturnDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                if (Utils.isListNotNull(syncSaleReturnEntityList)) {
                                    for (int i = 0; i < syncSaleReturnEntityList.size(); i++) {
                                        SyncSalesReturnEntity salesReturnEntity = saleReturnDataHelper.getSyncSaleReturnEntityBySaleData(syncSaleReturnEntityList.get(i), orgId);
                                        if (remainingPaymentAmount <= salesReturnEntity.getAmount())
                                            salesReturnEntity.setIssueStatus(1);
                                        else
                                            salesReturnEntity.setIssueStatus(0);
                                        salesReturnEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                        List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                        for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                            SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                            syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                        }
                                        salesReturnEntity.setLinks(syncLinkPayment);
                                        syncSalesReturnEntities.add(salesReturnEntity);
                                    }
                                } else {
                                    List<PurchaseReturnAllData> syncPurchaseReturnEntityList = database.purchaseReturnDao().getPurchaseReturnDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                    if (Utils.isListNotNull(syncPurchaseReturnEntityList)) {
                                        for (int i = 0; i < syncPurchaseReturnEntityList.size(); i++) {
                                            SyncPurchaseReturnEntity purchaseReturnEntity = purchaseReturnHelper.getSyncPurchaseReturnEntityByPurchaseData(syncPurchaseReturnEntityList.get(i), orgId);
                                            if (remainingPaymentAmount <= purchaseReturnEntity.getAmount())
                                                purchaseReturnEntity.setIssueStatus(1);
                                            else
                                                purchaseReturnEntity.setIssueStatus(0);
                                            purchaseReturnEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                            List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                            for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                                SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                                syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                            }
                                            purchaseReturnEntity.setLinks(syncLinkPayment);
                                            syncPurchaseReturnEntities.add(purchaseReturnEntity);
                                        }

                                    } else {
                                        List<ExpenseAllData> syncExpenseEntityList = database.expensesDao().getExpenseDataByUniqueKeys(Collections.singletonList(syncRejectedDataModel.getUniqueKey()));
                                        if (Utils.isListNotNull(syncExpenseEntityList)) {
                                            for (int i = 0; i < syncExpenseEntityList.size(); i++) {
                                                SyncExpenseEntity syncExpenseEntity = expenseDataHelper.getSyncExpenseEntityByExpenseData(syncExpenseEntityList.get(i), orgId);
                                                if (remainingPaymentAmount <= syncExpenseEntity.getAmount())
                                                    syncExpenseEntity.setIssueStatus(1);
                                                else
                                                    syncExpenseEntity.setIssueStatus(0);
                                                syncExpenseEntity.setRejectedFor(syncRejectedDataModel.getEntityType());
                                                List<SyncTransactionLinkWithPaymentEntity> syncLinkPayment = new ArrayList<>();
                                                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntitiesList) {
                                                    SyncTransactionLinkWithPaymentEntity transactionLinkWithPaymentEntity = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntity);
                                                    syncLinkPayment.add(transactionLinkWithPaymentEntity);
                                                }
                                                syncExpenseEntity.setLinks(syncLinkPayment);
                                                syncExpenseEntities.add(syncExpenseEntity);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Printed and swallowed as in the fixed variant; the partial lists still reach the
            // finally block and may be returned.
            ex.printStackTrace();
        } finally {
            if (Utils.isListNotNull(paymentEntities) || Utils.isListNotNull(syncSalesEntities) || Utils.isListNotNull(purchaseEntities) || Utils.isListNotNull(syncSalesReturnEntities) || Utils.isListNotNull(syncPurchaseReturnEntities) || Utils.isListNotNull(syncExpenseEntities)) {
                syncDataModel = new PostSyncDataModel();
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(paymentEntities)) {
                syncDataModel.setPaymentList(paymentEntities);
            }

            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(syncSalesEntities)) {
                syncDataModel.setSaleList(syncSalesEntities);
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(purchaseEntities)) {
                syncDataModel.setPurchaseList(purchaseEntities);
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(syncSalesReturnEntities)) {
                syncDataModel.setSaleReturnList(syncSalesReturnEntities);
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(syncPurchaseReturnEntities)) {
                syncDataModel.setPurchaseReturnList(syncPurchaseReturnEntities);
            }
            if (Utils.isObjNotNull(syncDataModel) && Utils.isListNotNull(syncExpenseEntities)) {
                syncDataModel.setExpenseList(syncExpenseEntities);
            }
        }
        // null means no record produced an entity, either because nothing matched or because an
        // exception came before the first addition.
        return syncDataModel;
    }

    /**
     * The second pass uses findByOrgId with the constructor's orgId, so categories tagged 2 are
     * limited to that organisation, while the keyed pass by findByKeys has no such filter.
     */
    public List<SyncProductCategoryEntity> getProductCategoryEntity(List<String> orderUniqueKeys) {
        List<ProductCategoryEntity> pushedProductCategoryDataList = database.productCategoryDao().findByKeys(orderUniqueKeys);
        List<ProductCategoryEntity> productCategoryEntityList = database.productCategoryDao().findByOrgId(orgId);
        List<SyncProductCategoryEntity> syncProductCategoryEntityList = new ArrayList<>();
        for (int i = 0; i < pushedProductCategoryDataList.size(); i++) {
            SyncProductCategoryEntity productCategoryEntity = productCategoryDataHelper.getSyncProductCategoryEntityByProductCategoryData(pushedProductCategoryDataList.get(i), 0);
            if (productCategoryEntity != null) {
                productCategoryEntity.setRejectedFor(1);
                syncProductCategoryEntityList.add(productCategoryEntity);
            }
        }
        for (int i = 0; i < productCategoryEntityList.size(); i++) {
            SyncProductCategoryEntity productCategoryEntity = productCategoryDataHelper.getSyncProductCategoryEntityByProductCategoryData(productCategoryEntityList.get(i), 0);
            if (productCategoryEntity != null) {
                productCategoryEntity.setRejectedFor(2);
                syncProductCategoryEntityList.add(productCategoryEntity);
            }
        }
        return syncProductCategoryEntityList;
    }

    /**
     * Products for the given keys are tagged 1, then the rows from getProductList are tagged 2,
     * and a null conversion drops the row in either pass.
     */
    public List<SyncProductEntity> getProductEntity(List<String> orderUniqueKeys) {
        List<ProductEntity> productEntityList = database.productDao().getProductsByUniqueKeys(orderUniqueKeys);
        List<ProductEntity> productList = database.productDao().getProductList();
        List<SyncProductEntity> syncProductEntities = new ArrayList<>();
        for (int i = 0; i < productEntityList.size(); i++) {
            SyncProductEntity productEntity = productDataHelper.getSyncProductEntityByProductData(productEntityList.get(i), 0);
            if (productEntity != null) {
                productEntity.setRejectedFor(1);
                syncProductEntities.add(productEntity);
            }
        }

        for (int i = 0; i < productList.size(); i++) {
            SyncProductEntity productEntity = productDataHelper.getSyncProductEntityByProductData(productList.get(i), 0);
            if (productEntity != null) {
                productEntity.setRejectedFor(2);
                syncProductEntities.add(productEntity);
            }
        }
        return syncProductEntities;
    }

    /**
     * Purchases for the given keys come from getAllPurchaseDataByUniqueKey and are tagged 1; the
     * rows from getPurchaseDataList follow, tagged 2.
     */
    public List<SyncPurchaseEntity> getPurchaseEntity(List<String> orderUniqueKeys) {
        List<PurchaseAllData> pushedPurchaseEntityList = database.purchaseDao().getAllPurchaseDataByUniqueKey(orderUniqueKeys);
        List<PurchaseAllData> purchaseAllDataList = database.purchaseDao().getPurchaseDataList();
        List<SyncPurchaseEntity> syncPurchaseEntities = new ArrayList<>();
        for (int i = 0; i < pushedPurchaseEntityList.size(); i++) {
            SyncPurchaseEntity purchaseEntity = purchaseDataHelper.getSyncPurchaseEntityByPurchaseData(pushedPurchaseEntityList.get(i), 0);
            if (purchaseEntity != null) {
                purchaseEntity.setRejectedFor(1);
                syncPurchaseEntities.add(purchaseEntity);
            }
        }
        for (int i = 0; i < purchaseAllDataList.size(); i++) {
            SyncPurchaseEntity purchaseEntity = purchaseDataHelper.getSyncPurchaseEntityByPurchaseData(purchaseAllDataList.get(i), 0);
            if (purchaseEntity != null) {
                purchaseEntity.setRejectedFor(2);
                syncPurchaseEntities.add(purchaseEntity);
            }
        }
        return syncPurchaseEntities;
    }

    /**
     * Purchase orders for the given keys are fetched with getAllPurchaseOrderDataByIds and tagged
     * 1, then the rows from getPurchaseOrderDataList are tagged 2.
     */
    public List<SyncPurchaseOrderEntity> getPurchaseOrderEntity(List<String> orderUniqueKeys) {
        List<PurchaseOrderAllData> pushedOrderEntityList = database.purchaseOrderDao().getAllPurchaseOrderDataByIds(orderUniqueKeys);
        List<PurchaseOrderAllData> purchaseOrderAllDataList = database.purchaseOrderDao().getPurchaseOrderDataList();
        List<SyncPurchaseOrderEntity> syncPurchaseOrderEntities = new ArrayList<>();
        for (int i = 0; i < pushedOrderEntityList.size(); i++) {
            SyncPurchaseOrderEntity syncPurchaseOrderEntity = purchaseOrderHelper.getSyncPurchaseOrderEntityByOrderData(pushedOrderEntityList.get(i), 0);
            if (syncPurchaseOrderEntity != null) {
                syncPurchaseOrderEntity.setRejectedFor(1);
                syncPurchaseOrderEntities.add(syncPurchaseOrderEntity);
            }
        }
        for (int i = 0; i < purchaseOrderAllDataList.size(); i++) {
            SyncPurchaseOrderEntity syncPurchaseOrderEntity = purchaseOrderHelper.getSyncPurchaseOrderEntityByOrderData(purchaseOrderAllDataList.get(i), 0);
            if (syncPurchaseOrderEntity != null) {
                syncPurchaseOrderEntity.setRejectedFor(2);
                syncPurchaseOrderEntities.add(syncPurchaseOrderEntity);
            }
        }
        return syncPurchaseOrderEntities;
    }

    /**
     * Purchase returns for the given keys are tagged 1 and the rows from getPurchaseReturnDataList
     * are tagged 2, each converted with 0 as its second argument.
     */
    public List<SyncPurchaseReturnEntity> getPurchaseReturnEntity(List<String> orderUniqueKeys) {
        List<PurchaseReturnAllData> pushedPurchaseReturnList = database.purchaseReturnDao().getPurchaseReturnDataByUniqueKeys(orderUniqueKeys);
        List<PurchaseReturnAllData> purchaseReturnAllDataList = database.purchaseReturnDao().getPurchaseReturnDataList();
        List<SyncPurchaseReturnEntity> syncPurchaseReturnEntities = new ArrayList<>();
        for (int i = 0; i < pushedPurchaseReturnList.size(); i++) {
            SyncPurchaseReturnEntity purchaseReturnEntity = purchaseReturnHelper.getSyncPurchaseReturnEntityByPurchaseData(pushedPurchaseReturnList.get(i), 0);
            if (purchaseReturnEntity != null) {
                purchaseReturnEntity.setRejectedFor(1);
                syncPurchaseReturnEntities.add(purchaseReturnEntity);
            }
        }

        for (int i = 0; i < purchaseReturnAllDataList.size(); i++) {
            SyncPurchaseReturnEntity purchaseReturnEntity = purchaseReturnHelper.getSyncPurchaseReturnEntityByPurchaseData(purchaseReturnAllDataList.get(i), 0);
            if (purchaseReturnEntity != null) {
                purchaseReturnEntity.setRejectedFor(2);
                syncPurchaseReturnEntities.add(purchaseReturnEntity);
            }
        }
        return syncPurchaseReturnEntities;
    }

    /**
     * Sales for the given keys are tagged 1, followed by the rows from getSaleDataList tagged 2.
     * The inconsistency methods use the same converter with orgId instead of 0.
     */
    public List<SyncSalesEntity> getSalesEntity(List<String> orderUniqueKeys) {
        List<SalesAllData> pushedSaleEntityList = database.salesDao().getAllSaleDataByUniqueKey(orderUniqueKeys);
        List<SalesAllData> salesAllDataList = database.salesDao().getSaleDataList();
        List<SyncSalesEntity> syncSalesEntityList = new ArrayList<>();
        for (int i = 0; i < pushedSaleEntityList.size(); i++) {
            SyncSalesEntity salesEntity = saleDataHelper.getSyncSaleEntityBySaleData(pushedSaleEntityList.get(i), 0);
            if (salesEntity != null) {
                salesEntity.setRejectedFor(1);
                syncSalesEntityList.add(salesEntity);
            }
        }
        for (int i = 0; i < salesAllDataList.size(); i++) {
            SyncSalesEntity salesEntity = saleDataHelper.getSyncSaleEntityBySaleData(salesAllDataList.get(i), 0);
            if (salesEntity != null) {
                salesEntity.setRejectedFor(2);
                syncSalesEntityList.add(salesEntity);
            }
        }
        return syncSalesEntityList;
    }

    /**
     * Sale orders come through getSaleOrderDao rather than a field-style DAO accessor; keyed rows
     * are tagged 1 and the rows from getSaleOrderDataList are tagged 2.
     */
    public List<SyncSaleOrderEntity> getSalesOrderEntity(List<String> orderUniqueKeys) {
        List<SaleOrderAllData> pushedSaleOrderList = database.getSaleOrderDao().getAllSalesOrderDataByIds(orderUniqueKeys);
        List<SaleOrderAllData> saleOrderAllDataList = database.getSaleOrderDao().getSaleOrderDataList();
        List<SyncSaleOrderEntity> syncSaleOrderEntities = new ArrayList<>();
        for (int i = 0; i < pushedSaleOrderList.size(); i++) {
            SyncSaleOrderEntity syncSaleOrderEntity = saleOrderHelper.getSyncSaleOrderEntityBySaleData(pushedSaleOrderList.get(i), 0);
            if (syncSaleOrderEntity != null) {
                syncSaleOrderEntity.setRejectedFor(1);
                syncSaleOrderEntities.add(syncSaleOrderEntity);
            }
        }
        for (int i = 0; i < saleOrderAllDataList.size(); i++) {
            SyncSaleOrderEntity syncSaleOrderEntity = saleOrderHelper.getSyncSaleOrderEntityBySaleData(saleOrderAllDataList.get(i), 0);
            if (syncSaleOrderEntity != null) {
                syncSaleOrderEntity.setRejectedFor(2);
                syncSaleOrderEntities.add(syncSaleOrderEntity);
            }
        }
        return syncSaleOrderEntities;
    }

    /**
     * Sales returns for the given keys are tagged 1, then the rows from getSaleReturnDataList are
     * tagged 2.
     */
    public List<SyncSalesReturnEntity> getSalesReturnEntity(List<String> orderUniqueKeys) {
        List<SalesReturnAllData> pushedSalesReturnEntityList = database.salesReturnDao().getSaleReturnDataByUniqueKeys(orderUniqueKeys);
        List<SalesReturnAllData> saleReturnAllDataList = database.salesReturnDao().getSaleReturnDataList();
        List<SyncSalesReturnEntity> syncSalesReturnEntityList = new ArrayList<>();
        for (int i = 0; i < pushedSalesReturnEntityList.size(); i++) {
            SyncSalesReturnEntity returnEntity = saleReturnDataHelper.getSyncSaleReturnEntityBySaleData(pushedSalesReturnEntityList.get(i), 0);
            if (returnEntity != null) {
                returnEntity.setRejectedFor(1);
                syncSalesReturnEntityList.add(returnEntity);
            }
        }
        for (int i = 0; i < saleReturnAllDataList.size(); i++) {
            SyncSalesReturnEntity returnEntity = saleReturnDataHelper.getSyncSaleReturnEntityBySaleData(saleReturnAllDataList.get(i), 0);
            if (returnEntity != null) {
                returnEntity.setRejectedFor(2);
                syncSalesReturnEntityList.add(returnEntity);
            }
        }
        return syncSalesReturnEntityList;
    }

    /**
     * Returns the keys the rejected-record DAO stores for one entity type, exactly as the DAO
     * returns them; no organisation filter or de-duplication is applied here.
     */
    public List<String> getSyncRejectedStrings(int entityType) {
        return database.syncRejectedDao().getRejectedKeysByType(entityType);
    }

    /**
     * Writes back the outcome of a posted sync. Each returned payment with rejectedFor 25 to 36,
     * and each sale, purchase, return or expense with rejectedFor 37 to 45, calls
     * markRejectedReported when its issue status is 1 and updateReportedWithoutIssue for any other
     * status, keyed by the entity's unique key and rejectedFor.
     */
    public void updateReportedFlag(SyncPostResponse syncPostResponse) {
        // Each list of the response is checked separately, so a response carrying only sales
        // leaves payment records untouched.
        if (Utils.isListNotNull(syncPostResponse.getPaymentList())) {
            for (SyncPaymentEntity paymentEntity : syncPostResponse.getPaymentList()) {
                // The range check skips entities tagged 1 or 2 by the per-type methods, so those
                // never update the rejected-record table here.
                if (paymentEntity.getRejectedFor() >= 25 && paymentEntity.getRejectedFor() <= 36) {
                    // Any status other than 1, not only 0, takes the updateReportedWithoutIssue
                    // path.
                    if (paymentEntity.getIssueStatus() == 1)
                        database.syncRejectedDao().markRejectedReported(paymentEntity.getUniqueKeyPayment(), paymentEntity.getRejectedFor());
                    else
                        database.syncRejectedDao().updateReportedWithoutIssue(paymentEntity.getUniqueKeyPayment(), paymentEntity.getRejectedFor());
                }
            }
        }
        if (Utils.isListNotNull(syncPostResponse.getSaleList())) {
            for (SyncSalesEntity saleOrder : syncPostResponse.getSaleList()) {
                // The range 37 to 45 covers both transaction ranges the inconsistency methods
                // produce, 37 to 41 and 42 to 45 alike; a transaction tagged 36 or lower is
                // ignored here.
                if (saleOrder.getRejectedFor() >= 37 && saleOrder.getRejectedFor() <= 45) {
                    if (saleOrder.getIssueStatus() == 1)
                        database.syncRejectedDao().markRejectedReported(saleOrder.getUniqueKeySales(), saleOrder.getRejectedFor());
                    else
                        database.syncRejectedDao().updateReportedWithoutIssue(saleOrder.getUniqueKeySales(), saleOrder.getRejectedFor());
                }
            }
        }
        if (Utils.isListNotNull(syncPostResponse.getPurchaseList())) {
            for (SyncPurchaseEntity purchaseOrder : syncPostResponse.getPurchaseList()) {
                if (purchaseOrder.getRejectedFor() >= 37 && purchaseOrder.getRejectedFor() <= 45) {
                    if (purchaseOrder.getIssueStatus() == 1)
                        database.syncRejectedDao().markRejectedReported(purchaseOrder.getUniqueKeyPurchase(), purchaseOrder.getRejectedFor());
                    else
                        database.syncRejectedDao().updateReportedWithoutIssue(purchaseOrder.getUniqueKeyPurchase(), purchaseOrder.getRejectedFor());
                }
            }
        }
        // Returns are read from getSyncSaleReturnList and getSyncPurchaseReturnList on the
        // response, and updated by their own return keys.
        if (Utils.isListNotNull(syncPostResponse.getSyncSaleReturnList())) {
            for (SyncSalesReturnEntity saleReturnEntity : syncPostResponse.getSyncSaleReturnList()) {
                if (saleReturnEntity.getRejectedFor() >= 37 && saleReturnEntity.getRejectedFor() <= 45) {
                    if (saleReturnEntity.getIssueStatus() == 1)
                        database.syncRejectedDao().markRejectedReported(saleReturnEntity.getUniqueKeySalesReturn(), saleReturnEntity.getRejectedFor());
                    else
                        database.syncRejectedDao().updateReportedWithoutIssue(saleReturnEntity.getUniqueKeySalesReturn(), saleReturnEntity.getRejectedFor());
                }
            }
        }
        if (Utils.isListNotNull(syncPostResponse.getSyncPurchaseReturnList())) {
            for (SyncPurchaseReturnEntity purchaseReturnEntity : syncPostResponse.getSyncPurchaseReturnList()) {
                if (purchaseReturnEntity.getRejectedFor() >= 37 && purchaseReturnEntity.getRejectedFor() <= 45) {
                    if (purchaseReturnEntity.getIssueStatus() == 1)
                        database.syncRejectedDao().markRejectedReported(purchaseReturnEntity.getUniqueKeyPurchaseReturn(), purchaseReturnEntity.getRejectedFor());
                    else
                        database.syncRejectedDao().updateReportedWithoutIssue(purchaseReturnEntity.getUniqueKeyPurchaseReturn(), purchaseReturnEntity.getRejectedFor());
                }
            }
        }
        // Expenses are updated by getUniqueKeyExpensesEntity under the same 37 to 45 rule as the
        // other transaction kinds.
        if (Utils.isListNotNull(syncPostResponse.getExpenseList())) {
            for (SyncExpenseEntity expenseEntity : syncPostResponse.getExpenseList()) {
                if (expenseEntity.getRejectedFor() >= 37 && expenseEntity.getRejectedFor() <= 45) {
                    if (expenseEntity.getIssueStatus() == 1)
                        database.syncRejectedDao().markRejectedReported(expenseEntity.getUniqueKeyExpensesEntity(), expenseEntity.getRejectedFor());
                    else
                        database.syncRejectedDao().updateReportedWithoutIssue(expenseEntity.getUniqueKeyExpensesEntity(), expenseEntity.getRejectedFor());
                }
            }
        }
    }

    /**
     * Delegates entirely to clearSyncRejected, passing no entity type or key, so whatever that DAO
     * method covers is affected in one call.
     */
    public void updateSyncRejectedPushFlag() {
        database.syncRejectedDao().clearSyncRejected();
    }
}
