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
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Holds the relation loaders for sales returns. Each one takes a map keyed by parent unique key
 * and fills its values with child rows from one table, matched through a single foreign-key
 * column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesReturnDao_Impl implements SalesReturnDao {

	// Every loader below queries this database. None of them opens a transaction of its own.
	private final RoomDatabase __db;

	// Fills a one-to-one map so that each key gets the RoundOffEntity whose uniqueKeyOtherTable
	// equals it. Keys must already be in the map. A key with no matching row keeps its value in
	// the single-query path but ends up null in the chunked path.
	private void __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
			final ArrayMap<String, RoundOffEntity> _map) {
		final Set<String> __mapKeySet = _map.keySet();
		// Nothing to look up, so no query is prepared or run.
		if (__mapKeySet.isEmpty()) {
			return;
		}
		// Split large key sets into chunks of 999 to stay under SQLite's bind parameter limit.
		if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
			// Sized for one full chunk. Since 999 is within the bind limit, each recursive call
			// takes the single-query path. For example, 2500 keys run as chunks of 999, 999 and
			// 502.
			ArrayMap<String, RoundOffEntity> _tmpInnerMap = new ArrayMap<>(
					999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			// Size is read once. putAll below only rewrites keys already present, so the map does
			// not grow while this loop runs.
			final int _limit = _map.size();
			while (_mapIndex < _limit) {
				// Values go in as null. The recursive call fills them, and putAll copies them back
				// to the caller's map.
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					__fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
							_tmpInnerMap);
					// The inner map is a separate object, so without this copy the chunk's results
					// would never reach the caller.
					_map.putAll((Map) _tmpInnerMap);
					_tmpInnerMap = new ArrayMap<String, RoundOffEntity>(999);
					_tmpIndex = 0;
				}
			}
			// Runs the last partial chunk, such as the 502 keys left over from 2500.
			if (_tmpIndex > 0) {
				__fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
						_tmpInnerMap);
				_map.putAll((Map) _tmpInnerMap);
			}
			return;
		}
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT ");
		_stringBuilder.append("`local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
		final int _inputSize = __mapKeySet.size();
		// Adds one "?" per key. The keys are bound below in key-set order, so the count must match
		// the loop.
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		// SQLite bind indices start at 1.
		int _argIndex = 1;
		for (String _item : __mapKeySet) {
			// A null key is bound as SQL NULL, which IN never matches, so that key receives no
			// row.
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor,
					"uniqueKeyOtherTable");
			// If the key column is absent, the map is left as it is. The finally block still
			// closes the cursor.
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfLocalRoundOffId = CursorUtil.getColumnIndex(
					_cursor, "local_RoundOff_Id");
			final int _cursorIndexOfUniqueKeyRoundOff = CursorUtil.getColumnIndex(
					_cursor, "uniqueKeyRoundOff");
			final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(
					_cursor, "uniqueKeyOtherTable");
			final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(
					_cursor, "uniqueKeyLedger");
			final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndex(
					_cursor, "uniqueLedgerEntry");
			final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(
					_cursor, "uniqueKeyAccountEntity");
			final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor,
					"amount");
			final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndex(_cursor,
					"crDrType");
			final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(
					_cursor, "transactionType");
			final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor,
					"enable");
			final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(
					_cursor, "deviceCreatedDate");
			final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor,
					"orgId");
			final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor,
					"pushFlag");
			while (_cursor.moveToNext()) {
				// A row with a null foreign key cannot match any entry and is skipped.
				if (!_cursor.isNull(_itemKeyIndex)) {
					final String _tmpKey = _cursor.getString(_itemKeyIndex);
					// Only requested keys are filled. If several rows share a key, the last row
					// read replaces the earlier ones.
					if (_map.containsKey(_tmpKey)) {
						final RoundOffEntity _item_1 = new RoundOffEntity();
						// Each column is optional. A missing column leaves the field at the
						// entity's default.
						if (_cursorIndexOfLocalRoundOffId != -1) {
							final long _tmpLocal_RoundOff_Id = _cursor.getLong(_cursorIndexOfLocalRoundOffId);
							_item_1.setLocal_RoundOff_Id(_tmpLocal_RoundOff_Id);
						}
						if (_cursorIndexOfUniqueKeyRoundOff != -1) {
							final String _tmpUniqueKeyRoundOff;
							_tmpUniqueKeyRoundOff = _cursor.getString(_cursorIndexOfUniqueKeyRoundOff);
							_item_1.setUniqueKeyRoundOff(_tmpUniqueKeyRoundOff);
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
						if (_cursorIndexOfUniqueLedgerEntry != -1) {
							final String _tmpUniqueLedgerEntry;
							_tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
							_item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
						}
						if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
							final String _tmpUniqueKeyAccountEntity;
							_tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
							_item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
						}
						if (_cursorIndexOfAmount != -1) {
							final double _tmpAmount;
							_tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
							_item_1.setAmount(_tmpAmount);
						}
						if (_cursorIndexOfCrDrType != -1) {
							final int _tmpCrDrType;
							_tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
							_item_1.setCrDrType(_tmpCrDrType);
						}
						if (_cursorIndexOfTransactionType != -1) {
							final int _tmpTransactionType;
							_tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
							_item_1.setTransactionType(_tmpTransactionType);
						}
						if (_cursorIndexOfEnable != -1) {
							final int _tmpEnable;
							_tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
							_item_1.setEnable(_tmpEnable);
						}
						if (_cursorIndexOfDeviceCreatedDate != -1) {
							final String _tmp;
							_tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
							// This date is parsed with DateConverterYMD, unlike the attachment
							// dates below. Changing the converter changes how stored strings are
							// read.
							_item_1.setDeviceCreatedDate(DateConverterYMD.toDate(_tmp));
						}
						if (_cursorIndexOfOrgId != -1) {
							final long _tmpOrgId;
							_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
							_item_1.setOrgId(_tmpOrgId);
						}
						if (_cursorIndexOfPushFlag != -1) {
							final int _tmpPushFlag;
							_tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
							_item_1.setPushFlag(_tmpPushFlag);
						}
						_map.put(_tmpKey, _item_1);
					}
				}
			}
		} finally {
			// Closing in finally releases the cursor on the early return and on exceptions.
			_cursor.close();
		}
	}

	// Fills a one-to-many map by appending each AttachmentEntity to the list under its
	// uniqueFKeyHolder. The caller must put a list under every key beforehand, because a key
	// mapped to null collects nothing.
	private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
			final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
		final Set<String> __mapKeySet = _map.keySet();
		if (__mapKeySet.isEmpty()) {
			return;
		}
		// Split large key sets into chunks of 999 to stay under SQLite's bind parameter limit.
		if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
			ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<>(
					999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			final int _limit = _map.size();
			while (_mapIndex < _limit) {
				// The list objects are shared with the chunk, so results land directly in the
				// caller's lists and no copy back is needed.
				_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					__fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
							_tmpInnerMap);
					_tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(
							999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				__fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
						_tmpInnerMap);
			}
			return;
		}
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT ");
		_stringBuilder.append("`attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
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
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor,
					"uniqueFKeyHolder");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndex(
					_cursor, "attachmentId");
			final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndex(_cursor,
					"sequenceNo");
			final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor,
					"fileName");
			final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndex(
					_cursor, "attachmentDesc");
			final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndex(_cursor,
					"sizeInKb");
			final int _cursorIndexOfExtension = CursorUtil.getColumnIndex(_cursor,
					"extension");
			final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndex(
					_cursor, "attachmentType");
			final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(_cursor,
					"fileType");
			final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndex(
					_cursor, "attachmentPushFlag");
			final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndex(_cursor,
					"fetchFlag");
			final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndex(
					_cursor, "uniqueFKeyHolder");
			final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndex(
					_cursor, "attachmentUniqueKey");
			final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor,
					"orgId");
			final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor,
					"isEnabled");
			final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(
					_cursor, "deviceCreatedDate");
			final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(
					_cursor, "modifiedDate");
			final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(
					_cursor, "driveSyncedFileId");
			final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(
					_cursor, "dropBoxSyncedFileId");
			final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(
					_cursor, "serverModifiedDate");
			// The query has no ORDER BY, so entries are appended in whatever order SQLite returns
			// rows. Items already in a list are kept.
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final String _tmpKey = _cursor.getString(_itemKeyIndex);
					final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
					if (_tmpRelation != null) {
						final AttachmentEntity _item_1 = new AttachmentEntity();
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
							// The flag is stored as an integer, and any nonzero value reads as
							// true.
							_tmpIsEnabled = _tmp != 0;
							_item_1.setEnabled(_tmpIsEnabled);
						}
						if (_cursorIndexOfDeviceCreatedDate != -1) {
							final String _tmp_1;
							_tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
							_item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
						}
						if (_cursorIndexOfModifiedDate != -1) {
							final String _tmp_2;
							_tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
							_item_1.setModifiedDate(DateConverterYMDHSMS.toDate(_tmp_2));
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
							final String _tmp_3;
							_tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
							// serverModifiedDate is parsed with DateConverterSync, while the two
							// local dates use DateConverterYMDHSMS. A column moved between these
							// groups needs the matching converter.
							_item_1.setServerModifiedDate(DateConverterSync.toDate(_tmp_3));
						}
						_tmpRelation.add(_item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	// Follows the same one-to-many pattern as the attachment loader, keyed on
	// SalesReturnMapping.uniqueSaleReturnId. Each key needs a list in place before the call.
	private void __fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(
			final ArrayMap<String, ArrayList<SalesReturnMapping>> _map) {
		final Set<String> __mapKeySet = _map.keySet();
		if (__mapKeySet.isEmpty()) {
			return;
		}
		// Split large key sets into chunks of 999 to stay under SQLite's bind parameter limit.
		if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
			ArrayMap<String, ArrayList<SalesReturnMapping>> _tmpInnerMap = new ArrayMap<>(
					999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			final int _limit = _map.size();
			while (_mapIndex < _limit) {
				// List values are shared with the chunk, as in the attachment loader, so no putAll
				// is needed after each chunk.
				_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					__fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(
							_tmpInnerMap);
					_tmpInnerMap = new ArrayMap<String, ArrayList<SalesReturnMapping>>(
							999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				__fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(
						_tmpInnerMap);
			}
			return;
		}
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT ");
		_stringBuilder.append("`uniqueSRMappingId`,`returnedQuantity`,`comment`,`uniqueSaleReturnId`,`uniqueKeySales`,`uniqueSalesReturnLineItemId`,`uniqueSaleLineItemId`,`orgId` FROM `SalesReturnMapping` WHERE `uniqueSaleReturnId` IN (");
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
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor,
					"uniqueSaleReturnId");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfUniqueSRMappingId = CursorUtil.getColumnIndex(
					_cursor, "uniqueSRMappingId");
			final int _cursorIndexOfReturnedQuantity = CursorUtil.getColumnIndex(
					_cursor, "returnedQuantity");
			final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor,
					"comment");
			final int _cursorIndexOfUniqueSaleReturnId = CursorUtil.getColumnIndex(
					_cursor, "uniqueSaleReturnId");
			final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndex(
					_cursor, "uniqueKeySales");
			final int _cursorIndexOfUniqueSalesReturnLineItemId = CursorUtil.getColumnIndex(
					_cursor, "uniqueSalesReturnLineItemId");
			final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndex(
					_cursor, "uniqueSaleLineItemId");
			final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor,
					"orgId");
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final String _tmpKey = _cursor.getString(_itemKeyIndex);
					// A null here means the key was not requested or was given no list, so the row
					// is dropped.
					final ArrayList<SalesReturnMapping> _tmpRelation = _map.get(_tmpKey);
					if (_tmpRelation != null) {
						final SalesReturnMapping _item_1 = new SalesReturnMapping();
						if (_cursorIndexOfUniqueSRMappingId != -1) {
							final String _tmpUniqueSRMappingId;
							_tmpUniqueSRMappingId = _cursor.getString(_cursorIndexOfUniqueSRMappingId);
							_item_1.setUniqueSRMappingId(_tmpUniqueSRMappingId);
						}
						if (_cursorIndexOfReturnedQuantity != -1) {
							final double _tmpReturnedQuantity;
							// The quantity is read as a double, so fractional returned quantities
							// are kept.
							_tmpReturnedQuantity = _cursor.getDouble(_cursorIndexOfReturnedQuantity);
							_item_1.setReturnedQuantity(_tmpReturnedQuantity);
						}
						if (_cursorIndexOfComment != -1) {
							final String _tmpComment;
							_tmpComment = _cursor.getString(_cursorIndexOfComment);
							_item_1.setComment(_tmpComment);
						}
						if (_cursorIndexOfUniqueSaleReturnId != -1) {
							final String _tmpUniqueSaleReturnId;
							_tmpUniqueSaleReturnId = _cursor.getString(_cursorIndexOfUniqueSaleReturnId);
							_item_1.setUniqueSaleReturnId(_tmpUniqueSaleReturnId);
						}
						if (_cursorIndexOfUniqueKeySales != -1) {
							final String _tmpUniqueKeySales;
							_tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
							_item_1.setUniqueKeySales(_tmpUniqueKeySales);
						}
						if (_cursorIndexOfUniqueSalesReturnLineItemId != -1) {
							final String _tmpUniqueSalesReturnLineItemId;
							_tmpUniqueSalesReturnLineItemId = _cursor.getString(_cursorIndexOfUniqueSalesReturnLineItemId);
							_item_1.setUniqueSalesReturnLineItemId(_tmpUniqueSalesReturnLineItemId);
						}
						if (_cursorIndexOfUniqueSaleLineItemId != -1) {
							final String _tmpUniqueSaleLineItemId;
							_tmpUniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
							_item_1.setUniqueSaleLineItemId(_tmpUniqueSaleLineItemId);
						}
						if (_cursorIndexOfOrgId != -1) {
							final long _tmpOrgId;
							_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
							_item_1.setOrgId(_tmpOrgId);
						}
						_tmpRelation.add(_item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}
}
