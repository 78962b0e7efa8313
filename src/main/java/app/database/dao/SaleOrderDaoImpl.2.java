package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;

import java.util.ArrayList;
import java.util.Set;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import kotlin.Unit;

/**
 * Data access for sale orders on Room. Each fill* method takes a map keyed by parent keys and
 * loads the related rows for all keys at once with one IN query per chunk of keys. The results are
 * written back into that same map, so the caller supplies the keys and reads the results from one
 * object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleOrderDaoImpl implements SaleOrderDao {
  // Every query in the fill methods runs against this database.
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<SaleOrderEntity> __insertionAdapterOfSaleOrderEntity;

  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  private final EntityDeletionOrUpdateAdapter<SaleOrderEntity> __updateAdapterOfSaleOrderEntity;

  // Returning Unit lets this helper serve as the per-chunk callback in RelationUtil, whose Kotlin
  // function type expects a result.
  private Unit fillAttachmentsBatch(final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    fillAttachments(_map);
    return Unit.INSTANCE;
  }

  // Per-chunk callback for fillClients. A chunk is never larger than the bind limit, so the inner
  // call goes straight to the query.
  private Unit fillClientsBatch(final ArrayMap<String, ClientEntity> _map) {
    fillClients(_map);
    return Unit.INSTANCE;
  }

  // Per-chunk callback for fillEstDiscs, shaped to return Unit for RelationUtil.
  private Unit fillEstDiscsBatch(final ArrayMap<String, EstDiscEntity> _map) {
    fillEstDiscs(_map);
    return Unit.INSTANCE;
  }

  // Per-chunk callback for fillEstOrdRoundOffs, shaped to return Unit for RelationUtil.
  private Unit fillEstOrdRoundOffsBatch(final ArrayMap<String, EstOrdRoundOffEntity> _map) {
    fillEstOrdRoundOffs(_map);
    return Unit.INSTANCE;
  }

  // Fills the list stored under each key of _map with every AttachmentEntity whose
  // uniqueFKeyHolder equals that key. The lists must already be in the map. An empty map returns
  // at once without touching the database.
  private void fillAttachments(final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than MAX_BIND_PARAMETER_CNT keys would exceed SQLite's limit on bound parameters in one
    // statement. So RelationUtil splits the map into smaller maps and this method runs once per
    // chunk. With a limit of 999, 2,500 keys go as 999, 999 and 502. The true flag marks list
    // values: each chunk holds the same list objects as _map, so rows added to them show up in
    // _map directly.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        fillAttachmentsBatch(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No parameters come before the keys, so the bind count is exactly the key count. For example,
    // three keys give IN (?,?,?) and three bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1. Each key in the set is bound once, in iteration order, one
    // per placeholder.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL. NULL never equals anything in an IN test, so that key fetches no
      // rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false and null arguments mean the cursor is used as returned, without copying, and the
    // query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      // If the result has no key column, rows cannot be matched to keys, so nothing is filled. The
      // lists stay as they were, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT string above. Adding, removing
      // or reordering a column there means renumbering every index below. Position 10 reads the
      // same column that _itemKeyIndex found by name.
      final int _cursorIndexOfAttachmentId = 0;
      final int _cursorIndexOfSequenceNo = 1;
      final int _cursorIndexOfFileName = 2;
      final int _cursorIndexOfAttachmentDesc = 3;
      final int _cursorIndexOfSizeInKb = 4;
      final int _cursorIndexOfExtension = 5;
      final int _cursorIndexOfAttachmentType = 6;
      final int _cursorIndexOfFileType = 7;
      final int _cursorIndexOfAttachmentPushFlag = 8;
      final int _cursorIndexOfFetchFlag = 9;
      final int _cursorIndexOfUniqueFKeyHolder = 10;
      final int _cursorIndexOfAttachmentUniqueKey = 11;
      final int _cursorIndexOfOrgId = 12;
      final int _cursorIndexOfIsEnabled = 13;
      final int _cursorIndexOfDeviceCreatedDate = 14;
      final int _cursorIndexOfModifiedDate = 15;
      final int _cursorIndexOfDriveSyncedFileId = 16;
      final int _cursorIndexOfDropBoxSyncedFileId = 17;
      final int _cursorIndexOfServerModifiedDate = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // A row whose key column is NULL cannot match any entry and is dropped below.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only rows whose key already has a list in _map are kept. Each match is appended, so a
          // key with three attachment rows ends with three entities. They come in cursor order,
          // which the query does not fix with an ORDER BY.
          final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AttachmentEntity _item_1;
            _item_1 = new AttachmentEntity();
            final long _tmpAttachmentId;
            // Numeric columns are read without the null check the text columns get, so they never
            // become null here.
            _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
            _item_1.setAttachmentId(_tmpAttachmentId);
            final int _tmpSequenceNo;
            _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
            _item_1.setSequenceNo(_tmpSequenceNo);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item_1.setFileName(_tmpFileName);
            final String _tmpAttachmentDesc;
            if (_cursor.isNull(_cursorIndexOfAttachmentDesc)) {
              _tmpAttachmentDesc = null;
            } else {
              _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
            }
            _item_1.setAttachmentDesc(_tmpAttachmentDesc);
            final double _tmpSizeInKb;
            _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
            _item_1.setSizeInKb(_tmpSizeInKb);
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            _item_1.setExtension(_tmpExtension);
            final int _tmpAttachmentType;
            _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
            _item_1.setAttachmentType(_tmpAttachmentType);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            _item_1.setFileType(_tmpFileType);
            final int _tmpAttachmentPushFlag;
            _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
            _item_1.setAttachmentPushFlag(_tmpAttachmentPushFlag);
            final int _tmpFetchFlag;
            _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
            _item_1.setFetchFlag(_tmpFetchFlag);
            final String _tmpUniqueFKeyHolder;
            if (_cursor.isNull(_cursorIndexOfUniqueFKeyHolder)) {
              _tmpUniqueFKeyHolder = null;
            } else {
              _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
            }
            _item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
            final String _tmpAttachmentUniqueKey;
            if (_cursor.isNull(_cursorIndexOfAttachmentUniqueKey)) {
              _tmpAttachmentUniqueKey = null;
            } else {
              _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
            }
            _item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // isEnabled is stored as an integer. Any non-zero value reads as true, so 2 counts as
            // enabled just as 1 does.
            _tmpIsEnabled = _tmp != 0;
            _item_1.setEnabled(_tmpIsEnabled);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // Date columns are stored as text and pass through the converter chosen for that
            // column. Switching the converter changes how every stored value in the column is
            // parsed.
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item_1.setModifiedDate(DeviceDateConverter.toDate(_tmp_2));
            final String _tmpDriveSyncedFileId;
            if (_cursor.isNull(_cursorIndexOfDriveSyncedFileId)) {
              _tmpDriveSyncedFileId = null;
            } else {
              _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
            }
            _item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
            final String _tmpDropBoxSyncedFileId;
            if (_cursor.isNull(_cursorIndexOfDropBoxSyncedFileId)) {
              _tmpDropBoxSyncedFileId = null;
            } else {
              _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
            }
            _item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            // The server-side date goes through ServerDateConverter, unlike the two device dates
            // above.
            _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally releases the cursor on the early return for a missing key column and on
      // any exception while mapping rows.
      _cursor.close();
    }
  }

  // Sets the value for each key of _map to the ClientEntity whose uniqueKeyClient equals that key.
  // The keys must already be present; their values are what gets replaced.
  private void fillClients(final ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same chunking as for attachments, but false marks single-entity values. Each chunk's
      // results are put into the chunk map, and RelationUtil carries them back into _map. They
      // cannot arrive through shared list references.
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        fillClientsBatch(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      // Without the key column no row can be assigned, so every value in _map is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions mirror the SELECT column list one to one; column 9 is uniqueKeyClient, the same
      // column as _itemKeyIndex.
      final int _cursorIndexOfClientId = 0;
      final int _cursorIndexOfOrgName = 1;
      final int _cursorIndexOfAddress = 2;
      final int _cursorIndexOfNumber = 3;
      final int _cursorIndexOfEmail = 4;
      final int _cursorIndexOfContactPersonName = 5;
      final int _cursorIndexOfBusinessId = 6;
      final int _cursorIndexOfBusinessDetail = 7;
      final int _cursorIndexOfShippingAddress = 8;
      final int _cursorIndexOfUniqueKeyClient = 9;
      final int _cursorIndexOfOrgId = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfPushFlag = 12;
      final int _cursorIndexOfModifiedDate = 13;
      final int _cursorIndexOfDeviceCreatedDate = 14;
      final int _cursorIndexOfClientType = 15;
      final int _cursorIndexOfOpeningBalanceDate = 16;
      final int _cursorIndexOfOpeningBalanceAmount = 17;
      final int _cursorIndexOfNarration = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Skip rows with a null key or a key that was not asked for. Only keys already in _map
        // receive a value.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final ClientEntity _item_1;
          _item_1 = new ClientEntity();
          final long _tmpClientId;
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
          _item_1.setClientId(_tmpClientId);
          final String _tmpOrgName;
          if (_cursor.isNull(_cursorIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
          }
          _item_1.setOrgName(_tmpOrgName);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item_1.setAddress(_tmpAddress);
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          _item_1.setNumber(_tmpNumber);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _item_1.setEmail(_tmpEmail);
          final String _tmpContactPersonName;
          if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
            _tmpContactPersonName = null;
          } else {
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
          }
          _item_1.setContactPersonName(_tmpContactPersonName);
          final String _tmpBusinessId;
          if (_cursor.isNull(_cursorIndexOfBusinessId)) {
            _tmpBusinessId = null;
          } else {
            _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
          }
          _item_1.setBusinessId(_tmpBusinessId);
          final String _tmpBusinessDetail;
          if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
            _tmpBusinessDetail = null;
          } else {
            _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
          }
          _item_1.setBusinessDetail(_tmpBusinessDetail);
          final String _tmpShippingAddress;
          if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
            _tmpShippingAddress = null;
          } else {
            _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
          }
          _item_1.setShippingAddress(_tmpShippingAddress);
          final String _tmpUniqueKeyClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
            _tmpUniqueKeyClient = null;
          } else {
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
          }
          _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          // modifiedDate and openingBalanceDate go through DateConverter, and deviceCreatedDate
          // through DeviceDateConverter. Each column keeps its own converter.
          _item_1.setModifiedDate(DateConverter.toDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
          final int _tmpClientType;
          _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
          _item_1.setClientType(_tmpClientType);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
          }
          _item_1.setOpeningBalanceDate(DateConverter.toDate(_tmp_2));
          final double _tmpOpeningBalanceAmount;
          _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
          _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
          final String _tmpNarration;
          if (_cursor.isNull(_cursorIndexOfNarration)) {
            _tmpNarration = null;
          } else {
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
          }
          _item_1.setNarration(_tmpNarration);
          // put replaces the value for this key. If several rows share one uniqueKeyClient, the
          // last row the cursor returns wins and the earlier ones are dropped. Keys with no
          // matching row keep whatever value they already held.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Sets each key's value to the EstDiscEntity whose uniqueFKEstimate equals that key. An empty
  // map runs no query.
  private void fillEstDiscs(final ArrayMap<String, EstDiscEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        fillEstDiscsBatch(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstDiscEntity` WHERE `uniqueFKEstimate` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 10 match the eleven columns selected above, in order.
      final int _cursorIndexOfEstDiscId = 0;
      final int _cursorIndexOfUniqueKeyDiscId = 1;
      final int _cursorIndexOfDiscPercentage = 2;
      final int _cursorIndexOfDiscAmount = 3;
      final int _cursorIndexOfCalculatedDiscount = 4;
      final int _cursorIndexOfUniqueFKEstimate = 5;
      final int _cursorIndexOfDiscFlag = 6;
      final int _cursorIndexOfOrgId = 7;
      final int _cursorIndexOfDeviceCreatedDate = 8;
      final int _cursorIndexOfServerModifiedDate = 9;
      final int _cursorIndexOfPushFlag = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final EstDiscEntity _item_1;
          _item_1 = new EstDiscEntity();
          final long _tmpEstDiscId;
          _tmpEstDiscId = _cursor.getLong(_cursorIndexOfEstDiscId);
          _item_1.setEstDiscId(_tmpEstDiscId);
          final String _tmpUniqueKeyDiscId;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyDiscId)) {
            _tmpUniqueKeyDiscId = null;
          } else {
            _tmpUniqueKeyDiscId = _cursor.getString(_cursorIndexOfUniqueKeyDiscId);
          }
          _item_1.setUniqueKeyDiscId(_tmpUniqueKeyDiscId);
          final double _tmpDiscPercentage;
          _tmpDiscPercentage = _cursor.getDouble(_cursorIndexOfDiscPercentage);
          _item_1.setDiscPercentage(_tmpDiscPercentage);
          final double _tmpDiscAmount;
          _tmpDiscAmount = _cursor.getDouble(_cursorIndexOfDiscAmount);
          _item_1.setDiscAmount(_tmpDiscAmount);
          final double _tmpCalculatedDiscount;
          _tmpCalculatedDiscount = _cursor.getDouble(_cursorIndexOfCalculatedDiscount);
          _item_1.setCalculatedDiscount(_tmpCalculatedDiscount);
          final String _tmpUniqueFKEstimate;
          if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
            _tmpUniqueFKEstimate = null;
          } else {
            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
          }
          _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
          final int _tmpDiscFlag;
          _tmpDiscFlag = _cursor.getInt(_cursorIndexOfDiscFlag);
          _item_1.setDiscFlag(_tmpDiscFlag);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_1));
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          // One discount per estimate key. When several rows carry the same uniqueFKEstimate, the
          // last one read overwrites the others.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Sets each key's value to the EstOrdRoundOffEntity whose uniqueKeyOtherTable equals that key.
  // An empty map runs no query.
  private void fillEstOrdRoundOffs(final ArrayMap<String, EstOrdRoundOffEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        fillEstOrdRoundOffsBatch(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `EstOrdRoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 9 match the ten selected columns, in order; column 2 is the key column.
      final int _cursorIndexOfLocalRoundOffId = 0;
      final int _cursorIndexOfUniqueKeyRoundOff = 1;
      final int _cursorIndexOfUniqueKeyOtherTable = 2;
      final int _cursorIndexOfAmount = 3;
      final int _cursorIndexOfCrDrType = 4;
      final int _cursorIndexOfEstOrdType = 5;
      final int _cursorIndexOfEnable = 6;
      final int _cursorIndexOfDeviceCreatedDate = 7;
      final int _cursorIndexOfOrgId = 8;
      final int _cursorIndexOfPushFlag = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final EstOrdRoundOffEntity _item_1;
          _item_1 = new EstOrdRoundOffEntity();
          final long _tmpLocalRoundOffId;
          _tmpLocalRoundOffId = _cursor.getLong(_cursorIndexOfLocalRoundOffId);
          _item_1.setLocal_RoundOff_Id(_tmpLocalRoundOffId);
          final String _tmpUniqueKeyRoundOff;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyRoundOff)) {
            _tmpUniqueKeyRoundOff = null;
          } else {
            _tmpUniqueKeyRoundOff = _cursor.getString(_cursorIndexOfUniqueKeyRoundOff);
          }
          _item_1.setUniqueKeyRoundOff(_tmpUniqueKeyRoundOff);
          final String _tmpUniqueKeyOtherTable;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherTable)) {
            _tmpUniqueKeyOtherTable = null;
          } else {
            _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
          }
          _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item_1.setAmount(_tmpAmount);
          final int _tmpCrDrType;
          _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
          _item_1.setCrDrType(_tmpCrDrType);
          final int _tmpEstOrdType;
          _tmpEstOrdType = _cursor.getInt(_cursorIndexOfEstOrdType);
          _item_1.setEstOrdType(_tmpEstOrdType);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          // This table's deviceCreatedDate is parsed with DateConverter.
          _item_1.setDeviceCreatedDate(DateConverter.toDate(_tmp));
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          // As with discounts, a second round-off row for the same uniqueKeyOtherTable replaces
          // the first.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Per-chunk callback for fillEstOrdTaxes. The chunk holds the same list objects as the full map,
  // so rows added here reach the caller.
  private Unit fillEstOrdTaxesBatch(final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
    fillEstOrdTaxes((ArrayMap<String, ArrayList<EstOrdTaxEntity>>)_map);
    return Unit.INSTANCE;
  }

  // Fills the list under each estimate key with every EstOrdTaxEntity whose uniqueFKEstimate
  // matches. The lists must be present beforehand.
  private void fillEstOrdTaxes(final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        fillEstOrdTaxesBatch(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag` FROM `EstOrdTaxEntity` WHERE `uniqueFKEstimate` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 11 match the twelve selected columns, in order; column 4 is
      // uniqueFKEstimate.
      final int _cursorIndexOfEstOrdTaxId = 0;
      final int _cursorIndexOfUniqueKeyEstOrdTax = 1;
      final int _cursorIndexOfPercentage = 2;
      final int _cursorIndexOfCalculatedTaxAmt = 3;
      final int _cursorIndexOfUniqueFKEstimate = 4;
      final int _cursorIndexOfUniqueFKTaxAccountEntry = 5;
      final int _cursorIndexOfAccountType = 6;
      final int _cursorIndexOfOrgId = 7;
      final int _cursorIndexOfDeviceCreatedDate = 8;
      final int _cursorIndexOfTaxInclExcl = 9;
      final int _cursorIndexOfServerCreatedDate = 10;
      final int _cursorIndexOfPushFlag = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Each matching tax row is appended to its estimate's list. A key with no rows keeps an
          // empty list rather than null.
          final ArrayList<EstOrdTaxEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final EstOrdTaxEntity _item_1;
            _item_1 = new EstOrdTaxEntity();
            final long _tmpEstOrdTaxId;
            _tmpEstOrdTaxId = _cursor.getLong(_cursorIndexOfEstOrdTaxId);
            _item_1.setEstOrdTaxId(_tmpEstOrdTaxId);
            final String _tmpUniqueKeyEstOrdTax;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyEstOrdTax)) {
              _tmpUniqueKeyEstOrdTax = null;
            } else {
              _tmpUniqueKeyEstOrdTax = _cursor.getString(_cursorIndexOfUniqueKeyEstOrdTax);
            }
            _item_1.setUniqueKeyEstOrdTax(_tmpUniqueKeyEstOrdTax);
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            _item_1.setPercentage(_tmpPercentage);
            final double _tmpCalculatedTaxAmt;
            _tmpCalculatedTaxAmt = _cursor.getDouble(_cursorIndexOfCalculatedTaxAmt);
            _item_1.setCalculatedTaxAmt(_tmpCalculatedTaxAmt);
            final String _tmpUniqueFKEstimate;
            if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
              _tmpUniqueFKEstimate = null;
            } else {
              _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            }
            _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
            final String _tmpUniqueFKTaxAccountEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueFKTaxAccountEntry)) {
              _tmpUniqueFKTaxAccountEntry = null;
            } else {
              _tmpUniqueFKTaxAccountEntry = _cursor.getString(_cursorIndexOfUniqueFKTaxAccountEntry);
            }
            _item_1.setUniqueFKTaxAccountEntry(_tmpUniqueFKTaxAccountEntry);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item_1.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
            final int _tmpTaxInclExcl;
            _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
            _item_1.setTaxInclExcl(_tmpTaxInclExcl);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            }
            _item_1.setServerCreatedDate(ServerDateConverter.toDate(_tmp_1));
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Per-chunk callback for fillEstOtherCharges. The lists filled here are the caller's own lists.
  private Unit fillEstOtherChargesBatch(
      final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
    fillEstOtherCharges((ArrayMap<String, ArrayList<EstOtherChargeEntity>>)_map);
    return Unit.INSTANCE;
  }

  // Fills the list under each estimate key with every EstOtherChargeEntity whose uniqueFKEstimate
  // matches. The lists must be present beforehand.
  private void fillEstOtherCharges(final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        fillEstOtherChargesBatch(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `EstOtherChargeEntity` WHERE `uniqueFKEstimate` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 10 match the eleven selected columns, in order; column 4 is
      // uniqueFKEstimate.
      final int _cursorIndexOfEstOtherChargeId = 0;
      final int _cursorIndexOfOtherChargeName = 1;
      final int _cursorIndexOfUniqueKeyOtherCharge = 2;
      final int _cursorIndexOfChargeAmount = 3;
      final int _cursorIndexOfUniqueFKEstimate = 4;
      final int _cursorIndexOfUniqueFKOtherChargeAccountEntry = 5;
      final int _cursorIndexOfAccountType = 6;
      final int _cursorIndexOfOrgId = 7;
      final int _cursorIndexOfPushFlag = 8;
      final int _cursorIndexOfDeviceCreatedDate = 9;
      final int _cursorIndexOfServerCreatedDate = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Each matching charge row is appended. Rows whose key has no list in _map are skipped.
          final ArrayList<EstOtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final EstOtherChargeEntity _item_1;
            _item_1 = new EstOtherChargeEntity();
            final long _tmpEstOtherChargeId;
            _tmpEstOtherChargeId = _cursor.getLong(_cursorIndexOfEstOtherChargeId);
            _item_1.setEstOtherChargeId(_tmpEstOtherChargeId);
            final String _tmpOtherChargeName;
            if (_cursor.isNull(_cursorIndexOfOtherChargeName)) {
              _tmpOtherChargeName = null;
            } else {
              _tmpOtherChargeName = _cursor.getString(_cursorIndexOfOtherChargeName);
            }
            _item_1.setOtherChargeName(_tmpOtherChargeName);
            final String _tmpUniqueKeyOtherCharge;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherCharge)) {
              _tmpUniqueKeyOtherCharge = null;
            } else {
              _tmpUniqueKeyOtherCharge = _cursor.getString(_cursorIndexOfUniqueKeyOtherCharge);
            }
            _item_1.setUniqueKeyOtherCharge(_tmpUniqueKeyOtherCharge);
            final double _tmpChargeAmount;
            _tmpChargeAmount = _cursor.getDouble(_cursorIndexOfChargeAmount);
            _item_1.setChargeAmount(_tmpChargeAmount);
            final String _tmpUniqueFKEstimate;
            if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
              _tmpUniqueFKEstimate = null;
            } else {
              _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            }
            _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
            final String _tmpUniqueFKOtherChargeAccountEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueFKOtherChargeAccountEntry)) {
              _tmpUniqueFKOtherChargeAccountEntry = null;
            } else {
              _tmpUniqueFKOtherChargeAccountEntry = _cursor.getString(_cursorIndexOfUniqueFKOtherChargeAccountEntry);
            }
            _item_1.setUniqueFKOtherChargeAccountEntry(_tmpUniqueFKOtherChargeAccountEntry);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item_1.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            }
            _item_1.setServerCreatedDate(DateConverter.toDate(_tmp_1));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Unit fillPurchaseOrderMappingsBatch(final ArrayMap _map) {
    fillPurchaseOrderMappings(_map);
    return Unit.INSTANCE;
  }

  private Unit fillSaleOrderMappingsBatch(final ArrayMap _map) {
    fillSaleOrderMappings(_map);
    return Unit.INSTANCE;
  }

  private Unit fillSaleOrderProductsBatch(final ArrayMap _map) {
    fillSaleOrderProducts(_map);
    return Unit.INSTANCE;
  }
}
