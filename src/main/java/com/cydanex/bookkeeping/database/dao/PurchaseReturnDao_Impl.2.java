package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every write reuses a shared prepared statement, acquired and released around a single
 * transaction. Every read binds a pooled query and closes its cursor in finally.
 */
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  /**
   * Each shared statement must be acquired and released in pairs. Parameters are rebound on every
   * call, so no binding carries over between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceByPurchaseReturnUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseReturnSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdPurchaseReturnMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdPurchaseReturnProductEntity;

  @Override
  public void updateBalanceByPurchaseReturnUniqueKey(String purchaseUniqueKey) {
    // Guards against issuing this blocking call from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceByPurchaseReturnUniqueKey.acquire();
    int _argIndex = 1;
    if (purchaseUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseUniqueKey);
    }
    // The statement has two placeholders, and both take the same purchase key. A null key binds
    // NULL to both, and no "=" comparison can match that, so no row changes.
    _argIndex = 2;
    if (purchaseUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseUniqueKey);
    }
    // The single statement runs in its own transaction. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The statement is released in finally so that the shared instance is returned even when
      // execution fails. Without this, the next acquire could not reuse it.
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceByPurchaseReturnUniqueKey.release(_stmt);
    }
  }

  @Override
  public void deleteProduct(String uniqueKeyPurchaseProduct) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    if (uniqueKeyPurchaseProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchaseProduct);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  @Override
  public void deleteProductMapping(String uniqueKeyPurchaseProduct) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductMapping.acquire();
    int _argIndex = 1;
    if (uniqueKeyPurchaseProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchaseProduct);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProductMapping.release(_stmt);
    }
  }

  @Override
  public void updatePurchaseReturnSyncStatus(String uniquekey, Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseReturnSyncStatus.acquire();
    int _argIndex = 1;
    // The date is stored in the format produced by DateConverterYMD. If the converter gives null,
    // the column is set to NULL.
    final String _tmp = DateConverterYMD.toStringDate(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Binding order follows the placeholders: the date fills 1 and the key fills 2.
    _argIndex = 2;
    if (uniquekey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniquekey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseReturnSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // Every row of the table is updated to this organisation, because the statement binds only the
    // id.
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationIdPurchaseReturnMapping(long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdPurchaseReturnMapping.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdPurchaseReturnMapping.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationIdPurchaseReturnProductEntity(long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdPurchaseReturnProductEntity.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdPurchaseReturnProductEntity.release(_stmt);
    }
  }

  @Override
  public List<ReturnProductEntity> getProductListUsingPurchaseIds(long orgId,
      ArrayList<String> uniqueKeyPurchaseIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one returnable row per purchase line. qty and availableQty both start at the line's
    // remainingQty, and maxPrice repeats the purchase rate as the upper bound for a return price.
    // Product and purchase columns come from LEFT JOINs, so they read as null when the referenced
    // row is missing.
    _stringBuilder.append("SELECT PCE.purchaseNo AS invoiceNo, SPE.uniqueKeyPurchaseProduct AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.discountAmount, SPE.discountFlag,  PE.productName,PE.productCode, PCE.orgId, SPE.qty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty,  SPE.rate, SPE.baseRate, SPE.unit, SPE.description, SPE.discount AS discountPercentage, SPE.total, PCE.createDate AS createdDate, PCE.uniqueKeyPurchase AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice  FROM PurchaseProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PCE ON PCE.uniqueKeyPurchase = SPE.uniqueKeyPurchase  LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = SPE.uniqueKeyPurchaseProduct  WHERE SPE.orgId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND SPE.uniqueKeyPurchase IN(");
    // A null list throws here. An empty list yields "IN()", which SQLite treats as matching
    // nothing, so the result is an empty list.
    final int _inputSize = uniqueKeyPurchaseIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The availableQty filter drops any line with no PurchaseReturnMappingView row, because
    // remainingQty is then NULL and NULL > 0 is never true. Such lines are left out even though
    // the view is LEFT JOINed. Grouping by the mapping id then gives one row per purchase line
    // that has stock left to return.
    _stringBuilder.append(") AND availableQty > 0 GROUP BY PRM.uniquePurchaseLineItemId");
    final String _sql = _stringBuilder.toString();
    // orgId takes placeholder 1 and the keys fill 2 onward in list order. For example, 3 keys give
    // "IN(?,?,?)" and 4 arguments in all.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    for (String _item : uniqueKeyPurchaseIds) {
      // A null key is bound as NULL, which never equals anything inside IN, so it matches no
      // purchase.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs without cancellation support and without copying the cursor. The cursor must be closed
    // in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfUniqueKeyReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnProduct");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
      final int _cursorIndexOfAvailableQty = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQty");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
      // Sizing the list by the cursor count avoids regrowing it. Column indexes are resolved once,
      // before the loop, and reused for every row.
      final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductEntity _item_1;
        _item_1 = new ReturnProductEntity();
        final String _tmpInvoiceNo;
        _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        _item_1.setInvoiceNo(_tmpInvoiceNo);
        final String _tmpUniqueKeyReturnProduct;
        _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        _item_1.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item_1.setAppliedTax(_tmpAppliedTax);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item_1.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item_1.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item_1.setProductName(_tmpProductName);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item_1.setProductCode(_tmpProductCode);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final double _tmpTotalQty;
        _tmpTotalQty = _cursor.getDouble(_cursorIndexOfTotalQty);
        _item_1.setTotalQty(_tmpTotalQty);
        final double _tmpAvailableQty;
        _tmpAvailableQty = _cursor.getDouble(_cursorIndexOfAvailableQty);
        _item_1.setAvailableQty(_tmpAvailableQty);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item_1.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item_1.setRate(_tmpRate);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item_1.setBaseRate(_tmpBaseRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item_1.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item_1.setDescription(_tmpDescription);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item_1.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item_1.setTotal(_tmpTotal);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // createDate is parsed with the YMD converter, so it must be stored in that format. A
        // missing purchase row gives a null string here.
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreatedDate(_tmpCreatedDate);
        final String _tmpUniqueKeyInvoice;
        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        _item_1.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final double _tmpMaxPrice;
        _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
        _item_1.setMaxPrice(_tmpMaxPrice);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's pool. It must come after the cursor is no
      // longer read.
      _statement.release();
    }
  }

  @Override
  public double getPurchaseReturnValueByPurchaseId(String captureKeyOfPDE) {
    // The CASE makes NULL amounts count as 0 instead of being skipped. For example, amounts 10,
    // NULL and 5 sum to 15.
    final String _sql = "SELECT SUM(CASE WHEN amount IS NULL THEN 0 ELSE amount END) FROM PurchaseReturnEntity WHERE uniqueFKPurchaseEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (captureKeyOfPDE == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, captureKeyOfPDE);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate always returns one row. When no return matches, SUM is NULL and getDouble
      // reads it as 0.0, so the else branch is only a fallback.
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
  public PurchaseReturnEntity getPurchaseReturnByUniqueKey(String uniqueKey) {
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every listed column must exist in PurchaseReturnEntity, otherwise this throws before any
      // row is read.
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
      // Only the first matching row is read, and null is returned when no row matches. Callers
      // must handle null.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseReturnEntity();
        final long _tmpPurchaseReturnId;
        _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
        _result.setPurchaseReturnId(_tmpPurchaseReturnId);
        final String _tmpPurchaseFormatNumber;
        _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        // A NULL numeric column reads as 0 through getDouble and getLong, so a missing value looks
        // the same as zero.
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
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        // Each date column has its own converter (YMD, YMDHSMS, Sync). A value written in another
        // column's format will not parse back the same way.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueFKPurchaseEntity;
        _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        // Stored as an integer, and any nonzero value counts as true.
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
}
