/*
 * Carries one batch of synced bookkeeping records as a plain mutable holder: one list per record
 * kind plus a single organisation entity, each filled through its setter and read back through its
 * getter. No method touches more than one field, and none checks, copies or defaults its value. So
 * every field is null until its setter runs, and a getter hands back the exact object that was
 * stored. Code that fills the model and code that reads it share the same list instances, so a
 * change made to a list after it is set shows through the getter. No call order is required.
 */
package com.cydanex.bookkeeping.syncManagement.commonModels;

import com.cydanex.bookkeeping.syncManagement.SyncCapitalTrasaction.SyncCapitalTransactionEntity;
import com.cydanex.bookkeeping.syncManagement.SyncJournal.SyncJournalEntity;
import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.orderMapping.SyncOrderPurchaseMapping;
import com.cydanex.bookkeeping.syncManagement.orderMapping.SyncOrderSaleMapping;
import com.cydanex.bookkeeping.syncManagement.syncAccount.SyncAccountsEntity;
import com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory.SyncBalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory.SyncBalanceSheetSubCategoryEntity;
import com.cydanex.bookkeeping.syncManagement.syncEmailTemplate.SyncEmailTemplateEntity;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.SyncEstimateEntity;
import com.cydanex.bookkeeping.syncManagement.syncExpense.SyncExpenseEntity;
import com.cydanex.bookkeeping.syncManagement.syncFundTransfer.SyncFundTransferEntity;
import com.cydanex.bookkeeping.syncManagement.syncInventory.SyncReconciliationEntity;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncOnlineStoreProductEntity;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.SyncOnlineStoreSaleOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncOrganisation.SyncOrganizationEntity;
import com.cydanex.bookkeeping.syncManagement.syncOtherIncome.SyncOtherIncomeEntity;
import com.cydanex.bookkeeping.syncManagement.syncPayment.SyncPaymentEntity;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.SyncTransactionLinkWithPaymentEntity;
import com.cydanex.bookkeeping.syncManagement.syncProduct.SyncProductEntity;
import com.cydanex.bookkeeping.syncManagement.syncProductCategory.SyncProductCategoryEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchase.SyncPurchaseEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder.SyncPurchaseOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn.SyncPurchaseReturnEntity;
import com.cydanex.bookkeeping.syncManagement.syncReceipt.SyncReceiptEntity;
import com.cydanex.bookkeeping.syncManagement.syncSale.SyncSalesEntity;
import com.cydanex.bookkeeping.syncManagement.syncSaleOrder.SyncSaleOrderEntity;
import com.cydanex.bookkeeping.syncManagement.syncSaleReturn.SyncSalesReturnEntity;
import com.cydanex.bookkeeping.syncManagement.syncTaxTransaction.SyncTaxTransactionEntity;
import com.cydanex.bookkeeping.syncManagement.syncTermsAndCondition.SyncTermsAndConditionEntity;
import com.cydanex.bookkeeping.syncManagement.syncWriteOff.SyncWriteOffEntity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null; a
 * reader must handle null for any record kind the writer did not set.
 */
public class PostSyncDataModel {

    /**
     * The field order differs from the alphabetical order of the accessors below, so search by
     * name rather than by position.
     */
    private List<SyncBalanceSheetCategoryEntity> balanceSheetCategoryList;
    /**
     * Read by getBalanceSheetSubCategoryChildList but written by setBalanceSheetSubCategoryList;
     * the two accessor names differ by the word Child while sharing this one field.
     */
    private List<SyncBalanceSheetSubCategoryEntity> balanceSheetSubCategoryChildList;
    private List<SyncCapitalTransactionEntity> capitalTransactionList;
    /**
     * Sale orders from the online store are kept apart from this list, in ecommSaleOrderList.
     */
    private List<SyncSaleOrderEntity> saleOrderList;
    private List<SyncEmailTemplateEntity> emailTemplateList;
    private List<SyncEstimateEntity> estimateList;
    private List<SyncExpenseEntity> expenseList;
    private List<SyncFundTransferEntity> fundTransferList;
    private List<SyncJournalEntity> journalList;
    private List<SyncLedgerEntity> ledgerList;
    /**
     * The two mapping lists hold mapping types rather than entity types; like every other list,
     * they are stored and returned unchanged.
     */
    private List<SyncOrderPurchaseMapping> orderPurchaseMappingList;
    private List<SyncOrderSaleMapping> orderSaleMappingList;
    /**
     * The only field that is not a List: one organisation entity per model, replaced whole by its
     * setter.
     */
    private SyncOrganizationEntity organisationEntity;
    private List<SyncOtherIncomeEntity> otherIncomeList;
    /**
     * Holds SyncTransactionLinkWithPaymentEntity records under the shorter name paymentLinkList,
     * which its getter and setter also use.
     */
    private List<SyncTransactionLinkWithPaymentEntity> paymentLinkList;

