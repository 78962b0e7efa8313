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
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  // Loads purchase returns awaiting push together with their related rows, grouped by key.
  @Override
  public List<PurchaseReturnAllData> getAllNewPurchaseReturnDataByPushFlag(final long orgId,
      final int pushSize) {
    // Only rows with pushFlag 0, 1 or 2 are picked up; any other value is left out. LIMIT caps
    // only the parent rows of this statement. Under SQLite a negative pushSize removes the cap,
    // and zero returns no rows. There is no ORDER BY, so which rows fall inside the limit, and
    // their order in the result, is left to SQLite.
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    // The argument count of 2 must match the number of ? placeholders. The pooled statement is
    // handed back in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind indices are 1-based: orgId fills the first placeholder and pushSize fills the LIMIT.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The int pushSize is widened to long for binding, so a value such as 50 binds as 50L.
    _statement.bindLong(_argIndex, pushSize);
    // Fails fast if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction covers the parent query and every relation load below. This keeps the
    // related rows consistent with the parent rows they are matched to.
    __db.beginTransaction();
    try {
      // Passing true lets the cursor be copied into memory, since it is walked twice below. The
      // null means there is no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name and the lookup throws when a column is absent. A schema
        // change that drops or renames a column fails here instead of reading the wrong data.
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
        // Each map is keyed by the column that links a parent row to its related rows.
        // Single-object relations start as key to null, and list relations start as key to an
        // empty list. The fetch calls below fill them in. Parent rows with the same key share one
        // entry.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // The first pass only gathers keys. A row whose key column is null adds nothing, and that
        // relation ends up null or as an empty list.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _collectionPurchaseAccountEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            // Checking for an existing list keeps the one already created when several parent rows
            // carry the same key.
            if (_collectionPurchaseProductEntities.get(_tmpKey_2) == null) {
              _collectionPurchaseProductEntities.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionTaxEntities.get(_tmpKey_3) == null) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionOtherChargeEntities.get(_tmpKey_4) == null) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          // Ledger and ledger-entry relations are keyed by uniqueKeyFKLedger, not by the purchase
          // return key.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            if (_collectionLedgerEntryEntity.get(_tmpKey_6) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionLinkWithPaymentEntities.get(_tmpKey_7) == null) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          // Discount and round-off are single objects per return, so they are seeded with null
          // rather than a list.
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
            if (_collectionPurchaseAttachmentList.get(_tmpKey_10) == null) {
              _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseReturnProductMapping.get(_tmpKey_11) == null) {
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
            }
          }
        }
        // Rewinds to before the first row so the second loop starts again at row 0. Without it the
        // second pass would see no rows.
        _cursor.moveToPosition(-1);
        // The relation maps can be filled only once all keys are known. They must be filled before
        // the second pass reads from them.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccountEntity);
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_collectionPurchaseProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionPurchaseAttachmentList);
        __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_collectionPurchaseReturnProductMapping);
        // The capacity is the row count, which is at most pushSize when pushSize is positive.
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          // The entity is null only when every column is null. A row with any non-null column
          // yields an entity, and its null numeric columns read back as 0 through getLong,
          // getDouble and getInt.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_cursor.getString(_cursorIndexOfPurchaseFormatNumber));
            _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
            _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
            _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
            final Date _tmpCreateDate;
            // Each date column has its own converter. It must stay paired with the converter used
            // when that column is written.
            _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _tmpPurchaseReturnEntity.setCreateDate(_tmpCreateDate);
            _tmpPurchaseReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpPurchaseReturnEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity));
            _tmpPurchaseReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpPurchaseReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp;
            // Stored as an integer: any non-zero value reads as true, and a null column reads as 0
            // and so as false.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            _tmpInvoiceProductAvailable = _tmp != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          } else  {
            _tmpPurchaseReturnEntity = null;
          }
          // A null uniqueKeyFKClient gives a null client. Otherwise the value is whatever the
          // fetch left in the map for that key.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          // The account comes from uniqueKeyFKPurchaseReturnAccountKey, not from
          // uniqueKeyFKAccount.
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _tmpPurchaseAccountEntity = _collectionPurchaseAccountEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
          }
          // List relations are never null in the result. A null key or a missing map entry falls
          // back to a fresh empty list.
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          // The ledger and its entries share the same key, so a null uniqueKeyFKLedger gives a
          // null ledger and an empty entry list together.
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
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
          ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          }
          if (_tmpPurchaseAttachmentListCollection == null) {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          }
          if (_tmpPurchaseReturnProductMappingCollection == null) {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          // One item is built per cursor row, so the result has exactly as many items as parent
          // rows returned.
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // These two relations are assigned straight to fields instead of through setters.
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
        // The transaction is marked successful only after the whole result is built. An exception
        // before this point skips the mark, and endTransaction then rolls the transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends, both on
        // normal return and on exception.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This always runs last, after the inner finally has closed the cursor.
      __db.endTransaction();
    }
  }

}
