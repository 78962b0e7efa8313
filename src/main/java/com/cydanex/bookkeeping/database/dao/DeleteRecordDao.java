/*
 * Declares storage for DeletedRecordEntity records, inserted singly or as a list and read back as
 * String lists by record type. Further calls prune synced entries, read the last modified date,
 * and stamp a server update time onto a list of keys.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.DeletedRecordEntity;

import java.util.List;

public interface DeleteRecordDao {

    void insert(DeletedRecordEntity deletedRecordEntity);

    void insert(List<DeletedRecordEntity> user);

    List<String> getDeletedListByType(int recordType);

    List<String> getDeletedListOnlyByType(int recordType);

    void deleteAllSyncedEntryExceptMax();

    void updateOrganisationId(long organisationId);

    String getLastModifiedDateFromDb(long organisationId);

    void updateServerUpdateTime(List<String> keyList, String serverUpdateTime);
}
