package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Blocking DAO over the database in __db. Every read maps columns by name, and every write
 * compiles its SQL on each call to fit the size of the key list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  private final RoomDatabase __db;

  @Override
  public PurchaseOrderEntity gePurchaseOrderByUniqueKey(String uniqueKey) {
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and "= NULL" is never true. A null key therefore returns null,
    // not a row with a null id.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    // This fails if called from inside a suspending Room transaction, because the query below
    // blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException when the column is absent. The table must keep
      // every column named here, or the whole read fails before any row is mapped.
      final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final PurchaseOrderEntity _result;
      // Only the first row is read. If several rows share the key, no ORDER BY fixes which one
      // comes back.
      if(_cursor.moveToFirst()) {
        _result = new PurchaseOrderEntity();
        final long _tmpPurchaseOrderId;
        // For SQL NULL, the numeric getters return 0 and getString returns null. A NULL amount or
        // flag therefore reads as 0, not as missing.
        _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
        _result.setPurchaseOrderId(_tmpPurchaseOrderId);
        final String _tmpPurchaseOrderNumber;
        _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
        _result.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
        final String _tmpUniquePurchaseOrderId;
        _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        _result.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueFKClient;
        _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
        _result.setUniqueFKClient(_tmpUniqueFKClient);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _result.setTaxOnFlag(_tmpTaxOnFlag);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _result.setTaxType(_tmpTaxType);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        // Each date column is read with its own converter. The stored text must have been written
        // in the matching format, or toDate is handed a string it was not built for.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final int _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        _result.setOrderStatus(_tmpOrderStatus);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        // deviceCreatedDate uses a different converter from createDate. Swapping the two would
        // misread the stored text.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // serverModifiedDate uses the sync converter here and in both mapping reads, so all three
        // must stay in step.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        _result.setHeader(_tmpHeader);
        final String _tmpFooter;
        _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
        _result.setFooter(_tmpFooter);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final String _tmpRefNo;
        _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _result.setRefNo(_tmpRefNo);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws. The
      // query object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLastModifiedDateFromDb(long orgId) {
    // serverModifiedDate is ordered as stored text, so the row returned is the latest only while
    // the stored format sorts in time order. The raw string is returned, not a Date, and the
    // result is null when the organisation has no rows.
    final String _sql = "SELECT serverModifiedDate FROM PurchaseOrderEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        _tmp = _cursor.getString(0);
        _result = _tmp;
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
  public List<PurchaseOrderPurchaseMapping> getAllNewPurchaseOrderMappingDataByPushFlag(long orgId,
      int limit) {
    // The result size is capped by the second bound parameter.
    final String _sql = "SELECT * FROM PurchaseOrderPurchaseMapping WHERE orgId = ? AND pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The row cap is bound as the second parameter. A negative limit makes SQLite apply no upper
    // bound.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniquePOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePOMappingId");
      final int _cursorIndexOfPurchaseQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // The list is presized to the cursor's row count. It is empty, never null, when nothing
      // matches.
      final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseOrderPurchaseMapping _item;
        _item = new PurchaseOrderPurchaseMapping();
        final String _tmpUniquePOMappingId;
        _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
        _item.setUniquePOMappingId(_tmpUniquePOMappingId);
        final double _tmpPurchaseQuantity;
        _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
        _item.setPurchaseQuantity(_tmpPurchaseQuantity);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpUniquePurchaseOrderId;
        _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        _item.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueOrderLineItemId;
        _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniquePurchaseLineItemId;
        _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
        _item.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PurchaseOrderPurchaseMapping gePurchaseOrderMappingByUniqueKey(String uniqueKey) {
    // A null key binds NULL and never matches, so the method then returns null.
    final String _sql = "SELECT * FROM PurchaseOrderPurchaseMapping WHERE uniquePOMappingId =?";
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
      final int _cursorIndexOfUniquePOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePOMappingId");
      final int _cursorIndexOfPurchaseQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final PurchaseOrderPurchaseMapping _result;
      // Only the first matching mapping is read. The result is null when the key is absent.
      if(_cursor.moveToFirst()) {
        _result = new PurchaseOrderPurchaseMapping();
        final String _tmpUniquePOMappingId;
        _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
        _result.setUniquePOMappingId(_tmpUniquePOMappingId);
        final double _tmpPurchaseQuantity;
        _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
        _result.setPurchaseQuantity(_tmpPurchaseQuantity);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _result.setStatusCode(_tmpStatusCode);
        final String _tmpUniquePurchaseOrderId;
        _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        _result.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueOrderLineItemId;
        _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        _result.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniquePurchaseLineItemId;
        _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
        _result.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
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
  public String getOrderMappingLastModifiedDateFromDb(long orgId) {
    // This is ordered as text, like the order table's query, so the newest value comes first only
    // if the stored format sorts chronologically. The result is null when the organisation has no
    // mapping rows.
    final String _sql = "SELECT serverModifiedDate FROM PurchaseOrderPurchaseMapping WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        _tmp = _cursor.getString(0);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes order rows by uniquePurchaseOrderId. Product and mapping rows of those orders are
  // removed only by their own delete methods.
  @Override
  public void deletePurchaseOrderById(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IN(");
    // One placeholder is generated per key. A list longer than SQLite's host-parameter limit fails
    // when the statement is compiled.
    final int _inputSize = uniqueKeys.size();
    // This writes one "?" per key, comma-separated, so three keys give "IN(?,?,?)". The count must
    // equal the number of values bound below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind indexes are 1-based and follow the list's iteration order.
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      // A null key is bound as NULL, which matches no row in an IN list, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchaseOrderMappingById(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This matches on uniquePurchaseOrderId, not on uniquePOMappingId, so every mapping row of
    // each given order is removed. To drop single mappings by their own key, use
    // deletePurchaseeOrderMappingByUniqueKey.
    _stringBuilder.append("DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId IN(");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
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
  public void deletePOProductByPurchaseOrderId(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This removes product rows linked through uniqueFKPurchaseOrder. The order rows themselves
    // are deleted by a separate call, deletePurchaseOrderById, and this method does not touch
    // them.
    _stringBuilder.append("DELETE FROM PurchaseOrderProdEntity WHERE uniqueFKPurchaseOrder IN(");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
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
  public void deletePurchaseeOrderMappingByUniqueKey(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This matches on the mapping's own key, so only the listed mapping rows go. Other mappings of
    // the same order stay.
    _stringBuilder.append("DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePOMappingId IN(");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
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
  public int updateOrderStatusOfSelectedIds(List<String> selectedIdsPerPage, int status) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PurchaseOrderEntity SET orderStatus = ");
    _stringBuilder.append("?");
    // The same statement that sets orderStatus also sets pushFlag to 2 on every matched row. The
    // returned count covers only ids that exist, so three ids of which two are in the table return
    // 2.
    _stringBuilder.append(", pushFlag = 2 WHERE uniquePurchaseOrderId IN(");
    final int _inputSize = selectedIdsPerPage.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholder 1 is the status, and the ids take placeholders 2 onward. A list of three ids
    // binds indexes 2, 3 and 4.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    for (String _item : selectedIdsPerPage) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The update and its row count are committed together. On an exception nothing is committed
    // and no count is returned.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
