/*
 * Implements JournalDao on Room. Journals are written through an insert-or-replace adapter, an
 * update adapter and reusable UPDATE/DELETE statements, and read back column by column into
 * JournalEntity objects. Each write opens and closes its own transaction, and each shared
 * statement is acquired and released around one use. getJournalAllData reads the cursor twice
 * inside one transaction: the first pass gathers keys, three helper queries then fill attachment,
 * ledger and ledger-entry maps, and the second pass assembles JournalAllData. Dates are stored as
 * text through three converters, so date filters and sort orders compare those strings.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.JournalAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO for JournalEntity built around one RoomDatabase. Every public method except
 * getJournalEvent runs its SQL on the calling thread before it returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JournalDao_Impl implements JournalDao {
  // Database handle used for transactions, queries and compiled statements. Every adapter and
  // shared statement below is bound to this same instance.
  private final RoomDatabase __db;

  // Writes a whole JournalEntity using INSERT OR REPLACE. Only insert uses it.
  private final EntityInsertionAdapter<JournalEntity> __insertionAdapterOfJournalEntity;

  // Rewrites every column of the row whose JournalEntityId matches the entity. Only update uses
  // it.
  private final EntityDeletionOrUpdateAdapter<JournalEntity> __updateAdapterOfJournalEntity;

  // Reusable compiled DELETE keyed on uniqueKeyJournalEntity. The single-key deleteJournalEntiry
  // acquires and releases it on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteJournalEntiry;

  // Reusable UPDATE that sets pushFlag to 3 and writes a server date on one journal.
  // updateJournalSyncStatus shares it across calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateJournalSyncStatus;

  // Reusable UPDATE that reassigns rows still carrying orgId 0. updateOrganisationId uses it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Builds the adapters and shared statements once per DAO instance. Each one takes its SQL from
  // createQuery and its values from bind, so column lists and placeholder positions must stay in
  // step whenever either is edited.
  public JournalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJournalEntity = new EntityInsertionAdapter<JournalEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a JournalEntityId of 0 into NULL, so an unsaved entity does not write
        // the literal id 0 and the key is left to the table. OR REPLACE means a row that collides
        // on a uniqueness constraint is deleted and this one written in its place, instead of the
        // insert failing.
        return "INSERT OR REPLACE INTO `JournalEntity` (`JournalEntityId`,`journalNo`,`journalRefNo`,`createdDate`,`uniqueKeyJournalEntity`,`uniqueKeyLedgerEntity`,`orgId`,`enable`,`pushFlag`,`serverCreatedDate`,`deviceCreatedDate`,`narration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JournalEntity value) {
        // Binding 0 here triggers the nullif in the SQL. Any other id is written as given and may
        // replace an existing row with that id.
        stmt.bindLong(1, value.getJournalEntityId());
        if (value.getJournalNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJournalNo());
        }
        if (value.getJournalRefNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJournalRefNo());
        }
        // createdDate goes through DateConverterYMD. The same converter reads it back, and
        // updateDates compares against its output, so stored createdDate text has one form
        // throughout this file.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getUniqueKeyJournalEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyJournalEntity());
        }
        if (value.getUniqueKeyLedgerEntity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyLedgerEntity());
        }
        // orgId 0 is stored as-is. updateOrganisationId later looks for exactly that value to
        // stamp a real organisation id.
        stmt.bindLong(7, value.getOrgId());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        // serverCreatedDate goes through DateConverterSync, the converter updateJournalSyncStatus
        // also uses, so both write paths store the same text form.
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // deviceCreatedDate goes through DateConverterYMDHSMS. Both getAllJournalList queries use
        // it as the second sort key, to order journals that share a createdDate.
        final String _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getNarration() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNarration());
        }
      }
    };
    this.__updateAdapterOfJournalEntity = new EntityDeletionOrUpdateAdapter<JournalEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash abort this one statement instead of replacing rows.
        // The WHERE matches on the id bound last; an id that matches no row simply updates
        // nothing.
        return "UPDATE OR ABORT `JournalEntity` SET `JournalEntityId` = ?,`journalNo` = ?,`journalRefNo` = ?,`createdDate` = ?,`uniqueKeyJournalEntity` = ?,`uniqueKeyLedgerEntity` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`serverCreatedDate` = ?,`deviceCreatedDate` = ?,`narration` = ? WHERE `JournalEntityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JournalEntity value) {
        stmt.bindLong(1, value.getJournalEntityId());
        if (value.getJournalNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJournalNo());
        }
        if (value.getJournalRefNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJournalRefNo());
        }
        final String _tmp = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getUniqueKeyJournalEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyJournalEntity());
        }
        if (value.getUniqueKeyLedgerEntity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyLedgerEntity());
        }
        stmt.bindLong(7, value.getOrgId());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getNarration() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNarration());
        }
        // Parameter 13 repeats the id from parameter 1, so the row is found by its current id and
        // the id column is rewritten to the same value. There is no nullif here, so an entity with
        // id 0 matches only a row actually stored with id 0.
        stmt.bindLong(13, value.getJournalEntityId());
      }
    };
    this.__preparedStmtOfDeleteJournalEntiry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the text key uniqueKeyJournalEntity, not on the numeric JournalEntityId.
        final String _query = "DELETE FROM JournalEntity WHERE uniqueKeyJournalEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateJournalSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // pushFlag 3 lies outside the 0, 1, 2 set that getJournalAllData selects. A journal
        // stamped here stops being returned for pushing until markPendingForPush or updateDates
        // sets its flag to 2.
        final String _query = "UPDATE JournalEntity SET pushFlag = 3, serverCreatedDate =? WHERE uniqueKeyJournalEntity =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows whose orgId is still 0. For example, rows at orgId 0, 0 and 7 become
        // 42, 42 and 7 after a call with 42.
        final String _query = "UPDATE JournalEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final JournalEntity journalEntity) {
    // Room check that this blocking call is not made from inside a suspending transaction. In the
    // write methods it runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfJournalEntity.insertAndReturnId(journalEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final JournalEntity journalEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the shared UPDATE for this single entity.
      __updateAdapterOfJournalEntity.handle(journalEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteJournalEntiry(final String uniqueKeyJournalEntity) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the finally after the
    // transaction ends, so the next call can reuse it even if this one throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJournalEntiry.acquire();
    int _argIndex = 1;
    if (uniqueKeyJournalEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyJournalEntity);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed, and that count becomes
      // the method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteJournalEntiry.release(_stmt);
    }
  }

  @Override
  public void updateJournalSyncStatus(final String uniqueKeyJournalEntity,
      final Date serverCreatedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateJournalSyncStatus.acquire();
    int _argIndex = 1;
    // The date is bound first because it is the first placeholder, in the SET clause. A null date,
    // or one the converter maps to null, stores NULL.
    final String _tmp = DateConverterSync.toStringDate(serverCreatedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The key takes placeholder 2, the one in the WHERE clause.
    _argIndex = 2;
    if (uniqueKeyJournalEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyJournalEntity);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateJournalSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long newOrgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // newOrgId is bound as-is. Passing 0 rewrites 0 to 0 and leaves the table unchanged in effect.
    _stmt.bindLong(_argIndex, newOrgId);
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
  public List<JournalEntity> getAllJournalList(final long orgId, final String fromDate,
      final String toDate) {
    // The bounds are compared as text with BETWEEN against stored createdDate strings, so callers
    // must pass them in the form DateConverterYMD writes. Every ? is positional, which is why each
    // bound is bound four times below.
    final String _sql = "SELECT * FROM JournalEntity WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND orgId =? ORDER BY createdDate DESC, deviceCreatedDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    // Placeholders 1, 2, 5 and 7 take fromDate; 3, 4, 6 and 8 take toDate; 9 takes orgId.
    // Reordering the SQL means redoing this mapping.
    int _argIndex = 1;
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
    // orgId is bound as a number, so an id with no journals yields an empty list rather than null.
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query object are both released in the finally, even when mapping a
    // row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of giving wrong values partway through the read.
      final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor
          , "JournalEntityId");
      final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
      final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor
          , "journalRefNo");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "createdDate");
      final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor
          , "uniqueKeyJournalEntity");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor
          , "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      // Sizes the list to the row count. Each row becomes a new JournalEntity filled through its
      // setters.
      final List<JournalEntity> _result = new ArrayList<JournalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JournalEntity _item;
        _item = new JournalEntity();
        final long _tmpJournalEntityId;
        // JournalEntityId, orgId, enable and pushFlag are read as primitives with no isNull check,
        // unlike the string columns, which keep NULL as null.
        _tmpJournalEntityId = _cursor.getLong(_cursorIndexOfJournalEntityId);
        _item.setJournalEntityId(_tmpJournalEntityId);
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
        final Date _tmpCreatedDate;
        // Date text goes to its converter without an isNull check, so the converter decides what a
        // NULL column becomes.
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmpCreatedDate);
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
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpServerCreatedDate;
        // serverCreatedDate is read with DateConverterSync, matching how the adapters write it.
        _tmpServerCreatedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate));
        _item.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpDeviceCreatedDate;
        // deviceCreatedDate is read with DateConverterYMDHSMS, the converter it is written with.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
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

  @Override
  public List<JournalEntity> getAllJournalList(final long orgId) {
    final String _sql = "SELECT * FROM JournalEntity WHERE orgId =? ORDER BY createdDate DESC, deviceCreatedDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor
          , "JournalEntityId");
      final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
      final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor
          , "journalRefNo");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "createdDate");
      final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor
          , "uniqueKeyJournalEntity");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor
          , "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<JournalEntity> _result = new ArrayList<JournalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JournalEntity _item;
        _item = new JournalEntity();
        final long _tmpJournalEntityId;
        _tmpJournalEntityId = _cursor.getLong(_cursorIndexOfJournalEntityId);
        _item.setJournalEntityId(_tmpJournalEntityId);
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
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmpCreatedDate);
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
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpServerCreatedDate;
        _tmpServerCreatedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate));
        _item.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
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

  @Override
  public List<String> getAllLedgerListByJournalId(final List<String> uniqueKeyJournalEntity) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyLedgerEntity FROM JournalEntity WHERE uniqueKeyJournalEntity IN (");
    final int _inputSize = uniqueKeyJournalEntity.size();
    // appendPlaceholders writes one ? per key; three keys give "IN (?,?,?)". The argument count
    // given to acquire must equal that number.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in iteration order starting at index 1. A null element binds NULL, which IN
    // never matches.
    for (String _item : uniqueKeyJournalEntity) {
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
      // The query selects a single column, so index 0 is read directly instead of being looked up
      // by name.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public JournalEntity getJournalByLedgerId(final String ledgerId) {
    final String _sql = "SELECT * FROM JournalEntity WHERE uniqueKeyLedgerEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ledgerId binds NULL, and = NULL matches no row, so the result is null.
    if (ledgerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor
          , "JournalEntityId");
      final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
      final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor
          , "journalRefNo");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "createdDate");
      final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor
          , "uniqueKeyJournalEntity");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor
          , "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final JournalEntity _result;
      // moveToFirst is false on an empty result, and that is what makes the method return null
      // instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new JournalEntity();
        final long _tmpJournalEntityId;
        _tmpJournalEntityId = _cursor.getLong(_cursorIndexOfJournalEntityId);
        _result.setJournalEntityId(_tmpJournalEntityId);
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
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmpCreatedDate);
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
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpServerCreatedDate;
        _tmpServerCreatedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate));
        _result.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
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
  public LiveData<Long> getJournalEvent(final long orgId) {
    final String _sql = "SELECT orgId FROM JournalEntity WHERE orgId =? ORDER BY orgId";
    // The pooled statement is acquired once and bound now, then reused on every rerun for the life
    // of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // Tracks only the JournalEntity table. The false argument means each rerun of the callable is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"JournalEntity"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Only the first row is read. Every row already has orgId equal to the bound value, so
          // the ORDER BY does not change the value returned.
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

      // Returns the pooled query object when the garbage collector finalizes this callable, which
      // can only happen once the LiveData holding it is unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<JournalAllData> getJournalAllData(final long orgId, final int limit) {
    final String _sql = "SELECT * FROM JournalEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // limit is bound as a number. In SQLite a negative LIMIT returns all matching rows and 0
    // returns none.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor
            , "JournalEntityId");
        final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
        final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor
            , "journalRefNo");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
            , "createdDate");
        final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor
            , "uniqueKeyJournalEntity");
        final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor
            , "uniqueKeyLedgerEntity");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
            , "serverCreatedDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
            , "deviceCreatedDate");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        // Three maps keyed by text, filled in the first pass: journal key to an empty attachment
        // list, ledger key to a null placeholder ledger, and ledger key to an empty entry list.
        // Duplicate keys collapse to one entry, so journals sharing a ledger key also share the
        // same entry list object.
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionJournalAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          // A row with a NULL journal key registers nothing and later receives a fresh empty
          // attachment list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyJournalEntity);
            ArrayList<AttachmentEntity> _tmpJournalAttachmentListCollection = _collectionJournalAttachmentList.get(_tmpKey);
            if (_tmpJournalAttachmentListCollection == null) {
              _tmpJournalAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionJournalAttachmentList.put(_tmpKey, _tmpJournalAttachmentListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            // Only the key matters here. The null value is replaced by the ledger helper when a
            // LedgerEntity with that key exists.
            _collectionLedgerEntity.put(_tmpKey_1, null);
          }
          // Reads the same ledger key again to set up the entry list. A NULL ledger key registers
          // nothing in either ledger map.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_2);
            if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_2, _tmpLedgerEntryEntityCollection);
            }
          }
        }
        // Rewinds to before the first row so the second loop starts from row one again. Without
        // this, the loop below would find the cursor exhausted and return an empty list.
        _cursor.moveToPosition(-1);
        // These three lookups must run between the two passes, because they fill the map values
        // the second pass reads. Each one issues one IN query per batch of keys.
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionJournalAttachmentList);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        // Sized to the same row count as the first pass. Every journal row yields exactly one
        // JournalAllData.
        final List<JournalAllData> _result = new ArrayList<JournalAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final JournalAllData _item;
          final JournalEntity _tmpJournalEntity;
          // The entity is set to null only when all twelve columns are NULL. A row with any
          // non-null column becomes a full JournalEntity.
          if (! (_cursor.isNull(_cursorIndexOfJournalEntityId) && _cursor.isNull(_cursorIndexOfJournalNo) && _cursor.isNull(_cursorIndexOfJournalRefNo) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfServerCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfNarration))) {
            _tmpJournalEntity = new JournalEntity();
            final long _tmpJournalEntityId;
            _tmpJournalEntityId = _cursor.getLong(_cursorIndexOfJournalEntityId);
            _tmpJournalEntity.setJournalEntityId(_tmpJournalEntityId);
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
            final Date _tmpCreatedDate;
            _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _tmpJournalEntity.setCreatedDate(_tmpCreatedDate);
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
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpJournalEntity.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpJournalEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpJournalEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpServerCreatedDate;
            _tmpServerCreatedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate));
            _tmpJournalEntity.setServerCreatedDate(_tmpServerCreatedDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpJournalEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpJournalEntity.setNarration(_tmpNarration);
          }  else  {
            _tmpJournalEntity = null;
          }
          // Attachments are looked up by journal key in the map the first pass built and the
          // helper filled.
          ArrayList<AttachmentEntity> _tmpJournalAttachmentList;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyJournalEntity)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyJournalEntity);
            _tmpJournalAttachmentList = _collectionJournalAttachmentList.get(_tmpKey_3);
          } else {
            final ArrayList<AttachmentEntity> _tmpJournalAttachmentListInitializedEmpty = null;
            _tmpJournalAttachmentList = _tmpJournalAttachmentListInitializedEmpty;
          }
          // A journal with no attachments, or with a NULL key, is given an empty list instead of
          // null.
          if(_tmpJournalAttachmentList == null) {
            _tmpJournalAttachmentList = new ArrayList<AttachmentEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            // A ledger key with no matching LedgerEntity row leaves the placeholder null, so the
            // ledger can be null even when the journal names one.
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_4);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            _tmpLedgerEntryEntity = _collectionLedgerEntryEntity.get(_tmpKey_5);
          } else {
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityInitializedEmpty = null;
            _tmpLedgerEntryEntity = _tmpLedgerEntryEntityInitializedEmpty;
          }
          // Ledger entries get the same empty-list default as attachments.
          if(_tmpLedgerEntryEntity == null) {
            _tmpLedgerEntryEntity = new ArrayList<LedgerEntryEntity>();
          }
          // Assembles the wrapper from the journal, its attachment list, its ledger and its entry
          // list, in row order.
          _item = new JournalAllData();
          _item.setJournalEntity(_tmpJournalEntity);
          _item.setJournalAttachmentList(_tmpJournalAttachmentList);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntity);
          _result.add(_item);
        }
        // Marked successful only after every row is mapped. An exception anywhere above skips
        // this, and endTransaction then rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction after the inner finally has closed the cursor and released the query.
      __db.endTransaction();
    }
  }

  @Override
  public String getLastModifiedDateFromDb(final long orgId) {
    final String _sql = "SELECT serverCreatedDate FROM JournalEntity WHERE orgId = ? ORDER BY serverCreatedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // LIMIT 1 means at most one row is read, and an empty cursor maps to null.
      if(_cursor.moveToFirst()) {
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
  public JournalEntity getJournalByUniqueKey(final String uniqueKey) {
    final String _sql = "SELECT * FROM JournalEntity WHERE uniqueKeyJournalEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which = never matches, so the method returns null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJournalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor
          , "JournalEntityId");
      final int _cursorIndexOfJournalNo = CursorUtil.getColumnIndexOrThrow(_cursor, "journalNo");
      final int _cursorIndexOfJournalRefNo = CursorUtil.getColumnIndexOrThrow(_cursor
          , "journalRefNo");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "createdDate");
      final int _cursorIndexOfUniqueKeyJournalEntity = CursorUtil.getColumnIndexOrThrow(_cursor
          , "uniqueKeyJournalEntity");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor
          , "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor
          , "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final JournalEntity _result;
      // An absent key leaves the cursor empty, so the result is null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new JournalEntity();
        final long _tmpJournalEntityId;
        _tmpJournalEntityId = _cursor.getLong(_cursorIndexOfJournalEntityId);
        _result.setJournalEntityId(_tmpJournalEntityId);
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
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmpCreatedDate);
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
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpServerCreatedDate;
        _tmpServerCreatedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate));
        _result.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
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
  public int deleteJournalEntiry(final List<String> uniqueKeyJournalEntity) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM JournalEntity WHERE uniqueKeyJournalEntity IN(");
    final int _inputSize = uniqueKeyJournalEntity.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call because its placeholder count depends on the list
    // size, so unlike the shared statements it is never acquired or released.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys are bound in list order from index 1. Null elements bind NULL and remove nothing.
    for (String _item : uniqueKeyJournalEntity) {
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

  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // A map larger than Room's bind-parameter limit is split into batches handled by recursive
    // calls. The batches share the original ArrayList values, so rows added through a batch land
    // in the outer map's lists. For example, 2,100 keys with a limit of 999 are queried as 999,
    // 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is flushed and replaced by a fresh map. The check after the loop flushes
        // any remainder, so no key is skipped.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the key count, which the size check above keeps within the bind
    // limit.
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
      // getColumnIndex returns -1 for an absent column. Without the key column no row can be
      // matched, so every list is left as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every other column is optional. An index of -1 skips that setter and leaves the entity's
      // default value.
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndex(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndex(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndex(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndex(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndex(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndex(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndex(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndex(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndex(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
        if (_tmpKey != null) {
          // Rows whose key is null or not in this map are ignored. Several rows for one key are
          // all appended to that key's list, in cursor order.
          final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AttachmentEntity _item_1;
            _item_1 = new AttachmentEntity();
            if (_cursorIndexOfAttachmentId != -1) {
              final long _tmpAttachmentId;
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
              _item_1.setAttachmentId(_tmpAttachmentId);
            }
            if (_cursorIndexOfSequenceNo != -1) {
              final int _tmpSequenceNo;
              _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
              _item_1.setSequenceNo(_tmpSequenceNo);
            }
            if (_cursorIndexOfFileName != -1) {
              final String _tmpFileName;
              if (_cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
              }
              _item_1.setFileName(_tmpFileName);
            }
            if (_cursorIndexOfAttachmentDesc != -1) {
              final String _tmpAttachmentDesc;
              if (_cursor.isNull(_cursorIndexOfAttachmentDesc)) {
                _tmpAttachmentDesc = null;
              } else {
                _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
              }
              _item_1.setAttachmentDesc(_tmpAttachmentDesc);
            }
            if (_cursorIndexOfSizeInKb != -1) {
              final double _tmpSizeInKb;
              _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
              _item_1.setSizeInKb(_tmpSizeInKb);
            }
            if (_cursorIndexOfExtension != -1) {
              final String _tmpExtension;
              if (_cursor.isNull(_cursorIndexOfExtension)) {
                _tmpExtension = null;
              } else {
                _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
              }
              _item_1.setExtension(_tmpExtension);
            }
            if (_cursorIndexOfAttachmentType != -1) {
              final int _tmpAttachmentType;
              _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
              _item_1.setAttachmentType(_tmpAttachmentType);
            }
            if (_cursorIndexOfFileType != -1) {
              final int _tmpFileType;
              _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
              _item_1.setFileType(_tmpFileType);
            }
            if (_cursorIndexOfAttachmentPushFlag != -1) {
              final int _tmpAttachmentPushFlag;
              _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
              _item_1.setAttachmentPushFlag(_tmpAttachmentPushFlag);
            }
            if (_cursorIndexOfFetchFlag != -1) {
              final int _tmpFetchFlag;
              _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
              _item_1.setFetchFlag(_tmpFetchFlag);
            }
            if (_cursorIndexOfUniqueFKeyHolder != -1) {
              final String _tmpUniqueFKeyHolder;
              if (_cursor.isNull(_cursorIndexOfUniqueFKeyHolder)) {
                _tmpUniqueFKeyHolder = null;
              } else {
                _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
              }
              _item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
            }
            if (_cursorIndexOfAttachmentUniqueKey != -1) {
              final String _tmpAttachmentUniqueKey;
              if (_cursor.isNull(_cursorIndexOfAttachmentUniqueKey)) {
                _tmpAttachmentUniqueKey = null;
              } else {
                _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
              }
              _item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfEnabled != -1) {
              final boolean _tmpEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
              // isEnabled is stored as an integer, and any nonzero value reads as true.
              _tmpEnabled = _tmp != 0;
              _item_1.setEnabled(_tmpEnabled);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              _tmpModifiedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfModifiedDate));
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            if (_cursorIndexOfDriveSyncedFileId != -1) {
              final String _tmpDriveSyncedFileId;
              if (_cursor.isNull(_cursorIndexOfDriveSyncedFileId)) {
                _tmpDriveSyncedFileId = null;
              } else {
                _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
              }
              _item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
            }
            if (_cursorIndexOfDropBoxSyncedFileId != -1) {
              final String _tmpDropBoxSyncedFileId;
              if (_cursor.isNull(_cursorIndexOfDropBoxSyncedFileId)) {
                _tmpDropBoxSyncedFileId = null;
              } else {
                _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
              }
              _item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              // serverModifiedDate is read with DateConverterSync, while deviceCreatedDate and
              // modifiedDate here use DateConverterYMDHSMS.
              _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Batch maps hold only null values, and because results are put as new values, each filled
        // batch is copied back with putAll. Without that step, the ledgers found for a batch would
        // be lost.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // putAll only overwrites the values of keys already in _map, so the map's size and the
          // index walk using _limit stay valid.
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the uniqueKeyLedger column nothing can be matched, so every placeholder stays
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
        if (_tmpKey != null) {
          // Uses containsKey rather than get, because every value starts as null and get could not
          // tell a requested key from an absent one.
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
              if (_cursor.isNull(_cursorIndexOfNarration)) {
                _tmpNarration = null;
              } else {
                _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              }
              _item_1.setNarration(_tmpNarration);
            }
            if (_cursorIndexOfCreateDate != -1) {
              final Date _tmpCreateDate;
              // createDate and modifiedDate are read with DateConverterYMD, deviceCreateDate with
              // DateConverterYMDHSMS and serverModifiedDate with DateConverterSync.
              _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
              _item_1.setCreateDate(_tmpCreateDate);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfUniqueKeyLedger != -1) {
              final String _tmpUniqueKeyLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
                _tmpUniqueKeyLedger = null;
              } else {
                _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
              }
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              _tmpModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate));
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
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
              if (_cursor.isNull(_cursorIndexOfTransactionNo)) {
                _tmpTransactionNo = null;
              } else {
                _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
              }
              _item_1.setTransactionNo(_tmpTransactionNo);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch receives the same list objects as _map, so entries found for a batch reach the
        // caller's lists directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      // Without the uniqueKeyFKLedger column no entries are attached, and every list stays empty.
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
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
        if (_tmpKey != null) {
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          // Only keys placed in the map by the caller collect entries. Several entries for one
          // ledger are appended in cursor order.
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
              if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
                _tmpUniqueKeyAccount = null;
              } else {
                _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
              }
              _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
            }
            if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
              final String _tmpUniqueKeyLedgerEntry;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
                _tmpUniqueKeyLedgerEntry = null;
              } else {
                _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
              }
              _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            }
            if (_cursorIndexOfUniqueKeyFKLedger != -1) {
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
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
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              // modifiedDate is read with DateConverterYMD while deviceCreatedDate uses
              // DateConverterYMDHSMS, so the two columns hold different text forms.
              _tmpModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate));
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

  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyJournalEntity FROM JournalEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE JournalEntity SET pushFlag = 2 WHERE uniqueKeyJournalEntity IN (");
    // One placeholder per key, so the SQL text varies with the list size and is compiled on each
    // call.
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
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
    // The update runs in its own transaction and rolls back if executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDates(final Date bookKeepingStartDate) {
    final String _tmp = DateConverterYMD.toStringDate(bookKeepingStartDate);
    // A null date, or one the converter turns into null, returns before any database call, so
    // nothing changes and no transaction is opened.
    if (_tmp == null) {
      return;
    }
    __db.assertNotSuspendingTransaction();
    // The comparison is between text values, so it follows the string order of what
    // DateConverterYMD writes.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE JournalEntity SET createdDate = ?, pushFlag = 2 WHERE createdDate < ?");
    // The same text is bound twice, as the new createdDate and as the lower bound in the WHERE.
    _stmt.bindString(1, _tmp);
    _stmt.bindString(2, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
