/*
 * Implements the capital-transaction data access interface on a Room database and works on two
 * tables, CapitalTransactionEntity and OtherIncomeEntity, with SQL that names each column
 * explicitly. The constructor builds two insert-or-replace adapters and five reusable update and
 * delete statements. Each write method acquires one of these, binds its arguments, runs it inside
 * a database transaction and then releases it. Read methods bind arguments into pooled queries,
 * walk a cursor and copy each row field by field, turning date text into Date objects through
 * three converters. The sync-oriented reads also attach LedgerEntity and LedgerEntryEntity rows by
 * ledger key through two private batch fetchers, and one LiveData query merges both tables into a
 * single ordered list.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.CapitalTransactionAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OtherIncomeAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase and the statement objects built from it. All of them are created once in
 * the constructor and reused by every call for the life of this object, so nothing here opens or
 * closes the database itself.
 */
public final class CapitalTransactionDao_Impl implements CapitalTransactionDao {
  /**
   * The database that every query, statement and transaction in this class runs against. It also
   * supplies the invalidation tracker that lets the LiveData list rerun its query when its source
   * tables change.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for CapitalTransactionEntity rows. Its bind method must fill the 18 placeholders in
   * exactly the column order written in its INSERT text. Only insert uses it.
   */
  private final EntityInsertionAdapter<CapitalTransactionEntity> __insertionAdapterOfCapitalTransactionEntity;

  /**
   * Adapter for OtherIncomeEntity rows. It has 15 placeholders whose order must match its bind
   * method position by position. Only insertOtherIncome uses it.
   */
  private final EntityInsertionAdapter<OtherIncomeEntity> __insertionAdapterOfOtherIncomeEntity;

