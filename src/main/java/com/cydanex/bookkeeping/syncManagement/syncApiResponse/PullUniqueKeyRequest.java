/*
 * Carries one long epoch value per record type for a sync pull request, plus a single deleteEpoch,
 * each as a plain field with a getter and a setter. The field names match the id lists of
 * PullIdResponse name for name, with deleteEpoch standing beside deletedIds. Every field is a
 * primitive long, so none can be null and each reads 0 until its setter runs. toString prints
 * most, but not all, of these values as one line of text.
 */
package com.cydanex.bookkeeping.syncManagement.syncApiResponse;

/**
 * No constructor is declared, so a new instance has all thirty epochs at 0, and any epoch the
 * caller does not set stays 0.
 */
public class PullUniqueKeyRequest {
    /**
     * This declaration order is also the order toString prints in, for the fields it includes.
     */
    private long saleEpoch;
    private long accountEpoch;
    private long purchaseEpoch;
    private long expenseEpoch;
    private long paymentEpoch;
    private long fundTransferEpoch;
    private long productEpoch;
    private long estimateEpoch;
    private long saleOrderEpoch;
    private long purchaseOrderEpoch;
    private long capitalTransactionEpoch;
    private long otherIncomeEpoch;
    private long taxTransactionEpoch;
    private long paymentLinkEpoch;
    private long journalEpoch;
    private long reconcileEpoch;
    private long orderSaleMappingEpoch;
    private long orderPurchaseMappingEpoch;
    /**
     * There is one deleteEpoch, not one per record type as with the other fields.
     */
    private long deleteEpoch;
    private long termsConditionEpoch;
    private long emailTemplateEpoch;
    /**
     * productCategoryEpoch, balanceSheetCategoryEpoch and balanceSheetSubCategoryChildEpoch are
     * set and read like the rest but are left out of toString.
     */
    private long productCategoryEpoch;
    private long balanceSheetCategoryEpoch;
    private long balanceSheetSubCategoryChildEpoch;
    private long saleReturnEpoch;
    private long purchaseReturnEpoch;
    /**
     * ecommProductEpoch, ecommSaleOrderEpoch and receiptEpoch are likewise left out of toString.
     */
    private long ecommProductEpoch;
    private long ecommSaleOrderEpoch;
    private long receiptEpoch;
    private long writeOffEpoch;


    /**
     * Getters return the stored long directly; an epoch that was never set reads 0, which cannot
     * be told apart from an explicit 0.
     */
    public long getAccountEpoch() {
        return accountEpoch;
    }

    public long getBalanceSheetCategoryEpoch() {
        return balanceSheetCategoryEpoch;
    }

    public long getBalanceSheetSubCategoryChildEpoch() {
        return balanceSheetSubCategoryChildEpoch;
    }

    public long getCapitalTransactionEpoch() {
        return capitalTransactionEpoch;
    }

    /**
     * Returns the single delete epoch; toString prints this one, unlike the ecomm and receipt
     * epochs.
     */
    public long getDeleteEpoch() {
        return deleteEpoch;
    }

    public long getEcommProductEpoch() {
        return ecommProductEpoch;
    }

    public long getEcommSaleOrderEpoch() {
        return ecommSaleOrderEpoch;
    }

    public long getEmailTemplateEpoch() {
        return emailTemplateEpoch;
    }

    public long getEstimateEpoch() {
        return estimateEpoch;
    }

    public long getExpenseEpoch() {
        return expenseEpoch;
    }

    public long getFundTransferEpoch() {
        return fundTransferEpoch;
    }

    public long getJournalEpoch() {
        return journalEpoch;
    }

    public long getOrderPurchaseMappingEpoch() {
        return orderPurchaseMappingEpoch;
    }

    public long getOrderSaleMappingEpoch() {
        return orderSaleMappingEpoch;
    }

    public long getOtherIncomeEpoch() {
        return otherIncomeEpoch;
    }

    public long getPaymentEpoch() {
        return paymentEpoch;
    }

