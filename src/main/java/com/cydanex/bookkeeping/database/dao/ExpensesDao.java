/*
 * Declares the Room access to expense vouchers in ExpensesEntity, their joined client lists and
 * report rows, and the sync and bulk-delete queries. Most reads leave out rows whose deleteStatus
 * is not 0, but the by-key lookups getExpenseById, getAllExpenseDetails and
 * getAllExpensesListByUniqueKeyExpenses keep them. Rows holding orgId 0 get a real id from
 * updateOrganisationId. Sync progress lives in pushFlag: updateExpenseSyncStatus sets it to 1 and
 * updateBalanceByExpenseUniqueKey sets it to 2, while getAllExpensesList, the client list and the
 * report queries filter on it.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;

import java.util.Date;
import java.util.List;

@Dao
public interface ExpensesDao {
    /**
     * REPLACE deletes a row that clashes on a key before inserting this one, and the result is the
     * new row's rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(ExpensesEntity expensesEntity);

    /**
     * Returns null for a deleted or missing expense; getExpenseById below skips the deleteStatus
     * test.
     */
    @Query(value = "SELECT * FROM ExpensesEntity where ExpensesEntity.uniqueKeyExpense = :expenseUniqueId AND deleteStatus = 0")
    ExpensesEntity getExpenseByLedgerId(String expenseUniqueId);

    @Query(value = "SELECT * FROM ExpensesEntity where ExpensesEntity.uniqueKeyExpense = :expenseUniqueId")
    ExpensesEntity getExpenseById(String expenseUniqueId);

    /**
     * Undeleted expenses, newest insert first by id.
     */
    @Query(value = "SELECT * FROM ExpensesEntity where  deleteStatus = 0 ORDER BY id DESC")
    List<ExpensesEntity> getAllOrderedExpenseList();

    /**
     * Undeleted expenses with this pushFlag, latest paymentDate first.
     */
    @Query(value = "SELECT * FROM ExpensesEntity where  deleteStatus = 0 AND pushFlag = :status ORDER BY paymentDate DESC")
    List<ExpensesEntity> getAllExpensesList(int status);

    @Query(value = "SELECT * FROM ExpensesEntity where ExpensesEntity.uniqueKeyExpense IN (:expenseId)")
    List<ExpensesEntity> getExpenseByExpenseId(List<String> expenseId);

    /**
     * Sums the client's undeleted expenses of clientType 0 and of clientType 1 separately, then
     * adds the per-type totals: 120 for type 0 and 30 for type 1 give 150.
     */
    @Query(value = "select sum(amounts) from \n" +
            "(select  IFNULL (SUM(amount),0) as amounts from ExpensesEntity join ClientEntity on ExpensesEntity.clientKey = ClientEntity.uniqueKey\n" +
            "WHERE ExpensesEntity.deleteStatus=0 and ClientEntity.uniqueKey = :clientKey and ExpensesEntity.clientType=0\n" +
            "group by ExpensesEntity.clientKey\n" +
            " union\n" +
            " select  IFNULL (SUM(amount),0) as amounts from ExpensesEntity join ClientEntity on ExpensesEntity.clientKey = ClientEntity.uniqueKey\n" +
            "WHERE ExpensesEntity.deleteStatus=0 and ClientEntity.uniqueKey = :clientKey and ExpensesEntity.clientType=1\n" +
            "group by ExpensesEntity.clientKey\n" +
            ")")
    double getTotalExpenseAmountByClient(String clientKey);

    @Query(value = "SELECT * FROM ExpensesEntity where ExpensesEntity.uniqueKeyExpense = :uniqueKeyExpense")
    ExpenseAllData getAllExpenseDetails(String uniqueKeyExpense);

    @Query(value = "Select *  from ExpensesEntity where deleteStatus = 0 and ExpensesEntity.clientKey =:clientUniqueKey")
    List<ExpensesEntity> getAllExpensesListByClient(String clientUniqueKey);

    /**
     * The inner join drops expenses whose clientKey has no client row. uniqueKey and
     * uniqueKeyExpense both carry the expense key, and loginUser is always the literal 'user'.
     * BETWEEN includes both bounds and compares expenseDate as stored.
     */
    @Query(value = "select ExpensesEntity.uniqueKeyExpense as uniqueKey, ExpensesEntity.uniqueKeyExpense as uniqueKeyExpense,ExpensesEntity.expenseDate as expenseDate," +
            "ExpensesEntity.clientKey as clientKey, 'user' as loginUser, ExpensesEntity.formatNo as formatNo, ExpensesEntity.totalPayable as totalPayable, ExpensesEntity.remainingBalance as remainingBalance, " +
            "ClientEntity.name as clientName, ClientEntity.uniqueKey as clientUniqueKey from ExpensesEntity join ClientEntity on ExpensesEntity.clientKey = ClientEntity.uniqueKey where ExpensesEntity.deleteStatus = 0 and ExpensesEntity. expenseDate BETWEEN :fromDate  AND :toDate AND ExpensesEntity.pushFlag = :status order by ExpensesEntity.id DESC")
    LiveData<List<ExpenseClientEntity>> getAllExpensesClientList(int status, String fromDate, String toDate);

    @Query("UPDATE ExpensesEntity SET orgId = :organisationId WHERE orgId = 0 ")
    void updateOrganisationId(long organisationId);

    @Query("UPDATE ExpensesEntity set pushFlag = 1 ,syncDate = :syncDate  WHERE uniqueKeyExpense = :uniqueKeyExpense")
    void updateExpenseSyncStatus(String uniqueKeyExpense, Date syncDate);

    /**
     * Returns the latest expenseDate of the organisation's expenses, deleted ones included; null
     * when there are none.
     */
    @Query(value = "SELECT MAX(expenseDate) FROM ExpensesEntity where orgId = :organisationId")

    String getLastModifiedDateFromDb(long organisationId);

    @Query(value = "SELECT * FROM ALLExpensesVoucherLatest WHERE pushFlag = :pushFlag and orgId = :organisationId")
    List<ExpenseAllData> getAllNewExpenseDataByPushFlag(long organisationId, int pushFlag);

    /**
     * Returns the number of rows deleted, which is 0 when the key is unknown; the overload below
     * takes a list.
     */
    @Query(value = "DELETE FROM ExpensesEntity WHERE uniqueKeyExpense = :uniqueKeyExpense")
    int deleteExpenseByUniqueKeyExpense(String uniqueKeyExpense);

    @Query(value = "DELETE FROM ExpensesEntity WHERE uniqueKeyExpense IN (:uniqueKeysExpense)")
    int deleteExpenseByUniqueKeyExpense(List<String> uniqueKeysExpense);

    @Query(value = "SELECT * FROM ExpensesEntity WHERE uniqueKeyExpense IN (:uniqueKeyExpenseList)")
    List<ExpensesEntity> getAllExpensesListByUniqueKeyExpenses(List<String> uniqueKeyExpenseList);

    /**
     * Reads report rows of transactionType 2 from ReportData. The LEFT JOIN matches clientKey
     * against uniqueKeyClientParent, and no ClientChildEntity column is selected. So the join only
     * repeats an expense once per matching child row, and an expense with no match still appears
     * once. formatNo is selected twice.
     */
    @Query(value = "SELECT EE.id, EE.uniqueKeyExpense, EE.totalPayable, EE.remainingBalance, EE.clientKey,EE.formatNo, EE.payableFrom, EE.formatNo, EE.createDate, EE.expenseDate  FROM ReportData AS EE LEFT JOIN ClientChildEntity AS CCE on EE.clientKey == CCE.uniqueKeyClientParent \n" +
            "WHERE (EE.expenseDate BETWEEN :fromDate AND :toDate) AND EE.deleteStatus == 0 AND EE.transactionType ==2 AND EE.pushFlag =:pushFlag and EE.orgId = :organisationId")
    List<ReportSalesPaymentExpenseEntity> getExpenseReportByClientChild(long organisationId, int pushFlag, String fromDate, String toDate);

    /**
     * Same as getExpenseReportByClientChild, except that the join matches clientKey against
     * uniqueKeyClientChild.
     */
    @Query(value = "SELECT EE.id, EE.uniqueKeyExpense, EE.totalPayable, EE.remainingBalance, EE.clientKey,EE.formatNo, EE.payableFrom, EE.formatNo, EE.createDate, EE.expenseDate  FROM ReportData AS EE LEFT JOIN ClientChildEntity AS CCE on EE.clientKey == CCE.uniqueKeyClientChild  \n" +
            "WHERE (EE.expenseDate BETWEEN :fromDate AND :toDate) AND EE.deleteStatus == 0 AND EE.transactionType ==2 AND EE.pushFlag =:pushFlag and EE.orgId = :organisationId")
    List<ReportSalesPaymentExpenseEntity> getExpenseReportByClientParent(long organisationId, int pushFlag, String fromDate, String toDate);

    /**
     * Returns the expense key for a ledger key: null when none matches, and one of them when
     * several do.
     */
    @Query(value = "SELECT uniqueKeyExpense FROM ExpensesEntity WHERE ledgerUniqueKey = :uniqueKeyLedger")
    String getTransactionNoByLedgerId(String uniqueKeyLedger);

    @Query(value = "SELECT formatNo FROM ExpensesEntity WHERE uniqueKeyExpense = :uniqueKeyExpense")
    String getExpenseFormatNoByUniqueKey(String uniqueKeyExpense);

    /**
     * Returns currentBalance, not remainingBalance.
     */
    @Query("SELECT currentBalance FROM ExpensesEntity WHERE uniqueKeyExpense = :uniqueKeyExpense")
    double getExpenseBalanceByUniqueKey(String uniqueKeyExpense);

    /**
     * Copies currentBalance into remainingBalance and sets pushFlag to 2 in the same update.
     */
    @Query("UPDATE ExpensesEntity SET remainingBalance = currentBalance, pushFlag = 2  WHERE uniqueKeyExpense = :uniqueKeyExpense")
    void updateBalanceByExpenseUniqueKey(String uniqueKeyExpense);

    /**
     * Returns the given keys that exist in ExpensesEntity: keys a, b and c with only a and c
     * stored give a and c.
     */
    @Query("SELECT uniqueKeyExpense FROM ExpensesEntity WHERE uniqueKeyExpense IN (:uniqueKeysExpense)")
    List<String> getAllLedgerListByExpenseId(List<String> uniqueKeysExpense);

    @Transaction
    @Update
    void updateExpense(ExpensesEntity expensesEntity);

    /**
     * Same rows as getExpenseReportByClientChild, but without the pushFlag filter.
     */
    @Query(value = "SELECT EE.id, EE.uniqueKeyExpense, EE.totalPayable, EE.remainingBalance, EE.clientKey,EE.formatNo, EE.payableFrom, EE.formatNo, EE.createDate, EE.expenseDate  FROM ReportData AS EE LEFT JOIN ClientChildEntity AS CCE on EE.clientKey == CCE.uniqueKeyClientParent \n" +
            "WHERE (EE.expenseDate BETWEEN :fromDate AND :toDate) AND EE.deleteStatus == 0 AND EE.transactionType ==2 and EE.orgId = :organisationId")
    List<ReportSalesPaymentExpenseEntity> getExpenseReportByTimeParent(long organisationId, int pushFlag, String fromDate, String toDate);

    /**
     * Same rows as getExpenseReportByClientParent, but without the pushFlag filter.
     */
    @Query(value = "SELECT EE.id, EE.uniqueKeyExpense, EE.totalPayable, EE.remainingBalance, EE.clientKey,EE.formatNo, EE.payableFrom, EE.formatNo, EE.createDate, EE.expenseDate  FROM ReportData AS EE LEFT JOIN ClientChildEntity AS CCE on EE.clientKey == CCE.uniqueKeyClientChild  \n" +
            "WHERE (EE.expenseDate BETWEEN :fromDate AND :toDate) AND EE.deleteStatus == 0 AND EE.transactionType ==2 and EE.orgId = :organisationId")
    List<ReportSalesPaymentExpenseEntity> getExpenseReportByTimeChild(long organisationId, int pushFlag, String fromDate, String toDate);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** The expenses of these keys with their details, for the rejected-sync report. */
    List<ExpenseAllData> getExpenseDataByUniqueKeys(List<String> uniqueKeys);

    /** Every expense with its details, for the rejected-sync report. */
    List<ExpenseAllData> getExpenseDataList();

    /** The number of the organisation's expenses with this enable mark 0. */
    int getExpenseCount(long orgId);

    /** What is still to pay on this expense: its amount less the payments linked to it. */
    double getPaymentAmount(String uniqueKeyExpensesEntity, long orgId);

    /**
     * One page of the list: expenses created in the range and not before the book start, of one
     * client when clientFilter is 1, matching the search text in number, client or narration, of
     * status 2 (paid) or 3 (unpaid) or any, in sort order 1 client, 2 amount, 4 balance or else
     * newest first; limit rows after offset.
     */
    List<ExpenseClientEntity> getExpenseList(int enable, String fromDate, String toDate, Date bookStartDate, int offset, int clientFilter, String clientKey, String searchText, int sortOrder, int status, long orgId, int limit);

    /** The expenses created in the range and not before the book start, newest first, observed. */
    LiveData<List<ExpenseClientEntity>> observeExpenses(int enable, String fromDate, String toDate, Date bookStartDate, long orgId);
}
