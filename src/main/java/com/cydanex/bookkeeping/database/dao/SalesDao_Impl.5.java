package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of SalesDao. Each query reads its columns by name, so the aliases in
 * the SQL text and the names looked up here must stay in step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDao_Impl implements SalesDao {
  private final RoomDatabase __db;

  // Returns enabled sales with an open balance whose due date is before the given date, newest
  // first. It runs on the calling thread and returns an empty list when nothing matches.
  @Override
  public List<SalesClientEntity> getSalesOverdueList(final int enable, final String date) {
    // balance is round(SE.amount - IBV.paidAmount, 2), so an amount of 100.00 with 99.995 paid
    // gives 0.01, which still counts as open. The WHERE clause reuses that alias and also requires
    // IBV.amount - IBV.paidAmount > 0. Both tests compare against InvoiceBalanceView columns, so a
    // sale with no matching view row of type 1 yields NULL and is dropped even though the join is
    // a LEFT JOIN. The due date test is a text comparison, so the bound date must use the same
    // text form as stored dueDate values. Empty and NULL due dates never pass.
    final String _sql = "SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE SE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0  AND SE.dueDate !='' AND SE.dueDate < ? AND SE.dueDateFlag > 0 ORDER BY SE.createDate DESC , SE.salesId DESC";
    // The count 2 must match the two placeholders in the SQL. The pooled statement is handed back
    // by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    // A null date binds NULL, and "SE.dueDate < NULL" is never true, so the result is then always
    // empty.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // This blocking query must not run inside a suspending Room transaction. Room throws here in
    // that case.
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a name is absent. Renaming a column or alias in the SQL
      // without changing it here breaks every call.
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
      final int _cursorIndexOfSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
      // getCount() only sizes the list up front. Rows are still added one at a time in the loop.
      final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesClientEntity _item;
        final java.util.Date _tmpServerModifiedDate;
        final String _tmp;
        // Date columns are stored as text and turned into Date objects by DateConverterYMD.
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp);
        final java.util.Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        final java.util.Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_3;
        // Any nonzero stored value is read as true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _tmpInvoiceGenerated = _tmp_3 != 0;
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        final String _tmpSalesFormatNumber;
        _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final java.util.Date _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMD.toDate(_tmp_4);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        final String _tmpPoNumber;
        _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        final java.util.Date _tmpPoDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPoDate);
        _tmpPoDate = DateConverterYMD.toDate(_tmp_5);
        final int _tmpClientType;
        // When no ClientEntity row matches, the client columns are NULL. The string fields then
        // come back null and clientType reads as 0.
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpContactPersonName;
        _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        final boolean _tmpSalesReturn;
        final int _tmp_6;
        // The SQL selects the constant 0 here, so every item from this query has salesReturn set
        // to false.
        _tmp_6 = _cursor.getInt(_cursorIndexOfSalesReturn);
        _tmpSalesReturn = _tmp_6 != 0;
        _item = new SalesClientEntity();
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _item.setCreateDate(_tmpCreateDate);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item.setAmount(_tmpAmount);
        _item.setBalance(_tmpBalance);
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        _item.setOrganizationId(_tmpOrganizationId);
        _item.setPushFlag(_tmpPushFlag);
        _item.setSalesFormatNumber(_tmpSalesFormatNumber);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        _item.setUniqueKeySales(_tmpUniqueKeySales);
        _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        _item.setNotes(_tmpNotes);
        _item.setDueDate(_tmpDueDate);
        _item.setDueDateFlag(_tmpDueDateFlag);
        _item.setUserCustomFields(_tmpUserCustomFields);
        _item.setPoNumber(_tmpPoNumber);
        _item.setPoDate(_tmpPoDate);
        _item.setClientType(_tmpClientType);
        _item.setOrgName(_tmpOrgName);
        _item.setAddress(_tmpAddress);
        _item.setNumber(_tmpNumber);
        _item.setEmail(_tmpEmail);
        _item.setContactPersonName(_tmpContactPersonName);
        _item.setSalesReturn(_tmpSalesReturn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same overdue filter as a LiveData that runs the query again whenever a table it
  // watches changes. Ties on createDate are ordered by deviceCreatedDate here, not by salesId as
  // in getSalesOverdueList.
  @Override
  public LiveData<List<SalesClientEntity>> getSalesOverdueListLiveData(final int enable,
      final String date) {
    // The filter matches getSalesOverdueList. Any change to the WHERE clause, the balance
    // expression or the selected columns should be made in both queries, or the list and the live
    // view will disagree.
    final String _sql = "SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag,  SE.userCustomFields, SE.poNumber, SE.poDate,CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn  FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1  WHERE SE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0 AND SE.dueDate !='' AND SE.dueDate < ? AND SE.dueDateFlag > 0 ORDER BY SE.createDate DESC , SE.deviceCreatedDate DESC";
    // Unlike getSalesOverdueList, this statement is not released after a single run. It is kept
    // and bound once, then reused for every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Invalidation covers exactly these three names. A table joined into the query later must be
    // added here, or edits to it will not refresh observers. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity","ClientEntity","InvoiceBalanceView"}, false, new Callable<List<SalesClientEntity>>() {
      @Override
      public List<SalesClientEntity> call() throws Exception {
        // call() runs again on each invalidation while the LiveData is active, using the same
        // statement and bound arguments each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // This block reads the same columns and applies the same mapping as the loop in
        // getSalesOverdueList.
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
          final int _cursorIndexOfSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
          final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SalesClientEntity _item;
            final java.util.Date _tmpServerModifiedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp);
            final java.util.Date _tmpCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
            final java.util.Date _tmpDeviceCreatedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            final boolean _tmpInvoiceGenerated;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpInvoiceGenerated = _tmp_3 != 0;
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            final String _tmpSalesFormatNumber;
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            final String _tmpUniqueKeyFKAccount;
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            final String _tmpUniqueKeySales;
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            final String _tmpUniqueKeyTransactionFKAccountKey;
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final java.util.Date _tmpDueDate;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
            _tmpDueDate = DateConverterYMD.toDate(_tmp_4);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            final java.util.Date _tmpPoDate;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPoDate);
            _tmpPoDate = DateConverterYMD.toDate(_tmp_5);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            final boolean _tmpSalesReturn;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSalesReturn);
            _tmpSalesReturn = _tmp_6 != 0;
            _item = new SalesClientEntity();
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            _item.setCreateDate(_tmpCreateDate);
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            _item.setAmount(_tmpAmount);
            _item.setBalance(_tmpBalance);
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            _item.setOrganizationId(_tmpOrganizationId);
            _item.setPushFlag(_tmpPushFlag);
            _item.setSalesFormatNumber(_tmpSalesFormatNumber);
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            _item.setUniqueKeySales(_tmpUniqueKeySales);
            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            _item.setNotes(_tmpNotes);
            _item.setDueDate(_tmpDueDate);
            _item.setDueDateFlag(_tmpDueDateFlag);
            _item.setUserCustomFields(_tmpUserCustomFields);
            _item.setPoNumber(_tmpPoNumber);
            _item.setPoDate(_tmpPoDate);
            _item.setClientType(_tmpClientType);
            _item.setOrgName(_tmpOrgName);
            _item.setAddress(_tmpAddress);
            _item.setNumber(_tmpNumber);
            _item.setEmail(_tmpEmail);
            _item.setContactPersonName(_tmpContactPersonName);
            _item.setSalesReturn(_tmpSalesReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement has to stay usable for later runs.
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
