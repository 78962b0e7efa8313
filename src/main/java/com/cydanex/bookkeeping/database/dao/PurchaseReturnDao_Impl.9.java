package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

// Private helpers that load related accounts, purchase return products and taxes from the
// database into maps, in batches of at most 999 keys per query.
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  /**
   * Database that every relation query below runs against. Each helper opens and closes its own
   * cursor on it.
   */
  private final RoomDatabase __db;

  /**
   * Fills a map from account unique key to the AccountsEntity whose uniqueKeyOfAccount equals that
   * key. The caller supplies the keys, and values are overwritten in place. A key with no matching
   * row keeps the value it already had, which is null when the batching branch seeded it. If
   * several rows share one key, the last row read wins.
   */
  private void __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(
      final ArrayMap<String, AccountsEntity> _map) {
    final Set<String> _keySet = _map.keySet();
    // With no keys there is nothing to load, so no query is issued and the map is left unchanged.
    if (_keySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so larger maps are split into
    // chunks of at most MAX_BIND_PARAMETER_CNT keys. With a cap of 999, 2500 keys give chunks of
    // 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Biggest map supported by the query
      ArrayMap<String, AccountsEntity> _tmpInnerMap = new ArrayMap<String, AccountsEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // _limit is read once. The putAll below only replaces values of keys already in _map, so the
      // size and key positions stay fixed while keyAt walks the map.
      while (_mapIndex < _limit) {
        // Only the key is copied. The chunk map starts with null values, and the recursive call
        // fills them.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // A chunk never exceeds the cap, so this call takes the single-query path and the
          // recursion goes only one level deep.
          __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
          // The chunk is a separate map, so loaded accounts must be copied back into the caller's
          // map. Without this step the caller would see none of them.
          _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, AccountsEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the remainder chunk, which is smaller than the cap. It is skipped when the key
      // count is an exact multiple of the cap.
      if (_tmpIndex > 0) {
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
        _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bind argument per key and no others, so the count equals the number of
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions are 1-based. Keys are bound in keySet iteration order, from the same
    // set whose size produced the placeholders.
    int _argIndex = 1;
    for (String _item : _keySet) {
      // A null key is bound as NULL. Under SQL comparison rules IN never matches NULL, so such a
      // key gets no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      // Without the key column, rows cannot be matched to map entries, so nothing is loaded and
      // the map stays as given.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndex(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndex(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndex(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      while (_cursor.moveToNext()) {
        // A row whose key is NULL cannot belong to any map entry, so it is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys already present in the map receive an entity.
          if (_map.containsKey(_tmpKey)) {
            final AccountsEntity _item_1 = new AccountsEntity();
            // A column missing from the cursor leaves the matching field at whatever the
            // AccountsEntity constructor set.
            if (_cursorIndexOfAccountId != -1) {
              final long _tmpAccountId;
              _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
              _item_1.setAccountId(_tmpAccountId);
            }
            if (_cursorIndexOfNameOfAccount != -1) {
              final String _tmpNameOfAccount;
              _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
              _item_1.setNameOfAccount(_tmpNameOfAccount);
            }
            if (_cursorIndexOfAccountType != -1) {
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
              _item_1.setAccountType(_tmpAccountType);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfUniqueKeyFKOtherTable != -1) {
              final String _tmpUniqueKeyFKOtherTable;
              _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
              _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            }
            if (_cursorIndexOfUniqueKeyOfAccount != -1) {
              final String _tmpUniqueKeyOfAccount;
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
              _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            }
            if (_cursorIndexOfDefaultAccount != -1) {
              final int _tmpDefaultAccount;
              _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
              _item_1.setDefaultAccount(_tmpDefaultAccount);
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
            // deviceCreateDate and serverModifiedDate are read with different converters. Each
            // column's stored text must be in the format its own converter parses.
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            if (_cursorIndexOfIsDefaultAccountFlag != -1) {
              final boolean _tmpIsDefaultAccountFlag;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
              // Any non-zero stored value reads as true, not only 1.
              _tmpIsDefaultAccountFlag = _tmp_2 != 0;
              _item_1.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
            }
            if (_cursorIndexOfSystemAccountKey != -1) {
              final String _tmpSystemAccountKey;
              _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
              _item_1.setSystemAccountKey(_tmpSystemAccountKey);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closing in finally releases the cursor on the early return and on any exception thrown
      // while reading.
      _cursor.close();
    }
  }

  /**
   * Appends to each list in the map every PurchaseReturnProductEntity whose
   * uniqueKeyFKPurchaseReturn equals that list's key. The caller supplies keys mapped to non-null
   * lists. Lists are appended to, never cleared, so passing the same lists twice adds each row
   * twice. A key with no matching rows keeps its list unchanged.
   */
  private void __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(
      final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same chunking as the account loader. For example, 1000 keys become one query of 999 keys and
    // one of 1.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Biggest map supported by the query
      ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map shares the caller's list objects, so rows added during the recursive call
        // land directly in the caller's lists. Unlike the account loader, no copy-back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `purchaseReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKPurchaseReturn`,`uniqueKeyPurchaseReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId` FROM `PurchaseReturnProductEntity` WHERE `uniqueKeyFKPurchaseReturn` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound by index in map order. The placeholder count came from the same map size, so
    // every placeholder gets exactly one value.
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPurchaseReturn");
      // Without the foreign-key column, rows cannot be assigned to lists, so all lists stay as
      // given.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPurchaseReturnProductId = CursorUtil.getColumnIndex(_cursor, "purchaseReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturn = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPurchaseReturn");
      final int _cursorIndexOfUniqueKeyPurchaseReturnProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchaseReturnProduct");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndex(_cursor, "productCode");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndex(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndex(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A key absent from the map, or mapped to a null list, yields null here, and the row is
          // dropped.
          final ArrayList<PurchaseReturnProductEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PurchaseReturnProductEntity _item_1 = new PurchaseReturnProductEntity();
            // A missing column leaves the field at the PurchaseReturnProductEntity constructor
            // default.
            if (_cursorIndexOfPurchaseReturnProductId != -1) {
              final long _tmpPurchaseReturnProductId;
              _tmpPurchaseReturnProductId = _cursor.getLong(_cursorIndexOfPurchaseReturnProductId);
              _item_1.setPurchaseReturnProductId(_tmpPurchaseReturnProductId);
            }
            if (_cursorIndexOfUniqueKeyFKProduct != -1) {
              final String _tmpUniqueKeyFKProduct;
              _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
              _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
            }
            if (_cursorIndexOfUniqueKeyFKPurchaseReturn != -1) {
              final String _tmpUniqueKeyFKPurchaseReturn;
              _tmpUniqueKeyFKPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturn);
              _item_1.setUniqueKeyFKPurchaseReturn(_tmpUniqueKeyFKPurchaseReturn);
            }
            if (_cursorIndexOfUniqueKeyPurchaseReturnProduct != -1) {
              final String _tmpUniqueKeyPurchaseReturnProduct;
              _tmpUniqueKeyPurchaseReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturnProduct);
              _item_1.setUniqueKeyPurchaseReturnProduct(_tmpUniqueKeyPurchaseReturnProduct);
            }
            if (_cursorIndexOfProductName != -1) {
              final String _tmpProductName;
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              _item_1.setProductName(_tmpProductName);
            }
            if (_cursorIndexOfQty != -1) {
              final double _tmpQty;
              _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
              _item_1.setQty(_tmpQty);
            }
            if (_cursorIndexOfRate != -1) {
              final double _tmpRate;
              _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
              _item_1.setRate(_tmpRate);
            }
            if (_cursorIndexOfUnit != -1) {
              final String _tmpUnit;
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
              _item_1.setUnit(_tmpUnit);
            }
            if (_cursorIndexOfDescription != -1) {
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _item_1.setDescription(_tmpDescription);
            }
            if (_cursorIndexOfProductCode != -1) {
              final String _tmpProductCode;
              _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
              _item_1.setProductCode(_tmpProductCode);
            }
            if (_cursorIndexOfDiscountPercentage != -1) {
              final double _tmpDiscountPercentage;
              _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
              _item_1.setDiscountPercentage(_tmpDiscountPercentage);
            }
            if (_cursorIndexOfDiscountAmount != -1) {
              final double _tmpDiscountAmount;
              _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
              _item_1.setDiscountAmount(_tmpDiscountAmount);
            }
            if (_cursorIndexOfDiscountFlag != -1) {
              final int _tmpDiscountFlag;
              _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
              _item_1.setDiscountFlag(_tmpDiscountFlag);
            }
            if (_cursorIndexOfAppliedTax != -1) {
              final String _tmpAppliedTax;
              _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
              _item_1.setAppliedTax(_tmpAppliedTax);
            }
            if (_cursorIndexOfTotal != -1) {
              final double _tmpTotal;
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
              _item_1.setTotal(_tmpTotal);
            }
            if (_cursorIndexOfBaseRate != -1) {
              final double _tmpBaseRate;
              _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
              _item_1.setBaseRate(_tmpBaseRate);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            // Each matching row adds one element in cursor order. A purchase return with three
            // product rows gets three entries.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends to each list every TaxEntity whose uniqueKeyOtherTable equals that list's key. The
   * rules match the product loader: non-null lists are expected, lists are appended to rather than
   * cleared, and keys without rows keep their lists unchanged.
   */
  private void __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(
      final ArrayMap<String, ArrayList<TaxEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Maps larger than the bind-parameter cap are queried in chunks of at most
    // MAX_BIND_PARAMETER_CNT keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Biggest map supported by the query
      ArrayMap<String, ArrayList<TaxEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk shares the caller's lists, so results reach the caller without being copied
        // back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound in map index order, matching the number of placeholders appended from the same map
    // size.
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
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
      // Without the uniqueKeyOtherTable column, rows cannot be assigned to lists, so nothing is
      // loaded.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalTaxId = CursorUtil.getColumnIndex(_cursor, "localTaxId");
      final int _cursorIndexOfUniqueKeyTax = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTax");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyTaxAccountEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTaxAccountEntry");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfCalculateTax = CursorUtil.getColumnIndex(_cursor, "calculateTax");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndex(_cursor, "taxInclExcl");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows for keys not in the map, or mapped to a null list, are ignored.
          final ArrayList<TaxEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TaxEntity _item_1 = new TaxEntity();
            if (_cursorIndexOfLocalTaxId != -1) {
              final long _tmpLocalTaxId;
              _tmpLocalTaxId = _cursor.getLong(_cursorIndexOfLocalTaxId);
              _item_1.setLocalTaxId(_tmpLocalTaxId);
            }
            if (_cursorIndexOfUniqueKeyTax != -1) {
              final String _tmpUniqueKeyTax;
              _tmpUniqueKeyTax = _cursor.getString(_cursorIndexOfUniqueKeyTax);
              _item_1.setUniqueKeyTax(_tmpUniqueKeyTax);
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
            if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
              final String _tmpUniqueKeyLedgerEntry;
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
              _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            }
            if (_cursorIndexOfUniqueKeyTaxAccountEntry != -1) {
              final String _tmpUniqueKeyTaxAccountEntry;
              _tmpUniqueKeyTaxAccountEntry = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntry);
              _item_1.setUniqueKeyTaxAccountEntry(_tmpUniqueKeyTaxAccountEntry);
            }
            if (_cursorIndexOfPercentage != -1) {
              final double _tmpPercentage;
              _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
              _item_1.setPercentage(_tmpPercentage);
            }
            if (_cursorIndexOfCalculateTax != -1) {
              final double _tmpCalculateTax;
              _tmpCalculateTax = _cursor.getDouble(_cursorIndexOfCalculateTax);
              _item_1.setCalculateTax(_tmpCalculateTax);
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
            if (_cursorIndexOfTaxInclExcl != -1) {
              final int _tmpTaxInclExcl;
              _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
              _item_1.setTaxInclExcl(_tmpTaxInclExcl);
            }
            // deviceCreatedDate and serverCreatedDate use different converters, so each column's
            // stored text must match the format its converter parses.
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfServerCreatedDate != -1) {
              final Date _tmpServerCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
              _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
              _item_1.setServerCreatedDate(_tmpServerCreatedDate);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally releases the cursor on the early return and on any exception thrown
      // while reading.
      _cursor.close();
    }
  }
}
