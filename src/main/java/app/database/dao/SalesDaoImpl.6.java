package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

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
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Reads sales rows by unique key and attaches each row's related rows (client, account, products,
 * taxes, charges, ledger, links, discount, round-off, attachments) in one pass per relation.
 */
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  /**
   * Returns one SalesAllData per matching sales row, in cursor order. A null list, an all-null
   * list or an empty list matches no rows and returns an empty result. Must not be called on the
   * main thread.
   */
  @Override
  public List<SalesAllData> findAllByIds(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM SalesEntity WHERE uniqueKeySales IN(");
    // A null list still gets one placeholder, bound to NULL below. The IN test against NULL is
    // never true, so no rows come back. An empty list yields "IN()", which SQLite treats as
    // matching nothing.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders. For example, three keys give
    // "IN(?,?,?)" with arguments bound at positions 1, 2 and 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        // A null key binds NULL and matches no row, but it still uses up its slot. That keeps the
        // positions of later keys aligned with their placeholders.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        // This advances once per key, whether null or not. The last position used equals
        // _inputSize.
        _argIndex++;
      }
    }
    // Room throws here when called from the main thread, before any work on the database starts.
    __db.assertNotMainThread();
    // The main query and every relation fetch run inside one transaction, so all of them read the
    // same state of the database. If anything throws, endTransaction runs without
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      // The cursor is walked twice: once to collect keys and once to build results. It is rewound
      // in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Every column must exist or this throws. A renamed column fails here, before any row is
        // read.
        final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The index name says SaleAccountKey, but the column read is
        // "uniqueKeyTransactionFKAccountKey". The same index feeds setUniqueKeyFKSaleAccountKey
        // and the account relation, so this string must match the column name.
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
        final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
        final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
        // These maps are keyed by the value each relation joins on. The first loop only registers
        // keys. The fetch calls then fill the values in place, and the second loop reads them
        // back. Single-valued relations start as key -> null. List relations start as key -> empty
        // list.
        final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<>();
        final ArrayMap<String, AccountsEntity> _collectionSalesAccount = new ArrayMap<>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProducts = new ArrayMap<>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharges = new ArrayMap<>();
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPayment = new ArrayMap<>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturn = new ArrayMap<>();
        final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachment = new ArrayMap<>();
        // First pass: gather every distinct join key so each relation can be fetched with one
        // query instead of one query per row.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          // A NULL client key is never registered. That row's client stays null in the result.
          if (_tmpKey != null) {
            _collectionClient.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          if (_tmpKey_1 != null) {
            _collectionSalesAccount.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          // The containsKey check keeps the first list created for a key. Rows sharing a sales key
          // therefore share one list instance, and a change to one row's list shows in the
          // other's.
          if (_tmpKey_2 != null) {
            if (!_collectionSaleProducts.containsKey(_tmpKey_2)) {
              _collectionSaleProducts.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxes.containsKey(_tmpKey_3)) {
              _collectionTaxes.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherCharges.containsKey(_tmpKey_4)) {
              _collectionOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          // Both the ledger and its entries are keyed by the ledger key, not the sales key.
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            _collectionLedger.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_6 != null) {
            if (!_collectionLedgerEntry.containsKey(_tmpKey_6)) {
              _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_7 != null) {
            if (!_collectionLinkWithPayment.containsKey(_tmpKey_7)) {
              _collectionLinkWithPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_8 != null) {
            if (!_collectionLinkWithSalesReturn.containsKey(_tmpKey_8)) {
              _collectionLinkWithSalesReturn.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          // Discount and round-off are single-valued and keyed by the sales key. Each sale gets at
          // most one of each, and a repeated key just overwrites null with null.
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_9 != null) {
            _collectionDiscount.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_10 != null) {
            _collectionRoundOff.put(_tmpKey_10, null);
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionAttachment.containsKey(_tmpKey_11)) {
              _collectionAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // Rewind to before the first row, so the next moveToNext lands on row 0 again.
        _cursor.moveToPosition(-1);
        // The fetch calls must run after every key is collected and before the second loop. The
        // second loop only reads the maps and does no further queries.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClient);
        __fetchRelationshipSalesAccountEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionSalesAccount);
        __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProducts);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxes);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherCharges);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedger);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntry);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPayment);
        __fetchRelationshipLinkWithSalesReturnEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithSalesReturn);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOff);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachment);
        // The capacity is the row count, since exactly one result is added per row.
        final ArrayList<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
        // Second pass: build one SalesAllData per row from the columns and the filled maps.
        while (_cursor.moveToNext()) {
          final SalesAllData _item_1;
          final SalesEntity _tmpSalesEntity;
          // SalesEntity is left null only when every column of the row is NULL. If any single
          // column has a value, the entity is built, and the NULL columns get the defaults read
          // below.
          if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails))) {
            _tmpSalesEntity = new SalesEntity();
            final long _tmpSalesId;
            // The numeric reads here and below have no NULL check. A NULL in a long, int or double
            // column is read as 0 or 0.0, and a NULL boolean column as false.
            _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
            _tmpSalesEntity.setSalesId(_tmpSalesId);
            final String _tmpSalesFormatNumberId;
            if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
              _tmpSalesFormatNumberId = null;
            } else {
              _tmpSalesFormatNumberId = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            }
            _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumberId);
            final String _tmpUniqueKeySales;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpUniqueKeySales = null;
            } else {
              _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyTransactionFKAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpUniqueKeyTransactionFKAccountKey = null;
            } else {
              _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Dates are stored as text and parsed by the converter for their column. createDate
            // uses DateConverter. deviceCreatedDate, serverModifiedDate, poDate and dueDate use
            // their own converters, shown below. Each must stay paired with the converter that
            // writes that column.
            _tmpSalesEntity.setCreateDate(DateConverter.fromString(_tmp));
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpSalesEntity.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpSalesEntity.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpSalesEntity.setBalance(_tmpBalance);
            final boolean _tmpInvoiceGenerated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Any non-zero value is true, so 2 or -1 read as true, and only 0 reads as false.
            _tmpInvoiceGenerated = _tmp_1 != 0;
            _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _tmpSalesEntity.setOrganizationId(_tmpOrganizationId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpSalesEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpSalesEntity.setPushFlag(_tmpPushFlag);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpSalesEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_2));
            final String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmpServerModifiedDate = null;
            } else {
              _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            // serverModifiedDate uses ServerDateConverter, a different converter from createDate.
            _tmpSalesEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmpServerModifiedDate));
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpSalesEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpUniqueFKEstimate;
            if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
              _tmpUniqueFKEstimate = null;
            } else {
              _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            }
            _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
            final String _tmpHeaderInvoice;
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpSalesEntity.setNotes(_tmpNotes);
            final String _tmpInvoiceRefNo;
            if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
              _tmpInvoiceRefNo = null;
            } else {
              _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
            }
            _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
            final String _tmpPoNumber;
            if (_cursor.isNull(_cursorIndexOfPoNumber)) {
              _tmpPoNumber = null;
            } else {
              _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            }
            _tmpSalesEntity.setPoNumber(_tmpPoNumber);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            }
            // poDate and dueDate both use DueDateConverter.
            _tmpSalesEntity.setPoDate(DueDateConverter.fromString(_tmp_3));
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _tmpSalesEntity.setDueDate(DueDateConverter.fromString(_tmp_4));
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
            _tmpSalesEntity.setDueDateFlag(_tmpDueDateFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpSalesEntity.setTaxType(_tmpTaxType);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpSalesEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _tmpSalesEntity.setClientId(_tmpClientId);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _tmpSalesEntity.setAccountId(_tmpAccountId);
            final boolean _tmpIsFromPOSMode;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
            // The same non-zero rule as invoiceGenerated applies here.
            _tmpIsFromPOSMode = _tmp_5 != 0;
            _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
            final String _tmpSriLankaInvoiceDetails;
            if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
              _tmpSriLankaInvoiceDetails = null;
            } else {
              _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
            }
            _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
          } else {
            _tmpSalesEntity = null;
          }
          // A client is null when the row's key is NULL, or when the fetch found no client for
          // that key.
          final ClientEntity _tmpClientEntity_1;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey_12 != null) {
            _tmpClientEntity_1 = _collectionClient.get(_tmpKey_12);
          } else {
            _tmpClientEntity_1 = null;
          }
          // The account is looked up by the same column that fed _collectionSalesAccount,
          // "uniqueKeyTransactionFKAccountKey", not by uniqueKeyFKAccount.
          final AccountsEntity _tmpClientEntity_2;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          if (_tmpKey_13 != null) {
            _tmpClientEntity_2 = _collectionSalesAccount.get(_tmpKey_13);
          } else {
            _tmpClientEntity_2 = null;
          }
          // The list relations are never null here. A NULL sales key gets a fresh empty list. A
          // non-NULL key finds the list created in the first pass, which may still be empty after
          // the fetch.
          final ArrayList<SaleProductEntity> _tmpSaleProductEntities_1;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_14 != null) {
            _tmpSaleProductEntities_1 = _collectionSaleProducts.get(_tmpKey_14);
          } else {
            _tmpSaleProductEntities_1 = new ArrayList<SaleProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntities;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_15 != null) {
            _tmpTaxEntities = _collectionTaxes.get(_tmpKey_15);
          } else {
            _tmpTaxEntities = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntities;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntities = _collectionOtherCharges.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntities = new ArrayList<OtherChargeEntity>();
          }
          // This holds the row's LedgerEntity, looked up by the ledger key. It is null when the
          // key is NULL or no ledger was found.
          final LedgerEntity _tmpOtherChargeEntities_1;
          final String _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_17 != null) {
            _tmpOtherChargeEntities_1 = _collectionLedger.get(_tmpKey_17);
          } else {
            _tmpOtherChargeEntities_1 = null;
          }
          // Ledger entries share the ledger key with the ledger lookup above. A NULL key gives an
          // empty list, not null.
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntity;
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_18 != null) {
            _tmpLedgerEntryEntity = _collectionLedgerEntry.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntity = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntity;
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntity = _collectionLinkWithPayment.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntity = new ArrayList<LinkWithPaymentEntity>();
          }
          // Payment links and sales-return links both hold LinkWithPaymentEntity and are keyed by
          // the sales key, but they come from separate maps filled by separate fetches.
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntity;
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_20 != null) {
            _tmpLinkWithSalesReturnEntity = _collectionLinkWithSalesReturn.get(_tmpKey_20);
          } else {
            _tmpLinkWithSalesReturnEntity = new ArrayList<LinkWithPaymentEntity>();
          }
          // This holds the row's DiscountEntity despite the variable name. It is null if the sale
          // has none.
          final DiscountEntity _tmpLinkWithSalesReturnEntity_1;
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_21 != null) {
            _tmpLinkWithSalesReturnEntity_1 = _collectionDiscount.get(_tmpKey_21);
          } else {
            _tmpLinkWithSalesReturnEntity_1 = null;
          }
          // This holds the row's RoundOffEntity despite the variable name. It is null if the sale
          // has none.
          final RoundOffEntity _tmpDiscountEntity;
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_22 != null) {
            _tmpDiscountEntity = _collectionRoundOff.get(_tmpKey_22);
          } else {
            _tmpDiscountEntity = null;
          }
          // This holds the row's attachment list. It is never null, and it is empty when the key
          // is NULL or nothing was found.
          final ArrayList<AttachmentEntity> _tmpDiscountEntity_1;
          final String _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_23 != null) {
            _tmpDiscountEntity_1 = _collectionAttachment.get(_tmpKey_23);
          } else {
            _tmpDiscountEntity_1 = new ArrayList<AttachmentEntity>();
          }
          _item_1 = new SalesAllData();
          _item_1.setSalesEntity(_tmpSalesEntity);
          _item_1.setClientEntity(_tmpClientEntity_1);
          _item_1.setSalesAccountEntity(_tmpClientEntity_2);
          _item_1.setSaleProductEntities(_tmpSaleProductEntities_1);
          _item_1.setTaxEntities(_tmpTaxEntities);
          _item_1.setOtherChargeEntities(_tmpOtherChargeEntities);
          _item_1.setLedgerEntity(_tmpOtherChargeEntities_1);
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntity);
          _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntity);
          _item_1.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntity);
          _item_1.setDiscountEntity(_tmpLinkWithSalesReturnEntity_1);
          _item_1.setRoundOffEntity(_tmpDiscountEntity);
          // Attachments are set on the field directly, not through a setter like the other
          // relations.
          _item_1.saleAttachmentList = _tmpDiscountEntity_1;
          _result.add(_item_1);
        }
        // This is reached only after every row is built. An exception before it leaves the
        // transaction unmarked when endTransaction runs.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released even on failure. A released statement
        // must not be used again.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs on every path, including failures thrown from the inner block after its cleanup.
      __db.endTransaction();
    }
  }

}
