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
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

// The relationship helpers below load related rows for a set of keys, splitting key sets larger
// than the bind parameter limit into batches, and fill in entities from the database cursor.
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  // All relationship queries run against this database.
  private final RoomDatabase __db;

  // Appends to each key's list every payment link whose uniqueKeyLinkWithAccountEntity equals that
  // key. Lists are changed in place and never replaced.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(
      @NonNull final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set runs no query and leaves the map untouched.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Key sets larger than the bind parameter limit are split into batches of exactly that size,
    // and each batch is fetched by a recursive call. With a limit of 999, 2,500 keys go as 999,
    // 999 and 502. A map of exactly the limit takes the single-query path below.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as the caller's map, so rows added during the
        // recursive call already appear in _map and nothing has to be copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch. It is skipped when the key count is an exact multiple of
      // the limit, because the loop has already sent every key.
      if(_tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Payment links are matched through uniqueKeyLinkWithAccountEntity. The map's keys must be
    // values of that column.
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key. The binding loop below must walk the same key set, so placeholders
    // and values stay paired by position.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indices start at 1, not 0.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL. IN never matches NULL, so that key gets no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is not copied and has no cancellation signal. It stays open until the finally
    // block, which also runs on the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      // If the result has no key column, no row can be matched to a map entry, so the map is left
      // as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOflinkWithPaymentId = CursorUtil.getColumnIndex(_cursor, "linkWithPaymentId");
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
      while(_cursor.moveToNext()) {
        // Rows with a NULL key cannot be looked up in the map and are ignored.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A key that maps to a null list is skipped, so its rows are dropped. Callers must put
          // an empty list for every key they want filled.
          ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LinkWithPaymentEntity _item_1;
            _item_1 = new LinkWithPaymentEntity();
            // Each column is read only if the result contains it. A missing column leaves that
            // field at whatever the new entity starts with.
            if (_cursorIndexOflinkWithPaymentId != -1) {
              final int _tmpLinkWithPaymentId;
              _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOflinkWithPaymentId);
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
              // Server modified dates are parsed with the sync converter. The text must have been
              // stored by the matching converter, or the parsed date will not match.
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              // The device creation date uses a different converter from the server date, because
              // the two columns are stored in different text formats.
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
              // The amount is read as a double, so it carries binary floating-point rounding.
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
            // This is one-to-many: every matching row is appended, in cursor order, to the list
            // already held by the map.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each key's value with the discount whose uniqueKeyOtherTable equals the key. This is
  // one-to-one, unlike the list-based payment links.
  private void __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(
      @NonNull final ArrayMap<String, DiscountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches are handled as for the payment links, but here each value is a single entity rather
    // than a shared list.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, DiscountEntity> _tmpInnerMap = new ArrayMap<String, DiscountEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Values start as null because the recursive call fills the inner map itself. Any value
        // already in _map for this key is replaced by what the batch returns.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
          // This copy-back is the only way batch results reach the caller, since the inner map
          // holds its own entries. Keys with no matching row come back as null and overwrite the
          // earlier value in _map.
          _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DiscountEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch and copies its results back, as in the loop.
      if(_tmpIndex > 0) {
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
        _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Discounts are matched to their owner through uniqueKeyOtherTable, which is also the map key.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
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
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // containsKey is used instead of get, because on entry every value may still be null and
          // get could not tell a requested key from an unknown one.
          if (_map.containsKey(_tmpKey)) {
            final DiscountEntity _item_1;
            _item_1 = new DiscountEntity();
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
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // Device dates here use the year-month-day converter, unlike the payment link's
              // device date. Swapping converters between columns would misread stored values.
              _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfServerCreatedDate != -1) {
              final Date _tmpServerCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
              // Server created dates share the sync converter used for server dates on payment
              // links.
              _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
              _item_1.setServerCreatedDate(_tmpServerCreatedDate);
            }
            // When several rows share one key, each put replaces the previous one, so the last row
            // the cursor returns wins.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each key's value with the round-off row whose uniqueKeyOtherTable equals the key, with
  // the same one-to-one rules as the discount fetch.
  private void __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
      @NonNull final ArrayMap<String, RoundOffEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches are split and copied back exactly as for the discounts, so keys with no round-off
    // row end up null in _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, RoundOffEntity> _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
          _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch and copies its results back.
      if(_tmpIndex > 0) {
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
        _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Round-offs are matched to their owner through uniqueKeyOtherTable in the same way as
    // discounts.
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
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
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
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // Round-off device dates use the same year-month-day converter as discount device
              // dates.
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
            // One entity per key: with duplicate keys the last row read replaces the earlier ones.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
