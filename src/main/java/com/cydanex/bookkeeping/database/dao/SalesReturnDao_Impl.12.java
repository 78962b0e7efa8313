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
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Loads rows related to sales returns into maps supplied by the caller. Each loader takes a map
 * from parent key to a slot: a list for one-to-many, an entity for one-to-one. It queries the
 * child table once per batch of keys and writes the matches into those slots. No loader returns
 * anything; all results go into the map.
 */
public final class SalesReturnDao_Impl implements SalesReturnDao {
  /**
   * Every loader reads through this database.
   */
  private final RoomDatabase __db;

  /**
   * Appends each LedgerEntryEntity whose uniqueKeyFKLedger matches a map key to that key's list.
   * The lists must already exist in the map. Rows whose key has no list are dropped. Lists are not
   * cleared first, so a second call with the same lists adds the rows again.
   */
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing to look up; returning here also keeps the IN clause from being built with no
    // placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound arguments, so large key sets are fetched in batches of 999
    if (_map.size() > 999) {
      // The batch maps reuse the caller's list objects, so rows added by the recursive calls land
      // directly in the caller's lists and nothing needs to be copied back. Example: 2,500 keys
      // run as batches of 999, 999 and 502.
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
      int _tmpKeyIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpKeyIndex++;
        if (_tmpKeyIndex == 999) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
          _tmpKeyIndex = 0;
        }
      }
      // Sends the last partial batch. It is skipped when the key count is an exact multiple of
      // 999, because the loop has already sent every batch.
      if (_tmpKeyIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, so three keys give "IN (?,?,?)". The argument count below must
    // equal this number.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which never equals anything under IN, so that key gets no
      // rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Closed in the finally block below, including on the early return when the key column is
    // absent.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      // Without the key column no row can be matched to a parent, so every list is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // A column missing from the result gives -1. Its field is then never set and keeps the
      // entity's default value.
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
        // Rows with a null foreign key belong to no parent and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          // Keys are compared with equals, so the stored value must be exactly the string used as
          // the map key.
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
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // deviceCreatedDate is parsed with DateConverterYMDHSMS and modifiedDate with
              // DateConverterYMD. Each converter must match the format its column was written in.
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same contract as the ledger loader, keyed by uniqueKeyLinkWithAccountEntity: matching
   * LinkWithPaymentEntity rows are appended to the lists already in the map, and unmatched rows
   * are dropped.
   */
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound arguments, so large key sets are fetched in batches of 999
    if (_map.size() > 999) {
      // As with the ledger entries, batches share the caller's lists, so no copy-back is needed.
      ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(999);
      int _tmpKeyIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpKeyIndex++;
        if (_tmpKeyIndex == 999) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(999);
          _tmpKeyIndex = 0;
        }
      }
      // Sends the last partial batch. It is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpKeyIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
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
    // Closed in the finally block, including on the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      // Without the key column no row can be matched, so the lists are left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndex(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndex(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndex(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LinkWithPaymentEntity _item_1;
            _item_1 = new LinkWithPaymentEntity();
            if (_cursorIndexOfLinkWithPaymentId != -1) {
              final int _tmpLinkWithPaymentId;
              // linkWithPaymentId is read as an int, while the ids of the other two tables are
              // read as longs.
              _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
              _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
            }
            if (_cursorIndexOfUniqueKeyLink != -1) {
              final String _tmpUniqueKeyLink;
              _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
              _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
            }
            if (_cursorIndexOfUniqueKeyLinkWithAccountEntity != -1) {
              final String _tmpUniqueKeyLinkWithAccountEntity;
              _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
              _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
            }
            if (_cursorIndexOfUniqueKeyFKPaymentEntity != -1) {
              final String _tmpUniqueKeyFKPaymentEntity;
              _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
              _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
            }
            if (_cursorIndexOfUniqueKeyClientAccountEntity != -1) {
              final String _tmpUniqueKeyClientAccountEntity;
              _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
              _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
              // serverModifiedDate uses DateConverterSync and deviceCreateDate uses
              // DateConverterYMDHSMS. Each must match how its column is stored.
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            }
            if (_cursorIndexOfTransactionLinkType != -1) {
              final int _tmpTransactionLinkType;
              _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
              _item_1.setTransactionLinkType(_tmpTransactionLinkType);
            }
            if (_cursorIndexOfAmount != -1) {
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item_1.setAmount(_tmpAmount);
            }
            if (_cursorIndexOfLinkType != -1) {
              final int _tmpLinkType;
              _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
              _item_1.setLinkType(_tmpLinkType);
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
            if (_cursorIndexOfUniqueKeyFKLedger != -1) {
              final String _tmpUniqueKeyFKLedger;
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * One-to-one loader: each key's value becomes the DiscountEntity whose uniqueKeyOtherTable
   * equals it. Keys must already be in the map. Without batching, a key with no match keeps
   * whatever value it had; with more than 999 keys it is set to null. If several rows share a key,
   * the last one read wins.
   */
  private void __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(
      final ArrayMap<String, DiscountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound arguments, so large key sets are fetched in batches of 999
    if (_map.size() > 999) {
      ArrayMap<String, DiscountEntity> _tmpInnerMap = new ArrayMap<String, DiscountEntity>(999);
      int _tmpKeyIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Slots here hold entities, not shared containers, so each batch map starts with null
        // values and its results have to be copied back into the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpKeyIndex++;
        if (_tmpKeyIndex == 999) {
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
          // Without this copy-back the recursive call's results would stay in the throwaway batch
          // map and the caller would see none of them. Because every batch slot starts as null,
          // putAll also writes null over the caller's value for each key that found no row in that
          // batch.
          _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DiscountEntity>(999);
          _tmpKeyIndex = 0;
        }
      }
      // Sends and copies back the last partial batch. It is skipped when the key count is an exact
      // multiple of 999.
      if (_tmpKeyIndex > 0) {
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
        _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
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
    // Closed in the finally block, including on the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // Without the key column no row can be matched, so every map value is left unchanged.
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
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Checks containsKey rather than the value, since slots may hold null before they are
          // filled.
          if (_map.containsKey(_tmpKey)) {
            final DiscountEntity _item_1;
            _item_1 = new DiscountEntity();
            if (_cursorIndexOfLocalDiscountId != -1) {
              final long _tmpLocal_discount_Id;
              _tmpLocal_discount_Id = _cursor.getLong(_cursorIndexOfLocalDiscountId);
              _item_1.setLocal_discount_Id(_tmpLocal_discount_Id);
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
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // Here deviceCreatedDate goes through DateConverterYMD, while the ledger loader
              // reads a column of the same name with DateConverterYMDHSMS. Each table's converter
              // must therefore be changed on its own.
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
            // Overwrites any entity already stored for this key, so with duplicate matches the
            // last row read is kept.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
