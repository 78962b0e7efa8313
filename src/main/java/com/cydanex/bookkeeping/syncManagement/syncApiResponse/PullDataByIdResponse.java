/*
 * Holds one decoded pull response: Gson fills each field from the JSON key named in its
 * @SerializedName annotation, giving a status, a message, paging numbers and one list per kind of
 * synced record. Nothing here merges, checks or links the lists, so any relation between them is
 * left to the code that reads this object. A key missing from the payload leaves its list null and
 * its int at zero, so readers must null-check each list before iterating it. Getters and setters
 * hand the same list reference in and out, so this object shares its lists with whoever set or
 * read them.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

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
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so Gson and callers start from an empty object and fill it
 * field by field. There is no equals, hashCode or toString either, so two responses holding the
 * same data compare by identity only.
 */
public class PullDataByIdResponse {

    /**
     * Free-text message from the payload; it is only stored and returned, never parsed here.
     */
    @SerializedName("message")
    private String message;

    /**
     * Status code as sent; it stays zero if the key is absent, so a zero here cannot be told apart
     * from a missing status.
     */
    @SerializedName("status")
    private int status;


    /**
     * Record count as sent under totalRecord. It is not derived from the list sizes, so it can
     * differ from any list's size() and should not be used as a bound when indexing them.
     */
    @SerializedName("totalRecord")
    private int totalRecord;

    /**
     * The JSON key is snake_case page_no while the field and its accessors use camelCase. A rename
     * of the field must keep this annotation value, or the page number stays at zero after
     * decoding.
     */
    @SerializedName("page_no")
    private int pageNo;

    /**
     * Declared as ArrayList rather than List, like the sub-category, ecomm product and receipt
     * lists. The getter and setter for each of these carry the same concrete type, so callers must
     * pass an ArrayList to those setters.
     */
    @SerializedName("balanceSheetCategoryList")
    private ArrayList<SyncBalanceSheetCategoryEntity> balanceSheetCategoryList;

    /**
     * Kept beside the category list, but no link between the two lists is built here; each entity
     * is stored exactly as decoded.
     */
    @SerializedName("balanceSheetSubCategoryChildList")
    private ArrayList<SyncBalanceSheetSubCategoryEntity> balanceSheetSubCategoryChildList;

    @SerializedName("purchaseOrderList")
    private List<SyncPurchaseOrderEntity> syncPurchaseOrderList;

    @SerializedName("estimateList")
    private List<SyncEstimateEntity> syncEstimateList;

    @SerializedName("capitalTransactionList")
    private List<SyncCapitalTransactionEntity> syncCapitalTransactionList;

    /**
     * The key fundTransferList feeds a field and accessors named for cash and bank transfers, so
     * search for the JSON key, not the field name, when tracing where this data comes from.
     */
    @SerializedName("fundTransferList")
    private List<SyncFundTransferEntity> syncCashBankTransferList;

    /**
     * The key is accountList; the field and its accessors use the Entities suffix, as the expense,
     * journal, ledger, purchase and sale lists do.
     */
    @SerializedName("accountList")
    private List<SyncAccountsEntity> syncAccountsEntities;

    @SerializedName("expenseList")
    private List<SyncExpenseEntity> syncExpenseEntities;

    @SerializedName("emailTemplateList")
    private List<SyncEmailTemplateEntity> syncEmailTemplateList;

    /**
     * The key ecommSaleOrderList maps to the online store sale order list, while the ecomm product
     * list below keeps the ecomm name in its field.
     */
    @SerializedName("ecommSaleOrderList")
    private List<SyncOnlineStoreSaleOrderEntity> syncOnlineStoreSaleOrderList;

    @SerializedName("journalList")
    private List<SyncJournalEntity> syncJournalEntities;

    @SerializedName("ledgerList")
    private List<SyncLedgerEntity> syncLedgerEntities;

    @SerializedName("ecommProductList")
    private ArrayList<SyncOnlineStoreProductEntity> ecommProductList;

    /**
     * Purchase and sale mappings arrive under separate keys, and their entries are not matched
     * here to the purchase or sale lists.
     */
    @SerializedName("orderPurchaseMappingList")
    private List<SyncOrderPurchaseMapping> syncOrderPurchaseMappingList;

