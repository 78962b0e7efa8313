/*
 * Implements AppSettingDao on a Room database, reading and writing the AppSettingEntity and
 * TransactionSettingEntity tables and watching a few other tables through LiveData. The
 * constructor builds every write statement once. Each write method then binds its arguments, runs
 * inside its own transaction and releases any shared statement it acquired. Reads bind an
 * organisation id into a pooled query, map only the first result row into an entity by column
 * name, and parse each date column with the converter that wrote it. The pushFlag column links the
 * methods: updateDeviceSettings sets it to 2, the sync-status updates set it to 3, and the two
 * getUpdated...ByPushFlag queries return only rows flagged 0, 1 or 2.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.TransactionSettingEntity;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Holds one database plus one final field for each write statement, so repeated calls reuse
 * compiled SQL instead of preparing it again. Read methods build their queries on each call
 * instead.
 */
public final class AppSettingDao_Impl implements AppSettingDao {
  /**
   * Every transaction, query and invalidation tracker used below comes from this one database, so
   * all methods share its connection rules and its change notifications.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter used by insert: a row that clashes on a key or unique column is
   * deleted and replaced, so the call does not fail on a duplicate.
   */
  private final EntityInsertionAdapter<AppSettingEntity> __insertionAdapterOfAppSettingEntity;

  /**
   * Same columns and binding as the adapter above but INSERT OR ABORT, used by insertSetting, so a
   * clash makes the insert throw instead of overwriting.
   */
  private final EntityInsertionAdapter<AppSettingEntity> __insertionAdapterOfAppSettingEntity_1;

  /**
   * INSERT OR REPLACE adapter for TransactionSettingEntity, used by insertOrUpdateTransactionNo to
   * cover both the first write and every later overwrite.
   */
  private final EntityInsertionAdapter<TransactionSettingEntity> __insertionAdapterOfTransactionSettingEntity;

  /**
   * Updates one AppSettingEntity row, located by its appSettingId, with every column taken from
   * the entity passed in.
   */
  private final EntityDeletionOrUpdateAdapter<AppSettingEntity> __updateAdapterOfAppSettingEntity;

