package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;

import java.util.Date;
import java.util.List;

/**
 * Data access for LinkWithPaymentEntity rows. Most lookups and deletes come in pairs, one taking a
 * single key and one taking a list of keys, so a batch of keys can go through one call.
 */
public interface LinkWithPaymentDao {

    long insert(LinkWithPaymentEntity linkWithPaymentEntity);

    void insert(List<LinkWithPaymentEntity> linkWithPaymentEntities);

    void update(LinkWithPaymentEntity linkWithPaymentEntity);

    LinkWithPaymentEntity getLinkWithPaymentByPaymentId(String paymentId);

    void deletePaymentLink(String uniqueKetPayment);

    void updateOrganisationId(long organisationId);

    /**
     * Filters by both organisation id and an int push flag; rows of other organisations are never
     * returned.
     */
    List<LinkWithPaymentEntity> getAllNewPaymentLinkByPushFlag(long orgId, int pushFlag);

    List<LinkWithPaymentEntity> getAllLinkWithPaymentEntity(List<String> uniqueKeys);

    /**
     * The date comes back as a String, so callers must parse it themselves.
     */
    String getLastModifiedDateFromDb(long orgId);

    void deletePaymentLinks(List<LinkWithPaymentEntity> linkWithPaymentEntities);

    void deletePaymentLink(List<String> uniqueKetPayments);

    void updateLinkSyncStatus(String uniqueKeyLink, Date syncStatusDate);

    List<LinkWithPaymentEntity> getLinkWithPaymentListByPaymentId(String uniqueKetPayment);

    List<LinkWithPaymentEntity> getLinkWithPaymentListByPaymentId(List<String> uniqueKetPaymentList);

    List<LinkWithPaymentEntity> getLinkWithPaymentListByInvoiceId(String invoiceId);

    List<LinkWithPaymentEntity> getLinkWithPaymentListByInvoiceId(List<String> invoiceId);

    List<LinkWithPaymentEntity> getLinkWithPaymentListByLinkIds(List<String> linkList);

    List<String> getLinkUniqueKeyByPayment(String invoiceIds);

    List<String> getLinkUniqueKeyByPayment(List<String> invoiceIds);

    List<String> getLinkUniqueKeyByAccount(String accountUniqueKey);

    void deletePaymentLinkByUniqueKeyLinkAccount(String accountUniqueKey);

    void deletePaymentLinkByUniqueKeyLink(String paymentLinkUniqueKey);

    void deletePaymentLinkByUniqueKeyLink(List<String> paymentLinkUniqueKeys);

    /**
     * Takes both an invoice id and a payment id; the total is returned as a double.
     */
    double getOtherInvoicesLinkedAmount(String invoiceId, String paymentId);

    List<LinkWithPaymentEntity> getOpeningBalanceLinkAdvanceCustomer(String customerUniqueKey);

    /** Every row of the organisation whose link key is stored more than once. */
    List<LinkWithPaymentEntity> getDuplicateLinks(long orgId);

    List<LinkWithPaymentEntity> getOpeningBalanceLinkAdvancePurchaseSupplierId(String supplierDebitUniqueKey);

    List<LinkWithPaymentEntity> getOpeningBalanceLinkByClientId(String clientId);

    List<LinkWithPaymentEntity> getOpeningBalanceLinkByClientList(List<String> userIds);

    List<LinkWithPaymentEntity> getOpeningBalanceLinkByCustomerUniqueKey(String customerUniqueKey);

    List<LinkWithPaymentEntity> getOpeningBalanceLinkBySupplierUniqueKey(String supplierUniqueKey);

    /**
     * The int transaction type is matched together with the opening balance id.
     */
    List<LinkWithPaymentEntity> getOpeningBalanceLinkWithPayment(String openingBalanceUniqueId, int transactionTypevalue);

    List<LinkWithPaymentEntity> getLinkWithByUniqueKeyPayments(List<String> uniqueKeys);

    LinkWithPaymentEntity getWriteOffLinkWithPaymentByInvoiceId(String uniqueKeyLink);

    LinkWithPaymentEntity getLinkWithPaymentByUniqueKeyLink(String customerUniqueKey);

    List<LinkWithPaymentEntity> getLinkWithReturnListByInvoiceId(String invoiceId);

    List<LinkWithPaymentEntity> getLinkWithReturnAdjustedWithInvoice(String invoiceId);

    List<LinkWithPaymentEntity> getLinkWithReturnAdjustedWithPurchase(String purchaseId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** The links stored under the key, as a link key or as the linked payment's key. */
    List<LinkWithPaymentEntity> getLinkWithPaymentsByKey(String uniqueKey);

    /** The organisation's links whose link key more than one row holds. */
    List<LinkWithPaymentEntity> getLinkWithPaymentsByOrg(long orgId);

    void deleteLinkWithPaymentForPayment(String uniqueKeyFKPaymentEntity, int linkWithPaymentId);

    void deleteLinkWithPaymentById(String uniqueKeyLink, int linkWithPaymentId);

    /** The links whose linked transaction is this key. */
    List<LinkWithPaymentEntity> getLinksByTransactionUniqueKey(String uniqueKey);

    /** The total this payment has allocated to transactions. */
    double getAllocatedAmount(String uniqueKeyPayment);

    /** The total linked to this transaction. */
    double getTotalLinkedAmount(String uniqueKeyTransaction);

    /** The links of this payment in the organisation. */
    List<LinkWithPaymentEntity> getLinksForPayment(String uniqueKeyPayment, long orgId);

    /** The links of the payments marked rejected as "Duplicate payment links equal inv amount" (27), which the repair deletes. */
    List<LinkWithPaymentEntity> getLinksToDelete();
}
