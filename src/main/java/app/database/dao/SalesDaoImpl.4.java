package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesDetailData;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.database.converter.DateConverter;
import app.database.converter.DeviceDateConverter;
import app.database.converter.DueDateConverter;
import app.database.converter.ServerDateConverter;

/**
 * Implements SalesDao over the Room database held in __db. The detail query reads the sales rows
 * and all their related rows inside one transaction.
 */
public final class SalesDaoImpl implements SalesDao {
  /**
   * Every query and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Returns the organization's sales with client, products, taxes, discount, other charges and
   * round-off attached, newest createDate first. Placeholders 2, 3, 6 and 8 take dateStartPurse,
   * 4, 5, 7 and 9 take dateEndPurse, and 10 and 11 take date.
   */
  @Override
  public List<SalesDetailData> findDetailsByRange(final String dateStartPurse, final String dateEndPurse,
      final Date date, final long organizationId) {
    // The range test applies only when both bounds are non-null and non-empty. If either is null
    // or '' the first CASE yields 1 and no range filter applies; start "X" with end "" still lists
    // every row, not an open-ended range. BETWEEN includes both ends. The second CASE drops the
    // lower bound when the converted date is null.
    final String _sql = "SELECT * FROM SalesEntity WHERE organizationId = ? "
            + "AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''"
            + "THEN 1 "
            + "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 "
            + "ELSE 0 END "
            + "AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END "
            + "ORDER BY createDate DESC";
    // The count must equal the number of ? placeholders in _sql. Adding or removing a placeholder
    // means changing this number and the bindings below together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    // Each placeholder is bound separately even when it repeats a value. A null binds SQL NULL, so
    // the IS NULL tests in the query see it.
    if (dateStartPurse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateStartPurse);
    }
    _argIndex = 3;
    if (dateStartPurse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateStartPurse);
    }
    _argIndex = 4;
    if (dateEndPurse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateEndPurse);
    }
    _argIndex = 5;
    if (dateEndPurse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateEndPurse);
    }
    _argIndex = 6;
    if (dateStartPurse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateStartPurse);
    }
    _argIndex = 7;
    if (dateEndPurse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateEndPurse);
    }
    _argIndex = 8;
    if (dateStartPurse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateStartPurse);
    }
    _argIndex = 9;
    if (dateEndPurse == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateEndPurse);
    }
    _argIndex = 10;
    // The date is converted twice, once for the IS NULL test at 10 and once for the comparison at
    // 11. Both must come from the same value or the CASE would test one date and compare another.
    final String _tmp = DateConverter.toDbString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toDbString(date);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // This is the Room guard against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The main query and the six relation loads share one transaction, so the related rows are
    // read against the same state as the sales rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column indexes are resolved once by name. A column missing from SELECT * throws here,
        // before any row is read.
        final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // This column is read into setUniqueKeyFKSaleAccountKey further down; the column and
        // setter names differ.
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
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
        // The keys of these maps are relation keys. The single-valued maps (client, discount,
        // round-off) start each key at null, and the list maps start each key with an empty list.
        final ArrayMap<String, ClientEntity> _collectionParentClient = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionParentSaleProduct = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionParentTax = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionParentDiscount = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionParentOtherCharge = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, RoundOffEntity> _collectionParentRoundOff = new ArrayMap<String, RoundOffEntity>();
        // First pass: collect relation keys so related rows can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyClient);
          }
          if (_tmpKey != null) {
            // Putting the key again for a repeated client is harmless because the map keeps one
            // entry per key.
            _collectionParentClient.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_1 != null) {
            // The containsKey check keeps the first list. Two rows with the same uniqueKeySales
            // then share one list instead of the second replacing it.
            if (!_collectionParentSaleProduct.containsKey(_tmpKey_1)) {
              _collectionParentSaleProduct.put(_tmpKey_1, new ArrayList<SaleProductEntity>());
            }
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionParentTax.containsKey(_tmpKey_2)) {
              _collectionParentTax.put(_tmpKey_2, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_3 != null) {
            _collectionParentDiscount.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionParentOtherCharge.containsKey(_tmpKey_4)) {
              _collectionParentOtherCharge.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_5 != null) {
            _collectionParentRoundOff.put(_tmpKey_5, null);
          }
        }
        // Rewinds to before the first row so the second pass visits every row again. Without it
        // the second loop would see no rows.
        _cursor.moveToPosition(-1);
        // The loaders run after every key is collected and before any row is assembled. They
        // replace the placeholder entries and fill the lists that the second pass looks up.
        loadClients(_collectionParentClient);
        loadSaleProducts(_collectionParentSaleProduct);
        loadTaxes(_collectionParentTax);
        loadDiscounts(_collectionParentDiscount);
        loadOtherCharges(_collectionParentOtherCharge);
        loadRoundOffEntities(_collectionParentRoundOff);
        // Presized to the row count, since each row yields exactly one SalesDetailData.
        final List<SalesDetailData> _result = new ArrayList<SalesDetailData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesEntity _tmpSalesEntity;
          // The SalesEntity is left null only when every column is null. Any single non-null
          // column produces an entity, with the remaining columns read as they are.
          if (_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
            _tmpSalesEntity = null;
          } else {
            _tmpSalesEntity = new SalesEntity();
            _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
            final String _tmpSalesFormatNumber;
            if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
              _tmpSalesFormatNumber = null;
            } else {
              _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            }
            _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
            final String _tmpUniqueKeySales;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpUniqueKeySales = null;
            } else {
              _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
            }
            _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
            }
            _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKSaleAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpUniqueKeyFKSaleAccountKey = null;
            } else {
              _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            _tmpCreateDate = DateConverter.fromDbString(_tmp_2);
            _tmpSalesEntity.setCreateDate(_tmpCreateDate);
            _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            final boolean _tmpInvoiceGenerated;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Any non-zero stored value counts as true, so 1 and 2 both give true and only 0 gives
            // false.
            _tmpInvoiceGenerated = _tmp_3 != 0;
            _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
            _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DeviceDateConverter.fromDbString(_tmp_4);
            _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = ServerDateConverter.fromDbString(_tmp_5);
            _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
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
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPoDate);
            }
            final Date _tmpPoDate;
            // poDate is parsed with DueDateConverter, the same as dueDate, while createDate,
            // deviceCreatedDate and serverModifiedDate each use their own converter.
            _tmpPoDate = DueDateConverter.fromDbString(_tmp_6);
            _tmpSalesEntity.setPoDate(_tmpPoDate);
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
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDueDate);
            }
            final Date _tmpDueDate;
            _tmpDueDate = DueDateConverter.fromDbString(_tmp_7);
            _tmpSalesEntity.setDueDate(_tmpDueDate);
            _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
            final boolean _tmpIsFromPOSMode;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
            // Any non-zero value marks the sale as from POS mode.
            _tmpIsFromPOSMode = _tmp_8 != 0;
            _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
            final String _tmpSriLankaInvoiceDetails;
            if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
              _tmpSriLankaInvoiceDetails = null;
            } else {
              _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
            }
            _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyClient);
          }
          // A null client key gives a null ClientEntity. So does a key that the loader left at its
          // null placeholder.
          final ClientEntity _tmpClientEntitiesCollection;
          if (_tmpKey_6 != null) {
            _tmpClientEntitiesCollection = _collectionParentClient.get(_tmpKey_6);
          } else {
            _tmpClientEntitiesCollection = null;
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
          if (_tmpKey_7 != null) {
            _tmpSaleProductEntitiesCollection = _collectionParentSaleProduct.get(_tmpKey_7);
          } else {
            // A null sales key still gets a fresh empty list, so the list setters below receive a
            // list and not null.
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          if (_tmpKey_8 != null) {
            _tmpTaxEntitiesCollection = _collectionParentTax.get(_tmpKey_8);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final DiscountEntity _tmpDiscountEntity;
          if (_tmpKey_9 != null) {
            // As with the client, the discount stays null when the key is null or no discount row
            // replaced the placeholder.
            _tmpDiscountEntity = _collectionParentDiscount.get(_tmpKey_9);
          } else {
            _tmpDiscountEntity = null;
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          if (_tmpKey_10 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionParentOtherCharge.get(_tmpKey_10);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (_tmpKey_11 != null) {
            _tmpRoundOffEntity = _collectionParentRoundOff.get(_tmpKey_11);
          } else {
            _tmpRoundOffEntity = null;
          }
          // The item is still built when _tmpSalesEntity is null. The relations are then resolved
          // from the same cursor columns, and the sales key being null yields empty lists and a
          // null discount and round-off.
          final SalesDetailData _item = new SalesDetailData();
          _item.setSalesEntity(_tmpSalesEntity);
          _item.setClientEntity(_tmpClientEntitiesCollection);
          _item.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is assembled. An exception
        // before this point ends it unmarked in the outer finally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends, on both the
        // normal and the exceptional path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs after the inner finally, so the transaction closes last, whether or not it was
      // marked successful.
      __db.endTransaction();
    }
  }

}
