package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.JournalAllData;
import com.cydanex.bookkeeping.database.entities.JournalEntity;

import java.util.Date;
import java.util.List;

/**
 * Journal access keyed by text unique keys; organisation ids are long.
 */
public interface JournalDao {
    JournalEntity getJournalByLedgerId(String ledgerId);

    JournalEntity getJournalByUniqueKey(String uniqueKey);

    List<String> getAllLedgerListByJournalId(List<String> uniqueKey);

    List<JournalAllData> getJournalAllData(long orgId, int syncStatus);

    /**
     * Two overloads, one for many keys and one for a single key, and both return an int.
     */
    int deleteJournalEntiry(List<String> uniqueKey);

    int deleteJournalEntiry(String uniqueKey);

    String getLastModifiedDateFromDb(long orgId);


    long insert(JournalEntity liveData);

    void update(JournalEntity liveData);

    void updateJournalSyncStatus(String uniqueKey, Date editDate);

    LiveData<Long> getJournalEvent(long orgId);

    List<JournalEntity> getAllJournalList(long orgId, String startDate, String endDate);

    List<JournalEntity> getAllJournalList(long orgId);

    /**
     * Bulk change of the organisation id on journal rows.
     */
    void updateOrganisationId(long newOrgId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /**
     * Moves journals dated before the book-keeping start date to that date.
     */
    void updateDates(Date bookKeepingStartDate);
}
