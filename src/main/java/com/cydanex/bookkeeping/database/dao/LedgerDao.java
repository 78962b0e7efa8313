package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;

import java.util.Date;
import java.util.List;

/**
 * Ledger access. Note that getLedgerList takes an int orgId while the other methods take long.
 */
public interface LedgerDao {
    /**
     * Returns a paging factory keyed by Integer position rather than a finished list.
     */
    DataSource.Factory<Integer, LedgerEntity> getLedgerList(int orgId);

    List<LedgerEntity> getLedgerEntityByUniqueKeyAccount(String accountKey);

    List<LedgerEntity> getLstLedgerEntity();

    LedgerEntity getLedgerEntryByUniqueKeyLedger(String uniqueKey);

    LedgerEntity getLedgerEntryByUniqueKeyLedger(int type, String uniqueKey);

    void insert(List<LedgerEntity> liveData);

    String getLastModifiedDateFromDb(long orgId);

    long insert(LedgerEntity liveData);

    int update(LedgerEntity liveData);

    /**
     * Takes Date bounds, while getOldLedgerEntryEntityByLedgerAccount takes its maxDate as text.
     */
    List<LedgerEntity> getledgerByCreateTime(Date startDate, Date endDate);
    List<LedgerAllData> getLedgerAllDataSync(long orgId, int syncStatus);

    Date getMinDateOfTransaction();

    Date getMaxDateOfTransaction();

    /**
     * Single-key and list overloads share this name; pick by argument type.
     */
    void deleteLedgerByLedgerId(String uniqueKey);

    void deleteLedgerByLedgerId(List<String> uniqueKey);

    LiveData<Long> getLedgerEntryEvent();

    List<LedgerEntity> getLedgerEntryByLedgerId(String uniqueId);

    /**
     * The type comes first here, matching the two-argument getLedgerEntryByUniqueKeyLedger.
     */
    List<LedgerEntity> getLedgerEntryByLedgerIds(int type, List<String> uniqueId);

    List<LedgerEntity> getLedgerEntityByType(int type);

    void updateLedgerSyncStatus(String uniqueKey);

    List<LedgerEntryEntityAccountModel> getLegderEntryEntityByLegderCreateDate(Date startDateOld, Date endDateOld);

    List<LedgerEntryEntityAccountModel> getLedgerEntryEntityByLedgerAccount();

    List<LedgerEntryEntityAccountModel> getLedgerEntryEntityByLedgerAccount(String accountID);

    List<LedgerEntryLedgerEntityAccountModel> getLedgerEntryLedgerEntityByLedgerAccount(String accountID);

    List<LedgerEntryEntityAccountModel> getOldLedgerEntryEntityByLedgerAccount(String accountID, String maxDate);

    List<LedgerEntryEntityAccountModel> getOldLedgerEntryEntityByLedgerAccount(List<String> accountIDs, String maxDate);

    void updateOrganisationId(long newOrgId);


    /** How many of the organisation's active ledgers are dated before the book-keeping start date. */
    int getPreBookEntryCount(Date startDate, long orgId);

    /** The ledgers of these keys, enabled or not, for the rejected-sync report. */
    List<LedgerEntity> getLedgersByUniqueKeys(List<String> uniqueKeys);

    /**
     * Debit and credit totals per ledger date of the given accounts' active entries from dateFrom to
     * dateTo (yyyy-MM-dd; an empty bound is open), leaving out ledgers of the type excludedLedgerType and those dated before
     * the book-keeping start.
     */
    List<com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityDrCrModel> getDateWiseDrCrTotals(String dateFrom, String dateTo, List<String> accountIds, int excludedLedgerType, Date bookKeepingStartDate, long orgId);
}
