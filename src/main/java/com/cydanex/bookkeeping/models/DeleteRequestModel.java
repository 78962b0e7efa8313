/*
 * Holds one list of string IDs for each of 23 record kinds, and Gson maps each list to the JSON
 * key named in its annotation so the whole object reads and writes as one JSON object. Every list
 * starts as an empty ArrayList, so a caller can fetch a list through its getter and add IDs in
 * place without a null check. Setters swap in the caller's list by reference. With Gson's default
 * settings, a list set to null is left out of the JSON, while an empty list is written as [].
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has only the implicit no-argument constructor, so Gson's construction runs the field
 * initialisers. Any key missing from parsed JSON therefore leaves that list empty rather than
 * null.
 */
public class DeleteRequestModel {

    /**
     * The annotation pins the JSON key, so renaming the Java field leaves the wire format
     * unchanged. Editing the quoted string changes the key that is read and written.
     */
    @SerializedName("saleIdList")
    private List<String> saleIdList = new ArrayList<>();

    /**
     * The lists keep IDs in the order they were added and keep repeats, since ArrayList neither
     * sorts nor removes duplicates. For example, adding the same ID twice writes it twice in the
     * JSON array.
     */
    @SerializedName("accountIdList")
    private List<String> accountIdList = new ArrayList<>();

    @SerializedName("journalIdList")
    private List<String> journalIdList = new ArrayList<>();

    @SerializedName("purchaseIdList")
    private List<String> purchaseIdList = new ArrayList<>();

    @SerializedName("expenseIdList")
    private List<String> expenseIdList = new ArrayList<>();

    /**
     * Each list is independent, so adding IDs to one leaves the others as they were. With default
     * settings, all of them are written, empty or not, unless one has been set to null.
     */
    @SerializedName("fundTransferIdList")
    private List<String> fundTransferIdList = new ArrayList<>();

    //payment
    @SerializedName("paymentIdList")
    private List<String> paymentIdList = new ArrayList<>();

    //product
    @SerializedName("productIdList")
    private List<String> productIdList = new ArrayList<>();

    //estimate
    @SerializedName("estimateIdList")
    private List<String> estimateIdList = new ArrayList<>();

    //purchaseOrder
    @SerializedName("purchaseOrderIdList")
    private List<String> purchaseOrderIdList = new ArrayList<>();

    //salOrder
    @SerializedName("saleOrderIdList")
    private List<String> saleOrderIdList = new ArrayList<>();

    //otherIncome
    @SerializedName("otherIncomeIdList")
    private List<String> otherIncomeIdList = new ArrayList<>();

    //capitalTransaction
    @SerializedName("capitalTransactionIdList")
    private List<String> capitalTransactionIdList = new ArrayList<>();

    ////taxTransaction
    @SerializedName("taxTransactionIdList")
    private List<String> taxTransactionIdList = new ArrayList<>();

    //orderPurchaseMapping
    @SerializedName("orderPurchaseMappingIdList")
    private List<String> orderPurchaseMappingIdList = new ArrayList<>();

    ////orderSaleMapping
    @SerializedName("orderSaleMappingIdList")
    private List<String> orderSaleMappingIdList = new ArrayList<>();


    ////paymentLink
    @SerializedName("paymentLinkIdList")
    private List<String> paymentLinkIdList = new ArrayList<>();

    ////reconcile
    @SerializedName("reconcileIdList")
    private List<String> reconcileIdList = new ArrayList<>();

    ////termsAndCondition
    @SerializedName("termsAndConditionIdList")
    private List<String> termsAndConditionIdList = new ArrayList<>();

    //emailTemplate
    @SerializedName("emailTemplateIdList")
    private List<String> emailTemplateIdList = new ArrayList<>();

    //saleReturn
    @SerializedName("saleReturnIdList")
    private List<String> saleReturnIdList = new ArrayList<>();

    //purchaseReturn
    @SerializedName("purchaseReturnIdList")
    private List<String> purchaseReturnIdList = new ArrayList<>();

    //writeOff
    @SerializedName("writeOffIdList")
    private List<String> writeOffIdList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so IDs the caller adds to it change what this object
     * serialises.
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
    /**
     * On a fresh object, getSaleIdList().add(id) grows the list from 0 to 1 entry, and the next
     * serialisation writes saleIdList with that one ID.
     */
    public List<String> getSaleIdList() {
        return saleIdList;
    }
    public List<String> getSaleOrderIdList() {
        return saleOrderIdList;
    }
    public List<String> getSaleReturnIdList() {
        return saleReturnIdList;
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
     * Replaces the reference, so this object then shares the caller's list, and later changes the
     * caller makes to that list show up here too.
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
    public void setTaxTransactionIdList(List<String> taxTransactionIdList) {
        this.taxTransactionIdList = taxTransactionIdList;
    }
    public void setTermsAndConditionIdList(List<String> termsAndConditionIdList) {
        this.termsAndConditionIdList = termsAndConditionIdList;
    }
    public void setWriteOffIdList(List<String> writeOffIdList) {
        // After a setter is passed null, the matching getter returns null. Code that adds to lists
        // after calling setters must then check for it, because the empty-list default no longer
        // holds.
        this.writeOffIdList = writeOffIdList;
    }
}
