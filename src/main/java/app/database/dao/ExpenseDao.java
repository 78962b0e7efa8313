/*
 * Declares the expense data-access contract as signatures only. It covers single-row reads that
 * return an ExpensesEntity or joined ExpenseAllData by string key, most of them scoped by a long
 * org id, and key or entity lists for batches of keys. It also covers scalar reads such as totals,
 * balances, references and counts, report queries that return ReportSalesPaymentExpenseEntity or
 * ExpenseDetailReportModel rows, and insert, update and delete operations. Exactly one method
 * returns LiveData; every other method returns a plain value or nothing.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.models.ExpenseDetailReportModel;

import java.util.Date;
import java.util.List;

import androidx.lifecycle.LiveData;

public interface ExpenseDao {

    /**
     * Takes only a key, while getExpenseWithOrg, getExpenseByKeyAndOrg and findExpense pair the
     * same kind of key with a long org id.
     */
    ExpensesEntity findExpenseByKey(String uniqueKey);

    ExpensesEntity getExpenseWithOrg(String key, long orgId);

    /**
     * getExpensesByKeys and getExpensesByKeysAndOrg have identical parameter and return types, so
     * at this level they differ only by name.
     */
    List<ExpensesEntity> getExpensesByKeys(List<String> keys, long orgId);
    List<ExpensesEntity> getExpensesByKeysAndOrg(List<String> keys, long orgId);

    List<String> getExpenseKeysByOrg(long orgId);
    List<String> getExpenseKeysByKeys(List<String> keys, long orgId);

    ExpensesEntity getExpenseByKeyAndOrg(String key, long orgId);

    void updateExpenseDate(String key, Date updatedDate);

    void updateExpense(ExpensesEntity expense);

    int countExpensesForOrg(long orgId);

    double getExpenseTotal(String key, long orgId);

    double getExpenseBalance(String key, long orgId);

    String getExpenseReference(String key, long orgId);

    ExpenseAllData getExpenseAllDataByKeyAndOrg(String uniqueKey, long orgId);

    /**
     * Takes a long, named uniqueKey, and returns a String key.
     */
    String getExpenseKeyById(long uniqueKey);

    List<ExpenseAllData> getExpenseAllDataByKey(String uniqueKey);

    List<ExpenseAllData> getExpenseAllDataByKeys(List<String> keys);

    List<ExpenseAllData> getExpenseAllDataForType(int expenseType);

    List<ExpenseAllData> getExpenseAllDataByType(int type);

    /**
     * The only LiveData return here: observers receive each list that is posted, instead of one
     * snapshot.
     */
    LiveData<List<ExpenseClientEntity>> observeExpenseClients(int invoiceType, String d1, String d2, Date invoiceDate, long orgId);

    List<ExpenseAllData> getAllExpenseData();

    /**
     * Takes twelve filter and sort arguments; the search bounds are Strings while invoiceDate is a
     * Date and orgId a long.
     */
    List<ExpenseClientEntity> getExpenseClientsByDate(int invoiceType, String searchStartDate, String searchEndDate, Date invoiceDate,
                                                      int sortClient, int sortGroup, String from, String to, int deletedInvoiceType,
                                                      int deletedInvoiceNo, long orgId, int filterType);

    int countExpensesByKeys(List<String> keys);

    /**
     * Here and in the other report signatures the last parameter is typed Date, including where it
     * is named orgId, so a numeric org id cannot be passed in that position.
     */
    List<ReportSalesPaymentExpenseEntity> getExpenseSalesReport(long type, int orderBy, String fromDate, String toDate, Date orgId);

    List<ReportSalesPaymentExpenseEntity> getExpensePaymentReport(long type, int orderBy, String fromDate, String toDate, Date orgId);

    List<ReportSalesPaymentExpenseEntity> getExpenseSalesSummary(long type, int orderBy, String fromName, String fromDate, Date toDate);

    List<ReportSalesPaymentExpenseEntity> getExpenseSummaryReport(long type, int orderBy, String fromDate, String toDate, Date orgId);

    List<ExpenseDetailReportModel> getExpenseDetailReport(long type, int orderBy, String fromDate, String toDate, Date orgId);

    List<ExpenseDetailReportModel> getExpenseDetailReportSummary(long type, int orderBy, String fromDate, String toDate, Date orgId);

    List<ExpenseDetailReportModel> getExpenseDetailReportByAccount(long type, int orderBy, String fromName, String fromDate, Date toDate);

    List<ExpenseDetailReportModel> getExpenseDetailReportByType(long type, int orderBy, String fromName, String fromDate, Date toDate);

    List<ExpenseDetailReportModel> getExpenseDetailReportByDate(long type, String fromName, String fromDate, Date toDate);

    int countExpensesByAccount(String accountKey);

    void deleteExpenseByKey(String uniqueKey);
    void deleteExpensesByKeys(List<String> keys);

    void deleteByOrgId(long orgId);

    long countExpenses();

    /**
     * Returns a long, while updateExpense returns nothing.
     */
    long insertExpense(ExpensesEntity expensesEntity);

    ExpensesEntity findExpense(String uniqueKey, long orgId);

    List<ExpenseDetailReportModel> getExpenseDetailReportByDateRange(long type, String fromDate, String toDate, Date date);

    /**
     * Takes no arguments, unlike the other delete methods, which take a key, a key list or an org
     * id.
     */
    void delete();

}
