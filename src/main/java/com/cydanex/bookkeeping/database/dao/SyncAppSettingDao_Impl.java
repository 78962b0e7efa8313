/*
 * Reads and writes SyncAppSettings rows through Room. The constructor builds an insert adapter, an
 * update adapter and one shared bulk-update statement over a single RoomDatabase, and each public
 * method runs one of them or a one-off SELECT. Every write runs inside a transaction that commits
 * only once setTransactionSuccessful is reached, so an exception rolls it back. Both readers map
 * the first matching row into a new SyncAppSettings by column name, decoding the two date columns
 * with the same converters the writers used, and return null when nothing matches.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.SyncAppSettings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncAppSettingDao_Impl implements SyncAppSettingDao {
  // Database shared by every statement here; all transactions begin and end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncAppSettings> __insertionAdapterOfSyncAppSettings;

  private final EntityDeletionOrUpdateAdapter<SyncAppSettings> __updateAdapterOfSyncAppSettings;

  // Reused across calls to updateInAppPurchase; each call must acquire it and release it
  // afterwards so another caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInAppPurchase;

  public SyncAppSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncAppSettings = new EntityInsertionAdapter<SyncAppSettings>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a localTempAppSettingId of 0 into NULL, so an unsaved entity does not store
        // 0 in that column; OR ABORT makes a constraint violation throw and undo this statement.
        return "INSERT OR ABORT INTO `SyncAppSettings` (`localTempAppSettingId`,`serverTempAppSettingId`,`inAppSetting`,`enabled`,`deviceCreateDate`,`modifiedDate`,`userId`,`serverOrgId`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncAppSettings value) {
        stmt.bindLong(1, value.getLocalTempAppSettingId());
        stmt.bindLong(2, value.getServerTempAppSettingId());
        if (value.getInAppSetting() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInAppSetting());
        }
        stmt.bindLong(4, value.getEnabled());
        // deviceCreateDate uses the date-time converter while modifiedDate below uses the
        // date-only converter; the readers must decode each column with the same converter, and a
        // null converter result is bound as SQL NULL.
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getServerOrgId());
        // userId, serverOrgId and pushFlag go through bindLong, so this code never binds them as
        // NULL.
        stmt.bindLong(9, value.getPushFlag());
      }
    };
    this.__updateAdapterOfSyncAppSettings = new EntityDeletionOrUpdateAdapter<SyncAppSettings>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SyncAppSettings` SET `localTempAppSettingId` = ?,`serverTempAppSettingId` = ?,`inAppSetting` = ?,`enabled` = ?,`deviceCreateDate` = ?,`modifiedDate` = ?,`userId` = ?,`serverOrgId` = ?,`pushFlag` = ? WHERE `localTempAppSettingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncAppSettings value) {
        stmt.bindLong(1, value.getLocalTempAppSettingId());
        stmt.bindLong(2, value.getServerTempAppSettingId());
        if (value.getInAppSetting() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInAppSetting());
        }
        stmt.bindLong(4, value.getEnabled());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getServerOrgId());
        stmt.bindLong(9, value.getPushFlag());
        // The tenth placeholder is the WHERE key, the entity's own localTempAppSettingId, so the
        // row whose id matches is rewritten in every column, that id included.
        stmt.bindLong(10, value.getLocalTempAppSettingId());
      }
    };
    this.__preparedStmtOfUpdateInAppPurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table gets the same inAppSetting value.
        final String _query = "UPDATE SyncAppSettings SET inAppSetting = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SyncAppSettings appSettings) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new row; if the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfSyncAppSettings.insertAndReturnId(appSettings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SyncAppSettings appSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, so 0 means no row had this
      // localTempAppSettingId.
      _total +=__updateAdapterOfSyncAppSettings.handle(appSettings);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInAppPurchase(final String inAppPurchase) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInAppPurchase.acquire();
    int _argIndex = 1;
    if (inAppPurchase == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, inAppPurchase);
    }
    __db.beginTransaction();
    try {
      // The value was bound before the transaction opened; a null argument sets inAppSetting to
      // NULL on all rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement goes back for reuse even when
      // executeUpdateDelete throws.
      __preparedStmtOfUpdateInAppPurchase.release(_stmt);
    }
  }

  @Override
  public SyncAppSettings getSyncSetting(final long orgId, final long userId) {
    final String _sql = "SELECT * FROM SyncAppSettings WHERE userId = ? AND serverOrgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Parameters follow the SQL's order, not the method's: userId fills the first placeholder and
    // orgId the second, so getSyncSetting(7, 3) looks for userId 3 and serverOrgId 7.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name before any row is read, and the lookup throws if
      // the result lacks a column.
      final int _cursorIndexOfLocalTempAppSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTempAppSettingId");
      final int _cursorIndexOfServerTempAppSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTempAppSettingId");
      final int _cursorIndexOfInAppSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppSetting");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfServerOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverOrgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final SyncAppSettings _result;
      // Only the first row is mapped and any further matches are ignored; an empty result returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new SyncAppSettings();
        _result.setLocalTempAppSettingId(_cursor.getLong(_cursorIndexOfLocalTempAppSettingId));
        _result.setServerTempAppSettingId(_cursor.getLong(_cursorIndexOfServerTempAppSettingId));
        _result.setInAppSetting(_cursor.getString(_cursorIndexOfInAppSetting));
        _result.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setServerOrgId(_cursor.getLong(_cursorIndexOfServerOrgId));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query released even when mapping throws, which hands the
      // query object back for reuse.
      _statement.release();
    }
  }

  @Override
  public SyncAppSettings getSyncSetting(final long orgId) {
    // Matches on organisation alone; with no ORDER BY, which row comes first when several users
    // share the organisation is up to SQLite.
    final String _sql = "SELECT * FROM SyncAppSettings WHERE serverOrgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalTempAppSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTempAppSettingId");
      final int _cursorIndexOfServerTempAppSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTempAppSettingId");
      final int _cursorIndexOfInAppSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppSetting");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfServerOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverOrgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final SyncAppSettings _result;
      if(_cursor.moveToFirst()) {
        _result = new SyncAppSettings();
        _result.setLocalTempAppSettingId(_cursor.getLong(_cursorIndexOfLocalTempAppSettingId));
        _result.setServerTempAppSettingId(_cursor.getLong(_cursorIndexOfServerTempAppSettingId));
        _result.setInAppSetting(_cursor.getString(_cursorIndexOfInAppSetting));
        _result.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setServerOrgId(_cursor.getLong(_cursorIndexOfServerOrgId));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
