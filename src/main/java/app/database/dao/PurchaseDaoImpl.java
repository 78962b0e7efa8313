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
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAccountEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import java.util.Collections;
import java.util.List;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseDetailData;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import java.util.Date;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import java.util.concurrent.Callable;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnDetailData;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import converter.CreateDateConverter;
import converter.DeviceCreateDateConverter;
import converter.ServerModifiedDateConverter;

/**
 * Room DAO for PurchaseEntity. Single-row writes go through the insert and update adapters, keyed
 * and bulk changes through the shared statements built in the constructor, and the load methods
 * fill relation maps keyed by unique-key strings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDaoImpl implements PurchaseDao {
    // Every loader runs its query against this database.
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


    // Loads purchase-related child rows (discounts, ledgers, ledger entries, linked payments,
    // other charges and purchase products) into maps keyed by their unique keys.
    private final SharedSQLiteStatement __preparedStmtOfClearTable;


    // Fills one DiscountEntity per key of _map, matching DiscountEntity rows whose
    // uniqueKeyOtherTable equals the key. The caller supplies the keys, and values are overwritten
    // in place.
    private void loadDiscounts(@NonNull final ArrayMap<String, DiscountEntity> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      // With nothing requested, return before building or running a query. The map is left as given.
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // One placeholder is bound per key, so a map larger than Room's per-statement cap on bound
      // arguments can't go into a single IN list. The batched path splits the keys into chunks and
      // runs loadDiscountsBatch on each. false marks the values as single entities rather than
      // lists.
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // Too many keys for one query: fetch in batches.
        RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> loadDiscountsBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // There is one bound argument per key and no other arguments. With 3 keys the SQL ends in "IN
      // (?,?,?)" and _argCount is 3.
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      // SQLite bind indexes start at 1, so keys take 1.._inputSize in key-set iteration order. That
      // order doesn't matter, because result rows are matched back by key value, not by position.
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
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
        // If the key column can't be found, every value stays as the caller put it. Returning from
        // inside the try still closes the cursor.
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfLocalDiscountId = 0;
        final int _cursorIndexOfUniqueKeyDiscount = 1;
        final int _cursorIndexOfUniqueKeyOtherTable = 2;
        final int _cursorIndexOfUniqueKeyLedger = 3;
        final int _cursorIndexOfUniqueLedgerEntry = 4;
        final int _cursorIndexOfUniqueKeyAccountEntity = 5;
        final int _cursorIndexOfPercentage = 6;
        final int _cursorIndexOfDiscountAmount = 7;
        final int _cursorIndexOfCalculatedDiscount = 8;
        final int _cursorIndexOfDiscountFlag = 9;
        final int _cursorIndexOfTransactionType = 10;
        final int _cursorIndexOfOrgId = 11;
        final int _cursorIndexOfEnable = 12;
        final int _cursorIndexOfPushFlag = 13;
        final int _cursorIndexOfDeviceCreatedDate = 14;
        final int _cursorIndexOfServerCreatedDate = 15;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          // Only keys the caller already put in the map are filled, so the map never gains entries
          // and its key set stays exactly what was requested. When several rows share one key, each
          // put replaces the last one. The last row the cursor returns wins, and with no ORDER BY
          // which row that is isn't fixed.
          if (_tmpKey != null && _map.containsKey(_tmpKey)) {
            final DiscountEntity _item_1 = new DiscountEntity();
            final long _tmpLocalDiscountId;
            _tmpLocalDiscountId = _cursor.getLong(_cursorIndexOfLocalDiscountId);
            _item_1.setLocal_discount_Id(_tmpLocalDiscountId);
            final String _tmpUniqueKeyDiscount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyDiscount)) {
              _tmpUniqueKeyDiscount = null;
            } else {
              _tmpUniqueKeyDiscount = _cursor.getString(_cursorIndexOfUniqueKeyDiscount);
            }
            _item_1.setUniqueKeyDiscount(_tmpUniqueKeyDiscount);
            final String _tmpUniqueKeyOtherTable;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherTable)) {
              _tmpUniqueKeyOtherTable = null;
            } else {
              _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
            }
            _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
            final String _tmpUniqueKeyLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
              _tmpUniqueKeyLedger = null;
            } else {
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
            }
            _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            final String _tmpUniqueLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueLedgerEntry)) {
              _tmpUniqueLedgerEntry = null;
            } else {
              _tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
            }
            _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
            final String _tmpUniqueKeyAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
              _tmpUniqueKeyAccountEntity = null;
            } else {
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
            }
            _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            final double _tmpPercentage;
            // This numeric column is read without an isNull check. The setter takes a primitive, so
            // a stored NULL can't come through as null.
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            _item_1.setPercentage(_tmpPercentage);
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            _item_1.setDiscountAmount(_tmpDiscountAmount);
            final double _tmpCalculatedDiscount;
            _tmpCalculatedDiscount = _cursor.getDouble(_cursorIndexOfCalculatedDiscount);
            _item_1.setCalculatedDiscount(_tmpCalculatedDiscount);
            final int _tmpDiscountFlag;
            _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
            _item_1.setDiscountFlag(_tmpDiscountFlag);
            final int _tmpTransactionType;
            _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
            _item_1.setTransactionType(_tmpTransactionType);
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
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // Each date column is parsed by the converter named on its line, and the pairing differs
            // between columns and between entities. Copying a line from another loader can change
            // which parser a column goes through, so keep each pairing as it is.
            _item_1.setDeviceCreatedDate(ServerDateConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            }
            _item_1.setServerCreatedDate(DateConverter.fromString(_tmp_1));
            _map.put(_tmpKey, _item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // Fills one LedgerEntity per key of _map, matching on uniqueKeyLedger. It follows the same rules
    // as loadDiscounts: requested keys only, and the last matching row wins.
    private void loadLedgers(@NonNull final ArrayMap<String, LedgerEntity> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // false because each key holds a single LedgerEntity, not a list.
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // Too many keys for one query: fetch in batches.
        RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> loadLedgersBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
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
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfLedgerId = 0;
        final int _cursorIndexOfNarration = 1;
        final int _cursorIndexOfCreateDate = 2;
        final int _cursorIndexOfOrgId = 3;
        final int _cursorIndexOfUniqueKeyLedger = 4;
        final int _cursorIndexOfModifiedDate = 5;
        final int _cursorIndexOfDeviceCreateDate = 6;
        final int _cursorIndexOfServerModifiedDate = 7;
        final int _cursorIndexOfEnable = 8;
        final int _cursorIndexOfPushFlag = 9;
        final int _cursorIndexOfLedgerType = 10;
        final int _cursorIndexOfTransactionNo = 11;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          // Keys not asked for are ignored, so the map's size never changes while the cursor is
          // read.
          if (_tmpKey != null && _map.containsKey(_tmpKey)) {
            final LedgerEntity _item_1 = new LedgerEntity();
            final long _tmpLedgerId;
            _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
            _item_1.setLedgerId(_tmpLedgerId);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item_1.setNarration(_tmpNarration);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _item_1.setCreateDate(ServerDateConverter.fromString(_tmp));
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
              _tmpUniqueKeyLedger = null;
            } else {
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
            }
            _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item_1.setModifiedDate(ServerDateConverter.fromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _item_1.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _item_1.setServerModifiedDate(DateConverter.fromString(_tmp_3));
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final int _tmpLedgerType;
            _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
            _item_1.setLedgerType(_tmpLedgerType);
            final String _tmpTransactionNo;
            if (_cursor.isNull(_cursorIndexOfTransactionNo)) {
              _tmpTransactionNo = null;
            } else {
              _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
            }
            _item_1.setTransactionNo(_tmpTransactionNo);
            // Overwrites the caller's value for this ledger key. Keys with no row keep what the
            // caller put there.
            _map.put(_tmpKey, _item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // Appends every LedgerEntryEntity whose uniqueKeyFKLedger equals a map key to that key's list.
    // One ledger key can collect many entries.
    private void loadLedgerEntries(
        @NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // true because each value is a list the batches append to, unlike the single-entity loaders,
      // which pass false.
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // Too many keys for one query: fetch in batches.
        RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadLedgerEntriesBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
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
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfLedgerEntryId = 0;
        final int _cursorIndexOfAmount = 1;
        final int _cursorIndexOfDrCrType = 2;
        final int _cursorIndexOfUniqueKeyAccount = 3;
        final int _cursorIndexOfUniqueKeyLedgerEntry = 4;
        final int _cursorIndexOfUniqueKeyFKLedger = 5;
        final int _cursorIndexOfOrgId = 6;
        final int _cursorIndexOfEnable = 7;
        final int _cursorIndexOfPushFlag = 8;
        final int _cursorIndexOfDeviceCreatedDate = 9;
        final int _cursorIndexOfModifiedDate = 10;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
            // The caller must put an ArrayList under every key before calling, because a key mapped
            // to null drops its rows here. Rows are appended, not replaced, so calling twice with
            // the same lists adds every entity twice.
            if (_tmpRelation != null) {
              final LedgerEntryEntity _item_1 = new LedgerEntryEntity();
              final long _tmpLedgerEntryId;
              _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
              _item_1.setLedgerEntryId(_tmpLedgerEntryId);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item_1.setAmount(_tmpAmount);
              final int _tmpDrCrType;
              _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
              _item_1.setDrCrType(_tmpDrCrType);
              final String _tmpUniqueKeyAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
                _tmpUniqueKeyAccount = null;
              } else {
                _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
              }
              _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
              final String _tmpUniqueKeyLedgerEntry;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
                _tmpUniqueKeyLedgerEntry = null;
              } else {
                _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
              }
              _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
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
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _item_1.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
              }
              _item_1.setModifiedDate(ServerDateConverter.fromString(_tmp_1));
              // Entries arrive in whatever order SQLite returns them, since the query has no ORDER
              // BY. Callers should not rely on list order.
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // Appends each LinkWithPaymentEntity whose uniqueKeyLinkWithAccountEntity equals a map key to
    // that key's list.
    private void loadLinkedPayments(
        @NonNull final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // Too many keys for one query: fetch in batches.
        RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadLinkedPaymentsBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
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
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfLinkWithPaymentId = 0;
        final int _cursorIndexOfUniqueKeyLink = 1;
        final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = 2;
        final int _cursorIndexOfUniqueKeyFKPaymentEntity = 3;
        final int _cursorIndexOfUniqueKeyClientAccountEntity = 4;
        final int _cursorIndexOfServerModifiedDate = 5;
        final int _cursorIndexOfDeviceCreateDate = 6;
        final int _cursorIndexOfTransactionLinkType = 7;
        final int _cursorIndexOfAmount = 8;
        final int _cursorIndexOfLinkType = 9;
        final int _cursorIndexOfOrgId = 10;
        final int _cursorIndexOfEnable = 11;
        final int _cursorIndexOfPushFlag = 12;
        final int _cursorIndexOfUniqueKeyFKLedger = 13;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
            // A key whose value is null, rather than an empty list, silently receives nothing.
            if (_tmpRelation != null) {
              final LinkWithPaymentEntity _item_1 = new LinkWithPaymentEntity();
              final int _tmpLinkWithPaymentId;
              _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
              _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
              final String _tmpUniqueKeyLink;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLink)) {
                _tmpUniqueKeyLink = null;
              } else {
                _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
              }
              _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
              final String _tmpUniqueKeyLinkWithAccountEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLinkWithAccountEntity)) {
                _tmpUniqueKeyLinkWithAccountEntity = null;
              } else {
                _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
              }
              _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
              final String _tmpUniqueKeyFKPaymentEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPaymentEntity)) {
                _tmpUniqueKeyFKPaymentEntity = null;
              } else {
                _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
              }
              _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
              final String _tmpUniqueKeyClientAccountEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity)) {
                _tmpUniqueKeyClientAccountEntity = null;
              } else {
                _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
              }
              _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _item_1.setServerModifiedDate(DateConverter.fromString(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              _item_1.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
              final int _tmpTransactionLinkType;
              _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
              _item_1.setTransactionLinkType(_tmpTransactionLinkType);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item_1.setAmount(_tmpAmount);
              final int _tmpLinkType;
              _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
              _item_1.setLinkType(_tmpLinkType);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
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


    // Same columns and field mapping as loadLinkedPayments, but rows are matched on
    // uniqueKeyFKPaymentEntity (position 3). The same link row can therefore land under its account
    // key in one map and its payment key in another.
    private void loadLinkedPaymentsByPayment(
        @NonNull final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // Too many keys for one query: fetch in batches.
        RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadLinkedPaymentsByPaymentBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPaymentEntity");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfLinkWithPaymentId = 0;
        final int _cursorIndexOfUniqueKeyLink = 1;
        final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = 2;
        // The key column here is position 3, not 2 as in loadLinkedPayments. The SELECT lists are
        // identical and only the WHERE column differs.
        final int _cursorIndexOfUniqueKeyFKPaymentEntity = 3;
        final int _cursorIndexOfUniqueKeyClientAccountEntity = 4;
        final int _cursorIndexOfServerModifiedDate = 5;
        final int _cursorIndexOfDeviceCreateDate = 6;
        final int _cursorIndexOfTransactionLinkType = 7;
        final int _cursorIndexOfAmount = 8;
        final int _cursorIndexOfLinkType = 9;
        final int _cursorIndexOfOrgId = 10;
        final int _cursorIndexOfEnable = 11;
        final int _cursorIndexOfPushFlag = 12;
        final int _cursorIndexOfUniqueKeyFKLedger = 13;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
            // Lists must be present for every key beforehand, and rows are appended in cursor order.
            if (_tmpRelation != null) {
              final LinkWithPaymentEntity _item_1 = new LinkWithPaymentEntity();
              final int _tmpLinkWithPaymentId;
              _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
              _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
              final String _tmpUniqueKeyLink;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLink)) {
                _tmpUniqueKeyLink = null;
              } else {
                _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
              }
              _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
              final String _tmpUniqueKeyLinkWithAccountEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLinkWithAccountEntity)) {
                _tmpUniqueKeyLinkWithAccountEntity = null;
              } else {
                _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
              }
              _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
              final String _tmpUniqueKeyFKPaymentEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPaymentEntity)) {
                _tmpUniqueKeyFKPaymentEntity = null;
              } else {
                _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
              }
              _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
              final String _tmpUniqueKeyClientAccountEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity)) {
                _tmpUniqueKeyClientAccountEntity = null;
              } else {
                _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
              }
              _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _item_1.setServerModifiedDate(DateConverter.fromString(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              _item_1.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
              final int _tmpTransactionLinkType;
              _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
              _item_1.setTransactionLinkType(_tmpTransactionLinkType);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item_1.setAmount(_tmpAmount);
              final int _tmpLinkType;
              _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
              _item_1.setLinkType(_tmpLinkType);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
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


    // Appends each OtherChargeEntity whose uniqueKeyOtherTable equals a map key to that key's list.
    // It uses the same key column as loadDiscounts, but many charges can share one key.
    private void loadOtherCharges(
        @NonNull final ArrayMap<String, ArrayList<OtherChargeEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // Too many keys for one query: fetch in batches.
        RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadOtherChargesBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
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
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
        if (_itemKeyIndex == -1) {
          return;
        }
        // This SELECT has no `enable` column, so from position 10 on the numbering differs from the
        // other loaders. Don't copy indexes across.
        final int _cursorIndexOfOtherChargeId = 0;
        final int _cursorIndexOfOtherChargeName = 1;
        final int _cursorIndexOfUniqueKeyOtherCharge = 2;
        final int _cursorIndexOfUniqueKeyOtherTable = 3;
        final int _cursorIndexOfUniqueKeyLedger = 4;
        final int _cursorIndexOfUniqueKeyLedgerEntry = 5;
        final int _cursorIndexOfUniqueKeyOtherChargeAccountEntry = 6;
        final int _cursorIndexOfChargeAmount = 7;
        final int _cursorIndexOfTransactionType = 8;
        final int _cursorIndexOfOrgId = 9;
        final int _cursorIndexOfPushFlag = 10;
        final int _cursorIndexOfDeviceCreatedDate = 11;
        final int _cursorIndexOfServerCreatedDate = 12;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<OtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
            // A key with a null list gets no charges, and repeated calls append duplicates.
            if (_tmpRelation != null) {
              final OtherChargeEntity _item_1 = new OtherChargeEntity();
              final long _tmpOtherChargeId;
              _tmpOtherChargeId = _cursor.getLong(_cursorIndexOfOtherChargeId);
              _item_1.setOtherChargeId(_tmpOtherChargeId);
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
              final String _tmpUniqueKeyOtherTable;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherTable)) {
                _tmpUniqueKeyOtherTable = null;
              } else {
                _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
              }
              _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
              final String _tmpUniqueKeyLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
                _tmpUniqueKeyLedger = null;
              } else {
                _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
              }
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
              final String _tmpUniqueKeyLedgerEntry;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
                _tmpUniqueKeyLedgerEntry = null;
              } else {
                _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
              }
              _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
              final String _tmpUniqueKeyOtherChargeAccountEntry;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherChargeAccountEntry)) {
                _tmpUniqueKeyOtherChargeAccountEntry = null;
              } else {
                _tmpUniqueKeyOtherChargeAccountEntry = _cursor.getString(_cursorIndexOfUniqueKeyOtherChargeAccountEntry);
              }
              _item_1.setUniqueKeyOtherChargeAccountEntry(_tmpUniqueKeyOtherChargeAccountEntry);
              final double _tmpChargeAmount;
              _tmpChargeAmount = _cursor.getDouble(_cursorIndexOfChargeAmount);
              _item_1.setChargeAmount(_tmpChargeAmount);
              final int _tmpTransactionType;
              _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
              _item_1.setTransactionType(_tmpTransactionType);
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
              _item_1.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
              }
              _item_1.setServerCreatedDate(ServerDateConverter.fromString(_tmp_1));
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // Appends each PurchaseProductEntity whose uniqueKeyPurchase equals a map key to that key's
    // list. One purchase key collects all its product lines.
    private void loadPurchaseProducts(
        @NonNull final ArrayMap<String, ArrayList<PurchaseProductEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // Too many keys for one query: fetch in batches.
        RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadPurchaseProductsBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `purchaseProductEntityId`,`uniqueKeyPurchaseProduct`,`uniqueKeyProduct`,`uniqueKeyPurchase`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`listItemCustomField` FROM `PurchaseProductEntity` WHERE `uniqueKeyPurchase` IN (");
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
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfPurchaseProductEntityId = 0;
        final int _cursorIndexOfUniqueKeyPurchaseProduct = 1;
        final int _cursorIndexOfUniqueKeyProduct = 2;
        final int _cursorIndexOfUniqueKeyPurchase = 3;
        final int _cursorIndexOfProductName = 4;
        final int _cursorIndexOfQty = 5;
        final int _cursorIndexOfRate = 6;
        final int _cursorIndexOfUnit = 7;
        final int _cursorIndexOfDescription = 8;
        final int _cursorIndexOfProductCode = 9;
        final int _cursorIndexOfTaxRate = 10;
        // The SQL column is `discount` but it fills discountPercentage. Renaming either side alone
        // breaks the mapping.
        final int _cursorIndexOfDiscountPercentage = 11;
        final int _cursorIndexOfDiscountAmount = 12;
        final int _cursorIndexOfDiscountFlag = 13;
        final int _cursorIndexOfAppliedTax = 14;
        final int _cursorIndexOfTotal = 15;
        final int _cursorIndexOfBaseRate = 16;
        final int _cursorIndexOfOrgId = 17;
        final int _cursorIndexOfListItemCustomField = 18;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<PurchaseProductEntity> _tmpRelation = _map.get(_tmpKey);
            // Product lines are appended in cursor order, and a key mapped to null receives none.
            if (_tmpRelation != null) {
              final PurchaseProductEntity _item_1 = new PurchaseProductEntity();
              final long _tmpPurchaseProductEntityId;
              _tmpPurchaseProductEntityId = _cursor.getLong(_cursorIndexOfPurchaseProductEntityId);
              _item_1.setPurchaseProductEntityId(_tmpPurchaseProductEntityId);
              final String _tmpUniqueKeyPurchaseProduct;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseProduct)) {
                _tmpUniqueKeyPurchaseProduct = null;
              } else {
                _tmpUniqueKeyPurchaseProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseProduct);
              }
              _item_1.setUniqueKeyPurchaseProduct(_tmpUniqueKeyPurchaseProduct);
              final String _tmpUniqueKeyProduct;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
                _tmpUniqueKeyProduct = null;
              } else {
                _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
              }
              _item_1.setUniqueKeyProduct(_tmpUniqueKeyProduct);
              final String _tmpUniqueKeyPurchase;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                _tmpUniqueKeyPurchase = null;
              } else {
                _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
              }
              _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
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
              _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
              _item_1.setDiscountPercentage(_tmpDiscountPercentage);
              final double _tmpDiscountAmount;
              _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
              _item_1.setDiscountAmount(_tmpDiscountAmount);
              final int _tmpDiscountFlag;
              _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
              _item_1.setDiscountFlag(_tmpDiscountFlag);
              final String _tmpAppliedTax;
              if (_cursor.isNull(_cursorIndexOfAppliedTax)) {
                _tmpAppliedTax = null;
              } else {
                _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
              }
              _item_1.setAppliedTax(_tmpAppliedTax);
              final double _tmpTotal;
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
              _item_1.setTotal(_tmpTotal);
              final double _tmpBaseRate;
              _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
              _item_1.setBaseRate(_tmpBaseRate);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
              final String _tmpListItemCustomField;
              if (_cursor.isNull(_cursorIndexOfListItemCustomField)) {
                _tmpListItemCustomField = null;
              } else {
                _tmpListItemCustomField = _cursor.getString(_cursorIndexOfListItemCustomField);
              }
              _item_1.setListItemCustomField(_tmpListItemCustomField);
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }

    /*
     * Room implementation of PurchaseDao. Queries run on the caller's thread, and every cursor is
     * closed in a finally block.
     */
    private final RoomDatabase database;


    private final SharedSQLiteStatement clearStatement;


    private final EntityInsertionAdapter<PurchaseEntity> insertionAdapter;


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


    /*
     * Room DAO implementation that reads purchases along with all their related rows. Each purchase is
     * assembled from one joined query plus one batched query per relation.
     */
    // Returns one PurchaseAllData per joined row for the given entity type. Single relations may be
    // null, while list relations are never null. An empty result gives an empty list, never null.
    @Override
    public List<PurchaseAllData> getPurchasesByType(final int entityType) {
      // The WHERE clause tests a column of the joined table, so a purchase with no
      // SyncRejectedEntity row of this entityType is dropped from the result. A purchase with
      // several matching rows comes back once for each match.
      final String _sql = "SELECT * FROM PurchaseEntity AS PE LEFT JOIN SyncRejectedEntity SRE ON PE.uniqueKeyPurchase=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
      // The statement is taken from a shared pool with one bind slot. It must be released in the
      // finally block, or the pooled statement is never given back.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // The entity type is bound as a long into the single placeholder, index 1, because SQLite bind
      // indexes start at 1.
      _statement.bindLong(_argIndex, entityType);
      // This throws when called inside a suspending transaction, so the blocking transaction below
      // cannot run nested inside one.
      __db.assertNotSuspendingTransaction();
      // The main query and all the relation loads run in one transaction, so they all read the same
      // state of the database. A write between them cannot pair purchases with newer related rows.
      __db.beginTransaction();
      try {
        // The cursor is walked twice, once for keys and once for items. The true flag lets Room hand
        // back an in-memory copy when that is needed to read it again.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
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
          // Maps keyed by foreign key. Single relations start with a null value, and list relations
          // start with an empty list.
          final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
          final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntity = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, LedgerEntity> _collectionLedgerEntity1 = new ArrayMap<String, LedgerEntity>();
          final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturnEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
          // The first pass only gathers keys so that each related table is queried once for all rows
          // rather than once per row. Repeated keys collapse into one map entry.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            }
            if (_tmpKey != null) {
              // A null value here only reserves the key. If the loader finds no client row for it,
              // the value stays null and the item's client is null.
              _collectionClientEntity.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            if (_tmpKey_1 != null) {
              _collectionAccountsEntity.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_2 != null) {
              // The containsKey check keeps the list already made for this key. Rows that share a
              // purchase key then share one list, so the loader fills it once.
              if (!_collectionPurchaseProductEntity.containsKey(_tmpKey_2)) {
                _collectionPurchaseProductEntity.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTaxEntity.containsKey(_tmpKey_3)) {
                _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionOtherChargeEntity.containsKey(_tmpKey_4)) {
                _collectionOtherChargeEntity.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
              }
            }
            // The ledger and its entries are keyed by the purchase's ledger key, not the purchase
            // key. Every other relation here uses uniqueKeyPurchase.
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_5 != null) {
              _collectionLedgerEntity1.put(_tmpKey_5, null);
            }
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_6 != null) {
              if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
                _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
              }
            }
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_7 != null) {
              if (!_collectionLinkWithPaymentEntity.containsKey(_tmpKey_7)) {
                _collectionLinkWithPaymentEntity.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_8 != null) {
              if (!_collectionLinkWithPurchaseReturnEntity.containsKey(_tmpKey_8)) {
                _collectionLinkWithPurchaseReturnEntity.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_9 != null) {
              _collectionDiscountEntity.put(_tmpKey_9, null);
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_10 != null) {
              _collectionRoundOffEntity.put(_tmpKey_10, null);
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_11 != null) {
              if (!_collectionPurchaseAttachmentList.containsKey(_tmpKey_11)) {
                _collectionPurchaseAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // The cursor is rewound so the second loop's first moveToNext lands on row 0 again.
          // Without this the second pass would see no rows and the result would be empty.
          _cursor.moveToPosition(-1);
          // Each loader fills the map it is given in place. All of them must run after the key pass
          // and before the second pass, which only reads the maps.
          loadClients(_collectionClientEntity);
          loadAccounts(_collectionAccountsEntity);
          loadPurchaseProducts2(_collectionPurchaseProductEntity);
          loadTaxes2(_collectionTaxEntity);
          loadOtherCharges2(_collectionOtherChargeEntity);
          loadLedgers2(_collectionLedgerEntity1);
          loadLedgerEntries2(_collectionLedgerEntryEntity);
          // The link maps use the same purchase key, but they go through two different loaders. That
          // keeps the payment links and the purchase-return links in separate lists even though both
          // hold LinkWithPaymentEntity.
          loadLinkPaymentsByLinkKey(_collectionLinkWithPaymentEntity);
          loadLinkPaymentsByPaymentKey(_collectionLinkWithPurchaseReturnEntity);
          loadDiscounts(_collectionDiscountEntity);
          loadRoundOffs2(_collectionRoundOffEntity);
          loadAttachments(_collectionPurchaseAttachmentList);
          // The capacity is the row count, which is exactly one item per joined row.
          final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PurchaseAllData _item;
            final PurchaseEntity _tmpPurchaseEntity;
            // The purchase is set to null only when every purchase column in the row is null. If
            // even one column has a value, an entity is built, and any NULL numeric column becomes
            // 0, because getLong, getDouble and getInt on an SQLite cursor return 0 for NULL.
            if (!(_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
              _tmpPurchaseEntity = new PurchaseEntity();
              _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
              if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                _tmpPurchaseEntity.setPurchaseNo(null);
              } else {
                _tmpPurchaseEntity.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
              }
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                _tmpPurchaseEntity.setUniqueKeyPurchase(null);
              } else {
                _tmpPurchaseEntity.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
              }
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpPurchaseEntity.setUniqueKeyFKAccount(null);
              } else {
                _tmpPurchaseEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
              }
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpPurchaseEntity.setUniqueKeyFKLedger(null);
              } else {
                _tmpPurchaseEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
              }
              if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                _tmpPurchaseEntity.setUnqiueKeyFKClient(null);
              } else {
                _tmpPurchaseEntity.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
              }
              if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(null);
              } else {
                _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
              }
              // Dates are stored as text. A NULL column is passed to the converter as null rather
              // than read as a string.
              _tmpPurchaseEntity.setCreateDate(DateConverter.toDate(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
              _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              // Device and server dates each go through their own converter, so each column may use
              // a different text format.
              _tmpPurchaseEntity.setDeviceCreateDate(DeviceDateConverter.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
              _tmpPurchaseEntity.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
              final boolean _tmpInvoiceGenerated;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              // Any non-zero stored value counts as true, not only 1.
              _tmpInvoiceGenerated = _tmp != 0;
              _tmpPurchaseEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
              _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
              _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpPurchaseEntity.setNotes(null);
              } else {
                _tmpPurchaseEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
              }
              if (_cursor.isNull(_cursorIndexOfRefNo)) {
                _tmpPurchaseEntity.setRefNo(null);
              } else {
                _tmpPurchaseEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
              }
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpPurchaseEntity.setHeaderInvoice(null);
              } else {
                _tmpPurchaseEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
              }
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpPurchaseEntity.setFooterInvoice(null);
              } else {
                _tmpPurchaseEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
              }
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpPurchaseEntity.setTermAndCondition(null);
              } else {
                _tmpPurchaseEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
              }
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpPurchaseEntity.setUserCustomFields(null);
              } else {
                _tmpPurchaseEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
              }
              // The due date also has its own converter, and its flag is read separately as a plain
              // int.
              _tmpPurchaseEntity.setDueDate(DueDateConverter.toDate(_cursor.isNull(_cursorIndexOfDueDate) ? null : _cursor.getString(_cursorIndexOfDueDate)));
              _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            } else {
              _tmpPurchaseEntity = null;
            }
            final ClientEntity _tmpClientEntity;
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            }
            if (_tmpKey_12 != null) {
              // The value is null when the loader found no client for this key, so a non-null key
              // does not guarantee a client.
              _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
            } else {
              _tmpClientEntity = null;
            }
            final AccountsEntity _tmpPurchaseAccountsEntity;
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            if (_tmpKey_13 != null) {
              _tmpPurchaseAccountsEntity = _collectionAccountsEntity.get(_tmpKey_13);
            } else {
              _tmpPurchaseAccountsEntity = null;
            }
            final ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
            final String _tmpKey_14;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_14 = null;
            } else {
              _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_14 != null) {
              // This key was given a list in the first pass, so the lookup finds one filled by the
              // loader. Rows with the same key get the same list instance, so a change through one
              // item shows in the others.
              _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntity.get(_tmpKey_14);
            } else {
              // A row with no purchase key gets its own empty list, so callers never see a null
              // product list.
              _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
            }
            final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
            final String _tmpKey_15;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_15 != null) {
              _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_15);
            } else {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
            final String _tmpKey_16;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_16 = null;
            } else {
              _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_16 != null) {
              _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
            } else {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
            }
            final LedgerEntity _tmpLedgerEntity;
            final String _tmpKey_17;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_17 = null;
            } else {
              _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_17 != null) {
              // The ledger is null when the purchase has no ledger key or when no ledger row matched
              // it.
              _tmpLedgerEntity = _collectionLedgerEntity1.get(_tmpKey_17);
            } else {
              _tmpLedgerEntity = null;
            }
            final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
            final String _tmpKey_18;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_18 = null;
            } else {
              _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_18 != null) {
              _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
            } else {
              // Ledger entries are never null: a missing ledger key gives a fresh empty list.
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection;
            final String _tmpKey_19;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_19 = null;
            } else {
              _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_19 != null) {
              _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
            } else {
              _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntityCollection;
            final String _tmpKey_20;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_20 = null;
            } else {
              _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_20 != null) {
              _tmpLinkWithPurchaseReturnEntityCollection = _collectionLinkWithPurchaseReturnEntity.get(_tmpKey_20);
            } else {
              _tmpLinkWithPurchaseReturnEntityCollection = new ArrayList<LinkWithPaymentEntity>();
            }
            final DiscountEntity _tmpDiscountEntity;
            final String _tmpKey_21;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_21 = null;
            } else {
              _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_21 != null) {
              // The discount and round-off come from the loaders and stay null when no row matched
              // the purchase key.
              _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
            } else {
              _tmpDiscountEntity = null;
            }
            final RoundOffEntity _tmpRoundOffEntity;
            final String _tmpKey_22;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_22 = null;
            } else {
              _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_22 != null) {
              _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
            } else {
              _tmpRoundOffEntity = null;
            }
            final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection;
            final String _tmpKey_23;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_23 = null;
            } else {
              _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_23 != null) {
              _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_23);
            } else {
              _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
            }
            _item = new PurchaseAllData();
            _item.setPurchaseEntity(_tmpPurchaseEntity);
            _item.setClientEntity(_tmpClientEntity);
            _item.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
            _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
            _item.setTaxEntities(_tmpTaxEntitiesCollection);
            _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
            _item.setLedgerEntity(_tmpLedgerEntity);
            _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
            _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityCollection);
            _item.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntityCollection);
            _item.setDiscountEntity(_tmpDiscountEntity);
            _item.setRoundOffEntity(_tmpRoundOffEntity);
            // The attachment list is assigned straight to the field. Every other relation goes
            // through a setter.
            _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
            // One item is added per cursor row, even when its purchase entity is null.
            _result.add(_item);
          }
          // This marks the transaction successful so endTransaction commits. If anything before it
          // throws, the transaction ends without this mark.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the statement released before the transaction ends, on both the
          // normal and the exception path.
          _cursor.close();
          _statement.release();
        }
      } finally {
        // This always runs, so a failure in the query or a loader never leaves the transaction open.
        __db.endTransaction();
      }
    }


    /*
     * Room data access for purchases. Every query here is scoped by orgId, and each method closes its
     * cursor and releases its statement even when reading fails.
     */
    /**
     * Loads purchases of one org, newest first, each with its client, account, products, taxes,
     * discount, other charges and round-off attached. The start/end range applies only when both
     * strings are non-null and non-empty. If either is missing or empty, all dates pass. A null
     * latestDateLimit removes the lower bound.
     */
    @Override
    public List<PurchaseDetailData> getPurchaseDetailsByDateRange(String startDateStr,
        String endDateStr, Date latestDateLimit, long orgId) {
      // The eleven placeholders are, in order: orgId; start, start, end, end (the null/empty test);
      // start, end (the non-null test); start, end (the BETWEEN); limit, limit (the lower-bound
      // CASE). createDate is compared as text, so both bounds must use the stored createDate format
      // for the comparison to follow date order. BETWEEN is inclusive at both ends.
      final String _sql = "SELECT * FROM PurchaseEntity WHERE orgId =? AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END  ORDER BY createDate DESC";
      // The count must equal the number of '?' in the SQL. Adding a condition means raising it and
      // renumbering every later bind.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      // Slots 2 to 9 repeat the two range strings in the exact order the SQL reads them. Swapping
      // any pair would compare against the wrong bound.
      if (startDateStr == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, startDateStr);
      }
      _argIndex = 3;
      if (startDateStr == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, startDateStr);
      }
      _argIndex = 4;
      if (endDateStr == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, endDateStr);
      }
      _argIndex = 5;
      if (endDateStr == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, endDateStr);
      }
      _argIndex = 6;
      if (startDateStr == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, startDateStr);
      }
      _argIndex = 7;
      if (endDateStr == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, endDateStr);
      }
      _argIndex = 8;
      if (startDateStr == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, startDateStr);
      }
      _argIndex = 9;
      if (endDateStr == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, endDateStr);
      }
      // The limit goes through DateConverter, the same converter used to read createDate below. This
      // keeps the >= comparison in the stored text format. A null Date binds NULL, so the CASE
      // yields 1 and no lower bound applies.
      _argIndex = 10;
      final String _tmp = DateConverter.fromDate(latestDateLimit);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      // The same value is bound a second time because the SQL uses it both for the IS NULL test and
      // for the comparison.
      _argIndex = 11;
      final String _tmp_1 = DateConverter.fromDate(latestDateLimit);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      database.d();
      database.e();
      try {
        // The cursor is walked twice, first to gather keys and then to build results. The rows must
        // stay readable after the rewind below.
        final Cursor _cursor = DBUtil.query(database, _statement, true, null);
        try {
          final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
          final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
          final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.e(_cursor, "unqiueKeyFKClient");
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
          // Each map is keyed by the foreign or purchase key and filled by its loader after the
          // first pass. Single relations start as null values, so a key with no related row stays
          // null in the result.
          final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
          final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntity = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
          // First pass: collect the relation keys so related rows can be loaded in bulk
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            // Client and account keys come from the purchase's own foreign-key columns. Every other
            // relation is keyed by uniqueKeyPurchase.
            if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            }
            if (_tmpKey != null) {
              // A key that several purchases share is stored once, so each related row is loaded
              // once however many purchases point at it.
              _collectionClientEntity.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            if (_tmpKey_1 != null) {
              _collectionAccountsEntity.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_2 != null) {
              // List relations start with an empty list. A purchase with no child rows then gets an
              // empty list rather than null. The containsKey check keeps one shared list per key
              // when the same key appears again.
              if (!_collectionPurchaseProductEntity.containsKey(_tmpKey_2)) {
                _collectionPurchaseProductEntity.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTaxEntity.containsKey(_tmpKey_3)) {
                _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_4 != null) {
              _collectionDiscountEntity.put(_tmpKey_4, null);
            }
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_5 != null) {
              if (!_collectionOtherChargeEntity.containsKey(_tmpKey_5)) {
                _collectionOtherChargeEntity.put(_tmpKey_5, new ArrayList<OtherChargeEntity>());
              }
            }
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_6 != null) {
              _collectionRoundOffEntity.put(_tmpKey_6, null);
            }
          }
          // Rewinds to before the first row so the second loop starts at row 0 again. Without this,
          // moveToNext would return false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          // All related rows are loaded before any result is built, so the second pass only does map
          // lookups.
          fetchClientEntities(_collectionClientEntity);
          fetchAccountsEntities(_collectionAccountsEntity);
          fetchPurchaseProductEntities(_collectionPurchaseProductEntity);
          fetchTaxEntities(_collectionTaxEntity);
          fetchDiscountEntities(_collectionDiscountEntity);
          fetchOtherChargeEntities(_collectionOtherChargeEntity);
          fetchRoundOffEntities(_collectionRoundOffEntity);
          // The capacity matches the row count, since the result has exactly one item per purchase
          // row.
          final List<PurchaseDetailData> _result = new ArrayList<PurchaseDetailData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PurchaseDetailData _item;
            final PurchaseEntity _tmpPurchaseEntity;
            // The purchase entity is left null only when every one of its columns is null. A row
            // with any non-null column produces an entity. In that case, primitive fields read from
            // null columns take whatever the cursor returns for them.
            if (!(_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
              _tmpPurchaseEntity = new PurchaseEntity();
              _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
              final String _tmpPurchaseNo;
              if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                _tmpPurchaseNo = null;
              } else {
                _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
              }
              _tmpPurchaseEntity.setPurchaseNo(_tmpPurchaseNo);
              final String _tmpUniqueKeyPurchase;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                _tmpUniqueKeyPurchase = null;
              } else {
                _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
              }
              _tmpPurchaseEntity.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUnqiueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                _tmpUnqiueKeyFKClient = null;
              } else {
                _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
              }
              _tmpPurchaseEntity.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
              final String _tmpUniqueKeyTransactionFKAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                _tmpUniqueKeyTransactionFKAccountKey = null;
              } else {
                _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
              }
              _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
              final Date _tmpCreateDate;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              // Each date column has its own converter. The text format read here must match what
              // the matching converter wrote.
              _tmpCreateDate = DateConverter.toDate(_tmp_2);
              _tmpPurchaseEntity.setCreateDate(_tmpCreateDate);
              _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final Date _tmpDeviceCreateDate;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_3);
              _tmpPurchaseEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_4);
              _tmpPurchaseEntity.setServerModifiedDate(_tmpServerModifiedDate);
              final boolean _tmpInvoiceGenerated;
              // The flag is stored as an integer, and any non-zero value reads as true.
              _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
              _tmpPurchaseEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
              _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
              _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpPurchaseEntity.setNotes(_tmpNotes);
              final String _tmpRefNo;
              if (_cursor.isNull(_cursorIndexOfRefNo)) {
                _tmpRefNo = null;
              } else {
                _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
              }
              _tmpPurchaseEntity.setRefNo(_tmpRefNo);
              final String _tmpHeaderInvoice;
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
              final Date _tmpDueDate;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
              }
              _tmpDueDate = DueDateConverter.toDate(_tmp_5);
              _tmpPurchaseEntity.setDueDate(_tmpDueDate);
              _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            }  else  {
              _tmpPurchaseEntity = null;
            }
            // The relation lookups re-read the key from the current row. They must use the same
            // column as the first pass, or the lookup misses and yields null.
            final ClientEntity _tmpClientEntity;
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            }
            if (_tmpKey_7 != null) {
              _tmpClientEntity = _collectionClientEntity.get(_tmpKey_7);
            } else {
              _tmpClientEntity = null;
            }
            final AccountsEntity _tmpAccountsEntity;
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            if (_tmpKey_8 != null) {
              _tmpAccountsEntity = _collectionAccountsEntity.get(_tmpKey_8);
            } else {
              _tmpAccountsEntity = null;
            }
            final ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            // A row with a null purchase key gets a fresh empty list rather than a shared one. Its
            // nullable relations stay null.
            if (_tmpKey_9 != null) {
              _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntity.get(_tmpKey_9);
            } else {
              _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
            }
            final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_10 != null) {
              _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_10);
            } else {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
            }
            final DiscountEntity _tmpDiscountEntity;
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_11 != null) {
              _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_11);
            } else {
              _tmpDiscountEntity = null;
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_12 != null) {
              _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_tmpKey_12);
            } else {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
            }
            final RoundOffEntity _tmpRoundOffEntity;
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_13 != null) {
              _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_13);
            } else {
              _tmpRoundOffEntity = null;
            }
            // The item is always added, even when the purchase entity is null. The result therefore
            // has one entry per row returned by the query.
            _item = new PurchaseDetailData();
            _item.setPurchaseEntity(_tmpPurchaseEntity);
            _item.setClientEntity(_tmpClientEntity);
            _item.setPurchaseAccountsEntity(_tmpAccountsEntity);
            _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
            _item.setTaxEntities(_tmpTaxEntitiesCollection);
            _item.setDiscountEntity(_tmpDiscountEntity);
            _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
            _item.setRoundOffEntity(_tmpRoundOffEntity);
            _result.add(_item);
          }
          database.F();
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      } finally {
        database.j();
      }
    }


    /**
     * Returns the uniqueKeyFKLedger value of each purchase in this org whose uniqueKeyPurchase is
     * among the given keys. Order is not defined because the query has no ORDER BY. Values may be
     * null, and unknown keys simply produce no row.
     */
    @Override
    public List<String> filterExistingPurchaseKeys(List<String> purchaseKeys, long orgId) {
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("SELECT uniqueKeyFKLedger FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
      // A null list still reserves one placeholder, which is bound to NULL. IN (NULL) matches
      // nothing, so the result is empty. An empty list gives "IN ()", which SQLite accepts and which
      // matches nothing.
      final int _inputSize = purchaseKeys == null ? 1 : purchaseKeys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND orgId =");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      // One argument per key plus orgId. For example, three keys give four arguments, and orgId goes
      // in slot 4.
      final int _argCount = _inputSize + 1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (purchaseKeys == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Keys are bound in list order to slots 1 to n. A null element binds NULL, which never
        // matches in IN. Duplicate keys do not duplicate rows.
        for (String _item : purchaseKeys) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // Reset explicitly so orgId always lands after the key slots, including the null-list case
      // where the loop did not run.
      _argIndex = 1 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
      database.d();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item_1;
          // Column 0 is the single selected column. The isNull check keeps a missing ledger key as
          // null instead of reading it as a string.
          if (_cursor.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _cursor.getString(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /**
     * Sum of amount over this client's purchases in the org.
     */
    @Override
    public double getPurchaseTotal(String clientId, long orgId) {
      // SUM returns exactly one row even when nothing matches. In that case the value is NULL, not
      // 0.
      final String _sql = "SELECT SUM(PE.amount) FROM PurchaseEntity AS PE WHERE unqiueKeyFKClient =? AND orgId =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // A null clientId binds NULL, and "= NULL" is never true in SQL, so no purchase is counted.
      if (clientId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, clientId);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      database.d();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final double _result;
        // The 0.0 branch covers a cursor that returns no row at all.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getDouble(0);
        } else {
          _result = 0.0;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /**
     * Returns every purchase-order-to-purchase mapping row in the org whose uniquePurchaseOrderId is
     * in the given list. There is one object per row, in unspecified order.
     */
    @Override
    public List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappings(List<String> purchaseOrderIds,
        long orgId) {
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("SELECT * FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId IN (");
      // As in filterExistingPurchaseKeys, a null list becomes a single NULL argument and yields no
      // rows, and an empty list yields "IN ()" with no rows.
      final int _inputSize = purchaseOrderIds == null ? 1 : purchaseOrderIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND orgId =");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      // The IDs occupy slots 1 to n and orgId occupies slot n + 1. For example, two IDs give three
      // arguments.
      final int _argCount = _inputSize + 1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (purchaseOrderIds == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item : purchaseOrderIds) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // Recomputed rather than taken from the loop counter, so the null-list path still puts orgId
      // in slot 2.
      _argIndex = 1 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
      database.d();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // Columns are looked up by name, not position, so the column order of SELECT * does not
        // affect the reads below.
        final int _cursorIndexOfUniquePOMappingId = CursorUtil.e(_cursor, "uniquePOMappingId");
        final int _cursorIndexOfPurchaseQuantity = CursorUtil.e(_cursor, "purchaseQuantity");
        final int _cursorIndexOfComment = CursorUtil.e(_cursor, "comment");
        final int _cursorIndexOfStatusCode = CursorUtil.e(_cursor, "statusCode");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.e(_cursor, "uniqueOrderLineItemId");
        final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.e(_cursor, "uniquePurchaseLineItemId");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderPurchaseMapping _item_1;
          _item_1 = new PurchaseOrderPurchaseMapping();
          final String _tmpUniquePOMappingId;
          if (_cursor.isNull(_cursorIndexOfUniquePOMappingId)) {
            _tmpUniquePOMappingId = null;
          } else {
            _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
          }
          _item_1.setUniquePOMappingId(_tmpUniquePOMappingId);
          _item_1.setPurchaseQuantity(_cursor.getDouble(_cursorIndexOfPurchaseQuantity));
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          _item_1.setComment(_tmpComment);
          _item_1.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
          final String _tmpUniquePurchaseOrderId;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpUniquePurchaseOrderId = null;
          } else {
            _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          _item_1.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
          final String _tmpUniqueKeyPurchase;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpUniqueKeyPurchase = null;
          } else {
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
          final String _tmpUniqueOrderLineItemId;
          if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
            _tmpUniqueOrderLineItemId = null;
          } else {
            _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
          }
          _item_1.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
          final String _tmpUniquePurchaseLineItemId;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseLineItemId)) {
            _tmpUniquePurchaseLineItemId = null;
          } else {
            _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
          }
          _item_1.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
          _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          final Date _tmpServerModifiedDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          // serverModifiedDate is read through ServerDateConverter, the same converter the purchase
          // query uses for its own serverModifiedDate column.
          _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp);
          _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        // The cursor is closed before the statement is released, and both happen even if building an
        // item throws. The statement must not be used after release.
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public List<InvoiceAgingModel> getInvoiceAging(long orgId, int enable, String currentDate, String dueLimitDate, String overDueLimitDate, boolean includeCapitalTransactions, Date startDate) {
        // Dates are compared as text, so every date string must use the same format as the stored
        // createDate values. A bucket with no matching rows sums to NULL, and the cursor reads
        // that as 0.0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT uniqueKeyClient, clientName, SUM(CASE WHEN createDate <= ? AND createDate > ? THEN balance END) AS normalDue," +
                        "SUM(CASE WHEN createDate <= ? AND createDate > ? THEN balance END) AS overDue," +
                        "SUM(CASE WHEN createDate < ? THEN balance END) AS longOverDue," +
                        "SUM(CASE WHEN createDate <= ? THEN  balance END) AS totalBalanceAmount " +
                        "FROM (SELECT CE.uniqueKeyClient, CE.orgName AS clientName, PE.createDate, round( (PE.amount - IBV.paidAmount), 2) AS balance " +
                        "FROM purchaseentity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = PE.unqiueKeyFKClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase " +
                        " WHERE CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >= ? END AND PE.orgId = ? AND PE.enable =?" +
                        " UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueKeyClient, AE.nameOfAccount as clientName ,CTP.createdDate, CTP.transactionAmount- paymentAmt" +
                        " FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, coalesce(SUM(LPE.amount),0) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE " +
                        "LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity" +
                        " GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo" +
                        " WHERE CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END AND CTP.capitalTransactionType= 14 AND ?= 1 ) GROUP BY uniqueKeyClient ORDER BY " +
                        " totalBalanceAmount DESC", 13);
        // Placeholders 1 to 6 pair up as bucket bounds. normalDue covers dates after dueLimitDate
        // up to currentDate. overDue covers dates after overDueLimitDate up to dueLimitDate.
        // longOverDue covers dates before overDueLimitDate. The total covers everything up to
        // currentDate.
        if (currentDate == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, currentDate);
        }
        if (dueLimitDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, dueLimitDate);
        }
        if (dueLimitDate == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, dueLimitDate);
        }
        if (overDueLimitDate == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, overDueLimitDate);
        }
        if (overDueLimitDate == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, overDueLimitDate);
        }
        if (currentDate == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, currentDate);
        }
        // Placeholders 7, 8, 11 and 12 all carry startDate. A null startDate makes both "IS NULL"
        // tests true, so no lower date limit applies to purchases or capital transactions.
        String string = DateConverter.dateToString(startDate);
        if (string == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, string);
        }
        String string2 = DateConverter.dateToString(startDate);
        if (string2 == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, string2);
        }
        query.bindLong(9, orgId);
        query.bindLong(10, enable);
        String string3 = DateConverter.dateToString(startDate);
        if (string3 == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, string3);
        }
        String string4 = DateConverter.dateToString(startDate);
        if (string4 == null) {
            query.bindNull(12);
        } else {
            query.bindString(12, string4);
        }
        // The capital-transaction branch of the UNION only yields rows when this is 1. Those rows
        // are limited to type 14, and their balance is the amount minus linked payments, with no
        // payments counting as 0.
        query.bindLong(13, includeCapitalTransactions ? 1L : 0L);
        this.database.assertNotSuspendingTransaction();
        // Purchase and capital rows that share a uniqueKeyClient are summed into one row. Results
        // are ordered by total balance, largest first.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList<InvoiceAgingModel> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                InvoiceAgingModel model = new InvoiceAgingModel();
                model.setUniqueKeyClient(cursor.isNull(0) ? null : cursor.getString(0));
                model.setClientName(cursor.isNull(1) ? null : cursor.getString(1));
                model.setNormalDue(cursor.getDouble(2));
                model.setOverDue(cursor.getDouble(3));
                model.setLongOverDue(cursor.getDouble(4));
                model.setTotalBalanceAmount(cursor.getDouble(5));
                arrayList.add(model);
            }
            return arrayList;
        } finally {
            // The query is released back to Room's pool after the cursor closes and must not be
            // reused afterwards.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<InvoiceLinkModel> getInvoiceLinks(String uniqueKeyClient, long orgId) {
        // The WHERE test on DE.bal > 0 drops purchases with no open type 3 balance, so only partly
        // or wholly unpaid invoices are returned. Because "= NULL" never matches, a null client
        // key yields an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MPE.unqiueKeyFKClient AS uniqueKeyFKClient, MPE.orgId, MPE.uniqueKeyPurchase AS uniqueKeyInvoice,  MPE.uniqueKeyFKLedger, MPE.uniqueKeyFKAccount, MPE.amount, MPE.createDate AS dateOfInvoice, MPE.deviceCreateDate AS deviceCreatedDate, MPE.purchaseNo AS invoiceNo, DE.bal AS availableBalance, AE.nameOfAccount FROM PurchaseEntity AS MPE LEFT JOIN (SELECT uniqueInvoiceKey, IBV.amount - IBV.paidAmount AS bal FROM InvoiceBalanceView AS IBV WHERE IBV.amount > IBV.paidAmount AND type = 3) AS DE ON MPE.uniqueKeyPurchase = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MPE.uniqueKeyTransactionFKAccountKey WHERE MPE.unqiueKeyFKClient = ? AND MPE.orgId =? AND DE.bal > 0",2);
        if (uniqueKeyClient == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uniqueKeyClient);
        }
        query.bindLong(2, orgId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList<InvoiceLinkModel> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                InvoiceLinkModel model = new InvoiceLinkModel();
                model.setUniqueKeyFKClient(cursor.isNull(0) ? null : cursor.getString(0));
                model.setOrgId(cursor.getLong(1));
                model.setUniqueKeyInvoice(cursor.isNull(2) ? null : cursor.getString(2));
                model.setUniqueKeyFKLedger(cursor.isNull(3) ? null : cursor.getString(3));
                model.setUniqueKeyFKAccount(cursor.isNull(4) ? null : cursor.getString(4));
                model.setAmount(cursor.getDouble(5));
                // Invoice and device dates are stored in different formats, so each column goes
                // through its own converter.
                model.setDateOfInvoice(DateConverter.stringToDate(cursor.isNull(6) ? null : cursor.getString(6)));
                model.setDeviceCreatedDate(DeviceDateConverter.stringToDate(cursor.isNull(7) ? null : cursor.getString(7)));
                model.setInvoiceNo(cursor.isNull(8) ? null : cursor.getString(8));
                model.setAvailableBalance(cursor.getDouble(9));
                model.setNameOfAccount(cursor.isNull(10) ? null : cursor.getString(10));
                arrayList.add(model);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int deletePurchasesByKeys(List<String> list) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM PurchaseEntity WHERE uniqueKeyPurchase IN(");
        // A null list still gets one placeholder bound to NULL, and IN(NULL) matches no row, so
        // nothing is deleted and 0 is returned. An empty list produces "IN()", which SQLite
        // accepts and which also matches nothing.
        int size = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        SupportSQLiteStatement compileStatement = this.database.compileStatement(builder.toString());
        // Statement parameters are 1-based and follow the list's order.
        int i = 1;
        if (list == null) {
            compileStatement.bindNull(1);
        } else {
            for (String str : list) {
                if (str == null) {
                    compileStatement.bindNull(i);
                } else {
                    compileStatement.bindString(i, str);
                }
                i++;
            }
        }
        // The transaction is only marked successful after the delete runs. If it throws,
        // endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            int deleted = compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.database.endTransaction();
        }
    }


    /*
     * Room-backed implementation of PurchaseDao. The query method reads the purchase rows and every
     * related table inside one transaction, so a caller gets a consistent view.
     */
    // Reads the purchases with the given key and attaches every related entity to each row.
    @Override
    public List<PurchaseAllData> getPurchaseAllData(String uniqueKeyPurchase) {
        // Selects every column, so the column lookups below depend on these exact column names in
        // PurchaseEntity. A missing or renamed column throws there instead of reading the wrong
        // field.
        final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase=?";
        // The statement comes from Room's shared pool with room for one argument. It must be
        // released exactly once, which the inner finally block does, and must not be touched
        // afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL. The comparison uniqueKeyPurchase = NULL is never true in SQL,
        // so a null argument always yields an empty list, not the rows whose key is null.
        if (uniqueKeyPurchase == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyPurchase);
        }
        // Room refuses this blocking read while a suspending transaction is open on the current
        // thread. Call it from a plain thread or from inside a blocking transaction.
        __db.assertNotSuspendingTransaction();
        // The main query and all twelve follow-up loads run in this transaction. Without it, a
        // write between them could attach children that no longer match the purchase rows read
        // first.
        __db.beginTransaction();
        try {
            // The null argument means the query has no cancellation signal.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
                final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
                final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
                final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
                final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
                // This string has to match the stored column name character for character. The
                // same index is used both for the client key and for the client field on the
                // entity.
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
                // One map per relation, keyed by the value that links it to the purchase. To-one
                // relations such as client, account, ledger, discount and round-off start with
                // null placeholders. To-many relations start with empty lists. The load helpers
                // fill these maps after the first pass.
                final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
                final ArrayMap<String, AccountsEntity> _collectionPurchaseAccounts = new ArrayMap<String, AccountsEntity>();
                final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProduct = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
                final ArrayMap<String, ArrayList<TaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<TaxEntity>>();
                final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharge = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
                final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturn = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
                final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // The first pass only collects keys. Because the maps deduplicate, rows that share
                // a key trigger a single load for that key.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    // Rows with a null client key register nothing. They end up with a null client
                    // below.
                    if (_tmpKey != null) {
                        _collectionClient.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    // Accounts are keyed by uniqueKeyTransactionFKAccountKey, not by
                    // uniqueKeyFKAccount. Changing which column feeds this map changes which
                    // account is attached.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    if (_tmpKey_1 != null) {
                        _collectionPurchaseAccounts.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey check keeps the list that is already registered. Two
                        // rows with the same purchase key therefore share one list instead of the
                        // second replacing it.
                        if (!_collectionPurchaseProduct.containsKey(_tmpKey_2)) {
                            _collectionPurchaseProduct.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionTax.containsKey(_tmpKey_3)) {
                            _collectionTax.put(_tmpKey_3, new ArrayList<TaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionOtherCharge.containsKey(_tmpKey_4)) {
                            _collectionOtherCharge.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
                        }
                    }
                    // Both the ledger and its entries are keyed by uniqueKeyFKLedger, not by the
                    // purchase key. Purchases on the same ledger get the same ledger object and
                    // the same entry list.
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_5 != null) {
                        _collectionLedger.put(_tmpKey_5, null);
                    }
                    final String _tmpKey_6;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_6 = null;
                    } else {
                        _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_6 != null) {
                        if (!_collectionLedgerEntry.containsKey(_tmpKey_6)) {
                            _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
                        }
                    }
                    final String _tmpKey_7;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_7 = null;
                    } else {
                        _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_7 != null) {
                        if (!_collectionLinkWithPayment.containsKey(_tmpKey_7)) {
                            _collectionLinkWithPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_8 != null) {
                        if (!_collectionLinkWithPurchaseReturn.containsKey(_tmpKey_8)) {
                            _collectionLinkWithPurchaseReturn.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    // Discount and round-off are to-one relations keyed by the purchase key. Each
                    // key holds at most one entity, and repeated puts just keep the null
                    // placeholder.
                    if (_tmpKey_9 != null) {
                        _collectionDiscount.put(_tmpKey_9, null);
                    }
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_10 != null) {
                        _collectionRoundOff.put(_tmpKey_10, null);
                    }
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_11 != null) {
                        if (!_collectionPurchaseAttachment.containsKey(_tmpKey_11)) {
                            _collectionPurchaseAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
                        }
                    }
                }
                // Rewinds to before the first row so the second loop starts at row 0 again.
                // Without this, the second moveToNext loop would find no rows and the result would
                // be empty.
                _cursor.moveToPosition(-1);
                // All loads must finish before the second pass, because that pass only reads these
                // maps. A to-one entry stays null unless its load replaces the placeholder.
                loadClients(_collectionClient);
                loadAccounts(_collectionPurchaseAccounts);
                loadPurchaseProducts(_collectionPurchaseProduct);
                loadTaxes(_collectionTax);
                loadOtherCharges(_collectionOtherCharge);
                loadLedgers(_collectionLedger);
                loadLedgerEntries(_collectionLedgerEntry);
                loadLinkWithPayments(_collectionLinkWithPayment);
                loadLinkWithPurchaseReturns(_collectionLinkWithPurchaseReturn);
                loadDiscounts(_collectionDiscount);
                loadRoundOffs(_collectionRoundOff);
                loadAttachments(_collectionPurchaseAttachment);
                // Capacity is the row count, since the second pass adds exactly one item per
                // cursor row.
                final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PurchaseAllData _item;
                    final PurchaseEntity _tmpPurchaseEntity;
                    // The entity is null only when every column of the row is null. If any single
                    // column holds a value, an entity is built, and the numeric columns are then
                    // read without a null check.
                    final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPurchaseId)
                            && _cursor.isNull(_cursorIndexOfPurchaseNo)
                            && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase)
                            && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)
                            && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)
                            && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)
                            && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)
                            && _cursor.isNull(_cursorIndexOfCreateDate)
                            && _cursor.isNull(_cursorIndexOfAmount)
                            && _cursor.isNull(_cursorIndexOfBalance)
                            && _cursor.isNull(_cursorIndexOfProductAmount)
                            && _cursor.isNull(_cursorIndexOfOrgId)
                            && _cursor.isNull(_cursorIndexOfEnable)
                            && _cursor.isNull(_cursorIndexOfPushFlag)
                            && _cursor.isNull(_cursorIndexOfDeviceCreateDate)
                            && _cursor.isNull(_cursorIndexOfServerModifiedDate)
                            && _cursor.isNull(_cursorIndexOfInvoiceGenerated)
                            && _cursor.isNull(_cursorIndexOfTaxOnFlag)
                            && _cursor.isNull(_cursorIndexOfDiscountOnFlag)
                            && _cursor.isNull(_cursorIndexOfTaxType)
                            && _cursor.isNull(_cursorIndexOfNotes)
                            && _cursor.isNull(_cursorIndexOfRefNo)
                            && _cursor.isNull(_cursorIndexOfHeaderInvoice)
                            && _cursor.isNull(_cursorIndexOfFooterInvoice)
                            && _cursor.isNull(_cursorIndexOfTermAndCondition)
                            && _cursor.isNull(_cursorIndexOfUserCustomFields)
                            && _cursor.isNull(_cursorIndexOfDueDate)
                            && _cursor.isNull(_cursorIndexOfDueDateFlag);
                    if (_tmpIsNull) {
                        _tmpPurchaseEntity = null;
                    } else {
                        _tmpPurchaseEntity = new PurchaseEntity();
                        // purchaseId, amount, balance, productAmount, orgId and the int flags go
                        // straight into primitive setters. Only the string and date columns check
                        // for NULL first.
                        _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
                        final String _tmpPurchaseNo;
                        if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                            _tmpPurchaseNo = null;
                        } else {
                            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
                        }
                        _tmpPurchaseEntity.setPurchaseNo(_tmpPurchaseNo);
                        final String _tmpUniqueKeyPurchase;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                            _tmpUniqueKeyPurchase = null;
                        } else {
                            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        }
                        _tmpPurchaseEntity.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                        final String _tmpUniqueKeyFKAccount;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                            _tmpUniqueKeyFKAccount = null;
                        } else {
                            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                        }
                        _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                        final String _tmpUniqueKeyFKLedger;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                            _tmpUniqueKeyFKLedger = null;
                        } else {
                            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                        }
                        _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                        final String _tmpUnqiueKeyFKClient;
                        if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                            _tmpUnqiueKeyFKClient = null;
                        } else {
                            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                        }
                        _tmpPurchaseEntity.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
                        final String _tmpUniqueKeyTransactionFKAccountKey;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                            _tmpUniqueKeyTransactionFKAccountKey = null;
                        } else {
                            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                        }
                        _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                        // Dates are stored as strings and parsed through a converter. Each date
                        // column has its own converter: createDate uses DateConverter,
                        // deviceCreateDate uses DeviceDateConverter, serverModifiedDate uses
                        // ServerDateConverter and dueDate uses DueDateConverter. Keep that pairing
                        // when adding or moving date columns, and pass the raw string, which may
                        // be null.
                        final Date _tmpCreateDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        _tmpCreateDate = DateConverter.toDate(_tmp);
                        _tmpPurchaseEntity.setCreateDate(_tmpCreateDate);
                        _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                        _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                        _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final Date _tmpDeviceCreateDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        }
                        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
                        _tmpPurchaseEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
                        final Date _tmpServerModifiedDate;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                        _tmpPurchaseEntity.setServerModifiedDate(_tmpServerModifiedDate);
                        // invoiceGenerated is stored as an integer and read as a boolean. 0 gives
                        // false, and any non-zero value, for example 1 or 2, gives true.
                        final boolean _tmpInvoiceGenerated;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                        _tmpInvoiceGenerated = _tmp_3 != 0;
                        _tmpPurchaseEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
                        // taxOnFlag, discountOnFlag, taxType and dueDateFlag stay plain ints.
                        // Unlike invoiceGenerated, they are not turned into booleans here.
                        _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                        _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                        _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        _tmpPurchaseEntity.setNotes(_tmpNotes);
                        final String _tmpRefNo;
                        if (_cursor.isNull(_cursorIndexOfRefNo)) {
                            _tmpRefNo = null;
                        } else {
                            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                        }
                        _tmpPurchaseEntity.setRefNo(_tmpRefNo);
                        final String _tmpHeaderInvoice;
                        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                            _tmpHeaderInvoice = null;
                        } else {
                            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                        }
                        _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
                        final String _tmpFooterInvoice;
                        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                            _tmpFooterInvoice = null;
                        } else {
                            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                        }
                        _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
                        final String _tmpTermAndCondition;
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpTermAndCondition = null;
                        } else {
                            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                        }
                        _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
                        final String _tmpUserCustomFields;
                        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                            _tmpUserCustomFields = null;
                        } else {
                            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                        }
                        _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
                        final Date _tmpDueDate;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
                        }
                        _tmpDueDate = DueDateConverter.toDate(_tmp_4);
                        _tmpPurchaseEntity.setDueDate(_tmpDueDate);
                        _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                    }
                    // From here on, each relation is looked up again using the same key column the
                    // first pass used for that map. If a key column changes in one pass but not
                    // the other, the lookups miss.
                    final ClientEntity _tmpClientEntityCollection;
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    // For a to-one relation, a null key gives a null field. A non-null key gives
                    // whatever the load left in the map, which is null if the placeholder was
                    // never replaced.
                    if (_tmpKey_12 != null) {
                        _tmpClientEntityCollection = _collectionClient.get(_tmpKey_12);
                    } else {
                        _tmpClientEntityCollection = null;
                    }
                    final AccountsEntity _tmpAccountsEntityCollection;
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    if (_tmpKey_13 != null) {
                        _tmpAccountsEntityCollection = _collectionPurchaseAccounts.get(_tmpKey_13);
                    } else {
                        _tmpAccountsEntityCollection = null;
                    }
                    final ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
                    final String _tmpKey_14;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_14 = null;
                    } else {
                        _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    // For a to-many relation, a null key gets a fresh empty list, so these fields
                    // are never null for that case. A non-null key gets the list registered in the
                    // first pass for that key.
                    if (_tmpKey_14 != null) {
                        // This list instance is shared by every row with the same purchase key.
                        // Changing it through one result item changes it for the others.
                        _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProduct.get(_tmpKey_14);
                    } else {
                        _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
                    }
                    final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
                    final String _tmpKey_15;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_15 = null;
                    } else {
                        _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_15 != null) {
                        _tmpTaxEntitiesCollection = _collectionTax.get(_tmpKey_15);
                    } else {
                        _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
                    }
                    final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
                    final String _tmpKey_16;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_16 = null;
                    } else {
                        _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_16 != null) {
                        _tmpOtherChargeEntitiesCollection = _collectionOtherCharge.get(_tmpKey_16);
                    } else {
                        _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
                    }
                    // Ledger lookup uses uniqueKeyFKLedger to match the first pass. Purchases
                    // without a ledger key get a null ledger.
                    final LedgerEntity _tmpLedgerEntityCollection;
                    final String _tmpKey_17;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_17 = null;
                    } else {
                        _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_17 != null) {
                        _tmpLedgerEntityCollection = _collectionLedger.get(_tmpKey_17);
                    } else {
                        _tmpLedgerEntityCollection = null;
                    }
                    // Ledger entries follow the ledger key, not the purchase key. Purchases on one
                    // ledger share this list.
                    final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
                    final String _tmpKey_18;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_18 = null;
                    } else {
                        _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_18 != null) {
                        _tmpLedgerEntryEntityCollection = _collectionLedgerEntry.get(_tmpKey_18);
                    } else {
                        _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
                    }
                    // Payments and purchase returns are kept in two separate maps even though both
                    // hold LinkWithPaymentEntity. Their contents come from different loads, so the
                    // two lists must not be swapped.
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
                    final String _tmpKey_19;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_19 = null;
                    } else {
                        _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_19 != null) {
                        _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPayment.get(_tmpKey_19);
                    } else {
                        _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection;
                    final String _tmpKey_20;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_20 = null;
                    } else {
                        _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_20 != null) {
                        _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturn.get(_tmpKey_20);
                    } else {
                        _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final DiscountEntity _tmpDiscountEntityCollection;
                    final String _tmpKey_21;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_21 = null;
                    } else {
                        _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_21 != null) {
                        _tmpDiscountEntityCollection = _collectionDiscount.get(_tmpKey_21);
                    } else {
                        _tmpDiscountEntityCollection = null;
                    }
                    final RoundOffEntity _tmpRoundOffEntityCollection;
                    final String _tmpKey_22;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_22 = null;
                    } else {
                        _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_22 != null) {
                        _tmpRoundOffEntityCollection = _collectionRoundOff.get(_tmpKey_22);
                    } else {
                        _tmpRoundOffEntityCollection = null;
                    }
                    final ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection;
                    final String _tmpKey_23;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_23 = null;
                    } else {
                        _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_23 != null) {
                        _tmpAttachmentEntityCollection = _collectionPurchaseAttachment.get(_tmpKey_23);
                    } else {
                        _tmpAttachmentEntityCollection = new ArrayList<AttachmentEntity>();
                    }
                    // Each cursor row becomes exactly one result item, in cursor order. Duplicate
                    // keys still produce separate items, but those items share the same related
                    // objects and lists.
                    _item = new PurchaseAllData();
                    _item.setPurchaseEntity(_tmpPurchaseEntity);
                    _item.setClientEntity(_tmpClientEntityCollection);
                    _item.setPurchaseAccountsEntity(_tmpAccountsEntityCollection);
                    _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
                    _item.setTaxEntities(_tmpTaxEntitiesCollection);
                    _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
                    _item.setLedgerEntity(_tmpLedgerEntityCollection);
                    _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
                    _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
                    _item.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
                    _item.setDiscountEntity(_tmpDiscountEntityCollection);
                    _item.setRoundOffEntity(_tmpRoundOffEntityCollection);
                    // Attachments are assigned straight to the field rather than through a setter
                    // like the other relations.
                    _item.purchaseAttachmentList = _tmpAttachmentEntityCollection;
                    _result.add(_item);
                }
                // Marks success only after every row is built. The endTransaction call in the
                // outer finally then commits. If an exception is thrown earlier, the transaction
                // ends without being marked successful and is rolled back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement returned to the pool before the
                // transaction ends. This happens on both the normal return path and the exception
                // path.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // This always runs, even if opening the cursor throws, so the transaction begun above
            // is never left open on this thread.
            __db.endTransaction();
        }
    }


    /*
     * This is the Room DAO implementation for purchases. It binds query parameters by position and
     * maps cursor rows onto PurchaseClientEntity by column name.
     */
    /**
     * Shared statements are compiled once and reused. Each acquire must be paired with a release, as
     * deletePurchase does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPurchases;


    private final SharedSQLiteStatement __preparedStmtOfClearPurchases;


    private final SharedSQLiteStatement __preparedStmtOfDeletePurchase;


    @Override
    public LiveData<List<PurchaseClientEntity>> observePurchaseClients(final int isEnable, final Date fromDate,
        final Date toDate, final Date fromDateAfterUpdate, final long orgId) {
      // Both branches of the UNION ALL must list their columns in the same order. The result takes
      // its column names from the first SELECT, and the cursor reads by those names. Returns supply
      // literal placeholders for dueDate and dueDateFlag, map invoiceProductAvailable onto
      // invoiceGenerated, and are marked with isPurchaseReturn = 1. Each branch joins
      // InvoiceBalanceView on its own type value, 3 for purchases and 4 for returns. Changing one
      // changes which balance rows that branch shows.
      final String _sql = "SELECT * FROM (SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag,PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn  FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >=? END AND PE.enable = ? AND PE.orgId=? UNION ALL SELECT PRE.uniqueKeyFKPurchaseReturnAccountKey AS uniqueKeyTransactionFKAccountKey, PRE.uniqueKeyFKAccount, PRE.pushFlag, PRE.invoiceProductAvailable AS invoiceGenerated,round(PRE.amount - IBV.paidAmount, 2) AS balance, PRE.uniqueKeyFKLedger, PRE.createDate, PRE.serverModifiedDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.orgId,PRE.amount, PRE.purchaseReturnId AS purchaseId, PRE.purchaseReturnFormatNumber AS purchaseNo, PRE.uniqueKeyPurchaseReturn AS uniqueKeyPurchase, PRE.uniqueKeyFKClient, PRE.notes, '', '', PRE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 1 AS isPurchaseReturn  FROM PurchaseReturnEntity AS PRE LEFT JOIN ClientEntity AS CE ON PRE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PRE.uniqueKeyPurchaseReturn AND IBV.type = 4 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PRE.createDate >=? END AND PRE.enable = ? AND PRE.orgId=?) ORDER BY createDate DESC, deviceCreateDate DESC";
      // There are sixteen placeholders, eight per branch, bound in the order they appear: fromDate,
      // toDate, fromDate, toDate for the range test, then fromDateAfterUpdate twice for the lower
      // bound, then isEnable and orgId. Any edit to either WHERE clause must keep this count and
      // order in step with the binds below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
      int _argIndex = 1;
      // A NULL bound here turns off the range test, because the CASE yields 1 when either end of the
      // range is NULL. Both fromDate and toDate are needed for the range to apply. Dates are
      // compared as stored text, so BETWEEN and >= follow calendar order only if DateConverter's
      // text form sorts that way.
      final String _tmp = DateConverter.dateToString(fromDate);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp);
      }
      _argIndex = 2;
      final String _tmp_1 = DateConverter.dateToString(toDate);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_1);
      }
      _argIndex = 3;
      final String _tmp_2 = DateConverter.dateToString(fromDate);
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_2);
      }
      _argIndex = 4;
      final String _tmp_3 = DateConverter.dateToString(toDate);
      if (_tmp_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_3);
      }
      _argIndex = 5;
      // A NULL bound here leaves out the createDate >= lower bound. When both this bound and the
      // range are set, a row must pass both.
      final String _tmp_4 = DateConverter.dateToString(fromDateAfterUpdate);
      if (_tmp_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_4);
      }
      _argIndex = 6;
      final String _tmp_5 = DateConverter.dateToString(fromDateAfterUpdate);
      if (_tmp_5 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_5);
      }
      _argIndex = 7;
      _statement.bindLong( _argIndex, isEnable);
      _argIndex = 8;
      _statement.bindLong( _argIndex, orgId);
      // The returns branch repeats the same eight values, because its placeholders are numbered
      // after those of the purchase branch.
      _argIndex = 9;
      final String _tmp_6 = DateConverter.dateToString(fromDate);
      if (_tmp_6 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_6);
      }
      _argIndex = 10;
      final String _tmp_7 = DateConverter.dateToString(toDate);
      if (_tmp_7 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_7);
      }
      _argIndex = 11;
      final String _tmp_8 = DateConverter.dateToString(fromDate);
      if (_tmp_8 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_8);
      }
      _argIndex = 12;
      final String _tmp_9 = DateConverter.dateToString(toDate);
      if (_tmp_9 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_9);
      }
      _argIndex = 13;
      final String _tmp_10 = DateConverter.dateToString(fromDateAfterUpdate);
      if (_tmp_10 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_10);
      }
      _argIndex = 14;
      final String _tmp_11 = DateConverter.dateToString(fromDateAfterUpdate);
      if (_tmp_11 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString( _argIndex, _tmp_11);
      }
      _argIndex = 15;
      _statement.bindLong( _argIndex, isEnable);
      _argIndex = 16;
      _statement.bindLong( _argIndex, orgId);
      // The LiveData re-runs the query whenever any of the four listed tables or views changes. A
      // table added to the SQL must also be added here, or changes to it won't refresh observers.
      return __db.getInvalidationTracker().createLiveData(new String[] {"PurchaseEntity","ClientEntity","InvoiceBalanceView","PurchaseReturnEntity"}, false, new Callable<List<PurchaseClientEntity>>() {
        @Override
        public List<PurchaseClientEntity> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Lookups are by column name and throw if a name is absent. The aliases in the SQL, such
            // as uniqueKeyFKClient and isPurchaseReturn, must therefore stay as they are.
            final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
            final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
            final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
            final int _cursorIndexOfIsPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseReturn");
            // The list is sized from the row count up front. An empty result gives an empty list,
            // never null.
            final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PurchaseClientEntity _item;
              _item = new PurchaseClientEntity();
              final String _tmpUniqueKeyTransactionFKAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                _tmpUniqueKeyTransactionFKAccountKey = null;
              } else {
                _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
              }
              _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final boolean _tmpInvoiceGenerated;
              // The value is stored as an integer, and any nonzero value reads as true.
              _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
              _item.setInvoiceGenerated(_tmpInvoiceGenerated);
              // balance is NULL when no InvoiceBalanceView row matches the LEFT JOIN. It is read
              // with getDouble without an isNull check, so no null reaches setBalance.
              _item.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final Date _tmpCreateDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              // Dates are read back as text and turned into Date objects by DateConverter.
              _tmpCreateDate = DateConverter.stringToDate(_tmp_1);
              _item.setCreateDate(_tmpCreateDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _tmpServerModifiedDate = DateConverter.stringToDate(_tmp_2);
              _item.setServerModifiedDate(_tmpServerModifiedDate);
              final Date _tmpDeviceCreateDate;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              _tmpDeviceCreateDate = DateConverter.stringToDate(_tmp_3);
              _item.setDeviceCreateDate(_tmpDeviceCreateDate);
              _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _item.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
              final String _tmpPurchaseNo;
              if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                _tmpPurchaseNo = null;
              } else {
                _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
              }
              _item.setPurchaseNo(_tmpPurchaseNo);
              final String _tmpUniqueKeyPurchase;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                _tmpUniqueKeyPurchase = null;
              } else {
                _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
              }
              _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _item.setNotes(_tmpNotes);
              final Date _tmpDueDate;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
              }
              _tmpDueDate = DateConverter.stringToDate(_tmp_4);
              _item.setDueDate(_tmpDueDate);
              _item.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _item.setUserCustomFields(_tmpUserCustomFields);
              // clientType comes through a LEFT JOIN and is read with getInt without an isNull
              // check. The client's text columns, by contrast, become null when no client matches.
              _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
              final String _tmpOrgName;
              if (_cursor.isNull(_cursorIndexOfOrgName)) {
                _tmpOrgName = null;
              } else {
                _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              }
              _item.setOrgName(_tmpOrgName);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _item.setEmail(_tmpEmail);
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              _item.setNumber(_tmpNumber);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              _item.setAddress(_tmpAddress);
              final String _tmpContactPersonName;
              if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
                _tmpContactPersonName = null;
              } else {
                _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              }
              _item.setContactPersonName(_tmpContactPersonName);
              final boolean _tmpIsPurchaseReturn;
              // This flag separates return rows from purchase rows in the merged list: the SQL sets
              // 0 for purchases and 1 for returns.
              _tmpIsPurchaseReturn = _cursor.getInt(_cursorIndexOfIsPurchaseReturn) != 0;
              _item.setPurchaseReturn(_tmpIsPurchaseReturn);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        // Every re-run of this Callable reuses the same statement. It is therefore released only
        // when the Callable itself is collected, not after each query.
        @Override
        protected void finalize() {
          _statement.release();
        }
      });
    }


    /**
     * Returns one row per purchase for the given account that still has an open amount or a
     * returnable quantity, with client details attached, newest first. This is a one-off blocking
     * read, unlike observePurchaseClients.
     */
    @Override
    public List<PurchaseClientEntity> getPurchaseClientsByDate(final String uniqueKeyAccount,
        final Date fromDate, final long orgId) {
      // The inner subquery keeps only purchases that still have something left to return. Purchases
      // with invoiceGenerated = 1 qualify when at least one line item has remainingQty above zero in
      // PurchaseReturnMappingView. The WHERE conditions on PPE and PRM drop purchases with no
      // matching line, even though those tables are LEFT JOINed. Purchases with invoiceGenerated = 0
      // qualify when their amount exceeds the sum of their return amounts, and no returns count as
      // 0. For example, an amount of 100 with returns of 30 and 70 leaves 0 and is dropped, while a
      // single return of 30 leaves 70 and is kept. The two branches split on invoiceGenerated, so a
      // purchase does not appear in both.
      final String _sql = "SELECT PE.serverModifiedDate, PE.createDate, PE.deviceCreateDate, PE.uniqueKeyFKLedger, PE.amount, round(PE.amount - IBV.paidAmount, 2) AS balance, PE.invoiceGenerated, PE.orgId, PE.pushFlag,PE.purchaseId,  PE.purchaseNo, PE.uniqueKeyFKAccount, PE.unqiueKeyFKClient AS uniqueKeyFKClient, PE.uniqueKeyPurchase, PE.uniqueKeyTransactionFKAccountKey, PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isPurchaseReturn FROM (SELECT IPE.* FROM PurchaseEntity AS IPE LEFT JOIN PurchaseProductEntity PPE ON IPE.uniqueKeyPurchase = PPE.uniqueKeyPurchase  LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = PPE.uniqueKeyPurchaseProduct WHERE PPE.orgId =? AND PRM.remainingQty > 0 AND IPE.invoiceGenerated =1 GROUP BY IPE.uniqueKeyPurchase UNION ALL SELECT IPE.* FROM PurchaseEntity AS IPE  LEFT JOIN PurchaseReturnEntity PRE ON IPE.uniqueKeyPurchase = PRE.uniqueFKPurchaseEntity WHERE IPE.orgId =? AND IPE.invoiceGenerated = 0 GROUP BY IPE.uniqueKeyPurchase HAVING IPE.amount - SUM(CASE WHEN PRE.amount NOT NULL THEN PRE.amount ELSE 0 END) > 0) AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE PE.orgId =? AND uniqueKeyFKAccount =? AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >= ? END ORDER BY PE.createDate DESC , PE.deviceCreateDate DESC";
          // There are six placeholders: orgId for each of the two inner branches and for the outer
          // query, then the account key, then fromDate twice for the optional lower bound.
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
          int _argIndex = 1;
          _statement.bindLong(_argIndex, orgId);
          _argIndex = 2;
          _statement.bindLong(_argIndex, orgId);
          _argIndex = 3;
          _statement.bindLong(_argIndex, orgId);
          _argIndex = 4;
          // A null account key is bound as NULL. In SQL, uniqueKeyFKAccount = NULL is never true, so
          // a null key returns an empty list.
          if (uniqueKeyAccount == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, uniqueKeyAccount);
          }
          _argIndex = 5;
          final String _tmp = DateConverter.dateToString(fromDate);
          if (_tmp == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _tmp);
          }
          // The same fromDate feeds both the NULL test and the comparison. A NULL bound here admits
          // every date.
          _argIndex = 6;
          final String _tmp_1 = DateConverter.dateToString(fromDate);
          if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _tmp_1);
          }
          // Room checks that this blocking call is not made inside a suspending transaction.
          __db.assertNotSuspendingTransaction();
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
            final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
            final int _cursorIndexOfIsPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseReturn");
            final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PurchaseClientEntity _item;
              _item = new PurchaseClientEntity();
              final Date _tmpServerModifiedDate;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _tmpServerModifiedDate = DateConverter.stringToDate(_tmp_2);
              _item.setServerModifiedDate(_tmpServerModifiedDate);
              final Date _tmpCreateDate;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              _tmpCreateDate = DateConverter.stringToDate(_tmp_3);
              _item.setCreateDate(_tmpCreateDate);
              final Date _tmpDeviceCreateDate;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              _tmpDeviceCreateDate = DateConverter.stringToDate(_tmp_4);
              _item.setDeviceCreateDate(_tmpDeviceCreateDate);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _item.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              final boolean _tmpInvoiceGenerated;
              _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
              _item.setInvoiceGenerated(_tmpInvoiceGenerated);
              _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              _item.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
              final String _tmpPurchaseNo;
              if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                _tmpPurchaseNo = null;
              } else {
                _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
              }
              _item.setPurchaseNo(_tmpPurchaseNo);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyPurchase;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                _tmpUniqueKeyPurchase = null;
              } else {
                _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
              }
              _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
              final String _tmpUniqueKeyTransactionFKAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                _tmpUniqueKeyTransactionFKAccountKey = null;
              } else {
                _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
              }
              _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _item.setNotes(_tmpNotes);
              final Date _tmpDueDate;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
              }
              _tmpDueDate = DateConverter.stringToDate(_tmp_5);
              _item.setDueDate(_tmpDueDate);
              _item.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _item.setUserCustomFields(_tmpUserCustomFields);
              _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
              final String _tmpOrgName;
              if (_cursor.isNull(_cursorIndexOfOrgName)) {
                _tmpOrgName = null;
              } else {
                _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              }
              _item.setOrgName(_tmpOrgName);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              _item.setAddress(_tmpAddress);
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              _item.setNumber(_tmpNumber);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _item.setEmail(_tmpEmail);
              final String _tmpContactPersonName;
              if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
                _tmpContactPersonName = null;
              } else {
                _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              }
              _item.setContactPersonName(_tmpContactPersonName);
              final boolean _tmpIsPurchaseReturn;
              // This is always false here, because this query selects only purchases and fixes
              // isPurchaseReturn at 0.
              _tmpIsPurchaseReturn = _cursor.getInt(_cursorIndexOfIsPurchaseReturn) != 0;
              _item.setPurchaseReturn(_tmpIsPurchaseReturn);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
            // This statement serves a single call, unlike the LiveData query, so it is released as
            // soon as the cursor is closed.
            _statement.release();
          }
    }


    /**
     * Lists uniqueKeyPurchase values that occur on more than one purchase row for the organization,
     * together with their counts.
     */
    @Override
    public Cursor getPurchaseCursor(final long orgId) {
      final String _sql = "SELECT PE.uniqueKeyPurchase, COUNT(PE.uniqueKeyPurchase) FROM PurchaseEntity AS PE WHERE PE.orgId =? GROUP BY PE.uniqueKeyPurchase HAVING COUNT(PE.uniqueKeyPurchase) >1";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
          int _argIndex = 1;
          _statement.bindLong(_argIndex, orgId);
          // The cursor is returned open, and the caller owns it and must close it. The count column
          // has no alias, so read it by index 1.
          return __db.query(_statement);
    }


    /**
     * Returns the purchase amount minus its paid amount, rounded to two decimals. For example, an
     * amount of 100 with 33.333 paid gives 66.667, which rounds to 66.67.
     */
    @Override
    public double getPurchaseBalance(final String UniqueKeyPurchase, final long orgId) {
      final String _sql = "SELECT round(PE.amount - IBV.paidAmount, 2) AS balance FROM PurchaseEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchase = IBV.uniqueInvoiceKey AND IBV.type = 3 WHERE PE.orgId =? AND PE.uniqueKeyPurchase =?";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
          int _argIndex = 1;
          _statement.bindLong(_argIndex, orgId);
          _argIndex = 2;
          if (UniqueKeyPurchase == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, UniqueKeyPurchase);
          }
          __db.assertNotSuspendingTransaction();
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final double _result;
            // No matching purchase yields 0.0, the same value as a fully paid one, so callers can't
            // tell the two apart. If several rows share the key, only the first is read.
            if (_cursor.moveToFirst()) {
              _result = _cursor.getDouble(0);
            } else {
              _result = 0.0;
            }
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
    }


    /**
     * Deletes by key inside a transaction, using the shared prepared statement.
     */
    @Override
    public void deletePurchase(final String uniqueKeyPurchase) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchase.acquire();
      int _argIndex = 1;
      if (uniqueKeyPurchase == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueKeyPurchase);
      }
      // The prepared statement takes two parameters, and both receive the same key.
      _argIndex = 2;
      if (uniqueKeyPurchase == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueKeyPurchase);
      }
      try {
        // setTransactionSuccessful runs only after the delete returns. If the delete throws, the
        // transaction stays unmarked and endTransaction rolls it back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        // The release sits in the outer finally, so the shared statement is returned even when the
        // delete throws.
        __preparedStmtOfDeletePurchase.release(_stmt);
      }
    }


    // Room-backed implementation of PurchaseDao.
    private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseRelatedRecord;


    private final SharedSQLiteStatement __preparedStmtOfSoftDeleteTransactionEntity;


    /**
     * Returns every mapping for one purchase-order key in one org, as an empty list when none match.
     * A null key binds NULL, and uniquePurchaseOrderId = NULL is never true, so a null key also
     * yields an empty list.
     */
    @Override
    public List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappingsByKey(String uniquePoKey,
        long orgId) {
      final String _sql = "SELECT * FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId =? AND orgId =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (uniquePoKey == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniquePoKey);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are found by name, so the column order of SELECT * does not matter. Renaming a
        // table column needs the name here changed too.
        final int _cursorIndexOfUniquePOMappingId = CursorUtil.e(_cursor, "uniquePOMappingId");
        final int _cursorIndexOfPurchaseQuantity = CursorUtil.e(_cursor, "purchaseQuantity");
        final int _cursorIndexOfComment = CursorUtil.e(_cursor, "comment");
        final int _cursorIndexOfStatusCode = CursorUtil.e(_cursor, "statusCode");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.e(_cursor, "uniqueOrderLineItemId");
        final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.e(_cursor, "uniquePurchaseLineItemId");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        // The list is sized to the row count up front and is never null.
        final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderPurchaseMapping _item;
          _item = new PurchaseOrderPurchaseMapping();
          final String _tmpUniquePOMappingId;
          if (_cursor.isNull(_cursorIndexOfUniquePOMappingId)) {
            _tmpUniquePOMappingId = null;
          } else {
            _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
          }
          _item.setUniquePOMappingId(_tmpUniquePOMappingId);
          final double _tmpPurchaseQuantity;
          _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
          _item.setPurchaseQuantity(_tmpPurchaseQuantity);
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          _item.setComment(_tmpComment);
          final int _tmpStatusCode;
          _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          _item.setStatusCode(_tmpStatusCode);
          final String _tmpUniquePurchaseOrderId;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpUniquePurchaseOrderId = null;
          } else {
            _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          _item.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
          final String _tmpUniqueKeyPurchase;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpUniqueKeyPurchase = null;
          } else {
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
          final String _tmpUniqueOrderLineItemId;
          if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
            _tmpUniqueOrderLineItemId = null;
          } else {
            _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
          }
          _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
          final String _tmpUniquePurchaseLineItemId;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseLineItemId)) {
            _tmpUniquePurchaseLineItemId = null;
          } else {
            _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
          }
          _item.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          // This column is decoded with ServerDateConverter; the other date columns use
          // DateConverter or DeviceDateConverter, matching how each was written.
          _item.setServerModifiedDate(ServerDateConverter.toDate(_tmp));
          _result.add(_item);
        }
        return _result;
      } finally {
        // The cursor is closed before the statement is released, and both run even when mapping
        // throws.
        _cursor.close();
        _statement.release();
      }
    }


    /**
     * Returns the org's purchase returns, newest createDate first, each with its client, account,
     * product lines, taxes, discount, other charges and round-off attached. Related rows are
     * gathered in two cursor passes so that each relation is loaded once for all rows, not once per
     * row.
     */
    @Override
    public List<PurchaseReturnDetailData> getPurchaseReturnDetails(String frmDate, String toDate,
        final Date returnDate, long orgId) {
      // The first CASE turns the date range off when either bound is NULL or empty. Otherwise it
      // keeps rows with createDate BETWEEN frmDate AND toDate, with both ends inclusive. The bounds
      // are bound as given, so createDate is compared as text and they must use the same text form
      // as the stored dates. The second CASE adds createDate >= returnDate only when returnDate is
      // non-null.
      final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE orgId =? AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END ORDER BY createDate DESC";
      // There are eleven placeholders: orgId at 1, frmDate at 2, 3, 6 and 8, toDate at 4, 5, 7 and
      // 9, and returnDate at 10 and 11. Each ? is bound separately, so adding one to the SQL
      // renumbers every later index.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      if (frmDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, frmDate);
      }
      _argIndex = 3;
      if (frmDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, frmDate);
      }
      _argIndex = 4;
      if (toDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, toDate);
      }
      _argIndex = 5;
      if (toDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, toDate);
      }
      _argIndex = 6;
      if (frmDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, frmDate);
      }
      _argIndex = 7;
      if (toDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, toDate);
      }
      _argIndex = 8;
      if (frmDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, frmDate);
      }
      _argIndex = 9;
      if (toDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, toDate);
      }
      _argIndex = 10;
      // returnDate goes through DateConverter.toText, the same converter that decodes createDate
      // below, so both sides compare in one text form. A null date binds NULL and drops the lower
      // bound.
      final String _tmp = DateConverter.toText(returnDate);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 11;
      final String _tmp_1 = DateConverter.toText(returnDate);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      __db.d();
      __db.e();
      try {
        // The query is opened inside the outer try, so a failed query still reaches __db.j() in the
        // finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfPurchaseReturnId = CursorUtil.e(_cursor, "purchaseReturnId");
          final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.e(_cursor, "purchaseFormatNumber");
          final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.e(_cursor, "purchaseReturnFormatNumber");
          final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.e(_cursor, "uniqueKeyPurchaseReturn");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.e(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.e(_cursor, "uniqueFKPurchaseEntity");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(_cursor, "invoiceProductAvailable");
          final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountsEntity = new ArrayMap<String, AccountsEntity>();
          final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseReturnProductEntity = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharge = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
          // First pass: collect the keys of all related rows so they can be loaded in bulk.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            // Only the key matters in this pass; the null value is a placeholder until loadClients
            // runs.
            if (_tmpKey != null) {
              _collectionClient.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            if (_tmpKey_1 != null) {
              _collectionPurchaseAccountsEntity.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            if (_tmpKey_2 != null) {
              // A list is added only if absent, so returns that share a key share one list object.
              // Products, taxes, discount, other charges and round-off are all keyed by
              // uniqueKeyPurchaseReturn, while client and account use their own foreign-key columns.
              if (!_collectionPurchaseReturnProductEntity.containsKey(_tmpKey_2)) {
                _collectionPurchaseReturnProductEntity.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTax.containsKey(_tmpKey_3)) {
                _collectionTax.put(_tmpKey_3, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            if (_tmpKey_4 != null) {
              _collectionDiscount.put(_tmpKey_4, null);
            }
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            if (_tmpKey_5 != null) {
              if (!_collectionOtherCharge.containsKey(_tmpKey_5)) {
                _collectionOtherCharge.put(_tmpKey_5, new ArrayList<OtherChargeEntity>());
              }
            }
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            if (_tmpKey_6 != null) {
              _collectionRoundOff.put(_tmpKey_6, null);
            }
          }
          // Rewind, fill the maps with the related rows, then build the results.
          _cursor.moveToPosition(-1);
          // All seven maps must be filled here, after every key has been collected and before the
          // second pass reads them.
          loadClients(_collectionClient);
          loadAccounts(_collectionPurchaseAccountsEntity);
          loadPurchaseReturnProducts2(_collectionPurchaseReturnProductEntity);
          loadTaxes2(_collectionTax);
          loadDiscounts(_collectionDiscount);
          loadOtherCharges2(_collectionOtherCharge);
          loadRoundOffs2(_collectionRoundOff);
          final List<PurchaseReturnDetailData> _result = new ArrayList<PurchaseReturnDetailData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PurchaseReturnEntity _tmpPurchaseReturnEntity;
            // The entity is null only when all 25 columns are NULL. Any other row gets an entity,
            // and its numeric columns are read through getLong, getDouble or getInt, not left null.
            if (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable)) {
              _tmpPurchaseReturnEntity = null;
            } else {
              _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
              final long _tmpPurchaseReturnId;
              _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
              _tmpPurchaseReturnEntity.setPurchaseReturnId(_tmpPurchaseReturnId);
              final String _tmpPurchaseFormatNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
                _tmpPurchaseFormatNumber = null;
              } else {
                _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
              }
              _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
              final String _tmpPurchaseReturnFormatNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
                _tmpPurchaseReturnFormatNumber = null;
              } else {
                _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
              }
              _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
              final String _tmpUniqueKeyPurchaseReturn;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
                _tmpUniqueKeyPurchaseReturn = null;
              } else {
                _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
              }
              _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              }
              _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
                _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
              } else {
                _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
              }
              _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
              // createDate, deviceCreatedDate and serverModifiedDate each use their own converter. A
              // value must be decoded with the converter that matches how that column was written.
              final Date _tmpCreateDate;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              _tmpCreateDate = DateConverter.toDate(_tmp_2);
              _tmpPurchaseReturnEntity.setCreateDate(_tmpCreateDate);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _tmpPurchaseReturnEntity.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _tmpPurchaseReturnEntity.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
              _tmpPurchaseReturnEntity.setBalance(_tmpBalance);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpPurchaseReturnEntity.setOrgId(_tmpOrgId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _tmpPurchaseReturnEntity.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _tmpPurchaseReturnEntity.setPushFlag(_tmpPushFlag);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_3);
              _tmpPurchaseReturnEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_4);
              _tmpPurchaseReturnEntity.setServerModifiedDate(_tmpServerModifiedDate);
              final String _tmpUniqueFKPurchaseEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
                _tmpUniqueFKPurchaseEntity = null;
              } else {
                _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
              }
              _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpPurchaseReturnEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmpHeaderInvoice;
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpPurchaseReturnEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpPurchaseReturnEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpPurchaseReturnEntity.setNotes(_tmpNotes);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _tmpPurchaseReturnEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpPurchaseReturnEntity.setTermAndCondition(_tmpTermAndCondition);
              final boolean _tmpInvoiceProductAvailable;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
              // Any non-zero stored value is true, so 1 and 2 both read as true and only 0 reads as
              // false.
              _tmpInvoiceProductAvailable = _tmp_5 != 0;
              _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
            }
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            final ClientEntity _tmpClientEntity;
            if (_tmpKey_7 != null) {
              _tmpClientEntity = _collectionClient.get(_tmpKey_7);
            } else {
              _tmpClientEntity = null;
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            final AccountsEntity _tmpPurchaseAccountsEntity;
            if (_tmpKey_8 != null) {
              _tmpPurchaseAccountsEntity = _collectionPurchaseAccountsEntity.get(_tmpKey_8);
            } else {
              _tmpPurchaseAccountsEntity = null;
            }
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseReturnProductEntitiesCollection;
            // A non-null key had a list seeded for it in the first pass, so this lookup returns that
            // list.
            if (_tmpKey_9 != null) {
              _tmpPurchaseReturnProductEntitiesCollection = _collectionPurchaseReturnProductEntity.get(_tmpKey_9);
            } else {
              // A null key gets a fresh empty list, so the item never holds a null list.
              _tmpPurchaseReturnProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
            if (_tmpKey_10 != null) {
              _tmpTaxEntitiesCollection = _collectionTax.get(_tmpKey_10);
            } else {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            final DiscountEntity _tmpDiscountEntity;
            // Single-valued relations stay null when no related row was put in the map for the key.
            if (_tmpKey_11 != null) {
              _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_11);
            } else {
              _tmpDiscountEntity = null;
            }
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
            if (_tmpKey_12 != null) {
              _tmpOtherChargeEntitiesCollection = _collectionOtherCharge.get(_tmpKey_12);
            } else {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
            }
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            final RoundOffEntity _tmpRoundOffEntity;
            if (_tmpKey_13 != null) {
              _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_13);
            } else {
              _tmpRoundOffEntity = null;
            }
            final PurchaseReturnDetailData _item = new PurchaseReturnDetailData();
            _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
            _item.setClientEntity(_tmpClientEntity);
            _item.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
            _item.setPurchaseReturnProductEntities(_tmpPurchaseReturnProductEntitiesCollection);
            _item.setTaxEntities(_tmpTaxEntitiesCollection);
            _item.setDiscountEntity(_tmpDiscountEntity);
            _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
            _item.setRoundOffEntity(_tmpRoundOffEntity);
            _result.add(_item);
          }
          // __db.F() is reached only after every row is built. If anything throws it is skipped,
          // while __db.j() in the outer finally still runs.
          __db.F();
          return _result;
        } finally {
          // The cursor and the statement are closed in finally so they are returned even when
          // mapping throws. The statement goes back only after the cursor over it is closed.
          _cursor.close();
          _statement.release();
        }
      } finally {
        __db.j();
      }
    }


    /**
     * Live list of an org's purchases for the given enable value that still owe money and have a due
     * date with dueDateFlag above zero, joined with client details. InvoiceBalanceView is LEFT
     * JOINed, but the IBV.amount - IBV.paidAmount > 0 filter drops any purchase with no matching
     * view row, because a NULL difference never passes.
     */
    @Override
    public LiveData<List<PurchaseClientEntity>> getPurchaseDueClients(int enable, Date frmDate,
        Date toDate, long orgId) {
      // Later code reads this result by position, so the order of the select list matters: column 0
      // is uniqueKeyTransactionFKAccountKey, column 14 is the aliased uniqueKeyFKClient, and column
      // 25 is the constant isPurchaseReturn. Adding or moving a column shifts every index after it.
      final String _sql = "SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn  FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE PE.orgId =? AND PE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0 AND PE.dueDate !='' AND PE.dueDate < ? AND CASE WHEN PE.dueDate IS NULL THEN 1 ELSE PE.dueDate >= ? END AND PE.dueDateFlag > 0 ORDER BY PE.createDate DESC, deviceCreatedDate DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, enable);
      _argIndex = 3;
      // A null frmDate binds NULL, and a comparison against NULL is never true, so no rows match.
      final String _tmp = DateConverter.toText(frmDate);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 4;
      // A null toDate also binds NULL and leaves the list empty.
      final String _tmp_1 = DateConverter.toText(toDate);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      // The Callable runs the whole query again each time the LiveData recomputes. The three names
      // are the tables and the view the SQL reads, so a change to any of them can trigger a refresh.
      return __db.n().createLiveData(new String[] {"PurchaseEntity","ClientEntity","InvoiceBalanceView"}, false, new Callable<List<PurchaseClientEntity>>() {
        @Override
        public List<PurchaseClientEntity> call() throws Exception {
          // A new cursor is opened on every run and closed in the finally; the shared statement
          // stays open for the next run.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PurchaseClientEntity _item;
              _item = new PurchaseClientEntity();
              final String _tmpUniqueKeyTransactionFKAccountKey;
              if (_cursor.isNull(0)) {
                _tmpUniqueKeyTransactionFKAccountKey = null;
              } else {
                _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(0);
              }
              _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(1)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(1);
              }
              _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(2);
              _item.setPushFlag(_tmpPushFlag);
              final boolean _tmpInvoiceGenerated;
              final int _tmp_2;
              // The value is stored as an integer, and any non-zero value reads as true.
              _tmp_2 = _cursor.getInt(3);
              _tmpInvoiceGenerated = _tmp_2 != 0;
              _item.setInvoiceGenerated(_tmpInvoiceGenerated);
              final double _tmpBalance;
              // balance is round(PE.amount - IBV.paidAmount, 2) from the SQL. For an amount of 150.0
              // and a paidAmount of 49.999 it reads 100.0.
              _tmpBalance = _cursor.getDouble(4);
              _item.setBalance(_tmpBalance);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(5)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(5);
              }
              _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final Date _tmpCreateDate;
              final String _tmp_3;
              if (_cursor.isNull(6)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(6);
              }
              _tmpCreateDate = DateConverter.toDate(_tmp_3);
              _item.setCreateDate(_tmpCreateDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_4;
              if (_cursor.isNull(7)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(7);
              }
              _tmpServerModifiedDate = DateConverter.toDate(_tmp_4);
              _item.setServerModifiedDate(_tmpServerModifiedDate);
              final Date _tmpDeviceCreateDate;
              final String _tmp_5;
              if (_cursor.isNull(8)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(8);
              }
              _tmpDeviceCreateDate = DateConverter.toDate(_tmp_5);
              _item.setDeviceCreateDate(_tmpDeviceCreateDate);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(9);
              _item.setOrgId(_tmpOrgId);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(10);
              _item.setAmount(_tmpAmount);
              final long _tmpPurchaseId;
              _tmpPurchaseId = _cursor.getLong(11);
              _item.setPurchaseId(_tmpPurchaseId);
              final String _tmpPurchaseNo;
              if (_cursor.isNull(12)) {
                _tmpPurchaseNo = null;
              } else {
                _tmpPurchaseNo = _cursor.getString(12);
              }
              _item.setPurchaseNo(_tmpPurchaseNo);
              final String _tmpUniqueKeyPurchase;
              if (_cursor.isNull(13)) {
                _tmpUniqueKeyPurchase = null;
              } else {
                _tmpUniqueKeyPurchase = _cursor.getString(13);
              }
              _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
              final String _tmpUniqueKeyFKClient;
              if (_cursor.isNull(14)) {
                _tmpUniqueKeyFKClient = null;
              } else {
                _tmpUniqueKeyFKClient = _cursor.getString(14);
              }
              _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpNotes;
              if (_cursor.isNull(15)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(15);
              }
              _item.setNotes(_tmpNotes);
              final Date _tmpDueDate;
              final String _tmp_6;
              if (_cursor.isNull(16)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(16);
              }
              _tmpDueDate = DateConverter.toDate(_tmp_6);
              _item.setDueDate(_tmpDueDate);
              final int _tmpDueDateFlag;
              _tmpDueDateFlag = _cursor.getInt(17);
              _item.setDueDateFlag(_tmpDueDateFlag);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(18)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(18);
              }
              _item.setUserCustomFields(_tmpUserCustomFields);
              final int _tmpClientType;
              _tmpClientType = _cursor.getInt(19);
              _item.setClientType(_tmpClientType);
              final String _tmpOrgName;
              if (_cursor.isNull(20)) {
                _tmpOrgName = null;
              } else {
                _tmpOrgName = _cursor.getString(20);
              }
              _item.setOrgName(_tmpOrgName);
              final String _tmpEmail;
              if (_cursor.isNull(21)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(21);
              }
              _item.setEmail(_tmpEmail);
              final String _tmpNumber;
              if (_cursor.isNull(22)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(22);
              }
              _item.setNumber(_tmpNumber);
              final String _tmpAddress;
              if (_cursor.isNull(23)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(23);
              }
              _item.setAddress(_tmpAddress);
              final String _tmpContactPersonName;
              if (_cursor.isNull(24)) {
                _tmpContactPersonName = null;
              } else {
                _tmpContactPersonName = _cursor.getString(24);
              }
              _item.setContactPersonName(_tmpContactPersonName);
              final boolean _tmpPurchaseReturn;
              final int _tmp_7;
              // This is always 0 from the SQL constant, so every row here has purchaseReturn false.
              _tmp_7 = _cursor.getInt(25);
              _tmpPurchaseReturn = _tmp_7 != 0;
              _item.setPurchaseReturn(_tmpPurchaseReturn);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        @Override
        protected void finalize() {
          // The statement is released only when this Callable is finalized, not after a query. Every
          // recompute of the LiveData runs the same bound statement again, and releasing it earlier
          // would leave later runs without it.
          _statement.release();
        }
      });
    }


    /*
     * Builds one list of purchases and purchase returns for an organization, with filtering, sorting
     * and paging done in a single SQL statement.
     */
    /**
     * Parameters are bound by position, and most are bound several times, once for each ? that uses
     * them. The result holds at most 200 rows and is an empty list when nothing matches.
     */
    @Override
    public List<PurchaseClientEntity> getFilteredPurchaseClients(int enable, Date fromDate, Date toDate,
        Date nextPrevFromDate, int offset, int filterType, String clientKey,
        String searchText, Date dueDateDate, int sortBy, int paymentStatus, long orgId) {
      // UNION ALL joins purchases and purchase returns inside an outer SELECT, so ORDER BY and LIMIT
      // act on the combined rows. The result's column names come from the first SELECT. The second
      // SELECT only has to line up position by position, so changing a column in one branch without
      // the other misplaces every later column. PurchaseEntity's column is spelled
      // unqiueKeyFKClient, and the alias gives it the name read from the cursor.
      final String _sql = "SELECT * FROM (SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount,"
              + " PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag,PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn "

              + " FROM PurchaseEntity AS PE "
              + "LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient"
              + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3"
              + " WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >=? END AND PE.enable = ? AND PE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PE.purchaseNo LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' OR round(PE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PE.notes LIKE '%' || ? || '%' OR PE.userCustomFields LIKE '%' || ? || '%' END END"

              + " OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >=? END AND PE.enable = ? AND PE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 6 THEN CASE WHEN PE.dueDate IS NULL AND PE.dueDate IS '' THEN 1 ELSE PE.dueDate < ? AND round(PE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PE.purchaseNo LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' OR round(PE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PE.notes LIKE '%' || ? || '%' OR PE.userCustomFields LIKE '%' || ? || '%' END END"

              + " OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >=? END AND PE.enable = ? AND PE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 1 THEN uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PE.purchaseNo LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' OR round(PE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PE.notes LIKE '%' || ? || '%' OR PE.userCustomFields LIKE '%' || ? || '%' END END"
              + " UNION ALL SELECT PRE.uniqueKeyFKPurchaseReturnAccountKey AS uniqueKeyTransactionFKAccountKey, PRE.uniqueKeyFKAccount, PRE.pushFlag, PRE.invoiceProductAvailable AS invoiceGenerated,round(PRE.amount - IBV.paidAmount, 2) AS balance, PRE.uniqueKeyFKLedger, PRE.createDate, PRE.serverModifiedDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.orgId,PRE.amount, PRE.purchaseReturnId AS purchaseId, PRE.purchaseReturnFormatNumber AS purchaseNo, PRE.uniqueKeyPurchaseReturn AS uniqueKeyPurchase, PRE.uniqueKeyFKClient, PRE.notes, '', '', PRE.userCustomFields, CE.clientType,CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 1 AS isPurchaseReturn "
              + " FROM PurchaseReturnEntity AS PRE "
              + "LEFT JOIN ClientEntity AS CE ON PRE.uniqueKeyFKClient == CE.uniqueKeyClient"
              + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PRE.uniqueKeyPurchaseReturn AND IBV.type = 4"
              + " WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PRE.createDate >=? END AND PRE.enable = ? AND PRE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PRE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PRE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PRE.purchaseReturnFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PRE.amount LIKE '%' || ? || '%' OR round(PRE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PRE.notes LIKE '%' || ? || '%' OR PRE.userCustomFields LIKE '%' || ? || '%' END END"

              + " OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PRE.createDate >=? END AND PRE.enable = ? AND PRE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PRE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PRE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 1 THEN PRE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PRE.purchaseReturnFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PRE.amount LIKE '%' || ? || '%' OR round(PRE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PRE.notes LIKE '%' || ? || '%' OR PRE.userCustomFields LIKE '%' || ? || '%' END END"
              + " ) ORDER BY CASE WHEN ? IS 0 THEN createDate ELSE 1 END DESC,CASE WHEN ? IS 0 THEN deviceCreateDate ELSE 1 END DESC ,CASE WHEN ? IS 1 THEN orgName ELSE 1 END ,CASE WHEN ? IS 2 THEN amount ELSE 1 END DESC,CASE WHEN ? IS 4 THEN balance ELSE 1 END DESC "
              + " LIMIT 200 OFFSET ?";
      // The 109 passed here must equal the number of ? in _sql. That is 20 + 21 + 21 for the three
      // purchase groups, 20 + 21 for the two return groups, 5 for sortBy and 1 for offset.
      // Placeholders are positional, so every bind below must follow the order in which its ?
      // appears in the text. Adding a condition anywhere shifts every later index.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 109);
      int _argIndex = 1;
      // Each WHERE group starts with the same twelve binds: fromDate and toDate twice,
      // nextPrevFromDate twice, enable, orgId, paymentStatus three times, then filterType. A null
      // date binds NULL, which makes its IS NULL test true and switches that filter off. The range
      // only applies when both fromDate and toDate are non-null; one of them alone is ignored. Dates
      // are bound as DateConverter strings and compared as text, so BETWEEN and >= depend on that
      // string form sorting in date order.
      final String _tmp = DateConverter.dateToString(fromDate);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 2;
      final String _tmp_1 = DateConverter.dateToString(toDate);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex = 3;
      final String _tmp_2 = DateConverter.dateToString(fromDate);
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_2);
      }
      _argIndex = 4;
      final String _tmp_3 = DateConverter.dateToString(toDate);
      if (_tmp_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_3);
      }
      _argIndex = 5;
      final String _tmp_4 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_4);
      }
      _argIndex = 6;
      final String _tmp_5 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_5 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_5);
      }
      _argIndex = 7;
      _statement.bindLong(_argIndex, enable);
      _argIndex = 8;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 9;
      // paymentStatus 0 keeps every row, 2 keeps rows whose rounded balance is 0, and 3 keeps rows
      // whose rounded balance is above 0. Any other value leaves the CASE without a match, which
      // gives NULL, so the group matches nothing. Balance is rounded to two places: amount 100 with
      // paidAmount 99.996 gives 0.00, which counts under 2. A row with no matching
      // InvoiceBalanceView row has a NULL balance and drops out under 2 and 3.
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 10;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 11;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 12;
      // filterType decides which OR'd group can match: 0 is the search-only group, 6 the overdue
      // group and 1 the client group. AND binds tighter than OR, so each group is a complete set of
      // conditions on its own. The return branch has groups only for 0 and 1. So filterType 6 lists
      // purchases only, and any other value lists nothing.
      _statement.bindLong(_argIndex, filterType);
      _argIndex = 13;
      // searchText is bound eight times per group. The first two feed the null-or-empty test that
      // turns searching off. The other six go to one LIKE each: number, client orgName, amount,
      // balance, notes and userCustomFields. A match in any one of them keeps the row. Numbers are
      // matched on their text form, so a search for 50 finds amount 150.5. SQLite LIKE ignores the
      // case of ASCII letters.
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 14;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 15;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 16;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 17;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 18;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 19;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 20;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 21;
      // This is the second purchase group, the one for filterType 6. It takes the same twelve
      // leading binds, then dueDateDate, then the eight searchText binds.
      final String _tmp_6 = DateConverter.dateToString(fromDate);
      if (_tmp_6 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_6);
      }
      _argIndex = 22;
      final String _tmp_7 = DateConverter.dateToString(toDate);
      if (_tmp_7 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_7);
      }
      _argIndex = 23;
      final String _tmp_8 = DateConverter.dateToString(fromDate);
      if (_tmp_8 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_8);
      }
      _argIndex = 24;
      final String _tmp_9 = DateConverter.dateToString(toDate);
      if (_tmp_9 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_9);
      }
      _argIndex = 25;
      final String _tmp_10 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_10 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_10);
      }
      _argIndex = 26;
      final String _tmp_11 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_11 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_11);
      }
      _argIndex = 27;
      _statement.bindLong(_argIndex, enable);
      _argIndex = 28;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 29;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 30;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 31;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 32;
      _statement.bindLong(_argIndex, filterType);
      _argIndex = 33;
      // dueDateDate is compared with PE.dueDate as text, and a row also needs a rounded balance
      // above 0 to pass. A null dueDateDate makes the comparison NULL, so this group then yields no
      // rows.
      final String _tmp_12 = DateConverter.dateToString(dueDateDate);
      if (_tmp_12 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_12);
      }
      _argIndex = 34;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 35;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 36;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 37;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 38;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 39;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 40;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 41;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 42;
      // This is the third purchase group, the one for filterType 1. It takes the same twelve leading
      // binds, then clientKey, then the eight searchText binds.
      final String _tmp_13 = DateConverter.dateToString(fromDate);
      if (_tmp_13 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_13);
      }
      _argIndex = 43;
      final String _tmp_14 = DateConverter.dateToString(toDate);
      if (_tmp_14 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_14);
      }
      _argIndex = 44;
      final String _tmp_15 = DateConverter.dateToString(fromDate);
      if (_tmp_15 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_15);
      }
      _argIndex = 45;
      final String _tmp_16 = DateConverter.dateToString(toDate);
      if (_tmp_16 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_16);
      }
      _argIndex = 46;
      final String _tmp_17 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_17 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_17);
      }
      _argIndex = 47;
      final String _tmp_18 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_18 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_18);
      }
      _argIndex = 48;
      _statement.bindLong(_argIndex, enable);
      _argIndex = 49;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 50;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 51;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 52;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 53;
      _statement.bindLong(_argIndex, filterType);
      _argIndex = 54;
      // clientKey is compared with =, so a null clientKey binds NULL and the client group matches no
      // rows.
      if (clientKey == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, clientKey);
      }
      _argIndex = 55;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 56;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 57;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 58;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 59;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 60;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 61;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 62;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 63;
      // The first return group mirrors the filterType 0 purchase group against PurchaseReturnEntity.
      // purchaseReturnFormatNumber is the searched number here.
      final String _tmp_19 = DateConverter.dateToString(fromDate);
      if (_tmp_19 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_19);
      }
      _argIndex = 64;
      final String _tmp_20 = DateConverter.dateToString(toDate);
      if (_tmp_20 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_20);
      }
      _argIndex = 65;
      final String _tmp_21 = DateConverter.dateToString(fromDate);
      if (_tmp_21 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_21);
      }
      _argIndex = 66;
      final String _tmp_22 = DateConverter.dateToString(toDate);
      if (_tmp_22 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_22);
      }
      _argIndex = 67;
      final String _tmp_23 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_23 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_23);
      }
      _argIndex = 68;
      final String _tmp_24 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_24 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_24);
      }
      _argIndex = 69;
      _statement.bindLong(_argIndex, enable);
      _argIndex = 70;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 71;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 72;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 73;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 74;
      _statement.bindLong(_argIndex, filterType);
      _argIndex = 75;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 76;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 77;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 78;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 79;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 80;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 81;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 82;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 83;
      // The second return group mirrors the filterType 1 client group. It uses clientKey and the
      // same eight searchText binds, and there is no return group for filterType 6.
      final String _tmp_25 = DateConverter.dateToString(fromDate);
      if (_tmp_25 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_25);
      }
      _argIndex = 84;
      final String _tmp_26 = DateConverter.dateToString(toDate);
      if (_tmp_26 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_26);
      }
      _argIndex = 85;
      final String _tmp_27 = DateConverter.dateToString(fromDate);
      if (_tmp_27 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_27);
      }
      _argIndex = 86;
      final String _tmp_28 = DateConverter.dateToString(toDate);
      if (_tmp_28 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_28);
      }
      _argIndex = 87;
      final String _tmp_29 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_29 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_29);
      }
      _argIndex = 88;
      final String _tmp_30 = DateConverter.dateToString(nextPrevFromDate);
      if (_tmp_30 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_30);
      }
      _argIndex = 89;
      _statement.bindLong(_argIndex, enable);
      _argIndex = 90;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 91;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 92;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 93;
      _statement.bindLong(_argIndex, paymentStatus);
      _argIndex = 94;
      _statement.bindLong(_argIndex, filterType);
      _argIndex = 95;
      if (clientKey == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, clientKey);
      }
      _argIndex = 96;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 97;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 98;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 99;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 100;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 101;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 102;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 103;
      if (searchText == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, searchText);
      }
      _argIndex = 104;
      // The five sortBy binds feed the ORDER BY terms in order. 0 sorts newest first by createDate,
      // then by deviceCreateDate. 1 sorts by orgName ascending, 2 by amount descending and 4 by
      // balance descending. Unselected terms collapse to the constant 1, so any other value, 3
      // included, leaves the row order to SQLite.
      _statement.bindLong(_argIndex, sortBy);
      _argIndex = 105;
      _statement.bindLong(_argIndex, sortBy);
      _argIndex = 106;
      _statement.bindLong(_argIndex, sortBy);
      _argIndex = 107;
      _statement.bindLong(_argIndex, sortBy);
      _argIndex = 108;
      _statement.bindLong(_argIndex, sortBy);
      _argIndex = 109;
      // offset feeds OFFSET after a fixed LIMIT of 200. Offset 0 returns rows 1 to 200 and offset
      // 200 returns rows 201 to 400, so moving one full page means stepping by 200.
      _statement.bindLong(_argIndex, offset);
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfClientType = CursorUtil.e(_cursor, "clientType");
        final int _cursorIndexOfOrgName = CursorUtil.e(_cursor, "orgName");
        final int _cursorIndexOfEmail = CursorUtil.e(_cursor, "email");
        final int _cursorIndexOfNumber = CursorUtil.e(_cursor, "number");
        final int _cursorIndexOfAddress = CursorUtil.e(_cursor, "address");
        final int _cursorIndexOfContactPersonName = CursorUtil.e(_cursor, "contactPersonName");
        final int _cursorIndexOfIsPurchaseReturn = CursorUtil.e(_cursor, "isPurchaseReturn");
        // The capacity comes from getCount, which LIMIT keeps at 200 or fewer.
        final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PurchaseClientEntity _item;
          _item = new PurchaseClientEntity();
          final String _tmpUniqueKeyTransactionFKAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpUniqueKeyTransactionFKAccountKey = null;
          } else {
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final boolean _tmpInvoiceGenerated;
          final int _tmp_31;
          _tmp_31 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          // Any nonzero value reads as true. For return rows this column carries
          // invoiceProductAvailable under the invoiceGenerated name.
          _tmpInvoiceGenerated = _tmp_31 != 0;
          _item.setInvoiceGenerated(_tmpInvoiceGenerated);
          final double _tmpBalance;
          // balance is read without an isNull check, although it is NULL whenever no
          // InvoiceBalanceView row matched.
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          _item.setBalance(_tmpBalance);
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final Date _tmpCreateDate;
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _tmpCreateDate = DateConverter.stringToDate(_tmp_32);
          _item.setCreateDate(_tmpCreateDate);
          final Date _tmpServerModifiedDate;
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _tmpServerModifiedDate = DateConverter.stringToDate(_tmp_33);
          _item.setServerModifiedDate(_tmpServerModifiedDate);
          final Date _tmpDeviceCreateDate;
          final String _tmp_34;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp_34 = null;
          } else {
            _tmp_34 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _tmpDeviceCreateDate = DateConverter.stringToDate(_tmp_34);
          _item.setDeviceCreateDate(_tmpDeviceCreateDate);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item.setAmount(_tmpAmount);
          final long _tmpPurchaseId;
          _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
          _item.setPurchaseId(_tmpPurchaseId);
          final String _tmpPurchaseNo;
          if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
            _tmpPurchaseNo = null;
          } else {
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
          }
          _item.setPurchaseNo(_tmpPurchaseNo);
          final String _tmpUniqueKeyPurchase;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpUniqueKeyPurchase = null;
          } else {
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
          final String _tmpUniqueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpUniqueKeyFKClient = null;
          } else {
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _item.setNotes(_tmpNotes);
          // Return rows put the literal '' in the dueDate and dueDateFlag positions, not NULL. So
          // for those rows the isNull check here is false, and the value still reaches stringToDate
          // and getInt.
          final Date _tmpDueDate;
          final String _tmp_35;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getString(_cursorIndexOfDueDate);
          }
          _tmpDueDate = DateConverter.stringToDate(_tmp_35);
          _item.setDueDate(_tmpDueDate);
          final int _tmpDueDateFlag;
          _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
          _item.setDueDateFlag(_tmpDueDateFlag);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _item.setUserCustomFields(_tmpUserCustomFields);
          final int _tmpClientType;
          // clientType comes from the LEFT JOIN on ClientEntity. A row with no matching client
          // carries NULL here, and it is read without an isNull check, like the other client
          // columns' primitive reads.
          _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
          _item.setClientType(_tmpClientType);
          final String _tmpOrgName;
          if (_cursor.isNull(_cursorIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
          }
          _item.setOrgName(_tmpOrgName);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _item.setEmail(_tmpEmail);
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          _item.setNumber(_tmpNumber);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item.setAddress(_tmpAddress);
          final String _tmpContactPersonName;
          if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
            _tmpContactPersonName = null;
          } else {
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
          }
          _item.setContactPersonName(_tmpContactPersonName);
          final boolean _tmpIsPurchaseReturn;
          final int _tmp_36;
          _tmp_36 = _cursor.getInt(_cursorIndexOfIsPurchaseReturn);
          // isPurchaseReturn is the literal 0 or 1 written by each UNION branch, so it tells which
          // table the row came from.
          _tmpIsPurchaseReturn = _tmp_36 != 0;
          _item.setPurchaseReturn(_tmpIsPurchaseReturn);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing the cursor and releasing the statement in finally hands the pooled RoomSQLiteQuery
        // back even when mapping a row throws. _statement must not be used after release.
        _cursor.close();
        _statement.release();
      }
    }


    /*
     * Purchase DAO over the PurchaseEntity table. The bulk read assembles each purchase together with
     * its related entities, keyed by uniqueKeyPurchase, uniqueKeyFKLedger, unqiueKeyFKClient and
     * uniqueKeyTransactionFKAccountKey.
     */
    private final EntityDeletionOrUpdateAdapter<PurchaseEntity> purchaseUpdateAdapter;


    private final SharedSQLiteStatement markDeletedStatement;


    private final SharedSQLiteStatement deleteByOrgIdStatement;


    private final SharedSQLiteStatement deleteAllStatement;


    @Override
    public List<PurchaseAllData> getPurchaseAllDataByKeys(final List<String> keys) {
        final StringBuilder _stringBuilder = StringUtil.b();
        _stringBuilder.append("SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase IN(");
        // A null keys list still produces one placeholder, so the IN list has exactly one slot.
        // That slot is bound in the same way as a null element of a list. An empty list gives zero
        // placeholders and zero arguments.
        final int _inputSize = keys == null ? 1 : keys.size();
        StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the placeholder count. For example, keys ["a", "b", "c"] give
        // three placeholders, and the arguments are bound at positions 1, 2 and 3 in list order.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
        int _argIndex = 1;
        if (keys == null) {
            _statement.g0(_argIndex);
        } else {
            for (String _item : keys) {
                if (_item == null) {
                    _statement.g0(_argIndex);
                } else {
                    _statement.l(_argIndex, _item);
                }
                // The index advances for null elements as well, so each key stays bound to its own
                // position in the IN list.
                _argIndex++;
            }
        }
        this.database.d();
        this.database.e();
        try {
            final Cursor _cursor = DBUtil.b(database, _statement, true, null);
            try {
                final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
                final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
                final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
                final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
                final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
                final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.e(_cursor, "unqiueKeyFKClient");
                final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
                final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
                final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
                final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
                final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
                final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
                final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
                final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
                final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
                final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
                final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
                final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
                final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
                final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
                final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
                final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
                final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
                final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
                final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
                final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
                final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
                final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
                final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountsEntity = new ArrayMap<String, AccountsEntity>();
                final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
                final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
                final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
                final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturnEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
                final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // First pass over the rows only gathers relation keys into the maps. Entities are
                // built in the second pass, after the load calls have run against the collected
                // keys.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    // Single-valued relations are seeded with null. A purchase whose key gets no
                    // entity from the load call keeps null here rather than raising an error.
                    if (_tmpKey != null) {
                        _collectionClientEntity.put(_tmpKey, null);
                    }
                    // The account relation uses uniqueKeyTransactionFKAccountKey;
                    // uniqueKeyFKAccount is only copied onto the entity and never used as a lookup
                    // key.
                    final String _tmpKey_1;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    if (_tmpKey_1 != null) {
                        _collectionPurchaseAccountsEntity.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    // List relations are seeded with one empty list per purchase key, and
                    // containsKey keeps the first list. Two rows with the same uniqueKeyPurchase
                    // therefore share one list instance, so changing it through one result changes
                    // it for both.
                    if (_tmpKey_2 != null) {
                        if (!_collectionPurchaseProductEntities.containsKey(_tmpKey_2)) {
                            _collectionPurchaseProductEntities.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionTaxEntities.containsKey(_tmpKey_3)) {
                            _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
                            _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
                        }
                    }
                    // Both ledger relations are keyed by uniqueKeyFKLedger, not by the purchase
                    // key. Purchases that point at the same ledger therefore share the
                    // LedgerEntity and the same LedgerEntryEntity list.
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_5 != null) {
                        _collectionLedgerEntity.put(_tmpKey_5, null);
                    }
                    final String _tmpKey_6;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_6 = null;
                    } else {
                        _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_6 != null) {
                        if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
                            _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
                        }
                    }
                    final String _tmpKey_7;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_7 = null;
                    } else {
                        _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_7 != null) {
                        if (!_collectionLinkWithPaymentEntities.containsKey(_tmpKey_7)) {
                            _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_8 != null) {
                        if (!_collectionLinkWithPurchaseReturnEntities.containsKey(_tmpKey_8)) {
                            _collectionLinkWithPurchaseReturnEntities.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_9 != null) {
                        _collectionDiscountEntity.put(_tmpKey_9, null);
                    }
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_10 != null) {
                        _collectionRoundOffEntity.put(_tmpKey_10, null);
                    }
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_11 != null) {
                        if (!_collectionPurchaseAttachmentList.containsKey(_tmpKey_11)) {
                            _collectionPurchaseAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
                        }
                    }
                }
                // The cursor is rewound to before its first row so that the second loop reads
                // every row again; without this the second loop would find the cursor already past
                // the end and return an empty list.
                _cursor.moveToPosition(-1);
                loadClients(_collectionClientEntity);
                loadAccounts(_collectionPurchaseAccountsEntity);
                loadPurchaseProducts2(_collectionPurchaseProductEntities);
                loadTaxes2(_collectionTaxEntities);
                loadOtherCharges2(_collectionOtherChargeEntities);
                loadLedgers2(_collectionLedgerEntity);
                loadLedgerEntries2(_collectionLedgerEntryEntity);
                loadLinkPaymentsByLinkKey(_collectionLinkWithPaymentEntities);
                loadLinkPaymentsByPaymentKey(_collectionLinkWithPurchaseReturnEntities);
                loadDiscounts(_collectionDiscountEntity);
                loadRoundOffs2(_collectionRoundOffEntity);
                loadAttachments(_collectionPurchaseAttachmentList);
                // Capacity matches the row count, because the second pass adds exactly one item
                // per row.
                final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PurchaseAllData _item_1;
                    final PurchaseEntity _tmpPurchaseEntity;
                    final boolean _tmp_12;
                    // The entity is null only when every column in the row is null. A single
                    // non-null column is enough to build a PurchaseEntity, and all its other
                    // fields then come from the same row.
                    _tmp_12 = _cursor.isNull(_cursorIndexOfPurchaseId)
                            && _cursor.isNull(_cursorIndexOfPurchaseNo)
                            && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase)
                            && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)
                            && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)
                            && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)
                            && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)
                            && _cursor.isNull(_cursorIndexOfCreateDate)
                            && _cursor.isNull(_cursorIndexOfAmount)
                            && _cursor.isNull(_cursorIndexOfBalance)
                            && _cursor.isNull(_cursorIndexOfProductAmount)
                            && _cursor.isNull(_cursorIndexOfOrgId)
                            && _cursor.isNull(_cursorIndexOfEnable)
                            && _cursor.isNull(_cursorIndexOfPushFlag)
                            && _cursor.isNull(_cursorIndexOfDeviceCreateDate)
                            && _cursor.isNull(_cursorIndexOfServerModifiedDate)
                            && _cursor.isNull(_cursorIndexOfInvoiceGenerated)
                            && _cursor.isNull(_cursorIndexOfTaxOnFlag)
                            && _cursor.isNull(_cursorIndexOfDiscountOnFlag)
                            && _cursor.isNull(_cursorIndexOfTaxType)
                            && _cursor.isNull(_cursorIndexOfNotes)
                            && _cursor.isNull(_cursorIndexOfRefNo)
                            && _cursor.isNull(_cursorIndexOfHeaderInvoice)
                            && _cursor.isNull(_cursorIndexOfFooterInvoice)
                            && _cursor.isNull(_cursorIndexOfTermAndCondition)
                            && _cursor.isNull(_cursorIndexOfUserCustomFields)
                            && _cursor.isNull(_cursorIndexOfDueDate)
                            && _cursor.isNull(_cursorIndexOfDueDateFlag);
                    // Even when the entity is null, a PurchaseAllData is still added, so the
                    // result has exactly one item per row returned.
                    if (_tmp_12) {
                        _tmpPurchaseEntity = null;
                    } else {
                        _tmpPurchaseEntity = new PurchaseEntity();
                        // Unlike the string columns, the id, the amounts, orgId and the int flags
                        // have no null check. A null column goes straight into the primitive
                        // getter, and whatever that getter returns for null is stored.
                        _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
                        if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                            _tmpPurchaseEntity.setPurchaseNo(null);
                        } else {
                            _tmpPurchaseEntity.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                            _tmpPurchaseEntity.setUniqueKeyPurchase(null);
                        } else {
                            _tmpPurchaseEntity.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                            _tmpPurchaseEntity.setUniqueKeyFKAccount(null);
                        } else {
                            _tmpPurchaseEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                            _tmpPurchaseEntity.setUniqueKeyFKLedger(null);
                        } else {
                            _tmpPurchaseEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
                        }
                        if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                            _tmpPurchaseEntity.setUnqiueKeyFKClient(null);
                        } else {
                            _tmpPurchaseEntity.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(null);
                        } else {
                            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
                        }
                        // Date columns are read as raw strings, and a null column is passed to the
                        // converter as null. How the converter handles null or badly formed text
                        // decides the date that ends up on the entity.
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        _tmpPurchaseEntity.setCreateDate(DateConverter.fromString(_tmp_5));
                        _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                        _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                        _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        }
                        _tmpPurchaseEntity.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_6));
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpPurchaseEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_7));
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                        // invoiceGenerated is stored as an integer and mapped to true for any
                        // non-zero value. A stored 2 gives true, just like 1; only 0 gives false.
                        _tmpPurchaseEntity.setInvoiceGenerated(_tmp_8 != 0);
                        _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                        _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                        _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpPurchaseEntity.setNotes(null);
                        } else {
                            _tmpPurchaseEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
                        }
                        if (_cursor.isNull(_cursorIndexOfRefNo)) {
                            _tmpPurchaseEntity.setRefNo(null);
                        } else {
                            _tmpPurchaseEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
                        }
                        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                            _tmpPurchaseEntity.setHeaderInvoice(null);
                        } else {
                            _tmpPurchaseEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
                        }
                        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                            _tmpPurchaseEntity.setFooterInvoice(null);
                        } else {
                            _tmpPurchaseEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
                        }
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpPurchaseEntity.setTermAndCondition(null);
                        } else {
                            _tmpPurchaseEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
                        }
                        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                            _tmpPurchaseEntity.setUserCustomFields(null);
                        } else {
                            _tmpPurchaseEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfDueDate);
                        }
                        _tmpPurchaseEntity.setDueDate(DueDateConverter.fromString(_tmp_9));
                        _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                    }
                    final ClientEntity _tmpClientEntity;
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    if (_tmpKey_12 != null) {
                        // The map lookup can return null even for a non-null key, if the load call
                        // left the seeded null in place.
                        _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
                    } else {
                        _tmpClientEntity = null;
                    }
                    final AccountsEntity _tmpPurchaseAccountsEntity;
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    if (_tmpKey_13 != null) {
                        _tmpPurchaseAccountsEntity = _collectionPurchaseAccountsEntity.get(_tmpKey_13);
                    } else {
                        _tmpPurchaseAccountsEntity = null;
                    }
                    final ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
                    final String _tmpKey_14;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_14 = null;
                    } else {
                        _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    // A row with a null uniqueKeyPurchase gets a fresh empty list. It is never
                    // added to the maps, so it is not shared and never filled by the load calls.
                    if (_tmpKey_14 != null) {
                        _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
                    } else {
                        _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
                    }
                    final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
                    final String _tmpKey_15;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_15 = null;
                    } else {
                        _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_15 != null) {
                        _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
                    } else {
                        _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
                    }
                    final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
                    final String _tmpKey_16;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_16 = null;
                    } else {
                        _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_16 != null) {
                        _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
                    } else {
                        _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
                    }
                    final LedgerEntity _tmpLedgerEntity;
                    final String _tmpKey_17;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_17 = null;
                    } else {
                        _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_17 != null) {
                        _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
                    } else {
                        _tmpLedgerEntity = null;
                    }
                    final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
                    final String _tmpKey_18;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_18 = null;
                    } else {
                        _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_18 != null) {
                        _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
                    } else {
                        _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
                    final String _tmpKey_19;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_19 = null;
                    } else {
                        _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_19 != null) {
                        _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
                    } else {
                        _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection;
                    final String _tmpKey_20;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_20 = null;
                    } else {
                        _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_20 != null) {
                        _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturnEntities.get(_tmpKey_20);
                    } else {
                        _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final DiscountEntity _tmpDiscountEntity;
                    final String _tmpKey_21;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_21 = null;
                    } else {
                        _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_21 != null) {
                        _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
                    } else {
                        _tmpDiscountEntity = null;
                    }
                    final RoundOffEntity _tmpRoundOffEntity;
                    final String _tmpKey_22;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_22 = null;
                    } else {
                        _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_22 != null) {
                        _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
                    } else {
                        _tmpRoundOffEntity = null;
                    }
                    final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection;
                    final String _tmpKey_23;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_23 = null;
                    } else {
                        _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_23 != null) {
                        _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_23);
                    } else {
                        _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
                    }
                    _item_1 = new PurchaseAllData();
                    _item_1.setPurchaseEntity(_tmpPurchaseEntity);
                    _item_1.setClientEntity(_tmpClientEntity);
                    _item_1.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
                    _item_1.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
                    _item_1.setTaxEntities(_tmpTaxEntitiesCollection);
                    _item_1.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
                    _item_1.setLedgerEntity(_tmpLedgerEntity);
                    _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
                    _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
                    _item_1.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
                    _item_1.setDiscountEntity(_tmpDiscountEntity);
                    _item_1.setRoundOffEntity(_tmpRoundOffEntity);
                    // The attachment list is assigned through the field directly, while every
                    // other relation goes through a setter.
                    _item_1.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
                    _result.add(_item_1);
                }
                // F() is reached only after every row has been mapped. Any exception skips it,
                // while the finally blocks still close the cursor, release the query and call j().
                this.database.F();
                return _result;
            } finally {
                // The cursor is closed before the query is released; both happen on success and on
                // failure.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // j() is in the outer finally, so it runs even if opening the cursor throws, which
            // happens before the inner try is entered.
            this.database.j();
        }
    }


    @Override
    public void deleteByOrgId(final long orgId) {
        this.database.d();
        // Each b() must be paired with the h() in the outer finally. That h() runs even when
        // executing the statement, or F(), throws.
        final SupportSQLiteStatement _stmt = this.deleteByOrgIdStatement.b();
        int _argIndex = 1;
        _stmt.A(_argIndex, orgId);
        try {
            // e() is called inside the try whose finally calls h(), so the statement is handed
            // back even if e() itself fails.
            this.database.e();
            try {
                _stmt.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteByOrgIdStatement.h(_stmt);
        }
    }


    @Override
    public long countPurchases() {
        // Only rows whose orgId is 0 or NULL are counted; rows for any other organisation are
        // excluded.
        final String _sql = "SELECT COUNT(*) FROM PurchaseEntity WHERE orgId = 0 OR orgId IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
        this.database.d();
        final Cursor _cursor = DBUtil.b(database, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) always yields one row. The fallback to 0 only covers a cursor that has no
            // first row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public List<String> getPurchaseKeysByOrg(final long orgId) {
        final String _sql = "Select uniqueKeyPurchase from PurchaseEntity where orgId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, orgId);
        this.database.d();
        final Cursor _cursor = DBUtil.b(database, _statement, false, null);
        try {
            // The list can contain null entries for purchases whose key column is null. Without an
            // ORDER BY, the row order is whatever SQLite returns.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public void deleteByKeys(final List<String> keys) {
        this.database.d();
        final StringBuilder _stringBuilder = StringUtil.b();
        // Rows are not removed here. Matching purchases stay in the table and only their pushFlag
        // is changed to 2.
        _stringBuilder.append("UPDATE PurchaseEntity SET pushFlag = 2 WHERE uniqueKeyPurchase IN(");
        // As in the bulk read, a null list becomes one placeholder, and an empty list becomes an
        // IN list with nothing to match.
        final int _inputSize = keys == null ? 1 : keys.size();
        StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on every call, because the number of placeholders depends on
        // the size of the list. It cannot be shared the way the fixed-shape statements are.
        final SupportSQLiteStatement _stmt = this.database.g(_sql);
        int _argIndex = 1;
        if (keys == null) {
            _stmt.g0(_argIndex);
        } else {
            for (String _item : keys) {
                if (_item == null) {
                    _stmt.g0(_argIndex);
                } else {
                    _stmt.l(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        this.database.e();
        try {
            _stmt.o();
            this.database.F();
        } finally {
            this.database.j();
        }
    }


    @Override
    public void delete() {
        this.database.d();
        // The statement takes no arguments, so every call runs the same SQL with nothing bound.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.b();
        try {
            this.database.e();
            try {
                _stmt.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteAllStatement.h(_stmt);
        }
    }


    @Override
    public String getLatestServerModifiedDate(final long orgId) {
        // Ordering compares the stored values, not parsed dates, so the newest value comes first
        // only if the stored format sorts chronologically. For text values, "2024-05-01" sorts
        // above "2024-04-30".
        final String _sql = "SELECT serverModifiedDate FROM PurchaseEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, orgId);
        this.database.d();
        final Cursor _cursor = DBUtil.b(database, _statement, false, null);
        try {
            final String _result;
            // SQLite sorts NULL below every other value, so DESC puts null dates last. Null is
            // returned only when the organisation has no rows or all of its dates are null.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /*
     * Room data access object for purchases. Each query binds its arguments by 1-based index in the
     * order the placeholders appear in the SQL, maps the cursor, then frees the cursor and statement
     * in a finally block. Each call builds and returns a new list or entity.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllInvoiceRelatedPRODA;


    private final SharedSQLiteStatement __preparedStmtOfDeleteAllRelatedTransactionToEntryLessPIs;


    private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseInvoiceByOrgId;


    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPurchaseInvoice;


    @Override
    public List<PaymentDetailModel> getPaymentDetails(String uniqueKeyPurchase, long orgId) {
      // Two branches are joined with UNION ALL. The first gives payments linked to the purchase,
      // with isAdjusted 0 and the paying account's name. The second gives purchase returns whose key
      // sits in uniqueKeyLinkWithAccountEntity while the purchase key sits in
      // uniqueKeyFKPaymentEntity, with isAdjusted 1 and a NULL account name. Rows are read by
      // position below, so both branches must keep the same column order: amount, date, number,
      // flag, account name.
      final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted, PAE.nameOfAccount AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS PAE ON PAE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount WHERE PE.orgId =? AND uniqueKeyLinkWithAccountEntity = ? UNION ALL SELECT LE.amount, PRE.createDate AS paymentDate, PRE.purchaseReturnFormatNumber AS invNo, 1 isAdjusted, NULL AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN PurchaseReturnEntity AS PRE ON PRE.uniqueKeyPurchaseReturn = LE.uniqueKeyLinkWithAccountEntity WHERE PRE.orgId =? AND uniqueKeyFKPaymentEntity = ? ";
      // The placeholders repeat once per branch: orgId, then the purchase key. A null key binds
      // NULL, and a comparison with NULL is never true, so a null key returns an empty list.
      final int _argCount = 4;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      if (uniqueKeyPurchase == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKeyPurchase);
      }
      _argIndex = 3;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 4;
      if (uniqueKeyPurchase == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKeyPurchase);
      }
      __db.d();
      // false asks for no copy of the cursor, and null passes no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Sized from the cursor count, so there is one element per returned row.
        final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PaymentDetailModel _item;
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(0);
          final Date _tmpPaymentDate;
          final String _tmp;
          if (_cursor.isNull(1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(1);
          }
          _tmpPaymentDate = DateConverter.toDate(_tmp);
          final String _tmpInvNo;
          if (_cursor.isNull(2)) {
            _tmpInvNo = null;
          } else {
            _tmpInvNo = _cursor.getString(2);
          }
          final boolean _tmpIsAdjusted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(3);
          // Any non-zero value maps to true. This query only ever produces 0 or 1 in this column.
          _tmpIsAdjusted = _tmp_1 != 0;
          final String _tmpAccountName;
          if (_cursor.isNull(4)) {
            _tmpAccountName = null;
          } else {
            _tmpAccountName = _cursor.getString(4);
          }
          _item = new PaymentDetailModel();
          _item.setAmount(_tmpAmount);
          _item.setPaymentDate(_tmpPaymentDate);
          _item.setInvNo(_tmpInvNo);
          _item.setAdjusted(_tmpIsAdjusted);
          _item.setAccountName(_tmpAccountName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public String getPurchaseRefNumber(String uniqueKeyPurchase, long orgId) {
      // The key is matched against uniqueKeyFKLedger, not uniqueKeyPurchase. Only the first row is
      // read, and both "no match" and a NULL purchaseNo return null.
      final String _sql = "SELECT purchaseNo FROM PurchaseEntity WHERE uniqueKeyFKLedger=? AND orgId =?";
      final int _argCount = 2;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (uniqueKeyPurchase == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKeyPurchase);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if(_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          // No matching row gives null, the same as a row whose purchaseNo is NULL.
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public PurchaseEntity getPurchaseEntity(String uniqueKeyPurchase, long orgId) {
      // Looked up by uniqueKeyFKLedger and org, as in getPurchaseRefNumber. Rows past the first are
      // ignored, and no match returns null.
      final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyFKLedger = ? AND orgId =?";
      final int _argCount = 2;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (uniqueKeyPurchase == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKeyPurchase);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // These strings must match PurchaseEntity's column names exactly, since SELECT * fixes no
        // column order in the code.
        final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.e(_cursor, "unqiueKeyFKClient");
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        final PurchaseEntity _result;
        if(_cursor.moveToFirst()) {
          _result = new PurchaseEntity();
          final long _tmpPurchaseId;
          _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
          _result.setPurchaseId(_tmpPurchaseId);
          final String _tmpPurchaseNo;
          if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
            _tmpPurchaseNo = null;
          } else {
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
          }
          _result.setPurchaseNo(_tmpPurchaseNo);
          final String _tmpUniqueKeyPurchase;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpUniqueKeyPurchase = null;
          } else {
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final String _tmpUnqiueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpUnqiueKeyFKClient = null;
          } else {
            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          _result.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
          final String _tmpUniqueKeyTransactionFKAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpUniqueKeyTransactionFKAccountKey = null;
          } else {
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          _result.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
          final Date _tmpCreateDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          // Each date column is parsed with its own converter: DateConverter here, then
          // DeviceDateConverter, ServerDateConverter and DueDateConverter below. Each must stay
          // paired with the converter that writes that column, or the stored text will be read in
          // the wrong format.
          _tmpCreateDate = DateConverter.toDate(_tmp);
          _result.setCreateDate(_tmpCreateDate);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _result.setAmount(_tmpAmount);
          final double _tmpBalance;
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          _result.setBalance(_tmpBalance);
          final double _tmpProductAmount;
          _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
          _result.setProductAmount(_tmpProductAmount);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _result.setOrgId(_tmpOrgId);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _result.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _result.setPushFlag(_tmpPushFlag);
          final Date _tmpDeviceCreateDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
          _result.setDeviceCreateDate(_tmpDeviceCreateDate);
          final Date _tmpServerModifiedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
          _result.setServerModifiedDate(_tmpServerModifiedDate);
          final boolean _tmpInvoiceGenerated;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          // invoiceGenerated is stored as an integer, and any non-zero value reads as true.
          _tmpInvoiceGenerated = _tmp_3 != 0;
          _result.setInvoiceGenerated(_tmpInvoiceGenerated);
          final int _tmpTaxOnFlag;
          _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
          _result.setTaxOnFlag(_tmpTaxOnFlag);
          final int _tmpDiscountOnFlag;
          _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
          _result.setDiscountOnFlag(_tmpDiscountOnFlag);
          final int _tmpTaxType;
          _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
          _result.setTaxType(_tmpTaxType);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _result.setNotes(_tmpNotes);
          final String _tmpRefNo;
          if (_cursor.isNull(_cursorIndexOfRefNo)) {
            _tmpRefNo = null;
          } else {
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
          }
          _result.setRefNo(_tmpRefNo);
          final String _tmpHeaderInvoice;
          if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
            _tmpHeaderInvoice = null;
          } else {
            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
          }
          _result.setHeaderInvoice(_tmpHeaderInvoice);
          final String _tmpFooterInvoice;
          if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
            _tmpFooterInvoice = null;
          } else {
            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
          }
          _result.setFooterInvoice(_tmpFooterInvoice);
          final String _tmpTermAndCondition;
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _tmpTermAndCondition = null;
          } else {
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
          }
          _result.setTermAndCondition(_tmpTermAndCondition);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _result.setUserCustomFields(_tmpUserCustomFields);
          final Date _tmpDueDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
          }
          _tmpDueDate = DueDateConverter.toDate(_tmp_4);
          _result.setDueDate(_tmpDueDate);
          final int _tmpDueDateFlag;
          _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
          _result.setDueDateFlag(_tmpDueDateFlag);
        } else {
          // No matching row returns null rather than an empty entity.
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public int getPurchaseCountByKey(String uniqueKeyClient, long orgId) {
      // Counts the client's purchases in the org that still have an amount outstanding. The purchase
      // amount minus the sum of its linked amounts, with NULL links counted as 0, must be above 0.
      // For example, an amount of 100 with links of 40 and 30 leaves 30 and is counted, while links
      // of 60 and 40 leave 0 and it is not. The client key is matched with LIKE, so % and _ inside
      // it act as wildcards.
      final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeyPurchase FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity OR LPE.uniqueKeyFKPaymentEntity WHERE PE.orgId =? AND PE.unqiueKeyFKClient LIKE ? GROUP BY PE.uniqueKeyPurchase HAVING PE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
      final int _argCount = 2;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      // orgId goes first here and the client key second, matching the placeholder order in the SQL.
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      if (uniqueKeyClient == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKeyClient);
      }
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          // COUNT(*) always yields one row, so this 0 is reached only if the cursor is empty.
          _result = 0;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public List<InvoiceBalanceEntity> getInvoiceBalances(String uniqueKeyClient, long orgId,
        Date dbInvoiceDate) {
      // Three branches are joined with UNION ALL: purchases tagged invoiceAccountType 3, expenses
      // tagged 5 and capital transactions tagged 15. linkType is always 0. Each branch keeps only
      // rows where invoiceAmount - paidAmount is not 0. Fully paid rows drop out, and overpaid rows
      // stay with a negative balance. For example, an amount of 100 with 60 paid gives balanceAmount
      // 40, and with 100 paid the row is left out. Purchases and expenses take paidAmount from
      // InvoiceBalanceView. If there is no matching view row, paidAmount is NULL, the difference is
      // NULL, and the HAVING drops the row. Capital rows sum their LinkWithPaymentEntity amounts,
      // counting NULL as 0, and take the client key from AccountsEntity.uniqueKeyFKOtherTable of
      // account two. The result is sorted oldest first by invoiceCreatedDate, and ties are ordered
      // by deviceCreatedDate.
      final String _sql = "SELECT * FROM (SELECT uniqueKeyPurchase AS uniqueKeyInvoice,0 AS linkType, purchaseNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate, invoiceAmount, unqiueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT PE.uniqueKeyPurchase, PE.unqiueKeyFKClient, PE.purchaseNo, PE.createDate, PE.deviceCreateDate , PE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchase = IBV.uniqueInvoiceKey WHERE PE.orgId =? AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >= ? END GROUP BY PE.uniqueKeyPurchase HAVING invoiceAmount - paidAmount != 0) WHERE uniqueKeyClient =? UNION ALL SELECT uniqueKeyExpensesEntity AS uniqueKeyInvoice, 0 AS linkType, expenseFormatNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 5 AS invoiceAccountType FROM (SELECT EE.uniqueKeyExpensesEntity, EE.uniqueKeyClientEntity,EE.expenseFormatNo, EE.createDate, EE.deviceCreateDate, EE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN InvoiceBalanceView AS IBV ON  EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey WHERE EE.orgId =? AND CASE WHEN ? IS NULL THEN 1 ELSE EE.createDate >= ? END GROUP BY EE.uniqueKeyExpensesEntity HAVING invoiceAmount - paidAmount != 0) WHERE uniqueKeyClient =?  UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice, 0 AS linkType, formatNo AS invoiceNo, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE CTE.orgId =? AND CASE WHEN ? IS NULL THEN 1 ELSE CTE.createdDate >= ? END GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0)) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
      // The twelve placeholders form three groups of four, one group per branch in text order:
      // orgId, the date twice, then the client key. The last client key filters the whole union, and
      // it is the only client filter that capital rows get. Adding or moving a placeholder shifts
      // every index after it.
      final int _argCount = 12;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      // If the converted date is null, NULL is bound, the CASE yields 1 and no lower date bound
      // applies. Otherwise createDate is compared with the text DateConverter produces, so the
      // stored column and this argument must use the same format for >= to order them as dates.
      final String _tmp = DateConverter.fromDate(dbInvoiceDate);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 3;
      final String _tmp_1 = DateConverter.fromDate(dbInvoiceDate);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex = 4;
      if (uniqueKeyClient == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKeyClient);
      }
      _argIndex = 5;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 6;
      final String _tmp_2 = DateConverter.fromDate(dbInvoiceDate);
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_2);
      }
      _argIndex = 7;
      final String _tmp_3 = DateConverter.fromDate(dbInvoiceDate);
      if (_tmp_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_3);
      }
      _argIndex = 8;
      if (uniqueKeyClient == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKeyClient);
      }
      _argIndex = 9;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 10;
      final String _tmp_4 = DateConverter.fromDate(dbInvoiceDate);
      if (_tmp_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_4);
      }
      _argIndex = 11;
      final String _tmp_5 = DateConverter.fromDate(dbInvoiceDate);
      if (_tmp_5 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_5);
      }
      _argIndex = 12;
      if (uniqueKeyClient == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKeyClient);
      }
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // These names must match the aliases in the SELECT. Renaming an alias in the SQL requires
        // changing the string here too.
        final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.e(_cursor, "uniqueKeyInvoice");
        final int _cursorIndexOfLinkType = CursorUtil.e(_cursor, "linkType");
        final int _cursorIndexOfInvoiceNo = CursorUtil.e(_cursor, "invoiceNo");
        final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.e(_cursor, "invoiceCreatedDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfInvoiceAmount = CursorUtil.e(_cursor, "invoiceAmount");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.e(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfBalanceAmount = CursorUtil.e(_cursor, "balanceAmount");
        final int _cursorIndexOfInvoiceAccountType = CursorUtil.e(_cursor, "invoiceAccountType");
        // Sized from the cursor count, so there is one element per returned row.
        final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InvoiceBalanceEntity _item;
          _item = new InvoiceBalanceEntity();
          final String _tmpUniqueKeyInvoice;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
            _tmpUniqueKeyInvoice = null;
          } else {
            _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
          }
          _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
          final int _tmpLinkType;
          _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
          _item.setLinkType(_tmpLinkType);
          final String _tmpInvoiceNo;
          if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
            _tmpInvoiceNo = null;
          } else {
            _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
          }
          _item.setInvoiceNo(_tmpInvoiceNo);
          final Date _tmpInvoiceCreatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
          }
          _tmpInvoiceCreatedDate = DateConverter.toDate(_tmp_6);
          _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
          final Date _tmpDeviceCreatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _tmpDeviceCreatedDate = DateConverter.toDate(_tmp_7);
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
        _statement.release();
      }
    }


    @Override
    public List<InvoiceBalanceEntity> getInvoiceBalancesByOrg(final long orgId) {
      // Same three branches and balance rule as getInvoiceBalances, but across every client and with
      // no lower date bound. All three placeholders take orgId, one per branch.
      final String _sql = "SELECT * FROM (SELECT uniqueKeyPurchase AS uniqueKeyInvoice, 0 AS linkType, purchaseNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate, invoiceAmount, unqiueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT PE.uniqueKeyPurchase, PE.unqiueKeyFKClient, PE.purchaseNo, PE.createDate, PE.deviceCreateDate , PE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchase = IBV.uniqueInvoiceKey WHERE PE.orgId =? GROUP BY PE.uniqueKeyPurchase HAVING invoiceAmount - paidAmount != 0)  UNION ALL SELECT uniqueKeyExpensesEntity AS uniqueKeyInvoice, 0 AS linkType, expenseFormatNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 5 AS invoiceAccountType FROM (SELECT EE.uniqueKeyExpensesEntity, EE.uniqueKeyClientEntity,EE.expenseFormatNo, EE.createDate, EE.deviceCreateDate, EE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN InvoiceBalanceView AS IBV ON  EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey WHERE EE.orgId =? GROUP BY EE.uniqueKeyExpensesEntity HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice, 0 AS linkType, formatNo AS invoiceNo, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE CTE.orgId =? GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0)) ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
      final int _argCount = 3;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 3;
      _statement.bindLong(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // These names must match the aliases in the SELECT. Renaming an alias in the SQL requires
        // changing the string here too.
        final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.e(_cursor, "uniqueKeyInvoice");
        final int _cursorIndexOfLinkType = CursorUtil.e(_cursor, "linkType");
        final int _cursorIndexOfInvoiceNo = CursorUtil.e(_cursor, "invoiceNo");
        final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.e(_cursor, "invoiceCreatedDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfInvoiceAmount = CursorUtil.e(_cursor, "invoiceAmount");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.e(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfBalanceAmount = CursorUtil.e(_cursor, "balanceAmount");
        final int _cursorIndexOfInvoiceAccountType = CursorUtil.e(_cursor, "invoiceAccountType");
        final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InvoiceBalanceEntity _item;
          _item = new InvoiceBalanceEntity();
          final String _tmpUniqueKeyInvoice;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
            _tmpUniqueKeyInvoice = null;
          } else {
            _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
          }
          _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
          final int _tmpLinkType;
          _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
          _item.setLinkType(_tmpLinkType);
          final String _tmpInvoiceNo;
          if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
            _tmpInvoiceNo = null;
          } else {
            _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
          }
          _item.setInvoiceNo(_tmpInvoiceNo);
          final Date _tmpInvoiceCreatedDate;
          final String _tmp;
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
        _statement.release();
      }
    }


    /*
     * Room DAO over a RoomDatabase: reads purchases together with purchase returns, inserts purchases
     * and runs one shared single-argument statement.
     */
    private final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity_1;


    private final SharedSQLiteStatement __preparedStmtOfClearPurchaseJunkTable_1;


    @Override
    public List<PurchaseClientEntity> getPurchaseClientsByKeys(List<String> uniqueKeyPurchase,
        long orgId) {
      final StringBuilder _stringBuilder = StringUtil.b();
      // Both SELECTs of the UNION ALL must list the same number of columns in the same order,
      // because the outer names come from the first SELECT only. The cursor lookups below depend on
      // those names.
      _stringBuilder.append("SELECT * FROM (SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag,PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn  FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE PE.orgId =");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND uniqueKeyPurchase IN (");
      // A null list still gets one placeholder, which is later bound to NULL. IN (NULL) matches no
      // row, so a null list yields an empty result. An empty list appends no placeholders and leaves
      // "IN ()", which SQLite treats as matching nothing.
      final int _inputSize = uniqueKeyPurchase == null ? 1 : uniqueKeyPurchase.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      // A return has no due date, so the two '' literals fill the dueDate and dueDateFlag positions.
      // Read with getInt, '' in the flag column gives 0.
      _stringBuilder.append(")UNION ALL SELECT PRE.uniqueKeyFKPurchaseReturnAccountKey AS uniqueKeyTransactionFKAccountKey, PRE.uniqueKeyFKAccount, PRE.pushFlag, PRE.invoiceProductAvailable AS invoiceGenerated,round(PRE.amount - IBV.paidAmount, 2) AS balance, PRE.uniqueKeyFKLedger, PRE.createDate, PRE.serverModifiedDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.orgId,PRE.amount, PRE.purchaseReturnId AS purchaseId, PRE.purchaseReturnFormatNumber AS purchaseNo, PRE.uniqueKeyPurchaseReturn AS uniqueKeyPurchase, PRE.uniqueKeyFKClient, PRE.notes, '', '', PRE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 1 AS isPurchaseReturn  FROM PurchaseReturnEntity AS PRE LEFT JOIN ClientEntity AS CE ON PRE.uniqueKeyFKClient == CE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PRE.uniqueKeyPurchaseReturn AND IBV.type = 4 WHERE PRE.orgId =");
      _stringBuilder.append("?");
      // The same key list filters the returns branch, so one call finds both purchases and returns
      // whose key is in the list.
      _stringBuilder.append(" AND uniqueKeyPurchase IN (");
      final int _inputSize_1 = uniqueKeyPurchase == null ? 1 : uniqueKeyPurchase.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
      // The ORDER BY sits on the outer query so it sorts the combined rows: newest createDate first,
      // with ties broken by deviceCreateDate.
      _stringBuilder.append(")) ORDER BY createDate DESC, deviceCreateDate DESC");
      final String _sql = _stringBuilder.toString();
      // Each branch has one orgId plus one placeholder per key. With 3 keys this gives 1 + 3 + 1 + 3
      // = 8 arguments.
      final int _argCount = 1 + _inputSize + 1 + _inputSize_1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      if (uniqueKeyPurchase == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item : uniqueKeyPurchase) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // The index comes from _inputSize, not from the loop counter, so the second orgId still lands
      // right when the list is null. With 3 keys, orgId goes at 5 and the keys at 6 to 8.
      _argIndex = 2 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2 + _inputSize + 1;
      if (uniqueKeyPurchase == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item_1 : uniqueKeyPurchase) {
          if (_item_1 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item_1);
          }
          _argIndex++;
        }
      }
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfClientType = CursorUtil.e(_cursor, "clientType");
        final int _cursorIndexOfOrgName = CursorUtil.e(_cursor, "orgName");
        final int _cursorIndexOfEmail = CursorUtil.e(_cursor, "email");
        final int _cursorIndexOfNumber = CursorUtil.e(_cursor, "number");
        final int _cursorIndexOfAddress = CursorUtil.e(_cursor, "address");
        final int _cursorIndexOfContactPersonName = CursorUtil.e(_cursor, "contactPersonName");
        final int _cursorIndexOfIsPurchaseReturn = CursorUtil.e(_cursor, "isPurchaseReturn");
        // The list is sized from the row count, so the loop adds exactly that many items.
        final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseClientEntity _item_2;
          _item_2 = new PurchaseClientEntity();
          final String _tmpUniqueKeyTransactionFKAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpUniqueKeyTransactionFKAccountKey = null;
          } else {
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          _item_2.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _item_2.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          _item_2.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          final boolean _tmpInvoiceGenerated;
          // Any nonzero stored value counts as true.
          _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
          _item_2.setInvoiceGenerated(_tmpInvoiceGenerated);
          _item_2.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _item_2.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final java.util.Date _tmpCreateDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _tmpCreateDate = DateConverter.toDate(_tmp);
          _item_2.setCreateDate(_tmpCreateDate);
          final java.util.Date _tmpServerModifiedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _tmpServerModifiedDate = DateConverter.toDate(_tmp_1);
          _item_2.setServerModifiedDate(_tmpServerModifiedDate);
          final java.util.Date _tmpDeviceCreateDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _tmpDeviceCreateDate = DateConverter.toDate(_tmp_2);
          _item_2.setDeviceCreateDate(_tmpDeviceCreateDate);
          _item_2.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          _item_2.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          _item_2.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
          final String _tmpPurchaseNo;
          if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
            _tmpPurchaseNo = null;
          } else {
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
          }
          _item_2.setPurchaseNo(_tmpPurchaseNo);
          final String _tmpUniqueKeyPurchase;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpUniqueKeyPurchase = null;
          } else {
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          _item_2.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
          final String _tmpUniqueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpUniqueKeyFKClient = null;
          } else {
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          _item_2.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _item_2.setNotes(_tmpNotes);
          final java.util.Date _tmpDueDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDueDate);
          }
          _tmpDueDate = DateConverter.toDate(_tmp_3);
          _item_2.setDueDate(_tmpDueDate);
          _item_2.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _item_2.setUserCustomFields(_tmpUserCustomFields);
          // The client columns come from a LEFT JOIN. When no client matches, they are NULL, which
          // is why the string fields are null-checked.
          _item_2.setClientType(_cursor.getInt(_cursorIndexOfClientType));
          final String _tmpOrgName;
          if (_cursor.isNull(_cursorIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
          }
          _item_2.setOrgName(_tmpOrgName);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _item_2.setEmail(_tmpEmail);
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          _item_2.setNumber(_tmpNumber);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item_2.setAddress(_tmpAddress);
          final String _tmpContactPersonName;
          if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
            _tmpContactPersonName = null;
          } else {
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
          }
          _item_2.setContactPersonName(_tmpContactPersonName);
          final boolean _tmpIsPurchaseReturn;
          // 1 marks a row from the purchase-return branch.
          _tmpIsPurchaseReturn = _cursor.getInt(_cursorIndexOfIsPurchaseReturn) != 0;
          _item_2.setPurchaseReturn(_tmpIsPurchaseReturn);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /**
     * Returns whatever the insertion adapter's l() returns for this entity.
     */
    @Override
    public long insertPurchase(PurchaseEntity purchaseEntity) {
      __db.d();
      __db.e();
      try {
        // F() below is reached only when l() returns normally. If l() throws, F() is skipped, but
        // j() in the finally block still runs.
        final long _result = __insertionAdapterOfPurchaseEntity_1.l(purchaseEntity);
        __db.F();
        return _result;
      } finally {
        __db.j();
      }
    }


    /**
     * The single argument is accountKey. A null key is bound as SQL NULL, not as a string.
     */
    @Override
    public int countPurchasesByAccount(String accountKey) {
      __db.d();
      // The statement is borrowed from the shared holder. It must be handed back in the outer
      // finally so later callers can reuse it.
      final SupportSQLiteStatement _stmt = __preparedStmtOfClearPurchaseJunkTable_1.b();
      int _argIndex = 1;
      if (accountKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountKey);
      }
      try {
        __db.e();
        try {
          // Runs the shared update/delete statement and returns the number of affected rows.
          final int _result = _stmt.o();
          // As in insertPurchase, F() runs only when o() returns without throwing, and j() runs on
          // every path.
          __db.F();
          return _result;
        } finally {
          __db.j();
        }
      } finally {
        __preparedStmtOfClearPurchaseJunkTable_1.release(_stmt);
      }
    }


    /*
     * Reads purchases for a set of unique keys within one organization, together with their client,
     * account, products, taxes, charges, ledger, payment and return links, discount, round-off and
     * attachments.
     */
    /**
     * Returns one PurchaseAllData per matching row, in cursor order. A key with no row yields no
     * item, and a key repeated in the list does not repeat its row, since IN only tests membership.
     * Related rows are loaded in one batch per relation rather than once per purchase.
     */
    @Override
    public List<PurchaseAllData> getPurchaseAllDataByKeysAndOrg(final List<String> keys, final long orgId) {
      final StringBuilder _sb = StringUtil.b();
      _sb.append("SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase IN(");
      final int _inputSize = keys == null ? 1 : keys.size();
      StringUtil.a(_sb, _inputSize);
      _sb.append(") AND orgId =");
      _sb.append("?");
      final int _argCount = _inputSize + 1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sb.toString(), _argCount);
      int _argIndex = 1;
      if (keys == null) {
        _statement.g0(_argIndex);
      } else {
        for (String _item : keys) {
          if (_item == null) {
            _statement.g0(_argIndex);
          } else {
            _statement.l(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // The index is reset rather than taken from the loop, because a null keys list skips the loop
      // and would leave it at 1. orgId therefore always lands at index _inputSize + 1. For example,
      // three keys bind at 1 to 3 and orgId at 4, and an empty list puts orgId at 1.
      _argIndex = 1 + _inputSize;
      _statement.A(_argIndex, orgId);
      // The outer try begins only after these two calls. __db.j() runs for any failure after them,
      // but not for one thrown by either of them.
      __db.d();
      __db.e();
      try {
        final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
        try {
          // Column indexes are looked up once by name. The row loops then do not depend on the
          // column order that SELECT * returns.
          final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
          final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
          final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.e(_cursor, "unqiueKeyFKClient");
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
          // The maps below are keyed by foreign key or purchase key. Single relations map a key to
          // one entity, and the others map a key to a list filled by the matching fetch call.
          final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, AccountsEntity> _collectionPurchaseAccounts = new ArrayMap<String, AccountsEntity>();
          final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
          final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<String, ArrayList<TaxEntity>>();
          final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharge = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
          final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
          final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturn = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
          final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
          final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
          // First pass: collect the relation keys so the related rows can be loaded in bulk
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            }
            // Null keys are skipped, so no client is looked up for them. The map is used as a key
            // set with null values, so a client key repeated across rows collapses into one entry.
            if (_tmpKey != null) {
              _collectionClient.put(_tmpKey, null);
            }
            // The account relation is keyed by uniqueKeyTransactionFKAccountKey, not by
            // uniqueKeyFKAccount. uniqueKeyFKAccount is only copied into the entity.
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            if (_tmpKey_1 != null) {
              _collectionPurchaseAccounts.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_2 != null) {
              // The containsKey check keeps the first list for a key. A purchase key seen again on a
              // later row reuses that list instead of replacing it with an empty one.
              if (!_collectionPurchaseProducts.containsKey(_tmpKey_2)) {
                _collectionPurchaseProducts.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
              }
            }
            final String _tmpKey_3;
            // The purchase key is read again for each relation so that every map gets its own entry.
            // A null purchase key adds nothing to any of them.
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTaxes.containsKey(_tmpKey_3)) {
                _collectionTaxes.put(_tmpKey_3, new ArrayList<TaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionOtherCharge.containsKey(_tmpKey_4)) {
                _collectionOtherCharge.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
              }
            }
            // The ledger key feeds two maps: this one for the single ledger and the next for that
            // ledger's entries. Both must stay keyed by the same column.
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_5 != null) {
              _collectionLedger.put(_tmpKey_5, null);
            }
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_6 != null) {
              if (!_collectionLedgerEntry.containsKey(_tmpKey_6)) {
                _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
              }
            }
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_7 != null) {
              if (!_collectionLinkWithPayment.containsKey(_tmpKey_7)) {
                _collectionLinkWithPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_8 != null) {
              if (!_collectionLinkWithPurchaseReturn.containsKey(_tmpKey_8)) {
                _collectionLinkWithPurchaseReturn.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
              }
            }
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_9 != null) {
              _collectionDiscount.put(_tmpKey_9, null);
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_10 != null) {
              _collectionRoundOff.put(_tmpKey_10, null);
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_11 != null) {
              if (!_collectionPurchaseAttachmentList.containsKey(_tmpKey_11)) {
                _collectionPurchaseAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // This rewinds to before the first row so the second loop's moveToNext starts again at row
          // 0. Without it the second loop would see no rows, since the first loop leaves the cursor
          // past the end.
          _cursor.moveToPosition(-1);
          // Every map must be filled here, after all keys are gathered and before the second pass.
          // The second pass only reads these maps and does no lookups of its own.
          __fetchRelationshipClientAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClient);
          __fetchRelationshipAccountsAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccounts);
          __fetchRelationshipPurchaseProductAsjava2utilArrayList(_collectionPurchaseProducts);
          __fetchRelationshipTaxAsjava2utilArrayList(_collectionTaxes);
          __fetchRelationshipOtherChargeAsjava2utilArrayList(_collectionOtherCharge);
          __fetchRelationshipLedgerAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedger);
          __fetchRelationshipLedgerEntryAsjava2utilArrayList(_collectionLedgerEntry);
          __fetchRelationshipLinkWithPaymentAsjava2utilArrayList(_collectionLinkWithPayment);
          __fetchRelationshipLinkWithPaymentAsjava2utilArrayList_1(_collectionLinkWithPurchaseReturn);
          __fetchRelationshipDiscountAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
          __fetchRelationshipRoundOffAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOff);
          __fetchRelationshipAttachmentAsjava2utilArrayList(_collectionPurchaseAttachmentList);
          // The list is sized from the row count because each row yields exactly one item, including
          // rows whose purchase entity is null.
          final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
          // Second pass: build each purchase with its loaded relations
          while (_cursor.moveToNext()) {
            final PurchaseAllData _item_1;
            final PurchaseEntity _tmpPurchaseEntity;
            // The entity is left null only when every one of its columns is null. A single non-null
            // column yields an entity, and its primitive fields are then read straight from the
            // cursor with no null check.
            if (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag)) {
              _tmpPurchaseEntity = null;
            } else {
              _tmpPurchaseEntity = new PurchaseEntity();
              _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
              final String _tmpPurchaseNo;
              if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                _tmpPurchaseNo = null;
              } else {
                _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
              }
              _tmpPurchaseEntity.setPurchaseNo(_tmpPurchaseNo);
              final String _tmpUniqueKeyPurchase;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                _tmpUniqueKeyPurchase = null;
              } else {
                _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
              }
              _tmpPurchaseEntity.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
              final String _tmpUniqueKeyFKAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                _tmpUniqueKeyFKAccount = null;
              } else {
                _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              }
              _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKLedger;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                _tmpUniqueKeyFKLedger = null;
              } else {
                _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              }
              _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUnqiueKeyFKClient;
              if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                _tmpUnqiueKeyFKClient = null;
              } else {
                _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
              }
              _tmpPurchaseEntity.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
              final String _tmpUniqueKeyTransactionFKAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                _tmpUniqueKeyTransactionFKAccountKey = null;
              } else {
                _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
              }
              _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              }
              // Date columns are read as strings and passed to their converters, including null when
              // the column is null.
              _tmpPurchaseEntity.setCreateDate(CreateDateConverter.fromString(_tmp));
              _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              _tmpPurchaseEntity.setDeviceCreateDate(DeviceCreateDateConverter.fromString(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _tmpPurchaseEntity.setServerModifiedDate(ServerModifiedDateConverter.fromString(_tmp_2));
              final boolean _tmp_3;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              // Any nonzero stored value reads as true, for example 2 gives true. Only 0 gives
              // false.
              _tmp_3 = _tmp_4 != 0;
              _tmpPurchaseEntity.setInvoiceGenerated(_tmp_3);
              _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
              _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpPurchaseEntity.setNotes(_tmpNotes);
              final String _tmpRefNo;
              if (_cursor.isNull(_cursorIndexOfRefNo)) {
                _tmpRefNo = null;
              } else {
                _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
              }
              _tmpPurchaseEntity.setRefNo(_tmpRefNo);
              final String _tmpHeaderInvoice;
              if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                _tmpHeaderInvoice = null;
              } else {
                _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              }
              _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                _tmpFooterInvoice = null;
              } else {
                _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              }
              _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
              }
              _tmpPurchaseEntity.setDueDate(DueDateConverter.fromString(_tmp_5));
              _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            }
            // A row with no client key gets a null client rather than a map lookup. The same rule
            // applies to the account, ledger, discount and round-off below.
            final ClientEntity _tmpClientEntityCollection;
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            }
            if (_tmpKey_12 != null) {
              _tmpClientEntityCollection = _collectionClient.get(_tmpKey_12);
            } else {
              _tmpClientEntityCollection = null;
            }
            final AccountsEntity _tmpPurchaseAccountsEntityCollection;
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            if (_tmpKey_13 != null) {
              _tmpPurchaseAccountsEntityCollection = _collectionPurchaseAccounts.get(_tmpKey_13);
            } else {
              _tmpPurchaseAccountsEntityCollection = null;
            }
            final ArrayList<PurchaseProductEntity> _tmpList;
            final String _tmpKey_14;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_14 = null;
            } else {
              _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_14 != null) {
              // For a non-null key this is the same list object seeded in the first pass. Rows
              // sharing a uniqueKeyPurchase therefore share one list, and changing it through one
              // item changes it for the others.
              _tmpList = _collectionPurchaseProducts.get(_tmpKey_14);
            } else {
              // A null purchase key gets a fresh empty list rather than null. Each such row has its
              // own list.
              _tmpList = new ArrayList<PurchaseProductEntity>();
            }
            final ArrayList<TaxEntity> _tmpList_1;
            final String _tmpKey_15;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_15 != null) {
              _tmpList_1 = _collectionTaxes.get(_tmpKey_15);
            } else {
              _tmpList_1 = new ArrayList<TaxEntity>();
            }
            final ArrayList<OtherChargeEntity> _tmpList_2;
            final String _tmpKey_16;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_16 = null;
            } else {
              _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_16 != null) {
              _tmpList_2 = _collectionOtherCharge.get(_tmpKey_16);
            } else {
              _tmpList_2 = new ArrayList<OtherChargeEntity>();
            }
            final LedgerEntity _tmpLedgerEntityCollection;
            final String _tmpKey_17;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_17 = null;
            } else {
              _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_17 != null) {
              _tmpLedgerEntityCollection = _collectionLedger.get(_tmpKey_17);
            } else {
              _tmpLedgerEntityCollection = null;
            }
            final ArrayList<LedgerEntryEntity> _tmpList_3;
            final String _tmpKey_18;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_18 = null;
            } else {
              _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_18 != null) {
              _tmpList_3 = _collectionLedgerEntry.get(_tmpKey_18);
            } else {
              _tmpList_3 = new ArrayList<LedgerEntryEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpList_4;
            final String _tmpKey_19;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_19 = null;
            } else {
              _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_19 != null) {
              _tmpList_4 = _collectionLinkWithPayment.get(_tmpKey_19);
            } else {
              _tmpList_4 = new ArrayList<LinkWithPaymentEntity>();
            }
            final ArrayList<LinkWithPaymentEntity> _tmpList_5;
            final String _tmpKey_20;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_20 = null;
            } else {
              _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_20 != null) {
              _tmpList_5 = _collectionLinkWithPurchaseReturn.get(_tmpKey_20);
            } else {
              _tmpList_5 = new ArrayList<LinkWithPaymentEntity>();
            }
            final DiscountEntity _tmpDiscountEntityCollection;
            final String _tmpKey_21;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_21 = null;
            } else {
              _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_21 != null) {
              _tmpDiscountEntityCollection = _collectionDiscount.get(_tmpKey_21);
            } else {
              _tmpDiscountEntityCollection = null;
            }
            final RoundOffEntity _tmpRoundOffEntityCollection;
            final String _tmpKey_22;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_22 = null;
            } else {
              _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_22 != null) {
              _tmpRoundOffEntityCollection = _collectionRoundOff.get(_tmpKey_22);
            } else {
              _tmpRoundOffEntityCollection = null;
            }
            final ArrayList<AttachmentEntity> _tmpList_6;
            final String _tmpKey_23;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpKey_23 = null;
            } else {
              _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            if (_tmpKey_23 != null) {
              _tmpList_6 = _collectionPurchaseAttachmentList.get(_tmpKey_23);
            } else {
              _tmpList_6 = new ArrayList<AttachmentEntity>();
            }
            _item_1 = new PurchaseAllData();
            _item_1.setPurchaseEntity(_tmpPurchaseEntity);
            _item_1.setClientEntity(_tmpClientEntityCollection);
            _item_1.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntityCollection);
            _item_1.setPurchaseProductEntities(_tmpList);
            _item_1.setTaxEntities(_tmpList_1);
            _item_1.setOtherChargeEntities(_tmpList_2);
            _item_1.setLedgerEntity(_tmpLedgerEntityCollection);
            _item_1.setLedgerEntryEntity(_tmpList_3);
            _item_1.setLinkWithPaymentEntities(_tmpList_4);
            _item_1.setLinkWithPurchaseReturnEntities(_tmpList_5);
            _item_1.setDiscountEntity(_tmpDiscountEntityCollection);
            _item_1.setRoundOffEntity(_tmpRoundOffEntityCollection);
            _item_1.purchaseAttachmentList = _tmpList_6;
            _result.add(_item_1);
          }
          // This is reached only when every row was built without throwing. An exception skips it,
          // and the outer finally still runs __db.j().
          __db.F();
          return _result;
        } finally {
          // The inner finally closes the cursor and releases the statement before the outer finally
          // runs __db.j(). That order holds whether the build succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      } finally {
        __db.j();
      }
    }


    // Returns the purchases of one organisation whose uniqueKeyPurchase is in keys. Row order is
    // whatever SQLite returns, since there is no ORDER BY. A key listed twice still yields its row
    // once. Each key uses one bound parameter, so the list size must stay within SQLite's
    // host-parameter limit.
    @Override
    public List<PurchaseEntity> getPurchasesByKeys(final List<String> keys, final long orgId) {

      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
      // A null list still gets one placeholder, bound to NULL below. IN (NULL) matches no row, so
      // the result is empty rather than a SQL syntax error.
      final int _inputSize = keys == null ? 1 : keys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND orgId =");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      // One slot per key plus one for orgId. For example, three keys give "IN (?,?,?) AND orgId =?"
      // with four arguments, and orgId at index 4.
      final int _argCount = 1 + _inputSize;
      // Statements come from a shared pool and must be released, which the finally block does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (keys == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item : keys) {
          // A null key is bound as NULL, and NULL never equals a stored key, so that entry matches
          // nothing.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // orgId's index is set from the placeholder count, not from the loop counter. When keys is
      // null the loop never runs, yet orgId still has to go to index 2.
      _argIndex = 1 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
      // This is a blocking read. It must not run inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once, before the loop. Because the query is SELECT *, a
        // renamed or dropped column makes this throw instead of reading the wrong data.
        final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The lookup is by exact name, so the column name must keep this spelling.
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
        // Sizes the list to the row count so it does not grow while filling.
        final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseEntity _item_1;
          _item_1 = new PurchaseEntity();
          final long _tmpPurchaseId;
          // Numeric columns are read without a NULL check, so a NULL there comes back as zero.
          _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
          _item_1.setPurchaseId(_tmpPurchaseId);
          final String _tmpPurchaseNo;
          // Text columns are checked for NULL first, so a missing value stays null on the entity.
          if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
            _tmpPurchaseNo = null;
          } else {
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
          }
          _item_1.setPurchaseNo(_tmpPurchaseNo);
          final String _tmpUniqueKeyPurchase;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpUniqueKeyPurchase = null;
          } else {
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final String _tmpUnqiueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpUnqiueKeyFKClient = null;
          } else {
            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          _item_1.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
          final String _tmpUniqueKeyTransactionFKAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpUniqueKeyTransactionFKAccountKey = null;
          } else {
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          _item_1.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          final Date _tmpCreateDate;
          // Each date column goes through its own converter, and the converter gets null when the
          // column is NULL. Keep each column paired with its matching converter.
          _tmpCreateDate = DateConverter.toDate(_tmp);
          _item_1.setCreateDate(_tmpCreateDate);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item_1.setAmount(_tmpAmount);
          final double _tmpBalance;
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          _item_1.setBalance(_tmpBalance);
          final double _tmpProductAmount;
          _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
          _item_1.setProductAmount(_tmpProductAmount);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          final Date _tmpDeviceCreateDate;
          _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
          _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          final Date _tmpServerModifiedDate;
          _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
          _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          final boolean _tmpInvoiceGenerated;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          // Any nonzero stored value counts as true, not just 1.
          _tmpInvoiceGenerated = _tmp_3 != 0;
          _item_1.setInvoiceGenerated(_tmpInvoiceGenerated);
          final int _tmpTaxOnFlag;
          _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
          _item_1.setTaxOnFlag(_tmpTaxOnFlag);
          final int _tmpDiscountOnFlag;
          _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
          _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
          final int _tmpTaxType;
          _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
          _item_1.setTaxType(_tmpTaxType);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _item_1.setNotes(_tmpNotes);
          final String _tmpRefNo;
          if (_cursor.isNull(_cursorIndexOfRefNo)) {
            _tmpRefNo = null;
          } else {
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
          }
          _item_1.setRefNo(_tmpRefNo);
          final String _tmpHeaderInvoice;
          if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
            _tmpHeaderInvoice = null;
          } else {
            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
          }
          _item_1.setHeaderInvoice(_tmpHeaderInvoice);
          final String _tmpFooterInvoice;
          if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
            _tmpFooterInvoice = null;
          } else {
            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
          }
          _item_1.setFooterInvoice(_tmpFooterInvoice);
          final String _tmpTermAndCondition;
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _tmpTermAndCondition = null;
          } else {
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
          }
          _item_1.setTermAndCondition(_tmpTermAndCondition);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _item_1.setUserCustomFields(_tmpUserCustomFields);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
          }
          final java.util.Date _tmpDueDate;
          _tmpDueDate = DueDateConverter.toDate(_tmp_4);
          _item_1.setDueDate(_tmpDueDate);
          final int _tmpDueDateFlag;
          _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
          _item_1.setDueDateFlag(_tmpDueDateFlag);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /*
     * Reads purchases from the Room database. Every query borrows a pooled statement and returns it in
     * a finally block, so an exception while reading never leaves the statement or the cursor open.
     */
    @Override
    public List<PurchaseAllData> getAllPurchaseData(int number) {
        // Rows with any other pushFlag value are never returned.
        String _sql = "SELECT * FROM PurchaseEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
        // The statement is taken from Room's pool with one bind slot, matching the single
        // placeholder in the query. It is given back in the finally block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, number);
        // Fails early when called inside a suspending Room transaction, before this blocking
        // method begins its own transaction.
        __db.assertNotSuspendingTransaction();
        // The parent rows and every related row read by the load calls come from one transaction.
        // A write landing between the two reads therefore cannot pair a purchase with a client,
        // ledger or product list from a different state.
        __db.beginTransaction();
        try {
            // The cursor is walked twice, once for keys and once for items, so it has to support
            // being repositioned.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Each index is looked up by exact column name and throws when the column is
                // absent. A schema change therefore fails here instead of reading the wrong
                // column.
                final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
                final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
                final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
                final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
                final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
                // The column is spelled unqiueKeyFKClient in the table, and the string must match
                // it exactly or the lookup throws.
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
                // There is one map per relation, keyed by the column that relation joins on.
                // Single-valued relations start with a null placeholder per key, list relations
                // with an empty list. ArrayMap keeps each key once, so three purchases with one
                // client lead to a single lookup of that client.
                final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
                final ArrayMap<String, AccountsEntity> _collectionAccounts = new ArrayMap<String, AccountsEntity>();
                final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
                final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<String, ArrayList<TaxEntity>>();
                final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharges = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                final ArrayMap<String, LedgerEntity> _collectionLedgers = new ArrayMap<String, LedgerEntity>();
                final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntries = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkPayments = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                // Both link-payment maps hold the same purchase keys but are filled by different
                // loaders. That keeps the two relations in separate lists, so they cannot share
                // one map.
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkPayments_1 = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, DiscountEntity> _collectionDiscounts = new ArrayMap<String, DiscountEntity>();
                final ArrayMap<String, RoundOffEntity> _collectionRoundOffs = new ArrayMap<String, RoundOffEntity>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachments = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // First pass: collect the keys of all related rows
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    // A row whose key column is null registers nothing here. In the second pass
                    // such a row gets null for single relations and a fresh empty list for list
                    // relations.
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    if (_tmpKey != null) {
                        // A null value marks the key as wanted. If the loader finds no row for it,
                        // the entry stays null and the item gets a null client.
                        _collectionClient.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    // The account relation joins on uniqueKeyTransactionFKAccountKey.
                    // uniqueKeyFKAccount is copied into the entity but never used for a lookup.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    if (_tmpKey_1 != null) {
                        _collectionAccounts.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_2 != null) {
                        // Only the first row with a given purchase key creates the list, and later
                        // rows with that key reuse it. Two purchases sharing a uniqueKeyPurchase
                        // therefore get the same ArrayList instance in the second pass.
                        if (!_collectionPurchaseProducts.containsKey(_tmpKey_2)) {
                            _collectionPurchaseProducts.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionTaxes.containsKey(_tmpKey_3)) {
                            _collectionTaxes.put(_tmpKey_3, new ArrayList<TaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionOtherCharges.containsKey(_tmpKey_4)) {
                            _collectionOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
                        }
                    }
                    final String _tmpKey_5;
                    // The ledger key feeds two maps: the single ledger and its list of ledger
                    // entries.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_5 != null) {
                        _collectionLedgers.put(_tmpKey_5, null);
                    }
                    final String _tmpKey_6;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_6 = null;
                    } else {
                        _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_6 != null) {
                        if (!_collectionLedgerEntries.containsKey(_tmpKey_6)) {
                            _collectionLedgerEntries.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
                        }
                    }
                    final String _tmpKey_7;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_7 = null;
                    } else {
                        _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_7 != null) {
                        if (!_collectionLinkPayments.containsKey(_tmpKey_7)) {
                            _collectionLinkPayments.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_8 != null) {
                        if (!_collectionLinkPayments_1.containsKey(_tmpKey_8)) {
                            _collectionLinkPayments_1.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_9 != null) {
                        _collectionDiscounts.put(_tmpKey_9, null);
                    }
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_10 != null) {
                        _collectionRoundOffs.put(_tmpKey_10, null);
                    }
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_11 != null) {
                        if (!_collectionAttachments.containsKey(_tmpKey_11)) {
                            _collectionAttachments.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
                        }
                    }
                }
                // Rewinds to before the first row so the second loop's moveToNext starts at row 0
                // again. The first loop leaves the cursor past the end, so without this the result
                // would always be empty.
                _cursor.moveToPosition(-1);
                // Fill the maps with the related rows
                loadClients(_collectionClient);
                loadAccounts(_collectionAccounts);
                loadPurchaseProducts2(_collectionPurchaseProducts);
                loadTaxes2(_collectionTaxes);
                loadOtherCharges2(_collectionOtherCharges);
                loadLedgers2(_collectionLedgers);
                loadLedgerEntries2(_collectionLedgerEntries);
                loadLinkPaymentsByLinkKey(_collectionLinkPayments);
                loadLinkPaymentsByPaymentKey(_collectionLinkPayments_1);
                loadDiscounts(_collectionDiscounts);
                loadRoundOffs2(_collectionRoundOffs);
                loadAttachments(_collectionAttachments);
                // The list is sized to the row count. The loop adds exactly one item per row,
                // including rows whose PurchaseEntity is null.
                final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
                // Second pass: build the entities and attach the related rows
                while (_cursor.moveToNext()) {
                    final PurchaseAllData _item;
                    final PurchaseEntity _tmpPurchaseEntity;
                    // The PurchaseEntity is left null only when all 28 columns are null. If any
                    // column has a value an entity is built, and the numeric columns below are
                    // read without a null check.
                    if (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag)) {
                        _tmpPurchaseEntity = null;
                    } else {
                        _tmpPurchaseEntity = new PurchaseEntity();
                        // purchaseId is read as a long without a null check.
                        _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
                        final String _tmpPurchaseNo;
                        if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                            _tmpPurchaseNo = null;
                        } else {
                            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
                        }
                        _tmpPurchaseEntity.setPurchaseNo(_tmpPurchaseNo);
                        final String _tmpUniqueKeyPurchase;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                            _tmpUniqueKeyPurchase = null;
                        } else {
                            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        }
                        _tmpPurchaseEntity.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                        final String _tmpUniqueKeyFKAccount;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                            _tmpUniqueKeyFKAccount = null;
                        } else {
                            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                        }
                        _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                        final String _tmpUniqueKeyFKLedger;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                            _tmpUniqueKeyFKLedger = null;
                        } else {
                            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                        }
                        _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                        final String _tmpUnqiueKeyFKClient;
                        if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                            _tmpUnqiueKeyFKClient = null;
                        } else {
                            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                        }
                        _tmpPurchaseEntity.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
                        final String _tmpUniqueKeyTransactionFKAccountKey;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                            _tmpUniqueKeyTransactionFKAccountKey = null;
                        } else {
                            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                        }
                        _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // Each date column goes through its own converter class. The stored text
                        // of one date column is only ever parsed by that column's converter.
                        final Date _tmpCreateDate = DateConverter.toDate(_tmp);
                        _tmpPurchaseEntity.setCreateDate(_tmpCreateDate);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        _tmpPurchaseEntity.setAmount(_tmpAmount);
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _tmpPurchaseEntity.setBalance(_tmpBalance);
                        final double _tmpProductAmount;
                        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                        _tmpPurchaseEntity.setProductAmount(_tmpProductAmount);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                        _tmpPurchaseEntity.setOrgId(_tmpOrgId);
                        final int _tmpEnable;
                        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                        _tmpPurchaseEntity.setEnable(_tmpEnable);
                        final int _tmpPushFlag;
                        // Given the WHERE clause, this value is always 0, 1 or 2 here.
                        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                        _tmpPurchaseEntity.setPushFlag(_tmpPushFlag);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        }
                        final Date _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
                        _tmpPurchaseEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        final Date _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                        _tmpPurchaseEntity.setServerModifiedDate(_tmpServerModifiedDate);
                        final boolean _tmpInvoiceGenerated;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                        // Any nonzero stored value counts as true: 1 and 2 both give true, and
                        // only 0 gives false.
                        _tmpInvoiceGenerated = _tmp_3 != 0;
                        _tmpPurchaseEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
                        final int _tmpTaxOnFlag;
                        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
                        _tmpPurchaseEntity.setTaxOnFlag(_tmpTaxOnFlag);
                        final int _tmpDiscountOnFlag;
                        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                        _tmpPurchaseEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpPurchaseEntity.setTaxType(_tmpTaxType);
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        _tmpPurchaseEntity.setNotes(_tmpNotes);
                        final String _tmpRefNo;
                        if (_cursor.isNull(_cursorIndexOfRefNo)) {
                            _tmpRefNo = null;
                        } else {
                            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                        }
                        _tmpPurchaseEntity.setRefNo(_tmpRefNo);
                        final String _tmpHeaderInvoice;
                        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                            _tmpHeaderInvoice = null;
                        } else {
                            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                        }
                        _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
                        final String _tmpFooterInvoice;
                        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                            _tmpFooterInvoice = null;
                        } else {
                            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                        }
                        _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
                        final String _tmpTermAndCondition;
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpTermAndCondition = null;
                        } else {
                            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                        }
                        _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
                        final String _tmpUserCustomFields;
                        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                            _tmpUserCustomFields = null;
                        } else {
                            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                        }
                        _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
                        }
                        final Date _tmpDueDate = DueDateConverter.toDate(_tmp_4);
                        _tmpPurchaseEntity.setDueDate(_tmpDueDate);
                        final int _tmpDueDateFlag;
                        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
                        _tmpPurchaseEntity.setDueDateFlag(_tmpDueDateFlag);
                    }
                    // Each lookup key is read again from the same column used in the first pass.
                    // Reading it from a different column would ask the map for a key that was
                    // never registered and give null.
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    final ClientEntity _tmpClientEntity;
                    if (_tmpKey_12 != null) {
                        // Null when the loader found no client row for this key.
                        _tmpClientEntity = _collectionClient.get(_tmpKey_12);
                    } else {
                        _tmpClientEntity = null;
                    }
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    final AccountsEntity _tmpPurchaseAccountsEntity;
                    if (_tmpKey_13 != null) {
                        _tmpPurchaseAccountsEntity = _collectionAccounts.get(_tmpKey_13);
                    } else {
                        _tmpPurchaseAccountsEntity = null;
                    }
                    final String _tmpKey_14;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_14 = null;
                    } else {
                        _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    final ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntities;
                    if (_tmpKey_14 != null) {
                        // A non-null purchase key was registered in the first pass with an empty
                        // list, so the item holds a list, possibly empty. A null key gets a new
                        // empty list that no other row shares.
                        _tmpPurchaseProductEntities = _collectionPurchaseProducts.get(_tmpKey_14);
                    } else {
                        _tmpPurchaseProductEntities = new ArrayList<PurchaseProductEntity>();
                    }
                    final String _tmpKey_15;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_15 = null;
                    } else {
                        _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    final ArrayList<TaxEntity> _tmpTaxEntities;
                    if (_tmpKey_15 != null) {
                        _tmpTaxEntities = _collectionTaxes.get(_tmpKey_15);
                    } else {
                        _tmpTaxEntities = new ArrayList<TaxEntity>();
                    }
                    final String _tmpKey_16;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_16 = null;
                    } else {
                        _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    final ArrayList<OtherChargeEntity> _tmpOtherChargeEntities;
                    if (_tmpKey_16 != null) {
                        _tmpOtherChargeEntities = _collectionOtherCharges.get(_tmpKey_16);
                    } else {
                        _tmpOtherChargeEntities = new ArrayList<OtherChargeEntity>();
                    }
                    final String _tmpKey_17;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_17 = null;
                    } else {
                        _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    final LedgerEntity _tmpLedgerEntity;
                    // Ledger and ledger entries both hang off uniqueKeyFKLedger. The product, tax,
                    // charge, payment-link, discount, round-off and attachment relations use
                    // uniqueKeyPurchase.
                    if (_tmpKey_17 != null) {
                        _tmpLedgerEntity = _collectionLedgers.get(_tmpKey_17);
                    } else {
                        _tmpLedgerEntity = null;
                    }
                    final String _tmpKey_18;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_18 = null;
                    } else {
                        _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntity;
                    if (_tmpKey_18 != null) {
                        _tmpLedgerEntryEntity = _collectionLedgerEntries.get(_tmpKey_18);
                    } else {
                        _tmpLedgerEntryEntity = new ArrayList<LedgerEntryEntity>();
                    }
                    final String _tmpKey_19;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_19 = null;
                    } else {
                        _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntities;
                    if (_tmpKey_19 != null) {
                        // Both payment-link lists use the purchase key but come from different
                        // maps. One is filled by loadLinkPaymentsByLinkKey, the other by
                        // loadLinkPaymentsByPaymentKey.
                        _tmpLinkWithPaymentEntities = _collectionLinkPayments.get(_tmpKey_19);
                    } else {
                        _tmpLinkWithPaymentEntities = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_20;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_20 = null;
                    } else {
                        _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntities;
                    if (_tmpKey_20 != null) {
                        _tmpLinkWithPurchaseReturnEntities = _collectionLinkPayments_1.get(_tmpKey_20);
                    } else {
                        _tmpLinkWithPurchaseReturnEntities = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_21;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_21 = null;
                    } else {
                        _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    final DiscountEntity _tmpDiscountEntity;
                    if (_tmpKey_21 != null) {
                        // Discount and round-off are single rows per purchase key, and each stays
                        // null when no row was loaded for it.
                        _tmpDiscountEntity = _collectionDiscounts.get(_tmpKey_21);
                    } else {
                        _tmpDiscountEntity = null;
                    }
                    final String _tmpKey_22;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_22 = null;
                    } else {
                        _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    final RoundOffEntity _tmpRoundOffEntity;
                    if (_tmpKey_22 != null) {
                        _tmpRoundOffEntity = _collectionRoundOffs.get(_tmpKey_22);
                    } else {
                        _tmpRoundOffEntity = null;
                    }
                    final String _tmpKey_23;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_23 = null;
                    } else {
                        _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentList;
                    if (_tmpKey_23 != null) {
                        _tmpPurchaseAttachmentList = _collectionAttachments.get(_tmpKey_23);
                    } else {
                        _tmpPurchaseAttachmentList = new ArrayList<AttachmentEntity>();
                    }
                    _item = new PurchaseAllData();
                    _item.setPurchaseEntity(_tmpPurchaseEntity);
                    _item.setClientEntity(_tmpClientEntity);
                    _item.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
                    _item.setPurchaseProductEntities(_tmpPurchaseProductEntities);
                    _item.setTaxEntities(_tmpTaxEntities);
                    _item.setOtherChargeEntities(_tmpOtherChargeEntities);
                    _item.setLedgerEntity(_tmpLedgerEntity);
                    _item.setLedgerEntryEntity(_tmpLedgerEntryEntity);
                    _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntities);
                    _item.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntities);
                    _item.setDiscountEntity(_tmpDiscountEntity);
                    _item.setRoundOffEntity(_tmpRoundOffEntity);
                    // Attachments are assigned to the field directly, while the other relations go
                    // through setters.
                    _item.purchaseAttachmentList = _tmpPurchaseAttachmentList;
                    _result.add(_item);
                }
                // The transaction is marked successful only once every row is built. If anything
                // above throws, endTransaction runs without this flag and rolls back, which loses
                // nothing because only reads took place, and the exception reaches the caller.
                __db.setTransactionSuccessful();
                // Returning from inside the try still runs both finally blocks. The cursor is
                // closed and the statement released first, then the transaction is ended.
                return _result;
            } finally {
                // The cursor is closed before the statement is released. This inner finally runs
                // before the outer one ends the transaction.
                _cursor.close();
                // release hands the statement back to Room's shared pool, so it must not be
                // touched after this line.
                _statement.release();
            }
        } finally {
            // Runs on every path, including a failed query or a missing column, so the transaction
            // is never left open on this thread.
            __db.endTransaction();
        }
    }


    @Override
    public PurchaseEntity getPurchaseByKey(String purchaseKey, long orgId) {
        // The key is compared with the uniqueKeyFKLedger column, not uniqueKeyPurchase, and both
        // conditions must hold. With several matches only the first row the cursor returns is
        // used, and without ORDER BY that row is not fixed.
        final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyFKLedger = ? AND orgId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Bind indexes are 1-based and follow the order of the placeholders: key first, then
        // orgId.
        int _argIndex = 1;
        // A null purchaseKey is bound as SQL NULL, and "uniqueKeyFKLedger = NULL" is never true in
        // SQLite. So a null key always gives a null result; it does not match rows whose column is
        // null.
        if (purchaseKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, purchaseKey);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        __db.assertNotSuspendingTransaction();
        // This is a single read, so no transaction is opened and the cursor is read once without
        // being rewound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final PurchaseEntity _result;
            // Only the first row is read, and any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new PurchaseEntity();
                _result.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
                final String _tmpPurchaseNo;
                if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                    _tmpPurchaseNo = null;
                } else {
                    _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
                }
                _result.setPurchaseNo(_tmpPurchaseNo);
                final String _tmpUniqueKeyPurchase;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                    _tmpUniqueKeyPurchase = null;
                } else {
                    _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                }
                _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                final String _tmpUniqueKeyFKAccount;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _tmpUniqueKeyFKAccount = null;
                } else {
                    _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                }
                _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKLedger;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                    _tmpUniqueKeyFKLedger = null;
                } else {
                    _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                }
                _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                final String _tmpUnqiueKeyFKClient;
                if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                    _tmpUnqiueKeyFKClient = null;
                } else {
                    _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                }
                _result.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
                final String _tmpUniqueKeyTransactionFKAccountKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                    _tmpUniqueKeyTransactionFKAccountKey = null;
                } else {
                    _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                }
                _result.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                final Date _tmpCreateDate = DateConverter.toDate(_tmp);
                _result.setCreateDate(_tmpCreateDate);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _result.setAmount(_tmpAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _result.setBalance(_tmpBalance);
                final double _tmpProductAmount;
                _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                _result.setProductAmount(_tmpProductAmount);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _result.setOrgId(_tmpOrgId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _result.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _result.setPushFlag(_tmpPushFlag);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                }
                final Date _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
                _result.setDeviceCreateDate(_tmpDeviceCreateDate);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                final Date _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
                final boolean _tmpInvoiceGenerated;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                _tmpInvoiceGenerated = _tmp_3 != 0;
                _result.setInvoiceGenerated(_tmpInvoiceGenerated);
                final int _tmpTaxOnFlag;
                _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
                _result.setTaxOnFlag(_tmpTaxOnFlag);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                _result.setDiscountOnFlag(_tmpDiscountOnFlag);
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _result.setTaxType(_tmpTaxType);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _result.setNotes(_tmpNotes);
                final String _tmpRefNo;
                if (_cursor.isNull(_cursorIndexOfRefNo)) {
                    _tmpRefNo = null;
                } else {
                    _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                }
                _result.setRefNo(_tmpRefNo);
                final String _tmpHeaderInvoice;
                if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                    _tmpHeaderInvoice = null;
                } else {
                    _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                }
                _result.setHeaderInvoice(_tmpHeaderInvoice);
                final String _tmpFooterInvoice;
                if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                    _tmpFooterInvoice = null;
                } else {
                    _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                }
                _result.setFooterInvoice(_tmpFooterInvoice);
                final String _tmpTermAndCondition;
                if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                }
                _result.setTermAndCondition(_tmpTermAndCondition);
                final String _tmpUserCustomFields;
                if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                }
                _result.setUserCustomFields(_tmpUserCustomFields);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
                }
                final Date _tmpDueDate = DueDateConverter.toDate(_tmp_4);
                _result.setDueDate(_tmpDueDate);
                final int _tmpDueDateFlag;
                _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
                _result.setDueDateFlag(_tmpDueDateFlag);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /*
     * Read queries over PurchaseEntity against one RoomDatabase. Every method binds its arguments,
     * reads the whole cursor into memory, and then closes the cursor and releases the statement before
     * returning.
     */
    @Override
    public List<String> getPurchaseKeysByKeysAndOrg(final List<String> uniqueKeyList, final long orgId) {
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("SELECT uniqueKeyPurchase FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
      // A null list still yields one placeholder, so the IN list has a slot, and the null branch
      // below fills it at index 1.
      final int _inputSize = uniqueKeyList == null ? 1 : uniqueKeyList.size();
      StringUtil.a(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND orgId =");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
      int _argIndex = 1;
      if (uniqueKeyList == null) {
        _statement.g0(_argIndex);
      } else {
        for (String _item : uniqueKeyList) {
          if (_item == null) {
            _statement.g0(_argIndex);
          } else {
            _statement.l(_argIndex, _item);
          }
          // The index advances for null items too, so each key stays in the slot that matches its
          // place in the list.
          _argIndex++;
        }
      }
      // orgId always takes the last slot, after every key slot. Example: three keys fill slots 1 to
      // 3 and orgId goes to slot 4, which matches an _argCount of 4. Setting the index here keeps
      // this true whatever the loop left it at.
      _argIndex = 1 + _inputSize;
      _statement.A(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
        // Rows are copied as they come with no de-duplication, so two stored rows with the same key
        // and orgId give that key twice.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item_1;
          if (_cursor.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _cursor.getString(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /*
     * Client keys of the organisation's purchases that still have an unpaid balance.
     */
    @Override
    public List<String> getPurchaseKeysForOrg(final long orgid) {
      // The inner query totals the linked payments for each purchase, counting a purchase with no
      // payments as 0 paid. Balance is amount minus that total. Example: amount 100 with payments of
      // 30 and 20 gives a balance of 50, so the client is listed, while a fully paid purchase gives
      // 0 and is dropped. Balances are worked out across all organisations and filtered by orgId
      // afterwards. The final GROUP BY returns each client key once, even when that client has
      // several open purchases.
      final String _sql = "SELECT MPE.unqiueKeyFKClient FROM PurchaseEntity AS MPE LEFT JOIN (SELECT uniqueKeyPurchase,  amount - paidAmount AS bal FROM (SELECT PE.uniqueKeyPurchase , SUM(CASE WHEN LP.amount IS NULL THEN 0 ELSE LP.amount END) AS paidAmount, PE.amount FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LP ON LP.uniqueKeyLinkWithAccountEntity = PE.uniqueKeyPurchase GROUP BY PE.uniqueKeyPurchase)) AS DE ON MPE.uniqueKeyPurchase = DE.uniqueKeyPurchase LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MPE.uniqueKeyTransactionFKAccountKey WHERE DE.bal > 0 AND MPE.orgId =? GROUP BY MPE.unqiueKeyFKClient";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
      int _argIndex = 1;
      _statement.A(_argIndex, orgid);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public PurchaseEntity getPurchaseByUniqueKey(final String uniqueKeyPurchase) {
      // Several rows may share a purchase key. This ordering makes the row with the newest
      // createDate the one returned, and on a tie the one with the highest purchaseId.
      final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase = ? ORDER BY createDate DESC,purchaseId DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
      int _argIndex = 1;
      if (uniqueKeyPurchase == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, uniqueKeyPurchase);
      }
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.e(_cursor, "unqiueKeyFKClient");
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        final PurchaseEntity _result;
        // Only the first row after the ordering is mapped, and when no row matches the result is
        // null.
        if (_cursor.moveToFirst()) {
          _result = new PurchaseEntity();
          final long _tmpPurchaseId;
          _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
          _result.setPurchaseId(_tmpPurchaseId);
          final String _tmpPurchaseNo;
          if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
            _tmpPurchaseNo = null;
          } else {
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
          }
          _result.setPurchaseNo(_tmpPurchaseNo);
          final String _tmpUniqueKeyPurchase;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpUniqueKeyPurchase = null;
          } else {
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final String _tmpUnqiueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpUnqiueKeyFKClient = null;
          } else {
            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          _result.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
          final String _tmpUniqueKeyTransactionFKAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpUniqueKeyTransactionFKAccountKey = null;
          } else {
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          _result.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          final Date _tmpCreateDate;
          // createDate is stored as text and turned into a Date here. deviceCreateDate,
          // serverModifiedDate and dueDate each go through their own converter class, so keep each
          // column paired with its converter when adding or moving fields.
          _tmpCreateDate = DateConverter.a(_tmp);
          _result.setCreateDate(_tmpCreateDate);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _result.setAmount(_tmpAmount);
          final double _tmpBalance;
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          _result.setBalance(_tmpBalance);
          final double _tmpProductAmount;
          _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
          _result.setProductAmount(_tmpProductAmount);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _result.setOrgId(_tmpOrgId);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _result.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _result.setPushFlag(_tmpPushFlag);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          final Date _tmpDeviceCreateDate;
          _tmpDeviceCreateDate = DeviceDateConverter.a(_tmp_1);
          _result.setDeviceCreateDate(_tmpDeviceCreateDate);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          final Date _tmpServerModifiedDate;
          _tmpServerModifiedDate = ServerDateConverter.a(_tmp_2);
          _result.setServerModifiedDate(_tmpServerModifiedDate);
          final boolean _tmpInvoiceGenerated;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          // Any nonzero stored value reads as true, not just 1.
          _tmpInvoiceGenerated = _tmp_3 != 0;
          _result.setInvoiceGenerated(_tmpInvoiceGenerated);
          final int _tmpTaxOnFlag;
          _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
          _result.setTaxOnFlag(_tmpTaxOnFlag);
          final int _tmpDiscountOnFlag;
          _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
          _result.setDiscountOnFlag(_tmpDiscountOnFlag);
          final int _tmpTaxType;
          _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
          _result.setTaxType(_tmpTaxType);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _result.setNotes(_tmpNotes);
          final String _tmpRefNo;
          if (_cursor.isNull(_cursorIndexOfRefNo)) {
            _tmpRefNo = null;
          } else {
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
          }
          _result.setRefNo(_tmpRefNo);
          final String _tmpHeaderInvoice;
          if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
            _tmpHeaderInvoice = null;
          } else {
            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
          }
          _result.setHeaderInvoice(_tmpHeaderInvoice);
          final String _tmpFooterInvoice;
          if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
            _tmpFooterInvoice = null;
          } else {
            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
          }
          _result.setFooterInvoice(_tmpFooterInvoice);
          final String _tmpTermAndCondition;
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _tmpTermAndCondition = null;
          } else {
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
          }
          _result.setTermAndCondition(_tmpTermAndCondition);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _result.setUserCustomFields(_tmpUserCustomFields);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
          }
          final Date _tmpDueDate;
          _tmpDueDate = DueDateConverter.a(_tmp_4);
          _result.setDueDate(_tmpDueDate);
          final int _tmpDueDateFlag;
          _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
          _result.setDueDateFlag(_tmpDueDateFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /*
     * This reads a purchase and all its related rows into a single PurchaseAllData.
     */
    // This loads one purchase together with its client, account, products, taxes, other charges,
    // ledger and ledger entries, payment and return links, discount, round-off and attachments. It
    // returns null when no row matches both the key and orgId.
    @Override
    public PurchaseAllData getPurchaseDetail(final String purchaseUniqueKey, final long orgId) {
        final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase =? AND orgId =?";
        // The 2 here is the number of ? placeholders in _sql. Index 1 is the purchase key and
        // index 2 is orgId, in that order. Adding a condition means changing the count and the
        // indices together.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
        int _argIndex = 1;
        // A null purchase key goes to g0 instead of l, so l is never called with null.
        if (purchaseUniqueKey == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, purchaseUniqueKey);
        }
        _argIndex = 2;
        _statement.A(_argIndex, orgId);
        // d() and e() run before the outer try, so j() is called only after both have returned.
        __db.d();
        __db.e();
        try {
            final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
            try {
                final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
                final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
                final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
                final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
                final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
                // This lookup string is spelled the same as setUnqiueKeyFKClient below, and it
                // must be the stored column name exactly as written. Keep both spellings unchanged
                // together.
                final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.e(_cursor, "unqiueKeyFKClient");
                final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
                final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
                final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
                final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
                final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
                final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
                final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
                final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
                final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
                final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
                final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
                final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
                final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
                final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
                final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
                final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
                final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
                final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
                final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
                final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
                final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
                // There is one map per relation, keyed by the column that links it. Single-valued
                // relations start with a null value per key and list-valued ones with an empty
                // list. The fetch calls below receive these maps, and the second pass reads the
                // results back out of them.
                ArrayMap<String, ClientEntity> _collectionPurchaseCustomer = new ArrayMap<String, ClientEntity>();
                ArrayMap<String, AccountsEntity> _collectionPurchaseAccounts = new ArrayMap<String, AccountsEntity>();
                ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
                ArrayMap<String, ArrayList<TaxEntity>> _collectionPurchaseTax = new ArrayMap<String, ArrayList<TaxEntity>>();
                ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionPurchaseOtherCharges = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
                ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
                ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturns = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
                ArrayMap<String, RoundOffEntity> _collectionPurchaseRoundOff = new ArrayMap<String, RoundOffEntity>();
                ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // First pass: collect the keys of all related rows so they can be loaded in bulk.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    // Null keys never enter a map. With the lookups below, this means a row whose
                    // client key is null gets a null client, never a map value.
                    if (_tmpKey != null) {
                        _collectionPurchaseCustomer.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    if (_tmpKey_1 != null) {
                        // Accounts are keyed by uniqueKeyTransactionFKAccountKey, not by
                        // uniqueKeyFKAccount. uniqueKeyFKAccount is only copied into the entity
                        // and is never used here to look up a related row.
                        _collectionPurchaseAccounts.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey check keeps one list per key. Rows that share a purchase
                        // key therefore share one list instead of each replacing it with a new
                        // one.
                        if (!_collectionPurchaseProducts.containsKey(_tmpKey_2)) {
                            _collectionPurchaseProducts.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    // The purchase key column is read again for each purchase-keyed map. For one
                    // row, all seven of those maps therefore get the same key.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionPurchaseTax.containsKey(_tmpKey_3)) {
                            _collectionPurchaseTax.put(_tmpKey_3, new ArrayList<TaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionPurchaseOtherCharges.containsKey(_tmpKey_4)) {
                            _collectionPurchaseOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
                        }
                    }
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_5 != null) {
                        // The ledger and its entries are keyed by uniqueKeyFKLedger. Products,
                        // taxes, other charges, payment links, return links, discount, round-off
                        // and attachments are keyed by uniqueKeyPurchase. So a purchase with a
                        // null ledger key gets a null ledger and an empty entry list, even when
                        // its purchase key is set.
                        _collectionLedger.put(_tmpKey_5, null);
                    }
                    final String _tmpKey_6;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_6 = null;
                    } else {
                        _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_6 != null) {
                        if (!_collectionLedgerEntry.containsKey(_tmpKey_6)) {
                            _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
                        }
                    }
                    final String _tmpKey_7;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_7 = null;
                    } else {
                        _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_7 != null) {
                        if (!_collectionLinkWithPayment.containsKey(_tmpKey_7)) {
                            _collectionLinkWithPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_8 != null) {
                        if (!_collectionLinkWithPurchaseReturns.containsKey(_tmpKey_8)) {
                            _collectionLinkWithPurchaseReturns.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_9 != null) {
                        _collectionDiscount.put(_tmpKey_9, null);
                    }
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_10 != null) {
                        _collectionPurchaseRoundOff.put(_tmpKey_10, null);
                    }
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_11 != null) {
                        if (!_collectionPurchaseAttachment.containsKey(_tmpKey_11)) {
                            _collectionPurchaseAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
                        }
                    }
                }
                // This rewinds the cursor after the key-collecting loop. moveToFirst below then
                // puts it back on row 0.
                _cursor.moveToPosition(-1);
                // The second pass below reads every one of these maps, so these calls must stay
                // between the key-collecting loop and moveToFirst. If any call moves after the
                // result is built, the matching field stays a null placeholder or an empty list.
                __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionPurchaseCustomer);
                __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccounts);
                __fetchRelationshipArrayListPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProducts);
                __fetchRelationshipArrayListTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionPurchaseTax);
                __fetchRelationshipArrayListOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionPurchaseOtherCharges);
                __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedger);
                __fetchRelationshipArrayListLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntry);
                __fetchRelationshipArrayListLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPayment);
                __fetchRelationshipArrayListLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPurchaseReturns);
                __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
                __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionPurchaseRoundOff);
                __fetchRelationshipArrayListAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionPurchaseAttachment);
                final PurchaseAllData _result;
                // Only the first row becomes the result, and any further matching rows are
                // ignored. With no matching row the method returns null, not an empty
                // PurchaseAllData.
                if (_cursor.moveToFirst()) {
                    final PurchaseEntity _tmpPurchaseEntity;
                    // The embedded purchase is null only when every one of its columns is null.
                    if (!(_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
                        _tmpPurchaseEntity = new PurchaseEntity();
                        _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
                        final String _tmpPurchaseNo;
                        if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
                            _tmpPurchaseNo = null;
                        } else {
                            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
                        }
                        _tmpPurchaseEntity.setPurchaseNo(_tmpPurchaseNo);
                        final String _tmpUniqueKeyPurchase;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                            _tmpUniqueKeyPurchase = null;
                        } else {
                            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        }
                        _tmpPurchaseEntity.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                        final String _tmpUniqueKeyFKAccount;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                            _tmpUniqueKeyFKAccount = null;
                        } else {
                            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                        }
                        _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                        final String _tmpUniqueKeyFKLedger;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                            _tmpUniqueKeyFKLedger = null;
                        } else {
                            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                        }
                        _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                        final String _tmpUnqiueKeyFKClient;
                        if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                            _tmpUnqiueKeyFKClient = null;
                        } else {
                            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                        }
                        _tmpPurchaseEntity.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
                        final String _tmpUniqueKeyTransactionFKAccountKey;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                            _tmpUniqueKeyTransactionFKAccountKey = null;
                        } else {
                            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                        }
                        _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // Each date column goes through its own converter: DateConverter,
                        // DeviceDateConverter, ServerDateConverter and DueDateConverter. The
                        // stored text of a column is parsed by the converter paired with it here,
                        // so keep each column with its own converter.
                        _tmpPurchaseEntity.setCreateDate(DateConverter.toDate(_tmp));
                        _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                        _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                        _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        }
                        _tmpPurchaseEntity.setDeviceCreateDate(DeviceDateConverter.toDate(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpPurchaseEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                        // invoiceGenerated is stored as an integer, and any non-zero value reads
                        // as true: 1 gives true, 0 gives false. The other flag columns (enable,
                        // pushFlag, taxOnFlag, discountOnFlag, dueDateFlag) keep their raw int
                        // values.
                        _tmpPurchaseEntity.setInvoiceGenerated(_tmp_3 != 0);
                        _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                        _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                        _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        _tmpPurchaseEntity.setNotes(_tmpNotes);
                        final String _tmpRefNo;
                        if (_cursor.isNull(_cursorIndexOfRefNo)) {
                            _tmpRefNo = null;
                        } else {
                            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                        }
                        _tmpPurchaseEntity.setRefNo(_tmpRefNo);
                        final String _tmpHeaderInvoice;
                        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                            _tmpHeaderInvoice = null;
                        } else {
                            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
                        }
                        _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
                        final String _tmpFooterInvoice;
                        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                            _tmpFooterInvoice = null;
                        } else {
                            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
                        }
                        _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
                        final String _tmpTermAndCondition;
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpTermAndCondition = null;
                        } else {
                            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                        }
                        _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
                        final String _tmpUserCustomFields;
                        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                            _tmpUserCustomFields = null;
                        } else {
                            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                        }
                        _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
                        }
                        _tmpPurchaseEntity.setDueDate(DueDateConverter.toDate(_tmp_4));
                        _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                    } else {
                        _tmpPurchaseEntity = null;
                    }
                    // Relation keys are read again from the cursor, not from _tmpPurchaseEntity,
                    // so they are resolved even when the entity is null. In that all-null case
                    // every key is null, which gives null single relations and empty lists.
                    final ClientEntity _tmpClientEntity;
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                    }
                    if (_tmpKey_12 != null) {
                        // For single-valued relations the first pass stored null as a placeholder.
                        // The value here stays null unless the fetch call above put something else
                        // under this key.
                        _tmpClientEntity = _collectionPurchaseCustomer.get(_tmpKey_12);
                    } else {
                        _tmpClientEntity = null;
                    }
                    final AccountsEntity _tmpAccountsEntity;
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                    }
                    if (_tmpKey_13 != null) {
                        _tmpAccountsEntity = _collectionPurchaseAccounts.get(_tmpKey_13);
                    } else {
                        _tmpAccountsEntity = null;
                    }
                    final ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
                    final String _tmpKey_14;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_14 = null;
                    } else {
                        _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_14 != null) {
                        // The first pass added a list for every non-null purchase key, so this
                        // lookup finds the list handed to the fetch calls. A null key falls back
                        // to a new empty list, so this field is never null on that path.
                        _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProducts.get(_tmpKey_14);
                    } else {
                        // A new list is created here only when the purchase key is null, so it
                        // holds no rows.
                        _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
                    }
                    final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
                    final String _tmpKey_15;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_15 = null;
                    } else {
                        _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_15 != null) {
                        _tmpTaxEntitiesCollection = _collectionPurchaseTax.get(_tmpKey_15);
                    } else {
                        _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
                    }
                    final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
                    final String _tmpKey_16;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_16 = null;
                    } else {
                        _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_16 != null) {
                        _tmpOtherChargeEntitiesCollection = _collectionPurchaseOtherCharges.get(_tmpKey_16);
                    } else {
                        _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
                    }
                    final LedgerEntity _tmpLedgerEntity;
                    final String _tmpKey_17;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_17 = null;
                    } else {
                        _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_17 != null) {
                        _tmpLedgerEntity = _collectionLedger.get(_tmpKey_17);
                    } else {
                        _tmpLedgerEntity = null;
                    }
                    final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntitiesCollection;
                    final String _tmpKey_18;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_18 = null;
                    } else {
                        _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    if (_tmpKey_18 != null) {
                        _tmpLedgerEntryEntitiesCollection = _collectionLedgerEntry.get(_tmpKey_18);
                    } else {
                        _tmpLedgerEntryEntitiesCollection = new ArrayList<LedgerEntryEntity>();
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
                    final String _tmpKey_19;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_19 = null;
                    } else {
                        _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_19 != null) {
                        _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPayment.get(_tmpKey_19);
                    } else {
                        _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection;
                    final String _tmpKey_20;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_20 = null;
                    } else {
                        _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_20 != null) {
                        // Purchase-return links use the same entity type as payment links but have
                        // their own map and their own fetch call (the _1 variant). Swapping the
                        // two maps would swap what the two fields hold.
                        _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturns.get(_tmpKey_20);
                    } else {
                        _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final DiscountEntity _tmpDiscountEntity;
                    final String _tmpKey_21;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_21 = null;
                    } else {
                        _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_21 != null) {
                        _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_21);
                    } else {
                        _tmpDiscountEntity = null;
                    }
                    final RoundOffEntity _tmpRoundOffEntity;
                    final String _tmpKey_22;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_22 = null;
                    } else {
                        _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_22 != null) {
                        _tmpRoundOffEntity = _collectionPurchaseRoundOff.get(_tmpKey_22);
                    } else {
                        _tmpRoundOffEntity = null;
                    }
                    final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentCollection;
                    final String _tmpKey_23;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        _tmpKey_23 = null;
                    } else {
                        _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    }
                    if (_tmpKey_23 != null) {
                        _tmpPurchaseAttachmentCollection = _collectionPurchaseAttachment.get(_tmpKey_23);
                    } else {
                        _tmpPurchaseAttachmentCollection = new ArrayList<AttachmentEntity>();
                    }
                    _result = new PurchaseAllData();
                    _result.setPurchaseEntity(_tmpPurchaseEntity);
                    _result.setClientEntity(_tmpClientEntity);
                    _result.setPurchaseAccountsEntity(_tmpAccountsEntity);
                    _result.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
                    _result.setTaxEntities(_tmpTaxEntitiesCollection);
                    _result.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
                    _result.setLedgerEntity(_tmpLedgerEntity);
                    _result.setLedgerEntryEntity(_tmpLedgerEntryEntitiesCollection);
                    _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
                    _result.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
                    _result.setDiscountEntity(_tmpDiscountEntity);
                    _result.setRoundOffEntity(_tmpRoundOffEntity);
                    // Attachments are assigned through the field directly, while every other part
                    // of the result goes through a setter.
                    _result.purchaseAttachmentList = _tmpPurchaseAttachmentCollection;
                } else {
                    _result = null;
                }
                // This line is reached only after the result is fully built. If any step above
                // throws, F() is skipped, while j() in the outer finally still runs.
                __db.F();
                return _result;
            } finally {
                // The inner finally closes the cursor and releases the statement on every path. It
                // runs before the outer finally calls j().
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.j();
        }
    }


    /*
     * Maps PurchaseEntity rows by hand from a cursor; both queries run synchronously on the caller's
     * thread.
     */
    @Override
    public PurchaseEntity findPurchase(String uniqueKey, long orgId) {
      // Several rows may share a key within an organisation, so newest createDate wins and
      // purchaseId breaks ties, making the pick stable; only the first row is read.
      final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase = ? AND orgId =? ORDER BY createDate DESC,purchaseId DESC";
      // The argument count must match the two placeholders; binding indices start at 1.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // A null key binds SQL NULL, and "uniqueKeyPurchase = NULL" is never true in SQL, so a null
      // key always yields no row and a null result.
      if (uniqueKey == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueKey);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      // This is a blocking read on the calling thread; the check rejects calls made from inside a
      // suspending transaction.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name and throw if absent, so renaming an entity column without
        // updating the query string fails at read time, not at compile time.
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
        final PurchaseEntity _result;
        // No matching row returns null rather than an empty entity, so callers must null-check.
        if (_cursor.moveToFirst()) {
          _result = new PurchaseEntity();
          _result.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
          final String _tmpPurchaseNo;
          if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
            _tmpPurchaseNo = null;
          } else {
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
          }
          _result.setPurchaseNo(_tmpPurchaseNo);
          final String _tmpUniqueKeyPurchase;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpUniqueKeyPurchase = null;
          } else {
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final String _tmpUnqiueKeyFKClient;
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpUnqiueKeyFKClient = null;
          } else {
            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          _result.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
          final String _tmpUniqueKeyTransactionFKAccountKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpUniqueKeyTransactionFKAccountKey = null;
          } else {
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          _result.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
          // Dates are kept as strings and pass through each field's own converter; a stored NULL is
          // handed to the converter as null.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _result.setCreateDate(DateConverter.fromString(_tmp));
          // Numeric and flag columns are read without a null check, unlike the text columns above.
          _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
          _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
          _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _result.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
          final boolean _tmpInvoiceGenerated;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          // Any non-zero stored value counts as true, not just 1.
          _tmpInvoiceGenerated = _tmp_3 != 0;
          _result.setInvoiceGenerated(_tmpInvoiceGenerated);
          _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
          _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
          _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _result.setNotes(_tmpNotes);
          final String _tmpRefNo;
          if (_cursor.isNull(_cursorIndexOfRefNo)) {
            _tmpRefNo = null;
          } else {
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
          }
          _result.setRefNo(_tmpRefNo);
          final String _tmpHeaderInvoice;
          if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
            _tmpHeaderInvoice = null;
          } else {
            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
          }
          _result.setHeaderInvoice(_tmpHeaderInvoice);
          final String _tmpFooterInvoice;
          if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
            _tmpFooterInvoice = null;
          } else {
            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
          }
          _result.setFooterInvoice(_tmpFooterInvoice);
          final String _tmpTermAndCondition;
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _tmpTermAndCondition = null;
          } else {
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
          }
          _result.setTermAndCondition(_tmpTermAndCondition);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _result.setUserCustomFields(_tmpUserCustomFields);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
          }
          _result.setDueDate(DueDateConverter.fromString(_tmp_4));
          _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    // Number of purchases plus purchase returns of the organisation.
    @Override
    public int countPurchasesAndReturns(long orgId) {
      // The same orgId fills both placeholders, so both counts cover one organisation. Example: 5
      // purchases and 2 returns give 7.
      final String _sql = "SELECT (SELECT COUNT(*) FROM PurchaseEntity WHERE orgId =?) + (SELECT COUNT(*) from PurchaseReturnEntity WHERE orgId =?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // A scalar SELECT with no FROM always yields one row, so the 0 fallback is only a guard.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }
}
