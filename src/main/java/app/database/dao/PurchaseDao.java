/*
 * Declares the purchase data-access contract as signatures. It covers reads of a PurchaseEntity or
 * joined PurchaseAllData by string key, most with a long org id, and key or entity lists for
 * batches of keys. It also covers scalar reads such as reference number, balance, total and
 * counts, and joined rows for clients, accounts, order mappings, invoice links, balances, aging
 * and payment details. Insert, update and delete operations complete it. Two methods return
 * LiveData for observation and one returns a raw Cursor.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnDetailData;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;

import java.util.Date;
import java.util.List;

public interface PurchaseDao {

    /**
     * The only insert declared here; it takes one entity and returns a long.
     */
    long insertPurchase(PurchaseEntity purchase);

    PurchaseEntity getPurchaseByUniqueKey(String uniqueKey);

    PurchaseEntity getPurchaseByKey(String uniqueKey, long orgId);

    PurchaseEntity getPurchaseEntity(String purchaseKey,long orgId);

    String getPurchaseRefNumber(String uniqueKey, long orgId);

    double getPurchaseBalance(String uniqueKey, long orgId);

    List<String> getPurchaseKeysForOrg(long orgId);

    /**
     * These two take the same key list and org id; one returns matching keys as Strings, the other
     * whole PurchaseEntity rows.
     */
    List<String> getPurchaseKeysByKeysAndOrg(List<String> keys, long orgId);
    List<PurchaseEntity> getPurchasesByKeysAndOrg(List<String> keys, long orgId);

    int countByOrg(long orgId);

    void delete();

    long countAllPurchases();

    int countReferencesByAccount(String accountKey);

    List<String> getAllPurchaseKeysByOrg(long orgId);

    void deleteByKey(String uniqueKey);

    void deleteByKeys(List<String> keys);

    /**
     * Date bounds arrive as Strings, while a separate Date, named dummyDate, comes before the org
     * id; getPurchaseReturnDetails below has the same shape.
     */
    List<PurchaseDetailData> getPurchaseDetailsByDateRange(String fromDate, String toDate, Date dummyDate,long orgId);

    List<PurchaseReturnDetailData> getPurchaseReturnDetails(String fromDate, String toDate, Date dummyDate,long orgId);

    PurchaseAllData getPurchaseDetail(String uniqueKey, long orgId);

    List<PurchaseAllData> getPurchaseAllData(String uniqueKey);

    List<PurchaseAllData> getAllPurchaseAllData();

    List<PurchaseAllData> getPurchaseAllDataByKeys(List<String> keys);

    List<PurchaseAllData> getPurchaseAllDataByKeysAndOrg(List<String> keys, long orgId);

    List<PurchaseAllData> getPurchasesByType(int typeList);

    List<PurchaseAllData> getAllPurchaseData(int type);

    /**
     * Returns LiveData, so observers receive each posted list instead of one snapshot;
     * observePurchaseClientsByType takes the same arguments without invoiceDate.
     */
    LiveData<List<PurchaseClientEntity>> observePurchaseClients(int invoiceType, Date invoiceDate, Date d1, Date d2, long orgId);

    /**
     * Returns a raw Cursor, which the caller owns and must close after reading.
     */
    Cursor getPurchaseCursor(long orgId);

    double getPurchaseTotal(String uniqueKey,long orgId);

    LiveData<List<PurchaseClientEntity>> observePurchaseClientsByType(int invoiceType, Date d1, Date d2, long orgId);

    List<PurchaseClientEntity> getPurchaseClientsByDate(String uniqueKey, Date date, long orgId);

    List<PurchaseClientEntity> getPurchaseClientsBetween(int invoiceType, Date searchStartDate, Date searchEndDate, long orgId);

    PurchaseAccountEntity getPurchaseAccount(String uniqueKey, long orgId);

    List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappings(List<String> uniqueKeyList, long orgId);

    List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappingsByKey(String uniqueKey, long orgId);

    List<InvoiceLinkModel> getInvoiceLinks(String uniqueKey, long orgId);

    /**
     * Takes twelve filter and sort arguments; unlike the expense counterpart, its search bounds
     * and deletedInvoiceDate are Dates.
     */
    List<PurchaseClientEntity> getFilteredPurchaseClients(int invoiceType, Date invoiceDate, Date searchStartDate, Date searchEndDate,
                                                          int sortClient, int sortGroup, String from, String to, Date deletedInvoiceDate, int deletedInvoiceType,
                                                          int deletedInvoiceNo, long orgId);

    List<InvoiceBalanceEntity> getInvoiceBalances(String uniqueKey, long orgId, Date date);

    List<InvoiceBalanceEntity> getInvoiceBalancesByOrg(long orgId);

    /**
     * The last parameter is typed Date though named orgId, and the amount bounds mix an int
     * fromAmount with a String toAmount.
     */
    List<InvoiceAgingModel> getInvoiceAging(long invoiceType, int fromAmount, String toAmount,String fromDate, String toDate, boolean groupByClient, Date orgId);

    void updateOrgId(long orgId);

    String getPurchaseKeyById(long id);

    List<PaymentDetailModel> getPaymentDetails(String uniqueKey, long orgId);

    /**
     * Returns an int count for one key within an org, while countByKeys takes a key list and no
     * org id.
     */
    int countPurchases(String uniqueKey, long orgId);

    PurchaseEntity findPurchase(String uniqueKey, long orgId);

    List<String> getExistingPurchaseKeys(List<String> keys, long orgId);

    List<PurchaseClientEntity> getPurchaseClientsByKeys(List<String> keys, long orgId);

    int countByKeys(List<String> keys);

}
