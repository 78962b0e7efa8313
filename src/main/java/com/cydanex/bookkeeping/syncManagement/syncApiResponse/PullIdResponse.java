/*
 * Holds the server's answer to a pull-ids sync call: a status code, a message, a server time, one
 * list of string ids per record type, and a DeletedRecordResponse for deletions. Gson
 * @SerializedName annotations map each field to a JSON key, and when Gson reads this type it fills
 * the private fields from those keys. The setters let code build or change one by hand. Most list
 * getters turn a null field into a new empty ArrayList, so callers can loop without a check. The
 * balance-sheet category, balance-sheet sub-category child, ecomm product and receipt lists, as
 * well as deletedIds and message, come back exactly as stored and may be null.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.cydanex.bookkeeping.syncManagement.syncDelete.DeletedRecordResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every reference field starts null and
 * status and serverTime start at 0; a JSON reply that omits a key leaves that default in place.
 */
public class PullIdResponse {
    /**
     * Taken straight from the JSON status key; nothing here checks or limits the value, so any int
     * the server sends is kept.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * This is a primitive long, so a missing serverTime key reads as 0 rather than null, and
     * getServerTime cannot tell an absent value from a real 0.
     */
    @SerializedName("serverTime")
    private long serverTime;
    /**
     * Each id list keeps whatever order and repeats the JSON array had; nothing in this class
     * sorts the ids or removes duplicates.
     */
    @SerializedName("saleIds")
    private List<String> saleIds;
    @SerializedName("purchaseIds")
    private List<String> purchaseIds;
    @SerializedName("expenseIds")
    private List<String> expenseIds;
    @SerializedName("paymentIds")
    private List<String> paymentIds;
    @SerializedName("receiptIds")
    private List<String> receiptIds;
    @SerializedName("fundTransferIds")
    private List<String> fundTransferIds;
    @SerializedName("productIds")
    private List<String> productIds;
    @SerializedName("estimateIds")
    private List<String> estimateIds;
    @SerializedName("saleOrderIds")
    private List<String> saleOrderIds;
    @SerializedName("purchaseOrderIds")
    private List<String> purchaseOrderIds;
    @SerializedName("accountIds")
    private List<String> accountIds;
    @SerializedName("capitalTransactionIds")
    private List<String> capitalTransactionIds;
    @SerializedName("otherIncomeIds")
    private List<String> otherIncomeIds;
    @SerializedName("taxTransactionIds")
    private List<String> taxTransactionIds;
    @SerializedName("paymentLinkIds")
    private List<String> paymentLinkIds;
    @SerializedName("journalIds")
    private List<String> journalIds;
    @SerializedName("reconcileIds")
    private List<String> reconcileIds;
    @SerializedName("ecommProductIds")
    private List<String> ecommProductIds;
    @SerializedName("ecommSaleOrderIds")
    private List<String> ecommSaleOrderIds;
    @SerializedName("orderPurchaseMappingIds")
    private List<String> orderPurchaseMappingIds;
    @SerializedName("orderSaleMappingIds")
    private List<String> orderSaleMappingIds;
    /**
     * Unlike the other id fields this is one nested object, not a list, and its getter has no null
     * fallback.
     */
    @SerializedName("deletedIds")
    private DeletedRecordResponse deletedIds;
    @SerializedName("termsConditionIds")
    private List<String> termsConditionIds;
    @SerializedName("emailTemplateIds")
    private List<String> emailTemplateIds;
    @SerializedName("productCategoryIds")
    private List<String> productCategoryIds;
    @SerializedName("balanceSheetCategoryIds")
    private List<String> balanceSheetCategoryIds;
    @SerializedName("balanceSheetSubCategoryChildIds")
    private List<String> balanceSheetSubCategoryChildIds;
    @SerializedName("saleReturnIds")
    private List<String> saleReturnIds;
    @SerializedName("purchaseReturnIds")
    private List<String> purchaseReturnIds;
    @SerializedName("writeOffIds")
    private List<String> writeOffIds;

    /**
     * Most list getters below follow this null-safe pattern. If the field is null (key absent or
     * JSON null), a fresh empty ArrayList is built on every call and never stored, so items added
     * to it are lost and two calls return different objects. Otherwise the stored list itself is
     * returned, so changes to it change this response.
     */
    public List<String> getAccountIds() {
        if (accountIds == null)
            return new ArrayList<>();
        return accountIds;
    }

    /**
     * There is no null fallback here: this returns null when the reply had no
     * balanceSheetCategoryIds, so callers must check before iterating.
     */
    public List<String> getBalanceSheetCategoryIds() {
        return balanceSheetCategoryIds;
    }

