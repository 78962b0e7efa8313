/*
 * Declares the operations on purchase orders, their product lines, taxes and discount, and the
 * mapping between purchase orders and purchases. Several write methods take an order together with
 * its product and tax lists, and separate methods take each list alone. Deletes are keyed either
 * by one unique key or by a list of keys. Reads return single orders with their lines, product
 * lists, report rows, and counts and sums as long or double; one list and one count are also
 * available as LiveData.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import java.util.Date;
import java.util.List;

/**
 * Data access for the PurchaseOrder tables; Room's PurchaseOrderDao_Impl implements it.
 */
public interface PurchaseOrderDao {

    void insert(PurchaseOrderEntity purchaseOrderEntity);
    /**
     * Takes the order with its product and tax lines in one call, while insertPurchaseOrderProduct
     * and insertPurchaseOrderTax take each list alone; the discount is not an argument here and
     * goes through insertDiscount instead.
     */
    void insertPurchaseOrderProductDiscountTax(PurchaseOrderEntity purchaseOrderEntity, List<PurchaseOrderProdEntity> purchaseOrderProdEntityList, List<EstOrdTaxEntity> estOrdTaxEntityArrayList);
    void insertPurchaseOrderProduct(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList);
    void insertPurchaseOrderTax(List<EstOrdTaxEntity> estOrdTaxEntityArrayList);
    void insertPurchaseOrderAndPurchaseMappingDetails( List<PurchaseOrderPurchaseMapping> recordList);
    /**
     * Single-row form of insertPurchaseOrderAndPurchaseMappingDetails.
     */
    void insertPurchaseOrderAndPurchaseMapping( PurchaseOrderPurchaseMapping recordList);
    void insertDiscount(EstDiscEntity estDiscEntity);
    void insertOrderProduct(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList);
    /**
     * Delete and update take the same order, product list and tax list as the combined insert.
     */
    void deletePurchaseOrderProductDiscountTax(PurchaseOrderEntity purchaseOrderEntity, List<PurchaseOrderProdEntity> purchaseOrderProdEntityList, List<EstOrdTaxEntity> estOrdTaxEntityArrayList);
    void deletePurchaseOrderProduct(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList);
    void deletePurchaseOrderTaxList(List<EstOrdTaxEntity> estOrdTaxEntityList);
    void deleteDiscount(EstDiscEntity estDiscEntity);
    void updatePurchaseOrderProductDiscountTax(PurchaseOrderEntity purchaseOrderEntity, List<PurchaseOrderProdEntity> purchaseOrderProdEntityList, List<EstOrdTaxEntity> estOrdTaxEntityArrayList);
    /**
     * Takes one key; the overload further down takes a list of keys.
     */
    void deletePurchaseOrderMappingById(String uniqueKey);
    void updatePurchaseOrderSyncStatus(String orderUniqueKey, Date date);
    void deleteOrderProductByOrderUniqueKey(String orderUniqueKey);
    void updatePurchaseOrderMappingSyncStatus(String purchaseUniqueKey, Date last_modified_date);
    void updateOrganisationId(long organisation_id);
    /**
     * status is an array, so one call can cover several order statuses; the result is observed as
     * LiveData.
     */
    LiveData<List<OrderClientEntity>> getAllPurchaseOrderListData(int enable, String startDate, String endDate, int[] status);
    PurchaseOrderAllData getAllPurchaseOrderData(String uniquePurchaseOrderId);
    List<OrderProdEntity> getProductListUsingOrderIds(long orgId, List<String> purchaseOrderIds);
    List<PurchaseOrderAllData> getAllPurchaseOrderDataByIds(List<String> ids);
    /**
     * The parent and child report queries share reportType and the date range; the child form adds
     * orderByProduct.
     */
    List<OrderReportData> getPurchaseOrderReportParentData(int reportType, String fromDate, String toDate);
    List<OrderReportData> getPurchaseOrderReportChildData(int reportType, boolean orderByProduct, String fromDate, String toDate);
    double getTotalPurchaseOrderAmount(String startDate, String endDate);
    /**
     * Observable form of getCompletedPurchaseOrderCount below, for screens that follow the count
     * as it changes.
     */
    LiveData<Long> getCompletedPurchaseOrderCountLive();
    long getCompletedPurchaseOrderCount();
    long getPendingPurchaseOrderCount();
    long getProductAvailableCountByProductKey(String productKey);
    long getPurchaseOrderTransactionCountByClient(String clientKey);
    List<PurchaseOrderAllData> getAllNewPurchaseOrderDataByPushFlag(long orgId, int perPageSize);
    PurchaseOrderEntity gePurchaseOrderByUniqueKey(String uniqueKey);
    String getLastModifiedDateFromDb(long orgId);
    List<PurchaseOrderPurchaseMapping> getAllNewPurchaseOrderMappingDataByPushFlag(long orgId, int limit);
    PurchaseOrderPurchaseMapping gePurchaseOrderMappingByUniqueKey(String uniqueKey);
    String getOrderMappingLastModifiedDateFromDb(long orgId);
    void deletePurchaseOrderById(List<String> uniqueKeys);
    void deletePurchaseOrderMappingById(List<String> uniqueKeys);
    void deletePOProductByPurchaseOrderId(List<String> uniqueKeys);
    void deletePurchaseeOrderMappingByUniqueKey(List<String> uniqueKeys);
    int updateOrderStatusOfSelectedIds(List<String> selectedIdsPerPage, int status);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getPurchaseMappingUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPurchaseMappingPendingForPush(List<String> uniqueKeys);

    /** Every purchase order with its lines, for the rejected-sync report. */
    List<PurchaseOrderAllData> getPurchaseOrderDataList();
}
