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
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of SalesReturnDao. These helpers fill related client, account and
 * sale-return-product rows into maps keyed by unique key.
 */
public final class SalesReturnDao_Impl implements SalesReturnDao {
  /**
   * Every query in this class runs against this database.
   */
  @NonNull
  private final RoomDatabase __db;

  /**
   * Fills each value in _map with the ClientEntity whose uniqueKeyClient equals its key. The
   * caller supplies the keys. A key with no matching row keeps its previous value, normally null.
   * The map is changed in place, and an empty map returns without querying.
   */
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      @NonNull final ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The key goes in with a null value. The recursive call replaces it only when a row
        // matches.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          // Copies results back, including nulls. Every key is already in _map, so its size stays
          // at _limit and keyAt stays valid.
          _map.putAll((Map<? extends String, ? extends ClientEntity>) _tmpInnerMap);
          // A fresh map per batch keeps each recursive query at or under 999 keys.
          _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch, e.g. the 502 leftover keys in the 2500-key case.
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ClientEntity>) _tmpInnerMap);
      }
      // Returns here so the full key set is never bound in a single statement over the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN-list placeholders are bound; the query has no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL. `IN (NULL)` never matches, so that key's value stays unchanged.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block on every path, including the early return and
    // exceptions.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      // Without the key column no row can be matched to a map entry, so the map is left as passed.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndex(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndex(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndex(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndex(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndex(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndex(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndex(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      while (_cursor.moveToNext()) {
        // A row with a null key cannot match any map entry.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only keys asked for in this call are filled; ArrayMap compares keys with equals.
        if (_map.containsKey(_tmpKey)) {
          final ClientEntity _item_1;
          _item_1 = new ClientEntity();
          // A column absent from the cursor leaves that field at the entity's own default.
          if (_cursorIndexOfClientId != -1) {
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item_1.setClientId(_tmpClientId);
          }
          if (_cursorIndexOfOrgName != -1) {
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _item_1.setOrgName(_tmpOrgName);
          }
          if (_cursorIndexOfAddress != -1) {
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item_1.setAddress(_tmpAddress);
          }
          if (_cursorIndexOfNumber != -1) {
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item_1.setNumber(_tmpNumber);
          }
          if (_cursorIndexOfEmail != -1) {
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item_1.setEmail(_tmpEmail);
          }
          if (_cursorIndexOfContactPersonName != -1) {
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _item_1.setContactPersonName(_tmpContactPersonName);
          }
          if (_cursorIndexOfBusinessId != -1) {
            final String _tmpBusinessId;
            _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            _item_1.setBusinessId(_tmpBusinessId);
          }
          if (_cursorIndexOfBusinessDetail != -1) {
            final String _tmpBusinessDetail;
            _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
            _item_1.setBusinessDetail(_tmpBusinessDetail);
          }
          if (_cursorIndexOfShippingAddress != -1) {
            final String _tmpShippingAddress;
            _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            _item_1.setShippingAddress(_tmpShippingAddress);
          }
          if (_cursorIndexOfUniqueKeyClient != -1) {
            final String _tmpUniqueKeyClient;
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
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
          if (_cursorIndexOfModifiedDate != -1) {
            final Date _tmpModifiedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            // modifiedDate and openingBalanceDate are parsed with DateConverterYMD, while
            // deviceCreatedDate uses DateConverterYMDHSMS. Stored text must match the converter
            // chosen for each column.
            _tmpModifiedDate = DateConverterYMD.toDate(_tmp);
            _item_1.setModifiedDate(_tmpModifiedDate);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfClientType != -1) {
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item_1.setClientType(_tmpClientType);
          }
          if (_cursorIndexOfOpeningBalanceDate != -1) {
            final Date _tmpOpeningBalanceDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            _tmpOpeningBalanceDate = DateConverterYMD.toDate(_tmp_2);
            _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
          }
          if (_cursorIndexOfOpeningBalanceAmount != -1) {
            final double _tmpOpeningBalanceAmount;
            _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
            _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
          }
          if (_cursorIndexOfNarration != -1) {
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _item_1.setNarration(_tmpNarration);
          }
          // If several rows share one key, the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each value in _map with the AccountsEntity whose uniqueKeyOfAccount equals its key. The
   * batching, null-key and missing-row rules are the same as for clients.
   */
  private void __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(
      @NonNull final ArrayMap<String, AccountsEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, AccountsEntity> _tmpInnerMap = new ArrayMap<String, AccountsEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The key goes in with a null value, to be replaced only if a row matches.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
          // The copy-back never adds new keys, so _limit and keyAt stay consistent.
          _map.putAll((Map<? extends String, ? extends AccountsEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, AccountsEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends AccountsEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which never matches in an IN list.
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
      // Without the key column nothing can be matched, so the map is left unchanged.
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
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final AccountsEntity _item_1;
          _item_1 = new AccountsEntity();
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
          if (_cursorIndexOfDeviceCreateDate != -1) {
            final Date _tmpDeviceCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            // deviceCreateDate and serverModifiedDate use different converters,
            // DateConverterYMDHSMS and DateConverterSync. Stored text must match the converter for
            // each column.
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
            // Any nonzero stored value maps to true: 0 gives false, while 1 or 2 give true.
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
          // Duplicate keys across rows overwrite each other; the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends every SaleReturnProductEntity whose uniqueKeyFKSaleReturn equals a map key to that
   * key's list. Lists must already be present and non-null for rows to land. Existing list
   * contents are kept, so a second call on the same lists adds the rows again. An empty map
   * returns without querying.
   */
  private void __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(
      @NonNull final ArrayMap<String, ArrayList<SaleReturnProductEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<SaleReturnProductEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map shares the caller's list instances. Rows appended during the recursive
        // call land directly in _map's lists, so no copy-back is needed, unlike the single-entity
        // helpers.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_tmpInnerMap);
          // A fresh map per batch keeps each recursive query at or under 999 keys.
          _tmpInnerMap = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `salesReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKSaleReturn`,`uniqueKeySaleReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`cogsValue` FROM `SaleReturnProductEntity` WHERE `uniqueKeyFKSaleReturn` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which never matches, so its list gets no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKSaleReturn");
      // Without the foreign-key column rows cannot be grouped, so the lists stay as passed.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSalesReturnProductId = CursorUtil.getColumnIndex(_cursor, "salesReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSaleReturn = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKSaleReturn");
      final int _cursorIndexOfUniqueKeySaleReturnProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeySaleReturnProduct");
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
      final int _cursorIndexOfCogsValue = CursorUtil.getColumnIndex(_cursor, "cogsValue");
      while (_cursor.moveToNext()) {
        // A row with a null foreign key belongs to no list.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<SaleReturnProductEntity> _tmpRelation = _map.get(_tmpKey);
        // A key with a null list, or a key not passed in, has its rows dropped.
        if (_tmpRelation != null) {
          final SaleReturnProductEntity _item_1;
          _item_1 = new SaleReturnProductEntity();
          // Absent columns leave the field at SaleReturnProductEntity's own default.
          if (_cursorIndexOfSalesReturnProductId != -1) {
            final long _tmpSalesReturnProductId;
            _tmpSalesReturnProductId = _cursor.getLong(_cursorIndexOfSalesReturnProductId);
            _item_1.setSalesReturnProductId(_tmpSalesReturnProductId);
          }
          if (_cursorIndexOfUniqueKeyFKProduct != -1) {
            final String _tmpUniqueKeyFKProduct;
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
            _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          }
          if (_cursorIndexOfUniqueKeyFKSaleReturn != -1) {
            final String _tmpUniqueKeyFKSaleReturn;
            _tmpUniqueKeyFKSaleReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn);
            _item_1.setUniqueKeyFKSaleReturn(_tmpUniqueKeyFKSaleReturn);
          }
          if (_cursorIndexOfUniqueKeySaleReturnProduct != -1) {
            final String _tmpUniqueKeySaleReturnProduct;
            _tmpUniqueKeySaleReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct);
            _item_1.setUniqueKeySaleReturnProduct(_tmpUniqueKeySaleReturnProduct);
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
          if (_cursorIndexOfCogsValue != -1) {
            final double _tmpCogsValue;
            _tmpCogsValue = _cursor.getDouble(_cursorIndexOfCogsValue);
            _item_1.setCogsValue(_tmpCogsValue);
          }
          // Rows arrive in the cursor's order. No ordering clause is given, so the order within a
          // list is not guaranteed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