    @SerializedName("orderSaleMappingList")
    private List<SyncOrderSaleMapping> syncOrderSaleMappingList;

    @SerializedName("otherIncomeList")
    private List<SyncOtherIncomeEntity> syncOtherIncomeList;

    @SerializedName("productCategoryList")
    private List<SyncProductCategoryEntity> syncProductCategoryList;

    @SerializedName("purchaseList")
    private List<SyncPurchaseEntity> syncPurchaseEntities;

    @SerializedName("purchaseReturnList")
    private List<SyncPurchaseReturnEntity> syncPurchaseReturnList;

    /**
     * The key is receiptList but the field is syncReceiptsList with an extra s; the accessors
     * follow the field name.
     */
    @SerializedName("receiptList")
    private ArrayList<SyncReceiptEntity> syncReceiptsList;

    /**
     * The key reconcileList holds reconciliation entities from the inventory sync package.
     */
    @SerializedName("reconcileList")
    private List<SyncReconciliationEntity> syncReconcileList;

    @SerializedName("saleList")
    private List<SyncSalesEntity> syncSalesEntities;

    @SerializedName("saleOrderList")
    private List<SyncSaleOrderEntity> syncSaleOrderList;

    @SerializedName("saleReturnList")
    private List<SyncSalesReturnEntity> syncSaleReturnList;

    @SerializedName("termsAndConditionList")
    private List<SyncTermsAndConditionEntity> syncTermsAndConditionList;

    @SerializedName("writeOffList")
    private List<SyncWriteOffEntity> syncWriteOffList;

    /**
     * The key paymentLinkList holds entities linking transactions with payments, kept apart from
     * paymentList below.
     */
    @SerializedName("paymentLinkList")
    private List<SyncTransactionLinkWithPaymentEntity> syncPaymentLinkList;

    @SerializedName("paymentList")
    private List<SyncPaymentEntity> syncPaymentList;

    @SerializedName("taxTransactionList")
    private List<SyncTaxTransactionEntity> syncTaxTransactionList;

    /**
     * Products sit apart from ecommProductList and productCategoryList; each key decodes on its
     * own, so one can be present while the others are null.
     */
    @SerializedName("productList")
    private List<SyncProductEntity> syncProductList;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * response; every list getter below works the same way.
     */
    public ArrayList<SyncBalanceSheetCategoryEntity> getBalanceSheetCategoryList() {
        return balanceSheetCategoryList;
    }

    public ArrayList<SyncBalanceSheetSubCategoryEntity> getBalanceSheetSubCategoryChildList() {
        return balanceSheetSubCategoryChildList;
    }

