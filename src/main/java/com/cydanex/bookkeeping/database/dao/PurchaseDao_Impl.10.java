package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements PurchaseDao. Each method binds its arguments, runs one query and maps
 * every cursor row into a new object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  // This is the database every query runs against.
  private final RoomDatabase __db;

  // This lists every open purchase, expense and capital transaction across all clients. Rows are
  // ordered by created date, with device created date breaking ties; the outer SELECT applies that
  // order across all three branches.
  @Override
  public List<InvoiceBalanceEntity> getAllPurchaseExpenseBalanceAvailableList() {
    // Three sources are merged: purchases tagged 3, expenses tagged 5 and capital transactions
    // tagged 15 in invoiceAccountType, and every row gets linkType 0. A row is kept only while
    // invoiceAmount - paidAmount != 0. For example, a capital transaction of 500 with linked
    // payments of 200 and 300 has balance 0 and is dropped. With only the 200 payment it stays,
    // with balance 300.
    final String _sql = "SELECT * FROM (SELECT uniqueKeyPurchase AS uniqueKeyInvoice, 0 AS linkType, purchaseNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate, invoiceAmount, unqiueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT PE.uniqueKeyPurchase, PE.unqiueKeyFKClient, PE.purchaseNo, PE.createDate, PE.deviceCreateDate , PE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchase = IBV.uniqueInvoiceKey GROUP BY PE.uniqueKeyPurchase HAVING invoiceAmount - paidAmount != 0)  UNION ALL SELECT uniqueKeyExpensesEntity AS uniqueKeyInvoice, 0 AS linkType, expenseFormatNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 5 AS invoiceAccountType FROM (SELECT EE.uniqueKeyExpensesEntity, EE.uniqueKeyClientEntity,EE.expenseFormatNo, EE.createDate, EE.deviceCreateDate, EE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN InvoiceBalanceView AS IBV ON  EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey GROUP BY EE.uniqueKeyExpensesEntity HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice, 0 AS linkType, formatNo AS invoiceNo, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0)) ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    // Statements come from Room's shared pool and must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This throws if called while a suspending transaction is active, keeping this blocking read
    // out of it.
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned, without copying, and there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each alias must exist in the SELECT, or this throws. Renaming a column alias in the SQL
      // requires changing the matching name here.
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      // The list is presized to the row count, so adding items does not regrow it.
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfUniqueKeyInvoice));
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        // Both created dates are parsed as text by DateConverterYMD. These are the same columns
        // the SQL orders by, so the stored text format also decides the row order.
        _item.setInvoiceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfInvoiceCreatedDate)));
        _item.setDeviceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setInvoiceAmount(_cursor.getDouble(_cursorIndexOfInvoiceAmount));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setBalanceAmount(_cursor.getDouble(_cursorIndexOfBalanceAmount));
        _item.setInvoiceAccountType(_cursor.getInt(_cursorIndexOfInvoiceAccountType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. The finally block makes
      // both happen even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // This is the same open-balance list as above, limited to one client key.
  @Override
  public List<InvoiceBalanceEntity> getAllPurchaseExpenseBalanceAvailableList(String uniqueKeyClientEntity) {
    // The first two placeholders filter the purchase and expense branches. The third sits on the
    // outer SELECT and filters the whole union, so capital rows are limited to the client too.
    // Their client key comes from the AccountsEntity row matched on uniqueKeyAccountTwo.
    final String _sql = "SELECT * FROM (SELECT uniqueKeyPurchase AS uniqueKeyInvoice,0 AS linkType, purchaseNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate, invoiceAmount, unqiueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT PE.uniqueKeyPurchase, PE.unqiueKeyFKClient, PE.purchaseNo, PE.createDate, PE.deviceCreateDate , PE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchase = IBV.uniqueInvoiceKey GROUP BY PE.uniqueKeyPurchase HAVING invoiceAmount - paidAmount != 0) WHERE uniqueKeyClient =? UNION ALL SELECT uniqueKeyExpensesEntity AS uniqueKeyInvoice, 0 AS linkType, expenseFormatNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 5 AS invoiceAccountType FROM (SELECT EE.uniqueKeyExpensesEntity, EE.uniqueKeyClientEntity,EE.expenseFormatNo, EE.createDate, EE.deviceCreateDate, EE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN InvoiceBalanceView AS IBV ON  EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey GROUP BY EE.uniqueKeyExpensesEntity HAVING invoiceAmount - paidAmount != 0) WHERE uniqueKeyClient =?  UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice, 0 AS linkType, formatNo AS invoiceNo, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0)) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    // The argument count must equal the three "?" in the SQL. The same key is bound at positions
    // 1, 2 and 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "uniqueKeyClient = NULL" is never true in SQL, so a null
    // argument returns an empty list.
    if (uniqueKeyClientEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClientEntity);
    }
    _argIndex = 2;
    if (uniqueKeyClientEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClientEntity);
    }
    _argIndex = 3;
    if (uniqueKeyClientEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClientEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfUniqueKeyInvoice));
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setInvoiceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfInvoiceCreatedDate)));
        _item.setDeviceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setInvoiceAmount(_cursor.getDouble(_cursorIndexOfInvoiceAmount));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setBalanceAmount(_cursor.getDouble(_cursorIndexOfBalanceAmount));
        _item.setInvoiceAccountType(_cursor.getInt(_cursorIndexOfInvoiceAccountType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This loads the full purchase rows whose uniqueKeyPurchase is in the given list.
  @Override
  public List<PurchaseEntity> getAllPurchaseListByUniqueKeyPurchaseIds(
      List<String> listUnqiueIds) {
    // The IN list gets one "?" per id. An empty list produces "IN ()", which SQLite accepts and
    // which matches nothing. A very long list can exceed SQLite's limit on bound parameters and
    // fail at query time.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
    final int _inputSize = listUnqiueIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order to positions 1..n, matching the placeholders. A null id binds
    // NULL and never matches under IN. Duplicate ids do not duplicate rows, because IN tests
    // membership.
    for (String _item : listUnqiueIds) {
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
      // Rows come back in SQLite's order, not in the order of the requested ids.
      final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseEntity _item_1;
        _item_1 = new PurchaseEntity();
        _item_1.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
        _item_1.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
        _item_1.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
        _item_1.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item_1.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
        _item_1.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
        _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_1.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _item_1.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        // Each date column has its own converter: createDate uses YMD, deviceCreateDate uses
        // YMDHSMS and serverModifiedDate uses Sync. A column read with a converter for a different
        // stored format will not parse as intended.
        _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        final int _tmp;
        // invoiceGenerated is stored as an integer, and any nonzero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _item_1.setInvoiceGenerated(_tmp != 0);
        _item_1.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _item_1.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _item_1.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _item_1.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _item_1.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
        _item_1.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _item_1.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _item_1.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        _item_1.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        // dueDate is read through DateConverterYMDWithNULL, unlike the other date columns.
        _item_1.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
        _item_1.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double getTotalPurchaseAmountByClient(String uniqueKeyClient) {
    // This totals every purchase for the client, whether or not it is still open. It is unlike the
    // balance queries above, which drop settled invoices.
    final String _sql = "SELECT SUM(PE.amount) FROM PurchaseEntity AS PE WHERE unqiueKeyFKClient =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        // SUM without GROUP BY always yields exactly one row, even when the client has no
        // purchases. In that case the value in the row is NULL rather than the row being absent,
        // so the else branch is only a fallback.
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

  // This returns the uniqueKeyFKLedger of each purchase whose key is in the list. A purchase
  // without a ledger contributes a null entry.
  @Override
  public List<String> getAllLedgerListByPurchaseId(List<String> uniqueKeyList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The result holds one ledger key per matching purchase, with no ORDER BY. Repeated input ids
    // match a purchase once. An empty input list gives "IN ()" and so an empty result.
    _stringBuilder.append("SELECT uniqueKeyFKLedger FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // Column 0 is the only selected column.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
