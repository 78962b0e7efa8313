/*
 * Declares writes and reads on purchase product lines: inserts, deletes by one key or by a list,
 * organisation id updates, lookups by key, and report queries. The reports return
 * ReportProductResult and ReportSalesPaymentExpenseEntity rows in parent and child pairs.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import java.util.List;

/**
 * Data access for the PurchaseProduct tables; Room's PurchaseProductDao_Impl implements it.
 */
public interface PurchaseProductDao {

    long insertPurchaseProduct(PurchaseProductEntity purchaseProductEntity);
    void insert(List<PurchaseProductEntity> purchaseProductEntities);
    void deletePurchaseProduct(List<PurchaseProductEntity> purchaseProductEntityList);
    void deleteProduct(String uniqueKey);
    /**
     * Three organisation id updates are declared here, including ones named for purchase orders
     * and their purchase mapping.
     */
    void updateOrganisationId(long organisationId);
    void updateOrganisationIdPurchaseOrder(long organisationId);
    void updateOrganisationIdPurchaseOrderPurchaseMapping(long organisationId);
    List<PurchaseProductEntity> getPurchaseProductListById(String uniqueKey);
    List<PurchaseProductEntity> getPurchaseProductUniqueKeyProduct( String uniqueKeyProduct);
    /**
     * Reports come in Parent and Child pairs over the same orgId and date range; among them, only
     * the by-product parent takes no type.
     */
    List<ReportProductResult> getProductPurchaseByTimeParent(long orgId, int type, String fromDate, String toDate);
    List<ReportProductResult> getProductPurchaseByTimeChild(long orgId, int type, String fromDate, String toDate);
    List<ReportProductResult> getProductPurchaseByProductParent(long orgId, String fromDate, String toDate);
    List<ReportProductResult> getProductPurchaseByProductChild(long orgId, int type, String fromDate, String toDate);
    /**
     * The payment report methods also take isAccountVisible, and all four parent and child forms
     * take it alike.
     */
    List<ReportSalesPaymentExpenseEntity> getPurchasePaymentReportByTimeParent(long orgId, int type, String fromDate, String toDate, boolean isAccountVisible);
    List<ReportSalesPaymentExpenseEntity> getPurchasePaymentReportByTimeChild( long orgId, int type, String fromDate, String toDate, boolean isAccountVisible);
    List<ReportSalesPaymentExpenseEntity> getPurchasePaymentReportByClientParent( long orgId, int type, String fromDate, String toDate, boolean isAccountVisible);
    List<ReportSalesPaymentExpenseEntity> getPurchasePaymentReportByClientChild( long orgId, int type, String fromDate, String toDate, boolean isAccountVisible);
    long getProductAvailableCountByProductKey(String uniqueKeyProduct);
    void deleteProductBulk(List<String> uniqueKey);

    /** Writes the product's new name into the lines that hold this product key. */
    void updateProductName(String uniqueKeyProduct, String productName, long orgId);
}
