package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of PaymentDao. Every query runs against __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  @Override
  public List<String> getPaymentGivenUnMappedAvailable() {
    // This returns client keys that still have an unpaid balance from purchases, expenses, sales
    // returns or type 14 capital transactions. It counts a group only where the summed amount
    // exceeds the summed linked payment amount. UNION ALL can return a client once per branch, and
    // the outer GROUP BY collapses those duplicates.
    final String _sql = "SELECT uniqueKeyClient FROM (SELECT PURCHASE.unqiueKeyFKClient AS uniqueKeyClient FROM (SELECT PE.unqiueKeyFKClient, coalesce(SUM(PE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM PurchaseEntity AS PE LEFT JOIN linkwithpaymententity LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity GROUP BY PE.unqiueKeyFKClient) AS PURCHASE WHERE PURCHASE.totalTransaction > PURCHASE.paymentAmt UNION ALL SELECT EXPENSE.uniqueKeyClientEntity AS uniqueKeyClient FROM (SELECT EE.uniqueKeyClientEntity, coalesce(SUM(EE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM ExpensesEntity AS EE LEFT JOIN linkwithpaymententity LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity GROUP BY EE.uniqueKeyClientEntity) AS EXPENSE  WHERE EXPENSE.totalTransaction > EXPENSE.paymentAmt UNION ALL SELECT RETURN.uniqueKeyFKClient AS uniqueKeyClient FROM (SELECT SR.uniqueKeyFKClient, coalesce(SUM(SR.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM SalesReturnEntity AS SR LEFT JOIN linkwithpaymententity LPE ON SR.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity GROUP BY SR.uniqueKeyFKClient) AS RETURN  WHERE RETURN.totalTransaction > RETURN.paymentAmt UNION ALL SELECT CA.uniqueKeyFKOtherTable  AS uniqueKeyClient FROM (SELECT AE.uniqueKeyFKOtherTable, CTE.capitalTransactionType,  coalesce(SUM(CTE.transactionAmount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM CapitalTransactionEntity AS CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo WHERE CTE.capitalTransactionType = 14 GROUP BY CTE.uniqueKeyAccountTwo) AS CA WHERE CA.totalTransaction > CA.paymentAmt) GROUP BY uniqueKeyClient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor count presizes the list so it does not grow while rows are read.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // If the capital branch finds no matching account, the LEFT JOIN gives a NULL key, and it
        // is returned as a null element.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deletePaymentByUniqueKey(final List<String> listUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PaymentEntity WHERE uniqueKeyPayment IN(");
    final int _inputSize = listUniqueKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listUniqueKey) {
      // A null key is bound as NULL. IN never matches NULL, so that entry deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in its own transaction. endTransaction rolls it back unless
    // setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePaymentByUniqueKeyAndFKLedger(final List<String> listUniqueKey,
      final String ledgerUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PaymentEntity WHERE uniqueKeyPayment IN(");
    final int _inputSize = listUniqueKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND uniqueKeyFKLedger = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listUniqueKey) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The ledger key is bound after every list placeholder. With 3 payment keys it takes index 4.
    _argIndex = 1 + _inputSize;
    // A null ledger key binds NULL, and "= NULL" is never true, so nothing is deleted.
    if (ledgerUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ledgerUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each value of _map with the LedgerEntity whose uniqueKeyLedger equals its key. Values
  // already present for keys found in the table are replaced.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      final androidx.collection.ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite by default allows at most 999 bound parameters per statement, so larger key sets are
    // split into batches of 999 and fetched recursively. For example, 2500 keys run as batches of
    // 999, 999 and 502.
    if (_map.size() > 999) {
      androidx.collection.ArrayMap<String, LedgerEntity> _tmpInnerMap = new androidx.collection.ArrayMap<String, LedgerEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // The batch map is a separate map whose values start as null, so the ledgers fetched
          // into it must be copied back into the caller's map. Keys with no matching row stay
          // null.
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, LedgerEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      // Without the key column no row can be matched, so the map is left as it was.
      if (_cursorIndexOfUniqueKeyLedger == -1) {
        return;
      }
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndex(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLedger_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndex(_cursor, "transactionNo");
      while (_cursor.moveToNext()) {
        final String _key;
        if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
          _key = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
        } else {
          _key = null;
        }
        // Only keys the caller asked for are filled. Rows with a null key are ignored.
        if (_key != null && _map.containsKey(_key)) {
          final LedgerEntity _item_1;
          _item_1 = new LedgerEntity();
          // Each column is read only if the cursor has it. A missing column leaves the entity's
          // default value.
          if (_cursorIndexOfLedgerId != -1) {
            _item_1.setLedgerId(_cursor.getLong(_cursorIndexOfLedgerId));
          }
          if (_cursorIndexOfNarration != -1) {
            _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
          }
          if (_cursorIndexOfCreateDate != -1) {
            _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfUniqueKeyLedger_1 != -1) {
            _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger_1));
          }
          if (_cursorIndexOfModifiedDate != -1) {
            _item_1.setModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
          }
          if (_cursorIndexOfDeviceCreateDate != -1) {
            _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
          }
          if (_cursorIndexOfEnable != -1) {
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          if (_cursorIndexOfLedgerType != -1) {
            _item_1.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
          }
          if (_cursorIndexOfTransactionNo != -1) {
            _item_1.setTransactionNo(_cursor.getString(_cursorIndexOfTransactionNo));
          }
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each LedgerEntryEntity to the list stored under its uniqueKeyFKLedger. The caller
  // supplies the lists. Existing list contents are kept.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch reuses the caller's list objects, so entries added by the recursive call
        // already land in _map and nothing is copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      // Without the foreign key column rows cannot be grouped, so the lists are left unchanged.
      if (_cursorIndexOfUniqueKeyFKLedger == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndex(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      while (_cursor.moveToNext()) {
        final String _key;
        if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _key = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        } else {
          _key = null;
        }
        // A key mapped to a null list is skipped, as is a row with a null foreign key.
        final ArrayList<LedgerEntryEntity> _tmpRelation = _key == null ? null : _map.get(_key);
        if (_tmpRelation != null) {
          final LedgerEntryEntity _item_1;
          _item_1 = new LedgerEntryEntity();
          if (_cursorIndexOfLedgerEntryId != -1) {
            _item_1.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
          }
          if (_cursorIndexOfAmount != -1) {
            _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          }
          if (_cursorIndexOfDrCrType != -1) {
            _item_1.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
          }
          if (_cursorIndexOfUniqueKeyAccount != -1) {
            _item_1.setUniqueKeyAccount(_cursor.getString(_cursorIndexOfUniqueKeyAccount));
          }
          if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
            _item_1.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
          }
          if (_cursorIndexOfUniqueKeyFKLedger_1 != -1) {
            _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger_1));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfEnable != -1) {
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfModifiedDate != -1) {
            _item_1.setModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
