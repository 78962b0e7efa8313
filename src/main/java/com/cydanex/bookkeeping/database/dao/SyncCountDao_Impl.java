/*
 * Answers, for one organisation id, how many rows in each synced table are waiting to be posted,
 * with one method per table. Every method takes the same path: it takes a pooled statement with a
 * single placeholder, binds orgId to it, checks Room's transaction state, runs a COUNT(*) query
 * through the shared RoomDatabase and reads the one-column result. The cursor and statement are
 * freed in a finally block on every exit, including exceptions. The methods share only the
 * database handle and write nothing, so they can be called in any order or repeatedly, each
 * reflecting the tables at the moment it runs.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

/**
 * Counts, per record type, the rows of one organisation that the next sync post sends: those whose
 * pushFlag is 0, 1 or 2, as the DAOs' sync reads select them (products: 1 or 2).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncCountDao_Impl implements SyncCountDao {
  // Database handle supplied at construction; every query in this class goes through it, and it is
  // the only state the object keeps.
  private final RoomDatabase __db;

  // Only stores the handle; nothing is queried until a count method is called.
  public SyncCountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Counts EmailTemplateEntity rows for orgId with pushFlag 0, 1 or 2; for example, org 7 holding
  // rows flagged 0, 2, 3 and 5 gives 2, and rows of other organisations never count.
  @Override
  public int getEmailTemplateCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM EmailTemplateEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    // acquire hands out a pooled statement sized for one bind argument; it goes back to the pool
    // only through release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind positions start at 1, so orgId fills the single placeholder in the WHERE clause.
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    // Room throws IllegalStateException here if the call is made from inside a suspending
    // (coroutine) transaction context, instead of running the query there.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor reading the database directly rather than copying rows into memory
    // first, and null means the query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row even when nothing matches, so this branch normally runs
      // and yields 0 for an organisation with no pending rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row: report 0 instead of reading past the end.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same steps over TermsAndConditionEntity; an org with three pending terms rows and one flagged
  // 4 returns 3.
  @Override
  public int getTermConditionCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM TermsAndConditionEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Narrower filter than the other tables: rows flagged 0 are left out, so an org whose products
  // are flagged 0, 1 and 2 returns 2 here, where any other table with the same flags would return
  // 3.
  @Override
  public int getProductCountForPost(final long orgId) {
    // Changing this IN list changes only the product count; the other methods each carry their own
    // literal filter.
    final String _sql = "SELECT COUNT(*) FROM ProductEntity WHERE orgId = ? AND pushFlag IN (1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending TaxTransactionEntity rows for orgId; flags 1, 1 and 6 give 2.
  @Override
  public int getTaxTransactionCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM TaxTransactionEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending AppSettingEntity rows for orgId with the same 0 to 2 filter; an org with no
  // settings rows at all returns 0.
  @Override
  public int getAppSettingCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM AppSettingEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending AccountsEntity rows; example: five accounts of which one is flagged 3 gives 4.
  @Override
  public int getAccountCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM AccountsEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending ReconciliationEntity rows for orgId; a pushFlag of null does not satisfy IN, so
  // such rows are not counted.
  @Override
  public int getReconcileCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM ReconciliationEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending PaymentEntity rows for orgId using the shared 0, 1, 2 filter.
  @Override
  public int getPaymentCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PaymentEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The only query that filters on organizationId instead of orgId; the bound value is still this
  // method's orgId parameter.
  @Override
  public int getSaleCountForPost(final long orgId) {
    // Renaming the sales table's organisation column requires changing this string too, since the
    // other queries' orgId column is not used here.
    final String _sql = "SELECT COUNT(*) FROM SalesEntity WHERE organizationId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending JournalEntity rows; journals flagged 0 and 2 for org 3 plus one for org 4 give
  // 2 when called with 3.
  @Override
  public int getJournalCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM JournalEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending BankCashTransferEntity rows, which back the fund-transfer count.
  @Override
  public int getFundTransferCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM BankCashTransferEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending OtherIncomeEntity rows for orgId with pushFlag in 0 to 2.
  @Override
  public int getOtherIncomeCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM OtherIncomeEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending ExpensesEntity rows; an org with flags 2, 2 and 2 returns 3, since duplicates
  // of a flag each count.
  @Override
  public int getExpenseCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM ExpensesEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending PurchaseEntity rows for orgId.
  @Override
  public int getPurchaseCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts OrganizationEntity rows whose own orgId column equals the argument and whose pushFlag
  // is 0, 1 or 2.
  @Override
  public int getOrganisationCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM OrganizationEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending LinkWithPaymentEntity rows, the table behind the payment-link count.
  @Override
  public int getPaymentLinkCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM LinkWithPaymentEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending CapitalTransactionEntity rows for orgId.
  @Override
  public int getCapitalTransactionCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM CapitalTransactionEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending SaleOrderEntity rows; mapping rows between orders and sales are counted
  // separately by the next method.
  @Override
  public int getSaleOrderCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending rows of the SaleOrderSaleMapping table, whose name lacks the Entity suffix used
  // by the other tables.
  @Override
  public int getSaleOrderMappingCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM SaleOrderSaleMapping WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending EstimateEntity rows for orgId; for example, estimates flagged 1 and 7 return 1.
  @Override
  public int getEstimateCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM EstimateEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending PurchaseOrderEntity rows; the purchase-order mappings are counted by the
  // following method.
  @Override
  public int getPurchaseOrderCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending PurchaseOrderPurchaseMapping rows for orgId with pushFlag 0, 1 or 2.
  @Override
  public int getPurchaseOrderMappingCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderPurchaseMapping WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending SalesReturnEntity rows for orgId.
  @Override
  public int getSaleReturnCountFotPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM SalesReturnEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending PurchaseReturnEntity rows; same cursor and statement cleanup as every other
  // count.
  @Override
  public int getPurchaseReturnCountFotPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending WriteOffEntity rows for orgId.
  @Override
  public int getWriteOffCountFotPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM WriteOffEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending ReceiptEntity rows; two receipts flagged 0 and 1 give 2.
  @Override
  public int getReceiptCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM ReceiptEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending BalanceSheetCategoryEntity rows for orgId.
  @Override
  public int getBalanceSheetCategoryCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM BalanceSheetCategoryEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending BalanceSheetSubCategoryChildEntity rows, the table behind the balance-sheet
  // subcategory count.
  @Override
  public int getBalanceSheetSubCategoryCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM BalanceSheetSubCategoryChildEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending ProductCategoryEntity rows; unlike the product count, category rows flagged 0
  // are included.
  @Override
  public int getProductCategoryCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM ProductCategoryEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending OnlineStoreSaleOrderEntity rows for orgId with the shared 0 to 2 filter.
  @Override
  public int getOnlineStoreSaleOrderCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM OnlineStoreSaleOrderEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts pending OnlineStoreProductEntity rows; here pushFlag 0 counts, unlike the product
  // query, so online-store products flagged 0, 1 and 2 give 3.
  @Override
  public int getOnlineStoreProductCountForPost(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM OnlineStoreProductEntity WHERE orgId = ? AND pushFlag IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
