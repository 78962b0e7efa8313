package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room data access for PurchaseEntity rows. Every query runs through __db, borrows a pooled
 * RoomSQLiteQuery and returns it with release() once the cursor is closed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  @Override
  public List<PurchaseAllData> getAllNewPurchaseDataByPushFlag(long userId, int limit) {
    final String _sql = "SELECT * FROM PurchaseEntity WHERE orgId = ? AND pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    // The statement comes from a shared pool, so it must reach release() in the inner finally on
    // every path, including exceptions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The limit is bound as a long. SQLite treats a negative LIMIT as no upper bound.
    _statement.bindLong(_argIndex, limit);
    // Fails fast instead of running this blocking query inside a suspending transaction on another
    // thread.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the main query and all eleven relation fetches, so they read the same
    // database state. Without it, a write between them could attach related rows that no longer
    // match the purchase rows.
    __db.beginTransaction();
    try {
      // The cursor is walked twice, once to collect keys and once to build results, so it must
      // allow moving back to the start.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is absent, so a schema that no longer matches these
        // names fails here rather than reading the wrong column.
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
        // One map per relation, keyed by the foreign key value. Single relations start with a null
        // placeholder and list relations with an empty list. The fetch methods below replace or
        // fill these values.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntity = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturnEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the keys of all related rows so they can be loaded in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) ? null : _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          if (_tmpKey != null) {
            // A map key is stored once, so purchases sharing a client cause a single lookup. For
            // example, 50 rows pointing at 3 clients put only 3 keys in the map.
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) ? null : _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          if (_tmpKey_1 != null) {
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_2 != null) {
            // The list is created only for the first row with this key. Any later row with the
            // same uniqueKeyPurchase reuses that list object, so those rows end up sharing one
            // list.
            if (_collectionPurchaseProductEntity.get(_tmpKey_2) == null) {
              _collectionPurchaseProductEntity.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
            }
          }
          final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_3 != null) {
            if (_collectionTaxEntity.get(_tmpKey_3) == null) {
              _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          // The ledger key feeds two relations: a single LedgerEntity here and a list of
          // LedgerEntryEntity just below.
          final String _tmpKey_4 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_4 != null) {
            _collectionLedgerEntity.put(_tmpKey_4, null);
          }
          final String _tmpKey_5 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_5 != null) {
            if (_collectionLedgerEntryEntity.get(_tmpKey_5) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_5, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_6 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_6 != null) {
            if (_collectionLinkWithPaymentEntity.get(_tmpKey_6) == null) {
              _collectionLinkWithPaymentEntity.put(_tmpKey_6, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_7 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_7 != null) {
            if (_collectionLinkWithPurchaseReturnEntity.get(_tmpKey_7) == null) {
              _collectionLinkWithPurchaseReturnEntity.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_8 != null) {
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          final String _tmpKey_9 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_9 != null) {
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          final String _tmpKey_10 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_10 != null) {
            if (_collectionAttachmentEntity.get(_tmpKey_10) == null) {
              _collectionAttachmentEntity.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // Rewinds to before the first row. The second loop starts with moveToNext(), so without
        // this it would find the cursor already past the end and return an empty list.
        _cursor.moveToPosition(-1);
        // All relation maps must be filled before the second pass reads from them. These calls do
        // not depend on each other, so their order among themselves does not matter.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        // Same entity type as the line above, but loaded by a separate method into a separate map.
        // The two lists must not be merged or swapped.
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPurchaseReturnEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachmentEntity);
        // Sized from the row count, which is already known because the cursor has been read once.
        final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PurchaseAllData _item;
          final PurchaseEntity _tmpPurchaseEntity;
          // The purchase entity is left null only when every one of its columns is null. If any
          // column has a value, all fields are copied as they are.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
            _tmpPurchaseEntity = new PurchaseEntity();
            _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            _tmpPurchaseEntity.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
            _tmpPurchaseEntity.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
            final Date _tmp;
            // Each date column is parsed by its own converter. Moving a column to a different
            // converter changes the text format it expects.
            _tmp = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _tmpPurchaseEntity.setCreateDate(_tmp);
            _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmp_1;
            _tmp_1 = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
            _tmpPurchaseEntity.setDeviceCreateDate(_tmp_1);
            final Date _tmp_2;
            _tmp_2 = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpPurchaseEntity.setServerModifiedDate(_tmp_2);
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Stored as an integer. Any non-zero value reads as true, so 2 gives true and only 0
            // gives false.
            _tmp_3 = _tmp_4 != 0;
            _tmpPurchaseEntity.setInvoiceGenerated(_tmp_3);
            _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpPurchaseEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            final Date _tmp_5;
            _tmp_5 = DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate));
            _tmpPurchaseEntity.setDueDate(_tmp_5);
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          }  else  {
            _tmpPurchaseEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_11 = _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) ? null : _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          if (_tmpKey_11 != null) {
            // May still be null even with a key present, if the fetch found no client with that
            // key and left the placeholder in place.
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_11);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountsEntity;
          final String _tmpKey_12 = _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) ? null : _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          if (_tmpKey_12 != null) {
            _tmpPurchaseAccountsEntity = _collectionAccountsEntity.get(_tmpKey_12);
          } else {
            _tmpPurchaseAccountsEntity = null;
          }
          ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
          final String _tmpKey_13 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_13 != null) {
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseProductEntitiesCollection = null;
          }
          // List relations fall back to a new empty list, so callers never receive null for them.
          // This covers a null purchase key as well.
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_14 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_14 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_14);
          } else {
            _tmpTaxEntitiesCollection = null;
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_15 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_15 != null) {
            // Unlike the lists, a missing ledger stays null.
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_15);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntitiesCollection;
          final String _tmpKey_16 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_16 != null) {
            _tmpLedgerEntryEntitiesCollection = _collectionLedgerEntryEntity.get(_tmpKey_16);
          } else {
            _tmpLedgerEntryEntitiesCollection = null;
          }
          if (_tmpLedgerEntryEntitiesCollection == null) {
            _tmpLedgerEntryEntitiesCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          final String _tmpKey_17 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_17 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_17);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = null;
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection;
          final String _tmpKey_18 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_18 != null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturnEntity.get(_tmpKey_18);
          } else {
            _tmpLinkWithPurchaseReturnEntitiesCollection = null;
          }
          if (_tmpLinkWithPurchaseReturnEntitiesCollection == null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_19 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_19 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_19);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_20 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_20 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_20);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpAttachmentEntitiesCollection;
          final String _tmpKey_21 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_21 != null) {
            _tmpAttachmentEntitiesCollection = _collectionAttachmentEntity.get(_tmpKey_21);
          } else {
            _tmpAttachmentEntitiesCollection = null;
          }
          if (_tmpAttachmentEntitiesCollection == null) {
            _tmpAttachmentEntitiesCollection = new ArrayList<AttachmentEntity>();
          }
          _item = new PurchaseAllData();
          _item.setPurchaseEntity(_tmpPurchaseEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntitiesCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // The attachment list is assigned directly to the field; it has no setter call here.
          _item.purchaseAttachmentList = _tmpAttachmentEntitiesCollection;
          _result.add(_item);
        }
        // Marks the transaction so endTransaction commits instead of rolling back. The query makes
        // no writes, but this keeps the read transaction from being reported as failed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs on every path, so an exception in the query or a fetch still ends the transaction.
      __db.endTransaction();
    }
  }

  @Override
  public String getLastModifiedDateFromDb(long userId) {
    // In SQLite, NULL sorts below every other value, so with DESC the NULLs come last. A null is
    // returned only when the org has no rows or every value is null.
    final String _sql = "SELECT serverModifiedDate FROM PurchaseEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // A single query with no follow-up reads, so unlike the method above it runs without a
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only selected column.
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
