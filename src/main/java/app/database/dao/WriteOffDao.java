/*
 * Declares write-off data access. It covers inserting and counting entries, reading them by key
 * within an organisation, and listing keys by an int type combined with a key, name or key list.
 * It also covers summing amounts per account key and bulk sync-marking and deletion over lists of
 * keys.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.WriteOffAllData;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;

import java.util.List;

public interface WriteOffDao {

    void updateOrgIdForUnassigned(long orgId);

    long count();

    List<String> getAllKeysByOrgId(long orgId);

    void markSynced(List<String> keys);

    void delete();

    int countByKey(String key);

    String getNameById(long orgId);

    List<String> getKeysByTypeAndKeyList(int type, List<String> keys, long orgKey);

    /**
     * Three single-row lookups share the key-and-organisation parameters; only their names
     * distinguish them, so check the implementation for which row each returns.
     */
    WriteOffEntity getByKeyAndOrgIdFirst(String key, long orgKey);

    WriteOffEntity getByKeyAndOrgId(String key, long orgKey);

    List<WriteOffEntity> getAllByOrgId(List<String> keys, long orgKey);

    WriteOffEntity getByKeyAndOrgIdOrNull(String key, long orgId);

    List<String> getKeysByTypeAndOrgId(int type, String key, long orgKey);

    int deleteByKeys(List<String> keys);

    double sumAmountByKey(String accountKey, long orgId);

    long insertWriteOff(WriteOffEntity writeOff);

    int countByKeys(List<String> keys);

    List<String> getKeysByTypeAndNameSet(int type, String key, long orgKey);

    List<String> getKeysByTypeAndNameList(int type, List<String> keys, long orgKey);

    List<String> getKeysByTypeAndKey(int type, String key, long orgKey);

    /**
     * Unlike the other list reads, this one filters by organisation and an int type, and returns
     * WriteOffAllData rather than entities or keys.
     */
    List<WriteOffAllData> getAllDataByOrgId(long orgId, int type);
}
