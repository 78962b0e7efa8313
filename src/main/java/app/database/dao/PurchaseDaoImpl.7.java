package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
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

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/**
 * Room-backed implementation of PurchaseDao. The query method reads the purchase rows and every
 * related table inside one transaction, so a caller gets a consistent view.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
    private final RoomDatabase __db;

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
}
