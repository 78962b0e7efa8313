/*
 * Stores and reads journal rows in the SQLite table JournalEntity for a bookkeeping app, using
 * Room's adapters, shared statements and cursor helpers. Rows map to JournalEntity column by
 * column, and dates are stored as strings through three converters, one per date column. Every
 * write runs inside its own transaction on __db and is committed only when the statement succeeds.
 * getAllJournalData reads rows whose pushFlag is 0, 1 or 2 in two passes. It gathers the keys
 * first, loads attachments, ledgers and ledger entries for those keys in batched IN queries, then
 * rewinds the cursor and joins the results. Statements that set pushFlag to 2 or 3 change which
 * rows that query returns.
 */
package app.database.dao;

import room.EntityDeletionOrUpdateAdapter;
import room.EntityInsertionAdapter;
import room.RoomDatabase;
import room.RoomSQLiteQuery;
import room.SharedSQLiteStatement;

import roomutil.CursorUtil;
import roomutil.DbUtil;
import roomutil.RelationUtil;
import roomutil.StringUtil;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;

import sqlite.SupportSQLiteStatement;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import kt.Unit;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.JournalAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JournalEntityDaoImpl implements JournalDao {
  // The one database handle behind every query, transaction and compiled statement in this class.
  // Each public method calls assertNotSuspendingTransaction on it before touching the data.
  private final RoomDatabase __db;

  // Inserts with INSERT OR REPLACE. A row that collides on the primary key or on a unique
  // constraint is replaced by the new one rather than rejected.
  private final EntityInsertionAdapter<JournalEntity> __insertionAdapterOfJournalEntity;

  // Updates the row whose JournalEntityId equals the entity's id. OR ABORT makes a constraint
  // violation throw instead of being silently skipped.
  private final EntityDeletionOrUpdateAdapter<JournalEntity> __updateAdapterOfJournalEntity;

  // Reusable DELETE keyed only on uniqueKeyJournalEntity, with no orgId filter; deleteByUniqueKey
  // borrows it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUniqueKey;

  // Reusable UPDATE that sets pushFlag to 3 and stores a server date. Parameter 1 is the
  // serverCreatedDate string and parameter 2 is the uniqueKeyJournalEntity to match.
  private final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  // Reusable UPDATE that moves rows whose orgId is 0 onto the bound orgId and sets their pushFlag
  // to 2; deleteJournalById borrows it.
  private final SharedSQLiteStatement __preparedStmtOfResetOrgId;

  // Reusable DELETE with no WHERE clause, so it empties the whole table; delete() borrows it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only SQL text and bind logic are set up here. Each adapter and shared statement keeps __db and
  // compiles its SQL against that database.
  public JournalEntityDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJournalEntity = new EntityInsertionAdapter<JournalEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key to a new entity.
        // A nonzero id targets that exact row, which OR REPLACE then overwrites if it already
        // exists.
        return "INSERT OR REPLACE INTO `JournalEntity` (`JournalEntityId`,`journalNo`,`journalRefNo`,`createdDate`,`uniqueKeyJournalEntity`,`uniqueKeyLedgerEntity`,`orgId`,`enable`,`pushFlag`,`serverCreatedDate`,`deviceCreatedDate`,`narration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final JournalEntity entity) {
        // Bind positions 1 to 12 follow the column order in createQuery. Adding, removing or
        // reordering a column there means renumbering every bind below.
        statement.bindLong(1, entity.getJournalEntityId());
        // Each nullable string is bound as SQL NULL when absent, because the statement may be
        // reused and must not keep a value from a previous entity.
        if (entity.getJournalNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJournalNo());
        }
        if (entity.getJournalRefNo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJournalRefNo());
        }
        // createdDate is stored as DateConverter's string form. A null result from the converter
        // binds SQL NULL, so the column can hold no date.
        final String _tmp = DateConverter.fromDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getUniqueKeyJournalEntity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyJournalEntity());
        }
        if (entity.getUniqueKeyLedgerEntity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyLedgerEntity());
        }
        // orgId, enable and pushFlag are bound without null checks, as plain numbers.
        statement.bindLong(7, entity.getOrgId());
        statement.bindLong(8, entity.getEnable());
        statement.bindLong(9, entity.getPushFlag());
        // serverCreatedDate goes through ServerDateConverter and deviceCreatedDate through
        // DeviceDateConverter. The readers below decode each column with the same converter, so
        // the stored text round-trips.
        final String _tmp_1 = ServerDateConverter.fromDate(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = DeviceDateConverter.fromDate(entity.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        if (entity.getNarration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNarration());
        }
      }
    };
    this.__updateAdapterOfJournalEntity = new EntityDeletionOrUpdateAdapter<JournalEntity>(__db) {
      @Override
      protected String createQuery() {
        // Twelve SET parameters are followed by a thirteenth for the WHERE clause, which makes 13
        // binds per entity.
        return "UPDATE OR ABORT `JournalEntity` SET `JournalEntityId` = ?,`journalNo` = ?,`journalRefNo` = ?,`createdDate` = ?,`uniqueKeyJournalEntity` = ?,`uniqueKeyLedgerEntity` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`serverCreatedDate` = ?,`deviceCreatedDate` = ?,`narration` = ? WHERE `JournalEntityId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final JournalEntity entity) {
        // The first 12 binds repeat the insertion adapter's order exactly, so the same
        // column-order rule applies here.
        statement.bindLong(1, entity.getJournalEntityId());
        if (entity.getJournalNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJournalNo());
        }
        if (entity.getJournalRefNo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJournalRefNo());
        }
        final String _tmp = DateConverter.fromDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getUniqueKeyJournalEntity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyJournalEntity());
        }
        if (entity.getUniqueKeyLedgerEntity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyLedgerEntity());
        }
        statement.bindLong(7, entity.getOrgId());
        statement.bindLong(8, entity.getEnable());
        statement.bindLong(9, entity.getPushFlag());
        final String _tmp_1 = ServerDateConverter.fromDate(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = DeviceDateConverter.fromDate(entity.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        if (entity.getNarration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNarration());
        }
        // The WHERE key is the entity's own id, the same value bound at position 1, so an update
        // never changes a row's primary key. If no row has that id, nothing changes and no error
        // is raised.
        statement.bindLong(13, entity.getJournalEntityId());
      }
    };
    this.__preparedStmtOfDeleteByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows of every orgId that carry this key are removed.
        final String _query = "DELETE FROM JournalEntity WHERE uniqueKeyJournalEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal 3 marks a row as synced. Any row with pushFlag 3 drops out of
        // getAllJournalData, which selects only flags 0, 1 and 2.
        final String _query = "UPDATE JournalEntity SET pushFlag = 3, serverCreatedDate =? WHERE uniqueKeyJournalEntity =?";
        return _query;
      }
    };
    this.__preparedStmtOfResetOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // orgId = 0 is false for NULL in SQL, so rows whose orgId is NULL are left untouched, even
        // though getJournalCount counts them.
        final String _query = "UPDATE JournalEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every journal row of every organisation in a single statement.
        final String _query = "DELETE FROM JournalEntity";
        return _query;
      }
    };
  }

  // Despite its name, this deletes no rows. It binds journalId as the new orgId on every row whose
  // orgId is 0 and sets those rows' pushFlag to 2. With journalId 7, all rows with orgId 0 become
  // orgId 7, pushFlag 2.
  @Override
  public void deleteJournalById(final long journalId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The outer finally hands it back even if the update
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetOrgId.acquire();
    int _argIndex = 1;
    // The only parameter in the reset SQL is the orgId value to assign, so journalId lands there.
    _stmt.bindLong(_argIndex, journalId);
    try {
      // beginTransaction sits inside the outer try so that release still runs if opening the
      // transaction fails.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // This flag must be set before endTransaction, or endTransaction rolls the update back. An
        // exception from executeUpdateDelete skips it, so a failed update leaves no change.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement for the next caller. Skipping this would leave the shared statement
      // held.
      __preparedStmtOfResetOrgId.release(_stmt);
    }
  }

  @Override
  public long getJournalCount() {
    // Counts rows not yet assigned to an organisation, taking both orgId 0 and NULL orgId as
    // unassigned.
    final String _sql = "SELECT COUNT(*) FROM JournalEntity WHERE orgId = 0 OR orgId IS NULL";
    // The pooled query object is sized for zero arguments because the SQL has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so the 0L fallback covers only a cursor that reports no
      // row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object is returned to its pool, and both happen even
      // when reading fails.
      _statement.release();
    }
  }

  @Override
  public List<String> getJournalNumbers(final long orgId) {
    // No ORDER BY, so the order of the returned keys is whatever SQLite produces.
    final String _sql = "Select uniqueKeyJournalEntity from JournalEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count, so adding items never grows it.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL key stays in the list as a null entry rather than being skipped, so the list
        // length always equals the row count.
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

  // Despite its name, this deletes nothing. It sets pushFlag to 2 on every row whose
  // uniqueKeyJournalEntity appears in journalNumbers, which puts those rows back into
  // getAllJournalData's selection.
  @Override
  public void deleteJournalsByNumbers(final List<String> journalNumbers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE JournalEntity SET pushFlag = 2 WHERE uniqueKeyJournalEntity IN(");
    // One placeholder per key. Three keys give "IN(?,?,?)". A null list still gets one
    // placeholder, which is bound to NULL below, and IN (NULL) matches no row.
    final int _inputSize = journalNumbers == null ? 1 : journalNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text changes with the list size, so the statement is compiled fresh on each call
    // instead of using a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (journalNumbers == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Placeholders are numbered from 1 in list order. A null element binds NULL and so matches
      // nothing.
      for (String _item : journalNumbers) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The update and its commit run in one transaction. If execution throws, the finally ends the
    // transaction without the success flag and the change is rolled back.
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Despite its name, this returns the newest serverCreatedDate string for the organisation, not a
  // journal number.
  @Override
  public String getJournalNumber(final long orgId) {
    // The sort is on the stored text, so "newest" is correct only if ServerDateConverter's format
    // sorts like time. SQLite places NULLs last in DESC order, so the result is null only when the
    // org has no rows or all of them are NULL.
    final String _sql = "SELECT serverCreatedDate FROM JournalEntity WHERE orgId = ? ORDER BY serverCreatedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Both an empty result and a NULL column come back as null, so the caller cannot tell the
      // two apart.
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

  // The lookup key is compared with uniqueKeyLedgerEntity, not the journal's own key. If several
  // rows match, only the first one the cursor returns is mapped.
  @Override
  public JournalEntity getJournalByNumber(final String journalNumber, final long orgId) {
    // orgId is parameter 1 and the ledger key is parameter 2, which matches the bind order below.
    final String _sql = "SELECT * FROM JournalEntity WHERE orgId=? AND uniqueKeyLedgerEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (journalNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, journalNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name from SELECT *. getColumnIndexOrThrow throws if the
      // table lacks any of these columns.
      final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "JournalEntityId");
      final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
      final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalRefNo");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJournalEntity");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final JournalEntity _result;
      // No matching row gives null, not an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new JournalEntity();
        _result.setJournalEntityId(_cursor.getLong(_cursorIndexOfJournalEntityId));
        final String _tmpJournalNo;
        if (_cursor.isNull(_cursorIndexOfJournalNo)) {
          _tmpJournalNo = null;
        } else {
          _tmpJournalNo = _cursor.getString(_cursorIndexOfJournalNo);
        }
        _result.setJournalNo(_tmpJournalNo);
        final String _tmpJournalRefNo;
        if (_cursor.isNull(_cursorIndexOfJournalRefNo)) {
          _tmpJournalRefNo = null;
        } else {
          _tmpJournalRefNo = _cursor.getString(_cursorIndexOfJournalRefNo);
        }
        _result.setJournalRefNo(_tmpJournalRefNo);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // The stored text is turned back into a Date by the same DateConverter that wrote it.
        _result.setCreatedDate(DateConverter.toDate(_tmp));
        final String _tmpUniqueKeyJournalEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity)) {
          _tmpUniqueKeyJournalEntity = null;
        } else {
          _tmpUniqueKeyJournalEntity = _cursor.getString(_cursorIndexOfUniqueKeyJournalEntity);
        }
        _result.setUniqueKeyJournalEntity(_tmpUniqueKeyJournalEntity);
        final String _tmpUniqueKeyLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
          _tmpUniqueKeyLedgerEntity = null;
        } else {
          _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
        }
        _result.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        // orgId, enable and pushFlag are read as plain numbers, with no null check.
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        // Each date column uses its own converter, mirroring the binding adapters.
        _result.setServerCreatedDate(ServerDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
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
  public String getJournalReference(final String journalNumber, final long orgId) {
    // Returns the journalNo of a row picked by org and ledger key. Like getJournalByNumber, it
    // takes only the first match.
    final String _sql = "SELECT journalNo FROM JournalEntity WHERE orgId=? AND uniqueKeyLedgerEntity=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (journalNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, journalNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // A missing row and a NULL journalNo both come back as null.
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

  // Maps journal keys to ledger keys inside one organisation. It returns the uniqueKeyLedgerEntity
  // of every row whose uniqueKeyJournalEntity is in journalIds.
  @Override
  public List<String> getJournalNumbersFor(final List<String> journalIds, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyLedgerEntity FROM JournalEntity WHERE orgId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyJournalEntity IN (");
    // For two keys the SQL ends with "orgId=? AND uniqueKeyJournalEntity IN (?,?)". A null list
    // yields a single placeholder bound to NULL, so no rows come back.
    final int _inputSize = journalIds == null ? 1 : journalIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is orgId plus one per key. Two keys need 3 arguments and a null list
    // needs 2.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // Key binds start at index 2 because index 1 holds orgId.
    _argIndex = 2;
    if (journalIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : journalIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      // Results come back in cursor order with no ORDER BY, and a NULL ledger key shows up as a
      // null entry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit rows whose pushFlag is 0, 1 or 2. Each row is combined with its
  // attachments, its ledger and its ledger entries.
  @Override
  public List<JournalAllData> getAllJournalData(final int limit) {
    // Rows with pushFlag 3 are excluded. LIMIT takes the bound int, so a limit of 50 returns at
    // most 50 journals.
    final String _sql = "SELECT * FROM JournalEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The journal query and the three relation queries share one transaction, so all four reads
    // see the same table contents.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DbUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "JournalEntityId");
        final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
        final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalRefNo");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJournalEntity");
        final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        // These maps are keyed as follows: the journal key points to an attachment list, the
        // ledger key points to one ledger, and the ledger key points to a list of ledger entries.
        // The first cursor pass fills only the keys.
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionJournalAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntityEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyJournalEntity);
          }
          // Rows with a NULL journal key add no entry. containsKey keeps the first list when
          // several journals share one key, so those journals end up sharing one attachment list.
          if (_tmpKey != null) {
            if (!_collectionJournalAttachmentList.containsKey(_tmpKey)) {
              _collectionJournalAttachmentList.put(_tmpKey, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
          }
          if (_tmpKey_1 != null) {
            // A null placeholder reserves the key. The ledger fetch replaces it with the matching
            // LedgerEntity, or leaves null if none exists.
            _collectionLedgerEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          // The ledger entry map is keyed by the same uniqueKeyLedgerEntity column as the ledger
          // map, read again from the same row.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionLedgerEntityEntity.containsKey(_tmpKey_2)) {
              _collectionLedgerEntityEntity.put(_tmpKey_2, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // Rewinds to before the first row, so the second moveToNext loop starts again at row 0
        // after the key-collection pass.
        _cursor.moveToPosition(-1);
        // Each fetch fills its map in place with one batched IN query, or several when there are
        // more than 999 keys. Each map is independent, so their order does not matter.
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionJournalAttachmentList);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntityEntity);
        final List<JournalAllData> _result = new ArrayList<JournalAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final JournalAllData _item;
          final JournalEntity _tmpJournalEntity;
          // The entity is left null only when every selected column of the row is NULL. Any
          // non-null column produces an entity.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfJournalEntityId) && _cursor.isNull(_cursorIndexOfJournalNo) && _cursor.isNull(_cursorIndexOfJournalRefNo) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfServerCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfNarration);
          if (_tmpIsNull) {
            _tmpJournalEntity = null;
          } else {
            _tmpJournalEntity = new JournalEntity();
            // The rest of this block maps columns the same way as getJournalByNumber.
            _tmpJournalEntity.setJournalEntityId(_cursor.getLong(_cursorIndexOfJournalEntityId));
            final String _tmpJournalNo;
            if (_cursor.isNull(_cursorIndexOfJournalNo)) {
              _tmpJournalNo = null;
            } else {
              _tmpJournalNo = _cursor.getString(_cursorIndexOfJournalNo);
            }
            _tmpJournalEntity.setJournalNo(_tmpJournalNo);
            final String _tmpJournalRefNo;
            if (_cursor.isNull(_cursorIndexOfJournalRefNo)) {
              _tmpJournalRefNo = null;
            } else {
              _tmpJournalRefNo = _cursor.getString(_cursorIndexOfJournalRefNo);
            }
            _tmpJournalEntity.setJournalRefNo(_tmpJournalRefNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _tmpJournalEntity.setCreatedDate(DateConverter.toDate(_tmp));
            final String _tmpUniqueKeyJournalEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity)) {
              _tmpUniqueKeyJournalEntity = null;
            } else {
              _tmpUniqueKeyJournalEntity = _cursor.getString(_cursorIndexOfUniqueKeyJournalEntity);
            }
            _tmpJournalEntity.setUniqueKeyJournalEntity(_tmpUniqueKeyJournalEntity);
            final String _tmpUniqueKeyLedgerEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
              _tmpUniqueKeyLedgerEntity = null;
            } else {
              _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            }
            _tmpJournalEntity.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
            _tmpJournalEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpJournalEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpJournalEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            }
            _tmpJournalEntity.setServerCreatedDate(ServerDateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpJournalEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpJournalEntity.setNarration(_tmpNarration);
          }
          // The journal always gets a list. A NULL journal key, or a key missing from the map,
          // falls back to a new empty list.
          ArrayList<AttachmentEntity> _tmpJournalAttachmentListCollection = null;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyJournalEntity);
          }
          if (_tmpKey_3 != null) {
            _tmpJournalAttachmentListCollection = _collectionJournalAttachmentList.get(_tmpKey_3);
          }
          if (_tmpJournalAttachmentListCollection == null) {
            _tmpJournalAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // The ledger stays null when the row's ledger key is NULL or when no LedgerEntity row
          // has that key.
          LedgerEntity _tmpLedgerEntity = null;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
          }
          if (_tmpKey_4 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_4);
          }
          // Journals that share a ledger key receive the same list instance of entries from the
          // map, so changing one journal's list changes them all.
          ArrayList<LedgerEntryEntity> _tmpLedgerEntityEntityCollection = null;
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
          }
          if (_tmpKey_5 != null) {
            _tmpLedgerEntityEntityCollection = _collectionLedgerEntityEntity.get(_tmpKey_5);
          }
          if (_tmpLedgerEntityEntityCollection == null) {
            _tmpLedgerEntityEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          // Each cursor row yields exactly one JournalAllData, in the journal query's row order.
          _item = new JournalAllData();
          _item.setJournalEntity(_tmpJournalEntity);
          _item.setJournalAttachmentList(_tmpJournalAttachmentListCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntityEntityCollection);
          _result.add(_item);
        }
        // Marked successful so that endTransaction commits. The work is read-only, so commit and
        // rollback leave the same data.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and query object are released before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Despite its name, this deletes rows and does not just count them. It removes every row whose
  // uniqueKeyJournalEntity is in journalIds and returns the number deleted. With three keys of
  // which two exist, it returns 2.
  @Override
  public int countJournals(final List<String> journalIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM JournalEntity WHERE uniqueKeyJournalEntity IN(");
    // As in deleteJournalsByNumbers, there is one placeholder per key, and a null list gives one
    // NULL placeholder that deletes nothing.
    final int _inputSize = journalIds == null ? 1 : journalIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh per call because the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (journalIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : journalIds) {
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
      // executeUpdateDelete reports how many rows were removed. The count is returned only after
      // the success flag is set, so it reflects a committed delete.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one entity through the INSERT OR REPLACE adapter and returns the row id from
  // insertAndReturnId. An entity with id 0 receives a newly assigned id.
  @Override
  public long insertJournal(final JournalEntity journal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the success flag is never set and endTransaction rolls back.
      final long _result = __insertionAdapterOfJournalEntity.insertAndReturnId(journal);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all columns of the row with the entity's id. The affected-row count from handle is
  // discarded, so a missing row goes unnoticed.
  @Override
  public void updateJournal(final JournalEntity journal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint violation under OR ABORT throws here, and the transaction then rolls back in
      // the finally.
      __updateAdapterOfJournalEntity.handle(journal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by journal key across all organisations and returns the number of rows removed. A null
  // key binds NULL, which equals nothing, so the result is 0.
  @Override
  public int deleteByUniqueKey(final String uniqueKeyJournalEntity) {
    __db.assertNotSuspendingTransaction();
    // Same pattern as deleteJournalById: borrow the shared statement, run it in a transaction, and
    // release it in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKeyJournalEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyJournalEntity);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUniqueKey.release(_stmt);
    }
  }

  // Looks up a journal by its own key (uniqueKeyJournalEntity) within one organisation. The first
  // match is mapped, and null is returned when there is none.
  @Override
  public JournalEntity getJournalEntry(final String journalNumber, final long orgId) {
    final String _sql = "SELECT * FROM JournalEntity WHERE orgId=? AND uniqueKeyJournalEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null key binds NULL, which equals nothing, so the method returns null.
    if (journalNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, journalNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "JournalEntityId");
      final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
      final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalRefNo");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJournalEntity");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final JournalEntity _result;
      // Column mapping matches getJournalByNumber, including the per-column date converters.
      if (_cursor.moveToFirst()) {
        _result = new JournalEntity();
        _result.setJournalEntityId(_cursor.getLong(_cursorIndexOfJournalEntityId));
        final String _tmpJournalNo;
        if (_cursor.isNull(_cursorIndexOfJournalNo)) {
          _tmpJournalNo = null;
        } else {
          _tmpJournalNo = _cursor.getString(_cursorIndexOfJournalNo);
        }
        _result.setJournalNo(_tmpJournalNo);
        final String _tmpJournalRefNo;
        if (_cursor.isNull(_cursorIndexOfJournalRefNo)) {
          _tmpJournalRefNo = null;
        } else {
          _tmpJournalRefNo = _cursor.getString(_cursorIndexOfJournalRefNo);
        }
        _result.setJournalRefNo(_tmpJournalRefNo);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverter.toDate(_tmp));
        final String _tmpUniqueKeyJournalEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity)) {
          _tmpUniqueKeyJournalEntity = null;
        } else {
          _tmpUniqueKeyJournalEntity = _cursor.getString(_cursorIndexOfUniqueKeyJournalEntity);
        }
        _result.setUniqueKeyJournalEntity(_tmpUniqueKeyJournalEntity);
        final String _tmpUniqueKeyLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
          _tmpUniqueKeyLedgerEntity = null;
        } else {
          _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
        }
        _result.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        _result.setServerCreatedDate(ServerDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists an organisation's journals with optional filters, newest createdDate first, with
  // deviceCreatedDate breaking ties. Each filter is skipped when its input is missing.
  @Override
  public List<JournalEntity> getJournalsBetween(final long orgId, final String fromDate,
      final String toDate, final Date lastSyncedDate) {
    // If fromDate or toDate is NULL or empty, the first CASE passes every row. Otherwise
    // createdDate must fall in the inclusive BETWEEN range. The second CASE adds createdDate >=
    // lastSyncedDate only when that date is non-null. Example: fromDate "" passes every row of the
    // org through the range test.
    final String _sql = "SELECT * FROM JournalEntity WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END AND orgId =? ORDER BY createdDate DESC, deviceCreatedDate DESC";
    // Eleven parameters are needed because each filter input appears several times in the SQL.
    // fromDate fills 1, 2, 5 and 7, toDate fills 3, 4, 6 and 8, the sync date fills 9 and 10, and
    // orgId fills 11.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // fromDate and toDate are bound as raw strings and compared with stored createdDate text.
    // Callers must pass them in DateConverter's stored format, or BETWEEN compares unlike strings.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    // lastSyncedDate is converted with the same DateConverter that wrote createdDate, so the >=
    // comparison works on like-formatted text. The same value is converted twice because it fills
    // two parameters.
    final String _tmpTemp = DateConverter.fromDate(lastSyncedDate);
    if (_tmpTemp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpTemp);
    }
    _argIndex = 10;
    final String _tmpTemp_1 = DateConverter.fromDate(lastSyncedDate);
    if (_tmpTemp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpTemp_1);
    }
    _argIndex = 11;
    // orgId is the last parameter; there is no way to search across organisations.
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "JournalEntityId");
      final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
      final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalRefNo");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJournalEntity");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      // Unlike getAllJournalData, every row becomes an entity with no all-NULL check.
      final List<JournalEntity> _result = new ArrayList<JournalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JournalEntity _item;
        _item = new JournalEntity();
        // Column mapping is the same as the single-row readers.
        _item.setJournalEntityId(_cursor.getLong(_cursorIndexOfJournalEntityId));
        final String _tmpJournalNo;
        if (_cursor.isNull(_cursorIndexOfJournalNo)) {
          _tmpJournalNo = null;
        } else {
          _tmpJournalNo = _cursor.getString(_cursorIndexOfJournalNo);
        }
        _item.setJournalNo(_tmpJournalNo);
        final String _tmpJournalRefNo;
        if (_cursor.isNull(_cursorIndexOfJournalRefNo)) {
          _tmpJournalRefNo = null;
        } else {
          _tmpJournalRefNo = _cursor.getString(_cursorIndexOfJournalRefNo);
        }
        _item.setJournalRefNo(_tmpJournalRefNo);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverter.toDate(_tmp));
        final String _tmpUniqueKeyJournalEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity)) {
          _tmpUniqueKeyJournalEntity = null;
        } else {
          _tmpUniqueKeyJournalEntity = _cursor.getString(_cursorIndexOfUniqueKeyJournalEntity);
        }
        _item.setUniqueKeyJournalEntity(_tmpUniqueKeyJournalEntity);
        final String _tmpUniqueKeyLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
          _tmpUniqueKeyLedgerEntity = null;
        } else {
          _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
        }
        _item.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        _item.setServerCreatedDate(ServerDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Despite its name, this emits the organisation id itself. The value is orgId if at least one
  // journal row has that orgId, and null otherwise. It is re-evaluated whenever the table changes.
  @Override
  public LiveData<Long> observeJournalId(final long orgId) {
    // Every selected value equals the bound orgId, so ORDER BY does not change what the first row
    // holds.
    final String _sql = "SELECT orgId FROM JournalEntity WHERE orgId =? ORDER BY orgId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The invalidation tracker reruns call() whenever JournalEntity is written. false means each
    // run does not open a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"JournalEntity"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Each run opens and closes its own cursor, but keeps the bound query object for the next
        // run.
        final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An org with no rows yields null rather than 0.
          if (_cursor.moveToFirst()) {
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

      // The query object is reused across every re-evaluation, so it is returned to its pool only
      // when this callable is finalized. Releasing it after each call would unbind orgId for later
      // runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Finds a journal by its key alone, with no orgId filter. If several organisations share the
  // key, only the first row the cursor returns is mapped.
  @Override
  public JournalEntity getJournalByUniqueKey(final String uniqueKeyJournalEntity) {
    final String _sql = "SELECT * FROM JournalEntity WHERE uniqueKeyJournalEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyJournalEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyJournalEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "JournalEntityId");
      final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
      final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalRefNo");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJournalEntity");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final JournalEntity _result;
      // No matching row, including the case of a null key, gives null.
      if (_cursor.moveToFirst()) {
        _result = new JournalEntity();
        _result.setJournalEntityId(_cursor.getLong(_cursorIndexOfJournalEntityId));
        final String _tmpJournalNo;
        if (_cursor.isNull(_cursorIndexOfJournalNo)) {
          _tmpJournalNo = null;
        } else {
          _tmpJournalNo = _cursor.getString(_cursorIndexOfJournalNo);
        }
        _result.setJournalNo(_tmpJournalNo);
        final String _tmpJournalRefNo;
        if (_cursor.isNull(_cursorIndexOfJournalRefNo)) {
          _tmpJournalRefNo = null;
        } else {
          _tmpJournalRefNo = _cursor.getString(_cursorIndexOfJournalRefNo);
        }
        _result.setJournalRefNo(_tmpJournalRefNo);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverter.toDate(_tmp));
        final String _tmpUniqueKeyJournalEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity)) {
          _tmpUniqueKeyJournalEntity = null;
        } else {
          _tmpUniqueKeyJournalEntity = _cursor.getString(_cursorIndexOfUniqueKeyJournalEntity);
        }
        _result.setUniqueKeyJournalEntity(_tmpUniqueKeyJournalEntity);
        final String _tmpUniqueKeyLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
          _tmpUniqueKeyLedgerEntity = null;
        } else {
          _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
        }
        _result.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        _result.setServerCreatedDate(ServerDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list. The date converters are called here as static methods, so none has to
  // be supplied as an instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each attachment list in _map with the AttachmentEntity rows whose uniqueFKeyHolder
  // equals that list's key. It returns early on an empty map so that no "IN ()" query is issued.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite allows at most 999 bind parameters per query, so larger maps are fetched in chunks
    if (_map.size() > 999) {
      // The lambda re-enters this same method with the map RelationUtil passes it, and returns
      // Unit.INSTANCE because the callback's Kotlin function type expects a value.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list is explicit, so the fixed indices below are its positions. Any change here
    // must be mirrored in those constants.
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per parent key. Three journals with attachments give "IN (?,?,?)" and 3 binds.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key-set order. That order does not matter, because rows are
    // matched back by key and not by position.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex == -1 means the key column is missing from the result,
      //      so no rows can be matched to their parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are valid only because the SELECT lists its columns in exactly this order.
      // uniqueFKeyHolder sits at 10, the same column _itemKeyIndex found by name.
      final int _cursorIndexOfAttachmentId = 0;
      final int _cursorIndexOfSequenceNo = 1;
      final int _cursorIndexOfFileName = 2;
      final int _cursorIndexOfAttachmentDesc = 3;
      final int _cursorIndexOfSizeInKb = 4;
      final int _cursorIndexOfExtension = 5;
      final int _cursorIndexOfAttachmentType = 6;
      final int _cursorIndexOfFileType = 7;
      final int _cursorIndexOfAttachmentPushFlag = 8;
      final int _cursorIndexOfFetchFlag = 9;
      final int _cursorIndexOfUniqueFKeyHolder = 10;
      final int _cursorIndexOfAttachmentUniqueKey = 11;
      final int _cursorIndexOfOrgId = 12;
      final int _cursorIndexOfEnabled = 13;
      final int _cursorIndexOfDeviceCreatedDate = 14;
      final int _cursorIndexOfModifiedDate = 15;
      final int _cursorIndexOfDriveSyncedFileId = 16;
      final int _cursorIndexOfDropBoxSyncedFileId = 17;
      final int _cursorIndexOfServerModifiedDate = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A key absent from _map gives a null list and the row is skipped. The IN filter
          // normally prevents that.
          final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AttachmentEntity _item_1;
            _item_1 = new AttachmentEntity();
            final long _tmpAttachmentId;
            _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
            _item_1.setAttachmentId(_tmpAttachmentId);
            final int _tmpSequenceNo;
            _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
            _item_1.setSequenceNo(_tmpSequenceNo);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item_1.setFileName(_tmpFileName);
            final String _tmpAttachmentDesc;
            if (_cursor.isNull(_cursorIndexOfAttachmentDesc)) {
              _tmpAttachmentDesc = null;
            } else {
              _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
            }
            _item_1.setAttachmentDesc(_tmpAttachmentDesc);
            final double _tmpSizeInKb;
            _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
            _item_1.setSizeInKb(_tmpSizeInKb);
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            _item_1.setExtension(_tmpExtension);
            final int _tmpAttachmentType;
            _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
            _item_1.setAttachmentType(_tmpAttachmentType);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            _item_1.setFileType(_tmpFileType);
            final int _tmpAttachmentPushFlag;
            _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
            _item_1.setAttachmentPushFlag(_tmpAttachmentPushFlag);
            final int _tmpFetchFlag;
            _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
            _item_1.setFetchFlag(_tmpFetchFlag);
            final String _tmpUniqueFKeyHolder;
            if (_cursor.isNull(_cursorIndexOfUniqueFKeyHolder)) {
              _tmpUniqueFKeyHolder = null;
            } else {
              _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
            }
            _item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
            final String _tmpAttachmentUniqueKey;
            if (_cursor.isNull(_cursorIndexOfAttachmentUniqueKey)) {
              _tmpAttachmentUniqueKey = null;
            } else {
              _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
            }
            _item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // isEnabled is stored as an integer. Any nonzero value reads as true, so 1 and 5 both
            // mean enabled.
            _tmpEnabled = _tmp != 0;
            _item_1.setEnabled(_tmpEnabled);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // Both deviceCreatedDate and modifiedDate decode with DeviceDateConverter, while
            // serverModifiedDate below uses ServerDateConverter.
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item_1.setModifiedDate(DeviceDateConverter.toDate(_tmp_2));
            final String _tmpDriveSyncedFileId;
            if (_cursor.isNull(_cursorIndexOfDriveSyncedFileId)) {
              _tmpDriveSyncedFileId = null;
            } else {
              _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
            }
            _item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
            final String _tmpDropBoxSyncedFileId;
            if (_cursor.isNull(_cursorIndexOfDropBoxSyncedFileId)) {
              _tmpDropBoxSyncedFileId = null;
            } else {
              _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
            }
            _item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
            // Rows are appended in cursor order with no ORDER BY, so the order of attachments
            // within a list is not fixed.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in _map with the LedgerEntity whose uniqueKeyLedger equals the
  // key. A key with no matching row keeps its null.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite allows at most 999 bind parameters per query, so larger maps are fetched in chunks
    if (_map.size() > 999) {
      // The same chunking path as the attachment fetch, with this method as the callback for each
      // chunk.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column order fixes the constant indices below, with uniqueKeyLedger at position
    // 4.
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per distinct ledger key collected by getAllJournalData.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex == -1 means the key column is missing from the result,
      //      so no rows can be matched to their parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerId = 0;
      final int _cursorIndexOfNarration = 1;
      final int _cursorIndexOfCreateDate = 2;
      final int _cursorIndexOfOrgId = 3;
      final int _cursorIndexOfUniqueKeyLedger = 4;
      final int _cursorIndexOfModifiedDate = 5;
      final int _cursorIndexOfDeviceCreateDate = 6;
      final int _cursorIndexOfServerModifiedDate = 7;
      final int _cursorIndexOfEnable = 8;
      final int _cursorIndexOfPushFlag = 9;
      final int _cursorIndexOfLedgerType = 10;
      final int _cursorIndexOfTransactionNo = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // The values are still null placeholders, so membership is tested with containsKey. A
          // get would return null for both unknown and unfilled keys.
          if (_map.containsKey(_tmpKey)) {
            final LedgerEntity _item_1;
            _item_1 = new LedgerEntity();
            final long _tmpLedgerId;
            _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
            _item_1.setLedgerId(_tmpLedgerId);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item_1.setNarration(_tmpNarration);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // createDate and modifiedDate decode with DateConverter, deviceCreateDate with
            // DeviceDateConverter and serverModifiedDate with ServerDateConverter.
            _item_1.setCreateDate(DateConverter.toDate(_tmp));
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
              _tmpUniqueKeyLedger = null;
            } else {
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
            }
            _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item_1.setModifiedDate(DateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _item_1.setDeviceCreateDate(DeviceDateConverter.toDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            // enable, pushFlag and ledgerType are read as plain ints, with no null check.
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final int _tmpLedgerType;
            _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
            _item_1.setLedgerType(_tmpLedgerType);
            final String _tmpTransactionNo;
            if (_cursor.isNull(_cursorIndexOfTransactionNo)) {
              _tmpTransactionNo = null;
            } else {
              _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
            }
            _item_1.setTransactionNo(_tmpTransactionNo);
            // put overwrites, so if several ledger rows share one key, the last row the cursor
            // returns is the one kept.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list in _map the LedgerEntryEntity rows whose uniqueKeyFKLedger equals the
  // list's key. A ledger key with no entries keeps its empty list.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite allows at most 999 bind parameters per query, so larger maps are fetched in chunks
    if (_map.size() > 999) {
      // The same chunking path as the attachment fetch, with this method as the callback for each
      // chunk.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column order fixes the constant indices below, with uniqueKeyFKLedger at
    // position 5.
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per ledger key. Two ledgers give "IN (?,?)" and 2 binds.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex == -1 means the key column is missing from the result,
      //      so no rows can be matched to their parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfDrCrType = 2;
      final int _cursorIndexOfUniqueKeyAccount = 3;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 4;
      final int _cursorIndexOfUniqueKeyFKLedger = 5;
      final int _cursorIndexOfOrgId = 6;
      final int _cursorIndexOfEnable = 7;
      final int _cursorIndexOfPushFlag = 8;
      final int _cursorIndexOfDeviceCreatedDate = 9;
      final int _cursorIndexOfModifiedDate = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A row whose key is not in _map gives a null list and is skipped.
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1;
            _item_1 = new LedgerEntryEntity();
            final long _tmpLedgerEntryId;
            _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
            _item_1.setLedgerEntryId(_tmpLedgerEntryId);
            final double _tmpAmount;
            // amount is read as a double, and drCrType as an int whose meaning is set elsewhere.
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final int _tmpDrCrType;
            _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
            _item_1.setDrCrType(_tmpDrCrType);
            final String _tmpUniqueKeyAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
              _tmpUniqueKeyAccount = null;
            } else {
              _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
            }
            _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // deviceCreatedDate decodes with DeviceDateConverter, while modifiedDate below uses
            // DateConverter. The attachment fetch instead uses DeviceDateConverter for its
            // modifiedDate.
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item_1.setModifiedDate(DateConverter.toDate(_tmp_1));
            // Entries are appended in cursor order without ORDER BY. Journals that share this
            // ledger key all see the appended entry, because they hold the same list instance.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
