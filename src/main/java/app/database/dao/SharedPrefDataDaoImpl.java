/*
 * Implements SharedPrefDataDao on a RoomDatabase. insert binds the id and five text columns into
 * an INSERT OR REPLACE and returns the row id. getSharedPrefData maps the first row of the table,
 * or returns null when the table is empty. deleteAllRows and delete both run the same table-wide
 * DELETE in a transaction through one shared statement. Adapters and statements are created in the
 * constructor and reused across calls.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.SharedPrefDataEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SharedPrefDataDaoImpl implements SharedPrefDataDao {
  // The database that all statements and transactions here use.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE that insert runs, compiled once and rebound per call.
  private final EntityInsertionAdapter<SharedPrefDataEntity> __insertionAdapterOfSharedPrefDataEntity;

  private final EntityDeletionOrUpdateAdapter<SharedPrefDataEntity> __deletionAdapterOfSharedPrefDataEntity;

  private final EntityDeletionOrUpdateAdapter<SharedPrefDataEntity> __updateAdapterOfSharedPrefDataEntity;

  // One DELETE statement shared by deleteAllRows and delete; each call acquires it and releases it
  // in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  public SharedPrefDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSharedPrefDataEntity = new EntityInsertionAdapter<SharedPrefDataEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a sharedId of 0 into NULL; any other id is stored as given, and under OR
        // REPLACE a row with that key is replaced.
        return "INSERT OR REPLACE INTO `SharedPrefDataEntity` (`sharedId`,`deviceSettingPref`,`filterSettingPref`,`inAppSettingPref`,`syncPref`,`defaultPref`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SharedPrefDataEntity value) {
        // The id is bound as a long with no null case; a 0 here becomes NULL only through nullif
        // in the SQL.
        stmt.bindLong(1, value.getSharedId());
        // Each text column is bound as NULL when its getter returns null, because bindString
        // rejects null.
        if (value.getDeviceSettingPref() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceSettingPref());
        }
        if (value.getFilterSettingPref() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilterSettingPref());
        }
        if (value.getInAppSettingPref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInAppSettingPref());
        }
        if (value.getSyncPref() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncPref());
        }
        if (value.getDefaultPref() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultPref());
        }
      }
    };
    this.__deletionAdapterOfSharedPrefDataEntity = new EntityDeletionOrUpdateAdapter<SharedPrefDataEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `SharedPrefDataEntity` WHERE `sharedId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SharedPrefDataEntity value) {
        stmt.bindLong(1, value.getSharedId());
      }
    };
    this.__updateAdapterOfSharedPrefDataEntity = new EntityDeletionOrUpdateAdapter<SharedPrefDataEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `SharedPrefDataEntity` SET `sharedId` = ?,`deviceSettingPref` = ?,`filterSettingPref` = ?,`inAppSettingPref` = ?,`syncPref` = ?,`defaultPref` = ? WHERE `sharedId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SharedPrefDataEntity value) {
        stmt.bindLong(1, value.getSharedId());
        if (value.getDeviceSettingPref() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceSettingPref());
        }
        if (value.getFilterSettingPref() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilterSettingPref());
        }
        if (value.getInAppSettingPref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInAppSettingPref());
        }
        if (value.getSyncPref() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncPref());
        }
        if (value.getDefaultPref() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultPref());
        }
        stmt.bindLong(7, value.getSharedId());
      }
    };
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SharedPrefDataEntity";
        return _query;
      }
    };
  }

  // Returns an empty list, since every column here is a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllRows() {
    // Throws on the main thread, unless the database allows main-thread queries, before the
    // statement is acquired.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    try {
      // The delete commits only if executeUpdateDelete returns normally; otherwise endTransaction
      // rolls it back, and the outer finally still releases the statement.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  @Override
  public long insert(SharedPrefDataEntity entity) {
    __db.assertNotMainThread();
    // The id is captured inside the transaction but returned only after setTransactionSuccessful.
    // The finally ends the transaction on both the normal and the exception path.
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written.
      long _result = __insertionAdapterOfSharedPrefDataEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SharedPrefDataEntity getSharedPrefData() {
    final String _sql = "SELECT * FROM SharedPrefDataEntity";
    // No arguments; the query reads the whole table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // Stays null if the table is empty.
    SharedPrefDataEntity _result = null;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so a missing column throws instead of misreading an index.
      final int _cursorIndexOfSharedId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedId");
      final int _cursorIndexOfDeviceSettingPref = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSettingPref");
      final int _cursorIndexOfFilterSettingPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filterSettingPref");
      final int _cursorIndexOfInAppSettingPref = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppSettingPref");
      final int _cursorIndexOfSyncPref = CursorUtil.getColumnIndexOrThrow(_cursor, "syncPref");
      final int _cursorIndexOfDefaultPref = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPref");
      // Only the first row is mapped. With several rows the rest are ignored, and the query does
      // not fix which row comes first.
      if (_cursor.moveToFirst()) {
        _result = new SharedPrefDataEntity();
        final long _tmpSharedId;
        // sharedId is read as a long, while the text fields below map SQL NULL to a Java null.
        _tmpSharedId = _cursor.getLong(_cursorIndexOfSharedId);
        _result.setSharedId(_tmpSharedId);
        final String _tmpDeviceSettingPref;
        if (_cursor.isNull(_cursorIndexOfDeviceSettingPref)) {
          _tmpDeviceSettingPref = null;
        } else {
          _tmpDeviceSettingPref = _cursor.getString(_cursorIndexOfDeviceSettingPref);
        }
        _result.setDeviceSettingPref(_tmpDeviceSettingPref);
        final String _tmpFilterSettingPref;
        if (_cursor.isNull(_cursorIndexOfFilterSettingPref)) {
          _tmpFilterSettingPref = null;
        } else {
          _tmpFilterSettingPref = _cursor.getString(_cursorIndexOfFilterSettingPref);
        }
        _result.setFilterSettingPref(_tmpFilterSettingPref);
        final String _tmpInAppSettingPref;
        if (_cursor.isNull(_cursorIndexOfInAppSettingPref)) {
          _tmpInAppSettingPref = null;
        } else {
          _tmpInAppSettingPref = _cursor.getString(_cursorIndexOfInAppSettingPref);
        }
        _result.setInAppSettingPref(_tmpInAppSettingPref);
        final String _tmpSyncPref;
        if (_cursor.isNull(_cursorIndexOfSyncPref)) {
          _tmpSyncPref = null;
        } else {
          _tmpSyncPref = _cursor.getString(_cursorIndexOfSyncPref);
        }
        _result.setSyncPref(_tmpSyncPref);
        final String _tmpDefaultPref;
        if (_cursor.isNull(_cursorIndexOfDefaultPref)) {
          _tmpDefaultPref = null;
        } else {
          _tmpDefaultPref = _cursor.getString(_cursorIndexOfDefaultPref);
        }
        _result.setDefaultPref(_tmpDefaultPref);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so the query is not reused while
      // its results are still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete() {
    __db.assertNotMainThread();
    // Uses the same statement and steps as deleteAllRows; both clear the whole table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }
}
