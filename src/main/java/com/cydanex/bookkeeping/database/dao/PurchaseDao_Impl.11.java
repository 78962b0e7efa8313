package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import java.util.Date;

/**
 * Implements PurchaseDao with blocking reads that run on the calling thread, mapping rows by hand
 * onto PurchaseEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  // Every query goes through this database and its statement pool.
  private final RoomDatabase __db;

  @Override
  public PurchaseEntity getPurchaseByLedgerId(String uniqueKeyFKLedger) {
    final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyFKLedger = ?";
    // The count of 1 must match the number of placeholders in the SQL, or binding fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and "= NULL" never matches, so a null key always yields no row
    // and a null result.
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    // Room rejects this blocking query when it is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a schema that drifts from these names fails
      // here rather than reading the wrong column. The names must match the table exactly,
      // including unqiueKeyFKClient.
      final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
      final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "unqiueKeyFKClient");
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final PurchaseEntity _result;
      // Only the first row is read. If several purchases share the ledger key, the rest are
      // ignored, and with no ORDER BY which one comes first is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseEntity();
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _result.setPurchaseId(_tmpPurchaseId);
        final String _tmpPurchaseNo;
        _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        _result.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUnqiueKeyFKClient;
        _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
        _result.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        _result.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        // Each date column goes through its own converter. Swapping converters between columns
        // would misread the stored text.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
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
        final boolean _tmpInvoiceGenerated;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Any nonzero integer counts as true, not only 1.
        _tmpInvoiceGenerated = _tmp_3 != 0;
        _result.setInvoiceGenerated(_tmpInvoiceGenerated);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _result.setTaxOnFlag(_tmpTaxOnFlag);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _result.setTaxType(_tmpTaxType);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final String _tmpRefNo;
        _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _result.setRefNo(_tmpRefNo);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
        final Date _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_4);
        _result.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _result.setDueDateFlag(_tmpDueDateFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. The statement must not be
      // touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  // A null return means either no matching purchase or a purchase whose purchaseNo is NULL.
  // Callers cannot tell the two apart.
  @Override
  public String getTransactionNoByLedgerId(String uniqueKeyFKLedger) {
    final String _sql = "SELECT purchaseNo FROM PurchaseEntity WHERE uniqueKeyFKLedger=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Index 0 is the only column selected.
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

  // Counts type 3 rows that still have an outstanding balance. For example, amount 100 and
  // paidAmount 40 gives 60, which is counted here.
  @Override
  public int getUnpaidPurchaseCount() {
    // Rows where amount or paidAmount is NULL make the difference NULL, so they appear in neither
    // this count nor the paid count.
    final String _sql = "SELECT COUNT(*) FROM InvoiceBalanceView WHERE type = 3 AND amount - paidAmount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so the 0 branch is only a fallback.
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

  // This is the complement of getUnpaidPurchaseCount for non-NULL balances. A zero or negative
  // difference counts as paid, so an overpayment (amount 100, paidAmount 120, difference -20) is
  // counted here.
  @Override
  public int getPaidPurchaseCount() {
    final String _sql = "SELECT COUNT(*) FROM InvoiceBalanceView WHERE type = 3 AND  amount - paidAmount <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
