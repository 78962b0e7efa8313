/*
 * Declares the sales data access contract. It covers reads of sales with client, account, ledger,
 * tax and payment details, balance and paid or unpaid counts, invoice aging and overdue lists, and
 * deletes by sale key. Sync support includes push-flag reads, sync-date updates and filling in the
 * organisation id. Lookups key on the sale's unique string key, a ledger id or a client id.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesTaxDetailData;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;

import java.util.Date;
import java.util.List;

/**
 * SalesDao.java is a data access object interface
 * containing sales database operations.
 **/

public interface SalesDao {

    List<InvoiceBalanceEntity> getAllSalesBalanceAvailableList();


    List<InvoiceBalanceEntity> getAllSalesBalanceAvailableListByClient(String clientId);


    List<SalesAllData> getAllSaleDataByUniqueKey(List<String> uniqueKeySaleIds);

    List<SalesEntity> getAllOrderedSalesList();

    /**
     * getAllSalesList is overloaded: with an int organisation id it returns entities, and with a
     * String date range it returns detail rows.
     */
    List<SalesEntity> getAllSalesList(int orgId);

    String getLastModifiedDateFromDb(long orgId);

    List<SalesEntity> getAllSalesListDataByFKClient(int orgId, String clientId, String search, String queryData);

    /**
     * LiveData lets the caller observe the list and react to changes instead of reading it once.
     */
    LiveData<List<SalesClientEntity>> getAllSalesListData(int orgId, String search, String orderType);

    List<SalesDetailData> getAllSalesList(String fromDate, String toDate);

    List<SalesTaxDetailData> getAllSalesAndReturnList(String fromDate, String toDate, int withReturn);

    List<SalesClientEntity> getSaleListToReturnByUniqueKeyClientAccount(String uniqueKeyClientAccount);

    List<SalesClientEntity> getAllSalesAndReturnListData(List<String> uniqueKeySaleIds);

    SalesEntity getSalesByLedgerId(String ledgerId);

    List<String> getUnpaidSaleOfClientList();

    int getUnpaidInvoiceCount();

    int getUnpaidInvoiceCountByClient(String clientId);

    int getPaidInvoiceCount();

    double getSaleBalanceByUniqueKey(String uniqueKeySales);

    List<String> getAllLedgerListBySaleId(List<String> uniqueKeySaleIds);

    /**
     * deleteSale is overloaded for a list of keys or one key, and both forms return an int.
     */
    int deleteSale(List<String> uniqueKeySales);

    int deleteSale(String uniqueKeySales);

    String getTransactionNoByLedgerId(String ledgerId);

    List<InvoiceLinkModel> getUnPaidInvoices(String clientId);

    SalesAllData getAllSaleData(String uniqueKeySales);

    List<PaymentDetailModel> getPaymentMappedDetails(String uniqueKeySales);

    SalesAccountEntity getSalesAccountByUniqueKey(String uniqueKeySales);

    List<InvoiceAgingModel> getInvoiceAgingSalesReport(long orgId, int filterType, String fromDate, String toDate, String clientId, boolean filterFlag);

    SalesEntity getSalesByUniqueKey(String uniqueKeySales);

    /**
     * One-shot and observable forms of the overdue read take the same arguments.
     */
    List<SalesClientEntity> getSalesOverdueList(int orgId, String date);

    LiveData<List<SalesClientEntity>> getSalesOverdueListLiveData(int orgId, String date);

    void updateBalanceZeroWriteOffBySaleUniqueKey(String uniqueKeySales);

    void updateOrganisationId(long organisationId);

    /**
     * The sync time is a java.util.Date, unlike the String date bounds of the report reads.
     */
    void updateSaleSyncStatus(String uniqueKeySales, Date syncOn);

    List<String> getFilteredSalesIds(List<String> uniqueKeySaleIds);

    void updateBalanceBySaleUniqueKey(String uniqueKeySales);

    List<SalesAllData> getAllNewSaleDataByPushFlag(long orgId, int pushFlag);

    List<SalesEntity> getAllSalesListByUniqueKeySaleIds(List<String> uniqueKeySaleIds);

    long insert(SalesEntity salesEntity);

    List<SalesEntity> getSalesListByUniqueKeyLedger(List<String> uniqueKeyLedgerIds);

    /**
     * Returns a paging DataSource.Factory, so the list is loaded in pages instead of all at once.
     */
    DataSource.Factory<Integer, SalesEntity> getSalesList(int orgId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** Every sale with its lines, for the rejected-sync report. */
    List<SalesAllData> getSaleDataList();

    /** Keys of the organisation's sales that use this invoice number. */
    List<String> getSalesByFormatNumber(String salesFormatNumber, long orgId);
}
