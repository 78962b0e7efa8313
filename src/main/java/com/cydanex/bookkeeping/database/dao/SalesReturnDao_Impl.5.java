package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements SalesReturnDao by running fixed SQL against __db and copying each result column into
 * entity setters by column name. Every query method blocks the calling thread until its cursor has
 * been read.
 */
public final class SalesReturnDao_Impl implements SalesReturnDao {
    /**
     * All four queries run through this database instance.
     */
    private final RoomDatabase __db;

    @Override
    public SalesReturnEntity getSaleReturnByLedgerKey(String uniqueKeyFKLedger) {
        // With a single bound value, IN (?) acts as an equality test on uniqueKeyFKLedger. There
        // is no ORDER BY, so if several rows share the ledger key, the one returned is whichever
        // SQLite yields first.
        final String _sql = "SELECT * FROM SalesReturnEntity WHERE uniqueKeyFKLedger IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL. NULL IN (NULL) is never true, so a null argument matches no
        // row and the method returns null.
        if (uniqueKeyFKLedger == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyFKLedger);
        }
        // Room check that throws if this blocking query is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The false argument reads the cursor directly rather than copying it into memory first.
        // The null argument means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so
            // renaming an entity field without matching the table fails here.
            final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
            final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
            final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
            final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
            final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
            final SalesReturnEntity _result;
            // Only the first row is mapped; any further rows are ignored.
            if(_cursor.moveToFirst()) {
                _result = new SalesReturnEntity();
                final long _tmpSalesReturnId;
                // On an Android SQLite cursor, the numeric getters return 0 for a NULL column, so
                // a missing number arrives as 0 or 0.0, not as an error.
                _tmpSalesReturnId = _cursor.getLong(_cursorIndexOfSalesReturnId);
                _result.setSalesReturnId(_tmpSalesReturnId);
                final String _tmpSalesFormatNumber;
                _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
                _result.setSalesFormatNumber(_tmpSalesFormatNumber);
                final String _tmpSalesReturnFormatNumber;
                _tmpSalesReturnFormatNumber = _cursor.getString(_cursorIndexOfSalesReturnFormatNumber);
                _result.setSalesReturnFormatNumber(_tmpSalesReturnFormatNumber);
                final String _tmpUniqueKeySalesReturn;
                _tmpUniqueKeySalesReturn = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
                _result.setUniqueKeySalesReturn(_tmpUniqueKeySalesReturn);
                final String _tmpUniqueKeyFKAccount;
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeyFKLedger;
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final String _tmpUniqueKeyFKSaleReturnAccountKey;
                _tmpUniqueKeyFKSaleReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
                _result.setUniqueKeyFKSaleReturnAccountKey(_tmpUniqueKeyFKSaleReturnAccountKey);
                final Date _tmpCreateDate;
                final String _tmp;
                // Dates are stored as text. Each date column uses its own converter: createDate
                // uses DateConverterYMD, deviceCreatedDate uses DateConverterYMDHSMS, and
                // serverModifiedDate uses DateConverterSync. Each must match the converter used
                // when the column was written, or parsing gives wrong or null dates.
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                _tmpCreateDate = DateConverterYMD.toDate(_tmp);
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
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
                _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
                final String _tmpUniqueFKSaleEntity;
                _tmpUniqueFKSaleEntity = _cursor.getString(_cursorIndexOfUniqueFKSaleEntity);
                _result.setUniqueFKSaleEntity(_tmpUniqueFKSaleEntity);
                final String _tmpHeaderInvoice;
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                _result.setHeaderInvoice(_tmpHeaderInvoice);
                final String _tmpFooterInvoice;
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                _result.setFooterInvoice(_tmpFooterInvoice);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _result.setNotes(_tmpNotes);
                final String _tmpUserCustomFields;
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                _result.setUserCustomFields(_tmpUserCustomFields);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _result.setDiscountOnFlag(_tmpDiscountOnFlag);
                final String _tmpTermAndCondition;
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                _result.setTermAndCondition(_tmpTermAndCondition);
                final boolean _tmpInvoiceProductAvailable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
                // The flag is stored as an integer; any nonzero value reads as true, and 0 or NULL
                // reads as false.
                _tmpInvoiceProductAvailable = _tmp_3 != 0;
                _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
            } else {
                // Callers must handle null when no row has this ledger key.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // release() hands the statement back to Room's shared pool, so it must not be touched
            // after this line.
            _statement.release();
        }
    }

    @Override
    public List<SalesReturnEntity> getAllSalesReturnListDataByFKClient(int enable,
            String uniqueKeyFKClient, String startDate, String endDate) {
        // The CASE is a switchable date filter. If startDate or endDate is null or empty, the
        // first branch yields 1 and every date passes. Otherwise, createDate must fall BETWEEN
        // start and end, with both ends inclusive. createDate is text, so BETWEEN compares
        // strings. Bounds must therefore be in the same text form as the stored dates, or the
        // range test misses rows. Results are newest first by createDate; for the same createDate,
        // the higher salesReturnId comes first.
        final String _sql = "SELECT * FROM SalesReturnEntity AS SRE  WHERE SRE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SRE.enable = ? ORDER BY SRE.createDate DESC , SRE.salesReturnId DESC";
        // Must equal the number of ? marks in the SQL: 1 for the client key, 8 for the date filter
        // and 1 for enable, giving 10.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
        int _argIndex = 1;
        if (uniqueKeyFKClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyFKClient);
        }
        // Each ? needs its own binding, so the two dates are bound several times. startDate goes
        // to positions 2, 3, 6 and 8, and endDate goes to 4, 5, 7 and 9, matching their places in
        // the CASE. Reordering the SQL requires redoing these indexes.
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 4;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 5;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 6;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 7;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 8;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 9;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 10;
        // The int is widened to long; the row matches only when enable equals this value exactly.
        _statement.bindLong(_argIndex, enable);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
            final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
            final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
            final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
            final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
            // Sized to the row count to avoid regrowth while filling.
            final List<SalesReturnEntity> _result = new ArrayList<SalesReturnEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row. With no
            // match, the loop never runs and an empty list is returned, never null.
            while(_cursor.moveToNext()) {
                final SalesReturnEntity _item;
                _item = new SalesReturnEntity();
                final long _tmpSalesReturnId;
                _tmpSalesReturnId = _cursor.getLong(_cursorIndexOfSalesReturnId);
                _item.setSalesReturnId(_tmpSalesReturnId);
                final String _tmpSalesFormatNumber;
                _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
                _item.setSalesFormatNumber(_tmpSalesFormatNumber);
                final String _tmpSalesReturnFormatNumber;
                _tmpSalesReturnFormatNumber = _cursor.getString(_cursorIndexOfSalesReturnFormatNumber);
                _item.setSalesReturnFormatNumber(_tmpSalesReturnFormatNumber);
                final String _tmpUniqueKeySalesReturn;
                _tmpUniqueKeySalesReturn = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
                _item.setUniqueKeySalesReturn(_tmpUniqueKeySalesReturn);
                final String _tmpUniqueKeyFKAccount;
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeyFKLedger;
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final String _tmpUniqueKeyFKSaleReturnAccountKey;
                _tmpUniqueKeyFKSaleReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
                _item.setUniqueKeyFKSaleReturnAccountKey(_tmpUniqueKeyFKSaleReturnAccountKey);
                final Date _tmpCreateDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                _tmpCreateDate = DateConverterYMD.toDate(_tmp);
                _item.setCreateDate(_tmpCreateDate);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final double _tmpProductAmount;
                _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                _item.setProductAmount(_tmpProductAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _item.setBalance(_tmpBalance);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _item.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                final Date _tmpDeviceCreatedDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final String _tmpUniqueFKSaleEntity;
                _tmpUniqueFKSaleEntity = _cursor.getString(_cursorIndexOfUniqueFKSaleEntity);
                _item.setUniqueFKSaleEntity(_tmpUniqueFKSaleEntity);
                final String _tmpHeaderInvoice;
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                _item.setHeaderInvoice(_tmpHeaderInvoice);
                final String _tmpFooterInvoice;
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                _item.setFooterInvoice(_tmpFooterInvoice);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                final String _tmpUserCustomFields;
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                _item.setUserCustomFields(_tmpUserCustomFields);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _item.setDiscountOnFlag(_tmpDiscountOnFlag);
                final String _tmpTermAndCondition;
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                _item.setTermAndCondition(_tmpTermAndCondition);
                final boolean _tmpInvoiceProductAvailable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
                _tmpInvoiceProductAvailable = _tmp_3 != 0;
                _item.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
                // Rows are added in cursor order, which keeps the ORDER BY of the query.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SaleReturnProductEntity> getSaleReturnProductByProductKey(String uniqueKeyFKProduct,
            String startDate, String endDate) {
        // The LEFT JOIN keeps product rows whose uniqueKeyFKSaleReturn has no matching sales
        // return. For those rows SR.createDate is NULL, so BETWEEN yields NULL and the CASE falls
        // to ELSE 0. Such rows are returned when no date range is given but dropped when one is.
        // If several sales returns share a uniqueKeySalesReturn, each matching product row appears
        // once per match. Only SRP columns are selected, so the result carries no sales return
        // fields.
        final String _sql = "SELECT SRP.* FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnEntity AS SR ON SRP.uniqueKeyFKSaleReturn = SR.uniqueKeySalesReturn WHERE SRP.uniqueKeyFKProduct =? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SR.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END";
        // Nine placeholders: 1 for the product key and 8 for the date filter, with no enable check
        // here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
        int _argIndex = 1;
        if (uniqueKeyFKProduct == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyFKProduct);
        }
        // Same binding pattern as the client query: startDate goes to 2, 3, 6 and 8, and endDate
        // goes to 4, 5, 7 and 9.
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 4;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 5;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 6;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 7;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 8;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 9;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        // Room check that throws if this blocking query is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name, so the SRP.* columns must keep these exact names.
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
            // An empty match gives an empty list, never null.
            while(_cursor.moveToNext()) {
                final SaleReturnProductEntity _item;
                _item = new SaleReturnProductEntity();
                final long _tmpSalesReturnProductId;
                _tmpSalesReturnProductId = _cursor.getLong(_cursorIndexOfSalesReturnProductId);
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
    public String getLastModifiedDateFromDb(long orgId) {
        // Picks the greatest serverModifiedDate for the org by text ordering. This is the latest
        // moment only if the stored text sorts in time order. SQLite places NULLs last under DESC,
        // so a NULL is picked only when every row for the org has a NULL date.
        final String _sql = "SELECT serverModifiedDate FROM SalesReturnEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // orgId is bound as a number, so rows match on exact numeric equality.
        _statement.bindLong(_argIndex, orgId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                // Index 0 is the single selected column. A NULL date is returned as null rather
                // than as text.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                // No rows for this orgId also gives null, the same as a NULL date, so callers
                // cannot tell the two cases apart.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool even if reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
