/*
 * Declares the Room operations on ReconciliationEntity rows, which are keyed by
 * ReconciliationNumber and scoped by orgId. It covers bulk insert, moving rows from orgId 0, key
 * lookups as entity or raw Cursor, counts, and deletes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;

import java.util.Date;
import java.util.List;

@Dao
public interface ReconciliationDao {

    @Insert
    public void insertAll(List<ReconciliationEntity> entities);

    /**
     * Only rows still carrying orgId 0 move to the new organization.
     */
    @Query("UPDATE ReconciliationEntity SET orgId = :newOrgId WHERE orgId = 0")
    public void updateOrgId(long newOrgId);

    @Query("SELECT MAX(id) FROM ReconciliationEntity")
    public long getMaxId();

    /**
     * Returns ReconciliationNumber values, which the delete and count methods take as keys.
     */
    @Query("SELECT ReconciliationNumber FROM ReconciliationEntity WHERE orgId = :orgCode")
    public List<String> getKeysByOrgId(long orgCode);

    @Query("DELETE FROM ReconciliationEntity WHERE ReconciliationNumber IN (:keys)")
    public void deleteByKeys(List<String> keys);

    @Query("SELECT DeletedByName FROM ReconciliationEntity WHERE id = :id LIMIT 1")
    public String getNameById(long id);

    /**
     * Returns an open Cursor; the caller owns it and must close it.
     */
    @Query("SELECT * FROM ReconciliationEntity " +
            "WHERE ReconciliationNumber = :key AND orgId = :orgCode LIMIT 1")
    public Cursor queryRawCursor(String key, long orgCode);

    @Query("SELECT COUNT(*) FROM ReconciliationEntity WHERE ReconciliationNumber = :key")
    public int countByKey(String key);

    @Query("SELECT * FROM ReconciliationEntity " +
            "WHERE ReconciliationNumber = :key AND orgId = :orgCode LIMIT 1")
    public ReconciliationEntity getByKeyAndOrg(String key, long orgCode);

    /**
     * Both the account date and the number must match; a different date deletes nothing.
     */
    @Query("DELETE FROM ReconciliationEntity " +
            "WHERE ReconciliationAccountDate = :accountDate AND ReconciliationNumber = :key")
    public void deleteByDateAndKey(Date accountDate, String key);

    @Update
    public void updateReconciliation(ReconciliationEntity entity);

    @Query("DELETE From ReconciliationEntity")
    public void delete();

    /**
     * Counts stored rows whose number is in the list; keys with no row add nothing.
     */
    @Query("SELECT COUNT(*) FROM ReconciliationEntity WHERE ReconciliationNumber IN (:keys)")
    public int countDeletedByKeys(List<String> keys);

    /**
     * Newest first by id, at most limit rows.
     */
    @Query("SELECT * FROM ReconciliationEntity WHERE orgId = :orgCode ORDER BY id DESC LIMIT :limit")
    public List<ReconciliationEntity> getByOrgWithLimit(long orgCode, int limit);
}
