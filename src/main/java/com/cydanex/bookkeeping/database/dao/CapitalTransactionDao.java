package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.CapitalTransactionAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OtherIncomeAllData;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;

import java.util.Date;
import java.util.List;

/**
 * Capital transactions and other-income entries share this interface, with separate insert, read,
 * delete and sync calls for each.
 */
public interface CapitalTransactionDao {

    void insert(CapitalTransactionEntity capitalTransactionEntity);

    void insertOtherIncome(OtherIncomeEntity capitalTransactionEntity);

    List<CapitalTransactionEntity> getAllCapitalTransaction();

    /**
     * Start and end dates are strings, so they must be given in the same text form as the stored
     * dates for the range to match.
     */
    LiveData<List<CapitalTransactionListModel>> getAllCapitalTransactionListLiveData(long organisationId, String startDate, String endDate);

    List<CapitalTransactionAllData> getAllNewCapitalTransactionDataByPushFlag(long organisationId, int active);

    List<OtherIncomeEntity> getAllOtherIncomeList(long organisationId);

    List<OtherIncomeAllData> getAllNewOtherIncomeDataByPushFlag(long organisationId, int active);

    /**
     * Both amounts are primitive doubles. They cannot be null, and sums may carry binary rounding,
     * so compare them with a tolerance.
     */
    double getCapitalTransactionRemainingAmountByAccountKey(String accountKey);

    double getRedeemAndWriteOffAmountByAccountKey(String accountKey);

    /**
     * The List overloads fetch several records by key in one call.
     */
    List<CapitalTransactionEntity> getCapitalAccountByUniqueKey(List<String> uniqueKeys);

    CapitalTransactionEntity getCapitalTransactionByUniqueKey(String uniqueKey);

    CapitalTransactionEntity getCapitalTransactionByLedgerKey(String uniqueKey);

    OtherIncomeEntity getOtherIncomeByUniqueKey(String uniqueKey);

    List<OtherIncomeEntity> getOtherIncomeByUniqueKey(List<String> uniqueKeys);

    OtherIncomeEntity getOtherIncomeByLedgerUniqueKey(String uniqueKey);

    /**
     * Capital transactions and other income each keep their own last-modified date, returned as
     * text.
     */
    String getLastModifiedDateFromDb(long organisationId);

    String getOtherIncomeLastModifiedDateFromDb(long organisationId);

    void deleteCapitalTransactionByUniqueKey(String uniqueKey);

    void deleteOtherIncomeByUniqueKey(String uniqueKey);

    void updateCapitalTransactionSyncStatus(String uniqueKey, Date syncDate);

    void updateOrganisationId(long organisationId);

    void updateOtherIncomeSyncStatus(String uniqueKey, Date syncDate);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getOtherIncomeUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markOtherIncomePendingForPush(List<String> uniqueKeys);

    /** The capital transactions of these keys with their ledgers, for the rejected-sync report. */
    List<CapitalTransactionAllData> getCapitalTransactionDataByUniqueKeys(List<String> uniqueKeys);

    /** Every capital transaction with its ledgers, for the rejected-sync report. */
    List<CapitalTransactionAllData> getCapitalTransactionDataList();
}
