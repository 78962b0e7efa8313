package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method builds its statement on the calling thread, blocks until the rows are read, and
 * closes the cursor and releases the statement in finally, even when mapping throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDao_Impl implements PaymentDao {
  // The single database handle through which every query and transaction in this class runs.
  private final RoomDatabase __db;

  @Override
  public List<String> getAllLedgerListByPaymentId(List<String> uniqueKeyPayment) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" ");
    _stringBuilder.append("uniqueKeyFKLedger");
    _stringBuilder.append(" ");
    _stringBuilder.append("FROM");
    _stringBuilder.append(" ");
    _stringBuilder.append("paymententity");
    _stringBuilder.append(" ");
    _stringBuilder.append("WHERE");
    _stringBuilder.append(" ");
    _stringBuilder.append("uniqueKeyPayment");
    _stringBuilder.append(" ");
    _stringBuilder.append("IN (");
    final int _inputSize = uniqueKeyPayment.size();
    // An empty list yields "IN ()", which SQLite accepts and which matches no rows, so the method
    // returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // All arguments come from the list, with no fixed ones. For example, 3 keys give "IN (?,?,?)"
    // and 3 bound arguments at indices 1 to 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indices start at 1.
    int _argIndex = 1;
    for (String _item : uniqueKeyPayment) {
      // A null key is bound as NULL. In SQL, "IN (NULL)" never matches, so that key adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room's check that this blocking call is not made from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is taken from the row count to avoid resizing, and an empty result gives an empty
      // list, not null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // Column 0, since the query selects one column.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to Room's pool. It must not be used after this line.
      _statement.release();
    }
  }

  @Override
  public PaymentEntity getPaymentByLedgerId(String uniqueKeyFKLedger) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyFKLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes "= ?" compare with NULL, which never matches in SQL, so a null key always
    // returns null.
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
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
      // Only the first matching row is used. Any further payments on the same ledger key are
      // ignored, and no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        // A NULL in a numeric column reads as 0 here, so a stored NULL cannot be told apart from 0
        // after loading.
        _result.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        _result.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
        _result.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        // Each date column is parsed with its own converter. The pairing must match how that
        // column is written, or the parsed dates will be wrong.
        _result.setDateOfPayment(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment)));
        _result.setNote(_cursor.getString(_cursorIndexOfNote));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _result.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        _result.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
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
  public List<String> getListPaymentUniqueList(String uniqueKeyFK) {
    final String _sql = "SELECT uniqueKeyPayment FROM PaymentEntity WHERE otherUniqueKeyFK = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which "=" never matches, so the result is an empty list.
    if (uniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFK);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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
  public List<PaymentAllData> getAllNewPaymentDataByPushFlag(long orgId, final int limit) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE orgId = ? AND pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // SQLite treats a negative LIMIT as no limit, so passing a negative value returns every
    // matching row.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The payment query and the two relation lookups run in one transaction so they read the same
    // state of the database. setTransactionSuccessful is reached only when no exception was
    // thrown, and endTransaction always runs.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        // Both maps are keyed by uniqueKeyFKLedger, so payments that share a ledger key collapse
        // to one entry and the related rows are fetched once per distinct key, not once per
        // payment.
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        // Each distinct key gets one list, and every payment with that key later receives the same
        // list instance, so changing one item's entries changes them for all items on that ledger.
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntity_1 = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          // Rows with a NULL ledger key are skipped, so no lookup is made for them and they end up
          // with a null ledger.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // The null value is only a placeholder marking the key as needed. The fetch below
            // fills in the ledger.
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection = _collectionLedgerEntity_1.get(_tmpKey_1);
            if (_tmpLedgerEntryCollection == null) {
              _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntity_1.put(_tmpKey_1, _tmpLedgerEntryCollection);
            }
          }
        }
        // Rewinds to before the first row so the second pass reads every row again; without it the
        // second loop would see no rows and the result would be empty.
        _cursor.moveToPosition(-1);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntity_1);
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PaymentAllData _item;
          final PaymentEntity _tmpPayment;
          final boolean _tmp;
          // True only when every column of the row is NULL. Only then is the payment left null;
          // one non-null column is enough to build the entity.
          _tmp = _cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfPaymentNo) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyPayment) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfDateOfPayment) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfCrDrType) && _cursor.isNull(_cursorIndexOfReceiptNote);
          if (_tmp) {
            _tmpPayment = null;
          } else {
            _tmpPayment = new PaymentEntity();
            _tmpPayment.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            _tmpPayment.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
            _tmpPayment.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _tmpPayment.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
            _tmpPayment.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _tmpPayment.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPayment.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
            _tmpPayment.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPayment.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPayment.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPayment.setDateOfPayment(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment)));
            _tmpPayment.setNote(_cursor.getString(_cursorIndexOfNote));
            _tmpPayment.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPayment.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPayment.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            _tmpPayment.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _tmpPayment.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpPayment.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpPayment.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            _tmpPayment.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
          }
          final LedgerEntity _tmpLedger;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // Yields whatever the fetch left under this key. If the fetch did not replace the
            // placeholder, this is null.
            _tmpLedger = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedger = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntry;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntry = _collectionLedgerEntity_1.get(_tmpKey_3);
          } else {
            _tmpLedgerEntry = null;
          }
          // Payments with a NULL ledger key get a fresh empty list, so every item in the result
          // has a non-null entry list.
          if (_tmpLedgerEntry == null) {
            _tmpLedgerEntry = new ArrayList<LedgerEntryEntity>();
          }
          _item = new PaymentAllData();
          _item.setPaymentEntity(_tmpPayment);
          _item.setLedgerEntity(_tmpLedger);
          _item.setLedgerEntryEntity(_tmpLedgerEntry);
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

  @Override
  public String getLastModifiedDateFromDb(long orgId) {
    // Ordering is by the stored value of serverModifiedDate. Under DESC, SQLite sorts NULLs last,
    // so NULL is returned only when every row for the org holds NULL. It also returns null when
    // the org has no rows.
    final String _sql = "SELECT serverModifiedDate FROM PaymentEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public List<String> getPaymentReceiveUnMappedAvailable() {
    // Takes client keys from the three sources, from sales, from capital transactions of type 15
    // and from other income with isInCash = 0, wherever the summed transaction amount exceeds the
    // summed linked payment amount. coalesce turns a missing link into 0. The outer GROUP BY
    // removes a client that appears in more than one part of the UNION ALL.
    final String _sql = "SELECT uniqueKeyClient FROM (SELECT SALE.uniqueKeyFkClient AS uniqueKeyClient FROM (SELECT SE.uniqueKeyFkClient, coalesce(SUM(SE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM SalesEntity AS SE LEFT JOIN linkwithpaymententity LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity OR SE.uniqueKeySales = LPE.uniqueKeyFKPaymentEntity GROUP BY SE.uniqueKeyFKClient) AS SALE WHERE SALE.totalTransaction > SALE.paymentAmt UNION ALL SELECT CA.uniqueKeyFKOtherTable  AS uniqueKeyClient FROM (SELECT AE.uniqueKeyFKOtherTable, CTE.capitalTransactionType,  coalesce(SUM(CTE.transactionAmount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM CapitalTransactionEntity AS CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo WHERE CTE.capitalTransactionType = 15 GROUP BY CTE.uniqueKeyAccountTwo) AS CA WHERE CA.totalTransaction > CA.paymentAmt UNION ALL SELECT TA.uniqueKeyFKOtherTable AS uniqueKeyClient FROM (SELECT AE.uniqueKeyFKOtherTable, OI.isInCash,  coalesce(SUM(OI.transactionAmount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM OtherIncomeEntity AS OI LEFT JOIN linkwithpaymententity LPE ON OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo WHERE OI.isInCash = 0 GROUP BY OI.uniqueKeyAccountTwo) AS TA WHERE TA.totalTransaction > TA.paymentAmt) GROUP BY uniqueKeyClient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
