/*
 * Holds thirty lists of string identifiers, one per record kind named by its field, for a request
 * that pulls data by ID. Each list is reached only through its own getter and setter. No list is
 * validated, copied or given a default, so a list that is never set stays null, and a list that is
 * set is the caller's own object. The class has no logic of its own: whatever builds or reads it
 * decides which lists are filled and what a null or empty list means.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

import java.util.List;

/**
 * Each field has exactly one getter and one setter. Every accessor name matches its field name
 * except the balance-sheet sub-category pair, which drops the word Child.
 */
public class PullDataByIdRequest {
    /**
     * Every list field starts null because no initializer or constructor assigns it, so a caller
     * must treat null as a possible result from each getter.
     */
    private List<String> accountIdList;
    private List<String> balanceSheetCategoryIdList;
    /**
     * The field name contains Child, but its getter and setter leave that word out. Bean-style
     * property names, which come from the accessors, therefore read balanceSheetSubCategoryIdList
     * rather than the field name.
     */
    private List<String> balanceSheetSubCategoryChildIdList;
    private List<String>capitalTransactionIdList;
    private List<String>ecommProductIdList;
    private List<String> ecommSaleOrderIdList;
    private List<String> emailTemplateIdList;
    private List<String>estimateIdList;
    private List<String> expenseIdList;
    private List<String> fundTransferIdList;
    private List<String> journalIdList;
    private List<String> ledgerIdList;
    private List<String> orderPurchaseMappingIdList;
    private List<String> orderSaleMappingIdList;
    private List<String> otherIncomeIdList;
    private List<String> paymentIdList;
    private List<String> paymentLinkIdList;
    private List<String> productCategoryIdList;
    private List<String> productIdList;
    private List<String> purchaseIdList;
    private List<String>purchaseOrderIdList;
    private List<String> purchaseReturnIdList;
    private List<String> receiptIdList;
    private List<String> reconcileIdList;
    private List<String> saleIdList;
    private List<String>saleOrderIdList;
    private List<String>saleReturnIdList;
    private List<String>taxTransactionIdList;

    private List<String>termsAndConditionIdList;
    private List<String>writeOffIdList;

    /**
     * Leaves every list null. An instance is then filled through the setters one list at a time,
     * and any list the caller skips stays null.
     */
    public PullDataByIdRequest() {
    }

    /**
     * Returns the stored reference itself, not a copy, so changes a caller makes to the returned
     * list are seen by this request and by anyone else holding it. Every getter below works the
     * same way.
     */
    public List<String> getAccountIdList() {
        return accountIdList;
    }

    public List<String> getBalanceSheetCategoryIdList() {
        return balanceSheetCategoryIdList;
    }

    /**
     * Reads balanceSheetSubCategoryChildIdList even though the method name has no Child in it. A
     * value stored with setBalanceSheetSubCategoryIdList comes back here unchanged.
     */
    public List<String> getBalanceSheetSubCategoryIdList() {
        return balanceSheetSubCategoryChildIdList;
    }

    public List<String> getCapitalTransactionIdList() {
        return capitalTransactionIdList;
    }

    public List<String> getEcommProductIdList() {
        return ecommProductIdList;
    }

    public List<String> getEcommSaleOrderIdList() {
        return ecommSaleOrderIdList;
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
     * Like every getter here, this returns null until its setter has run, and an empty list if the
     * caller set one.
     */
    public List<String> getTaxTransactionIdList() {
        return taxTransactionIdList;
    }

    public List<String> getTermsAndConditionIdList() {
        return termsAndConditionIdList;
    }

    /**
     * This is the last getter. It returns null unless setWriteOffIdList was called with a non-null
     * list.
     */
    public List<String> getWriteOffIdList() {
        return writeOffIdList;
    }

    /**
     * Stores the given reference as is, with no null check or copy. Passing null clears the list,
     * and later edits to the caller's list show through this request. Every setter below follows
     * the same rule.
     */
    public void setAccountIdList(List<String> accountIdList) {
        this.accountIdList = accountIdList;
    }

    public void setBalanceSheetCategoryIdList(List<String> balanceSheetCategoryIdList) {
        this.balanceSheetCategoryIdList = balanceSheetCategoryIdList;
    }

    /**
     * The parameter keeps the field's Child name while the method name drops it. The assignment
     * still writes balanceSheetSubCategoryChildIdList, the same field that
     * getBalanceSheetSubCategoryIdList reads.
     */
    public void setBalanceSheetSubCategoryIdList(List<String> balanceSheetSubCategoryChildIdList) {
        this.balanceSheetSubCategoryChildIdList = balanceSheetSubCategoryChildIdList;
    }

    public void setCapitalTransactionIdList(List<String> capitalTransactionIdList) {
        this.capitalTransactionIdList = capitalTransactionIdList;
    }

    public void setEcommProductIdList(List<String> ecommProductIdList) {
        this.ecommProductIdList = ecommProductIdList;
    }

    public void setEcommSaleOrderIdList(List<String> ecommSaleOrderIdList) {
        this.ecommSaleOrderIdList = ecommSaleOrderIdList;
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

    public void setTaxTransactionIdList(List<String> taxTransactionIdList) {
        this.taxTransactionIdList = taxTransactionIdList;
    }

    public void setTermsAndConditionIdList(List<String> termsAndConditionIdList) {
        this.termsAndConditionIdList = termsAndConditionIdList;
    }

    /**
     * This is the last setter. Calling a setter again replaces the earlier reference, so only the
     * latest list is kept. For example, setting list A and then list B leaves B stored, and A is
     * no longer reachable from this object.
     */
    public void setWriteOffIdList(List<String> writeOffIdList) {
        this.writeOffIdList = writeOffIdList;
    }
}
