/*
 * Stores and reads rows of the TaxEntity table through a RoomDatabase. An insertion adapter and a
 * deletion adapter turn whole entities into statement bindings, three shared statements handle the
 * key-based deletes and the organisation-id backfill, and two queries map cursor rows back into
 * new TaxEntity objects. Every write runs its statement between beginTransaction and
 * endTransaction, so an exception skips setTransactionSuccessful and the change is rolled back.
 * Dates are stored as strings, deviceCreatedDate through DateConverterYMDHSMS and
 * serverCreatedDate through DateConverterSync, and reads must use the same converter as writes.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaxDao_Impl implements TaxDao {
  // Database that every statement here is compiled against and that every transaction is opened
  // on.
  private final RoomDatabase __db;

  // Binds all thirteen columns of an entity for insert-or-replace; both insertTax overloads use
  // it.
  private final EntityInsertionAdapter<TaxEntity> __insertionAdapterOfTaxEntity;

  // Matches rows by localTaxId only, so the other fields of a passed entity play no part in what
  // gets deleted.
  private final EntityDeletionOrUpdateAdapter<TaxEntity> __deletionAdapterOfTaxEntity;

  // Compiled once and reused: each caller acquires it, binds its argument, and releases it in a
  // finally block so the next call can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTax;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTaxFromParent;

  // Reused statement that gives an organisation id to rows still holding orgId 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public TaxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaxEntity = new EntityInsertionAdapter<TaxEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the bind positions below, from 1 for localTaxId to
        // 13 for serverCreatedDate. nullif(?, 0) stores NULL instead of an id of 0, while any
        // non-zero id is written as given. OR REPLACE overwrites a conflicting existing row
        // instead of raising an error.
        return "INSERT OR REPLACE INTO `TaxEntity` (`localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxEntity value) {
        // Primitive fields are bound directly, and each nullable String is checked first and bound
        // as NULL when absent.
        stmt.bindLong(1, value.getLocalTaxId());
        if (value.getUniqueKeyTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyTax());
        }
        if (value.getUniqueKeyOtherTable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyOtherTable());
        }
        if (value.getUniqueKeyLedger() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyLedger());
        }
        if (value.getUniqueKeyLedgerEntry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedgerEntry());
        }
        if (value.getUniqueKeyTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyTaxAccountEntry());
        }
        stmt.bindDouble(7, value.getPercentage());
        stmt.bindDouble(8, value.getCalculateTax());
        stmt.bindLong(9, value.getTransactionType());
        stmt.bindLong(10, value.getOrgId());
        stmt.bindLong(11, value.getTaxInclExcl());
        // Whenever the converter returns null, the column is bound as NULL rather than as a
        // string.
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // The server date uses a different converter from the device date, so the two columns can
        // hold different string formats, and both read methods decode each column with its
        // matching converter.
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfTaxEntity = new EntityDeletionOrUpdateAdapter<TaxEntity>(__db) {
      @Override
      public String createQuery() {
        // Only localTaxId is bound, so deleteTax removes a row whenever its id matches, whatever
        // the entity's other fields hold.
        return "DELETE FROM `TaxEntity` WHERE `localTaxId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxEntity value) {
        stmt.bindLong(1, value.getLocalTaxId());
      }
    };
    this.__preparedStmtOfDeleteAllTax = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every tax row that carries the given ledger key.
        final String _query = "DELETE FROM TaxEntity WHERE uniqueKeyLedger = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTaxFromParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every tax row linked to one parent key; the list overload of
        // deleteAllTaxFromParent builds the same filter with IN.
        final String _query = "DELETE FROM TaxEntity WHERE uniqueKeyOtherTable = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows whose orgId is still 0, so rows that already have an organisation keep
        // it; a second call with a different id leaves the first one in place.
        final String _query = "UPDATE TaxEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insertTax(final TaxEntity taxEntity) {
    // Returns the row id that insertAndReturnId reports for the single insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTaxEntity.insertAndReturnId(taxEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTax(final List<TaxEntity> file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaxEntity.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTax(final List<TaxEntity> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one delete per entity inside a single transaction; the affected-row count from
      // handleMultiple is not returned.
      __deletionAdapterOfTaxEntity.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTax(final String uniqueKeyLedger) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTax.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and a comparison with NULL is never true in SQL, so nothing is
    // deleted.
    if (uniqueKeyLedger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyLedger);
    }
    // The statement is bound before the transaction opens, and it is released in the finally block
    // even if the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTax.release(_stmt);
    }
  }

  @Override
  public void deleteAllTaxFromParent(final String uniqueKeyOtherTable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTaxFromParent.acquire();
    int _argIndex = 1;
    // As in deleteAllTax, a null key matches no rows and deletes nothing.
    if (uniqueKeyOtherTable == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyOtherTable);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTaxFromParent.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // The id is bound as given; passing 0 rewrites rows with orgId 0 to 0, which changes nothing.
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
  public List<TaxEntity> getTaxByUniqueKeyLedger(final String uniqueKeyLedger) {
    final String _sql = "SELECT * FROM TaxEntity WHERE uniqueKeyLedger = ?";
    // Pooled query with room for one argument; it is released in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, so the equality filter returns no rows and the result is an empty
    // list.
    if (uniqueKeyLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLedger);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument takes the cursor as returned, without copying it, and no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; if a column is missing this
      // throws instead of reading the wrong field.
      final int _cursorIndexOfLocalTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaxId");
      final int _cursorIndexOfUniqueKeyTax = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTax");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyTaxAccountEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntry");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
      final int _cursorIndexOfCalculateTax = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateTax");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInclExcl");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      // Sized to the row count; an empty result gives an empty list, never null.
      final List<TaxEntity> _result = new ArrayList<TaxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaxEntity _item;
        _item = new TaxEntity();
        final long _tmpLocalTaxId;
        _tmpLocalTaxId = _cursor.getLong(_cursorIndexOfLocalTaxId);
        _item.setLocalTaxId(_tmpLocalTaxId);
        final String _tmpUniqueKeyTax;
        // getString returns null for a NULL column, so a missing key arrives on the entity as
        // null.
        _tmpUniqueKeyTax = _cursor.getString(_cursorIndexOfUniqueKeyTax);
        _item.setUniqueKeyTax(_tmpUniqueKeyTax);
        final String _tmpUniqueKeyOtherTable;
        _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
        _item.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
        final String _tmpUniqueKeyLedger;
        _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
        _item.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        final String _tmpUniqueKeyLedgerEntry;
        _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyTaxAccountEntry;
        _tmpUniqueKeyTaxAccountEntry = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntry);
        _item.setUniqueKeyTaxAccountEntry(_tmpUniqueKeyTaxAccountEntry);
        final double _tmpPercentage;
        _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
        _item.setPercentage(_tmpPercentage);
        final double _tmpCalculateTax;
        _tmpCalculateTax = _cursor.getDouble(_cursorIndexOfCalculateTax);
        _item.setCalculateTax(_tmpCalculateTax);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpTaxInclExcl;
        _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
        _item.setTaxInclExcl(_tmpTaxInclExcl);
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        // Parses with the same converter the insert used for this column, since a different
        // converter would not match the stored format.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
        _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
        _item.setServerCreatedDate(_tmpServerCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaxEntity> getAllTax(final long orgId) {
    // Uses the same row mapping as getTaxByUniqueKeyLedger but filters by organisation id.
    final String _sql = "SELECT * FROM TaxEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaxId");
      final int _cursorIndexOfUniqueKeyTax = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTax");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyTaxAccountEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntry");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
      final int _cursorIndexOfCalculateTax = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateTax");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInclExcl");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final List<TaxEntity> _result = new ArrayList<TaxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaxEntity _item;
        _item = new TaxEntity();
        final long _tmpLocalTaxId;
        _tmpLocalTaxId = _cursor.getLong(_cursorIndexOfLocalTaxId);
        _item.setLocalTaxId(_tmpLocalTaxId);
        final String _tmpUniqueKeyTax;
        _tmpUniqueKeyTax = _cursor.getString(_cursorIndexOfUniqueKeyTax);
        _item.setUniqueKeyTax(_tmpUniqueKeyTax);
        final String _tmpUniqueKeyOtherTable;
        _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
        _item.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
        final String _tmpUniqueKeyLedger;
        _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
        _item.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        final String _tmpUniqueKeyLedgerEntry;
        _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyTaxAccountEntry;
        _tmpUniqueKeyTaxAccountEntry = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntry);
        _item.setUniqueKeyTaxAccountEntry(_tmpUniqueKeyTaxAccountEntry);
        final double _tmpPercentage;
        _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
        _item.setPercentage(_tmpPercentage);
        final double _tmpCalculateTax;
        _tmpCalculateTax = _cursor.getDouble(_cursorIndexOfCalculateTax);
        _item.setCalculateTax(_tmpCalculateTax);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpTaxInclExcl;
        _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
        _item.setTaxInclExcl(_tmpTaxInclExcl);
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
        _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
        _item.setServerCreatedDate(_tmpServerCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllTaxFromParent(final List<String> uniqueKeysOtherTable) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholders are built on each call from the list size; for example, three keys give
    // "IN(?,?,?)" and bind positions 1 to 3 in list order.
    _stringBuilder.append("DELETE FROM TaxEntity WHERE uniqueKeyOtherTable IN(");
    final int _inputSize = uniqueKeysOtherTable.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count changes, unlike the shared
    // statements above.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeysOtherTable) {
      // A null key binds NULL, which IN never matches, but it still takes its position so that
      // later keys keep their indexes.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Moves to the next placeholder; positions start at 1, matching SQLite's bind numbering.
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
