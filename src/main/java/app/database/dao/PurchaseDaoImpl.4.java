package app.database.dao;

import androidx.collection.ArrayMap;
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

import java.util.ArrayList;
import java.util.List;

import app.database.converter.DateConverter;
import app.database.converter.DeviceDateConverter;
import app.database.converter.DueDateConverter;
import app.database.converter.ServerDateConverter;

/**
 * Room DAO implementation that reads purchases along with all their related rows. Each purchase is
 * assembled from one joined query plus one batched query per relation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDaoImpl implements PurchaseDao {
  // The database all queries and transactions run on. Every method here needs it to be open.
  private final RoomDatabase __db;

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
}
