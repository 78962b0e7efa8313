package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class SalesDao_Impl implements SalesDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<SalesClientEntity>> getAllSalesListData(int enable, String dateFrom,
      String dateTo) {
    // Both halves of the UNION ALL must list their columns in the same order, because result
    // columns are matched by position and named from the first SELECT. That is why SRE.orgId is
    // read back as organizationId and SRE.invoiceProductAvailable as invoiceGenerated. Returns
    // have no due date, custom fields or PO data, so they get '' or 0 in those places and carry
    // isSalesReturn = 1 instead of 0.
    final String _sql = "SELECT * FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SE.enable = ? GROUP BY SE.uniqueKeySales  UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE.deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount,  round(SRE.amount - IBV.paidAmount, 2) AS balance,SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SRE.enable = ? )  ORDER BY createDate DESC , deviceCreatedDate DESC";
    // The argument count must equal the 18 placeholders in _sql. If a placeholder is added or
    // removed, both this number and the binding positions below must change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    int _argIndex = 1;
    // The binding order follows the placeholders. dateFrom goes at 1, 2, 5 and 7, dateTo at 3, 4,
    // 6 and 8, and enable at 9. Positions 10 to 18 repeat the same layout for the returns half.
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 2;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 3;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 4;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 5;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 6;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 7;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 8;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 9;
    // Nine is the last placeholder of the sales half, so enable is bound once per half, here and
    // at 18.
    _statement.bindLong(_argIndex, enable);
    _argIndex = 10;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 11;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 12;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 13;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 14;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 15;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 16;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 17;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 18;
    _statement.bindLong(_argIndex, enable);
    // The query runs again whenever any of the listed tables is invalidated. A change to clients
    // or to either entity table therefore refreshes the combined list. The false flag means each
    // re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity","ClientEntity","InvoiceBalanceView","SalesReturnEntity"}, false, new Callable<List<SalesClientEntity>>() {
      @Override
      public List<SalesClientEntity> call() throws Exception {
        // The same bound statement is reused on every re-run, so its arguments are fixed when the
        // LiveData is created. To change the dates or enable, call the method again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          // A NULL balance still goes through getDouble, which returns a primitive double and
          // cannot carry null into the entity.
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfIsSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
          // The list is sized to the cursor's row count up front, so it never has to grow while
          // rows are added.
          final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SalesClientEntity _item;
            _item = new SalesClientEntity();
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final Date _tmpCreateDate;
            _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _item.setCreateDate(_tmpCreateDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _item.setBalance(_tmpBalance);
            final boolean _tmpInvoiceGenerated;
            final int _tmp;
            // invoiceGenerated is stored as an integer, and any nonzero value reads as true. For
            // return rows this column holds invoiceProductAvailable.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpInvoiceGenerated = _tmp != 0;
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _item.setOrganizationId(_tmpOrganizationId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final String _tmpSalesFormatNumber;
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            _item.setSalesFormatNumber(_tmpSalesFormatNumber);
            final String _tmpUniqueKeyFKAccount;
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeySales;
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _item.setUniqueKeySales(_tmpUniqueKeySales);
            final String _tmpUniqueKeyTransactionFKAccountKey;
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item.setNotes(_tmpNotes);
            final Date _tmpDueDate;
            _tmpDueDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDueDate));
            _item.setDueDate(_tmpDueDate);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
            _item.setDueDateFlag(_tmpDueDateFlag);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _item.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            _item.setPoNumber(_tmpPoNumber);
            final Date _tmpPoDate;
            _tmpPoDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfPoDate));
            _item.setPoDate(_tmpPoDate);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item.setClientType(_tmpClientType);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _item.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _item.setContactPersonName(_tmpContactPersonName);
            final boolean _tmpIsSalesReturn;
            final int _tmp_1;
            // isSalesReturn is the 0 or 1 literal from the query, which tells sales rows apart
            // from return rows in one list.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
            _tmpIsSalesReturn = _tmp_1 != 0;
            _item.setSalesReturn(_tmpIsSalesReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not after each run,
      // because every refresh of the LiveData reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads sales and sales returns whose keys appear in params. The same key list is matched
   * against both tables, so a key can only match whichever table actually holds it. Rows come back
   * in the same shape and order as the date-filtered list.
   */
  @Override
  public List<SalesClientEntity> getAllSalesAndReturnListData(List<String> params) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The IN list is closed by the next append, after the placeholders for params have been
    // written.
    _stringBuilder.append(" FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE SE.uniqueKeySales IN (");
    final int _inputSize = params.size();
    // With an empty params list both IN lists are empty. SQLite accepts an empty IN list, so the
    // query returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE.deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount, round(SRE.amount - IBV.paidAmount, 2) AS balance, SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE SRE.uniqueKeySalesReturn IN (");
    final int _inputSize_1 = params.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The first parenthesis closes the returns IN list and the second closes the subquery, so
    // ORDER BY applies to the combined rows.
    _stringBuilder.append("))   ORDER BY createDate DESC , deviceCreatedDate DESC");
    final String _sql = _stringBuilder.toString();
    // Every key is bound twice, once per half. With 3 keys the statement takes 6 arguments.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys fill positions 1 to _inputSize in the order the list iterates. A null key binds NULL,
    // which never equals a stored key, so that key matches no row.
    for (String _item : params) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The second copy of the keys starts right after the first. With 3 keys it fills positions 4
    // to 6 for the returns IN list.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : params) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // This runs synchronously on the calling thread and is checked against a transaction that is
    // currently suspended.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfIsSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
      final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesClientEntity _item_2;
        _item_2 = new SalesClientEntity();
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item_2.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpCreateDate;
        _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
        _item_2.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item_2.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_2.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_2.setAmount(_tmpAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_2.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _tmpInvoiceGenerated = _tmp != 0;
        _item_2.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item_2.setOrganizationId(_tmpOrganizationId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_2.setPushFlag(_tmpPushFlag);
        final String _tmpSalesFormatNumber;
        _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        _item_2.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_2.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item_2.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _item_2.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        _item_2.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item_2.setNotes(_tmpNotes);
        final Date _tmpDueDate;
        _tmpDueDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDueDate));
        _item_2.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item_2.setDueDateFlag(_tmpDueDateFlag);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item_2.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpPoNumber;
        _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        _item_2.setPoNumber(_tmpPoNumber);
        final Date _tmpPoDate;
        _tmpPoDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfPoDate));
        _item_2.setPoDate(_tmpPoDate);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item_2.setClientType(_tmpClientType);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item_2.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item_2.setAddress(_tmpAddress);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item_2.setNumber(_tmpNumber);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item_2.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        _item_2.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsSalesReturn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
        _tmpIsSalesReturn = _tmp_1 != 0;
        _item_2.setSalesReturn(_tmpIsSalesReturn);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Unlike the LiveData query, this statement is used once, so it is released together with
      // the cursor.
      _cursor.close();
      _statement.release();
    }
  }

}