    /**
     * Returned as stored, so this may be null.
     */
    public List<String> getBalanceSheetSubCategoryChildIds() {
        return balanceSheetSubCategoryChildIds;
    }

    public List<String> getCapitalTransactionIds() {
        if (capitalTransactionIds == null)
            return new ArrayList<>();
        return capitalTransactionIds;
    }

    /**
     * May be null when the reply has no deletedIds object.
     */
    public DeletedRecordResponse getDeletedIds() {
        return deletedIds;
    }

    /**
     * Returned as stored and may be null, while getEcommSaleOrderIds just below does substitute an
     * empty list.
     */
    public List<String> getEcommProductIds() {
        return ecommProductIds;
    }

    public List<String> getEcommSaleOrderIds() {
        if (ecommSaleOrderIds == null)
            return new ArrayList<>();
        return ecommSaleOrderIds;
    }

    public List<String> getEmailTemplateIds() {
        if (emailTemplateIds == null)
            return new ArrayList<>();
        return emailTemplateIds;
    }

    public List<String> getEstimateIds() {
        if (estimateIds == null)
            return new ArrayList<>();
        return estimateIds;
    }

    public List<String> getExpenseIds() {
        if (expenseIds == null)
            return new ArrayList<>();
        return expenseIds;
    }

    public List<String> getFundTransferIds() {
        if (fundTransferIds == null)
            return new ArrayList<>();
        return fundTransferIds;
    }

    public List<String> getJournalIds() {
        // Same null-to-empty rule as getAccountIds, only written with braces; for example, with
        // "journalIds": null the caller gets a list of size 0.
        if (journalIds == null) {
            return new ArrayList<>();
        }
        return journalIds;
    }

    /**
     * May be null when the reply carries no message.
     */
    public String getMessage() {
        return message;
    }

    public List<String> getOrderPurchaseMappingIds() {
        if (orderPurchaseMappingIds == null)
            return new ArrayList<>();
        return orderPurchaseMappingIds;
    }

    public List<String> getOrderSaleMappingIds() {
        if (orderSaleMappingIds == null)
            return new ArrayList<>();
        return orderSaleMappingIds;
    }

    public List<String> getOtherIncomeIds() {
        if (otherIncomeIds == null)
            return new ArrayList<>();
        return otherIncomeIds;
    }

    public List<String> getPaymentIds() {
        if (paymentIds == null)
            return new ArrayList<>();
        return paymentIds;
    }

    public List<String> getPaymentLinkIds() {
        if (paymentLinkIds == null)
            return new ArrayList<>();
        return paymentLinkIds;
    }

    public List<String> getProductCategoryIds() {
        if (productCategoryIds == null)
            return new ArrayList<>();
        return productCategoryIds;
    }

    public List<String> getProductIds() {
        if (productIds == null)
            return new ArrayList<>();
        return productIds;
    }

    public List<String> getPurchaseIds() {
        if (purchaseIds == null)
            return new ArrayList<>();
        return purchaseIds;
    }

    public List<String> getPurchaseOrderIds() {
        if (purchaseOrderIds == null)
            return new ArrayList<>();
        return purchaseOrderIds;
    }

    public List<String> getPurchaseReturnIds() {
        if (purchaseReturnIds == null)
            return new ArrayList<>();
        return purchaseReturnIds;
    }

    /**
     * Returns the field as stored, with no empty-list fallback, so a reply without receiptIds
     * gives null.
     */
    public List<String> getReceiptIds() {
        return receiptIds;
    }

    public List<String> getReconcileIds() {
        if (reconcileIds == null)
            return new ArrayList<>();
        return reconcileIds;
    }

    public List<String> getSaleIds() {
        if (saleIds == null)
            return new ArrayList<>();
        return saleIds;
    }

    public List<String> getSaleOrderIds() {
        if (saleOrderIds == null)
            return new ArrayList<>();
        return saleOrderIds;
    }

    public List<String> getSaleReturnIds() {
        if (saleReturnIds == null)
            return new ArrayList<>();
        return saleReturnIds;
    }

    /**
     * Returns 0 when the key was absent, as noted on the field.
     */
    public long getServerTime() {
        return serverTime;
    }

    /**
     * Returns the raw code; this class gives no meaning to any particular value.
     */
    public int getStatus() {
        return status;
    }

    public List<String> getTaxTransactionIds() {
        if (taxTransactionIds == null)
            return new ArrayList<>();
        return taxTransactionIds;
    }

