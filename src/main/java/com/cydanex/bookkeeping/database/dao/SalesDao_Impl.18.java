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
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

/**
 * Private helpers that load related link and attachment entities for a batch of parent keys,
 * splitting large batches into chunks and mapping each result row onto its entity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDao_Impl implements SalesDao {

  private final RoomDatabase __db;

  // Fills each list in the map with the LinkWithPaymentEntity rows whose
  // uniqueKeyLinkWithAccountEntity equals that list's key. Rows are appended, so every key must
  // already map to a list, and entries already in a list are kept. A key with no matching rows
  // keeps its list unchanged. An empty map runs no query at all.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999.
    if (_map.size() > 999) {
      // 999 matches SQLite's default limit on bound parameters per statement, and every key takes
      // one parameter. For 2500 keys the map is sent down in slices of 999, 999 and 502.
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The slice holds the same list objects as the full map, so rows added during the nested
        // call land in the caller's lists. Clearing the slice afterwards drops only its own
        // references, not the lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // A slice here has exactly 999 keys, so this call takes the single-query path below and
          // the recursion goes only one level deep.
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap.clear();
        }
      }
      // Sends the remainder. When the key count is an exact multiple of 999, the counter is back
      // at zero here and no empty slice is queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
      }
      // Returning here keeps the full-size map from also reaching the single-query path, which
      // would bind more parameters than the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated "?" per key. Its count must equal the number of bindings below,
    // which is why both come from the same key set size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only parameters in this statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Statement parameters are numbered from 1, in the same order the key set is iterated.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        // A null key is still bound so later positions stay aligned. IN never matches NULL in SQL,
        // so such a key gets no rows.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // With false and null, the cursor is used directly and the query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are matched back to lists by this column, so it must be the same column named in the
      // WHERE clause.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      // Without the key column no row can be matched, so the lists are left as they were. The
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each field below is read only if its column is present. When a column is absent, that
      // field keeps whatever the entity's no-argument constructor gives it.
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
        final String _tmpKey;
        // A row with a null key is skipped, since no list can be found for it.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose key has no list in the map is dropped; no new list is created for it.
        if (_tmpRelation != null) {
          final LinkWithPaymentEntity _item_1;
          _item_1 = new LinkWithPaymentEntity();
          if (_cursorIndexOfLinkWithPaymentId != -1) {
            final int _tmpLinkWithPaymentId;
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
            // serverModifiedDate goes through DateConverterSync while deviceCreateDate goes
            // through DateConverterYMDHSMS. Each pairing must agree with the converter used when
            // that column is written.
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
          // Rows are appended in cursor order. The query has no ORDER BY, so the order within a
          // list is not fixed by this code.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every exit, including the early return above and any exception thrown
      // while mapping a row.
      _cursor.close();
    }
  }

  // Same loading, batching and append rules as the loader above, but each list receives the
  // LinkWithPaymentEntity rows whose uniqueKeyFKPaymentEntity equals its key. The selected columns
  // and field mapping are identical, so a change to one loader's mapping usually belongs in both.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999.
    if (_map.size() > 999) {
      // Slices of at most 999 keys keep each nested query within SQLite's default parameter limit.
      // Each slice shares its list objects with the full map.
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap.clear();
        }
      }
      // Sends the final partial slice. For 1000 keys that is one key after the first 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The WHERE column here is uniqueKeyFKPaymentEntity, and the row key read below must be the
    // same column.
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyFKPaymentEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding order follows key set iteration, matching the placeholder count appended above.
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
      // Must be the WHERE column. Reading uniqueKeyLinkWithAccountEntity here instead would file
      // rows under keys they were not selected by.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPaymentEntity");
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
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose key has no list is skipped, and a list is only ever added to, never
        // replaced.
        final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LinkWithPaymentEntity _item_1;
          _item_1 = new LinkWithPaymentEntity();
          if (_cursorIndexOfLinkWithPaymentId != -1) {
            final int _tmpLinkWithPaymentId;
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
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with the AttachmentEntity rows whose uniqueFKeyHolder equals that
  // list's key. The batching, binding and append rules are the same as in the link loaders. An
  // empty map runs no query, and keys without attachments keep their lists unchanged.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999.
    if (_map.size() > 999) {
      // Slices of at most 999 keys keep each nested query within SQLite's default parameter limit.
      // Rows from each nested call still reach the caller's lists, because the slice holds the
      // same list objects.
      final ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap.clear();
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // uniqueFKeyHolder is both the filter column and the key used below to pick each row's list.
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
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
      // With no uniqueFKeyHolder column in the result, rows cannot be grouped, so nothing is
      // added.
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
        // Attachments with a null holder key are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AttachmentEntity _item_1;
          _item_1 = new AttachmentEntity();
          if (_cursorIndexOfAttachmentId != -1) {
            final long _tmpAttachmentId;
            _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
            _item_1.setAttachmentId(_tmpAttachmentId);
          }
          if (_cursorIndexOfSequenceNo != -1) {
            final int _tmpSequenceNo;
            _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
            _item_1.setSequenceNo(_tmpSequenceNo);
          }
          if (_cursorIndexOfFileName != -1) {
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item_1.setFileName(_tmpFileName);
          }
          if (_cursorIndexOfAttachmentDesc != -1) {
            final String _tmpAttachmentDesc;
            _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
            _item_1.setAttachmentDesc(_tmpAttachmentDesc);
          }
          if (_cursorIndexOfSizeInKb != -1) {
            final double _tmpSizeInKb;
            _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
            _item_1.setSizeInKb(_tmpSizeInKb);
          }
          if (_cursorIndexOfExtension != -1) {
            final String _tmpExtension;
            _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            _item_1.setExtension(_tmpExtension);
          }
          if (_cursorIndexOfAttachmentType != -1) {
            final int _tmpAttachmentType;
            _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
            _item_1.setAttachmentType(_tmpAttachmentType);
          }
          if (_cursorIndexOfFileType != -1) {
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            _item_1.setFileType(_tmpFileType);
          }
          if (_cursorIndexOfAttachmentPushFlag != -1) {
            final int _tmpAttachmentPushFlag;
            _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
            _item_1.setAttachmentPushFlag(_tmpAttachmentPushFlag);
          }
          if (_cursorIndexOfFetchFlag != -1) {
            final int _tmpFetchFlag;
            _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
            _item_1.setFetchFlag(_tmpFetchFlag);
          }
          if (_cursorIndexOfUniqueFKeyHolder != -1) {
            final String _tmpUniqueFKeyHolder;
            _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
            _item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
          }
          if (_cursorIndexOfAttachmentUniqueKey != -1) {
            final String _tmpAttachmentUniqueKey;
            _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
            _item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
          }
          if (_cursorIndexOfIsEnabled != -1) {
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // Any nonzero stored value reads as true, so both 1 and 2 become enabled; only 0 gives
            // false.
            _tmpIsEnabled = _tmp != 0;
            _item_1.setEnabled(_tmpIsEnabled);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // deviceCreatedDate and modifiedDate go through DateConverterYMDHSMS, while
            // serverModifiedDate below uses DateConverterSync. Each pairing must agree with the
            // converter used when that column is written.
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfModifiedDate != -1) {
            final Date _tmpModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
            _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
            _item_1.setModifiedDate(_tmpModifiedDate);
          }
          if (_cursorIndexOfDriveSyncedFileId != -1) {
            final String _tmpDriveSyncedFileId;
            _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
            _item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
          }
          if (_cursorIndexOfDropBoxSyncedFileId != -1) {
            final String _tmpDropBoxSyncedFileId;
            _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
            _item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmpServerModifiedDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every exit, including the early return and any exception while
      // building an attachment.
      _cursor.close();
    }
  }
}
