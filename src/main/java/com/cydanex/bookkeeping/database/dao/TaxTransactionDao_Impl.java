/*
 * Maps tax transaction rows to and from a SQLite table through Room, and for the sync path joins
 * each row with its ledger and ledger entries. Writes go through one insertion adapter, one update
 * adapter, four reusable shared statements and statements compiled per call for variable-length
 * key lists. Reads look up column indexes by name once, then turn each cursor row into a fresh
 * entity, with the date converters rebuilding Date fields. The pushFlag column carries sync state:
 * updateTaxTransactionSyncStatus sets it to 3, markPendingForPush sets it to 2, and
 * getAllNewTaxTransactionDataByPushFlag selects rows whose flag is 0, 1 or 2. Every public method
 * checks the transaction context first, and every write runs inside its own begin/end transaction
 * pair.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxTransactionAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements TaxTransactionDao against the database passed to the constructor. All statements and
 * adapters are built once per instance and reused by the methods below, so one instance should be
 * tied to one database for its whole life.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaxTransactionDao_Impl implements TaxTransactionDao {
  // The database that every adapter, shared statement, query and transaction in this class runs
  // against; it is set only in the constructor.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by insert; it binds the twelve columns
  // in the order named in its query text.
  private final EntityInsertionAdapter<TaxTransactionEntity> __insertionAdapterOfTaxTransactionEntity;

  // Builds and binds the UPDATE used by update; it writes all twelve columns and matches the row
  // by taxTransactionId.
  private final EntityDeletionOrUpdateAdapter<TaxTransactionEntity> __updateAdapterOfTaxTransactionEntity;

  // Reusable single-key DELETE; the list overload of deleteTaxTransaction compiles its own
  // statement instead, because its placeholder count changes with the list size.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaxTransaction;

  // Reusable UPDATE that marks one row with pushFlag 3 and stores the server's modified date.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTaxTransactionSyncStatus;

  // Reusable UPDATE that gives rows still carrying orgId 0 the organisation id passed in.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Reusable UPDATE against TransactionSettingEntity, a different table from the rest of this
  // class, that fills in orgId where it is 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdTransactionSettingEntity;

  // Only builds the query and bind callbacks here; no SQL runs until a DAO method acquires or uses
  // one of them.
  public TaxTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaxTransactionEntity = new EntityInsertionAdapter<TaxTransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders map to the twelve named columns in order. The sixth,
        // taxTransactionId, is wrapped in nullif(?, 0), so an entity whose id is 0 is stored with
        // a NULL id and the database picks the key, while a non-zero id that clashes with an
        // existing row replaces that row under OR REPLACE.
        return "INSERT OR REPLACE INTO `TaxTransactionEntity` (`createdDate`,`deviceCreatedDate`,`serverModifiedDate`,`formatNo`,`enable`,`taxTransactionId`,`uniqueKeyTaxTransaction`,`uniqueKeyLedgerEntry`,`taxTransactionType`,`pushFlag`,`narration`,`orgId`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxTransactionEntity value) {
        // Each Date is turned into text by its own converter before binding, and createdDate,
        // deviceCreatedDate and serverModifiedDate each use a different one. Reads must decode
        // each column with the same converter, or the stored text will not parse back. A converter
        // result of null is bound as SQL NULL rather than as a string.
        final String _tmp;
        _tmp = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        // Nullable String fields are bound as NULL when absent; bindString itself would reject a
        // null value.
        if (value.getFormatNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormatNo());
        }
        // Primitive int and long fields have no null case and are bound directly as 64-bit
        // integers.
        stmt.bindLong(5, value.getEnable());
        // A value of 0 here becomes NULL through the nullif in the query text, so the bind of 0 is
        // what triggers id assignment on insert.
        stmt.bindLong(6, value.getTaxTransactionId());
        if (value.getUniqueKeyTaxTransaction() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyTaxTransaction());
        }
        if (value.getUniqueKeyLedgerEntry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueKeyLedgerEntry());
        }
        stmt.bindLong(9, value.getTaxTransactionType());
        stmt.bindLong(10, value.getPushFlag());
        if (value.getNarration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNarration());
        }
        stmt.bindLong(12, value.getOrgId());
      }
    };
    this.__updateAdapterOfTaxTransactionEntity = new EntityDeletionOrUpdateAdapter<TaxTransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws and undoes this statement if the new values break a constraint.
        // If no row has the given id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `TaxTransactionEntity` SET `createdDate` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`formatNo` = ?,`enable` = ?,`taxTransactionId` = ?,`uniqueKeyTaxTransaction` = ?,`uniqueKeyLedgerEntry` = ?,`taxTransactionType` = ?,`pushFlag` = ?,`narration` = ?,`orgId` = ? WHERE `taxTransactionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxTransactionEntity value) {
        final String _tmp;
        _tmp = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        if (value.getFormatNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormatNo());
        }
        stmt.bindLong(5, value.getEnable());
        // The id is bound twice: here as the new value of the column and at slot 13 as the WHERE
        // match. Both come from the same getter, so an update never changes a row's id.
        stmt.bindLong(6, value.getTaxTransactionId());
        if (value.getUniqueKeyTaxTransaction() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyTaxTransaction());
        }
        if (value.getUniqueKeyLedgerEntry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueKeyLedgerEntry());
        }
        stmt.bindLong(9, value.getTaxTransactionType());
        stmt.bindLong(10, value.getPushFlag());
        if (value.getNarration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNarration());
        }
        stmt.bindLong(12, value.getOrgId());
        // Thirteenth placeholder, the WHERE taxTransactionId = ? match, which picks the row to
        // overwrite.
        stmt.bindLong(13, value.getTaxTransactionId());
      }
    };
    this.__preparedStmtOfDeleteTaxTransaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN with one placeholder behaves like an equality test. A NULL key matches no row,
        // because NULL never compares equal.
        final String _query = "DELETE FROM TaxTransactionEntity WHERE uniqueKeyTaxTransaction IN(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaxTransactionSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard-codes pushFlag 3, a value the sync query getAllNewTaxTransactionDataByPushFlag does
        // not select. Only serverModifiedDate and the key are bound.
        final String _query = "UPDATE TaxTransactionEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyTaxTransaction =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows whose orgId is exactly 0. Rows already given an organisation keep
        // theirs, so calling this again with another id leaves them alone.
        final String _query = "UPDATE TaxTransactionEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdTransactionSettingEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule as the previous statement but against TransactionSettingEntity. It sits in
        // this DAO only because it is shared here, not because the table is related by any query
        // in this class.
        final String _query = "UPDATE TransactionSettingEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TaxTransactionEntity taxTransactionEntity) {
    // Each public method starts with this guard before touching the database; it stops the call
    // from running inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to, or kept for, the inserted row. When nullif turned a
      // zero id into NULL, this is the newly generated id the caller should copy back into the
      // entity.
      long _result = __insertionAdapterOfTaxTransactionEntity.insertAndReturnId(taxTransactionEntity);
      // Marking success before endTransaction is what commits. If insertAndReturnId throws, this
      // line is skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaxTransactionEntity taxTransactionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update built above for this single entity. The row count it returns is
      // dropped, so callers cannot tell whether any row matched.
      __updateAdapterOfTaxTransactionEntity.handle(taxTransactionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteTaxTransaction(final String uniqueKeyTaxTransaction) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement, and the finally block must release it so
    // the next caller can reuse it. Binding happens before the transaction begins, which is
    // harmless because binding runs no SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaxTransaction.acquire();
    int _argIndex = 1;
    // A null key is bound as SQL NULL; with IN(?) that deletes nothing and the method returns 0.
    if (uniqueKeyTaxTransaction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyTaxTransaction);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, normally 0 or 1 if keys are
      // unique, but more if several rows share the key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTaxTransaction.release(_stmt);
    }
  }

  @Override
  public void updateTaxTransactionSyncStatus(final String uniqueKeyTaxTransaction,
      final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaxTransactionSyncStatus.acquire();
    int _argIndex = 1;
    final String _tmp;
    // Uses the same sync converter as column 3 of the insert and update adapters, so the stored
    // text matches rows written by insert. A null date is written as NULL.
    _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The key goes in the second slot because the query text lists serverModifiedDate before
    // uniqueKeyTaxTransaction. Swapping the order would write the key into the date column.
    if (uniqueKeyTaxTransaction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyTaxTransaction);
    }
    __db.beginTransaction();
    try {
      // The number of rows changed is ignored; an unknown key quietly updates nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTaxTransactionSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // A long parameter can never be null, so no null branch is needed. Passing 0 rewrites zero-org
    // rows to 0, which changes nothing.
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

  @Override
  public void updateOrganisationIdTransactionSettingEntity(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdTransactionSettingEntity.acquire();
    int _argIndex = 1;
    // Same flow as updateOrganisationId, but the statement targets TransactionSettingEntity.
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdTransactionSettingEntity.release(_stmt);
    }
  }

  @Override
  public List<TaxTransactionEntity> getAllTaxTransactions() {
    // Reads every row of every organisation with no filter or ORDER BY, so the list order is
    // whatever SQLite returns.
    final String _sql = "SELECT * FROM TaxTransactionEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the query outside any cancellation signal. The cursor is closed in
    // the finally block no matter how the loop ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, outside the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, which surfaces a schema mismatch here instead of as bad data
      // later.
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
      final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // Pre-sizes the list to the row count, so an empty table returns an empty list and never
      // null.
      final List<TaxTransactionEntity> _result = new ArrayList<TaxTransactionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaxTransactionEntity _item;
        _item = new TaxTransactionEntity();
        final Date _tmpCreatedDate;
        final String _tmp;
        // Checks for NULL before calling getString so a missing value reaches the converter as
        // null, the same case the bind code writes for a null converter result.
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        // Decoded with the same converter the adapters used to write this column; using a
        // different one would misread the stored text.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _item.setFormatNo(_tmpFormatNo);
        final int _tmpEnable;
        // Primitive columns are read without a null check, since the entity fields are int or
        // long.
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpTaxTransactionId;
        _tmpTaxTransactionId = _cursor.getLong(_cursorIndexOfTaxTransactionId);
        _item.setTaxTransactionId(_tmpTaxTransactionId);
        final String _tmpUniqueKeyTaxTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
          _tmpUniqueKeyTaxTransaction = null;
        } else {
          _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
        }
        _item.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final int _tmpTaxTransactionType;
        _tmpTaxTransactionType = _cursor.getInt(_cursorIndexOfTaxTransactionType);
        _item.setTaxTransactionType(_tmpTaxTransactionType);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object even when mapping throws; a missed
      // release would keep the pooled RoomSQLiteQuery from reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaxTransactionEntity getTaxTransactionByLedgerId(final String ledgerID) {
    // Looks a transaction up by the ledger entry key it points to.
    final String _sql = "SELECT * FROM TaxTransactionEntity WHERE uniqueKeyLedgerEntry = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null ledgerID the WHERE clause compares with NULL, matches nothing, and the method
    // returns null.
    if (ledgerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
      final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final TaxTransactionEntity _result;
      // Only the first row is mapped. There is no ORDER BY, so if several rows share the ledger
      // key, which one comes back is not fixed by the query.
      if(_cursor.moveToFirst()) {
        _result = new TaxTransactionEntity();
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final long _tmpTaxTransactionId;
        _tmpTaxTransactionId = _cursor.getLong(_cursorIndexOfTaxTransactionId);
        _result.setTaxTransactionId(_tmpTaxTransactionId);
        final String _tmpUniqueKeyTaxTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
          _tmpUniqueKeyTaxTransaction = null;
        } else {
          _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
        }
        _result.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final int _tmpTaxTransactionType;
        _tmpTaxTransactionType = _cursor.getInt(_cursorIndexOfTaxTransactionType);
        _result.setTaxTransactionType(_tmpTaxTransactionType);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
      } else {
        // No matching row gives null, so callers must null-check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaxTransactionAllData> getAllNewTaxTransactionDataByPushFlag(long orgId, int count) {
    // Picks rows of one organisation whose pushFlag is 0, 1 or 2, so rows set to 3 by
    // updateTaxTransactionSyncStatus stay out until markPendingForPush sets them back to 2. LIMIT
    // caps the batch at count rows; in SQLite a negative LIMIT means no cap.
    final String _sql = "SELECT * FROM TaxTransactionEntity  WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // The main query and both relation lookups run inside one transaction, so the joined ledgers
    // and entries are read from the same database state as the tax rows.
    __db.beginTransaction();
    try {
      // The true argument lets DBUtil copy the cursor into memory, which the two passes over it
      // below rely on being able to repeat.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
        final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        // Two key-to-result maps collect each distinct uniqueKeyLedgerEntry. The first is later
        // filled with one LedgerEntity per key; the second holds a list that gathers every
        // LedgerEntryEntity for that key.
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // First pass only gathers keys. For example, rows with keys A, A and B leave both maps
        // with the two keys A and B, so each relation query later binds two parameters, not three.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          // Null keys are skipped, so a tax row without a ledger entry key never makes a relation
          // lookup.
          if (_tmpKey != null) {
            _collectionLedger.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey_1 != null) {
            ArrayList<LedgerEntryEntity> _tmpLedgerEntriesCollection = _collectionLedgerEntry.get(_tmpKey_1);
            // Creates the list only the first time a key is seen, so rows sharing a key also share
            // one list instance and see the same entries.
            if (_tmpLedgerEntriesCollection == null) {
              _tmpLedgerEntriesCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntry.put(_tmpKey_1, _tmpLedgerEntriesCollection);
            }
          }
        }
        // Rewinds to before the first row; without it the second loop would start past the end and
        // return an empty list.
        _cursor.moveToPosition(-1);
        // Fills _collectionLedger in place: each key's null value is replaced by the LedgerEntity
        // whose uniqueKeyLedger equals it, and keys with no match stay null.
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedger);
        // Appends to each key's list every LedgerEntryEntity whose uniqueKeyFKLedger equals the
        // key; keys with no match keep an empty list.
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntry);
        // Second pass builds one TaxTransactionAllData per tax row, in cursor order, attaching the
        // relations fetched above.
        final List<TaxTransactionAllData> _result = new ArrayList<TaxTransactionAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaxTransactionAllData _item;
          final TaxTransactionEntity _tmpTaxTransactionEntity;
          // The embedded entity is set to null only when every one of the twelve columns in the
          // row is NULL; otherwise it is built field by field as in the plain queries.
          if (! (_cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfTaxTransactionId) && _cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfTaxTransactionType) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfOrgId))) {
            _tmpTaxTransactionEntity = new TaxTransactionEntity();
            final Date _tmpCreatedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _tmpCreatedDate = DateConverterYMD.toDate(_tmp_2);
            _tmpTaxTransactionEntity.setCreatedDate(_tmpCreatedDate);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_3);
            _tmpTaxTransactionEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_4);
            _tmpTaxTransactionEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndexOfFormatNo)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            }
            _tmpTaxTransactionEntity.setFormatNo(_tmpFormatNo);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpTaxTransactionEntity.setEnable(_tmpEnable);
            final long _tmpTaxTransactionId;
            _tmpTaxTransactionId = _cursor.getLong(_cursorIndexOfTaxTransactionId);
            _tmpTaxTransactionEntity.setTaxTransactionId(_tmpTaxTransactionId);
            final String _tmpUniqueKeyTaxTransaction;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
              _tmpUniqueKeyTaxTransaction = null;
            } else {
              _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
            }
            _tmpTaxTransactionEntity.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _tmpTaxTransactionEntity.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final int _tmpTaxTransactionType;
            _tmpTaxTransactionType = _cursor.getInt(_cursorIndexOfTaxTransactionType);
            _tmpTaxTransactionEntity.setTaxTransactionType(_tmpTaxTransactionType);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpTaxTransactionEntity.setPushFlag(_tmpPushFlag);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpTaxTransactionEntity.setNarration(_tmpNarration);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpTaxTransactionEntity.setOrgId(_tmpOrgId);
          }  else  {
            _tmpTaxTransactionEntity = null;
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          // A null key or a key with no ledger row gives a null LedgerEntity, so callers must
          // allow for a result without a ledger.
          _tmpLedgerEntity = _collectionLedger.get(_tmpKey_2);
          ArrayList<LedgerEntryEntity> _tmpLedgerEntriesCollection_1;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          _tmpLedgerEntriesCollection_1 = _collectionLedgerEntry.get(_tmpKey_3);
          // A null key never entered the entries map, so this fallback gives such rows an empty
          // list rather than null.
          if (_tmpLedgerEntriesCollection_1 == null) {
            _tmpLedgerEntriesCollection_1 = new ArrayList<LedgerEntryEntity>();
          }
          _item = new TaxTransactionAllData();
          _item.setTaxTransactionEntity(_tmpTaxTransactionEntity);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntriesCollection_1);
          _result.add(_item);
        }
        // Commits only after every row is mapped; an exception in mapping rolls back through the
        // outer finally block, though this method only reads.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction after the cursor and statement have been freed by the inner finally
      // block.
      __db.endTransaction();
    }
  }

  @Override
  public TaxTransactionEntity getTaxTransactionByUniqueKey(final String uniqueKeyTaxTransaction) {
    // Single-key lookup; the same rules as getTaxTransactionByLedgerId apply: a null key or no
    // match returns null, and only the first matching row is mapped.
    final String _sql = "SELECT * FROM TaxTransactionEntity WHERE uniqueKeyTaxTransaction = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyTaxTransaction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyTaxTransaction);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
      final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final TaxTransactionEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new TaxTransactionEntity();
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final long _tmpTaxTransactionId;
        _tmpTaxTransactionId = _cursor.getLong(_cursorIndexOfTaxTransactionId);
        _result.setTaxTransactionId(_tmpTaxTransactionId);
        final String _tmpUniqueKeyTaxTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
          _tmpUniqueKeyTaxTransaction = null;
        } else {
          _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
        }
        _result.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final int _tmpTaxTransactionType;
        _tmpTaxTransactionType = _cursor.getInt(_cursorIndexOfTaxTransactionType);
        _result.setTaxTransactionType(_tmpTaxTransactionType);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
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
  public List<TaxTransactionEntity> getTaxTransactionByUniqueKey(
      final List<String> uniqueKeyTaxTransaction) {
    // Builds the IN list at call time because its placeholder count equals the list size. A list
    // with N keys binds N parameters in one query, so N must stay within SQLite's bind-variable
    // limit; this method does not batch like the relation helpers below.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM TaxTransactionEntity WHERE uniqueKeyTaxTransaction IN (");
    // A null list throws here. An empty list produces IN (), which SQLite accepts and which
    // matches no row.
    final int _inputSize = uniqueKeyTaxTransaction.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in list order starting at slot 1; a null element binds NULL and matches
    // nothing. Duplicate keys do not duplicate rows.
    for (String _item : uniqueKeyTaxTransaction) {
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
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
      final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // Results follow SQLite's row order, not the order of the input keys, and keys with no row
      // simply add nothing.
      final List<TaxTransactionEntity> _result = new ArrayList<TaxTransactionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaxTransactionEntity _item_1;
        _item_1 = new TaxTransactionEntity();
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _item_1.setFormatNo(_tmpFormatNo);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final long _tmpTaxTransactionId;
        _tmpTaxTransactionId = _cursor.getLong(_cursorIndexOfTaxTransactionId);
        _item_1.setTaxTransactionId(_tmpTaxTransactionId);
        final String _tmpUniqueKeyTaxTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
          _tmpUniqueKeyTaxTransaction = null;
        } else {
          _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
        }
        _item_1.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final int _tmpTaxTransactionType;
        _tmpTaxTransactionType = _cursor.getInt(_cursorIndexOfTaxTransactionType);
        _item_1.setTaxTransactionType(_tmpTaxTransactionType);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getTaxTransactionLastModifiedDateFromDb(long orgId) {
    // Returns the raw stored text with no conversion to Date. DESC ordering compares the text, so
    // the result is the largest string; NULLs sort lowest in SQLite, so they come back only if
    // every row of the organisation has a NULL date.
    final String _sql = "SELECT serverModifiedDate FROM TaxTransactionEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // A NULL value in the top row maps to null, the same as the case of no rows at all below.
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
  public int deleteTaxTransaction(final List<String> uniqueKeyTaxTransaction) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the IN list size varies, so this overload cannot reuse the
    // shared single-key statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TaxTransactionEntity WHERE uniqueKeyTaxTransaction IN(");
    final int _inputSize = uniqueKeyTaxTransaction.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiles a fresh statement for this exact placeholder count. As with the list lookup, the
    // key count must fit within SQLite's bind-variable limit.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyTaxTransaction) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the total number of rows deleted across all keys; an empty key list gives IN ()
      // and deletes nothing.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Fills a map of ledger keys with the LedgerEntity whose uniqueKeyLedger equals each key,
  // writing results back into the same map the caller passed in.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing to look up when no tax row had a key, so no query is sent.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Copies keys into a batch map in index order. With a limit of 999 and 2,500 keys, the
      // batches hold 999, 999 and 502 keys, each handled by a recursive call that fits within the
      // limit.
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // The recursive call fills values in the batch map, not in _map, so they are copied back
          // here. Skipping this putAll would leave every ledger in the batch null.
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects twelve named ledger columns and matches them by uniqueKeyLedger against the
    // collected keys, one placeholder per key.
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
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
      _argIndex++;
    }
    // Runs without its own transaction; getAllNewTaxTransactionDataByPushFlag calls this while its
    // transaction is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Uses getColumnIndex, which returns -1 instead of throwing; without the key column no row
      // can be matched, so the map is left untouched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      // A missing column gives -1, and the matching field is then left at its default rather than
      // causing an error.
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndex(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndex(_cursor, "transactionNo");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only keys the caller asked for are filled; rows outside the map are ignored.
          if (_map.containsKey(_tmpKey)) {
            final LedgerEntity _item_1;
            _item_1 = new LedgerEntity();
            if (_cursorIndexOfLedgerId != -1) {
              final long _tmpLedgerId;
              _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
              _item_1.setLedgerId(_tmpLedgerId);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            if (_cursorIndexOfCreateDate != -1) {
              final Date _tmpCreateDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
              _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
              _item_1.setCreateDate(_tmpCreateDate);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfUniqueKeyLedger != -1) {
              final String _tmpUniqueKeyLedger;
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp_2);
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_3);
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_4);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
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
            if (_cursorIndexOfLedgerType != -1) {
              final int _tmpLedgerType;
              _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
              _item_1.setLedgerType(_tmpLedgerType);
            }
            if (_cursorIndexOfTransactionNo != -1) {
              final String _tmpTransactionNo;
              _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
              _item_1.setTransactionNo(_tmpTransactionNo);
            }
            // put overwrites, so if several ledger rows share one uniqueKeyLedger, the last one
            // read is the one kept.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Gathers LedgerEntryEntity rows for each key by matching uniqueKeyFKLedger, adding them into
  // the lists already held as map values.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returns at once when there are no keys, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as _map, so entries a recursive call adds show
        // up in the caller's lists without any copy back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Unlike the ledger helper, no putAll follows, because the lists were filled in place.
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects eleven ledger entry columns where uniqueKeyFKLedger is one of the keys; one key can
    // match many entries.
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the foreign-key column is absent the lists stay as they were, empty when first created.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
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
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A null list means the key was not asked for, and the row is skipped.
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1;
            _item_1 = new LedgerEntryEntity();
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
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            // Every matching row is appended, so a key with three entries ends up with a list of
            // three in cursor order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Lists the uniqueKeyTaxTransaction of every row for one organisation, in no set order.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyTaxTransaction FROM TaxTransactionEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL key is kept as a null element, so the list size always equals the number of rows
        // for that organisation.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets pushFlag to 2 for each given key, which brings those rows back into
  // getAllNewTaxTransactionDataByPushFlag.
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The flag value 2 is fixed in the SQL; only the keys are bound. An empty list yields IN ()
    // and updates no row.
    _stringBuilder.append("UPDATE TaxTransactionEntity SET pushFlag = 2 WHERE uniqueKeyTaxTransaction IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call since the placeholder count follows the key count, which must fit within
    // SQLite's bind-variable limit.
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Each key fills the next slot from 1; nulls bind NULL and change nothing.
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
      // The number of rows changed is dropped, so keys with no row go unnoticed.
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same query as getTaxTransactionLastModifiedDateFromDb and returns the same value: the
  // largest stored serverModifiedDate text for the organisation, or null.
  @Override
  public String getMaxServerModifiedDate(final long orgId) {
    final String _sql = "SELECT serverModifiedDate FROM TaxTransactionEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // No rows and a NULL top value both give null, so callers cannot tell those two cases apart.
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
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
