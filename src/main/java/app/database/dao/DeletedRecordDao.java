/*
 * Declares the operations on recorded deletions: inserting them, reading keys still to push per
 * organization and entity type, marking keys pushed, pruning, and clearing.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.DeletedRecordEntity;

import java.util.List;

public interface DeletedRecordDao {

    void insert(DeletedRecordEntity obj);

    List<String> getUnsyncedKeys(int entityType, long organizationId);

    void markSynced(List<String> uniqueKeys, String serverUpdatedTime);

    void deleteSynced();

    long countUnsynced();

    void updateOrgId(long orgId);

    String getLastUpdatedTime(long organizationId);

    void insertAll(List<DeletedRecordEntity> list);

    void delete();
}
