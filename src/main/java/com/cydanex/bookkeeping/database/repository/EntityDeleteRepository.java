/*
 * Records deletions for sync as DeletedRecordEntity rows instead of removing data itself. Each row
 * carries a deleted entity's unique key, an entity type from SyncConstant, the organisation id,
 * the current time and a new-record push flag. The lookup helpers query the payment,
 * reconciliation, payment-link and order-mapping DAOs for the keys that depend on a parent record.
 * They hand those keys to the batch deleterRecordEntry, which writes them in one dao call. The
 * organisation id is read once in the constructor and reused for every record.
 */
package com.cydanex.bookkeeping.database.repository;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeletedRecordEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EntityDeleteRepository {

    private long orgId;
    private AccountingAppDatabase database;

    /**
     * Org id is cached here, defaulting to 0, so an instance created before an organisation switch
     * keeps writing the old id.
     */
    public EntityDeleteRepository(Context application) {
        this.database = AccountingAppDatabase.getInstance(application);
        this.orgId = PreferenceUtils.readFromPreferences(application,
                "organisation_id", (long) 0);
    }

    /**
     * Single-key form of the batch method below, writing one record per call.
     */
    public void deleterRecordEntry(String key, int entityType) {
        DeletedRecordEntity deletedEntity = new DeletedRecordEntity();
        deletedEntity.setCreatedDate((new Date(System.currentTimeMillis())));
        deletedEntity.setEntityType(entityType);
        deletedEntity.setOrgId(orgId);
        deletedEntity.setUniqueKeyEntity(key);
        deletedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
        database.deletedRecordDao().
                insert(deletedEntity);

    }

    /**
     * Every record in the batch shares entityType and orgId but gets its own timestamp, and all
     * are inserted in one dao call. An empty list is passed to the dao as is.
     */
    public void deleterRecordEntry(List<String> keys, int entityType) {
        List<DeletedRecordEntity> list = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            DeletedRecordEntity deletedEntity = new DeletedRecordEntity();
            deletedEntity.setCreatedDate(new Date(System.currentTimeMillis()));
            deletedEntity.setEntityType(entityType);
            deletedEntity.setOrgId(orgId);
            deletedEntity.setUniqueKeyEntity(keys.get(i));
            deletedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_NEW_RECORD);
            list.add(deletedEntity);
        }
        database.deletedRecordDao().
                insert(list);

    }

    /**
     * Looks up the one payment tied to the given key and records it as a payment deletion. If no
     * payment is found, nothing is recorded.
     */
    public void deletePaymentByOtherKey(String uniquePurchase) {
        PaymentEntity paymentEntity = database.paymentDao().
                getPaymentByOtherUniqueKey(uniquePurchase);
        if (paymentEntity != null)
            deleterRecordEntry(paymentEntity.getUniqueKeyPayment(), SyncConstant.SYNC_ENTITY_PAYMENT);
    }

    /**
     * Same, but the payment must also match the bank ledger key.
     */
    public void deletePaymentByOtherKeyAndLedger(String uniqueKeySale, String fkBankLedger) {
        PaymentEntity paymentEntity = database.paymentDao().
                getPaymentByOtherUniqueKeyAndFKLedger(uniqueKeySale, fkBankLedger);
        if (paymentEntity != null)
            deleterRecordEntry(paymentEntity.getUniqueKeyPayment(), SyncConstant.SYNC_ENTITY_PAYMENT);

    }

    public void deletePaymentByUniqueKeyAndLedger(String uniqueKeySale, String fkBankLedger) {
        PaymentEntity paymentEntity = database.paymentDao().
                getPaymentUniqueKeyPaymentAndFKLedger(uniqueKeySale, fkBankLedger);
        if (paymentEntity != null)
            deleterRecordEntry(paymentEntity.getUniqueKeyPayment(), SyncConstant.SYNC_ENTITY_PAYMENT);

    }

    /**
     * Every reconciliation key tied to the product is recorded in one batch, and a null or empty
     * result writes nothing.
     */
    public void deleterAllReconcileEntry(String productUniqueKey) {
        List<String> uniquePurchase = database.reconciliationDao().
                getUniqueKeyReconcileByProduct(productUniqueKey);
        if (uniquePurchase != null && !uniquePurchase.isEmpty()) {
            deleterRecordEntry(uniquePurchase, SyncConstant.SYNC_ENTITY_RECONCILE);
        }
    }

    /**
     * Records deletions for all payment links of one payment, and is skipped when the dao returns
     * null or an empty list.
     */
    public void deletePaymentLinkByPayment(String uniquePayment) {
        List<String> list = database.linkWithPaymentDao().
                getLinkUniqueKeyByPayment(uniquePayment);
        if (list != null && !list.isEmpty())
            deleterRecordEntry(list, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
    }

    public void deletePaymentLinkByPaymentAndFKLedger(String uniquePayment, String uniqueLedger) {
        List<String> list = database.linkWithPaymentDao().
                getLinkUniqueKeyByPayment(uniquePayment);
        if (list != null && !list.isEmpty())
            deleterRecordEntry(list, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
    }

    /**
     * List form: link keys for several payments are fetched in one query and recorded in one
     * batch.
     */
    public void deletePaymentLinkByPayment(List<String> uniquePayments) {
        List<String> list = database.linkWithPaymentDao().
                getLinkUniqueKeyByPayment(uniquePayments);
        if (list != null && !list.isEmpty())
            deleterRecordEntry(list, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
    }

    /**
     * Same for links tied to a ledger account.
     */
    public void deletePaymentLinkByAccount(String uniqueLedger) {
        List<String> list = database.linkWithPaymentDao().
                getLinkUniqueKeyByAccount(uniqueLedger);
        if (list != null && !list.isEmpty())
            deleterRecordEntry(list, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
    }

    /**
     * Works from already loaded link objects, so no query is made, and null or empty input records
     * nothing.
     */
    public void deleterPaymentLinkByObject(List<LinkWithPaymentEntity> existingLink) {
        List<String> list = new ArrayList<>();
        if (existingLink != null && !existingLink.isEmpty()) {
            for (int i = 0; i < existingLink.size(); i++)
                list.add(existingLink.get(i).getUniqueKeyLink());
        }
        if (!list.isEmpty())
            deleterRecordEntry(list, SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
    }

    /**
     * Unlike the payment helpers, this calls the batch method even when no mapping is found, so
     * the dao gets an empty list.
     */
    public void deleteSaleOrderMappingByOrderId(String uniqueKeySaleOrder) {
        List<SaleOrderSaleMapping> list = database.getSaleOrderDao().getSaleOrderMappingByOrderId(uniqueKeySaleOrder);
        List<String> uniqueKeys = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                uniqueKeys.add(list.get(i).getUniqueSOMappingId());
            }
        }
        deleterRecordEntry(uniqueKeys, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);

    }

    /**
     * List form: the mapping keys for all given sale orders are gathered and recorded together.
     */
    public void deleteSaleOrderMappingByOrderId(List<String> uniqueKeySalesOrder) {
        List<SaleOrderSaleMapping> list = database.getSaleOrderDao().getSaleOrderMappingByOrderId(uniqueKeySalesOrder);
        List<String> uniqueKeys = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                uniqueKeys.add(list.get(i).getUniqueSOMappingId());
            }
        }
        deleterRecordEntry(uniqueKeys, SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);

    }

    /**
     * Purchase-order mappings follow the same steps, taking each mapping's own key rather than the
     * order key.
     */
    public void deletePurchaseOrderMappingByOrderId(ArrayList<String> poUniques) {
        List<PurchaseOrderPurchaseMapping> list = database.purchaseDao().getPurchaseOrderMappingByOrderId(poUniques);
        List<String> uniqueKeys = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                uniqueKeys.add(list.get(i).getUniquePOMappingId());
            }
        }
        deleterRecordEntry(uniqueKeys, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
    }

    /**
     * Single-order form, where, as with sale orders, an empty result still reaches the batch
     * insert.
     */
    public void deletePurchaseOrderMappingByOrderId(String uniquePO) {
        List<PurchaseOrderPurchaseMapping> list = database.purchaseDao().getPurchaseOrderMappingByOrderId(uniquePO);
        List<String> uniqueKeys = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                uniqueKeys.add(list.get(i).getUniquePOMappingId());
            }
        }
        deleterRecordEntry(uniqueKeys, SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
    }
}
