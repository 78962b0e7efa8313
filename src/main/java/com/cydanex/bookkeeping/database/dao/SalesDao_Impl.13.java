package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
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
import java.util.List;

/**
 * Room implementation of SalesDao. Every query runs against __db, and each statement acquired here
 * is released in a finally block.
 */
public final class SalesDao_Impl implements SalesDao {
  private final RoomDatabase __db;

  /**
   * Returns one SalesAllData per SalesEntity row whose uniqueKeySales is in uniqueKeys, with every
   * relation attached. Duplicate keys do not duplicate rows, because IN matches each row at most
   * once. A null key is bound as NULL, which never equals anything in SQL, so it matches no row.
   */
  @Override
  public List<SalesAllData> getAllSaleDataByUniqueKey(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The key list is spliced into the SQL as placeholders. For example, three keys give "SELECT *
    // FROM SalesEntity WHERE uniqueKeySales IN(?,?,?)".
    _stringBuilder.append(" FROM SalesEntity WHERE uniqueKeySales IN(");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, one per key.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The main query and all the relationship fetches below run in one transaction, so every
    // related table is read from the same state as the sales rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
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
        // These maps are keyed by the join value. The first pass only collects keys: to-one
        // relations get a null placeholder and to-many relations get an empty list. The
        // __fetchRelationship calls then fill them. Sales rows sharing a key share one entry, so
        // each related record is fetched once per key.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntity = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        // This is a second map over the same sale key, filled by a different fetch method. It
        // feeds linkWithSalesReturnEntities, while the first map feeds linkWithPaymentEntities.
        // Merging the two maps would mix both lists.
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity_1 = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          // Rows with a null foreign key add no map entry, and they get a null relation or an
          // empty list in the second pass.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          // The account relation is keyed by the uniqueKeyTransactionFKAccountKey column, not by
          // uniqueKeyFKAccount.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<SaleProductEntity> _tmpList = _collectionSaleProductEntity.get(_tmpKey_2);
            if (_tmpList == null) {
              _tmpList = new ArrayList<SaleProductEntity>();
              _collectionSaleProductEntity.put(_tmpKey_2, _tmpList);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<TaxEntity> _tmpList_1 = _collectionTaxEntity.get(_tmpKey_3);
            if (_tmpList_1 == null) {
              _tmpList_1 = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_3, _tmpList_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<OtherChargeEntity> _tmpList_2 = _collectionOtherChargeEntity.get(_tmpKey_4);
            if (_tmpList_2 == null) {
              _tmpList_2 = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_4, _tmpList_2);
            }
          }
          // The ledger and its entries are keyed by uniqueKeyFKLedger, not by the sale key. Sales
          // that share a ledger key therefore share the same ledger entry and the same entry list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpList_3 = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpList_3 == null) {
              _tmpList_3 = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpList_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<LinkWithPaymentEntity> _tmpList_4 = _collectionLinkWithPaymentEntity.get(_tmpKey_7);
            if (_tmpList_4 == null) {
              _tmpList_4 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, _tmpList_4);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<LinkWithPaymentEntity> _tmpList_5 = _collectionLinkWithPaymentEntity_1.get(_tmpKey_8);
            if (_tmpList_5 == null) {
              _tmpList_5 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity_1.put(_tmpKey_8, _tmpList_5);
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
            ArrayList<AttachmentEntity> _tmpList_6 = _collectionAttachmentEntity.get(_tmpKey_11);
            if (_tmpList_6 == null) {
              _tmpList_6 = new ArrayList<AttachmentEntity>();
              _collectionAttachmentEntity.put(_tmpKey_11, _tmpList_6);
            }
          }
        }
        // Rewinds to before the first row so the second pass starts at row 0. Without this the
        // second loop would see no rows and return an empty list.
        _cursor.moveToPosition(-1);
        // All fetches must run after every key is collected and before the second pass reads the
        // maps.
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
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachmentEntity);
        final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesAllData _item_1;
          final SalesEntity _tmpSalesEntity;
          // A SalesEntity is built unless every column is null. When any column is non-null, a
          // null numeric column is read as 0 through getLong, getInt or getDouble, and a null text
          // column is read as null.
          if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId))) {
            _tmpSalesEntity = new SalesEntity();
            _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
            _tmpSalesEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesEntity.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
            _tmpSalesEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
            // Each date column uses its own converter (YMD, YMDHSMS, Sync or YMDWithNULL). The
            // converter for a column decides how its stored text is parsed, so swapping converters
            // between columns changes the result.
            _tmpSalesEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            final boolean _tmpInvoiceGenerated;
            final int _tmp;
            // The flag is stored as an integer, and any non-zero value means true. For example, 1
            // and 2 both give true, and only 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpInvoiceGenerated = _tmp != 0;
            _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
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
          }  else  {
            _tmpSalesEntity = null;
          }
          // A to-one relation is null when the key column is null or when the fetch left the
          // placeholder empty.
          final ClientEntity _tmpClientEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeyFKClient) ? _collectionClientEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKClient)) : null;
          final AccountsEntity _tmpSalesAccountEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) ? _collectionAccountsEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey)) : null;
          // To-many collections are never null: a null sale key or a missing entry falls back to a
          // new empty list.
          ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpSaleProductEntitiesCollection == null) {
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? _collectionLedgerEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger)) : null;
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithPaymentEntity_1.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpLinkWithSalesReturnEntitiesCollection == null) {
            _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          // Discount and round-off are one-to-one with the sale and keyed by uniqueKeySales.
          final DiscountEntity _tmpDiscountEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeySales) ? _collectionDiscountEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales)) : null;
          final RoundOffEntity _tmpRoundOffEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeySales) ? _collectionRoundOffEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales)) : null;
          ArrayList<AttachmentEntity> _tmpAttachmentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpAttachmentEntitiesCollection = _collectionAttachmentEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpAttachmentEntitiesCollection == null) {
            _tmpAttachmentEntitiesCollection = new ArrayList<AttachmentEntity>();
          }
          _item_1 = new SalesAllData();
          _item_1.setSalesEntity(_tmpSalesEntity);
          _item_1.setClientEntity(_tmpClientEntityRelation);
          _item_1.setSalesAccountEntity(_tmpSalesAccountEntityRelation);
          _item_1.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _item_1.setTaxEntities(_tmpTaxEntitiesCollection);
          _item_1.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item_1.setLedgerEntity(_tmpLedgerEntityRelation);
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item_1.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _item_1.setDiscountEntity(_tmpDiscountEntityRelation);
          _item_1.setRoundOffEntity(_tmpRoundOffEntityRelation);
          // Attachments are assigned through the field directly, unlike the other relations, which
          // use setters.
          _item_1.saleAttachmentList = _tmpAttachmentEntitiesCollection;
          _result.add(_item_1);
        }
        // The transaction is marked successful only after every row is built. An exception skips
        // this line, and endTransaction then ends the transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released even on failure. After release the
        // statement goes back to Room's pool and must not be used again.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction ends in the outer finally, after the cursor is closed, whether the inner
      // block returned or threw.
      __db.endTransaction();
    }
  }

  /**
   * Returns the serverModifiedDate text of the newest row for the organization, or null when it
   * has no rows. The value is returned as stored, without a date converter.
   */
  @Override
  public String getLastModifiedDateFromDb(final long organizationId) {
    // The ordering compares the stored text, so "newest" holds only when that text sorts in time
    // order. SQLite places NULLs last in DESC order, so a null comes back only when every matching
    // row's value is null.
    final String _sql = "SELECT serverModifiedDate FROM SalesEntity WHERE organizationId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    // This is a single read and runs without an explicit transaction, unlike the relation query
    // above.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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
