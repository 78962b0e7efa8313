package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAccountEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;

import java.util.ArrayList;
import java.util.List;

/**
 * Each query binds its arguments, reads the cursor by column name and always closes the cursor and
 * releases the statement before returning.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  @Override
  public PurchaseAccountEntity getPurchaseAccountByUniqueKey(String uniqueKeyPurchase) {
    // The LEFT JOIN keeps a purchase that has no matching account, and nameOfAccount is then null.
    // Only the first row is read, so if several rows share the key, the newest createDate wins.
    final String _sql = "SELECT PE.*, AE.nameOfAccount FROM PurchaseEntity AS PE LEFT JOIN AccountsEntity AE ON PE.uniqueKeyTransactionFKAccountKey = AE.uniqueKeyOfAccount WHERE uniqueKeyPurchase = ? ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and "= NULL" never matches in SQL, so the method then returns null.
    if (uniqueKeyPurchase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPurchase);
    }
    // Fails fast if called inside a suspending transaction, because this blocking read would not
    // take part in it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups throw if a column is missing, so PE.* and the join must keep supplying every one
      // of these names.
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
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final PurchaseAccountEntity _result;
      // An empty result yields null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new PurchaseAccountEntity();
        // For SQL NULL, the numeric getters return 0, so null ids, amounts and flags arrive as 0
        // or 0.0.
        _result.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
        _result.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
        _result.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
        _result.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        // Each date column goes through its own converter, and they are not interchangeable. Using
        // the wrong one misreads the stored text.
        _result.setCreateDate(DateConverterYMD.toDate(_tmp));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Stored as an integer: any nonzero value is true, and NULL reads as 0, so false.
        _result.setInvoiceGenerated(_tmp_3 != 0);
        _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
        _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _result.setDueDate(DateConverterYMDWithNULL.toDate(_tmp_4));
        _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        _result.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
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
  public List<InvoiceLinkModel> getUnPaidPurchase(String uniqueKeyFKCLient) {
    // Aliases rename columns to the InvoiceLinkModel field names that the lookups below rely on.
    // Only balance rows of type 3 with amount above paidAmount join, and "DE.bal > 0" drops
    // purchases without one, so the LEFT JOIN acts as an inner join. For example, amount 500 with
    // paidAmount 200 gives availableBalance 300, while 500 paid of 500 is left out.
    final String _sql = "SELECT MPE.unqiueKeyFKClient AS uniqueKeyFKClient, MPE.orgId, MPE.uniqueKeyPurchase AS uniqueKeyInvoice,  MPE.uniqueKeyFKLedger, MPE.uniqueKeyFKAccount, MPE.amount, MPE.createDate AS dateOfInvoice, MPE.deviceCreateDate AS deviceCreatedDate, MPE.purchaseNo AS invoiceNo, DE.bal AS availableBalance, AE.nameOfAccount FROM PurchaseEntity AS MPE LEFT JOIN (SELECT uniqueInvoiceKey, IBV.amount - IBV.paidAmount AS bal FROM InvoiceBalanceView AS IBV WHERE IBV.amount > IBV.paidAmount AND type = 3) AS DE ON MPE.uniqueKeyPurchase = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MPE.uniqueKeyTransactionFKAccountKey WHERE MPE.unqiueKeyFKClient = ? AND DE.bal > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKCLient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKCLient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfInvoice");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfAvailableBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "availableBalance");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      // Sized to the row count. No match gives an empty list, never null.
      final List<InvoiceLinkModel> _result = new ArrayList<InvoiceLinkModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceLinkModel _item;
        _item = new InvoiceLinkModel();
        _item.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfUniqueKeyInvoice));
        _item.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfInvoice);
        _item.setDateOfInvoice(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setAvailableBalance(_cursor.getDouble(_cursorIndexOfAvailableBalance));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUnpaidPurchaseOfClientList() {
    // paidAmount sums the linked payment amounts per purchase, and a purchase with no links counts
    // as 0 paid. For example, a 1000 purchase with links of 300 and 200 has bal 500 and is
    // included. Grouping by client returns each client key once; all null client keys fall into
    // one group and come back as a single null entry.
    final String _sql = "SELECT MPE.unqiueKeyFKClient FROM PurchaseEntity AS MPE LEFT JOIN (SELECT uniqueKeyPurchase,  amount - paidAmount AS bal FROM (SELECT PE.uniqueKeyPurchase , SUM(CASE WHEN LP.amount IS NULL THEN 0 ELSE LP.amount END) AS paidAmount, PE.amount FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LP ON LP.uniqueKeyLinkWithAccountEntity = PE.uniqueKeyPurchase GROUP BY PE.uniqueKeyPurchase)) AS DE ON MPE.uniqueKeyPurchase = DE.uniqueKeyPurchase LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MPE.uniqueKeyTransactionFKAccountKey WHERE DE.bal > 0 GROUP BY MPE.unqiueKeyFKClient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, the client key.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getFilteredPurchaseIds(final List<String> uniqueKeyOfTransactionKey) {
    // Builds one "?" per list element. A null list throws here. An empty list produces "IN ()",
    // which SQLite accepts and which matches nothing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyPurchase FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
    final int _inputSize = uniqueKeyOfTransactionKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, or binding goes out of range. Very long
    // lists can exceed SQLite's host-parameter limit and make the query fail.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeyOfTransactionKey) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances for null elements too, so each value stays aligned with its placeholder. A null
      // element never matches.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns only keys that exist in PurchaseEntity, in no guaranteed order. Duplicate keys in
      // the input do not repeat a row.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
