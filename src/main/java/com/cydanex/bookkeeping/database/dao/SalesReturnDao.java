package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.models.ReturnProductsModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
import com.cydanex.bookkeeping.database.views.SalesReturnMappingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access for sales returns, their products and their mapping to sales. Most reads and deletes
 * go by string unique keys rather than row ids.
 */
public interface SalesReturnDao {

    public long insert(SalesReturnEntity saleReturns);

    /**
     * Takes a java.util.Date, which Room can only bind through a registered type converter.
     */
    void updateSaleReturnSyncStatus(String saleReturnId, Date syncDate);

    void updateOrganisationId(long organizationId);

    void updateOrganisationIdSalesReturnMapping(long organizationId);

    void insertSalesReturnAndSaleMappingDetails(SalesReturnMapping salesReturnMapping);

    void insertSalesReturnAndSaleMappingDetails(List<SalesReturnMapping> salesReturnMapping);

    void updateOrganisationIdSaleReturnProductEntity(long organizationId);

    /**
     * Single-key and list-key overloads sit side by side throughout. Pick the list form to act on
     * several keys in one call.
     */
    public List<SaleReturnProductEntity> getSaleReturnAmountListIndividualSaleBySaleUniqueKey(String saleUniqueKey, String productUniqueKey, String unitUniqueKey);

    public List<SaleReturnProductEntity> getSaleReturnProductByProductKey(String productsUniqueKey, String saleUniqueKey, String unitsUniqueKey);

    List<ReturnProductEntity> getProductListUsingSalesId(String saleReturnUniqueKey);

    double getRemainingQtyByReturnProductKey(String uniqueKey);

    double getSaleReturnAmountIndividualSaleBySaleUniqueKey(String saleUniqueKey, String productUniqueKey, String unitUniqueKey);

    public List<SaleReturnProductEntity> getListSaleReturnProductBySaleEntity(String uniqueKey);

    public List<SalesReturnAllData> getAllNewSaleReturnDataByPushFlag(long orgId, int pushFlag);

    public SalesReturnAllData getAllSaleReturnData(String uniqueKey);

    public List<SalesReturnEntity> getAllSaleReturnListByIds(List<String> ids);

    /**
     * Date bounds here are plain strings, unlike the Date taken by updateSaleReturnSyncStatus.
     */
    List<SalesReturnEntity> getAllSalesReturnListDataByFKClient(int userId, String clientName, String fromDate, String toDate);

    List<SaleReturnProductEntity> getSaleReturnProductWithNoSale(String productName, String clientName);

    List<SaleReturnProductEntity> getSaleReturnProductWithNoSaleByClient(int userId, String clientName, String fromDate, String toDate);

    void updateBalanceBySaleReturnUniqueKey(String uniqueKey);

    List<String> getSaleReturnMappingAvailableBySale(String saleUniqueKey);

    List<String> getSaleReturnMappingAvailableBySale(List<String> saleUniqueKeyList, List<String> productUniqueKeyList);

    public List<ReturnProductEntity> getSaleReturnProductAssociatedWithReturn(String uniqueKey);

    List<SalesReturnMappingView> getSaleReturnByProductKey(String uniqueKey);

    double getSaleReturnBalanceByUniqueKey(String uniqueKey);

    SalesReturnEntity getSaleReturnByLedgerKey(String ledgerKey);

    SalesReturnEntity getSalesReturnByUniqueKey(String uniqueKey);

    void deleteProduct(String saleReturnKey);

    void deleteProductBulk(List<String> saleReturnKey);

    List<InvoiceBalanceEntity> getAllSalesReturnBalanceAvailableListByClient(String lastModifiedDate);

    String getLastModifiedDateFromDb(long orgId);

    void deleteProductMapping(String saleUniqueKey);

    void deleteProductMapping(List<String> saleUniqueKey);

    public long insertProduct(SaleReturnProductEntity productEntity);

    public void insertProduct(List<SaleReturnProductEntity> productEntity);

    /**
     * The single-key form returns an int while the list form returns nothing, so only the
     * single-key call reports a result to the caller.
     */
    int deleteSaleReturn(String uniqueKey);

    void deleteSaleReturn(List<String> uniqueKey);

    double getSaleReturnValueBySaleId(String uniqueKey);

    void deleteSaleReturnProduct(String uniqueKey);

    void deleteSaleReturnProduct(List<String> uniqueIds);

    void deleteSalesReturnMapping(String uniqueKey);

    void deleteSalesReturnMapping(List<String> uniqueKey);

    /**
     * productUniqueKeyList is one String, not a List, unlike the list-taking overload of
     * getSaleReturnMappingAvailableBySale.
     */
    double getNotMentionedProductSaleReturnValue(long organisationId, String saleUniqueKey, String productUniqueKeyList);

    List<String> getAllLedgerListBySaleReturnId(List<String> organizationId);

    List<String> getFilteredSalesReturnIds(List<String> uniqueKeyList);

    int getUnpaidSaleReturnCountByClient(String clientKey);

    SalesReturnAccountEntity getSalesReturnAccountByUniqueKey(String uniqueKey);

    /**
     * Requires an ArrayList specifically, so a value typed as a plain List will not compile
     * against this signature.
     */
    List<ReturnProductEntity> getProductListUsingSalesIds(long organizationId, ArrayList<String> saleUniqueKeyList);

    List<PaymentDetailModel> getPaymentMappedDetails(String uniqueKey);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /**
     * The organisation's sales returns dated from the start date on and, when both bounds are
     * given, within fromDate..toDate, newest first, with their client, products, taxes, charges,
     * discount and round-off.
     */
    List<SalesReturnDetailData> getSalesReturnDetailList(String fromDate, String toDate, Date startDate, long orgId);

    /** One row with the linked sale's number and date (quantities 0), for the report. */
    List<ReturnProductsModel> getReturnProductDetails(String uniqueKeySalesReturn, long orgId);

    /** The sale lines mapped to the return's lines, with the sale's number and date. */
    List<ReturnProductsModel> getLinkedReturnProductDetails(String uniqueKeySalesReturn, long orgId);

    /** The sale returns of these keys with their lines, for the rejected-sync report. */
    List<SalesReturnAllData> getSaleReturnDataByUniqueKeys(List<String> uniqueKeys);

    /** Every sale return with its lines, for the rejected-sync report. */
    List<SalesReturnAllData> getSaleReturnDataList();

    /** Writes the product's new name into the lines that hold this product key. */
    void updateProductName(String uniqueKeyProduct, String productName, long orgId);

    /** How many lines reference the product key; 0 when none. */
    long getProductAvailableCountByProductKey(String productKey);
}
