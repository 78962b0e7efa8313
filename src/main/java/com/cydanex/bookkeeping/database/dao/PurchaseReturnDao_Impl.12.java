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
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  // Fills each list in _map with the AttachmentEntity rows whose uniqueFKeyHolder equals that
  // list's key. An empty map returns without running a query.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so one IN list with more keys than
    // the cap would fail.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit and fetch each batch.
      ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as _map, so rows that a batch adds end up in
        // the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // A full batch has exactly MAX_BIND_PARAMETER_CNT keys, so this call takes the
          // single-query path and the recursion never goes deeper than one level.
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Worked example: with a limit L and 2L+1 keys, the loop sends two full batches and this
      // sends the one key left over. When the key count is an exact multiple of L, nothing is left
      // and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    // The binding order does not matter, because rows are matched back to lists by their key
    // column, not by position.
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, but `IN (NULL)` never matches a row, so a null key's list
      // gets nothing added.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex == -1 means the entityColumn (i.e. uniqueFKeyHolder) is absent from currently queried columns.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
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
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A row with a NULL foreign key belongs to no list and is skipped.
        if (_tmpKey != null) {
          final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
          // A row whose key is not in _map is skipped.
          if (_tmpRelation != null) {
            final AttachmentEntity _item_1;
            _item_1 = new AttachmentEntity();
            // When a column is missing from the cursor, its setter is not called and the field
            // keeps the entity's default value.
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
            if (_cursorIndexOfIsEnabled != -1) {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
              // The flag is stored as an integer, and any nonzero value reads as true.
              _item_1.setEnabled(_tmp != 0);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // Dates are stored as text and parsed here with DateConverterYMDHSMS.
              // serverModifiedDate below uses DateConverterSync instead.
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
              _item_1.setModifiedDate(DateConverterYMDHSMS.toDate(_tmp_2));
            }
            if (_cursorIndexOfDriveSyncedFileId != -1) {
              _item_1.setDriveSyncedFileId(_cursor.getString(_cursorIndexOfDriveSyncedFileId));
            }
            if (_cursorIndexOfDropBoxSyncedFileId != -1) {
              _item_1.setDropBoxSyncedFileId(_cursor.getString(_cursorIndexOfDropBoxSyncedFileId));
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _item_1.setServerModifiedDate(DateConverterSync.toDate(_tmp_3));
            }
            // Rows are appended and nothing is replaced, so a list that was not empty keeps its
            // old entries. The query has no ORDER BY, so the order within a list is whatever
            // SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // This closes the cursor on every exit path, including the early return when the key column
      // is absent.
      _cursor.close();
    }
  }

  // Fills each list in _map with the PurchaseReturnMapping rows whose uniquePurchaseReturnId
  // equals that list's key. It uses the same batching, null handling and append rules as the
  // attachment loader.
  private void __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(
      final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit and fetch each batch.
      ArrayMap<String, ArrayList<PurchaseReturnMapping>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uniquePRMappingId`,`returnedQuantity`,`comment`,`uniquePurchaseReturnId`,`uniqueKeyPurchase`,`uniquePurchaseReturnLineItemId`,`uniquePurchaseLineItemId`,`orgId` FROM `PurchaseReturnMapping` WHERE `uniquePurchaseReturnId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL and never matches, so its list stays as it was.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex == -1 means the entityColumn (i.e. uniquePurchaseReturnId) is absent from currently queried columns.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseReturnId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUniquePRMappingId = CursorUtil.getColumnIndex(_cursor, "uniquePRMappingId");
      final int _cursorIndexOfReturnedQuantity = CursorUtil.getColumnIndex(_cursor, "returnedQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
      final int _cursorIndexOfUniquePurchaseReturnId = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseReturnId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniquePurchaseReturnLineItemId = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseReturnLineItemId");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseLineItemId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A row with a NULL uniquePurchaseReturnId is skipped.
        if (_tmpKey != null) {
          final ArrayList<PurchaseReturnMapping> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PurchaseReturnMapping _item_1;
            _item_1 = new PurchaseReturnMapping();
            if (_cursorIndexOfUniquePRMappingId != -1) {
              _item_1.setUniquePRMappingId(_cursor.getString(_cursorIndexOfUniquePRMappingId));
            }
            if (_cursorIndexOfReturnedQuantity != -1) {
              _item_1.setReturnedQuantity(_cursor.getDouble(_cursorIndexOfReturnedQuantity));
            }
            if (_cursorIndexOfComment != -1) {
              _item_1.setComment(_cursor.getString(_cursorIndexOfComment));
            }
            if (_cursorIndexOfUniquePurchaseReturnId != -1) {
              _item_1.setUniquePurchaseReturnId(_cursor.getString(_cursorIndexOfUniquePurchaseReturnId));
            }
            if (_cursorIndexOfUniqueKeyPurchase != -1) {
              _item_1.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            }
            if (_cursorIndexOfUniquePurchaseReturnLineItemId != -1) {
              _item_1.setUniquePurchaseReturnLineItemId(_cursor.getString(_cursorIndexOfUniquePurchaseReturnLineItemId));
            }
            if (_cursorIndexOfUniquePurchaseLineItemId != -1) {
              _item_1.setUniquePurchaseLineItemId(_cursor.getString(_cursorIndexOfUniquePurchaseLineItemId));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            // Rows are appended to the caller's list, in no set order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // This closes the cursor on every exit, including the early return above.
      _cursor.close();
    }
  }
}