    public ArrayList<SyncOnlineStoreProductEntity> getEcommProductList() {
        return ecommProductList;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the page number as decoded, which is zero when page_no was absent.
     */
    public int getPageNo() {
        return pageNo;
    }

    public int getStatus() {
        return status;
    }

    public List<SyncAccountsEntity> getSyncAccountsEntities() {
        return syncAccountsEntities;
    }

    public List<SyncCapitalTransactionEntity> getSyncCapitalTransactionList() {
        return syncCapitalTransactionList;
    }

    /**
     * Returns the list decoded from the fundTransferList key.
     */
    public List<SyncFundTransferEntity> getSyncCashBankTransferList() {
        return syncCashBankTransferList;
    }

    public List<SyncEmailTemplateEntity> getSyncEmailTemplateList() {
        return syncEmailTemplateList;
    }

    public List<SyncEstimateEntity> getSyncEstimateList() {
        return syncEstimateList;
    }

    public List<SyncExpenseEntity> getSyncExpenseEntities() {
        return syncExpenseEntities;
    }

    public List<SyncJournalEntity> getSyncJournalEntities() {
        return syncJournalEntities;
    }

    public List<SyncLedgerEntity> getSyncLedgerEntities() {
        return syncLedgerEntities;
    }

    public List<SyncOnlineStoreSaleOrderEntity> getSyncOnlineStoreSaleOrderList() {
        return syncOnlineStoreSaleOrderList;
    }

    public List<SyncOrderPurchaseMapping> getSyncOrderPurchaseMappingList() {
        return syncOrderPurchaseMappingList;
    }

    public List<SyncOrderSaleMapping> getSyncOrderSaleMappingList() {
        return syncOrderSaleMappingList;
    }

    public List<SyncOtherIncomeEntity> getSyncOtherIncomeList() {
        return syncOtherIncomeList;
    }

    public List<SyncTransactionLinkWithPaymentEntity> getSyncPaymentLinkList() {
        return syncPaymentLinkList;
    }

    public List<SyncPaymentEntity> getSyncPaymentList() {
        return syncPaymentList;
    }

    public List<SyncProductCategoryEntity> getSyncProductCategoryList() {
        return syncProductCategoryList;
    }

    public List<SyncProductEntity> getSyncProductList() {
        return syncProductList;
    }

    public List<SyncPurchaseEntity> getSyncPurchaseEntities() {
        return syncPurchaseEntities;
    }

    public List<SyncPurchaseOrderEntity> getSyncPurchaseOrderList() {
        return syncPurchaseOrderList;
    }

    public List<SyncPurchaseReturnEntity> getSyncPurchaseReturnList() {
        return syncPurchaseReturnList;
    }

    /**
     * Returns the ArrayList decoded from receiptList, or null if that key was absent.
     */
    public ArrayList<SyncReceiptEntity> getSyncReceiptsList() {
        return syncReceiptsList;

    }

    public List<SyncReconciliationEntity> getSyncReconcileList() {
        return syncReconcileList;
    }

    public List<SyncSaleOrderEntity> getSyncSaleOrderList() {
        return syncSaleOrderList;
    }

    public List<SyncSalesReturnEntity> getSyncSaleReturnList() {
        return syncSaleReturnList;
    }

    public List<SyncSalesEntity> getSyncSalesEntities() {
        return syncSalesEntities;
    }

    public List<SyncTaxTransactionEntity> getSyncTaxTransactionList() {
        return syncTaxTransactionList;
    }

    public List<SyncTermsAndConditionEntity> getSyncTermsAndConditionList() {
        return syncTermsAndConditionList;
    }

    public List<SyncWriteOffEntity> getSyncWriteOffList() {
        return syncWriteOffList;
    }

    /**
     * Returns totalRecord as decoded, with no check against the sizes of the lists.
     */
    public int getTotalRecord() {
        return totalRecord;
    }

    /**
     * Stores the given reference without copying, so the caller keeps sharing the list; null is
     * accepted, and every setter below behaves the same way.
     */
    public void setBalanceSheetCategoryList(ArrayList<SyncBalanceSheetCategoryEntity> balanceSheetCategoryList) {
        this.balanceSheetCategoryList = balanceSheetCategoryList;
    }

    public void setBalanceSheetSubCategoryChildList(ArrayList<SyncBalanceSheetSubCategoryEntity> balanceSheetSubCategoryChildList) {
        this.balanceSheetSubCategoryChildList = balanceSheetSubCategoryChildList;
    }

    public void setEcommProductList(ArrayList<SyncOnlineStoreProductEntity> ecommProductList) {
        this.ecommProductList = ecommProductList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncAccountsEntities(List<SyncAccountsEntity> syncAccountsEntities) {
        this.syncAccountsEntities = syncAccountsEntities;
    }

    public void setSyncCapitalTransactionList(List<SyncCapitalTransactionEntity> syncCapitalTransactionList) {
        this.syncCapitalTransactionList = syncCapitalTransactionList;
    }

    /**
     * Sets the list that Gson writes under the fundTransferList key.
     */
    public void setSyncCashBankTransferList(List<SyncFundTransferEntity> syncCashBankTransferList) {
        this.syncCashBankTransferList = syncCashBankTransferList;
    }

    public void setSyncEmailTemplateList(List<SyncEmailTemplateEntity> syncEmailTemplateList) {
        this.syncEmailTemplateList = syncEmailTemplateList;
    }

    public void setSyncEstimateList(List<SyncEstimateEntity> syncEstimateList) {
        this.syncEstimateList = syncEstimateList;
    }

    public void setSyncExpenseEntities(List<SyncExpenseEntity> syncExpenseEntities) {
        this.syncExpenseEntities = syncExpenseEntities;
    }

    public void setSyncJournalEntities(List<SyncJournalEntity> syncJournalEntities) {
        this.syncJournalEntities = syncJournalEntities;
    }

    public void setSyncLedgerEntities(List<SyncLedgerEntity> syncLedgerEntities) {
        this.syncLedgerEntities = syncLedgerEntities;
    }

    public void setSyncOnlineStoreSaleOrderList(List<SyncOnlineStoreSaleOrderEntity> syncOnlineStoreSaleOrderList) {
        this.syncOnlineStoreSaleOrderList = syncOnlineStoreSaleOrderList;
    }

    public void setSyncOrderPurchaseMappingList(List<SyncOrderPurchaseMapping> syncOrderPurchaseMappingList) {
        this.syncOrderPurchaseMappingList = syncOrderPurchaseMappingList;
    }

    public void setSyncOrderSaleMappingList(List<SyncOrderSaleMapping> syncOrderSaleMappingList) {
        this.syncOrderSaleMappingList = syncOrderSaleMappingList;
    }

    public void setSyncOtherIncomeList(List<SyncOtherIncomeEntity> syncOtherIncomeList) {
        this.syncOtherIncomeList = syncOtherIncomeList;
    }

    public void setSyncPaymentLinkList(List<SyncTransactionLinkWithPaymentEntity> syncPaymentLinkList) {
        this.syncPaymentLinkList = syncPaymentLinkList;
    }

    public void setSyncPaymentList(List<SyncPaymentEntity> syncPaymentList) {
        this.syncPaymentList = syncPaymentList;
    }

    public void setSyncProductCategoryList(List<SyncProductCategoryEntity> syncProductCategoryList) {
        this.syncProductCategoryList = syncProductCategoryList;
    }

    public void setSyncProductList(List<SyncProductEntity> syncProductList) {
        this.syncProductList = syncProductList;
    }

    public void setSyncPurchaseEntities(List<SyncPurchaseEntity> syncPurchaseEntities) {
        this.syncPurchaseEntities = syncPurchaseEntities;
    }

    public void setSyncPurchaseOrderList(List<SyncPurchaseOrderEntity> syncPurchaseOrderList) {
        this.syncPurchaseOrderList = syncPurchaseOrderList;
    }

    public void setSyncPurchaseReturnList(List<SyncPurchaseReturnEntity> syncPurchaseReturnList) {
        this.syncPurchaseReturnList = syncPurchaseReturnList;
    }

    /**
     * Takes an ArrayList, not any List, because the field is declared with that type.
     */
    public void setSyncReceiptsList(ArrayList<SyncReceiptEntity> syncReceiptsList) {
        this.syncReceiptsList = syncReceiptsList;
    }

    public void setSyncReconcileList(List<SyncReconciliationEntity> syncReconcileList) {
        this.syncReconcileList = syncReconcileList;
    }

    public void setSyncSaleOrderList(List<SyncSaleOrderEntity> syncSaleOrderList) {
        this.syncSaleOrderList = syncSaleOrderList;
    }

    public void setSyncSaleReturnList(List<SyncSalesReturnEntity> syncSaleReturnList) {
        this.syncSaleReturnList = syncSaleReturnList;
    }

    public void setSyncSalesEntities(List<SyncSalesEntity> syncSalesEntities) {
        this.syncSalesEntities = syncSalesEntities;
    }

    public void setSyncTaxTransactionList(List<SyncTaxTransactionEntity> syncTaxTransactionList) {
        this.syncTaxTransactionList = syncTaxTransactionList;
    }

    public void setSyncTermsAndConditionList(List<SyncTermsAndConditionEntity> syncTermsAndConditionList) {
        this.syncTermsAndConditionList = syncTermsAndConditionList;
    }

    public void setSyncWriteOffList(List<SyncWriteOffEntity> syncWriteOffList) {
        this.syncWriteOffList = syncWriteOffList;
    }

    /**
     * Sets the count on its own; nothing here keeps it in step with the lists.
     */
    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
