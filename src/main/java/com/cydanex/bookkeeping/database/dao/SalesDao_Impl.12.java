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
import java.util.Date;
import java.util.List;

/**
 * Runs sales queries against __db and maps each row, with its related records, into SalesAllData.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class SalesDao_Impl implements SalesDao {
  private final RoomDatabase __db;

  // Reads up to limit sales rows for one organization and returns each as a SalesAllData with its
  // client, sale account, products, taxes, other charges, ledger, ledger entries, payment links,
  // sales-return links, discount, round-off and attachments. The list has one entry per matching
  // row, in cursor order, and is empty when nothing matches.
  @Override
  public List<SalesAllData> getAllNewSaleDataByPushFlag(long organizationId, int limit) {
    // Only rows of this organization whose pushFlag is 0, 1 or 2 are returned; any other pushFlag
    // value is skipped. With no ORDER BY, which rows fill the limit is left to SQLite. A limit of
    // 0 returns an empty list, and in SQLite a negative limit means no upper bound.
    final String _sql = "SELECT * FROM SalesEntity WHERE organizationId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    // The statement comes from a shared pool with room for two arguments and is released in the
    // inner finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based and follow the order of the ? marks: organizationId first, limit
    // second.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // This is a blocking read, and this call guards against running it from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The main query and all relation fetches run in one transaction, so the related rows are read
    // against the same database state as the sales rows.
    __db.beginTransaction();
    try {
      // Passing true lets the cursor be copied into memory when needed, since this method walks it
      // twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // SELECT * is read by column name, so each lookup throws if its column is missing from the
        // table; the column order in the table does not matter.
        final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The column is uniqueKeyTransactionFKAccountKey. It supplies the key for the sale account
        // relation and is separate from uniqueKeyFKAccount, which no relation here uses.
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
        // One map per relation, keyed by the string column the relation joins on. Single-valued
        // relations start with null values and list relations with empty lists; the second pass
        // reads back whatever the fetch step leaves in them.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionSalesAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntities = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturnEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect every distinct key before any relation is loaded. Rows with a null
        // key add nothing, and a key repeated across rows collapses to one map entry, so each
        // relation is loaded once per key rather than once per row.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _collectionSalesAccountEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            // Create the list only when the key is absent, so rows that share a sales key share
            // one list instead of replacing it.
            if (_collectionSaleProductEntities.get(_tmpKey_2) == null) {
              _collectionSaleProductEntities.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
            }
          }
          // uniqueKeySales keys the product, tax, other-charge, payment-link, sales-return-link,
          // discount, round-off and attachment relations; each block repeats the null test for its
          // own map.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionTaxEntities.get(_tmpKey_3) == null) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionOtherChargeEntities.get(_tmpKey_4) == null) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          // The ledger and its entries are both keyed by uniqueKeyFKLedger, not by the sales key.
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
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionLinkWithPaymentEntities.get(_tmpKey_7) == null) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionLinkWithSalesReturnEntities.get(_tmpKey_8) == null) {
              _collectionLinkWithSalesReturnEntities.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          // Discount and round-off hold one value per sales key; the null placed here stays unless
          // the fetch step replaces it.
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
            if (_collectionSaleAttachmentList.get(_tmpKey_11) == null) {
              _collectionSaleAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // Rewind to before the first row so the second pass's moveToNext starts at row 0 again.
        // Without this the assembly loop would see no rows and the method would return an empty
        // list.
        _cursor.moveToPosition(-1);
        // All relations are loaded here, between the two passes, so the assembly loop only does
        // map lookups. The first pass must have put every key into the maps before these calls.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionSalesAccountEntity);
        __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntities);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithSalesReturnEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionSaleAttachmentList);
        // Sized to the row count; one SalesAllData is added per row, even when its SalesEntity is
        // null.
        final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesEntity _item;
          // The SalesEntity is left null only when every one of its columns is null in this row. A
          // single non-null column is enough to build the object, so callers must handle a null
          // sales entity inside a non-null SalesAllData.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId);
          if (_tmpIsNull) {
            _item = null;
          } else {
            _item = new SalesEntity();
            final long _tmpSalesId;
            _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
            _item.setSalesId(_tmpSalesId);
            final String _tmpSalesFormatNumber;
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            _item.setSalesFormatNumber(_tmpSalesFormatNumber);
            final String _tmpUniqueKeySales;
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _item.setUniqueKeySales(_tmpUniqueKeySales);
            final String _tmpUniqueKeyFKAccount;
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKSaleAccountKey;
            _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _item.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            final Date _tmpCreateDate;
            // Date columns are stored as strings and turned into Date by a converter chosen per
            // column; swapping one converter for another changes how that column's text is read.
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _item.setCreateDate(_tmpCreateDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _item.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _item.setBalance(_tmpBalance);
            final boolean _tmpInvoiceGenerated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Stored as an integer; any non-zero value reads as true, so 2 or -1 also count as
            // generated.
            _tmpInvoiceGenerated = _tmp_1 != 0;
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _item.setOrganizationId(_tmpOrganizationId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _item.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpUniqueFKEstimate;
            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            _item.setUniqueFKEstimate(_tmpUniqueFKEstimate);
            final String _tmpHeaderInvoice;
            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            _item.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            _item.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item.setNotes(_tmpNotes);
            final String _tmpInvoiceRefNo;
            _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
            _item.setInvoiceRefNo(_tmpInvoiceRefNo);
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            _item.setPoNumber(_tmpPoNumber);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
            final Date _tmpPoDate;
            // poDate and dueDate share the WithNULL converter, unlike the other date columns.
            _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_4);
            _item.setPoDate(_tmpPoDate);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _item.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _item.setUserCustomFields(_tmpUserCustomFields);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            final Date _tmpDueDate;
            _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_5);
            _item.setDueDate(_tmpDueDate);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
            _item.setDueDateFlag(_tmpDueDateFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _item.setTaxType(_tmpTaxType);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _item.setTaxOnFlag(_tmpTaxOnFlag);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item.setClientId(_tmpClientId);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _item.setAccountId(_tmpAccountId);
          }
          // Single-valued relations come back null when the row has no key or the map still holds
          // null for it.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _tmpSalesAccountEntity = _collectionSalesAccountEntity.get(_tmpKey_13);
          } else {
            _tmpSalesAccountEntity = null;
          }
          ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntities.get(_tmpKey_14);
          } else {
            _tmpSaleProductEntitiesCollection = null;
          }
          // List relations are never null in the result: a null key or missing entry gives a fresh
          // empty list. Rows with the same key get the same list instance, so changing one row's
          // list changes the others.
          if (_tmpSaleProductEntitiesCollection == null) {
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = null;
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = null;
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = null;
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithSalesReturnEntities.get(_tmpKey_20);
          } else {
            _tmpLinkWithSalesReturnEntitiesCollection = null;
          }
          if (_tmpLinkWithSalesReturnEntitiesCollection == null) {
            _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_tmpKey_23);
          } else {
            _tmpSaleAttachmentListCollection = null;
          }
          if (_tmpSaleAttachmentListCollection == null) {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // Built for every row, so the result keeps the cursor's row count and order.
          final SalesAllData _item_1 = new SalesAllData();
          _item_1.setSalesEntity(_item);
          _item_1.setClientEntity(_tmpClientEntity);
          _item_1.setSalesAccountEntity(_tmpSalesAccountEntity);
          _item_1.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _item_1.setTaxEntities(_tmpTaxEntitiesCollection);
          _item_1.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item_1.setLedgerEntity(_tmpLedgerEntity);
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item_1.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _item_1.setDiscountEntity(_tmpDiscountEntity);
          _item_1.setRoundOffEntity(_tmpRoundOffEntity);
          // Attachments are assigned to the field directly rather than through a setter.
          _item_1.saleAttachmentList = _tmpSaleAttachmentListCollection;
          _result.add(_item_1);
        }
        // Marked successful only after every row is built; an exception before this point leaves
        // the transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to the pool on every path, before the
        // transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Commits if marked successful above, otherwise rolls back.
      __db.endTransaction();
    }
  }
}
