/*
 * Fills the fifteen placeholders of one P&L statement from the arguments, runs it on the Room
 * database held by the instance and maps each result row, already sorted by period start, into a
 * ProfitLossReportEntity. Dates go in and come back out as text through DateConverterYMD. The
 * statement and cursor are taken on each call and given back in the finally block, so no state is
 * kept between calls.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the P&L report by period. The ledger rows of the range are summed per period in
 * the inner query; the outer one adds the stock's value at the period's bounds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfitLossDao_Impl implements ProfitLossDao {
  // The database that every query of this DAO runs on, set once by the constructor.
  private final RoomDatabase __db;

  public ProfitLossDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ProfitLossReportEntity> getProfitLossReportList(final long orgId, final Date startDate,
      final Date endDate, final int groupBy, final boolean inventoryEnabled, final int valuationMethod,
      final Date bookKeepingStartDate) {
    // Weekly buckets use date(d, 'weekday 0'), which moves a day forward to the next Sunday or
    // keeps a Sunday as it is, then subtract 6 days, so a Wednesday falls in the Monday-to-Sunday
    // week around it. Stock movements of types 2 and 4 count negative: receiving 10 at rate 5 and
    // issuing 4 at rate 6 gives 50 - 24 = 26, and a period with no movements gives 0 through
    // COALESCE. weekStart and weekEnd are the earliest Monday and the latest Sunday among the
    // bucket's ledger rows.
    final String _sql = "SELECT P.bucketStart AS createDate, P.weekStart AS weekStart, P.weekEnd AS weekEnd, P.saleAmount AS saleAmount, P.returnAmount AS returnAmount, P.purchaseAmount AS purchaseAmount, P.expenseAmount AS expenseAmount, CASE WHEN ? = 1 THEN (SELECT COALESCE(SUM((CASE WHEN I.type IN (2, 4) THEN -I.quantity ELSE I.quantity END) * I.rate), 0) FROM InventoryEntity AS I WHERE I.orgId = ? AND I.enable = 0 AND I.type IN (0, 1, 2, 3, 4) AND I.createdDate < P.bucketStart) ELSE 0 END AS openingStock, CASE WHEN ? = 1 THEN (SELECT COALESCE(SUM((CASE WHEN I.type IN (2, 4) THEN -I.quantity ELSE I.quantity END) * I.rate), 0) FROM InventoryEntity AS I WHERE I.orgId = ? AND I.enable = 0 AND I.type IN (0, 1, 2, 3, 4) AND I.createdDate <= P.bucketEnd) ELSE 0 END AS closingStock FROM (SELECT CASE WHEN ? = 1 THEN L.createDate WHEN ? = 2 THEN date(L.createDate, 'weekday 0', '-6 day') ELSE date(L.createDate, 'start of month') END AS bucketStart, CASE WHEN ? = 1 THEN L.createDate WHEN ? = 2 THEN date(L.createDate, 'weekday 0') ELSE date(L.createDate, 'start of month', '+1 month', '-1 day') END AS bucketEnd, MIN(date(L.createDate, 'weekday 0', '-6 day')) AS weekStart, MAX(date(L.createDate, 'weekday 0')) AS weekEnd, SUM(CASE WHEN A.accountType = 1 THEN (CASE WHEN LE.drCrType = 2 THEN LE.amount ELSE -LE.amount END) ELSE 0 END) AS saleAmount, SUM(CASE WHEN A.accountType = 1 AND LE.uniqueKeyFKLedger IN (SELECT SR.uniqueKeyFKLedger FROM SalesReturnEntity AS SR) THEN (CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END) ELSE 0 END) AS returnAmount, SUM(CASE WHEN A.accountType = 3 THEN (CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END) ELSE 0 END) AS purchaseAmount, SUM(CASE WHEN A.accountType = 5 THEN (CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END) ELSE 0 END) AS expenseAmount FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?) GROUP BY bucketStart) AS P ORDER BY P.bucketStart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex;
    // SQLite has no boolean, so the flag is bound as 1 or 0; with 0, both stock CASE expressions
    // return 0 without running their subqueries.
    final int _tmpInventory = inventoryEnabled ? 1 : 0;
    final String _tmpBook = DateConverterYMD.toStringDate(bookKeepingStartDate);
    final String _tmpStart = DateConverterYMD.toStringDate(startDate);
    final String _tmpEnd = DateConverterYMD.toStringDate(endDate);
    // Binding follows the order of the ? marks in _sql: 1 and 3 are the inventory flag, 2 and 4
    // the organisation for the two stock subqueries, 5 to 8 groupBy for the tests in bucketStart
    // and bucketEnd, 9 the organisation for the ledger rows, and then three pairs that each repeat
    // one date. The bookkeeping start and startDate are both lower bounds, so the later of the two
    // applies.
    _argIndex = 1;
    _statement.bindLong(_argIndex, _tmpInventory);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, _tmpInventory);
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, groupBy);
    _argIndex = 6;
    _statement.bindLong(_argIndex, groupBy);
    _argIndex = 7;
    _statement.bindLong(_argIndex, groupBy);
    _argIndex = 8;
    _statement.bindLong(_argIndex, groupBy);
    _argIndex = 9;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 10;
    // Each date pair feeds "? IS NULL OR L.createDate >= ?" (or <=), so binding NULL to both makes
    // the test true and drops that bound.
    if (_tmpBook == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpBook);
    }
    _argIndex = 11;
    if (_tmpBook == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpBook);
    }
    _argIndex = 12;
    if (_tmpStart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpStart);
    }
    _argIndex = 13;
    if (_tmpStart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpStart);
    }
    _argIndex = 14;
    if (_tmpEnd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpEnd);
    }
    _argIndex = 15;
    if (_tmpEnd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpEnd);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by the aliases in the SELECT list; renaming an alias there but not here
      // makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfSaleAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "saleAmount");
      final int _cursorIndexOfReturnAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAmount");
      final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseAmount");
      final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseAmount");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
      final int _cursorIndexOfClosingStock = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStock");
      final List<ProfitLossReportEntity> _result = new ArrayList<ProfitLossReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfitLossReportEntity _item = new ProfitLossReportEntity();
        _item.setCreateDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
        _item.setWeekStart(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfWeekStart) ? null : _cursor.getString(_cursorIndexOfWeekStart)));
        _item.setWeekEnd(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfWeekEnd) ? null : _cursor.getString(_cursorIndexOfWeekEnd)));
        // Each SUM adds 0 for rows outside its account type, so a period with no expense rows, for
        // example, still reads 0.
        _item.setSaleAmount(_cursor.getDouble(_cursorIndexOfSaleAmount));
        _item.setReturnAmount(_cursor.getDouble(_cursorIndexOfReturnAmount));
        _item.setPurchaseAmount(_cursor.getDouble(_cursorIndexOfPurchaseAmount));
        _item.setExpenseAmount(_cursor.getDouble(_cursorIndexOfExpenseAmount));
        _item.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
        _item.setClosingStock(_cursor.getDouble(_cursorIndexOfClosingStock));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws; after release the statement goes back to Room's pool and
      // must not be used again.
      _cursor.close();
      _statement.release();
    }
  }
}
