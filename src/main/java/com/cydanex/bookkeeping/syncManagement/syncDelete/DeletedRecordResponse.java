/*
 * Holds the ids that the server reports as deleted, grouped by entity type, together with the
 * server time of that report, and Gson fills it from the JSON keys named in each @SerializedName.
 * DeleteEntryController.deleteRecordsFromDb reads the getters one type after another and deletes
 * each non-empty list from the local database in chunks. After that it stores getServerUpdatedTime
 * under the "deleted_entry_modified_time" preference. When a key is absent from the JSON, its list
 * stays null and the time stays 0. The controller skips null or empty lists, but it still saves a
 * time of 0.
 */
package com.cydanex.bookkeeping.syncManagement.syncDelete;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class  consists of all the set of records that needs to be deleted from local database
 */
public class DeletedRecordResponse {
    /**
     * Each annotation fixes the JSON key, so a Java field can be renamed without changing how the
     * JSON is parsed. The annotation text itself must match the server's key exactly. Account ids
     * are deleted in chunks made by Utils.listPartition with size 800.
     */
    @SerializedName("accountIdList")
    private List<String> accountIdList;

    /**
     * The controller deletes these last among the lists, after receipts. It is the only list whose
     * empty check goes through Utils.isListNotNull instead of a direct null-or-empty test.
     */
    @SerializedName("balanceSheetCategoryIdList")
    private List<String> balanceSheetCategoryIdList;

    @SerializedName("balanceSheetSubCategoryChildIdList")
    private List<String> balanceSheetSubCategoryChildIdList;

    /**
     * The controller passes these ids to Utils.listPartition with size 100 instead of 800, as it
     * does for fundTransferIdList.
     */
    @SerializedName("capitalTransactionIdList")
    private List<String> capitalTransactionIdList;

    @SerializedName("ecommSaleOrderIdList")
    private List<String> ecommSaleOrderIdList;

    @SerializedName("emailTemplateIdList")
    private List<String> emailTemplateIdList;

    @SerializedName("estimateIdList")
    private List<String> estimateIdList;

    /**
     * Expense ids are partitioned with size 499, as purchase and sale ids are, instead of the 800
     * used for most other types.
     */
    @SerializedName("expenseIdList")
    private List<String> expenseIdList;

    @SerializedName("fundTransferIdList")
    private List<String> fundTransferIdList;

    @SerializedName("journalIdList")
    private List<String> journalIdList;

    @SerializedName("ledgerIdList")
    private List<String> ledgerIdList;

    @SerializedName("orderPurchaseMappingIdList")
    private List<String> orderPurchaseMappingIdList;

    @SerializedName("orderSaleMappingIdList")
    private List<String> orderSaleMappingIdList;

    @SerializedName("otherIncomeIdList")
    private List<String> otherIncomeIdList;

    @SerializedName("paymentIdList")
    private List<String> paymentIdList;

    @SerializedName("paymentLinkIdList")
    private List<String> paymentLinkIdList;

    @SerializedName("productCategoryIdList")
    private List<String> productCategoryIdList;

    /**
     * Products are the first type the controller deletes. Product categories and payment links
     * follow, and accounts come after those.
     */
    @SerializedName("productIdList")
    private List<String> productIdList;

    /**
     * Purchase ids are deleted right after sale ids, in chunks made by Utils.listPartition with
     * size 499.
     */
    @SerializedName("purchaseIdList")
    private List<String> purchaseIdList;

    @SerializedName("purchaseOrderIdList")
    private List<String> purchaseOrderIdList;

    @SerializedName("purchaseReturnIdList")
    private List<String> purchaseReturnIdList;

    @SerializedName("receiptIdList")
    private List<String> receiptIdList;

    @SerializedName("reconcileIdList")
    private List<String> reconcileIdList;

    /**
     * The JSON key here is "saleIds", not "saleIdList", so it breaks the naming pattern of the
     * other keys. Renaming it to match the others would leave this field null after parsing.
     */
    @SerializedName("saleIds")
    private List<String> saleIds;

    @SerializedName("saleOrderIdList")
    private List<String> saleOrderIdList;

    @SerializedName("saleReturnIdList")
    private List<String> saleReturnIdList;

    /**
     * A long has no null state. If the key is missing, the field stays 0, and deleteRecordsFromDb
     * writes that 0 to the preference. For example, a response that carries only productIdList
     * saves a modified time of 0.
     */
    @SerializedName("serverUpdatedTime")
    private long serverUpdatedTime;

    @SerializedName("taxTransactionIdList")
    private List<String> taxTransactionIdList;

    @SerializedName("termsAndConditionIdList")
    private List<String> termsAndConditionIdList;

    @SerializedName("writeOffIdList")
    private List<String> writeOffIdList;

    /**
     * Each getter returns the stored list itself, not a copy, so a caller that changes the
     * returned list changes this object's list as well.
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

    /**
     * Only this getter breaks the get...IdList naming, because it follows the "saleIds" key.
     */
    public List<String> getSaleIds() {
        return saleIds;
    }

    public List<String> getSaleOrderIdList() {
        return saleOrderIdList;
    }

    public List<String> getSaleReturnIdList() {
        return saleReturnIdList;
    }

    /**
     * The controller reads this only after every delete call has run. If a helper call throws
     * first, the exception leaves deleteRecordsFromDb and the stored preference keeps its earlier
     * value.
     */
    public long getServerUpdatedTime() {
        return serverUpdatedTime;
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
     * Each setter stores the given reference as it is. Passing null clears that type, and the
     * controller then skips it because of its null check.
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

    /**
     * The setter keeps the saleIds name so that it pairs with getSaleIds, which the controller
     * reads.
     */
    public void setSaleIds(List<String> saleIds) {
        this.saleIds = saleIds;
    }

    public void setSaleOrderIdList(List<String> saleOrderIdList) {
        this.saleOrderIdList = saleOrderIdList;
    }

    public void setSaleReturnIdList(List<String> saleReturnIdList) {
        this.saleReturnIdList = saleReturnIdList;
    }

    /**
     * The value is saved as it is by deleteRecordsFromDb, with no comparison against the time
     * already stored. A smaller value therefore replaces a larger one.
     */
    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTaxTransactionIdList(List<String> taxTransactionIdList) {
        this.taxTransactionIdList = taxTransactionIdList;
    }

    public void setTermsAndConditionIdList(List<String> termsAndConditionIdList) {
        this.termsAndConditionIdList = termsAndConditionIdList;
    }

    /**
     * Write-off ids are deleted in chunks made by Utils.listPartition with size 800, after tax
     * transactions and before estimates.
     */
    public void setWriteOffIdList(List<String> writeOffIdList) {
        this.writeOffIdList = writeOffIdList;
    }


}
