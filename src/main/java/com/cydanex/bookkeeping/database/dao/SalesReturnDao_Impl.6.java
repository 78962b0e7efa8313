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
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesReturnDao_Impl implements SalesReturnDao {
  private final RoomDatabase __db;

  // Loads at most limit sales returns selected by pushFlag, each with all of its related rows. The
  // main query and every relation lookup run in one transaction, so the related rows match the
  // parent rows read here.
  @Override
  public List<SalesReturnAllData> getAllNewSaleReturnDataByPushFlag(long orgId, int limit) {
    final String _sql = "SELECT * FROM SalesReturnEntity WHERE orgId = ? AND pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    // Two placeholders, bound 1-based in order: orgId, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Room rejects this blocking call while a coroutine-held transaction is open on the database.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the outer finally always runs. If building the list throws, the
    // transaction is not marked successful and is rolled back.
    __db.beginTransaction();
    try {
      // The cursor is walked twice: once to gather keys and once to build results. It must
      // therefore support rewinding with moveToPosition(-1).
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column indexes are resolved once before the loops. getColumnIndexOrThrow fails fast if a
        // column is missing from the table.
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
        // One map per relation, keyed by the parent column that relation joins on. Single-valued
        // maps hold null until their fetch fills them. List maps get an empty list per key so the
        // fetch can append into it.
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
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<SalesReturnMapping>> _collectionSalesReturnProductMapping = new ArrayMap<String, ArrayList<SalesReturnMapping>>();
        // First pass: collect the keys of all related rows
        while (_cursor.moveToNext()) {
          // A null foreign key adds no entry, so such a row later gets a null client. Repeated
          // keys collapse to one map entry, so each related row is fetched only once.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _collectionClientEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _collectionAccountsEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey), null);
          }
          // Products, taxes, other charges, payment links, discount, round-off, attachments and
          // mappings are all keyed by uniqueKeySalesReturn. Each relation still needs its own map
          // because each fetch fills a different element type.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SaleReturnProductEntity> _tmpRelation = _collectionSaleReturnProductEntity.get(_tmpKey_2);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<SaleReturnProductEntity>();
              _collectionSaleReturnProductEntity.put(_tmpKey_2, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<TaxEntity> _tmpRelation_1 = _collectionTaxEntity.get(_tmpKey_4);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_4, _tmpRelation_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<OtherChargeEntity> _tmpRelation_2 = _collectionOtherChargeEntity.get(_tmpKey_6);
            if (_tmpRelation_2 == null) {
              _tmpRelation_2 = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_6, _tmpRelation_2);
            }
          }
          // Ledger and ledger entries are keyed by uniqueKeyFKLedger, not by the sales return key.
          // Returns sharing one ledger therefore share the same entry list instance.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _collectionLedgerEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpRelation_3 = _collectionLedgerEntryEntity.get(_tmpKey_8);
            if (_tmpRelation_3 == null) {
              _tmpRelation_3 = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_8, _tmpRelation_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<LinkWithPaymentEntity> _tmpRelation_4 = _collectionLinkWithPaymentEntity.get(_tmpKey_10);
            if (_tmpRelation_4 == null) {
              _tmpRelation_4 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_10, _tmpRelation_4);
            }
          }
          // Discount and round-off are single-valued per return. If the fetch finds no row, the
          // value stays null.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionDiscountEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionRoundOffEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<AttachmentEntity> _tmpRelation_5 = _collectionSaleAttachmentList.get(_tmpKey_14);
            if (_tmpRelation_5 == null) {
              _tmpRelation_5 = new ArrayList<AttachmentEntity>();
              _collectionSaleAttachmentList.put(_tmpKey_14, _tmpRelation_5);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SalesReturnMapping> _tmpRelation_6 = _collectionSalesReturnProductMapping.get(_tmpKey_16);
            if (_tmpRelation_6 == null) {
              _tmpRelation_6 = new ArrayList<SalesReturnMapping>();
              _collectionSalesReturnProductMapping.put(_tmpKey_16, _tmpRelation_6);
            }
          }
        }
        // Rewinds to before the first row, so the second loop's first moveToNext lands on row 0.
        _cursor.moveToPosition(-1);
        // Each fetch fills its map in place from the collected keys. All fetches must finish
        // before the second pass reads the maps.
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
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionSaleAttachmentList);
        __fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(_collectionSalesReturnProductMapping);
        // Pre-sized from the row count. An empty cursor yields an empty list, never null.
        final List<SalesReturnAllData> _result = new ArrayList<SalesReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesReturnAllData _item;
          final ClientEntity _tmpClientEntity;
          _item = new SalesReturnAllData();
          final SalesReturnEntity _tmpSalesReturnEntity;
          // The entity is set to null only when every column is null. A single non-null column is
          // enough to build it.
          if (!(_cursor.isNull(_cursorIndexOfSalesReturnId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfSalesReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySalesReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKSaleEntity) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpSalesReturnEntity = new SalesReturnEntity();
            _tmpSalesReturnEntity.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
            _tmpSalesReturnEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesReturnEntity.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
            _tmpSalesReturnEntity.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
            _tmpSalesReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
            // The three date columns use three different converters. Each converter must match the
            // format its column was written in, or the date is misread.
            _tmpSalesReturnEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpSalesReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSalesReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesReturnEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesReturnEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesReturnEntity.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
            _tmpSalesReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmp_3;
            // Stored as an integer; any non-zero value reads as true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable) != 0;
            _tmpSalesReturnEntity.setInvoiceProductAvailable(_tmp_3);
          } else {
            _tmpSalesReturnEntity = null;
          }
          _item.setSalesReturnEntity(_tmpSalesReturnEntity);
          // A non-null key can still yield null here when the fetch found no matching client row.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpClientEntity = _collectionClientEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
          } else {
            _tmpClientEntity = null;
          }
          _item.setClientEntity(_tmpClientEntity);
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _tmpSalesAccountEntity = _collectionAccountsEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
          } else {
            _tmpSalesAccountEntity = null;
          }
          _item.setSalesAccountEntity(_tmpSalesAccountEntity);
          ArrayList<SaleReturnProductEntity> _tmpSaleReturnProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleReturnProductEntitiesCollection = _collectionSaleReturnProductEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          // To-many relations are never null on the result. A null parent key or an absent map
          // entry gives an empty list.
          if (_tmpSaleReturnProductEntitiesCollection == null) {
            _tmpSaleReturnProductEntitiesCollection = new ArrayList<SaleReturnProductEntity>();
          }
          _item.setSaleReturnProductEntities(_tmpSaleReturnProductEntitiesCollection);
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          } else {
            _tmpLedgerEntity = null;
          }
          _item.setLedgerEntity(_tmpLedgerEntity);
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // Lookup uses the ledger key, matching how this map was filled in the first pass.
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpDiscountEntity = null;
          }
          _item.setDiscountEntity(_tmpDiscountEntity);
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpRoundOffEntity = null;
          }
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSaleAttachmentListCollection == null) {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // Assigned to the field directly rather than through a setter.
          _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
          ArrayList<SalesReturnMapping> _tmpSalesReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSalesReturnProductMappingCollection = _collectionSalesReturnProductMapping.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSalesReturnProductMappingCollection == null) {
            _tmpSalesReturnProductMappingCollection = new ArrayList<SalesReturnMapping>();
          }
          _item.salesReturnProductMapping = _tmpSalesReturnProductMappingCollection;
          _result.add(_item);
        }
        // Marked successful only after every row is built. An exception before this point skips
        // it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the outstanding balance of one sales return, identified by its unique key.
  @Override
  public double getSaleReturnBalanceByUniqueKey(String uniqueKey) {
    // The balance is amount minus paidAmount, rounded to two decimals; for example, 100 - 33.333 =
    // 66.667, which becomes 66.67. Because of the LEFT JOIN, a return with no row in
    // InvoiceBalanceView gets a NULL paidAmount, and the difference is NULL in SQL.
    final String _sql = "SELECT round(SE.amount - IBV.paidAmount, 2) AS balance FROM SalesReturnEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey WHERE SE.uniqueKeySalesReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "= NULL" matches no row, so the method then returns 0.0.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    // A single read statement, so no transaction is opened here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // Only the first row is read. When no return matches, the result is 0.0, the same value as a
      // fully settled balance.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
