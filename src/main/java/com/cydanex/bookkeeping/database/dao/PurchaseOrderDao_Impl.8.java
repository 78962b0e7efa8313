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
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Implements PurchaseOrderDao against __db. The private helpers below batch-load related rows for
 * many parent keys at once, using one IN query per batch of keys.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  private final RoomDatabase __db;

  // Appends to each list in _map the SaleOrderMappingView rows whose uniqueFKSaleOrder equals that
  // list's key. Every value must be a non-null list, and rows already in a list are kept. An empty
  // map issues no query.
  private void __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(
      final ArrayMap<String, ArrayList<SaleOrderMappingView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite by default allows at most 999 bound parameters in one statement, so larger key sets
    // are split. For example, 2500 keys run as batches of 999, 999 and 502, each through the
    // direct query path below.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<SaleOrderMappingView>> _tmpInnerMap = new ArrayMap<String, ArrayList<SaleOrderMappingView>>(999);
      final int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex_1 = _mapIndex;
      int _limit_1 = _limit;
      while (_mapIndex_1 < _limit_1) {
        // The inner map holds the same ArrayList objects as _map, so rows added during the batch
        // show up in the caller's lists and nothing needs copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex_1), _map.valueAt(_mapIndex_1));
        _mapIndex_1++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // A full batch has exactly 999 keys, so this call takes the direct query path and
          // recurses no further.
          __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ArrayList<SaleOrderMappingView>>(999);
        }
      }
      // Sends the last partial batch; it is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniqueSOMappingId`,`uniqueKeySales`,`uniqueSaleLineItemId` FROM `SaleOrderMappingView` WHERE `uniqueFKSaleOrder` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, and the binding loop below must fill exactly that many. SQLite
    // parameter indexes start at 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL. Since `x IN (NULL)` never matches, that key gets no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block on every path, including the early return when the
    // key column is missing.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKSaleOrder");
      // Without the key column no row can be matched to a parent, so the lists are left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUniqueKeySOProdEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeySOProdEntity");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKSaleOrder = CursorUtil.getColumnIndex(_cursor, "uniqueFKSaleOrder");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfFulfil = CursorUtil.getColumnIndex(_cursor, "fulfil");
      final int _cursorIndexOfPending = CursorUtil.getColumnIndex(_cursor, "pending");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndex(_cursor, "statusCode");
      final int _cursorIndexOfUniqueSOMappingId = CursorUtil.getColumnIndex(_cursor, "uniqueSOMappingId");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndex(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndex(_cursor, "uniqueSaleLineItemId");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // Rows with a null foreign key cannot belong to any requested key, so they are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<SaleOrderMappingView> _tmpRelation = _map.get(_tmpKey);
        // A row whose key has no list in _map is ignored.
        if (_tmpRelation != null) {
          final SaleOrderMappingView _item_1;
          _item_1 = new SaleOrderMappingView();
          // Any column absent from the cursor leaves that field at its default value instead of
          // failing the load.
          if (_cursorIndexOfUniqueKeySOProdEntity != -1) {
            _item_1.uniqueKeySOProdEntity = _cursor.getString(_cursorIndexOfUniqueKeySOProdEntity);
          }
          if (_cursorIndexOfUniqueFKProduct != -1) {
            _item_1.uniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
          }
          if (_cursorIndexOfUniqueFKSaleOrder != -1) {
            _item_1.uniqueFKSaleOrder = _cursor.getString(_cursorIndexOfUniqueFKSaleOrder);
          }
          if (_cursorIndexOfProductName != -1) {
            _item_1.productName = _cursor.getString(_cursorIndexOfProductName);
          }
          if (_cursorIndexOfQty != -1) {
            _item_1.qty = _cursor.getDouble(_cursorIndexOfQty);
          }
          if (_cursorIndexOfFulfil != -1) {
            _item_1.fulfil = _cursor.getDouble(_cursorIndexOfFulfil);
          }
          if (_cursorIndexOfPending != -1) {
            _item_1.pending = _cursor.getDouble(_cursorIndexOfPending);
          }
          if (_cursorIndexOfUnit != -1) {
            _item_1.unit = _cursor.getString(_cursorIndexOfUnit);
          }
          if (_cursorIndexOfComment != -1) {
            _item_1.comment = _cursor.getString(_cursorIndexOfComment);
          }
          if (_cursorIndexOfStatusCode != -1) {
            _item_1.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          }
          if (_cursorIndexOfUniqueSOMappingId != -1) {
            _item_1.uniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
          }
          if (_cursorIndexOfUniqueKeySales != -1) {
            _item_1.uniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_cursorIndexOfUniqueSaleLineItemId != -1) {
            _item_1.uniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list in _map the PurchaseOrderMappingView rows whose uniqueFKPurchaseOrder
  // equals that list's key. Every value must be a non-null list, and rows already in a list are
  // kept. An empty map issues no query.
  private void __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(
      final ArrayMap<String, ArrayList<PurchaseOrderMappingView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PurchaseOrderMappingView>> _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderMappingView>>(999);
      final int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex_1 = _mapIndex;
      int _limit_1 = _limit;
      while (_mapIndex_1 < _limit_1) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex_1), _map.valueAt(_mapIndex_1));
        _mapIndex_1++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderMappingView>>(999);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniquePOMappingId`,`uniqueKeyPurchase`,`uniquePurchaseLineItemId` FROM `PurchaseOrderMappingView` WHERE `uniqueFKPurchaseOrder` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
      // Without the key column no row can be matched to a parent, so the lists are left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUniqueKeyPOProdEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPOProdEntity");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKPurchaseOrder = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfFulfil = CursorUtil.getColumnIndex(_cursor, "fulfil");
      final int _cursorIndexOfPending = CursorUtil.getColumnIndex(_cursor, "pending");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndex(_cursor, "statusCode");
      final int _cursorIndexOfUniquePOMappingId = CursorUtil.getColumnIndex(_cursor, "uniquePOMappingId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseLineItemId");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // Rows with a null foreign key cannot belong to any requested key, so they are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PurchaseOrderMappingView> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PurchaseOrderMappingView _item_1;
          _item_1 = new PurchaseOrderMappingView();
          if (_cursorIndexOfUniqueKeyPOProdEntity != -1) {
            _item_1.uniqueKeyPOProdEntity = _cursor.getString(_cursorIndexOfUniqueKeyPOProdEntity);
          }
          if (_cursorIndexOfUniqueFKProduct != -1) {
            _item_1.uniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
          }
          if (_cursorIndexOfUniqueFKPurchaseOrder != -1) {
            _item_1.uniqueFKPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueFKPurchaseOrder);
          }
          if (_cursorIndexOfProductName != -1) {
            _item_1.productName = _cursor.getString(_cursorIndexOfProductName);
          }
          if (_cursorIndexOfQty != -1) {
            _item_1.qty = _cursor.getDouble(_cursorIndexOfQty);
          }
          if (_cursorIndexOfFulfil != -1) {
            _item_1.fulfil = _cursor.getDouble(_cursorIndexOfFulfil);
          }
          if (_cursorIndexOfPending != -1) {
            _item_1.pending = _cursor.getDouble(_cursorIndexOfPending);
          }
          if (_cursorIndexOfUnit != -1) {
            _item_1.unit = _cursor.getString(_cursorIndexOfUnit);
          }
          if (_cursorIndexOfComment != -1) {
            _item_1.comment = _cursor.getString(_cursorIndexOfComment);
          }
          if (_cursorIndexOfStatusCode != -1) {
            _item_1.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          }
          if (_cursorIndexOfUniquePOMappingId != -1) {
            _item_1.uniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
          }
          if (_cursorIndexOfUniqueKeyPurchase != -1) {
            _item_1.uniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_cursorIndexOfUniquePurchaseLineItemId != -1) {
            _item_1.uniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Sets each value in _map to the EstDiscEntity whose uniqueFKEstimate equals its key. Only keys
  // already in the map are looked up. An empty map issues no query.
  private void __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(
      final ArrayMap<String, EstDiscEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, EstDiscEntity> _tmpInnerMap = new ArrayMap<String, EstDiscEntity>(999);
      final int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex_1 = _mapIndex;
      int _limit_1 = _limit;
      while (_mapIndex_1 < _limit_1) {
        // Entity values are replaced rather than filled in, so each batch starts with null values
        // and its results are copied back below.
        _tmpInnerMap.put(_map.keyAt(_mapIndex_1), null);
        _mapIndex_1++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_tmpInnerMap);
          // The raw Map cast selects the java.util.Map overload of putAll. It only rewrites values
          // for keys _map already holds, so the size and key order stay the same and keyAt remains
          // in step with _mapIndex_1. A key with no matching row is left mapped to null.
          _map.putAll((Map) _tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, EstDiscEntity>(999);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_tmpInnerMap);
        _map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstDiscEntity` WHERE `uniqueFKEstimate` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      // Without the key column no entity can be matched, so the values stay as they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEstDiscId = CursorUtil.getColumnIndex(_cursor, "estDiscId");
      final int _cursorIndexOfUniqueKeyDiscId = CursorUtil.getColumnIndex(_cursor, "uniqueKeyDiscId");
      final int _cursorIndexOfDiscPercentage = CursorUtil.getColumnIndex(_cursor, "discPercentage");
      final int _cursorIndexOfDiscAmount = CursorUtil.getColumnIndex(_cursor, "discAmount");
      final int _cursorIndexOfCalculatedDiscount = CursorUtil.getColumnIndex(_cursor, "calculatedDiscount");
      final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfDiscFlag = CursorUtil.getColumnIndex(_cursor, "discFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // Rows with a null uniqueFKEstimate match no requested key, so they are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Tests with containsKey rather than get because the requested keys start with null
        // values.
        if (_map.containsKey(_tmpKey)) {
          final EstDiscEntity _item_1;
          _item_1 = new EstDiscEntity();
          // Any column absent from the cursor leaves that field at its default value.
          if (_cursorIndexOfEstDiscId != -1) {
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfEstDiscId);
            _item_1.setEstDiscId(_tmp);
          }
          if (_cursorIndexOfUniqueKeyDiscId != -1) {
            _item_1.setUniqueKeyDiscId(_cursor.getString(_cursorIndexOfUniqueKeyDiscId));
          }
          if (_cursorIndexOfDiscPercentage != -1) {
            _item_1.setDiscPercentage(_cursor.getDouble(_cursorIndexOfDiscPercentage));
          }
          if (_cursorIndexOfDiscAmount != -1) {
            _item_1.setDiscAmount(_cursor.getDouble(_cursorIndexOfDiscAmount));
          }
          if (_cursorIndexOfCalculatedDiscount != -1) {
            _item_1.setCalculatedDiscount(_cursor.getDouble(_cursorIndexOfCalculatedDiscount));
          }
          if (_cursorIndexOfUniqueFKEstimate != -1) {
            _item_1.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
          }
          if (_cursorIndexOfDiscFlag != -1) {
            _item_1.setDiscFlag(_cursor.getInt(_cursorIndexOfDiscFlag));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // Each date column is stored as text and parsed with the converter paired with that
            // column. deviceCreatedDate and serverModifiedDate here use different converters.
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          // If several rows share a key, the last row read wins, so each key ends up with at most
          // one entity.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Sets each value in _map to the ClientEntity whose uniqueKeyClient equals its key. Only keys
  // already in the map are looked up. An empty map issues no query.
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      final ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
      final int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex_1 = _mapIndex;
      int _limit_1 = _limit;
      while (_mapIndex_1 < _limit_1) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex_1), null);
        _mapIndex_1++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          _map.putAll((Map) _tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      // Without the key column no entity can be matched, so the values stay as they were.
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
        final String _tmpKey;
        // Rows with a null uniqueKeyClient match no requested key, so they are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Tests with containsKey rather than get because the requested keys may hold null values.
        if (_map.containsKey(_tmpKey)) {
          final ClientEntity _item_1;
          _item_1 = new ClientEntity();
          // Any column absent from the cursor leaves that field at its default value.
          if (_cursorIndexOfClientId != -1) {
            _item_1.setClientId(_cursor.getLong(_cursorIndexOfClientId));
          }
          if (_cursorIndexOfOrgName != -1) {
            _item_1.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
          }
          if (_cursorIndexOfAddress != -1) {
            _item_1.setAddress(_cursor.getString(_cursorIndexOfAddress));
          }
          if (_cursorIndexOfNumber != -1) {
            _item_1.setNumber(_cursor.getString(_cursorIndexOfNumber));
          }
          if (_cursorIndexOfEmail != -1) {
            _item_1.setEmail(_cursor.getString(_cursorIndexOfEmail));
          }
          if (_cursorIndexOfContactPersonName != -1) {
            _item_1.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
          }
          if (_cursorIndexOfBusinessId != -1) {
            _item_1.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
          }
          if (_cursorIndexOfBusinessDetail != -1) {
            _item_1.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
          }
          if (_cursorIndexOfShippingAddress != -1) {
            _item_1.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
          }
          if (_cursorIndexOfUniqueKeyClient != -1) {
            _item_1.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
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
          if (_cursorIndexOfModifiedDate != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            // modifiedDate and openingBalanceDate use one converter and deviceCreatedDate uses
            // another. Keep each column paired with the converter that matches how it was written.
            _item_1.setModifiedDate(DateConverterYMD.toDate(_tmp));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
          }
          if (_cursorIndexOfClientType != -1) {
            _item_1.setClientType(_cursor.getInt(_cursorIndexOfClientType));
          }
          if (_cursorIndexOfOpeningBalanceDate != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            _item_1.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
          }
          if (_cursorIndexOfOpeningBalanceAmount != -1) {
            _item_1.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
          }
          if (_cursorIndexOfNarration != -1) {
            _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
          }
          // If several client rows share a key, the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
