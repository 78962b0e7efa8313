/*
 * Declares the Room operations on ReceiptEntity rows, which are identified by receiptUniqueKey and
 * scoped by orgId. It covers insert and entity update, lookups of numbers, keys and whole rows,
 * several forms of delete, targeted field updates, and a LiveData list filtered by text, state and
 * start date. Some methods filter by key alone and others by key and orgId, so the choice of
 * method decides whether other organizations' rows are touched.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.ReceiptEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptObjForList;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface  ReceiptDao {
    /**
     * Returns the highest id; on an empty table, SQL MAX yields NULL.
     */
    @Query("SELECT MAX(id) from ReceiptEntity")
    public long getLastId();

    /**
     * The default conflict strategy aborts, so a duplicate key throws; the return value is the new
     * row id.
     */
    @Insert
    long insertReceipt(ReceiptEntity receiptEntity);

    /**
     * Matches by the entity's primary key and returns how many rows were updated, 0 if none.
     */
    @Update
    int updateReceipt(ReceiptEntity receiptEntity);

    /**
     * Returns only the first match, or null when the key does not exist in that organization.
     */
    @Query("SELECT receiptNumber FROM ReceiptEntity WHERE receiptUniqueKey = :key AND orgId = :orgId LIMIT 1")
    String getReceiptNumber(String key, long orgId);

    @Query("SELECT receiptUniqueKey FROM ReceiptEntity WHERE orgId = :orgId")
    List<String> getUniqueKeysByOrgId(long orgId);

    /**
     * An empty key list deletes nothing.
     */
    @Query("DELETE FROM ReceiptEntity WHERE receiptUniqueKey IN (:keys)")
    void deleteByUniqueKeys(List<String> keys);

    @Query("DELETE From ReceiptEntity")
    void delete();

    /**
     * Returns the subset of the given keys that already exist for the organization; DISTINCT keeps
     * each key at most once.
     */
    @Query("SELECT DISTINCT receiptUniqueKey FROM ReceiptEntity " +
            "WHERE receiptUniqueKey IN (:uniqueKeys) AND orgId = :orgId")
    List<String> filterUniqueKeys(List<String> uniqueKeys, long orgId);

    /**
     * Matches by key alone, with no orgId condition, and returns the number of rows changed;
     * receiptUniqueKey itself is not altered.
     */
    @Query("UPDATE ReceiptEntity SET receiptNumber = :newNumber, receiptDate = :newReceiptDate,\n" +
            "            receiptDueDate = :newDueDate,\n" +
            "            receiptState = :newReceiptState, receiptDescription = :newDescription,\n" +
            "            receiptReceivedAmount = :newReceivedAmount\n" +
            "            WHERE receiptUniqueKey = :newUniqueKey")
    int updateReceiptFields(String newNumber,
                             Date newReceiptDate,
                             Date newDueDate,
                             int newReceiptState,
                             String newDescription,
                             double newReceivedAmount,
                             String newUniqueKey);

    /**
     * Keys with no row are skipped, so the result holds only existing receipts.
     */
    @Query("SELECT * FROM ReceiptEntity WHERE receiptUniqueKey IN (:keys) AND orgId = :orgId")
    public List<ReceiptEntity> getReceiptsByKeys(List<String> keys, long orgId);

    @Query("DELETE FROM ReceiptEntity WHERE receiptUniqueKey IN (:keys)")
    public void deleteReceiptsByKeys(List<String> keys);

    /**
     * Runs the same delete as deleteByUniqueKeys but takes a set, so the keys arrive already free
     * of duplicates.
     */
    @Query("DELETE FROM ReceiptEntity WHERE receiptUniqueKey IN (:deleteUniqueKeys)")
    public void deleteKeys(HashSet<String> deleteUniqueKeys);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT receiptUniqueKey From ReceiptEntity WHERE id=:id")
    public String getReceiptKeyById(long id);

    @Query("SELECT * FROM ReceiptEntity WHERE receiptUniqueKey =:uniqueKey AND orgId=:orgId LIMIT 1")
    public ReceiptEntity findReceipt(String uniqueKey,long orgId);


    /**
     * Counts the key across all organizations.
     */
    @Query("SELECT COUNT(*) FROM ReceiptEntity WHERE receiptUniqueKey = :key")
    public int countByUniqueKey(String key);

    @Query("SELECT * FROM ReceiptEntity WHERE receiptUniqueKey =:uniqueKey AND orgId=:orgId LIMIT 1")
    public ReceiptEntity getReceiptByKey(String uniqueKey,long orgId);

    /**
     * Changes only receiptDate; every other column keeps its value.
     */
    @Query("UPDATE ReceiptEntity SET receiptDate = :newDate WHERE receiptUniqueKey = :uniqueKey")
    public void updateDate(String uniqueKey, Date newDate);

    @Query("DELETE FROM ReceiptEntity WHERE receiptUniqueKey= :key ")
    public void deleteByKey(String key);

    /**
     * Newest first by id, at most limit rows.
     */
    @Query("SELECT * FROM ReceiptEntity WHERE orgId=:orgId ORDER BY id DESC LIMIT :limit")
    public List<ReceiptEntity> getReceiptsByOrgAndLimit(long orgId,int limit);


    @Query("DELETE FROM ReceiptEntity WHERE orgId = :orgId")
    void deleteByOrgId(long orgId);

    // An empty query or filter matches every receipt of the organization.
    @Query("SELECT * FROM ReceiptEntity WHERE receiptDate >= :fromDate " +
            "AND (:query IS NULL OR :query = '' " +
            "OR receiptNumber LIKE '%' || :query || '%' " +
            "OR receiptDescription LIKE '%' || :query || '%') " +
            "AND (:filter IS NULL OR :filter = '' OR receiptState = :filter) " +
            "AND orgId = :orgId ORDER BY id DESC")
    LiveData<List<ReceiptObjForList>> observeReceiptsForList(String query, String filter, long orgId, Date fromDate);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    @Query("SELECT uniqueKeyReceipt FROM ReceiptEntity WHERE orgId = :orgId")
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);
}
