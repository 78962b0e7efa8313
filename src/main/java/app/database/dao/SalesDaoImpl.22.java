package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Room DAO implementation over raw SQL. Each query acquires a pooled statement, binds it, reads
 * the cursor into plain objects, then closes the cursor and releases the statement.
 * queryCursorByYear alone hands its cursor to the caller.
 */
public final class SalesDaoImpl implements SalesDao {

    /**
     * Database that every query in this class runs against.
     */
    private final RoomDatabase __db;

    @Override
    public List<SalesClientEntity> findClientsByStatus(
            int salesReturnInvoices,
            String organizationIds,
            long organizationId,
            Date currentDate
    ) {
        // Tests on IBV columns in the WHERE drop any sale with no InvoiceBalanceView match,
        // because a NULL comparison is never true. The LEFT JOIN therefore acts as an inner join
        // for that view, and only invoices whose view amount exceeds paidAmount pass. Balance is
        // worked from the sale's own amount instead. For example, 120.5 minus 45.125 gives 75.375,
        // which rounds to 75.38. A NULL or empty dueDate never passes. The dueDate and createDate
        // tests compare stored text with the bound text.
        final String query = "SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger" +
                ", SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance" +
                ", SE.invoiceGenerated, SE.organizationId, SE.pushFlag" +
                ", SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient" +
                ", SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey" +
                ", SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber" +
                ", SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number" +
                ", CE.email, CE.contactPersonName" +
                ", 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode" +
                " FROM SalesEntity AS SE" +
                " LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient" +
                " LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey" +
                " AND IBV.type = 1 WHERE SE.enable = ?" +
                " AND SE.organizationId = ? AND IBV.amount - IBV.paidAmount > 0 " +
                " AND SE.dueDate !=''" +
                " AND SE.dueDate < ?" +
                " AND SE.dueDateFlag > 0" +
                " AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END" +
                " ORDER BY SE.createDate DESC , SE.salesId DESC";
        // The count 5 must equal the number of ? marks in the query. Bind indexes start at 1 and
        // follow the order the marks appear in the text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 5);
        _statement.bindLong(1, salesReturnInvoices);
        _statement.bindLong(2, organizationId);
        if (organizationIds == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, organizationIds);
        }
        // currentDate is converted and bound twice because the CASE clause uses the value twice.
        // When it converts to null, the CASE yields 1 and createDate has no lower bound.
        final String _tmp = DateConverter.fromDate(currentDate);
        if (_tmp == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DateConverter.fromDate(currentDate);
        if (_tmp_1 == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, _tmp_1);
        }
        // Room guard against running this blocking query from inside a suspending transaction. It
        // throws instead of running the query.
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized to the row count, so an empty result gives an empty list rather
            // than null.
            final List<SalesClientEntity> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SalesClientEntity _item;
                _item = new SalesClientEntity();
                final Date _tmpServerModifiedDate;
                final String _tmp_2;
                // Columns are read by position, 0 to 27 in SELECT order. Adding, removing or
                // reordering a selected column shifts every index after it.
                if (_cursor.isNull(0)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(0);
                }
                _tmpServerModifiedDate = DateConverter.toDate(_tmp_2);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final Date _tmpCreateDate;
                final String _tmp_3;
                if (_cursor.isNull(1)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(1);
                }
                _tmpCreateDate = DateConverter.toDate(_tmp_3);
                _item.setCreateDate(_tmpCreateDate);
                final Date _tmpDeviceCreatedDate;
                final String _tmp_4;
                if (_cursor.isNull(2)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(2);
                }
                _tmpDeviceCreatedDate = DateConverter.toDate(_tmp_4);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final String _tmpUniqueKeyFKLedger;
                if (_cursor.isNull(3)) {
                    _tmpUniqueKeyFKLedger = null;
                } else {
                    _tmpUniqueKeyFKLedger = _cursor.getString(3);
                }
                _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(4);
                _item.setAmount(_tmpAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(5);
                _item.setBalance(_tmpBalance);
                final boolean _tmpInvoiceGenerated;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(6);
                // Any nonzero stored value becomes true.
                _tmpInvoiceGenerated = _tmp_5 != 0;
                _item.setInvoiceGenerated(_tmpInvoiceGenerated);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(7);
                _item.setOrganizationId(_tmpOrganizationId);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(8);
                _item.setPushFlag(_tmpPushFlag);
                final String _tmpSalesFormatNumber;
                if (_cursor.isNull(9)) {
                    _tmpSalesFormatNumber = null;
                } else {
                    _tmpSalesFormatNumber = _cursor.getString(9);
                }
                _item.setSalesFormatNumber(_tmpSalesFormatNumber);
                final String _tmpUniqueKeyFKAccount;
                if (_cursor.isNull(10)) {
                    _tmpUniqueKeyFKAccount = null;
                } else {
                    _tmpUniqueKeyFKAccount = _cursor.getString(10);
                }
                _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                if (_cursor.isNull(11)) {
                    _tmpUniqueKeyFKClient = null;
                } else {
                    _tmpUniqueKeyFKClient = _cursor.getString(11);
                }
                _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeySales;
                if (_cursor.isNull(12)) {
                    _tmpUniqueKeySales = null;
                } else {
                    _tmpUniqueKeySales = _cursor.getString(12);
                }
                _item.setUniqueKeySales(_tmpUniqueKeySales);
                final String _tmpUniqueKeyTransactionFKAccountKey;
                if (_cursor.isNull(13)) {
                    _tmpUniqueKeyTransactionFKAccountKey = null;
                } else {
                    _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(13);
                }
                _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                final String _tmpNotes;
                if (_cursor.isNull(14)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(14);
                }
                _item.setNotes(_tmpNotes);
                final Date _tmpDueDate;
                final String _tmp_6;
                if (_cursor.isNull(15)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(15);
                }
                _tmpDueDate = DateConverter.toDate(_tmp_6);
                _item.setDueDate(_tmpDueDate);
                final int _tmpDueDateFlag;
                _tmpDueDateFlag = _cursor.getInt(16);
                _item.setDueDateFlag(_tmpDueDateFlag);
                final String _tmpUserCustomFields;
                if (_cursor.isNull(17)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(17);
                }
                _item.setUserCustomFields(_tmpUserCustomFields);
                final String _tmpPoNumber;
                if (_cursor.isNull(18)) {
                    _tmpPoNumber = null;
                } else {
                    _tmpPoNumber = _cursor.getString(18);
                }
                _item.setPoNumber(_tmpPoNumber);
                final Date _tmpPoDate;
                final String _tmp_7;
                if (_cursor.isNull(19)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(19);
                }
                _tmpPoDate = DateConverter.toDate(_tmp_7);
                _item.setPoDate(_tmpPoDate);
                final int _tmpClientType;
                _tmpClientType = _cursor.getInt(20);
                _item.setClientType(_tmpClientType);
                final String _tmpOrgName;
                if (_cursor.isNull(21)) {
                    _tmpOrgName = null;
                } else {
                    _tmpOrgName = _cursor.getString(21);
                }
                _item.setOrgName(_tmpOrgName);
                final String _tmpAddress;
                if (_cursor.isNull(22)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(22);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpNumber;
                if (_cursor.isNull(23)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(23);
                }
                _item.setNumber(_tmpNumber);
                final String _tmpEmail;
                if (_cursor.isNull(24)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(24);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpContactPersonName;
                if (_cursor.isNull(25)) {
                    _tmpContactPersonName = null;
                } else {
                    _tmpContactPersonName = _cursor.getString(25);
                }
                _item.setContactPersonName(_tmpContactPersonName);
                // isSalesReturn is the constant 0 in the SELECT, so every row from this query
                // comes out false.
                final boolean _tmpIsSalesReturn;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(26);
                _tmpIsSalesReturn = _tmp_8 != 0;
                _item.setSalesReturn(_tmpIsSalesReturn);
                final boolean _tmpIsFromPOSMode;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(27);
                _tmpIsFromPOSMode = _tmp_9 != 0;
                _item.setFromPOSMode(_tmpIsFromPOSMode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SalesEntity findSaleByNumber(String organizationIds, long organizationId) {
        // Only the first row is read. Ties on createDate fall back to salesId, so the same row is
        // chosen every time several rows share the key.
        final String query = "SELECT * FROM SalesEntity WHERE organizationId = ? "
                + "AND uniqueKeySales = ? "
                + "ORDER BY createDate DESC , salesId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 2);
        _statement.bindLong(1, organizationId);
        // organizationIds is the value matched against uniqueKeySales at position 2.
        if (organizationIds == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, organizationIds);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // With SELECT * the column order is not fixed here, so each index is looked up by
            // name. A column missing from the result makes this throw before any row is read.
            final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
            final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            // The uniqueKeyTransactionFKAccountKey column feeds setUniqueKeyFKSaleAccountKey.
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
            // At most one entity is built. With no matching row the method returns null rather
            // than throwing.
            if (_cursor.moveToFirst()) {
                _result = new SalesEntity();
                final long _tmpSalesId;
                _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
                _result.setSalesId(_tmpSalesId);
                final String _tmpSalesFormatNumber;
                if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                    _tmpSalesFormatNumber = null;
                } else {
                    _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
                }
                _result.setSalesFormatNumber(_tmpSalesFormatNumber);
                final String _tmpUniqueKeySales;
                if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                    _tmpUniqueKeySales = null;
                } else {
                    _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
                }
                _result.setUniqueKeySales(_tmpUniqueKeySales);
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
                final String _tmpUniqueKeyFKSaleAccountKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                    _tmpUniqueKeyFKSaleAccountKey = null;
                } else {
                    _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
                }
                _result.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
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
                final boolean _tmpInvoiceGenerated;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                _tmpInvoiceGenerated = _tmp_1 != 0;
                _result.setInvoiceGenerated(_tmpInvoiceGenerated);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _result.setOrganizationId(_tmpOrganizationId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _result.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _result.setPushFlag(_tmpPushFlag);
                final Date _tmpDeviceCreatedDate;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                // Each date column has its own converter: DeviceDateConverter here,
                // ServerDateConverter for serverModifiedDate, DueDateConverter for poDate and
                // dueDate, and DateConverter for createDate. The stored text must be in the form
                // that its converter reads.
                _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_2);
                _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _result.setDiscountOnFlag(_tmpDiscountOnFlag);
                final String _tmpUniqueFKEstimate;
                if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                    _tmpUniqueFKEstimate = null;
                } else {
                    _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
                }
                _result.setUniqueFKEstimate(_tmpUniqueFKEstimate);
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
                final String _tmpInvoiceRefNo;
                if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
                    _tmpInvoiceRefNo = null;
                } else {
                    _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
                }
                _result.setInvoiceRefNo(_tmpInvoiceRefNo);
                final String _tmpPoNumber;
                if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                }
                _result.setPoNumber(_tmpPoNumber);
                final Date _tmpPoDate;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
                }
                _tmpPoDate = DueDateConverter.toDate(_tmp_4);
                _result.setPoDate(_tmpPoDate);
                final String _tmpTermAndCondition;
                if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                }
                _result.setTermAndCondition(_tmpTermAndCondition);
                final String _tmpUserCustomFields;
                if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                }
                _result.setUserCustomFields(_tmpUserCustomFields);
                final Date _tmpDueDate;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
                }
                _tmpDueDate = DueDateConverter.toDate(_tmp_5);
                _result.setDueDate(_tmpDueDate);
                final int _tmpDueDateFlag;
                _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
                _result.setDueDateFlag(_tmpDueDateFlag);
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _result.setTaxType(_tmpTaxType);
                final int _tmpTaxOnFlag;
                _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
                _result.setTaxOnFlag(_tmpTaxOnFlag);
                final long _tmpClientId;
                _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
                _result.setClientId(_tmpClientId);
                final long _tmpAccountId;
                _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                _result.setAccountId(_tmpAccountId);
                final boolean _tmpIsFromPOSMode;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
                _tmpIsFromPOSMode = _tmp_6 != 0;
                _result.setFromPOSMode(_tmpIsFromPOSMode);
                final String _tmpSriLankaInvoiceDetails;
                if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                    _tmpSriLankaInvoiceDetails = null;
                } else {
                    _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
                }
                _result.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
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
    public List<SyncRejectedDataModel> findRejectedByYear(long organizationId) {
        // Six SELECTs, one per source table, use the same eight column aliases in the same order,
        // so the cursor reads positions 0 to 7 the same way for every branch. Conditions on SRE in
        // the WHERE keep only records that have an unreported rejection of the listed types for
        // the organization. GROUP BY gives one row per record and rejection type. rejectedReason
        // is a bare column, so SQLite takes it from one row of the group. The payment branch
        // starts from SyncRejectedEntity, so a rejection whose payment row is absent still appears
        // with null keys and number, and all such rows of one type share one group. LIMIT 100 caps
        // the whole union, not each branch. With no ORDER BY, which rows fall under the cap is not
        // defined.
        final String _sql = "SELECT SE.salesFormatNumber AS formatNumber,"
                + "SE.uniqueKeySales AS uniqueKey,"
                + "SE.uniqueKeyFKClient AS uniqueKeyClient,"
                + "SE.uniqueKeyFKAccount AS uniqueKeyAccount,"
                + "SE.amount AS amount ,SRE.entityType AS entityType,"
                + "SE.createDate AS createDate,SRE.rejectedReason "
                + "FROM SalesEntity AS SE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySales = SRE.otherUniqueKeyFK "
                + "WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT PE.purchaseNo AS formatNumber,PE.uniqueKeyPurchase AS uniqueKey,PE.unqiueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate,SRE.rejectedReason FROM PurchaseEntity AS PE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchase = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT SE.salesReturnFormatNumber AS formatNumber,SE.uniqueKeySalesReturn AS uniqueKey,SE.uniqueKeyFKClient AS uniqueKeyClient,SE.uniqueKeyFKAccount AS uniqueKeyAccount,SE.amount AS amount ,SRE.entityType AS entityType,SE.createDate AS createDate ,SRE.rejectedReason FROM SalesReturnEntity AS SE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON SE.uniqueKeySalesReturn = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT PE.purchaseReturnFormatNumber AS formatNumber,PE.uniqueKeyPurchaseReturn AS uniqueKey,PE.uniqueKeyFKClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.createDate AS createDate ,SRE.rejectedReason FROM PurchaseReturnEntity AS PE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON PE.uniqueKeyPurchaseReturn = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT EE.expenseFormatNo AS formatNumber,EE.uniqueKeyExpensesEntity AS uniqueKey,EE.uniqueKeyClientEntity AS uniqueKeyClient,EE.uniqueKeyClientEntity AS uniqueKeyAccount,EE.amount AS amount ,SRE.entityType AS entityType,EE.createDate AS createDate ,SRE.rejectedReason FROM ExpensesEntity AS EE "
                + "LEFT JOIN SyncRejectedEntity AS SRE ON EE.uniqueKeyExpensesEntity = SRE.otherUniqueKeyFK WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (37, 38, 39, 40, 41, 42, 43, 44, 45) AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "UNION ALL "
                + "SELECT PE.paymentNo AS formatNumber,PE.uniqueKeyPayment AS uniqueKey,PE.uniqueKeyClient AS uniqueKeyClient,PE.uniqueKeyFKAccount AS uniqueKeyAccount,PE.amount AS amount ,SRE.entityType AS entityType,PE.deviceCreateDate AS createDate ,SRE.rejectedReason FROM SyncRejectedEntity AS SRE "
                + "LEFT JOIN PaymentEntity AS PE ON SRE.otherUniqueKeyFK = PE.uniqueKeyPayment WHERE SRE.reportedFlag = 0 AND SRE.entityType IN (25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36)AND SRE.orgId =? "
                + "GROUP BY uniqueKey, SRE.entityType "
                + "LIMIT 100";

        // Each of the six branches has one ? for SRE.orgId, so the same organizationId is bound
        // six times. The count must follow the number of branches.
        final RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire(_sql, 6);
        queryStatement.bindLong(1, organizationId);
        queryStatement.bindLong(2, organizationId);
        queryStatement.bindLong(3, organizationId);
        queryStatement.bindLong(4, organizationId);
        queryStatement.bindLong(5, organizationId);
        // The bind count must match the six ? marks, one per branch, or the query fails.
        queryStatement.bindLong(6, organizationId);

        __db.assertNotSuspendingTransaction();

        final Cursor cursor = DBUtil.query(__db, queryStatement, false, null);

        try {
            final List<SyncRejectedDataModel> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                final SyncRejectedDataModel item = new SyncRejectedDataModel();

                item.setFormatNumber(cursor.isNull(0) ? null : cursor.getString(0));
                item.setUniqueKey(cursor.isNull(1) ? null : cursor.getString(1));
                item.setUniqueKeyClient(cursor.isNull(2) ? null : cursor.getString(2));
                item.setUniqueKeyAccount(cursor.isNull(3) ? null : cursor.getString(3));
                // amount and entityType are read without a null check.
                item.setAmount(cursor.getDouble(4));
                item.setEntityType(cursor.getInt(5));

                final String createDate = cursor.isNull(6) ? null : cursor.getString(6);
                // Every branch's date, including the payment's deviceCreateDate, is read through
                // DateConverter.
                item.setCreateDate(DateConverter.toDate(createDate));

                // rejectedReason may be null when the matched rejection row stores none.
                item.setRejectedReason(cursor.isNull(7) ? null : cursor.getString(7));

                result.add(item);
            }

            return result;
        } finally {
            cursor.close();
            queryStatement.release();
        }
    }

    // Sales keys that occur more than once in the organization
    @Override
    public Cursor queryCursorByYear(long organizationId) {
        // Column 0 is the key and column 1 how often it occurs, always at least 2. A key stored
        // three times gives one row with count 3. Rows with a NULL uniqueKeySales never appear,
        // because COUNT skips nulls, so their group counts 0 and fails the HAVING.
        final String duplicateInvice = "SELECT SE.uniqueKeySales, COUNT(SE.uniqueKeySales) " +
                "FROM SalesEntity AS SE WHERE SE.organizationId =? " +
                "GROUP BY SE.uniqueKeySales HAVING COUNT(SE.uniqueKeySales) > 1";

        final RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire(duplicateInvice, 1);
        queryStatement.bindLong(1, organizationId);
        // The cursor is returned open and the caller must close it. This statement is not released
        // here, unlike in the other methods.
        return __db.query(queryStatement);
    }
}