  /**
   * Reusable DELETE keyed on uniqueKeyCapitalTransaction. A caller acquires it, binds the key,
   * runs it and must release it afterwards so that the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCapitalTransactionByUniqueKey;

  /**
   * Reusable DELETE for OtherIncomeEntity, keyed on uniqueKeyOtherIncomeTransaction. It follows
   * the same acquire, bind, run and release cycle as the capital-transaction delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherIncomeByUniqueKey;

  /**
   * Reusable UPDATE that stamps serverModifiedDate and also forces pushFlag to 3. That value is
   * outside the 0, 1 and 2 set that getAllNewCapitalTransactionDataByPushFlag selects, so an
   * updated row leaves the push batches.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCapitalTransactionSyncStatus;

  /**
   * Counterpart of the capital-transaction sync update for OtherIncomeEntity. It sets pushFlag to
   * 3, which takes the row out of getAllNewOtherIncomeDataByPushFlag results.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOtherIncomeSyncStatus;

  /**
   * Reusable UPDATE that assigns an organisation id only to capital-transaction rows whose orgId
   * is still 0. It has a single placeholder, the new id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  /**
   * Builds every adapter and shared statement up front from the given database. Each createQuery
   * only returns SQL text, which the object compiles when it is acquired, so constructing this
   * class runs no SQL.
   */
  public CapitalTransactionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCapitalTransactionEntity = new EntityInsertionAdapter<CapitalTransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row clashing with an existing key is deleted and the new
        // one is written in its place. The nullif(?, 0) on the id turns an id of 0 into NULL, so a
        // fresh entity whose id is still 0 never stores the literal key 0.
        return "INSERT OR REPLACE INTO `CapitalTransactionEntity` (`capitalTransactionId`,`formatNo`,`uniqueKeyCapitalTransaction`,`uniqueKeyLedgerEntry`,`uniqueKeyAccountOne`,`uniqueKeyAccountTwo`,`defaultCreatedAccountUniqueKey`,`narration`,`createdDate`,`deviceCreatedDate`,`serverModifiedDate`,`capitalTransactionType`,`enable`,`pushFlag`,`orgId`,`transactionAmount`,`otherAmount`,`otherDetails`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CapitalTransactionEntity entity) {
        // The raw id is bound even when it is 0. The nullif in the SQL text, not this code, is
        // what turns that 0 into NULL.
        statement.bindLong(1, entity.getCapitalTransactionId());
        // Every nullable text column is bound as SQL NULL when its getter returns null, because
        // each placeholder needs an explicit value. Positions 2 to 8 follow the column list of the
        // INSERT text exactly, so reordering either one shifts every value into the wrong column.
        if (entity.getFormatNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFormatNo());
        }
        if (entity.getUniqueKeyCapitalTransaction() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUniqueKeyCapitalTransaction());
        }
        if (entity.getUniqueKeyLedgerEntry() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyLedgerEntry());
        }
        if (entity.getUniqueKeyAccountOne() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyAccountOne());
        }
        if (entity.getUniqueKeyAccountTwo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyAccountTwo());
        }
        if (entity.getDefaultCreatedAccountUniqueKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDefaultCreatedAccountUniqueKey());
        }
        if (entity.getNarration() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNarration());
        }
        // The three date columns use three different converters, so createdDate, deviceCreatedDate
        // and serverModifiedDate are stored in different text formats. Each read method below
        // parses a column with the same converter used here, and a null converter result is stored
        // as NULL.
        final String _tmp = DateConverterYMD.toStringDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        // The type, enable, pushFlag and orgId values go straight into integer positions 12 to 15,
        // with no null branch. The two amounts are bound as doubles at positions 16 and 17.
        statement.bindLong(12, entity.getCapitalTransactionType());
        statement.bindLong(13, entity.getEnable());
        statement.bindLong(14, entity.getPushFlag());
        statement.bindLong(15, entity.getOrgId());
        statement.bindDouble(16, entity.getTransactionAmount());
        statement.bindDouble(17, entity.getOtherAmount());
        // otherDetails is the only nullable text that comes after the numeric block. Its position
        // 18 is also the last placeholder in the statement.
        if (entity.getOtherDetails() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getOtherDetails());
        }
      }
    };
    // Insert adapter for OtherIncomeEntity. Its column list differs from the capital one: there is
    // no defaultCreatedAccountUniqueKey, enable, otherAmount or otherDetails, and there is an
    // isInCash flag at position 8.
    this.__insertionAdapterOfOtherIncomeEntity = new EntityInsertionAdapter<OtherIncomeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OtherIncomeEntity` (`incomeTransactionId`,`formatNo`,`uniqueKeyOtherIncomeTransaction`,`uniqueKeyLedgerEntry`,`uniqueKeyIncomeAccount`,`uniqueKeyAccountTwo`,`narration`,`isInCash`,`createdDate`,`deviceCreatedDate`,`serverModifiedDate`,`otherIncomeTransactionType`,`pushFlag`,`orgId`,`transactionAmount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OtherIncomeEntity entity) {
        // The raw income id is bound here. As with the capital adapter, nullif in the SQL turns an
        // id of 0 into NULL.
        statement.bindLong(1, entity.getIncomeTransactionId());
        // The nullable text columns at positions 2 to 7 are bound as NULL or as a string, keeping
        // the order of the column list.
        if (entity.getFormatNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFormatNo());
        }
        if (entity.getUniqueKeyOtherIncomeTransaction() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUniqueKeyOtherIncomeTransaction());
        }
        if (entity.getUniqueKeyLedgerEntry() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyLedgerEntry());
        }
        if (entity.getUniqueKeyIncomeAccount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyIncomeAccount());
        }
        if (entity.getUniqueKeyAccountTwo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyAccountTwo());
        }
        if (entity.getNarration() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNarration());
        }
        // The boolean is stored as an integer. For example, true becomes 1 and false becomes 0,
        // and every read below treats any nonzero value as true.
        final int _tmp = entity.isInCash() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // The date columns sit at positions 9 to 11 here, one later than in the capital adapter
        // because isInCash comes before them. Each uses the same converter as its capital
        // counterpart.
        final String _tmp_1 = DateConverterYMD.toStringDate(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2 = DateConverterYMDHSMS.toStringDate(entity.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = DateConverterSync.toStringDate(entity.getServerModifiedDate());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // The transaction type, pushFlag and orgId are bound as integers at 12 to 14, and the
        // amount is bound as a double at 15, which is the last placeholder.
        statement.bindLong(12, entity.getOtherIncomeTransactionType());
        statement.bindLong(13, entity.getPushFlag());
        statement.bindLong(14, entity.getOrgId());
        statement.bindDouble(15, entity.getTransactionAmount());
      }
    };
    // Shared DELETE whose only placeholder is the capital-transaction unique key.
    this.__preparedStmtOfDeleteCapitalTransactionByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction = ?";
        return _query;
      }
    };
    // Shared DELETE whose only placeholder is the other-income unique key.
    this.__preparedStmtOfDeleteOtherIncomeByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OtherIncomeEntity WHERE uniqueKeyOtherIncomeTransaction = ?";
        return _query;
      }
    };
    // Placeholder 1 is the date and placeholder 2 is the unique key. The update method binds them
    // in that order.
    this.__preparedStmtOfUpdateCapitalTransactionSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CapitalTransactionEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyCapitalTransaction =?";
        return _query;
      }
    };
    // Same shape as the capital sync update: placeholder 1 is the date and placeholder 2 is the
    // other-income key.
    this.__preparedStmtOfUpdateOtherIncomeSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OtherIncomeEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyOtherIncomeTransaction =?";
        return _query;
      }
    };
    // The literal 0 in the WHERE clause limits the update to rows that have no organisation yet.
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CapitalTransactionEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CapitalTransactionEntity entity) {
    // Refuses to run inside a suspending transaction, then wraps the single insert in its own
    // transaction. If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the write back. Inside an outer transaction this one nests and commits only with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCapitalTransactionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOtherIncome(final OtherIncomeEntity entity) {
    // Uses the same transaction pattern as insert, but with the other-income adapter. A clash with
    // an existing key replaces the stored row because of the OR REPLACE clause.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherIncomeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCapitalTransactionByUniqueKey(final String uniqueKey) {
    // Binds the key and deletes matching rows inside a transaction. A null key is bound as NULL,
    // and since "= NULL" is never true in SQL, that call deletes nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCapitalTransactionByUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction comes before releasing the statement, and both sit in finally, so
      // the shared statement goes back for reuse even when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteCapitalTransactionByUniqueKey.release(_stmt);
    }
  }

  @Override
  public void deleteOtherIncomeByUniqueKey(final String uniqueKey) {
    // Same delete pattern for OtherIncomeEntity. A null key matches no row, and the shared
    // statement is released in every case.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherIncomeByUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOtherIncomeByUniqueKey.release(_stmt);
    }
  }

  @Override
  public void updateCapitalTransactionSyncStatus(final String id, final Date serverModifiedDate) {
    // Stamps serverModifiedDate and sets pushFlag to 3 on the row with the given key. The date is
    // bound first and the key second, matching the SET and WHERE placeholders; swapping the two
    // would write the key into the date column. An unknown or null key updates no row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCapitalTransactionSyncStatus.acquire();
    int _argIndex = 1;
    // Uses the converter that the read methods use for serverModifiedDate, so the stamped value
    // parses back. A null date leaves the column NULL.
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCapitalTransactionSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOtherIncomeSyncStatus(final String id, final Date serverModifiedDate) {
    // Mirrors updateCapitalTransactionSyncStatus for OtherIncomeEntity. Afterwards the row's
    // pushFlag is 3, so getAllNewOtherIncomeDataByPushFlag no longer returns it until something
    // sets the flag back to 0, 1 or 2.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOtherIncomeSyncStatus.acquire();
    int _argIndex = 1;
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOtherIncomeSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long orgId) {
    // Gives an organisation id to every capital-transaction row that still has orgId 0. For
    // example, rows with orgId 0, 0 and 7 and a call with 5 end as 5, 5 and 7. OtherIncomeEntity
    // rows are not touched.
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

  @Override
  public List<CapitalTransactionEntity> getCapitalAccountByUniqueKey(
      final List<String> accountUniqueKeyNameList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction IN (");
    final int _inputSize = accountUniqueKeyNameList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the IN list holds the only placeholders. A
    // null element is bound as NULL and matches no row.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : accountUniqueKeyNameList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Checked only after binding; the read itself runs outside any explicit transaction because it
    // is a single SELECT.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails loudly if a column is missing from the result, rather than
      // reading a wrong slot. The indexes are looked up once and reused for every row.
      final int _cursorIndexOfCapitalTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCapitalTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountOne");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCreatedAccountUniqueKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCapitalTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
      final int _cursorIndexOfOtherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAmount");
      final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "otherDetails");
      // The list is sized from the cursor's row count, so a query with no matches returns an empty
      // list, never null.
      final List<CapitalTransactionEntity> _result = new ArrayList<CapitalTransactionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CapitalTransactionEntity _item_1;
        _item_1 = new CapitalTransactionEntity();
        _item_1.setCapitalTransactionId(_cursor.getLong(_cursorIndexOfCapitalTransactionId));
        _item_1.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
        _item_1.setUniqueKeyCapitalTransaction(_cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction));
        _item_1.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item_1.setUniqueKeyAccountOne(_cursor.getString(_cursorIndexOfUniqueKeyAccountOne));
        _item_1.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
        _item_1.setDefaultCreatedAccountUniqueKey(_cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey));
        _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
        final Date _tmpCreatedDate;
        // The date columns are parsed with the same three converters the insert adapter used, one
        // per column, so each format round-trips.
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item_1.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        _item_1.setCapitalTransactionType(_cursor.getInt(_cursorIndexOfCapitalTransactionType));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
        _item_1.setOtherAmount(_cursor.getDouble(_cursorIndexOfOtherAmount));
        _item_1.setOtherDetails(_cursor.getString(_cursorIndexOfOtherDetails));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so an exception
      // while mapping still returns the query object to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CapitalTransactionEntity> getAllCapitalTransaction() {
    final String _sql = "SELECT * FROM CapitalTransactionEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCapitalTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCapitalTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountOne");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCreatedAccountUniqueKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCapitalTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
      final int _cursorIndexOfOtherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAmount");
      final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "otherDetails");
      final List<CapitalTransactionEntity> _result = new ArrayList<CapitalTransactionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CapitalTransactionEntity _item;
        _item = new CapitalTransactionEntity();
        _item.setCapitalTransactionId(_cursor.getLong(_cursorIndexOfCapitalTransactionId));
        _item.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
        _item.setUniqueKeyCapitalTransaction(_cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction));
        _item.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item.setUniqueKeyAccountOne(_cursor.getString(_cursorIndexOfUniqueKeyAccountOne));
        _item.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
        _item.setDefaultCreatedAccountUniqueKey(_cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey));
        _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _item.setCapitalTransactionType(_cursor.getInt(_cursorIndexOfCapitalTransactionType));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
        _item.setOtherAmount(_cursor.getDouble(_cursorIndexOfOtherAmount));
        _item.setOtherDetails(_cursor.getString(_cursorIndexOfOtherDetails));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CapitalTransactionListModel>> getAllCapitalTransactionListLiveData(
      final long organisationId, final String fromDate, final String toDate) {
    // UNION ALL takes its column names from the first SELECT, so income rows show their own key
    // under uniqueKeyCapitalTransaction, their income account under uniqueKeyAccountOne and their
    // type under capitalTransactionType. Capital rows get isInCash 0, and income rows get
    // otherAmount 0 and otherDetails ''. Subqueries look up account names by key. If either date
    // is NULL or empty, every row passes; otherwise createdDate must fall inclusively between them
    // as text. The result is sorted newest first by createdDate, then by deviceCreatedDate.
    final String _sql = "SELECT * FROM (SELECT CTE.formatNo, CTE.uniqueKeyCapitalTransaction, CTE.uniqueKeyLedgerEntry, CTE.uniqueKeyAccountOne, CTE.uniqueKeyAccountTwo, CTE.narration, CTE.createdDate, CTE.deviceCreatedDate, CTE.capitalTransactionType, CTE.orgId, CTE.transactionAmount, CTE.otherAmount, CTE.otherDetails, 0 AS isInCash, (SELECT AET.nameOfAccount FROM AccountsEntity AS AET WHERE AET.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS accountNameTwo, (SELECT AEO.nameOfAccount FROM AccountsEntity AS AEO WHERE AEO.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne) AS nameOfAccountOne, (SELECT AEO.nameOfAccount FROM AccountsEntity AS AEO WHERE AEO.uniqueKeyOfAccount = CTE.defaultCreatedAccountUniqueKey) AS defaultCreatedAccountName FROM CapitalTransactionEntity AS CTE UNION ALL SELECT IE.formatNo, IE.uniqueKeyOtherIncomeTransaction, IE.uniqueKeyLedgerEntry, IE.uniqueKeyIncomeAccount, IE.uniqueKeyAccountTwo, IE.narration, IE.createdDate, IE.deviceCreatedDate, IE.otherIncomeTransactionType, IE.orgId, IE.transactionAmount, 0 AS otherAmount, '' AS otherDetails, IE.isInCash,(SELECT AIT.nameOfAccount FROM AccountsEntity AS AIT WHERE AIT.uniqueKeyOfAccount = IE.uniqueKeyAccountTwo) AS accountNameTwo, (SELECT AII.nameOfAccount FROM AccountsEntity AS AII WHERE AII.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount) AS nameOfAccountOne, (SELECT AII.nameOfAccount FROM AccountsEntity AS AII WHERE AII.uniqueKeyOfAccount = IE.uniqueKeyAccountTwo) AS defaultCreatedAccountName  FROM OtherIncomeEntity AS IE)WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND orgId =? ORDER BY createdDate DESC, deviceCreatedDate DESC";
    // There are nine placeholders because each date appears four times in the CASE expression and
    // orgId appears once at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // fromDate fills positions 1, 2, 5 and 7, and toDate fills 3, 4, 6 and 8, matching the
    // placeholder order of the CASE text. For example, fromDate null and toDate A makes the first
    // WHEN true, so no date filter applies. Both dates non-empty make createdDate BETWEEN fromDate
    // AND toDate decide each row.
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
    // The organisation id is the last placeholder and limits both halves of the union after they
    // are merged.
    _statement.bindLong(_argIndex, organisationId);
    // The three table names are the ones this query reads, so a write to any of them makes the
    // LiveData run the callable again. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"AccountsEntity","CapitalTransactionEntity","OtherIncomeEntity"}, false, new Callable<List<CapitalTransactionListModel>>() {
      @Override
      public List<CapitalTransactionListModel> call() throws Exception {
        // Each rerun executes the same bound statement again. That is why the statement is not
        // released after one run, but only when the callable is finalized.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
          final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCapitalTransaction");
          final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
          final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountOne");
          final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfCapitalTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
          final int _cursorIndexOfOtherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAmount");
          final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "otherDetails");
          // isInCash is present in both halves of the union, read from the table for income rows
          // and as the constant 0 for capital rows, so the lookup always finds it.
          final int _cursorIndexOfIsInCash = CursorUtil.getColumnIndexOrThrow(_cursor, "isInCash");
          final int _cursorIndexOfAccountNameTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNameTwo");
          final int _cursorIndexOfNameOfAccountOne = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccountOne");
          final int _cursorIndexOfDefaultCreatedAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCreatedAccountName");
          final List<CapitalTransactionListModel> _result = new ArrayList<CapitalTransactionListModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CapitalTransactionListModel _item;
            _item = new CapitalTransactionListModel();
            // No id, serverModifiedDate, enable or pushFlag is read here, because the merged
            // SELECT does not project those columns.
            _item.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
            _item.setUniqueKeyCapitalTransaction(_cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction));
            _item.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
            _item.setUniqueKeyAccountOne(_cursor.getString(_cursorIndexOfUniqueKeyAccountOne));
            _item.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
            _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
            final Date _tmpCreatedDate;
            _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _item.setCreatedDate(_tmpCreatedDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            _item.setCapitalTransactionType(_cursor.getInt(_cursorIndexOfCapitalTransactionType));
            _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
            _item.setOtherAmount(_cursor.getDouble(_cursorIndexOfOtherAmount));
            _item.setOtherDetails(_cursor.getString(_cursorIndexOfOtherDetails));
            final boolean _tmpIsInCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
            // Any nonzero integer becomes true. Capital rows therefore always come out false,
            // because their half of the union supplies 0.
            _tmpIsInCash = _tmp != 0;
            _item.setInCash(_tmpIsInCash);
            // The three account names come from the correlated subqueries. A key with no matching
            // AccountsEntity row gives NULL.
            _item.setAccountNameTwo(_cursor.getString(_cursorIndexOfAccountNameTwo));
            _item.setNameOfAccountOne(_cursor.getString(_cursorIndexOfNameOfAccountOne));
            _item.setDefaultCreatedAccountName(_cursor.getString(_cursorIndexOfDefaultCreatedAccountName));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays alive for later reruns.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, since the
      // LiveData may run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CapitalTransactionEntity getCapitalTransactionByUniqueKey(final String uniqueKey) {
    final String _sql = "SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction = ?";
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
      final int _cursorIndexOfCapitalTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCapitalTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountOne");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCreatedAccountUniqueKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCapitalTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
      final int _cursorIndexOfOtherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAmount");
      final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "otherDetails");
      final CapitalTransactionEntity _result;
      // moveToFirst is false on an empty result, which is the only path that returns null.
      if (_cursor.moveToFirst()) {
        _result = new CapitalTransactionEntity();
        _result.setCapitalTransactionId(_cursor.getLong(_cursorIndexOfCapitalTransactionId));
        _result.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
        _result.setUniqueKeyCapitalTransaction(_cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction));
        _result.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _result.setUniqueKeyAccountOne(_cursor.getString(_cursorIndexOfUniqueKeyAccountOne));
        _result.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
        _result.setDefaultCreatedAccountUniqueKey(_cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey));
        _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        _result.setCapitalTransactionType(_cursor.getInt(_cursorIndexOfCapitalTransactionType));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
        _result.setOtherAmount(_cursor.getDouble(_cursorIndexOfOtherAmount));
        _result.setOtherDetails(_cursor.getString(_cursorIndexOfOtherDetails));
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
  public CapitalTransactionEntity getCapitalTransactionByLedgerKey(final String ledgerKey) {
    final String _sql = "SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyLedgerEntry = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ledgerKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCapitalTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCapitalTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountOne");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCreatedAccountUniqueKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCapitalTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
      final int _cursorIndexOfOtherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAmount");
      final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "otherDetails");
      final CapitalTransactionEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new CapitalTransactionEntity();
        _result.setCapitalTransactionId(_cursor.getLong(_cursorIndexOfCapitalTransactionId));
        _result.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
        _result.setUniqueKeyCapitalTransaction(_cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction));
        _result.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _result.setUniqueKeyAccountOne(_cursor.getString(_cursorIndexOfUniqueKeyAccountOne));
        _result.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
        _result.setDefaultCreatedAccountUniqueKey(_cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey));
        _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        _result.setCapitalTransactionType(_cursor.getInt(_cursorIndexOfCapitalTransactionType));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
        _result.setOtherAmount(_cursor.getDouble(_cursorIndexOfOtherAmount));
        _result.setOtherDetails(_cursor.getString(_cursorIndexOfOtherDetails));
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
  public OtherIncomeEntity getOtherIncomeByUniqueKey(final String uniqueKey) {
    final String _sql = "SELECT * FROM OtherIncomeEntity WHERE uniqueKeyOtherIncomeTransaction = ?";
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
      final int _cursorIndexOfIncomeTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyOtherIncomeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherIncomeTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyIncomeAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyIncomeAccount");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfIsInCash = CursorUtil.getColumnIndexOrThrow(_cursor, "isInCash");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOtherIncomeTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "otherIncomeTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
      final OtherIncomeEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new OtherIncomeEntity();
        _result.setIncomeTransactionId(_cursor.getLong(_cursorIndexOfIncomeTransactionId));
        _result.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
        _result.setUniqueKeyOtherIncomeTransaction(_cursor.getString(_cursorIndexOfUniqueKeyOtherIncomeTransaction));
        _result.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _result.setUniqueKeyIncomeAccount(_cursor.getString(_cursorIndexOfUniqueKeyIncomeAccount));
        _result.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
        _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
        final boolean _tmpIsInCash;
        final int _tmp;
        // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
        _tmpIsInCash = _tmp != 0;
        _result.setInCash(_tmpIsInCash);
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        _result.setOtherIncomeTransactionType(_cursor.getInt(_cursorIndexOfOtherIncomeTransactionType));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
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
  public List<OtherIncomeEntity> getOtherIncomeByUniqueKey(final List<String> uniqueKeyList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM OtherIncomeEntity WHERE uniqueKeyOtherIncomeTransaction IN (");
    final int _inputSize = uniqueKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeyList) {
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
      final int _cursorIndexOfIncomeTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyOtherIncomeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherIncomeTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyIncomeAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyIncomeAccount");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfIsInCash = CursorUtil.getColumnIndexOrThrow(_cursor, "isInCash");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOtherIncomeTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "otherIncomeTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
      // The list is sized from the cursor count, so an empty result yields an empty list.
      final List<OtherIncomeEntity> _result = new ArrayList<OtherIncomeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OtherIncomeEntity _item_1;
        _item_1 = new OtherIncomeEntity();
        _item_1.setIncomeTransactionId(_cursor.getLong(_cursorIndexOfIncomeTransactionId));
        _item_1.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
        _item_1.setUniqueKeyOtherIncomeTransaction(_cursor.getString(_cursorIndexOfUniqueKeyOtherIncomeTransaction));
        _item_1.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item_1.setUniqueKeyIncomeAccount(_cursor.getString(_cursorIndexOfUniqueKeyIncomeAccount));
        _item_1.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
        _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
        final boolean _tmpIsInCash;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
        _tmpIsInCash = _tmp != 0;
        _item_1.setInCash(_tmpIsInCash);
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item_1.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        _item_1.setOtherIncomeTransactionType(_cursor.getInt(_cursorIndexOfOtherIncomeTransactionType));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OtherIncomeEntity> getAllOtherIncomeList(final long organisationId) {
    final String _sql = "SELECT * FROM OtherIncomeEntity WHERE orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIncomeTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyOtherIncomeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherIncomeTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyIncomeAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyIncomeAccount");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfIsInCash = CursorUtil.getColumnIndexOrThrow(_cursor, "isInCash");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOtherIncomeTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "otherIncomeTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
      final List<OtherIncomeEntity> _result = new ArrayList<OtherIncomeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OtherIncomeEntity _item;
        _item = new OtherIncomeEntity();
        _item.setIncomeTransactionId(_cursor.getLong(_cursorIndexOfIncomeTransactionId));
        _item.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
        _item.setUniqueKeyOtherIncomeTransaction(_cursor.getString(_cursorIndexOfUniqueKeyOtherIncomeTransaction));
        _item.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _item.setUniqueKeyIncomeAccount(_cursor.getString(_cursorIndexOfUniqueKeyIncomeAccount));
        _item.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
        _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
        final boolean _tmpIsInCash;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
        _tmpIsInCash = _tmp != 0;
        _item.setInCash(_tmpIsInCash);
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _item.setOtherIncomeTransactionType(_cursor.getInt(_cursorIndexOfOtherIncomeTransactionType));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OtherIncomeEntity getOtherIncomeByLedgerUniqueKey(final String ledgerUniqueKey) {
    final String _sql = "SELECT * FROM OtherIncomeEntity WHERE uniqueKeyLedgerEntry = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ledgerUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIncomeTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyOtherIncomeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherIncomeTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyIncomeAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyIncomeAccount");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfIsInCash = CursorUtil.getColumnIndexOrThrow(_cursor, "isInCash");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOtherIncomeTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "otherIncomeTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
      final OtherIncomeEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new OtherIncomeEntity();
        _result.setIncomeTransactionId(_cursor.getLong(_cursorIndexOfIncomeTransactionId));
        _result.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
        _result.setUniqueKeyOtherIncomeTransaction(_cursor.getString(_cursorIndexOfUniqueKeyOtherIncomeTransaction));
        _result.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
        _result.setUniqueKeyIncomeAccount(_cursor.getString(_cursorIndexOfUniqueKeyIncomeAccount));
        _result.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
        _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
        final boolean _tmpIsInCash;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
        _tmpIsInCash = _tmp != 0;
        _result.setInCash(_tmpIsInCash);
        final Date _tmpCreatedDate;
        _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        _result.setOtherIncomeTransactionType(_cursor.getInt(_cursorIndexOfOtherIncomeTransactionType));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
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
  public List<CapitalTransactionAllData> getAllNewCapitalTransactionDataByPushFlag(
      final long organisationId, final int batchSize) {
    final String _sql = "SELECT * FROM CapitalTransactionEntity  WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, batchSize);
    __db.assertNotSuspendingTransaction();
    // The main SELECT and both relation fetches run inside one transaction, so the ledger data
    // read matches the transaction rows read. setTransactionSuccessful is reached only after
    // mapping completes.
    __db.beginTransaction();
    try {
      // The true flag lets DBUtil hand back a cursor that can be walked twice, which the two
      // passes below rely on.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCapitalTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCapitalTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountOne");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCreatedAccountUniqueKey");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCapitalTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionType");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
        final int _cursorIndexOfOtherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAmount");
        final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "otherDetails");
        // Both maps are keyed by uniqueKeyLedgerEntry. ArrayMap keeps each key once, so rows that
        // share a ledger key cause a single lookup.
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          // The first pass only collects keys. A LedgerEntity slot starts as null, and each ledger
          // key gets one empty list that the entry fetcher fills later.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            ArrayList<LedgerEntryEntity> _tmpRelation = _collectionLedgerEntryEntity.get(_tmpKey_1);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_1, _tmpRelation);
            }
          }
        }
        // Rewinds to before the first row so that the second loop, using moveToNext, starts again
        // from row 0.
        _cursor.moveToPosition(-1);
        // Both fetchers must run before the second pass, because that pass reads the filled maps.
        // Skipping them would leave every LedgerEntity null and every entry list empty.
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        // This second pass builds one CapitalTransactionAllData per cursor row, in cursor order.
        final List<CapitalTransactionAllData> _result = new ArrayList<CapitalTransactionAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CapitalTransactionAllData _item;
          final CapitalTransactionEntity _tmpCapitalTransactionEntity;
          // The entity is null only if every column of the row is NULL. With SELECT * on the table
          // itself, this guard matters only for a row with no values at all.
          if (!(_cursor.isNull(_cursorIndexOfCapitalTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountOne) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfCapitalTransactionType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount) && _cursor.isNull(_cursorIndexOfOtherAmount) && _cursor.isNull(_cursorIndexOfOtherDetails))) {
            _tmpCapitalTransactionEntity = new CapitalTransactionEntity();
            _tmpCapitalTransactionEntity.setCapitalTransactionId(_cursor.getLong(_cursorIndexOfCapitalTransactionId));
            _tmpCapitalTransactionEntity.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
            _tmpCapitalTransactionEntity.setUniqueKeyCapitalTransaction(_cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction));
            _tmpCapitalTransactionEntity.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
            _tmpCapitalTransactionEntity.setUniqueKeyAccountOne(_cursor.getString(_cursorIndexOfUniqueKeyAccountOne));
            _tmpCapitalTransactionEntity.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
            _tmpCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(_cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey));
            _tmpCapitalTransactionEntity.setNarration(_cursor.getString(_cursorIndexOfNarration));
            final Date _tmpCreatedDate;
            _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _tmpCapitalTransactionEntity.setCreatedDate(_tmpCreatedDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpCapitalTransactionEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpCapitalTransactionEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpCapitalTransactionEntity.setCapitalTransactionType(_cursor.getInt(_cursorIndexOfCapitalTransactionType));
            _tmpCapitalTransactionEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpCapitalTransactionEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpCapitalTransactionEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpCapitalTransactionEntity.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
            _tmpCapitalTransactionEntity.setOtherAmount(_cursor.getDouble(_cursorIndexOfOtherAmount));
            _tmpCapitalTransactionEntity.setOtherDetails(_cursor.getString(_cursorIndexOfOtherDetails));
          } else {
            _tmpCapitalTransactionEntity = null;
          }
          // A row whose ledger key found no LedgerEntity gets a null ledger, because the map slot
          // stayed null. A row with no ledger key gets null directly.
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          // Rows with the same ledger key receive the same list instance, so changing one item's
          // entries changes the others as well.
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          // A row without a ledger key gets a fresh empty list instead of null, so callers can
          // iterate entries without a null check.
          if (_tmpLedgerEntryEntityCollection == null) {
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityInner = new ArrayList<LedgerEntryEntity>();
            _item = new CapitalTransactionAllData();
            _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityInner);
          } else {
            _item = new CapitalTransactionAllData();
            _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          }
          _result.add(_item);
        }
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

  @Override
  public String getLastModifiedDateFromDb(final long organisationId) {
    final String _sql = "SELECT serverModifiedDate FROM CapitalTransactionEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only selected column. The value is returned as stored text, not parsed
        // into a Date.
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
  public String getOtherIncomeLastModifiedDateFromDb(final long organisationId) {
    final String _sql = "SELECT serverModifiedDate FROM OtherIncomeEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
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
  public List<OtherIncomeAllData> getAllNewOtherIncomeDataByPushFlag(final long organisationId,
      final int batchSize) {
    final String _sql = "SELECT * FROM OtherIncomeEntity  WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, batchSize);
    __db.assertNotSuspendingTransaction();
    // One transaction spans the main read and both relation fetches, so they see the same database
    // state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIncomeTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyOtherIncomeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherIncomeTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyIncomeAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyIncomeAccount");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfIsInCash = CursorUtil.getColumnIndexOrThrow(_cursor, "isInCash");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfOtherIncomeTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "otherIncomeTransactionType");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // Collects each distinct non-null ledger key once. The LedgerEntity slot starts as null,
        // and each key gets an empty entry list to be filled.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            ArrayList<LedgerEntryEntity> _tmpRelation = _collectionLedgerEntryEntity.get(_tmpKey_1);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_1, _tmpRelation);
            }
          }
        }
        // Rewinds the cursor so the mapping pass revisits every row after the relation maps are
        // filled.
        _cursor.moveToPosition(-1);
        // Both maps must be filled here, before any item is built in the loop that follows.
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        final List<OtherIncomeAllData> _result = new ArrayList<OtherIncomeAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OtherIncomeAllData _item;
          final OtherIncomeEntity _tmpOtherIncomeEntity;
          // The entity is set to null only when all fifteen columns are NULL. Otherwise it is
          // built in full, with isInCash turned into a boolean.
          if (!(_cursor.isNull(_cursorIndexOfIncomeTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyOtherIncomeTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyIncomeAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfIsInCash) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfOtherIncomeTransactionType) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount))) {
            _tmpOtherIncomeEntity = new OtherIncomeEntity();
            _tmpOtherIncomeEntity.setIncomeTransactionId(_cursor.getLong(_cursorIndexOfIncomeTransactionId));
            _tmpOtherIncomeEntity.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
            _tmpOtherIncomeEntity.setUniqueKeyOtherIncomeTransaction(_cursor.getString(_cursorIndexOfUniqueKeyOtherIncomeTransaction));
            _tmpOtherIncomeEntity.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
            _tmpOtherIncomeEntity.setUniqueKeyIncomeAccount(_cursor.getString(_cursorIndexOfUniqueKeyIncomeAccount));
            _tmpOtherIncomeEntity.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
            _tmpOtherIncomeEntity.setNarration(_cursor.getString(_cursorIndexOfNarration));
            final boolean _tmpIsInCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
            _tmpIsInCash = _tmp != 0;
            _tmpOtherIncomeEntity.setInCash(_tmpIsInCash);
            final Date _tmpCreatedDate;
            _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _tmpOtherIncomeEntity.setCreatedDate(_tmpCreatedDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpOtherIncomeEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpOtherIncomeEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpOtherIncomeEntity.setOtherIncomeTransactionType(_cursor.getInt(_cursorIndexOfOtherIncomeTransactionType));
            _tmpOtherIncomeEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpOtherIncomeEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpOtherIncomeEntity.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
          } else {
            _tmpOtherIncomeEntity = null;
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          // A missing ledger key yields an empty entry list rather than null, while the ledger
          // itself stays null.
          if (_tmpLedgerEntryEntityCollection == null) {
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityInner = new ArrayList<LedgerEntryEntity>();
            _item = new OtherIncomeAllData();
            _item.setOtherIncomeEntity(_tmpOtherIncomeEntity);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityInner);
          } else {
            _item = new OtherIncomeAllData();
            _item.setOtherIncomeEntity(_tmpOtherIncomeEntity);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          }
          _result.add(_item);
        }
        // Marked successful only after every row is mapped, so an exception during mapping ends
        // the transaction without committing.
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

  @Override
  public double getCapitalTransactionRemainingAmountByAccountKey(final String accountKey) {
    // An aggregate with no GROUP BY always returns exactly one row. When nothing matches, sum
    // yields SQL NULL rather than 0 in that row.
    final String _sql = "SELECT sum(transactionAmount) FROM CapitalTransactionEntity WHERE uniqueKeyAccountOne = ? AND capitalTransactionType =23";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountKey is bound as NULL, which "=" never matches, so the sum runs over no rows.
    if (accountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountKey);
    }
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

  @Override
  public double getRedeemAndWriteOffAmountByAccountKey(final String accountKey) {
    final String _sql = "SELECT sum(transactionAmount) FROM CapitalTransactionEntity WHERE uniqueKeyAccountOne = ? AND ( capitalTransactionType = 24 OR capitalTransactionType = 25)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountKey);
    }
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

  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      @NonNull final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns at once, so no "IN ()" query is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in chunks of 999 keys to stay within SQLite's bind-parameter limit.
    if (_map.size() > 999) {
      // Splits the keys into maps of at most 999 and calls itself on each one. For example, 2500
      // keys give chunks of 999, 999 and 502.
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // The recursive call fills the chunk map, not the outer one, so putAll copies the
          // fetched entities back before the chunk map is replaced.
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk. When the size is an exact multiple of 999, _tmpIndex is 0
      // and this step is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed by name, so the mapping below depends on these names rather than on
    // their positions.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is absent from the result, nothing can be matched, so the method returns
      // and leaves every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for a missing column, and each setter below is guarded so that
      // such a field is left at its default.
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
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only ledger rows whose key was requested are kept. Rows with a NULL key are skipped
          // earlier.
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
              // createDate and modifiedDate use the short date converter and deviceCreateDate uses
              // the longer one, the same split used for the transaction tables.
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
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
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
              _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
              _item_1.setTransactionNo(_tmpTransactionNo);
            }
            // If two ledger rows share a key, the later one overwrites the earlier one, so each
            // key ends with a single LedgerEntity.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      @NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in chunks of 999 keys; the lists are shared, so results land in _map directly.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as the outer map, so rows added in a recursive
        // call are visible through the outer map without copying back. For example, 1200 keys run
        // as 999 and then 201.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on uniqueKeyFKLedger, the entry's link to its ledger. That is a different column
    // from the entry's own uniqueKeyLedgerEntry, which is only copied into the object.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      // A result without the link column cannot be grouped, so the lists stay empty.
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
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A null list means the key was not requested, so the row is skipped. Several entry rows
          // with one key all land in the same list, in cursor order.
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
              // deviceCreatedDate is parsed with the long-format converter and modifiedDate with
              // the short one, matching how the transaction tables use them.
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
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
    final String _sql = "SELECT uniqueKeyCapitalTransaction FROM CapitalTransactionEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL key becomes a null element rather than being dropped, so the list length equals
        // the row count.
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
    _stringBuilder.append("UPDATE CapitalTransactionEntity SET pushFlag = 2 WHERE uniqueKeyCapitalTransaction IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Placeholders are filled from 1 in list order, and a null key binds NULL, which matches no
    // row.
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The update runs in its own transaction, so either every listed row is flagged or, if it
    // throws, none is.
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getOtherIncomeUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyOtherIncomeTransaction FROM OtherIncomeEntity WHERE orgId = ?";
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
  public void markOtherIncomePendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE OtherIncomeEntity SET pushFlag = 2 WHERE uniqueKeyOtherIncomeTransaction IN (");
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
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CapitalTransactionAllData> getCapitalTransactionDataByUniqueKeys(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction IN (");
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
    // The transaction keeps the transaction rows and the ledger data from one consistent read.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCapitalTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCapitalTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountOne");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCreatedAccountUniqueKey");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCapitalTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionType");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
        final int _cursorIndexOfOtherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAmount");
        final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "otherDetails");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // The first pass records each distinct ledger key for the two relation fetchers.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            ArrayList<LedgerEntryEntity> _tmpRelation = _collectionLedgerEntryEntity.get(_tmpKey_1);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_1, _tmpRelation);
            }
          }
        }
        // Rewinding is required because the relation maps had to be complete before any item could
        // be built.
        _cursor.moveToPosition(-1);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        final List<CapitalTransactionAllData> _result = new ArrayList<CapitalTransactionAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CapitalTransactionAllData _item;
          final CapitalTransactionEntity _tmpCapitalTransactionEntity;
          if (!(_cursor.isNull(_cursorIndexOfCapitalTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountOne) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfCapitalTransactionType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount) && _cursor.isNull(_cursorIndexOfOtherAmount) && _cursor.isNull(_cursorIndexOfOtherDetails))) {
            _tmpCapitalTransactionEntity = new CapitalTransactionEntity();
            _tmpCapitalTransactionEntity.setCapitalTransactionId(_cursor.getLong(_cursorIndexOfCapitalTransactionId));
            _tmpCapitalTransactionEntity.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
            _tmpCapitalTransactionEntity.setUniqueKeyCapitalTransaction(_cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction));
            _tmpCapitalTransactionEntity.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
            _tmpCapitalTransactionEntity.setUniqueKeyAccountOne(_cursor.getString(_cursorIndexOfUniqueKeyAccountOne));
            _tmpCapitalTransactionEntity.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
            _tmpCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(_cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey));
            _tmpCapitalTransactionEntity.setNarration(_cursor.getString(_cursorIndexOfNarration));
            final Date _tmpCreatedDate;
            _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _tmpCapitalTransactionEntity.setCreatedDate(_tmpCreatedDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpCapitalTransactionEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpCapitalTransactionEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpCapitalTransactionEntity.setCapitalTransactionType(_cursor.getInt(_cursorIndexOfCapitalTransactionType));
            _tmpCapitalTransactionEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpCapitalTransactionEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpCapitalTransactionEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpCapitalTransactionEntity.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
            _tmpCapitalTransactionEntity.setOtherAmount(_cursor.getDouble(_cursorIndexOfOtherAmount));
            _tmpCapitalTransactionEntity.setOtherDetails(_cursor.getString(_cursorIndexOfOtherDetails));
          } else {
            _tmpCapitalTransactionEntity = null;
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          // An empty list replaces a missing entry collection, so every returned item has a
          // non-null entry list.
          if (_tmpLedgerEntryEntityCollection == null) {
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityInner = new ArrayList<LedgerEntryEntity>();
            _item = new CapitalTransactionAllData();
            _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityInner);
          } else {
            _item = new CapitalTransactionAllData();
            _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          }
          _result.add(_item);
        }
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

  @Override
  public List<CapitalTransactionAllData> getCapitalTransactionDataList() {
    final String _sql = "SELECT * FROM CapitalTransactionEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCapitalTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCapitalTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountOne");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCreatedAccountUniqueKey");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCapitalTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "capitalTransactionType");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionAmount");
        final int _cursorIndexOfOtherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAmount");
        final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "otherDetails");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // With no filter, every row with a non-null ledger key adds that key to both relation
        // maps.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            ArrayList<LedgerEntryEntity> _tmpRelation = _collectionLedgerEntryEntity.get(_tmpKey_1);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_1, _tmpRelation);
            }
          }
        }
        // Rewinds so that the mapping pass starts again at the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        final List<CapitalTransactionAllData> _result = new ArrayList<CapitalTransactionAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CapitalTransactionAllData _item;
          final CapitalTransactionEntity _tmpCapitalTransactionEntity;
          if (!(_cursor.isNull(_cursorIndexOfCapitalTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountOne) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfCapitalTransactionType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount) && _cursor.isNull(_cursorIndexOfOtherAmount) && _cursor.isNull(_cursorIndexOfOtherDetails))) {
            _tmpCapitalTransactionEntity = new CapitalTransactionEntity();
            _tmpCapitalTransactionEntity.setCapitalTransactionId(_cursor.getLong(_cursorIndexOfCapitalTransactionId));
            _tmpCapitalTransactionEntity.setFormatNo(_cursor.getString(_cursorIndexOfFormatNo));
            _tmpCapitalTransactionEntity.setUniqueKeyCapitalTransaction(_cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction));
            _tmpCapitalTransactionEntity.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
            _tmpCapitalTransactionEntity.setUniqueKeyAccountOne(_cursor.getString(_cursorIndexOfUniqueKeyAccountOne));
            _tmpCapitalTransactionEntity.setUniqueKeyAccountTwo(_cursor.getString(_cursorIndexOfUniqueKeyAccountTwo));
            _tmpCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(_cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey));
            _tmpCapitalTransactionEntity.setNarration(_cursor.getString(_cursorIndexOfNarration));
            final Date _tmpCreatedDate;
            _tmpCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _tmpCapitalTransactionEntity.setCreatedDate(_tmpCreatedDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpCapitalTransactionEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpCapitalTransactionEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpCapitalTransactionEntity.setCapitalTransactionType(_cursor.getInt(_cursorIndexOfCapitalTransactionType));
            _tmpCapitalTransactionEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpCapitalTransactionEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpCapitalTransactionEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpCapitalTransactionEntity.setTransactionAmount(_cursor.getDouble(_cursorIndexOfTransactionAmount));
            _tmpCapitalTransactionEntity.setOtherAmount(_cursor.getDouble(_cursorIndexOfOtherAmount));
            _tmpCapitalTransactionEntity.setOtherDetails(_cursor.getString(_cursorIndexOfOtherDetails));
          } else {
            _tmpCapitalTransactionEntity = null;
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityInner = new ArrayList<LedgerEntryEntity>();
            _item = new CapitalTransactionAllData();
            _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityInner);
          } else {
            _item = new CapitalTransactionAllData();
            _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          }
          _result.add(_item);
        }
        // The transaction commits only after every item is built, and endTransaction in the outer
        // finally runs either way.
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
}
