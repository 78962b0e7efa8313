/*
 * Carries a sync reply made of 28 named lists of id strings, one per record kind, plus a message,
 * a numeric status and a server time value. Gson fills each field from the key in its annotation.
 * Any key missing from the JSON leaves its list null rather than empty, and leaves the numbers at
 * 0. Every getter hands back the stored list and every setter stores the list it is given, so
 * callers share one list object with this response and need a null check before iterating.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteEntryResponse {
    /**
     * Each list field below matches one JSON key by exact name. The keys are the same as in
     * DeleterEntryRequest with two exceptions: the sub-category list is keyed
     * "balanceSheetSubCategoryChildIdList", and "ledgerIdList" appears only here.
     */
    @SerializedName("writeOffIdList")
    private List<String> writeOffIdList;

    @SerializedName("taxTransactionIdList")
    private List<String> taxTransactionIdList;

    @SerializedName("termsAndConditionIdList")
    private List<String> termsAndConditionIdList;

    @SerializedName("saleReturnIdList")
    private List<String> saleReturnIdList;

    @SerializedName("saleOrderIdList")
    private List<String> saleOrderIdList;

    @SerializedName("saleIdList")
    private List<String> saleIdList;

    @SerializedName("reconcileIdList")
    private List<String> reconcileIdList;

    @SerializedName("receiptIdList")
    private List<String> receiptIdList;

    @SerializedName("purchaseReturnIdList")
    private List<String> purchaseReturnIdList;

    @SerializedName("purchaseOrderIdList")
    private List<String> purchaseOrderIdList;

    @SerializedName("purchaseIdList")
    private List<String> purchaseIdList;

    @SerializedName("productIdList")
    private List<String> productIdList;

    @SerializedName("productCategoryIdList")
    private List<String> productCategoryIdList;

    @SerializedName("paymentLinkIdList")
    private List<String> paymentLinkIdList;

    @SerializedName("paymentIdList")
    private List<String> paymentIdList;

    @SerializedName("otherIncomeIdList")
    private List<String> otherIncomeIdList;

    @SerializedName("orderSaleMappingIdList")
    private List<String> orderSaleMappingIdList;

    @SerializedName("orderPurchaseMappingIdList")
    private List<String> orderPurchaseMappingIdList;

    @SerializedName("journalIdList")
    private List<String> journalIdList;

    @SerializedName("fundTransferIdList")
    private List<String> fundTransferIdList;

    @SerializedName("expenseIdList")
    private List<String> expenseIdList;

    @SerializedName("estimateIdList")
    private List<String> estimateIdList;

    @SerializedName("emailTemplateIdList")
    private List<String> emailTemplateIdList;

    @SerializedName("capitalTransactionIdList")
    private List<String> capitalTransactionIdList;

    /**
     * A JSON array named "balanceSheetSubCategoryIdList", the key the request class uses, does not
     * fill this field; only the "Child" key does. Code that copies ids between the request and the
     * response must map the two names by hand.
     */
    @SerializedName("balanceSheetSubCategoryChildIdList")
    private List<String> balanceSheetSubCategoryChildIdList;

    @SerializedName("balanceSheetCategoryIdList")
    private List<String> balanceSheetCategoryIdList;

    @SerializedName("accountIdList")
    private List<String> accountIdList;

    /**
     * No field on DeleterEntryRequest matches this key, so ledger ids cannot be carried over
     * through the request type.
     */
    @SerializedName("ledgerIdList")
    private List<String> ledgerIdList;

    /**
     * Free text beside the status; null when the reply omits it.
     */
    @SerializedName("message")
    private String message;

    /**
     * Left at 0 when the key is absent, the same value an explicit 0 would give.
     */
    @SerializedName("status")
    private int status;

    /**
     * Stored as a long, so a JSON number too large for an int still parses. A missing key leaves
     * 0, which compares as earlier than any positive value.
     */
    @SerializedName("serverUpdatedTime")
    private long serverUpdatedTime;

    /**
     * Like every list getter in this class, returns the stored list itself or null. Adding to or
     * clearing the returned list changes this response.
     */
    public List<String> getAccountIdList() {
        return accountIdList;
    }

    public List<String> getBalanceSheetCategoryIdList() {
        return balanceSheetCategoryIdList;
    }

    public List<String> getBalanceSheetSubCategoryChildIdList() {
        return balanceSheetSubCategoryChildIdList;
    }

    public List<String> getCapitalTransactionIdList() {
        return capitalTransactionIdList;
    }

    public List<String> getEmailTemplateIdList() {
        return emailTemplateIdList;
    }

    public List<String> getEstimateIdList() {
        return estimateIdList;
    }

    public List<String> getExpenseIdList() {
        return expenseIdList;
    }

    public List<String> getFundTransferIdList() {
        return fundTransferIdList;
    }

    public List<String> getJournalIdList() {
        return journalIdList;
    }

    /**
     * Returns null for a reply without a ledger list, even when other lists in the same reply are
     * present.
     */
    public List<String> getLedgerIdList() {
        return ledgerIdList;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getOrderPurchaseMappingIdList() {
        return orderPurchaseMappingIdList;
    }

    public List<String> getOrderSaleMappingIdList() {
        return orderSaleMappingIdList;
    }

    public List<String> getOtherIncomeIdList() {
        return otherIncomeIdList;
    }

    public List<String> getPaymentIdList() {
        return paymentIdList;
    }

    public List<String> getPaymentLinkIdList() {
        return paymentLinkIdList;
    }

    public List<String> getProductCategoryIdList() {
        return productCategoryIdList;
    }

    public List<String> getProductIdList() {
        return productIdList;
    }

    public List<String> getPurchaseIdList() {
        return purchaseIdList;
    }

    public List<String> getPurchaseOrderIdList() {
        return purchaseOrderIdList;
    }

    public List<String> getPurchaseReturnIdList() {
        return purchaseReturnIdList;
    }

    public List<String> getReceiptIdList() {
        return receiptIdList;
    }

    public List<String> getReconcileIdList() {
        return reconcileIdList;
    }

    public List<String> getSaleIdList() {
        return saleIdList;
    }

    public List<String> getSaleOrderIdList() {
        return saleOrderIdList;
    }

    public List<String> getSaleReturnIdList() {
        return saleReturnIdList;
    }

    /**
     * Returns 0 both for a reply that sent 0 and for one that left the key out. Callers cannot
     * tell the two cases apart from this value alone.
     */
    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    /**
     * The class keeps this number as given and does not interpret it, so the meaning of particular
     * values rests with the caller.
     */
    public int getStatus() {
        return status;
    }

    public List<String> getTaxTransactionIdList() {
        return taxTransactionIdList;
    }

    public List<String> getTermsAndConditionIdList() {
        return termsAndConditionIdList;
    }

    public List<String> getWriteOffIdList() {
        return writeOffIdList;
    }

    /**
     * Like every setter here, stores the given list without copying, so later edits by the caller
     * show up in this object. Passing null makes Gson, under its default settings, leave the key
     * out when this object is serialized.
     */
    public void setAccountIdList(List<String> accountIdList) {
        this.accountIdList = accountIdList;
    }

    public void setBalanceSheetCategoryIdList(List<String> balanceSheetCategoryIdList) {
        this.balanceSheetCategoryIdList = balanceSheetCategoryIdList;
    }

    public void setBalanceSheetSubCategoryChildIdList(List<String> balanceSheetSubCategoryChildIdList) {
        this.balanceSheetSubCategoryChildIdList = balanceSheetSubCategoryChildIdList;
    }

    public void setCapitalTransactionIdList(List<String> capitalTransactionIdList) {
        this.capitalTransactionIdList = capitalTransactionIdList;
    }

    public void setEmailTemplateIdList(List<String> emailTemplateIdList) {
        this.emailTemplateIdList = emailTemplateIdList;
    }

    public void setEstimateIdList(List<String> estimateIdList) {
        this.estimateIdList = estimateIdList;
    }

    public void setExpenseIdList(List<String> expenseIdList) {
        this.expenseIdList = expenseIdList;
    }

    public void setFundTransferIdList(List<String> fundTransferIdList) {
        this.fundTransferIdList = fundTransferIdList;
    }

    public void setJournalIdList(List<String> journalIdList) {
        this.journalIdList = journalIdList;
    }

    /**
     * Setting a ledger list here has no counterpart on the request class, so it cannot be passed
     * into a DeleterEntryRequest through a matching setter.
     */
    public void setLedgerIdList(List<String> ledgerIdList) {
        this.ledgerIdList = ledgerIdList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderPurchaseMappingIdList(List<String> orderPurchaseMappingIdList) {
        this.orderPurchaseMappingIdList = orderPurchaseMappingIdList;
    }

    public void setOrderSaleMappingIdList(List<String> orderSaleMappingIdList) {
        this.orderSaleMappingIdList = orderSaleMappingIdList;
    }

    public void setOtherIncomeIdList(List<String> otherIncomeIdList) {
        this.otherIncomeIdList = otherIncomeIdList;
    }

    public void setPaymentIdList(List<String> paymentIdList) {
        this.paymentIdList = paymentIdList;
    }

    public void setPaymentLinkIdList(List<String> paymentLinkIdList) {
        this.paymentLinkIdList = paymentLinkIdList;
    }

    public void setProductCategoryIdList(List<String> productCategoryIdList) {
        this.productCategoryIdList = productCategoryIdList;
    }

    public void setProductIdList(List<String> productIdList) {
        this.productIdList = productIdList;
    }

    public void setPurchaseIdList(List<String> purchaseIdList) {
        this.purchaseIdList = purchaseIdList;
    }

    public void setPurchaseOrderIdList(List<String> purchaseOrderIdList) {
        this.purchaseOrderIdList = purchaseOrderIdList;
    }

    public void setPurchaseReturnIdList(List<String> purchaseReturnIdList) {
        this.purchaseReturnIdList = purchaseReturnIdList;
    }

    public void setReceiptIdList(List<String> receiptIdList) {
        this.receiptIdList = receiptIdList;
    }

    public void setReconcileIdList(List<String> reconcileIdList) {
        this.reconcileIdList = reconcileIdList;
    }

    public void setSaleIdList(List<String> saleIdList) {
        this.saleIdList = saleIdList;
    }

    public void setSaleOrderIdList(List<String> saleOrderIdList) {
        this.saleOrderIdList = saleOrderIdList;
    }

    public void setSaleReturnIdList(List<String> saleReturnIdList) {
        this.saleReturnIdList = saleReturnIdList;
    }

    /**
     * Accepts any long, including negative values; no check against the current time is made.
     */
    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    /**
     * Only assigns the value; no range of valid status codes is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxTransactionIdList(List<String> taxTransactionIdList) {
        this.taxTransactionIdList = taxTransactionIdList;
    }

    public void setTermsAndConditionIdList(List<String> termsAndConditionIdList) {
        this.termsAndConditionIdList = termsAndConditionIdList;
    }

    /**
     * Like the other setters, it only assigns. Any check that the ids are non-empty or unique is
     * left to the caller.
     */
    public void setWriteOffIdList(List<String> writeOffIdList) {
        this.writeOffIdList = writeOffIdList;
    }
}
