package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads purchases from PurchaseEntity and maps each row onto its entity, column by column, by
 * name. Every query runs on the calling thread except the LiveData one, which is re-run whenever a
 * table it watches changes.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
    /**
     * Shared by every query here. It supplies the cursors and the invalidation tracker that drives
     * the LiveData result.
     */
    private final RoomDatabase __db;

    @Override
    public PurchaseEntity getPurchaseByUniqueKey(String uniqueKey) {
        // Several rows may share one key. The ordering makes the newest createDate win, with the
        // higher purchaseId breaking ties. Only that first row is mapped.
        final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase = ? ORDER BY createDate DESC,purchaseId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL. "= NULL" never matches, so a null key always returns null
        // rather than throwing.
        if (uniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKey);
        }
        // Throws if this blocking read is made inside a suspending transaction, where it could
        // deadlock the transaction's thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is missing from the result. Renaming a column in
            // the entity without renaming it here fails at read time, not at compile time.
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
            final PurchaseEntity _result;
            // No matching row gives null, so callers must handle a missing purchase.
            if (_cursor.moveToFirst()) {
              _result = new PurchaseEntity();
              _result.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
              _result.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
              _result.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
              _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
              _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
              _result.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
              _result.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
              _result.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
              _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
              _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              // Stored as an integer. Any non-zero value reads as true, not only 1.
              _result.setInvoiceGenerated(_tmp != 0);
              _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
              _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
              _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
              _result.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
              _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
              _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
              _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
              _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
              // dueDate goes through the converter that accepts NULL, since rows may have no due
              // date.
              _result.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
              _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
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
    public List<PurchaseEntity> getPurchaseListByUniqueKeyLedger(List<String> uniqueKeyList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM PurchaseEntity WHERE uniqueKeyFKLedger IN (");
        // The placeholder count follows the list size. An empty list yields "IN ()", which SQLite
        // accepts and which matches no rows. A list longer than SQLite's bound-parameter limit
        // fails when the statement is prepared.
        final int _inputSize = uniqueKeyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Placeholders are numbered from 1 in list order. For three keys, _argCount is 3, and the
        // keys bind to ?1, ?2 and ?3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Duplicate keys only repeat a placeholder; each matching row still comes back once. A
        // null item binds NULL and matches nothing.
        for (String _item : uniqueKeyList) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Sized from the row count to avoid regrowth. An empty result gives an empty list, never
          // null.
          final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PurchaseEntity _item_1;
            _item_1 = new PurchaseEntity();
            _item_1.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            _item_1.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
            _item_1.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            _item_1.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _item_1.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
            _item_1.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
            _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _item_1.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _item_1.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _item_1.setInvoiceGenerated(_tmp != 0);
            _item_1.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _item_1.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _item_1.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _item_1.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _item_1.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _item_1.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _item_1.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _item_1.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _item_1.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _item_1.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
            _item_1.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
    }

    @Override
    public LiveData<List<PurchaseClientEntity>> getPurchaseOverdueListLiveData(int accountOnFlag,
            String curruntDate) {
        // The balance is rounded to two places. For example, amount 100.0 with paidAmount 33.333
        // gives 66.67. The invoice-balance join is a LEFT JOIN, but the WHERE test on IBV.amount -
        // IBV.paidAmount drops purchases with no balance row, because NULL > 0 is not true.
        // dueDate is compared as text against the bound date. Both must share one sortable text
        // format for "<" to mean "earlier". Rows with an empty or NULL dueDate are excluded. The
        // misspelled client key is aliased so the mapping below can find uniqueKeyFKClient.
        final String _sql = "SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn  FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE PE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0 AND PE.dueDate !='' AND PE.dueDate < ? AND PE.dueDateFlag > 0 ORDER BY PE.createDate DESC, deviceCreatedDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // accountOnFlag is matched against PE.enable.
        _statement.bindLong(_argIndex, accountOnFlag);
        _argIndex = 2;
        // A null date binds NULL. "dueDate < NULL" is never true, so the list is then always
        // empty.
        if (curruntDate == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, curruntDate);
        }
        // The bindings are fixed here, once. Every re-run after an invalidation reuses the same
        // statement and arguments, so a new date needs a new call. The false flag runs the query
        // outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseEntity","ClientEntity","InvoiceBalanceView"}, false, new Callable<List<PurchaseClientEntity>>() {
          @Override
          public List<PurchaseClientEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
              final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
              final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
              final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
              // This balance is the rounded alias from the SELECT, not the stored PE.balance
              // column.
              final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
              final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
              final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
              final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
              final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
              final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
              final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
              final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
              final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
              final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
              // Found only because of the alias in the SELECT. Dropping the alias makes this
              // lookup throw.
              final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
              final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
              final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
              final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
              final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
              // Client columns come from a LEFT JOIN and are NULL when no client matches. The
              // string setters then receive null.
              final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
              final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
              final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
              final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
              final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
              final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
              final int _cursorIndexOfPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseReturn");
              final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final PurchaseClientEntity _item;
                _item = new PurchaseClientEntity();
                _item.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
                _item.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                _item.setInvoiceGenerated(_tmp != 0);
                _item.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                _item.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
                _item.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
                // In this query, serverModifiedDate and deviceCreateDate are read with the
                // year-month-day converter. These are not the converters used by the other two
                // methods.
                _item.setServerModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
                _item.setDeviceCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
                _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                _item.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
                _item.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
                _item.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
                _item.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                _item.setNotes(_cursor.getString(_cursorIndexOfNotes));
                // dueDate here uses the converter without NULL handling. This is consistent with
                // the WHERE clause, which has already excluded NULL and empty due dates.
                _item.setDueDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDueDate)));
                _item.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                _item.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
                _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
                _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
                _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
                _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
                _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _item.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPurchaseReturn);
                // The query selects a constant 0 for this column, so every item in this list has
                // purchaseReturn set to false.
                _item.setPurchaseReturn(_tmp_1 != 0);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
            }
          }

          @Override
          protected void finalize() {
            // The statement is released only when this callable is garbage-collected, which
            // happens after the LiveData and its observers are gone.
            _statement.release();
          }
        });
    }
}
