package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SalesDao_Impl implements SalesDao {
    private final RoomDatabase __db;

    /**
     * Loads the sales rows of one client with the given enable flag, limited to a
     * creation date range when both dates are given, newest first.
     */
    @Override
    public List<SalesEntity> getAllSalesListDataByFKClient(int enable, String uniqueKeyFKClient, String fromDate, String toDate) {
        // The CASE makes the date filter optional. If either bound is null or empty, every
        // createDate passes. Only when both bounds are present does the inclusive BETWEEN apply.
        // Since an empty string passes everything, callers can send "" to mean "no range". A null
        // client key never matches, because "= NULL" is never true in SQL, so that call returns an
        // empty list.
        final String _sql = "SELECT * FROM SalesEntity AS SE  WHERE SE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SE.enable = ? ORDER BY SE.createDate DESC , SE.salesId DESC";
        // The 10 must equal the number of "?" placeholders in the SQL. Adding a condition means
        // raising this count and inserting a bind at the matching position.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
        // Binds must follow the order of the placeholders in the SQL: 1 client key, 2–3 fromDate,
        // 4–5 toDate, 6 fromDate, 7 toDate, 8 fromDate, 9 toDate, 10 enable. Swapping any pair
        // silently changes which date test uses which value.
        int _argIndex = 1;
        if (uniqueKeyFKClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyFKClient);
        }
        _argIndex = 2;
        if (fromDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fromDate);
        }
        _argIndex = 3;
        if (fromDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fromDate);
        }
        _argIndex = 4;
        if (toDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toDate);
        }
        _argIndex = 5;
        if (toDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toDate);
        }
        // Positions 6 and 7 feed the second WHEN's IS NOT NULL checks. That branch is reached only
        // after the first WHEN has ruled out null and empty bounds.
        _argIndex = 6;
        if (fromDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fromDate);
        }
        _argIndex = 7;
        if (toDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toDate);
        }
        // Positions 8 and 9 are the lower and upper BETWEEN bounds. Both ends are inclusive. They
        // are bound as text, so they must use the same form as the stored createDate values to
        // compare correctly.
        _argIndex = 8;
        if (fromDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fromDate);
        }
        _argIndex = 9;
        if (toDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toDate);
        }
        _argIndex = 10;
        // The enable filter is bound as an integer and must equal the stored value exactly.
        _statement.bindLong(_argIndex, enable);
        // This query runs synchronously on the calling thread.
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied first and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is resolved once before the loop rather than per row. A column
            // missing from the result throws here instead of returning partially filled entities.
            final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
            final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            // The column name differs from the setter's name. This column fills the SaleAccountKey
            // field.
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
            // The list is presized to the row count, so no regrowth happens while rows are added.
            final List<SalesEntity> _result = new ArrayList<SalesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SalesEntity _item;
                _item = new SalesEntity();
                final long _tmpSalesId;
                _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
                _item.setSalesId(_tmpSalesId);
                final String _tmpSalesFormatNumber;
                _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
                _item.setSalesFormatNumber(_tmpSalesFormatNumber);
                final String _tmpUniqueKeySales;
                _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
                _item.setUniqueKeySales(_tmpUniqueKeySales);
                final String _tmpUniqueKeyFKAccount;
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeyFKLedger;
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final String _tmpUniqueKeyFKSaleAccountKey;
                _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
                _item.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
                final Date _tmpCreateDate;
                // Each date column goes through its own converter. The stored format differs per
                // column, so a column must keep the converter that matches how it is written.
                _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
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
                final boolean _tmpInvoiceGenerated;
                final int _tmp;
                // A stored 0 becomes false and any other value becomes true. A NULL column reads
                // as 0 through getInt, so it also yields false.
                _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                _tmpInvoiceGenerated = _tmp != 0;
                _item.setInvoiceGenerated(_tmpInvoiceGenerated);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _item.setOrganizationId(_tmpOrganizationId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _item.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                final Date _tmpDeviceCreatedDate;
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _item.setDiscountOnFlag(_tmpDiscountOnFlag);
                final String _tmpUniqueFKEstimate;
                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
                _item.setUniqueFKEstimate(_tmpUniqueFKEstimate);
                final String _tmpHeaderInvoice;
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                _item.setHeaderInvoice(_tmpHeaderInvoice);
                final String _tmpFooterInvoice;
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                _item.setFooterInvoice(_tmpFooterInvoice);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                final String _tmpInvoiceRefNo;
                _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
                _item.setInvoiceRefNo(_tmpInvoiceRefNo);
                final String _tmpPoNumber;
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                _item.setPoNumber(_tmpPoNumber);
                final Date _tmpPoDate;
                // Both poDate and dueDate share the converter variant whose name indicates it
                // accepts null.
                _tmpPoDate = DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate));
                _item.setPoDate(_tmpPoDate);
                final String _tmpTermAndCondition;
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                _item.setTermAndCondition(_tmpTermAndCondition);
                final String _tmpUserCustomFields;
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                _item.setUserCustomFields(_tmpUserCustomFields);
                final Date _tmpDueDate;
                _tmpDueDate = DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate));
                _item.setDueDate(_tmpDueDate);
                final int _tmpDueDateFlag;
                _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
                _item.setDueDateFlag(_tmpDueDateFlag);
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _item.setTaxType(_tmpTaxType);
                final int _tmpTaxOnFlag;
                _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
                _item.setTaxOnFlag(_tmpTaxOnFlag);
                final long _tmpClientId;
                _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
                _item.setClientId(_tmpClientId);
                final long _tmpAccountId;
                _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                _item.setAccountId(_tmpAccountId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement is returned to Room's pool even when mapping
            // throws. Otherwise a failed read would leak both.
            _cursor.close();
            _statement.release();
        }
    }
}
