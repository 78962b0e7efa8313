package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class SalesDao_Impl implements SalesDao {
  private final RoomDatabase __db;

  /**
   * Fills a map keyed by uniqueKeyOtherTable with the single DiscountEntity whose
   * uniqueKeyOtherTable matches, modifying the caller's map in place. An empty map returns without
   * touching the database.
   */
  private void __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(
      final ArrayMap<String, DiscountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters to 999 per statement, so large key sets are fetched in batches
    if (_map.size() > 999) {
      ArrayMap<String, DiscountEntity> _tmpInnerMap = new ArrayMap<String, DiscountEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Keys are walked by index and split into full batches of 999 plus a remainder. For example,
      // 2500 keys give calls of 999, 999 and 502 keys.
      while (_mapIndex < _limit) {
        // Values start as null because the recursive call only reads keys and then stores whatever
        // it finds. Each inner map holds at most 999 keys, so the recursion is never more than one
        // level deep.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
          // The recursive call only fills the temporary map, so this putAll is what copies each
          // batch's entities back into the caller's map. Without it, every result of the batched
          // path is lost. A key with no matching row is written back as null, even if the caller
          // had put another value there.
          _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DiscountEntity>(999);
          _tmpIndex = 0;
        }
      }
      // This flushes the last partial batch. When the key count is an exact multiple of 999, the
      // counter is already 0 and no empty query is run.
      if (_tmpIndex > 0) {
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
        _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    // One "?" is written per key, so the number of placeholders always equals the number of bound
    // arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement has no parameters other than the key list, so the argument count is exactly
    // the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions are 1-based, so binding starts at 1.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. In SQL, `IN (NULL)` never matches, so a null key never
      // receives a row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false argument means the cursor is not copied into memory first, and null means no
    // cancellation signal is passed. The cursor must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // If the result has no key column, no row can be matched to a key. The method returns with
      // the map unchanged, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalDiscountId = CursorUtil.getColumnIndex(_cursor, "local_discount_Id");
      final int _cursorIndexOfUniqueKeyDiscount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyDiscount");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfCalculatedDiscount = CursorUtil.getColumnIndex(_cursor, "calculatedDiscount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key cannot belong to any map entry, so they are skipped before
        // getString is called.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final DiscountEntity _item_1;
          _item_1 = new DiscountEntity();
          // Each column is optional. When a column is absent from the result its setter is
          // skipped, and the field keeps whatever value the DiscountEntity constructor gave it.
          if (_cursorIndexOfLocalDiscountId != -1) {
            _item_1.setLocal_discount_Id(_cursor.getLong(_cursorIndexOfLocalDiscountId));
          }
          if (_cursorIndexOfUniqueKeyDiscount != -1) {
            _item_1.setUniqueKeyDiscount(_cursor.getString(_cursorIndexOfUniqueKeyDiscount));
          }
          if (_cursorIndexOfUniqueKeyOtherTable != -1) {
            _item_1.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable));
          }
          if (_cursorIndexOfUniqueKeyLedger != -1) {
            _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
          }
          if (_cursorIndexOfUniqueLedgerEntry != -1) {
            _item_1.setUniqueLedgerEntry(_cursor.getString(_cursorIndexOfUniqueLedgerEntry));
          }
          if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
            _item_1.setUniqueKeyAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyAccountEntity));
          }
          if (_cursorIndexOfPercentage != -1) {
            _item_1.setPercentage(_cursor.getDouble(_cursorIndexOfPercentage));
          }
          if (_cursorIndexOfDiscountAmount != -1) {
            _item_1.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
          }
          if (_cursorIndexOfCalculatedDiscount != -1) {
            _item_1.setCalculatedDiscount(_cursor.getDouble(_cursorIndexOfCalculatedDiscount));
          }
          if (_cursorIndexOfDiscountFlag != -1) {
            _item_1.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
          }
          if (_cursorIndexOfTransactionType != -1) {
            _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // Date columns are stored as strings and parsed by a converter. Here the device date
            // uses DateConverterYMD and the server date uses DateConverterSync.
            _item_1.setDeviceCreatedDate(DateConverterYMD.toDate(_tmp));
          }
          if (_cursorIndexOfServerCreatedDate != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            _item_1.setServerCreatedDate(DateConverterSync.toDate(_tmp_1));
          }
          // If several rows share one uniqueKeyOtherTable, each put replaces the previous one, so
          // the last row returned wins. The query has no ORDER BY, so which row that is is not
          // fixed.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }

  /**
   * Appends every OtherChargeEntity row to the list stored under its uniqueKeyOtherTable. This is
   * one-to-many, so the caller's lists are filled in place and nothing is returned.
   */
  private void __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(
      final ArrayMap<String, ArrayList<OtherChargeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters to 999 per statement, so large key sets are fetched in batches
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<OtherChargeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The same ArrayList instance is shared with the outer map, so rows added during the batch
        // land directly in the caller's lists. That is why this path needs no putAll, unlike the
        // single-entity readers.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfOtherChargeId = CursorUtil.getColumnIndex(_cursor, "otherChargeId");
      final int _cursorIndexOfOtherChargeName = CursorUtil.getColumnIndex(_cursor, "otherChargeName");
      final int _cursorIndexOfUniqueKeyOtherCharge = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherCharge");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyOtherChargeAccountEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherChargeAccountEntry");
      final int _cursorIndexOfChargeAmount = CursorUtil.getColumnIndex(_cursor, "chargeAmount");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<OtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
        // Only keys that already map to a non-null list collect children. The caller must pre-fill
        // each key with an empty list, and a key mapped to null is silently skipped.
        if (_tmpRelation != null) {
          final OtherChargeEntity _item_1;
          _item_1 = new OtherChargeEntity();
          if (_cursorIndexOfOtherChargeId != -1) {
            _item_1.setOtherChargeId(_cursor.getLong(_cursorIndexOfOtherChargeId));
          }
          if (_cursorIndexOfOtherChargeName != -1) {
            _item_1.setOtherChargeName(_cursor.getString(_cursorIndexOfOtherChargeName));
          }
          if (_cursorIndexOfUniqueKeyOtherCharge != -1) {
            _item_1.setUniqueKeyOtherCharge(_cursor.getString(_cursorIndexOfUniqueKeyOtherCharge));
          }
          if (_cursorIndexOfUniqueKeyOtherTable != -1) {
            _item_1.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable));
          }
          if (_cursorIndexOfUniqueKeyLedger != -1) {
            _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
          }
          if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
            _item_1.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
          }
          if (_cursorIndexOfUniqueKeyOtherChargeAccountEntry != -1) {
            _item_1.setUniqueKeyOtherChargeAccountEntry(_cursor.getString(_cursorIndexOfUniqueKeyOtherChargeAccountEntry));
          }
          if (_cursorIndexOfChargeAmount != -1) {
            _item_1.setChargeAmount(_cursor.getDouble(_cursorIndexOfChargeAmount));
          }
          if (_cursorIndexOfTransactionType != -1) {
            _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // In this entity the device date is parsed with DateConverterYMDHSMS and the server
            // date with DateConverterYMD, which differs from the discount reader. Each converter
            // must stay paired with its own column.
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp));
          }
          if (_cursorIndexOfServerCreatedDate != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            _item_1.setServerCreatedDate(DateConverterYMD.toDate(_tmp_1));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills a map keyed by uniqueKeyOtherTable with the single matching RoundOffEntity, using the
   * same in-place and batching rules as the discount reader.
   */
  private void __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
      final ArrayMap<String, RoundOffEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters to 999 per statement, so large key sets are fetched in batches
    if (_map.size() > 999) {
      ArrayMap<String, RoundOffEntity> _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Batching works as in the discount reader: keys are sent with null values, and the putAll
        // calls copy the found entities back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
          _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
        _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // RoundOffEntity is read without a serverCreatedDate column, so only deviceCreatedDate goes
    // through a date converter here.
    _stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalRoundOffId = CursorUtil.getColumnIndex(_cursor, "local_RoundOff_Id");
      final int _cursorIndexOfUniqueKeyRoundOff = CursorUtil.getColumnIndex(_cursor, "uniqueKeyRoundOff");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndex(_cursor, "crDrType");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final RoundOffEntity _item_1;
          _item_1 = new RoundOffEntity();
          if (_cursorIndexOfLocalRoundOffId != -1) {
            _item_1.setLocal_RoundOff_Id(_cursor.getLong(_cursorIndexOfLocalRoundOffId));
          }
          if (_cursorIndexOfUniqueKeyRoundOff != -1) {
            _item_1.setUniqueKeyRoundOff(_cursor.getString(_cursorIndexOfUniqueKeyRoundOff));
          }
          if (_cursorIndexOfUniqueKeyOtherTable != -1) {
            _item_1.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable));
          }
          if (_cursorIndexOfUniqueKeyLedger != -1) {
            _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
          }
          if (_cursorIndexOfUniqueLedgerEntry != -1) {
            _item_1.setUniqueLedgerEntry(_cursor.getString(_cursorIndexOfUniqueLedgerEntry));
          }
          if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
            _item_1.setUniqueKeyAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyAccountEntity));
          }
          if (_cursorIndexOfAmount != -1) {
            _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          }
          if (_cursorIndexOfCrDrType != -1) {
            _item_1.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
          }
          if (_cursorIndexOfTransactionType != -1) {
            _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
          }
          if (_cursorIndexOfEnable != -1) {
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _item_1.setDeviceCreatedDate(DateConverterYMD.toDate(_tmp));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          // As with discounts, duplicate keys overwrite each other here, and with no ORDER BY the
          // surviving row is whichever the cursor returns last.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
