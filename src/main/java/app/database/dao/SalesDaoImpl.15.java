package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/*
 * Sales data access methods. Reads the latest sales record that matches
 * a given unique key and maps its columns onto a SalesEntity.
 */
public final class SalesDaoImpl implements SalesDao {
    private final RoomDatabase __db;

    @Override
    public SalesEntity findLatestByNumber(String number) {
        // Newest createDate wins, and salesId DESC breaks ties between rows with the same
        // createDate, so the chosen row is always the same. The 1 is the count of ? placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SalesEntity WHERE uniqueKeySales = ? ORDER BY createDate DESC , salesId DESC", 1);
        // A null key is bound as SQL NULL. "= NULL" never matches in SQLite, so the query finds no
        // rows and the method returns null.
        if (number == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, number);
        }
        // Room throws here if this blocking call runs inside a suspending transaction on this
        // thread.
        this.__db.assertNotSuspendingTransaction();
        // Passing false leaves the cursor uncopied. It must stay open until mapping is done, and
        // the finally block closes it.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indices are looked up by name once, before any row is read. A missing column throws
            // here, so a schema rename fails at this point and not part way through mapping.
            int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
            int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
            int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            // The column name differs from the setter name. This setter receives
            // uniqueKeyTransactionFKAccountKey, so keep the two paired when renaming either one.
            int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
            int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
            int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
            int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
            int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
            int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
            int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
            int _cursorIndexOfLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
            SalesEntity _result = null;
            // Only the first row is read, so older rows with the same key are ignored. With no
            // match the result stays null rather than an empty entity.
            if (_cursor.moveToFirst()) {
                SalesEntity _entity = new SalesEntity();
                // Primitive reads have no isNull check, so a NULL in these columns comes back as
                // 0.
                _entity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
                _entity.setSalesFormatNumber(_cursor.isNull(_cursorIndexOfSalesFormatNumber) ? null : _cursor.getString(_cursorIndexOfSalesFormatNumber));
                _entity.setUniqueKeySales(_cursor.isNull(_cursorIndexOfUniqueKeySales) ? null : _cursor.getString(_cursorIndexOfUniqueKeySales));
                _entity.setUniqueKeyFKAccount(_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                _entity.setUniqueKeyFKClient(_cursor.isNull(_cursorIndexOfUniqueKeyFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                _entity.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
                _entity.setUniqueKeyFKSaleAccountKey(_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
                // Each date column uses its own converter, and poDate and dueDate share
                // DueDateConverter. A NULL column passes null into the converter.
                _entity.setCreateDate(DateConverter.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
                _entity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                _entity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                _entity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                // This starts as true and is cleared only when the stored int is exactly 0. Any
                // nonzero value counts as POS mode, the same rule as the != 0 test for
                // invoiceGenerated.
                boolean isFromPOSMode = true;
                _entity.setInvoiceGenerated(_cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0);
                _entity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                // enable and pushFlag are copied as raw ints, not turned into booleans, so every
                // stored value is kept.
                _entity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                _entity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                _entity.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
                _entity.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
                _entity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                _entity.setUniqueFKEstimate(_cursor.isNull(_cursorIndexOfUniqueFKEstimate) ? null : _cursor.getString(_cursorIndexOfUniqueFKEstimate));
                _entity.setHeaderInvoice(_cursor.isNull(_cursorIndexOfHeaderInvoice) ? null : _cursor.getString(_cursorIndexOfHeaderInvoice));
                _entity.setFooterInvoice(_cursor.isNull(_cursorIndexOfFooterInvoice) ? null : _cursor.getString(_cursorIndexOfFooterInvoice));
                _entity.setNotes(_cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes));
                _entity.setInvoiceRefNo(_cursor.isNull(_cursorIndexOfInvoiceRefNo) ? null : _cursor.getString(_cursorIndexOfInvoiceRefNo));
                _entity.setPoNumber(_cursor.isNull(_cursorIndexOfPoNumber) ? null : _cursor.getString(_cursorIndexOfPoNumber));
                _entity.setPoDate(DueDateConverter.toDate(_cursor.isNull(_cursorIndexOfPoDate) ? null : _cursor.getString(_cursorIndexOfPoDate)));
                _entity.setTermAndCondition(_cursor.isNull(_cursorIndexOfTermAndCondition) ? null : _cursor.getString(_cursorIndexOfTermAndCondition));
                _entity.setUserCustomFields(_cursor.isNull(_cursorIndexOfUserCustomFields) ? null : _cursor.getString(_cursorIndexOfUserCustomFields));
                _entity.setDueDate(DueDateConverter.toDate(_cursor.isNull(_cursorIndexOfDueDate) ? null : _cursor.getString(_cursorIndexOfDueDate)));
                _entity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                _entity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                _entity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                _entity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
                _entity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                if (_cursor.getInt(_cursorIndexOfIsFromPOSMode) == 0) {
                    isFromPOSMode = false;
                }
                _entity.setFromPOSMode(isFromPOSMode);
                _entity.setSriLankaInvoiceDetails(_cursor.isNull(_cursorIndexOfLankaInvoiceDetails) ? null : _cursor.getString(_cursorIndexOfLankaInvoiceDetails));
                _result = _entity;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
