/*
 * Stores and reads stock-reconciliation rows in the ReconciliationEntity table through Room,
 * implementing ReconciliationDao on one RoomDatabase that every method shares. Writes go through
 * three paths: an insert-or-replace adapter, cached shared statements for updates and deletes by a
 * fixed key, and statements built per call for lists of keys. Each public write runs in its own
 * transaction, and each insert is followed in that same transaction by a second update that fills
 * type and lossComment. Entity reads bind their arguments to pooled queries, turn every row into a
 * new entity, decode createdDate with DateConverterYMD and serverModifiedDate with
 * DateConverterSync, then close the cursor and release the query. pushFlag carries sync state: the
 * insert stores the entity's value, edits set 2, a confirmed push sets 3, and the push-batch query
 * picks rows at 0, 1 or 2.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReconciliationDao_Impl implements ReconciliationDao {
  // The single database that every statement here compiles against and every transaction runs on;
  // the cached statements below stay tied to it for the whole life of this object.
  private final RoomDatabase __db;

  // Cached UPDATE that writes type and lossComment by reconcile key. Only storeTypeAndLossComment
  // uses it, and that method runs inside the insert transactions rather than opening one of its
  // own.
  private final SharedSQLiteStatement __preparedStmtOfStoreTypeAndLossComment;

  // Writes only the columns named in its INSERT. type and lossComment are not among them, so a row
  // this adapter creates or replaces gets no value for those two columns from the entity until the
  // follow-up update runs.
  private final EntityInsertionAdapter<ReconciliationEntity> __insertionAdapterOfReconciliationEntity;

  // Cached delete for a single key. deleteReconcile(List) builds its own statement instead,
  // because its placeholder count changes with the size of the list.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReconcile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReconcileByProduct;

  // Cached statement that marks one row as pushed; its two placeholders are the date first and the
  // key second.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReconcileSyncStatus;

  // Cached statement that gives an organisation id to rows that still carry orgId 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Creates the insert adapter and the five shared statements once. Their SQL is compiled when a
  // statement is first acquired, not in this constructor, so building the DAO touches no table.
  public ReconciliationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReconciliationEntity = new EntityInsertionAdapter<ReconciliationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is 0 gets its id from the
        // database instead of being stored under 0. OR REPLACE means that a row clashing on a
        // unique constraint is deleted and the new row is written in its place.
        return "INSERT OR REPLACE INTO `ReconciliationEntity` (`reconciliationId`,`uniqueKeyReconcileEntity`,`uniqueKeyProductEntity`,`physicalStock`,`rate`,`createdDate`,`comment`,`enable`,`pushFlag`,`orgId`,`serverModifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReconciliationEntity value) {
        // Parameters are bound by position, in the same order as the column list in createQuery,
        // so adding a column means changing both lists together. Object fields that are null are
        // bound as SQL NULL, and the numeric getters are bound directly.
        stmt.bindLong(1, value.getReconciliationId());
        if (value.getUniqueKeyReconcileEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyReconcileEntity());
        }
        if (value.getUniqueKeyProductEntity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyProductEntity());
        }
        stmt.bindDouble(4, value.getPhysicalStock());
        stmt.bindDouble(5, value.getRate());
        // createdDate is stored as the text that DateConverterYMD produces. Every read decodes it
        // with the same converter, and the queries that filter by date compare against that stored
        // text, so callers must pass dates in the same form.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getComment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getComment());
        }
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        stmt.bindLong(10, value.getOrgId());
        // A null result from the converter is stored as NULL. getLastModifiedDateFromDb later
        // reads this column back as raw text, without decoding it.
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfStoreTypeAndLossComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by uniqueKeyReconcileEntity rather than by id, so it reaches the row just
        // written whether its id was supplied or assigned by the database. A null key matches no
        // row.
        return "UPDATE ReconciliationEntity SET type = ?, lossComment = ? WHERE uniqueKeyReconcileEntity = ?";
      }
    };
    this.__preparedStmtOfDeleteReconcile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row carrying the key; the count that deleteReconcile returns comes from
        // this statement.
        final String _query = "DELETE FROM ReconciliationEntity WHERE uniqueKeyReconcileEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReconcileByProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the product key, so it removes all of that product's counts and losses on any
        // date.
        final String _query = "DELETE FROM ReconciliationEntity WHERE uniqueKeyProductEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReconcileSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // pushFlag 3 is the one value that getAllNewReconcileByPushFlag leaves out, so a row
        // marked here drops out of later push batches until markPendingForPush or
        // updateReconciliationDate sets it back to 2.
        final String _query = "UPDATE ReconciliationEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyReconcileEntity =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at orgId 0 are touched. Rows that already belong to an organisation keep
        // it, and a call with 0 changes nothing.
        final String _query = "UPDATE ReconciliationEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Inserts the whole list first, then runs the type and lossComment update once for each entity,
  // all in one transaction, so an exception at any point rolls back every row. The update has to
  // come after the insert, because it finds the row by key, and a replaced row has lost any type
  // it had before. If two entities share a reconcile key, both updates reach the same row and the
  // later entity's values stand.
  @Override
  public void insertReconciliationEntry(final List<ReconciliationEntity> reconciliationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReconciliationEntity.insert(reconciliationEntity);
      for (ReconciliationEntity value : reconciliationEntity) {
        storeTypeAndLossComment(value);
      }
      // This is reached only after every update has run; if any step throws, endTransaction in the
      // finally block rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Follows the same two steps for one entity. If the type update throws, the insert is undone
  // along with it.
  @Override
  public void insertReconciliationEntry(final ReconciliationEntity ReconciliationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReconciliationEntity.insert(ReconciliationEntity);
      storeTypeAndLossComment(ReconciliationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted. The result is 0 when no row has the key, or when the key
  // is null, since "= NULL" matches nothing in SQL.
  @Override
  public int deleteReconcile(final String uniqueKeyReconcileEntity) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached statement, and Room creates a fresh one if the cached statement
    // is already in use. The finally block returns it with release after the transaction ends, so
    // the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReconcile.acquire();
    int _argIndex = 1;
    if (uniqueKeyReconcileEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyReconcileEntity);
    }
    // Binding happens before the transaction starts; only the execute runs inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReconcile.release(_stmt);
    }
  }

  // Removes every reconciliation row for one product and discards the row count.
  // getUniqueKeyReconcileByProduct gives the same set of keys if they are needed before the
  // delete.
  @Override
  public void deleteReconcileByProduct(final String uniqueKeyProductEntity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReconcileByProduct.acquire();
    int _argIndex = 1;
    if (uniqueKeyProductEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyProductEntity);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReconcileByProduct.release(_stmt);
    }
  }

  // Marks one row as pushed: it sets pushFlag 3 and stores the server's modified date, so later
  // reads and getLastModifiedDateFromDb see the new date.
  @Override
  public void updateReconcileSyncStatus(final String uniqueKeyReconcileEntity,
      final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReconcileSyncStatus.acquire();
    int _argIndex = 1;
    // This method encodes the date with DateConverterSync, the same converter used for
    // serverModifiedDate on insert and read.
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The key is bound to the second placeholder because SET comes before WHERE in the SQL;
    // swapping the two indexes would write the key into serverModifiedDate.
    _argIndex = 2;
    if (uniqueKeyReconcileEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyReconcileEntity);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReconcileSyncStatus.release(_stmt);
    }
  }

  // Example: rows at orgId 0, 0 and 5 with a call for 5 leave all three at 5; the same call for 9
  // gives 9, 9 and 5, because the third row is never matched.
  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  // Returns every row of one organisation. There is no ORDER BY, so the order is whatever SQLite
  // yields, and an empty list, never null, comes back when nothing matches.
  @Override
  public List<ReconciliationEntity> getAllReconcileList(final long orgId) {
    final String _sql = "SELECT * FROM ReconciliationEntity WHERE orgId =?";
    // The query object comes from Room's pool, sized for one argument. The finally block releases
    // it back, so it must not be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read to the end before the method returns and is closed in finally, so the
    // returned list holds no live database handle.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, by name, before the loop. getColumnIndexOrThrow throws
      // if the result has no such column, so a renamed column fails here rather than producing
      // wrong values.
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
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // getCount sizes the list up front, so it never grows while rows are added.
      final List<ReconciliationEntity> _result = new ArrayList<ReconciliationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReconciliationEntity _item;
        // SELECT * also returns type and lossComment, but this mapping never reads them, so
        // entities from these queries carry no value for either field from the row.
        _item = new ReconciliationEntity();
        final long _tmpReconciliationId;
        _tmpReconciliationId = _cursor.getLong(_cursorIndexOfReconciliationId);
        _item.setReconciliationId(_tmpReconciliationId);
        final String _tmpUniqueKeyReconcileEntity;
        // getString returns null for a SQL NULL, so a row without a key yields an entity with a
        // null key.
        _tmpUniqueKeyReconcileEntity = _cursor.getString(_cursorIndexOfUniqueKeyReconcileEntity);
        _item.setUniqueKeyReconcileEntity(_tmpUniqueKeyReconcileEntity);
        final String _tmpUniqueKeyProductEntity;
        _tmpUniqueKeyProductEntity = _cursor.getString(_cursorIndexOfUniqueKeyProductEntity);
        _item.setUniqueKeyProductEntity(_tmpUniqueKeyProductEntity);
        final double _tmpPhysicalStock;
        _tmpPhysicalStock = _cursor.getDouble(_cursorIndexOfPhysicalStock);
        _item.setPhysicalStock(_tmpPhysicalStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // The stored createdDate text goes back through DateConverterYMD, the converter the insert
        // used; what comes back for NULL or unreadable text depends on that converter.
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // serverModifiedDate goes back through DateConverterSync, matching how the insert encoded
        // it.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same mapping as the one-argument version but also filters on enable.
  // getReconciliationCursor counts only rows whose enable is 0, so passing 0 here returns the rows
  // that query draws on.
  @Override
  public List<ReconciliationEntity> getAllReconcileList(final long orgId, final int enable) {
    final String _sql = "SELECT * FROM ReconciliationEntity WHERE orgId =? AND enable = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, enable);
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
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // The list is sized from getCount and filled one entity per row, in the order SQLite returns
      // them.
      final List<ReconciliationEntity> _result = new ArrayList<ReconciliationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReconciliationEntity _item;
        _item = new ReconciliationEntity();
        final long _tmpReconciliationId;
        _tmpReconciliationId = _cursor.getLong(_cursorIndexOfReconciliationId);
        _item.setReconciliationId(_tmpReconciliationId);
        final String _tmpUniqueKeyReconcileEntity;
        _tmpUniqueKeyReconcileEntity = _cursor.getString(_cursorIndexOfUniqueKeyReconcileEntity);
        _item.setUniqueKeyReconcileEntity(_tmpUniqueKeyReconcileEntity);
        final String _tmpUniqueKeyProductEntity;
        _tmpUniqueKeyProductEntity = _cursor.getString(_cursorIndexOfUniqueKeyProductEntity);
        _item.setUniqueKeyProductEntity(_tmpUniqueKeyProductEntity);
        final double _tmpPhysicalStock;
        _tmpPhysicalStock = _cursor.getDouble(_cursorIndexOfPhysicalStock);
        _item.setPhysicalStock(_tmpPhysicalStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // Decoded with the same converter as on insert, so a Date written through the adapter
        // reads back through the same format.
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches createdDate as exact text. The argument must have the same form DateConverterYMD
  // writes, or nothing matches; a null date also matches nothing.
  @Override
  public List<ReconciliationEntity> getAllReconcileListByDate(final long orgId,
      final String createdDate) {
    final String _sql = "SELECT * FROM ReconciliationEntity WHERE orgId =? AND  createdDate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (createdDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createdDate);
    }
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
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // Each matching row becomes one entity; an empty list comes back when the date has no rows.
      final List<ReconciliationEntity> _result = new ArrayList<ReconciliationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReconciliationEntity _item;
        _item = new ReconciliationEntity();
        final long _tmpReconciliationId;
        _tmpReconciliationId = _cursor.getLong(_cursorIndexOfReconciliationId);
        _item.setReconciliationId(_tmpReconciliationId);
        final String _tmpUniqueKeyReconcileEntity;
        _tmpUniqueKeyReconcileEntity = _cursor.getString(_cursorIndexOfUniqueKeyReconcileEntity);
        _item.setUniqueKeyReconcileEntity(_tmpUniqueKeyReconcileEntity);
        final String _tmpUniqueKeyProductEntity;
        _tmpUniqueKeyProductEntity = _cursor.getString(_cursorIndexOfUniqueKeyProductEntity);
        _item.setUniqueKeyProductEntity(_tmpUniqueKeyProductEntity);
        final double _tmpPhysicalStock;
        _tmpPhysicalStock = _cursor.getDouble(_cursorIndexOfPhysicalStock);
        _item.setPhysicalStock(_tmpPhysicalStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one product's rows up to and including the date. The "<=" compares text character by
  // character, so it follows calendar order only as far as the stored form sorts that way. A null
  // key or a null date gives an empty list.
  @Override
  public List<ReconciliationEntity> getProductReconcileListByDate(final long orgId,
      final String createdDate, final String uniqueKeyProductEntity) {
    final String _sql = "SELECT * FROM ReconciliationEntity WHERE orgId =? AND uniqueKeyProductEntity = ? AND  createdDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The product key fills the second placeholder and the date the third, matching their order in
    // the WHERE clause.
    if (uniqueKeyProductEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProductEntity);
    }
    _argIndex = 3;
    if (createdDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createdDate);
    }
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
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final List<ReconciliationEntity> _result = new ArrayList<ReconciliationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReconciliationEntity _item;
        _item = new ReconciliationEntity();
        final long _tmpReconciliationId;
        _tmpReconciliationId = _cursor.getLong(_cursorIndexOfReconciliationId);
        _item.setReconciliationId(_tmpReconciliationId);
        final String _tmpUniqueKeyReconcileEntity;
        _tmpUniqueKeyReconcileEntity = _cursor.getString(_cursorIndexOfUniqueKeyReconcileEntity);
        _item.setUniqueKeyReconcileEntity(_tmpUniqueKeyReconcileEntity);
        final String _tmpUniqueKeyProductEntity;
        _tmpUniqueKeyProductEntity = _cursor.getString(_cursorIndexOfUniqueKeyProductEntity);
        _item.setUniqueKeyProductEntity(_tmpUniqueKeyProductEntity);
        final double _tmpPhysicalStock;
        _tmpPhysicalStock = _cursor.getDouble(_cursorIndexOfPhysicalStock);
        _item.setPhysicalStock(_tmpPhysicalStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies only an upper bound, which includes the date itself, across all products of the
  // organisation; there is no lower bound despite the method's name.
  @Override
  public List<ReconciliationEntity> getAllReconcileListBetweenDate(final long orgId,
      final String createdDate) {
    final String _sql = "SELECT * FROM ReconciliationEntity WHERE orgId =? AND createdDate <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (createdDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createdDate);
    }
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
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // The list is sized from the cursor and filled with one fresh entity per row.
      final List<ReconciliationEntity> _result = new ArrayList<ReconciliationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReconciliationEntity _item;
        _item = new ReconciliationEntity();
        final long _tmpReconciliationId;
        _tmpReconciliationId = _cursor.getLong(_cursorIndexOfReconciliationId);
        _item.setReconciliationId(_tmpReconciliationId);
        final String _tmpUniqueKeyReconcileEntity;
        _tmpUniqueKeyReconcileEntity = _cursor.getString(_cursorIndexOfUniqueKeyReconcileEntity);
        _item.setUniqueKeyReconcileEntity(_tmpUniqueKeyReconcileEntity);
        final String _tmpUniqueKeyProductEntity;
        _tmpUniqueKeyProductEntity = _cursor.getString(_cursorIndexOfUniqueKeyProductEntity);
        _item.setUniqueKeyProductEntity(_tmpUniqueKeyProductEntity);
        final double _tmpPhysicalStock;
        _tmpPhysicalStock = _cursor.getDouble(_cursorIndexOfPhysicalStock);
        _item.setPhysicalStock(_tmpPhysicalStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one push batch: rows at pushFlag 0, 1 or 2, at most limit of them. With no ORDER BY,
  // which rows fill the batch is up to SQLite. A limit of 0 returns nothing, and SQLite treats a
  // negative limit as no limit.
  @Override
  public List<ReconciliationEntity> getAllNewReconcileByPushFlag(final long orgId,
      final int limit) {
    final String _sql = "SELECT * FROM ReconciliationEntity  WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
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
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // Every column except type and lossComment is copied into the entities handed to the push
      // step.
      final List<ReconciliationEntity> _result = new ArrayList<ReconciliationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReconciliationEntity _item;
        _item = new ReconciliationEntity();
        final long _tmpReconciliationId;
        _tmpReconciliationId = _cursor.getLong(_cursorIndexOfReconciliationId);
        _item.setReconciliationId(_tmpReconciliationId);
        final String _tmpUniqueKeyReconcileEntity;
        _tmpUniqueKeyReconcileEntity = _cursor.getString(_cursorIndexOfUniqueKeyReconcileEntity);
        _item.setUniqueKeyReconcileEntity(_tmpUniqueKeyReconcileEntity);
        final String _tmpUniqueKeyProductEntity;
        _tmpUniqueKeyProductEntity = _cursor.getString(_cursorIndexOfUniqueKeyProductEntity);
        _item.setUniqueKeyProductEntity(_tmpUniqueKeyProductEntity);
        final double _tmpPhysicalStock;
        _tmpPhysicalStock = _cursor.getDouble(_cursorIndexOfPhysicalStock);
        _item.setPhysicalStock(_tmpPhysicalStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the first matching row, or null when there is none. A null argument binds NULL,
  // which "=" never matches, so it also returns null.
  @Override
  public ReconciliationEntity getReconcileByUniqueKey(final String uniqueKeyReconcileEntity) {
    final String _sql = "SELECT * FROM ReconciliationEntity WHERE uniqueKeyReconcileEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyReconcileEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyReconcileEntity);
    }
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
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // _result is assigned on both branches, so the final variable is always set before the
      // return.
      final ReconciliationEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ReconciliationEntity();
        final long _tmpReconciliationId;
        _tmpReconciliationId = _cursor.getLong(_cursorIndexOfReconciliationId);
        _result.setReconciliationId(_tmpReconciliationId);
        final String _tmpUniqueKeyReconcileEntity;
        _tmpUniqueKeyReconcileEntity = _cursor.getString(_cursorIndexOfUniqueKeyReconcileEntity);
        _result.setUniqueKeyReconcileEntity(_tmpUniqueKeyReconcileEntity);
        final String _tmpUniqueKeyProductEntity;
        _tmpUniqueKeyProductEntity = _cursor.getString(_cursorIndexOfUniqueKeyProductEntity);
        _result.setUniqueKeyProductEntity(_tmpUniqueKeyProductEntity);
        final double _tmpPhysicalStock;
        _tmpPhysicalStock = _cursor.getDouble(_cursorIndexOfPhysicalStock);
        _result.setPhysicalStock(_tmpPhysicalStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _result.setCreatedDate(_tmpCreatedDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest serverModifiedDate as raw stored text, without decoding it. SQLite sorts
  // NULL below every value, so rows without a date come last in DESC order, and the result is null
  // only when the organisation has no rows or every date is NULL.
  @Override
  public String getLastModifiedDateFromDb(final long orgId) {
    final String _sql = "SELECT serverModifiedDate FROM ReconciliationEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The query selects a single column, so index 0 is serverModifiedDate, and getString gives
        // null for a SQL NULL.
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

  // Lists the reconcile keys of one product; a row whose key is NULL contributes a null entry.
  @Override
  public List<String> getUniqueKeyReconcileByProduct(final String uniqueKeyProductEntity) {
    final String _sql = "SELECT uniqueKeyReconcileEntity FROM ReconciliationEntity WHERE uniqueKeyProductEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyProductEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProductEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Each row adds exactly one entry, so the list size equals the row count.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds "IN (?,?,?)" with one placeholder for each key; for three keys they are bound at 1, 2
  // and 3 in list order. Returns the number of rows deleted. Every key uses one bound parameter,
  // so the list size counts toward SQLite's limit on parameters per statement.
  @Override
  public int deleteReconcile(final List<String> uniqueKeyBillEntity) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ReconciliationEntity WHERE uniqueKeyReconcileEntity IN (");
    final int _inputSize = uniqueKeyBillEntity.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call, because the SQL text depends on the length of the list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyBillEntity) {
      // A null entry binds NULL, which matches no row inside IN, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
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

  // Lists every reconcile key of one organisation, with no set order.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyReconcileEntity FROM ReconciliationEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The explicit isNull check keeps a null entry for each row without a key, so the list
        // size equals the row count.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // pushFlag 2 is one of the values getAllNewReconcileByPushFlag selects, so these rows, including
  // ones already marked pushed with 3, return to the push batch. As with the list delete, each key
  // uses one bound parameter.
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ReconciliationEntity SET pushFlag = 2 WHERE uniqueKeyReconcileEntity IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call, because the number of placeholders follows the size of the list.
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Counts the lines that reference the product key. A null key matches nothing and returns 0.
  @Override
  public long getProductAvailableCountByProductKey(final String productKey) {
    final String _sql = "SELECT COUNT(*) FROM ReconciliationEntity WHERE uniqueKeyProductEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (productKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row even when nothing matches, so the count itself is 0 in that case;
      // the fallback to 0 covers only a cursor with no rows.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // calculatedStock follows getRemainingStockList of InventoryDao: the latest count before the
  // date, then the movements after it up to the date (types 0, 1 and 3 in, the others out), less
  // the losses recorded after it (type 88 rows, whose physicalStock is the quantity lost).
  @Override
  public Cursor getReconciliationCursor(final String date, final long orgId) {
    // reconcileQty is the count stored on exactly this date, or -1 when there is none, and
    // alreadyReconciled is 1 or 0 for the same case. RL takes each product's latest count strictly
    // before the date; SQLite fills the bare physicalStock from the row holding MAX(createdDate).
    // Example: earlier count 50, then type 0 for 10 and type 2 for 4 up to the date, and a loss of
    // 3 gives 50 + 10 - 4 - 3 = 53. With no earlier count RL is NULL, its stock counts as 0, and
    // every movement up to the date is summed.
    final String _sql = "SELECT PE.productName AS productName, PE.uniqueKeyProduct AS uniqueKeyProduct, PE.unit AS unit, PE.createdDate AS createdDate, "
        + "coalesce(RD.physicalStock, -1) AS reconcileQty, CASE WHEN RD.uniqueKeyReconcileEntity IS NULL THEN 0 ELSE 1 END AS alreadyReconciled, "
        + "coalesce(RL.physicalStock, 0) + coalesce((SELECT SUM(CASE WHEN IE.type IN (0, 1, 3) THEN IE.quantity ELSE -IE.quantity END) FROM InventoryEntity IE "
        + "WHERE IE.uniqueKeyProduct = PE.uniqueKeyProduct AND IE.type NOT IN (88, 99) AND IE.createdDate <= ? AND (RL.createdDate IS NULL OR IE.createdDate > RL.createdDate)), 0) "
        + "- coalesce((SELECT SUM(RX.physicalStock) FROM ReconciliationEntity RX WHERE RX.uniqueKeyProductEntity = PE.uniqueKeyProduct AND RX.type = 88 AND RX.enable = 0 "
        + "AND RX.createdDate <= ? AND (RL.createdDate IS NULL OR RX.createdDate > RL.createdDate)), 0) AS calculatedStock "
        + "FROM ProductEntity PE LEFT JOIN ReconciliationEntity RD ON RD.uniqueKeyProductEntity = PE.uniqueKeyProduct AND RD.createdDate = ? AND RD.enable = 0 AND RD.type != 88 "
        + "LEFT JOIN (SELECT uniqueKeyProductEntity, physicalStock, MAX(createdDate) AS createdDate FROM ReconciliationEntity WHERE createdDate < ? AND enable = 0 AND type != 88 GROUP BY uniqueKeyProductEntity) RL "
        + "ON RL.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.orgId = ? AND PE.enable = 0 AND PE.enableInvoice = 1 ORDER BY PE.productName COLLATE NOCASE ASC";
    // The date fills the first four placeholders in text order: the movement cut-off, the loss
    // cut-off, the exact-date join for RD, and the before-date bound in RL. orgId is the fifth.
    // Movements and losses dated on the earlier count's own day are excluded by the strict ">".
    // Because RD joins every matching row, a product with two counts on the date appears twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    for (int _argIndex = 1; _argIndex <= 4; _argIndex++) {
      if (date == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, date);
      }
    }
    _statement.bindLong(5, orgId);
    // Returns the live cursor without reading it. The caller owns the cursor and must close it.
    return __db.query(_statement);
  }

  // Moves one row to a new createdDate, encoded with DateConverterYMD as on insert. It also sets
  // pushFlag 2, so the next push batch picks up the change.
  @Override
  public void updateReconciliationDate(final Date createdDate, final String uniqueKeyReconcileEntity) {
    __db.assertNotSuspendingTransaction();
    // Compiled on each call rather than cached; the date is the first placeholder and the key the
    // second.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE ReconciliationEntity SET createdDate = ?, pushFlag = 2 WHERE uniqueKeyReconcileEntity = ?");
    final String _tmp = DateConverterYMD.toStringDate(createdDate);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    if (uniqueKeyReconcileEntity == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uniqueKeyReconcileEntity);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The insert's column list leaves out type and lossComment, so they are written here, in the
  // insert's transaction: 99 for a count, 88 for a loss with its reason.
  private void storeTypeAndLossComment(final ReconciliationEntity value) {
    // Borrows the shared statement and releases it in finally even if the execute throws. The
    // exception then reaches the caller's transaction, which rolls back the insert.
    final SupportSQLiteStatement _stmt = __preparedStmtOfStoreTypeAndLossComment.acquire();
    try {
      // A null reconcile key binds NULL, so the update matches no row and the inserted row gets no
      // type or lossComment.
      _stmt.bindLong(1, value.getType());
      if (value.getLossComment() == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, value.getLossComment());
      }
      if (value.getUniqueKeyReconcileEntity() == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, value.getUniqueKeyReconcileEntity());
      }
      _stmt.executeUpdateDelete();
    } finally {
      __preparedStmtOfStoreTypeAndLossComment.release(_stmt);
    }
  }
}
