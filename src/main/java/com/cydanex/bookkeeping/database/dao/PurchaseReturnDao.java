package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.models.ReturnProductsModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnProductWithPurchase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access for the PurchaseReturn tables; Room's PurchaseReturnDao_Impl implements it.
 */
public interface PurchaseReturnDao {

    long insert(PurchaseReturnEntity purchaseReturnEntity);
    long insertProduct(PurchaseReturnProductEntity purchaseReturnProductEntity);
    void insertProduct(List<PurchaseReturnProductEntity> listPR);
    void insertPurchaseReturnAndPurchaseMappingDetails( List<PurchaseReturnMapping> purchaseReturnMappingList);
    void insertPurchaseReturnAndPurchaseMappingDetails( PurchaseReturnMapping purchaseReturnMapping);
    int deletePurchaseReturn(String purchaseReturnId);
    void deletePurchaseReturnProduct(String purchaseReturnId);
    void deletePurchaseReturnMapping(String purchaseReturnId);
    void updateBalanceByPurchaseReturnUniqueKey(String purchaseUniqueKey);
    void deleteProduct(String uniqueKeyPurchaseProduct);
    void deleteProductMapping(String uniqueKeyPurchaseProduct);
    void updatePurchaseReturnSyncStatus(String uniquekey, Date date);
    void updateOrganisationId(long organizationId);
    void updateOrganisationIdPurchaseReturnMapping(long organizationId);
    void updateOrganisationIdPurchaseReturnProductEntity(long organizationId);
    List<ReturnProductEntity> getProductListUsingPurchaseIds(long orgId, ArrayList<String> uniqueKeyPurchaseIds);
    double getPurchaseReturnValueByPurchaseId(String captureKeyOfPDE);
    PurchaseReturnEntity getPurchaseReturnByUniqueKey(String uniqueKey);
    PurchaseReturnAllData getAllPurchaseReturnData(String purchaseReturnKey);
    double getRemainingQtyByReturnProductKey(String key);
    PurchaseReturnAccountEntity getPurchaseReturnAccountByUniqueKey(String key);
    List<String> getFilteredPurchaseReturnIds(List<String> purchaseReturnIdLists);
    List<String> getAllLedgerListByPurchaseReturnId(List<String> purchaseReturnIdLists);
    int getUnpaidPurchaseReturnCountByClient(String uniqueKeyClient);
    List<InvoiceBalanceEntity> getAllPurchaseReturnBalanceAvailableListByClient( String cuniqueKeyClient);
    List<PurchaseReturnEntity> getAllPurchaseReturnListByIds(List<String> Ids);
    PurchaseReturnEntity getPurchaseReturnByUniqueKeyLedger(String key);
    double getPurchaseReturnBalanceByUniqueKey(String uniqueKey);
    List<PaymentDetailModel> getPaymentMappedDetails(String uniqueKeyLinkWithAccountEntity);
    String getLastModifiedDateFromDb(long orgId);
    List<PurchaseReturnAllData> getAllNewPurchaseReturnDataByPushFlag(long orgId, int pushSize);
    List<ReturnProductEntity> getPurchaseReturnProductAssociatedWithReturn( String uniqueKeyReturn);
    List<ReturnProductEntity> getProductListUsingPurchaseId(String uniqueKeyPurchase);
    List<String> getPurchaseReturnMappingAvailableByPurchase(String uniqueKeyPurchase);
    List<String> getPurchaseReturnMappingAvailableByPurchase(List<String> purchaseUniqueKeys, List<String> purchaseReturnKeys);
    List<PurchaseReturnProductWithPurchase> getPurchaseReturnProductWithPurchaseKey(long orgId, String date, boolean reval);
    void deletePurchaseReturn(List<String> ids);
    void deletePurchaseReturnProduct(List<String> ids);
    void deletePurchaseReturnMapping(List<String> returnProductIds);
    void deleteProduct(List<String> ids);
    void deleteProductMapping(List<String> returnProductIds);
    void deleteProductBulk(List<String> purchaseReturnIds);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /**
     * The organisation's purchase returns dated from the start date on and, when both bounds are
     * given, within fromDate..toDate, newest first, with their client, account, products, taxes,
     * charges, discount and round-off.
     */
    List<PurchaseReturnDetailData> getPurchaseReturnDetailList(String fromDate, String toDate, Date startDate, long orgId);

    /** One row with the linked purchase's number and date (quantities 0), for the report. */
    List<ReturnProductsModel> getReturnProductDetails(String uniqueKeyPurchaseReturn, long orgId);

    /** The purchase lines mapped to the return's lines, with the purchase's number and date. */
    List<ReturnProductsModel> getLinkedReturnProductDetails(String uniqueKeyPurchaseReturn, long orgId);

    /** The purchase returns of these keys with their lines, for the rejected-sync report. */
    List<PurchaseReturnAllData> getPurchaseReturnDataByUniqueKeys(List<String> uniqueKeys);

    /** Every purchase return with its lines, for the rejected-sync report. */
    List<PurchaseReturnAllData> getPurchaseReturnDataList();

    /** Writes the product's new name into the lines that hold this product key. */
    void updateProductName(String uniqueKeyProduct, String productName, long orgId);

    /** How many lines reference the product key; 0 when none. */
    long getProductAvailableCountByProductKey(String productKey);
}
