package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAccountEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method binds its arguments, runs one blocking query and maps columns by name. It then
 * closes the cursor and releases the pooled statement in a finally block, so neither leaks when
 * mapping throws.
 */
public final class SalesReturnDao_Impl implements SalesReturnDao {
  private final RoomDatabase __db;

  @Override
  public SalesReturnAccountEntity getSalesReturnAccountByUniqueKey(final String uniqueKey) {
    // The LEFT JOIN keeps the return even when no account matches uniqueKeyFKSaleReturnAccountKey.
    // In that case accountType, uniqueKeyOfAccount and nameOfAccount come back NULL.
    final String _sql = "SELECT SRE.orgId, SRE.salesFormatNumber, SRE.salesReturnFormatNumber,SRE.uniqueKeySalesReturn ,SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient,SRE.uniqueKeyFKLedger,SRE.uniqueKeyFKSaleReturnAccountKey,SRE.createDate,SRE.amount,SRE.productAmount,SRE.balance,SRE.enable,SRE.pushFlag,SRE.deviceCreatedDate,SRE.serverModifiedDate,SRE.uniqueFKSaleEntity,SRE.headerInvoice,SRE.footerInvoice,SRE.notes,SRE.discountOnFlag,SRE.termAndCondition,SRE.invoiceProductAvailable, AE.accountType, AE.uniqueKeyOfAccount, AE.nameOfAccount FROM SalesReturnEntity SRE LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = SRE.uniqueKeyFKSaleReturnAccountKey WHERE SRE.uniqueKeySalesReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and "= NULL" is never true in SQL, so a null key always yields
    // null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    // This blocking query must not run inside a suspending transaction; Room throws here if it
    // does.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the named column is absent, so the select list above and these names
      // must change together.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
      final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final SalesReturnAccountEntity _result;
      // Only the first row is read, so extra rows with the same uniqueKeySalesReturn are ignored.
      if (_cursor.moveToFirst()) {
        _result = new SalesReturnAccountEntity();
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
        _result.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
        _result.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
        // Each date column has its own stored text format: createDate goes through
        // DateConverterYMD, deviceCreatedDate through DateConverterYMDHSMS, and serverModifiedDate
        // through DateConverterSync. Swapping converters misreads the stored text.
        _result.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
        _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        // SQLite has no boolean type. Any non-zero integer maps to true, and NULL reads as 0 and
        // so false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _result.setInvoiceProductAvailable(_tmp != 0);
        // With no joined account this column is NULL, which getInt reads as 0 rather than failing.
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _result.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
      } else {
        // When no return matches, the method returns null rather than an empty object, so callers
        // must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor closes. It returns to Room's pool and must
      // not be used afterwards.
      _statement.release();
    }
  }

  @Override
  public List<String> getFilteredSalesReturnIds(final List<String> uniqueKeys) {
    // One "?" is added per list element, so keys a, b, c give "IN (?,?,?)" and three bindings. A
    // null list fails at size(), and an empty list gives "IN ()", which SQLite accepts and which
    // matches nothing. A list longer than SQLite's host-parameter limit makes the statement fail
    // to prepare.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeySalesReturn FROM SalesReturnEntity WHERE uniqueKeySalesReturn IN (");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      // Null elements are bound as NULL and never match, so they drop out of the result. Duplicate
      // keys still return each row once.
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
      // Rows come back in SQLite's order, not the input order, and only keys that exist are
      // returned.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllLedgerListBySaleReturnId(final List<String> uniqueKeySaleReturnList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Returns one ledger key per matching return. Two returns sharing a ledger give the same key
    // twice, and a return without a ledger gives a null entry.
    _stringBuilder.append("SELECT uniqueKeyFKLedger FROM SalesReturnEntity WHERE uniqueKeySalesReturn IN (");
    final int _inputSize = uniqueKeySaleReturnList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeySaleReturnList) {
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
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnpaidSaleReturnCountByClient(final String uniqueKeyClient) {
    // Counts returns whose amount exceeds the sum of their linked payments. The LEFT JOIN keeps
    // returns with no payment, and the CASE turns their NULL payment into 0. For example, amount
    // 100 with links of 30 and 20 leaves 50 and is counted, while links summing to 100 or more are
    // not.
    final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeySalesReturn FROM SalesReturnEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SE.uniqueKeyFKClient LIKE ? GROUP BY SE.uniqueKeySalesReturn HAVING SE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The client key goes to LIKE, so "%" or "_" inside it act as wildcards and ASCII letters
    // compare case-insensitively. A null key matches nothing, so the count is 0.
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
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

  @Override
  public List<InvoiceBalanceEntity> getAllSalesReturnBalanceAvailableListByClient(
      final String uniqueKeyClient) {
    // Lists every return for the client whose balance is non-zero, oldest createDate first, then
    // deviceCreatedDate. Unlike the unpaid count, "!= 0" also keeps overpaid returns whose balance
    // is negative. For example, amount 500 with links of 200 and 100 gives paidAmount 300 and
    // balanceAmount 200, while links totalling 500 drop the row. In this result linkType is always
    // 0 and invoiceAccountType is always 1.
    final String _sql = "SELECT * FROM (SELECT uniqueKeySalesReturn AS uniqueKeyInvoice, salesReturnFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 1 AS invoiceAccountType FROM (SELECT SRE.uniqueKeySalesReturn, SRE.uniqueKeyFKClient, SRE.salesReturnFormatNumber, SRE.createDate, SRE.deviceCreatedDate, SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM SalesReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity GROUP BY SRE.uniqueKeySalesReturn HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =?) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same client key fills both placeholders, because the inner and the outer select each
    // filter on uniqueKeyClient.
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 2;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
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
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        _item.setInvoiceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfInvoiceCreatedDate)));
        _item.setDeviceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setInvoiceAmount(_cursor.getDouble(_cursorIndexOfInvoiceAmount));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        // balanceAmount is negative when linked payments exceed the return amount.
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

  @Override
  public List<SalesReturnEntity> getAllSaleReturnListByIds(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // "SELECT *" ties the mapping below to the table's current columns. Any column read here that
    // is dropped or renamed makes getColumnIndexOrThrow fail.
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM SalesReturnEntity WHERE uniqueKeySalesReturn IN (");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
      final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      // userCustomFields and salesReturnId are read only here; the joined account lookup does not
      // select them.
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final List<SalesReturnEntity> _result = new ArrayList<SalesReturnEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesReturnEntity _item_1;
        _item_1 = new SalesReturnEntity();
        _item_1.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
        _item_1.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
        _item_1.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
        _item_1.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
        _item_1.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item_1.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item_1.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
        _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_1.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _item_1.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _item_1.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
        _item_1.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _item_1.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _item_1.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _item_1.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        _item_1.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _item_1.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _item_1.setInvoiceProductAvailable(_tmp != 0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
