/*
 * Gathers 27 named lists of id strings into one request body that Gson turns into a JSON object,
 * with one key per list as given in each annotation. Lists left unset stay null and, under Gson's
 * default settings, are dropped from the JSON rather than sent as empty arrays. The receiver
 * therefore sees only the kinds that were filled. The class has no message, status or time field,
 * and its keys match DeleteEntryResponse except for the sub-category key and the lack of a ledger
 * list.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleterEntryRequest {

    /**
     * Each field starts null. Set only the kinds that carry ids, since an empty list is written as
     * [] while a null one is left out of the JSON entirely.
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
     * Keyed "balanceSheetSubCategoryIdList", not the "Child" name the response uses. Renaming this
     * key changes what the receiving end gets.
     */
    @SerializedName("balanceSheetSubCategoryIdList")
    private List<String> balanceSheetSubCategoryIdList;

    @SerializedName("balanceSheetCategoryIdList")
    private List<String> balanceSheetCategoryIdList;

    /**
     * Last list key; no ledger list exists on this request type.
     */
    @SerializedName("accountIdList")
    private List<String> accountIdList;

    /**
     * Each getter returns the stored list itself. Once a setter has stored a non-null list, a
     * caller may add ids to it in place, and those ids are included when the object is serialized.
     */
    public List<String> getAccountIdList() {
        return accountIdList;
    }

    public List<String> getBalanceSheetCategoryIdList() {
        return balanceSheetCategoryIdList;
    }

    /**
     * Reads back the list stored under the key without "Child", which is not the name
     * DeleteEntryResponse uses for this kind.
     */
    public List<String> getBalanceSheetSubCategoryIdList() {
        return balanceSheetSubCategoryIdList;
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
     * Each setter keeps the passed reference. A list changed after being set is serialized in its
     * changed form, because no copy is taken.
     */
    public void setAccountIdList(List<String> accountIdList) {
        this.accountIdList = accountIdList;
    }

    public void setBalanceSheetCategoryIdList(List<String> balanceSheetCategoryIdList) {
        this.balanceSheetCategoryIdList = balanceSheetCategoryIdList;
    }

    /**
     * Passing null here removes the sub-category key from the serialized JSON under Gson's default
     * settings, while an empty list sends it as [].
     */
    public void setBalanceSheetSubCategoryIdList(List<String> balanceSheetSubCategoryIdList) {
        this.balanceSheetSubCategoryIdList = balanceSheetSubCategoryIdList;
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

    /**
     * Calling this twice replaces the first list rather than merging it, so gather all ids into
     * one list before setting it.
     */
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

    /**
     * Like the other setters, an empty list here still yields a key with [] in the JSON, unlike
     * null.
     */
    public void setWriteOffIdList(List<String> writeOffIdList) {
        this.writeOffIdList = writeOffIdList;
    }
}
