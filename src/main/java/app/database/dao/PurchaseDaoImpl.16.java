package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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
import java.util.Date;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Reads purchases from the Room database. Every query borrows a pooled statement and returns it in
 * a finally block, so an exception while reading never leaves the statement or the cursor open.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
    /**
     * The database every query here runs against. The transaction begun in getAllPurchaseData is
     * bound to the calling thread.
     */
    private final RoomDatabase __db;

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
}