    public long getPaymentLinkEpoch() {
        return paymentLinkEpoch;
    }

    public long getProductCategoryEpoch() {
        return productCategoryEpoch;
    }

    public long getProductEpoch() {
        return productEpoch;
    }

    public long getPurchaseEpoch() {
        return purchaseEpoch;
    }

    public long getPurchaseOrderEpoch() {
        return purchaseOrderEpoch;
    }

    public long getPurchaseReturnEpoch() {
        return purchaseReturnEpoch;
    }

    public long getReceiptEpoch() {
        return receiptEpoch;
    }

    public long getReconcileEpoch() {
        return reconcileEpoch;
    }

    public long getSaleEpoch() {
        return saleEpoch;
    }

    public long getSaleOrderEpoch() {
        return saleOrderEpoch;
    }

    public long getSaleReturnEpoch() {
        return saleReturnEpoch;
    }

    public long getTaxTransactionEpoch() {
        return taxTransactionEpoch;
    }

    public long getTermsConditionEpoch() {
        return termsConditionEpoch;
    }

    /**
     * Like every getter here it has no side effects and no fallback value.
     */
    public long getWriteOffEpoch() {
        return writeOffEpoch;
    }

    /**
     * Setters accept any long, negatives included, with no range check and no comparison against a
     * previous value.
     */
    public void setAccountEpoch(long accountEpoch) {
        this.accountEpoch = accountEpoch;
    }

    public void setBalanceSheetCategoryEpoch(long balanceSheetCategoryEpoch) {
        this.balanceSheetCategoryEpoch = balanceSheetCategoryEpoch;
    }

    public void setBalanceSheetSubCategoryChildEpoch(long balanceSheetSubCategoryChildEpoch) {
        this.balanceSheetSubCategoryChildEpoch = balanceSheetSubCategoryChildEpoch;
    }

    public void setCapitalTransactionEpoch(long capitalTransactionEpoch) {
        this.capitalTransactionEpoch = capitalTransactionEpoch;
    }

    public void setDeleteEpoch(long deleteEpoch) {
        this.deleteEpoch = deleteEpoch;
    }

    public void setEcommProductEpoch(long ecommProductEpoch) {
        this.ecommProductEpoch = ecommProductEpoch;
    }

    public void setEcommSaleOrderEpoch(long ecommSaleOrderEpoch) {
        this.ecommSaleOrderEpoch = ecommSaleOrderEpoch;
    }

    public void setEmailTemplateEpoch(long emailTemplateEpoch) {
        this.emailTemplateEpoch = emailTemplateEpoch;
    }

    public void setEstimateEpoch(long estimateEpoch) {
        this.estimateEpoch = estimateEpoch;
    }

    public void setExpenseEpoch(long expenseEpoch) {
        this.expenseEpoch = expenseEpoch;
    }

    public void setFundTransferEpoch(long fundTransferEpoch) {
        this.fundTransferEpoch = fundTransferEpoch;
    }

    public void setJournalEpoch(long journalEpoch) {
        this.journalEpoch = journalEpoch;
    }

    public void setOrderPurchaseMappingEpoch(long orderPurchaseMappingEpoch) {
        this.orderPurchaseMappingEpoch = orderPurchaseMappingEpoch;
    }

    public void setOrderSaleMappingEpoch(long orderSaleMappingEpoch) {
        this.orderSaleMappingEpoch = orderSaleMappingEpoch;
    }

    public void setOtherIncomeEpoch(long otherIncomeEpoch) {
        this.otherIncomeEpoch = otherIncomeEpoch;
    }

    public void setPaymentEpoch(long paymentEpoch) {
        this.paymentEpoch = paymentEpoch;
    }

    public void setPaymentLinkEpoch(long paymentLinkEpoch) {
        this.paymentLinkEpoch = paymentLinkEpoch;
    }

