package app.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;

import java.util.List;

@Dao
public interface SyncRejectedDao {

    /* ---------- insert ---------- */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertRejected(SyncRejectedEntity entity);

    /** Rejected keys outside entity types 25 to 45, regardless of pushFlag. */
    @Query("SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE entityType NOT IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45)")
    public abstract List<String> getRejectedOtherKeys();

    /**
     * Rejected keys for a specific entity type, limited to pushFlag = 1.
     */
    @Query("SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE entityType=:type AND pushFlag = 1")
    public abstract List<String> getRejectedKeysByType(int type);

    /**
     * Returns the key itself, so the result is either the argument or null and works as an
     * existence check; a null key matches nothing.
     */
    @Query("SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE otherUniqueKeyFK=:key ")
    public abstract String findRejectedKey(String key);

    @Query("SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE otherUniqueKeyFK=:key AND entityType=:type")
    public abstract String findRejectedKeyByType(String key, int type);

    /**
     * DISTINCT makes a key rejected under several entity types count once.
     */
    @Query("SELECT COUNT(DISTINCT otherUniqueKeyFK) FROM SyncRejectedEntity WHERE orgId =:orgId AND entityType IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45)")
    public abstract int countRejectedForOrg(long orgId);

    @Query("SELECT COUNT(DISTINCT otherUniqueKeyFK) FROM SyncRejectedEntity WHERE orgId =:orgId AND entityType IN (25, 26, 27, 28)")
    public abstract int countDistinctRejectedKeys(long orgId);

    /**
     * Unlike getRejectedOtherKeys, this is scoped to one org and covers only types 25 to 28.
     */
    @Query("SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE entityType IN (25, 26, 27, 28) AND orgId =:orgId")
    public abstract List<String> getRejectedKeysForOrg(long orgId);

    /* ---------- maintenance ---------- */
    @Query("DELETE FROM SyncRejectedEntity WHERE otherUniqueKeyFK IN(:rejectedKeys)")
    public abstract void deleteRejectedByKeys(List<String> rejectedKeys);

    @Query("DELETE FROM SyncRejectedEntity WHERE otherUniqueKeyFK=:key")
    public abstract void delete(String key);

    @Query("DELETE FROM SyncRejectedEntity WHERE otherUniqueKeyFK=:key AND entityType =:type")
    public abstract void deleteRejectedByKeyAndType(String key, int type);

    /**
     * Deletes rows rather than updating them, and only those with entityType 27 or 28.
     */
    @Query("DELETE FROM SyncRejectedEntity WHERE entityType IN (27, 28)")
    public abstract void markAllRejectedPushed();

    /**
     * No WHERE clause: every row in every org gets pushFlag = 3.
     */
    @Query("UPDATE SyncRejectedEntity SET pushFlag = 3")
    public abstract void clearSyncRejected();

    @Query("UPDATE SyncRejectedEntity SET reportedFlag = 1 WHERE otherUniqueKeyFK =:key AND entityType =:type")
    public abstract void markRejectedReported(String key, int type);

    /**
     * Sets reportedFlag to 1 for the listed types, as markRejectedReported does for one key.
     */
    @Query("UPDATE SyncRejectedEntity SET reportedFlag = 1 WHERE entityType IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45)")
    public abstract void markAllRejectedReported();

    /** The duplicate-payment and duplicate-link markers of the organisation, with the payment they name. */
    List<SyncRejectedDataModel> getRejectedDataModels(long orgId);

    /** The same markers not yet reported. */
    List<SyncRejectedDataModel> getFixableRejectedDataModels(long orgId);

    /** Every rejected key of the entity type in the organisation, whatever its push state: the ids a full sync leaves out. */
    @Query("SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE entityType = :entityType AND orgId = :orgId")
    List<String> getRejectedKeysByType(int entityType, long orgId);

    /** Marks the marker of this key and type as reported with no issue (2), so neither report list shows it again. */
    @Query("UPDATE SyncRejectedEntity SET reportedFlag = 2 WHERE otherUniqueKeyFK = :key AND entityType = :type")
    void updateReportedWithoutIssue(String key, int type);

    /** The duplicate-payment markers of the organisation (25 to 28, the keys loadRejectedKeys reads), as the duplicate payments list shows them. */
    @Query("SELECT otherUniqueKeyFK AS uniqueKey, entityType, rejectedReason FROM SyncRejectedEntity WHERE orgId = :orgId AND entityType IN (25, 26, 27, 28)")
    LiveData<List<SyncRejectedDataModel>> observeRejectedData(long orgId);

    /** The rejected records whose keys are listed. */
    @Query("SELECT otherUniqueKeyFK AS uniqueKey, entityType, rejectedReason FROM SyncRejectedEntity WHERE otherUniqueKeyFK IN (:keys)")
    LiveData<List<SyncRejectedDataModel>> observeRejectedDataByKeys(List<String> keys);
}
