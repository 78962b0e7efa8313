/*
 * Declares one count query per kind of record, each scoped to a single organisation by its id and
 * returning an int. Which rows are counted for each kind is left entirely to the implementing
 * class, since the interface fixes only the signatures.
 */
package com.cydanex.bookkeeping.database.dao;

public interface SyncCountDao {

    int getEmailTemplateCountForPost(long orgId);

    int getTermConditionCountForPost(long orgId);

    int getProductCountForPost(long orgId);

    int getTaxTransactionCountForPost(long orgId);

    int getAppSettingCountForPost(long orgId);

    int getAccountCountForPost(long orgId);

    int getReconcileCountForPost(long orgId);

    int getPaymentCountForPost(long orgId);

    int getSaleCountForPost(long orgId);

    int getJournalCountForPost(long orgId);

    int getFundTransferCountForPost(long orgId);

    int getOtherIncomeCountForPost(long orgId);

    int getExpenseCountForPost(long orgId);

    int getPurchaseCountForPost(long orgId);

    int getOrganisationCountForPost(long orgId);

    int getPaymentLinkCountForPost(long orgId);

    int getCapitalTransactionCountForPost(long orgId);

    int getSaleOrderCountForPost(long orgId);

    int getSaleOrderMappingCountForPost(long orgId);

    int getEstimateCountForPost(long orgId);

    int getPurchaseOrderCountForPost(long orgId);

    int getPurchaseOrderMappingCountForPost(long orgId);

    int getSaleReturnCountFotPost(long orgId);

    int getPurchaseReturnCountFotPost(long orgId);

    int getWriteOffCountFotPost(long orgId);

    int getReceiptCountForPost(long orgId);

    int getBalanceSheetCategoryCountForPost(long orgId);

    int getBalanceSheetSubCategoryCountForPost(long orgId);

    int getProductCategoryCountForPost(long orgId);

    int getOnlineStoreSaleOrderCountForPost(long orgId);

    /**
     * An implementing class must supply every method here, so adding a method means adding a
     * matching query to each implementer.
     */
    int getOnlineStoreProductCountForPost(long orgId);
}
