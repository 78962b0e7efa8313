/*
 * Room data-access interface for the ExpenseEntryDetails table. It inserts detail rows one at a
 * time or as a list, deletes them by entry key, by key list, by organisation or all at once, and
 * counts them. It also reads the accounts of one entry by joining ExpenseEntityParty,
 * ExpenseEntryDetails and ClientEntity on both account key and organisation.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseEntryAccountEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;

import java.util.List;

@Dao
public interface ExpenseEntryDao {
    // Insert expense entry details
    @Insert
    public abstract long insertExpenseEntryDetails(ExpenseEntryDetailsEntity entry);

    /**
     * Plain insert with Room's default abort strategy, so a row that breaks a key or unique
     * constraint makes the call throw instead of replacing the stored row.
     */
    @Insert
    void insertExpenseEntryDetailsList(List<ExpenseEntryDetailsEntity> entries);

    // Delete expense entry details by entry key
    @Query("DELETE FROM ExpenseEntryDetails WHERE expenseEntryKey = :key")
    public abstract void deleteExpenseEntryByKey(String key);

    // Get accounts related to a specific expense entry by key
    @Query("SELECT e.*, a.*, ea.* FROM ExpenseEntityParty e " +
            "INNER JOIN ExpenseEntryDetails ea ON e.accountKey = ea.accountKey AND e.orgId = ea.orgId " +
            "INNER JOIN ClientEntity a ON e.accountKey = a.uniqueKeyClient AND e.orgId = a.orgId " +
            "WHERE e.expenseEntryKey = :key AND e.orgId = :orgId")
    List<ExpenseEntryAccountEntity> getExpenseAccountsByKey(String key, long orgId);

    @Query("SELECT COUNT(*) FROM ExpenseEntryDetails")
    long countExpenseEntries();

    /**
     * Removes rows of every organisation; deleteExpenseEntriesForOrg limits the same delete to one
     * orgId.
     */
    @Query("DELETE FROM ExpenseEntryDetails")
    void delete();

    @Query("DELETE FROM ExpenseEntryDetails WHERE orgId = :orgId")
    public abstract void deleteExpenseEntriesForOrg(long orgId);

    // Delete expenses by keys
    @Query("DELETE FROM ExpenseEntryDetails WHERE expenseEntryKey IN (:keys)")
   public abstract void deleteExpenseEntriesByKeys(List<String> keys);

}
