package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converters.DateConverter;
import converters.DeviceDateConverter;

/**
 * Room DAO over SalesEntity and the balance tables. Every method takes a pooled RoomSQLiteQuery
 * and hands it back through release() in a finally block, after closing the cursor, so the
 * statement is reused even when reading throws.
 */
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  @Override
  public List<String> filterNumbers(List<String> nums, long organizationId) {
    // The IN list has one placeholder per element, so the SQL text changes with the list size. For
    // example, 3 numbers give "IN (?,?,?) AND organizationId =?" with 4 arguments, and the
    // organization id goes at index 4. Lists longer than SQLite's bound-parameter limit make the
    // query fail.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeySales FROM SalesEntity WHERE uniqueKeySales IN (");
    // A null list still gets one placeholder, bound to NULL below. "IN (NULL)" matches no row, so
    // a null list returns an empty result rather than failing.
    final int _inputSize = nums == null ? 1 : nums.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND organizationId =");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (nums == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : nums) {
        if (_item == null) {
          // A null element is bound as NULL and can never match, so null entries are simply not
          // found.
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The index is reset instead of carried over from the loop, because the null-list branch never
    // advances it. The organization id must always sit in the last slot.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, organizationId);
    // Room throws here if this blocking query runs on a thread that holds a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // A NULL key in a matching row comes back as a null entry in the list.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each uniqueKeyFKClient once for sales in the organization that still have a positive
   * type-1 balance. The filter "DE.bal > 0" drops sales with no balance row, because their bal is
   * NULL, so the LEFT JOIN behaves like an inner join here. GROUP BY folds all sales of one client
   * into one row. Sales with a NULL client key fold into a single null entry.
   */
  @Override
  public List<String> findAllNumbersByYear(final long orgId) {
    final String _sql = "SELECT MSE.uniqueKeyFKClient FROM SalesEntity AS MSE LEFT JOIN (SELECT uniqueInvoiceKey,  amount - paidAmount AS bal FROM  InvoiceBalanceView AS IBV WHERE IBV.type = 1) AS DE ON MSE.uniqueKeySales = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MSE.uniqueKeyTransactionFKAccountKey WHERE MSE.organizationId =? AND DE.bal > 0 GROUP BY MSE.uniqueKeyFKClient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InvoiceBalanceEntity> findBalances(final String clientUniqueKey, final Date lastSync,
      final long orgId) {
    // Three branches are merged with UNION ALL, with no de-duplication. They are tagged by
    // invoiceAccountType: 1 for SalesEntity, 15 for CapitalTransactionEntity, 6 for non-cash
    // OtherIncomeEntity. linkType is always 0. HAVING keeps only rows where amount minus paid is
    // not 0, so overpaid rows with a negative balance stay in. A sale with no InvoiceBalanceView
    // row has a NULL paidAmount and a NULL difference, and HAVING drops it. The other branches sum
    // links with NULL read as 0, so an unlinked transaction keeps its full amount. The outer ORDER
    // BY alone fixes the final order.
    final String _sql = "SELECT * FROM (SELECT uniqueKeySales AS uniqueKeyInvoice, salesFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 1 AS invoiceAccountType FROM (SELECT SE.uniqueKeySales, SE.uniqueKeyFKClient, SE.salesFormatNumber, SE.createDate, SE.deviceCreatedDate, SE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey WHERE SE.organizationId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate >= ? END GROUP BY SE.uniqueKeySales HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =?  UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE CTE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE CTE.createdDate >= ? END GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyOtherIncomeTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 6 AS invoiceAccountType FROM (SELECT OI.uniqueKeyOtherIncomeTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,OI.formatNo, OI.createdDate, OI.deviceCreatedDate, OI.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM OtherIncomeEntity AS OI LEFT JOIN LinkWithPaymentEntity AS LPE ON  OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE OI.orgId = ? AND OI.isInCash = 0 AND CASE WHEN ? IS NULL THEN 1 ELSE OI.createdDate >= ? END GROUP BY OI.uniqueKeyOtherIncomeTransaction HAVING invoiceAmount - paidAmount != 0)) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    // There are 11 parameters, bound in this order: 1 orgId; 2-3 lastSync; 4 client; 5 orgId; 6-7
    // lastSync; 8 orgId; 9-10 lastSync; 11 client. Changing the SQL's placeholder order means
    // changing this sequence to match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // Each date filter uses the value twice: once for "? IS NULL" and once for ">= ?". A null
    // lastSync therefore turns every date filter off, and all open balances are returned. The
    // comparison runs on the converted text, so it follows date order only as far as the
    // DateConverter format sorts that way.
    final String _tmp = DateConverter.dateToString(lastSync);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.dateToString(lastSync);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    // The client key narrows the sales branch inside its own subquery. Parameter 11 applies it
    // again to all three branches after the union. A null key matches no row, because "= NULL" is
    // never true.
    if (clientUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientUniqueKey);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 6;
    final String _tmp_2 = DateConverter.dateToString(lastSync);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 7;
    final String _tmp_3 = DateConverter.dateToString(lastSync);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 8;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 9;
    final String _tmp_4 = DateConverter.dateToString(lastSync);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 10;
    final String _tmp_5 = DateConverter.dateToString(lastSync);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 11;
    if (clientUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * has no fixed column order, so columns are looked up by alias. Renaming an alias
      // in the SQL makes this throw.
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfInoiveNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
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
        final String _tmpInoiveNo;
        if (_cursor.isNull(_cursorIndexOfInoiveNo)) {
          _tmpInoiveNo = null;
        } else {
          _tmpInoiveNo = _cursor.getString(_cursorIndexOfInoiveNo);
        }
        _item.setInvoiceNo(_tmpInoiveNo);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final String _tmpStart;
        if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
        }
        final Date _tmpInvoiceCreatedDate;
        // A NULL date column passes null into the converter.
        _tmpInvoiceCreatedDate = DateConverter.stringToDate(_tmpStart);
        _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
        final String _tmpStart_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpStart_1 = null;
        } else {
          _tmpStart_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverter.stringToDate(_tmpStart_1);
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
        final int _tmpInvoiceType;
        _tmpInvoiceType = _cursor.getInt(_cursorIndexOfInvoiceType);
        _item.setInvoiceAccountType(_tmpInvoiceType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InvoiceLinkModel> findLinks(final String clientUniqueKey, final long orgId) {
    // availableBalance comes only from type-1 balance rows where amount is greater than
    // paidAmount. The filter "DE.bal > 0" then drops sales that have no such row. Every returned
    // invoice belongs to the given organization and client and has a positive open amount.
    final String _sql = "SELECT MSE.uniqueKeyFKClient, MSE.organizationId AS orgId, MSE.uniqueKeySales AS uniqueKeyInvoice,  MSE.uniqueKeyFKLedger, MSE.uniqueKeyFKAccount, MSE.amount, MSE.createDate AS dateOfInvoice, MSE.deviceCreatedDate, MSE.salesFormatNumber AS invoiceNo, DE.bal AS availableBalance, AE.nameOfAccount FROM SalesEntity AS MSE LEFT JOIN (SELECT uniqueInvoiceKey, IBV.amount - IBV.paidAmount AS bal FROM InvoiceBalanceView AS IBV WHERE IBV.amount > IBV.paidAmount AND type = 1) AS DE ON MSE.uniqueKeySales = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MSE.uniqueKeyTransactionFKAccountKey WHERE MSE.organizationId =? AND MSE.uniqueKeyFKClient = ? AND DE.bal > 0";
    // Parameter 1 is orgId and parameter 2 is the client key. A null key binds NULL and returns
    // nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (clientUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These positions are fixed to the order of the SELECT list, 0 through 10. Adding, removing
      // or reordering a selected column shifts every later field without any error.
      final int _cursorIndexOfUniqueKeyFKClient = 0;
      final int _cursorIndexOfOrgId = 1;
      final int _cursorIndexOfUniqueKeyInvoice = 2;
      final int _cursorIndexOfUniqueKeyFKLedger = 3;
      final int _cursorIndexOfUniqueKeyFKAccount = 4;
      final int _cursorIndexOfAmount = 5;
      final int _cursorIndexOfDateOfInvoice = 6;
      final int _cursorIndexOfDeviceCreatedDate = 7;
      final int _cursorIndexOfInvoiceNo = 8;
      final int _cursorIndexOfAvailableBalance = 9;
      final int _cursorIndexOfNameOfAccount = 10;
      final List<InvoiceLinkModel> _result = new ArrayList<InvoiceLinkModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceLinkModel _item;
        _item = new InvoiceLinkModel();
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyInvoice;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
          _tmpUniqueKeyInvoice = null;
        } else {
          _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        }
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpStart;
        if (_cursor.isNull(_cursorIndexOfDateOfInvoice)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getString(_cursorIndexOfDateOfInvoice);
        }
        final Date _tmpDateOfInvoice;
        _tmpDateOfInvoice = DateConverter.stringToDate(_tmpStart);
        _item.setDateOfInvoice(_tmpDateOfInvoice);
        final String _tmpStart_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpStart_1 = null;
        } else {
          _tmpStart_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        final Date _tmpDeviceCreatedDate;
        // deviceCreatedDate is parsed with DeviceDateConverter, while dateOfInvoice uses
        // DateConverter. Each parser has to match how its column was written.
        _tmpDeviceCreatedDate = DeviceDateConverter.stringToDate(_tmpStart_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpInvoiceNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _tmpInvoiceNo = null;
        } else {
          _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        }
        _item.setInvoiceNo(_tmpInvoiceNo);
        final double _tmpAvailableBalance;
        _tmpAvailableBalance = _cursor.getDouble(_cursorIndexOfAvailableBalance);
        _item.setAvailableBalance(_tmpAvailableBalance);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SyncRejectedDataModel> findRejectedForYear(final long orgId) {
    // Only reported rejections (reportedFlag = 1) with entityType 25 to 28 are included. The LEFT
    // JOIN keeps a rejection even when no PaymentEntity matches, and then every payment column is
    // NULL. GROUP BY gives one row per key and entity type, so unmatched rejections of the same
    // type collapse into one row. LIMIT 100 has no ORDER BY, so which 100 rows come back is not
    // defined.
    final String _sql = "SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate ,SRE.rejectedReason FROM SyncRejectedEntity AS SRE LEFT JOIN PaymentEntity AS PE ON SRE.otherUniqueKeyFK = PE.uniqueKeyPayment WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (25, 26, 27, 28)AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed positions follow the SELECT list order, so reordering the SQL columns remaps these
      // fields.
      final int _cursorIndexOfFormatNumber = 0;
      final int _cursorIndexOfUniqueKey = 1;
      final int _cursorIndexOfUniqueKeyClient = 2;
      final int _cursorIndexOfUniqueKeyAccount = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfEntityType = 5;
      final int _cursorIndexOfCreateDate = 6;
      final int _cursorIndexOfRejectedReason = 7;
      final List<SyncRejectedDataModel> _result = new ArrayList<SyncRejectedDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncRejectedDataModel _item;
        _item = new SyncRejectedDataModel();
        final String _tmpFormatNumber;
        if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
          _tmpFormatNumber = null;
        } else {
          _tmpFormatNumber = _cursor.getString(_cursorIndexOfFormatNumber);
        }
        _item.setFormatNumber(_tmpFormatNumber);
        final String _tmpUniqueKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
          _tmpUniqueKey = null;
        } else {
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        }
        _item.setUniqueKey(_tmpUniqueKey);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpEntityType;
        _tmpEntityType = _cursor.getInt(_cursorIndexOfEntityType);
        _item.setEntityType(_tmpEntityType);
        final String _tmpStart;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getString(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate;
        // createDate holds PE.deviceCreateDate and is parsed with DateConverter. Without a
        // matching payment it is NULL.
        _tmpCreateDate = DateConverter.stringToDate(_tmpStart);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpRejectedReason;
        if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
          _tmpRejectedReason = null;
        } else {
          _tmpRejectedReason = _cursor.getString(_cursorIndexOfRejectedReason);
        }
        _item.setRejectedReason(_tmpRejectedReason);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InvoiceBalanceEntity> findBalancesByYear(final long orgId) {
    // This is the same three-branch union as findBalances, without the lastSync or client filters.
    // It returns every open balance in the organization, ordered by created date and then device
    // date.
    final String _sql = "SELECT * FROM (SELECT uniqueKeySales AS uniqueKeyInvoice, salesFormatNumber AS invoiceNo, 0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 1 AS invoiceAccountType FROM (SELECT SE.uniqueKeySales, SE.uniqueKeyFKClient, SE.salesFormatNumber, SE.createDate, SE.deviceCreatedDate, SE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey WHERE SE.organizationId = ? GROUP BY SE.uniqueKeySales HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC)  UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice, formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE CTE.orgId = ? GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyOtherIncomeTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 6 AS invoiceAccountType FROM (SELECT OI.uniqueKeyOtherIncomeTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,OI.formatNo, OI.createdDate, OI.deviceCreatedDate, OI.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM OtherIncomeEntity AS OI LEFT JOIN LinkWithPaymentEntity AS LPE ON  OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE OI.orgId = ? AND OI.isInCash = 0 GROUP BY OI.uniqueKeyOtherIncomeTransaction HAVING invoiceAmount - paidAmount != 0)) ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    // There are three parameters, all orgId, one for each branch in union order: sales, capital,
    // then other income.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookup by alias for the same reason as in findBalances: SELECT * sets no column order.
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfInoiveNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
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
        final String _tmpInoiveNo;
        if (_cursor.isNull(_cursorIndexOfInoiveNo)) {
          _tmpInoiveNo = null;
        } else {
          _tmpInoiveNo = _cursor.getString(_cursorIndexOfInoiveNo);
        }
        _item.setInvoiceNo(_tmpInoiveNo);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final String _tmpStart;
        if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
        }
        final Date _tmpInvoiceCreatedDate;
        _tmpInvoiceCreatedDate = DateConverter.stringToDate(_tmpStart);
        _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
        final String _tmpStart_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpStart_1 = null;
        } else {
          _tmpStart_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverter.stringToDate(_tmpStart_1);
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
        final int _tmpInvoiceType;
        _tmpInvoiceType = _cursor.getInt(_cursorIndexOfInvoiceType);
        _item.setInvoiceAccountType(_tmpInvoiceType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
