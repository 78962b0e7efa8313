/*
 * Implements ExpenseDetailEntryDao on the Room runtime: each method binds its arguments into
 * SQLite statements and runs writes inside a transaction on the shared RoomDatabase. Both insert
 * overloads go through one insertion adapter that binds an entity's ten columns. The fixed delete
 * and the organisation update reuse statements taken with acquire and handed back with release.
 * The account read maps each cursor row onto an ExpenseEntryAccountEntity, and the bulk delete
 * builds its SQL on each call to fit the list length.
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

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseEntryAccountEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpenseDetailEntryDao_Impl implements ExpenseDetailEntryDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding of one entity, and is shared by both insert
  // overloads.
  private final EntityInsertionAdapter<ExpenseEntryDetailsEntity> __insertionAdapterOfExpenseEntryDetailsEntity;

  // Shared statements are compiled once and handed out by acquire. Each use must release them so
  // that later calls can reuse them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByExpenseId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public ExpenseDetailEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpenseEntryDetailsEntity = new EntityInsertionAdapter<ExpenseEntryDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. An id of 0
        // inserts a new row, while an id of 7 replaces row 7.
        return "INSERT OR REPLACE INTO `ExpenseEntryDetailsEntity` (`expensesDetailEntityId`,`createDate`,`uniqueKeyExpensesDetailEntity`,`uniqueKeyExpensesAccountEntity`,`uniqueKeyExpensesEntity`,`narration`,`amount`,`calculatedAmount`,`orgId`,`appliedTax`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseEntryDetailsEntity value) {
        // Bind indexes 1 to 10 follow the column order in createQuery. Changing one side without
        // the other writes values into the wrong columns.
        stmt.bindLong(1, value.getExpensesDetailEntityId());
        // createDate is stored as text through DateConverterYMD, and a null result is bound as
        // NULL.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Android's bindString rejects null, so each nullable string is bound with bindNull
        // instead.
        if (value.getUniqueKeyExpensesDetailEntity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyExpensesDetailEntity());
        }
        if (value.getUniqueKeyExpensesAccountEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyExpensesAccountEntity());
        }
        if (value.getUniqueKeyExpensesEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyExpensesEntity());
        }
        if (value.getNarration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNarration());
        }
        // The amounts and orgId are primitives, so they are bound directly and can never be null.
        stmt.bindDouble(7, value.getAmount());
        stmt.bindDouble(8, value.getCalculatedAmount());
        stmt.bindLong(9, value.getOrgId());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppliedTax());
        }
      }
    };
    this.__preparedStmtOfDeleteByExpenseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ExpenseEntryDetailsEntity WHERE uniqueKeyExpensesEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ExpenseEntryDetailsEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(ExpenseEntryDetailsEntity expensesEntryDetailsEntity) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row. setTransactionSuccessful runs only if the insert did
      // not throw, and endTransaction in finally then commits or rolls back.
      long _result = __insertionAdapterOfExpenseEntryDetailsEntity.insertAndReturnId(expensesEntryDetailsEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<ExpenseEntryDetailsEntity> expenseEntryDetailEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written under one transaction, so one failing row rolls back the whole list.
      __insertionAdapterOfExpenseEntryDetailsEntity.insert(expenseEntryDetailEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByExpenseId(String expenseId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, and the finally block releases it after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExpenseId.acquire();
    int _argIndex = 1;
    // A null key is bound as NULL, and since NULL never equals anything in SQL, nothing is
    // deleted.
    if (expenseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expenseId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByExpenseId.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisationId);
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
  public List<ExpenseEntryAccountEntity> getExpenseListAndAccount(String expenseId) {
    final String _sql = "SELECT EED.uniqueKeyExpensesEntity, EED.narration,EED.appliedTax, EED.calculatedAmount, EED.uniqueKeyExpensesDetailEntity, EED.uniqueKeyExpensesAccountEntity, EED.amount, EED.uniqueKeyExpensesDetailEntity, AE.nameOfAccount, AE.accountType FROM ExpenseEntryDetailsEntity AS EED LEFT JOIN AccountsEntity AS AE ON EED.uniqueKeyExpensesAccountEntity == AE.uniqueKeyOfAccount WHERE EED.uniqueKeyExpensesEntity == ?";
    // Takes a pooled query with one argument slot; it is released in the finally block together
    // with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (expenseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expenseId);
    }
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as SQLite returns it, without a copy, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws if the
      // SELECT lacks a column.
      final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfCalculatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedAmount");
      final int _cursorIndexOfUniqueKeyExpensesDetailEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesDetailEntity");
      final int _cursorIndexOfUniqueKeyExpensesAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesAccountEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // The SELECT names uniqueKeyExpensesDetailEntity twice. Both columns hold the same value, so
      // setting it again below changes nothing.
      final int _cursorIndexOfUniqueKeyExpensesDetailEntity1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesDetailEntity");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      // Presized to the cursor's row count.
      final List<ExpenseEntryAccountEntity> _result = new ArrayList<ExpenseEntryAccountEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpenseEntryAccountEntity _item = new ExpenseEntryAccountEntity();
        final String _tmpUniqueKeyExpensesEntity;
        _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
        _item.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item.setAppliedTax(_tmpAppliedTax);
        final double _tmpCalculatedAmount;
        // A NULL number reads as 0.0 from getDouble.
        _tmpCalculatedAmount = _cursor.getDouble(_cursorIndexOfCalculatedAmount);
        _item.setCalculatedAmount(_tmpCalculatedAmount);
        final String _tmpUniqueKeyExpensesDetailEntity;
        _tmpUniqueKeyExpensesDetailEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesDetailEntity);
        _item.setUniqueKeyExpensesDetailEntity(_tmpUniqueKeyExpensesDetailEntity);
        final String _tmpUniqueKeyExpensesAccountEntity;
        _tmpUniqueKeyExpensesAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesAccountEntity);
        _item.setUniqueKeyExpensesAccountEntity(_tmpUniqueKeyExpensesAccountEntity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUniqueKeyExpensesDetailEntity1;
        _tmpUniqueKeyExpensesDetailEntity1 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesDetailEntity1);
        _item.setUniqueKeyExpensesDetailEntity(_tmpUniqueKeyExpensesDetailEntity1);
        final String _tmpNameOfAccount;
        // When no account matches, the LEFT JOIN yields NULL here: nameOfAccount becomes null and
        // accountType reads as 0.
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByExpenseIdBulk(List<String> expenseIds) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per key, so three keys give IN (?,?,?). An empty list gives IN (),
    // which SQLite accepts, and nothing is deleted.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ExpenseEntryDetailsEntity WHERE uniqueKeyExpensesEntity IN (");
    final int _inputSize = expenseIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the SQL text changes with the list size, so it cannot be a
    // shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys bind from index 1 in list order. Null keys bind as NULL and match no row.
    for (String _item : expenseIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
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
