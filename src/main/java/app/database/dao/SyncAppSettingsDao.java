/*
 * Declares insert-or-replace, update by primary key, and a per-organization lookup for
 * SyncAppSettings rows; the lookup returns null when the organization has no row.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydanex.bookkeeping.database.entities.SyncAppSettings;

@Dao
public interface SyncAppSettingsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(SyncAppSettings obj);

    @Update
    public int update(SyncAppSettings obj);


    @Query("Select * from SyncAppSettings where orgId =:orgCode")
    public SyncAppSettings getByOrgId(long orgCode);

}
