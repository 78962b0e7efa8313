/*
 * Implements the ledger-entry DAO over one RoomDatabase. Each blocking read takes a pooled
 * RoomSQLiteQuery, binds one value per ? mark from left to right, runs it through DBUtil.query and
 * copies cursor columns into entities or report models, then closes the cursor and releases the
 * query in a finally block. Writes go through three entity adapters built in the constructor, or
 * through statements compiled per call, and each write runs in its own transaction so a failure
 * rolls back the whole call. Many report queries join into sales, returns, purchases, products,
 * clients, opening balances and financial years, and count only rows whose enable is 0. One query
 * returns LiveData that reruns whenever LedgerEntryEntity changes; apart from the database and the
 * adapters the methods share no state and need no call order.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityDrCrModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxWiseLedgerData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for LedgerEntryEntity, the debit and credit lines of each ledger. Written in the committed
 * *_Impl style: the entity adapters bind the columns the other DAOs write; the reads join the entries
 * with their LedgerEntity (date, type) and AccountsEntity (account type: 1 sale, 3 purchase, 5 expense,
 * 6 other income, 8 tax, 9 other expense). The per-side totals sum one side (drCrType 1 debit, 2 credit) of
 * an account type or of account keys, as callers take debits minus credits; the report rows are signed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LedgerEntryDao_Impl implements LedgerEntryDao {
  // The database every query, compiled statement and transaction here runs on. The adapters below
  // are bound to it as well, so their writes join the transactions that the write methods open on
  // this same object.
  private final RoomDatabase __db;

  // Holds the insert SQL and its binding for both forms of insertLedgerEntry. The list form and
  // the single form reuse this one adapter, each inside its own transaction.
  private final EntityInsertionAdapter<LedgerEntryEntity> __insertionAdapterOfLedgerEntryEntity;

  // Deletes by primary key alone. Of the entity passed in, only its ledgerEntryId is bound.
  private final EntityDeletionOrUpdateAdapter<LedgerEntryEntity> __deletionAdapterOfLedgerEntryEntity;

  // Rewrites every column of the row whose ledgerEntryId equals the entity's own id. The key is
  // written back unchanged.
  private final EntityDeletionOrUpdateAdapter<LedgerEntryEntity> __updateAdapterOfLedgerEntryEntity;

  // Creates the three adapters once per DAO. They keep only their SQL and the database reference,
  // and their statements are compiled when a write first needs them, so building the DAO touches
  // no table.
  public LedgerEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLedgerEntryEntity = new EntityInsertionAdapter<LedgerEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts with the new one on the key or on a unique
        // constraint before writing, so inserting an entity whose id already exists overwrites
        // that row instead of failing. nullif(?, 0) turns an id of 0 into NULL, so a fresh entity
        // whose id was never set does not land on key 0 and lets the database pick the key.
        return "INSERT OR REPLACE INTO `LedgerEntryEntity` (`ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerEntryEntity value) {
        // Positions 1 to 11 follow the INSERT column list one for one. A new column must be added
        // to the list and bound at the same index, or every later value shifts into the wrong
        // column.
        stmt.bindLong(1, value.getLedgerEntryId());
        stmt.bindDouble(2, value.getAmount());
        stmt.bindLong(3, value.getDrCrType());
        // The three text keys that link an entry to its account, to itself and to its ledger are
        // the columns every join in this class matches on. A null key is stored as SQL NULL, and
        // such an entry then finds no partner row in those joins.
        if (value.getUniqueKeyAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyAccount());
        }
        if (value.getUniqueKeyLedgerEntry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedgerEntry());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyFKLedger());
        }
        // orgId, enable and pushFlag are primitive ints or longs, so they always have a value and
        // are bound with no null check. Many report queries below count only rows whose enable is
        // 0.
        stmt.bindLong(7, value.getOrgId());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        // deviceCreatedDate goes through DateConverterYMDHSMS and modifiedDate through
        // DateConverterYMD. Every read parses each column with the same converter, so changing the
        // converter on one side alone would break the round trip. When a converter returns null,
        // the column is bound as NULL.
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfLedgerEntryEntity = new EntityDeletionOrUpdateAdapter<LedgerEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. Deleting an entity removes whatever row currently holds its
        // ledgerEntryId, even if the amount or the links have changed since the entity was read.
        return "DELETE FROM `LedgerEntryEntity` WHERE `ledgerEntryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerEntryEntity value) {
        stmt.bindLong(1, value.getLedgerEntryId());
      }
    };
    this.__updateAdapterOfLedgerEntryEntity = new EntityDeletionOrUpdateAdapter<LedgerEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict stops this statement and throws. The update() method
        // then skips setTransactionSuccessful, so the transaction rolls back. The SET list writes
        // the id back to itself, so the key never changes on this path.
        return "UPDATE OR ABORT `LedgerEntryEntity` SET `ledgerEntryId` = ?,`amount` = ?,`drCrType` = ?,`uniqueKeyAccount` = ?,`uniqueKeyLedgerEntry` = ?,`uniqueKeyFKLedger` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`modifiedDate` = ? WHERE `ledgerEntryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerEntryEntity value) {
        // Positions 1 to 11 mirror the insert binding. Position 12 is the WHERE key.
        stmt.bindLong(1, value.getLedgerEntryId());
        stmt.bindDouble(2, value.getAmount());
        stmt.bindLong(3, value.getDrCrType());
        if (value.getUniqueKeyAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyAccount());
        }
        if (value.getUniqueKeyLedgerEntry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedgerEntry());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyFKLedger());
        }
        stmt.bindLong(7, value.getOrgId());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // This is the same id as position 1. An entity whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(12, value.getLedgerEntryId());
      }
    };
  }

  // Returns one entry posted to the account on side isDebit (isDebit is compared with drCrType),
  // enabled or not, or null when none matches. LIMIT 1 without ORDER BY leaves the choice among
  // several matches to SQLite, so callers cannot rely on getting a particular one.
  @Override
  public LedgerEntryEntity getLedgerEntryByUniqueKeyAccount(final int isDebit, final String uniqueKey) {
    final String _sql = "SELECT * FROM LedgerEntryEntity WHERE drCrType = ? AND uniqueKeyAccount = ? LIMIT 1";
    // Takes a query object from Room's shared pool, sized for two arguments. The finally block
    // returns it, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The side comes first because its ? comes first in the WHERE.
    _statement.bindLong(_argIndex, isDebit);
    _argIndex++;
    // A null key binds NULL, and uniqueKeyAccount = NULL is never true, so a null uniqueKey always
    // makes the method return null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    // Throws when this thread is inside a suspending transaction, where a blocking read like this
    // one is not allowed, rather than letting the call stall on the connection.
    __db.assertNotSuspendingTransaction();
    // With false, the cursor comes back as the database returns it and is not first copied into
    // memory. null means no cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * has to expose every entity column. The throwing lookup raises
      // IllegalArgumentException before any row is read if the table lacks one, instead of
      // silently leaving a field unset.
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final LedgerEntryEntity _result;
      // moveToFirst is false on an empty result, and that false is what produces the null return.
      // Only the first row is read even if the cursor held more.
      if (_cursor.moveToFirst()) {
        final LedgerEntryEntity _item = new LedgerEntryEntity();
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        // Each nullable text column is tested with isNull first, so a NULL stays a Java null
        // instead of being read through getString.
        _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        // Both dates are parsed with the converters the insert adapter wrote them with, so a value
        // read here can be passed back to update() unchanged.
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every entry of every ledger that touches any of the given accounts, so the other sides
  // of those ledgers come back too, oldest ledger date first. isDebit fills the LEE.enable slot
  // and isDefault fills the LE.ledgerType slot, so ledgers of that type are left out.
  @Override
  public List<LedgerEntryLedgerEntityAccountModel> getLedgerEntryEntityByLedgerAccountIds(final int isDebit, final List<String> uniqueId, final int isDefault) {
    // The IN list grows with the input, so the SQL text is built on each call rather than kept as
    // a constant.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT LEE.orgId, AE.accountType, LEE.amount, LEE.drCrType, LEE.pushFlag, LEE.enable, LE.ledgerType, LEE.uniqueKeyAccount, LEE.uniqueKeyLedgerEntry, LEE.uniqueKeyFKLedger, LE.createDate, LEE.modifiedDate, LEE.deviceCreatedDate, AE.nameOfAccount, 0 AS percentage FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ");
    _stringBuilder.append("?");
    // The subquery gathers ledger keys from entries of any enable state. Only the outer rows are
    // filtered by enable.
    _stringBuilder.append(" AND LEE.uniqueKeyFKLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity WHERE uniqueKeyAccount IN (");
    final int _inputSize_uniqueId = uniqueId.size();
    // Writes one ? per key, comma-separated. An empty list leaves IN (), which matches nothing, so
    // the method returns an empty list. A null list throws NullPointerException at size().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueId);
    // An entry with no LedgerEntity row has a NULL ledgerType, and NULL != ? is not true, so that
    // entry drops out even though the join is LEFT.
    _stringBuilder.append(")) AND LE.ledgerType != ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY LE.createDate");
    final String _sql = _stringBuilder.toString();
    // Enable and ledgerType take one slot each, plus one slot per key. Three keys give 2 + 3 = 5
    // arguments: enable at 1, the keys at 2 to 4, ledgerType at 5.
    final int _argCount = 2 + _inputSize_uniqueId;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isDebit);
    _argIndex++;
    int _argIndex_uniqueId = _argIndex;
    for (String _item : uniqueId) {
      // A null key binds NULL. It fills its slot but never satisfies the IN test, so it adds no
      // ledgers.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // After the loop, _argIndex points one past the last key, which is the slot of the ledgerType
    // ? that follows the IN list in the SQL.
    _statement.bindLong(_argIndex, isDefault);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The lookups here do not throw. getColumnIndex returns -1 for a name the result lacks, and
      // each setter below is guarded by that value, so a missing column leaves the model's default
      // in place.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      // createDate is the ledger's date, not the entry's. It is NULL when the ledger row is
      // missing, and then it is passed to the converter as null.
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final List<LedgerEntryLedgerEntityAccountModel> _result = new ArrayList<LedgerEntryLedgerEntityAccountModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryLedgerEntityAccountModel _item = new LedgerEntryLedgerEntityAccountModel();
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        // accountType comes through the LEFT JOIN. An entry whose account row is missing reads 0
        // here, because getInt turns NULL into 0.
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfPushFlag != -1) {
          _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        }
        if (_cursorIndexOfEnable != -1) {
          _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        }
        if (_cursorIndexOfLedgerType != -1) {
          _item.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfModifiedDate != -1) {
          _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        }
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        // percentage is the literal 0 in the SELECT list, so it is never NULL and each row
        // receives 0.0.
        if (_cursorIndexOfPercentage != -1) {
          _item.setPercentage(_cursor.isNull(_cursorIndexOfPercentage) ? null : _cursor.getDouble(_cursorIndexOfPercentage));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every entry in the table, enabled or not, with its ledger and account fields, ordered
  // by ledger date. Entries whose ledger row is missing have a NULL date, and ascending order in
  // SQLite puts NULLs first, so those entries lead the list.
  @Override
  public List<LedgerEntryLedgerEntityAccountModel> getLedgerEntryEntityByLedgerAccountId() {
    final String _sql = "SELECT LEE.orgId, AE.accountType, LEE.amount, LEE.drCrType, LEE.pushFlag, LEE.enable, LE.ledgerType, LEE.uniqueKeyAccount, LEE.uniqueKeyLedgerEntry, LEE.uniqueKeyFKLedger, LE.createDate, LEE.modifiedDate, LEE.deviceCreatedDate, AE.nameOfAccount, 0 AS percentage FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount ORDER BY LE.createDate";
    // The SQL has no ? marks, so the pooled query is acquired with zero arguments and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same fifteen-column result and guarded mapping as the list read above. Only the absence of
      // a WHERE clause differs.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final List<LedgerEntryLedgerEntityAccountModel> _result = new ArrayList<LedgerEntryLedgerEntityAccountModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryLedgerEntityAccountModel _item = new LedgerEntryLedgerEntityAccountModel();
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfPushFlag != -1) {
          _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        }
        if (_cursorIndexOfEnable != -1) {
          _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        }
        if (_cursorIndexOfLedgerType != -1) {
          _item.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfModifiedDate != -1) {
          _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        }
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfPercentage != -1) {
          _item.setPercentage(_cursor.isNull(_cursorIndexOfPercentage) ? null : _cursor.getDouble(_cursorIndexOfPercentage));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns entries posted to one account whose ledger date lies in [startDate, endDate], with
  // both ends inclusive under BETWEEN, enabled or not, oldest first. The dates are compared as
  // text, so the bounds must follow the layout that DateConverterYMD stores, or entries fall
  // outside the range.
  @Override
  public List<LedgerEntryLedgerEntityAccountModel> getLedgerEntryEntityByLedgerAccountId(final String uniqueId, final String startDate, final String endDate) {
    final String _sql = "SELECT LEE.orgId, AE.accountType, LEE.amount, LEE.drCrType, LEE.pushFlag, LEE.enable, LE.ledgerType, LEE.uniqueKeyAccount, LEE.uniqueKeyLedgerEntry, LEE.uniqueKeyFKLedger, LE.createDate, LEE.modifiedDate, LEE.deviceCreatedDate, AE.nameOfAccount, 0 AS percentage FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.uniqueKeyAccount = ? AND LE.createDate BETWEEN ? AND ? ORDER BY LE.createDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Three slots, bound in order: the account key, then start, then end. A null in any of them
    // makes its comparison NULL and the result empty.
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column set and the mapping match the two reads above, so the three methods return
      // models that can be mixed in one list.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final List<LedgerEntryLedgerEntityAccountModel> _result = new ArrayList<LedgerEntryLedgerEntityAccountModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryLedgerEntityAccountModel _item = new LedgerEntryLedgerEntityAccountModel();
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfPushFlag != -1) {
          _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        }
        if (_cursorIndexOfEnable != -1) {
          _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        }
        if (_cursorIndexOfLedgerType != -1) {
          _item.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfModifiedDate != -1) {
          _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        }
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfPercentage != -1) {
          _item.setPercentage(_cursor.isNull(_cursorIndexOfPercentage) ? null : _cursor.getDouble(_cursorIndexOfPercentage));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns entries on side isDebit (compared with drCrType) that belong to any of the given
  // ledgers. uniqueId is matched against uniqueKeyFKLedger, so it takes ledger keys, not account
  // keys. There is no enable filter and no ORDER BY, so the row order is whatever SQLite produces.
  @Override
  public List<LedgerEntryEntityAccountModel> getLedgerEntryEntityByLedgerAccountIdsOlddddddddd(final int isDebit, final List<String> uniqueId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT LEE.amount, LEE.drCrType, LEE.pushFlag, LEE.enable, LEE.orgId, LEE.uniqueKeyLedgerEntry, LEE.uniqueKeyFKLedger, LEE.uniqueKeyAccount, AE.nameOfAccount, LEE.modifiedDate, LEE.deviceCreatedDate FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.drCrType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LEE.uniqueKeyFKLedger IN (");
    final int _inputSize_uniqueId = uniqueId.size();
    // An empty key list gives IN (), which matches nothing, and the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueId);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // drCrType takes one slot, plus one per ledger key. Two keys give 3 arguments: the side at 1,
    // the keys at 2 and 3.
    final int _argCount = 1 + _inputSize_uniqueId;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isDebit);
    _argIndex++;
    int _argIndex_uniqueId = _argIndex;
    for (String _item : uniqueId) {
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
      // Eleven columns are read into the smaller LedgerEntryEntityAccountModel. The ledger date
      // and the ledger type are not selected here, so this model carries neither.
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final List<LedgerEntryEntityAccountModel> _result = new ArrayList<LedgerEntryEntityAccountModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntityAccountModel _item = new LedgerEntryEntityAccountModel();
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfPushFlag != -1) {
          _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        }
        if (_cursorIndexOfEnable != -1) {
          _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfModifiedDate != -1) {
          _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        }
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, per ledger date from startDate to endDate inclusive, the debit total and the credit
  // total of entries with enable = status on the listed accounts. Example: one day's entries of
  // 500 and 300 debit and 200 credit give totalDr 800 and totalCr 200. A day with credits only
  // gets totalDr 0, because the CASE adds 0 for the other side.
  @Override
  public List<LedgerEntryEntityDrCrModel> getAllPaymentDrCrGroupByDate(final String startDate, final String endDate, final List<String> accEntityIdIn, final int status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Both totals come from one pass over the same rows. A drCrType other than 1 or 2 counts
    // toward neither total.
    _stringBuilder.append("SELECT SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE 0 END) AS totalDr, SUM(CASE WHEN LEE.drCrType = 2 THEN LEE.amount ELSE 0 END) AS totalCr, LE.createDate, LE.ledgerType, LEE.orgId FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LE.createDate BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LEE.uniqueKeyAccount IN (");
    final int _inputSize_accEntityIdIn = accEntityIdIn.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_accEntityIdIn);
    _stringBuilder.append(") AND LEE.enable = ");
    _stringBuilder.append("?");
    // Grouping by date alone makes ledgerType and orgId bare columns. They are taken from one row
    // of the day's group and are not totals, so a day with ledgers of different types reports only
    // one of those types.
    _stringBuilder.append(" GROUP BY LE.createDate ORDER BY LE.createDate");
    final String _sql = _stringBuilder.toString();
    // Start, end and status take three fixed slots, and the keys take n more. Start is at 1, end
    // at 2, the keys at 3 to n + 2 and status at n + 3, so two keys give 5 arguments.
    final int _argCount = 3 + _inputSize_accEntityIdIn;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    int _argIndex_accEntityIdIn = _argIndex;
    for (String _item : accEntityIdIn) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // status is bound after the keys because its ? follows the IN list in the SQL text.
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only totalDr, totalCr, createDate, ledgerType and orgId exist in this result. The other
      // lookups, such as ledgerId, amount, narration and the keys, return -1, so those fields of
      // each model keep their defaults.
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndex(_cursor, "ledgerId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfTotalDr = CursorUtil.getColumnIndex(_cursor, "totalDr");
      final int _cursorIndexOfTotalCr = CursorUtil.getColumnIndex(_cursor, "totalCr");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndex(_cursor, "transactionNo");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndex(_cursor, "ledgerEntryId");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final List<LedgerEntryEntityDrCrModel> _result = new ArrayList<LedgerEntryEntityDrCrModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntityDrCrModel _item = new LedgerEntryEntityDrCrModel();
        if (_cursorIndexOfLedgerId != -1) {
          _item.setLedgerId(_cursor.getLong(_cursorIndexOfLedgerId));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfTotalDr != -1) {
          // totalDr and totalCr are never NULL here: each group holds at least one row, and every
          // CASE yields a number.
          _item.setTotalDr(_cursor.getDouble(_cursorIndexOfTotalDr));
        }
        if (_cursorIndexOfTotalCr != -1) {
          _item.setTotalCr(_cursor.getDouble(_cursorIndexOfTotalCr));
        }
        if (_cursorIndexOfPushFlag != -1) {
          _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        }
        if (_cursorIndexOfEnable != -1) {
          _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfTransactionNo != -1) {
          _item.setTransactionNo(_cursor.isNull(_cursorIndexOfTransactionNo) ? null : _cursor.getString(_cursorIndexOfTransactionNo));
        }
        if (_cursorIndexOfLedgerType != -1) {
          _item.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        }
        if (_cursorIndexOfNarration != -1) {
          _item.setNarration(_cursor.isNull(_cursorIndexOfNarration) ? null : _cursor.getString(_cursorIndexOfNarration));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfLedgerEntryId != -1) {
          _item.setLedgerEntryId(_cursor.isNull(_cursorIndexOfLedgerEntryId) ? null : _cursor.getString(_cursorIndexOfLedgerEntryId));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedger != -1) {
          _item.setUniqueKeyLedger(_cursor.isNull(_cursorIndexOfUniqueKeyLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedger));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        if (_cursorIndexOfModifiedDate != -1) {
          _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        }
        if (_cursorIndexOfServerModifiedDate != -1) {
          _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
        }
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Purchase side: drCrType 1 is passed, so debits on the account count plus and credits count
  // minus. status is passed on as the bucket size, and fiscalYear is passed as the account key.
  @Override
  public List<TaxWiseLedgerData> getAllPurchaseLedgerList(final String startDate, final String endDate, final int status, final String fiscalYear) {
    // The arguments are reordered into the helper's signature: drCrType first, then the dates,
    // then status as periodType, then fiscalYear as uniqueKeyAccount.
    return taxWiseLedgerData(1, startDate, endDate, status, fiscalYear);
  }

  // Sales side: drCrType 2, so credits on the account count plus and debits count minus. Otherwise
  // this is the same call as the purchase list.
  @Override
  public List<TaxWiseLedgerData> getAllSalesLedgerList(final String startDate, final String endDate, final int status, final String fiscalYear) {
    return taxWiseLedgerData(2, startDate, endDate, status, fiscalYear);
  }

  // Returns, per expense-type (5) account, the net debit of the org's enabled entries whose ledger
  // date is in range, sorted by account name. A NULL name shows as '-Not Mentioned-'. Example:
  // debits of 1200 and a credit of 200 on one account give amount 1000. The accountType test sits
  // in the WHERE, so entries without an account row drop out even though the join is LEFT.
  @Override
  public List<ProfitAndLossEntityNew> getExpenseDiscLedgerList(final long organisationId, final int status, final String startDate, final String endDate) {
    final String _sql = "SELECT coalesce(AE.nameOfAccount, '-Not Mentioned-') AS name, AE.nameOfAccount, AE.uniqueKeyOfAccount AS uniqueKeyAccount, AE.accountType, SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) AS amount, LEE.orgId FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 5 AND LE.createDate BETWEEN ? AND ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount";
    // Three slots in SQL order: the org id, then start, then end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only name, nameOfAccount, uniqueKeyAccount, accountType, amount and orgId are in this
      // result. Every other lookup here returns -1, so the sale, purchase and return amounts, the
      // product fields, the order fields and both dates keep their model defaults.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          // amount is the signed sum from the CASE. It can be negative when credits on an expense
          // account exceed its debits in the range.
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same per-account expense totals for ledgers dated strictly before startDate. With
  // the same startDate as getExpenseDiscLedgerList, the two calls split the entries with no day
  // counted twice, so adding their amounts per account gives the total up to the range's end.
  @Override
  public List<ProfitAndLossEntityNew> getExpenseDiscLedgerListBefore(final long organisationId, final int status, final String startDate) {
    final String _sql = "SELECT coalesce(AE.nameOfAccount, '-Not Mentioned-') AS name, AE.nameOfAccount, AE.uniqueKeyOfAccount AS uniqueKeyAccount, AE.accountType, SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) AS amount, LEE.orgId FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 5 AND LE.createDate < ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount";
    // Two slots: the org id, then the cut-off date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The result has the same six columns as the ranged version. The mapping is identical, and
      // the unselected fields keep their defaults.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, per account of type 9, the net debit of the org's enabled entries in range, in the
  // same shape as the expense list. The method has no status parameter, and enable is fixed at 0
  // in the SQL.
  @Override
  public List<ProfitAndLossEntityNew> getOtherExpenseLedgerList(final long organisationId, final String startDate, final String endDate) {
    // The sign follows the debit side: debits of 300 and a credit of 50 give 250.
    final String _sql = "SELECT coalesce(AE.nameOfAccount, '-Not Mentioned-') AS name, AE.nameOfAccount, AE.uniqueKeyOfAccount AS uniqueKeyAccount, AE.accountType, SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) AS amount, LEE.orgId FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 9 AND LE.createDate BETWEEN ? AND ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapped columns are name, nameOfAccount, uniqueKeyAccount, accountType, amount and
      // orgId. The rest stay at their defaults.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, per account of type 6, the net credit of the org's enabled entries in range. Here
  // credits count plus: credits of 700 and a debit of 100 give amount 600.
  @Override
  public List<ProfitAndLossEntityNew> getOtherIncomeLedgerList(final long organisationId, final String startDate, final String endDate) {
    // The CASE tests drCrType = 2 where the expense queries test 1. That one constant decides
    // which side reads as positive.
    final String _sql = "SELECT coalesce(AE.nameOfAccount, '-Not Mentioned-') AS name, AE.nameOfAccount, AE.uniqueKeyOfAccount AS uniqueKeyAccount, AE.accountType, SUM(CASE WHEN LEE.drCrType = 2 THEN LEE.amount ELSE -LEE.amount END) AS amount, LEE.orgId FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 6 AND LE.createDate BETWEEN ? AND ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same six selected columns as the expense lists, so one adapter type can display both
      // income and expense rows.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, as full entities, all entries with enable = status posted to any of the given
  // accounts, in no set order. An empty list gives IN () and an empty result. A null list throws
  // at size().
  @Override
  public List<LedgerEntryEntity> getLedgerEntrAccountIds(final int status, final List<String> uniqueKeyId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM LedgerEntryEntity WHERE enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyAccount IN (");
    final int _inputSize_uniqueKeyId = uniqueKeyId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeyId);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // status takes the first slot and each key one more. Three keys give 4 arguments.
    final int _argCount = 1 + _inputSize_uniqueKeyId;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    int _argIndex_uniqueKeyId = _argIndex;
    for (String _item : uniqueKeyId) {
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
      // This is SELECT * on the entity table, so the lookups use the throwing form. A renamed or
      // dropped column fails here, not later as a silently zero field.
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final List<LedgerEntryEntity> _result = new ArrayList<LedgerEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntity _item = new LedgerEntryEntity();
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one entry of the ledger on side isDebit (drCrType), any enable state, or null when
  // none matches. With several such entries, LIMIT 1 without ORDER BY decides which one comes
  // back. The list variant below returns them all.
  @Override
  public LedgerEntryEntity getLedgerEntryEntityByUniqueKeyLedgerType(final String uniqueKey, final int isDebit) {
    final String _sql = "SELECT * FROM LedgerEntryEntity WHERE uniqueKeyFKLedger = ? AND drCrType = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The ledger key is bound first, then the side, matching the order of the ? marks. A null key
    // makes the equality test NULL, and the method returns null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, isDebit);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final LedgerEntryEntity _result;
      // An empty cursor gives null. A non-empty one yields only its first row.
      if (_cursor.moveToFirst()) {
        final LedgerEntryEntity _item = new LedgerEntryEntity();
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all entries of one ledger on side isDebit, any enable state, in no set order.
  @Override
  public List<LedgerEntryEntity> getLedgerEntryEntityListByUniqueKeyLedgerType(final String uniqueKey, final int isDebit) {
    final String _sql = "SELECT * FROM LedgerEntryEntity WHERE uniqueKeyFKLedger = ? AND drCrType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, isDebit);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same eleven throwing lookups as the single-row variant, since both read SELECT * into
      // LedgerEntryEntity.
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final List<LedgerEntryEntity> _result = new ArrayList<LedgerEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntity _item = new LedgerEntryEntity();
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all entries with enable = status posted to one account, in no set order. A null key
  // matches nothing and gives an empty list.
  @Override
  public List<LedgerEntryEntity> getLedgerEntryListByUniqueKeyAccount(final int status, final String uniqueKey) {
    final String _sql = "SELECT * FROM LedgerEntryEntity WHERE enable = ? AND uniqueKeyAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Full entity mapping. Each row becomes a separate LedgerEntryEntity with its own parsed
      // dates.
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final List<LedgerEntryEntity> _result = new ArrayList<LedgerEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntity _item = new LedgerEntryEntity();
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the entries with enable = status of one ledger. Each row carries the ledger's
  // narration and date, the account's name and the opening balance recorded for that account.
  @Override
  public List<DrCrEntity> getLedgerEntryEntityListByUniqueKeyLedger(final int status, final String uniqueKey) {
    // OpeningBalanceEntity is joined through the account. An account with two opening-balance rows
    // returns each of its entries twice, and an account with none gives a NULL balance.
    final String _sql = "SELECT LEE.uniqueKeyLedgerEntry, LEE.orgId, LEE.drCrType, LEE.amount, LE.narration, LEE.uniqueKeyFKLedger, LE.createDate, AE.nameOfAccount, LEE.uniqueKeyAccount, OBE.openingBalance FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE LEE.enable = ? AND LEE.uniqueKeyFKLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of the SELECT list does not matter here. The list
      // overload near the end reads by position instead.
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndex(_cursor, "openingBalance");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final List<DrCrEntity> _result = new ArrayList<DrCrEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DrCrEntity _item = new DrCrEntity();
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfNarration != -1) {
          _item.setNarration(_cursor.isNull(_cursorIndexOfNarration) ? null : _cursor.getString(_cursorIndexOfNarration));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfOpeningBalance != -1) {
          // openingBalance is read as a long. A fractional balance loses its fraction, and a NULL
          // from the LEFT JOIN reads as 0.
          _item.setOpeningBalance(_cursor.getLong(_cursorIndexOfOpeningBalance));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row per period with net sale, purchase, expense, other-income and other-expense
  // amounts for the org's enabled entries between startDate and endDate. status chooses the
  // period: 1 groups by ledger date, 2 by Monday-based week, any other value by calendar month.
  // isDefault true keeps only accounts flagged isDefault = 1; false skips that test.
  @Override
  public List<ProfitLossReportEntity> getProfitLossReportData(final long organisationId, final String startDate, final String endDate, final int status, final boolean isDefault) {
    // Each SUM adds only entries of its account type, so one pass fills all five columns. Example:
    // in one month, a sale account credited 1000 and debited 200 and an expense account debited
    // 300 give saleAmount 800 and expenseAmount 300. An entry with no account row falls to ELSE 0
    // everywhere, and when isDefault is true it fails the filter as well.
    final String _sql = "SELECT MIN(LE.createDate) AS createDate, MIN(LE.createDate) AS displayDate, date(LE.createDate, 'weekday 0', '-6 day') AS weekStart, date(LE.createDate, 'weekday 0') AS weekEnd, SUM(CASE WHEN AE.accountType = 1 THEN CASE WHEN LEE.drCrType = 2 THEN LEE.amount ELSE -LEE.amount END ELSE 0 END) AS saleAmount, SUM(CASE WHEN AE.accountType = 3 THEN CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END ELSE 0 END) AS purchaseAmount, SUM(CASE WHEN AE.accountType = 5 THEN CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END ELSE 0 END) AS expenseAmount, SUM(CASE WHEN AE.accountType = 6 THEN CASE WHEN LEE.drCrType = 2 THEN LEE.amount ELSE -LEE.amount END ELSE 0 END) AS otherIncome, SUM(CASE WHEN AE.accountType = 9 THEN CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END ELSE 0 END) AS otherExpense FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND (? = 0 OR AE.isDefault = 1) AND LE.createDate BETWEEN ? AND ? GROUP BY CASE WHEN ? = 1 THEN LE.createDate WHEN ? = 2 THEN date(LE.createDate, 'weekday 0', '-6 day') ELSE strftime('%Y-%m', LE.createDate) END ORDER BY MIN(LE.createDate)";
    // Six slots in SQL order: org, flag, start, end, then status twice for the two WHEN tests in
    // GROUP BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 and the (? = 0 OR AE.isDefault =
    // 1) test compares it with 0.
    final int _tmp_isDefault = isDefault ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_isDefault);
    _argIndex++;
    // The range bounds are compared with LE.createDate as text, so they must use the stored
    // layout. A null bound empties the report.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    // status fills both GROUP BY placeholders, at positions 5 and 6. Both must carry the same
    // value for the CASE to pick one bucket rule.
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // createDate and displayDate both hold the period's earliest ledger date. createDate is
      // parsed into a Date, while displayDate is kept as the raw text.
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDisplayDate = CursorUtil.getColumnIndex(_cursor, "displayDate");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndex(_cursor, "expenseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      // openingStock, closingStock, changeInStock, netProfitLoss, cogsAmount, returnAmount and the
      // sale-report fields have no matching column in this SELECT. Their lookups return -1, and
      // they keep the model's defaults.
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndex(_cursor, "openingStock");
      final int _cursorIndexOfClosingStock = CursorUtil.getColumnIndex(_cursor, "closingStock");
      final int _cursorIndexOfChangeInStock = CursorUtil.getColumnIndex(_cursor, "changeInStock");
      final int _cursorIndexOfNetProfitLoss = CursorUtil.getColumnIndex(_cursor, "netProfitLoss");
      final int _cursorIndexOfCogsAmount = CursorUtil.getColumnIndex(_cursor, "cogsAmount");
      final int _cursorIndexOfOtherIncome = CursorUtil.getColumnIndex(_cursor, "otherIncome");
      final int _cursorIndexOfOtherExpense = CursorUtil.getColumnIndex(_cursor, "otherExpense");
      // 'weekday 0' moves a date forward to the next Sunday, or keeps it if it is a Sunday, and
      // '-6 day' steps back to that week's Monday. A Wednesday entry therefore gets weekStart two
      // days earlier and weekEnd four days later.
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndex(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndex(_cursor, "weekEnd");
      final int _cursorIndexOfSaleValueReport = CursorUtil.getColumnIndex(_cursor, "saleValueReport");
      final int _cursorIndexOfHasSaleReturn = CursorUtil.getColumnIndex(_cursor, "hasSaleReturn");
      final int _cursorIndexOfSaleValueReportInDouble = CursorUtil.getColumnIndex(_cursor, "saleValueReportInDouble");
      final int _cursorIndexOfProfitLossBeforeExpense = CursorUtil.getColumnIndex(_cursor, "profitLossBeforeExpense");
      final List<ProfitLossReportEntity> _result = new ArrayList<ProfitLossReportEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitLossReportEntity _item = new ProfitLossReportEntity();
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDisplayDate != -1) {
          _item.setDisplayDate(_cursor.isNull(_cursorIndexOfDisplayDate) ? null : _cursor.getString(_cursorIndexOfDisplayDate));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfExpenseAmount != -1) {
          _item.setExpenseAmount(_cursor.getDouble(_cursorIndexOfExpenseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfOpeningStock != -1) {
          _item.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
        }
        if (_cursorIndexOfClosingStock != -1) {
          _item.setClosingStock(_cursor.getDouble(_cursorIndexOfClosingStock));
        }
        if (_cursorIndexOfChangeInStock != -1) {
          _item.setChangeInStock(_cursor.getDouble(_cursorIndexOfChangeInStock));
        }
        if (_cursorIndexOfNetProfitLoss != -1) {
          _item.setNetProfitLoss(_cursor.getDouble(_cursorIndexOfNetProfitLoss));
        }
        if (_cursorIndexOfCogsAmount != -1) {
          _item.setCogsAmount(_cursor.getDouble(_cursorIndexOfCogsAmount));
        }
        if (_cursorIndexOfOtherIncome != -1) {
          _item.setOtherIncome(_cursor.getDouble(_cursorIndexOfOtherIncome));
        }
        if (_cursorIndexOfOtherExpense != -1) {
          _item.setOtherExpense(_cursor.getDouble(_cursorIndexOfOtherExpense));
        }
        if (_cursorIndexOfWeekStart != -1) {
          // For status 2, every row in a group shares one week, so weekStart and weekEnd describe
          // the period. For day and month buckets they give the week of one date inside the
          // bucket.
          _item.setWeekStart(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfWeekStart) ? null : _cursor.getString(_cursorIndexOfWeekStart)));
        }
        if (_cursorIndexOfWeekEnd != -1) {
          _item.setWeekEnd(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfWeekEnd) ? null : _cursor.getString(_cursorIndexOfWeekEnd)));
        }
        if (_cursorIndexOfSaleValueReport != -1) {
          _item.setSaleValueReport(_cursor.isNull(_cursorIndexOfSaleValueReport) ? null : _cursor.getString(_cursorIndexOfSaleValueReport));
        }
        if (_cursorIndexOfHasSaleReturn != -1) {
          _item.setHasSaleReturn(_cursor.getInt(_cursorIndexOfHasSaleReturn) != 0);
        }
        if (_cursorIndexOfSaleValueReportInDouble != -1) {
          _item.setSaleValueReportInDouble(_cursor.getDouble(_cursorIndexOfSaleValueReportInDouble));
        }
        if (_cursorIndexOfProfitLossBeforeExpense != -1) {
          _item.setProfitLossBeforeExpense(_cursor.getDouble(_cursorIndexOfProfitLossBeforeExpense));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every entry of one ledger, disabled ones included, in no set order. A null key matches
  // nothing and gives an empty list.
  @Override
  public List<LedgerEntryEntity> getLedgerEntryEntityByLedgerId(final String uniqueKey) {
    final String _sql = "SELECT * FROM LedgerEntryEntity WHERE uniqueKeyFKLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * again, mapped with the throwing lookups into full entities.
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final List<LedgerEntryEntity> _result = new ArrayList<LedgerEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntity _item = new LedgerEntryEntity();
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the entries with enable = status of any of the given ledgers. An empty list yields an
  // empty result.
  @Override
  public List<LedgerEntryEntity> getLedgerEntryEntityByLedgerIds(final int status, final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM LedgerEntryEntity WHERE enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyFKLedger IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // status takes slot 1 and the ledger keys follow. Four keys give 5 arguments.
    final int _argCount = 1 + _inputSize_uniqueKeys;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    int _argIndex_uniqueKeys = _argIndex;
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
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final List<LedgerEntryEntity> _result = new ArrayList<LedgerEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntity _item = new LedgerEntryEntity();
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes every entry of the ledger outright, whatever its enable flag. Nothing marks the rows
  // disabled first, and they cannot be read back afterwards.
  @Override
  public void deleteAllLedgerEntryByLedgerId(final String uniqueKeyLedger) {
    // Checked before anything is compiled, so a call from a suspending transaction fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM LedgerEntryEntity WHERE uniqueKeyFKLedger = ?";
    // compileStatement gives a statement for this call only, unlike the shared adapters. Its one ?
    // takes the ledger key.
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null key binds NULL, which equals nothing, so no row is deleted.
    if (uniqueKeyLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLedger);
    }
    _argIndex++;
    // The delete runs inside a transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the entries of several ledgers in one statement, whatever their enable flag. An empty
  // list compiles IN () and deletes nothing.
  @Override
  public void deleteAllLedgerEntryByLedgerId(final List<String> uniqueKeyLedger) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LedgerEntryEntity WHERE uniqueKeyFKLedger IN (");
    final int _inputSize_uniqueKeyLedger = uniqueKeyLedger.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeyLedger);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so the statement is compiled per call after the
    // placeholders are written.
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeyLedger = _argIndex;
    // The keys take slots 1 to n, since the statement has no other ? marks.
    for (String _item : uniqueKeyLedger) {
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

  // Returns LiveData carrying the entry keys posted to the account, any enable state. The query
  // reruns on Room's background executor each time LedgerEntryEntity changes, and nothing runs
  // until the LiveData has an active observer.
  @Override
  public LiveData<List<String>> getLedgerEntryEventByAccount(final String accountId) {
    final String _sql = "SELECT uniqueKeyLedgerEntry FROM LedgerEntryEntity WHERE uniqueKeyAccount = ?";
    // The query is bound once, here on the calling thread. Every rerun reuses these bindings, so
    // the account cannot change for the life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex++;
    // The table list tells the invalidation tracker which writes trigger a rerun. Changes to other
    // tables do not refresh it. With false, the callable runs without a wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LedgerEntryEntity"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // The same pooled query serves every rerun, so this block closes only the cursor and
        // leaves the query unreleased.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // uniqueKeyLedgerEntry is the only selected column, so it is read by position 0. A
            // NULL key becomes a null list element.
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when the callable is garbage collected, that
      // is, once the LiveData is no longer referenced. Until then it stays out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, per sale, the net credit on sale-type (1) accounts of the org's enabled entries whose
  // ledger date is in range. The inner JOIN keeps only entries of ledgers linked to a SalesEntity.
  // Example: a credit of 1000 and a debit of 100 on the sale account of one sale give amount 900.
  @Override
  public List<ProfitAndLossEntityNew> getSaleLedgerListGroupBySale(final long organisationId, final String startDate, final String endDate) {
    // The sale's format number fills name, invExpNo and orderNo, and its key fills
    // invPurcExpUniqueId. createDate and the ORDER BY use the sale's own date, while the range
    // filter uses the ledger date, so both dates must agree for the list to read in order.
    final String _sql = "SELECT SE.salesFormatNumber AS invExpNo, SE.uniqueKeySales AS invPurcExpUniqueId, coalesce(SE.salesFormatNumber, '-Not Mentioned-') AS name, SE.salesFormatNumber AS orderNo, SUM(CASE WHEN LEE.drCrType = 2 THEN LEE.amount ELSE -LEE.amount END) AS amount, SE.createDate AS createDate, LEE.orgId, AE.accountType FROM LedgerEntryEntity AS LEE JOIN SalesEntity AS SE ON LEE.uniqueKeyFKLedger = SE.uniqueKeyFKLedger LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 1 AND LE.createDate BETWEEN ? AND ? GROUP BY SE.uniqueKeySales ORDER BY SE.createDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This result carries name, amount, orgId, accountType, createDate, orderNo, invExpNo and
      // invPurcExpUniqueId. The account, product and ledger-key fields keep their defaults.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          // createDate here is SE.createDate aliased, so it is the sale's date parsed with the
          // ledger-date converter.
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, per sales return, the net debit on sale-type accounts of the org's enabled entries in
  // range, the mirror of the per-sale list. Example: a return that debits the sale account by 300
  // gives amount 300.
  @Override
  public List<ProfitAndLossEntityNew> getSaleReturnLedgerListGroupByReturn(final long organisationId, final String startDate, final String endDate) {
    // The inner JOIN on SalesReturnEntity keeps only ledgers linked to a return. The return's
    // format number fills name, invExpNo and orderNo, and its key fills invPurcExpUniqueId.
    final String _sql = "SELECT SRE.salesReturnFormatNumber AS invExpNo, SRE.uniqueKeySalesReturn AS invPurcExpUniqueId, coalesce(SRE.salesReturnFormatNumber, '-Not Mentioned-') AS name, SRE.salesReturnFormatNumber AS orderNo, SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) AS amount, SRE.createDate AS createDate, LEE.orgId, AE.accountType FROM LedgerEntryEntity AS LEE JOIN SalesReturnEntity AS SRE ON LEE.uniqueKeyFKLedger = SRE.uniqueKeyFKLedger LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 1 AND LE.createDate BETWEEN ? AND ? GROUP BY SRE.uniqueKeySalesReturn ORDER BY SRE.createDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same mapping as the per-sale list, so the two results can be matched side by side by
      // their order and key fields.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns return totals per period, in the same buckets as getProfitLossReportData, so rows of
  // the two line up by period. It counts only ledgers linked to a SalesReturnEntity and only
  // sale-type accounts, with debits counting plus.
  @Override
  public List<ProfitLossReportEntity> getProfitLossSaleReturnReportData(final long organisationId, final String startDate, final String endDate, final int status, final boolean isDefault) {
    // The isDefault test sits in the WHERE next to the accountType filter, as in the main report,
    // so both reports apply the same account selection.
    final String _sql = "SELECT MIN(LE.createDate) AS createDate, MIN(LE.createDate) AS displayDate, date(LE.createDate, 'weekday 0', '-6 day') AS weekStart, date(LE.createDate, 'weekday 0') AS weekEnd, SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) AS returnAmount FROM LedgerEntryEntity AS LEE JOIN SalesReturnEntity AS SRE ON LEE.uniqueKeyFKLedger = SRE.uniqueKeyFKLedger LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 1 AND (? = 0 OR AE.isDefault = 1) AND LE.createDate BETWEEN ? AND ? GROUP BY CASE WHEN ? = 1 THEN LE.createDate WHEN ? = 2 THEN date(LE.createDate, 'weekday 0', '-6 day') ELSE strftime('%Y-%m', LE.createDate) END ORDER BY MIN(LE.createDate)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    // The argument order mirrors the main report: org, flag, start, end, then status twice for the
    // GROUP BY.
    final int _tmp_isDefault = isDefault ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_isDefault);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only createDate, displayDate, weekStart, weekEnd and returnAmount are in this result. The
      // sale, purchase, expense, stock and profit fields keep their defaults.
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDisplayDate = CursorUtil.getColumnIndex(_cursor, "displayDate");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndex(_cursor, "expenseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndex(_cursor, "openingStock");
      final int _cursorIndexOfClosingStock = CursorUtil.getColumnIndex(_cursor, "closingStock");
      final int _cursorIndexOfChangeInStock = CursorUtil.getColumnIndex(_cursor, "changeInStock");
      final int _cursorIndexOfNetProfitLoss = CursorUtil.getColumnIndex(_cursor, "netProfitLoss");
      final int _cursorIndexOfCogsAmount = CursorUtil.getColumnIndex(_cursor, "cogsAmount");
      final int _cursorIndexOfOtherIncome = CursorUtil.getColumnIndex(_cursor, "otherIncome");
      final int _cursorIndexOfOtherExpense = CursorUtil.getColumnIndex(_cursor, "otherExpense");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndex(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndex(_cursor, "weekEnd");
      final int _cursorIndexOfSaleValueReport = CursorUtil.getColumnIndex(_cursor, "saleValueReport");
      final int _cursorIndexOfHasSaleReturn = CursorUtil.getColumnIndex(_cursor, "hasSaleReturn");
      final int _cursorIndexOfSaleValueReportInDouble = CursorUtil.getColumnIndex(_cursor, "saleValueReportInDouble");
      final int _cursorIndexOfProfitLossBeforeExpense = CursorUtil.getColumnIndex(_cursor, "profitLossBeforeExpense");
      final List<ProfitLossReportEntity> _result = new ArrayList<ProfitLossReportEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitLossReportEntity _item = new ProfitLossReportEntity();
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDisplayDate != -1) {
          _item.setDisplayDate(_cursor.isNull(_cursorIndexOfDisplayDate) ? null : _cursor.getString(_cursorIndexOfDisplayDate));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfExpenseAmount != -1) {
          _item.setExpenseAmount(_cursor.getDouble(_cursorIndexOfExpenseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfOpeningStock != -1) {
          _item.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
        }
        if (_cursorIndexOfClosingStock != -1) {
          _item.setClosingStock(_cursor.getDouble(_cursorIndexOfClosingStock));
        }
        if (_cursorIndexOfChangeInStock != -1) {
          _item.setChangeInStock(_cursor.getDouble(_cursorIndexOfChangeInStock));
        }
        if (_cursorIndexOfNetProfitLoss != -1) {
          _item.setNetProfitLoss(_cursor.getDouble(_cursorIndexOfNetProfitLoss));
        }
        if (_cursorIndexOfCogsAmount != -1) {
          _item.setCogsAmount(_cursor.getDouble(_cursorIndexOfCogsAmount));
        }
        if (_cursorIndexOfOtherIncome != -1) {
          _item.setOtherIncome(_cursor.getDouble(_cursorIndexOfOtherIncome));
        }
        if (_cursorIndexOfOtherExpense != -1) {
          _item.setOtherExpense(_cursor.getDouble(_cursorIndexOfOtherExpense));
        }
        if (_cursorIndexOfWeekStart != -1) {
          _item.setWeekStart(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfWeekStart) ? null : _cursor.getString(_cursorIndexOfWeekStart)));
        }
        if (_cursorIndexOfWeekEnd != -1) {
          _item.setWeekEnd(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfWeekEnd) ? null : _cursor.getString(_cursorIndexOfWeekEnd)));
        }
        if (_cursorIndexOfSaleValueReport != -1) {
          _item.setSaleValueReport(_cursor.isNull(_cursorIndexOfSaleValueReport) ? null : _cursor.getString(_cursorIndexOfSaleValueReport));
        }
        if (_cursorIndexOfHasSaleReturn != -1) {
          _item.setHasSaleReturn(_cursor.getInt(_cursorIndexOfHasSaleReturn) != 0);
        }
        if (_cursorIndexOfSaleValueReportInDouble != -1) {
          _item.setSaleValueReportInDouble(_cursor.getDouble(_cursorIndexOfSaleValueReportInDouble));
        }
        if (_cursorIndexOfProfitLossBeforeExpense != -1) {
          _item.setProfitLossBeforeExpense(_cursor.getDouble(_cursorIndexOfProfitLossBeforeExpense));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, per purchase-type (3) account, the net debit of the org's enabled entries in range
  // whose ledger is not the ledger of any purchase having at least one PurchaseProductEntity line.
  // No ORDER BY is given, so the row order is unspecified.
  @Override
  public List<ProfitAndLossEntityNew> getPurchaseLedgerUnmanagedAmount(final long organisationId, final String startDate, final String endDate) {
    // The IS NOT NULL in the subquery matters. NOT IN against a list holding a NULL is never true,
    // so one purchase with no ledger key would otherwise empty the whole result. An entry whose
    // own ledger key is NULL has no ledger row, so its NULL date fails the range test anyway.
    final String _sql = "SELECT coalesce(AE.nameOfAccount, '-Not Mentioned-') AS name, AE.nameOfAccount, AE.uniqueKeyOfAccount AS uniqueKeyAccount, AE.accountType, SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) AS amount, LEE.orgId FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 3 AND LEE.uniqueKeyFKLedger NOT IN (SELECT PE.uniqueKeyFKLedger FROM PurchaseEntity AS PE JOIN PurchaseProductEntity AS PPE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PE.uniqueKeyFKLedger IS NOT NULL) AND LE.createDate BETWEEN ? AND ? GROUP BY AE.uniqueKeyOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Three slots: org, start, end. The subquery has no ? marks.
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapped columns are name, nameOfAccount, uniqueKeyAccount, accountType, amount and
      // orgId. The rest stay at their defaults.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same per-account totals for ledgers dated strictly before startDate. Called with
  // the same startDate as the ranged version, the two never count a day twice.
  @Override
  public List<ProfitAndLossEntityNew> getPurchaseLedgerUnmanagedAmountBeforeDate(final long organisationId, final String startDate) {
    final String _sql = "SELECT coalesce(AE.nameOfAccount, '-Not Mentioned-') AS name, AE.nameOfAccount, AE.uniqueKeyOfAccount AS uniqueKeyAccount, AE.accountType, SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) AS amount, LEE.orgId FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 3 AND LEE.uniqueKeyFKLedger NOT IN (SELECT PE.uniqueKeyFKLedger FROM PurchaseEntity AS PE JOIN PurchaseProductEntity AS PPE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PE.uniqueKeyFKLedger IS NOT NULL) AND LE.createDate < ? GROUP BY AE.uniqueKeyOfAccount";
    // Two slots: org, then the cut-off date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the sum of the amounts of enabled entries of one account on one side, with ledger date
  // up to and including a bound. The arguments fill the slots in order: startDateOld is the
  // account key, endDateOld is the inclusive upper date, and status is the drCrType.
  @Override
  public double getSumOfLedgerEntryEntityByDate(final String startDateOld, final String endDateOld, final int status) {
    // A single side is summed and nothing is subtracted, so the result is never negative unless
    // negative amounts were stored.
    final String _sql = "SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.uniqueKeyAccount = ? AND LE.createDate <= ? AND LEE.drCrType = ? AND LEE.enable = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (startDateOld == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDateOld);
    }
    _argIndex++;
    if (endDateOld == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDateOld);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // A SUM over no matching rows is NULL, and getDouble reads NULL as 0.0, so an account with
      // no entries gives 0 rather than an error.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the per-side total of one account type over an inclusive date range. status fills
  // enable, orgId the accountType slot, the dates the range, and isDefault the drCrType slot.
  // Example: with orgId 5 and isDefault 1, debits of 400 and 250 on type-5 accounts in range give
  // 650.
  @Override
  public double getSumOfLedgerEntryEntityByDate(final int status, final int orgId, final String startDateOld, final String endDateOld, final int isDefault) {
    final String _sql = "SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ? AND AE.accountType = ? AND LE.createDate BETWEEN ? AND ? AND LEE.drCrType = ?";
    // Five slots in SQL order: enable, account type, start, end, side.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    if (startDateOld == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDateOld);
    }
    _argIndex++;
    if (endDateOld == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDateOld);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, isDefault);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same per-side total over an explicit account list. The slots are filled in order:
  // enable, the keys, start, end, then the side. Two keys give 4 + 2 = 6 arguments, with the side
  // last at position 6.
  @Override
  public double getSumOfLedgerEntryEntityByDate(final int status, final List<String> accountsIds, final String startDateOld, final String endDateOld, final int isDefault) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LEE.uniqueKeyAccount IN (");
    final int _inputSize_accountsIds = accountsIds.size();
    // An empty key list gives IN (), and the sum is NULL, which reads as 0.0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_accountsIds);
    _stringBuilder.append(") AND LE.createDate BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LEE.drCrType = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 4 + _inputSize_accountsIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    int _argIndex_accountsIds = _argIndex;
    for (String _item : accountsIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // After the key loop, _argIndex points at the start-date slot, then moves to the end date and
    // the side.
    if (startDateOld == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDateOld);
    }
    _argIndex++;
    if (endDateOld == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDateOld);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, isDefault);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the net debit (debits minus credits) of every account's entries with enable = status
  // and ledger date in range. When a FinancialYearEntity row with rowid fyId exists, the range is
  // further cut to that year's start and end; when it does not, that part of the test is true.
  // Example: 900 of debits and 400 of credits give 500.
  @Override
  public double getSumOfLedgerEntryEntityPreviousYear(final int status, final String startDateNew, final String endDateNew, final int fyId) {
    // There is no account filter, so entries of all accounts count. In a set of ledgers where each
    // one balances, this sum comes to 0.
    final String _sql = "SELECT SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ? AND LE.createDate BETWEEN ? AND ? AND (NOT EXISTS (SELECT 1 FROM FinancialYearEntity WHERE rowid = ?) OR LE.createDate BETWEEN (SELECT startDate FROM FinancialYearEntity WHERE rowid = ?) AND (SELECT endDate FROM FinancialYearEntity WHERE rowid = ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    if (startDateNew == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDateNew);
    }
    _argIndex++;
    if (endDateNew == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDateNew);
    }
    _argIndex++;
    // fyId fills three slots: the EXISTS check and the lookups of the year's start and end.
    _statement.bindLong(_argIndex, fyId);
    _argIndex++;
    _statement.bindLong(_argIndex, fyId);
    _argIndex++;
    _statement.bindLong(_argIndex, fyId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // The net sum is NULL when no row matches, and it reads as 0.0 here.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the net debit, strictly before endDate, of the entries with enable = status on
  // accounts whose systemAccountKey equals accEntityId, with the same optional financial-year cut
  // as the method above.
  @Override
  public double getSumOfLedgerEntrySystemAccountByDateBefore(final int status, final String accEntityId, final String endDate, final int fyId) {
    final String _sql = "SELECT SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ? AND AE.systemAccountKey = ? AND LE.createDate < ? AND (NOT EXISTS (SELECT 1 FROM FinancialYearEntity WHERE rowid = ?) OR LE.createDate BETWEEN (SELECT startDate FROM FinancialYearEntity WHERE rowid = ?) AND (SELECT endDate FROM FinancialYearEntity WHERE rowid = ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    // accEntityId is compared with AE.systemAccountKey, not with an account's unique key. A null
    // value matches nothing and gives 0.0.
    if (accEntityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accEntityId);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    // fyId again fills the EXISTS check and the two year-bound lookups, at positions 4 to 6.
    _statement.bindLong(_argIndex, fyId);
    _argIndex++;
    _statement.bindLong(_argIndex, fyId);
    _argIndex++;
    _statement.bindLong(_argIndex, fyId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, per client, the net credit on sale-type accounts of the org's enabled entries in
  // range that belong to sale ledgers, with the client's key in uniqueKeyAccount. Sales with no
  // client share one group named '-Not Mentioned-'.
  @Override
  public List<ProfitAndLossEntityNew> getSaleLedgerListGroupByClient(final long organisationId, final String startDate, final String endDate) {
    // ORDER BY orgName IS NULL sorts on 0 or 1, so named clients come first by name and the
    // unnamed group comes last.
    final String _sql = "SELECT coalesce(CE.orgName, '-Not Mentioned-') AS name, CE.uniqueKeyClient AS uniqueKeyAccount, SUM(CASE WHEN LEE.drCrType = 2 THEN LEE.amount ELSE -LEE.amount END) AS amount, LEE.orgId, AE.accountType FROM LedgerEntryEntity AS LEE JOIN SalesEntity AS SE ON LEE.uniqueKeyFKLedger = SE.uniqueKeyFKLedger LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient = CE.uniqueKeyClient LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 1 AND LE.createDate BETWEEN ? AND ? GROUP BY SE.uniqueKeyFKClient ORDER BY CE.orgName IS NULL, CE.orgName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapped columns are name, uniqueKeyAccount, amount, orgId and accountType.
      // nameOfAccount and the other fields keep their defaults.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, per client, the net debit on sale-type accounts of enabled entries in range that
  // belong to sales-return ledgers. It follows the per-client sales list, with the sign reversed.
  @Override
  public List<ProfitAndLossEntityNew> getSaleReturnLedgerListGroupByClient(final long organisationId, final String startDate, final String endDate) {
    // The client comes from the return row's uniqueKeyFKClient, so returns without a client share
    // one '-Not Mentioned-' group, sorted last.
    final String _sql = "SELECT coalesce(CE.orgName, '-Not Mentioned-') AS name, CE.uniqueKeyClient AS uniqueKeyAccount, SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -LEE.amount END) AS amount, LEE.orgId, AE.accountType FROM LedgerEntryEntity AS LEE JOIN SalesReturnEntity AS SRE ON LEE.uniqueKeyFKLedger = SRE.uniqueKeyFKLedger LEFT JOIN ClientEntity AS CE ON SRE.uniqueKeyFKClient = CE.uniqueKeyClient LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId = ? AND LEE.enable = 0 AND AE.accountType = 1 AND LE.createDate BETWEEN ? AND ? GROUP BY SRE.uniqueKeyFKClient ORDER BY CE.orgName IS NULL, CE.orgName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, per product, the quantity and value sold, taken from sale lines rather than ledger
  // entries: SaleProductEntity rows of the org's enabled sales dated in range. Each line's qty ×
  // baseRate is rounded to 2 places before summing, so lines of 3 × 1.25 and 2 × 4.10 give 3.75 +
  // 8.20 = 11.95, and the total matches the sum of the rounded line values.
  @Override
  public List<ProfitAndLossEntityNew> getSaleLedgerListGroupByProduct(final long organisationId, final String startDate, final String endDate) {
    // The range and the org test use the sale's own fields, not a ledger date. Lines whose product
    // row is missing share one group named '-Not Mentioned-', sorted after the named products.
    final String _sql = "SELECT coalesce(PE.productName, '-Not Mentioned-') AS name, PE.productName, PE.uniqueKeyProduct, PE.unit, SUM(SPE.qty) AS quantity, SUM(round(SPE.qty * SPE.baseRate, 2)) AS amount, SE.organizationId AS orgId FROM SaleProductEntity AS SPE JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales LEFT JOIN ProductEntity AS PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct WHERE SE.organizationId = ? AND SE.enable = 0 AND SE.createDate BETWEEN ? AND ? GROUP BY SPE.uniqueKeyFKProduct ORDER BY PE.productName IS NULL, PE.productName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapped columns are name, productName, uniqueKeyProduct, unit, quantity, amount and
      // orgId. The account and ledger fields keep their defaults.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same per-product totals for sale-return lines of the org's enabled returns dated
  // in range, with each line rounded to 2 places before summing.
  @Override
  public List<ProfitAndLossEntityNew> getSaleReturnLedgerListGroupByProduct(final long organisationId, final String startDate, final String endDate) {
    // The org test here reads SRE.orgId, while the sales version reads SE.organizationId. Each
    // query uses the column of its own table.
    final String _sql = "SELECT coalesce(PE.productName, '-Not Mentioned-') AS name, PE.productName, PE.uniqueKeyProduct, PE.unit, SUM(SRPE.qty) AS quantity, SUM(round(SRPE.qty * SRPE.baseRate, 2)) AS amount, SRE.orgId FROM SaleReturnProductEntity AS SRPE JOIN SalesReturnEntity AS SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn LEFT JOIN ProductEntity AS PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct WHERE SRE.orgId = ? AND SRE.enable = 0 AND SRE.createDate BETWEEN ? AND ? GROUP BY SRPE.uniqueKeyFKProduct ORDER BY PE.productName IS NULL, PE.productName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, per product, the quantity and value purchased in the org's enabled purchases dated in
  // range. With isDefault true, each line adds round(total, 2); otherwise it adds round(qty ×
  // baseRate, 2). A line of qty 2 at baseRate 50 with total 118 adds 118 in the first case and 100
  // in the second.
  @Override
  public List<ProfitAndLossEntityNew> getPurchaseLedgerListGroupByProductWithTax(final long orgId, final String startDate, final String endDate, final boolean isDefault) {
    // Two aliases are easy to mix up here: PE is PurchaseEntity and PE2 is ProductEntity.
    final String _sql = "SELECT coalesce(PE2.productName, '-Not Mentioned-') AS name, PE2.productName, PE2.uniqueKeyProduct, PE2.unit, SUM(PPE.qty) AS quantity, SUM(CASE WHEN ? = 1 THEN round(PPE.total, 2) ELSE round(PPE.qty * PPE.baseRate, 2) END) AS amount, PE.orgId FROM PurchaseProductEntity AS PPE JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct WHERE PE.orgId = ? AND PE.enable = 0 AND PE.createDate BETWEEN ? AND ? GROUP BY PPE.uniqueKeyProduct ORDER BY PE2.productName IS NULL, PE2.productName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The flag is bound first because its ? sits inside the SELECT list, ahead of the WHERE marks.
    // It is bound as 1 or 0 for the CASE test.
    final int _tmp_isDefault = isDefault ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_isDefault);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same seven mapped columns as the sale-by-product lists. quantity is the summed qty of
      // the purchase lines.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same per-product purchase totals for purchases dated strictly before startDate, so
  // it and the ranged version can be added without overlap.
  @Override
  public List<ProfitAndLossEntityNew> getPurchaseLedgerListGroupByProductWithTaxBefore(final long orgId, final String startDate, final boolean isDefault) {
    final String _sql = "SELECT coalesce(PE2.productName, '-Not Mentioned-') AS name, PE2.productName, PE2.uniqueKeyProduct, PE2.unit, SUM(PPE.qty) AS quantity, SUM(CASE WHEN ? = 1 THEN round(PPE.total, 2) ELSE round(PPE.qty * PPE.baseRate, 2) END) AS amount, PE.orgId FROM PurchaseProductEntity AS PPE JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct WHERE PE.orgId = ? AND PE.enable = 0 AND PE.createDate < ? GROUP BY PPE.uniqueKeyProduct ORDER BY PE2.productName IS NULL, PE2.productName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Three slots: flag, org, cut-off date.
    final int _tmp_isDefault = isDefault ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_isDefault);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndex(_cursor, "saleAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "purchaseAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndex(_cursor, "returnAmount");
      final int _cursorIndexOfReturnAvailable = CursorUtil.getColumnIndex(_cursor, "returnAvailable");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndex(_cursor, "remainingQuantity");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndex(_cursor, "invExpNo");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndex(_cursor, "invPurcExpUniqueId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        if (_cursorIndexOfName != -1) {
          _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfSaleAmount != -1) {
          _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        }
        if (_cursorIndexOfPurchaseAmount != -1) {
          _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        }
        if (_cursorIndexOfReturnAmount != -1) {
          _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        }
        if (_cursorIndexOfReturnAvailable != -1) {
          _item.setReturnAvailable(_cursor.getInt(_cursorIndexOfReturnAvailable) != 0);
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfUnit != -1) {
          _item.setUnit(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        }
        if (_cursorIndexOfQuantity != -1) {
          _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        }
        if (_cursorIndexOfRemainingQuantity != -1) {
          _item.setRemainingQuantity(_cursor.getDouble(_cursorIndexOfRemainingQuantity));
        }
        if (_cursorIndexOfOrderNo != -1) {
          _item.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo));
        }
        if (_cursorIndexOfInvExpNo != -1) {
          _item.setInvExpNo(_cursor.isNull(_cursorIndexOfInvExpNo) ? null : _cursor.getString(_cursorIndexOfInvExpNo));
        }
        if (_cursorIndexOfInvPurcExpUniqueId != -1) {
          _item.setInvPurcExpUniqueId(_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId) ? null : _cursor.getString(_cursorIndexOfInvPurcExpUniqueId));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfDeviceCreateDate != -1) {
          _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the per-side total of one account type strictly before toDate. status fills enable,
  // orgId the accountType slot and type the drCrType slot. Example: with orgId 1 and type 2,
  // credits of 800 and 200 on type-1 accounts before the date give 1000.
  @Override
  public double getSumOfLedgerEntryEntityByDateBefore(final int status, final int orgId, final String toDate, final int type) {
    // The strict < keeps toDate itself out, so this sum plus the range sum starting at toDate
    // covers each day once.
    final String _sql = "SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ? AND AE.accountType = ? AND LE.createDate < ? AND LEE.drCrType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, type);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the per-side total over an account list strictly before toDate. This takes 3 + n
  // arguments: enable, the keys, the date, then the side.
  @Override
  public double getSumOfLedgerEntryEntityByDateBefore(final int status, final List<String> accountIds, final String toDate, final int type) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LEE.uniqueKeyAccount IN (");
    final int _inputSize_accountIds = accountIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_accountIds);
    _stringBuilder.append(") AND LE.createDate < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LEE.drCrType = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize_accountIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    int _argIndex_accountIds = _argIndex;
    for (String _item : accountIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // After the keys, _argIndex points at the date slot. The side follows it.
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, type);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the per-side total, strictly before toDate, of entries on accounts of types 12, 13 and
  // 14. The types are written into the SQL, so only enable, the date and the side are bound.
  @Override
  public double getSumOfLedgerEntryEntityClintByDateBefore(final int status, final String toDate, final int type) {
    final String _sql = "SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ? AND AE.accountType IN (12, 13, 14) AND LE.createDate < ? AND LEE.drCrType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, type);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the per-side total of one account type over an inclusive range, leaving out ledgers of
  // type 11. orgId fills the accountType slot and type the drCrType slot. An entry with no ledger
  // row has a NULL ledgerType and fails the range test anyway.
  @Override
  public double getSumOfLedgerEntryEntityTaxOutputByDate(final int status, final int orgId, final String fromDate, final String toDate, final int type) {
    // ledgerType 11 is a constant in the SQL. Changing which ledgers are excluded means editing
    // both this query and the input-credit query below, which keeps only type 11.
    final String _sql = "SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ? AND AE.accountType = ? AND LE.ledgerType <> 11 AND LE.createDate BETWEEN ? AND ? AND LEE.drCrType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex++;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, type);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The counterpart that keeps only ledgers of type 11. orgId fills the accountType slot and
  // fiscalYearId the drCrType slot. For the same type, side and range, this sum and the tax-output
  // sum add up to the total over all ledgers that exist.
  @Override
  public double getSumOfLedgerEntryEntityTaxInputCreditByDate(final int status, final int orgId, final String fromDate, final String toDate, final int fiscalYearId) {
    final String _sql = "SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ? AND AE.accountType = ? AND LE.ledgerType = 11 AND LE.createDate BETWEEN ? AND ? AND LEE.drCrType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex++;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex++;
    // fiscalYearId lands in the fifth slot, which is the drCrType test, so it has to be 1 or 2 to
    // match any entry.
    _statement.bindLong(_argIndex, fiscalYearId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the per-side total of one account, excluding one ledger type. The ? marks are filled
  // in this order: status is enable, fromDate the account key, toDate the lower date,
  // reverseCharge the upper date, orgId the drCrType, and fiscalYearId the ledger type left out.
  @Override
  public double getSumOfTaxTypeLedgerEntryEntityByDate(final int status, final String fromDate, final String toDate, final String reverseCharge, final int orgId, final int fiscalYearId) {
    final String _sql = "SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = ? AND LEE.uniqueKeyAccount = ? AND LE.createDate BETWEEN ? AND ? AND LEE.drCrType = ? AND LE.ledgerType <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex++;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex++;
    // reverseCharge is bound as the upper date bound of BETWEEN. A null value makes the range test
    // NULL, and the sum reads as 0.0.
    if (reverseCharge == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reverseCharge);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    _statement.bindLong(_argIndex, fiscalYearId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the per-side total over an inclusive range of entries on accounts whose
  // systemAccountKey equals accountId. type is the side and status the enable value.
  @Override
  public double getSumOfLedgerEntryEntitySystemAccountByDate(final int type, final String accountId, final String fromDate, final String toDate, final int status) {
    final String _sql = "SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.drCrType = ? AND AE.systemAccountKey = ? AND LEE.enable = ? AND LE.createDate BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The binding follows the SQL order, not the parameter order: type, account, status, then from
    // and to.
    _statement.bindLong(_argIndex, type);
    _argIndex++;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex++;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the per-side total over an account list, with no date limit and no join, so entries
  // count even when their ledger row is missing. This takes 2 + n arguments: enable, the keys,
  // then the side.
  @Override
  public double getSumOfAllLedgerEntryEntity(final int status, final List<String> accountIds, final int type) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(amount) FROM LedgerEntryEntity WHERE enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyAccount IN (");
    final int _inputSize_accountIds = accountIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_accountIds);
    _stringBuilder.append(") AND drCrType = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize_accountIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    int _argIndex_accountIds = _argIndex;
    for (String _item : accountIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // After the loop, _argIndex points at the side slot, the last ? in the SQL.
    _statement.bindLong(_argIndex, type);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the per-side total of the whole org, with no date limit and no join. Debit and credit
  // totals taken this way can be compared directly.
  @Override
  public double getSumOfAllLedgerEntryEntity(final int status, final int orgId, final int type) {
    final String _sql = "SELECT SUM(amount) FROM LedgerEntryEntity WHERE enable = ? AND orgId = ? AND drCrType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    _statement.bindLong(_argIndex, type);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every entry of the account, disabled ones included. A nonzero count means the account
  // appears in at least one stored entry.
  @Override
  public long getAccountTransactionCountByAccountId(final String accountId) {
    // COUNT(*) counts rows, not amounts, so entries with an amount of 0 still count.
    final String _sql = "SELECT COUNT(*) FROM LedgerEntryEntity WHERE uniqueKeyAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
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

  // Writes all the entities in one transaction: if any insert throws, none of the list is kept.
  // Entities whose key already exists replace the stored rows.
  @Override
  public void insertLedgerEntry(final List<LedgerEntryEntity> liveData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its insert statement once per entity, in list order. A
      // later duplicate in the list replaces the earlier one.
      __insertionAdapterOfLedgerEntryEntity.insert(liveData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid that SQLite reports for the inserted row. For an entity sent with id 0, that
  // is the key the database assigned.
  @Override
  public long insertLedgerEntry(final LedgerEntryEntity liveData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLedgerEntryEntity.insertAndReturnId(liveData);
      // setTransactionSuccessful runs only after the insert has returned, so an exception skips it
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row with the entity's id inside a transaction. A constraint conflict throws and
  // leaves the row unchanged. An id that matches no row changes nothing.
  @Override
  public void update(final LedgerEntryEntity LedgerEntryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and this method discards it, so callers cannot
      // tell a match from a miss.
      __updateAdapterOfLedgerEntryEntity.handle(LedgerEntryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the entity's id in a transaction. Nothing else about the entity is
  // checked.
  @Override
  public void deleteLedgerEntry(final LedgerEntryEntity liveData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLedgerEntryEntity.handle(liveData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple deletes each entity by id in turn. The surrounding transaction makes the list
  // all-or-nothing if one delete throws.
  @Override
  public void deleteLedgerEntry(final List<LedgerEntryEntity> liveData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLedgerEntryEntity.handleMultiple(liveData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets orgId on every row of the table, since the statement has no WHERE. All entries, disabled
  // ones included, end up under newOrgId.
  @Override
  public void updateOrganisationId(final long newOrgId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE LedgerEntryEntity SET orgId = ?";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The single ? takes the new org id, and the update runs in a transaction like the other
    // writes.
    _statement.bindLong(_argIndex, newOrgId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills five slots in order: the account key for the subquery, the inclusive start and end, the
  // bookkeeping start date, and the ledger's orgId. There is no enable filter, so disabled entries
  // of those ledgers also come back.
  @Override
  public List<LedgerEntryLedgerEntityAccountModel> getTransferEntries(final String uniqueId, final String startDate, final String endDate, final Date bookKeepingStartDate, final long orgId) {
    // All entries of the transfer ledgers that touch the account, so both sides of each transfer
    // come back; the range is cut at the bookkeeping start date.
    final String _sql = "SELECT LEE.orgId, AE.accountType, LEE.amount, LEE.drCrType, LEE.pushFlag, LEE.enable, LE.ledgerType, LEE.uniqueKeyAccount, LEE.uniqueKeyLedgerEntry, LEE.uniqueKeyFKLedger, LE.createDate, LEE.modifiedDate, LEE.deviceCreatedDate, AE.nameOfAccount, 0 AS percentage FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.uniqueKeyFKLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity WHERE uniqueKeyAccount = ?) AND LE.ledgerType = 4 AND LE.createDate BETWEEN ? AND ? AND LE.createDate >= ? AND LE.orgId = ? ORDER BY LE.createDate";
    // Five slots. The last two hold the bookkeeping start date and the org.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    // The start date is converted with DateConverterYMD, the converter used for ledger dates, so
    // the >= compares text of the same layout. If the conversion yields null, the bound is NULL
    // and no row passes.
    final String _tmpStart = DateConverterYMD.toStringDate(bookKeepingStartDate);
    if (_tmpStart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpStart);
    }
    _argIndex++;
    // orgId fills the last slot, so the index is not advanced after it.
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The result has the same fifteen columns and guarded mapping as the other account-entry
      // reads, so these rows can be merged with theirs.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final List<LedgerEntryLedgerEntityAccountModel> _result = new ArrayList<LedgerEntryLedgerEntityAccountModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryLedgerEntityAccountModel _item = new LedgerEntryLedgerEntityAccountModel();
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfAccountType != -1) {
          _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        }
        if (_cursorIndexOfAmount != -1) {
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        }
        if (_cursorIndexOfDrCrType != -1) {
          _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        }
        if (_cursorIndexOfPushFlag != -1) {
          _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        }
        if (_cursorIndexOfEnable != -1) {
          _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        }
        if (_cursorIndexOfLedgerType != -1) {
          _item.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        }
        if (_cursorIndexOfUniqueKeyAccount != -1) {
          _item.setUniqueKeyAccount(_cursor.isNull(_cursorIndexOfUniqueKeyAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
          _item.setUniqueKeyLedgerEntry(_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        }
        if (_cursorIndexOfUniqueKeyFKLedger != -1) {
          _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursorIndexOfCreateDate != -1) {
          _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        }
        if (_cursorIndexOfModifiedDate != -1) {
          _item.setModifiedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
        }
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        }
        if (_cursorIndexOfNameOfAccount != -1) {
          _item.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
        }
        if (_cursorIndexOfPercentage != -1) {
          _item.setPercentage(_cursor.isNull(_cursorIndexOfPercentage) ? null : _cursor.getDouble(_cursorIndexOfPercentage));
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
   * The entries of several ledgers at once, as the single-ledger read above gives them.
   */
  @Override
  public List<DrCrEntity> getLedgerEntryEntityListByUniqueKeyLedger(final int status, final List<String> uniqueKeys) {
    // The keys are matched against uniqueKeyFKLedger, so they are ledger keys. An empty list gives
    // IN () and an empty result.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT LEE.uniqueKeyLedgerEntry, LEE.orgId, LEE.drCrType, LEE.amount, LE.narration, LEE.uniqueKeyFKLedger, LE.createDate, AE.nameOfAccount, LEE.uniqueKeyAccount, OBE.openingBalance FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE LEE.enable = ? AND LEE.uniqueKeyFKLedger IN (");
    StringUtil.appendPlaceholders(_stringBuilder, uniqueKeys.size());
    _stringBuilder.append(")");
    // The query takes 1 + n arguments: status at 1, keys at 2 to n + 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + uniqueKeys.size());
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    // The index advances at the top of each loop pass, so the first key lands at 2, right after
    // status. Three keys take positions 2, 3 and 4.
    for (String _item : uniqueKeys) {
      _argIndex++;
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position, so this mapping depends on the order of the SELECT list.
      // Reordering or inserting a selected column means shifting every index below.
      final List<DrCrEntity> _result = new ArrayList<DrCrEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DrCrEntity _item = new DrCrEntity();
        _item.setUniqueKeyLedgerEntry(_cursor.isNull(0) ? null : _cursor.getString(0));
        // orgId, drCrType and amount are read without a null check. A NULL there reads as 0.
        _item.setOrgId(_cursor.getLong(1));
        _item.setDrCrType(_cursor.getInt(2));
        _item.setAmount(_cursor.getDouble(3));
        _item.setNarration(_cursor.isNull(4) ? null : _cursor.getString(4));
        _item.setUniqueKeyFKLedger(_cursor.isNull(5) ? null : _cursor.getString(5));
        // Position 6 is the ledger's createDate. It is NULL when the entry's ledger row is
        // missing.
        _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(6) ? null : _cursor.getString(6)));
        _item.setNameOfAccount(_cursor.isNull(7) ? null : _cursor.getString(7));
        _item.setUniqueKeyAccount(_cursor.isNull(8) ? null : _cursor.getString(8));
        // Position 9 is the opening balance from the LEFT JOIN. It is read as a long, and an
        // account without a balance row reads as 0.
        _item.setOpeningBalance(_cursor.getLong(9));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the account key, amount and side of every enabled entry on the given accounts whose
  // ledger is dated strictly before dateFrom and belongs to orgId. The inner JOIN drops entries
  // with no ledger row. No netting happens here: each entry comes back as stored.
  @Override
  public List<LedgerEntryEntityAccountModel> getPreviousLedgerEntries(final List<String> accountIds, final String dateFrom, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT LEE.uniqueKeyAccount, LEE.amount, LEE.drCrType FROM LedgerEntryEntity AS LEE JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE LEE.uniqueKeyAccount IN (");
    StringUtil.appendPlaceholders(_stringBuilder, accountIds.size());
    _stringBuilder.append(") AND LE.createDate < ? AND LEE.enable = 0 AND LE.orgId = ?");
    // The keys' ? marks come first in the SQL, so they take slots 1 to n, dateFrom takes n + 1 and
    // orgId n + 2. Two keys give 4 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 2 + accountIds.size());
    int _argIndex = 1;
    for (String _item : accountIds) {
      if (_item == null) {
        // _argIndex++ binds at the current slot and then advances, so no separate increment is
        // needed.
        _statement.bindNull(_argIndex++);
      } else {
        _statement.bindString(_argIndex++, _item);
      }
    }
    // dateFrom is bound with bindString directly, with no null branch as the other string
    // arguments have.
    _statement.bindString(_argIndex++, dateFrom);
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LedgerEntryEntityAccountModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntityAccountModel _item = new LedgerEntryEntityAccountModel();
        // Columns are read by position 0 to 2, in SELECT order. The account key is read without an
        // isNull test.
        _item.setUniqueKeyAccount(_cursor.getString(0));
        _item.setAmount(_cursor.getDouble(1));
        _item.setDrCrType(_cursor.getInt(2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The tax account's (the key the callers pass as fiscalYear) active entries from startDate to
   * endDate (an empty bound is open), summed per day (status 1), week (2) or month (any other),
   * the entries on the side drCrType counted plus.
   */
  private List<TaxWiseLedgerData> taxWiseLedgerData(final int drCrType, final String startDate, final String endDate, final int periodType, final String uniqueKeyAccount) {
    // drCrType comes first, inside the SUM, then the account, the two date bounds twice each, and
    // the period type: seven slots in that order. Example: with drCrType 2, a month bucket holding
    // credits of 500 and a debit of 120 gives totalAmount 380. The inner JOIN leaves out entries
    // whose ledger row is missing.
    final String _sql = "SELECT MIN(LE.createDate) AS createDate, date(LE.createDate, 'weekday 0', '-6 day') AS weekStart, date(LE.createDate, 'weekday 0') AS weekEnd, SUM(CASE WHEN LEE.drCrType = ? THEN LEE.amount ELSE -LEE.amount END) AS totalAmount FROM LedgerEntryEntity AS LEE JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE LEE.uniqueKeyAccount = ? AND LEE.enable = 0 AND (? = '' OR LE.createDate >= ?) AND (? = '' OR LE.createDate <= ?) GROUP BY CASE ? WHEN 1 THEN LE.createDate WHEN 2 THEN date(LE.createDate, 'weekday 0', '-6 day') ELSE strftime('%Y-%m', LE.createDate) END ORDER BY createDate";
    // Seven placeholders, matching the seven ? marks in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex++, drCrType);
    // A null account key binds NULL, which matches no entry, so the result is an empty list.
    if (uniqueKeyAccount == null) {
      _statement.bindNull(_argIndex++);
    } else {
      _statement.bindString(_argIndex++, uniqueKeyAccount);
    }
    // Each bound is bound twice, once for the '' test and once for the comparison. A null becomes
    // '', which makes its test true and leaves that end of the range open; an explicit empty
    // string does the same.
    for (String _bound : new String[] {startDate, startDate, endDate, endDate}) {
      _statement.bindString(_argIndex++, _bound == null ? "" : _bound);
    }
    // periodType is the CASE operand in the GROUP BY: 1 groups by ledger date, 2 by the Monday
    // that starts the week, and any other value by the year-month from strftime. Dates that
    // SQLite's date functions cannot parse give NULL and fall into a single NULL bucket.
    _statement.bindLong(_argIndex, periodType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count, one element per period bucket.
      final List<TaxWiseLedgerData> _result = new ArrayList<TaxWiseLedgerData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaxWiseLedgerData _item = new TaxWiseLedgerData();
        // Positions follow the SELECT order: the bucket's earliest date, the week start, the week
        // end, and the total.
        _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(0) ? null : _cursor.getString(0)));
        _item.setWeekStart(DateConverterYMD.toDate(_cursor.isNull(1) ? null : _cursor.getString(1)));
        _item.setWeekEnd(DateConverterYMD.toDate(_cursor.isNull(2) ? null : _cursor.getString(2)));
        // Each bucket holds at least one entry, so the total is a real sum and not NULL. It comes
        // to 0 when the two sides match.
        _item.setTotalAmount(_cursor.getDouble(3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
