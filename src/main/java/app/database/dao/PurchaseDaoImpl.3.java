package app.database.dao;

import X.j_2;
import X.z_2;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAccountEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;
import kotlin.Unit;

/**
 * Room implementation of PurchaseDao. Queries run on the caller's thread, and every cursor is
 * closed in a finally block.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
    private final RoomDatabase database;

    private final z_2 clearStatement;

    private final j_2<PurchaseEntity> insertionAdapter;

    /**
     * No type converter instances need to be supplied for this DAO; the date converters are called
     * statically.
     */
    public static List<Class<?>> getRequiredConverters(){
        return Collections.emptyList();
    }

    /**
     * Fills lists the caller has already placed in map, one per purchase return key. A key whose
     * value is null gets nothing, and rows whose key is not in map are dropped. Keys are bound as
     * one IN list, so at most 999 go into a single query, matching SQLite's default limit on bound
     * parameters.
     */
    private void loadPurchaseReturnProducts(final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> map){
        final Set<String> __mapKeyset = map.keySet();
        if(__mapKeyset.isEmpty()){
            return;
        }
        // large key sets are fetched in chunks of 999
        if(map.size() > 999){
            // true marks a collection relation: each chunk holds the same list objects as map, so
            // rows added while loading a chunk land in the caller's lists.
            RelationUtil.recursiveFetchArrayMap(map, true, (_tmpMap) -> fetchPurchaseReturnProducts(_tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `purchaseReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKPurchaseReturn`,`uniqueKeyPurchaseReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`listItemCustomField` FROM `PurchaseReturnProductEntity` WHERE `uniqueKeyFKPurchaseReturn` IN (");
        final int size = __mapKeyset.size();
        StringUtil.appendPlaceholders(_stringBuilder, (int)size);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + size;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for(String _item : __mapKeyset){
            // A null key binds NULL, which never matches under SQL IN, so it only lengthens the
            // parameter list.
            if(_item == null){
                _stmt.bindNull(_argIndex);
            }else{
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _rawResult = DBUtil.query(database, _stmt, false, null);
        try{
            // column holding the parent key
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_rawResult, "uniqueKeyFKPurchaseReturn");
            // If the result lacks the key column nothing is loaded and the lists stay as they
            // were; the finally block still closes the cursor.
            if(_itemKeyIndex == -1){
                return;
            }
            while(_rawResult.moveToNext()){
                final String _tmpKey;
                if(_rawResult.isNull(_itemKeyIndex)){
                    _tmpKey = null;
                }else{
                    _tmpKey = _rawResult.getString(_itemKeyIndex);
                }
                if(_tmpKey == null){
                    continue;
                }
                final ArrayList<PurchaseReturnProductEntity> _tmpRelation = map.get(_tmpKey);
                if(_tmpRelation != null){
                    // load relationship
                    final PurchaseReturnProductEntity _item_1 = new PurchaseReturnProductEntity();
                    // Indices 0 to 17 follow the column order of the SELECT above; reordering or
                    // adding columns there requires renumbering these reads.
                    _item_1.setPurchaseReturnProductId(_rawResult.getLong(0));
                    _item_1.setUniqueKeyFKProduct(_rawResult.isNull(1)?null:_rawResult.getString(1));
                    _item_1.setUniqueKeyFKPurchaseReturn(_rawResult.isNull(2)?null:_rawResult.getString(2));
                    _item_1.setUniqueKeyPurchaseReturnProduct(_rawResult.isNull(3)?null:_rawResult.getString(3));
                    _item_1.setProductName(_rawResult.isNull(4)?null:_rawResult.getString(4));
                    // Numeric columns are read without a null check, so a NULL there reads as 0.
                    _item_1.setQty(_rawResult.getDouble(5));
                    _item_1.setRate(_rawResult.getDouble(6));
                    _item_1.setUnit(_rawResult.isNull(7)?null:_rawResult.getString(7));
                    _item_1.setDescription(_rawResult.isNull(8)?null:_rawResult.getString(8));
                    _item_1.setProductCode(_rawResult.isNull(9)?null:_rawResult.getString(9));
                    _item_1.setDiscountPercentage(_rawResult.getDouble(10));
                    _item_1.setDiscountAmount(_rawResult.getDouble(11));
                    _item_1.setDiscountFlag(_rawResult.getInt(12));
                    _item_1.setAppliedTax(_rawResult.isNull(13)?null:_rawResult.getString(13));
                    _item_1.setTotal(_rawResult.getDouble(14));
                    _item_1.setBaseRate(_rawResult.getDouble(15));
                    _item_1.setOrgId(_rawResult.getLong(16));
                    _item_1.setListItemCustomField(_rawResult.isNull(17)?null:_rawResult.getString(17));
                    _tmpRelation.add(_item_1);
                }
            }
        }finally{
            _rawResult.close();
        }
    }

    /**
     * Same pattern as loadPurchaseReturnProducts, but one RoundOffEntity per key. Map keys are
     * matched against uniqueKeyOtherTable.
     */
    private void loadRoundOffs(final ArrayMap<String, RoundOffEntity> map){
        final Set<String> __mapKeyset = map.keySet();
        if(__mapKeyset.isEmpty()){
            return;
        }
        // large key sets are fetched in chunks of 999
        if(map.size() > 999){
            // false marks a one-to-one relation: the helper copies entities put into each chunk
            // map back into map. In the collection case the lists are shared and filled in place.
            RelationUtil.recursiveFetchArrayMap(map, false, (_tmpMap) -> fetchRoundOffs(_tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
        final int size = __mapKeyset.size();
        StringUtil.appendPlaceholders(_stringBuilder, (int)size);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + size;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for(String _item : __mapKeyset){
            if(_item == null){
                _stmt.bindNull(_argIndex);
            }else{
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _rawResult = DBUtil.query(database, _stmt, false, null);
        try{
            // column holding the parent key
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_rawResult, "uniqueKeyOtherTable");
            if(_itemKeyIndex == -1){
                return;
            }
            while(_rawResult.moveToNext()){
                final String _tmpKey;
                if(_rawResult.isNull(_itemKeyIndex)){
                    _tmpKey = null;
                }else{
                    _tmpKey = _rawResult.getString(_itemKeyIndex);
                }
                if(_tmpKey == null){
                    continue;
                }
                // Only keys the caller already placed in the map are filled. The value for such a
                // key may be a null placeholder, which is why containsKey is used here rather than
                // get.
                if(!map.containsKey(_tmpKey)){
                    continue;
                }
                final RoundOffEntity _item_1 = new RoundOffEntity();
                _item_1.setLocal_RoundOff_Id(_rawResult.getLong(0));
                _item_1.setUniqueKeyRoundOff(_rawResult.isNull(1)?null:_rawResult.getString(1));
                _item_1.setUniqueKeyOtherTable(_rawResult.isNull(2)?null:_rawResult.getString(2));
                _item_1.setUniqueKeyLedger(_rawResult.isNull(3)?null:_rawResult.getString(3));
                _item_1.setUniqueLedgerEntry(_rawResult.isNull(4)?null:_rawResult.getString(4));
                _item_1.setUniqueKeyAccountEntity(_rawResult.isNull(5)?null:_rawResult.getString(5));
                _item_1.setAmount(_rawResult.getDouble(6));
                _item_1.setCrDrType(_rawResult.getInt(7));
                _item_1.setTransactionType(_rawResult.getInt(8));
                _item_1.setEnable(_rawResult.getInt(9));
                final String _tmp_1;
                if(_rawResult.isNull(10)){
                    _tmp_1 = null;
                }else{
                    _tmp_1 = _rawResult.getString(10);
                }
                _item_1.setDeviceCreatedDate(DateConverter.toDate(_tmp_1));
                _item_1.setOrgId(_rawResult.getLong(11));
                _item_1.setPushFlag(_rawResult.getInt(12));
                // put overwrites, so when several round-off rows share one parent key only the
                // last row read is kept. The query has no ORDER BY, so which row that is depends
                // on the order SQLite returns them.
                map.put(_tmpKey, _item_1);
            }
        }finally{
            _rawResult.close();
        }
    }

    /**
     * Collects TaxEntity rows per parent key through uniqueKeyOtherTable. As with purchase return
     * products, the lists must already be in map.
     */
    private void loadTaxes(final ArrayMap<String, ArrayList<TaxEntity>> map){
        final Set<String> __mapKeyset = map.keySet();
        if(__mapKeyset.isEmpty()){
            return;
        }
        // large key sets are fetched in chunks of 999
        if(map.size() > 999){
            RelationUtil.recursiveFetchArrayMap(map, true, (_tmpMap) -> fetchTaxes(_tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
        final int size = __mapKeyset.size();
        StringUtil.appendPlaceholders(_stringBuilder, (int)size);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + size;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for(String _item : __mapKeyset){
            if(_item == null){
                _stmt.bindNull(_argIndex);
            }else{
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _rawResult = DBUtil.query(database, _stmt, false, null);
        try{
            // column holding the parent key
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_rawResult, "uniqueKeyOtherTable");
            if(_itemKeyIndex == -1){
                return;
            }
            while(_rawResult.moveToNext()){
                final String _tmpKey;
                if(_rawResult.isNull(_itemKeyIndex)){
                    _tmpKey = null;
                }else{
                    _tmpKey = _rawResult.getString(_itemKeyIndex);
                }
                if(_tmpKey == null){
                    continue;
                }
                final ArrayList<TaxEntity> _tmpRelation = map.get(_tmpKey);
                if(_tmpRelation != null){
                    // load relationship
                    final TaxEntity _item_1 = new TaxEntity();
                    // Indices 0 to 12 follow the column order of the SELECT above.
                    _item_1.setLocalTaxId(_rawResult.getLong(0));
                    _item_1.setUniqueKeyTax(_rawResult.isNull(1)?null:_rawResult.getString(1));
                    _item_1.setUniqueKeyOtherTable(_rawResult.isNull(2)?null:_rawResult.getString(2));
                    _item_1.setUniqueKeyLedger(_rawResult.isNull(3)?null:_rawResult.getString(3));
                    _item_1.setUniqueKeyLedgerEntry(_rawResult.isNull(4)?null:_rawResult.getString(4));
                    _item_1.setUniqueKeyTaxAccountEntry(_rawResult.isNull(5)?null:_rawResult.getString(5));
                    _item_1.setPercentage(_rawResult.getDouble(6));
                    _item_1.setCalculateTax(_rawResult.getDouble(7));
                    _item_1.setTransactionType(_rawResult.getInt(8));
                    _item_1.setOrgId(_rawResult.getLong(9));
                    _item_1.setTaxInclExcl(_rawResult.getInt(10));
                    final String _tmp_1;
                    if(_rawResult.isNull(11)){
                        _tmp_1 = null;
                    }else{
                        _tmp_1 = _rawResult.getString(11);
                    }
                    // Device and server dates go through separate converters; keep each converter
                    // paired with its own column.
                    _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
                    final String _tmp_2;
                    if(_rawResult.isNull(12)){
                        _tmp_2 = null;
                    }else{
                        _tmp_2 = _rawResult.getString(12);
                    }
                    _item_1.setServerCreatedDate(ServerDateConverter.toDate(_tmp_2));
                    _tmpRelation.add(_item_1);
                }
            }
        }finally{
            _rawResult.close();
        }
    }

    /**
     * Returns Unit so it can be passed where a Kotlin function returning Unit is expected, such as
     * the chunk callback of RelationUtil.recursiveFetchArrayMap.
     */
    private Unit fetchAccounts(ArrayMap map){
        loadAccounts(map);
        return Unit.INSTANCE;
    }

    /**
     * Same Unit adapter, for loadAttachments.
     */
    private Unit fetchAttachments(final ArrayMap map){
        loadAttachments(map);
        return Unit.INSTANCE;
    }

    /**
     * Same Unit adapter, for loadClients.
     */
    private Unit fetchClients(final ArrayMap map){
        loadClients(map);
        return Unit.INSTANCE;
    }

    /**
     * Same Unit adapter, for loadDiscounts.
     */
    private Unit fetchDiscounts(final ArrayMap map){
        loadDiscounts(map);
        return Unit.INSTANCE;
    }

    /**
     * Returns the purchase with this key in this organisation, or null if there is none. LEFT JOIN
     * keeps the purchase when no account matches, and nameOfAccount is then null.
     */
    @Override
    public PurchaseAccountEntity getPurchaseAccount(final String uniqueKeyPurchase, final long orgId){
        final String _sql = "SELECT PE.*, AE.nameOfAccount" +
                " FROM PurchaseEntity AS PE" +
                " LEFT JOIN AccountsEntity AE" +
                " ON PE.uniqueKeyTransactionFKAccountKey = AE.uniqueKeyOfAccount" +
                " WHERE uniqueKeyPurchase = ?" +
                " AND PE.orgId =?" +
                " ORDER BY createDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null key binds NULL, and "= NULL" is never true in SQL, so the method then returns
        // null.
        if(uniqueKeyPurchase == null){
            _statement.bindNull(_argIndex);
        }else{
            _statement.bindString(_argIndex, uniqueKeyPurchase);
        }
        _argIndex++;
        _statement.bindLong(_argIndex, orgId);
        final RoomDatabase _db = database;
        // Guards against running this blocking query inside a suspending Room transaction; Room
        // throws in that case.
        _db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(_db, _statement, false, null);
        try{
            // Each lookup throws IllegalArgumentException if the column is missing, so a schema
            // mismatch fails here instead of reading the wrong column.
            final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
            final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
            final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "unqiueKeyFKClient");
            final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
            final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
            final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
            final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
            final PurchaseAccountEntity _result;
            // Only the first row is mapped. With ORDER BY createDate DESC, that is the row with
            // the latest createDate when several match.
            if(_cursor.moveToFirst()){
                _result = new PurchaseAccountEntity();
                _result.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
                _result.setPurchaseNo(_cursor.isNull(_cursorIndexOfPurchaseNo)?null:_cursor.getString(_cursorIndexOfPurchaseNo));
                _result.setUniqueKeyPurchase(_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)?null:_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
                _result.setUniqueKeyFKAccount(_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)?null:_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                _result.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)?null:_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
                _result.setUnqiueKeyFKClient(_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)?null:_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
                _result.setUniqueKeyTransactionFKAccountKey(_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)?null:_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
                final String _tmp;
                if(_cursor.isNull(_cursorIndexOfCreateDate)){
                    _tmp = null;
                }else{
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                _result.setCreateDate(DateConverter.toDate(_tmp));
                _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                final String _tmp_1;
                if(_cursor.isNull(_cursorIndexOfDeviceCreateDate)){
                    _tmp_1 = null;
                }else{
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                }
                _result.setDeviceCreateDate(DeviceDateConverter.toDate(_tmp_1));
                final String _tmp_2;
                if(_cursor.isNull(_cursorIndexOfServerModifiedDate)){
                    _tmp_2 = null;
                }else{
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
                // invoiceGenerated is stored as an integer; any non-zero value means true.
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                _result.setInvoiceGenerated(_tmp_3 != 0);
                _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                _result.setNotes(_cursor.isNull(_cursorIndexOfNotes)?null:_cursor.getString(_cursorIndexOfNotes));
                _result.setRefNo(_cursor.isNull(_cursorIndexOfRefNo)?null:_cursor.getString(_cursorIndexOfRefNo));
                _result.setHeaderInvoice(_cursor.isNull(_cursorIndexOfHeaderInvoice)?null:_cursor.getString(_cursorIndexOfHeaderInvoice));
                _result.setFooterInvoice(_cursor.isNull(_cursorIndexOfFooterInvoice)?null:_cursor.getString(_cursorIndexOfFooterInvoice));
                _result.setTermAndCondition(_cursor.isNull(_cursorIndexOfTermAndCondition)?null:_cursor.getString(_cursorIndexOfTermAndCondition));
                _result.setUserCustomFields(_cursor.isNull(_cursorIndexOfUserCustomFields)?null:_cursor.getString(_cursorIndexOfUserCustomFields));
                final String _tmp_4;
                if(_cursor.isNull(_cursorIndexOfDueDate)){
                    _tmp_4 = null;
                }else{
                    _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
                }
                _result.setDueDate(DueDateConverter.toDate(_tmp_4));
                _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                _result.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount)?null:_cursor.getString(_cursorIndexOfNameOfAccount));
            }else{
                _result = null;
            }
            return _result;
        }finally{
            // Releasing returns the statement to Room's shared pool, so it must not be used after
            // this point.
            _cursor.close();
            _statement.release();
        }
    }
}
