package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO over __db. Every write acquires a shared prepared statement, runs it alone in its own
 * transaction, and returns the statement in finally. A failed statement then rolls back and the
 * pooled statement is never left checked out.
 */
public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByUniqueKeyAndFKLedger;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentReceiptDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClientUniqueKeyForExpense;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByOtherUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByOtherUniqueKeyAndFKLedger;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByOtherUniqueKeyAndClient;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  @Override
  public void deletePaymentByUniqueKeyAndFKLedger(final String uniqueKeyPayment,
      final String uniqueKeyFKledger) {
    // Throws if called from inside a suspending (coroutine) transaction. This blocking call must
    // run outside one.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByUniqueKeyAndFKLedger.acquire();
    // Bind indexes are 1-based and follow the order of the "?" placeholders in the statement's
    // SQL. Swapping the two bindings swaps which key is matched.
    int _argIndex = 1;
    // A null key is bound as SQL NULL rather than rejected, so the caller gets no error for it.
    if (uniqueKeyPayment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPayment);
    }
    _argIndex = 2;
    if (uniqueKeyFKledger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKledger);
    }
    // setTransactionSuccessful is reached only if the statement did not throw. Otherwise
    // endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released. Both run even when
      // executeUpdateDelete throws.
      __db.endTransaction();
      __preparedStmtOfDeletePaymentByUniqueKeyAndFKLedger.release(_stmt);
    }
  }

  @Override
  public int updatePaymentReceiptDetails(final String receiptN, final String uniqueKPayment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentReceiptDetails.acquire();
    int _argIndex = 1;
    if (receiptN == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, receiptN);
    }
    _argIndex = 2;
    if (uniqueKPayment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKPayment);
    }
    __db.beginTransaction();
    try {
      // The count is captured before commit, so the returned value reflects the rows this
      // statement touched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePaymentReceiptDetails.release(_stmt);
    }
  }

  @Override
  public void updateClientUniqueKeyForExpense(final String uniqueKCustomer,
      final String uniqueKPayment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientUniqueKeyForExpense.acquire();
    int _argIndex = 1;
    if (uniqueKCustomer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKCustomer);
    }
    _argIndex = 2;
    if (uniqueKPayment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKPayment);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateClientUniqueKeyForExpense.release(_stmt);
    }
  }

  @Override
  public void deletePaymentByOtherUniqueKey(final String otherUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByOtherUniqueKey.acquire();
    int _argIndex = 1;
    if (otherUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePaymentByOtherUniqueKey.release(_stmt);
    }
  }

  @Override
  public void deletePaymentByOtherUniqueKeyAndFKLedger(final String otherUniqueKey,
      final String uniqueLedgerKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByOtherUniqueKeyAndFKLedger.acquire();
    int _argIndex = 1;
    if (otherUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherUniqueKey);
    }
    _argIndex = 2;
    if (uniqueLedgerKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueLedgerKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePaymentByOtherUniqueKeyAndFKLedger.release(_stmt);
    }
  }

  @Override
  public void deletePaymentByOtherUniqueKeyAndClient(final String otherUniqueKey,
      final String uniqueKeyClient) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByOtherUniqueKeyAndClient.acquire();
    int _argIndex = 1;
    if (otherUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherUniqueKey);
    }
    _argIndex = 2;
    if (uniqueKeyClient == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyClient);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePaymentByOtherUniqueKeyAndClient.release(_stmt);
    }
  }

  @Override
  public void updatePaymentSyncStatus(final String payment_unique_key,
      final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentSyncStatus.acquire();
    int _argIndex = 1;
    // The date is stored as text in DateConverterYMD form. If the converter returns null, the
    // column is set to SQL NULL.
    final String _tmp = DateConverterYMD.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (payment_unique_key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, payment_unique_key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePaymentSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  /**
   * Reads full PaymentEntity rows for one otherUniqueKeyFK. Each of the three date columns is
   * parsed with its own converter, matching how that column is stored.
   */
  @Override
  public List<PaymentEntity> getListPaymentEntity(final String otherUniqueKey) {
    // The parameter is compared with "=", so a null otherUniqueKey never matches and the result is
    // an empty list.
    final String _sql = "SELECT * FROM PaymentEntity WHERE otherUniqueKeyFK = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (otherUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied, and null means no cancellation signal. The
    // cursor must therefore be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name and the lookup throws if the column is absent. Renaming a
      // PaymentEntity column without changing these names fails on the first call, not at startup.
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
      // Presized from the row count, so filling the list does not grow it.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentEntity _item;
        _item = new PaymentEntity();
        final long _tmpPaymentId;
        // Cursor getters turn NULL into 0 for getLong and getInt, and into 0.0 for getDouble. A
        // missing number is therefore indistinguishable from a stored zero.
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        // Converted from text. The result is whatever DateConverterYMD.toDate gives for that
        // string, including for a NULL column.
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        // deviceCreateDate is stored in the finer DateConverterYMDHSMS form, not the day-only form
        // used for dateOfPayment.
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // serverModifiedDate is parsed with DateConverterSync in this method.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one PaymentAccountEntity per joined row, combining payment fields with the linked
   * account's name, type and key.
   */
  @Override
  public List<PaymentAccountEntity> getPaymentAndAccountDetailsByPaymentTypeId(
      final String key) {
    // This is a LEFT JOIN, so a payment whose uniqueKeyFKAccount matches no AccountsEntity row is
    // still returned, with nameOfAccount and uniqueKeyOfAccount null. If several accounts share
    // one uniqueKeyOfAccount, the payment appears once per match. The filter is on
    // otherUniqueKeyFK, and a null key matches no rows.
    final String _sql = "SELECT  PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount ,  PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,   PE.enable,PE.pushFlag, PE.paymentAdjustmentFlag, PE.paymentId, PE.paymentNo, PE.otherUniqueKeyFK, PE.deviceCreateDate,  PE.serverModifiedDate,  PE.transactionType, PE.crDrType,   PE.receiptNote, AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount WHERE PE.otherUniqueKeyFK = ?";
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
      // Column positions here differ from those in getListPaymentEntity. Names, not positions, tie
      // each value to its setter.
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
      // accountType comes from AE, not PE, so an unmatched payment reads it from a NULL column and
      // gets 0. Selecting PE.accountType as well would give two columns with the same name, and
      // the lookup by name could then pick either one.
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      // Presized from the joined row count, which can exceed the number of payments when account
      // keys repeat.
      final List<PaymentAccountEntity> _result = new ArrayList<PaymentAccountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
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
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // This column is read with DateConverterYMD here but with DateConverterSync in
        // getListPaymentEntity. updatePaymentSyncStatus writes it with DateConverterYMD. Any
        // change to the stored text has to stay readable by every reader of the column.
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_2);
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
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
