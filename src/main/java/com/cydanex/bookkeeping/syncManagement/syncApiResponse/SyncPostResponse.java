/*
 * Holds the decoded body of a sync POST reply: a flag, a message, a status code and one list for
 * each kind of synced bookkeeping record, such as journals, sales, purchases, payments, products
 * and order mappings. Gson fills the fields by reflection. It matches each JSON key to the
 * @SerializedName value, not to the Java field name, and the two differ for many fields here. The
 * accessors return and store list references directly. Apart from the flag initializer, the object
 * adds no checks, defaults or copying.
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

public class SyncPostResponse {

    /**
     * Gson creates this class through its implicit no-arg constructor, so this initializer runs
     * and flag stays 0 whenever the reply has no "flag" key; the explicit 0 matches what an int
     * field would hold anyway.
     */
    @SerializedName("flag")
    private int flag = 0;

    /**
     * Null when the reply omits "message" or sends it as JSON null.
     */
    @SerializedName("message")
    private String message;

    /**
     * As a primitive int, status reads 0 both when the key is missing and when the server sends 0,
     * so callers cannot tell the two apart.
     */
    @SerializedName("status")
    private int status;

    /**
     * None of the list fields has an initializer, so each is null, not empty, when its key is
     * absent from the reply; callers must null-check before iterating.
     */
    @SerializedName("journalList")
    private ArrayList<SyncJournalEntity> journalList;

    @SerializedName("saleList")
    private ArrayList<SyncSalesEntity> saleList;

    @SerializedName("purchaseList")
    private ArrayList<SyncPurchaseEntity> purchaseList;

    @SerializedName("accountList")
    private ArrayList<SyncAccountsEntity> accountList;

    @SerializedName("balanceSheetCategoryList")
    private ArrayList<SyncBalanceSheetCategoryEntity> balanceSheetCategoryList;

    /**
     * Matching depends only on the string in the annotation, so this key must stay exactly as the
     * server sends it, whatever the field is called; here the key says "ChildList" while the
     * elements are sub-category entities.
     */
    @SerializedName("balanceSheetSubCategoryChildList")
    private ArrayList<SyncBalanceSheetSubCategoryEntity> balanceSheetSubCategoryChildList;

    /**
     * The "ecomm" keys carry online-store entity types, and the getters and setters keep the ecomm
     * naming of the keys.
     */
    @SerializedName("ecommProductList")
    private ArrayList<SyncOnlineStoreProductEntity> ecommProductList;

    @SerializedName("ecommSaleOrderList")
    private ArrayList<SyncOnlineStoreSaleOrderEntity> ecommSaleOrderList;

    @SerializedName("fundTransferList")
    private ArrayList<SyncFundTransferEntity> fundTransferList;

    @SerializedName("expenseList")
    private ArrayList<SyncExpenseEntity> expenseList;

    @SerializedName("ledgerList")
    private ArrayList<SyncLedgerEntity> ledgerList;

    @SerializedName("paymentList")
    private ArrayList<SyncPaymentEntity> paymentList;

    /**
     * From here on the Java field names carry a "sync" prefix that the JSON keys lack, e.g. key
     * "paymentLinkList" fills syncPaymentLinkList; the accessors follow the field names, not the
     * keys.
     */
    @SerializedName("paymentLinkList")
    private ArrayList<SyncTransactionLinkWithPaymentEntity>syncPaymentLinkList;

    @SerializedName("writeOffList")
    private ArrayList<SyncWriteOffEntity>syncWriteOffList;

    /**
     * Key "receiptList" is singular while the field and its accessors say "Receipts"; renaming the
     * field does not affect parsing, but changing the annotation value does.
     */
    @SerializedName("receiptList")
    private ArrayList<SyncReceiptEntity>syncReceiptsList;

    @SerializedName("saleOrderList")
    private ArrayList<SyncSaleOrderEntity>syncSaleOrderList;

    @SerializedName("purchaseOrderList")
    private ArrayList<SyncPurchaseOrderEntity>syncPurchaseOrderList;

    @SerializedName("capitalTransactionList")
    private ArrayList<SyncCapitalTransactionEntity> syncCapitalTransactionList;

    @SerializedName("otherIncomeList")
    private ArrayList<SyncOtherIncomeEntity> syncOtherIncomeList;

    /**
     * Key "reconcileList" feeds reconciliation entities from the syncInventory package.
     */
    @SerializedName("reconcileList")
    private ArrayList<SyncReconciliationEntity> syncReconcileList;

    @SerializedName("taxTransactionList")
    private ArrayList<SyncTaxTransactionEntity> syncTaxTransactionList;

    /**
     * These two keys hold mapping types from the orderMapping package rather than the Entity
     * classes used by the other lists.
     */
    @SerializedName("orderSaleMappingList")
    private ArrayList<SyncOrderSaleMapping> syncOrderSaleMappingList;

    @SerializedName("orderPurchaseMappingList")
    private ArrayList<SyncOrderPurchaseMapping> syncOrderPurchaseMappingList;

    /**
     * Key "saleReturnList" maps to SyncSalesReturnEntity elements.
     */
    @SerializedName("saleReturnList")
    private ArrayList<SyncSalesReturnEntity> syncSaleReturnList;

    @SerializedName("purchaseReturnList")
    private ArrayList<SyncPurchaseReturnEntity> syncPurchaseReturnList;

    @SerializedName("termsAndConditionList")
    private ArrayList<SyncTermsAndConditionEntity> syncTermsAndConditionList;

    @SerializedName("estimateList")
    private ArrayList<SyncEstimateEntity> syncEstimateList;

    @SerializedName("emailTemplateList")
    private ArrayList<SyncEmailTemplateEntity> syncEmailTemplateList;

    /**
     * This field has a getter but no setter, so only Gson or code inside this class assigns it.
     */
    @SerializedName("productCategoryList")
    private ArrayList<SyncProductCategoryEntity> syncProductCategoryList;

    @SerializedName("productList")
    private ArrayList<SyncProductEntity> syncProductList;



    /**
     * Returns the stored reference itself, so adding or removing elements through it changes the
     * list this response holds; the result is null if the reply lacked "accountList".
     */
    public ArrayList<SyncAccountsEntity> getAccountList() {
        return accountList;
    }

    public ArrayList<SyncBalanceSheetCategoryEntity> getBalanceSheetCategoryList() {
        return balanceSheetCategoryList;
    }

    public ArrayList<SyncBalanceSheetSubCategoryEntity> getBalanceSheetSubCategoryChildList() {
        return balanceSheetSubCategoryChildList;
    }

    public ArrayList<SyncOnlineStoreProductEntity> getEcommProductList() {
        return ecommProductList;
    }

    public ArrayList<SyncOnlineStoreSaleOrderEntity> getEcommSaleOrderList() {
        return ecommSaleOrderList;
    }

    public ArrayList<SyncExpenseEntity> getExpenseList() {
        return expenseList;
    }

    /**
     * Yields 0 both for an explicit 0 and for a reply with no "flag" key, because of the field
     * initializer.
     */
    public int getFlag() {
        return flag;
    }

    public ArrayList<SyncFundTransferEntity> getFundTransferList() {
        return fundTransferList;
    }

    /**
     * Like the other list getters, there is no defensive copy and no empty-list fallback: a null
     * field passes straight through to the caller.
     */
    public ArrayList<SyncJournalEntity> getJournalList() {
        return journalList;
    }

    public ArrayList<SyncLedgerEntity> getLedgerList() {
        return ledgerList;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SyncPaymentEntity> getPaymentList() {
        return paymentList;
    }

    public ArrayList<SyncPurchaseEntity> getPurchaseList() {
        return purchaseList;
    }

    public ArrayList<SyncSalesEntity> getSaleList() {
        return saleList;
    }

    /**
     * 0 when the key was absent, the same as a sent 0.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up through getAccountList; null is accepted and clears the field.
     */
    public void setAccountList(ArrayList<SyncAccountsEntity> accountList) {
        this.accountList = accountList;
    }

    public void setBalanceSheetCategoryList(ArrayList<SyncBalanceSheetCategoryEntity> balanceSheetCategoryList) {
        this.balanceSheetCategoryList = balanceSheetCategoryList;
    }

    public void setBalanceSheetSubCategoryChildList(ArrayList<SyncBalanceSheetSubCategoryEntity> balanceSheetSubCategoryChildList) {
        this.balanceSheetSubCategoryChildList = balanceSheetSubCategoryChildList;
    }

    public void setEcommProductList(ArrayList<SyncOnlineStoreProductEntity> ecommProductList) {
        this.ecommProductList = ecommProductList;
    }

    public void setEcommSaleOrderList(ArrayList<SyncOnlineStoreSaleOrderEntity> ecommSaleOrderList) {
        this.ecommSaleOrderList = ecommSaleOrderList;
    }

    public void setExpenseList(ArrayList<SyncExpenseEntity> expenseList) {
        this.expenseList = expenseList;
    }

    /**
     * Replaces the initial 0; no range is enforced.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFundTransferList(ArrayList<SyncFundTransferEntity> fundTransferList) {
        this.fundTransferList = fundTransferList;
    }

    public void setJournalList(ArrayList<SyncJournalEntity> journalList) {
        this.journalList = journalList;
    }

    public void setLedgerList(ArrayList<SyncLedgerEntity> ledgerList) {
        this.ledgerList = ledgerList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentList(ArrayList<SyncPaymentEntity> paymentList) {
        this.paymentList = paymentList;
    }

    public void setPurchaseList(ArrayList<SyncPurchaseEntity> purchaseList) {
        this.purchaseList = purchaseList;
    }

    public void setSaleList(ArrayList<SyncSalesEntity> saleList) {
        this.saleList = saleList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Accessor names here follow the field name, so code calls getSyncPaymentLinkList to read the
     * JSON key "paymentLinkList".
     */
    public ArrayList<SyncTransactionLinkWithPaymentEntity> getSyncPaymentLinkList() {
        return syncPaymentLinkList;
    }

    public void setSyncPaymentLinkList(ArrayList<SyncTransactionLinkWithPaymentEntity> syncPaymentLinkList) {
        this.syncPaymentLinkList = syncPaymentLinkList;
    }
    public ArrayList<SyncWriteOffEntity> getSyncWriteOffList() {
        return syncWriteOffList;
    }

    public void setSyncWriteOffList(ArrayList<SyncWriteOffEntity> syncWriteOffList) {
        this.syncWriteOffList = syncWriteOffList;
    }

    /**
     * Uses plural "Receipts" in the accessor name, unlike the singular JSON key.
     */
    public ArrayList<SyncReceiptEntity> getSyncReceiptsList() {
        return syncReceiptsList;
    }

    public void setSyncReceiptsList(ArrayList<SyncReceiptEntity> syncReceiptsList) {
        this.syncReceiptsList = syncReceiptsList;
    }

    public ArrayList<SyncSaleOrderEntity> getSyncSaleOrderList() {
        return syncSaleOrderList;
    }

    public void setSyncSaleOrderList(ArrayList<SyncSaleOrderEntity> syncSaleOrderList) {
        this.syncSaleOrderList = syncSaleOrderList;
    }

    public ArrayList<SyncPurchaseOrderEntity> getSyncPurchaseOrderList() {
        return syncPurchaseOrderList;
    }

    public void setSyncPurchaseOrderList(ArrayList<SyncPurchaseOrderEntity> syncPurchaseOrderList) {
        this.syncPurchaseOrderList = syncPurchaseOrderList;
    }

    public ArrayList<SyncCapitalTransactionEntity> getSyncCapitalTransactionList() {
        return syncCapitalTransactionList;
    }

    public void setSyncCapitalTransactionList(ArrayList<SyncCapitalTransactionEntity> syncCapitalTransactionList) {
        this.syncCapitalTransactionList = syncCapitalTransactionList;
    }

    public ArrayList<SyncOtherIncomeEntity> getSyncOtherIncomeList() {
        return syncOtherIncomeList;
    }

    public void setSyncOtherIncomeList(ArrayList<SyncOtherIncomeEntity> syncOtherIncomeList) {
        this.syncOtherIncomeList = syncOtherIncomeList;
    }


    /**
     * Returns reconciliation entities read from key "reconcileList", or null if the key was
     * absent.
     */
    public ArrayList<SyncReconciliationEntity> getSyncReconcileList() {
        return syncReconcileList;
    }

    public void setSyncReconcileList(ArrayList<SyncReconciliationEntity> syncReconcileList) {
        this.syncReconcileList = syncReconcileList;
    }

    public ArrayList<SyncTaxTransactionEntity> getSyncTaxTransactionList() {
        return syncTaxTransactionList;
    }

    public void setSyncTaxTransactionList(ArrayList<SyncTaxTransactionEntity> syncTaxTransactionList) {
        this.syncTaxTransactionList = syncTaxTransactionList;
    }



    /**
     * Returns the order-to-sale mapping records sent under "orderSaleMappingList", as the live
     * list or null.
     */
    public ArrayList<SyncOrderSaleMapping> getSyncOrderSaleMappingList() {
        return syncOrderSaleMappingList;
    }

    public void setSyncOrderSaleMappingList(ArrayList<SyncOrderSaleMapping> syncOrderSaleMappingList) {
        this.syncOrderSaleMappingList = syncOrderSaleMappingList;
    }

    public ArrayList<SyncOrderPurchaseMapping> getSyncOrderPurchaseMappingList() {
        return syncOrderPurchaseMappingList;
    }

    public void setSyncOrderPurchaseMappingList(ArrayList<SyncOrderPurchaseMapping> syncOrderPurchaseMappingList) {
        this.syncOrderPurchaseMappingList = syncOrderPurchaseMappingList;
    }

    public ArrayList<SyncSalesReturnEntity> getSyncSaleReturnList() {
        return syncSaleReturnList;
    }

    public void setSyncSaleReturnList(ArrayList<SyncSalesReturnEntity> syncSaleReturnList) {
        this.syncSaleReturnList = syncSaleReturnList;
    }

    public ArrayList<SyncPurchaseReturnEntity> getSyncPurchaseReturnList() {
        return syncPurchaseReturnList;
    }

    public void setSyncPurchaseReturnList(ArrayList<SyncPurchaseReturnEntity> syncPurchaseReturnList) {
        this.syncPurchaseReturnList = syncPurchaseReturnList;
    }

    public ArrayList<SyncTermsAndConditionEntity> getSyncTermsAndConditionList() {
        return syncTermsAndConditionList;
    }

    public void setSyncTermsAndConditionList(ArrayList<SyncTermsAndConditionEntity> syncTermsAndConditionList) {
        this.syncTermsAndConditionList = syncTermsAndConditionList;
    }

    public ArrayList<SyncEstimateEntity> getSyncEstimateList() {
        return syncEstimateList;
    }

    public void setSyncEstimateList(ArrayList<SyncEstimateEntity> syncEstimateList) {
        this.syncEstimateList = syncEstimateList;
    }

    public ArrayList<SyncEmailTemplateEntity> getSyncEmailTemplateList() {
        return syncEmailTemplateList;
    }

    public void setSyncEmailTemplateList(ArrayList<SyncEmailTemplateEntity> syncEmailTemplateList) {
        this.syncEmailTemplateList = syncEmailTemplateList;
    }

    /**
     * Read-only from outside: there is no matching setter, unlike syncProductList below.
     */
    public ArrayList<SyncProductCategoryEntity> getSyncProductCategoryList() {
        return syncProductCategoryList;
    }

    public ArrayList<SyncProductEntity> getSyncProductList() {
        return syncProductList;
    }

    /**
     * Stores the reference as given, like the other setters, so the caller and this response share
     * one list.
     */
    public void setSyncProductList(ArrayList<SyncProductEntity> syncProductList) {
        this.syncProductList = syncProductList;
    }
}