  /**
   * The shared statements below carry fixed SQL with only ? parameters. A caller acquires one,
   * binds every parameter, executes it and releases it in finally so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceSettings;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppSettingSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTransactionSettingSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTransactionSettingSyncStatus_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public AppSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppSettingEntity = new EntityInsertionAdapter<AppSettingEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an appSettingId of 0 as SQL NULL, so an entity whose id is still 0
        // leaves the key for the database to choose. Any other id is written as given and, under
        // REPLACE, overwrites the row holding it.
        return "INSERT OR REPLACE INTO `AppSettingEntity` (`appSettingId`,`orgId`,`pushFlag`,`deviceSettings`,`serverModifiedDate`,`deviceModifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSettingEntity value) {
        // Parameter indexes are 1-based and follow the column order in the SQL above. Each
        // nullable field gets an explicit bindNull branch because the string binder does not take
        // null.
        stmt.bindLong(1, value.getAppSettingId());
        stmt.bindLong(2, value.getOrgId());
        stmt.bindLong(3, value.getPushFlag());
        if (value.getDeviceSettings() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceSettings());
        }
        // The two date columns are stored as text in different forms: serverModifiedDate through
        // DateConverterSync and deviceModifiedDate through DateConverterYMDHSMS. Every reader
        // below must parse each column with the same converter, or the round trip breaks.
        final String _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfAppSettingEntity_1 = new EntityInsertionAdapter<AppSettingEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `AppSettingEntity` (`appSettingId`,`orgId`,`pushFlag`,`deviceSettings`,`serverModifiedDate`,`deviceModifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSettingEntity value) {
        // Binding matches the REPLACE adapter line for line, so the two insertion adapters differ
        // only in how they handle a conflict.
        stmt.bindLong(1, value.getAppSettingId());
        stmt.bindLong(2, value.getOrgId());
        stmt.bindLong(3, value.getPushFlag());
        if (value.getDeviceSettings() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceSettings());
        }
        final String _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfTransactionSettingEntity = new EntityInsertionAdapter<TransactionSettingEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif here, so a transactionSettingId of 0 is stored as a literal 0. With REPLACE, a
        // later entity clashing on a key or unique column replaces the earlier row instead of
        // adding a second one.
        return "INSERT OR REPLACE INTO `TransactionSettingEntity` (`transactionSettingId`,`orgId`,`pushFlag`,`formatNameSettings`,`serverModifiedDate`,`deviceModifiedDate`,`recordVersion`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionSettingEntity value) {
        stmt.bindLong(1, value.getTransactionSettingId());
        stmt.bindLong(2, value.getOrgId());
        stmt.bindLong(3, value.getPushFlag());
        if (value.getFormatNameSettings() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormatNameSettings());
        }
        final String _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Unlike AppSettingEntity, both date columns here go through DateConverterSync, and
        // getTransactionNoEntity and the other readers parse them back the same way.
        final String _tmp_1 = DateConverterSync.toStringDate(value.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // recordVersion is stored exactly as the entity carries it; nothing in this class changes
        // its value.
        stmt.bindLong(7, value.getRecordVersion());
      }
    };
    this.__updateAdapterOfAppSettingEntity = new EntityDeletionOrUpdateAdapter<AppSettingEntity>(__db) {
      @Override
      public String createQuery() {
        // appSettingId is both assigned and used as the WHERE key, with parameters 1 and 7
        // carrying the same value, so the update rewrites every other column of that row. OR ABORT
        // makes a constraint failure throw.
        return "UPDATE OR ABORT `AppSettingEntity` SET `appSettingId` = ?,`orgId` = ?,`pushFlag` = ?,`deviceSettings` = ?,`serverModifiedDate` = ?,`deviceModifiedDate` = ? WHERE `appSettingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSettingEntity value) {
        stmt.bindLong(1, value.getAppSettingId());
        stmt.bindLong(2, value.getOrgId());
        stmt.bindLong(3, value.getPushFlag());
        if (value.getDeviceSettings() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceSettings());
        }
        final String _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Parameter 7 selects the row. An entity whose id matches no row changes nothing, and
        // update then returns 0.
        stmt.bindLong(7, value.getAppSettingId());
      }
    };
    this.__preparedStmtOfUpdateDeviceSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every AppSettingEntity row receives the same json and date,
        // and its pushFlag becomes 2, which getUpdatedAppSettingByPushFlag selects.
        final String _query = "UPDATE AppSettingEntity SET deviceSettings = ? , pushFlag = 2, deviceModifiedDate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only rows whose orgId is 0 and removes the rest; updateOrganisationId later
        // assigns an id to the rows that remain at 0.
        final String _query = "DELETE FROM AppSettingEntity WHERE orgId != 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppSettingSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting pushFlag to 3 takes the organisation's row out of the 0/1/2 set that
        // getUpdatedAppSettingByPushFlag reads, until a later write changes the flag again.
        final String _query = "UPDATE AppSettingEntity SET pushFlag = 3, serverModifiedDate =? WHERE orgId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTransactionSettingSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same flag change for TransactionSettingEntity, which removes the row from
        // getUpdatedTransactionNoSettingByPushFlag while also storing the server date.
        final String _query = "UPDATE TransactionSettingEntity SET pushFlag = 3, serverModifiedDate =? WHERE orgId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTransactionSettingSyncStatus_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same flag change as the statement above but leaves serverModifiedDate untouched; the
        // one-argument overload of updateTransactionSettingSyncStatus uses it.
        final String _query = "UPDATE TransactionSettingEntity SET pushFlag = 3 WHERE orgId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that still hold orgId 0 change. For example, with organisationId 5 and rows
        // for orgIds 0 and 3, the 0 row becomes 5 and the 3 row stays 3.
        final String _query = "UPDATE AppSettingEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AppSettingEntity appSettingEntity) {
    // Throws when the calling thread is inside a suspending Room transaction. Every blocking
    // method here runs this check before it touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row; this is how a caller that passed appSettingId 0
      // learns which row was written.
      long _result = __insertionAdapterOfAppSettingEntity.insertAndReturnId(appSettingEntity);
      // Reached only if the insert did not throw; otherwise endTransaction in finally rolls back
      // and the exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSetting(final AppSettingEntity appSettingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT a conflicting row makes this throw, so setTransactionSuccessful is skipped
      // and the transaction writes nothing.
      __insertionAdapterOfAppSettingEntity_1.insert(appSettingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateTransactionNo(final TransactionSettingEntity transactionSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // REPLACE makes this one call serve both as insert and as overwrite, so the caller never
      // checks first whether the organisation already has a row.
      __insertionAdapterOfTransactionSettingEntity.insert(transactionSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AppSettingEntity appSettingEntity) {
    __db.assertNotSuspendingTransaction();
    // Starts at 0 so the method returns 0 when no row was changed.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the UPDATE changed, which is 0 when no row has this
      // appSettingId.
      _total += __updateAdapterOfAppSettingEntity.handle(appSettingEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDeviceSettings(final String json, final String modifiedDate) {
    __db.assertNotSuspendingTransaction();
    // Every parameter is rebound on each call, so values bound by an earlier call to this shared
    // statement are never reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceSettings.acquire();
    int _argIndex = 1;
    if (json == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, json);
    }
    _argIndex = 2;
    // modifiedDate is stored as raw text with no converter applied. It must already be in the form
    // DateConverterYMDHSMS.toDate parses, because getDeviceSettingEntity reads this column back
    // with that converter.
    if (modifiedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, modifiedDate);
    }
    // Binding finishes before the transaction starts, and the statement is released in finally
    // after endTransaction, so it goes back to the shared slot even when the update throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeviceSettings.release(_stmt);
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Takes no arguments: the filter on orgId is fixed in the SQL, so every call removes the same
    // set of rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateAppSettingSyncStatus(final long organizationId,
      final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppSettingSyncStatus.acquire();
    int _argIndex = 1;
    // A null serverModifiedDate converts to an empty string, which reads back as null.
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // organizationId fills the WHERE parameter. If no row has that orgId, the update changes
    // nothing and no error is raised.
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppSettingSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateTransactionSettingSyncStatus(final long organizationId,
      final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransactionSettingSyncStatus.acquire();
    int _argIndex = 1;
    // Whatever text DateConverterSync returns is stored, and a null result binds SQL NULL into
    // serverModifiedDate.
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Binds the organisation id into the WHERE parameter. Only that organisation's
    // TransactionSettingEntity row is flagged 3; other organisations keep their flags.
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTransactionSettingSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateTransactionSettingSyncStatus(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    // Uses the variant without a date parameter, so index 1 is the only placeholder to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransactionSettingSyncStatus_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTransactionSettingSyncStatus_1.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // The id is written only to rows that currently have orgId 0. A second call with another id
    // changes nothing unless new orgId 0 rows were inserted in between.
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  @Override
  public AppSettingEntity getDeviceSettingEntity(final long organizationId) {
    // Only the first matching row is mapped. Other rows with the same orgId are ignored, and no
    // match returns null.
    final String _sql = "SELECT * FROM AppSettingEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and the null signal means the query cannot be
    // cancelled once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter, but a missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfAppSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSettingId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSettings");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final AppSettingEntity _result;
      // moveToFirst is false on an empty result, which is what makes the method return null
      // instead of an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new AppSettingEntity();
        _result.setAppSettingId(_cursor.getLong(_cursorIndexOfAppSettingId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        // pushFlag was bound with bindLong but is read as an int, so only values within int range
        // come back unchanged.
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setDeviceSettings(_cursor.getString(_cursorIndexOfDeviceSettings));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // A NULL column gives a null string here, and that null is what reaches
        // DateConverterSync.toDate.
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        // Parses with DateConverterYMDHSMS, the same converter the insert and update adapters used
        // for this column.
        _result.setDeviceModifiedDate(DateConverterYMDHSMS.toDate(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are released on every path. The RoomSQLiteQuery goes back to Room's pool,
      // so it must not be used after this line.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<AppSettingEntity> getDeviceSettingEntityLiveData(final long organizationId) {
    final String _sql = "SELECT * FROM AppSettingEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    // The query is acquired and bound once, then reused by every run of the Callable. Room runs
    // call on a background thread whenever AppSettingEntity changes while the LiveData is active,
    // which is why this method has no assertNotSuspendingTransaction. false means the read is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AppSettingEntity"}, false, new Callable<AppSettingEntity>() {
      @Override
      public AppSettingEntity call() throws Exception {
        // Each run opens and closes its own cursor but leaves _statement open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSettingId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSettings");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
          final AppSettingEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new AppSettingEntity();
            _result.setAppSettingId(_cursor.getLong(_cursorIndexOfAppSettingId));
            _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _result.setDeviceSettings(_cursor.getString(_cursorIndexOfDeviceSettings));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _result.setServerModifiedDate(DateConverterSync.toDate(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
            _result.setDeviceModifiedDate(DateConverterYMDHSMS.toDate(_tmp_1));
          } else {
            // No row for this orgId emits null to observers, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the Callable is garbage collected, since the LiveData
      // may query again at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Long> getApplicationSettingsLiveData() {
    // Yields the orgId of the first AppSettingEntity row that also has matching rows in
    // FinancialYearEntity and OrganizationEntity. If no organisation has rows in all three tables,
    // the result is null.
    final String _sql = "SELECT DE.orgId FROM AppSettingEntity AS DE INNER JOIN FinancialYearEntity AS FY ON DE.orgId = FY.orgId INNER JOIN OrganizationEntity AS OE ON DE.orgId = OE.orgId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three joined tables are observed, so adding a financial year or an organisation can turn
    // a null result into an id without any change to AppSettingEntity.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AppSettingEntity","FinancialYearEntity","OrganizationEntity"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            // isNull is checked first so that a NULL orgId comes out as null instead of a number
            // from getLong.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release rule as the other LiveData methods: the statement lives as long as the
        // Callable.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Long> getApplicationInventoryChangeLiveData() {
    // UNION drops a duplicate row, so equal counts such as 4 and 4 collapse into one row with 4.
    // LIMIT 1 then keeps a single row, so the value emitted is one of the two counts, not their
    // sum.
    final String _sql = "SELECT COUNT(*) FROM SaleProductEntity UNION SELECT COUNT(*) FROM PurchaseProductEntity LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing both tables makes the query run again whenever either product table changes, and
    // each run posts its result to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleProductEntity","PurchaseProductEntity"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            // No row and a NULL value both emit null, so observers must handle null as well as a
            // count.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public TransactionSettingEntity getTransactionNoEntity(final long organizationId) {
    // Only the first row for the organisation is mapped, and no match returns null.
    final String _sql = "SELECT * FROM TransactionSettingEntity WHERE orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTransactionSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionSettingId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfFormatNameSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNameSettings");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfRecordVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recordVersion");
      final TransactionSettingEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new TransactionSettingEntity();
        _result.setTransactionSettingId(_cursor.getLong(_cursorIndexOfTransactionSettingId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setFormatNameSettings(_cursor.getString(_cursorIndexOfFormatNameSettings));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // Both date columns are parsed with DateConverterSync, matching how
        // insertOrUpdateTransactionNo wrote them.
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        _result.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_1));
        _result.setRecordVersion(_cursor.getInt(_cursorIndexOfRecordVersion));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<TransactionSettingEntity> getTransactionSettingSettingsLiveData(
      final long organizationId) {
    final String _sql = "SELECT * FROM TransactionSettingEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    // Same re-query pattern as getDeviceSettingEntityLiveData, observing only
    // TransactionSettingEntity, so changes to AppSettingEntity do not trigger a new run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TransactionSettingEntity"}, false, new Callable<TransactionSettingEntity>() {
      @Override
      public TransactionSettingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTransactionSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionSettingId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfFormatNameSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNameSettings");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
          final int _cursorIndexOfRecordVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recordVersion");
          final TransactionSettingEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new TransactionSettingEntity();
            _result.setTransactionSettingId(_cursor.getLong(_cursorIndexOfTransactionSettingId));
            _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _result.setFormatNameSettings(_cursor.getString(_cursorIndexOfFormatNameSettings));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _result.setServerModifiedDate(DateConverterSync.toDate(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
            _result.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_1));
            _result.setRecordVersion(_cursor.getInt(_cursorIndexOfRecordVersion));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the bound query once the Callable is collected, never between runs.
        _statement.release();
      }
    });
  }

  @Override
  public AppSettingEntity getUpdatedAppSettingByPushFlag(final long organisationId) {
    // Returns the organisation's row only while its pushFlag is 0, 1 or 2. After
    // updateAppSettingSyncStatus sets it to 3, this returns null until updateDeviceSettings sets
    // it to 2 or a write stores another allowed flag.
    final String _sql = "SELECT * FROM AppSettingEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSettingId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSettings");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final AppSettingEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new AppSettingEntity();
        _result.setAppSettingId(_cursor.getLong(_cursorIndexOfAppSettingId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setDeviceSettings(_cursor.getString(_cursorIndexOfDeviceSettings));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        _result.setDeviceModifiedDate(DateConverterYMDHSMS.toDate(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getModifiedDateFromDb(final long organisationId) {
    // Returns the stored text without parsing it. ORDER BY compares the text, DESC puts rows with
    // a NULL date last, and LIMIT 1 keeps the top value, or null when the organisation has no row.
    final String _sql = "SELECT serverModifiedDate FROM AppSettingEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TransactionSettingEntity getUpdatedTransactionNoSettingByPushFlag(
      final long organisationId) {
    // Mirror of getUpdatedAppSettingByPushFlag for TransactionSettingEntity: either overload of
    // updateTransactionSettingSyncStatus sets pushFlag 3 and so removes the row from this result.
    final String _sql = "SELECT * FROM TransactionSettingEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTransactionSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionSettingId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfFormatNameSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNameSettings");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfRecordVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recordVersion");
      final TransactionSettingEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new TransactionSettingEntity();
        _result.setTransactionSettingId(_cursor.getLong(_cursorIndexOfTransactionSettingId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setFormatNameSettings(_cursor.getString(_cursorIndexOfFormatNameSettings));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        // Parsed with DateConverterSync, the converter the TransactionSettingEntity adapter used
        // for both date columns.
        _result.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_1));
        _result.setRecordVersion(_cursor.getInt(_cursorIndexOfRecordVersion));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getModifiedTransactionNoDateFromDb(final long organisationId) {
    // Same as getModifiedDateFromDb but for TransactionSettingEntity. The text is in the form
    // DateConverterSync wrote, so it can be parsed with DateConverterSync.toDate.
    final String _sql = "SELECT serverModifiedDate FROM TransactionSettingEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs whatever query the caller builds and returns the first column of the first row as an int.
   * The query is not pooled, so the cursor is the only thing this method closes.
   */
  @Override
  public int checkpoint(final SupportSQLiteQuery _supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _supportSQLiteQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty result gives 0, so a 0 return does not tell an empty result apart from a first
        // row whose value is 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
