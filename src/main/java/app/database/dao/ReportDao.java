/*
 * Declares the report queries and sale-product storage calls used against the bookkeeping
 * database. Every date-range report takes an organization id, a from/to range passed as strings
 * and a Date, and returns a list of joined result rows: payment, top-item or product report types.
 * The two return-product methods instead take a search string or a local id and return
 * ReturnProductsModel items. The later methods insert SaleProductEntity rows and update, count or
 * delete stored data by sale id, by organization or in full.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.models.ReturnProductsModel;

import java.util.Date;
import java.util.List;

public interface ReportDao {
    /**
     * The four payment reports share one parameter shape and one result type: organization id, a
     * type code, a string date range, a boolean search flag, a service type and a business date,
     * returning ReportSalesPaymentExpenseEntity rows.
     */
    List<ReportSalesPaymentExpenseEntity> getSalesPaymentReport(long orgId, int saleType, String fromDate, String toDate, boolean search, int serviceType, Date businessDate);

    List<ReportSalesPaymentExpenseEntity> getExpensePaymentReport(long orgId, int typeId, String fromDate, String toDate, boolean search, int serviceType, Date businessDate);

    List<ReportSalesPaymentExpenseEntity> getCashPaymentReport(long orgId, int typeId, String fromDate, String toDate, boolean search, int serviceType, Date businessDate);

    List<ReportSalesPaymentExpenseEntity> getBankPaymentReport(long orgId, int typeId, String fromDate, String toDate, boolean search, int serviceType, Date businessDate);

    List<ReportTopResult> getTopProductsReport(String fromDate, String toDate, Date headerDate, long orgId);

    long countSales();

    List<ReportTopResult> getTopReturnedProducts(String fromDate, String toDate, boolean search, Date businessDate, long orgId);

    /**
     * The product sales, purchase and return reports take their Date through a parameter named
     * search, whereas the payment reports pair a boolean search flag with a separate businessDate.
     */
    List<ReportProductResult> getProductSalesReport(long orgId, int typeId, String fromDate, String toDate, Date search);

    List<ReportProductResult> getProductPurchaseReport(long orgId, int typeId, String fromDate, String toDate, Date search);

    List<ReportProductResult> getProductReturnReport(long orgId, int typeId, String fromDate, String toDate, Date search);

    List<ReportProductResult> getProductReport(long orgId, String fromDate, String toDate, Date businessDate);

    List<ReturnProductsModel> getReturnProductsSummary(String search, long orgId);

    List<ReturnProductsModel> getReturnProducts(String localId, long orgId);

    void insertSaleProducts(List<SaleProductEntity> saleProducts);

    long insertSaleProduct(SaleProductEntity saleProduct);

    /**
     * Takes the unique key, sale id and organization id as plain values rather than a
     * SaleProductEntity.
     */
    void updateSaleProduct(String uniqueKey, String saleId, long orgId);

    void deleteBySaleId(String saleId);

    long getSaleProductCount(String saleId, long orgId);

    void deleteBySaleIds(List<String> saleIds);

    void deleteByOrgId(long orgId);

    void delete();
}
