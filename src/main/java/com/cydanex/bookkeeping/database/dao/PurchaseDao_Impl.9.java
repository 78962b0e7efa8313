package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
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
import java.util.List;

/**
 * Room-backed implementation of PurchaseDao. It reads purchase rows, then loads their related rows
 * through key maps, and builds one PurchaseAllData per purchase row.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  // Loads purchases by their unique keys together with all related rows.
  @Override
  public List<PurchaseAllData> getAllPurchaseDataByUniqueKey(
      final List<String> uniqueKeyPurchase) {
    // Builds the query text at call time because the number of placeholders depends on how many
    // keys are passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PurchaseEntity WHERE uniqueKeyPurchase IN(");
    final int _inputSize = uniqueKeyPurchase.size();
    // One "?" per key. For example, three keys give "IN(?,?,?)" and _argCount 3. An empty list
    // gives "IN()" and binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    for (String _item : uniqueKeyPurchase) {
      // A null key is bound as SQL NULL. Under IN, NULL never compares equal, so a null key
      // matches no purchase. Duplicate keys still return each matching row only once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Throws if called inside a suspending transaction. The blocking transaction below would not
    // belong to that transaction.
    PurchaseDao_Impl.this.__db.assertNotSuspendingTransaction();
    // The purchase query and all relationship queries run in one transaction, so they read one
    // consistent state of the tables.
    PurchaseDao_Impl.this.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Throws if the column is missing from the result. Renaming a column in PurchaseEntity
        // without changing these names breaks the query here at runtime.
        final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The column really is named unqiueKeyFKClient. The string here must stay spelled exactly
        // like the entity's column.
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
        // Each map is keyed by the column the relation joins on. Single relations (client,
        // account, ledger, discount, round-off) are seeded with null. List relations are seeded
        // with one empty ArrayList per distinct key, so each distinct key appears once however
        // many rows carry it.
        final ArrayMap<String, ClientEntity> _collectionAllDataClient = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccounts = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturnEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: only gathers join keys from each purchase row and builds no objects yet.
        while (_cursor.moveToNext()) {
          // A NULL foreign key adds nothing to the map. The second pass gives that purchase a null
          // client instead of looking it up.
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _collectionAllDataClient.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _collectionPurchaseAccounts.put(_tmpKey_1, null);
          }
          // The same uniqueKeyPurchase is read again for each relation because every relation has
          // its own map. Each map is filled by its own helper.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_2);
            if (_tmpPurchaseProductEntitiesCollection == null) {
              _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
              _collectionPurchaseProductEntities.put(_tmpKey_2, _tmpPurchaseProductEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<TaxEntity> _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_3);
            if (_tmpTaxEntitiesCollection == null) {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
              _collectionTaxEntities.put(_tmpKey_3, _tmpTaxEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_4, null);
          }
          // Ledger entries are keyed by uniqueKeyFKLedger, not by the purchase key. Two purchases
          // with the same ledger key get the very same ArrayList instance, so changing one
          // purchase's list changes the other's.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_5);
            if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_5, _tmpLedgerEntryEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_6);
            if (_tmpLinkWithPaymentEntitiesCollection == null) {
              _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntities.put(_tmpKey_6, _tmpLinkWithPaymentEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturnEntities.get(_tmpKey_7);
            if (_tmpLinkWithPurchaseReturnEntitiesCollection == null) {
              _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPurchaseReturnEntities.put(_tmpKey_7, _tmpLinkWithPurchaseReturnEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<AttachmentEntity> _tmpAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_10);
            if (_tmpAttachmentListCollection == null) {
              _tmpAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionPurchaseAttachmentList.put(_tmpKey_10, _tmpAttachmentListCollection);
            }
          }
        }
        // Rewinds to before the first row so the second pass reads the same rows again. The first
        // pass only collects keys, and the related rows must be loaded before any PurchaseAllData
        // is built.
        _cursor.moveToPosition(-1);
        // The relationship helpers all run between the two passes, inside the same transaction.
        // The second pass only reads these maps, so a key left unfilled gives null for a single
        // relation and an empty list for a list relation.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionAllDataClient);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccounts);
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntities);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPurchaseReturnEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionPurchaseAttachmentList);
        // Sized to the row count, since the second pass adds exactly one PurchaseAllData per row.
        final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
        // Second pass: builds one PurchaseAllData per row, in cursor order, from the row and the
        // filled maps.
        while (_cursor.moveToNext()) {
          final PurchaseAllData _item_1;
          final PurchaseEntity _tmpPurchaseEntity;
          // PurchaseEntity is left null only when every column of the row is NULL. If any column
          // has a value, an entity is built. Numeric columns that are NULL are then read as 0,
          // because the cursor returns 0 for NULL.
          if (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag)) {
            _tmpPurchaseEntity = null;
          } else {
            _tmpPurchaseEntity = new PurchaseEntity();
            _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            _tmpPurchaseEntity.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
            _tmpPurchaseEntity.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
            // SQL NULL is passed to the converter as null. Each date column has its own converter,
            // so its stored text must match that converter's format.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpPurchaseEntity.setCreateDate(DateConverterYMD.toDate(_tmp));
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
            _tmpPurchaseEntity.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseEntity.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // invoiceGenerated is stored as an integer, and any non-zero value counts as true. For
            // example, 0 gives false, and 1 or 2 give true.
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
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _tmpPurchaseEntity.setDueDate(DateConverterYMDWithNULL.toDate(_tmp_5));
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          }
          // Single relations may be null. This happens when the foreign key is NULL or when no
          // related row was put under that key.
          final ClientEntity _tmpAllDataClient;
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _tmpAllDataClient = _collectionAllDataClient.get(_tmpKey_11);
          } else {
            _tmpAllDataClient = null;
          }
          final AccountsEntity _tmpPurchaseAccounts;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _tmpPurchaseAccounts = _collectionPurchaseAccounts.get(_tmpKey_12);
          } else {
            _tmpPurchaseAccounts = null;
          }
          // List relations are never null in the result. A NULL purchase key or a key missing from
          // the map falls back to a new empty list. That fallback list is not shared with any
          // other item.
          ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseProductEntitiesCollection_1 = _collectionPurchaseProductEntities.get(_tmpKey_13);
          }
          if (_tmpPurchaseProductEntitiesCollection_1 == null) {
            _tmpPurchaseProductEntitiesCollection_1 = new ArrayList<PurchaseProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpTaxEntitiesCollection_1 = _collectionTaxEntities.get(_tmpKey_14);
          }
          if (_tmpTaxEntitiesCollection_1 == null) {
            _tmpTaxEntitiesCollection_1 = new ArrayList<TaxEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_15);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection_1 = _collectionLedgerEntryEntity.get(_tmpKey_16);
          }
          if (_tmpLedgerEntryEntityCollection_1 == null) {
            _tmpLedgerEntryEntityCollection_1 = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpLinkWithPaymentEntitiesCollection_1 = _collectionLinkWithPaymentEntities.get(_tmpKey_17);
          }
          if (_tmpLinkWithPaymentEntitiesCollection_1 == null) {
            _tmpLinkWithPaymentEntitiesCollection_1 = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpLinkWithPurchaseReturnEntitiesCollection_1 = _collectionLinkWithPurchaseReturnEntities.get(_tmpKey_18);
          }
          if (_tmpLinkWithPurchaseReturnEntitiesCollection_1 == null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection_1 = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_19);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_20);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpAttachmentListCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpAttachmentListCollection_1 = _collectionPurchaseAttachmentList.get(_tmpKey_21);
          }
          if (_tmpAttachmentListCollection_1 == null) {
            _tmpAttachmentListCollection_1 = new ArrayList<AttachmentEntity>();
          }
          _item_1 = new PurchaseAllData();
          _item_1.setPurchaseEntity(_tmpPurchaseEntity);
          _item_1.setClientEntity(_tmpAllDataClient);
          _item_1.setPurchaseAccountsEntity(_tmpPurchaseAccounts);
          _item_1.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection_1);
          _item_1.setTaxEntities(_tmpTaxEntitiesCollection_1);
          _item_1.setLedgerEntity(_tmpLedgerEntity);
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection_1);
          _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection_1);
          _item_1.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection_1);
          _item_1.setDiscountEntity(_tmpDiscountEntity);
          _item_1.setRoundOffEntity(_tmpRoundOffEntity);
          // Attachments are assigned to the field directly. Every other relation goes through a
          // setter.
          _item_1.purchaseAttachmentList = _tmpAttachmentListCollection_1;
          _result.add(_item_1);
        }
        // Reached only after every row is built. If anything above throws, endTransaction ends the
        // transaction without marking it successful.
        PurchaseDao_Impl.this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Kept in the outer finally so the transaction is ended even when opening the cursor fails.
      PurchaseDao_Impl.this.__db.endTransaction();
    }
  }
}