    private List<SyncPaymentEntity> paymentList;
    private List<SyncProductCategoryEntity> productCategoryList;
    /**
     * Online-store products go in ecommProductList, not here; the two lists are never merged by
     * this class.
     */
    private List<SyncProductEntity> productList;
    private List<SyncPurchaseEntity> purchaseList;
    private List<SyncPurchaseOrderEntity> purchaseOrderList;
    private List<SyncPurchaseReturnEntity> purchaseReturnList;

    private List<SyncReceiptEntity> receiptList;
    /**
     * The element type comes from the syncInventory package even though the field name speaks of
     * reconciling; getReconcileList and setReconcileList use the field name.
     */
    private List<SyncReconciliationEntity> reconcileList;
    private List<SyncSalesEntity> saleList;
    private List<SyncSalesReturnEntity> saleReturnList;
    private List<SyncTaxTransactionEntity> taxTransactionList;
    private List<SyncTermsAndConditionEntity> termsAndConditionList;

    private List<SyncWriteOffEntity> writeOffList;

    private List<SyncAccountsEntity> accountList;

    /**
     * The two ecomm lists hold the online-store product and sale-order types and are independent
     * of productList and saleOrderList.
     */
    private List<SyncOnlineStoreProductEntity> ecommProductList;
    private List<SyncOnlineStoreSaleOrderEntity> ecommSaleOrderList;


    /**
     * Returns the stored reference itself, not a copy, or null if setAccountList was never called;
     * every list getter below follows the same pattern.
     */
    public List<SyncAccountsEntity> getAccountList() {
        return accountList;
    }

    public List<SyncBalanceSheetCategoryEntity> getBalanceSheetCategoryList() {
        return balanceSheetCategoryList;
    }

    /**
     * Reads the field that setBalanceSheetSubCategoryList writes, so the setter and this getter do
     * not share a name.
     */
    public List<SyncBalanceSheetSubCategoryEntity> getBalanceSheetSubCategoryChildList() {
        return balanceSheetSubCategoryChildList;
    }

    public List<SyncCapitalTransactionEntity> getCapitalTransactionList() {
        return capitalTransactionList;
    }

    public List<SyncOnlineStoreProductEntity> getEcommProductList() {
        return ecommProductList;
    }

    public List<SyncOnlineStoreSaleOrderEntity> getEcommSaleOrderList() {
        return ecommSaleOrderList;
    }

    public List<SyncEmailTemplateEntity> getEmailTemplateList() {
        return emailTemplateList;
    }

    public List<SyncEstimateEntity> getEstimateList() {
        return estimateList;
    }

    public List<SyncExpenseEntity> getExpenseList() {
        return expenseList;
    }

    public List<SyncFundTransferEntity> getFundTransferList() {
        return fundTransferList;
    }

    public List<SyncJournalEntity> getJournalList() {
        return journalList;
    }

    public List<SyncLedgerEntity> getLedgerList() {
        return ledgerList;
    }

    public List<SyncOrderPurchaseMapping> getOrderPurchaseMappingList() {
        return orderPurchaseMappingList;
    }

    public List<SyncOrderSaleMapping> getOrderSaleMappingList() {
        return orderSaleMappingList;
    }

    /**
     * Returns a single entity rather than a list; it is null until setOrganisationEntity runs.
     */
    public SyncOrganizationEntity getOrganisationEntity() {
        return organisationEntity;
    }

    public List<SyncOtherIncomeEntity> getOtherIncomeList() {
        return otherIncomeList;
    }

    public List<SyncTransactionLinkWithPaymentEntity> getPaymentLinkList() {
        return paymentLinkList;
    }

    public List<SyncPaymentEntity> getPaymentList() {
        return paymentList;
    }

    public List<SyncProductCategoryEntity> getProductCategoryList() {
        return productCategoryList;
    }

    public List<SyncProductEntity> getProductList() {
        return productList;
    }

    public List<SyncPurchaseEntity> getPurchaseList() {
        return purchaseList;
    }

    public List<SyncPurchaseOrderEntity> getPurchaseOrderList() {
        return purchaseOrderList;
    }

    public List<SyncPurchaseReturnEntity> getPurchaseReturnList() {
        return purchaseReturnList;
    }

    public List<SyncReceiptEntity> getReceiptList() {
        return receiptList;
    }

    /**
     * Returns the list of SyncReconciliationEntity records, under the reconcile name.
     */
    public List<SyncReconciliationEntity> getReconcileList() {
        return reconcileList;
    }

    public List<SyncSalesEntity> getSaleList() {
        return saleList;
    }

    public List<SyncSaleOrderEntity> getSaleOrderList() {
        return saleOrderList;
    }

    public List<SyncSalesReturnEntity> getSaleReturnList() {
        return saleReturnList;
    }

    public List<SyncTaxTransactionEntity> getTaxTransactionList() {
        return taxTransactionList;
    }

    public List<SyncTermsAndConditionEntity> getTermsAndConditionList() {
        return termsAndConditionList;
    }

    public List<SyncWriteOffEntity> getWriteOffList() {
        return writeOffList;
    }

