/*
 * Declares storage operations for sales invoices. These cover inserting and deleting SalesEntity
 * rows, lookups by invoice number, id list and company, and report queries that return joined
 * shapes such as client, balance, payment, aging and return details. Observable variants return
 * LiveData for screens that react to changes. The methods taking a limit and an offset let callers
 * fetch results in slices. Nothing is cached in the interface; each call supplies its own number,
 * ids or company key.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnDetailData;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;

import java.util.Date;
import java.util.List;

/**
 * Data access for sales invoices.
 */
public interface SalesDao {

    long insertSale(SalesEntity sale);

    /**
     * Keyed by the invoice number alone; no company id is passed, unlike findStatus and the
     * lookups that follow.
     */
    void markDeleted(String number);

    String findStatus(String number, long companyId);

    /**
     * findSaleByNumber, findByNumber and findByNumberAndYear share the same parameters and return
     * type, so only the method name decides which query a caller gets.
     */
    SalesEntity findSaleByNumber(String number, long companyId);

    SalesEntity findByNumber(String number, long companyId);

    SalesEntity findLatestByNumber(String number);

    SalesEntity findByNumberAndYear(String number, long companyId);

    SalesAllData findOneByNumber(String number, long companyId);

    SalesAccountEntity findSalesAccount(String number, long companyId);

    List<SalesAllData> findAllForTypeList(int type);

    List<SalesAllData> findAllByIds(List<String> ids);

    List<SalesAllData> findAllByClient(String clientName);

    List<SalesAllData> findAllDataByNumber(String number);

    List<SalesAllData> findAllData();

    void deleteByNumber(String number);

    List<SalesAllData> findAllByIdsAndYear(List<String> ids, long companyId);

    List<SalesEntity> findSalesByIds(List<String> ids, long companyId);

    LiveData<List<SyncRejectedDataModel>> observeRejected(long companyId);

    LiveData<List<SyncRejectedDataModel>> observeRejectedByIds(List<String> ids);

    List<SyncRejectedDataModel> findRejectedData(long companyId);

    /**
     * Paged form of findRejectedData: the caller passes a limit and an offset along with the
     * company id.
     */
    List<SyncRejectedDataModel> findRejectedPage(long companyId, int limit, int offset);

    /**
     * Returns a primitive double, so the caller always receives a number, never a null.
     */
    double sumTotal(String number, long companyId);

    /**
     * Takes the caller's list of ids with a company key and hands back plain strings rather than
     * entities; filterNumbers has the same shape.
     */
    List<String> filterIds(List<String> ids, long companyId);

    List<String> filterNumbers(List<String> ids, long companyId);

    void deleteAllByIds(List<String> ids);

    /**
     * Takes a list of numbers but yields a single int for the whole list.
     */
    int countByIds(List<String> numbers);

    int countByNumber(String number);

    int countByNumberForCompany(String number, long companyId);

    int countSales(long companyId);

    void deleteById(long id);

    void delete();

    long countAll();

    List<SalesClientEntity> findClientsByType(int type, String number, long companyId, Date date);

    List<SalesClientEntity> findClientEntities(String number, Date date, long companyId);

    /**
     * Twelve parameters in fixed order: filter type, from date, to date, current date, two int
     * flags, two texts, due date, then limit, offset and company id. Callers must keep this order
     * because neighbouring parameters share a type and a swap would still compile.
     */
    List<SalesClientEntity> findFilteredClients(int filterType, Date fromDate, Date toDate, Date currentDate,
            int firstFlag, int secondFlag, String firstText, String secondText, Date dueDate, int limit,
            int offset, long companyId);

    List<SalesClientEntity> findClientsByIds(List<String> ids, long companyId);

    LiveData<List<SalesClientEntity>> observeClients(int type, Date fromDate, Date toDate, long companyId);

    LiveData<List<SalesClientEntity>> observeClientsForPeriod(int type, Date fromDate, Date toDate, Date date,
            long companyId);

    String findInvoiceById(String number, long companyId);

    List<SyncRejectedDataModel> findSyncRejected(long companyId);

    List<SalesAllData> findAllForType(int saleType);

    List<SalesDetailData> findSalesDetailData(String number, String key, Date date, long companyId);

    List<SalesReturnDetailData> findReturnDetails(String number, String key, Date date, long companyId);

    /**
     * Returns a Cursor that the caller must close once done.
     */
    Cursor queryCursorByYear(long companyId);

    List<PaymentDetailModel> findPaymentsByNumber(String number, long companyId);

    List<InvoiceBalanceEntity> findBalancesByYear(long companyId);

    List<InvoiceBalanceEntity> findBalances(String number, Date date, long companyId);

    /**
     * startDate and endDate are Strings while date is a Date, so the caller formats the range
     * itself; byAgent is a boolean switch beside the int type.
     */
    List<InvoiceAgingModel> findAgingReport(long companyId, int type, String key, String startDate, String endDate,
            boolean byAgent, Date date);

    /**
     * Returns one String for the company, whereas findAllInvoiceNumbersByYear returns a List of
     * Strings for the same key.
     */
    String findInvoiceNumbersByYear(long companyId);

    List<String> findAllInvoiceNumbersByYear(long companyId);

    List<String> findSaleNumbers(long companyId);

    List<InvoiceLinkModel> findInvoiceLinks(String number, long companyId);
}
