/*
 * Stores SyncAppSettings rows through Room. insert upserts a row and returns its row id, update
 * rewrites every column of the row found by localTempAppSettingId, and getByOrgId reads the row of
 * one server organisation. Both adapters bind the same nine values in the same order.
 * deviceCreateDate always goes through DateConverterYMDHSMS and modifiedDate through
 * DateConverterYMD, on write and on read, so each date keeps one stored form.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.entities.SyncAppSettings;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;

/**
 * Room DAO for SyncAppSettings. The insert uses OR REPLACE; the update uses OR ABORT, so a
 * constraint conflict throws and the enclosing transaction rolls back.
 */
public final class SyncAppSettingsDaoImpl implements SyncAppSettingsDao {
  /**
   * The one database that both adapters, the shared statement and the query go through.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncAppSettings> __insertionAdapterOfSyncAppSettings;

  /**
   * Update adapter keyed by localTempAppSettingId. A row is found only when the entity carries its
   * existing id.
   */
  private final EntityDeletionOrUpdateAdapter<SyncAppSettings> __updateAdapterOfSyncAppSettings;

  /**
   * Its SQL has no WHERE, so running it sets inAppSetting to the same value on every row of the
   * table.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateInAppSetting;

  public SyncAppSettingsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncAppSettings = new EntityInsertionAdapter<SyncAppSettings>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite assigns one. Any other id is inserted
        // as given and replaces the row if it already exists.
        return "INSERT OR REPLACE INTO `SyncAppSettings` (`localTempAppSettingId`,`serverTempAppSettingId`,`inAppSetting`,`enabled`,`deviceCreateDate`,`modifiedDate`,`userId`,`serverOrgId`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SyncAppSettings entity) {
        // Position 1 is the local id; 0 turns into NULL through nullif and gets a new id.
        statement.bindLong(1, entity.getLocalTempAppSettingId());
        statement.bindLong(2, entity.getServerTempAppSettingId());
        if (entity.getInAppSetting() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInAppSetting());
        }
        statement.bindLong(4, entity.getEnabled());
        // The two date columns use different converters, so deviceCreateDate and modifiedDate are
        // stored in different text forms and must be read back with the matching converter.
        final String _tmp = DateConverterYMDHSMS.toStringDate(entity.getDeviceCreateDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterYMD.toStringDate(entity.getModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, entity.getUserId());
        statement.bindLong(8, entity.getServerOrgId());
        statement.bindLong(9, entity.getPushFlag());
      }
    };
    this.__updateAdapterOfSyncAppSettings = new EntityDeletionOrUpdateAdapter<SyncAppSettings>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE uses the entity's own id, and the first SET assigns that same id, so an update
        // never moves a row to another id.
        return "UPDATE OR ABORT `SyncAppSettings` SET `localTempAppSettingId` = ?,`serverTempAppSettingId` = ?,`inAppSetting` = ?,`enabled` = ?,`deviceCreateDate` = ?,`modifiedDate` = ?,`userId` = ?,`serverOrgId` = ?,`pushFlag` = ? WHERE `localTempAppSettingId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SyncAppSettings entity) {
        statement.bindLong(1, entity.getLocalTempAppSettingId());
        statement.bindLong(2, entity.getServerTempAppSettingId());
        if (entity.getInAppSetting() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInAppSetting());
        }
        statement.bindLong(4, entity.getEnabled());
        final String _tmp = DateConverterYMDHSMS.toStringDate(entity.getDeviceCreateDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterYMD.toStringDate(entity.getModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, entity.getUserId());
        statement.bindLong(8, entity.getServerOrgId());
        statement.bindLong(9, entity.getPushFlag());
        // The key for the WHERE is bound last, at position 10, after the nine SET values.
        statement.bindLong(10, entity.getLocalTempAppSettingId());
      }
    };
    this.__preparedStmtOfUpdateInAppSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SyncAppSettings SET inAppSetting = ?";
        return _query;
      }
    };
  }

  /**
   * Room's converter list is empty because the date converters are called directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SyncAppSettings data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id written. For an entity whose id is 0 this is the id SQLite just
      // assigned, which the caller needs in order to update the row later.
      final long _result = __insertionAdapterOfSyncAppSettings.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SyncAppSettings data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no row had this
      // localTempAppSettingId. If it throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back.
      final int _total = __updateAdapterOfSyncAppSettings.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SyncAppSettings getByOrgId(final long orgId) {
    // Matches on serverOrgId. Only the first row read is mapped, and null is returned when none
    // matches.
    final String _sql = "SELECT * FROM SyncAppSettings WHERE serverOrgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, and the lookup throws if a column is missing.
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
      if (_cursor.moveToFirst()) {
        _result = new SyncAppSettings();
        _result.setLocalTempAppSettingId(_cursor.getLong(_cursorIndexOfLocalTempAppSettingId));
        _result.setServerTempAppSettingId(_cursor.getLong(_cursorIndexOfServerTempAppSettingId));
        if (_cursor.isNull(_cursorIndexOfInAppSetting)) {
          _result.setInAppSetting(null);
        } else {
          _result.setInAppSetting(_cursor.getString(_cursorIndexOfInAppSetting));
        }
        _result.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        // deviceCreateDate is read with the same YMDHSMS converter used to write it, and
        // modifiedDate below with YMD.
        _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_tmp));
        final Date _tmpModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _result.setModifiedDate(_tmpModifiedDate);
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