    /**
     * Stores the argument as given, null included, replacing any earlier list without merging;
     * each setter below behaves the same way.
     */
    public void setAccountList(List<SyncAccountsEntity> accountList) {
        this.accountList = accountList;
    }

    public void setBalanceSheetCategoryList(List<SyncBalanceSheetCategoryEntity> balanceSheetCategoryList) {
        this.balanceSheetCategoryList = balanceSheetCategoryList;
    }

    /**
     * Writes balanceSheetSubCategoryChildList, the field that getBalanceSheetSubCategoryChildList
     * reads, although this setter's name has no Child.
     */
    public void setBalanceSheetSubCategoryList(List<SyncBalanceSheetSubCategoryEntity> balanceSheetSubCategoryChildList) {
        this.balanceSheetSubCategoryChildList = balanceSheetSubCategoryChildList;
    }

    public void setCapitalTransactionList(List<SyncCapitalTransactionEntity> capitalTransactionList) {
        this.capitalTransactionList = capitalTransactionList;
    }

    public void setEcommProductList(List<SyncOnlineStoreProductEntity> ecommProductList) {
        this.ecommProductList = ecommProductList;
    }

    public void setEcommSaleOrderList(List<SyncOnlineStoreSaleOrderEntity> ecommSaleOrderList) {
        this.ecommSaleOrderList = ecommSaleOrderList;
    }

    public void setEmailTemplateList(List<SyncEmailTemplateEntity> emailTemplateList) {
        this.emailTemplateList = emailTemplateList;
    }

    public void setEstimateList(List<SyncEstimateEntity> estimateList) {
        this.estimateList = estimateList;
    }

    public void setExpenseList(List<SyncExpenseEntity> expenseList) {
        this.expenseList = expenseList;
    }

    public void setFundTransferList(List<SyncFundTransferEntity> fundTransferList) {
        this.fundTransferList = fundTransferList;
    }

    public void setJournalList(List<SyncJournalEntity> journalList) {
        this.journalList = journalList;
    }

    public void setLedgerList(List<SyncLedgerEntity> ledgerList) {
        this.ledgerList = ledgerList;
    }

    public void setOrderPurchaseMappingList(List<SyncOrderPurchaseMapping> orderPurchaseMappingList) {
        this.orderPurchaseMappingList = orderPurchaseMappingList;
    }

    public void setOrderSaleMappingList(List<SyncOrderSaleMapping> orderSaleMappingList) {
        this.orderSaleMappingList = orderSaleMappingList;
    }

    /**
     * Replaces the one organisation entity; passing null makes getOrganisationEntity return null
     * again.
     */
    public void setOrganisationEntity(SyncOrganizationEntity organisationEntity) {
        this.organisationEntity = organisationEntity;
    }

    public void setOtherIncomeList(List<SyncOtherIncomeEntity> otherIncomeList) {
        this.otherIncomeList = otherIncomeList;
    }

    public void setPaymentLinkList(List<SyncTransactionLinkWithPaymentEntity> paymentLinkList) {
        this.paymentLinkList = paymentLinkList;
    }

    public void setPaymentList(List<SyncPaymentEntity> paymentList) {
        this.paymentList = paymentList;
    }

    public void setProductCategoryList(List<SyncProductCategoryEntity> productCategoryList) {
        this.productCategoryList = productCategoryList;
    }

    public void setProductList(List<SyncProductEntity> productList) {
        this.productList = productList;
    }

    public void setPurchaseList(List<SyncPurchaseEntity> purchaseList) {
        this.purchaseList = purchaseList;
    }

    public void setPurchaseOrderList(List<SyncPurchaseOrderEntity> purchaseOrderList) {
        this.purchaseOrderList = purchaseOrderList;
    }

    public void setPurchaseReturnList(List<SyncPurchaseReturnEntity> purchaseReturnList) {
        this.purchaseReturnList = purchaseReturnList;
    }

    public void setReceiptList(List<SyncReceiptEntity> receiptList) {
        this.receiptList = receiptList;
    }

    /**
     * Sets the reconciliation list that getReconcileList returns.
     */
    public void setReconcileList(List<SyncReconciliationEntity> reconcileList) {
        this.reconcileList = reconcileList;
    }

    public void setSaleList(List<SyncSalesEntity> saleList) {
        this.saleList = saleList;
    }

    public void setSaleOrderList(List<SyncSaleOrderEntity> saleOrderList) {
        this.saleOrderList = saleOrderList;
    }

    public void setSaleReturnList(List<SyncSalesReturnEntity> saleReturnList) {
        this.saleReturnList = saleReturnList;
    }

    public void setTaxTransactionList(List<SyncTaxTransactionEntity> taxTransactionList) {
        this.taxTransactionList = taxTransactionList;
    }

    public void setTermsAndConditionList(List<SyncTermsAndConditionEntity> termsAndConditionList) {
        this.termsAndConditionList = termsAndConditionList;
    }

    /**
     * Passing null here clears the write-off list, so getWriteOffList then returns null.
     */
    public void setWriteOffList(List<SyncWriteOffEntity> writeOffList) {
        this.writeOffList = writeOffList;
    }
}
