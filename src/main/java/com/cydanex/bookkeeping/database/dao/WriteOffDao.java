/*
 * Declares the write-off data operations, with no method bodies. Rows are inserted singly or in
 * bulk, selected by push flag, marked synced with a server date, deleted by their own unique key
 * or by a foreign key they hold, and read back by unique key, ledger id or sale. Several
 * operations come both as a single-key form and as a list form that takes many keys in one call.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.WriteOffAllData;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;

import java.util.Date;
import java.util.List;

public interface WriteOffDao {
    long insert(final WriteOffEntity writeOffEntity);
    void insert(final List<WriteOffEntity> writeOffEntity);
    List<WriteOffAllData> getAllWriteOffByPushFlag(long orgId, int pushFlag);
    void updateWriteOffSyncStatus(String uniqueKeyWriteOff, Date serverCreatedDate);
    int deleteWriteOffByUniqueKeyWriteOff(String uniqueKeyWriteOff);
    int deleteWriteOffByUniqueKeyWriteOff(List<String> uniqueKeyWriteOffList);
    int deleteWriteOffByUniqueKeyOtherFK(String uniqueKeyOtherFK);
    int deleteWriteOffByUniqueKeyOtherFK(List<String> uniqueKeyOtherFKList);
    WriteOffEntity getWriteOffByUniqueKeyWriteOff(String uniqueKeyWriteOff);
    /**
     * Takes a push flag as well as the key and returns a list, so it overloads the single-entity
     * lookup above instead of replacing it.
     */
    List<WriteOffEntity> getWriteOffByUniqueKeyWriteOff(int pushFlag, String uniqueKeyWriteOff);
    void updateWriteOffAmountStatus(String uniqueKeyWriteOff, double amount);
    void updateOrganisationId(long organisationId);
    List<String> getWriteOffUKListByUniqueKeyOtherFK(int pushFlag, String uniqueKeyOtherFK);
    List<String> getWriteOffUKListByUniqueKeyOtherFK(int pushFlag, List<String> uniqueKeyOtherFKList);
    List<String> getWriteOffLedgerUKListByUniqueKeyOtherFK(int pushFlag, String uniqueKeyOtherFK);
    List<String> getWriteOffLedgerUKListByUniqueKeyOtherFK(int pushFlag, List<String> uniqueKeyOtherFKList);


    List<WriteOffEntity> getWriteOffListByUniqueKey(List<String> uniqueKeyList);


    double getWriteOffAmountByUniqueKeySale(String uniqueKeySale);

    String getWriteOffLastModifiedDateFromDb(long organisationId);

    WriteOffEntity getWriteOffEntityByLedgerId(String ledgerId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);
}
