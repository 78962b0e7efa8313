/*
 * Implements TaxAccountDao on a RoomDatabase by turning TaxAccountEntity objects into SQL
 * arguments and cursor rows back into objects. The constructor builds one insertion adapter and
 * three reusable shared statements. Each write method binds its arguments, runs inside a
 * transaction on the same database and releases its statement in finally. Each read binds to a
 * pooled RoomSQLiteQuery, looks up column indexes by name and copies rows into new objects,
 * closing the cursor and releasing the query in finally. Booleans are written as 1 or 0 and read
 * back as nonzero-is-true.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;

import java.util.ArrayList;
import java.util.List;

public final class TaxAccountDao_Impl implements TaxAccountDao {
  /**
   * Database that every statement and query here runs against; it also supplies the begin, success
   * and end transaction calls.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the bind order in one place, so both insert methods write identical
   * columns.
   */
  private final EntityInsertionAdapter<TaxAccountEntity> __insertionAdapterOfTaxAccountEntity;

  /**
   * Shared statements are compiled once and reused across calls; each acquire must be matched by a
   * release or the statement is not handed back for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaxAccountEntry;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaxSettingDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaxEnabled;

  public TaxAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaxAccountEntity = new EntityInsertionAdapter<TaxAccountEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row that clashes on a unique or primary key instead of failing.
        // nullif(?, 0) stores NULL when taxAccountId is 0, which with an integer primary key lets
        // SQLite pick a fresh rowid; an id of 7 instead targets and replaces row 7.
        return "INSERT OR REPLACE INTO `TaxAccountEntity` (`taxAccountId`,`uniqueKeyAccountEntity`,`uniqueKeyTaxAccountEntity`,`uniqueKeyJoinAccountEntity`,`taxType`,`isTaxCredit`,`isUnclaimedTax`,`defaultTaxes`,`isInitiallyChecked`,`taxApplicableOn`,`taxInclExcl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxAccountEntity value) {
        stmt.bindLong(1, value.getTaxAccountId());
        if (value.getUniqueKeyAccountEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyAccountEntity());
        }
        if (value.getUniqueKeyTaxAccountEntity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyTaxAccountEntity());
        }
        if (value.getUniqueKeyJoinAccountEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyJoinAccountEntity());
        }
        stmt.bindLong(5, value.getTaxType());
        // The three boolean flags go to slots 6, 7 and 9 as 1 for true and 0 for false, matching
        // the nonzero test used when reading.
        final int _tmp;
        _tmp = value.isTaxCredit() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUnclaimedTax() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getDefaultTaxes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDefaultTaxes());
        }
        final int _tmp_2;
        _tmp_2 = value.isInitiallyChecked() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // taxApplicableOn and taxInclExcl are bound as plain integers with no range check.
        stmt.bindLong(10, value.getTaxApplicableOn());
        stmt.bindLong(11, value.getTaxInclExcl());
      }
    };
    this.__preparedStmtOfDeleteTaxAccountEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given account key, not just one; a null key binds NULL, and
        // `= NULL` matches no row, so nothing is deleted.
        final String _query = "DELETE FROM TaxAccountEntity WHERE uniqueKeyAccountEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaxSettingDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these four settings columns change; keys, taxType, isTaxCredit and isUnclaimedTax
        // keep their stored values.
        final String _query = "UPDATE TaxAccountEntity SET taxInclExcl = ?, isInitiallyChecked = ?, defaultTaxes = ?, taxApplicableOn = ?  WHERE uniqueKeyAccountEntity =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaxEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes to AccountsEntity rather than TaxAccountEntity, keyed by uniqueKeyOfAccount.
        final String _query = "UPDATE AccountsEntity SET enable =? WHERE uniqueKeyOfAccount =?";
        return _query;
      }
    };
  }

  @Override
  public void insertTaxAccountEntry(final TaxAccountEntity tax) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfTaxAccountEntity.insert(tax);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<TaxAccountEntity> taxes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so a failure part-way through leaves none of them written;
      // ids come back in list order, and an empty list yields an empty array.
      long[] _result = __insertionAdapterOfTaxAccountEntity.insertAndReturnIdsArray(taxes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTaxAccountEntry(final String uniqueKeyAccountEntity) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after endTransaction, so it
    // returns for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaxAccountEntry.acquire();
    int _argIndex = 1;
    if (uniqueKeyAccountEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyAccountEntity);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTaxAccountEntry.release(_stmt);
    }
  }

  @Override
  public void updateTaxSettingDetails(final int taxInclExcl, final int taxApplicableOn,
      final boolean isInitiallyChecked, final String defaultTaxes,
      final String uniqueKeyAccountEntity) {
    __db.assertNotSuspendingTransaction();
    // Method arguments arrive in a different order from the SQL slots: taxApplicableOn is the
    // second argument but binds to slot 4. For example, taxInclExcl 1, taxApplicableOn 2,
    // isInitiallyChecked true and defaultTaxes null bind as (1, 1, NULL, 2, key).
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaxSettingDetails.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, taxInclExcl);
    _argIndex = 2;
    final int _tmp;
    _tmp = isInitiallyChecked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (defaultTaxes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, defaultTaxes);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, taxApplicableOn);
    _argIndex = 5;
    // A null key binds NULL, so the WHERE comparison is never true and no row is updated.
    if (uniqueKeyAccountEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyAccountEntity);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTaxSettingDetails.release(_stmt);
    }
  }

  @Override
  public void updateTaxEnabled(final int enable, final String uniqueKeyOfAccount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaxEnabled.acquire();
    int _argIndex = 1;
    // enable is stored as given; no conversion to 0 or 1 happens here.
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (uniqueKeyOfAccount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyOfAccount);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTaxEnabled.release(_stmt);
    }
  }

  @Override
  public TaxAccountEntity getTaxAccountEntry(final String uniqueKeyAccountEntity) {
    final String _sql = "SELECT * FROM TaxAccountEntity WHERE uniqueKeyAccountEntity = ?";
    // The pooled query is sized for one argument and must be released in finally so the pool can
    // hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccountEntity);
    }
    __db.assertNotSuspendingTransaction();
    // false and null ask for no in-memory copy of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails with an exception if a column is absent from the result, so a
      // schema mismatch shows up here rather than as silently wrong fields.
      final int _cursorIndexOfTaxAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxAccountId");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntity");
      final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJoinAccountEntity");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
      final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
      final int _cursorIndexOfDefaultTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaxes");
      final int _cursorIndexOfIsInitiallyChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isInitiallyChecked");
      final int _cursorIndexOfTaxApplicableOn = CursorUtil.getColumnIndexOrThrow(_cursor, "taxApplicableOn");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInclExcl");
      final TaxAccountEntity _result;
      // Only the first row is used; further rows with the same key are ignored, and an empty
      // result returns null.
      if(_cursor.moveToFirst()) {
        _result = new TaxAccountEntity();
        _result.setTaxAccountId(_cursor.getLong(_cursorIndexOfTaxAccountId));
        _result.setUniqueKeyAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyAccountEntity));
        _result.setUniqueKeyTaxAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity));
        _result.setUniqueKeyJoinAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        final boolean _tmpIsTaxCredit;
        // Any nonzero stored integer reads as true, so a value like 2 becomes true and a later
        // write stores it back as 1.
        _tmpIsTaxCredit = _cursor.getInt(_cursorIndexOfIsTaxCredit) != 0;
        _result.setTaxCredit(_tmpIsTaxCredit);
        final boolean _tmpIsUnclaimedTax;
        _tmpIsUnclaimedTax = _cursor.getInt(_cursorIndexOfIsUnclaimedTax) != 0;
        _result.setUnclaimedTax(_tmpIsUnclaimedTax);
        _result.setDefaultTaxes(_cursor.getString(_cursorIndexOfDefaultTaxes));
        final boolean _tmpIsInitiallyChecked;
        _tmpIsInitiallyChecked = _cursor.getInt(_cursorIndexOfIsInitiallyChecked) != 0;
        _result.setInitiallyChecked(_tmpIsInitiallyChecked);
        _result.setTaxApplicableOn(_cursor.getInt(_cursorIndexOfTaxApplicableOn));
        _result.setTaxInclExcl(_cursor.getInt(_cursorIndexOfTaxInclExcl));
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
  public List<TaxAccountEntity> getPurchaseTaxInputAvailable() {
    // The filter is fixed in the SQL text, so the query is acquired with zero arguments and
    // nothing is bound.
    final String _sql = "SELECT * FROM TaxAccountEntity WHERE taxType = 2 AND isTaxCredit = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaxAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxAccountId");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntity");
      final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJoinAccountEntity");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
      final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
      final int _cursorIndexOfDefaultTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaxes");
      final int _cursorIndexOfIsInitiallyChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isInitiallyChecked");
      final int _cursorIndexOfTaxApplicableOn = CursorUtil.getColumnIndexOrThrow(_cursor, "taxApplicableOn");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInclExcl");
      // The list is presized to the row count; no match gives an empty list, never null.
      final List<TaxAccountEntity> _result = new ArrayList<TaxAccountEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaxAccountEntity _item;
        _item = new TaxAccountEntity();
        _item.setTaxAccountId(_cursor.getLong(_cursorIndexOfTaxAccountId));
        _item.setUniqueKeyAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyAccountEntity));
        _item.setUniqueKeyTaxAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity));
        _item.setUniqueKeyJoinAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity));
        _item.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        final boolean _tmpIsTaxCredit;
        _tmpIsTaxCredit = _cursor.getInt(_cursorIndexOfIsTaxCredit) != 0;
        _item.setTaxCredit(_tmpIsTaxCredit);
        final boolean _tmpIsUnclaimedTax;
        _tmpIsUnclaimedTax = _cursor.getInt(_cursorIndexOfIsUnclaimedTax) != 0;
        _item.setUnclaimedTax(_tmpIsUnclaimedTax);
        _item.setDefaultTaxes(_cursor.getString(_cursorIndexOfDefaultTaxes));
        final boolean _tmpIsInitiallyChecked;
        _tmpIsInitiallyChecked = _cursor.getInt(_cursorIndexOfIsInitiallyChecked) != 0;
        _item.setInitiallyChecked(_tmpIsInitiallyChecked);
        _item.setTaxApplicableOn(_cursor.getInt(_cursorIndexOfTaxApplicableOn));
        _item.setTaxInclExcl(_cursor.getInt(_cursorIndexOfTaxInclExcl));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TypeWiseTaxModel> getTypeWiseList(final int taxType, final int enable) {
    // Because the enable test sits in WHERE, tax rows with no matching account have a NULL
    // AE.enable and drop out, so only joined accounts are returned.
    final String _sql = "SELECT AE.uniqueKeyOfAccount,AE.nameOfAccount FROM TaxAccountEntity AS TAE LEFT JOIN AccountsEntity AS AE ON TAE.uniqueKeyAccountEntity =AE.uniqueKeyOfAccount WHERE TAE.taxType =? AND AE.enable=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taxType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, enable);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      // Each result carries only the account key and name from AccountsEntity; no TaxAccountEntity
      // fields are copied.
      final List<TypeWiseTaxModel> _result = new ArrayList<TypeWiseTaxModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TypeWiseTaxModel _item;
        _item = new TypeWiseTaxModel();
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
