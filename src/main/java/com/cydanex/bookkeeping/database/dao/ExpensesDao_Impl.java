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

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The unchecked warning covers the casts in the putAll calls of the single-entity relation
 * fetchers, where a map of the same key and value types is widened to a Map with wildcard bounds
 * before being merged back into the caller's map.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpensesDao_Impl implements ExpensesDao {
  // The database every query, statement and transaction in this class goes through; it is set once
  // in the constructor and never replaced, so all methods share the same connection pool and the
  // same invalidation tracker that the LiveData readers subscribe to.
  private final RoomDatabase __db;

  // Insert adapter shared by insert and updateExpense; because its SQL is INSERT OR REPLACE, both
  // methods either add a new row or overwrite the row that conflicts on a key, and neither has a
  // separate UPDATE path.
  private final EntityInsertionAdapter<ExpensesEntity> __insertionAdapterOfExpensesEntity;

  // Reusable DELETE statement keyed by uniqueKeyExpensesEntity; it is acquired, bound and released
  // on every call to the single-key delete method, so concurrent callers each get their own
  // compiled statement from the shared pool.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpenseByUniqueKeyExpense;

  // Reusable UPDATE that recomputes one expense's balance from its linked payments and flags it
  // with pushFlag 2; its SQL has two placeholders that both take the same expense key.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceByExpenseUniqueKey;

  // Reusable UPDATE that records a completed sync for one expense by setting pushFlag to 3 and
  // storing the server's modified date, which removes the row from the set picked up by
  // getAllNewExpenseDataByPushFlag.
  private final SharedSQLiteStatement __preparedStmtOfUpdateExpenseSyncStatus;

  // Reusable UPDATE that stamps an organisation id onto every expense row whose orgId is still 0;
  // rows already carrying a non-zero orgId are left alone.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Builds the insert adapter and the four shared statements up front; none of them compiles SQL
  // here, because EntityInsertionAdapter and SharedSQLiteStatement only call createQuery when a
  // statement is first acquired.
  public ExpensesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's column list and bind order must stay in step: createQuery names sixteen
    // columns and bind fills placeholders 1 to 16 in the same order, so adding or moving a column
    // means changing both.
    this.__insertionAdapterOfExpensesEntity = new EntityInsertionAdapter<ExpensesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite assign a fresh rowid; for
        // example an entity whose expensesEntityId is 0 becomes a new row, while an entity with id
        // 42 replaces the row holding 42. OR REPLACE deletes any row that conflicts on the primary
        // key or another unique constraint and then inserts the new values.
        return "INSERT OR REPLACE INTO `ExpensesEntity` (`expensesEntityId`,`createDate`,`uniqueKeyExpensesEntity`,`uniqueKeyClientEntity`,`uniqueKeyFkLedgerEntity`,`amount`,`grossAmount`,`expenseFormatNo`,`balance`,`narration`,`deviceCreateDate`,`serverModifiedDate`,`orgId`,`pushFlag`,`enable`,`paymentType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one ExpensesEntity into the sixteen placeholders; reference fields bind SQL NULL
      // when they are null, while the double and integer fields are primitives and always bind a
      // value, so amount, grossAmount and balance are stored as 0.0 rather than NULL when unset.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExpensesEntity value) {
        // The id goes to placeholder 1, which the nullif in the SQL converts to NULL when it is 0,
        // so new entities must carry 0 here to get an auto-assigned key.
        stmt.bindLong(1, value.getExpensesEntityId());
        // createDate is stored as text through DateConverterYMD; the readers below parse it back
        // with the same converter, and the report and list queries compare these strings directly,
        // so the converter's text format also decides how date ranges and ORDER BY behave.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getUniqueKeyExpensesEntity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyExpensesEntity());
        }
        if (value.getUniqueKeyClientEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyClientEntity());
        }
        if (value.getUniqueKeyFkLedgerEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFkLedgerEntity());
        }
        // amount and grossAmount are bound as REAL from primitive getters;
        // updateBalanceByExpenseUniqueKey later reads amount as the invoice total it subtracts
        // payments from.
        stmt.bindDouble(6, value.getAmount());
        stmt.bindDouble(7, value.getGrossAmount());
        if (value.getExpenseFormatNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExpenseFormatNo());
        }
        // The stored balance is overwritten here on every insert or replace;
        // updateBalanceByExpenseUniqueKey is the path that recomputes it from linked payments
        // instead of taking the caller's value.
        stmt.bindDouble(9, value.getBalance());
        if (value.getNarration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNarration());
        }
        // deviceCreateDate uses DateConverterYMDHSMS, a different converter from createDate; the
        // entity readers use the same converter to parse it back, and it serves as the tie-breaker
        // after createDate in the ordered queries.
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // serverModifiedDate uses DateConverterSync, the same converter updateExpenseSyncStatus
        // uses, so getLastModifiedDateFromDb compares strings produced by one format when it sorts
        // this column.
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        // orgId, pushFlag and enable are bound as integers; pushFlag carries the sync state that
        // the update statements and getAllNewExpenseDataByPushFlag read and change.
        stmt.bindLong(13, value.getOrgId());
        stmt.bindLong(14, value.getPushFlag());
        stmt.bindLong(15, value.getEnable());
        if (value.getPaymentType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPaymentType());
        }
      }
    };
    // Deletes every row whose unique key equals the bound value; the count of removed rows is
    // returned by deleteExpenseByUniqueKeyExpense(String).
    this.__preparedStmtOfDeleteExpenseByUniqueKeyExpense = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ExpensesEntity WHERE uniqueKeyExpensesEntity =?";
        return _query;
      }
    };
    // Balance recomputation statement; both placeholders receive the same key, the inner one
    // selecting the expense to total and the outer one choosing the row to update.
    this.__preparedStmtOfUpdateBalanceByExpenseUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner query LEFT JOINs the expense to LinkWithPaymentEntity on the link's
        // uniqueKeyLinkWithAccountEntity, treats missing link amounts as 0, and subtracts their
        // sum from the expense amount; for example amount 100 with links of 30.25 and 40 gives
        // paid 70.25 and balance 29.75. With no links the LEFT JOIN still yields one row, so the
        // balance equals the amount. The row is also set to pushFlag 2.
        final String _query = "UPDATE ExpensesEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT EE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN LinkWithPaymentEntity AS LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity WHERE EE.uniqueKeyExpensesEntity = ? GROUP BY EE.uniqueKeyExpensesEntity)), 2) , pushFlag = 2 WHERE uniqueKeyExpensesEntity =?";
        return _query;
      }
    };
    // Sync-complete statement; placeholder 1 is the server date and placeholder 2 the expense key,
    // and updateExpenseSyncStatus binds them in that order.
    this.__preparedStmtOfUpdateExpenseSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ExpensesEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyExpensesEntity =?";
        return _query;
      }
    };
    // Organisation back-fill statement; it matches on orgId = 0 rather than on a key, so one call
    // can touch many rows at once.
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ExpensesEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Inserts or replaces one expense and returns the rowid SQLite reports for the written row,
  // which for an entity passed with id 0 is the newly assigned id.
  @Override
  public long insert(final ExpensesEntity expensesEntity) {
    // Room throws here when the call is made from inside a suspending (coroutine) transaction,
    // since this blocking method would otherwise run on a different connection from that
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The write runs in an explicit transaction; if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
    // back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfExpensesEntity.insertAndReturnId(expensesEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction always runs, committing only when setTransactionSuccessful was reached and
      // rolling back otherwise, so an exception never leaves a transaction open on the connection.
      __db.endTransaction();
    }
  }

  // Writes the expense through the same INSERT OR REPLACE adapter as insert, so an existing row is
  // replaced as a whole; every column is taken from the passed entity, including balance and
  // pushFlag.
  @Override
  public void updateExpense(final ExpensesEntity expensesEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike insert, this uses insert() and discards the rowid, so callers cannot learn whether
      // a new row was created or an old one replaced.
      __insertionAdapterOfExpensesEntity.insert(expensesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes expenses by unique key and returns how many rows were removed, 0 when the key matches
  // nothing.
  @Override
  public int deleteExpenseByUniqueKeyExpense(final String uniqueKeyExpense) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if another thread holds it,
    // and release in the finally block returns it; skipping release would make later calls compile
    // fresh statements.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpenseByUniqueKeyExpense.acquire();
    int _argIndex = 1;
    // A null key is bound as SQL NULL, and since NULL = NULL is not true in SQLite the DELETE then
    // removes no rows and returns 0.
    if (uniqueKeyExpense == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyExpense);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE changed, which is passed
      // straight back as the method's result after the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it stays bound and owned by this
      // call until the transaction has finished.
      __preparedStmtOfDeleteExpenseByUniqueKeyExpense.release(_stmt);
    }
  }

  // Recomputes and stores the outstanding balance of one expense from its linked payments, and
  // marks the row with pushFlag 2 so the sync reader picks it up again.
  @Override
  public void updateBalanceByExpenseUniqueKey(final String invoiceUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceByExpenseUniqueKey.acquire();
    int _argIndex = 1;
    if (invoiceUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, invoiceUniqueKey);
    }
    // The same key fills the second placeholder as well; with a null key both placeholders are
    // NULL, the WHERE clause matches nothing, and no row changes.
    _argIndex = 2;
    if (invoiceUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, invoiceUniqueKey);
    }
    __db.beginTransaction();
    try {
      // The number of changed rows is ignored; a key with no matching expense simply leaves the
      // table unchanged without any error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceByExpenseUniqueKey.release(_stmt);
    }
  }

  // Marks one expense as synced: pushFlag becomes 3 and serverModifiedDate takes the given date,
  // after which getAllNewExpenseDataByPushFlag no longer returns the row until something sets its
  // flag back.
  @Override
  public void updateExpenseSyncStatus(final String uniqueKeyExpensesEntity, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpenseSyncStatus.acquire();
    int _argIndex = 1;
    // The date is turned into text with DateConverterSync, matching how the insert adapter stores
    // serverModifiedDate, so getLastModifiedDateFromDb later sorts strings of one format.
    final String _tmp = DateConverterSync.toStringDate(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uniqueKeyExpensesEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyExpensesEntity);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExpenseSyncStatus.release(_stmt);
    }
  }

  // Assigns orgId to every expense still carrying orgId 0 and leaves all other rows untouched;
  // calling it twice with different ids only affects rows that were 0 before the first call.
  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // orgId is the single parameter; the WHERE clause has no placeholder because it is fixed to
    // orgId = 0.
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

  // Returns plain ExpensesEntity rows filtered on the enable column; each row is copied column by
  // column into a new entity, with dates parsed by the same converters the insert adapter uses to
  // store them.
  @Override
  public List<ExpensesEntity> getAllExpensesList(final int orgId) {
    final String _sql = "SELECT * FROM ExpensesEntity WHERE enable = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the query on the database; the false argument asks for no copying of the
    // cursor, since this method reads it once from start to end.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because the query uses SELECT *, so the code does
      // not depend on the table's physical column order; a renamed column makes
      // getColumnIndexOrThrow throw instead of reading the wrong field.
      final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
      final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
      final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      // The list is sized from the cursor's row count so it does not need to grow while rows are
      // added.
      final List<ExpensesEntity> _result = new ArrayList<ExpensesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpensesEntity _item;
        _item = new ExpensesEntity();
        final long _tmpExpensesEntityId;
        _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
        _item.setExpensesEntityId(_tmpExpensesEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        // The raw createDate text is handed to DateConverterYMD.toDate, the inverse of the
        // converter used in the insert adapter's bind step.
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpUniqueKeyExpensesEntity;
        // String columns are checked with isNull first so SQL NULL becomes a Java null rather than
        // whatever getString would produce for that cell.
        if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
          _tmpUniqueKeyExpensesEntity = null;
        } else {
          _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
        }
        _item.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
        final String _tmpUniqueKeyClientEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
          _tmpUniqueKeyClientEntity = null;
        } else {
          _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
        }
        _item.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
        final String _tmpUniqueKeyFkLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
          _tmpUniqueKeyFkLedgerEntity = null;
        } else {
          _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
        }
        _item.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
        final double _tmpAmount;
        // amount, grossAmount and balance are read as doubles without a null check, matching how
        // the adapter always binds them as primitives.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final String _tmpExpenseFormatNo;
        if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
          _tmpExpenseFormatNo = null;
        } else {
          _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
        }
        _item.setExpenseFormatNo(_tmpExpenseFormatNo);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        // deviceCreateDate and serverModifiedDate each use their own converter, the same pair used
        // when writing, so a value read here and written back keeps its stored text form.
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        // pushFlag and enable are read as ints; pushFlag holds the sync state used by
        // getAllNewExpenseDataByPushFlag and the update statements.
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _item.setPaymentType(_tmpPaymentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled RoomSQLiteQuery are released in finally, so even a column
      // lookup failure returns the statement to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData list of expenses joined with the client name and a balance computed from
  // InvoiceBalanceView, optionally limited to a createDate range; the list is recomputed whenever
  // one of the three observed tables changes.
  @Override
  public LiveData<List<ExpenseClientEntity>> getAllExpensesClientList(final int orgId,
      final String startDate, final String endDate) {
    // The CASE in the WHERE clause disables date filtering when either bound date is NULL or
    // empty, and otherwise keeps rows whose createDate text lies BETWEEN start and end inclusive.
    // balance is round(amount minus paidAmount, 2), so amount 250 and paidAmount 99.995 give
    // 150.01 after rounding to two places. Rows sort newest createDate first, then newest
    // deviceCreateDate.
    final String _sql = "SELECT EE.uniqueKeyClientEntity, EE.pushFlag, EE.orgId, EE.amount, EE.serverModifiedDate, EE.deviceCreateDate, EE.createDate, round(EE.amount - IBV.paidAmount, 2) AS balance, EE.expenseFormatNo, EE.narration, EE.expensesEntityId, EE.uniqueKeyExpensesEntity,EE.uniqueKeyFkLedgerEntity, CE.orgName FROM ExpensesEntity AS EE LEFT JOIN ClientEntity AS CE ON EE.uniqueKeyClientEntity == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey  WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND EE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND EE.enable = ? ORDER BY EE.createDate DESC, EE.deviceCreateDate DESC";
    // Nine placeholders: startDate fills positions 1, 2, 5 and 7, endDate fills 3, 4, 6 and 8, and
    // position 9 is the last one, bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // Each date is bound once per occurrence in the SQL because these are plain ? placeholders,
    // which SQLite numbers separately even when they carry the same value.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, orgId);
    // createLiveData re-runs the Callable whenever ExpensesEntity, ClientEntity or
    // InvoiceBalanceView is invalidated while the LiveData is active; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ExpensesEntity","ClientEntity","InvoiceBalanceView"}, false, new Callable<List<ExpenseClientEntity>>() {
      @Override
      public List<ExpenseClientEntity> call() throws Exception {
        // The same bound statement is re-executed on each refresh, so it must stay bound and
        // unreleased between runs; only the cursor is opened and closed per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by the aliases in the SELECT list, such as balance for the
          // computed column and orgName from the joined client.
          final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
          final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
          final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final List<ExpenseClientEntity> _result = new ArrayList<ExpenseClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseClientEntity _item;
            _item = new ExpenseClientEntity();
            final String _tmpUniqueKeyClientEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
              _tmpUniqueKeyClientEntity = null;
            } else {
              _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            }
            _item.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final Date _tmpServerModifiedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp);
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp_1);
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpCreateDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp_2);
            _item.setCreateDate(_tmpCreateDate);
            final double _tmpBalance;
            // balance here is the value computed in the query from InvoiceBalanceView, not the
            // stored balance column of ExpensesEntity.
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _item.setBalance(_tmpBalance);
            final String _tmpExpenseFormatNo;
            if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
              _tmpExpenseFormatNo = null;
            } else {
              _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
            }
            _item.setExpenseFormatNo(_tmpExpenseFormatNo);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item.setNarration(_tmpNarration);
            final long _tmpExpensesEntityId;
            _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
            _item.setExpensesEntityId(_tmpExpensesEntityId);
            final String _tmpUniqueKeyExpensesEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
              _tmpUniqueKeyExpensesEntity = null;
            } else {
              _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            }
            _item.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
            final String _tmpUniqueKeyFkLedgerEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
              _tmpUniqueKeyFkLedgerEntity = null;
            } else {
              _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            }
            _item.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
            // The client's orgName from the LEFT JOIN becomes clientName; it is null when no
            // ClientEntity row matches the expense's client key.
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setClientName(_tmpClientName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing only the cursor keeps the statement alive for the next refresh triggered by a
          // table change.
          _cursor.close();
        }
      }

      // The pooled statement is released when the Callable is garbage-collected, which is the
      // first point at which no further refresh can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first expense whose unique key matches, or null when none does.
  @Override
  public ExpensesEntity getExpenseById(final String uniqueKeyExpense) {
    final String _sql = "SELECT * FROM ExpensesEntity WHERE uniqueKeyExpensesEntity = ?";
    // One placeholder for the key; a null key binds SQL NULL and the equality test then matches no
    // row, so the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyExpense == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyExpense);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
      final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
      final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final ExpensesEntity _result;
      // Only the first cursor row is read; if several rows share the key, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ExpensesEntity();
        final long _tmpExpensesEntityId;
        _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
        _result.setExpensesEntityId(_tmpExpensesEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final String _tmpUniqueKeyExpensesEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
          _tmpUniqueKeyExpensesEntity = null;
        } else {
          _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
        }
        _result.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
        final String _tmpUniqueKeyClientEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
          _tmpUniqueKeyClientEntity = null;
        } else {
          _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
        }
        _result.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
        final String _tmpUniqueKeyFkLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
          _tmpUniqueKeyFkLedgerEntity = null;
        } else {
          _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
        }
        _result.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _result.setGrossAmount(_tmpGrossAmount);
        final String _tmpExpenseFormatNo;
        if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
          _tmpExpenseFormatNo = null;
        } else {
          _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
        }
        _result.setExpenseFormatNo(_tmpExpenseFormatNo);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _result.setPaymentType(_tmpPaymentType);
      } else {
        // No matching row leaves the result null rather than an empty entity, so callers must
        // check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads just the expenseFormatNo of one expense by its unique key, returning null both when no
  // expense matches and when the stored value is NULL.
  @Override
  public String getExpenseFormatNoByUniqueKey(final String uniqueKeyExpensesEntity) {
    final String _sql = "SELECT expenseFormatNo FROM ExpensesEntity WHERE uniqueKeyExpensesEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyExpensesEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyExpensesEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column selected; the isNull check makes a stored NULL come back as
        // a Java null.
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

  // Returns every expense in the table, oldest createDate first, with deviceCreateDate breaking
  // ties between rows created on the same date.
  @Override
  public List<ExpensesEntity> getAllOrderedExpenseList() {
    // Sorting is on the stored text of both dates, so the order is chronological only as far as
    // the converters' text formats sort in date order.
    final String _sql = "SELECT * FROM ExpensesEntity ORDER BY createDate ASC, deviceCreateDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
      final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
      final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final List<ExpensesEntity> _result = new ArrayList<ExpensesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpensesEntity _item;
        _item = new ExpensesEntity();
        final long _tmpExpensesEntityId;
        _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
        _item.setExpensesEntityId(_tmpExpensesEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpUniqueKeyExpensesEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
          _tmpUniqueKeyExpensesEntity = null;
        } else {
          _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
        }
        _item.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
        final String _tmpUniqueKeyClientEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
          _tmpUniqueKeyClientEntity = null;
        } else {
          _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
        }
        _item.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
        final String _tmpUniqueKeyFkLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
          _tmpUniqueKeyFkLedgerEntity = null;
        } else {
          _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
        }
        _item.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final String _tmpExpenseFormatNo;
        if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
          _tmpExpenseFormatNo = null;
        } else {
          _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
        }
        _item.setExpenseFormatNo(_tmpExpenseFormatNo);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _item.setPaymentType(_tmpPaymentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Totals expense detail lines per time period for one organisation, with one row per day, week
  // or month chosen by groupType, optionally limited to a createDate range.
  @Override
  public List<ReportSalesPaymentExpenseEntity> getExpenseReportByTimeParent(final long orgId,
      final int groupType, final String startDate, final String endDate) {
    // weekStart moves createDate forward to the next Sunday (keeping it if it already is one) and
    // then back six days, so a Wednesday gets the Monday two days earlier and weekEnd the Sunday
    // four days later. groupType 1 groups by day, 2 by weekStart, 3 by month_year; any other value
    // makes the CASE NULL and all rows form one group. Ordering uses %Y-%m so months of different
    // years sort in time order, which %m-%Y would not do.
    final String _sql = "SELECT PE.uniqueKeyExpensesAccountEntity AS uniqueId, CE.nameOfAccount AS name, 0 AS netAmount, 0 AS payment, sum(PE.amount) AS grossAmount, PE.createDate as createDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM ExpenseEntryDetailsEntity PE LEFT JOIN AccountsEntity CE ON PE.uniqueKeyExpensesAccountEntity = CE.uniqueKeyOfAccount WHERE PE.orgId = ?  AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // Fifteen placeholders: orgId at 1, the eight date positions 2 to 9 used by the CASE filter,
    // and groupType at 10 to 15 for the GROUP BY and ORDER BY CASE expressions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex = 1;
    // orgId fills the first placeholder, PE.orgId = ?, so only detail lines of that organisation
    // are summed.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The date filter passes every row when startDate or endDate is NULL or empty; otherwise
    // createDate must lie between them inclusive, compared as text.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 8;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 10;
    // groupType is bound six times because each ? in the two CASE expressions is a separate
    // parameter, even though all must carry the same value for the grouping and ordering to agree.
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 13;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 14;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, groupType);
    // This report reads the ExpenseEntryDetailsEntity table, the same detail lines that the
    // relation fetcher attaches to each ExpenseAllData, rather than the expense headers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      // Every report row becomes one ReportSalesPaymentExpenseEntity; all reference columns are
      // null-checked because the LEFT JOIN can leave name empty.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        // netAmount and payment are the literal 0 in the SQL, so every row here carries 0 in both
        // fields and only grossAmount holds a sum.
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        // grossAmount is sum(PE.amount) for the group, for example detail lines of 40 and 60 in
        // one week give 100 for that week's row.
        _item.setGrossAmount(_tmpGrossAmount);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // createDate, uniqueId and name are not aggregated, so within a group SQLite takes them
        // from one of the grouped rows.
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        // weekStart and weekEnd come from SQLite date() and are NULL when createDate cannot be
        // parsed as a date.
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        // month_year holds the two-digit month, a dash and the four-digit year of createDate.
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like the time-parent report but split further by account, giving one total per period and
  // account, sorted by period and then account name.
  @Override
  public List<ReportSalesPaymentExpenseEntity> getExpenseReportByTimeChild(final long orgId,
      final int groupType, final String startDate, final String endDate) {
    // Grouping is by the groupType period CASE and then uniqueId, so each account within a period
    // gets its own sum. Rows sort by the period key (with %Y-%m for months) and then by name
    // COLLATE NOCASE, so accounts named alpha and Beta sort together regardless of letter case.
    final String _sql = "SELECT PE.uniqueKeyExpensesAccountEntity AS uniqueId, CE.nameOfAccount AS name, 0 as netAmount, 0 AS payment, sum(PE.amount) AS grossAmount, PE.createDate as createDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM ExpenseEntryDetailsEntity PE LEFT JOIN AccountsEntity CE ON PE.uniqueKeyExpensesAccountEntity = CE.uniqueKeyOfAccount WHERE PE.orgId = ?  AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END , uniqueId ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC, name COLLATE NOCASE ASC";
    // Fifteen placeholders in the same layout as the time-parent report: orgId, eight date
    // positions, six groupType positions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 8;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 10;
    // The six groupType bindings feed the three-way CASE in GROUP BY and the three-way CASE in
    // ORDER BY.
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 13;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 14;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, groupType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Totals detail lines per account for one organisation over an optional date range, with one row
  // per account, sorted by account name.
  @Override
  public List<ReportSalesPaymentExpenseEntity> getExpenseReportByClientParent(final long orgId,
      final int groupType, final String startDate, final String endDate) {
    // GROUP BY uses only uniqueId, so each account produces a single row summing all its detail
    // lines in the range; groupType appears only in the ORDER BY after the name, where it orders
    // by the createDate, weekStart or month taken from one of the account's grouped rows.
    final String _sql = "SELECT PE.uniqueKeyExpensesAccountEntity AS uniqueId, CE.nameOfAccount AS name, 0 as netAmount, 0 AS payment, sum(PE.amount) AS grossAmount, PE.createDate as createDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM ExpenseEntryDetailsEntity PE LEFT JOIN AccountsEntity CE ON PE.uniqueKeyExpensesAccountEntity = CE.uniqueKeyOfAccount WHERE PE.orgId = ?  AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId ORDER BY name COLLATE NOCASE ASC,  CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate)  END ASC";
    // Twelve placeholders: orgId at 1, the eight date positions 2 to 9, and groupType at 10 to 12
    // for the single ORDER BY CASE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 8;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 10;
    // Only three groupType bindings are needed here because the GROUP BY does not use groupType.
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Totals detail lines per account and then per period within each account, so each account name
  // is followed by its daily, weekly or monthly sums.
  @Override
  public List<ReportSalesPaymentExpenseEntity> getExpenseReportByClientChild(final long orgId,
      final int groupType, final String startDate, final String endDate) {
    // Compared with the time-child report the grouping keys are swapped, uniqueId first and the
    // groupType period second, and the ORDER BY starts with name COLLATE NOCASE, so rows come out
    // account by account with periods in time order inside each account.
    final String _sql = "SELECT PE.uniqueKeyExpensesAccountEntity AS uniqueId, CE.nameOfAccount AS name, 0 as netAmount, 0 AS payment, sum(PE.amount) AS grossAmount, PE.createDate as createDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM ExpenseEntryDetailsEntity PE LEFT JOIN AccountsEntity CE ON PE.uniqueKeyExpensesAccountEntity = CE.uniqueKeyOfAccount WHERE PE.orgId = ?  AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY name COLLATE NOCASE ASC, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // Fifteen placeholders again: orgId, eight date positions, and six groupType positions spread
    // over GROUP BY and ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 8;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 10;
    // groupType positions 10 to 12 belong to the GROUP BY period CASE and 13 to 15 to the ORDER BY
    // period CASE.
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 13;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 14;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, groupType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every expense linked to one client key, in no specified order, since the SQL has no
  // ORDER BY.
  @Override
  public List<ExpensesEntity> getAllExpensesListByClient(final String clientUniqueKey) {
    // A null clientUniqueKey binds SQL NULL, which equals nothing, so the result is then an empty
    // list.
    final String _sql = "SELECT * FROM ExpensesEntity WHERE uniqueKeyClientEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
      final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
      final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final List<ExpensesEntity> _result = new ArrayList<ExpensesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpensesEntity _item;
        _item = new ExpensesEntity();
        final long _tmpExpensesEntityId;
        _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
        _item.setExpensesEntityId(_tmpExpensesEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpUniqueKeyExpensesEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
          _tmpUniqueKeyExpensesEntity = null;
        } else {
          _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
        }
        _item.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
        final String _tmpUniqueKeyClientEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
          _tmpUniqueKeyClientEntity = null;
        } else {
          _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
        }
        _item.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
        final String _tmpUniqueKeyFkLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
          _tmpUniqueKeyFkLedgerEntity = null;
        } else {
          _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
        }
        _item.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final String _tmpExpenseFormatNo;
        if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
          _tmpExpenseFormatNo = null;
        } else {
          _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
        }
        _item.setExpenseFormatNo(_tmpExpenseFormatNo);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _item.setPaymentType(_tmpPaymentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one expense with all its related rows as a single ExpenseAllData, or null when the key
  // matches no expense.
  @Override
  public ExpenseAllData getAllExpenseDetails(final String expenseUniqueKey) {
    final String _sql = "SELECT * FROM ExpensesEntity WHERE uniqueKeyExpensesEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (expenseUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expenseUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    // The parent query and the seven child queries run inside one transaction so they all read the
    // same committed state of the tables.
    __db.beginTransaction();
    try {
      // The cursor is read twice, once to gather keys and once to build the result; the true
      // argument lets DBUtil prepare it for that kind of use.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // All sixteen column indices are resolved by name once, before either pass over the
        // cursor.
        final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
        final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
        final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
        final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
        // One map per relation: client and ledger maps hold a single entity per key and start with
        // null values, while the five list maps hold one ArrayList per key that the fetchers
        // append to.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionExpenseTaxList = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionExpenseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>> _collectionExpenseEntryDetailList = new ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // First pass: only keys are gathered here; no entity is built until the relation maps have
        // been filled.
        while(_cursor.moveToNext()) {
          // The client key is recorded with a null value; the client fetcher later replaces it
          // with the loaded ClientEntity, and the key stays mapped to null if no client row
          // matches.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            _collectionClientEntity.put(_tmpKey, null);
          }
          // An empty list is created per expense key before fetching, so the fetcher can add link
          // rows straight into it and an expense with no links still ends up with an empty list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_1);
            if (_tmpLinkWithPaymentEntityCollection == null) {
              _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_1, _tmpLinkWithPaymentEntityCollection);
            }
          }
          // Taxes, attachments and detail lines are all keyed by the same expense unique key as
          // the payment links, each in its own map and list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<TaxEntity> _tmpExpenseTaxListCollection = _collectionExpenseTaxList.get(_tmpKey_2);
            if (_tmpExpenseTaxListCollection == null) {
              _tmpExpenseTaxListCollection = new ArrayList<TaxEntity>();
              _collectionExpenseTaxList.put(_tmpKey_2, _tmpExpenseTaxListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection = _collectionExpenseAttachmentList.get(_tmpKey_3);
            if (_tmpExpenseAttachmentListCollection == null) {
              _tmpExpenseAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionExpenseAttachmentList.put(_tmpKey_3, _tmpExpenseAttachmentListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection = _collectionExpenseEntryDetailList.get(_tmpKey_4);
            if (_tmpExpenseEntryDetailListCollection == null) {
              _tmpExpenseEntryDetailListCollection = new ArrayList<ExpenseEntryDetailsEntity>();
              _collectionExpenseEntryDetailList.put(_tmpKey_4, _tmpExpenseEntryDetailListCollection);
            }
          }
          // The ledger key feeds two maps: a single LedgerEntity per key and a list of
          // LedgerEntryEntity rows whose uniqueKeyFKLedger equals it.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpLedgerEntryEntityCollection);
            }
          }
        }
        // Rewinds the cursor to before the first row so the second pass can walk it again after
        // the fetches.
        _cursor.moveToPosition(-1);
        // Each fetcher runs its own IN query over the collected keys and fills its map in place;
        // all seven must finish before the second pass reads the maps.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionExpenseTaxList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionExpenseAttachmentList);
        __fetchRelationshipExpenseEntryDetailsEntityAscomAccountingBookkeepingDatabaseEntitiesExpenseEntryDetailsEntity(_collectionExpenseEntryDetailList);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        final ExpenseAllData _result;
        // Only the first expense row is turned into a result, although keys from all rows were
        // gathered in the first pass.
        if(_cursor.moveToFirst()) {
          final ExpensesEntity _tmpExpensesEntity;
          // The ExpensesEntity is built unless every one of its sixteen columns is NULL; in that
          // case the wrapper still gets created but holds a null expense.
          if (! (_cursor.isNull(_cursorIndexOfExpensesEntityId) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyClientEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfGrossAmount) && _cursor.isNull(_cursorIndexOfExpenseFormatNo) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPaymentType))) {
            _tmpExpensesEntity = new ExpensesEntity();
            final long _tmpExpensesEntityId;
            _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
            _tmpExpensesEntity.setExpensesEntityId(_tmpExpensesEntityId);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpExpensesEntity.setCreateDate(_tmpCreateDate);
            final String _tmpUniqueKeyExpensesEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
              _tmpUniqueKeyExpensesEntity = null;
            } else {
              _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            }
            _tmpExpensesEntity.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
            final String _tmpUniqueKeyClientEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
              _tmpUniqueKeyClientEntity = null;
            } else {
              _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            }
            _tmpExpensesEntity.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
            final String _tmpUniqueKeyFkLedgerEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
              _tmpUniqueKeyFkLedgerEntity = null;
            } else {
              _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            }
            _tmpExpensesEntity.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpExpensesEntity.setAmount(_tmpAmount);
            final double _tmpGrossAmount;
            _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
            _tmpExpensesEntity.setGrossAmount(_tmpGrossAmount);
            final String _tmpExpenseFormatNo;
            if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
              _tmpExpenseFormatNo = null;
            } else {
              _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
            }
            _tmpExpensesEntity.setExpenseFormatNo(_tmpExpenseFormatNo);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpExpensesEntity.setBalance(_tmpBalance);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpExpensesEntity.setNarration(_tmpNarration);
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpExpensesEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpExpensesEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpExpensesEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpExpensesEntity.setPushFlag(_tmpPushFlag);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpExpensesEntity.setEnable(_tmpEnable);
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            _tmpExpensesEntity.setPaymentType(_tmpPaymentType);
          }  else  {
            _tmpExpensesEntity = null;
          }
          // Looks up the loaded client; this is null when the expense has no client key or when no
          // ClientEntity row matched during the fetch.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_7);
          } else {
            _tmpClientEntity = null;
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpLinkWithPaymentEntityCollection_1 = _collectionLinkWithPaymentEntity.get(_tmpKey_8);
          } else {
            _tmpLinkWithPaymentEntityCollection_1 = null;
          }
          // Wherever a list lookup yields null, an empty list is used instead, so the
          // ExpenseAllData list fields are never null.
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection_2;
          if (_tmpLinkWithPaymentEntityCollection_1 != null) {
            _tmpLinkWithPaymentEntityCollection_2 = _tmpLinkWithPaymentEntityCollection_1;
          } else {
            _tmpLinkWithPaymentEntityCollection_2 = new ArrayList<LinkWithPaymentEntity>();
          }
          final ArrayList<TaxEntity> _tmpExpenseTaxListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseTaxListCollection_1 = _collectionExpenseTaxList.get(_tmpKey_9);
          } else {
            _tmpExpenseTaxListCollection_1 = null;
          }
          final ArrayList<TaxEntity> _tmpExpenseTaxListCollection_2;
          if (_tmpExpenseTaxListCollection_1 != null) {
            _tmpExpenseTaxListCollection_2 = _tmpExpenseTaxListCollection_1;
          } else {
            _tmpExpenseTaxListCollection_2 = new ArrayList<TaxEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseAttachmentListCollection_1 = _collectionExpenseAttachmentList.get(_tmpKey_10);
          } else {
            _tmpExpenseAttachmentListCollection_1 = null;
          }
          final ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection_2;
          if (_tmpExpenseAttachmentListCollection_1 != null) {
            _tmpExpenseAttachmentListCollection_2 = _tmpExpenseAttachmentListCollection_1;
          } else {
            _tmpExpenseAttachmentListCollection_2 = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseEntryDetailListCollection_1 = _collectionExpenseEntryDetailList.get(_tmpKey_11);
          } else {
            _tmpExpenseEntryDetailListCollection_1 = null;
          }
          final ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection_2;
          if (_tmpExpenseEntryDetailListCollection_1 != null) {
            _tmpExpenseEntryDetailListCollection_2 = _tmpExpenseEntryDetailListCollection_1;
          } else {
            _tmpExpenseEntryDetailListCollection_2 = new ArrayList<ExpenseEntryDetailsEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_12);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _tmpLedgerEntryEntityCollection_1 = _collectionLedgerEntryEntity.get(_tmpKey_13);
          } else {
            _tmpLedgerEntryEntityCollection_1 = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_2;
          if (_tmpLedgerEntryEntityCollection_1 != null) {
            _tmpLedgerEntryEntityCollection_2 = _tmpLedgerEntryEntityCollection_1;
          } else {
            _tmpLedgerEntryEntityCollection_2 = new ArrayList<LedgerEntryEntity>();
          }
          // The wrapper collects the expense, its client, its lists of payment links, taxes,
          // attachments and detail lines, its ledger and its ledger entries.
          _result = new ExpenseAllData();
          _result.setExpensesEntity(_tmpExpensesEntity);
          _result.setClientEntity(_tmpClientEntity);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityCollection_2);
          _result.setExpenseTaxList(_tmpExpenseTaxListCollection_2);
          // The attachment list is assigned directly to the field, while the other relations go
          // through setters.
          _result.expenseAttachmentList = _tmpExpenseAttachmentListCollection_2;
          _result.setExpenseEntryDetailList(_tmpExpenseEntryDetailListCollection_2);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection_2);
        } else {
          _result = null;
        }
        // The read transaction is marked successful so endTransaction commits it; nothing was
        // written, so this just ends the transaction normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The outer finally ends the transaction after the inner finally has closed the cursor and
      // released the statement.
      __db.endTransaction();
    }
  }

  // Returns every expense whose unique key is in the given list; a list of n keys yields an IN
  // clause with n placeholders.
  @Override
  public List<ExpensesEntity> getAllExpensesListByUniqueKeyExpenses(
      final List<String> expenseUniqueKey) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ExpensesEntity WHERE uniqueKeyExpensesEntity IN (");
    final int _inputSize = expenseUniqueKey.size();
    // appendPlaceholders writes n comma-separated question marks; for three keys the SQL ends with
    // IN (?,?,?). An empty list gives IN (), which SQLite treats as matching nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the IN list is the query's only parameter.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in list order starting at position 1; a null entry binds SQL NULL and matches
    // no row.
    for (String _item : expenseUniqueKey) {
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
      final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
      final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
      final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final List<ExpensesEntity> _result = new ArrayList<ExpensesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpensesEntity _item_1;
        _item_1 = new ExpensesEntity();
        final long _tmpExpensesEntityId;
        _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
        _item_1.setExpensesEntityId(_tmpExpensesEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreateDate(_tmpCreateDate);
        final String _tmpUniqueKeyExpensesEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
          _tmpUniqueKeyExpensesEntity = null;
        } else {
          _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
        }
        _item_1.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
        final String _tmpUniqueKeyClientEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
          _tmpUniqueKeyClientEntity = null;
        } else {
          _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
        }
        _item_1.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
        final String _tmpUniqueKeyFkLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
          _tmpUniqueKeyFkLedgerEntity = null;
        } else {
          _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
        }
        _item_1.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item_1.setGrossAmount(_tmpGrossAmount);
        final String _tmpExpenseFormatNo;
        if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
          _tmpExpenseFormatNo = null;
        } else {
          _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
        }
        _item_1.setExpenseFormatNo(_tmpExpenseFormatNo);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_1.setBalance(_tmpBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _item_1.setPaymentType(_tmpPaymentType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums the amount of every expense of one client.
  @Override
  public double getTotalExpenseAmountByClient(final String clientUniqueKey) {
    // SUM over no matching rows yields one row whose value is NULL rather than an empty result.
    final String _sql = "SELECT SUM(EE.amount) FROM ExpensesEntity AS EE WHERE uniqueKeyClientEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate query always returns one row, so the moveToFirst branch is the one taken and
      // column 0 is read as a double.
      if(_cursor.moveToFirst()) {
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

  // Returns the ledger key of each expense whose unique key is in the list, one entry per matching
  // expense in cursor order, with null entries kept for expenses that have no ledger key.
  @Override
  public List<String> getAllLedgerListByExpenseId(final List<String> expenseIdList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyFkLedgerEntity FROM ExpensesEntity WHERE uniqueKeyExpensesEntity IN (");
    final int _inputSize = expenseIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : expenseIdList) {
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        // Null ledger keys are added as null elements rather than skipped, so the result has
        // exactly one entry per matching expense row.
        _result.add(_tmp);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches full ExpensesEntity rows for a list of unique keys with an IN clause built from one
  // placeholder per key, like getAllExpensesListByUniqueKeyExpenses.
  @Override
  public List<ExpensesEntity> getExpenseByExpenseId(final List<String> expenseIdList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ExpensesEntity WHERE uniqueKeyExpensesEntity IN (");
    final int _inputSize = expenseIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : expenseIdList) {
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
      final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
      final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
      final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final List<ExpensesEntity> _result = new ArrayList<ExpensesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpensesEntity _item_1;
        _item_1 = new ExpensesEntity();
        final long _tmpExpensesEntityId;
        _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
        _item_1.setExpensesEntityId(_tmpExpensesEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreateDate(_tmpCreateDate);
        final String _tmpUniqueKeyExpensesEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
          _tmpUniqueKeyExpensesEntity = null;
        } else {
          _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
        }
        _item_1.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
        final String _tmpUniqueKeyClientEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
          _tmpUniqueKeyClientEntity = null;
        } else {
          _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
        }
        _item_1.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
        final String _tmpUniqueKeyFkLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
          _tmpUniqueKeyFkLedgerEntity = null;
        } else {
          _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
        }
        _item_1.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item_1.setGrossAmount(_tmpGrossAmount);
        final String _tmpExpenseFormatNo;
        if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
          _tmpExpenseFormatNo = null;
        } else {
          _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
        }
        _item_1.setExpenseFormatNo(_tmpExpenseFormatNo);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_1.setBalance(_tmpBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _item_1.setPaymentType(_tmpPaymentType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first expense whose uniqueKeyFkLedgerEntity equals the given ledger key, or null
  // when none does.
  @Override
  public ExpensesEntity getExpenseByLedgerId(final String ledgerId) {
    final String _sql = "SELECT * FROM ExpensesEntity WHERE uniqueKeyFkLedgerEntity = ?";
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
      final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
      final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
      final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final ExpensesEntity _result;
      // Only the first matching row is read; if several expenses point to the same ledger, which
      // of them comes first is not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new ExpensesEntity();
        final long _tmpExpensesEntityId;
        _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
        _result.setExpensesEntityId(_tmpExpensesEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final String _tmpUniqueKeyExpensesEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
          _tmpUniqueKeyExpensesEntity = null;
        } else {
          _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
        }
        _result.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
        final String _tmpUniqueKeyClientEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
          _tmpUniqueKeyClientEntity = null;
        } else {
          _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
        }
        _result.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
        final String _tmpUniqueKeyFkLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
          _tmpUniqueKeyFkLedgerEntity = null;
        } else {
          _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
        }
        _result.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _result.setGrossAmount(_tmpGrossAmount);
        final String _tmpExpenseFormatNo;
        if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
          _tmpExpenseFormatNo = null;
        } else {
          _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
        }
        _result.setExpenseFormatNo(_tmpExpenseFormatNo);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _result.setPaymentType(_tmpPaymentType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the expenseFormatNo of the first expense linked to the given ledger, or null when
  // there is none or the stored value is NULL.
  @Override
  public String getTransactionNoByLedgerId(final String ledgerId) {
    final String _sql = "SELECT expenseFormatNo FROM ExpensesEntity WHERE uniqueKeyFkLedgerEntity=?";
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
      final String _result;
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

  // Returns up to recordLimit expenses of one organisation whose pushFlag is 0, 1 or 2, each with
  // all its related rows, for sending to the server.
  @Override
  public List<ExpenseAllData> getAllNewExpenseDataByPushFlag(final long orgId, final int recordLimit) {
    // Rows with pushFlag 3, the value set by updateExpenseSyncStatus, are left out. Without an
    // ORDER BY, which rows fall inside the LIMIT is not fixed, so repeated calls rely on synced
    // rows leaving the set to make progress.
    final String _sql = "SELECT * FROM ExpensesEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // recordLimit is bound to the LIMIT placeholder; a value of 0 yields an empty list.
    _statement.bindLong(_argIndex, recordLimit);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same two-pass read as getAllExpenseDetails, run inside one transaction so the expense rows
      // and their relations are read from the same committed state.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
        final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
        final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
        final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionExpenseTaxList = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionExpenseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>> _collectionExpenseEntryDetailList = new ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // First pass over all selected rows: every client, expense and ledger key is added to its
        // relation map before any child query runs.
        while(_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_1);
            if (_tmpLinkWithPaymentEntityCollection == null) {
              _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_1, _tmpLinkWithPaymentEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<TaxEntity> _tmpExpenseTaxListCollection = _collectionExpenseTaxList.get(_tmpKey_2);
            if (_tmpExpenseTaxListCollection == null) {
              _tmpExpenseTaxListCollection = new ArrayList<TaxEntity>();
              _collectionExpenseTaxList.put(_tmpKey_2, _tmpExpenseTaxListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection = _collectionExpenseAttachmentList.get(_tmpKey_3);
            if (_tmpExpenseAttachmentListCollection == null) {
              _tmpExpenseAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionExpenseAttachmentList.put(_tmpKey_3, _tmpExpenseAttachmentListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection = _collectionExpenseEntryDetailList.get(_tmpKey_4);
            if (_tmpExpenseEntryDetailListCollection == null) {
              _tmpExpenseEntryDetailListCollection = new ArrayList<ExpenseEntryDetailsEntity>();
              _collectionExpenseEntryDetailList.put(_tmpKey_4, _tmpExpenseEntryDetailListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpLedgerEntryEntityCollection);
            }
          }
        }
        // Rewind before the second pass, which this time walks every row instead of only the
        // first.
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionExpenseTaxList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionExpenseAttachmentList);
        __fetchRelationshipExpenseEntryDetailsEntityAscomAccountingBookkeepingDatabaseEntitiesExpenseEntryDetailsEntity(_collectionExpenseEntryDetailList);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        // The result is sized to the cursor's row count; each row produces exactly one
        // ExpenseAllData.
        final List<ExpenseAllData> _result = new ArrayList<ExpenseAllData>(_cursor.getCount());
        // Second pass: for each expense row, the filled maps are read by that row's keys to attach
        // its relations.
        while(_cursor.moveToNext()) {
          final ExpenseAllData _item;
          final ExpensesEntity _tmpExpensesEntity;
          // If a row's sixteen expense columns were all NULL the wrapper would hold a null
          // expense; otherwise the entity is copied column by column.
          if (! (_cursor.isNull(_cursorIndexOfExpensesEntityId) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyClientEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfGrossAmount) && _cursor.isNull(_cursorIndexOfExpenseFormatNo) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPaymentType))) {
            _tmpExpensesEntity = new ExpensesEntity();
            final long _tmpExpensesEntityId;
            _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
            _tmpExpensesEntity.setExpensesEntityId(_tmpExpensesEntityId);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpExpensesEntity.setCreateDate(_tmpCreateDate);
            final String _tmpUniqueKeyExpensesEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
              _tmpUniqueKeyExpensesEntity = null;
            } else {
              _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            }
            _tmpExpensesEntity.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
            final String _tmpUniqueKeyClientEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
              _tmpUniqueKeyClientEntity = null;
            } else {
              _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            }
            _tmpExpensesEntity.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
            final String _tmpUniqueKeyFkLedgerEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
              _tmpUniqueKeyFkLedgerEntity = null;
            } else {
              _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            }
            _tmpExpensesEntity.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpExpensesEntity.setAmount(_tmpAmount);
            final double _tmpGrossAmount;
            _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
            _tmpExpensesEntity.setGrossAmount(_tmpGrossAmount);
            final String _tmpExpenseFormatNo;
            if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
              _tmpExpenseFormatNo = null;
            } else {
              _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
            }
            _tmpExpensesEntity.setExpenseFormatNo(_tmpExpenseFormatNo);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpExpensesEntity.setBalance(_tmpBalance);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpExpensesEntity.setNarration(_tmpNarration);
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpExpensesEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpExpensesEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpExpensesEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpExpensesEntity.setPushFlag(_tmpPushFlag);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpExpensesEntity.setEnable(_tmpEnable);
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            _tmpExpensesEntity.setPaymentType(_tmpPaymentType);
          }  else  {
            _tmpExpensesEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_7);
          } else {
            _tmpClientEntity = null;
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpLinkWithPaymentEntityCollection_1 = _collectionLinkWithPaymentEntity.get(_tmpKey_8);
          } else {
            _tmpLinkWithPaymentEntityCollection_1 = null;
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection_2;
          if (_tmpLinkWithPaymentEntityCollection_1 != null) {
            _tmpLinkWithPaymentEntityCollection_2 = _tmpLinkWithPaymentEntityCollection_1;
          } else {
            _tmpLinkWithPaymentEntityCollection_2 = new ArrayList<LinkWithPaymentEntity>();
          }
          final ArrayList<TaxEntity> _tmpExpenseTaxListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseTaxListCollection_1 = _collectionExpenseTaxList.get(_tmpKey_9);
          } else {
            _tmpExpenseTaxListCollection_1 = null;
          }
          final ArrayList<TaxEntity> _tmpExpenseTaxListCollection_2;
          if (_tmpExpenseTaxListCollection_1 != null) {
            _tmpExpenseTaxListCollection_2 = _tmpExpenseTaxListCollection_1;
          } else {
            _tmpExpenseTaxListCollection_2 = new ArrayList<TaxEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseAttachmentListCollection_1 = _collectionExpenseAttachmentList.get(_tmpKey_10);
          } else {
            _tmpExpenseAttachmentListCollection_1 = null;
          }
          final ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection_2;
          if (_tmpExpenseAttachmentListCollection_1 != null) {
            _tmpExpenseAttachmentListCollection_2 = _tmpExpenseAttachmentListCollection_1;
          } else {
            _tmpExpenseAttachmentListCollection_2 = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseEntryDetailListCollection_1 = _collectionExpenseEntryDetailList.get(_tmpKey_11);
          } else {
            _tmpExpenseEntryDetailListCollection_1 = null;
          }
          final ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection_2;
          if (_tmpExpenseEntryDetailListCollection_1 != null) {
            _tmpExpenseEntryDetailListCollection_2 = _tmpExpenseEntryDetailListCollection_1;
          } else {
            _tmpExpenseEntryDetailListCollection_2 = new ArrayList<ExpenseEntryDetailsEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_12);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _tmpLedgerEntryEntityCollection_1 = _collectionLedgerEntryEntity.get(_tmpKey_13);
          } else {
            _tmpLedgerEntryEntityCollection_1 = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_2;
          if (_tmpLedgerEntryEntityCollection_1 != null) {
            _tmpLedgerEntryEntityCollection_2 = _tmpLedgerEntryEntityCollection_1;
          } else {
            _tmpLedgerEntryEntityCollection_2 = new ArrayList<LedgerEntryEntity>();
          }
          _item = new ExpenseAllData();
          _item.setExpensesEntity(_tmpExpensesEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityCollection_2);
          _item.setExpenseTaxList(_tmpExpenseTaxListCollection_2);
          _item.expenseAttachmentList = _tmpExpenseAttachmentListCollection_2;
          _item.setExpenseEntryDetailList(_tmpExpenseEntryDetailListCollection_2);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection_2);
          // Expenses that share a client or ledger key receive the same ClientEntity or
          // LedgerEntity object from the map, not separate copies.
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

  // Returns the largest serverModifiedDate string among one organisation's expenses, or null when
  // the organisation has no rows or its greatest value is NULL.
  @Override
  public String getLastModifiedDateFromDb(final long orgId) {
    // The DESC sort is on text, so the most recent date comes first only as far as
    // DateConverterSync's format sorts chronologically; SQLite puts NULLs last in DESC order, so a
    // non-null value is returned whenever one exists.
    final String _sql = "SELECT serverModifiedDate FROM ExpensesEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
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

  // Returns round(amount minus paidAmount, 2) for one expense using InvoiceBalanceView, or 0.0
  // when no expense has the key.
  @Override
  public double getExpenseBalanceByUniqueKey(final String uniqueKeyExpensesEntity) {
    // The LEFT JOIN keeps the expense even when InvoiceBalanceView has no row for it, in which
    // case paidAmount is NULL and so is the computed balance.
    final String _sql = "SELECT round(EE.amount - IBV.paidAmount, 2) AS balance FROM ExpensesEntity AS EE LEFT JOIN InvoiceBalanceView AS IBV ON EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey WHERE EE.uniqueKeyExpensesEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyExpensesEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyExpensesEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // The first row's column 0 is returned as a double; without a matching expense the else
      // branch supplies 0.0.
      if(_cursor.moveToFirst()) {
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

  // Deletes all expenses whose unique key is in the list and returns the number of rows removed.
  @Override
  public int deleteExpenseByUniqueKeyExpense(final List<String> uniqueKey) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ExpensesEntity WHERE uniqueKeyExpensesEntity IN (");
    // One placeholder per key; an empty list gives IN (), which deletes nothing and returns 0.
    StringUtil.appendPlaceholders(_stringBuilder, uniqueKey.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL differs with the list size, so the statement is compiled fresh on each call rather
    // than taken from a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKey) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were deleted; duplicate keys in the list still
      // delete each row only once.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Fills a map from client key to ClientEntity by loading every ClientEntity whose
  // uniqueKeyClient is one of the map's keys; keys with no matching client keep a null value.
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      @NonNull final ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no expense had a client key, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Maps larger than RoomDatabase.MAX_BIND_PARAMETER_CNT (999) are split, because one IN clause
    // cannot bind more parameters than that; for example 2,100 keys are handled as queries of 999,
    // 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each chunk holds keys only, with null values, and the recursive call below fills that
        // chunk map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          // After the recursive call the chunk's loaded clients are copied back into the caller's
          // map with putAll, since the chunk is a separate map whose values are not shared with
          // the caller's.
          _map.putAll((Map<? extends String, ? extends ClientEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last partial chunk, fewer than 999 keys, is fetched and merged here after the loop
      // ends.
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ClientEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list is explicit and in a fixed order, because the reading loop below uses
    // hard-coded positions 0 to 18 that must match it.
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order from position 1; the IN list has exactly as many
    // placeholders as the map has keys.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // No assertNotSuspendingTransaction or transaction here: the caller already holds the
    // transaction in which this runs.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the key column in the result; if it were absent no row could be matched to a map
      // entry, so the method returns without changing the map.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed column positions follow the order of the SELECT list above, so reordering that list
      // requires renumbering these.
      final int _cursorIndexOfClientId = 0;
      final int _cursorIndexOfOrgName = 1;
      final int _cursorIndexOfAddress = 2;
      final int _cursorIndexOfNumber = 3;
      final int _cursorIndexOfEmail = 4;
      final int _cursorIndexOfContactPersonName = 5;
      final int _cursorIndexOfBusinessId = 6;
      final int _cursorIndexOfBusinessDetail = 7;
      final int _cursorIndexOfShippingAddress = 8;
      final int _cursorIndexOfUniqueKeyClient = 9;
      final int _cursorIndexOfOrgId = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfPushFlag = 12;
      final int _cursorIndexOfModifiedDate = 13;
      final int _cursorIndexOfDeviceCreatedDate = 14;
      final int _cursorIndexOfClientType = 15;
      final int _cursorIndexOfOpeningBalanceDate = 16;
      final int _cursorIndexOfOpeningBalanceAmount = 17;
      final int _cursorIndexOfNarration = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL key, or a key not present in the map, are skipped, so only requested
        // clients are stored.
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final ClientEntity _item_1;
            if (_cursorIndexOfClientId != -1) {
              _item_1 = new ClientEntity();
              final long _tmpClientId;
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
              _item_1.setClientId(_tmpClientId);
              final String _tmpOrgName;
              if (_cursorIndexOfOrgName == -1) {
                _tmpOrgName = null;
              } else {
                _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              }
              _item_1.setOrgName(_tmpOrgName);
              final String _tmpAddress;
              if (_cursorIndexOfAddress == -1) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              _item_1.setAddress(_tmpAddress);
              final String _tmpNumber;
              if (_cursorIndexOfNumber == -1) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              _item_1.setNumber(_tmpNumber);
              final String _tmpEmail;
              if (_cursorIndexOfEmail == -1) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _item_1.setEmail(_tmpEmail);
              final String _tmpContactPersonName;
              if (_cursorIndexOfContactPersonName == -1) {
                _tmpContactPersonName = null;
              } else {
                _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              }
              _item_1.setContactPersonName(_tmpContactPersonName);
              final String _tmpBusinessId;
              if (_cursorIndexOfBusinessId == -1) {
                _tmpBusinessId = null;
              } else {
                _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
              }
              _item_1.setBusinessId(_tmpBusinessId);
              final String _tmpBusinessDetail;
              if (_cursorIndexOfBusinessDetail == -1) {
                _tmpBusinessDetail = null;
              } else {
                _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
              }
              _item_1.setBusinessDetail(_tmpBusinessDetail);
              final String _tmpShippingAddress;
              if (_cursorIndexOfShippingAddress == -1) {
                _tmpShippingAddress = null;
              } else {
                _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
              }
              _item_1.setShippingAddress(_tmpShippingAddress);
              final String _tmpUniqueKeyClient;
              if (_cursorIndexOfUniqueKeyClient == -1) {
                _tmpUniqueKeyClient = null;
              } else {
                _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
              }
              _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
              final Date _tmpModifiedDate;
              final String _tmp;
              // Client dates use DateConverterYMD for modifiedDate and openingBalanceDate and
              // DateConverterYMDHSMS for deviceCreatedDate.
              _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp);
              _item_1.setModifiedDate(_tmpModifiedDate);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final int _tmpClientType;
              _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
              _item_1.setClientType(_tmpClientType);
              final Date _tmpOpeningBalanceDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
              _tmpOpeningBalanceDate = DateConverterYMD.toDate(_tmp_2);
              _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
              final double _tmpOpeningBalanceAmount;
              _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
              _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
              final String _tmpNarration;
              if (_cursorIndexOfNarration == -1) {
                _tmpNarration = null;
              } else {
                _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              }
              _item_1.setNarration(_tmpNarration);
            } else {
              _item_1 = null;
            }
            // put overwrites the null placeholder; if two client rows shared the same key, the
            // later row in the cursor would be the one kept.
            if (_item_1 != null) {
              _map.put(_tmpKey, _item_1);
            }
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends LinkWithPaymentEntity rows to the list mapped from each expense key, matching on
  // uniqueKeyLinkWithAccountEntity, the same column the balance update statement joins on.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(
      @NonNull final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the caller's own ArrayList objects, so links added during the
        // recursive call land in the caller's lists and no copy-back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Unlike the single-entity fetchers, there is no putAll after each chunk, because the
          // lists are shared between the chunk map and the caller's map.
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all fourteen link columns in the fixed order that positions 0 to 13 below rely on.
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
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
      // The key column is located by name; without it the rows could not be assigned to expenses,
      // and the method returns leaving all lists as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLinkWithPaymentId = 0;
      final int _cursorIndexOfUniqueKeyLink = 1;
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = 2;
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = 3;
      final int _cursorIndexOfUniqueKeyClientAccountEntity = 4;
      final int _cursorIndexOfServerModifiedDate = 5;
      final int _cursorIndexOfDeviceCreateDate = 6;
      final int _cursorIndexOfTransactionLinkType = 7;
      final int _cursorIndexOfAmount = 8;
      final int _cursorIndexOfLinkType = 9;
      final int _cursorIndexOfOrgId = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfPushFlag = 12;
      final int _cursorIndexOfUniqueKeyFKLedger = 13;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            // Each matching row is appended to the expense's list, so an expense with three linked
            // payments ends with three entries, in cursor order.
            final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final LinkWithPaymentEntity _item_1;
              if (_cursorIndexOfLinkWithPaymentId != -1) {
                _item_1 = new LinkWithPaymentEntity();
                final int _tmpLinkWithPaymentId;
                _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
                _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
                final String _tmpUniqueKeyLink;
                if (_cursorIndexOfUniqueKeyLink == -1) {
                  _tmpUniqueKeyLink = null;
                } else {
                  _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
                }
                _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
                final String _tmpUniqueKeyLinkWithAccountEntity;
                if (_cursorIndexOfUniqueKeyLinkWithAccountEntity == -1) {
                  _tmpUniqueKeyLinkWithAccountEntity = null;
                } else {
                  _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
                }
                _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
                final String _tmpUniqueKeyFKPaymentEntity;
                if (_cursorIndexOfUniqueKeyFKPaymentEntity == -1) {
                  _tmpUniqueKeyFKPaymentEntity = null;
                } else {
                  _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
                }
                _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
                final String _tmpUniqueKeyClientAccountEntity;
                if (_cursorIndexOfUniqueKeyClientAccountEntity == -1) {
                  _tmpUniqueKeyClientAccountEntity = null;
                } else {
                  _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
                }
                _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
                final Date _tmpServerModifiedDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
                // serverModifiedDate uses DateConverterSync and deviceCreateDate uses
                // DateConverterYMDHSMS, the same pairing as the expense columns.
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
                _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                final Date _tmpDeviceCreateDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
                _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
                final int _tmpTransactionLinkType;
                _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
                _item_1.setTransactionLinkType(_tmpTransactionLinkType);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item_1.setAmount(_tmpAmount);
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                _item_1.setLinkType(_tmpLinkType);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item_1.setOrgId(_tmpOrgId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _item_1.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item_1.setPushFlag(_tmpPushFlag);
                final String _tmpUniqueKeyFKLedger;
                if (_cursorIndexOfUniqueKeyFKLedger == -1) {
                  _tmpUniqueKeyFKLedger = null;
                } else {
                  _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                }
                _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              } else {
                _item_1 = null;
              }
              if (_item_1 != null) {
                _tmpRelation.add(_item_1);
              }
            }
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends TaxEntity rows to each expense's list, matching the tax's uniqueKeyOtherTable against
  // the expense unique keys.
  private void __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(
      @NonNull final ArrayMap<String, ArrayList<TaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<TaxEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // As with payment links, the chunk maps share the caller's lists, so tax rows fetched per
        // chunk need no merge step.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Thirteen tax columns in a fixed order; positions 0 to 12 below depend on this order.
    _stringBuilder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalTaxId = 0;
      final int _cursorIndexOfUniqueKeyTax = 1;
      final int _cursorIndexOfUniqueKeyOtherTable = 2;
      final int _cursorIndexOfUniqueKeyLedger = 3;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 4;
      final int _cursorIndexOfUniqueKeyTaxAccountEntry = 5;
      final int _cursorIndexOfPercentage = 6;
      final int _cursorIndexOfCalculateTax = 7;
      final int _cursorIndexOfTransactionType = 8;
      final int _cursorIndexOfOrgId = 9;
      final int _cursorIndexOfTaxInclExcl = 10;
      final int _cursorIndexOfDeviceCreatedDate = 11;
      final int _cursorIndexOfServerCreatedDate = 12;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            // Taxes are grouped by uniqueKeyOtherTable; only keys that were requested, and so are
            // present in the map, receive rows.
            final ArrayList<TaxEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final TaxEntity _item_1;
              if (_cursorIndexOfLocalTaxId != -1) {
                _item_1 = new TaxEntity();
                final long _tmpLocalTaxId;
                _tmpLocalTaxId = _cursor.getLong(_cursorIndexOfLocalTaxId);
                _item_1.setLocalTaxId(_tmpLocalTaxId);
                final String _tmpUniqueKeyTax;
                if (_cursorIndexOfUniqueKeyTax == -1) {
                  _tmpUniqueKeyTax = null;
                } else {
                  _tmpUniqueKeyTax = _cursor.getString(_cursorIndexOfUniqueKeyTax);
                }
                _item_1.setUniqueKeyTax(_tmpUniqueKeyTax);
                final String _tmpUniqueKeyOtherTable;
                if (_cursorIndexOfUniqueKeyOtherTable == -1) {
                  _tmpUniqueKeyOtherTable = null;
                } else {
                  _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
                }
                _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
                final String _tmpUniqueKeyLedger;
                if (_cursorIndexOfUniqueKeyLedger == -1) {
                  _tmpUniqueKeyLedger = null;
                } else {
                  _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
                }
                _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
                final String _tmpUniqueKeyLedgerEntry;
                if (_cursorIndexOfUniqueKeyLedgerEntry == -1) {
                  _tmpUniqueKeyLedgerEntry = null;
                } else {
                  _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
                }
                _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
                final String _tmpUniqueKeyTaxAccountEntry;
                if (_cursorIndexOfUniqueKeyTaxAccountEntry == -1) {
                  _tmpUniqueKeyTaxAccountEntry = null;
                } else {
                  _tmpUniqueKeyTaxAccountEntry = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntry);
                }
                _item_1.setUniqueKeyTaxAccountEntry(_tmpUniqueKeyTaxAccountEntry);
                final double _tmpPercentage;
                _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
                _item_1.setPercentage(_tmpPercentage);
                final double _tmpCalculateTax;
                _tmpCalculateTax = _cursor.getDouble(_cursorIndexOfCalculateTax);
                _item_1.setCalculateTax(_tmpCalculateTax);
                final int _tmpTransactionType;
                _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
                _item_1.setTransactionType(_tmpTransactionType);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item_1.setOrgId(_tmpOrgId);
                final int _tmpTaxInclExcl;
                _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
                _item_1.setTaxInclExcl(_tmpTaxInclExcl);
                final Date _tmpDeviceCreatedDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                // Tax dates use DateConverterYMDHSMS for the device timestamp and
                // DateConverterSync for the server timestamp.
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerCreatedDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
                _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
                _item_1.setServerCreatedDate(_tmpServerCreatedDate);
              } else {
                _item_1 = null;
              }
              if (_item_1 != null) {
                _tmpRelation.add(_item_1);
              }
            }
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends AttachmentEntity rows to each expense's list, matching the attachment's
  // uniqueFKeyHolder against the expense unique keys.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      @NonNull final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nineteen attachment columns are listed in the order that the fixed positions 0 to 18 below
    // expect.
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      final int _cursorIndexOfIsEnabled = 13;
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
          if (_map.containsKey(_tmpKey)) {
            final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final AttachmentEntity _item_1;
              if (_cursorIndexOfAttachmentId != -1) {
                _item_1 = new AttachmentEntity();
                final long _tmpAttachmentId;
                _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
                _item_1.setAttachmentId(_tmpAttachmentId);
                final int _tmpSequenceNo;
                _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
                _item_1.setSequenceNo(_tmpSequenceNo);
                final String _tmpFileName;
                if (_cursorIndexOfFileName == -1) {
                  _tmpFileName = null;
                } else {
                  _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item_1.setFileName(_tmpFileName);
                final String _tmpAttachmentDesc;
                if (_cursorIndexOfAttachmentDesc == -1) {
                  _tmpAttachmentDesc = null;
                } else {
                  _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
                }
                _item_1.setAttachmentDesc(_tmpAttachmentDesc);
                final double _tmpSizeInKb;
                _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
                _item_1.setSizeInKb(_tmpSizeInKb);
                final String _tmpExtension;
                if (_cursorIndexOfExtension == -1) {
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
                if (_cursorIndexOfUniqueFKeyHolder == -1) {
                  _tmpUniqueFKeyHolder = null;
                } else {
                  _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
                }
                _item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
                final String _tmpAttachmentUniqueKey;
                if (_cursorIndexOfAttachmentUniqueKey == -1) {
                  _tmpAttachmentUniqueKey = null;
                } else {
                  _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
                }
                _item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item_1.setOrgId(_tmpOrgId);
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                // isEnabled is stored as an integer and turned into a boolean: 0 becomes false and
                // any other value, such as 1, becomes true.
                _tmpIsEnabled = _tmp != 0;
                _item_1.setEnabled(_tmpIsEnabled);
                final Date _tmpDeviceCreatedDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
                _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpModifiedDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
                // Both deviceCreatedDate and modifiedDate are parsed with DateConverterYMDHSMS,
                // while serverModifiedDate uses DateConverterSync.
                _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
                _item_1.setModifiedDate(_tmpModifiedDate);
                final String _tmpDriveSyncedFileId;
                if (_cursorIndexOfDriveSyncedFileId == -1) {
                  _tmpDriveSyncedFileId = null;
                } else {
                  _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
                }
                _item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
                final String _tmpDropBoxSyncedFileId;
                if (_cursorIndexOfDropBoxSyncedFileId == -1) {
                  _tmpDropBoxSyncedFileId = null;
                } else {
                  _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
                }
                _item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
                final Date _tmpServerModifiedDate;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
                _item_1.setServerModifiedDate(_tmpServerModifiedDate);
              } else {
                _item_1 = null;
              }
              if (_item_1 != null) {
                _tmpRelation.add(_item_1);
              }
            }
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends ExpenseEntryDetailsEntity rows, the detail lines that the report queries sum, to each
  // expense's list by matching uniqueKeyExpensesEntity.
  private void __fetchRelationshipExpenseEntryDetailsEntityAscomAccountingBookkeepingDatabaseEntitiesExpenseEntryDetailsEntity(
      @NonNull final ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipExpenseEntryDetailsEntityAscomAccountingBookkeepingDatabaseEntitiesExpenseEntryDetailsEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipExpenseEntryDetailsEntityAscomAccountingBookkeepingDatabaseEntitiesExpenseEntryDetailsEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten detail columns in fixed order; the reading loop uses positions 0 to 9.
    _stringBuilder.append("SELECT `expensesDetailEntityId`,`createDate`,`uniqueKeyExpensesDetailEntity`,`uniqueKeyExpensesAccountEntity`,`uniqueKeyExpensesEntity`,`narration`,`amount`,`calculatedAmount`,`orgId`,`appliedTax` FROM `ExpenseEntryDetailsEntity` WHERE `uniqueKeyExpensesEntity` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyExpensesEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfExpensesDetailEntityId = 0;
      final int _cursorIndexOfCreateDate = 1;
      final int _cursorIndexOfUniqueKeyExpensesDetailEntity = 2;
      final int _cursorIndexOfUniqueKeyExpensesAccountEntity = 3;
      final int _cursorIndexOfUniqueKeyExpensesEntity = 4;
      final int _cursorIndexOfNarration = 5;
      final int _cursorIndexOfAmount = 6;
      final int _cursorIndexOfCalculatedAmount = 7;
      final int _cursorIndexOfOrgId = 8;
      final int _cursorIndexOfAppliedTax = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final ArrayList<ExpenseEntryDetailsEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final ExpenseEntryDetailsEntity _item_1;
              if (_cursorIndexOfExpensesDetailEntityId != -1) {
                _item_1 = new ExpenseEntryDetailsEntity();
                final long _tmpExpensesDetailEntityId;
                _tmpExpensesDetailEntityId = _cursor.getLong(_cursorIndexOfExpensesDetailEntityId);
                _item_1.setExpensesDetailEntityId(_tmpExpensesDetailEntityId);
                final Date _tmpCreateDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                // The detail line's createDate is parsed with DateConverterYMD; the report queries
                // compare and group this same stored text.
                _tmpCreateDate = DateConverterYMD.toDate(_tmp);
                _item_1.setCreateDate(_tmpCreateDate);
                final String _tmpUniqueKeyExpensesDetailEntity;
                if (_cursorIndexOfUniqueKeyExpensesDetailEntity == -1) {
                  _tmpUniqueKeyExpensesDetailEntity = null;
                } else {
                  _tmpUniqueKeyExpensesDetailEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesDetailEntity);
                }
                _item_1.setUniqueKeyExpensesDetailEntity(_tmpUniqueKeyExpensesDetailEntity);
                final String _tmpUniqueKeyExpensesAccountEntity;
                if (_cursorIndexOfUniqueKeyExpensesAccountEntity == -1) {
                  _tmpUniqueKeyExpensesAccountEntity = null;
                } else {
                  _tmpUniqueKeyExpensesAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesAccountEntity);
                }
                _item_1.setUniqueKeyExpensesAccountEntity(_tmpUniqueKeyExpensesAccountEntity);
                final String _tmpUniqueKeyExpensesEntity;
                if (_cursorIndexOfUniqueKeyExpensesEntity == -1) {
                  _tmpUniqueKeyExpensesEntity = null;
                } else {
                  _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
                }
                _item_1.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
                final String _tmpNarration;
                if (_cursorIndexOfNarration == -1) {
                  _tmpNarration = null;
                } else {
                  _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                }
                _item_1.setNarration(_tmpNarration);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item_1.setAmount(_tmpAmount);
                final double _tmpCalculatedAmount;
                _tmpCalculatedAmount = _cursor.getDouble(_cursorIndexOfCalculatedAmount);
                _item_1.setCalculatedAmount(_tmpCalculatedAmount);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item_1.setOrgId(_tmpOrgId);
                final String _tmpAppliedTax;
                if (_cursorIndexOfAppliedTax == -1) {
                  _tmpAppliedTax = null;
                } else {
                  _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
                }
                _item_1.setAppliedTax(_tmpAppliedTax);
              } else {
                _item_1 = null;
              }
              if (_item_1 != null) {
                _tmpRelation.add(_item_1);
              }
            }
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map from ledger key to LedgerEntity by loading every LedgerEntity whose
  // uniqueKeyLedger is among the keys; unmatched keys keep a null value.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      @NonNull final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // As in the client fetcher, chunks carry keys with null values and are merged back into
        // the caller's map with putAll after each recursive call.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twelve ledger columns in fixed order, matching positions 0 to 11 below.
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
          if (_map.containsKey(_tmpKey)) {
            final LedgerEntity _item_1;
            if (_cursorIndexOfLedgerId != -1) {
              _item_1 = new LedgerEntity();
              final long _tmpLedgerId;
              _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
              _item_1.setLedgerId(_tmpLedgerId);
              final String _tmpNarration;
              if (_cursorIndexOfNarration == -1) {
                _tmpNarration = null;
              } else {
                _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              }
              _item_1.setNarration(_tmpNarration);
              final Date _tmpCreateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              // Ledger createDate and modifiedDate use DateConverterYMD, deviceCreateDate uses
              // DateConverterYMDHSMS and serverModifiedDate uses DateConverterSync.
              _tmpCreateDate = DateConverterYMD.toDate(_tmp);
              _item_1.setCreateDate(_tmpCreateDate);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
              final String _tmpUniqueKeyLedger;
              if (_cursorIndexOfUniqueKeyLedger == -1) {
                _tmpUniqueKeyLedger = null;
              } else {
                _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
              }
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
              final Date _tmpModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
              _item_1.setModifiedDate(_tmpModifiedDate);
              final Date _tmpDeviceCreateDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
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
              if (_cursorIndexOfTransactionNo == -1) {
                _tmpTransactionNo = null;
              } else {
                _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
              }
              _item_1.setTransactionNo(_tmpTransactionNo);
            } else {
              _item_1 = null;
            }
            if (_item_1 != null) {
              // The loaded ledger replaces the null placeholder for its key; a later row with the
              // same key would overwrite it.
              _map.put(_tmpKey, _item_1);
            }
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends LedgerEntryEntity rows to the list of each ledger key, matching the entry's
  // uniqueKeyFKLedger against the expense's uniqueKeyFkLedgerEntity values.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      @NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk maps reference the caller's lists, so entries appended during each chunk's
        // query go straight into the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    // Eleven ledger-entry columns in the order that positions 0 to 10 below assume.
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
          if (_map.containsKey(_tmpKey)) {
            // An expense whose ledger has two entries ends with both in its list, in cursor order.
            final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final LedgerEntryEntity _item_1;
              if (_cursorIndexOfLedgerEntryId != -1) {
                _item_1 = new LedgerEntryEntity();
                final long _tmpLedgerEntryId;
                _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
                _item_1.setLedgerEntryId(_tmpLedgerEntryId);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item_1.setAmount(_tmpAmount);
                final int _tmpDrCrType;
                _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
                _item_1.setDrCrType(_tmpDrCrType);
                final String _tmpUniqueKeyAccount;
                if (_cursorIndexOfUniqueKeyAccount == -1) {
                  _tmpUniqueKeyAccount = null;
                } else {
                  _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
                }
                _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
                final String _tmpUniqueKeyLedgerEntry;
                if (_cursorIndexOfUniqueKeyLedgerEntry == -1) {
                  _tmpUniqueKeyLedgerEntry = null;
                } else {
                  _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
                }
                _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
                final String _tmpUniqueKeyFKLedger;
                if (_cursorIndexOfUniqueKeyFKLedger == -1) {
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
                final Date _tmpDeviceCreatedDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpModifiedDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
                _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
                _item_1.setModifiedDate(_tmpModifiedDate);
              } else {
                _item_1 = null;
              }
              if (_item_1 != null) {
                _tmpRelation.add(_item_1);
              }
            }
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns the unique key of every expense of one organisation, with null elements kept for rows
  // whose key is NULL.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyExpensesEntity FROM ExpensesEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row contributes exactly one element, so the list length equals the number of the
        // organisation's expenses.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets pushFlag to 2 on every expense whose unique key is in the list, which makes them eligible
  // again for getAllNewExpenseDataByPushFlag.
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key; an empty list gives IN (), so the update changes no rows.
    _stringBuilder.append("UPDATE ExpensesEntity SET pushFlag = 2 WHERE uniqueKeyExpensesEntity IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL depends on the list size, so a statement is compiled for each call.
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
    // The update runs in its own transaction and commits only if executeUpdateDelete completes
    // without throwing.
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads full ExpenseAllData objects for the expenses whose keys are in the list, one per
  // matching row, using the same two-pass relation loading as the other ExpenseAllData readers.
  @Override
  public List<ExpenseAllData> getExpenseDataByUniqueKeys(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built with one placeholder per key; the result has one entry per matching
    // expense row, in no specified order.
    _stringBuilder.append("SELECT * FROM ExpensesEntity WHERE uniqueKeyExpensesEntity IN (");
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
    __db.beginTransaction();
    try {
      // The read and the seven relation fetches run inside one transaction so all of them see the
      // same committed state.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
        final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
        final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
        final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionExpenseTaxList = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionExpenseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>> _collectionExpenseEntryDetailList = new ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while(_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_1);
            if (_tmpLinkWithPaymentEntityCollection == null) {
              _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_1, _tmpLinkWithPaymentEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<TaxEntity> _tmpExpenseTaxListCollection = _collectionExpenseTaxList.get(_tmpKey_2);
            if (_tmpExpenseTaxListCollection == null) {
              _tmpExpenseTaxListCollection = new ArrayList<TaxEntity>();
              _collectionExpenseTaxList.put(_tmpKey_2, _tmpExpenseTaxListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection = _collectionExpenseAttachmentList.get(_tmpKey_3);
            if (_tmpExpenseAttachmentListCollection == null) {
              _tmpExpenseAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionExpenseAttachmentList.put(_tmpKey_3, _tmpExpenseAttachmentListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection = _collectionExpenseEntryDetailList.get(_tmpKey_4);
            if (_tmpExpenseEntryDetailListCollection == null) {
              _tmpExpenseEntryDetailListCollection = new ArrayList<ExpenseEntryDetailsEntity>();
              _collectionExpenseEntryDetailList.put(_tmpKey_4, _tmpExpenseEntryDetailListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpLedgerEntryEntityCollection);
            }
          }
        }
        // The cursor is rewound after the key-gathering pass so the building pass starts again
        // from the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionExpenseTaxList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionExpenseAttachmentList);
        __fetchRelationshipExpenseEntryDetailsEntityAscomAccountingBookkeepingDatabaseEntitiesExpenseEntryDetailsEntity(_collectionExpenseEntryDetailList);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        // The result holds one ExpenseAllData per row; keys that match no expense produce no
        // entry.
        final List<ExpenseAllData> _result = new ArrayList<ExpenseAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ExpenseAllData _item;
          final ExpensesEntity _tmpExpensesEntity;
          if (! (_cursor.isNull(_cursorIndexOfExpensesEntityId) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyClientEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfGrossAmount) && _cursor.isNull(_cursorIndexOfExpenseFormatNo) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPaymentType))) {
            _tmpExpensesEntity = new ExpensesEntity();
            final long _tmpExpensesEntityId;
            _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
            _tmpExpensesEntity.setExpensesEntityId(_tmpExpensesEntityId);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpExpensesEntity.setCreateDate(_tmpCreateDate);
            final String _tmpUniqueKeyExpensesEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
              _tmpUniqueKeyExpensesEntity = null;
            } else {
              _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            }
            _tmpExpensesEntity.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
            final String _tmpUniqueKeyClientEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
              _tmpUniqueKeyClientEntity = null;
            } else {
              _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            }
            _tmpExpensesEntity.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
            final String _tmpUniqueKeyFkLedgerEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
              _tmpUniqueKeyFkLedgerEntity = null;
            } else {
              _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            }
            _tmpExpensesEntity.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpExpensesEntity.setAmount(_tmpAmount);
            final double _tmpGrossAmount;
            _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
            _tmpExpensesEntity.setGrossAmount(_tmpGrossAmount);
            final String _tmpExpenseFormatNo;
            if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
              _tmpExpenseFormatNo = null;
            } else {
              _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
            }
            _tmpExpensesEntity.setExpenseFormatNo(_tmpExpenseFormatNo);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpExpensesEntity.setBalance(_tmpBalance);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpExpensesEntity.setNarration(_tmpNarration);
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpExpensesEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpExpensesEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpExpensesEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpExpensesEntity.setPushFlag(_tmpPushFlag);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpExpensesEntity.setEnable(_tmpEnable);
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            _tmpExpensesEntity.setPaymentType(_tmpPaymentType);
          }  else  {
            _tmpExpensesEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_7);
          } else {
            _tmpClientEntity = null;
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpLinkWithPaymentEntityCollection_1 = _collectionLinkWithPaymentEntity.get(_tmpKey_8);
          } else {
            _tmpLinkWithPaymentEntityCollection_1 = null;
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection_2;
          if (_tmpLinkWithPaymentEntityCollection_1 != null) {
            _tmpLinkWithPaymentEntityCollection_2 = _tmpLinkWithPaymentEntityCollection_1;
          } else {
            _tmpLinkWithPaymentEntityCollection_2 = new ArrayList<LinkWithPaymentEntity>();
          }
          final ArrayList<TaxEntity> _tmpExpenseTaxListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseTaxListCollection_1 = _collectionExpenseTaxList.get(_tmpKey_9);
          } else {
            _tmpExpenseTaxListCollection_1 = null;
          }
          final ArrayList<TaxEntity> _tmpExpenseTaxListCollection_2;
          if (_tmpExpenseTaxListCollection_1 != null) {
            _tmpExpenseTaxListCollection_2 = _tmpExpenseTaxListCollection_1;
          } else {
            _tmpExpenseTaxListCollection_2 = new ArrayList<TaxEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseAttachmentListCollection_1 = _collectionExpenseAttachmentList.get(_tmpKey_10);
          } else {
            _tmpExpenseAttachmentListCollection_1 = null;
          }
          final ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection_2;
          if (_tmpExpenseAttachmentListCollection_1 != null) {
            _tmpExpenseAttachmentListCollection_2 = _tmpExpenseAttachmentListCollection_1;
          } else {
            _tmpExpenseAttachmentListCollection_2 = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseEntryDetailListCollection_1 = _collectionExpenseEntryDetailList.get(_tmpKey_11);
          } else {
            _tmpExpenseEntryDetailListCollection_1 = null;
          }
          final ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection_2;
          if (_tmpExpenseEntryDetailListCollection_1 != null) {
            _tmpExpenseEntryDetailListCollection_2 = _tmpExpenseEntryDetailListCollection_1;
          } else {
            _tmpExpenseEntryDetailListCollection_2 = new ArrayList<ExpenseEntryDetailsEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_12);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _tmpLedgerEntryEntityCollection_1 = _collectionLedgerEntryEntity.get(_tmpKey_13);
          } else {
            _tmpLedgerEntryEntityCollection_1 = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_2;
          if (_tmpLedgerEntryEntityCollection_1 != null) {
            _tmpLedgerEntryEntityCollection_2 = _tmpLedgerEntryEntityCollection_1;
          } else {
            _tmpLedgerEntryEntityCollection_2 = new ArrayList<LedgerEntryEntity>();
          }
          _item = new ExpenseAllData();
          _item.setExpensesEntity(_tmpExpensesEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityCollection_2);
          _item.setExpenseTaxList(_tmpExpenseTaxListCollection_2);
          _item.expenseAttachmentList = _tmpExpenseAttachmentListCollection_2;
          _item.setExpenseEntryDetailList(_tmpExpenseEntryDetailListCollection_2);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection_2);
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

  // Loads every expense in the table with all its relations; the relation fetchers split the key
  // sets into chunks of at most 999 parameters, so large tables still work.
  @Override
  public List<ExpenseAllData> getExpenseDataList() {
    // No filter and no ORDER BY, so all rows are returned in whatever order SQLite produces them.
    final String _sql = "SELECT * FROM ExpensesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is read in two passes inside the transaction opened above, first to gather keys
      // and then to build the results.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfExpensesEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesEntityId");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
        final int _cursorIndexOfUniqueKeyClientEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientEntity");
        final int _cursorIndexOfUniqueKeyFkLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFkLedgerEntity");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
        final int _cursorIndexOfExpenseFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseFormatNo");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionExpenseTaxList = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionExpenseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>> _collectionExpenseEntryDetailList = new ArrayMap<String, ArrayList<ExpenseEntryDetailsEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while(_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_1);
            if (_tmpLinkWithPaymentEntityCollection == null) {
              _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_1, _tmpLinkWithPaymentEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<TaxEntity> _tmpExpenseTaxListCollection = _collectionExpenseTaxList.get(_tmpKey_2);
            if (_tmpExpenseTaxListCollection == null) {
              _tmpExpenseTaxListCollection = new ArrayList<TaxEntity>();
              _collectionExpenseTaxList.put(_tmpKey_2, _tmpExpenseTaxListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection = _collectionExpenseAttachmentList.get(_tmpKey_3);
            if (_tmpExpenseAttachmentListCollection == null) {
              _tmpExpenseAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionExpenseAttachmentList.put(_tmpKey_3, _tmpExpenseAttachmentListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection = _collectionExpenseEntryDetailList.get(_tmpKey_4);
            if (_tmpExpenseEntryDetailListCollection == null) {
              _tmpExpenseEntryDetailListCollection = new ArrayList<ExpenseEntryDetailsEntity>();
              _collectionExpenseEntryDetailList.put(_tmpKey_4, _tmpExpenseEntryDetailListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpLedgerEntryEntityCollection);
            }
          }
        }
        // Rewind so the building loop visits each row from the first one again.
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionExpenseTaxList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionExpenseAttachmentList);
        __fetchRelationshipExpenseEntryDetailsEntityAscomAccountingBookkeepingDatabaseEntitiesExpenseEntryDetailsEntity(_collectionExpenseEntryDetailList);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        // One result entry per expense row, each linked to the shared client and ledger objects
        // held in the maps.
        final List<ExpenseAllData> _result = new ArrayList<ExpenseAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ExpenseAllData _item;
          final ExpensesEntity _tmpExpensesEntity;
          if (! (_cursor.isNull(_cursorIndexOfExpensesEntityId) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyClientEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfGrossAmount) && _cursor.isNull(_cursorIndexOfExpenseFormatNo) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPaymentType))) {
            _tmpExpensesEntity = new ExpensesEntity();
            final long _tmpExpensesEntityId;
            _tmpExpensesEntityId = _cursor.getLong(_cursorIndexOfExpensesEntityId);
            _tmpExpensesEntity.setExpensesEntityId(_tmpExpensesEntityId);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpExpensesEntity.setCreateDate(_tmpCreateDate);
            final String _tmpUniqueKeyExpensesEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
              _tmpUniqueKeyExpensesEntity = null;
            } else {
              _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            }
            _tmpExpensesEntity.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
            final String _tmpUniqueKeyClientEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
              _tmpUniqueKeyClientEntity = null;
            } else {
              _tmpUniqueKeyClientEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            }
            _tmpExpensesEntity.setUniqueKeyClientEntity(_tmpUniqueKeyClientEntity);
            final String _tmpUniqueKeyFkLedgerEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
              _tmpUniqueKeyFkLedgerEntity = null;
            } else {
              _tmpUniqueKeyFkLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            }
            _tmpExpensesEntity.setUniqueKeyFkLedgerEntity(_tmpUniqueKeyFkLedgerEntity);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpExpensesEntity.setAmount(_tmpAmount);
            final double _tmpGrossAmount;
            _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
            _tmpExpensesEntity.setGrossAmount(_tmpGrossAmount);
            final String _tmpExpenseFormatNo;
            if (_cursor.isNull(_cursorIndexOfExpenseFormatNo)) {
              _tmpExpenseFormatNo = null;
            } else {
              _tmpExpenseFormatNo = _cursor.getString(_cursorIndexOfExpenseFormatNo);
            }
            _tmpExpensesEntity.setExpenseFormatNo(_tmpExpenseFormatNo);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpExpensesEntity.setBalance(_tmpBalance);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpExpensesEntity.setNarration(_tmpNarration);
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpExpensesEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpExpensesEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpExpensesEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpExpensesEntity.setPushFlag(_tmpPushFlag);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpExpensesEntity.setEnable(_tmpEnable);
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            _tmpExpensesEntity.setPaymentType(_tmpPaymentType);
          }  else  {
            _tmpExpensesEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyClientEntity)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyClientEntity);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_7);
          } else {
            _tmpClientEntity = null;
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpLinkWithPaymentEntityCollection_1 = _collectionLinkWithPaymentEntity.get(_tmpKey_8);
          } else {
            _tmpLinkWithPaymentEntityCollection_1 = null;
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection_2;
          if (_tmpLinkWithPaymentEntityCollection_1 != null) {
            _tmpLinkWithPaymentEntityCollection_2 = _tmpLinkWithPaymentEntityCollection_1;
          } else {
            _tmpLinkWithPaymentEntityCollection_2 = new ArrayList<LinkWithPaymentEntity>();
          }
          final ArrayList<TaxEntity> _tmpExpenseTaxListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseTaxListCollection_1 = _collectionExpenseTaxList.get(_tmpKey_9);
          } else {
            _tmpExpenseTaxListCollection_1 = null;
          }
          final ArrayList<TaxEntity> _tmpExpenseTaxListCollection_2;
          if (_tmpExpenseTaxListCollection_1 != null) {
            _tmpExpenseTaxListCollection_2 = _tmpExpenseTaxListCollection_1;
          } else {
            _tmpExpenseTaxListCollection_2 = new ArrayList<TaxEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseAttachmentListCollection_1 = _collectionExpenseAttachmentList.get(_tmpKey_10);
          } else {
            _tmpExpenseAttachmentListCollection_1 = null;
          }
          final ArrayList<AttachmentEntity> _tmpExpenseAttachmentListCollection_2;
          if (_tmpExpenseAttachmentListCollection_1 != null) {
            _tmpExpenseAttachmentListCollection_2 = _tmpExpenseAttachmentListCollection_1;
          } else {
            _tmpExpenseAttachmentListCollection_2 = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyExpensesEntity)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
            _tmpExpenseEntryDetailListCollection_1 = _collectionExpenseEntryDetailList.get(_tmpKey_11);
          } else {
            _tmpExpenseEntryDetailListCollection_1 = null;
          }
          final ArrayList<ExpenseEntryDetailsEntity> _tmpExpenseEntryDetailListCollection_2;
          if (_tmpExpenseEntryDetailListCollection_1 != null) {
            _tmpExpenseEntryDetailListCollection_2 = _tmpExpenseEntryDetailListCollection_1;
          } else {
            _tmpExpenseEntryDetailListCollection_2 = new ArrayList<ExpenseEntryDetailsEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_12);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFkLedgerEntity)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFkLedgerEntity);
            _tmpLedgerEntryEntityCollection_1 = _collectionLedgerEntryEntity.get(_tmpKey_13);
          } else {
            _tmpLedgerEntryEntityCollection_1 = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_2;
          if (_tmpLedgerEntryEntityCollection_1 != null) {
            _tmpLedgerEntryEntityCollection_2 = _tmpLedgerEntryEntityCollection_1;
          } else {
            _tmpLedgerEntryEntityCollection_2 = new ArrayList<LedgerEntryEntity>();
          }
          _item = new ExpenseAllData();
          _item.setExpensesEntity(_tmpExpensesEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityCollection_2);
          _item.setExpenseTaxList(_tmpExpenseTaxListCollection_2);
          _item.expenseAttachmentList = _tmpExpenseAttachmentListCollection_2;
          _item.setExpenseEntryDetailList(_tmpExpenseEntryDetailListCollection_2);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection_2);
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

  // The list columns of getAllExpensesClientList; the numbered parameters (?1, ?2, ...) may repeat.
  private static final String EXPENSE_CLIENT_SELECT = "SELECT EE.uniqueKeyClientEntity, EE.pushFlag, EE.orgId, EE.amount, EE.serverModifiedDate, EE.deviceCreateDate, EE.createDate, round(EE.amount - IBV.paidAmount, 2) AS balance, EE.expenseFormatNo, EE.narration, EE.expensesEntityId, EE.uniqueKeyExpensesEntity,EE.uniqueKeyFkLedgerEntity, CE.orgName FROM ExpensesEntity AS EE LEFT JOIN ClientEntity AS CE ON EE.uniqueKeyClientEntity == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey WHERE EE.enable = ?1 AND (?2 IS NULL OR EE.createDate >= ?2) AND (?3 IS NULL OR ?3 = '' OR EE.createDate <= ?3) AND (?4 IS NULL OR EE.createDate >= ?4)";

  // Binds a string, or SQL NULL when the value is null, so callers can pass optional filters
  // without checking for null at each binding.
  private static void __bindNullable(final RoomSQLiteQuery statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Turns the rows of an EXPENSE_CLIENT_SELECT query into ExpenseClientEntity objects, reading
  // columns by position 0 to 13; this only works while the SELECT list keeps that exact order.
  private static List<ExpenseClientEntity> __readExpenseClients(final Cursor _cursor) {
    final List<ExpenseClientEntity> _result = new ArrayList<ExpenseClientEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final ExpenseClientEntity _item = new ExpenseClientEntity();
      // Position 0 is EE.uniqueKeyClientEntity, 1 pushFlag, 2 orgId and 3 amount, in the order of
      // the SELECT list.
      _item.setUniqueKeyClientEntity(_cursor.isNull(0) ? null : _cursor.getString(0));
      _item.setPushFlag(_cursor.getInt(1));
      _item.setOrgId(_cursor.getLong(2));
      _item.setAmount(_cursor.getDouble(3));
      // Positions 4, 5 and 6 are serverModifiedDate, deviceCreateDate and createDate, each parsed
      // here with DateConverterYMD.
      _item.setServerModifiedDate(DateConverterYMD.toDate(_cursor.getString(4)));
      _item.setDeviceCreateDate(DateConverterYMD.toDate(_cursor.getString(5)));
      _item.setCreateDate(DateConverterYMD.toDate(_cursor.getString(6)));
      // Position 7 is the computed round(EE.amount - IBV.paidAmount, 2), not the stored balance
      // column.
      _item.setBalance(_cursor.getDouble(7));
      _item.setExpenseFormatNo(_cursor.isNull(8) ? null : _cursor.getString(8));
      _item.setNarration(_cursor.isNull(9) ? null : _cursor.getString(9));
      _item.setExpensesEntityId(_cursor.getLong(10));
      _item.setUniqueKeyExpensesEntity(_cursor.isNull(11) ? null : _cursor.getString(11));
      _item.setUniqueKeyFkLedgerEntity(_cursor.isNull(12) ? null : _cursor.getString(12));
      // Position 13 is CE.orgName from the LEFT JOIN and becomes the client name, null when no
      // client row matches.
      _item.setClientName(_cursor.isNull(13) ? null : _cursor.getString(13));
      _result.add(_item);
    }
    return _result;
  }

  // Counts one organisation's expenses whose enable column is 0.
  @Override
  public int getExpenseCount(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM ExpensesEntity WHERE orgId = ? AND enable = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always returns one row, so column 0 is read directly; the 0 fallback only applies
      // if no row comes back.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rounded difference between one expense's amount and its paidAmount from
  // InvoiceBalanceView, limited to the given organisation, or 0 when no such expense exists.
  @Override
  public double getPaymentAmount(final String uniqueKeyExpensesEntity, final long orgId) {
    final String _sql = "SELECT round(EE.amount - IBV.paidAmount, 2) FROM ExpensesEntity AS EE LEFT JOIN InvoiceBalanceView AS IBV ON EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey WHERE EE.uniqueKeyExpensesEntity = ? AND EE.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null key binds SQL NULL, which matches no expense, so the method then returns the 0
    // fallback.
    __bindNullable(_statement, 1, uniqueKeyExpensesEntity);
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getDouble(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of expenses with client names, filtered by enable, dates, organisation,
  // client, search text and payment status, sorted by sortOrder, starting at offset and holding at
  // most limit rows.
  @Override
  public List<ExpenseClientEntity> getExpenseList(final int enable, final String fromDate, final String toDate,
      final Date bookStartDate, final int offset, final int clientFilter, final String clientKey,
      final String searchText, final int sortOrder, final int status, final long orgId, final int limit) {
    // Numbered parameters let one value appear several times with a single binding: ?8 is used
    // three times in the search and ?10 three times in the status test. The search matches
    // expenseFormatNo, client name or narration containing the text. Status 2 keeps fully paid
    // rows (rounded balance 0), 3 keeps rows with a positive balance, and any other value keeps
    // all rows. sortOrder 1 sorts by client name, 2 by amount descending, 4 by balance descending,
    // and every case falls back to newest dates.
    final String _sql = EXPENSE_CLIENT_SELECT + " AND EE.orgId = ?11 AND (?6 <> 1 OR EE.uniqueKeyClientEntity = ?7)"
        + " AND (?8 IS NULL OR ?8 = '' OR EE.expenseFormatNo LIKE '%' || ?8 || '%' OR CE.orgName LIKE '%' || ?8 || '%' OR EE.narration LIKE '%' || ?8 || '%')"
        + " AND (?10 NOT IN (2, 3) OR (?10 = 2 AND round(EE.amount - IBV.paidAmount, 2) = 0) OR (?10 = 3 AND round(EE.amount - IBV.paidAmount, 2) > 0))"
        + " ORDER BY CASE WHEN ?9 = 1 THEN CE.orgName END ASC, CASE WHEN ?9 = 2 THEN EE.amount END DESC, CASE WHEN ?9 = 4 THEN round(EE.amount - IBV.paidAmount, 2) END DESC, EE.createDate DESC, EE.deviceCreateDate DESC"
        + " LIMIT ?12 OFFSET ?5";
    // Twelve slots cover ?1 to ?12 from the shared SELECT and the clauses appended above, however
    // many times each appears in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    // ?1 is the enable value compared with EE.enable in the shared SELECT.
    _statement.bindLong(1, enable);
    // fromDate fills ?2, the lower createDate bound; a null fromDate removes that bound, and an
    // empty one compares below any non-null date text.
    __bindNullable(_statement, 2, fromDate);
    // toDate fills ?3, the upper createDate bound, which is skipped when toDate is null or empty.
    __bindNullable(_statement, 3, toDate);
    // bookStartDate is turned into text with DateConverterYMD and fills ?4, a second lower
    // createDate bound; a null text result skips that bound.
    __bindNullable(_statement, 4, DateConverterYMD.toStringDate(bookStartDate));
    // offset fills ?5 and is used only by OFFSET, so page n of size 20 needs offset 20 times n.
    _statement.bindLong(5, offset);
    // clientFilter 1 restricts the list to rows whose client key equals clientKey at ?7; any other
    // value ignores ?7.
    _statement.bindLong(6, clientFilter);
    __bindNullable(_statement, 7, clientKey);
    // A null or empty searchText disables the text filter; LIKE also treats percent and underscore
    // typed into the text as wildcards.
    __bindNullable(_statement, 8, searchText);
    // sortOrder selects among the three leading ORDER BY CASE terms; values other than 1, 2 and 4
    // leave every CASE NULL, so only the date ordering applies.
    _statement.bindLong(9, sortOrder);
    // status selects the balance filter: 2 keeps rows whose rounded balance is 0, 3 keeps rows
    // above 0, anything else keeps all rows.
    _statement.bindLong(10, status);
    _statement.bindLong(11, orgId);
    // limit fills ?12, the page size of the LIMIT clause.
    _statement.bindLong(12, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The shared reader maps the fourteen positional columns; the cursor and statement are
      // released in finally because this page query runs only once.
      return __readExpenseClients(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData list built from the shared SELECT with the enable and date filters, limited
  // to one organisation and sorted newest first; it is recomputed whenever an observed table
  // changes.
  @Override
  public LiveData<List<ExpenseClientEntity>> observeExpenses(final int enable, final String fromDate,
      final String toDate, final Date bookStartDate, final long orgId) {
    // Only ?5 is added after the shared SELECT, for orgId; there is no paging, so every matching
    // row is emitted on each refresh.
    final String _sql = EXPENSE_CLIENT_SELECT + " AND EE.orgId = ?5 ORDER BY EE.createDate DESC, EE.deviceCreateDate DESC";
    // Five slots cover ?1 to ?5: enable, fromDate, toDate, the converted bookStartDate and orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, enable);
    __bindNullable(_statement, 2, fromDate);
    __bindNullable(_statement, 3, toDate);
    // bookStartDate is converted with DateConverterYMD, the same format the stored createDate is
    // compared against.
    __bindNullable(_statement, 4, DateConverterYMD.toStringDate(bookStartDate));
    _statement.bindLong(5, orgId);
    // The LiveData re-runs its query when ExpensesEntity, ClientEntity or InvoiceBalanceView is
    // invalidated, so a change to payments or clients also refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ExpensesEntity","ClientEntity","InvoiceBalanceView"}, false, new Callable<List<ExpenseClientEntity>>() {
      @Override
      public List<ExpenseClientEntity> call() throws Exception {
        // Each refresh opens a new cursor on the same bound statement and maps it with the shared
        // positional reader.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readExpenseClients(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for every refresh and handed back to Room's pool only once this
      // Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
