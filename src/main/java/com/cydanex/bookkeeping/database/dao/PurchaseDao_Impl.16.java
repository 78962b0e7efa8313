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
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

// Private helpers that load related rows for a batch of keys: accounts, purchase products and taxes.
// Each helper reads matching rows from the database in chunks and attaches them to the map.
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  /**
   * Replaces each key's value with the account whose uniqueKeyOfAccount equals that key. In this
   * single-query path, keys with no row keep whatever value they already had. An empty map returns
   * at once without touching the database.
   */
  private void __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(
      final ArrayMap<String, AccountsEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above this many keys a single IN list would exceed the bind-parameter limit. With a limit of
    // 999, for example, 2,000 keys run as chunks of 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks and copy the results back.
      ArrayMap<String, AccountsEntity> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The inner map needs only the keys. The recursive call fills the values, and since a
        // chunk never exceeds the limit, that call always takes the single-query path below.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
          // Every chunk key is copied back, including keys with no matching row, which come back
          // as null.
          _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
        _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
      }
      // Return here so the single-query path never runs with more placeholders than the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one comma-separated "?" per key, e.g. 3 keys give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only parameters, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    // Keys are bound in key-set order, matching the placeholders one to one. A null key is bound
    // as NULL, and IN never matches NULL, so it gets no row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs the query on the database without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column no row can be matched to a map entry, so the map is left unchanged;
      // the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any of these may be -1 when the column is absent. The matching field is then left at the
      // entity's default.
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
        // Rows with a NULL key cannot belong to any entry and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows are kept only for requested keys. If two rows share a key, the later row
          // overwrites the earlier one.
          if (_map.containsKey(_tmpKey)) {
            final AccountsEntity _item_1;
            _item_1 = new AccountsEntity();
            if (_cursorIndexOfAccountId != -1) {
              _item_1.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
            }
            if (_cursorIndexOfNameOfAccount != -1) {
              _item_1.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
            }
            if (_cursorIndexOfAccountType != -1) {
              _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfUniqueKeyFKOtherTable != -1) {
              _item_1.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
            }
            if (_cursorIndexOfUniqueKeyOfAccount != -1) {
              _item_1.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
            }
            if (_cursorIndexOfDefaultAccount != -1) {
              _item_1.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
            }
            if (_cursorIndexOfEnable != -1) {
              _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            }
            if (_cursorIndexOfPushFlag != -1) {
              _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              // The two date columns use different converters. Keep each converter paired with its
              // own column.
              _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            }
            if (_cursorIndexOfIsDefaultAccountFlag != -1) {
              // Stored as an integer: 0 is false and any other value is true.
              _item_1.setDefaultAccountFlag(_cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0);
            }
            if (_cursorIndexOfSystemAccountKey != -1) {
              _item_1.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
            }
            if (_cursorIndexOfNarration != -1) {
              _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closing in finally also covers the early return when the key column is missing.
      _cursor.close();
    }
  }

  /**
   * Appends to each key's list every purchase product whose uniqueKeyPurchase equals the key. Rows
   * are added, not replaced, so running this twice on the same lists duplicates them. A key mapped
   * to a null list receives nothing.
   */
  private void __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(
      final ArrayMap<String, ArrayList<PurchaseProductEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks; the lists are shared with the outer map.
      ArrayMap<String, ArrayList<PurchaseProductEntity>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The same list object goes into the inner map, so rows added during a chunk are already
        // visible in the outer map, and no copy-back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `purchaseProductEntityId`,`uniqueKeyPurchaseProduct`,`uniqueKeyProduct`,`uniqueKeyPurchase`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId` FROM `PurchaseProductEntity` WHERE `uniqueKeyPurchase` IN (");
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
      // Without the key column no row can be attached to a list, so all lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPurchaseProductEntityId = CursorUtil.getColumnIndex(_cursor, "purchaseProductEntityId");
      final int _cursorIndexOfUniqueKeyPurchaseProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchaseProduct");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndex(_cursor, "productCode");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndex(_cursor, "taxRate");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndex(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndex(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A null list means the key was not requested or holds no list, so the row is dropped.
          final ArrayList<PurchaseProductEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PurchaseProductEntity _item_1;
            _item_1 = new PurchaseProductEntity();
            if (_cursorIndexOfPurchaseProductEntityId != -1) {
              _item_1.setPurchaseProductEntityId(_cursor.getLong(_cursorIndexOfPurchaseProductEntityId));
            }
            if (_cursorIndexOfUniqueKeyPurchaseProduct != -1) {
              _item_1.setUniqueKeyPurchaseProduct(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseProduct));
            }
            if (_cursorIndexOfUniqueKeyProduct != -1) {
              _item_1.setUniqueKeyProduct(_cursor.getString(_cursorIndexOfUniqueKeyProduct));
            }
            if (_cursorIndexOfUniqueKeyPurchase != -1) {
              _item_1.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            }
            if (_cursorIndexOfProductName != -1) {
              _item_1.setProductName(_cursor.getString(_cursorIndexOfProductName));
            }
            if (_cursorIndexOfQty != -1) {
              _item_1.setQty(_cursor.getDouble(_cursorIndexOfQty));
            }
            if (_cursorIndexOfRate != -1) {
              _item_1.setRate(_cursor.getDouble(_cursorIndexOfRate));
            }
            if (_cursorIndexOfUnit != -1) {
              _item_1.setUnit(_cursor.getString(_cursorIndexOfUnit));
            }
            if (_cursorIndexOfDescription != -1) {
              _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
            }
            if (_cursorIndexOfProductCode != -1) {
              _item_1.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
            }
            if (_cursorIndexOfTaxRate != -1) {
              _item_1.setTaxRate(_cursor.getDouble(_cursorIndexOfTaxRate));
            }
            if (_cursorIndexOfDiscount != -1) {
              // The "discount" column feeds the percentage field; the amount comes from
              // "discountAmount".
              _item_1.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscount));
            }
            if (_cursorIndexOfDiscountAmount != -1) {
              _item_1.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
            }
            if (_cursorIndexOfDiscountFlag != -1) {
              _item_1.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
            }
            if (_cursorIndexOfAppliedTax != -1) {
              _item_1.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
            }
            if (_cursorIndexOfTotal != -1) {
              _item_1.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
            }
            if (_cursorIndexOfBaseRate != -1) {
              _item_1.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            // Several rows per key are appended in cursor order after any items the list already
            // held.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally also covers the early return when the key column is missing.
      _cursor.close();
    }
  }

  /**
   * Appends to each key's list every tax row whose uniqueKeyOtherTable equals the key. It follows
   * the same rules as the purchase-product fetch: rows are only added, and null lists receive
   * nothing.
   */
  private void __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(
      final ArrayMap<String, ArrayList<TaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks; the lists are shared with the outer map.
      ArrayMap<String, ArrayList<TaxEntity>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The list is shared with the outer map, so chunk results need no copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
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
      // Without the key column no tax row can be attached, so all lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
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
          // A null list means the key was not requested or holds no list, so the row is dropped.
          final ArrayList<TaxEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TaxEntity _item_1;
            _item_1 = new TaxEntity();
            if (_cursorIndexOfLocalTaxId != -1) {
              _item_1.setLocalTaxId(_cursor.getLong(_cursorIndexOfLocalTaxId));
            }
            if (_cursorIndexOfUniqueKeyTax != -1) {
              _item_1.setUniqueKeyTax(_cursor.getString(_cursorIndexOfUniqueKeyTax));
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
            if (_cursorIndexOfUniqueKeyTaxAccountEntry != -1) {
              _item_1.setUniqueKeyTaxAccountEntry(_cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntry));
            }
            if (_cursorIndexOfPercentage != -1) {
              _item_1.setPercentage(_cursor.getDouble(_cursorIndexOfPercentage));
            }
            if (_cursorIndexOfCalculateTax != -1) {
              _item_1.setCalculateTax(_cursor.getDouble(_cursorIndexOfCalculateTax));
            }
            if (_cursorIndexOfTransactionType != -1) {
              _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfTaxInclExcl != -1) {
              _item_1.setTaxInclExcl(_cursor.getInt(_cursorIndexOfTaxInclExcl));
            }
            // Device and server dates are read with different converters. Keep each converter
            // paired with its own column.
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            }
            if (_cursorIndexOfServerCreatedDate != -1) {
              _item_1.setServerCreatedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate)));
            }
            // Multiple tax rows for one key keep their cursor order in the list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally also covers the early return when the key column is missing.
      _cursor.close();
    }
  }
}
