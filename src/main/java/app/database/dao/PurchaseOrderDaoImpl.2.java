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
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;

import java.util.ArrayList;
import java.util.Set;

// Loads the related child rows (attachments, clients, discounts, round-offs, taxes, other
// charges and purchase order mapping views) for a batch of keys, splitting the work into
// chunks when there are too many keys.
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
    /**
     * Every loader in this class queries through this database instance.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PurchaseOrderEntity> __insertionAdapterOfPurchaseOrderEntity;
    private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;
    private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __deletionOrUpdateAdapterOfPurchaseOrderEntity;

    /**
     * Fills each key already in the map with the ClientEntity whose uniqueKeyClient equals it. The
     * map must be pre-keyed by the caller; keys with no matching row keep whatever value they
     * already held.
     */
    private void loadClients(ArrayMap<String, ClientEntity> map) {

        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) return;
        // Split large key sets into smaller batches
        if (map.size() > 999) {
            // The 999 cap matches SQLite's long-standing default limit on bound parameters per
            // statement, and each key below costs one parameter, so 1000 keys in a single IN list
            // could fail to compile. Passing false marks the map values as single entities, not
            // lists.
            RelationUtil.recursiveFetchArrayMap(map, false,
                    cmap -> fetchClientsBatch(cmap));
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
        final int _inputSize = keySet.size();
        // One `?` per key, so the placeholder count always equals keySet.size(). _argCount below
        // must stay equal to it, or binding runs past the statement's parameters.
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indices are 1-based. Keys bind in key-set iteration order, which is harmless
        // because IN does not depend on order.
        int _argIndex = 1;
        for (String _item : keySet) {
            // A null key is bound as NULL, but `x IN (NULL)` is never true in SQL, so a null key
            // never matches a row. The null check on _tmpKey below skips such rows anyway.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // false asks DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal, so the query runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is found by name, but every other field is read by fixed position 0
            // to 18. The SELECT list above is therefore a contract: reordering, inserting or
            // dropping a column shifts every getX(n) below onto the wrong field.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
            // -1 means the key column is not in the result. The map is then left untouched, and
            // the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // Only keys the caller supplied are written. Rows whose key is NULL, or somehow
                // not in the map, are skipped, so this loop never grows the map.
                if (_tmpKey != null && map.containsKey(_tmpKey)) {
                    final ClientEntity _item_1;
                    _item_1 = new ClientEntity();
                    // Android's SQLite cursor returns 0 from getLong, getInt and getDouble on a
                    // NULL column. clientId, orgId, enable, pushFlag, clientType and
                    // openingBalanceAmount therefore read NULL as 0, indistinguishable from a
                    // stored zero.
                    _item_1.setClientId(_cursor.getLong(0));
                    if (_cursor.isNull(1)) {
                        _item_1.setOrgName(null);
                    } else {
                        _item_1.setOrgName(_cursor.getString(1));
                    }
                    if (_cursor.isNull(2)) {
                        _item_1.setAddress(null);
                    } else {
                        _item_1.setAddress(_cursor.getString(2));
                    }
                    if (_cursor.isNull(3)) {
                        _item_1.setNumber(null);
                    } else {
                        _item_1.setNumber(_cursor.getString(3));
                    }
                    if (_cursor.isNull(4)) {
                        _item_1.setEmail(null);
                    } else {
                        _item_1.setEmail(_cursor.getString(4));
                    }
                    if (_cursor.isNull(5)) {
                        _item_1.setContactPersonName(null);
                    } else {
                        _item_1.setContactPersonName(_cursor.getString(5));
                    }
                    if (_cursor.isNull(6)) {
                        _item_1.setBusinessId(null);
                    } else {
                        _item_1.setBusinessId(_cursor.getString(6));
                    }
                    if (_cursor.isNull(7)) {
                        _item_1.setBusinessDetail(null);
                    } else {
                        _item_1.setBusinessDetail(_cursor.getString(7));
                    }
                    if (_cursor.isNull(8)) {
                        _item_1.setShippingAddress(null);
                    } else {
                        _item_1.setShippingAddress(_cursor.getString(8));
                    }
                    if (_cursor.isNull(9)) {
                        _item_1.setUniqueKeyClient(null);
                    } else {
                        _item_1.setUniqueKeyClient(_cursor.getString(9));
                    }
                    _item_1.setOrgId(_cursor.getLong(10));
                    _item_1.setEnable(_cursor.getInt(11));
                    _item_1.setPushFlag(_cursor.getInt(12));
                    final String _tmp;
                    if (_cursor.isNull(13)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(13);
                    }
                    // Each date column is parsed by the converter paired with it here:
                    // DateConverter for modifiedDate and openingBalanceDate, DeviceDateConverter
                    // for deviceCreatedDate. Swapping them changes how the stored text is read.
                    _item_1.setModifiedDate(DateConverter.toDate(_tmp));
                    final String _tmp_1;
                    if (_cursor.isNull(14)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(14);
                    }
                    _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
                    _item_1.setClientType(_cursor.getInt(15));
                    final String _tmp_2;
                    if (_cursor.isNull(16)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(16);
                    }
                    _item_1.setOpeningBalanceDate(DateConverter.toDate(_tmp_2));
                    _item_1.setOpeningBalanceAmount(_cursor.getDouble(17));
                    if (_cursor.isNull(18)) {
                        _item_1.setNarration(null);
                    } else {
                        _item_1.setNarration(_cursor.getString(18));
                    }
                    // put replaces any earlier value. If several client rows share one
                    // uniqueKeyClient, the last row the cursor returns wins.
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each requested key with the single EstDiscEntity whose uniqueFKEstimate equals it.
     * Several rows for one estimate collapse to the last one read, because put replaces.
     */
    private void loadEstDiscs(ArrayMap<String, EstDiscEntity> map) {

        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) return;
        // Split large key sets into smaller batches
        if (map.size() > 999) {
            // false: each key maps to one entity, matching the put below rather than a list
            // append.
            RelationUtil.recursiveFetchArrayMap(map, false,
                    cmap -> fetchEstDiscsBatch(cmap));
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstDiscEntity` WHERE `uniqueFKEstimate` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // uniqueFKEstimate is also selected as position 5. The key is looked up by name, and
            // the entity's own copy is read by position, so both reads must stay in step with the
            // SELECT list.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null && map.containsKey(_tmpKey)) {
                    final EstDiscEntity _item_1;
                    _item_1 = new EstDiscEntity();
                    _item_1.setEstDiscId(_cursor.getLong(0));
                    if (_cursor.isNull(1)) {
                        _item_1.setUniqueKeyDiscId(null);
                    } else {
                        _item_1.setUniqueKeyDiscId(_cursor.getString(1));
                    }
                    // discPercentage, discAmount and calculatedDiscount are primitives. NULL in
                    // any of them reads as 0.0.
                    _item_1.setDiscPercentage(_cursor.getDouble(2));
                    _item_1.setDiscAmount(_cursor.getDouble(3));
                    _item_1.setCalculatedDiscount(_cursor.getDouble(4));
                    if (_cursor.isNull(5)) {
                        _item_1.setUniqueFKEstimate(null);
                    } else {
                        _item_1.setUniqueFKEstimate(_cursor.getString(5));
                    }
                    _item_1.setDiscFlag(_cursor.getInt(6));
                    _item_1.setOrgId(_cursor.getLong(7));
                    final String _tmp;
                    if (_cursor.isNull(8)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(8);
                    }
                    _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
                    final String _tmp_1;
                    if (_cursor.isNull(9)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(9);
                    }
                    // serverModifiedDate goes through ServerDateConverter and deviceCreatedDate
                    // through DeviceDateConverter. Each column keeps its own converter.
                    _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_1));
                    _item_1.setPushFlag(_cursor.getInt(10));
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each requested key with the single EstOrdRoundOffEntity whose uniqueKeyOtherTable
     * equals it. The same rules as loadClients apply: existing keys only, and the last matching
     * row wins.
     */
    private void loadEstOrdRoundOffs(ArrayMap<String, EstOrdRoundOffEntity> map) {

        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) return;
        // Split large key sets into smaller batches
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false,
                    cmap -> fetchRoundOffsBatch(cmap));
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `EstOrdRoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Matching is on uniqueKeyOtherTable, which is also read into the entity from position
            // 2.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null && map.containsKey(_tmpKey)) {
                    final EstOrdRoundOffEntity _item_1;
                    _item_1 = new EstOrdRoundOffEntity();
                    _item_1.setLocal_RoundOff_Id(_cursor.getLong(0));
                    if (_cursor.isNull(1)) {
                        _item_1.setUniqueKeyRoundOff(null);
                    } else {
                        _item_1.setUniqueKeyRoundOff(_cursor.getString(1));
                    }
                    if (_cursor.isNull(2)) {
                        _item_1.setUniqueKeyOtherTable(null);
                    } else {
                        _item_1.setUniqueKeyOtherTable(_cursor.getString(2));
                    }
                    // amount, crDrType, estOrdType and enable read NULL as 0.
                    _item_1.setAmount(_cursor.getDouble(3));
                    _item_1.setCrDrType(_cursor.getInt(4));
                    _item_1.setEstOrdType(_cursor.getInt(5));
                    _item_1.setEnable(_cursor.getInt(6));
                    final String _tmp;
                    if (_cursor.isNull(7)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(7);
                    }
                    _item_1.setDeviceCreatedDate(DateConverter.toDate(_tmp));
                    _item_1.setOrgId(_cursor.getLong(8));
                    _item_1.setPushFlag(_cursor.getInt(9));
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads taxes one-to-many. The caller must put a non-null ArrayList under every requested key
     * before calling. Rows are appended, never replaced, so calling twice with the same lists
     * duplicates every tax row.
     */
    private void loadEstOrdTaxes(ArrayMap<String, ArrayList<EstOrdTaxEntity>> map) {

        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) return;
        // Split large key sets into smaller batches
        if (map.size() > 999) {
            // true marks map values as lists, matching the append below; a false here would not
            // fit the list-valued map.
            RelationUtil.recursiveFetchArrayMap(map, true,
                    cmap -> fetchEstOrdTaxesBatch(cmap));
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag` FROM `EstOrdTaxEntity` WHERE `uniqueFKEstimate` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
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
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    // map.get returns null both for a key that is absent and for a key mapped to
                    // null. Either way the row is dropped without error, so a missing list means
                    // lost rows, not an exception.
                    final ArrayList<EstOrdTaxEntity> _collection = map.get(_tmpKey);
                    if (_collection != null) {
                        final EstOrdTaxEntity _item_1;
                        _item_1 = new EstOrdTaxEntity();
                        _item_1.setEstOrdTaxId(_cursor.getLong(0));
                        if (_cursor.isNull(1)) {
                            _item_1.setUniqueKeyEstOrdTax(null);
                        } else {
                            _item_1.setUniqueKeyEstOrdTax(_cursor.getString(1));
                        }
                        _item_1.setPercentage(_cursor.getDouble(2));
                        _item_1.setCalculatedTaxAmt(_cursor.getDouble(3));
                        if (_cursor.isNull(4)) {
                            _item_1.setUniqueFKEstimate(null);
                        } else {
                            _item_1.setUniqueFKEstimate(_cursor.getString(4));
                        }
                        if (_cursor.isNull(5)) {
                            _item_1.setUniqueFKTaxAccountEntry(null);
                        } else {
                            _item_1.setUniqueFKTaxAccountEntry(_cursor.getString(5));
                        }
                        _item_1.setAccountType(_cursor.getInt(6));
                        _item_1.setOrgId(_cursor.getLong(7));
                        final String _tmp;
                        if (_cursor.isNull(8)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(8);
                        }
                        _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
                        _item_1.setTaxInclExcl(_cursor.getInt(9));
                        final String _tmp_1;
                        if (_cursor.isNull(10)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(10);
                        }
                        _item_1.setServerCreatedDate(ServerDateConverter.toDate(_tmp_1));
                        _item_1.setPushFlag(_cursor.getInt(11));
                        // Rows are added in cursor order. The query has no ORDER BY, so order
                        // within a list is whatever SQLite returns.
                        _collection.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads other charges one-to-many by uniqueFKEstimate. As with taxes, every requested key
     * needs a non-null list first; rows are appended, and rows for absent or null-valued keys are
     * dropped.
     */
    private void loadEstOtherCharges(ArrayMap<String, ArrayList<EstOtherChargeEntity>> map) {

        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) return;
        // Split large key sets into smaller batches
        if (map.size() > 999) {
            // true because values are lists of charges.
            RelationUtil.recursiveFetchArrayMap(map, true,
                    cmap -> fetchOtherChargesBatch(cmap));
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `EstOtherChargeEntity` WHERE `uniqueFKEstimate` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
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
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    final ArrayList<EstOtherChargeEntity> _collection = map.get(_tmpKey);
                    if (_collection != null) {
                        final EstOtherChargeEntity _item_1;
                        _item_1 = new EstOtherChargeEntity();
                        _item_1.setEstOtherChargeId(_cursor.getLong(0));
                        if (_cursor.isNull(1)) {
                            _item_1.setOtherChargeName(null);
                        } else {
                            _item_1.setOtherChargeName(_cursor.getString(1));
                        }
                        if (_cursor.isNull(2)) {
                            _item_1.setUniqueKeyOtherCharge(null);
                        } else {
                            _item_1.setUniqueKeyOtherCharge(_cursor.getString(2));
                        }
                        // chargeAmount is a primitive double, so a NULL amount reads as 0.0.
                        _item_1.setChargeAmount(_cursor.getDouble(3));
                        if (_cursor.isNull(4)) {
                            _item_1.setUniqueFKEstimate(null);
                        } else {
                            _item_1.setUniqueFKEstimate(_cursor.getString(4));
                        }
                        if (_cursor.isNull(5)) {
                            _item_1.setUniqueFKOtherChargeAccountEntry(null);
                        } else {
                            _item_1.setUniqueFKOtherChargeAccountEntry(_cursor.getString(5));
                        }
                        _item_1.setAccountType(_cursor.getInt(6));
                        _item_1.setOrgId(_cursor.getLong(7));
                        _item_1.setPushFlag(_cursor.getInt(8));
                        final String _tmp;
                        if (_cursor.isNull(9)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(9);
                        }
                        // deviceCreatedDate uses DeviceDateConverter and serverCreatedDate uses
                        // DateConverter. Each column keeps the converter shown.
                        _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
                        final String _tmp_1;
                        if (_cursor.isNull(10)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(10);
                        }
                        _item_1.setServerCreatedDate(DateConverter.toDate(_tmp_1));
                        _collection.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads attachments one-to-many by uniqueFKeyHolder. Lists must exist for every requested key,
     * and rows are appended, so repeated calls duplicate entries.
     */
    private void loadAttachments(ArrayMap<String, ArrayList<AttachmentEntity>> map) {

        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) return;
        // Split large key sets into smaller batches
        if (map.size() > 999) {
            // true because each holder key maps to a list of attachments.
            RelationUtil.recursiveFetchArrayMap(map, true,
                    cmap -> fetchAttachmentsBatch(cmap));
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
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
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    final ArrayList<AttachmentEntity> _collection = map.get(_tmpKey);
                    if (_collection != null) {
                        final AttachmentEntity _item_1;
                        _item_1 = new AttachmentEntity();
                        _item_1.setAttachmentId(_cursor.getLong(0));
                        // sequenceNo and sizeInKb are primitives: NULL reads as 0 and 0.0.
                        _item_1.setSequenceNo(_cursor.getInt(1));
                        if (_cursor.isNull(2)) {
                            _item_1.setFileName(null);
                        } else {
                            _item_1.setFileName(_cursor.getString(2));
                        }
                        if (_cursor.isNull(3)) {
                            _item_1.setAttachmentDesc(null);
                        } else {
                            _item_1.setAttachmentDesc(_cursor.getString(3));
                        }
                        _item_1.setSizeInKb(_cursor.getDouble(4));
                        if (_cursor.isNull(5)) {
                            _item_1.setExtension(null);
                        } else {
                            _item_1.setExtension(_cursor.getString(5));
                        }
                        _item_1.setAttachmentType(_cursor.getInt(6));
                        _item_1.setFileType(_cursor.getInt(7));
                        _item_1.setAttachmentPushFlag(_cursor.getInt(8));
                        _item_1.setFetchFlag(_cursor.getInt(9));
                        if (_cursor.isNull(10)) {
                            _item_1.setUniqueFKeyHolder(null);
                        } else {
                            _item_1.setUniqueFKeyHolder(_cursor.getString(10));
                        }
                        if (_cursor.isNull(11)) {
                            _item_1.setAttachmentUniqueKey(null);
                        } else {
                            _item_1.setAttachmentUniqueKey(_cursor.getString(11));
                        }
                        _item_1.setOrgId(_cursor.getLong(12));
                        final int _tmp;
                        // isEnabled is stored as an integer. Any nonzero value becomes true, and
                        // NULL reads as 0 and so becomes false.
                        _tmp = _cursor.getInt(13);
                        _item_1.setEnabled(_tmp != 0);
                        final String _tmp_1;
                        if (_cursor.isNull(14)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(14);
                        }
                        _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(15)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(15);
                        }
                        // modifiedDate here is parsed with DeviceDateConverter, and
                        // serverModifiedDate below with ServerDateConverter.
                        _item_1.setModifiedDate(DeviceDateConverter.toDate(_tmp_2));
                        if (_cursor.isNull(16)) {
                            _item_1.setDriveSyncedFileId(null);
                        } else {
                            _item_1.setDriveSyncedFileId(_cursor.getString(16));
                        }
                        if (_cursor.isNull(17)) {
                            _item_1.setDropBoxSyncedFileId(null);
                        } else {
                            _item_1.setDropBoxSyncedFileId(_cursor.getString(17));
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(18)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(18);
                        }
                        _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
                        _collection.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads purchase order mapping view rows one-to-many by uniqueFKPurchaseOrder. The view's
     * fields are assigned directly rather than through setters. Lists must be present for every
     * requested key.
     */
    private void loadPurchaseOrderMappingViews(ArrayMap<String, ArrayList<PurchaseOrderMappingView>> map) {

        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) return;
        // Split large key sets into smaller batches
        if (map.size() > 999) {
            // true because each purchase order key maps to a list of mapping rows.
            RelationUtil.recursiveFetchArrayMap(map, true,
                    cmap -> fetchPurchaseOrderMappingsBatch(cmap));
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniquePOMappingId`,`uniqueKeyPurchase`,`uniquePurchaseLineItemId` FROM `PurchaseOrderMappingView` WHERE `uniqueFKPurchaseOrder` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key is uniqueFKPurchaseOrder, which is also selected at position 2 and copied
            // into the row.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    final ArrayList<PurchaseOrderMappingView> _collection = map.get(_tmpKey);
                    if (_collection != null) {
                        final PurchaseOrderMappingView _item_1;
                        _item_1 = new PurchaseOrderMappingView();
                        if (_cursor.isNull(0)) {
                            _item_1.uniqueKeyPOProdEntity = null;
                        } else {
                            _item_1.uniqueKeyPOProdEntity = _cursor.getString(0);
                        }
                        if (_cursor.isNull(1)) {
                            _item_1.uniqueFKProduct = null;
                        } else {
                            _item_1.uniqueFKProduct = _cursor.getString(1);
                        }
                        if (_cursor.isNull(2)) {
                            _item_1.uniqueFKPurchaseOrder = null;
                        } else {
                            _item_1.uniqueFKPurchaseOrder = _cursor.getString(2);
                        }
                        if (_cursor.isNull(3)) {
                            _item_1.productName = null;
                        } else {
                            _item_1.productName = _cursor.getString(3);
                        }
                        // qty, fulfil and pending are primitive doubles. NULL reads as 0.0, so a
                        // missing quantity looks the same as zero.
                        _item_1.qty = _cursor.getDouble(4);
                        _item_1.fulfil = _cursor.getDouble(5);
                        _item_1.pending = _cursor.getDouble(6);
                        if (_cursor.isNull(7)) {
                            _item_1.unit = null;
                        } else {
                            _item_1.unit = _cursor.getString(7);
                        }
                        if (_cursor.isNull(8)) {
                            _item_1.comment = null;
                        } else {
                            _item_1.comment = _cursor.getString(8);
                        }
                        // statusCode reads NULL as 0.
                        _item_1.statusCode = _cursor.getInt(9);
                        if (_cursor.isNull(10)) {
                            _item_1.uniquePOMappingId = null;
                        } else {
                            _item_1.uniquePOMappingId = _cursor.getString(10);
                        }
                        if (_cursor.isNull(11)) {
                            _item_1.uniqueKeyPurchase = null;
                        } else {
                            _item_1.uniqueKeyPurchase = _cursor.getString(11);
                        }
                        if (_cursor.isNull(12)) {
                            _item_1.uniquePurchaseLineItemId = null;
                        } else {
                            _item_1.uniquePurchaseLineItemId = _cursor.getString(12);
                        }
                        _collection.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
