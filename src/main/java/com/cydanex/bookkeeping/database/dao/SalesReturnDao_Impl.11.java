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
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Loads related tax, other-charge and ledger rows for sets of parent keys. Each query fills maps
 * supplied by the caller.
 */
public final class SalesReturnDao_Impl implements SalesReturnDao {
    /**
     * Database used for every query in this class.
     */
    private final RoomDatabase __db;

    /**
     * Appends to each key's list every TaxEntity whose uniqueKeyOtherTable equals that key. Lists
     * must already be present in the map, and existing contents are kept.
     */
    private void __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(ArrayMap<String, ArrayList<TaxEntity>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches of 999.
        if (map.size() > 999) {
            // The batch holds the caller's own list objects, so entities added by the recursive
            // call land in the caller's lists. No copy-back is needed, unlike the ledger fetch.
            ArrayMap<String, ArrayList<TaxEntity>> batch = new ArrayMap<>(999);
            int mapSize = map.size();
            int position = 0;
            batches: while (true) {
                int batchCount = 0;
                while (position < mapSize) {
                    batch.put(map.keyAt(position), map.valueAt(position));
                    position++;
                    // A full batch of 999 is fetched at once. The recursive call then takes the
                    // single-query path because its map has at most 999 entries. For example, 2500
                    // keys run as 999, 999 and 502.
                    if (++batchCount == 999) {
                        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(batch);
                        batch = new ArrayMap<>(999);
                        continue batches;
                    }
                }
                // Sends the leftover keys. With an exact multiple such as 1998 keys, the last pass
                // adds nothing and no empty query is run.
                if (batchCount > 0) {
                    __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(batch);
                }
                return;
            }
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
        int keyCount = keys.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        // One bound argument per key, and the query has no other parameters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
        // SQLite bind indexes start at 1.
        int argIndex = 1;
        for (String key : keys) {
            // A null key binds NULL. In SQL, IN never matches NULL, so a null-keyed entry never
            // receives rows.
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
            // Without the key column no row can be matched to a map entry, so nothing is added.
            // The finally block still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            int localTaxIdIndex = CursorUtil.getColumnIndex(cursor, "localTaxId");
            int uniqueKeyTaxIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyTax");
            int uniqueKeyOtherTableIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
            int uniqueKeyLedgerIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
            int uniqueKeyLedgerEntryIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedgerEntry");
            int uniqueKeyTaxAccountEntryIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyTaxAccountEntry");
            int percentageIndex = CursorUtil.getColumnIndex(cursor, "percentage");
            int calculateTaxIndex = CursorUtil.getColumnIndex(cursor, "calculateTax");
            int transactionTypeIndex = CursorUtil.getColumnIndex(cursor, "transactionType");
            int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
            int taxInclExclIndex = CursorUtil.getColumnIndex(cursor, "taxInclExcl");
            int deviceCreatedDateIndex = CursorUtil.getColumnIndex(cursor, "deviceCreatedDate");
            int serverCreatedDateIndex = CursorUtil.getColumnIndex(cursor, "serverCreatedDate");
            while (cursor.moveToNext()) {
                // Rows with a null key cannot belong to any entry and are skipped.
                if (!cursor.isNull(keyIndex)) {
                    // A row whose key is not in this map is skipped.
                    ArrayList<TaxEntity> list = map.get(cursor.getString(keyIndex));
                    if (list != null) {
                        TaxEntity entity = new TaxEntity();
                        // Each column is read only if the cursor has it. A missing column leaves
                        // the entity's default value for that field.
                        if (localTaxIdIndex != -1) {
                            entity.setLocalTaxId(cursor.getLong(localTaxIdIndex));
                        }
                        if (uniqueKeyTaxIndex != -1) {
                            entity.setUniqueKeyTax(cursor.getString(uniqueKeyTaxIndex));
                        }
                        if (uniqueKeyOtherTableIndex != -1) {
                            entity.setUniqueKeyOtherTable(cursor.getString(uniqueKeyOtherTableIndex));
                        }
                        if (uniqueKeyLedgerIndex != -1) {
                            entity.setUniqueKeyLedger(cursor.getString(uniqueKeyLedgerIndex));
                        }
                        if (uniqueKeyLedgerEntryIndex != -1) {
                            entity.setUniqueKeyLedgerEntry(cursor.getString(uniqueKeyLedgerEntryIndex));
                        }
                        if (uniqueKeyTaxAccountEntryIndex != -1) {
                            entity.setUniqueKeyTaxAccountEntry(cursor.getString(uniqueKeyTaxAccountEntryIndex));
                        }
                        if (percentageIndex != -1) {
                            entity.setPercentage(cursor.getDouble(percentageIndex));
                        }
                        if (calculateTaxIndex != -1) {
                            entity.setCalculateTax(cursor.getDouble(calculateTaxIndex));
                        }
                        if (transactionTypeIndex != -1) {
                            entity.setTransactionType(cursor.getInt(transactionTypeIndex));
                        }
                        if (orgIdIndex != -1) {
                            entity.setOrgId(cursor.getLong(orgIdIndex));
                        }
                        if (taxInclExclIndex != -1) {
                            entity.setTaxInclExcl(cursor.getInt(taxInclExclIndex));
                        }
                        if (deviceCreatedDateIndex != -1) {
                            // Device and server dates are read as strings and converted by
                            // different date converters. The converter must stay paired with the
                            // format the column was written in.
                            entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.getString(deviceCreatedDateIndex)));
                        }
                        if (serverCreatedDateIndex != -1) {
                            entity.setServerCreatedDate(DateConverterSync.toDate(cursor.getString(serverCreatedDateIndex)));
                        }
                        // Rows are appended in cursor order. The query has no ORDER BY, so list
                        // order follows whatever order SQLite returns.
                        list.add(entity);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends to each key's list every OtherChargeEntity whose uniqueKeyOtherTable equals that
     * key. Lists must already be present in the map, and existing contents are kept.
     */
    private void __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(ArrayMap<String, ArrayList<OtherChargeEntity>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches of 999.
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<OtherChargeEntity>> batch = new ArrayMap<>(999);
            int mapSize = map.size();
            int position = 0;
            batches: while (true) {
                int batchCount = 0;
                while (position < mapSize) {
                    batch.put(map.keyAt(position), map.valueAt(position));
                    position++;
                    // A full batch of 999 is fetched at once, and the recursive call runs as a
                    // single query. For example, 2500 keys run as 999, 999 and 502.
                    if (++batchCount == 999) {
                        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(batch);
                        batch = new ArrayMap<>(999);
                        continue batches;
                    }
                }
                // Sends the leftover keys, if any. An exact multiple of 999 leaves none, so no
                // empty query is run.
                if (batchCount > 0) {
                    __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(batch);
                }
                return;
            }
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
        int keyCount = keys.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
            // Without the key column no row can be assigned to a list, so nothing is added. The
            // finally block still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            int otherChargeIdIndex = CursorUtil.getColumnIndex(cursor, "otherChargeId");
            int otherChargeNameIndex = CursorUtil.getColumnIndex(cursor, "otherChargeName");
            int uniqueKeyOtherChargeIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherCharge");
            int uniqueKeyOtherTableIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
            int uniqueKeyLedgerIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
            int uniqueKeyLedgerEntryIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedgerEntry");
            int uniqueKeyOtherChargeAccountEntryIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherChargeAccountEntry");
            int chargeAmountIndex = CursorUtil.getColumnIndex(cursor, "chargeAmount");
            int transactionTypeIndex = CursorUtil.getColumnIndex(cursor, "transactionType");
            int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
            int pushFlagIndex = CursorUtil.getColumnIndex(cursor, "pushFlag");
            int deviceCreatedDateIndex = CursorUtil.getColumnIndex(cursor, "deviceCreatedDate");
            int serverCreatedDateIndex = CursorUtil.getColumnIndex(cursor, "serverCreatedDate");
            while (cursor.moveToNext()) {
                if (!cursor.isNull(keyIndex)) {
                    ArrayList<OtherChargeEntity> list = map.get(cursor.getString(keyIndex));
                    if (list != null) {
                        OtherChargeEntity entity = new OtherChargeEntity();
                        if (otherChargeIdIndex != -1) {
                            entity.setOtherChargeId(cursor.getLong(otherChargeIdIndex));
                        }
                        if (otherChargeNameIndex != -1) {
                            entity.setOtherChargeName(cursor.getString(otherChargeNameIndex));
                        }
                        if (uniqueKeyOtherChargeIndex != -1) {
                            entity.setUniqueKeyOtherCharge(cursor.getString(uniqueKeyOtherChargeIndex));
                        }
                        if (uniqueKeyOtherTableIndex != -1) {
                            entity.setUniqueKeyOtherTable(cursor.getString(uniqueKeyOtherTableIndex));
                        }
                        if (uniqueKeyLedgerIndex != -1) {
                            entity.setUniqueKeyLedger(cursor.getString(uniqueKeyLedgerIndex));
                        }
                        if (uniqueKeyLedgerEntryIndex != -1) {
                            entity.setUniqueKeyLedgerEntry(cursor.getString(uniqueKeyLedgerEntryIndex));
                        }
                        if (uniqueKeyOtherChargeAccountEntryIndex != -1) {
                            entity.setUniqueKeyOtherChargeAccountEntry(cursor.getString(uniqueKeyOtherChargeAccountEntryIndex));
                        }
                        if (chargeAmountIndex != -1) {
                            entity.setChargeAmount(cursor.getDouble(chargeAmountIndex));
                        }
                        if (transactionTypeIndex != -1) {
                            entity.setTransactionType(cursor.getInt(transactionTypeIndex));
                        }
                        if (orgIdIndex != -1) {
                            entity.setOrgId(cursor.getLong(orgIdIndex));
                        }
                        if (pushFlagIndex != -1) {
                            entity.setPushFlag(cursor.getInt(pushFlagIndex));
                        }
                        if (deviceCreatedDateIndex != -1) {
                            // Each date column uses its own converter. The choice must match how
                            // that column was stored.
                            entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.getString(deviceCreatedDateIndex)));
                        }
                        if (serverCreatedDateIndex != -1) {
                            entity.setServerCreatedDate(DateConverterYMD.toDate(cursor.getString(serverCreatedDateIndex)));
                        }
                        list.add(entity);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each key's value with the LedgerEntity whose uniqueKeyLedger equals that key. The
     * caller passes keys mapped to placeholders, and keys with no matching row keep their existing
     * value.
     */
    private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(ArrayMap<String, LedgerEntity> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches of 999.
        if (map.size() > 999) {
            ArrayMap<String, LedgerEntity> batch = new ArrayMap<>(999);
            int mapSize = map.size();
            int position = 0;
            batches: while (true) {
                int batchCount = 0;
                while (position < mapSize) {
                    // Keys are copied with null values because the recursive call fills in the
                    // values. Whatever it finds has to be copied back into the caller's map
                    // afterwards.
                    batch.put(map.keyAt(position), null);
                    position++;
                    // A full batch of 999 is fetched at once. For example, 2500 keys run as 999,
                    // 999 and 502.
                    if (++batchCount == 999) {
                        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(batch);
                        // Copies this batch's results back into the full map. Keys with no
                        // matching row stay mapped to null.
                        map.putAll((Map<String, LedgerEntity>) batch);
                        batch = new ArrayMap<>(999);
                        continue batches;
                    }
                }
                if (batchCount > 0) {
                    __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(batch);
                    map.putAll((Map<String, LedgerEntity>) batch);
                }
                return;
            }
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
        int keyCount = keys.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
            // Without the key column no row can be matched to a map entry, so the values are left
            // as they are. The finally block still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            int ledgerIdIndex = CursorUtil.getColumnIndex(cursor, "ledgerId");
            int narrationIndex = CursorUtil.getColumnIndex(cursor, "narration");
            int createDateIndex = CursorUtil.getColumnIndex(cursor, "createDate");
            int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
            int uniqueKeyLedgerIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
            int modifiedDateIndex = CursorUtil.getColumnIndex(cursor, "modifiedDate");
            int deviceCreateDateIndex = CursorUtil.getColumnIndex(cursor, "deviceCreateDate");
            int serverModifiedDateIndex = CursorUtil.getColumnIndex(cursor, "serverModifiedDate");
            int enableIndex = CursorUtil.getColumnIndex(cursor, "enable");
            int pushFlagIndex = CursorUtil.getColumnIndex(cursor, "pushFlag");
            int ledgerTypeIndex = CursorUtil.getColumnIndex(cursor, "ledgerType");
            int transactionNoIndex = CursorUtil.getColumnIndex(cursor, "transactionNo");
            while (cursor.moveToNext()) {
                if (!cursor.isNull(keyIndex)) {
                    String key = cursor.getString(keyIndex);
                    // The map holds a key whose value is still null, so membership is checked
                    // rather than the value.
                    if (map.containsKey(key)) {
                        LedgerEntity entity = new LedgerEntity();
                        if (ledgerIdIndex != -1) {
                            entity.setLedgerId(cursor.getLong(ledgerIdIndex));
                        }
                        if (narrationIndex != -1) {
                            entity.setNarration(cursor.getString(narrationIndex));
                        }
                        // createDate and modifiedDate share DateConverterYMD. deviceCreateDate and
                        // serverModifiedDate each use their own converter.
                        if (createDateIndex != -1) {
                            entity.setCreateDate(DateConverterYMD.toDate(cursor.getString(createDateIndex)));
                        }
                        if (orgIdIndex != -1) {
                            entity.setOrgId(cursor.getLong(orgIdIndex));
                        }
                        if (uniqueKeyLedgerIndex != -1) {
                            entity.setUniqueKeyLedger(cursor.getString(uniqueKeyLedgerIndex));
                        }
                        if (modifiedDateIndex != -1) {
                            entity.setModifiedDate(DateConverterYMD.toDate(cursor.getString(modifiedDateIndex)));
                        }
                        if (deviceCreateDateIndex != -1) {
                            entity.setDeviceCreateDate(DateConverterYMDHSMS.toDate(cursor.getString(deviceCreateDateIndex)));
                        }
                        if (serverModifiedDateIndex != -1) {
                            entity.setServerModifiedDate(DateConverterSync.toDate(cursor.getString(serverModifiedDateIndex)));
                        }
                        if (enableIndex != -1) {
                            entity.setEnable(cursor.getInt(enableIndex));
                        }
                        if (pushFlagIndex != -1) {
                            entity.setPushFlag(cursor.getInt(pushFlagIndex));
                        }
                        if (ledgerTypeIndex != -1) {
                            entity.setLedgerType(cursor.getInt(ledgerTypeIndex));
                        }
                        if (transactionNoIndex != -1) {
                            entity.setTransactionNo(cursor.getString(transactionNoIndex));
                        }
                        // Replaces the null placeholder for this key. If several rows share the
                        // same uniqueKeyLedger, the last row read wins.
                        map.put(key, entity);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
