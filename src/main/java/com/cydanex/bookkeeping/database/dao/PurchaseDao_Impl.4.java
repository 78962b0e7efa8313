package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/*
 * This file is one section of the PurchaseDao_Impl class. It holds the query
 * implementations that read purchase and purchase-return rows joined with client
 * data, either as a live-updating list or as a one-shot list of overdue purchases.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<PurchaseClientEntity>> getAllPurchaseListData(int enable, String startDate,
      String endDate) {
    // The CASE keeps every row when either bound date is null or empty, and otherwise keeps rows
    // whose createDate lies in the closed range from start to end. createDate is compared as
    // stored, so both bounds must use the same format as the stored createDate values. Both UNION
    // ALL branches apply the same filter, and the outer ORDER BY sorts the merged rows.
    final String _sql = "SELECT * FROM (SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag,PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn "
            + " FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient"
            + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3"
            + " WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND PE.enable = ?"
            + " UNION ALL"
            + " SELECT PRE.uniqueKeyFKPurchaseReturnAccountKey AS uniqueKeyTransactionFKAccountKey, PRE.uniqueKeyFKAccount, PRE.pushFlag, PRE.invoiceProductAvailable AS invoiceGenerated,round(PRE.amount - IBV.paidAmount, 2) AS balance, PRE.uniqueKeyFKLedger, PRE.createDate, PRE.serverModifiedDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.orgId,PRE.amount, PRE.purchaseReturnId AS purchaseId, PRE.purchaseReturnFormatNumber AS purchaseNo, PRE.uniqueKeyPurchaseReturn AS uniqueKeyPurchase, PRE.uniqueKeyFKClient, PRE.notes, '', '', PRE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 1 AS isPurchaseReturn "
            + " FROM PurchaseReturnEntity AS PRE LEFT JOIN ClientEntity AS CE ON PRE.uniqueKeyFKClient == CE.uniqueKeyClient"
            + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PRE.uniqueKeyPurchaseReturn AND IBV.type = 4"
            + " WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND PRE.enable = ?)"
            + " ORDER BY createDate DESC, deviceCreateDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    // Placeholders are numbered by position in the SQL text. Each branch uses nine, in the order
    // start, start, end, end, start, end, start, end, enable. Branch two (10 to 18) repeats branch
    // one (1 to 9). Adding or moving a "?" in either branch means renumbering every bind below.
    int _argIndex = 1;
    // A null date is bound as SQL NULL, so the "? IS NULL" test passes and the range filter is
    // skipped. An empty string has the same effect through "? = ''".
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 10;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 11;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 12;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 13;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 14;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 15;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 16;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 17;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 18;
    _statement.bindLong(_argIndex, enable);
    // A write to any listed table re-runs call(), so this list must name every table and view in
    // the SQL. If it does not, the list goes stale after changes to an unlisted one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseEntity","ClientEntity","InvoiceBalanceView","PurchaseReturnEntity"}, false, new Callable<List<PurchaseClientEntity>>() {
      @Override
      public List<PurchaseClientEntity> call() throws Exception {
        // The same bound statement is re-run on every invalidation, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each name must match a column or alias in the SELECT. The names come from the first
          // UNION branch, so renaming an alias there makes this throw.
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          // balance is round(amount - paidAmount, 2), for example 100.456 - 40 gives 60.46. With
          // no matching InvoiceBalanceView row, the LEFT JOIN leaves paidAmount NULL, and balance
          // is NULL in SQL.
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
          final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
          final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfIsPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseReturn");
          // getCount sizes the list. Zero rows yields an empty list delivered to observers, never
          // null.
          final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchaseClientEntity _item;
            _item = new PurchaseClientEntity();
            final String _tmpUniqueKeyTransactionFKAccountKey;
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final String _tmpUniqueKeyFKAccount;
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final boolean _tmpInvoiceGenerated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Any non-zero value counts as true. In return rows this column carries
            // invoiceProductAvailable.
            _tmpInvoiceGenerated = _tmp != 0;
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _item.setBalance(_tmpBalance);
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final Date _tmpCreateDate;
            _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _item.setCreateDate(_tmpCreateDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final Date _tmpDeviceCreateDate;
            _tmpDeviceCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpPurchaseId;
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
            _item.setPurchaseId(_tmpPurchaseId);
            final String _tmpPurchaseNo;
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
            _item.setPurchaseNo(_tmpPurchaseNo);
            final String _tmpUniqueKeyPurchase;
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
            final String _tmpUniqueKeyFKClient;
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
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
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item.setClientType(_tmpClientType);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _item.setOrgName(_tmpOrgName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _item.setContactPersonName(_tmpContactPersonName);
            final boolean _tmpIsPurchaseReturn;
            final int _tmp_1;
            // The constant 0 or 1 from each UNION branch is the only thing that tells a purchase
            // row from a purchase-return row. The other columns are aliased to the same names in
            // both branches.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchaseReturn);
            _tmpIsPurchaseReturn = _tmp_1 != 0;
            _item.setPurchaseReturn(_tmpIsPurchaseReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives each query because the LiveData re-runs it. It is released only
        // when this callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<PurchaseClientEntity> getPurchaseOverdueList(int enable, String date) {
    // Only purchases are read here, never purchase returns, so isPurchaseReturn is always 0.
    // InvoiceBalanceView is joined on type 3, the same type the list query uses for purchases.
    final String _sql = "SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn "
            + " FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient"
            + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3"
            + " WHERE PE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0"
            + " AND PE.dueDate !=''"
            + " AND PE.dueDate < ?"
            + " AND PE.dueDateFlag > 0 ORDER BY PE.createDate DESC, purchaseId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bind order follows the placeholders: enable first, then the cutoff date.
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // This one-shot read blocks the calling thread until the cursor is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
      final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      // The cursor column is named by the alias on PE.unqiueKeyFKClient, not by the table column
      // itself.
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfIsPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseReturn");
      // getCount sizes the list up front. Zero matching rows gives an empty list, never null.
      final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseClientEntity _item;
        _item = new PurchaseClientEntity();
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final boolean _tmpInvoiceGenerated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // The flag is read as an integer, and any non-zero value counts as true.
        _tmpInvoiceGenerated = _tmp != 0;
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final Date _tmpCreateDate;
        _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _item.setPurchaseId(_tmpPurchaseId);
        final String _tmpPurchaseNo;
        _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        _item.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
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
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item.setClientType(_tmpClientType);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpContactPersonName;
        _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        _item.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsPurchaseReturn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchaseReturn);
        _tmpIsPurchaseReturn = _tmp_1 != 0;
        _item.setPurchaseReturn(_tmpIsPurchaseReturn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement runs only once, so it is released with the cursor, unlike the LiveData
      // query that keeps its statement for re-runs.
      _statement.release();
    }
  }

}
