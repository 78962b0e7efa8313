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
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link SalesDao}. The relationship helpers load related client,
 * sale product and tax rows in batches of up to 999 keys and attach them to the maps
 * passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDao_Impl implements SalesDao {
  private final RoomDatabase __db;

  // Fills each key of the map with the ClientEntity whose uniqueKeyClient equals that key. Keys
  // with no matching row keep the value they came in with, and an empty map returns at once
  // without touching the database.
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      @NonNull final ArrayMap<String, ClientEntity> _map) {
    // This is a live view of the map's keys. It is read again after batching only on the path that
    // doesn't batch, so the size it reports matches the number of placeholders built below.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Only more than MAX_BIND_PARAMETER_CNT keys are split; exactly that many still go out as one
    // query. For example, 2,500 keys with a limit of 999 run as batches of 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit
      ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map is seeded with null values because each client is a single entity, not a
        // shared list. The recursive call writes the results into the inner map, not into this
        // one.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          // Results must be copied back here, or every client fetched for this batch is lost.
          // Every key is already present in _map, so putAll only replaces values, and the indices
          // used by keyAt stay valid for the rest of the loop.
          _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This picks up the final partial batch. Without it, the last size % MAX_BIND_PARAMETER_CNT
      // keys would never be queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only bound arguments, so there is one placeholder per key and nothing else.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. An IN test never matches NULL, so that key gets no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is not copied and no cancellation signal is passed. It is closed in the finally
    // block, including on the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Index of the key column used to match rows to the map
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      // Without the key column no row can be matched to the map, so the map is left as it was.
      if (_cursorIndexOfUniqueKeyClient == -1) {
        return;
      }
      // Each other column is looked up by name and set only when present (index not -1), so a
      // missing column leaves that entity field at its default.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndex(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndex(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndex(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndex(_cursor, "shippingAddress");
      // The key column is looked up again so the entity's own uniqueKeyClient field is filled like
      // any other column.
      final int _cursorIndexOfUniqueKeyClient_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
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
        // Rows with a NULL key cannot belong to any map entry.
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        // If several rows share one uniqueKeyClient, each overwrites the last, so the row read
        // last wins.
        if (_map.containsKey(_tmpKey)) {
          final ClientEntity _item_1;
          _item_1 = new ClientEntity();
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
          if (_cursorIndexOfUniqueKeyClient_1 != -1) {
            final String _tmpUniqueKeyClient;
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient_1);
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
            // The date columns are stored as text and converted by different converters. The
            // date-only columns here use DateConverterYMD, while deviceCreatedDate uses
            // DateConverterYMDHSMS.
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
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each key's list every SaleProductEntity whose uniqueKeyFKSale equals that key. The
  // lists must already be in the map; keys without a list get nothing, and lists with no matching
  // rows are left unchanged.
  private void __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(
      @NonNull final ArrayMap<String, ArrayList<SaleProductEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Unlike the client helper, the batches reuse the caller's list objects, so rows added by the
    // recursive calls land in this map's lists directly and nothing is copied back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit; the lists are shared
      ArrayMap<String, ArrayList<SaleProductEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<SaleProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The value is passed along so the recursive call can add to the same list instance.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<SaleProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This runs the last partial batch, if any. For example, with 1,000 keys and a limit of 999
      // it runs once more with a single key.
      if (_tmpIndex > 0) {
        __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `saleProductEntityId`,`saleId`,`productId`,`uniqueKeyFKProduct`,`uniqueKeyFKSale`,`uniqueKeySaleProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId` FROM `SaleProductEntity` WHERE `uniqueKeyFKSale` IN (");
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
    // The cursor is closed in finally, which also covers the early return when the key column is
    // absent.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Index of the key column used to match rows to the map
      final int _cursorIndexOfUniqueKeyFKSale = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKSale");
      // Without the key column no row can be matched to a list, so all lists stay as they were.
      if (_cursorIndexOfUniqueKeyFKSale == -1) {
        return;
      }
      final int _cursorIndexOfSaleProductEntityId = CursorUtil.getColumnIndex(_cursor, "saleProductEntityId");
      final int _cursorIndexOfSaleId = CursorUtil.getColumnIndex(_cursor, "saleId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSale_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKSale");
      final int _cursorIndexOfUniqueKeySaleProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeySaleProduct");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndex(_cursor, "productCode");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndex(_cursor, "taxRate");
      // The column is named discount but is stored on the entity as the discount percentage;
      // discountAmount is a separate column.
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndex(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndex(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      while (_cursor.moveToNext()) {
        // Rows with a NULL sale key are skipped, since no list can be keyed by NULL here.
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSale)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSale);
        final ArrayList<SaleProductEntity> _tmpRelation = _map.get(_tmpKey);
        // Only keys already in the map receive rows. Rows are appended in cursor order, and rows
        // already in a list are kept rather than cleared.
        if (_tmpRelation != null) {
          final SaleProductEntity _item_1;
          _item_1 = new SaleProductEntity();
          if (_cursorIndexOfSaleProductEntityId != -1) {
            final long _tmpSaleProductEntityId;
            _tmpSaleProductEntityId = _cursor.getLong(_cursorIndexOfSaleProductEntityId);
            _item_1.setSaleProductEntityId(_tmpSaleProductEntityId);
          }
          if (_cursorIndexOfSaleId != -1) {
            final long _tmpSaleId;
            _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
            _item_1.setSaleId(_tmpSaleId);
          }
          if (_cursorIndexOfProductId != -1) {
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            _item_1.setProductId(_tmpProductId);
          }
          if (_cursorIndexOfUniqueKeyFKProduct != -1) {
            final String _tmpUniqueKeyFKProduct;
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
            _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          }
          if (_cursorIndexOfUniqueKeyFKSale_1 != -1) {
            final String _tmpUniqueKeyFKSale;
            _tmpUniqueKeyFKSale = _cursor.getString(_cursorIndexOfUniqueKeyFKSale_1);
            _item_1.setUniqueKeyFKSale(_tmpUniqueKeyFKSale);
          }
          if (_cursorIndexOfUniqueKeySaleProduct != -1) {
            final String _tmpUniqueKeySaleProduct;
            _tmpUniqueKeySaleProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleProduct);
            _item_1.setUniqueKeySaleProduct(_tmpUniqueKeySaleProduct);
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
          if (_cursorIndexOfTaxRate != -1) {
            final double _tmpTaxRate;
            _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
            _item_1.setTaxRate(_tmpTaxRate);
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
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each key's list every TaxEntity whose uniqueKeyOtherTable equals that key. The
  // lists are supplied by the caller, and keys without a list are skipped.
  private void __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(
      @NonNull final ArrayMap<String, ArrayList<TaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The batches share the caller's lists, so the recursive calls fill them in place with no copy
    // back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit; the lists are shared
      ArrayMap<String, ArrayList<TaxEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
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
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key and no others.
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
    // The cursor is closed in finally on every path, including the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Index of the key column used to match rows to the map
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // With no uniqueKeyOtherTable column, rows cannot be matched to lists, so nothing is added.
      if (_cursorIndexOfUniqueKeyOtherTable == -1) {
        return;
      }
      final int _cursorIndexOfLocalTaxId = CursorUtil.getColumnIndex(_cursor, "localTaxId");
      final int _cursorIndexOfUniqueKeyTax = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTax");
      final int _cursorIndexOfUniqueKeyOtherTable_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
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
        // NULL keys are skipped because they cannot match a map entry.
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherTable)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
        final ArrayList<TaxEntity> _tmpRelation = _map.get(_tmpKey);
        // A row for a key not in this map, or in this batch, is ignored.
        if (_tmpRelation != null) {
          final TaxEntity _item_1;
          _item_1 = new TaxEntity();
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
          if (_cursorIndexOfUniqueKeyOtherTable_1 != -1) {
            final String _tmpUniqueKeyOtherTable;
            _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable_1);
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
          // The two date columns use different converters: deviceCreatedDate goes through
          // DateConverterYMDHSMS and serverCreatedDate through DateConverterSync.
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
    } finally {
      _cursor.close();
    }
  }
}
