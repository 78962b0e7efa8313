package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO implementation that maps every column of PurchaseEntity back onto a PurchaseEntity
 * through its setters. Both queries filter on the enable value passed in and share the same
 * row-to-entity mapping, so a column added to one loop has to be added to the other.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
    /**
     * Every query and the paging source run against this database instance.
     */
    private final RoomDatabase __db;

    @Override
    public DataSource.Factory<Integer, PurchaseEntity> getPurchaseList(int enable) {
        // The enable argument is bound rather than concatenated into the SQL. When purchaseNo
        // holds text, the ascending order is by character, so "10" sorts before "9".
        final String _sql = "SELECT * FROM PurchaseEntity WHERE enable = ? ORDER BY purchaseNo ASC";
        // The argument count 1 must equal the number of ? placeholders. Adding a filter means
        // raising this count and binding the extra index.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind indexes are 1-based, and the int enable is widened to long for binding.
        _statement.bindLong(_argIndex, enable);
        // Every DataSource this factory creates shares the one statement bound above, so each new
        // source pages the same query with the same enable value.
        return new DataSource.Factory<Integer, PurchaseEntity>() {
            @Override
            public LimitOffsetDataSource<PurchaseEntity> create() {
                // The table name given here is watched for changes. A write to PurchaseEntity
                // invalidates the current source, and the pager calls create() again for fresh
                // data.
                return new LimitOffsetDataSource<PurchaseEntity>(__db, _statement, false, "PurchaseEntity") {
                    @Override
                    protected List<PurchaseEntity> convertRows(Cursor cursor) {
                        // Columns are looked up by name, so the column order of SELECT * does not
                        // matter. A column missing from the result makes getColumnIndexOrThrow
                        // throw IllegalArgumentException. Each name must match the schema spelling
                        // exactly, including unqiueKeyFKClient.
                        final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseId");
                        final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseNo");
                        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyPurchase");
                        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKAccount");
                        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKLedger");
                        final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.getColumnIndexOrThrow(cursor, "unqiueKeyFKClient");
                        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyTransactionFKAccountKey");
                        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(cursor, "productAmount");
                        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
                        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
                        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
                        final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceGenerated");
                        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(cursor, "taxOnFlag");
                        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(cursor, "discountOnFlag");
                        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
                        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                        final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(cursor, "refNo");
                        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(cursor, "headerInvoice");
                        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(cursor, "footerInvoice");
                        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(cursor, "termAndCondition");
                        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(cursor, "userCustomFields");
                        final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
                        final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(cursor, "dueDateFlag");
                        // The cursor count is used as the initial capacity, so the list never
                        // grows while one page is filled.
                        final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final PurchaseEntity _item;
                            _item = new PurchaseEntity();
                            final long _tmpPurchaseId;
                            // On SQLite cursors the primitive getters return 0 for a NULL column.
                            // That means id, amounts, flags and orgId cannot tell NULL apart from
                            // zero.
                            _tmpPurchaseId = cursor.getLong(_cursorIndexOfPurchaseId);
                            _item.setPurchaseId(_tmpPurchaseId);
                            final String _tmpPurchaseNo;
                            // getString returns null for a NULL column, so the String fields of
                            // the entity may be null.
                            _tmpPurchaseNo = cursor.getString(_cursorIndexOfPurchaseNo);
                            _item.setPurchaseNo(_tmpPurchaseNo);
                            final String _tmpUniqueKeyPurchase;
                            _tmpUniqueKeyPurchase = cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                            _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                            final String _tmpUniqueKeyFKAccount;
                            _tmpUniqueKeyFKAccount = cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                            final String _tmpUniqueKeyFKLedger;
                            _tmpUniqueKeyFKLedger = cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                            final String _tmpUnqiueKeyFKClient;
                            _tmpUnqiueKeyFKClient = cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                            _item.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
                            final String _tmpUniqueKeyTransactionFKAccountKey;
                            _tmpUniqueKeyTransactionFKAccountKey = cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                            final Date _tmpCreateDate;
                            final String _tmp;
                            _tmp = cursor.getString(_cursorIndexOfCreateDate);
                            // Each date column has its own converter: createDate,
                            // deviceCreateDate, serverModifiedDate and dueDate each use a
                            // different one. A column has to be read with the same converter that
                            // wrote it, or its text will not parse back to the same Date.
                            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
                            _item.setCreateDate(_tmpCreateDate);
                            final double _tmpAmount;
                            _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
                            _item.setAmount(_tmpAmount);
                            final double _tmpBalance;
                            _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
                            _item.setBalance(_tmpBalance);
                            final double _tmpProductAmount;
                            _tmpProductAmount = cursor.getDouble(_cursorIndexOfProductAmount);
                            _item.setProductAmount(_tmpProductAmount);
                            final long _tmpOrgId;
                            _tmpOrgId = cursor.getLong(_cursorIndexOfOrgId);
                            _item.setOrgId(_tmpOrgId);
                            final int _tmpEnable;
                            _tmpEnable = cursor.getInt(_cursorIndexOfEnable);
                            _item.setEnable(_tmpEnable);
                            final int _tmpPushFlag;
                            _tmpPushFlag = cursor.getInt(_cursorIndexOfPushFlag);
                            _item.setPushFlag(_tmpPushFlag);
                            final Date _tmpDeviceCreateDate;
                            final String _tmp_1;
                            _tmp_1 = cursor.getString(_cursorIndexOfDeviceCreateDate);
                            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
                            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                            final Date _tmpServerModifiedDate;
                            final String _tmp_2;
                            _tmp_2 = cursor.getString(_cursorIndexOfServerModifiedDate);
                            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
                            _item.setServerModifiedDate(_tmpServerModifiedDate);
                            final boolean _tmpInvoiceGenerated;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(_cursorIndexOfInvoiceGenerated);
                            // Any nonzero stored value reads as true. A NULL reads as 0 and
                            // therefore as false.
                            _tmpInvoiceGenerated = _tmp_3 != 0;
                            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
                            final int _tmpTaxOnFlag;
                            _tmpTaxOnFlag = cursor.getInt(_cursorIndexOfTaxOnFlag);
                            _item.setTaxOnFlag(_tmpTaxOnFlag);
                            final int _tmpDiscountOnFlag;
                            _tmpDiscountOnFlag = cursor.getInt(_cursorIndexOfDiscountOnFlag);
                            _item.setDiscountOnFlag(_tmpDiscountOnFlag);
                            final int _tmpTaxType;
                            _tmpTaxType = cursor.getInt(_cursorIndexOfTaxType);
                            _item.setTaxType(_tmpTaxType);
                            final String _tmpNotes;
                            _tmpNotes = cursor.getString(_cursorIndexOfNotes);
                            _item.setNotes(_tmpNotes);
                            final String _tmpRefNo;
                            _tmpRefNo = cursor.getString(_cursorIndexOfRefNo);
                            _item.setRefNo(_tmpRefNo);
                            final String _tmpHeaderInvoice;
                            _tmpHeaderInvoice = cursor.getString(_cursorIndexOfHeaderInvoice);
                            _item.setHeaderInvoice(_tmpHeaderInvoice);
                            final String _tmpFooterInvoice;
                            _tmpFooterInvoice = cursor.getString(_cursorIndexOfFooterInvoice);
                            _item.setFooterInvoice(_tmpFooterInvoice);
                            final String _tmpTermAndCondition;
                            _tmpTermAndCondition = cursor.getString(_cursorIndexOfTermAndCondition);
                            _item.setTermAndCondition(_tmpTermAndCondition);
                            final String _tmpUserCustomFields;
                            _tmpUserCustomFields = cursor.getString(_cursorIndexOfUserCustomFields);
                            _item.setUserCustomFields(_tmpUserCustomFields);
                            final Date _tmpDueDate;
                            final String _tmp_4;
                            _tmp_4 = cursor.getString(_cursorIndexOfDueDate);
                            // A NULL dueDate arrives here as a null string and is passed straight
                            // to the converter.
                            _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_4);
                            _item.setDueDate(_tmpDueDate);
                            final int _tmpDueDateFlag;
                            _tmpDueDateFlag = cursor.getInt(_cursorIndexOfDueDateFlag);
                            _item.setDueDateFlag(_tmpDueDateFlag);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public List<PurchaseEntity> getAllPurchaseList(int enable) {
        // Newest createDate comes first. purchaseId DESC breaks ties, so rows with the same
        // createDate keep a stable order between calls. The date order holds only as far as the
        // stored createDate text sorts the way the dates do.
        final String _sql = "SELECT * FROM PurchaseEntity WHERE enable=? ORDER BY createDate DESC,purchaseId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, enable);
        // Fails fast if called inside a transaction started from a suspend function, where this
        // blocking query would not run on that transaction's connection.
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread, so Room rejects the call on the main thread unless
        // main-thread queries are allowed. false keeps the cursor uncopied, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once, before the loop, rather than per row. A missing
            // column throws before any row is read.
            final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
            final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
            final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "unqiueKeyFKClient");
            final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
            final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
            final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
            final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            // Unlike getPurchaseList, this loads every matching row into memory at once, so its
            // size grows with the table.
            final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
            // An empty result skips the loop and returns an empty list, never null.
            while(_cursor.moveToNext()) {
                final PurchaseEntity _item;
                _item = new PurchaseEntity();
                final long _tmpPurchaseId;
                _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
                _item.setPurchaseId(_tmpPurchaseId);
                final String _tmpPurchaseNo;
                _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
                _item.setPurchaseNo(_tmpPurchaseNo);
                final String _tmpUniqueKeyPurchase;
                _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                final String _tmpUniqueKeyFKAccount;
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKLedger;
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final String _tmpUnqiueKeyFKClient;
                _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                _item.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
                final String _tmpUniqueKeyTransactionFKAccountKey;
                _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                final Date _tmpCreateDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                _tmpCreateDate = DateConverterYMD.toDate(_tmp);
                _item.setCreateDate(_tmpCreateDate);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _item.setBalance(_tmpBalance);
                final double _tmpProductAmount;
                _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                _item.setProductAmount(_tmpProductAmount);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _item.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                final Date _tmpDeviceCreateDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
                _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final boolean _tmpInvoiceGenerated;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                _tmpInvoiceGenerated = _tmp_3 != 0;
                _item.setInvoiceGenerated(_tmpInvoiceGenerated);
                final int _tmpTaxOnFlag;
                _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
                _item.setTaxOnFlag(_tmpTaxOnFlag);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _item.setDiscountOnFlag(_tmpDiscountOnFlag);
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _item.setTaxType(_tmpTaxType);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                final String _tmpRefNo;
                _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                _item.setRefNo(_tmpRefNo);
                final String _tmpHeaderInvoice;
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                _item.setHeaderInvoice(_tmpHeaderInvoice);
                final String _tmpFooterInvoice;
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                _item.setFooterInvoice(_tmpFooterInvoice);
                final String _tmpTermAndCondition;
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                _item.setTermAndCondition(_tmpTermAndCondition);
                final String _tmpUserCustomFields;
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                _item.setUserCustomFields(_tmpUserCustomFields);
                final Date _tmpDueDate;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
                _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_4);
                _item.setDueDate(_tmpDueDate);
                final int _tmpDueDateFlag;
                _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
                _item.setDueDateFlag(_tmpDueDateFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when a column lookup or a converter throws, so the cursor is always
            // closed.
            _cursor.close();
            // The statement goes back to Room's shared pool and must not be used after this.
            _statement.release();
        }
    }
}
