package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

// Sales queries that look up, delete and report sales records and rejected sync data.
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  private final X.j_2<SalesEntity> __insertionAdapterOfSalesEntity;

  /**
   * The same compiled statement is reused across calls. Each caller acquires it and must release
   * it, including when the update throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSalesNumberByNumber;

  /**
   * Returns the first sale whose ledger key and organization match, or null when no row matches. A
   * null key is bound as SQL NULL, and "= NULL" matches no row, so a null key always yields null.
   */
  @Override
  public SalesEntity findByNumber(final String uniqueKey, final long orgId) {
    final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeyFKLedger = ? AND organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uniqueKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKey);
    }
    int _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // This query blocks the calling thread, so Room checks first that the call is not inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so every index is looked up by name. A renamed or
      // dropped column throws here rather than reading the wrong field.
      final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      // This column name differs from the setter it feeds; keep the two paired if either is
      // renamed.
      final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
      final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
      final SalesEntity _result;
      // Only the first row is mapped; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new SalesEntity();
        _result.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
        if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
          _result.setSalesFormatNumber(null);
        } else {
          _result.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
          _result.setUniqueKeySales(null);
        } else {
          _result.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _result.setUniqueKeyFKAccount(null);
        } else {
          _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _result.setUniqueKeyFKClient(null);
        } else {
          _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _result.setUniqueKeyFKLedger(null);
        } else {
          _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
          _result.setUniqueKeyFKSaleAccountKey(null);
        } else {
          _result.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // Each date column goes through its own converter. Keep the pairing when adding date
        // fields, because a value written by one converter may not parse with another.
        _result.setCreateDate(DateConverter.toDate(_tmp));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        // Boolean flags are stored as integers; any non-zero value maps to true.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _result.setInvoiceGenerated(_tmp_1 != 0);
        _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
          _result.setUniqueFKEstimate(null);
        } else {
          _result.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
        }
        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
          _result.setHeaderInvoice(null);
        } else {
          _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        }
        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
          _result.setFooterInvoice(null);
        } else {
          _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        }
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _result.setNotes(null);
        } else {
          _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
          _result.setInvoiceRefNo(null);
        } else {
          _result.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
        }
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _result.setPoNumber(null);
        } else {
          _result.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPoDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
        }
        // The PO date uses the same converter as the due date, not the one used for the create
        // date.
        _result.setPoDate(DueDateConverter.toDate(_tmp_4));
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _result.setTermAndCondition(null);
        } else {
          _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        }
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _result.setUserCustomFields(null);
        } else {
          _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        }
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
        }
        _result.setDueDate(DueDateConverter.toDate(_tmp_5));
        _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
        _result.setFromPOSMode(_tmp_6 != 0);
        if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
          _result.setSriLankaInvoiceDetails(null);
        } else {
          _result.setSriLankaInvoiceDetails(_cursor.getString(_cursorIndexOfSriLankaInvoiceDetails));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are released on every path, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both placeholders of the shared statement receive the same ledger key, and null is bound as
   * NULL in both. Binding only one would leave the other unbound.
   */
  @Override
  public void deleteByNumber(final String uniqueKeyFKLedger) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNumber.acquire();
    int _argIndex = 1;
    if (uniqueKeyFKLedger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKLedger);
    }
    _argIndex = 2;
    if (uniqueKeyFKLedger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKLedger);
    }
    // The delete runs in its own transaction. The outer finally returns the statement to its pool
    // even if the transaction fails.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByNumber.release(_stmt);
    }
  }

  /**
   * The LiveData re-runs the query whenever SyncRejectedEntity or PaymentEntity is invalidated,
   * scoped to one organization.
   */
  @Override
  public LiveData<List<SyncRejectedDataModel>> observeRejected(final long organizationId) {
    // The LEFT JOIN starts from the rejected rows, so a rejection with no matching payment still
    // appears with null payment fields. Those rows share a null uniqueKey, and GROUP BY puts all
    // NULLs in one group, so they collapse into a single row.
    final String _sql = "SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate ,SRE.rejectedReason FROM SyncRejectedEntity AS SRE LEFT JOIN PaymentEntity AS PE ON SRE.otherUniqueKeyFK = PE.uniqueKeyPayment WHERE SRE.entityType IN (25, 26, 27, 28) and SRE.orgId=? GROUP BY uniqueKey ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"SyncRejectedEntity",
        "PaymentEntity"}, false, new Callable<List<SyncRejectedDataModel>>() {
      @Override
      public List<SyncRejectedDataModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indices are positional and match the SELECT list order 0 to 7. Reordering or
          // inserting a column in the SQL without updating these breaks the mapping.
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
            if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
              _item.setFormatNumber(null);
            } else {
              _item.setFormatNumber(_cursor.getString(_cursorIndexOfFormatNumber));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
              _item.setUniqueKey(null);
            } else {
              _item.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _item.setUniqueKeyClient(null);
            } else {
              _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
              _item.setUniqueKeyAccount(null);
            } else {
              _item.setUniqueKeyAccount(_cursor.getString(_cursorIndexOfUniqueKeyAccount));
            }
            _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _item.setEntityType(_cursor.getInt(_cursorIndexOfEntityType));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _item.setCreateDate(DateConverter.toDate(_tmp));
            if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
              _item.setRejectedReason(null);
            } else {
              _item.setRejectedReason(_cursor.getString(_cursorIndexOfRejectedReason));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the observer is finalized, not after each call,
      // because every invalidation re-runs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the unpaid balance of one sale, rounded to 2 decimals, or 0.0 when no sale matches.
   * For example, an amount of 120.50 with 20.25 paid gives 100.25.
   */
  @Override
  public double sumTotal(final String uniqueKey, final long organizationId) {
    // Only view rows with type 1 are joined. When none matches, paidAmount is NULL, so the
    // difference is NULL as well.
    final String _sql = "SELECT round(SE.amount - IBV.paidAmount, 2) AS balance FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE SE.organizationId =? AND SE.uniqueKeySales =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The binding order follows the placeholder order: the organization first, then the sale key.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Returns one page of reported rejections across six record kinds. The page is ordered by entity
   * type and bounded by limit and offset.
   */
  @Override
  public List<SyncRejectedDataModel> findRejectedPage(final long organizationId, final int limit,
      final int offset) {
    // In the first five branches, the WHERE clause on SRE columns drops sales, purchases, returns
    // and expenses with no rejection row, so those joins act as inner joins. Only the last branch
    // starts from the rejection table, so its payment fields can be null. ORDER BY, LIMIT and
    // OFFSET apply to the whole union. For example, limit 20 and offset 40 returns rows 41 to 60.
    final String _sql = "SELECT SE.salesFormatNumber AS formatNumber,SE.uniqueKeySales AS uniqueKey,SE.uniqueKeyFKClient AS uniqueKeyClient,SE.uniqueKeyFKAccount AS uniqueKeyAccount,SE.amount AS amount ,SRE.entityType AS entityType,SE.createDate AS createDate,SRE.rejectedReason FROM SalesEntity AS SE LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySales = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT PE.purchaseNo AS formatNumber,PE.uniqueKeyPurchase AS uniqueKey,PE.unqiueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate,SRE.rejectedReason FROM PurchaseEntity AS PE LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchase = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT SE.salesReturnFormatNumber AS formatNumber,SE.uniqueKeySalesReturn AS uniqueKey,SE.uniqueKeyFKClient AS uniqueKeyClient,SE.uniqueKeyFKAccount AS uniqueKeyAccount,SE.amount AS amount ,SRE.entityType AS entityType,SE.createDate AS createDate ,SRE.rejectedReason FROM SalesReturnEntity AS SE LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySalesReturn = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT PE.purchaseReturnFormatNumber AS formatNumber,PE.uniqueKeyPurchaseReturn AS uniqueKey,PE.uniqueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate ,SRE.rejectedReason FROM PurchaseReturnEntity AS PE LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchaseReturn = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT EE.expenseFormatNo AS formatNumber,EE.uniqueKeyExpensesEntity AS uniqueKey,EE.uniqueKeyClientEntity AS uniqueKeyClient,EE.uniqueKeyClientEntity AS uniqueKeyAccount,EE.amount AS amount ,SRE.entityType AS entityType,EE.createDate AS createDate ,SRE.rejectedReason FROM ExpensesEntity AS EE LEFT JOIN SyncRejectedEntity AS SRE ON EE.uniqueKeyExpensesEntity = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType UNION ALL SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate ,SRE.rejectedReason FROM SyncRejectedEntity AS SRE LEFT JOIN PaymentEntity AS PE ON SRE.otherUniqueKeyFK = PE.uniqueKeyPayment WHERE SRE.reportedFlag = 1 AND SRE.entityType IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36)AND SRE.orgId =? GROUP BY uniqueKey, SRE.entityType ORDER BY SRE.entityType ASC LIMIT ? OFFSET ?";
    // There are 8 placeholders: one organization id per union branch (6), then limit, then offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, organizationId);
    // Limit and offset must come after all six organization bindings, because they occupy the last
    // two placeholders.
    _argIndex = 7;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 8;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFormatNumber = 0;
      final int _cursorIndexOfUniqueKey = 1;
      final int _cursorIndexOfUniqueKeyClient = 2;
      final int _cursorIndexOfUniqueKeyAccount = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfEntityType = 5;
      final int _cursorIndexOfCreateDate = 6;
      final int _cursorIndexOfRejectedReason = 7;
      // The list is presized to the row count. A page with no rows returns an empty list, never
      // null.
      final List<SyncRejectedDataModel> _result = new ArrayList<SyncRejectedDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncRejectedDataModel _item;
        _item = new SyncRejectedDataModel();
        if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
          _item.setFormatNumber(null);
        } else {
          _item.setFormatNumber(_cursor.getString(_cursorIndexOfFormatNumber));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
          _item.setUniqueKey(null);
        } else {
          _item.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _item.setUniqueKeyClient(null);
        } else {
          _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _item.setUniqueKeyAccount(null);
        } else {
          _item.setUniqueKeyAccount(_cursor.getString(_cursorIndexOfUniqueKeyAccount));
        }
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setEntityType(_cursor.getInt(_cursorIndexOfEntityType));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(DateConverter.toDate(_tmp));
        if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
          _item.setRejectedReason(null);
        } else {
          _item.setRejectedReason(_cursor.getString(_cursorIndexOfRejectedReason));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps sale keys to their ledger keys within one organization. The result keeps one entry per
   * matching row, with no de-duplication, and may contain nulls.
   */
  @Override
  public List<String> filterIds(final List<String> uniqueKeys, final long orgId) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT uniqueKeyFKLedger FROM SalesEntity WHERE uniqueKeySales IN (");
    // A null list still gets one placeholder, bound to NULL below. "IN (NULL)" matches nothing, so
    // a null list returns an empty result.
    final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
    // The number of placeholders equals the list size. For example, 3 keys give "?,?,?" and the
    // organization id goes to index 4.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") AND organizationId = ");
    _sb.append("?");
    final String _sql = _sb.toString();
    // The argument count is the key placeholders plus one for the organization id.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueKeys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKeys) {
        // A null element is bound as NULL and never matches under IN, but it still uses up its
        // index.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The organization index is reset explicitly so that it holds for both the null-list and the
    // list paths.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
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
}
