/*
 * Reads and writes ReconciliationEntity rows through Room on one RoomDatabase. The constructor
 * builds an OR REPLACE insertion adapter and several SharedSQLiteStatements; each statement is
 * compiled once, and the write methods borrow it through acquire and release. Each query builds a
 * RoomSQLiteQuery per call, binds it, reads a Cursor and releases both in finally. Every write
 * method runs in its own transaction, so it either applies fully or rolls back. createdDate always
 * passes through DateConverterYMD and serverModifiedDate through DateConverterSync, on both write
 * and read, so each column keeps one stored form. Several statements set pushFlag to 2 or 3, and
 * getByOrgWithLimit selects rows whose pushFlag is 0, 1 or 2.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;

public final class ReconciliationDaoImpl implements ReconciliationDao {
  /**
   * The one database that every query, transaction and compiled statement in this class goes
   * through.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter shared by updateReconciliation (one entity) and insertAll (a list), so both
   * write rows the same way.
   */
  private final EntityInsertionAdapter<ReconciliationEntity> __insertionAdapterOfReconciliationEntity;

  /**
   * Compiled once and reused by countByKey, which deletes the rows having one reconciliation key.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  /**
   * Deletes every reconciliation row that points at one product key.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProductKey;

  /**
   * Sets pushFlag to 3 and stamps serverModifiedDate on the row with the given reconciliation key.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkPushed;

  /**
   * Used by updateOrgId to give rows an organisation.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;

  /**
   * Used by deleteByDateAndKey. It rewrites createdDate and does not remove rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCreatedDate;

  /**
   * Used by delete; it has no WHERE, so it empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReconciliationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReconciliationEntity = new EntityInsertionAdapter<ReconciliationEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a reconciliationId of 0 into NULL, so SQLite assigns a fresh id. Any other
        // id is inserted as given and replaces the row that already has that id.
        return "INSERT OR REPLACE INTO `ReconciliationEntity` (`reconciliationId`,`uniqueKeyReconcileEntity`,`uniqueKeyProductEntity`,`physicalStock`,`rate`,`createdDate`,`comment`,`enable`,`pushFlag`,`orgId`,`lossComment`,`type`,`serverModifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ReconciliationEntity entity) {
        // The bind positions 1 to 13 must follow the column order in the INSERT above. Moving a
        // column in one place without the other would store values in the wrong columns.
        statement.bindLong(1, entity.getReconciliationId());
        if (entity.getUniqueKeyReconcileEntity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUniqueKeyReconcileEntity());
        }
        if (entity.getUniqueKeyProductEntity() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUniqueKeyProductEntity());
        }
        statement.bindDouble(4, entity.getPhysicalStock());
        statement.bindDouble(5, entity.getRate());
        // A null createdDate, or a null result from the converter, is bound as SQL NULL rather
        // than as text.
        final String _tmp = DateConverterYMD.toStringDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (entity.getComment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getComment());
        }
        // enable, pushFlag and orgId are stored exactly as the entity holds them. No default is
        // applied here, so an unset orgId arrives as 0 and can later be claimed by updateOrgId.
        statement.bindLong(8, entity.getEnable());
        statement.bindLong(9, entity.getPushFlag());
        statement.bindLong(10, entity.getOrgId());
        if (entity.getLossComment() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLossComment());
        }
        statement.bindLong(12, entity.getType());
        // serverModifiedDate uses DateConverterSync, not the YMD converter used for createdDate,
        // so the two date columns can hold different text forms.
        final String _tmp_1 = DateConverterSync.toStringDate(entity.getServerModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReconciliationEntity WHERE uniqueKeyReconcileEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProductKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReconciliationEntity WHERE uniqueKeyProductEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPushed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ReconciliationEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyReconcileEntity =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is exactly 0 are matched, and each of them is also set to pushFlag
        // 2. A NULL orgId is not matched by "= 0".
        final String _query = "UPDATE ReconciliationEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCreatedDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Besides changing the date, the statement sets pushFlag to 2 on the matched row.
        final String _query = "UPDATE ReconciliationEntity SET createdDate = ? , pushFlag = 2 WHERE uniqueKeyReconcileEntity = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReconciliationEntity";
        return _query;
      }
    };
  }

  /**
   * Room's list of type converters for this DAO is empty because the date converters are called
   * directly in the bind and read code.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateReconciliation(final ReconciliationEntity reconcile) {
    // Room check that throws if this blocking call is made while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the adapter uses OR REPLACE, this acts as an upsert. An entity whose id already
      // exists overwrites that row, and an id of 0 adds a new row.
      __insertionAdapterOfReconciliationEntity.insert(reconcile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrgId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. The outer finally returns
    // it to the shared pool even if the update or the commit throws. For example, with rows having
    // orgId 0, 0 and 7, calling with 5 changes the two 0 rows to 5 with pushFlag 2 and leaves the
    // 7 row alone.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOrgId.release(_stmt);
    }
  }

  /**
   * Sets createdDate and pushFlag 2 on the row with this reconciliation key. No row is deleted.
   */
  @Override
  public void deleteByDateAndKey(final Date date, final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCreatedDate.acquire();
    int _argIndex = 1;
    // Uses the same converter as the insert adapter, so the stored text matches rows written by
    // insert and can be compared by the createdDate join in queryRawCursor.
    final String _tmp = DateConverterYMD.toStringDate(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null key is bound as NULL. "= NULL" is never true in SQL, so no row changes.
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
      __preparedStmtOfUpdateCreatedDate.release(_stmt);
    }
  }

  @Override
  public long getMaxId() {
    // Returns a row count, not an id: the number of rows with orgId 0 or NULL. For example, rows
    // with orgId 0, NULL and 4 give 2. This set also includes NULL-orgId rows, which updateOrgId
    // does not touch.
    final String _sql = "SELECT COUNT(*) FROM ReconciliationEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      long _result;
      // COUNT(*) always yields exactly one row, so the 0L branch is only a fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getKeysByOrgId(final long orgId) {
    final String _sql = "Select uniqueKeyReconcileEntity from ReconciliationEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count. A NULL key column is kept as a null entry, so the
      // list size always equals the number of matching rows.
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

  /**
   * Sets pushFlag 2 on the listed keys and leaves the rows in the table; countDeletedByKeys is the
   * method that removes rows.
   */
  @Override
  public void deleteByKeys(final List<String> keys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ReconciliationEntity SET pushFlag = 2 WHERE uniqueKeyReconcileEntity IN(");
    // A null list gets one placeholder bound to NULL, and "IN(NULL)" matches nothing. An empty
    // list gives "IN()", which SQLite treats as false. For ["a","b"] the SQL ends "IN(?,?)", with
    // "a" at position 1 and "b" at position 2.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the SQL text depends on the list size, so it cannot use
    // a SharedSQLiteStatement. A list longer than SQLite's host-parameter limit fails here.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (keys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        // The index advances for null items too, so every later value stays aligned with its
        // placeholder.
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public String getNameById(final long orgId) {
    // Returns the largest serverModifiedDate of the organisation, compared as stored text. SQLite
    // sorts NULL lowest, so with DESC a non-null value wins if one exists. The result is null when
    // the organisation has no rows or only NULL dates.
    final String _sql = "SELECT serverModifiedDate FROM ReconciliationEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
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
  public Cursor queryRawCursor(final String key, final long orgId) {
    // Joins each reconciliation row to its product and to the InventoryDetailsEntity closingStock
    // of the same product and createdDate. A NULL physicalStock is reported as -1 in reconcileQty.
    // Because the WHERE clause tests PE.orgId, rows with no matching product are dropped even
    // though the join is a LEFT JOIN.
    final String _sql = "SELECT PE.productName AS productName,RE.lossComment, RE.uniqueKeyProductEntity AS uniqueKeyProduct, PE.unit AS unit,PE.createdDate AS productCreatedDate, RE.createdDate AS createdDate,coalesce(RE.physicalStock,-1) AS reconcileQty,IDE.closingStock AS calculatedStock   FROM ReconciliationEntity RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct LEFT JOIN (SELECT closingStock, uniqueKeyProduct, createdDate FROM InventoryDetailsEntity GROUP BY createdDate,uniqueKeyProduct HAVING MAX(rowId)) AS IDE ON RE.uniqueKeyProductEntity = IDE.uniqueKeyProduct AND IDE.createdDate = RE.createdDate WHERE uniqueKeyReconcileEntity = ? AND PE.orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // The cursor is returned open and not wrapped in DBUtil.query, so the caller owns it and must
    // close it.
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  /**
   * Deletes the rows having this reconciliation key and returns how many went. A null key or an
   * unknown key gives 0.
   */
  @Override
  public int countByKey(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete gives the number of affected rows. The value is returned from inside
        // the try, and the finally still runs endTransaction, which commits because
        // setTransactionSuccessful was already called.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  /**
   * Deletes the listed keys and returns the count removed. A null list, an empty list or null
   * items follow the same placeholder rules as deleteByKeys.
   */
  @Override
  public int countDeletedByKeys(final List<String> keys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ReconciliationEntity WHERE uniqueKeyReconcileEntity IN (");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (keys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReconciliationEntity getByKeyAndOrg(final String key, final long orgId) {
    // Both key and orgId must match. If several rows match, only the first one read is mapped.
    final String _sql = "SELECT * FROM ReconciliationEntity WHERE uniqueKeyReconcileEntity =? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before reading. getColumnIndexOrThrow throws
      // if the table lacks a column, so a schema change shows up here instead of as misread data.
      final int _cursorIndexOfReconciliationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reconciliationId");
      final int _cursorIndexOfUniqueKeyReconcileEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReconcileEntity");
      final int _cursorIndexOfUniqueKeyProductEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductEntity");
      final int _cursorIndexOfPhysicalStock = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfLossComment = CursorUtil.getColumnIndexOrThrow(_cursor, "lossComment");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final ReconciliationEntity _result;
      // Returns null when no row matches.
      if (_cursor.moveToFirst()) {
        _result = new ReconciliationEntity();
        _result.setReconciliationId(_cursor.getLong(_cursorIndexOfReconciliationId));
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReconcileEntity)) {
          _result.setUniqueKeyReconcileEntity(null);
        } else {
          _result.setUniqueKeyReconcileEntity(_cursor.getString(_cursorIndexOfUniqueKeyReconcileEntity));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProductEntity)) {
          _result.setUniqueKeyProductEntity(null);
        } else {
          _result.setUniqueKeyProductEntity(_cursor.getString(_cursorIndexOfUniqueKeyProductEntity));
        }
        _result.setPhysicalStock(_cursor.getDouble(_cursorIndexOfPhysicalStock));
        _result.setRate(_cursor.getDouble(_cursorIndexOfRate));
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _result.setCreatedDate(_tmpCreatedDate);
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.setComment(null);
        } else {
          _result.setComment(_cursor.getString(_cursorIndexOfComment));
        }
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        if (_cursor.isNull(_cursorIndexOfLossComment)) {
          _result.setLossComment(null);
        } else {
          _result.setLossComment(_cursor.getString(_cursorIndexOfLossComment));
        }
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_1));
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
  public List<ReconciliationEntity> getByOrgWithLimit(final long orgId, final int maxLimit) {
    // Picks rows whose pushFlag is 0, 1 or 2, up to maxLimit. There is no ORDER BY, so which rows
    // come back when more match is not fixed. For example, 120 matching rows with maxLimit 50
    // return 50. A negative maxLimit means no limit in SQLite.
    final String _sql = "SELECT * FROM ReconciliationEntity  WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxLimit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReconciliationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reconciliationId");
      final int _cursorIndexOfUniqueKeyReconcileEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReconcileEntity");
      final int _cursorIndexOfUniqueKeyProductEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductEntity");
      final int _cursorIndexOfPhysicalStock = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfLossComment = CursorUtil.getColumnIndexOrThrow(_cursor, "lossComment");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // Each row becomes a new entity, using the same column mapping and date converters as
      // getByKeyAndOrg.
      final List<ReconciliationEntity> _result = new ArrayList<ReconciliationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReconciliationEntity _item;
        _item = new ReconciliationEntity();
        _item.setReconciliationId(_cursor.getLong(_cursorIndexOfReconciliationId));
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReconcileEntity)) {
          _item.setUniqueKeyReconcileEntity(null);
        } else {
          _item.setUniqueKeyReconcileEntity(_cursor.getString(_cursorIndexOfUniqueKeyReconcileEntity));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProductEntity)) {
          _item.setUniqueKeyProductEntity(null);
        } else {
          _item.setUniqueKeyProductEntity(_cursor.getString(_cursorIndexOfUniqueKeyProductEntity));
        }
        _item.setPhysicalStock(_cursor.getDouble(_cursorIndexOfPhysicalStock));
        _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item.setComment(null);
        } else {
          _item.setComment(_cursor.getString(_cursorIndexOfComment));
        }
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        if (_cursor.isNull(_cursorIndexOfLossComment)) {
          _item.setLossComment(null);
        } else {
          _item.setLossComment(_cursor.getString(_cursorIndexOfLossComment));
        }
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<ReconciliationEntity> reconcile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReconciliationEntity.insert(reconcile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
