/*
 * Declares data access for sale line items: inserting one or many lines, deleting them by invoice
 * number one at a time or in bulk, and writing a product's new name into its lines. It also
 * declares report reads that return sales and payment rows grouped by time, product or client, and
 * top-product and top-client lists.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;

import java.util.List;

public interface SaleProductDao {
    /**
     * The single insert returns a long id, while the list overload returns nothing.
     */
    long insert(SaleProductEntity saleProductEntity);

    void updateOrganisationId(long organisationId);

    void insert(List<SaleProductEntity> saleProductEntities);

    /**
     * Both deletes take invoice numbers, not product keys.
     */
    void deleteProduct(String invoiceNumber);

    List<SaleProductEntity> getListSaleProductEntity(String productReferenceId);

    void deleteProductBulk(List<String> invoiceNumber);

    /**
     * Report reads come in Child and Parent pairs over an organisation, a filter type and a String
     * date range; the product Parent variant takes no filter type.
     */
    List<ReportProductResult> getProductSalesByTimeChild(long orgId, int filterType, String startDate, String endDate);

    List<ReportProductResult> getProductSalesByTimeParent(long orgId, int filterType, String startDate, String endDate);

    List<ReportProductResult> getProductSalesByProductChild(long orgId, int filterType, String startDate, String endDate);

    List<ReportProductResult> getProductSalesByProductParent(long orgId, String startDate, String endDate);

    List<ReportTopResult> getTopProductList(String startDate, String endDate);

    List<ReportTopResult> getTopClientList(String startDate, String endDate, boolean filterFlag);

    List<ReportSalesPaymentExpenseEntity> getSalesPaymentReportByTimeChild(long orgId, int filterType, String startDate, String endDate,
            boolean filterFlag);

    List<ReportSalesPaymentExpenseEntity> getSalesPaymentReportByTimeParent(long orgId, int filterType, String startDate, String endDate,
            boolean filterFlag);

    List<ReportSalesPaymentExpenseEntity> getSalesPaymentReportByClientChild(long orgId, int filterType, String startDate, String endDate,
            boolean filterFlag);

    List<ReportSalesPaymentExpenseEntity> getSalesPaymentReportByClientParent(long orgId, int filterType, String startDate, String endDate,
            boolean filterFlag);

    List<SaleProductEntity> getSaleProductListGroupByProductName();

    long getProductAvailableCountByProductKey(String productKey);

    /** Writes the product's new name into the lines that hold this product key. */
    void updateProductName(String uniqueKeyProduct, String productName, long orgId);
}
