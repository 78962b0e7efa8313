/*
 * Stores and reads a settings row in SharedPrefDataEntity: insert with replacement, a read of the
 * first row, and two deletes that each clear the whole table.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cydanex.bookkeeping.database.entities.SharedPrefDataEntity;

@Dao
public interface SharedPrefDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(SharedPrefDataEntity entity);

    @Query("DELETE FROM SharedPrefDataEntity")
    public void deleteAllRows();

    @Query("SELECT * FROM SharedPrefDataEntity")
    public SharedPrefDataEntity getSharedPrefData();


    @Query("DELETE FROM SharedPrefDataEntity")
    void delete();
}
