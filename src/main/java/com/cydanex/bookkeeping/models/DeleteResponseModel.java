/*
 * Holds a reply parsed by Gson: a time value, a status code, a message and 24 ID lists keyed by
 * their JSON names. Unlike the request object, every field starts as null. A key absent from the
 * JSON therefore leaves its getter returning null rather than an empty list, and callers must
 * check each list before iterating. The reply also has a ledgerIdList with no counterpart in the
 * request object, so the two classes do not line up field for field. Setters store references
 * without copying.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class relies on the implicit no-argument constructor, so each parse starts with every field
 * null and fills in only the keys present in the JSON.
 */
public class DeleteResponseModel {

    /**
     * Stored as Integer, not int, so a reply without this key leaves it null, and unboxing it into
     * an int then throws NullPointerException. Gson reads it as a 32-bit integer, so a JSON number
     * outside the int range makes parsing fail.
     */
    @SerializedName("serverUpdatedTime")
    private Integer serverUpdatedTime;

    /**
     * The explicit null matches what Java would assign anyway. It makes plain that an absent key
     * yields null here, not an empty list.
     */
    @SerializedName("saleIdList")
    private List<String> saleIdList = null;

    @SerializedName("accountIdList")
    private List<String> accountIdList = null;

    /**
     * The request object has no matching field for this list. Code that pairs request lists with
     * reply lists one to one must handle this one separately.
     */
    @SerializedName("ledgerIdList")
    private List<String> ledgerIdList = null;

    @SerializedName("journalIdList")
    private List<String> journalIdList = null;

    @SerializedName("purchaseIdList")
    private List<String> purchaseIdList = null;

    @SerializedName("expenseIdList")
    private List<String> expenseIdList = null;

    @SerializedName("fundTransferIdList")
    private List<String> fundTransferIdList = null;

    @SerializedName("paymentIdList")
    private List<String> paymentIdList = null;

    @SerializedName("productIdList")
    private List<String> productIdList = null;

    @SerializedName("estimateIdList")
    private List<String> estimateIdList = null;

    @SerializedName("purchaseOrderIdList")
    private List<String> purchaseOrderIdList = null;

    @SerializedName("saleOrderIdList")
    private List<String> saleOrderIdList = null;

    @SerializedName("otherIncomeIdList")
    private List<String> otherIncomeIdList = null;

    @SerializedName("capitalTransactionIdList")
    private List<String> capitalTransactionIdList = null;

    @SerializedName("taxTransactionIdList")
    private List<String> taxTransactionIdList = null;

    @SerializedName("orderPurchaseMappingIdList")
    private List<String> orderPurchaseMappingIdList = null;

    @SerializedName("orderSaleMappingIdList")
    private List<String> orderSaleMappingIdList = null;

    @SerializedName("paymentLinkIdList")
    private List<String> paymentLinkIdList = null;

    @SerializedName("reconcileIdList")
    private List<String> reconcileIdList = null;

    @SerializedName("termsAndConditionIdList")
    private List<String> termsAndConditionIdList = null;

    @SerializedName("emailTemplateIdList")
    private List<String> emailTemplateIdList = null;

    @SerializedName("saleReturnIdList")
    private List<String> saleReturnIdList = null;

    @SerializedName("purchaseReturnIdList")
    private List<String> purchaseReturnIdList = null;

    @SerializedName("writeOffIdList")
    private List<String> writeOffIdList = null;

    /**
     * Free text. Nothing in this class interprets it, and it is null when the key is missing.
     */
    @SerializedName("message")
    private String message;

    /**
     * Integer rather than int, so an absent status is null and can be told apart from an explicit
     * 0. Compare it with equals, or unbox only after a null check.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * Like every list getter here, returns the parsed list itself without copying, and returns
     * null if the key was absent.
     */
    public List<String> getAccountIdList() {
        return accountIdList;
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
     * Returns the boxed value, so assigning the result to an int when the key was absent throws
     * NullPointerException.
     */
    public Integer getServerUpdatedTime() {
        return serverUpdatedTime;
    }
    public Integer getStatus() {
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
     * Stores the given reference, so later changes the caller makes to that list are visible
     * through the getter.
     */
    public void setAccountIdList(List<String> accountIdList) {
        this.accountIdList = accountIdList;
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
    public void setServerUpdatedTime(Integer serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public void setTaxTransactionIdList(List<String> taxTransactionIdList) {
        this.taxTransactionIdList = taxTransactionIdList;
    }
    public void setTermsAndConditionIdList(List<String> termsAndConditionIdList) {
        this.termsAndConditionIdList = termsAndConditionIdList;
    }
    public void setWriteOffIdList(List<String> writeOffIdList) {
        // The last setter, like the others, does no null check, so passing null restores the state
        // of an absent key.
        this.writeOffIdList = writeOffIdList;
    }
}
