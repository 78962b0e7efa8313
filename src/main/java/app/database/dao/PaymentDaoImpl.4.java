package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DbUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import java.util.ArrayList;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

/**
 * Implements PaymentDao against the Room database. Every method blocks the calling thread and
 * opens and closes its own cursor or statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDaoImpl implements PaymentDao {
  // The database every query and statement here runs against. It also opens and ends the
  // transactions used by the delete methods and by getAllPaymentData.
  private final RoomDatabase __db;


  @Override
  public List<PaymentEntity> getPaymentsByKeys(final List<String> paymentKeys, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PaymentEntity WHERE uniqueKeyPayment IN (");
    // A null list still gets one placeholder, bound to NULL below, so the SQL stays valid and
    // matches no row. An empty list produces "IN ()", which SQLite treats as matching nothing.
    final int _inputSize = paymentKeys == null ? 1 : paymentKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId = ");
    _stringBuilder.append("?");
    // Payments on the same date come back in device creation order.
    _stringBuilder.append(" ORDER BY dateOfPayment ASC, deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (paymentKeys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : paymentKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // orgId follows every key placeholder: with 3 keys, the keys take indices 1 to 3 and orgId
    // takes index 4. The indices must follow the placeholder order in the SQL.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    // Room's check that this blocking query is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing. A renamed PaymentEntity column therefore
      // fails here instead of reading the wrong field.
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
      // The list is sized from the row count, so appending each row never grows it.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentEntity _item_1;
        _item_1 = new PaymentEntity();
        _item_1.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _item_1.setPaymentNo(_tmpPaymentNo);
        _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _item_1.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        _item_1.setDateOfPayment(DateConverter.fromString(_tmp));
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item_1.setNote(_tmpNote);
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item_1.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _item_1.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item_1.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
        _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _item_1.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _item_1.setReceiptNote(_tmpReceiptNote);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on every path, including when a column lookup throws. Once released, the statement
      // goes back to Room's pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PaymentAccountEntity getPaymentAccount(final String paymentKey, final long orgId) {
    // Columns are read by position below, so the order of this select list must not change.
    // paymentNo appears twice, at positions 5 and 17, and only position 5 is read. The accountType
    // read here is the joined account's, not the payment's.
    final String _sql = "SELECT PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount, PE.paymentId,   PE.paymentNo,  PE.otherUniqueKeyFK , PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,   PE.enable,PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate,  PE.serverModifiedDate,    PE.transactionType, PE.paymentNo, PE.crDrType,   PE.receiptNote, AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount WHERE PE.uniqueKeyPayment = ? AND PE.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (paymentKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final PaymentAccountEntity _result;
      // Only the first matching row is used. With no match the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new PaymentAccountEntity();
        _result.setOrgId(_cursor.getLong(0));
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(1)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(1);
        }
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(2)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(2);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.setAmount(_cursor.getDouble(3));
        _result.setPaymentId(_cursor.getLong(4));
        final String _tmpPaymentNo;
        if (_cursor.isNull(5)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(5);
        }
        _result.setPaymentNo(_tmpPaymentNo);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(6)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(6);
        }
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(7)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(7);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(8)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(8);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmp;
        if (_cursor.isNull(9)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(9);
        }
        _result.setDateOfPayment(DateConverter.fromString(_tmp));
        final String _tmpNote;
        if (_cursor.isNull(10)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(10);
        }
        _result.setNote(_tmpNote);
        _result.setEnable(_cursor.getInt(11));
        _result.setPushFlag(_cursor.getInt(12));
        _result.setPaymentAdjustmentFlag(_cursor.getInt(13));
        final String _tmp_1;
        if (_cursor.isNull(14)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(14);
        }
        _result.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(15)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(15);
        }
        _result.setServerModifiedDate(DateConverter.fromString(_tmp_2));
        _result.setTransactionType(_cursor.getInt(16));
        // column 17 repeats paymentNo
        _result.setCrDrType(_cursor.getInt(18));
        final String _tmpReceiptNote;
        if (_cursor.isNull(19)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(19);
        }
        _result.setReceiptNote(_tmpReceiptNote);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(20)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(20);
        }
        _result.setNameOfAccount(_tmpNameOfAccount);
        // When no account matches, the joined columns are null. nameOfAccount and
        // uniqueKeyOfAccount become null and the type reads as 0.
        _result.setAccountType(_cursor.getInt(21));
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(22)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(22);
        }
        _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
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
  public String getPaymentKeyOf(final String otherIncomeKey) {
    // The WHERE tests a column of the joined table, so only payments with a matching other-income
    // row come back. The LEFT JOIN therefore acts as an inner join here. A null key matches
    // nothing.
    final String _sql = "SELECT PE.uniqueKeyPayment FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS OE ON PE.otherUniqueKeyFK == OE.uniqueKeyOtherIncomeTransaction WHERE OE.uniqueKeyOtherIncomeTransaction= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (otherIncomeKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherIncomeKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns the first match only. Returns null when there is no match or when that row's key
      // column is null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public List<String> getUnsyncedPaymentKeys(final long orgId) {
    // The rows are client keys, taken from the uniqueKeyClient alias. Each of the three parts
    // keeps the groups whose summed amount exceeds their summed link amount. COALESCE counts an
    // absent sum as 0, so a client with sales of 500 and no links is kept (500 > 0). UNION merges
    // the parts and drops duplicate keys.
    final String _sql = "SELECT SE.uniqueKeyFkClient AS uniqueKeyClient FROM SalesEntity SE LEFT JOIN linkwithpaymententity LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity WHERE SE.organizationId = ? GROUP BY SE.uniqueKeyFkClient HAVING COALESCE(SUM(SE.amount), 0) > COALESCE(SUM(LPE.amount), 0) UNION SELECT AE.uniqueKeyFKOtherTable AS uniqueKeyClient FROM CapitalTransactionEntity CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo WHERE CTE.orgId = ? AND CTE.capitalTransactionType = 15 GROUP BY AE.uniqueKeyFKOtherTable HAVING COALESCE(SUM(CTE.transactionAmount), 0) > COALESCE(SUM(LPE.amount), 0) UNION SELECT AE.uniqueKeyFKOtherTable AS uniqueKeyClient FROM OtherIncomeEntity OI LEFT JOIN linkwithpaymententity LPE ON OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo WHERE OI.orgId = ? AND OI.isInCash = 0 GROUP BY AE.uniqueKeyFKOtherTable HAVING COALESCE(SUM(OI.transactionAmount), 0) > COALESCE(SUM(LPE.amount), 0);";
    // Each part has its own placeholder, so orgId is bound three times, at indices 1 to 3. Adding
    // or removing a part means changing these bindings and the count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        // A null key can be returned, for instance when the transaction's account has no match in
        // AccountsEntity.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deletePaymentsByKeys(final List<String> paymentKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PaymentEntity WHERE uniqueKeyPayment IN(");
    // A null list binds a single NULL, and "IN (NULL)" deletes nothing. An empty list also deletes
    // nothing.
    final int _inputSize = paymentKeys == null ? 1 : paymentKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (paymentKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : paymentKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The transaction opens after the statement is compiled and bound. If executeUpdateDelete
    // throws, endTransaction runs without the success mark and the delete is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLedgerKeys(final List<String> paymentKeys, final String ledgerKey) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes the payment rows that match one of the keys and also the given ledger key. No column
    // is updated.
    _stringBuilder.append("DELETE FROM PaymentEntity WHERE uniqueKeyPayment IN(");
    final int _inputSize = paymentKeys == null ? 1 : paymentKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND uniqueKeyFKLedger = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (paymentKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : paymentKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The ledger key is bound after all payment keys: with 2 payment keys it takes index 3. A null
    // ledger key matches no row, because "= NULL" is never true in SQL.
    _argIndex = 1 + _inputSize;
    if (ledgerKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ledgerKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getPaymentKeysByIds(final List<Integer> clientTypes, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Both amounts are rounded to 2 places before comparing, so tiny floating-point remainders
    // don't keep a paid payment open. For example, 100.004 against links summing 100.00 compares
    // 100.0 > 100.0, which is false.
    _stringBuilder.append("SELECT uniqueKeyPayment FROM(SELECT PE.uniqueKeyPayment, PE.dateOfPayment, PE.deviceCreateDate, round(PE.amount, 2) AS paymentAmt, round(SUM(LWP.amount), 2) AS totalPaid FROM PaymentEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LWP ON PE.uniqueKeyPayment = LWP.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount");
    _stringBuilder.append("\n");
    _stringBuilder.append("WHERE PE.orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND PE.uniqueKeyClient IN (SELECT uniqueKeyClient FROM ClientEntity WHERE clientType IN (");
    // A null list binds one NULL, and "IN (NULL)" matches no client. An empty list yields "IN ()",
    // which SQLite accepts and which matches nothing.
    final int _inputSize = clientTypes == null ? 1 : clientTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A payment with no link rows has a null totalPaid and is kept by the IS NULL test. Otherwise
    // it is kept only while its links total less than its amount. Grouping also by
    // PE.uniqueKeyPayment keeps unlinked payments in separate groups despite their shared null
    // link key.
    _stringBuilder.append(")) GROUP BY LWP.uniqueKeyFKPaymentEntity, PE.uniqueKeyPayment ) WHERE (paymentAmt > totalPaid OR totalPaid IS NULL)  ORDER BY dateOfPayment ASC, deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Here orgId comes first and the client types follow from index 2, matching the placeholder
    // order in the SQL. With 2 types they take indices 2 and 3.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (clientTypes == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : clientTypes) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PaymentAllData> getAllPaymentData() {
    // Selects only payments whose key is null or empty, so every result lacks a usable
    // uniqueKeyPayment.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment IS NULL OR uniqueKeyPayment = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Both passes and both relation fetches run in one transaction so they read the same database
    // state. The transaction is marked successful only after the whole result list is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DbUtil.query(__db, _statement, true, null);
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
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey != null) {
              // The null value is a placeholder for the ledger this key refers to. A key shared by
              // several payments is stored once, so each ledger is looked up once.
              _collectionLedger.put(_tmpKey, null);
            }
          }
          {
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_1 != null) {
              // Payments with the same ledger key end up sharing one list instance in the result.
              if (!_collectionLedgerEntry.containsKey(_tmpKey_1)) {
                _collectionLedgerEntry.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
              }
            }
          }
        }
        // The first pass only gathered ledger keys. Rewinding to before the first row lets the
        // second pass read every payment again, after the related ledgers are loaded.
        _cursor.moveToPosition(-1);
        // Both maps are read in the second pass. These calls must therefore run after the first
        // pass has collected every key and before the cursor is read again.
        __fetchRelationshipLedgerEntity(_collectionLedger);
        __fetchRelationshipLedgerEntryEntity(_collectionLedgerEntry);
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PaymentEntity _tmpParent;
          // The payment is null only when every column of the row is null. If any column is
          // non-null, a full entity is built, and null numeric columns read as 0.
          if (_cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfPaymentNo) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyPayment) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfDateOfPayment) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfCrDrType) && _cursor.isNull(_cursorIndexOfReceiptNote)) {
            _tmpParent = null;
          } else {
            _tmpParent = new PaymentEntity();
            _tmpParent.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            final String _tmpPaymentNo;
            if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
              _tmpPaymentNo = null;
            } else {
              _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
            }
            _tmpParent.setPaymentNo(_tmpPaymentNo);
            _tmpParent.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            final String _tmpOtherUniqueKeyFK;
            if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
              _tmpOtherUniqueKeyFK = null;
            } else {
              _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
            }
            _tmpParent.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _tmpParent.setUniqueKeyClient(_tmpUniqueKeyClient);
            _tmpParent.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            final String _tmpUniqueKeyPayment;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
              _tmpUniqueKeyPayment = null;
            } else {
              _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
            }
            _tmpParent.setUniqueKeyPayment(_tmpUniqueKeyPayment);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpParent.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpParent.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            _tmpParent.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
            }
            _tmpParent.setDateOfPayment(DateConverter.fromString(_tmp));
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _tmpParent.setNote(_tmpNote);
            _tmpParent.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpParent.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpParent.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpParent.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpParent.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
            _tmpParent.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpParent.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            final String _tmpReceiptNote;
            if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
              _tmpReceiptNote = null;
            } else {
              _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
            }
            _tmpParent.setReceiptNote(_tmpReceiptNote);
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_2 != null) {
            // Stays null when no ledger was found for this key.
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityList;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryEntityList = _collectionLedgerEntry.get(_tmpKey_3);
          } else {
            // A payment with no ledger key gets its own empty list rather than null.
            _tmpLedgerEntryEntityList = new ArrayList<LedgerEntryEntity>();
          }
          final PaymentAllData _item;
          _item = new PaymentAllData();
          _item.setPaymentEntity(_tmpParent);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityList);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

}
