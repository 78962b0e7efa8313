package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This is the backend. The implementation of the methods that touch the database.
 *
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDao_Impl  implements SalesDao {
  private final RoomDatabase __db;
  @Override
  public List<InvoiceBalanceEntity> getAllSalesBalanceAvailableListByClient(
      final String uniqueKeyClient) {
    // Three UNION ALL branches collect one client's open items: sales (account type 1), capital
    // transactions (15), and other income not taken in cash (6). Each branch keeps only rows whose
    // amount minus linked payments is not zero. An item of 500 with 200 linked comes back with a
    // balance of 300, and a fully paid one is dropped. For capital and other income, unlinked
    // items count as paid 0, and the client is the uniqueKeyFKOtherTable of the account in
    // uniqueKeyAccountTwo.
    final String _sql = "SELECT * FROM (SELECT uniqueKeySales AS uniqueKeyInvoice, salesFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 1 AS invoiceAccountType FROM (SELECT SE.uniqueKeySales, SE.uniqueKeyFKClient, SE.salesFormatNumber, SE.createDate, SE.deviceCreatedDate, SE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey GROUP BY SE.uniqueKeySales HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =? UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyOtherIncomeTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 6 AS invoiceAccountType FROM (SELECT OI.uniqueKeyOtherIncomeTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,OI.formatNo, OI.createdDate, OI.deviceCreatedDate, OI.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM OtherIncomeEntity AS OI LEFT JOIN LinkWithPaymentEntity AS LPE ON  OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE OI.isInCash = 0 GROUP BY OI.uniqueKeyOtherIncomeTransaction HAVING invoiceAmount - paidAmount != 0)) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    // The count 2 must match the two ? placeholders. The first filters the sales branch and the
    // second filters the whole union.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 2;
    // Both placeholders take the same key. A null key binds NULL, and "= NULL" never matches in
    // SQLite, so the result is an empty list.
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These names are the column aliases in the SQL above. Renaming an alias there makes this
      // lookup throw.
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      // Rows arrive in the outer ORDER BY, by created date then device date. The inner ORDER BY in
      // the sales branch does not decide the final order.
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        final String _tmpUniqueKeyInvoice;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
          _tmpUniqueKeyInvoice = null;
        } else {
          _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        }
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpInvoiceNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _tmpInvoiceNo = null;
        } else {
          _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        }
        _item.setInvoiceNo(_tmpInvoiceNo);
        final int _tmpLinkType;
        // The query sets linkType to 0 in every branch.
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final Date _tmpInvoiceCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
        }
        // Dates come back as text and pass through DateConverterYMD, null included.
        _tmpInvoiceCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final double _tmpInvoiceAmount;
        _tmpInvoiceAmount = _cursor.getDouble(_cursorIndexOfInvoiceAmount);
        _item.setInvoiceAmount(_tmpInvoiceAmount);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final double _tmpBalanceAmount;
        _tmpBalanceAmount = _cursor.getDouble(_cursorIndexOfBalanceAmount);
        _item.setBalanceAmount(_tmpBalanceAmount);
        final int _tmpInvoiceAccountType;
        _tmpInvoiceAccountType = _cursor.getInt(_cursorIndexOfInvoiceAccountType);
        _item.setInvoiceAccountType(_tmpInvoiceAccountType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the statement even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

}
