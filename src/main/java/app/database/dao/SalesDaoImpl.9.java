package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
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

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  @Override
  public List<SalesAllData> findAllByStatus(final int pushFlag) {
    // The argument is matched against SRE.entityType, not against any SalesEntity column. Because
    // this filter is on the LEFT JOINed table, a sale with no SyncRejectedEntity row has NULL
    // there, never equals the argument, and is left out. A sale matched by several
    // SyncRejectedEntity rows comes back once per match. There is no ORDER BY, so the order of the
    // list is whatever SQLite returns.
    final String _sql = "SELECT * FROM SalesEntity AS SE LEFT JOIN SyncRejectedEntity SRE ON SE.uniqueKeySales=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
    // The 1 is the number of bind arguments. The statement comes from Room's shared pool and must
    // be released, which the inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pushFlag);
    // Room throws here if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The main query and all twelve relationship fetches run inside one transaction, so every read
    // sees the same state of the database. The outer finally ends the transaction on every path,
    // including when an exception is thrown.
    __db.beginTransaction();
    try {
      final Cursor _cursorIndices = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the name is absent from the result, so these strings must match
        // the column names exactly. SELECT * over the join returns the columns of both tables.
        final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeyFKLedger");
        // The column read is uniqueKeyTransactionFKAccountKey. Its value goes to
        // setUniqueKeyFKSaleAccountKey and is also the key for the sales account relationship, so
        // renaming the column means changing this string in all three places.
        final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "balance");
        final int _cursorIndexOfIsInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "invoiceGenerated");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "organizationId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "serverModifiedDate");
        // The column is discountOnFlag; its value is passed to setDiscountOnFlag below.
        final int _cursorIndexOfDiscountOrFlag = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "discountOnFlag");
        final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uniqueFKEstimate");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "notes");
        final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "invoiceRefNo");
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "poDate");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "dueDateFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taxType");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taxOnFlag");
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clientId");
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "accountId");
        final int _cursorIndexOfPOSMode = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isFromPOSMode");
        final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "sriLankaInvoiceDetails");
        // To-one maps start each key with a null value for the matching fetch to fill; to-many
        // maps start each key with an empty list. Client rows are keyed by uniqueKeyFKClient, the
        // sales account by uniqueKeyTransactionFKAccountKey, the ledger and its entries by
        // uniqueKeyFKLedger, and everything else by uniqueKeySales.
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
        // Collect the keys of all related rows first, then load them in bulk.
        while (_cursorIndices.moveToNext()) {
          final String _tmpKey;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          // A NULL foreign key adds nothing, so no related row is looked up for it. When several
          // rows carry the same key, putting it again keeps a single entry.
          if (_tmpKey != null) {
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          if (_tmpKey_1 != null) {
            _collectionSalesAccountEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_2 != null) {
            // The containsKey guard keeps the first list for a key. Without it a later row with
            // the same key would replace that list, and earlier rows would point at a different
            // list from later ones.
            if (!_collectionSaleProductEntities.containsKey(_tmpKey_2)) {
              _collectionSaleProductEntities.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxEntities.containsKey(_tmpKey_3)) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_6 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_7;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_7 != null) {
            if (!_collectionLinkWithPaymentEntities.containsKey(_tmpKey_7)) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_8 != null) {
            if (!_collectionLinkWithSalesReturnEntities.containsKey(_tmpKey_8)) {
              _collectionLinkWithSalesReturnEntities.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_9;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_9 != null) {
            _collectionDiscountEntity.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_10 != null) {
            _collectionRoundOffEntity.put(_tmpKey_10, null);
          }
          final String _tmpKey_11;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionSaleAttachmentList.containsKey(_tmpKey_11)) {
              _collectionSaleAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // The key-collecting loop leaves the cursor past the last row. Rewinding to -1 makes the
        // next moveToNext land on the first row again; without it the build loop below would add
        // nothing and the method would return an empty list.
        _cursorIndices.moveToPosition(-1);
        // Each fetch receives one of the maps filled above and loads the related rows for all its
        // keys together. When the query returns no rows, every map is empty and the method returns
        // an empty list.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity2(_collectionClientEntity);
        __fetchRelationshipSalesAccountEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity2(_collectionSalesAccountEntity);
        __fetchRelationshipSaleProductEntitiesAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity2(_collectionSaleProductEntities);
        __fetchRelationshipTaxEntitiesAscomAccountingBookkeepingDatabaseEntitiesTaxEntity2(_collectionTaxEntities);
        __fetchRelationshipOtherChargeEntitiesAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity2(_collectionOtherChargeEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity2(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity2(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntitiesAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity2(_collectionLinkWithPaymentEntities);
        __fetchRelationshipLinkWithSalesReturnEntitiesAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity2(_collectionLinkWithSalesReturnEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity2(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity2(_collectionRoundOffEntity);
        __fetchRelationshipSaleAttachmentListAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity2(_collectionSaleAttachmentList);
        // The list is sized to the row count, since exactly one SalesAllData is added per row.
        final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursorIndices.getCount());
        while (_cursorIndices.moveToNext()) {
          final SalesAllData _item;
          final SalesEntity _tmpSalesEntity;
          // The sale is null only when every one of these columns is NULL; one non-null column is
          // enough to build it. Any column added to SalesEntity has to join this test as well as
          // the reads below, or a row holding only that column would come back as a null sale.
          if (_cursorIndices.isNull(_cursorIndexOfSalesId) && _cursorIndices.isNull(_cursorIndexOfSalesFormatNumber)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeySales)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeyFKAccount)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeyFKClient)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)  && _cursorIndices.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursorIndices.isNull(_cursorIndexOfCreateDate)  && _cursorIndices.isNull(_cursorIndexOfAmount) && _cursorIndices.isNull(_cursorIndexOfProductAmount) && _cursorIndices.isNull(_cursorIndexOfBalance) && _cursorIndices.isNull(_cursorIndexOfIsInvoiceGenerated) && _cursorIndices.isNull(_cursorIndexOfOrganizationId)  && _cursorIndices.isNull(_cursorIndexOfEnable)  && _cursorIndices.isNull(_cursorIndexOfPushFlag)  && _cursorIndices.isNull(_cursorIndexOfDeviceCreatedDate)  && _cursorIndices.isNull(_cursorIndexOfServerModifiedDate)  && _cursorIndices.isNull(_cursorIndexOfDiscountOrFlag) && _cursorIndices.isNull(_cursorIndexOfUniqueFKEstimate) && _cursorIndices.isNull(_cursorIndexOfHeaderInvoice)  && _cursorIndices.isNull(_cursorIndexOfFooterInvoice)  && _cursorIndices.isNull(_cursorIndexOfNotes)  && _cursorIndices.isNull(_cursorIndexOfInvoiceRefNo)  && _cursorIndices.isNull(_cursorIndexOfPoNumber)  && _cursorIndices.isNull(_cursorIndexOfPoDate) && _cursorIndices.isNull(_cursorIndexOfTermAndCondition)  && _cursorIndices.isNull(_cursorIndexOfUserCustomFields) && _cursorIndices.isNull(_cursorIndexOfDueDate) && _cursorIndices.isNull(_cursorIndexOfDueDateFlag)  && _cursorIndices.isNull(_cursorIndexOfTaxType) && _cursorIndices.isNull(_cursorIndexOfTaxOnFlag) && _cursorIndices.isNull(_cursorIndexOfClientId)  && _cursorIndices.isNull(_cursorIndexOfAccountId)  && _cursorIndices.isNull(_cursorIndexOfPOSMode) && _cursorIndices.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
            _tmpSalesEntity = null;
          } else {
            _tmpSalesEntity = new SalesEntity();
            // Primitive fields from here on (ids, amounts, flags) are read with getLong, getDouble
            // or getInt and no NULL check, so those columns are expected always to hold a value.
            final long _tmpSalesId;
            _tmpSalesId = _cursorIndices.getLong(_cursorIndexOfSalesId);
            _tmpSalesEntity.setSalesId(_tmpSalesId);
            final String _tmpSalesFormatNumber;
            if (_cursorIndices.isNull(_cursorIndexOfSalesFormatNumber)) {
              _tmpSalesFormatNumber = null;
            } else {
              _tmpSalesFormatNumber = _cursorIndices.getString(_cursorIndexOfSalesFormatNumber);
            }
            _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
            final String _tmpUniqueKeySales;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpUniqueKeySales = null;
            } else {
              _tmpUniqueKeySales = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
            }
            _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
            final String _tmpUniqueKeyFKAccount;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKSaleAccountKey;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpUniqueKeyFKSaleAccountKey = null;
            } else {
              _tmpUniqueKeyFKSaleAccountKey = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
            final String _tmp;
            if (_cursorIndices.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursorIndices.getString(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            // Dates are stored as strings and each kind goes through its own converter: createDate
            // through DateConverter, deviceCreatedDate through DeviceDateConverter,
            // serverModifiedDate through ServerDateConverter. A NULL column reaches the converter
            // as null.
            _tmpCreateDate = DateConverter.convert(_tmp);
            _tmpSalesEntity.setCreateDate(_tmpCreateDate);
            final double _tmpAmount;
            _tmpAmount = _cursorIndices.getDouble(_cursorIndexOfAmount);
            _tmpSalesEntity.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursorIndices.getDouble(_cursorIndexOfProductAmount);
            _tmpSalesEntity.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = _cursorIndices.getDouble(_cursorIndexOfBalance);
            _tmpSalesEntity.setBalance(_tmpBalance);
            final boolean _tmpIsInvoiceGenerated;
            final int _tmp_1;
            _tmp_1 = _cursorIndices.getInt(_cursorIndexOfIsInvoiceGenerated);
            // Any non-zero integer counts as true: 1 and 2 both give true, and only 0 gives false.
            // isFromPOSMode below follows the same rule.
            _tmpIsInvoiceGenerated = _tmp_1 != 0;
            _tmpSalesEntity.setInvoiceGenerated(_tmpIsInvoiceGenerated);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursorIndices.getLong(_cursorIndexOfOrganizationId);
            _tmpSalesEntity.setOrganizationId(_tmpOrganizationId);
            final int _tmpEnable;
            _tmpEnable = _cursorIndices.getInt(_cursorIndexOfEnable);
            _tmpSalesEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursorIndices.getInt(_cursorIndexOfPushFlag);
            _tmpSalesEntity.setPushFlag(_tmpPushFlag);
            final String _tmp_2;
            if (_cursorIndices.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursorIndices.getString(_cursorIndexOfDeviceCreatedDate);
            }
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DeviceDateConverter.convert(_tmp_2);
            _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_3;
            if (_cursorIndices.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursorIndices.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = ServerDateConverter.convert(_tmp_3);
            _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final int _tmpDiscountFlag;
            _tmpDiscountFlag = _cursorIndices.getInt(_cursorIndexOfDiscountOrFlag);
            _tmpSalesEntity.setDiscountOnFlag(_tmpDiscountFlag);
            final String _tmpUniqueFKEstimate;
            if (_cursorIndices.isNull(_cursorIndexOfUniqueFKEstimate)) {
              _tmpUniqueFKEstimate = null;
            } else {
              _tmpUniqueFKEstimate = _cursorIndices.getString(_cursorIndexOfUniqueFKEstimate);
            }
            _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
            final String _tmpHeaderInvoice;
            if (_cursorIndices.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = _cursorIndices.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (_cursorIndices.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = _cursorIndices.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (_cursorIndices.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursorIndices.getString(_cursorIndexOfNotes);
            }
            _tmpSalesEntity.setNotes(_tmpNotes);
            final String _tmpInvoiceRefNo;
            if (_cursorIndices.isNull(_cursorIndexOfInvoiceRefNo)) {
              _tmpInvoiceRefNo = null;
            } else {
              _tmpInvoiceRefNo = _cursorIndices.getString(_cursorIndexOfInvoiceRefNo);
            }
            _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
            final String _tmpPONumber;
            if (_cursorIndices.isNull(_cursorIndexOfPoNumber)) {
              _tmpPONumber = null;
            } else {
              _tmpPONumber = _cursorIndices.getString(_cursorIndexOfPoNumber);
            }
            _tmpSalesEntity.setPoNumber(_tmpPONumber);
            final String _tmp_4;
            if (_cursorIndices.isNull(_cursorIndexOfPoDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursorIndices.getString(_cursorIndexOfPoDate);
            }
            final Date _tmpPODate;
            // poDate uses DueDateConverter, the same converter as dueDate below, so both columns
            // must be stored in the format that converter reads.
            _tmpPODate = DueDateConverter.convert(_tmp_4);
            _tmpSalesEntity.setPoDate(_tmpPODate);
            final String _tmpTermAndCondition;
            if (_cursorIndices.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursorIndices.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            if (_cursorIndices.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursorIndices.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmp_5;
            if (_cursorIndices.isNull(_cursorIndexOfDueDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursorIndices.getString(_cursorIndexOfDueDate);
            }
            final Date _tmpDueDate;
            _tmpDueDate = DueDateConverter.convert(_tmp_5);
            _tmpSalesEntity.setDueDate(_tmpDueDate);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursorIndices.getInt(_cursorIndexOfDueDateFlag);
            _tmpSalesEntity.setDueDateFlag(_tmpDueDateFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursorIndices.getInt(_cursorIndexOfTaxType);
            _tmpSalesEntity.setTaxType(_tmpTaxType);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursorIndices.getInt(_cursorIndexOfTaxOnFlag);
            _tmpSalesEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final long _tmpClientId;
            _tmpClientId = _cursorIndices.getLong(_cursorIndexOfClientId);
            _tmpSalesEntity.setClientId(_tmpClientId);
            final long _tmpAccountId;
            _tmpAccountId = _cursorIndices.getLong(_cursorIndexOfAccountId);
            _tmpSalesEntity.setAccountId(_tmpAccountId);
            final boolean _tmpIsFromPOSMode;
            final int _tmp_6;
            _tmp_6 = _cursorIndices.getInt(_cursorIndexOfPOSMode);
            _tmpIsFromPOSMode = _tmp_6 != 0;
            _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
            final String _tmpSriLankaInvoiceDetails;
            if (_cursorIndices.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
              _tmpSriLankaInvoiceDetails = null;
            } else {
              _tmpSriLankaInvoiceDetails = _cursorIndices.getString(_cursorIndexOfSriLankaInvoiceDetails);
            }
            _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_12;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          // The map entry started as null, so the client stays null unless the fetch stored a
          // ClientEntity for this key. The same holds for the account, ledger, discount and
          // round-off lookups below.
          if (_tmpKey_12 != null) {
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpSalesAccountEntity;
          final String _tmpKey_13;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          if (_tmpKey_13 != null) {
            _tmpSalesAccountEntity = _collectionSalesAccountEntity.get(_tmpKey_13);
          } else {
            _tmpSalesAccountEntity = null;
          }
          final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
          final String _tmpKey_14;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          // A non-null key was added to the map by the first pass over this same row, so the
          // lookup finds that key's list. A sale whose uniqueKeySales is NULL gets a fresh empty
          // list instead of null, so the list setters never receive null on that path.
          if (_tmpKey_14 != null) {
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntities.get(_tmpKey_14);
          } else {
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_15;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_15 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          final String _tmpKey_16;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_17;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_17 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          final String _tmpKey_18;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursorIndices.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_18 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          final String _tmpKey_19;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
          final String _tmpKey_20;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_20 != null) {
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithSalesReturnEntities.get(_tmpKey_20);
          } else {
            _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_21;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_21 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_22;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_22 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
          } else {
            _tmpRoundOffEntity = null;
          }
          final ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection;
          final String _tmpKey_23;
          if (_cursorIndices.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursorIndices.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_23 != null) {
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_tmpKey_23);
          } else {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // An item is built even when the sale itself is null, so callers of getSalesEntity()
          // must allow for null.
          _item = new SalesAllData();
          _item.setSalesEntity(_tmpSalesEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setSalesAccountEntity(_tmpSalesAccountEntity);
          _item.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // Rows that share a uniqueKeySales get the same list instance here and in every other
          // to-many setter above, because each map holds exactly one list per key. Changing one
          // item's list changes it for every item with that key, including duplicates of the same
          // sale produced by the join.
          _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
          _result.add(_item);
        }
        // This is reached only after every row is built. An exception earlier skips it, and
        // endTransaction then ends the transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released on every path, including exceptions. The
        // statement must not be used after release because the pool may hand it out again.
        _cursorIndices.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
