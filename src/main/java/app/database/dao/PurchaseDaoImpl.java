package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/**
 * Room DAO for PurchaseEntity. Single-row writes go through the insert and update adapters, keyed
 * and bulk changes through the shared statements built in the constructor, and the load methods
 * fill relation maps keyed by unique-key strings.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;
    private final EntityDeletionOrUpdateAdapter<PurchaseEntity> __updateAdapterOfPurchaseEntity;

    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfPurchaseNo;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByOrgId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Every adapter and statement is created once here and reused for the life of the DAO. A
     * SharedSQLiteStatement hands out its one compiled statement while it is free and compiles a
     * fresh one otherwise, so each SQL string has to stay constant.
     */
    public PurchaseDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchaseEntity = new EntityInsertionAdapter<PurchaseEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // A purchaseId of 0 is turned into NULL by nullif, so SQLite assigns a new rowid.
                // Any other id is stored as given. OR REPLACE deletes a row that collides on the
                // primary key or a unique constraint before inserting, so saving an existing id
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `PurchaseEntity` (`purchaseId`,`purchaseNo`,`uniqueKeyPurchase`,`uniqueKeyFKAccount`,`uniqueKeyFKLedger`,`unqiueKeyFKClient`,`uniqueKeyTransactionFKAccountKey`,`createDate`,`amount`,`balance`,`productAmount`,`orgId`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`invoiceGenerated`,`taxOnFlag`,`discountOnFlag`,`taxType`,`notes`,`refNo`,`headerInvoice`,`footerInvoice`,`termAndCondition`,`userCustomFields`,`dueDate`,`dueDateFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final PurchaseEntity entity) {
                // Parameter numbers follow the column list in createQuery one for one. Adding,
                // removing or reordering a column means renumbering every bind after it. Index 1
                // is the id that nullif maps to NULL when it is 0.
                stmt.bindLong(1, entity.getPurchaseId());
                if (entity.getPurchaseNo() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getPurchaseNo());
                }
                if (entity.getUniqueKeyPurchase() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getUniqueKeyPurchase());
                }
                if (entity.getUniqueKeyFKAccount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getUniqueKeyFKAccount());
                }
                if (entity.getUniqueKeyFKLedger() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getUniqueKeyFKLedger());
                }
                if (entity.getUnqiueKeyFKClient() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getUnqiueKeyFKClient());
                }
                if (entity.getUniqueKeyTransactionFKAccountKey() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getUniqueKeyTransactionFKAccountKey());
                }
                // Dates are stored as converter text. A null from the converter is bound as SQL
                // NULL, never as a string.
                final String _tmp = DateConverter.format(entity.getCreateDate());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                // Amounts are bound as doubles without rounding. Only the balance recalculation
                // statement below rounds, to 2 places.
                stmt.bindDouble(9, entity.getAmount());
                stmt.bindDouble(10, entity.getBalance());
                stmt.bindDouble(11, entity.getProductAmount());
                stmt.bindLong(12, entity.getOrgId());
                stmt.bindLong(13, entity.getEnable());
                stmt.bindLong(14, entity.getPushFlag());
                final String _tmp_1 = DeviceDateConverter.format(entity.getDeviceCreateDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_1);
                }
                final String _tmp_2 = ServerDateConverter.format(entity.getServerModifiedDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_2);
                }
                // The boolean is stored as 1 or 0, since SQLite has no boolean column type.
                final int _tmp_3 = entity.isInvoiceGenerated() ? 1 : 0;
                stmt.bindLong(17, _tmp_3);
                stmt.bindLong(18, entity.getTaxOnFlag());
                stmt.bindLong(19, entity.getDiscountOnFlag());
                stmt.bindLong(20, entity.getTaxType());
                if (entity.getNotes() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getNotes());
                }
                if (entity.getRefNo() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getRefNo());
                }
                if (entity.getHeaderInvoice() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, entity.getHeaderInvoice());
                }
                if (entity.getFooterInvoice() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, entity.getFooterInvoice());
                }
                if (entity.getTermAndCondition() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, entity.getTermAndCondition());
                }
                if (entity.getUserCustomFields() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, entity.getUserCustomFields());
                }
                final String _tmp_4 = DueDateConverter.format(entity.getDueDate());
                if (_tmp_4 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp_4);
                }
                stmt.bindLong(28, entity.getDueDateFlag());
            }
        };
        this.__updateAdapterOfPurchaseEntity = new EntityDeletionOrUpdateAdapter<PurchaseEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // This uses the same 28 columns in the same order as the insert, plus a 29th
                // parameter for the WHERE clause. purchaseId is matched as given, with no nullif,
                // so an entity whose id is 0 reaches only a row stored with id 0. OR ABORT undoes
                // this statement's change on a constraint violation.
                return "UPDATE OR ABORT `PurchaseEntity` SET `purchaseId` = ?,`purchaseNo` = ?,`uniqueKeyPurchase` = ?,`uniqueKeyFKAccount` = ?,`uniqueKeyFKLedger` = ?,`unqiueKeyFKClient` = ?,`uniqueKeyTransactionFKAccountKey` = ?,`createDate` = ?,`amount` = ?,`balance` = ?,`productAmount` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`deviceCreateDate` = ?,`serverModifiedDate` = ?,`invoiceGenerated` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`notes` = ?,`refNo` = ?,`headerInvoice` = ?,`footerInvoice` = ?,`termAndCondition` = ?,`userCustomFields` = ?,`dueDate` = ?,`dueDateFlag` = ? WHERE `purchaseId` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final PurchaseEntity entity) {
                // Indexes 1 to 28 must stay in step with the SET list, exactly as in the insert
                // binder.
                stmt.bindLong(1, entity.getPurchaseId());
                if (entity.getPurchaseNo() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getPurchaseNo());
                }
                if (entity.getUniqueKeyPurchase() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getUniqueKeyPurchase());
                }
                if (entity.getUniqueKeyFKAccount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getUniqueKeyFKAccount());
                }
                if (entity.getUniqueKeyFKLedger() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getUniqueKeyFKLedger());
                }
                if (entity.getUnqiueKeyFKClient() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getUnqiueKeyFKClient());
                }
                if (entity.getUniqueKeyTransactionFKAccountKey() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getUniqueKeyTransactionFKAccountKey());
                }
                final String _tmp = DateConverter.format(entity.getCreateDate());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                stmt.bindDouble(9, entity.getAmount());
                stmt.bindDouble(10, entity.getBalance());
                stmt.bindDouble(11, entity.getProductAmount());
                stmt.bindLong(12, entity.getOrgId());
                stmt.bindLong(13, entity.getEnable());
                stmt.bindLong(14, entity.getPushFlag());
                final String _tmp_1 = DeviceDateConverter.format(entity.getDeviceCreateDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_1);
                }
                final String _tmp_2 = ServerDateConverter.format(entity.getServerModifiedDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_2);
                }
                final int _tmp_3 = entity.isInvoiceGenerated() ? 1 : 0;
                stmt.bindLong(17, _tmp_3);
                stmt.bindLong(18, entity.getTaxOnFlag());
                stmt.bindLong(19, entity.getDiscountOnFlag());
                stmt.bindLong(20, entity.getTaxType());
                if (entity.getNotes() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getNotes());
                }
                if (entity.getRefNo() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getRefNo());
                }
                if (entity.getHeaderInvoice() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, entity.getHeaderInvoice());
                }
                if (entity.getFooterInvoice() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, entity.getFooterInvoice());
                }
                if (entity.getTermAndCondition() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, entity.getTermAndCondition());
                }
                if (entity.getUserCustomFields() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, entity.getUserCustomFields());
                }
                final String _tmp_4 = DueDateConverter.format(entity.getDueDate());
                if (_tmp_4 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp_4);
                }
                stmt.bindLong(28, entity.getDueDateFlag());
                // Parameter 29 is the WHERE key. It repeats purchaseId, so the row is found by the
                // same id that is written to it.
                stmt.bindLong(29, entity.getPurchaseId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // This deletes only rows carrying this uniqueKeyPurchase.
                final String _query = "DELETE FROM PurchaseEntity WHERE uniqueKeyPurchase = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // This overwrites balance for one uniqueKeyPurchase. Parameter 1 is the balance, 2
                // the key. pushFlag is not changed here.
                final String _query = "UPDATE PurchaseEntity SET balance =? WHERE uniqueKeyPurchase = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Despite its field name, this recomputes balance as the purchase amount minus the
                // sum of linked payment amounts, rounded to 2 places, and sets pushFlag to 2. Both
                // placeholders take the same uniqueKeyPurchase. A payment row counts when either
                // of its two key columns equals the purchase key. The LEFT JOIN plus CASE makes a
                // purchase with no payments count as 0 paid, so its balance equals its amount.
                // Example: amount 100.0 with payments 30.25 and 20.0 gives 49.75. When no row has
                // the key, the outer WHERE matches nothing and no row changes.
                final String _query = "UPDATE PurchaseEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT PE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity OR PE.uniqueKeyPurchase = LPE.uniqueKeyFKPaymentEntity WHERE PE.uniqueKeyPurchase = ? GROUP BY PE.uniqueKeyPurchase)), 2) , pushFlag = 2 WHERE uniqueKeyPurchase =?";
                return _query;
            }
        };
        this.__preparedStmtOfPurchaseNo = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // This sets pushFlag to 3 and stamps serverModifiedDate for one uniqueKeyPurchase.
                // Parameter 1 is the date text, 2 the key.
                final String _query = "UPDATE PurchaseEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyPurchase =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByOrgId = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Only rows still holding orgId 0 move to the bound orgId and get pushFlag 2. Rows
                // that already have a non-zero orgId are never touched, so repeating it reaches
                // only rows that have gained orgId 0 since.
                final String _query = "UPDATE PurchaseEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // This removes every purchase row, whatever its orgId or key.
                final String _query = "DELETE FROM PurchaseEntity";
                return _query;
            }
        };
    }

    /**
     * These wrappers let a void loader be passed to RelationUtil.recursiveFetchArrayMap, which
     * expects a function returning Unit.
     */
    private Unit fetchLedgers(ArrayMap map) {
        loadLedgers2(map);
        return Unit.INSTANCE;
    }

    private Unit fetchLedgerEntries(ArrayMap map) {
        loadLedgerEntries2(map);
        return Unit.INSTANCE;
    }

    private Unit fetchLinkPaymentsByLinkKey(ArrayMap map) {
        loadLinkPaymentsByLinkKey(map);
        return Unit.INSTANCE;
    }

    private Unit fetchLinkPaymentsByPaymentKey(ArrayMap map) {
        loadLinkPaymentsByPaymentKey(map);
        return Unit.INSTANCE;
    }

    private Unit fetchOtherCharges(ArrayMap map) {
        loadOtherCharges2(map);
        return Unit.INSTANCE;
    }

    private Unit fetchPurchaseProducts(ArrayMap map) {
        loadPurchaseProducts2(map);
        return Unit.INSTANCE;
    }

    private Unit fetchPurchaseReturnProducts(ArrayMap map) {
        loadPurchaseReturnProducts2(map);
        return Unit.INSTANCE;
    }

    private Unit fetchRoundOffs(ArrayMap map) {
        loadRoundOffs2(map);
        return Unit.INSTANCE;
    }

    private Unit fetchTaxes(ArrayMap map) {
        loadTaxes2(map);
        return Unit.INSTANCE;
    }

    // Fills each key of the map with the account whose uniqueKeyOfAccount matches it.
    private void loadAccounts2(
            @NonNull final ArrayMap<String, AccountsEntity> _map) {
        // Rows whose key is not in the map are ignored, and keys with no matching account keep the
        // value they already had. If several accounts share a key, the last row read replaces the
        // earlier ones.
        final Set<String> _keySet = _map.keySet();
        _brParentLabel: {
            // With no keys there is nothing to fill, so no query runs.
            if (_keySet.isEmpty()) {
                return;
            }
            // SQLite limits bound parameters per statement to RoomDatabase.MAX_BIND_PARAMETER_CNT
            // (999). A larger map is split into batches within that limit, each loaded by a nested
            // call; for example, 2,500 keys run as three queries. false marks one value per key
            // rather than a list.
            if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                RelationUtil.recursiveFetchArrayMap(_map, false, (__map) -> fetchAccounts(__map));
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`isDefault`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
            final int _inputSize = _keySet.size();
            // Each key gets one ?, so the argument count equals the key count. For example, 3 keys
            // give IN (?,?,?).
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            // Binding follows the key set's iteration order, which only has to match the
            // placeholders, not the result rows. A null key binds as NULL, which IN never matches,
            // so such an entry is never filled.
            for (String _item : _keySet) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
            // false leaves the cursor uncopied, and null means no cancellation signal.
            final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
            try {
                // The key column is found by name. If the cursor lacks it, the break still runs
                // the finally, and every map value is left as it was. The other indexes are fixed
                // positions in the SELECT list above and must be renumbered whenever that list
                // changes.
                final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
                if (_cursorIndexOfUniqueKeyOfAccount == -1) {
                    break _brParentLabel;
                }
                final int _cursorIndexOfAccountId = 0;
                final int _cursorIndexOfNameOfAccount = 1;
                final int _cursorIndexOfAccountType = 2;
                final int _cursorIndexOfOrgId = 3;
                final int _cursorIndexOfUniqueKeyFKOtherTable = 4;
                // This is the same column as the lookup index above, read again by its fixed
                // position for the entity field.
                final int _cursorIndexOfUniqueKeyOfAccount_1 = 5;
                final int _cursorIndexOfDefaultAccount = 6;
                final int _cursorIndexOfEnable = 7;
                final int _cursorIndexOfPushFlag = 8;
                final int _cursorIndexOfIsDefault = 9;
                final int _cursorIndexOfDeviceCreateDate = 10;
                final int _cursorIndexOfServerModifiedDate = 11;
                final int _cursorIndexOfDefaultAccountFlag = 12;
                final int _cursorIndexOfSystemAccountKey = 13;
                final int _cursorIndexOfNarration = 14;
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                    }
                    // A row with a null key cannot belong to any entry, so it is skipped.
                    if (_tmpKey == null) {
                        continue;
                    }
                    if (_map.containsKey(_tmpKey)) {
                        AccountsEntity itemEntity = new AccountsEntity();
                        itemEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                        itemEntity.setNameOfAccount(_cursor.isNull(_cursorIndexOfNameOfAccount) ? null : _cursor.getString(_cursorIndexOfNameOfAccount));
                        itemEntity.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
                        itemEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        itemEntity.setUniqueKeyFKOtherTable(_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
                        itemEntity.setUniqueKeyOfAccount(_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount_1) ? null :  _cursor.getString(_cursorIndexOfUniqueKeyOfAccount_1));
                        itemEntity.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
                        itemEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        itemEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        itemEntity.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
                        itemEntity.setDeviceCreateDate(DeviceDateConverter.parse(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
                        itemEntity.setServerModifiedDate(ServerDateConverter.parse(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
                        // Any non-zero stored value reads as true.
                        itemEntity.setDefaultAccountFlag(_cursor.getInt(_cursorIndexOfDefaultAccountFlag) != 0);
                        itemEntity.setSystemAccountKey(_cursor.isNull(_cursorIndexOfSystemAccountKey) ? null : _cursor.getString(_cursorIndexOfSystemAccountKey));
                        itemEntity.setNarration(_cursor.isNull(_cursorIndexOfNarration) ? null : _cursor.getString(_cursorIndexOfNarration));
                        _map.put(_tmpKey, itemEntity);
                    }
                }
            } finally {
                // Closed in finally so a failure while reading does not leave the cursor open.
                _cursor.close();
            }
        }
    }

    // Adds to each key's list the attachments whose uniqueFKeyHolder matches it.
    private void loadAttachments2(
            @NonNull final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
        final Set<String> _keySet = _map.keySet();
        _brParentLabel: {
            if (_keySet.isEmpty()) {
                return;
            }
            // true marks list-valued entries, so each batch appends to the existing lists instead
            // of replacing values.
            if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                RelationUtil.recursiveFetchArrayMap(_map, true, (__map) -> fetchAttachments(__map));
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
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
                // If the cursor has no uniqueFKeyHolder column, no list is changed. The fixed
                // indexes below must follow the SELECT list order.
                final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
                if (_itemKeyIndex == -1) {
                    break _brParentLabel;
                }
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
                // There is no ORDER BY, so attachments arrive in whatever order SQLite returns
                // them, and each list keeps that order.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_itemKeyIndex)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_itemKeyIndex);
                    }
                    if (_tmpKey != null) {
                        final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
                        // Rows are added only to keys whose list already exists in the map. A key
                        // mapped to null receives nothing, and no list is created here.
                        if (_tmpRelation != null) {
                            final AttachmentEntity _item_1;
                            _item_1 = new AttachmentEntity();
                            _item_1.setAttachmentId(_cursor.getLong(_cursorIndexOfAttachmentId));
                            _item_1.setSequenceNo(_cursor.getInt(_cursorIndexOfSequenceNo));
                            _item_1.setFileName(_cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName));
                            _item_1.setAttachmentDesc(_cursor.isNull(_cursorIndexOfAttachmentDesc) ? null : _cursor.getString(_cursorIndexOfAttachmentDesc));
                            _item_1.setSizeInKb(_cursor.getDouble(_cursorIndexOfSizeInKb));
                            _item_1.setExtension(_cursor.isNull(_cursorIndexOfExtension) ? null : _cursor.getString(_cursorIndexOfExtension));
                            _item_1.setAttachmentType(_cursor.getInt(_cursorIndexOfAttachmentType));
                            _item_1.setFileType(_cursor.getInt(_cursorIndexOfFileType));
                            _item_1.setAttachmentPushFlag(_cursor.getInt(_cursorIndexOfAttachmentPushFlag));
                            _item_1.setFetchFlag(_cursor.getInt(_cursorIndexOfFetchFlag));
                            _item_1.setUniqueFKeyHolder(_cursor.isNull(_cursorIndexOfUniqueFKeyHolder) ? null : _cursor.getString(_cursorIndexOfUniqueFKeyHolder));
                            _item_1.setAttachmentUniqueKey(_cursor.isNull(_cursorIndexOfAttachmentUniqueKey) ? null : _cursor.getString(_cursorIndexOfAttachmentUniqueKey));
                            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                            // Any non-zero stored value reads as true.
                            _item_1.setEnabled(_cursor.getInt(_cursorIndexOfIsEnabled) != 0);
                            _item_1.setDeviceCreatedDate(DeviceDateConverter.parse(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
                            // modifiedDate is read with DeviceDateConverter, like
                            // deviceCreatedDate, while serverModifiedDate uses
                            // ServerDateConverter.
                            _item_1.setModifiedDate(DeviceDateConverter.parse(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
                            _item_1.setDriveSyncedFileId(_cursor.isNull(_cursorIndexOfDriveSyncedFileId) ? null : _cursor.getString(_cursorIndexOfDriveSyncedFileId));
                            _item_1.setDropBoxSyncedFileId(_cursor.isNull(_cursorIndexOfDropBoxSyncedFileId) ? null : _cursor.getString(_cursorIndexOfDropBoxSyncedFileId));
                            _item_1.setServerModifiedDate(ServerDateConverter.parse(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
                            _tmpRelation.add(_item_1);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }
    }

    // Fills each key of the map with the client whose uniqueKeyClient matches it.
    private void loadClient2(
            @NonNull final ArrayMap<String, ClientEntity> _map) {
        final Set<String> _keySet = _map.keySet();
        _brParentLabel: {
            if (_keySet.isEmpty()) {
                return;
            }
            if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                // false marks one client per key, so a batch result replaces the value for that
                // key.
                RelationUtil.recursiveFetchArrayMap(_map, false, (__map) -> fetchClients(__map));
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
                // If uniqueKeyClient is missing from the cursor, every value stays as it was. The
                // fixed indexes below mirror the SELECT list order.
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
                if (_cursorIndexOfUniqueKeyClient == -1) {
                    break _brParentLabel;
                }
                final int _cursorIndexOfClientId = 0;
                final int _cursorIndexOfOrgName = 1;
                final int _cursorIndexOfAddress = 2;
                final int _cursorIndexOfNumber = 3;
                final int _cursorIndexOfEmail = 4;
                final int _cursorIndexOfContactPersonName = 5;
                final int _cursorIndexOfBusinessId = 6;
                final int _cursorIndexOfBusinessDetail = 7;
                final int _cursorIndexOfShippingAddress = 8;
                final int _cursorIndexOfUniqueKeyClient_1 = 9;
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
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    }
                    // Rows with a null key or a key the caller did not ask for are skipped. When
                    // two clients share a key, the one read last is kept.
                    if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                        final ClientEntity _item_1 = new ClientEntity();
                        _item_1.setClientId(_cursor.getLong(_cursorIndexOfClientId));
                        _item_1.setOrgName(_cursor.isNull(_cursorIndexOfOrgName) ? null : _cursor.getString(_cursorIndexOfOrgName));
                        _item_1.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
                        _item_1.setNumber(_cursor.isNull(_cursorIndexOfNumber) ? null : _cursor.getString(_cursorIndexOfNumber));
                        _item_1.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
                        _item_1.setContactPersonName(_cursor.isNull(_cursorIndexOfContactPersonName) ? null : _cursor.getString(_cursorIndexOfContactPersonName));
                        _item_1.setBusinessId(_cursor.isNull(_cursorIndexOfBusinessId) ? null : _cursor.getString(_cursorIndexOfBusinessId));
                        _item_1.setBusinessDetail(_cursor.isNull(_cursorIndexOfBusinessDetail) ? null : _cursor.getString(_cursorIndexOfBusinessDetail));
                        _item_1.setShippingAddress(_cursor.isNull(_cursorIndexOfShippingAddress) ? null : _cursor.getString(_cursorIndexOfShippingAddress));
                        _item_1.setUniqueKeyClient(_cursor.isNull(_cursorIndexOfUniqueKeyClient_1) ? null : _cursor.getString(_cursorIndexOfUniqueKeyClient_1));
                        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        // modifiedDate and openingBalanceDate are parsed with DateConverter,
                        // deviceCreatedDate with DeviceDateConverter. Each parser has to accept
                        // the text stored in that column.
                        _item_1.setModifiedDate(DateConverter.parse(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate)));
                        _item_1.setDeviceCreatedDate(DeviceDateConverter.parse(_cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate)));
                        _item_1.setClientType(_cursor.getInt(_cursorIndexOfClientType));
                        _item_1.setOpeningBalanceDate(DateConverter.parse(_cursor.isNull(_cursorIndexOfOpeningBalanceDate) ? null : _cursor.getString(_cursorIndexOfOpeningBalanceDate)));
                        // A NULL opening balance reads as 0.0, because getDouble has no null check
                        // here.
                        _item_1.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
                        _item_1.setNarration(_cursor.isNull(_cursorIndexOfNarration) ? null : _cursor.getString(_cursorIndexOfNarration));
                        _map.put(_tmpKey, _item_1);
                    }
                }
            } finally {
                _cursor.close();
            }
        }
    }
}
