package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Data access for purchase returns over __db; the helpers below load related rows into
 * caller-supplied maps, keyed by the string unique-key columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  // Appends to each key's list every OtherChargeEntity whose uniqueKeyOtherTable equals that key.
  // The caller creates the lists beforehand; rows for a key mapped to null are dropped, and an
  // empty map runs no query.
  private void __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(
      @NonNull final ArrayMap<String, ArrayList<OtherChargeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Each key becomes one bind placeholder, and SQLite rejects a statement with more than
    // MAX_BIND_PARAMETER_CNT of them. Larger maps are queried in chunks of that size: with a limit
    // of 999, 2100 keys give chunks of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<OtherChargeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so rows added by the recursive call are
        // already visible to the caller and nothing is copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial chunk; without it the keys after the final full chunk would get
      // no rows.
      if(_tmpIndex > 0) {
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_tmpInnerMap);
      }
      // Returns so the oversized key set is never bound in a single statement.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key. Bind indices start at 1, so the last key binds at index _inputSize.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, but `IN (NULL)` matches no row in SQL, so that key receives
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block on every path, including the early return when the
    // key column is absent.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up first; without it no row can be matched.
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_cursorIndexOfUniqueKeyOtherTable == -1) {
        return;
      }
      final int _cursorIndexOfOtherChargeId = CursorUtil.getColumnIndex(_cursor, "otherChargeId");
      final int _cursorIndexOfOtherChargeName = CursorUtil.getColumnIndex(_cursor, "otherChargeName");
      final int _cursorIndexOfUniqueKeyOtherCharge = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherCharge");
      // The same column is read again to fill the entity's own field; it resolves to the same
      // index as the lookup above.
      final int _cursorIndexOfUniqueKeyOtherTable_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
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
        // Rows with a NULL key cannot be matched to any requested key and are skipped.
        if (!(_cursorIndexOfUniqueKeyOtherTable != -1 && _cursor.isNull(_cursorIndexOfUniqueKeyOtherTable))) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
          // Several rows can share one key; each is appended, so a list grows by one entry per
          // matching row.
          final ArrayList<OtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final OtherChargeEntity _item_1;
            _item_1 = new OtherChargeEntity();
            // A column missing from the cursor leaves that field at the entity's default.
            if (_cursorIndexOfOtherChargeId != -1) {
              _item_1.setOtherChargeId(_cursor.getLong(_cursorIndexOfOtherChargeId));
            }
            if (_cursorIndexOfOtherChargeName != -1) {
              _item_1.setOtherChargeName(_cursor.getString(_cursorIndexOfOtherChargeName));
            }
            if (_cursorIndexOfUniqueKeyOtherCharge != -1) {
              _item_1.setUniqueKeyOtherCharge(_cursor.getString(_cursorIndexOfUniqueKeyOtherCharge));
            }
            if (_cursorIndexOfUniqueKeyOtherTable_1 != -1) {
              _item_1.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable_1));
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
              // Each date column goes through its own converter: deviceCreatedDate is parsed as
              // YMDHSMS, serverCreatedDate as YMD. Swapping converters changes how the stored text
              // is parsed.
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            }
            if (_cursorIndexOfServerCreatedDate != -1) {
              _item_1.setServerCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate)));
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Sets each key's value to the LedgerEntity whose uniqueKeyLedger equals that key. The values
  // are results rather than lists, so the chunked path has to write them back.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      @NonNull final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys go into the chunk with null values, and the recursive call fills the chunk rather
        // than _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // Copies the chunk's results into _map, including null for keys that matched no row. It
          // only replaces values of keys already present, so _map's size and keyAt positions stay
          // fixed while the loop runs. The cast selects the Map overload of putAll.
          _map.putAll((Map<? extends String, ? extends LedgerEntity>)_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last partial chunk also needs its results copied back, or those keys would keep their
      // old values.
      if(_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends LedgerEntity>)_tmpInnerMap);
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up first; without it no row can be matched.
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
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
        if (!(_cursorIndexOfUniqueKeyLedger != -1 && _cursor.isNull(_cursorIndexOfUniqueKeyLedger))) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          // containsKey is used rather than get, because values are still null before they are
          // filled in.
          if (_map.containsKey(_tmpKey)) {
            final LedgerEntity _item_1;
            _item_1 = new LedgerEntity();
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
            // If several rows share a uniqueKeyLedger, the last one read replaces the earlier
            // ones.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each key's list every LedgerEntryEntity whose uniqueKeyFKLedger equals that key.
  // The lists must exist beforehand; rows for a key mapped to null are dropped.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      @NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk shares the caller's lists, so no copy back is needed after each chunk query.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the keys left over after the last full chunk.
      if(_tmpIndex > 0) {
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up first; without it no row can be matched.
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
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
        // Entries with a NULL uniqueKeyFKLedger belong to no ledger and are skipped.
        if (!(_cursorIndexOfUniqueKeyFKLedger != -1 && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger))) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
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
            // deviceCreatedDate is read as YMDHSMS and modifiedDate as YMD; each column keeps its
            // own format.
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            }
            if (_cursorIndexOfModifiedDate != -1) {
              _item_1.setModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
