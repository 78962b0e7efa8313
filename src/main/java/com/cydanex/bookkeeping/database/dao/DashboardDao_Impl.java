/*
 * Answers the dashboard's queries against the Room database, taking an organisation id and dates
 * and returning counts, money totals and per-account or per-product rows. Every method fills its
 * placeholders from the organisation id and from dates turned to text by the one shared bind
 * helper, then reads either the single aggregate row or every row of the cursor. Methods returning
 * LiveData hand Room a Callable that re-runs the same bound statement whenever a table it names
 * changes, and give that statement back to Room's pool only when the Callable is collected; the
 * other methods run once on the calling thread and release it in finally. Ledger figures add
 * drCrType 1 lines and subtract every other line, negating the sum where a credit balance should
 * read positive. Inventory figures treat types 2 and 4 as stock going out and 0, 1 and 3 as stock
 * coming in, each valued at its own rate.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.models.NameAmountModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The database handle is the only state, and each call acquires its own statement, so no call
 * changes what a later call sees apart from the rows it writes.
 */
public final class DashboardDao_Impl implements DashboardDao {
  /**
   * Every query and the one delete go through this handle; the LiveData methods also use its
   * invalidation tracker to learn when a watched table has been written.
   */
  private final RoomDatabase __db;

  /**
   * Takes the database that holds the tables named in the SQL below; nothing is read or checked
   * here, so problems with a table surface only when a query using it first runs.
   */
  public DashboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Binds one date slot: the converter's text when it gives one, otherwise SQL NULL. Each range
   * filter below is written as '? IS NULL OR column >= ?', so a NULL date makes the first test
   * true and removes that bound; the same date must therefore be bound into both placeholders of
   * each pair.
   */
  private static void bind(RoomSQLiteQuery statement, int index, Date value) {
    final String text = DateConverterYMD.toStringDate(value);
    // Binding SQL NULL here is what opens a bound. Text dates compare correctly with >= and <=
    // only because the stored yyyy-MM-dd form puts year, month and day in that order with fixed
    // widths; a converter writing another layout would change every range test in this class.
    if (text == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, text);
    }
  }

  /**
   * Live sum of sale amounts. Three bounds apply at once: book and start are both lower bounds, so
   * whichever is later decides, and end is an inclusive upper bound. With book earlier than start,
   * a sale dated on the start day counts and one dated the day before does not.
   */
  @Override
  public LiveData<Double> salesTotal(final Date book, final Date start, final Date end, final long org) {
    // COALESCE turns the SUM of no rows, which is NULL, into 0, so an empty period yields 0.0.
    // This table keys the organisation as organizationId, while the other tables here use orgId.
    final String _sql = "SELECT COALESCE(SUM(amount), 0) FROM SalesEntity WHERE organizationId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?)";
    // Seven slots: the organisation, then book, start and end, each twice, because each 'IS NULL
    // OR' pair reads its date in two places. The acquire size must equal the number of
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    // Bindings follow the SQL from left to right; putting end into these slots would turn a lower
    // bound into an upper one and no error would be raised.
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    // Room re-runs the Callable whenever SalesEntity is invalidated. The array must name every
    // table the SQL reads, or a write to an unnamed table would leave the value stale; false runs
    // the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        // The bound statement is reused on every re-run; only the cursor is new, and finally
        // closes it even when reading throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An aggregate with no GROUP BY returns exactly one row in SQLite, so moveToFirst
          // succeeds; the isNull test maps a NULL result to 0.0 so observers never receive null.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      // Every refresh needs the same bound statement, so it cannot be released after the first
      // query; it returns to Room's pool only once this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live count of the sales that salesTotal sums, under the same three bounds. COUNT(*) is never
   * NULL, so the 0 fallback below applies only if no row comes back.
   */
  @Override
  public LiveData<Integer> salesCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM SalesEntity WHERE organizationId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getInt reads the count from column 0 of the single aggregate row.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sales with invoiceGenerated 1. Together with draftCount, which takes 0, it splits salesCount
   * only for rows holding one of those two values; a NULL or any other value falls in neither
   * count.
   */
  @Override
  public LiveData<Integer> invoiceCount(final Date book, final Date start, final Date end, final long org) {
    // The invoice test is appended after the date bounds and binds nothing, so the slots are the
    // same seven as in salesCount.
    final String _sql = "SELECT COUNT(*) FROM SalesEntity WHERE organizationId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND invoiceGenerated = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sales with invoiceGenerated 0 over the same bounds as invoiceCount. Example: rows with 1, 0, 0
   * and NULL give invoiceCount 1, draftCount 2, and salesCount 4.
   */
  @Override
  public LiveData<Integer> draftCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM SalesEntity WHERE organizationId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND invoiceGenerated = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sales whose balance is above zero. paidSaleCount takes balance 0 or below, so balances 120, 0
   * and −5 give one unpaid and two paid; a NULL balance is in neither.
   */
  @Override
  public LiveData<Integer> unpaidCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM SalesEntity WHERE organizationId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND balance > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Narrows unpaidCount to sales whose dueDateFlag is 1 and whose due date is strictly before the
   * end date, so a sale due on the end day itself is not yet overdue.
   */
  @Override
  public LiveData<Integer> overdueCount(final Date book, final Date start, final Date end, final long org) {
    // End appears three times: twice in the open upper bound and once in 'dueDate < ?'. When end
    // is null, 'dueDate < NULL' is NULL, so no row passes and the count is 0 even though the
    // period bound itself is open.
    final String _sql = "SELECT COUNT(*) FROM SalesEntity WHERE organizationId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND balance > 0 AND dueDateFlag = 1 AND dueDate < ?";
    // Eight slots, one more than the other sales counts, for the due-date comparison.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    // The eighth slot, bound to end again for the due-date test.
    bind(_statement, 8, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Payments with crDrType 1, dated by dateOfPayment rather than a creation date; paymentCount
   * runs the same query with crDrType 2.
   */
  @Override
  public LiveData<Integer> receiptCount(final Date book, final Date start, final Date end, final long org) {
    // The crDrType filter is a literal, so the slots stay the organisation and three date pairs.
    final String _sql = "SELECT COUNT(*) FROM PaymentEntity WHERE orgId = ? AND enable = 0 AND crDrType = 1 AND (? IS NULL OR dateOfPayment >= ?) AND (? IS NULL OR dateOfPayment >= ?) AND (? IS NULL OR dateOfPayment <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaymentEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same filters as receiptCount with crDrType 2; a payment row with any other crDrType is in
   * neither count, so receipts plus payments can be fewer than all payment rows.
   */
  @Override
  public LiveData<Integer> paymentCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM PaymentEntity WHERE orgId = ? AND enable = 0 AND crDrType = 2 AND (? IS NULL OR dateOfPayment >= ?) AND (? IS NULL OR dateOfPayment >= ?) AND (? IS NULL OR dateOfPayment <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaymentEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts EstimateEntity rows of the organisation in the period; only that table is watched, so
   * the value refreshes on estimate writes alone.
   */
  @Override
  public LiveData<Integer> quotationCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM EstimateEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"EstimateEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts SalesReturnEntity rows of the organisation in the period, under the same book, start
   * and end rule as the sales counts.
   */
  @Override
  public LiveData<Integer> returnCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM SalesReturnEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesReturnEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts every SaleOrderEntity row in the period, whatever its orderStatus;
   * pendingSaleOrderCount plus completedSaleOrderCount covers it except rows with status 5 or
   * NULL.
   */
  @Override
  public LiveData<Integer> orderCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Net debit of accounts typed 5 and 9 over the period. Each ledger line is joined to its ledger
   * header for the date and to its account for the type, so a line with no matching header or
   * account drops out. Example: debits 400 and 100 with a credited refund of 50 give 450.
   */
  @Override
  public LiveData<Double> expenseTotal(final long org, final Date start, final Date end, final Date book) {
    // The CASE gives a drCrType 1 line +amount and any other line −amount, so the sum is debit
    // less credit. The date tests read the header's createDate, not a date on the line.
    final String _sql = "SELECT COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (5, 9) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    // All three joined tables are watched, so even changing an account's type refreshes this
    // total.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Accounts typed 1 and 6, with the net negated so a credit balance reads positive: credits of
   * 1000 and a debit of 150 give −(−1000 + 150) = 850.
   */
  @Override
  public LiveData<Double> incomeTotal(final long org, final Date start, final Date end, final Date book) {
    // The minus sits outside COALESCE, so an empty period still gives 0 rather than −0 being
    // treated specially.
    final String _sql = "SELECT -COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (1, 6) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Debit balance of types 3, 5, 9 and 22. It covers expenseTotal's types plus 3 and 22, so
   * costTotal less expenseTotal over the same bounds is the net of those two types.
   */
  @Override
  public LiveData<Double> costTotal(final Date start, final Date end, final Date book, final long org) {
    final String _sql = "SELECT COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (3, 5, 9, 22) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Income less costs in one query: summing all six types and negating gives credits less debits.
   * Income credits of 1000 and cost debits of 600 sum to 600 − 1000 = −400, negated to 400, the
   * same as incomeTotal minus costTotal over the same bounds.
   */
  @Override
  public LiveData<Double> profitTotal(final Date start, final Date end, final Date book, final long org) {
    final String _sql = "SELECT -COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (1, 3, 5, 6, 9, 22) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Type 8 only, negated so credits less debits read positive: credits of 180 and debits of 60
   * give 120, and a larger debit side gives a negative figure.
   */
  @Override
  public LiveData<Double> taxTotal(final long org, final Date start, final Date end, final Date book) {
    // 'IN (8)' has one member, so it filters exactly as '= 8' would.
    final String _sql = "SELECT -COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (8) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sums only drCrType 1 lines of types 7 and 11 with no credit offset, so it measures money
   * coming in over the period and is never lowered by credit lines.
   */
  @Override
  public LiveData<Double> debitTotal(final long org, final Date start, final Date end, final Date book) {
    // The drCrType test is in WHERE, so a credit line is excluded rather than subtracted, unlike
    // the balance queries.
    final String _sql = "SELECT COALESCE(SUM(LE.amount), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND LE.drCrType = 1 AND A.accountType IN (7, 11) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Balance of types 7 and 11: the enabled opening balances of those accounts plus the net ledger
   * movement from the book date through the end date. Example: an opening debit of 500, receipts
   * of 300 and payments of 120 give 500 + 180 = 680.
   */
  @Override
  public LiveData<Double> bankBalance(final long org, final Date start, final Date end, final Date book) {
    // The scalar subquery sums opening balances with no date test; the outer aggregate yields one
    // row, so the subquery's total is added once. Its own crDrType 1 means debit, matching the
    // ledger sign.
    final String _sql = "SELECT (SELECT COALESCE(SUM(CASE WHEN O.crDrType = 1 THEN O.openingBalance ELSE -O.openingBalance END), 0) FROM OpeningBalanceEntity AS O INNER JOIN AccountsEntity AS A2 ON O.uniqueKeyAccountEntity = A2.uniqueKeyOfAccount WHERE A2.orgId = ? AND O.enable = 0 AND A2.accountType IN (7, 11)) + COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (7, 11) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    // Six slots: the organisation for the subquery, the organisation for the outer query, then
    // book twice and end twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    _statement.bindLong(1, org);
    _statement.bindLong(2, org);
    bind(_statement, 3, book);
    bind(_statement, 4, book);
    bind(_statement, 5, end);
    bind(_statement, 6, end);
    // OpeningBalanceEntity is watched as well, so editing an opening balance refreshes the figure
    // without any ledger write.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity", "OpeningBalanceEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same shape as bankBalance for types 12 and 14: openings plus the net debit movement from the
   * book date through the end date, so money owed to the organisation reads positive.
   */
  @Override
  public LiveData<Double> receivableTotal(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT (SELECT COALESCE(SUM(CASE WHEN O.crDrType = 1 THEN O.openingBalance ELSE -O.openingBalance END), 0) FROM OpeningBalanceEntity AS O INNER JOIN AccountsEntity AS A2 ON O.uniqueKeyAccountEntity = A2.uniqueKeyOfAccount WHERE A2.orgId = ? AND O.enable = 0 AND A2.accountType IN (12, 14)) + COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (12, 14) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    _statement.bindLong(1, org);
    _statement.bindLong(2, org);
    // Book fills the lower-bound pair and end the upper pair; the subquery slot and the outer slot
    // both take the organisation.
    bind(_statement, 3, book);
    bind(_statement, 4, book);
    bind(_statement, 5, end);
    bind(_statement, 6, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity", "OpeningBalanceEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Credit balance of type 13: the opening subquery is negated and the ledger net subtracted, so
   * the whole is −(openings + movement). An opening credit of 400, a bill credited at 250 and a
   * payment debited at 100 give 400 − (100 − 250) = 550.
   */
  @Override
  public LiveData<Double> payableTotal(final long org, final Date end, final Date book) {
    // Both parts flip sign, so a debit opening on a supplier account lowers the figure, as a debit
    // line does.
    final String _sql = "SELECT (SELECT -COALESCE(SUM(CASE WHEN O.crDrType = 1 THEN O.openingBalance ELSE -O.openingBalance END), 0) FROM OpeningBalanceEntity AS O INNER JOIN AccountsEntity AS A2 ON O.uniqueKeyAccountEntity = A2.uniqueKeyOfAccount WHERE A2.orgId = ? AND O.enable = 0 AND A2.accountType IN (13)) - COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (13) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    _statement.bindLong(1, org);
    _statement.bindLong(2, org);
    bind(_statement, 3, book);
    bind(_statement, 4, book);
    bind(_statement, 5, end);
    bind(_statement, 6, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity", "OpeningBalanceEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Types 17 and 18 read like payableTotal: the negated openings less the ledger net, so credit
   * balances come out positive and debit lines reduce them.
   */
  @Override
  public LiveData<Double> creditTotal(final long org, final Date end, final Date book) {
    final String _sql = "SELECT (SELECT -COALESCE(SUM(CASE WHEN O.crDrType = 1 THEN O.openingBalance ELSE -O.openingBalance END), 0) FROM OpeningBalanceEntity AS O INNER JOIN AccountsEntity AS A2 ON O.uniqueKeyAccountEntity = A2.uniqueKeyOfAccount WHERE A2.orgId = ? AND O.enable = 0 AND A2.accountType IN (17, 18)) - COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (17, 18) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    _statement.bindLong(1, org);
    _statement.bindLong(2, org);
    bind(_statement, 3, book);
    bind(_statement, 4, book);
    bind(_statement, 5, end);
    bind(_statement, 6, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity", "OpeningBalanceEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Type 21 read like receivableTotal: openings plus net debit movement from the book date through
   * end, so a debit balance reads positive.
   */
  @Override
  public LiveData<Double> loanTotal(final long org, final Date start, final Date end, final Date book) {
    final String _sql = "SELECT (SELECT COALESCE(SUM(CASE WHEN O.crDrType = 1 THEN O.openingBalance ELSE -O.openingBalance END), 0) FROM OpeningBalanceEntity AS O INNER JOIN AccountsEntity AS A2 ON O.uniqueKeyAccountEntity = A2.uniqueKeyOfAccount WHERE A2.orgId = ? AND O.enable = 0 AND A2.accountType IN (21)) + COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (21) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    _statement.bindLong(1, org);
    _statement.bindLong(2, org);
    bind(_statement, 3, book);
    bind(_statement, 4, book);
    bind(_statement, 5, end);
    bind(_statement, 6, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity", "OpeningBalanceEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live stock value up to the end date: each movement's signed quantity times its own rate. In 10
   * at 5 and out 4 at 6 give 50 − 24 = 26. There is no lower bound, so movements dated before the
   * book date count too.
   */
  @Override
  public LiveData<Double> stockTotal(final long org, final Date start, final Date end, final Date book) {
    // The type filter keeps only the five types the CASE knows; without it any other type would be
    // counted as stock coming in.
    final String _sql = "SELECT COALESCE(SUM((CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) * rate), 0) FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1, 2, 3, 4) AND (? IS NULL OR createdDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, org);
    bind(_statement, 2, end);
    bind(_statement, 3, end);
    // Only InventoryEntity is watched, as the query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One row per cash or bank account (types 7 and 11) with its net ledger movement from the book
   * date through end, sorted by name. Unlike bankBalance it adds no opening balances, and an
   * account with no ledger line in range yields no row because rows come from the join.
   */
  @Override
  public LiveData<List<NameAmountModel>> nameAmounts(final long org, final Date end, final Date book) {
    // Grouping by account key rather than name keeps two accounts with the same name apart as two
    // rows.
    final String _sql = "SELECT A.nameOfAccount AS name, COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) AS amount FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (7, 11) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?) GROUP BY A.uniqueKeyOfAccount ORDER BY A.nameOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, end);
    bind(_statement, 5, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity", "LedgerEntity", "AccountsEntity"}, false, new Callable<List<NameAmountModel>>() {
      @Override
      public List<NameAmountModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A fresh list per run, so each emitted value is a new list; no rows gives an empty
          // list, not null.
          final List<NameAmountModel> _result = new ArrayList<NameAmountModel>();
          while (_cursor.moveToNext()) {
            // Column 0 is the name and column 1 the amount, by position in the SELECT; reordering
            // the select list means changing these indexes.
            _result.add(new NameAmountModel(_cursor.getString(0), _cursor.getDouble(1)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of expenseTotal split by account, largest net debit first. An account
   * whose credits exceed its debits gets a negative amount and sorts last.
   */
  @Override
  public List<NameAmountModel> getNameAmountList(final long org, final Date start, final Date end, final Date book) {
    // ORDER BY uses the amount alias, so the sort is on the signed net after grouping.
    final String _sql = "SELECT A.nameOfAccount AS name, COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) AS amount FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (5, 9) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?) GROUP BY A.uniqueKeyOfAccount ORDER BY amount DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    // Room's check that this blocking query is not made from inside a suspending transaction; it
    // runs before the database is touched.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread; the cursor is read fully before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NameAmountModel> _result = new ArrayList<NameAmountModel>();
      while (_cursor.moveToNext()) {
        _result.add(new NameAmountModel(_cursor.getString(0), _cursor.getDouble(1)));
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally so a
      // failed read still returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds counts of rows whose pushFlag is 1 or 2 in eight tables. There is no organisation filter,
   * so rows of every organisation stored here count. Each subquery yields one number, so the total
   * is never NULL.
   */
  @Override
  public LiveData<Integer> getPendingCount() {
    final String _sql = "SELECT (SELECT COUNT(*) FROM SalesEntity WHERE pushFlag IN (1, 2)) + (SELECT COUNT(*) FROM PurchaseEntity WHERE pushFlag IN (1, 2)) + (SELECT COUNT(*) FROM PaymentEntity WHERE pushFlag IN (1, 2)) + (SELECT COUNT(*) FROM ExpensesEntity WHERE pushFlag IN (1, 2)) + (SELECT COUNT(*) FROM AccountsEntity WHERE pushFlag IN (1, 2)) + (SELECT COUNT(*) FROM ClientEntity WHERE pushFlag IN (1, 2)) + (SELECT COUNT(*) FROM ProductEntity WHERE pushFlag IN (1, 2)) + (SELECT COUNT(*) FROM LedgerEntity WHERE pushFlag IN (1, 2))";
    // No placeholders, so the statement is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All eight counted tables are watched, so a write to any of them refreshes the count.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity", "PurchaseEntity", "PaymentEntity", "ExpensesEntity", "AccountsEntity", "ClientEntity", "ProductEntity", "LedgerEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Per-account net debit for the period, not negated, so income accounts come back negative for a
   * credit balance. The cogs flag picks the account types: true gives types 3 and 22, false gives
   * 1, 5, 6 and 9.
   */
  @Override
  public List<ProfitAndLossEntityNew> getProfitAndLossList(final long org, final Date start, final Date end, final Date book, final boolean cogs) {
    // SQLite has no boolean type, so the flag is an integer: with 1 the first branch keeps types 3
    // and 22 and 'NOT 1' rejects the second branch; with 0 the reverse. The name is selected twice
    // to fill both name fields.
    final String _sql = "SELECT A.nameOfAccount AS name, A.nameOfAccount AS nameOfAccount, A.uniqueKeyOfAccount AS uniqueKeyAccount, A.accountType AS accountType, COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) AS amount FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND ((? AND A.accountType IN (3, 22)) OR (NOT ? AND A.accountType IN (1, 5, 6, 9))) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?) GROUP BY A.uniqueKeyOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    _statement.bindLong(1, org);
    // The flag goes into two slots because each branch reads its own placeholder.
    _statement.bindLong(2, cogs ? 1 : 0);
    _statement.bindLong(3, cogs ? 1 : 0);
    bind(_statement, 4, book);
    bind(_statement, 5, book);
    bind(_statement, 6, start);
    bind(_statement, 7, start);
    bind(_statement, 8, end);
    bind(_statement, 9, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>();
      while (_cursor.moveToNext()) {
        // A new entity per row, filled by column position: name, name again, account key, account
        // type, amount.
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        _item.setName(_cursor.getString(0));
        _item.setNameOfAccount(_cursor.getString(1));
        _item.setUniqueKeyAccount(_cursor.getString(2));
        _item.setAccountType(_cursor.getInt(3));
        _item.setAmount(_cursor.getDouble(4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Seven stock totals from one pass over movements up to end. Rows before start feed the opening
   * figures; rows from start feed in, out and purchases; every row feeds the closing figures.
   * Before start, in 10 and out 4 at rate 5; during it, in 6 (type 1) and out 3 at rate 7: opening
   * 6 worth 30, in 6, out 3, closing 9 worth 51, purchaseAmount 42.
   */
  @Override
  public InventoryAllProduct getInventoryAllProduct(final long org, final Date start, final Date end) {
    // When start is null the 'IS NOT NULL' tests fail, so opening is 0, while the 'IS NULL OR'
    // tests for in, out and purchases pass every row, so all movements count as period movement.
    // Only type 1 adds to purchaseAmount, at quantity times rate.
    final String _sql = "SELECT COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END ELSE 0 END), 0) AS openingStock, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN (CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) * rate ELSE 0 END), 0) AS openingStockValue, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (0, 1, 3) THEN quantity ELSE 0 END), 0) AS inStock, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (2, 4) THEN quantity ELSE 0 END), 0) AS outStock, COALESCE(SUM(CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END), 0) AS closingStock, COALESCE(SUM((CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) * rate), 0) AS closingStockValue, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type = 1 THEN quantity * rate ELSE 0 END), 0) AS purchaseAmount FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1, 2, 3, 4) AND (? IS NULL OR createdDate <= ?)";
    // Thirteen slots: start fills the first ten in the order the columns use it, then the
    // organisation, then end twice for the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 13);
    bind(_statement, 1, start);
    bind(_statement, 2, start);
    bind(_statement, 3, start);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, start);
    bind(_statement, 7, start);
    bind(_statement, 8, start);
    bind(_statement, 9, start);
    bind(_statement, 10, start);
    _statement.bindLong(11, org);
    bind(_statement, 12, end);
    bind(_statement, 13, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final InventoryAllProduct _result = new InventoryAllProduct();
      // The aggregate yields one row even with no matching movements, each column COALESCEd to 0;
      // if no row came back, the object would be returned with its fields as constructed.
      if (_cursor.moveToFirst()) {
        _result.openingStock = _cursor.getDouble(0);
        _result.openingStockValue = _cursor.getDouble(1);
        _result.inStock = _cursor.getDouble(2);
        _result.outStock = _cursor.getDouble(3);
        _result.closingStock = _cursor.getDouble(4);
        _result.closingStockValue = _cursor.getDouble(5);
        _result.purchaseAmount = _cursor.getDouble(6);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Per-product stock strictly before the date; a product whose movements all fall on or after it
   * is absent. In 10 at 5 and out 4 at 5 give quantity 6 and amount 30. A null date opens the
   * bound so every movement counts.
   */
  @Override
  public List<RemainingStockEntity> getOpeningRemainingStock(final Date date, final int method, final long org) {
    // Name, description and unit are neither grouped nor aggregated, so SQLite takes them from one
    // row of each product's group; they are consistent only when every movement of the product
    // stores the same values.
    final String _sql = "SELECT uniqueKeyProduct, productName, productDesc AS description, productUnit AS unit, SUM(CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) AS remainingQuantity, SUM((CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) * rate) AS amount FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1, 2, 3, 4) AND (? IS NULL OR createdDate < ?) GROUP BY uniqueKeyProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, org);
    bind(_statement, 2, date);
    bind(_statement, 3, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>();
      // Columns are read by position: key, name, description, unit, quantity, amount; a new entity
      // is built for each product row.
      while (_cursor.moveToNext()) {
        final RemainingStockEntity _item = new RemainingStockEntity();
        _item.setUniqueKeyProduct(_cursor.getString(0));
        _item.setProductName(_cursor.getString(1));
        _item.setDescription(_cursor.getString(2));
        _item.setUnit(_cursor.getString(3));
        _item.setRemainingQuantity(_cursor.getDouble(4));
        _item.setAmount(_cursor.getDouble(5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same per-product figures as getOpeningRemainingStock with '<=' in place of '<', so movements
   * on the date count; for a product, closing less opening at the same date is that day's net
   * movement.
   */
  @Override
  public List<RemainingStockEntity> getClosingRemainingStock(final Date date, final int method, final long org) {
    final String _sql = "SELECT uniqueKeyProduct, productName, productDesc AS description, productUnit AS unit, SUM(CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) AS remainingQuantity, SUM((CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) * rate) AS amount FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1, 2, 3, 4) AND (? IS NULL OR createdDate <= ?) GROUP BY uniqueKeyProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, org);
    bind(_statement, 2, date);
    bind(_statement, 3, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>();
      while (_cursor.moveToNext()) {
        final RemainingStockEntity _item = new RemainingStockEntity();
        _item.setUniqueKeyProduct(_cursor.getString(0));
        _item.setProductName(_cursor.getString(1));
        _item.setDescription(_cursor.getString(2));
        _item.setUnit(_cursor.getString(3));
        _item.setRemainingQuantity(_cursor.getDouble(4));
        _item.setAmount(_cursor.getDouble(5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Per product over the period, types 2 and 3 only: type 2 adds its quantity and type 3 subtracts
   * it, each valued at its own rate. Sales of 5 at 8 and a return of 1 at 8 give quantity 4 and
   * amount 32.
   */
  @Override
  public List<RemainingStockEntity> getRemainingStockForCogs(final Date start, final Date end, final int method, final long org) {
    // The CASE ends before '* rate', so the signed quantity is what is multiplied. Both bounds are
    // inclusive, and a product with only type 3 rows in range comes back negative.
    final String _sql = "SELECT uniqueKeyProduct, productName, productDesc AS description, productUnit AS unit, SUM(CASE WHEN type = 2 THEN quantity ELSE -quantity END) AS remainingQuantity, SUM(CASE WHEN type = 2 THEN quantity ELSE -quantity END * rate) AS amount FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (2, 3) AND (? IS NULL OR createdDate >= ?) AND (? IS NULL OR createdDate <= ?) GROUP BY uniqueKeyProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, org);
    bind(_statement, 2, start);
    bind(_statement, 3, start);
    bind(_statement, 4, end);
    bind(_statement, 5, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>();
      while (_cursor.moveToNext()) {
        final RemainingStockEntity _item = new RemainingStockEntity();
        _item.setUniqueKeyProduct(_cursor.getString(0));
        _item.setProductName(_cursor.getString(1));
        _item.setDescription(_cursor.getString(2));
        _item.setUnit(_cursor.getString(3));
        _item.setRemainingQuantity(_cursor.getDouble(4));
        _item.setAmount(_cursor.getDouble(5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same signed sum as getRemainingStockForCogs without the split by product, so it equals the
   * sum of that list's amounts; COALESCE gives 0 when no such movement falls in the period.
   */
  @Override
  public double getCogsValue(final long org, final Date start, final Date end, final int method) {
    final String _sql = "SELECT COALESCE(SUM(CASE WHEN type = 2 THEN quantity ELSE -quantity END * rate), 0) FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (2, 3) AND (? IS NULL OR createdDate >= ?) AND (? IS NULL OR createdDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, org);
    bind(_statement, 2, start);
    bind(_statement, 3, start);
    bind(_statement, 4, end);
    bind(_statement, 5, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One aggregate row; a NULL is mapped to 0.0 as in the other scalar reads.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes client rows whose orgName is NULL, empty or only spaces, for every organisation,
   * inside one transaction. The delete commits only if setTransactionSuccessful runs; if it throws
   * first, endTransaction in finally rolls it back.
   */
  @Override
  public void deleteTempClients() {
    __db.assertNotSuspendingTransaction();
    // The NULL test is needed on its own because TRIM(NULL) = '' is NULL, not true, so NULL names
    // would otherwise survive.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ClientEntity WHERE orgName IS NULL OR TRIM(orgName) = ''");
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is not passed on to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking twin of stockTotal: every movement up to end at its own rate, with no lower bound. In
   * 10 at 5 and out 4 at 6 give 26.
   */
  @Override
  public double getStockValue(final long org, final Date end, final int method) {
    final String _sql = "SELECT COALESCE(SUM((CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) * rate), 0) FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1, 2, 3, 4) AND (? IS NULL OR createdDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, org);
    bind(_statement, 2, end);
    bind(_statement, 3, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getStockValue but bounded below by the book date as well, so movements before it are left
   * out; with book null the two give the same value.
   */
  @Override
  public double getClosingStockAmount(final long org, final Date end, final Date book, final int method) {
    final String _sql = "SELECT COALESCE(SUM((CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) * rate), 0) FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1, 2, 3, 4) AND (? IS NULL OR createdDate >= ?) AND (? IS NULL OR createdDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, end);
    bind(_statement, 5, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Per-product net movement inside the period, both ends inclusive. When both dates are set, each
   * product's figure equals its closing stock at end less its opening stock before start, as the
   * two queries above compute them.
   */
  @Override
  public List<RemainingStockEntity> getRemainingStockList(final Date start, final Date end, final int method, final long org) {
    final String _sql = "SELECT uniqueKeyProduct, productName, productDesc AS description, productUnit AS unit, SUM(CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) AS remainingQuantity, SUM((CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) * rate) AS amount FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1, 2, 3, 4) AND (? IS NULL OR createdDate >= ?) AND (? IS NULL OR createdDate <= ?) GROUP BY uniqueKeyProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, org);
    bind(_statement, 2, start);
    bind(_statement, 3, start);
    bind(_statement, 4, end);
    bind(_statement, 5, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>();
      while (_cursor.moveToNext()) {
        final RemainingStockEntity _item = new RemainingStockEntity();
        _item.setUniqueKeyProduct(_cursor.getString(0));
        _item.setProductName(_cursor.getString(1));
        _item.setDescription(_cursor.getString(2));
        _item.setUnit(_cursor.getString(3));
        _item.setRemainingQuantity(_cursor.getDouble(4));
        _item.setAmount(_cursor.getDouble(5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the same per-product figures as getClosingRemainingStock: every movement up to and on
   * the date, grouped by product key.
   */
  @Override
  public List<RemainingStockEntity> getRemainingStockTillDate(final Date date, final int method, final long org) {
    final String _sql = "SELECT uniqueKeyProduct, productName, productDesc AS description, productUnit AS unit, SUM(CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) AS remainingQuantity, SUM((CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) * rate) AS amount FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1, 2, 3, 4) AND (? IS NULL OR createdDate <= ?) GROUP BY uniqueKeyProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, org);
    bind(_statement, 2, date);
    bind(_statement, 3, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>();
      while (_cursor.moveToNext()) {
        final RemainingStockEntity _item = new RemainingStockEntity();
        _item.setUniqueKeyProduct(_cursor.getString(0));
        _item.setProductName(_cursor.getString(1));
        _item.setDescription(_cursor.getString(2));
        _item.setUnit(_cursor.getString(3));
        _item.setRemainingQuantity(_cursor.getDouble(4));
        _item.setAmount(_cursor.getDouble(5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same sum as getCogsValue: type 2 movements less type 3 movements at their rates, both
   * bounds inclusive, 0 when nothing matches.
   */
  @Override
  public double getCogsAmount(final long org, final Date start, final Date end, final int method) {
    final String _sql = "SELECT COALESCE(SUM(CASE WHEN type = 2 THEN quantity ELSE -quantity END * rate), 0) FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (2, 3) AND (? IS NULL OR createdDate >= ?) AND (? IS NULL OR createdDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, org);
    bind(_statement, 2, start);
    bind(_statement, 3, start);
    bind(_statement, 4, end);
    bind(_statement, 5, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads ProductEntity rather than movements: each product's opening quantity times opening rate,
   * for products with enableInvoice 1 created from the book date through end. Products of 10 × 5
   * and 2 × 12.5 give 75.
   */
  @Override
  public double getOpeningStockAmount(final long org, final Date end, final Date book) {
    // A product with either opening column NULL gives a NULL product, which SUM skips rather than
    // treating as 0.
    final String _sql = "SELECT COALESCE(SUM(OpeningStockQty * OpeningStockRate), 0) FROM ProductEntity WHERE orgId = ? AND enable = 0 AND enableInvoice = 1 AND (? IS NULL OR createdDate >= ?) AND (? IS NULL OR createdDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, end);
    bind(_statement, 5, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Per-account net debit of types 3 and 22 over the period; these are the same rows
   * getProfitAndLossList returns with cogs true.
   */
  @Override
  public List<ProfitAndLossEntityNew> getPurchaseList(final long org, final Date start, final Date end, final Date book, final boolean withCharges) {
    final String _sql = "SELECT A.nameOfAccount AS name, A.nameOfAccount AS nameOfAccount, A.uniqueKeyOfAccount AS uniqueKeyAccount, A.accountType AS accountType, COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) AS amount FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (3, 22) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?) GROUP BY A.uniqueKeyOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>();
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        _item.setName(_cursor.getString(0));
        _item.setNameOfAccount(_cursor.getString(1));
        _item.setUniqueKeyAccount(_cursor.getString(2));
        _item.setAccountType(_cursor.getInt(3));
        _item.setAmount(_cursor.getDouble(4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Per-account net debit of the six profit-and-loss types from the book date through end. The
   * amounts of the list add up to the negative of profitTotal called with the same book and end
   * and a null start.
   */
  @Override
  public List<ProfitAndLossEntityNew> getClosingList(final long org, final Date end, final Date book, final boolean inventoryEnabled) {
    final String _sql = "SELECT A.nameOfAccount AS name, A.nameOfAccount AS nameOfAccount, A.uniqueKeyOfAccount AS uniqueKeyAccount, A.accountType AS accountType, COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) AS amount FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (1, 3, 5, 6, 9, 22) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?) GROUP BY A.uniqueKeyOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, end);
    bind(_statement, 5, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>();
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item = new ProfitAndLossEntityNew();
        _item.setName(_cursor.getString(0));
        _item.setNameOfAccount(_cursor.getString(1));
        _item.setUniqueKeyAccount(_cursor.getString(2));
        _item.setAccountType(_cursor.getInt(3));
        _item.setAmount(_cursor.getDouble(4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One account type over the period, with side choosing the sign: 2 gives debit less credit, any
   * other value the negation. Type 5 with side 2, debits 300 and a credit 50, gives 250; type 1
   * with side 1, credits 900 and a debit 100, gives 800.
   */
  @Override
  public double getAccountTypeAmount(final int type, final Date start, final Date end, final Date book, final int side, final long org) {
    // The side test sits outside the aggregates, so it is applied once to the single result row.
    final String _sql = "SELECT CASE WHEN ? = 2 THEN COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) ELSE -COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) END FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType = ? AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    // Slots follow the SQL, not the parameter list: side first, then organisation and type, then
    // book, start and end in pairs.
    _statement.bindLong(1, side);
    _statement.bindLong(2, org);
    _statement.bindLong(3, type);
    bind(_statement, 4, book);
    bind(_statement, 5, book);
    bind(_statement, 6, start);
    bind(_statement, 7, start);
    bind(_statement, 8, end);
    bind(_statement, 9, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Type 5 alone, debit less credit; it equals getAccountTypeAmount for type 5 with side 2, and
   * expenseTotal adds type 9 on top of it.
   */
  @Override
  public double getExpenseAmount(final long org, final Date start, final Date end, final Date book) {
    final String _sql = "SELECT COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType = 5 AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Type 1 alone, negated to a credit balance; it equals getAccountTypeAmount for type 1 with any
   * side but 2.
   */
  @Override
  public double getSaleAmount(final long org, final Date start, final Date end, final Date book) {
    final String _sql = "SELECT -COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType = 1 AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate >= ?) AND (? IS NULL OR L.createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Negated net of types 1 and 6 over ledgers dated strictly before the book date, so income
   * recorded before it reads positive. With book null the bound opens and every ledger line
   * counts.
   */
  @Override
  public double getProfitLossOpeningAmount(final long org, final Date end, final Date book) {
    final String _sql = "SELECT -COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (1, 6) AND (? IS NULL OR L.createDate < ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Debit less credit of types 3, 5 and 22 over ledgers strictly before the book date. Type 9,
   * which costTotal includes, is not part of this sum.
   */
  @Override
  public double getDirectExpenseAmount(final long org, final Date end, final Date book) {
    final String _sql = "SELECT COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType IN (3, 5, 22) AND (? IS NULL OR L.createDate < ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getAccountTypeAmount with the same side rule, but over ledgers dated strictly before the
   * book date; the slots run side, organisation, type, then book twice.
   */
  @Override
  public double getAccountTypeOpeningAmount(final long org, final int type, final Date end, final Date book, final int side) {
    final String _sql = "SELECT CASE WHEN ? = 2 THEN COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) ELSE -COALESCE(SUM(CASE WHEN LE.drCrType = 1 THEN LE.amount ELSE -LE.amount END), 0) END FROM LedgerEntryEntity AS LE INNER JOIN LedgerEntity AS L ON LE.uniqueKeyFKLedger = L.uniqueKeyLedger INNER JOIN AccountsEntity AS A ON LE.uniqueKeyAccount = A.uniqueKeyOfAccount WHERE LE.orgId = ? AND LE.enable = 0 AND A.accountType = ? AND (? IS NULL OR L.createDate < ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, side);
    _statement.bindLong(2, org);
    _statement.bindLong(3, type);
    bind(_statement, 4, book);
    bind(_statement, 5, book);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sales with balance 0 or below over the period; a sale with a NULL balance is counted neither
   * here nor in unpaidCount.
   */
  @Override
  public LiveData<Integer> paidSaleCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM SalesEntity WHERE organizationId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND balance <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sum of PurchaseEntity amounts keyed by orgId, with the same book, start and end rule as
   * salesTotal; 0.0 for an empty period.
   */
  @Override
  public LiveData<Double> purchaseTotal(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COALESCE(SUM(amount), 0) FROM PurchaseEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Purchases with balance 0 or below; unpaidPurchaseCount takes the rest of the rows whose
   * balance is not NULL.
   */
  @Override
  public LiveData<Integer> paidPurchaseCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND balance <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Purchases with balance above 0. Balances 80, 0 and −3 give one unpaid and two paid.
   */
  @Override
  public LiveData<Integer> unpaidPurchaseCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND balance > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sums order amounts across every orderStatus, including the 4 and 5 that the pending count
   * leaves out.
   */
  @Override
  public LiveData<Double> saleOrderTotal(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COALESCE(SUM(amount), 0) FROM SaleOrderEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * orderStatus NOT IN (4, 5): a NULL status makes the test NULL, so such orders are neither
   * pending nor completed, though orderCount includes them.
   */
  @Override
  public LiveData<Integer> pendingSaleOrderCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND orderStatus NOT IN (4, 5)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Status 4 only; with pendingSaleOrderCount it covers orderCount except rows whose status is 5
   * or NULL.
   */
  @Override
  public LiveData<Integer> completedSaleOrderCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND orderStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Purchase-order counterpart of saleOrderTotal: amounts summed across every status, watched on
   * PurchaseOrderEntity only.
   */
  @Override
  public LiveData<Double> purchaseOrderTotal(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COALESCE(SUM(amount), 0) FROM PurchaseOrderEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseOrderEntity"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : 0.0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Purchase orders whose status is neither 4 nor 5; a NULL status is excluded here as it is for
   * sale orders.
   */
  @Override
  public LiveData<Integer> pendingPurchaseOrderCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND orderStatus NOT IN (4, 5)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseOrderEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Purchase orders with status 4; orders with status 5 or NULL fall in neither this nor the
   * pending count.
   */
  @Override
  public LiveData<Integer> completedPurchaseOrderCount(final Date book, final Date start, final Date end, final long org) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity WHERE orgId = ? AND enable = 0 AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate >= ?) AND (? IS NULL OR createDate <= ?) AND orderStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    _statement.bindLong(1, org);
    bind(_statement, 2, book);
    bind(_statement, 3, book);
    bind(_statement, 4, start);
    bind(_statement, 5, start);
    bind(_statement, 6, end);
    bind(_statement, 7, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseOrderEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
