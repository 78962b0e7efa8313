/*
 * Declares the read and write operations on purchases: inserts, updates and deletes keyed by the
 * purchase's unique key, balance and sync-status updates, and queries for lists, reports, counts
 * and sums. Most methods return plain values and lists. getPurchaseList returns a paging
 * DataSource.Factory, and two list queries return LiveData for screens that observe the data
 * instead of reading it once. Date ranges are passed as strings, while the sync time is passed as
 * a Date.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseDetailData;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import java.util.Date;
import java.util.List;

/**
 * Data access for the Purchase tables; Room's PurchaseDao_Impl implements it.
 */
public interface PurchaseDao {

    long insertPurchaseDao(PurchaseEntity purchaseEntity);
    void updatePurchase(PurchaseEntity purchaseEntity);
    int deletePurchase(String uniqKey);
    /**
     * Two overloads: one writes a balance passed in by the caller, the other receives only the
     * purchase key.
     */
    void updateBalanceByPurchaseUniqueKey(double balance, String uniqKey);
    void updateBalanceByPurchaseUniqueKey(String key);
    void updatePurchaseSyncStatus(String uniqueKeyPurchase, Date syncDateTime);
    void updateOrganisationId(long orgId);
    /**
     * A paging-library factory whose DataSources load PurchaseEntity pages keyed by Integer
     * position; a paged list creates a new source through it each time the old one is invalidated.
     */
    DataSource.Factory<Integer, PurchaseEntity> getPurchaseList(int enable);
    /**
     * Overloaded on argument types: the int form returns PurchaseEntity rows and the two-string
     * form returns PurchaseDetailData, so the arguments alone pick the query.
     */
    List<PurchaseEntity> getAllPurchaseList(int enable);
    List<PurchaseDetailData> getAllPurchaseList(String startDate, String endDate);
    /**
     * A LiveData result is read by observing it; getValue stays null until the first load has been
     * delivered.
     */
    LiveData<List<PurchaseClientEntity>> getAllPurchaseListData(int enable, String startDate, String endDate);
    List<PurchaseClientEntity> getPurchaseOverdueList(int enable, String date);
    PurchaseEntity getPurchaseByUniqueKey(String uniqueKey);
    List<PurchaseEntity> getPurchaseListByUniqueKeyLedger(List<String> uniqueKeyList);
    /**
     * Observed in the same way as getAllPurchaseListData, not read directly.
     */
    LiveData<List<PurchaseClientEntity>> getPurchaseOverdueListLiveData(int accountOnFlag, String curruntDate);
    List<PurchaseEntity> getAllOrderedPurchaseList();
    List<InvoiceAgingModel> getInvoiceAgingPurchaseReport(long orgId, int enable, String startDate, String endDate, String currentDate);
    /**
     * Takes includeCapital in addition to the purchase aging report's arguments.
     */
    List<InvoiceAgingModel> getInvoiceAgingSupplierReport(long orgId, int enable, String startDate, String endDate, String currentDate, boolean includeCapital);
    double getLineItemSumAmount(String startDate, String endDate, long organisationId);
    List<PurchaseEntity> getAllPurchaseListByClient(String unqiueKeyFKClient);
    PurchaseAllData getAllPurchaseData(String purchaseKey);
    List<PurchaseAllData> getAllPurchaseDataByUniqueKey( List<String> uniqueKeyPurchase);
    List<InvoiceBalanceEntity> getAllPurchaseExpenseBalanceAvailableList();
    List<InvoiceBalanceEntity> getAllPurchaseExpenseBalanceAvailableList(String uniqueKeyClientEntity);
    List<PurchaseEntity> getAllPurchaseListByUniqueKeyPurchaseIds( List<String> listUnqiueIds);
    double getTotalPurchaseAmountByClient(String uniqueKeyClient);
    List<String> getAllLedgerListByPurchaseId(List<String> uniqueKeyList);
    PurchaseEntity getPurchaseByLedgerId(String uniqueKeyFKLedger);
    String getTransactionNoByLedgerId(String uniqueKeyFKLedger);
    int getUnpaidPurchaseCount();
    int getPaidPurchaseCount();
    List<PurchaseAllData> getAllNewPurchaseDataByPushFlag(long userId, int limit);
    String getLastModifiedDateFromDb(long userId);
    /**
     * Overloaded for a list of order keys or a single key; both forms return mapping rows.
     */
    List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappingByOrderId(List<String> orderIds);
    List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappingByOrderId(String orderId);
    List<PurchaseClientEntity> getPurchaseListToReturnByUniqueKeyClientAccount( String uniqueKeyFKAccount);
    PurchaseAccountEntity getPurchaseAccountByUniqueKey(String uniqueKeyPurchase);
    List<InvoiceLinkModel> getUnPaidPurchase(String uniqueKeyFKCLient);
    List<String> getUnpaidPurchaseOfClientList();
    List<String> getFilteredPurchaseIds(List<String> uniqueKeyOfTransactionKey);
    List<PurchaseClientEntity> getAllPurchaseAndReturnListData(List<String> uniqueKeyList);
    int getUnpaidInvoiceCountByClient(String clientUniqueKey);
    double getPurchaseBalanceByUniqueKey(String uniqueKeyPurchase);
    List<PaymentDetailModel> getPaymentMappedDetails(String uniqueKeyFK);
    /**
     * Bulk counterpart of deletePurchase that takes a list of keys; both return an int.
     */
    int deletePurchaseBulk(List<String> purchaseUniqueKeyList);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** Every purchase with its lines, for the rejected-sync report. */
    List<PurchaseAllData> getPurchaseDataList();
}
