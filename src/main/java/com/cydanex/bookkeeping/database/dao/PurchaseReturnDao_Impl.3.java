package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  @Override
  public PurchaseReturnAllData getAllPurchaseReturnData(String purchaseReturnKey) {
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "= NULL" never matches in SQL, so a null key always gives a
    // null result.
    if (purchaseReturnKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purchaseReturnKey);
    }
    // Throws if called on a thread that is inside a suspending (coroutine) transaction. This
    // method must be used from a blocking context.
    __db.assertNotSuspendingTransaction();
    // The main query and all the relation loads below run in one transaction, so they all see the
    // same database state. endTransaction is called in the outer finally, so the transaction is
    // closed even if reading the cursor throws.
    __db.beginTransaction();
    try {
      // null here means the query has no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is missing from the result. A column renamed or removed
        // in PurchaseReturnEntity fails here, not later when the value is read.
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // One map per relation, keyed by the column that links it to this row. The first cursor
        // pass fills the keys, the loads fill the values, and the second pass reads them back.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntity = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntries = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // Collect relation keys first so related rows can be loaded in bulk
        while(_cursor.moveToNext()) {
          // A null foreign key is never collected, so no lookup is made for it and the relation
          // stays null for that row.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          // To-many relations are seeded with an empty list per key, so related rows can be
          // appended to it. Single relations above are seeded with a null value instead. ArrayMap
          // keeps one entry per key even if several rows repeat it.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductsCollection = _collectionPurchaseProductEntity.get(_tmpKey_2);
            if (_tmpPurchaseProductsCollection == null) {
              _tmpPurchaseProductsCollection = new ArrayList<PurchaseReturnProductEntity>();
              _collectionPurchaseProductEntity.put(_tmpKey_2, _tmpPurchaseProductsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<TaxEntity> _tmpTaxesCollection = _collectionTaxEntity.get(_tmpKey_3);
            if (_tmpTaxesCollection == null) {
              _tmpTaxesCollection = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_3, _tmpTaxesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<OtherChargeEntity> _tmpOtherChargesCollection = _collectionOtherChargeEntity.get(_tmpKey_4);
            if (_tmpOtherChargesCollection == null) {
              _tmpOtherChargesCollection = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_4, _tmpOtherChargesCollection);
            }
          }
          // The ledger key feeds two relations: the ledger itself and its ledger entries. Both are
          // skipped when the row has no ledger key.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntriesCollection = _collectionLedgerEntries.get(_tmpKey_6);
            if (_tmpLedgerEntriesCollection == null) {
              _tmpLedgerEntriesCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntries.put(_tmpKey_6, _tmpLedgerEntriesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_7);
            if (_tmpLinkWithPaymentCollection == null) {
              _tmpLinkWithPaymentCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, _tmpLinkWithPaymentCollection);
            }
          }
          // Discount and round-off are single relations, but they are keyed by the purchase
          // return's own key, not by a foreign key column.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection = _collectionAttachmentEntity.get(_tmpKey_10);
            if (_tmpAttachmentEntityCollection == null) {
              _tmpAttachmentEntityCollection = new ArrayList<AttachmentEntity>();
              _collectionAttachmentEntity.put(_tmpKey_10, _tmpAttachmentEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<PurchaseReturnMapping> _tmpProductMappingsCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_11);
            if (_tmpProductMappingsCollection == null) {
              _tmpProductMappingsCollection = new ArrayList<PurchaseReturnMapping>();
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, _tmpProductMappingsCollection);
            }
          }
        }
        // Rewinds the cursor so the keys can be read again after the relation loads. moveToFirst
        // below also positions the cursor on row 0.
        _cursor.moveToPosition(-1);
        // The maps are read back when the result is built below, so these loads must run after key
        // collection and before the cursor is read again. Each load receives the keys gathered in
        // its map.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_collectionPurchaseProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntries);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachmentEntity);
        __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_collectionPurchaseReturnProductMapping);
        PurchaseReturnAllData _result;
        // If the key matches more than one row, rows after the first are ignored. Relations for
        // their keys were still collected and loaded above.
        if(_cursor.moveToFirst()) {
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          final boolean _tmp;
          // The entity is left null only when every column of the row is null. If any column has a
          // value, a PurchaseReturnEntity is built and every column is copied into it.
          if (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable)) {
            _tmpPurchaseReturnEntity = null;
          } else {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_cursor.getString(_cursorIndexOfPurchaseFormatNumber));
            _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
            _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
            _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            // Three different converters are used for the three date columns (createDate,
            // deviceCreatedDate, serverModifiedDate). Each column must be stored in the text
            // format its own converter reads, and swapping converters between columns would
            // misparse the dates.
            _tmpPurchaseReturnEntity.setCreateDate(DateConverterYMD.toDate(_tmp_1));
            _tmpPurchaseReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpPurchaseReturnEntity.setServerModifiedDate(DateConverterSync.toDate(_tmp_3));
            _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity));
            _tmpPurchaseReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpPurchaseReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // Any nonzero stored value counts as true. For example, 1 or 2 gives true and 0 gives
            // false.
            _tmp = _tmp_4 != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmp);
          }
          // get returns null both when the key is absent from the map and when the load found no
          // client for it. The caller cannot tell these two cases apart.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _tmpPurchaseAccountEntity = _collectionAccountsEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseProductEntityCollection = _collectionPurchaseProductEntity.get(_tmpKey_14);
          } else {
            _tmpPurchaseProductEntityCollection = null;
          }
          // The relation lists fall back to a fresh empty list, so callers can iterate over them
          // without a null check.
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntities;
          if(_tmpPurchaseProductEntityCollection != null) {
            _tmpPurchaseProductEntities = _tmpPurchaseProductEntityCollection;
          } else {
            _tmpPurchaseProductEntities = new ArrayList<PurchaseReturnProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpTaxEntityCollection = _collectionTaxEntity.get(_tmpKey_15);
          } else {
            _tmpTaxEntityCollection = null;
          }
          final ArrayList<TaxEntity> _tmpTaxEntities;
          if(_tmpTaxEntityCollection != null) {
            _tmpTaxEntities = _tmpTaxEntityCollection;
          } else {
            _tmpTaxEntities = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpOtherChargeEntityCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntityCollection = null;
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntities;
          if(_tmpOtherChargeEntityCollection != null) {
            _tmpOtherChargeEntities = _tmpOtherChargeEntityCollection;
          } else {
            _tmpOtherChargeEntities = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          // Ledger entries are looked up by the ledger key, not by the purchase return key. A
          // purchase return without a ledger therefore gets an empty entries list.
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntries.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntity;
          if(_tmpLedgerEntryEntityCollection != null) {
            _tmpLedgerEntryEntity = _tmpLedgerEntryEntityCollection;
          } else {
            _tmpLedgerEntryEntity = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntityCollection = null;
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntities;
          if(_tmpLinkWithPaymentEntityCollection != null) {
            _tmpLinkWithPaymentEntities = _tmpLinkWithPaymentEntityCollection;
          } else {
            _tmpLinkWithPaymentEntities = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          final ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpAttachmentEntityCollection = _collectionAttachmentEntity.get(_tmpKey_22);
          } else {
            _tmpAttachmentEntityCollection = null;
          }
          final ArrayList<AttachmentEntity> _tmpAttachmentEntity;
          if(_tmpAttachmentEntityCollection != null) {
            _tmpAttachmentEntity = _tmpAttachmentEntityCollection;
          } else {
            _tmpAttachmentEntity = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<PurchaseReturnMapping> _tmpProductMappingsCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpProductMappingsCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          } else {
            _tmpProductMappingsCollection = null;
          }
          final ArrayList<PurchaseReturnMapping> _tmpProductMappings;
          if(_tmpProductMappingsCollection != null) {
            _tmpProductMappings = _tmpProductMappingsCollection;
          } else {
            _tmpProductMappings = new ArrayList<PurchaseReturnMapping>();
          }
          _result = new PurchaseReturnAllData();
          _result.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _result.setClientEntity(_tmpClientEntity);
          _result.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _result.setPurchaseProductEntities(_tmpPurchaseProductEntities);
          _result.setTaxEntities(_tmpTaxEntities);
          _result.setOtherChargeEntities(_tmpOtherChargeEntities);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntity);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntities);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // Attachments and product mappings are assigned to public fields directly, while the
          // other relations go through setters.
          _result.purchaseAttachmentList = _tmpAttachmentEntity;
          _result.purchaseReturnProductMapping = _tmpProductMappings;
        } else {
          _result = null;
        }
        // Marks the transaction successful only after the result is fully built. Any exception
        // before this point skips the call, and endTransaction then rolls the transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally runs before the outer one, so the cursor is closed and the statement
        // released before the transaction ends. The statement came from acquire and must be
        // released exactly once.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

}
