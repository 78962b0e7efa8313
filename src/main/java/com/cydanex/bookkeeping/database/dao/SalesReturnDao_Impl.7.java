package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.views.SalesReturnMappingView;

import java.util.ArrayList;
import java.util.List;

/**
 * This implements SalesReturnDao on top of __db. Every method runs its query on the calling thread
 * and reads the whole cursor into the returned value before returning.
 */
public final class SalesReturnDao_Impl implements SalesReturnDao {
  private final RoomDatabase __db;

  @Override
  public double getSaleReturnAmountIndividualSaleBySaleUniqueKey(String saleUniqueKey,
      String fromDate, String toDate) {
    // The CASE turns the date filter off when either bound is NULL or empty, so every matching
    // return line counts. Otherwise SR.createDate must fall between fromDate and toDate, with both
    // ends included. The join is a LEFT JOIN, so a return line with no SalesReturnEntity has a
    // NULL createDate. Such a line is dropped when both dates are given and kept when the filter
    // is off.
    final String _sql = "SELECT SUM(SRP.baseRate * SRP.qty) AS amount FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnEntity AS SR ON SR.uniqueKeySalesReturn = SRP.uniqueKeyFkSaleReturn WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SR.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SRP.uniqueKeySaleReturnProduct IN(SELECT SRM.uniqueSalesReturnLineItemId FROM SalesReturnMapping AS SRM WHERE SRM.uniqueKeySales = ?) GROUP BY SRP.uniqueKeySaleReturnProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    // Binding is by position and must follow the placeholders in the SQL: 1 and 2 fromDate, 3 and
    // 4 toDate, 5 fromDate, 6 toDate, 7 fromDate, 8 toDate, 9 saleUniqueKey. If the SQL changes,
    // these indexes and the count of 9 given to acquire must change with it.
    int _argIndex = 1;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    // A null key binds NULL, and SRM.uniqueKeySales = NULL is never true. The query then yields no
    // rows and this method returns 0.0.
    if (saleUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleUniqueKey);
    }
    // Room checks here that the call is not made inside a suspending transaction. Such a call
    // fails instead of running the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // The amount is baseRate times qty, so the stored total, discounts and applied tax play no
      // part. For example, baseRate 12.5 and qty 4 give 50.0. When no row comes back, the result
      // is 0.0 rather than an error.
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

  @Override
  public List<SaleReturnProductEntity> getSaleReturnAmountListIndividualSaleBySaleUniqueKey(
      String saleUniqueKey, String fromDate, String toDate) {
    // This is the same filter as the amount query above, with the same nine placeholders bound in
    // the same order. SRP.* limits the result to return-line columns, so the joined
    // SalesReturnEntity columns cannot clash with the names looked up below.
    final String _sql = "SELECT SRP.* FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnEntity AS SR ON SR.uniqueKeySalesReturn = SRP.uniqueKeyFkSaleReturn WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SR.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SRP.uniqueKeySaleReturnProduct IN(SELECT SRM.uniqueSalesReturnLineItemId FROM SalesReturnMapping AS SRM WHERE SRM.uniqueKeySales = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    if (saleUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing. The SaleReturnProductEntity
      // fields read here must therefore match the table's column names.
      final int _cursorIndexOfSalesReturnProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturn");
      final int _cursorIndexOfUniqueKeySaleReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleReturnProduct");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfCogsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cogsValue");
      // getCount forces the whole result to be counted up front, which lets the list be sized
      // exactly.
      final List<SaleReturnProductEntity> _result = new ArrayList<SaleReturnProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaleReturnProductEntity _item;
        _item = new SaleReturnProductEntity();
        _item.setSalesReturnProductId(_cursor.getLong(_cursorIndexOfSalesReturnProductId));
        _item.setUniqueKeyFKProduct(_cursor.getString(_cursorIndexOfUniqueKeyFKProduct));
        _item.setUniqueKeyFKSaleReturn(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn));
        _item.setUniqueKeySaleReturnProduct(_cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct));
        _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
        _item.setQty(_cursor.getDouble(_cursorIndexOfQty));
        _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
        _item.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
        _item.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
        _item.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
        _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
        _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
        _item.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setCogsValue(_cursor.getDouble(_cursorIndexOfCogsValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SaleReturnProductEntity> getListSaleReturnProductBySaleEntity(
      String uniqueKeyFKSale) {
    // The given key is compared with uniqueKeyFKSaleReturn. A null key binds NULL and matches
    // nothing, so the list comes back empty.
    final String _sql = "SELECT * FROM SaleReturnProductEntity WHERE uniqueKeyFKSaleReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKSale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKSale);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSalesReturnProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturn");
      final int _cursorIndexOfUniqueKeySaleReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleReturnProduct");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfCogsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cogsValue");
      final List<SaleReturnProductEntity> _result = new ArrayList<SaleReturnProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaleReturnProductEntity _item;
        _item = new SaleReturnProductEntity();
        _item.setSalesReturnProductId(_cursor.getLong(_cursorIndexOfSalesReturnProductId));
        _item.setUniqueKeyFKProduct(_cursor.getString(_cursorIndexOfUniqueKeyFKProduct));
        _item.setUniqueKeyFKSaleReturn(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn));
        _item.setUniqueKeySaleReturnProduct(_cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct));
        _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
        _item.setQty(_cursor.getDouble(_cursorIndexOfQty));
        _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
        _item.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
        _item.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
        _item.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
        _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
        _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
        _item.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setCogsValue(_cursor.getDouble(_cursorIndexOfCogsValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SalesReturnMappingView> getSaleReturnByProductKey(String uniqueKeyFKProduct) {
    // View rows whose uniqueKeySalesReturn is NULL are left out. Only product lines that already
    // have a sales return are listed.
    final String _sql = "SELECT * FROM SalesReturnMappingView WHERE uniqueKeyFKProduct =? AND uniqueKeySalesReturn IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null product key matches no row and gives an empty list.
    if (uniqueKeyFKProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleLineItemId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfTotalSaleProductQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSaleProductQty");
      final int _cursorIndexOfReturnProductQty = CursorUtil.getColumnIndexOrThrow(_cursor, "returnProductQty");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfUniqueSRMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSRMappingId");
      final int _cursorIndexOfUniqueSalesReturnLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSalesReturnLineItemId");
      final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
      // The list has one SalesReturnMappingView per view row, filled field by field in the order
      // the columns are looked up.
      final List<SalesReturnMappingView> _result = new ArrayList<SalesReturnMappingView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesReturnMappingView _item;
        _item = new SalesReturnMappingView();
        _item.uniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        _item.unit = _cursor.getString(_cursorIndexOfUnit);
        _item.uniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _item.uniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.comment = _cursor.getString(_cursorIndexOfComment);
        _item.totalSaleProductQty = _cursor.getDouble(_cursorIndexOfTotalSaleProductQty);
        _item.returnProductQty = _cursor.getDouble(_cursorIndexOfReturnProductQty);
        _item.remainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _item.uniqueSRMappingId = _cursor.getString(_cursorIndexOfUniqueSRMappingId);
        _item.uniqueSalesReturnLineItemId = _cursor.getString(_cursorIndexOfUniqueSalesReturnLineItemId);
        _item.uniqueKeySalesReturn = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
