package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PaymentDao by running fixed SQL against __db and copying each result column into an
 * entity field by hand. Each method binds its arguments, runs the query, maps the rows, then
 * closes the cursor and releases the pooled statement, even when mapping throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDao_Impl implements PaymentDao {
  // Every query in this class runs against this database and first checks its transaction state.
  private final RoomDatabase __db;


  // Returns one PaymentAccountEntity per payment row whose otherUniqueKeyFK and uniqueKeyClient
  // both match. The account fields come from the joined AccountsEntity row. When nothing matches,
  // the result is an empty list, never null.
  @Override
  public List<PaymentAccountEntity> getPaymentAndAccountDetailsByPaymentTypeIdAndClient(final String otherUniqueKeyFK, final String uniqueKeyClient) {
    // Because of the LEFT JOIN, a payment with no matching account is still returned;
    // nameOfAccount and uniqueKeyOfAccount are then NULL. accountType is read from AccountsEntity,
    // not PaymentEntity, so it describes the linked account. As a primitive int it cannot signal
    // that the account is absent. Each selected column must keep a distinct name. The lookups
    // below find columns by bare name, so a second column with the same name would make the lookup
    // ambiguous.
    final String _sql = "SELECT  PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount ,  PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,   PE.enable," +
            "PE.pushFlag, PE.paymentAdjustmentFlag, PE.paymentId, PE.paymentNo, PE.otherUniqueKeyFK, PE.deviceCreateDate,  PE.serverModifiedDate,  PE.transactionType, PE.crDrType,   PE.receiptNote," +
            " AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN" +
            " AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount WHERE PE.otherUniqueKeyFK = ? AND PE.uniqueKeyClient = ?";
    // The argument count must equal the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds SQL NULL. "= NULL" is never true in SQL, so a null argument yields an empty
    // list rather than rows with a null key.
    if (otherUniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUniqueKeyFK);
    }
    _argIndex = 2;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    // Fails fast if called inside a suspending transaction, because this call blocks the thread.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory, so every read below goes through the open cursor. That
    // is why it must stay open until the loop ends and be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once, before the loop. If any name is missing from the SELECT list,
      // this throws before a single row is read.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      // Sizing the list from getCount avoids regrowth. The loop still stops on moveToNext, not on
      // this count.
      final List<PaymentAccountEntity> _result = new ArrayList<PaymentAccountEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentAccountEntity _item;
        _item = new PaymentAccountEntity();
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final Date _tmpDateOfPayment;
        // dateOfPayment is stored as text and parsed with DateConverterYMD. Writers must store it
        // in the form that converter reads.
        _tmpDateOfPayment = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment));
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item.setPaymentNo(_tmpPaymentNo);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final Date _tmpDeviceCreateDate;
        // deviceCreateDate uses DateConverterYMDHSMS, a different text format from dateOfPayment.
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        // In this query, serverModifiedDate is parsed with DateConverterYMD, while the two
        // single-row lookups below use DateConverterSync for the same column.
        _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item.setReceiptNote(_tmpReceiptNote);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. After release, the statement
      // returns to the shared pool and must not be touched.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a payment by uniqueKeyPayment. Returns null when no row matches or when the argument
  // is null, since NULL never equals anything. If several rows match, only the first is mapped.
  // With no ORDER BY, which one comes first is not defined.
  @Override
  public PaymentEntity getPaymentUniqueKeyPayment(final String uniqueKeyPayment) {
    // "SELECT *" ties this method to the table's column set. Removing or renaming any of the
    // columns looked up below makes getColumnIndexOrThrow fail at run time.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPayment);
    }
    // Fails fast if called inside a suspending transaction, because this call blocks the thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      // Here accountType is the column stored on PaymentEntity itself. In the join query above, it
      // comes from AccountsEntity instead.
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      // Only the first row is read. Any further matching rows are silently ignored.
      if(_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment));
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        // serverModifiedDate is parsed with DateConverterSync. Stored values must be in the form
        // that converter reads.
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _result.setReceiptNote(_tmpReceiptNote);
      } else {
        // No matching row returns null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getPaymentUniqueKeyPayment, but the row must also match uniqueKeyFKLedger. If either
  // argument is null, no row can match and the result is null. Only the first matching row is
  // mapped.
  @Override
  public PaymentEntity getPaymentUniqueKeyPaymentAndFKLedger(final String uniqueKeyPayment,
      final String uniqueKeyFKLedger) {
    // Both conditions are joined with AND, so a payment stored under a different ledger key is not
    // returned, even if its uniqueKeyPayment matches.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ? AND uniqueKeyFKLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPayment);
    }
    // The second placeholder is uniqueKeyFKLedger. Swapping the bind order would compare each key
    // against the wrong column.
    _argIndex = 2;
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    // Fails fast if called inside a suspending transaction, because this call blocks the thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      // Only the first row is read. Without ORDER BY, the choice among duplicate matches is not
      // defined.
      if(_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment));
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        // The same DateConverterSync parsing applies as in getPaymentUniqueKeyPayment, so both
        // lookups return equal dates for the same row.
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _result.setReceiptNote(_tmpReceiptNote);
      } else {
        // No match, or a null argument, gives null instead of an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and this runs whether mapping
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
