/*
 * Builds the rows of the expense detail report from SQLite. Each public method binds the
 * organisation, the converted bookkeeping start date and the optional from/to strings into a fixed
 * SQL text, and runs it on the shared RoomDatabase. Every cursor row then becomes an
 * ExpenseDetailReportModel through __entityCursorConverter. The entry queries join each
 * ExpenseEntryDetailsEntity line to its voucher in ExpensesEntity and its account in
 * AccountsEntity; the totals queries run the same join with SUM and GROUP BY. The methods share
 * nothing but the database handle, so they can be called in any order.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.models.ExpenseDetailReportModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the expense detail report. Every query selects the same columns, which
 * __entityCursorConverter reads by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpenseReportDao_Impl implements ExpenseReportDao {
  // Database handle set once by the constructor; every query below runs through it.
  private final RoomDatabase __db;

  // Nothing else is prepared here, because each method acquires and releases its own statement per
  // call.
  public ExpenseReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Each entry, listed by account name and then by date.
  @Override
  public List<ExpenseDetailReportModel> getExpensesByAccount(final long orgId, final int groupBy, final String fromDate, final String toDate, final Date bookKeepingStartDate) {
    // Nine placeholders: orgId, then the start date twice, fromDate three times and toDate three
    // times. Each range test is an OR, so a NULL bound value drops that limit, and for the from/to
    // bounds so does ''. The tests compare the stored createDate with the bound strings as SQLite
    // values, so the strings must use the same text form as createDate. The LEFT JOINs keep lines
    // whose voucher or account row is missing, with NULL in those columns. COLLATE NOCASE sorts
    // account names without regard to case, and lines within one account are sorted by date.
    final String _sql = "SELECT AE.nameOfAccount AS expenseAccount, EE.expenseFormatNo AS voucherNo, ED.createDate AS expenseDate, AE.accountType AS expenseType, ED.amount AS amount, ED.narration AS notes, date(ED.createDate,'weekday 0', '-6 day') AS weekStart, date(ED.createDate,'weekday 0', '0 day') AS weekEnd, strftime('%m-%Y', ED.createDate) AS month_year FROM ExpenseEntryDetailsEntity AS ED LEFT JOIN ExpensesEntity AS EE ON ED.uniqueKeyExpensesEntity = EE.uniqueKeyExpensesEntity LEFT JOIN AccountsEntity AS AE ON ED.uniqueKeyExpensesAccountEntity = AE.uniqueKeyOfAccount WHERE ED.orgId = ? AND (? IS NULL OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate <= ?) ORDER BY AE.nameOfAccount COLLATE NOCASE ASC, ED.createDate ASC";
    // The count passed here must equal the number of ? in _sql; the statement goes back to Room's
    // pool through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // Indexes follow the order of ? in _sql: 1 is orgId, 2–3 the start date, 4–6 fromDate and 7–9
    // toDate. Adding a filter shifts every index after it.
    _statement.bindLong(_argIndex, orgId);
    // When the converter returns null, both start-date slots bind NULL and the start-date test
    // lets every row through.
    final String _tmp = DateConverterYMD.toStringDate(bookKeepingStartDate);
    _argIndex = 2;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    // fromDate fills all three of its slots. A null value binds NULL, so the IS NULL test passes
    // every row; an empty string fails IS NULL but passes = '', with the same effect.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    // toDate mirrors fromDate in slots 7 to 9, as an inclusive upper bound.
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Room's check, which throws if this blocking query is called from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory (false) and without a cancellation
    // signal (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count, so an organisation with no lines in range gets an
      // empty list, not null.
      final List<ExpenseDetailReportModel> _result = new ArrayList<ExpenseDetailReportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally means neither is left open when
      // the converter throws; after release the statement must not be touched.
      _cursor.close();
      _statement.release();
    }
  }

  // One total per expense account.
  @Override
  public List<ExpenseDetailReportModel> getTotalsByAccount(final long orgId, final int groupBy, final String fromDate, final String toDate, final Date bookKeepingStartDate) {
    // Uses the same filters and nine bindings as getExpensesByAccount, but returns one row per
    // account key, with amount as the SUM of the lines that pass the WHERE. Example: lines of 40
    // and 60 on one account in range plus a line of 25 before fromDate give 100. Two accounts with
    // the same name stay as separate rows, because the group is the key, not the name. Columns
    // that are neither grouped nor summed (voucherNo, expenseDate, notes, the week and month
    // fields) hold the values of whichever line of the group SQLite picks.
    final String _sql = "SELECT AE.nameOfAccount AS expenseAccount, EE.expenseFormatNo AS voucherNo, ED.createDate AS expenseDate, AE.accountType AS expenseType, SUM(ED.amount) AS amount, ED.narration AS notes, date(ED.createDate,'weekday 0', '-6 day') AS weekStart, date(ED.createDate,'weekday 0', '0 day') AS weekEnd, strftime('%m-%Y', ED.createDate) AS month_year FROM ExpenseEntryDetailsEntity AS ED LEFT JOIN ExpensesEntity AS EE ON ED.uniqueKeyExpensesEntity = EE.uniqueKeyExpensesEntity LEFT JOIN AccountsEntity AS AE ON ED.uniqueKeyExpensesAccountEntity = AE.uniqueKeyOfAccount WHERE ED.orgId = ? AND (? IS NULL OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate <= ?) GROUP BY ED.uniqueKeyExpensesAccountEntity ORDER BY AE.nameOfAccount COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    final String _tmp = DateConverterYMD.toStringDate(bookKeepingStartDate);
    _argIndex = 2;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ExpenseDetailReportModel> _result = new ArrayList<ExpenseDetailReportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Each entry, dated with the start of its bucket so that it falls under its bucket's total.
  @Override
  public List<ExpenseDetailReportModel> getExpensesByDate(final long orgId, final int groupBy, final String fromDate, final String toDate, final Date bookKeepingStartDate) {
    // The CASE chooses the date shown for each line from groupBy. A value of 2 gives the Monday of
    // the entry's week, 3 gives the first day of its month, and any other value, 1 included, keeps
    // createDate. Trace for a Wednesday entry with groupBy 2: 'weekday 0' moves it forward to the
    // coming Sunday, then '-6 day' brings it back to that week's Monday. A Sunday entry is already
    // on a Sunday, so it falls in the week that ends that day. The rows are still sorted by the
    // real createDate.
    final String _sql = "SELECT AE.nameOfAccount AS expenseAccount, EE.expenseFormatNo AS voucherNo, CASE WHEN ? = 2 THEN date(ED.createDate,'weekday 0', '-6 day') WHEN ? = 3 THEN date(ED.createDate,'start of month') ELSE ED.createDate END AS expenseDate, AE.accountType AS expenseType, ED.amount AS amount, ED.narration AS notes, date(ED.createDate,'weekday 0', '-6 day') AS weekStart, date(ED.createDate,'weekday 0', '0 day') AS weekEnd, strftime('%m-%Y', ED.createDate) AS month_year FROM ExpenseEntryDetailsEntity AS ED LEFT JOIN ExpensesEntity AS EE ON ED.uniqueKeyExpensesEntity = EE.uniqueKeyExpensesEntity LEFT JOIN AccountsEntity AS AE ON ED.uniqueKeyExpensesAccountEntity = AE.uniqueKeyOfAccount WHERE ED.orgId = ? AND (? IS NULL OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate <= ?) ORDER BY ED.createDate ASC";
    // Eleven placeholders. The two groupBy slots come first because the SELECT list comes before
    // the WHERE, so each filter index is two higher than in the by-account queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // groupBy is bound as an integer, so the '? = 2' and '? = 3' tests compare numbers.
    _statement.bindLong(_argIndex, groupBy);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupBy);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    final String _tmp = DateConverterYMD.toStringDate(bookKeepingStartDate);
    _argIndex = 4;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 11;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ExpenseDetailReportModel> _result = new ArrayList<ExpenseDetailReportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One total per bucket, dated with the bucket's start.
  @Override
  public List<ExpenseDetailReportModel> getTotalsByDate(final long orgId, final int groupBy, final String fromDate, final String toDate, final Date bookKeepingStartDate) {
    // GROUP BY expenseDate groups on the CASE result, so each bucket (a week's Monday or a month's
    // first day) gets one row with the SUM of its lines in range, in bucket order. With groupBy 3,
    // two lines in the same month both map to that month's first day and are added together. With
    // groupBy 1 the key is the raw createDate, so lines share a row only when their stored values
    // are identical.
    final String _sql = "SELECT AE.nameOfAccount AS expenseAccount, EE.expenseFormatNo AS voucherNo, CASE WHEN ? = 2 THEN date(ED.createDate,'weekday 0', '-6 day') WHEN ? = 3 THEN date(ED.createDate,'start of month') ELSE ED.createDate END AS expenseDate, AE.accountType AS expenseType, SUM(ED.amount) AS amount, ED.narration AS notes, date(ED.createDate,'weekday 0', '-6 day') AS weekStart, date(ED.createDate,'weekday 0', '0 day') AS weekEnd, strftime('%m-%Y', ED.createDate) AS month_year FROM ExpenseEntryDetailsEntity AS ED LEFT JOIN ExpensesEntity AS EE ON ED.uniqueKeyExpensesEntity = EE.uniqueKeyExpensesEntity LEFT JOIN AccountsEntity AS AE ON ED.uniqueKeyExpensesAccountEntity = AE.uniqueKeyOfAccount WHERE ED.orgId = ? AND (? IS NULL OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate <= ?) GROUP BY expenseDate ORDER BY expenseDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupBy);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupBy);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    final String _tmp = DateConverterYMD.toStringDate(bookKeepingStartDate);
    _argIndex = 4;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 11;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ExpenseDetailReportModel> _result = new ArrayList<ExpenseDetailReportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Each entry, listed by voucher.
  @Override
  public List<ExpenseDetailReportModel> getExpensesByVoucher(final long orgId, final String fromDate, final String toDate, final Date bookKeepingStartDate) {
    // Uses the same columns and filters as getExpensesByAccount, but sorts by the voucher's own
    // createDate and then by expenseFormatNo, which keeps each voucher's lines next to each other.
    // Lines whose voucher row is missing have NULL in both sort keys, and SQLite puts them first.
    // Inside one voucher the line order is left to SQLite, as no line-level column is sorted.
    final String _sql = "SELECT AE.nameOfAccount AS expenseAccount, EE.expenseFormatNo AS voucherNo, ED.createDate AS expenseDate, AE.accountType AS expenseType, ED.amount AS amount, ED.narration AS notes, date(ED.createDate,'weekday 0', '-6 day') AS weekStart, date(ED.createDate,'weekday 0', '0 day') AS weekEnd, strftime('%m-%Y', ED.createDate) AS month_year FROM ExpenseEntryDetailsEntity AS ED LEFT JOIN ExpensesEntity AS EE ON ED.uniqueKeyExpensesEntity = EE.uniqueKeyExpensesEntity LEFT JOIN AccountsEntity AS AE ON ED.uniqueKeyExpensesAccountEntity = AE.uniqueKeyOfAccount WHERE ED.orgId = ? AND (? IS NULL OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate <= ?) ORDER BY EE.createDate ASC, EE.expenseFormatNo ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    final String _tmp = DateConverterYMD.toStringDate(bookKeepingStartDate);
    _argIndex = 2;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ExpenseDetailReportModel> _result = new ArrayList<ExpenseDetailReportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One total per voucher.
  @Override
  public List<ExpenseDetailReportModel> getTotalsByVoucher(final long orgId, final String fromDate, final String toDate, final Date bookKeepingStartDate) {
    // Returns one row per voucher key with the SUM of its lines that pass the filters, dated with
    // the voucher's createDate rather than a line's. The filters still test each line's own
    // ED.createDate, so a voucher whose lines fall on both sides of toDate is totalled only over
    // the lines inside the range. Example: a voucher with lines of 30 and 70 where only the 30 is
    // in range gives amount 30. expenseAccount, expenseType and notes come from one line of the
    // group.
    final String _sql = "SELECT AE.nameOfAccount AS expenseAccount, EE.expenseFormatNo AS voucherNo, EE.createDate AS expenseDate, AE.accountType AS expenseType, SUM(ED.amount) AS amount, ED.narration AS notes, date(ED.createDate,'weekday 0', '-6 day') AS weekStart, date(ED.createDate,'weekday 0', '0 day') AS weekEnd, strftime('%m-%Y', ED.createDate) AS month_year FROM ExpenseEntryDetailsEntity AS ED LEFT JOIN ExpensesEntity AS EE ON ED.uniqueKeyExpensesEntity = EE.uniqueKeyExpensesEntity LEFT JOIN AccountsEntity AS AE ON ED.uniqueKeyExpensesAccountEntity = AE.uniqueKeyOfAccount WHERE ED.orgId = ? AND (? IS NULL OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate >= ?) AND (? IS NULL OR ? = '' OR ED.createDate <= ?) GROUP BY ED.uniqueKeyExpensesEntity ORDER BY EE.createDate ASC, EE.expenseFormatNo ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    final String _tmp = DateConverterYMD.toStringDate(bookKeepingStartDate);
    _argIndex = 2;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ExpenseDetailReportModel> _result = new ArrayList<ExpenseDetailReportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the cursor's current row into a new model without moving the cursor, so the caller's
  // moveToNext loop controls the iteration.
  private ExpenseDetailReportModel __entityCursorConverter(Cursor _cursor) {
    final ExpenseDetailReportModel _entity = new ExpenseDetailReportModel();
    // Indexes are looked up by the SELECT aliases on every call, so the column order in _sql can
    // change but each alias must keep this exact spelling. getColumnIndex returns -1 for an
    // unknown name instead of throwing.
    final int _cursorIndexOfExpenseAccount = _cursor.getColumnIndex("expenseAccount");
    final int _cursorIndexOfVoucherNo = _cursor.getColumnIndex("voucherNo");
    final int _cursorIndexOfExpenseDate = _cursor.getColumnIndex("expenseDate");
    final int _cursorIndexOfExpenseType = _cursor.getColumnIndex("expenseType");
    final int _cursorIndexOfAmount = _cursor.getColumnIndex("amount");
    final int _cursorIndexOfNotes = _cursor.getColumnIndex("notes");
    final int _cursorIndexOfWeekStart = _cursor.getColumnIndex("weekStart");
    final int _cursorIndexOfWeekEnd = _cursor.getColumnIndex("weekEnd");
    final int _cursorIndexOfMonthYear = _cursor.getColumnIndex("month_year");
    // A text field reads as null when its SQL value is NULL, which the LEFT JOINs produce for
    // lines without a voucher or account.
    _entity.setExpenseAccount(_cursor.isNull(_cursorIndexOfExpenseAccount) ? null : _cursor.getString(_cursorIndexOfExpenseAccount));
    _entity.setVoucherNo(_cursor.isNull(_cursorIndexOfVoucherNo) ? null : _cursor.getString(_cursorIndexOfVoucherNo));
    _entity.setExpenseDate(_cursor.isNull(_cursorIndexOfExpenseDate) ? null : _cursor.getString(_cursorIndexOfExpenseDate));
    _entity.setExpenseType(_cursor.isNull(_cursorIndexOfExpenseType) ? null : _cursor.getString(_cursorIndexOfExpenseType));
    // amount goes straight into a double: the line's own amount for the entry queries, or the
    // group's SUM for the totals queries.
    _entity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
    _entity.setNotes(_cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes));
    _entity.setWeekStart(_cursor.isNull(_cursorIndexOfWeekStart) ? null : _cursor.getString(_cursorIndexOfWeekStart));
    _entity.setWeekEnd(_cursor.isNull(_cursorIndexOfWeekEnd) ? null : _cursor.getString(_cursorIndexOfWeekEnd));
    _entity.setMonth_year(_cursor.isNull(_cursorIndexOfMonthYear) ? null : _cursor.getString(_cursorIndexOfMonthYear));
    return _entity;
  }
}
