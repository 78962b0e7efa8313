/*
 * Declares data access for sale orders and the tables tied to them: order lines, order taxes,
 * discounts, other charges and order-to-sale mappings. Some calls take an order together with its
 * lines, taxes and charges, so a multi-table insert, update or delete is one call. Others read
 * whole orders with their lines by key, by push flag or for reports. Bulk upkeep calls fill in the
 * organisation id, set sync dates and mark rows pending for push.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;

import java.util.Date;
import java.util.List;

public interface SaleOrderDao {
    /**
     * Both last-modified reads return the date as a String scoped to one organisation, so callers
     * parse it in the format the implementation stores.
     */
    String getLastModifiedDateFromDb(long orgId);

    String getOrderMappingLastModifiedDateFromDb(long orgId);

    void insertDiscount(EstDiscEntity estDiscEntity);

    void insert(SaleOrderEntity saleOrderEntity);

    void insertOrderProduct(List<SaleOrderProdEntity> saleOrderProdEntities);

    /**
     * The order, its lines, its taxes and its other charges are passed together. A discount is not
     * among the parameters and goes through insertDiscount or insertSalesOrderDiscount.
     */
    void insertSaleOrderProductDiscountTax(SaleOrderEntity saleOrderEntity, List<SaleOrderProdEntity> saleOrderProdEntities,
                                           List<EstOrdTaxEntity> estOrdTaxEntity, List<EstOtherChargeEntity> estOtherChargeEntities);

    void insertSalesOrderDiscount(EstDiscEntity estDiscEntity);

    void insertSalesOrderOtherCharge(List<EstOtherChargeEntity> estOtherChargeEntityList);

    void insertSalesOrderTax(List<EstOrdTaxEntity> saleProductTaxList);

    void insertSalesOrderProduct(List<SaleOrderProdEntity> saleOrderProdEntityList);

    SaleOrderEntity getSaleOrderByUniqueKey(String uniqueKeySaleOrder);

    SaleOrderAllData getAllSalesOrderData(String uniqueKeySaleOrder);

    List<SaleOrderAllData> getAllSalesOrderDataByIds(List<String> uniqueKeys);

    /**
     * Filters by organisation and by the exact pushFlag value the caller passes; the mapping read
     * below uses the same pair of filters.
     */
    List<SaleOrderAllData> getAllNewSaleOrderDataByPushFlag(long orgId, int pushFlag);

    List<SaleOrderSaleMapping> getAllNewSaleOrderMappingByPushFlag(long orgId, int pushFlag);

    void deleteSaleOrderById(List<String> uniqueKeySaleOrder);

    void deleteSalesOrderTaxList(List<EstOrdTaxEntity> estOrdTaxEntity);

    void deleteDiscount(EstDiscEntity estDiscEntity);

    void deleteSalesOrderOtherChargeList(List<EstOtherChargeEntity> estOtherChargeEntity);

    void deleteSalesOrderProduct(List<SaleOrderProdEntity> saleOrderProdEntity);

    void deleteSalesOrderProductDiscountTax(SaleOrderEntity saleOrderEntity, List<SaleOrderProdEntity> deletedProductList,
                                            List<EstOrdTaxEntity> estOrdTaxEntities, List<EstOtherChargeEntity> estOtherChargeEntity);

    void updateSalesOrderProductDiscountTax(SaleOrderEntity saleOrderEntity, List<SaleOrderProdEntity> saleOrderProdEntityList,
                                            List<EstOrdTaxEntity> saleProductTaxList, List<EstOtherChargeEntity> estOtherChargeEntities);

    /**
     * Date bounds here are Strings, not Date objects, so they must match the stored date format to
     * compare correctly.
     */
    List<OrderReportData> getSaleOrderReportParentData(int status, String startDate, String endDate);

    List<OrderReportData> getSaleOrderReportChildData(int status, boolean isYear, String startDate, String endDate);

    int updateOrderStatusOfSelectedIds(List<String> uniqueKeys, int orderType);

    /**
     * Overloaded for one order key or a list of keys.
     */
    List<SaleOrderSaleMapping> getSaleOrderMappingByOrderId(String uniqueKeyOrderId);

    List<SaleOrderSaleMapping> getSaleOrderMappingByOrderId(List<String> uniqueKeyOrderIds);

    /**
     * Organisation id is filled in by three separate calls for orders, order lines and sale
     * mappings, so each table needs its own call.
     */
    void updateOrganisationId(long organisationId);

    void updateOrganisationIdSaleOrderProdEntity(long organisationId);

    void updateOrganisationIdSaleOrderSaleMapping(long organisationId);

    /**
     * Sync times are passed as java.util.Date, unlike the String date bounds of the report reads.
     */
    void updateSaleOrderSyncStatus(String saleOrderUniqueKey, Date syncDate);

    void updateSaleOrderMappingSyncStatus(String uniqueKeyOfSaleOrderMapping, Date syncDate);

    void insertSalesOrderAndSaleMappingDetails(SaleOrderSaleMapping saleOrderSaleMapping);

    /**
     * Overloaded for one mapping or a list of mappings.
     */
    void insertSalesOrderAndSaleMappingDetails(List<SaleOrderSaleMapping> saleOrderSaleMappings);

    /**
     * Overloaded for a list of keys or a single key.
     */
    void deleteSaleOrderMappingById(List<String> uniqueKeySaleIds);

    void deleteSaleOrderMappingById(String uniqueKeySaleIds);

    void deleteSaleOrderMappingByUniqueKey(List<String> uniqueKeySaleOrderIds);

    SaleOrderSaleMapping getSaleOrderMappingByUniqueKey(String uniqueKey);

    double getTotalSaleOrderAmount(String startDates, String endDates);

    List<OrderProdEntity> getProductListUsingOrderIds(long orgId, List<String> orderIds);

    long getProductAvailableCountByProductKey(String productKey);

    long getSaleOrderTransactionCountByClient(String clientKey);

    void deleteOrderProductByOrderUniqueKey(String orderUniqueKey);

    /**
     * Takes orgId as an int and the wanted order types as an int array. It returns LiveData, so
     * the caller observes the list instead of reading it once.
     */
    LiveData<List<OrderClientEntity>> getAllSaleOrderListData(int orgId, String startDate, String endDate, int[] orderTypes);

    long getPendingSaleOrderCount();

    long getCompletedSaleOrderCount();

    /**
     * Observable form of the completed-order count.
     */
    LiveData<Long> getCompletedSaleOrderCountLive();

    void deleteSOProductBySaleOrderId(List<String> uniqueKeys);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getSaleMappingUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markSaleMappingPendingForPush(List<String> uniqueKeys);

    /** Every sale order with its lines, for the rejected-sync report. */
    List<SaleOrderAllData> getSaleOrderDataList();

    /** Writes the product's new name into the lines that hold this product key. */
    void updateProductName(String uniqueKeyProduct, String productName, long orgId);
}
