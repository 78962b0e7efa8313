package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Room-backed queries that turn purchase and purchase-return rows into ReturnProductEntity lists
 * or key lists. Each method blocks the calling thread until the cursor is fully read.
 */
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
    private final RoomDatabase __db;

    @Override
    public List<ReturnProductEntity> getPurchaseReturnProductAssociatedWithReturn(
            final String uniqueKeyReturn) {
        // One row per purchase line item inside the given return. The WHERE on a PRM column drops
        // purchase lines that have no mapping row, so this LEFT JOIN acts like an inner join.
        // remainingQty fills both availableQty and qty, so a new return line starts at the full
        // remaining amount. maxPrice caps the price at the original purchase rate.
        final String _sql = "SELECT PCE.purchaseNo AS invoiceNo, PRM.uniquePurchaseReturnLineItemId AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.discountAmount, SPE.discountFlag, "
                + " PE.productName,PE.productCode, PCE.orgId, SPE.qty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty, "
                + " SPE.rate, SPE.baseRate, SPE.unit, SPE.description, SPE.discount AS discountPercentage, SPE.total, PCE.createDate AS createdDate, "
                + "PCE.uniqueKeyPurchase AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice "
                + " FROM PurchaseProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyProduct = PE.uniqueKeyProduct"
                + " LEFT JOIN PurchaseEntity PCE ON PCE.uniqueKeyPurchase = SPE.uniqueKeyPurchase "
                + " LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = SPE.uniqueKeyPurchaseProduct "
                + " WHERE PRM.uniqueKeyPurchaseReturn = ? GROUP BY PRM.uniquePurchaseLineItemId";
        // The argument count must equal the number of "?" placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding null makes "= ?" never true in SQL, so a null key returns an empty list rather
        // than all rows.
        if (uniqueKeyReturn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyReturn);
        }
        // This blocking query must not run inside a suspending transaction, and Room throws if it
        // does.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Lookups use the SQL aliases. Renaming an alias in the query without changing it here
            // throws IllegalArgumentException.
            final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
            final int _cursorIndexOfKeyReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnProduct");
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
            final int _cursorIndexOfKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
            final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
            // getCount walks the whole result once, which sizes the list exactly.
            final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReturnProductEntity _item = new ReturnProductEntity();
                _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
                _item.setUniqueKeyReturnProduct(_cursor.getString(_cursorIndexOfKeyReturnProduct));
                _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
                // SQLite cursors return 0 for NULL numeric columns. Rows with no matching product
                // or purchase therefore get 0 for these fields and null for the string fields.
                _item.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
                _item.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
                _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
                _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
                _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _item.setTotalQty(_cursor.getDouble(_cursorIndexOfTotalQty));
                _item.setAvailableQty(_cursor.getDouble(_cursorIndexOfAvailableQty));
                _item.setQty(_cursor.getDouble(_cursorIndexOfQty));
                _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
                _item.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
                _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
                _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
                _item.setCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate)));
                _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfKeyInvoice));
                _item.setUniqueKeyFKProduct(_cursor.getString(_cursorIndexOfKeyFKProduct));
                _item.setMaxPrice(_cursor.getDouble(_cursorIndexOfMaxPrice));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to Room's pool, and this happens
            // on every path, including exceptions. The statement must not be touched after
            // release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReturnProductEntity> getProductListUsingPurchaseId(final String uniqueKeyPurchase) {
        // This works like the return-keyed query but filters by purchase, and invoiceNo carries
        // the return's format number. uniqueKeyReturnProduct here holds the purchase line item id,
        // not the return line id. When several return lines map to one purchase line, GROUP BY
        // keeps a single row whose non-grouped columns come from one of them. discountPercentage
        // is always 0.
        final String _sql = "SELECT PRE.purchaseReturnFormatNumber AS invoiceNo, PRM.uniquePurchaseLineItemId AS uniqueKeyReturnProduct, PRPE.appliedTax, PRPE.discountAmount, PRPE.discountFlag, "
                + " PE.productName,PE.productCode,PRE.orgId AS orgId, "
                + " PRM.totalPurchaseProductQty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty, "
                + " PRPE.rate, PRPE.baseRate, PRPE.unit, PRPE.description, 0 AS discountPercentage, PRPE.total, PRE.createDate AS createdDate, "
                + "PRE.uniqueKeyPurchaseReturn AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, PRPE.rate AS maxPrice  "
                + " FROM PurchaseReturnProductEntity PRPE LEFT JOIN ProductEntity PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct"
                + " LEFT JOIN PurchaseReturnEntity PRE ON PRE.uniqueKeyPurchaseReturn = PRPE.uniqueKeyFKPurchaseReturn "
                + " LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseReturnLineItemId = PRPE.uniqueKeyPurchaseReturnProduct "
                + " WHERE PRM.uniqueKeyPurchase = ? GROUP BY PRM.uniquePurchaseLineItemId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uniqueKeyPurchase == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyPurchase);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
            final int _cursorIndexOfKeyReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnProduct");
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
            final int _cursorIndexOfKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
            final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
            final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReturnProductEntity _item = new ReturnProductEntity();
                _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
                _item.setUniqueKeyReturnProduct(_cursor.getString(_cursorIndexOfKeyReturnProduct));
                _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
                _item.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
                _item.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
                _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
                _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
                _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _item.setTotalQty(_cursor.getDouble(_cursorIndexOfTotalQty));
                _item.setAvailableQty(_cursor.getDouble(_cursorIndexOfAvailableQty));
                _item.setQty(_cursor.getDouble(_cursorIndexOfQty));
                _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
                _item.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
                _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
                _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
                _item.setCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate)));
                _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfKeyInvoice));
                _item.setUniqueKeyFKProduct(_cursor.getString(_cursorIndexOfKeyFKProduct));
                _item.setMaxPrice(_cursor.getDouble(_cursorIndexOfMaxPrice));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement returns to the shared pool here and must not be reused afterwards.
            _statement.release();
        }
    }

    @Override
    public List<String> getPurchaseReturnMappingAvailableByPurchase(final String uniqueKeyPurchase) {
        // UNION ALL keeps duplicates, so a return listed in both tables appears twice. The same
        // purchase key fills both placeholders.
        final String _sql = "SELECT uniquePurchaseReturnId AS unikeyKeyPurchaseReturn FROM PurchaseReturnMapping WHERE uniqueKeyPurchase =? UNION ALL "
                + "SELECT uniqueKeyPurchaseReturn AS unikeyKeyPurchaseReturn FROM PurchaseReturnEntity WHERE uniqueFKPurchaseEntity =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uniqueKeyPurchase == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyPurchase);
        }
        // The second placeholder gets the same key as the first.
        _argIndex = 2;
        if (uniqueKeyPurchase == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyPurchase);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The column is read by position, so the alias spelling has no effect here.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing happens even if reading throws, and the pooled statement is released only
            // after the cursor closes.
            _statement.release();
        }
    }

    @Override
    public List<String> getPurchaseReturnMappingAvailableByPurchase(final List<String> purchaseUniqueKeys,
                                                                    final List<String> purchaseReturnKeys) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append(" uniquePurchaseReturnId AS unikeyKeyPurchaseReturn ");
        _stringBuilder.append("FROM PurchaseReturnMapping WHERE uniqueKeyPurchase IN (");
        // Both lists must be non-null because their sizes are read here. An empty purchase list
        // yields "IN ()", which SQLite accepts as never matching, so the result is empty. An empty
        // return-key list yields "NOT IN ()", which excludes nothing.
        final int _inputSize = purchaseUniqueKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The NOT IN filter applies only to the mapping branch, so every return in
        // PurchaseReturnEntity for the purchases comes back regardless of purchaseReturnKeys. A
        // null inside purchaseReturnKeys makes NOT IN never true, which empties the mapping
        // branch.
        _stringBuilder.append(") AND uniquePurchaseReturnId NOT IN (");
        final int _inputSize_1 = purchaseReturnKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(" ) UNION ALL ");
        _stringBuilder.append("SELECT uniqueKeyPurchaseReturn AS unikeyKeyPurchaseReturn ");
        _stringBuilder.append("FROM PurchaseReturnEntity WHERE uniqueFKPurchaseEntity IN (");
        final int _inputSize_2 = purchaseUniqueKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Every placeholder needs one slot, and the purchase keys appear twice. For example, 3
        // purchase keys and 2 return keys give 3 + 2 + 3 = 8 slots: purchase keys at 1-3, return
        // keys at 4-5, purchase keys again at 6-8. SQLite caps the number of bound parameters, so
        // very large lists can make the statement fail.
        final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : purchaseUniqueKeys) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This restarts at the first slot after the purchase keys so the return keys line up with
        // the NOT IN placeholders.
        _argIndex = 1 + _inputSize;
        Iterator<String> _iterator = purchaseReturnKeys.iterator();
        while (_iterator.hasNext()) {
            String _item_1 = _iterator.next();
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // The second purchase-key block starts after both earlier blocks. Its order must match the
        // order the placeholders were appended in.
        _argIndex = 1 + _inputSize + _inputSize_1;
        for (String _item_2 : purchaseUniqueKeys) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_3;
                _item_3 = _cursor.getString(0);
                _result.add(_item_3);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
