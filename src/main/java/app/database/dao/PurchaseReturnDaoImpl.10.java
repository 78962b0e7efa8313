package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for purchase returns and their product and mapping rows. Each query acquires its
 * statement for the call and releases it in a finally block. Each write runs in its own
 * transaction, or nested inside the caller's.
 */
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  /**
   * Writes PurchaseReturnProductEntity rows for insertProducts.
   */
  private final EntityInsertionAdapter<PurchaseReturnProductEntity> __insertionAdapterOfPurchaseReturnProductEntity;

  /**
   * Shared statements are compiled once for this DAO and reused. Every acquire must be paired with
   * a release, as each write method does in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReturn;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMappingsByReturnId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReturnProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReturn;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductsOfReturn;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMappingsOfReturn;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReturnProduct;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProductOrgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePushFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProductPushFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLedger;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  @Override
  public List<PaymentDetailModel> getPaymentDetails(final String uniqueKeyLinkWithAccountEntity,
      final long orgId) {
    // Both halves of the UNION ALL take orgId and the link key, so the query has four placeholders
    // and each argument is bound twice, in placeholder order: orgId, key, orgId, key. The IS NOT
    // NULL filters drop link rows whose joined payment or purchase is missing, so a link row
    // appears only in the half whose table holds its target key. The literal 0 or 1 in the fourth
    // column marks which half a row came from, and purchase rows carry a NULL account name.
    final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted, PAE.nameOfAccount AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS PAE ON PAE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount WHERE LE.orgId=? AND LE.uniqueKeyLinkWithAccountEntity = ? AND PE.uniqueKeyPayment IS NOT NULL UNION ALL SELECT LE.amount, PE.createDate AS paymentDate, PE.purchaseNo AS invNo, 1 isAdjusted, NULL AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN PurchaseEntity AS PE ON PE.uniqueKeyPurchase = LE.uniqueKeyFKPaymentEntity WHERE LE.orgId=? AND LE.uniqueKeyLinkWithAccountEntity = ? AND PE.uniqueKeyPurchase IS NOT NULL ";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null key binds NULL, and "= NULL" never matches in SQL, so a null key returns an empty
    // list rather than rows that have no link key.
    if (uniqueKeyLinkWithAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 4;
    if (uniqueKeyLinkWithAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position, 0 to 4, following the select list of the first half of the
      // union. Reordering or adding a column in either half means moving these indices with it.
      final int _cursorIndexOfAmount = 0;
      final int _cursorIndexOfPaymentDate = 1;
      final int _cursorIndexOfInvNo = 2;
      final int _cursorIndexOfIsAdjusted = 3;
      final int _cursorIndexOfAccountName = 4;
      // The list is sized to the row count up front. It is empty, never null, when nothing
      // matches.
      final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentDetailModel _item;
        _item = new PaymentDetailModel();
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpPaymentDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPaymentDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPaymentDate);
        }
        _tmpPaymentDate = DateConverter.toDate(_tmp);
        _item.setPaymentDate(_tmpPaymentDate);
        final String _tmpInvNo;
        if (_cursor.isNull(_cursorIndexOfInvNo)) {
          _tmpInvNo = null;
        } else {
          _tmpInvNo = _cursor.getString(_cursorIndexOfInvNo);
        }
        _item.setInvNo(_tmpInvNo);
        final boolean _tmpIsAdjusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdjusted);
        // Any nonzero value counts as adjusted, so the literal 1 from the purchase half maps to
        // true and 0 maps to false.
        _tmpIsAdjusted = _tmp_1 != 0;
        _item.setAdjusted(_tmpIsAdjusted);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        _item.setAccountName(_tmpAccountName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getReturnNote(final String uniqueKeyFKLedger, final long orgId) {
    // Only the first matching row is read. A missing row and a row whose number column is NULL
    // both return null, so callers cannot tell the two cases apart.
    final String _sql = "SELECT purchaseReturnFormatNumber FROM PurchaseReturnEntity WHERE uniqueKeyFKLedger=? AND orgId = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PurchaseReturnEntity getReturnByKey(final String uniqueKeyFKLedger, final long orgId) {
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyFKLedger = ? AND orgId=?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name, and getColumnIndexOrThrow throws if SELECT * does not
      // return it. A field mapped here that is missing from the table therefore fails the whole
      // read rather than leaving that field unset.
      final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
      final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
      final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
      final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final PurchaseReturnEntity _result;
      // When several rows share the ledger key and orgId, only the first row the cursor yields is
      // mapped. With no row the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseReturnEntity();
        final long _tmpPurchaseReturnId;
        _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
        _result.setPurchaseReturnId(_tmpPurchaseReturnId);
        final String _tmpPurchaseFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
          _tmpPurchaseFormatNumber = null;
        } else {
          _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        }
        _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
          _tmpPurchaseReturnFormatNumber = null;
        } else {
          _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        }
        _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
          _tmpUniqueKeyPurchaseReturn = null;
        } else {
          _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        }
        _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
        } else {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        }
        _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        // Each date column goes through its own converter: createDate through DateConverter,
        // deviceCreatedDate through DeviceDateConverter and serverModifiedDate through
        // ServerDateConverter. Keep each column paired with its converter when editing.
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueFKPurchaseEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
          _tmpUniqueFKPurchaseEntity = null;
        } else {
          _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        }
        _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpHeaderInvoice;
        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
          _tmpHeaderInvoice = null;
        } else {
          _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        }
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
          _tmpFooterInvoice = null;
        } else {
          _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        }
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _result.setTermAndCondition(_tmpTermAndCondition);
        // The value is stored as an integer, and any nonzero value becomes true.
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countReturns() {
    // This count takes no orgId. It covers only rows whose orgId is 0 or NULL, across the whole
    // table.
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnEntity WHERE orgId = 0 OR orgId IS NULL";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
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
  public void updateStatus(final String uniqueKeyFKLedger, final String status, final long orgId) {
    // Guards against running this blocking write inside a suspending transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLedger.acquire();
    // Arguments are bound in the placeholder order of the shared update statement: status first,
    // then the ledger key, then orgId.
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (uniqueKeyFKLedger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKLedger);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, orgId);
    // The outer finally hands the shared statement back even if the update or the transaction
    // fails, so the next caller can reuse it.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLedger.release(_stmt);
    }
  }

  @Override
  public void markSynced(final String uniqueKeyPurchaseReturn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductsOfReturn.acquire();
    int _argIndex = 1;
    if (uniqueKeyPurchaseReturn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchaseReturn);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProductsOfReturn.release(_stmt);
    }
  }

  @Override
  public long getMaxId() {
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnProductEntity WHERE orgId = 0 OR orgId IS NULL";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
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
  public void updateSyncFlag(final String uniquePurchaseReturnId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMappingsOfReturn.acquire();
    int _argIndex = 1;
    if (uniquePurchaseReturnId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniquePurchaseReturnId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMappingsOfReturn.release(_stmt);
    }
  }

  @Override
  public void markAllSynced(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn IN (");
    // A null list still gets one placeholder, bound to NULL below, which matches no row under IN.
    // An empty list yields "IN ()", which SQLite accepts and which deletes nothing. A list longer
    // than SQLite's host-parameter limit fails to compile.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count changes with the list size, so the statement is compiled on every call
    // instead of coming from a shared, cached statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        // A null entry binds NULL and matches nothing. The other entries still apply.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The delete runs in its own transaction. When the caller already holds one, it nests inside
    // it and commits or rolls back with the outer transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public double getBalance(final String uniquePurchaseReturnId, final long orgId) {
    final String _sql = "SELECT totalSaleProductQty - remainingQty AS qty FROM SalesReturnMappingView WHERE uniqueSaleLineItemId IN (SELECT ISRM.uniqueSaleLineItemId FROM SalesReturnMapping AS ISRM WHERE ISRM.orgId=? AND ISRM.uniqueSalesReturnLineItemId =? GROUP BY ISRM.uniqueSaleLineItemId)";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (uniquePurchaseReturnId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquePurchaseReturnId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public void deleteMappings(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnMapping WHERE uniquePurchaseReturnId IN (");
    // This uses the same list handling as the delete above: a null list binds a single NULL, an
    // empty list deletes nothing, and very long lists hit SQLite's parameter limit.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReturnProductEntity> getProductsByIds(final long orgId,
      final ArrayList<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // qty and availableQty both take remainingQty, so each line starts with its full remaining
    // quantity as the proposed return quantity. maxPrice repeats the purchase rate.
    _stringBuilder.append("SELECT PCE.purchaseNo AS invoiceNo, SPE.uniqueKeyPurchaseProduct AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.listItemCustomField, SPE.discountAmount, SPE.discountFlag,  PE.productName,PE.productCode, PCE.orgId, SPE.qty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty,  SPE.rate, SPE.baseRate, SPE.unit, SPE.description, SPE.discount AS discountPercentage, SPE.total, PCE.createDate AS createdDate, PCE.uniqueKeyPurchase AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice ");
    _stringBuilder.append(" FROM PurchaseProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PCE ON PCE.uniqueKeyPurchase = SPE.uniqueKeyPurchase  LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = SPE.uniqueKeyPurchaseProduct ");
    _stringBuilder.append(" WHERE SPE.orgId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND SPE.uniqueKeyPurchase IN(");
    final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // availableQty is an alias of the mapping view's remainingQty. A purchase line with no row in
    // the view gets NULL there, and NULL > 0 is not true, so such lines are left out along with
    // fully returned ones. GROUP BY keeps one row per purchase line item.
    _stringBuilder.append(") AND availableQty > 0 GROUP BY PRM.uniquePurchaseLineItemId");
    final String _sql = _stringBuilder.toString();
    // There is one argument for orgId plus one per key. For three keys that is 4 arguments, and
    // the IN list reads "?,?,?". A null list counts as one key and binds NULL, which returns no
    // rows.
    final int _argCount = 1 + (uniqueKeys == null ? 1 : uniqueKeys.size());
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // Key arguments start at index 2 because index 1 holds orgId.
    _argIndex = 2;
    if (uniqueKeys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position, 0 to 21, in the order of the select list above. Any change
      // to that list must move these indices with it.
      final int _cursorIndexOfInvoiceNo = 0;
      final int _cursorIndexOfUniqueKeyReturnProduct = 1;
      final int _cursorIndexOfAppliedTax = 2;
      final int _cursorIndexOfListItemCustomField = 3;
      final int _cursorIndexOfDiscountAmount = 4;
      final int _cursorIndexOfDiscountFlag = 5;
      final int _cursorIndexOfProductName = 6;
      final int _cursorIndexOfProductCode = 7;
      final int _cursorIndexOfOrgId = 8;
      final int _cursorIndexOfTotalQty = 9;
      final int _cursorIndexOfAvailableQty = 10;
      final int _cursorIndexOfQty = 11;
      final int _cursorIndexOfRate = 12;
      final int _cursorIndexOfBaseRate = 13;
      final int _cursorIndexOfUnit = 14;
      final int _cursorIndexOfDescription = 15;
      final int _cursorIndexOfDiscountPercentage = 16;
      final int _cursorIndexOfTotal = 17;
      final int _cursorIndexOfCreatedDate = 18;
      final int _cursorIndexOfUniqueKeyInvoice = 19;
      final int _cursorIndexOfUniqueKeyFKProduct = 20;
      final int _cursorIndexOfMaxPrice = 21;
      final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductEntity _item;
        _item = new ReturnProductEntity();
        final String _tmpInvoiceNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _tmpInvoiceNo = null;
        } else {
          _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        }
        _item.setInvoiceNo(_tmpInvoiceNo);
        final String _tmpUniqueKeyReturnProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct)) {
          _tmpUniqueKeyReturnProduct = null;
        } else {
          _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        }
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpAppliedTax;
        if (_cursor.isNull(_cursorIndexOfAppliedTax)) {
          _tmpAppliedTax = null;
        } else {
          _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        }
        _item.setAppliedTax(_tmpAppliedTax);
        final String _tmpListItemCustomField;
        if (_cursor.isNull(_cursorIndexOfListItemCustomField)) {
          _tmpListItemCustomField = null;
        } else {
          _tmpListItemCustomField = _cursor.getString(_cursorIndexOfListItemCustomField);
        }
        _item.setListItemCustomField(_tmpListItemCustomField);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpTotalQty;
        _tmpTotalQty = _cursor.getDouble(_cursorIndexOfTotalQty);
        _item.setTotalQty(_tmpTotalQty);
        final double _tmpAvailableQty;
        _tmpAvailableQty = _cursor.getDouble(_cursorIndexOfAvailableQty);
        _item.setAvailableQty(_tmpAvailableQty);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverter.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpUniqueKeyInvoice;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
          _tmpUniqueKeyInvoice = null;
        } else {
          _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        }
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
          _tmpUniqueKeyFKProduct = null;
        } else {
          _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        }
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final double _tmpMaxPrice;
        _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
        _item.setMaxPrice(_tmpMaxPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteProducts(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    // This uses the same list handling as the other IN-list deletes: a null list binds a single
    // NULL and matches nothing, and an empty list deletes nothing.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProducts(final List<PurchaseReturnProductEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted inside one transaction, so a failure on any row rolls back every
      // insert made in this call.
      __insertionAdapterOfPurchaseReturnProductEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReturnProducts(final String returnKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMappingsByReturnId.acquire();
    int _argIndex = 1;
    if (returnKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, returnKey);
    }
    // The statement is handed back in the outer finally even when the delete or its transaction
    // fails.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMappingsByReturnId.release(_stmt);
    }
  }
}
