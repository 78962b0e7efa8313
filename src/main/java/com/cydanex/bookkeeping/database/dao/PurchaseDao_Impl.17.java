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
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Room data-access implementation for purchases. Each private loader below fills a caller-supplied
 * map whose keys are join keys, issuing one IN query per batch of keys, so related rows for many
 * parents cost few queries.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  /**
   * Loads at most one DiscountEntity per key, matched on uniqueKeyOtherTable. On return every key
   * is still present; a key with no matching row keeps whatever value it held before, which is
   * null when the caller seeded it with null.
   */
  private void __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(
      final ArrayMap<String, DiscountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would build "IN ()", so return before any SQL is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // SQLite limits the bound parameters per query, so fetch in batches
      ArrayMap<String, DiscountEntity> _tmpInnerMap = new ArrayMap<String, DiscountEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // Worked example: with a limit of 999 and 2100 keys, the loop makes recursive calls on 999,
      // 999, then 102 keys. Each call is within the limit, so it takes the single-query path and
      // recursion is one level deep.
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The batch map starts with null values; the recursive call replaces them with loaded
        // entities.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
          // Copies the batch results back. Every batch key is already in _map, so putAll only
          // replaces values and the size stays the same. This keeps _limit and keyAt(_mapIndex)
          // valid while the loop continues.
          _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DiscountEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. Skipping it would leave the trailing keys unloaded
      // whenever the key count is not a multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
        _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // Only the keys are bound, so the argument count equals the placeholder count appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // SQLite bind indices start at 1. A null key binds NULL, and "x IN (NULL)" never matches, so a
    // null key never receives a row.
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
      // Without the key column no row can be matched to a map entry. Returning here still closes
      // the cursor in the finally block.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOflocal_discount_Id = CursorUtil.getColumnIndex(_cursor, "local_discount_Id");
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
        // Rows with a null key cannot be looked up in the map and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // IN matching is done by SQLite, while containsKey compares strings exactly. Only keys the
        // caller asked for are filled, so the map never gains new keys.
        if (!_map.containsKey(_tmpKey)) {
          continue;
        }
        final DiscountEntity _item_1;
        _item_1 = new DiscountEntity();
        // Each column is read only if the cursor has it. A missing column leaves that field at the
        // value the DiscountEntity constructor gives it.
        if (_cursorIndexOflocal_discount_Id != -1) {
          final long _tmplocal_discount_Id;
          _tmplocal_discount_Id = _cursor.getLong(_cursorIndexOflocal_discount_Id);
          _item_1.setLocal_discount_Id(_tmplocal_discount_Id);
        }
        if (_cursorIndexOfUniqueKeyDiscount != -1) {
          final String _tmpUniqueKeyDiscount;
          _tmpUniqueKeyDiscount = _cursor.getString(_cursorIndexOfUniqueKeyDiscount);
          _item_1.setUniqueKeyDiscount(_tmpUniqueKeyDiscount);
        }
        if (_cursorIndexOfUniqueKeyOtherTable != -1) {
          final String _tmpUniqueKeyOtherTable;
          _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
          _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
        }
        if (_cursorIndexOfUniqueKeyLedger != -1) {
          final String _tmpUniqueKeyLedger;
          _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        }
        if (_cursorIndexOfUniqueLedgerEntry != -1) {
          final String _tmpUniqueLedgerEntry;
          _tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
          _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
        }
        if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
          final String _tmpUniqueKeyAccountEntity;
          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
          _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        }
        if (_cursorIndexOfPercentage != -1) {
          final double _tmpPercentage;
          _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
          _item_1.setPercentage(_tmpPercentage);
        }
        if (_cursorIndexOfDiscountAmount != -1) {
          final double _tmpDiscountAmount;
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
          _item_1.setDiscountAmount(_tmpDiscountAmount);
        }
        if (_cursorIndexOfCalculatedDiscount != -1) {
          final double _tmpCalculatedDiscount;
          _tmpCalculatedDiscount = _cursor.getDouble(_cursorIndexOfCalculatedDiscount);
          _item_1.setCalculatedDiscount(_tmpCalculatedDiscount);
        }
        if (_cursorIndexOfDiscountFlag != -1) {
          final int _tmpDiscountFlag;
          _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
          _item_1.setDiscountFlag(_tmpDiscountFlag);
        }
        if (_cursorIndexOfTransactionType != -1) {
          final int _tmpTransactionType;
          _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
          _item_1.setTransactionType(_tmpTransactionType);
        }
        if (_cursorIndexOfOrgId != -1) {
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
        }
        if (_cursorIndexOfEnable != -1) {
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
        }
        if (_cursorIndexOfPushFlag != -1) {
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
        }
        // The two dates use different converters, so each column must be stored in the string
        // format its converter parses.
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          final Date _tmpDeviceCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp);
          _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        }
        if (_cursorIndexOfServerCreatedDate != -1) {
          final Date _tmpServerCreatedDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
          _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
          _item_1.setServerCreatedDate(_tmpServerCreatedDate);
        }
        // If several rows share one key, each put overwrites the previous one. The query has no
        // ORDER BY, so which row survives is not defined.
        _map.put(_tmpKey, _item_1);
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // absent.
      _cursor.close();
    }
  }

  /**
   * Same contract as the discount loader, for RoundOffEntity matched on uniqueKeyOtherTable. Keys
   * without a row keep their prior value, and with duplicate keys the last row read wins.
   */
  private void __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
      final ArrayMap<String, RoundOffEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returns before building SQL so that an empty "IN ()" is never issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // SQLite limits the bound parameters per query, so fetch in batches
      ArrayMap<String, RoundOffEntity> _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
          // Only existing keys are overwritten here, so _map keeps its size and its indices stay
          // valid for keyAt.
          _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the remainder batch that did not fill a whole chunk.
      if (_tmpIndex > 0) {
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
        _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, and that never matches in an IN list.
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
      // Without the key column no row can be placed in the map; the finally block still closes the
      // cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOflocal_RoundOff_Id = CursorUtil.getColumnIndex(_cursor, "local_RoundOff_Id");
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
        // Only requested keys are filled, so the map's key set is unchanged.
        if (!_map.containsKey(_tmpKey)) {
          continue;
        }
        final RoundOffEntity _item_1;
        _item_1 = new RoundOffEntity();
        if (_cursorIndexOflocal_RoundOff_Id != -1) {
          final long _tmplocal_RoundOff_Id;
          _tmplocal_RoundOff_Id = _cursor.getLong(_cursorIndexOflocal_RoundOff_Id);
          _item_1.setLocal_RoundOff_Id(_tmplocal_RoundOff_Id);
        }
        if (_cursorIndexOfUniqueKeyRoundOff != -1) {
          final String _tmpUniqueKeyRoundOff;
          _tmpUniqueKeyRoundOff = _cursor.getString(_cursorIndexOfUniqueKeyRoundOff);
          _item_1.setUniqueKeyRoundOff(_tmpUniqueKeyRoundOff);
        }
        if (_cursorIndexOfUniqueKeyOtherTable != -1) {
          final String _tmpUniqueKeyOtherTable;
          _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
          _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
        }
        if (_cursorIndexOfUniqueKeyLedger != -1) {
          final String _tmpUniqueKeyLedger;
          _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        }
        if (_cursorIndexOfUniqueLedgerEntry != -1) {
          final String _tmpUniqueLedgerEntry;
          _tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
          _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
        }
        if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
          final String _tmpUniqueKeyAccountEntity;
          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
          _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        }
        if (_cursorIndexOfAmount != -1) {
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item_1.setAmount(_tmpAmount);
        }
        if (_cursorIndexOfCrDrType != -1) {
          final int _tmpCrDrType;
          _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
          _item_1.setCrDrType(_tmpCrDrType);
        }
        if (_cursorIndexOfTransactionType != -1) {
          final int _tmpTransactionType;
          _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
          _item_1.setTransactionType(_tmpTransactionType);
        }
        if (_cursorIndexOfEnable != -1) {
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
        }
        // deviceCreatedDate is read with DateConverterYMD here, while other entities read the
        // same-named column with other converters.
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          final Date _tmpDeviceCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp);
          _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        }
        if (_cursorIndexOfOrgId != -1) {
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
        }
        if (_cursorIndexOfPushFlag != -1) {
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
        }
        // Duplicate keys overwrite; the surviving row is not defined because there is no ORDER BY.
        _map.put(_tmpKey, _item_1);
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads at most one LedgerEntity per key, matched on uniqueKeyLedger rather than
   * uniqueKeyOtherTable. Unmatched keys keep their prior value.
   */
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // SQLite limits the bound parameters per query, so fetch in batches
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // Copies the batch back. The keys are already present, so the size and indices of _map
          // do not change during the loop.
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      // A cursor without uniqueKeyLedger cannot be matched to keys; the cursor is still closed in
      // finally.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndex(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndex(_cursor, "transactionNo");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (!_map.containsKey(_tmpKey)) {
          continue;
        }
        final LedgerEntity _item_1;
        _item_1 = new LedgerEntity();
        if (_cursorIndexOfLedgerId != -1) {
          final long _tmpLedgerId;
          _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
          _item_1.setLedgerId(_tmpLedgerId);
        }
        if (_cursorIndexOfNarration != -1) {
          final String _tmpNarration;
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
          _item_1.setNarration(_tmpNarration);
        }
        // The three ledger dates use three different converters. Each stored string must match the
        // format its own converter parses.
        if (_cursorIndexOfCreateDate != -1) {
          final Date _tmpCreateDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          _tmpCreateDate = DateConverterYMD.toDate(_tmp);
          _item_1.setCreateDate(_tmpCreateDate);
        }
        if (_cursorIndexOfOrgId != -1) {
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
        }
        if (_cursorIndexOfUniqueKeyLedger != -1) {
          final String _tmpUniqueKeyLedger;
          _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        }
        if (_cursorIndexOfModifiedDate != -1) {
          final Date _tmpModifiedDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
          _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
          _item_1.setModifiedDate(_tmpModifiedDate);
        }
        // deviceCreateDate uses DateConverterYMDHSMS, while createDate and modifiedDate use
        // DateConverterYMD.
        if (_cursorIndexOfDeviceCreateDate != -1) {
          final Date _tmpDeviceCreateDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
          _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        }
        if (_cursorIndexOfServerModifiedDate != -1) {
          final Date _tmpServerModifiedDate;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
          _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        }
        if (_cursorIndexOfEnable != -1) {
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
        }
        if (_cursorIndexOfPushFlag != -1) {
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
        }
        if (_cursorIndexOfLedgerType != -1) {
          final int _tmpLedgerType;
          _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
          _item_1.setLedgerType(_tmpLedgerType);
        }
        if (_cursorIndexOfTransactionNo != -1) {
          final String _tmpTransactionNo;
          _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
          _item_1.setTransactionNo(_tmpTransactionNo);
        }
        // With duplicate uniqueKeyLedger rows, the last row read replaces earlier ones.
        _map.put(_tmpKey, _item_1);
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads many LedgerEntryEntity rows per key, matched on uniqueKeyFKLedger, and appends them to
   * lists the caller has already placed in the map. Existing list contents are kept, so calling
   * this twice on the same lists adds duplicates.
   */
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // SQLite limits the bound parameters per query, so fetch in batches; the lists are shared
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as _map. Rows appended during the recursive
        // call therefore land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // There is no putAll here, unlike the single-entity loaders. The lists are shared by
          // reference and _map's values never change, so nothing needs copying back.
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the trailing partial batch. For example, with a limit of 999 and 1000 keys, this
      // call handles the last single key.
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
      // A null key binds NULL and matches no row, so its list stays as the caller supplied it.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      // Without the foreign-key column no row can be assigned to a list. The finally block still
      // closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndex(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row is appended only when the map holds a non-null list for its key. A key the caller
        // mapped to null silently receives nothing.
        final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LedgerEntryEntity _item_1;
          _item_1 = new LedgerEntryEntity();
          if (_cursorIndexOfLedgerEntryId != -1) {
            final long _tmpLedgerEntryId;
            _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
            _item_1.setLedgerEntryId(_tmpLedgerEntryId);
          }
          if (_cursorIndexOfAmount != -1) {
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
          }
          if (_cursorIndexOfDrCrType != -1) {
            final int _tmpDrCrType;
            _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
            _item_1.setDrCrType(_tmpDrCrType);
          }
          if (_cursorIndexOfUniqueKeyAccount != -1) {
            final String _tmpUniqueKeyAccount;
            _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
            _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
          }
          if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
            final String _tmpUniqueKeyLedgerEntry;
            _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
          }
          if (_cursorIndexOfUniqueKeyFKLedger != -1) {
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
          }
          if (_cursorIndexOfEnable != -1) {
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
          }
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
          }
          // deviceCreatedDate here uses DateConverterYMDHSMS, unlike the discount and round-off
          // loaders, so the stored formats for this table differ.
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfModifiedDate != -1) {
            final Date _tmpModifiedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
            _item_1.setModifiedDate(_tmpModifiedDate);
          }
          // Rows are appended in cursor order. Without an ORDER BY, the order of entries within a
          // list is not defined.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
