package app.database.dao;

import androidx.collection.a_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.converters.DateConverter;
import app.database.converters.DeviceDateConverter;
import app.database.converters.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnDetailData;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads sales returns from SalesReturnEntity and attaches their related records to each row.
 */
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase database;

  // Sales returns of an organisation, optionally limited to a date range and a start date,
  // each with its client, products, taxes, discount, other charges and round-off.
  @Override
  public List<SalesReturnDetailData> findReturnDetails(final String query,final String query2,
      final Date startDate, final long orgId) {
    // Placeholders are positional: 1 is orgId, 2, 3, 6 and 8 take query, 4, 5, 7 and 9 take
    // query2, and 10 and 11 take the start date. If either query or query2 is null or empty, the
    // range test yields 1 and every date passes. Only when both are non-empty does createDate
    // BETWEEN query AND query2 apply, inclusive at both ends.
    final String _sql = "SELECT * FROM SalesReturnEntity WHERE orgId = ? AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END ORDER BY createDate DESC";
    // 11 must equal the number of '?' in _sql: 1 for orgId, 8 for the range test and 2 for the
    // start date. Adding a placeholder means raising this count and shifting every later index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query2);
    }
    _argIndex = 5;
    if (query2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query2);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 7;
    if (query2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query2);
    }
    _argIndex = 8;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 9;
    if (query2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query2);
    }
    _argIndex = 10;
    // The start date goes through the same DateConverter that decodes createDate below, so both
    // sides of createDate >= ? are text in one format. A null startDate binds NULL and removes the
    // lower bound. query and query2 are bound exactly as given, so they must already be in that
    // text format for BETWEEN to compare as intended.
    final String _tmp = DateConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    // Bound a second time because the SQL names the start date both in the IS NULL test and in the
    // comparison.
    final String _tmp_1 = DateConverter.fromDate(startDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    this.database.d();
    this.database.e();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
      try {
        // Column positions are looked up once by name, so the loops below do not depend on the
        // column order of SELECT *.
        final int _cursorIndexOfSalesReturnId = CursorUtil.e(_cursor, "salesReturnId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
        final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.e(_cursor, "salesReturnFormatNumber");
        final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.e(_cursor, "uniqueKeySalesReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.e(_cursor, "uniqueKeyFKSaleReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.e(_cursor, "uniqueFKSaleEntity");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(_cursor, "invoiceProductAvailable");
        // There is one map per relation, keyed by a key string from the row. Single-valued
        // relations start with a null value, and list relations start with an empty list.
        final a_2<String, ClientEntity> _collectionClientEntity = new a_2<String, ClientEntity>();
        final a_2<String, ArrayList<SaleReturnProductEntity>> _collectionSaleProductReturnEntities = new a_2<String, ArrayList<SaleReturnProductEntity>>();
        final a_2<String, ArrayList<TaxEntity>> _collectionTaxEntities = new a_2<String, ArrayList<TaxEntity>>();
        final a_2<String, DiscountEntity> _collectionDiscountEntity = new a_2<String, DiscountEntity>();
        final a_2<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new a_2<String, ArrayList<OtherChargeEntity>>();
        final a_2<String, RoundOffEntity> _collectionRoundOffEntity = new a_2<String, RoundOffEntity>();
        // First pass: collect the keys of the related rows so they can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpClientKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpClientKey = null;
          } else {
            _tmpClientKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          // Rows with no client key are left out, so their key never reaches loadClients.
          if (_tmpClientKey != null) {
            _collectionClientEntity.put(_tmpClientKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          if (_tmpKey_1 != null) {
            // containsKey keeps one list per sales return key. Rows that repeat a key share that
            // list instead of replacing it.
            if (!_collectionSaleProductReturnEntities.containsKey(_tmpKey_1)) {
              _collectionSaleProductReturnEntities.put(_tmpKey_1, new ArrayList<SaleReturnProductEntity>());
            }
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionTaxEntities.containsKey(_tmpKey_2)) {
              _collectionTaxEntities.put(_tmpKey_2, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          if (_tmpKey_3 != null) {
            _collectionDiscountEntity.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          if (_tmpKey_5 != null) {
            _collectionRoundOffEntity.put(_tmpKey_5, null);
          }
        }
        // Rewinds to before the first row. Without it, the second loop's moveToNext would return
        // false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        // Each load receives the full key set gathered above. The second pass reads values back
        // from these same maps, so all loads must finish before it starts.
        loadClients(_collectionClientEntity);
        loadSaleReturnProducts(_collectionSaleProductReturnEntities);
        loadTaxes(_collectionTaxEntities);
        loadDiscounts(_collectionDiscountEntity);
        loadOtherCharges(_collectionOtherChargeEntities);
        loadRoundOffEntities(_collectionRoundOffEntity);
        // Sized to the row count, because one item is added per row, including rows whose entity
        // comes out null.
        final List<SalesReturnDetailData> _result = new ArrayList<SalesReturnDetailData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesReturnEntity _tmpSalesReturnEntity;
          // The entity is null only when every column is null. A row with any non-null column
          // yields an entity. Its id, amounts, orgId, enable, pushFlag, discountOnFlag and
          // invoiceProductAvailable are read without a null check.
          if (_cursor.isNull(_cursorIndexOfSalesReturnId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfSalesReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySalesReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKSaleEntity) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable)) {
            _tmpSalesReturnEntity = null;
          } else {
            _tmpSalesReturnEntity = new SalesReturnEntity();
            _tmpSalesReturnEntity.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
            final String _tmpSalesFormatNumber;
            if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
              _tmpSalesFormatNumber = null;
            } else {
              _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            }
            _tmpSalesReturnEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
            final String _tmpSalesReturnFormatNumber;
            if (_cursor.isNull(_cursorIndexOfSalesReturnFormatNumber)) {
              _tmpSalesReturnFormatNumber = null;
            } else {
              _tmpSalesReturnFormatNumber = _cursor.getString(_cursorIndexOfSalesReturnFormatNumber);
            }
            _tmpSalesReturnEntity.setSalesReturnFormatNumber(_tmpSalesReturnFormatNumber);
            final String _tmpUniqueKeySalesReturn;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
              _tmpUniqueKeySalesReturn = null;
            } else {
              _tmpUniqueKeySalesReturn = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            }
            _tmpSalesReturnEntity.setUniqueKeySalesReturn(_tmpUniqueKeySalesReturn);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpSalesReturnEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpSalesReturnEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpSalesReturnEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKSaleReturnAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
              _tmpUniqueKeyFKSaleReturnAccountKey = null;
            } else {
              _tmpUniqueKeyFKSaleReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
            }
            _tmpSalesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(_tmpUniqueKeyFKSaleReturnAccountKey);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            // createDate uses DateConverter, the same converter that formats the start date bound
            // above. The device and server dates each use their own converter.
            _tmpCreateDate = DateConverter.toDate(_tmp_2);
            _tmpSalesReturnEntity.setCreateDate(_tmpCreateDate);
            _tmpSalesReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpSalesReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSalesReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_3);
            _tmpSalesReturnEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_4);
            _tmpSalesReturnEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpUniqueFKSaleEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueFKSaleEntity)) {
              _tmpUniqueFKSaleEntity = null;
            } else {
              _tmpUniqueFKSaleEntity = _cursor.getString(_cursorIndexOfUniqueFKSaleEntity);
            }
            _tmpSalesReturnEntity.setUniqueFKSaleEntity(_tmpUniqueFKSaleEntity);
            final String _tmpHeaderInvoice;
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpSalesReturnEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpSalesReturnEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpSalesReturnEntity.setNotes(_tmpNotes);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpSalesReturnEntity.setUserCustomFields(_tmpUserCustomFields);
            _tmpSalesReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpSalesReturnEntity.setTermAndCondition(_tmpTermAndCondition);
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // Any non-zero value maps to true, not just 1.
            _tmpInvoiceProductAvailable = _tmp_5 != 0;
            _tmpSalesReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            // Can still be null when the key was gathered but no client was placed under it.
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey);
          } else {
            _tmpClientEntity = null;
          }
          final ArrayList<SaleReturnProductEntity> _tmpSaleProductReturnEntitiesCollection;
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          // A null sales return key gives a fresh empty list rather than null, so the list fields
          // of such rows are never null, while discount and round-off stay null. Otherwise the
          // list is the one made in the first pass, shared by every row with that key.
          if (_tmpKey_6 != null) {
            _tmpSaleProductReturnEntitiesCollection = _collectionSaleProductReturnEntities.get(_tmpKey_6);
          } else {
            _tmpSaleProductReturnEntitiesCollection = new ArrayList<SaleReturnProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          if (_tmpKey_7 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_7);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          if (_tmpKey_8 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_8);
          } else {
            _tmpDiscountEntity = null;
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          if (_tmpKey_9 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_9);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
          }
          if (_tmpKey_10 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_10);
          } else {
            _tmpRoundOffEntity = null;
          }
          final SalesReturnDetailData _item = new SalesReturnDetailData();
          _item.setSalesReturnEntity(_tmpSalesReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setSaleProductReturnEntities(_tmpSaleProductReturnEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _result.add(_item);
        }
        // Reached only after every row is built. An exception before this point skips it, while
        // j() in the outer finally still runs.
        this.database.F();
        return _result;
      } finally {
        // The statement came from RoomSQLiteQuery.acquire, so it is released here on every exit,
        // after the cursor that reads from it is closed.
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.j();
    }
  }

}
