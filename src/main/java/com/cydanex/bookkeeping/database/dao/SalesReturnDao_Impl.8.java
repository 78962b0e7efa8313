package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each method runs one blocking query against __db on the calling thread and maps the rows by
 * column name. The prepared statement is returned to Room's pool when the method ends.
 */
public final class SalesReturnDao_Impl implements SalesReturnDao {
  private final RoomDatabase __db;

  @Override
  public List<SaleReturnProductEntity> getSaleReturnProductWithNoSale(final String sDate,
      final String eDate) {
    // Each of the two date filters lets every row through when either bound date is NULL or empty,
    // so both ends are needed for a range. With sDate set and eDate NULL, no date filter applies
    // at all. Otherwise BETWEEN keeps createDate values from sDate to eDate, both ends included.
    // GROUP BY uniqueSalesReturnLineItemId folds rows repeated by the mapping join into one row
    // per return line item.
    final String _sql = "SELECT SRP.* FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnMapping AS SRM ON SRP.uniqueKeySaleReturnProduct = SRM.uniqueSalesReturnLineItemId LEFT JOIN SalesReturnEntity AS SRE ON SRP.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SRM.uniqueKeySales NOT IN (SELECT uniqueKeySales FROM SalesEntity AS SE WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END GROUP BY uniqueSalesReturnLineItemId";
    // Placeholders 1 to 8 belong to the SalesEntity subquery and 9 to 16 to the outer
    // SalesReturnEntity filter. Each block takes the order sDate, sDate, eDate, eDate, sDate,
    // eDate, sDate, eDate, and the bindings below must follow that exact order.
    final int _argCount = 16;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The SQL treats NULL and an empty string alike, so either one turns the matching date filter
    // off.
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 2;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 3;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 4;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 5;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 6;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 7;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 8;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 9;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 10;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 11;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 12;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 13;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 14;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 15;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 16;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    // Room throws here if the call is made while a suspending transaction is open, since this
    // query blocks its thread.
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied, and the null means no cancellation signal, so a
    // running query cannot be stopped from here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A column missing from the result makes this throw. Renaming a field of
      // SaleReturnProductEntity's table without changing these lookups fails at runtime, not at
      // build time.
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
      // The list is sized to the row count up front. No matching rows give an empty list, never
      // null.
      final List<SaleReturnProductEntity> _result = new ArrayList<SaleReturnProductEntity>(_cursor.getCount());
      // A NULL in a numeric column reads as 0 through getLong, getDouble and getInt. A NULL text
      // column stays null in the entity.
      while(_cursor.moveToNext()) {
        final SaleReturnProductEntity _item;
        final long _tmpSalesReturnProductId;
        _tmpSalesReturnProductId = _cursor.getLong(_cursorIndexOfSalesReturnProductId);
        _item = new SaleReturnProductEntity();
        _item.setSalesReturnProductId(_tmpSalesReturnProductId);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final String _tmpUniqueKeyFKSaleReturn;
        _tmpUniqueKeyFKSaleReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn);
        _item.setUniqueKeyFKSaleReturn(_tmpUniqueKeyFKSaleReturn);
        final String _tmpUniqueKeySaleReturnProduct;
        _tmpUniqueKeySaleReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct);
        _item.setUniqueKeySaleReturnProduct(_tmpUniqueKeySaleReturnProduct);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item.setAppliedTax(_tmpAppliedTax);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpCogsValue;
        _tmpCogsValue = _cursor.getDouble(_cursorIndexOfCogsValue);
        _item.setCogsValue(_tmpCogsValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SaleReturnProductEntity> getSaleReturnProductWithNoSaleByClient(final int enable,
      final String key, final String sDate, final String eDate) {
    // This is the query of getSaleReturnProductWithNoSale with a client and enable filter placed
    // between the two date blocks. That filter moves the outer date placeholders to 11 to 18. A
    // NULL key never equals uniqueKeyFKClient, so it yields an empty list.
    final String _sql = "SELECT SRP.* FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnMapping AS SRM ON SRP.uniqueKeySaleReturnProduct = SRM.uniqueSalesReturnLineItemId LEFT JOIN SalesReturnEntity AS SRE ON SRP.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SRM.uniqueKeySales NOT IN (SELECT uniqueKeySales FROM SalesEntity AS SE WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END) AND SRE.uniqueKeyFKClient =?  AND SRE.enable = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END GROUP BY uniqueSalesReturnLineItemId";
    // The order is 1 to 8 subquery dates, 9 key, 10 enable, then 11 to 18 outer dates. Any change
    // to the placeholders in the SQL text means renumbering every binding below.
    final int _argCount = 18;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 2;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 3;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 4;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 5;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 6;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 7;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 8;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 9;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 10;
    // enable is bound as an integer, so it matches only rows whose SRE.enable holds the same
    // number.
    _statement.bindLong(_argIndex, enable);
    _argIndex = 11;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 12;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 13;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 14;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 15;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 16;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 17;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 18;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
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
      // This mapping repeats the one in getSaleReturnProductWithNoSale. A column added to the
      // entity has to be read in both places.
      final List<SaleReturnProductEntity> _result = new ArrayList<SaleReturnProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaleReturnProductEntity _item;
        final long _tmpSalesReturnProductId;
        _tmpSalesReturnProductId = _cursor.getLong(_cursorIndexOfSalesReturnProductId);
        _item = new SaleReturnProductEntity();
        _item.setSalesReturnProductId(_tmpSalesReturnProductId);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final String _tmpUniqueKeyFKSaleReturn;
        _tmpUniqueKeyFKSaleReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn);
        _item.setUniqueKeyFKSaleReturn(_tmpUniqueKeyFKSaleReturn);
        final String _tmpUniqueKeySaleReturnProduct;
        _tmpUniqueKeySaleReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct);
        _item.setUniqueKeySaleReturnProduct(_tmpUniqueKeySaleReturnProduct);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item.setAppliedTax(_tmpAppliedTax);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpCogsValue;
        _tmpCogsValue = _cursor.getDouble(_cursorIndexOfCogsValue);
        _item.setCogsValue(_tmpCogsValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double getNotMentionedProductSaleReturnValue(final long orgId, final String sDate,
      final String eDate) {
    // SUM in a query with no GROUP BY always returns exactly one row. With no matching ledger
    // entries that row holds NULL, which getDouble reads as 0.0.
    final String _sql = "SELECT SUM(LEE.amount) AS amount FROM SalesReturnEntity SE LEFT JOIN LedgerEntryEntity AS LEE ON SE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE SE.orgId =? AND AE.accountType = 1 AND SE.invoiceProductAvailable = 0 AND CASE  WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ?  THEN 1 ELSE 0 END";
    // Placeholder 1 is orgId. Placeholders 2 to 9 are the dates in the order sDate, sDate, eDate,
    // eDate, sDate, eDate, sDate, eDate.
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 3;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 4;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 5;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 6;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 7;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 8;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 9;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block below, even if reading the result throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // moveToFirst fails only on a cursor with no rows, which this aggregate query does not
      // produce. The 0.0 there matches what a NULL sum already reads as.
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
  public List<PaymentDetailModel> getPaymentMappedDetails(final String key) {
    // UNION ALL keeps duplicate rows, and with no ORDER BY the row order is not fixed. The result
    // column names come from the aliases of the first SELECT. isAdjusted is 0 for links to a
    // PaymentEntity and 1 for links to a SalesEntity. The IS NOT NULL checks drop links whose LEFT
    // JOIN found no match on that side, so each link shows up only in the half that matches it.
    final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity WHERE LE.uniqueKeyLinkWithAccountEntity = ? AND uniqueKeyPayment IS NOT NULL"
            + " UNION ALL SELECT LE.amount, SE.createDate AS paymentDate, SE.salesFormatNumber AS invNo, 1 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN SalesEntity AS SE ON SE.uniqueKeySales = LE.uniqueKeyFKPaymentEntity WHERE LE.uniqueKeyLinkWithAccountEntity = ? AND SE.uniqueKeySales IS NOT NULL ";
    // The same key fills the placeholder in both halves of the union.
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
      final int _cursorIndexOfInvNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invNo");
      final int _cursorIndexOfIsAdjusted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdjusted");
      // An amount of NULL reads as 0.0, and a NULL invNo stays null.
      final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentDetailModel _item;
        _item = new PaymentDetailModel();
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpPaymentDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPaymentDate);
        // paymentDate arrives as text from either PaymentEntity.dateOfPayment or
        // SalesEntity.createDate. Both must be stored in the form DateConverterYMD.toDate parses.
        _tmpPaymentDate = DateConverterYMD.toDate(_tmp);
        _item.setPaymentDate(_tmpPaymentDate);
        final String _tmpInvNo;
        _tmpInvNo = _cursor.getString(_cursorIndexOfInvNo);
        _item.setInvNo(_tmpInvNo);
        final boolean _tmpIsAdjusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdjusted);
        // Any nonzero value counts as adjusted, though the query only returns 0 or 1.
        _tmpIsAdjusted = _tmp_1 != 0;
        _item.setAdjusted(_tmpIsAdjusted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
