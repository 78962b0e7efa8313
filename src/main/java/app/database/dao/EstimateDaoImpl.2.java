package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

/**
 * Reads estimate child rows into maps the caller supplies, one method per child type, keyed by
 * each estimate's string key. Each SELECT column list is paired with hard-coded cursor positions
 * further down, so the two must change together. The date columns are stored as text and read
 * through three different converters; which converter a column uses decides how its stored text is
 * parsed, so keep each column on the converter it uses now.
 */
public final class EstimateDaoImpl implements EstimateDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity;
    private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;
    private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionOrUpdateAdapterOfEstOrdTaxEntity;

    /**
     * Fills each list in the map with the AttachmentEntity rows whose uniqueFKeyHolder equals the
     * list's key. Keys larger in number than the bind-parameter limit are split into batches.
     */
    private void __fetchRelationshipEstimateEntityAsAttachmentEntity(
            final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
        final Set<String> _keySet = _map.keySet();
        // An empty map returns at once, with no statement built or run.
        if(_keySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in batches
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // The boolean tells the batching helper that each value is a list (true here, false
            // for the single-entity maps). Each batch re-enters this method with a smaller map
            // that stays under the limit. If the limit is 999, for example, 2,500 keys need at
            // least three statements.
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipEstimateEntityAsAttachmentEntity(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
        final int _inputSize = _keySet.size();
        // One placeholder is emitted per key, so the statement text varies with the batch size.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No other parameters appear in the SQL, so the argument count equals the key count. For
        // example, 3 keys produce "IN (?,?,?)" with bind indexes 1 to 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1, not 0, and each key takes the next index in key-set
        // iteration order.
        int _argIndex = 1;
        for (String _item : _keySet) {
            // A null key is bound as SQL NULL. `IN` never matches NULL, so such a key gets no
            // rows.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor is opened before the try, and the finally block closes it on every path out,
        // including the early return when the key column is missing.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is looked up by name, while every other column uses a fixed offset. A
            // missing key column means no row can be matched to a parent.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
            // With no key column, nothing is filled in. Lists stay as the caller supplied them,
            // and the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions are fixed offsets into the SELECT list above, so attachmentId must
            // stay first and serverModifiedDate nineteenth (index 18). Reordering or inserting a
            // column in the SQL without updating these numbers reads values into the wrong fields.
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
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // Rows whose key column is NULL can't be attached to any estimate and are skipped.
                if (_tmpKey != null) {
                    // Only keys the caller put into the map get rows. A missing key, or a key
                    // whose list is null, silently drops the row. The caller must therefore place
                    // an empty list under each key before calling.
                    final ArrayList<AttachmentEntity> _relation = _map.get(_tmpKey);
                    if (_relation != null) {
                        final AttachmentEntity _item_1;
                        _item_1 = new AttachmentEntity();
                        final long _tmpAttachmentId;
                        // Numeric and flag columns are read without a NULL check, so a NULL in the
                        // database still produces a primitive value rather than null.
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
                        final int _tmpIsEnabledValue;
                        _tmpIsEnabledValue = _cursor.getInt(_cursorIndexOfIsEnabled);
                        // Any nonzero stored value counts as enabled. For example, 1 and 2 both
                        // give true, and 0 gives false.
                        _tmpIsEnabled = _tmpIsEnabledValue != 0;
                        _item_1.setEnabled(_tmpIsEnabled);
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        // A NULL column passes null to the converter. Whatever the converter
                        // returns for null is stored unchanged.
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final Date _tmpModifiedDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
                        }
                        _tmpModifiedDate = DeviceDateConverter.toDate(_tmp_1);
                        _item_1.setModifiedDate(_tmpModifiedDate);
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
                        final Date _tmpServerModifiedDate;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        // The server-side date uses ServerDateConverter, unlike the two device
                        // dates above, which use DeviceDateConverter.
                        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                        // Rows are appended in cursor order. The SQL has no ORDER BY, so
                        // attachment order in the list is not guaranteed, even though sequenceNo
                        // is read.
                        _relation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each requested key's value with the ClientEntity whose uniqueKeyClient equals that
     * key. Keys larger in number than the bind-parameter limit are split into batches.
     */
    private void __fetchRelationshipEstimateEntityAsClientEntity(final ArrayMap<String, ClientEntity> _map) {
        final Set<String> _keySet = _map.keySet();
        if(_keySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in batches
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // false here because each key maps to one ClientEntity, not a list. The batching
            // helper has to carry results from each sub-map back into this map.
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                __fetchRelationshipEstimateEntityAsClientEntity(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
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
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed offsets matching the column order of the ClientEntity SELECT. A change to
            // either one must be mirrored in the other.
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
                if (_tmpKey != null) {
                    // Only requested keys are filled. A key with no matching row keeps whatever
                    // value the caller left under it.
                    if (_map.containsKey(_tmpKey)) {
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
                        // The enable column stays an int here; unlike AttachmentEntity's
                        // isEnabled, it is not turned into a boolean.
                        _item_1.setEnable(_tmpEnable);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                        _item_1.setPushFlag(_tmpPushFlag);
                        final Date _tmpModifiedDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
                        }
                        // ClientEntity's modifiedDate is parsed with DateConverter, while the
                        // deviceCreatedDate just below uses DeviceDateConverter. Switching either
                        // one changes the Date read back from text that is already stored.
                        _tmpModifiedDate = DateConverter.toDate(_tmp);
                        _item_1.setModifiedDate(_tmpModifiedDate);
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
                        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final int _tmpClientType;
                        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
                        _item_1.setClientType(_tmpClientType);
                        final Date _tmpOpeningBalanceDate;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
                        }
                        // openingBalanceDate also goes through DateConverter rather than
                        // DeviceDateConverter, matching modifiedDate above.
                        _tmpOpeningBalanceDate = DateConverter.toDate(_tmp_2);
                        _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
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
                        // put replaces the value for this key. If more than one client row carries
                        // the same uniqueKeyClient, the row the cursor returns last is the one
                        // kept. The query has no ORDER BY, so which row that is can't be relied
                        // on.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Sets each requested estimate key to the EstDiscEntity whose uniqueFKEstimate matches it. At
     * most one entity is kept per key.
     */
    private void __fetchRelationshipEstimateEntityAsEstDiscEntity(final ArrayMap<String, EstDiscEntity> _map) {
        final Set<String> _keySet = _map.keySet();
        if(_keySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in batches
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                __fetchRelationshipEstimateEntityAsEstDiscEntity(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstDiscEntity` WHERE `uniqueFKEstimate` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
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
            if (_itemKeyIndex == -1) {
                return;
            }
            // Offsets 0 to 10 follow the eleven columns of the EstDiscEntity SELECT, in order.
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
                if (_tmpKey != null) {
                    if (_map.containsKey(_tmpKey)) {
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
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final Date _tmpServerModifiedDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        // The discount's serverModifiedDate uses ServerDateConverter, and its
                        // deviceCreatedDate uses DeviceDateConverter.
                        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
                        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                        _item_1.setPushFlag(_tmpPushFlag);
                        // Single-value relation: a second discount row for the same estimate key
                        // overwrites the first, and only the last row in cursor order survives.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Sets each requested key to the EstOrdRoundOffEntity whose uniqueKeyOtherTable matches it. At
     * most one entity is kept per key.
     */
    private void __fetchRelationshipEstimateEntityAsEstOrdRoundOffEntity(
            final ArrayMap<String, EstOrdRoundOffEntity> _map) {
        final Set<String> _keySet = _map.keySet();
        if(_keySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in batches
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                __fetchRelationshipEstimateEntityAsEstOrdRoundOffEntity(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Rows match on uniqueKeyOtherTable alone. estOrdType is read into the entity but is not
        // part of the filter, so any round-off row whose key matches is returned, whatever its
        // type.
        _stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `EstOrdRoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Offsets 0 to 9 follow the ten columns of the round-off SELECT, in order.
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
                if (_tmpKey != null) {
                    if (_map.containsKey(_tmpKey)) {
                        final EstOrdRoundOffEntity _item_1;
                        _item_1 = new EstOrdRoundOffEntity();
                        final long _tmpLocal_RoundOff_Id;
                        _tmpLocal_RoundOff_Id = _cursor.getLong(_cursorIndexOfLocalRoundOffId);
                        _item_1.setLocal_RoundOff_Id(_tmpLocal_RoundOff_Id);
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
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        // This round-off deviceCreatedDate is parsed with DateConverter. The
                        // deviceCreatedDate columns of the other estimate tables in this class use
                        // DeviceDateConverter. Keep this one as it is, or existing round-off rows
                        // will be read with a different parser.
                        _tmpDeviceCreatedDate = DateConverter.toDate(_tmp);
                        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                        _item_1.setOrgId(_tmpOrgId);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                        _item_1.setPushFlag(_tmpPushFlag);
                        // Single-value relation: if several round-off rows share
                        // uniqueKeyOtherTable, only the last row in cursor order remains in the
                        // map.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each key's list every EstOrdTaxEntity whose uniqueFKEstimate matches the key.
     */
    private void __fetchRelationshipEstimateEntityAsEstOrdTaxEntity(
            final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
        final Set<String> _keySet = _map.keySet();
        if(_keySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in batches
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipEstimateEntityAsEstOrdTaxEntity(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag` FROM `EstOrdTaxEntity` WHERE `uniqueFKEstimate` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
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
            if (_itemKeyIndex == -1) {
                return;
            }
            // Offsets 0 to 11 follow the twelve columns of the EstOrdTaxEntity SELECT, in order.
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
                    final ArrayList<EstOrdTaxEntity> _relation = _map.get(_tmpKey);
                    if (_relation != null) {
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
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final int _tmpTaxInclExcl;
                        _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
                        _item_1.setTaxInclExcl(_tmpTaxInclExcl);
                        final Date _tmpServerCreatedDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
                        }
                        // The tax row's serverCreatedDate uses ServerDateConverter, and its
                        // deviceCreatedDate uses DeviceDateConverter.
                        _tmpServerCreatedDate = ServerDateConverter.toDate(_tmp_1);
                        _item_1.setServerCreatedDate(_tmpServerCreatedDate);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                        _item_1.setPushFlag(_tmpPushFlag);
                        // Tax rows are appended in cursor order, which the query does not fix.
                        _relation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each key's list every EstOtherChargeEntity whose uniqueFKEstimate matches the
     * key.
     */
    private void __fetchRelationshipEstimateEntityAsEstOtherChargeEntity(
            final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
        final Set<String> _keySet = _map.keySet();
        if(_keySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in batches
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipEstimateEntityAsEstOtherChargeEntity(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `EstOtherChargeEntity` WHERE `uniqueFKEstimate` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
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
            if (_itemKeyIndex == -1) {
                return;
            }
            // Offsets 0 to 10 follow the eleven columns of the other-charge SELECT, in order.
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
                    final ArrayList<EstOtherChargeEntity> _relation = _map.get(_tmpKey);
                    if (_relation != null) {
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
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final Date _tmpServerCreatedDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
                        }
                        // serverCreatedDate for other charges is parsed with DateConverter. The
                        // serverCreatedDate of EstOrdTaxEntity uses ServerDateConverter. The two
                        // columns share a name but are not read the same way.
                        _tmpServerCreatedDate = DateConverter.toDate(_tmp_1);
                        _item_1.setServerCreatedDate(_tmpServerCreatedDate);
                        // Other-charge rows are appended in cursor order, which the query does not
                        // fix.
                        _relation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each key's list every EstProdEntity line whose uniqueFKEstimate matches the key.
     * The lists must already exist in the map.
     */
    private void __fetchRelationshipEstimateEntityAsEstProdEntity(
            final ArrayMap<String, ArrayList<EstProdEntity>> _map) {
        final Set<String> _keySet = _map.keySet();
        if(_keySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in batches
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipEstimateEntityAsEstProdEntity(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `estProdEntityId`,`uniqueKeyEstProdEntity`,`uniqueFKProduct`,`uniqueFKEstimate`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`total`,`orgId`,`appliedTax`,`discountAmount`,`discountFlag`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`,`listItemCustomField` FROM `EstProdEntity` WHERE `uniqueFKEstimate` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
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
            if (_itemKeyIndex == -1) {
                return;
            }
            // Offsets 0 to 20 follow the twenty-one columns of the EstProdEntity SELECT, in order.
            final int _cursorIndexOfEstProdEntityId = 0;
            final int _cursorIndexOfUniqueKeyEstProdEntity = 1;
            final int _cursorIndexOfUniqueFKProduct = 2;
            final int _cursorIndexOfUniqueFKEstimate = 3;
            final int _cursorIndexOfProductName = 4;
            final int _cursorIndexOfQty = 5;
            final int _cursorIndexOfRate = 6;
            final int _cursorIndexOfUnit = 7;
            final int _cursorIndexOfDescription = 8;
            final int _cursorIndexOfProductCode = 9;
            final int _cursorIndexOfTaxRate = 10;
            // Position 11 holds the `discount` column from the SELECT, but the value is stored as
            // the discount percentage. Renaming either side must keep this pairing.
            final int _cursorIndexOfDiscountPercentage = 11;
            final int _cursorIndexOfTotal = 12;
            final int _cursorIndexOfOrgId = 13;
            final int _cursorIndexOfAppliedTax = 14;
            final int _cursorIndexOfDiscountAmount = 15;
            final int _cursorIndexOfDiscountFlag = 16;
            final int _cursorIndexOfDeviceCreatedDate = 17;
            final int _cursorIndexOfServerModifiedDate = 18;
            final int _cursorIndexOfPushFlag = 19;
            final int _cursorIndexOfListItemCustomField = 20;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    final ArrayList<EstProdEntity> _relation = _map.get(_tmpKey);
                    if (_relation != null) {
                        final EstProdEntity _item_1;
                        _item_1 = new EstProdEntity();
                        final long _tmpEstProdEntityId;
                        _tmpEstProdEntityId = _cursor.getLong(_cursorIndexOfEstProdEntityId);
                        _item_1.setEstProdEntityId(_tmpEstProdEntityId);
                        final String _tmpUniqueKeyEstProdEntity;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyEstProdEntity)) {
                            _tmpUniqueKeyEstProdEntity = null;
                        } else {
                            _tmpUniqueKeyEstProdEntity = _cursor.getString(_cursorIndexOfUniqueKeyEstProdEntity);
                        }
                        _item_1.setUniqueKeyEstProdEntity(_tmpUniqueKeyEstProdEntity);
                        final String _tmpUniqueFKProduct;
                        if (_cursor.isNull(_cursorIndexOfUniqueFKProduct)) {
                            _tmpUniqueFKProduct = null;
                        } else {
                            _tmpUniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
                        }
                        _item_1.setUniqueFKProduct(_tmpUniqueFKProduct);
                        final String _tmpUniqueFKEstimate;
                        if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                            _tmpUniqueFKEstimate = null;
                        } else {
                            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
                        }
                        _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item_1.setProductName(_tmpProductName);
                        final double _tmpQty;
                        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
                        _item_1.setQty(_tmpQty);
                        final double _tmpRate;
                        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                        _item_1.setRate(_tmpRate);
                        final String _tmpUnit;
                        if (_cursor.isNull(_cursorIndexOfUnit)) {
                            _tmpUnit = null;
                        } else {
                            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                        }
                        _item_1.setUnit(_tmpUnit);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item_1.setDescription(_tmpDescription);
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        _item_1.setProductCode(_tmpProductCode);
                        final double _tmpTaxRate;
                        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
                        _item_1.setTaxRate(_tmpTaxRate);
                        final double _tmpDiscountPercentage;
                        // The value of the `discount` column becomes discountPercentage. The
                        // separate `discountAmount` column at position 15 holds the amount.
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _item_1.setDiscountPercentage(_tmpDiscountPercentage);
                        final double _tmpTotal;
                        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                        _item_1.setTotal(_tmpTotal);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                        _item_1.setOrgId(_tmpOrgId);
                        final String _tmpAppliedTax;
                        if (_cursor.isNull(_cursorIndexOfAppliedTax)) {
                            _tmpAppliedTax = null;
                        } else {
                            _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
                        }
                        _item_1.setAppliedTax(_tmpAppliedTax);
                        final double _tmpDiscountAmount;
                        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
                        _item_1.setDiscountAmount(_tmpDiscountAmount);
                        final int _tmpDiscountFlag;
                        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
                        _item_1.setDiscountFlag(_tmpDiscountFlag);
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final Date _tmpServerModifiedDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        // A product line's serverModifiedDate uses ServerDateConverter, and its
                        // deviceCreatedDate uses DeviceDateConverter.
                        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
                        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                        _item_1.setPushFlag(_tmpPushFlag);
                        final String _tmpListItemCustomField;
                        if (_cursor.isNull(_cursorIndexOfListItemCustomField)) {
                            _tmpListItemCustomField = null;
                        } else {
                            _tmpListItemCustomField = _cursor.getString(_cursorIndexOfListItemCustomField);
                        }
                        _item_1.setListItemCustomField(_tmpListItemCustomField);
                        // Line items are added in cursor order. No ORDER BY is given, so the order
                        // of lines in an estimate is not guaranteed by the query.
                        _relation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * No converter instances need to be provided for this DAO. Every date conversion in this class
     * is a static call on a converter class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
