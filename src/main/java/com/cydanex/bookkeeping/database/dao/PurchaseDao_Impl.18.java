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
 * Implementation of the purchase data access object. The relationship helpers load related
 * link-with-payment and attachment rows into maps, querying in batches of up to 999 keys.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  // Every relationship query in this class runs against this database.
  private final RoomDatabase __db;

  // Fills each list in _map with the LinkWithPaymentEntity rows whose
  // uniqueKeyLinkWithAccountEntity equals that list's key. A key mapped to null collects nothing,
  // because rows are only added to an existing list. Keys with no matching rows keep their lists
  // unchanged.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns before any SQL is built, so no query runs and the map is untouched.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // This splits oversized key sets because SQLite rejects a statement with more host parameters
    // than this limit. With 2,100 keys the recursion runs three queries of 999, 999 and 102 keys.
    // Each batch holds at most the limit, so the recursive call always takes the direct query path
    // and the recursion is only one level deep.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LinkWithPaymentEntity>> __tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      // The size is read once. _map is not changed during the split, so the index walk visits each
      // key exactly once.
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        // The batch map shares the caller's list objects, so rows the recursive call appends land
        // in the lists of _map itself. Putting copies of the lists here would lose every result.
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // This flushes the last partial batch: with 1,000 keys the loop sends 999 and this call
      // sends the remaining 1. When the size is an exact multiple of the limit the counter is back
      // at 0 and no empty query is issued.
      if (__tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the statement's only arguments, so the argument count is exactly the
    // placeholder count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1. They follow the key set's iteration order, and the number
    // bound equals the number of placeholders appended above.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which under SQL rules never satisfies an IN test, so that
      // key's list gets no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex stores the index of the relationship key column in the result.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      // If the result lacks the key column, no row can be matched to a list. Every list is left as
      // the caller passed it, and the finally block still closes the cursor.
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
        // Rows with a null key are skipped before the map lookup, so they never reach a list even
        // if the map holds a null key.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows are appended after whatever the caller already put in each list. Calling again with
        // the same map adds the same rows a second time. Order within a list is cursor order, and
        // the query has no ORDER BY.
        final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LinkWithPaymentEntity _item_1;
          _item_1 = new LinkWithPaymentEntity();
          // Each column is read only when the result contains it. An absent column leaves that
          // field at whatever the no-argument constructor set.
          if (_cursorIndexOfLinkWithPaymentId != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
            _item_1.setLinkWithPaymentId(_tmp);
          }
          if (_cursorIndexOfUniqueKeyLink != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUniqueKeyLink);
            _item_1.setUniqueKeyLink(_tmp_1);
          }
          if (_cursorIndexOfUniqueKeyLinkWithAccountEntity != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
            _item_1.setUniqueKeyLinkWithAccountEntity(_tmp_2);
          }
          if (_cursorIndexOfUniqueKeyFKPaymentEntity != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
            _item_1.setUniqueKeyFKPaymentEntity(_tmp_3);
          }
          if (_cursorIndexOfUniqueKeyClientAccountEntity != -1) {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            _item_1.setUniqueKeyClientAccountEntity(_tmp_4);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmp_5;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            // serverModifiedDate goes through DateConverterSync while deviceCreateDate below uses
            // DateConverterYMDHSMS. Each column must keep its own converter, and the attachment
            // loader uses the same pairing.
            _tmp_5 = DateConverterSync.toDate(_tmp_6);
            _item_1.setServerModifiedDate(_tmp_5);
          }
          if (_cursorIndexOfDeviceCreateDate != -1) {
            final Date _tmp_7;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmp_7 = DateConverterYMDHSMS.toDate(_tmp_8);
            _item_1.setDeviceCreateDate(_tmp_7);
          }
          if (_cursorIndexOfTransactionLinkType != -1) {
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfTransactionLinkType);
            _item_1.setTransactionLinkType(_tmp_9);
          }
          if (_cursorIndexOfAmount != -1) {
            final double _tmp_10;
            _tmp_10 = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmp_10);
          }
          if (_cursorIndexOfLinkType != -1) {
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfLinkType);
            _item_1.setLinkType(_tmp_11);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmp_12;
            _tmp_12 = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmp_12);
          }
          if (_cursorIndexOfEnable != -1) {
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmp_13);
          }
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmp_14);
          }
          if (_cursorIndexOfUniqueKeyFKLedger != -1) {
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item_1.setUniqueKeyFKLedger(_tmp_15);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally covers the early return on a missing key column and any exception from
      // a converter, so the cursor is released on every path.
      _cursor.close();
    }
  }

  // Fills each list in _map with the LinkWithPaymentEntity rows whose uniqueKeyFKPaymentEntity
  // equals that list's key. Apart from the matched column it behaves like the loader above,
  // including batching, append-only lists and skipped null keys.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batching works as in the first link loader: full batches of the limit go out as the loop
    // reaches them, then one remainder batch.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LinkWithPaymentEntity>> __tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the WHERE column differs from the other link loader. The key column read back below
    // must name this same column, or rows would be filed under a key other than the one queried.
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyFKPaymentEntity` IN (");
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex stores the index of the relationship key column in the result.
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
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LinkWithPaymentEntity _item_1;
          _item_1 = new LinkWithPaymentEntity();
          if (_cursorIndexOfLinkWithPaymentId != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
            _item_1.setLinkWithPaymentId(_tmp);
          }
          if (_cursorIndexOfUniqueKeyLink != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUniqueKeyLink);
            _item_1.setUniqueKeyLink(_tmp_1);
          }
          if (_cursorIndexOfUniqueKeyLinkWithAccountEntity != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
            _item_1.setUniqueKeyLinkWithAccountEntity(_tmp_2);
          }
          if (_cursorIndexOfUniqueKeyFKPaymentEntity != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
            _item_1.setUniqueKeyFKPaymentEntity(_tmp_3);
          }
          if (_cursorIndexOfUniqueKeyClientAccountEntity != -1) {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            _item_1.setUniqueKeyClientAccountEntity(_tmp_4);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmp_5;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmp_5 = DateConverterSync.toDate(_tmp_6);
            _item_1.setServerModifiedDate(_tmp_5);
          }
          if (_cursorIndexOfDeviceCreateDate != -1) {
            final Date _tmp_7;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmp_7 = DateConverterYMDHSMS.toDate(_tmp_8);
            _item_1.setDeviceCreateDate(_tmp_7);
          }
          if (_cursorIndexOfTransactionLinkType != -1) {
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfTransactionLinkType);
            _item_1.setTransactionLinkType(_tmp_9);
          }
          if (_cursorIndexOfAmount != -1) {
            final double _tmp_10;
            _tmp_10 = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmp_10);
          }
          if (_cursorIndexOfLinkType != -1) {
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfLinkType);
            _item_1.setLinkType(_tmp_11);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmp_12;
            _tmp_12 = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmp_12);
          }
          if (_cursorIndexOfEnable != -1) {
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmp_13);
          }
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmp_14);
          }
          if (_cursorIndexOfUniqueKeyFKLedger != -1) {
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item_1.setUniqueKeyFKLedger(_tmp_15);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map with the AttachmentEntity rows whose uniqueFKeyHolder equals that
  // list's key. Batching, null handling and append-only behaviour match the link loaders.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<AttachmentEntity>> __tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The key column read back below is uniqueFKeyHolder, the same column as in this WHERE clause.
    // Changing one without the other would misfile rows.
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex stores the index of the relationship key column in the result.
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
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AttachmentEntity _item_1;
          _item_1 = new AttachmentEntity();
          if (_cursorIndexOfAttachmentId != -1) {
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfAttachmentId);
            _item_1.setAttachmentId(_tmp);
          }
          if (_cursorIndexOfSequenceNo != -1) {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSequenceNo);
            _item_1.setSequenceNo(_tmp_1);
          }
          if (_cursorIndexOfFileName != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFileName);
            _item_1.setFileName(_tmp_2);
          }
          if (_cursorIndexOfAttachmentDesc != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttachmentDesc);
            _item_1.setAttachmentDesc(_tmp_3);
          }
          if (_cursorIndexOfSizeInKb != -1) {
            final double _tmp_4;
            _tmp_4 = _cursor.getDouble(_cursorIndexOfSizeInKb);
            _item_1.setSizeInKb(_tmp_4);
          }
          if (_cursorIndexOfExtension != -1) {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfExtension);
            _item_1.setExtension(_tmp_5);
          }
          if (_cursorIndexOfAttachmentType != -1) {
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAttachmentType);
            _item_1.setAttachmentType(_tmp_6);
          }
          if (_cursorIndexOfFileType != -1) {
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFileType);
            _item_1.setFileType(_tmp_7);
          }
          if (_cursorIndexOfAttachmentPushFlag != -1) {
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
            _item_1.setAttachmentPushFlag(_tmp_8);
          }
          if (_cursorIndexOfFetchFlag != -1) {
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFetchFlag);
            _item_1.setFetchFlag(_tmp_9);
          }
          if (_cursorIndexOfUniqueFKeyHolder != -1) {
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
            _item_1.setUniqueFKeyHolder(_tmp_10);
          }
          if (_cursorIndexOfAttachmentUniqueKey != -1) {
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
            _item_1.setAttachmentUniqueKey(_tmp_11);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmp_12;
            _tmp_12 = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmp_12);
          }
          if (_cursorIndexOfEnabled != -1) {
            final boolean _tmp_13;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero stored value reads as enabled: 1 gives true and 0 gives false.
            _tmp_13 = _tmp_14 != 0;
            _item_1.setEnabled(_tmp_13);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmp_15;
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // deviceCreatedDate and modifiedDate use DateConverterYMDHSMS, while
            // serverModifiedDate at the end uses DateConverterSync. Each column must keep its own
            // converter.
            _tmp_15 = DateConverterYMDHSMS.toDate(_tmp_16);
            _item_1.setDeviceCreatedDate(_tmp_15);
          }
          if (_cursorIndexOfModifiedDate != -1) {
            final Date _tmp_17;
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfModifiedDate);
            _tmp_17 = DateConverterYMDHSMS.toDate(_tmp_18);
            _item_1.setModifiedDate(_tmp_17);
          }
          if (_cursorIndexOfDriveSyncedFileId != -1) {
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
            _item_1.setDriveSyncedFileId(_tmp_19);
          }
          if (_cursorIndexOfDropBoxSyncedFileId != -1) {
            final String _tmp_20;
            _tmp_20 = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
            _item_1.setDropBoxSyncedFileId(_tmp_20);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmp_21;
            final String _tmp_22;
            _tmp_22 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmp_21 = DateConverterSync.toDate(_tmp_22);
            _item_1.setServerModifiedDate(_tmp_21);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
