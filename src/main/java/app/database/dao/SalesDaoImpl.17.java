package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;

import converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each one-shot query acquires a pooled RoomSQLiteQuery and releases it in finally after closing
 * the cursor. The LiveData query instead keeps its statement for as long as the callable lives.
 */
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SalesEntity> __insertionAdapterOfSalesEntity;

  private final SharedSQLiteStatement __preparedStmtOfNumberOfRecords;

  private final SharedSQLiteStatement __preparedStmtOfOverRideFlagSalesEntity;

  private final SharedSQLiteStatement __preparedStmtOfOverRideFlagSalesEntityId;

  private final SharedSQLiteStatement __preparedStmtOfClearSalesEntity;

  @Override
  public long countAll() {
    // Counts only rows with no organization, 0 or NULL, whatever their pushFlag.
    final String _sql = "SELECT COUNT(*) FROM SalesEntity WHERE organizationId = 0 OR organizationId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always returns one row, so the else branch only guards an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public List<String> findNumbersByYear(final long orgId) {
    // Returns every uniqueKeySales for the organization, with no date filter. Null keys stay in
    // the list as null entries, and duplicates are not removed.
    final String _sql = "Select uniqueKeySales from SalesEntity where organizationId =?";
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
  public void deleteAllByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows are marked with pushFlag 2 rather than removed. They stay in the table, and reads here
    // that do not filter on pushFlag, such as countAll, still see them.
    _stringBuilder.append("UPDATE SalesEntity SET pushFlag = 2 WHERE uniqueKeySales IN(");
    // A null list still gets one placeholder, bound to NULL below, so the SQL stays valid and
    // IN(NULL) matches no row. An empty list produces IN(), which SQLite accepts and which matches
    // nothing.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on every call because the placeholder count follows the list size.
    // A list longer than SQLite's host-parameter limit makes compilation throw.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        // A null key is bound as NULL and never equals a stored key, so it updates nothing.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is pooled across calls, and the id bound here is its only argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSalesEntity.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // The outer finally hands the shared statement back even when the transaction throws, so later
    // calls can acquire it again.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearSalesEntity.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SalesClientEntity>> observeClientsByFilter(final int isEnable,
      final Date startDate, final Date endDate, final Date filterSeletedDate,
      final long organizationId) {
    // The UNION ALL takes its column names from the sales SELECT. A return row's orgId,
    // invoiceProductAvailable and uniqueKeySalesReturn therefore arrive as organizationId,
    // invoiceGenerated and uniqueKeySales. Both SELECTs must keep the same column count and order,
    // and isSalesReturn is the only column telling the two kinds apart. The range check is skipped
    // unless both startDate and endDate are non-null, and a non-null filterSeletedDate adds a
    // lower bound. balance is NULL when no InvoiceBalanceView row matches, since subtracting NULL
    // gives NULL.
    final String _sql = "SELECT * FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END AND SE.enable = ? AND SE.organizationId = ?  GROUP BY SE.uniqueKeySales UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE.deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount,  round(SRE.amount - IBV.paidAmount, 2) AS balance,SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn, 0 AS isFromPOSMode FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SRE.createDate >= ? END AND SRE.enable = ? AND SRE.orgId = ?)  ORDER BY createDate DESC , deviceCreatedDate DESC";
    // The 16 bindings repeat the same eight values for each half of the UNION: startDate, endDate,
    // startDate, endDate, the filter date twice, isEnable and organizationId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
    int _argIndex = 1;
    final String _tmp = DateConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = DateConverter.fromDate(startDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = DateConverter.fromDate(endDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    final String _tmp_4 = DateConverter.fromDate(filterSeletedDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 6;
    final String _tmp_5 = DateConverter.fromDate(filterSeletedDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, isEnable);
    _argIndex = 8;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 9;
    final String _tmp_6 = DateConverter.fromDate(startDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 10;
    final String _tmp_7 = DateConverter.fromDate(endDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 11;
    final String _tmp_8 = DateConverter.fromDate(startDate);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 12;
    final String _tmp_9 = DateConverter.fromDate(endDate);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    _argIndex = 13;
    final String _tmp_10 = DateConverter.fromDate(filterSeletedDate);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 14;
    final String _tmp_11 = DateConverter.fromDate(filterSeletedDate);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex = 15;
    _statement.bindLong(_argIndex, isEnable);
    _argIndex = 16;
    _statement.bindLong(_argIndex, organizationId);
    // The LiveData re-runs the query when any name listed here is invalidated. A table added to
    // the SQL must be added to this list too, or its changes will not refresh observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity","ClientEntity","InvoiceBalanceView","SalesReturnEntity"}, false, new Callable<List<SalesClientEntity>>() {
      @Override
      public List<SalesClientEntity> call() throws Exception {
        // The bound statement is not released here, because every invalidation runs this callable
        // again on the same query.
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
          final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
          final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SalesClientEntity _item;
            _item = new SalesClientEntity();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _item.setServerModifiedDate(DateConverter.toDate(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _item.setCreateDate(DateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item.setDeviceCreatedDate(DateConverter.toDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _item.setUniqueKeyFKLedger(_tmp_3);
            final double _tmp_4;
            _tmp_4 = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmp_4);
            final double _tmp_5;
            _tmp_5 = _cursor.getDouble(_cursorIndexOfBalance);
            _item.setBalance(_tmp_5);
            final boolean _tmp_6;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmp_6 = _tmp_7 != 0;
            _item.setInvoiceGenerated(_tmp_6);
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfOrganizationId);
            _item.setOrganizationId(_tmp_8);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            }
            _item.setSalesFormatNumber(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _item.setUniqueKeyFKAccount(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _item.setUniqueKeyFKClient(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            _item.setUniqueKeySales(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            _item.setUniqueKeyTransactionFKAccountKey(_tmp_14);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(_tmp_15);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _item.setDueDate(DateConverter.toDate(_tmp_16));
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfDueDateFlag);
            _item.setDueDateFlag(_tmp_17);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _item.setUserCustomFields(_tmp_18);
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfPoNumber)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfPoNumber);
            }
            _item.setPoNumber(_tmp_19);
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfPoDate);
            }
            _item.setPoDate(DateConverter.toDate(_tmp_20));
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfClientType);
            _item.setClientType(_tmp_21);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmp_22);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmp_23);
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmp_24);
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item.setContactPersonName(_tmp_26);
            final boolean _tmp_27;
            final int _tmp_28;
            _tmp_28 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
            _tmp_27 = _tmp_28 != 0;
            _item.setSalesReturn(_tmp_27);
            final boolean _tmp_29;
            final int _tmp_30;
            _tmp_30 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
            _tmp_29 = _tmp_30 != 0;
            _item.setFromPOSMode(_tmp_29);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays bound for as long as the LiveData lives; it is released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Aging buckets look back from startDate, which acts as the as-of date. normalDue covers
   * createDate in (normalDueEndDate, startDate], overDue covers (overDueEndDate,
   * normalDueEndDate], longOverDue covers anything before overDueEndDate, and totalBalanceAmount
   * covers everything up to startDate. So normalDueEndDate must be earlier than startDate, and
   * overDueEndDate earlier still, or a bucket range is empty. All comparisons are on text, so the
   * date strings must use the same format as the stored createDate values. The outer GROUP BY
   * merges both halves per uniqueKeyClient, so a client with invoices and capital entries gets one
   * row of summed buckets.
   */
  @Override
  public List<InvoiceAgingModel> findAgingReport(final long organizationId, final int isEnabled,
      final String startDate, final String normalDueEndDate, final String overDueEndDate,
      final boolean isAllWithReport, final Date filterSelectedDate) {
    // Within one half, a row outside a bucket yields NULL there, and SUM skips NULLs. In the sales
    // half, calculatedBalance is round(SUM(amount - paidAmount), 2) per sale, and it is NULL when
    // no type 1 InvoiceBalanceView row matches. In the capital half, payments are coalesced to 0.
    // A transaction of 500 with payments of 200 and 100 contributes 200, and one with no payments
    // contributes the full 500. Only capitalTransactionType 15 is included, keyed by the account's
    // uniqueKeyFKOtherTable.
    final String _sql = "SELECT uniqueKeyClient,clientName,SUM(normalDue) AS normalDue,SUM(overDue) AS overDue,SUM(longOverDue) AS longOverDue, SUM(totalBalanceAmount) AS totalBalanceAmount FROM (SELECT uniqueKeyClient AS uniqueKeyClient, orgName AS clientName, CASE WHEN SE.createDate <= ? AND SE.createDate > ? THEN calculatedBalance  END AS normalDue,CASE WHEN SE.createDate <= ? AND SE.createDate > ? THEN  calculatedBalance  END AS overDue,CASE WHEN SE.createDate < ? THEN  calculatedBalance  END AS longOverDue, CASE WHEN SE.createDate <= ? THEN  calculatedBalance END AS totalBalanceAmount FROM (SELECT SE.*,CE.uniqueKeyClient, CE.orgName, SE.createDate, round(SUM (SE.amount - IBV.paidAmount), 2) AS calculatedBalance FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = SE.uniqueKeyFKClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = SE.uniqueKeySales AND IBV.type = 1 GROUP BY SE.uniqueKeySales) AS SE WHERE CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate >= ? END AND organizationId = ? AND SE.enable =? UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueKeyClient, AE.nameOfAccount as clientName ,CASE WHEN CTP.createdDate <= ? AND CTP.createdDate > ? THEN CTP.transactionAmount- paymentAmt END AS normalDue,CASE WHEN CTP.createdDate <= ? AND CTP.createdDate > ? THEN CTP.transactionAmount- paymentAmt END AS overDue,CASE WHEN CTP.createdDate < ? THEN CTP.transactionAmount- paymentAmt END AS longOverDue, CASE WHEN CTP.createdDate <= ? THEN CTP.transactionAmount- paymentAmt  END AS totalBalanceAmount FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, coalesce(SUM(LPE.amount),0) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END AND CTP.capitalTransactionType= 15 AND ?=1 )GROUP BY uniqueKeyClient ORDER BY totalBalanceAmount DESC";
    // The 19 bindings follow placeholder order in the SQL, not parameter order. The sales half
    // takes startDate, normalDueEndDate twice, overDueEndDate twice, startDate, the filter date
    // twice, the organization and the enable flag. The capital half then takes the same six dates,
    // the filter date twice and the report switch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 19);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (normalDueEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, normalDueEndDate);
    }
    _argIndex = 3;
    if (normalDueEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, normalDueEndDate);
    }
    _argIndex = 4;
    if (overDueEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, overDueEndDate);
    }
    _argIndex = 5;
    if (overDueEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, overDueEndDate);
    }
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    // A null filterSelectedDate makes the lower-bound CASE pass every row in the sales half;
    // positions 17 and 18 do the same for the capital half.
    final String _tmp = DateConverter.fromDate(filterSelectedDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 8;
    final String _tmp_1 = DateConverter.fromDate(filterSelectedDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, isEnabled);
    _argIndex = 11;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 12;
    if (normalDueEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, normalDueEndDate);
    }
    _argIndex = 13;
    if (normalDueEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, normalDueEndDate);
    }
    _argIndex = 14;
    if (overDueEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, overDueEndDate);
    }
    _argIndex = 15;
    if (overDueEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, overDueEndDate);
    }
    _argIndex = 16;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 17;
    final String _tmp_2 = DateConverter.fromDate(filterSelectedDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 18;
    final String _tmp_3 = DateConverter.fromDate(filterSelectedDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 19;
    // The capital-transaction half of the UNION only yields rows when this binds 1, so false
    // reports sales balances alone.
    _statement.bindLong(_argIndex, isAllWithReport ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfNormalDue = CursorUtil.getColumnIndexOrThrow(_cursor, "normalDue");
      final int _cursorIndexOfOverDue = CursorUtil.getColumnIndexOrThrow(_cursor, "overDue");
      final int _cursorIndexOfLongOverDue = CursorUtil.getColumnIndexOrThrow(_cursor, "longOverDue");
      final int _cursorIndexOfTotalBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBalanceAmount");
      final List<InvoiceAgingModel> _result = new ArrayList<InvoiceAgingModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InvoiceAgingModel _item;
        _item = new InvoiceAgingModel();
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfClientName);
        }
        _item.setClientName(_tmp_5);
        final double _tmp_6;
        _tmp_6 = _cursor.getDouble(_cursorIndexOfNormalDue);
        _item.setNormalDue(_tmp_6);
        final double _tmp_7;
        _tmp_7 = _cursor.getDouble(_cursorIndexOfOverDue);
        _item.setOverDue(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfLongOverDue);
        _item.setLongOverDue(_tmp_8);
        final double _tmp_9;
        _tmp_9 = _cursor.getDouble(_cursorIndexOfTotalBalanceAmount);
        _item.setTotalBalanceAmount(_tmp_9);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
