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
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;

import java.util.ArrayList;
import java.util.Set;

// Private helpers that load child rows for purchase orders, estimate taxes and attachments,
// and attach them to their parent keys in the given maps, splitting large key sets into batches.
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  // Database that every relationship query in this class runs against.
  private final RoomDatabase __db;

  // Fills each list in _map with the PurchaseOrderProdEntity rows whose uniqueFKPurchaseOrder
  // equals that list's key. Matching rows are appended and lists are never cleared, so filling the
  // same map twice duplicates the children. An empty map runs no query.
  private void __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(
      final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The keys are bound one per placeholder, so a single IN list may not exceed the bind
    // parameter limit. If the limit is 999, 2,500 keys run as batches of 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split the keys into batches that fit the bind parameter limit
      ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map shares the caller's list objects, so rows found for a batch land directly
        // in the caller's lists. Nothing has to be copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is flushed at once and a fresh map started. Clearing and reusing the old
        // map instead would work on the same object the recursive call just used.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. When the key count is an exact multiple of the limit,
      // nothing is left here.
      if(_tmpIndex > 0) {
        __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag` FROM `PurchaseOrderProdEntity` WHERE `uniqueFKPurchaseOrder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only parameters in this statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indices start at 1.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, but an IN test never matches NULL. That key's list therefore
      // stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs with no cancellation signal, and the cursor is not copied first.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
      // Without the key column no row can be routed to a parent, so nothing is added. The finally
      // block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPurchaseOrderProdId = CursorUtil.getColumnIndex(_cursor, "purchaseOrderProdId");
      final int _cursorIndexOfUniqueKeyPOProdEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPOProdEntity");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKPurchaseOrder = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndex(_cursor, "taxRate");
      // The discount column is read into the discount percentage field.
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndex(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfIsRateAdded = CursorUtil.getColumnIndex(_cursor, "isRateAdded");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      // The query has no ORDER BY, so children are appended in whatever order SQLite returns them.
      while (_cursor.moveToNext()) {
        // A row with a null foreign key has no parent to attach to.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // The lookup uses exact String equality. A row the IN test accepted but whose text differs
        // from every map key is dropped.
        final ArrayList<PurchaseOrderProdEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PurchaseOrderProdEntity _item_1;
          _item_1 = new PurchaseOrderProdEntity();
          // Each column is read only if the cursor has it; otherwise the field keeps the value the
          // entity's constructor gave it.
          if (_cursorIndexOfPurchaseOrderProdId != -1) {
            _item_1.setPurchaseOrderProdId(_cursor.getLong(_cursorIndexOfPurchaseOrderProdId));
          }
          if (_cursorIndexOfUniqueKeyPOProdEntity != -1) {
            _item_1.setUniqueKeyPOProdEntity(_cursor.getString(_cursorIndexOfUniqueKeyPOProdEntity));
          }
          if (_cursorIndexOfUniqueFKProduct != -1) {
            _item_1.setUniqueFKProduct(_cursor.getString(_cursorIndexOfUniqueFKProduct));
          }
          if (_cursorIndexOfUniqueFKPurchaseOrder != -1) {
            _item_1.setUniqueFKPurchaseOrder(_cursor.getString(_cursorIndexOfUniqueFKPurchaseOrder));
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
          if (_cursorIndexOfTaxRate != -1) {
            _item_1.setTaxRate(_cursor.getDouble(_cursorIndexOfTaxRate));
          }
          if (_cursorIndexOfDiscountPercentage != -1) {
            _item_1.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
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
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          // deviceCreatedDate is parsed with DateConverterYMDHSMS, while serverModifiedDate below
          // uses DateConverterSync. Keep each column with the converter that matches how it is
          // stored.
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfIsRateAdded != -1) {
            // Any nonzero integer reads as true.
            _item_1.setRateAdded(_cursor.getInt(_cursorIndexOfIsRateAdded) != 0);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map with the EstOrdTaxEntity rows whose uniqueFKEstimate equals its key.
  // It follows the same batching, null-key and append-only rules as the purchase order product
  // fetch.
  private void __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(
      final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits oversized key sets into recursive calls; each batch shares the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split the keys into batches that fit the bind parameter limit
      ArrayMap<String, ArrayList<EstOrdTaxEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Flushes a full batch and starts a new map rather than reusing the one just passed down.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the remaining partial batch, if any.
      if(_tmpIndex > 0) {
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag` FROM `EstOrdTaxEntity` WHERE `uniqueFKEstimate` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null keys are bound as NULL and can never match through IN.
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
      // Without the key column nothing can be attached; the cursor is still closed in finally.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEstOrdTaxId = CursorUtil.getColumnIndex(_cursor, "estOrdTaxId");
      final int _cursorIndexOfUniqueKeyEstOrdTax = CursorUtil.getColumnIndex(_cursor, "uniqueKeyEstOrdTax");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfCalculatedTaxAmt = CursorUtil.getColumnIndex(_cursor, "calculatedTaxAmt");
      final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfUniqueFKTaxAccountEntry = CursorUtil.getColumnIndex(_cursor, "uniqueFKTaxAccountEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndex(_cursor, "taxInclExcl");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      while (_cursor.moveToNext()) {
        // Rows with no estimate key belong to no parent.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<EstOrdTaxEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key text is not in the map are skipped. Missing columns leave the entity's
        // defaults in place.
        if (_tmpRelation != null) {
          final EstOrdTaxEntity _item_1;
          _item_1 = new EstOrdTaxEntity();
          if (_cursorIndexOfEstOrdTaxId != -1) {
            _item_1.setEstOrdTaxId(_cursor.getLong(_cursorIndexOfEstOrdTaxId));
          }
          if (_cursorIndexOfUniqueKeyEstOrdTax != -1) {
            _item_1.setUniqueKeyEstOrdTax(_cursor.getString(_cursorIndexOfUniqueKeyEstOrdTax));
          }
          if (_cursorIndexOfPercentage != -1) {
            _item_1.setPercentage(_cursor.getDouble(_cursorIndexOfPercentage));
          }
          if (_cursorIndexOfCalculatedTaxAmt != -1) {
            _item_1.setCalculatedTaxAmt(_cursor.getDouble(_cursorIndexOfCalculatedTaxAmt));
          }
          if (_cursorIndexOfUniqueFKEstimate != -1) {
            _item_1.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
          }
          if (_cursorIndexOfUniqueFKTaxAccountEntry != -1) {
            _item_1.setUniqueFKTaxAccountEntry(_cursor.getString(_cursorIndexOfUniqueFKTaxAccountEntry));
          }
          if (_cursorIndexOfAccountType != -1) {
            _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            // Device and server timestamps use different converters; keep each column paired with
            // its own.
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfTaxInclExcl != -1) {
            _item_1.setTaxInclExcl(_cursor.getInt(_cursorIndexOfTaxInclExcl));
          }
          if (_cursorIndexOfServerCreatedDate != -1) {
            _item_1.setServerCreatedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate)));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map with the AttachmentEntity rows whose uniqueFKeyHolder equals its key.
  // Batching, null-key handling and append-only behaviour match the other two fetches.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits oversized key sets into recursive calls whose inner maps share the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split the keys into batches that fit the bind parameter limit
      ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Flushes a full batch and starts a fresh map for the next one.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the remaining partial batch, if any.
      if(_tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null keys are bound as NULL and never match through IN.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      // Without the key column no attachment can be routed; the cursor is still closed in finally.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndex(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndex(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndex(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndex(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndex(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndex(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndex(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndex(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndex(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        // Rows with no holder key are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
        // Attachments are appended in cursor order, which no ORDER BY fixes. Keys absent from the
        // map are skipped.
        if (_tmpRelation != null) {
          final AttachmentEntity _item_1;
          _item_1 = new AttachmentEntity();
          if (_cursorIndexOfAttachmentId != -1) {
            _item_1.setAttachmentId(_cursor.getLong(_cursorIndexOfAttachmentId));
          }
          if (_cursorIndexOfSequenceNo != -1) {
            _item_1.setSequenceNo(_cursor.getInt(_cursorIndexOfSequenceNo));
          }
          if (_cursorIndexOfFileName != -1) {
            _item_1.setFileName(_cursor.getString(_cursorIndexOfFileName));
          }
          if (_cursorIndexOfAttachmentDesc != -1) {
            _item_1.setAttachmentDesc(_cursor.getString(_cursorIndexOfAttachmentDesc));
          }
          if (_cursorIndexOfSizeInKb != -1) {
            _item_1.setSizeInKb(_cursor.getDouble(_cursorIndexOfSizeInKb));
          }
          if (_cursorIndexOfExtension != -1) {
            _item_1.setExtension(_cursor.getString(_cursorIndexOfExtension));
          }
          if (_cursorIndexOfAttachmentType != -1) {
            _item_1.setAttachmentType(_cursor.getInt(_cursorIndexOfAttachmentType));
          }
          if (_cursorIndexOfFileType != -1) {
            _item_1.setFileType(_cursor.getInt(_cursorIndexOfFileType));
          }
          if (_cursorIndexOfAttachmentPushFlag != -1) {
            _item_1.setAttachmentPushFlag(_cursor.getInt(_cursorIndexOfAttachmentPushFlag));
          }
          if (_cursorIndexOfFetchFlag != -1) {
            _item_1.setFetchFlag(_cursor.getInt(_cursorIndexOfFetchFlag));
          }
          if (_cursorIndexOfUniqueFKeyHolder != -1) {
            _item_1.setUniqueFKeyHolder(_cursor.getString(_cursorIndexOfUniqueFKeyHolder));
          }
          if (_cursorIndexOfAttachmentUniqueKey != -1) {
            _item_1.setAttachmentUniqueKey(_cursor.getString(_cursorIndexOfAttachmentUniqueKey));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfEnabled != -1) {
            // Any nonzero stored value reads as enabled.
            _item_1.setEnabled(_cursor.getInt(_cursorIndexOfEnabled) != 0);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            // Both local timestamps use DateConverterYMDHSMS; only serverModifiedDate below goes
            // through DateConverterSync.
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfModifiedDate != -1) {
            _item_1.setModifiedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
          }
          if (_cursorIndexOfDriveSyncedFileId != -1) {
            _item_1.setDriveSyncedFileId(_cursor.getString(_cursorIndexOfDriveSyncedFileId));
          }
          if (_cursorIndexOfDropBoxSyncedFileId != -1) {
            _item_1.setDropBoxSyncedFileId(_cursor.getString(_cursorIndexOfDropBoxSyncedFileId));
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
