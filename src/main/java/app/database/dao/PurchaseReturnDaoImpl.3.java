package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for purchase returns. It reads open balances and fills child lists of ledger entries,
 * payment links, other charges and return mappings, keyed by parent unique keys.
 */
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {

    private final RoomDatabase database;
    private final X.j_2<PurchaseReturnEntity> purchaseReturnAdapter;
    private final X.j_2<PurchaseReturnMapping> purchaseReturnMappingAdapter;
    private final SharedSQLiteStatement sharedStatement;
    private final SharedSQLiteStatement otherSharedStatement;

    @Override
    public List<InvoiceBalanceEntity> getInvoiceBalances(String uniqueKeyClient, long orgId) {
        // The placeholder order is orgId first, then uniqueKeyClient twice, once in the inner
        // filter and once in the outer filter. Each purchase return is left-joined to its payment
        // links, and a return with no links counts as paid 0. For example, amount 500 with links
        // of 200 and 100 gives paidAmount 300 and balanceAmount 200, while amount 500 with links
        // totalling 500 is dropped by the HAVING clause. linkType and invoiceAccountType are fixed
        // constants in every row, not read from a table. Only the outer ORDER BY fixes the final
        // order, with createDate ties broken by deviceCreatedDate.
        final String query = "SELECT * FROM (SELECT uniqueKeyPurchaseReturn AS uniqueKeyInvoice, purchaseReturnFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT SRE.uniqueKeyPurchaseReturn, SRE.uniqueKeyFKClient, SRE.purchaseReturnFormatNumber, SRE.createDate, SRE.deviceCreatedDate, SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SRE.orgId=? GROUP BY SRE.uniqueKeyPurchaseReturn HAVING invoiceAmount - paidAmount > 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =?) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
        // The argument count must equal the number of ? placeholders in the query, which is three.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 3 );
        int _argIndex = 1;
        // Bind indexes are 1-based and follow the placeholder order above, so orgId goes first.
        statement.bindLong(_argIndex, orgId);
        _argIndex =2;
        // A null client key is bound as SQL NULL. "= NULL" is never true in SQL, so a null key
        // yields an empty list.
        if (uniqueKeyClient == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex,uniqueKeyClient);
        }
        // The same client key is bound again for the outer WHERE. Both bindings must stay in step
        // if either filter changes.
        _argIndex =3;
        if (uniqueKeyClient == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex,uniqueKeyClient);
        }
        // Room's guard against running this blocking query inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {

            // These names are the aliases in the SELECT above. Renaming an alias without updating
            // it here makes this call throw.
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
            final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
            // The list is pre-sized from the row count, since each row becomes exactly one item.
            final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InvoiceBalanceEntity _item;
                _item = new InvoiceBalanceEntity();
                final String _tmpUniqueKeyInvoice;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                    _tmpUniqueKeyInvoice = null;
                } else {
                    _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                }
                _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                final String _tmpInvoiceNo;
                if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
                    _tmpInvoiceNo = null;
                } else {
                    _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
                }
                _item.setInvoiceNo(_tmpInvoiceNo);
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                _item.setLinkType(_tmpLinkType);
                final Date _tmpInvoiceCreatedDate;
                final String _tmp;
                // A NULL date column reaches the converter as a null string rather than being
                // skipped.
                if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
                }
                _tmpInvoiceCreatedDate = DateConverter.toDate(_tmp);
                _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
                final Date _tmpDeviceCreatedDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _tmpDeviceCreatedDate = DateConverter.toDate(_tmp_1);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final double _tmpInvoiceAmount;
                _tmpInvoiceAmount = _cursor.getDouble(_cursorIndexOfInvoiceAmount);
                _item.setInvoiceAmount(_tmpInvoiceAmount);
                final String _tmpUniqueKeyClient;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
                    _tmpUniqueKeyClient = null;
                } else {
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                }
                _item.setUniqueKeyClient(_tmpUniqueKeyClient);
                final double _tmpBalanceAmount;
                _tmpBalanceAmount = _cursor.getDouble(_cursorIndexOfBalanceAmount);
                _item.setBalanceAmount(_tmpBalanceAmount);
                final int _tmpInvoiceAccountType;
                _tmpInvoiceAccountType = _cursor.getInt(_cursorIndexOfInvoiceAccountType);
                _item.setInvoiceAccountType(_tmpInvoiceAccountType);
                _result.add(_item);
            }
        return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Appends LedgerEntryEntity rows to the list stored under their uniqueKeyFKLedger. The caller
     * must put a list in the map for every key it wants filled. Rows whose key has no list are
     * ignored, and existing list contents are kept.
     */
    private void loadLedgerEntries(final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        // An empty key set returns at once without running a query, since "IN ()" would be invalid
        // SQL.
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch the map in chunks
        if (_map.size() > 999) {
            // The map is split into smaller sub-maps and loadLedgerEntriesChunk is called for each
            // one. true marks the relation as a collection of lists.
            RelationUtil.recursiveFetchArrayMap(_map, true, (_map2) -> loadLedgerEntriesChunk(_map2));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The rows below are read by position, 0 to 10, in this exact column order. Adding,
        // removing or reordering a column here means renumbering every getter below.
        _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
        final int _inputSize = _mapKeySet.size();
        // One ? is appended per key, so the argument count equals the key count.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order, starting at index 1.
        for (String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex,_item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
            // If the key column is absent from the result, the method returns with the lists
            // untouched.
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
                // A NULL foreign key cannot belong to any list, so that row is skipped.
                if (_tmpKey != null) {
                    final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final LedgerEntryEntity _item_1;
                        _item_1 = new LedgerEntryEntity();
                        final long _tmpLedgerEntryId;
                        _tmpLedgerEntryId = _cursor.getLong(0);
                        _item_1.setLedgerEntryId(_tmpLedgerEntryId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(1);
                        _item_1.setAmount(_tmpAmount);
                        final int _tmpDrCrType;
                        _tmpDrCrType = _cursor.getInt(2);
                        _item_1.setDrCrType(_tmpDrCrType);
                        final String _tmpUniqueKeyAccount;
                        if (_cursor.isNull(3)) {
                            _tmpUniqueKeyAccount = null;
                        } else {
                            _tmpUniqueKeyAccount = _cursor.getString(3);
                        }
                        _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
                        final String _tmpUniqueKeyLedgerEntry;
                        if (_cursor.isNull(4)) {
                            _tmpUniqueKeyLedgerEntry = null;
                        } else {
                            _tmpUniqueKeyLedgerEntry = _cursor.getString(4);
                        }
                        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
                        final String _tmpUniqueKeyFKLedger;
                        if (_cursor.isNull(5)) {
                            _tmpUniqueKeyFKLedger = null;
                        } else {
                            _tmpUniqueKeyFKLedger = _cursor.getString(5);
                        }
                        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(6);
                        _item_1.setOrgId(_tmpOrgId);
                        final int _tmpEnable;
                        _tmpEnable = _cursor.getInt(7);
                        _item_1.setEnable(_tmpEnable);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(8);
                        _item_1.setPushFlag(_tmpPushFlag);
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp;
                        if (_cursor.isNull(9)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(9);
                        }
                        // deviceCreatedDate and modifiedDate are parsed by different converters.
                        // Keep each column paired with its own converter.
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final Date _tmpModifiedDate;
                        final String _tmp_1;
                        if (_cursor.isNull(10)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(10);
                        }
                        _tmpModifiedDate = DateConverter.toDate(_tmp_1);
                        _item_1.setModifiedDate(_tmpModifiedDate);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends LinkWithPaymentEntity rows to the list stored under their
     * uniqueKeyLinkWithAccountEntity. The caller must supply a list for every key it wants filled,
     * and rows for unknown keys are ignored.
     */
    private void loadLinkWithPayments(final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        // An empty key set returns at once without running a query.
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch the map in chunks
        if (_map.size() > 999) {
            // The map is split into sub-maps and loadLinkPaymentsChunk is called for each one.
            RelationUtil.recursiveFetchArrayMap(_map, true, (_map2) -> loadLinkPaymentsChunk(_map2));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The rows below are read by position, 0 to 13, in this exact column order.
        _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
        final int _inputSize = _mapKeySet.size();
        // One ? is appended per key, and the keys are bound in key-set order from index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex,_item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
            // If the key column is absent from the result, the method returns with the lists
            // untouched.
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
                // Rows with a NULL link key, or a key that has no list in the map, are skipped.
                if (_tmpKey != null) {
                    final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final LinkWithPaymentEntity _item_1;
                        _item_1 = new LinkWithPaymentEntity();
                        final int _tmpLinkWithPaymentId;
                        _tmpLinkWithPaymentId = _cursor.getInt(0);
                        _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
                        final String _tmpUniqueKeyLink;
                        if (_cursor.isNull(1)) {
                            _tmpUniqueKeyLink = null;
                        } else {
                            _tmpUniqueKeyLink = _cursor.getString(1);
                        }
                        _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
                        final String _tmpUniqueKeyLinkWithAccountEntity;
                        if (_cursor.isNull(2)) {
                            _tmpUniqueKeyLinkWithAccountEntity = null;
                        } else {
                            _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(2);
                        }
                        _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
                        final String _tmpUniqueKeyFKPaymentEntity;
                        if (_cursor.isNull(3)) {
                            _tmpUniqueKeyFKPaymentEntity = null;
                        } else {
                            _tmpUniqueKeyFKPaymentEntity = _cursor.getString(3);
                        }
                        _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
                        final String _tmpUniqueKeyClientAccountEntity;
                        if (_cursor.isNull(4)) {
                            _tmpUniqueKeyClientAccountEntity = null;
                        } else {
                            _tmpUniqueKeyClientAccountEntity = _cursor.getString(4);
                        }
                        _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
                        final Date _tmpServerModifiedDate;
                        final String _tmp;
                        if (_cursor.isNull(5)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(5);
                        }
                        // serverModifiedDate and deviceCreateDate use different converters. Keep
                        // each column paired with its own converter.
                        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp);
                        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                        final Date _tmpDeviceCreateDate;
                        final String _tmp_1;
                        if (_cursor.isNull(6)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(6);
                        }
                        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
                        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
                        final int _tmpTransactionLinkType;
                        _tmpTransactionLinkType = _cursor.getInt(7);
                        _item_1.setTransactionLinkType(_tmpTransactionLinkType);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(8);
                        _item_1.setAmount(_tmpAmount);
                        final int _tmpLinkType;
                        _tmpLinkType = _cursor.getInt(9);
                        _item_1.setLinkType(_tmpLinkType);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(10);
                        _item_1.setOrgId(_tmpOrgId);
                        final int _tmpEnable;
                        _tmpEnable = _cursor.getInt(11);
                        _item_1.setEnable(_tmpEnable);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(12);
                        _item_1.setPushFlag(_tmpPushFlag);
                        final String _tmpUniqueKeyFKLedger;
                        if (_cursor.isNull(13)) {
                            _tmpUniqueKeyFKLedger = null;
                        } else {
                            _tmpUniqueKeyFKLedger = _cursor.getString(13);
                        }
                        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends OtherChargeEntity rows to the list stored under their uniqueKeyOtherTable. The
     * caller must supply a list for every key it wants filled, and rows for unknown keys are
     * ignored.
     */
    private void loadOtherCharges(final ArrayMap<String, ArrayList<OtherChargeEntity>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        // An empty key set returns at once without running a query.
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch the map in chunks
        if (_map.size() > 999) {
            // The map is split into sub-maps and loadOtherChargesChunk is called for each one.
            RelationUtil.recursiveFetchArrayMap(_map, true, (_map2) -> loadOtherChargesChunk(_map2));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The rows below are read by position, 0 to 12, in this exact column order.
        _stringBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
        final int _inputSize = _mapKeySet.size();
        // One ? is appended per key, and the keys are bound in key-set order from index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex,_item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
            // If the key column is absent from the result, the method returns with the lists
            // untouched.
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
                // Rows with a NULL owner key, or a key that has no list in the map, are skipped.
                if (_tmpKey != null) {
                    final ArrayList<OtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final OtherChargeEntity _item_1;
                        _item_1 = new OtherChargeEntity();
                        final long _tmpOtherChargeId;
                        _tmpOtherChargeId = _cursor.getLong(0);
                        _item_1.setOtherChargeId(_tmpOtherChargeId);
                        final String _tmpOtherChargeName;
                        if (_cursor.isNull(1)) {
                            _tmpOtherChargeName = null;
                        } else {
                            _tmpOtherChargeName = _cursor.getString(1);
                        }
                        _item_1.setOtherChargeName(_tmpOtherChargeName);
                        final String _tmpUniqueKeyOtherCharge;
                        if (_cursor.isNull(2)) {
                            _tmpUniqueKeyOtherCharge = null;
                        } else {
                            _tmpUniqueKeyOtherCharge = _cursor.getString(2);
                        }
                        _item_1.setUniqueKeyOtherCharge(_tmpUniqueKeyOtherCharge);
                        final String _tmpUniqueKeyOtherTable;
                        if (_cursor.isNull(3)) {
                            _tmpUniqueKeyOtherTable = null;
                        } else {
                            _tmpUniqueKeyOtherTable = _cursor.getString(3);
                        }
                        _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
                        final String _tmpUniqueKeyLedger;
                        if (_cursor.isNull(4)) {
                            _tmpUniqueKeyLedger = null;
                        } else {
                            _tmpUniqueKeyLedger = _cursor.getString(4);
                        }
                        _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
                        final String _tmpUniqueKeyLedgerEntry;
                        if (_cursor.isNull(5)) {
                            _tmpUniqueKeyLedgerEntry = null;
                        } else {
                            _tmpUniqueKeyLedgerEntry = _cursor.getString(5);
                        }
                        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
                        final String _tmpUniqueKeyOtherChargeAccountEntry;
                        if (_cursor.isNull(6)) {
                            _tmpUniqueKeyOtherChargeAccountEntry = null;
                        } else {
                            _tmpUniqueKeyOtherChargeAccountEntry = _cursor.getString(6);
                        }
                        _item_1.setUniqueKeyOtherChargeAccountEntry(_tmpUniqueKeyOtherChargeAccountEntry);
                        final double _tmpChargeAmount;
                        _tmpChargeAmount = _cursor.getDouble(7);
                        _item_1.setChargeAmount(_tmpChargeAmount);
                        final int _tmpTransactionType;
                        _tmpTransactionType = _cursor.getInt(8);
                        _item_1.setTransactionType(_tmpTransactionType);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(9);
                        _item_1.setOrgId(_tmpOrgId);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(10);
                        _item_1.setPushFlag(_tmpPushFlag);
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp;
                        if (_cursor.isNull(11)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(11);
                        }
                        // deviceCreatedDate goes through DeviceDateConverter but serverCreatedDate
                        // goes through DateConverter. Keep each column paired with its own
                        // converter.
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final Date _tmpServerCreatedDate;
                        final String _tmp_1;
                        if (_cursor.isNull(12)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(12);
                        }
                        _tmpServerCreatedDate = DateConverter.toDate(_tmp_1);
                        _item_1.setServerCreatedDate(_tmpServerCreatedDate);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends PurchaseReturnMapping rows to the list stored under their uniquePurchaseReturnId.
     * The caller must supply a list for every key it wants filled, and rows for unknown keys are
     * ignored.
     */
    private void loadPurchaseReturnMappings(final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        // An empty key set returns at once without running a query.
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch the map in chunks
        if (_map.size() > 999) {
            // The map is split into sub-maps and loadPurchaseReturnMappingsChunk is called for
            // each one.
            RelationUtil.recursiveFetchArrayMap(_map, true, (_map2) -> loadPurchaseReturnMappingsChunk(_map2));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The rows below are read by position, 0 to 7, in this exact column order.
        _stringBuilder.append("SELECT `uniquePRMappingId`,`returnedQuantity`,`comment`,`uniquePurchaseReturnId`,`uniqueKeyPurchase`,`uniquePurchaseReturnLineItemId`,`uniquePurchaseLineItemId`,`orgId` FROM `PurchaseReturnMapping` WHERE `uniquePurchaseReturnId` IN (");
        final int _inputSize = _mapKeySet.size();
        // One ? is appended per key, and the keys are bound in key-set order from index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex,_item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseReturnId");
            // If the key column is absent from the result, the method returns with the lists
            // untouched.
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
                // Rows with a NULL return key, or a key that has no list in the map, are skipped.
                if (_tmpKey != null) {
                    final ArrayList<PurchaseReturnMapping> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final PurchaseReturnMapping _item_1;
                        _item_1 = new PurchaseReturnMapping();
                        final String _tmpUniquePRMappingId;
                        if (_cursor.isNull(0)) {
                            _tmpUniquePRMappingId = null;
                        } else {
                            _tmpUniquePRMappingId = _cursor.getString(0);
                        }
                        _item_1.setUniquePRMappingId(_tmpUniquePRMappingId);
                        final double _tmpReturnedQuantity;
                        _tmpReturnedQuantity = _cursor.getDouble(1);
                        _item_1.setReturnedQuantity(_tmpReturnedQuantity);
                        final String _tmpComment;
                        if (_cursor.isNull(2)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(2);
                        }
                        _item_1.setComment(_tmpComment);
                        final String _tmpUniquePurchaseReturnId;
                        if (_cursor.isNull(3)) {
                            _tmpUniquePurchaseReturnId = null;
                        } else {
                            _tmpUniquePurchaseReturnId = _cursor.getString(3);
                        }
                        _item_1.setUniquePurchaseReturnId(_tmpUniquePurchaseReturnId);
                        final String _tmpUniqueKeyPurchase;
                        if (_cursor.isNull(4)) {
                            _tmpUniqueKeyPurchase = null;
                        } else {
                            _tmpUniqueKeyPurchase = _cursor.getString(4);
                        }
                        _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                        final String _tmpUniquePurchaseReturnLineItemId;
                        if (_cursor.isNull(5)) {
                            _tmpUniquePurchaseReturnLineItemId = null;
                        } else {
                            _tmpUniquePurchaseReturnLineItemId = _cursor.getString(5);
                        }
                        _item_1.setUniquePurchaseReturnLineItemId(_tmpUniquePurchaseReturnLineItemId);
                        final String _tmpUniquePurchaseLineItemId;
                        if (_cursor.isNull(6)) {
                            _tmpUniquePurchaseLineItemId = null;
                        } else {
                            _tmpUniquePurchaseLineItemId = _cursor.getString(6);
                        }
                        _item_1.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(7);
                        _item_1.setOrgId(_tmpOrgId);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
