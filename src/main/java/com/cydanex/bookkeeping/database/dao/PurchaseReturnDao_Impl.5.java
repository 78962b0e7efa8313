package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PurchaseReturnDao by running each query right away on the calling thread. Every
 * method takes a pooled RoomSQLiteQuery and hands it back in a finally block, so no statement
 * outlives its call.
 */
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  @Override
  public List<PurchaseReturnEntity> getAllPurchaseReturnListByIds(List<String> Ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // One placeholder per id is placed inside the IN list. SQLite accepts an empty list, so an
    // empty Ids gives no rows. The size of Ids is bounded by SQLite's limit on host parameters.
    _stringBuilder.append(" FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    final int _inputSize = Ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must match the number of placeholders appended above, or the binds below
    // go out of range.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1, in list order. Duplicate ids do not duplicate rows, and
    // rows do not come back in the order of Ids.
    for (String _item : Ids) {
      // A null id is bound as NULL. NULL never equals a key under IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room rejects this blocking read while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is given, so the query cannot be
    // cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, so a renamed entity field fails here rather
      // than reading the wrong column.
      final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
      final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
      final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
      final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      // Sized from the row count, so one read pass fills the list without growing it.
      final List<PurchaseReturnEntity> _result = new ArrayList<PurchaseReturnEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseReturnEntity _item_1;
        _item_1 = new PurchaseReturnEntity();
        final long _tmpPurchaseReturnId;
        _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
        _item_1.setPurchaseReturnId(_tmpPurchaseReturnId);
        final String _tmpPurchaseFormatNumber;
        _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        _item_1.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        _item_1.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        _item_1.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item_1.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        _item_1.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final String _tmp;
        // The three date columns use three different converters: YMD here, YMDHSMS and Sync below.
        // Each column's stored format must match its own converter.
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        final Date _tmpCreateDate;
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _item_1.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_1.setBalance(_tmpBalance);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueFKPurchaseEntity;
        _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        _item_1.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item_1.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _item_1.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _item_1.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item_1.setNotes(_tmpNotes);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _item_1.setTermAndCondition(_tmpTermAndCondition);
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        // Any nonzero stored value reads as true, not only 1.
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _item_1.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PurchaseReturnEntity getPurchaseReturnByUniqueKeyLedger(String key) {
    // A null key binds NULL, and "= NULL" matches nothing, so the method then returns null.
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyFKLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
      final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
      final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
      final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final PurchaseReturnEntity _result;
      // Only the first matching row is read. With several returns on one ledger key, which one
      // comes first is not defined.
      if(_cursor.moveToFirst()) {
        _result = new PurchaseReturnEntity();
        final long _tmpPurchaseReturnId;
        _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
        _result.setPurchaseReturnId(_tmpPurchaseReturnId);
        final String _tmpPurchaseFormatNumber;
        _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        final Date _tmpCreateDate;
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
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueFKPurchaseEntity;
        _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
      } else {
        // No matching row gives null rather than an empty entity, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double getPurchaseReturnBalanceByUniqueKey(String uniqueKey) {
    // The LEFT JOIN keeps the return even when InvoiceBalanceView has no row for it. In that case
    // paidAmount is NULL, so the subtraction and round() also give NULL, not the full amount. With
    // a row, amount 120.456 and paidAmount 20.0 give round(100.456, 2) = 100.46.
    final String _sql = "SELECT round(PE.amount - IBV.paidAmount, 2) AS balance FROM PurchaseReturnEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchaseReturn = IBV.uniqueInvoiceKey WHERE PE.uniqueKeyPurchaseReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the rounded balance. A NULL balance from the join reaches getDouble as NULL,
        // and what a Cursor returns for NULL depends on its implementation.
        _result = _cursor.getDouble(0);
      } else {
        // An unknown key and a fully paid return both give 0.0 here, so the caller cannot tell
        // them apart from this value.
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PaymentDetailModel> getPaymentMappedDetails(String uniqueKeyLinkWithAccountEntity) {
    // UNION ALL keeps duplicate rows, and there is no ORDER BY, so row order is not fixed. The
    // first half reads PaymentEntity rows (isAdjusted 0). The second half matches the same
    // uniqueKeyFKPaymentEntity column against PurchaseEntity (isAdjusted 1). The IS NOT NULL
    // checks drop links that hit neither table. Result column names come from the first SELECT, so
    // both halves must keep the same column order.
    final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity WHERE LE.uniqueKeyLinkWithAccountEntity = ? AND PE.uniqueKeyPayment IS NOT NULL UNION ALL SELECT LE.amount, PE.createDate AS paymentDate, PE.purchaseNo AS invNo, 1 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN PurchaseEntity AS PE ON PE.uniqueKeyPurchase = LE.uniqueKeyFKPaymentEntity WHERE LE.uniqueKeyLinkWithAccountEntity = ? AND PE.uniqueKeyPurchase IS NOT NULL ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyLinkWithAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    // The query has two placeholders, one per UNION half, and both carry the same key. If the
    // second is left unbound it acts as NULL, and the purchase half returns nothing.
    _argIndex = 2;
    if (uniqueKeyLinkWithAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
      final int _cursorIndexOfInvNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invNo");
      final int _cursorIndexOfIsAdjusted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdjusted");
      final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentDetailModel _item;
        _item = new PaymentDetailModel();
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPaymentDate);
        final Date _tmpPaymentDate;
        // Both dateOfPayment and createDate feed this one DateConverterYMD call, so both columns
        // must be stored in the format that converter reads.
        _tmpPaymentDate = DateConverterYMD.toDate(_tmp);
        _item.setPaymentDate(_tmpPaymentDate);
        final String _tmpInvNo;
        _tmpInvNo = _cursor.getString(_cursorIndexOfInvNo);
        _item.setInvNo(_tmpInvNo);
        final boolean _tmpIsAdjusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdjusted);
        // Only the literal 0 or 1 from the SELECT ever arrives here. 1 marks a row that came from
        // PurchaseEntity.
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

  @Override
  public String getLastModifiedDateFromDb(long orgId) {
    // serverModifiedDate is compared as stored text, so the newest date comes first only if its
    // stored format sorts in time order. The raw string is returned without going through
    // DateConverterSync.
    final String _sql = "SELECT serverModifiedDate FROM PurchaseReturnEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // orgId is a primitive long, so this query never binds NULL.
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        // An org with no purchase returns gives null, not an empty string.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
