package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.DateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room-style DAO that runs raw SQL against the database and maps each cursor row by hand onto a
 * SalesClientEntity.
 */
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  /**
   * Returns sales for one organization and account that still have something left to return, each
   * joined with its client details. Rows are ordered newest first by createDate, with ties broken
   * by deviceCreatedDate. A null date returns every date.
   */
  @Override
  public List<SalesClientEntity> findClientsByDate(final String accountUniqueKey,
      final Date date, final long organizationId) {
    // The first branch keeps invoiced sales (invoiceGenerated = 1) that have at least one line
    // item with remainingQty > 0. Its WHERE on SRM drops sales with no mapping row, and GROUP BY
    // folds several qualifying line items into one row per sale. The second branch keeps
    // non-invoiced sales whose amount still exceeds the sum of their returns. For example, amount
    // 100 with one return of 30 stays, but returns of 30 and 70 leave 0 and the sale is dropped.
    // The branches split on invoiceGenerated, so UNION ALL cannot yield the same sale twice.
    final String _sql = "SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode FROM " + 
            "(SELECT ISE.* FROM SalesEntity AS ISE LEFT JOIN SaleProductEntity SPE ON ISE.uniqueKeySales = SPE.uniqueKeyFKSale " + 
            " LEFT JOIN SalesReturnMappingView AS SRM ON SRM.uniqueSaleLineItemId = SPE.uniqueKeySaleProduct WHERE SRM.remainingQty > 0 AND ISE.invoiceGenerated =1 GROUP BY ISE.uniqueKeySales UNION ALL SELECT ISE.* FROM SalesEntity AS ISE " + 
            " LEFT JOIN SalesReturnEntity SRE ON ISE.uniqueKeySales = SRE.uniqueFKSaleEntity " + 
            " WHERE  ISE.invoiceGenerated = 0 GROUP BY ISE.uniqueKeySales HAVING ISE.amount - SUM(CASE WHEN SRE.amount NOT NULL THEN SRE.amount ELSE 0 END) > 0) AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = SE.uniqueKeySales AND IBV.type = 1 WHERE SE.organizationId =? AND uniqueKeyFKAccount =? AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate >= ? END ORDER BY SE.createDate DESC , SE.deviceCreatedDate DESC";
    // The argument count 4 must equal the number of placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    // A null key is bound as NULL, and "uniqueKeyFKAccount = NULL" is never true in SQL, so a null
    // key returns an empty list.
    if (accountUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountUniqueKey);
    }
    // A NULL date makes the CASE yield 1, which switches the createDate filter off. The filter
    // compares the strings DateConverter produces, not Date values.
    _argIndex = 3;
    final String _tmp = DateConverter.toString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The date is bound a second time because the SQL uses it in two placeholders, the IS NULL
    // test and the >= comparison. Binding indexes must follow the placeholder order in the SQL.
    _argIndex = 4;
    final String _tmp_1 = DateConverter.toString(date);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Room's check runs before the blocking query is issued.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each name must match a column or alias in the SELECT list, or this throws before any row
      // is read. Renaming an alias in the SQL means changing it here too.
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
      final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
      // The list is presized to the row count, since every row becomes exactly one item.
      final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesClientEntity _item;
        _item = new SalesClientEntity();
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverter.fromString(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpCreateDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromString(_tmp_3);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverter.fromString(_tmp_4);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpBalance;
        // The cursor reads a NULL balance (no matching IBV row) as 0.0, so such a sale cannot be
        // told apart from a fully paid one.
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // SQLite has no boolean type, so any non-zero integer counts as true.
        _tmpInvoiceGenerated = _tmp_5 != 0;
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpSalesFormatNumber;
        if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
          _tmpSalesFormatNumber = null;
        } else {
          _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        }
        _item.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeySales;
        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
          _tmpUniqueKeySales = null;
        } else {
          _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        }
        _item.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
          _tmpUniqueKeyTransactionFKAccountKey = null;
        } else {
          _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        }
        _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        final Date _tmpDueDate;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDueDate);
        }
        _tmpDueDate = DateConverter.fromString(_tmp_6);
        _item.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item.setDueDateFlag(_tmpDueDateFlag);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _item.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpPoNumber;
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _tmpPoNumber = null;
        } else {
          _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        }
        _item.setPoNumber(_tmpPoNumber);
        final Date _tmpPoDate;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPoDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPoDate);
        }
        _tmpPoDate = DateConverter.fromString(_tmp_7);
        _item.setPoDate(_tmpPoDate);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item.setClientType(_tmpClientType);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _item.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsSalesReturn;
        final int _tmp_8;
        // The query always selects the constant 0 here, so every item gets isSalesReturn false.
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
        _tmpIsSalesReturn = _tmp_8 != 0;
        _item.setSalesReturn(_tmpIsSalesReturn);
        final boolean _tmpIsFromPOSMode;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
        _tmpIsFromPOSMode = _tmp_9 != 0;
        _item.setFromPOSMode(_tmpIsFromPOSMode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
