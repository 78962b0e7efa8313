/*
 * Stores and reads ledger rows in SQLite through Room, and reads their ledger entries and account
 * names with joins. Writes follow one pattern: bind the values in column order, run the statement
 * in a transaction, and end the transaction in a finally block. Reads follow another: bind the
 * arguments, open a cursor, find each column by name, build one object per row, then close the
 * cursor and release the pooled query. Each date column goes through its own converter on both
 * write and read. This keeps the stored text and the Date values matched. The sync read runs a
 * second query per batch of ledger keys to attach each ledger's entries. That query runs inside
 * the same transaction so both reads see the same data.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements LedgerDao on a single RoomDatabase. Each write adapter and shared statement is built
 * once in the constructor and reused on every call. Query methods acquire a pooled RoomSQLiteQuery
 * per call and release it in their finally block. The LiveData and paging methods are the
 * exception: there the statement lives as long as the returned object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LedgerDao_Impl implements LedgerDao {
  // Database handle used by every method. It runs transactions, opens cursors, compiles the
  // list-sized DELETE and supplies the invalidation tracker behind getLedgerEntryEvent.
  private final RoomDatabase __db;

  // Writes a full LedgerEntity row with INSERT OR REPLACE. It is used both by the single insert,
  // which returns the row id, and by the list insert.
  private final EntityInsertionAdapter<LedgerEntity> __insertionAdapterOfLedgerEntity;

  // Rewrites every column of the row whose ledgerId matches the entity's own ledgerId. A zero
  // count from handle means no row had that id.
  private final EntityDeletionOrUpdateAdapter<LedgerEntity> __updateAdapterOfLedgerEntity;

  // Reusable DELETE keyed on uniqueKeyLedger. Despite its name, it does not match on the numeric
  // ledgerId column.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLedgerByLedgerId;

  // Reusable UPDATE that sets pushFlag to 3 for one uniqueKeyLedger. getLedgerAllDataSync only
  // selects pushFlag 0, 1 or 2, so a ledger marked here drops out of that read.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLedgerSyncStatus;

  // Reusable UPDATE that moves rows still holding orgId 0 onto a real organisation id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Builds the two entity adapters and three shared statements against the given database. None of
  // them compiles SQL here; the SQL from createQuery is compiled on first acquire and then reused.
  public LedgerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLedgerEntity = new EntityInsertionAdapter<LedgerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is removed and this one
        // takes its place, so re-inserting a known ledger overwrites it. nullif(?, 0) turns a
        // ledgerId of 0 into NULL before it is stored, so a new entity carrying the default 0 does
        // not write the literal key 0.
        return "INSERT OR REPLACE INTO `LedgerEntity` (`ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerEntity value) {
        // Positions 1 to 12 must follow the column list in createQuery exactly. Adding or
        // reordering a column means changing the SQL and every bind index together.
        stmt.bindLong(1, value.getLedgerId());
        // Strings that are null are bound as SQL NULL explicitly, because bindString does not take
        // a null value.
        if (value.getNarration() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNarration());
        }
        final String _tmp;
        // createDate and modifiedDate go through DateConverterYMD. The read methods parse them
        // back with the same converter, so the two sides must stay paired.
        _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getOrgId());
        if (value.getUniqueKeyLedger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedger());
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        // deviceCreateDate uses DateConverterYMDHSMS, a different converter from the two YMD
        // columns. Reads of this column must use it too, or parsing will not match the stored
        // text.
        _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        // serverModifiedDate uses DateConverterSync. getLastModifiedDateFromDb returns this
        // column's stored text without parsing it, so callers see exactly what this converter
        // wrote.
        _tmp_3 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // enable, pushFlag and ledgerType are ints widened to long for binding. SQLite stores them
        // as integers either way.
        stmt.bindLong(9, value.getEnable());
        stmt.bindLong(10, value.getPushFlag());
        stmt.bindLong(11, value.getLedgerType());
        if (value.getTransactionNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTransactionNo());
        }
      }
    };
    this.__updateAdapterOfLedgerEntity = new EntityDeletionOrUpdateAdapter<LedgerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail this statement and throw instead of replacing
        // another row. Binding ledgerId both in SET and in WHERE keeps the key unchanged.
        return "UPDATE OR ABORT `LedgerEntity` SET `ledgerId` = ?,`narration` = ?,`createDate` = ?,`orgId` = ?,`uniqueKeyLedger` = ?,`modifiedDate` = ?,`deviceCreateDate` = ?,`serverModifiedDate` = ?,`enable` = ?,`pushFlag` = ?,`ledgerType` = ?,`transactionNo` = ? WHERE `ledgerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerEntity value) {
        stmt.bindLong(1, value.getLedgerId());
        if (value.getNarration() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNarration());
        }
        final String _tmp;
        _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getOrgId());
        if (value.getUniqueKeyLedger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedger());
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        stmt.bindLong(9, value.getEnable());
        stmt.bindLong(10, value.getPushFlag());
        stmt.bindLong(11, value.getLedgerType());
        if (value.getTransactionNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTransactionNo());
        }
        // Parameter 13 is the WHERE key. It is the same ledgerId as position 1, so the update
        // targets the row that already has this entity's id.
        stmt.bindLong(13, value.getLedgerId());
      }
    };
    this.__preparedStmtOfDeleteLedgerByLedgerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed on uniqueKeyLedger. A null key binds NULL, and `= NULL` matches no row in SQL, so
        // nothing is deleted.
        final String _query = "DELETE FROM LedgerEntity WHERE uniqueKeyLedger = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLedgerSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only pushFlag changes. Every other column of the matched row is left as it was.
        final String _query = "UPDATE LedgerEntity SET pushFlag = 3 WHERE uniqueKeyLedger =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause touches only rows whose orgId is 0. Calling this again with another id
        // changes nothing unless new rows with orgId 0 were stored in between.
        final String _query = "UPDATE LedgerEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Inserts one ledger and returns the row id SQLite reports for it. The id is read inside the
  // transaction so a failed insert rolls back before anything is returned.
  @Override
  public long insert(final LedgerEntity ledger) {
    // Room check that this blocking call is not made from inside a suspending (coroutine)
    // transaction. A call from there throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only if this line returns. If it throws, endTransaction in
      // finally rolls the insert back.
      long _result = __insertionAdapterOfLedgerEntity.insertAndReturnId(ledger);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every ledger in the list inside one transaction. A failure on any row rolls back the
  // rows already written in this call. An empty list commits an empty transaction.
  @Override
  public void insert(final List<LedgerEntity> ledgerEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLedgerEntity.insert(ledgerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update adapter for one entity and returns the number of rows it changed. The result
  // is 1 when a row with that ledgerId exists and 0 when none does.
  @Override
  public int update(final LedgerEntity ledgerEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity through the update adapter's bind method and returns the
      // affected-row count from executeUpdateDelete.
      _total +=__updateAdapterOfLedgerEntity.handle(ledgerEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the ledger row or rows whose uniqueKeyLedger equals the argument. Only LedgerEntity
  // rows are removed here; entries in LedgerEntryEntity are not touched by this statement.
  @Override
  public void deleteLedgerByLedgerId(final String uniqueKeyLedger) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. release in finally must always follow, or
    // the statement stays checked out and the next call compiles a fresh one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLedgerByLedgerId.acquire();
    if (uniqueKeyLedger == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uniqueKeyLedger);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is not handed to another
      // caller while this one still uses it.
      __preparedStmtOfDeleteLedgerByLedgerId.release(_stmt);
    }
  }

  // Marks one ledger, by uniqueKeyLedger, with pushFlag 3. No other column changes. A null key
  // binds NULL and updates no row.
  @Override
  public void updateLedgerSyncStatus(final String uniqueKeyLedger) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLedgerSyncStatus.acquire();
    if (uniqueKeyLedger == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uniqueKeyLedger);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLedgerSyncStatus.release(_stmt);
    }
  }

  // Assigns orgId to every row that still has orgId 0. The count of changed rows is not returned.
  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    _stmt.bindLong(1, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  // Reads every ledger row with no filter or ordering. The list is built row by row in cursor
  // order and is empty when the table is empty.
  @Override
  public List<LedgerEntity> getLstLedgerEntity() {
    final String _sql = "SELECT * FROM LedgerEntity  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor and null means no cancellation signal. The cursor
    // stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop. A missing column throws at
      // once rather than leaving a field silently unset.
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      // The list is sized from the cursor's row count, so it does not grow while being filled.
      final List<LedgerEntity> _result = new ArrayList<LedgerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntity _item;
        _item = new LedgerEntity();
        final long _tmpLedgerId;
        // getLong and getInt return 0 for a NULL cell on Android's SQLite cursor, so a NULL in a
        // numeric column reaches the entity as 0.
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _item.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        // The stored text is parsed with the converter that wrote it. Pass the converter output
        // straight to the setter and keep this converter paired with the one in bind.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyOfLedger;
        _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
        _item.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _item.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        _item.setTransactionNo(_tmpTransactionNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query frees the database resources before the
      // query object goes back to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns ledgers whose createDate lies between fromDate and toDate, both ends included. The
  // bounds are converted to text with the same converter that stores createDate, and SQLite
  // compares them as text. The result is in date order only as far as that text format sorts in
  // date order.
  @Override
  public List<LedgerEntity> getledgerByCreateTime(Date fromDate, Date toDate) {
    final String _sql = "SELECT * FROM LedgerEntity WHERE createDate >= ? AND createDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    // A null bound goes in as NULL if the converter yields null. Any comparison with NULL is not
    // true in SQL, so the query then returns no rows.
    _tmp = DateConverterYMD.toStringDate(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = DateConverterYMD.toStringDate(toDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      final List<LedgerEntity> _result = new ArrayList<LedgerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntity _item;
        _item = new LedgerEntity();
        final long _tmpLedgerId;
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _item.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_2);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyOfLedger;
        _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
        _item.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
        final Date _tmpModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_3);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_4);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_5);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _item.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        _item.setTransactionNo(_tmpTransactionNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a paging factory over ledgers with the given enable value, ordered by createDate
  // ascending. The statement is acquired and bound once here. Every data source the factory
  // creates reuses that same bound statement, and this method never releases it.
  @Override
  public DataSource.Factory<Integer, LedgerEntity> getLedgerList(final int enable) {
    final String _sql = "SELECT * FROM LedgerEntity WHERE enable = ? ORDER BY createDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // enable is bound before any data source exists, so later pages and reloads all use this
    // value. A different enable needs a new call.
    _statement.bindLong(_argIndex, enable);
    return new DataSource.Factory<Integer, LedgerEntity>() {
      @Override
      public LimitOffsetDataSource<LedgerEntity> create() {
        // LimitOffsetDataSource loads pages by wrapping the query with LIMIT and OFFSET. Naming
        // LedgerEntity makes the source invalidate when that table changes, so the paged list
        // reloads. false means page loads are not run inside a transaction.
        return new LimitOffsetDataSource<LedgerEntity>(__db, _statement, false, "LedgerEntity") {
          @Override
          protected List<LedgerEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(cursor, "ledgerId");
            final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyLedger");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
            final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(cursor, "ledgerType");
            final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(cursor, "transactionNo");
            final List<LedgerEntity> _result = new ArrayList<LedgerEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LedgerEntity _item;
              _item = new LedgerEntity();
              final long _tmpLedgerId;
              _tmpLedgerId = cursor.getLong(_cursorIndexOfLedgerId);
              _item.setLedgerId(_tmpLedgerId);
              final String _tmpNarration;
              _tmpNarration = cursor.getString(_cursorIndexOfNarration);
              _item.setNarration(_tmpNarration);
              final Date _tmpCreateDate;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfCreateDate);
              _tmpCreateDate = DateConverterYMD.toDate(_tmp);
              _item.setCreateDate(_tmpCreateDate);
              final long _tmpOrgId;
              _tmpOrgId = cursor.getLong(_cursorIndexOfOrgId);
              _item.setOrgId(_tmpOrgId);
              final String _tmpUniqueKeyOfLedger;
              _tmpUniqueKeyOfLedger = cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
              _item.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
              final Date _tmpModifiedDate;
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
              _item.setModifiedDate(_tmpModifiedDate);
              final Date _tmpDeviceCreateDate;
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfDeviceCreateDate);
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
              _item.setDeviceCreateDate(_tmpDeviceCreateDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
              _item.setServerModifiedDate(_tmpServerModifiedDate);
              final int _tmpEnable;
              _tmpEnable = cursor.getInt(_cursorIndexOfEnable);
              _item.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = cursor.getInt(_cursorIndexOfPushFlag);
              _item.setPushFlag(_tmpPushFlag);
              final int _tmpLedgerType;
              _tmpLedgerType = cursor.getInt(_cursorIndexOfLedgerType);
              _item.setLedgerType(_tmpLedgerType);
              final String _tmpTransactionNo;
              _tmpTransactionNo = cursor.getString(_cursorIndexOfTransactionNo);
              _item.setTransactionNo(_tmpTransactionNo);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Looks up one ledger by enable value and uniqueKeyLedger. It returns null when no row matches
  // both, including when uniqueKey is null, because `= NULL` matches nothing.
  @Override
  public LedgerEntity getLedgerEntryByUniqueKeyLedger(int enable, String uniqueKey) {
    final String _sql = "SELECT * FROM LedgerEntity WHERE enable = ? AND uniqueKeyLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      final LedgerEntity _result;
      // Only the first matching row is read. If several rows share the key and enable value, the
      // rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new LedgerEntity();
        final long _tmpLedgerId;
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _result.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyOfLedger;
        _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
        _result.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _result.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _result.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        _result.setTransactionNo(_tmpTransactionNo);
      } else {
        // No row matched, so callers must handle null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup as the two-argument overload but without the enable filter. The first row with
  // this uniqueKeyLedger is returned, or null when none exists.
  @Override
  public LedgerEntity getLedgerEntryByUniqueKeyLedger(String uniqueKey) {
    final String _sql = "SELECT * FROM LedgerEntity WHERE uniqueKeyLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      final LedgerEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new LedgerEntity();
        final long _tmpLedgerId;
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _result.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyOfLedger;
        _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
        _result.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _result.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _result.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        _result.setTransactionNo(_tmpTransactionNo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns ledgers with the given enable value whose uniqueKeyLedger is in the list. The SQL is
  // built per call because the number of placeholders depends on the list size. Each matching row
  // appears once, in no stated order, and keys that match nothing are simply absent.
  @Override
  public List<LedgerEntity> getLedgerEntryByLedgerIds(int enable, List<String> uniqueKeyLedgers) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM LedgerEntity WHERE enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND " + " uniqueKeyLedger IN (");
    // appendPlaceholders writes one `?` per key, comma-separated. For example, 3 keys produce "IN
    // (?,?,?)". An empty list produces "IN ()", which SQLite treats as matching nothing, so the
    // result is empty.
    final int _inputSize = uniqueKeyLedgers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for enable plus one per key. With 3 keys that is 4 arguments, and the keys bind at
    // indexes 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    for (String _item : uniqueKeyLedgers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      final List<LedgerEntity> _result = new ArrayList<LedgerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntity _item_1;
        _item_1 = new LedgerEntity();
        final long _tmpLedgerId;
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _item_1.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item_1.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item_1.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyOfLedger;
        _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
        _item_1.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
        final Date _tmpModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item_1.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_3);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_4);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _item_1.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        _item_1.setTransactionNo(_tmpTransactionNo);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds a single key into IN (?), which behaves like `uniqueKeyLedger = ?`. It returns every row
  // with that key as a list rather than only the first. Despite the parameter name, the match is
  // on uniqueKeyLedger, not ledgerId.
  @Override
  public List<LedgerEntity> getLedgerEntryByLedgerId(String ledgerId) {
    final String _sql = "SELECT * FROM LedgerEntity WHERE uniqueKeyLedger IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ledgerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      final List<LedgerEntity> _result = new ArrayList<LedgerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntity _item;
        _item = new LedgerEntity();
        final long _tmpLedgerId;
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _item.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyOfLedger;
        _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
        _item.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _item.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        _item.setTransactionNo(_tmpTransactionNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all ledgers with the given ledgerType, in no stated order.
  @Override
  public List<LedgerEntity> getLedgerEntityByType(int type) {
    final String _sql = "SELECT * FROM LedgerEntity WHERE ledgerType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      final List<LedgerEntity> _result = new ArrayList<LedgerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntity _item;
        _item = new LedgerEntity();
        final long _tmpLedgerId;
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _item.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyOfLedger;
        _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
        _item.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _item.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        _item.setTransactionNo(_tmpTransactionNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns each ledger that has at least one entry in LedgerEntryEntity posted to the given
  // account. A null key binds NULL and matches no entry, giving an empty list.
  @Override
  public List<LedgerEntity> getLedgerEntityByUniqueKeyAccount(String uniqueKey) {
    // The subquery collects the ledger keys of that account's entries. A ledger with several
    // entries for the account is still returned once, because IN tests membership.
    final String _sql = "SELECT * FROM LedgerEntity WHERE uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity WHERE uniqueKeyAccount =? GROUP BY uniqueKeyFKLedger)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      final List<LedgerEntity> _result = new ArrayList<LedgerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntity _item;
        _item = new LedgerEntity();
        final long _tmpLedgerId;
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _item.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyOfLedger;
        _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
        _item.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _item.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        _item.setTransactionNo(_tmpTransactionNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every entry of every ledger that touches the given account, not just the entries for
  // that account. For example, if ledger L has entries for accounts A and B, asking for A returns
  // both the A and B rows. The account name comes from AccountsEntity.
  @Override
  public List<LedgerEntryEntityAccountModel> getLedgerEntryEntityByLedgerAccount(String uniqueKey) {
    // The LEFT JOIN keeps an entry even when no AccountsEntity row has its account key. The middle
    // subquery also keeps only entries whose ledger key still exists in LedgerEntity.
    final String _sql = "SELECT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,LEE.enable, LEE.orgId, LEE.amount, LEE.drCrType, LEE.deviceCreatedDate,  LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE  uniqueKeyFKLedger IN (SELECT uniqueKeyLedger FROM LedgerEntity WHERE uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity WHERE uniqueKeyAccount =? GROUP BY uniqueKeyFKLedger))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      // nameOfAccount is NULL for entries whose account was not found by the LEFT JOIN, and
      // getString passes that through as null.
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final List<LedgerEntryEntityAccountModel> _result = new ArrayList<LedgerEntryEntityAccountModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntryEntityAccountModel _item;
        _item = new LedgerEntryEntityAccountModel();
        final String _tmpUniqueKeyAccount;
        _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        // amount is read as double, and a NULL amount would come back as 0.0 from the cursor.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpDrCrType;
        _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
        _item.setDrCrType(_tmpDrCrType);
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyLedgerEntry;
        _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the entries with accountType 8 from ledgers that touch the given account. Each row
  // carries its ledger's createDate and ledgerType, the account's type and name, and any tax
  // percentage linked to the ledger. Unlike the plain entry query, duplicate result rows are
  // collapsed.
  @Override
  public List<LedgerEntryLedgerEntityAccountModel> getLedgerEntryLedgerEntityByLedgerAccount(
      String uniqueKey) {
    // Requiring AE.accountType = 8 in WHERE drops entries with no matching account row, since NULL
    // never equals 8. The TaxEntity LEFT JOIN can yield one row per tax row of a ledger, and
    // DISTINCT merges only rows that are identical in every selected column.
    final String _sql = "SELECT DISTINCT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,LEE.enable, LEE.orgId, LEE.amount, LEE.drCrType, LEE.deviceCreatedDate,  LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry,LE.createDate,LE.ledgerType,AE.accountType, TE.percentage, AE.nameOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = uniqueKeyFKLedger LEFT JOIN TaxEntity AS TE ON TE.uniqueKeyLedger = uniqueKeyFKLedger WHERE  AE.accountType = 8 AND uniqueKeyFKLedger IN (SELECT uniqueKeyLedger FROM LedgerEntity  WHERE uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity WHERE uniqueKeyAccount =? GROUP BY uniqueKeyFKLedger))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final List<LedgerEntryLedgerEntityAccountModel> _result = new ArrayList<LedgerEntryLedgerEntityAccountModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntryLedgerEntityAccountModel _item;
        _item = new LedgerEntryLedgerEntityAccountModel();
        final String _tmpUniqueKeyAccount;
        _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpDrCrType;
        _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
        _item.setDrCrType(_tmpDrCrType);
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyLedgerEntry;
        _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final Date _tmpCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_2);
        _item.setCreateDate(_tmpCreateDate);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _item.setLedgerType(_tmpLedgerType);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final Double _tmpPercentage;
        // isNull is checked first because getDouble would turn NULL into 0.0. A ledger with no tax
        // row is therefore reported as null, not as a 0 percentage.
        if (_cursor.isNull(_cursorIndexOfPercentage)) {
          _tmpPercentage = null;
        } else {
          _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
        }
        _item.setPercentage(_tmpPercentage);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every entry whose ledger key exists in LedgerEntity, with the account name from a LEFT
  // JOIN. The innermost subquery lists keys from LedgerEntryEntity itself, so the only real filter
  // is that the parent ledger row exists.
  @Override
  public List<LedgerEntryEntityAccountModel> getLedgerEntryEntityByLedgerAccount() {
    final String _sql = "SELECT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,LEE.enable, LEE.orgId, LEE.amount, LEE.drCrType, LEE.deviceCreatedDate,  LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE  uniqueKeyFKLedger IN (SELECT uniqueKeyLedger FROM LedgerEntity WHERE uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final List<LedgerEntryEntityAccountModel> _result = new ArrayList<LedgerEntryEntityAccountModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntryEntityAccountModel _item;
        _item = new LedgerEntryEntityAccountModel();
        final String _tmpUniqueKeyAccount;
        _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpDrCrType;
        _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
        _item.setDrCrType(_tmpDrCrType);
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyLedgerEntry;
        _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all entries of ledgers that touch the given account and whose createDate is before
  // createDate. createDate is taken as a ready-made string and compared as text against the stored
  // value, so it must use the same text format as the column.
  @Override
  public List<LedgerEntryEntityAccountModel> getOldLedgerEntryEntityByLedgerAccount(
      String uniqueKey, String createDate) {
    // Ledgers dated exactly on createDate are excluded because the test is strictly less than.
    final String _sql = "SELECT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,LEE.enable, LEE.orgId, LEE.amount, LEE.drCrType, LEE.deviceCreatedDate,  LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE  uniqueKeyFKLedger IN (SELECT uniqueKeyLedger FROM LedgerEntity WHERE createDate < ? AND uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity WHERE uniqueKeyAccount =?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind order follows placeholder order in the SQL, not parameter order. The date fills slot 1
    // and the account key fills slot 2.
    if (createDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createDate);
    }
    _argIndex = 2;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final List<LedgerEntryEntityAccountModel> _result = new ArrayList<LedgerEntryEntityAccountModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntryEntityAccountModel _item;
        _item = new LedgerEntryEntityAccountModel();
        final String _tmpUniqueKeyAccount;
        _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpDrCrType;
        _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
        _item.setDrCrType(_tmpDrCrType);
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyLedgerEntry;
        _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Multi-account version of the earlier ledger query. It returns all entries of ledgers that have
  // an entry for any listed account. A null or empty createDate applies no date limit. Any other
  // value keeps only ledgers dated before it.
  @Override
  public List<LedgerEntryEntityAccountModel> getOldLedgerEntryEntityByLedgerAccount(
      List<String> uniqueKeyAccounts, String createDate) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The CASE yields 1 to keep a ledger and 0 to drop it. For createDate null or '', the first
    // branch keeps every ledger. For a value X, the second branch keeps a ledger only when its
    // createDate < X. A ledger with NULL createDate then falls to ELSE 0 and is dropped.
    _stringBuilder.append("SELECT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,LEE.enable, LEE.orgId, LEE.amount, LEE.drCrType, LEE.deviceCreatedDate,  LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE  uniqueKeyFKLedger IN (SELECT uniqueKeyLedger FROM LedgerEntity WHERE  CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' THEN 1 WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND createDate < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" THEN 1 ELSE 0 END " + " AND uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity WHERE uniqueKeyAccount in(");
    final int _inputSize = uniqueKeyAccounts.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")))");
    final String _sql = _stringBuilder.toString();
    // Four slots for the repeated date test plus one per account. For example, 2 accounts give 6
    // arguments: the date at 1 to 4 and the accounts at 5 and 6.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (createDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createDate);
    }
    _argIndex = 2;
    if (createDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createDate);
    }
    _argIndex = 3;
    if (createDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createDate);
    }
    _argIndex = 4;
    if (createDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createDate);
    }
    // Account keys start at slot 5, right after the four copies of createDate, in list order. An
    // empty list makes the inner IN match nothing, so the result is empty.
    _argIndex = 5;
    for (String _item : uniqueKeyAccounts) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final List<LedgerEntryEntityAccountModel> _result = new ArrayList<LedgerEntryEntityAccountModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntryEntityAccountModel _item_1;
        _item_1 = new LedgerEntryEntityAccountModel();
        final String _tmpUniqueKeyAccount;
        _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final int _tmpDrCrType;
        _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
        _item_1.setDrCrType(_tmpDrCrType);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item_1.setModifiedDate(_tmpModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyLedgerEntry;
        _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all entries of ledgers whose createDate lies between fromDate and toDate, both ends
  // included, with account names. The bounds go through DateConverterYMD so they match how
  // createDate is stored.
  @Override
  public List<LedgerEntryEntityAccountModel> getLegderEntryEntityByLegderCreateDate(Date fromDate,
      Date toDate) {
    // The inner IN over LedgerEntryEntity keys applies no further limit. The effective filters are
    // the date range and that the parent ledger row exists.
    final String _sql = "SELECT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,LEE.enable, LEE.orgId, LEE.amount, LEE.drCrType, LEE.deviceCreatedDate,  LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE  uniqueKeyFKLedger IN (SELECT uniqueKeyLedger FROM LedgerEntity WHERE createDate >= ? AND createDate <= ? AND uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = DateConverterYMD.toStringDate(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = DateConverterYMD.toStringDate(toDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final List<LedgerEntryEntityAccountModel> _result = new ArrayList<LedgerEntryEntityAccountModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntryEntityAccountModel _item;
        _item = new LedgerEntryEntityAccountModel();
        final String _tmpUniqueKeyAccount;
        _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpDrCrType;
        _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
        _item.setDrCrType(_tmpDrCrType);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_3);
        _item.setModifiedDate(_tmpModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyLedgerEntry;
        _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the earliest createDate found across ledgers, estimates, purchase orders and sale
  // orders. It is parsed with DateConverterYMD, so the four tables must store createDate in that
  // converter's format for the value to parse.
  @Override
  public Date getMinDateOfTransaction() {
    // An empty table yields a NULL minimum, and the outer MIN skips NULLs. So one empty table does
    // not hide the others, and only when all four are empty is the result NULL. Values are
    // compared as stored text.
    final String _sql = "SELECT MIN(createdDate) FROM (SELECT MIN(createDate) AS createdDate FROM LedgerEntity UNION SELECT MIN(createDate) AS createdDate FROM EstimateEntity UNION SELECT MIN(createDate) AS createdDate FROM PurchaseOrderEntity UNION SELECT MIN(createDate) AS createdDate FROM SaleOrderEntity)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // An aggregate query always returns one row, so moveToFirst succeeds. The cell is NULL
        // when every table is empty, and that null goes to DateConverterYMD.toDate.
        _tmp = _cursor.getString(0);
        _result = DateConverterYMD.toDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Latest createDate across the same four tables. It uses MAX in place of MIN, with the same NULL
  // and text-comparison behaviour as getMinDateOfTransaction.
  @Override
  public Date getMaxDateOfTransaction() {
    final String _sql = "SELECT MAX(createdDate) FROM (SELECT MAX(createDate) AS createdDate FROM LedgerEntity UNION SELECT MAX(createDate) AS createdDate FROM EstimateEntity UNION SELECT MAX(createDate) AS createdDate FROM PurchaseOrderEntity UNION SELECT MAX(createDate) AS createdDate FROM SaleOrderEntity)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        _tmp = _cursor.getString(0);
        _result = DateConverterYMD.toDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that reruns its query whenever LedgerEntity changes. It yields the orgId of
  // the first group of `GROUP BY orgId`, or null when the table is empty. The value is mainly
  // useful as a change signal on the ledger table.
  @Override
  public LiveData<Long> getLedgerEntryEvent() {
    final String _sql = "SELECT orgId FROM LedgerEntity GROUP BY orgId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker watches the named table and runs the Callable again after each
    // committed change while the LiveData is observed. false means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntity"}, false, new Callable<Long>() {
      // The pooled statement is shared by every run of call(), so it is released only when the
      // Callable itself is garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs on each refresh. Only the cursor is closed here; the statement is kept for the next
      // run.
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Only the first row is read. isNull is checked because getLong would report NULL as 0.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Reads up to itemLimit ledgers of one organisation whose pushFlag is 0, 1 or 2, and attaches
  // each ledger's LedgerEntryEntity rows. Ledgers marked through updateLedgerSyncStatus have
  // pushFlag 3 and are not returned. The ledger query and the entry query run in one transaction,
  // so the entries match the ledgers read.
  @Override
  public List<LedgerAllData> getLedgerAllDataSync(long orgId, int itemLimit) {
    // LIMIT binds itemLimit as a number. With no ORDER BY, the query does not say which matching
    // rows fill the limit.
    final String _sql = "SELECT * FROM LedgerEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemLimit);
    __db.assertNotSuspendingTransaction();
    // The transaction spans both the ledger cursor and the relation query in __fetchRelationship…,
    // so a write cannot land between the two reads.
    __db.beginTransaction();
    try {
      // true lets DBUtil copy the cursor into memory when needed, because this cursor is walked
      // twice: once to collect keys and once to build results.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
        final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
        // Maps each ledger key to the list its entries will be added to. The same list object
        // later goes into that ledger's LedgerAllData.
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntities = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          // Rows with a NULL uniqueKeyLedger get no map slot, so the relation query is never asked
          // for a NULL key.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyOfLedger)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntitiesCollection = _collectionLedgerEntryEntities.get(_tmpKey);
            if (_tmpLedgerEntryEntitiesCollection == null) {
              _tmpLedgerEntryEntitiesCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntities.put(_tmpKey, _tmpLedgerEntryEntitiesCollection);
            }
          }
        }
        // Rewinds to just before the first row so the second loop's moveToNext starts from row one
        // again.
        _cursor.moveToPosition(-1);
        // Fills every list in the map in place with that ledger's entries. Lists for ledgers with
        // no entries stay empty.
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntities);
        final List<LedgerAllData> _result = new ArrayList<LedgerAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LedgerAllData _item;
          final LedgerEntity _tmpLedgerEntity;
          // A row whose ledger columns are all null yields no ledger entity
          if (_cursor.isNull(_cursorIndexOfLedgerId) && _cursor.isNull(_cursorIndexOfNarration)
              && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrgId)
              && _cursor.isNull(_cursorIndexOfUniqueKeyOfLedger) && _cursor.isNull(_cursorIndexOfModifiedDate)
              && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate)
              && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag)
              && _cursor.isNull(_cursorIndexOfLedgerType) && _cursor.isNull(_cursorIndexOfTransactionNo)) {
            _tmpLedgerEntity = null;
          } else {
            _tmpLedgerEntity = new LedgerEntity();
            final long _tmpLedgerId;
            _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
            _tmpLedgerEntity.setLedgerId(_tmpLedgerId);
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _tmpLedgerEntity.setNarration(_tmpNarration);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpLedgerEntity.setCreateDate(_tmpCreateDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpLedgerEntity.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyOfLedger;
            _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
            _tmpLedgerEntity.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
            final Date _tmpModifiedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
            _tmpLedgerEntity.setModifiedDate(_tmpModifiedDate);
            final Date _tmpDeviceCreateDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
            _tmpLedgerEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
            _tmpLedgerEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpLedgerEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpLedgerEntity.setPushFlag(_tmpPushFlag);
            final int _tmpLedgerType;
            _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
            _tmpLedgerEntity.setLedgerType(_tmpLedgerType);
            final String _tmpTransactionNo;
            _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
            _tmpLedgerEntity.setTransactionNo(_tmpTransactionNo);
          }
          // Two rows with the same uniqueKeyLedger get the same list object from the map, so both
          // results show the same entries.
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyOfLedger)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
            _tmpLedgerEntryEntitiesCollection_1 = _collectionLedgerEntryEntities.get(_tmpKey_1);
          }
          // A ledger with a NULL key gets a fresh empty list, so setLedgerEntryEntities is never
          // given null.
          if (_tmpLedgerEntryEntitiesCollection_1 == null) {
            _tmpLedgerEntryEntitiesCollection_1 = new ArrayList<LedgerEntryEntity>();
          }
          _item = new LedgerAllData();
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntities(_tmpLedgerEntryEntitiesCollection_1);
          _result.add(_item);
        }
        // Marked successful only after every row is built. An exception while reading rolls back
        // the read-only transaction and the result is discarded.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the highest serverModifiedDate text stored for the organisation, or null when it has
  // no ledgers.
  @Override
  public String getLastModifiedDateFromDb(long orgId) {
    // In SQLite, NULLs sort lowest, so DESC puts them last. The result is NULL only when every row
    // of the organisation has a NULL serverModifiedDate.
    final String _sql = "SELECT serverModifiedDate FROM LedgerEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The value is returned as the raw stored string, not parsed. It keeps whatever text
        // DateConverterSync wrote.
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

  // Deletes every ledger whose uniqueKeyLedger is in the list, in one transaction. An empty list
  // gives "IN()", which SQLite treats as matching nothing, so no row is deleted.
  @Override
  public void deleteLedgerByLedgerId(List<String> uniqueKeyLedgers) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LedgerEntity WHERE uniqueKeyLedger IN(");
    final int _inputSize = uniqueKeyLedgers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call because the placeholder count depends on the list size, so the
    // shared-statement pool used by the single-key delete does not apply.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyLedgers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills the lists in _map with LedgerEntryEntity rows whose uniqueKeyFKLedger equals a map key.
  // Large maps are split into chunks that fit SQLite's bind-parameter limit, and each chunk is
  // handled by a recursive call. Results are written into the caller's lists; nothing is returned.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fetch. Returning here also avoids running a query with an
    // empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Room's MAX_BIND_PARAMETER_CNT is 999. For example, 2100 keys are sent as chunks of 999, 999
    // and 102, each running its own IN query. A map of exactly 999 keys skips this branch and runs
    // one query.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The chunk map holds the same list objects as _map. Entries the recursive call adds
        // therefore land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. For 2100 keys, _tmpIndex is 102 when the loop ends.
      if(_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly, and the key list gets one placeholder per map key. Only
    // entries whose parent ledger key is in this batch are returned.
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Each field below is set only when its
      // column is present, and the other fields keep the LedgerEntryEntity defaults.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      // Without the key column, rows cannot be matched to a ledger, so the lists are left as they
      // are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndex(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Lookup uses exact string equality. A row whose key is not in this batch's map is
          // skipped.
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1;
            _item_1 = new LedgerEntryEntity();
            // Each column is read only when present. A NULL numeric cell still reads as 0 through
            // getLong, getInt or getDouble.
            if (_cursorIndexOfLedgerEntryId != -1) {
              final long _tmpLedgerEntryId;
              _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
              _item_1.setLedgerEntryId(_tmpLedgerEntryId);
            }
            if (_cursorIndexOfAmount != -1) {
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item_1.setAmount(_tmpAmount);
            }
            if (_cursorIndexOfDrCrType != -1) {
              final int _tmpDrCrType;
              _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
              _item_1.setDrCrType(_tmpDrCrType);
            }
            if (_cursorIndexOfUniqueKeyAccount != -1) {
              final String _tmpUniqueKeyAccount;
              _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
              _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
            }
            if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
              final String _tmpUniqueKeyLedgerEntry;
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
              _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            }
            if (_cursorIndexOfUniqueKeyFKLedger != -1) {
              final String _tmpUniqueKeyFKLedger;
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp_2);
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Counts an organisation's ledgers with enable 0 dated strictly before startDate. createDate is
  // compared as text in DateConverterYMD's format.
  @Override
  public int getPreBookEntryCount(final Date startDate, final long orgId) {
    // A ledger dated exactly on startDate is not counted, because the test is strictly less than.
    final String _sql = "SELECT COUNT(*) FROM LedgerEntity WHERE orgId = ? AND enable = 0 AND createDate < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp;
    _tmp = DateConverterYMD.toStringDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, giving 0. The else branch gives 0 as
      // well if no row comes back.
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

  // Returns the ledgers whose uniqueKeyLedger is in the given list. One placeholder is added per
  // key, so the SQL changes with the list size. Keys that match nothing are absent from the
  // result, and an empty list yields an empty result through "IN ()".
  @Override
  public List<LedgerEntity> getLedgersByUniqueKeys(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM LedgerEntity WHERE uniqueKeyLedger IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_uniqueKeys;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyOfLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      final List<LedgerEntity> _result = new ArrayList<LedgerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LedgerEntity _item_1;
        _item_1 = new LedgerEntity();
        final long _tmpLedgerId;
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _item_1.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item_1.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item_1.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyOfLedger;
        _tmpUniqueKeyOfLedger = _cursor.getString(_cursorIndexOfUniqueKeyOfLedger);
        _item_1.setUniqueKeyLedger(_tmpUniqueKeyOfLedger);
        final Date _tmpModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item_1.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_3);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_4);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _item_1.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        _item_1.setTransactionNo(_tmpTransactionNo);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums entry amounts per ledger date for the listed accounts, one result per distinct createDate
  // in ascending text order. It applies optional date bounds, skips one ledger type, and applies
  // an optional bookkeeping start date. Only ledgers of the given organisation and entries with
  // enable 0 count.
  @Override
  public List<com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityDrCrModel> getDateWiseDrCrTotals(final String dateFrom, final String dateTo, final List<String> accountIds, final int excludedLedgerType, final Date bookKeepingStartDate, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // drCrType 1 adds into totalDr and drCrType 2 into totalCr; any other type adds 0 to both. For
    // example, entries (1, 100), (2, 40) and (1, 10) on one date give totalDr 110 and totalCr 40.
    // Each bound test passes when its argument is the empty string.
    _stringBuilder.append("SELECT SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE 0 END) AS totalDr, SUM(CASE WHEN LEE.drCrType = 2 THEN LEE.amount ELSE 0 END) AS totalCr, LE.createDate FROM LedgerEntryEntity AS LEE JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE (? = '' OR LE.createDate >= ?) AND (? = '' OR LE.createDate <= ?) AND LEE.uniqueKeyAccount IN (");
    StringUtil.appendPlaceholders(_stringBuilder, accountIds.size());
    _stringBuilder.append(") AND LEE.enable = 0 AND LE.ledgerType != ? AND (? IS NULL OR LE.createDate >= ?) AND LE.orgId = ? GROUP BY LE.createDate ORDER BY LE.createDate");
    // Eight fixed slots plus one per account. With 2 accounts the count is 10: dates at 1 to 4,
    // accounts at 5 and 6, the excluded type at 7, the start date at 8 and 9, and orgId at 10.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 8 + accountIds.size());
    int _argIndex = 1;
    // dateFrom fills slots 1 and 2 and dateTo fills slots 3 and 4. A null bound is bound as '', so
    // its `? = ''` test is true and that side of the range is open.
    for (String _bound : new String[] {dateFrom, dateFrom, dateTo, dateTo}) {
      _statement.bindString(_argIndex++, _bound == null ? "" : _bound);
    }
    for (String _item : accountIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex++);
      } else {
        _statement.bindString(_argIndex++, _item);
      }
    }
    // Ledgers of this type are left out. Since the test is `!=`, a ledger with a NULL ledgerType
    // is also left out.
    _statement.bindLong(_argIndex++, excludedLedgerType);
    final String _tmpStart = DateConverterYMD.toStringDate(bookKeepingStartDate);
    // The converted start date fills both slots of `(? IS NULL OR LE.createDate >= ?)`. When the
    // converter gives null, both get NULL and the start-date test passes for every row.
    for (int _i = 0; _i < 2; _i++) {
      if (_tmpStart == null) {
        _statement.bindNull(_argIndex++);
      } else {
        _statement.bindString(_argIndex++, _tmpStart);
      }
    }
    // orgId is the last placeholder. It sits after the start-date pair, so its index is always 8
    // plus the number of accounts.
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityDrCrModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityDrCrModel _item = new com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityDrCrModel();
        // Columns are read by position in the SELECT: totalDr at 0, totalCr at 1, createDate at 2.
        // Reordering the SELECT must be matched here.
        _item.setTotalDr(_cursor.getDouble(0));
        _item.setTotalCr(_cursor.getDouble(1));
        _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(2) ? null : _cursor.getString(2)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