    /**
     * Setting this changes the request but not its toString output, since the field is not printed
     * there.
     */
    public void setProductCategoryEpoch(long productCategoryEpoch) {
        this.productCategoryEpoch = productCategoryEpoch;
    }

    public void setProductEpoch(long productEpoch) {
        this.productEpoch = productEpoch;
    }

    public void setPurchaseEpoch(long purchaseEpoch) {
        this.purchaseEpoch = purchaseEpoch;
    }

    public void setPurchaseOrderEpoch(long purchaseOrderEpoch) {
        this.purchaseOrderEpoch = purchaseOrderEpoch;
    }

    public void setPurchaseReturnEpoch(long purchaseReturnEpoch) {
        this.purchaseReturnEpoch = purchaseReturnEpoch;
    }

    /**
     * Same as the product-category setter: the new value is stored but never shows in toString.
     */
    public void setReceiptEpoch(long receiptEpoch) {
        this.receiptEpoch = receiptEpoch;
    }

    public void setReconcileEpoch(long reconcileEpoch) {
        this.reconcileEpoch = reconcileEpoch;
    }

    public void setSaleEpoch(long saleEpoch) {
        this.saleEpoch = saleEpoch;
    }

    public void setSaleOrderEpoch(long saleOrderEpoch) {
        this.saleOrderEpoch = saleOrderEpoch;
    }

    public void setSaleReturnEpoch(long saleReturnEpoch) {
        this.saleReturnEpoch = saleReturnEpoch;
    }

    public void setTaxTransactionEpoch(long taxTransactionEpoch) {
        this.taxTransactionEpoch = taxTransactionEpoch;
    }

    public void setTermsConditionEpoch(long termsConditionEpoch) {
        this.termsConditionEpoch = termsConditionEpoch;
    }

    /**
     * writeOffEpoch is the last field toString prints.
     */
    public void setWriteOffEpoch(long writeOffEpoch) {
        this.writeOffEpoch = writeOffEpoch;
    }

    /**
     * Builds a one-line text of 24 of the 30 epochs, in declaration order, skipping the six noted
     * on their fields; for example, a fresh instance yields PullUniqueKeyRequest{saleEpoch=0,
     * accountEpoch=0, ..., writeOffEpoch=0}.
     */
    @Override
    public String toString() {
        // Concatenating a long into a String uses its decimal form, so each epoch appears as plain
        // digits, with a leading minus sign if it is negative.
        return "PullUniqueKeyRequest{" +
                "saleEpoch=" + saleEpoch +
                ", accountEpoch=" + accountEpoch +
                ", purchaseEpoch=" + purchaseEpoch +
                ", expenseEpoch=" + expenseEpoch +
                ", paymentEpoch=" + paymentEpoch +
                ", fundTransferEpoch=" + fundTransferEpoch +
                ", productEpoch=" + productEpoch +
                ", estimateEpoch=" + estimateEpoch +
                ", saleOrderEpoch=" + saleOrderEpoch +
                ", purchaseOrderEpoch=" + purchaseOrderEpoch +
                ", capitalTransactionEpoch=" + capitalTransactionEpoch +
                ", otherIncomeEpoch=" + otherIncomeEpoch +
                ", taxTransactionEpoch=" + taxTransactionEpoch +
                ", paymentLinkEpoch=" + paymentLinkEpoch +
                ", journalEpoch=" + journalEpoch +
                ", reconcileEpoch=" + reconcileEpoch +
                ", orderSaleMappingEpoch=" + orderSaleMappingEpoch +
                ", orderPurchaseMappingEpoch=" + orderPurchaseMappingEpoch +
                ", deleteEpoch=" + deleteEpoch +
                ", termsConditionEpoch=" + termsConditionEpoch +
                ", emailTemplateEpoch=" + emailTemplateEpoch +
                ", saleReturnEpoch=" + saleReturnEpoch +
                ", purchaseReturnEpoch=" + purchaseReturnEpoch +
                ", writeOffEpoch=" + writeOffEpoch +
                '}';
    }
}
