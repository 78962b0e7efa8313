/*
 * Holds the server's answer for a key comparison: a status, a deleted-record object and one list
 * of key strings per record type. It has getters only, so its fields get values only when it is
 * filled field by field, as from a JSON response. Built with new in Java code, every list and the
 * deleted object are null and the status is 0. Each list getter returns the stored list itself, so
 * a caller that changes a returned list changes what later callers see.
 */
package com.cydanex.bookkeeping.thoroughSyncing.commonModels;

import com.cydanex.bookkeeping.syncManagement.syncDelete.DeletedRecordResponse;

import java.util.List;

/**
 * Every unique key that the server holds for the organisation, one list per record type, with the
 * keys it has deleted. Thorough syncing compares these with the local keys. A list missing from
 * the response stays null.
 */
public class ThoroughSyncDataModel {
    /**
     * Status is an int read from the response; 0 is also its value when the key is missing, so a
     * missing status and a status of 0 look the same.
     */
    private int status;
    /**
     * The deleted keys come as one object, null when absent.
     */
    private DeletedRecordResponse deletedIds;
    /**
     * Each list holds the keys for one record type, in the order the response gives them;
     * duplicates and empty strings are not removed here. An empty list and a missing list differ,
     * the first has size 0 and the second is null, so a caller needs a null check before taking
     * the size or iterating.
     */
    private List<String> accountList;
    private List<String> saleList;
    private List<String> journalList;
    private List<String> purchaseList;
    private List<String> expenseList;
    private List<String> fundTransferList;
    private List<String> paymentList;
    private List<String> productList;
    private List<String> estimateList;
    private List<String> purchaseOrderList;
    private List<String> saleOrderList;
    private List<String> capitalTransactionList;
    private List<String> otherIncomeList;
    private List<String> taxTransactionList;
    private List<String> orderPurchaseMappingList;
    private List<String> orderSaleMappingList;
    private List<String> paymentLinkList;
    private List<String> reconcileList;
    private List<String> termsAndConditionList;
    private List<String> writeOffList;
    private List<String> emailTemplateList;
    private List<String> saleReturnList;
    private List<String> purchaseReturnList;
    private List<String> receiptList;
    private List<String> balanceSheetCategoryList;
    private List<String> balanceSheetSubCategoryChildList;
    private List<String> productCategoryList;
    /**
     * The two ecomm lists are read the same way as the others; nothing here merges them with the
     * sale order or product lists.
     */
    private List<String> ecommSaleOrderList;
    private List<String> ecommProductList;

    /**
     * Getters return the field unchanged; none of them puts an empty list in place of null.
     */
    public int getStatus() {
        return status;
    }

    public DeletedRecordResponse getDeletedIds() {
        return deletedIds;
    }

    public List<String> getAccountList() {
        return accountList;
    }

    public List<String> getSaleList() {
        return saleList;
    }

    public List<String> getJournalList() {
        return journalList;
    }

    public List<String> getPurchaseList() {
        return purchaseList;
    }

    public List<String> getExpenseList() {
        return expenseList;
    }

    public List<String> getFundTransferList() {
        return fundTransferList;
    }

    public List<String> getPaymentList() {
        return paymentList;
    }

    public List<String> getProductList() {
        return productList;
    }

    public List<String> getEstimateList() {
        return estimateList;
    }

    public List<String> getPurchaseOrderList() {
        return purchaseOrderList;
    }

    public List<String> getSaleOrderList() {
        return saleOrderList;
    }

    public List<String> getCapitalTransactionList() {
        return capitalTransactionList;
    }

    public List<String> getOtherIncomeList() {
        return otherIncomeList;
    }

    public List<String> getTaxTransactionList() {
        return taxTransactionList;
    }

    public List<String> getOrderPurchaseMappingList() {
        return orderPurchaseMappingList;
    }

    public List<String> getOrderSaleMappingList() {
        return orderSaleMappingList;
    }

    public List<String> getPaymentLinkList() {
        return paymentLinkList;
    }

    public List<String> getReconcileList() {
        return reconcileList;
    }

    public List<String> getTermsAndConditionList() {
        return termsAndConditionList;
    }

    public List<String> getWriteOffList() {
        return writeOffList;
    }

    public List<String> getEmailTemplateList() {
        return emailTemplateList;
    }

    public List<String> getSaleReturnList() {
        return saleReturnList;
    }

    public List<String> getPurchaseReturnList() {
        return purchaseReturnList;
    }

    public List<String> getReceiptList() {
        return receiptList;
    }

    public List<String> getBalanceSheetCategoryList() {
        return balanceSheetCategoryList;
    }

    public List<String> getBalanceSheetSubCategoryChildList() {
        return balanceSheetSubCategoryChildList;
    }

    public List<String> getProductCategoryList() {
        return productCategoryList;
    }

    public List<String> getEcommSaleOrderList() {
        return ecommSaleOrderList;
    }

    public List<String> getEcommProductList() {
        return ecommProductList;
    }
}