    public List<String> getTermsConditionIds() {
        if (termsConditionIds == null)
            return new ArrayList<>();
        return termsConditionIds;
    }

    public List<String> getWriteOffIds() {
        if (writeOffIds == null)
            return new ArrayList<>();
        return writeOffIds;
    }

    /**
     * Setters store the given reference as is, with no copy and no null check; passing null here
     * makes getAccountIds hand out empty lists again.
     */
    public void setAccountIds(List<String> accountIds) {
        this.accountIds = accountIds;
    }

    public void setBalanceSheetCategoryIds(List<String> balanceSheetCategoryIds) {
        this.balanceSheetCategoryIds = balanceSheetCategoryIds;
    }

    public void setBalanceSheetSubCategoryChildIds(List<String> balanceSheetSubCategoryChildIds) {
        this.balanceSheetSubCategoryChildIds = balanceSheetSubCategoryChildIds;
    }

    public void setCapitalTransactionIds(List<String> capitalTransactionIds) {
        this.capitalTransactionIds = capitalTransactionIds;
    }

    /**
     * Stores the object as given; a null here reaches callers of getDeletedIds unchanged.
     */
    public void setDeletedIds(DeletedRecordResponse deletedIds) {
        this.deletedIds = deletedIds;
    }

    public void setEcommProductIds(List<String> ecommProductIds) {
        this.ecommProductIds = ecommProductIds;
    }

    public void setEcommSaleOrderIds(List<String> ecommSaleOrderIds) {
        this.ecommSaleOrderIds = ecommSaleOrderIds;
    }

    public void setEmailTemplateIds(List<String> emailTemplateIds) {
        this.emailTemplateIds = emailTemplateIds;
    }

    public void setEstimateIds(List<String> estimateIds) {
        this.estimateIds = estimateIds;
    }

    public void setExpenseIds(List<String> expenseIds) {
        this.expenseIds = expenseIds;
    }

    public void setFundTransferIds(List<String> fundTransferIds) {
        this.fundTransferIds = fundTransferIds;
    }

    public void setJournalIds(List<String> journalIds) {
        this.journalIds = journalIds;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderPurchaseMappingIds(List<String> orderPurchaseMappingIds) {
        this.orderPurchaseMappingIds = orderPurchaseMappingIds;
    }

    public void setOrderSaleMappingIds(List<String> orderSaleMappingIds) {
        this.orderSaleMappingIds = orderSaleMappingIds;
    }

    public void setOtherIncomeIds(List<String> otherIncomeIds) {
        this.otherIncomeIds = otherIncomeIds;
    }

    public void setPaymentIds(List<String> paymentIds) {
        this.paymentIds = paymentIds;
    }

    public void setPaymentLinkIds(List<String> paymentLinkIds) {
        this.paymentLinkIds = paymentLinkIds;
    }

    public void setProductCategoryIds(List<String> productCategoryIds) {
        this.productCategoryIds = productCategoryIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public void setPurchaseIds(List<String> purchaseIds) {
        this.purchaseIds = purchaseIds;
    }

    public void setPurchaseOrderIds(List<String> purchaseOrderIds) {
        this.purchaseOrderIds = purchaseOrderIds;
    }

    public void setPurchaseReturnIds(List<String> purchaseReturnIds) {
        this.purchaseReturnIds = purchaseReturnIds;
    }

    /**
     * A null passed here comes back as null from getReceiptIds, unlike the setters whose getters
     * fall back to an empty list.
     */
    public void setReceiptIds(List<String> receiptIds) {
        this.receiptIds = receiptIds;
    }

    public void setReconcileIds(List<String> reconcileIds) {
        this.reconcileIds = reconcileIds;
    }

    public void setSaleIds(List<String> saleIds) {
        this.saleIds = saleIds;
    }

    public void setSaleOrderIds(List<String> saleOrderIds) {
        this.saleOrderIds = saleOrderIds;
    }

    public void setSaleReturnIds(List<String> saleReturnIds) {
        this.saleReturnIds = saleReturnIds;
    }

    /**
     * Any long is accepted, including negatives; nothing here compares it with an earlier value.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxTransactionIds(List<String> taxTransactionIds) {
        this.taxTransactionIds = taxTransactionIds;
    }

    public void setTermsConditionIds(List<String> termsConditionIds) {
        this.termsConditionIds = termsConditionIds;
    }

    /**
     * Like the other setters it keeps the caller's list itself, so later edits by the caller show
     * through getWriteOffIds.
     */
    public void setWriteOffIds(List<String> writeOffIds) {
        this.writeOffIds = writeOffIds;
    }
}
