/*
 * Implementation of SyncRejectedDao built on Room's runtime classes, over SyncRejectedEntity rows.
 * Each row pairs a key, otherUniqueKeyFK, with an entityType, a reason, and push and report flags.
 * Most writes reuse a statement held in a field: each call binds its arguments, runs the statement
 * inside a database transaction and releases it in finally. Reads acquire a RoomSQLiteQuery and
 * copy the cursor into objects, then close the cursor and release the query. The two observe
 * methods wrap a shared row reader in LiveData that reruns whenever SyncRejectedEntity changes.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import android.database.Cursor;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncRejectedDaoImpl implements SyncRejectedDao {
  // The database that every statement, cursor and transaction in this class goes through.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement that insertRejected runs.
  private final EntityInsertionAdapter<SyncRejectedEntity> __insertionAdapterOfSyncRejectedEntity;

  // Each SharedSQLiteStatement compiles its fixed SQL and hands the same statement back on
  // acquire. The caller must release it after each run so the next acquire can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRejectedByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRejectedByKeyAndType;

  private final SharedSQLiteStatement __preparedStmtOfClearSyncRejected;

  private final SharedSQLiteStatement __preparedStmtOfMarkRejectedReported;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRejectedReported;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRejectedPushed;

  // Creates the adapter and the six shared statements up front; their SQL is compiled only when
  // first acquired.
  public SyncRejectedDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Room calls createQuery when it prepares the insert statement, and calls bind once for each
    // entity inserted.
    this.__insertionAdapterOfSyncRejectedEntity = new EntityInsertionAdapter<SyncRejectedEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns localId 0 into NULL so SQLite assigns a fresh row id. Any other
        // localId is stored as given, and OR REPLACE then overwrites a row that clashes on a key.
        return "INSERT OR REPLACE INTO `SyncRejectedEntity` (`localId`,`uniqueKeySyncReject`,`otherUniqueKeyFK`,`entityType`,`rejectedReason`,`clientType`,`pushFlag`,`reportedFlag`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SyncRejectedEntity entity) {
        // Values are bound by position in the INSERT's column order; string fields bind NULL when
        // absent, while numeric fields are always bound.
        statement.bindLong(1, entity.getLocalId());
        if (entity.getUniqueKeySyncReject() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUniqueKeySyncReject());
        }
        if (entity.getOtherUniqueKeyFK() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOtherUniqueKeyFK());
        }
        statement.bindLong(4, entity.getEntityType());
        if (entity.getRejectedReason() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRejectedReason());
        }
        statement.bindLong(6, entity.getClientType());
        statement.bindLong(7, entity.getPushFlag());
        statement.bindLong(8, entity.getReportedFlag());
        statement.bindLong(9, entity.getOrgId());
      }
    };
    // Key-only delete, used by delete(String).
    this.__preparedStmtOfDeleteRejectedByKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SyncRejectedEntity WHERE otherUniqueKeyFK=?";
        return _query;
      }
    };
    // Key-and-type delete, used by deleteRejectedByKeyAndType.
    this.__preparedStmtOfDeleteRejectedByKeyAndType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SyncRejectedEntity WHERE otherUniqueKeyFK=? AND entityType =?";
        return _query;
      }
    };
    // Has no WHERE clause, so every row gets pushFlag 3.
    this.__preparedStmtOfClearSyncRejected = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SyncRejectedEntity SET pushFlag = 3";
        return _query;
      }
    };
    // Sets reportedFlag 1 for one key and type; used by markRejectedReported.
    this.__preparedStmtOfMarkRejectedReported = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SyncRejectedEntity SET reportedFlag = 1 WHERE otherUniqueKeyFK =? AND entityType =?";
        return _query;
      }
    };
    // Covers entity types 25 through 45 inclusive.
    this.__preparedStmtOfMarkAllRejectedReported = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SyncRejectedEntity SET reportedFlag = 1 WHERE entityType IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45)";
        return _query;
      }
    };
    // This statement deletes the rows of entity types 27 and 28 and changes no flag.
    this.__preparedStmtOfMarkAllRejectedPushed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SyncRejectedEntity WHERE entityType IN (27, 28)";
        return _query;
      }
    };
  }

  // Returns an empty list: this DAO declares no extra classes for the database to provide.
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  // assertNotSuspendingTransaction is Room's check that fails if the call comes from inside a
  // suspending transaction.
  @Override
  public long insertRejected(final SyncRejectedEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns. The transaction commits only after
      // setTransactionSuccessful, so an exception rolls the insert back in endTransaction.
      final long _result = __insertionAdapterOfSyncRejectedEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getRejectedOtherKeys() {
    final String _sql = "SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE entityType NOT IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45)";
    // Acquires a pooled query with zero arguments; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false and there is no cancellation signal, so the cursor reads straight from
    // the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list to the row count, and a NULL key becomes a null entry instead of
      // being skipped.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same read pattern for entity types 25 to 28 of one organisation, with orgId bound to
  // placeholder 1.
  @Override
  public List<String> getRejectedKeysForOrg(final long orgId) {
    final String _sql = "SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE entityType IN (25, 26, 27, 28) AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only rows with pushFlag 1 match; the overload that takes an orgId has no pushFlag filter.
  @Override
  public List<String> getRejectedKeysByType(final int type) {
    final String _sql = "SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE entityType=? AND pushFlag = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the key itself when any row holds it, whatever its type.
  @Override
  public String findRejectedKey(final String key) {
    final String _sql = "SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE otherUniqueKeyFK=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and otherUniqueKeyFK = NULL is never true in SQL, so the result is
    // then null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read, and null means no row matched.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The same lookup narrowed to one entityType, which is bound to placeholder 2.
  @Override
  public String findRejectedKeyByType(final String key, final int type) {
    final String _sql = "SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE otherUniqueKeyFK=? AND entityType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public int countRejectedForOrg(final long orgId) {
    // COUNT(DISTINCT) counts each key once and ignores NULL keys: keys A, A, B and NULL give 2.
    final String _sql = "SELECT COUNT(DISTINCT otherUniqueKeyFK) FROM SyncRejectedEntity WHERE orgId =? AND entityType IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the 0 fallback only covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same count limited to entity types 25 to 28.
  @Override
  public int countDistinctRejectedKeys(final long orgId) {
    final String _sql = "SELECT COUNT(DISTINCT otherUniqueKeyFK) FROM SyncRejectedEntity WHERE orgId =? AND entityType IN (25, 26, 27, 28)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final String key) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens, and the outer finally returns the
    // statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRejectedByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRejectedByKey.release(_stmt);
    }
  }

  // Deletes only the row of this key and type, whereas delete removes the key across all types.
  @Override
  public void deleteRejectedByKeyAndType(final String key, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRejectedByKeyAndType.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRejectedByKeyAndType.release(_stmt);
    }
  }

  @Override
  public void deleteRejectedByKeys(final List<String> rejectedKeys) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built per call with one placeholder per key: three keys give IN(?,?,?), bound
    // at positions 1 to 3. A null list gets one placeholder bound to NULL, which matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SyncRejectedEntity WHERE otherUniqueKeyFK IN(");
    final int _inputSize = rejectedKeys == null ? 1 : rejectedKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count varies.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (rejectedKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : rejectedKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // This statement is not shared, so it has no acquire or release; only the transaction wraps
    // the run.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same shared-statement pattern as delete, with nothing to bind.
  @Override
  public void clearSyncRejected() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSyncRejected.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearSyncRejected.release(_stmt);
    }
  }

  // Sets reportedFlag 1 on the row of this key and type, which takes it out of
  // getFixableRejectedDataModels.
  @Override
  public void markRejectedReported(final String key, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRejectedReported.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkRejectedReported.release(_stmt);
    }
  }

  // Flags every row of types 25 to 45 in all organisations at once.
  @Override
  public void markAllRejectedReported() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRejectedReported.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllRejectedReported.release(_stmt);
    }
  }

  // Runs the delete prepared in the constructor, so rows of types 27 and 28 in every organisation
  // go.
  @Override
  public void markAllRejectedPushed() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRejectedPushed.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllRejectedPushed.release(_stmt);
    }
  }

  @Override
  public List<SyncRejectedDataModel> getRejectedDataModels(final long orgId) {
    // The LEFT JOINs keep each type 25 or 26 row even when no PaymentEntity matches its key,
    // leaving the payment and customer columns NULL. GROUP BY otherUniqueKeyFK folds rows with the
    // same key into one.
    final String _sql = "SELECT SR.otherUniqueKeyFK AS uniqueKey, SR.entityType, SR.rejectedReason, P.amount, P.dateOfPayment AS createDate, P.paymentNo AS formatNumber, P.uniqueKeyFKAccount AS uniqueKeyAccount, P.uniqueKeyClient, CE.orgName AS customerName FROM SyncRejectedEntity AS SR LEFT JOIN PaymentEntity AS P ON P.uniqueKeyPayment = SR.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = P.uniqueKeyClient WHERE SR.orgId = ? AND SR.entityType IN (25, 26) GROUP BY SR.otherUniqueKeyFK";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndex gives -1 for a column the query does not return, and each setter below runs
      // only when its index was found.
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndex(_cursor, "customerName");
      // entitySequence is not selected, so this index is -1 and the model keeps its default
      // entitySequence.
      final int _cursorIndexOfEntitySequence = CursorUtil.getColumnIndex(_cursor, "entitySequence");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndex(_cursor, "entityType");
      final int _cursorIndexOfFormatNumber = CursorUtil.getColumnIndex(_cursor, "formatNumber");
      final int _cursorIndexOfRejectedReason = CursorUtil.getColumnIndex(_cursor, "rejectedReason");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndex(_cursor, "uniqueKey");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      final List<SyncRejectedDataModel> _result = new ArrayList<SyncRejectedDataModel>(_cursor.getCount());
      // Each cursor row becomes a new SyncRejectedDataModel filled through its setters.
      while (_cursor.moveToNext()) {
        final SyncRejectedDataModel _item = new SyncRejectedDataModel();
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfCreateDate != -1) {
          // createDate arrives as text and DateConverterYMD.toDate turns it into a Date; a NULL
          // column passes null to the converter.
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfCustomerName != -1) {
          _item.setCustomerName(_cursor.isNull(_cursorIndexOfCustomerName) ? null : _cursor.getString(_cursorIndexOfCustomerName));
        }
        if (_cursorIndexOfEntitySequence != -1) {
          _item.setEntitySequence(_cursor.getInt(_cursorIndexOfEntitySequence));
        }
        if (_cursorIndexOfEntityType != -1) {
          _item.setEntityType(_cursor.getInt(_cursorIndexOfEntityType));
        }
        if (_cursorIndexOfFormatNumber != -1) {
          _item.setFormatNumber(_cursor.isNull(_cursorIndexOfFormatNumber) ? null : _cursor.getString(_cursorIndexOfFormatNumber));
        }
        if (_cursorIndexOfRejectedReason != -1) {
          _item.setRejectedReason(_cursor.isNull(_cursorIndexOfRejectedReason) ? null : _cursor.getString(_cursorIndexOfRejectedReason));
        }
        if (_cursorIndexOfUniqueKey != -1) {
          _item.setUniqueKey(_cursor.isNull(_cursorIndexOfUniqueKey) ? null : _cursor.getString(_cursorIndexOfUniqueKey));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyClient != -1) {
          _item.setUniqueKeyClient(_cursor.isNull(_cursorIndexOfUniqueKeyClient) ? null : _cursor.getString(_cursorIndexOfUniqueKeyClient));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SyncRejectedDataModel> getFixableRejectedDataModels(final long orgId) {
    // Same query as getRejectedDataModels plus reportedFlag = 0, so rows set to 1 by
    // markRejectedReported or to 2 by updateReportedWithoutIssue drop out.
    final String _sql = "SELECT SR.otherUniqueKeyFK AS uniqueKey, SR.entityType, SR.rejectedReason, P.amount, P.dateOfPayment AS createDate, P.paymentNo AS formatNumber, P.uniqueKeyFKAccount AS uniqueKeyAccount, P.uniqueKeyClient, CE.orgName AS customerName FROM SyncRejectedEntity AS SR LEFT JOIN PaymentEntity AS P ON P.uniqueKeyPayment = SR.otherUniqueKeyFK LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = P.uniqueKeyClient WHERE SR.orgId = ? AND SR.entityType IN (25, 26) AND SR.reportedFlag = 0 GROUP BY SR.otherUniqueKeyFK";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndex(_cursor, "customerName");
      final int _cursorIndexOfEntitySequence = CursorUtil.getColumnIndex(_cursor, "entitySequence");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndex(_cursor, "entityType");
      final int _cursorIndexOfFormatNumber = CursorUtil.getColumnIndex(_cursor, "formatNumber");
      final int _cursorIndexOfRejectedReason = CursorUtil.getColumnIndex(_cursor, "rejectedReason");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndex(_cursor, "uniqueKey");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      final List<SyncRejectedDataModel> _result = new ArrayList<SyncRejectedDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SyncRejectedDataModel _item = new SyncRejectedDataModel();
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfCustomerName != -1) {
          _item.setCustomerName(_cursor.isNull(_cursorIndexOfCustomerName) ? null : _cursor.getString(_cursorIndexOfCustomerName));
        }
        if (_cursorIndexOfEntitySequence != -1) {
          _item.setEntitySequence(_cursor.getInt(_cursorIndexOfEntitySequence));
        }
        if (_cursorIndexOfEntityType != -1) {
          _item.setEntityType(_cursor.getInt(_cursorIndexOfEntityType));
        }
        if (_cursorIndexOfFormatNumber != -1) {
          _item.setFormatNumber(_cursor.isNull(_cursorIndexOfFormatNumber) ? null : _cursor.getString(_cursorIndexOfFormatNumber));
        }
        if (_cursorIndexOfRejectedReason != -1) {
          _item.setRejectedReason(_cursor.isNull(_cursorIndexOfRejectedReason) ? null : _cursor.getString(_cursorIndexOfRejectedReason));
        }
        if (_cursorIndexOfUniqueKey != -1) {
          _item.setUniqueKey(_cursor.isNull(_cursorIndexOfUniqueKey) ? null : _cursor.getString(_cursorIndexOfUniqueKey));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyClient != -1) {
          _item.setUniqueKeyClient(_cursor.isNull(_cursorIndexOfUniqueKeyClient) ? null : _cursor.getString(_cursorIndexOfUniqueKeyClient));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike the single-argument getRejectedKeysByType, this ignores pushFlag and adds an orgId
  // bound to placeholder 2.
  @Override
  public List<String> getRejectedKeysByType(final int entityType, final long orgId) {
    final String _sql = "SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE entityType = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityType);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The same null-preserving copy as the other key lists, written as one expression.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateReportedWithoutIssue(final String key, final int type) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE SyncRejectedEntity SET reportedFlag = 2 WHERE otherUniqueKeyFK = ? AND entityType = ?";
    // Compiles its own statement on each call instead of a shared one, and runs it in a
    // transaction like the other writes.
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    _statement.bindLong(2, type);
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SyncRejectedDataModel>> observeRejectedData(final long orgId) {
    // Types 25 to 28 of one organisation, the same set getRejectedKeysForOrg reads.
    final String _sql = "SELECT otherUniqueKeyFK AS uniqueKey, entityType, rejectedReason FROM SyncRejectedEntity WHERE orgId = ? AND entityType IN (25, 26, 27, 28)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    // The query is bound once here and reused. While the LiveData is observed, the invalidation
    // tracker reruns readRejectedData on each change to SyncRejectedEntity; false means the read
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SyncRejectedEntity"}, false, () -> readRejectedData(_statement));
  }

  @Override
  public LiveData<List<SyncRejectedDataModel>> observeRejectedDataByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT otherUniqueKeyFK AS uniqueKey, entityType, rejectedReason FROM SyncRejectedEntity WHERE otherUniqueKeyFK IN (");
    // The placeholder count is fixed when the LiveData is created, so later changes to the list do
    // not alter the query. A null list gives one NULL placeholder and no rows.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Same LiveData wiring as observeRejectedData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SyncRejectedEntity"}, false, () -> readRejectedData(_statement));
  }

  /** The key, type and reason of each row of a rejected-record query. */
  private List<SyncRejectedDataModel> readRejectedData(RoomSQLiteQuery _statement) {
    // The statement is not released here because the LiveData runs it again on every invalidation.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SyncRejectedDataModel> _result = new ArrayList<SyncRejectedDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SyncRejectedDataModel _item = new SyncRejectedDataModel();
        // Columns are read by position, so both observe queries must keep the order key, type,
        // reason.
        _item.setUniqueKey(_cursor.isNull(0) ? null : _cursor.getString(0));
        _item.setEntityType(_cursor.getInt(1));
        _item.setRejectedReason(_cursor.isNull(2) ? null : _cursor.getString(2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
