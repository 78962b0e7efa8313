package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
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
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;

/**
 * SalesDao implementation that reads through __db. Each query acquires a pooled statement and
 * releases it when done.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDao_Impl implements SalesDao {
  private final RoomDatabase __db;

  // Loads one sale by its unique key together with its client, account, product lines, taxes,
  // other charges, ledger and ledger entries, payment and sales-return links, discount, round-off
  // and attachments. Returns null when no sale matches.
  @Override
  public SalesAllData getAllSaleData(String uniqueKey) {
    final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeySales = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and "= NULL" is never true in SQL. The query then finds no row
    // and the method returns null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The main query and every relation fetch run in one transaction so they all read the same
    // state. Without it, a write landing between the queries could pair this sale with lines,
    // taxes or ledger rows from a different state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws if a column is missing, so renaming a SalesEntity column
        // without updating these names breaks the read here. The finally blocks still close the
        // cursor and end the transaction.
        final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The sale's account relation keys on this column, uniqueKeyTransactionFKAccountKey, not
        // on uniqueKeyFKAccount above. The build step stores it through
        // setUniqueKeyFKSaleAccountKey.
        final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
        // Each map goes from a parent key to its related rows. Single-valued relations start with
        // a null placeholder that the fetch fills, and list relations start with an empty list
        // that the fetch appends to. ArrayMap keys are unique, so a key repeated across rows is
        // fetched once.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntity = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        // Payment links and sales-return links both hold LinkWithPaymentEntity rows but are filled
        // by separate fetches, so each needs its own map. Sharing one map would put both kinds of
        // link into the same list.
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity_1 = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // A row with a NULL key adds no entry, so that relation is not fetched for it.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<SaleProductEntity> _tmpRelation = _collectionSaleProductEntity.get(_tmpKey_2);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<SaleProductEntity>();
              _collectionSaleProductEntity.put(_tmpKey_2, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<TaxEntity> _tmpRelation_1 = _collectionTaxEntity.get(_tmpKey_3);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_3, _tmpRelation_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<OtherChargeEntity> _tmpRelation_2 = _collectionOtherChargeEntity.get(_tmpKey_4);
            if (_tmpRelation_2 == null) {
              _tmpRelation_2 = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_4, _tmpRelation_2);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpRelation_3 = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpRelation_3 == null) {
              _tmpRelation_3 = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpRelation_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<LinkWithPaymentEntity> _tmpRelation_4 = _collectionLinkWithPaymentEntity.get(_tmpKey_7);
            if (_tmpRelation_4 == null) {
              _tmpRelation_4 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, _tmpRelation_4);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<LinkWithPaymentEntity> _tmpRelation_5 = _collectionLinkWithPaymentEntity_1.get(_tmpKey_8);
            if (_tmpRelation_5 == null) {
              _tmpRelation_5 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity_1.put(_tmpKey_8, _tmpRelation_5);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionDiscountEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionRoundOffEntity.put(_tmpKey_10, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<AttachmentEntity> _tmpRelation_6 = _collectionSaleAttachment.get(_tmpKey_11);
            if (_tmpRelation_6 == null) {
              _tmpRelation_6 = new ArrayList<AttachmentEntity>();
              _collectionSaleAttachment.put(_tmpKey_11, _tmpRelation_6);
            }
          }
        }
        // The read has two passes. The loop above only gathers keys, the relation fetches run
        // next, and then the cursor is read again to build the result, so it must still be
        // positionable after the first pass.
        _cursor.moveToPosition(-1);
        // These fetches fill the maps in place. They must run after the key pass and before the
        // build step, which only reads from the maps.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPaymentEntity_1);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionSaleAttachment);
        final SalesAllData _result;
        // Only the first matching row becomes a result, even if several sales share the key. When
        // there is no row the method returns null, and that path still commits below.
        if (_cursor.moveToFirst()) {
          final SalesEntity _tmpSalesEntity;
          // The sale entity is null only when every column of the row is NULL; a single non-NULL
          // column is enough to build it. The wrapper is created either way, so a caller can get a
          // SalesAllData whose sales entity is null.
          if ((_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId))) {
            _tmpSalesEntity = null;
          } else {
            _tmpSalesEntity = new SalesEntity();
            _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
            _tmpSalesEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesEntity.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
            _tmpSalesEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
            // Each date column goes through its own converter. createDate, deviceCreatedDate and
            // serverModifiedDate each use a different one, while poDate and dueDate share
            // DateConverterYMDWithNULL.
            _tmpSalesEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            final int _tmp;
            // invoiceGenerated is stored as an integer, and any nonzero value reads as true. For
            // example, 0 gives false, while 1 or 2 give true.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpSalesEntity.setInvoiceGenerated(_tmp != 0);
            _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
            // enable, pushFlag and the other flag columns stay plain ints; only invoiceGenerated
            // becomes a boolean.
            _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesEntity.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
            _tmpSalesEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesEntity.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
            _tmpSalesEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
            _tmpSalesEntity.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate)));
            _tmpSalesEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpSalesEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesEntity.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
            _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
          }
          // If the key is present but the fetch found no match, the placeholder stays null, so the
          // client comes out null in that case too.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          }  else  {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _tmpSalesAccountEntity = _collectionAccountsEntity.get(_tmpKey_13);
          }  else  {
            _tmpSalesAccountEntity = null;
          }
          ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntity.get(_tmpKey_14);
          }
          // List relations are never null in the result. A NULL key and a key with no matches both
          // give an empty list.
          if (_tmpSaleProductEntitiesCollection == null) {
              _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_15);
          }
          if (_tmpTaxEntitiesCollection == null) {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          // The ledger and its entries key on uniqueKeyFKLedger, not on the sale key.
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          }  else  {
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
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
              _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithPaymentEntity_1.get(_tmpKey_20);
          }
          if (_tmpLinkWithSalesReturnEntitiesCollection == null) {
              _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          // Discount and round-off key on the sale's own unique key and hold one entity each, not
          // a list.
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
          }  else  {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
          }  else  {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpSaleAttachmentCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleAttachmentCollection = _collectionSaleAttachment.get(_tmpKey_23);
          }
          if (_tmpSaleAttachmentCollection == null) {
              _tmpSaleAttachmentCollection = new ArrayList<AttachmentEntity>();
          }
          _result = new SalesAllData();
          _result.setSalesEntity(_tmpSalesEntity);
          _result.setClientEntity(_tmpClientEntity);
          _result.setSalesAccountEntity(_tmpSalesAccountEntity);
          _result.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _result.setTaxEntities(_tmpTaxEntitiesCollection);
          _result.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _result.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // Attachments are assigned to the field directly; every other relation goes through a
          // setter.
          _result.saleAttachmentList = _tmpSaleAttachmentCollection;
        }  else  {
          _result = null;
        }
        // The transaction is marked successful even when no row was found. The method only reads,
        // so the commit changes nothing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This is reached on every path. If an exception skipped the success mark above, the
      // transaction ends as a rollback.
      __db.endTransaction();
    }
  }

}
