package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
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
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;

/**
 * Room implementation of SalesReturnDao. Each query binds its arguments, reads the cursor by
 * column name, and always closes the cursor and releases the statement in finally blocks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesReturnDao_Impl implements SalesReturnDao {
  // Database that every query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Loads one sales return together with its client, account, ledger, ledger entries, products,
  // taxes, other charges, payment links, discount, round-off, attachments and sale-to-return
  // mappings. Returns null when no row matches the key.
  @Override
  public SalesReturnAllData getAllSaleReturnData(String salesReturnKey) {
    final String _sql = "SELECT * FROM SalesReturnEntity WHERE uniqueKeySalesReturn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "= NULL" never matches, so a null key always yields a null
    // result.
    if (salesReturnKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, salesReturnKey);
    }
    // The main select and every relationship fetch run in one transaction, so all reads see the
    // same data. A write between them could otherwise leave the children out of step with the
    // parent row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
        final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // These maps are filled in two passes. The first pass over the cursor records each foreign
        // key. Single-valued relations get a null placeholder, and list relations get an empty
        // list. The fetch helpers then fill them in with one query per relation, not one per row.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleReturnProductEntity>> _collectionSaleReturnProductEntity = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<SalesReturnMapping>> _collectionSalesReturnMapping = new ArrayMap<String, ArrayList<SalesReturnMapping>>();
        // This first pass only gathers keys and builds no objects. A row whose key column is NULL
        // adds nothing to that relation's map.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          // Products, taxes, other charges, payment links, attachments and mappings are all keyed
          // by this return's own unique key. An empty list is created up front so the later lookup
          // finds a list even when the helper adds nothing.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SaleReturnProductEntity> _tmpSaleReturnProductEntityCollection = _collectionSaleReturnProductEntity.get(_tmpKey_2);
            if (_tmpSaleReturnProductEntityCollection == null) {
              _tmpSaleReturnProductEntityCollection = new ArrayList<SaleReturnProductEntity>();
              _collectionSaleReturnProductEntity.put(_tmpKey_2, _tmpSaleReturnProductEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<TaxEntity> _tmpTaxEntityCollection = _collectionTaxEntity.get(_tmpKey_3);
            if (_tmpTaxEntityCollection == null) {
              _tmpTaxEntityCollection = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_3, _tmpTaxEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<OtherChargeEntity> _tmpOtherChargeEntityCollection = _collectionOtherChargeEntity.get(_tmpKey_4);
            if (_tmpOtherChargeEntityCollection == null) {
              _tmpOtherChargeEntityCollection = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_4, _tmpOtherChargeEntityCollection);
            }
          }
          // The ledger key feeds two relations: the single ledger and its list of ledger entries.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpLedgerEntryEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_7);
            if (_tmpLinkWithPaymentEntityCollection == null) {
              _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, _tmpLinkWithPaymentEntityCollection);
            }
          }
          // Discount and round-off are single-valued but keyed by the return's unique key, not by
          // a foreign-key column of the return.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection = _collectionAttachmentEntity.get(_tmpKey_10);
            if (_tmpAttachmentEntityCollection == null) {
              _tmpAttachmentEntityCollection = new ArrayList<AttachmentEntity>();
              _collectionAttachmentEntity.put(_tmpKey_10, _tmpAttachmentEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SalesReturnMapping> _tmpSalesReturnMappingCollection = _collectionSalesReturnMapping.get(_tmpKey_11);
            if (_tmpSalesReturnMappingCollection == null) {
              _tmpSalesReturnMappingCollection = new ArrayList<SalesReturnMapping>();
              _collectionSalesReturnMapping.put(_tmpKey_11, _tmpSalesReturnMappingCollection);
            }
          }
        }
        // Rewinds the cursor after the key pass. The rows are read again once the relationship
        // maps are filled.
        _cursor.moveToPosition(-1);
        // Each helper runs after the key pass and before the result is built. Moving a helper
        // after the build step would leave its relation null or empty.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_collectionSaleReturnProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachmentEntity);
        __fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(_collectionSalesReturnMapping);
        final SalesReturnAllData _result;
        // Only the first row becomes the result. If the key matched several rows, the later rows
        // only add keys to the maps, and their objects are never built. With no rows at all, the
        // method returns null.
        if (_cursor.moveToFirst()) {
          final SalesReturnEntity _tmpSalesReturn;
          // The entity is left null only when every one of its columns is NULL. A single non-null
          // column is enough to build it.
          if (!(_cursor.isNull(_cursorIndexOfSalesReturnId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfSalesReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySalesReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKSaleEntity) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpSalesReturn = new SalesReturnEntity();
            _tmpSalesReturn.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
            _tmpSalesReturn.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesReturn.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
            _tmpSalesReturn.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
            _tmpSalesReturn.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesReturn.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesReturn.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesReturn.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
            // The three date columns use three different converters: date only for createDate,
            // date-time for deviceCreatedDate, and the sync format for serverModifiedDate. Each
            // column must be read with the converter that matches its stored format.
            _tmpSalesReturn.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesReturn.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesReturn.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesReturn.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpSalesReturn.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSalesReturn.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesReturn.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesReturn.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesReturn.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesReturn.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
            _tmpSalesReturn.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesReturn.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesReturn.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesReturn.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesReturn.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesReturn.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            // Stored as an integer. Any non-zero value reads as true.
            _tmpSalesReturn.setInvoiceProductAvailable(_cursor.getInt(_cursorIndexOfInvoiceProductAvailable) != 0);
          } else  {
            _tmpSalesReturn = null;
          }
          final ClientEntity _tmpClientEntity;
          // Single-valued relations stay null when the key column is NULL or the helper found no
          // matching row.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpAccountsEntity;
          // The account is looked up by uniqueKeyFKSaleReturnAccountKey, not by
          // uniqueKeyFKAccount.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
            _tmpAccountsEntity = _collectionAccountsEntity.get(_tmpKey_13);
          } else {
            _tmpAccountsEntity = null;
          }
          ArrayList<SaleReturnProductEntity> _tmpSaleReturnProduct;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpSaleReturnProduct = _collectionSaleReturnProductEntity.get(_tmpKey_14);
          } else {
            _tmpSaleReturnProduct = null;
          }
          // List relations are never null in the result. When the key is NULL or nothing was
          // found, they fall back to an empty list.
          if (_tmpSaleReturnProduct == null) {
            _tmpSaleReturnProduct = new ArrayList<SaleReturnProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpTaxEntities = _collectionTaxEntity.get(_tmpKey_15);
          } else {
            _tmpTaxEntities = null;
          }
          if (_tmpTaxEntities == null) {
            _tmpTaxEntities = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpOtherChargeEntities = _collectionOtherChargeEntity.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntities = null;
          }
          if (_tmpOtherChargeEntities == null) {
            _tmpOtherChargeEntities = new ArrayList<OtherChargeEntity>();
          }
          // Ledger and ledger entries come from uniqueKeyFKLedger, unlike the other relations,
          // which use the return's unique key.
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntities = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntities = null;
          }
          if (_tmpLedgerEntryEntities == null) {
            _tmpLedgerEntryEntities = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpLinkWithPaymentEntities = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntities = null;
          }
          if (_tmpLinkWithPaymentEntities == null) {
            _tmpLinkWithPaymentEntities = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpAttachmentList;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpAttachmentList = _collectionAttachmentEntity.get(_tmpKey_22);
          } else {
            _tmpAttachmentList = null;
          }
          if (_tmpAttachmentList == null) {
            _tmpAttachmentList = new ArrayList<AttachmentEntity>();
          }
          ArrayList<SalesReturnMapping> _tmpSalesReturnProductMapping;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpSalesReturnProductMapping = _collectionSalesReturnMapping.get(_tmpKey_23);
          } else {
            _tmpSalesReturnProductMapping = null;
          }
          if (_tmpSalesReturnProductMapping == null) {
            _tmpSalesReturnProductMapping = new ArrayList<SalesReturnMapping>();
          }
          // Every relation is set, even one that is null or empty, so callers always receive a
          // fully populated object.
          _result = new SalesReturnAllData();
          _result.setSalesReturnEntity(_tmpSalesReturn);
          _result.setClientEntity(_tmpClientEntity);
          _result.setSalesAccountEntity(_tmpAccountsEntity);
          _result.setSaleReturnProductEntities(_tmpSaleReturnProduct);
          _result.setTaxEntities(_tmpTaxEntities);
          _result.setOtherChargeEntities(_tmpOtherChargeEntities);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntities);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntities);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // These two relations are set as fields directly rather than through setters.
          _result.saleAttachmentList = _tmpAttachmentList;
          _result.salesReturnProductMapping = _tmpSalesReturnProductMapping;
        } else {
          _result = null;
        }
        // The transaction is marked successful before returning, so endTransaction commits it. The
        // inner finally closes the cursor and releases the statement before the outer finally ends
        // the transaction. An exception skips this call, so the transaction ends without being
        // marked successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns totalSaleProductQty minus remainingQty for the sale line item linked to the given
  // sales-return line item. Returns 0.0 when no row matches or the key is null.
  @Override
  public double getRemainingQtyByReturnProductKey(String saleReturnProductKey) {
    // The subquery finds the sale line items mapped to this return line, with GROUP BY collapsing
    // duplicate mappings to one id each. The outer query reads each line's quantities from
    // SalesReturnMappingView. For example, totalSaleProductQty 10 and remainingQty 4 give 6.
    final String _sql = "SELECT totalSaleProductQty - remainingQty AS qty FROM SalesReturnMappingView WHERE uniqueSaleLineItemId IN (SELECT ISRM.uniqueSaleLineItemId FROM SalesReturnMapping AS ISRM WHERE ISRM.uniqueSalesReturnLineItemId =? GROUP BY ISRM.uniqueSaleLineItemId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (saleReturnProductKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleReturnProductKey);
    }
    __db.assertNotSuspendingTransaction();
    // A single read-only statement, so no transaction is opened here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // Only the first row is read. When the return line maps to several sale lines, the rest are
      // ignored, and without ORDER BY which row comes first is not defined.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0d;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
