package app.database.dao;

import X.EntityDeletionOrUpdateAdapter;
import X.EntityInsertionAdapter;
import X.RoomDatabase;
import X.RoomSQLiteQuery;
import X.SharedSQLiteStatement;

import a0.CursorUtil;
import a0.DBUtil;
import a0.StringUtil;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import c0.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.List;

import z0.DateConverter;
import z0.DeviceDateConverter;
import z0.DueDateConverter;
import z0.ServerDateConverter;

/**
 * Purchase DAO over the PurchaseEntity table. The bulk read assembles each purchase together with
 * its related entities, keyed by uniqueKeyPurchase, uniqueKeyFKLedger, unqiueKeyFKClient and
 * uniqueKeyTransactionFKAccountKey.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PurchaseEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<PurchaseEntity> purchaseUpdateAdapter;

    private final SharedSQLiteStatement clearStatement;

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

}
