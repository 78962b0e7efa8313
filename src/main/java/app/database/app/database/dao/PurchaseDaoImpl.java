/*
 * Loads purchase records from a Room database and turns cursor rows into entity objects.
 * getAllPurchaseAllData selects the purchases whose uniqueKeyPurchase is null or empty and reads
 * the cursor twice inside one transaction. The first pass gathers the foreign keys into one map
 * per related table. The load helpers then fill those maps, and the second pass builds each
 * PurchaseAllData from the row plus its map entries. getPurchaseClientsBetween runs a single join
 * over purchases, clients and InvoiceBalanceView, and maps the columns by fixed position into flat
 * PurchaseClientEntity objects.
 */
package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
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

public final class PurchaseDaoImpl implements PurchaseDao {
  /**
   * Database handle shared by both queries. It supplies transactions, the cursor through
   * DBUtil.query, and the suspending-transaction check.
   */
  private final RoomDatabase __db;

  /**
   * Returns one PurchaseAllData per matching purchase row, in cursor order. Related rows are
   * fetched in bulk per table rather than per purchase. Every relation load runs in the same
   * transaction as the main query, so they all read the same committed state.
   */
  @Override
  public List<PurchaseAllData> getAllPurchaseAllData() {
    // The filter keeps only purchases whose uniqueKeyPurchase is null or empty. Most relations
    // below are keyed on that same column.
    final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase IS NULL OR uniqueKeyPurchase = ''";
    // The query takes no bind arguments, so zero is passed. The pooled statement is handed back by
    // release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction must start before the query so that the cursor and all the load calls below
    // see one consistent database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column positions are looked up by name once per call, so the loops do not depend on the
        // column order of SELECT *. Any missing column throws here, before any row is read.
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
        // Each map is keyed by a foreign-key string. Single-valued relations start with a null
        // value, and list relations start with an empty ArrayList; the load helpers fill them in
        // place between the two passes.
        final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccounts = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharges = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturn = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the keys of all related rows so they can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // A null client key adds nothing to the map. That row later gets a null ClientEntity
          // instead of a lookup.
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          if (_tmpKey != null) {
            // put collapses repeated keys. Five purchases from the same client therefore leave one
            // map entry, and the client is requested once.
            _collectionClient.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          if (_tmpKey_1 != null) {
            // The accounts relation is keyed on uniqueKeyTransactionFKAccountKey, not on
            // uniqueKeyFKAccount, which is copied into the entity but never used for a lookup.
            _collectionAccounts.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_tmpKey_2 != null) {
            // The containsKey guard keeps the first list for a repeated key. Overwriting it would
            // be harmless at this point, but it would create a needless extra list.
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
            if (!_collectionOtherCharges.containsKey(_tmpKey_4)) {
              _collectionOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            // The ledger key feeds two maps: one for the single LedgerEntity here, and one for the
            // list of ledger entries just below.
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
            // Discount and round-off are single-valued relations keyed on the purchase key, so
            // each purchase key ends up with at most one of each.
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
        // Rewinds to before the first row so the second while loop's moveToNext starts again at
        // row zero. Without this, the second pass would read nothing.
        _cursor.moveToPosition(-1);
        // The second pass reads whatever these calls leave in the maps. If a single-valued key is
        // still mapped to null, or a list is still empty, the item gets null or an empty list.
        loadClients(_collectionClient);
        loadAccounts(_collectionAccounts);
        loadPurchaseProducts(_collectionPurchaseProducts);
        loadTaxes(_collectionTax);
        loadOtherCharges(_collectionOtherCharges);
        loadLedgers(_collectionLedger);
        loadLedgerEntries(_collectionLedgerEntry);
        loadLinkWithPayments(_collectionLinkWithPayment);
        loadLinkWithPurchaseReturns(_collectionLinkWithPurchaseReturn);
        loadDiscounts(_collectionDiscount);
        loadRoundOffs(_collectionRoundOff);
        loadAttachments(_collectionPurchaseAttachment);
        // The row count is known up front, so the result list is sized once.
        final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseAllData _item;
          final PurchaseEntity _tmpPurchaseEntity;
          // A PurchaseEntity is built unless every one of its 28 columns is null. In that case the
          // item still gets all its relations, but a null purchase entity.
          if (!(_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
            _tmpPurchaseEntity = new PurchaseEntity();
            // The numeric and flag columns (id, amount, balance, productAmount, orgId, enable,
            // pushFlag, the flags and taxType) are read without a null check, unlike the string
            // columns.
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Each date column goes through its own converter: DateConverter for createDate,
            // DeviceDateConverter, ServerDateConverter and DueDateConverter for the others.
            // Changing how a column is stored means changing the matching converter.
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
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // The integer is treated as a boolean where any nonzero value is true. Stored 1 or 2
            // gives true; only 0 gives false.
            _tmp_3 = _tmp_4 != 0;
            _tmpPurchaseEntity.setInvoiceGenerated(_tmp_3);
            // taxOnFlag, discountOnFlag and taxType stay as raw ints; only invoiceGenerated is
            // converted to a boolean.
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
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _tmpPurchaseEntity.setDueDate(DueDateConverter.toDate(_tmp_5));
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          } else {
            _tmpPurchaseEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_12;
          // The key is read again from the cursor, because the first pass kept no per-row state.
          // The same column and null rule must be used here as in the first pass, or the lookup
          // misses.
          if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          }
          if (_tmpKey_12 != null) {
            // A key that was collected but never filled by loadClients gives null here.
            _tmpClientEntity = _collectionClient.get(_tmpKey_12);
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
            _tmpAccountsEntity = _collectionAccounts.get(_tmpKey_13);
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
            // Rows with the same purchase key receive the same list object from the map. A change
            // to one item's product list shows up in every item that shares that key.
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProducts.get(_tmpKey_14);
          } else {
            // When the purchase key is null, a fresh empty list is used instead of null, so
            // callers can iterate the product list without a null check.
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
            _tmpOtherChargeEntitiesCollection = _collectionOtherCharges.get(_tmpKey_16);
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
            // The ledger lookup uses uniqueKeyFKLedger. A row without a ledger key gets a null
            // LedgerEntity but an empty ledger-entry list.
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_17);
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
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntry.get(_tmpKey_18);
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
            // Payment links and purchase-return links are both LinkWithPaymentEntity lists, held
            // in separate maps. The correct helper must fill each one.
            _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturn.get(_tmpKey_20);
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
            // A purchase key gives at most one discount and one round-off entity. A null key gives
            // null for both, not an empty object.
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
            _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_22);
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
          // Every item gets all 13 parts. List parts are never null when the purchase key is null;
          // single parts may be null.
          _item = new PurchaseAllData();
          _item.setPurchaseEntity(_tmpPurchaseEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountsEntity(_tmpAccountsEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // The attachment list is set on the public field directly, since the other parts go
          // through setters.
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentCollection;
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. An exception
        // before this point skips it, so endTransaction rolls back instead of committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement is returned to its pool whether mapping succeeds
        // or throws. This happens before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // endTransaction runs last on every path, after the cursor is closed, and either commits or
      // rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Returns flat purchase-plus-client rows with an outstanding balance, newest createDate first,
   * with ties broken by the higher purchaseId. It runs one query with no transaction, so it sees
   * only its own snapshot.
   */
  @Override
  public List<PurchaseClientEntity> getPurchaseClientsBetween(final int status, final Date fromDate,
      final Date endDate, final long orgId) {
    // balance is recomputed as amount minus the view's paidAmount, rounded to two places: amount
    // 100 and paidAmount 33.333 give 66.67. The condition on IBV.amount - IBV.paidAmount is never
    // true when the LEFT JOIN finds no view row, so such purchases are dropped. The CASE yields 1
    // or NULL, so it acts as createDate >= the fourth argument.
    final String _sql = "SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn  FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE PE.orgId =? AND PE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0 AND PE.dueDate !='' AND PE.dueDate < ? AND CASE WHEN PE.createDate>= ? THEN 1 END AND PE.dueDateFlag > 0 ORDER BY PE.createDate DESC, purchaseId DESC";
    // There are four placeholders, bound in order: orgId, enable, the dueDate bound, and the
    // createDate bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The first ? is PE.orgId and the second is PE.enable, so the status argument is matched
    // against the enable column.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    _argIndex = 3;
    // fromDate fills the third ?, which is the upper bound in PE.dueDate < ?. When the converter
    // returns null, NULL is bound, and comparisons with NULL are never true, so the result is
    // empty.
    final String _tmp = DateConverter.dateToString(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    // endDate fills the fourth ?, inside the CASE on PE.createDate >= ?. It uses the same
    // DateConverter, so it is compared as a string to the stored createDate text.
    final String _tmp_1 = DateConverter.dateToString(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // No transaction is opened here, and the maybeCopy flag is false, unlike the first method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseClientEntity _item;
        _item = new PurchaseClientEntity();
        // Columns are read by fixed position, 0 to 25, following the SELECT list order. Adding or
        // reordering a selected column means shifting every index after it.
        if (_cursor.isNull(0)) {
          _item.setUniqueKeyTransactionFKAccountKey(null);
        } else {
          _item.setUniqueKeyTransactionFKAccountKey(_cursor.getString(0));
        }
        if (_cursor.isNull(1)) {
          _item.setUniqueKeyFKAccount(null);
        } else {
          _item.setUniqueKeyFKAccount(_cursor.getString(1));
        }
        _item.setPushFlag(_cursor.getInt(2));
        final boolean _tmp_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(3);
        _tmp_2 = _tmp_3 != 0;
        _item.setInvoiceGenerated(_tmp_2);
        // Position 4 holds the rounded balance computed by the query, not the stored PE.balance
        // column.
        _item.setBalance(_cursor.getDouble(4));
        if (_cursor.isNull(5)) {
          _item.setUniqueKeyFKLedger(null);
        } else {
          _item.setUniqueKeyFKLedger(_cursor.getString(5));
        }
        final String _tmp_4;
        if (_cursor.isNull(6)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(6);
        }
        // Every date in this result, including serverModifiedDate, deviceCreateDate and dueDate,
        // is decoded with DateConverter, although the first method uses separate converters for
        // those columns.
        _item.setCreateDate(DateConverter.toDate(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(7)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(7);
        }
        _item.setServerModifiedDate(DateConverter.toDate(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(8)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(8);
        }
        _item.setDeviceCreateDate(DateConverter.toDate(_tmp_6));
        _item.setOrgId(_cursor.getLong(9));
        _item.setAmount(_cursor.getDouble(10));
        _item.setPurchaseId(_cursor.getLong(11));
        if (_cursor.isNull(12)) {
          _item.setPurchaseNo(null);
        } else {
          _item.setPurchaseNo(_cursor.getString(12));
        }
        if (_cursor.isNull(13)) {
          _item.setUniqueKeyPurchase(null);
        } else {
          _item.setUniqueKeyPurchase(_cursor.getString(13));
        }
        if (_cursor.isNull(14)) {
          // Position 14 is PE.unqiueKeyFKClient under the alias uniqueKeyFKClient. It is stored
          // through setUniqueKeyFKClient.
          _item.setUniqueKeyFKClient(null);
        } else {
          _item.setUniqueKeyFKClient(_cursor.getString(14));
        }
        if (_cursor.isNull(15)) {
          _item.setNotes(null);
        } else {
          _item.setNotes(_cursor.getString(15));
        }
        final String _tmp_7;
        if (_cursor.isNull(16)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(16);
        }
        _item.setDueDate(DateConverter.toDate(_tmp_7));
        _item.setDueDateFlag(_cursor.getInt(17));
        if (_cursor.isNull(18)) {
          _item.setUserCustomFields(null);
        } else {
          _item.setUserCustomFields(_cursor.getString(18));
        }
        // clientType comes from the LEFT JOIN on ClientEntity and is read as an int without a null
        // check. The client text fields use null checks.
        _item.setClientType(_cursor.getInt(19));
        if (_cursor.isNull(20)) {
          _item.setOrgName(null);
        } else {
          _item.setOrgName(_cursor.getString(20));
        }
        if (_cursor.isNull(21)) {
          _item.setEmail(null);
        } else {
          _item.setEmail(_cursor.getString(21));
        }
        if (_cursor.isNull(22)) {
          _item.setNumber(null);
        } else {
          _item.setNumber(_cursor.getString(22));
        }
        if (_cursor.isNull(23)) {
          _item.setAddress(null);
        } else {
          _item.setAddress(_cursor.getString(23));
        }
        if (_cursor.isNull(24)) {
          _item.setContactPersonName(null);
        } else {
          _item.setContactPersonName(_cursor.getString(24));
        }
        final boolean _tmp_8;
        final int _tmp_9;
        // Position 25 is the literal 0 AS isPurchaseReturn, so setPurchaseReturn receives false
        // for every row of this query.
        _tmp_9 = _cursor.getInt(25);
        _tmp_8 = _tmp_9 != 0;
        _item.setPurchaseReturn(_tmp_8);
        _result.add(_item);
      }
      // The query's ORDER BY sets the list order, newest createDate first. An empty list is
      // returned when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
